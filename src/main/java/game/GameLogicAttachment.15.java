package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

// AI routines that drive the boss characters: their state transitions,
// movement and damage handling.
// Members used here but declared elsewhere in the class:
//   void setStateCount(int contIndex, int contValue0, int contValue10)
//   void setNpcState(int stateIndex, Man npc, int npcState, int stateTime)
//   void setNpcAnim(Man npc)
//   void addBoom(Man[] fire_mine_boom, Man npc, int offX, int offY)
public class GameLogicAttachment implements GameFinal {


	int[] boss_count = new int[4];
	GameLogic gl;


	void mengAI(Man npc[], int jj) {

		switch (jj) {
		case 0:
			// The transition switch runs only once counter 0 has reached counter 10. Until then
			// the frame just advances counter 0.
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case 65:
					setNpcState(0, npc[jj], 66, 10);
					break;
				case 66:
					setNpcState(0, npc[jj], 66, 8);
					break;
				case 68:
					// The NPC falls at speedY 16 until posY reaches 200. It then ends the stage
					// with gameStage 9, but only while npc[0] stands between onGroundX -10 and 80.
					// Otherwise it waits and checks again.
					if (npc[jj].posY < 200) {
						npc[jj].speedY = 16;
						npc[jj].setKeyCodeStste(8);
						setNpcState(0, npc[jj], 68, 1);
					} else if (npc[0].onGroundX > -10
							&& npc[0].onGroundX < 80) {
						npc[jj].speedY = 0;
						gl.gameStage = 9;
						setStateCount(0, 0, 36);
					} else {
						npc[jj].speedY = 0;
						setNpcState(0, npc[jj], 68, 1);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		}

		// This NPC can only start dying from state 66 or 77. Any other state keeps it alive at
		// zero blood.
		if (npc[jj].bloodNum <= 0
				&& ((npc[jj].npcState == 66 || npc[jj].npcState == 77))) {
			setNpcState(0, npc[jj], 68, 1);
			npc[jj].bloodNum = 0;
			setNpcAnim(npc[0]);
		} else if ((npc[jj].npcState != 9 || npc[jj].isAnimEnd == false)
				|| npc[jj].isDead == true) {
			if (npc[jj].posX >= -npc[jj].beHitWidth && npc[jj].posX <= 640) {
				if (npc[jj].bloodNum < 0) {
					npc[jj].bloodNum = 0;
				}
				if (npc[jj].isReadyFireMine == true) {
					npc[jj].isReadyFireMine = false;
				}
			}
		}

		npc[jj].MoveOnGround();
		npc[jj].upData();
		// The screen position is the world position minus the scroll of ground 0.
		npc[jj].setPos(npc[jj].onGroundX - gl._ground[0].posX, npc[jj].onGroundY
				- gl._ground[0].posY);
	}

	void tankAI(Man npc[], int jj) {

		int CONTANT_ENMEY_FIREMINE_DELAY, CONTANT_ENMEY_FIREMINE_DELAY1;
		int TEMP_ENEMY_SPEED = 8;

		CONTANT_ENMEY_FIREMINE_DELAY = 15 - gl.enmeyLevel * 3;
		CONTANT_ENMEY_FIREMINE_DELAY1 = 5 - gl.enmeyLevel;

		// below a third of its blood the tank enters its faster phase
		if (npc[0].bloodNum < npc[0].bloodMax / 3 && npc[0].boss_level == 0) {
			npc[0].boss_level = 1;
		}

		// The faster phase doubles the tank's horizontal speed from 8 to 16.
		if (npc[0].boss_level > 0) {
			TEMP_ENEMY_SPEED = 16;
		}

		CONTANT_ENMEY_FIREMINE_DELAY = 10 - gl.enmeyLevel * 3;
		CONTANT_ENMEY_FIREMINE_DELAY1 = 5 - gl.enmeyLevel;

		switch (jj) {
		case 0:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case 50:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					npc[jj].setKeyCodeStste(6);
					npc[jj].isBeHitHead = false;
					npc[jj].isBeHit = false;
					npc[jj].falshTime = 0;
					npc[jj].isDead = false;
					if (npc[jj].posX >= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 51, 10);
					} else {
						setNpcState(0, npc[jj], 50, 2);
					}
					break;
				case 51:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					setNpcState(0, npc[jj], 69, 5);
					break;
				case 52:
					// This is the boss_level cycle, entered from state 69 with level 1, which is
					// set to 2 there. Level 2 repeats state 52 and becomes 3. Level 3 repeats it
					// again and returns to 1. So in the faster phase state 52 runs three times
					// before the charge into 75, while at level 0 it runs once.
					if (npc[jj].boss_level == 2) {
						setNpcState(0, npc[jj], 52, 10);
						npc[jj].boss_level++;
					} else if (npc[jj].boss_level == 3) {
						setNpcState(0, npc[jj], 52, 10);
						npc[jj].boss_level = 1;
					} else {
						setNpcState(0, npc[jj], 75, 5);
						npc[jj].speedX = TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					}
					break;
				case 53:
					setNpcState(0, npc[jj], 63, 20);
					break;
				case 56:
				case 57:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					if (npc[jj].posX >= 560) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 81, 10);
					} else {
						setNpcState(0, npc[jj], 57, 2);
					}
					break;
				case 60:
					npc[jj].speedX = -TEMP_ENEMY_SPEED;
					if (npc[jj].posX <= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 80, 10);
					} else {
						setNpcState(0, npc[jj], 60, 2);
					}
					break;
				case 61:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					if (npc[jj].posX >= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 51, 10);
					} else {
						setNpcState(0, npc[jj], 61, 2);
					}
					break;
				case 62:
					if (npc[jj].posX > 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 80, 2);

					} else {
						setNpcState(0, npc[jj], 61, 2);
					}
					break;
				case 63:
					setNpcState(0, npc[jj], 51, 30);
					break;
				case 69:
					if (UtilityTools.Random(2, jj) == 0) {
						setNpcState(0, npc[jj], 75, 5);
						npc[jj].speedX = TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					} else {
						if (npc[jj].boss_level == 1) {
							npc[jj].boss_level = 2;
							setNpcState(0, npc[jj], 52, 10);
						} else {
							setNpcState(0, npc[jj], 52, 30);
						}
					}
					break;
				case 70:
					setNpcState(0, npc[jj], 61, 10);
					break;
				case 71:
					if (UtilityTools.Random(2, jj) == 0) {
						setNpcState(0, npc[jj], 82, 5);
						npc[jj].speedX = -TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					} else {
						if (npc[jj].boss_level == 1) {
							npc[jj].boss_level = 2;
							setNpcState(0, npc[jj], 83, 10);
						} else {
							setNpcState(0, npc[jj], 83, 30);
						}
					}
					break;
				case 72:
					setNpcState(0, npc[jj], 60, 10);
					break;
				case 73:
					setNpcState(0, npc[jj], 51, 30);
					break;
				case 75:

					// Past x 640 the tank is off the right edge. It waits and the looping sound 0
					// is stopped.
					if (npc[jj].posX > 640) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 81, 30);
						if (gl.volume > 0) {
							UtilityTools.soundStop(UtilityTools.sound0);

						}
					} else {
						setNpcState(0, npc[jj], 75, 10);
					}
					break;
				// There is no break here, so state 78 also runs the state 84 body. Both set
				// passResult to 1.
				case 78:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					gl.passResult = 1;
				case 84:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					gl.passResult = 1;
					break;
				case 80:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					setNpcState(0, npc[jj], 71, 5);
					break;
				case 81:
					if (npc[jj].posX < 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 80, 2);
					} else {
						setNpcState(0, npc[jj], 60, 2);
					}
					break;
				case 82:
					// Past x -200 the tank is off the left edge.
					if (npc[jj].posX < -200) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], 62, 30);
						if (gl.volume > 0) {
							UtilityTools.soundStop(UtilityTools.sound0);

						}
					} else {
						setNpcState(0, npc[jj], 82, 10);
					}
					break;
				case 83:
					if (npc[jj].boss_level == 2) {
						setNpcState(0, npc[jj], 83, 10);
						npc[jj].boss_level++;
					} else if (npc[jj].boss_level == 3) {
						setNpcState(0, npc[jj], 83, 10);
						npc[jj].boss_level = 1;
					} else {
						setNpcState(0, npc[jj], 82, 5);
						npc[jj].speedX = -TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					}
					break;
				case 85:
					// tiaodao_count[1] counts passes through state 85. After 10 passes of 7 frames
					// each it moves on to 51 and the count restarts.
					gl.tiaodao_count[1]++;
					if (gl.tiaodao_count[1] >= 10) {
						gl.tiaodao_count[1] = 0;
						setNpcState(0, npc[jj], 51, 7);
					} else {
						setNpcState(0, npc[jj], 85, 7);
					}
					break;
				case 86:
					gl.tiaodao_count[1]++;
					if (gl.tiaodao_count[1] >= 10) {
						gl.tiaodao_count[1] = 0;
						setNpcState(0, npc[jj], 80, 7);
					} else {
						setNpcState(0, npc[jj], 86, 7);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		case 1:
			// While npc[1] waits hidden in state 64, its respawn timer counts up to 300. It is
			// paused in gameStage 7 and while npc[0] is in state 85 or 86.
			if (gl.gameStage != 7 && npc[0].npcState != 85
					&& npc[0].npcState != 86 && gl.tiaodao_count[0] < 300) {
				if (npc[jj].npcState == 64) {
					gl.tiaodao_count[0]++;
				}
			}
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case 64:
					// Blood 1 keeps the hidden NPC out of the death check below.
					npc[jj].bloodNum = 1;
					npc[jj].bloodMax = 1;
					// At 300 it reappears at ground (30, 80) and the timer restarts.
					if (gl.tiaodao_count[0] >= 300) {
						npc[jj].onGroundX = 30;
						npc[jj].onGroundY = 80;
						setNpcState(0, npc[jj], 65, 10);
						gl.tiaodao_count[0] = 0;
					}

					break;
				case 65:
					setNpcState(0, npc[jj], 66, 10);
					break;
				case 66:
					setNpcState(0, npc[jj], 66, 8);
					break;
				case 67:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[jj], 0, 0);
					boss_count[3]--;
					setNpcState(0, npc[jj], 64, 50);
					break;
				case 68:
					if (npc[jj].posY < 200) {
						npc[jj].speedY = 16;
						npc[jj].setKeyCodeStste(8);
						setNpcState(0, npc[jj], 68, 1);
					} else if (npc[0].onGroundX > -10 && npc[0].onGroundX < 80
							&& npc[0].npcState != 78) {
						npc[jj].speedY = 0;
						gl.gameStage = 7;
						setStateCount(0, 0, 36);
					} else {
						npc[jj].speedY = 0;
						setNpcState(0, npc[jj], 68, 1);
					}
					break;
				case 76:
					npc[jj].bloodNum = npc[jj].bloodMax;
					// The same offset is applied to screen and ground coordinates so both stay in
					// step.
					npc[jj].posX -= 56;
					npc[jj].posY += 66;
					npc[jj].onGroundX -= 56;
					npc[jj].onGroundY += 66;
					setNpcState(0, npc[jj], 77, 10);
					break;
				case 77:
					setNpcState(0, npc[jj], 67, 3);
					break;
				}

				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		// npc[3] follows npc[1] at an offset of -10, -10 while npc[1] is in state 66. Otherwise it
		// is parked at (-100, -100) and waits in 64.
		case 3:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case 64:
					if (npc[1].npcState == 66) {
						npc[jj].onGroundX = npc[1].onGroundX - 10;
						npc[jj].onGroundY = npc[1].onGroundY - 10;

						setNpcState(0, npc[jj], 66, 2);
					}
					break;
				case 66:
					if (npc[1].npcState == 66) {
						setNpcState(0, npc[jj], 66, 2);
					} else {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], 64, 2);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		case 4:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				// npc[4] and npc[5] attach to npc[0] with offsets that depend on whether npc[0] is
				// in state 85 or 86.
				case 64:
					if (npc[0].npcState == 85) {
						npc[jj].onGroundX = npc[0].onGroundX + 58;
						npc[jj].onGroundY = npc[0].onGroundY + 30;
						setNpcState(0, npc[jj], 66, 2);
					} else if (npc[0].npcState == 86) {
						npc[jj].onGroundX = npc[0].onGroundX + 141;
						npc[jj].onGroundY = npc[0].onGroundY + 30;
						setNpcState(0, npc[jj], 66, 2);
					}
					break;
				case 66:
					if ((npc[0].npcState == 85) == false
							&& npc[0].npcState != 86) {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], 64, 2);
					} else {
						setNpcState(0, npc[jj], 66, 2);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		case 5:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case 64:
					if (npc[0].npcState == 85) {
						npc[jj].onGroundX = npc[0].onGroundX + 90;
						npc[jj].onGroundY = npc[0].onGroundY + 60;
						setNpcState(0, npc[jj], 66, 2);
					} else if (npc[0].npcState == 86) {
						npc[jj].onGroundX = npc[0].onGroundX + 115;
						npc[jj].onGroundY = npc[0].onGroundY + 60;

						setNpcState(0, npc[jj], 66, 2);
					}
					break;
				case 66:
					if ((npc[0].npcState == 85) == false
							&& npc[0].npcState != 86) {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], 64, 2);
					} else {
						setNpcState(0, npc[jj], 66, 2);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		}

		// npc[0] may die from any state except 78 and 84. Those are its dying states, so it is
		// never triggered twice. The other NPCs die only from 66 or 77.
		if (npc[jj].bloodNum <= 0
				&& (((jj == 0 && (npc[0].npcState != 78 && npc[0].npcState != 84)) || (npc[jj].npcState == 66) || (npc[jj].npcState == 77)))) {
			if (jj > 0) {
				setNpcState(0, npc[jj], 68, 1);
				 gl.isScreenBlank = true;
			} else {

				// Dying from one of these states leads to state 78, and from any other state to
				// 84.
				if (npc[jj].npcState == 62 || npc[jj].npcState == 51
						|| npc[jj].npcState == 50 || npc[jj].npcState == 52
						|| npc[jj].npcState == 61 || npc[jj].npcState == 69
						|| npc[jj].npcState == 63 || npc[jj].npcState == 70
						|| npc[jj].npcState == 75) {
					npc[jj].speedX = 0;
					setNpcState(0, npc[0], 78, 50);
					 gl.isScreenBlank = true;
				} else {
					npc[jj].speedX = 0;
					setNpcState(0, npc[0], 84, 50);
					 gl.isScreenBlank = true;
				}
			}
			npc[jj].bloodNum = 0;
			setNpcAnim(npc[jj]);
			// npc[0] is re-animated as well, because its state may have just changed.
			setNpcAnim(npc[0]);
		} else if ((npc[jj].npcState != 9 || npc[jj].isAnimEnd == false)
				|| npc[jj].isDead == true) {
			if (jj == 0) {
				if (gl.isBigBoom) {
					if (npc[jj].npcLlayerID == 1) {
						if (jj == 0) {
							if (npc[jj].posX >= -npc[jj].beHitWidth
									&& npc[jj].posX <= 640) {
								// A big boom takes a fifth of bloodMax on every frame it is set
								// while the tank is on screen. For example, with bloodMax 100
								// blood drops by 20 and is held at 0.
								npc[jj].bloodNum -= npc[jj].bloodMax / 5;
								if (npc[jj].bloodNum < 0) {
									npc[jj].bloodNum = 0;

								}
								if (npc[jj].isReadyFireMine == true) {
									npc[jj].isReadyFireMine = false;
								}
							}
						}
					}
				}
			}
		}
		// While the tank flashes, it only updates in place and does not move on the ground.
		if (npc[jj].falshTime == 0) {
			npc[jj].MoveOnGround();
		} else {
			npc[jj].upData();
		}

		npc[jj].setPos(npc[jj].onGroundX - gl._ground[0].posX, npc[jj].onGroundY
				- gl._ground[0].posY);
	}

}
