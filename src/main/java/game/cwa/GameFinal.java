/*
 * Gathers the game's shared numeric codes as interface fields, which Java makes implicitly public,
 * static and final, so every class that implements or names GameFinal reads the same values. The
 * byte codes cover screen states and their init steps, stage phases, NPC, boss, actor, shield and
 * plane animation states, sound ids, record-store slots and talk ids, while int fields hold screen
 * size and tuning numbers. Every initializer is a literal or constant arithmetic, so each field is
 * a compile-time constant that the compiler copies into the classes using it; a changed value
 * reaches those classes only after they are recompiled.
 */
package game.cwa;

/**
 * 本游戏所有的常量都放这里
 * @Title: 常量类
 */
public interface GameFinal {

	//game 图层常量
	byte GAME_RES = 12;
	/**
	 * Most screens come as a pair whose init code is one below the running code, so 11 loads
	 * resources and 12 then runs that screen; GAME_TALK (65/66) and GAME_TIGER (67/68) are the
	 * only pairs here with the init code one above.
	 */
	byte GAME_RES_INIT = 11;//加载资源
	byte GAME_TITLE = 14;//菜单切换
	byte GAME_TITLE_INIT = 13; 
	byte GAME_SAVE_CHOICE = 16;
	byte GAME_SAVE_CHOICE_INIT = 15;//选存档
	byte GAME_MAIN_MENU = 18;//主菜单
	byte GAME_MAIN_MENU_INIT = 17;
	byte GAME_RUN = 20;//主游戏
	byte GAME_RUN_INIT = 19;
	byte MINI = 21;//英雄信息
	byte GAME_WIN  = 23;//胜利
	byte GAME_WIN_INIT  = 22;
	byte GAME_LOST = 25;//失败
	byte GAME_LOST_INIT = 24;
	byte GAME_NEW = 27;
	byte GAME_NEW_INIT = 26;
	byte GAME_EXIT = 29;
	byte GAME_EXIT_INIT = 28;
	byte GAME_COPYRIGHT = 6;//版权信息
	byte GAME_COPYRIGHT_INIT = 5;
	byte GAME_ABOUT = 50;//关于
	byte GAME_ABOUT_INIT = 49;
	byte GAME_SET = 46;
	byte GAME_SET_INIT = 45;//游戏设置
	byte GAME_IMAGE  = 10;//图片初始化
	byte GAME_IMAGE_INIT = 9;
	byte GAME_HELP = 48;
	byte GAME_HELP_INIT = 47;
	byte GAME_PROMPT = 37;
	byte GAME_PROP = 44;
	byte GAME_PROP_INIT = 43;
	byte GAME_MAIN_FACE = 42;
	byte GAME_MAIN_FACE_INIT = 41;
	byte GAME_TRANS_CHOICE = 58;
	byte GAME_TRANS_CHOICE_INIT = 57;
	byte GAME_START_WORD = 54;
	byte GAME_START_WORD_INIT = 53;//开场对话初始化
	byte GAME_PAUSE_RIGHT = 56;
	byte GAME_PAUSE_RIGHT_INIT = 55;
	byte GAME_PAUSE = 52;
	byte GAME_PAUSE_INIT = 51;
	byte GAME_BOSS_PROMPT  = 38;//老板来提示菜单
	byte GAME_ALL_FINISH  = 36;//全部通关
	byte GAME_SHOP = 64;//商店
	byte GAME_SHOP_INIT = 63;
	byte GAME_ITEM = 60;//道具
	byte GAME_ITEM_INIT = 59;
	byte GAME_MINIMAP = 62;
	byte GAME_MINIMAP_INIT = 61;
	byte GAME_TALK = 65;//对话
	byte GAME_TALK_INIT = 66;
	byte GAME_TIGER = 67;
	byte GAME_TIGER_INIT = 68;
	byte GAME_MINI = 70;
	byte GAME_MINI_INIT = 69;
	byte GAME_STAT = 72;//关卡奖励
	byte GAME_STAT_INIT = 71;
	byte GAME_TALK_1 = 74;
	byte GAME_TALK_INIT_1 = 73;
	byte GAME_SMS = 78;//短信
	byte GAME_SMS_INIT = 77;
	byte GAME_INDEX = 76;//目录
	byte GAME_INDEX_INIT = 75;
	/**
	 * The two multi-game codes 80 and 81 have no matching init code.
	 */
	byte GAME_STATE_MOREGAME = 80;//多游戏模块中的更多游戏
	byte GAME_STATE_LOGOMOREGAME = 81;//多游戏模块中的动画
	
