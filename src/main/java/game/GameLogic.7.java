package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {

	boolean Dead;
	Gun gun;
	int hitHeadNum;
	int killerNum_sum;
	int boss_count;
	public byte talk_type;
	int gun_isGet[];
	boolean LOAD_FAST;
	boolean LOAD_FASTNO;
	byte stage_select_num[];
	GameLogicAttachment gla;
	UBaseUI uBaseUI[];

	int shop_count[];

	// --------------------------------------------
	// Game_item
	// --------------------------------------------

	public byte items_open[];

	public Image item_image[];
	public Image mini_image[];
	int ui_length;
	public Man temp_npc[];
	Man _npc[][];

	public int finger_s[];

	/**
	 * Per-frame logic for the item and shop screens (ui_length 2) and the stage map (ui_length 1).
	 * It covers upgrade bars, prices, the guide pointer and stage entry.
	 */
	private void gameItem() {
		temp_npc[4].upData();
		if (ui_length == 2) {
			switch (items_open[items_select]) {
			case 0:
				// The bar blinks while state_count[5] climbs to its limit in state_count[15]. Even
				// counts draw it, odd counts blank it, and at the limit it stays drawn.
				if (state_count[5] < state_count[15])
					state_count[5]++;
				if (state_count[5] % 2 == 0
						|| state_count[5] == state_count[15]) {
					for (int i = 0; i < 5; i++) {
						// Each cell holds two levels. With item_level[1] = 5, labels 7 and 8 get
						// the full image and label 9 gets the half image item_image[20].
						if (i <= item_level[1] / 2 - 1)
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(
									item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
					if (item_level[1] % 2 != 0) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (item_level[1] / 2 + 7))
								.setBGImage(item_image[20]);
					}
				} else if (state_count[5] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (i + 7)).setBGImage(null);
					}
				}

				if (state_count[4] < state_count[14])
					state_count[4]++;
				if (state_count[4] % 2 == 0
						|| state_count[4] == state_count[14]) {
					for (int i = 0; i < item_level[2]; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(item_image[12]);
					}
				} else if (state_count[4] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(null);
					}
				}
				break;
			case 1:
				if (state_count[5] < state_count[15])
					state_count[5]++;
				if (state_count[5] % 2 == 0
						|| state_count[5] == state_count[15]) {
					for (int i = 0; i < 5; i++) {
						if (i <= item_level[6] / 2 - 1)
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(
									item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
					if (item_level[6] % 2 != 0) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (item_level[6] / 2 + 7)).setBGImage(
								item_image[20]);
					}
				} else if (state_count[5] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (i + 7)).setBGImage(null);
					}
				}

				if (state_count[4] < state_count[14])
					state_count[4]++;
				if (state_count[4] % 2 == 0
						|| state_count[4] == state_count[14]) {
					for (int i = 0; i < 5; i++) {
						if (i <= item_level[7] - 1)
							uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
									.setBGImage(item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
									.setBGImage(null);
						}
					}
				} else if (state_count[4] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(null);
					}
				}
				break;
			case 2:
				if (gun_isGet[2] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[11] / 2 - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
						if (item_level[11] % 2 != 0) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (item_level[11] / 2 + 7))
									.setBGImage(item_image[20]);
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (item_level[11] / 2 + 7))
									.setBGImage(null);
						}
					}

					if (state_count[4] < state_count[14])
						state_count[4]++;
					if (state_count[4] % 2 == 0
							|| state_count[4] == state_count[14]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[12] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(null);
							}
						}
					} else if (state_count[4] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 12)).setBGImage(null);
						}
					}
				}
				break;
			case 3:
				if (gun_isGet[3] >= 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 7))
								.setBGImage(item_image[12]);
					}

					if (state_count[4] < state_count[14])
						state_count[4]++;
					if (state_count[4] % 2 == 0
							|| state_count[4] == state_count[14]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[3] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(null);
							}
						}
					} else if (state_count[4] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 12)).setBGImage(null);
						}
					}
				}
				break;
			case 4:
				if (gun_isGet[4] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[8] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
				}
				break;
			case 5:
				if (gun_isGet[4] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[9] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
				}
				break;
			}
			// The index only selects which of nine refreshes runs, and each writes its own slots.
			// Pairs 8/9, 6/7 and 10/11 share one price. shop_price_2 is indexed by the current
			// level, so each row needs an entry for every reachable level.
			for (int i = 0; i < shop_price[1].length; i++) {
				switch (i) {
				case 0:
					shop_price[1][8] = shop_price_2[8][item_level[8]];
					shop_price[1][9] = shop_price_2[8][item_level[8]];
					break;
				case 1:
					shop_price[1][0] = shop_price_2[0][item_level[1]];
					break;
				case 2:
					shop_price[1][1] = shop_price_2[1][item_level[2]];
					break;
				case 3:
					shop_price[1][4] = shop_price_2[4][item_level[11]];
					break;
				case 4:
					shop_price[1][5] = shop_price_2[5][item_level[12]];
					break;
				case 5:
					shop_price[1][2] = shop_price_2[2][item_level[6]];
					break;
				case 6:
					shop_price[1][3] = shop_price_2[3][item_level[7]];
					break;
				case 7:
					shop_price[1][6] = shop_price_2[6][item_level[3]];
					shop_price[1][7] = shop_price_2[6][item_level[3]];
					break;
				case 8:
					shop_price[1][10] = shop_price_2[10][item_level[9]];
					shop_price[1][11] = shop_price_2[10][item_level[9]];
					break;
				}
			}
			// The update runs before the isAnimEnd test, so the last frame is processed before the
			// effect is switched off.
			if (temp_npc[1].isActivity) {
				temp_npc[1].upData();
			}
			temp_npc[2].upData();
			temp_npc[3].upData();
			if (temp_npc[1].isActivity && temp_npc[1].isAnimEnd) {
				temp_npc[1].isActivity = false;
			}

			if (stage_select_num[1] == 0 && stage_rms[7] == 1
					&& stage_rms[8] != 1 && shop_count[0] == 0) {
				if (shop_count[1] == 2) {
					// ui_length is raised before uBaseUI[ui_length - 1] is read, so the alert
					// image goes onto the third panel, not the shop panel.
					ui_length = 3;
					shop_count[1] = 4; // 警报信息
					uBaseUI[ui_length - 1].getUIFromTitle("label15")
							.setBGImage(createImage("/frame/word/alert/02.png"));
				} else if (shop_count[1] == 5) {
					// finger_s[0] turns the pointer on, finger_s[1] and finger_s[2] place it at a
					// control, and finger_s[3] picks one of two variants.
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label1").x;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label1").y;
					finger_s[3] = 0;
				} else if (shop_count[1] == 6) {
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label22").x + 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label22").y;
					finger_s[3] = 1;
				}
			} else if (stage_select_num[1] == 0 && stage_rms[7] == 1
					&& stage_rms[8] != 1 && shop_count[0] == 1) {
				if (shop_count[1] == 6) {
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label22").x + 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label22").y;
					finger_s[3] = 1;
				}
			}
		} else if (ui_length == 1) {
			// 当前选中的场景
			if (stage_select_num[2] == uBaseUI[ui_length - 1].selectedTab) {
				uBaseUI[ui_length - 1].getUIFromTitle("label29").setBGImage(mini_image[5]);
			} else {
				uBaseUI[ui_length - 1].getUIFromTitle("label29").setBGImage(null);
			}
			if (temp_npc[0].isActivity) {
				temp_npc[0].upData();
			}
			// -----------------------------------------
			// 指示手指
			if (stage_select_num[1] == 0) {
				if (stage_rms[7] == 1 && stage_rms[8] != 1 && shop_count[0] == 0) {
					if (shop_count[1] == 0) {
						shop_count[1] = 1;
					} else if (shop_count[1] == 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label27").x
								+ 30;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label27").y;
						finger_s[3] = 1;
					}
					// While this guide step is active, the return skips both the pointer logic
					// below and the stage entry check, so no stage can be entered from here.
					return;
				} else if (uBaseUI[ui_length - 1].selectedTab != 21
						&& stage_rms[uBaseUI[ui_length - 1].selectedTab] != 1) {
					if (stage_rms[uBaseUI[ui_length - 1].selectedTab] == 1) {
						finger_s[0] = 0;
						finger_s[3] = 0;
					} else {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label29").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label29").y;
						finger_s[3] = 0;
					}
				} else {
					// Points at the first of stages 7, 8 and 9 whose stage_rms entry is not 1.
					// When all three are 1, the pointer is hidden.
					if (stage_rms[7] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button7").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button7").y;
						finger_s[3] = 0;
					} else if (stage_rms[8] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button8").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button8").y;
						finger_s[3] = 0;
					} else if (stage_rms[9] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button9").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button9").y;
						finger_s[3] = 0;
					} else {
						finger_s[0] = 0;
						finger_s[3] = 0;
					}

				}
			} else {
				if (Dead) {
					finger_s[0] = 1; // 指示 返回
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label27").x
							+ 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label27").y;
					finger_s[3] = 1;
				} else {
					finger_s[0] = 0;
				}
			}
			// -----------------------------------------
			// 进入场景
			if (temp_npc[0].isActivity && temp_npc[0].isAnimEnd) {
				if (uBaseUI[ui_length - 1].selectedTab == stage_select_num[2]) {
					temp_npc[0].isActivity = false;
					bulletM4A1 = 999;
					bulletShotgun = 999;

					if (uBaseUI[ui_length - 1].selectedTab == stage_select_num[2]) {
						// Each scene owns 21 rows of map_25, one per tab, so row = scene * 21 +
						// tab (scene 2, tab 3 gives row 45). Column 3 is the mission_array index
						// and column 11 the level, so a row needs at least 12 values.
						int[] intTemp = new int[map_25[stage_select_num[1] * 21
								+ stage_select_num[2]].length];
						for (int i = 0; i < intTemp.length; i++) {
							intTemp[i] = map_25[stage_select_num[1] * 21
									+ stage_select_num[2]][i];
						}

						gameLevel = map_25[stage_select_num[1] * 21
								+ stage_select_num[2]][11]; // 设置关卡等级
						// 设置地图
						gameMode = mission_array[intTemp[3]].gameMode;
						missionKind = mission_array[intTemp[3]].missionKind;

						groundColourIndex = mission_array[intTemp[3]].groundID;
						// groundIndex is 1 only for ground ID 1. Every other ground maps to 0.
						groundIndex = (byte) (mission_array[intTemp[3]].groundID == 1 ? 1
								: 0);
						mapIndex = mission_array[intTemp[3]].mapID;
						missionID = (byte) mission_array[intTemp[3]].MainID;
						gla.setStateCount(0, 0, 15);
						// Player and mission are saved before the UI is released and the state
						// changes.
						savePlayer();
						saveMission();
						// LOAD_FASTNO suppresses fast loading for one entry only and is cleared
						// here. Otherwise fast loading is switched on.
						if (LOAD_FASTNO) {
							LOAD_FAST = false;
							LOAD_FASTNO = false;
						} else {
							LOAD_FAST = true;
						}
						playerState = 0;
						realseUI();
						// Every entry that is not a new match calls changeState(19). A matching
						// entry at or beyond talk_type calls changeState(100) and breaks, so 100
						// is the final state. Entries below talk_type count as already shown. An
						// empty new_talk_type makes no state change.
						for (int i = 0; i < new_talk_type.length; i++) {
							if (stage_select_num[1] == new_talk_type[i][0]
									&& stage_select_num[2] == new_talk_type[i][1]
									&& new_talk_type[i][2] == 0) {
								if (talk_type <= i) {
									changeState(100);
									break;
								}
							}
							changeState(19);

						}
					}
				}
			}
		}
	}

	public int item_change_pos_x;
	public int item_change_pos_y;
	int ss[];
	int items_select;

	private void itemInfo() {

	}

	/**
	 * As count falls from 5 to 0, the position moves from (pos_x1, pos_y1) to (pos_x2, pos_y2).
	 * With x1 = 0 and x2 = 90: 5 gives 0, 4 gives 30, 3 gives 60 and 0 to 2 give 90. Any other
	 * count yields (0, 0).
	 */
	private void itemChange(Image item_change, int pos_x1, int pos_y1,
			int pos_x2, int pos_y2, int count) {

		int pos_x = 0, pos_y = 0;
		switch (count) {
		case 0:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 1:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 2:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 3: {
			pos_x = pos_x1 + (pos_x2 - pos_x1) * 2 / 3;
			pos_y = pos_y1 + (pos_y2 - pos_y1) * 2 / 3;
		}
			break;
		case 4: {
			pos_x = pos_x1 + (pos_x2 - pos_x1) / 3;
			pos_y = pos_y1 + (pos_y2 - pos_y1) / 3;
		}
			break;
		case 5: {
			pos_x = pos_x1;
			pos_y = pos_y1;
		}
			break;
		}
		item_change_pos_x=pos_x;
		item_change_pos_y=pos_y;
	}

	// --------------------------------------------
	// Game_stat
	// --------------------------------------------
	int ui_relation_size;

	private void gameStatInit() {

		// Gun and NPC references are dropped so the stats screen does not keep level objects
		// alive.
		if (gun != null) {
			gun = null;
		}

		for (int i = 0; i < _npc.length; i++) {
			if (_npc[i] != null) {
				for (int j = 0; j < _npc[i].length; j++) {
					_npc[i][j] = null;
				}
			}
		}

		String ss[] = { "/uidata/tongji.uid",
				"/uidata/querentanchu1.uid", };
		loadUIRelation(ss, new int[][] { { 0, -1 }, { 2, -1 } }, 1, null);
		ui_relation_size = 0;

		// ----------------------------------------
		int s1 = 0;
		// Guarded so that a run with no kills shows 0% instead of dividing by zero. Integer math
		// gives 3 headshots of 12 kills = 25.
		if (killerNum_sum != 0) {
			s1 = hitHeadNum * 100 / killerNum_sum;
		}

		int temp_11[] = { 9, 25, 25, 25, 25, 16, 17, 23, 15, 21, 13, 19, 14,
				22 };
		int s2 = 0;
		// Exploration counts stage_rms entries other than -1 against the scene's total in temp_11.
		// For example, 8 found in scene 5 (total 16) gives 50, and the result is capped at 100.
		for (int i = 0; i < stage_rms.length; i++) {
			if (stage_rms[i] != -1) {
				s2++;
			}
		}
		s2 = s2 * 100 / temp_11[stage_select_num[1]];
		if (s2 >= 100) {
			s2 = 100;
		}

		// ----------------------------------------
		uBaseUI[ui_length - 1].getUIFromTitle("label14").setContent("" + killerNum_sum);
		uBaseUI[ui_length - 1].getUIFromTitle("label15").setContent(s1 + "%");
		uBaseUI[ui_length - 1].getUIFromTitle("label16").setContent(s2 + "%");
		uBaseUI[ui_length - 1].getUIFromTitle("label17").setContent("" + stage_prize[stage_select_num[1]]);

		// The prize is added on every call, so this init must run once per win. The saves below
		// persist the new money.
		money += stage_prize[stage_select_num[1]];

		// The flag at rms_array[scene + 80] grants the 100% bonus only once per scene. Scenes 0 to
		// 4 pay 1000, 5 to 8 pay 1500 and later ones 2000.
		if (s2 >= 100 && rms_array[stage_select_num[1] + 80] == 0) {
			rms_array[stage_select_num[1] + 80] = 1;
			// Switches to the second loaded panel so the bonus text lands in its textbox.
			ui_length = 2;
			if (stage_select_num[1] < 5) {
				money += 1000;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱1000");
			} else if (stage_select_num[1] < 9) {
				money += 1500;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱1500");
			} else {
				money += 2000;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱2000");
			}
		}

		changeState(72);
		boss_count = 0;
		savePlayer();
		saveMission();
		gameWinSave();
	}

	private void gameStatRun() {
		// Refreshes the figures only while the stats panel is the sole UI, not while the bonus
		// popup is shown.
		if (ui_length == 1) {
			// 命中率
			int s1 = 0;
			if (killerNum_sum != 0) {
				s1 = hitHeadNum * 100 / killerNum_sum;
			}
			// ----------------------------------------
			int temp_11[] = { 9, 25, 25, 25, 25, 16, 17, 22, 15, 21, 13, 19,
					14, 22 };
			int s2 = 0;
			for (int i = 0; i < stage_rms.length; i++) {
				if (stage_rms[i] != -1) {
					s2++;
				}
			}
			s2 = s2 * 100 / temp_11[stage_select_num[1]];
			if (s2 > 100) {
				s2 = 100;
			}
			int s3 = 0;
			for (int i = 0; i < stage_select.length - 1; i++) {
				if (stage_select[i] == 2) {
					s3++;
				}
			}
			// ----------------------------------------
			uBaseUI[ui_length - 1].getUIFromTitle("label14").setContent("" + killerNum_sum);
			uBaseUI[ui_length - 1].getUIFromTitle("label15").setContent(s1 + "%");
			uBaseUI[ui_length - 1].getUIFromTitle("label16").setContent(s2 + "%");
			uBaseUI[ui_length - 1].getUIFromTitle("label17").setContent("" + stage_prize[stage_select_num[1]]);
		}
	}

	private void gameShopInit() {

	}

}
