/*
 * Declares the release, update, load and resume callbacks.
 */
package unnamed;

//
// Lifecycle callbacks.
//
public interface Lifecycle {
  public void release();
  public void update();
  public void load();
  public void resume();
}
