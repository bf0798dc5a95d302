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

/**
 * 游戏主逻辑
 */
public class GameLogic extends GameInfo 
implements GameFinal ,GameInfo1,GameInfo2,UCommandListener,UData
{
	
	/**************************基本变量************************************/
	//游戏画布
	public static QCSCanvas canvas;//主画布
	boolean TALK_IN_MAP;//地图中是否需要显示对话
	boolean isTeach;
	public Man[] temp_npc;
	int first_teach;
	int index_type;//开始画面的变量
	int[] teach_count;//教学过程的变量 状态为0时
	
	int ui_length;//UI的个数
	int ui_relation_size;//父UI个数

	int boss_count;//防止重复进入的变量
	byte map_select;//判断是否由于BOSS之战返回地图选择
	
	int tiger_ord;//检测流程标识
	
	int talk_ord;//对话序号
	public byte talk_type;//对话类型
	int talk_spec;//特殊对话
	
	int shop_type;//商店类型
	boolean LOAD_FAST;//预留读取利器（强行下锁）
	boolean LOAD_FASTNO;//读取利器（无法关闭）
	boolean SHOP_IN_MAP;//地图中的商店不为高级商店
	byte[] stage_select_num;//1:场景号  2:任务号
	
	public Image[] talk_image;//对话的图片
	public Image[] talk_pic;
	public int temp_image_name;//对话框图像
	public int temp_npc_name;//对话框文字
	
	int select_arr;//判断玩家开门方向
	
	int[] arr_app;//判断门的朝向
	int temp_3;
	
	int pass;
	
	int[] ss;
	int[] ss_1;
	
	int password_sum;
	
	//小游戏变量
	int mini_time_count;//检测时间
	
	//流程逻辑
	GameLogicAttachment gla;//防止同时利用随机数
	
	UBaseUI[] uBaseUI;//UI数组
	
	/*************************************************************************
	 * 对话逻辑
	 ************************************************************************/

	
	private void gameMiniRun()
	{
		// The countdown reaching 0 starts phase 20 once, and setting it to -1 keeps this from
		// firing again. It counts down only while pass is -1.
		if(mini_time_count==0)
		{
			tiger_ord=20;
			gla.setStateCount(0, 0, 0);
			mini_time_count=-1;
		}else if(mini_time_count>0&&pass==-1)
		{
			mini_time_count--;
			if(mini_time_count<10)
			{
				temp_npc[2].setAnim(23, 0);
			}else
			{
				// The timer npc shows the tens digit: 57 gives animation 18, and anything below 10
				// gives 23.
				temp_npc[2].setAnim((mini_time_count/10)+13, 0);
			}
			
		}
		int i;
		
		for(i=0;i<temp_npc.length;i++)
		{
			temp_npc[i].upData();
		}
		
		// The switch runs only when state_count[0] has reached state_count[10]. Otherwise the
		// branch below plays the current phase and advances the counter by one. A phase with no
		// case here, such as 2 or 3, stays put until it is changed elsewhere.
		if(state_count[0]==state_count[10])
		{
			switch(tiger_ord)
			{
			case 0:
				temp_npc[18].isActivity=false;
				tiger_ord=1;
				// password_sum*6 ticks is the length of the flashing phase, 6 ticks per digit.
				gla.setStateCount(0, 0, password_sum*6);
				break;
			case 1:
				tiger_ord=2;
				gla.setStateCount(0, 0, 5);
				String[] strSG={"/uidata/querentanchu1.uid"};
				int[][] intSG=new int[][]{{0,-1}};
				loadUIRelation(strSG, intSG, 1, null);
				ui_relation_size=0;
				// ui_length-1 is the popup just loaded by loadUIRelation.
				uBaseUI[(ui_length-1)].getUIFromTitle("textbox0").setContent("请对应手机键盘敲击数字。");
				uBaseUI[(ui_length-1)].getUIFromTitle("label13").setContent("点击屏幕继续");
				break;
			case 20://玩小游戏
				temp_npc[1].setAnim(23, 0);
				temp_npc[2].setAnim(23, 0);
				temp_npc[3].setAnim(26, 0);
				temp_npc[4].setAnim(23, 0);
				temp_npc[5].setAnim(23, 0);
				tiger_ord=21;
				gla.setStateCount(0, 0, 20);
				break;
			case 21:
				tiger_ord=22;
				gla.setStateCount(0, 0, 30);
				break;
			case 22:
				realseUI();
				shop_type=0;
				ShopAfter();
				break;
			case 4:
				realseUI();
				// Phase 4 moves on to the next shop type, while phases 5 and 22 reset it to 0.
				shop_type++;
				ShopAfter();//先显示武器购买后武器升级
				break;
			case 5:
				realseUI();
				shop_type=0;
				ShopAfter();//武器购买和武器升级同时显示
				break;
			}
		}else
		{
			if(tiger_ord==0)
			{
				switch(state_count[0])
				{
				case 0:
					temp_npc[18].isActivity=true;
					// npc 18 slides down over ticks 0 to 15, 143 pixels in all.
					temp_npc[18].posY+=9;
					break;
				case 1:
					temp_npc[18].posY+=9;
					break;
				case 2:
					temp_npc[18].posY+=9;
					break;
				case 3:
					temp_npc[18].posY+=9;
					break;
				case 4:
					temp_npc[18].posY+=9;
					break;
				case 5:
					temp_npc[18].posY+=9;
					break;
				case 6:
					temp_npc[18].posY+=9;
					break;
				case 7:
					temp_npc[18].posY+=9;
					break;
				case 8:
					temp_npc[18].posY+=9;
					break;
				case 9:
					temp_npc[18].posY+=9;
					break;
				case 10:
					// ss[k] is drawn at tick 10+k, so all ten are set only if this phase runs past
					// tick 19. ss needs at least 10 slots.
					ss[0]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=10;
					break;
				case 11:
					ss[1]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=8;
					break;
				case 12:
					ss[2]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=8;
					break;
				case 13:
					ss[3]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=8;
					break;
				case 14:
					ss[4]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=10;
					break;
				case 15:
					ss[5]= UtilityTools.Random(10, state_count[0]);
					temp_npc[18].posY+=9;
					break;
				case 16:
					ss[6]= UtilityTools.Random(10, state_count[0]);
					break;
				case 17:
					ss[7]= UtilityTools.Random(10, state_count[0]);
					break;
				case 18:
					ss[8]= UtilityTools.Random(10, state_count[0]);
					break;
				case 19:
					ss[9]= UtilityTools.Random(10, state_count[0]);
					break;
				}
			}else if(tiger_ord==1)
			{
				if(state_count[0]%6<3)
				{
					temp_npc[19].isActivity=true;
					// Each digit in ss gets 6 ticks: lit for the first 3, hidden for the next 3.
					// Tick 14 points at ss[2] and is lit, since 14%6 is 2. ss values are offsets
					// from temp_npc[6].
					temp_npc[19].posX=temp_npc[ss[state_count[0]/6]+6].posX+1;
					temp_npc[19].posY=temp_npc[ss[state_count[0]/6]+6].posY+1;
				}else
				{
					temp_npc[19].isActivity=false;
				}
			}else if(tiger_ord==3&&ss_1[0]!=-1)
			{
				// Blinks the chosen key npc, 2 ticks on and 2 off. An ss_1[0] of -1 skips the
				// blink.
				if(state_count[0]%4<2)
				{
					temp_npc[ss_1[temp_3]+6].isActivity=true;
				}else
				{
					temp_npc[ss_1[temp_3]+6].isActivity=false;
				}
			}else if(tiger_ord==21)
			{
				// Ticks 0, 4, 8 and 12 show and 2, 6 and 10 hide, so npcs 1 to 5 are visible when
				// phase 21 ends at tick 20.
				switch(state_count[0])
				{
				case 0:
				case 4:
				case 8:
				case 12:
					temp_npc[1].isActivity=true;
					temp_npc[2].isActivity=true;
					temp_npc[3].isActivity=true;
					temp_npc[4].isActivity=true;
					temp_npc[5].isActivity=true;
					break;
				case 2:
				case 6:
				case 10:
					temp_npc[1].isActivity=false;
					temp_npc[2].isActivity=false;
					temp_npc[3].isActivity=false;
					temp_npc[4].isActivity=false;
					temp_npc[5].isActivity=false;
					break;
				}
			}else if(tiger_ord==4)
			{
				switch(state_count[0])
				{
				case 0:
					temp_npc[16].isActivity=true;
					break;
				case 15:
					temp_npc[27].setAnim(1, 2);
					temp_npc[27].isActivity=true;
					break;
				}
			}else if(tiger_ord==5)
			{
				switch(state_count[0])
				{
				case 0:
					temp_npc[1].setAnim(23, 0);
					temp_npc[2].setAnim(23, 0);
					temp_npc[3].setAnim(27, 0);
					temp_npc[4].setAnim(23, 0);
					temp_npc[5].setAnim(23, 0);
					temp_npc[17].isActivity=true;
				// No break after case 0 on purpose: tick 0 also runs the blink code below, and
				// since 0%4 is 0 it shows npcs 1 to 5 right after their animations are changed.
				case 2:
				case 4:
				case 6:
				case 8:
				case 10:
				case 12:
					//0、4、8、12时显示，2、6、10时隐藏
					if(state_count[0]%4==0)
					{
						temp_npc[1].isActivity=true;
						temp_npc[2].isActivity=true;
						temp_npc[3].isActivity=true;
						temp_npc[4].isActivity=true;
						temp_npc[5].isActivity=true;
					}else
					{
						temp_npc[1].isActivity=false;
						temp_npc[2].isActivity=false;
						temp_npc[3].isActivity=false;
						temp_npc[4].isActivity=false;
						temp_npc[5].isActivity=false;
					}
					break;
				case 15:
					temp_npc[27].setAnim(0, 2);
					temp_npc[27].isActivity=true;
					break;
				}
			}else if(tiger_ord==22)
			{
				switch(state_count[0])
				{
				case 0:
					temp_npc[17].isActivity=true;
					break;
				case 15:
					temp_npc[27].setAnim(0, 2);
					temp_npc[27].isActivity=true;
					break;
				}
			}
			state_count[0]++;
		}
	}
	
	//对话NPC头像初始化
	private void initTalknpc(int[] temp)
	{
		switch(talk_type)
		{
		case 0:
			temp[0]=1;
			temp[1]=1;
			temp[6]=1;
			break;
		case 1:
		case 2:
		case 3:
			temp[0]=1;
			temp[6]=1;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			
			temp[1]=1;
			temp[2]=1;
			temp[6]=1;
			temp[7]=1;
			break;
		case 14:
		case 15:
			temp[1]=1;
			temp[2]=1;
			temp[3]=1;
			temp[6]=1;
			temp[7]=1;
			temp[8]=1;
			break;
		case 30:
		case 31:
		case 32:
		case 33:
			temp[1]=1;
			temp[5]=1;
			temp[6]=1;
			temp[10]=1;
			break;
		case 34://34~43为吊腿
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40://右吊腿
		case 41:
		case 42:
		case 43:
			temp[1]=1;
			temp[4]=1;
			temp[5]=1;
			temp[6]=1;
			temp[9]=1;
			temp[10]=1;
			break;
		}
	}

	//初始化对话
	private void gameTalkInit()
	{
		// initTalknpc writes up to index 10, so the array needs 11 slots. Talk types without a
		// case leave it all zero.
		int[] temp=new int[11];
		talk_ord=0;
		String[] strI={"/uidata/duihua.uid",
				"/uidata/chahua.uid",
				"/uidata/querentanchu2.uid"};
		int[][] arrI={{0,-1},{2,-1},{2,-1}};
		loadUIRelation(strI, arrI, 1, null);
		initTalknpc(temp);
		
		for(int i=0;i<talk_image.length;i++)
		{
			talk_image[i]=createImage("/npcpic/"+i+".png");
		}
		
		ui_relation_size=0;
		changeState(65);
		
		if(talk_type==4||talk_type==17||talk_type==24||talk_type==26
				||talk_type==45||talk_type==51)
		{
			talk_spec=4;
			// talk_ord is 0 here, so this reads talk_str[talk_type][3].
			talk_pic[0]=createImage("/npcpic/"+talk_str[talk_type][(talk_ord+1)*2+1]+".png");
		}else
		{
			talk_spec=-1;
		}
	}
	
	//处理传入的名字
	public void paintTalk_str(int ord_1, int ord_2)//1:名字偏移量 2:对话偏移量
	{
		// Rows of talk_str alternate name and text: an ord_2 of 3 reads the name at 6 and the text
		// at 7. A name with no match keeps the previous portrait, and one branch sets only
		// temp_npc_name and leaves temp_image_name as it was.
		if(talk_str[ord_1][ord_2*2].equals("雷霆"))
		{
			temp_npc_name=6;
			temp_image_name=1;
		}
		else if(talk_str[ord_1][ord_2*2].equals("耗子"))
		{
			temp_npc_name=7;
			temp_image_name=2;
		}
		else if(talk_str[ord_1][ord_2*2].equals("乔娜"))
		{
			temp_npc_name=10;
			temp_image_name=5;
		}
		else if(talk_str[ord_1][ord_2*2].equals("上校"))
		{
			temp_npc_name=0;
		}
		else if(talk_str[ord_1][ord_2*2].equals("典狱长"))
		{
			temp_npc_name=8;
			temp_image_name=3;
		}
		else if(talk_str[ord_1][ord_2*2].equals("琴博士"))
		{
			temp_npc_name=9;
			temp_image_name=4;
		}
		uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(talk_image[temp_npc_name]);
		ui_str_modify(ui_length-1,"textbox0", talk_str[ord_1][ord_2*2+1]);
	}
	
	private void gameTalkRun()
	{
	}
	/*************************************************************************
	 * 流程逻辑
	 ************************************************************************/
	
	//胜利存储
	private void gameWinSave()
	{   
		stage_rms[stage_select_num[2]]=1;
		// Each chapter owns 21 mission slots, so chapter 2, cell 6 is slot 48.
		rms_mission_array[stage_select_num[1]*21+stage_select_num[2]]=1;
		stage_select[stage_select_num[1]]=1;
		// The next chapter is unlocked only while it is still -1, so progress already made there
		// is kept.
		if(stage_select[stage_select_num[1]+1]==-1)
		{
			stage_select[stage_select_num[1]+1]=0;
		}
		// The chapter index moves on only after the cleared one has been marked.
		stage_select_num[1]++;
		stage_select[14]++;
		
		saveForever();
		savePlayer();
    	saveMission();
	}
	//开始界面初始化
	private void gameIndexInit()
	{
		realseUI();
		release();
		freeProp();
		
		temp_npc=new Man[1];
		temp_npc[0]=new Man(temp_img[26], temp_img_path[26], false, specific_img);
		temp_npc[0].setPos(320, 180);
		temp_npc[0].setAnim(index_type, 2);
		temp_npc[0].isActivity=true;
		changeState(76);
		canvas.temp_count=0;
	}
	//开始界面
	private void gameIndexRun()
	{
		canvas.temp_count++;
		temp_npc[0].upData();
		// Fires once, at exactly tick 30; the counter keeps rising after that.
		if(canvas.temp_count==30)
		{
			switch(index_type)
			{
			case 0://答疑
				changeState(66);
				talk_type=0;
				first_teach=2;
				break;
			case 1://剧情教学
				isTeach=false;
				stage_map_select[0]=0;
				rms_mission_array[7]=0;
				teach_count[0]=10;
				changeState(17);
				bulletM4A1=0;
				bulletShotgun=0;
				talk_type=45;
				savePlayer();
		    	saveMission();
				break;
			case 2://开始新游戏 直接大厅
				talk_type++;
				gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
				gla.setStateCount(0, 0, 15);
				changeState(19);
				playerState=0;
				realseUI();
				break;
			case 3://继续游戏
				talk_type++;
				TALK_IN_MAP=false;
				realseUI();
				gla.setStateCount(0, 0, 15);
				changeState(19);
				break;
			}
		}
	} 
	
	//递归对话初始化
	private void gameNewTalkInit()
	{
		realseUI();
		release();
		freeProp();
		talk_ord=0;
		String[] strI={"/uidata/duihua0.uid",
				"/uidata/chahua.uid",
				"/uidata/querentanchu2.uid"};
		int[][] arrI={{0,-1},{2,-1},{2,-1}};
		loadUIRelation(strI, arrI, 1, null);
		
		for(int i=0;i<talk_image.length;i++)
		{
			talk_image[i]=createImage("/npcpic/"+i+".png");
		}
		ui_relation_size=0;
		changeState(101);
		// Rows of new_talk hold pairs: a speaker code at talk_ord and its word image number at
		// talk_ord+1. Speaker 0 goes on label1 and the others on label2. label5 takes
		// talk_image[code+4], so code 2 uses images 2 and 6. Unknown codes leave the labels as
		// they were.
		switch(new_talk[talk_type][talk_ord])
		{
		case 0://雷霆
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(talk_image[0]);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[4]);
			break;
		case 1://耗子
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[1]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[5]);
			break;
		case 2://乔娜
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[2]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[6]);
			break;
		case 3://琴博士
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[3]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[7]);
		break;
		}
		uBaseUI[ui_length-1].getUIFromTitle("label7").setBGImage(createImage("/frame/word/"+new_talk[talk_type][talk_ord+1]+".png"));
	}
	//递归对话
	private void gameNewTalk()
	{
		// Uses the UI already loaded by gameNewTalkInit and only swaps the portraits.
		switch(new_talk[talk_type][talk_ord])
		{
		case 0://雷霆
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(talk_image[0]);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[4]);
			break;
		case 1://耗子
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[1]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[5]);
			break;
		case 2://乔娜
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[2]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[6]);
			break;
		case 3://琴博士
			uBaseUI[ui_length-1].getUIFromTitle("label1").setBGImage(null);
			uBaseUI[ui_length-1].getUIFromTitle("label2").setBGImage(talk_image[3]);
			uBaseUI[ui_length-1].getUIFromTitle("label5").setBGImage(talk_image[7]);
		break;
		}
	}
	//关卡初始化
	private void gameMinimapInit()
	{
		int i;
		// A map_select left by a boss fight overrides the door move. It is reset to -1 so it is
		// used once.
		if(map_select!=-1)
		{
			stage_select_num[2]=map_select;
			map_select=-1;
		}else
		{
			// Cells sit in rows of 7, 21 per chapter: 0 moves up a row, 1 down, 2 left, 3 right.
			// From cell 10, up gives 3.
			switch(select_arr)
			{
			case 0:
				stage_select_num[2]-=7;
				break;
			case 1:
				stage_select_num[2]+=7;
				break;
			case 2:
				stage_select_num[2]--;
				break;
			case 3:
				stage_select_num[2]++;
				break;
			}
		}
		// Cleared so the next entry does not move again.
		select_arr=-1;
		
		int[] intTemp=new int[map_25[stage_select_num[1]*21+stage_select_num[2]].length];
		for(i=0;i<intTemp.length;i++)
		{
			intTemp[i]=map_25[stage_select_num[1]*21+stage_select_num[2]][i];
		}
		
		if(intTemp[2]==5&&stage_select_num[1]==2&&stage_rms[stage_select_num[2]]!=1)
		{
			talk_type=14;
			TALK_IN_MAP=true;
		}else if(intTemp[2]==5&&stage_select_num[1]==5&&stage_rms[stage_select_num[2]]!=1)
		{
			talk_type=21;
			TALK_IN_MAP=true;
		}else if(intTemp[2]==5&&stage_select_num[1]==6&&stage_rms[stage_select_num[2]]!=1)
		{
			talk_type=26;
			TALK_IN_MAP=true;
		}else if(intTemp[2]==5&&stage_select_num[1]==13&&stage_rms[stage_select_num[2]]!=1)
		{
			talk_type=42;
			TALK_IN_MAP=true;
		}else if(stage_select_num[1]==0&&stage_select_num[2]==6&&stage_rms[stage_select_num[2]]!=1&&talk_type<=46)
		{
			talk_type=46;
			TALK_IN_MAP=true;
		}
		else if(intTemp[2]==5&&stage_select_num[1]==2&&stage_rms[stage_select_num[2]]==1)
		{
			boss_count=1;
			TALK_IN_MAP=false;
		}else if(intTemp[2]==5&&stage_select_num[1]==13&&stage_rms[stage_select_num[2]]==1)
		{
			boss_count=2;
			TALK_IN_MAP=false;
		}else if(intTemp[2]==5&&stage_select_num[1]==13&&(
				stage_rms[stage_select_num[2]]==5||stage_rms[stage_select_num[2]]==6
				||stage_rms[stage_select_num[2]]==7||stage_rms[stage_select_num[2]]==8
				||stage_rms[stage_select_num[2]]==12))
		{
			boss_count=3;
		}
		else
		{
			TALK_IN_MAP=false;
		}
		
		// Map type 3 opens the shop and type 6 switches to state 69. Any other type loads a
		// mission and enters play.
		if(intTemp[2]==3)
		{
			SHOP_IN_MAP=true;
			shop_type=1;
			changeState(63);
		}else if(intTemp[2]==6)
		{
			changeState(69);
		}
		else
		{	
			arr_app[0]=intTemp[7];
			arr_app[1]=intTemp[8];
			arr_app[2]=intTemp[9];
			arr_app[3]=intTemp[10];
			gameLevel=map_25[stage_select_num[1]*21+stage_select_num[2]][11];
			gameMode=mission_array[intTemp[3]].gameMode;
			missionKind=mission_array[intTemp[3]].missionKind;
			groundColourIndex=mission_array[intTemp[3]].groundID;
			// Only ground 1 uses index 1; every other ground maps to 0.
			groundIndex=(byte)((mission_array[intTemp[3]].groundID==1)?1:0);
			mapIndex=mission_array[intTemp[3]].mapID;
			missionID=(byte) mission_array[intTemp[3]].MainID;
			gla.setStateCount(0, 0, 15);
			savePlayer();
        	saveMission();
        	// LOAD_FASTNO is one-shot: it clears both flags on this entry, and every other entry
        	// sets LOAD_FAST.
        	if(LOAD_FASTNO)
			{
				LOAD_FAST=false;
				LOAD_FASTNO=false;
			}else
			{
				LOAD_FAST=true;
			}
			changeState(19);
			playerState=0;
			realseUI();
		}
	}
	
	
	
}
