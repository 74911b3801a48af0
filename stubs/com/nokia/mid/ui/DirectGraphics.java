// Stand-in for the Nokia UI API, which is a device's API that no registry serves: only the member
// this project calls. MIDP's Graphics has no alpha, so the colour is set without it.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectGraphics {
  private Graphics g;
  DirectGraphics(Graphics g) { this.g = g; }
  public void setARGBColor(int argb) { g.setColor(argb & 0xffffff); }
}
