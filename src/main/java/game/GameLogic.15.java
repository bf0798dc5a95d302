package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {
	Ground[] _ground;
	public short[][][] npc_data;
	public Man[] temp_npc;

	public int[][][] be_hit_area_rect;

	int ui_length;
	int ui_relation_size;
	int talk_ord;
	public byte talk_type;
	int talk_spec;
	public Image[] talk_image;
	public Image[] talk_pic;
	int[] ss;
	UBaseUI[] uBaseUI;

	/**
	 * Gives the reward for the current talk_type. Types not listed give nothing.
	 */
	private void talkGet() {
		switch (talk_type) {
		case 6:
			item_sum[8]++;
			item_level[8]++;
			break;
		case 10:
			item_sum[10]++;
			item_sum[11]++;
			item_sum[12]++;
			item_level[10]++;
			item_level[11]++;
			item_level[12]++;
			break;
		case 12:
			item_sum[14]++;
			// The slot index is item_sum[14] / 10 + 2 + item_sum[14] % 10, so a count of 3 marks
			// item_take[5], and a count of 12 also marks item_take[5].
			item_take[item_sum[14] / 10 + 2 + item_sum[14] % 10] = -1;
			break;
		case 15:
			item_sum[5]++;
			item_sum[6]++;
			item_sum[7]++;
			item_level[5]++;
			item_level[6]++;
			item_level[7]++;
			bulletM4A1 += 60;
			break;
		case 22:
			item_sum[3]++;
			item_level[3]++;
			break;
		case 31:
			item_sum[9]++;
			item_level[9]++;
			break;
		case 37:
			item_sum[13]++;
			item_level[13]++;
			break;
		}
	}

	private void quickLoad(int index) {
		// Index 1 skips quickFree, so data already loaded stays in place.
		if (index != 1) {
			quickFree();
		}
			int[] temp = new int[11];
			int[] mayload = new int[] { 0, -1 };
			int[] ui_look = new int[] { 2, -1 };
			talk_ord = 0;
			
			String[] _uiName = { "/uidata/duihua.uid", "/uidata/chahua.uid",
					"/uidata/querentanchu2.uid" };

			int[][] _uiLook = new int[_uiName.length][];
			_uiLook[0] = mayload;
			_uiLook[1] = ui_look;
			_uiLook[2] = new int[] { 2, -1 };
			loadUIRelation(_uiName, _uiLook, 1, null);

			initTalknpc(temp);

			
			// temp has 11 entries, so talk_image must not be longer than 11.
			for (int i = 0; i < talk_image.length; i++) {
				if (temp[i] == 1 && talk_image[i] == null) {
					talk_image[i] = createImage("/npcpic/" + i + ".png");
				} else if (temp[i] == 0 && talk_image[i] != null) {
					talk_image[i] = null;
				}
			}
		ui_relation_size = 0;

		if (talk_type == 4 || talk_type == 17 || talk_type == 24
				|| talk_type == 29 || talk_type == 45 || talk_type == 51) {
			talk_spec = 4;
			// talk_ord was reset to 0 above, so this reads talk_str[talk_type][3].
			talk_pic[0] = createImage("/npcpic/"
					+ (talk_str[talk_type][(talk_ord + 1) * 2 + 1]) + ".png");
		} else if (talk_type == 10 || talk_type == 12 || talk_type == 22
				|| talk_type == 31 || talk_type == 37) {
			String[] _uiName2 = { "/uidata/querentanchu2.uid" };
			int[][] _uiLook2 = new int[_uiName2.length][];
			_uiLook2[0] = new int[] { 0, -1 };
			loadUIRelation(_uiName2, _uiLook2, 1, null);
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(
					"已获得 " + (talk_str[talk_type][(talk_ord + 1) * 2 + 1])
							+ ",请在装备界面下装备");
			switch (talk_type) {
			default:
				break;
			}
		} else {
			talk_spec = -1;
		}
	}
	private void gameLoad_1() {
		// Only stages 0, 10 and 13 do any work. Every other stage value falls through to default.
		switch (state_count[0]) {
		case 0:
			releaseData();
			temp_npc = new Man[95];

			temp_npc[75] = new Man(temp_img[18], temp_img_path[18], false,
					specific_img);
			temp_npc[75].setPos(130, 260);
			temp_npc[75].setAnim(0, 2);
			temp_npc[74] = new Man(temp_img[19], temp_img_path[19], false,
					specific_img);
			temp_npc[74].setPos(305, 130);

			UtilityTools.soundCLose(UtilityTools.sound);
			break;
		case 10: {
			// A missionID of 49, or one above 52, matches no branch and keeps the previous
			// groundIndex.
			if (missionID <= 5) {
				groundIndex = 0;
			} else if (5 < missionID && missionID <= 11) {
				groundIndex = 1;
			} else if (11 < missionID && missionID <= 25) {
				groundIndex = 2;
			} else if (25 < missionID && missionID <= 48) {
				groundIndex = 3;
			} else if (49 < missionID && missionID <= 52) {
				groundIndex = 1;
			}
			_ground = new Ground[1];

			// 读取NPC数据
			npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]
					+ "npcData" + mapIndex + ".mid");

			_ground[0] = new Ground(ground_path[groundIndex], mapIndex,
					ground_img[groundIndex],
					ground_start_end[groundIndex][0],
					ground_start_end[groundIndex][1], groundIndex);
			_ground[0].width = mapWH[mapIndex][0] * 1 / 1;
			_ground[0].setSpeed(14);
			_ground[0].setBound(0, 0, _ground[0].width, 360);
			_ground[0].setPos(0, 0);

			// Only the first two layers are rebuilt, so be_hit_area_rect must already hold at
			// least two slots.
			for (int i = 0; i < 2; i++) {
				be_hit_area_rect[i] = new int[_ground[0].map_rect_data[i].length][];
				for (int j = 0; j < _ground[0].map_rect_data[i].length; j++) {
					be_hit_area_rect[i][j] = new int[4];
				}
			}
			UtilityTools.clearArrary(be_hit_area_rect, 0);

		}
			break;
		case 13:
			quickLoad(0);
			break;
		default:
			break;
		}
	}

}
