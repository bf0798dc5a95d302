package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {
	/**
	 * 暂停恢复声音
	 */
	public static boolean isNotifyPause = false;
	/**
	 * 退出图片保存
	 */
	public static Image imageExit = null;
	/**
	 * 计算点击的次数
	 */
	int count_point;
	/**
	 * 起始点到结束点的距离
	 */
	int distance_point_x;
	int distance_point_y;
	Gun gun;
	/**
	 * 是否正在拖动枪
	 */
	boolean isGUNTOUCH;
	boolean isTiaoDao;
	/**
	 * 起始点到结束点的平均速度
	 */
	int speed_point_x;
	int speed_point_y;
	/**
	 * 当前各层UI的文件名
	 */
	String[] ui_now_name;
	/**
	 * 存储出场NPC部分
	 */
	public Man[] temp_npc;
	/**
	 * 工具类的对象
	 */
	UtilityTools tools;
	int[] shop_count;
	/**
	 * 焦点位置列表的长度
	 */
	int ui_length;
	/**
	 * 关卡的选择
	 */
	byte map_select;
	byte[] stage_select_num;
	/**
	 * 切换武器状态,没有切换为0，有切换为1
	 */
	int gun_change_state;
	public int transType;
	/**
	 * 当前点击的label编号
	 */
	int selectLabel;
	/**
	 * 暂停时保存的音量，恢复时写回volume后清零
	 */
	int Music_volume;
	/**
	 * Once index 1 reaches 3, new slashes are ignored.
	 */
	int[] tiaodao_count;
	int tiaodaoType;
	/**
	 * Counts only slashes that got a free actor.
	 */
	int tiaodaoHit;
	/**
	 * getSpeed中减速的帧间隔
	 */
	int loop;
	/**
	 * KEY_NUM中存储的就是dKey中的码值
	 */
	final int[] KEY_NUM;
	/**
	 * 含uiLabel组件的UI名字
	 */
	String[] str_ui_label;
	/**
	 * 和上一个变量一样，不过用于form内的uiLabel
	 */
	String[] str_ui_label_form;
	/**
	 * 每两个一组：form内uiLabel的编号与对应的KEY_NUM下标
	 */
	int[][] ui_label_form;
	/**
	 * 每两个一组：uiLabel的编号与对应的KEY_NUM下标
	 */
	int[][] ui_label;
	/**
	 * uiTextBox的组件在那个UI页下
	 */
	String[] str_ui_textbox;
	/**
	 * uiTextBox中对应的dkey键码值
	 */
	int[][] ui_textbox;
	/**
	 * 那套UI界面包含uiform
	 */
	String[] str_ui_form;
	/**
	 * uiForm中对应的dkey键码值
	 */
	int[][] ui_form;
	/**
	 * 模糊点击的字符串
	 */
	String[] str_ui_big;
	/**
	 * 模糊点击中uibig
	 */
	int[][] ui_big;
	/**
	 * uiscreenjump的键码值
	 */
	int[][] ui_screen_jump;
	/**
	 * 起点的位置
	 */
	int px_start;
	int py_start;
	/**
	 * 终点的位置
	 */
	int px_end;
	int py_end;
	/**
	 * 拖之前有没拖住枪的判定
	 */
	boolean gun_change_Dragged;
	/**
	 * 拖动时的触点位置
	 */
	int gun_temp_x;
	int gun_temp_y;
	/**
	 * 按钮区域的数组
	 */
	int[][] botton_pos;
	GameLogicAttachment gla;
	/**
	 * 各层UI
	 */
	UBaseUI[] uBaseUI;


	/**
	 * Unlike isNotifyP, this leaves isNotifyPause set, and it restarts the sound even when no
	 * volume was saved.
	 */
	public void isNotifyP_2(RecommendGame RC, int key) {
		if (isNotifyPause && (key == RC.rightbtn || key == RC.leftbtn)) {
			if (Music_volume > 0) {
				volume = Music_volume;
				Music_volume = 0;
			}
			switch (gameState) {
				case 14:
					gla.startSound(5, 1);
					break;
				case 18:
					gla.startSound(5, 1);
					break;
				case 34:
					gla.startSound(4, 1);
					break;
			}
		}
	}

	public boolean isNotifyP() {
		if (isNotifyPause) {
			// While paused this always returns true. Only a single press of key 5 or 6 unpauses.
			if (GameKey.getInstance(transType).getKeyOnce(5) || GameKey.getInstance(transType).getKeyOnce(6)) {
				// The saved volume is written back only if one was saved. The matching sound
				// restarts only in that case and only in states 14, 18 and 34.
				if (Music_volume > 0) {
					volume = Music_volume;
					Music_volume = 0;
					switch (gameState) {
						case 14:
							gla.startSound(5, 1);
							break;
						case 18:
							gla.startSound(5, 1);
							break;
						case 34:
							gla.startSound(4, 1);
							break;
					}
				}
				if (imageExit != null) {
					imageExit = null;
				}
				isNotifyPause = false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shrinks speed by scale once every loop frames: loop is 2 when speed is exactly 2, otherwise
	 * 5. The step happens when state_count + 1 reaches the next multiple of loop. For example,
	 * speed 6, scale 2, state_count 9 gives 9/5 = 1 and 10/5 = 2, so speed becomes 4. Any result
	 * of 1 or less is returned as 0.
	 */
	public int getSpeed(int speed, int state_count, int scale) {
		if (speed == 2) {
			loop = 2;
		} else {
			loop = 5;
		}
		int temp = state_count / loop;
		if (((state_count + 1) / loop) != temp) {
			speed -= scale;
		}
		if (speed <= 1) {
			speed = 0;
		}
		return speed;
	}

	protected void pointerPressed(int x, int y) {
		// Touches pass while paused. Otherwise they are ignored in the listed states, and also in
		// battle stage 1 slash mode with a single UI layer, where drag and release handle the
		// swipe.
		if ((isNotifyPause || gameState != 13 && gameState != 17 && gameState != 43 && gameState != 45
				&& gameState != 47 && gameState != 49 && gameState != 51 && gameState != 53 && gameState != 55
				&& gameState != 59 && gameState != 61 && gameState != 63 && gameState != 66 && gameState != 68
				&& gameState != 69 && gameState != 71 && gameState != 73 && gameState != 75 && gameState != 19
				&& gameState != 77 && gameState != 22 && gameState != 24 && gameState != 26 && gameState != 28
				&& gameState != 33 && gameState != 3 && gameState != 4 && gameState != 5 && gameState != 6
				&& gameState != 8 && gameState != 7) && (isNotifyPause || gameState != 20 || gameStage != 1
				|| !isTiaoDao || tiaodaoType == 1 || ui_length != 1)) {
			if (!isNotifyPause && gameState != 52 && gameState != 20 && gameState != 34 && gameState != 33
					&& gameState != 13) {
				temp_npc[4].isActivity = true;
				temp_npc[4].setAnim(20, 2);
				//左上顶点的坐标
				temp_npc[4].setPos(x - 28, y - 26);
			}
			if (gameState == 20 && gameStage == 1 && gun.state == 4 && gun.fireTime > 0) {
				return;
			}
			// uiTouch runs last, so any key code it sets is applied after the one chosen by
			// checkButton.
			checkArea(x, y);
			GameKey.getInstance(transType).setKeyCode(KEY_NUM[checkButton(x, y)]);
			uiTouch(x, y);
		}
	}

	protected void pointerReleased(int _x, int _y) {
		GameKey.getInstance(transType).clearKey();
		if (!isNotifyPause && gameState == 20 && gameStage == 1 && isTiaoDao && tiaodaoType != 1 && ui_length == 1) {
			atkTiaoDao(px_start, py_start, px_end, py_end);
			// Reset to -1 so the next pointerDragged records a fresh start point instead of
			// extending this swipe.
			px_start = -1;
			py_start = -1;
			px_end = -1;
			py_end = -1;
		} else if (gameState == 20 && gameStage == 1) {
			if (temp_npc[43].Actor_Index != 17) {
				isGUNTOUCH = false;
			}
			//如果离开点的位置和枪的位置一致就false
			if (isGUNTOUCH && gun.posX == _x) {
				isGUNTOUCH = false;
			}
		}
	}

	protected void pointerDragged(int _x, int _y) {
		if (isNotifyPause) {
			return;
		}
		if (!isNotifyPause && gameState == 20 && gameStage == 1 && isTiaoDao && tiaodaoType != 1
				&& ui_length == 1) {
			// The first drag event of a swipe sets the start. Later events overwrite the end, so
			// the end is the last dragged position.
			if (px_start == -1) {
				px_start = _x;
				py_start = _y;
			} else {
				px_end = _x;
				py_end = _y;
			}
		} else if (gameState == 20 && gameStage == 1
				&& (gun_change_state == 0
				|| checkPointInRange(_x, _y, botton_pos[12]) == -1)
				&& checkPointInRange(_x, _y, botton_pos[10]) == -1
				&& checkPointInRange(_x, _y, botton_pos[11]) == -1
				&& checkPointInRange(_x, _y, botton_pos[14]) == -1
				&& checkPointInRange(_x, _y, botton_pos[15]) == -1) {
			// The gun animation starts only while gun_change_Dragged is false, and is not
			// restarted on every drag event.
			if (!gun_change_Dragged) {
				temp_npc[43].setAnim(17, 2);
				gun_change_Dragged = true;
			}
			isGUNTOUCH = true;
			gun_temp_x = _x;
			gun_temp_y = _y;
			int x1 = gun.posX;
			int y1 = gun.posY;
			if (gun.state != 1) {
				// 触点在枪附近±15范围内时触发射击键
				if (_x - x1 > -15 && _x - x1 < 15 && _y - y1 > -15 && _y - y1 < 15) {
					GameKey.getInstance(transType).setKeyCode(53);
				}
			}
		}
	}

	/**
	 * playerState is reset even when the swipe is ignored. Both deltas under 20 px count as a tap,
	 * not a slash.
	 */
	private void atkTiaoDao(int x, int y, int _x, int _y) {
		playerState = 0;
		if (UtilityTools.chaJueDui(x, _x) < 20 && UtilityTools.chaJueDui(y, _y) < 20) {
			return;
		}
		int temp_x;
		int type = 0;

		// 斜率（放大100倍）
		if (UtilityTools.chaJueDui(x, _x) == 0) {
			// A vertical swipe has dx = 0, so dividing by dx + 1 gives a large slope instead of a
			// division by zero.
			temp_x = UtilityTools.chaJueDui(y, _y) * 100 / (UtilityTools.chaJueDui(x, _x) + 1);
		} else {
			temp_x = UtilityTools.chaJueDui(y, _y) * 100 / UtilityTools.chaJueDui(x, _x);
		}
		// Slope is dy * 100 / dx. For example, dx 100 and dy 50 gives 50, which is type 1. dx 50
		// and dy 100 gives 200, which is type 3. Slopes in between give type 2 when x and y move
		// the same way, otherwise type 0.
		if (temp_x <= 58) {
			type = 1;
		} else if (temp_x >= 173) {
			type = 3;
		} else if ((x > _x && y > _y) || (x < _x && y < _y)) {
			type = 2;
		} else {
			type = 0;
		}

		if (tiaodao_count[1] == 3) {
			return;
		}
		// Slashes use the first inactive actor among temp_npc[70..72]. If all three are busy, the
		// slash is dropped, and it is neither counted nor played.
		for (int i = 0; i < 3; i++) {
			if (!temp_npc[70 + i].isActivity) {
				temp_npc[70 + i].isActivity = true;
				temp_npc[70 + i].setAnim(type, 2);
				tiaodaoHit++;

				tools.playMusic(7, volume, 1);
				return;
			}
		}
	}

	/**
	 * 探测是否在范围之内
	 *
	 * @param _px
	 * @param _py
	 * @param _range
	 * @return 在范围内为0，否则为-1
	 */
	private int checkPointInRange(int _px, int _py, int[] _range) {
		// _range is {x, y, w, h} and both edges count as inside. With {10, 20, 30, 40}, x = 40 is
		// a hit and x = 41 is not.
		if (_px < _range[0] || _py < _range[1] || _px > _range[0] + _range[2] || _py > _range[1] + _range[3]) {
			return -1;
		}
		return 0;
	}

	/**
	 * 触屏判断是否为移动
	 *
	 * @param _x
	 * @param _y
	 */
	private void pointUpdata(int _x, int _y) {
		// Zero taps would divide by zero, so nothing is updated.
		if (count_point == 0) {
			return;
		}
		px_end = _x;
		py_end = _y;
		distance_point_x = px_end - px_start;
		distance_point_y = py_end - py_start;
		// Integer division truncates before abs. For example, a distance of -25 over 4 taps gives
		// -6, so the speed is 6.
		speed_point_x = Math.abs(distance_point_x / count_point);
		speed_point_y = Math.abs(distance_point_y / count_point);
	}

	private void pointUiDrag() {
		if (ui_length < 1) {
			return;
		}
		if (uBaseUI[ui_length - 1] == null) {
			return;
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("button" + 0) == null) {
			return;
		}
	}

	/**
	 * 检测是否为获得得按键值
	 *
	 * @param _px
	 * @param _py
	 * @return 点中的组件信息，没有点中为null
	 */
	private int[] pointUi(int _px, int _py) {
		// Only the top layer uBaseUI[ui_length - 1] is tested. Buttons come first: top-level ones,
		// else those in form 0 or form 1 depending on selectedTab. Results are {0, button, -1 / 0
		// / 1} for buttons, {1, KEY_NUM index, label number} for labels, {2, KEY_NUM index} for
		// text boxes and {3, KEY_NUM index} for forms.
		if (uBaseUI == null) {
			return null;
		}
		if (ui_length < 1) {
			return null;
		}
		if (uBaseUI[ui_length - 1] == null) {
			return null;
		}
		int _index = -1;
		if (uBaseUI[ui_length - 1].getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].tabIndex; i++) {
				// Missing button numbers below tabIndex are skipped, and the first button hit
				// wins.
				if (uBaseUI[ui_length - 1].getUIFromTitle("button" + i) == null) {
					continue;
				}
				_index = checkPointInRange(_px, _py,
						new int[]{uBaseUI[ui_length - 1].getUIFromTitle("button" + i).x,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).y,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).width,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					is[2] = -1;
					return is;
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 0) != null
				&& uBaseUI[ui_length - 1].selectedTab == 0
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).tabIndex; i++) {
				_index = checkPointInRange(_px, _py, new int[]{
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).x,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).y,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).width,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					return is;
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 1) != null
				&& uBaseUI[ui_length - 1].selectedTab == 1
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).tabIndex; i++) {
				_index = checkPointInRange(_px, _py, new int[]{
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).x,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).y,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).width,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					is[2] = 1;
					return is;
				}
			}
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("label" + 0) != null
				|| uBaseUI[ui_length - 1].getUIFromTitle("label" + 10) != null) {
			for (int i = 0; i < str_ui_label.length; i++) {
				if (!(ui_now_name[ui_length - 1].equals(str_ui_label[i]))) {
					continue;
				}
				// ui_label[i] holds pairs of label number and KEY_NUM index, hence the step of 2.
				for (int j = 0; j < ui_label[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					// 模糊点击：扩大label的点击范围
					for (int k = 0; k < str_ui_big.length; k++) {
						if (ui_now_name[ui_length - 1].equals(str_ui_big[k])) {
							// A ui_big row needs flag [0] == 1 and then groups of six. [m+1] is
							// the label number and [m+2..m+5] are added to x, y, w and h. For
							// example, a label at (100, 50, 40, 20) with (-10, -10, 20, 20) gets
							// the hit box (90, 40, 60, 40). The last matching group wins.
							for (int m = 0; m < ui_big[k].length - 1; m += 6) {
								if (ui_big[k][0] == 1 && ui_big[k][m + 1] == ui_label[i][j]) {
									_x = ui_big[k][m + 2];
									_y = ui_big[k][m + 3];
									_w = ui_big[k][m + 4];
									_h = ui_big[k][m + 5];
								}
							}
						}
					}
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label[i][j + 1], ui_label[i][j]};
					}
				}
			}
		}else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 0) != null
				&& uBaseUI[ui_length - 1].selectedTab == 0
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("label" + 0) != null) {
			for (int i = 0; i < str_ui_label_form.length; i++) {
				if (!ui_now_name[ui_length - 1].equals(str_ui_label_form[i])) {
					continue;
				}
				for (int j = 0; j < ui_label_form[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label_form[i][j + 1], ui_label_form[i][j]};
					}
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 1) != null
				&& uBaseUI[ui_length - 1].selectedTab == 1
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("label" + 0) != null) {
			for (int i = 0; i < str_ui_label_form.length; i++) {
				if (!ui_now_name[ui_length - 1].equals(str_ui_label_form[i])) {
					continue;
				}
				for (int j = 0; j < ui_label_form[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label_form[i + 1][j + 1], ui_label_form[i + 1][j]};
					}
				}
			}
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("textbox0") != null) {
			for (int i = 0; i < str_ui_textbox.length; i++) {
				if (ui_now_name[ui_length - 1].equals(str_ui_textbox[i])) {
					for (int j = 0; j < ui_textbox[i].length; j += 2) {
						_index = checkPointInRange(_px, _py, new int[]{
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).x,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).y,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).width,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).height});
					}
					if (_index != -1) {
						return new int[]{2, ui_textbox[i][1]};
					}
				}
			}
		}
		for (int i = 0; i < str_ui_form.length; i++) {
			if (ui_now_name[ui_length - 1].equals(str_ui_form[i])) {
				for (int j = 0; j < ui_form[i].length; j++) {
					_index = checkPointInRange(_px, _py,
							new int[]{0, 0, 640, 360});
				}
				if (_index != -1) {
					return new int[]{3, ui_form[i][1]};
				}
			}
		}
		return null;
	}

	/**
	 * 触屏按枪
	 *
	 * @param x
	 * @param y
	 */
	void gunTouch(int x, int y) {
		int x1 = gun.posX;
		int y1 = gun.posY;
		int offsetX = x - x1;
		int offsetY = y - y1;
		// 设置枪的移动速度
		gun.speedX = (x - x1);
		gun.speedY = (y - y1);
		isGUNTOUCH = false;
		gun.MoveUseSpeed();
	}

	void uiTouch(int x, int y) {
		int[] _arr = pointUi(x, y);
		if (_arr != null) {
			if (_arr[0] == 0) {
				if (_arr[2] == -1) {
					// Tapping the already-selected button acts as confirm via KEY_NUM[5], except
					// on the stage map.
					if (_arr[1] == uBaseUI[ui_length - 1].selectedTab) {
						if (!ui_now_name[ui_length - 1].equals("/uidata/xiaoguan.uid")) {
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							if (ui_now_name[ui_length - 1].equals("/uidata/zhuangbei0.uid")) {
								itemInfo();
							}
						}
					} else {
						if (ui_now_name[ui_length - 1].equals("/uidata/mapa.uid")) {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							uimodify(ui_now_name[ui_length - 1]);
						} else if (ui_now_name[ui_length - 1].equals("/uidata/xiaoguan.uid")) {
							// When these flags match, taps on the stage map change nothing.
							if (stage_select_num[1] == 0 && stage_rms[7] == 1
									&& stage_rms[8] != 1 && shop_count[0] == 0) {
							} else {
								byte column = (byte) (_arr[1] % 7);
								byte row = (byte) (_arr[1] / 7);
								byte selectedColumn = (byte) (uBaseUI[ui_length - 1].selectedTab % 7);
								byte selectedRow = (byte) (uBaseUI[ui_length - 1].selectedTab / 7);
								// Only stages whose stage_rms entry is 0 or more can be selected.
								// The button number doubles as the stage index.
								if (stage_rms[_arr[1]] >= 0) {
									map_select = (byte) _arr[1];
									uBaseUI[ui_length - 1].selectedTab = (byte) (_arr[1]);
									stage_select_num[2] = (byte) uBaseUI[ui_length - 1].selectedTab;
								}
							}
						} else if (ui_now_name[ui_length - 1].equals("/uidata/zhuangbei0.uid")) {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							itemInfo();
							uimodify(ui_now_name[ui_length - 1]);
						} else {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							uimodify(ui_now_name[ui_length - 1]);
						}
					}
				} else {
					if (_arr[2] == 0) {
					} else {
						int formIndex = _arr[2];
					}
				}
			} else if (_arr[0] == 1) {
				// In state 34 every label maps to KEY_NUM[0].
				if (gameState == 34) {
					_arr[1] = 0;
				}
				selectLabel = _arr[2];
				if (ui_now_name[ui_length - 1].equals("/uidata/zhandou.uid") && gun_change_state == 0) {
					//按键不可见后不能按！
					if (selectLabel>=6&&selectLabel<=9) {
						return;
					}
				}
					GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			} else if (_arr[0] == 2) {
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			} else if (_arr[0] == 3) {
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			}
		}
	}

	void screenJump(int _px, int _py) {
		// Row layout is [0] gameState, [1] raw key code (not a KEY_NUM index), [2..5] {x, y, w,
		// h}, [6] required ui_length and [7] required gameStage. In state 20 the stage is checked
		// instead of [0]. Every matching row sets its key, in row order.
		for (int i = 0; i < ui_screen_jump.length; i++) {
			if (checkPointInRange(_px, _py,
					new int[]{ui_screen_jump[i][2], ui_screen_jump[i][3],
							ui_screen_jump[i][4], ui_screen_jump[i][5]}) != -1) {
				if (gameState == 20) {
					if ((gameStage == ui_screen_jump[i][7]) && (ui_length == ui_screen_jump[i][6])) {
						GameKey.getInstance(transType).setKeyCode(ui_screen_jump[i][1]);
					}
				} else {
					if ((gameState == ui_screen_jump[i][0])
							&& (ui_length == ui_screen_jump[i][6])) {
						GameKey.getInstance(transType).setKeyCode(ui_screen_jump[i][1]);
					}
				}
			}
		}
	}
}
