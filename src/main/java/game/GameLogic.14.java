package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2,  UCommandListener, UData  {
	Gun gun;
	Ground[] _ground;
	
	Man[][] _npc;
	public Man[] temp_npc;
	
	public int[][][] be_hit_area_rect;
	int[][][] bulletTrack;
	int[] btIndex;
	int [][] 	num_arrary;
	int[][] npc_be_hit;
	int bloodMax,bloodNum;
	int killerNum,money_get;
	int tipCount;
	int[] boom_cd;
	int   totalNum;
	UtilityTools tools;   
	int[] refurbishPos;
	int planTime;
	
	boolean 
	isScreenShake,
	isBeHit;
	boolean isSollorTip;
	boolean isSwitchBullet;
	boolean isTeach;
	boolean isTiaoDao;
	boolean tiaodaoTeach;
	int killerInFever;
	int ui_length;
	int ui_relation_size;
	int boss_count;
	byte[] stage_select_num;
	public Image[] item_show;
	public Image[] item_image;
	public Image[] pause_image;
	public Image[] mini_image;
	public Image[] shop_image;
	public Image[] num_image;
	public Image[] num_image_big;
	public Image[] talk_image;
	public Image[] talk_pic;
	int select_arr;
	boolean[] isWordXAtStartPos;
	int[] ss;
	int tempNpcIndex;
	int killerCount;
	Man[] drop_prop;
	Man[] drop_item;
	Man[] fire_mine_boom;
	int[] tiaodao_count;
	int tiaodaoType;
	int tiaodaoHit;
	long time;
	UBaseUI[] uBaseUI;
	/**
	 * Drops the image references so they can be collected. The arrays keep their length, so they
	 * must not be null. num_image, num_image_big and fever_image are kept.
	 */
	void release1(){
		
		//释放全部
		int g=0;
		for (g = 0; g < talk_image.length; g++) {
			talk_image[g]=null;
		}
		
		for (g = 0; g < talk_pic.length; g++) {
			talk_pic[g]=null;
		}
		
		for (g = 0; g < shop_image.length; g++) {
			shop_image[g]=null;
		}
		for (g = 0; g < item_image.length; g++) {
			item_image[g]=null;
		}
		for (g = 0; g < item_show.length; g++) {
			item_show[g]=null;
		}
		for (g = 0; g < mini_image.length; g++) {
			mini_image[g]=null;
		}
		for (g = 0; g < pause_image.length; g++) {
			pause_image[g]=null;
		}
		
		}
	boolean isFever;
	int feverTime;
	public short[][][] npc_data; 
	GameLogicAttachment gla;
	public int[] enemy_count; 
	public byte[] lift_count,Box_count,trap_count,tanchu_spacing;
	public Image finger;
	public Image Image_tips;
	boolean Dead,killerViolent;
	/**
	 * Staged loader: each call runs only the step selected by state_count[0], and steps not listed
	 * do nothing. The order matters. Step 1 loads npc_data, step 5 sizes _npc from it, and step 9
	 * builds every NPC from both, so step 9 cannot run before steps 1 and 5.
	 */
	private void gameLoad_0() {	
		switch (state_count[0]) {
		case 0: 
			
			// Previous stage data is dropped before anything new is loaded.
			release();
			releaseData();
			killerCount=0;
			killerViolent=false;
			finger= createImage("/frame/lab/29.png");
			Dead=false;
			boss_count=0;
			// The map_25 row is chapter*21+stage; for example, chapter 2, stage 4 reads row 46.
			// Column [2] equal to 3 marks a boss map. boss_count 1 to 4 then picks npcData70 to 73
			// in step 1, a fixed totalNum in step 10 and tiaodaoType in step 14.
			if (stage_select_num[1] >= 1 && stage_select_num[1] <= 3 &&
			    map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3) {
				switch(stage_select_num[1]) {
				case 1: boss_count=1; 
				break;
				case 2: boss_count=3;
				break;
				case 3: boss_count=4;
				break;
				default:
					break;
				}
			}
			else if (stage_select_num[1] == 9 &&
			    map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3) {
				boss_count=2;
			}
			Image_tips=createImage("/frame/word/tips/tip"+UtilityTools.Random(5)+".png");
			
			// Fixed slots, each filled by its own step: 4, 11, 43–69, 70–72, 73–75, 76–84, 86, 87,
			// 90–98 and 105.
			temp_npc = new Man[106];
			temp_npc[75] = new Man(temp_img[18], temp_img_path[18],
					false, specific_img);
			temp_npc[75].setPos(130, 260);
			temp_npc[75].setAnim(1, 2);
			temp_npc[74] = new Man(temp_img[19], temp_img_path[19],
					false, specific_img);
			temp_npc[74].setPos(240+65, 130);
			// The old music is released and both sounds closed before loading the music for
			// gameState.
			tools.releaseMusic();
			UtilityTools.soundCLose(UtilityTools.sound);
			UtilityTools.soundCLose(UtilityTools.sound0);
			tools.loadMusic(gameState);
			break;
			
		case 1:
			// Missions up to 5 use ground 0, 6 to 11 use 1, 12 to 25 use 2, 26 to 48 use 3, and 50
			// to 52 use 1. Any other ID keeps the previous groundIndex.
			if (missionID <= 5) groundIndex = 0;
			else if (5 < missionID && missionID <= 11) groundIndex = 1;
			else if (11 < missionID && missionID <= 25) groundIndex = 2;
			else if (25 < missionID && missionID <= 48) groundIndex = 3;
			else if (49 < missionID && missionID <= 52) groundIndex = 1;	
			
			_ground = new Ground[1];
		
			if (boss_count == 1) {
				// Boss maps load fixed data files 70 to 73 instead of the one for mapIndex, for
				// example path + "npcData70.mid".
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]+"npcData"+70+".mid");
			}
			else if (boss_count == 2) {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]+"npcData"+71+".mid");
			}
			else if (boss_count == 3) {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]+"npcData"+72+".mid");
			}
			else if (boss_count == 4) {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]+"npcData"+73+".mid");
			}
			else {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]+"npcData"+mapIndex+".mid");
			}
			for (int i = 0; i < gla.boss_count.length; i++) {
				gla.boss_count[i] = 0;
			}
			_ground[0] = new Ground(ground_path[groundIndex], mapIndex,
					ground_img[groundIndex],
					ground_start_end[groundIndex][0],
					ground_start_end[groundIndex][1],
					groundIndex);	
			// Multiplying by 1 / 1 leaves the value unchanged, because x*1/1 evaluates left to
			// right as x. The same holds throughout this file.
			_ground[0].width = mapWH[mapIndex][0] * 1 / 1;
			_ground[0].setSpeed(14);
			_ground[0].setBound(0, 0, _ground[0].width, 360);
			_ground[0].setPos(0, 0);
			
			
			// This needs the Ground built above. The first two hit layers get one 4-int rect per
			// map rect, and are then zeroed.
			for (int i = 0; i < 2; i++) {										
				be_hit_area_rect[i] = new int[_ground[0].map_rect_data[i].length][];
				for (int j = 0; j < _ground[0].map_rect_data[i].length; j++) {
					be_hit_area_rect[i][j] = new int[4];					
				}
			}
			UtilityTools.clearArrary(be_hit_area_rect, 0);	
		
			break;
			
		case 3:
			gun = new Gun(gun_img,  gun_path[0],false);
			gun.setPos(320, 230);
			gun.setBound(0, 70, 640, 360);
			gun.setSpeed(14);
			CheckBulletNum(0);
			break;
		
		case 5:	
			
			// This raises gameLevel before step 9 reads it for the attack multiplier and defence.
			if (stage_rms[stage_select_num[2]] == 1 &&
				    map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 5) {
					gameLevel++;
				}
			_npc[0] = new Man[npc_data[0].length];
			_npc[1] = new Man[npc_data[1].length];
			_npc[2] = new Man[npc_data[2].length];
			_npc[3] = new Man[npc_data[3].length];
			
			break;
		
		case 9:
			// Levels 0 and 1 give 2, levels 2 and 3 give 3, and level 4 gives 4. Any other level
			// leaves 0, so table attack is multiplied by 0.
			int actor = 0;
				switch(gameLevel) {
				case 0:	actor = 2; 
				break;
				case 1:	actor = 2; 
				break;
				case 2:	actor = 3; 
				break;
				case 3:	actor = 3; 
				break;
				case 4:	actor = 4;
				break;
				default:
					break;
				}
			//初始化Box的数值 和敌人的数值	
				for (int s = 0; s < Box_count.length; s++) {
					Box_count[s] = 0;
				}
				for (int s = 0; s < trap_count.length; s++) {
					trap_count[s] = 0;
				}
			
			 for (int s = 0; s < enemy_count.length; s++) {
				enemy_count[s] = 0;
			}	 
			// Columns of an npc_data row as read below: [0] kind, [1] AIKind, [2] BoxOrd, [3] x,
			// [4] y, [7] EnemyOrd. The outer index j is the layer and becomes npcLlayerID.
			for (int j = 0; j < _npc.length; j++) {		
					for (int i = 0; i < _npc[j].length; i++) {
							// The tutorial remaps kinds before the Man is built, so the image and
							// path come from the new kind. Kinds 2, 5 and 27 become 25, and kinds
							// 0 and 1 become 26.
							if (isTeach&&(npc_data[j][i][0] == 2||npc_data[j][i][0] == 5
									||npc_data[j][i][0] == 27)) {
								npc_data[j][i][0] = 25;
							} 
							else if(isTeach&&(npc_data[j][i][0] == 0||npc_data[j][i][0] == 1)) {
								npc_data[j][i][0] = 26;
							}
							if (npc_data[j][i][0] == 15) {
								_npc[j][i] = new Man(
										npc_img[npc_data[j][i][0]],
										npc_path[npc_data[j][i][0]], true,
										specific_img, 15);
							}
							else if (npc_data[j][i][0] == 19 || npc_data[j][i][0] == 20
							        || npc_data[j][i][0] == 21 || npc_data[j][i][0] == 22) {
								
									_npc[j][i] = new Man(
											npc_img[npc_data[j][i][0]],
											npc_path[npc_data[j][i][0]], true,
											specific_img, 19);
									if (npc_data[j][i][0] == 20 || npc_data[j][i][0] == 21
											|| npc_data[j][i][0] == 22) {
										// The NPC is built with its own image first. The table
										// slot is then pointed at kind 19's image, so later NPCs
										// of kinds 20 to 22 share it.
										npc_img[npc_data[j][i][0]] = npc_img[19];
									}
							}
							else if (npc_data[j][i][0] == 25) {
								_npc[j][i] = new Man(
										npc_img[npc_data[j][i][0]],
										npc_path[npc_data[j][i][0]], true,
										specific_img, 25);
							}
							else if (npc_data[j][i][0] == 28) {
									_npc[j][i] = new Man(
											npc_img[npc_data[j][i][0]],
											npc_path[npc_data[j][i][0]], true,
											specific_img, 28);
								}
							else {
									
								_npc[j][i] = new Man(
										npc_img[npc_data[j][i][0]],
										npc_path[npc_data[j][i][0]], true,
										specific_img);
								// Kinds 1, 11, 29, 14 and 24 share the image of kinds 0, 10, 10,
								// 13 and 23, but only once that image is loaded.
								if (npc_data[j][i][0] == 1 && npc_img[0] != null) {
									npc_img[npc_data[j][i][0]] = npc_img[0];
								}
								else if (npc_data[j][i][0] == 11 && npc_img[10] != null) {
									npc_img[npc_data[j][i][0]] = npc_img[10];
								}
								else if (npc_data[j][i][0] == 29 && npc_img[10] != null) {
									npc_img[npc_data[j][i][0]] = npc_img[10];
								}
								else if (npc_data[j][i][0] == 14 && npc_img[13] != null) {
									npc_img[npc_data[j][i][0]] = npc_img[13];
								}
								else if (npc_data[j][i][0] == 24 && npc_img[23] != null) {
									npc_img[npc_data[j][i][0]] = npc_img[23];
								}
							}						
							_npc[j][i].AIKind = npc_data[j][i][1];	
							if (npc_data[j][i][0] == 2) {
								_npc[j][i].isShield = true;
								_npc[j][i].hp_ShieldMax = 500;
								_npc[j][i].hp_Shield = _npc[j][i].hp_ShieldMax;
							}
							_npc[j][i].EnemyRealKind = npc_data[j][i][0];
							_npc[j][i].EnemyKind = npc_data[j][i][0];
							// Kinds 25 and 26 reuse kind 1's stat and offset rows, while
							// EnemyRealKind keeps 25 or 26.
							if (_npc[j][i].EnemyKind==25||_npc[j][i].EnemyKind==26) {
								_npc[j][i].EnemyKind=1;
							}
							_npc[j][i].AIKind = npc_data[j][i][1];	
							_npc[j][i].EnemyOrd = npc_data[j][i][7];
							_npc[j][i].BoxOrd = npc_data[j][i][2];
				
							//设置敌人的部分数值
							if (npc_data[j][i][0] == 25) {
								_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0] * 1 / 1-5;
							_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
							
							}else if(npc_data[j][i][0] == 26){
								_npc[j][i].x_offx = 0;
							_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
							
							}				
							else  if (_npc[j][i].EnemyKind != 0&&_npc[j][i].EnemyKind != 1&&_npc[j][i].EnemyKind != 2
									&&_npc[j][i].EnemyKind != 3&&_npc[j][i].EnemyKind != 5
									) {		
								if (_npc[j][i].EnemyKind == 24) {
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
								}
								else if (_npc[j][i].EnemyKind == 23&&i == 0) {
									_npc[j][i].x_offx = 59;
									_npc[j][i].y_offy = 36;
									
								}
								else if (_npc[j][i].EnemyKind == 28&&i == 0) {
									_npc[j][i].x_offx = 59;
									_npc[j][i].y_offy = 10;
									
								}
								else if (_npc[j][i].EnemyKind == 27) {
									_npc[j][i].x_offx = -20;
									_npc[j][i].y_offy = 0;
									
								}
								else if (_npc[j][i].EnemyKind == 30&&i>=1) {
									_npc[j][i].x_offx = npc_info_off[3][0] * 1 / 1;
									_npc[j][i].y_offy = npc_info_off[3][1]	 * 1 / 1;
								}
								else if (_npc[j][i].EnemyKind == 30&&i==0) {
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
								}
								else {									
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
								}
							}
							else {
								_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0] * 1 / 1;
								_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
							}
								
							
								_npc[j][i].npcLlayerID = j;
								// Tutorial defence stays at the table value. Otherwise defence
								// scales by gameLevel+1 and is halved in chapter 0; for example,
								// table 10 at level 2 gives 30, or 15 in chapter 0.
								if (isTeach&&_npc[j][i].EnemyKind < 6) {
									_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];
									_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind] * actor;
									_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind];
									
								}
								else if(_npc[j][i].EnemyKind < 6) {
									_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];
									_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind] * actor;
									_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind] * (gameLevel + 1);
									if (stage_select_num[1] == 0) {
									_npc[j][i].def /= 2;
								}
									
								}
								else if(_npc[j][i].EnemyKind == 23) {
									_npc[j][i].bloodMax = 5000;
									_npc[j][i].damageAttack = 100;
									_npc[j][i].def = 0;
									
								}
								else if(_npc[j][i].EnemyKind == 28) {
									_npc[j][i].bloodMax = 10000;
									_npc[j][i].damageAttack = 100;
									_npc[j][i].def = 0;
									
								}
								else if(_npc[j][i].EnemyKind == 27) {
									if (sms_array[0] < 1) {
										_npc[j][i].bloodMax = 1000;
									}
									else {
										_npc[j][i].bloodMax = 1500;
									}
									_npc[j][i].damageAttack = 100;
									_npc[j][i].def = (gameLevel + 1) * 30;
								}
								else if(_npc[j][i].EnemyKind == 19) {
						
									_npc[j][i].bloodMax = 2000;
								}
								else if(_npc[j][i].EnemyKind == 21) {
							
									_npc[j][i].bloodMax = 2000;
								}
								else if(_npc[j][i].EnemyKind == 30&&i>=1) {
								
									_npc[j][i].bloodMax = 20000;
									_npc[j][i].damageAttack = 100;
									_npc[j][i].def = (gameLevel + 1) * 40;
								}
								else if(_npc[j][i].EnemyKind == 30&&i==0) {
								
									_npc[j][i].bloodMax = 20000;
									_npc[j][i].damageAttack = 100;
									_npc[j][i].def = (gameLevel + 1) * 40;
								}
								else {

									// Kinds without their own branch use the last entry of the
									// blood and attack tables.
									_npc[j][i].bloodMax = enmey_blood_data[enmey_blood_data.length - 1];
									_npc[j][i].damageAttack = enmey_attack_data[enmey_blood_data.length - 1] * actor;
					
								}
				
							_npc[j][i].bloodNum = _npc[j][i].bloodMax;
							if (_npc[j][i].EnemyKind == 8 || _npc[j][i].EnemyKind == 6 
								|| _npc[j][i].EnemyKind == 17 || _npc[j][i].EnemyKind == 7
								|| _npc[j][i].EnemyKind == 18) {
								if (_npc[j][i].npcLlayerID == 2) {
									_npc[j][i].npcState = 0;
									_npc[j][i].setBeHitArea(npc_info[_npc[j][i].EnemyKind][0] * 2 / 3 * 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 2 / 3 * 1 / 1);
								}
								else {
									_npc[j][i].npcState = 0;
								}
								_npc[j][i].setAnim(0, 0);
								_npc[j][i].setBeHitArea(npc_info[_npc[j][i].EnemyKind][0] * 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
							}
							else {

								_npc[j][i].setBeHitArea(npc_info[_npc[j][i].EnemyKind][0] * 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
							}
							_npc[j][i].setSpeed(0);
							_npc[j][i].damageMine = 100;
							UtilityTools.clearArrary(_npc[j][i].be_hit_area, 0);

							_npc[j][i].setBound(0, 0, 590, 360);
							
							// A negative x in the data means a random spawn point from
							// refurbishPos, and a negative y means 195.
							_npc[j][i].setOnGroundPos(
									npc_data[j][i][3] < 0 ?  refurbishPos[UtilityTools.Random(refurbishPos.length, i)] * 1 / 1
											: npc_data[j][i][3] * 1 / 1,
									npc_data[j][i][4] < 0 ? 195 : npc_data[j][i][4] * 1 / 1, _ground[0]);
							
							switch (j) {
							case 1: break;
							
							case 0:
							case 2:
								_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
								_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;
								if (_npc[j][i].EnemyKind == 11) {
									_npc[j][i].setAnim(1, 0);
								}
								else if(_npc[j][i].EnemyKind == 29) {
									_npc[j][i].setAnim(3, 0);
								}
								else{
									_npc[j][i].setAnim(0, 0);
								}
								           									
								break;
							}
							if (j == 1) {
								_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
								_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;
							}
							// Layer 1 start states by kind: slot 0 of a 23/24 boss starts at state
							// 50 and the other parts at state 64. Kind 13 is a one-hit target in
							// state 66. Kind 28 depends on the map's column [2].
							switch (j) {
							case 1:
								if(_npc[j][i].EnemyKind == 23||_npc[j][i].EnemyKind == 24){
								
								if (i==0) {
									_npc[j][0].setOnGroundPos(240, -130, _ground[0]);
									_npc[j][0].setBound(-640, -360, 1280, 720);
									_npc[j][0].setAnim(0, 0);
									_npc[j][0].bloodNum = _npc[j][0].bloodMax;
									_npc[j][0].isDead = false;
									_npc[j][0].npcState = 50;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;
								}else{
									_npc[j][i].setAnim(26, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(228, -130, _ground[0]);
									_npc[j][i].setBound(-640, -360, 1280, 720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									
									_npc[j][i].npcState=64;
								}
							}else if(_npc[j][i].EnemyKind == 13){
								_npc[j][i].x_offx = 0;
								_npc[j][i].y_offy = 0;
								_npc[j][i].setBeHitArea(0,0);
								_npc[j][i].setOnGroundPos(_npc[j][i].refreshX, _npc[j][i].refreshY * 1 / 1, _ground[0]);
								_npc[j][i].setBound(-640, -360, 1280 * 2, 720);
								_npc[j][i].setAnim(0, 0);
								_npc[j][i].bloodNum=1;
								_npc[j][i].isDead = false;
								_npc[j][i].npcState = 66;
								_npc[j][i].falshTime = 0;
								_npc[j][i].state = 66;
								
							}
							else if(_npc[j][i].EnemyKind == 28){
								if (map_25[stage_select_num[1] * 21 +
								          stage_select_num[2]][2] == 4) {
									if (i==0) {
										
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
									_npc[j][i].setBeHitArea(20,20);
										_npc[j][0].setOnGroundPos(30, 80, _ground[0]);
										_npc[j][0].setBound(-640, -360, 1280*2, 720);
										_npc[j][0].setAnim(32, 0);
										_npc[j][0].bloodNum = 1;
										_npc[j][0].isDead = false;
										_npc[j][0].npcState = 66;
										_npc[j][0].falshTime = 0;
										_npc[j][0].state = 66;
										
									}else{
										
										_npc[j][i].setBeHitArea(20,20);
										_npc[j][i].setAnim(34, 0);
										_npc[j][i].isDead = false;
										_npc[j][i].setOnGroundPos(-100, -100, _ground[0]);
										_npc[j][i].setBound(-640, -360, 1280, 720);
										_npc[j][i].bloodNum = _npc[j][i].bloodMax;
										
										_npc[j][i].npcState=64;
									}
								}
								else if (i==0) {
									
									_npc[j][0].setOnGroundPos(-100, 100, _ground[0]);
									_npc[j][0].setBound(-640, -360, 1280*2, 720);
									_npc[j][0].setAnim(0, 0);
									_npc[j][0].bloodNum = _npc[j][0].bloodMax;
									_npc[j][0].isDead = false;
									_npc[j][0].npcState = 50;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;
								}else{
									_npc[j][i].setBeHitArea(20,20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100, _ground[0]);
									_npc[j][i].setBound(-640, -360, 1280, 720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									
									_npc[j][i].npcState=64;
								}
							}
								
							else if(_npc[j][i].EnemyKind == 27) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = 9;
							}
							else {
								_npc[j][i].posX = _npc[j][i].refreshX;
								_npc[j][i].posY = _npc[j][i].refreshY;
								if (_npc[j][i].EnemyKind == 5) {
									// On boss maps, kind 5 gets 5000 blood instead of the table
									// value.
									if (boss_count > 0) {
										_npc[j][i].bloodMax = 5000;
										_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									}
									_npc[j][i].isHat = true;
									_npc[j][i].HatState = 2;
								}
								_npc[j][i].isActivity = false;
								if(_npc[j][i].EnemyKind == 16&&j==1) {
									_npc[j][i].isDead = false;
									_npc[j][i].posX = _npc[j][i].refreshX;
									_npc[j][i].posY = _npc[j][i].refreshY;
									_npc[j][i].onGroundX = _npc[j][i].refreshX;
									_npc[j][i].onGroundY = _npc[j][i].refreshY;
									_npc[j][i].isBeHitHead = false;
									_npc[j][i].isBeHit = false;
									_npc[j][i].falshTime = 0;
									_npc[j][i].state = 0;
									_npc[j][i].npcState = 0;	
								}
								else if(_npc[j][i].EnemyKind == 15&&j==1) {
									_npc[j][i].isDead = false;
									_npc[j][i].posX = _npc[j][i].refreshX;
									_npc[j][i].posY = _npc[j][i].refreshY;
									_npc[j][i].onGroundX = _npc[j][i].refreshX;
									_npc[j][i].onGroundY = _npc[j][i].refreshY;
									_npc[j][i].isBeHitHead = false;
									_npc[j][i].isBeHit = false;
									_npc[j][i].falshTime = 0;
									_npc[j][i].state = 0;
									_npc[j][i].npcState = 0;
									_npc[j][i].setAnim(3, 0);
								}
								else if(_npc[j][i].EnemyKind == 19&&j==1) {
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									// enemy_count[17] counts the layer 1 enemies that are alive
									// when the stage starts.
									enemy_count[17]+=1;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = 38;
									_npc[j][i].setAnim(16, 2);
								}
								else if(_npc[j][i].EnemyKind == 20) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = 9;
								}
								else if(_npc[j][i].EnemyKind == 21&&j==1) {
									enemy_count[17]+=1;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = 38;
									_npc[j][i].setAnim(16, 2);
								}
								else if(_npc[j][i].EnemyKind == 22) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = 9;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i==1) {
									_npc[j][i].isDead = false;
									_npc[j][i].state = 0;
									_npc[j][i].npcState = 0;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i>1) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = 9;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i==0) {
									_npc[j][i].isDead = false;
									_npc[j][i].state = 64;
									_npc[j][i].npcState = 64;
									_npc[j][i].setAnim(13, 0);
								}
								else if(_npc[j][i].AIKind==3&&_npc[j][i].EnemyOrd == 0&&j==1) {
									lift_count[0] = -1;
									lift_count[1] = 1;
									enemy_count[17]+=1;
									if (_npc[j][i].EnemyKind == 5) {
										_npc[j][i].isHat = true;
										_npc[j][i].HatState = 2;
									}
									_npc[j][i].isDead = false;
									// BoxOrd comes from the data file and must be a valid
									// Box_count index.
									Box_count[_npc[j][i].BoxOrd] = 1;
									_npc[j][i].state = 30;
									_npc[j][i].npcState = 30;									
								}
								else if(_npc[j][i].AIKind==9&&_npc[j][i].EnemyOrd == 0&&j==1) {
									lift_count[0] = -1;
									lift_count[1] = 1;
									enemy_count[17]+=1;
									if (_npc[j][i].EnemyKind == 5) {
										_npc[j][i].isHat = true;
										_npc[j][i].HatState = 2;
									}
									_npc[j][i].isDead = false;
									Box_count[_npc[j][i].BoxOrd] = 1;
									_npc[j][i].state = 30;
									_npc[j][i].npcState = 30;									
								}
								else if(_npc[j][i].EnemyOrd == 0&&j==1) {
									enemy_count[17]+=1;
									_npc[j][i].isDead = false;																	
									if (_npc[j][i].AIKind==4||_npc[j][i].AIKind==8) {
										_npc[j][i].posY += 24;
										_npc[j][i].onGroundY += 24;
										_npc[j][i].state = 25;
										_npc[j][i].npcState = 25;
									}else{
										_npc[j][i].state = 0;
										_npc[j][i].npcState = 0;
									}
									
								}
								else {	
									// Layer 1 NPCs with a nonzero EnemyOrd start dead in state 9
									// until they are brought in later.
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = 9;									
								}
								gla.setNpcAnim(_npc[j][i]);
								// The NPC index i is used as the slot, so layer 1 can hold no more
								// NPCs than enemy_count has slots.
								enemy_count[i] = 50;
								enemy_count[15] = 100;
								_npc[j][i].setOnGroundPos(_npc[j][i].posX, _npc[j][i].posY, _ground[0]);
							}
						}
					// This runs after all per-kind blood setup, so in chapter 0 it overrides every
					// earlier value, including the 5000 set for kind 5 on boss maps. Every NPC
					// except kinds 23 and 24 then dies in one hit.
					if (_npc[j][i].EnemyKind != 23 && _npc[j][i].EnemyKind != 24 && stage_select_num[1] == 0) {
						_npc[j][i].bloodMax = 1;
						_npc[j][i].bloodNum = 1;
					}
				}					
			}
			// This holds 20 pairs, and -1 marks an empty pair.
			npc_be_hit = new int[20][2];
			
			UtilityTools.clearArrary(npc_be_hit, -1);
			
			break;
			
		case 10:	
			//将子弹的轨迹存储与弱点数值初始化置零
			UtilityTools.clearArrary(bulletTrack, -1);
			UtilityTools.clearArrary(btIndex, 0);					
			UtilityTools.clearArrary(num_arrary, -1);	
			
			switch(missionKind) {
			// For missionKind 1, time is (gameLevel+1)*60; for example, level 2 gives 180.
			case 1:time=(long)(gameLevel*60+60);
				break;
			case 2:
				// totalNum is set by chapter, and a chapter outside 0 to 9 keeps the old value.
				// Boss maps then override it with 1, 100, 15 or 30.
				switch(stage_select_num[1]){
				case 0:totalNum = 25;
					break;
				case 1: case 2: case 3:totalNum = 30;
					break;
				case 4: case 5: case 6:totalNum = 37;
					break;
				case 7: case 8: case 9:totalNum = 37;
					break;
				}
					if (boss_count == 1) {
					totalNum = 1;
				}
				else if (boss_count == 2) {
					totalNum = 100;
				}
				else if (boss_count == 3) {
					totalNum = 15;
				}
				else if (boss_count == 4) {
					totalNum = 30;
				}
				break;
			}
				temp_npc[4] = new Man(temp_img[4],
							temp_img_path[4],
							true,specific_img);
			temp_npc[4].setPos(320, 140);
			temp_npc[4].setAnim(1, 0);
				temp_npc[4].isActivity = false;
				temp_npc[11] = new Man(temp_img[11],
							temp_img_path[11],
							false,specific_img);
			temp_npc[11].setPos(320+280, 80);
			temp_npc[11].setAnim(7, 0);
				temp_npc[11].isActivity = false;
				
				
					temp_npc[73] = new Man(temp_img[16],
										temp_img_path[16],false,specific_img);
					temp_npc[73].setPos(320, 180);
					temp_npc[73].setAnim(3, 0);	
					temp_npc[87] = new Man(temp_npc[73]);
					temp_npc[87].setPos(320, 180);
					temp_npc[87].setAnim(3, 0);	
					temp_npc[105] = new Man(temp_npc[73]);
					temp_npc[105].setPos(320, 180);
					temp_npc[105].setAnim(3, 0);	
					// Having item 9 adds its per-level bonus to 2000. item_level[9] must be at
					// least 1 here, or the index becomes -1.
					if (item_sum[9] > 0) {
				bloodMax = bloodnum_yifu[item_level[9]-1]+2000;
			}
			else {
				bloodMax = 2000;
			}
			bloodNum = bloodMax;
			fire_mine_boom[0] = new Man(temp_img[4], temp_img_path[4], true, specific_img);
			fire_mine_boom[0].setBeHitArea(temp_img_info[4][0] * 1 / 1, temp_img_info[4][1] * 1 / 1);
			fire_mine_boom[0].setPos(-100, -100);
			fire_mine_boom[0].setAnim(0, 0);
			// The copies share slot 0's image and are parked off screen at -100,-100 until used.
			for (int i = 1; i < fire_mine_boom.length; i++) {
				
				fire_mine_boom[i] = new Man(fire_mine_boom[0]);
				fire_mine_boom[i].setAnim(0, 2);
				fire_mine_boom[i].setPos(-100, -100);
				fire_mine_boom[i].setBeHitArea(temp_img_info[4][0] * 1 / 1, temp_img_info[4][1] * 1 / 1);
				
			}	
			tempNpcIndex=2;
			drop_prop[0] = new Man(temp_img[tempNpcIndex], temp_img_path[tempNpcIndex], false, specific_img);
			
			// The copies are hidden with an empty hit area until a drop activates them.
			for (int i = 1; i < drop_prop.length; i++) {
				
				drop_prop[i] = new Man(drop_prop[0]);
				drop_prop[i].isActivity = false;
				drop_prop[i].setBeHitArea(0, 0);
			}
			drop_item[0] = new Man(temp_img[12], temp_img_path[12], false, specific_img);
			for (int i = 1; i < drop_item.length; i++) {
				
				drop_item[i] = new Man(drop_item[0]);
				drop_item[i].isActivity = false;
				drop_item[i].setBeHitArea(0, 0);
			}
	
			
				isFever=false;
				killerInFever=0;
				feverTime=0;
				break;
			
		case 11:
		
			// Slots 43 to 69 are copies of slot 43.
			for (int i = 0; i < 27; i++) {
				
				if(i == 0){
						temp_npc[i+43] = new Man(temp_img[28], temp_img_path[28], false, specific_img);
				}else{
					temp_npc[i+43] = new Man(temp_npc[43]);
				}								
			}		
			
			isScreenShake = false;
			isBeHit = false;
			isSwitchBullet = false;
			planTime=0;
			// The cooldown drops by 50 per level of item 3; for example, level 3 gives 250, and
			// level 8 would give 0.
			boom_cd[1] = 400-item_level[3]*50;
			boom_cd[0] = 400-item_level[3]*50;
			isWordXAtStartPos[0] = true;
			killerNum=0;
			money_get=0;
			passResult = 0;
			
			// Only missing images are loaded, so a repeated load keeps the ones already made.
			for (int i = 0; i < num_image.length; i++) {
				if (num_image[i] == null) {
					num_image[i] = createImage("/num/" + i + ".png");
				}
			}
			for (int i = 0; i < num_image_big.length; i++) {
				if (num_image_big[i] == null) {
					num_image_big[i] = createImage("/num_big/" + i + ".png");
				}
			}
			temp_image = new Image[22];//加载战斗层的图片
			temp_image[2] = UtilityTools.loadImage("/face/2");
			temp_image[3] = UtilityTools.loadImage("/face/3");
			temp_image[6] = UtilityTools.loadImage("/face/Img0");
			temp_image[4] = UtilityTools.loadImage("/face/Img1");
			
			temp_image[5] = UtilityTools.loadImage("/frame/face/1");
			temp_image[1] = UtilityTools.loadImage("/frame/face/2");
			temp_image[7] = UtilityTools.loadImage("/frame/face/3");
			temp_image[8] = UtilityTools.loadImage("/frame/but/Img1");
			temp_image[9] = UtilityTools.loadImage("/face/9");
			temp_image[10] = UtilityTools.loadImage("/frame/font/Img12");
			temp_image[11] = UtilityTools.loadImage("/frame/font/Img13");
			temp_image[12] = UtilityTools.loadImage("/frame/face/68");
			temp_image[13] = UtilityTools.loadImage("/frame/face/69");
			temp_image[14] = UtilityTools.loadImage("/frame/face/70");
			temp_image[15] = UtilityTools.loadImage("/frame/face/71");
			temp_image[16] = UtilityTools.loadImage("/face/4");
			temp_image[17] = UtilityTools.loadImage("/npc/npc/bigCir");
			temp_image[18] = UtilityTools.loadImage("/npc/npc/mincir");
			temp_image[19] = UtilityTools.loadImage("/npc/npc/midredcir");
			temp_image[20] = UtilityTools.loadImage("/npc/npc/midyellowcir");
			
			missionStartTime = System.currentTimeMillis();
		
			isSollorTip=true;
			isWordXAtStartPos[1] = true;
			tipCount = 0;
			
		{
			String ui_name[] = {"/uidata/zhandou.uid", "/uidata/querentanchu1.uid", "/uidata/querentanchu2.uid"};
			int select_index[][] = {{0, -1}, {2, -1}, {2, -1}};
			loadUIRelation(ui_name, select_index, 1, null);
		}
			ui_relation_size = 0;
			select_arr = -1;
			for (int i = 0; i < 27; i++) {
				switch(i){
				case 0:
					temp_npc[i+43].isActivity = true;
					temp_npc[i+43].setAnim(17, 2);
					// This relies on loadUIRelation above having filled uBaseUI and ui_length. The
					// last UI's "label4" gives the position.
					temp_npc[i+43].setPos(uBaseUI[ui_length-1].getUIFromTitle("label4").x, uBaseUI[ui_length-1].getUIFromTitle("label4").y);

					break;
				case 1:
					temp_npc[i + 43].isActivity = false;
					temp_npc[i + 43].setAnim(13, 2);
					temp_npc[i + 43].setPos(320, 180);
					break;
				default:
					break;
				}
			}		
		
			gla.setGunState(0);
			changeStage(1); 
			break;	
		
		case 13:
			for (int i = 0; i < 9 ; i++) {		
				if (i == 0) {
					temp_npc[i+76] = new Man(temp_img[17],
							temp_img_path[17], true,specific_img);
				} else {
					temp_npc[i+76] = new Man(temp_npc[76]);
				}				
			}
			for(int i=0;i<_npc[1].length;i++){
				// A kind 27 at layer 1 index i overrides temp_npc[76+i]. Only indexes 0 to 8 stay
				// inside the 76 to 84 range, and an index of 30 or more runs past the 106 slots.
				if(_npc[1][i].EnemyKind==27){
					temp_npc[i+76] = new Man(temp_img[25],
									  temp_img_path[25], false,specific_img,105);
				}
			}
			
			for (int i = 0; i < 9 ; i++) {		
				if (i == 0) {
					temp_npc[i+90] = new Man(temp_img[27],
							temp_img_path[27], true,specific_img);
				} else {
					temp_npc[i+90] = new Man(temp_npc[90]);
				}				
			}
			break;
		case 14:					//读取素材
			// The index is a byte, so fever_image must stay under 128 entries or the index wraps
			// negative.
			for (byte i = 0; i < fever_image.length; i++) {
				if (fever_image[i] == null) {
					fever_image[i] = createImage("/fever/f" + i + ".png");
				}
			}
		
				tiaodaoType=-1;
				tiaodaoTeach=false;
				tiaodao_count[0]=0;
				tiaodaoHit=0;
				isTiaoDao=false;
				// Chapters 0 to 3 give type 0, 4 to 6 give 1, and 7 to 9 give 2. Boss map 2 forces
				// 2, and other boss maps, maps 21 and 23, and chapter 0 stage 7 turn it off. The
				// value -1 leaves temp_npc[86] unbuilt.
				switch(stage_select_num[1]) {
				  case 0: case 1: case 2: case 3:tiaodaoType=0;
				    break;
				  case 4: case 5: case 6:tiaodaoType=1;
				    break;
				  case 7: case 8: case 9:tiaodaoType=2;
				    break;
				}
				if (boss_count == 2) {
					tiaodaoType=2;
				}else if(boss_count!= 0){
					tiaodaoType=-1;
				}
				if (mapIndex==21||mapIndex==23) {
					tiaodaoType=-1;
				}
				if(stage_select_num[1]==0&&stage_select_num[2]==7){
					tiaodaoType=-1;
				}
				else if(stage_select_num[1]==0&&stage_select_num[2]==8){
						tiaodaoTeach=true;
				}
				if(tiaodaoType>=0){
					if (tiaodaoType==1) {
					// The image is 22+type. Type 1 uses the extra constructor value 102 and a
					// narrower 60x160 hit area at x 360; the others use 120x160 at x 250.
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],//图
							temp_img_path[tiaodaoType + 22],//路径
							true, specific_img,102);
					}
					else{
						
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],//图
							temp_img_path[tiaodaoType + 22],//路径
							true, specific_img);
					}
					if(tiaodaoType==1){
					temp_npc[86].setPos(240+120, 200);
					temp_npc[86].setOnGroundPos(240+120, 200, _ground[0]);
					temp_npc[86].setBeHitArea(60, 160);
				}else{
					temp_npc[86].setPos(240+10, 160);
					temp_npc[86].setOnGroundPos(240+10, 160, _ground[0]);
					temp_npc[86].setBeHitArea(120, 160);
				}
					}
				tiaodao_count[0]=0;
		for (int i = 0; i < 3; i++) {
								if (i == 0) {
									temp_npc[70] = new Man(temp_img[29],
											temp_img_path[29], false,specific_img);
								 
									} else {
									temp_npc[i + 70] = new Man(temp_npc[70]);
								}
								temp_npc[i + 70].isActivity = false;
								temp_npc[i + 70].setPos(330,260);
								temp_npc[i + 70].setAnim(0, 2);
							}
			break;
		case 25:
			// Copies the stored rms_forever[0] value in only when it differs.
			if (rms_forever[0] != tanchu_spacing[0]) {
				tanchu_spacing[0] = rms_forever[0];
			}
			break;
		default:
			break;
		}

	}
}
