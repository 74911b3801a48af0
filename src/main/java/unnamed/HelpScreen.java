/*
 * Shows a three-page help screen over a semi-transparent black fill. load loads the sprite and
 * tile images and adds one layer that paints the current page's text, plus two 4x4 sample grids on
 * page 1; release drops them. Keys move between pages. Going past the last page puts GameState in
 * mode 3 and opens screen 2, and key -7 returns to screen 1.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.swordlord.mage.em.TSLEMMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Help screen.
public class HelpScreen extends Screen {
  /**
   * Pages run from 1 to pageCount, and load resets to page 1.
   */
  private int page = 1;
  private int pageCount = 3;
  private TSLEMMidlet midlet;
  private Image spriteImage, tileImage;

  public HelpScreen(TSLEMMidlet midlet_) {
    super();

    this.midlet = midlet_;
  }

  public void release() {
    super.release();

    pageView = null;
    spriteImage = null;
    tileImage = null;
  }

  private Layer pageView;
  public void load() {
    super.load();

    spriteImage = Res.loadImage("help_sprites.png");
    tileImage = Res.loadImage("tileset_1.png");
    page = 1;
    pageView = new Layer() {
      private Font font;
      {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      }

      // Sixteen tile values that drawGrid reads row by row; paint refills the array before each
      // grid.
      private int[] cells;
      public void paint(Graphics g) {
        // Clear and reset state.
        g.setColor(0, 0, 0);
        g.fillRect(
            0, 0,
            HelpScreen.this.getWidth(), HelpScreen.this.getHeight());
        g.setFont(font);
        g.setColor(0, 0xff, 0);
        switch(page) {
          case 1:
            Res.drawText(g, Res.getText(0), 8, 8);
            cells = new int[] { 0,0,0,0, 1,1,1,1,
                2,2,2,2, 3,3,3,3 };
            drawGrid(g, 8, 60);
            cells = new int[] { 2,0,3,1, 2,0,3,1,
                2,0,3,1, 2,0,3,1 };
            drawGrid(g, 72, 60);
            break;
          case 2:
            Res.drawText(g, Res.getText(1), 8, 8);
            break;
          case 3:
            Res.drawText(g, Res.getText(2), 8, 8);
            Res.drawText(g, Res.getText(3), 8, 8+font.getHeight()*2);
            Res.drawText(g, Res.getText(4), 8, 8+font.getHeight()*4);
            break;
        }
        // drawGrid leaves the clip on its last cell, so the clip is widened before the bottom
        // sprite is drawn.
        g.setClip(0,0,HelpScreen.this.getWidth(),HelpScreen.this.getHeight());
        g.drawImage(spriteImage,
                    0, HelpScreen.this.getHeight(),
                    Graphics.LEFT|Graphics.BOTTOM);
      }
      private void drawGrid(Graphics g, int xOffset, int yOffset) {
        // Uses index 4 of the Layout tables for cell size and offset, whatever the board's level.
        int bl = 4;
        int cellSize = Layout.cellSizes[bl];
        int cellOffset = Layout.cellOffsets[bl];
        for(int i = 0; i < 4; i++) {
          for(int j = 0; j < 4; j++) {
            // Draw a board cell.
            int px = xOffset+j*cellSize;
            int py = yOffset+i*cellSize;
            g.setClip(px, py, cellSize, cellSize);
            int value = cells[i*4+j];
            // Tile value v is cut from the tileset strip by shifting the image v cells left and
            // cellOffset up.
            g.drawImage(tileImage,
              px - value*cellSize,
              py - cellOffset,
              Graphics.LEFT|Graphics.TOP);
          } // for j
        } // for i
      }
    };
    this.addLayer(pageView);
  }

  public void keyPressed(int keyCode) {
    if(!this.isReady()) return;
    if(keyCode == -11) midlet.quit();
    int action = this .getGameAction(keyCode);
    // Key -6 advances the page the same way RIGHT and DOWN do.
    if(keyCode == -6) {
      page++;
      if(page > pageCount) {
        GameState.setMode(3);
        GameApp.instance().goToScreen(2);
      } else this .repaint();
      return;
    }
    switch(action) {
      case UP:
      case LEFT:
        // Going back stops at page 1.
        if(page > 1) {
          page--;
          this .repaint();
        }
        break;
      case RIGHT:
      case DOWN:
        page++;
        if(page > pageCount) {
          GameState.setMode(3);
          GameApp.instance().goToScreen(2);
        } else this .repaint();
        break;
      default:
        if(keyCode == -7) { // Right soft.
          GameApp.instance().goToScreen(1);
        }
        break;
    }
  }
  public void paint(Graphics g) {
    g.setClip(0,0,this.getWidth(), this.getHeight());
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    // Alpha 0x9f makes the black fill semi-transparent.
    dg.setARGBColor(Res.argb(0x9f, 0, 0, 0));
    g.fillRect(0,0,this.getWidth(), this.getHeight());
  }
  public void resume() {
    super.resume();
    this .repaint();
  }
}