	/**
	 * These counters reuse numbers already taken by screen codes, so 71, 72 and 73 match
	 * GAME_STAT_INIT, GAME_STAT and GAME_TALK_INIT_1, and 77, 80 and 81 match other codes. A
	 * number's meaning therefore depends on which group it is read as, not on the value alone.
	 */
	byte SERIERS_MISSION_NUM = 71;//连续完成的任务次数
	byte SERIERS_MISSION_TIME = 72;//玩多少次任务
	byte TOTAL_KILL_NUM = 73;//杀敌数
	byte TOTAL_MISSION_TIMES = 77;//任务次数
	byte TOTAL_MISSION_SUCCESS = 81;//成功进入游戏的次数
	byte STAT_PRIZE = 80;
	byte NULL_0 = 100;
	byte GAME_FACE_INIT = 39;
	byte GAME_FACE = 40;
	/**
	 * FACE_TITLE, FACE_SAVE_CHOICE and FACE_MAIN_MENU further down name the same three faces as 1
	 * to 3, one above these 0 to 2, so taking a value from one set and comparing it against the
	 * other is off by one.
	 */
	byte GAME_FACE_TITLE = 0;
	byte GAME_FACE_SAVE_CHOICE = 1;
	byte GAME_FACE_MAIN_MENU = 2;
	
	/**
	 * Stage phases form their own numbering from 0 to 10, overlapping screen codes; STAGE_PAUSE
	 * (10), for example, equals GAME_IMAGE.
	 */
	byte STAGE_TEACH = 0;//关卡游戏中的开场教学
	byte STAGE_PLAY = 1;//关卡游戏中的游戏
	byte STAGE_OVER = 2;//关卡游戏中的结果
	byte STAGE_READY = 3;
	byte STAGE_PULL_CURTAIN = 4;
	byte STAGE_SELECT_NEXT = 5;//关卡游戏中选择下一关
	byte STAGE_MINIMAP = 6;
	byte GAME_SP = 4;//游戏广告推介
	byte GAME_SP_INIT = 3; 
	byte START_ANIMATION = 46;
	byte GAME_NOTICE_INIT = 1;
	byte GAME_NOTICE = 2;
	byte GAME_START_ANIMATION_INIT = 33;
	byte GAME_START_ANIMATION_RUN = 34;
	byte STAGE_CG = 7;
	byte STAGE_CG_1 = 8;
	byte STAGE_CG_2 = 9;
	byte STAGE_PAUSE = 10;
	byte GAME_SOUND = 8;
	byte GAME_SOUND_INIT = 7;
	byte SOUND_BOOM = 0;
	byte SOUND_AK = 1;//AK开枪
	byte SOUND_SHOTGUN = 2;//霰弹枪
	byte SOUND_HAND = 3;//手枪
	//攻击区域
	byte FAR_RECT = -3;
	byte NEAR_RECT = -2;
	byte NEAR_NPC = 0;
	byte NEAR_ENEMY = 1;
	byte FAR_NPC = 2;
	byte FAR_ENEMY = 3;
	byte NEAR_NPC_0 = 22;
	byte NEAR_NPC_1 = 23;

