package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

/**
 * Per-tick AI for nurse enemies. Every piece of shared state (counters, effect slots, box and lift
 * flags) lives on the GameLogic reference, so this class keeps almost nothing of its own.
 */
public class GameLogicAttachment implements GameFinal{
	boolean Half_L=false;
	int temp=0;
	GameLogic gl;
	//普通护士
	void nurseEnemyAI(Man []npc,int i){
		// Capped at 50 and reset to 0 on death. The respawn test only asks that it is not
		// negative.
		if(gl.enemy_count[i]<50) gl.enemy_count[i]++;
		if(npc[i].npcState==1){
			// The first match wins. Stage 3 is set only when exactly 30 ticks remain, stage 2 when
			// fewer than 21 remain, and stage 1 when fewer than 3 remain.
			if(npc[i].enemyStateCounter[0]+3>npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=1;
			}else if(npc[i].enemyStateCounter[0]+21>npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=2;
			}else if(npc[i].enemyStateCounter[0]+30==npc[i].enemyStateCounter[10]){
				gl.att_temp[i]=3;
			}
			gl.AimAlertAnimation(i,npc[i].enemyStateCounter[0]);
			
		}
		int tempAttackRate=5;
		// A higher enmeyLevel shrinks the range passed to Random. For example, level 2 gives 3.
		int tempThrowMine=5-gl.enmeyLevel;
		boolean isBox=false;
		if(npc[i].BoxOrd!=-1&&gl.Box_count[npc[i].BoxOrd]==0){//2:娃娃机激活   1：娃娃机正在玩 0：不能玩
			isBox=true;
		}
		System.out.println("npc[i].npcState:"+npc[i].npcState);
		// A state acts only once counter 0 passes counter 10. Until then counter 0 just counts up,
		// so counter 10 is how long the state lasts.
		if(npc[i].enemyStateCounter[0]>npc[i].enemyStateCounter[10]){
			switch(npc[i].npcState){
			case 0:
				if (npc[i].AIKind==9||npc[i].AIKind==3){
					if(UtilityTools.Random(tempAttackRate,i)==0 ){
						if(UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
							npc[i].isReadyFireMine=true;
							if(UtilityTools.Random(2,i)==0){
								npc[i].isReadyFireMine1=true;
							}
							setNpcState(0,npc[i],1,30);
						}else{
							setNpcState(0,npc[i],1,30);
						}
					}
				}else{
					if(UtilityTools.Random(tempAttackRate,i)==0&&npc[i].posX>5&&npc[i].posX<540){
						if(UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
							npc[i].isReadyFireMine=true;
							if(UtilityTools.Random(2,i)==0){
								npc[i].isReadyFireMine1=true;
							}
							setNpcState(0,npc[i],1,30);
						}else{
							setNpcState(0,npc[i],1,30);
						}
					}else{
						
						// While cooling down, the range of 2 limits her to the two walking cases,
						// with no dash.
						switch((npc[i].isWelterCool)?UtilityTools.Random(2,i):UtilityTools.Random(4,i)){
						case 0:
						case 3:
							setNpcState(0,npc[i], 4, 10);
							npc[i].speedX=6;
							npc[i].setKeyCodeStste(4);
							break;
						case 1:
							setNpcState(0,npc[i], 5, 10);
							npc[i].speedX=6;
							npc[i].setKeyCodeStste(6);
							break;
						case 2:
							// Dash length grows with distance from the matching edge. If posX
							// falls outside every band, the speed is zeroed but no dash state is
							// set.
							if(UtilityTools.Random(2,i)==0&&npc[i].posX>=160){
								npc[i].speedX=0;
								npc[i].setKeyCodeStste(0);
								if(npc[i].posX>=960){
									if(UtilityTools.Random(3,i)==0){
										setNpcState(0,npc[i],33,3);
									}else{
										temp=3;
										setNpcState(0,npc[i],34,3);
									}
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX>=320){
									setNpcState(0,npc[i],33,3);
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX>=160){
									setNpcState(0,npc[i],32,3);
									setNpcStateCounter(1,npc[i],30);
								}
							}else{
								npc[i].speedX=0;
								npc[i].setKeyCodeStste(0);
								if(npc[i].posX<=160){
									if(UtilityTools.Random(3,i)==0){
										setNpcState(0,npc[i],36,3);
									}else{
										setNpcState(0,npc[i],37,3);
									}
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX<=320){
									setNpcState(0,npc[i],36,3);
									setNpcStateCounter(1,npc[i],30);
								}else if(npc[i].posX<=426){
									setNpcState(0,npc[i],35,3);
									setNpcStateCounter(1,npc[i],30);
								}
							}
						default:
							break;
						}
					}
				}
				break;
			case 1:
				gl.att_temp[i]=0;
				if(npc[i].isReadyFireMine){
					
					if(npc[i].isReadyFireMine1){
						// Bomb slots are 76+i and hit effect slots are 90+i. They stay apart only
						// while i is below 14.
						gl.temp_npc[i+76].setAnim(3,2);
					}else{
						gl.temp_npc[i+76].setAnim(4,2);
					}
					setNpcState(0,npc[i],10,25);
					gl.temp_npc[i+76].setPos(npc[i].posX,npc[i].posY);
					gl.temp_npc[i+76].isActivity=true;
					npc[i].isReadyFireMine=false;
				}else{
					setNpcState(0,npc[i],2,5);
				}
				break;
			case 2:
			case 10:
				if(((npc[i].AIKind==4||npc[i].AIKind==8)&&isBox)){
					setNpcState(0,npc[i], 30, 30);
				}else{
					setNpcState(0,npc[i], 0, 10);
					
				}
				
				break;
			case 4:
			case 5:
				if(UtilityTools.Random(tempAttackRate,i)==0 ){
					if(npc[i].AIKind!=0&&npc[i].AIKind!=5&&UtilityTools.Random(tempThrowMine,i+100)==0){//发射护士炸弹
						npc[i].isReadyFireMine=true;
						if(UtilityTools.Random(2,i)==0){
							npc[i].isReadyFireMine1=true;
						}
						setNpcState(0,npc[i],1,30);
					}else{
						setNpcState(0,npc[i],1,30);
					}
					break;
				}
				switch((npc[i].isWelterCool)?UtilityTools.Random(2,i):UtilityTools.Random(4,i)){
				case 0:
					setNpcState(0,npc[i], 4, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(4);
					break;
				case 1:
					setNpcState(0,npc[i], 5, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(6);
					break;
				case 2:
					if(UtilityTools.Random(2,i)==0&&npc[i].posX>=160){
						npc[i].speedX=0;
						npc[i].setKeyCodeStste(0);
						if(npc[i].posX>=426){
							if(UtilityTools.Random(3,i)==0){
								setNpcState(0,npc[i],33,3);
							}else{
								setNpcState(0,npc[i],34,3);
							}
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX>=320){
							setNpcState(0,npc[i],33,3);
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX>=160){
							setNpcState(0,npc[i],32,3);
							setNpcStateCounter(1,npc[i],30);
						}
					}else{
						npc[i].speedX=0;
						npc[i].setKeyCodeStste(0);
						if(npc[i].posX<=160){
							if(UtilityTools.Random(3,i)==0){
								setNpcState(0,npc[i],36,3);
							}else{
								setNpcState(0,npc[i],37,3);
							}
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX<=320){
							setNpcState(0,npc[i],36,3);
							setNpcStateCounter(1,npc[i],30);
						}else if(npc[i].posX<=426){
							setNpcState(0,npc[i],35,3);
							setNpcStateCounter(1,npc[i],30);
						}
					}
					break;
				case 3:
					npc[i].speedX=0;
					npc[i].setKeyCodeStste(0);
					gl.att_temp[i]=0;
					npc[i].posX-=93;
					npc[i].onGroundX-=93;
					setNpcState(0,npc[i], 0, 10);
					break;
				default:
					break;
				}
				break;
			case 9://死亡后重生**						
				// A respawn needs all of the following. Kills plus live respawns must stay below
				// totalNum, and at most 9 respawns may be out at once. Box kinds 4 and 8 need a
				// playable box. This slot's enemy_count and the respawn delay must be
				// non-negative.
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
						// This increment is balanced by the decrement in the kill branch, so
						// enemy_count[17] counts respawned nurses still alive.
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
						
						if(npc[i].EnemyOrd==0||npc[i].AIKind==3||npc[i].AIKind==4||npc[i].AIKind==8||npc[i].AIKind==9){
							npc[i].posX=npc[i].refreshX;
							npc[i].posY=npc[i].refreshY;
							npc[i].onGroundX=npc[i].refreshX;
							npc[i].onGroundY=npc[i].refreshY;
						}else{
							// Side spawns appear 370 px off screen. A refreshX of 400 gives 770,
							// and 100 gives -270. The checks below then send them to state 22 or
							// 23 to walk in.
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
							// The box starts playing only when the respawn count reaches the limit
							// exactly. Deaths decrement the count, and at zero the box is set to
							// 3.
							if(gl.lift_count[1]==gl.lift_count[0]){//达极限开始玩
								gl.Box_count[npc[i].BoxOrd]=1;
							}
							setNpcState(0,npc[i], 30, -1);
						}else if(npc[i].AIKind==3){
							gl.lift_count[1]++;//拉娃娃机方池次数
							if(gl.lift_count[1]==gl.lift_count[0]){//达极限开始玩
								gl.Box_count[npc[i].BoxOrd]=1;
							}
							setNpcState(0,npc[i], 30, -1);
						}else{
							if(npc[i].posX<0){
								setNpcState(0,npc[i], 23, 5);
							}else if(npc[i].posX>=640-50){
								setNpcState(0,npc[i], 22, 5);
							}else{
								if((npc[i].AIKind==4||npc[i].AIKind==8)&&isBox){
									// A boxed nurse sits 24 px lower in state 25. Every exit from
									// state 25 must lift her by the same 24 px.
									npc[i].posY+=24;
									npc[i].onGroundY+=24;
									setNpcState(0,npc[i], 25, 50);
								}else{
									setNpcState(0,npc[i], 0, 5);
								}
								
							}
						}
					}
				}
				
				
				break;
			case 11:
				setNpcState(0,npc[i],0,10);
				break;
			case 22:
				// The random jitter of up to 20 px makes nurses stop walking in at slightly
				// different points.
				if(npc[i].posX>=640-50-UtilityTools.Random(20,i)){
					setNpcState(0,npc[i], 22, 10);
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(4);
				}else{
					setNpcState(0,npc[i], 0, 5);
				}
				break;
			case 23:
				if(npc[i].posX<=10+UtilityTools.Random(20,i)){
					npc[i].speedX=6;
					npc[i].setKeyCodeStste(6);
					setNpcState(0,npc[i], 23, 10);
				}else{
					setNpcState(0,npc[i], 0, 5);
				}
				break;
			case 25:		
				if(npc[i].AIKind==3){
					//全部出来
					if (gl.Box_count[npc[i].BoxOrd] == 2){
						npc[i].posY-=46;
						npc[i].onGroundY-=46;
						setNpcState(0,npc[i], 0, 10);
					}
					
				}else{
					if(UtilityTools.Random(tempAttackRate,i)==0){
						if(UtilityTools.Random(2,i)==0&&npc[i].posX>=60){
							npc[i].posY-=24;
							npc[i].onGroundY-=24;
							Half_L=true;
							setNpcState(0,npc[i], 26, 15);
						}else if(npc[i].posX<=180){
							npc[i].posY-=24;
							npc[i].onGroundY-=24;
							Half_L=false;
							setNpcState(0,npc[i], 28, 15);
						}
					}
				}
				break;
			case 30://在方框内
				if(npc[i].AIKind==9&&gl.Box_count[npc[i].BoxOrd]==2){//结束方箱
					// She leaves the box on the sixth expired tick after the box reports 2. The
					// count then resets for the next round.
					if(npc[i].Box_count_num>=5){
						npc[i].Box_count_num=0;
						setNpcState(0,npc[i], 0, 5);
					}else{
						npc[i].Box_count_num++;
					}
				}else if(npc[i].AIKind==3&&gl.Box_count[npc[i].BoxOrd]==2){//结束方箱
					if(npc[i].Box_count_num>=5){
						npc[i].Box_count_num=0;
						setNpcState(0,npc[i], 0, 5);
					}else{
						npc[i].Box_count_num++;
					}
				}
				break;
			case 32:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				
				gl.att_temp[i]=0;
				npc[i].posX-=73;
				npc[i].onGroundX-=73;
				setNpcState(0,npc[i], 0, 10);
			break;	
			case 33:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				
				gl.att_temp[i]=0;
				npc[i].posX-=93;
				npc[i].onGroundX-=93;
				setNpcState(0,npc[i], 0, 10);
			break;
			case 34:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				npc[i].posX-=113;
				npc[i].onGroundX-=113;
				setNpcState(0,npc[i], 0, 10);
			break;
			case 35:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				this.gl.att_temp[i] = 0;
				npc[i].posX+=71;
				npc[i].onGroundX+=71;
				setNpcState(0,npc[i], 0, 10);
				break;
			case 36:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				this.gl.att_temp[i] = 0;
				npc[i].posX+=93;
				npc[i].onGroundX+=93;
				setNpcState(0,npc[i], 0, 10);
				break;
			case 37:
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
				gl.att_temp[i]=0;
				npc[i].posX+=118;
				npc[i].onGroundX+=118;
				setNpcState(0,npc[i], 0, 10);
				break;
			}
			setNpcAnim(npc[i]);
		}else{//若在内部状态机动作无法改变状态
			npc[i].enemyStateCounter[0]++;
		}
		// 震动炸弹对敌人的作用
		if(npc[i].bloodNum>0&&(!gl.isBigBoom||npc[i].npcLlayerID==1&&!((npc[i].AIKind==3||npc[i].AIKind==9)&&npc[i].npcState==30)&&
				i==0&&gl.missionKind==6||npc[i].posX<-npc[i].beHitWidth||npc[i].posX>640)||npc[i].npcState==9){
			// This branch runs while the nurse is alive and either no big boom is active, or she
			// is one of the spared cases during one. The spared cases are the boss (layer 1, slot
			// 0, missionKind 6, not boxed in state 30) and nurses off screen left of -beHitWidth
			// or right of 640. Any other nurse, including one with zero blood outside state 9,
			// goes to the kill branch. Because && binds before || in that test, regroup it with
			// care.
			if(npc[i].npcState==9&&npc[i].isAnimEnd&&npc[i].isDead==false){
				if(npc[i].AIKind==3||npc[i].AIKind==9){
					gl.lift_count[1]--;//拉娃娃机方池次数
					if(gl.lift_count[1]==0){
						gl.Box_count[npc[i].BoxOrd]=3;
					}
				}
				npc[i].isDead=true;
			}else if(!((npc[i].AIKind==3||npc[i].AIKind==9)&&npc[i].npcState==30)&&gl.isBigBoom&&npc[i].npcLlayerID==1&& i==0&&
					gl.missionKind==6&&npc[i].posX>=-npc[i].beHitWidth&&npc[i].posX<=640){
				// The boss loses 500 blood on each tick of the boom, clamped at 0, instead of
				// dying outright.
				npc[i].bloodNum-=500;//BOSS减少血
				if(npc[i].bloodNum<0){
					npc[i].bloodNum=0;
				}
				if(npc[i].isReadyFireMine){
					npc[i].isReadyFireMine=false;
					
				}
			}
		}else{
			// Undo the 24 px drop made when entering state 25 before switching to the death state.
			// Otherwise a boxed nurse dies 24 px low.
			if(npc[i].npcState==25){
				npc[i].posY-=24;
				npc[i].onGroundY-=24;
			}
			setNpcState(0,npc[i],9, 20);
			if(npc[i].isBeHitHead){
				// Each head kill adds 25. With a limit of 100, four head kills reach the cap, and
				// the count is clamped so it never goes past it.
				gl.killerCount+=25;
				setStateCount2(0,0,10);	
				if(gl.killerCount>=gl.killerFeverLimit){
					gl.killerCount=gl.killerFeverLimit;
					setStateCount2(3,0,20);
				}
			}
			gl.isScreenBlank=true;
			// Resetting this slot's counter restarts its climb toward 50.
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
				npc[i].AIKind!=9&&npc[i].AIKind!=5&&!npc[i].isReadyFireMine&&npc[i].npcState!=2&&npc[i].npcState!=1&&npc[i].npcState!=10&&
				npc[i].npcState!=9&&npc[i].npcState!=11&&!npc[i].isWelterCool&&
				UtilityTools.isIntersectingRect(gl.gun.posX-1+gl.gun.aimOffX,gl.gun.posY-1+gl.gun.aimOffY,2,2,
						npc[i].posX+npc[i].x_offx+(npc[i].beHitWidth>>1)-10,npc[i].posY+npc[i].y_offy+(npc[i].beHitHeight>>1)-10,npc[i].beHitWidth+10*2,npc[i].beHitHeight+10*2)){
			
			
			// 护士冲锋 **
			if (UtilityTools.Random(2,i) == 0 &&npc[i].posX>=160) {
				// The aim point is a 2x2 box. The nurse's rectangle starts 10 px left of her
				// hit-box centre and is beHitWidth+20 wide. With beHitWidth 40 and x_offx 0, that
				// spans posX+10 to posX+70.
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
					if(npc[i].posX>=426){
						if(UtilityTools.Random(3,i)==0){
							setNpcState(0,npc[i],33,3);
						}else{
							temp=3;
							setNpcState(0,npc[i],34,3);
						}
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}else if(npc[i].posX>=320){
						setNpcState(0,npc[i],33,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}else if(npc[i].posX>=160){
						setNpcState(0,npc[i],32,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}
				
				
			} else {
				npc[i].speedX=0;
				npc[i].setKeyCodeStste(0);
					if(npc[i].posX<=160){
						if(UtilityTools.Random(3,i)==0){
							setNpcState(0,npc[i],36,3);
							gl.att_temp[i]=0;
						}else{
							setNpcState(0,npc[i],37,3);
							gl.att_temp[i]=0;
						}
						setNpcStateCounter(1,npc[i],20);
					}else if(npc[i].posX<=320){
						setNpcState(0,npc[i],36,3);
						gl.att_temp[i]=0;
						setNpcStateCounter(1,npc[i],20);
					}else if(npc[i].posX<=426){
						setNpcState(0,npc[i],35,3);
						setNpcStateCounter(1,npc[i],20);
						gl.att_temp[i]=0;
					}
				
			}
			setNpcAnim(npc[i]);
			if(npc[i].isReadyFireMine){
				npc[i].isReadyFireMine=false;
			}
		}else if(npc[i].falshTime==1&&!(npc[i].npcState>=32&&npc[i].npcState<=37)&&
				!(npc[i].npcState>=25&&npc[i].npcState<=29)&&npc[i].Actor_Index!=9&&npc[i].Actor_Index!=10
				&&npc[i].bloodNum>0){
			// A flash makes her flinch into state 11. The exceptions are dashes (32 to 37), box
			// states (25 to 29), Actor_Index 9 and 10, and the boss.
			this.gl.att_temp[i] = 0;
			if(!(npc[i].npcLlayerID==1&&i==0&&gl.missionKind==6)){//抵抗
				setNpcState(0,npc[i], 11, 1);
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
				// The bomb only takes effect if its owner is fully on screen when the animation
				// ends. The slot is freed either way.
				if(npc[i].posX>=0&&npc[i].posX<=640-npc[i].beHitWidth){
					gl.isScreenShake=true;
					if(gl.temp_npc[i+76].Actor_Index==3){
						gl.tiaodao_count[1]=1;//1:炸死尸体
						gl.debuff_count[0]=1;//1:眩晕
						// The stun only ever extends to 30 ticks and never shortens a longer one.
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
					setNpcState(0,npc[i], 30, 30);
				}else{
					setNpcState(0,npc[i], 0, 20);
				}
				setNpcAnim(npc[i]);
			}
		}
		//巡游区
		if(npc[i].npcLlayerID==3&&npc[i].onGroundX<=npc[i].MinX&&npc[i].npcState!=9){
			// Layer 3 nurses bounce between MinX and MaxX, except while dying.
			setNpcState(0,npc[i],5, 10);
			npc[i].speedX=6;
			npc[i].setKeyCodeStste(6);
			setNpcAnim(npc[i]);	
		}else if(npc[i].npcLlayerID==3&&npc[i].onGroundX>=npc[i].MaxX&&npc[i].npcState!=9){
			setNpcState(0,npc[i],4, 10);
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
			if(npc[i].npcState==25){
				npc[i].posY-=24;
				npc[i].onGroundY-=24;
				setNpcState(0,npc[i],0,30);
				setNpcAnim(npc[i]);
			}
		}
		//AI预警计算
		if((npc[i].npcState!=1&&npc[i].npcState!=2&&npc[i].npcState!=10)&&gl.att_temp[i]>0){
			gl.att_temp[i]=0;
		}
		if(npc[i].falshTime==0){
			npc[i].MoveOnGround();
		}else{
			npc[i].upData();
		}
		// This must run last so that every position change made this tick reaches the screen.
		npc[i].setPos(npc[i].onGroundX-gl._ground[0].posX, npc[i].onGroundY-gl._ground[0].posY);
	}
	
}
