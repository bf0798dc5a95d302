package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Holds the game's state as fields only. None has an initialiser except the statics, so every
 * instance field starts at 0, false or null until something assigns it.
 */
public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {
	private static final int GAME_MEW_TALK_INIT = 0;
	/**
	 * Static, so every GameLogic instance shares this one canvas reference.
	 */
	public static QCSCanvas canvas;

	/**
	 * Static and not final, so a change made at run time is seen by every instance.
	 */
	static int SIZE = 100;

	// 短息付费
	public static int[][] sms = { { 1, 1 }, { 1, 1 } };

	/**
	 * Has two entries, the same count as the rows of sms.
	 */
	public static String[] PointName = { "正版验证", "购买金币" };
	/**
	 * Static, so a pause notice set here stays visible across instances.
	 */
	public static boolean isNotifyPause = false;
	int FONTWIDTH;
	int FONTHEIGHT;
	Font font;

	/**
	 * Elements are short, so stored values must stay within -32768 to 32767.
	 */
	public short[][][] npc_data;
	public int ground_type;
	Ground[] _ground;
	Man[][] _npc;
	public int playerNum;
	Gun gun;
	
	public String page_txt[];
	public int page_index[];

	/**
	 * The three record names start null and must be assigned before they are used as store names.
	 */
	public String RECORD_NAME_FOREVER;// 永久记录
	public String RECORD_NAME_MISSION;// 挑战记录
	public String RECORD_NAME_PLAYER;

	int index;

	/**
	 * Stored as short, so assigning a coordinate above 32767 needs a cast and wraps to a negative
	 * value.
	 */
	short camera_x_start, camera_y_start;

	int distance_point_x, distance_point_y, speed_point_x, speed_point_y;
	int count_point, count_point_drag;
	boolean ispointDrag;

	/**
	 * Declared as int[] with a trailing [], so this is an int[][].
	 */
	int[] num_arrary[];

	int aimLineIndex;
	int cutLineIndex;

	Image[] duck_img;
	short[][] duck_img_WH;
	int[][] duck_moving;

	// 飞机
	int planeY;
	int planeX;

	int planeShowTime;
	int boomNum;
	int[][] boomPosX;

	int tipCount;

	int money_get;
	int money_get_sum;
	int keyPoint;
	boolean isCamera_move;
	public boolean GAMEOVER;
	boolean ishasPlayStartAnimationInit;
	boolean isRenwuToProp;// 是否完成任务得大礼
	
	Prop[][] prop_array;
	int money_used;// 消耗
	int money_now;// 现有
	int bloodMax;// 体力
	
	int currentCodeLevel;// 当前保密等级
	
	int totalNum;
	
	int bloodNum;// 血量
	int payout;// 支出
	int income;// 收入
	int killerNum;// 杀敌数
	int killerNum_sum;
	int[][] npc_be_hit;
	public int[][][] be_hit_area_rect;// 被攻击区域索引

	
	boolean isSwitchBullet;

	int seriesHitHeadNum;// 连续爆头数
	int totalBeHitNumNear;// 近距离攻击次数

	public Man[] temp_npc;

	public static Image imageExit = null;
	
	int select_arr;
	int[] arr_app;
	int mapback;

	int unmove, unmove1;

	/**
	 * Starts at -1 rather than 0. Being static, the value outlives any single instance.
	 */
	public static byte smsresult = -1;

	private boolean smsFlag;

	boolean Dead;
	boolean HP_USED;
	int QQCounter;
	boolean TALK_IN_MAP;
	int[][] TempSet;
	int awpEnmeyLayer;
	int currentScripNum;
	int f_select;
	int feverTime;
	int hitHeadNum;
	int[] index_select;
	int inputNum;
	boolean isBeHit;
	boolean isBigBoom;
	boolean isBulletBoom0;
	boolean isBulletBoom1;
	boolean isFever;
	boolean isGUNTOUCH;
	boolean isIntallBoom;
	boolean isNpcBigBoom;
	boolean isPass;
	public boolean isPause;
	boolean isScreenShake;
	boolean isSelected;
	boolean isShake;
	boolean isSollorTip;
	boolean isTeach;
	boolean isTiaoDao;
	boolean isWordSollorOver;
	String item_info;
	String item_info1;
	int killerInFever;
	int lostKind;
	int option_inf_pos;
	int planTime;
	int selectNum;
	int shakeDis;
	int teachtextPaintStart;
	boolean tiaodaoTeach;
	int totalBeHitNumFar;
	UBaseUI[] uapposeUI;
	Image[] ui_Img;
	String[] ui_Img_str;
	String[] ui_Img_str_now;
	int ui_Img_str_now_size;
	int ui_Img_str_size;
	String[] ui_now_name;
	int[][][] ui_relation_load;
	int[][] ui_relation_select;
	String[][] ui_relation_str;
	int[] ui_relation_view_length;
	private int[] sms_arr;
	UtilityTools tools;
	int[] wordSollorY;
	int[][][] bulletTrack;
	int[] btIndex;
	int first_teach;
	int index_type;
	int[] teach_count;
	int[] shop_count;
	int[] new_teach_count;
	int ui_load_type;
	int ui_length;
	int ui_appose_length;
	int ui_relation_size;
	boolean ui_2_view;
	private String str_event_kuang;
	private String[] str_event_kuang_arr;
	byte[] mark_choice_item;
	int tanchu_type;
	int boss_count;
	/**
	 * A byte, so values stop at 127 and a larger value wraps to a negative one when cast.
	 */
	byte map_select;
	int tiger_ord;
	int tiger_get;
	int talk_ord;
	public byte talk_type;
	int talk_spec;
	int[] talk_count;
	boolean isChahua;
	int[] bullet_num;
	int[] gun_num;
	int[] gun_ord;
	int[] gun_part;
	int[] gun_isGet;
	public byte[] items_open;
	public byte[] items_paixu;
	int[] shop_select;
	int[] shop_temp;
	int shop_type;
	int[] boom_cd;
	int test;
	int gun_old_state;
	int gun_old_state_1;
	int item_count;
	int[] item_select;
	int[] option_inf_p;
	boolean stage_re;
	boolean LOAD_FAST;
	boolean LOAD_FASTNO;
	boolean SHOP_IN_MAP;
	int[] hp_count;
	byte[] stage_select_num;
	int[] item_pos;
	public Image item_change;
	public Image[] item_show;
	public Image[] item_image;
	public Image[] pause_image;
	public Image[] mini_image;
	public Image[] shop_image;
	public Image[] num_image;
	public Image[] num_image_big;
	public Image[] talk_image;
	public Image[] talkname_image;
	public Image[] talk_pic;
	public int temp_image_name;
	public int temp_npc_name;
	byte attackArea;
	int[] wordX;
	boolean[] isWordXAtStartPos;
	public int[] enemy_count;
	int temp_count;
	public int Box_count_num;
	public byte[] lift_count;
	public byte[] Box_count;
	public byte[] trap_count;
	public byte[] tanchu_spacing;
	public byte temp_tanchu;
	public byte temp_share;
	public byte[] product_Ad;
	String tempStr;
	int gun_change_state;
	boolean isBackSound;
	int[] temp_current_face;
	int key_keep;
	byte key_move;
	int key_type;
	int key_type_last;
	public int transType;
	int temp_title_y;
	int select_title;
	boolean isToPart;
	int help_num;
	int aboutIndex;
	public String[] short_talk_str;
	int[] item;
	public Image chahua;
	public Image finger;
	public Image finger1;
	public Image Image_tips;
	public int[] finger_s;
	int temp_level1;
	int temp_level2;
	public int item_change_pos_x;
	public int item_change_pos_y;
	int[][] tiger_ord_num;
	int speed1;
	int speed2;
	int speed3;
	int temp_3;
	int pass;
	int[] ss;
	int[] ss_1;
	int password_sum;
	int mini_time_count;
	int index_id;
	int selectLabel;
	int pageIndex;
	int tempNpcIndex;
	int killerCount;
	int killerFeverLimit;
	boolean killerViolent;
	Man[] drop_prop;
	Man[] drop_item;
	Man[] fire_mine_boom;
	int[] refurbishPos;
	int shakeOffX;
	int shakeOffY;
	int[][] tempbulletTrack;
	boolean isScreenBlank;
	public byte[] att_temp;
	int gun_speed_temp_x;
	int gun_speed_temp_y;
	int ground_speed_temp_x;
	int ground_speed_temp_y;
	int ground_speed_temp_x1;
	int ground_speed_temp_y1;
	int move_temp_x;
	int move_temp_y;
	int move_temp_x1;
	int move_temp_y1;
	int move_temp_x2;
	int move_temp_y2;
	int move_temp_x3;
	int move_temp_y3;
	int move_temp;
	int move_count;
	int temp_id;
	int a1;
	int a2;
	int a3;
	boolean temp1;
	boolean temp2;
	boolean temp3;
	boolean temp4;
	boolean test1;
	int npcSpeed;
	int npcRefreshTime;
	int bulletSpeedX;
	int bulletSpeedY;
	int[][][] bullet_arrary;
	int[] gain_goods;
	boolean isInput;
	int codeLength;
	int codeTimes;
	int[] diceFree;
	int dice;
	int missionPaintStart;
	int diaryPaintStart;
	int letterPaintStart;
	int diaryChoice;
	int letterChoice;
	int teachtextChoice;
	int[] maxOpened;
	/**
	 * Defaults to 0 like every other field here. Being a byte, it holds at most 127.
	 */
	byte SINGLE_PAGE_MISSION_NUM;
	int Music_volume;
	int items_select;
	int[] tiaodao_count;
	int[] tiaodao_teach;
	int[] debuff_count;
	int tiaodaoTeach1;
	int tiaodaoType;
	int tiaodaoHit;
	int load_ui_positon;
	private byte[] event_manage;
	int loop;
	// 按键码，由构造时赋值
	final int KEY_SOFTKEY1;
	/**
	 * Each key code is a blank final, so every constructor must assign it exactly once or the
	 * class will not compile.
	 */
	final int KEY_SOFTKEY2;
	final int KEY_SOFTKEY3;
	final int KEY_LEFT_ARROW;
	final int KEY_RIGHT_ARROW;
	final int KEY_DOWN_ARROW;
	final int KEY_UP_ARROW;
	/**
	 * Only the array reference is final; the codes inside it can still be overwritten.
	 */
	final int[] KEY_NUM;
	int[][] game_range;
	int[][] game_look;
	String[] str_ui_label;
	String[] str_ui_label_form;
	int[][] ui_label;
	int[][] ui_label_form;
	String[] str_ui_textbox;
	int[][] ui_textbox;
	String[] str_ui_form;
	int[][] ui_form;
	String[] str_ui_drag;
	int[][] ui_form_drag;
	String[] str_ui_big;
	int[][] ui_big;
	int[][] ui_screen_jump;
	int px_start;
	int py_start;
	int px_end;
	int py_end;
	boolean isKan;
	int[] num_pressed;
	boolean gun_change_Dragged;
	int gun_temp_x;
	int gun_temp_y;
	int start_x2;
	int offX2;
	int start_y2;
	int offY2;
	int Num_W;
	int Num_H;
	int keyLeft;
	int keyRight;
	int[][] botton_pos;
	int[] botton_index;
	int[][][] stage_pos;
	long time;
	long times;
	boolean openTimer;
	boolean openTimer_1;
	int timerState;
	long[] timer;
	GameLogicAttachment gla;
	/**
	 * Stays null until assigned, and each slot of the array starts null once the array is created.
	 */
	UBaseUI[] uBaseUI;
}
