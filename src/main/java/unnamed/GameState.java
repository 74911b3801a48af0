/*
 * Holds the one shared board, cursor, difficulty mode and saved-game state in static fields that
 * screens read and change. The static block runs on first use of the class. It builds the board at
 * the level from Settings and, when Settings reports a saved game, starts in hard mode with a
 * SaveState carrying the stored seed and steps. setMode swaps the mode and the saved-game state.
 * Mode 3 stashes the level and tileset before loading a fixed layout, and restoreGame puts them
 * back.
 */
package unnamed;

//
// Static state manager for MVC.
//
public class GameState {
  private static int mode = 0;
  public static final int MODE_EASY = 0;
  public static final int MODE_MEDIUM = 1;
  public static final int MODE_HARD = 2;
  private static Board board;
  private static Cursor cursor;
  private static boolean pendingFlag = false;
  private static boolean savedGame = false;
  private static SaveState saveState;
  static {
    board = new Board(Settings.instance().getLevel());
    cursor = new Cursor(board);
    savedGame = Settings.instance().hasSavedGame();
    if(savedGame) {
      mode = MODE_HARD;
      saveState = new SaveState(board.getLevel(),
        Settings.instance().getSeed(),
        Settings.instance().getSteps());
    }
  }
  public static Board getBoard() { return board; }
  public static SaveState getSaveState() { return saveState; }
  public static int getMode() { return mode; }
  public static Cursor getCursor() { return cursor; }
  public static boolean isPendingFlag() { return pendingFlag; }
  public static boolean hasSavedGame() { return savedGame; }
  public static void setPendingFlag(boolean b) { pendingFlag = b; }
  public static void clearSavedGame() { savedGame = false; }
  public static void setMode(int i) {
    // Recorded on every call, so the setMode call made by restoreGame itself sets previousMode to
    // 3.
    previousMode = mode;
    mode = i;
    // Only hard mode keeps a SaveState; every other mode drops it and clears savedGame.
    if(mode == MODE_HARD) {
      // This SaveState gets only the level, unlike the one built at startup, which also carries
      // the seed and steps.
      saveState = new SaveState(board.getLevel());
      savedGame = true;
    } else {
      saveState = null;
      clearSavedGame();
    }
    // Mode 3 remembers the level and tileset, then loads a fixed 4x4 layout at level 4, tileset 1.
    // restoreGame puts the level and tileset back.
    if(mode == 3) {
      savedLevel = board.getLevel();
      savedTileset = Settings.instance().getTileset();
      board.setLayout(new int[][] {
        { 0,0,0,0 },
        { 1,2,1,3 },
        { 1,3,2,2 },
        { 3,1,2,3 }
      });
      Settings.instance().setLevel(4);
      Settings.instance().setTileset(1);
      pendingFlag = false;
    }
  }
  /**
   * savedLevel and savedTileset are written only by setMode(3). restoreGame uses them as they
   * stand, so they are 0 if that call never happened.
   */
  private static int previousMode;
  private static int savedLevel;
  private static int savedTileset;
  public static void restoreGame() {
    board.setLevel(savedLevel);
    Settings.instance().setLevel(savedLevel);
    Settings.instance().setTileset(savedTileset); 
    setMode(previousMode);
  }
}
