// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box. Its content is split into rows at every ',' and where a row would pass the box
 * width; tabIndex is the number of rows, empty ones included, and selectedTab the current row.
 * The rows shown are showRows rows ending at the current one (from the top while it is in the
 * first showRows).
 */
public class UTextBox extends UBaseUI {
	/** Space kept between the text and the box's left and right edges. */
	private static final int PAD = 4;

	int showRows = 1;
	private String[] rows = {""};

	/**
	 * Number of rows the box shows, at least 1.
	 */
	public int getShowRows() {
		return showRows;
	}

	/**
	 * Sets the text and counts its rows into tabIndex at once; selectedTab is kept.
	 */
	@Override
	public void setContent(String s) {
		super.setContent(s);
		Font font = Font.getDefaultFont();
		int max = width - PAD * 2;
		ArrayList<String> list = new ArrayList<String>();
		String[] parts = text.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (part.length() == 0) {
				list.add("");
				continue;
			}
			int start = 0;
			int lineWidth = 0;
			for (int j = 0; j < part.length(); j++) {
				int w = font.charWidth(part.charAt(j));
				if (j > start && lineWidth + w > max) {
					list.add(part.substring(start, j));
					start = j;
					lineWidth = 0;
				}
				lineWidth += w;
			}
			list.add(part.substring(start));
		}
		rows = list.toArray(new String[list.size()]);
		tabIndex = rows.length;
	}

	@Override
	void paintText(Graphics g, int left, int top) {
		int fontHeight = Font.getDefaultFont().getHeight();
		int first = Math.max(0, selectedTab - showRows + 1);
		int rowTop = top + Math.max(0, (height - showRows * fontHeight) / 2);
		for (int i = 0; i < showRows && first + i < rows.length; i++) {
			drawOutlined(g, rows[first + i], left + PAD, rowTop + i * fontHeight,
					Graphics.TOP | Graphics.LEFT);
		}
	}
}