	byte START_WORD = 34;
	byte BOSS_START = 50;
	byte BOSS_STAY_MID = 51;
	byte BOSS_MOVE_UP_OUT = 54;
	byte BOSS_MOVE_DOWN_OUT = 55;
	byte BOSS_MOVE_L_OUT = 56;
	byte BOSS_MOVE_R_OUT = 57;
	byte BOSS_MOVE_UP = 58;
	byte BOSS_MOVE_DOWN = 59;
	byte BOSS_MOVE_L = 60;
	byte BOSS_MOVE_R = 61;
	byte BOSS_HOLD = 62;
	byte NPC_ZERO = 64;
	byte NPC_START = 65;
	byte NPC_BOSS_HOLD = 66;
	byte NPC_ATTACK = 67;
	byte NPC_DEAD = 68;
	byte NPC_START_2 = 76;
	byte NPC_BOSS_HOLD_2 = 77;
	byte NPC_IMG_INFO = 0;
	byte NPC_REFRESH_X = 3;
	byte NPC_REFRESH_Y = 4;
	byte NPC_MOVE_OFFSET_L = 5;
	byte NPC_MOVE_OFFSET_R = 6;
	byte NPC_ORDER = 7;

	//NPC paint data
	byte NPC_AI_KIND = 1;
	byte NPC_TIMIDITY_BIND = 2;
	byte NPC_BEF_APP = 38;
	byte NPC_TRA = 39;
	byte NPC_TRAP_OVER = 40;
	byte NPC_SLICE = 41;
	byte NPC_OPEN = 42;

	//动画
	byte NPC_OPEN_STAND = 43;
	//静止的大门
	byte NPC_STATE_STAND = 0;
	byte NPC_STATE_READY_FIRE = 1;
	byte NPC_STATE_FIRE = 2;
	byte NPC_STATE_MOVE_L = 4;
	byte NPC_STATE_MOVE_R = 5;
	byte NPC_STATE_MOVE_UP = 6;
	byte NPC_STATE_MOVE_DOWN = 7;
	byte NPC_STATE_WELTER = 8;
	byte NPC_STATE_DEAD = 9;
	byte NPC_STATE_FIRE_MINE = 10;
	byte NPC_STATE_BE_HIT = 11;
	byte NPC_STATE_MOVE_R_AGAIN = 12;
	//再次走
	byte NPC_STATE_BIG_BOOM = 13;
	byte NPC_STATE_OVER = 14;
	byte NPC_STATE_WEAK = 15;
	byte NPC_STATE_HOLD = 16;
	byte NPC_STATE_READY = 17;
	byte NPC_STATE_BE_FLASH = 20;
	byte NPC_CLOSE = 44;
	byte NPC_FLASH = 45;

	byte NPC_SHIELD_BE_HIT = 19;
	byte NPC_SHIELD_AWAY = 21;
	byte NPC_PRE_LIVE_L = 22;
	byte NPC_PRE_LIVE_R = 23;
	byte NPC_PRE_LIVE_L1 = 90;
	byte NPC_PRE_LIVE_R1 = 91;
	byte NPC_BOX_BEHIT = 24;
	//NPC half
	byte NPC_HALF = 25;
	byte NPC_HALF_L_OUT = 26;
	byte NPC_HALF_L_BACK = 27;
	byte NPC_HALF_R_OUT = 28;
	byte NPC_HALF_R_BACK = 29;
	byte NPC_PRE_FIRE = 31;
	byte PART1 = 17;
	byte PART2 = 18;
	byte PART3 = 19;
	//其他人
	byte OTHER = 28;

	byte PLAYER_LEVEL = 32;

	byte COMMON_0 = 0;//侧立跑
	byte COMMON_1 = 1;//盖地枪
	byte COMMON_2 = 2;//死尸动画

	byte TOTAL_MONEY = 0;

	byte ENTER_MAINMENU_TIMES = 47;

	//地图常量
	byte MAP = 13;
	byte LOAD = 18;//进入读取存档

