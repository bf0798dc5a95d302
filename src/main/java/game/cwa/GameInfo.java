/*
 * Shared game state plus fixed lookup tables: map sizes, resource folder paths, image counts per
 * category, bullet-pattern speed vectors, save buffers and stage and item tables. Each image group
 * pairs a count table with an Image[][] whose outer length is that table's length; the inner
 * arrays start null. Tables that serve one category are parallel, so an index chosen in one picks
 * the matching row in the others. Most fields are per-instance, but mapWH, temp_img_path, npc_path
 * and fruition are static and shared by every instance.
 */
package game.cwa;

import game.Mission;

import javax.microedition.lcdui.Image;

public class GameInfo implements GameFinal {
    /**
     * One {width, height} row for each of 57 maps; every row is 240 by 320 except index 23, which
     * is 480 wide.
     */
    public static final short[][] mapWH = {
            {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320},
            {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320},
            {240, 320}, {240, 320}, {240, 320}, {480, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320},
            {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320},
            {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320},
            {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}, {240, 320}
    };
    //临时图片路径
    public static final String[] temp_img_path = {"/npc/temp/cannon/", "/npc/temp/timeBoom/", "/npc/temp/prop/"
            , "/npc/temp/ballute/", "/npc/temp/explode/", "/npc/temp/flash/", "/npc/temp/girl/"
            , "/npc/temp/hitHead/", "/npc/temp/spark/", "/npc/temp/finish/", "/npc/temp/envelop/"
            , "/npc/temp/lock/", "/npc/temp/item/", "/npc/temp/map/", "/npc/temp/l_fire/"
            , "/npc/temp/arr/", "/npc/temp/hurt/", "/npc/temp/boomalone/", "/npc/temp/load/"
            , "/npc/temp/bullet_r/", "/npc/temp/tiger/", "/npc/temp/mini/", "/npc/temp/tiaodao1/"
            , "/npc/temp/tiaodao2/", "/npc/temp/tiaodao3/", "/npc/temp/boomalone2/", "/npc/temp/index/"
            , "/npc/temp/fire/", "/npc/other/", "/npc/temp/kandao/"
    };
    public boolean soundFlag = false;
    public int wordSollorSpeed = 2;
    public int wordSollorHSpeed = 4;
    public int volume = 4;
    public int volumelog = 0;
    public int gameLevel;
    public int gameStage;
    public int gameMode;
    public int totalTime;
    public int time;
    public long startTime;
    public long missionStartTime;
    public long missionCurrentTime;
    public long overTime;
    public int overKind;
    public int missionKind;
    public int gameState;
    public int playerState;
    public long armorTime;
    public int bulletHandgun;
    public int bulletHandgun_use;
    public int bulletM4A1;
    public int bulletM4A1_use;
    public int bulletPlane;
    public int bulletShotgun;
    public int bulletShotgun_use;
    public int wageTime;
    public int passResult;
    public byte timer_count;
    public int[] miniGameIndex;
    public Mission[] mission_array;
    public Image[] temp_image;
    public int money;
    public int buyState;
    public int bagMax = 3;
    //放置上次关卡时间记录数组
    public int sum_time[] = new int[2];
    //用于放置每组的关卡結束狀態
	public byte []rms_array=new byte[40*3];
	//用于放置每组的关卡攻略狀態
	public byte []rms_mission_array=new byte[20*20];
	//用于放置一些永久性信息(如比赛名次等)
	public byte []rms_forever=new byte[20];
	//用于放置宣简信息
	public byte []sms_array=new byte[25];
	//FEVER状态显示用的图片
	public Image []fever_image=new Image[8];
	//多维数组，用于弹幕数据存储
	public int [][]b_b_define_style={
			{16
			,5
			}
			,{18
			,12
			}
			,{20
			,20
			}
			,{5,
			16
			}
			,{12,
			18
			}
			};
	//每种自定义点速度
	public int [][]b_b_circle_speed={{14,0}
	,{13,5}
	,{10,10}
	,{5,13}
	,{0,14}
	,{-5,13}
	,{-10,10}
	,{-13,5}
	,{-14,0}
	};
	/**
	 * Holds every other vector of b_b_circle_speed (indices 0, 2, 4, 6, 8), so it spans the same
	 * half circle from (14,0) to (-14,0) in five steps instead of nine; each vector has a length
	 * of about 14.
	 */
	public int [][]b_b_circle_speed_h={{14,0}
	,{10,10}
	,{0,14}
	,{-10,10}
	,{-14,0}
	};
	/**
	 * Vectors have a length of about 20 (for example 10 and 17 give about 19.7); the first and
	 * last rows are both (0,20).
	 */
	public int [][]triangle_barrage_speed={{0,20}
	,{10,17}
	,{17,10}
	,{20,0}
	,{0,20}
	};
	/**
	 * Derived from the tables above: {3, 5*4=20, 9*2=18, 5*2=10}; resizing any of those tables
	 * changes these counts.
	 */
	public int []bullet_num={3
			,b_b_define_style.length*4
			,b_b_circle_speed.length*2
			,b_b_circle_speed_h.length*2
	};
	
