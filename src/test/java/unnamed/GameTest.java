/*
 * Runs the MIDlet once, headless in MicroEmulator, and checks it end to end. Each test first puts
 * Settings, the board and GameState back to level 4 and easy mode and shows the main menu. It then
 * sends key codes to GameApp on the display's event thread and reads single pixels from a fresh
 * paint into a 176 x 220 image. Some tests read the record store back through a new Settings, as a
 * restart would, and some drive Board directly.
 */
package unnamed;

import static org.junit.Assert.*;

import com.swordlord.mage.em.TSLEMMidlet;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//
// Drives the MIDlet, started once in MicroEmulator without a window, through GameApp's keys.
//
public class GameTest {
  /**
   * GameScreen compares -7 and -11 with the raw key code; arrows and FIRE go through
   * getGameAction.
   */
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6,
    SOFT_RIGHT = -7, END = -11;
  /**
   * The expected background and the yellow of Menu's highlight box.
   */
  static final int BACKGROUND = 0x203060, HIGHLIGHT = 0xffff00;

  static void start() {
    Headless.main(new String[] { "--appclassloader", "system", "com.swordlord.mage.em.TSLEMMidlet" });
  }
  @BeforeClass public static void startMidlet() { start(); }

  /**
   * The MIDlet runs only once, so state carried over from an earlier test is reset here.
   */
  @Before public void backToMenu() {
    Settings s = Settings.instance();
    s.setLevel(4);
    GameState.getBoard().setLevel(4);
    s.setTileset(0);
    s.setGamesPlayed(0);
    GameState.setMode(GameState.MODE_EASY);
    GameState.setPendingFlag(false);
    show(1);
  }

