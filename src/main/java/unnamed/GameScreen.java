/*
 * Plays one game of the puzzle. load rebuilds a kept hard game, reads the tileset and stacks four
 * layers over a black background: tiles, counters, hand and the solved message. keyPressed turns
 * arrow keys into cursor steps, which shift the board while a cell is held. Each shift made while
 * a SaveState exists is appended to it and written to Settings at once, so the stored moves follow
 * the board move by move. A solved board keeps the lowest move count, drops the kept game and
 * leaves at the next key.
 */
package unnamed;

import com.swordlord.mage.em.TSLEMMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game screen.
public class GameScreen extends Screen {
  private TSLEMMidlet midlet;
  private Board board;
  private Cursor cursor;
  private Image tileImage;
  private boolean solved;

  public GameScreen(TSLEMMidlet midlet) {
    super();

    this.midlet = midlet;
    this.board = GameState.getBoard();
    this.cursor = GameState.getCursor();
  }

  public void release() {
    super.release();

    // Drops the tileset image while another screen is shown; load reads it again.
    tileImage = null;
  }

  public void load() {
    super.load();

    // Clears the message flag, so each load starts in play.
    solved = false;
    if(GameState.getSaveState() != null) {
      board.restore(GameState.getSaveState());
      keepGame();
    }
    // In mode 3 the hand starts at cell (0, 0) and holds nothing; in other modes it stays where it
    // was.
    if(GameState.getMode() == 3) cursor.reset();
    tileImage = Res.loadImage("tileset_"+Settings.instance().getTileset()+".png");
    // Draws the board's tiles, cut from the tileset as HelpScreen's drawGrid cuts them.
    this.addLayer(new Layer() {
      public void paint(Graphics g) {
        // Layout's tables are indexed by level - 4; level 6, for example, uses 24-pixel cells at
        // tileset row 60 and origin 16.
        int bl = board.getLevel()-4;
        int cellSize = Layout.cellSizes[bl];
        int boardPxOffset = Layout.boardOrigins[bl];
        for(int i = 0; i < board.getLevel(); i++) {
          for(int j = 0; j < board.getLevel(); j++) {
            // Colour k is the k-th tile across its row of the tileset, so its x in the image is k
            // times the cell size. At level 4, colour 2 is cut from x 64, y 0. The board sits
            // boardPadding pixels lower than it is far from the left edge.
            drawCell(g, tileImage, board.get(i, j)*cellSize, Layout.cellOffsets[bl],
              cellSize, cellSize,
              boardPxOffset+j*cellSize, boardPxOffset+Layout.boardPadding+i*cellSize);
          }
        }
        // drawCell left the clip on the last cell, so it is opened again for the layers painted
        // after.
        g.setClip(0, 0, getWidth(), getHeight());
      }
    });
    this.addLayer(new CounterView(board, Res.loadImage("digits.png")));
    this.addLayer(new HandCursorView(board, cursor));
    // The message of a solved board.
    this.addLayer(new Layer() {
      public void paint(Graphics g) {
        if(!solved) return;
        g.setColor(0, 0, 0);
        // A 48-pixel black band along the bottom holds the text, which starts 4 pixels below the
        // band's top and 8 in from the left.
        g.fillRect(0, getHeight()-48, getWidth(), 48);
        g.setColor(0, 255, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        Res.drawText(g, Res.getText(5), 8, getHeight()-44);
      }
    });
  }

  // Stores the hard game's seed and moves at once.
  private void keepGame() {
    SaveState s = GameState.getSaveState();
    Settings.instance().setGame(s.getSeed(), s.getSteps());
    Settings.instance().save();
  }

  public void keyPressed(int keyCode) {
    // Keys before load or after release are ignored.
    if(!this.isReady()) return;
    if(keyCode == -11) midlet.quit();
    // Once solved, any key goes back to screen 1.
    if(solved) {
      GameApp.instance().goToScreen(1);
      return;
    }
    if(keyCode == -7) { // Right soft: the game waits for Continue.
      // Mode 3 calls GameState.restoreGame before the menu is shown.
      if(GameState.getMode() == 3) GameState.restoreGame();
      GameApp.instance().goToScreen(1);
      return;
    }
    int move = -1;
    // Cursor.move returns -1 unless a cell is held, so a plain step is not recorded and cannot
    // solve the board.
    switch(this.getGameAction(keyCode)) {
      case UP: move = cursor.move(-1, 0); break;
      case DOWN: move = cursor.move(1, 0); break;
      case LEFT: move = cursor.move(0, -1); break;
      case RIGHT: move = cursor.move(0, 1); break;
      case FIRE: cursor.grab(); break;
    }
    if(move >= 0) {
      if(GameState.getSaveState() != null) {
        GameState.getSaveState().addStep(move);
        keepGame();
      }
      if(board.isSolved()) solve();
    }
    this.repaint();
  }

  private void solve() {
    solved = true;
    Settings settings = Settings.instance();
    // A score of 0 means none yet, so the first solve sets it; after that only fewer moves replace
    // it, so 9 stays when a game takes 12.
    if(settings.getScore() == 0 || board.getMoves() < settings.getScore()) {
      settings.setScore(board.getMoves());
    }
    // The kept game is dropped both in Settings and in GameState.
    settings.setGame(0, null);
    settings.save();
    GameState.setPendingFlag(false);
    GameState.clearSavedGame();
    if(GameState.getMode() == 3) GameState.restoreGame();
  }

  public void paint(Graphics g) {
    // Opens the clip, which layers may have left on a single cell, before clearing the screen.
    g.setClip(0, 0, this.getWidth(), this.getHeight());
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
  }
}