	//特定图片array
	public Image []specific_img=new Image[1];
	//当前地面信息
	public byte groundIndex,//地面种类
	groundColourIndex,//地面颜色
	mapIndex,//背景种类
	missionID;
	public int missionCost,missionPay;
	//下面是包含各种地形顯示、對象啟動的區段參數
	public byte [][]ground_start_end={{0,14},{0,37},{0,39},{0,50}};
	//地面选择
	public byte[]ground_img_data={14,37,39,52};
	/**
	 * Ground tables are parallel by ground type, with four entries each in ground_start_end,
	 * ground_img_data, ground_path and groundColour; the outer length comes from ground_img_data.
	 */
	public Image [][]ground_img=new Image[ground_img_data.length][];
	public String [] ground_path={"/scene/topFloor/"
			,"/scene/topHill/"
			,"/scene/dust/"
			,"/scene/lab/"
	};
	/**
	 * All four ground types hold the same colour value.
	 */
	public int []groundColour={0xd1f2fb,0xd1f2fb,0xd1f2fb,0xd1f2fb
	};
	/**
	 * 31 counts, one per NPC image group; npc_img and npc_info (31 two-value rows) follow the same
	 * index.
	 */
	public byte []npc_img_data={2,2,1,1,1,1,1,1,1,1,1,1,1,1,1,3,1,1,1,2,2,2,2,3,3,2,1,1,5,1,1};
	public Image [][]npc_img=new Image[npc_img_data.length][];
	public int [][]npc_info_off={{0x08,0x07}
	,{0x08,0x07}
	,{0x03,0x01}
	,{0x0f,0x0b}
	,{0x03,0x01}
	,{0x10,0x01}
	,{59,36}
	};
	public int [][]npc_info={{26,58}
	,{36,61}
	,{28,66}
	,{23,63}
	,{36,61}
	,{40,59}
	,{36,61}
	,{36,61}
	,{36,61}
	,{36,61}
	,{36,61}
	,{24,44}
	,{24,44}
	,{24,44}
	,{24,44}
	,{24,44}
	,{24,44}
	,{24,44}
	,{24,44}
	,{45,45}
	,{42,40}
	,{40,32}
	,{48,48}
	,{52,71}
	,{46,38}
	,{56,60}
	,{36,18}
	,{56,60}
	,{190,120}
	,{10,10}
	,{23,63}
	};
	
