/*
 * Starts the game: the first startApp builds GameApp, makes it the current display and opens
 * screen 1. A later startApp, after a pause, only resumes the current screen.
 */
package com.swordlord.mage.em;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameApp;

//
// The MIDlet: it shows GameApp, which opens on the main menu.
//
public class TSLEMMidlet extends MIDlet {
  private GameApp app;

  protected void startApp() {
    if(app == null) {
      app = new GameApp(this);
      Display.getDisplay(this).setCurrent(app);
      app.goToScreen(1);
    } else app.resume();
  }
  protected void pauseApp() {}
  protected void destroyApp(boolean unconditional) {}
  public void quit() {
    destroyApp(true);
    notifyDestroyed();
  }
}
