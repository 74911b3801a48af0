package unnamed;

import com.swordlord.mage.em.TSLEMMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//
// The one full-screen Canvas; it holds the screens by number and shows one at a time.
//
public class GameApp extends Canvas {
  private static GameApp instance;
  private Screen[] screens = new Screen[8];
  private Screen current;

  public GameApp(TSLEMMidlet midlet) {
    setFullScreenMode(true);
    instance = this;
    screens[1] = new MenuScreen(midlet);
    screens[2] = new GameScreen(midlet);
    // Screen 7, main menu entry 2, shows the help pages too.
    screens[4] = screens[7] = new HelpScreen(midlet);
  }
  public static GameApp instance() { return instance; }
  public int getScreenWidth() { return getWidth(); }
  public int getScreenHeight() { return getHeight(); }
  public void resume() { current.resume(); }

  /**
   * The released screen is painted once more, so that a message it shows stays while n loads.
   */
  public void goToScreen(int n) {
    if(current != null) {
      current.release();
      repaint();
      serviceRepaints();
    }
    current = screens[n];
    current.load();
    repaint();
  }
  protected void paint(Graphics g) {
    if(current == null) return;
    current.update();
    current.paint(g);
    current.paintLayers(g);
  }
  protected void keyPressed(int keyCode) {
    if(current != null) current.keyPressed(keyCode);
  }
}