	/**
	 * Rows 5 to 7 hold no values, so code may index [0] or [1] only in the rows that have two
	 * entries.
	 */
	public int [][]temp_img_info={
			{60, 65}
			, {34, 17}
			, {34, 17}
			, {35, 50}
			, {-100, 40}
			, {}
			, {}
			, {}
			, {20, 20}
	};
    public int enmeyLevel;
    public int playerLevel;
    /**
     * 35 folders; some indexes share one directory, such as 0 and 1, 10, 11 and 29, 19 to 22, and
     * 23 and 24.
     */
    public static final String[] npc_path = {"/npc/0/", "/npc/0/", "/npc/2/", "/npc/3/", "/npc/4/"
	, "/npc/5/", "/npc/6/", "/npc/7/", "/npc/8/", "/npc/9/"
	, "/npc/10/", "/npc/10/", "/npc/12/", "/npc/13/", "/npc/13/"
	, "/npc/15/", "/npc/16/", "/npc/17/", "/npc/18/", "/npc/19/"
	, "/npc/19/", "/npc/19/", "/npc/19/"
	, "/npc/Plane/", "/npc/Plane/", "/npc/25/", "/npc/26/", "/npc/27/"
	, "/npc/tank/", "/npc/10/", "/npc/3/", "/npc/nearFarNpc0/", "/npc/nearFarNpc1/"
			, "/npc/artillery/", "/npc/boss/"
    };
    short[] artillery_data = {24, 6, -1, -1, -1, -1, -1};//空中轰炸单位model参数
    /**
     * Static, so all GameInfo instances share these 19 entries; each starts at -1.
     */
    public static byte fruition[]={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};//任务完成情况
    /**
     * Seven counts, parallel to mini_game_img_path and mini_game_img_info; only rows 0 and 6 of
     * the info table hold values.
     */
    public byte []mini_game_img_data = {3, 1, 1, 1,
    1, 1, 2
    };
    public Image[][] mini_game_img = new Image[mini_game_img_data.length][];
    //小游戏图片路径    
    public String[] mini_game_img_path={ "/npc/Plane/"
    	,"/npc/removeBoom/boom/"
    	,"/npc/removeBoom/hand/"
    	,"/npc/inputPassword/"
    	,"/npc/gambling/a/"
    	,"/npc/gambling/b/"
    	,"/npc/tank/"
    	};
    public int [][]mini_game_img_info={
    		{28,29
    		},
    		{},
    		{},
    		{},
    		{},
    		{},
    		{28,32
    		},
    };
	/**
	 * 30 counts, one for each entry of temp_img_path; temp_img takes its outer length from this
	 * table.
	 */
	public byte []temp_img_data = {1, 1, 1, 1,
   0, 1, 1, 0,
   0, 0, 0, 2,
   9, 1, 1, 1,
   14, 0, 1, 1,
   1, 4, 1, 2,
   1, 1, 1, 0,
   21, 6
    };
	public Image[][] temp_img = new Image[temp_img_data.length][];
    public byte[] gun_img_data = new byte[]{9, 1};
    public Image[][] gun_img = new Image[gun_img_data.length][];
    public String[] gun_path = {"/gun/"};        
   
   public byte []state_count=new byte[20];
   public byte []state_count_2=new byte[20];
   public int [] current_face=new int[2];
   public byte smsState=-1,smsKind=-1;
   public int smsLast=0;
   public byte [] smsShopLast=new byte[3];
    public String[] help_str = {"注意：游戏只支持横屏和触摸屏幕,战斗操作说明：,点触目标开火,点触盾牌:切换防御形态,点触武器图标:切换枪械,点触补充子弹购买当前武器子弹"};
    public String[] about_str = {"反恐特警孤岛危机,开发商:示例工作室,客服电话:000-00000000,客服EMAIL:support@studio.example"};
    public int[] prop_length = {0, 6, 12, 13, 18, 22};
	//小地图状态，每个区域5个值
	public int [][]minimap_state={new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
			,new int[5]
	};
	public byte stage_map_select[]={0,-1,-1};
	/**
	 * Fifteen entries, with only the first and last set to 0; item_sum, item_level and item_ord
	 * also have 15 entries.
	 */
	public byte stage_select[]={0
			,-1,-1,-1,-1,-1
			,-1,-1,-1,-1,-1
			,-1,-1,-1,0
	};
	public byte [][][]face_arrow_data={
			{{0,6,2,-1},{0,7,3,-1}}
	};
	public byte []item_sum={0
			,1,1,1,1,1
			,1,1,1,1,1
			,1,1,1,1
	};
	public byte []item_level={0
			,1,1,0,0,0
			,1,1,0,0,0
			,1,1,0,0
	};	
	/**
	 * A permutation of 0 to 14: each index appears exactly once.
	 */
	public byte[] item_ord={0
			,1,2,9,10,3
			,4,5,11,12,6
			,7,8,13,14
	};
	/**
	 * Every value is below 15, so each one indexes the 15-entry item tables within range.
	 */
	public byte[] item_take = {0, 1, 5, 6, 10,
        11, 8
    };
	/**
	 * 21 entries, all -1, the same count as the rows of minimap_state.
	 */
	public byte stage_rms[]={-1,-1,-1,-1,-1
			,-1,-1,-1,-1,-1
			,-1,-1,-1,-1,-1
			,-1,-1,-1,-1,-1,-1
	};
}
