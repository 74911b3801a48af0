package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

//
// The player's settings and the kept hard game, in one record of the settings record store.
//
public class Settings {
  private static Settings instance;
  private int level = 4, tileset = 0, score = 0, gamesPlayed = 0;
  private long seed;
  // The hard game's moves, or null while no game is kept.
  private String steps;

  public static Settings instance() {
    if(instance == null) instance = new Settings();
    return instance;
  }
  Settings() {
    try {
      RecordStore store = RecordStore.openRecordStore("settings", true);
      if(store.getNumRecords() > 0) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        level = in.readInt();
        tileset = in.readInt();
        score = in.readInt();
        gamesPlayed = in.readInt();
        seed = in.readLong();
        if(in.readBoolean()) steps = in.readUTF();
      }
      store.closeRecordStore();
    } catch(Exception e) {
      // Unreadable settings leave the first ones.
    }
  }
  public void save() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(level);
      out.writeInt(tileset);
      out.writeInt(score);
      out.writeInt(gamesPlayed);
      out.writeLong(seed);
      out.writeBoolean(steps != null);
      if(steps != null) out.writeUTF(steps);
      byte[] data = bytes.toByteArray();
      RecordStore store = RecordStore.openRecordStore("settings", true);
      if(store.getNumRecords() > 0) store.setRecord(1, data, 0, data.length);
      else store.addRecord(data, 0, data.length);
      store.closeRecordStore();
    } catch(Exception e) {
      // The settings stay as they are for this run.
    }
  }

  public int getLevel() { return level; }
  /**
   * Another level drops the kept game.
   */
  public void setLevel(int l) {
    if(l != level) steps = null;
    level = l;
  }
  public int getTileset() { return tileset; }
  public void setTileset(int s) { tileset = s; }
  public int getScore() { return score; }
  public void setScore(int s) { score = s; }
  public int getGamesPlayed() { return gamesPlayed; }
  public void setGamesPlayed(int n) { gamesPlayed = n; }
  public boolean hasSavedGame() { return steps != null; }
  public long getSeed() { return seed; }
  public String getSteps() { return steps; }
  /**
   * Keeps a hard game, or drops it when steps is null.
   */
  public void setGame(long seed, String steps) {
    this.seed = seed;
    this.steps = steps;
  }
}
