package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

/**
 * 游戏逻辑辅助实现类。
 * 处理掉落道具、爆炸、屏幕震动以及受伤等逻辑。
 */
public class GameLogicAttachment 
implements
        GameFinal{

	int Width_w = 200,
			Height_h = 300;

	GameLogic gl;

	/**
	 * 更新角色相对于背景位移(不改变角色在背景里绝对坐标位置).
	 */
	void oppositeMoveWidthOnScreenPos (Man npc){
		// Screen position is the absolute ground position minus the background offset.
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
			npc.posY+=gl._ground[0].speedY;
		}
		// Movement stops at either background edge, MinY and MinY+360.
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
		int tempInt=UtilityTools.Random(20,num);
		// Rolls below 3 give type 1, 3 to 9 type 0, 10 to 20 type 2; a roll above 20 leaves the
		// old type.
		if     (tempInt<3){ 	gl.duck_moving[num][0]=1;	 }
		else if(tempInt<10){	gl.duck_moving[num][0]=0; }
		else if(tempInt<=20){	gl.duck_moving[num][0]=2;}
		gl.duck_moving[num][1]=0;
		gl.duck_moving[num][2]=(UtilityTools.Random( 3,num)+5)*1/1;
		gl.duck_moving[num][3]= UtilityTools.Random(494,num)+29;
		// The last two fields start at the chosen value and at -30.
		gl.duck_moving[num][4]= gl.duck_moving[num][3];
		gl.duck_moving[num][5]= -30 ;
	}

	/**
	 * 更新掉落道具的动画与移动，结束时拾取道具。
	 * */
	void dropRun (Man drop_item[] , int type){
		for (int i = 0; i <  drop_item.length; i++) {
			if(drop_item[i].isActivity){
				// Pickup happens once the counter reaches drop_count[1] (25 from dropItem), after
				// which the slot is freed.
				if(drop_item[i].drop_count[0]==
						drop_item[i].drop_count[1]){
					if(drop_item[i].drop_type[0]==0){
						/*0散弹*/
						gl.bulletShotgun+=drop_item[i].drop_type[1]==0?2:
										drop_item[i].drop_type[1]*5;
						if(gl.bulletShotgun>=999){
							gl.bulletShotgun=999;
						}
						switch(gl.gun.state){
						// Only in gun state 1 are the loaded and spare counts refreshed from the
						// new total.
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
						case 1:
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
					// Frames 0 to 9 alternate the item image with animation 22 in pairs, which
					// makes the drop blink.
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
						// Frames 10 to 14 each move a fifth of drop_xy; integer division drops the
						// remainder, so -83 moves -16 five times and ends 3 short.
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
		// The first inactive slot is used; with none free nothing drops.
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
				// Type 1 falls back to type 0 while item_level[6] is 0.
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
					// The travel vector points from the spawn position to (Width_w, Height_h),
					// e.g. posX 283 gives drop_xy[0] -83.
					drop_item[i].drop_xy[0]=Width_w-drop_item[i].posX;
					drop_item[i].drop_xy[1]=Height_h-drop_item[i].posY;
				}else if(drop_item[i].drop_type[0]==1){
					drop_item[i].drop_xy[0]=Width_w-drop_item[i].posX;
					drop_item[i].drop_xy[1]=Height_h-drop_item[i].posY;
				}else if(drop_item[i].drop_type[0]==2){
					drop_item[i].drop_xy[0]=Width_w-drop_item[i].posX;
					drop_item[i].drop_xy[1]=Height_h-drop_item[i].posY;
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
		addProp(drop_prop, npc, type);
		int ss = 0;
		// These three kinds only show 100 and add no money here.
		if (npc.EnemyKind==27||npc.EnemyKind==19||npc.EnemyKind==21){
			ss = 100;
		}else{
			if(npc.EnemyKind==6||npc.EnemyKind==18){
				// Kinds 6 and 18 pay a random multiple of 25 straight into money and money_get.
				ss = (UtilityTools.Random(4,0L)+1)*25;
				gl.money_get+=ss;
				gl.money+=ss;
			}else{
				/**敌人价格*/
				if ( npc.isCR )
					ss = GameLogic.enemy_price_data[npc.EnemyKind*2];
				else
					ss = GameLogic.enemy_price_data[npc.EnemyKind*2+1];		
				// Prices come in pairs per kind, even index when isCR and odd otherwise, e.g. kind
				// 3 with isCR reads index 6; killerViolent doubles only the isCR price.
				if(gl.killerViolent&&npc.isCR){
					ss*=2;
				}
				npc.dead_price = ss;
			}
		}
		createNum(gl.num_arrary, ss, npc);
	}
	
	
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
		for(int i = 0; i < drop_prop.length; i ++){
			if (drop_prop[i].isActivity){
				if(drop_prop[i].isAnimEnd){
					drop_prop[i].isActivity = false;
					if(drop_prop[i].Actor_Index==0){
						gl.currentScripNum++;
					}else{					
						int response = drop_prop[i].Actor_Index;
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
	
	void addBoom(Man fire_mine_boom[], Man npc, int X, int Y){
		for(int i = 0; i < fire_mine_boom.length; i ++){
			if (fire_mine_boom[i].isActivity) {
				continue;
			}else{
				fire_mine_boom[i].isActivity = true;
				// The offset includes the slot's own beHitWidth and beHitHeight.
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
		// The sound plays even when every slot is busy and no explosion was added.
		if(gl.volume > 0){
			startSoundT(UtilityTools.sound0,10,1,4);
		}
	}
	
	void boomLogic(Man fire_mine_boom[]){
		for (int i = 0; i < fire_mine_boom.length; i ++) {
			if (fire_mine_boom[i].isActivity) {
				if (fire_mine_boom[i].isAnimEnd&&gl.gameStage!=2) {
					fire_mine_boom[i].isActivity = false;
					// Frame 0 damages the player every update it stays on screen; while gameStage
					// is 2 this branch and the retire branch are both skipped, so the explosion
					// only moves and animates.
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

		// Reaching the frame limit in state_count[16] undoes the summed jitter, so the background
		// returns to where it was before shaking, e.g. offsets +5, -3, +2 give offXSum 4, which is
		// subtracted.
		if (gl.state_count[6] == gl.state_count[16]) {
			gl._ground[0].posX -= gl._ground[0].offXSum;
			gl._ground[0].offX = 0;
			gl._ground[0].offXSum = 0;
			gl.state_count[6] = 0;
			gl.isScreenShake = false;
		} else if(gl.isScreenShake){
			// Even counts shift right and odd counts shift left, so the shake alternates
			// direction.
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
		
		for(int i=0; i<npcStuffArrary.length; i++) {
			for(int j=0; j<npcStuffArrary[i].length; j++) {
        		//对屏幕内存活的敌人造成伤害
       			if  ( (i==1||i==3)
       				&&	
				  	npcStuffArrary[i][j].bloodNum		>0
					&&		npcStuffArrary[i][j].posX 			>= 0 
					&&		npcStuffArrary[i][j].posX 			<= 640-npcStuffArrary[i][j].beHitWidth) {
					// Health never goes below 0, e.g. 30 health against 50 damage leaves 0.
					if(npcStuffArrary[i][j].bloodNum>demage){
					npcStuffArrary[i][j].bloodNum-=demage;	
					}else{
						npcStuffArrary[i][j].bloodNum=0;
					}
					npcStuffArrary[i][j].isBeHit = true;
				}
			}
		}
   		for( int i=0; i< gl._npc[1].length; i++) {
			boolean isBeHit = gl._npc[1][i].isBeHit;
		}
	}
	
	/**
	 * 玩家受到伤害
	 * */
	void HurtMe(int d,int must,int hitX,int hitY){
		if(!gl.HP_USED&&gl.gun.state!=6) {
			if(gl.gun.state==5){
				if(gl.isTeach){
					gl.gun.gun.setAnim(13,0);
				}else{
					// The shield reduces the hit by def_dunpai[must], e.g. d 100 with a defence of
					// 30 costs 70.
					gl.bloodNum-=d-GameLogic.def_dunpai[must];
					gl.gun.gun.setAnim(hitX==0?12:13,0);
				}
			}else{
				// Outside the shield, damage is skipped when stage_select_num[1] is 0 and health
				// is below half of bloodMax.
				if(gl.stage_select_num[1]!=0||gl.bloodNum>=gl.bloodMax/2){
					gl.bloodNum-=d;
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
