package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

import javax.microedition.media.Player;

/**
 * Works on shared state held in gl. gl must be set before setNpcAnim reaches any branch that reads
 * it, or that branch throws NullPointerException.
 */
public class GameLogicAttachment implements GameFinal {
	GameLogic gl;

	/*
	 * Picks the NPC's animation from its current state. Some states also stop
	 * the NPC or hurt the player.
	 */
	void setNpcAnim(Man npc) {
		// temp1 and temp2 are offsets added to base animation indices. temp1 is 16 for kind 0 with
		// AIKind below 5, or for kind 5 without a hat. temp2 is 16 while shielded. Example: kind
		// 0, AIKind 2, shielded, state 4 gives animation 16 + 2 + 16 = 34.
		int temp1 = 0;
		int temp2 = 0;

		if ((npc.EnemyKind == 0) && (npc.AIKind < 5)) {
			temp1 = 16;
		} else if ((npc.EnemyKind == 5) && (npc.isHat) == false) {
			temp1 = 16;
		}

		if (npc.isShield) {
			temp2 = 16;
		}

		// States not listed here leave the animation, keys and speed unchanged.
		switch (npc.npcState) {
		case 0:
		case 1:
		case 30:
			if (npc.EnemyKind == 19) {
				npc.setAnim(0, 0);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(13, 0);
			} else if (npc.EnemyKind == 21) {
				npc.setAnim(1, 0);
			} else if (npc.EnemyKind == 22) {
				npc.setAnim(20, 0);
			} else if (npc.EnemyKind == 15) {
				npc.setAnim(3, 2);
			} else {
				if (((npc.AIKind == 3) || (npc.AIKind == 9))
						&& (npc.npcState == 30)) {
					if (npc.EnemyKind == 5) {
						npc.setAnim(36, 0);
					} else {
						npc.setAnim(19, 0);
					}

				} else {
					if ((npc.npcState == 1) && ((npc.EnemyKind == 3) || (npc.EnemyKind==30))) {
						npc.setAnim(temp1 + 14, 2);
					} else if ((npc.npcState == 1) && (npc.EnemyKind == 27)) {
						npc.setAnim(5, 2);
					} else if ((npc.EnemyKind == 27)) {
						npc.setAnim(9, 2);
					} else if (npc.EnemyKind == 16) {
						npc.setAnim(0, 0);
					} else {
						npc.setAnim(temp1 + 0 + temp2, 0);
					}
				}
			}
			// Every branch of these idle states clears keys and speed, whichever animation was
			// chosen.
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;

			break;
		case 2:
			if (npc.EnemyKind == 19) {
				npc.setAnim(12, 0);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(14, 2);
				// The player is hurt only while the NPC's hit box overlaps the 0..640 span
				// horizontally and gameStage is not 2. Kinds 20, 22 and 27 deal a fixed 100 and
				// are not stopped. The default branch below stops the NPC and deals its own
				// damageAttack.
				if (((npc.posX > -npc.beHitWidth) && (npc.posX < 640))
						&& gl.gameStage != 2) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(100, gl.item_level[8], 0, 0);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
					// Each hit branch sets isBeHit, gun.BeHit and temp_npc[73]'s animation
					// together. Keep all three in step when adding a new attack.
					gl.temp_npc[73].setAnim(1, 0);
				}
			} else if (npc.EnemyKind == 21) {
				npc.setAnim(4, 2);
			} else if (npc.EnemyKind == 22) {
				npc.setAnim(5, 2);
				if (((npc.posX > -npc.beHitWidth) && (npc.posX < 640))
						&& gl.gameStage != 2) {
					HurtMe(100, gl.item_level[8], 0, 2);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1, 0);
				}

			} else if (npc.EnemyKind == 27) {
				npc.setAnim(6, 2);
				if (((npc.posX > -npc.beHitWidth) && (npc.posX < 640))
						&& gl.gameStage != 2) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(100, gl.item_level[8], 0, 1);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1, 0);
				}
			} else {
				npc.setAnim(temp1 + 1 + temp2, 0);
				npc.setKeyCodeStste(0);
				npc.speedX = 0;
				npc.speedY = 0;
				if (((npc.posX > -npc.beHitWidth) && (npc.posX < 640))
						&& gl.gameStage != 2) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(npc.damageAttack, gl.item_level[8], 0, 0);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1, 0);

				}
			}

			break;
		case 4:
		case 22:
			if (npc.EnemyKind == 27) {
				npc.setAnim(0, 2);
			} else {
				npc.setAnim(temp1 + 2 + temp2, 0);
			}

			break;
		case 5:
		case 23:
			if (npc.EnemyKind == 27) {
				npc.setAnim(2, 2);
			} else {
				npc.setAnim(temp1 + 3 + temp2, 0);
			}
			break;
		case 6:
			npc.setAnim(temp1 + 10, 0);
			break;
		case 7:
			npc.setAnim(temp1 + 10, 0);
			break;
		case 8:
		case 90:
		case 91:
			npc.isWelterCool = true;
			if ((npc.EnemyKind == 3) || (npc.EnemyKind == 30)) {
				npc.setAnim(temp1 + 8, 0);
			} else {
				// Kinds other than 3 and 30 are given speedX 24. A keyCodeState other than 4 or 6
				// keeps the previous animation.
				npc.speedX = 24;
				if (npc.keyCodeState == 4) {
					npc.setAnim(temp1 + 8, 0);
				} else if (npc.keyCodeState == 6) {
					npc.setAnim(temp1 + 9, 0);
				}
			}
			break;
		case 9:
			if (npc.EnemyKind == 19) {
				npc.setAnim(8, 2);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(15, 2);

			} else if (npc.EnemyKind == 21) {
				npc.setAnim(9, 2);
			} else if (npc.EnemyKind == 22) {
				npc.setAnim(20, 2);
			} else if (npc.EnemyKind == 27) {
				npc.setAnim(8, 2);
			} else {
				// Head hits, gun state 1 or a big boom select the alternate frame, except for kind
				// 5. Kinds 3 and 30 choose by side of screen, split at x = 320.
				if (((npc.isBeHitHead == true)
						|| (gl.gun.state == 1)
						|| (gl.isBigBoom == true)) && npc.EnemyKind != 5) {
					if ((npc.EnemyKind == 3) || (npc.EnemyKind == 30)) {
						if (npc.posX > 320) {
							npc.setAnim(20, 2);
						} else {
							npc.setAnim(21, 2);
						}

					} else {
						npc.setAnim(temp1 + 5, 2);
					}

				} else {
					npc.setAnim(temp1 + 4, 2);
				}
				npc.setKeyCodeStste(0);
				npc.speedX = 0;
				npc.speedY = 0;
			}

			break;
		case 10:
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			if (npc.EnemyKind == 5) {
				if (npc.isReadyFireManyMine) {
					if (npc.isHat) {
						npc.setAnim(34, 2);
					} else {
						npc.setAnim(35, 2);
					}

					// The fire-mine flags are one-shot. Clearing them here makes the next state-10
					// call fall back to the normal attack animation.
					npc.isReadyFireManyMine = false;

				} else {
					npc.setAnim(temp1 + 7, 2);
				}

			} else if ((npc.EnemyKind == 3) || (npc.EnemyKind == 30)) {
				if (npc.isReadyFireMine1) {
					npc.setAnim(12, 2);
					npc.isReadyFireMine1 = false;
				} else {
					npc.setAnim(temp1 + 7 + temp2, 2);
				}

			} else {
				npc.setAnim(temp1 + 7 + temp2, 2);
			}

			break;
		case 11:
			// Integer division: with bloodMax 15 the threshold is 7, so the hat state drops once
			// bloodNum is 6 or less. This runs before the kind checks, so it applies to every
			// kind.
			if (npc.HatState == 2) {
				if (npc.bloodNum < npc.bloodMax / 2) {
					npc.HatState = 1;// change to no hat
				}
			}
			if (npc.EnemyKind == 19) {
				npc.setAnim(6, 2);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(15, 2);
			} else if (npc.EnemyKind == 21) {
				npc.setAnim(7, 2);

			} else {
				if (npc.isShield) {
					if (npc.hp_Shield <= 0) {
						// Clearing isShield also makes temp2 zero on later calls, so the shield
						// offset stops applying.
						npc.isShield = false;
						npc.setAnim(20, 2);

					} else {
						npc.setAnim(22, 2);
					}

				} else if (npc.HatState == 1 && npc.isHat == true) {
					npc.setAnim(4, 2);
					npc.HatState = 0;
					// Losing the hat makes temp1 16 for kind 5 from the next call on.
					npc.isHat = false;
				} else {
					npc.setAnim(temp1 + 6, 2);
				}
			}

			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;

		case 13:
			// Only layer IDs 0 and 2 change the animation.
			if (npc.npcLlayerID == 0) {
				npc.setAnim(temp1 + 1, 2);
			} else if (npc.npcLlayerID == 2) {
				npc.setAnim(temp1 + 4, 2);
			}
			break;
		case 14:
			if (npc.npcLlayerID == 0) {
				npc.setAnim(temp1 + 2, 2);
			} else if (npc.npcLlayerID == 2) {
				npc.setAnim(temp1 + 5, 2);
			}
			break;
		case 15:
			if (npc.isHat) {
				npc.setAnim(32, 0);
			} else {
				npc.setAnim(33, 0);
			}
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 25:
			npc.setAnim(temp1 + 10, 0);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;

		case 26:
			npc.setAnim(temp1 + 12, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 27:
			npc.setAnim(temp1 + 13, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 28:
			npc.setAnim(temp1 + 14, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 29:
			npc.setAnim(temp1 + 15, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 31:
			npc.setAnim(temp1 + 15, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case 32:
			npc.isWelterCool = true;
			npc.setAnim(9, 2);
			break;
		case 33:
			npc.isWelterCool = true;
			npc.setAnim(16, 2);
			break;
		case 34:
			npc.isWelterCool = true;
			npc.setAnim(18, 2);
			break;
		case 35:
			npc.isWelterCool = true;
			npc.setAnim(8, 2);
			break;
		case 36:
			npc.isWelterCool = true;
			npc.setAnim(15, 2);
			break;
		case 37:
			npc.isWelterCool = true;
			npc.setAnim(17, 2);
			break;
		case 38:
			npc.setAnim(16, 2);
			break;
		case 39:

			// Kinds other than 19 to 22 keep their current animation in this state.
			if (npc.EnemyKind == 19) {
				npc.setAnim(17, 2);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(11, 2);

			} else if (npc.EnemyKind == 21) {
				npc.setAnim(19, 2);
			} else if (npc.EnemyKind == 22) {
				npc.setAnim(20, 2);
			}

			break;

		case 40:
			npc.setAnim(10, 2);
			break;
		case 42:
			if (npc.AIKind == 9) {
				npc.setAnim(1, 2);
			} else if (npc.EnemyKind == 15) {
				gl.lift_count[3] = (byte) UtilityTools
						.Random(2, npc.EnemyOrd);
				// lift_count[2] picks a base of 5, 8 or 11, and the random lift_count[3] is added
				// to it. Any other value leaves the animation as it was. lift_count[3] is
				// overwritten on every call.
				switch (gl.lift_count[2]) {
				case 0:
					npc.setAnim(gl.lift_count[3] + 5, 2);
					break;
				case 1:
					npc.setAnim(gl.lift_count[3] + 8, 2);
					break;
				case 2:
					npc.setAnim(gl.lift_count[3] + 11, 2);
					break;
				}
			} else {
				npc.setAnim(1, 2);
			}
			break;
		case 43:
			if (npc.AIKind == 9) {
				npc.setAnim(2, 2);
			} else if (npc.EnemyKind == 15) {
				npc.setAnim(2, 2);
			} else {
				npc.setAnim(0, 2);
			}
			break;
		case 44:
			if (npc.AIKind == 9) {
				npc.setAnim(4, 2);
			} else if (npc.EnemyKind == 15) {

				gl.lift_count[3] = (byte) UtilityTools
						.Random(2, npc.EnemyOrd);
				if (gl.lift_count[3] == 0) {
					npc.setAnim(1, 2);
				} else {
					npc.setAnim(4, 2);
				}
			} else if (npc.EnemyKind == 19) {
				npc.setAnim(21, 2);
			} else if (npc.EnemyKind == 21) {
				npc.setAnim(22, 2);
			} else {
				npc.setAnim(2, 2);
			}
			break;
		case 45:
			npc.setAnim(temp1 + 11, 0);
			break;
		case 50:
			if (npc.EnemyKind == 28) {
				npc.setAnim(3, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case 51:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case 52:
			if (npc.EnemyKind == 28) {
				if (gl.volume > 0) {
					gl.gla.startSoundT(UtilityTools.sound0, 10, 1, 4);
				}
				npc.setAnim(6, 2);
				if ((gl.gameStage != 2)) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(200, gl.item_level[8], 0, 2);
					// This must follow HurtMe. A negative result is clamped to 0, or to 1 when
					// HP_USED is set, so this hit never leaves bloodNum below zero.
					if (gl.bloodNum < 0) {
						gl.bloodNum = 0;
						if (gl.HP_USED) {
							gl.bloodNum = 1;
						}
					}

					gl.isBeHit = true;
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1, 0);
				}
			} else {
				npc.setAnim(2, 0);
			}
			break;
		case 54:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case 55:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case 56:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 57:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case 58:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 59:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 60:
			if (npc.EnemyKind == 28) {
				npc.setAnim(13, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 61:
			if (npc.EnemyKind == 28) {
				npc.setAnim(3, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;

		case 62:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case 63:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 64:
			if (npc.EnemyKind == 28) {
				npc.setAnim(39, 0);
			} else if (npc.EnemyKind != 30) {
				npc.setAnim(26, 0);
			}
			break;

		case 65:
			switch (npc.AIKind) {
			case 1:
				npc.setAnim(5, 0);
				break;
			case 2:
				npc.setAnim(5, 0);
				break;
			case 3:
				npc.setAnim(6, 0);
				break;
			case 4:
				npc.setAnim(6, 0);
				break;
			case 5:
				npc.setAnim(27, 2);
				break;
			case 6:
				npc.setAnim(31, 2);
				break;
			case 7:
				npc.setAnim(34, 2);
				break;
			case 8:
				npc.setAnim(37, 2);
				break;

			}

			// Runs after the AIKind switch, so kind 28 overrides whatever that switch picked.
			if (npc.EnemyKind == 28) {
				npc.setAnim(33, 2);
			}
			break;
		case 66:
			switch (npc.AIKind) {
			case 5:
				npc.setAnim(28, 0);
				break;
			case 6:
				npc.setAnim(32, 0);
				break;
			case 7:
				npc.setAnim(35, 0);
				break;
			case 8:
				npc.setAnim(38, 0);
				break;
			}

			// Runs after the AIKind switch, so kinds 28 and 13 override whatever that switch
			// picked.
			if (npc.EnemyKind == 28) {

				if (npc.AIKind == 1 || npc.AIKind == 0) {
					npc.setAnim(32, 0);
				} else {
					npc.setAnim(29, 0);
				}

			}else if (npc.EnemyKind == 13) {
				npc.setAnim(0, 0);
			}

			break;
		case 67:
			// Only EnemyOrd 5 gets an animation in this state.
			switch (npc.EnemyOrd) {
			case 5:
				npc.setAnim(11, 2);
				break;

			}

			break;
		case 68:
			if (npc.EnemyKind == 28) {
				npc.setAnim(34, 0);
			} else {
				npc.setAnim(25, 2);
			}

			break;
		case 69:

			if (npc.EnemyKind == 28) {
				npc.setAnim(4, 2);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 70:

			if (npc.EnemyKind == 28) {
				npc.setAnim(5, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 71:
			if (npc.EnemyKind == 28) {
				npc.setAnim(15, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;

		case 72:
			if (npc.EnemyKind == 28) {
				npc.setAnim(16, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case 73:
			npc.setAnim(3, 0);
			break;
		case 74:
			npc.setAnim(7, 2);
			break;

		case 75:
			if (gl.volume > 0) {
				startSoundT(UtilityTools.sound0, 12, 1, 3);
			}
			if (npc.EnemyKind == 28) {
				npc.setAnim(37, 0);

			} else {
				npc.setAnim(2, 0);
			}

			// Unlike the state-2 hits, there is no on-screen check here. The hit lands whenever
			// gameStage is not 2, and a gun in state 5 plays sound 4 instead of 8.
			if ((gl.gameStage != 2)) {
				if (gl.gun.state == 5) {
					gl.tools.playMusic(4, gl.volume, 1);
				}
				HurtMe(100, gl.item_level[8], 0, 2);
				gl.isBeHit = true;
				gl.gun.BeHit = true;
				gl.temp_npc[73].setAnim(1, 0);
			}

			break;

		case 76:
			switch (npc.AIKind) {
			case 5:
				npc.setAnim(30, 2);
				break;
			case 6:
				npc.setAnim(33, 2);
				break;
			case 7:
				npc.setAnim(36, 2);
				break;
			case 8:
				npc.setAnim(39, 2);
				break;
			}

			break;

		case 77:
			switch (npc.AIKind) {
			case 5:
				npc.setAnim(21, 0);
				break;
			case 6:
				npc.setAnim(22, 0);
				break;
			case 7:
				npc.setAnim(23, 0);
				break;
			case 8:
				npc.setAnim(24, 0);
				break;
			}
			break;
		case 78:
			if (npc.EnemyKind == 28) {
				npc.setAnim(10, 0);
			} else {
				npc.setAnim(4, 0);
			}
			break;

		case 80:
			if (npc.EnemyKind == 28) {
				npc.setAnim(11, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case 81:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(11, 0);
			}
			break;

		case 82:
			if (gl.volume > 0) {
				startSoundT(UtilityTools.sound0, 12, 1, 3);
			}

			if (npc.EnemyKind == 28) {
				npc.setAnim(38, 0);
			} else {
				npc.setAnim(2, 0);
			}
			if ((gl.gameStage != 2)) {
				if (gl.gun.state == 5) {
					gl.tools.playMusic(4, gl.volume, 1);
				}
				HurtMe(100, gl.item_level[8], 0, 2);
				gl.isBeHit = true;
				gl.gun.BeHit = true;
				gl.temp_npc[73].setAnim(1, 0);
			}
			break;
		case 83:

			if (npc.EnemyKind == 28) {
				if (gl.volume > 0) {
					gl.gla.startSoundT(UtilityTools.sound0, 10, 1, 4);
				}
				npc.setAnim(17, 2);
				if ((gl.gameStage != 2)) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(200, gl.item_level[8], 0, 2);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1, 0);
				}
			} else {
				npc.setAnim(2, 0);
			}

			break;
		case 84:
			if (npc.EnemyKind == 28) {
				npc.setAnim(23, 0);
			} else {
				npc.setAnim(4, 0);
			}

			break;
		case 85:
			npc.setAnim(9, 0);
			break;
			
		case 86:
			npc.setAnim(20, 0);
			break;	
			
		}
		
		

	}
}
