package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal
{

	boolean Half_L = false;
	GameLogic gl;

	// ---------------------------------------------------------------处理警察----------------------------------------------------------//
	void FinalPoliceAI(Man npc[], int i) {
		if (npc[i].npcState == 1) {// 准备攻击状态
			// The hit stage rises as the state nears its end: with counter[10] = 30, counter[0] =
			// 5 gives 3 and counter[0] = 25 gives 1. At 30 or more ticks before the end, the stage
			// is left unchanged.
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
			{
				gl.att_temp[i] = 1;
			} else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 2;
			} else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 3;
			}
		}

		int tempAttackRate = 5;
		// A throw happens when Random returns 0, so the chance is 1 in (5 - level). Level 2 gives
		// 1 in 3, and level 4 gives a bound of 1, so every check throws.
		int tempThrowMine = 5 - gl.enmeyLevel;
		// 扔雷几率随着难度提高而提高

		boolean isBox = false;
		// BoxOrd -1 means no box. A Box_count of 0 is an intact box, 1 is set when kind 9 starts
		// breaking it, and 3 is set when kind 9 dies.
		if ((npc[i].BoxOrd != -1) && (gl.Box_count[npc[i].BoxOrd] == 0)) {
			isBox = true;// 标识盒子存在，且没有被打破
		}

		// AI处理
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) // AI状态更新
		{
			switch (npc[i].npcState) {
				case 0:
					// Kinds 4 and 8 always start an attack behind an intact box but only 1 in 5
					// without one. Both branches enter state 1, and only the mine flag differs.
					if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == true)) {
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
							npc[i].isReadyFireMine = true;// 准备投地雷开启
							setNpcState(0,npc[i], 1, 30);
						} else {
							setNpcState(0,npc[i], 1, 30);
						}
					} else if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == false)) {
						if (UtilityTools.Random(tempAttackRate, i) == 0) {
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], 1, 30);
							} else {
								// 直接攻击
								setNpcState(0,npc[i], 1, 30);
							}
						}

					} else if (npc[i].AIKind == 9) {
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
							npc[i].isReadyFireMine = true;// 准备投地雷开启
							setNpcState(0,npc[i], 1, 30);
						} else {
							setNpcState(0,npc[i], 1, 30);
						}

					} else if ((UtilityTools.Random(tempAttackRate, i) == 0) && (npc[i].posX > 5) && (npc[i].posX < 540)) {
						// 准备攻击机会
						if ((npc[i].AIKind == 0) || (npc[i].AIKind == 5)) {
							setNpcState(0,npc[i], 1, 30);
						} else {
							// 能投掷扔雷时几率扔雷
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], 1, 30);
							} else {
								setNpcState(0,npc[i], 1, 30);
							}
						}
					} else {
						int array[];
						// 冷却中不转向
						if (npc[i].isWelterCool == true) {
							int tempArray[] = {
								0, 1
							};
							array = tempArray;
						} else {
							int tempArray[] = {
								0, 1, 2
							};
							array = tempArray;// 0向左边走
							// 1向右边走
							// 2改变朝向
						}

						// Cooling leaves only the two walk choices, so the npc cannot turn.
						switch (array[UtilityTools.Random(array.length, i)]) {
							case 0:// 向左走
								setNpcState(0,npc[i], 4, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(4);
								break;
							case 1:// 向右走
								setNpcState(0,npc[i], 5, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(6);
								break;
							case 2:// 转向
								if ((npc[i].AIKind != 0) && (npc[i].AIKind != 5) && (npc[i].isShield == false)) {// 伞兵和盾兵不转向
									setNpcState(0,npc[i], 8, 3);
									setNpcStateCounter(1,npc[i], 30);

									if (UtilityTools.Random(2, i) == 0) {
										npc[i].setKeyCodeStste(4);
									} else {
										npc[i].setKeyCodeStste(6);
									}
								} else {

									switch (UtilityTools.Random(2, i)) {
										case 1:// 向左走
											setNpcState(0,npc[i], 4, 16);
											npc[i].speedX = (UtilityTools.Random(4, i) + 1);
											npc[i].setKeyCodeStste(4);
											break;
										case 0:// 向右走
											setNpcState(0,npc[i], 5, 16);
											npc[i].speedX = (UtilityTools.Random(4, i) + 1);
											npc[i].setKeyCodeStste(6);
											break;
									}
								}
								break;
						}
					}
					break;

				case 1:

					if (npc[i].isReadyFireMine) {
						// 开启扔雷
						// 根据方向选择画面动画
						gl.temp_npc[i + 76].setAnim((npc[i].posX > 100) ? 0 : 1, 2);
						gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
						gl.temp_npc[i + 76].isActivity = true;
						setNpcState(0,npc[i], 10, 30);
						npc[i].isReadyFireMine = false;
					} else {
						// 切换到后摇
						setNpcState(0,npc[i], 2, 5);
					}
					break;
				case 10:// 扔雷后摇
				case 2:// 攻击后摇
					// The hit stage is cleared when any attack or recovery ends.
					gl.att_temp[i] = 0;
					if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == true)) {
						setNpcState(0,npc[i], 30, 30);
					} else
					{
						setNpcState(0,npc[i], 0, 20);
					}
					break;
				case 4:// 向左走
				case 5:// 向右走
					if ((UtilityTools.Random(tempAttackRate, i) == 0) && (npc[i].posX > 5) && (npc[i].posX < 540)) {
						// 准备攻击机会
						if ((npc[i].AIKind == 0) || (npc[i].AIKind == 5)) {
							setNpcState(0,npc[i], 1, 30);
						} else {
							// 能投掷扔雷时几率扔雷
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], 1, 30);
							} else {
								setNpcState(0,npc[i], 1, 30);
							}
						}

					} else {
						switch (UtilityTools.Random(2, i)) {
							case 0:// 向左走
								setNpcState(0,npc[i], 4, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(4);
								break;
							case 1:// 向右走
								setNpcState(0,npc[i], 5, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(6);
								break;
						}
					}
					break;
				case 8:// 转向
					gl.att_temp[i] = 0;
					setNpcState(0,npc[i], 0, 20);
					break;
				case 9:// 尸体状态，满足条件时作为盾兵重生
					// A revive needs room under totalNum counting kills plus living enemies, and
					// fewer than 9 living. Kinds 4 and 8 revive only behind an intact box.
					if ((gl.killerNum + gl.enemy_count[17] < gl.totalNum)
							&& (gl.enemy_count[17] < 9) && (((npc[i].AIKind != 4) && (npc[i].AIKind != 8)) || (isBox == true))) {
						// 匹配对象及参数判断
						if ((gl.enemy_count[i] >= 0) && (gl.enemy_count[15] >= 0) && ((npc[i].EnemyOrd == 0) || ((npc[i].EnemyOrd == 1) && (gl.enemy_count[16] >= 0)) || ((npc[i].EnemyOrd == 2) && (gl.enemy_count[16] >= 0)))
									&& ((UtilityTools.Random(10, i) == 0) || (gl.enemy_count[16] < 0)))
						{
							// 盾兵变身
							npc[i].isShield = true;
							npc[i].hp_Shield = npc[i].hp_ShieldMax;
							gl.enemy_count[17]++;
							gl.enemy_count[15] = 0;
							// 重生过程
							npc[i].isDead = false;
							npc[i].isBeHitHead = false;
							npc[i].isBeHit = false;
							npc[i].falshTime = 0;
							npc[i].bloodNum = npc[i].bloodMax;
							npc[i].posX = npc[i].refreshX;
							npc[i].posY = npc[i].refreshY;
							npc[i].onGroundX = npc[i].refreshX;
							npc[i].onGroundY = npc[i].refreshY;

							if (((npc[i].EnemyOrd == 0) || (npc[i].AIKind == 3) || (npc[i].AIKind == 4) || (npc[i].AIKind == 8) || (npc[i].AIKind == 9)))
							{
								// 原地出生
								npc[i].posX = npc[i].refreshX;
								npc[i].posY = npc[i].refreshY;
								npc[i].onGroundX = npc[i].refreshX;
								npc[i].onGroundY = npc[i].refreshY;
							} else {
								// 异地出生
								if (npc[i].refreshX >= 320) {
									npc[i].posX = npc[i].refreshX + 370;
									npc[i].onGroundX = npc[i].refreshX + 370;
								} else {
									npc[i].posX = npc[i].refreshX - 370;
									npc[i].onGroundX = npc[i].refreshX - 370;
								}
								npc[i].posY = npc[i].refreshY;
								npc[i].onGroundY = npc[i].refreshY;
							}

							if (npc[i].AIKind == 9) {
								if (gl.Box_count[npc[i].BoxOrd] == 0) {
									gl.Box_count[npc[i].BoxOrd] = 1;
									setNpcState(0,npc[i], 30, 20);// 破坏盒子
								}
							} else {
								// 边缘检测
								if (npc[i].posX < 0) {
									// States 23 and 22 repeat at speed 4 until the npc is past 50
									// or below 540. Only then do they drop to idle.
									setNpcState(0,npc[i], 23, 16);
								} else if (npc[i].posX >= 540) {
									setNpcState(0,npc[i], 22, 16);
								} else {
									if ((npc[i].AIKind == 4) && (isBox == true)) {
										npc[i].isShield = false;
										npc[i].posY += 20;
										npc[i].onGroundY += 20;
										setNpcState(0,npc[i], 25, 50);
									} else {
										setNpcState(0,npc[i], 0, 5);
									}
								}
							}
						}
					}
					break;
				case 11:// 受击
					gl.att_temp[i] = 0;
					setNpcState(0,npc[i], 0, 20);
					break;
				case 22:
					if (npc[i].posX >= 540) {
						setNpcState(0,npc[i], 22, 16);
						npc[i].speedX = 4;
						npc[i].setKeyCodeStste(4);
					} else {
						setNpcState(0,npc[i], 0, 5);
					}
					break;
				case 23:
					if (npc[i].posX <= 50) {
						npc[i].speedX = 4;
						npc[i].setKeyCodeStste(6);
						setNpcState(0,npc[i], 23, 16);
					} else {
						setNpcState(0,npc[i], 0, 5);
					}
					break;
				case 25:// 蹲下
					if (UtilityTools.Random(tempAttackRate, i) == 0) {
						if ((UtilityTools.Random(2, i) == 0) && (npc[i].posX >= 60))// 向左上
						{
							npc[i].posY -= 20;
							npc[i].onGroundY -= 20;
							// Half_L is a single field on this object, so the last crouching npc
							// to rise sets it for all of them.
							Half_L = true;
							setNpcState(0,npc[i], 26, 15);
						} else if (npc[i].posX <= 540)// 向右上
						{
							npc[i].posY -= 20;
							npc[i].onGroundY -= 20;
							Half_L = false;
							setNpcState(0,npc[i], 28, 15);
						}
					}
					break;
				case 26:// 左
					npc[i].posX -= 62;
					npc[i].onGroundX -= 62;
					setNpcState(0,npc[i], 0, 15);
					break;
				// 半空下落动画
				case 29:// 右
				case 27:// 左
					npc[i].posY += 20;
					npc[i].onGroundY += 20;
					setNpcState(0,npc[i], 25, 15);
					break;
				case 28:// 右
					npc[i].posX += 62;
					npc[i].onGroundX += 62;
					setNpcState(0,npc[i], 0, 15);
					break;
				case 30:// 破坏盒子过程
					if ((npc[i].AIKind == 9) && gl.Box_count[npc[i].BoxOrd] == 2) {
						setNpcState(0,npc[i], 0, 30);
					} else {
						setNpcState(0,npc[i], 0, 30);
					}
					break;

			}

			// 动画动作与角色状态对应
			setNpcAnim(npc[i]);

		} else {
			// The AI switch runs only once counter[0] passes counter[10]. Until then the counter
			// just advances.
			npc[i].enemyStateCounter[0] += 1;
		}
		// 死亡检测
		if (((npc[i].bloodNum > 0)
				&& (!gl.isBigBoom || (npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)
						|| npc[i].posX < -npc[i].beHitWidth || npc[i].posX > 640))
				|| (npc[i].npcState == 9))
		{
			// 尸体动画结束
			if ((npc[i].npcState == 9) && (npc[i].isAnimEnd) && (npc[i].isDead == false)) {

				if (npc[i].AIKind == 9) {
					// 箱子破裂
					gl.Box_count[npc[i].BoxOrd] = 3;// 标识死亡
				}

				npc[i].isDead = true;
			}

			else
			{
				// The mission 6 npc survives a big boom but loses 500 blood on each call while on
				// screen, with blood clamped at 0 so the next call takes the death branch.
				if (gl.isBigBoom && (npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6) && ((npc[i].posX >= -npc[i].beHitWidth) && (npc[i].posX <= 640))) {
					// 减轻血量
					npc[i].bloodNum -= 500;
					if (npc[i].bloodNum < 0) {
						npc[i].bloodNum = 0;
					}
					if (npc[i].isReadyFireMine) {
						npc[i].isReadyFireMine = false;
					}
				}
			}

		} else {

			// A crouch sits 20 lower, so the height is restored before the corpse state starts.
			if (npc[i].npcState == 25)// 蹲下时先恢复高度
			{
				npc[i].posY -= 20;
				npc[i].onGroundY -= 20;

			}
			gl.isScreenBlank = true;// 绘制彩条
			gl.tools.playMusic(5, gl.volume, 1);

			// 死亡开启
			setNpcState(0,npc[i], 9, 20);
			// 爆头记录
			if (npc[i].isBeHitHead) {
				// Each headshot adds 25, capped at killerFeverLimit. With a limit of 100, four
				// headshots fill it.
				gl.killerCount += 25;
				setStateCount2(0, 0, 10);// 设置显示时间
				if (gl.killerCount >= gl.killerFeverLimit) {
					gl.killerCount = gl.killerFeverLimit;
					setStateCount2(3, 0, 20);
				}
			}

			if (!gl.isBigBoom) {
				if (gl.gun.state != 3) {
					gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
				} else {
					gl.temp_npc[i + 90].setAnim(0, 2);// 爆炸
				}
				if (gl.gun.state == 3)// 给予更大范围的爆炸特效
				{
					gl.temp_npc[i + 90].setOnGroundPos1((npc[i].posX - 10 + UtilityTools.Random(20, i)), (npc[i].posY + UtilityTools.Random(40, i)));
				} else {
					gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10, npc[i].posY);
				}
				gl.temp_npc[i + 90].ActionTime = 0;
				gl.temp_npc[i + 90].isActivity = true;
			}

			// The decrement pairs with the increment on revive, which keeps enemy_count[17] equal
			// to the living count.
			gl.enemy_count[i] = 0;

			gl.enemy_count[17]--;

			// 血量
			npc[i].bloodNum = 0;

			// 掉落物品
			dropProp(gl.drop_prop, npc[i], 0, i);

			gl.killerNum++;
			gl.killerNum_sum++;

			int ss = npc[i].dead_price;

			gl.money_get += ss;

			gl.money += ss;

			gl.money_get_sum += ss;

			if (gl.isFever) {
				gl.killerInFever++;
			}

			setNpcAnim(npc[i]);

			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		}
		if ((npc[i].AIKind != 9)
						&& (npc[i].AIKind != 3)
						&& (!npc[i].isShield)
						&& (npc[i].AIKind != 4)
						&& (npc[i].AIKind != 8)
						&& (npc[i].AIKind != 0)
						&& (npc[i].AIKind != 5)
						&& (npc[i].npcState != 22)
						&& (npc[i].npcState != 23)
						&& (!npc[i].isReadyFireMine)
						&& (npc[i].npcState != 2)
						&& (npc[i].npcState != 10)
						&& (npc[i].npcState != 9)
						&& (npc[i].npcState != 11)
						&& (!npc[i].isWelterCool)
						&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX,gl.gun.posY - 1+ gl.gun.aimOffY, 2, 2,

				npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10,
				npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
				npc[i].beHitWidth + 20, npc[i].beHitHeight + 20)
			) {
				// 准星靠近时躲避转向
				setNpcState(0,npc[i], 8, 3);
				setNpcStateCounter(1,npc[i], 30);
				if ((UtilityTools.Random(2, i) == 0) ) {
					npc[i].setKeyCodeStste(4);
				} else {
					npc[i].setKeyCodeStste(6);
				}

				setNpcAnim(npc[i]);
				if (npc[i].isReadyFireMine)
				{
					npc[i].isReadyFireMine = false;
				}
			} else if (((npc[i].npcState < 25) || (npc[i].npcState > 29))
						&& (npc[i].Actor_Index != 9)
						&& (npc[i].Actor_Index != 10)
						&& (npc[i].falshTime == 1)
						&& (npc[i].bloodNum > 0)
						&& !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)) {
				// 受击特效
				if (gl.gun.state != 3) {
					gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
				} else {
					gl.temp_npc[i + 90].setAnim(0, 2);// 爆炸
				}
				if (gl.gun.state == 3)// 给予更大范围的爆炸特效
				{
					gl.temp_npc[i + 90]
							.setOnGroundPos1((npc[i].posX - 10 + UtilityTools.Random(20, i)),
							(npc[i].posY + UtilityTools.Random(40, i)));
				} else {
					gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10, npc[i].posY);
				}
				gl.temp_npc[i + 90].ActionTime = 0;
				gl.temp_npc[i + 90].isActivity = true;
				if (npc[i].isShield) {
					setNpcState(0,npc[i], 11, 6);
				} else {
					setNpcState(0,npc[i], 11, 2);
				}
				setNpcAnim(npc[i]);
			}

		if (gl.temp_npc[i + 76].isActivity) {
			gl.temp_npc[i + 76].upData();
			if (gl.temp_npc[i + 76].isAnimEnd) {
				// The mine damages only if the thrower is fully on screen. Otherwise the effect
				// ends with no blast.
				if ((npc[i].posX >= 0) && (npc[i].posX <= 640 - npc[i].beHitWidth)) {
					// 地雷范围攻击伤害
					gl.isScreenShake = true;// 抖屏
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
				}

				gl.temp_npc[i + 76].isActivity = false;
			}
		}

		if (gl.temp_npc[i + 90].isActivity) {
			gl.temp_npc[i + 90].upData();
			if (gl.temp_npc[i + 90].isAnimEnd) {
				gl.temp_npc[i + 90].isActivity = false;
			}

		}

		// Actor 7 ends the same way as attack recovery, returning to state 30 behind an intact
		// box.
		if (npc[i].Actor_Index == 7) {
			if (npc[i].isAnimEnd) {
				int ss = npc[i].AIKind;

				gl.att_temp[i] = 0;
				if (((ss == 4)|| (ss == 8)) && isBox == true) {
					setNpcState(0,npc[i], 30, 30);
				} else {
					setNpcState(0,npc[i], 0, 20);
				}
				setNpcAnim(npc[i]);
			}
		}
		
		// Layer 3 npcs patrol between MinX and MaxX and turn back at either bound unless dead.
		if (npc[i].npcLlayerID == 3 && npc[i].onGroundX <= npc[i].MinX
				&&npc[i].npcState != 9)
				{
			// 已经移动到最小的边界
			setNpcState(0,npc[i], 5, 10);
			npc[i].speedX = (UtilityTools.Random(4, i) + 1);
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);
		} else if (npc[i].npcLlayerID == 3 && npc[i].onGroundX >= npc[i].MaxX
				&&npc[i].npcState != 9) {
			// 已经移动到最大的边界
			setNpcState(0,npc[i], 4, 10);
			npc[i].speedX = (UtilityTools.Random(4, i) + 1);
			npc[i].setKeyCodeStste(4);
			setNpcAnim(npc[i]);
		}
		
		if (npc[i].isWelterCool == true)// 冷却时间
		{
			npc[i].enemyStateCounter[1]++;
			if (npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11])
			{
				npc[i].isWelterCool = false;
			}
		}

		if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && isBox == false && npc[i].npcState == 25)
		{
			// 盒子被打破后不能继续蹲着
			npc[i].posY -= 24;
			npc[i].onGroundY -= 24;
			setNpcState(0,npc[i], 0, 30);
			setNpcAnim(npc[i]);
		}

		// 不在攻击相关状态时命中率归零
		if (npc[i].npcState != 1 && npc[i].npcState != 2 &&
				npc[i].npcState != 10 && gl.att_temp[i] > 0) {
			gl.att_temp[i] = 0;
		}

		// Ground walking runs only while not flashing from a hit.
		if (npc[i].falshTime == 0) {

			npc[i].MoveOnGround();// 添加地面运动

		} else {
			npc[i].upData();
		}

		// The screen position is the world position minus the ground scroll.
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX,
				npc[i].onGroundY - gl._ground[0].posY);
	}

}
