package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Per-frame key handling and resource release for a level, built on the shared state in GameInfo.
 */
public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2,UCommandListener,UData {

	public static QCSCanvas canvas;
	Ground[] _ground;
	Gun gun;
	
	boolean isSwitchBullet;
	int planTime;
	Prop[][] prop_array; //缓冲区道具
	public Man[] temp_npc;
	UtilityTools tools;    
	
	int[] new_teach_count; //教学进度，当前进行到第几条教学
	boolean isTeach;
	
	int ui_length;
	
	int[] gun_num;

	int[] gun_part;
	int[] boom_cd;
	int gun_old_state,gun_old_state_1;
	
	byte[] stage_select_num;
	
	public Image[] mini_image;

	Man[][] _npc;
	
	int gun_change_state;
	int key_keep;
	byte key_move;
	int key_type;
	int key_type_last;
	public int transType;
	public Image finger,finger1;
	public Image Image_tips;
	public int[] finger_s;
	int[] ss;
	
	int selectLabel;
	
	int move_temp_x,move_temp_y,move_count,temp_id;
	
	boolean temp1,temp2,temp3;
	
	int diaryPaintStart;
	int letterPaintStart;
	int[] maxOpened;
	GameLogicAttachment gla;
	UBaseUI[] uBaseUI;
	
/**
 * This handles one frame of input and mutates gun, ground, NPC and purchase state directly.
 */
private void gameKey_0() {
	if (gameStage != 7||gameStage != 8||gameStage!=9) {
	// Stage 10 is the message box opened from this method. Key 14 closes it and returns to stage 1
	// with ui_length 1.
	if(gameStage == 10){
		if(GameKey.getInstance(transType).getKeyOnce(14)){
			ui_length=1;
			gameStage=1;
		}
	} else {
		// This advances the cooldown used by state 4 and the selectLabel 13 throw.
		if (boom_cd[0] < boom_cd[1]) {
			boom_cd[0]++;
		}
		
		// While locked on a live target, this aims at the centre of its hit box. For example, with
		// target posX 400, gun posX 321 and aimOffX 10, move_temp_x is 400 - 330 = 70. Adding
		// beHitWidth 40 / 2 gives 90, plus x_offx.
		if (temp_id != -1 && temp3 && _npc[1][temp_id].isDead == false) {
			move_temp_x = _npc[1][temp_id].posX
					- ((gun.posX - 1) + gun.aimOffX);
			move_temp_y = _npc[1][temp_id].posY
					- ((gun.posY - 1) + gun.aimOffY);
		AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
				+ _npc[1][temp_id].x_offx, move_temp_y
				+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
		}
		// Movement flags are cleared every frame, so motion lasts only while a key sets it again.
		temp1 = false;		
		if (gun != null) {
			gun.setKeyCodeStste(0);
			gun.oldKeyCodeState = 0;
			gun.AimKeyCodeState = 0;
			gun.isMove = false;
		}		
		if (_ground[0] != null) {
			_ground[0].setKeyCodeStste(0);
		}		
		// Directions 0 to 3 map to key codes -1 to -4. Any other value leaves ss at 0, and no key
		// is passed on.
		int ss=0;
		if (GameKey.getInstance(transType).getDirection()==0) {
			ss=-1;
		} else if(GameKey.getInstance(transType).getDirection()==1){
			ss=-2;
		} else if(GameKey.getInstance(transType).getDirection()==2){
			ss=-3;
		} else if(GameKey.getInstance(transType).getDirection()==3){
			ss=-4;
		}
		if (ss == -1 || ss == -3
						|| ss == -4|| ss == -2) {
			key_press(ss);
		}
		if (GameKey.getInstance(transType).getKeyOnce(6)) {

				if (ui_length==1&&gameStage==1) {
					changeState(51);
				}
			
		} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			// key 7 is only consumed here
		}
		
		// Stages 5, 2 and 4 ignore movement and action keys.
		if (gameStage == 5||gameStage == 2||gameStage == 4) {
		}else{
			// While a live target is locked, the movement handling below is skipped, but the fire
			// and action keys further down are still read.
			if(temp_id != -1&&temp3&&_npc[1][temp_id].isDead == false){
				
			}else{
				key_move = 0;
		
			temp3 = false;
			if (key_keep < 10 && key_move == 0) {
				key_keep++;
			} else if (key_move != 0) {
				key_keep = 0;
			}
			if (key_move == 1) {
				if (key_type == -1) {				
						AutoMoveKey( 0);					
					if(!temp2){
					gun.isMove = true;
					// Once both the ground and the gun are at their MinY, upward movement stops.
					if (_ground[0].posY >= _ground[0].MinY
								&& gun.posY <= gun.MinY) {
						gun.setKeyCodeStste(0);
					} else {
						gun.setKeyCodeStste(2);
					}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -2) {								
						AutoMoveKey( 1);
						
					if(!temp2){						
							gun.isMove = true;
							if (_ground[0].posY <= 0&& gun.posY == gun.MinY) {
								gun.setKeyCodeStste(0);
								_ground[0].setKeyCodeStste(8);
						} else {
								_ground[0].setKeyCodeStste(0);
								gun.setKeyCodeStste(8);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -3) {
						AutoMoveKey( 2);
						
					if(!temp2){
						gun.isMove = true;
						// At either horizontal limit of the ground, the gun itself moves and the
						// ground stays. Otherwise the ground scrolls and the gun stays. For
						// example, a width of 1600 puts the right limit at posX 960.
						if ((_ground[0].posX <= 0 && gun.posX >= 0)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX >= 320)) {
							gun.setKeyCodeStste(4);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(4);
							gun.setKeyCodeStste(0);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -4) {
					
						AutoMoveKey( 3);
						
						if(!temp2){
						gun.isMove = true;
						if ((_ground[0].posX <= 0 && gun.posX <= 320)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX <= 640)) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
					
				}
				key_move = -1;
				key_keep = 0;
				key_type = 1;
				key_type_last = 1;
			} else if (key_move == 0) { //静止状态 
				if (key_type == -1) {
						gun.isMove = true;
						gun.setKeyCodeStste(2);
					
				} else if (key_type == -2) {
						gun.isMove = true;
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(8);
						
					
				} else if (key_type == -3) {
						gun.isMove = true;
						if ((_ground[0].posX <= 0 && gun.posX >= 0)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX >= 320)) {
							gun.setKeyCodeStste(4);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(4);
							gun.setKeyCodeStste(0);
						}
				} else if (key_type == -4) {
					gun.isMove = true;
					if ((_ground[0].posX <= 0 && gun.posX <= 320)
							|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX <= 640)) {
						gun.setKeyCodeStste(6);
						_ground[0].setKeyCodeStste(0);
					} else {
						_ground[0].setKeyCodeStste(6);
						gun.setKeyCodeStste(0);
					}
				}
				// Setting key_type back to 1 applies the direction once. Nothing moves again until
				// key_type is set to -1 through -4.
				key_move = -1;
				key_keep = 0;
				key_type = 1;
				key_type_last = 1;
			}}
			
			if (GameKey.getInstance(transType).getKey(5) && isSwitchBullet == false) {
				if (gun.state == 0) {
					if (gun.bullet > 0) {


						// For held fire in state 0, a fireTime of 1 or 2 restarts at fireTopFrame
						// - 1, so continuous fire repeats slightly faster than a fresh shot. Only
						// a fresh shot reports to teachTest.
						if (gun.fireTime <= 2 && gun.fireTime >0) {
							gun.fireTime = gun.fireTopFrame - 1;
							gun.bullet--;
							--bulletM4A1;
							
							tools.playMusic(1,volume,1);
						} else if (gun.fireTime == 0) {
							gun.fireTime = gun.fireTopFrame;
							gun.bullet--;

							--bulletM4A1;
							tools.playMusic(1,volume,1);
							gla.teachTest(0);
						}
					}
				} else if (gun.state == 1) {
					if (gun.bullet > 0 && gun.fireTime == 0) {
						gun.fireTime = gun.fireTopFrame;
						gun.bullet--;
						--bulletShotgun;
						tools.playMusic(2,volume,1);
					}
				} 
				else if (gun.state == 3||gun.state == 6) {
					// States 3 and 6 fire only on a new press of key 5, not while it is held.
					if (GameKey.getInstance(transType).getKeyOnce(5)) {
					if (gun.bullet > 0 && gun.fireTime == 0) {
						gun.fireTime = gun.fireTopFrame;
						gun.bullet--;
						tools.playMusic(3,volume,1);
						gla.teachTest(0);
					}}
				} 
				else if (gun.state == 4) {
					// State 4 depends on the boom_cd cooldown. boom_cd[0] climbs by one per frame
					// until it reaches boom_cd[1], and firing sets it back to 0.
					if (gun.fireTime == 0 && boom_cd[0] >= boom_cd[1]) {
								boom_cd[0] = 0;
								gun.fireTime = gun.fireTopFrame;
								if(!temp_npc[4].isActivity){
									temp_npc[4].setAnim( 1, 0);
									temp_npc[4].isActivity = true;
								}
								if (volume>0) {									
									tools.playMusic(0,volume,1);
								}
					}}
			}
			if (GameKey.getInstance(transType).getKeyOnce(21)) {
					if(new_teach_count[0] ==3){
					new_teach_count[0]++;
					}
			// fruition[11] values 1 and 2 become 3 and 4 and are saved. The weapon keys further
			// down reset 3 or 4 to 0.
			if (fruition[11] == 1 || fruition[11] == 2) {
		    fruition[11] += 2;
			 savePlayer();
			}

			if(temp_npc[43].Actor_Index==17||temp_npc[43].Actor_Index==13){
				temp_npc[43].setAnim(15, 2);
			}
				
				
			} else if (GameKey.getInstance(transType).getKeyOnce(14)) {
					if(new_teach_count[0]==12){
					new_teach_count[0]++;
					}
					// The shield needs gun_part[8] above 0. Without it, a message opens in
					// uBaseUI[1] and gameStage becomes 10, which only key 14 leaves.
					if(gun_part[8]<=0&&gameStage==1){
                        ui_length=2;//弹出UI界面
                        gameStage = 10;
                        this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("请先装备盾牌。");
					}else{
					// State 5 toggles. Leaving it restores the state saved in gun_old_state and
					// recentres the gun at 320, 230. Entering it saves the current state first.
					if (gun.state==5) {
						gla.setGunState( gun_old_state);
						gun.setPos(320, 230);
						temp_npc[43].setAnim( 14, 2);
						gun.isShowAim = true;
					}else{
						if(new_teach_count[0]==12){
						new_teach_count[0]++;}
		                temp_npc[43].setAnim( 14, 2);
						gun_old_state = gun.state;
					
						
					gla.setGunState( 5);
					}
				}
			} else if(GameKey.getInstance(transType).getKeyOnce(15)){
				// Ammo can be bought only in stage 1 outside teaching. Each purchase adds 30 for
				// state 0 or 8 for state 1, and the counter is clamped to 999. For example, 980 +
				// 30 gives 999.
				if(gameStage==1&&!isTeach){
			if(gun.state==0){	
			if(money>=shop_price[0][1]){
				if(bulletM4A1<999){
				bulletM4A1+=30;
				gun.cassette+=30;
				money-=shop_price[0][1];
				if(bulletM4A1>=999){
					bulletM4A1=999;
				}
				}
			}else{
                if(money<shop_price[0][1]){
                    ui_length=2;//弹出UI界面
                    this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("金钱不足，无法购买子弹。");
                    }			
				}
			}else if(gun.state==1){
				if(money>=shop_price[0][0]&&bulletShotgun<999){
					bulletShotgun+=8;
					gun.cassette+=8;
						money-=shop_price[0][0];
						if(bulletShotgun>=999){
							bulletShotgun=999;
						}
				}else if(money<shop_price[0][0]){
                        ui_length=2;//弹出UI界面
                        this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("金钱不足，无法购买子弹。");
                        }
			}}} else if (GameKey.getInstance(transType).getKeyOnce(17)) {
				// selectLabel 13 throws at once. It cancels any reload in progress, remembers the
				// current state in gun_old_state_1, switches to state 4 and starts the cooldown.
				if(selectLabel==13){
					if(gun_num[3]>=0){
						if (boom_cd[0] >= boom_cd[1]&&gameStage==1) {
							if(isSwitchBullet){
								planTime = 0;
								temp_npc[74].Frame_Index=0;
								isSwitchBullet = false;
								temp_npc[74].isActivity =false;
								}
								gun_old_state_1 = gun.state;							
								gla.setGunState( 4);
								boom_cd[0] = 0;
								gun.fireTime = gun.fireTopFrame;
								if(!temp_npc[4].isActivity){
									temp_npc[4].setAnim( 1, 0);
									temp_npc[4].isActivity = true;
								}
								if (volume>0) {									
									tools.playMusic(0,volume,1);
								}
						}
					if(fruition[11]==3||fruition[11]==4){
					fruition[11]=0;
					savePlayer();				
					}
					}		
				}else if(gun_change_state==2){
    		    		if(new_teach_count[0]==4){
    		    			new_teach_count[0]++;
    		    			}
    				        if(fruition[11]==3||fruition[11]==4){
        					fruition[11]=0;
        					savePlayer();				
        					}
        			        if(isSwitchBullet){
								planTime = 0;
								temp_npc[74].Frame_Index=0;
								isSwitchBullet = false;
								temp_npc[74].isActivity =false;
								}
        				    temp_npc[43].setAnim( 17, 2);
    			            gun_change_state=0;   			         
                            if(selectLabel==5){    			            	
                            }else if(selectLabel==6){
    			            	if(gun_num[1]>=0){
    			            		gla.setGunState( 3);
    			            	}
    			            }else if(selectLabel==7){
    			            	if(gun_num[0]>=0){
    			            		gla.setGunState( 0);
    			            	}
    			            }else if(selectLabel==8){
    			            	if(gun_num[2]>=0){
    			            		gla.setGunState( 1);
    			            	}
    			            }else if(selectLabel==9){
    			            	if(gun_num[3]>=0){
    			            		gla.setGunState( 4);
    			            	}
    			            }else{
    			            	// With no specific label, the weapon cycles from the current state
    			            	// to the next one whose gun_num entry is not negative. A negative
    			            	// entry counts as unavailable.
    			            	switch(gun.state){
    			            	case 0:
    			                    if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			                    else if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			                    else if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			            		break;
    			            	case 1:
    			                    if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			                    else if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			                    else if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			            		break;
    			            	case 3:
    			                    if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			                    else if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			                    else if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			            		break;
    			            	case 4:
    			                    if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			                    else if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			                    else if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			            		break;
    			            	}
    			            }
				}
					
			} else if (GameKey.getInstance(transType).getKeyOnce(23)) {
				// Reloading advances planTime by one on each call that reaches here. Once planTime
				// exceeds cassettedown, the magazine is refilled from the reserve and the reload
				// animation on temp_npc[74] is reset.
				if (	gun.bullet<gun.singleCassetteNum&&gun.state!=4
							&&gun.cassette>0) {
				isSwitchBullet =true;
						planTime++;
						if (planTime > gun.cassettedown) {
							planTime = 0;

							// For example, with singleCassetteNum 30 and a reserve of 20, bullet
							// becomes 20. The reserve is not spent during teaching, or when
							// rms_array[86] is 2 or more.
							if (gun.cassette >= gun.singleCassetteNum) {
								gun.bullet = gun.singleCassetteNum;
								if(isTeach==false&&rms_array[86]<2){
								gun.cassette -= gun.singleCassetteNum;
								}
							} else {
								gun.bullet = gun.cassette;
								
								if(isTeach==false&&rms_array[86]<2){
								gun.cassette = 0;
								}
							}
							temp_npc[74].Frame_Index=0;
							isSwitchBullet =false;
							temp_npc[74].isActivity = false;
						}else{
							temp_npc[74].upData();
							temp_npc[74].isActivity = true;
						}
						
			} 
			}
			 else if (GameKey.getInstance(transType).getKeyOnce(12)) {
				// key 12 is only consumed here
			}
			
		}	
	}
	}
}

private void gameKey_1() {
}

void promptFrameLogic() {
	

}
void promptFrameGraphic(Graphics g) {
	canvas.paintPromptFrame(g);
}
void promptFrameKey(Graphics g) {

}
void initMission(){
	String[] str = {"11111"};
	// The mission count is column 0 of the playerLevel row plus one, with levels beyond the table
	// using the last row. For example, a value of 4 gives 5 missions.
	mission_array = new Mission[mission_start_data[playerLevel>=mission_start_data.length?
	                                               	mission_start_data.length-1:playerLevel][0]+1];
	for(int i=0; i<mission_array.length; i++){
		mission_array[i] = new Mission(mission_data[i], str);
	}
	
}
void initUIImage(){
}
/**
 * This searches backwards from playerLevel - 1 for the latest row whose column 1 equals type and
 * takes column 2. When playerLevel is outside the table, the previous maxOpened value is kept.
 */
void testMaxOpened(int type){
	if(playerLevel<mission_start_data.length){
		for(int i=playerLevel-1; i>=0; i--){
			if(mission_start_data[i][1] == type){
				maxOpened[type] = mission_start_data[i][2];
				break;
			}
		}
	}
	// Type 0 sets the diary start. Any other type sets the letter start.
	if(type==0){
		diaryPaintStart = maxOpened[type];
	}else{
		letterPaintStart = maxOpened[type];
	}
}

void changeStage(int stage){
	gameStage = stage;
	
	// Stage numbers outside 0 to 9 start no sound.
	if(gameStage == 1){
		if(stage_select_num[1] >=1&& stage_select_num[1]<=3){
			gla.startSound(8,-1);
		}else if(stage_select_num[1] >=4&& stage_select_num[1]<=9||stage_select_num[1] ==0){
			gla.startSound(8,-1);
		}
	}
}
void refreshPropImg(){
	
}

private void initProp() {
}


private void freeProp() {
	// The entries are cleared, but the array and its rows are kept for reuse.
	if( prop_array != null ) {
		for( int i = 0 ; i < prop_array.length ; i++ ) {
			for( int j = 0 ; j < prop_array[i].length ; j++ ) {
				prop_array[i][j] = null;
			}
		}
	}
	System.gc();
}


void freeRes(){
	int i=0,j;

	if(_ground != null){
		for(i=0;i<_ground.length;i++){
			_ground[i]=null;
		}
	}
	if(gun != null){
		gun = null;
	}

	// the resource cleanup runs once per npc group
	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	UtilityTools.clearNpc(temp_npc);
	UtilityTools.clearImages(specific_img);
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img);
	UtilityTools.clearImages(mini_game_img);
	UtilityTools.clearImages(temp_img);
	UtilityTools.clearImages(gun_img);
	UtilityTools.clearImages(temp_image);
	UtilityTools.clearImages(mini_image);
	UtilityTools.clearImages(fever_image);
	finger = null;
	finger1 = null;
	finger_s[0] = 0;
	finger_s[3] = 0;
	Image_tips = null;
	freeUIRes();
	System.gc();
	}
}

void freeRes1(){
	
	int i=0,j;

	if(_ground != null){
		for(i=0;i<_ground.length;i++){
			_ground[i]=null;
		}
	}
	

	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	}
	
	// Only temp_npc[86] and the two images of temp_img[23] are released here. Other temporary NPCs
	// and images stay loaded.
	if(temp_npc != null){
		if(temp_npc[86] != null){
			temp_npc[86]  = null;
		}
	}
	if(temp_img[23][0] != null ){
		temp_img[23][0] = null;
	}
	if(temp_img[23][1] != null ){
		temp_img[23][1] = null;
	}
	UtilityTools.clearImages(map_img);
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img);
	UtilityTools.clearImages(mini_image);
	UtilityTools.clearImages(fever_image);
	freeUIRes();
	System.gc();
}
/**
 * Only the NPCs and their images are released. Ground, gun and UI resources stay loaded.
 */
void quickFree(){
	int i,j;
	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	}
	
	UtilityTools.clearImages(npc_img);
}
void freeUIRes(){
}
private void freeGameRes() {
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img,1);
	UtilityTools.clearImages(mini_game_img,1);
}

}
