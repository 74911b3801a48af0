package unnamed;

//
// A hard game: its level, the seed of its shuffle and the player's moves, one character a move.
//
public class SaveState {
  private int level;
  private long seed;
  private String steps;
  public SaveState(int level) {
    this(level, System.currentTimeMillis(), "");
  }
  public SaveState(int level, long seed, String steps) {
    this.level = level;
    this.seed = seed;
    this.steps = steps;
  }
  public int getLevel() { return level; }
  public long getSeed() { return seed; }
  public String getSteps() { return steps; }
  public void addStep(int move) { steps += (char) ('0'+move); }
}
