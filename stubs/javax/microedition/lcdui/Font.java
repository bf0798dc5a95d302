// Stands in for the J2ME (MIDP) javax.microedition.lcdui.Font of the porting layer: a text size
// and style over an android.graphics.Paint.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/** The default typeface at 20 pixels of the 640x360 screen, the one font the game uses. */
public class Font {
	private static Font defaultFont;

	/** Size, typeface and anti-aliasing for Graphics.drawString and the measurements. */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font() {
		// The size is fixed at 20 pixels, whereas J2ME's default font size depends on the device.
		paint.setTextSize(20);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	public static synchronized Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font();
		}
		return defaultFont;
	}

	/** The line height, as J2ME's: ascent plus descent. */
	public int getHeight() {
		return (int) Math.ceil(paint.descent() - paint.ascent());
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}
}
