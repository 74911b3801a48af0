package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Renders a vertical menu whose labels are cut from an image, and its cursor.
//
public class Menu extends Layer {
  private int selected;
  private Image image;
  private int x, y, labelX, labelY, spacing, itemGap;
  private int[] itemXs, itemYs, cursorBox;
  private Rect highlight;

  public void setSelected(int i) { selected = i; }
  public int getChosen() { return selected; }
  public int getItemCount() { return itemXs.length; }
  public void setImage(Image image) { this.image = image; }
  public void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }
  /**
   * Where a label stands in its row.
   */
  public void setLabelOffset(int x, int y) {
    labelX = x;
    labelY = y;
  }
  /**
   * The box filled behind the cursor, in the chosen row.
   */
  public void setHighlight(Rect r) { highlight = r; }
  public void setSpacing(int s) { spacing = s; }
  /**
   * Where each item's label stands in the image.
   */
  public void setItemPositions(int[] xs, int[] ys) {
    itemXs = xs;
    itemYs = ys;
  }
  /**
   * The height of a label in the image.
   */
  public void setItemGap(int gap) { itemGap = gap; }
  /**
   * The three corners of the cursor's triangle, in the chosen row.
   */
  public void setCursorBox(int x1, int y1, int x2, int y2, int x3, int y3) {
    cursorBox = new int[] { x1, y1, x2, y2, x3, y3 };
  }
  public void moveUp() { selected = (selected + itemXs.length - 1) % itemXs.length; }
  public void moveDown() { selected = (selected + 1) % itemXs.length; }

  public void paint(Graphics g) {
    int rowY = y + selected*spacing;
    g.setColor(0xffff00);
    g.fillRect(x+highlight.x, rowY+highlight.y, highlight.width, highlight.height);
    g.setColor(0);
    g.fillTriangle(x+cursorBox[0], rowY+cursorBox[1], x+cursorBox[2], rowY+cursorBox[3],
      x+cursorBox[4], rowY+cursorBox[5]);
    for(int i = 0; i < itemXs.length; i++) {
      drawCell(g, image, itemXs[i], itemYs[i], image.getWidth()-itemXs[i], itemGap,
        x+labelX, y+labelY+i*spacing);
    }
    g.setClip(0, 0, GameApp.instance().getScreenWidth(), GameApp.instance().getScreenHeight());
  }
}
