package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// One drawing of a screen; only visible layers are painted.
//
public abstract class Layer {
  private boolean visible = true;
  public abstract void paint(Graphics g);
  public boolean isVisible() { return visible; }
  public void setVisible(boolean b) { visible = b; }
  /**
   * Draws the w x h cell at (sx, sy) of image at (x, y), and leaves the clip on that cell.
   */
  public static void drawCell(Graphics g, Image image, int sx, int sy, int w, int h, int x, int y) {
    g.setClip(x, y, w, h);
    g.drawImage(image, x-sx, y-sy, Graphics.LEFT|Graphics.TOP);
  }
}