  // Keys and screen changes run on the event thread, as the phone's do, between its paints.
  static void onEventThread(Runnable r) {
    // The latch makes the test wait until the event thread has run r; more than ten seconds fails
    // the test.
    CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
      r.run();
      done.countDown();
    });
    try {
      assertTrue(done.await(10, TimeUnit.SECONDS));
    } catch(InterruptedException e) {
      throw new RuntimeException(e);
    }
  }
  static void press(int... keys) {
    onEventThread(() -> {
      // Keys sent in one call all run before the next paint.
      for(int i = 0; i < keys.length; i++) GameApp.instance().keyPressed(keys[i]);
    });
  }
  static void show(int screen) {
    onEventThread(() -> GameApp.instance().goToScreen(screen));
  }
  static int pixel(int x, int y) {
    Image image = Image.createImage(176, 220);
    // Painting into an image straight away, screen update included, shows exactly what the current
    // screen draws.
    GameApp.instance().paint(image.getGraphics());
    int[] rgb = new int[1];
    image.getRGB(rgb, 0, 1, x, y, 1, 1);
    // The alpha byte is masked off.
    return rgb[0] & 0xffffff;
  }
  // The highlight box of main menu row i.
  static int row(int i) { return pixel(25, 21+20*i); }
  static int[][] cells(Board b) {
    int[][] c = new int[b.getLevel()][b.getLevel()];
    for(int i = 0; i < c.length; i++) {
      for(int j = 0; j < c.length; j++) c[i][j] = b.get(i, j);
    }
    return c;
  }

  @Test public void startsOnTheMainMenu() {
    assertEquals(BACKGROUND, pixel(170, 200));
    assertEquals(HIGHLIGHT, row(0));
  }

  @Test public void mainMenuMovesAndWraps() {
    press(DOWN);
    assertEquals(HIGHLIGHT, row(1));
    assertEquals(BACKGROUND, row(0));
    // From row 1, two UPs wrap past row 0 to row 5, the last of six entries.
    press(UP, UP);
    assertEquals(HIGHLIGHT, row(5));
  }

  @Test public void continueEntryShiftsTheMenu() {
    // Six entries: the first is New game, which opens the difficulty menu.
    press(SOFT_LEFT);
    assertEquals(BACKGROUND, pixel(170, 200));
    // Seven entries while a game waits: the first is Continue, the last Quit.
    GameState.setPendingFlag(true);
    show(1);
    press(UP);
    assertEquals(HIGHLIGHT, row(6));
    press(DOWN, FIRE);
    assertEquals(0x303030, pixel(170, 2));
  }

  @Test public void newGameShufflesTheBoard() {
    press(FIRE, DOWN, FIRE);
    Board board = GameState.getBoard();
    assertEquals(GameState.MODE_MEDIUM, GameState.getMode());
    // The shuffle keeps going while the board is solved, so a new game never starts solved, and
    // its move count starts at 0.
    assertFalse(board.isSolved());
    assertEquals(0, board.getMoves());
    assertEquals(1, Settings.instance().getGamesPlayed());
    assertEquals(0x303030, pixel(170, 2));
  }

  @Test public void playToASolvedBoard() {
    press(FIRE, FIRE);
    Board board = GameState.getBoard();
    // Sorting the board makes the game one known shift away from solved.
    board.setLevel(4);
    Settings.instance().setScore(0);
    // The hand wraps to row 3, goes to column 1, grabs, shifts the column down and back up.
    press(UP, RIGHT, FIRE, DOWN);
    assertFalse(board.isSolved());
    assertEquals(0, GameState.getCursor().getRow());
    press(UP);
    assertTrue(board.isSolved());
    // The message's band covers the board's last row, not only the hand's cell.
    assertEquals(0, pixel(100, 173));
    assertEquals(2, board.getMoves());
    // With no score yet, the two moves become the best.
    assertEquals(2, Settings.instance().getScore());
    assertFalse(GameState.isPendingFlag());
    press(LEFT);
    assertEquals(BACKGROUND, pixel(170, 200));
  }

  @Test public void continueReturnsToTheWaitingGame() {
    press(FIRE, FIRE, FIRE, RIGHT);
    int[][] before = cells(GameState.getBoard());
    press(SOFT_RIGHT);
    assertEquals(BACKGROUND, pixel(170, 200));
    // With a game waiting, the first entry is Continue.
    press(FIRE);
    assertArrayEquals(before, cells(GameState.getBoard()));
    assertEquals(1, GameState.getBoard().getMoves());
  }

  @Test public void hardGameIsRebuiltAfterARestart() {
    // UP wraps to the last difficulty, hard. FIRE then holds a cell, RIGHT and DOWN each shift
    // once, and the right soft key leaves the game.
    press(FIRE, UP, FIRE, FIRE, RIGHT, DOWN, SOFT_RIGHT);
    Board board = GameState.getBoard();
    // What the MIDlet reads when it starts again.
    Settings kept = new Settings();
    assertTrue(kept.hasSavedGame());
    Board rebuilt = new Board(kept.getLevel());
    rebuilt.restore(new SaveState(kept.getLevel(), kept.getSeed(), kept.getSteps()));
    // The seed and the stored steps rebuild the same cells.
    assertArrayEquals(cells(board), cells(rebuilt));
    assertEquals(2, rebuilt.getMoves());
  }

  @Test public void optionsChangeAndSaveAtOnce() {
    GameState.setMode(GameState.MODE_HARD);
    // A kept game gives the menu seven entries.
    Settings.instance().setGame(1, "");
    show(1);
    // Seven entries: options is the fourth.
    press(DOWN, DOWN, DOWN, FIRE, RIGHT);
    // The new level is in the record store at once, and changing the level drops the kept game.
    assertEquals(5, new Settings().getLevel());
    assertFalse(Settings.instance().hasSavedGame());
    assertFalse(GameState.hasSavedGame());
    press(RIGHT, DOWN, LEFT);
    assertEquals(4, Settings.instance().getLevel());
    // LEFT on tileset 0 wraps to 2, the last of three.
    assertEquals(2, new Settings().getTileset());
    press(SOFT_LEFT);
    assertEquals(HIGHLIGHT, row(0));
    press(UP);
    // With no game kept, the menu has six entries again and UP wraps to row 5.
    assertEquals(HIGHLIGHT, row(5));
  }

  @Test public void helpPagesFromBothEntries() {
    int[] entries = { 1, 3 };
    for(int i = 0; i < entries.length; i++) {
      show(1);
      for(int k = 0; k < entries[i]; k++) press(DOWN);
      press(FIRE);
      // Page 1 draws the example grids.
      assertEquals(0x800000, pixel(100, 100));
      press(DOWN);
      assertEquals(0, pixel(100, 100));
      press(UP);
      assertEquals(0x800000, pixel(100, 100));
      press(SOFT_RIGHT);
      assertEquals(HIGHLIGHT, row(0));
    }
  }

  @Test public void tutorialPutsThePlayersSettingsBack() {
    Settings.instance().setLevel(5);
    Settings.instance().setTileset(2);
    GameState.getBoard().setLevel(5);
    // These keys start mode 3 on a level-4 board with tileset 1, while the player's level 5 and
    // tileset 2 wait to be put back.
    press(DOWN, FIRE, DOWN, DOWN, DOWN);
    assertEquals(3, GameState.getMode());
    assertEquals(1, Settings.instance().getTileset());
    assertEquals(4, GameState.getBoard().getLevel());
    press(SOFT_RIGHT);
    assertEquals(5, Settings.instance().getLevel());
    assertEquals(2, Settings.instance().getTileset());
    assertEquals(GameState.MODE_EASY, GameState.getMode());

    press(DOWN, FIRE, DOWN, DOWN, DOWN);
    // Solves it by columns: each pair is where the hand grabs, then the shift.
    int[][] shifts = { {0,0,UP}, {0,3,DOWN}, {0,0,RIGHT}, {0,2,DOWN}, {0,3,UP}, {1,0,RIGHT},
      {0,0,UP}, {2,0,LEFT} };
    Cursor cursor = GameState.getCursor();
    for(int i = 0; i < shifts.length; i++) {
      // Steps reach the grab cell modulo 4; from column 0 to column 3, for example, take three
      // RIGHTs. FIRE then holds the cell, the shift is sent, and FIRE lets go.
      for(int k = (shifts[i][0]-cursor.getRow()+4)%4; k > 0; k--) press(DOWN);
      for(int k = (shifts[i][1]-cursor.getColumn()+4)%4; k > 0; k--) press(RIGHT);
      press(FIRE, shifts[i][2], FIRE);
    }
    // The last shift solves the board, and the player's level and tileset are back before any
    // further key.
    assertEquals(5, GameState.getBoard().getLevel());
    assertEquals(2, Settings.instance().getTileset());
    press(FIRE);
    assertEquals(BACKGROUND, pixel(170, 200));
  }

  @Test public void creditsHaveFourPages() {
    press(UP, UP, FIRE);
    assertEquals(BACKGROUND, row(0));
    // After these five keys the credits are still shown; one more DOWN brings back the main menu.
    press(SOFT_LEFT, DOWN, UP, SOFT_RIGHT, DOWN);
    assertEquals(BACKGROUND, row(0));
    press(DOWN);
    assertEquals(HIGHLIGHT, row(0));
  }

  @Test public void demoNoticeWaitsFiveSeconds() throws InterruptedException {
    Settings.instance().setGamesPlayed(10);
    press(FIRE);
    // The notice paints (170, 200) black and ignores the left soft key until five seconds have
    // passed.
    assertEquals(0, pixel(170, 200));
    press(SOFT_LEFT);
    assertEquals(0, pixel(170, 200));
    Thread.sleep(5500);
    press(SOFT_LEFT);
    assertEquals(HIGHLIGHT, row(0));
    press(FIRE);
    assertEquals(11, Settings.instance().getGamesPlayed());
  }

  @Test public void quitEndsTheMidlet() {
    // UP from row 0 wraps to the last entry, Quit.
    press(UP, FIRE);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof TSLEMMidlet);
    start();
    show(4);
    // -11 ends the MIDlet from the help screen too.
    press(END);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof TSLEMMidlet);
    start();
    show(1);
    assertEquals(HIGHLIGHT, row(0));
  }

  @Test public void settingsSurviveARestart() {
    Settings s = Settings.instance();
    s.setLevel(5);
    s.setTileset(2);
    s.setScore(17);
    s.setGamesPlayed(3);
    s.save();
    // A new Settings reads the record store again, as a restart would.
    Settings kept = new Settings();
    assertEquals(5, kept.getLevel());
    assertEquals(2, kept.getTileset());
    assertEquals(17, kept.getScore());
    assertEquals(3, kept.getGamesPlayed());
  }

  @Test public void shiftsWrapAndSolvedByRowsOrColumns() {
    Board b = new Board(4);
    assertTrue(b.isSolved());
    b.setLayout(new int[][] { {0,1,2,3}, {0,1,2,3}, {0,1,2,3}, {0,1,2,3} });
    assertTrue(b.isSolved());
    b.move(1*8+2);
    // Move 10 shifts row 2 right by one: {0,1,2,3} becomes {3,0,1,2}.
    assertArrayEquals(new int[] {3,0,1,2}, cells(b)[2]);
    assertFalse(b.isSolved());
    b.move(2*8+0);
    b.move(3*8+0);
    b.move(0*8+2);
    // Column 0 up then down cancel, and row 2 left undoes the first shift; all four moves are
    // counted.
    assertTrue(b.isSolved());
    assertEquals(4, b.getMoves());
  }
}
