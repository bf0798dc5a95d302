package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal{
	GameLogic gl;
	
	boolean Half_L=false;
	
	
	/**俘虏AI*/
	void easyPrisonerAI(Man[] npc,int i){
				// Runs one tick for npc i. The state switch only runs after enemyStateCounter[0]
				// passes enemyStateCounter[10]; until then the counter just rises by one per call.
				// In state 1, att_temp goes 1, 2 or 3 the nearer the counter is to the limit. With
				// a limit of 30, counter 25 gives 1, 15 gives 2, 5 gives 3, and 0 leaves it
				// unchanged. The nearest band must be tested first.
				if(npc[i].npcState==1){
					if (npc[i].enemyStateCounter[0] + 10 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 1;
					} else if (npc[i].enemyStateCounter[0] + 20 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 2;
					} else if (npc[i].enemyStateCounter[0] + 30 > npc[i].enemyStateCounter[10]) {
						gl.att_temp[i] = 3;
					}
					gl.AimAlertAnimation(i, npc[i].enemyStateCounter[0]);
				}
				int tempSpeed = 5;
				if (npc[i].AIKind == 0) {
					tempSpeed = 7;
				} else if (npc[i].AIKind == 1) {
					tempSpeed = 9;
				} else if (npc[i].AIKind == 2) {
					tempSpeed = 11;
				}
				int tempAttackRate = 8;
				if (gl.npc_data[1][i][0] == 25) {// 远程攻击
					tempAttackRate = 3;
				}
				// The value falls as enmeyLevel rises, e.g. level 2 gives 3.
				int tempThrowMine = 5 - gl.enmeyLevel;
				boolean isBox = false;
				// The -1 check keeps Box_count from being indexed with -1. isBox is true only for
				// a set BoxOrd whose box count is 0.
				if (npc[i].BoxOrd != -1) {
					if (gl.Box_count[npc[i].BoxOrd] == 0) {
						isBox = true;
					}
				}
				if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
					switch (npc[i].npcState) {
					case 0:
						if (((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox)
								|| ( npc[i].AIKind == 9||npc[i].AIKind == 3)) {
							if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
								npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
								setNpcState(0,npc[i], 1, 30);
							} else {
								setNpcState(0,npc[i], 1, 30);
							}
						} else {
							if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
									|| isBox) {// 随机移动或随机攻击
								// Attacks are only started while posX is within 0 to 540.
								if (UtilityTools.Random(tempAttackRate, i) == 0
										&& npc[i].posX >= 0
										&& npc[i].posX <= 540) {
									if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
										if (UtilityTools.Random(tempThrowMine,i + 100) == 0) {
											npc[i].isReadyFireMine = true;//准备丢掷地雷＝true
											setNpcState(0,npc[i], 1, 30);
										} else {
											npc[i].isReadyFireMine = true;
											setNpcState( 0, npc[i], 1, 30);
										}
									} else {
										npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
										setNpcState(0,npc[i], 1, 30);
									}
								} else {
									// While isWelterCool is set, the roll bound is 2 instead of 3,
									// so the turn-away choice of case 2 is not offered.
									switch (npc[i].isWelterCool ? UtilityTools
											.Random(2, i) : UtilityTools.Random( 3, i)) {
									case 0:
										setNpcState(0,npc[i], 4, 10);
										npc[i].speedX = tempSpeed;
										npc[i]
												.setKeyCodeStste(4);
										break;
									case 1:
										setNpcState(0,npc[i], 5, 10);
										npc[i].speedX = tempSpeed;
										npc[i].setKeyCodeStste(6);
										break;
									case 2:
										if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
											setNpcState(0,npc[i], 8,3);// 转身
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
											setNpcState(0,npc[i], 4, 10);
											npc[i].speedX = tempSpeed;
											npc[i]
													.setKeyCodeStste(4);
											}else{
											setNpcState(0,npc[i], 5, 10);
											npc[i].speedX = tempSpeed;
											npc[i].setKeyCodeStste(6);
										}
										}
										break;
									}
								}
							} else {// 攻击
								if (UtilityTools.Random(tempAttackRate, i) == 0){
									if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
										npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
										setNpcState(0,npc[i], 1, 30);
									} else {
										setNpcState( 0, npc[i], 1, 30);
									}
								}
							}
						}
						break;
					case 1:// 准备攻击
						if (npc[i].isReadyFireMine) {// 丢掷地雷
							setNpcState(0,npc[i], 10, 30);
							// Slot i+76 holds the mine for npc i and slot i+90 its hit effect, so
							// i must stay below 14. Otherwise the mine slot of npc i would land in
							// the effect range used from index 90. The mine faces 0 when posX is
							// over 100, else 1.
							gl.temp_npc[i + 76]
									.setAnim(npc[i].posX > 100? 0 : 1, 2);
							gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
							gl.temp_npc[i + 76].isActivity=true;
							npc[i].isReadyFireMine = false;
						} else {// 防御
							setNpcState(0,npc[i], 2, 5);
						}
						break;
					case 2:// 防御
					case 10:// 丢掷地雷
						gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
						if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
								|| !isBox) {
							setNpcState(0,npc[i], 0, 20);// 随机移动
						} else {
							setNpcState(0, npc[i], 30, 30);
						}
						break;
					case 4:// 左移
					case 5:// 右移
						if (UtilityTools.Random(tempAttackRate, i) == 0
								&& npc[i].posX >= 0 && npc[i].posX <= 540) {// 攻击
							if (npc[i].AIKind != 0&& npc[i].AIKind != 5) {
								if (UtilityTools.Random(tempThrowMine, i + 100) == 0) {
									npc[i].isReadyFireMine = true;// 准备丢掷地雷＝true
									setNpcState(0,npc[i], 1, 30);
								} else {
									setNpcState( 0, npc[i], 1, 30);
								}
							} else {
								setNpcState(0,npc[i], 1, 30);
							}
						} else {
							switch (npc[i].isWelterCool ? UtilityTools
									.Random(2, i) : UtilityTools.Random(3, i)) {
							case 0:
								setNpcState(0,npc[i], 4, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(4);
								break;
							case 1:
								setNpcState(0,npc[i], 5, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(6);
								break;
							case 2:
								if (npc[i].AIKind != 0
										&& npc[i].AIKind != 5) {
									setNpcState(0,npc[i], 8,3);// 转身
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
									setNpcState(0,npc[i], 4, 10);
									npc[i].speedX = tempSpeed;
									npc[i]
											.setKeyCodeStste(4);
								}else{
								setNpcState(0,npc[i], 5, 10);
								npc[i].speedX = tempSpeed;
								npc[i].setKeyCodeStste(6);
								}
								}
								break;
							}
						}
						break;
					case 8:// 转身
						gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
						setNpcState( 0, npc[i], 0, 20);
						break;
					case 9:
						// Respawn happens only while kills plus live npcs stay below totalNum and
						// fewer than 9 are alive. enemy_count[17] is the live count; it rises here
						// and falls in the death branch.
						if (gl.killerNum + gl.enemy_count[17] < gl.totalNum
								&& gl.enemy_count[17] < 9) {// 重生
							if ((!(npc[i].AIKind == 4 || npc[i].AIKind == 8))
									|| isBox) {
								if (gl.enemy_count[i] >= 0
										&& gl.enemy_count[15] >= 0) {
									if (npc[i].EnemyOrd == 0
											|| npc[i].AIKind == 3 
											|| npc[i].AIKind == 9
											|| npc[i].EnemyOrd == 1 && gl.enemy_count[16] >= 0
											|| npc[i].EnemyOrd == 2 && gl.enemy_count[16] >= 0) {
										// && binds tighter than ||, so this is either the random
										// roll or (enemy_count[16] below 0 and the kind or box
										// test). Box_count[BoxOrd] is only read for AIKind 3 or 9,
										// so BoxOrd must be valid for those kinds.
										if (UtilityTools.Random(5, i) == 0
												|| gl.enemy_count[16] < 0
												&& (npc[i].AIKind != 3 && npc[i].AIKind != 9
														|| (gl.Box_count[npc[i].BoxOrd] == 0 && (gl.lift_count[2] == 0
																&& npc[i].EnemyOrd == 0 || gl.lift_count[2] == 1
																&& npc[i].EnemyOrd != 0)))) {
											gl.enemy_count[17]++;
											gl.enemy_count[15] = 0;
											npc[i].isDead = false;// 设置可重生
											npc[i].isBeHitHead = false;
											npc[i].isBeHit = false;
											npc[i].falshTime = 0;// 退出AF死亡闪烁
											npc[i].bloodNum = npc[i].bloodMax;
											if (npc[i].EnemyOrd != 0
													&& (npc[i].AIKind != 3 
															&& npc[i].AIKind != 4
															&& npc[i].AIKind != 8 && npc[i].AIKind != 9)) {
												// Respawns of moving npcs start off screen on the
												// side nearer refreshX: 690 plus a roll at 320 or
												// more, else -80 minus a roll.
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
											if (npc[i].AIKind == 9) {
												gl.lift_count[1]++;
												// lift_count[1] counts npcs at the box. The box is
												// set to 1 when it equals lift_count[0], and on
												// death it is decremented, setting the box to 3 when
												// it reaches 0.
												if (gl.lift_count[1] == gl.lift_count[0]) {
													gl.Box_count[npc[i].BoxOrd] = 1;// 升箱
												}
												setNpcState(0, npc[i], 30, -1);
											}else if (npc[i].AIKind == 3) {
												gl.lift_count[1]++;
												if (gl.lift_count[1] == gl.lift_count[0]) {
													gl.Box_count[npc[i].BoxOrd] = 1;// 升降梯
												}
												setNpcState(0, npc[i], 30, -1);
											} else if (npc[i].posX < 20) {
												setNpcState(0, npc[i], 91,0);
											} else if (npc[i].posX >= 540) {
												setNpcState(0, npc[i], 90, 0);
											} else {
												if ((npc[i].AIKind == 4 || npc[i].AIKind == 8)
														&& isBox) {
													// Entering state 25 lowers the npc by 24. States 26
													// and 28 raise it back and shift 53 left or right.
													// Case 30 undoes the shift using Half_L, and 27 and
													// 29 lower by 24 again on the way back to 25. Any
													// exit from 25 without these steps must subtract the
													// 24, as the death branch and the no-box check do.
													npc[i].posY = npc[i].posY
															+ 24;
													npc[i].onGroundY = npc[i].onGroundY
															+ 24;
													setNpcState(0, npc[i], 25, 20);
												} else {
													setNpcState(0, npc[i],0, 5);
												}
											}
										}
									}
								}
							}
						}
						break;
					case 11:// 怯战
						setNpcState(0, npc[i], 0, 20);
						break;
					case 22:// 快速向左移动，超出范围后恢复待机
						if (npc[i].posX >= 540 - UtilityTools.Random(20, i)) {
							setNpcState(0, npc[i], 22, 10);
							npc[i].speedX = tempSpeed;
							npc[i].setKeyCodeStste(4);
						} else {
							setNpcState(0, npc[i], 0, 5);
						}
						break;
					case 23:// 快速向右移动，超出范围后恢复待机
						if (npc[i].posX <= UtilityTools.Random(20, i) + 100) {
							npc[i].speedX = tempSpeed;
							npc[i].setKeyCodeStste(6);
							setNpcState(0, npc[i], 23, 10);
						} else {
							setNpcState(0, npc[i], 0, 5);
						}
						break;
					case 25:// 提箱子
						// AIKind 3 is raised 46 once its box count reaches 2.
						if (npc[i].AIKind == 3) {
							if (gl.Box_count[npc[i].BoxOrd] == 2) {
								npc[i].posY = npc[i].posY - 46;
								npc[i].onGroundY = npc[i].onGroundY - 46;
								setNpcState(0, npc[i], 0, 10);
							}
						} else {if (UtilityTools.Random(tempAttackRate, i) == 0) {
							if (UtilityTools.Random(2, i) == 0 && npc[i].posX >= 60) {
								npc[i].posY = npc[i].posY - 24;
								npc[i].onGroundY = npc[i].onGroundY - 24;
								Half_L=true;
								setNpcState(0,npc[i], 26, 8);
							} else if (npc[i].posX <= 540) {
								npc[i].posY = npc[i].posY - 24;
								npc[i].onGroundY = npc[i].onGroundY - 24;
								Half_L=false;
								setNpcState(0,npc[i], 28, 8);
							}
						}
						}
						break;
					case 26:
						npc[i].posX = npc[i].posX - 53;
						npc[i].onGroundX = npc[i].onGroundX - 53;
						setNpcState(0,npc[i], 0, 15);
						break;
					case 27:
						npc[i].posY = npc[i].posY + 24;
						npc[i].onGroundY = npc[i].onGroundY + 24;
						setNpcState(0,npc[i], 25, 15);
						break;
					case 28:
						npc[i].posX = npc[i].posX + 53;
						npc[i].onGroundX = npc[i].onGroundX + 53;
						setNpcState(0,npc[i], 0, 15);
						break;
					case 29:
						npc[i].posY = npc[i].posY + 24;
						npc[i].onGroundY = npc[i].onGroundY + 24;
						setNpcState(0,npc[i], 25, 15);
						break;
					
					// Once Box_count reaches 2, Box_count_num counts up from 0. At the sixth pass
					// it is 5, is reset, and the npc returns to state 0.
					case 30://升箱子
						if((npc[i].AIKind == 9)){		   
						     if(gl.Box_count[npc[i].BoxOrd]==2){
						    	 if(npc[i].Box_count_num>=5){
						    		 npc[i].Box_count_num=0; 
						    		 setNpcState(0,npc[i],0,5);
						    	 }else{npc[i].Box_count_num++;}
						     }
						  }else if((npc[i].AIKind == 3)){		   
							     if(gl.Box_count[npc[i].BoxOrd]==2){
							    	 if(npc[i].Box_count_num>=5){
							    		 npc[i].Box_count_num=0; 
							    		 setNpcState(0,npc[i],0,5);
							    	 }else{npc[i].Box_count_num++;}
							     }
							  }else{
								if ((npc[i].AIKind == 4 || npc[i].AIKind == 8)
										&& isBox){
									if (Half_L) {
										npc[i].posX = npc[i].posX + 53;
										npc[i].onGroundX = npc[i].onGroundX + 53;
										setNpcState(0,npc[i], 27, 15);
										break;
									}
									npc[i].posX = npc[i].posX - 53;
									npc[i].onGroundX = npc[i].onGroundX - 53;
									setNpcState(0,npc[i], 29, 15);
									break;
								}
								setNpcState(0,npc[i], 0, 30);
								}
						break;
						
					case 45:// 开门
						setNpcState(0, npc[i], 0, 20);
						break;
					case 90:
						if (npc[i].posX >= 340 - UtilityTools.Random(20, i)) {
							setNpcState(0, npc[i], 90, 5);
							npc[i].speedX = tempSpeed * 3;
							npc[i].setKeyCodeStste(4);
						} else {
							setNpcState(0, npc[i], 0, 5);
						}
						break;
					case 91:
						if (npc[i].posX <= UtilityTools.Random(20, i) + 300) {
							npc[i].speedX = tempSpeed * 3;
							npc[i].setKeyCodeStste(6);
							setNpcState(0, npc[i], 91, 5);
						} else {
							setNpcState(0, npc[i], 0, 5);
						}
						break;
					}
					setNpcAnim(npc[i]);
				} else {
					npc[i].enemyStateCounter[0]++;
				}
				if (gl.temp_npc[i + 76].isActivity) {
					gl.temp_npc[i + 76].upData();
					if (gl.temp_npc[i + 76].isAnimEnd) {
						// The mine only explodes and shakes the screen if the npc is fully on
						// screen, from 0 to 640 minus beHitWidth.
						if (npc[i].posX >= 0&& npc[i].posX<=640-npc[i].beHitWidth) {//只要在屏幕内就算
							gl.isScreenShake=true;//屏幕震动
							addBoom(gl.fire_mine_boom, npc[i], 0, 0);// 爆炸地雷
						}
						gl.temp_npc[i + 76].isActivity=false;
					}
				}
				if (gl.temp_npc[i + 90].isActivity) {
					gl.temp_npc[i + 90].upData();
					if (gl.temp_npc[i + 90].isAnimEnd) {
						gl.temp_npc[i + 90].isActivity=false;
					}	
				}
				// The alive branch runs while blood is above 0 and there is no big boom, for the
				// mission-6 layer-1 npc at index 0, or for an npc off screen. Otherwise an
				// on-screen npc falls into the death branch. An npc already in state 9 is kept out
				// of the death branch, so the kill rewards are paid once per death.
				if (npc[i].bloodNum > 0&&(!gl.isBigBoom || (npc[i].npcLlayerID == 1&& i ==0&&gl.missionKind==6)
						|| npc[i].posX<-npc[i].beHitWidth || npc[i].posX>640) || npc[i].npcState == 9){
					if (npc[i].npcState == 9 && npc[i].isAnimEnd && !npc[i].isDead){
						if (npc[i].AIKind == 3 || npc[i].AIKind == 9){//升箱子
							gl.lift_count[1]--;
							if (gl.lift_count[1] == 0){// 升箱
								gl.Box_count[npc[i].BoxOrd] = 3;
							}
						}
						npc[i].isDead = true;
					}else if(gl.isBigBoom && npc[i].npcLlayerID == 1&& i ==0&&gl.missionKind==6
							 && npc[i].posX>=-npc[i].beHitWidth && npc[i].posX <= 640){
						// The exempt npc loses 500 blood per call instead of dying at once. For
						// example, 1200 becomes 700, then 200, then 0, and the next call then
						// takes the death branch.
						npc[i].bloodNum -= 500;
						if (npc[i].bloodNum < 0) {
							npc[i].bloodNum = 0;
						}
						if (npc[i].isReadyFireMine) {//如果准备丢地雷则停止
							npc[i].isReadyFireMine = false;}
					}
				} else {// 死亡
					if (npc[i].npcState == 25) {
						npc[i].posY = npc[i].posY - 24;
						npc[i].onGroundY = npc[i].onGroundY - 24;
					}
					gl.isScreenBlank=true;gl.tools.playMusic(5,gl.volume, 1);//屏幕空白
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
					setNpcState(0,npc[i], 9, 20);// 死亡
					if (npc[i].isBeHitHead) {// 如果命中要害 杀手累积积分
						gl.killerCount += 25;
						 // Each head hit adds 25, capped at killerFeverLimit.
						 setStateCount2(0,0,10);
						if (gl.killerCount >= gl.killerFeverLimit) {
							gl.killerCount = gl.killerFeverLimit;
							 setStateCount2(3,0,20);
						}
					}
					gl.enemy_count[i] = 0;// 被杀死一个NPC
					gl.enemy_count[17] = gl.enemy_count[17] - 1;// 当前敌人＝EC17--
					npc[i].bloodNum = 0;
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
						&& npc[i].npcState != 22&& npc[i].npcState != 23&& !npc[i].isReadyFireMine
					&& npc[i].npcState != 2 && npc[i].npcState!=10&&npc[i].npcState != 9 && npc[i].npcState != 11
					&& !npc[i].isWelterCool
					&& UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX,
					gl.gun.posY - 1 + gl.gun.aimOffY, 2, 2,npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10, 
					npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,npc[i].beHitWidth + 20, npc[i].beHitHeight + 20)) {
					setNpcState(0,npc[i], 8,3);
					setNpcStateCounter(1, npc[i], 30);// 怯战
					if (UtilityTools.Random(2, i) == 0) {
						npc[i]
								.setKeyCodeStste(4);
					} else {
						npc[i]
								.setKeyCodeStste(6);
					}
					setNpcAnim(npc[i]);
					if (npc[i].isReadyFireMine) {
					npc[i].isReadyFireMine = false;}
				// 被击中时显示受击效果并怯战
				} else if ((npc[i].npcState < 25 || npc[i].npcState > 29)//升箱的不在加移动
						&& npc[i].Actor_Index != 9&& npc[i].Actor_Index != 10
						&& npc[i].falshTime == 1&& npc[i].bloodNum >0
							&& (npc[i].npcLlayerID != 1|| i !=0||gl.missionKind!=6)) {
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
					setNpcState(0,npc[i], 11, 1);// 设置怯战
					setNpcAnim(npc[i]);
				}
				// 攻撃完毕
				if ((npc[i].Actor_Index == 7 || npc[i].Actor_Index == 23)
						&& npc[i].isAnimEnd) {
					gl.att_temp[i] = 0;// 关闭加农炮AE图形文件
					if (!(npc[i].AIKind == 4 || npc[i].AIKind == 8)
							|| !isBox) {
						setNpcState( 0, npc[i], 0, 20);// 随机移动
					} else {
						setNpcState(0,npc[i], 30, 30);
					}
					setNpcAnim(npc[i]);
				}
				// 障害物
				if (npc[i].npcLlayerID == 3
						&& npc[i].onGroundX <= npc[i].MinX&&npc[i].npcState!=9) {
					setNpcState(0,npc[i], 5, 10);// 右移
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(6);
					setNpcAnim(npc[i]);
					
				} else if (npc[i].npcLlayerID == 3
						&& npc[i].onGroundX >= npc[i].MaxX&&npc[i].npcState!=9) {
					setNpcState(0,npc[i], 4, 10);// 左移
					npc[i].speedX = UtilityTools.Random(4, i) + 1;
					npc[i].setKeyCodeStste(4);
					setNpcAnim(npc[i]);
				}
				// Timidity lasts until enemyStateCounter[1] reaches enemyStateCounter[11].
				if (npc[i].isWelterCool) {// 怯战计时
					npc[i].enemyStateCounter[1]++;
					if (npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11]) {
						npc[i].isWelterCool = false;
					}
				}
				if (((npc[i].AIKind == 4 || npc[i].AIKind == 8)) && !isBox
						&&npc[i].npcState == 25) {
					npc[i].posY = npc[i].posY - 24;
					npc[i].onGroundY = npc[i].onGroundY - 24;
					setNpcState( 0, npc[i], 0, 30);
					setNpcAnim(npc[i]);
				}
				// The cannon graphic is cleared in every state except 1, 2 and 10.
				if (npc[i].npcState != 1&&npc[i].npcState != 2&& npc[i].npcState != 10) {
					if (gl.att_temp[i] > 0) {
						gl.att_temp[i] = 0; // 关闭加农炮AE图形文件
					}
				}
				if(npc[i].falshTime==0){
					npc[i].MoveOnGround();
				}else{npc[i].upData();}
					// Screen position is ground position minus the ground scroll. For example,
					// onGroundX 700 with ground posX 200 draws at 500.
					npc[i].setPos(npc[i].onGroundX-gl._ground[0].posX, npc[i].onGroundY-gl._ground[0].posY);//减去地面偏移量
			
		
	}
}