	byte HIGH_SCORE = 57;//High Score

	byte FIRE_LIGHT = 27;//射击闪光灯区域角度偏移
	int ARC_OFFSET  = 0;

	int RATE_UP = 1;
	int RATE_DOWN = 1;

	byte CANNON = 0;//炮弹
	byte L_FIRE = 14;//导弹

	byte TIME_BOOM = 1;
	byte BOOMALONE2 = 25;

	byte BOOMALONE  = 17;
	int ENEMY_SUM_APP = 9;
	//敌人初始个数
	byte BALLUTE = 3;//降落伞

	byte SPARK = 8;//炸的火花
	byte BE_HIT = 16;//扣血
	byte TIGER = 20;

	byte EXPLODE = 4;//爆炸范围

	byte FLASH = 5;//闪光
	int PROP_REFRESH_TIME  = 100;
	int HIT_HEAH_LEVEL  = 0;
	int HEIGHT = 360;
	int WIDTH = 640;

	/**
	 * These are defined from HEIGHT and WIDTH rather than as literals, so they follow any change
	 * to those two.
	 */
	int HEIGHT_S = HEIGHT;
	int WIDTH_S = WIDTH;

	/**
	 * Integer division gives 360/2 = 180 and 640/2 = 320; for an odd size the half pixel would be
	 * dropped.
	 */
	int HEIGHT_H = HEIGHT/2;
	int WIDTH_H = WIDTH/2;

	byte HURT = 16;//受伤
	byte ITEM_LEVEL  = 40;//道具限级
	//OPEN ITEM
	byte ITEM_TAKE = 55;
	byte ITEM = 12;
	byte ITEM_SUM = 25;

	/**
	 * A byte constant can hold at most 127, so any new code above that needs a wider type or an
	 * explicit cast to compile; 100 and 101 are among the highest byte values here.
	 */
	byte GAME_NEW_TALK_INIT = 100;
	byte GAME_NEW_TALK = 101;

	byte FRUITION_PLAYER = 101;
	
	int WELTER_AREA  = 10;

	//射击闪光灯区域偏移值
	int OFFSET_X = 0;
	int OFFSET_Y = 0;

	//射击时目标移动
	int PLANE_FIRE_X = 50;
	int PLANE_FIRE_AIM_X = 690;
	int SHRINK_SPEED = 4;

	int STRENGTH_OFFSET = 3;

	int FRAMEHEIGHT = 27;

	byte INDEX = 26;
	byte ODE_PLANE_DUCK = 3;
	byte FACE_TITLE = 1;
	byte FACE_SAVE_CHOICE = 2;
	byte FACE_MAIN_MENU = 3;
	int FACE_NUM_NUM  = 13;
	int FACE_OFF_X = 0;
	int FACE_OFF_Y = 0;
	int MAPOFFSET_X  = 0;
	int MAP_OFFX  = 7;
	int MAP_OFFY  = 2;
	byte MENU_CHOICE = 0;
	byte MENU_TITLE = 0;
	byte MENU_MAIN_MENU = 1;
	byte MENU_ITEM = 30;
	byte MENU_MAP = 5;//地图界面绘制规则偏移
	byte MENU_DRAW_FLAG  = 1;
	byte MENU_LENGTH = 2;
	byte MENU_STEP   = 3;
	byte MENU_WORDX = 4;
	byte MENU_WORDY = 5;
	byte MENU_COLOUR_CHOICED  = 6;
	byte MENU_COLOUR_OTHERS  = 7;
	byte MENU_SPACE = 8;

	/**
	 * These repeat 640 and 360 as separate literals instead of referring to WIDTH and HEIGHT, so
	 * editing one pair leaves the other unchanged.
	 */
	int GAME_WIDTH  = 640;
	int GAME_HEIGHT  = 360;

