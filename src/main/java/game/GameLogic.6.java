package game;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import java.util.Calendar;
import java.util.UUID;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;

public class GameLogic extends GameInfo implements GameFinal,GameInfo1, GameInfo2,UCommandListener,UData {
    public static QCSCanvas canvas;
    boolean stage_re;
    
    public int playerNum;
    
    public byte[] product_Ad;
    
    public Image[] item_image;
    public Image[] mini_image;
    public Image[] num_image;
    public Image finger; 
    public Image finger1; 
    
    public String RECORD_NAME_PLAYER;
    public String RECORD_NAME_MISSION ;
    public String RECORD_NAME_FOREVER;

    int temp_title_y;
    public Man[] temp_npc;
    int select_title;
    int[] gun_isGet;
    byte[] stage_select_num;
    int[][] TempSet;
    boolean ishasPlayStartAnimationInit;
    public byte[] items_open;
    int items_select;
    int index_type;
    int hitHeadNum;
    public byte talk_type;
    GameLogicAttachment gla;
    UtilityTools tools;
    boolean isToPart;
    int ui_length;
    int ui_relation_size;
    public int[] page_index;
    public String[] page_txt;
    int money_get;
    int money_get_sum;
    public int transType;
    int[] shop_count;
    int[] ss;
    long time;
    UBaseUI[] uBaseUI;
   
   private void gameSpGraphics(Graphics g) {
       canvas.paintSpData(temp_image, state_count,g);
   }
   
   private void gameSpRun() {
       if(state_count[0] == state_count[10]){
           changeState(5);
       }else{
           state_count[0]++;
       }
   }
   
   private void gameCopyrightInitRun() {
       gla.setStateCount(0, 0, 20);
	   canvas.mPaint = new Paint();
       changeState(6);
   }
   private void gameCopyrightGraphics(Graphics g) {
       canvas.paintCopyright(temp_image,  g);
   }
   
   private void gameCopyrightRun() {
       if(state_count[0] == state_count[10]){
           state_count[0]=0;
           changeState(33);
       }else{
           state_count[0]++;
       }
   }

   void transChoiceInitRun(){
       freeRes();
       temp_image = new Image[1];
        UtilityTools.loadImages(0, 1, temp_image, "/logo/");
       changeState(58);
   }
   void transChoiceRun(){

   }
   void transChoiceGraphics(Graphics g){
       canvas.paintTrans(g);
   }
   
   void transChoiceKey(){

   }

   private void soundRun() {
       
   }
   
   private void soundGraphics(Graphics g) {
       canvas.paintSound(g);
   }
   
   private void soundKey() {
          if( GameKey.getInstance(transType).getKeyOnce(6)){
              // Turning sound on uses 5, the highest level the settings screen draws as bars.
              volume = 5;
              soundFlag = true;
              GameKey.getInstance(transType).setKeyType(1);
              changeState(33);
          }else if( GameKey.getInstance(transType).getKeyOnce(7)){
              volume = 0;
              soundFlag = false;
              GameKey.getInstance(transType).setKeyType(1);
              changeState(13);
              changeState(33);
          }
   }
   
