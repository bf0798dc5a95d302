// Stands in for the J2ME (MIDP) javax.microedition.lcdui.Image of the porting layer: an
// android.graphics.Bitmap, loaded from the app's assets or made blank.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/** An image over an ARGB_8888 bitmap. */
public class Image {
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the asset at path (a leading "/" is dropped), unscaled.
	 * @throws IOException when the asset is missing or is not an image
	 */
	public static Image createImage(String path) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try (InputStream in = CwaActivity.getInstance().getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			if (b == null) {
				throw new IOException("not an image: " + path);
			}
			return new Image(b);
		}
	}

	/** A mutable w x h image filled white. */
	public static Image createImage(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	/** A new Graphics drawing on this (mutable) image. */
	public Graphics getGraphics() {
		return new Graphics(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitMap() {
		// getBitMap is not in J2ME's Image. It returns the bitmap itself, the same one every
		// Graphics of this image draws on.
		return bitmap;
	}
}
