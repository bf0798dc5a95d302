// Part of the stand-in for J2ME's javax.microedition.media: the Player that Manager makes, an
// android.media.MediaPlayer on an asset.
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import javax.microedition.lcdui.CwaActivity;

/**
 * Plays an asset with MediaPlayer. Every exception is logged and swallowed: a sound that can't be
 * played (missing, undecodable, or not registered with Robolectric's ShadowMediaPlayer) is silent.
 */
final class AssetPlayer implements Player, VolumeControl {
	private static final String TAG = "Player";

	private final String path;
	/** null when the sound could not be prepared or is closed. */
	private MediaPlayer mp;
	private boolean closed;

	AssetPlayer(String path) {
		this.path = path;
		MediaPlayer m = new MediaPlayer();
		try (AssetFileDescriptor fd = CwaActivity.getInstance().getAssets().openFd(path)) {
			m.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			m.prepare();
			mp = m;
		} catch (Exception e) {
			fail(e);
			m.release();
		}
	}

	public void start() {
		try {
			if (mp != null) {
				mp.start();
			}
		} catch (Exception e) {
			fail(e);
		}
	}

	public void stop() {
		try {
			if (mp != null && mp.isPlaying()) {
				mp.pause();
			}
		} catch (Exception e) {
			fail(e);
		}
	}

	public void close() {
		closed = true;
		try {
			if (mp != null) {
				mp.release();
			}
		} catch (Exception e) {
			fail(e);
		}
		mp = null;
	}

	public void setLoopCount(int count) {
		try {
			if (mp != null) {
				mp.setLooping(count == -1);
			}
		} catch (Exception e) {
			fail(e);
		}
	}

	public int getState() {
		try {
			// Only 0, 300 and 400 occur. J2ME's UNREALIZED (100) and REALIZED (200) never show,
			// and a sound that failed to prepare reads as 300.
			return closed ? 0 : mp != null && mp.isPlaying() ? 400 : 300;
		} catch (Exception e) {
			fail(e);
			return 300;
		}
	}

	public Control getControl(String type) {
		// J2ME also accepts the full name javax.microedition.media.control.VolumeControl, which
		// gives null here.
		return "VolumeControl".equals(type) ? this : null;
	}

	public int setLevel(int level) {
		level = Math.max(0, Math.min(100, level));
		try {
			if (mp != null) {
				mp.setVolume(level / 100f, level / 100f);
			}
		} catch (Exception e) {
			fail(e);
		}
		return level;
	}

	private void fail(Exception e) {
		Log.w(TAG, path + ": " + e);
	}
}