	int ENEMY_CD  = 0;
	int ENEMY_CD1  = 0;
	int BOOM_CD = 400;
	int AIM_SIZE = 1;
	int BEAIM_NUM = 13;
	int BEAIM_NUM_1 = 6;
	byte DUCK_SPEED_X = 1;

	byte DUCK_SPEED_Y = 2;
	byte DUCK_INIT_X = 3;
	byte DUCK_PIC_NUM = 0;

	byte DUCK_PIC_X = 4;
	byte DUCK_PIC_Y = 5;
	byte TOTAL_TIME  = 8;
	int ITEM_DRO_ODDS = 10;

	int BUYGENUINE = 0;//正版
	int BUYGOLD = 1;
	int BUYBAG = 2;
	//cwa相关
	byte ACTOR_FIRE =  1;//开枪

	/**
	 * Run and walk share codes 2 (left) and 3 (right), so a comparison against either constant
	 * matches both movements.
	 */
	byte ACTOR_MOVE_RUN_L = 2;
	byte ACTOR_MOVE_WALK_L = 2;
	byte ACTOR_MOVE_RUN_R = 3;
	byte ACTOR_MOVE_WALK_R = 3;
	byte ACTOR_DEAD_FRONT = 4;
	byte ACTOR_DEAD_BEHIND  = 5;
	byte ACTOR_BE_HIT = 6;
	/**
	 * Several actor codes coincide: the two fire-mine codes are both 7, ACTOR_MOVE_WELTER_R and
	 * ACTOR_WELTER_L are both 9, and ACTOR_WELTER_R and ACTOR_STAND_HALF are both 10.
	 */
	byte ACTOR_FIRE_MINE = 7;//导弹
	byte ACTOR_BOSS_FIRE_MINE = 7;//BOSS导弹
	byte ACTOR_BOSS_FIRE_MANY_MINE = 34;//一次性BOSS导弹
	byte ACTOR_BOSS_WEAK = 32;
	byte ACTOR_MOVE_WELTER_L =  8;//轻功
	byte ACTOR_MOVE_WELTER_R  = 9;
	byte ACTOR_WELTER_L = 9;
	byte ACTOR_WELTER_R = 10;
	byte ACTOR_STAND_HALF = 10;
	byte ACTOR_FLASH = 11;
	byte ARTILLERY = 24;
	byte AWP = 33;

	byte GUN_LAST = 14;
	byte HIT_HEAD = 7;

	byte GUN = 45;
	byte GIRL = 6;
	byte SOUND_DEF = 8;//默认
	byte SOUND_FACE = 8;
	byte SOUND_EXPLODE = 10;
	byte SOUND_JK = 12;
	byte SOUND_BUTTON = 13;//按键操作
	byte SOUND_SHELL = 16;//补给操作
	byte SOUND_START_ANIMATION = 4;//开始动画
	byte SOUND_CLOSESTOOLS = 19;//工具有关操作
	byte SOUND_WIN = 6;
	byte SOUND_LOST = 7;
	byte SOUND_DEAD = 5;
	byte SOUND_DEAD_1 = 6;
	byte SOUND_SEA = 31;
	byte BOSS = 25;
	byte BULLET_SHOTGUN  = 6;
	byte DIARY = 10;//日记
	byte TIMIDITY_0 = 3;//胆小0
	byte AGILITY_0 = 5;//敏捷0
	byte AGILITY_1 = 6;//敏捷1
	byte AGILITY_2 = 7;//敏捷2

