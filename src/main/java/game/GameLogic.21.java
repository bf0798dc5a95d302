package game;

import com.android.Util.AndroidUtil;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;
import com.delphi.ui.UManager;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;

import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

public class GameLogic  extends GameInfo implements GameFinal,GameInfo1, GameInfo2, UCommandListener, UData{
	
	UtilityTools tools=new UtilityTools();
	
    Gun gun;
    public Man[] temp_npc;
    int bloodNum;												//血量
    int killerNum;												//已杀敌数
    int totalNum;												//总杀数
    int index;
    Ground[] _ground;
    Man[][] _npc;
    GameLogicAttachment gla;
    int ui_length=1;
    int ui_appose_length=0;  	//组合UI个数
    String [] ui_Img_str;
    String []ui_Img_str_now;	//记录当前图片
	String [] ui_now_name;		//记录当前UI名字	
	Image [] ui_Img;   		//记录ui的图片
    UBaseUI [] uBaseUI; 	//记录当前的ui
    UBaseUI [] uapposeUI;
    int ui_Img_str_now_size;		//当前图片的数量
    int ui_Img_str_size;			//所有图片的数量    
    int [] index_select=new int [6];	//记录开启的UI索引
    int [][][] ui_relation_load=new int [6][][];	//记录开启的UI类型，对应加载UI位置    

	String [][] ui_relation_str=new String [6][];   	//记录开启的UI名称，当返回时释放使用
	int [][] ui_relation_select=new int[6][];   	//记录开启的UI选择框位置
	int [] ui_relation_view_length=new int[6]; 		//记录开启的UI数量  
	int ui_relation_size=0;	   		//记录开启的UI个数		

	int ui_load_type=-1;		//记录加载UI的类型		
	int load_ui_positon;  			//加载UI的索引值
	

	boolean HP_USED ;//是否使用急救包
	boolean isBeHit;
	int gun_part[]=new int[9];	//各部位的耐久
	int hp_count[]=new int[2];	//吃补血剂的读秒计数器
	
	public byte talk_type;
	
	int boss_count;
	boolean isTeach=false;
	public int [] enemy_count={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};	// 各类敌人计数
	
	int tiaodao_teach[]=new int[4];	//跳刀的各敌机状态数据	0为当前计数，1为最大间隔数
	int debuff_count[]=new int[2];	//玩家接收DEBUFF状态的计时器  0是否为当前状态 1是作用时间   //停电
	int tiaodao_count[]=new int[4];	//跳刀的各计数器		0为读秒__1为敌机状态___2为每隔一定帧的攻击___3为动作变换标记(0或1)
	boolean isTiaoDao;
	boolean tiaodaoTeach;
	int tiaodaoTeach1;
	int tiaodaoHit;
	
