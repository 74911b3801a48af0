package unnamed;

//
// The hand on the board: a cell, and whether it holds that cell.
//
public class Cursor {
  private Board board;
  private int row, column;
  private boolean grabbed;
  public Cursor(Board board) { this.board = board; }
  public int getRow() { return row; }
  public int getColumn() { return column; }
  public boolean isGrabbed() { return grabbed; }
  public void reset() {
    row = column = 0;
    grabbed = false;
  }
  public void grab() { grabbed = !grabbed; }
  /**
   * Moves by one cell, wrapping at the edges; a held cell takes its row or column along. Returns
   * the board move made, or -1.
   */
  public int move(int dRow, int dColumn) {
    int n = board.getLevel(), move = -1;
    if(grabbed) {
      move = dColumn != 0 ? (dColumn < 0 ? 0 : 8)+row : (dRow < 0 ? 16 : 24)+column;
      board.move(move);
    }
    row = (row+dRow+n)%n;
    column = (column+dColumn+n)%n;
    return move;
  }
}
