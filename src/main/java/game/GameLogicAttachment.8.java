package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal {

	GameLogic gl;
	

	/**
	 * Shared by every npc this class drives, not kept per npc. State 25 sets it when choosing the
	 * left hop (state 26), and state 30 reads it to undo that hop, so two box enemies interleaving
	 * would mix up each other's direction.
	 */
	boolean Half_L = false;
	
	
	// 怪物运动控制
	void bossEnemyAI(Man[] npc, int i) {
		// While in state 1, att_temp grades how near the state counter is to its limit. For
		// example, with enemyStateCounter[10] = 15, counter[0] 13 to 15 gives 1 and 0 to 12 gives
		// 2. Value 3 needs a gap of exactly 30.
		if (npc[i].npcState == 1) {
			if (npc[i].enemyStateCounter[0] + 3 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 1;
			} else if (npc[i].enemyStateCounter[0] + 21 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 2;
			} else if (npc[i].enemyStateCounter[0] + 30 == npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 3;
			}
		}

		if (gl.enemy_count[i] < 50) {
			gl.enemy_count[i]++;
		}

		debugNpcAI(npc[i]);

		int i1 = 6 - gl.enmeyLevel;

		int tempAttackRate = 5;
		
		int tempThrowMine = 5;

		int tempBossThrowMine=0;
		
		
		//血量减少，丢手榴弹的概率增加
		if( npc[i].bloodNum <= 2000 ){
			tempBossThrowMine = 12;
		}
		else if( npc[i].bloodNum <= 3000){
			tempBossThrowMine = 10;
		}
		else if( npc[i].bloodNum <= 4000){
			tempBossThrowMine = 9;
		}
		else if( npc[i].bloodNum <= 5000){
			tempBossThrowMine = 8;
		}
		else if( npc[i].bloodNum < 60000){
			tempBossThrowMine = 7;
		}
		else if( npc[i].bloodNum < 70000){
			tempBossThrowMine = 5;
		}

		boolean isBox = false;
		// A BoxOrd of -1 means no box, and this check keeps Box_count from being indexed with -1.
		if (npc[i].BoxOrd != -1) {
			if (gl.Box_count[npc[i].BoxOrd] == 0 && npc[i].AIKind != 9)
				isBox = true;
		}

		// The state machine advances only once counter[0] passes counter[10]. Until then the
		// current state just counts frames.
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {// ===敌人状态计时器===
			switch (npc[i].npcState) {

			case 0:

				if ((npc[i].AIKind == 4 && isBox) || npc[i].AIKind == 9
						|| npc[i].AIKind == 3) {
					// 出现下落炸弹

					if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
						npc[i].isReadyFireMine = true;
						setNpcState(0, npc[i], 1, 5);
					} else {
						setNpcState(0, npc[i], 1, 5);
					}

					break;
				}

				if (npc[i].AIKind == 4 && !isBox) {
					if (UtilityTools.Random(tempAttackRate, i) == 0) {
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {

							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], 1, 5);

						} else {
							setNpcState(0, npc[i], 1, 5);
						}
					}

					break;
				}

				// AIKind 1 and enemies near either edge (x 5 or less, 540 or more) always move
				// instead of attacking.
				if (UtilityTools.Random(tempAttackRate, i) == 0
						|| npc[i].AIKind == 1 || npc[i].posX <= 5
						|| npc[i].posX >= 540) {
					// When isWelterCool is set, only outcomes 0 and 1 are possible, so the enemy
					// always walks left or right. Otherwise 0 and 3 walk with key 4, 1 and 4 walk
					// with key 6, and 2 enters state 8.
					switch (npc[i].isWelterCool ? UtilityTools.Random(2, i)
							: UtilityTools.Random(5, i)) {
					case 0:
					case 3:

						setNpcState(0, npc[i], 4, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(4);
						break;
					case 1:
					case 4:
						setNpcState(0, npc[i], 5, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(6);
						break;

					case 2:
						setNpcState(0, npc[i], 8, 10);
						setNpcStateCounter(1, npc[i], 30);
						if (UtilityTools.Random(2, i) == 0) {
							npc[i].setKeyCodeStste(4);
						} else {
							npc[i].setKeyCodeStste(6);
						}
						break;
					}
				} else {
					if (UtilityTools.Random(10, i + 10) < tempThrowMine) {
						if (UtilityTools.Random(10, i + 20) < tempBossThrowMine ) {
							npc[i].isReadyFireManyMine = true;
							setNpcState(0, npc[i], 1, 15);
						} else {
							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], 1, 15);
						}
					} else {
						setNpcState(0, npc[i], 1, 5);
					}
				}

				break;

			case 1:

				if (npc[i].isReadyFireManyMine == true) {
					// Slot i+76 holds this npc's bomb actor. Animation 2 is the three-bomb throw,
					// and 0 or 1 is the single bomb, chosen by posX.
					gl.temp_npc[i + 76].setAnim(2, 2);
					gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
					gl.temp_npc[i + 76].isActivity = true;
					setNpcState(0, npc[i], 10, 15);
				} else if (npc[i].isReadyFireMine == true) {
					gl.temp_npc[i + 76].setAnim(
							(npc[i].posX > 100 ? 0 : 1),
							2);
					gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
					gl.temp_npc[i + 76].isActivity = true;
					setNpcState(0, npc[i], 10, 15);
					npc[i].isReadyFireMine = false;
				} else {
					setNpcState(0, npc[i], 2, 5);
				}
				break;
			// There is no break here, so state 2 falls through and shares the handling of state
			// 10.
			case 2:

			case 10:
				gl.att_temp[i] = 0;

				if ((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox) {
					setNpcState(0, npc[i], 30, 30);
				} else {
					setNpcState(0, npc[i], 0, 5);
				}
				break;

			case 4:
			case 5:

				if (UtilityTools.Random(tempAttackRate, i) == 0
						&& npc[i].AIKind != 1 && npc[i].posX > 5
						&& npc[i].posX < 540) {

					if (UtilityTools.Random(10, i + 10) < tempThrowMine) {
						if (UtilityTools.Random(10, i + 20) < tempBossThrowMine ) {
							npc[i].isReadyFireManyMine = true;
							setNpcState(0, npc[i], 1, 15);
						} else {
							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], 1, 15);
						}
					} else {
						setNpcState(0, npc[i], 1, 5);
					}
				} else {

					switch (UtilityTools.Random(2, i)) {
					case 0:
						setNpcState(0, npc[i], 4, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(4);
						break;
					case 1:
						setNpcState(0, npc[i], 5, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(6);
						break;
					}
				}
				break;

			case 8:
				setNpcState(0, npc[i], 0, 5);
				break;
			case 9:
				// 已过关时不再处理本帧的其余逻辑
				if (gl.passResult >= 1)
					return;
				// Respawns only while live plus killed enemies stay under totalNum and fewer than
				// 9 are alive. enemy_count[17] is raised here and lowered on death, so the two
				// must stay paired.
				if (gl.killerNum + gl.enemy_count[17] >= gl.totalNum)
					break;
				if (gl.enemy_count[17] >= 9)
					break;
				if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && !isBox)
					break;

				if (gl.enemy_count[i] >= 0 && gl.enemy_count[15] >= 0
						&& (npc[i].EnemyOrd == 0 || npc[i].AIKind == 3
								|| npc[i].AIKind == 9
								|| (npc[i].EnemyOrd == 1 && gl.enemy_count[16] >= 0)
								|| (npc[i].EnemyOrd == 2 && gl.enemy_count[16] >= 0))) {

					if (UtilityTools.Random(10, i) == 0 || gl.enemy_count[16] < 0) {
						// AIKind 3 and 9 come back only when their box slot is idle (Box_count 0)
						// and lift_count[2] is 2. They then claim the box (Box_count 1) and add 3
						// to lift_count[1]; death subtracts 2 and sets Box_count to 3.
						if ((npc[i].AIKind != 3 && npc[i].AIKind != 9)
								|| (gl.Box_count[npc[i].BoxOrd] == 0 && gl.lift_count[2] == 2)) {
							// 初始化
							gl.enemy_count[17]++;
							gl.enemy_count[15] = 0;

							npc[i].isDead = false;

							npc[i].posX = npc[i].refreshX;
							npc[i].posY = npc[i].refreshY + 10;
							npc[i].onGroundX = npc[i].refreshX;
							npc[i].onGroundY = npc[i].refreshY + 10;

							npc[i].isBeHitHead = false;
							npc[i].isBeHit = false;
							npc[i].isHat = true;
							npc[i].isWeak = false;
							npc[i].weak_count[0] = 0;
							npc[i].weak_count[1] = 0;

							npc[i].HatState = 2;

							npc[i].falshTime = 0;

							npc[i].bloodNum = npc[i].bloodMax;

							if (npc[i].AIKind == 9) {
								gl.lift_count[1] += 3;
								gl.Box_count[npc[i].BoxOrd] = 1;
								setNpcState(0, npc[i], 30, -1);
							} else if (npc[i].AIKind == 3) {
								gl.lift_count[1] += 3;
								gl.Box_count[npc[i].BoxOrd] = 1;
								setNpcState(0, npc[i], 30, -1);

							} else {
								// A spawn point left of the screen enters through state 23 (walks
								// until past x 70). One at 640 or beyond enters through state 22
								// (walks until under 640).
								if (npc[i].posX < 0)
									setNpcState(0, npc[i],
											23, 5);
								else if (npc[i].posX >= 640)

									setNpcState(0, npc[i],
											22, 5);
								else if ((npc[i].AIKind == 4) && isBox) {
									// Sinks the enemy 24 pixels into the box. States 25, 27, 29
									// and the check near the end of the method all move by the
									// same 24, so changing one offset leaves the enemy permanently
									// shifted.
									npc[i].posY += 24;
									npc[i].onGroundY += 24;

									setNpcState(0, npc[i],
											25, 20);
								} else {
									setNpcState(0, npc[i],
											0, 5);
								}
							}
						}
					}
				}
				break;
			case 11:
				setNpcState(0, npc[i], 0, 1);
				break;
			case 15:
				npc[i].isWeak = false;
				if ((npc[i].AIKind == 3) || (npc[i].AIKind == 9)) {

					setNpcState(0, npc[i], 0, 1);
					break;
				}
				// Walks toward key 4 from the right half of the ground and toward key 6 from the
				// left half.
				if (npc[i].onGroundX >= (gl._ground[0].width >> 1)) {

					setNpcState(0, npc[i], 8, 15);
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(4);
				} else {

					setNpcState(0, npc[i], 8, 15);
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(6);
				}
				break;

			case 22:
				if (npc[i].posX >= 640) {

					setNpcState(0, npc[i], 22, 10);
					npc[i].speedX = 4;
					npc[i].setKeyCodeStste(4);
				} else {

					setNpcState(0, npc[i], 0, 5);
				}
				break;
			case 23:
				if (npc[i].posX <= 70) {
					npc[i].speedX = 4;
					npc[i].setKeyCodeStste(6);

					setNpcState(0, npc[i], 23, 10);
				} else {
					setNpcState(0, npc[i], 0, 5);
				}
				break;
			case 25:
				if (npc[i].AIKind == 3) {
					if (gl.Box_count[npc[i].BoxOrd] == 2) {
						npc[i].posY -= 46;
						npc[i].onGroundY -= 46;
						setNpcState(0, npc[i], 0, 10);
					}
					break;
				}

				if (UtilityTools.Random(tempAttackRate, i) == 0) {
					if (UtilityTools.Random(2, i) == 0
							&& npc[i].posX >= 60) {
						npc[i].posY -= 24;
						npc[i].onGroundY -= 24;
						Half_L = true;
						setNpcState(0, npc[i], 26,
								15);
					} else if (npc[i].posX <= 180) {

						npc[i].posY -= 24;
						npc[i].onGroundY -= 24;
						Half_L = false;
						setNpcState(0, npc[i], 28,
								15);

					}
				}
				break;
			case 26:

				npc[i].posX -= 83;
				npc[i].onGroundX -= 83;

				setNpcState(0, npc[i], 0, 5);

				break;
			case 27:

				npc[i].posY += 24;
				npc[i].onGroundY += 24;

				setNpcState(0, npc[i], 25, 15);
				break;
			case 28:

				npc[i].posX += 83;
				npc[i].onGroundX += 83;

				setNpcState(0, npc[i], 0, 5);

				break;
			case 29:

				npc[i].posY += 24;
				npc[i].onGroundY += 24;

				setNpcState(0, npc[i], 25, 15);
				break;

				// 炸弹相关的动画状态
			case 30:
				// For AIKind 4 on a box this reverses the earlier 83-pixel hop of state 26 or 28:
				// 26 moved -83, so Half_L adds 83 back before 27 lowers by 24 and returns to 25.
				// The net displacement over the cycle is zero.
				if ((npc[i].AIKind == 9)) {
					if (gl.Box_count[npc[i].BoxOrd] == 2) {

						// The box is held until Box_count reaches 2; then Box_count_num counts 0
						// to 5, so standing resumes on the sixth eligible tick.
						if (npc[i].Box_count_num >= 5) {
							npc[i].Box_count_num = 0;
							setNpcState(0, npc[i], 0, 5);

						} else
							npc[i].Box_count_num++;
					}
					break;
				} else if ((npc[i].AIKind == 3)) {

					if (gl.Box_count[npc[i].BoxOrd] == 2) {

						if (npc[i].Box_count_num >= 5) {
							npc[i].Box_count_num = 0;
							setNpcState(0, npc[i], 0, 5);

						} else
							npc[i].Box_count_num++;
					}
					break;
				}
				if (((npc[i].AIKind == 4)) && isBox && Half_L) {

					npc[i].posX += 83;
					npc[i].onGroundX += 83;

					setNpcState(0, npc[i], 27, 15);
				} else if ((npc[i].AIKind == 4)
						&& isBox && !Half_L) {

					npc[i].posX -= 83;
					npc[i].onGroundX -= 83;

					setNpcState(0, npc[i], 29, 15);
				} else {

					setNpcState(0, npc[i], 0, 5);
				}
				break;

			default:
				break;
			}

			setNpcAnim(npc[i]);

		} else {
			npc[i].enemyStateCounter[0]++;
		}

		// 投弹动画结束后的爆炸
		if (gl.temp_npc[i + 76].isActivity == true) {

			gl.temp_npc[i + 76].upData();

			if (gl.temp_npc[i + 76].isAnimEnd == true) {

				gl.isScreenShake = true;
				if (gl.temp_npc[i + 76].Actor_Index == 0
						|| gl.temp_npc[i + 76].Actor_Index == 1) {
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
				} else {
					// The three-bomb animation lands blasts at offsets 0, 40 and 125 from the npc.
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					addBoom(gl.fire_mine_boom, npc[i], 4 * 10, 0);
					addBoom(gl.fire_mine_boom, npc[i], 125, 0);

				}

				gl.temp_npc[i + 76].isActivity = false;
			}
		}

		// 死亡处理
		if (npc[i].weak_count[1] > 0) {
			npc[i].weak_count[1]--;
		}
		// The state-9 guard makes the kill bookkeeping (counts, money, drop) run once per death.
		// bloodNum is forced to 0 so the boom damage cannot drive it negative.
		if (npc[i].bloodNum <= 0 && npc[i].npcState != 9) {

			setNpcState(0, npc[i], 9, 20);

			gl.isScreenBlank = true;
			gl.tools.playMusic(6, gl.volume, 1);

			if (gl.gun.state != 3) {
				gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
			} else {
				gl.temp_npc[i + 90].setAnim(0, 2);
			}

			if (gl.gun.state == 3) {
				gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10
						+ UtilityTools.Random(20, i), npc[i].posY
						+ UtilityTools.Random(40, i));
			} else {
				gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10, npc[i].posY);
			}

			gl.temp_npc[i + 90].ActionTime = 0;
			gl.temp_npc[i + 90].isActivity = true;

			gl.enemy_count[i] = 0;
			gl.enemy_count[17]--;
			npc[i].bloodNum = 0;

			dropProp(gl.drop_prop, npc[i], 2, i);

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

			if (npc[i].isReadyFireMine == true) {
				npc[i].isReadyFireMine = false;
			}

		} else if (npc[i].npcState == 9 && npc[i].isAnimEnd == true
				&& (npc[i].isDead == false)) {
			npc[i].isDead = true;
			// With more than one boss counted, finishing the death animation clears the stage.
			if (gl.boss_count > 1) {
				gl.passResult = 1;
			}

			if (npc[i].AIKind == 3 || npc[i].AIKind == 9) {
				gl.lift_count[1] -= 2;
				gl.Box_count[npc[i].BoxOrd] = 3;
			}
		}

		// 全屏大爆炸伤害
		else if (gl.isBigBoom
				&& ((!(npc[i].AIKind == 3 || npc[i].AIKind == 9) || (npc[i].npcState != 30)))
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6
				&& npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
			npc[i].bloodNum -= (npc[i].isWeak ? 2 : 1) * 400;
			if (npc[i].bloodNum < 0)
				npc[i].bloodNum = 0;
			if (npc[i].isReadyFireMine == true) {
				npc[i].isReadyFireMine = false;
			}
		}
		// 濒死
		else if (npc[i].npcState != 9
				&& npc[i].isWeak
				&& ((npc[i].Actor_Index != 32 && npc[i].isHat)
						|| (npc[i].Actor_Index != 33 && !npc[i].isHat))) {
			setNpcState(0, npc[i], 15, npc[i].weak_count[1]);
			setNpcAnim(npc[i]);
		}

		// 玩家射击
		if (!(npc[i].AIKind == 3 || npc[i].AIKind == 9)
				&& (npc[i].npcState != 22) && (npc[i].npcState != 23)
				&& !npc[i].isReadyFireMine
				&& (npc[i].npcState != 2) && (npc[i].npcState != 10)
				&& (npc[i].npcState != 15) && (npc[i].npcState != 9)
				&& npc[i].npcState != 11 && !npc[i].isWelterCool
				&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX, gl.gun.posY
					- 1 + gl.gun.aimOffY, 2, 2, npc[i].posX + npc[i].x_offx
					+ (npc[i].beHitWidth >> 1) - 10, npc[i].posY
					+ npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
					npc[i].beHitWidth+20, npc[i].beHitHeight+20)
				&& !npc[i].isReadyFireMine && !npc[i].isReadyFireManyMine) {

			setNpcState(0, npc[i], 8, 3);

			// The lower the blood, the shorter the dodge counter: 5 at 1500 or less, up to 30
			// above 5000.
			if (npc[i].bloodNum <= 1500) {
				setNpcStateCounter(1, npc[i], 5);
			} else if (npc[i].bloodNum <= 3000) {
				setNpcStateCounter(1, npc[i], 10);
			} else if (npc[i].bloodNum <= 4000) {
				setNpcStateCounter(1, npc[i], 15);
			} else if (npc[i].bloodNum <= 5000) {
				setNpcStateCounter(1, npc[i], 20);
			} else {
				setNpcStateCounter(1, npc[i], 30);
			}

			if (UtilityTools.Random(2, i) == 0) {
				npc[i].setKeyCodeStste(4);
			} else {
				npc[i].setKeyCodeStste(6);
			}

			setNpcAnim(npc[i]);

		}
		else if ((npc[i].npcState < 25 || npc[i].npcState > 29)
				&& npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && (npc[i].bloodNum > 0)) {

			// The index-0, layer-1, mission-6 enemy never flinches into state 11 when shot.
			if (!(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)
					&& !npc[i].isReadyFireMine && !npc[i].isReadyFireManyMine
					&& npc[i].EnemyKind != 1 && npc[i].HatState != 0) {
				if (npc[i].isHat && npc[i].HatState == 1) {
					setNpcState(0, npc[i], 11, 6);
				} else {
					setNpcState(0, npc[i], 11, 2);
				}
				setNpcAnim(npc[i]);
			}

			if (gl.gun.state != 3) {

				gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);

			} else {
				// 被射中
				gl.temp_npc[i + 90].setAnim(0, 2);

			}

			if (gl.gun.state == 3) {
				gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10
						+ UtilityTools.Random(20, i), npc[i].posY
						+ UtilityTools.Random(40, i));
			} else {
				gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10, npc[i].posY);
			}

			gl.temp_npc[i + 90].ActionTime = 0;
			gl.temp_npc[i + 90].isActivity = true;

		}
		if (gl.temp_npc[i + 90].isActivity) {
			gl.temp_npc[i + 90].upData();
			if (gl.temp_npc[i + 90].isAnimEnd) {
				gl.temp_npc[i + 90].isActivity = false;
			}
		}
		if ((npc[i].Actor_Index == 7 || npc[i].Actor_Index == 34
				|| npc[i].Actor_Index == 23 || npc[i].Actor_Index == 35)
				&& npc[i].isAnimEnd == true) {
			setNpcState(0, npc[i], 0, 5); // 站立动作
			if (npc[i].posX >= 0) {
				if (npc[i].posX < 640 - npc[i].beHitWidth) {
				}
			}
			setNpcAnim(npc[i]);
		}

		// 到达活动范围边界时折返
		if (npc[i].npcLlayerID == 3 && npc[i].onGroundX <= npc[i].MinX
				&& npc[i].npcState != 9) {

			setNpcState(0, npc[i], 5, 10);
			npc[i].speedX = UtilityTools.Random(4, i) + 1;
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);

		} else if (npc[i].npcLlayerID == 3 && npc[i].onGroundX >= npc[i].MaxX
				&& npc[i].npcState != 9) {

			setNpcState(0, npc[i], 4, 10);
			npc[i].speedX = UtilityTools.Random(4, i) + 1;
			npc[i].setKeyCodeStste(4);
			setNpcAnim(npc[i]);
		}

		// 不容易攻击到

		if (npc[i].isWelterCool) {
			npc[i].enemyStateCounter[1]++;
			// Ends the cooldown once counter[1] reaches counter[11].
			if (npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11]) {
				npc[i].isWelterCool = false;
			}
		}

		// If the box disappears while the enemy is sunk in it, this lifts it back the 24 pixels.
		if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (!isBox) && (npc[i].npcState == 25)) {
			npc[i].posY -= 24;
			npc[i].onGroundY -= 24;
			setNpcState(0, npc[i], 0, 30);

			setNpcAnim(npc[i]);

		}

		// att_temp is meaningful only in states 1, 2 and 10.
		if ((npc[i].npcState != 1) && (npc[i].npcState != 2)
				&& (npc[i].npcState != 10) && gl.att_temp[i] > 0) {
			gl.att_temp[i] = 0;
		}

		/* 怪物移动行为的特殊处理 */

		if (npc[i].falshTime == 0) {

			npc[i].MoveOnGround();
		} else {
			npc[i].upData();
		}
		// Screen position is ground position minus the ground's scroll, so it must follow the
		// movement update.
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY
				- gl._ground[0].posY);

	}


	
}