	public void enemyTiaoDao(int type){
		// The state starts only when not already active, not in teaching, after the idle counter
		// passes 120 frames (100 unless boss_count is 2), and while kills plus active ones in
		// enemy_count[17] stay below totalNum.
		if(!isTiaoDao && !isTeach && tiaodao_count[0]>(boss_count==2?120:100)  && killerNum+enemy_count[17]<totalNum){
			// Only a draw of exactly 10 starts it, so each idle frame past the threshold is one
			// more chance.
			if(UtilityTools.Random(20, tiaodao_count[0])==10){//跳刀状态
				gun.setPos(300, 370);
				tiaodaoHit=0;
				// Each path that ends the sequence decrements this slot again, keeping the kill
				// limit check in balance.
				enemy_count[17]++;
				tiaodao_count[0]=0;
				isTiaoDao=true;
				tiaodao_count[1]=0;
				tiaodao_count[2]=0;
				// The variant flag flips on every appearance, but it can only switch to 1 once
				// stage_select[1] is at least 5; type 0 then shifts its animation indices by 4.
				if(tiaodao_count[3]==1){
					tiaodao_count[3]=0;
					
				}else if(tiaodao_count[3]==0){
					if(stage_select[1]>=5){
						tiaodao_count[3]=1;
					}
				}
				
				if(tiaodaoTeach1==0){
					tiaodaoTeach1=1;
				}
				
			}
		}
		
		// The type selects the enemy variant; each one steps its own state machine in
		// tiaodao_count[1].
		switch(type){
			case 0:
				if(isTiaoDao){									//跳刀状态
					int temp=0;
					if(tiaodao_count[3]==1){
						temp=4;
					}
					switch(tiaodao_count[1]){
						case 0:					//读秒
						if(temp_npc[86].isAnimEnd){
							temp_npc[86].setAnim(temp+1, 2);
							temp_npc[86].isActivity=true;
							tiaodao_count[1]=1;			//跳刀动作结束
							tiaodao_teach[0]=0;
							if(tiaodao_count[3]==1){
								temp_npc[86].setPos(250, 200);
								temp_npc[86].setOnGroundPos(250, 200, _ground[0]);
								temp_npc[86].setBeHitArea(120, 160);
							}else{
								temp_npc[86].setPos(250, 200);
								temp_npc[86].setOnGroundPos(250, 200, _ground[0]);
								
								temp_npc[86].setBeHitArea(120, 160);
							}
						}
						break;
						case 1:							//跳刀状态
						if(temp_npc[86].isAnimEnd){
							if(gun.state==5)tools.playMusic(8,volume,1);
							temp_npc[86].setAnim(temp+2, 2);						
							tiaodao_count[1]=0;
							if(!HP_USED){
								if(gun_part[6]>0){
									bloodNum-=0;
									gun.gun.setAnim(12, 0);
								}else{
									bloodNum-=50;
								}
								// Below 150 blood one kit from item_sum[4] is used, and its timer
								// in hp_count[0] restarts.
								if(bloodNum<150){
									if(item_sum[4]>0){
										HP_USED=true;
										hp_count[0]=0;
										item_sum[4]--;
									}
								}
							}
							// Blood is clamped at 0, or at 1 while a kit is running, so the kit's
							// own hit cannot leave zero.
							if(bloodNum<0){
								bloodNum=0;
								if(HP_USED){
									bloodNum=1;
								}
							}
							isBeHit=true;
							gun.BeHit=true;
							temp_npc[73].setAnim(1, 0);
						}
						break;
						case 2:							//脚本动作结束		
						if(temp_npc[86].isAnimEnd){
							temp_npc[86].isActivity=false;
							isTiaoDao=false;
							enemy_count[17]--;
						}
						break;
						case 3:
						temp_npc[86].setAnim(temp+3, 2);
						tiaodao_count[1]=2;
						break;
					}
				if(temp_npc[86].falshTime==0){
					temp_npc[86].MoveOnGround();
				}else{
					temp_npc[86].upData();
				}
					if(tiaodao_count[2]<5){						//特定帧后，才可以进行攻击
						tiaodao_count[2]++;
					}
					
					// A hit count of 10 or more is pulled back to 3; at 3 the step jumps to 3 and
					// the count moves to 4, so it fires once. Example: 12 becomes 3, then step 3
					// with count 4.
					if(tiaodaoHit>=10){
						tiaodaoHit=3;
					}
					
					if(tiaodaoHit==3){
						tiaodao_count[1]=3;
						tiaodaoHit++;
					}
				}else{
					// The idle counter stops at 1000, well above the 100 or 120 threshold.
					if(tiaodao_count[0]<1000){
						tiaodao_count[0]++;
					}
				}
			break;
			case 1:
				if(isTiaoDao){									//跳刀状态
					switch(tiaodao_count[1]){
						case 0:					//读秒
						temp_npc[86].setPos(600, 200);
						temp_npc[86].setOnGroundPos(600, 200, _ground[0]);
						if(temp_npc[86].isAnimEnd){
							temp_npc[86].setAnim(0, 0);
							temp_npc[86].isActivity=true;
							tiaodao_count[1]=1;			//跳刀动作结束
						}
						break;
						case 1:							//跳刀状态
						// Screen and ground x move 12 pixels per frame together; below x 320 the
						// walk stops and step 4 begins.
						temp_npc[86].posX-=12;
						temp_npc[86].onGroundX-=12;
						temp_npc[86].isActivity=true;
						if(temp_npc[86].posX<320){
							temp_npc[86].setAnim(1, 2);
							tiaodao_count[1]=4;
						}						
						break;
						case 2:							//脚本动作结束		
						if(temp_npc[86].isAnimEnd){
							temp_npc[86].isActivity=false;
							isTiaoDao=false;
							enemy_count[17]--;
						}
						break;
						case 3:
						temp_npc[86].setAnim(3, 2);
						gla.calculateAllEnemy(this._npc, 200);
						tiaodao_count[1]=2;
						break;
						case 4:
						// Step 4 holds for 20 frames, counted in tiaodao_count[2], before the
						// attack animation.
						if(tiaodao_count[2]<20){
							tiaodao_count[2]++;
						}else{
							temp_npc[86].setAnim(2, 2);
							tiaodao_count[1]=5;
						}
						break;
						case 5:
						if(temp_npc[86].isAnimEnd){
							temp_npc[86].setAnim(4, 0);
							tiaodao_count[1]=6;
							if(!HP_USED){
								if(gun.state==5){
									if(gun.state==5)tools.playMusic(8,volume,1);
									bloodNum-=50;
									gun.gun.setAnim(12, 0);
								}else{
									bloodNum-=100;
								}
								if(bloodNum<150){
									if(item_sum[4]>0){
										HP_USED=true;
										hp_count[0]=0;
										item_sum[4]--;
									}
								}
							}
							if(bloodNum<0){
								bloodNum=0;
								if(HP_USED){
									bloodNum=1;
								}
							}
							isBeHit=true;
							gun.BeHit=true;
							temp_npc[73].setAnim(1, 0);
						}
						break;
						case 6:
						temp_npc[86].posX-=10;
						temp_npc[86].onGroundX-=10;
						if(temp_npc[86].posX<-20){
							temp_npc[86].setAnim(1, 2);
							tiaodao_count[1]=7;
						}
						break;
						case 7:
						temp_npc[86].isActivity=false;
						isTiaoDao=false;
						enemy_count[17]--;
						break;
					}
				if(temp_npc[86].falshTime==0){
					temp_npc[86].MoveOnGround();
				}else{
					temp_npc[86].upData();
				}
					// Screen position is rebuilt from the ground position minus the ground scroll,
					// after the move above.
					temp_npc[86].setPos(temp_npc[86].onGroundX-_ground[0].posX, temp_npc[86].onGroundY-_ground[0].posY);
					
					
									////////////////////标记碰撞为核心区/////////////////////					
				
					if((gun.state==0 || gun.state==3 
						|| gun.state==6 || gun.state==1
						|| gun.state==4) 
						&& (tiaodao_count[1]==1 || tiaodao_count[1]==4)){
						// A 2 by 2 box around the aim point is tested against the enemy's hit
						// area.
						int x1=gun.posX-1+gun.aimOffX;
						int y1=gun.posY-1+gun.aimOffY;
						int x2=temp_npc[86].posX+temp_npc[86].x_offx;
						int y2=temp_npc[86].posY+temp_npc[86].y_offy;
						int w1=2;
						int h1=2;
						int w2=temp_npc[86].beHitWidth;
						int h2=temp_npc[86].beHitHeight;
						boolean ok=UtilityTools.isIntersectingRect(x1, y1, w1, h1, x2, y2, w2, h2);
						if(ok){
							// Only the frame where fireTime equals fireTopFrame-2 counts, so one
							// shot gives at most one hit.
							if(gun.fireTime==gun.fireTopFrame-2){
								tiaodao_count[1]=3;
							}
						}
					}
					
				}
				else{
					if(tiaodao_count[0]<1000){
						tiaodao_count[0]++;
					}
				}
			break;
			case 2:
				if(isTiaoDao){									//跳刀状态
				switch(tiaodao_count[1]){
					case 0:					//读秒
					if(temp_npc[86].isAnimEnd){
						temp_npc[86].setAnim(2, 2);
						temp_npc[86].isActivity=true;
						tiaodao_count[1]=1;			//跳刀动作结束
						tiaodao_teach[0]=0;
					}
					break;
					case 1:							//跳刀状态
					if(temp_npc[86].isAnimEnd){
						temp_npc[86].setAnim(1, 2);
						tiaodao_count[1]=4;				
					}
					break;
					case 2:							//脚本动作结束		
					if(temp_npc[86].isAnimEnd){
						temp_npc[86].isActivity=false;
						isTiaoDao=false;
						enemy_count[17]--;
					}
					break;
					case 3:
					temp_npc[86].setAnim(3, 2);
					tiaodao_count[1]=2;
					break;
					
					case 4:
					if(temp_npc[86].isAnimEnd){
						temp_npc[86].setAnim(1, 2);
						tiaodao_count[1]=1;
						
						debuff_count[0]=1;				//现处于DEBUFF状态
						
						// The debuff lasts at least 20 frames; a longer remaining time is kept.
						if(debuff_count[1]<20){
							debuff_count[1]=20;			//作用20帧
						}//停电
						temp_npc[87].setAnim(1, 0);    //放电
						
						if(gun.state==5){
							if(gun.state==5)tools.playMusic(8,volume,1);
							gun.gun.setAnim(13, 0);		//麻痹
							isBeHit=true;
							temp_npc[73].setAnim(0, 0);
						}
						
						isBeHit=true;
						gun.BeHit=true;
						temp_npc[73].setAnim(0, 0);
					}
					break;
				}
				if(temp_npc[86].falshTime==0){
					temp_npc[86].MoveOnGround();
				}else{
					temp_npc[86].upData();
				}
				if(tiaodao_count[2]<5){						//特定帧后，才可以进行攻击
					tiaodao_count[2]++;
				}
				
				if(tiaodaoHit>=10){
					tiaodaoHit=3;
				}
				
				if(tiaodaoHit==3){
					tiaodao_count[1]=3;
					tiaodaoHit++;
				}
				
			}
			else{
				if(tiaodao_count[0]<1000){
					tiaodao_count[0]++;
				}
			}
			break;
		}
		
		// Effect sprites 70 to 72 are updated every frame and turned off once their animation
		// ends.
		for(int i=0;i<3;i++){
			if(temp_npc[i+70].isAnimEnd){
				temp_npc[i+70].isActivity=false;
			}
			temp_npc[i+70].upData();
		}
		
		if(tiaodaoTeach){//跳刀教学动作索引循环递增
			// The teach index loops from 0 through tiaodao_teach[1] inclusive.
			if(tiaodao_teach[0]>=tiaodao_teach[1]){
				tiaodao_teach[0]=0;	
			}else{
				tiaodao_teach[0]++;
			}
		}
		
	}
	
