package game;
import android.os.Message;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;
import com.delphi.ui.UTextBox;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;

/**
 * Routes every UI command string to game state changes, saves and popups in one method.
 */
public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2,UCommandListener,UData{
	//游戏画布
	public static QCSCanvas canvas;
	/**
	 * While true, execute ignores every command.
	 */
	public static boolean isNotifyPause = false;
	
	int[][] TempSet;
	
	public String RECORD_NAME_PLAYER;
	public String RECORD_NAME_MISSION;	
	public int transType;
	
	int shop_count[];
	int teach_count[];
	public byte talk_type;
	
	int[] item_select;
	int item_count;
	public byte[] items_open;
	int[] gun_isGet;
	
	int[] shop_select;
	int money_get;
	
	int arr_app[];//NPC显示的条件
	
	int hitHeadNum;//当前爆头次数
	
	public Man temp_npc[];
	
	int[] new_teach_count;//0步骤，1现在进度，2最大进度
	int[] talk_count;
	
	int index_type;
	
	int select_title;
	byte stage_select_num[];//1为地图编号,2为地图关卡编号
	
	public boolean GAMEOVER;
	boolean TALK_IN_MAP;
	boolean isScreenShake;
	boolean isTeach;
	int killerNum_sum;
	int money_get_sum;
	public int playerNum;
	UtilityTools tools;
	int money_used;
	int money_now;
	int ui_length;
	int ui_relation_size;
	int tanchu_type;
	int boss_count;
	int talk_ord;
	int talk_spec;
	boolean isChahua;
	int[] option_inf_p;
	boolean LOAD_FAST;
	boolean SHOP_IN_MAP;
	public Image[] talk_pic;
	public int temp_image_name;
	int temp_count;
	public byte[] tanchu_spacing;
	public byte temp_tanchu;
	public byte temp_share;
	public byte[] product_Ad;
	boolean isToPart;
	public Image chahua;
	int temp_level1;
	int temp_level2;
	int temp_3;
	int[] ss;
	int selectLabel;
	int items_select;
	int tiaodaoTeach1;
	GameLogicAttachment gla;
	UBaseUI[] uBaseUI;
	
	@Override
	public void execute(String cmd){
	
		if(!isNotifyPause){
		
		if(cmd.equals("主菜单LSOFT")){
			switch(selectLabel){
			case 5:
				// Only the what value reaches the handler. The shared msg object just holds it.
				UtilityTools.msg.what = 6;	
				fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);					
				break;
			case 6:
				UtilityTools.msg.what = 5;	
				fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);					
				break;
			case 8:
				// A one-element array whose only byte is 0.
				sendRecommendType(new byte[1], -1);
				break;
			case 9:
				select_title=selectLabel;
				gla.setStateCount(0,0, 5);
				
				isToPart=true;								
				break;
			case 10:
				select_title=selectLabel;
				gla.setStateCount(0,0, 5);				
				isToPart=true;	
				isChahua=true;
				break;
			case 11:
				select_title=selectLabel;
				gla.setStateCount(0,0, 5);				
				isToPart=true;							
				break;
			case 13:
				UtilityTools.msg.what =3;	
				fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
				
				break;
			case 14:
				//音量调整
				if(volume>0){
					volume = 0;
					
					UtilityTools.soundStop(UtilityTools.sound);
					// A failing stop is only printed. The volume is still zeroed and saved.
					try{
					UtilityTools.sound.stop();
					}catch(Exception e){
						e.printStackTrace();
					}
					
					fruition[10] =(byte)volume;
				}else{
				volume=3;					
				fruition[10] =(byte)volume;
				gla.startSound(5,1);					
				}
				
				savePlayer();					
				break;
			case 19:
				UtilityTools.msg.what =15;	
				// Copies tanchu_spacing[1] into the persistent record before saveForever.
				rms_forever[0]=tanchu_spacing[1];
				fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);	
				saveForever();							
				break;				
				default:
				break;
			}
		}else if(cmd.equals("开始游戏")){
			
			if(gameState==14){
				
				// uBaseUI[ui_length-1] is always the topmost UI layer. Setting ui_length first, as
				// elsewhere in this method, picks which popup the following writes fill.
				playerNum=uBaseUI[ui_length-1].selectedTab;
				
				RECORD_NAME_PLAYER="playerQcs40";
				RECORD_NAME_MISSION="missionQcs40";	
		
				// initQCS runs before the records are written, so the fresh arrays are what get
				// stored. saveRecord's last argument is true only when openRecord reported false.
				initQCS();

				
				if(UtilityTools.openRecord(RECORD_NAME_PLAYER)){
					UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,false);
				}else{
					UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,true);
				}
				if(UtilityTools.openRecord(RECORD_NAME_MISSION)){
					UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,false);
				}else{
					UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,true);
				}

				//清空存档地图信息
				for(int i=0;i<stage_select_num.length;i++){
					stage_select_num[i]=0;
				}
				
				// Reads back the record just written and then rewrites both files. This new-game
				// sequence is repeated under 确认弹出1LSOFT and under 是否弹出LSOFT in state 14, and those
				// copies must stay in step. The state-14 copy ends in state 100, not 17.
				loadPlayer();
				savePlayer();
				saveMission();
				
				freeProp();
				
				initUIImage();
				current_face[0]=0;
				current_face[1]=0;
				
				
				startTime=System.currentTimeMillis();
				
				playerLevel=mission_start_data.length;

				initMission();

				index_type=0;
				talk_type=0;
				
				changeState(17);


				return;
			}
			
		
		}else if(cmd.equals("继续游戏")){
			
			
			RECORD_NAME_PLAYER="playerQcs40";
			RECORD_NAME_MISSION="missionQcs40";	
			loadPlayer();			
			loadMission();
			
			// A value of -1 at index 7 of the mission record counts as no save. In that case a
			// popup is shown instead of entering the game.
			if(rms_mission_array[7]==-1){
				ui_length=2;
				uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("无存档。");
				uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("开始新游戏？");
				
			}else{
				changeState(17);
			}
			
			
		}else if(cmd.equals("设置")){
			temp_count=0;
			// Remembered so 音乐设置RSOFT can restore the volume on cancel.
			volumelog = volume;
			changeState(45);
		}else if(cmd.equals("游戏设置z")){
			
			temp_count=1;
			
			changeState(45);
		}else if(cmd.equals("音乐开关1")){
			volume = 5;
			// temp_count records the entry point: 0 came from 设置 and returns to state 13, 1 came
			// from 游戏设置z and returns to state 51.
			if(temp_count==0){
				changeState(13);
			}else{
				changeState(51);
			}
			
		}else if(cmd.equals("音乐开关2")){
			volume = 0;
			if(temp_count==0){
				changeState(13);
			}else{
				changeState(51);
			}
		}else if(cmd.equals("音乐设置RSOFT")){
			volume = volumelog;
			UtilityTools.clearArrary(TempSet, 0);
			if(temp_count==0){
				changeState(13);
			}else{
				changeState(51);
			}
			
		}else if(cmd.equals("音乐设置LSOFT")){
			if(temp_count==0){
				changeState(13);
			}else{
				changeState(51);
			}
			
			
		}else if(cmd.equals("帮助")){//切换到游戏操作介绍界面
			changeState(47);
			
		}else if(cmd.equals("关于")){
			//菜单操作，跳转到关于界面
			changeState(49);
			
		}else if(cmd.equals("关于设置LSOFT")){			
			sendRecommendType(new byte[]{6},-1);
			
		}else if(cmd.equals("关于设置RSOFT")){
			changeState(13);
			
		}else if(cmd.equals("退出游戏")){
			//退出游戏
			canvas.isQuit=true;
		}else if(cmd.equals("暂停RSOFT")||cmd.equals("回到游戏z")||cmd.equals("短信商店RSOFT")){
			//返回战斗界面
			changeState(20);
			GameKey.getInstance(transType).setKeyType(2);
			System.gc();
			
			// Stage 5 is folded into 6 here, so both reload the stage-6 UI set and re-create the
			// minimap.
			if(gameStage==5||gameStage==6){
				gameStage=6;	
			}
			
			if(gameStage==6){
				String[] ui_name={
						"/uidata/fangxiang.uid",
						"/uidata/xuanguan0.uid",
						"/uidata/querentanchu.uid"
				};
				int[][] ui_load={
						{0,-1},{2,-1},{2,-1}
				};
				int ui_size=1;
				
				loadUIRelation(ui_name, ui_load, ui_size,null);
				
				minimapinit();						
				ui_relation_size=0;
				ui_length=2;
				
			}else{
				String[] ui_name={
						"/uidata/zhandou.uid",
						"/uidata/querentanchu1.uid",
						"/uidata/querentanchu2.uid"
				};
				int[][] ui_load={
						{0,-1},{2,-1},{2,-1}
				};
				int ui_size=1;
				
				loadUIRelation(ui_name, ui_load, ui_size,null);
			}
			
		}else if(cmd.equals("游戏帮助z")){
			changeState(47);
		}else if(cmd.equals("暂停LSOFT")){
			if(selectLabel>0){
				switch(selectLabel){
				case 1:
					//先判断是否撤退
					if(isTeach){
						ui_length=2;
						uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("是否返回主菜单？");
						uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("");
					}else{						
						//修正地图关卡信息
						if(gameStage!=1){
							stage_rms[stage_select_num[2]]=1;
							// Each map owns 21 consecutive entries in rms_mission_array, so map 2
							// stage 5 is index 2*21+5 = 47. stage_rms mirrors the current map's
							// slice, so both must be set together before saving.
							rms_mission_array[stage_select_num[1]*21+stage_select_num[2]]=1;
							
							savePlayer();						
							//将地图存档
							saveMission();							
						}
						changeState(17);
					}
					
					break;
				case 2:					
					// Same return-to-battle sequence as under 暂停RSOFT, preceded by changeStage(1).
					// Both copies must change together.
					changeState(20);
					changeStage(1);					
					
					GameKey.getInstance(transType).setKeyType(2);
					System.gc();
					
					if(gameStage==5||gameStage==6){
						gameStage=6;	
					}
					
					if(gameStage==6){
						String[] ui_name={
								"/uidata/fangxiang.uid",
								"/uidata/xuanguan0.uid",
								"/uidata/querentanchu.uid"
						};
						int[][] ui_load={
								{0,-1},{2,-1},{2,-1}
						};
						int ui_size=1;
						
						loadUIRelation(ui_name, ui_load, ui_size,null);
						
						minimapinit();						
						ui_relation_size=0;
						ui_length=2;
						
					}else{
						String[] ui_name={
								"/uidata/zhandou.uid",
								"/uidata/querentanchu1.uid",
								"/uidata/querentanchu2.uid"
						};
						int[][] ui_load={
								{0,-1},{2,-1},{2,-1}
						};
						int ui_size=1;
						
						loadUIRelation(ui_name, ui_load, ui_size,null);
					}
					
					break;
				// This toggle changes only the in-memory volume. fruition[10] is not updated and
				// nothing is saved.
				case 4:
					//音量调整
					if(volume>0){
						volume = 0;
						
						UtilityTools.soundStop(UtilityTools.sound);
					}else{
					volume=3;					
					}
				
					break;
				case 5:
					sendRecommendType(new byte[]{2, 7},killerNum_sum);					
					break;
				}
			}
		}else if(cmd.equals("短信商店0")){
			smsKind = 1;
			smsLast = 4;
			changeState(77);	
		}else if(cmd.equals("短信商店1")){
			// item_sum[14] counts bought slots in tens, so 30 means 3 slots, compared against
			// bagMax.
			if(item_sum[14]/10>=bagMax){
				//插槽已满
				ui_length = 2;
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("你插槽购买个数已达上限！");
			}else{
				smsKind=2;
				smsLast = 4;
				changeState(77);	
			}
			
		}else if(cmd.equals("短信弹出LSOFT")){
			smsState = 0;	
			
		}else if(cmd.equals("短信弹出RSOFT")){
			// smsLast records which screen opened the SMS flow and chooses where cancel returns.
			// smsKind -1 marks no pending purchase.
			switch(smsLast){
				case 0:	
					freeRes();//释放目前的图片资源					
					changeState(13);	
					
					break;
				case 1:
				case 2:
					
					changeState(63);
					break;
				case 3:
					changeState(51);
					break;
				case 5:
					state_count[0]=0;			
					changeState(59);
					break;
				case 6:
					
					changeState(63);
					break;
				default:
					break;
			}
			GameKey.getInstance(transType).setKeyType(2);  
			smsKind=-1;
			
		}else if(cmd.equals("发送LSOFT")){
			// 发送LSOFT and 发送RSOFT behave the same: smsState 3 returns, 4 reopens state 77. From
			// smsLast 0 they go to state 66 where cancel goes to 13.
			switch(smsState){
			case 3:
				switch(smsLast){
					case 0:
						changeState(66);
						break;
					case 1:
					case 2:
						
						changeState(63);
						break;
					case 3:
						changeState(51);
						break;
					case 5:
						state_count[0]=0;			
						changeState(59);
						break;
					case 6:
						
						changeState(63);
						break;
					default:
						break;
				}
				smsKind = -1;
				GameKey.getInstance(transType).setKeyType(2); 	
				break;
			case 4:
				changeState(77);
				break;
			}
		}else if(cmd.equals("发送RSOFT")){
			switch(smsState){
			case 3:
				switch(smsLast){
					case 0:
						changeState(66);
						break;
					case 1:
					case 2:
						
						changeState(63);
						break;
					case 3:
						changeState(51);
						break;
					case 5:
						state_count[0]=0;			
						changeState(59);
						break;
					case 6:
						
						changeState(63);
						break;
					default:
						break;
				}
				smsKind = -1;
				GameKey.getInstance(transType).setKeyType(2); 				
				break;
			case 4:
				changeState(77);
				break;
			}	
		}else if(cmd.equals("回大地图z")){
			
				if(gameStage!=1){
					stage_rms[stage_select_num[2]]=1;
					rms_mission_array[stage_select_num[1]*21+stage_select_num[2]]=1;
					
					savePlayer();						
					//将地图存档
					saveMission();
				}
				changeState(17);
			
		}else if(cmd.equals("确认弹出1LSOFT")){
			playerNum=uBaseUI[ui_length-1].selectedTab;
			
			RECORD_NAME_PLAYER="playerQcs40";
			RECORD_NAME_MISSION="missionQcs40";	
			
			initQCS();

			
			if(UtilityTools.openRecord(RECORD_NAME_PLAYER)){
				UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,false);
			}else{
				UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,true);
			}
			if(UtilityTools.openRecord(RECORD_NAME_MISSION)){
				UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,false);
			}else{
				UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,true);
			}

			//清空存档地图信息
			for(int i=0;i<stage_select_num.length;i++){
				stage_select_num[i]=0;
			}
			
			loadPlayer();
			savePlayer();
			saveMission();
			
			freeProp();
			
			initUIImage();
			current_face[0]=0;
			current_face[1]=0;
			
			
			startTime=System.currentTimeMillis();
			
			playerLevel=mission_start_data.length;

			initMission();

			talk_type=0;//从头播放
			index_type=0;

			
			changeState(17);
			
		}else if(cmd.equals("确认弹出1RSOFT")){
			ui_length=1;
			
			
		}else if(cmd.equals("确认弹出2LSOFT")){
			// Nothing is granted while shop_count[1] is 4 or when temp_tanchu is 3.
			if(shop_count[1]!=4&&temp_tanchu!=3){
				if(gameState==60){					
					switch(temp_tanchu){
					case 1:
						// Setting rms_forever[0] to tanchu_spacing[1]+1 hides offer 1 afterwards.
						// If tanchu_spacing[1] is 3, it becomes 4 and the test 4 < 3 fails.
						rms_forever[0]=(byte) (tanchu_spacing[1]+1);
						tanchu_spacing[0]=rms_forever[0];
						
						ui_length=2;	
						
						money+=10000;
						
						UtilityTools.msg.what =15;	
						fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
						break;
					case 2:
						
						// temp_share = 1 hides offer 2 from the low-money popup from now on.
						temp_share=1;
						rms_forever[1]=1;						
						ui_length=2;	
						
						//得到金币
						money+=2000;
						
						sendRecommendType(new byte[]{1}, -1);
						break;
					default:
						break;
					}
					
					savePlayer1();
				}else if(gameState==20){
					
					tanchu_spacing[0]=0;
					rms_forever[0]=(byte) (tanchu_spacing[1]+1);
					tanchu_spacing[0]=rms_forever[0];
					
					ui_length=1;	
					
					money+=10000;
					
					UtilityTools.msg.what =15;	
					fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
										
				}
			}
			
		}else if(cmd.equals("确认弹出2RSOFT")){
			// With three layers open, only the top one is closed. Tutorial counter shop_count[1]
			// moves from 4 to 5.
			if(gameState==60&&ui_length==3){
				ui_length=2;
				if(shop_count[1]==4){
					shop_count[1]=5;
				}
				
			}else if(gameState==60){
				//点击取消，关闭对话
				
				switch(temp_tanchu){
				case 0:
					ui_length=1;
					break;
				case 1:
					ui_length=1;
					break;
				case 2:
					ui_length=1;
					break;
				default:
					break;
				}
			}else if(gameState==20){
				ui_length=1;//关闭确认
				tanchu_spacing[0]=0;
			}
			
			
		}else if(cmd.equals("装备LSOFT")){
			if(teach_count[0]==11){
				
				
				ui_length=2;
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("请选择【武器库】中的手枪以及火力配件，触摸相应图标进行装备。");					
				return;
			}else if(teach_count[0]==31){
				//没有手枪，或没有盾牌
				
				boolean isCheck=true;
				
				// Tutorial step 31 requires code 0 in slot 0 and code 8 in any of slots 1 to 6.
				if(!(item_take[0]==0&&(item_take[1]==8||item_take[2]==8||item_take[3]==8||item_take[4]==8||item_take[5]==8||item_take[6]==8))){
					isCheck=false;						
				}
				
				if(!isCheck){
					ui_length=2;
					uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("请至少携带手枪和盾牌进行战斗。");					
					return;
				}
				
			}
			// Item codes 0, 5 and 10 are main weapons, and 1-2, 6-7 and 11-12 are their
			// attachments. temp_0 counts main weapons across all slots.
			int temp_0 = 0;
			
			//temp_1为主武器数，temp_2为配件数
			int[] temp_1 = new int[3];
			int[] temp_2 = new int[3];
			for(int i = 0;i<item_take.length;i++){
				
				if(item_take[i]==0||item_take[i]==5||item_take[i]==10){
					temp_0++;
				}
				
				
				switch(item_take[i]){
				//主武器
				case 0:					
					temp_1[0]++;
					break;
				case 1:
				case 2:
					temp_2[0]++;					
					break;
				case 5:				

					temp_1[1]++;
					break;
				case 6:
				case 7:
					temp_2[1]++;	
					break;
				case 10:
					temp_1[2]++;
					break;
				case 11:
				case 12:
					temp_2[2]++;
					break;
				}
			}
			if(temp_0>0){
				ui_length=3;
				
				
				// An attachment equipped without its own main weapon, for example code 1 with no
				// code 0, selects the incompatible-parts warning instead of the level check.
				if(!(temp_1[0]==0&&temp_2[0]>0||temp_1[1]==0&&temp_2[1]>0||temp_1[2]==0&&temp_2[2]>0)){
					// The weapon-level warning depends on how far stage_select[14] has progressed.
					// Either way the player may still continue.
					if(temp_1[0]>0&&item_level[1]<2&&stage_select[14]>2||temp_1[0]>0&&item_level[1]<4&&stage_select[14]>7||(temp_1[1]>0&&item_level[6]<2&&stage_select[14]>6)||(temp_1[0]>0&&item_level[1]<4&&stage_select[14]>8)){
						
						uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("您的武器等级过低，建议");
						uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("您强化，是否继续？");
						
						
					}else{

						uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("是否开始游戏？");
						uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("");		
					}
					
					
				}else{
					
					uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("您装备了无法组合的");
					uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("配件，是否继续？");
					
				}
				
				
				
				
			}else{					
				
				ui_length=2;
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("装备栏里必须有一把主武器。");
				
			}
			
		}else if(cmd.equals("装备RSOFT")){
			// Leaves only when the shop was not opened from the map.
			if(!SHOP_IN_MAP){			
				
				changeState(17);
			}
			
		}else if(cmd.equals("是否弹出LSOFT")){
			
			// In state 8, LSOFT turns sound on at 5 and RSOFT turns it off. Both continue to state
			// 33.
			if(gameState==8){
				volume = 5;
				soundFlag = true;
				
				GameKey.getInstance(transType).setKeyType(1);
				changeState(33);
				
				realseUI();
				
			}else if(gameState!=18&&gameState!=52){
				// smsLast 5 opens the SMS shop. smsLast 8 buys a slot with game money, which needs
				// shop_price[0][3] in money and fewer than bagMax slots.
				if(gameState==60&&(smsLast==8||smsLast==5)){
					if(smsLast==5){
						smsKind=1;
						changeState(77);
					}else if(money>=shop_price[0][3]&&item_sum[14]/10<bagMax){
						money-=shop_price[0][3];	
						ui_length=1;		
						//插槽数字+10
						item_sum[14]+=10;	
						// Slots are numbered from item_sum[14]: after the add, 20 gives
						// 20/10+2+20%10 = 4, so item_take[4] turns from -2 (buyable) to -1 (empty
						// and usable).
						item_take[item_sum[14]/10+2+item_sum[14]%10]=-1;												
						
						savePlayer();	
						smsLast=-1;
					}else{
						//现金不足
						ui_length=2;
						tanchu_type=4;
						smsLast=-1;
						uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
					}
				}else if(SHOP_IN_MAP){
					SHOP_IN_MAP=false;
					ShopAfter();
				}else{
					// State 72, and state 20 in stage 5, skip the mission start, go to state 17
					// and advance stage_select[14].
					if(gameState!=72&&(gameState!=20||gameStage!=5)){
						if(gameState==14){
							playerNum=uBaseUI[ui_length-1].selectedTab;
							
							RECORD_NAME_PLAYER="playerQcs40";
							RECORD_NAME_MISSION="missionQcs40";	
							
							initQCS();
							
							if(UtilityTools.openRecord(RECORD_NAME_PLAYER)){
								UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,false);
							}else{
								UtilityTools.saveRecord(RECORD_NAME_PLAYER,rms_array,true);
							}
							if(UtilityTools.openRecord(RECORD_NAME_MISSION)){
								UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,false);
							}else{
								UtilityTools.saveRecord(RECORD_NAME_MISSION,rms_mission_array,true);
							}
							
							//清空存档地图信息
							for(int i=0;i<stage_select_num.length;i++){
								stage_select_num[i]=0;
							}
							
							loadPlayer();
							savePlayer();
							saveMission();
							
							freeProp();
							
							initUIImage();
							current_face[0]=0;
							current_face[1]=0;
							
							startTime=System.currentTimeMillis();
							
							playerLevel=mission_start_data.length;
							
							initMission();
							
							talk_type=0;
							index_type=0;
							
							changeState(100);
							return;
						}
						
						hitHeadNum=0;
						money_get_sum=0;
						money_get=0;
						
						// Copies the chosen map's 21-entry slice into stage_rms. The loop never
						// breaks, so stage_select_num[2] ends at the last stage whose map_25
						// column 2 is 0.
						for(byte i=0;i<stage_rms.length;i++){
							stage_rms[i]=rms_mission_array[stage_select_num[1]*21+i];
							
							//地图点为0的作为显示的关卡
							if(map_25[stage_select_num[1]*21+i][2]==0){
								stage_select_num[2]=i;
							}
						}
						
						// Maps 5 and 6 play talk 17 or 24 before their first clear, instead of
						// starting the mission.
						if(stage_select_num[1]==5&&stage_rms[stage_select_num[2]]!=1){
							talk_type=17;
							changeState(66);
							return;
						}
						
						if(stage_select_num[1]==6&&stage_rms[stage_select_num[2]]!=1){
							talk_type=24;
							changeState(66);
							return;
						}
						
						//读取关卡参数
						int[] intTemp=new int[map_25[stage_select_num[1]*21+stage_select_num[2]].length];
						
						for(int i=0;i<intTemp.length;i++){
							intTemp[i]=map_25[stage_select_num[1]*21+stage_select_num[2]][i];
						}
						
						arr_app[0]=intTemp[7];
						arr_app[1]=intTemp[8];
						arr_app[2]=intTemp[9];
						arr_app[3]=intTemp[10];
						
						gameLevel = map_25[stage_select_num[1]*21+stage_select_num[2]][11];
						
						gameMode = mission_array[intTemp[3]].gameMode;
						missionKind = mission_array[intTemp[3]].missionKind;
						
						groundColourIndex = mission_array[intTemp[3]].groundID;
						groundIndex = (byte) (mission_array[intTemp[3]].groundID==1?1:0);
						mapIndex = mission_array[intTemp[3]].mapID;
						missionID = (byte) mission_array[intTemp[3]].MainID;
						// Enemy strength comes from where MainID falls in mission_data: with
						// length 40, MainID 0-9 gives 0, 10-19 gives 1, and 20 or more gives 2.
						if(mission_array[intTemp[3]].MainID<mission_data.length/4){//判断敌军强度
							enmeyLevel = 0;
						}else if(mission_array[intTemp[3]].MainID<mission_data.length/2){
							enmeyLevel = 1;
						}else{
							enmeyLevel = 2;
						}
						
						// This mission-start sequence also appears in state 72 and at the end of
						// talks 0, 2 and 7. Changes must be made in all three.
						gla.setStateCount(0, 0, 15);
						
						playerState=0;
						
						realseUI();
						changeState(19);
						return;
					}
					changeState(17);
					// stage_select[14] stops at 13 and also stays put while the next entry is 1.
					if(stage_select[14]!=13&&stage_select[stage_select[14]+1]!=1){
						stage_select[14]++;
					}
				}
			}else{
				changeState(13);
			}
		}else if(cmd.equals("是否弹出RSOFT")){
			if(gameState==8){
				volume = 0;
				soundFlag = false;
				
				GameKey.getInstance(transType).setKeyType(1);
				changeState(33);
				realseUI();
			}else if(gameState==60&&(smsLast==5||smsLast==8)){
				ui_length=1;
				smsLast=0;
			}else{				
				if(gameState==72){
					int[] intTemp=new int[map_25[stage_select_num[1]*21+stage_select_num[2]].length];


					for(int i=0;i<intTemp.length;i++){
						intTemp[i]=map_25[stage_select_num[1]*21+stage_select_num[2]][i];
						
					}
					
					arr_app[0]=intTemp[7];
					arr_app[1]=intTemp[8];
					arr_app[2]=intTemp[9];
					arr_app[3]=intTemp[10];
					
					gameLevel = map_25[stage_select_num[1]*21+stage_select_num[2]][11];
					
					gameMode = mission_array[intTemp[3]].gameMode;
					missionKind = mission_array[intTemp[3]].missionKind;
					
					groundColourIndex = mission_array[intTemp[3]].groundID;
					groundIndex = (byte) (mission_array[intTemp[3]].groundID==1?1:0);
					mapIndex = mission_array[intTemp[3]].mapID;
					missionID = (byte) mission_array[intTemp[3]].MainID;
					if(mission_array[intTemp[3]].MainID<mission_data.length/4){//判断敌军强度
						enmeyLevel = 0;
					}else if(mission_array[intTemp[3]].MainID<mission_data.length/2){
						enmeyLevel = 1;
					}else{
						enmeyLevel = 2;
					}
					
					gla.setStateCount(0, 0, 15);
					playerState=0;

					realseUI();
					changeState(19);
					

					return;
				}
				
				if(gameState==20&&gameStage==5){
					// NPC i+12 is shown only when its appearance flag is 1. temp_npc must hold at
					// least 12 + arr_app.length entries.
					for(int i=0;i<arr_app.length;i++){
						temp_npc[i+12].setAnim(i, 0);
						if(arr_app[i]==1){
							temp_npc[i+12].isActivity=true;
						}else{
							temp_npc[i+12].isActivity=false;
						}
					}
				}
				ui_length=1;
			}
		}else if(cmd.equals("确认弹出LSOFT")){			
			if(gameState==20&&gameStage==2){
				//判断成就号码
				if(stage_select_num[1]==3&&stage_select_num[2]==13&&fruition[0]<=0){
					fruition[0]=1;
				}else if(stage_select_num[1]==4&&stage_select_num[2]==13&&fruition[1]<=0){
					fruition[1]=1;
				}else if(stage_select_num[1]==6&&stage_select_num[2]==13&&fruition[2]<=0){
					fruition[2]=1;
				}else if(stage_select_num[1]==0&&stage_select_num[2]==7&&fruition[3]<=0){
					fruition[3]=1;
				}else{
					ui_length=1;
					savePlayer();
				}
			}else{			
				
				if(tiaodaoTeach1==2){
					tiaodaoTeach1++;
					ui_length=1;
				}
				
				// Tutorial steps 2 and 11 advance only once progress [1] reaches the maximum [2].
				// Until then the press returns without closing the popup.
				if(new_teach_count[0]==2||new_teach_count[0]==11){
					if(new_teach_count[1]<new_teach_count[2])return;
					new_teach_count[0]++;
				}
				// An SMS purchase still pending (smsKind not -1) reopens state 77, except in state
				// 56 or when sms_array[0] is below 1.
				if(smsKind!=-1&&gameState!=56&&sms_array[0]>=1){
					changeState(77);	
				}else{
					if(shop_count[1]==4){
						ui_length=2;
						shop_count[1]=5;
					}else{
						ui_length=1;
					}
				}
			}
			
		}else if(cmd.equals("确认弹出RSOFT")){			
			if(gameState==20&&gameStage!=1){
				ui_length=1;
			}

			
		}else if(cmd.equals("地图菜单LSOFT")){
			// A map opens only when its stage_select entry is 0 or more.
			stage_select_num[1]=uBaseUI[ui_length-1].selectedTab;
			if(stage_select[stage_select_num[1]]>=0){
				for(byte i=0;i<stage_rms.length;i++){
					stage_rms[i]=rms_mission_array[stage_select_num[1]*21+i];
		
					//地图点为0的作为显示的关卡
					if(map_25[stage_select_num[1]*21+i][2]==0){
						stage_select_num[2]=i;
					}
	
				}
				
				
				canvas.shutter_count=0;
				
				state_count[0]=0;			
				changeState(59);
			}
			
			
		}else if(cmd.equals("地图菜单RSOFT")){
			changeState(13);	
			
			
		}else if(cmd.equals("统计LSOFT")){
			changeState(17);
		}else if(cmd.equals("新对话LSOFT")){

			// new_talk rows hold pairs, and the image name sits at talk_ord+1. With a row length
			// of 6, talk_ord visits 0, 2 and 4, and at 4 the check 6 >= 6 ends the talk.
			if(talk_ord+2>=new_talk[talk_type].length){
				switch(talk_type){
				case 0:
				case 2:
				case 7:{
					int[] intTemp=new int[map_25[stage_select_num[1]*21+stage_select_num[2]].length];


					for(int i=0;i<intTemp.length;i++){
						intTemp[i]=map_25[stage_select_num[1]*21+stage_select_num[2]][i];
						
					}
					
					arr_app[0]=intTemp[7];
					arr_app[1]=intTemp[8];
					arr_app[2]=intTemp[9];
					arr_app[3]=intTemp[10];
					
					gameLevel = map_25[stage_select_num[1]*21+stage_select_num[2]][11];
					
					gameMode = mission_array[intTemp[3]].gameMode;
					missionKind = mission_array[intTemp[3]].missionKind;
					
					groundColourIndex = mission_array[intTemp[3]].groundID;
					groundIndex = (byte) (mission_array[intTemp[3]].groundID==1?1:0);
					mapIndex = mission_array[intTemp[3]].mapID;
					missionID = (byte) mission_array[intTemp[3]].MainID;
					if(mission_array[intTemp[3]].MainID<mission_data.length/4){//判断敌军强度
						enmeyLevel = 0;
					}else if(mission_array[intTemp[3]].MainID<mission_data.length/2){
						enmeyLevel = 1;
					}else{
						enmeyLevel = 2;
					}
					
					gla.setStateCount(0, 0, 15);
					playerState=0;

					realseUI();
					changeState(19);
					

					// talk_type is advanced after the mission starts, so the next talk follows the
					// mission.
					talk_type++;
					savePlayer();	
					saveMission();
					break;			
				}
				case 1:
					changeState(17);
					talk_type++;
					
					savePlayer();	
					
					saveMission();//剧情位置存档				
					canvas.shutter_count=0;
					state_count[0]=0;
					isChahua=true;
					chahua=createImage("/frame/chahua.png");
					
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 8:
					changeState(17);
					talk_type++;
					savePlayer();	
					
					saveMission();//剧情位置存档
					break;
				default:
					break;
				}
			}else{
				talk_ord+=2;
				uBaseUI[ui_length-1].getUIFromTitle("label7").setBGImage(createImage("/frame/word/"+new_talk[talk_type][talk_ord+1]+".png"));

			}
			
		}else if(cmd.equals("对话确认1LSOFT")){			
			//点击触摸,根据是否行尾确定是否翻页
			if((talk_type!=0||canvas.shutter_count<=0||canvas.shutter_count>=10)&&uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab<uBaseUI[ui_length-1].getUIFromTitle("textbox0").tabIndex){
				
				// Pages the text box by getShowRows rows. The first page jumps to showRows*2-1:
				// with 3 rows and tabIndex 10, selectedTab goes 0, 5, 8, 11, and only the press
				// reaching 11 falls through to advance the talk.
				if(uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab==0&&(uBaseUI[ui_length-1].getUIFromTitle("textbox0").tabIndex>((UTextBox)uBaseUI[ui_length-1].getUIFromTitle("textbox0")).getShowRows())){
					uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab=(byte) (((UTextBox)uBaseUI[ui_length-1].getUIFromTitle("textbox0")).getShowRows()*2-1);
				}else{					
					uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab+=((UTextBox)uBaseUI[ui_length-1].getUIFromTitle("textbox0")).getShowRows();
				}
				if(uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab<uBaseUI[ui_length-1].getUIFromTitle("textbox0").tabIndex){
					return;
				}
			}

			// talk_str rows are tag/content pairs. The tag at (talk_ord+1)*2 selects "spe",
			// "item", "end" or plain text.
			if(talk_str[talk_type][(talk_ord+1)*2].equals("spe")){
				
				switch(talk_type){
				case 1:
				case 26:
				case 28:
					
					
					// talk_spec -1 means the special scene has not started. The first press loads
					// the picture and starts the shake, and a press after shutter_count reaches 50
					// moves on.
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=1;
						canvas.shutter_count=0;
						
						option_inf_p[1]=0;						
						
						//震动
						isScreenShake=true;
						state_count[6]=0;
						state_count[16]=10;
					}else if(canvas.shutter_count>=50){						
						
						talk_type++;
						
						changeState(66);
					}
					
					
					
					break;
					
				case 29:
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=1;
						canvas.shutter_count=0;
						
						option_inf_p[1]=0;						
						
						//震动
						isScreenShake=true;
						state_count[6]=0;
						state_count[16]=10;					
					}else if(canvas.shutter_count>=50&&(canvas.shutter_count>=35||talk_spec<=1)){						
						// Steps talk_spec from 1 to 2 to 3, restarting shutter_count each time.
						// The talk advances only on the press after step 3.
						if(talk_spec==1){
							talk_spec=2;
							canvas.shutter_count=0;
							
							option_inf_p[1]=0;
						}else if(talk_spec==2){
							talk_spec=3;
							canvas.shutter_count=0;
							
							option_inf_p[1]=0;
						}else{
							talk_type++;
							changeState(66);
						}
					}	
					
					

					break;
				case 17:
				case 24:
				case 2:
				case 3:
				case 4:
					
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=4;
						canvas.shutter_count=0;
						
						option_inf_p[1]=0;						
						
					}else if(canvas.shutter_count>=50){						
						
						talk_type++;
						
						changeState(66);
					}					
								
					break;
					
				case 45:				
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=4;
						canvas.shutter_count=0;
						
						option_inf_p[1]=0;						
						
					}else if(canvas.shutter_count>=50){						
						
						// Talk 45 continues with talk 8. Talk 51 continues with talk 12 and saves
						// the story position.
						talk_type=8;
						
						changeState(66);
					}
					break;
				case 43:					
					
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=4;
						canvas.shutter_count=0;
						
						option_inf_p[1]=0;						
						
					}else if(canvas.shutter_count>=50){						
						// Ends the game and sets talk_type to -1.
						GAMEOVER=true;
						changeState(71);
						talk_type=-1;
						TALK_IN_MAP=false;
					}					
					break;
				case 51:
					if(talk_spec==-1){
						talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
						talk_spec=1;
						canvas.shutter_count=0;						
						option_inf_p[1]=0;
						
						//震动
						isScreenShake=true;
						state_count[6]=0;
						state_count[16]=1;
					}else if(canvas.shutter_count>=50){						
						
						talk_type=12;
						
						savePlayer();
						saveMission();
						
						changeState(17);
					}					
					break;
				}
				
			}else if(talk_str[talk_type][(talk_ord+1)*2].equals("item")){
				String[] ui_name={
						"/uidata/querentanchu2.uid"
						};
				int[][] ui_load={
						{0,-1}
						};
				int ui_size=1;

				loadUIRelation(ui_name, ui_load, ui_size,null);
				
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("已获得 "+talk_str[talk_type][(talk_ord+1)*2+1]+",请在装备界面下装备");				
				switch(talk_type){
				default:
					break;
				}
				
			}else if(talk_str[talk_type][(talk_ord+1)*2+1].equals("是，长官！")){
				//对话选择模式
				if(talk_spec==-1){
					talk_spec=0;
					canvas.shutter_count=0;
					uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab=0;
					talk_ord++;
				}
			}else if(talk_str[talk_type][(talk_ord+1)*2].equals("end")){
				
				switch(talk_type){
				case 0:
					if(talk_spec==-1){
						talk_spec=0;
						canvas.shutter_count=0;
						
					}else if(canvas.shutter_count>=10){
						
						//强制引导
						
						teach_count[0]=0;
						teach_count[1]=0;
						teach_count[2]=0;
						isTeach=true;
						talk_count[0]=0;
						talk_count[1]=5;
						talk_count[2]=0;
						CheckBulletNum(0);
						//先获取关卡参数
						int[] intTemp=new int[]{
								0,0,0,18,0
						};
						
						//给地图相关数据赋值
						gameLevel = map_25[stage_select_num[1]*21+stage_select_num[2]][11];
						
						gameMode = mission_array[intTemp[3]].gameMode;
						missionKind = mission_array[intTemp[3]].missionKind;
						
						groundColourIndex = mission_array[intTemp[3]].groundID;
						groundIndex = (byte) (mission_array[intTemp[3]].groundID==1?1:0);
						mapIndex = mission_array[intTemp[3]].mapID;
						missionID = (byte) mission_array[intTemp[3]].MainID;
						enmeyLevel = 0;//新手保护
						
						gla.setStateCount(0, 0, 15);
		
						playerState=0;
					
						realseUI();
						// Overrides the map_25 value, so the tutorial mission always runs with
						// gameLevel 10. It also always uses mission index 18.
						gameLevel = 10;
						changeState(19);
						talk_type=1;
						
					}
					break;
				case 5:
					talk_type++;
					temp_image_name=2;
					changeState(66);
					break;
				case 7:
					index_type=1;
					changeState(75);
					break;
				case 8:
					if(talk_spec==-1){
						talk_spec=1;
						canvas.shutter_count=0;
						option_inf_p[1]=0;
						
						//震动
						isScreenShake=true;
						state_count[6]=0;
						state_count[16]=10;
					}else if(canvas.shutter_count>=20){
						talk_type++;
						changeState(66);
					}
					break;
				case 11:
					talk_type=49;
					TALK_IN_MAP=false;
					changeState(71);
					break;
				case 13:
				case 16:
				case 23:
				case 30:
				case 32:
				case 33:
				case 38:
				case 39:
				case 40:
				case 41:
					talk_type++;
					TALK_IN_MAP=false;
					changeState(71);
					break;
				case 14:
					talk_type++;
					// Selects the boss for this mission start: 1 here, 2 after talk 42.
					boss_count=1;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					TALK_IN_MAP=false;
					gla.setStateCount(0, 0, 15);
					changeState(19);
					playerState=0;
					realseUI();
					break;
				case 18:				
					index_type=2;
					changeState(75);
					break;
				case 19:
				case 20:{
					talk_type++;
					TALK_IN_MAP=false;
					
					realseUI();
					
					String[] ui_name={
							"/uidata/zhandou.uid",
							"/uidata/querentanchu1.uid",
							"/uidata/querentanchu2.uid"
					};
					int[][] ui_load={
							{0,-1},{2,-1},{2,-1}
					};
					int ui_size=1;
					
					loadUIRelation(ui_name, ui_load, ui_size,null);
					
					isLoadZhandou();
					
					
					break;
				}
				case 21:
				case 27:
					talk_type++;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					
					LOAD_FAST=false;
					TALK_IN_MAP=false;
					
					gla.setStateCount(0, 0, 15);
					
					changeState(19);
					
					
					playerState=0;
					

					realseUI();
					
					break;
				case 25:
					talk_type++;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					gla.setStateCount(0, 0, 15);
					changeState(19);
					playerState=0;
					realseUI();
					break;
				case 34:
					index_type=3;

					changeState(75);
					break;
				case 35:
				case 36:
				case 46:	
				case 48:
					talk_type++;
					TALK_IN_MAP=false;
					
					realseUI();
					
					gla.setStateCount(0, 0, 15);
					changeState(19);
					
					break;
				case 42:
					talk_type++;
					boss_count=2;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					TALK_IN_MAP=false;
					gla.setStateCount(0, 0, 15);
					changeState(19);
					playerState=0;
					realseUI();
					break;
				case 47:
					// Returns to talk 10 and marks the current stage cleared in both stage_rms and
					// the mission record.
					talk_type=10;
					TALK_IN_MAP=false;
					realseUI();
					gla.setStateCount(0, 0, 15);
					changeState(19);
					stage_rms[stage_select_num[2]]=1;
					rms_mission_array[stage_select_num[1]*21+stage_select_num[2]]=1;
					savePlayer();
					saveMission();
					break;
				case 49:
					talk_type++;
					break;	
				default:
					break;	
				}
			}else{		
				
				talk_ord++;
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").selectedTab=0;
			}
			
		}else if(cmd.equals("商店购买LSOFT")){
			// Purchases are ignored while the purchase animation of temp_npc[1] is running. They
			// also wait until state_count[4] and [5] equal [14] and [15].
			if(!temp_npc[1].isActivity){
			
			if(state_count[4]==state_count[14]&&state_count[5]==state_count[15]){
				if(!temp_npc[1].isActivity){
					temp_npc[1].isActivity=true;	
					
					if(shop_select[4]==0){
						temp_npc[1].setPos(uBaseUI[ui_length-1].getUIFromTitle("label1").x, uBaseUI[ui_length-1].getUIFromTitle("label1").y);
					}else{
						temp_npc[1].setPos(uBaseUI[ui_length-1].getUIFromTitle("label2").x, uBaseUI[ui_length-1].getUIFromTitle("label2").y);
					}
					
					temp_npc[1].setAnim(16,2);
					
				}
				// Tutorial step: shop_count[1] moves from 5 to 6 only if the selected gun is
				// owned.
				if(shop_count[1]==5){	
					if(gun_isGet[items_open[items_select]]>0){
						shop_count[0]=1;
						savePlayer();
						
						shop_count[1]=6;
					}
					
				}
				
				// Upgrades are offered only for owned items (item_sum above 0). Caps differ: 10
				// for item_level 1, 6 and 11; 6 for item_level 8; 5 for the rest. An unowned item
				// does nothing.
				if(shop_select[4]==0){
							
					switch(items_open[items_select]){
					case 0:
						if(item_level[1]<10&&money>=shop_price[1][0]&&item_sum[0]>0){
							
							item_level[1]+=1;
							
							temp_level1=item_level[1];
							temp_npc[1].setAnim(6, 0);
							gla.setStateCount(5, 0, 5);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							
							//减少相应的金钱
							money-=shop_price[1][0];
						}else{

							if(item_level[1]>=10&&item_sum[0]>0){
								
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								
								if(money<shop_price[1][0]&&item_sum[0]>0){
									ui_length=3;
									
									// Picks the low-money popup. Offer 1 shows while
									// rms_forever[0] < tanchu_spacing[1], offer 2 shows while
									// temp_share <= 0, and otherwise temp_tanchu 3 is set, which
									// makes the confirm handler do nothing.
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
							}
				  		}
						}
						
						break;
					case 1:
						
						if(item_level[6]<10&&money>=shop_price[1][2]&&item_sum[5]>0){
							
							item_level[6]+=1;
							temp_level1=item_level[6];
							
							temp_npc[1].setAnim(6, 0);
							gla.setStateCount(5, 0, 5);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							money-=shop_price[1][2];
						}else{

							if(item_level[6]>=10&&item_sum[5]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][2]&&item_sum[5]>0){
									ui_length=3;

									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
							}
				  		}
						}
						break;
					case 2:
						if(item_level[11]<10&&money>=shop_price[1][4]&&item_sum[10]>0){
							
							item_level[11]+=1;

							temp_level1=item_level[11];
							
							gla.setStateCount(5, 0, 5);
							temp_npc[1].setAnim(6, 0);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							money-=shop_price[1][4];
						}else{

							if(item_level[11]>=10&&item_sum[10]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][4]&&item_sum[10]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
									}
								}
						}
						}
						break;
					case 3:
						
						temp_level1=5;
						
						break;
					case 4:

						if(item_level[8]<6&&money>=shop_price[1][8]&&item_sum[8]>0){

							item_level[8]+=1;
							
							temp_level1=item_level[8];
							gla.setStateCount(5, 0, 5);
							temp_npc[1].setAnim(6, 0);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							
							money-=shop_price[1][8];
						}else{
							if(item_level[8]>=6&&item_sum[8]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][8]&&item_sum[8]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
							}
				  		}
						break;
					case 5:

						if(item_level[9]<5&&money>=shop_price[1][10]&&item_sum[9]>0){
							

							item_level[9]+=1;
							
							temp_npc[1].setAnim(6, 0);
							gla.setStateCount(5, 0, 5);
							temp_level1=item_level[9];
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							
							money-=shop_price[1][10];
						}else{
							if(item_level[9]>=5&&item_sum[9]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][10]&&item_sum[9]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
							}
				  		}
						break;
					}
					
				}else{
					switch(items_open[items_select]){
					case 0:
						if(item_level[2]<5&&money>=shop_price[1][1]&&item_sum[0]>0){

							item_level[2]+=1;
							
							
							temp_level2=item_level[2];
							
							gla.setStateCount(4, 0, 5);
							temp_npc[1].setAnim(5, 2);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							
							money-=shop_price[1][1];
						}else{
							if(item_level[2]>=5&&item_sum[0]>0){
								ui_length=3;	
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][1]&&item_sum[0]>0){
									ui_length=3;
									
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
				  			}
						}
						break;
					case 1:
						
						if(item_level[7]<5&&money>=shop_price[1][3]&&item_sum[5]>0){

							item_level[7]+=1;
							
							gla.setStateCount(4, 0, 5);
							temp_npc[1].setAnim(5, 2);
							temp_level2=item_level[7];
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							money-=shop_price[1][3];
						}else{
							if(item_level[7]>=5&&item_sum[5]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][3]&&item_sum[5]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
				  			}
						}
						break;
					case 2:

						if(item_level[12]<5&&money>=shop_price[1][5]&&item_sum[10]>0){

							item_level[12]+=1;
							
							temp_npc[1].setAnim(5, 2);
							
							gla.setStateCount(4, 0, 5);
							temp_level2=item_level[12];
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							
							money-=shop_price[1][5];
						}else{
							if(item_level[12]>=5&&item_sum[10]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][5]&&item_sum[10]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
				  			}
						}
						break;
					case 3:

						if(item_level[3]<5&&money>=shop_price[1][6]&&item_sum[3]>0){

							item_level[3]+=1;
							
							temp_npc[1].setAnim(5, 2);
							temp_level2=item_level[3];
							gla.setStateCount(4, 0, 5);
							
							if(volume>0){
								tools.playMusic(3, volume, 1);
				  			}
							money-=shop_price[1][6];
						}else{
							if(item_level[3]>=5&&item_sum[3]>0){
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/07.png"));
								
							}else{
								if(money<shop_price[1][6]&&item_sum[3]>0){
									ui_length=3;
									if(rms_forever[0]<tanchu_spacing[1]){
										
										temp_tanchu=1;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/5.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/7.png"));
										
									}else if(temp_share<=0){
										temp_tanchu=2;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/new/8.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(createImage("/frame/new/6.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/10.png"));
										
									}else{
										temp_tanchu=3;
										uBaseUI[ui_length-1].getUIFromTitle("label15").setBGImage(createImage("/frame/word/alert/01.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(createImage("/frame/new/11.png"));
										uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
									}
								}
				  			}
						}
						break;
					case 4:
						temp_level2=0;
						
						break;
					}
					

				}
				
				// Saves after every press, whether or not anything was bought.
				savePlayer();
				saveForever();	
				if(teach_count[0]==18){
					teach_count[1]=5;
				}
			
			}
			}
		}else if(cmd.equals("商店购买RSOFT")){
			if(selectLabel==35){
				sendRecommendType(new byte[]{1}, -1);
			}else if(stage_select_num[1]!=0||stage_rms[7]!=1||stage_rms[8]==1||shop_count[0]!=0){
			
				if(shop_count[1]==6){
					shop_count[1]=7;
				}
				ui_length=1;
			}
			
			
		}else if(cmd.equals("商店强化RSOFT")){
			if(money_used>0){
				ShopAfter();
			}else{		
				if(SHOP_IN_MAP){
					state_count[0]=0;			
					changeState(59);
				}else{
					ShopAfter();
				}
			}
			
			shopLast();
			
		}else if(cmd.substring(0, 2).equals("商店购买RSOFT")){
			changeState(17);			
		
		}else if(cmd.substring(0,2).equals("强化")){

			// In tutorial step 18 with a nonzero selection and progress already set, every check
			// is skipped.
			if(teach_count[0]==18&&(shop_select[1]!=0)&&teach_count[1]!=0){
				//不检测
			}else{
				// Each case requires an owned item (level above 0), a level below its cap, and the
				// price in money. Otherwise ui_length 2 shows tanchu_type 5 (not owned), 7
				// (capped) or 4 (money short, which also records the SMS return point).
				switch(shop_select[1]){
				case 0:
					if(item_level[8]<4&&item_level[8]>0&&money>=shop_price[1][6]){
						money_now=shop_price[1][6];
						ui_length=3;
					}else{
						if(item_level[8]>=4){
							ui_length=2;
							
							tanchu_type=7;
						}else{
							if(item_level[8]==0){
								ui_length=2;
								tanchu_type=5;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								
								tanchu_type=4;
								
							}	
						}	
					}
					
					break;
				case 1:
					if(item_level[1]>0&&item_level[1]<4&&money>=shop_price[1][0]){
						money_now=shop_price[1][0];
						ui_length=3;
					}else{
						if(item_level[1]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[1]>=4){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								
								tanchu_type=4;
								
							}
						}
						
					}
						
					break;
				case 2:
					if(item_level[2]>0&&item_level[2]<4&&money>=shop_price[1][1]){
						money_now=shop_price[1][1];
						ui_length=3;
					}else{
						if(item_level[2]==0){
							ui_length=2;
							
							tanchu_type=5;
						}else{
							if(item_level[2]>=4){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
						
					}
					break;
				case 3:
					if(item_level[11]>0&&item_level[11]<99&&money>=shop_price[1][4]){
						money_now=shop_price[1][4];
						ui_length=3;
					}else{
						if(item_level[11]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[11]>=99){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
						
					}
					break;
				case 4:
					if(item_level[12]>0&&item_level[12]<6&&money>=shop_price[1][5]){
						money_now=shop_price[1][5];
						ui_length=3;
					}else{
						if(item_level[12]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[12]>=6){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
					}
					break;
				case 5:
					if(item_level[6]>0&&item_level[6]<99&&money>=shop_price[1][2]){
						money_now=shop_price[1][2];
						ui_length=3;
					}else{
						if(item_level[6]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[6]>=99){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
					}

					break;
				case 6:
					if(item_level[7]>0&&item_level[7]<6&&money>=shop_price[1][3]){
						money_now=shop_price[1][3];
						ui_length=3;
					}else{
						if(item_level[7]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[7]>=6){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
					}
					break;
				case 7:
					if(item_level[3]>0&&item_level[3]<4&&money>=shop_price[1][7]){
						money_now=shop_price[1][7];
						ui_length=3;
					}else{
						if(item_level[3]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[3]>=4){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
					}
					break;
				case 8:
					if(item_level[9]>0&&item_level[9]<4&&money>=shop_price[1][8]){
						money_now=shop_price[1][8];
						ui_length=3;
					}else{
						if(item_level[9]==0){
							ui_length=2;
							tanchu_type=5;
						}else{
							if(item_level[9]>=4){
								ui_length=2;
								tanchu_type=7;
								
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								tanchu_type=4;
								
							}
						}
					}
					break;
				case 9:
					if(item_level[13]>0&&item_level[13]<4&&money>=shop_price[1][9]){
						money_now=shop_price[1][9];
						ui_length=3;
					}else{
						if(item_level[13]==0){
							ui_length=2;
							tanchu_type=5;
							
						}else{
							if(item_level[13]>=4){
								ui_length=2;
								tanchu_type=7;
							}else{
								smsKind=1;
								smsLast=2;
								shopLast();
								ui_length=2;
								
								tanchu_type=4;
								
							}
						}
					}
					break;
				}
				if(ui_length==3){
					// Shows the cost stored by the case above.
					uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("费用："+money_now);
				}
			}
		}else if(cmd.equals("小小地图LSOFT")){
			// Only a second tap on the already selected stage starts the walk, and only when no
			// walk animation is running. The stage must also be below 21 to index minimap_state.
			if(stage_select_num[2]==uBaseUI[ui_length-1].selectedTab&&(stage_select_num[1]!=0||stage_rms[7]!=1||stage_rms[8]==1||shop_count[0]!=0)
					&&!temp_npc[0].isActivity&&stage_select_num[2]<21){
				temp_npc[0].isActivity=true;	
				
				temp_npc[0].setPos(minimap_state[stage_select_num[2]][0], minimap_state[stage_select_num[2]][1]);
				temp_npc[0].setAnim(2,0 );	
				if(volume>0){
					tools.playMusic(0, volume, 1);
	  			}
			}
			
		}else if(cmd.equals("产品推荐LSOFT")){
			// product_Ad[2] marks the recommendation as handled and [3] counts accepts. A new
			// Message is built rather than the shared one.
			product_Ad[2]=1;
			product_Ad[3]++;
			saveForever();

			ui_length=1;		
			Message msg =new Message();
			msg.what=9;
			fanActivity.handler.sendMessage(msg);
			
		}
		else if(cmd.equals("产品推荐RSOFT")){
			
			product_Ad[2]=1;
			saveForever();
			ui_length=1;
		}else if(cmd.equals("小小地图RSOFT")){
			if(selectLabel==30){
				sendRecommendType(new byte[]{1},-1);
			}else{
			
			changeState(17);
			}
			
		}else if(cmd.substring(0,4).equals("装备选择")){

			// Tutorial step 11 allows only tabs 7 to 9, and step 12 blocks every selection.
			if(teach_count[0]==11){
				//为手枪电磁组合
				if(uBaseUI[ui_length-1].selectedTab!=7&&uBaseUI[ui_length-1].selectedTab!=8&&uBaseUI[ui_length-1].selectedTab!=9){
					ui_length=2;
					uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("请选择【武器库】中的手枪以及对应的两个配件，触摸相应图标进行装备。");
					
					return;
				}
			}else if(teach_count[0]==12){
				ui_length=2;
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent("装备完成，按【开始】出发！");
				
				return;
			}
			// Tab 11 selects nothing and only reorders the slots.
			if(uBaseUI[ui_length-1].selectedTab!=11){
				if(uBaseUI[ui_length-1].selectedTab<7){
					//为主战器
					
					
					if(item_take[uBaseUI[ui_length-1].selectedTab]>-1&&item_count==0){
						
						item_select[0]=uBaseUI[ui_length-1].selectedTab;
						// Tabs below 7 are slots. An item's tab is its item_take code plus 7.
						// item_count 5 starts the move, and returning skips itemTakeOrd.
						item_select[1]=item_take[uBaseUI[ui_length-1].selectedTab]+7;
						item_select[2]=0;
						item_count=5;		
						
						return;
					}else{
						// -2 marks a slot that can be bought. -1, searched for below, marks an
						// empty slot.
						if(item_take[uBaseUI[ui_length-1].selectedTab]==-2){								
							//提供购买插槽的选项
							if(item_sum[14]/10<bagMax){
								
								smsLast=8;
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("您是否花费"+shop_price[0][3]+"金");
								
								uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("购买该插槽？");
							}else{
								//插槽已满
								ui_length=2;
								tanchu_type=3;
								uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
							}	
							
						}
					}
				}else{
					//为支援器
					if(uBaseUI[ui_length-1].selectedTab<21&&item_sum[uBaseUI[ui_length-1].selectedTab-7]>0&&item_count==0){
						//查找空插槽
						int temp_2=-1;
						for(int i=0;i<item_take.length;i++){
							if(item_take[i]==-1){
								temp_2=i;
								break;
							}
						}
						if(temp_2>=0){
							item_select[0]=uBaseUI[ui_length-1].selectedTab;
							item_select[1]=temp_2;
							item_select[2]=1;
							
							item_count=5;
							return;
						}else{	

							// Unlike the main-weapon tabs, offering a slot here also requires
							// sms_array[0] to be at least 1.
							if(item_sum[14]/10<bagMax&&sms_array[0]>=1){
								smsLast=8;
								ui_length=3;
								uBaseUI[ui_length-1].getUIFromTitle("label20").setContent("装备栏已满，是否花");
								
								uBaseUI[ui_length-1].getUIFromTitle("label21").setContent("费"+shop_price[0][3]+"购买插槽?");
							}else{
								//插槽已满
								ui_length=2;
								tanchu_type=1;
								uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
							}
							
						}
					}
					
				}

				
				
			}
			// Runs only when no selection was started above, because every such path returns
			// first.
			itemTakeOrd();
			
			
		}
		}
		
	}

}
