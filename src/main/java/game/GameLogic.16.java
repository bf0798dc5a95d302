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

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2,
		UCommandListener, UData {

	/**
	 * Staged loader: each call runs only the step picked by state_count[0], and unlisted step
	 * numbers do nothing. The steps depend on each other in ascending order: step 5 sizes _npc
	 * from the npc_data read in step 1, step 8 fills _npc and places it on _ground[0], and steps
	 * 12 and 13 read _ground[0] and _npc[1].
	 */
	private void gameLoad_2() {
		switch (state_count[0]) {
		case 0:// 资源第一层进行的预加载
			release1();
			releaseData();
			// Slots 74 and 75 are rebuilt right after the release calls, so they hold fresh
			// objects.
			temp_npc[75] = new Man(temp_img[18], temp_img_path[18], false,
					specific_img);
			temp_npc[75].setPos(130, 260);
			temp_npc[75].setAnim(1, 2);
			temp_npc[74] = new Man(temp_img[19], temp_img_path[19], false,
					specific_img);
			temp_npc[74].setPos(305, 130);
			UtilityTools.soundCLose(UtilityTools.sound);
			break;
		case 1:// 第一层资源进行加载地图，人物
			// Mission ranges map to ground folders: 0–5 → 0, 6–11 → 1, 12–25 → 2, 26–48 → 3, 50–52
			// → 1. Any other missionID keeps the previous groundIndex.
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
			// Boss counts 1 and 2 load the fixed layouts npcData70 and npcData71 from the ground
			// folder instead of the one for mapIndex.
			if (boss_count == 1) {
				npc_data = UtilityTools
						.getShort3DArray(ground_path[groundIndex] + "npcData"
								+ 70 + ".mid");
			} else if (boss_count == 2) {
				npc_data = UtilityTools
						.getShort3DArray(ground_path[groundIndex] + "npcData"
								+ 71 + ".mid");
			} else {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]
						+ "npcData" + mapIndex + ".mid");
			}
			for (int i = 0; i < gla.boss_count.length; i++) {
				gla.boss_count[i] = 0;

			}
			_ground[0] = new Ground(ground_path[groundIndex], mapIndex,
					ground_img[groundIndex],
					ground_start_end[groundIndex][0],
					ground_start_end[groundIndex][1], groundIndex);
			_ground[0].width = mapWH[mapIndex][0] * 1 / 1;
			_ground[0].setSpeed(14);
			_ground[0].setBound(0, 0, _ground[0].width, 360);
			_ground[0].setPos(0, 0);
			// One zeroed 4-int rectangle is made per entry in map layers 0 and 1. This needs the
			// Ground built above.
			for (int i = 0; i < 2; i++) {
				be_hit_area_rect[i] = new int[_ground[0].map_rect_data[i].length][];
				for (int j = 0; j < _ground[0].map_rect_data[i].length; j++) {
					be_hit_area_rect[i][j] = new int[4];
				}
			}

			UtilityTools.clearArrary(be_hit_area_rect, 0);
			break;
		case 3:
			gun.setPos(320, 230);
			CheckBulletNum(0);
			break;
		case 5:
			// Raises gameLevel for a stage already cleared whose map type is 5. map_25 is indexed
			// by chapter * 21 + stage, e.g. chapter 1, stage 3 gives row 24. Running this step
			// again raises gameLevel again.
			if (stage_rms[stage_select_num[2]] == 1
					&& map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] == 5) {
				gameLevel++;
			}
			// _npc must already exist with at least four rows. Each row is sized to match its
			// npc_data layer.
			_npc[0] = new Man[npc_data[0].length];
			_npc[1] = new Man[npc_data[1].length];
			_npc[2] = new Man[npc_data[2].length];
			_npc[3] = new Man[npc_data[3].length];
			break;
		case 8:// 场景人物 加载
			// These counters are reset before the loop because the loop itself increments
			// enemy_count[17] and marks Box_count entries.
			for (int s = 0; s < Box_count.length; s++) {
				Box_count[s] = 0;
			}
			for (int s = 0; s < trap_count.length; s++) {
				trap_count[s] = 0;
			}
			for (int s = 0; s < enemy_count.length; s++) {
				enemy_count[s] = 0;
			}

			for (int j = 0; j < _npc.length; j++) {
				for (int i = 0; i < _npc[j].length; i++) {
					// In tutorial mode this rewrites npc_data itself: kinds 2, 5 and 27 become 25,
					// and kinds 0 and 1 become 26. Every later check in this loop therefore sees
					// the rewritten kind.
					if ((isTeach)
							&& ((npc_data[j][i][0] == 2)
									|| (npc_data[j][i][0] == 5) || (npc_data[j][i][0] == 27))) {
						npc_data[j][i][0] = 25;
					} else if ((isTeach)
							&& ((npc_data[j][i][0] == 0)
									|| (npc_data[j][i][0] == 1))) {
						npc_data[j][i][0] = 26;
					}
					if (npc_data[j][i][0] == 15) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 15);
					} else if ((npc_data[j][i][0] == 19)
							|| (npc_data[j][i][0] == 20)
							|| (npc_data[j][i][0] == 21)
							|| (npc_data[j][i][0] == 22)) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 19);
						if ((npc_data[j][i][0] == 20)
								|| (npc_data[j][i][0] == 21)
								|| (npc_data[j][i][0] == 22)) {
							// After the first construction, kinds 20 to 22 point at the image of
							// kind 19, so later NPCs of those kinds share it.
							npc_img[npc_data[j][i][0]] = npc_img[19];
						}
					} else if (npc_data[j][i][0] == 25) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 25);
					} else if (npc_data[j][i][0] == 28) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 28);
					} else {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img);
						// Kinds 1, 11, 14, 24 and 29 reuse the image of kinds 0, 10, 13, 23 and
						// 10, but only once that image is loaded.
						if ((npc_data[j][i][0] == 1) && (npc_img[0] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[0];
						} else if ((npc_data[j][i][0] == 11)
								&& (npc_img[10] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[10];
						} else if ((npc_data[j][i][0] == 14)
								&& (npc_img[13] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[13];
						} else if ((npc_data[j][i][0] == 24)
								&& (npc_img[23] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[23];
						} else if ((npc_data[j][i][0] == 29)
								&& (npc_img[10] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[10];
						}
					}
					_npc[j][i].AIKind = npc_data[j][i][1];
					if (npc_data[j][i][0] == 2) {
						_npc[j][i].isShield = true;
						_npc[j][i].hp_ShieldMax = 500;
						_npc[j][i].hp_Shield = _npc[j][i].hp_ShieldMax;

					}
					_npc[j][i].EnemyRealKind = npc_data[j][i][0];
					_npc[j][i].EnemyKind = npc_data[j][i][0];
					// Kinds 25 and 26 act as kind 1 from here on, for offsets, stats and hit
					// areas. EnemyRealKind still keeps 25 or 26.
					if ((_npc[j][i].EnemyKind == 25)
							|| (_npc[j][i].EnemyKind == 26)) {
						_npc[j][i].EnemyKind = 1;
					}
					_npc[j][i].AIKind = npc_data[j][i][1];
					_npc[j][i].EnemyOrd = npc_data[j][i][7];
					_npc[j][i].BoxOrd = npc_data[j][i][2];
					if (npc_data[j][i][0] == 25) {
						_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0]
								* 1 / 1 - 5;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
					} else if (npc_data[j][i][0] == 26) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;

					} else if ((_npc[j][i].EnemyKind == 0)
							|| (_npc[j][i].EnemyKind == 1)
							|| (_npc[j][i].EnemyKind == 2)
							|| (_npc[j][i].EnemyKind == 3)
							|| (_npc[j][i].EnemyKind == 5)) {
						_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0]
								* 1 / 1;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
					} else if (_npc[j][i].EnemyKind == 24) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					} else if ((_npc[j][i].EnemyKind == 23) && (i == 0)) {
						_npc[j][i].x_offx = 59;
						_npc[j][i].y_offy = 36;
					} else if ((_npc[j][i].EnemyKind == 28) && (i == 0)) {
						_npc[j][i].x_offx = 59;
						_npc[j][i].y_offy = 10;
					} else if (_npc[j][i].EnemyKind == 27) {
						_npc[j][i].x_offx = -20;
						_npc[j][i].y_offy = 0;
					} else if ((_npc[j][i].EnemyKind == 30) && (i >= 1)) {
						_npc[j][i].x_offx = npc_info_off[3][0] * 1 / 1;
						_npc[j][i].y_offy = npc_info_off[3][1] * 1 / 1;
					} else if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					} else {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					}
					_npc[j][i].npcLlayerID = j;
					if ((isTeach) && (_npc[j][i].EnemyKind < 6)) {
						_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];

						_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind];
						_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind];

					} else if (_npc[j][i].EnemyKind < 6) {
						_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];
						_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind];
						// Outside the tutorial, defence scales with gameLevel and is halved in
						// chapter 0. For example, base 10 at gameLevel 2 gives 30, and 15 in
						// chapter 0, using integer division.
						_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind]
								* (gameLevel + 1);
						if (stage_select_num[1] == 0) {
							_npc[j][i].def = _npc[j][i].def / 2;
						}
					} else if ((_npc[j][i].EnemyKind == 23)) {

						_npc[j][i].bloodMax = 5000;
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = 0;
					} else if ((_npc[j][i].EnemyKind == 28)) {

						_npc[j][i].bloodMax = 10000;
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = 0;
					} else if ((_npc[j][i].EnemyKind == 27)) {

						if (sms_array[0] < 1) {
							_npc[j][i].bloodMax = 1000;
						} else {
							_npc[j][i].bloodMax = 1500;
						}
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = (gameLevel + 1) * 30;

					} else if ((_npc[j][i].EnemyKind == 19)) {

						_npc[j][i].bloodMax = 2000;
					} else if ((_npc[j][i].EnemyKind == 21)) {

						_npc[j][i].bloodMax = 2000;

					} else if ((_npc[j][i].EnemyKind == 30) && (i >= 1)) {
						_npc[j][i].bloodMax = 20000;
						_npc[j][i].damageAttack = 200;
						_npc[j][i].def = (gameLevel + 1) * 40;

					} else if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
						_npc[j][i].bloodMax = 20000;
						_npc[j][i].damageAttack = 200;
						_npc[j][i].def = (gameLevel + 1) * 40;
					} else {
						// Any kind not handled above takes the last entry of both tables. Both use
						// enmey_blood_data.length - 1, so the attack table must be at least as
						// long as the blood table.
						_npc[j][i].bloodMax = enmey_blood_data[enmey_blood_data.length - 1];
						_npc[j][i].damageAttack = enmey_attack_data[enmey_blood_data.length - 1];
					}
					// Every NPC starts at full health, whatever bloodMax was chosen.
					_npc[j][i].bloodNum = _npc[j][i].bloodMax;

					if ((_npc[j][i].EnemyKind == 8)
							|| (_npc[j][i].EnemyKind == 6)
							|| (_npc[j][i].EnemyKind == 17)
							|| (_npc[j][i].EnemyKind == 7)
							|| (_npc[j][i].EnemyKind == 18)) {
						if (_npc[j][i].npcLlayerID == 2) {
							_npc[j][i].npcState = 0;
							_npc[j][i]
									.setBeHitArea(
											npc_info[_npc[j][i].EnemyKind][0] * 2 / 3
													* 1 / 1,
											npc_info[_npc[j][i].EnemyKind][1] * 2
													/ 3 * 1 / 1);
						} else {
							_npc[j][i].npcState = 0;
						}

						_npc[j][i].setAnim(0, 0);
						_npc[j][i]
								.setBeHitArea(npc_info[_npc[j][i].EnemyKind][0]
										* 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
					} else {
						_npc[j][i]
								.setBeHitArea(npc_info[_npc[j][i].EnemyKind][0]
										* 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
					}
					_npc[j][i].setSpeed(0);
					_npc[j][i].damageMine = 100;
					UtilityTools.clearArrary(_npc[j][i].be_hit_area, 0);

					_npc[j][i].setBound(0, 0, 590, 360);

					// A negative x in the data means a spawn x taken from refurbishPos through
					// UtilityTools.Random. A negative y means y 195.
					_npc[j][i].setOnGroundPos(
							(npc_data[j][i][3] < 0) ? refurbishPos[UtilityTools
									.Random(refurbishPos.length, i)] * 1 / 1
									: npc_data[j][i][3] * 1 / 1,
							(npc_data[j][i][4] < 0) ? 195 : npc_data[j][i][4]
									* 1 / 1, _ground[0]);

					if ((j == 0) || (j == 2)) {
						// refreshX and refreshY keep the raw data values, negative ones included,
						// not the random or default spawn used just above.
						_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
						_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;

						if (_npc[j][i].EnemyKind == 11) {
							_npc[j][i].setAnim(1, 0);
						} else if (_npc[j][i].EnemyKind == 29) {
							_npc[j][i].setAnim(3, 0);
						} else {
							_npc[j][i].setAnim(0, 0);
						}
					}
					if (j == 1) {
						_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
						_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;
					}
					if ((j == 1)) {
						if ((_npc[j][i].EnemyKind == 23)
								|| (_npc[j][i].EnemyKind == 24)) {
							// In layer 1, slot 0 of kind 23 or 24 is the plane and the other slots
							// are bombs. Both are placed above the screen with a bound wider than
							// the map.
							if (i == 0) {
								// 飞机
								planeX = 160;
								planeY = 130;
								_npc[j][0]
										.setOnGroundPos(150, -130, _ground[0]);
								_npc[j][0].setBound(-640, -360, 1280, 720);
								_npc[j][0].setAnim(0, 0);
								_npc[j][0].bloodNum = _npc[j][0].bloodMax;
								_npc[j][0].isDead = false;
								_npc[j][0].npcState = 50;
								_npc[j][0].falshTime = 0;
								_npc[j][0].state = 50;

							} else {
								// 炸弹
								_npc[j][i].setAnim(26, 0);
								_npc[j][i].isDead = false;
								_npc[j][i].setOnGroundPos(228, -130, _ground[0]);
								_npc[j][i].setBound(-640, -360, 1280, 720);
								_npc[j][i].bloodNum = _npc[j][i].bloodMax;

								_npc[j][i].npcState = 64;
							}
						} else if (_npc[j][i].EnemyKind == 13) {
							_npc[j][i].x_offx = 0;
							_npc[j][i].y_offy = 0;
							_npc[j][i].setBeHitArea(0, 0);
							_npc[j][i].setOnGroundPos(_npc[j][i].refreshX,
									_npc[j][i].refreshY * 1 / 1, _ground[0]);
							_npc[j][i].setBound(-640, -360, 2560, 720);
							_npc[j][i].setAnim(0, 0);
							_npc[j][i].bloodNum = 1;

							_npc[j][i].isDead = false;
							_npc[j][i].npcState = 66;
							_npc[j][i].falshTime = 0;
							_npc[j][i].state = 66;
						} else if ((_npc[j][i].EnemyKind == 28)) {
							// Kind 28 uses a different layout when the current map type is 4.
							if (map_25[stage_select_num[1] * 21
									+ stage_select_num[2]][2] == 4) {
								if (i == 0) {
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][0].setOnGroundPos(30, 80,
											_ground[0]);

									_npc[j][0].setBound(-640, -360, 2560,
											720);
									_npc[j][0].setAnim(32, 0);
									_npc[j][0].bloodNum = 1;

									_npc[j][0].isDead = false;
									_npc[j][0].npcState = 66;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 66;

								} else {
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100,
											_ground[0]);
									_npc[j][i].setBound(-640, -360, 640 * 2,
											720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].npcState = 64;

								}
							} else {
								if (i == 0) {
									// 飞机
									_npc[j][0].setOnGroundPos(-100, 100,
											_ground[0]);
									_npc[j][0].setBound(-640, -360, 2560, 720);
									_npc[j][0].setAnim(0, 0);
									_npc[j][0].bloodNum = _npc[j][0].bloodMax;
									_npc[j][0].isDead = false;
									_npc[j][0].npcState = 50;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;

								} else {
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100,
											_ground[0]);
									_npc[j][i].setBound(-640, -360, 640 * 2,
											720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].npcState = 64;

								}
							}
						} else if (_npc[j][i].EnemyKind == 27) {
							_npc[j][i].isDead = true;
							_npc[j][i].state = 9;
							_npc[j][i].npcState = 9;
						} else {
							// Layer 1 NPCs restart at refreshX and refreshY. Only those with
							// EnemyOrd 0 start alive, and each of them adds one to
							// enemy_count[17]. The others start dead in state 9.
							_npc[j][i].posX = _npc[j][i].refreshX;
							_npc[j][i].posY = _npc[j][i].refreshY;
							if (_npc[j][i].EnemyKind == 5) {
								if (boss_count == 1) {
									_npc[j][i].bloodMax = 5000;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
								}
								_npc[j][i].isHat = true;
								_npc[j][i].HatState = 2;
							}

							_npc[j][i].isActivity = false;
							if (_npc[j][i].EnemyKind == 16) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].refreshX;
								_npc[j][i].posY = _npc[j][i].refreshY;
								_npc[j][i].onGroundX = _npc[j][i].refreshX;
								_npc[j][i].onGroundY = _npc[j][i].refreshY;
								_npc[j][i].isBeHitHead = false;
								_npc[j][i].isBeHit = false;
								_npc[j][i].falshTime = 0;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = 0;
							} else if (_npc[j][i].EnemyKind == 15) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].refreshX;
								_npc[j][i].posY = _npc[j][i].refreshY;
								_npc[j][i].onGroundX = _npc[j][i].refreshX;
								_npc[j][i].onGroundY = _npc[j][i].refreshY;
								_npc[j][i].isBeHitHead = false;
								_npc[j][i].isBeHit = false;
								_npc[j][i].falshTime = 0;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = 0;
								_npc[j][i].setAnim(3, 0);
							} else if ((_npc[j][i].EnemyKind == 19)
									|| (_npc[j][i].EnemyKind == 21)) {
								if ((_npc[j][i].EnemyKind == 19)) {
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									enemy_count[17]++;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = 38;
									_npc[j][i].setAnim(16, 2);
								} else if ((_npc[j][i].EnemyKind == 21)) {
									enemy_count[17]++;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = 38;
									_npc[j][i].setAnim(16, 2);

								}
							} else if ((_npc[j][i].EnemyKind == 20)
									|| (_npc[j][i].EnemyKind == 22)) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = 9;
							} else if ((_npc[j][i].EnemyKind == 30)
									&& (i == 1)) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].posX + 150;
								_npc[j][i].onGroundX = _npc[j][i].onGroundX + 150;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = 0;
							} else if ((_npc[j][i].EnemyKind == 30)
									&& (i > 1)) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = 9;
							} else

							if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
								_npc[j][i].isDead = false;
								_npc[j][i].state = 64;
								_npc[j][i].npcState = 64;
								_npc[j][i].setAnim(13, 0);
							} else if ((_npc[j][i].AIKind == 3)
									&& (_npc[j][i].EnemyOrd == 0)) {
								// 生成升降梯
								lift_count[0] = -1;
								lift_count[1] = 1;
								enemy_count[17]++;
								if (_npc[j][i].EnemyKind == 5) {
									_npc[j][i].isHat = true;
									_npc[j][i].HatState = 2;
								}
								_npc[j][i].isDead = false;
								Box_count[_npc[j][i].BoxOrd] = 1;
								_npc[j][i].state = 30;
								_npc[j][i].npcState = 30;
							} else if ((_npc[j][i].AIKind == 9)
									&& (_npc[j][i].EnemyOrd == 0)) {
								// 生成升降梯
								lift_count[0] = -1;
								lift_count[1] = 1;
								enemy_count[17]++;
								if (_npc[j][i].EnemyKind == 5) {
									_npc[j][i].isHat = true;
									_npc[j][i].HatState = 2;
								}
								_npc[j][i].isDead = false;
								Box_count[_npc[j][i].BoxOrd] = 1;
								_npc[j][i].state = 30;
								_npc[j][i].npcState = 30;
							} else if (_npc[j][i].EnemyOrd == 0) {
								enemy_count[17]++;
								_npc[j][i].isDead = false;
								// AI kinds 4 and 8 start 24 pixels lower, in state 25.
								if ((_npc[j][i].AIKind == 4)
										|| (_npc[j][i].AIKind == 8)) {
									_npc[j][i].posY = _npc[j][i].posY + 24;
									_npc[j][i].onGroundY = _npc[j][i].onGroundY + 24;
									_npc[j][i].state = 25;
									_npc[j][i].npcState = 25;
								} else {
									_npc[j][i].state = 0;
									_npc[j][i].npcState = 0;
								}

							} else {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = 9;
							}

							gla.setNpcAnim(_npc[j][i]);
							// This is indexed by the NPC slot i, so enemy_count must be longer
							// than the largest layer 1 NPC count.
							enemy_count[i] = 50;

							enemy_count[15] = 100;
							// Re-places the NPC because posX and posY may have been moved above,
							// e.g. by +150 or +24.
							_npc[j][i].setOnGroundPos(_npc[j][i].posX,
									_npc[j][i].posY, _ground[0]);
						}
					}
				}
			}
			// There are 20 hit slots, and -1 marks a slot as empty.
			npc_be_hit = new int[20][2];
			UtilityTools.clearArrary(npc_be_hit, -1);
			break;
		case 11:
			UtilityTools.clearArrary(bulletTrack, -1);
			UtilityTools.clearArrary(btIndex, 0);
			UtilityTools.clearArrary(num_arrary, -1);
			switch (missionKind) {
			case 1:
				// Timed missions get 60 plus 60 per gameLevel, e.g. 180 at level 2.
				time = 60 + 60 * gameLevel;
				break;
			case 2:
				// The kill target depends on the chapter. Chapters outside 0–9 keep the previous
				// totalNum. Boss counts 1 and 2 override it.
				switch (stage_select_num[1]) {
				case 0:
					totalNum = 20;
					break;
				case 1:
				case 2:
				case 3:
					totalNum = 25;
					break;
				case 4:
				case 5:
				case 6:
					totalNum = 40;
					break;
				case 7:
				case 8:
				case 9:
					totalNum = 60;
					break;
				}
				if (boss_count == 1) {

					totalNum = 1;

				} else if (boss_count == 2) {

					totalNum = 100;

				}
				break;
			default:
				break;
			}

			temp_npc[4].setAnim(1, 0);
			temp_npc[4].isActivity = false;
			temp_npc[11].setAnim(7, 0);
			temp_npc[11].isActivity = false;
			temp_npc[73].setAnim(3, 0);
			temp_npc[87].setAnim(3, 0);
			temp_npc[105].setAnim(3, 0);
			bloodMax = 1000;
			bloodNum = bloodMax;
			fire_mine_boom[0].setAnim(0, 0);
			tempNpcIndex = 2;
			// These loops start at 1, so entry 0 keeps its current state.
			for (int i = 1; i < drop_prop.length; i++) {
				drop_prop[i].isActivity = false;
			}
			for (int i = 1; i < drop_item.length; i++) {
				drop_item[i].isActivity = false;

			}
			isFever = false;
			killerInFever = 0;
			feverTime = 0;

			break;
		case 12:
			isScreenShake = false;
			isBeHit = false;
			isSwitchBullet = false;
			planTime = 0;
			// Each item_level[3] step cuts the bomb cooldown by 50, e.g. level 3 gives 250.
			boom_cd[1] = 400 - item_level[3] * 50;
			boom_cd[0] = 400 - item_level[3] * 50;

			isWordXAtStartPos[0] = true;

			killerNum = 0;
			money_get = 0;
			passResult = 0;
			missionStartTime = System.currentTimeMillis();
			isSollorTip = true;
			isWordXAtStartPos[1] = true;
			tipCount = 0;

			String[] ui_name = { "/uidata/zhandou.uid",
					"/uidata/querentanchu1.uid", "/uidata/querentanchu2.uid" };
			int[][] ui = { { 0, -1, }, { 2, -1 }, { 2, -1 } };
			loadUIRelation(ui_name, ui, 1, null);
			ui_relation_size = 0;
			select_arr = -1;
			isLoadZhandou();
			// A cleared stage whose map type is not 2 or 5 opens the minimap screen with
			// passResult 1. An uncleared stage of type 4 goes to stage 8, and everything else goes
			// to stage 1.
			if ((stage_rms[stage_select_num[2]] == 1)
					&& (map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] != 2)
					&& (map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] != 5)) {
				String[] ui_name1 = { "/uidata/fangxiang.uid",
						"/uidata/xuanguan0.uid", "/uidata/querentanchu.uid" };
				int[][] ui1 = { { 0, -1, }, { 2, -1 }, { 2, -1 } };
				loadUIRelation(ui_name1, ui1, 1, null);
				ui_relation_size = 0;
				select_arr = -1;
				for (int i = 0; i < mini_image.length; i++) {
					if (mini_image[i] == null) {
						// Image 22 is skipped and stays null here.
						if (i != 22) {
							mini_image[i] = createImage("/minimap/" + i
									+ ".png");
						}
					}
				}
				for (int i = 0; i < arr_app.length; i++) {
					// temp_npc needs at least arr_app.length + 12 entries.
					temp_npc[i + 12].setAnim(i, 0);

					if (arr_app[i] == 1) {
						temp_npc[i + 12].isActivity = true;
					} else {
						temp_npc[i + 12].isActivity = false;
					}
				}
				// These positions read labels from the last loaded UI, so they must follow
				// loadUIRelation.
				temp_npc[12].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label0").x
								+ 54, uBaseUI[ui_length - 1]
								.getUIFromTitle("label0").y
								+ 25);
				temp_npc[13].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label3").x
								+ 54, uBaseUI[ui_length - 1]
								.getUIFromTitle("label3").y
								+ 10);
				temp_npc[14].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label1").x
								+ 84, uBaseUI[ui_length - 1]
								.getUIFromTitle("label1").y
								+ 40);
				temp_npc[15].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label2").x
								+ 60 + 54,
						uBaseUI[ui_length - 1].getUIFromTitle("label2").y
								+ 40);

				changeStage(5);
				passResult = 1;
				minimapinit();
			} else {
				if ((stage_rms[stage_select_num[2]] != 1)
						&& (map_25[stage_select_num[1] * 21
								+ stage_select_num[2]][2] == 4)) {

					changeStage(8);

				} else {
					changeStage(1);
				}
			}
			for (int i = 0; i < 9; i++) {
				if (i == 0) {
					// Slot 76 is built first because slots 77 to 84 are copies of it.
					temp_npc[i + 76] = new Man(temp_img[17],
							temp_img_path[17], true, specific_img);

				} else {
					temp_npc[i + 76] = new Man(
							temp_npc[76]);
				}
			}
			// Layer 1 NPCs of kind 27 replace the copy at slot 76 + i with their own Man.
			for (int i = 0; i < _npc[1].length; i++) {
				if (_npc[1][i].EnemyKind == 27) {
					temp_npc[i + 76] = new Man(temp_img[25],
							temp_img_path[25], false, specific_img, 105);
				}
			}
			break;
		case 13:

			// A negative tiaodaoType skips this. Otherwise the image at 22 + tiaodaoType is used,
			// and type 1 gets variant 102 with a narrower hit area.
			if (tiaodaoType >= 0) {
				if (tiaodaoType == 1) {
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],
							temp_img_path[tiaodaoType + 22], true,
							specific_img, 102);

				} else {
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],
							temp_img_path[tiaodaoType + 22], true,
							specific_img);
				}
				if (tiaodaoType == 1) {
					temp_npc[86].setPos(300, 200);
					temp_npc[86].setOnGroundPos(300, 200, _ground[0]);
					temp_npc[86].setBeHitArea(60, 160);

				} else {
					temp_npc[86].setPos(250, 160);
					temp_npc[86].setOnGroundPos(250, 160, _ground[0]);
					temp_npc[86].setBeHitArea(120, 160);
				}

			}
			break;
		case 15:
			// A fresh array is made. Slots 4 and 6 are filled only in tutorial mode, and the
			// others stay null.
			temp_image = new Image[7];
			if (isTeach) {
				temp_image[6] = UtilityTools
						.loadImage("/frame/new/zhucaidan");// 新手引导主菜单图标

				temp_image[4] = UtilityTools.loadImage("/frame/new/48");

			}

			temp_image[1] = UtilityTools.loadImage("/frame/new/30");

			break;
		}
	}

	int planeX;
	int planeY;

	int money_get;

	int tiaodaoType;

	int tipCount;

	Man[][] _npc;
	/** npc 数据 */
	public short npc_data[][][];
	int[][] npc_be_hit;
	Man[] drop_item;
	Man[] drop_prop;
	public Man[] temp_npc;
	Man[] fire_mine_boom;
	int boss_count;

	int[] arr_app;

	int[] refurbishPos;

	public byte[] lift_count;
	public int[] enemy_count;
	public byte[] Box_count;
	public byte[] trap_count;
	Ground _ground[];

	Gun gun;

	int[] ss;

	int tempNpcIndex;
	boolean[] isWordXAtStartPos;
	int[] btIndex;

	int ui_relation_size;
	public Image[] mini_image;

	public int[][][] be_hit_area_rect;

	int select_arr;

	int ui_length;
	byte[] stage_select_num;

	boolean isScreenShake;

	GameLogicAttachment gla;

	UBaseUI uBaseUI[];

	int bloodMax;
	int bloodNum;
	int feverTime;
	boolean isBeHit;
	boolean isFever;
	boolean isSollorTip;
	boolean isSwitchBullet;
	boolean isTeach;
	int killerInFever;
	int killerNum;
	int planTime;
	int totalNum;
	int[][][] bulletTrack;
	int[][] num_arrary;
	int[] boom_cd;
	long time;
}