	/**
	 * Moves the list window for the top UI; index is the first shown row. It returns false when
	 * the window scrolled instead of the cursor moving.
	 */
	boolean key(int size,int lenght,int type,int _num){
		boolean result=true;
		if(type==1){
			if(size>lenght){		//当前长度大于显示长度时
				//向上反移
				if(uBaseUI[ui_length-1].selectedTab==lenght-1){//当游动框游动到最下部且长度小于所有数据长度时
					// Example: size 10, length 4, cursor 3, index 2; 3 is below 7, so index
					// becomes 3.
					if(uBaseUI[ui_length-1].selectedTab<size-index-1){
						index++;
						result=false;
					}else{
						// Past the last row the window goes back to the top.
						index=0;
						uBaseUI[ui_length-1].selectedTab=-1;
					}
				}
			}
		}else if(type==-1){
			if(size>lenght){		//当前长度大于显示长度时
				//向下反移
				if(uBaseUI[ui_length-1].selectedTab==0){//当游动框游动到最上部且长度小于所有数据长度时
					if(index>0){
						index--;
						result=false;
					}
					else{
						// Above the first row the window goes to the end. Example: size 10, length
						// 4 gives index 6.
						uBaseUI[ui_length-1].selectedTab=(byte) lenght;
						index=size-lenght;
					}
				}
			}
		}else if(type==0){
			// Type 0 only checks that the selected row exists.
			if(index+uBaseUI[ui_length-1].selectedTab>size-1){
				result=false;
			}
		}else if(type==2){
			if(size>lenght){		//当前长度大于显示长度时
				//向上反移
				if(uBaseUI[ui_length-1].selectedTab>lenght-1-_num){//当游动框游动到最下部且长度小于所有数据长度时
					if(uBaseUI[ui_length-1].selectedTab<size-index-1){
						index+=_num;
						if(uBaseUI[ui_length-1].selectedTab>=size-index-1){
							index=0;
							uBaseUI[ui_length-1].selectedTab=(byte) (uBaseUI[ui_length-1].selectedTab-uBaseUI[ui_length-1].tabIndex+_num);
						}
						result=false;
					}else{
						index=0;
						uBaseUI[ui_length-1].selectedTab=(byte) (uBaseUI[ui_length-1].selectedTab-uBaseUI[ui_length-1].tabIndex+_num-_num);
					}
				}
			}
		}else if(type==-2){
			if(size>lenght){		//当前长度大于显示长度时
				//向下反移
				if(uBaseUI[ui_length-1].selectedTab<_num){//当游动框游动到最上部且长度小于所有数据长度时
					if(index>0){
						index-=_num;
						if(index<0){
							uBaseUI[ui_length-1].selectedTab=(byte) (uBaseUI[ui_length-1].selectedTab+uBaseUI[ui_length-1].tabIndex-_num);
							index=size-lenght;
						}
						result=false;
					}else{
						uBaseUI[ui_length-1].selectedTab=(byte) (uBaseUI[ui_length-1].selectedTab+uBaseUI[ui_length-1].tabIndex-_num+_num);
						index=size-lenght;
					}
				}
			}
		}
		return result;
	}
	
