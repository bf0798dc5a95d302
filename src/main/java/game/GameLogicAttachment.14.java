package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal {

	int patch_X, patch_Y, temp_X;

	int temp_random = 0;

	int boss_count[] = new int[4];
	GameLogic gl;

	void planeAI_2(Man npc[], int i) {
		// 引导关
		boolean teach = false;
		if (gl.stage_select_num[1] == 0) {
			teach = true;
		}

		int QQ_nandu0 = 15 - gl.enmeyLevel * 3;
		int QQ_nandu1 = 5 - gl.enmeyLevel;
		int QQ_nandu2 = 10 - gl.enmeyLevel * 3;
		int QQ_nandu3 = 5 - gl.enmeyLevel;

		switch (i) {
		case 0:

			// The state body runs only once enemyStateCounter[0] has reached
			// enemyStateCounter[10]. Until then each call just counts up.
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {

				// 飞机出现入场
				case 50:
					npc[i].speedY = 4;
					npc[i].setKeyCodeStste(8);
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					npc[i].falshTime = 0;
					npc[i].isDead = false;

					if (npc[i].posY >= 45) {
						npc[i].speedY = 0;
						setNpcState(0, npc[i], 51, 10);
					} else {
						setNpcState(0, npc[i], 50, 2); // 降落到屏幕中间
					}
					break;

				// 出现完毕选择动作
				case 51:
					npc[i].speedX = 0;
					npc[i].speedY = 0;

					// boss_count[3] counts bombs in flight. The boss picks a new action only when
					// it is zero, and otherwise rechecks state 51.
					if (boss_count[3] == 0) {// 如果没有地勤部队
						// 发射地勤部队
						if (npc[i].bloodNum <= 3000 && boss_count[1] == 0) {
							boss_count[1]++;
							boss_count[0] = 0;
							setNpcState(0, npc[i], 62, 10);
						} else if (npc[i].bloodNum <= 2000 && boss_count[1] == 1) {
							boss_count[1]++;
							boss_count[0] = 0;
							setNpcState(0, npc[i], 62, 10);
						} else {
							int temp_ss = UtilityTools.Random(3, i);
							if (teach) {
								temp_ss = 1;
							}
							if (temp_ss == 0) { // 向左向右，或不动
								if (boss_count[1] > 0) {
									setNpcState(0, npc[i], 74, 12);
								} else {
									if (UtilityTools.Random(2, i) == 0) {
										npc[i].setKeyCodeStste(6);
										npc[i].speedX = -8;
										npc[i].speedY = 0;
										boss_count[0] = 1;
										setNpcState(0, npc[i], 56, 30);
									} else { // 直接右
										npc[i].setKeyCodeStste(6);
										npc[i].speedX = 8;
										npc[i].speedY = 0;
										boss_count[0] = 1;
										setNpcState(0, npc[i], 57, 30);
									}
								}
							} else if (temp_ss == 1) { // 轰炸

								setNpcState(0, npc[i], 53, 5);

							} else {// 等待一会

								if (npc[i].posX < 20) { 
									npc[i].setKeyCodeStste(6); 
									npc[i].speedX = 8;// 向右移动
									npc[i].speedY = 0;
								} else if (npc[i].posX > 40) { 
									npc[i].setKeyCodeStste(6); 
									npc[i].speedX = -8;// 向左移动
									npc[i].speedY = 0;
								}
								else {
									npc[i].speedX = 0;
									npc[i].speedY = 0;
								}

								setNpcState(0, npc[i], 51, 2);
							}
						}
					}
					else {
						setNpcState(0, npc[i], 51, 4); // 等待炸弹部队结束
					}
					break;

				// 等待一会
				case 52:
					setNpcState(0, npc[i], 51, 30);
					break;

				// 轰炸
				case 53:
					setNpcState(0, npc[i], 63, 20);
					switch (boss_count[1]) {
					case 0:
						// Random(4, i) must yield 0 to 3 so the index stays within bombs 5 to 8.
						// The bomb slots must exist even when only the boss is updated, because
						// they are read unconditionally below.
						npc[5 + UtilityTools.Random(4, i)].isFIRE = 1; // 随机出现一个小炸弹
						boss_count[3] += 1;
						break;
					case 1:
						npc[5 + UtilityTools.Random(2, i)].isFIRE = 1; // 在每一个左右区域都出现一个导弹炸弹
						npc[7 + UtilityTools.Random(2, i)].isFIRE = 1;
						boss_count[3] += 2;
						break;
					case 2:
						npc[5].isFIRE = 1; // 每一个左右区域都出现导弹炸弹
						npc[7].isFIRE = 1;
						boss_count[3] += 2;
						break;
					}
					break;

				// 连续移动--向左
				case 54:
					// 在火线上
					if (teach && npc[i].bloodNum <= 3000) {
						gl.passResult = 1;
						return;
					}

					// A sweep was started from state 51, so the boss continues into repeated
					// passes in state 75. Otherwise it goes to launch missiles.
					if (boss_count[0] > 0) {
						if (npc[i].posX < 0) { 
							npc[i].speedX = 8;// 向右移动
							npc[i].speedY = 0;
						} else {
							npc[i].speedX = -8;// 向左移动
							npc[i].speedY = 0;
						}
						npc[i].setKeyCodeStste(6);
						setNpcState(0, npc[i], 75, 30);
					} else {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], 62, 10);
					}

					break;

				// 连续移动--向右
				case 55:
				case 56:
				case 57:
					// 在火线上
					if (teach && npc[i].bloodNum <= 3000) {
						gl.passResult = 1;
						return;
					}
					if (boss_count[0] > 0) {
						if (npc[i].posX < 0) { 
							npc[i].speedX = 8;// 向右移动
							npc[i].speedY = 0;
						} else {
							npc[i].speedX = -8;// 向左移动
							npc[i].speedY = 0;
						}
						npc[i].setKeyCodeStste(6);
						setNpcState(0, npc[i], 75, 30);
					} else {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], 62, 10);
					}

					break;

				// 等待发射导弹
				case 59:
				case 60:
				case 61:
					npc[i].speedX = 0;
					npc[i].speedY = 0;
					setNpcState(0, npc[i], 51, 10);
					break;

				// 选择连续导弹的方向
				case 62:
					if (npc[i].posX < 0) { 
						npc[i].setKeyCodeStste(6);
						npc[i].speedX = 8;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], 61, 30);
					} else if (npc[i].posX > 240) {
						npc[i].setKeyCodeStste(6);
						npc[i].speedX = -8;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], 60, 30);
					} else if (npc[i].posY < 0) {
						npc[i].setKeyCodeStste(8);
						npc[i].speedX = 0;
						npc[i].speedY = 8;
						setNpcState(0, npc[i], 59, 30);
					} else {

						if (teach) {
							// 直接向前
							npc[i].setKeyCodeStste(8); 
							npc[i].speedX = 0;
							npc[i].speedY = -8;
							setNpcState(0, npc[i], 54, 30);
							break;
						}

						temp_random = UtilityTools.Random(3, i);

						if (temp_random == 0) { // 直接向前
							npc[i].setKeyCodeStste(8);
							npc[i].speedX = 0;
							npc[i].speedY = -8;
							setNpcState(0, npc[i], 54, 30);
						} else if (temp_random == 1) { // 向左
							npc[i].setKeyCodeStste(6);
							npc[i].speedX = -8;
							npc[i].speedY = 0;
							setNpcState(0, npc[i], 56, 30);
						}
						// 向右
						else if (temp_random == 2) {
							npc[i].setKeyCodeStste(6);
							npc[i].speedX = 8;
							npc[i].speedY = 0;
							setNpcState(0, npc[i], 57, 30);
						}
					}
					break;

				case 63:
					setNpcState(0, npc[i], 51, 30);
					break;

				case 73:

					setNpcState(0, npc[i], 51, 30);

					break;

				// 选择攻击模式
				case 74:
					if (UtilityTools.Random(2, i) == 1) {
						npc[i].speedX = -8;// 向左移动
						npc[i].speedY = 0;
					} else {
						npc[i].speedX = 8;// 向右移动
						npc[i].speedY = 0;
					}
					npc[i].setKeyCodeStste(6);
					setNpcState(0, npc[i], 75, 30);
					break;

				// 连续子弹
				case 75:

					// boss_count[0] counts passes. Entry from state 56 or 57 starts at 1, so at
					// most two more passes follow before the boss returns to state 51. At exactly
					// x 30 the previous speed is kept.
					if (boss_count[0] > 2) {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						boss_count[0] = 0;
						setNpcState(0, npc[i], 51, 30);
						if( gl.volume > 0 )
							UtilityTools.soundStop(UtilityTools.sound0);// 停止播放
					} else {
						boss_count[0]++;

						npc[i].setKeyCodeStste(6);
						if (npc[i].posX > 30) {
							npc[i].speedX = -8;// 向左移动
							npc[i].speedY = 0;
						} else if (npc[i].posX < 30) {
							npc[i].speedX = 8;// 向右移动
							npc[i].speedY = 0;
						}
						setNpcState(0, npc[i], 75, 10);
					}
					break;

				// 循环
				case 78:
					npc[i].setKeyCodeStste(8);
					npc[i].speedX = 0;
					npc[i].speedY = 2;
					setNpcState(0, npc[i], 78, 10);

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 1:
			// 部队
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {

				// 发现目标开火
				case 64:
					// Each troop comes alive with 1 blood once the boss falls below its own
					// threshold. Troop 1 uses 4000, troop 2 1000, troop 3 3000 and troop 4 2000.
					if (npc[0].bloodNum < 4000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], 65, 9);
						break;
					}
					break;

				case 65:
					setNpcState(0, npc[i], 65, 9);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 2:

			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				// 发现目标开火
				case 64:
					if (npc[0].bloodNum < 1000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], 65, 9);
						break;
					}
					break;

				case 65:
					setNpcState(0, npc[i], 65, 9);

					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 3:

			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				// 发现目标开火
				case 64:
					if (npc[0].bloodNum < 3000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], 65, 9);
						break;
					}
					break;

				case 65:
					setNpcState(0, npc[i], 65, 9);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 4:

			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {

				// 发现目标开火
				case 64:
					if (npc[0].bloodNum < 2000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], 65, 9);
						break;
					}
					break;

				case 65:
					setNpcState(0, npc[i], 65, 9);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		// 导弹
		case 5:
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				case 64:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						// 修正一个左右机门
						patch_X = 68;
						patch_Y = 50;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX + patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX + patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;

						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], 65, 20);
					}
					break;

				// States 65 and 66 shift the bomb by (-59, -22) and back, so after 66 it is at the
				// launch point again. State 76 then moves it (-90, +41) from there, where it falls
				// and explodes in state 67.
				case 65:
					npc[i].bloodNum = 1;
					npc[i].posX -= 59;
					npc[i].posY -= 22;

					npc[i].onGroundX -= 59;
					npc[i].onGroundY -= 22;
					setNpcState(0, npc[i], 66, 10);
					break;

				// 导弹下落
				case 66:
					npc[i].posX += 59;
					npc[i].posY += 22;
					npc[i].onGroundX += 59;
					npc[i].onGroundY += 22;

					setNpcState(0, npc[i], 76, 8);
					break;

				// 导弹下落
				case 67:
					// An exploding bomb shakes the screen and frees its slot in the in-flight
					// count.
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);
					gl.isScreenBlank = true;
					setNpcState(0, npc[i], 64, 50);
					break;

				// 攻击地面
				case 68:
					// A destroyed bomb costs the boss 200 blood and also frees its in-flight slot.
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], 64, 50);
					boss_count[3]--;
					gl.isScreenBlank = true;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					break;

				case 76:
					npc[i].bloodNum = 1;
					npc[i].posX -= 90;
					npc[i].posY += 41;
					npc[i].onGroundX -= 90;
					npc[i].onGroundY += 41;

					setNpcState(0, npc[i], 77, 10);
					break;

				case 77:
					setNpcState(0, npc[i], 67, 3);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 6:
			// 炸弹1
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				case 64:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 1;
						patch_Y = 88;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX - patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX - patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;
						setNpcState(0, npc[i], 65, 20);
					}
					break;

				// Shift of (-36, +34) that state 66 undoes before the (-3, +66) drop in state 76.
				case 65:
					npc[i].bloodNum = 1;
					npc[i].posX -= 36;
					npc[i].posY += 34;

					npc[i].onGroundX -= 36;
					npc[i].onGroundY += 34;
					setNpcState(0, npc[i], 66, 10);
					break;

				// 导弹下落
				case 66:
					npc[i].posX += 36;
					npc[i].posY -= 34;
					npc[i].onGroundX += 36;
					npc[i].onGroundY -= 34;
					setNpcState(0, npc[i], 76, 8);
					break;

				// 导弹下落
				case 67:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);
					gl.isScreenBlank = true;
					setNpcState(0, npc[i], 64, 50);
					break;

				// 攻击地面
				case 68:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], 64, 50);
					boss_count[3]--;
					gl.isScreenBlank = true;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);

					break;

				case 76:
					npc[i].bloodNum = 1;
					npc[i].posX -= 3;
					npc[i].posY += 66;

					npc[i].onGroundX -= 3;
					npc[i].onGroundY += 66;

					setNpcState(0, npc[i], 77, 10);
					break;

				case 77:
					setNpcState(0, npc[i], 67, 3);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 7:
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				case 64:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 111;
						patch_Y = 50;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX + patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX + patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;
						setNpcState(0, npc[i], 65, 20);
					}
					break;

				// Shift of (+5, -23) that state 66 undoes before the (+31, +41) drop in state 76.
				case 65:
					npc[i].bloodNum = 1;
					npc[i].posX += 5;
					npc[i].posY -= 23;

					npc[i].onGroundX += 5;
					npc[i].onGroundY -= 23;
					setNpcState(0, npc[i], 66, 15);
					break;

				// 导弹下落
				case 66:
					npc[i].posX -= 5;
					npc[i].posY += 23;
					npc[i].onGroundX -= 5;
					npc[i].onGroundY += 23;
					setNpcState(0, npc[i], 76, 8);
					break;

				// 导弹下落
				case 67:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);

					gl.isScreenBlank = true;
					setNpcState(0, npc[i], 64, 50);
					break;

				// 攻击地面
				case 68:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], 64, 50);
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					gl.isScreenBlank = true;
					boss_count[3]--;
					break;

				case 76:
					npc[i].bloodNum = 1;
					npc[i].posX += 31;
					npc[i].posY += 41;

					npc[i].onGroundX += 31;
					npc[i].onGroundY += 41;
					setNpcState(0, npc[i], 77, 20);
					break;

				case 77:

					setNpcState(0, npc[i], 67, 3);
					break;
				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		case 8:
			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {
				case 64:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 178;
						patch_Y = 88;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX + patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX + patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;

						setNpcState(0, npc[i], 65, 20);
					}
					break;

				case 65:
					temp_X = 15;
					npc[i].bloodNum = 1;

					npc[i].posX += (patch_X / 3);
					npc[i].posY += 22;

					npc[i].onGroundX -= 15;
					npc[i].onGroundY += 33;
					setNpcState(0, npc[i], 66, 10);
					break;

				case 66:
					npc[i].posX -= (patch_X / 3);
					npc[i].posY -= 22;

					npc[i].onGroundX += 15;
					npc[i].onGroundY -= 33;

					setNpcState(0, npc[i], 76, 8);
					break;

				// 导弹下落
				case 67:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);

					setNpcState(0, npc[i], 64, 50);
					break;

				// 攻击地面
				case 68:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], 64, 50);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					gl.isScreenBlank = true;
					break;

				case 76:
					npc[i].bloodNum = 1;
					npc[i].posX -= 56;
					npc[i].posY += 66;

					npc[i].onGroundX -= 56;
					npc[i].onGroundY += 66;

					setNpcState(0, npc[i], 77, 10);
					break;

				case 77:
					setNpcState(0, npc[i], 67, 3);
					break;

				default:
					break;
				}
				setNpcAnim(npc[i]);
			} else {
				npc[i].enemyStateCounter[0]++;
			}

			break;

		}

		// 如果全部准备好发射导弹5,6,7,8
		if (boss_count[1] == 2 && npc[5].npcState == 66 && npc[6].npcState == 64) {

			npc[6].isFIRE = 1;
			npc[8].isFIRE = 1;
			boss_count[3] += 2;
		}

		// 如果5,6,7,8都作用了，就表明没有部件了
		if (npc[5].npcState == 64 && npc[6].npcState == 64 && npc[7].npcState == 64 && npc[8].npcState == 64 && npc[5].isFIRE == 0 && npc[6].isFIRE == 0 && npc[7].isFIRE == 0 && npc[8].isFIRE == 0) {
			boss_count[3] = 0;
		}

		// 部件跟随主体更新位置
		if ((i > 0 && i < 5) && npc[i].npcState == 65) { 
			switch (i) {
			case 1:
				npc[i].posX = npc[0].posX - 8;
				npc[i].posY = npc[0].posY + 29;
				npc[i].onGroundX = npc[0].onGroundX - 8;
				npc[i].onGroundY = npc[0].onGroundY + 29;

				break;

			case 2:
				npc[i].posX = npc[0].posX + 34;
				npc[i].posY = npc[0].posY + 18;
				npc[i].onGroundX = npc[0].onGroundX + 34;
				npc[i].onGroundY = npc[0].onGroundY + 18;
				break;

			case 3:
				npc[i].posX = npc[0].posX + 140;
				npc[i].posY = npc[0].posY;
				npc[i].onGroundX = npc[0].onGroundX + 140;
				npc[i].onGroundY = npc[0].onGroundY;
				break;

			case 4:
				npc[i].posX = npc[0].posX + 185;
				npc[i].posY = npc[0].posY + 29;
				npc[i].onGroundX = npc[0].onGroundX + 185;
				npc[i].onGroundY = npc[0].onGroundY + 29;
				break;
			}

		}

		// 判断身体是否死亡
		if (((npc[i].bloodNum > 0) && (!gl.isBigBoom || (npc[i].npcLlayerID == 1 && i == 0)
				|| npc[i].posX < -npc[i].beHitWidth || npc[i].posX > 640))
				|| ((i != 0 || npc[0].npcState == 78) && npc[i].npcState != 66
				&& npc[i].npcState != 77)) {
			// 大范围轰炸对屏幕内的主体造成伤害
			if ((npc[i].npcState != 9 || !npc[i].isAnimEnd || npc[i].isDead) && gl.isBigBoom && npc[i].npcLlayerID == 1
					&& i == 0 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
				// A big boom removes a fifth of the boss's maximum blood per call, clamped at
				// zero. For example, a bloodMax of 5000 costs 1000 per hit.
				npc[i].bloodNum -= npc[i].bloodMax / 5;
				if (npc[i].bloodNum < 0) {
					npc[i].bloodNum = 0;
				}
				if (npc[i].isReadyFireMine) {
					npc[i].isReadyFireMine = false;
				}
			}
		} else {
			gl.isScreenBlank = true;
			// 死亡
			if (i > 0) {
				// A dead part puts the boss into state 73, which returns to state 51 after the
				// wait.
				setNpcState(0, npc[i], 68, 10); // 死亡
				setNpcState(0, npc[0], 73, 10);
			} else {
				// 没有死掉，保持在火线上
				if (teach) {
					npc[i].bloodNum = 1;
				} else {
					// The boss starts falling in state 78, and all four bombs are reset to idle
					// with the in-flight count cleared.
					setNpcState(0, npc[0], 78, 10); // 开始掉
					for (int s = 0; s < 4; s++) {
						// 重新生成部队
						setNpcState(0, npc[5 + s], 64, 10);
						npc[5 + s].isFIRE = 0;
						boss_count[3] = 0;
					}
				}

			}
			
			// The tutorial boss keeps its blood so it can never reach zero there.
			if (!(teach && i == 0)) {
				npc[i].bloodNum = 0;
				setNpcAnim(npc[i]);
				setNpcAnim(npc[0]);
			}
		}

		// 跟新角色
		if (npc[i].falshTime == 0) {
			npc[i].MoveOnGround();
		} else {
			npc[i].upData();
		}
 
		// 设置显示的位置
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
	}
}
