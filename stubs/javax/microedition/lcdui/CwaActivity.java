// Stands in for the porting layer's CwaActivity: the Android Activity a J2ME game runs in. It
// starts the game's MIDlet and passes it keys, pause/resume and destroy.
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

/**
 * Runs the MIDlet named by this activity's manifest meta-data "MIDlet": created and started in
 * onCreate, paused in onPause, destroyed in onDestroy. The Canvas it shows gets the keys (the back
 * key included) and showNotify/hideNotify on resume/pause.
 */
public class CwaActivity extends Activity {
	private static CwaActivity instance;

	/** The last Canvas made in this activity; set by the Canvas constructor. */
	Canvas canvas;
	private MIDlet midlet;

	/** The activity created last. */
	public static CwaActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			String name = info.metaData == null ? null : info.metaData.getString("MIDlet");
			if (name != null) {
				midlet = (MIDlet) Class.forName(name).getDeclaredConstructor().newInstance();
				call("startApp");
			}
		} catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canvas != null) {
			canvas.post(Canvas.SHOW, 0, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		call("pauseApp");
		if (canvas != null) {
			canvas.post(Canvas.HIDE, 0, 0);
		}
	}

	/** Destroys the MIDlet, which ends its game loop. */
	@Override
	protected void onDestroy() {
		call("destroyApp");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return canvas != null && canvas.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return canvas != null && canvas.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/** Calls the MIDlet's protected startApp(), pauseApp() or destroyApp(true). */
	private void call(String name) {
		if (midlet == null) {
			return;
		}
		try {
			boolean destroy = name.equals("destroyApp");
			Method m = destroy ? MIDlet.class.getDeclaredMethod(name, boolean.class) : MIDlet.class.getDeclaredMethod(name);
			m.setAccessible(true);
			if (destroy) {
				m.invoke(midlet, true);
			} else {
				m.invoke(midlet);
			}
		} catch (InvocationTargetException e) {
			// the MIDlet methods throw no checked exception
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (RuntimeException) e.getCause();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
