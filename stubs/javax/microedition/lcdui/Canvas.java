// Stands in for the J2ME (MIDP) javax.microedition.lcdui.Canvas of the porting layer: an Android
// View showing a 640x360 screen that the game paints from its own thread, with touches and keys
// turned into J2ME pointer and key calls.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;

/**
 * The game screen. serviceRepaints() paints the game into one long-lived 640x360 screen Graphics
 * on the calling thread, hands the frame to the view (drawn scaled and letterboxed), then delivers
 * the queued touches, keys and show/hide notifications on that same thread.
 */
public abstract class Canvas extends View {
	/**
	 * getWidth() and getHeight() are inherited from View and give the view's size in Android
	 * pixels, not the 640x360 the game paints in, which is what J2ME's Canvas reports.
	 */
	public static final int SCREEN_WIDTH = 640, SCREEN_HEIGHT = 360;

	static final int PRESSED = 0, DRAGGED = 1, RELEASED = 2, KEY_PRESSED = 3, KEY_RELEASED = 4, SHOW = 5, HIDE = 6;

	private final Bitmap screen = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
	private final Graphics screenG;
	/** The last finished frame, which onDraw shows; guarded by itself. */
	private final Bitmap shown = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
	private final android.graphics.Canvas shownCanvas = new android.graphics.Canvas(shown);
	private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();
	/** {kind, a, b} events waiting for the game thread; guarded by itself. */
	private final ArrayDeque<int[]> events = new ArrayDeque<>();

	/** A view of the current CwaActivity, which then forwards its keys and lifecycle here. */
	protected Canvas() {
		super(CwaActivity.getInstance());
		CwaActivity.getInstance().canvas = this;
		screen.eraseColor(Color.BLACK);
		screenG = new Graphics(screen);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Does nothing: the activity's window is full screen. */
	public void setFullScreenMode(boolean mode) {
	}

	protected abstract void paint(Graphics g);

	/** Does nothing: serviceRepaints() paints every frame. */
	public final void repaint() {
	}

	/**
	 * Paints a frame now, on this thread, into the screen Graphics (clip, colour and font reset
	 * first), shows it, then delivers queued events up to and including the first press or release.
	 */
	public final void serviceRepaints() {
		screenG.reset();
		paint(screenG);
		synchronized (shown) {
			shownCanvas.drawBitmap(screen, 0, 0, null);
		}
		postInvalidate();
		// J2ME delivers key, pointer and show/hide events whenever they arrive, while here they
		// reach the game only from this loop. A game that stops calling serviceRepaints gets none,
		// and it gets at most one press or release per call.
		while (true) {
			int[] e;
			synchronized (events) {
				e = events.poll();
			}
			if (e == null) {
				return;
			}
			switch (e[0]) {
				case PRESSED: pointerPressed(e[1], e[2]); return;
				case DRAGGED: pointerDragged(e[1], e[2]); break;
				case RELEASED: pointerReleased(e[1], e[2]); return;
				case KEY_PRESSED: keyPressed(e[1]); return;
				case KEY_RELEASED: keyReleased(e[1]); return;
				case SHOW: showNotify(); break;
				default: hideNotify(); break;
			}
		}
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	/** Queues an event for the game thread. */
	void post(int kind, int a, int b) {
		synchronized (events) {
			events.add(new int[] {kind, a, b});
		}
	}

	@Override
	protected void onDraw(android.graphics.Canvas c) {
		c.drawColor(Color.BLACK);
		float scale = scale();
		int w = Math.round(SCREEN_WIDTH * scale), h = Math.round(SCREEN_HEIGHT * scale);
		dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		synchronized (shown) {
			c.drawBitmap(shown, null, dst, scalePaint);
		}
	}

	/** Maps the touch back to 640x360 and queues it as a press, drag or release. */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float scale = scale();
		int x = (int) ((e.getX() - (getWidth() - SCREEN_WIDTH * scale) / 2) / scale);
		int y = (int) ((e.getY() - (getHeight() - SCREEN_HEIGHT * scale) / 2) / scale);
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: post(PRESSED, x, y); break;
			case MotionEvent.ACTION_MOVE: post(DRAGGED, x, y); break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: post(RELEASED, x, y); break;
			default: break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = j2meKey(keyCode);
		if (code == 0) {
			return super.onKeyDown(keyCode, event);
		}
		// Repeats are dropped. J2ME's Canvas would pass them to keyRepeated, which is never called
		// here.
		if (event.getRepeatCount() == 0) {
			post(KEY_PRESSED, code, 0);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = j2meKey(keyCode);
		if (code == 0) {
			return super.onKeyUp(keyCode, event);
		}
		post(KEY_RELEASED, code, 0);
		return true;
	}

	/** View pixels per screen pixel (1 before the view is laid out). */
	private float scale() {
		if (getWidth() == 0 || getHeight() == 0) {
			return 1;
		}
		return Math.min(getWidth() / (float) SCREEN_WIDTH, getHeight() / (float) SCREEN_HEIGHT);
	}

	/** The J2ME key code of an Android key, 0 for a key the game has no code for. */
	private static int j2meKey(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: return -1;
			case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
			case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER: return -5;
			case KeyEvent.KEYCODE_MENU: return -6;
			case KeyEvent.KEYCODE_BACK: return -7;
			case KeyEvent.KEYCODE_STAR: return 42;
			case KeyEvent.KEYCODE_POUND: return 35;
			default:
				return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 ? 48 + keyCode - KeyEvent.KEYCODE_0 : 0;
		}
	}
}
