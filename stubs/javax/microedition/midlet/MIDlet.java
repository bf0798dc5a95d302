// Stands in for the J2ME (MIDP) javax.microedition.midlet.MIDlet: the game's application class,
// run by the porting layer's CwaActivity.
package javax.microedition.midlet;

import android.content.Intent;
import android.net.Uri;

import javax.microedition.lcdui.CwaActivity;

/** A MIDlet in the CwaActivity that creates it; CwaActivity calls its lifecycle methods. */
public abstract class MIDlet {
	private final CwaActivity activity = CwaActivity.getInstance();

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Finishes the activity (on its UI thread). */
	public final void notifyDestroyed() {
		// Unlike J2ME, this is followed by destroyApp(true), which CwaActivity.onDestroy calls
		// once the activity finishes.
		activity.runOnUiThread(activity::finish);
	}

	/** Opens url with an ACTION_VIEW intent (on the UI thread); returns false, as the MIDlet need not exit. */
	public final boolean platformRequest(String url) {
		activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
		return false;
	}
}
