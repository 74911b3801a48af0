/*
 * Runs the main menu as a small state machine. load fetches two images and stacks the banner,
 * highlight, main menu, difficulty menu, credits, options toggle and notice layers. keyPressed
 * then routes each key by state, and setState switches which layers are visible. handleMainMenu
 * and applyOption turn a chosen entry into a state change, a GameApp screen change or a game
 * start. Level and tileset changes go straight into Settings and are saved. A level change also
 * clears GameState's pending flag and saved game. With more than nine games played, entering the
 * difficulty menu first shows a notice that accepts soft keys only after a five-second timer.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.swordlord.mage.em.TSLEMMidlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Main menu screen.
//
public class MenuScreen extends Screen {
  private TSLEMMidlet midlet;
  private Board board;
  private Cursor cursor;
  private Image backgroundImage;
  private Image spriteImage;
  /**
   * 0 is the main menu, 1 the level and tileset toggle, 2 the credits, 3 the difficulty menu, and 4
   * the notice that waits for its timer.
   */
  private int state;
  private Menu mainMenu, difficultyMenu;
  private HighlightView highlightView;
  private CreditsView creditsView;
  private Toggle optionsToggle;
  private boolean showingMessage = false;
  private DemoNoticeView demoNotice;

  /**
   * Set true by the five-second timer task. Until then the notice shows no OK and ignores soft
   * keys.
   */
  private boolean demoTimerDone = false;
  public static boolean isDemoTimerDone(MenuScreen o) { return o.demoTimerDone; }
  public static void setDemoTimerDone(MenuScreen o, boolean b) { o.demoTimerDone = b; }

  public MenuScreen(TSLEMMidlet midlet) {
    super();

    state = 0;
    this.midlet = midlet;
    this.board = GameState.getBoard();
    this.cursor = GameState.getCursor();
  }
  private void refreshBoardOptions() {
    int[] menuXs, menuYs;
    if(GameState.isPendingFlag() || GameState.hasSavedGame()) {
      // With a pending flag or a saved game there are seven entries, and the first uses Layout position
      // 2. Without them that position is left out, which is why handleMainMenu shifts indices when
      // there are six items.
      menuXs = new int[] { Layout.menuXs[2], Layout.menuXs[0], Layout.menuXs[1], Layout.menuXs[3], Layout.menuXs[4], Layout.menuXs[5], Layout.menuXs[6] };
      menuYs = new int[] { Layout.menuYs[2], Layout.menuYs[0], Layout.menuYs[1], Layout.menuYs[3], Layout.menuYs[4], Layout.menuYs[5], Layout.menuYs[6] };
    } else {
      menuXs = new int[] { Layout.menuXs[0], Layout.menuXs[1], Layout.menuXs[3], Layout.menuXs[4], Layout.menuXs[5], Layout.menuXs[6] };
      menuYs = new int[] { Layout.menuYs[0], Layout.menuYs[1], Layout.menuYs[3], Layout.menuYs[4], Layout.menuYs[5], Layout.menuYs[6] };
    }
    mainMenu .setItemPositions(menuXs, menuYs);
  }

  /**
   * Builds every layer once per load. Among the menus, credits, toggle and notice, only the main
   * menu starts visible, and setState shows the others.
   */
  private void buildScreens() {
    this .addLayer(new Banner(backgroundImage));

    this.highlightView = new HighlightView();
    this.addLayer(highlightView);
    this.mainMenu = new Menu();
    this.mainMenu.setSelected(0);
    this.mainMenu.setImage(spriteImage);
    this.mainMenu.setPosition(Layout.menuX, Layout.menuY);
    this.mainMenu.setLabelOffset(Layout.labelX, Layout.labelY);
    this.mainMenu.setHighlight(new Rect(
      Layout.cursorX, Layout.cursorY,
      Layout.menuY, Layout.menuY));
    this.mainMenu.setSpacing(Layout.rowSpacing);
    // Item positions depend on GameState, so they are chosen here and again whenever the level
    // changes.
    refreshBoardOptions();
    this.mainMenu.setItemGap(Layout.itemGap);
    this.mainMenu.setCursorBox(
      Layout.highlightX,Layout.highlightHeight,
      Layout.highlightWidth,Layout.highlightY,
      Layout.highlightWidth,Layout.highlightY+Layout.highlightHeight);
    this.addLayer(mainMenu);

    difficultyMenu = new Menu();
    // Preselects the current mode, since entries 0 to 2 match MODE_EASY, MODE_MEDIUM and
    // MODE_HARD.
    difficultyMenu.setSelected(GameState.getMode());
    difficultyMenu.setImage(spriteImage);
    difficultyMenu.setPosition(Layout.menuX, Layout.menuY);
    difficultyMenu.setLabelOffset(Layout.labelX, Layout.labelY);
    difficultyMenu.setHighlight(new Rect(
      Layout.cursorX, Layout.cursorY,
      Layout.menuY, Layout.menuY));
    difficultyMenu.setSpacing(Layout.rowSpacing);
    int[] menuXs = new int[] { Layout.menuXs[7], Layout.menuXs[8], Layout.menuXs[9] };
    int[] menuYs = new int[] { Layout.menuYs[7], Layout.menuYs[8], Layout.menuYs[9] };
    difficultyMenu.setItemPositions(menuXs, menuYs);
    difficultyMenu.setItemGap(Layout.itemGap);
    difficultyMenu.setCursorBox(
      Layout.highlightX,Layout.highlightHeight,
      Layout.highlightWidth,Layout.highlightY,
      Layout.highlightWidth,Layout.highlightY+Layout.highlightHeight);
    difficultyMenu.setVisible(false);
    this.addLayer(difficultyMenu);

    creditsView = new CreditsView();
    creditsView.setVisible(false);
    this.addLayer(creditsView);
    optionsToggle = new Toggle(spriteImage);
    optionsToggle.setVisible(false);
    this.addLayer(optionsToggle);

    demoNotice = new DemoNoticeView();
    demoNotice.setVisible(false);
    this.addLayer(demoNotice);
  }

  public void release() {
    super.release();

    mainMenu = null;
    difficultyMenu = null;
    highlightView = null;
    creditsView = null;
    optionsToggle = null;
    backgroundImage = null;
    spriteImage = null;
  }
  public void load() {
    super.load();

    // Returns to the main menu on each load. The images must be loaded before buildScreens, which
    // hands spriteImage to the menus and the toggle.
    state = 0;
    backgroundImage = Res.loadImage("main_bg.png");
    spriteImage = Res.loadImage("menu_sprites.png");
    buildScreens();
  }

  public void keyPressed(int keyCode) {
    if(!this.isReady()) return;
    if(keyCode == -11) midlet.quit();
    int action = this .getGameAction(keyCode);
    // In state 4 no state branch below matches, so only -11 reacts until the timer sets
    // demoTimerDone. After that, a soft key calls setState(3), which finds the notice visible,
    // hides it and stays in state 3.
    if(state == 4 & demoTimerDone) {
      if(keyCode == -6 || keyCode == -7) {
        setState(3);
        return;
      }
    }
    if(state == 0) {
      // Soft keys and FIRE both act on the highlighted entry.
      if(keyCode == -6 || keyCode == -7) { // Soft keys.
        handleMainMenu(mainMenu.getChosen());
      } else {
        switch(action) {
          case UP:
            mainMenu.moveUp();
            this.repaint();
            break;
          case DOWN:
            mainMenu.moveDown();
            this.repaint();
            break;
          case FIRE:
            handleMainMenu(mainMenu.getChosen());
            break;
        }
      }
    } else if(state == 3) {
      if(keyCode == -6 || keyCode == -7) { // Soft keys.
        applyOption(difficultyMenu.getChosen());
      } else { switch(action) {
        case UP:
          difficultyMenu.moveUp();
          this.repaint();
          break;
        case DOWN:
          difficultyMenu.moveDown();
          this.repaint();
          break;
        case FIRE:
          applyOption(difficultyMenu.getChosen());
          break;
      } }
    } else if(state == 1) {
      // Soft keys leave the options and return to the main menu.
      if(keyCode == -6 || keyCode == -7) { // Soft keys.
        setState(0);
      } else {
      switch(action) {
        case UP:
        case DOWN:
          // UP and DOWN flip between 0, which edits the level, and 1, which edits the tileset.
          optionsToggle.setValue((optionsToggle.getValue()+1)%2);
          this.repaint();
          break;
        case LEFT:
          if(optionsToggle.getValue() == 0) {
            int level = Settings.instance().getLevel();
            // The level steps down and wraps from below 4 to 5, so LEFT alternates between levels
            // 4 and 5.
            level -= 1;
            if(level < 4) level = 5;
            if(level < 4) level = 8;
            Settings.instance().setLevel(level);
            this.board.setLevel(level);
            // A new level discards the pending flag and saved game, so the menu is rebuilt and the
            // first entry disappears.
            GameState.setPendingFlag(false);
            GameState.clearSavedGame();
            refreshBoardOptions();
          } else {
            int tileset = Settings.instance().getTileset();
            // Adding tilesetCount keeps the index non-negative; with 3 tilesets, tileset 0 wraps to 2.
            tileset = (tileset - 1 + Layout.tilesetCount) % Layout.tilesetCount;
            Settings.instance().setTileset(tileset);
          }
          // Each change is saved right away, in both the level branch and the tileset branch.
          Settings.instance().save();
          this.repaint();
          break;
        case RIGHT:
          if(optionsToggle.getValue() == 0) {
            int level = Settings.instance().getLevel();
            // The level steps up and wraps from above 5 to 4.
            level += 1;
            if(level > 5) level = 4;
            if(level > 8) level = 4;
            Settings.instance().setLevel(level);
            this.board.setLevel(level);
            GameState.setPendingFlag(false);
            GameState.clearSavedGame();
            refreshBoardOptions();
          } else {
            int tileset = Settings.instance().getTileset();
            // Wraps forward, so the last tileset goes back to 0.
            tileset = (tileset + 1) % Layout.tilesetCount;
            Settings.instance().setTileset(tileset);
          }
          Settings.instance().save();
          this.repaint();
          break;
      } }
    } else if(state == 2) {
      // In the credits, UP pages back while scroll is above 0.
      if(action == UP) {
        if(creditsView.scroll > 0) {
          creditsView.scroll -= 1;
          this .repaint();
        }
      }
      // Soft keys and DOWN page forward until scroll reaches maxScroll; one more press then
      // returns to the main menu.
      if(keyCode == -6 || keyCode == -7 || action == DOWN) {
        if(creditsView.scroll < creditsView.maxScroll) {
          creditsView.scroll += 1;
          this .repaint();
        } else setState(0);
      }
    }
  }
  public void paint(Graphics g) {
    g.setClip(0,0,this.getWidth(), this.getHeight());
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    // Alpha 0x9f makes the black fill semi-transparent.
    dg.setARGBColor(Res.argb(0x9f, 0, 0, 0));
    g.fillRect(0,0,this.getWidth(), this.getHeight());
    // showingMessage is true only around the goToScreen(2) calls, so text 15 appears only if a
    // paint happens during such a call.
    if(showingMessage) {
      g.setColor(0, 255, 0);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
      g.drawString(Res.getText(15), this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER|Graphics.BASELINE);
    }
  }
  public void resume() {
    super.resume();
    this .repaint();
  }

  private void startGame() {
    // Resets the board and cursor before the game screen opens.
    board.reset();
    cursor.reset();
    // Easy and medium start with the pending flag set. Hard does not, and instead has the
    // SaveState that setMode just created.
    GameState.setPendingFlag(GameState.getMode() != GameState.MODE_HARD);
    showingMessage = true;
    GameApp.instance().goToScreen(2);
    showingMessage = false;
  }

  private void applyOption(int option) {
    // The option value equals the matching MODE constant; any other value does nothing.
    switch(option) {
      case 0:
        GameState.setMode(GameState.MODE_EASY);
        startGame();
        break;
      case 1:
        GameState.setMode(GameState.MODE_MEDIUM);
        startGame();
        break;
      case 2:
        GameState.setMode(GameState.MODE_HARD);
        startGame();
        break;
    }
  }

  /**
   * Entries 0 to 6 open screen 2, the difficulty menu, screen 7, the level and tileset toggle, screen
   * 4, the credits, and quit.
   */
  private void handleMainMenu(int option) {
    // The short menu has no first entry, so its indices are shifted by one.
    if(mainMenu.getItemCount() == 6) option++;
    // With six items, the top entry becomes option 1 and opens the difficulty menu. With seven
    // items, the top entry is option 0 and opens screen 2.
    switch(option) {
      case 0:
        showingMessage = true;
        GameApp.instance().goToScreen(2);
        showingMessage = false;
        break;
      case 1:
        setState(3);
        break;
      case 2:
        GameApp.instance().goToScreen(7);
        break;
      case 3:
        setState(1);
        break;
      case 4:
        GameApp.instance().goToScreen(4);
        break;
      case 5:
        setState(2);
        break;
      case 6:
        midlet.quit();
        break;
    }
  }

  /**
   * These are separate ifs, not else-if, but only the block for the new state runs. The state 3
   * block may change the state to 4, and no later block matches that.
   */
  private void setState(int state_) {
    state = state_;

    if(state == 0) {
      // Always returns the main menu cursor to its top entry.
      mainMenu.setSelected(0);
      mainMenu.setVisible(true);
      highlightView.highlighted = false;
      difficultyMenu.setVisible(false);
      creditsView.setVisible(false);
      optionsToggle.setVisible(false);
    } if(state == 2) {
      mainMenu.setVisible(false);
      difficultyMenu.setVisible(false);
      // highlighted is true only in the credits state.
      highlightView.highlighted = true;
      creditsView.scroll = 0;
      creditsView.setVisible(true);
    } if(state == 1) {
      highlightView.highlighted = false;
      mainMenu.setVisible(false);
      difficultyMenu.setVisible(false);
      optionsToggle.setVisible(true);
    } if(state == 3) {
      difficultyMenu.setSelected(GameState.getMode());
      difficultyMenu.setVisible(true);
      highlightView.highlighted = false;
      mainMenu.setVisible(false);
      optionsToggle.setVisible(false);

      // Coming back from state 4 finds the notice visible and just hides it. Otherwise, with more
      // than nine games played, the notice shows, the state becomes 4, and a new Timer marks it
      // done after 5000 ms. Each such entry starts a new Timer.
      int gamesPlayed = Settings.instance().getGamesPlayed();
      if(demoNotice.isVisible()) {
        demoNotice.setVisible(false);
      } else {
        if(gamesPlayed > 9) {
          demoTimerDone = false;
          demoNotice.setVisible(true);
          state = 4;
          (new Timer()).schedule(new TimerTask() {
            public void run() {
              // Runs on the timer's thread, then requests a repaint so that the OK label appears.
              MenuScreen.setDemoTimerDone(MenuScreen.this, true);
              MenuScreen.this.repaint();
            }
          }, 5000);
        }
      }
    }

    this .repaint();
  }

  //
  // Draws dialog with demo version notice.
  //
  private class DemoNoticeView extends Layer {
    /**
     * Covers the whole screen in black and prints the games-played count. OK is drawn at the
     * bottom right only once the timer has fired.
     */
    public void paint(Graphics g) {
      int gamesPlayed = Settings.instance().getGamesPlayed();

      g.setClip(0,0,MenuScreen.this.getWidth(),MenuScreen.this.getHeight());
      g.setColor(0, 0, 0);
      g.fillRect(0,0,MenuScreen.this.getWidth(),MenuScreen.this.getHeight());
      g.setColor(255, 127, 0);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      Res.drawText(g, "You've already played "+gamesPlayed+" games in this DEMO version of Enigmatica! Please support the author, and buy the full version online at http:// mobile.examplesoft.example", 4, 4);
      if(isDemoTimerDone(MenuScreen.this)) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        g.drawString("OK", MenuScreen.this.getWidth()-4, MenuScreen.this.getHeight()-4, Graphics.BOTTOM|Graphics.RIGHT);
      }
    }
  }

  //
  // Renders menu item highlight.
  //
  private class HighlightView extends Layer {
    public boolean highlighted = false;
    /**
     * Always draws the first sprite frame at rect. When highlighted, it also draws the frame that
     * lies rectWidth to the right in the sprite image, at the selected position.
     */
    public void paint(Graphics g) {
      g.setClip(Layout.rectX,Layout.rectY,Layout.rectWidth,Layout.rectHeight);
      g.drawImage(spriteImage,
                  Layout.rectX, Layout.rectY,
                  Graphics.LEFT|Graphics.TOP);
      if(highlighted) {
        g.setClip(Layout.selectedX,Layout.selectedY,Layout.rectWidth,Layout.rectHeight);
        g.drawImage(spriteImage,
                    Layout.selectedX - Layout.rectWidth, Layout.selectedY,
                    Graphics.LEFT|Graphics.TOP);
      }
      g.setClip(0,0,
                GameApp.instance().getScreenWidth(),
                GameApp.instance().getScreenHeight());
    }
  }

  //
  // Renders game credits.
  //
  private class CreditsView extends Layer {
    /**
     * Sixteen lines, shown in pages of Layout.creditsLines lines each.
     */
    private String[] lines = new String[] {
      "Version 1.1.0",
      "\u00A9 2003-2004 by",
      "ExampleSoft",
      "the coding crew",
      "PROGRAMMING:",
      "Alex Miller",
      "ARTWORK:",
      "Alex Miller",
      "THANKS TO:",
      "Kim Berg,",
      "Pat Lane &",
      "Robin Hale!",
      "INFO: mobile.",
      "examplesoft.example",
      "",
      "Enjoy!" };
    private Font font;
    public CreditsView() {
      super();
      font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    public int scroll = 0;
    /**
     * Scroll runs from 0 to 3, giving four pages; MenuScreen stops paging forward at this bound.
     */
    public int maxScroll = 3;
    public void paint(Graphics g) {
      g.setFont(font);
      g.setColor(0,255,0);
      for(int i = 0; i < Layout.creditsLines; i++) {
        // A page starts at entry scroll*creditsLines. With 4 lines per page, scroll 3 shows
        // entries 12 to 15, and any index past the end is skipped.
        int ix = scroll*Layout.creditsLines+i;
        if(ix < lines.length) {
          g.drawString(lines[ix],
            GameApp.instance().getScreenWidth()/2,
            Layout.creditsY+i*Layout.creditsLineHeight,
            Graphics.TOP|Graphics.HCENTER);
        }
      }
    }
  }
}
