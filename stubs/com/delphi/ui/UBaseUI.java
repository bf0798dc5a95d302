// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One control of a screen: a form (which holds other controls), a label, a button or a text box.
 * Coordinates are absolute in the logical screen. A screen read by UManager is a form whose
 * focusable children are its buttons and forms, in file order.
 */
public class UBaseUI {
	static final byte FORM = 0;
	static final byte LABEL = 1;
	static final byte BUTTON = 2;
	static final byte TEXTBOX = 3;

	/** Colour of the frame drawn around the focused button. */
	private static final int FOCUS_COLOR = 0xffd700;

	public int x;
	public int y;
	public int width;
	public int height;
	/** Focused tab of a form, current row of a text box. Never clamped when assigned. */
	public byte selectedTab;
	/** Number of focusable tabs of a form, number of rows of a text box. */
	public int tabIndex;

	byte type;
	String title = "";
	String text = "";
	int color = -1;
	String command = "";
	Image image;
	UBaseUI[] children;
	/** Screen title of a root, the prefix of its soft-key commands; null below the root. */
	String uiTitle;

	/**
	 * Finds a control below this one by its title, depth first; null when there is none.
	 */
	public UBaseUI getUIFromTitle(String t) {
		if (children == null) {
			return null;
		}
		for (int i = 0; i < children.length; i++) {
			if (children[i].title.equals(t)) {
				return children[i];
			}
			UBaseUI found = children[i].getUIFromTitle(t);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setContent(String s) {
		text = s == null ? "" : s;
	}

	/**
	 * Replaces the control's image; null clears it.
	 */
	public void setBGImage(Image img) {
		image = img;
	}

	/**
	 * 1/4 move the focus back and 2/8 forward within 0..tabIndex-1 (wrapping), 16 fires the
	 * focused button's command, 32 and 64 send the screen title with "LSOFT" or "RSOFT". At most
	 * one command is sent, as the last thing done, since the listener may replace the screens.
	 */
	public void keyUpdate(int key) {
		UCommandListener listener = UManager.currentListener();
		switch (key) {
		case 1:
		case 4:
			moveFocus(-1);
			break;
		case 2:
		case 8:
			moveFocus(1);
			break;
		case 16: {
			UBaseUI focused = getFocused();
			if (focused != null && focused.type == BUTTON && focused.command.length() > 0
					&& listener != null) {
				listener.execute(focused.command);
			}
			return;
		}
		case 32:
		case 64:
			if (uiTitle != null && uiTitle.length() > 0 && listener != null) {
				listener.execute(uiTitle + (key == 32 ? "LSOFT" : "RSOFT"));
			}
			return;
		default:
			break;
		}
	}

	public void update() {
	}

	/**
	 * Draws the control's image, then its text, then its children, offset by (ox, oy). The clip,
	 * colour and font are restored afterwards.
	 */
	public void render(Graphics g, int ox, int oy) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int oldColor = g.getColor();
		Font oldFont = g.getFont();
		int left = x + ox;
		int top = y + oy;
		int x1 = Math.max(clipX, left);
		int y1 = Math.max(clipY, top);
		int x2 = Math.min(clipX + clipW, left + width);
		int y2 = Math.min(clipY + clipH, top + height);
		if (x2 > x1 && y2 > y1) {
			g.setClip(x1, y1, x2 - x1, y2 - y1);
			if (image != null) {
				g.drawImage(image, left, top, Graphics.TOP | Graphics.LEFT);
			}
			if (color != -1) {
				g.setFont(Font.getDefaultFont());
				paintText(g, left, top);
			}
			g.setClip(clipX, clipY, clipW, clipH);
		}
		if (children != null) {
			int tab = 0;
			for (int i = 0; i < children.length; i++) {
				UBaseUI child = children[i];
				child.render(g, ox, oy);
				if (child.isFocusable()) {
					if (tab == selectedTab && child.type == BUTTON) {
						g.setColor(FOCUS_COLOR);
						g.drawRect(child.x + ox, child.y + oy, child.width - 1, child.height - 1);
						g.drawRect(child.x + ox + 1, child.y + oy + 1, child.width - 3, child.height - 3);
					}
					tab++;
				}
			}
		}
		g.setColor(oldColor);
		g.setFont(oldFont);
	}

	/**
	 * Draws the caption as one line centred in the control.
	 */
	void paintText(Graphics g, int left, int top) {
		if (text.length() == 0) {
			return;
		}
		int fontHeight = Font.getDefaultFont().getHeight();
		drawOutlined(g, text, left + width / 2, top + (height - fontHeight) / 2,
				Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Draws text in the control's colour with a one-pixel outline in black or white, whichever
	 * contrasts, so it stays readable over any image.
	 */
	void drawOutlined(Graphics g, String s, int tx, int ty, int anchor) {
		int r = (color >> 16) & 0xff;
		int gr = (color >> 8) & 0xff;
		int b = color & 0xff;
		g.setColor(r * 3 + gr * 6 + b > 1280 ? 0x000000 : 0xffffff);
		g.drawString(s, tx - 1, ty, anchor);
		g.drawString(s, tx + 1, ty, anchor);
		g.drawString(s, tx, ty - 1, anchor);
		g.drawString(s, tx, ty + 1, anchor);
		g.setColor(color & 0xffffff);
		g.drawString(s, tx, ty, anchor);
	}

	boolean isFocusable() {
		return type == BUTTON || type == FORM;
	}

	private UBaseUI getFocused() {
		if (children == null) {
			return null;
		}
		int tab = 0;
		for (int i = 0; i < children.length; i++) {
			if (children[i].isFocusable()) {
				if (tab == selectedTab) {
					return children[i];
				}
				tab++;
			}
		}
		return null;
	}

	private void moveFocus(int step) {
		if (tabIndex <= 0) {
			return;
		}
		int next = selectedTab + step;
		if (next < 0) {
			next = tabIndex - 1;
		} else if (next >= tabIndex) {
			next = 0;
		}
		selectedTab = (byte) next;
	}
}
