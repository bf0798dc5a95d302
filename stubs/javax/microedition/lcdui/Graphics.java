// Stands in for the J2ME (MIDP) javax.microedition.lcdui.Graphics of the porting layer: the
// J2ME drawing calls the game makes, done on an android.graphics.Canvas.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME drawing over an Android canvas, in the pixels of the bitmap it draws on. Shapes are drawn
 * without anti-aliasing, images unscaled and unfiltered.
 */
public class Graphics {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32, BASELINE = 64;

	private final android.graphics.Canvas canvas;
	/** Save count with no clip in force; setClip goes back to it before clipping again. */
	private final int base;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint text = new Paint();
	private final Path path = new Path();
	private final RectF oval = new RectF();
	private final Rect src = new Rect();
	private final Rect dst = new Rect();
	private int color;
	private Font font;
	private int clipX, clipY, clipW, clipH;

	/** A Graphics drawing on bitmap, with the J2ME start state (see reset). */
	Graphics(Bitmap bitmap) {
		canvas = new android.graphics.Canvas(bitmap);
		base = canvas.getSaveCount();
		fill.setStyle(Paint.Style.FILL);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		stroke.setStrokeCap(Paint.Cap.SQUARE);
		reset();
	}

	/** Clip to the whole bitmap, colour black, default font: the state J2ME gives paint(). */
	void reset() {
		setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		setColor(0);
		setFont(null);
	}

	/** Sets the colour of shapes and text; the top byte of rgb is ignored (always opaque). */
	public void setColor(int rgb) {
		color = rgb & 0xFFFFFF;
		fill.setColor(0xFF000000 | color);
		stroke.setColor(0xFF000000 | color);
	}

	public int getColor() {
		return color;
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			canvas.drawRect(x, y, x + w, y + h, fill);
		}
	}

	/** A 1-pixel outline covering (w + 1) x (h + 1) pixels, as in J2ME. */
	public void drawRect(int x, int y, int w, int h) {
		if (w >= 0 && h >= 0) {
			canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, stroke);
		}
	}

	/** A 1-pixel line, both end points included. */
	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, stroke);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		path.reset();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		canvas.drawPath(path, fill);
	}

	/** A pie in the oval (x, y, w, h); angles in degrees, counter-clockwise from 3 o'clock. */
	public void fillArc(int x, int y, int w, int h, int start, int arc) {
		oval.set(x, y, x + w, y + h);
		canvas.drawArc(oval, -start, -arc, true, fill);
	}

	/** The outline of an arc of the oval (x, y, w, h); angles as in fillArc. */
	public void drawArc(int x, int y, int w, int h, int start, int arc) {
		oval.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawArc(oval, -start, -arc, false, stroke);
	}

	/** Draws img with its anchor point at (x, y); a null img draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		// J2ME throws NullPointerException for a null img instead.
		if (img != null) {
			Bitmap b = img.getBitMap();
			// Anchors are not checked: BASELINE, which J2ME rejects for images with
			// IllegalArgumentException, puts the top at y here.
			canvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor), anchorY(y, b.getHeight(), anchor), null);
		}
	}

	/**
	 * Draws the w x h region of img at (sx, sy) with its anchor point at (x, y). Only transform 0
	 * (none) is done; other transforms draw the region untransformed.
	 */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		if (img != null) {
			// J2ME rotates or mirrors the region for the other transforms and throws
			// IllegalArgumentException when the region passes the image's edges. This code checks
			// neither.
			int dx = anchorX(x, w, anchor), dy = anchorY(y, h, anchor);
			src.set(sx, sy, sx + w, sy + h);
			dst.set(dx, dy, dx + w, dy + h);
			canvas.drawBitmap(img.getBitMap(), src, dst, null);
		}
	}

	/** Draws s in the current font and colour with its anchor point at (x, y); 0 means TOP|LEFT. */
	public void drawString(String s, int x, int y, int anchor) {
		text.set(font.paint);
		text.setColor(0xFF000000 | color);
		Paint.FontMetrics fm = text.getFontMetrics();
		float w = text.measureText(s);
		float tx = (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
		// VCENTER, which J2ME rejects for text with IllegalArgumentException, is not checked and
		// puts the top of the text at y, as TOP does.
		float ty = (anchor & BASELINE) != 0 ? y : (anchor & BOTTOM) != 0 ? y - fm.descent : y - fm.ascent;
		canvas.drawText(s, tx, ty, text);
	}

	public void drawSubstring(String s, int off, int len, int x, int y, int anchor) {
		drawString(s.substring(off, off + len), x, y, anchor);
	}

	/** Replaces the clip (J2ME), also for drawing done through getCanvas(). */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	public Font getFont() {
		return font;
	}

	/** Sets the text font; null means the default font. */
	public void setFont(Font f) {
		font = f != null ? f : Font.getDefaultFont();
	}

	/** The Android canvas this draws on, with the current clip in force. */
	public android.graphics.Canvas getCanvas() {
		// getCanvas is not in J2ME's Graphics.
		return canvas;
	}

	private static int anchorX(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	private static int anchorY(int y, int h, int anchor) {
		return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y;
	}
}
