package game;
import android.graphics.Rect;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2,
		UCommandListener, UData {
	public static QCSCanvas canvas;
	public static boolean isNotifyPause = false;
	public static Image imageExit = null;
	boolean Dead;

	Gun gun;
	int option_inf_pos;
	public Man[] temp_npc;
	UtilityTools tools;
	int FONTHEIGHT;
	int ui_length;
	public Image[] item_image;
	int[] gun_num;
	int items_select;
	UBaseUI[] uBaseUI;

	public void hideNotify() {
		// State 78 skips the pause overlay and muting. Sound stop and key resets below happen in
		// every state.
		if (gameState != 78) {
			if (imageExit == null) {
				imageExit = UtilityTools
						.loadImage("frame/font/Img1");
			}
			isNotifyPause = true;

			// The volume is parked in Music_volume so showNotify can restore it. A volume already
			// at 0 leaves Music_volume untouched.
			if (volume > 0) {
				Music_volume = volume;
				volume = 0;
			}
		}
		UtilityTools.soundStop(UtilityTools.sound);
		// Clears the key state so a key held when the app lost focus does not act on resume.
		GameKey.getInstance(transType).keyDelayInit();
		GameKey.getInstance(transType).keyPInit();
	}

	public void showNotify() {

		// Restores only when hideNotify parked a volume. Sound 5 is restarted only in states 14
		// and 18.
		if (Music_volume > 0) {

			volume = Music_volume;
			Music_volume = 0;
			switch (gameState) {
			case 14:
				gla.startSound(5, -1);
				break;
			case 18:
				gla.startSound(5, -1);
				break;
			}
		}
	}

	public void paintNotifyPause(Graphics g) {
		canvas.clearScreen(10983812, g);
		if (canvas.mPaint != null)
			canvas.mPaint.setAlpha(1790159789);
		if (imageExit != null) {
			g.getCanvas().drawBitmap(imageExit.getBitMap(), 0.0F, 0.0F, canvas.mPaint);
			Rect rect = new Rect();
			rect.set(0, 0, 640, 360);
			if (canvas.mPaint != null)
				g.getCanvas().drawRect(rect, canvas.mPaint);
		}
		g.setColor(0xFFFFFF);
		g.drawString("Touch The Screen", 320, 180, Graphics.BOTTOM | Graphics.HCENTER);
	}

	private void manyStringDraw(String[] strTemp, int line, int x, int y,
			int len, Graphics g) {
		int tp = lineCount(strTemp[line].length(), len);
				for (byte i = 0; i < tp; i++) {
			g.drawSubstring(strTemp[line], i * len,
					strTemp[line].length() - i * len > len ? len
							: strTemp[line].length() - i * len, x, y
							+ (FONTHEIGHT + 2) * i, 0);
		}
	}

	private void manyColourStringDraw(String str1, String str2, int colour1,
			int colour2, int x, int y, int len, Graphics g) {

		int tp1 = lineCount(str1.length(), len);
				int tp2 = lineCount(str2.length(), len);
				g.setColor(colour1);
		for (byte i = 0; i < tp1; i++) {
			g.drawSubstring(str1, i * len,
					str1.length() - i * len > len ? len : str1.length() - i
							* len, x, y + (FONTHEIGHT + 2) * i, 0);
		}
		g.setColor(colour2);
		for (byte i = 0; i < tp2; i++) {
			g.drawSubstring(str2, i * len,
					str2.length() - i * len > len ? len : str2.length() - i
							* len, x, (FONTHEIGHT + 2) * i + y
							+ (FONTHEIGHT + 2) * tp1, 0);
		}
	}

	private void manyStringDraw(String[] strTemp, int line, int x, int y,
			int len, Graphics g, int y_up, int y_down) {
		int tp = lineCount(strTemp[line].length(), len);
				for (byte i = 0; i < tp; i++) {
			// Only lines that overlap [y_up, y_down] are drawn. Line pitch is FONTHEIGHT + 2.
			if ((FONTHEIGHT + 2) * i + y + FONTHEIGHT >= y_up
					&& (FONTHEIGHT + 2) * i + y <= y_down)
				g.drawSubstring(strTemp[line], i * len,
						strTemp[line].length() - i * len > len ? len
								: strTemp[line].length() - i * len, x, y
								+ (FONTHEIGHT + 2) * i, 0);
		}
	}

	private void manyColourStringDraw(String str1, String str2, int colour1,
			int colour2, int x, int y, int len, Graphics g, int y_up, int y_down) {
		int tp1 = lineCount(str1.length(), len);
				int tp2 = lineCount(str2.length(), len);
				g.setColor(colour1);
		for (byte i = 0; i < tp1; i++) {
			if ((FONTHEIGHT + 2) * i + y + FONTHEIGHT >= y_up
					&& (FONTHEIGHT + 2) * i + y <= y_down)
				g.drawSubstring(
						str1,
						i * len,
						str1.length() - i * len > len ? len
								: str1.length() - i * len, x, y
								+ (FONTHEIGHT + 2) * i, 0);
		}
		g.setColor(colour2);
		for (byte i = 0; i < tp2; i++) {
			// Lines of str2 continue below the tp1 lines of str1, so the visibility test offsets i
			// by tp1.
			if ((i + tp1) * (FONTHEIGHT + 2) + y + FONTHEIGHT >= y_up
					&& (i + tp1) * (FONTHEIGHT + 2) + y <= y_down)
				g.drawSubstring(str2, i * len,
						str2.length() - i * len > len ? len
								: str2.length() - i * len, x, (FONTHEIGHT + 2)
								* i + y + (FONTHEIGHT + 2) * tp1, 0);
		}
	}

	/**
	 * Ceiling division: l = 25 and c = 10 give 3 lines, and l = 0 gives 0. A c of 0 throws
	 * ArithmeticException.
	 */
	private int lineCount(int l, int c) {
		int v = l / c;
		if (l % c != 0)
			v++;
		return v;
	}

	private void wordSollor(String[] word, int lineIndex, int wordNum, int x,
			int y, int width, int height, int drawType, int colour1,
			int colour2, Graphics g) {
		int OFFSET_X = 0;
		int OFFSET_Y = 0;
		// The offset grows on every call, which moves the text upward. Once all lines have passed
		// the window height, it wraps to -FONTHEIGHT + 5 so the text re-enters from below.
		option_inf_pos += wordSollorSpeed;
				if (drawType == 0) {
			if (option_inf_pos >= lineCount(word[lineIndex].length(), wordNum)
					* (FONTHEIGHT + 2)
					+ height) {
				option_inf_pos = -FONTHEIGHT + 5;
			}
		} else {
			// When drawType is not 0, word[lineIndex + 1] is read too, so lineIndex + 1 must be a
			// valid index.
			if (option_inf_pos >= lineCount(word[lineIndex].length(), wordNum)
					* (FONTHEIGHT + 2)
					+ lineCount(word[lineIndex + 1].length(), wordNum)
					* (FONTHEIGHT + 2) + height) {
				option_inf_pos = -FONTHEIGHT + 5;
			}
		}
		// The clip is the band from y - height up to y. It is restored to the full 640x360 screen
		// afterwards so later drawing is not cut off.
		g.setClip(OFFSET_X + x, OFFSET_Y + y - height, width, height);
		if (drawType == 0) {
			manyStringDraw(word, lineIndex, x, OFFSET_Y + y - option_inf_pos
					- 5, wordNum, g, OFFSET_Y + y - height, OFFSET_Y + y);
		} else {
			manyColourStringDraw(word[lineIndex], word[lineIndex + 1], colour1,
					colour2, x, OFFSET_Y + y - option_inf_pos - 5, wordNum, g,
					OFFSET_Y + y - height, OFFSET_Y + y);
		}
		g.setClip(0, 0, 640, 360);
	}

	int Music_volume;
	int[] shop_count;
	int[] shop_select;

	public void upDownKey(byte _type) {
		if (gameState == 60) {
			if (_type == 0) {
				// The item cursor wraps within 0..5.
				items_select--;
				if (items_select < 0) {
					items_select = 5;
				}
			} else if (_type == 1) {
				items_select++;
				if (items_select > 5) {
					items_select = 0;
				}
			} else if (_type == 2) {
				if (stage_select_num[1] == 0 && stage_rms[7] == 1
						&& stage_rms[8] != 1 && shop_count[0] == 0)
					return;
				if (shop_count[1] == 6)
					shop_count[1] = 7;
				if (volume > 0)
					tools.playMusic(2, volume, 1);
				// ui_length chooses the screen, and uBaseUI is indexed with ui_length - 1. Type 2
				// selects the first entry and type 3 the second.
				ui_length = 1;
				gla.startSound(5, -1);
			} else if (_type == 3) {
				if (stage_select_num[1] == 0 && stage_rms[7] != 1)
					return;
				if (volume > 0)
					tools.playMusic(2, volume, 1);
				gla.startSound(30, -1);
				ui_length = 2;
				Dead = false;
				if (stage_select_num[1] == 0 && stage_rms[7] == 1
						&& stage_rms[8] != 1 && shop_count[0] == 0)
					shop_count[1] = 2;
				// The two sprites are placed relative to label5 and label6 of the screen that was
				// just selected, so ui_length must be set first.
				temp_npc[2].setAnim(3, 0);
				temp_npc[2].setPos(uBaseUI[ui_length - 1].getUIFromTitle(
						"label5").x + 30,
						uBaseUI[ui_length - 1].getUIFromTitle("label5").y);
				temp_npc[3].setAnim(4, 0);
				temp_npc[3].setPos(uBaseUI[ui_length - 1].getUIFromTitle(
						"label6").x + 40,
						uBaseUI[ui_length - 1].getUIFromTitle("label6").y);
			}
			if (ui_length == 2) {
				// items_open maps the cursor slot to an item id. That id indexes gun_isGet and
				// picks the label images.
				if (gun_isGet[items_open[items_select]] > 0) {
					if (items_open[items_select] < 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[items_open[items_select]]);
					else if (items_open[items_select] == 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[15]);
					uBaseUI[ui_length - 1].getUIFromTitle("label34").setBGImage(
							null);
				} else {
					if (items_open[items_select] == 2)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[19]);
					else if (items_open[items_select] == 3)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[17]);
					else if (items_open[items_select] == 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[18]);
					uBaseUI[ui_length - 1]
							.getUIFromTitle("label34").setBGImage(
									item_image[16]);
				}
				if (items_open[items_select] >= 4) {
					uBaseUI[ui_length - 1].getUIFromTitle("label25").setBGImage(
							item_image[7]);
					uBaseUI[ui_length - 1].getUIFromTitle("label26").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label2").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label33").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label32").setBGImage(
							item_image[11]);
					uBaseUI[ui_length - 1].getUIFromTitle("label17").setBGImage(
							item_image[13]);
				} else {
					uBaseUI[ui_length - 1].getUIFromTitle("label25").setBGImage(
							item_image[6]);
					uBaseUI[ui_length - 1].getUIFromTitle("label26").setBGImage(
							item_image[5]);
					uBaseUI[ui_length - 1].getUIFromTitle("label2").setBGImage(
							item_image[8]);
					uBaseUI[ui_length - 1].getUIFromTitle("label32").setBGImage(
							item_image[9]);
					uBaseUI[ui_length - 1].getUIFromTitle("label33").setBGImage(
							item_image[10]);
					uBaseUI[ui_length - 1].getUIFromTitle("label17").setBGImage(
							item_image[14]);
				}
			}

		} else if (gameState == 64) {
			if (uBaseUI[ui_length - 1].selectedTab == 0) {
				if (_type == 0) {
					// form0 moves its visible cursor within 0..3. When it cannot move but
					// shop_select[0] still can, shop_select[2] shifts instead. shop_select[0]
					// stays within 0..3.
					if (uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab > 0
							&& shop_select[0] > 0) {
						uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab--;
						shop_select[0]--;
					} else if (shop_select[0] > 0) {
						shop_select[2]--;
						shop_select[0]--;
					}
				} else if (_type == 1) {
					if (uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab < 3
							&& shop_select[0] < 3) {
						uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab++;
						shop_select[0]++;
					} else if (shop_select[0] < 3) {
						shop_select[2]++;
						shop_select[0]++;
					}
				}
			} else if (uBaseUI[ui_length - 1].selectedTab == 1) {
				if (_type == 0) {
					if (uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab > 0
							&& shop_select[1] > 0) {
						uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab--;
						shop_select[1]--;
					} else if (shop_select[1] > 0) {
						shop_select[3]--;
						shop_select[1]--;
					}
				} else if (_type == 1) {
					// Same as tab 0, but the overall index shop_select[1] runs 0..9 and
					// shop_select[3] takes the shift.
					if (uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab < 3
							&& shop_select[1] < 9) {
						uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab++;
						shop_select[1]++;
					} else if (shop_select[1] < 9) {
						shop_select[3]++;
						shop_select[1]++;
					}
				}
			}
		} else if (gameState == 20) {

		}
	}

	GameLogicAttachment gla;
	public int transType;

	public int CheckMiniMap(int i) {
		// Columns 7 to 10 of the cell hold 0/1 flags; they are read as decimal
		// digits and mapped to a 4-bit index.
		int s = (int) map_25[stage_select_num[1] * 21 + i][7]
				+ (int) map_25[stage_select_num[1] * 21 + i][8] * 10
				+ (int) map_25[stage_select_num[1] * 21 + i][9] * 100
				+ (int) map_25[stage_select_num[1] * 21 + i][10] * 1000;
		// Example: flags 1,0,1,1 in columns 7 to 10 give s = 1 + 0 + 100 + 1000 = 1101, which maps
		// to 13. Any flag other than 0 or 1 produces a sum with no case, and the result stays 0.
		// Each stage spans 21 rows of map_25.
		int s1 = 0;
		switch (s) {
		case 0:
			s1 = 0;
			break;
		case 1:
			s1 = 1;
			break;
		case 10:
			s1 = 2;
			break;
		case 11:
			s1 = 3;
			break;
		case 100:
			s1 = 4;
			break;
		case 101:
			s1 = 5;
			break;
		case 110:
			s1 = 6;
			break;
		case 111:
			s1 = 7;
			break;
		case 1000:
			s1 = 8;
			break;
		case 1001:
			s1 = 9;
			break;
		case 1010:
			s1 = 10;
			break;
		case 1011:
			s1 = 11;
			break;
		case 1100:
			s1 = 12;
			break;
		case 1101:
			s1 = 13;
			break;
		case 1110:
			s1 = 14;
			break;
		case 1111:
			s1 = 15;
			break;
		}
		return s1;
	}

	int[] gun_part;
	int[] gun_isGet;
	public byte[] items_open;

	public void CheckBulletNum(int type) {
		switch (type) {
		case 0: {
			// Starts from a blank state (parts at 0, gun levels at -1) so that the +=
			// accumulations below do not stack on earlier calls.
			for (int i = 0; i < gun_part.length; i++)
				gun_part[i] = 0;
			for (int i = 0; i < gun_num.length; i++)
				gun_num[i] = -1;
			for (int i = 0; i < item_sum.length; i++) {
				switch (i) {
				case 0:
					if (item_sum[0] > 0) {
						gun_num[0] = item_level[0];
						gun_part[0] += item_level[1] - 1;

						gun_part[1] += item_level[2];
					}
					break;
				case 3:
					if (item_sum[3] > 0) {
						gun_num[3]++;
					}
					break;
				case 5:
					if (item_sum[5] > 0) {
						gun_num[1] = item_level[5];
						gun_part[2] += item_level[6] - 1;
						gun_part[3] += item_level[7];
					}
					break;
				case 8:
					if (item_sum[8] > 0) {
						gun_part[8] += item_level[8];
					}
					break;
				case 10:
					if (item_sum[10] > 0) {
						gun_num[2] = item_level[10];
						gun_part[4] += item_level[11] - 1;
						gun_part[5] += item_level[12];

					}
					break;
				}
			}
			// Loaded rounds are capped at the magazine size: 30 for the M4A1, 8 for the shotgun
			// and 6 for the handgun. A smaller reserve is loaded whole.
			if (bulletM4A1 >= 30)
				bulletM4A1_use = 30;
			else
				bulletM4A1_use = bulletM4A1;
			if (bulletShotgun >= 8)
				bulletShotgun_use = 8;
			else
				bulletShotgun_use = bulletShotgun;
			if (bulletHandgun >= 6)
				bulletHandgun_use = 6;
			else
				bulletHandgun_use = bulletHandgun;

		}
			break;
		case 1:
			if (bulletM4A1 >= 30)
				bulletM4A1_use = 30;
			else
				bulletM4A1_use = bulletM4A1;
			if (bulletShotgun >= 8)
				bulletShotgun_use = 8;
			else
				bulletShotgun_use = bulletShotgun;
			if (bulletHandgun >= 6)
				bulletHandgun_use = 6;
			else
				bulletHandgun_use = bulletHandgun;
			break;
		case 2:
			// Copies the live gun's round count back by gun.state: 0 is the M4A1, 1 is the
			// shotgun, and 3 or 6 is the handgun. Any other state leaves every count unchanged.
			if (gun.state == 0)
				bulletM4A1_use = gun.bullet;
			else if (gun.state == 1)
				bulletShotgun_use = gun.bullet;
			else if (gun.state == 3 || gun.state == 6)
				bulletHandgun_use = gun.bullet;
			break;
		}

		// The reserves are reset to 999 only after the loaded counts above have been clipped, so
		// the clipping uses the previous reserve values. Example: bulletM4A1 = 12 gives
		// bulletM4A1_use = 12, and then bullet_num[3] = 999 - 12 = 987.
		bulletHandgun = 999;
		bulletM4A1 = 999;
		bulletShotgun = 999;
		bullet_num[0] = bulletHandgun_use;
		bullet_num[1] = bulletHandgun;
		bullet_num[2] = bulletM4A1_use;
		bullet_num[3] = bulletM4A1 - bulletM4A1_use;
		bullet_num[4] = bulletShotgun_use;
		bullet_num[5] = bulletShotgun - bulletShotgun_use;
	}

	byte[] stage_select_num;
	int[] bullet_num;

}
