package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import javax.microedition.lcdui.Image;

///////////////////////////////////////////////////////////////
/////////////////////////////主逻辑////////////////////////////
///////////////////////////////////////////////////////////////
public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2, UCommandListener, UData {

	public static QCSCanvas canvas = null;
	
	static int SIZE=100;
	Image ui_Img[];
	String ui_Img_str[];  //png 0
	
	String ui_Img_str_now[];  //png1 
	int ui_Img_str_now_size;
	int ui_Img_str_size;
	
	int teach_count[];//引导计数
	int new_teach_count[];
	int ui_length;
	byte stage_select_num[];
	int arr_app[];
	int temp_current_face[];
	byte key_move;
	int key_type; 
	public int playerNum;
	public String RECORD_NAME_PLAYER;
	public String RECORD_NAME_MISSION;
	public int transType;
	GameLogicAttachment gla;
	UBaseUI uBaseUI[];
	
	/**
	 * With img_type 1 the name is also recorded once in ui_Img_str_now, which only tracks names
	 * and loads nothing.
	 */
	public Image readUiImage(String imagename,int img_type)
	{
		int index=-1;
		if(img_type==1)
		{
			if(ui_Img_str_now==null){
				ui_Img_str_now=new String[SIZE];	
				for(int i=0;i<ui_Img_str_now.length;i++)
					ui_Img_str_now[i]=""; 
				ui_Img_str_now_size=0;
			}
			index=-1;
			for(int i=0;i<ui_Img_str_now_size;i++)
			if(ui_Img_str_now[i].equals(imagename)){
				index=i;			
			}
			if(index==-1){
				ui_Img_str_now[ui_Img_str_now_size]=imagename;		
				ui_Img_str_now_size++;
			}
		}
		if(ui_Img_str==null){
			ui_Img=new Image[SIZE];
			ui_Img_str=new String[SIZE];	
			for(int i=0;i<ui_Img_str.length;i++)
				ui_Img_str[i]=""; 
			ui_Img_str_size=0;
		}
		index=-1;
		// Linear search of the image cache. If a name were stored twice, the last match would win.
		for(int i=0;i<ui_Img_str_size;i++)
		if(ui_Img_str[i].equals(imagename)){
			index=i;			
		}
		if(index==-1){
			// Loads into the first unused slot. ui_Img_str_size grows only when that slot is at
			// the end, so a freed middle slot is refilled without growing the count.
			for(int i=0;i<ui_Img_str.length;i++){
				if(ui_Img_str[i].equals("")){
					// If loading fails, the name is not stored, so a later call for the same name
					// tries to load it again.
					try{ui_Img[i]= Image.createImage(imagename);ui_Img_str[i]=imagename;}catch(Exception e){}
					if(ui_Img_str_size==i)
						ui_Img_str_size++;
					index=i;
					break;
				}
			}			
		}
		return ui_Img[index];
	}
	
	

	int key_keep;
	public void update() {
		try{
			uiKey();
			showAdview();
			keyProcess();
			
			uiUpdate();
			buildCount();
			
			// Key state is finalized and cleared only after every handler for this frame has run.
			GameKey.getInstance(transType).setKeyFinal();
			GameKey.getInstance(transType).keyDelayProcess();
			GameKey.getInstance(transType).clearKeyCodeFact();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	int key_type_last;
	synchronized protected void keyProcess() {
		// When an open prompt has no matching key, it swallows the key. Only prompts 11, 12, 13,
		// 16 and 17 let keys reach the game-state handlers.
		if(isNotifyP())return;
		
		// an open prompt takes the keys first, except while paused
		if(playerState>0&&gameState!=52)
		{
			
			if(GameKey.getInstance(transType).getKeyOnce(5))
			{
				switch(playerState)
				{
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 19:
				case 20:
					playerState=0;
					break;
				case 6:
					// Save names are per player slot, so this overwrites only the current slot's
					// stored player and mission.
					RECORD_NAME_PLAYER="playerQcs4"+playerNum;
					RECORD_NAME_MISSION="missionQcs4"+playerNum;
					initQCS();
					savePlayer();
					saveMission();
					gameStage=0;
					sum_time[playerNum]=0;
					playerState=0;
					break;
				case 7:
				case 8:
					isRenwuToProp=true;
					changeState(43);
					break;
				case 9:
					isPass=true;
					// The current face is kept in temp_current_face before switching to face 1,1.
					temp_current_face[0]=current_face[0];
					temp_current_face[1]=current_face[1];
					current_face[0]=1;
					current_face[1]=1;
					gameFaceInit();
					playerState=0;
					break;
				case 10:
					isPass=true;
					temp_current_face[0]=current_face[0];
					temp_current_face[1]=current_face[1];
					current_face[0]=1;
					current_face[1]=1;
					gameFaceInit();
					playerState=0;
					break;
				case 14:
					//解封任务
					money-=missionCost;
					gla.setStateCount(0, 0, 15);
					changeState(19);
					playerState=0;	
					break;			
				case 18:
					isPass=true;
					changeState(43);
					playerState=0;
					break;
				case 21:
				case 23:
					playerState=0;
					break;
				default:break;
				}
				return;
			}
			else if(GameKey.getInstance(transType).getKeyOnce(7))
			{
				switch(playerState)
				{
					case 23:
						jumpToWap();
						break;
					case 21:
						canvas.isQuit=true;
						break;
					default:
						// Prompts 9, 10 and 15 cannot be dismissed with this key.
						if(playerState!=9&&playerState!=10&&playerState!=15)
						playerState=0;
						break;
				}
				return;
			}
			else if(GameKey.getInstance(transType).getKeyOnce(6))
			{
				if(playerState==1||playerState==21){
					playerState=0;
				}
				return;
			}
			else if(GameKey.getInstance(transType).getKeyOnce(14))
			{
				// The tutorial prompt closes unless the step is 2 or 11 and its counter
				// new_teach_count[1] is still below new_teach_count[2].
				if(playerState==15&&(new_teach_count[0]!=2&&new_teach_count[0]!=11
						||new_teach_count[1]>=new_teach_count[2])){
					ui_length=1;
					playerState=0;						
					teach_count[0]++;
				}
				return;
			}
			else if(playerState!=11&&playerState!=12&&playerState!=13&&
					playerState!=16&&playerState!=17)
				return;
		}
		switch(gameState)
		{	case 14: gameTitleKey();break;
			case 16: gameSaveChoiceKey();break;
			case 18: gameMainMenuKey();break;
			case 20: gameRunKey();break;
			case 23: gameWinKey();break;
			case 25: gameLoseKey();break;
			case 34: gameStartAnimationKey();break;
			case 46: gameSetKey();break;
			case 70:gameMiniKey();break;
			case 48: gameHelpKey();break;
			case 50: gameAboutKey();break;
			case 54:gameStartWordKey();break;
			case 56:gamePauseRightKey();break;
			case 44:gamePropKey();break;
			case 57:transChoiceInitRun();break;
			case 58:transChoiceKey();break;
			case 67:gameTigerKey();break;
			case 40:gameFaceKey();break;
			case 42:gameMainFaceKey();break;
			case 52:gamePauseKey();break;
			default:
				break;
		}
	}
	void key_press(int keycode)
	{
		
		key_type_last = key_type;
		key_type = keycode;
		if (key_move != 0)
		{
			key_keep = 1;
			key_move = 0;
		}
	}
	
	void gameStart(int[] intTemp)
	{
		arr_app[0]=intTemp[7];
		arr_app[1]=intTemp[8];
		arr_app[2]=intTemp[9];
		arr_app[3]=intTemp[10];
		// Row index is stage_select_num[1]*21+stage_select_num[2], e.g. 2 and 3 give row 45.
		gameLevel=map_25[stage_select_num[1]*21+stage_select_num[2]][11];
		
		gameMode=mission_array[intTemp[3]].gameMode;
		missionKind=mission_array[intTemp[3]].missionKind;		
		groundColourIndex=mission_array[intTemp[3]].groundID;
		groundIndex=(byte)(mission_array[intTemp[3]].groundID==1?1:0);
		mapIndex=mission_array[intTemp[3]].mapID;
		missionID=(byte)mission_array[intTemp[3]].MainID;		
		// With mission_data.length 40, MainID 0-9 gives level 0, 10-19 gives 1, and 20 or more
		// gives 2.
		enmeyLevel =(byte) (mission_array[intTemp[3]].MainID < (mission_data.length/4)?0:mission_array[intTemp[3]].MainID < (mission_data.length/2) ? 1:2) ;//敌兵等级		
		
		savePlayer();
		saveMission();
	}
	
	void key_Release( int keycode)
	{
		// A hold longer than 5 resets key state. A shorter one only sets key_move to 1.
		if (key_keep > 5)
		{
			key_type = 1;
			key_type_last = 1;
			key_move = -1;
			key_keep = 0;
		}
		else if (key_keep > 0 && key_keep <= 5)
		{
			key_move = 1;
		}
	}
	boolean isGUNTOUCH;
	
	public void keyPressed(int keyCode) {
		GameKey.getInstance(transType).setKeyCode(keyCode);//next judge
		
		if(gameState ==20)
			isGUNTOUCH=false;
	}
	
	public void keyReleased(int keyCode) {
		if(gameState == 20)
		{
			// number keys 2/8/4/6 are treated as the direction keys
			if(keyCode==50)
			{
				keyCode=-1;
			}
			else if(keyCode==56)
			{
				keyCode=-2;
			}
			else if(keyCode==52)
			{
				keyCode=-3;
			}
			else if(keyCode==54)
			{
				keyCode=-4;
			}
			if(keyCode == -1||keyCode == -2||keyCode == -3||
					keyCode == -4)
			{
				key_Release(keyCode);
			}
		}
		// During state 20 a mapped number key is cleared under its direction code, not its own
		// code.
		GameKey.getInstance(transType).clearKeyCode(keyCode);
	}
	
	void shopLast(){
		// Needs ui_length of at least 1. The sub-tab is read from form0 or form1, chosen by the
		// top tab.
		smsShopLast[1]=uBaseUI[ui_length-1].selectedTab;
		if(smsShopLast[1]==0){
			smsShopLast[2]=uBaseUI[ui_length-1].getUIFromTitle("form0").selectedTab;
		}else{
			smsShopLast[2]=uBaseUI[ui_length-1].getUIFromTitle("form1").selectedTab;
		}	
	}
	
	boolean isRenwuToProp;	
	boolean isPass;
	
	public void jumpToWap() {
		try{canvas.midlet.platformRequest("http://go.i139.cn/gcomm1/portal/spchannel.do?url=http://gamepie.i139.cn/wap/s.do?j=3channel");
		}catch(Exception e){}
	}
}
