package unnamed;

//
// The hand on the board: a cell, and whether it holds that cell.
//
public class Cursor {
  private Board board;
  private int row, column;
  private boolean flagged;
  public Cursor(Board board) { this.board = board; }
  public int getRow() { return row; }
  public int getColumn() { return column; }
  public boolean isFlagged() { return flagged; }
  public void reset() {
    row = column = 0;
    flagged = false;
  }
  public void grab() { flagged = !flagged; }
  /**
   * Moves by one cell, wrapping at the edges; a held cell takes its row or column along. Returns
   * the board move made, or -1.
   */
  public int move(int dRow, int dColumn) {
    int n = board.getLevel(), move = -1;
    if(flagged) {
      move = dColumn != 0 ? (dColumn < 0 ? 0 : 8)+row : (dRow < 0 ? 16 : 24)+column;
      board.move(move);
    }
    row = (row+dRow+n)%n;
    column = (column+dColumn+n)%n;
    return move;
  }
}
