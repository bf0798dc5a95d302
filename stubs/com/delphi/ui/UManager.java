// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;

/**
 * Reads screen files (.uid) into control trees and holds the listener and image reader they use.
 *
 * <pre>
 * File := magic:int 0x55494431  title:UTF  root:Node
 * Node := type:byte (0 FORM, 1 LABEL, 2 BUTTON, 3 TEXTBOX)  title:UTF
 *         x:short y:short w:short h:short  image:UTF  text:UTF  color:int  command:UTF
 *         FORM:    selectedTab:byte tabIndex:byte (-1 = count of BUTTON/FORM children)
 *                  count:short Node[count]
 *         TEXTBOX: showRows:byte (0 = h / font height, at least 1)
 * </pre>
 */
public class UManager {
	static final int MAGIC = 0x55494431;

	private static UManager instance;

	UCommandListener listener;
	UImageReader imageReader;

	private UManager() {
	}

	/**
	 * Returns the single manager and makes the given listener the one that receives commands.
	 */
	public static UManager getInstance(UCommandListener listener) {
		if (instance == null) {
			instance = new UManager();
		}
		instance.listener = listener;
		return instance;
	}

	static UCommandListener currentListener() {
		return instance == null ? null : instance.listener;
	}

	public void setImageReader(UImageReader reader) {
		imageReader = reader;
	}

	/**
	 * Does nothing: the files' coordinates are already those of the 640x360 screen.
	 */
	public void setScreen(int w, int h) {
	}

	/**
	 * Reads one screen file. Its images are asked of the image reader here, once each control.
	 */
	public UBaseUI readUI(DataInputStream in) throws IOException {
		if (in.readInt() != MAGIC) {
			throw new IOException("not a UI file");
		}
		String title = in.readUTF();
		UBaseUI root = readNode(in);
		root.uiTitle = title;
		return root;
	}

	private UBaseUI readNode(DataInputStream in) throws IOException {
		byte type = in.readByte();
		UBaseUI ui = type == UBaseUI.TEXTBOX ? new UTextBox() : new UBaseUI();
		ui.type = type;
		ui.title = in.readUTF();
		ui.x = in.readShort();
		ui.y = in.readShort();
		ui.width = in.readShort();
		ui.height = in.readShort();
		String image = in.readUTF();
		String text = in.readUTF();
		ui.color = in.readInt();
		ui.command = in.readUTF();
		if (image.length() > 0 && imageReader != null) {
			ui.image = imageReader.getImage(image);
		}
		if (type == UBaseUI.FORM) {
			ui.selectedTab = in.readByte();
			int tabs = in.readByte();
			int count = in.readShort();
			ui.children = new UBaseUI[count];
			int focusable = 0;
			for (int i = 0; i < count; i++) {
				ui.children[i] = readNode(in);
				if (ui.children[i].isFocusable()) {
					focusable++;
				}
			}
			ui.tabIndex = tabs < 0 ? focusable : tabs;
			ui.text = text;
		} else if (type == UBaseUI.TEXTBOX) {
			UTextBox box = (UTextBox) ui;
			int rows = in.readByte();
			if (rows <= 0) {
				rows = ui.height / Math.max(1, Font.getDefaultFont().getHeight());
			}
			box.showRows = Math.max(1, rows);
			box.setContent(text);
		} else {
			ui.text = text;
		}
		return ui;
	}
}
