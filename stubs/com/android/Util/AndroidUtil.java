// Stands in for the porting layer's com.android.Util.AndroidUtil: J2ME-style resource reading
// from the app's assets.
package com.android.Util;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;

/** Resource access for J2ME code. */
public class AndroidUtil {
	private AndroidUtil() {
	}

	/** The asset named name (a leading "/" is dropped), or null when it is missing. */
	public static InputStream getResourceAsStream(String name) {
		try {
			return CwaActivity.getInstance().getAssets().open(name.startsWith("/") ? name.substring(1) : name);
		} catch (IOException e) {
			return null;
		}
	}
}