	public Image createImage(String str){
		Image img=null;
		try {
			img=Image.createImage(str);
		} catch (Exception e) {}
		return img;
	}
	
	public void smsResult(){
		ui_length=2;

		uBaseUI[ui_length-1].getUIFromTitle("label15").setContent("发送中");
		uBaseUI[ui_length-1].getUIFromTitle("label11").setContent("");
		uBaseUI[ui_length-1].getUIFromTitle("label13").setBGImage(null);
		// State 1 is success and 2 is failure; both add 2 so the result is handled once.
		switch(smsState){

			case 1:
			ui_length=2;
			switch(smsKind){
                case 0:
                	sms_array[0]=1;
                	talk_type=51;
                	uBaseUI[ui_length-1].getUIFromTitle("label15").setContent("发送成功");
					uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
					uBaseUI[ui_length-1].getUIFromTitle("label11").setContent("重新开始游戏，此功能不再要求付费");
                	break;
                case 1:
                	money+=20000;
                	uBaseUI[ui_length-1].getUIFromTitle("label15").setContent("发送成功");
					uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
					uBaseUI[ui_length-1].getUIFromTitle("label11").setContent("游戏已保存");
                	break;
                case 2:
                	item_sum[14]+=10;
                	// Example: a count of 10 clears slot 3 and a count of 20 clears slot 4.
                	item_take[2+(item_sum[14]/10)+item_sum[14]%10]=-1;
                	uBaseUI[ui_length-1].getUIFromTitle("label15").setContent("发送成功");
					uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
					uBaseUI[ui_length-1].getUIFromTitle("label11").setContent("游戏已保存");
                	break;
			}
			// The reward is saved right away, as the screen text states.
			savePlayer();
		    saveMission();
            smsState+=2;
			break;
    	case 2:
    		ui_length=2;
    		uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
    		uBaseUI[ui_length-1].getUIFromTitle("label15").setContent("发送失败");
    		uBaseUI[ui_length-1].getUIFromTitle("label11").setContent("");
    		uBaseUI[ui_length-1].getUIFromTitle("label12").setContent("");
            smsState+=2;
    		break;
		}
		

	}
	
