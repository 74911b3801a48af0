/*
 * Loads images and texts from the root of the resources. A missing image becomes an unchecked
 * error that names it. getText reads texts.txt only on its first call, into a Vector indexed by
 * line from 0. drawText wraps a string to the screen width less a margin on both sides.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// Resources: images, and the texts, one a line of texts.txt.
//
public class Res {
  private static Vector texts;

  public static Image loadImage(String name) {
    try {
      return Image.createImage("/"+name);
    } catch(IOException e) {
      throw new RuntimeException(name+": "+e);
    }
  }

  public static String getText(int i) {
    if(texts == null) {
      texts = new Vector();
      StringBuffer line = new StringBuffer();
      try {
        InputStreamReader in = new InputStreamReader(
          Res.class.getResourceAsStream("/texts.txt"), "UTF-8");
        for(int c = in.read(); c != -1; c = in.read()) {
          // Only '\n' ends a line, so a '\r' before it stays in the text.
          if(c == '\n') {
            texts.addElement(line.toString());
            line.setLength(0);
          } else line.append((char) c);
        }
        in.close();
      } catch(IOException e) {
        throw new RuntimeException("texts.txt: "+e);
      }
      // The text after the last newline is added too, so a file ending in a newline gives one
      // extra empty entry at the end.
      texts.addElement(line.toString());
    }
    return (String) texts.elementAt(i);
  }

  /**
   * Draws text from (x, y) down, its words wrapped to keep the same margin on the right.
   */
  public static void drawText(Graphics g, String text, int x, int y) {
    Font font = g.getFont();
    // At x = 8 on a 176-pixel screen, lines are at most 160 pixels wide.
    int width = GameApp.instance().getScreenWidth()-2*x;
    int start = 0;
    while(start < text.length()) {
      int end = start, next = start;
      // Takes word after word while the line still fits.
      while(next < text.length()) {
        int space = text.indexOf(' ', next+1);
        if(space < 0) space = text.length();
        // The first word of a line is taken even when it is wider than the line, so each pass
        // moves start forward.
        if(end > start && font.substringWidth(text, start, space-start) > width) break;
        end = space;
        next = space;
      }
      g.drawString(text.substring(start, end), x, y, Graphics.LEFT|Graphics.TOP);
      y += font.getHeight();
      // The + 1 steps over the space that ended the line.
      start = end+1;
    }
  }

  public static int argb(int a, int r, int g, int b) {
    return (a << 24) | (r << 16) | (g << 8) | b;
  }
}
