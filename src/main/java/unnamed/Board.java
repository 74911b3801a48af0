package unnamed;

import java.util.Random;

//
// The puzzle: an N x N board of N colours, N cells each, where N is the level.
//
public class Board {
  private int level;
  private int[][] cells;
  private int moves;

  public Board(int level) { setLevel(level); }
  public int getLevel() { return level; }
  public int getMoves() { return moves; }
  public int get(int row, int column) { return cells[row][column]; }

  /**
   * Sorts the board at level n: row r all of colour r.
   */
  public void setLevel(int n) {
    level = n;
    cells = new int[n][n];
    for(int r = 0; r < n; r++) {
      for(int c = 0; c < n; c++) cells[r][c] = r;
    }
    moves = 0;
  }
  public void setLayout(int[][] layout) {
    setLevel(layout.length);
    for(int r = 0; r < level; r++) {
      System.arraycopy(layout[r], 0, cells[r], 0, level);
    }
  }

  /**
   * Solved when every row holds one colour, or every column does.
   */
  public boolean isSolved() {
    boolean rows = true, columns = true;
    for(int r = 0; r < level; r++) {
      for(int c = 0; c < level; c++) {
        if(cells[r][c] != cells[r][0]) rows = false;
        if(cells[r][c] != cells[0][c]) columns = false;
      }
    }
    return rows || columns;
  }

  /**
   * Shifts by one cell, cyclically: move/8 is 0 for row left, 1 row right, 2 column up, 3 column
   * down, and move%8 the row or column.
   */
  public void move(int move) {
    int kind = move/8, i = move%8, n = level;
    int d = (kind == 0 || kind == 2) ? 1 : n-1;
    int[] line = new int[n];
    for(int k = 0; k < n; k++) line[k] = kind < 2 ? cells[i][(k+d)%n] : cells[(k+d)%n][i];
    for(int k = 0; k < n; k++) {
      if(kind < 2) cells[i][k] = line[k];
      else cells[k][i] = line[k];
    }
    moves++;
  }

  /**
   * A new game: the shuffle takes its random numbers from the hard game's seed, if there is one.
   */
  public void reset() {
    SaveState s = GameState.getSaveState();
    shuffle(s == null ? new Random() : new Random(s.getSeed()));
    Settings.instance().setGamesPlayed(Settings.instance().getGamesPlayed()+1);
    Settings.instance().save();
  }
  /**
   * Rebuilds a hard game: its shuffle, then its moves.
   */
  public void restore(SaveState s) {
    setLevel(s.getLevel());
    shuffle(new Random(s.getSeed()));
    String steps = s.getSteps();
    for(int i = 0; i < steps.length(); i++) move(steps.charAt(i)-'0');
  }
  // Random moves from the sorted board: N easy, 2N medium, 4N hard, and more while it is solved.
  private void shuffle(Random random) {
    setLevel(level);
    for(int i = level << GameState.getMode(); i > 0 || isSolved(); i--) {
      move(random.nextInt(4)*8+random.nextInt(level));
    }
    moves = 0;
  }
}