   private void gameStartAnimationInit() {
       RECORD_NAME_PLAYER = "playerQcs40";
       RECORD_NAME_MISSION = "missionQcs40";
       RECORD_NAME_FOREVER = "qcsforever";
	   loadPlayer();
       loadMission();
       loadForever();
       sendLocationMsg();
       // The device music stream volume becomes the starting volume.
       volume = UtilityTools.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
       temp_image = new Image[3];
       
       for (byte i = 0; i < temp_image.length; i++) {
           temp_image[i] = UtilityTools.loadImage("/frame/font/Img"+(i+1));
       }    
       // This flag is set only when a player record already exists.
       if(UtilityTools.openRecord("playerQcs40")){
           ishasPlayStartAnimationInit = true;
           UtilityTools.openRecord("qcs4_sms");
       }
       Calendar now = Calendar.getInstance();//获取当前日期
       int month = now.get(Calendar.MONTH);//取月份信息
       int day = now.get(Calendar.DATE);//取日的信息
       // Calendar.MONTH is zero-based, so January is 0. When the stored month or day differs from
       // today, product_Ad[2] is reset only if product_Ad[3] is below 20 and product_Ad[4] is
       // positive.
       if( (month != product_Ad[0]) || (day != product_Ad[1])){
           if((product_Ad[3] < 20) && (product_Ad[4] > 0))    product_Ad[2]=0;
           product_Ad[0] = (byte)month;
           product_Ad[1] = (byte)day;
       }
       product_Ad[0] = (byte)month;
       product_Ad[1] = (byte)day;
    /*
     * 取uuid
     **/
    String uuid_str;
    byte[] uuidBuf = new byte[32];
    if(UtilityTools.openRecord("uuid"))
    {
    	uuidBuf = UtilityTools.readRecord2(uuidBuf);
    	uuid_str = new String(uuidBuf);
    }
    else
    {
    	long uuid_time = System.currentTimeMillis();
		// Concatenating with "" turns a null ANDROID_ID into the text "null" instead of failing in
		// hashCode().
		String now_time = ""+Settings.Secure.getString(
				CwaActivity.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
		// The most significant half is the current time and the least significant half is the hash
		// of the device id.
		UUID uuid = new UUID(uuid_time, now_time.hashCode());
		
		uuid_str = uuid.toString();
		uuidBuf = uuid_str.getBytes();
		// Saving the id lets later launches read the same id back instead of making a new one.
		UtilityTools.saveRecord("uuid", uuidBuf, true);
    }
	
	/* 把uuid交给fanActivity.handler处理 */
	Message message = new Message();  
	message.what = 11;          
	Bundle bundle = new Bundle();
	bundle.putString("UUID", uuid_str);
	message.setData(bundle);
	fanActivity.handler.sendMessage(message);
	
       temp_title_y = 218;
       gla.setStateCount(0, 0, 20);
       changeState(34);
   }
   
   private void gameStartAnimationInitGraphics(Graphics g) {
   }
   private void gameStartAnimation() {
       
       // The counter wraps to 0 after reaching state_count[10], so the animation loops until the
       // key is pressed.
       if(state_count[0] < state_count[10]) {
           state_count[0]++;
       }else if(state_count[0] >= state_count[10]) {
           state_count[0] = 0;
       }
       
   }
   
   private void gameStartAnimationGraphics(Graphics g) {
	           canvas.paintStartAnimation(g);
   }
   
   private void gameStartAnimationKey() {
       
	   if(GameKey.getInstance(transType).getKeyOnce(14))
       {
           temp_title_y = 0;
           changeState(13);
       }

   }
   
  
   private void gameSetInit() {
	   String[] ss = {"/uidata/shezhi.uid"};
       int[][] uiIndex = new int[][]{ 
        {0, -1},//会执行的uid index
       };
       loadUIRelation(ss,uiIndex,1,null);
	   ui_relation_size = 0;
       TempSet = new int[6][4];
	   for(int i = 1;i <= 5;i++){
		   // Rows 1 to 5 hold the positions of label10 to label14 (i + 9). Row 0 is never given a
		   // position.
		   TempSet[i][0] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).x;
		   TempSet[i][1] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).y;
		   if(volume == 0){
			TempSet[i][2] = 0;
			TempSet[i][3] = 0;
		   }
	   }


