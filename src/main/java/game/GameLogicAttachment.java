/*
 * Runs the per-frame behaviour of enemies, bosses, traps, lifts and pickups for the GameLogic it
 * is built with, and applies the player's shots to them. Most AI routines take an npc array and a
 * slot and advance a state machine whose timer is the pair enemyStateCounter[0] and [10], written
 * by setNpcState. They then call setNpcAnim, which picks the animation and, in some attack states,
 * hurts the player through HurtMe. After the decision each routine handles death, respawn, dodging
 * the crosshair, hit sparks in temp_npc[slot + 90] and thrown bombs in temp_npc[slot + 76], and
 * finally moves the npc and turns its ground position into a screen position. Shots go the other
 * way: calculateBeHitNpc fills a hit list through addNpc, and calculateDamage applies that list
 * and resets it to -1.
 */
package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

import javax.microedition.media.Player;

/**
 * Besides gl, the class keeps only a few fields of its own: the strong-enemy stage and toggle, the
 * boss counters, the bomb launch offsets and the drop target. Every counter, flag and effect slot
 * the AI touches is shared through gl, so the order in which GameLogic calls these methods within
 * a frame decides what each one sees.
 */
@SuppressWarnings("unused")
public class GameLogicAttachment implements GameFinal {

	/**
	 * All npc arrays, the gun and the stored rectangles are reached through gl. It must be set
	 * before calculateDamage runs.
	 */
	//负责处理游戏对象的类
	GameLogic gl;
	/**
	 * Keeps the GameLogic whose arrays and counters every method here reads and writes. Nothing
	 * else is set up, so a null argument makes the first call that reaches gl throw a
	 * NullPointerException.
	 */
	GameLogicAttachment(GameLogic l){
		this.gl = l;
	}

	/**
	 * Writes gl.gameStage. While it is 2, setNpcAnim skips the damage of its attack states, and
	 * boomLogic neither hurts the player nor frees finished explosions. mengAI and tankAI set it
	 * to 9 and 7 themselves.
	 */
	void setMiniGameStage(int miniStage) {
		gl.gameStage = miniStage;
	}
	
	/**
	 * Stores the pair (i, face) in the first two slots of gl.current_face; no other slot is
	 * written.
	 */
	void setCurrentFace(int i, int face){
		gl.current_face[0] = i;
		gl.current_face[1] = face;
	}
	
	/**
	 * Slot cont1 of gl.state_count takes cont2 and slot cont1 + 10 takes cont3. This is the same
	 * counter-and-limit layout that screenShake reads from slots 6 and 16. Both values are
	 * narrowed to byte, so setStateCount(0, 0, 36) stores 0 and 36, while a value above 127 would
	 * wrap negative.
	 */
	void setStateCount(int cont1, int cont2, int cont3) {
		gl.state_count[cont1] = (byte) cont2;
		gl.state_count[cont1 + 10] = (byte) cont3;
	}

	/**
	 * Same layout on gl.state_count_2. The kill code calls it with (0, 0, 10) after every
	 * headshot, and with (3, 0, 20) once killerCount has been capped at killerFeverLimit.
	 */
	void setStateCount2(int cont1, int cont2, int cont3) {
		gl.state_count_2[cont1] = (byte) cont2;
		gl.state_count_2[cont1 + 10] = (byte) cont3;
	}

	/**
	 * When sID differs from gl.tools.soundID, the sound is started by its id. When it matches, the
	 * Player already held in gl.tools.sound is started instead. Both calls use gl.volume.
	 */
	void startSound(int sID,int loop) {
		if (gl.tools.soundID != sID) {
			gl.tools.soundStart(sID, loop,gl.volume);
		} else {
			gl.tools.soundStart(gl.tools.sound, loop,gl.volume);
		}
	}
	
	/**
	 * Makes the same choice as startSound, but the caller supplies both the Player and the volume.
	 * setNpcAnim, addBoom and the bomb code call it with UtilityTools.sound0 and ids 10 or 12.
	 */
	void startSoundT(Player sound,int sID,int loop,int volume){
		if(gl.tools.soundID != sID){
			gl.tools.soundStart(sound, sID, loop,volume);
		}else{
			gl.tools.soundStart(sound,loop,volume);
		}
	}
	
