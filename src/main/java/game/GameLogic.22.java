package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;
import com.delphi.ui.UTextBox;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;

/**
 * Turns key input into UI events for whichever screen is on top of the UI stack and keeps that
 * stack.
 */
public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2 ,UCommandListener,UData{
	
	public static QCSCanvas canvas;
	String[] ui_now_name;
	int ui_length;
	public static boolean isNotifyPause=false;
	
	UBaseUI[] uBaseUI;
	boolean ui_2_view;
	
	// 存放每次刷新列表时的加载参数
	int[][][] ui_relation_load;
	// 存放每次刷新列表时的 选择label
	int[][] ui_relation_select; 
	String[][] ui_relation_str;
	
	int[] ui_relation_view_length;
	int ui_relation_size;
	int index;
	int[] index_select;
	
	int first_teach;
	int []teach_count;
	
	public Man[] temp_npc;
	
	// 返回每个uBaseUI当前选中的tab
	public int [] normal_select_index(){
		int[] temp =new int[uBaseUI.length];
		for(int i=0;i<uBaseUI.length;i++){
			if(uBaseUI[i]==null) break;
			temp[i]=uBaseUI[i].selectedTab;
		}
		return temp;
	}
	
	/**
	 * Type 0 fills the first empty slot of the array and is dropped silently when none is left;
	 * type 1 replaces the single string; other types are ignored.
	 */
	void setEventStr(String str,int type){
		if(type==0){
			for(int i=0;i<str_event_kuang_arr.length;i++){
				if(str_event_kuang_arr[i]==null){
					str_event_kuang_arr[i]=str;
					break;
				}
			}	
		}else if(type==1){
			str_event_kuang=str;
		}
	}
	/**
	 * A 0 marks a free slot, so adding type 0 has no effect, and a type is dropped when every slot
	 * is taken.
	 */
	void addEvent(byte type){
		for(int i=0;i<event_manage.length;i++){
			if(event_manage[i]==0){
				event_manage[i]=type;
				break;
			}
		}
	}
	private byte[] event_manage; 
	private String    str_event_kuang;
	private String[]  str_event_kuang_arr;
	
	/**
	 * 更新ui列表
	 */
	public void loadUIRelation(String[] ui_name,int[][] ui_load,int ui_load_view_length,int[] select_index){
		if(ui_relation_str==null)
		{
			ui_relation_str=new String[10][];
			ui_relation_size=0;
			ui_relation_load=new int[10][][];
			ui_relation_view_length=new int[10];
			ui_relation_select=new int[10][];
			index_select=new int[10];
			
		}
		// Before a new level is pushed, the current selection, view length and index are saved
		// into the previous top slot, so going back can restore them.
		if(ui_relation_size>0){	
			ui_relation_select[ui_relation_size-1]=select_index;
			ui_relation_view_length[ui_relation_size-1]=ui_length;
			index_select[ui_relation_size-1]=index;
		}
		ui_now_name=ui_name;
		// Every stack array holds 10 levels, so an eleventh push without popping throws
		// ArrayIndexOutOfBoundsException.
		ui_relation_str[ui_relation_size]=ui_name;
		ui_relation_load[ui_relation_size]=ui_load;
		ui_relation_size++;
		index=0;
		
		// ui_load needs at least ui_name.length rows, each with at least two values.
		for(int i=0;i<ui_name.length;i++) {
			loadUI(ui_name[i],ui_load[i][0],ui_load[i][1]);
		}
		// ui_length is set only after every screen has loaded.
		ui_length=ui_load_view_length;
		ui_2_view=true;
	}
	
	public void ui_str_modify(int ui_index,String ui_name,String str){
		// The content is set twice because the padding is worked out from the tab index after the
		// first set. The control must be a UTextBox, and zero shown rows would throw
		// ArithmeticException on the modulo.
		uBaseUI[ui_index].getUIFromTitle(ui_name).setContent(str);
		uBaseUI[ui_index].getUIFromTitle(ui_name).setContent(
				str_modify(str, uBaseUI[ui_index].getUIFromTitle(ui_name).tabIndex%((UTextBox)uBaseUI[ui_index].getUIFromTitle(ui_name)).getShowRows(), ((UTextBox)uBaseUI[ui_index].getUIFromTitle(ui_name)).getShowRows()));	
	}
	 
	// off>0时，在字符串末尾补 max-off+1 个逗号
	public String str_modify(String str,int off,int max){
		String str_temp=str;
		String temp_ss="";
		if(off>0)
		{
			for(int i=0;i<max-off+1;i++)
			{
				temp_ss=temp_ss+",";
			}
			str_temp+=temp_ss;
		}
		return str_temp;
	}
	
	int select_arr;
	
	int items_select;
	
	byte map_select;
	
	int [] shop_select;
	
	boolean stage_re;
	
	byte[] stage_select_num;
	
	GameLogicAttachment gla;
	
	
	boolean TALK_IN_MAP;   /**地图内对话*/
	
	int selectLabel;
 
	public int transType;
	
	/**
	 * The top screen is always uBaseUI[ui_length-1], so ui_length must be at least 1 here.
	 * Directions 0 to 3 usually map to events 1, 2, 4, 8; keys 5 or 6 to 32 and key 7 to 64.
	 */
	public void uiKey(){
	if(isNotifyPause) 
		return;
	// Input is ignored in these game states.
	if(gameState==13||gameState==17||gameState==43||gameState==45||gameState==47
	  ||gameState==49||gameState==51||gameState==53||gameState==55||gameState==59
	  ||gameState==61||gameState==63||gameState==66||gameState==68||gameState==69
	  ||gameState==71||gameState==73||gameState==75||gameState==19||gameState==77
	  ||gameState==22||gameState==24||gameState==26||gameState==28||gameState==33)
	{return;}
	
	if(ui_now_name==null||uBaseUI==null)
		return;
		
		if(ui_now_name[ui_length-1].equals("/uidata/menu0.uid")){
		if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
			uBaseUI[ui_length-1].keyUpdate(1);
			
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
			uBaseUI[ui_length-1].keyUpdate(2);
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			uBaseUI[ui_length-1].keyUpdate(4);	
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			uBaseUI[ui_length-1].keyUpdate(8);	
			
		} else if (GameKey.getInstance(transType).getKeyOnce(5)
				  || GameKey.getInstance(transType).getKeyOnce(6)) {
			
			uBaseUI[ui_length-1].keyUpdate(32);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
			
		}	
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/shezhi.uid")){
			 
			// 上下键不处理，左右键调节音量
			if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
				}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
				} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
					
					// Volume stays within 0 to 5.
					if(volume>0)
						volume--;	
					
				} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
					
					if(volume<5)
						volume++;	
					
				} else if (GameKey.getInstance(transType).getKeyOnce(5)
						  || GameKey.getInstance(transType).getKeyOnce(6)) {
			
					uBaseUI[ui_length-1].keyUpdate(32);
			
				} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
					
					uBaseUI[ui_length-1].keyUpdate(64);
					
				}
				
			GameKey.getInstance(transType).clearKeyCodeFact();
			uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/guanyu.uid")){ 
		if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			uBaseUI[ui_length-1].keyUpdate(4);	
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			uBaseUI[ui_length-1].keyUpdate(8);	
			
		}else if (GameKey.getInstance(transType).getKeyOnce(5)
				  || GameKey.getInstance(transType).getKeyOnce(6)) {
			
			uBaseUI[ui_length-1].keyUpdate(32);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
			
		}	
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/xiaoguan.uid")){
		if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
			upDownKey((byte) 0);
			
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
			upDownKey((byte) 1);
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			upDownKey((byte) 2);	
			
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			upDownKey((byte) 3);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(6)
				   ||GameKey.getInstance(transType).getKeyOnce(5)) {
			
			uBaseUI[ui_length-1].keyUpdate(32);
			
		}	else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
			
		}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/shifou.uid")){
		if (GameKey.getInstance(transType).getKeyOnce(5)
				   ||GameKey.getInstance(transType).getKeyOnce(6)) {
			
			uBaseUI[ui_length-1].keyUpdate(32);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			uBaseUI[ui_length-1].keyUpdate(64);
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			uBaseUI[ui_length-1].keyUpdate(4);	
		}
		else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			uBaseUI[ui_length-1].keyUpdate(8);	
		}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/mapa.uid")){
		// Direction keys are swallowed on this screen.
		if (GameKey.getInstance(transType).getDirectionOnce() == 0||
		  GameKey.getInstance(transType).getDirectionOnce() == 2||
		  GameKey.getInstance(transType).getDirectionOnce() == 1||
		  GameKey.getInstance(transType).getDirectionOnce() == 3){
		
		} else if (GameKey.getInstance(transType).getKeyOnce(5)
				   ||GameKey.getInstance(transType).getKeyOnce(6)) {
			uBaseUI[ui_length-1].keyUpdate(32);
			stage_re=true;
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			uBaseUI[ui_length-1].keyUpdate(64);
		}else if (GameKey.getInstance(transType).getKeyOnce(14)) {
			// Key 14 leaves the menu for state 63.
			changeState(63);

			}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/shangdian.uid")){
		if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
			upDownKey((byte) 0);
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
			upDownKey((byte) 1);
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			upDownKey((byte) 2);
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			upDownKey((byte) 3);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(5)
				   ||GameKey.getInstance(transType).getKeyOnce(6)) {
			if(selectLabel==1){
				shop_select[4]=0;
			}else if(selectLabel==2){
				 // With the second label selected and items_select at 4, confirm returns before
				 // the key state is cleared or the UI is refreshed.
				 if(items_select==4)return;
				 shop_select[4]=1;
			}
			uBaseUI[ui_length-1].keyUpdate(32);
			
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
		}else if (GameKey.getInstance(transType).getKeyOnce(14)) {
			
		}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/xuanguan0.uid")){
		
		if (GameKey.getInstance(transType).getDirectionOnce() == 0){
			
			upDownKey((byte) 0);
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			
			upDownKey((byte) 1);
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			upDownKey((byte) 2);
		} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			upDownKey((byte) 3);
			
		} else if (GameKey.getInstance(transType).getKeyOnce(5)) {
			
			// The row is stage_select_num[1]*21+map_select, e.g. 2*21+3 = 45. A map whose
			// stage_rms entry is at least 1 is refused unless column 2 of its row is 2, 3, 5 or 6;
			// the early return skips clearKeyCodeFact and uimodify.
			if(stage_rms[map_select]>=1&&map_25[stage_select_num[1]*21+map_select][2]!=5
					  &&map_25[stage_select_num[1]*21+map_select][2]!=3
					  &&map_25[stage_select_num[1]*21+map_select][2]!=6
					  &&map_25[stage_select_num[1]*21+map_select][2]!=2){
				return;
			}
			// Confirming the map already held in stage_select_num[2] does nothing; any other map
			// moves to stage 4 and leaves one UI level.
			if(map_select!=stage_select_num[2]){
				gameStage = 4;
				gla.setStateCount(0,0,0);
				ui_length=1;
			}
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
		}else if (GameKey.getInstance(transType).getKeyOnce(14)) {
		}
		
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/fangxiang.uid"))//选择方向
		{
			// While teach_count[0] is 13 only key 14 is polled, and only in stage 5; the key state
			// is not cleared and uimodify is not called on this path.
			if(teach_count[0]==13)
			{
					if(gameStage==5){
						GameKey.getInstance(transType).getKeyOnce(14);
					}
				  }else{	
					if (GameKey.getInstance(transType).getDirectionOnce() == 0){
						// Directions 0 to 3 pick temp_npc[12] to temp_npc[15], and each one must
						// be active. The old choice goes back to animation select_arr, and the new
						// one shows animation 4 to 7.
						if(temp_npc[12].isActivity && select_arr!=0)
						{
							temp_npc[select_arr+12].setAnim(select_arr,0);
							select_arr=0;
							temp_npc[12].setAnim(4,0);
						}
					}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
						if(temp_npc[13].isActivity&& select_arr!=1)
						{
							temp_npc[select_arr+12].setAnim(select_arr,0);
							select_arr=1;
							temp_npc[13].setAnim(5,0);
						}
					} else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
						if(temp_npc[14].isActivity&& select_arr!=2)
						{
							temp_npc[select_arr+12].setAnim(select_arr,0);
							select_arr=2;
							temp_npc[14].setAnim(6,0);
						}
					} else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
						if(temp_npc[15].isActivity&& select_arr!=3)
						{
							temp_npc[select_arr+12].setAnim(select_arr,0);
							select_arr=3;
							temp_npc[15].setAnim(7,0);
						}
					}else if (GameKey.getInstance(transType).getKeyOnce(5)) {
						if(teach_count[0]==13||teach_count[0]==14)
							return;
						// Confirm moves on only once a direction has been picked, that is when
						// select_arr is not -1.
						if(select_arr!=-1)
						{
							gameStage=4;
							gla.setStateCount(0,0,0);
						}
					}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
						uBaseUI[ui_length-1].keyUpdate(64);
					}
					
					if(gameStage==5&&GameKey.getInstance(transType).getKeyOnce(14)){
						 minimapinit();
					}
			
					GameKey.getInstance(transType).clearKeyCodeFact();
					uimodify(ui_now_name[ui_length-1]);
				  }
		}else if(ui_now_name[ui_length-1].equals("/uidata/querentanchu.uid"))//确认弹出项
		{
			if(GameKey.getInstance(transType).getKeyOnce(14)||
		  GameKey.getInstance(transType).getKeyOnce(5)||GameKey.getInstance(transType).getKeyOnce(6)){
		uBaseUI[ui_length-1].keyUpdate(32);
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			uBaseUI[ui_length-1].keyUpdate(64);
			} 
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/querentanchu1.uid"))//确认弹出项1
		{
			// This popup accepts keys 14 and 5 but not 6.
			if(GameKey.getInstance(transType).getKeyOnce(14)||GameKey.getInstance(transType).getKeyOnce(5)){
		uBaseUI[ui_length-1].keyUpdate(32);
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			uBaseUI[ui_length-1].keyUpdate(64);
			} 
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}else if(ui_now_name[ui_length-1].equals("/uidata/querentanchu0.uid"))
		{
			if(GameKey.getInstance(transType).getKeyOnce(5)
					 ||GameKey.getInstance(transType).getKeyOnce(6)){
		uBaseUI[ui_length-1].keyUpdate(32);
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 2) {
			
			uBaseUI[ui_length-1].keyUpdate(4);	
		}
		else if (GameKey.getInstance(transType).getDirectionOnce() == 3) {
			
			uBaseUI[ui_length-1].keyUpdate(8);	
		}
		
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
		}
		 else if(ui_now_name[ui_length-1].equals("/uidata/duihua.uid"))//对话
		 {
		 // Dialogue advances only in state 65 or in map talk. first_teach 5 restores the screen
		 // and returns to 0, and 6 moves to 1; other values ignore the key.
		 if((gameState==65||TALK_IN_MAP)&&(GameKey.getInstance(transType).getKeyOnce(5)||
		  GameKey.getInstance(transType).getKeyOnce(6))){
			if(first_teach==0){
				uBaseUI[ui_length-1].keyUpdate(32);
			}else if(first_teach==5){
				canvas.clearScreen(0, canvas.g);//画面还原
				first_teach=0;
			}else if(first_teach==6){
				first_teach=1;
			}
		}
		
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}
	else if(ui_now_name[ui_length-1].equals("/uidata/duihua0.uid")) //对话2
	 {
		 if((GameKey.getInstance(transType).getKeyOnce(5)||
		  GameKey.getInstance(transType).getKeyOnce(6))){
					uBaseUI[ui_length-1].keyUpdate(32);	
	  }
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
 }else if(ui_now_name[ui_length-1].equals("/uidata/tongji.uid")) //统计
	 {
		 if((GameKey.getInstance(transType).getKeyOnce(5)||
		  GameKey.getInstance(transType).getKeyOnce(6))){
					uBaseUI[ui_length-1].keyUpdate(32);	
	  }
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
}
	else if(ui_now_name[ui_length-1].equals("/uidata/querentanchu2.uid"))//确认弹出项2
	{
		// Keys 6 and 7 count only in states 20 and 60, and key 14 only in state 65 or map talk.
		if(gameState==20||gameState==60){
			if(GameKey.getInstance(transType).getKeyOnce(6)){
				uBaseUI[ui_length-1].keyUpdate(32);
			}else if(GameKey.getInstance(transType).getKeyOnce(7)){
				 uBaseUI[ui_length-1].keyUpdate(64);
			}
		}
		if((gameState==65||TALK_IN_MAP)&&GameKey.getInstance(transType).getKeyOnce(14)){
			uBaseUI[ui_length-1].keyUpdate(32);
		}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}else if(ui_now_name[ui_length-1].equals("/uidata/zuojian.uid"))
	{
		if(GameKey.getInstance(transType).getDirectionOnce() == 0){
			uBaseUI[ui_length-1].keyUpdate(1);	
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			uBaseUI[ui_length-1].keyUpdate(2);	
		}else if(GameKey.getInstance(transType).getKeyOnce(5)
				 ||GameKey.getInstance(transType).getKeyOnce(6)	){
		uBaseUI[ui_length-1].keyUpdate(32);
		}else if(GameKey.getInstance(transType).getKeyOnce(7)){
		uBaseUI[ui_length-1].keyUpdate(64);
		}
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}else if(ui_now_name[ui_length-1].equals("/uidata/smsduanxinshangdian.uid"))//smsduanxinshangdian;
	{
		if(GameKey.getInstance(transType).getDirectionOnce() == 0){
			uBaseUI[ui_length-1].keyUpdate(1);	
		}else if (GameKey.getInstance(transType).getDirectionOnce() == 1) {
			uBaseUI[ui_length-1].keyUpdate(2);	
		}else if(GameKey.getInstance(transType).getKeyOnce(5)
				 ||(GameKey.getInstance(transType).getKeyOnce(6)
				  && money<999999)	){
		uBaseUI[ui_length-1].keyUpdate(16);
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			
			uBaseUI[ui_length-1].keyUpdate(64);
			
		} 
		
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}else if(ui_now_name[ui_length-1].equals("/uidata/smstanchu.uid"))//smstanchu;
	{
		if(GameKey.getInstance(transType).getKeyOnce(5)
				 ||GameKey.getInstance(transType).getKeyOnce(6)){
		uBaseUI[ui_length-1].keyUpdate(32);
		}else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			uBaseUI[ui_length-1].keyUpdate(64);
		} 
		
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}else if(ui_now_name[ui_length-1].equals("/uidata/fasong.uid"))//发送;
	{
		// Only key 7 is handled here.
		if(GameKey.getInstance(transType).getKeyOnce(7)){
		uBaseUI[ui_length-1].keyUpdate(64);
		} 
		GameKey.getInstance(transType).clearKeyCodeFact();
		uimodify(ui_now_name[ui_length-1]);
	}
						
	}
	
}