	/**
	 * Sets the starting focus for a few UI files, only when the name is among the current UI
	 * names.
	 */
	public void uimodify(String name){
		int temp=-1;
		for(int i=0;i<ui_now_name.length;i++){
			if(name.equals(ui_now_name[i])){
				temp=i;
				break;
			}
		}
		if(temp!=-1){
			if(name.equals("/uidata/smsduanxinshangdian.uid")){
				if(uBaseUI!=null){
					uBaseUI[temp].tabIndex=1;
				}
			}else if(name.equals("/uidata/shifou.uid")){
				if(uBaseUI!=null){
					uBaseUI[temp].tabIndex=2;
				}
			}else if(name.equals("/uidata/shangdian0.uid")){
				if(uBaseUI!=null){
					uBaseUI[temp].tabIndex=2;
					uBaseUI[temp].getUIFromTitle("form0").tabIndex=4;
					uBaseUI[temp].getUIFromTitle("form1").tabIndex=4;
					
					
				}
			}else if(name.equals("/uidata/zhuangbei0.uid")){
				uBaseUI[temp].tabIndex=22;
			}else if(name.equals("/uidata/smstanchu.uid")){
				uBaseUI[temp].tabIndex=0;
			}
		}
	}
	
	private void uiReturn(){
		// The bottom level is never popped; the level below is rebuilt from its saved load
		// positions, row index and cursors.
		if(ui_relation_size>1){
			ui_relation_size--;
		
			index=index_select[ui_relation_size-1];
			ui_now_name=ui_relation_str[ui_relation_size-1];
			int [][]ui_load=ui_relation_load[ui_relation_size-1];
			int [] select_index=ui_relation_select[ui_relation_size-1];
			
			int i;
			for( i=0;i<ui_load.length;i++){
				loadUI(ui_now_name[i],ui_load[i][0] ,ui_load[i][1]);
			}
			ui_length=ui_relation_view_length[ui_relation_size-1];
			for( i=0;i<ui_length;i++){
				uBaseUI[i].selectedTab=(byte) select_index[i];
			}
		}
		// The focus rules are applied to the top UI after the return.
		if(ui_length>0){				//修改ui
			uimodify(ui_now_name[ui_length-1]);
		}
	}


