/*
 * Base for each screen GameApp shows. load sets the ready flag, and release clears it and drops
 * every layer, so a screen adds its layers afresh on each load. paintLayers draws the visible
 * layers in the order added, after the screen's own paint. Sizes, repaints and key actions come
 * from the single GameApp.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//
// A screen of GameApp: its layers, painted over its own paint, and its keys.
//
public abstract class Screen implements Lifecycle {
  /**
   * Canvas's game actions, so subclasses can switch on getGameAction's result.
   */
  public static final int UP = Canvas.UP;
  public static final int DOWN = Canvas.DOWN;
  public static final int LEFT = Canvas.LEFT;
  public static final int RIGHT = Canvas.RIGHT;
  public static final int FIRE = Canvas.FIRE;
  private Vector layers = new Vector();
  private boolean ready = false;

  public abstract void paint(Graphics g);
  public abstract void keyPressed(int keyCode);

  /**
   * isReady stays false until load, which lets subclasses ignore early keys.
   */
  public void load() { ready = true; }
  public void release() {
    ready = false;
    layers.removeAllElements();
  }
  public void resume() { repaint(); }
  public void update() {}
  public boolean isReady() { return ready; }
  public void addLayer(Layer layer) { layers.addElement(layer); }
  void paintLayers(Graphics g) {
    for(int i = 0; i < layers.size(); i++) {
      Layer layer = (Layer) layers.elementAt(i);
      if(layer.isVisible()) layer.paint(g);
    }
  }
  public int getGameAction(int keyCode) { return GameApp.instance().getGameAction(keyCode); }
  public void repaint() { GameApp.instance().repaint(); }
  public int getWidth() { return GameApp.instance().getWidth(); }
  public int getHeight() { return GameApp.instance().getHeight(); }
}
