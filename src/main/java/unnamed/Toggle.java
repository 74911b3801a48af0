/*
 * Draws two option rows from Settings, level then tileset, each with its label cut from the menu
 * image and its current number as text. The row whose index equals value is drawn yellow between
 * arrows. Nothing here changes the settings.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Renders the options: the level (value 0) and the tileset (value 1), the chosen one marked.
//
public class Toggle extends Layer {
  private Image image;
  private int value = 0;
  public Toggle(Image image) { this.image = image; }
  public int getValue() { return value; }
  public void setValue(int v) { value = v; }
  public void paint(Graphics g) {
    int[] values = { Settings.instance().getLevel(), Settings.instance().getTileset() };
    for(int i = 0; i < 2; i++) {
      int y = Layout.menuY+Layout.labelY+i*Layout.rowSpacing;
      // Labels 10 and 11 of the menu image.
      drawCell(g, image, Layout.menuXs[10+i], Layout.menuYs[10+i],
        image.getWidth()-Layout.menuXs[10+i], Layout.itemGap, Layout.menuX+Layout.labelX, y);
      // drawCell left the clip on the label, which would cut off the value's text.
      g.setClip(0, 0, GameApp.instance().getScreenWidth(), GameApp.instance().getScreenHeight());
      g.setColor(i == value ? 0xffff00 : 0xffffff);
      g.drawString(i == value ? "< "+values[i]+" >" : ""+values[i], Layout.toggleX, y,
        Graphics.TOP|Graphics.HCENTER);
    }
  }
}
