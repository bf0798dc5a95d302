package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal {

    GameLogic gl;
	
	// Per-frame AI of the exploding trap enemies (EnemyKind 19 and 20).
	void trapBoomEnemyAI(Man[] npc, int i) {
		int open_cd;
		int enemyKind, tempAttackRate;
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;

		// 爆炸敌人的特殊检查点
		if (npc[i].npcState == 1) {
			// The warning level depends on how close counter 0 is to counter 10. For example, 25 -
			// 12 = 13 gives level 2; 1 means fewer than 10 ticks remain, and 3 means fewer than
			// 30.
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 1;
			else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 2;
			else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 3;
		}
		// 开启状态检查点
		tempAttackRate = 15;
		// Higher enemy levels shorten the wait in state 38: level 0 gives 85, level 4 gives 25,
		// and level 6 gives -5.
		open_cd = 100 - (gl.enmeyLevel + 1) * 15;
		enemyKind = npc[i].EnemyKind;
		// The state switch runs only once enemyStateCounter[0] has passed enemyStateCounter[10];
		// until then the counter advances by one per call.
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
			switch (npc[i].npcState) {
			case 0:
				if (npc[i].EnemyKind == 19) {
					// Fires only while trap_count for this BoxOrd is 0. The -1 set when a kind-19
					// trap revives therefore stops it from ever firing again.
					if (UtilityTools.Random(tempAttackRate + 10,  i) == 0 && gl.trap_count[npc[i].BoxOrd] == 0)
						setNpcState( 0,npc[i], 1, 10);
				} else {
					npc[i].ActionTime = 0;
					setNpcState( 0,npc[i], 2, 20);
				}
				break;
			case 1:
				gl.trap_count[npc[i].BoxOrd] = 1;
				setNpcState( 0,npc[i], 2, 3);
				npc[i].ActionTime = 0;
				break;
			case 2:
			case 10:
				gl.trap_count[npc[i].BoxOrd] = 0;
				gl.att_temp[i] = 0;
				if (npc[i].EnemyKind == 19)
					setNpcState( 0,npc[i], 30, 20);
				else
					setNpcState( 0,npc[i], 0, 20);
				break;
			case 11:
				setNpcState( 0,npc[i], 0, 20);
				break;
			case 30:
				setNpcState( 0,npc[i], 44, 5);
				break;
			case 44:
				setNpcState( 0,npc[i], 38, open_cd);
				break;
			case 38:
				// A revive needs the shared enemy_count[16] to reach 50 for EnemyOrd 5, or 200 for
				// EnemyOrd 6. After that it is a 1-in-10 roll each tick.
				if ((npc[i].EnemyOrd == 5 && gl.enemy_count[16] >= 50) || (npc[i].EnemyOrd == 6 && gl.enemy_count[16] >= 200)) {
					if (UtilityTools.Random(10,  i) == 0) {
						gl.enemy_count[15] = 0;
						npc[i].isDead = false;
						npc[i].isBeHitHead = false;
						npc[i].isBeHit = false;
						npc[i].falshTime = 0;
						npc[i].bloodNum = npc[i].bloodMax;
						npc[i].posX = npc[i].refreshX;
						npc[i].posY = npc[i].refreshY;
						npc[i].onGroundX = npc[i].refreshX;
						npc[i].onGroundY = npc[i].refreshY;
						setNpcState( 0,npc[i], 39, 3);
					}
				}
				break;
			case 39:
				if (npc[i].EnemyKind == 19)
					setNpcState( 0,npc[i], 0, 10);
				else
					setNpcState( 0,npc[i], 0, 10);
				break;
			case 40:
				setNpcState( 0,npc[i], 40, 10);
				break;

			case 9:
				// A kind-20 trap comes back at full blood only while trap_count for its BoxOrd is
				// 1, which state 1 of a kind-19 trap sets.
				if ((gl.trap_count[npc[i].BoxOrd] == 1) && npc[i].EnemyKind == 20) {
					// 复活
					npc[i].isDead = false;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = npc[i].bloodMax;
					npc[i].posX = npc[i].refreshX;
					npc[i].posY = npc[i].refreshY;
					npc[i].onGroundX = npc[i].refreshX;
					npc[i].onGroundY = npc[i].refreshY;
					setNpcState( 0,npc[i], 39, 10);
				} else if (npc[i].EnemyKind == 19) {
					// 复活
					npc[i].isDead = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = 1;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					// Kind 19 returns with 1 blood and is parked in state 40, which re-enters
					// itself and is excluded from every death and hit check below.
					gl.trap_count[npc[i].BoxOrd] = -1;
					setNpcState( 0,npc[i], 40, 10);
				}
				break;
			}
			setNpcAnim(npc[i]);
		} else {
			npc[i].enemyStateCounter[0]++;
		}
		// A big boom kills every trap on screen between -beHitWidth and 640. The exception is
		// layer 1 at slot 0 in mission 6, which takes damage in the branch below instead.
		if (npc[i].npcState != 40 && npc[i].npcState != 40 && (npc[i].bloodNum <= 0 || (gl.isBigBoom
				&& !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6) && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640))
				&& npc[i].npcState != 9) {
			if (npc[i].EnemyKind == 20)
				setNpcState( 0,npc[i], 9, 10);
			else
				setNpcState( 0,npc[i], 9, 5);
			if (npc[i].EnemyKind == 20)
				gl.trap_count[npc[i].BoxOrd] = 0;
			// enemy_count[i] counts up to a cap of 50 and restarts here on death.
			gl.enemy_count[i] = 0;
			npc[i].bloodNum = 0;
			// Only kinds 19 and 21 pay out a kill: 200 money and one drop.
			if (npc[i].EnemyKind == 19) {
				gl.enemy_count[17]--;
				dropProp(gl.drop_prop, npc[i], 0, i);
				gl.killerNum++;
				gl.killerNum_sum++;
				gl.money_get += 200;
				gl.money += 200;
				gl.money_get_sum += 200;
			}
			setNpcAnim(npc[i]);
			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		} else if (npc[i].npcState == 9 && npc[i].isAnimEnd) {
			// isDead is set once, after the death animation ends, and the shared trap slot is
			// released with it.
			if (!npc[i].isDead) {
				if (npc[i].EnemyKind == 20)
					gl.trap_count[npc[i].BoxOrd] = 0;
				npc[i].isDead = true;
			}
		} else if (npc[i].npcState != 40 && gl.isBigBoom && npc[i].npcState != 38
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
			// That special trap loses blood every tick while the boom lasts, floored at 0, and
			// dies through the bloodNum check on a later tick.
			if (npc[i].EnemyKind == 19)
				npc[i].bloodNum -= 100;
			else if (npc[i].EnemyKind == 20)
				npc[i].bloodNum -= 200;
			if (npc[i].bloodNum < 0) {
				npc[i].bloodNum = 0;
			}
			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		}

		// falshTime == 1 starts the hit reaction, except in states 38, 40 and 25 to 29, in actor
		// frames 9 and 10, at 0 blood, or for the mission-6 special trap.
		if (npc[i].npcState != 38 && npc[i].npcState != 40
				&& !(npc[i].npcState >= 25 && npc[i].npcState <= 29)
				&& npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && npc[i].bloodNum > 0 && !(npc[i].npcLlayerID == 1&&i == 0 && gl.missionKind == 6)) {
			setNpcState( 0,npc[i], 11, 1);
			setNpcAnim(npc[i]);
		}

		// A kind-20 trap dies when the animation of actor index 14 ends, and the screen shakes.
		if (npc[i].EnemyKind == 20 && npc[i].Actor_Index == 14 && npc[i].isAnimEnd) {
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], 9, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}

		// 非预警期预警标签恢复

		if (npc[i].npcState != 1 && npc[i].npcState != 2 && npc[i].npcState != 10) {
			if (gl.att_temp[i] > 0)
				gl.att_temp[i] = 0;
		}

		if (npc[i].falshTime == 0) {
			npc[i].MoveOnGround();
		} else {
			npc[i].upData();
		}
		// Screen position is the ground position minus the scroll of ground layer 0.
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
	}

	// Per-frame AI of the lightning trap enemies (EnemyKind 21 and 22).
	void trapLightEnemyAI(Man[] npc, int i) {
		int open_cd;
		int enemyKind, tempAttackRate;

		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;

		// 爆炸敌人的特殊检查点
		if (npc[i].npcState == 1) {
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 1;
			else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 2;
			else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 3;
		}
		// 开启状态检查点
		tempAttackRate = 15;
		open_cd = 100 - (gl.enmeyLevel + 1) * 15;
		enemyKind = npc[i].EnemyKind;
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
			switch (npc[i].npcState) {
			case 44:
				setNpcState( 0,npc[i], 38, open_cd);
				// falls through
			case 0:
				if (npc[i].EnemyKind == 21) {
					if (UtilityTools.Random(tempAttackRate + 10,  i) == 0 && gl.trap_count[npc[i].BoxOrd] == 0)
						setNpcState( 0,npc[i], 1, 10);
				} else {
					npc[i].ActionTime = 0;
					setNpcState( 0,npc[i], 2, 32);
				}
				break;
			case 1:
				gl.trap_count[npc[i].BoxOrd] = 1;

				npc[i].ActionTime = 0;
				setNpcState( 0,npc[i], 2, 30);
				break;
			case 2:
			case 10:
				gl.trap_count[npc[i].BoxOrd] = 0;
				gl.att_temp[i] = 0;
				if (npc[i].EnemyKind == 21)
					setNpcState( 0,npc[i], 30, 20);
				else
					setNpcState( 0,npc[i], 0, 20);
				break;
			case 11:
				setNpcState( 0,npc[i], 0, 20);
				break;
			case 30:
				setNpcState( 0,npc[i], 44, 5);
				break;
			case 38:
				// Same revive rule as the boom trap, but EnemyOrd 5 needs only 30 here.
				if ((npc[i].EnemyOrd == 5 && gl.enemy_count[16] >= 30) || (npc[i].EnemyOrd == 6 && gl.enemy_count[16] >= 200)) {
					if (UtilityTools.Random(10, i) == 0) {
						gl.enemy_count[15] = 0;
						npc[i].isDead = false;
						npc[i].isBeHitHead = false;
						npc[i].isBeHit = false;
						npc[i].falshTime = 0;
						npc[i].bloodNum = npc[i].bloodMax;
						npc[i].posX = npc[i].refreshX;
						npc[i].posY = npc[i].refreshY;
						npc[i].onGroundX = npc[i].refreshX;
						npc[i].onGroundY = npc[i].refreshY;
						setNpcState( 0,npc[i], 39, 3);
					}
				}
				break;
			case 39:
				if (npc[i].EnemyKind == 21)
					setNpcState( 0,npc[i], 0, 10);
				else
					setNpcState( 0,npc[i], 2, 20);
				break;
			case 40:
				setNpcState( 0,npc[i], 40, 10);
				break;

			case 9:
				if ((gl.trap_count[npc[i].BoxOrd] == 1) && npc[i].EnemyKind == 22) {
					// 复活
					npc[i].isDead = false;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = npc[i].bloodMax;
					npc[i].posX = npc[i].refreshX;
					npc[i].posY = npc[i].refreshY;
					npc[i].onGroundX = npc[i].refreshX;
					npc[i].onGroundY = npc[i].refreshY;
					setNpcState( 0,npc[i], 39, -1);
				} else if (npc[i].EnemyKind == 21) {
					// 复活
					npc[i].isDead = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = 1;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					gl.trap_count[npc[i].BoxOrd] = -1;
					setNpcState( 0,npc[i], 40, 10);
				}
				break;
			}
			setNpcAnim(npc[i]);
		} else {
			npc[i].enemyStateCounter[0]++;
		}
		if (npc[i].npcState != 40 && (npc[i].bloodNum <= 0 || (gl.isBigBoom && npc[i].npcState != 38
				&& !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6) && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640))
				&& npc[i].npcState != 9) {
			if (npc[i].EnemyKind == 22)
				setNpcState( 0,npc[i], 9, 10);
			else
				setNpcState( 0,npc[i], 9, 5);
			// A headshot kill adds 25 to killerCount, capped at killerFeverLimit.
			if (npc[i].isBeHitHead) {
				gl.killerCount += 25;
				setStateCount2( 0,0, 10);
				if (gl.killerCount >= gl.killerFeverLimit) {
					gl.killerCount = gl.killerFeverLimit;
					setStateCount2( 3,0, 20);
				}
			}
			if (npc[i].EnemyKind == 22)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.enemy_count[i] = 0;
			npc[i].bloodNum = 0;
			if (npc[i].EnemyKind == 21) {
				gl.enemy_count[17]--;
				dropProp(gl.drop_prop, npc[i], 0, i);
				gl.killerNum++;
				gl.killerNum_sum++;
				gl.money_get += 200;
				gl.money += 200;
				gl.money_get_sum += 200;
			}
			setNpcAnim(npc[i]);
			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		} else if (npc[i].npcState == 9 && npc[i].isAnimEnd) {
			if (!npc[i].isDead) {
				if (npc[i].EnemyKind == 22)
					gl.trap_count[npc[i].BoxOrd] = 0;
				npc[i].isDead = true;
			}
		} else if (npc[i].npcState != 40 && gl.isBigBoom
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
			if (npc[i].EnemyKind == 21)
				npc[i].bloodNum -= 100;
			if (npc[i].bloodNum < 0) {
				npc[i].bloodNum = 0;
			}
			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		}

		if (npc[i].npcState != 40 && npc[i].npcState != 40	&& !(npc[i].npcState >= 25 && npc[i].npcState <= 29) && npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && npc[i].bloodNum > 0 && !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)) {
			setNpcState( 0,npc[i], 11, 1);
			setNpcAnim(npc[i]);
		}

		if (npc[i].EnemyKind == 22 && npc[i].Actor_Index == 5 && npc[i].isAnimEnd) {
			if (npc[i].EnemyKind == 22)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], 9, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}
		// A kind-22 trap never stays in state 0: whenever it reaches 0 from 2, 10 or 11, it is
		// killed that same tick.
		if (npc[i].EnemyKind == 22 && npc[i].npcState == 0) {
			if (npc[i].EnemyKind == 22)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], 9, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}
		// 非预警期预警标签恢复

		if (npc[i].npcState != 1 && npc[i].npcState != 2 && npc[i].npcState != 10) {
			if (gl.att_temp[i] > 0)
				gl.att_temp[i] = 0;
		}

		if (npc[i].falshTime == 0) {
			npc[i].MoveOnGround();
		} else {
			npc[i].upData();
		}
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
	}
}
