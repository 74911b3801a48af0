package unnamed;

//
// The numbers that place everything on the 176 x 220 screen and in the images.
//
public class Layout {
  // Menus: the first row's origin on screen, a label's place in its row, and the row pitch.
  public static final int menuX = 24, menuY = 16, labelX = 24, labelY = 4, rowSpacing = 20;
  // The highlight box and the cursor's triangle, in the chosen row.
  public static final int cursorX = 0, cursorY = 4;
  public static final int highlightX = 12, highlightY = 6, highlightWidth = 4, highlightHeight = 12;
  // Labels of menu_sprites.png, 16 pixels high, below its two header frames: new game, rules,
  // continue, options, help, credits, quit, easy, medium, hard, level, tileset.
  public static final int itemGap = 16;
  public static final int[] menuXs = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  public static final int[] menuYs = { 16, 32, 48, 64, 80, 96, 112, 128, 144, 160, 176, 192 };
  // The header frames at the top of menu_sprites.png: the menu's, and the credits' beside it.
  public static final int rectX = 44, rectY = 0, rectWidth = 88, rectHeight = 16;
  public static final int selectedX = 44, selectedY = 0;
  // Where the options' values stand.
  public static final int toggleX = 140;
  public static final int tilesetCount = 3;
  public static final int creditsLines = 4, creditsY = 40, creditsLineHeight = 20;
  // The counters' band at the top of digits.png, and the strip of ten digits below it.
  public static final int counterX = 0, counterY = 0, counterWidth = 176, counterHeight = 20;
  public static final int digitWidth = 8, digitHeight = 12;
  public static final int movesX = 52, movesY = 4, scoreX = 148, scoreY = 4;
  // The board, by level - 4: cell size, the row of tiles of that size in a tileset, and origin.
  public static final int[] cellSizes = { 32, 28, 24, 20, 16 };
  public static final int[] cellOffsets = { 0, 32, 60, 84, 104 };
  public static final int[] boardOrigins = { 24, 18, 16, 18, 24 };
  public static final int boardPadding = 36;
}