	public void realseUItoLoad(){
		// Load types 0 and -1 drop the whole UI set, so loadUI makes a new array.
		if(ui_load_type==0 || ui_load_type==-1){
			ui_Img_str=null;
			ui_Img=null;
			uBaseUI=null;
		}
	}
	
	public void realseUInonow(){
		// For type 1, images not listed as in use are released and the in use list is cleared.
		if(ui_load_type==1){
			int j;
			int i;
			for( i=0;i<ui_Img_str_size;i++){
				
				for(j=0;j<ui_Img_str_now_size;j++){
					if(ui_Img_str[i].equals(ui_Img_str_now[j])){
						break;
					}
				}
				if(j==ui_Img_str_now_size){
					ui_Img_str[i]="";
					ui_Img[i]=null;
				}
			}
			ui_Img_str_now=null;
		}
	}

	public void uiUpdate(){

		for(int i=0;i<ui_length;i++){
			if(uBaseUI!=null)
			uBaseUI[i].update();
		}
	}
	/**
	 * Types 0 and 1 fill slot 0; type 2 reads the file into slot 1, or slot 2 if 1 is taken; type
	 * 3 reuses a preloaded side UI. A failed read is printed and loading goes on.
	 */
	public void loadUI(String name,int load_type,int appose_index){
		ui_load_type=load_type;//加载UI的类型值
		realseUItoLoad();


		if(uBaseUI==null){
			uBaseUI=new UBaseUI[3];		

		}
		try {
			if(ui_load_type==0 ||  ui_load_type==1){		//0和1都加载到第一个页面
				DataInputStream dis=new DataInputStream(AndroidUtil.getResourceAsStream(name));
				uBaseUI[0]=UManager.getInstance(this).readUI(dis);
				dis.close();
				load_ui_positon=0;
			}
			else if(ui_load_type==2){		//2为加载到第二个页面
				if(uBaseUI[1]==null){
					DataInputStream dis=new DataInputStream(AndroidUtil.getResourceAsStream(name));
					uBaseUI[1]=UManager.getInstance(this).readUI(dis);
					dis.close();
					load_ui_positon=1;
				}
				else{
					DataInputStream dis=new DataInputStream(AndroidUtil.getResourceAsStream(name));
					uBaseUI[2]=UManager.getInstance(this).readUI(dis);
					dis.close();
					load_ui_positon=2;
				}
			}else if(ui_load_type==3){
			
				if(uBaseUI[1]==null){
					uBaseUI[1]=uapposeUI[appose_index];
					load_ui_positon=1;
				}else{
					uBaseUI[2]=uapposeUI[appose_index];
					load_ui_positon=2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		realseUInonow();
			
		uimodify(name);
	}
	public void realseUI(){
		ui_appose_length=0;
		ui_load_type=-1;
		realseUItoLoad();
	}
	
	public void loadapposeUI(String name){
		if(uapposeUI==null){
			uapposeUI=new UBaseUI[5];
			
		}
		try {
			DataInputStream dis=new DataInputStream(AndroidUtil.getResourceAsStream(name));
			uapposeUI[ui_appose_length]=UManager.getInstance(this).readUI(dis);
			dis.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The count grows even when a read fails, so slots match call order.
		ui_appose_length++;
	}
	public void changeApposeUI(String []ui_name,int [][] ui_load){
	}
}
