/*
 * Draws the hand cursor over the board cell that the cursor points at. Cell size and board origin
 * come from Layout by board level, and one of two 16-pixel frames is cut from hand.png.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Renders in-game cursor.
//
public class HandCursorView extends Layer {
  private Board board;
  private Cursor cursor;
  private Image handImage;
  public HandCursorView(Board board, Cursor cursor) {
    super();
    this.board = board;
    this.cursor = cursor;
    handImage = Res.loadImage("hand.png");
  }
  public final void paint(Graphics g) {
    // Levels start at 4, so level 4 reads index 0 of the Layout tables.
    int bl = (board.getLevel()-4);
    int cellSize = Layout.cellSizes[bl];
    int boardPxOffset = Layout.boardOrigins[bl];
    int offsetX = boardPxOffset, offsetY = boardPxOffset+Layout.boardPadding;
    int cursorX = offsetX + cursor.getColumn()*cellSize;
    int cursorY = offsetY + cursor.getRow()*cellSize;
    // Centres the 16-pixel hand in the cell: a 24-pixel cell gives a padding of 4.
    int cursorPadding = (cellSize-16)/2;
    if(cursor.isGrabbed()) {
      g.clipRect(cursorX+cursorPadding,
               cursorY+cursorPadding,
               16, 16);
      // The grabbed frame sits 16 pixels right of the open one in hand.png, so the image is drawn
      // 16 pixels further left.
      g.drawImage(handImage,
                cursorX+cursorPadding-16, cursorY+cursorPadding,
                Graphics.LEFT|Graphics.TOP);
    } else {
      g.clipRect(cursorX+cursorPadding,
               cursorY+cursorPadding,
               16, 16);
      g.drawImage(handImage,
                cursorX+cursorPadding, cursorY+cursorPadding,
                Graphics.LEFT|Graphics.TOP);
    }
    g.setClip(0,0,
              GameApp.instance().getScreenWidth(),
              GameApp.instance().getScreenHeight());
  }
}
