// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

import javax.microedition.lcdui.Image;

/**
 * Supplies the images named in a screen file. It is asked while the file is read; null means no
 * image.
 */
public interface UImageReader {
	Image getImage(String name);
}
