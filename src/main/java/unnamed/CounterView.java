/*
 * Draws the counter panel plus two three-digit readouts: moves from the board and the goal score
 * from Settings. All of it is cut from one digit image by clipping to one cell at a time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Renders move counters and goal counters.
//
public class CounterView extends Layer {
  private Board board;
  private Image digitImage;
  public CounterView(Board b, Image digitImage) {
    super();
    this.board = b;
    this.digitImage = digitImage;
  }
  public final void paint(Graphics g) {
    // Only the last three decimal digits show: 1234 moves gives {2,3,4}, and 7 gives {0,0,7}.
    int moves = board.getMoves();
    int[] moveDigits = new int[] {
      (moves/100)%10, (moves/10)%10, moves%10 };
    int goalScore = Settings.instance().getScore();
    int[] goalDigits = new int[] {
      (goalScore/100)%10, (goalScore/10)%10, goalScore%10 };
    g.setClip(
      Layout.counterX,Layout.counterY,
      Layout.counterWidth,Layout.counterHeight);
    // The panel background is the top-left region of digitImage, and the digit strip lies
    // counterHeight below it.
    g.drawImage(digitImage,
      Layout.counterX, Layout.counterY, Graphics.LEFT|Graphics.TOP);
    for(int i = 0; i < 3; i++) {
      g.setClip(
        Layout.movesX+i*Layout.digitWidth,Layout.movesY,
        Layout.digitWidth,Layout.digitHeight);
      // Shifting the image left by digitWidth times the digit puts that glyph under the clipped
      // cell. For example, digit 3 at i=0 draws the image at movesX-3*digitWidth.
      g.drawImage(digitImage, Layout.movesX+i*Layout.digitWidth-Layout.digitWidth*moveDigits[i], Layout.movesY-Layout.counterHeight, Graphics.LEFT|Graphics.TOP);
      g.setClip(
        Layout.scoreX+i*Layout.digitWidth,Layout.scoreY,
        Layout.digitWidth,Layout.digitHeight);
      g.drawImage(digitImage, Layout.scoreX+i*Layout.digitWidth-Layout.digitWidth*goalDigits[i], Layout.scoreY-Layout.counterHeight, Graphics.LEFT|Graphics.TOP);
    }
    // Widens the clip back to the full screen so that later drawing is not confined to the last
    // digit cell.
    g.setClip(0,0,
              GameApp.instance().getScreenWidth(),
              GameApp.instance().getScreenHeight());
  }
}