	byte THICK_SKIN_0 = 8;//加厚0
	byte THICK_SKIN_1 = 9;//加厚1
	byte THICK_SKIN_2 = 10;//加厚2
	byte PACEMAKER = 29;
	byte ARMOR = 30;
	byte BAG = 28;
	byte ARR = 15;
	byte LOCK = 11;
	byte FINISH = 9;
	byte TEACH = 12;
	byte TALK = 13;
	byte OPEN_CONDITION = 62;
	byte TIAODAO1 = 22;
	byte TIAODAO2 = 23;
	byte TIAODAO3 = 24;
	byte SHIELD  = 31;
	byte SHIELD_BE_HIT = 13;
	byte SHIELD_BE_HIT_2 = 17;
	byte SHIELD_FIRE = 20;
	byte SHIELD_FIRE_MINE = 14;
	byte SHIELD_MOVE_WALK_L =  10;
	byte SHIELD_MOVE_WALK_R =  12;
	byte SHIELD_STAND=  23;
	byte SHIELD_STATE_STAND=  18;
	byte LAST_GUN = 94;

	/**
	 * BULLET_ALIVE through BULLET_HOST_ID run from 0 to 6 without gaps; BULLET_M4A1 shares 4 with
	 * BULLET_SPEED_Y.
	 */
	byte BULLET_ALIVE  = 0;
	byte BULLET_X  = 1;
	byte BULLET_Y  = 2;
	byte BULLET_SPEED_X  = 3;
	byte BULLET_SPEED_Y  = 4;
	byte BULLET_M4A1  = 4;
	byte BULLET_DELAY  = 5;
	byte BULLET_HOST_ID  = 6;
	byte BULLET_R  = 19;

	byte BOSS_STAY_MID_R = 80;
	byte BOSS_ATTACK_BACK = 79;
	byte BOSS_ATTACK = 63;
	byte BOSS_HOLD_R = 81;
	byte BOSS_FIRE_R = 83;
	byte BOSS_FIRE = 52;
	byte BOSS_READY_FIRE = 53;
	byte BOSS_READY_GUN = 74;
	byte BOSS_ATTACK_GUN = 75;
	byte BOSS_ATTACK_GUN_R = 82;
	byte BOSS_DEAD = 78;
	byte BOSS_DEAD_R = 84;
	byte BOSS_L_TURN = 69;
	byte BOSS_L_TURN_BACK = 70;
	byte BOSS_R_TURN = 71;
	byte BOSS_R_TURN_BACK = 72;
	byte BOSS_BE_HIT = 73;
	byte BOSS_HOLD_L_1 = 85;
	byte BOSS_HOLD_R_1 = 86;
	//Actor
	byte ACTOR_STAND  = 0;
	//NPC DETAILS
	byte NPC_STATE_WELTER_L_1 = 32;
	byte NPC_STATE_WELTER_L_2 = 33;
	byte NPC_STATE_WELTER_L_3 = 34;
	byte NPC_STATE_WELTER_R_1 = 35;
	byte NPC_STATE_WELTER_R_2 = 36;
	byte NPC_STATE_WELTER_R_3 = 37;
	int SHOP_2 = 9;
	int SHOP_1 = 3;
	//巡逻
	byte NPC_HOLD = 30;
	//游戏存档
	short RMS_DIARY_START = 150;
	//日记
	short RMS_LETTER_START = 150;
	//书信
	short RMS_TEACH_TEXT_START = 250;//教学
	/**
	 * These record slots fit in a byte. RMS_DIARY_START, RMS_LETTER_START (both 150) and
	 * RMS_TEACH_TEXT_START (250) above exceed the byte maximum of 127 and so are declared short.
	 * The diary and letter starts share the same value.
	 */
	byte RMS_BUY_GOLD_STEP = 87;//买金币阶段
	byte RMS_TOTAL_SMS_MONEY = 88;
	//累计sms消费
	byte RMS_10_GOLD = 89;
	byte RMS_BUY_BULLET = 86;
	//子弹总数
	byte RMS_VERSION_VERIFY  = 85;

	byte STAGE_SELECT = 65;
	byte STAGE_MAP_SELECT = 62;

	int GOLD_10 = 10;
	byte MINI_COMMON_0 = 11;
	byte MINI_TIMIDITY_0 = 14;
	byte MINI_AGILITY_0 = 16;
	byte MINI_THICK_SKIN_0 = 19;

