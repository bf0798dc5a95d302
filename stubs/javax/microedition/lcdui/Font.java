// Stands in for the J2ME (MIDP) javax.microedition.lcdui.Font of the porting layer: a text size
// and style over an android.graphics.Paint.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A font of the default typeface, its size in the pixels of the 640x360 screen. */
public class Font {
	public static final int FACE_SYSTEM = 0, STYLE_PLAIN = 0, STYLE_BOLD = 1, SIZE_SMALL = 8, SIZE_MEDIUM = 0, SIZE_LARGE = 16;

	private static Font defaultFont;

	/** Size, typeface and anti-aliasing for Graphics.drawString and the measurements. */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int px, int style) {
		paint.setTextSize(px);
		paint.setTypeface(Typeface.defaultFromStyle(style & STYLE_BOLD));
	}

	/** SIZE_SMALL is 16 pixels, SIZE_MEDIUM 20, SIZE_LARGE 24; face is ignored. */
	public static Font getFont(int face, int style, int size) {
		return new Font(size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20, style);
	}

	public static synchronized Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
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