       changeState(46);
   }
   private void gameSetRun() {
       // A volume of n fills the width and height of rows 1 to n and zeroes the rest, so the first
       // n of label10 to label14 show as lit bars. For example, volume 3 sizes rows 1 to 3 and
       // zeroes rows 4 and 5. Row 0 is always zero. A volume outside 0 to 5 leaves TempSet
       // unchanged.
       switch (volume) {
		case 0:
			for(int i = 0;i <= 5;i++){
				TempSet[i][2] = 0;
				TempSet[i][3] = 0;
			}
			break;
		case 1:
			for(int i = 0;i <= 5;i++){
				if(i==0){
					TempSet[i][2] = 0;
					TempSet[i][3] = 0;
				}else{
					if(i == 1){
						TempSet[i][2] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getWidth();
						TempSet[i][3] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getHeight();
					}else{
						TempSet[i][2] = 0;
						TempSet[i][3] = 0;
					}	
				}	
			}
			break;
		case 2:
			for(int i = 0;i <= 5;i++){
				if(i==0){
					TempSet[i][2] = 0;
					TempSet[i][3] = 0;
				}else{
					if(i <= 2){
						TempSet[i][2] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getWidth();
						TempSet[i][3] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getHeight();
					}else{
						TempSet[i][2] = 0;
						TempSet[i][3] = 0;
					}	
				}
			}
			break;
		case 3:
			for(int i = 0;i <= 5;i++){
				if(i==0){
					TempSet[i][2] = 0;
					TempSet[i][3] = 0;
				}else{
					if(i <= 3){
						TempSet[i][2] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getWidth();
						TempSet[i][3] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getHeight();
					}else{
						TempSet[i][2] = 0;
						TempSet[i][3] = 0;
					}	
				}
			}
			break;
		case 4:
			for(int i = 0;i <= 5;i++){
				if(i==0){
					TempSet[i][2] = 0;
					TempSet[i][3] = 0;
				}else{
					if(i <= 4){
						TempSet[i][2] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getWidth();
						TempSet[i][3] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getHeight();
					}else{
						TempSet[i][2] = 0;
						TempSet[i][3] = 0;
					}	
				}
			}
			break;
		case 5:
			for(int i = 0;i <= 5;i++){
				if(i==0){
					TempSet[i][2] = 0;
					TempSet[i][3] = 0;
				}else{
					if(i <= 5){
						TempSet[i][2] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getWidth();
						TempSet[i][3] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+9)).getHeight();
					}else{
						TempSet[i][2] = 0;
						TempSet[i][3] = 0;
					}	
				}
			}
			break;

		default:
			break;
		}

   }
   private void gameSetGraphics(Graphics g) {
       canvas.paintSet(g);
   }
   private void gameSetKey() {
       
   }
   private void gameHelpInit(){
       page_index[0] = 0;
       page_index[1] = 0;
       page_txt = help_str;
       String[] ss = {"/uidata/guanyu.uid"};
       int[][] uiIndex = new int[][]{ 
        {0, -1},//会执行的uid index
       };
       loadUIRelation(ss,uiIndex,1,null);
       ui_relation_size = 0;
       changeState(48);
   }
   
   private void gameHelpRun(){

   }
   
   private void gameHelpGraphics(Graphics g){
           canvas.paintHelp(g);
   }
   
   private void gameHelpKey(){

   }
   
   private void gameAboutInit(){
       page_index[0] = 0;
       page_index[1] = 1;
       page_txt = about_str;
       String[] ss = {"/uidata/guanyu.uid"};
       int[][] uiIndex = new int[][]{ 
        {0, -1},//会执行的uid index
       };
       loadUIRelation(ss,uiIndex,1,null);
       ui_relation_size = 0;
       changeState(50);
   } 
   
   private void gameAboutRun(){
       
   }
   
   private void gameAboutGraphics(Graphics g){
           canvas.paintAbout(g);
   }
   
   private void gameAboutKey(){
       
   }
   
   private void gameTitleInit(){     
       freeRes();
       isToPart=false;
	   String[] ss = {"/uidata/menu0.uid","/uidata/querentanchu.uid","/uidata/querentanchu0.uid"};
       int[][] uiIndex = new int[][]{ 
        {0, -1},//会执行的uid index
        {2,-1},//会执行的uid index
        {2,-1},//会执行的uid index
       };
       loadUIRelation(ss,uiIndex,1,null);
       ui_relation_size = 0;
       temp_image = new Image[6];
           for (byte i = 0; i < temp_image.length; i++) {
               if(i<=1)
                 temp_image[i] = UtilityTools.loadImage("/frame/font/Img"+(i+12));
               else if(i==2)
                   temp_image[i] = UtilityTools.loadImage("/frame/font/Img"+(i+13));
                   else if(i==5)
                       temp_image[i] = UtilityTools.loadImage("/frame/font/Img"+(i+14));
           }   
    tools.releaseMusic();
    tools.loadMusic(gameState);
    temp_npc = new Man[5];
    temp_npc[4] = new Man(temp_img[28],temp_img_path[28],false,specific_img);
    temp_npc[4].isActivity = false;
    temp_npc[4].setAnim(16, 2);
       changeState(14);
       // Stored mission progress (entry 7 not -1) makes "continue" the default selection.
       if(rms_mission_array[7] != -1){
           uBaseUI[ui_length-1].selectedTab = 1;
           select_title = 10;
       }else{
           select_title = 9;
       }
       if(volume > 0){
           uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(temp_image[1]);
       }else{
           uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(temp_image[0]);
       }
       if(select_title < 4){
           uBaseUI[ui_length-1].getUIFromTitle("label"+(select_title+9)).setBGImage(temp_image[5]);
       }
       if((product_Ad[2] <= 0) && (product_Ad[4] >= 1) ){
		   // Index 2 of the loaded list is querentanchu0.uid, so this points the top layer at that
		   // popup.
		   ui_length = 3;
			uBaseUI[ui_length -1].getUIFromTitle("label13").setBGImage(createImage("/productAd/ad1.jpg"));
	}
       gla.setStateCount(0, 0,0);
       gla.startSound(5, -1);
   }
   private void gameTitleGraphics(Graphics g){
       canvas.paintTitle(g);

   }
   private void gameTitleKey(){

   }
   private void gameTitleRun(){
       temp_npc[4].upData();
       // The sound icon is refreshed only while the menu is the only active layer.
       if((volume<=0) && (ui_length == 1)){
           uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(temp_image[0]);
       }else if((volume>0) && (ui_length == 1)){
           uBaseUI[ui_length-1].getUIFromTitle("label14").setBGImage(temp_image[1]);
       }
       if(state_count[0] < state_count[10]){
           state_count[0]++;
       }
       // 选中的菜单项隔帧闪烁
       for(int i = 9;i < 12;i++){
    	   if(ui_length == 1){
	    	   if(i == select_title && (state_count[0]%2 == 0)){ 
	    		   uBaseUI[ui_length-1].getUIFromTitle("label"+select_title).setBGImage(temp_image[5]);
	    	   }else{
	    		   uBaseUI[ui_length-1].getUIFromTitle("label"+i).setBGImage(null);
	    	   }
    	   }
       }
       // The chosen action runs only after the counter reaches its limit and isToPart is set.
       // Clearing isToPart afterwards makes it run once.
       if(state_count[0] == state_count[10] && isToPart){
           switch (select_title) {
               case 9:{
                   startGame();
               }break;
               case 10:{
            	   continueGame();
               }break;
               case 11:{
            	    changeState(49);
               }break;
               case 12:{
            	   gameExit();
               }break;
               default:
                   break;
           }
           isToPart = false;
       }
   }
   
   public void startGame(){
    	RECORD_NAME_PLAYER = "playerQcs40";
		RECORD_NAME_MISSION = "missionQcs40";
		loadPlayer();
		loadMission();
       // Index 1 is querentanchu.uid. With saved progress, the confirmation popup stays on top and
       // no new game starts yet.
       ui_length=2;
       uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(temp_image[2]);
       // Only when there is no saved progress are the records rewritten from initQCS() data.
       if(rms_mission_array[7] == -1){
    		ui_length =1;
			playerNum = uBaseUI[ui_length-1].selectedTab;
			RECORD_NAME_PLAYER = "playerQcs40";
			RECORD_NAME_MISSION = "missionQcs40";
			initQCS();
			// The last argument of saveRecord follows whether the record already exists.
			if (UtilityTools.openRecord(RECORD_NAME_PLAYER)) {
				UtilityTools.saveRecord(RECORD_NAME_PLAYER, rms_array, false);
			} else {
				UtilityTools.saveRecord(RECORD_NAME_PLAYER, rms_array, true);
			}
			if (UtilityTools.openRecord(RECORD_NAME_MISSION)) {
				UtilityTools.saveRecord(RECORD_NAME_MISSION, rms_mission_array,
						false);
			} else {
				UtilityTools.saveRecord(RECORD_NAME_MISSION, rms_mission_array,
						true);
			}
			for (int i = 0; i < stage_select_num.length; i++) {
				stage_select_num[i] = 0;
			}
			loadPlayer();
			savePlayer();
			saveMission();
			freeProp();
			initUIImage();
			current_face[0] = 0;
			current_face[1] = 0;
            startTime = System.currentTimeMillis();
            playerLevel = mission_start_data.length;
			initMission();
			talk_type = 0;
			index_type = 0;
			talk_type = 0;
			changeState(17);
       }
   }
   public void continueGame(){
	    RECORD_NAME_PLAYER = "playerQcs40";
		RECORD_NAME_MISSION = "missionQcs40";
		loadPlayer();
		loadMission();
       // Saved progress goes straight to state 17. Otherwise this takes the same fresh-start path
       // as startGame.
       if(rms_mission_array[7] != -1){
    	   changeState(17);
       }else{
		ui_length =1;
		playerNum = uBaseUI[ui_length-1].selectedTab;
		RECORD_NAME_PLAYER = "playerQcs40";
		RECORD_NAME_MISSION = "missionQcs40";
		initQCS();
		if (UtilityTools.openRecord(RECORD_NAME_PLAYER)) {
			UtilityTools.saveRecord(RECORD_NAME_PLAYER, rms_array, false);
		} else {
			UtilityTools.saveRecord(RECORD_NAME_PLAYER, rms_array, true);
		}
		if (UtilityTools.openRecord(RECORD_NAME_MISSION)) {
			UtilityTools.saveRecord(RECORD_NAME_MISSION, rms_mission_array,
					false);
		} else {
			UtilityTools.saveRecord(RECORD_NAME_MISSION, rms_mission_array,
					true);
		}
		for (int i = 0; i < stage_select_num.length; i++) {
			stage_select_num[i] = 0;
		}
		loadPlayer();
		savePlayer();
		saveMission();
		freeProp();
		initUIImage();
		current_face[0] = 0;
		current_face[1] = 0;
        startTime = System.currentTimeMillis();
        playerLevel = mission_start_data.length;
		initMission();
		talk_type = 0;
		index_type = 0;
		talk_type = 0;
		changeState(17);
       }
   }
   public void gameAbout(){

   }
   public void gameExit(){
   	canvas.isQuit=true;
   }
   
   private void gameSaveChoiceInit(){
       changeState(16);
   }
   
   private void gameSaveChoice(){
       
   }
   
   // 分帧加载：第10帧加载界面与图片，第13帧初始化小地图与音乐，第16帧起切换状态
   private void gameItemInit() {
       // The state_count[0] frame counter drives this method. Frame 0 resets the shutter, frame 10
       // loads the UI and images, frame 13 resets the money counters and sets up the minimap and
       // music, and frame 16 or later starts the sound and switches state. All other frames only
       // advance the counter.
       if(state_count[0] < 10){
           if(state_count[0] == 0){
               canvas.shutter_count = 0;
           }
       }else if(state_count[0] >= 16){
           gla.startSound(30, -1);
           changeState(60);
       }else if(state_count[0] == 13){
           hitHeadNum = 0;
           money_get_sum = 0;
           money_get = 0;
           minimapinit();
           tools.releaseMusic();
           tools.loadMusic(gameState);
       }else if(state_count[0] == 10){
           freeRes();
           realseUI();
           String[] ss = {"/uidata/xiaoguan.uid","/uidata/shangdian.uid","/uidata/querentanchu2.uid"};
           int[][] uiIndex = new int[][]{ 
   			{0, -1},//会执行的uid index
   			{2,-1},
   			{2,-1},//会执行的uid index
           };
           loadUIRelation(ss,uiIndex,1,null);
           ui_relation_size = 0;
        int len = 0;
           int index=0;
           // Weapon slots 0 to 5 take item_sum entries 0, 5, 10, 3, 8 and 9, in that order.
           gun_isGet[0] = item_sum[0];
           gun_isGet[1] = item_sum[5]; 
           gun_isGet[2] = item_sum[10];
           gun_isGet[3] = item_sum[3];  
           gun_isGet[4] = item_sum[8];
           gun_isGet[5] = item_sum[9]; 
  
           for (byte i = 0; i < gun_isGet.length; i++) {
               if (gun_isGet[i] > 0) {
                   len++;
               }
           }

           // 已拥有的排在前面，未拥有的接在后面
           for (byte i = 0; i < items_open.length; i++) {
               // Owned weapons go to the front and unowned ones to the back. Because len already
               // holds the owned count, it serves as the write slot for unowned entries. For
               // example, gun_isGet {1,0,2,0,0,3} gives len 3 and items_open {0,2,5,1,3,4}.
               // items_open must not be longer than gun_isGet.
               if ((gun_isGet[i] > 0)) {
                   items_open[index] = i;
                   index++;
               } else {
                   items_open[len] = i;
                   len++;
               }
           }
           // Digit images are loaded only into empty slots.
           for (int i = 0; i < num_image.length; i++) {
               if (num_image[i] == null) {
                   num_image[i] = createImage("/num/" + i + ".png");
               }
           }
           finger = createImage("/frame/lab/29.png");
           finger1 = createImage("/frame/lab/30.png");
           shop_count[1] = 0;
           canvas.shutter_count = 0;
           stage_re =false;
           int select_stage = stage_select_num[0];//小关卡选择
	       // A zero in stage_select_num[1] always uses face 20. Otherwise the face is 19 plus the
	       // selected sub-stage, so sub-stage 2 gives face 21.
	       if(stage_select_num[1] == 0){
	           uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(
	                   createImage("/frame/face/" + (20) + ".png"));
	       }else{
	           uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(
	                   createImage("/frame/face/" + (19 + select_stage) + ".png"));
	       }
           for (int i = 0; i < mini_image.length; i++) {
               // Slots 0 to 6 come from the minimap folder and slot 7 is a button image. Only
               // empty slots are loaded, so images from an earlier visit are kept.
               if (mini_image[i] == null && i < 7) {

                   mini_image[i] = createImage("/minimap/" + i + ".png");
               } else if (mini_image[i] == null && i == 7) {

                   mini_image[i] = createImage("/frame/but/Img0.png");
               }
           }
           for (int i = 0; i < item_image.length; i++) {
               if (item_image[i] == null) {

                   // Image numbers come from the index. Indexes 0 to 4 map to 42 to 46, 5 to 7 map
                   // to 57 to 59, and 9 to 11 map to 60 to 62. Indexes 8 and 12 to 20 use fixed
                   // numbers, and any index above 20 uses i + 51, so 21 maps to 72.
                   if (i < 5) {
                       item_image[i] = createImage("/frame/face/" + (i + 42) + ".png");
                   } else if (i == 8) {
                       item_image[i] = createImage("/frame/face/" + 29 + ".png");
                   } else if (i == 12) {

                       item_image[i] = createImage("/frame/face/" + 48 + ".png");
                   } else if (i == 14) {
                       item_image[i] = createImage("/frame/face/" + 50 + ".png");

                   } else if (i == 13) {
                       item_image[i] = createImage("/frame/face/" + 63 + ".png");
                   } else if (i == 15) {
                       item_image[i] = createImage("/frame/face/" + 41 + ".png");
                   } else if (i == 16) {
                       item_image[i] = createImage("/frame/face/" + 40 + ".png");
                   } else if (i == 17) {
                       item_image[i] = createImage("/frame/face/" + 65 + ".png");
                   }else if (i == 18) {
                       item_image[i] = createImage("/frame/face/" + 66 + ".png");
                   } else if (i == 19) {
                       item_image[i] = createImage("/frame/face/" + 67 + ".png");
                   }else if (i == 20) {
                       item_image[i] = createImage("/frame/face/" + 53 + ".png");
                   } else if (i > 8) {
                       item_image[i] = createImage("/frame/face/" + (i + 51) + ".png");
                   } else {
                       item_image[i] = createImage("/frame/face/" + (i + 52) + ".png");
                   }
               }
           }
           temp_npc = new Man[5];
           temp_npc[0] = new Man(temp_img[28],temp_img_path[28],false,specific_img);
           temp_npc[0].isActivity = false;

           temp_npc[1] = new Man(temp_npc[0]);
           temp_npc[1].isActivity = false;
           
           temp_npc[2] = new Man(temp_npc[0]);
           temp_npc[3] = new Man(temp_npc[0]);
           temp_npc[4] = new Man(temp_npc[0]);
           temp_npc[4].isActivity = false;
           temp_npc[4].setAnim(16, 2);
           items_select = 0;
           // The stage screen, which is the first loaded UI, becomes the active layer.
           ui_length = 1;
           gla.setStateCount(5, 5, 5);
           gla.setStateCount(4, 5, 5);
           GameKey.getInstance(transType).setKeyType(2);
       }
       // The counter advances on every call, including the call that changes state.
       state_count[0]++;
   }
}