	byte MODE_COM_MISSION = 0;
	byte MODE_AWP_ENMEY = 6;
	byte MODE_PLANE_GUN = 2;
	byte MODE_PLANE_PLANE = 1;
	byte MODE_REMOVE_BOOM = 4;
	byte MODE_INPUT_CODE = 5;//密码

	byte PROP   = 2;
	byte KANDAO = 29;
	byte PLANE_BE_HIT = 3;
	/**
	 * Each rocker code is directly followed by its hit code on the same corner: left-up is 8 and
	 * 9, left-down 10 and 11, right-up 12 and 13, right-down 14 and 15.
	 */
	byte PLANE_FLY = 0;
	byte PLANE_SHOT_SHAKE = 2;
	byte PLANE_GUN_SHOW  = 7;
	byte PLANE_SMOKE_LEFT = 5;
	byte PLANE_SMOKE_RIGHT  = 6;
	byte PLANE_OVER = 4;
	byte PLANE_LEFTUP_HIT = 9;
	byte PLANE_LEFTDOWN_HIT = 11;
	byte PLANE_RIGHTUP_HIT = 13;
	byte PLANE_RIGHTDOWN_HIT = 15;
	byte PLANE_ROCKER_LEFTUP=  8;
	byte PLANE_ROCKER_LEFTDOWN  = 10;
	byte PLANE_ROCKER_RIGHTUP   = 12;
	byte PLANE_ROCKER_RIGHTDOWN  = 14;
	byte PLANE_ROCKER_SHAKE  = 1;
	byte PLANE_MOVE  = 20;
	byte PLANE_LU = 21;
	byte PLANE_LD = 22;
	byte PLANE_RU = 23;
	byte PLANE_RD = 24;
	int FEVER_TIME = 100; 

	//对话
	int TALK_0_0 = 0;
	int TALK_0_1 = 1;
	int TALK_0_2 = 2;
	int TALK_0_3 = 3;
	int TALK_0_4 = 4;
	int TALK_0_5 = 5;
	int TALK_0_6 = 6;
	int TALK_0_7 = 7;
	int TALK_0_8 = 8;
	int TALK_0_9 = 9;
	int TALK_1_0 = 10;
	int TALK_1_1 = 11;
	int TALK_1_2 = 12;
	int TALK_1_3 = 13;
	int TALK_1_4 = 14;
	int TALK_1_5 = 15;
	int TALK_1_6 = 16;
	int TALK_2_1 = 17;
	int TALK_2_2 = 18;
	int TALK_2_5 = 19;
	int TALK_2_6 = 20;
	int TALK_2_7 = 21;
	int TALK_2_8 = 22;
	int TALK_2_9 = 23;
	int TALK_2_3 = 24;
	int TALK_2_4 = 25;
	int TALK_2_10 = 26;
	int TALK_2_11 = 27;
	int TALK_2_12 = 28;
	int TALK_2_13 = 29;
	int TALK_2_14 = 30;
	int TALK_2_15 = 31;
	int TALK_2_16 = 32;
	int TALK_2_17 = 33;
	int TALK_3_0 = 34;
	int TALK_3_1 = 35;
	int TALK_3_2 = 36;
	int TALK_3_3 = 37;
	int TALK_3_4 = 38;
	int TALK_3_5 = 39;
	int TALK_3_6 = 40;
	int TALK_3_7 = 41;
	int TALK_3_8 = 42;
	int TALK_3_9 = 43;
	int TALK_3_10 = 44;
	/**
	 * The TALK_NEW ids continue the same sequence at 45 through 51, directly after TALK_3_10 (44).
	 */
	int TALK_NEW_0 = 45;
	int TALK_NEW_1 = 46;
	int TALK_NEW_2 = 47;
	int TALK_NEW_3 = 48;
	int TALK_NEW_4 = 49;
	int TALK_NEW_5 = 50;
	int TALK_NEW_6 = 51;
}
