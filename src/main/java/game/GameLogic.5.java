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
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1,
		GameInfo2, UCommandListener, UData {
	public static QCSCanvas canvas;
	public static boolean isNotifyPause = false;

	public String RECORD_NAME_FOREVER;
	public String RECORD_NAME_MISSION;
	public String RECORD_NAME_PLAYER;

	boolean TALK_IN_MAP;
	boolean isSollorTip;
	int killerNum_sum;
	String[] ui_now_name;
	int[] shop_count;
	int[] new_teach_count;
	int ui_length;
	int talk_ord;
	public byte talk_type;
	byte[] stage_select_num;
	int[] wordX;
	public byte[] product_Ad;
	int key_keep;
	byte key_move;
	int key_type;
	int key_type_last;
	public int transType;

	int ss[];

	int letterPaintStart;
	int letterChoice;

	int tiaodaoTeach1;// 跳到地图时的教学

	int timerState;
	GameLogicAttachment gla;
	UBaseUI[] uBaseUI;

	/**
	 * Bubble sort over item_take, stable for equal item_ord. Non-negative ids end up first in
	 * ascending item_ord order, then the -1 slots, then the -2 slots. For example {-1, 3, -2, 1}
	 * with item_ord[3]=5 and item_ord[1]=2 becomes {1, 3, -1, -2}.
	 */
	private void itemTakeOrd() {
		for (int i = item_take.length - 2; i >= 0; i--) {
			for (int j = 0; j <= i; j++) {
				byte z = item_take[j + 1];
				if (item_take[j + 1] == -2) {
					continue;
				}
				if (item_take[j] == -1) {
					if (item_take[j + 1] >= 0) {
						item_take[j + 1] = item_take[j];
						item_take[j] = z;
					}
					continue;
				}
				if (item_take[j] == -2) {
					item_take[j + 1] = item_take[j];
					item_take[j] = z;
					continue;
				}
				if (item_take[j + 1] != -1 && item_take[j] >= 0
						&& item_take[j + 1] >= 0) {
					if (item_ord[item_take[j]] > item_ord[item_take[j + 1]]) {
						item_take[j + 1] = item_take[j];
						item_take[j] = z;
						continue;
					}
				}
			}
		}
	}

	/**
	 * Per-tick logic. While isNotifyPause is set, nothing below runs.
	 */
	private void buildCount() {
		if (uBaseUI != null && ui_length >= 1) {
			UBaseUI ui = uBaseUI[ui_length - 1];
		}
		if (isNotifyPause) {
			return;
		}
		// Outside state 20 the key state is reset every tick so no press carries into gameplay.
		if (gameState != 20) {
			key_move = -1;
			key_keep = 0;
			key_type = 1;
			key_type_last = 1;
		} else if (key_type == 1) {
			key_type_last = 1;
		}

		// state_count[8] cycles from 0 up to state_count[18] and then wraps to 0. It is frozen in
		// state 52, as is the wordX[0] scroll of 4 per tick.
		if (gameState != 52) {
			if (state_count[8] == state_count[18]) {

				state_count[8] = 0;
			} else {

				if (gameMode == 0 && gameState == 20) {

					wordX[0] = wordX[0] - 4;

				}
				state_count[8]++;

			}
		}

		promptFrameLogic();

		// While playerState is 15 in state 20, the state switch below is skipped entirely.
		// new_teach_count[1] counts up to new_teach_count[2], and playerState returns to 0 only
		// with a single UI layer on teach step 2 or 11.
		if (playerState == 15 && gameState == 20) {
			if (new_teach_count[1] < new_teach_count[2]) {
				new_teach_count[1]++;
			} else {
				if (ui_length == 1
						&& (new_teach_count[0] == 2 || new_teach_count[0] == 11))
				{
					playerState = 0;
				}
			}
		} else {
			if (isSollorTip) {
				wordX[1] -= wordSollorHSpeed;
			}
			if (40 == gameState && current_face[0] == 1
					&& current_face[1] == 1) {
				for (int j = 0; j < face_arrow_data[0].length; j++) {

				}
			}

			switch (gameState) {
			case 3:
				gameSpInitRun();
				break;
			case 4:
				gameSpRun();
				break;
			case 5:
				gameCopyrightInitRun();

				break;
			case 6:
				gameCopyrightRun();

				break;
			case 7:
				soundRunInit();
				break;
			case 8:
				soundRun();
				break;
			case 13:
				gameTitleInit();
				break;
			case 14:
				gameTitleRun();
				break;

			case 15:
				gameSaveChoiceInit();
				break;
			case 16:
				gameSaveChoice();
				break;
			case 17:
				gameMainMenuInit();
				break;
			case 18:
				gameMainMenuRun();
				break;
			case 19:
				// Exceptions are printed and swallowed so one failed tick does not stop the loop.
				try {
					gameRunInitRun();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 20:
				try {
					gameRun();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 22:
				gameWinInit();
				break;
			case 23:
				gameWinRun();
				break;
			case 24:
				gameLoseInit();
				break;
			case 25:
				gameLoseRun();
				break;
			case 33:
				gameStartAnimationInit();
				break;
			case 34:
				gameStartAnimation();
				break;
			case 39:
				gameFaceInit();
				break;
			case 40:
				gameFaceRun();
				break;
			case 41:
				gameMainFaceInit();
				break;
			case 42:
				gameMainFaceRun();
				break;
			case 43:
				gamePropInit();
				break;
			case 44:
				gamePropRun();
				break;
			case 45:
				gameSetInit();
				break;
			case 46:
				gameSetRun();
				break;
			case 47:
				gameHelpInit();
				break;
			case 48:
				gameHelpRun();
				break;
			case 49:
				gameAboutInit();
				break;
			case 50:
				gameAboutRun();
				break;
			case 51:
				gamePauseInit();
				break;
			case 52:
				gamePauseRun();
				break;
			case 53:
				gameStartWordInit();
				break;
			case 54:
				gameStartWordRun();
				break;
			case 55:
				gamePauseRightInit();
				break;
			case 56:
				gamePauseRightRun();
				break;
			case 59:
				gameItemInit();
				break;
			case 60:
				gameItem();
				break;
			case 61:
				gameMinimapInit();
				break;
			case 62:
				gameMinimap();
				break;
			case 63:
				gameShopInit();
				break;
			case 64:
				gameShopRun();
				break;
			case 65:
				gameTalkRun();
				break;
			case 66:
				gameTalkInit();
				break;
			case 67:
				gameTigerRun();
				break;
			case 68:
				gameTigerInit();
				break;
			case 69:
				gameMiniInit();
				break;
			case 70:
				gameMiniRun();
				break;
			case 71:
				gameStatInit();
				break;
			case 72:
				gameStatRun();
				break;
			case 75:
				gameIndexInit();
				break;
			case 76:
				gameIndexInit();
				break;
			case 77:
				gameSMSInit();
				break;
			case 100:
				gameNewTalkInit();
				break;
			case 101:
				gameNewTalk();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the sound on/off question as the only UI layer, then moves to state 8.
	 */
	private void soundRunInit() {
		String[] str = { "/uidata/shifou.uid" };
		int[][] ui_index = { { 0, -1 }, };
		loadUIRelation(str, ui_index, 1, null);
		ui_length = 1;
		uBaseUI[ui_length - 1].getUIFromTitle("label20").setContent("是否开启声音?");
		changeState(8);
	}

	/**
	 * Draws the current state; while isNotifyPause is set only the pause notice is drawn.
	 */
	public void buildGraphic(Graphics g) {
		if (isNotifyPause) {
			paintNotifyPause(g);
			return;
		}
		switch (gameState) {
		case 2:
			loadInitDataGraphic(g);
			break;
		case 4:
			gameSpGraphics(g);
			break;
		case 6:

			gameCopyrightGraphics(g);
			break;
		case 8:
			soundGraphics(g);
			break;
		case 14:
			gameTitleGraphics(g);
			break;
		case 16:
			gameSaveChoiceGraphics(g);
			break;
		case 18:
			gameMainMenuGraphic(g);
			break;
		case 19:
			gameRunInitGraphic(g);
			break;
		case 20:
			gameRunGraphic(g);
			break;
		case 23:
			gameWinGraphics(g);
			break;
		case 25:
			gameLoseGraphics(g);
			break;
		case 33:
			gameStartAnimationInitGraphics(g);
			break;
		case 34:
			gameStartAnimationGraphics(g);
			break;
		case 40:

			gameFaceGraphics(g);
		case 78:
			gameSMSGraphics(g);
			break;
		case 42:
			gameMainFaceGraphic(g);
			break;
		case 44:
			gamePropGraphic(g);
			break;
		case 48:
			gameHelpGraphics(g);
			break;
		case 50:
			gameAboutGraphics(g);
			break;
		case 52:
			gamePauseGraphic(g);
			break;
		case 54:
			gameStartWordGraphic(g);
			break;
		case 56:
			gamePauseRightGraphic(g);
			break;
		case 58:
			transChoiceGraphics(g);
			break;
		case 62:
			canvas.paintMiniMap_1(g);
			break;
		case 65:
			// Needs ui_length >= 1. The talk text is not drawn while this confirmation popup is
			// the top UI layer.
			if (!ui_now_name[ui_length - 1]
					.equals("/uidata/querentanchu2.uid")) {
				paintTalk_str(talk_type, talk_ord);
			}

			canvas.paintTalk_Pic1(g);
			break;
		case 67:
			canvas.paintTiger(g);
			break;
		case 70:
			canvas.paintMini(g);
			break;
		case 76:
			canvas.paintIndex(g);
			break;
		case 100:
			canvas.paintNewTalkInit(g);
			break;
		case 101:
			canvas.paintNewTalk(g);
			break;
		default:
			break;
		}
		// No prompt frame is drawn over the pause screen.
		if (gameState != 52) {
			promptFrameGraphic(g);
		}
		// Money is capped at 999999 each time a frame is painted.
		if (money > 999999) {
			money = 999999;
		}
	}

	/**
	 * Entering state 69 also resets gameStage. States 60, 13, 19 and 52 post message codes 2, 1
	 * and 0 to the activity handler and reset timerState.
	 */
	public void changeState(int nextState) {
		gameState = nextState;
		if (gameState == 69) {
			gameStage = 0;
		}
		if (gameState == 51 && gameState == 52 && gameState == 60
				&& gameState == 59 && gameState == 64 && gameState == 63
				&& gameState == 55) {
		}
		// 通知 Activity 的 handler 切换计时器
		if (gameState == 60) {
			UtilityTools.msg.what = 2;
			timerState = 0;
			UtilityTools.msg.arg1 = 60;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		} else if (gameState == 13) {
			UtilityTools.msg.what = 1;
			timerState = 0;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		} else if (gameState == 19 || gameState == 52) {
			UtilityTools.msg.what = 0;
			timerState = 0;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		}
	}

	/**
	 * Builds the 120-byte default player record in the same layout savePlayer writes. It sets
	 * money 3500 and 999 of each bullet type, and fills the mission array with -1.
	 */
	void initQCS() {
		letterChoice = 0;
		letterPaintStart = 0;
		playerLevel = 0;
		totalTime = 0;
		bulletM4A1 = bulletHandgun = bulletShotgun = 999;
		for (int i = 0; i < rms_mission_array.length; i++) {
			rms_mission_array[i] = -1;
		}
		if (mission_array != null) {
			for (int j = 0; j < mission_array.length; j++) {
				mission_array[j] = null;
			}
			mission_array = null;
		}
		byte[] rms_array = new byte[120];

		rms_array[1] = 1;
		rms_array[2] = (byte) 0x86;
		rms_array[3] = (byte) 0xa0;

		rms_array[25] = rms_array[26] = rms_array[27] = 1;
		rms_array[30] = rms_array[31] = rms_array[32] = rms_array[33] = 1;
		rms_array[38] = rms_array[39] = 1;

		rms_array[41] = rms_array[42] = rms_array[43] = 1;
		rms_array[44] = 1;
		rms_array[46] = rms_array[47] = rms_array[48] = rms_array[49] = 1;
		rms_array[50] = rms_array[51] = 1;
		rms_array[52] = 1;
		rms_array[53] = 1;

		rms_array[55] = 5;
		rms_array[56] = 6;
		rms_array[57] = 7;
		rms_array[58] = 10;
		rms_array[59] = 11;
		rms_array[60] = 12;
		rms_array[61] = 8;

		rms_array[63] = -1;
		rms_array[64] = -1;
		rms_array[66] = -1;
		rms_array[67] = -1;
		rms_array[68] = -1;
		rms_array[69] = -1;
		rms_array[70] = -1;
		rms_array[71] = -1;
		rms_array[72] = -1;
		rms_array[73] = -1;
		rms_array[74] = -1;
		rms_array[75] = -1;
		rms_array[76] = -1;
		rms_array[77] = -1;
		rms_array[78] = -1;
		rms_array[80] = -1;
		rms_array[81] = -1;
		rms_array[82] = -1;
		rms_array[100] = -1;
		rms_array[101] = -1;
		rms_array[102] = -1;
		rms_array[103] = -1;
		rms_array[104] = -1;
		rms_array[105] = -1;
		rms_array[106] = -1;
		rms_array[107] = -1;
		rms_array[108] = -1;
		rms_array[109] = -1;
		rms_array[110] = -1;
		rms_array[111] = -1;
		rms_array[112] = -1;
		rms_array[113] = -1;
		rms_array[114] = -1;
		rms_array[115] = -1;
		rms_array[116] = -1;
		rms_array[117] = -1;
		rms_array[118] = -1;
		rms_array[119] = -1;

		money = 3500;
		bulletM4A1 = 999;
		bulletShotgun = 999;
		// Money and bullet counts go into bytes 0-7 in the saved layout.
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, 0, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, 4, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, 6, 2);
		this.rms_array = rms_array;
	}

	/**
	 * Record layout: bytes 0-3 money, 4-5 bulletM4A1, 6-7 bulletShotgun, 8-11 totalTime, 12
	 * shop_count[0], 13 talk_type, then item_sum from 25, item_level from 40, item_take from 55,
	 * stage_map_select from 62 and stage_select from 65. loadPlayer and initQCS must use the same
	 * offsets.
	 */
	public void savePlayer() {
		/**
		 * 存贮时间
		 */
		if (startTime > 0) {
			overTime = System.currentTimeMillis();
			long temp = overTime - startTime;
			totalTime += temp / 1000;
			startTime = System.currentTimeMillis();
		}
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, 0, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, 4, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, 6, 2);
		rms_array[12] = (byte) shop_count[0];
		rms_array[13] = talk_type;

		System.arraycopy(UtilityTools.int2ByteArray(totalTime), 0, rms_array, 8,
				4);
		for (int i = 0; i < item_sum.length; i++) {
			rms_array[i + 25] = item_sum[i];
		}
		for (int i = 0; i < item_level.length; i++) {
			rms_array[i + 40] = item_level[i];
		}
		for (int i = 0; i < item_take.length; i++) {
			rms_array[i + 55] = item_take[i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			rms_array[i + 62] = stage_map_select[i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			rms_array[i + 65] = stage_select[i];
		}
		saveFruition();
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, true);
		}
	}

	/**
	 * Same as savePlayer, but bytes 12 and 13 keep whatever rms_array already holds.
	 */
	public void savePlayer1() {
		/**
		 * 存贮时间
		 */
		if (startTime > 0) {
			overTime = System.currentTimeMillis();
			long temp = overTime - startTime;
			totalTime += temp / 1000;
			startTime = System.currentTimeMillis();
		}
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, 0, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, 4, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, 6, 2);

		System.arraycopy(UtilityTools.int2ByteArray(totalTime), 0, rms_array, 8,
				4);

		for (int i = 0; i < item_sum.length; i++) {
			rms_array[i + 25] = item_sum[i];
		}
		for (int i = 0; i < item_level.length; i++) {
			rms_array[i + 40] = item_level[i];
		}
		for (int i = 0; i < item_take.length; i++) {
			rms_array[i + 55] = item_take[i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			rms_array[i + 62] = stage_map_select[i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			rms_array[i + 65] = stage_select[i];
		}
		saveFruition();
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, true);
		}
	}

	/**
	 * 读各档的总时间
	 * 
	 * @param playNum 存档编号
	 * @return 总时间
	 */
	public long loadTotalTime(int playNum) {
		// Overwrites the shared rms_array with this slot's record, so it no longer holds the
		// current player's data. A missing record gives 0, and a negative stored time is also
		// reported as 0.
		if (UtilityTools.openRecord("playerQcs4" + playNum)) {
			rms_array = UtilityTools.readRecord(rms_array);
			return UtilityTools.byteArray2Long(rms_array, 8) >= 0 ? UtilityTools
					.byteArray2Long(rms_array, 8) : 0;
		}
		return 0;
	}

	/**
	 * 读取对应存档中指定位置的值
	 * 
	 * @param playNum 存档编号
	 * @param index 位置
	 * @return 该位置的值
	 */
	public byte loadSingleValue(int playNum, int index) {
		if (UtilityTools.openRecord("playerQcs4" + playNum)) {
			// Same side effect as loadTotalTime: rms_array now holds slot playNum.
			rms_array = UtilityTools.readRecord(rms_array);
			return rms_array[index];
		}
		return 0;
	}

	public void loadPlayer() {
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			rms_array = UtilityTools.readRecord(rms_array);
		} else {
			// Without a record the defaults from initQCS are parsed below exactly like a loaded
			// record.
			initQCS();
		}

		// Negative or zero stored values all become 0.
		money = UtilityTools.byteArray2Int(rms_array, 0) > 0 ? UtilityTools
				.byteArray2Int(rms_array, 0) : 0;
		bulletM4A1 = UtilityTools.byteArray2Short(rms_array, 4) > 0 ? UtilityTools
				.byteArray2Short(rms_array, 4) : 0;
		totalTime = UtilityTools.byteArray2Int(rms_array, 8) > 0 ? UtilityTools
				.byteArray2Int(rms_array, 8) : 0;
		System.out.print("totalTime=" + totalTime);
		bulletShotgun = UtilityTools.byteArray2Short(rms_array, 6) > 0 ? UtilityTools
				.byteArray2Short(rms_array, 6) : 0;
		shop_count[0] = rms_array[12];
		talk_type = rms_array[13];
		for (int i = 0; i < item_sum.length; i++) {
			item_sum[i] = rms_array[25 + i];
		}
		for (int i = 0; i < item_level.length; i++) {
			item_level[i] = rms_array[40 + i];
		}
		for (int i = 0; i < item_take.length; i++) {
			item_take[i] = rms_array[55 + i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			stage_map_select[i] = rms_array[62 + i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			stage_select[i] = rms_array[65 + i];
		}
		loadFruition();
		if (fruition[17] <= 0) {
			fruition[17] = 0;
		}
		if (fruition[18] <= 0) {
			fruition[18] = 0;
			killerNum_sum = 0;
		} else {
			// For example fruition[17]=2 and fruition[18]=5 give 2*128+5 = 261.
			killerNum_sum = fruition[17] * 128 + fruition[18];
		}
	}

	public void loadMission() {
		if (UtilityTools.openRecord(this.RECORD_NAME_MISSION)) {
			rms_mission_array = UtilityTools.readRecord(rms_mission_array);
		}
	}

	public void saveMission() {
		System.arraycopy(rms_mission_array, 0, rms_mission_array, 0,
				rms_mission_array.length);
		if (UtilityTools.openRecord(this.RECORD_NAME_MISSION)) {
			UtilityTools.saveRecord(this.RECORD_NAME_MISSION, rms_mission_array,
					false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_MISSION, rms_mission_array,
					true);
		}
	}

	public void loadForever() {
		if (UtilityTools.openRecord(this.RECORD_NAME_FOREVER)) {
			rms_forever = UtilityTools.readRecord(rms_forever);
		}
		// The byte counter limits product_Ad to 127 entries; bytes 0-1 of rms_forever are not used
		// here.
		for (byte i = 0; i < product_Ad.length; i++) {
			product_Ad[i] = rms_forever[i + 2];
		}
	}

	public void saveForever() {
		for (byte i = 0; i < product_Ad.length; i++) {
			rms_forever[i + 2] = product_Ad[i];
		}

		if (UtilityTools.openRecord(this.RECORD_NAME_FOREVER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_FOREVER, rms_forever, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_FOREVER, rms_forever, true);
		}

	}

	/**
	 * Runs over several ticks with state_count[0] as the tick counter: tick 0 frees resources, and
	 * every tick calls gameLoad_0. When the counter reaches state_count[10], the teaching state is
	 * chosen and play starts; gameLoad_0 and the increment still run on that tick.
	 */
	private void gameRunInitRun() {
		GameKey.getInstance(transType).setKeyType(2);
		if (state_count[0] == state_count[10]) {
			new_teach_count[0] = 0;
			new_teach_count[1] = 0;
			new_teach_count[2] = 0;
			tiaodaoTeach1 = -1;
			// Stage 7 starts teach step 1 and stage 9 starts step 10, each lasting 50 ticks; stage
			// 8 sets tiaodaoTeach1 to 0.
			if (stage_select_num[1] == 0) {
				if (stage_select_num[2] == 7) {
					new_teach_count[0] = 1;
					new_teach_count[1] = 0;
					new_teach_count[2] = 50;
				} else if (stage_select_num[2] == 8) {
					tiaodaoTeach1 = 0;
				} else if (stage_select_num[2] == 9) {
					new_teach_count[0] = 10;
					new_teach_count[1] = 0;
					new_teach_count[2] = 50;
				}
			}
			changeState(20);
		} else if (state_count[0] == 0) {
			freeRes();
		}
		gameLoad_0();
		state_count[0]++;
	}

	private void gameRunInitGraphic(Graphics g) {

	}

	private void gameRunKey() {
		if (TALK_IN_MAP) {
			gameKey_1();
		} else {
			gameKey_0();
		}
	}

	/**
	 * A talk on the map takes precedence over the mode; only mode 0 has an update.
	 */
	private void gameRun() {
		if (TALK_IN_MAP) {
			gameUpData_1();
		} else {
			switch (gameMode) {
			case 0:
				gameUpData_0();
				break;
			default:
				break;
			}
		}
	}

	private void gameRunGraphic(Graphics g) {
		if (TALK_IN_MAP) {
			gameGraphics_1(g);
		} else {
			switch (gameMode) {
			case 0:
				gameGraphics_0(g);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Loads the logo into temp_image, then moves straight to state 4.
	 */
	private void gameSpInitRun() {
		temp_image = new Image[1];
		UtilityTools.loadImages(0, 1, temp_image, "/logo");
		gla.setStateCount(0, 0, 20);
		changeState(4);
	}

}