	/**
	 * Maps a weapon state to a pair of gun_part slots and to the ammo counters, then hands all of
	 * them to gl.gun.setGunState. part selects gun_part[part] and gun_part[part + 1]. The second
	 * of these also picks the frame of temp_npc[74] in reverse, so a higher value gives a lower
	 * frame index. States 0, 1, 3, 4 and 6 also place the weapon-name label temp_npc[45] 15 pixels
	 * below the element titled "label5" in the last entry of uBaseUI.
	 */
	public void setGunState(int state){
		int part = 0;
		int bulletMax = 0,bullet = 0;
		switch(state){
		case 0:{
			part = 2;
			bullet = gl.bulletM4A1;
			bulletMax = gl.bulletM4A1_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(18, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			// Levels 0 to 5 map to frames 5 down to 0: with gun_part[3] equal to 2, temp_npc[74]
			// gets frame 3. A level outside that range leaves the frame that was there before.
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(5, 2);break;
			case 1:gl.temp_npc[74].setAnim(4, 2);break;
			case 2:gl.temp_npc[74].setAnim(3, 2);break;
			case 3:gl.temp_npc[74].setAnim(2, 2);break;
			case 4:gl.temp_npc[74].setAnim(1, 2);break;
			case 5:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 3:{
			part = 0;
			bullet = gl.bulletHandgun;
			bulletMax = gl.bulletHandgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(7, 2);
			// Only the handgun label of state 3 is shifted 15 pixels right of label5. State 6 uses
			// the same counters and part 0, but a different label frame and no shift.
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x + 15, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(3, 2);break;
			case 1:gl.temp_npc[74].setAnim(2, 2);break;
			case 2:gl.temp_npc[74].setAnim(1, 2);break;
			case 3:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 1:{
			part = 4;
			bullet = gl.bulletShotgun;
			bulletMax = gl.bulletShotgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(9, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			// The shotgun has seven levels: 0 and 1 both give frame 5, and levels 2 to 6 give
			// frames 4 down to 0.
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(5, 2);break;
			case 1:gl.temp_npc[74].setAnim(5, 2);break;
			case 2:gl.temp_npc[74].setAnim(4, 2);break;
			case 3:gl.temp_npc[74].setAnim(3, 2);break;
			case 4:gl.temp_npc[74].setAnim(2, 2);break;
			case 5:gl.temp_npc[74].setAnim(1, 2);break;
			case 6:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 4:{
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(11, 2);
			// State 4 only updates the label. part, bullet and bulletMax stay 0, so
			// gun.setGunState receives gun_part[0] and gun_part[1] with zero ammo.
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			break;
		}case 6:{
			part = 0;
			bullet = gl.bulletHandgun;
			bulletMax = gl.bulletHandgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(9, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(3, 2);break;
			case 1:gl.temp_npc[74].setAnim(2, 2);break;
			case 2:gl.temp_npc[74].setAnim(1, 2);break;
			case 3:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}
		}
		// Runs for every state, including states no case matches. Those states pass gun_part[0],
		// gun_part[1] and zero ammo, and leave both labels unchanged.
		gl.gun.setGunState(state,bullet,bulletMax,gl.gun_part[part],gl.gun_part[part+1]);
	}
	
	/**
	 * Offset from npc[0] at which planeAI_2 places a bomb part when it launches. All four bomb
	 * slots share this field, and case 8 still reads patch_X / 3 in its later states, so it sees
	 * the value stored by the most recent launch of any slot.
	 */
	int patch_X, patch_Y;


	/**
	 * These are fields of this object, not of an enemy, so every npc passed to StrongEnemyAI
	 * shares the same movement stage and attack toggle.
	 */
	//精英敌人状态
	int strong_move = 0;
	/**
	 * StrongEnemyAI flips strong_attack in NPC_STATE_STAND: 0 starts a charged attack and sets it
	 * to 1, and 1 starts a walk and sets it back to 0. The two therefore alternate on every stand.
	 */
	int strong_attack = 0;
	/**
	 * Last roll taken in the BOSS_HOLD case of planeAI_2, used to choose a forward, left or right
	 * run.
	 */
	int temp_random = 0;

	/**
	 * planeAI_2 and nurseBossAI both use these counters. In planeAI_2, slot 0 counts gun-run legs
	 * and marks an exit run, slot 1 counts troop waves from 0 to 2, and slot 3 counts bombs still
	 * in flight.
	 */
	int[] boss_count = new int[4];
	/**
	 * dropItem aims every item at the point (dropTargetX, dropTargetY). dropRun then moves it by
	 * drop_xy / 5 on each of five frames, so integer division can stop it short of the target. A
	 * drop_xy[0] of -83 moves -16 each time, -80 in all, and ends 3 pixels from the target.
	 */
	int dropTargetY = 300;
	int dropTargetX = 200;

	/**
	 * Runs the prisoner state machine, then advances this slot's respawn timer enemy_count[i],
	 * capped at 50. The timer goes back to 0 on every death, and the respawn checks only need it
	 * to be non-negative.
	 */
	void PrisonerAI(Man[] npc, int i) {
		easyPrisonerAI(npc, i);
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;
	}

	/**
	 * Same wrapper around the police state machine: decide first, then advance the slot's capped
	 * respawn timer.
	 */
	void PoliceAI(Man[] npc, int i) {
		FinalPoliceAI(npc, i);
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;
	}

	
	/**俘虏AI*/
	void easyPrisonerAI(Man[] npc,int i){
				// While the npc waits in NPC_STATE_READY_FIRE, att_temp[i] grades the warning by
				// the ticks left before the state's limit: fewer than 10 gives 1, fewer than 20
				// gives 2, fewer than 30 gives 3. With a limit of 30 and 12 ticks elapsed, 12 + 10
				// is not above 30 but 12 + 20 is, so the level is 2. At 0 elapsed no test passes
				// and the old level stays.
				if(npc[i].npcState==NPC_STATE_READY_FIRE){
					if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 1;
					} else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 2;
					} else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 3;
					}
					// AimAlertAnimation receives the number of ticks that have elapsed in the
					// current state.
					gl.AimAlertAnimation(i, npc[i].enemyStateCounter[0]);
				}
				// Walking speed by AIKind: 0 gives 7, 1 gives 9, 2 gives 11, and every other kind
				// 5. The PRE_LIVE_L1 and PRE_LIVE_R1 entry rushes triple it.
				int tempSpeed = 5;
				if (npc[i].AIKind == 0) {
					tempSpeed = 7;
				} else if (npc[i].AIKind == 1) {
					tempSpeed = 9;
				} else if (npc[i].AIKind == 2) {
					tempSpeed = 11;
				}
				// An npc whose npc_data[1][i][0] is 25 rolls Random(3) instead of Random(8) each
				// time an attack is considered; only a roll of 0 attacks.
				int tempAttackRate = 8;
				if (gl.npc_data[1][i][0] == 25) {// 远程攻击
					tempAttackRate = 3;
				}
				// The mine roll bound shrinks as gl.enmeyLevel rises: level 0 gives 5 and level 3
				// gives 2.
				int tempThrowMine = 5 - gl.enmeyLevel;
				// isBox is true only when the npc is linked to a box (BoxOrd is not -1) and that
				// box's Box_count is 0. LiftAI and AutogateAI move Box_count through 1, 2 and 3
				// and back to 0, so isBox holds only between a closing and the next open request.
				boolean isBox = false;
				if (npc[i].BoxOrd != -1) {
					if (gl.Box_count[npc[i].BoxOrd] == 0) {
						isBox = true;
					}
				}
				// The decision runs only once enemyStateCounter[0] is above the limit in [10].
				// setNpcState resets the count to 0 and the else branch adds 1 per call. A limit
				// of T therefore idles for T + 1 calls and decides on call T + 2, and a limit of
				// -1 decides on the very next call.
				if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
					switch (npc[i].npcState) {
					// Kinds 4 and 8 behind an intact box, and kinds 3 and 9, always start an
					// attack from standing. The mine roll only decides whether isReadyFireMine is
					// set first.
					case NPC_STATE_STAND:
						if (((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox)
								|| ( npc[i].AIKind == 9||npc[i].AIKind == 3)) {
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							} else {
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							}
						} else {
							// Reaching this else means the npc is neither a box kind with its box
							// intact nor kind 3 or 9. This test is therefore true for every kind
							// except 4 and 8, and the else at the bottom handles 4 and 8 once
							// their box is gone.
							if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
									|| isBox) {// 随机移动或随机攻击
								// Attacks are only started while posX lies between 0 and 540.
								if (UtilityTools.Random(tempAttackRate, i) == 0
										&& npc[i].posX >= 0
										&& npc[i].posX <= 540) {
									// Kinds 0 and 5 always throw a mine when they attack; all
									// other kinds roll for it.
									if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
										if (UtilityTools.Random(tempThrowMine,i + 100) == 0) {
											npc[i].isReadyFireMine = true;//准备丢掷地雷＝true
											setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
										} else {
											npc[i].isReadyFireMine = false;
											setNpcState( 0, npc[i], NPC_STATE_READY_FIRE, 30);
										}
									} else {
										npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
										setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
									}
								} else {
									// Choose a move: 0 walks left, 1 walks right, 2 turns. While
									// isWelterCool is set the roll bound is 2 instead of 3.
									switch (npc[i].isWelterCool ? UtilityTools
											.Random(2, i) : UtilityTools.Random( 3, i)) {
									case 0:
										setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
										npc[i].speedX = tempSpeed;
										npc[i]
												.setKeyCodeStste(4);
										break;
									case 1:
										setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
										npc[i].speedX = tempSpeed;
										npc[i].setKeyCodeStste(6);
										break;
									case 2:
										// Kinds 0 and 5 never turn; case 2 becomes a random walk
										// for them. This inner roll treats 1 as left, the reverse
										// of the outer switch.
										if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
											// The turn lasts 3 ticks. setNpcStateCounter(1, ...)
											// restarts the second counter pair,
											// enemyStateCounter[1] against [11] = 30. setNpcAnim
											// marks the npc isWelterCool for this state, and the
											// cool-down block further down clears the flag after
											// 30 calls.
											setNpcState(0,npc[i], NPC_STATE_WELTER,3);// 转身
											setNpcStateCounter(1, npc[i], 30);// 怯战
											if (UtilityTools.Random(2, i) == 0) {
												npc[i]
														.setKeyCodeStste(4);
											} else {
												npc[i]
														.setKeyCodeStste(6);
											}
										} else {
											if(UtilityTools.Random(2, i)==1){
											setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
											npc[i].speedX = tempSpeed;
											npc[i]
													.setKeyCodeStste(4);
											}else{
											setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
											npc[i].speedX = tempSpeed;
											npc[i].setKeyCodeStste(6);
										}
										}
										break;
									}
								}
							} else {// 攻击
								// Kinds 4 and 8 whose box has been broken stay where they are and
								// only roll to attack.
								if (UtilityTools.Random(tempAttackRate, i) == 0){
									if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
										npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
										setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
									} else {
										setNpcState( 0, npc[i], NPC_STATE_READY_FIRE, 30);
									}
								}
							}
						}
						break;
					case NPC_STATE_READY_FIRE:// 准备攻击
						// A thrower shows the throw in its own effect slot temp_npc[i + 76], with
						// frame 0 when posX is above 100 and frame 1 otherwise, at the npc's
						// screen position. The explosion itself happens when that animation ends,
						// in the block after the state machine.
						if (npc[i].isReadyFireMine) {// 丢掷地雷
							setNpcState(0,npc[i], NPC_STATE_FIRE_MINE, 30);
							gl.temp_npc[i + 76]
									.setAnim(npc[i].posX > 100? 0 : 1, 2);
							gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
							gl.temp_npc[i + 76].isActivity=true;
							npc[i].isReadyFireMine = false;
						} else {// 防御
							// Without a mine the npc goes to NPC_STATE_FIRE for 5 ticks. For
							// ordinary kinds setNpcAnim applies the shot's damage to the player as
							// soon as this state is set.
							setNpcState(0,npc[i], NPC_STATE_FIRE, 5);
						}
						break;
					case NPC_STATE_FIRE:// 防御
					case NPC_STATE_FIRE_MINE:// 丢掷地雷
						// Leaving an attack clears the warning level. Box kinds whose box still
						// stands go back into cover through NPC_HOLD; every other npc stands for
						// 20 ticks.
						gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
						if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
								|| !isBox) {
							setNpcState(0,npc[i], NPC_STATE_STAND, 20);// 随机移动
						} else {
							setNpcState(0, npc[i], NPC_HOLD, 30);
						}
						break;
					case NPC_STATE_MOVE_L:// 左移
					case NPC_STATE_MOVE_R:// 右移
						// Walking npcs get the same attack chance as standing ones. Otherwise they
						// pick a new walk or a turn.
						if (UtilityTools.Random(tempAttackRate, i) == 0
								&& npc[i].posX >= 0 && npc[i].posX <= 540) {// 攻击
							if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
								if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
									npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
									setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
								} else {
									setNpcState( 0, npc[i], NPC_STATE_READY_FIRE, 30);
								}
							} else {
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							}
						} else {
							switch (npc[i].isWelterCool ? UtilityTools
									.Random(2, i) : UtilityTools.Random(3, i)) {
							case 0:
								setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(4);
								break;
							case 1:
								setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(6);
								break;
							case 2:
								if (npc[i].AIKind != 0
										&& npc[i].AIKind != 5) {
									setNpcState(0,npc[i], NPC_STATE_WELTER,3);// 转身
									setNpcStateCounter(1, npc[i], 30);// 怯战
									if (UtilityTools.Random(2, i) == 0) {
										npc[i]
												.setKeyCodeStste(4);
									} else {
										npc[i]
												.setKeyCodeStste(6);
									}
								} else {
									if(UtilityTools.Random(2, i)==1){
									setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
									npc[i].speedX = tempSpeed;
									npc[i]
											.setKeyCodeStste(4);
								}else{
								setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(6);
								}
								}
								break;
							}
						}
						break;
					case NPC_STATE_WELTER:// 转身
						gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
						// A finished turn clears the warning and stands for 20 ticks.
						setNpcState( 0, npc[i], NPC_STATE_STAND, 20);
						break;
					case NPC_STATE_DEAD:
						// Respawn of a dead slot. The first test keeps kills plus living enemies
						// under the level quota and the number alive under 9. With totalNum 30,
						// killerNum 25 and enemy_count[17] at 4, the sum 29 is below 30, so a
						// respawn may happen.
						if (gl.killerNum + gl.enemy_count[17] < gl.totalNum
								&& gl.enemy_count[17] < 9) {// 重生
							// Box kinds only come back while their box is intact.
							if ((!(npc[i].AIKind == 4 || npc[i].AIKind == 8))
									|| isBox) {
								// enemy_count[i] is this slot's timer, and enemy_count[15] is a
								// shared timer that every respawn resets to 0. Both must be
								// non-negative.
								if (gl.enemy_count[i] >= 0
										&& gl.enemy_count[15] >= 0) {
									// EnemyOrd 1 and 2 additionally need enemy_count[16] to be
									// non-negative.
									if (npc[i].EnemyOrd == 0
											|| npc[i].AIKind == 3 
											|| npc[i].AIKind == 9
											|| npc[i].EnemyOrd == 1 && gl.enemy_count[16] >= 0
											|| npc[i].EnemyOrd == 2 && gl.enemy_count[16] >= 0) {
										// Because && binds tighter than ||, a zero roll alone
										// allows the respawn. Without it, enemy_count[16] must be
										// negative, and kinds 3 and 9 also need their box at 0
										// with lift_count[2] at 0 for EnemyOrd 0, or at 1 for any
										// other EnemyOrd.
										if (UtilityTools.Random(5, i) == 0
												|| gl.enemy_count[16] < 0
												&& (npc[i].AIKind != 3 && npc[i].AIKind != 9
														|| (gl.Box_count[npc[i].BoxOrd] == 0 && (gl.lift_count[2] == 0
																&& npc[i].EnemyOrd == 0 || gl.lift_count[2] == 1
																&& npc[i].EnemyOrd != 0)))) {
											// Count the npc as alive again, restart the shared
											// spawn timer, and clear the hit and death flags
											// before refilling its blood.
											gl.enemy_count[17]++;
											gl.enemy_count[15] = 0;
											npc[i].isDead = false;// 设置可重生
											npc[i].isBeHitHead = false;
											npc[i].isBeHit = false;
											npc[i].falshTime = 0;// 退出AF死亡闪烁
											npc[i].bloodNum = npc[i].bloodMax;
											// Walking enemies with a non-zero EnemyOrd come in
											// from outside the screen, on the side of their spawn
											// point. refreshX 400 puts them at 690 plus a roll,
											// and refreshX 100 at -80 minus a roll. posX and
											// onGroundX take separate rolls.
											if (npc[i].EnemyOrd != 0
													&& (npc[i].AIKind != 3 
															&& npc[i].AIKind != 4
															&& npc[i].AIKind != 8 && npc[i].AIKind != 9)) {
												if (npc[i].refreshX >= 320) {// 从屏幕外出现
													npc[i].posX = UtilityTools.Random(20, i) + 690;
													npc[i].onGroundX = UtilityTools.Random(20, i) + 690;
												} else {
													npc[i].posX = -80
															- UtilityTools.Random(20, i);
													npc[i].onGroundX = -80
															- UtilityTools.Random(20, i);
												}
												npc[i].posY = npc[i].refreshY;
												npc[i].onGroundY = npc[i].refreshY;
											} else {
													npc[i].posX = npc[i].refreshX;
													npc[i].posY = npc[i].refreshY;
													npc[i].onGroundX = npc[i].refreshX;
													npc[i].onGroundY = npc[i].refreshY;
												}
											// Kinds 9 and 3 add one to lift_count[1] per respawn.
											// When it reaches the target in lift_count[0], their
											// box is set to 1, which asks LiftAI or AutogateAI to
											// open it. NPC_HOLD with limit -1 makes the hold case
											// run on every following call.
											if (npc[i].AIKind == 9) {
												gl.lift_count[1]++;
												if (gl.lift_count[1] == gl.lift_count[0]) {
													gl.Box_count[npc[i].BoxOrd] = 1;// 升箱
												}
												setNpcState(0, npc[i], NPC_HOLD, -1);
											}else if (npc[i].AIKind == 3) {
												gl.lift_count[1]++;
												if (gl.lift_count[1] == gl.lift_count[0]) {
													gl.Box_count[npc[i].BoxOrd] = 1;// 升降梯
												}
												setNpcState(0, npc[i], NPC_HOLD, -1);
											} else if (npc[i].posX < 20) {
												setNpcState(0, npc[i], NPC_PRE_LIVE_R1,0);
											} else if (npc[i].posX >= 540) {
												setNpcState(0, npc[i], NPC_PRE_LIVE_L1, 0);
											} else {
												// A box kind behind its intact box starts crouched
												// in NPC_HALF, 24 pixels lower.
												if ((npc[i].AIKind == 4 || npc[i].AIKind == 8)
														&& isBox) {
													npc[i].posY = npc[i].posY
															+ 24;
													npc[i].onGroundY = npc[i].onGroundY
															+ 24;
													setNpcState(0, npc[i], NPC_HALF, 20);
												} else {
													setNpcState(0, npc[i],NPC_STATE_STAND, 5);
												}
											}
										}
									}
								}
							}
						}
						break;
					case NPC_STATE_BE_HIT:// 怯战
						setNpcState(0, npc[i], NPC_STATE_STAND, 20);
						break;
					case NPC_PRE_LIVE_L:// 快速向左移动，超出范围后恢复待机
						// Keeps walking left while posX is at least 540 minus a fresh roll on each
						// decision, then stands.
						if (npc[i].posX >= 540 - UtilityTools.Random(20, i)) {
							setNpcState(0, npc[i], NPC_PRE_LIVE_L, 10);
							npc[i].speedX = tempSpeed;
							npc[i].setKeyCodeStste(4);
						} else {
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);
						}
						break;
					case NPC_PRE_LIVE_R:// 快速向右移动，超出范围后恢复待机
						// Mirror of the case above: keeps walking right while posX stays at or
						// below 100 plus a fresh roll.
						if (npc[i].posX <= UtilityTools.Random(20, i) + 100) {
							npc[i].speedX = tempSpeed;
							npc[i].setKeyCodeStste(6);
							setNpcState(0, npc[i], NPC_PRE_LIVE_R, 10);
						} else {
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);
						}
						break;
					case NPC_HALF:// 提箱子
						// Kind 3 rises 46 pixels out of its box once Box_count reaches 2. Other
						// crouched kinds roll to pop out 24 pixels higher: to the left when a
						// second roll is 0 and posX is at least 60, otherwise to the right when
						// posX is at most 540. Half_L remembers the side.
						if (npc[i].AIKind == 3) {
							if (gl.Box_count[npc[i].BoxOrd] == 2) {
								npc[i].posY = npc[i].posY - 46;
								npc[i].onGroundY = npc[i].onGroundY - 46;
								setNpcState(0, npc[i], NPC_STATE_STAND, 10);
							}
						} else {if (UtilityTools.Random(tempAttackRate, i) == 0) {
							if (UtilityTools.Random(2, i) == 0 && npc[i].posX >= 60) {
								npc[i].posY = npc[i].posY - 24;
								npc[i].onGroundY = npc[i].onGroundY - 24;
								npc[i].Half_L=true;
								setNpcState(0,npc[i], NPC_HALF_L_OUT, 8);
							} else if (npc[i].posX <= 540) {
								npc[i].posY = npc[i].posY - 24;
								npc[i].onGroundY = npc[i].onGroundY - 24;
								npc[i].Half_L=false;
								setNpcState(0,npc[i], NPC_HALF_R_OUT, 8);
							}
						}
						}
						break;
					case NPC_HALF_L_OUT:
						// Popping out moves 53 pixels sideways and stands. The way back is the
						// NPC_HOLD case below, which undoes the 53 pixels, followed by the BACK
						// states, which drop the 24 pixels and crouch again. A full cycle ends
						// where it began.
						npc[i].posX = npc[i].posX - 53;
						npc[i].onGroundX = npc[i].onGroundX - 53;
						setNpcState(0,npc[i], NPC_STATE_STAND, 15);
						break;
					case NPC_HALF_L_BACK:
						npc[i].posY = npc[i].posY + 24;
						npc[i].onGroundY = npc[i].onGroundY + 24;
						setNpcState(0,npc[i], NPC_HALF, 15);
						break;
					case NPC_HALF_R_OUT:
						npc[i].posX = npc[i].posX + 53;
						npc[i].onGroundX = npc[i].onGroundX + 53;
						setNpcState(0,npc[i], NPC_STATE_STAND, 15);
						break;
					case NPC_HALF_R_BACK:
						npc[i].posY = npc[i].posY + 24;
						npc[i].onGroundY = npc[i].onGroundY + 24;
						setNpcState(0,npc[i], NPC_HALF, 15);
						break;
					
					case NPC_HOLD://升箱子
						// Kinds 9 and 3 wait here until their box reaches 2, then count
						// Box_count_num from 0 to 5 before standing. The hold was set with limit
						// -1 and is not reset while waiting, so this takes six consecutive calls.
						if((npc[i].AIKind == 9)){		   
						     if(gl.Box_count[npc[i].BoxOrd]==2){
						    	 if(npc[i].Box_count_num>=5){
						    		 npc[i].Box_count_num=0; 
						    		 setNpcState(0,npc[i],NPC_STATE_STAND,5);
						    	 }else{npc[i].Box_count_num++;}
						     }
						  }else if((npc[i].AIKind == 3)){		   
							     if(gl.Box_count[npc[i].BoxOrd]==2){
							    	 if(npc[i].Box_count_num>=5){
							    		 npc[i].Box_count_num=0; 
							    		 setNpcState(0,npc[i],NPC_STATE_STAND,5);
							    	 }else{npc[i].Box_count_num++;}
							     }
							  }else{
								// Other box kinds in cover go back out the side they popped out
								// of, using Half_L; without an intact box they just stand.
								if ((npc[i].AIKind == 4 || npc[i].AIKind == 8)
										&& isBox){
									if (npc[i].Half_L) {
										npc[i].posX = npc[i].posX + 53;
										npc[i].onGroundX = npc[i].onGroundX + 53;
										setNpcState(0,npc[i], NPC_HALF_L_BACK, 15);
										break;
									}
									npc[i].posX = npc[i].posX - 53;
									npc[i].onGroundX = npc[i].onGroundX - 53;
									setNpcState(0,npc[i], NPC_HALF_R_BACK, 15);
									break;
								}
								setNpcState(0,npc[i], NPC_STATE_STAND, 30);
								}
						break;
						
					case NPC_FLASH:// 开门
						// NPC_FLASH only waits for its limit and then stands.
						setNpcState(0, npc[i], NPC_STATE_STAND, 20);
						break;
					case NPC_PRE_LIVE_L1:
						// Entry rush from the right at three times tempSpeed, for example 27 per
						// tick for AIKind 1, until posX falls below 340 minus a roll.
						if (npc[i].posX >= 340 - UtilityTools.Random(20, i)) {
							setNpcState(0, npc[i], NPC_PRE_LIVE_L1, 5);
							npc[i].speedX = tempSpeed * 3;
							npc[i].setKeyCodeStste(4);
						} else {
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);
						}
						break;
					case NPC_PRE_LIVE_R1:
						// Entry rush from the left, the same way, until posX passes 300 plus a
						// roll.
						if (npc[i].posX <= UtilityTools.Random(20, i) + 300) {
							npc[i].speedX = tempSpeed * 3;
							npc[i].setKeyCodeStste(6);
							setNpcState(0, npc[i], NPC_PRE_LIVE_R1, 5);
						} else {
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);
						}
						break;
					}
					// setNpcAnim runs after every decision so that the animation and speed match
					// the new state.
					setNpcAnim(npc[i]);
				} else {
					npc[i].enemyStateCounter[0]++;
				}
				// The throw effect advances on every call. When it ends, the mine explodes through
				// addBoom and shakes the screen, but only if the thrower lies fully on screen,
				// from 0 to 640 minus its hit width. The slot is freed either way.
				if (gl.temp_npc[i + 76].isActivity) {
					gl.temp_npc[i + 76].upData();
					if (gl.temp_npc[i + 76].isAnimEnd) {
						if (npc[i].posX >= 0&& npc[i].posX<=640-npc[i].beHitWidth) {//只要在屏幕内就算
							gl.isScreenShake=true;//屏幕震动
							addBoom(gl.fire_mine_boom, npc[i], 0, 0);// 爆炸地雷
						}
						gl.temp_npc[i + 76].isActivity=false;
					}
				}
				if (gl.temp_npc[i + 90].isActivity) {
					// The hit spark in slot i + 90 plays once and then frees itself.
					gl.temp_npc[i + 90].upData();
					if (gl.temp_npc[i + 90].isAnimEnd) {
						gl.temp_npc[i + 90].isActivity=false;
					}	
				}
				// True means the npc does not die now. It still has blood and either no
				// full-screen blast is active, or it is the layer-1 npc in slot 0 during mission
				// kind 6, or it is off screen. An npc already in NPC_STATE_DEAD also lands here.
				// The else branch below is the kill.
				if (npc[i].bloodNum > 0&&(!gl.isBigBoom || (npc[i].npcLlayerID == 1&& i ==0&&gl.missionKind==6)
						|| npc[i].posX<-npc[i].beHitWidth || npc[i].posX>640) || npc[i].npcState == NPC_STATE_DEAD){
					// When the death animation has ended, the corpse is marked isDead once. Lift
					// kinds take one from lift_count[1], and when it reaches 0 their box is set to
					// 3, which starts its closing step.
					if (npc[i].npcState == NPC_STATE_DEAD && npc[i].isAnimEnd && !npc[i].isDead){
						if (npc[i].AIKind == 3 || npc[i].AIKind == 9){//升箱子
							gl.lift_count[1]--;
							if (gl.lift_count[1] == 0){// 升箱
								gl.Box_count[npc[i].BoxOrd] = 3;
							}
						}
						npc[i].isDead = true;
					}else if(gl.isBigBoom && npc[i].npcLlayerID == 1&& i ==0&&gl.missionKind==6
							 && npc[i].posX>=-npc[i].beHitWidth && npc[i].posX <= 640){
						// The mission-6 exception is not killed by the blast. Instead it loses 500
						// blood on each call while the blast lasts, floored at 0.
						npc[i].bloodNum -= 500;
						if (npc[i].bloodNum < 0) {
							npc[i].bloodNum = 0;
						}
						if (npc[i].isReadyFireMine) {//如果准备丢地雷则停止
							npc[i].isReadyFireMine = false;}
					}
				} else {// 死亡
					// Death: a crouched npc first gets its 24 pixels back, so the corpse lies at
					// standing height.
					if (npc[i].npcState == NPC_HALF) {
						npc[i].posY = npc[i].posY - 24;
						npc[i].onGroundY = npc[i].onGroundY - 24;
					}
					// Flash the screen and play music id 5.
					gl.isScreenBlank=true;gl.tools.playMusic(5,gl.volume, 1);//屏幕空白
					// The spark is skipped during a full-screen blast. With gun state 3 it uses
					// frame 0, scattered by two rolls around the body. Otherwise a rolled frame
					// from 2 upward sits 10 pixels left of the body.
					if(!gl.isBigBoom){
					if (gl.gun.state != 3) {//如果不是MG就2-4
						gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2,2);
					} else {
						gl.temp_npc[i + 90].setAnim(0,2);
					}
					if (gl.gun.state == 3) {
						gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX-10 + UtilityTools.Random(20, i), npc[i].posY +UtilityTools.Random(40, i));
					}else{
						gl.temp_npc[i+90].setOnGroundPos1(npc[i].posX-10, npc[i].posY);
					}
					gl.temp_npc[i + 90].ActionTime = 0;//定格1格
					gl.temp_npc[i + 90].isActivity=true;}
					setNpcState(0,npc[i], NPC_STATE_DEAD, 20);// 死亡
					// A headshot adds 25 to killerCount and starts the state_count_2 timer at slot
					// 0. Reaching killerFeverLimit caps the count and starts slot 3; with a limit
					// of 100, the fourth headshot from 0 caps it.
					if (npc[i].isBeHitHead) {// 如果命中要害 杀手累积积分
						gl.killerCount += 25;
						 setStateCount2(0,0,10);
						if (gl.killerCount >= gl.killerFeverLimit) {
							gl.killerCount = gl.killerFeverLimit;
							 setStateCount2(3,0,20);
						}
					}
					// enemy_count[i] restarts this slot's respawn timer, and enemy_count[17], the
					// number alive, drops by one.
					gl.enemy_count[i] = 0;// 被杀死一个NPC
					gl.enemy_count[17] = gl.enemy_count[17] - 1;// 当前敌人＝EC17--
					npc[i].bloodNum = 0;
					// dropProp must run before dead_price is read below, because dropProp stores
					// the price for ordinary kinds. A critical kill (isCR) gets drop type 1.
					dropProp(gl.drop_prop, npc[i], (npc[i].isCR) ? 1 : 0, i);// 随机掉落道具或奖钱
					gl.killerNum++;// 击杀数累积
					gl.killerNum_sum++;
					if (npc[i].isCR) {// 如果爆头杀死
						gl.hitHeadNum++;// 爆头数累积
					}
					// 击杀奖励
					int ss = npc[i].dead_price;
					gl.money_get = gl.money_get + ss;
					gl.money = gl.money + ss;
					gl.money_get_sum = gl.money_get_sum + ss;
					// Kills made during fever are also counted separately.
					if (gl.isFever) {// 狂热时杀死累积
						gl.killerInFever++;
					}
					setNpcAnim(npc[i]);
					if (npc[i].isReadyFireMine){
						npc[i].isReadyFireMine = false;//死亡时放弃丢地雷
					}
				}
				// 被准星瞄准时转身怯战
				if (npc[i].AIKind != 9 && npc[i].AIKind != 3
						&& npc[i].AIKind != 4 && npc[i].AIKind != 8
					&& npc[i].AIKind != 0&& npc[i].AIKind != 5
						&& npc[i].npcState != NPC_PRE_LIVE_L&& npc[i].npcState != NPC_PRE_LIVE_R&& !npc[i].isReadyFireMine
					&& npc[i].npcState != NPC_STATE_FIRE && npc[i].npcState!=NPC_STATE_FIRE_MINE&&npc[i].npcState != NPC_STATE_DEAD && npc[i].npcState != NPC_STATE_BE_HIT
					&& !npc[i].isWelterCool
					&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX,
					gl.gun.posY - 1 + gl.gun.aimOffY, 2, 2,npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10, 
					npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,npc[i].beHitWidth + 20, npc[i].beHitHeight + 20)) {
					// Dodge: kinds other than 0, 3, 4, 5, 8 and 9 turn away when the 2x2 aim point
					// overlaps a box around the npc. That box starts 10 pixels left of the hit box
					// centre and is beHitWidth + 20 wide, so with posX 100, no offset and
					// beHitWidth 40 it spans x 110 to 170. Npcs that are attacking, dying,
					// flinching, entering or cooling do not dodge.
					setNpcState(0,npc[i], NPC_STATE_WELTER,3);
					setNpcStateCounter(1, npc[i], 30);// 怯战
					if (UtilityTools.Random(2, i) == 0) {
						npc[i]
								.setKeyCodeStste(4);
					} else {
						npc[i]
								.setKeyCodeStste(6);
					}
					setNpcAnim(npc[i]);
					// A dodge also cancels a pending mine throw.
					if (npc[i].isReadyFireMine) {
					npc[i].isReadyFireMine = false;}
				// 被击中时显示受击效果并怯战
				} else if ((npc[i].npcState < NPC_HALF || npc[i].npcState > NPC_HALF_R_BACK)//升箱的不在加移动
						&& npc[i].Actor_Index != 9&& npc[i].Actor_Index != 10
						&& npc[i].falshTime == 1&& npc[i].bloodNum >0
							&& (npc[i].npcLlayerID != 1|| i !=0||gl.missionKind!=6)) {
					// Flinch: on the frame where falshTime is 1, a living npc gets a spark and one
					// tick of NPC_STATE_BE_HIT if it is outside the crouch states and not showing
					// Actor_Index 9 or 10. The mission-6 exception never flinches.
					if (gl.gun.state != 3) {//如果不是MG就2-4
						gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2,2);
					} else {
						gl.temp_npc[i + 90].setAnim(0,2);
					}
					if (gl.gun.state == 3) {
						gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX-10 + UtilityTools.Random(20, i), npc[i].posY +UtilityTools.Random(40, i));
					}else{gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX-10, npc[i].posY);
					}
					gl.temp_npc[i + 90].ActionTime = 0;//定格1格
					gl.temp_npc[i + 90].isActivity=true;
					setNpcState(0,npc[i], NPC_STATE_BE_HIT, 1);// 设置怯战
					setNpcAnim(npc[i]);
				}
				// 攻撃完毕
				if ((npc[i].Actor_Index == 7 || npc[i].Actor_Index == 23)
						&& npc[i].isAnimEnd) {
					// When the attack animation (Actor_Index 7 or 23) finishes, the npc leaves the
					// attack at once instead of waiting for its state limit.
					gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
					if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
							|| !isBox) {
						setNpcState( 0, npc[i], NPC_STATE_STAND, 20);// 随机移动
					} else {
						setNpcState(0,npc[i], NPC_HOLD, 30);
					}
					setNpcAnim(npc[i]);
				}
				// 障害物
				if (npc[i].npcLlayerID == 3
						&& npc[i].onGroundX <= npc[i].MinX&&npc[i].npcState!=NPC_STATE_DEAD) {
					// Layer-3 npcs patrol between MinX and MaxX on the ground. Touching a bound
					// sends them the other way at speed 1 plus a roll.
					setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);// 右移
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(6);
					setNpcAnim(npc[i]);
					
				} else if (npc[i].npcLlayerID == 3
						&& npc[i].onGroundX >= npc[i].MaxX&&npc[i].npcState!=NPC_STATE_DEAD) {
					setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);// 左移
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(4);
					setNpcAnim(npc[i]);
				}
				// Counts the turn cool-down on enemyStateCounter[1] against [11], as set by
				// setNpcStateCounter(1, ...). When the count is reached the npc may dodge and turn
				// again.
				if (npc[i].isWelterCool) {// 怯战计时
					npc[i].enemyStateCounter[1]++;
					if (npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11]) {
						npc[i].isWelterCool = false;
					}
				}
				// A box kind still crouched after its box has opened stands up 24 pixels higher.
				if (((npc[i].AIKind == 4 || npc[i].AIKind == 8)) && !isBox
						&&npc[i].npcState == NPC_HALF) {
					npc[i].posY = npc[i].posY - 24;
					npc[i].onGroundY = npc[i].onGroundY - 24;
					setNpcState( 0, npc[i], NPC_STATE_STAND, 30);
					setNpcAnim(npc[i]);
				}
				// Any warning level left outside the three attack states is cleared.
				if (npc[i].npcState != NPC_STATE_READY_FIRE&&npc[i].npcState != NPC_STATE_FIRE&& npc[i].npcState != NPC_STATE_FIRE_MINE) {
					if (gl.att_temp[i] > 0) {
						gl.att_temp[i] = 0; // 关闭加农炮AE图形文件
					}
				}
				// A flashing npc (falshTime not 0) only advances its animation; otherwise it also
				// walks. Its screen position is then the ground position minus the scroll of
				// _ground[0]: onGroundX 500 with the ground at 120 draws at 380.
				if(npc[i].falshTime==0){
					npc[i].MoveOnGround();
				}else{npc[i].upData();}
					npc[i].setPos(npc[i].onGroundX-gl._ground[0].posX, npc[i].onGroundY-gl._ground[0].posY);//减去地面偏移量
			
		
	}

	// ---------------------------------------------------------------处理警察----------------------------------------------------------//
	void FinalPoliceAI(Man npc[], int i) {
		// Same warning grading as the prisoner routine, but without the aim alert animation.
		if (npc[i].npcState == NPC_STATE_READY_FIRE) {// 准备攻击状态
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
			{
				gl.att_temp[i] = 1;
			} else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 2;
			} else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10]) {
				gl.att_temp[i] = 3;
			}
		}

		// Police roll Random(5) for attacks and a mine bound of 5 minus the enemy level, and walk
		// at 1 plus a roll.
		int tempAttackRate = 5;
		int tempThrowMine = 5 - gl.enmeyLevel;
		// 扔雷几率随着难度提高而提高

		boolean isBox = false;
		if ((npc[i].BoxOrd != -1) && (gl.Box_count[npc[i].BoxOrd] == 0)) {
			isBox = true;// 标识盒子存在，且没有被打破
		}

		// AI处理
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) // AI状态更新
		{
			switch (npc[i].npcState) {
				case NPC_STATE_STAND:
					// Box kinds behind an intact box always attack. Once their box is gone they
					// only attack on a zero roll and never walk.
					if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == true)) {
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
							npc[i].isReadyFireMine = true;// 准备投地雷开启
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						} else {
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						}
					} else if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == false)) {
						if (UtilityTools.Random(tempAttackRate, i) == 0) {
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							} else {
								// 直接攻击
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							}
						}

					} else if (npc[i].AIKind == 9) {
						// Kind 9 attacks on every decision made while standing.
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
							npc[i].isReadyFireMine = true;// 准备投地雷开启
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						} else {
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						}

					} else if ((UtilityTools.Random(tempAttackRate, i) == 0) && (npc[i].posX > 5) && (npc[i].posX < 540)) {
						// 准备攻击机会
						if ((npc[i].AIKind == 0) || (npc[i].AIKind == 5)) {
							// Other kinds attack on a zero roll while 5 < posX < 540. Kinds 0 and
							// 5 never throw mines here.
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						} else {
							// 能投掷扔雷时几率扔雷
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							} else {
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							}
						}
					} else {
						// While isWelterCool is set, the move table leaves out 2, the turn. The
						// roll is taken with the table's length as its bound.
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

						switch (array[UtilityTools.Random(array.length, i)]) {
							case 0:// 向左走
								setNpcState(0,npc[i], NPC_STATE_MOVE_L, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(4);
								break;
							case 1:// 向右走
								setNpcState(0,npc[i], NPC_STATE_MOVE_R, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(6);
								break;
							case 2:// 转向
								// Kinds 0 and 5 and shielded npcs never turn; they walk instead,
								// and this inner roll treats 1 as left.
								if ((npc[i].AIKind != 0) && (npc[i].AIKind != 5) && (npc[i].isShield == false)) {// 伞兵和盾兵不转向
									setNpcState(0,npc[i], NPC_STATE_WELTER, 3);
									setNpcStateCounter(1,npc[i], 30);

									if (UtilityTools.Random(2, i) == 0) {
										npc[i].setKeyCodeStste(4);
									} else {
										npc[i].setKeyCodeStste(6);
									}
								} else {

									switch (UtilityTools.Random(2, i)) {
										case 1:// 向左走
											setNpcState(0,npc[i], NPC_STATE_MOVE_L, 16);
											npc[i].speedX = (UtilityTools.Random(4, i) + 1);
											npc[i].setKeyCodeStste(4);
											break;
										case 0:// 向右走
											setNpcState(0,npc[i], NPC_STATE_MOVE_R, 16);
											npc[i].speedX = (UtilityTools.Random(4, i) + 1);
											npc[i].setKeyCodeStste(6);
											break;
									}
								}
								break;
						}
					}
					break;

				case NPC_STATE_READY_FIRE:

					if (npc[i].isReadyFireMine) {
						// 开启扔雷
						// 根据方向选择画面动画
						gl.temp_npc[i + 76].setAnim((npc[i].posX > 100) ? 0 : 1, 2);
						gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
						gl.temp_npc[i + 76].isActivity = true;
						setNpcState(0,npc[i], NPC_STATE_FIRE_MINE, 30);
						npc[i].isReadyFireMine = false;
					} else {
						// 切换到后摇
						setNpcState(0,npc[i], NPC_STATE_FIRE, 5);
					}
					break;
				case NPC_STATE_FIRE_MINE:// 扔雷后摇
				case NPC_STATE_FIRE:// 攻击后摇
					gl.att_temp[i] = 0;
					// After an attack, a box kind behind its box goes to NPC_HOLD for 30 ticks;
					// every other npc stands for 20.
					if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (isBox == true)) {
						setNpcState(0,npc[i], NPC_HOLD, 30);
					} else
					{
						setNpcState(0,npc[i], NPC_STATE_STAND, 20);
					}
					break;
				case NPC_STATE_MOVE_L:// 向左走
				case NPC_STATE_MOVE_R:// 向右走
					if ((UtilityTools.Random(tempAttackRate, i) == 0) && (npc[i].posX > 5) && (npc[i].posX < 540)) {
						// 准备攻击机会
						if ((npc[i].AIKind == 0) || (npc[i].AIKind == 5)) {
							setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
						} else {
							// 能投掷扔雷时几率扔雷
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备投地雷开启
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							} else {
								setNpcState(0,npc[i], NPC_STATE_READY_FIRE, 30);
							}
						}

					} else {
						switch (UtilityTools.Random(2, i)) {
							case 0:// 向左走
								setNpcState(0,npc[i], NPC_STATE_MOVE_L, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(4);
								break;
							case 1:// 向右走
								setNpcState(0,npc[i], NPC_STATE_MOVE_R, 16);
								npc[i].speedX = (UtilityTools.Random(4, i) + 1);
								npc[i].setKeyCodeStste(6);
								break;
						}
					}
					break;
				case NPC_STATE_WELTER:// 转向
					gl.att_temp[i] = 0;
					setNpcState(0,npc[i], NPC_STATE_STAND, 20);
					break;
				case NPC_STATE_DEAD:// 尸体状态，满足条件时作为盾兵重生
					// Police respawn uses the same quota, alive-count and timer checks as the
					// prisoners, with a Random(10) roll. Every respawned officer carries a full
					// shield.
					if ((gl.killerNum + gl.enemy_count[17] < gl.totalNum)
							&& (gl.enemy_count[17] < 9) && (((npc[i].AIKind != 4) && (npc[i].AIKind != 8)) || (isBox == true))) {
						// 匹配对象及参数判断
						if ((gl.enemy_count[i] >= 0) && (gl.enemy_count[15] >= 0) && ((npc[i].EnemyOrd == 0) || ((npc[i].EnemyOrd == 1) && (gl.enemy_count[16] >= 0)) || ((npc[i].EnemyOrd == 2) && (gl.enemy_count[16] >= 0)))
									&& ((UtilityTools.Random(10, i) == 0) || (gl.enemy_count[16] < 0)))
						{
							// 盾兵变身
							npc[i].isShield = true;
							// The shield has its own hit points. calculateDamage drains hp_Shield
							// instead of blood while isShield is set, and setNpcAnim drops the
							// shield when a flinch finds it at 0 or below.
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

							// Kinds tied to a box or lift, and EnemyOrd 0, appear on their spawn
							// point. Others appear 370 pixels beyond it on the side they belong
							// to, so refreshX 400 gives 770 and refreshX 100 gives -270.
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
								// Kind 9 sets its box to 1 only if the box was still 0.
								if (gl.Box_count[npc[i].BoxOrd] == 0) {
									gl.Box_count[npc[i].BoxOrd] = 1;
									setNpcState(0,npc[i], NPC_HOLD, 20);// 破坏盒子
								}
							} else {
								// 边缘检测
								if (npc[i].posX < 0) {
									// Off-screen spawns walk in at speed 4 through PRE_LIVE_R or
									// PRE_LIVE_L.
									setNpcState(0,npc[i], NPC_PRE_LIVE_R, 16);
								} else if (npc[i].posX >= 540) {
									setNpcState(0,npc[i], NPC_PRE_LIVE_L, 16);
								} else {
									// Kind 4 behind its box loses the shield it was just given and
									// crouches 20 pixels lower.
									if ((npc[i].AIKind == 4) && (isBox == true)) {
										npc[i].isShield = false;
										npc[i].posY += 20;
										npc[i].onGroundY += 20;
										setNpcState(0,npc[i], NPC_HALF, 50);
									} else {
										setNpcState(0,npc[i], NPC_STATE_STAND, 5);
									}
								}
							}
						}
					}
					break;
				case NPC_STATE_BE_HIT:// 受击
					gl.att_temp[i] = 0;
					setNpcState(0,npc[i], NPC_STATE_STAND, 20);
					break;
				case NPC_PRE_LIVE_L:
					// Walk in from the right at speed 4 until posX drops below 540; the left-hand
					// entry below stops once posX passes 50.
					if (npc[i].posX >= 540) {
						setNpcState(0,npc[i], NPC_PRE_LIVE_L, 16);
						npc[i].speedX = 4;
						npc[i].setKeyCodeStste(4);
					} else {
						setNpcState(0,npc[i], NPC_STATE_STAND, 5);
					}
					break;
				case NPC_PRE_LIVE_R:
					if (npc[i].posX <= 50) {
						npc[i].speedX = 4;
						npc[i].setKeyCodeStste(6);
						setNpcState(0,npc[i], NPC_PRE_LIVE_R, 16);
					} else {
						setNpcState(0,npc[i], NPC_STATE_STAND, 5);
					}
					break;
				case NPC_HALF:// 蹲下
					// Pop out 20 pixels higher: left only when posX is at least 60, right only
					// when posX is at most 540. The sideways step of 62 pixels is undone on the
					// way back.
					if (UtilityTools.Random(tempAttackRate, i) == 0) {
						if ((UtilityTools.Random(2, i) == 0) && (npc[i].posX >= 60))// 向左上
						{
							npc[i].posY -= 20;
							npc[i].onGroundY -= 20;
							npc[i].Half_L = true;
							setNpcState(0,npc[i], NPC_HALF_L_OUT, 15);
						} else if (npc[i].posX <= 540)// 向右上
						{
							npc[i].posY -= 20;
							npc[i].onGroundY -= 20;
							npc[i].Half_L = false;
							setNpcState(0,npc[i], NPC_HALF_R_OUT, 15);
						}
					}
					break;
				case NPC_HALF_L_OUT:// 左
					npc[i].posX -= 62;
					npc[i].onGroundX -= 62;
					setNpcState(0,npc[i], NPC_STATE_STAND, 15);
					break;
				// 半空下落动画
				case NPC_HALF_R_BACK:// 右
				case NPC_HALF_L_BACK:// 左
					npc[i].posY += 20;
					npc[i].onGroundY += 20;
					setNpcState(0,npc[i], NPC_HALF, 15);
					break;
				case NPC_HALF_R_OUT:// 右
					npc[i].posX += 62;
					npc[i].onGroundX += 62;
					setNpcState(0,npc[i], NPC_STATE_STAND, 15);
					break;
				case NPC_HOLD:// 破坏盒子过程
					if ((npc[i].AIKind == 9) && gl.Box_count[npc[i].BoxOrd] == 2) {
						setNpcState(0,npc[i], NPC_STATE_STAND, 30);
					} else {
						setNpcState(0,npc[i], NPC_STATE_STAND, 30);
					}
					break;

			}

			// 动画动作与角色状态对应
			setNpcAnim(npc[i]);

		} else {
			npc[i].enemyStateCounter[0] += 1;
		}
		// 死亡检测
		if (((npc[i].bloodNum > 0)
				&& (!gl.isBigBoom || (npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)
						|| npc[i].posX < -npc[i].beHitWidth || npc[i].posX > 640))
				|| (npc[i].npcState == NPC_STATE_DEAD))
		{
			// 尸体动画结束
			if ((npc[i].npcState == NPC_STATE_DEAD) && (npc[i].isAnimEnd) && (npc[i].isDead == false)) {

				// Same survive test as the prisoner routine. Only kind 9 marks its box 3 when its
				// corpse finishes, and police never change lift_count.
				if (npc[i].AIKind == 9) {
					// 箱子破裂
					gl.Box_count[npc[i].BoxOrd] = 3;// 标识死亡
				}

				npc[i].isDead = true;
			}

			else
			{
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

			// Death: the 20-pixel crouch is undone first.
			if (npc[i].npcState == NPC_HALF)// 蹲下时先恢复高度
			{
				npc[i].posY -= 20;
				npc[i].onGroundY -= 20;

			}
			gl.isScreenBlank = true;// 绘制彩条
			gl.tools.playMusic(5, gl.volume, 1);

			// 死亡开启
			setNpcState(0,npc[i], NPC_STATE_DEAD, 20);
			// 爆头记录
			if (npc[i].isBeHitHead) {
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

			gl.enemy_count[i] = 0;

			gl.enemy_count[17]--;

			// 血量
			npc[i].bloodNum = 0;

			// 掉落物品
			dropProp(gl.drop_prop, npc[i], 0, i);

			// dropProp, called just above, stores dead_price before it is read below. Police
			// always use drop type 0, and hitHeadNum is not touched here.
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
		// Same dodge test as for the prisoners, except that shielded officers never dodge.
		if ((npc[i].AIKind != 9)
						&& (npc[i].AIKind != 3)
						&& (!npc[i].isShield)
						&& (npc[i].AIKind != 4)
						&& (npc[i].AIKind != 8)
						&& (npc[i].AIKind != 0)
						&& (npc[i].AIKind != 5)
						&& (npc[i].npcState != NPC_PRE_LIVE_L)
						&& (npc[i].npcState != NPC_PRE_LIVE_R)
						&& (!npc[i].isReadyFireMine)
						&& (npc[i].npcState != NPC_STATE_FIRE)
						&& (npc[i].npcState != NPC_STATE_FIRE_MINE)
						&& (npc[i].npcState != NPC_STATE_DEAD)
						&& (npc[i].npcState != NPC_STATE_BE_HIT)
						&& (!npc[i].isWelterCool)
						&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX,gl.gun.posY - 1+ gl.gun.aimOffY, 2, 2,

				npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10,
				npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
				npc[i].beHitWidth + 20, npc[i].beHitHeight + 20)
			) {
				// 准星靠近时躲避转向
				setNpcState(0,npc[i], NPC_STATE_WELTER, 3);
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
			} else if (((npc[i].npcState < NPC_HALF) || (npc[i].npcState > NPC_HALF_R_BACK))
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
				// Shielded officers flinch for 6 ticks, others for 2.
				if (npc[i].isShield) {
					setNpcState(0,npc[i], NPC_STATE_BE_HIT, 6);
				} else {
					setNpcState(0,npc[i], NPC_STATE_BE_HIT, 2);
				}
				setNpcAnim(npc[i]);
			}

		if (gl.temp_npc[i + 76].isActivity) {
			gl.temp_npc[i + 76].upData();
			if (gl.temp_npc[i + 76].isAnimEnd) {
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

		// For police, only Actor_Index 7 ends an attack early.
		if (npc[i].Actor_Index == 7) {
			if (npc[i].isAnimEnd) {
				int aiKind = npc[i].AIKind;

				gl.att_temp[i] = 0;
				if (((aiKind == 4)|| (aiKind == 8)) && isBox == true) {
					setNpcState(0,npc[i], NPC_HOLD, 30);
				} else {
					setNpcState(0,npc[i], NPC_STATE_STAND, 20);
				}
				setNpcAnim(npc[i]);
			}
		}
		
		// Patrol bounds work as in the prisoner routine.
		if (npc[i].npcLlayerID == 3 && npc[i].onGroundX <= npc[i].MinX
				&&npc[i].npcState != NPC_STATE_DEAD)
				{
			// 已经移动到最小的边界
			setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
			npc[i].speedX = (UtilityTools.Random(4, i) + 1);
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);
		} else if (npc[i].npcLlayerID == 3 && npc[i].onGroundX >= npc[i].MaxX
				&&npc[i].npcState != NPC_STATE_DEAD) {
			// 已经移动到最大的边界
			setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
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

		if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && isBox == false && npc[i].npcState == NPC_HALF)
		{
			// 盒子被打破后不能继续蹲着
			npc[i].posY -= 20;
			npc[i].onGroundY -= 20;
			setNpcState(0,npc[i], NPC_STATE_STAND, 30);
			setNpcAnim(npc[i]);
		}

		// 不在攻击相关状态时命中率归零
		if (npc[i].npcState != NPC_STATE_READY_FIRE && npc[i].npcState != NPC_STATE_FIRE &&
				npc[i].npcState != NPC_STATE_FIRE_MINE && gl.att_temp[i] > 0) {
			gl.att_temp[i] = 0;
		}

		if (npc[i].falshTime == 0) {

			npc[i].MoveOnGround();// 添加地面运动

		} else {
			npc[i].upData();
		}

		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX,
				npc[i].onGroundY - gl._ground[0].posY);
	}


	/**
	 * Scripted heavy enemy. It walks in from x 690 in 23-pixel jumps, pauses at 420 and 220, turns
	 * at 100, and between walks alternates with a charged attack. Its move stage lives in
	 * strong_move and its attack toggle in strong_attack.
	 */
	void StrongEnemyAI(Man npc[], int index)
	{  

		// Respawn timer, capped at 50 as in PrisonerAI.
		if (gl.enemy_count[index] < 50)
		{
			gl.enemy_count[index]++;
		}
		  
		if(npc[index].npcState == NPC_STATE_READY_FIRE)
		{
			if ((npc[index].enemyStateCounter[0] + 10) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 1;
			}
			else if((npc[index].enemyStateCounter[0] + 20) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 2;
			}
			else if((npc[index].enemyStateCounter[0] + 30) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 3;
			}
		}
		
		
		if (npc[index].enemyStateCounter[0] > npc[index].enemyStateCounter[10])
		{
			switch (npc[index].npcState)
			{
			case NPC_STATE_STAND:
			{
				// The first stand starts a charged attack: READY_FIRE for 34 ticks, with the
				// effect in slot index + 76 restarted from its first frame. The next stand, after
				// the attack, resets the toggle and walks left for 30 ticks.
				if (strong_attack == 0)
				{
					npc[index].isReadyFireMine = true;
					setNpcState(0, npc[index], NPC_STATE_READY_FIRE, 36 - 2);
					gl.temp_npc[index + 76].setAnim(0, 2);
					npc[index].ActionTime = 0;
					gl.temp_npc[index + 76].ActionTime = 0;
					gl.temp_npc[index + 76].setPos(npc[index].posX, npc[index].posY);
					gl.temp_npc[index + 76].isActivity = true;
					strong_attack = 1;
				}
				else
				{
					strong_attack = 0;
					setNpcState(0, npc[index], NPC_STATE_MOVE_L, 30);
				}
			}
				break;

			case NPC_STATE_READY_FIRE:
			{
				// The charge ends in a 3-tick NPC_STATE_FIRE, whose animation hurts the player,
				// along with a screen shake.
				setNpcState(0, npc[index], NPC_STATE_FIRE, 3);
				gl.isScreenShake = true;
			}
				break;

			case NPC_STATE_MOVE_L: //左移动
			{
				// Movement here is done by direct 23-pixel jumps, one per decision. From 690 the
				// twelfth jump reaches 414, the first position at or below 420, which ends move
				// stage 0 with a stand.
				npc[index].posX -= 23;
				npc[index].onGroundX -= 23;
				if (npc[index].posX <= 420 && strong_move == 0)
				{
					strong_move = 1;
					setNpcState(0, npc[index], NPC_STATE_STAND, 13);
					npc[index].speedX = 0;
				}
				else if (npc[index].posX <= 220 && strong_move == 1)
				{
					strong_move = 2;
					setNpcState(0, npc[index], NPC_STATE_STAND, 13);
				}
				else if (npc[index].posX <= 100)
				{
					// At 100 or below the enemy turns around. The hit box offset flips to +20, and
					// stage 3 marks the walk back.
					npc[index].x_offx = 20;
					npc[index].y_offy = 0;
					strong_move = 3;
					setNpcState(0, npc[index], NPC_STATE_MOVE_R, 13);
					npc[index].speedX = 0;
				}
				else
				{
					setNpcState(0, npc[index], NPC_STATE_MOVE_L, 10);
				}
			}
				break;
				
			case NPC_STATE_MOVE_R://右移动
			{
				npc[index].posX += 23;
				npc[index].onGroundX += 23;
				// Walking right in stage 3, reaching 220 puts it back into stage 1 and sends it
				// left with the offset flipped back to -20. From stage 1 the next pass at or below
				// 220 becomes a stage-2 stand.
				if (npc[index].posX >= 220 && strong_move == 3)
				{
					strong_move = 1;
					npc[index].x_offx = -20;//人物参数
					npc[index].y_offy = 0;//人物参数
					setNpcState(0, npc[index], NPC_STATE_MOVE_L, 13);
				}
				else if (npc[index].posX >= 490)
				{
					// Outside stage 3 it walks right until 490 and then turns left.
					setNpcState(0, npc[index], NPC_STATE_MOVE_L, 13);
				}
				else if (npc[index].posX >= 160)
				{
					setNpcState(0, npc[index], NPC_STATE_MOVE_R, 13);
				}
				else
				{
					setNpcState(0, npc[index], NPC_STATE_MOVE_R, 13);
				}
			}
				break;
				
			case NPC_STATE_FIRE:
			case NPC_STATE_FIRE_MINE:
			{
				
				// The charge effect is hidden when the attack ends.
				gl.temp_npc[index + 76].isActivity = false;
				gl.att_temp[index] = 0;
				setNpcState(0, npc[index], NPC_STATE_STAND, 5);
			}
				break;

			case NPC_STATE_DEAD://敌人出现
			{
				// Respawn uses the usual quota, timer and Random(10) checks. The enemy always
				// re-enters at x 690 with the move stage reset to 0.
				if ((gl.killerNum+ gl.enemy_count[17]) < gl.totalNum)
				{
					if(gl.enemy_count[17] < 9 && 
							(gl.enemy_count[index] >= 0 && gl.enemy_count[15] >= 0)
							&&(npc[index].EnemyOrd == 0 || 
									(npc[index].EnemyOrd == 1 && gl.enemy_count[16] >= 0)  ||
									(npc[index].EnemyOrd == 2 && gl.enemy_count[16] >= 0) )
							&&
							(UtilityTools.Random(10, index) == 0 || gl.enemy_count[16] < 0)
							)
					{
						gl.enemy_count[17]++;
						gl.enemy_count[15] = 0;
						npc[index].isDead = false;
						strong_move = 0;

						npc[index].isBeHitHead = false;
						npc[index].isBeHit = false;
						npc[index].falshTime = 0;
						npc[index].bloodNum = npc[index].bloodMax;
						npc[index].posX = 690;
						npc[index].posY = npc[index].refreshY;
						npc[index].onGroundX = 690;
						npc[index].onGroundY = npc[index].refreshY;
						
						setNpcState(0, npc[index], NPC_STATE_MOVE_L, 13);
					}
				}
			}
				break;

			default:
				break;
			}
			
			setNpcAnim(npc[index]);
		}
		else
		{
			npc[index].enemyStateCounter[0]++;
		}
		

		// The charge effect only animates here; it never sets off an explosion.
		if (gl.temp_npc[index + 76].isActivity)
		{
			gl.temp_npc[index + 76].upData();
		}
		
		// This enemy dies only while on screen, from -beHitWidth to 640. A full-screen blast does
		// not kill it, but the mission-6 exception below loses 600 per call.
		if(npc[index].bloodNum <= 0 &&
				 (
						 npc[index].posX >= -npc[index].beHitWidth
						 && npc[index].posX <= 640 
						 )
				 && npc[index].npcState != NPC_STATE_DEAD
		)
		{
			// The death state lasts 40 ticks and plays music id 6.
			setNpcState(0, npc[index], NPC_STATE_DEAD, 40);
			
			if (npc[index].isBeHitHead)
			{
				gl.killerCount += 25;
				setStateCount2(0, 0, 10);
				if (gl.killerCount >= gl.killerFeverLimit)//连续击杀
				{
					gl.killerCount = gl.killerFeverLimit;
					setStateCount2(3, 0, 20);
				}
			}
			
			gl.isScreenBlank = true;
			gl.tools.playMusic(6, gl.volume, 1);
			if (!gl.isBigBoom)
			{
				if(gl.gun.state != 3)
				{	
					gl.temp_npc[index + 90].setAnim(UtilityTools.Random(3, index)+2, 2);
				}
				else
				{
					gl.temp_npc[index + 90].setAnim(0, 2);
				}
				
				if (gl.gun.state == 3)
				{
					gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10+UtilityTools.Random(20, index), npc[index].posY+UtilityTools.Random(40, index));
				}
				else
				{
					gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10, npc[index].posY);
				}

				gl.temp_npc[index + 90].ActionTime = 0;
				gl.temp_npc[index + 90].isActivity = true;
			}
			
			
			// The reward is a flat 100 rather than dead_price, and the charge effect is switched
			// off.
			gl.temp_npc[index + 76].isActivity = false;
			gl.enemy_count[index] = 0;
			gl.enemy_count[17]--;
			npc[index].bloodNum = 0;
			dropProp(gl.drop_prop, npc[index], 0, index);//死后掉落道具
			
			gl.money_get += 100;
			gl.money += 100;
			gl.money_get_sum += 100;
			
			if(gl.isFever)
			{
				gl.killerInFever++;
			}
			
			setNpcAnim(npc[index]);
			
			if (npc[index].isReadyFireMine)
			{
				npc[index].isReadyFireMine = false;
			}
		}
		else if(npc[index].npcState == NPC_STATE_DEAD && npc[index].isAnimEnd &&
			!npc[index].isDead)
		{
			npc[index].isDead = true;
		}
		else if(gl.isBigBoom && npc[index].npcLlayerID == 1 
				&& index == 0 && gl.missionKind == 6
				&& 
				(
					npc[index].posX >= -npc[index].beHitWidth
					&& npc[index].posX <= 640
				)
		)
		{
			npc[index].bloodNum -= 600;
			if(npc[index].bloodNum < 0)
			{
				npc[index].bloodNum = 0;
			}
			if (npc[index].isReadyFireMine)
			{
				npc[index].isReadyFireMine = false;
			}
		}
		// 受击闪动时播放击中特效
		if ((npc[index].npcState < NPC_HALF || npc[index].npcState > NPC_HALF_R_BACK)
				&& npc[index].Actor_Index != 9 && npc[index].Actor_Index != 10
				&& npc[index].falshTime == 1 && npc[index].bloodNum > 0)
		{
			
			// A flashing hit shows the spark, but this enemy never switches to a flinch state.
			if(gl.gun.state != 3)
			{	
				gl.temp_npc[index + 90].setAnim(UtilityTools.Random(3, index)+2, 2);
			}
			else
			{
				gl.temp_npc[index + 90].setAnim(0, 2);
			}
			
			if (gl.gun.state == 3)
			{
				gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10+UtilityTools.Random(20, index), npc[index].posY+UtilityTools.Random(40, index));
			}
			else
			{
				gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10, npc[index].posY);
			}

			gl.temp_npc[index + 90].ActionTime = 0;
			gl.temp_npc[index + 90].isActivity = true;
		}


		if (gl.temp_npc[index + 90].isActivity)
		{
			gl.temp_npc[index + 90].upData();
			if (gl.temp_npc[index + 90].isAnimEnd)
			{
				gl.temp_npc[index + 90].isActivity = false;
			}
		}
		

		// The end of an attack animation stands for 20 ticks, and the next stand continues the
		// walk and attack alternation.
		if ((npc[index].Actor_Index == 7 || npc[index].Actor_Index == 23)
				&& npc[index].isAnimEnd)
		{
			gl.att_temp[index] = 0;
			setNpcState(0, npc[index], NPC_STATE_STAND, 20);
			setNpcAnim(npc[index]);
		}
		
		//精英敌人超出活动范围时掉头
		if (npc[index].npcLlayerID == 3) 
		{
			if((npc[index].onGroundX <= npc[index].MinX)&& npc[index].npcState != NPC_STATE_DEAD)
			{
				setNpcState(0, npc[index], NPC_STATE_MOVE_R, 10);
				npc[index].speedX = UtilityTools.Random(4, index) + 1;
				npc[index].setKeyCodeStste(6);
				setNpcAnim(npc[index]);
			}
			else if((npc[index].onGroundX >= npc[index].MaxX)&& npc[index].npcState != NPC_STATE_DEAD)
			{
				setNpcState(0, npc[index], NPC_STATE_MOVE_L, 10);
				npc[index].speedX = UtilityTools.Random(4, index) + 1;
				npc[index].setKeyCodeStste(4);
				setNpcAnim(npc[index]);
			}
		}
		

		if ((npc[index].npcState != NPC_STATE_READY_FIRE )&&(npc[index].npcState != NPC_STATE_FIRE )&& (npc[index].npcState != NPC_STATE_FIRE_MINE)&&
				gl.att_temp[index] > 0)
		{
			gl.att_temp[index] = 0;
		}
		
		if(npc[index].falshTime == 0)
			npc[index].MoveOnGround();
		else
			npc[index].upData();
		npc[index].setPos(npc[index].onGroundX - gl._ground[0].posX, npc[index].onGroundY -gl._ground[0].posY);
		
	}
	 

	/*
	 * Per-tick AI for nurse enemies. Every piece of shared state (counters, effect slots, box and lift
	 * flags) lives on the GameLogic reference, so this class keeps almost nothing of its own.
	 */
	//普通护士
	void nurseEnemyAI(Man []npc,int i){
		// Respawn timer, capped at 50.
		if(gl.enemy_count[i]<50) gl.enemy_count[i]++;
		// Nurse warning grading: fewer than 3 ticks left gives 1, fewer than 21 gives 2, and
		// exactly 30 left gives 3. With 21 to 29 ticks left the previous level stays.
		if(npc[i].npcState==NPC_STATE_READY_FIRE){
			if(npc[i].enemyStateCounter[0]+3>npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=1;
			}else if(npc[i].enemyStateCounter[0]+21>npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=2;
			}else if(npc[i].enemyStateCounter[0]+30==npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=3;
			}
			gl.AimAlertAnimation(i,npc[i].enemyStateCounter[0]);
			
		}
		// Nurses roll Random(5) for attacks, and a bomb bound of 5 minus the enemy level.
		int tempAttackRate=5;
		int tempThrowMine=5-gl.enmeyLevel;
		boolean isBox=false;
		if(npc[i].BoxOrd!=-1&&gl.Box_count[npc[i].BoxOrd]==0){//2:娃娃机激活   1：娃娃机正在玩 0：不能玩
			isBox=true;
		}
		System.out.println("npc[i].npcState:"+npc[i].npcState);
		if(npc[i].enemyStateCounter[0]>npc[i].enemyStateCounter[10]){
			switch(npc[i].npcState){
			case NPC_STATE_STAND:
				// Kinds 9 and 3 roll to attack from anywhere; others only inside 5 < posX < 540. A
				// bomb throw also rolls isReadyFireMine1, which picks effect animation 3 over 4.
				// When that effect ends, Actor_Index 3 stuns the player instead of exploding.
				if (npc[i].AIKind==9||npc[i].AIKind==3){
					if(UtilityTools.Random(tempAttackRate,i)==0 ){
						if(UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
							npc[i].isReadyFireMine=true;
							if(UtilityTools.Random(2,i)==0){
								npc[i].isReadyFireMine1=true;
							}
							setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
						}else{
							setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
						}
					}
				}else{
					if(UtilityTools.Random(tempAttackRate,i)==0&&npc[i].posX>5&&npc[i].posX<540){
						if(UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
							npc[i].isReadyFireMine=true;
							if(UtilityTools.Random(2,i)==0){
								npc[i].isReadyFireMine1=true;
							}
							setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
						}else{
							setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
						}
					}else{
						
						// Move roll: 0 and 3 walk left at speed 6, 1 walks right, and 2 dashes
						// sideways. While cooling the bound is 2, which leaves only the walks.
						switch((npc[i].isWelterCool)?UtilityTools.Random(2,i):UtilityTools.Random(4,i)){
						case 0:
						case 3:
							setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
							npc[i].speedX=6;
							npc[i].setKeyCodeStste(4);
							break;
						case 1:
							setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
							npc[i].speedX=6;
							npc[i].setKeyCodeStste(6);
							break;
						case 2:
							// Dash direction and length follow position bands. Going left needs
							// posX of at least 160: 426 or more gives WELTER_L_2 or L_3, 320 or
							// more L_2, and 160 or more L_1. Going right, 160 or less gives R_2 or
							// R_3, 320 or less R_2, and 426 or less R_1; beyond 426 the npc only
							// stops.
							if(UtilityTools.Random(2,i)==0&&npc[i].posX>=160){
								npc[i].speedX=0;
								npc[i].setKeyCodeStste(0);
								if(npc[i].posX>=426){
									if(UtilityTools.Random(3,i)==0){
										setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
									}else{
										setNpcState(0,npc[i],NPC_STATE_WELTER_L_3,3);
									}
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX>=320){
									setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX>=160){
									setNpcState(0,npc[i],NPC_STATE_WELTER_L_1,3);
									setNpcStateCounter(1,npc[i],30);
								}
							}else{
								npc[i].speedX=0;
								npc[i].setKeyCodeStste(0);
								if(npc[i].posX<=160){
									if(UtilityTools.Random(3,i)==0){
										setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
									}else{
										setNpcState(0,npc[i],NPC_STATE_WELTER_R_3,3);
									}
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX<=320){
									setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX<=426){
									setNpcState(0,npc[i],NPC_STATE_WELTER_R_1,3);
									setNpcStateCounter(1,npc[i],30);
								}
							}
						default:
							break;
						}
					}
				}
				break;
			case NPC_STATE_READY_FIRE:
				// Firing clears the warning at once. A bomb is shown as animation 3 or 4 in slot i
				// + 76, and the npc holds NPC_STATE_FIRE_MINE for 25 ticks.
				gl.att_temp[i]=0;
				if(npc[i].isReadyFireMine){
					
					if(npc[i].isReadyFireMine1){
						gl.temp_npc[i+76].setAnim(3,2);
					}else{
						gl.temp_npc[i+76].setAnim(4,2);
					}
					setNpcState(0,npc[i],NPC_STATE_FIRE_MINE,25);
					gl.temp_npc[i+76].setPos(npc[i].posX,npc[i].posY);
					gl.temp_npc[i+76].isActivity=true;
					npc[i].isReadyFireMine=false;
				}else{
					setNpcState(0,npc[i],NPC_STATE_FIRE,5);
				}
				break;
			case NPC_STATE_FIRE:
			case NPC_STATE_FIRE_MINE:
				if(((npc[i].AIKind==4||npc[i].AIKind==8)&&isBox)){
					setNpcState(0,npc[i], NPC_HOLD, 30);
				}else{
					setNpcState(0,npc[i], NPC_STATE_STAND, 10);
					
				}
				
				break;
			case NPC_STATE_MOVE_L:
			case NPC_STATE_MOVE_R:
				// A walking nurse rolls to attack anywhere on screen; kinds 0 and 5 never throw
				// bombs.
				if(UtilityTools.Random(tempAttackRate,i)==0 ){
					if(npc[i].AIKind!=0&&npc[i].AIKind!=5&&UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
						npc[i].isReadyFireMine=true;
						if(UtilityTools.Random(2,i)==0){
							npc[i].isReadyFireMine1=true;
						}
						setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
					}else{
						setNpcState(0,npc[i],NPC_STATE_READY_FIRE,30);
					}
					break;
				}
				switch((npc[i].isWelterCool)?UtilityTools.Random(2,i):UtilityTools.Random(4,i)){
				case 0:
					setNpcState(0,npc[i], NPC_STATE_MOVE_L, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(4);
					break;
				case 1:
					setNpcState(0,npc[i], NPC_STATE_MOVE_R, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(6);
					break;
				case 2:
					if(UtilityTools.Random(2,i)==0&&npc[i].posX>=160){
						npc[i].speedX=0;
						npc[i].setKeyCodeStste(0);
						if(npc[i].posX>=426){
							if(UtilityTools.Random(3,i)==0){
								setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
							}else{
								setNpcState(0,npc[i],NPC_STATE_WELTER_L_3,3);
							}
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX>=320){
							setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX>=160){
							setNpcState(0,npc[i],NPC_STATE_WELTER_L_1,3);
							setNpcStateCounter(1,npc[i],30);
						}
					}else{
						npc[i].speedX=0;
						npc[i].setKeyCodeStste(0);
						if(npc[i].posX<=160){
							if(UtilityTools.Random(3,i)==0){
								setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
							}else{
								setNpcState(0,npc[i],NPC_STATE_WELTER_R_3,3);
							}
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX<=320){
							setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX<=426){
							setNpcState(0,npc[i],NPC_STATE_WELTER_R_1,3);
							setNpcStateCounter(1,npc[i],30);
						}
					}
					break;
				case 3:
					// Case 3 of a walk jumps 93 pixels left at once and stands for 10 ticks.
					npc[i].speedX=0;
					npc[i].setKeyCodeStste(0);
					gl.att_temp[i]=0;
					npc[i].posX-=93;
					npc[i].onGroundX-=93;
					setNpcState(0,npc[i], NPC_STATE_STAND, 10);
					break;
				default:
					break;
				}
				break;
			case NPC_STATE_DEAD://死亡后重生**						
				// Respawn needs the quota, alive-count, box and timer checks together, then the
				// EnemyOrd, roll and lift conditions as in the prisoner routine, but with a
				// Random(10) roll.
				if(gl.killerNum+gl.enemy_count[17]<gl.totalNum&&
						gl.enemy_count[17]<9&&
						((npc[i].AIKind!=4&&npc[i].AIKind!=8)||isBox)&&
						gl.enemy_count[i]>=0&&
						gl.enemy_count[15]>=0){
					if((npc[i].EnemyOrd==0||npc[i].AIKind==3||npc[i].AIKind==9||
						(npc[i].EnemyOrd==1&&gl.enemy_count[16]>=0)||
						(npc[i].EnemyOrd==2&&gl.enemy_count[16]>=0))&&
						(UtilityTools.Random(10, i)==0||gl.enemy_count[16]<0)&&
						(!(npc[i].AIKind==3||npc[i].AIKind==9)||
							gl.Box_count[npc[i].BoxOrd]==0&&
							(gl.lift_count[2]==0&&npc[i].EnemyOrd==0||gl.lift_count[2]==1&&npc[i].EnemyOrd!=0)))//如果人员总数没达顶，并且满足重生条件
					{
						gl.enemy_count[17]++;//已重生敌人总数
						gl.enemy_count[15]=0;//重生延迟
						
						npc[i].isDead=false;
						npc[i].isBeHitHead=false;
						npc[i].isBeHit=false;
						npc[i].falshTime=0;
						npc[i].bloodNum=npc[i].bloodMax;
						npc[i].posX=npc[i].refreshX;
						npc[i].posY=npc[i].refreshY;
						npc[i].onGroundX=npc[i].refreshX;
						npc[i].onGroundY=npc[i].refreshY;
						
						// Box and lift kinds and EnemyOrd 0 stay on their spawn point; others are
						// moved 370 pixels outward.
						if(npc[i].EnemyOrd==0||npc[i].AIKind==3||npc[i].AIKind==4||npc[i].AIKind==8||npc[i].AIKind==9){
							npc[i].posX=npc[i].refreshX;
							npc[i].posY=npc[i].refreshY;
							npc[i].onGroundX=npc[i].refreshX;
							npc[i].onGroundY=npc[i].refreshY;
						}else{
							if(npc[i].refreshX>=320){
								npc[i].posX=npc[i].refreshX+370;
								npc[i].onGroundX=npc[i].refreshX+370;
							}else{
								npc[i].posX=npc[i].refreshX-370;
								npc[i].onGroundX=npc[i].refreshX-370;
							}
							npc[i].posY=npc[i].refreshY;
							npc[i].onGroundY=npc[i].refreshY;
						}
						
						if(npc[i].AIKind==9){
							gl.lift_count[1]++;//拉娃娃机方池次数
							if(gl.lift_count[1]==gl.lift_count[0]){//达极限开始玩
								gl.Box_count[npc[i].BoxOrd]=1;
							}
							setNpcState(0,npc[i], NPC_HOLD, -1);
						}else if(npc[i].AIKind==3){
							gl.lift_count[1]++;//拉娃娃机方池次数
							if(gl.lift_count[1]==gl.lift_count[0]){//达极限开始玩
								gl.Box_count[npc[i].BoxOrd]=1;
							}
							setNpcState(0,npc[i], NPC_HOLD, -1);
						}else{
							if(npc[i].posX<0){
								setNpcState(0,npc[i], NPC_PRE_LIVE_R, 5);
							}else if(npc[i].posX>=640-50){
								// Spawns at 590 or beyond walk in from the right at speed 6.
								setNpcState(0,npc[i], NPC_PRE_LIVE_L, 5);
							}else{
								if((npc[i].AIKind==4||npc[i].AIKind==8)&&isBox){
									npc[i].posY+=24;
									npc[i].onGroundY+=24;
									setNpcState(0,npc[i], NPC_HALF, 50);
								}else{
									setNpcState(0,npc[i], NPC_STATE_STAND, 5);
								}
								
							}
						}
					}
				}
				
				
				break;
			case NPC_STATE_BE_HIT:
				setNpcState(0,npc[i],NPC_STATE_STAND,10);
				break;
			case NPC_PRE_LIVE_L:
				// Walks left while posX is at least 590 minus a fresh roll.
				if(npc[i].posX>=640-50-UtilityTools.Random(20,i)){
					setNpcState(0,npc[i], NPC_PRE_LIVE_L, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(4);
				}else{
					setNpcState(0,npc[i], NPC_STATE_STAND, 5);
				}
				break;
			case NPC_PRE_LIVE_R:
				if(npc[i].posX<=10+UtilityTools.Random(20,i)){
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(6);
					setNpcState(0,npc[i], NPC_PRE_LIVE_R, 10);
				}else{
					setNpcState(0,npc[i], NPC_STATE_STAND, 5);
				}
				break;
			case NPC_HALF:		
				if(npc[i].AIKind==3){
					//全部出来
					if (gl.Box_count[npc[i].BoxOrd] == 2){
						npc[i].posY-=46;
						npc[i].onGroundY-=46;
						setNpcState(0,npc[i], NPC_STATE_STAND, 10);
					}
					
				}else{
					if(UtilityTools.Random(tempAttackRate,i)==0){
						if(UtilityTools.Random(2,i)==0&&npc[i].posX>=60){
							npc[i].posY-=24;
							npc[i].onGroundY-=24;
							npc[i].Half_L=true;
							setNpcState(0,npc[i], NPC_HALF_L_OUT, 15);
						}else if(npc[i].posX<=180){
							// Right pop-outs are limited to posX at most 180; the left ones need
							// at least 60.
							npc[i].posY-=24;
							npc[i].onGroundY-=24;
							npc[i].Half_L=false;
							setNpcState(0,npc[i], NPC_HALF_R_OUT, 15);
						}
					}
				}
				break;
			case NPC_HOLD://在方框内
				if(npc[i].AIKind==9&&gl.Box_count[npc[i].BoxOrd]==2){//结束方箱
					if(npc[i].Box_count_num>=5){
						npc[i].Box_count_num=0;
						setNpcState(0,npc[i], NPC_STATE_STAND, 5);
					}else{
						npc[i].Box_count_num++;
					}
				}else if(npc[i].AIKind==3&&gl.Box_count[npc[i].BoxOrd]==2){//结束方箱
					if(npc[i].Box_count_num>=5){
						npc[i].Box_count_num=0;
						setNpcState(0,npc[i], NPC_STATE_STAND, 5);
					}else{
						npc[i].Box_count_num++;
					}
				}
				break;
			case NPC_STATE_WELTER_L_1:
				// Each dash state applies its jump in one step after the 3-tick dash animation:
				// 73, 93 or 113 pixels left, or 71, 93 or 118 pixels right, then 10 ticks
				// standing. posX 430 choosing L_3 lands at 317.
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				
				gl.att_temp[i]=0;
				npc[i].posX-=73;
				npc[i].onGroundX-=73;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
			break;	
			case NPC_STATE_WELTER_L_2:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				
				gl.att_temp[i]=0;
				npc[i].posX-=93;
				npc[i].onGroundX-=93;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
			break;
			case NPC_STATE_WELTER_L_3:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				npc[i].posX-=113;
				npc[i].onGroundX-=113;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
			break;
			case NPC_STATE_WELTER_R_1:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				this.gl.att_temp[i] = 0;
				npc[i].posX+=71;
				npc[i].onGroundX+=71;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
				break;
			case NPC_STATE_WELTER_R_2:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				this.gl.att_temp[i] = 0;
				npc[i].posX+=93;
				npc[i].onGroundX+=93;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
				break;
			case NPC_STATE_WELTER_R_3:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				gl.att_temp[i]=0;
				npc[i].posX+=118;
				npc[i].onGroundX+=118;
				setNpcState(0,npc[i], NPC_STATE_STAND, 10);
				break;
			}
			setNpcAnim(npc[i]);
		}else{//若在内部状态机动作无法改变状态
			npc[i].enemyStateCounter[0]++;
		}
		// 震动炸弹对敌人的作用
		if(npc[i].bloodNum>0&&(!gl.isBigBoom||npc[i].npcLlayerID==1&&!((npc[i].AIKind==3||npc[i].AIKind==9)&&npc[i].npcState==NPC_HOLD)&&
				i==0&&gl.missionKind==6||npc[i].posX<-npc[i].beHitWidth||npc[i].posX>640)||npc[i].npcState==NPC_STATE_DEAD){
			// The survive test differs from the prisoners. Because && binds tighter than ||, the
			// mission-6 exception applies only when the npc is not a lift kind holding in
			// NPC_HOLD.
			if(npc[i].npcState==NPC_STATE_DEAD&&npc[i].isAnimEnd&&npc[i].isDead==false){
				if(npc[i].AIKind==3||npc[i].AIKind==9){
					gl.lift_count[1]--;//拉娃娃机方池次数
					if(gl.lift_count[1]==0){
						gl.Box_count[npc[i].BoxOrd]=3;
					}
				}
				npc[i].isDead=true;
			}else if(!((npc[i].AIKind==3||npc[i].AIKind==9)&&npc[i].npcState==NPC_HOLD)&&gl.isBigBoom&&npc[i].npcLlayerID==1&& i==0&&
					gl.missionKind==6&&npc[i].posX>=-npc[i].beHitWidth&&npc[i].posX<=640){
				npc[i].bloodNum-=500;//BOSS减少血
				if(npc[i].bloodNum<0){
					npc[i].bloodNum=0;
				}
				if(npc[i].isReadyFireMine){
					npc[i].isReadyFireMine=false;
					
				}
			}
		}else{
			if(npc[i].npcState==NPC_HALF){
				npc[i].posY-=24;
				npc[i].onGroundY-=24;
			}
			// Nurse kills flash the screen but play no music.
			setNpcState(0,npc[i],NPC_STATE_DEAD, 20);
			if(npc[i].isBeHitHead){
				gl.killerCount+=25;
				setStateCount2(0,0,10);	
				if(gl.killerCount>=gl.killerFeverLimit){
					gl.killerCount=gl.killerFeverLimit;
					setStateCount2(3,0,20);
				}
			}
			gl.isScreenBlank=true;
			gl.enemy_count[i]=0;//重生延迟
			gl.enemy_count[17]--;//已重生敌人总数
			npc[i].bloodNum=0;
			if(!gl.isBigBoom){
				if(gl.gun.state!=3){//生成拉赫尼死亡特效
					gl.temp_npc[i+90].setAnim(UtilityTools.Random(3,i)+2, 2);
				}else{
					gl.temp_npc[i+90].setAnim(0, 2);
				}
				if(gl.gun.state == 3){
					gl.temp_npc[i+90].setOnGroundPos1(npc[i].posX-10+UtilityTools.Random(20,i),npc[i].posY+UtilityTools.Random(40,i));
				}else{
					gl.temp_npc[i+90].setOnGroundPos1(npc[i].posX-10,npc[i].posY);
				}

				gl.temp_npc[i+90].ActionTime=0;
				gl.temp_npc[i+90].isActivity=true;
			}

			// Drop type 1 on a critical kill. dropProp stores dead_price before it is read below.
			dropProp(gl.drop_prop,npc[i],npc[i].isCR?1:0,i);

			//分数 获得分数相关**
			gl.killerNum++;		
			gl.killerNum_sum++;		
			if(npc[i].isCR){
				gl.hitHeadNum++;//爆头
			}
			int ss=npc[i].dead_price;
			gl.money_get+=ss;
			gl.money+=ss;
			gl.money_get_sum+=ss;
			if(gl.isFever){
				gl.killerInFever++;
			}
			setNpcAnim(npc[i]);
			if(npc[i].isReadyFireMine){
				npc[i].isReadyFireMine=false;
			
			}
		}
		//AI****************************************
		//敌人被击中
		if(npc[i].posX>=0&&npc[i].AIKind!=4&&npc[i].AIKind!=8&&npc[i].AIKind!=3&&
				npc[i].AIKind!=9&&npc[i].AIKind!=5&&!npc[i].isReadyFireMine&&npc[i].npcState!=NPC_STATE_FIRE&&npc[i].npcState!=NPC_STATE_READY_FIRE&&npc[i].npcState!=NPC_STATE_FIRE_MINE&&
				npc[i].npcState!=NPC_STATE_DEAD&&npc[i].npcState!=NPC_STATE_BE_HIT&&!npc[i].isWelterCool&&
				UtilityTools.isIntersectingRect(gl.gun.posX-1+gl.gun.aimOffX,gl.gun.posY-1+gl.gun.aimOffY,2,2,
						npc[i].posX+npc[i].x_offx+(npc[i].beHitWidth>>1)-10,npc[i].posY+npc[i].y_offy+(npc[i].beHitHeight>>1)-10,npc[i].beHitWidth+10*2,npc[i].beHitHeight+10*2)){
			
			
			// 护士冲锋 **
			if (UtilityTools.Random(2,i) == 0 &&npc[i].posX>=160) {
				// A nurse on screen that is not a box, lift or kind-5 npc dashes away when the aim
				// point nears it. It uses the same position bands as the move roll, a 20-tick
				// cool-down and a cleared warning. Kind 0 does dodge here.
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
					if(npc[i].posX>=426){
						if(UtilityTools.Random(3,i)==0){
							setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
						}else{
							setNpcState(0,npc[i],NPC_STATE_WELTER_L_3,3);
						}
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}else if(npc[i].posX>=320){
						setNpcState(0,npc[i],NPC_STATE_WELTER_L_2,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}else if(npc[i].posX>=160){
						setNpcState(0,npc[i],NPC_STATE_WELTER_L_1,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}
				
				
			} else {
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
					if(npc[i].posX<=160){
						if(UtilityTools.Random(3,i)==0){
							setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
							gl.att_temp[i]=0;
						}else{
							setNpcState(0,npc[i],NPC_STATE_WELTER_R_3,3);
							gl.att_temp[i]=0;
						}
						setNpcStateCounter(1,npc[i],20);
					}else if(npc[i].posX<=320){
						setNpcState(0,npc[i],NPC_STATE_WELTER_R_2,3);
						gl.att_temp[i]=0;
						setNpcStateCounter(1,npc[i],20);
					}else if(npc[i].posX<=426){
						setNpcState(0,npc[i],NPC_STATE_WELTER_R_1,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}
				
			}
			setNpcAnim(npc[i]);
			if(npc[i].isReadyFireMine){
				npc[i].isReadyFireMine=false;
			}
		}else if(npc[i].falshTime==1&&!(npc[i].npcState>=NPC_STATE_WELTER_L_1&&npc[i].npcState<=NPC_STATE_WELTER_R_3)&&
				!(npc[i].npcState>=NPC_HALF&&npc[i].npcState<=NPC_HALF_R_BACK)&&npc[i].Actor_Index!=9&&npc[i].Actor_Index!=10
				&&npc[i].bloodNum>0){
			// A flinch always clears the warning. The mission-6 exception keeps its state and gets
			// no spark.
			this.gl.att_temp[i] = 0;
			if(!(npc[i].npcLlayerID==1&&i==0&&gl.missionKind==6)){//抵抗
				setNpcState(0,npc[i], NPC_STATE_BE_HIT, 1);
				if(gl.gun.state!=3){//生成拉赫尼死亡特效
					gl.temp_npc[i+90].setAnim(UtilityTools.Random(3,i)+2, 2);
				}else{
					gl.temp_npc[i+90].setAnim(0, 2);
				}
				if(gl.gun.state == 3){
					gl.temp_npc[i+90].setOnGroundPos1(npc[i].posX-10+UtilityTools.Random(20,i),npc[i].posY+UtilityTools.Random(40,i));
				}else{
					gl.temp_npc[i+90].setOnGroundPos1(npc[i].posX-10,npc[i].posY);
				}
				gl.temp_npc[i+90].ActionTime=0;
				gl.temp_npc[i+90].isActivity=true;
				setNpcAnim(npc[i]);
			}
		}
		//敌人受击特效更新*********************************
		if(gl.temp_npc[i+90].isActivity){
			gl.temp_npc[i+90].upData();
			if(gl.temp_npc[i+90].isAnimEnd){
				gl.temp_npc[i+90].isActivity=false;
			}
		}
		//地雷更新
		if(gl.temp_npc[i+76].isActivity){
			gl.temp_npc[i+76].upData();
			//地雷动画播放完后，爆照射
			if(gl.temp_npc[i+76].isAnimEnd){
				if(npc[i].posX>=0&&npc[i].posX<=640-npc[i].beHitWidth){
					gl.isScreenShake=true;
					// Animation 3 stuns the player instead of exploding. tiaodao_count[1] and
					// debuff_count[0] go to 1, the stun time debuff_count[1] is raised to at least
					// 30, temp_npc[87] restarts and the player is marked as hit. Any other
					// animation explodes through addBoom.
					if(gl.temp_npc[i+76].Actor_Index==3){
						gl.tiaodao_count[1]=1;//1:炸死尸体
						gl.debuff_count[0]=1;//1:眩晕
						if(gl.debuff_count[1]<30){//眩晕时间
							gl.debuff_count[1]=30;
						}
						gl.temp_npc[87].setAnim(0, 0);
						if(gl.gun.state==5){
							gl.gun.gun.setAnim(13, 0);
							gl.isBeHit=true;
							gl.temp_npc[73].setAnim(1, 0);
						}
						gl.isBeHit=true;
						gl.gun.BeHit=true;
						gl.temp_npc[73].setAnim(1, 0);
					}else{
						addBoom(gl.fire_mine_boom,npc[i],0,0);
					}
				}
				gl.temp_npc[i+76].isActivity=false;
			}
		}
		if(npc[i].Actor_Index==7){//攻击动画播放完毕后
			if(npc[i].isAnimEnd){
				this.gl.att_temp[i] = 0;
				if(((npc[i].AIKind==4||npc[i].AIKind==8)&&isBox)){
					setNpcState(0,npc[i], NPC_HOLD, 30);
				}else{
					setNpcState(0,npc[i], NPC_STATE_STAND, 20);
				}
				setNpcAnim(npc[i]);
			}
		}
		//巡游区
		if(npc[i].npcLlayerID==3&&npc[i].onGroundX<=npc[i].MinX&&npc[i].npcState!=NPC_STATE_DEAD){
			// Nurse patrols turn back at speed 6.
			setNpcState(0,npc[i],NPC_STATE_MOVE_R, 10);
			npc[i].speedX=6;
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);	
		}else if(npc[i].npcLlayerID==3&&npc[i].onGroundX>=npc[i].MaxX&&npc[i].npcState!=NPC_STATE_DEAD){
			setNpcState(0,npc[i],NPC_STATE_MOVE_L, 10);
			npc[i].speedX=6;
			npc[i].setKeyCodeStste(4);
			setNpcAnim(npc[i]);	
		}
		
		//冷却计时
		if (npc[i].isWelterCool){
			npc[i].enemyStateCounter[1]++;
			if(npc[i].enemyStateCounter[1]>=npc[i].enemyStateCounter[11]){
				npc[i].isWelterCool = false;
			}
		}	
		if((npc[i].AIKind==4||npc[i].AIKind==8)&&!isBox){//如果是娃娃机护士
			if(npc[i].npcState==NPC_HALF){
				npc[i].posY-=24;
				npc[i].onGroundY-=24;
				setNpcState(0,npc[i],NPC_STATE_STAND,30);
				setNpcAnim(npc[i]);
			}
		}
		//AI预警计算
		if((npc[i].npcState!=NPC_STATE_READY_FIRE&&npc[i].npcState!=NPC_STATE_FIRE&&npc[i].npcState!=NPC_STATE_FIRE_MINE)&&gl.att_temp[i]>0){
			gl.att_temp[i]=0;
		}
		if(npc[i].falshTime==0){
			npc[i].MoveOnGround();
		}else{
			npc[i].upData();
		}
		npc[i].setPos(npc[i].onGroundX-gl._ground[0].posX, npc[i].onGroundY-gl._ground[0].posY);
	}
	

  /*
   * Boss encounter AI. boss_count[0] is the phase (0 to 5) and boss_count[1] counts the opening
   * chain of right shifts.
   */

void nurseBossAI(Man [] npc,int i)
{
		boolean isBox = false;
		// Respawn timer, capped at 50.
		if(gl.enemy_count[i] < 50)
        {
            gl.enemy_count[i]++;
        }
		// The boss rolls Random(2) for both attacks and bombs.
		int tempAttackRate = 2;
		int tempThrowMine = 2;
        // Slot 0 has no behaviour of its own. It copies slot 1's position on every call, so
        // anything keyed to slot 0 follows the boss.
        if(i == 0)
        {
            npc[0].posX = npc[1].posX;
            npc[0].posY = npc[1].posY;
            npc[0].onGroundX = npc[1].onGroundX;
            npc[0].onGroundY = npc[1].onGroundY;
        } else
        {
            if(npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10])
            {
                switch(npc[i].npcState)
                {
                case NPC_STATE_STAND:
                	if(i==1)
                	{
                		// Phases are keyed to the boss's blood in fifths, using integer division.
                		// With bloodMax 10000, blood 7999 gives 39995 / 10000 = 3, which is below
                		// 4, so phase 0 ends below 80 percent and starts the opening chain of
                		// right dashes.
                		if(boss_count[0]==0&&npc[1].bloodNum*5/npc[1].bloodMax<4)
                		{
                           boss_count[1]=1;
                           setNpcState(0, npc[i],NPC_STATE_WELTER_R_3, 3);
                           break;
                		}
                		else if(boss_count[0]==2&&npc[1].bloodNum*5/npc[1].bloodMax<3)
                		{
                			// Below 60 percent in phase 2, a helper appears in slot 2 with 5000
                			// blood at the boss's position and dashes towards the middle. Slots 3
                			// and 4 follow below 40 and 20 percent, in phases 3 and 4.
                			boss_count[0]++;
                			npc[2].isDead=false;
                			npc[2].isBeHitHead=false;
                			npc[2].isBeHit=false;
                			npc[2].falshTime=0;
                			npc[2].bloodMax=5000;
                			npc[2].bloodNum=npc[2].bloodMax;
                			npc[2].posX=npc[1].posX;
                			npc[2].posY=npc[1].posY;
                			npc[2].onGroundX=npc[1].onGroundX;
                			npc[2].onGroundY=npc[1].onGroundY;
                		    setNpcState(0,npc[2],npc[2].posX>320?NPC_STATE_WELTER_L_1:NPC_STATE_WELTER_R_1,3);
                		}
                		else if(boss_count[0]==3&&npc[1].bloodNum*5/npc[1].bloodMax<2)
                		{
                			boss_count[0]++;
                			npc[3].isDead=false;
                			npc[3].isBeHitHead=false;
                			npc[3].isBeHit=false;
                			npc[3].falshTime=0;
                			npc[3].bloodMax=5000;
                			npc[3].bloodNum=npc[3].bloodMax;
                			npc[3].posX=npc[1].posX;
                			npc[3].posY=npc[1].posY;
                			npc[3].onGroundX=npc[1].onGroundX;
                			npc[3].onGroundY=npc[1].onGroundY;
                		    setNpcState(0,npc[3],npc[3].posX>320?NPC_STATE_WELTER_L_1:NPC_STATE_WELTER_R_1,3);
                		}
                		else if(boss_count[0]==4&&npc[1].bloodNum*5/npc[1].bloodMax<1)
                		{
                			boss_count[0]++;
                			npc[4].isDead=false;
                			npc[4].isBeHitHead=false;
                			npc[4].isBeHit=false;
                			npc[4].falshTime=0;
                			npc[4].bloodMax=5000;
                			npc[4].bloodNum=npc[4].bloodMax;
                			npc[4].posX=npc[1].posX;
                			npc[4].posY=npc[1].posY;
                			npc[4].onGroundX=npc[1].onGroundX;
                			npc[4].onGroundY=npc[1].onGroundY;
                		    setNpcState(0,npc[4],npc[4].posX>320?NPC_STATE_WELTER_L_1:NPC_STATE_WELTER_R_1,3);
                		}
        		    }
                    // Attacks only start between x 13 and 590 when standing, and between 13 and
                    // 460 when walking.
                    if(UtilityTools.Random(tempAttackRate, i) == 0 && npc[i].posX > 13 && npc[i].posX < 590)
                    {
                        if(UtilityTools.Random(tempThrowMine, i + 100) == 0)
                        {
                            npc[i].isReadyFireMine = true;
                            if(UtilityTools.Random(2, i) == 0)
                            {
                                npc[i].isReadyFireMine1 = true;
                            }
                            // Boss attacks wind up for only 10 ticks.
                            setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 10);
                        } else
                        {
                            setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 10);
                        }
                        break;
                    }
                    switch(npc[i].isWelterCool ? UtilityTools.Random(2, i) : UtilityTools.Random(4, i))
                    {
                    default:
                        break;

                    case 0:
                    case 3:
                        setNpcState(0, npc[i], NPC_STATE_MOVE_L, 5);
                        // The boss and its helpers walk at speed 9.
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                        break;

                    case 1:
                        setNpcState(0, npc[i], NPC_STATE_MOVE_R, 5);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                        break;

                    case 2:
                    	if(UtilityTools.Random(2, i) == 0&&npc[i].posX>=160)
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX>=426){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], NPC_STATE_WELTER_L_3, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=320){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=160){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_L_1, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }
                        } else
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX<=160){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], NPC_STATE_WELTER_R_3, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=320){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=426){
                            	 setNpcState(0, npc[i], NPC_STATE_WELTER_R_1, 3);
                                 setNpcStateCounter(1, npc[i], 30);
                            }
                        }
                        break;
                    }
                    break;

                case NPC_STATE_READY_FIRE:
                    gl.att_temp[i] = 0;
                    if(npc[i].isReadyFireMine)
                    {
                        if(npc[i].isReadyFireMine1)
                        {
                        	gl.temp_npc[i + 76].setAnim(3, 2);
                        } else
                        {
                        	gl.temp_npc[i + 76].setAnim(4, 2);
                        }
                        // Bomb throws hold for 10 ticks. The stun or explosion happens when the
                        // effect in slot i + 76 ends, as it does for the nurses.
                        setNpcState(0, npc[i], NPC_STATE_FIRE_MINE, 10);
                        gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
                        gl.temp_npc[i + 76].isActivity = true;
                        npc[i].isReadyFireMine = false;
                    } else
                    {
                        setNpcState(0, npc[i], NPC_STATE_FIRE, 5);
                    }
                    break;

                case NPC_STATE_FIRE:
                case NPC_STATE_FIRE_MINE:
                    gl.att_temp[i] = 0;
                    if((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox)
                        setNpcState(0, npc[i], NPC_HOLD, 5);
                    else
                        setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                    break;

                case NPC_STATE_MOVE_L:
                case NPC_STATE_MOVE_R:
                    if(UtilityTools.Random(tempAttackRate, i) == 0&& npc[i].posX > 13 && npc[i].posX < 460)
                    {
                        if(npc[i].AIKind == 0 || npc[i].AIKind == 5)
                        {
                            setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 10);
                        } else
                        if(UtilityTools.Random(tempThrowMine, i + 100) == 0)
                        {
                            npc[i].isReadyFireMine = true;
                            if(UtilityTools.Random(2, i) == 0)
                            {
                                npc[i].isReadyFireMine1 = true;
                            }
                            setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 10);
                        } else
                        {
                            setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 10);
                        }
                        break;
                    }
                    switch(npc[i].isWelterCool ? UtilityTools.Random(2, i) : UtilityTools.Random(4, i))
                    {
                    default:
                        break;

                    case 0:
                    case 3:
                        setNpcState(0, npc[i], NPC_STATE_MOVE_L, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                        break;

                    case 1:
                        setNpcState(0, npc[i], NPC_STATE_MOVE_R, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                        break;

                    case 2:
                    	if(UtilityTools.Random(2, i) == 0&&npc[i].posX>=160)
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX>=426){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], NPC_STATE_WELTER_L_3, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=320){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=160){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_L_1, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }
                        } else
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX<=160){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], NPC_STATE_WELTER_R_3, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=320){
                            	setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=426){
                            	 setNpcState(0, npc[i], NPC_STATE_WELTER_R_1, 3);
                                 setNpcStateCounter(1, npc[i], 30);
                            }
                        }
                        break;
                    }
                    break;

                case NPC_STATE_DEAD:
                	// In phase 1, dead npcs with EnemyOrd 1 return with 1000 blood while kills
                	// plus living enemies stay under 20.
                	if(npc[i].EnemyOrd==1&&boss_count[0]==1&&gl.killerNum + gl.enemy_count[17] < 20)
                	{
                		gl.enemy_count[17]++;
                     	npc[i].isDead = false;
                 		npc[i].isBeHitHead = false;
                 		npc[i].isBeHit = false;
                 		npc[i].falshTime = 0;
                        npc[i].bloodMax = 1000;
                        npc[i].bloodNum = npc[i].bloodMax;
                        npc[i].posX = npc[i].refreshX;
                        npc[i].posY = npc[i].refreshY;
                        npc[i].onGroundX = npc[i].refreshX;
                        npc[i].onGroundY = npc[i].refreshY;
                        // A spawn point right of 200 is moved 490 further right, so refreshX 250
                        // gives 740 and the npc walks in from the right.
                        if(npc[i].posX > 200)
                        {
                            npc[i].posX += 480+10;
                            npc[i].onGroundX += 480+10;
                        }
                            if(npc[i].posX<0)
                            {
                            	setNpcState(0, npc[i], NPC_PRE_LIVE_R, 5);
                            }else if(npc[i].posX>=640){
                            	setNpcState(0, npc[i], NPC_PRE_LIVE_L, 5);
                            }
                	}
                    break;

                case NPC_STATE_BE_HIT:
                    setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                    break;
                case NPC_PRE_LIVE_L:
                	if(npc[i].posX>=590-UtilityTools.Random(20, i))
                	{
                		setNpcState(0, npc[i], NPC_PRE_LIVE_L, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                	}else
                		setNpcState(0, npc[i], NPC_STATE_STAND, 2);
                	break;
                case NPC_PRE_LIVE_R:
                	// Walks in from the left while posX is at most 36 plus a fresh roll.
                	if(npc[i].posX<= UtilityTools.Random(20, i)+36)
                	{
                		npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                		setNpcState(0, npc[i], NPC_PRE_LIVE_R, 10);
                	}else
                		setNpcState(0, npc[i], NPC_STATE_STAND, 2);
                	break;
                case NPC_STATE_WELTER_L_1://shift left
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=73;
                    npc[i].onGroundX-=73;
                            setNpcState(0, npc[i],NPC_STATE_STAND, 5);
                	break;
                case NPC_STATE_WELTER_L_2://shift left
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=93;
                    npc[i].onGroundX-=93;
                            setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                	break;
                case NPC_STATE_WELTER_L_3://shift left
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=113;
                    npc[i].onGroundX-=113;
                            setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                	break;
                case NPC_STATE_WELTER_R_1://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=71;
                    npc[i].onGroundX+=71;
                            setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                	break;
                case NPC_STATE_WELTER_R_2://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=93;
                    npc[i].onGroundX+=93;
                            setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                	break;
                case NPC_STATE_WELTER_R_3://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=118;
                    npc[i].onGroundX+=118;
                            setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                  // The opening chain re-enters state 37 while boss_count[1] is 1..4. That makes
                  // five 118px steps, 590px in all, before phase 1 begins in state 62. boss_count[1]
                  // then moves on to 6, so a later shift of 118px does not start phase 1 again.
                  if(i==1){
                  	if(boss_count[1]<=4&&boss_count[1]>0)
                  	{
                  		boss_count[1]++;
                  		setNpcState(0, npc[i], NPC_STATE_WELTER_R_3, 3);
                  	}
                  	else if(boss_count[1]==5)
                  	{
                  		boss_count[1]++;
                  		boss_count[0]=1;
                  		setNpcState(0, npc[i], BOSS_HOLD, 5);
                  	}
                  }
                   break;
                case BOSS_HOLD:
                	// Phase 1 ends once killerNum reaches 10 and isTiaoDao is clear. The
                	// boss then walks via state 22.
                	if(gl.killerNum>=10&&boss_count[0]==1&&!gl.isTiaoDao)
                	{
                      boss_count[0]++;
                	  setNpcState(0, npc[i], NPC_PRE_LIVE_L, 1);
                	}
                	
                	break;
                default:
                    break;
                }
                

                setNpcAnim(npc[i]);
            } else
            {
                npc[i].enemyStateCounter[0]++;
            }
            // When the boss's blood is gone, the helpers in slots 2 to 4 are zeroed as well and
            // isTiaoDao is cleared, so all of them die on their next calls.
            if(npc[1].bloodNum<=0){
            	  gl.isTiaoDao=false;
            	  npc[2].bloodNum=0;
            	  npc[3].bloodNum=0;
          			npc[4].bloodNum=0;
            }
            // Kills in the boss fight add to killerNum, but give no money and no drop.
            if(npc[i].bloodNum <= 0 && npc[i].npcState != NPC_STATE_DEAD)
            {
                setNpcState(0, npc[i], NPC_STATE_DEAD, 20);
                gl.isScreenBlank = true;
                if(!gl.isBigBoom)
                {
                    if(gl.gun.state != 3)
                    {
                    	gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
                    } else
                    {
                    	gl.temp_npc[i + 90].setAnim(0, 2);
                    }
                    if(gl.gun.state == 3)
                    	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10 + UtilityTools.Random(20, i), npc[i].posY + UtilityTools.Random(40, i));
                    else
                    	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10,npc[i].posY);
                    gl.temp_npc[i + 90].ActionTime = 0;
                    gl.temp_npc[i + 90].isActivity = true;
                }
                gl.enemy_count[i] = 0;
                gl.enemy_count[17]--;
                npc[i].bloodNum = 0;
                gl.killerNum++;
                gl.killerNum_sum++;
                if(npc[i].isCR)
                    gl.hitHeadNum++;
                setNpcAnim(npc[i]);
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            } else
            if(npc[i].npcState == NPC_STATE_DEAD && npc[i].isAnimEnd && !npc[i].isDead)
            {
                npc[i].isDead = true;
                // The encounter is passed when slot 1's death animation ends.
                if(i == 1)
                {
                	gl.passResult = 1;
                }
                
            } else
            if(gl.isBigBoom && npc[i].npcLlayerID == 1 && npc[i].posX >= 0 - npc[i].beHitWidth && npc[i].posX <= 640)
            {
                // A full-screen blast costs the boss a tenth of its bloodMax and any other layer-1
                // npc half of it, on each call, with no mission check. A helper with 5000 loses
                // 2500.
                if(i == 1)
                {
                    npc[i].bloodNum -= npc[i].bloodMax/10;
                } else
                {
                    npc[i].bloodNum -= npc[i].bloodMax / 2;
                }
                if(npc[i].bloodNum < 0)
                    npc[i].bloodNum = 0;
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            }
            // dodge when the crosshair comes near the boss
            if(npc[i].npcState != NPC_STATE_WELTER_L_1 && npc[i].posX >= 0 && npc[i].AIKind != 4 && npc[i].AIKind != 8 && npc[i].AIKind != 3 && npc[i].AIKind != 9 && npc[i].AIKind != 5 && !npc[i].isReadyFireMine && npc[i].npcState != NPC_STATE_FIRE && npc[i].npcState != NPC_STATE_READY_FIRE && npc[i].npcState != NPC_STATE_FIRE_MINE && npc[i].npcState != NPC_STATE_DEAD && npc[i].npcState != NPC_STATE_BE_HIT
                    && !npc[i].isWelterCool && UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX, gl.gun.posY - 1 + gl.gun.aimOffY, 2, 2,
                    npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10, npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
                    npc[i].beHitWidth + 20, npc[i].beHitHeight + 20))
            {
                if(UtilityTools.Random(2, i) == 0&&npc[i].posX >= 160)
                {
                    npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    if(npc[i].posX>=426){
                    	if(UtilityTools.Random(3, i) == 0)
                        {
                            setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                        } else
                        {
                            setNpcState(0, npc[i], NPC_STATE_WELTER_L_3, 3);
                        }
                    }else if(npc[i].posX>=320){
                    	setNpcState(0, npc[i],NPC_STATE_WELTER_L_2, 3);
                    }else if(npc[i].posX>=160){
                    	setNpcState(0, npc[i],NPC_STATE_WELTER_L_1, 3);
                    }
                } else
                {
                    npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    if(npc[i].posX<=160){
                    	if(UtilityTools.Random(3, i) == 0)
                        {
                            setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                        } else
                        {
                            setNpcState(0, npc[i], NPC_STATE_WELTER_R_3, 3);
                        }
                    }else if(npc[i].posX<=320){
                    	setNpcState(0, npc[i],NPC_STATE_WELTER_R_2, 3);
                    }else if(npc[i].posX<=426){
                    	 setNpcState(0, npc[i], NPC_STATE_WELTER_R_1, 3);
                    }
                }
                // The dodge cool-down shortens as blood falls: under a third of bloodMax it is 5,
                // under two thirds 10, and otherwise 20. With bloodMax 9000 and 2500 left it is 5.
                if(npc[i].bloodNum < npc[i].bloodMax / 3)
                    setNpcStateCounter(1, npc[i], 5);
                else
                if(npc[i].bloodNum < (npc[i].bloodMax * 2) / 3)
                    setNpcStateCounter(1, npc[i], 10);
                else
                    setNpcStateCounter(1, npc[i], 20);
                setNpcAnim(npc[i]);
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            } else
            if((npc[i].npcState < NPC_HALF || npc[i].npcState > NPC_HALF_R_BACK) && npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10 && npc[i].falshTime == 1 && npc[i].bloodNum > 0)
            {
                if(gl.gun.state != 3)
                {
                	gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
                } else
                {
                	gl.temp_npc[i + 90].setAnim(0, 2);
                }
                if(gl.gun.state == 3)
                {
                	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10 + UtilityTools.Random(20, i), npc[i].posY + UtilityTools.Random(40, i));
                } else
                {
                	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10,npc[i].posY);
                }
                gl.temp_npc[i + 90].ActionTime = 0;
                gl.temp_npc[i + 90].isActivity = true;
            }
            if(gl.temp_npc[i + 90].isActivity)
            {
            	gl.temp_npc[i + 90].upData();
                if(gl.temp_npc[i + 90].isAnimEnd)
                	gl.temp_npc[i + 90].isActivity = false;
            }
            if(gl.temp_npc[i + 76].isActivity)
            {
            	gl.temp_npc[i + 76].upData();
                if(gl.temp_npc[i + 76].isAnimEnd)
                {
                    if(npc[i].posX >= 0 && npc[i].posX <= 640 - npc[i].beHitWidth)
                    {
                        gl.isScreenShake = true;
                        if(gl.temp_npc[i + 76].Actor_Index == 3)
                        {
                    		gl.tiaodao_count[1]=1;
                        	gl.debuff_count[0]=1;
                        	if(gl.debuff_count[1]<30)
                        		gl.debuff_count[1]=30;
                        	gl.temp_npc[87].setAnim(0, 0);
                         if(gl.gun.state==5)
                          {
                        	 gl.gun.gun.setAnim(13, 0);
                        	 gl.isBeHit=true;
                        	 gl.temp_npc[73].setAnim(1, 0);
                             }
                            gl.isBeHit = true;
                            gl.gun.BeHit = true;
                            gl.temp_npc[73].setAnim(1, 0);
                        }else
                        	addBoom(gl.fire_mine_boom, npc[i], 0, 0);
                    }
                    gl.temp_npc[i + 76].isActivity = false;
                }
            }
            // The end of attack animation 7 stands for 5 ticks.
            if(npc[i].Actor_Index == 7 && npc[i].isAnimEnd)
            {
                gl.att_temp[i] = 0;
                setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                setNpcAnim(npc[i]);
            }
            if(npc[i].isWelterCool)
            {
                npc[i].enemyStateCounter[1]++;
                if(npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11])
                    npc[i].isWelterCool = false;
            }
            if((npc[i].AIKind == 4 || npc[i].AIKind == 8) && !isBox && npc[i].npcState == NPC_HALF)
            {
                npc[i].posY -= 24;
                npc[i].onGroundY -= 24;
                setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                setNpcAnim(npc[i]);
            }
            if(npc[i].npcState != NPC_STATE_READY_FIRE && npc[i].npcState != NPC_STATE_FIRE && npc[i].npcState != NPC_STATE_FIRE_MINE)
                if(gl.att_temp[i] > 0)
                    gl.att_temp[i] = 0;
        }
        if(npc[i].falshTime == 0)
        	npc[i].MoveOnGround();
        else
        	npc[i].upData();
        npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
    }

	// Per-frame AI of the exploding trap enemies (EnemyKind 19 and 20).
	void trapBoomEnemyAI(Man[] npc, int i) {
		int open_cd;
		int tempAttackRate;
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;

		// 爆炸敌人的特殊检查点
		if (npc[i].npcState == NPC_STATE_READY_FIRE) {
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 1;
			else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 2;
			else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 3;
		}
		// 开启状态检查点
		tempAttackRate = 15;
		// Time hidden before a trap may reappear: 100 - (level + 1) * 15, so 85 at level 0 and 55
		// at level 2.
		open_cd = 100 - (gl.enmeyLevel + 1) * 15;
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
			switch (npc[i].npcState) {
			case NPC_STATE_STAND:
				// EnemyKind 19 arms only when a Random(25) roll is 0 and its group's
				// trap_count[BoxOrd] is 0. EnemyKind 20 fires straight away from standing.
				if (npc[i].EnemyKind == 19) {
					if (UtilityTools.Random(tempAttackRate + 10,  i) == 0 && gl.trap_count[npc[i].BoxOrd] == 0)
						setNpcState( 0,npc[i], NPC_STATE_READY_FIRE, 10);
				} else {
					npc[i].ActionTime = 0;
					setNpcState( 0,npc[i], NPC_STATE_FIRE, 20);
				}
				break;
			case NPC_STATE_READY_FIRE:
				// Arming sets trap_count to 1 for the whole group, which is what revives a dead
				// EnemyKind 20 with the same BoxOrd. The end of the fire sets it back to 0.
				gl.trap_count[npc[i].BoxOrd] = 1;
				setNpcState( 0,npc[i], NPC_STATE_FIRE, 3);
				npc[i].ActionTime = 0;
				break;
			case NPC_STATE_FIRE:
			case NPC_STATE_FIRE_MINE:
				gl.trap_count[npc[i].BoxOrd] = 0;
				gl.att_temp[i] = 0;
				if (npc[i].EnemyKind == 19)
					setNpcState( 0,npc[i], NPC_HOLD, 20);
				else
					setNpcState( 0,npc[i], NPC_STATE_STAND, 20);
				break;
			case NPC_STATE_BE_HIT:
				setNpcState( 0,npc[i], NPC_STATE_STAND, 20);
				break;
			case NPC_HOLD:
				// After firing, kind 19 hides: NPC_HOLD, then NPC_CLOSE for 5 ticks, then
				// NPC_BEF_APP for open_cd ticks.
				setNpcState( 0,npc[i], NPC_CLOSE, 5);
				break;
			case NPC_CLOSE:
				setNpcState( 0,npc[i], NPC_BEF_APP, open_cd);
				break;
			case NPC_BEF_APP:
				// A hidden trap comes back only once enemy_count[16] has reached 50 for EnemyOrd 5
				// or 200 for EnemyOrd 6, and then only on a zero roll. It returns with full blood
				// and appears through NPC_TRA.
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
						setNpcState( 0,npc[i], NPC_TRA, 3);
					}
				}
				break;
			case NPC_TRA:
				if (npc[i].EnemyKind == 19)
					setNpcState( 0,npc[i], NPC_STATE_STAND, 10);
				else
					setNpcState( 0,npc[i], NPC_STATE_STAND, 10);
				break;
			case NPC_TRAP_OVER:
				// NPC_TRAP_OVER renews itself on every decision, so the trap stays out of play.
				setNpcState( 0,npc[i], NPC_TRAP_OVER, 10);
				break;

			case NPC_STATE_DEAD:
				// A dead kind 20 revives whenever its group is armed. A dead kind 19 comes back
				// with 1 blood into NPC_TRAP_OVER and sets trap_count to -1. That value is neither
				// the 0 that arming needs nor the 1 that revives kind 20, so the whole group
				// stops.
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
					setNpcState( 0,npc[i], NPC_TRA, 10);
				} else if (npc[i].EnemyKind == 19) {
					// 复活
					npc[i].isDead = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = 1;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					gl.trap_count[npc[i].BoxOrd] = -1;
					setNpcState( 0,npc[i], NPC_TRAP_OVER, 10);
				}
				break;
			}
			setNpcAnim(npc[i]);
		} else {
			npc[i].enemyStateCounter[0]++;
		}
		// A big boom kills every trap on screen between -beHitWidth and 640, but one waiting in
		// state 38 to revive. The exception is layer 1 at slot 0 in mission 6, which takes damage
		// in the branch below instead.
		if (npc[i].npcState != NPC_TRAP_OVER && npc[i].npcState != NPC_BEF_APP && (npc[i].bloodNum <= 0 || (gl.isBigBoom
				&& !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6) && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640))
				&& npc[i].npcState != NPC_STATE_DEAD) {
			// Kind 20 dies for 10 ticks and disarms its group. Only kind 19 counts as a kill,
			// drops an item and pays 200.
			if (npc[i].EnemyKind == 20)
				setNpcState( 0,npc[i], NPC_STATE_DEAD, 10);
			else
				setNpcState( 0,npc[i], NPC_STATE_DEAD, 5);
			if (npc[i].EnemyKind == 20)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.enemy_count[i] = 0;
			npc[i].bloodNum = 0;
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
		} else if (npc[i].npcState == NPC_STATE_DEAD && npc[i].isAnimEnd) {
			if (!npc[i].isDead) {
				if (npc[i].EnemyKind == 20)
					gl.trap_count[npc[i].BoxOrd] = 0;
				npc[i].isDead = true;
			}
		} else if (npc[i].npcState != NPC_TRAP_OVER && gl.isBigBoom && npc[i].npcState != NPC_BEF_APP
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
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

		if (npc[i].npcState != NPC_BEF_APP && npc[i].npcState != NPC_TRAP_OVER
				&& !(npc[i].npcState >= NPC_HALF && npc[i].npcState <= NPC_HALF_R_BACK)
				&& npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && npc[i].bloodNum > 0 && !(npc[i].npcLlayerID == 1&&i == 0 && gl.missionKind == 6)) {
			// Traps flinch for 1 tick, except while hidden or ended.
			setNpcState( 0,npc[i], NPC_STATE_BE_HIT, 1);
			setNpcAnim(npc[i]);
		}

		if (npc[i].EnemyKind == 20 && npc[i].Actor_Index == 14 && npc[i].isAnimEnd) {
			// Kind 20 ends itself when its firing animation (Actor_Index 14) finishes, with a
			// screen shake. Setting isDead first keeps the corpse branch above from running for
			// it.
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], NPC_STATE_DEAD, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}

		// 非预警期预警标签恢复

		if (npc[i].npcState != NPC_STATE_READY_FIRE && npc[i].npcState != NPC_STATE_FIRE && npc[i].npcState != NPC_STATE_FIRE_MINE) {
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

	// Per-frame AI of the lightning trap enemies (EnemyKind 21 and 22).
	void trapLightEnemyAI(Man[] npc, int i) {
		int open_cd;
		int tempAttackRate;

		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;

		// 爆炸敌人的特殊检查点
		if (npc[i].npcState == NPC_STATE_READY_FIRE) {
			if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 1;
			else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 2;
			else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10])
				gl.att_temp[i] = 3;
		}
		// 开启状态检查点
		tempAttackRate = 15;
		// Same hide time as the boom traps: 85 at level 0, 15 less per level.
		open_cd = 100 - (gl.enmeyLevel + 1) * 15;
		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
			switch (npc[i].npcState) {
			case NPC_CLOSE:
				setNpcState( 0,npc[i], NPC_BEF_APP, open_cd);
				break;
			case NPC_STATE_STAND:
				// Kind 21 arms like kind 19; kind 22 fires for 32 ticks straight from standing.
				if (npc[i].EnemyKind == 21) {
					if (UtilityTools.Random(tempAttackRate + 10,  i) == 0 && gl.trap_count[npc[i].BoxOrd] == 0)
						setNpcState( 0,npc[i], NPC_STATE_READY_FIRE, 10);
				} else {
					npc[i].ActionTime = 0;
					setNpcState( 0,npc[i], NPC_STATE_FIRE, 32);
				}
				break;
			case NPC_STATE_READY_FIRE:
				gl.trap_count[npc[i].BoxOrd] = 1;

				npc[i].ActionTime = 0;
				// Once armed, the fire lasts 30 ticks.
				setNpcState( 0,npc[i], NPC_STATE_FIRE, 30);
				break;
			case NPC_STATE_FIRE:
			case NPC_STATE_FIRE_MINE:
				gl.trap_count[npc[i].BoxOrd] = 0;
				gl.att_temp[i] = 0;
				if (npc[i].EnemyKind == 21)
					setNpcState( 0,npc[i], NPC_HOLD, 20);
				else
					setNpcState( 0,npc[i], NPC_STATE_STAND, 20);
				break;
			case NPC_STATE_BE_HIT:
				setNpcState( 0,npc[i], NPC_STATE_STAND, 20);
				break;
			case NPC_HOLD:
				setNpcState( 0,npc[i], NPC_CLOSE, 5);
				break;
			case NPC_BEF_APP:
				// Light traps with EnemyOrd 5 return at enemy_count[16] 30; EnemyOrd 6 still needs
				// 200.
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
						setNpcState( 0,npc[i], NPC_TRA, 3);
					}
				}
				break;
			case NPC_TRA:
				// Kind 22 goes from its appearance straight into a 20-tick fire, whose animation
				// hurts the player.
				if (npc[i].EnemyKind == 21)
					setNpcState( 0,npc[i], NPC_STATE_STAND, 10);
				else
					setNpcState( 0,npc[i], NPC_STATE_FIRE, 20);
				break;
			case NPC_TRAP_OVER:
				setNpcState( 0,npc[i], NPC_TRAP_OVER, 10);
				break;

			case NPC_STATE_DEAD:
				// Kind 22 revives with limit -1, so its appearance state ends on the very next
				// call.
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
					setNpcState( 0,npc[i], NPC_TRA, -1);
				} else if (npc[i].EnemyKind == 21) {
					// 复活
					npc[i].isDead = false;
					npc[i].falshTime = 0;
					npc[i].bloodNum = 1;
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					gl.trap_count[npc[i].BoxOrd] = -1;
					setNpcState( 0,npc[i], NPC_TRAP_OVER, 10);
				}
				break;
			}
			setNpcAnim(npc[i]);
		} else {
			npc[i].enemyStateCounter[0]++;
		}
		if (npc[i].npcState != NPC_TRAP_OVER && (npc[i].bloodNum <= 0 || (gl.isBigBoom && npc[i].npcState != NPC_BEF_APP
				&& !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6) && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640))
				&& npc[i].npcState != NPC_STATE_DEAD) {
			if (npc[i].EnemyKind == 22)
				setNpcState( 0,npc[i], NPC_STATE_DEAD, 10);
			else
				setNpcState( 0,npc[i], NPC_STATE_DEAD, 5);
			// Unlike the boom traps, a headshot on either light trap feeds killerCount.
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
		} else if (npc[i].npcState == NPC_STATE_DEAD && npc[i].isAnimEnd) {
			if (!npc[i].isDead) {
				if (npc[i].EnemyKind == 22)
					gl.trap_count[npc[i].BoxOrd] = 0;
				npc[i].isDead = true;
			}
		} else if (npc[i].npcState != NPC_TRAP_OVER && gl.isBigBoom
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
			// In the mission-6 exception only kind 21 loses blood.
			if (npc[i].EnemyKind == 21)
				npc[i].bloodNum -= 100;
			if (npc[i].bloodNum < 0) {
				npc[i].bloodNum = 0;
			}
			if (npc[i].isReadyFireMine) {
				npc[i].isReadyFireMine = false;
			}
		}

		if (npc[i].npcState != NPC_BEF_APP && npc[i].npcState != NPC_TRAP_OVER	&& !(npc[i].npcState >= NPC_HALF && npc[i].npcState <= NPC_HALF_R_BACK) && npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && npc[i].bloodNum > 0 && !(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)) {
			setNpcState( 0,npc[i], NPC_STATE_BE_HIT, 1);
			setNpcAnim(npc[i]);
		}

		// Kind 22 ends when its firing animation (Actor_Index 5) finishes.
		if (npc[i].EnemyKind == 22 && npc[i].Actor_Index == 5 && npc[i].isAnimEnd) {
			if (npc[i].EnemyKind == 22)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], NPC_STATE_DEAD, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}
		// A kind 22 found standing is ended at once, so it never idles between fires.
		if (npc[i].EnemyKind == 22 && npc[i].npcState == NPC_STATE_STAND) {
			if (npc[i].EnemyKind == 22)
				gl.trap_count[npc[i].BoxOrd] = 0;
			gl.att_temp[i] = 0;
			npc[i].isDead = true;
			setNpcState( 0,npc[i], NPC_STATE_DEAD, 1);
			setNpcAnim(npc[i]);
			gl.isScreenShake = true;
		}
		// 非预警期预警标签恢复

		if (npc[i].npcState != NPC_STATE_READY_FIRE && npc[i].npcState != NPC_STATE_FIRE && npc[i].npcState != NPC_STATE_FIRE_MINE) {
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

	// 怪物运动控制
	void bossEnemyAI(Man[] npc, int i) {
		// Same warning grading as the nurse routine: under 3 ticks left, under 21, or exactly 30.
		if (npc[i].npcState == NPC_STATE_READY_FIRE) {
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
		// Kind 9 never counts as behind a box here.
		if (npc[i].BoxOrd != -1) {
			if (gl.Box_count[npc[i].BoxOrd] == 0 && npc[i].AIKind != 9)
				isBox = true;
		}

		if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {// ===敌人状态计时器===
			switch (npc[i].npcState) {

			case NPC_STATE_STAND:

				// Box kind 4 behind its box, and lift kinds 3 and 9, start an attack on every
				// decision.
				if ((npc[i].AIKind == 4 && isBox) || npc[i].AIKind == 9
						|| npc[i].AIKind == 3) {
					// 出现下落炸弹

					if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
						npc[i].isReadyFireMine = true;
						setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);
					} else {
						setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);
					}

					break;
				}

				// Kind 4 without a box only attacks on a zero roll.
				if (npc[i].AIKind == 4 && !isBox) {
					if (UtilityTools.Random(tempAttackRate, i) == 0) {
						if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {

							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);

						} else {
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);
						}
					}

					break;
				}

				// Here the roll works the other way round from the other routines: a zero roll,
				// AIKind 1, or standing at posX 5 or less or 540 or more chooses a move, and any
				// other roll attacks.
				if (UtilityTools.Random(tempAttackRate, i) == 0
						|| npc[i].AIKind == 1 || npc[i].posX <= 5
						|| npc[i].posX >= 540) {
					// The move roll has bound 5, or 2 while cooling: 0 and 3 walk left and 1 and 4
					// walk right, at 3 plus a roll. 2 turns for 10 ticks with a 30-tick cool-down.
					switch (npc[i].isWelterCool ? UtilityTools.Random(2, i)
							: UtilityTools.Random(5, i)) {
					case 0:
					case 3:

						setNpcState(0, npc[i], NPC_STATE_MOVE_L, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(4);
						break;
					case 1:
					case 4:
						setNpcState(0, npc[i], NPC_STATE_MOVE_R, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(6);
						break;

					case 2:
						setNpcState(0, npc[i], NPC_STATE_WELTER, 10);
						setNpcStateCounter(1, npc[i], 30);
						if (UtilityTools.Random(2, i) == 0) {
							npc[i].setKeyCodeStste(4);
						} else {
							npc[i].setKeyCodeStste(6);
						}
						break;
					}
				} else {
					// An attack throws when Random(10, i + 10) is below 5, and it is the many-mine
					// throw when the second roll is below tempBossThrowMine. Otherwise it is a
					// plain shot after 5 ticks.
					if (UtilityTools.Random(10, i + 10) < tempThrowMine) {
						if (UtilityTools.Random(10, i + 20) < tempBossThrowMine ) {
							npc[i].isReadyFireManyMine = true;
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 15);
						} else {
							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 15);
						}
					} else {
						setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);
					}
				}

				break;

			case NPC_STATE_READY_FIRE:

				// The many-mine throw uses effect animation 2, and its flag stays set through the
				// throw; the end of the attack clears it.
				if (npc[i].isReadyFireManyMine == true) {
					gl.temp_npc[i + 76].setAnim(2, 2);
					gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
					gl.temp_npc[i + 76].isActivity = true;
					setNpcState(0, npc[i], NPC_STATE_FIRE_MINE, 15);
				} else if (npc[i].isReadyFireMine == true) {
					gl.temp_npc[i + 76].setAnim(
							(npc[i].posX > 100 ? 0 : 1),
							2);
					gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
					gl.temp_npc[i + 76].isActivity = true;
					setNpcState(0, npc[i], NPC_STATE_FIRE_MINE, 15);
					npc[i].isReadyFireMine = false;
				} else {
					setNpcState(0, npc[i], NPC_STATE_FIRE, 5);
				}
				break;
			case NPC_STATE_FIRE:

			case NPC_STATE_FIRE_MINE:
				gl.att_temp[i] = 0;
				npc[i].isReadyFireManyMine = false;

				if ((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox) {
					setNpcState(0, npc[i], NPC_HOLD, 30);
				} else {
					setNpcState(0, npc[i], NPC_STATE_STAND, 5);
				}
				break;

			case NPC_STATE_MOVE_L:
			case NPC_STATE_MOVE_R:

				// A walking boss attacks on a zero roll, unless AIKind is 1 or posX lies outside 5
				// to 540.
				if (UtilityTools.Random(tempAttackRate, i) == 0
						&& npc[i].AIKind != 1 && npc[i].posX > 5
						&& npc[i].posX < 540) {

					if (UtilityTools.Random(10, i + 10) < tempThrowMine) {
						if (UtilityTools.Random(10, i + 20) < tempBossThrowMine ) {
							npc[i].isReadyFireManyMine = true;
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 15);
						} else {
							npc[i].isReadyFireMine = true;
							setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 15);
						}
					} else {
						setNpcState(0, npc[i], NPC_STATE_READY_FIRE, 5);
					}
				} else {

					switch (UtilityTools.Random(2, i)) {
					case 0:
						setNpcState(0, npc[i], NPC_STATE_MOVE_L, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(4);
						break;
					case 1:
						setNpcState(0, npc[i], NPC_STATE_MOVE_R, 15);
						npc[i].speedX = UtilityTools.Random(4, i) + 3;
						npc[i].setKeyCodeStste(6);
						break;
					}
				}
				break;

			case NPC_STATE_WELTER:
				setNpcState(0, npc[i], NPC_STATE_STAND, 5);
				break;
			case NPC_STATE_DEAD:
				// 已过关时不再处理本帧的其余逻辑
				if (gl.passResult >= 1)
					return;
				if (gl.killerNum + gl.enemy_count[17] >= gl.totalNum)
					break;
				if (gl.enemy_count[17] >= 9)
					break;
				if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && !isBox)
					break;

				// Same respawn conditions as for the prisoners, except that lift kinds also need
				// lift_count[2] to be 2.
				if (gl.enemy_count[i] >= 0 && gl.enemy_count[15] >= 0
						&& (npc[i].EnemyOrd == 0 || npc[i].AIKind == 3
								|| npc[i].AIKind == 9
								|| (npc[i].EnemyOrd == 1 && gl.enemy_count[16] >= 0)
								|| (npc[i].EnemyOrd == 2 && gl.enemy_count[16] >= 0))) {

					if (UtilityTools.Random(10, i) == 0 || gl.enemy_count[16] < 0) {
						if ((npc[i].AIKind != 3 && npc[i].AIKind != 9)
								|| (gl.Box_count[npc[i].BoxOrd] == 0 && gl.lift_count[2] == 2)) {
							// 初始化
							gl.enemy_count[17]++;
							gl.enemy_count[15] = 0;

							npc[i].isDead = false;

							npc[i].posX = npc[i].refreshX;
							// The boss returns 10 pixels below its spawn point with its hat back
							// on (HatState 2) and its weak counters cleared.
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

							// Lift kinds add 3 to lift_count[1] and open their box at once.
							if (npc[i].AIKind == 9) {
								gl.lift_count[1] += 3;
								gl.Box_count[npc[i].BoxOrd] = 1;
								setNpcState(0, npc[i], NPC_HOLD, -1);
							} else if (npc[i].AIKind == 3) {
								gl.lift_count[1] += 3;
								gl.Box_count[npc[i].BoxOrd] = 1;
								setNpcState(0, npc[i], NPC_HOLD, -1);

							} else {
								if (npc[i].posX < 0)
									setNpcState(0, npc[i],
											NPC_PRE_LIVE_R, 5);
								else if (npc[i].posX >= 640)

									setNpcState(0, npc[i],
											NPC_PRE_LIVE_L, 5);
								else if ((npc[i].AIKind == 4) && isBox) {
									npc[i].posY += 24;
									npc[i].onGroundY += 24;

									setNpcState(0, npc[i],
											NPC_HALF, 20);
								} else {
									setNpcState(0, npc[i],
											NPC_STATE_STAND, 5);
								}
							}
						}
					}
				}
				break;
			case NPC_STATE_BE_HIT:
				setNpcState(0, npc[i], NPC_STATE_STAND, 1);
				break;
			case NPC_STATE_WEAK:
				// Recovering from weakness, a non-lift boss turns towards the middle of the
				// ground: in the right half it turns left (key 4), in the left half right.
				npc[i].isWeak = false;
				if ((npc[i].AIKind == 3) || (npc[i].AIKind == 9)) {

					setNpcState(0, npc[i], NPC_STATE_STAND, 1);
					break;
				}
				if (npc[i].onGroundX >= (gl._ground[0].width >> 1)) {

					setNpcState(0, npc[i], NPC_STATE_WELTER, 15);
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(4);
				} else {

					setNpcState(0, npc[i], NPC_STATE_WELTER, 15);
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(6);
				}
				break;

			case NPC_PRE_LIVE_L:
				if (npc[i].posX >= 640) {

					setNpcState(0, npc[i], NPC_PRE_LIVE_L, 10);
					npc[i].speedX = 4;
					npc[i].setKeyCodeStste(4);
				} else {

					setNpcState(0, npc[i], NPC_STATE_STAND, 5);
				}
				break;
			case NPC_PRE_LIVE_R:
				if (npc[i].posX <= 70) {
					npc[i].speedX = 4;
					npc[i].setKeyCodeStste(6);

					setNpcState(0, npc[i], NPC_PRE_LIVE_R, 10);
				} else {
					setNpcState(0, npc[i], NPC_STATE_STAND, 5);
				}
				break;
			case NPC_HALF:
				if (npc[i].AIKind == 3) {
					if (gl.Box_count[npc[i].BoxOrd] == 2) {
						npc[i].posY -= 46;
						npc[i].onGroundY -= 46;
						setNpcState(0, npc[i], NPC_STATE_STAND, 10);
					}
					break;
				}

				if (UtilityTools.Random(tempAttackRate, i) == 0) {
					if (UtilityTools.Random(2, i) == 0
							&& npc[i].posX >= 60) {
						npc[i].posY -= 24;
						npc[i].onGroundY -= 24;
						npc[i].Half_L = true;
						setNpcState(0, npc[i], NPC_HALF_L_OUT,
								15);
					} else if (npc[i].posX <= 180) {

						npc[i].posY -= 24;
						npc[i].onGroundY -= 24;
						npc[i].Half_L = false;
						setNpcState(0, npc[i], NPC_HALF_R_OUT,
								15);

					}
				}
				break;
			case NPC_HALF_L_OUT:

				// The boss pops out 83 pixels sideways and comes back the same distance through
				// NPC_HOLD.
				npc[i].posX -= 83;
				npc[i].onGroundX -= 83;

				setNpcState(0, npc[i], NPC_STATE_STAND, 5);

				break;
			case NPC_HALF_L_BACK:

				npc[i].posY += 24;
				npc[i].onGroundY += 24;

				setNpcState(0, npc[i], NPC_HALF, 15);
				break;
			case NPC_HALF_R_OUT:

				npc[i].posX += 83;
				npc[i].onGroundX += 83;

				setNpcState(0, npc[i], NPC_STATE_STAND, 5);

				break;
			case NPC_HALF_R_BACK:

				npc[i].posY += 24;
				npc[i].onGroundY += 24;

				setNpcState(0, npc[i], NPC_HALF, 15);
				break;

				// 炸弹相关的动画状态
			case NPC_HOLD:
				if ((npc[i].AIKind == 9)) {
					if (gl.Box_count[npc[i].BoxOrd] == 2) {

						if (npc[i].Box_count_num >= 5) {
							npc[i].Box_count_num = 0;
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);

						} else
							npc[i].Box_count_num++;
					}
					break;
				} else if ((npc[i].AIKind == 3)) {

					if (gl.Box_count[npc[i].BoxOrd] == 2) {

						if (npc[i].Box_count_num >= 5) {
							npc[i].Box_count_num = 0;
							setNpcState(0, npc[i], NPC_STATE_STAND, 5);

						} else
							npc[i].Box_count_num++;
					}
					break;
				}
				if (((npc[i].AIKind == 4)) && isBox && npc[i].Half_L) {

					npc[i].posX += 83;
					npc[i].onGroundX += 83;

					setNpcState(0, npc[i], NPC_HALF_L_BACK, 15);
				} else if ((npc[i].AIKind == 4)
						&& isBox && !npc[i].Half_L) {

					npc[i].posX -= 83;
					npc[i].onGroundX -= 83;

					setNpcState(0, npc[i], NPC_HALF_R_BACK, 15);
				} else {

					setNpcState(0, npc[i], NPC_STATE_STAND, 5);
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

				// Animations 0 and 1 are the single mine. Any other, the many-mine animation 2,
				// sets off three explosions at offsets 0, 40 and 125 pixels.
				gl.isScreenShake = true;
				if (gl.temp_npc[i + 76].Actor_Index == 0
						|| gl.temp_npc[i + 76].Actor_Index == 1) {
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
				} else {
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					addBoom(gl.fire_mine_boom, npc[i], 4 * 10, 0);
					addBoom(gl.fire_mine_boom, npc[i], 125, 0);

				}

				gl.temp_npc[i + 76].isActivity = false;
			}
		}

		// 死亡处理
		if (npc[i].weak_count[1] > 0) {
			// weak_count[1] is set to 50 when calculateDamage makes the npc weak, and it counts
			// down once per call.
			npc[i].weak_count[1]--;
		}
		// A dead boss plays music 6, drops type 2 and pays dead_price. Its spark is shown even
		// during a blast.
		if (npc[i].bloodNum <= 0 && npc[i].npcState != NPC_STATE_DEAD) {

			setNpcState(0, npc[i], NPC_STATE_DEAD, 20);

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

		} else if (npc[i].npcState == NPC_STATE_DEAD && npc[i].isAnimEnd == true
				&& (npc[i].isDead == false)) {
			npc[i].isDead = true;
			// gl.boss_count is GameLogic's own field, not this class's boss_count array. Above 1,
			// it makes this death pass the stage.
			if (gl.boss_count > 1) {
				gl.passResult = 1;
			}

			// Lift kinds take 2 from lift_count[1] and mark their box 3.
			if (npc[i].AIKind == 3 || npc[i].AIKind == 9) {
				gl.lift_count[1] -= 2;
				gl.Box_count[npc[i].BoxOrd] = 3;
			}
		}

		// 全屏大爆炸伤害
		else if (gl.isBigBoom
				&& ((!(npc[i].AIKind == 3 || npc[i].AIKind == 9) || (npc[i].npcState != NPC_HOLD)))
				&& npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6
				&& npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
			// The mission-6 exception loses 400 per call during a blast, or 800 while weak.
			npc[i].bloodNum -= (npc[i].isWeak ? 2 : 1) * 400;
			if (npc[i].bloodNum < 0)
				npc[i].bloodNum = 0;
			if (npc[i].isReadyFireMine == true) {
				npc[i].isReadyFireMine = false;
			}
		}
		// 濒死
		else if (npc[i].npcState != NPC_STATE_DEAD
				&& npc[i].isWeak
				&& ((npc[i].Actor_Index != 32 && npc[i].isHat)
						|| (npc[i].Actor_Index != 33 && !npc[i].isHat))) {
			// While weak and not yet showing the weak animation (32 with the hat, 33 without), the
			// boss enters NPC_STATE_WEAK with the remaining weak_count[1] ticks as its limit.
			setNpcState(0, npc[i], NPC_STATE_WEAK, npc[i].weak_count[1]);
			setNpcAnim(npc[i]);
		}

		// 玩家射击
		if (!(npc[i].AIKind == 3 || npc[i].AIKind == 9)
				&& (npc[i].npcState != NPC_PRE_LIVE_L) && (npc[i].npcState != NPC_PRE_LIVE_R)
				&& !npc[i].isReadyFireMine
				&& (npc[i].npcState != NPC_STATE_FIRE) && (npc[i].npcState != NPC_STATE_FIRE_MINE)
				&& (npc[i].npcState != NPC_STATE_WEAK) && (npc[i].npcState != NPC_STATE_DEAD)
				&& npc[i].npcState != NPC_STATE_BE_HIT && !npc[i].isWelterCool
				&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX, gl.gun.posY
					- 1 + gl.gun.aimOffY, 2, 2, npc[i].posX + npc[i].x_offx
					+ (npc[i].beHitWidth >> 1) - 10, npc[i].posY
					+ npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
					npc[i].beHitWidth+20, npc[i].beHitHeight+20)
				&& !npc[i].isReadyFireMine && !npc[i].isReadyFireManyMine) {

			// A dodging boss's cool-down shrinks with its blood, from 30 above 5000 down to 5 at
			// 1500 or less.
			setNpcState(0, npc[i], NPC_STATE_WELTER, 3);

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
		else if ((npc[i].npcState < NPC_HALF || npc[i].npcState > NPC_HALF_R_BACK)
				&& npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10
				&& npc[i].falshTime == 1 && (npc[i].bloodNum > 0)) {

			if (!(npc[i].npcLlayerID == 1 && i == 0 && gl.missionKind == 6)
					&& !npc[i].isReadyFireMine && !npc[i].isReadyFireManyMine
					&& npc[i].EnemyKind != 1 && npc[i].HatState != 0) {
				// A boss hit while wearing its hat at HatState 1 flinches for 6 ticks, others for
				// 2. EnemyKind 1 and a boss with HatState 0 never flinch, though the spark still
				// shows.
				if (npc[i].isHat && npc[i].HatState == 1) {
					setNpcState(0, npc[i], NPC_STATE_BE_HIT, 6);
				} else {
					setNpcState(0, npc[i], NPC_STATE_BE_HIT, 2);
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
			// The end of any attack animation (7, 23, 34 or 35) stands for 5 ticks.
			setNpcState(0, npc[i], NPC_STATE_STAND, 5); // 站立动作
			if (npc[i].posX >= 0) {
				if (npc[i].posX < 640 - npc[i].beHitWidth) {
				}
			}
			setNpcAnim(npc[i]);
		}

		// 到达活动范围边界时折返
		if (npc[i].npcLlayerID == 3 && npc[i].onGroundX <= npc[i].MinX
				&& npc[i].npcState != NPC_STATE_DEAD) {

			setNpcState(0, npc[i], NPC_STATE_MOVE_R, 10);
			npc[i].speedX = UtilityTools.Random(4, i) + 1;
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);

		} else if (npc[i].npcLlayerID == 3 && npc[i].onGroundX >= npc[i].MaxX
				&& npc[i].npcState != NPC_STATE_DEAD) {

			setNpcState(0, npc[i], NPC_STATE_MOVE_L, 10);
			npc[i].speedX = UtilityTools.Random(4, i) + 1;
			npc[i].setKeyCodeStste(4);
			setNpcAnim(npc[i]);
		}

		// 不容易攻击到

		if (npc[i].isWelterCool) {
			npc[i].enemyStateCounter[1]++;
			if (npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11]) {
				npc[i].isWelterCool = false;
			}
		}

		if (((npc[i].AIKind == 4) || (npc[i].AIKind == 8)) && (!isBox) && (npc[i].npcState == NPC_HALF)) {
			npc[i].posY -= 24;
			npc[i].onGroundY -= 24;
			setNpcState(0, npc[i], NPC_STATE_STAND, 30);

			setNpcAnim(npc[i]);

		}

		if ((npc[i].npcState != NPC_STATE_READY_FIRE) && (npc[i].npcState != NPC_STATE_FIRE)
				&& (npc[i].npcState != NPC_STATE_FIRE_MINE) && gl.att_temp[i] > 0) {
			gl.att_temp[i] = 0;
		}

		/* 怪物移动行为的特殊处理 */

		if (npc[i].falshTime == 0) {

			npc[i].MoveOnGround();
		} else {
			npc[i].upData();
		}
		npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY
				- gl._ground[0].posY);

	}


	

  /**路线交替状态*/
  void AutogateAI(int gl_ID){
    // Drives box 0 without an npc. When the respawn count lift_count[1] equals the target
    // lift_count[0], a closed box is asked to open (1).
    if(gl.lift_count[0]==gl.lift_count[1]&&gl.Box_count[0]==0)
    {
        gl.Box_count[0]=1;
    }
    // A target of 2 with only one respawn so far, once the level quota is used up, is lowered to 1
    // and the box is opened anyway.
    if(gl.lift_count[0]==2&&gl.lift_count[1]==1&&gl.killerNum+gl.enemy_count[17]==gl.totalNum&&gl.Box_count[0]==0)
    {
      gl.lift_count[0]--;
        gl.Box_count[0]=1;
    }
    // This routine opens without delay: 1 becomes 2 in the same call.
    if(gl.Box_count[0]==1)
    {
        gl.Box_count[0]=2;
    }
    else if(gl.Box_count[0]==3)
    {
      // On 3 the box closes and a new cycle starts. The target becomes 1 plus a Random(3) roll,
      // forced to 1 when at most one more enemy fits the quota: with totalNum 30, killerNum 28 and
      // one alive, 29 reaches 29. lift_count[2] records the target as 0, 1 or 2.
      gl.lift_count[0]=(byte)(UtilityTools.Random(3, gl_ID)+1);
      gl.lift_count[1]=0;
      if(gl.killerNum+gl.enemy_count[17]>=gl.totalNum-1)
      {
        gl.lift_count[0]=1;
      }
      if(gl.lift_count[0]==1)
      {
        gl.lift_count[2]=0;
      }
      else if(gl.lift_count[0]==2)
      {
        gl.lift_count[2]=1;
      }
      else if(gl.lift_count[0]==3)
      {
        gl.lift_count[2]=2;
      }
        gl.Box_count[0]=0;
    }
  }
  /**门AI*/
  void LiftAI(Man[] npc, int i) {
      debugNpcAI(npc[i]);
      // Same open request as AutogateAI, made on this npc's own box.
      if (gl.lift_count[0] == gl.lift_count[1] && gl.Box_count[npc[i].BoxOrd] == 0) {
          gl .Box_count[npc[i].BoxOrd]=1;
      }
      if (gl .lift_count[0]==2&& gl.lift_count[1] == 1 && gl.killerNum + gl.enemy_count[17] == gl.totalNum && gl.Box_count[npc[i].BoxOrd] == 0) {
          gl.lift_count[0]--;
          gl .Box_count[npc[i].BoxOrd]=1;
      }
      if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
          switch (npc[i].npcState) {
              case NPC_STATE_STAND:
                  if (gl.Box_count[npc[i].BoxOrd] == 1) {//收到打开消息
                      // The lift waits 10 more decisions after the request before it marks the box
                      // open (2) and plays NPC_OPEN.
                      if (npc[i].Box_count_num >= 10) {//反应延时
                          gl.Box_count[npc[i].BoxOrd] = 2;
                          npc[i].Box_count_num = 0;
                          setNpcState(0, npc[i], NPC_OPEN, 9);
                      } else {
                          npc[i].Box_count_num++;
                      }
                  }
                  break;
              case NPC_OPEN://再次循环前停顿一般车门和电梯
                  setNpcState(0, npc[i], NPC_OPEN_STAND, 10);
                  break;
              case NPC_OPEN_STAND:
                  if (gl.Box_count[npc[i].BoxOrd] == 3) {//收到打开消息
                      // Once the box is marked 3, the lift waits 5 decisions, rolls the next
                      // target as AutogateAI does, and closes.
                      if (npc[i].Box_count_num >= 5) {//反应延时
                          gl.lift_count[0] = (byte) (UtilityTools.Random(3, i) + 1);

                          gl.lift_count[1] = 0;
                          if (gl.killerNum + gl.enemy_count[17] >= gl.totalNum - 1) {
                              gl.lift_count[0] = 1;
                          }

                          if (gl.lift_count[0] == 1) {
                              gl.lift_count[2] = 0;
                          } else if (gl.lift_count[0] == 2) {
                              gl.lift_count[2] = 1;
                          } else if (gl.lift_count[0] == 3) {
                              gl.lift_count[2] = 2;
                          }
                          gl.Box_count[npc[i].BoxOrd] = 0;
                          npc[i].Box_count_num = 0;
                          setNpcState(0, npc[i], NPC_CLOSE, 10);
                      } else {
                          npc[i].Box_count_num++;
                      }
                  }
                  break;
              case NPC_CLOSE://再次循环前停顿一般车门和电梯
                  setNpcState(0, npc[i], NPC_STATE_STAND, 5);
                  break;
          }
          setNpcAnim(npc[i]);
      } else {
          npc[i].enemyStateCounter[0]++;
      }
    if (npc[i].falshTime == 0) {
      npc[i].MoveOnGround();
    } else {
      npc[i].upData();
    }
    npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
  }

  /**
   * Handles destructible scene objects. When a standing object runs out of blood it is either
   * knocked out or blown up, and when that animation finishes it moves to NPC_STATE_OVER.
   */
  void nearNpcAI(Man[] npc, int i) {
      if (npc[i].bloodNum <= 0 && npc[i].npcState == NPC_STATE_STAND)//没有血时
      {
          // These kinds are knocked out, with their blood put back to 1 so the test above does not
          // fire again.
          if (npc[i].EnemyKind == 17 || npc[i].EnemyKind == 7 || npc[i].EnemyKind == 15 || npc[i].EnemyKind == 12 || npc[i].EnemyKind == 10 || npc[i].EnemyKind == 11 || npc[i].EnemyKind == 29) {//直接打晕的
              setNpcState(0, npc[i], NPC_BOX_BEHIT, 15);
              npc[i].bloodNum = 1;
              setNpcAnimBox(npc[i]);
          } else {
              // Kinds 6 and 18 drop type 1 when they blow up, and a linked box is set to 1.
              if (npc[i].EnemyKind == 6 || npc[i].EnemyKind == 18)//倒下时
              {
                  dropProp(gl.drop_prop, npc[i], 1, i);
              }
              setNpcState(0, npc[i], NPC_STATE_BIG_BOOM, 15);
              if (npc[i].BoxOrd != -1) {
                  gl.Box_count[npc[i].BoxOrd] = 1;
              }
              setNpcAnimBox(npc[i]);
              // Kind 8 is explosive: it sets isNpcBigBoom and deals 200 to every living on-screen
              // npc in layers 1 and 3.
              if (npc[i].EnemyKind == 8) {
                  gl.isNpcBigBoom = true;
                  calculateAllEnemy(gl._npc, 200);
              }
              teachTest(npc[i].AIKind == 10 ? 5 : 4);
          }
      }

      // The blast animation ends at Actor_Index 1 for layer 0 and at Actor_Index 4 for layer 2.
      if ((npc[i].npcLlayerID == 0 && npc[i].Actor_Index == 1 || npc[i].npcLlayerID == 2 && npc[i].Actor_Index == 4) && npc[i].isAnimEnd && !npc[i].isDead && npc[i].npcState == NPC_STATE_BIG_BOOM)//倒下时
      {
          npc[i].isDead = true;
          if (npc[i].BoxOrd != -1) {
              gl.Box_count[npc[i].BoxOrd] = 1;
          }
          setNpcState(0, npc[i], NPC_STATE_OVER, 15);
          setNpcAnimBox(npc[i]);
      }
      if (npc[i].isAnimEnd && npc[i].npcState == NPC_BOX_BEHIT) {
          setNpcState(0, npc[i], NPC_STATE_OVER, 15);
          setNpcAnimBox(npc[i]);
      }
    if (npc[i].falshTime == 0) {
      npc[i].MoveOnGround();
    } else {
      npc[i].upData();
    }
    npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
  }

  /**
   * Switches state and restarts a timer pair: slot stateIndex counts up from 0 and slot stateIndex
   * + 10 holds the limit. Every call in this class uses index 0, the state timer the AI routines
   * check before deciding.
   */
  void setNpcState(int stateIndex, Man npc, int npcState, int stateTime)//设置状态及其持续时间
  {
    npc.npcState = npcState;
    npc.enemyStateCounter[stateIndex + 0] = 0;
    npc.enemyStateCounter[stateIndex + 10] = stateTime;
  }

  /**
   * Restarts only a timer pair. Index 1 drives the dodge cool-down, which ends when
   * enemyStateCounter[1] reaches [11].
   */
  void setNpcStateCounter(int stateIndex, Man npc, int stateTime)//set state counter
  {
    npc.enemyStateCounter[stateIndex + 0] = 0;
    npc.enemyStateCounter[stateIndex + 10] = stateTime;
  }

  /**
   * Animation for scene objects in the states nearNpcAI sets: a standing frame by kind, or the
   * blast, which also stops the object and plays sound 10 for kind 8.
   */
  void setNpcAnimBox(Man npc) {
    switch (npc.npcState) {
      case NPC_STATE_STAND:
        if (npc.EnemyKind == 11)//直接打晕的.跑步的
        {
          npc.setAnim(1, 0);
        } else if (npc.EnemyKind == 29)//直接打晕的.跑步的
        {
          npc.setAnim(3, 0);
        } else {
          npc.setAnim(0, 0);
        }
        npc.setKeyCodeStste(0);
        npc.speedX = 0;
        npc.speedY = 0;
        break;
      case NPC_STATE_BIG_BOOM:
        npc.setAnim(1, 2);
        npc.setKeyCodeStste(0);
        npc.speedX = 0;
        npc.speedY = 0;
        if (gl.volume > 0) {
          if (npc.EnemyKind == 8)//爆炸音效
          {
            gl.gla.startSoundT(UtilityTools.sound0, 10, 1, 3);
          }
        }
        break;
    }
  }


	/*
	 * Picks the NPC's animation from its current state. Some states also stop
	 * the NPC or hurt the player.
	 */
	void setNpcAnim(Man npc) {
		// temp1 selects a second bank 16 frames higher, for EnemyKind 0 below AIKind 5 and for a
		// hatless EnemyKind 5. temp2 adds another 16 for a shield. A shielded EnemyKind 0 with
		// AIKind 1 therefore stands on frame 0 + 16 + 16 = 32.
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

		switch (npc.npcState) {
		case NPC_STATE_STAND:
		case NPC_STATE_READY_FIRE:
		case NPC_HOLD:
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
						&& (npc.npcState == NPC_HOLD)) {
					if (npc.EnemyKind == 5) {
						npc.setAnim(36, 0);
					} else {
						npc.setAnim(19, 0);
					}

				} else {
					if ((npc.npcState == NPC_STATE_READY_FIRE) && ((npc.EnemyKind == 3) || (npc.EnemyKind==30))) {
						npc.setAnim(temp1 + 14, 2);
					} else if ((npc.npcState == NPC_STATE_READY_FIRE) && (npc.EnemyKind == 27)) {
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
			// Standing, aiming and holding all stop the npc.
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;

			break;
		// Entering NPC_STATE_FIRE is where most attackers hurt the player. If the npc is on screen
		// (-beHitWidth to 640) and gameStage is not 2, HurtMe runs with 100 for kinds 20, 22 and
		// 27 or damageAttack otherwise, and the hit flags and the temp_npc[73] flash are set.
		case NPC_STATE_FIRE:
			if (npc.EnemyKind == 19) {
				npc.setAnim(12, 0);
			} else if (npc.EnemyKind == 20) {
				npc.setAnim(14, 2);
				if (((npc.posX > -npc.beHitWidth) && (npc.posX < 640))
						&& gl.gameStage != 2) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(100, gl.item_level[8], 0, 0);
					gl.isBeHit = true;
					gl.gun.BeHit = true;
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
					// With the shield in hand (gun state 5), music 8 plays as well.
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
		case NPC_STATE_MOVE_L:
		case NPC_PRE_LIVE_L:
			if (npc.EnemyKind == 27) {
				npc.setAnim(0, 2);
			} else {
				npc.setAnim(temp1 + 2 + temp2, 0);
			}

			break;
		case NPC_STATE_MOVE_R:
		case NPC_PRE_LIVE_R:
			if (npc.EnemyKind == 27) {
				npc.setAnim(2, 2);
			} else {
				npc.setAnim(temp1 + 3 + temp2, 0);
			}
			break;
		case NPC_STATE_MOVE_UP:
			npc.setAnim(temp1 + 10, 0);
			break;
		case NPC_STATE_MOVE_DOWN:
			npc.setAnim(temp1 + 10, 0);
			break;
		case NPC_STATE_WELTER:
		case NPC_PRE_LIVE_L1:
		case NPC_PRE_LIVE_R1:
			// Turning sets isWelterCool, which starts the dodge cool-down, and gives speed 24 with
			// frame 8 or 9 depending on facing. Kinds 3 and 30 always use frame 8.
			npc.isWelterCool = true;
			if ((npc.EnemyKind == 3) || (npc.EnemyKind == 30)) {
				npc.setAnim(temp1 + 8, 0);
			} else {
				npc.speedX = 24;
				if (npc.keyCodeState == 4) {
					npc.setAnim(temp1 + 8, 0);
				} else if (npc.keyCodeState == 6) {
					npc.setAnim(temp1 + 9, 0);
				}
			}
			break;
		case NPC_STATE_DEAD:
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
				// Headshots, gun state 1 and full-screen blasts give every kind but EnemyKind 5
				// the violent death frame 5. Kinds 3 and 30 pick 20 or 21 by screen half instead.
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
		case NPC_STATE_FIRE_MINE:
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			// Kind 5's many-mine throw uses frame 34 or 35 depending on the hat, and clears the
			// flag. Kinds 3 and 30 use frame 12 for the second bomb type and clear
			// isReadyFireMine1.
			if (npc.EnemyKind == 5) {
				if (npc.isReadyFireManyMine) {
					if (npc.isHat) {
						npc.setAnim(34, 2);
					} else {
						npc.setAnim(35, 2);
					}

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
		case NPC_STATE_BE_HIT:
			// A hatted npc drops to HatState 1 once below half blood, and the next flinch knocks
			// the hat off (frame 4, HatState 0). A shield at 0 or less breaks on the flinch with
			// frame 20.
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
						npc.isShield = false;
						npc.setAnim(20, 2);

					} else {
						npc.setAnim(22, 2);
					}

				} else if (npc.HatState == 1 && npc.isHat == true) {
					npc.setAnim(4, 2);
					npc.HatState = 0;
					npc.isHat = false;
				} else {
					npc.setAnim(temp1 + 6, 2);
				}
			}

			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;

		case NPC_STATE_BIG_BOOM:
			if (npc.npcLlayerID == 0) {
				npc.setAnim(temp1 + 1, 2);
			} else if (npc.npcLlayerID == 2) {
				npc.setAnim(temp1 + 4, 2);
			}
			break;
		case NPC_STATE_OVER:
			if (npc.npcLlayerID == 0) {
				npc.setAnim(temp1 + 2, 2);
			} else if (npc.npcLlayerID == 2) {
				npc.setAnim(temp1 + 5, 2);
			}
			break;
		case NPC_STATE_WEAK:
			if (npc.isHat) {
				npc.setAnim(32, 0);
			} else {
				npc.setAnim(33, 0);
			}
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_HALF:
			npc.setAnim(temp1 + 10, 0);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;

		case NPC_HALF_L_OUT:
			npc.setAnim(temp1 + 12, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_HALF_L_BACK:
			npc.setAnim(temp1 + 13, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_HALF_R_OUT:
			npc.setAnim(temp1 + 14, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_HALF_R_BACK:
			npc.setAnim(temp1 + 15, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_PRE_FIRE:
			npc.setAnim(temp1 + 15, 2);
			npc.setKeyCodeStste(0);
			npc.speedX = 0;
			npc.speedY = 0;
			break;
		case NPC_STATE_WELTER_L_1:
			npc.isWelterCool = true;
			npc.setAnim(9, 2);
			break;
		case NPC_STATE_WELTER_L_2:
			npc.isWelterCool = true;
			npc.setAnim(16, 2);
			break;
		case NPC_STATE_WELTER_L_3:
			npc.isWelterCool = true;
			npc.setAnim(18, 2);
			break;
		case NPC_STATE_WELTER_R_1:
			npc.isWelterCool = true;
			npc.setAnim(8, 2);
			break;
		case NPC_STATE_WELTER_R_2:
			npc.isWelterCool = true;
			npc.setAnim(15, 2);
			break;
		case NPC_STATE_WELTER_R_3:
			npc.isWelterCool = true;
			npc.setAnim(17, 2);
			break;
		case NPC_BEF_APP:
			npc.setAnim(16, 2);
			break;
		case NPC_TRA:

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

		case NPC_TRAP_OVER:
			npc.setAnim(10, 2);
			break;
		case NPC_OPEN:
			if (npc.AIKind == 9) {
				npc.setAnim(1, 2);
			} else if (npc.EnemyKind == 15) {
				// Lift kind 15 opens with a random variant, 0 or 1, stored in lift_count[3] and
				// added to a base chosen by the route code lift_count[2]: 5, 8 or 11.
				gl.lift_count[3] = (byte) UtilityTools
						.Random(2, npc.EnemyOrd);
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
		case NPC_OPEN_STAND:
			if (npc.AIKind == 9) {
				npc.setAnim(2, 2);
			} else if (npc.EnemyKind == 15) {
				npc.setAnim(2, 2);
			} else {
				npc.setAnim(0, 2);
			}
			break;
		case NPC_CLOSE:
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
		case NPC_FLASH:
			npc.setAnim(temp1 + 11, 0);
			break;
		case BOSS_START:
			if (npc.EnemyKind == 28) {
				npc.setAnim(3, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case BOSS_STAY_MID:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case BOSS_FIRE:
			if (npc.EnemyKind == 28) {
				// Kind 28's bombing hurts the player for 200. The floor to 0, or to 1 while
				// HP_USED, matches the one in HurtMe.
				if (gl.volume > 0) {
					gl.gla.startSoundT(UtilityTools.sound0, 10, 1, 4);
				}
				npc.setAnim(6, 2);
				if ((gl.gameStage != 2)) {
					if (gl.gun.state == 5) {
						gl.tools.playMusic(8, gl.volume, 1);
					}
					HurtMe(200, gl.item_level[8], 0, 2);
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
		case BOSS_MOVE_UP_OUT:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case BOSS_MOVE_DOWN_OUT:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case BOSS_MOVE_L_OUT:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_MOVE_R_OUT:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;
		case BOSS_MOVE_UP:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_MOVE_DOWN:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_MOVE_L:
			if (npc.EnemyKind == 28) {
				npc.setAnim(13, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_MOVE_R:
			if (npc.EnemyKind == 28) {
				npc.setAnim(3, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;

		case BOSS_HOLD:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case BOSS_ATTACK:
			if (npc.EnemyKind == 28) {
				npc.setAnim(2, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case NPC_ZERO:
			if (npc.EnemyKind == 28) {
				npc.setAnim(39, 0);
			} else if (npc.EnemyKind != 30) {
				npc.setAnim(26, 0);
			}
			break;

		case NPC_START:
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

			if (npc.EnemyKind == 28) {
				npc.setAnim(33, 2);
			}
			break;
		case NPC_BOSS_HOLD:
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
		case NPC_ATTACK:
			switch (npc.EnemyOrd) {
			case 5:
				npc.setAnim(11, 2);
				break;

			}

			break;
		case NPC_DEAD:
			if (npc.EnemyKind == 28) {
				npc.setAnim(34, 0);
			} else {
				npc.setAnim(25, 2);
			}

			break;
		case BOSS_L_TURN:

			if (npc.EnemyKind == 28) {
				npc.setAnim(4, 2);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_L_TURN_BACK:

			if (npc.EnemyKind == 28) {
				npc.setAnim(5, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_R_TURN:
			if (npc.EnemyKind == 28) {
				npc.setAnim(15, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;

		case BOSS_R_TURN_BACK:
			if (npc.EnemyKind == 28) {
				npc.setAnim(16, 0);
			} else {
				npc.setAnim(0, 0);
			}
			break;
		case BOSS_BE_HIT:
			npc.setAnim(3, 0);
			break;
		case BOSS_READY_GUN:
			npc.setAnim(7, 2);
			break;

		case BOSS_ATTACK_GUN:
			// Gun runs play sound 12 and hurt the player for 100 on every entry into this state.
			if (gl.volume > 0) {
				startSoundT(UtilityTools.sound0, 12, 1, 3);
			}
			if (npc.EnemyKind == 28) {
				npc.setAnim(37, 0);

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

		case NPC_START_2:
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

		case NPC_BOSS_HOLD_2:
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
		case BOSS_DEAD:
			if (npc.EnemyKind == 28) {
				npc.setAnim(10, 0);
			} else {
				npc.setAnim(4, 0);
			}
			break;

		case BOSS_STAY_MID_R:
			if (npc.EnemyKind == 28) {
				npc.setAnim(11, 0);
			} else {
				npc.setAnim(0, 0);
			}

			break;

		case BOSS_HOLD_R:
			if (npc.EnemyKind == 28) {
				npc.setAnim(0, 0);
			} else {
				npc.setAnim(11, 0);
			}
			break;

		case BOSS_ATTACK_GUN_R:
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
		case BOSS_FIRE_R:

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
		case BOSS_DEAD_R:
			if (npc.EnemyKind == 28) {
				npc.setAnim(23, 0);
			} else {
				npc.setAnim(4, 0);
			}

			break;
		case BOSS_HOLD_L_1:
			npc.setAnim(9, 0);
			break;
			
		case BOSS_HOLD_R_1:
			npc.setAnim(20, 0);
			break;	
			
		}
		
		

	}

	/**
	 * Only BOSS_START has an animation here; every other state leaves the current one unchanged.
	 */
	void setBossNpcAnim(Man npc) {
		switch (npc.npcState) {
		case BOSS_START:
			npc.setAnim(0, 0);
			break;

		default:
			break;
		}
	}

	//注册NPC被击顺序
	public void addNpc(int beHitPlace[][],int npcLayerID, int npcID) {//npc被击列表
		// Writes (layer, id) into the first entry whose layer is -1, so hits are kept in the order
		// they are found. With [[0, 3], [-1, -1], ...] the new hit goes to entry 1. A full list
		// drops the hit.
		for (int i = 0; i < beHitPlace.length; i++) {
			if (beHitPlace[i][0] == -1) {
				beHitPlace[i][0] = npcLayerID;
				beHitPlace[i][1] = npcID;
				break;
			}
		}
	}

	//计算所有可被击活体的被击列表
	void calculateBeHitNpc(Man _npc[][], int npc_be_hit[][], int npcLayerID, int npcID){
		// Gun states 0, 3 and 6 test a 2x2 square at the aim point against one target. That target
		// is a map rectangle for layers -2 and -3 (rows 1 and 0 of map_rect_data, shifted by the
		// ground scroll) or an npc hit box for layers 0 and 2. Layers 1 and 3 are not tested in
		// this branch.
		switch (gl.gun.state) {
		case 0:
		case 3:
		case 6:
			//射击的判定位置是准星"中央",而不是子弹" 全部" ,所以只要准星进入目标碰撞框就判定为被击,跟子弹半径无关
			switch (npcLayerID) {//哪一层的npc
			case -2://x-y格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					gl._ground[0].map_rect_data[1][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[1][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[1][npcID][2]*1/1,
					gl._ground[0].map_rect_data[1][npcID][3]*1/1)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			case -3://x-z格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					gl._ground[0].map_rect_data[0][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[0][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[0][npcID][2]*1/1,
					gl._ground[0].map_rect_data[0][npcID][3]*1/1)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			case 0:
			case 2:
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					_npc[npcLayerID][npcID].posX + _npc[npcLayerID][npcID].x_offx,
					_npc[npcLayerID][npcID].posY + _npc[npcLayerID][npcID].y_offy,
					_npc[npcLayerID][npcID].beHitWidth,
					_npc[npcLayerID][npcID].beHitHeight)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			}
			break;
		// Gun state 1 grows the square by attackArea on each side, so attackArea 20 gives 42 by
		// 42. The extra last argument receives the overlap rectangle, which calculateDamage uses
		// to scale the damage. Any npc hit in layers 0 to 3 is also marked isBeAim.
		case 1:
			//射击的判定位置是准星"中央",而不是子弹" 全部" ,所以只要准星进入目标碰撞框就判定为被击,跟子弹半径无关 + "子弹半径"
			switch (npcLayerID) {//哪一层的npc
			case -2://x-y格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					gl._ground[0].map_rect_data[1][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[1][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[1][npcID][2]*1/1,
					gl._ground[0].map_rect_data[1][npcID][3]*1/1, gl.be_hit_area_rect[1][npcID])){
					addNpc(npc_be_hit, npcLayerID, npcID);
				}
				break;
			case -3://x-z格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					gl._ground[0].map_rect_data[0][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[0][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[0][npcID][2]*1/1,
					gl._ground[0].map_rect_data[0][npcID][3]*1/1, gl.be_hit_area_rect[0][npcID])){
					addNpc(npc_be_hit, npcLayerID, npcID);
				}
				break;
			case 0:
			case 1:
			case 2:
			case 3:
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					_npc[npcLayerID][npcID].posX + _npc[npcLayerID][npcID].x_offx,
					_npc[npcLayerID][npcID].posY + _npc[npcLayerID][npcID].y_offy,
					_npc[npcLayerID][npcID].beHitWidth,
					_npc[npcLayerID][npcID].beHitHeight, _npc[npcLayerID][npcID].be_hit_area)){
					addNpc(npc_be_hit, npcLayerID, npcID);
					_npc[npcLayerID][npcID].isBeAim = true;//被瞄准(准星是否在对象的碰撞框内)
				}

				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 用于处理游戏对象之间的逻辑关系
	 */
	
	/**
	 * 伤害的最终计算。
	 * 根据命中列表计算各被命中对象受到的伤害，
	 * 列表每一项表示被命中对象的种类，和此种类下命中的具体对象序号
	 * 第一项值为-1时，说明无后续值
	 * 计算完毕后清空命中面积并还原命中列表
	*/
	void calculateDamage(int newNpcBeHit[][]){			//伤害
		// Single-shot gun: the walk stops at the first -1, and also right after any entry in
		// layers 0, 2, -2 or -3. Only hits in layers 1 and 3 let later entries be processed.
		if(gl.gun.state == 0){
			loop:
			for(int j=0; j<newNpcBeHit.length;j++){
				switch(newNpcBeHit[j][0]){
					case -1:		//说明这个元素之后就没有别的数据了
					break loop;//终止循环
					case 0:
						// Damage is the gun's damage minus the target's def, never below 0: 50
						// against def 20 takes 30.
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -2:
					break loop;//终止循环
					case 1:
						// Layer-1 npcs crouched anywhere from NPC_HALF to NPC_HALF_R_BACK take no
						// damage.
						if(!((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState >= NPC_HALF) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState <= NPC_HALF_R_BACK) ) ){	//状态在25~29之间时不受伤害
							// A shield absorbs the hit, twice when double_demage is set, and blood
							// is left untouched.
							if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){		//有护盾，扣护盾
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage)	//如果受到双倍伤害
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
							else{		//没护盾扣血
								// Kind 19 takes normal damage, kind 20 dies outright, and kinds 23
								// and 28 take a tenth of the raw damage. If such a part has AIKind
								// 4 or 5 while slot 0 of its layer holds in BOSS_HOLD_L_1 or
								// BOSS_HOLD_R_1, slot 0 also loses a quarter.
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 19){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								else if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 20 ){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum;//血量直接清零
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 23) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 28) ){
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_L_1) || (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_R_1) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= gl.gun.damage / 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage / 10;//伤害值
								}
								else{
									// For other kinds the net damage is applied once, again for
									// double_demage, and once more in each of three places for an
									// EnemyKind 5 that is weak. A weak kind 5 without double
									// damage therefore loses three times the net: 90 for a net of
									// 30.
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage){		//是双倍吗？
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
											if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
												gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
										}
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
									}
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
										if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
									if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								// Below half blood, a hat at HatState 2 drops to 1.
								if((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState == 2) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum < (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodMax/2) ) )//血量低于一半时改变帽子状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState = 1;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						}
					break;
					case 2:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -3:
					break loop;//终止循环
					case 3:
						// Layer 3 takes the raw damage, doubled for a weak AIKind 7, with no
						// defence applied.
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * ( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 7) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak) ) ? 2 : 1);//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break;
					default:
				}
				boolean isBeHit = gl._npc[1][j].isBeHit;
			}
		}
		else if(gl.gun.state == 1){		//AOE
			// Spread gun: every entry up to the first -1 is processed.
			for(int j=0; j<newNpcBeHit.length;j++){
				if((newNpcBeHit[j][0])==-1){		//说明这个元素之后就没有别的数据了
					j = newNpcBeHit.length;//终止循环
				}
				else{
					switch(newNpcBeHit[j][0]){
						case -2:
						break;
						case 0:
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;	//伤害值
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
						break;
						case 1:
							int tempRect[] = new int[4];				//用来与命中的其他物体求得重合面积
							// The hit area starts as the overlap stored by calculateBeHitNpc. The
							// overlap with each earlier hit outside layer 1 is then subtracted, so
							// area already counted for an earlier target is removed.
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2] * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3];
							for(int j2 = (j - 1); j2 >= 0; j2--){ //循环比较(从前一项往前检查)
								if(newNpcBeHit[j2][0]!= 1){			//跳过种类1
								switch(newNpcBeHit[j2][0] ){
									case -3:
									case -2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][0], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][1], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][2], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][3], tempRect) ){			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
										}
									break;
									case 0:
									case 2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[0], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[1], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[2], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[3], tempRect) )			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
									break;
									default:
								}
								}
							}
							// Damage scales with area: net damage times 2 times the area, divided
							// by the spread square, then doubled while weak. With net 30,
							// attackArea 20 (square 1764) and area 441, 30 * 2 * 441 / 1764 gives
							// 15. Shields take this instead of blood, kinds 23 and 28 take a
							// tenth, and a quarter goes to slot 0 in the hold states.
							if(	gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea > 0){		//非完全不重叠
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){				//有护盾，扣护盾
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2) ) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 );	//伤害值
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind != 23) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind != 28) ){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 );	//伤害值
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
								}
								else{
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_L_1) || (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_R_1) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 )/ 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 )/ 10;//伤害值
								}
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								// Each spread hit on a non-weak npc counts in weak_count[0]. The
								// fourth makes the npc weak for 50 calls (weak_count[1]) and
								// restarts the count.
								if(!(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak))		//非弱点，就给他的weak_count[0]+1
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0]++;
								
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0] >= 4){		//伤害计数>=4;
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak = true;		//进入弱点状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0] = 0;		//计数清零
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[1] = 50;
								}
							}
						break;
						case 2:
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;	//伤害值
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
						break;
						case 3:
							tempRect = new int[4];				//用来与命中的其他物体求得重合面积
							// Layer 3 subtracts overlaps with earlier entries outside layers 1 and
							// 3 and takes raw damage times area over the square. It is hit only
							// when that result is above 0.
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2] * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3];
							for(int j2 = (j - 1); j2 >= 0; j2--){ //循环比较(从前一项往前检查)
								if( ( newNpcBeHit[j2][0] != 1) && (newNpcBeHit[j2][0] != 3 ) ){			//跳过种类1和种类3
								switch(newNpcBeHit[j2][0] ){
									case -3:
									case -2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][0], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][1], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][2], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][3], tempRect) ){			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
										}
									break;
									case 0:
									case 2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[0], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[1], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[2], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[3], tempRect) )			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
									break;
									default:
								}
								}
							}
							if(gl.gun.damage * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) > 0){				//非完全不重叠
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2));//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						break;
						default:
					}
				}
			}
		}
		else if(gl.gun.state == 3 || gl.gun.state == 6){
			// Machine gun and state 6 work like the single shot, but an entry in layer 1 also ends
			// the walk, so only layer-3 hits let the next entry through.
			loop:
			for(int j=0; j<newNpcBeHit.length;j++){
				switch(newNpcBeHit[j][0]){
					case -1:		//说明这个元素之后就没有别的数据了
					break loop;//终止循环
					case 0:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -2:
					break loop;//终止循环
					case 1:
						if(!( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState >= NPC_HALF) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState <= NPC_HALF_R_BACK) ) )	{//状态在25~29之间时不受伤害
							if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){		//有护盾，扣护盾
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage)	//如果受到双倍伤害
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
							else{		//没护盾扣血
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 19){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								else if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 20 ){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum;//血量直接清零
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 23) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 28) ){
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_L_1) || (gl._npc[newNpcBeHit[j][0]][0].npcState == BOSS_HOLD_R_1) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= gl.gun.damage / 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage / 10;//伤害值
								}
								else {
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage){		//是双倍吗？
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
											if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
												gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
										}
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
									}
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5) {
									if (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
								}
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								if((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState == 2) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum < (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodMax/2) ) )//血量低于一半时改变帽子状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState = 1;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						}
					break loop;//终止循环
					case 2:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -3:
					break loop;//终止循环
					case 3:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * ( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 7) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak) ) ? 2 : 1);//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break;
					default:
				}
				boolean isBeHit = gl._npc[1][j].isBeHit;
			}
		}
		// Clean-up for the next shot. Stored map overlaps are wiped whenever a map entry was hit,
		// each hit npc's overlap and area are zeroed, and every entry goes back to -1.
		for(int j=0; j<newNpcBeHit.length;j++){
			switch(newNpcBeHit[j][0]){
				case -3:
				case -2:
					UtilityTools.clearArrary(gl.be_hit_area_rect, 0);//将寄存面积的数组清零
				break;
				case 0:
				case 1:
				case 2:
				case 3:
					UtilityTools.clearArrary(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area, 0);//将该敌人的面积数值清零
					gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = 0;
				break;
				default:
			}
		}
		UtilityTools.clearArrary(newNpcBeHit, -1);//还原初值
	}

    /**
     * @param btIndex     当前数组中最后的子弹的下标
     * @param btArrary    要储存的子弹数组
     * @param rectArrary  子弹要被判断碰撞的限定矩形
     * @param index       表示是哪个角色的子弹
     * @param tempbt      储存临时子弹的数组
     * @param btLength    临时子弹数组的长度
     *
     *                    计算生成子弹的轨迹, 并更新轨迹数组
     */
    void calculateBulletTrack(int[] btIndex, int[][][] btArrary, short[] rectArrary, int index, int[][] tempbt, int btLength) {
        // Each temporary bullet point inside rectArrary is copied into the ring buffer of owner
        // index. The write position wraps, so with 8 rows position 7 is followed by 0, and the
        // oldest point is overwritten.
        for (int i = 0; i < btLength; i++) {
            if (UtilityTools.isIntersectingRect(tempbt[i][0], tempbt[i][1], rectArrary, 1, 1)) {
                btArrary[index][btIndex[index]][0] = tempbt[i][0];
                btArrary[index][btIndex[index]][1] = tempbt[i][1];
                btIndex[index] = (btIndex[index] + 1) % btArrary[index].length;
            }
        }
    }

    int[][] bulletKind(int startX, int startY, int bulletKind, int bulletNum, int host, int hostID) {
        // Builds bulletNum rows of {x, y, speed x, speed y, sequence, owner id}, all starting at
        // (startX, startY).
        int[][] arrary = new int[bulletNum][6];
        switch (bulletKind) {
            /**普通子弹*/
            case 0:
                int bulletSpeedX;
                // Kind 0 flies straight: host 0 moves left at gl.bulletSpeedX and any other host
                // moves right at 8. The row index is used as the sequence.
                if (host == 0) {
                    bulletSpeedX = gl.bulletSpeedX;
                } else {
                    bulletSpeedX = 8;
                }
                final int bulletSpeedY = 0;
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][2] = (host == 0 ? -1 : 1) * bulletSpeedX;
                    arrary[i][3] = bulletSpeedY;
                    arrary[i][4] = i;
                    arrary[i][5] = hostID;
                }
                break;
            case 1:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    // The band is i / length: with length 4, i = 0..3 is band 0 and i = 4..7 is
                    // band 1 with x mirrored. Rows in band 5 or higher keep zero speed.
                    if (i / gl.b_b_define_style.length == 0) {
                        arrary[i][2] = gl.b_b_define_style[i][0];
                        arrary[i][3] = gl.b_b_define_style[i][1];
                    } else if (i / gl.b_b_define_style.length == 1) {
                        arrary[i][2] = -gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if (i / gl.b_b_define_style.length == 2) {
                        arrary[i][2] = -gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if (i / gl.b_b_define_style.length == 3) {
                        arrary[i][2] = gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if (i / gl.b_b_define_style.length == 4) {
                        arrary[i][2] = gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    }
                }
                break;
            case 2:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    // Kinds 2 and 3 copy a speed table and flip the vertical speed in the second
                    // and third bands. Rows beyond three bands keep zero speed.
                    if (i / gl.b_b_circle_speed.length == 0) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    } else if (i / gl.b_b_circle_speed.length == 1) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    } else if (i / gl.b_b_circle_speed.length == 2) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    }
                }
                break;
            case 3:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    if (i / gl.b_b_circle_speed_h.length == 0) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    } else if (i / gl.b_b_circle_speed_h.length == 1) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    } else if (i / gl.b_b_circle_speed_h.length == 2) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    }
                }
                break;
            default:
                break;
        }
        return arrary;
    }

    /**
     * @param bulletArrary 用来储存创建的新子弹的数组
     * @param host         子弹持有者
     * @param newBullet    新子弹
     *                     创建子弹
     */
    void createBullet(int[][][] bulletArrary, int host, int[][] newBullet) {
    }

    /**
     * Claims the first slot whose state is -1 or lower and starts a floating number 20 pixels
     * above man. It rises 4 pixels per step for 8 steps. With no free slot nothing is shown.
     */
    void createNum(int[][] numArrary, int value, Man man) {
        for (int i = 0; i < numArrary.length; i++) {
            if (numArrary[i][0] > -1) continue;
            numArrary[i][1] = man.posX;
            numArrary[i][2] = man.posY - 20;
            numArrary[i][3] = 0;
            numArrary[i][4] = -4;
            numArrary[i][5] = 8;
            numArrary[i][6] = value;
            numArrary[i][0] = 0;
            break;
        }
    }

    /**
     * Same as above, but at an explicit position.
     */
    void createNum(int[][] numArrary, int value, int x, int y) {
        for (int i = 0; i < numArrary.length; i++) {
            if (numArrary[i][0] > -1) continue;
            numArrary[i][1] = x;
            numArrary[i][2] = y;
            numArrary[i][3] = 0;
            numArrary[i][4] = -4;
            numArrary[i][5] = 8;
            numArrary[i][6] = value;
            numArrary[i][0] = 0;
            break;
        }
    }

    /**
     * Moves each live number by its speed while it has life left, then frees it. A number started
     * at y 100 ends at 68 and is released on the ninth call.
     */
    void numLogic(int[][] numArrary) {
        for (int j = 0; j < numArrary.length; j++) {
            if (numArrary[j][0] >= 0) {
                if (numArrary[j][5] > 0) {
                    numArrary[j][5]--;
                    numArrary[j][1] += numArrary[j][3];
                    numArrary[j][2] += numArrary[j][4];
                } else {
                    numArrary[j][0] = -1;
                }
            }
        }
    }

	/**
	 * Bomber boss. Slot 0 is the plane; slots 1 to 4 are turrets that start when the plane's blood
	 * falls below 4000, 1000, 3000 and 2000; slots 5 to 8 are bombs launched through isFIRE. The
	 * timer test here uses >=, so a limit of T decides one call earlier than in the other
	 * routines. In the tutorial (stage_select_num[1] of 0) the plane only bombs, and ends the
	 * stage once its blood is 3000 or less.
	 */
	void planeAI_2(Man npc[], int i) {
		// 引导关
		boolean teach = false;
		if (gl.stage_select_num[1] == 0) {
			teach = true;
		}


		switch (i) {
		case 0:

			if (npc[i].enemyStateCounter[0] >= npc[i].enemyStateCounter[10]) {
				switch (npc[i].npcState) {

				// 飞机出现入场
				case BOSS_START:
					// The plane descends at 4 per tick until posY reaches 45.
					npc[i].speedY = 4;
					npc[i].setKeyCodeStste(8);
					npc[i].isBeHitHead = false;
					npc[i].isBeHit = false;
					npc[i].falshTime = 0;
					npc[i].isDead = false;

					if (npc[i].posY >= 45) {
						npc[i].speedY = 0;
						setNpcState(0, npc[i], BOSS_STAY_MID, 10);
					} else {
						setNpcState(0, npc[i], BOSS_START, 2); // 降落到屏幕中间
					}
					break;

				// 出现完毕选择动作
				case BOSS_STAY_MID:
					npc[i].speedX = 0;
					npc[i].speedY = 0;

					// New plans are made only while no bombs are in flight (boss_count[3] is 0).
					// Troop waves start once at 3000 blood and once at 2000.
					if (boss_count[3] == 0) {// 如果没有地勤部队
						// 发射地勤部队
						if (npc[i].bloodNum <= 3000 && boss_count[1] == 0) {
							boss_count[1]++;
							boss_count[0] = 0;
							setNpcState(0, npc[i], BOSS_HOLD, 10);
						} else if (npc[i].bloodNum <= 2000 && boss_count[1] == 1) {
							boss_count[1]++;
							boss_count[0] = 0;
							setNpcState(0, npc[i], BOSS_HOLD, 10);
						} else {
							int temp_ss = UtilityTools.Random(3, i);
							if (teach) {
								temp_ss = 1;
							}
							// After the first wave, choice 0 becomes a gun run; before it, choice
							// 0 is an exit run left or right with boss_count[0] set.
							if (temp_ss == 0) { // 向左向右，或不动
								if (boss_count[1] > 0) {
									setNpcState(0, npc[i], BOSS_READY_GUN, 12);
								} else {
									if (UtilityTools.Random(2, i) == 0) {
										npc[i].setKeyCodeStste(6);
										npc[i].speedX = -8;
										npc[i].speedY = 0;
										boss_count[0] = 1;
										setNpcState(0, npc[i], BOSS_MOVE_L_OUT, 30);
									} else { // 直接右
										npc[i].setKeyCodeStste(6);
										npc[i].speedX = 8;
										npc[i].speedY = 0;
										boss_count[0] = 1;
										setNpcState(0, npc[i], BOSS_MOVE_R_OUT, 30);
									}
								}
							} else if (temp_ss == 1) { // 轰炸

								setNpcState(0, npc[i], BOSS_READY_FIRE, 5);

							} else {// 等待一会

								// Idling drifts the plane back into the band between x 20 and 40.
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

								setNpcState(0, npc[i], BOSS_STAY_MID, 2);
							}
						}
					}
					else {
						setNpcState(0, npc[i], BOSS_STAY_MID, 4); // 等待炸弹部队结束
					}
					break;

				// 等待一会
				case BOSS_FIRE:
					setNpcState(0, npc[i], BOSS_STAY_MID, 30);
					break;

				// 轰炸
				case BOSS_READY_FIRE:
					// Bomb launches by wave. Before any wave it is one random slot of 5 to 8;
					// after the first wave, one of 5 and 6 and one of 7 and 8; after the second,
					// slots 5 and 7, with 6 and 8 added later. boss_count[3] counts them.
					setNpcState(0, npc[i], BOSS_ATTACK, 20);
					switch (boss_count[1]) {
					case 0:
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
				case BOSS_MOVE_UP_OUT:
					// 在火线上
					if (teach && npc[i].bloodNum <= 3000) {
						gl.passResult = 1;
						return;
					}

					// An exit run turns into a gun run back across the screen while boss_count[0]
					// is positive; otherwise the plane holds.
					if (boss_count[0] > 0) {
						if (npc[i].posX < 0) { 
							npc[i].speedX = 8;// 向右移动
							npc[i].speedY = 0;
						} else {
							npc[i].speedX = -8;// 向左移动
							npc[i].speedY = 0;
						}
						npc[i].setKeyCodeStste(6);
						setNpcState(0, npc[i], BOSS_ATTACK_GUN, 30);
					} else {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], BOSS_HOLD, 10);
					}

					break;

				// 连续移动--向右
				case BOSS_MOVE_DOWN_OUT:
				case BOSS_MOVE_L_OUT:
				case BOSS_MOVE_R_OUT:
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
						setNpcState(0, npc[i], BOSS_ATTACK_GUN, 30);
					} else {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], BOSS_HOLD, 10);
					}

					break;

				// 等待发射导弹
				case BOSS_MOVE_DOWN:
				case BOSS_MOVE_L:
				case BOSS_MOVE_R:
					npc[i].speedX = 0;
					npc[i].speedY = 0;
					setNpcState(0, npc[i], BOSS_STAY_MID, 10);
					break;

				// 选择连续导弹的方向
				case BOSS_HOLD:
					// Off screen, the plane flies back into range; on screen it picks a new exit
					// run, and the tutorial always flies forward.
					if (npc[i].posX < 0) { 
						npc[i].setKeyCodeStste(6);
						npc[i].speedX = 8;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], BOSS_MOVE_R, 30);
					} else if (npc[i].posX > 240) {
						npc[i].setKeyCodeStste(6);
						npc[i].speedX = -8;
						npc[i].speedY = 0;
						setNpcState(0, npc[i], BOSS_MOVE_L, 30);
					} else if (npc[i].posY < 0) {
						npc[i].setKeyCodeStste(8);
						npc[i].speedX = 0;
						npc[i].speedY = 8;
						setNpcState(0, npc[i], BOSS_MOVE_DOWN, 30);
					} else {

						if (teach) {
							// 直接向前
							npc[i].setKeyCodeStste(8); 
							npc[i].speedX = 0;
							npc[i].speedY = -8;
							setNpcState(0, npc[i], BOSS_MOVE_UP_OUT, 30);
							break;
						}

						temp_random = UtilityTools.Random(3, i);

						if (temp_random == 0) { // 直接向前
							npc[i].setKeyCodeStste(8);
							npc[i].speedX = 0;
							npc[i].speedY = -8;
							setNpcState(0, npc[i], BOSS_MOVE_UP_OUT, 30);
						} else if (temp_random == 1) { // 向左
							npc[i].setKeyCodeStste(6);
							npc[i].speedX = -8;
							npc[i].speedY = 0;
							setNpcState(0, npc[i], BOSS_MOVE_L_OUT, 30);
						}
						// 向右
						else if (temp_random == 2) {
							npc[i].setKeyCodeStste(6);
							npc[i].speedX = 8;
							npc[i].speedY = 0;
							setNpcState(0, npc[i], BOSS_MOVE_R_OUT, 30);
						}
					}
					break;

				case BOSS_ATTACK:
					setNpcState(0, npc[i], BOSS_STAY_MID, 30);
					break;

				case BOSS_BE_HIT:

					setNpcState(0, npc[i], BOSS_STAY_MID, 30);

					break;

				// 选择攻击模式
				case BOSS_READY_GUN:
					if (UtilityTools.Random(2, i) == 1) {
						npc[i].speedX = -8;// 向左移动
						npc[i].speedY = 0;
					} else {
						npc[i].speedX = 8;// 向右移动
						npc[i].speedY = 0;
					}
					npc[i].setKeyCodeStste(6);
					setNpcState(0, npc[i], BOSS_ATTACK_GUN, 30);
					break;

				// 连续子弹
				case BOSS_ATTACK_GUN:

					// A gun run has legs: each decision adds one to boss_count[0] and heads for x
					// 30. Once the count is above 2 the plane stops the sound and waits.
					if (boss_count[0] > 2) {
						npc[i].speedX = 0;
						npc[i].speedY = 0;
						boss_count[0] = 0;
						setNpcState(0, npc[i], BOSS_STAY_MID, 30);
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
						setNpcState(0, npc[i], BOSS_ATTACK_GUN, 10);
					}
					break;

				// 循环
				case BOSS_DEAD:
					npc[i].setKeyCodeStste(8);
					npc[i].speedX = 0;
					npc[i].speedY = 2;
					setNpcState(0, npc[i], BOSS_DEAD, 10);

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
				case NPC_ZERO:
					// Turret 1 wakes below 4000 plane blood with 1 blood, and stays in NPC_START,
					// which re-enters itself every 9 ticks. The other turrets use 1000, 3000 and
					// 2000.
					if (npc[0].bloodNum < 4000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], NPC_START, 9);
						break;
					}
					break;

				case NPC_START:
					setNpcState(0, npc[i], NPC_START, 9);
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
				case NPC_ZERO:
					if (npc[0].bloodNum < 1000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], NPC_START, 9);
						break;
					}
					break;

				case NPC_START:
					setNpcState(0, npc[i], NPC_START, 9);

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
				case NPC_ZERO:
					if (npc[0].bloodNum < 3000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], NPC_START, 9);
						break;
					}
					break;

				case NPC_START:
					setNpcState(0, npc[i], NPC_START, 9);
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
				case NPC_ZERO:
					if (npc[0].bloodNum < 2000) {
						npc[i].bloodNum = 1;
						setNpcState(0, npc[i], NPC_START, 9);
						break;
					}
					break;

				case NPC_START:
					setNpcState(0, npc[i], NPC_START, 9);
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
				case NPC_ZERO:
					// Bomb slot 5 launches from the plane plus (68, 50), then steps through fixed
					// offsets: NPC_START moves it by (-59, -22), NPC_BOSS_HOLD moves it back,
					// NPC_START_2 moves it by (-90, +41), and after NPC_BOSS_HOLD_2 it explodes in
					// NPC_ATTACK.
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
						// With 1 blood, any damage taken in a hold state shoots the bomb down.
						setNpcState(0, npc[i], NPC_START, 20);
					}
					break;

				case NPC_START:
					npc[i].bloodNum = 1;
					npc[i].posX -= 59;
					npc[i].posY -= 22;

					npc[i].onGroundX -= 59;
					npc[i].onGroundY -= 22;
					setNpcState(0, npc[i], NPC_BOSS_HOLD, 10);
					break;

				// 导弹下落
				case NPC_BOSS_HOLD:
					npc[i].posX += 59;
					npc[i].posY += 22;
					npc[i].onGroundX += 59;
					npc[i].onGroundY += 22;

					setNpcState(0, npc[i], NPC_START_2, 8);
					break;

				// 导弹下落
				case NPC_ATTACK:
					// Landing: an explosion, one bomb fewer in flight, and back to waiting for 50
					// ticks.
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);
					gl.isScreenBlank = true;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					break;

				// 攻击地面
				case NPC_DEAD:
					// A bomb shot down in its hold states damages the plane by 200 and does not
					// explode.
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					boss_count[3]--;
					gl.isScreenBlank = true;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					break;

				case NPC_START_2:
					npc[i].bloodNum = 1;
					npc[i].posX -= 90;
					npc[i].posY += 41;
					npc[i].onGroundX -= 90;
					npc[i].onGroundY += 41;

					setNpcState(0, npc[i], NPC_BOSS_HOLD_2, 10);
					break;

				case NPC_BOSS_HOLD_2:
					setNpcState(0, npc[i], NPC_ATTACK, 3);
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
				case NPC_ZERO:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 1;
						patch_Y = 88;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX - patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX - patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;
						setNpcState(0, npc[i], NPC_START, 20);
					}
					break;

				case NPC_START:
					npc[i].bloodNum = 1;
					npc[i].posX -= 36;
					npc[i].posY += 34;

					npc[i].onGroundX -= 36;
					npc[i].onGroundY += 34;
					setNpcState(0, npc[i], NPC_BOSS_HOLD, 10);
					break;

				// 导弹下落
				case NPC_BOSS_HOLD:
					npc[i].posX += 36;
					npc[i].posY -= 34;
					npc[i].onGroundX += 36;
					npc[i].onGroundY -= 34;
					setNpcState(0, npc[i], NPC_START_2, 8);
					break;

				// 导弹下落
				case NPC_ATTACK:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);
					gl.isScreenBlank = true;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					break;

				// 攻击地面
				case NPC_DEAD:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					boss_count[3]--;
					gl.isScreenBlank = true;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);

					break;

				case NPC_START_2:
					npc[i].bloodNum = 1;
					npc[i].posX -= 3;
					npc[i].posY += 66;

					npc[i].onGroundX -= 3;
					npc[i].onGroundY += 66;

					setNpcState(0, npc[i], NPC_BOSS_HOLD_2, 10);
					break;

				case NPC_BOSS_HOLD_2:
					setNpcState(0, npc[i], NPC_ATTACK, 3);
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
				case NPC_ZERO:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 111;
						patch_Y = 50;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX + patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX + patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;
						setNpcState(0, npc[i], NPC_START, 20);
					}
					break;

				case NPC_START:
					npc[i].bloodNum = 1;
					npc[i].posX += 5;
					npc[i].posY -= 23;

					npc[i].onGroundX += 5;
					npc[i].onGroundY -= 23;
					setNpcState(0, npc[i], NPC_BOSS_HOLD, 15);
					break;

				// 导弹下落
				case NPC_BOSS_HOLD:
					npc[i].posX -= 5;
					npc[i].posY += 23;
					npc[i].onGroundX -= 5;
					npc[i].onGroundY += 23;
					setNpcState(0, npc[i], NPC_START_2, 8);
					break;

				// 导弹下落
				case NPC_ATTACK:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);

					gl.isScreenBlank = true;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					break;

				// 攻击地面
				case NPC_DEAD:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					gl.isScreenBlank = true;
					boss_count[3]--;
					break;

				case NPC_START_2:
					npc[i].bloodNum = 1;
					npc[i].posX += 31;
					npc[i].posY += 41;

					npc[i].onGroundX += 31;
					npc[i].onGroundY += 41;
					setNpcState(0, npc[i], NPC_BOSS_HOLD_2, 20);
					break;

				case NPC_BOSS_HOLD_2:

					setNpcState(0, npc[i], NPC_ATTACK, 3);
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
				case NPC_ZERO:
					if (npc[i].isFIRE == 1) {
						npc[i].isFIRE = 0;
						patch_X = 178;
						patch_Y = 88;

						// 设置小炸弹发射位置
						npc[i].posX = npc[0].posX + patch_X;
						npc[i].posY = npc[0].posY + patch_Y;

						npc[i].onGroundX = npc[0].onGroundX + patch_X;
						npc[i].onGroundY = npc[0].onGroundY + patch_Y;

						setNpcState(0, npc[i], NPC_START, 20);
					}
					break;

				case NPC_START:
					npc[i].bloodNum = 1;

					// posX moves by patch_X / 3, which is 59 for this slot's own offset of 178,
					// while onGroundX moves 15 the other way. The setPos at the end recomputes
					// posX from onGroundX.
					npc[i].posX += (patch_X / 3);
					npc[i].posY += 22;

					npc[i].onGroundX -= 15;
					npc[i].onGroundY += 33;
					setNpcState(0, npc[i], NPC_BOSS_HOLD, 10);
					break;

				case NPC_BOSS_HOLD:
					npc[i].posX -= (patch_X / 3);
					npc[i].posY -= 22;

					npc[i].onGroundX += 15;
					npc[i].onGroundY -= 33;

					setNpcState(0, npc[i], NPC_START_2, 8);
					break;

				// 导弹下落
				case NPC_ATTACK:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[i], 0, 0);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 4);

					setNpcState(0, npc[i], NPC_ZERO, 50);
					break;

				// 攻击地面
				case NPC_DEAD:
					npc[0].bloodNum -= 200;
					setNpcState(0, npc[i], NPC_ZERO, 50);
					boss_count[3]--;
					if( gl.volume > 0 )
						startSoundT(UtilityTools.sound0, 10, 1, 2);
					gl.isScreenBlank = true;
					break;

				case NPC_START_2:
					npc[i].bloodNum = 1;
					npc[i].posX -= 56;
					npc[i].posY += 66;

					npc[i].onGroundX -= 56;
					npc[i].onGroundY += 66;

					setNpcState(0, npc[i], NPC_BOSS_HOLD_2, 10);
					break;

				case NPC_BOSS_HOLD_2:
					setNpcState(0, npc[i], NPC_ATTACK, 3);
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
		if (boss_count[1] == 2 && npc[5].npcState == NPC_BOSS_HOLD && npc[6].npcState == NPC_ZERO) {

			// In the third wave, once bomb 5 reaches its hold state while bomb 6 is idle, bombs 6
			// and 8 are launched.
			npc[6].isFIRE = 1;
			npc[8].isFIRE = 1;
			boss_count[3] += 2;
		}

		// 如果5,6,7,8都作用了，就表明没有部件了
		if (npc[5].npcState == NPC_ZERO && npc[6].npcState == NPC_ZERO && npc[7].npcState == NPC_ZERO && npc[8].npcState == NPC_ZERO && npc[5].isFIRE == 0 && npc[6].isFIRE == 0 && npc[7].isFIRE == 0 && npc[8].isFIRE == 0) {
			// When all four bomb slots are idle and unarmed, the in-flight count is forced back to
			// 0.
			boss_count[3] = 0;
		}

		// 部件跟随主体更新位置
		if ((i > 0 && i < 5) && npc[i].npcState == NPC_START) { 
			// Turrets in NPC_START are pinned to fixed offsets from the plane.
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
				|| ((i != 0 || npc[0].npcState == BOSS_DEAD) && npc[i].npcState != NPC_BOSS_HOLD
				&& npc[i].npcState != NPC_BOSS_HOLD_2)) {
			// 大范围轰炸对屏幕内的主体造成伤害
			if ((npc[i].npcState != NPC_STATE_DEAD || !npc[i].isAnimEnd || npc[i].isDead) && gl.isBigBoom && npc[i].npcLlayerID == 1
					&& i == 0 && npc[i].posX >= -npc[i].beHitWidth && npc[i].posX <= 640) {
				// During a blast the plane loses a fifth of its bloodMax per call, floored at 0.
				npc[i].bloodNum -= npc[i].bloodMax / 5;
				if (npc[i].bloodNum < 0) {
					npc[i].bloodNum = 0;
				}
				if (npc[i].isReadyFireMine) {
					npc[i].isReadyFireMine = false;
				}
			}
		} else {
			// Kill branch. Parts die only while in NPC_BOSS_HOLD or NPC_BOSS_HOLD_2, with no blood
			// left or during a blast; the plane dies when its blood is gone and it is not already
			// in BOSS_DEAD. A dead part shows NPC_DEAD and makes the plane flinch. A dead plane
			// falls and resets all bomb slots, while the tutorial plane is kept at 1 blood.
			gl.isScreenBlank = true;
			// 死亡
			if (i > 0) {
				setNpcState(0, npc[i], NPC_DEAD, 10); // 死亡
				setNpcState(0, npc[0], BOSS_BE_HIT, 10);
			} else {
				// 没有死掉，保持在火线上
				if (teach) {
					npc[i].bloodNum = 1;
				} else {
					setNpcState(0, npc[0], BOSS_DEAD, 10); // 开始掉
					for (int s = 0; s < 4; s++) {
						// 重新生成部队
						setNpcState(0, npc[5 + s], NPC_ZERO, 10);
						npc[5 + s].isFIRE = 0;
						boss_count[3] = 0;
					}
				}

			}
			
			// The tutorial plane keeps its blood and animation; in every other case the npc is
			// zeroed and redrawn together with the plane.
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

	// AI routines that drive the boss characters: their state transitions,
	// movement and damage handling.


	void mengAI(Man npc[], int jj) {

		// Only slot 0 has a state machine, and like planeAI_2 it uses >=. Once dead it falls at 16
		// per tick to y 200. If it lands with onGroundX between -10 and 80, it switches gameStage
		// to 9 and starts state_count timer 0 at 36.
		switch (jj) {
		case 0:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case NPC_START:
					setNpcState(0, npc[jj], NPC_BOSS_HOLD, 10);
					break;
				case NPC_BOSS_HOLD:
					setNpcState(0, npc[jj], NPC_BOSS_HOLD, 8);
					break;
				case NPC_DEAD:
					if (npc[jj].posY < 200) {
						npc[jj].speedY = 16;
						npc[jj].setKeyCodeStste(8);
						setNpcState(0, npc[jj], NPC_DEAD, 1);
					} else if (npc[0].onGroundX > -10
							&& npc[0].onGroundX < 80) {
						npc[jj].speedY = 0;
						gl.gameStage = 9;
						setStateCount(0, 0, 36);
					} else {
						npc[jj].speedY = 0;
						setNpcState(0, npc[jj], NPC_DEAD, 1);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		}

		// Blood only runs out in the hold states; the corpse then uses NPC_DEAD.
		if (npc[jj].bloodNum <= 0
				&& ((npc[jj].npcState == NPC_BOSS_HOLD || npc[jj].npcState == NPC_BOSS_HOLD_2))) {
			setNpcState(0, npc[jj], NPC_DEAD, 1);
			npc[jj].bloodNum = 0;
			setNpcAnim(npc[0]);
		} else if ((npc[jj].npcState != NPC_STATE_DEAD || npc[jj].isAnimEnd == false)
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

		// This routine both walks and animates the npc on every call.
		npc[jj].MoveOnGround();
		npc[jj].upData();
		npc[jj].setPos(npc[jj].onGroundX - gl._ground[0].posX, npc[jj].onGroundY
				- gl._ground[0].posY);
	}

	/**
	 * Tank boss. Slot 0 drives back and forth and fires, slot 1 is a timed projectile, slot 3
	 * follows slot 1, and slots 4 and 5 attach to the tank while it holds in BOSS_HOLD_L_1 or
	 * BOSS_HOLD_R_1.
	 */
	void tankAI(Man npc[], int jj) {

		int TEMP_ENEMY_SPEED = 8;


		// below a third of its blood the tank enters its faster phase
		if (npc[0].bloodNum < npc[0].bloodMax / 3 && npc[0].boss_level == 0) {
			npc[0].boss_level = 1;
		}

		// At boss_level 1 or higher the tank moves at 16 instead of 8.
		if (npc[0].boss_level > 0) {
			TEMP_ENEMY_SPEED = 16;
		}


		switch (jj) {
		case 0:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case BOSS_START:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					npc[jj].setKeyCodeStste(6);
					npc[jj].isBeHitHead = false;
					npc[jj].isBeHit = false;
					npc[jj].falshTime = 0;
					npc[jj].isDead = false;
					// It drives right until x 25, then stands in the middle and turns.
					if (npc[jj].posX >= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID, 10);
					} else {
						setNpcState(0, npc[jj], BOSS_START, 2);
					}
					break;
				case BOSS_STAY_MID:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					setNpcState(0, npc[jj], BOSS_L_TURN, 5);
					break;
				case BOSS_FIRE:
					// Levels 2 and 3 chain extra 10-tick fires. A turn at level 1 fires and sets
					// level 2, the next fire sets 3, and the next resets to 1, so the faster tank
					// fires three times in a row before its gun run.
					if (npc[jj].boss_level == 2) {
						setNpcState(0, npc[jj], BOSS_FIRE, 10);
						npc[jj].boss_level++;
					} else if (npc[jj].boss_level == 3) {
						setNpcState(0, npc[jj], BOSS_FIRE, 10);
						npc[jj].boss_level = 1;
					} else {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN, 5);
						npc[jj].speedX = TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					}
					break;
				case BOSS_READY_FIRE:
					setNpcState(0, npc[jj], BOSS_ATTACK, 20);
					break;
				case BOSS_MOVE_L_OUT:
				case BOSS_MOVE_R_OUT:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					// Exit runs end at x 560 in BOSS_HOLD_R.
					if (npc[jj].posX >= 560) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_HOLD_R, 10);
					} else {
						setNpcState(0, npc[jj], BOSS_MOVE_R_OUT, 2);
					}
					break;
				case BOSS_MOVE_L:
					npc[jj].speedX = -TEMP_ENEMY_SPEED;
					if (npc[jj].posX <= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID_R, 10);
					} else {
						setNpcState(0, npc[jj], BOSS_MOVE_L, 2);
					}
					break;
				case BOSS_MOVE_R:
					npc[jj].speedX = TEMP_ENEMY_SPEED;
					if (npc[jj].posX >= 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID, 10);
					} else {
						setNpcState(0, npc[jj], BOSS_MOVE_R, 2);
					}
					break;
				case BOSS_HOLD:
					if (npc[jj].posX > 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID_R, 2);

					} else {
						setNpcState(0, npc[jj], BOSS_MOVE_R, 2);
					}
					break;
				case BOSS_ATTACK:
					setNpcState(0, npc[jj], BOSS_STAY_MID, 30);
					break;
				case BOSS_L_TURN:
					// From the left turn the tank either drives right in a gun run or fires.
					if (UtilityTools.Random(2, jj) == 0) {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN, 5);
						npc[jj].speedX = TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					} else {
						if (npc[jj].boss_level == 1) {
							npc[jj].boss_level = 2;
							setNpcState(0, npc[jj], BOSS_FIRE, 10);
						} else {
							setNpcState(0, npc[jj], BOSS_FIRE, 30);
						}
					}
					break;
				case BOSS_L_TURN_BACK:
					setNpcState(0, npc[jj], BOSS_MOVE_R, 10);
					break;
				case BOSS_R_TURN:
					if (UtilityTools.Random(2, jj) == 0) {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN_R, 5);
						npc[jj].speedX = -TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					} else {
						if (npc[jj].boss_level == 1) {
							npc[jj].boss_level = 2;
							setNpcState(0, npc[jj], BOSS_FIRE_R, 10);
						} else {
							setNpcState(0, npc[jj], BOSS_FIRE_R, 30);
						}
					}
					break;
				case BOSS_R_TURN_BACK:
					setNpcState(0, npc[jj], BOSS_MOVE_L, 10);
					break;
				case BOSS_BE_HIT:
					setNpcState(0, npc[jj], BOSS_STAY_MID, 30);
					break;
				case BOSS_ATTACK_GUN:

					// The rightward gun run stops once posX passes 640, and the sound is stopped.
					if (npc[jj].posX > 640) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_HOLD_R, 30);
						if (gl.volume > 0) {
							UtilityTools.soundStop(UtilityTools.sound0);

						}
					} else {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN, 10);
					}
					break;
				case BOSS_DEAD:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					gl.passResult = 1;
				case BOSS_DEAD_R:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					gl.passResult = 1;
					break;
				case BOSS_STAY_MID_R:
					npc[jj].speedX = 0;
					npc[jj].speedY = 0;
					setNpcState(0, npc[jj], BOSS_R_TURN, 5);
					break;
				case BOSS_HOLD_R:
					if (npc[jj].posX < 25) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID_R, 2);
					} else {
						setNpcState(0, npc[jj], BOSS_MOVE_L, 2);
					}
					break;
				case BOSS_ATTACK_GUN_R:
					// The leftward gun run continues until posX is below -200.
					if (npc[jj].posX < -200) {
						npc[jj].speedX = 0;
						setNpcState(0, npc[jj], BOSS_HOLD, 30);
						if (gl.volume > 0) {
							UtilityTools.soundStop(UtilityTools.sound0);

						}
					} else {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN_R, 10);
					}
					break;
				case BOSS_FIRE_R:
					if (npc[jj].boss_level == 2) {
						setNpcState(0, npc[jj], BOSS_FIRE_R, 10);
						npc[jj].boss_level++;
					} else if (npc[jj].boss_level == 3) {
						setNpcState(0, npc[jj], BOSS_FIRE_R, 10);
						npc[jj].boss_level = 1;
					} else {
						setNpcState(0, npc[jj], BOSS_ATTACK_GUN_R, 5);
						npc[jj].speedX = -TEMP_ENEMY_SPEED;
						npc[jj].setKeyCodeStste(6);
					}
					break;
				case BOSS_HOLD_L_1:
					// A hold lasts ten 7-tick rounds, counted in tiaodao_count[1]; then the tank
					// returns to the middle on its side.
					gl.tiaodao_count[1]++;
					if (gl.tiaodao_count[1] >= 10) {
						gl.tiaodao_count[1] = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID, 7);
					} else {
						setNpcState(0, npc[jj], BOSS_HOLD_L_1, 7);
					}
					break;
				case BOSS_HOLD_R_1:
					gl.tiaodao_count[1]++;
					if (gl.tiaodao_count[1] >= 10) {
						gl.tiaodao_count[1] = 0;
						setNpcState(0, npc[jj], BOSS_STAY_MID_R, 7);
					} else {
						setNpcState(0, npc[jj], BOSS_HOLD_R_1, 7);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		case 1:
			// The projectile's wait counter tiaodao_count[0] grows, up to 300, only while the
			// projectile is idle, outside gameStage 7, and while the tank is not holding.
			if (gl.gameStage != 7 && npc[0].npcState != BOSS_HOLD_L_1
					&& npc[0].npcState != BOSS_HOLD_R_1 && gl.tiaodao_count[0] < 300) {
				if (npc[jj].npcState == NPC_ZERO) {
					gl.tiaodao_count[0]++;
				}
			}
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case NPC_ZERO:
					npc[jj].bloodNum = 1;
					npc[jj].bloodMax = 1;
					// At 300 the projectile appears at ground (30, 80) and the counter restarts.
					if (gl.tiaodao_count[0] >= 300) {
						npc[jj].onGroundX = 30;
						npc[jj].onGroundY = 80;
						setNpcState(0, npc[jj], NPC_START, 10);
						gl.tiaodao_count[0] = 0;
					}

					break;
				case NPC_START:
					setNpcState(0, npc[jj], NPC_BOSS_HOLD, 10);
					break;
				case NPC_BOSS_HOLD:
					setNpcState(0, npc[jj], NPC_BOSS_HOLD, 8);
					break;
				case NPC_ATTACK:
					gl.isScreenShake = true;
					addBoom(gl.fire_mine_boom, npc[jj], 0, 0);
					boss_count[3]--;
					setNpcState(0, npc[jj], NPC_ZERO, 50);
					break;
				case NPC_DEAD:
					// A shot projectile falls at 16 per tick to y 200. Landing while the tank is
					// near the left edge and alive switches gameStage to 7.
					if (npc[jj].posY < 200) {
						npc[jj].speedY = 16;
						npc[jj].setKeyCodeStste(8);
						setNpcState(0, npc[jj], NPC_DEAD, 1);
					} else if (npc[0].onGroundX > -10 && npc[0].onGroundX < 80
							&& npc[0].npcState != BOSS_DEAD) {
						npc[jj].speedY = 0;
						gl.gameStage = 7;
						setStateCount(0, 0, 36);
					} else {
						npc[jj].speedY = 0;
						setNpcState(0, npc[jj], NPC_DEAD, 1);
					}
					break;
				case NPC_START_2:
					npc[jj].bloodNum = npc[jj].bloodMax;
					npc[jj].posX -= 56;
					npc[jj].posY += 66;
					npc[jj].onGroundX -= 56;
					npc[jj].onGroundY += 66;
					setNpcState(0, npc[jj], NPC_BOSS_HOLD_2, 10);
					break;
				case NPC_BOSS_HOLD_2:
					setNpcState(0, npc[jj], NPC_ATTACK, 3);
					break;
				}

				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		case 3:
			if (npc[jj].enemyStateCounter[0] >= npc[jj].enemyStateCounter[10]) {
				switch (npc[jj].npcState) {
				case NPC_ZERO:
					// Slot 3 sits 10 pixels up and left of slot 1 while slot 1 holds, and is
					// parked at (-100, -100) otherwise.
					if (npc[1].npcState == NPC_BOSS_HOLD) {
						npc[jj].onGroundX = npc[1].onGroundX - 10;
						npc[jj].onGroundY = npc[1].onGroundY - 10;

						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					}
					break;
				case NPC_BOSS_HOLD:
					if (npc[1].npcState == NPC_BOSS_HOLD) {
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					} else {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], NPC_ZERO, 2);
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
				case NPC_ZERO:
					// Slots 4 and 5 are placed on the tank according to its side: (58, 30) and
					// (90, 60) on the left, or (141, 30) and (115, 60) on the right. They are
					// parked off screen when the tank stops holding.
					if (npc[0].npcState == BOSS_HOLD_L_1) {
						npc[jj].onGroundX = npc[0].onGroundX + 58;
						npc[jj].onGroundY = npc[0].onGroundY + 30;
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					} else if (npc[0].npcState == BOSS_HOLD_R_1) {
						npc[jj].onGroundX = npc[0].onGroundX + 141;
						npc[jj].onGroundY = npc[0].onGroundY + 30;
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					}
					break;
				case NPC_BOSS_HOLD:
					if ((npc[0].npcState == BOSS_HOLD_L_1) == false
							&& npc[0].npcState != BOSS_HOLD_R_1) {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], NPC_ZERO, 2);
					} else {
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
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
				case NPC_ZERO:
					if (npc[0].npcState == BOSS_HOLD_L_1) {
						npc[jj].onGroundX = npc[0].onGroundX + 90;
						npc[jj].onGroundY = npc[0].onGroundY + 60;
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					} else if (npc[0].npcState == BOSS_HOLD_R_1) {
						npc[jj].onGroundX = npc[0].onGroundX + 115;
						npc[jj].onGroundY = npc[0].onGroundY + 60;

						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					}
					break;
				case NPC_BOSS_HOLD:
					if ((npc[0].npcState == BOSS_HOLD_L_1) == false
							&& npc[0].npcState != BOSS_HOLD_R_1) {
						npc[jj].onGroundX = -100;
						npc[jj].onGroundY = -100;
						setNpcState(0, npc[jj], NPC_ZERO, 2);
					} else {
						setNpcState(0, npc[jj], NPC_BOSS_HOLD, 2);
					}
					break;
				}
				setNpcAnim(npc[jj]);
			} else {
				npc[jj].enemyStateCounter[0]++;
			}
			break;
		}

		if (npc[jj].bloodNum <= 0
				&& (((jj == 0 && (npc[0].npcState != BOSS_DEAD && npc[0].npcState != BOSS_DEAD_R)) || (npc[jj].npcState == NPC_BOSS_HOLD) || (npc[jj].npcState == NPC_BOSS_HOLD_2)))) {
			if (jj > 0) {
				setNpcState(0, npc[jj], NPC_DEAD, 1);
				 gl.isScreenBlank = true;
			} else {

				// The listed states give BOSS_DEAD and any other state gives BOSS_DEAD_R. Both set
				// passResult once their 50-tick limit is reached.
				if (npc[jj].npcState == BOSS_HOLD || npc[jj].npcState == BOSS_STAY_MID
						|| npc[jj].npcState == BOSS_START || npc[jj].npcState == BOSS_FIRE
						|| npc[jj].npcState == BOSS_MOVE_R || npc[jj].npcState == BOSS_L_TURN
						|| npc[jj].npcState == BOSS_ATTACK || npc[jj].npcState == BOSS_L_TURN_BACK
						|| npc[jj].npcState == BOSS_ATTACK_GUN) {
					npc[jj].speedX = 0;
					setNpcState(0, npc[0], BOSS_DEAD, 50);
					 gl.isScreenBlank = true;
				} else {
					npc[jj].speedX = 0;
					setNpcState(0, npc[0], BOSS_DEAD_R, 50);
					 gl.isScreenBlank = true;
				}
			}
			npc[jj].bloodNum = 0;
			setNpcAnim(npc[jj]);
			setNpcAnim(npc[0]);
		} else if ((npc[jj].npcState != NPC_STATE_DEAD || npc[jj].isAnimEnd == false)
				|| npc[jj].isDead == true) {
			// During a blast, the on-screen tank loses a fifth of its bloodMax per call, floored
			// at 0.
			if (jj == 0) {
				if (gl.isBigBoom) {
					if (npc[jj].npcLlayerID == 1) {
						if (jj == 0) {
							if (npc[jj].posX >= -npc[jj].beHitWidth
									&& npc[jj].posX <= 640) {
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
		if (npc[jj].falshTime == 0) {
			npc[jj].MoveOnGround();
		} else {
			npc[jj].upData();
		}

		npc[jj].setPos(npc[jj].onGroundX - gl._ground[0].posX, npc[jj].onGroundY
				- gl._ground[0].posY);
	}

	/*
	 * 游戏逻辑辅助实现类。
	 * 处理掉落道具、爆炸、屏幕震动以及受伤等逻辑。
	 */

	/**
	 * 更新角色相对于背景位移(不改变角色在背景里绝对坐标位置).
	 */
	void oppositeMoveWidthOnScreenPos (Man npc){
		// This is the same conversion the AI routines apply at the end of each call.
		npc.setPos(
				npc.onGroundX - gl._ground[0].posX,
				npc.onGroundY - gl._ground[0].posY
				);
	}
	/**
	 * 角色按照背景移动速度移动.
	 */
	void oppositeMoveWidthSpeed (Man npc){
		//背景未到边界且按键方向移动时，角色随背景移动
		if(
				gl._ground[0].posY!=gl._ground[0].MinY&&
				gl._ground[0].keyCodeState==2
				&&gl._ground[0].speedY!=0	){
			// Each of the four checks moves the npc opposite to the ground scroll for one key
			// direction (2, 8, 4 or 6). It does so only while the ground has speed and is not at
			// the matching bound: MinY, MinY + 360, MinX or MinX + 360.
			npc.posY+=gl._ground[0].speedY;
		}
		if(
				gl._ground[0].posY!=gl._ground[0].MinY+360&&
				gl._ground[0].keyCodeState==8
				&&gl._ground[0].speedY!=0	){
			npc.posY-=gl._ground[0].speedY;
		}
		if(
				gl._ground[0].posX!=gl._ground[0].MinX&&
				gl._ground[0].keyCodeState==4
				&&gl._ground[0].speedX!=0	){
			npc.posX+=gl._ground[0].speedX;
		}
		if(
				gl._ground[0].posX!=gl._ground[0].MinX+360&&
				gl._ground[0].keyCodeState==6
				&&gl._ground[0].speedX!=0	){
			npc.posX-=gl._ground[0].speedX;
		}
	}
	
	/**
	 * 重新初始化鸭子的生成。
	 */
	public void reinitDuck(int num){
		// The type comes from a Random(20) roll: below 3 gives type 1, below 10 type 0, and 10 to
		// 20 type 2.
		int tempInt=UtilityTools.Random(20,num);
		if     (tempInt<3){ 	gl.duck_moving[num][0]=1;	 }
		else if(tempInt<10){	gl.duck_moving[num][0]=0; }
		else if(tempInt<=20){	gl.duck_moving[num][0]=2;}
		gl.duck_moving[num][1]=0;
		// Speed is 5 plus a Random(3) roll. x is 29 plus a Random(494) roll, kept in two slots,
		// and the start y is -30.
		gl.duck_moving[num][2]=(UtilityTools.Random( 3,num)+5)*1/1;
		gl.duck_moving[num][3]= UtilityTools.Random(494,num)+29;
		gl.duck_moving[num][4]= gl.duck_moving[num][3];
		gl.duck_moving[num][5]= -30 ;
	}

	/**
	 * 更新掉落道具的动画与移动，结束时拾取道具。
	 * */
	void dropRun (Man drop_item[] , int type){
		// Each active item runs a fixed sequence counted in drop_count[0] up to drop_count[1].
		// Frames 0, 1, 4, 5, 8 and 9 show its icon, 2, 3, 6 and 7 show flash animation 22, 10 to
		// 14 slide it by drop_xy / 5, and 15 shows the amount.
		for (int i = 0; i <  drop_item.length; i++) {
			if(drop_item[i].isActivity){
				if(drop_item[i].drop_count[0]==
						drop_item[i].drop_count[1]){
					// On the last count the item is picked up. Shotgun shells add 2 at tier 0 or
					// tier times 5 (15 at tier 3), capped at 999, and the gun's loaded and spare
					// counts are refreshed if that weapon is in hand. M4A1 ammo works the same
					// way; type 2 adds one healing item, up to 99.
					if(drop_item[i].drop_type[0]==0){
						/*0散弹*/
						gl.bulletShotgun+=drop_item[i].drop_type[1]==0?2:
										drop_item[i].drop_type[1]*5;
						if(gl.bulletShotgun>=999){
							gl.bulletShotgun=999;
						}
						switch(gl.gun.state){
						case 1:
							gl.gun.bullet=gl.bulletShotgun_use;
							gl.gun.cassette=gl.bulletShotgun-gl.bulletShotgun_use;
							break;
						default:
							break;
						}
					}else if(drop_item[i].drop_type[0]==1){
						/*1 M4A1*/
						gl.bulletM4A1+=drop_item[i].drop_type[1]==0?2:
								drop_item[i].drop_type[1]*5;
						if(gl.bulletM4A1>=999){
							gl.bulletM4A1=999;
						}
						switch(gl.gun.state){
						case 0:
							gl.gun.bullet=gl.bulletM4A1_use;
							gl.gun.cassette=gl.bulletM4A1-gl.bulletM4A1_use;
							break;
						default:
							break;
						}
					}else if(drop_item[i].drop_type[0]==2){
						gl.item_sum[4]+=1;
						if(gl.item_sum[4]>=99){
							gl.item_sum[4]=99;
						}
					}
					drop_item[i].isActivity=false;
				}else{
					switch(drop_item[i].drop_count[0]){
					case 0:case 1:case 4:case 5:
					case 8:case 9:
						if(drop_item[i].drop_type[0]==2){
							drop_item[i].setAnim(24,2);
						}else{
							drop_item[i].setAnim(drop_item[i].drop_type[0]+17,2);
						}
						break;
					case 2:	case 3:	case 6:case 7:
						drop_item[i].setAnim(22,2);
						break;
					case 10:
						drop_item[i].posX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].posY+=drop_item[i].drop_xy[1]/5;
						drop_item[i].onGroundX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].onGroundY+=drop_item[i].drop_xy[1]/5;
						break;
					case 11: 
						drop_item[i].posX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].posY+=drop_item[i].drop_xy[1]/5;
						drop_item[i].onGroundX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].onGroundY+=drop_item[i].drop_xy[1]/5;
						break;
					case 12:
						drop_item[i].posX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].posY+=drop_item[i].drop_xy[1]/5;
						drop_item[i].onGroundX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].onGroundY+=drop_item[i].drop_xy[1]/5;
						break;
					case 13:
						drop_item[i].posX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].posY+=drop_item[i].drop_xy[1]/5;
						drop_item[i].onGroundX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].onGroundY+=drop_item[i].drop_xy[1]/5;
						break;
					case 14:
						drop_item[i].posX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].posY+=drop_item[i].drop_xy[1]/5;
						drop_item[i].onGroundX+=drop_item[i].drop_xy[0]/5;
						drop_item[i].onGroundY+=drop_item[i].drop_xy[1]/5;
						break;
					case 15:
						if(drop_item[i].drop_type[0]==2){
							drop_item[i].setAnim(22,2);
						}else{
							switch(drop_item[i].drop_type[1]){
							case 0:
								drop_item[i].setAnim(27,2);
								break;
							case 1:
								drop_item[i].setAnim(19,2);
								break;
							case 2:
								drop_item[i].setAnim(26,2);
								break;
							case 3:
								drop_item[i].setAnim(20,2);
								break;
							case 4:
								drop_item[i].setAnim(25,2);
								break;
							default:
								break;
							}
						}
						break;
						default:
								break;
					}
					drop_item[i].upData();
					drop_item[i].drop_count[0]++;
				}
			}
		}
	}
	
	/**
	 * 生成掉落道具
	 * */
	void dropItem(Man drop_item[], Man npc){
		// Takes the first inactive item and spawns it 117 pixels right of and 18 below the npc.
		// The type is rolled with Random(2), and an M4A1 roll (1) becomes shotgun (0) while
		// item_level[6] is 0. Shotgun always gets tier 0, others 1 plus a Random(4) roll. The
		// sequence length drop_count[1] is 25.
		for (int i = 0; i <drop_item.length; i++) {
			if(drop_item[i].isActivity){
				continue;
			}else{
				drop_item[i].isActivity=true;
				drop_item[i].posX=npc.posX+117;
				drop_item[i].posY=npc.posY+18;
				drop_item[i].onGroundX=npc.onGroundX+117;
				drop_item[i].onGroundY=npc.onGroundY+18;
				/*初始化掉落道具类型*/
				drop_item[i].drop_type[0]=UtilityTools.Random(2,i);
				if(gl.item_level[6]==0&&drop_item[i].drop_type[0]==1){
					drop_item[i].drop_type[0]=0;
				}
				/*数量档位*/
				drop_item[i].drop_type[1]=drop_item[i].drop_type[0]==0?0:
					UtilityTools.Random(4,i)+1;
				if(drop_item[i].drop_type[0]==2){
					drop_item[i].setAnim(24,2);
				}else{
					drop_item[i].setAnim((drop_item[i].drop_type[0]+17),2);
				}
				drop_item[i].npcLlayerID=npc.npcLlayerID;
				if(drop_item[i].drop_type[0]==0){
					// The travel vector points from the spawn position to (dropTargetX, dropTargetY),
					// e.g. posX 283 gives drop_xy[0] -83.
					drop_item[i].drop_xy[0]=dropTargetX-drop_item[i].posX;
					drop_item[i].drop_xy[1]=dropTargetY-drop_item[i].posY;
				}else if(drop_item[i].drop_type[0]==1){
					drop_item[i].drop_xy[0]=dropTargetX-drop_item[i].posX;
					drop_item[i].drop_xy[1]=dropTargetY-drop_item[i].posY;
				}else if(drop_item[i].drop_type[0]==2){
					drop_item[i].drop_xy[0]=dropTargetX-drop_item[i].posX;
					drop_item[i].drop_xy[1]=dropTargetY-drop_item[i].posY;
				}
				drop_item[i].drop_count[0]=0;
				drop_item[i].drop_count[1]=25;
				drop_item[i].drop_count[2]=1;
				drop_item[i].drop_count[3]=0;
				break;
			}			
		}
	}
	
	/**
	 * 生成掉落效果并显示价格
	 */
	void dropProp(Man drop_prop[], Man npc, int type, int value){
		// Shows a pickup and a floating price. Kinds 27, 19 and 21 show 100, and kinds 6 and 18
		// pay 25 times one plus a Random(4) roll straight into money. All others look up
		// enemy_price_data at EnemyKind * 2 for a critical kill or EnemyKind * 2 + 1 otherwise, so
		// kind 3 uses entry 6 or 7. That price is doubled on a critical kill under killerViolent
		// and stored as dead_price for the caller to pay.
		addProp(drop_prop, npc, type);
		int ss = 0;
		if (npc.EnemyKind==27||npc.EnemyKind==19||npc.EnemyKind==21){
			ss = 100;
		}else{
			if(npc.EnemyKind==6||npc.EnemyKind==18){
				ss = (UtilityTools.Random(4,0L)+1)*25;
				gl.money_get+=ss;
				gl.money+=ss;
			}else{
				/**敌人价格*/
				if ( npc.isCR )
					ss = GameLogic.enemy_price_data[npc.EnemyKind*2];
				else
					ss = GameLogic.enemy_price_data[npc.EnemyKind*2+1];		
				if(gl.killerViolent&&npc.isCR){
					ss*=2;
				}
				npc.dead_price = ss;
			}
		}
		createNum(gl.num_arrary, ss, npc);
	}
	
	
	/**
	 * The first inactive prop is placed 80 pixels right of and 6 below the npc on the ground, with
	 * animation id and the npc's layer.
	 */
	void addProp(Man drop_prop[], Man npc, int id){
		for(int i = 0; i < drop_prop.length; i ++){
			if (drop_prop[i].isActivity){
				continue;
			}else{
				drop_prop[i].isActivity = true;

				drop_prop[i].onGroundX=npc.onGroundX+80;
				drop_prop[i].onGroundY=npc.onGroundY+6;
				drop_prop[i].setAnim(id,2);
				
				drop_prop[i].npcLlayerID = npc.npcLlayerID;
				break;
			}
		}
	}
	
	/**
	 *	掉落道具逻辑：事件状态
	 */
	void dropPropLogic(Man drop_prop[]){
		// An active prop follows the scroll and animates until its animation ends. A finished prop
		// showing animation 0 adds one to currentScripNum.
		for(int i = 0; i < drop_prop.length; i ++){
			if (drop_prop[i].isActivity){
				if(drop_prop[i].isAnimEnd){
					drop_prop[i].isActivity = false;
					if(drop_prop[i].Actor_Index==0){
						gl.currentScripNum++;
					}
				}else{
					drop_prop[i].setPos(
							gl.drop_prop[i].onGroundX - gl._ground[0].posX,
							gl.drop_prop[i].onGroundY - gl._ground[0].posY
							);
					drop_prop[i].upData();
				}
			}
		}
	}
	
	/**
	 * The first free explosion is placed at the npc's ground position plus the offset plus the
	 * explosion's own hit width and height. Kind 5 mines deal 150 and others 100. boom_level is 1
	 * for kind 5, 0 for the ordinary kinds listed, and 2 for the rest. The sound plays even when
	 * every slot is busy.
	 */
	void addBoom(Man fire_mine_boom[], Man npc, int X, int Y){
		for(int i = 0; i < fire_mine_boom.length; i ++){
			if (fire_mine_boom[i].isActivity) {
				continue;
			}else{
				fire_mine_boom[i].isActivity = true;
				fire_mine_boom[i].onGroundX=npc.onGroundX+X
					+ fire_mine_boom[i].beHitWidth;
				fire_mine_boom[i].onGroundY=npc.onGroundY+Y
					+ fire_mine_boom[i].beHitHeight;
				fire_mine_boom[i].setAnim(0,2);
				if (npc.EnemyKind == 5){
					fire_mine_boom[i].damageMine = 150;
				}else{
					fire_mine_boom[i].damageMine = 100;
				}
				if (npc.EnemyKind == 5){
					fire_mine_boom[i].boom_level = 1;
				}else if(npc.EnemyKind == 0||npc.EnemyKind == 1||npc.EnemyKind == 2||
						npc.EnemyKind == 3||npc.EnemyKind == 30||npc.EnemyKind == 25||
						npc.EnemyKind == 26){
					fire_mine_boom[i].boom_level = 0;
					//普通的
				}else{
					fire_mine_boom[i].boom_level = 2;
				}
				break;
			}
		}
		if(gl.volume > 0){
			startSoundT(UtilityTools.sound0,10,1,4);
		}
	}
	
	void boomLogic(Man fire_mine_boom[]){
		for (int i = 0; i < fire_mine_boom.length; i ++) {
			if (fire_mine_boom[i].isActivity) {
				// During gameStage 2 explosions keep animating, but never hurt the player or
				// finish. Otherwise a finished explosion is parked at (-100, -100) and freed, and
				// one on frame 0 hurts the player with its damageMine, using hitY 2 while
				// gl.boss_count is above 0.
				if (fire_mine_boom[i].isAnimEnd&&gl.gameStage!=2) {
					fire_mine_boom[i].isActivity = false;
					fire_mine_boom[i].setPos(-100, -100);
				} else if(fire_mine_boom[i].Frame_Index == 0&&gl.gameStage!=2){
					//爆炸第一帧对玩家造成伤害
					gl.isBeHit = true;	
					gl.gun.BeHit = true;
					gl.temp_npc[73].setAnim(1,0);
					HurtMe(fire_mine_boom[i].damageMine,gl.item_level[8],1,gl.boss_count>0?2:1);
					fire_mine_boom[i].setPos(
							fire_mine_boom[i].onGroundX - gl._ground[0].posX,
							fire_mine_boom[i].onGroundY - gl._ground[0].posY
							);
					fire_mine_boom[i].upData();
				}else{
					fire_mine_boom[i].setPos(
							fire_mine_boom[i].onGroundX - gl._ground[0].posX,
							fire_mine_boom[i].onGroundY - gl._ground[0].posY
							);
					fire_mine_boom[i].upData();
				}
			}
		}
	}
	
	/**屏幕震动*/
	public void screenShake () {

		// Shaking runs for state_count[16] calls. Each call shifts the ground by a new random
		// offset, alternately right and left, and adds it to offXSum. When state_count[6] reaches
		// the limit, the sum is taken back off posX and the counters are cleared.
		if (gl.state_count[6] == gl.state_count[16]) {
			gl._ground[0].posX -= gl._ground[0].offXSum;
			gl._ground[0].offX = 0;
			gl._ground[0].offXSum = 0;
			gl.state_count[6] = 0;
			gl.isScreenShake = false;
		} else if(gl.isScreenShake){
			if (gl.state_count[6] % 2 == 0) {
				gl._ground[0].offX = UtilityTools.Random(8);
			} else {
				gl._ground[0].offX = -UtilityTools.Random(8);
			}
			gl._ground[0].offXSum += gl._ground[0].offX;
			gl.state_count[6] ++;
	
		}
	}
	
	void debugNpcAI(Man npc){
		
	}

	void calculateAllEnemy(Man npcStuffArrary[][],int demage){
		
		// Only layers 1 and 3 are hurt, and only living npcs fully on screen. Damage never takes
		// blood below 0, so 150 blood hit for 200 ends at 0.
		for(int i=0; i<npcStuffArrary.length; i++) {
			for(int j=0; j<npcStuffArrary[i].length; j++) {
        		//对屏幕内存活的敌人造成伤害
       			if  ( (i==1||i==3)
       				&&	
				  	npcStuffArrary[i][j].bloodNum		>0
					&&		npcStuffArrary[i][j].posX 			>= 0 
					&&		npcStuffArrary[i][j].posX 			<= 640-npcStuffArrary[i][j].beHitWidth) {
					if(npcStuffArrary[i][j].bloodNum>demage){
					npcStuffArrary[i][j].bloodNum-=demage;	
					}else{
						npcStuffArrary[i][j].bloodNum=0;
					}
					npcStuffArrary[i][j].isBeHit = true;
				}
			}
		}
	}
	
	/**
	 * 玩家受到伤害
	 * */
	void HurtMe(int damage,int shieldLevel,int hitKind,int hitY){
		// No damage is taken while a healing item is active (HP_USED) or with gun state 6.
		if(!gl.HP_USED&&gl.gun.state!=6) {
			if(gl.gun.state==5){
				// With the shield in hand during the tutorial, a hit only plays animation 13 and
				// costs no blood.
				if(gl.isTeach){
					gl.gun.gun.setAnim(13,0);
				}else{
					// The shield reduces the hit by def_dunpai[shieldLevel], e.g. damage 100 with a defence of
					// 30 costs 70.
					gl.bloodNum-=damage-GameLogic.def_dunpai[shieldLevel];
					// Animation 12 answers a normal hit (hitKind 0), and 13 answers anything else,
					// such as an explosion from boomLogic.
					gl.gun.gun.setAnim(hitKind==0?12:13,0);
				}
			}else{
				// Without the shield, the tutorial stage stops damage once the player is below
				// half blood.
				if(gl.stage_select_num[1]!=0||gl.bloodNum>=gl.bloodMax/2){
					gl.bloodNum-=damage;
				}
			}
			//血量过低时自动使用回血道具
			if(gl.bloodNum<150&&gl.item_sum[4]>0){
				gl.HP_USED=true;
				gl.hp_count[0]=0;
				gl.item_sum[4]--;
			}
		}
		//血量不低于0，正在回血时保留1点
		if(gl.bloodNum < 0){
			gl.bloodNum = 0;
			if(gl.HP_USED){
				gl.bloodNum = 1;
			}
		}
	}
	
	void teachTest(int consider){
	}

	void testOpen(){
	}
}
