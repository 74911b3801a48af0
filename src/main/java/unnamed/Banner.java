/*
 * Paints one image with its top-left corner at the screen origin, as a layer a Screen can add.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Renders a full-screen image.
//
public class Banner extends Layer {
  private Image image;
  public Banner(Image image) { this.image = image; }
  public void paint(Graphics g) {
    g.drawImage(image, 0, 0, Graphics.LEFT|Graphics.TOP);
  }
}
