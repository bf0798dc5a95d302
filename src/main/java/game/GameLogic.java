package game;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import com.android.Util.AndroidUtil;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;
import com.delphi.ui.UImageReader;
import com.delphi.ui.UManager;
import com.delphi.ui.UTextBox;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.UUID;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;

/**
 * Holds the game's state and the logic that runs it. Many fields have initialisers; every other
 * instance field starts at 0, false or null until something assigns it.
 */
public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {
	private static final int GAME_MEW_TALK_INIT = 0;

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
	/*
	 * While true, execute ignores every command.
	 */
	/*
	 * 暂停恢复声音
	 */
	/**
	 * Static, so a pause notice set here stays visible across instances.
	 */
	public static boolean isNotifyPause = false;

	/* npc 数据 */
	/**
	 * Elements are short, so stored values must stay within -32768 to 32767.
	 */
	public short[][][] npc_data;
	Ground[] _ground;
	public int playerNum;
	Gun gun;
	
	public String page_txt[];

	/**
	 * The three record names start null and must be assigned before they are used as store names.
	 */
	public String RECORD_NAME_FOREVER;// 永久记录
	/**
	 * 记录游戏状态;
	 */
	public String RECORD_NAME_MISSION;// 挑战记录
	public String RECORD_NAME_PLAYER;

	int index;

	/**
	 * Stored as short, so assigning a coordinate above 32767 needs a cast and wraps to a negative
	 * value.
	 */
	short camera_x_start, camera_y_start;

	/*
	 * 起始点到结束点的距离
	 */
	/**
	 * 起始点到结束点的平均速度
	 */
	int distance_point_x, distance_point_y, speed_point_x, speed_point_y;
	/**
	 * 计算点击的次数
	 */
	int count_point, count_point_drag;
	boolean ispointDrag;

	int aimLineIndex;
	int cutLineIndex;

	Image[] duck_img;
	short[][] duck_img_WH;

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
	
	//缓冲区道具
	Prop[][] prop_array;
	int bloodMax;// 体力
	
	int currentCodeLevel;// 当前保密等级
	
	// 目标击杀数，当前杀敌数
	//总杀数
	int totalNum;
	
	int bloodNum;// 血量
	int payout;// 支出
	int income;// 收入
	//已杀敌数
	int killerNum;// 杀敌数
	//杀敌总数统计
	int killerNum_sum;
	// npc被击中信息集
	int[][] npc_be_hit;

	
	boolean isSwitchBullet;

	int seriesHitHeadNum;// 连续爆头数
	int totalBeHitNumNear;// 近距离攻击次数

	/**
	 * 退出图片保存
	 */
	public static Image imageExit = null;
	
	/**
	 * Starts at -1 rather than 0. Being static, the value outlives any single instance.
	 */
	public static byte smsresult = -1;

	// 玩家是否死亡
	boolean Dead;
	//是否使用急救包
	boolean HP_USED;
	int QQCounter;
	//地图中是否需要显示对话
	//地图对话，是否受到攻击，是否教学
	/**地图内对话*/
	boolean TALK_IN_MAP;
	int[][] TempSet;
	int awpEnmeyLayer;
	int currentScripNum;
	int f_select;
	int feverTime;
	//当前爆头次数
	int hitHeadNum;
	int inputNum;
	boolean isBeHit;
	// 大炸弹,NPc大炸弹，屏幕闪白
	boolean isBigBoom;
	boolean isBulletBoom0;
	boolean isBulletBoom1;
	boolean isFever;
	/**
	 * 是否正在拖动枪
	 */
	boolean isGUNTOUCH;
	boolean isIntallBoom;
	boolean isNpcBigBoom;
	boolean isPass;
	public boolean isPause;
	boolean isScreenShake;
	boolean isSelected;
	boolean isShake;
	boolean isSollorTip;
	boolean isTiaoDao;
	boolean isWordSollorOver;
	String item_info;
	String item_info1;
	int killerInFever;
	int lostKind;
	int option_inf_pos;
	// 换弹计时//炸弹冷却//记录原先的枪的状态//HP计数器//boss计数
	int planTime;
	int selectNum;
	int shakeDis;
	int teachtextPaintStart;
	boolean tiaodaoTeach;
	int totalBeHitNumFar;
	UBaseUI[] uapposeUI;
	//记录ui的图片
	Image[] ui_Img;
	//png 0
	String[] ui_Img_str;
	//png1
	//记录当前图片
	String[] ui_Img_str_now;
	//当前图片的数量
	int ui_Img_str_now_size;
	//所有图片的数量
	int ui_Img_str_size;
	//记录当前UI名字
	/**
	 * 当前各层UI的文件名
	 */
	String[] ui_now_name;
	int first_teach;
	//开始画面的变量
	int index_type;
	int tanchu_type;
	public Image item_change;
	public Image chahua;
	public Image finger;
	public Image finger1;
	public Image Image_tips;
	// 连杀计数
	int killerCount;
	// 狂乱状态
	boolean killerViolent;
	int teachtextChoice;
	int[] maxOpened;
	/**
	 * Defaults to 0 like every other field here. Being a byte, it holds at most 127.
	 */
	byte SINGLE_PAGE_MISSION_NUM;
	int items_select;
	// 跳到地图时的教学
	int tiaodaoTeach1;
	int tiaodaoType;
	/**
	 * Counts only slashes that got a free actor.
	 */
	int tiaodaoHit;
	//加载UI的索引值
	int load_ui_positon;
	private byte[] event_manage;
	/**
	 * getSpeed中减速的帧间隔
	 */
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
	/*
	 * KEY_NUM中存储的就是dKey中的码值
	 */
	/**
	 * Only the array reference is final; the codes inside it can still be overwritten.
	 */
	final int[] KEY_NUM;
	int[][] game_range;
	int[][] game_look;
	/**
	 * 含uiLabel组件的UI名字
	 */
	String[] str_ui_label;
	/**
	 * 和上一个变量一样，不过用于form内的uiLabel
	 */
	String[] str_ui_label_form;
	/**
	 * 每两个一组：uiLabel的编号与对应的KEY_NUM下标
	 */
	int[][] ui_label;
	/**
	 * 每两个一组：form内uiLabel的编号与对应的KEY_NUM下标
	 */
	int[][] ui_label_form;
	/**
	 * uiTextBox的组件在那个UI页下
	 */
	String[] str_ui_textbox;
	/**
	 * uiTextBox中对应的dkey键码值
	 */
	int[][] ui_textbox;
	/**
	 * 那套UI界面包含uiform
	 */
	String[] str_ui_form;
	/**
	 * uiForm中对应的dkey键码值
	 */
	int[][] ui_form;
	String[] str_ui_drag;
	int[][] ui_form_drag;
	/**
	 * 模糊点击的字符串
	 */
	String[] str_ui_big;
	/**
	 * 模糊点击中uibig
	 */
	int[][] ui_big;
	/**
	 * uiscreenjump的键码值
	 */
	int[][] ui_screen_jump;
	/**
	 * 起点的位置
	 */
	int px_start;
	int py_start;
	/**
	 * 终点的位置
	 */
	int px_end;
	int py_end;
	boolean isKan;
	int[] num_pressed;
	// 换枪变量//换弹中
	/**
	 * 拖之前有没拖住枪的判定
	 */
	boolean gun_change_Dragged;
	/**
	 * 拖动时的触点位置
	 */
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
	/**
	 * 按钮区域的数组
	 */
	int[][] botton_pos;
	int[] botton_index;
	int[][][] stage_pos;
	long time;
	long times;
	boolean openTimer;
	boolean openTimer_1;
	int timerState;
	long[] timer;
	//流程逻辑
	//防止同时利用随机数
	GameLogicAttachment gla;
	//UI内容
	//UI数组
	//记录当前的ui
	/*
	 * 各层UI
	 */
	/**
	 * Stays null until assigned, and each slot of the array starts null once the array is created.
	 */
	UBaseUI[] uBaseUI;

    /*
     * Holds the game's runtime state. The constructor fills the inherited tables that the UI and input
     * code read.
     */

    private int sms_arr[] = {0, -1, 0, 0, 0};
    public int ground_type = 3;
    /*
     * 工具类的对象
     */
    /**
     * tools must stay above font, FONTHEIGHT and FONTWIDTH, which are read from it during field
     * initialization.
     */
    UtilityTools tools = new UtilityTools();
    Man _npc[][] = new Man[4][];
    Font font = tools.font;
    /**
     * FONTHEIGHT and FONTWIDTH are copied once at construction, so later changes in tools do not
     * reach them.
     */
    int FONTHEIGHT = tools.FONTHEIGHT;
    int FONTWIDTH = tools.FONTWIDTH;

    /**
     * Field initializers run in textual order, so this reads FONTHEIGHT only because that field is
     * declared above; moved higher it would read 0. With a font height of 20 the start value is
     * -15.
     */
    int[] wordSollorY = new int[]{-FONTHEIGHT+5};

    // 被攻击区域索引
    public int[][][] be_hit_area_rect = new int[2][][];
    // 子弹轨迹数组//当前枪子弹轨迹索引//伤害数字显示//新手教学计数
    /**
     * Each of the two tracks holds 50 points with two coordinates. btIndex holds one position per
     * track, so both first dimensions must stay at 2.
     */
    int[][][] bulletTrack = new int[2][50][2]; //子弹轨迹存放
    int btIndex[] = new int[2];
    /**
     * Declared as int[] with a trailing [], so this is an int[][].
     */
    int[][] num_arrary = new int[15][7];
    //引导计数
    //教学过程的变量 状态为0时
    int teach_count[] = new int[3];
    int shop_count[] = new int[4];

    //0步骤，1现在进度，2最大进度
    //教学进度，当前进行到第几条教学
    int new_teach_count[] = new int[3];
    // 消耗
    //剩余的抽奖机会
    int draw_chances = 0;
    // 现有
    int money_now = 0;
    //UI的个数
    /**
     * 焦点位置列表的长度
     */
    //记录ui的数量
    int ui_length = 0;
    //组合UI个数
    int ui_appose_length = 0;
    //父UI个数
    //记录开启的UI个数
    int ui_relation_size = 0;
    boolean ui_2_view = true;

    private String str_event_kuang = "";
    private String str_event_kuang_arr[] = new String[10];
    byte[] mark_choice_item = new byte[50];

    //防止重复进入的变量
    int boss_count = 0;
    /*
     * A byte, so values stop at 127 and a larger value wraps to a negative one when cast.
     */
    //判断是否由于BOSS之战返回地图选择
    /**
     * 关卡的选择
     */
    byte map_select = 0;
    //检测流程标识
    int tiger_ord = 0;
    int tiger_get = 0;
    //对话序号
    int talk_ord = 0;
    //对话类型
    // 对话
    public byte talk_type = 0;
    //特殊对话
    int talk_spec = -1;
    int talk_count[] = new int[3];
    boolean isChahua = false;

    int bullet_num[] = new int[6];
    //将现在装备的武器做成一个数组
    int gun_num[] = {
        4, 4, 4, 0
    };
    //将gun_num[]的位子编号记录
    int gun_ord[] = {
        1, 0, 2, 3
    };
    //各部位的耐久
    int gun_part[] = new int[9];
    int gun_isGet[] = {
        -1, -1, -1, -1, -1, -1
    };
    public byte items_open[] = {
        -1, -1, -1, -1, -1, -1
    };
    public byte items_paixu[] = {
        0, 5, 10, 3, 8, 9
    };

    int shop_select[] = new int[6];
    int shop_temp[] = new int[22];
    //商店类型
    int shop_type = 0;

    int boom_cd[] = {
        0, 0
    };
    int test = 0;
    int gun_old_state = 0;
    int gun_old_state_1 = 0;

    int item_count = 0;
    int item_select[] = new int[3];

    int option_inf_p[] = new int[3];

    boolean stage_re = true;
    //预留读取利器（强行下锁）
    boolean LOAD_FAST = false;
    //读取利器（无法关闭）
    boolean LOAD_FASTNO = false;

    //地图中的商店不为高级商店
    boolean SHOP_IN_MAP = false;
    //吃补血剂的读秒计数器
    int hp_count[] = {
        0, 15
    };
    //1为地图编号,2为地图关卡编号
    //1:场景号  2:任务号
    byte stage_select_num[] = new byte[3];
    int item_pos[] = new int[44];
    public Image item_show[] = new Image[22];
    public Image item_image[] = new Image[21];
    public Image pause_image[] = new Image[8];
    public Image mini_image[] = new Image[24];
    public Image shop_image[] = new Image[28];
    public Image num_image[] = new Image[12];
    public Image num_image_big[] = new Image[11];
    //对话的图片
    public Image talk_image[] = new Image[8];
    public Image talkname_image[] = new Image[11];
    public Image talk_pic[] = new Image[1];
    //对话框图像
    public int temp_image_name = 0;
    //对话框文字
    public int temp_npc_name = 0;
    //判断玩家开门方向
    int select_arr = -1;
    //NPC显示的条件
    //判断门的朝向
    int arr_app[] = {
        1, 1, 1, 1
    };
    int mapback = 0;
    int unmove = 0;
    int unmove1 = -1;
    byte attackArea = 40;
    int wordX[] = new int[]{640, 640};
    boolean isWordXAtStartPos[] = new boolean[]{true, true};
    // 各类敌人计数
    public int[] enemy_count = new int[18];
    int temp_count = 0;
    public int Box_count_num = 0;
    public byte lift_count[] = new byte[4];
    public byte Box_count[] = new byte[5];
    public byte trap_count[] = new byte[9];
    // 弹出间隔，广告剧情
    public byte tanchu_spacing[] = {
        0, 10
    };
    public byte temp_tanchu = 0;
    public byte temp_share = -1;
    public byte product_Ad[] = new byte[5];
    String tempStr = "";
    /**
     * 切换武器状态,没有切换为0，有切换为1
     */
    //换枪状态	0=没有动
    int gun_change_state = 0;
    boolean isBackSound = false;
    int temp_current_face[] = new int[2];
    int key_keep = 0;
    byte key_move = -1;
    int key_type = 1;
    int key_type_last = 1;
    public int transType = 0;
    int temp_title_y = 0;
    int select_title = 9;
    boolean isToPart = false;

    public int[] page_index = new int[2];
    int help_num = 0;
    int aboutIndex = 0;
    public String[] short_talk_str = null;
    int item[] = new int[12];
    public int finger_s[] = new int[4];
    int temp_level1 = 0;
    int temp_level2 = 0;
    public int item_change_pos_x = 0;
    public int item_change_pos_y = 0;
    /**
     * Each row is an ordering of 0 to 3 with 0 always in second place, and new rows should keep
     * that form.
     */
    int[][] tiger_ord_num = new int[][]{
        {1, 0, 3, 2},
        {3, 0, 1, 2},
        {2, 0, 3, 1}
    };
    int speed1 = 0;
    int speed2 = 0;
    int speed3 = 0;
    int temp_3 = 0;
    int pass = -1;
    int ss[] = new int[10];
    int ss_1[] = new int[10];
    int password_sum = 3;
    //小游戏变量
    //检测时间
    int mini_time_count = -1;
    int index_id = 0;
    /**
     * 当前点击的label编号
     */
    int selectLabel = 0;
    int pageIndex = 0;
    private boolean smsFlag = false;

    int killerFeverLimit = 100;
    Man drop_prop[] = new Man[8];
    Man drop_item[] = new Man[5];
    Man fire_mine_boom[] = new Man[5];
    int refurbishPos[] = new int[]{95, 323, 582, 741};
    // 飞机
    int planeY = 130;
    int planeX = 30;
    int shakeOffX = 0;
    // 屏幕抖动
    int shakeOffY = 0;
    // 本次开火的子弹轨迹点
    int[][] tempbulletTrack = new int[9][2];
    boolean isScreenBlank = false;
    public byte att_temp[] = new byte[12];
    int gun_speed_temp_x = 0, gun_speed_temp_y = 0;
    int ground_speed_temp_x = 0, ground_speed_temp_y = 0;
    int ground_speed_temp_x1 = 0, ground_speed_temp_y1 = 0;
    int move_temp_x = 0, move_temp_y = 0;
    int move_temp_x1 = 0, move_temp_y1 = 0;
    int move_temp_x2 = 0, move_temp_y2 = 0;
    int move_temp_x3 = 0, move_temp_y3 = 0;
    int move_temp = 0;
    int move_count = 0;
    int temp_id = -1;
    int a1 = 0, a2 = 0, a3 = 0;
    boolean temp1 = false, temp2 = false, temp3 = false, temp4 = false, test1 = false;
    int npcSpeed = 0;
    int npcRefreshTime = 0;
    int bulletSpeedX = 24, bulletSpeedY = 0;
    int[][][] bullet_arrary = new int[2][20][7];
    int[][] duck_moving = new int[5][6];
    int[] gain_goods = new int[4];
    boolean isInput = false;
    int codeLength = 0;
    int codeTimes = 0;
    int[] diceFree = new int[10];
    int dice = 0;
    int missionPaintStart = 0;
    int diaryPaintStart = -1;
    int letterPaintStart = 0;
    int diaryChoice = 0;
    int letterChoice = 0;
    /**
     * 暂停时保存的音量，恢复时写回volume后清零
     */
    int Music_volume = 0;

    /**
     * This fills the inherited key, layout and UI resource tables, sizes the image slot arrays and
     * registers the UI image reader. Several steps read values assigned earlier in this
     * constructor, so their order matters.
     */
    GameLogic(QCSCanvas can) {
        teachtextChoice = 0;
        maxOpened = new int[]{-1, -1};
        SINGLE_PAGE_MISSION_NUM = 7;
        items_select = 0;
        tiaodao_count = new int[4];
        tiaodao_teach = new int[]{
            0, 5
        };
        debuff_count = new int[3];
        tiaodaoTeach1 = -1;
        tiaodaoType = -1;
        tiaodaoHit = 0;
        load_ui_positon = 0;
        event_manage = new byte[10];
        loop = 5;
        KEY_SOFTKEY1 = -6;
        KEY_SOFTKEY2 = -7;
        KEY_SOFTKEY3 = -5;
        KEY_LEFT_ARROW = -3;
        KEY_RIGHT_ARROW = -4;
        KEY_DOWN_ARROW = -2;
        KEY_UP_ARROW = -1;
        // Array creation copies the current key values, so the KEY_* assignments above must come
        // first. Indexes 0 to 9 hold the character codes of '0' to '9' (48 to 57), 10 to 12 the
        // three soft keys, 13 to 16 up, down, left and right, and 17 a trailing 0.
        KEY_NUM = new int[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', KEY_SOFTKEY1, KEY_SOFTKEY2, KEY_SOFTKEY3, KEY_UP_ARROW, KEY_DOWN_ARROW, KEY_LEFT_ARROW, KEY_RIGHT_ARROW, 0};//键盘
        // Rows are keyed by their first value, 2 to 5. Keys 2 and 3 carry opposite vertical
        // offsets (-30 and 30), and keys 4 and 5 carry opposite horizontal ones.
        game_range = new int[][]{
            {2, 0, -30, 38, 27},
            {3, 0, 30, 38, 27},
            {4, -30, 0, 38, 27},
            {5, 30, 0, 38, 27},};
        // This uses the same keys, 2 to 5, as game_range.
        game_look = new int[][]{
            {2, 300, 0, 40, 40},
            {3, 300, 250, 40, 40},
            {4, 0, 160, 40, 40},
            {5, 600, 160, 40, 40},};
        str_ui_label = new String[]{
            "/uidata/shangdian.uid",
            "/uidata/xiaoguan.uid",
            "/uidata/mapa.uid",
            "/uidata/querentanchu.uid",
            "/uidata/shifou.uid",
            "/uidata/shezhi.uid",
            "/uidata/smstanchu.uid",
            "/uidata/fasong.uid",
            "/uidata/guanyu.uid",
            "/uidata/tongji.uid",
            "/uidata/xuanguan0.uid",
            "/uidata/zhandou.uid",
            "/uidata/zuojian.uid",
            "/uidata/querentanchu2.uid",
            "/uidata/menu0.uid",
            "/uidata/querentanchu0.uid",
        };
        str_ui_label_form = new String[]{
            "/uidata/zhuangbei0.uid",
        };
        ui_label = new int[][]{
            {22, 15, 5, 13, 6, 14, 1, 5, 2, 5, 3, 11, 35, 11},
            {23, 16, 28, 11, 29, 10, 30, 11},
            {20, 11},
            {4, 10, 5, 11},
            {13, 10, 14, 11},
            {5, 10, 6, 11, 21, 15, 22, 16},
            {9, 10, 8, 11},
            {3, 11},
            {3, 11, 5, 10},
            {5, 10, 6, 11},
            {40, 13, 41, 14, 42, 15, 43, 16, 44, 5},
            {0, 0, 5, 7, 10, 10, 6, 3, 7, 3, 8, 3, 13, 3},
            {2, 10, 1, 10, 4, 10, 5, 10},
            {13, 10, 14, 11},
            {9, 10, 10, 10, 11, 10, 14, 10, 13, 10, 8, 10, 19, 10, 6, 10, 5, 10},
            {17, 10, 21, 11},
            {18, 0, 19, 1},
            {16, 0, 17, 1},
            {7, 0, 8, 1},
            {26, 0, 27, 1, 28, 2, 29, 3},
            {32, 0, 33, 1},
            {27, 0, 28, 1, 25, 4, 26, 45},
            {31, 0, 32, 1},
            {27, 0, 28, 1, 25, 2, 26, 3},
            {27, 0, 28, 1, 25, 2, 26, 3},
            {28, 0, 29, 1},
            {18, 0, 19, 1},
            {15, 1},
            {16, 1},
            {0, 1},
            {28, 4, 29, 5, 26, 0},
            {16, 0, 17, 1}
        };
        ui_label_form = new int[][]{
            {23, 16},
            {22, 15, 5, 13, 6, 14}
        };
        str_ui_textbox = new String[]{
        };
        ui_textbox = new int[][]{
        };
        str_ui_form = new String[]{
            "/uidata/querentanchu.uid",//0
            "/uidata/querentanchu1.uid",//1
            "/uidata/duihua.uid",//2
            "/uidata/duihua0.uid"//3
        };
        // There is one row per path in str_ui_form, matched by index.
        ui_form = new int[][]{
            {0, 0}, {0, 0}, {0, 5}, {0, 5}
        };
        str_ui_drag = new String[]{
            "/uidata/chakanchengchi.uid",//0
            "/uidata/chakanwujiang.uid",//1
            "/uidata/chengchichakan.uid",//2
            "/uidata/fengmian.uid",//3
            "/uidata/gongnengjianzhu.uid",//4
            "/uidata/jinnang.uid",//5
            "/uidata/majiangxuanren.uid",//6
            "/uidata/majiangxuanren1.uid",//7
            "/uidata/shezhi.uid",//8
            "/uidata/tiaozheng.uid",//9
            "/uidata/wujiangzhuangbei.uid",//10
            "/uidata/xitong.uid",//11
            "/uidata/xitong176.uid",//12
            "/uidata/xuanzejineng.uid",//13
            "/uidata/zanting.uid",//14
            "/uidata/zanting176.uid",//15
            "/uidata/zhuangbeibaoguo.uid",//16
            "/uidata/zhuangbeidian.uid",//17
        };
        // new int[1] is {0}. There is one entry per path in str_ui_drag, matched by index, so
        // paths and entries must be added or removed together.
        ui_form_drag = new int[][]{
            new int[1], new int[1], new int[1], new int[1], 
            new int[1], new int[]{2}, new int[]{1}, new int[]{1}, 
            new int[]{1}, new int[]{1}, new int[1], new int[1], 
            new int[1], new int[]{2}, new int[1], new int[1], 
            new int[1], new int[1],
        };
        str_ui_big = new String[]{
            "/uidata/bangzhu.uid",//0
            "/uidata/biwudahui2.uid",//1
            "/uidata/chakanchengchi.uid",//2
            "/uidata/chakanditu.uid",//3
            "/uidata/chakanwujiang.uid",//4
            "/uidata/chakanwujiangtanchu.uid",//5
            "/uidata/chengchichakan.uid",//6
            "/uidata/duizhanwujiang.uid",//7
            "/uidata/gaofenbang.uid",//8
            "/uidata/gongnengjianzhu.uid",//9
            "/uidata/jinnang.uid",//10
            "/uidata/jiuguan.uid",//11
            "/uidata/majiangxuanren.uid",//12
            "/uidata/majiangxuanren1.uid",//13
            "/uidata/nianzhongzongjie.uid",//14
            "/uidata/shezhi.uid",//15
            "/uidata/shiyongwujiang.uid",//16
            "/uidata/sms.uid",//17
            "/uidata/sms1.uid",//18
            "/uidata/tianxiayi.uid",//19
            "/uidata/tiaozheng.uid",//20
            "/uidata/tongjsfdai.uid",//21
            "/uidata/wujiangzhuangbei.uid",//22
            "/uidata/xuannvren.uid",//23
            "/uidata/xuanzejineng.uid",//24
            "/uidata/zhuangbeibaoguo.uid",//25
            "/uidata/zhuangbeidian.uid",//26
            "/uidata/zhuxuanren.uid",//27
            "/uidata/zuocishuohua.uid",//28
        };
        // There is one row per path in str_ui_big, matched by index.
        ui_big = new int[][]{
            {1, 16, 0, -10, 20, 10},//帮助
            {0, 0, -10, -5, 20, 10, 0, 1, -10, -5, 20, 10},
            {1, 39, 0, -10, 20, 10, 1, 40, -20, -10, 20, 10},//查看城池
            {1, 0, -20, -5, 20, 10},//查看地图
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},//查看武将
            {1, 51, 0, -10, 20, 10, 1, 50, -20, -10, 20, 10},//查看武将弹出
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},
            {1, 18, 0, -10, 20, 10, 1, 19, -20, -10, 20, 10},//对战武将
            {1, 16, 0, -10, 20, 10},//高粉榜
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},//功能建筑
            {1, 16, 0, -10, 20, 10, 1, 17, -20, -10, 20, 10},//锦囊
            {1, 18, 0, -10, 20, 10, 1, 19, -20, -10, 20, 10},//酒馆
            {1, 18, 0, -10, 20, 10, 1, 19, -20, -10, 20, 10},//麻将选人
            {1, 18, 0, -10, 20, 10, 1, 19, -20, -10, 20, 10},//麻将选人
            {1, 18, 0, -10, 20, 10, 1},
            {1, 19, -20, -10, 20, 10},
            {1, 18, 0, -10, 20, 10, 1},
            {1, 18, 0, -10, 20, 10, 1, 19, -20, -10, 20, 10},
            {1, 16, 0, -10, 20, 10, 1, 17, -20, -10, 20, 10},
            {1, 18, 0, -10, 20, 10},
            {1, 26, -10, -5, 20, 10},
            {1, 32, 0, -10, 20, 10}, 
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},
            {1, 13, 0, -10, 20, 10}, 
            {1, 31, 0, -10, 20, 10, 1, 32, -20, -10, 20, 10},
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},
            {1, 27, 0, -10, 20, 10, 1, 28, -20, -10, 20, 10},
            {1, 18, 0, -10, 20, 10},
        };
        ui_screen_jump = new int[][]{
            {GAME_START_ANIMATION_RUN, 48, 0, 0, 640, 360, 0, 0},
            {GAME_START_WORD, 53, 0, 0, 640, 360, 1, 0},
            {GAME_ITEM, 48, 0, 0, 640, 360, 2, 0},
            {GAME_TALK, 53, 0, 0, 640, 360, 1, 0},
            {GAME_MINI, 53, 0, 0, 640, 360, 1, 0},
            {GAME_RUN, 48, 0, 0, 640, 360, 2, 1},
            {GAME_RUN, 48, 0, 0, 640, 360, 1, 2},
            {GAME_RUN, 53, 0, 0, 640, 360, 1, 6},
            {GAME_RUN, 48, 0, 0, 640, 360, 1, 10},
            {GAME_SHOP, 53, 0, 0, 640, 360, 2, 0},
            {GAME_TIGER, 53, 0, 0, 640, 360, 1, 0},
        };
        px_start = -1;
        py_start = -1;
        px_end = 0;
        py_end = 0;
        isKan = false;
        num_pressed = new int[2];
        gun_change_Dragged = true;
        gun_temp_x = 0;
        gun_temp_y = 0;
        start_x2 = 217;
        offX2 = 73;
        start_y2 = 165;
        offY2 = 45;
        Num_W = 70;
        Num_H = 45;
        // These have the same values as KEY_SOFTKEY1 and KEY_SOFTKEY2 but are set separately, so
        // changing one pair leaves the other untouched.
        keyLeft = -6;
        keyRight = -7;
        // The third row is derived from the font. With a font width and height of 20 it becomes
        // 240, 336, 100, 28, so its lower edge reaches 364, four pixels past 360.
        botton_pos = new int[][]{
            {0, 300, 80, 60, 10}, {580, 300, 80, 60, 11}, {320 - FONTWIDTH * 4, 360 - (FONTHEIGHT + 4), FONTWIDTH * 5, FONTHEIGHT + 8, 0},
            {0, 293, 265, 67, 15}, {376, 293, 264, 67, 16}, {270, 310, 100, 40, 12},
            {0, 0, 640, 360, 5},
            {295, 340, 50, 50, 0}, {401, 158, 161, 161, 0},
            {0, 0, 640, 360, 10},
            {0, 285, 170, 75, -1}, {0, 285, 170, 75, -1},
            {0, 285, 640, 75, 5},
            {0, 0, 640, 360, 0},
            {596, 0, 44, 54},
            {501, 304, 142, 77, -1},};
        botton_index = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        // In the first group only entries 0 to 2 hold a rectangle, and entries 3 and 4 are empty
        // arrays.
        stage_pos = new int[][][]{{{376, 180, 44, 39}, {287, 127, 44, 39}, {204, 84, 44, 38}, {}, {}}, {{323, 230, 44, 39}, {218, 235, 44, 39}, {220, 151, 44, 39}, {219, 77, 44, 39}}, {{392, 255, 44, 39}, {332, 201, 44, 39}, {274, 149, 44, 39}, {275, 100, 44, 39}, {209, 97, 44, 39}}};
        time = 15000L;
        times = 55500L;
        openTimer = false;
        openTimer_1 = true;
        timerState = 0;
        timer = new long[]{0L, 1500L};
        // canvas is static, so every new GameLogic replaces the one reference that all code using
        // GameLogic.canvas shares.
        canvas = can;
        // isNotifyPause is static too: a new game starts without the pause of the game before it.
        isNotifyPause = false;
        // This is passed before the constructor finishes, so volume, gameState, the image slots
        // and the UI manager settings below are not yet set while GameLogicAttachment's
        // constructor runs.
        gla = new GameLogicAttachment(this);
        volume = 0;

        gameState = GAME_SP_INIT;

        // 按各图片数据表分配图片槽
        int i;
        // gun_img must have at least gun_img_data.length rows, and each slot array gets exactly
        // the listed count.
        for (i = 0; i < gun_img_data.length; i++) {
            gun_img[i] = new Image[gun_img_data[i]];
        }
        for (i = 0; i < ground_img_data.length; i++) {
            ground_img[i] = new Image[ground_img_data[i]];
        }
        for (i = 0; i < npc_img_data.length; i++) {
            // The npc, mini-game and temp slot arrays get one more entry than their data table
            // lists, unlike the gun and ground ones.
            npc_img[i] = new Image[npc_img_data[i] + 1];
        }

        for (i = 0; i < mini_game_img_data.length; i++) {
            mini_game_img[i] = new Image[mini_game_img_data[i] + 1];
        }
        // The loop is bounded by temp_img, so temp_img_data needs at least as many entries as
        // temp_img.
        for (i = 0; i < temp_img.length; i++) {
            temp_img[i] = new Image[temp_img_data[i] + 1];
        }
        // Only entries 13 to 19 are set here, and the others keep their existing values.
        state_count[13] = 6;
        state_count[14] = 90;
        state_count[15] = 10;
        state_count[16] = 10;
        state_count[17] = 17;
        state_count[18] = 59;
        state_count[19] = 20;

        // "audio" is the Android audio service name. The result goes into a static field, so each
        // construction replaces it.
        UtilityTools.audioManager = (AudioManager) CwaActivity.getInstance().getSystemService("audio");

        //---------------ui库-------------start

        UManager.getInstance(this).setImageReader(new UImageReader() {
            @Override
            public Image getImage(String string) {
                Image image;
                // Any failure is printed and turned into null, so UManager receives null for that
                // image instead of an exception.
                try {
                    image = readUiImage(string, ui_load_type);
                } catch (Exception e) {
                    image = null;
                    e.printStackTrace();
                }
                return image;
            }
        });
        // This matches the 640 by 360 area hard-coded in botton_pos and ui_screen_jump, so they
        // must change together.
        UManager.getInstance(this).setScreen(640, 360);
        // Three UI slots are created here, after the image reader and the screen size are in
        // place.
        uBaseUI = new UBaseUI[3];
    }

	///////////////////////////////////////////////////////////////
	/////////////////////////////主逻辑////////////////////////////
	///////////////////////////////////////////////////////////////

	/**
	 * Static, so every GameLogic instance shares this one canvas reference.
	 */
	//游戏画布
	//主画布
	//画面绘制;
	public static QCSCanvas canvas = null;
	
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
	
	
	synchronized protected void keyProcess() {
		// When an open prompt has no matching key, it swallows the key. Only prompts 11, 12, 13,
		// 16 and 17 let keys reach the game-state handlers.
		if(isNotifyP())return;
		
		// an open prompt takes the keys first, except while paused
		if(playerState>0&&gameState!=GAME_PAUSE)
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
					changeState(GAME_PROP_INIT);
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
					changeState(GAME_RUN_INIT);
					playerState=0;	
					break;			
				case 18:
					isPass=true;
					changeState(GAME_PROP_INIT);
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
		{	case GAME_TITLE: gameTitleKey();break;
			case GAME_SAVE_CHOICE: gameSaveChoiceKey();break;
			case GAME_MAIN_MENU: gameMainMenuKey();break;
			case GAME_RUN: gameRunKey();break;
			case GAME_WIN: gameWinKey();break;
			case GAME_LOST: gameLoseKey();break;
			case GAME_START_ANIMATION_RUN: gameStartAnimationKey();break;
			case GAME_SET: gameSetKey();break;
			case GAME_MINI:gameMiniKey();break;
			case GAME_HELP: gameHelpKey();break;
			case GAME_ABOUT: gameAboutKey();break;
			case GAME_START_WORD:gameStartWordKey();break;
			case GAME_PAUSE_RIGHT:gamePauseRightKey();break;
			case GAME_PROP:gamePropKey();break;
			case GAME_TRANS_CHOICE_INIT:transChoiceInitRun();break;
			case GAME_TRANS_CHOICE:transChoiceKey();break;
			case GAME_TIGER:gameTigerKey();break;
			case GAME_FACE:gameFaceKey();break;
			case GAME_MAIN_FACE:gameMainFaceKey();break;
			case GAME_PAUSE:gamePauseKey();break;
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
		enmeyLevel = mission_array[intTemp[3]].MainID < (mission_data.length/4)?0:mission_array[intTemp[3]].MainID < (mission_data.length/2) ? 1:2;//敌兵等级		
		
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
	
	public void keyPressed(int keyCode) {
		GameKey.getInstance(transType).setKeyCode(keyCode);//next judge
		
		if(gameState ==GAME_RUN)
			isGUNTOUCH=false;
	}
	
	public void keyReleased(int keyCode) {
		if(gameState == GAME_RUN)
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
	
	public void jumpToWap() {
		try{canvas.midlet.platformRequest("http://go.i139.cn/gcomm1/portal/spchannel.do?url=http://gamepie.i139.cn/wap/s.do?j=3channel");
		}catch(Exception e){}
	}

	/*
	 * Routes every UI command string to game state changes, saves and popups in one method.
	 */
	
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
			
			if(gameState==GAME_TITLE){
				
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
				
				changeState(GAME_MAIN_MENU_INIT);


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
				changeState(GAME_MAIN_MENU_INIT);
			}
			
			
		}else if(cmd.equals("设置")){
			temp_count=0;
			// Remembered so 音乐设置RSOFT can restore the volume on cancel.
			volumelog = volume;
			changeState(GAME_SET_INIT);
		}else if(cmd.equals("游戏设置z")){
			
			temp_count=1;
			volumelog = volume;
			
			changeState(GAME_SET_INIT);
		}else if(cmd.equals("音乐开关1")){
			volume = 5;
			// temp_count records the entry point: 0 came from 设置 and returns to state 13, 1 came
			// from 游戏设置z and returns to state 51.
			if(temp_count==0){
				changeState(GAME_TITLE_INIT);
			}else{
				changeState(GAME_PAUSE_INIT);
			}
			
		}else if(cmd.equals("音乐开关2")){
			volume = 0;
			if(temp_count==0){
				changeState(GAME_TITLE_INIT);
			}else{
				changeState(GAME_PAUSE_INIT);
			}
		}else if(cmd.equals("音乐设置RSOFT")){
			volume = volumelog;
			UtilityTools.clearArrary(TempSet, 0);
			if(temp_count==0){
				changeState(GAME_TITLE_INIT);
			}else{
				changeState(GAME_PAUSE_INIT);
			}
			
		}else if(cmd.equals("音乐设置LSOFT")){
			if(temp_count==0){
				changeState(GAME_TITLE_INIT);
			}else{
				changeState(GAME_PAUSE_INIT);
			}
			
			
		}else if(cmd.equals("帮助")){//切换到游戏操作介绍界面
			changeState(GAME_HELP_INIT);
			
		}else if(cmd.equals("关于")){
			//菜单操作，跳转到关于界面
			changeState(GAME_ABOUT_INIT);
			
		}else if(cmd.equals("关于设置LSOFT")){			
			sendRecommendType(new byte[]{6},-1);
			
		}else if(cmd.equals("关于设置RSOFT")){
			changeState(GAME_TITLE_INIT);
			
		}else if(cmd.equals("退出游戏")){
			//退出游戏
			canvas.isQuit=true;
		}else if(cmd.equals("暂停RSOFT")||cmd.equals("回到游戏z")||cmd.equals("短信商店RSOFT")){
			//返回战斗界面
			changeState(GAME_RUN);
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
			changeState(GAME_HELP_INIT);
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
						changeState(GAME_MAIN_MENU_INIT);
					}
					
					break;
				case 2:					
					// Same return-to-battle sequence as under 暂停RSOFT, preceded by changeStage(1).
					// Both copies must change together.
					changeState(GAME_RUN);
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
			changeState(GAME_SMS_INIT);	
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
				changeState(GAME_SMS_INIT);	
			}
			
		}else if(cmd.equals("短信弹出LSOFT")){
			smsState = 0;	
			canvas.G_gameBuy();
			
		}else if(cmd.equals("短信弹出RSOFT")){
			// smsLast records which screen opened the SMS flow and chooses where cancel returns.
			// smsKind -1 marks no pending purchase.
			switch(smsLast){
				case 0:	
					freeRes();//释放目前的图片资源					
					changeState(GAME_TITLE_INIT);	
					
					break;
				case 1:
				case 2:
					
					changeState(GAME_SHOP_INIT);
					break;
				case 3:
					changeState(GAME_PAUSE_INIT);
					break;
				case 5:
					state_count[0]=0;			
					changeState(GAME_ITEM_INIT);
					break;
				case 6:
					
					changeState(GAME_SHOP_INIT);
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
						changeState(GAME_TALK_INIT);
						break;
					case 1:
					case 2:
						
						changeState(GAME_SHOP_INIT);
						break;
					case 3:
						changeState(GAME_PAUSE_INIT);
						break;
					case 5:
						state_count[0]=0;			
						changeState(GAME_ITEM_INIT);
						break;
					case 6:
						
						changeState(GAME_SHOP_INIT);
						break;
					default:
						break;
				}
				smsKind = -1;
				GameKey.getInstance(transType).setKeyType(2); 	
				break;
			case 4:
				changeState(GAME_SMS_INIT);
				break;
			}
		}else if(cmd.equals("发送RSOFT")){
			switch(smsState){
			case 3:
				switch(smsLast){
					case 0:
						changeState(GAME_TALK_INIT);
						break;
					case 1:
					case 2:
						
						changeState(GAME_SHOP_INIT);
						break;
					case 3:
						changeState(GAME_PAUSE_INIT);
						break;
					case 5:
						state_count[0]=0;			
						changeState(GAME_ITEM_INIT);
						break;
					case 6:
						
						changeState(GAME_SHOP_INIT);
						break;
					default:
						break;
				}
				smsKind = -1;
				GameKey.getInstance(transType).setKeyType(2); 				
				break;
			case 4:
				changeState(GAME_SMS_INIT);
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
				changeState(GAME_MAIN_MENU_INIT);
			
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

			
			changeState(GAME_MAIN_MENU_INIT);
			
		}else if(cmd.equals("确认弹出1RSOFT")){
			ui_length=1;
			
			
		}else if(cmd.equals("确认弹出2LSOFT")){
			// Nothing is granted while shop_count[1] is 4 or when temp_tanchu is 3.
			if(shop_count[1]!=4&&temp_tanchu!=3){
				if(gameState==GAME_ITEM){					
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
				}else if(gameState==GAME_RUN){
					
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
			if(gameState==GAME_ITEM&&ui_length==3){
				ui_length=2;
				if(shop_count[1]==4){
					shop_count[1]=5;
				}
				
			}else if(gameState==GAME_ITEM){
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
			}else if(gameState==GAME_RUN){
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
				
				changeState(GAME_MAIN_MENU_INIT);
			}
			
		}else if(cmd.equals("是否弹出LSOFT")){
			
			// In state 8, LSOFT turns sound on at 5 and RSOFT turns it off. Both continue to state
			// 33.
			if(gameState==GAME_SOUND){
				volume = 5;
				soundFlag = true;
				
				GameKey.getInstance(transType).setKeyType(1);
				changeState(GAME_START_ANIMATION_INIT);
				
				realseUI();
				
			}else if(gameState!=GAME_MAIN_MENU&&gameState!=GAME_PAUSE){
				// smsLast 5 opens the SMS shop. smsLast 8 buys a slot with game money, which needs
				// shop_price[0][3] in money and fewer than bagMax slots.
				if(gameState==GAME_ITEM&&(smsLast==8||smsLast==5)){
					if(smsLast==5){
						smsKind=1;
						changeState(GAME_SMS_INIT);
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
					if(gameState!=GAME_STAT&&(gameState!=GAME_RUN||gameStage!=5)){
						if(gameState==GAME_TITLE){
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
							
							changeState(GAME_NEW_TALK_INIT);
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
							changeState(GAME_TALK_INIT);
							return;
						}
						
						if(stage_select_num[1]==6&&stage_rms[stage_select_num[2]]!=1){
							talk_type=24;
							changeState(GAME_TALK_INIT);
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
						changeState(GAME_RUN_INIT);
						return;
					}
					changeState(GAME_MAIN_MENU_INIT);
					// stage_select[14] stops at 13 and also stays put while the next entry is 1.
					if(stage_select[14]!=13&&stage_select[stage_select[14]+1]!=1){
						stage_select[14]++;
					}
				}
			}else{
				changeState(GAME_TITLE_INIT);
			}
		}else if(cmd.equals("是否弹出RSOFT")){
			if(gameState==GAME_SOUND){
				volume = 0;
				soundFlag = false;
				
				GameKey.getInstance(transType).setKeyType(1);
				changeState(GAME_START_ANIMATION_INIT);
				realseUI();
			}else if(gameState==GAME_ITEM&&(smsLast==5||smsLast==8)){
				ui_length=1;
				smsLast=0;
			}else{				
				if(gameState==GAME_STAT){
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
					changeState(GAME_RUN_INIT);
					

					return;
				}
				
				if(gameState==GAME_RUN&&gameStage==5){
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
			if(gameState==GAME_RUN&&gameStage==2){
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
				if(smsKind!=-1&&gameState!=GAME_PAUSE_RIGHT&&sms_array[0]>=1){
					changeState(GAME_SMS_INIT);	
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
			if(gameState==GAME_RUN&&gameStage!=1){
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
				changeState(GAME_ITEM_INIT);
			}
			
			
		}else if(cmd.equals("地图菜单RSOFT")){
			changeState(GAME_TITLE_INIT);	
			
			
		}else if(cmd.equals("统计LSOFT")){
			changeState(GAME_MAIN_MENU_INIT);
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
					changeState(GAME_RUN_INIT);
					

					// talk_type is advanced after the mission starts, so the next talk follows the
					// mission.
					talk_type++;
					savePlayer();	
					saveMission();
					break;			
				}
				case 1:
					changeState(GAME_MAIN_MENU_INIT);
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
					changeState(GAME_MAIN_MENU_INIT);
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
						
						changeState(GAME_TALK_INIT);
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
							changeState(GAME_TALK_INIT);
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
						
						changeState(GAME_TALK_INIT);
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
						
						changeState(GAME_TALK_INIT);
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
						changeState(GAME_STAT_INIT);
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
						
						changeState(GAME_MAIN_MENU_INIT);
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
						changeState(GAME_RUN_INIT);
						talk_type=1;
						
					}
					break;
				case 5:
					talk_type++;
					temp_image_name=2;
					changeState(GAME_TALK_INIT);
					break;
				case 7:
					index_type=1;
					changeState(GAME_INDEX_INIT);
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
						changeState(GAME_TALK_INIT);
					}
					break;
				case 11:
					talk_type=49;
					TALK_IN_MAP=false;
					changeState(GAME_STAT_INIT);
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
					changeState(GAME_STAT_INIT);
					break;
				case 14:
					talk_type++;
					// Selects the boss for this mission start: 1 here, 2 after talk 42.
					boss_count=1;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					TALK_IN_MAP=false;
					gla.setStateCount(0, 0, 15);
					changeState(GAME_RUN_INIT);
					playerState=0;
					realseUI();
					break;
				case 18:				
					index_type=2;
					changeState(GAME_INDEX_INIT);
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
					
					changeState(GAME_RUN_INIT);
					
					
					playerState=0;
					

					realseUI();
					
					break;
				case 25:
					talk_type++;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					gla.setStateCount(0, 0, 15);
					changeState(GAME_RUN_INIT);
					playerState=0;
					realseUI();
					break;
				case 34:
					index_type=3;

					changeState(GAME_INDEX_INIT);
					break;
				case 35:
				case 36:
				case 46:	
				case 48:
					talk_type++;
					TALK_IN_MAP=false;
					
					realseUI();
					
					gla.setStateCount(0, 0, 15);
					changeState(GAME_RUN_INIT);
					
					break;
				case 42:
					talk_type++;
					boss_count=2;
					gameStart(map_25[stage_select_num[1]*21+stage_select_num[2]]);
					TALK_IN_MAP=false;
					gla.setStateCount(0, 0, 15);
					changeState(GAME_RUN_INIT);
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
					changeState(GAME_RUN_INIT);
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
			if(draw_chances>0){
				ShopAfter();
			}else{		
				if(SHOP_IN_MAP){
					state_count[0]=0;			
					changeState(GAME_ITEM_INIT);
				}else{
					ShopAfter();
				}
			}
			
			shopLast();
			
		}else if(cmd.substring(0, 2).equals("商店购买RSOFT")){
			changeState(GAME_MAIN_MENU_INIT);			
		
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
			
			changeState(GAME_MAIN_MENU_INIT);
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


	/**
	 * Bubble sort over item_take, stable for equal item_ord. Non-negative ids end up first in
	 * ascending item_ord order, then the -1 slots, then the -2 slots. For example {-1, 3, -2, 1}
	 * with item_ord[3]=5 and item_ord[1]=2 becomes {1, 3, -1, -2}.
	 */
	private void itemTakeOrd() {
		for (int i = item_take.length - 2; i >= 0; i--) {
			for (int j = 0; j <= i; j++) {
				byte z = item_take[j + 1];
				if (item_take[j + 1] == -2) {
					continue;
				}
				if (item_take[j] == -1) {
					if (item_take[j + 1] >= 0) {
						item_take[j + 1] = item_take[j];
						item_take[j] = z;
					}
					continue;
				}
				if (item_take[j] == -2) {
					item_take[j + 1] = item_take[j];
					item_take[j] = z;
					continue;
				}
				if (item_take[j + 1] != -1 && item_take[j] >= 0
						&& item_take[j + 1] >= 0) {
					if (item_ord[item_take[j]] > item_ord[item_take[j + 1]]) {
						item_take[j + 1] = item_take[j];
						item_take[j] = z;
						continue;
					}
				}
			}
		}
	}

	/**
	 * Per-tick logic. While isNotifyPause is set, nothing below runs.
	 */
	private void buildCount() {
		if (isNotifyPause) {
			return;
		}
		// Outside state 20 the key state is reset every tick so no press carries into gameplay.
		if (gameState != GAME_RUN) {
			key_move = -1;
			key_keep = 0;
			key_type = 1;
			key_type_last = 1;
		} else if (key_type == 1) {
			key_type_last = 1;
		}

		// state_count[8] cycles from 0 up to state_count[18] and then wraps to 0. It is frozen in
		// state 52, as is the wordX[0] scroll of 4 per tick.
		if (gameState != GAME_PAUSE) {
			if (state_count[8] == state_count[18]) {

				state_count[8] = 0;
			} else {

				if (gameMode == 0 && gameState == GAME_RUN) {

					wordX[0] = wordX[0] - 4;

				}
				state_count[8]++;

			}
		}

		promptFrameLogic();

		// While playerState is 15 in state 20, the state switch below is skipped entirely.
		// new_teach_count[1] counts up to new_teach_count[2], and playerState returns to 0 once
		// the prompt is closed and 确认弹出LSOFT has moved teach step 2 or 11 on to 3 or 12.
		if (playerState == 15 && gameState == GAME_RUN) {
			if (new_teach_count[1] < new_teach_count[2]) {
				new_teach_count[1]++;
			} else {
				if (ui_length == 1
						&& (new_teach_count[0] == 3 || new_teach_count[0] == 12))
				{
					playerState = 0;
				}
			}
		} else {
			if (isSollorTip) {
				wordX[1] -= wordSollorHSpeed;
			}
			if (GAME_FACE == gameState && current_face[0] == 1
					&& current_face[1] == 1) {
				for (int j = 0; j < face_arrow_data[0].length; j++) {

				}
			}

			switch (gameState) {
			case GAME_SP_INIT:
				gameSpInitRun();
				break;
			case GAME_SP:
				gameSpRun();
				break;
			case GAME_COPYRIGHT_INIT:
				gameCopyrightInitRun();

				break;
			case GAME_COPYRIGHT:
				gameCopyrightRun();

				break;
			case GAME_SOUND_INIT:
				soundRunInit();
				break;
			case GAME_SOUND:
				soundRun();
				break;
			case GAME_TITLE_INIT:
				gameTitleInit();
				break;
			case GAME_TITLE:
				gameTitleRun();
				break;

			case GAME_SAVE_CHOICE_INIT:
				gameSaveChoiceInit();
				break;
			case GAME_SAVE_CHOICE:
				gameSaveChoice();
				break;
			case GAME_MAIN_MENU_INIT:
				gameMainMenuInit();
				break;
			case GAME_MAIN_MENU:
				gameMainMenuRun();
				break;
			case GAME_RUN_INIT:
				// Exceptions are printed and swallowed so one failed tick does not stop the loop.
				try {
					gameRunInitRun();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GAME_RUN:
				try {
					gameRun();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case GAME_WIN_INIT:
				gameWinInit();
				break;
			case GAME_WIN:
				gameWinRun();
				break;
			case GAME_LOST_INIT:
				gameLoseInit();
				break;
			case GAME_LOST:
				gameLoseRun();
				break;
			case GAME_START_ANIMATION_INIT:
				gameStartAnimationInit();
				break;
			case GAME_START_ANIMATION_RUN:
				gameStartAnimation();
				break;
			case GAME_FACE_INIT:
				gameFaceInit();
				break;
			case GAME_FACE:
				gameFaceRun();
				break;
			case GAME_MAIN_FACE_INIT:
				gameMainFaceInit();
				break;
			case GAME_MAIN_FACE:
				gameMainFaceRun();
				break;
			case GAME_PROP_INIT:
				gamePropInit();
				break;
			case GAME_PROP:
				gamePropRun();
				break;
			case GAME_SET_INIT:
				gameSetInit();
				break;
			case GAME_SET:
				gameSetRun();
				break;
			case GAME_HELP_INIT:
				gameHelpInit();
				break;
			case GAME_HELP:
				gameHelpRun();
				break;
			case GAME_ABOUT_INIT:
				gameAboutInit();
				break;
			case GAME_ABOUT:
				gameAboutRun();
				break;
			case GAME_PAUSE_INIT:
				gamePauseInit();
				break;
			case GAME_PAUSE:
				gamePauseRun();
				break;
			case GAME_START_WORD_INIT:
				gameStartWordInit();
				break;
			case GAME_START_WORD:
				gameStartWordRun();
				break;
			case GAME_PAUSE_RIGHT_INIT:
				gamePauseRightInit();
				break;
			case GAME_PAUSE_RIGHT:
				gamePauseRightRun();
				break;
			case GAME_ITEM_INIT:
				gameItemInit();
				break;
			case GAME_ITEM:
				gameItem();
				break;
			case GAME_MINIMAP_INIT:
				gameMinimapInit();
				break;
			case GAME_MINIMAP:
				gameMinimap();
				break;
			case GAME_SHOP_INIT:
				gameShopInit();
				break;
			case GAME_SHOP:
				gameShopRun();
				break;
			case GAME_TALK:
				gameTalkRun();
				break;
			case GAME_TALK_INIT:
				gameTalkInit();
				break;
			case GAME_TIGER:
				gameTigerRun();
				break;
			case GAME_TIGER_INIT:
				gameTigerInit();
				break;
			case GAME_MINI_INIT:
				gameMiniInit();
				break;
			case GAME_MINI:
				gameMiniRun();
				break;
			case GAME_STAT_INIT:
				gameStatInit();
				break;
			case GAME_STAT:
				gameStatRun();
				break;
			case GAME_INDEX_INIT:
				gameIndexInit();
				break;
			case GAME_INDEX:
				gameIndexRun();
				break;
			case GAME_SMS_INIT:
				gameSMSInit();
				break;
			case GAME_NEW_TALK_INIT:
				gameNewTalkInit();
				break;
			case GAME_NEW_TALK:
				gameNewTalk();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the sound on/off question as the only UI layer, then moves to state 8.
	 */
	private void soundRunInit() {
		String[] str = { "/uidata/shifou.uid" };
		int[][] ui_index = { { 0, -1 }, };
		loadUIRelation(str, ui_index, 1, null);
		ui_length = 1;
		uBaseUI[ui_length - 1].getUIFromTitle("label20").setContent("是否开启声音?");
		changeState(GAME_SOUND);
	}

	/**
	 * Draws the current state; while isNotifyPause is set only the pause notice is drawn.
	 */
	public void buildGraphic(Graphics g) {
		if (isNotifyPause) {
			paintNotifyPause(g);
			return;
		}
		switch (gameState) {
		case GAME_NOTICE:
			loadInitDataGraphic(g);
			break;
		case GAME_SP:
			gameSpGraphics(g);
			break;
		case GAME_COPYRIGHT:

			gameCopyrightGraphics(g);
			break;
		case GAME_SOUND:
			soundGraphics(g);
			break;
		case GAME_TITLE:
			gameTitleGraphics(g);
			break;
		case GAME_SAVE_CHOICE:
			gameSaveChoiceGraphics(g);
			break;
		case GAME_MAIN_MENU:
			gameMainMenuGraphic(g);
			break;
		case GAME_RUN_INIT:
			gameRunInitGraphic(g);
			break;
		case GAME_RUN:
			gameRunGraphic(g);
			break;
		case GAME_WIN:
			gameWinGraphics(g);
			break;
		case GAME_LOST:
			gameLoseGraphics(g);
			break;
		case GAME_START_ANIMATION_INIT:
			gameStartAnimationInitGraphics(g);
			break;
		case GAME_START_ANIMATION_RUN:
			gameStartAnimationGraphics(g);
			break;
		case GAME_FACE:

			gameFaceGraphics(g);
		case GAME_SMS:
			gameSMSGraphics(g);
			break;
		case GAME_MAIN_FACE:
			gameMainFaceGraphic(g);
			break;
		case GAME_PROP:
			gamePropGraphic(g);
			break;
		case GAME_HELP:
			gameHelpGraphics(g);
			break;
		case GAME_ABOUT:
			gameAboutGraphics(g);
			break;
		case GAME_PAUSE:
			gamePauseGraphic(g);
			break;
		case GAME_START_WORD:
			gameStartWordGraphic(g);
			break;
		case GAME_PAUSE_RIGHT:
			gamePauseRightGraphic(g);
			break;
		case GAME_TRANS_CHOICE:
			transChoiceGraphics(g);
			break;
		case GAME_MINIMAP:
			canvas.paintMiniMap_1(g);
			break;
		case GAME_TALK:
			// Needs ui_length >= 1. The talk text is not drawn while this confirmation popup is
			// the top UI layer.
			if (!ui_now_name[ui_length - 1]
					.equals("/uidata/querentanchu2.uid")) {
				paintTalk_str(talk_type, talk_ord);
			}

			canvas.paintTalk_Pic1(g);
			break;
		case GAME_TIGER:
			canvas.paintTiger(g);
			break;
		case GAME_MINI:
			canvas.paintMini(g);
			break;
		case GAME_INDEX:
			canvas.paintIndex(g);
			break;
		case GAME_NEW_TALK_INIT:
			canvas.paintNewTalkInit(g);
			break;
		case GAME_NEW_TALK:
			canvas.paintNewTalk(g);
			break;
		default:
			break;
		}
		// No prompt frame is drawn over the pause screen.
		if (gameState != GAME_PAUSE) {
			promptFrameGraphic(g);
		}
		// Money is capped at 999999 each time a frame is painted.
		if (money > 999999) {
			money = 999999;
		}
	}

	/**
	 * Entering state 69 also resets gameStage. States 60, 13, 19 and 52 post message codes 2, 1
	 * and 0 to the activity handler and reset timerState.
	 */
	public void changeState(int nextState) {
		gameState = nextState;
		if (gameState == GAME_MINI_INIT) {
			gameStage = 0;
		}
		if (gameState == GAME_PAUSE_INIT && gameState == GAME_PAUSE && gameState == GAME_ITEM
				&& gameState == GAME_ITEM_INIT && gameState == GAME_SHOP && gameState == GAME_SHOP_INIT
				&& gameState == GAME_PAUSE_RIGHT_INIT) {
		}
		// 通知 Activity 的 handler 切换计时器
		if (gameState == GAME_ITEM) {
			UtilityTools.msg.what = 2;
			timerState = 0;
			UtilityTools.msg.arg1 = 60;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		} else if (gameState == GAME_TITLE_INIT) {
			UtilityTools.msg.what = 1;
			timerState = 0;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		} else if (gameState == GAME_RUN_INIT || gameState == GAME_PAUSE) {
			UtilityTools.msg.what = 0;
			timerState = 0;
			fanActivity.handler.sendEmptyMessage(UtilityTools.msg.what);
		}
	}

	/**
	 * Builds the 120-byte default player record in the same layout savePlayer writes. It sets
	 * money 3500 and 999 of each bullet type, and fills the mission array with -1.
	 */
	void initQCS() {
		letterChoice = 0;
		letterPaintStart = 0;
		playerLevel = 0;
		totalTime = 0;
		bulletM4A1 = bulletHandgun = bulletShotgun = 999;
		for (int i = 0; i < rms_mission_array.length; i++) {
			rms_mission_array[i] = -1;
		}
		if (mission_array != null) {
			for (int j = 0; j < mission_array.length; j++) {
				mission_array[j] = null;
			}
			mission_array = null;
		}
		byte[] rms_array = new byte[120];

		rms_array[1] = 1;
		rms_array[2] = (byte) 0x86;
		rms_array[3] = (byte) 0xa0;

		rms_array[25] = rms_array[26] = rms_array[27] = 1;
		rms_array[30] = rms_array[31] = rms_array[32] = rms_array[33] = 1;
		rms_array[38] = rms_array[39] = 1;

		rms_array[41] = rms_array[42] = rms_array[43] = 1;
		rms_array[44] = 1;
		rms_array[46] = rms_array[47] = rms_array[48] = rms_array[49] = 1;
		rms_array[50] = rms_array[51] = 1;
		rms_array[52] = 1;
		rms_array[53] = 1;

		rms_array[55] = 5;
		rms_array[56] = 6;
		rms_array[57] = 7;
		rms_array[58] = 10;
		rms_array[59] = 11;
		rms_array[60] = 12;
		rms_array[61] = 8;

		rms_array[63] = -1;
		rms_array[64] = -1;
		rms_array[66] = -1;
		rms_array[67] = -1;
		rms_array[68] = -1;
		rms_array[69] = -1;
		rms_array[70] = -1;
		rms_array[71] = -1;
		rms_array[72] = -1;
		rms_array[73] = -1;
		rms_array[74] = -1;
		rms_array[75] = -1;
		rms_array[76] = -1;
		rms_array[77] = -1;
		rms_array[78] = -1;
		rms_array[80] = -1;
		rms_array[81] = -1;
		rms_array[82] = -1;
		rms_array[100] = -1;
		rms_array[101] = -1;
		rms_array[102] = -1;
		rms_array[103] = -1;
		rms_array[104] = -1;
		rms_array[105] = -1;
		rms_array[106] = -1;
		rms_array[107] = -1;
		rms_array[108] = -1;
		rms_array[109] = -1;
		rms_array[110] = -1;
		rms_array[111] = -1;
		rms_array[112] = -1;
		rms_array[113] = -1;
		rms_array[114] = -1;
		rms_array[115] = -1;
		rms_array[116] = -1;
		rms_array[117] = -1;
		rms_array[118] = -1;
		rms_array[119] = -1;

		money = 3500;
		bulletM4A1 = 999;
		bulletShotgun = 999;
		// Money and bullet counts go into bytes 0-7 in the saved layout.
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, TOTAL_MONEY, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, BULLET_M4A1, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, BULLET_SHOTGUN, 2);
		this.rms_array = rms_array;
	}

	/**
	 * Record layout: bytes 0-3 money, 4-5 bulletM4A1, 6-7 bulletShotgun, 8-11 totalTime, 12
	 * shop_count[0], 13 talk_type, then item_sum from 25, item_level from 40, item_take from 55,
	 * stage_map_select from 62 and stage_select from 65. loadPlayer and initQCS must use the same
	 * offsets.
	 */
	public void savePlayer() {
		/**
		 * 存贮时间
		 */
		if (startTime > 0) {
			overTime = System.currentTimeMillis();
			totalTime += (overTime - startTime) / 1000;
			startTime = System.currentTimeMillis();
		}
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, TOTAL_MONEY, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, BULLET_M4A1, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, BULLET_SHOTGUN, 2);
		rms_array[12] = (byte) shop_count[0];
		rms_array[13] = talk_type;

		System.arraycopy(UtilityTools.int2ByteArray(totalTime), 0, rms_array, TOTAL_TIME,
				4);
		for (int i = 0; i < item_sum.length; i++) {
			rms_array[i + ITEM_SUM] = item_sum[i];
		}
		for (int i = 0; i < item_level.length; i++) {
			rms_array[i + ITEM_LEVEL] = item_level[i];
		}
		for (int i = 0; i < item_take.length; i++) {
			rms_array[i + ITEM_TAKE] = item_take[i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			rms_array[i + STAGE_MAP_SELECT] = stage_map_select[i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			rms_array[i + STAGE_SELECT] = stage_select[i];
		}
		saveFruition();
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, true);
		}
	}

	/**
	 * Same as savePlayer, but bytes 12 and 13 keep whatever rms_array already holds.
	 */
	public void savePlayer1() {
		/**
		 * 存贮时间
		 */
		if (startTime > 0) {
			overTime = System.currentTimeMillis();
			totalTime += (overTime - startTime) / 1000;
			startTime = System.currentTimeMillis();
		}
		System.arraycopy(UtilityTools.int2ByteArray(money), 0, rms_array, TOTAL_MONEY, 4);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletM4A1),
				0, rms_array, BULLET_M4A1, 2);
		System.arraycopy(
				UtilityTools.short2ByteArray((short) bulletShotgun),
				0, rms_array, BULLET_SHOTGUN, 2);

		System.arraycopy(UtilityTools.int2ByteArray(totalTime), 0, rms_array, TOTAL_TIME,
				4);

		for (int i = 0; i < item_sum.length; i++) {
			rms_array[i + ITEM_SUM] = item_sum[i];
		}
		for (int i = 0; i < item_level.length; i++) {
			rms_array[i + ITEM_LEVEL] = item_level[i];
		}
		for (int i = 0; i < item_take.length; i++) {
			rms_array[i + ITEM_TAKE] = item_take[i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			rms_array[i + STAGE_MAP_SELECT] = stage_map_select[i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			rms_array[i + STAGE_SELECT] = stage_select[i];
		}
		saveFruition();
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_PLAYER, rms_array, true);
		}
	}

	/**
	 * 读各档的总时间
	 * 
	 * @param playNum 存档编号
	 * @return 总时间
	 */
	public long loadTotalTime(int playNum) {
		// Overwrites the shared rms_array with this slot's record, so it no longer holds the
		// current player's data. A missing record gives 0, and a negative stored time is also
		// reported as 0.
		if (UtilityTools.openRecord("playerQcs4" + playNum)) {
			rms_array = UtilityTools.readRecord(rms_array);
			return UtilityTools.byteArray2Int(rms_array, TOTAL_TIME) >= 0 ? UtilityTools
					.byteArray2Int(rms_array, TOTAL_TIME) : 0;
		}
		return 0;
	}

	/**
	 * 读取对应存档中指定位置的值
	 * 
	 * @param playNum 存档编号
	 * @param index 位置
	 * @return 该位置的值
	 */
	public byte loadSingleValue(int playNum, int index) {
		if (UtilityTools.openRecord("playerQcs4" + playNum)) {
			// Same side effect as loadTotalTime: rms_array now holds slot playNum.
			rms_array = UtilityTools.readRecord(rms_array);
			return rms_array[index];
		}
		return 0;
	}

	public void loadPlayer() {
		if (UtilityTools.openRecord(this.RECORD_NAME_PLAYER)) {
			rms_array = UtilityTools.readRecord(rms_array);
		} else {
			// Without a record the defaults from initQCS are parsed below exactly like a loaded
			// record.
			initQCS();
		}

		// Negative or zero stored values all become 0.
		money = UtilityTools.byteArray2Int(rms_array, TOTAL_MONEY) > 0 ? UtilityTools
				.byteArray2Int(rms_array, TOTAL_MONEY) : 0;
		bulletM4A1 = UtilityTools.byteArray2Short(rms_array, BULLET_M4A1) > 0 ? UtilityTools
				.byteArray2Short(rms_array, BULLET_M4A1) : 0;
		totalTime = UtilityTools.byteArray2Int(rms_array, TOTAL_TIME) > 0 ? UtilityTools
				.byteArray2Int(rms_array, TOTAL_TIME) : 0;
		System.out.print("totalTime=" + totalTime);
		bulletShotgun = UtilityTools.byteArray2Short(rms_array, BULLET_SHOTGUN) > 0 ? UtilityTools
				.byteArray2Short(rms_array, BULLET_SHOTGUN) : 0;
		shop_count[0] = rms_array[12];
		talk_type = rms_array[13];
		for (int i = 0; i < item_sum.length; i++) {
			item_sum[i] = rms_array[ITEM_SUM + i];
		}
		for (int i = 0; i < item_level.length; i++) {
			item_level[i] = rms_array[ITEM_LEVEL + i];
		}
		for (int i = 0; i < item_take.length; i++) {
			item_take[i] = rms_array[ITEM_TAKE + i];
		}
		for (int i = 0; i < stage_map_select.length; i++) {
			stage_map_select[i] = rms_array[STAGE_MAP_SELECT + i];
		}
		for (int i = 0; i < stage_select.length; i++) {
			stage_select[i] = rms_array[STAGE_SELECT + i];
		}
		loadFruition();
		if (fruition[17] <= 0) {
			fruition[17] = 0;
		}
		if (fruition[18] <= 0) {
			fruition[18] = 0;
			killerNum_sum = 0;
		} else {
			// For example fruition[17]=2 and fruition[18]=5 give 2*128+5 = 261.
			killerNum_sum = fruition[17] * 128 + fruition[18];
		}
	}

	public void loadMission() {
		if (UtilityTools.openRecord(this.RECORD_NAME_MISSION)) {
			rms_mission_array = UtilityTools.readRecord(rms_mission_array);
		}
	}

	public void saveMission() {
		System.arraycopy(rms_mission_array, 0, rms_mission_array, 0,
				rms_mission_array.length);
		if (UtilityTools.openRecord(this.RECORD_NAME_MISSION)) {
			UtilityTools.saveRecord(this.RECORD_NAME_MISSION, rms_mission_array,
					false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_MISSION, rms_mission_array,
					true);
		}
	}

	public void loadForever() {
		if (UtilityTools.openRecord(this.RECORD_NAME_FOREVER)) {
			rms_forever = UtilityTools.readRecord(rms_forever);
		}
		// The byte counter limits product_Ad to 127 entries; bytes 0-1 of rms_forever are not used
		// here.
		for (byte i = 0; i < product_Ad.length; i++) {
			product_Ad[i] = rms_forever[i + 2];
		}
	}

	public void saveForever() {
		for (byte i = 0; i < product_Ad.length; i++) {
			rms_forever[i + 2] = product_Ad[i];
		}

		if (UtilityTools.openRecord(this.RECORD_NAME_FOREVER)) {
			UtilityTools.saveRecord(this.RECORD_NAME_FOREVER, rms_forever, false);
		} else {
			UtilityTools.saveRecord(this.RECORD_NAME_FOREVER, rms_forever, true);
		}

	}

	/**
	 * Runs over several ticks with state_count[0] as the tick counter: tick 0 frees resources, and
	 * every tick calls gameLoad_0. When the counter reaches state_count[10], the teaching state is
	 * chosen and play starts; gameLoad_0 and the increment still run on that tick.
	 */
	private void gameRunInitRun() {
		GameKey.getInstance(transType).setKeyType(2);
		if (state_count[0] == state_count[10]) {
			new_teach_count[0] = 0;
			new_teach_count[1] = 0;
			new_teach_count[2] = 0;
			tiaodaoTeach1 = -1;
			// Stage 7 starts teach step 1 and stage 9 starts step 10, each lasting 50 ticks; stage
			// 8 sets tiaodaoTeach1 to 0.
			if (stage_select_num[1] == 0) {
				if (stage_select_num[2] == 7) {
					new_teach_count[0] = 1;
					new_teach_count[1] = 0;
					new_teach_count[2] = 50;
				} else if (stage_select_num[2] == 8) {
					tiaodaoTeach1 = 0;
				} else if (stage_select_num[2] == 9) {
					new_teach_count[0] = 10;
					new_teach_count[1] = 0;
					new_teach_count[2] = 50;
				}
			}
			changeState(GAME_RUN);
		} else if (state_count[0] == 0) {
			freeRes();
		}
		gameLoad_0();
		state_count[0]++;
	}

	private void gameRunInitGraphic(Graphics g) {

	}

	private void gameRunKey() {
		if (TALK_IN_MAP) {
			gameKey_1();
		} else {
			gameKey_0();
		}
	}

	/**
	 * A talk on the map takes precedence over the mode; only mode 0 has an update.
	 */
	private void gameRun() {
		if (TALK_IN_MAP) {
			gameUpData_1();
		} else {
			switch (gameMode) {
			case 0:
				gameUpData_0();
				break;
			default:
				break;
			}
		}
	}

	private void gameRunGraphic(Graphics g) {
		if (TALK_IN_MAP) {
			gameGraphics_1(g);
		} else {
			switch (gameMode) {
			case 0:
				gameGraphics_0(g);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Loads the logo into temp_image, then moves straight to state 4.
	 */
	private void gameSpInitRun() {
		temp_image = new Image[1];
		UtilityTools.loadImages(0, 1, temp_image, "/logo");
		gla.setStateCount(0, 0, 20);
		changeState(GAME_SP);
	}

    
   private void gameSpGraphics(Graphics g) {
       canvas.paintSpData(temp_image, state_count,g);
   }
   
   private void gameSpRun() {
       if(state_count[0] == state_count[10]){
           changeState(GAME_COPYRIGHT_INIT);
       }else{
           state_count[0]++;
       }
   }
   
   private void gameCopyrightInitRun() {
       gla.setStateCount(0, 0, 20);
	   canvas.mPaint = new Paint();
       changeState(GAME_COPYRIGHT);
   }
   private void gameCopyrightGraphics(Graphics g) {
       canvas.paintCopyright(temp_image,  g);
   }
   
   private void gameCopyrightRun() {
       if(state_count[0] == state_count[10]){
           state_count[0]=0;
           changeState(GAME_START_ANIMATION_INIT);
       }else{
           state_count[0]++;
       }
   }

   void transChoiceInitRun(){
       freeRes();
       temp_image = new Image[1];
        UtilityTools.loadImages(0, 1, temp_image, "/logo/");
       changeState(GAME_TRANS_CHOICE);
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
              changeState(GAME_START_ANIMATION_INIT);
          }else if( GameKey.getInstance(transType).getKeyOnce(7)){
              volume = 0;
              soundFlag = false;
              GameKey.getInstance(transType).setKeyType(1);
              changeState(GAME_TITLE_INIT);
              changeState(GAME_START_ANIMATION_INIT);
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
       // The device music stream volume, capped at 5 (the most the settings bars show), becomes
       // the starting volume, unless the title's sound choice (fruition[10]) was saved.
       volume = Math.min(UtilityTools.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 5);
       if (fruition[10] >= 0) volume = fruition[10];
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
		String device_id = ""+Settings.Secure.getString(
				CwaActivity.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
		// The most significant half is the current time and the least significant half is the hash
		// of the device id.
		UUID uuid = new UUID(uuid_time, device_id.hashCode());
		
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
       changeState(GAME_START_ANIMATION_RUN);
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
           changeState(GAME_TITLE_INIT);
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


       changeState(GAME_SET);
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
       changeState(GAME_HELP);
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
       uBaseUI[0].getUIFromTitle("textbox0").setContent(page_txt[0]);
       ui_relation_size = 0;
       changeState(GAME_ABOUT);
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
       changeState(GAME_TITLE);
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
            	   execute("继续游戏");
               }break;
               case 11:{
            	    changeState(GAME_ABOUT_INIT);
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
			changeState(GAME_MAIN_MENU_INIT);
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
    	   changeState(GAME_MAIN_MENU_INIT);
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
		changeState(GAME_MAIN_MENU_INIT);
       }
   }
   public void gameAbout(){

   }
   public void gameExit(){
   	canvas.isQuit=true;
   }
   
   private void gameSaveChoiceInit(){
       changeState(GAME_SAVE_CHOICE);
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
           changeState(GAME_ITEM);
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
	       // A zero in stage_select_num[1] always uses face 20. Otherwise the face is 19 plus the
	       // selected sub-stage, so sub-stage 2 gives face 21.
	       if(stage_select_num[1] == 0){
	           uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(
	                   createImage("/frame/face/" + (20) + ".png"));
	       }else{
	           uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(
	                   createImage("/frame/face/" + (19 + stage_select_num[0]) + ".png"));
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

	// --------------------------------------------
	// Game_item
	// --------------------------------------------

	/**
	 * Per-frame logic for the item and shop screens (ui_length 2) and the stage map (ui_length 1).
	 * It covers upgrade bars, prices, the guide pointer and stage entry.
	 */
	private void gameItem() {
		temp_npc[4].upData();
		if (ui_length == 2) {
			switch (items_open[items_select]) {
			case 0:
				// The bar blinks while state_count[5] climbs to its limit in state_count[15]. Even
				// counts draw it, odd counts blank it, and at the limit it stays drawn.
				if (state_count[5] < state_count[15])
					state_count[5]++;
				if (state_count[5] % 2 == 0
						|| state_count[5] == state_count[15]) {
					for (int i = 0; i < 5; i++) {
						// Each cell holds two levels. With item_level[1] = 5, labels 7 and 8 get
						// the full image and label 9 gets the half image item_image[20].
						if (i <= item_level[1] / 2 - 1)
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(
									item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
					if (item_level[1] % 2 != 0) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (item_level[1] / 2 + 7))
								.setBGImage(item_image[20]);
					}
				} else if (state_count[5] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (i + 7)).setBGImage(null);
					}
				}

				if (state_count[4] < state_count[14])
					state_count[4]++;
				if (state_count[4] % 2 == 0
						|| state_count[4] == state_count[14]) {
					for (int i = 0; i < item_level[2]; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(item_image[12]);
					}
				} else if (state_count[4] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(null);
					}
				}
				break;
			case 1:
				if (state_count[5] < state_count[15])
					state_count[5]++;
				if (state_count[5] % 2 == 0
						|| state_count[5] == state_count[15]) {
					for (int i = 0; i < 5; i++) {
						if (i <= item_level[6] / 2 - 1)
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(
									item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
					if (item_level[6] % 2 != 0) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (item_level[6] / 2 + 7)).setBGImage(
								item_image[20]);
					}
				} else if (state_count[5] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle(
								"label" + (i + 7)).setBGImage(null);
					}
				}

				if (state_count[4] < state_count[14])
					state_count[4]++;
				if (state_count[4] % 2 == 0
						|| state_count[4] == state_count[14]) {
					for (int i = 0; i < 5; i++) {
						if (i <= item_level[7] - 1)
							uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
									.setBGImage(item_image[12]);
						else {
							uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
									.setBGImage(null);
						}
					}
				} else if (state_count[4] % 2 != 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 12))
								.setBGImage(null);
					}
				}
				break;
			case 2:
				if (gun_isGet[2] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[11] / 2 - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
						if (item_level[11] % 2 != 0) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (item_level[11] / 2 + 7))
									.setBGImage(item_image[20]);
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7))
									.setBGImage(null);
						}
					}

					if (state_count[4] < state_count[14])
						state_count[4]++;
					if (state_count[4] % 2 == 0
							|| state_count[4] == state_count[14]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[12] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(null);
							}
						}
					} else if (state_count[4] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 12)).setBGImage(null);
						}
					}
				}
				break;
			case 3:
				if (gun_isGet[3] >= 0) {
					for (int i = 0; i < 5; i++) {
						uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 7))
								.setBGImage(item_image[12]);
					}

					if (state_count[4] < state_count[14])
						state_count[4]++;
					if (state_count[4] % 2 == 0
							|| state_count[4] == state_count[14]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[3] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 12)).setBGImage(null);
							}
						}
					} else if (state_count[4] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 12)).setBGImage(null);
						}
					}
				}
				break;
			case 4:
				if (gun_isGet[4] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[8] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
				}
				break;
			case 5:
				if (gun_isGet[4] >= 0) {
					if (state_count[5] < state_count[15])
						state_count[5]++;
					if (state_count[5] % 2 == 0
							|| state_count[5] == state_count[15]) {
						for (int i = 0; i < 5; i++) {
							if (i <= item_level[9] - 1)
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(
										item_image[12]);
							else {
								uBaseUI[ui_length - 1].getUIFromTitle(
										"label" + (i + 7)).setBGImage(null);
							}
						}
					} else if (state_count[5] % 2 != 0) {
						for (int i = 0; i < 5; i++) {
							uBaseUI[ui_length - 1].getUIFromTitle(
									"label" + (i + 7)).setBGImage(null);
						}
					}
				}
				break;
			}
			// The index only selects which of nine refreshes runs, and each writes its own slots.
			// Pairs 8/9, 6/7 and 10/11 share one price. shop_price_2 is indexed by the current
			// level, so each row needs an entry for every reachable level.
			for (int i = 0; i < shop_price[1].length; i++) {
				switch (i) {
				case 0:
					shop_price[1][8] = shop_price_2[8][item_level[8]];
					shop_price[1][9] = shop_price_2[8][item_level[8]];
					break;
				case 1:
					shop_price[1][0] = shop_price_2[0][item_level[1]];
					break;
				case 2:
					shop_price[1][1] = shop_price_2[1][item_level[2]];
					break;
				case 3:
					shop_price[1][4] = shop_price_2[4][item_level[11]];
					break;
				case 4:
					shop_price[1][5] = shop_price_2[5][item_level[12]];
					break;
				case 5:
					shop_price[1][2] = shop_price_2[2][item_level[6]];
					break;
				case 6:
					shop_price[1][3] = shop_price_2[3][item_level[7]];
					break;
				case 7:
					shop_price[1][6] = shop_price_2[6][item_level[3]];
					shop_price[1][7] = shop_price_2[6][item_level[3]];
					break;
				case 8:
					shop_price[1][10] = shop_price_2[10][item_level[9]];
					shop_price[1][11] = shop_price_2[10][item_level[9]];
					break;
				}
			}
			// The update runs before the isAnimEnd test, so the last frame is processed before the
			// effect is switched off.
			if (temp_npc[1].isActivity) {
				temp_npc[1].upData();
			}
			temp_npc[2].upData();
			temp_npc[3].upData();
			if (temp_npc[1].isActivity && temp_npc[1].isAnimEnd) {
				temp_npc[1].isActivity = false;
			}

			if (stage_select_num[1] == 0 && stage_rms[7] == 1
					&& stage_rms[8] != 1 && shop_count[0] == 0) {
				if (shop_count[1] == 2) {
					// ui_length is raised before uBaseUI[ui_length - 1] is read, so the alert
					// image goes onto the third panel, not the shop panel.
					ui_length = 3;
					shop_count[1] = 4; // 警报信息
					uBaseUI[ui_length - 1].getUIFromTitle("label15")
							.setBGImage(createImage("/frame/word/alert/02.png"));
				} else if (shop_count[1] == 5) {
					// finger_s[0] turns the pointer on, finger_s[1] and finger_s[2] place it at a
					// control, and finger_s[3] picks one of two variants.
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label1").x;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label1").y;
					finger_s[3] = 0;
				} else if (shop_count[1] == 6) {
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label22").x + 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label22").y;
					finger_s[3] = 1;
				}
			} else if (stage_select_num[1] == 0 && stage_rms[7] == 1
					&& stage_rms[8] != 1 && shop_count[0] == 1) {
				if (shop_count[1] == 6) {
					finger_s[0] = 1;
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label22").x + 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label22").y;
					finger_s[3] = 1;
				}
			}
		} else if (ui_length == 1) {
			// 当前选中的场景
			if (stage_select_num[2] == uBaseUI[ui_length - 1].selectedTab) {
				uBaseUI[ui_length - 1].getUIFromTitle("label29").setBGImage(mini_image[5]);
			} else {
				uBaseUI[ui_length - 1].getUIFromTitle("label29").setBGImage(null);
			}
			if (temp_npc[0].isActivity) {
				temp_npc[0].upData();
			}
			// -----------------------------------------
			// 指示手指
			if (stage_select_num[1] == 0) {
				if (stage_rms[7] == 1 && stage_rms[8] != 1 && shop_count[0] == 0) {
					if (shop_count[1] == 0) {
						shop_count[1] = 1;
					} else if (shop_count[1] == 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label27").x
								+ 30;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label27").y;
						finger_s[3] = 1;
					}
					// While this guide step is active, the return skips both the pointer logic
					// below and the stage entry check, so no stage can be entered from here.
					return;
				} else if (uBaseUI[ui_length - 1].selectedTab != 21
						&& stage_rms[uBaseUI[ui_length - 1].selectedTab] != 1) {
					if (stage_rms[uBaseUI[ui_length - 1].selectedTab] == 1) {
						finger_s[0] = 0;
						finger_s[3] = 0;
					} else {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label29").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label29").y;
						finger_s[3] = 0;
					}
				} else {
					// Points at the first of stages 7, 8 and 9 whose stage_rms entry is not 1.
					// When all three are 1, the pointer is hidden.
					if (stage_rms[7] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button7").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button7").y;
						finger_s[3] = 0;
					} else if (stage_rms[8] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button8").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button8").y;
						finger_s[3] = 0;
					} else if (stage_rms[9] != 1) {
						finger_s[0] = 1;
						finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("button9").x;
						finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("button9").y;
						finger_s[3] = 0;
					} else {
						finger_s[0] = 0;
						finger_s[3] = 0;
					}

				}
			} else {
				if (Dead) {
					finger_s[0] = 1; // 指示 返回
					finger_s[1] = uBaseUI[ui_length - 1].getUIFromTitle("label27").x
							+ 30;
					finger_s[2] = uBaseUI[ui_length - 1].getUIFromTitle("label27").y;
					finger_s[3] = 1;
				} else {
					finger_s[0] = 0;
				}
			}
			// -----------------------------------------
			// 进入场景
			if (temp_npc[0].isActivity && temp_npc[0].isAnimEnd) {
				if (uBaseUI[ui_length - 1].selectedTab == stage_select_num[2]) {
					temp_npc[0].isActivity = false;
					bulletM4A1 = 999;
					bulletShotgun = 999;

					if (uBaseUI[ui_length - 1].selectedTab == stage_select_num[2]) {
						// Each scene owns 21 rows of map_25, one per tab, so row = scene * 21 +
						// tab (scene 2, tab 3 gives row 45). Column 3 is the mission_array index
						// and column 11 the level, so a row needs at least 12 values.
						int[] intTemp = new int[map_25[stage_select_num[1] * 21
								+ stage_select_num[2]].length];
						for (int i = 0; i < intTemp.length; i++) {
							intTemp[i] = map_25[stage_select_num[1] * 21
									+ stage_select_num[2]][i];
						}

						gameLevel = map_25[stage_select_num[1] * 21
								+ stage_select_num[2]][11]; // 设置关卡等级
						// 设置地图
						gameMode = mission_array[intTemp[3]].gameMode;
						missionKind = mission_array[intTemp[3]].missionKind;

						groundColourIndex = mission_array[intTemp[3]].groundID;
						// groundIndex is 1 only for ground ID 1. Every other ground maps to 0.
						groundIndex = (byte) (mission_array[intTemp[3]].groundID == 1 ? 1
								: 0);
						mapIndex = mission_array[intTemp[3]].mapID;
						missionID = (byte) mission_array[intTemp[3]].MainID;
						gla.setStateCount(0, 0, 15);
						// Player and mission are saved before the UI is released and the state
						// changes.
						savePlayer();
						saveMission();
						// LOAD_FASTNO suppresses fast loading for one entry only and is cleared
						// here. Otherwise fast loading is switched on.
						if (LOAD_FASTNO) {
							LOAD_FAST = false;
							LOAD_FASTNO = false;
						} else {
							LOAD_FAST = true;
						}
						playerState = 0;
						realseUI();
						// Every entry that is not a new match calls changeState(19). A matching
						// entry at or beyond talk_type calls changeState(100) and breaks, so 100
						// is the final state. Entries below talk_type count as already shown. An
						// empty new_talk_type makes no state change.
						for (int i = 0; i < new_talk_type.length; i++) {
							if (stage_select_num[1] == new_talk_type[i][0]
									&& stage_select_num[2] == new_talk_type[i][1]
									&& new_talk_type[i][2] == 0) {
								if (talk_type <= i) {
									changeState(GAME_NEW_TALK_INIT);
									break;
								}
							}
							changeState(GAME_RUN_INIT);

						}
					}
				}
			}
		}
	}

	private void itemInfo() {

	}

	/**
	 * As count falls from 5 to 0, the position moves from (pos_x1, pos_y1) to (pos_x2, pos_y2).
	 * With x1 = 0 and x2 = 90: 5 gives 0, 4 gives 30, 3 gives 60 and 0 to 2 give 90. Any other
	 * count yields (0, 0).
	 */
	private void itemChange(Image item_change, int pos_x1, int pos_y1,
			int pos_x2, int pos_y2, int count) {

		int pos_x = 0, pos_y = 0;
		switch (count) {
		case 0:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 1:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 2:
			pos_x = pos_x2;
			pos_y = pos_y2;
			break;
		case 3: {
			pos_x = pos_x1 + (pos_x2 - pos_x1) * 2 / 3;
			pos_y = pos_y1 + (pos_y2 - pos_y1) * 2 / 3;
		}
			break;
		case 4: {
			pos_x = pos_x1 + (pos_x2 - pos_x1) / 3;
			pos_y = pos_y1 + (pos_y2 - pos_y1) / 3;
		}
			break;
		case 5: {
			pos_x = pos_x1;
			pos_y = pos_y1;
		}
			break;
		}
		item_change_pos_x=pos_x;
		item_change_pos_y=pos_y;
	}

	// --------------------------------------------
	// Game_stat
	// --------------------------------------------

	private void gameStatInit() {

		// Gun and NPC references are dropped so the stats screen does not keep level objects
		// alive.
		if (gun != null) {
			gun = null;
		}

		for (int i = 0; i < _npc.length; i++) {
			if (_npc[i] != null) {
				for (int j = 0; j < _npc[i].length; j++) {
					_npc[i][j] = null;
				}
			}
		}

		String ss[] = { "/uidata/tongji.uid",
				"/uidata/querentanchu1.uid", };
		loadUIRelation(ss, new int[][] { { 0, -1 }, { 2, -1 } }, 1, null);
		ui_relation_size = 0;

		// ----------------------------------------
		int s1 = 0;
		// Guarded so that a run with no kills shows 0% instead of dividing by zero. Integer math
		// gives 3 headshots of 12 kills = 25.
		if (killerNum_sum != 0) {
			s1 = hitHeadNum * 100 / killerNum_sum;
		}

		int temp_11[] = { 9, 25, 25, 25, 25, 16, 17, 22, 15, 21, 13, 19, 14,
				22 };
		int s2 = 0;
		// Exploration counts stage_rms entries other than -1 against the scene's total in temp_11.
		// For example, 8 found in scene 5 (total 16) gives 50, and the result is capped at 100.
		for (int i = 0; i < stage_rms.length; i++) {
			if (stage_rms[i] != -1) {
				s2++;
			}
		}
		s2 = s2 * 100 / temp_11[stage_select_num[1]];
		if (s2 >= 100) {
			s2 = 100;
		}

		// ----------------------------------------
		uBaseUI[ui_length - 1].getUIFromTitle("label14").setContent("" + killerNum_sum);
		uBaseUI[ui_length - 1].getUIFromTitle("label15").setContent(s1 + "%");
		uBaseUI[ui_length - 1].getUIFromTitle("label16").setContent(s2 + "%");
		uBaseUI[ui_length - 1].getUIFromTitle("label17").setContent("" + stage_prize[stage_select_num[1]]);

		// The prize is added on every call, so this init must run once per win. The saves below
		// persist the new money.
		money += stage_prize[stage_select_num[1]];

		// The flag at rms_array[scene + 80] grants the 100% bonus only once per scene. Scenes 0 to
		// 4 pay 1000, 5 to 8 pay 1500 and later ones 2000.
		if (s2 >= 100 && rms_array[stage_select_num[1] + 80] == 0) {
			rms_array[stage_select_num[1] + 80] = 1;
			// Switches to the second loaded panel so the bonus text lands in its textbox.
			ui_length = 2;
			if (stage_select_num[1] < 5) {
				money += 1000;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱1000");
			} else if (stage_select_num[1] < 9) {
				money += 1500;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱1500");
			} else {
				money += 2000;
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
						.setContent("您对该场景的探索度达到100%，额外奖励金钱2000");
			}
		}

		changeState(GAME_STAT);
		boss_count = 0;
		savePlayer();
		saveMission();
		gameWinSave();
	}

	private void gameStatRun() {
		// Refreshes the figures only while the stats panel is the sole UI, not while the bonus
		// popup is shown.
		if (ui_length == 1) {
			// 命中率
			int s1 = 0;
			if (killerNum_sum != 0) {
				s1 = hitHeadNum * 100 / killerNum_sum;
			}
			// ----------------------------------------
			int temp_11[] = { 9, 25, 25, 25, 25, 16, 17, 22, 15, 21, 13, 19,
					14, 22 };
			int s2 = 0;
			for (int i = 0; i < stage_rms.length; i++) {
				if (stage_rms[i] != -1) {
					s2++;
				}
			}
			s2 = s2 * 100 / temp_11[stage_select_num[1]];
			if (s2 > 100) {
				s2 = 100;
			}
			// ----------------------------------------
			uBaseUI[ui_length - 1].getUIFromTitle("label14").setContent("" + killerNum_sum);
			uBaseUI[ui_length - 1].getUIFromTitle("label15").setContent(s1 + "%");
			uBaseUI[ui_length - 1].getUIFromTitle("label16").setContent(s2 + "%");
			uBaseUI[ui_length - 1].getUIFromTitle("label17").setContent("" + stage_prize[stage_select_num[1]]);
		}
	}

	private void gameShopInit() {

	}


	/*
	 * Refreshes the shop screen: fills in the description texts for the item selected
	 * on the current tab, updates the upgrade prices and advances the shop tutorial.
	 */
	private void gameShopRun()
	{
		String temp_str_1 = "";
		String temp_str_2 = "";
		
		int i, exmp;

		// Both tab branches run only while ui_length is 1, so an open popup freezes the shop
		// texts. ui_length must still be at least 1, because the array is indexed before ui_length
		// is compared.
		if (uBaseUI[ui_length - 1].selectedTab == 0 && ui_length == 1)
		{
			// shop_select[4] records which tab was refreshed last: 0 here and 1 in the branch
			// below.
			shop_select[4] = 0;

			// Slots 4 to 7 set only the first text, so the description box is cleared to an empty
			// string.
			switch (shop_select[0])
			{
				case 0:
					temp_str_1 = "剩余数量:" + bulletShotgun;
					temp_str_2 = "散弹枪子弹，1弹匣=8发";
					break;
				case 1:
					temp_str_1 = "剩余数量:" + bulletM4A1;
					temp_str_2 = "冲锋枪子弹，1弹匣=30发";
					break;
				case 2:
					temp_str_1 = "剩余数量:" + item_sum[4];
					temp_str_2 = "血条变红时自动补满";
					break;
				case 3:
					// item_sum[14] counts in tens, so a stored 30 shows as 3 purchases.
					temp_str_1 = "已购买数量:" + item_sum[14] / 10;
					temp_str_2 = "可携带更多的装备";
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					temp_str_1 = "未开放";
					break;
			}

			// Stores the x,y pairs of label3..label6 in shop_temp from slot shop_select[2] onward.
			// For example, shop_select[2] = 2 fills indices 4 to 11, so shop_temp must be long
			// enough for that offset.
			for (i = 0; i < 4; i++)
			{
				shop_temp[(shop_select[2] + i) * 2] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
					getUIFromTitle("label" + (i + 3)).x;
				shop_temp[(shop_select[2] + i) * 2 + 1] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
						getUIFromTitle("label" + (i + 3)).y;
			}
			uBaseUI[ui_length - 1].getUIFromTitle("form0").getUIFromTitle("label36").setContent(temp_str_1);	
			uBaseUI[ui_length - 1].getUIFromTitle("form0").getUIFromTitle("textbox0").setContent(temp_str_2);
		} else if (uBaseUI[ui_length - 1].selectedTab == 1 && ui_length == 1)
		{
			shop_select[4] = 1;

			// Price slots do not follow i. Each slot is tied to one level entry; for example, slot
			// 6 is read by item_level[8], which is also the level shown for selection 0. Only the
			// first ten values of i write anything.
			for (i = 0; i < shop_price[1].length; i++)
			{
				switch (i)
				{
					case 0:
						// This lookup has no cap, so item_level[8] must stay within the length of
						// row 6.
						shop_price[1][6] = shop_price_2[6][item_level[8]];
						break;
					case 1:
						// Past level 6 the price grows by 5000 per level; level 8 costs
						// shop_price_2[0][6] + 10000.
						shop_price[1][0] = item_level[1] <= 6? 
								shop_price_2[0][item_level[1]]:
								shop_price_2[0][6] + (item_level[1] - 6) * 5000;
						break;
					case 2:
						shop_price[1][1] = shop_price_2[1][item_level[2]];
						break;
					case 3:
						// Past level 6 the price stays at the level-6 entry instead of growing.
						shop_price[1][4] = item_level[11] <= 6? shop_price_2[4][item_level[11]] :
								shop_price_2[4][6];
						break;
					case 4:
						shop_price[1][5] = shop_price_2[5][item_level[12]];
						break;
					case 5:
						shop_price[1][2] = item_level[6] <= 6? shop_price_2[2][item_level[6]] :
								shop_price_2[2][6];
						break;
					case 6:
						shop_price[1][3] = shop_price_2[3][item_level[7]];
						break;
					case 7:
						shop_price[1][7] = shop_price_2[7][item_level[3]];
						break;
					case 8:
						shop_price[1][8] = shop_price_2[8][item_level[9]];
						break;
					case 9:
						shop_price[1][9] = shop_price_2[9][item_level[13]];
						break;
				}
			}

			switch (shop_select[1])
			{
				case 0:
					exmp = item_level[8];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else if (item_level[8] == 1)
					{
						temp_str_1 = exmp + "级:普通火力大抵挡";
						temp_str_2 = "下级:普通火力全抵挡";
					} else if (item_level[8] == 2)
					{
						temp_str_1 = exmp + "级:普通火力全抵挡";
						temp_str_2 = "下级:强力火力小抵挡";
					} else if (item_level[8] == 3)
					{
						temp_str_1 = exmp + "级:强力火力小抵挡";
						temp_str_2 = "下级:强力火力大抵挡";
					} else if (item_level[8] == 4)
					{
						temp_str_1 = exmp + "级:强力火力大抵挡";
						temp_str_2 = "已强化至最高等级";
					}
					break;
				case 1:
					exmp = item_level[1];
					if (exmp <= 5)
					{
						// Past level 5 the damage grows by 30 per level; level 7 shows
						// gun_demage_num[0][5] + 60.
						temp_str_1 = exmp + "级:火力 " + gun_demage_num[0][exmp];
					} else
					{
						temp_str_1 = exmp + "级:火力 " + (gun_demage_num[0][5] + (exmp - 5) * 30);
					}
					if(exmp<4){
						if(exmp+1<=5){
							temp_str_2 = "下级火力 "+(exmp<=5?gun_demage_num[0][exmp]:gun_demage_num[0][5]+(exmp-5)*30)+"->"+
							gun_demage_num[0][exmp+1];
						}else{
							temp_str_2 = "下级火力 "+(exmp<=5?gun_demage_num[0][exmp]:gun_demage_num[0][5]+(exmp-5)*30)+"-> "+
							(gun_demage_num[0][5] + (exmp+1-5)*30);
						}
					}else temp_str_2="已强化至最高等级";
					break;
				case 2:
					exmp = item_level[2];
					// The reload time is kept in tenths of a second: 20 - 5 * level. Level 1 gives
					// 15, shown as 1.5 seconds; level 2 gives 10, shown as 1 second.
					if ((20 - exmp*5)%10==0)
						temp_str_1 = exmp + "级:装填时间" + ((20 - exmp*5)/10) + "秒";
					else temp_str_1 = exmp + "级:装填时间" + ((20 - exmp*5)/10) + "."+((20 - exmp*5)%10) + "秒";
					if (exmp < 4){
						// The next-level value is always printed with a decimal part, so level 1
						// shows 1.5秒->1.0秒.
						temp_str_2 = "下级:" + ((20 - exmp*5)%10==0?((20 - exmp*5)/10)+"秒":((20 - exmp*5)/10)+
								"."+((20 - exmp*5)%10)+"秒") + "->" + ((20 - (exmp+1)*5)/10)+"."+
							((20 - (exmp+1)*5)%10)+"秒";}
					else 
						temp_str_2 = "已强化至最高等级";
					break;
				case 3:
					exmp = item_level[11];
					if (exmp <= 0){
						temp_str_2 = "未开放";
					}
					else
					{
						if (exmp <= 5)
						{
							temp_str_1 = exmp + "级:火力" + gun_demage_num[2][exmp];
						} else
						{
							// Past level 5 the damage grows by 100 per level, and upgrades
							// continue up to level 99.
							temp_str_1 = exmp + "级:火力" + (gun_demage_num[2][5] + (exmp - 5) * 100);
						}
						if (exmp < 99)
						{
							temp_str_2 = "下级火力:" + (exmp<=5? gun_demage_num[2][exmp] :
								gun_demage_num[2][5] + (exmp-5) * 100)+"->"+(exmp + 1 <= 5 ? gun_demage_num[2][exmp + 1] :
									gun_demage_num[2][5] + (exmp + 1 - 5) * 100);
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 4:
					exmp = item_level[12];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Here the base is 30 tenths. Level 3 gives 15, which is 1.5 seconds, and
						// the maximum level 6 gives 0.
						if ((30 - exmp * 5)%10==0)
							temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "秒";
						else temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "." + ((30 - exmp * 5)%10) + "秒";
						if (exmp < 6){
							temp_str_2 = "下级:" + ((30 - exmp*5)%10==0?((30 - exmp*5)/10)+"秒":((30 - exmp*5)/10)+
									"."+((30 - exmp*5)%10)+"秒") + "->" + ((30 - (exmp+1)*5)%10==0? ((30 - (exmp+1)*5)/10)+"秒"
									:((30 - (exmp+1)*5)/10)+"."+((30 - (exmp+1)*5)%10)+"秒");
						}
						else temp_str_2 = "已强化至最高等级";
					}
					break;
				case 5:
					exmp = item_level[6];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if (exmp <= 6)
						{
							temp_str_1 = exmp + "级:火力" + gun_demage_num[1][exmp];
						} else
						{
							temp_str_1 = exmp + "级:火力" + (gun_demage_num[1][6] + (exmp - 6) * 100);
						}
						if (exmp < 99)
						{
							temp_str_2 = "下级火力 " + (exmp<=6? gun_demage_num[1][exmp] :gun_demage_num[1][6] + 
									(exmp - 6) * 100)+"->"+(exmp + 1 <= 6 ? gun_demage_num[1][exmp + 1] :
										gun_demage_num[1][6] + (exmp + 1 - 6)*100);
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 6:
					exmp = item_level[7];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if ((30 - exmp * 5)%10==0)
							temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "秒";
						else temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "." + ((30 - exmp * 5)%10) + "秒";
						if (exmp < 6){
							temp_str_2 = "下级:" + ((30 - exmp*5)%10==0?((30 - exmp*5)/10)+"秒":((30 - exmp*5)/10)+
									"."+((30 - exmp*5)%10)+"秒") + "->" + ((30 - (exmp+1)*5)%10==0? ((30 - (exmp+1)*5)/10)+"秒"
									:((30 - (exmp+1)*5)/10)+"."+((30 - (exmp+1)*5)%10)+"秒");
						}
						else temp_str_2 = "已强化至最高等级";
					}
					break;
				case 7:
					exmp = item_level[3];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Each level cuts the cooldown by 5 seconds; 50 / 10 keeps the value an
						// integer.
						temp_str_1 = exmp + "级:冷却时间减少" + (exmp * 50 / 10) + "秒";
						if (exmp < 4)
						{
							temp_str_2 = "下级:" + (exmp * 50) / 10 + "秒" + "->" + (((exmp + 1) * 50) / 10) + "秒";
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 8:
					exmp = item_level[9];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if (item_level[9] == 1)
						{
							temp_str_1 = exmp + "级:免疫近战兵攻击";
							temp_str_2 = "下级:抵挡毒针攻击30%";
						} else if (item_level[9] == 2)
						{
							temp_str_1 = exmp + "级:抵挡毒针攻击30%";
							temp_str_2 = "下级:抵挡毒针攻击70%";
						} else if (item_level[9] == 3)
						{
							temp_str_1 = exmp + "级:抵挡毒针攻击70%";
							temp_str_2 = "下级:免疫普通毒针攻击";
						} else if (item_level[9] == 4)
						{
							temp_str_1 = exmp + "级：免疫普通毒针攻击";
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 9:
					exmp = item_level[13];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Regeneration is 10 * (level + 1) points per second, so level 1 gives 20.
						temp_str_1 = exmp + "级:恢复生命" + (10 * (exmp + 1)) + "点每秒";
						if (exmp < 4)
						{
							temp_str_2 = "下级:" + (10 * (exmp + 1)) + "点每秒" + "->" + (10 * (exmp + 2)) + "点每秒";
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
			}


			for (i = 0; i < 4; i++)
			{
				shop_temp[(shop_select[3] + i) * 2] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
					getUIFromTitle("label" + (i + 3)).x;
				shop_temp[(shop_select[3] + i) * 2 + 1] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
						getUIFromTitle("label" + (i + 3)).y;
			}
			uBaseUI[ui_length - 1].getUIFromTitle("form1").getUIFromTitle("textbox2").setContent(temp_str_1);
			uBaseUI[ui_length - 1].getUIFromTitle("form1").getUIFromTitle("textbox1").setContent(temp_str_2);
		}

		// At tutorial stage 17, having 1000 money starts a five-call countdown to the next popup.
		if (teach_count[0] == 17 && teach_count[1] == 0 && money >= 1000 && ui_length == 1)
		{
			teach_count[1] = 5;
		}

		// tutorial countdown; when it reaches 1 the next tutorial popup is shown
		if (teach_count[1] > 1)
		{
			teach_count[1]--;
		} else if (teach_count[1] == 1 && teach_count[0] == 16)
		{
			teach_count[1] = 0;
			// Setting ui_length to 2 shows the popup layer and stops the tab refresh above.
			// Advancing teach_count[0] makes each popup appear only once.
			ui_length = 2;
			tanchu_type = 11;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 17;
		} else if (teach_count[1] == 1 && teach_count[0] == 17)
		{
			teach_count[1] = 0;
			ui_length = 2;
			tanchu_type = 15;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 20;
		} else if (teach_count[1] == 1 && teach_count[0] == 18)
		{
			teach_count[1] = 0;
			ui_length = 2;
			tanchu_type = 16;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 20;
		}
	}

	/*
	 * Tiger prize-draw: key handling for the draw steps, and setup of the tiger NPCs
	 * and their dialog UI.
	 */

	/**
	 * Key handler for the draw steps. Each step moves on only when state_count[0] equals
	 * state_count[10] and key 5 is pressed once. tiger_ord 11 resets to 0 and consumes one draw.
	 */
	private void gameTigerKey(){
		
		if(tiger_ord ==1 && state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           				tiger_ord = 2;
           				gla.setStateCount(0, 0,10);
           				temp_npc[1].setAnim(7, 2);
           			}
        }else if(tiger_ord == 3 && state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           				tiger_ord = 4;
           				gla.setStateCount(0, 0,50);
           				
           			}
        }else if(tiger_ord == 6&&state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           		   temp_npc[1].setAnim(0, 2);
           		if(draw_chances > 0){     //draws left: show the remaining count
           				 tiger_ord = 10;
           				 gla.setStateCount(0, 0,10);
           				String[] ss = new String[]{"/uidata/querentanchu1.uid"};
						 loadUIRelation(ss,new int [][]{{0,-1}},1,null);
						 ui_relation_size = 0;
						 // Relies on the dialog just loaded sitting at index ui_length-1.
						 uBaseUI[ui_length-1].
                                getUIFromTitle("textbox0").setContent("您抽奖机会还剩余"+draw_chances+"次！");
                         uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
           			}else{
           				// With no draws left, the shop exits either to state 59, with
           				// state_count[0] cleared, or through ShopAfter().
           				if(SHOP_IN_MAP){
           				state_count[0] = 0;
           				changeState(GAME_ITEM_INIT);
           				}else
           				ShopAfter();
           			}
           				
           			}
		}else if(tiger_ord ==10 && state_count[0] ==state_count[10]){
            if(GameKey.getInstance(transType).getKeyOnce(5)){
            			  uBaseUI[ui_length-1].
                                getUIFromTitle("textbox0").setContent("摇出两个相同的配件就获得火力配件一枚，三个相同的配件即可获得高级配件");
            			      tiger_ord = 11;
           				 	 gla.setStateCount(0, 0,5);
            }
		}else if(tiger_ord == 11&&state_count[0] ==state_count[10]){
            		if(GameKey.getInstance(transType).getKeyOnce(5)){
            			// This is the only place a draw is consumed. The count shown at step 6 is
            			// therefore taken before this decrement.
            			draw_chances--;
            			 tiger_ord = 0;
            			 gla.setStateCount(0, 0,5);
						 realseUI();
            		}
           
			}
	}
	
	/**
	 * Builds the 18 tiger sprites and the opening dialog, then enters state 67 at step 10. From
	 * there the key handler shows the rules and moves to step 11.
	 */
	private void gameTigerInit(){
					realseUI();
					temp_npc = new Man[18];
					// Index 0 must be built first, because every other entry is copied from
					// temp_npc[0].
					for(int i = 0;i < temp_npc.length;i++)
					if(i ==0)
						temp_npc[i] = new Man(temp_img[20],temp_img_path[20],false,specific_img);
					else
						temp_npc[i] = new Man(temp_npc[0]);
						
				int var_x = 249;
				int var_y = 72;
				int space_x = -34;
				int space_y = -14;
				int space_x2 = -29;
				int space_equip_x = 8;
				int space_equip_y = 4;
				int equip_xy = 63;
				int equip_h = 62;
                int wing_x_y = 30;
				
				for(int i = 0;i < temp_npc.length ;i++){
					temp_npc[i].isActivity = true;
					switch(i){
					   case 0:temp_npc[i].setAnim(2, 2);
					          temp_npc[i].setPos(var_x+space_x,var_y+space_y);
					          break;
					   case 1:temp_npc[i].setAnim(0, 2);
					   		 temp_npc[i].setPos(var_x,var_y);
					   		 break;
					   case 2:temp_npc[i].setAnim(9, 0);
					   		 temp_npc[i].setPos(var_x+space_x2,var_y+space_y);
					   		 break;
					   case 3:
					   		  temp_npc[i].setAnim(9, 0);
					   		  temp_npc[i].setPos(var_x+space_x2+equip_xy,var_y+space_y);
					   		 break;   	 
					   case 4: temp_npc[i].setAnim(9, 0);
					   		  temp_npc[i].setPos(var_x+space_x+equip_xy*2,var_y+space_y);
					   		 break;
					   case 5:
                            // Sprites 5 to 16 form a 3-column by 4-row grid, so tiger_ord_num
                            // needs at least 3 rows of 4 values. The animation is the stored value
                            // plus 3. For example, sprite 5 sits at 249-29+8 = 228, 72-14+4 = 62.
                            // Rows step down by 62.
                            temp_npc[i].setAnim(tiger_ord_num[0][0] + 3, 0);
					   		temp_npc[i].setPos(var_x+space_x2+space_equip_x,var_y+space_y+space_equip_y);
					   		 break;
					   case 6:
					   			temp_npc[i].setAnim(tiger_ord_num[0][1] + 3, 0);
					   			// The +2 on the second row shifts it right: 249-34+8+2 = 225.
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x + 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
					   case 7:temp_npc[i].setAnim(tiger_ord_num[0][2] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
					   case 8:temp_npc[i].setAnim(tiger_ord_num[0][3] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 9:  temp_npc[i].setAnim(tiger_ord_num[1][0] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y);
					   			break;
					   case 10: temp_npc[i].setAnim(tiger_ord_num[1][1] + 3, 0);
					   				temp_npc[i].setPos(var_x+space_x+space_equip_x + equip_xy+ 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
                       case 11: temp_npc[i].setAnim(tiger_ord_num[1][2] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
                       case 12: temp_npc[i].setAnim(tiger_ord_num[1][3] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 13: temp_npc[i].setAnim(tiger_ord_num[2][0] + 3, 0);
									// Third column: 249-34+8+63*2 = 349.
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y);
					   			break;
					   case 14: temp_npc[i].setAnim(tiger_ord_num[2][1] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2 + 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
					    case 15: temp_npc[i].setAnim(tiger_ord_num[2][2] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
					    case 16: temp_npc[i].setAnim(tiger_ord_num[2][3] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 17:temp_npc[i].setAnim(8, 0);
					   			temp_npc[i].setPos(var_x - wing_x_y - 15,var_y + 6);
					   			break;
					}
				}
				String[] ss = new String[]{"/uidata/querentanchu1.uid"};
				 loadUIRelation(ss,new int [][]{{0,-1}},1,null);
				 ui_relation_size = 0;
				 uBaseUI[ui_length-1].
                        getUIFromTitle("textbox0").setContent("您成功的强化了装备，赠送您抽奖机会"+draw_chances+"次！");
                 uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
                 
				// Starting at 10 makes the first key press replace this text with the rules.
				tiger_ord = 10;
				gla.setStateCount(0, 0,10);
				changeState(GAME_TIGER);
	}
	

	/*
	 * The slot-machine minigame. gameTigerRun advances it by one tick, and tigerOrding lays out the
	 * symbols on the reels.
	 */

	//npc
	/*
	 * 存储出场NPC部分
	 */
	/**
	 * Must hold at least 17 entries. Indices 2–4 are the reel animations, and 5–8, 9–12 and 13–16
	 * are the four cells of reels 1, 2 and 3.
	 */
	public Man[] temp_npc=null;
/**
 * Phases are stored in tiger_ord: 0→1, then 2→4 (spin), then 4→5 (pay out), then 5→6. When the
 * tick counter reaches its limit, the current phase ends. This method never advances phases 1, 3
 * or 6.
 */
private void gameTigerRun()
{//老虎机
	int init_x=249;
	int init_y=72;
	int index=0;int s1=0;int s2=0;
	int add_x=-34;int add_y=-14;int ch_y=8;int ch_h=2;
	int reel_w=63;
	int img_h=49+13;
	 for(index=0;index<temp_npc.length;index++)
	  {
		  temp_npc[index].upData();
	  }
	
	if(state_count[0]==state_count[10])
	{
			switch(tiger_ord)
			{
			case 0:
				gla.setStateCount(0,0,2);
				tiger_ord=1;
			break;
			case 1:
			break;
			case 2:
					gla.setStateCount(0,0,100);
				tiger_ord=4;
			break;
			case 3:
			break;
			case 4:
				// str_temp is indexed by tiger_get (0–8). Its order must match the reward switch
				// below.
				loadUIRelation(new String[]{"/uidata/querentanchu1.uid"},new int[][]{{0,-1}},1,null);ui_relation_size=0;
				String[] str_temp={"很遗憾，您没有中奖。这是安慰奖金币100，欢迎下次再来！","恭喜您抽到了金钱二等奖！奖励您金币500！","恭喜您抽到了金钱一等奖！奖励您金币2000！","恭喜您抽到了手枪配件二等奖！您的手枪火力配件等级提升1！","恭喜您抽到了机枪配件二等奖！您的机枪火力配件等级提升1！","恭喜您抽到了散弹配件二等奖！您的散弹火力配件等级提升1！","恭喜您抽到了手枪配件一等奖！您的手枪火力配件等级提升2！","恭喜您抽到了机枪配件一等奖！您的机枪火力配件等级提升2！","恭喜您抽到了散弹配件一等奖！您的散弹火力配件等级提升2！"};
				uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent(str_temp[tiger_get]);
				switch(tiger_get)
				{
				case 0:
					money=money+100;
				break;
				case 1:
					money=money+500;
				break;
				case 2:
					money=money+2000;
				break;
				case 3:
					item_level[1]++;
				break;
				case 4:
					item_level[6]++;
				break;
				case 5:
					item_level[11]++;
				break;
				case 6:
					item_level[1]=(byte)(item_level[1]+2);
				break;
				case 7:
					item_level[6]=(byte)(item_level[6]+2);
				break;
				case 8:
					item_level[11]=(byte)(item_level[11]+2);
				break;
				}
				// Each phase change calls setStateCount(0,0,n) with a different n, and the next
				// phase starts from that call.
				gla.setStateCount(0,0,5);tiger_ord=5;
			break;
			case 5:
				uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
				gla.setStateCount(0,0,10);
				tiger_ord=6;
			break;
			case 6:
			break;
			}
	}else
	{int ss=0;
		if(tiger_ord==2)
		{
			switch(state_count[0])
			{
			case 0:
				temp_npc[2].setAnim(1,0);
				temp_npc[3].setAnim(1,0);
				temp_npc[4].setAnim(1,0);
				for(index=5;index<=16;index++){temp_npc[index].posY=0;}
			break;
			}
		}else if(tiger_ord==4)
		{
			int[] temp_s={0,1,2,3,-1};
			switch(state_count[0])
			{
				case 0:
					 // Case 0 falls through into case 6, so the prize is rolled at tick 0 and
					 // rolled again at tick 6. The tick-6 roll is the one kept.
					 speed1=0;speed2=0;speed3=0;
				case 6:
					 ss=UtilityTools.Random(100,state_count[0]);
					// Any roll outside these bands gives prize 0 (100 coins). Prizes 4, 5, 7 and 8
					// also need item_level[5] or item_level[10] to be above zero.
					if(ss>=0&&ss<20)
					{
						tiger_get=1;
					}else if(ss>=30&&ss<34)
					{
						tiger_get=2;
					}else if(ss>=35&&ss<39)
					{
						tiger_get=3;
					}else if(ss>=41&&ss<45&&item_level[5]>0)
					{
						tiger_get=4;
					}else if(ss>=53&&ss<57&&item_level[10]>0)
					{
						tiger_get=5;
					}else if(ss>=59&&ss<60)
					{
						tiger_get=6;
					}else if(ss>=61&&ss<62&&item_level[5]>0)
					{
						tiger_get=7;
					}else if(ss>=63&&ss<64&&item_level[10]>0)
					{
						tiger_get=8;
					}else
					{
						tiger_get=0;
					}
				break;
				case 10:
					switch(tiger_get)
					{
						case 0:
							
								// This is a partial shuffle of {0,1,2,3} that uses temp_s[4] as
								// scratch space, so the three reels always differ.
								s1=UtilityTools.Random(4,state_count[0]);
								temp_s[4]=temp_s[0];
								temp_s[0]=temp_s[s1];
								if(s1!=0)
								{
									temp_s[s1]=temp_s[4];
								}
								s1=UtilityTools.Random(3,state_count[0]);
								temp_s[4]=temp_s[1];
								temp_s[1]=temp_s[s1+1];
								if(s1!=0)
								{
									temp_s[s1+1]=temp_s[4];
								}
								s1=UtilityTools.Random(2,state_count[0]);
								temp_s[4]=temp_s[2];
								temp_s[2]=temp_s[s1+2];
								if(s1!=0)
								{
									temp_s[s1+2]=temp_s[4];
								}
						break;
						case 1:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=0;temp_s[1]=0;temp_s[2]=0;
							// The odd reel is 1–3, so exactly two reels show symbol 0.
							temp_s[s2]=s1+1;
						break;
						case 2:
							temp_s[0]=0;temp_s[1]=0;temp_s[2]=0;
						break;
						case 3:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=1;temp_s[1]=1;temp_s[2]=1;
							// The replacement is never 1, so exactly two 1s remain.
							if(s1!=1)
							{
								temp_s[s2]=s1;
							}else{temp_s[s2]=3;}
						break;
						case 4:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=2;temp_s[1]=2;temp_s[2]=2;
							if(s1!=2)
							{
								temp_s[s2]=s1;
							}else{temp_s[s2]=3;}
						break;
						case 5:
							s1=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=3;temp_s[1]=3;temp_s[2]=3;
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[s2]=s1;
						break;
						case 6:
							temp_s[0]=1;temp_s[1]=1;temp_s[2]=1;
						break;
						case 7:
							temp_s[0]=2;temp_s[1]=2;temp_s[2]=2;
						break;
						case 8:
							temp_s[0]=3;temp_s[1]=3;temp_s[2]=3;
						break;
					}
					
					// The chosen symbols are passed in order to reels 1, 2 and 3.
					tigerOrding(temp_s[0],temp_s[1],temp_s[2]);
				break;
				case 15:
					temp_npc[2].setAnim(9,0);
					// For reel 1, x = 249−34+8 = 223. The cell y values are 56−62 = −6, then 56,
					// 118 and 180. Reels 2 and 3 are offset by reel_w, at x = 286 and x = 349.
					temp_npc[5].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[6].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h);
					temp_npc[7].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[8].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h+img_h*2);
					
					speed1=16;
				break;
				case 25:
					temp_npc[3].setAnim(9,0);
					temp_npc[9].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[10].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h);
					temp_npc[11].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[12].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h+img_h*2);
					 speed2=16;
				break;
				case 45:
					temp_npc[4].setAnim(9,0);
					temp_npc[13].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[14].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h);
					temp_npc[15].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[16].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h+img_h*2);
					 speed3=16;
				break;
			}
			speed1=getSpeed(speed1,state_count[0],2);
			speed2=getSpeed(speed2,state_count[0],2);
			speed3=getSpeed(speed3,state_count[0],2);
			
			for(index=5;index<=16;index++)
			{
				 if(index>=5&&index<=8)
				{
					temp_npc[index].posY+=speed1;
				}else if(index>8&&index<=12)
				{ 
					temp_npc[index].posY+=speed2;
				}else if(index>12&&index<=16)
				{
					temp_npc[index].posY+=speed3;
				}
				// A cell that passes y=236 moves back up by (62+5)*4 = 268, which keeps the strip
				// cycling.
				if(temp_npc[index].posY>236)
				{
					temp_npc[index].posY-=(img_h+5)*4;
				}	 
			}
		}
		state_count[0]++;
	}
}
/**
 * For each reel, this finds the index of the symbol in its tiger_ord_num row. If the symbol is
 * absent, the index is 0. That symbol goes into the second cell (5, 9 or 13 + 1), and the other
 * cells follow in row order. The animation id is the symbol + 3. Each row needs at least 4
 * entries.
 */
private void tigerOrding(int cards1,int cards2,int cards3)
{
	int j1=0;
	int j2=0;		
	int j3=0;
	for(int j=0;j<tiger_ord_num[0].length;j++)
	{
		if(tiger_ord_num[0][j]==cards1)
		{
			j1=j;
			break;
		}
	}
	for(int j=0;j<tiger_ord_num[1].length;j++)
	{
		if(tiger_ord_num[1][j]==cards2)
		{
			j2=j;
			break;
		}
	}
	for(int j=0;j<tiger_ord_num[2].length;j++)
	{
		if(tiger_ord_num[2][j]==cards3)
		{
			j3=j;
			break;
		}
	}
	// Adding 1 and wrapping at 4 makes case j place row[j−1] in the second cell. Example: if the
	// symbol is found at index 3, then j1 = 0, and cell 6 gets row[3].
	j1+=1;
	j2+=1;
	j3+=1;
	
	if(j1>=4){j1-=4;}
	if(j2>=4){j2-=4;}
	if(j3>=4){j3-=4;}
	switch(j1)
	{
	case 0:
		temp_npc[5].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][1]+3,0);
	break;
	case 1:
		temp_npc[5].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][2]+3,0);
	break;
	case 2:
		temp_npc[5].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][3]+3,0);
	break;
	case 3:
		temp_npc[5].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][0]+3,0);
	break;
	}
	switch(j2)
	{
	case 0:
		temp_npc[9].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][1]+3,0);
	break;
	case 1:
		temp_npc[9].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][2]+3,0);
	break;
	case 2:
		temp_npc[9].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][3]+3,0);
	break;
	case 3:
		temp_npc[9].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][0]+3,0);
	break;
	}
	switch(j3)
	{
	case 0:
		temp_npc[13].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][1]+3,0);
	break;
	case 1:
		temp_npc[13].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][2]+3,0);
	break;
	case 2:
		temp_npc[13].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][3]+3,0);
	break;
	case 3:
		temp_npc[13].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][0]+3,0);
	break;
	}
}

		
	private void gameMiniKey() 
	{
		// Input is handled only when state_count[0] equals state_count[10]. tiger_ord runs 10, 11,
		// 0 for the intro pages, then 2, 3 for entry, and ends in 4 or 5.
		if (tiger_ord == 2 && state_count[0] == state_count[10]) 
		{
			if (GameKey.getInstance(transType).getKeyOnce(5)|| GameKey.getInstance(transType).getKeyOnce(14) ) 
			{
				mini_time_count = 99;
				tiger_ord = 3;
				gla.setStateCount(0,0, 3);
				realseUI();
				GameKey.getInstance(transType).setKeyType(3);
				temp_npc[1].setAnim(23, 0);
				temp_npc[2].setAnim(22, 0);
				temp_npc[3].setAnim(27, 0);
				temp_npc[4].setAnim(24, 0);
				temp_npc[5].setAnim(25, 0);
				temp_3 = 0;
				pass = -1;
			}
		}else 
		if (tiger_ord == 3 && state_count[0] == state_count[10]) 
		{
			for (int i = 0; i <password_sum; i++) 
			{
				// An entered digit that matches lights indicator 21 + i. Any entered mismatch
				// fails the attempt at once. Slots still at -1 are skipped.
				if (ss[i] == ss_1[i]) 
				{
					temp_npc[i + 21].setAnim(32, 0);
				} 
				if (ss[i] != ss_1[i])
				{
					if (ss_1[i] != -1) 
					{
						pass = 0;
						tiger_ord = 5;
						gla.setStateCount(0,0, 30);
						return;
					}
				}
			}
			// Every slot is filled. Show the result: pass 1 goes to state 4 and pass 0 goes to
			// state 5.
			if (temp_3 == password_sum) 
			{
				temp_npc[3].setAnim(26, 0);
				// Each random offset lands in 14 or above, because the result is added to 14.
				temp_npc[4].setAnim(UtilityTools.Random(9, state_count[0]) + 14, 0);
				temp_npc[5].setAnim(UtilityTools.Random(9, state_count[0]) + 14, 0);
				GameKey.getInstance(transType).setKeyType(1);
				if (pass == 1) 
				{
					tiger_ord =4;
					gla.setStateCount(0,0, 30);
					return;
				} 
				else if (pass == 0)
				{
					tiger_ord = 5;
					gla.setStateCount(0,0, 30);
				
				}
				return;
			}
			// The input cursor is the first empty (-1) slot. If none is empty, temp_3 keeps its
			// previous value.
			for (int i = 0; i < ss_1.length; i++) 
			{
				if (ss_1[i] == -1) 
				{
					temp_3 = i;
					break;
				}
			}
			// Keys 14 to 23 store digits 0 to 9 in the current slot. This works only if ss_1 was
			// reset to -1 in gameMiniInit.
			if (GameKey.getInstance(transType).getKeyOnce(14)) 
			{
				if (volume > 0)
				gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
				ss_1[temp_3] = 0;
			} else 
			{
				if (GameKey.getInstance(transType).getKeyOnce(15)) 
				{
					if (volume > 0)
					gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
					ss_1[temp_3] = 1;
				} else 
				{
					if (GameKey.getInstance(transType).getKeyOnce(16)) 
					{
						if (volume > 0)
						gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
						ss_1[temp_3] = 2;
					} else 
					{
						if (GameKey.getInstance(transType).getKeyOnce(17)) 
						{
							if (volume > 0)
							gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
							ss_1[temp_3] = 3;
						} else 
						{
							if (GameKey.getInstance(transType).getKeyOnce(18)) 
							{
								if (volume > 0)
								gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
								ss_1[temp_3] = 4;
							} else 
							{
								if (GameKey.getInstance(transType).getKeyOnce(19)) 
								{
									gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
									ss_1[temp_3] = 5;
								} else
								{
									if (GameKey.getInstance(transType).getKeyOnce(20)) 
									{
										if (volume > 0)
										gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
										ss_1[temp_3] = 6;
									} else 
									{
										if (GameKey.getInstance(transType).getKeyOnce(21)) 
										{
											if (volume > 0)
											gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
											ss_1[temp_3] = 7;
										} else 
										{
											if (GameKey.getInstance(transType).getKeyOnce(22)) 
											{
												if (volume > 0)
												gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
												ss_1[temp_3] = 8;
											} else 
											{
												if (GameKey.getInstance(transType).getKeyOnce(23)) 
												{
													if (volume > 0)
													gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
													ss_1[temp_3] = 9;
												}
											}
										}

									}

								}

							}

						}

					}

				}

			}
			// Digit d lights keypad sprite 6 + d, so 0 is sprite 6 and 9 is sprite 15. With no key
			// pressed the slot still holds -1, which gives index 5, an already active sprite.
			temp_npc[ss_1[temp_3] + 6].isActivity = true;
			if (temp_3 >= password_sum)
			{
				for (int i = 0; i < password_sum; i++)
				if (ss[i] != ss_1[i])
				pass = 0;
				if (pass != 0)
				pass = 1;
			}
			if (ss_1[temp_3] != -1) 
			{
				gla.setStateCount(0,0, 4);
			}

		}else if(tiger_ord==4&&state_count[0]==state_count[10]) 
		{
				if (GameKey.getInstance(transType).getKeyOnce(5))
				{}
		}else if(tiger_ord==5&&state_count[0]==state_count[10]) 
		{
			if (GameKey.getInstance(transType).getKeyOnce(5))
			{}
		}else 
			if(tiger_ord==10&&state_count[0]==state_count[10]) 
			{
				if (GameKey.getInstance(transType).getKeyOnce(5)||GameKey.getInstance(transType).getKeyOnce(14) )
				{
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
				.setContent("并在限制的时间内准确输入密码。");
				tiger_ord=11;
				gla.setStateCount(0,0, 5);
				}
				
			}else 
				if(tiger_ord==11&&state_count[0]==state_count[10]) 
				{
					if (GameKey.getInstance(transType).getKeyOnce(5)||GameKey.getInstance(transType).getKeyOnce(14) )
					{
					tiger_ord=0;
					gla.setStateCount(0,0, 20);
					realseUI();
					
					}
				}
				else 
					if(tiger_ord==22&&state_count[0]==state_count[10]) 
					{
						if (GameKey.getInstance(transType).getKeyOnce(5))
						{}
					}
		
	
	}
	private void minimapinit() 
	{
	mapback=1;
	// The map_25 row is chapter * 21 + stage. For example, chapter 2, stage 3 gives row 45. Flags
	// 7, 8, 9 and 10 open the stage 7 before, 7 after, 1 before and 1 after. They do so only when
	// the current stage_rms is above 0 and the neighbour is still -1. The flag must never point
	// past the ends of stage_rms.
	if ( map_25[stage_select_num[1]*21+stage_select_num[2]][7]==1&&
	stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2]-7] == -1)
	{
	stage_rms[stage_select_num[2]-7] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]-7)] = 0;
	}
	if ( map_25[stage_select_num[1]*21+stage_select_num[2]][8]==1&&
	stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2]+7] == -1)
	{
	stage_rms[stage_select_num[2]+7] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]+7)] = 0;
	}
	if (stage_rms[stage_select_num[2]] == -1) 
	{
	stage_rms[stage_select_num[2]] = 0;
	}
	if (map_25[stage_select_num[1]*21+stage_select_num[2]][9]==1 &&stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2] - 1] == -1)
	{
	stage_rms[stage_select_num[2] - 1] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]-1)] = 0;
	}	
	if (map_25[stage_select_num[1]*21+stage_select_num[2]][10]==1 &&stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2] + 1] == -1)
	{
	stage_rms[stage_select_num[2] + 1] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]+1)] = 0;
	}
	for (int i = 0; i < minimap_state.length; i++) 
	{
	// Stage i takes its position from the widget "label" + (i + 2), so stage 0 uses label2.
	minimap_state[i][0] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+2)).x;
	minimap_state[i][1] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+2)).y;
	minimap_state[i][2] = CheckMiniMap(i);
	minimap_state[i][3] = map_25[stage_select_num[1]*21+i][2];
	// The status becomes 1 for stage_rms above 0, 2 for 0, and 0 for anything below 0.
	if (stage_rms[i] > 0) 
	{
	minimap_state[i][4] = 1;
	} else if (stage_rms[i] == 0) 
	{
	minimap_state[i][4] = 2;
	} else 
	{
	minimap_state[i][4] = 0;
	}
	}
	uBaseUI[ui_length-1].selectedTab=21;
	savePlayer();
	saveMission();
	}
	private void gameMiniInit() 
	{
	realseUI();
	// Four digits is the base length. It grows by one when stage_rms is 1 and again for chapters
	// above 4, with a cap of 5. Both conditions together give 6, which is cut to 5.
	password_sum=4;
	if (stage_rms[stage_select_num[2]]==1) 
	{
	 password_sum++;
	}
	if (stage_select_num[1]>4)
	{
	password_sum++;
	if (password_sum>=6) 
	{
	password_sum=5;
	}
	}
	pass=-1;
	shop_type=0;
	mini_time_count=-1;
	// -1 marks an empty slot. gameMiniKey relies on this to find the cursor and to skip unentered
	// digits.
	for (int i = 0; i < ss_1.length; i++) 
	{
	ss_1[i]=-1;
	}
	int start_x1=240,start_y1=60;
	int off_x1=36,off_x11=37,off_y11=4;
	int start_x2=217,start_y2=165;
	int off_x2=73,off_y2=45;
	int lineX=205;
	int s1=300;int s2=103;
	int start_x3=237,start_y3=87;
	int off_x3=9,off_y3=3,off_x4=-16,off_x5=8,x3=44;
	int temp_x=9,temp_y=8;
	int num5=0;
	int temp0=5;
	int temp12=12;
	temp_npc = new Man[28];
	// Sprite 0 must be built first, because sprites 1 to 26 are copied from it. Sprite 27 uses its
	// own image.
	for (int i = 0; i < temp_npc.length; i++) 
	{
	if (i==0) 
	{
	temp_npc[i] = new Man(temp_img[21], temp_img_path[21], false,specific_img);
	}else if (i<27) 
	{
	temp_npc[i] = new Man(temp_npc[0]);
	}else 
	{
	temp_npc[i] = new Man(temp_img[9], temp_img_path[9], false,specific_img);
	}
	}
	for (int i = 0; i < temp_npc.length; i++) 
	{
	switch (i) 
	{
	case 0:
	temp_npc[i].setAnim(0,2);
	temp_npc[i].setPos(s1, s2);
	temp_npc[i].isActivity = true;
	break;
	case 1:
	temp_npc[i].setAnim(14,0);
	temp_npc[i].setPos(start_x1, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 2:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(start_x1+off_x1, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 3:
	temp_npc[i].setAnim(26,0);
	temp_npc[i].setPos(276+off_x11, start_y1+off_y11);
	temp_npc[i].isActivity = true;
	break;
	case 4:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(276+off_x11+15, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 5:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(364 + num5, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 6:
	temp_npc[i].setAnim(11, 0);
	temp_npc[i].setPos(start_x2 + off_x2, start_y2+off_y2 * 3);
	break;
	case 7:
	case 8:
	case 9:
	case 10:
	case 11:
	case 12:
	case 13:
	case 14:
	case 15:
	temp_npc[i].setAnim(i + 2-7, 0);
	// The 3x3 keypad grid for sprites 7 to 15 starts at (217,165) and ends at (363,255).
	temp_npc[i].setPos(start_x2 + ((i-7) % 3 * off_x2), start_y2 + ((i-7) / 3 *off_y2));
	break;
	case 16:
	temp_npc[i].setAnim(12, 0);
	temp_npc[i].setPos(start_x2+temp12+off_x2*2,  start_y2+off_y2 * 3+off_y3);
	break;
	case 17:
	temp_npc[i].setAnim(13, 0);
	temp_npc[i].setPos(start_x2+temp12,  start_y2+off_y2 * 3+off_y3);
	break;
	case 18:
	temp_npc[i].setAnim(28, 0);
	temp_npc[i].setPos(lineX+90, start_y2-38-10);
	break;
	case 19:
	temp_npc[i].setAnim(1, 0);
	break;
	case 20:
	switch (password_sum) 
	{
	case 4:
	temp_npc[i].setAnim(29,2);
	temp_y=off_x5;
	break;
	case 5:
	temp_npc[i].setAnim(30,2);
	temp_y=off_x4;
	break;
	case 6:
	temp_npc[i].setAnim(31,2);
	temp_y=off_x3;
	break;
	}
	temp_npc[i].setPos(start_x3, start_y3);
	temp_npc[i].isActivity = true;
	break;
	case 21:
	case 22:
	case 23:
	case 24:
	case 25:
	case 26:
	temp_npc[i].setAnim(33, 2);
	// Indicators stack 44 apart at x = 126. With four digits the first one sits at y = 111.
	temp_npc[i].setPos(start_x3+temp_x-120,
	start_y3+temp_y+(i-21)*x3+16);
	temp_npc[i].isActivity = true;
	break;
	case 27:
	temp_npc[i].setAnim(0, 0);
	temp_npc[i].setPos(320/2-temp0,15);
	break;
	}
	}
	loadUIRelation(new String[] { "/uidata/querentanchu1.uid" },
	new int[][] { { 0, -1 } }, 1, null);
	ui_relation_size = 0;
	uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
	.setContent("触摸屏幕对密码锁进行扫描后，请快速记忆数字的出现顺序，");
	uBaseUI[ui_length - 1].getUIFromTitle("label13")
	.setContent("点击屏幕继续");
	// The intro text opens in state 10. gameMiniKey changes it to the second page and then closes
	// it.
	tiger_ord = 10;
	gla.setStateCount(0,0, 5);
	changeState(GAME_MINI);//事件状态
	}

	/*
	 * 游戏主逻辑
	 */
	
	/**************************基本变量************************************/
	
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
		talk_ord=0;
		String[] strI={"/uidata/duihua.uid",
				"/uidata/chahua.uid",
				"/uidata/querentanchu2.uid"};
		int[][] arrI={{0,-1},{2,-1},{2,-1}};
		loadUIRelation(strI, arrI, 1, null);
		
		for(int i=0;i<talk_image.length;i++)
		{
			talk_image[i]=createImage("/npcpic/"+i+".png");
		}
		
		ui_relation_size=0;
		changeState(GAME_TALK);
		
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
		changeState(GAME_INDEX);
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
				changeState(GAME_TALK_INIT);
				talk_type=0;
				first_teach=2;
				break;
			case 1://剧情教学
				isTeach=false;
				stage_map_select[0]=0;
				rms_mission_array[7]=0;
				teach_count[0]=10;
				changeState(GAME_MAIN_MENU_INIT);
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
				changeState(GAME_RUN_INIT);
				playerState=0;
				realseUI();
				break;
			case 3://继续游戏
				talk_type++;
				TALK_IN_MAP=false;
				realseUI();
				gla.setStateCount(0, 0, 15);
				changeState(GAME_RUN_INIT);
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
		changeState(GAME_NEW_TALK);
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
			changeState(GAME_SHOP_INIT);
		}else if(intTemp[2]==6)
		{
			changeState(GAME_MINI_INIT);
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
			changeState(GAME_RUN_INIT);
			playerState=0;
			realseUI();
		}
	}
	
	
	

    /**
     * There are three exits. Draws left show state 68. A pending shop_type starts the selected
     * stage. Otherwise it returns to state 17. Every exit saves player and mission data.
     */
    private void ShopAfter() {
        if (draw_chances > 0) {
            changeState(GAME_TIGER_INIT);
            savePlayer();
            saveMission();
        } else if (shop_type != 0) {
            shop_type = 0;

            CheckBulletNum(0);
            // The stage is marked entered both in stage_rms and in the flat mission array. The
            // flat array uses the same chapter*21+stage index as map_25, e.g. chapter 1, stage 3
            // gives 24.
            stage_rms[stage_select_num[2]] = 1;
            rms_mission_array[stage_select_num[1] * 21 + stage_select_num[2]] = 1;
            select_arr = -1;

            // The row is copied. Columns 7 to 10 fill arr_app, column 11 is the level, and column
            // 3 indexes mission_array.
            int[] intTemp = new int[map_25[stage_select_num[1] * 21 + stage_select_num[2]].length];
            for (int i = 0; i < intTemp.length; i++) {
                intTemp[i] = map_25[stage_select_num[1] * 21 + stage_select_num[2]][i];
            }
            arr_app[0] = intTemp[7];
            arr_app[1] = intTemp[8];
            arr_app[2] = intTemp[9];
            arr_app[3] = intTemp[10];
            gameLevel = map_25[stage_select_num[1] * 21 + stage_select_num[2]][11];
            gameMode = mission_array[intTemp[3]].gameMode;
            missionKind = mission_array[intTemp[3]].missionKind;
            groundColourIndex = mission_array[intTemp[3]].groundID;
            // Only ground ID 1 maps to groundIndex 1. Every other ID maps to 0.
            groundIndex = mission_array[intTemp[3]].groundID == 1 ? (byte) 1 : (byte) 0;
            mapIndex = mission_array[intTemp[3]].mapID;
            missionID = (byte) mission_array[intTemp[3]].MainID;
            // Enemy level goes by quarters of mission_data. With a length of 40, MainID 0-9 gives
            // 0, 10-19 gives 1, and 20 and above gives 2.
            if (mission_array[intTemp[3]].MainID < (mission_data.length / 4)) {
                enmeyLevel = 0;
            } else if (mission_array[intTemp[3]].MainID < (mission_data.length / 2)) {
                enmeyLevel = 1;
            } else {
                enmeyLevel = 2;
            }
            savePlayer();
            saveMission();
            // The state counter is reset before the change to state 19, so that state starts
            // counting from zero.
            gla.setStateCount(0, 0, 15);
            changeState(GAME_RUN_INIT);
            playerState = 0;
            realseUI();
        } else {
            changeState(GAME_MAIN_MENU_INIT);

            savePlayer();
            saveMission();
        }
    }

    /**
     * Stage icons are laid out only while stage_re is set, and it is cleared after the loop, so
     * one request gives one layout pass; upData runs on every call either way.
     */
    private void gameMinimap() {
        for (int i = 0; i < temp_npc.length; i++) {
            if (stage_re) {
                // Slot 0 is placed from label19 with a (-6, -7) offset. Slots 1 to 25 map to stage
                // i-1 and label i-1+19 (i=1 gives stage 0 and label19). Slot 26 marks
                // stage_select_num[2], and slot 27 follows the selected tab.
                if (i == 0) {
                    temp_npc[i].setPos(uBaseUI[ui_length - 1].getUIFromTitle("label19").x - 6,
                            uBaseUI[ui_length - 1].getUIFromTitle("label19").y - 7);
                } else if (i >= 1 && i < 26) {
                    // stage_rms picks the icon family (-1 not opened, 0 open, 1 cleared). Column 2
                    // of the map_25 row is the stage kind that picks the animation within it.
                    if (stage_rms[i - 1] == -1) {
                        // map_25 rows are 21 per chapter, so chapter 2, stage 4 reads row 2*21+4 =
                        // 46.
                        if (map_25[stage_select_num[1] * 21 + i - 1][2] == 3) {
                            temp_npc[i].setAnim(7, 0);
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 5) {
                            temp_npc[i].setAnim(3, 0);
                        } else {
                            temp_npc[i].setAnim(8, 0);//未开启
                        }
                    } else if (stage_rms[i - 1] == 0) {
                        if (map_25[stage_select_num[1] * 21 + i - 1][2] == 1) {
                            temp_npc[i].setAnim(8, 0);//普通怪(白色)
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 2) {
                            temp_npc[i].setAnim(5, 0);//精英怪(绿)色
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 3) {
                            temp_npc[i].setAnim(7, 0);
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 4) {
                            temp_npc[i].setAnim(2, 0);//BOSS(紫色)
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 5) {
                            temp_npc[i].setAnim(3, 0);
                        }
                    } else if (stage_rms[i - 1] == 1) {
                        if (map_25[stage_select_num[1] * 21 + i - 1][2] == 0
                                || map_25[stage_select_num[1] * 21 + i - 1][2] == 1) {
                            temp_npc[i].setAnim(6, 0);//通关
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 2) {
                            temp_npc[i].setAnim(5, 0);//精英怪(绿)色
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 3) {
                            temp_npc[i].setAnim(7, 0);
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 4) {
                            temp_npc[i].setAnim(2, 0);//BOSS(紫色)
                        } else if (map_25[stage_select_num[1] * 21 + i - 1][2] == 5) {
                            temp_npc[i].setAnim(3, 0);
                        }
                    }
                    temp_npc[i].setPos(uBaseUI[ui_length - 1].getUIFromTitle("label" + (i - 1 + 19)).x,
                            uBaseUI[ui_length - 1].getUIFromTitle("label" + (i - 1 + 19)).y);
                } else if (i == 26) {
                    temp_npc[i].setAnim(1, 0);
                    temp_npc[i].setPos(uBaseUI[ui_length - 1].getUIFromTitle("label" + (stage_select_num[2] + 19)).x,
                            uBaseUI[ui_length - 1].getUIFromTitle("label" + (stage_select_num[2] + 19)).y);
                    temp_npc[i].isActivity = true;
                } else if (i == 27) {
                    temp_npc[i].setAnim(4, 0);
                    temp_npc[i].setPos(uBaseUI[ui_length - 1].getUIFromTitle("label"
                            + (uBaseUI[ui_length - 1].selectedTab + 19)).x - 1,
                            uBaseUI[ui_length - 1].getUIFromTitle("label"
                            + (uBaseUI[ui_length - 1].selectedTab + 19)).y - 1);
                    temp_npc[i].isActivity = true;
                }
            }
            temp_npc[i].upData();
        }
        stage_re = false;
        // unmove changes only from 0 to 1, and only when the selected stage's kind is 2.
        if (map_25[stage_select_num[1] * 21
                + uBaseUI[ui_length - 1].selectedTab][2] == 2
                && unmove == 0) {
            unmove = 1;
        }
    }

    private void gameSaveChoiceGraphics(Graphics g) {
        canvas.paintSaveChoice(g);
    }

    private void gameSaveChoiceKey() {
    }

    private void gameStartWordInit() {
        changeState(GAME_START_WORD);
    }

    private void gameStartWordRun() {
    }

    private void gameStartWordGraphic(Graphics g) {
        canvas.paintStartWord(g);
    }

    private void gameStartWordKey() {
        if (GameKey.getInstance(transType).getKeyOnce(5)) {
            changeState(GAME_MAIN_MENU_INIT);
        }
    }

    /**
     * Without an illustration this loads everything at once and goes to state 18. With one it
     * spreads the work over frames counted in state_count[0].
     */
    private void gameMainMenuInit() {
        if (!isChahua) {
            freeUIRes();
            freeProp();
            freeRes();
            initUIImage();
            UtilityTools.clearNpc(temp_npc);
            //游戏设置的记录名			
            RECORD_NAME_PLAYER = "playerQcs40";
            RECORD_NAME_MISSION = "missionQcs40";

            loadPlayer();//玩家数据;
            loadMission();//任务数据;
            savePlayer();
            finger = createImage("/frame/lab/29.png");
            finger1 = createImage("/frame/lab/30.png");
            for (int i = 0; i < map_img.length; i++) {
                if (map_img[i] == null) {
                    map_img[i] = createImage("/frame/lab/" + (i + 10) + ".png");
                }
            }
            temp_image = new Image[1];
            for (byte i = 0; i < temp_image.length; i++) {
                temp_image[i] = UtilityTools.loadImage("/frame/but/Img0");
            }
            startTime = System.currentTimeMillis();
            playerLevel = mission_start_data.length;
            /**
             * 选关;
             */
            if (stage_select[14] < 14 && stage_select[stage_select[14] + 1] == 0) {
                stage_select[14] = (byte) (stage_select[14] + 1);
            }
            initMission(); //初始化关卡数据;
            String[] file_temp = {"/uidata/mapa.uid"};
            int[][] select_temp = {{0, -1}};
            loadUIRelation(file_temp, select_temp, 1, null);
            ui_relation_size = 0;
            // The selected tab is seeded from the saved chapter, and the value is written back to
            // stage_select[14] after setup.
            uBaseUI[ui_length - 1].selectedTab = stage_select[14];//选择关卡;
            stage_select_num[1] = uBaseUI[ui_length - 1].selectedTab;
            /**
             * 地图选择;
             */
            if (stage_select_num[1] <= 3) {
                stage_select_num[0] = 0;

            } else if (stage_select_num[1] < 7 && stage_select_num[1] > 3) {
                stage_select_num[0] = 1;

            } else if (stage_select_num[1] >= 7 && stage_select_num[1] < 10) {
                stage_select_num[0] = 2;
            }

            /**
             * 选关npc
             */
            temp_npc = new game.Man[5];
            temp_npc[4] = new Man(temp_img[28], temp_img_path[28], false, specific_img);
            temp_npc[4].isActivity = false;
            temp_npc[4].setAnim(16, 2);
            stage_select[14] = uBaseUI[ui_length - 1].selectedTab;//选择关卡;

            initBigMap();
            changeState(GAME_MAIN_MENU);
            GameKey.getInstance(transType).setKeyType(1);
            gla.startSound(5, -1);
            return;
        } else {//画出蒙版
            // Frames 0-9 only run the shutter, which is restarted on frame 0. Frame 10 does the
            // loading. Frame 30 drops the illustration and enters state 18.
            if (state_count[0] < 10) {
                if (state_count[0] == 0) {
                    canvas.shutter_count = 0;
                }
            } else if (state_count[0] >= 30) {
                isChahua = false;
                chahua = null;
                changeState(GAME_MAIN_MENU);
                gla.startSound(5, -1);
            } else if (state_count[0] == 12) {
            } else if (state_count[0] == 10) {
                freeUIRes();
                freeProp();
                freeRes();
                initUIImage();
                UtilityTools.clearNpc(temp_npc);
                finger = createImage("/frame/lab/29.png");
                finger1 = createImage("/frame/lab/30.png");
                //游戏设置的记录名			
                RECORD_NAME_PLAYER = "playerQcs40";
                RECORD_NAME_MISSION = "missionQcs40";

                loadPlayer();//玩家数据;
                loadMission();//任务数据;
                savePlayer();

                for (int i = 0; i < map_img.length; i++) {
                    if (map_img[i] == null) {
                        map_img[i] = createImage("/frame/lab/" + (i + 10) + ".png");
                    }
                }

                temp_image = new Image[1];
                for (byte i = 0; i < temp_image.length; i++) {
                    temp_image[i] = UtilityTools.loadImage("/frame/but/Img0");
                }

                startTime = System.currentTimeMillis();
                playerLevel = mission_start_data.length;
                /**
                 * 选关;
                 */
                if (stage_select[14] < 14 && stage_select[stage_select[14] + 1] == 0) {
                    stage_select[14] = (byte) (stage_select[14] + 1);
                }
                initMission(); //初始化关卡数据;
                // This path also loads the confirmation popup layout on top of the map.
                String[] file_temp = {"/uidata/mapa.uid", "/uidata/querentanchu1.uid"};
                int[][] select_temp = {{0, -1}, {2, -1}};
                loadUIRelation(file_temp, select_temp, 1, null);
                ui_relation_size = 0;
                uBaseUI[ui_length - 1].selectedTab = stage_select[14];//选择关卡;
                stage_select_num[1] = uBaseUI[ui_length - 1].selectedTab;
                /**
                 * 地图选择;
                 */
                if (stage_select_num[1] <= 3) {
                    stage_select_num[0] = 0;

                } else if (stage_select_num[1] < 7 && stage_select_num[1] > 3) {
                    stage_select_num[0] = 1;

                } else if (stage_select_num[1] >= 7 && stage_select_num[1] < 10) {
                    stage_select_num[0] = 2;
                }

                /**
                 * 选关npc
                 */
                temp_npc = new game.Man[5];
                temp_npc[4] = new Man(temp_img[28], temp_img_path[28], false, specific_img);
                temp_npc[4].isActivity = false;
                temp_npc[4].setAnim(16, 2);
                stage_select[14] = uBaseUI[ui_length - 1].selectedTab;//选择关卡;

                initBigMap();
                GameKey.getInstance(transType).setKeyType(1);
            }
            state_count[0]++;
        }
    }

    /**
     * Chapter 0 uses label1. Chapters 1 to 9 use label i+10. The selected chapter gets the
     * highlighted image of its group (6, 8, 10) and other reachable chapters the plain one (5, 7,
     * 9). Chapters with a negative stage_select entry are left as they are.
     */
    private void initBigMap() {
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                // map_img[i] is loaded from i+10.png, so index 4 is 14.png and index 3 is 13.png.
                if (uBaseUI[ui_length - 1].selectedTab == 0) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(map_img[4]);
                } else {
                    uBaseUI[ui_length - 1].getUIFromTitle("label1").setBGImage(map_img[3]);
                }
            } else if (stage_select[i] >= 0
                    && (uBaseUI[ui_length - 1].selectedTab == i)) {
                // The group limits match the map choice in the main menu: below 4, below 7, up to
                // 9.
                if (uBaseUI[ui_length - 1].selectedTab < 4) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label"
                            + (uBaseUI[ui_length - 1].selectedTab + 10)).
                            setBGImage(map_img[6]);
                } else if (uBaseUI[ui_length - 1].selectedTab < 7) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label"
                            + (uBaseUI[ui_length - 1].selectedTab + 10)).
                            setBGImage(map_img[8]);
                } else if (uBaseUI[ui_length - 1].selectedTab <= 9) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label"
                            + (uBaseUI[ui_length - 1].selectedTab + 10)).
                            setBGImage(map_img[10]);
                }
            } else if (stage_select[i] >= 0) {
                if (i < 4) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 10)).setBGImage(map_img[5]);
                } else if (i < 7) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 10)).setBGImage(map_img[7]);
                } else if (i <= 9) {
                    uBaseUI[ui_length - 1].getUIFromTitle("label" + (i + 10)).setBGImage(map_img[9]);
                }
            }
        }
    }

    private void gameMainMenuRun() {
        temp_npc[4].upData();
        // This runs every frame so the highlight follows selectedTab as it moves.
        initBigMap();
    }

    private void gameMainMenuGraphic(Graphics g) {
        canvas.paintMainMenu(g);
    }

    private void gameMainMenuKey() {
    }

    private void gamePropInit() {
    }

    private void gamePropRun() {
    }

    private void gamePropGraphic(Graphics g) {
        canvas.paintProp(g);

    }

    private void gamePropKey() {

    }

    private void gameMainFaceInit() {
        changeState(GAME_MAIN_FACE);
    }

    private void gameMainFaceRun() {
    }

    private void gameMainFaceGraphic(Graphics g) {
        canvas.paintMainFace(g);
    }

    private void gameMainFaceKey() {
    }

    private void gamePauseInit() {
        isPause = true;
        select_arr = -1;
        // In teaching mode the yes/no layout is added to the pause layout.
        if (isTeach) {
            String[] file_temp = {"/uidata/zuojian.uid", "/uidata/shifou.uid"};
            int[][] select_temp = {{0, -1}, {2, -1}};
            loadUIRelation(file_temp, select_temp, 1, null);
        } else {
            String[] file_temp = {"/uidata/zuojian.uid"};
            int[][] select_temp = {{0, -1}};
            loadUIRelation(file_temp, select_temp, 1, null);
        }
        ui_relation_size = 0;
        GameKey.getInstance(transType).setKeyType(
                1);
        changeState(GAME_PAUSE);
    }

    private void gamePauseRun() {
        // The volume icon is only refreshed while the pause layout is the only UI. Image 10 shows
        // muted (volume 0 or less), and image 11 shows sound on.
        if (volume <= 0 && ui_length == 1) {
            uBaseUI[ui_length - 1].getUIFromTitle("label4").setBGImage(temp_image[10]);
        } else if (volume > 0 && ui_length == 1) {
            uBaseUI[ui_length - 1].getUIFromTitle("label4").setBGImage(temp_image[11]);
        }
    }

    private void gamePauseGraphic(Graphics g) {
        canvas.paintPause(g);
    }

    private void gamePauseKey() {
        // Any of keys 5, 6 or 7 resumes and switches to key type 2.
        if (GameKey.getInstance(transType).getKeyOnce(5)
                || GameKey.getInstance(transType).getKeyOnce(6)
                || GameKey.getInstance(transType).getKeyOnce(7)) {
            isPause = false;
            GameKey.getInstance(transType).setKeyType(
                    2);
        }
    }

    private void gamePauseRightInit() {
        isPause = true;
        select_arr = -1;
        String[] file_temp = {"/uidata/smsduanxinshangdian.uid", "/uidata/querentanchu1.uid"};
        int[][] select_temp = {{0, -1}, {2, -1}};
        loadUIRelation(file_temp, select_temp, 1, null);
        ui_relation_size = 0;
        GameKey.getInstance(transType).setKeyType(
                1);
        changeState(GAME_PAUSE_RIGHT);
    }

    private void gamePauseRightRun() {
        // selectedTab indexes this two-entry table, so the tab must be 0 or 1.
        String[] temp_str = {"购买20000金币，,囊中不再羞涩！",
            "最多可购买四个插槽，,物美价廉，欲购从速。"};
        if (ui_length == 1) {
            uBaseUI[ui_length - 1].getUIFromTitle("textbox2").setContent(temp_str[uBaseUI[ui_length - 1].selectedTab]);
        }
    }

    private void gamePauseRightGraphic(Graphics g) {
    }

    private void gamePauseRightKey() {
    }

    private void gameFaceInit() {
    }

    private void gameFaceRun() {
    }

    private void gameFaceGraphics(Graphics g) {
        canvas.paintInterface(g);
    }

    private void gameFaceKey() {
    }

    private void gameSMSKey() {
    }

    private void gameSMSInit() {
        String[][] temp_str = {
            {"雷霆与耗子一起亡命天涯，他的命运将会怎样？", "开启游戏后续所有剧情及关卡,游戏中不再出现任何硬性计费点。"},
            {"是否为金钱太少而烦恼？", "马上获得20000金，立刻腰缠万贯!"},
            {"插槽不够多，装备不了更厉害的武器？", "购买该特殊道具，不再为装备什么武器发愁。"}
        };
        String[] file_temp = {"/uidata/smstanchu.uid", "/uidata/fasong.uid"};
        int[][] select_temp = {{0, -1}, {2, -1}};
        loadUIRelation(file_temp, select_temp, 1, null);
        // Only kinds 0 and 1 get text here. Other kinds keep whatever the loaded layout holds.
        if (smsKind < 2) {
            // With smsFlag set, the table supplies title and description and tempStr goes in the
            // third box. Without it, tempStr alone fills the first box and the other two are
            // blanked.
            if (smsFlag) {
                uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(temp_str[smsKind][0]);
                uBaseUI[ui_length - 1].getUIFromTitle("textbox1").setContent(temp_str[smsKind][1]);
                uBaseUI[ui_length - 1].getUIFromTitle("textbox2").setContent(tempStr);
            } else {
                uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tempStr);
                uBaseUI[ui_length - 1].getUIFromTitle("textbox1").setContent("");
                uBaseUI[ui_length - 1].getUIFromTitle("textbox2").setContent("");
            }
        }
        GameKey.getInstance(transType).setKeyType(
                2);
        // Sound is closed while the message dialog is up.
        UtilityTools.soundCLose(UtilityTools.sound);
        changeState(GAME_SMS);
    }

    private void gameSMSGraphics(Graphics g) {
    }

    private void gameWinInit() {
    }

    private void gameWinRun() {
    }

    private void gameWinGraphics(Graphics g) {
        canvas.paintWin(g);
    }

    private void gameWinKey() {
        if (GameKey.getInstance(transType).getKeyOnce(5)) {
            gla.testOpen();
            // When playerState is 9 or 10 only testOpen runs, and the face index and state stay as
            // they are.
            if (playerState != 9 && playerState != 10) {
                current_face[1] = (byte) (current_face[1] - 1);
                changeState(GAME_FACE_INIT);
            }
        }
    }

    private void gameLoseInit() {
    }

    private void gameLoseRun() {
    }

    private void gameLoseGraphics(Graphics g) {
        canvas.paintLost(g);
    }

    private void gameLoseKey() {
        if (GameKey.getInstance(transType).getKeyOnce(5)) {
            // A loss always steps current_face[1] back by one before state 39.
            current_face[1] -= 1;
            changeState(GAME_FACE_INIT);
        }
    }

    private void loadInitDataGraphic(Graphics g) {
    }

    /**
     * This resets per-run counters. teach_count[1] starts again at 5, and map_select is -1 for no
     * selection.
     */
    void releaseData() {
        lift_count[2] = 0;
        map_select = -1;
        teach_count[1] = 5;
        for(int i=0;i<debuff_count.length;i++){
            debuff_count[i]=0;
        }
    }

    /**
     * Only the references are cleared, so the images can be collected. The arrays keep their
     * length and can be refilled in place.
     */
    void release() {
        for (int i = 0; i < talk_image.length; i++) {
            talk_image[i] = null;
        }
        for (int i = 0; i < talk_pic.length; i++) {
            talk_pic[i] = null;
        }
        for (int i = 0; i < shop_image.length; i++) {
            shop_image[i] = null;
        }
        for (int i = 0; i < item_image.length; i++) {
            item_image[i] = null;
        }
        for (int i = 0; i < item_show.length; i++) {
            item_show[i] = null;
        }
        for (int i = 0; i < num_image.length; i++) {
            num_image[i] = null;
        }
        for (int i = 0; i < num_image_big.length; i++) {
            num_image_big[i] = null;
        }
        for (int i = 0; i < mini_image.length; i++) {
            mini_image[i] = null;
        }
        for (int i = 0; i < pause_image.length; i++) {
            pause_image[i] = null;
        }
    }

	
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
			// Missions up to 5 use ground 0, 6 to 11 use 1, 12 to 25 use 2, 26 to 48 use 3, and 49
			// to 52 use 1. Any other ID keeps the previous groundIndex.
			if (missionID <= 5) groundIndex = 0;
			else if (5 < missionID && missionID <= 11) groundIndex = 1;
			else if (11 < missionID && missionID <= 25) groundIndex = 2;
			else if (25 < missionID && missionID <= 48) groundIndex = 3;
			else if (48 < missionID && missionID <= 52) groundIndex = 1;	
			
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
			int attackMultiplier = 0;
				switch(gameLevel) {
				case 0:	attackMultiplier = 2; 
				break;
				case 1:	attackMultiplier = 2; 
				break;
				case 2:	attackMultiplier = 3; 
				break;
				case 3:	attackMultiplier = 3; 
				break;
				case 4:	attackMultiplier = 4;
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
									_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind] * attackMultiplier;
									_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind];
									
								}
								else if(_npc[j][i].EnemyKind < 6) {
									_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];
									_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind] * attackMultiplier;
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
									_npc[j][i].damageAttack = enmey_attack_data[enmey_blood_data.length - 1] * attackMultiplier;
					
								}
				
							_npc[j][i].bloodNum = _npc[j][i].bloodMax;
							if (_npc[j][i].EnemyKind == 8 || _npc[j][i].EnemyKind == 6 
								|| _npc[j][i].EnemyKind == 17 || _npc[j][i].EnemyKind == 7
								|| _npc[j][i].EnemyKind == 18) {
								if (_npc[j][i].npcLlayerID == 2) {
									_npc[j][i].npcState = NPC_STATE_STAND;
									_npc[j][i].setBeHitArea(npc_info[_npc[j][i].EnemyKind][0] * 2 / 3 * 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 2 / 3 * 1 / 1);
								}
								else {
									_npc[j][i].npcState = NPC_STATE_STAND;
									_npc[j][i].setBeHitArea(npc_info[_npc[j][i].EnemyKind][0] * 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
								}
								_npc[j][i].setAnim(0, 0);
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
									_npc[j][0].npcState = BOSS_START;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;
								}else{
									_npc[j][i].setAnim(26, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(228, -130, _ground[0]);
									_npc[j][i].setBound(-640, -360, 1280, 720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									
									_npc[j][i].npcState=NPC_ZERO;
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
								_npc[j][i].npcState = NPC_BOSS_HOLD;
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
										_npc[j][0].npcState = NPC_BOSS_HOLD;
										_npc[j][0].falshTime = 0;
										_npc[j][0].state = 66;
										
									}else{
										
										_npc[j][i].setBeHitArea(20,20);
										_npc[j][i].setAnim(34, 0);
										_npc[j][i].isDead = false;
										_npc[j][i].setOnGroundPos(-100, -100, _ground[0]);
										_npc[j][i].setBound(-640, -360, 1280, 720);
										_npc[j][i].bloodNum = _npc[j][i].bloodMax;
										
										_npc[j][i].npcState=NPC_ZERO;
									}
								}
								else if (i==0) {
									
									_npc[j][0].setOnGroundPos(-100, 100, _ground[0]);
									_npc[j][0].setBound(-640, -360, 1280*2, 720);
									_npc[j][0].setAnim(0, 0);
									_npc[j][0].bloodNum = _npc[j][0].bloodMax;
									_npc[j][0].isDead = false;
									_npc[j][0].npcState = BOSS_START;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;
								}else{
									_npc[j][i].setBeHitArea(20,20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100, _ground[0]);
									_npc[j][i].setBound(-640, -360, 1280, 720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									
									_npc[j][i].npcState=NPC_ZERO;
								}
							}
								
							else if(_npc[j][i].EnemyKind == 27) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = NPC_STATE_DEAD;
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
									_npc[j][i].npcState = NPC_STATE_STAND;	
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
									_npc[j][i].npcState = NPC_STATE_STAND;
									_npc[j][i].setAnim(3, 0);
								}
								else if(_npc[j][i].EnemyKind == 19&&j==1) {
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									// enemy_count[17] counts the layer 1 enemies that are alive
									// when the stage starts.
									enemy_count[17]+=1;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = NPC_BEF_APP;
									_npc[j][i].setAnim(16, 2);
								}
								else if(_npc[j][i].EnemyKind == 20) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = NPC_STATE_DEAD;
								}
								else if(_npc[j][i].EnemyKind == 21&&j==1) {
									enemy_count[17]+=1;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = NPC_BEF_APP;
									_npc[j][i].setAnim(16, 2);
								}
								else if(_npc[j][i].EnemyKind == 22) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = NPC_STATE_DEAD;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i==1) {
									_npc[j][i].isDead = false;
									_npc[j][i].state = 0;
									_npc[j][i].npcState = NPC_STATE_STAND;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i>1) {
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = NPC_STATE_DEAD;
								}
								else if(_npc[j][i].EnemyKind == 30&&j==1&&i==0) {
									_npc[j][i].isDead = false;
									_npc[j][i].state = 64;
									_npc[j][i].npcState = NPC_ZERO;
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
									_npc[j][i].npcState = NPC_HOLD;									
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
									_npc[j][i].npcState = NPC_HOLD;									
								}
								else if(_npc[j][i].EnemyOrd == 0&&j==1) {
									enemy_count[17]+=1;
									_npc[j][i].isDead = false;																	
									if (_npc[j][i].AIKind==4||_npc[j][i].AIKind==8) {
										_npc[j][i].posY += 24;
										_npc[j][i].onGroundY += 24;
										_npc[j][i].state = 25;
										_npc[j][i].npcState = NPC_HALF;
									}else{
										_npc[j][i].state = 0;
										_npc[j][i].npcState = NPC_STATE_STAND;
									}
									
								}
								else {	
									// Layer 1 NPCs with a nonzero EnemyOrd start dead in state 9
									// until they are brought in later.
									_npc[j][i].isDead = true;
									_npc[j][i].state = 9;
									_npc[j][i].npcState = NPC_STATE_DEAD;									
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
			case 1:time=gameLevel*60+60;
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
			drop_prop[0] = new Man(temp_img[2], temp_img_path[2], false, specific_img);
			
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

	/**
	 * Gives the reward for the current talk_type. Types not listed give nothing.
	 */
	private void talkGet() {
		switch (talk_type) {
		case 6:
			item_sum[8]++;
			item_level[8]++;
			break;
		case 10:
			item_sum[10]++;
			item_sum[11]++;
			item_sum[12]++;
			item_level[10]++;
			item_level[11]++;
			item_level[12]++;
			break;
		case 12:
			item_sum[14]++;
			// The slot index is item_sum[14] / 10 + 2 + item_sum[14] % 10, so a count of 3 marks
			// item_take[5], and a count of 12 also marks item_take[5].
			item_take[item_sum[14] / 10 + 2 + item_sum[14] % 10] = -1;
			break;
		case 15:
			item_sum[5]++;
			item_sum[6]++;
			item_sum[7]++;
			item_level[5]++;
			item_level[6]++;
			item_level[7]++;
			bulletM4A1 += 60;
			break;
		case 22:
			item_sum[3]++;
			item_level[3]++;
			break;
		case 31:
			item_sum[9]++;
			item_level[9]++;
			break;
		case 37:
			item_sum[13]++;
			item_level[13]++;
			break;
		}
	}

	private void quickLoad(int index) {
		// Index 1 skips quickFree, so data already loaded stays in place.
		if (index != 1) {
			quickFree();
		}
			int[] temp = new int[11];
			talk_ord = 0;
			
			String[] _uiName = { "/uidata/duihua.uid", "/uidata/chahua.uid",
					"/uidata/querentanchu2.uid" };

			int[][] _uiLook = new int[_uiName.length][];
			_uiLook[0] = new int[] { 0, -1 };
			_uiLook[1] = new int[] { 2, -1 };
			_uiLook[2] = new int[] { 2, -1 };
			loadUIRelation(_uiName, _uiLook, 1, null);

			initTalknpc(temp);

			
			// temp has 11 entries, so talk_image must not be longer than 11.
			for (int i = 0; i < talk_image.length; i++) {
				if (temp[i] == 1 && talk_image[i] == null) {
					talk_image[i] = createImage("/npcpic/" + i + ".png");
				} else if (temp[i] == 0 && talk_image[i] != null) {
					talk_image[i] = null;
				}
			}
		ui_relation_size = 0;

		if (talk_type == 4 || talk_type == 17 || talk_type == 24
				|| talk_type == 29 || talk_type == 45 || talk_type == 51) {
			talk_spec = 4;
			// talk_ord was reset to 0 above, so this reads talk_str[talk_type][3].
			talk_pic[0] = createImage("/npcpic/"
					+ (talk_str[talk_type][(talk_ord + 1) * 2 + 1]) + ".png");
		} else if (talk_type == 10 || talk_type == 12 || talk_type == 22
				|| talk_type == 31 || talk_type == 37) {
			String[] _uiName2 = { "/uidata/querentanchu2.uid" };
			int[][] _uiLook2 = new int[_uiName2.length][];
			_uiLook2[0] = new int[] { 0, -1 };
			loadUIRelation(_uiName2, _uiLook2, 1, null);
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(
					"已获得 " + (talk_str[talk_type][(talk_ord + 1) * 2 + 1])
							+ ",请在装备界面下装备");
			talkGet();
			switch (talk_type) {
			default:
				break;
			}
		} else {
			talk_spec = -1;
		}
	}
	private void gameLoad_1() {
		// Only stages 0, 10 and 13 do any work. Every other stage value falls through to default.
		switch (state_count[0]) {
		case 0:
			releaseData();
			temp_npc = new Man[95];

			temp_npc[75] = new Man(temp_img[18], temp_img_path[18], false,
					specific_img);
			temp_npc[75].setPos(130, 260);
			temp_npc[75].setAnim(0, 2);
			temp_npc[74] = new Man(temp_img[19], temp_img_path[19], false,
					specific_img);
			temp_npc[74].setPos(305, 130);

			UtilityTools.soundCLose(UtilityTools.sound);
			break;
		case 10: {
			// A missionID above 52 matches no branch and keeps the previous groundIndex.
			if (missionID <= 5) {
				groundIndex = 0;
			} else if (5 < missionID && missionID <= 11) {
				groundIndex = 1;
			} else if (11 < missionID && missionID <= 25) {
				groundIndex = 2;
			} else if (25 < missionID && missionID <= 48) {
				groundIndex = 3;
			} else if (48 < missionID && missionID <= 52) {
				groundIndex = 1;
			}
			_ground = new Ground[1];

			// 读取NPC数据
			npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]
					+ "npcData" + mapIndex + ".mid");

			_ground[0] = new Ground(ground_path[groundIndex], mapIndex,
					ground_img[groundIndex],
					ground_start_end[groundIndex][0],
					ground_start_end[groundIndex][1], groundIndex);
			_ground[0].width = mapWH[mapIndex][0] * 1 / 1;
			_ground[0].setSpeed(14);
			_ground[0].setBound(0, 0, _ground[0].width, 360);
			_ground[0].setPos(0, 0);

			// Only the first two layers are rebuilt, so be_hit_area_rect must already hold at
			// least two slots.
			for (int i = 0; i < 2; i++) {
				be_hit_area_rect[i] = new int[_ground[0].map_rect_data[i].length][];
				for (int j = 0; j < _ground[0].map_rect_data[i].length; j++) {
					be_hit_area_rect[i][j] = new int[4];
				}
			}
			UtilityTools.clearArrary(be_hit_area_rect, 0);

		}
			break;
		case 13:
			quickLoad(0);
			break;
		default:
			break;
		}
	}


	/**
	 * Staged loader: each call runs only the step picked by state_count[0], and unlisted step
	 * numbers do nothing. The steps depend on each other in ascending order: step 5 sizes _npc
	 * from the npc_data read in step 1, step 8 fills _npc and places it on _ground[0], and steps
	 * 12 and 13 read _ground[0] and _npc[1].
	 */
	private void gameLoad_2() {
		switch (state_count[0]) {
		case 0:// 资源第一层进行的预加载
			release1();
			releaseData();
			// Slots 74 and 75 are rebuilt right after the release calls, so they hold fresh
			// objects.
			temp_npc[75] = new Man(temp_img[18], temp_img_path[18], false,
					specific_img);
			temp_npc[75].setPos(130, 260);
			temp_npc[75].setAnim(1, 2);
			temp_npc[74] = new Man(temp_img[19], temp_img_path[19], false,
					specific_img);
			temp_npc[74].setPos(305, 130);
			UtilityTools.soundCLose(UtilityTools.sound);
			break;
		case 1:// 第一层资源进行加载地图，人物
			// Mission ranges map to ground folders: 0–5 → 0, 6–11 → 1, 12–25 → 2, 26–48 → 3, 49–52
			// → 1. Any other missionID keeps the previous groundIndex.
			if (missionID <= 5) {
				groundIndex = 0;
			} else if (5 < missionID && missionID <= 11) {
				groundIndex = 1;
			} else if (11 < missionID && missionID <= 25) {
				groundIndex = 2;
			} else if (25 < missionID && missionID <= 48) {
				groundIndex = 3;
			} else if (48 < missionID && missionID <= 52) {
				groundIndex = 1;
			}
			_ground = new Ground[1];
			// Boss counts 1 and 2 load the fixed layouts npcData70 and npcData71 from the ground
			// folder instead of the one for mapIndex.
			if (boss_count == 1) {
				npc_data = UtilityTools
						.getShort3DArray(ground_path[groundIndex] + "npcData"
								+ 70 + ".mid");
			} else if (boss_count == 2) {
				npc_data = UtilityTools
						.getShort3DArray(ground_path[groundIndex] + "npcData"
								+ 71 + ".mid");
			} else {
				npc_data = UtilityTools.getShort3DArray(ground_path[groundIndex]
						+ "npcData" + mapIndex + ".mid");
			}
			for (int i = 0; i < gla.boss_count.length; i++) {
				gla.boss_count[i] = 0;

			}
			_ground[0] = new Ground(ground_path[groundIndex], mapIndex,
					ground_img[groundIndex],
					ground_start_end[groundIndex][0],
					ground_start_end[groundIndex][1], groundIndex);
			_ground[0].width = mapWH[mapIndex][0] * 1 / 1;
			_ground[0].setSpeed(14);
			_ground[0].setBound(0, 0, _ground[0].width, 360);
			_ground[0].setPos(0, 0);
			// One zeroed 4-int rectangle is made per entry in map layers 0 and 1. This needs the
			// Ground built above.
			for (int i = 0; i < 2; i++) {
				be_hit_area_rect[i] = new int[_ground[0].map_rect_data[i].length][];
				for (int j = 0; j < _ground[0].map_rect_data[i].length; j++) {
					be_hit_area_rect[i][j] = new int[4];
				}
			}

			UtilityTools.clearArrary(be_hit_area_rect, 0);
			break;
		case 3:
			gun.setPos(320, 230);
			CheckBulletNum(0);
			break;
		case 5:
			// Raises gameLevel for a stage already cleared whose map type is 5. map_25 is indexed
			// by chapter * 21 + stage, e.g. chapter 1, stage 3 gives row 24. Running this step
			// again raises gameLevel again.
			if (stage_rms[stage_select_num[2]] == 1
					&& map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] == 5) {
				gameLevel++;
			}
			// _npc must already exist with at least four rows. Each row is sized to match its
			// npc_data layer.
			_npc[0] = new Man[npc_data[0].length];
			_npc[1] = new Man[npc_data[1].length];
			_npc[2] = new Man[npc_data[2].length];
			_npc[3] = new Man[npc_data[3].length];
			break;
		case 8:// 场景人物 加载
			// These counters are reset before the loop because the loop itself increments
			// enemy_count[17] and marks Box_count entries.
			for (int s = 0; s < Box_count.length; s++) {
				Box_count[s] = 0;
			}
			for (int s = 0; s < trap_count.length; s++) {
				trap_count[s] = 0;
			}
			for (int s = 0; s < enemy_count.length; s++) {
				enemy_count[s] = 0;
			}

			for (int j = 0; j < _npc.length; j++) {
				for (int i = 0; i < _npc[j].length; i++) {
					// In tutorial mode this rewrites npc_data itself: kinds 2, 5 and 27 become 25,
					// and kinds 0 and 1 become 26. Every later check in this loop therefore sees
					// the rewritten kind.
					if ((isTeach)
							&& ((npc_data[j][i][0] == 2)
									|| (npc_data[j][i][0] == 5) || (npc_data[j][i][0] == 27))) {
						npc_data[j][i][0] = 25;
					} else if ((isTeach)
							&& ((npc_data[j][i][0] == 0)
									|| (npc_data[j][i][0] == 1))) {
						npc_data[j][i][0] = 26;
					}
					if (npc_data[j][i][0] == 15) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 15);
					} else if ((npc_data[j][i][0] == 19)
							|| (npc_data[j][i][0] == 20)
							|| (npc_data[j][i][0] == 21)
							|| (npc_data[j][i][0] == 22)) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 19);
						if ((npc_data[j][i][0] == 20)
								|| (npc_data[j][i][0] == 21)
								|| (npc_data[j][i][0] == 22)) {
							// After the first construction, kinds 20 to 22 point at the image of
							// kind 19, so later NPCs of those kinds share it.
							npc_img[npc_data[j][i][0]] = npc_img[19];
						}
					} else if (npc_data[j][i][0] == 25) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 25);
					} else if (npc_data[j][i][0] == 28) {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img, 28);
					} else {
						_npc[j][i] = new Man(npc_img[npc_data[j][i][0]],
								npc_path[npc_data[j][i][0]], true,
								specific_img);
						// Kinds 1, 11, 14, 24 and 29 reuse the image of kinds 0, 10, 13, 23 and
						// 10, but only once that image is loaded.
						if ((npc_data[j][i][0] == 1) && (npc_img[0] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[0];
						} else if ((npc_data[j][i][0] == 11)
								&& (npc_img[10] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[10];
						} else if ((npc_data[j][i][0] == 14)
								&& (npc_img[13] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[13];
						} else if ((npc_data[j][i][0] == 24)
								&& (npc_img[23] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[23];
						} else if ((npc_data[j][i][0] == 29)
								&& (npc_img[10] != null)) {
							npc_img[npc_data[j][i][0]] = npc_img[10];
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
					// Kinds 25 and 26 act as kind 1 from here on, for offsets, stats and hit
					// areas. EnemyRealKind still keeps 25 or 26.
					if ((_npc[j][i].EnemyKind == 25)
							|| (_npc[j][i].EnemyKind == 26)) {
						_npc[j][i].EnemyKind = 1;
					}
					_npc[j][i].AIKind = npc_data[j][i][1];
					_npc[j][i].EnemyOrd = npc_data[j][i][7];
					_npc[j][i].BoxOrd = npc_data[j][i][2];
					if (npc_data[j][i][0] == 25) {
						_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0]
								* 1 / 1 - 5;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
					} else if (npc_data[j][i][0] == 26) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;

					} else if ((_npc[j][i].EnemyKind == 0)
							|| (_npc[j][i].EnemyKind == 1)
							|| (_npc[j][i].EnemyKind == 2)
							|| (_npc[j][i].EnemyKind == 3)
							|| (_npc[j][i].EnemyKind == 5)) {
						_npc[j][i].x_offx = npc_info_off[_npc[j][i].EnemyKind][0]
								* 1 / 1;
						_npc[j][i].y_offy = npc_info_off[_npc[j][i].EnemyKind][1] * 1 / 1;
					} else if (_npc[j][i].EnemyKind == 24) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					} else if ((_npc[j][i].EnemyKind == 23) && (i == 0)) {
						_npc[j][i].x_offx = 59;
						_npc[j][i].y_offy = 36;
					} else if ((_npc[j][i].EnemyKind == 28) && (i == 0)) {
						_npc[j][i].x_offx = 59;
						_npc[j][i].y_offy = 10;
					} else if (_npc[j][i].EnemyKind == 27) {
						_npc[j][i].x_offx = -20;
						_npc[j][i].y_offy = 0;
					} else if ((_npc[j][i].EnemyKind == 30) && (i >= 1)) {
						_npc[j][i].x_offx = npc_info_off[3][0] * 1 / 1;
						_npc[j][i].y_offy = npc_info_off[3][1] * 1 / 1;
					} else if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					} else {
						_npc[j][i].x_offx = 0;
						_npc[j][i].y_offy = 0;
					}
					_npc[j][i].npcLlayerID = j;
					if ((isTeach) && (_npc[j][i].EnemyKind < 6)) {
						_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];

						_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind];
						_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind];

					} else if (_npc[j][i].EnemyKind < 6) {
						_npc[j][i].bloodMax = enmey_blood_data[_npc[j][i].EnemyKind];
						_npc[j][i].damageAttack = enmey_attack_data[_npc[j][i].EnemyKind];
						// Outside the tutorial, defence scales with gameLevel and is halved in
						// chapter 0. For example, base 10 at gameLevel 2 gives 30, and 15 in
						// chapter 0, using integer division.
						_npc[j][i].def = enmey_def_data[_npc[j][i].EnemyKind]
								* (gameLevel + 1);
						if (stage_select_num[1] == 0) {
							_npc[j][i].def = _npc[j][i].def / 2;
						}
					} else if ((_npc[j][i].EnemyKind == 23)) {

						_npc[j][i].bloodMax = 5000;
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = 0;
					} else if ((_npc[j][i].EnemyKind == 28)) {

						_npc[j][i].bloodMax = 10000;
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = 0;
					} else if ((_npc[j][i].EnemyKind == 27)) {

						if (sms_array[0] < 1) {
							_npc[j][i].bloodMax = 1000;
						} else {
							_npc[j][i].bloodMax = 1500;
						}
						_npc[j][i].damageAttack = 100;

						_npc[j][i].def = (gameLevel + 1) * 30;

					} else if ((_npc[j][i].EnemyKind == 19)) {

						_npc[j][i].bloodMax = 2000;
					} else if ((_npc[j][i].EnemyKind == 21)) {

						_npc[j][i].bloodMax = 2000;

					} else if ((_npc[j][i].EnemyKind == 30) && (i >= 1)) {
						_npc[j][i].bloodMax = 20000;
						_npc[j][i].damageAttack = 200;
						_npc[j][i].def = (gameLevel + 1) * 40;

					} else if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
						_npc[j][i].bloodMax = 20000;
						_npc[j][i].damageAttack = 200;
						_npc[j][i].def = (gameLevel + 1) * 40;
					} else {
						// Any kind not handled above takes the last entry of both tables. Both use
						// enmey_blood_data.length - 1, so the attack table must be at least as
						// long as the blood table.
						_npc[j][i].bloodMax = enmey_blood_data[enmey_blood_data.length - 1];
						_npc[j][i].damageAttack = enmey_attack_data[enmey_blood_data.length - 1];
					}
					// Every NPC starts at full health, whatever bloodMax was chosen.
					_npc[j][i].bloodNum = _npc[j][i].bloodMax;

					if ((_npc[j][i].EnemyKind == 8)
							|| (_npc[j][i].EnemyKind == 6)
							|| (_npc[j][i].EnemyKind == 17)
							|| (_npc[j][i].EnemyKind == 7)
							|| (_npc[j][i].EnemyKind == 18)) {
						if (_npc[j][i].npcLlayerID == 2) {
							_npc[j][i].npcState = NPC_STATE_STAND;
							_npc[j][i]
									.setBeHitArea(
											npc_info[_npc[j][i].EnemyKind][0] * 2 / 3
													* 1 / 1,
											npc_info[_npc[j][i].EnemyKind][1] * 2
													/ 3 * 1 / 1);
						} else {
							_npc[j][i].npcState = NPC_STATE_STAND;
							_npc[j][i]
									.setBeHitArea(npc_info[_npc[j][i].EnemyKind][0]
											* 1 / 1,
											npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
						}

						_npc[j][i].setAnim(0, 0);
					} else {
						_npc[j][i]
								.setBeHitArea(npc_info[_npc[j][i].EnemyKind][0]
										* 1 / 1,
										npc_info[_npc[j][i].EnemyKind][1] * 1 / 1);
					}
					_npc[j][i].setSpeed(0);
					_npc[j][i].damageMine = 100;
					UtilityTools.clearArrary(_npc[j][i].be_hit_area, 0);

					_npc[j][i].setBound(0, 0, 590, 360);

					// A negative x in the data means a spawn x taken from refurbishPos through
					// UtilityTools.Random. A negative y means y 195.
					_npc[j][i].setOnGroundPos(
							(npc_data[j][i][3] < 0) ? refurbishPos[UtilityTools
									.Random(refurbishPos.length, i)] * 1 / 1
									: npc_data[j][i][3] * 1 / 1,
							(npc_data[j][i][4] < 0) ? 195 : npc_data[j][i][4]
									* 1 / 1, _ground[0]);

					if ((j == 0) || (j == 2)) {
						// refreshX and refreshY keep the raw data values, negative ones included,
						// not the random or default spawn used just above.
						_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
						_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;

						if (_npc[j][i].EnemyKind == 11) {
							_npc[j][i].setAnim(1, 0);
						} else if (_npc[j][i].EnemyKind == 29) {
							_npc[j][i].setAnim(3, 0);
						} else {
							_npc[j][i].setAnim(0, 0);
						}
					}
					if (j == 1) {
						_npc[j][i].refreshX = npc_data[j][i][3] * 1 / 1;
						_npc[j][i].refreshY = npc_data[j][i][4] * 1 / 1;
					}
					if ((j == 1)) {
						if ((_npc[j][i].EnemyKind == 23)
								|| (_npc[j][i].EnemyKind == 24)) {
							// In layer 1, slot 0 of kind 23 or 24 is the plane and the other slots
							// are bombs. Both are placed above the screen with a bound wider than
							// the map.
							if (i == 0) {
								// 飞机
								planeX = 160;
								planeY = 130;
								_npc[j][0]
										.setOnGroundPos(150, -130, _ground[0]);
								_npc[j][0].setBound(-640, -360, 1280, 720);
								_npc[j][0].setAnim(0, 0);
								_npc[j][0].bloodNum = _npc[j][0].bloodMax;
								_npc[j][0].isDead = false;
								_npc[j][0].npcState = BOSS_START;
								_npc[j][0].falshTime = 0;
								_npc[j][0].state = 50;

							} else {
								// 炸弹
								_npc[j][i].setAnim(26, 0);
								_npc[j][i].isDead = false;
								_npc[j][i].setOnGroundPos(228, -130, _ground[0]);
								_npc[j][i].setBound(-640, -360, 1280, 720);
								_npc[j][i].bloodNum = _npc[j][i].bloodMax;

								_npc[j][i].npcState = NPC_ZERO;
							}
						} else if (_npc[j][i].EnemyKind == 13) {
							_npc[j][i].x_offx = 0;
							_npc[j][i].y_offy = 0;
							_npc[j][i].setBeHitArea(0, 0);
							_npc[j][i].setOnGroundPos(_npc[j][i].refreshX,
									_npc[j][i].refreshY * 1 / 1, _ground[0]);
							_npc[j][i].setBound(-640, -360, 2560, 720);
							_npc[j][i].setAnim(0, 0);
							_npc[j][i].bloodNum = 1;

							_npc[j][i].isDead = false;
							_npc[j][i].npcState = NPC_BOSS_HOLD;
							_npc[j][i].falshTime = 0;
							_npc[j][i].state = 66;
						} else if ((_npc[j][i].EnemyKind == 28)) {
							// Kind 28 uses a different layout when the current map type is 4.
							if (map_25[stage_select_num[1] * 21
									+ stage_select_num[2]][2] == 4) {
								if (i == 0) {
									_npc[j][i].x_offx = 0;
									_npc[j][i].y_offy = 0;
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][0].setOnGroundPos(30, 80,
											_ground[0]);

									_npc[j][0].setBound(-640, -360, 2560,
											720);
									_npc[j][0].setAnim(32, 0);
									_npc[j][0].bloodNum = 1;

									_npc[j][0].isDead = false;
									_npc[j][0].npcState = NPC_BOSS_HOLD;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 66;

								} else {
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100,
											_ground[0]);
									_npc[j][i].setBound(-640, -360, 640 * 2,
											720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].npcState = NPC_ZERO;

								}
							} else {
								if (i == 0) {
									// 飞机
									_npc[j][0].setOnGroundPos(-100, 100,
											_ground[0]);
									_npc[j][0].setBound(-640, -360, 2560, 720);
									_npc[j][0].setAnim(0, 0);
									_npc[j][0].bloodNum = _npc[j][0].bloodMax;
									_npc[j][0].isDead = false;
									_npc[j][0].npcState = BOSS_START;
									_npc[j][0].falshTime = 0;
									_npc[j][0].state = 50;

								} else {
									_npc[j][i].setBeHitArea(20, 20);
									_npc[j][i].setAnim(34, 0);
									_npc[j][i].isDead = false;
									_npc[j][i].setOnGroundPos(-100, -100,
											_ground[0]);
									_npc[j][i].setBound(-640, -360, 640 * 2,
											720);
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].npcState = NPC_ZERO;

								}
							}
						} else if (_npc[j][i].EnemyKind == 27) {
							_npc[j][i].isDead = true;
							_npc[j][i].state = 9;
							_npc[j][i].npcState = NPC_STATE_DEAD;
						} else {
							// Layer 1 NPCs restart at refreshX and refreshY. Only those with
							// EnemyOrd 0 start alive, and each of them adds one to
							// enemy_count[17]. The others start dead in state 9.
							_npc[j][i].posX = _npc[j][i].refreshX;
							_npc[j][i].posY = _npc[j][i].refreshY;
							if (_npc[j][i].EnemyKind == 5) {
								if (boss_count == 1) {
									_npc[j][i].bloodMax = 5000;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
								}
								_npc[j][i].isHat = true;
								_npc[j][i].HatState = 2;
							}

							_npc[j][i].isActivity = false;
							if (_npc[j][i].EnemyKind == 16) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].refreshX;
								_npc[j][i].posY = _npc[j][i].refreshY;
								_npc[j][i].onGroundX = _npc[j][i].refreshX;
								_npc[j][i].onGroundY = _npc[j][i].refreshY;
								_npc[j][i].isBeHitHead = false;
								_npc[j][i].isBeHit = false;
								_npc[j][i].falshTime = 0;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = NPC_STATE_STAND;
							} else if (_npc[j][i].EnemyKind == 15) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].refreshX;
								_npc[j][i].posY = _npc[j][i].refreshY;
								_npc[j][i].onGroundX = _npc[j][i].refreshX;
								_npc[j][i].onGroundY = _npc[j][i].refreshY;
								_npc[j][i].isBeHitHead = false;
								_npc[j][i].isBeHit = false;
								_npc[j][i].falshTime = 0;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = NPC_STATE_STAND;
								_npc[j][i].setAnim(3, 0);
							} else if ((_npc[j][i].EnemyKind == 19)
									|| (_npc[j][i].EnemyKind == 21)) {
								if ((_npc[j][i].EnemyKind == 19)) {
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									enemy_count[17]++;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = NPC_BEF_APP;
									_npc[j][i].setAnim(16, 2);
								} else if ((_npc[j][i].EnemyKind == 21)) {
									enemy_count[17]++;
									_npc[j][i].bloodNum = _npc[j][i].bloodMax;
									_npc[j][i].isDead = false;
									_npc[j][i].state = 38;
									_npc[j][i].npcState = NPC_BEF_APP;
									_npc[j][i].setAnim(16, 2);

								}
							} else if ((_npc[j][i].EnemyKind == 20)
									|| (_npc[j][i].EnemyKind == 22)) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = NPC_STATE_DEAD;
							} else if ((_npc[j][i].EnemyKind == 30)
									&& (i == 1)) {
								_npc[j][i].isDead = false;
								_npc[j][i].posX = _npc[j][i].posX + 150;
								_npc[j][i].onGroundX = _npc[j][i].onGroundX + 150;
								_npc[j][i].state = 0;
								_npc[j][i].npcState = NPC_STATE_STAND;
							} else if ((_npc[j][i].EnemyKind == 30)
									&& (i > 1)) {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = NPC_STATE_DEAD;
							} else

							if ((_npc[j][i].EnemyKind == 30) && (i == 0)) {
								_npc[j][i].isDead = false;
								_npc[j][i].state = 64;
								_npc[j][i].npcState = NPC_ZERO;
								_npc[j][i].setAnim(13, 0);
							} else if ((_npc[j][i].AIKind == 3)
									&& (_npc[j][i].EnemyOrd == 0)) {
								// 生成升降梯
								lift_count[0] = -1;
								lift_count[1] = 1;
								enemy_count[17]++;
								if (_npc[j][i].EnemyKind == 5) {
									_npc[j][i].isHat = true;
									_npc[j][i].HatState = 2;
								}
								_npc[j][i].isDead = false;
								Box_count[_npc[j][i].BoxOrd] = 1;
								_npc[j][i].state = 30;
								_npc[j][i].npcState = NPC_HOLD;
							} else if ((_npc[j][i].AIKind == 9)
									&& (_npc[j][i].EnemyOrd == 0)) {
								// 生成升降梯
								lift_count[0] = -1;
								lift_count[1] = 1;
								enemy_count[17]++;
								if (_npc[j][i].EnemyKind == 5) {
									_npc[j][i].isHat = true;
									_npc[j][i].HatState = 2;
								}
								_npc[j][i].isDead = false;
								Box_count[_npc[j][i].BoxOrd] = 1;
								_npc[j][i].state = 30;
								_npc[j][i].npcState = NPC_HOLD;
							} else if (_npc[j][i].EnemyOrd == 0) {
								enemy_count[17]++;
								_npc[j][i].isDead = false;
								// AI kinds 4 and 8 start 24 pixels lower, in state 25.
								if ((_npc[j][i].AIKind == 4)
										|| (_npc[j][i].AIKind == 8)) {
									_npc[j][i].posY = _npc[j][i].posY + 24;
									_npc[j][i].onGroundY = _npc[j][i].onGroundY + 24;
									_npc[j][i].state = 25;
									_npc[j][i].npcState = NPC_HALF;
								} else {
									_npc[j][i].state = 0;
									_npc[j][i].npcState = NPC_STATE_STAND;
								}

							} else {
								_npc[j][i].isDead = true;
								_npc[j][i].state = 9;
								_npc[j][i].npcState = NPC_STATE_DEAD;
							}

							gla.setNpcAnim(_npc[j][i]);
							// This is indexed by the NPC slot i, so enemy_count must be longer
							// than the largest layer 1 NPC count.
							enemy_count[i] = 50;

							enemy_count[15] = 100;
							// Re-places the NPC because posX and posY may have been moved above,
							// e.g. by +150 or +24.
							_npc[j][i].setOnGroundPos(_npc[j][i].posX,
									_npc[j][i].posY, _ground[0]);
						}
					}
				}
			}
			// There are 20 hit slots, and -1 marks a slot as empty.
			npc_be_hit = new int[20][2];
			UtilityTools.clearArrary(npc_be_hit, -1);
			break;
		case 11:
			UtilityTools.clearArrary(bulletTrack, -1);
			UtilityTools.clearArrary(btIndex, 0);
			UtilityTools.clearArrary(num_arrary, -1);
			switch (missionKind) {
			case 1:
				// Timed missions get 60 plus 60 per gameLevel, e.g. 180 at level 2.
				time = 60 + 60 * gameLevel;
				break;
			case 2:
				// The kill target depends on the chapter. Chapters outside 0–9 keep the previous
				// totalNum. Boss counts 1 and 2 override it.
				switch (stage_select_num[1]) {
				case 0:
					totalNum = 20;
					break;
				case 1:
				case 2:
				case 3:
					totalNum = 25;
					break;
				case 4:
				case 5:
				case 6:
					totalNum = 40;
					break;
				case 7:
				case 8:
				case 9:
					totalNum = 60;
					break;
				}
				if (boss_count == 1) {

					totalNum = 1;

				} else if (boss_count == 2) {

					totalNum = 100;

				}
				break;
			default:
				break;
			}

			temp_npc[4].setAnim(1, 0);
			temp_npc[4].isActivity = false;
			temp_npc[11].setAnim(7, 0);
			temp_npc[11].isActivity = false;
			temp_npc[73].setAnim(3, 0);
			temp_npc[87].setAnim(3, 0);
			temp_npc[105].setAnim(3, 0);
			bloodMax = 1000;
			bloodNum = bloodMax;
			fire_mine_boom[0].setAnim(0, 0);
			// These loops start at 1, so entry 0 keeps its current state.
			for (int i = 1; i < drop_prop.length; i++) {
				drop_prop[i].isActivity = false;
			}
			for (int i = 1; i < drop_item.length; i++) {
				drop_item[i].isActivity = false;

			}
			isFever = false;
			killerInFever = 0;
			feverTime = 0;

			break;
		case 12:
			isScreenShake = false;
			isBeHit = false;
			isSwitchBullet = false;
			planTime = 0;
			// Each item_level[3] step cuts the bomb cooldown by 50, e.g. level 3 gives 250.
			boom_cd[1] = 400 - item_level[3] * 50;
			boom_cd[0] = 400 - item_level[3] * 50;

			isWordXAtStartPos[0] = true;

			killerNum = 0;
			money_get = 0;
			passResult = 0;
			missionStartTime = System.currentTimeMillis();
			isSollorTip = true;
			isWordXAtStartPos[1] = true;
			tipCount = 0;

			String[] ui_name = { "/uidata/zhandou.uid",
					"/uidata/querentanchu1.uid", "/uidata/querentanchu2.uid" };
			int[][] ui = { { 0, -1, }, { 2, -1 }, { 2, -1 } };
			loadUIRelation(ui_name, ui, 1, null);
			ui_relation_size = 0;
			select_arr = -1;
			isLoadZhandou();
			// A cleared stage whose map type is not 2 or 5 opens the minimap screen with
			// passResult 1. An uncleared stage of type 4 goes to stage 8, and everything else goes
			// to stage 1.
			if ((stage_rms[stage_select_num[2]] == 1)
					&& (map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] != 2)
					&& (map_25[stage_select_num[1] * 21 + stage_select_num[2]][2] != 5)) {
				String[] ui_name1 = { "/uidata/fangxiang.uid",
						"/uidata/xuanguan0.uid", "/uidata/querentanchu.uid" };
				int[][] ui1 = { { 0, -1, }, { 2, -1 }, { 2, -1 } };
				loadUIRelation(ui_name1, ui1, 1, null);
				ui_relation_size = 0;
				select_arr = -1;
				for (int i = 0; i < mini_image.length; i++) {
					if (mini_image[i] == null) {
						// Image 22 is skipped and stays null here.
						if (i != 22) {
							mini_image[i] = createImage("/minimap/" + i
									+ ".png");
						}
					}
				}
				for (int i = 0; i < arr_app.length; i++) {
					// temp_npc needs at least arr_app.length + 12 entries.
					temp_npc[i + 12].setAnim(i, 0);

					if (arr_app[i] == 1) {
						temp_npc[i + 12].isActivity = true;
					} else {
						temp_npc[i + 12].isActivity = false;
					}
				}
				// These positions read labels from the last loaded UI, so they must follow
				// loadUIRelation.
				temp_npc[12].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label0").x
								+ 54, uBaseUI[ui_length - 1]
								.getUIFromTitle("label0").y
								+ 25);
				temp_npc[13].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label3").x
								+ 54, uBaseUI[ui_length - 1]
								.getUIFromTitle("label3").y
								+ 10);
				temp_npc[14].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label1").x
								+ 84, uBaseUI[ui_length - 1]
								.getUIFromTitle("label1").y
								+ 40);
				temp_npc[15].setPos(
						uBaseUI[ui_length - 1].getUIFromTitle("label2").x
								+ 60 + 54,
						uBaseUI[ui_length - 1].getUIFromTitle("label2").y
								+ 40);

				changeStage(5);
				passResult = 1;
				minimapinit();
			} else {
				if ((stage_rms[stage_select_num[2]] != 1)
						&& (map_25[stage_select_num[1] * 21
								+ stage_select_num[2]][2] == 4)) {

					changeStage(8);

				} else {
					changeStage(1);
				}
			}
			for (int i = 0; i < 9; i++) {
				if (i == 0) {
					// Slot 76 is built first because slots 77 to 84 are copies of it.
					temp_npc[i + 76] = new Man(temp_img[17],
							temp_img_path[17], true, specific_img);

				} else {
					temp_npc[i + 76] = new Man(
							temp_npc[76]);
				}
			}
			// Layer 1 NPCs of kind 27 replace the copy at slot 76 + i with their own Man.
			for (int i = 0; i < _npc[1].length; i++) {
				if (_npc[1][i].EnemyKind == 27) {
					temp_npc[i + 76] = new Man(temp_img[25],
							temp_img_path[25], false, specific_img, 105);
				}
			}
			break;
		case 13:

			// A negative tiaodaoType skips this. Otherwise the image at 22 + tiaodaoType is used,
			// and type 1 gets variant 102 with a narrower hit area.
			if (tiaodaoType >= 0) {
				if (tiaodaoType == 1) {
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],
							temp_img_path[tiaodaoType + 22], true,
							specific_img, 102);

				} else {
					temp_npc[86] = new Man(temp_img[tiaodaoType + 22],
							temp_img_path[tiaodaoType + 22], true,
							specific_img);
				}
				if (tiaodaoType == 1) {
					temp_npc[86].setPos(300, 200);
					temp_npc[86].setOnGroundPos(300, 200, _ground[0]);
					temp_npc[86].setBeHitArea(60, 160);

				} else {
					temp_npc[86].setPos(250, 160);
					temp_npc[86].setOnGroundPos(250, 160, _ground[0]);
					temp_npc[86].setBeHitArea(120, 160);
				}

			}
			break;
		case 15:
			// A fresh array is made. Slots 4 and 6 are filled only in tutorial mode, and the
			// others stay null.
			temp_image = new Image[7];
			if (isTeach) {
				temp_image[6] = UtilityTools
						.loadImage("/frame/new/zhucaidan");// 新手引导主菜单图标

				temp_image[4] = UtilityTools.loadImage("/frame/new/48");

			}

			temp_image[1] = UtilityTools.loadImage("/frame/new/30");

			break;
		}
	}

	/*
	 * Holds the state of a running mission and advances it once per frame. Per-enemy and effect logic
	 * is delegated to gla.
	 */

	/**
	 * One frame of game logic, dispatched on gameStage. Stages 1 and 2 run the mission, and stage
	 * 2 also handles the result. Stage 4 is the settlement, stage 6 sets the four stage-mark
	 * actors, and stages 7 to 9 are scripted sequences.
	 */
	private void gameUpData_0() {// 游戏主逻辑
		// The label lets the talk search leave the whole switch from inside its loop.
		stageSwitch:
		switch (gameStage) {
		case 1:
		case 2:// 任务场景运行状态
			{
				// new_teach_count[0] is the tutorial phase, [1] a frame counter and [2] its limit.
				// When the limit is reached, the phase advances and the limit becomes 15.
				if (new_teach_count[0] == 1) {
					if (new_teach_count[1] >= new_teach_count[2]) {
						new_teach_count[0]++;
						new_teach_count[1] = 0;
						new_teach_count[2] = 15;
						ui_length = 2;
						uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/alert/04.png"));
						uBaseUI[ui_length - 1].getUIFromTitle("label7")
								.setBGImage(
										createImage("/frame/word/alert/10.png"));
						playerState = 15;
						// This break leaves the whole stage switch, so on the frame the first
						// tutorial popup opens no movement, combat or result logic runs. Phase 10
						// below does not break, and its frame continues.
						break;
					} else {
						new_teach_count[1]++;
					}
				} else if (new_teach_count[0] == 10) {
					if (new_teach_count[1] < new_teach_count[2]) {
						new_teach_count[1]++;
					} else {
						new_teach_count[1] = 0;
						new_teach_count[2] = 15;
						new_teach_count[0]++;
						ui_length = 2;
						playerState = 15;
						uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/alert/05.png"));
					}
				}
				// tiaodaoTeach1 moves from 1 to 2, so this popup is opened only once.
				if (tiaodaoTeach1 == 1) {
					tiaodaoTeach1 = 2;
					ui_length = 2;
					playerState = 15;
					uBaseUI[ui_length - 1].getUIFromTitle("label1")
							.setBGImage(
									createImage("/frame/word/alert/08.png"));
					uBaseUI[ui_length - 1].getUIFromTitle("label7")
							.setBGImage(
									createImage("/frame/word/alert/09.png"));
				}
				if (gun.isGunStrengthen) {
				}

				int ARC_SHRINK_SIZE = 40;
				// These two counters count frames up to 1501 and 101, then stop.
				if (enemy_count[16] <= 1500) {
					enemy_count[16]++;
				}
				if (enemy_count[15] <= 100) {
					enemy_count[15]++;
				}
				missionCurrentTime=System.currentTimeMillis();
				// 开火时的屏幕抖动
				_ground[0].posY = _ground[0].posY - shakeOffY;
				shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
						: 0) * 1)
						: 0);
				_ground[0].posY = _ground[0].posY + shakeOffY;
				gla.screenShake();
				// Keeps the 640-wide view inside the map, with posX ending between 0 and MaxX -
				// 640. The < 0 check runs second, so a map narrower than 640 pins posX at 0.
				if((_ground[0].posX+640)>=_ground[0].MaxX)
				{
					_ground[0].posX=(_ground[0].MaxX-640);
				}
				if (_ground[0].posX < 0) {
					_ground[0].posX = 0;
				}
				if (_ground[0].posY < 0) {
					_ground[0].posY = 0;
				}
				_ground[0].Move();
				if (isGUNTOUCH) {
					gunTouch(gun_temp_x, gun_temp_y);
				}
				// The gun moves at speed 14 only while move_count is 0.
				if (move_count == 0) {
					gun.setSpeed(14);
					gun.Move();
				}
				gla.dropPropLogic(drop_prop);

				CheckBulletNum(2);

				/** hp道具逻辑 */
				if (HP_USED) {
					// hp_count[0] counts frames up to hp_count[1]. Frame 0 starts the effect on
					// temp_npc[49]; on the last frame 300 blood is added and capped at bloodMax.
					if (hp_count[0] == hp_count[1]) {
						HP_USED = false;
						temp_npc[49].isActivity = false;
						bloodNum = bloodNum + 300;
						if (bloodNum > bloodMax)
							bloodNum = bloodMax;
					} else {
						switch (hp_count[0]) {
						case 0:
							temp_npc[49].setAnim(23, 2);
							temp_npc[49].Frame_Index = 0;
							temp_npc[49].ActionTime = 0;
							temp_npc[49].isActivity = true;
							break;
						}
						hp_count[0]++;
					}
				}
				// Automatic reload when the magazine is empty. The swap takes cassettedown + 1
				// frames of planTime. Example: singleCassetteNum 30 and cassette 45 load 30 and
				// leave 15; the next reload loads 15 and leaves 0. In teaching, or when
				// rms_array[86] is 2 or more, the reserve is not reduced.
				if (gun.bullet <= 0 && gun.state != 4) {// 子弹打空，自动换弹
					if (gun.cassette > 0) {
						isSwitchBullet = true;
						planTime++;
						if (planTime > gun.cassettedown) {
							planTime = 0;
							if (gun.cassette >= gun.singleCassetteNum) {
								gun.bullet = gun.singleCassetteNum;
								if (!isTeach && rms_array[86] < 2) {
									gun.cassette -= gun.singleCassetteNum;
								}
							} else {
								gun.bullet = gun.cassette;
								if (!isTeach && rms_array[86] < 2) {
									gun.cassette = 0;
								}
							}
							temp_npc[74].Frame_Index = 0;
							isSwitchBullet = false;
							temp_npc[74].isActivity = false;
						} else {
							temp_npc[74].upData();
							temp_npc[74].isActivity = true;
						}
					}
				} else {
					// A reload already started with isSwitchBullet runs the same timer even though
					// bullets remain; those stay loaded and only the missing rounds are taken.
					if (isSwitchBullet) {
						if (gun.cassette > 0) {
							planTime++;
							if (planTime > gun.cassettedown) {
								planTime = 0;
								if (gun.cassette >= gun.singleCassetteNum - gun.bullet) {
									if (!isTeach && rms_array[86] < 2) {
										gun.cassette -= gun.singleCassetteNum - gun.bullet;
									}
									gun.bullet = gun.singleCassetteNum;
								} else {
									gun.bullet += gun.cassette;
									if (!isTeach && rms_array[86] < 2) {
										gun.cassette = 0;
									}
								}

								temp_npc[74].Frame_Index = 0;
								isSwitchBullet = false;
								temp_npc[74].isActivity = false;
							} else {
								temp_npc[74].upData();
								temp_npc[74].isActivity = true;
							}
						}
					} else {
						temp_npc[74].Frame_Index = 0;
						temp_npc[74].isActivity = false;
						// playerState 13 is reset to 0 once no reload is running.
						if (playerState == 13)
							playerState = 0;
					}
				}

				// Regeneration requires blood below max but above 0, gun.state 5, debuff_count[0]
				// at 0, and more than 4 ms since armorTime (System.currentTimeMillis). The gain is
				// item_level[13] + 1 when gun_part[7] is above 0, otherwise 1.
				if (bloodNum < bloodMax && gun.state == 5 && debuff_count[0] == 0
						&& bloodNum > 0
						&& missionCurrentTime-armorTime>4L) {// 自动回血
					armorTime = missionCurrentTime;
					if (gun_part[7] > 0) {
						bloodNum = bloodNum + (item_level[13] + 1);
					} else {
						bloodNum++;
					}
				}

				if (bloodNum > bloodMax)
					bloodNum = bloodMax;

				gla.boomLogic(fire_mine_boom);
				// These flags are cleared every frame and raised only for the frame that triggers
				// them. isBigBoom is true only while temp_npc[4] shows frame 2.
				isBigBoom = false;
				isNpcBigBoom = false;
				isScreenBlank = false;
				if (temp_npc[4].isActivity)// 大爆炸动画
				{
					temp_npc[4].upData();
					if (temp_npc[4].isAnimEnd) {
						temp_npc[4].isActivity = false;
					} else if (temp_npc[4].Frame_Index == 2) {
						isBigBoom = true;
					}
				}

				if(gameStage != 2)
				{
					switch(missionKind)
					{
					case 0:
						// time drops by one on each frame where state_count[8] is a multiple of
						// 10, as long as time is 0 or more. It therefore reaches -1, and the check
						// below ends the mission: a fail in kind 0, a pass in kinds 1 and 4.
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						// The threshold shrinks with level: gameLevel 2 gives 12, gameLevel 5
						// gives 0. playerState 11 is set only on the frame temp_npc[0] first
						// becomes active.
						if(time <= 20-gameLevel*4){
							if (!temp_npc[0].isActivity) {
								playerState = 11;
							}
							temp_npc[0].isActivity = true;
						}

						if(time<0L)
						{
							passResult=-1;
						}
                        gla.oppositeMoveWidthOnScreenPos(temp_npc[0]);
						break;
					case 1:
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						if(time<0L)
						{
							passResult=1;
						}
						break;
					case 2:
						if((killerNum)>=totalNum)
						{
							// On reaching the kill target, every enemy is put in state 9 and moved
							// to x -1350.
							for (int i = 0; i < _npc[1].length; i++) {
								_npc[1][i].npcState=NPC_STATE_DEAD;
								_npc[1][i].posX=-1350;
							}
							passResult=1;
						}
						else if(mapIndex == 21 && _npc[1][0].npcState == BOSS_DEAD &&_npc[1][0].posY>320){
							passResult=1;
						}
						break;
					case 4:
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						for (int i = 0; i < _npc[1].length; i++) {
	                        // npcRefreshTime must not be zero, or the modulo throws
	                        // ArithmeticException. The break activates at most one inactive enemy
	                        // per frame.
	                        if(time % npcRefreshTime == 0L && _npc[1][i].isActivity == false)
	                        {
	                            _npc[1][i].isActivity = true;
	                            break;
	                        }
	                    }
	                    temp_npc[0].MoveOnGround();
	                    gla.oppositeMoveWidthOnScreenPos(temp_npc[0]);
	                    if(temp_npc[0].Actor_Index == 1 && temp_npc[0].isAnimEnd)
	                    {
	                        if(bloodNum < 0)
	                            bloodNum = 0;
	                        isBeHit = true;
	                        temp_npc[73].setAnim(3,0);//被撞到了

	                        temp_npc[0].setAnim(0,0);
	                    }
						if(time<0L)
						{
							passResult=1;
						}
						break;
					case 6:
						if(_npc[1][0].bloodNum <= 0 && _npc[1][0].isAnimEnd){
							passResult = 1;
						}
						break;
					}

					// The mission fails only when blood is gone and item_sum[4] is also 0 or less.
					if(bloodNum <= 0 && item_sum[4] <= 0)// 玩家已经无血
					{
						 passResult=-1;
					}

					// The result waits until the big explosion on temp_npc[4] has finished. Kinds
					// 0, 3 and 5 show no banner; the others play animation 0 on a pass and 1 on a
					// fail.
					if(passResult!=0&&!temp_npc[4].isActivity)
					{
						if(missionKind != 0 && missionKind != 3 && missionKind != 5){
							temp_npc[44].isActivity=true;
							temp_npc[44].setAnim(passResult==1?0:1,2);
						}
						changeStage(2);
						gla.setStateCount(0, 0, 20);
					}
				}
				// 开火帧计算本次的子弹轨迹点
				int btLength = 0;
                // fireTopFrame - 2 is the one frame per shot on which trajectories are built and
                // all hit tests run. On every other frame btLength stays 0.
                if (gun.fireTime == gun.fireTopFrame - 2)
                {
                    switch (gun.state)
                    {
					case 0:
					case 3:
						btLength = 1;
						// A single point with a jitter of random(4) and random(5), in map
						// coordinates: the screen aim point plus the ground scroll.
						tempbulletTrack[0][0] = gun.posX + gun.aimOffX+_ground[0].posX + UtilityTools.random(4);
						tempbulletTrack[0][1] = gun.posY + gun.aimOffY+_ground[0].posY + UtilityTools.random(5);
                        break;
					case 1:
                        // State 1 fills every slot of tempbulletTrack, spreading each point
                        // roughly 15 px either way around the aim point.
                        btLength = tempbulletTrack.length;
						for (int i = 0; i < btLength; i++) {// 子弹轨迹加点
							tempbulletTrack[i][0] = gun.posX + gun.aimOffX+_ground[0].posX + UtilityTools.Random(30, i) - 15 + UtilityTools.random(4, i);//在地图上的位置坐标
							tempbulletTrack[i][1] = gun.posY + gun.aimOffY+_ground[0].posY + UtilityTools.Random(29, i) - 15 + UtilityTools.random(5, i);
						}
						break;
                    }
                }
				int i;
				for (i = 0; i < _npc[0].length; i++) {
					gla.nearNpcAI(_npc[0], i);
					if (!_npc[0][i].isDead && gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, 0, i);
					}
				}

				// Group 1 map rectangles (layer -2) are hit-tested only on the shot frame.
				for (i = 0; i < _ground[0].map_rect_data[1].length; i++) {
					if (gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, -2, i);
					}
				}

				// 敌方逻辑
				gun.aimColor = 0xff00;
				for (i = 0; i < _npc[1].length; i++) {
					_npc[1][i].isBeAim = false;
					if (gun.state == 0 || gun.state == 3 || gun.state == 6) {
                        // The aim test checks a 2x2 box at the aim point against the enemy's hit
                        // box. Enemies that are dead, still flashing, or AIKind 3/9 in npcState 30
                        // cannot be aimed at.
                        if(((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9 ) && _npc[1][i].npcState == NPC_HOLD) == false && _npc[1][i].falshTime ==0
                            && _npc[1][i].isDead == false && UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY-1, 2, 2,
                                _npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth,
                                _npc[1][i].beHitHeight))
                        {
                            gun.aimColor = 0xff0000;
                            _npc[1][i].isBeAim = true;
                            if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
                                && _npc[1][i].npcState == NPC_HOLD) == false || !UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY-1, 2, 2,
                                _npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth,
                                _npc[1][i].beHitHeight/2))
                            {
                                if (gun.state == 3 && stage_select_num[0] >= 1)
                                {
                                    _npc[1][i].isBeAim_num = 12;
                                } else if (_npc[1][i].npcState != NPC_HALF)
                                {
                                    _npc[1][i].isBeAim_num = 5;
                                }
                                if(_npc[1][i].enemyStateCounter[0] >=10 && _npc[1][i].enemyStateCounter[0] <=30 && _npc[1][i].npcState ==NPC_STATE_READY_FIRE)
                                {
                                    _npc[1][i].isBeAim_num = 12;
                                }
                            }

                            // Only values 6 to 12 crit, so the plain value 5 never does. Example:
                            // gun.state 3 with stage_select_num[0] at 1 or more sets 12 above, so
                            // every aimed shot in that state crits.
                            if (_npc[1][i].isBeAim_num >= BEAIM_NUM_1 && _npc[1][i].isBeAim_num < BEAIM_NUM) {// 瞄准值决定是否暴击
                                _npc[1][i].isCR = true;
                            } else {
                                _npc[1][i].isCR = false;
                            }


                            if (_npc[1][i].beAimCount>0)_npc[1][i].beAimCount--;

                            if (gun.fireTime == gun.fireTopFrame - 2) {


                                // A crit kills outright on every kind not listed: bloodNum drops
                                // to 0, the head-hit flag is set and the screen flashes. Kinds 2
                                // and 5 are excluded here but not from the next branch, so for
                                // them a crit means double damage instead. The remaining listed
                                // kinds take a normal hit.
                                if (_npc[1][i].isCR
                                        && _npc[1][i].EnemyKind != 2
                                        && _npc[1][i].EnemyKind != 5
                                        && _npc[1][i].EnemyKind != 24
                                        && _npc[1][i].EnemyKind != 23
                                        && _npc[1][i].EnemyKind != 28
                                        && _npc[1][i].EnemyKind != 27
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 19
                                        && _npc[1][i].EnemyKind != 20
                                        && _npc[1][i].EnemyKind != 21
                                        && _npc[1][i].EnemyKind != 22
                                        ) {
                                    _npc[1][i].bloodNum = 0;
                                    _npc[1][i].isBeHitHead = true;
                                    _npc[1][i].isBeHit = true;
                                    isScreenBlank = true;
                                } else if ( _npc[1][i].isCR
                                        && _npc[1][i].EnemyKind != 24
                                        && _npc[1][i].EnemyKind != 23
                                        && _npc[1][i].EnemyKind != 28
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 27
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 19
                                        && _npc[1][i].EnemyKind != 20
                                        && _npc[1][i].EnemyKind != 21
                                        && _npc[1][i].EnemyKind != 22
                                        ) {
                                    _npc[1][i].double_demage = true; // 2倍暴击伤害
                                    gla.addNpc(npc_be_hit, 1, i);
                                    // ARC_SHRINK_SIZE/4 is 10.
                                    _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                                } else {
                                    gla.addNpc(npc_be_hit, 1, i);
                                    _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                                }
                            }

                        }else
                        {
                            _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                        }

					} else if (gun.state == 1) {
						if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
								&& _npc[1][i].npcState == NPC_HOLD) == false && _npc[1][i].isDead == false
								&& UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY -1, 2, 2,
									_npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy,
									_npc[1][i].beHitWidth, _npc[1][i].beHitHeight)) {
							_npc[1][i].isBeAim = true;
							gun.aimColor = 0xff0000;
						}
						if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
								&& _npc[1][i].npcState == NPC_HOLD) == false && gun.fireTime == gun.fireTopFrame - 2
								&& _npc[1][i].falshTime == 0 && _npc[1][i].isDead == false) {
							gla.calculateBeHitNpc(_npc, npc_be_hit, 1, i);
						}
					}
					// A hit flash lasts two frames: falshTime goes to 1, then 2, and is reset to
					// 0. While it is non-zero, the checks above skip this enemy.
					if (_npc[1][i].isBeHit) {// 中枪闪烁
						_npc[1][i].falshTime++;
						if (_npc[1][i].falshTime > 1) {
							_npc[1][i].isBeHit = false;
							_npc[1][i].falshTime = 0;
						}
					}
					// Maps 44 to 46 run AutogateAI for every enemy, in addition to the AI of its
					// kind.
					if (mapIndex == 44 || mapIndex == 45 || mapIndex == 46)
						gla.AutogateAI(i);

					switch (_npc[1][i].EnemyKind) {//根据敌人种类进行ai逻辑判断
					case 0:
					case 1:
						// 俘虏逻辑
						gla.PrisonerAI(_npc[1], i);
						break;
					case 2:
						gla.PoliceAI(_npc[1], i);
						break;// 警察
					case 3:
						gla.nurseEnemyAI(_npc[1], i);
						break;// 护士
					case 5:
						gla.bossEnemyAI(_npc[1], i);
						break;
					case 7:
						gla.bossEnemyAI(_npc[1], i);
                        break;
					case 13:
                        gla.nearNpcAI(_npc[1], i);
                        break;
                    case 19:
                    case 20:
                        gla.trapBoomEnemyAI(_npc[1], i);
                        break;
                    case 21:
                    case 22:
                        gla.trapLightEnemyAI(_npc[1], i);
                        break;
                    case 23:
                    case 24:
                        gla.planeAI_2(_npc[1], i);
                        break;
                    case 27:
                        gla.StrongEnemyAI(_npc[1], i);
                        break;//强敌
                    case 28:
                    case 29:
                    	 // map_25 has one row per stage and 21 rows per group: stage_select_num[1]
                    	 // 3 and stage_select_num[2] 13 select row 76. A value of 4 in column 2
                    	 // switches kinds 28 and 29 to mengAI.
                    	 if(map_25[stage_select_num[1]*21+stage_select_num[2]][2] ==4){
                             gla.mengAI(_npc[1], i);
                        }else{
                        	gla.tankAI(_npc[1], i);
                        }
                        break;// 坦克
                    case 30:
                    	gla.nurseBossAI(_npc[1], i);
                        break;
					}
				}

				// Combo decay. state_count_2[0] counts frames within a window of
				// state_count_2[10]*3 frames normally and *30 in frenzy; once the window is used
				// up, decay stops. On every third value of state_count[2], the count drops by 1,
				// or by 2 in frenzy, and reaching 0 ends frenzy. Example: state_count_2[10] of 4
				// gives windows of 12 and 120 frames.
				if (state_count_2[0] < state_count_2[10]*3 && killerViolent == false) {
					state_count_2[0]++;
					if (state_count[2] % 3 == 0) {// 连杀计数衰减
						killerCount--;
						if (killerCount <= 0) {
							killerViolent = false;
							killerCount = 0;
						}
					}
				} else if (killerViolent && state_count_2[0] < state_count_2[10]*30) {
					state_count_2[0]++;
					if (state_count[2] % 3 == 0) {
						killerCount -= 2;// 狂乱状态下计数衰减更快
						if (killerCount <= 0) {
							killerViolent = false;
							killerCount = 0;
						}
					}
				}
				// A count of 100 or more enters frenzy, which is left only by decaying to 0.
				if (killerCount >= 100 && killerViolent == false)// 狂乱状态
				{
					killerViolent = true;
				}
				int m;
				// In layer 2, kind 15 uses LiftAI and every other kind uses nearNpcAI.
				for (m = 0; m < _npc[2].length; m++) {
					if (_npc[2][m].EnemyKind == 15) {
						gla.LiftAI(_npc[2], m);
					} else {
						gla.nearNpcAI(_npc[2], m);
					}
					if (!_npc[2][m].isDead
							&& gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, 2, m);
					}
				}

				gla.dropRun(drop_item,0);//运行掉落道具

				for (i = 0; i < _ground[0].map_rect_data[0].length; i++) {
					if (gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, -3, i);
					}
				}
				// 计算子弹轨迹和地图元素的碰撞
				for (i = 0; i < _ground[0].map_rect_data[2].length; i++) {
					// Trajectories are tested against group 2 rectangles every frame, with
					// btLength 0 outside the shot frame.
					gla.calculateBulletTrack(btIndex, bulletTrack,
							_ground[0].map_rect_data[2][i], 1, tempbulletTrack, btLength);
				}
				// With boss_count 2, the boss jump runs when gla.boss_count[0] is 1 or 5 or
				// isTiaoDao is set. Otherwise any tiaodaoType of 0 or more is passed on, and a
				// negative value disables the jump.
				if(boss_count == 2)
				{
					if(gla.boss_count[0]==1||gla.boss_count[0]== 5 || isTiaoDao)
					{

						enemyTiaoDao(2);//boss跳刀
					}
				}else
				{
					if(tiaodaoType>=0)
					{				
						enemyTiaoDao(tiaodaoType);	
					}
				}

					gla.numLogic(num_arrary);//数字显示
				
				// Damage is applied once per shot. Keep it after all the hit-collecting loops for
				// layers 0, 1, 2 and the map rectangles, so every entry of this shot is in
				// npc_be_hit when it runs.
				if (gun.fireTime == gun.fireTopFrame - 2)// 伤害计算
				{
					gla.calculateDamage(npc_be_hit);
				}

				// Updates the 27 overlay actors temp_npc[43] to temp_npc[69].
				for (i = 0; i < 27; i++) {
					if (temp_npc[i + 43].isActivity) {
						temp_npc[i + 43].upData();
					}
				}

				// When the gun-switch animation ends, the number of owned guns (gun_num 0 or more)
				// picks the next one: 2 guns give 22, 3 or 4 give 21, and other counts keep the
				// current animation. gun_change_state toggles between 0 and 2.
				if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
				{
					if (gun_change_state == 0) {
						byte getGunNum=0;
						for(byte j=0;j<gun_num.length;j++) {
							if (gun_num[j]>=0) {
								getGunNum++;
							}
						}
						switch (getGunNum) {
						case 2:
							temp_npc[43].setAnim(22, 2);
							break;

						case 3:
							temp_npc[43].setAnim(21, 2);
							break;
						case 4:
							temp_npc[43].setAnim(21, 2);
							break;
						}
						gun_change_state = 2;
						gun_change_Dragged = false;
					} else {
						temp_npc[43].setAnim(17, 2);
						gun_change_state = 0;
						gun_change_Dragged = true;
					}
				}

				if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
				{
					temp_npc[43].setAnim(17, 2);
				}

				// Once a state 4 shot has finished (fireTime 0) while boom_cd[0] is below
				// boom_cd[1], the gun returns to the state saved in gun_old_state_1.
				if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
						&& boom_cd[0] < boom_cd[1]) {
					gla.setGunState(gun_old_state_1);
				}
				// In the result stage, state_count[0] counts up to state_count[10]. The sound and
				// the kill-total packing run on its first frame, and the result handling on the
				// last.
				if (gameStage==2)
				{
					if(state_count[0] == state_count[10])
					{
						// Gun state 6 is never saved into rms_array[GUN_LAST].
						if (gun.state!=6) {
							rms_array[GUN_LAST] = (byte)gun.state;
						}
						
						if (passResult == 1) {
							
							// While a popup is shown (ui_length 2 or 3), this break leaves the
							// whole stage switch without incrementing state_count[0]. The result
							// branch therefore runs again next frame and waits here until the
							// popup is closed.
							if (ui_length==2||ui_length==3) {
								break;
							}
							// One-time rewards after stage 13 of groups 3, 4 and 6, each guarded
							// by its own fruition entry. Each sets ui_length 2, so the following
							// frames stop at the popup check above.
							if (stage_select_num[1] == 3 && stage_select_num[2] == 13
									&& fruition[0] <= 0) {
								ui_length = 2;
								item_sum[10] = 1;
								item_sum[11] = 1;
								item_sum[12] = 1;
								item_level[11]=3;
								item_level[12]=1;
								temp_npc[44].isActivity = false;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img0.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/44.png"));
								fruition[11]=1;
								savePlayer();
								break;
							}
							if (stage_select_num[1] == 4 && stage_select_num[2] == 13
									&& fruition[1] <= 0) {
								ui_length = 2;
								item_sum[3] = 1;
								item_level[3]=3;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img2.png"));
								fruition[11]=4;
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/45.png"));
								savePlayer();
								temp_npc[44].isActivity = false;
								break;
							}
							if (stage_select_num[1] == 6 && stage_select_num[2] == 13
									&& fruition[2] <= 0) {
								ui_length = 2;
								item_sum[9] = 1;
								item_level[9]=1;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img1.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/41.png"));
								savePlayer();
								temp_npc[44].isActivity = false;
								break;
							}
							// The popup opens whenever the win counter tanchu_spacing[0] equals
							// its limit; the counter is also kept in rms_forever[0].
							if (tanchu_spacing[0] == tanchu_spacing[1]) {
								ui_length = 3;
								uBaseUI[ui_length - 1].getUIFromTitle("label15")
								.setBGImage(
										createImage("/frame/new/5.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label13")
								.setBGImage(
										createImage("/frame/new/6.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label14")
								.setBGImage(
										createImage("/frame/new/7.png"));
								rms_forever[0] = tanchu_spacing[0];
								temp_npc[44].isActivity = false;
								break;
							}
							// For a stage whose map_25 column 2 is 3 and that is not yet cleared,
							// the first talk entry at or after talk_type matching this group and
							// stage with flag 1 starts its dialogue through state 100.
							if(map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3 &&
									stage_rms[stage_select_num[2]] !=1){
								product_Ad[4] = 1;
								product_Ad[2] = 0;
								for(byte talkIndex=0;talkIndex<new_talk_type.length;talkIndex++)
								{
									if(new_talk_type[talkIndex][0] == stage_select_num[1] &&
											new_talk_type[talkIndex][1] == stage_select_num[2] &&
											new_talk_type[talkIndex][2] == 1 && talk_type <= talkIndex)
									{
										talk_type = talkIndex;
										stage_rms[stage_select_num[2]] = 1;
										stage_select[14] = stage_select_num[1];
										rms_mission_array[stage_select_num[1]*21 + stage_select_num[2]] = 1;
										gameWinSave();
										changeState(GAME_NEW_TALK_INIT);
										// The labelled break leaves both the talk search loop and
										// the stage switch. It skips the generic clear-save below
										// and the state_count[0] increment; this stage has already
										// been marked cleared and saved just above.
										break stageSwitch;
									}
								}
							}
							stage_rms[stage_select_num[2]] = 1;
							stage_select[14] = stage_select_num[1];
							rms_mission_array[stage_select_num[1]*21 + stage_select_num[2]] = 1;
							// stage_rms was set to 1 just above, so only the map_25 column decides
							// between state 17 and the settlement stage.
							if(stage_rms[stage_select_num[2]] ==1 && 
									map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3)
							{
								gameWinSave();
								changeState(GAME_MAIN_MENU_INIT);
							}else if(isTeach == false)
							{
								select_arr = -1;
								savePlayer();
								saveMission();
								gla.setStateCount(1, 0, 15);
								changeStage(4);
							}
							// These sends and saves run on every pass that reaches here, including
							// in teaching.
							sendMsg();
							savePlayer();
							saveMission();
							
						}else if(passResult==-1){
							Dead = true;
							savePlayer1();
							gla.setStateCount(1, 0, 15);
							changeStage(4);
						}
						// Runs after both a pass and a fail.
						saveForever();
						sendLocationMsg();
						break;
					}
					if (state_count[0] ==0)
					{
						if (fruition[17]<=0) {
							fruition[17]=0;
						}
						// The total is capped at 15000 so the high part (at most 117) fits in a
						// byte. It is stored as base-128 digits: 300 gives fruition[17] 2 and
						// fruition[18] 44. Totals below 127 are not written.
						if (killerNum_sum>15000) {
							killerNum_sum=15000;
						}
						if (killerNum_sum>=127) {
							fruition[18]=(byte) (killerNum_sum%128);
							fruition[17]=(byte) (killerNum_sum/128);
						}
						if (passResult == 1) {
							// Sound 6 on a pass, 7 on a fail. A pass also advances the popup
							// counter up to its limit.
							gla.startSound(6, 1);
							if (tanchu_spacing[0]<tanchu_spacing[1]) {
								tanchu_spacing[0]++;
							}
						} else {
							gla.startSound(7, 1);
						}
					}
					state_count[0]++;
				}
				break;
			}
		case 4:// 任务结算状态
			// The settlement waits while state_count[1] counts up to state_count[11]. Kinds 0, 3
			// and 5 go to state 19 on a pass, with gameMode 4, 5 or 6, and to state 24 on a fail.
			// The other kinds go to state 59 and clear boss_count on a fail.
			if (state_count[1] == state_count[11])
			{
				switch (missionKind) {
				case 0:
					if (passResult == 1) {
						gameMode = 4;
						gla.setStateCount(0, 0, 15);
						changeState(GAME_RUN_INIT);
					} else {
						changeState(GAME_LOST_INIT);
						gla.setStateCount(0, 0, 30);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 1:
					changeState(GAME_ITEM_INIT);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 2:
					changeState(GAME_ITEM_INIT);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 3:
					if (passResult == 1) {
						gameMode = 5;
						gla.setStateCount(0, 0, 15);
						changeState(GAME_RUN_INIT);
					} else {
						changeState(GAME_LOST_INIT);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 4:
					changeState(GAME_ITEM_INIT);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 5:
					if (passResult == 1) {
						gameMode = 6;
						gla.setStateCount(0, 0, 15);
						changeState(GAME_RUN_INIT);
					} else {
						changeState(GAME_LOST_INIT);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 6:
					changeState(GAME_ITEM_INIT);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				default:
					break;
				}
			} else {
				state_count[1]++;
			}
			break;
		case 6:
			// Slots temp_npc[50] to temp_npc[53] follow map_25 columns 7 to 10 of the current
			// stage. A value of 1 shows animation 30 + j; anything else shows animation 22 at
			// frame 0. All four stay inactive.
			for(int j=0;j<4;j++)
			{
				if(	map_25[stage_select_num[1]*21+stage_select_num[2]][j+7] ==1 )
				{
					temp_npc[j+43+7].Actor_Index = 30+j;
					temp_npc[j+43+7].isActivity = false;
					temp_npc[j+43+7].upData();
				}else
				{
					temp_npc[j+43+7].Actor_Index = 22;
					temp_npc[j+43+7].Frame_Index = 0;
					temp_npc[j+43+7].isActivity = false;
				}
			}
			break;
		// Scripted sequence with state_count[0] as the step. Ground, gun and enemies are moved
		// here instead of by the mission loop. The firing shake is computed but then forced to 0,
		// except in the steps that set it.
		case 7:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			// At the last step, enemy states and input are reset and control returns to the
			// mission loop in gameStage 1.
			if (state_count[0] == state_count[10]) {

				// 对npc的位置和状态进行重置
				if (_npc[1][0].npcState != BOSS_HOLD
						&& _npc[1][0].npcState != BOSS_STAY_MID
						&& _npc[1][0].npcState != BOSS_START
						&& _npc[1][0].npcState != BOSS_FIRE
						&& _npc[1][0].npcState != BOSS_MOVE_R
						&& _npc[1][0].npcState != BOSS_L_TURN
						&& _npc[1][0].npcState != BOSS_ATTACK
						&& _npc[1][0].npcState != BOSS_L_TURN_BACK
						&& _npc[1][0].npcState != BOSS_ATTACK_GUN) {
					_npc[1][0].npcState = BOSS_HOLD_R_1;
				} else {
					_npc[1][0].npcState = BOSS_HOLD_L_1;
				}
				_npc[1][1].npcState = NPC_ZERO;

				// 对玩家的状态进行重置
				gun.setKeyCodeStste(0);
				_ground[0].setKeyCodeStste(0);

				_npc[1][2].speedX = 0;
				_npc[1][2].setKeyCodeStste(0);
				_npc[1][2].setOnGroundPos(700, 100, _ground[0]);
				_npc[1][0].enemyStateCounter[0] = 0;
				_npc[1][0].enemyStateCounter[10] = 10;
				gameStage = 1;

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][1].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][2].setAnim(24, 0);
					_npc[1][2].onGroundX = 600;
					_npc[1][2].onGroundY = 100;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][2].setAnim(36, 2);
					break;
				case 24:
					_npc[1][2].setAnim(26, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					_npc[1][2].speedX = -14;
					_npc[1][2].setKeyCodeStste(6);
					break;
				case 26:
					_npc[1][2].speedX = 0;
					if (_npc[1][0].npcState != BOSS_HOLD
							&& _npc[1][0].npcState != BOSS_STAY_MID
							&& _npc[1][0].npcState != BOSS_START
							&& _npc[1][0].npcState != BOSS_FIRE
							&& _npc[1][0].npcState != BOSS_MOVE_R
							&& _npc[1][0].npcState != BOSS_L_TURN
							&& _npc[1][0].npcState != BOSS_ATTACK
							&& _npc[1][0].npcState != BOSS_L_TURN_BACK
							&& _npc[1][0].npcState != BOSS_ATTACK_GUN) {
						_npc[1][0].setAnim(31, 2);
					} else {
						_npc[1][0].setAnim(30, 2);
					}
					_npc[1][0].bloodNum=_npc[1][0].bloodNum-1500;
					_npc[1][2].setAnim(27, 2);
					isScreenBlank = true;
					shakeOffY=10;
				// Step 26 takes 1500 blood once and then falls through steps 27 and 28 into the
				// walking steps, so each of these steps ends with shakeOffY at 5.
				case 27:

					shakeOffY=8;
				case 28:
					shakeOffY=5;
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:

					gun.isMove = true;
				if (_ground[0].posX <= 0&& gun.posX >=0 ||
						_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
					gun.setKeyCodeStste(4);
					_ground[0].setKeyCodeStste(0);
				} else {
					_ground[0].setKeyCodeStste(4);
					gun.setKeyCodeStste(0);
				}
					break;

				}
				// 移动到指定位置前停留在当前步骤
				if ((state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) &&
						(state_count[0]!=25||_npc[1][2].posX<=_npc[1][1].posX+240)) {
					state_count[0]++;
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			// An enemy's screen position is its ground position minus the camera offset.
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}

			if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
			{
				temp_npc[43].setAnim(17, 2);
			}

			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;

		case 8:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			// At the last step, map dialogue 19 is started and quickLoad(1) runs.
			if (state_count[0] == state_count[10]) {

				// 对玩家的状态进行重置
				gun.setKeyCodeStste(0);
				_ground[0].setKeyCodeStste(0);
				gameStage = 1;
				TALK_IN_MAP=true;
				talk_type = 19;
				quickLoad(1);

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][0].npcState=NPC_BOSS_HOLD;
					_npc[1][0].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][1].setAnim(24, 0);
					_npc[1][1].onGroundX = 600;
					_npc[1][1].onGroundY = 100;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][1].setAnim(36, 2);
					break;
				case 24:
					_npc[1][1].setAnim(24, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}

					break;
				case 26:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						gun.setKeyCodeStste(4);
						_ground[0].setKeyCodeStste(0);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					break;

				}
				// 移动到指定位置前停留在当前步骤
				if ((state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) &&
						(state_count[0]!=25||_npc[1][0].posX>=10)) {
					state_count[0]++;
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}
			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;
		case 9:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			if (state_count[0] == state_count[10]) {

				// With passResult 1 and gameStage 1, the mission loop's result check ends the
				// mission on a following frame.
				passResult = 1;
				gameStage = 1;

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][0].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][1].setAnim(24, 0);
					_npc[1][1].onGroundX = 600;
					_npc[1][1].onGroundY = 110;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][1].setAnim(36, 2);
					break;
				case 24:
					_npc[1][1].setAnim(26, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					_npc[1][1].speedX = -14;
					_npc[1][1].setKeyCodeStste(6);
					break;
				case 26:
					_npc[1][1].speedX = 0;
					_npc[1][1].ActionTime=0;
					_npc[1][1].setAnim(35, 2);
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:

					gun.isMove = true;
				if (_ground[0].posX <= 0&& gun.posX >=0 ||
						_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
					gun.setKeyCodeStste(4);
					_ground[0].setKeyCodeStste(0);
				} else {
					_ground[0].setKeyCodeStste(4);
					gun.setKeyCodeStste(0);
				}
					break;

				}
				if (state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) {
					// At step 25, while _npc[1][1] is more than 10 px right of _npc[1][0], the
					// step holds and _npc[1][0] is kept at 1 blood in state 64.
					if (state_count[0] ==25&&_npc[1][1].posX>_npc[1][0].posX+10) {
						_npc[1][0].bloodNum = 1;
						_npc[1][0].npcState = NPC_ZERO;
					}else {
						state_count[0]++;
					}
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}

			if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
			{
				temp_npc[43].setAnim(17, 2);
			}

			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;

		default:
			break;
		}

	}

	private void gameUpData_1() {

    }

	private void gameGraphics_0(Graphics g) {
		canvas.gamePaint_0(g);
	}

	private void gameGraphics_1(Graphics g) {
		canvas.gamePaint_1(g);


		if (!(ui_now_name[ui_length - 1].equals("/uidata/querentanchu2.uid"))) {
			paintTalk_str(talk_type, talk_ord);
			
		}
		g.setColor(0);
		canvas.paintTalk_Pic1(g);
		
	}	
	
	// Picks the closest eligible enemy lying in the given direction from the aim point
	private void AutoMoveKey(int type) {
		test1 = true;
		
		for (int i = 0; i < _npc[1].length; i++) {
			if (att_temp[i] == 3) 					a3 = 1;
			else if (att_temp[i] == 2) 				a2 = 1;
			else if (att_temp[i] == 1) 				a1 = 1;
		}
		
		for (int i = 0; i < _npc[1].length; i++) {
			if (((_npc[1][i].isDead) 
					|| (!UtilityTools.isIntersectingRect(gun.posX-1+gun.aimOffX, gun.posY-1+gun.aimOffY, 2, 2,
							_npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth, _npc[1][i].beHitHeight)))
					&& ((_npc[1][i].npcState != NPC_BEF_APP) && (_npc[1][i].npcState != NPC_TRA) && (_npc[1][i].npcState != NPC_TRAP_OVER) && (_npc[1][i].npcState != NPC_SLICE))
					&& ((_npc[1][i].npcState == NPC_STATE_STAND) || (_npc[1][i].EnemyKind != 20))
					&& (!((_npc[1][i].npcState >= NPC_HALF) && (_npc[1][i].npcState <= NPC_HALF_R_BACK)))
					&& (!(_npc[1][i].posX < 0) && (_npc[1][i].posX <= 230))
					&& (!((_npc[1][i].AIKind == 3) && (_npc[1][i].npcState == NPC_HOLD)))
					&& (!_npc[1][i].isDead)
					&& (!temp1)) {
				// Type 0 keeps targets above the aim point, 1 below, 2 left and 3 right. A target
				// level with the aim point on that axis is skipped.
				if ((!((_npc[1][i].posY - (gun.posY-1+gun.aimOffY) >= 0) && (type == 0)))
						&& (!((_npc[1][i].posY - (gun.posY-1+gun.aimOffY) <= 0) && (type == 1)))
						&& (!((_npc[1][i].posX - (gun.posX-1+gun.aimOffX) >= 0) && (type == 2)))
						&& (!((_npc[1][i].posX - (gun.posX-1+gun.aimOffX) <= 0) && (type == 3)))) {
					if (_npc[1][i].EnemyKind == 20) 		temp4 = true;
					else {
						if (a1 == 1) {
							if (att_temp[i] == 1) {
								temp4 = true;
							}
						} else {
							if (a2 == 1) {
								if (att_temp[i] == 2) {
									temp4 = true;
								}
							} else {
								if (a3 == 1) {
									if (att_temp[i] == 3) {
										temp4 = true;
									}
								} else {
									temp4 = true;
								}
							}
						}
					}
				}
				if (temp4) {
					if (!temp2) {
						move_temp_x = _npc[1][i].posX - (gun.posX-1+gun.aimOffX);
						move_temp_y = _npc[1][i].posY - (gun.posY-1+gun.aimOffY);
						temp2 = true;
						temp_id = i;
					}
					move_temp_x1 = _npc[1][i].posX - (gun.posX-1+gun.aimOffX);
					move_temp_y1 = _npc[1][i].posY - (gun.posY-1+gun.aimOffY);
					move_temp_x2 = move_temp_x1;
					move_temp_y2 = move_temp_y1;
					move_temp_x3 = move_temp_x;
					move_temp_y3 = move_temp_y;
					if (move_temp_x1 < 0) 			move_temp_x2 = 0 - move_temp_x1;
					if (move_temp_y1 < 0)			move_temp_y2 = 0 - move_temp_y1;
					if (move_temp_x < 0) 			move_temp_x3 = 0 - move_temp_x;
					if (move_temp_y < 0)			move_temp_y3 = 0 - move_temp_y;
					// Distance is Manhattan, e.g. offset (-3,4) counts as 7. A target at distance
					// 0 never replaces the current one.
					if ((move_temp_x3 + move_temp_y3) > (move_temp_x2 + move_temp_y2) && ((move_temp_x2 + move_temp_y2) != 0)) {
						move_temp_x = move_temp_x1;
						move_temp_y = move_temp_y1;
						temp_id = i;
					}
					temp4 = false;
				}
			}
		}
		// Cleared so the next call rebuilds the group flags from att_temp.
		a1 = 0;
		a2 = 0;
		a3 = 0;
	}
	
	/**
	 * Runs one step per call and takes five calls to finish. For x=10 the steps are 5,5,10,10,10,
	 * which is 40 in total. Odd values lose the half in x/2.
	 */
	private void AutoMove(int x, int y) {
		test1 = true;
		gun_speed_temp_x = gun.speedX;
		gun_speed_temp_y = gun.speedY;
		if (move_count == 0) {
			ground_speed_temp_x1 = x / 2;
			ground_speed_temp_y1 = y / 2;
		}
		else if (move_count == 2) {
			ground_speed_temp_x1 = x;
			ground_speed_temp_y1 = y;
		}
		gun.speedX = ground_speed_temp_x1;
		gun.speedY = ground_speed_temp_y1;
		gun.MoveUseSpeed();
		if (move_count == 4) {			
			test1 = false;
			move_count = 0;
			temp3 = false;
			temp_id = -1;
		}
		else {
			move_count++;
		}
		// The gun's own speed is put back so this step's speed never stays on it.
		gun.speedX = gun_speed_temp_x;
		gun.speedY = gun_speed_temp_y;
		move_temp_x = 0;
		move_temp_y = 0;
	}	

	/*
	 * Per-frame key handling and resource release for a level, built on the shared state in GameInfo.
	 */

/**
 * This handles one frame of input and mutates gun, ground, NPC and purchase state directly.
 */
private void gameKey_0() {
	if (gameStage != 7&&gameStage != 8&&gameStage!=9) {
	// Stage 10 is the message box opened from this method. Key 14 closes it and returns to stage 1
	// with ui_length 1.
	if(gameStage == 10){
		if(GameKey.getInstance(transType).getKeyOnce(14)){
			ui_length=1;
			gameStage=1;
		}
	} else {
		// This advances the cooldown used by state 4 and the selectLabel 13 throw.
		if (boom_cd[0] < boom_cd[1]) {
			boom_cd[0]++;
		}
		
		// While locked on a live target, this aims at the centre of its hit box. For example, with
		// target posX 400, gun posX 321 and aimOffX 10, move_temp_x is 400 - 330 = 70. Adding
		// beHitWidth 40 / 2 gives 90, plus x_offx.
		if (temp_id != -1 && temp3 && _npc[1][temp_id].isDead == false) {
			move_temp_x = _npc[1][temp_id].posX
					- ((gun.posX - 1) + gun.aimOffX);
			move_temp_y = _npc[1][temp_id].posY
					- ((gun.posY - 1) + gun.aimOffY);
		AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
				+ _npc[1][temp_id].x_offx, move_temp_y
				+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
		}
		// Movement flags are cleared every frame, so motion lasts only while a key sets it again.
		temp1 = false;		
		if (gun != null) {
			gun.setKeyCodeStste(0);
			gun.oldKeyCodeState = 0;
			gun.AimKeyCodeState = 0;
			gun.isMove = false;
		}		
		if (_ground[0] != null) {
			_ground[0].setKeyCodeStste(0);
		}		
		// Directions 0 to 3 map to key codes -1 to -4. Any other value leaves ss at 0, and no key
		// is passed on.
		int ss=0;
		if (GameKey.getInstance(transType).getDirection()==0) {
			ss=-1;
		} else if(GameKey.getInstance(transType).getDirection()==1){
			ss=-2;
		} else if(GameKey.getInstance(transType).getDirection()==2){
			ss=-3;
		} else if(GameKey.getInstance(transType).getDirection()==3){
			ss=-4;
		}
		if (ss == -1 || ss == -3
						|| ss == -4|| ss == -2) {
			key_press(ss);
		}
		if (GameKey.getInstance(transType).getKeyOnce(6)) {

				if (ui_length==1&&gameStage==1) {
					changeState(GAME_PAUSE_INIT);
				}
			
		} else if (GameKey.getInstance(transType).getKeyOnce(7)) {
			// key 7 is only consumed here
		}
		
		// Stages 5, 2 and 4 ignore movement and action keys.
		if (gameStage == 5||gameStage == 2||gameStage == 4) {
		}else{
			// While a live target is locked, the movement handling below is skipped, but the fire
			// and action keys further down are still read.
			if(temp_id != -1&&temp3&&_npc[1][temp_id].isDead == false){
				
			}else{
				key_move = 0;
		
			temp3 = false;
			if (key_keep < 10 && key_move == 0) {
				key_keep++;
			} else if (key_move != 0) {
				key_keep = 0;
			}
			if (key_move == 1) {
				if (key_type == -1) {				
						AutoMoveKey( 0);					
					if(!temp2){
					gun.isMove = true;
					// Once both the ground and the gun are at their MinY, upward movement stops.
					if (_ground[0].posY >= _ground[0].MinY
								&& gun.posY <= gun.MinY) {
						gun.setKeyCodeStste(0);
					} else {
						gun.setKeyCodeStste(2);
					}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -2) {								
						AutoMoveKey( 1);
						
					if(!temp2){						
							gun.isMove = true;
							if (_ground[0].posY <= 0&& gun.posY == gun.MinY) {
								gun.setKeyCodeStste(0);
								_ground[0].setKeyCodeStste(8);
						} else {
								_ground[0].setKeyCodeStste(0);
								gun.setKeyCodeStste(8);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -3) {
						AutoMoveKey( 2);
						
					if(!temp2){
						gun.isMove = true;
						// At either horizontal limit of the ground, the gun itself moves and the
						// ground stays. Otherwise the ground scrolls and the gun stays. For
						// example, a width of 1600 puts the right limit at posX 960.
						if ((_ground[0].posX <= 0 && gun.posX >= 0)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX >= 320)) {
							gun.setKeyCodeStste(4);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(4);
							gun.setKeyCodeStste(0);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
				} else if (key_type == -4) {
					
						AutoMoveKey( 3);
						
						if(!temp2){
						gun.isMove = true;
						if ((_ground[0].posX <= 0 && gun.posX <= 320)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX <= 640)) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}else{
						temp2 = false;
						temp3 = true;
						move_count = 0;
						AutoMove(move_temp_x + _npc[1][temp_id].beHitWidth / 2
								+ _npc[1][temp_id].x_offx, move_temp_y
								+ _npc[1][temp_id].beHitHeight / 2 + _npc[1][temp_id].y_offy);
					}
					
				}
				key_move = -1;
				key_keep = 0;
				key_type = 1;
				key_type_last = 1;
			} else if (key_move == 0) { //静止状态 
				if (key_type == -1) {
						gun.isMove = true;
						gun.setKeyCodeStste(2);
					
				} else if (key_type == -2) {
						gun.isMove = true;
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(8);
						
					
				} else if (key_type == -3) {
						gun.isMove = true;
						if ((_ground[0].posX <= 0 && gun.posX >= 0)
								|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX >= 320)) {
							gun.setKeyCodeStste(4);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(4);
							gun.setKeyCodeStste(0);
						}
				} else if (key_type == -4) {
					gun.isMove = true;
					if ((_ground[0].posX <= 0 && gun.posX <= 320)
							|| (_ground[0].posX >= _ground[0].width - 640 && gun.posX <= 640)) {
						gun.setKeyCodeStste(6);
						_ground[0].setKeyCodeStste(0);
					} else {
						_ground[0].setKeyCodeStste(6);
						gun.setKeyCodeStste(0);
					}
				}
				// Setting key_type back to 1 applies the direction once. Nothing moves again until
				// key_type is set to -1 through -4.
				key_move = -1;
				key_keep = 0;
				key_type = 1;
				key_type_last = 1;
			}}
			
			if (GameKey.getInstance(transType).getKey(5) && isSwitchBullet == false) {
				if (gun.state == 0) {
					if (gun.bullet > 0) {


						// For held fire in state 0, a fireTime of 1 or 2 restarts at fireTopFrame
						// - 1, so continuous fire repeats slightly faster than a fresh shot. Only
						// a fresh shot reports to teachTest.
						if (gun.fireTime <= 2 && gun.fireTime >0) {
							gun.fireTime = gun.fireTopFrame - 1;
							gun.bullet--;
							--bulletM4A1;
							
							tools.playMusic(1,volume,1);
						} else if (gun.fireTime == 0) {
							gun.fireTime = gun.fireTopFrame;
							gun.bullet--;

							--bulletM4A1;
							tools.playMusic(1,volume,1);
							gla.teachTest(0);
						}
					}
				} else if (gun.state == 1) {
					if (gun.bullet > 0 && gun.fireTime == 0) {
						gun.fireTime = gun.fireTopFrame;
						gun.bullet--;
						--bulletShotgun;
						tools.playMusic(2,volume,1);
					}
				} 
				else if (gun.state == 3||gun.state == 6) {
					// States 3 and 6 fire only on a new press of key 5, not while it is held.
					if (GameKey.getInstance(transType).getKeyOnce(5)) {
					if (gun.bullet > 0 && gun.fireTime == 0) {
						gun.fireTime = gun.fireTopFrame;
						gun.bullet--;
						tools.playMusic(3,volume,1);
						gla.teachTest(0);
					}}
				} 
				else if (gun.state == 4) {
					// State 4 depends on the boom_cd cooldown. boom_cd[0] climbs by one per frame
					// until it reaches boom_cd[1], and firing sets it back to 0.
					if (gun.fireTime == 0 && boom_cd[0] >= boom_cd[1]) {
								boom_cd[0] = 0;
								gun.fireTime = gun.fireTopFrame;
								if(!temp_npc[4].isActivity){
									temp_npc[4].setAnim( 1, 0);
									temp_npc[4].isActivity = true;
								}
								if (volume>0) {									
									tools.playMusic(0,volume,1);
								}
					}}
			}
			if (GameKey.getInstance(transType).getKeyOnce(21)) {
					if(new_teach_count[0] ==3){
					new_teach_count[0]++;
					}
			// fruition[11] values 1 and 2 become 3 and 4 and are saved. The weapon keys further
			// down reset 3 or 4 to 0.
			if (fruition[11] == 1 || fruition[11] == 2) {
		    fruition[11] += 2;
			 savePlayer();
			}

			if(temp_npc[43].Actor_Index==17||temp_npc[43].Actor_Index==13){
				temp_npc[43].setAnim(15, 2);
			}
				
				
			} else if (GameKey.getInstance(transType).getKeyOnce(14)) {
					if(new_teach_count[0]==12){
					new_teach_count[0]++;
					}
					// The shield needs gun_part[8] above 0. Without it, a message opens in
					// uBaseUI[1] and gameStage becomes 10, which only key 14 leaves.
					if(gun_part[8]<=0&&gameStage==1){
                        ui_length=2;//弹出UI界面
                        gameStage = 10;
                        this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("请先装备盾牌。");
					}else{
					// State 5 toggles. Leaving it restores the state saved in gun_old_state and
					// recentres the gun at 320, 230. Entering it saves the current state first.
					if (gun.state==5) {
						gla.setGunState( gun_old_state);
						gun.setPos(320, 230);
						temp_npc[43].setAnim( 14, 2);
						gun.isShowAim = true;
					}else{
						if(new_teach_count[0]==12){
						new_teach_count[0]++;}
		                temp_npc[43].setAnim( 14, 2);
						gun_old_state = gun.state;
					
						
					gla.setGunState( 5);
					}
				}
			} else if(GameKey.getInstance(transType).getKeyOnce(15)){
				// Ammo can be bought only in stage 1 outside teaching. Each purchase adds 30 for
				// state 0 or 8 for state 1, and the counter is clamped to 999. For example, 980 +
				// 30 gives 999.
				if(gameStage==1&&!isTeach){
			if(gun.state==0){	
			if(money>=shop_price[0][1]){
				if(bulletM4A1<999){
				bulletM4A1+=30;
				gun.cassette+=30;
				money-=shop_price[0][1];
				if(bulletM4A1>=999){
					bulletM4A1=999;
				}
				}
			}else{
                if(money<shop_price[0][1]){
                    ui_length=2;//弹出UI界面
                    this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("金钱不足，无法购买子弹。");
                    }			
				}
			}else if(gun.state==1){
				if(money>=shop_price[0][0]&&bulletShotgun<999){
					bulletShotgun+=8;
					gun.cassette+=8;
						money-=shop_price[0][0];
						if(bulletShotgun>=999){
							bulletShotgun=999;
						}
				}else if(money<shop_price[0][0]){
                        ui_length=2;//弹出UI界面
                        this.uBaseUI[this.ui_length -1].getUIFromTitle("textbox0").setContent("金钱不足，无法购买子弹。");
                        }
			}}} else if (GameKey.getInstance(transType).getKeyOnce(17)) {
				// selectLabel 13 throws at once. It cancels any reload in progress, remembers the
				// current state in gun_old_state_1, switches to state 4 and starts the cooldown.
				if(selectLabel==13){
					if(gun_num[3]>=0){
						if (boom_cd[0] >= boom_cd[1]&&gameStage==1) {
							if(isSwitchBullet){
								planTime = 0;
								temp_npc[74].Frame_Index=0;
								isSwitchBullet = false;
								temp_npc[74].isActivity =false;
								}
								gun_old_state_1 = gun.state;							
								gla.setGunState( 4);
								boom_cd[0] = 0;
								gun.fireTime = gun.fireTopFrame;
								if(!temp_npc[4].isActivity){
									temp_npc[4].setAnim( 1, 0);
									temp_npc[4].isActivity = true;
								}
								if (volume>0) {									
									tools.playMusic(0,volume,1);
								}
						}
					if(fruition[11]==3||fruition[11]==4){
					fruition[11]=0;
					savePlayer();				
					}
					}		
				}else if(gun_change_state==2){
    		    		if(new_teach_count[0]==4){
    		    			new_teach_count[0]++;
    		    			}
    				        if(fruition[11]==3||fruition[11]==4){
        					fruition[11]=0;
        					savePlayer();				
        					}
        			        if(isSwitchBullet){
								planTime = 0;
								temp_npc[74].Frame_Index=0;
								isSwitchBullet = false;
								temp_npc[74].isActivity =false;
								}
        				    temp_npc[43].setAnim( 17, 2);
    			            gun_change_state=0;   			         
                            if(selectLabel==5){    			            	
                            }else if(selectLabel==6){
    			            	if(gun_num[1]>=0){
    			            		gla.setGunState( 3);
    			            	}
    			            }else if(selectLabel==7){
    			            	if(gun_num[0]>=0){
    			            		gla.setGunState( 0);
    			            	}
    			            }else if(selectLabel==8){
    			            	if(gun_num[2]>=0){
    			            		gla.setGunState( 1);
    			            	}
    			            }else if(selectLabel==9){
    			            	if(gun_num[3]>=0){
    			            		gla.setGunState( 4);
    			            	}
    			            }else{
    			            	// With no specific label, the weapon cycles from the current state
    			            	// to the next one whose gun_num entry is not negative. A negative
    			            	// entry counts as unavailable.
    			            	switch(gun.state){
    			            	case 0:
    			                    if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			                    else if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			                    else if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			            		break;
    			            	case 1:
    			                    if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			                    else if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			                    else if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			            		break;
    			            	case 3:
    			                    if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			                    else if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			                    else if(gun_num[3]>=0){
    				                gla.setGunState( 4);}
    			            		break;
    			            	case 4:
    			                    if(gun_num[0]>=0){
    				                gla.setGunState( 3);}
    			                    else if(gun_num[1]>=0){
    				                gla.setGunState( 0);}
    			                    else if(gun_num[2]>=0){
    				                gla.setGunState( 1);}
    			            		break;
    			            	}
    			            }
				}
					
			} else if (GameKey.getInstance(transType).getKeyOnce(23)) {
				// Reloading advances planTime by one on each call that reaches here. Once planTime
				// exceeds cassettedown, the magazine is refilled from the reserve and the reload
				// animation on temp_npc[74] is reset.
				if (	gun.bullet<gun.singleCassetteNum&&gun.state!=4
							&&gun.cassette>0) {
				isSwitchBullet =true;
						planTime++;
						if (planTime > gun.cassettedown) {
							planTime = 0;

							// The rounds still loaded are kept and only the missing ones come from the
							// reserve. For example, with singleCassetteNum 30, 10 loaded and a reserve
							// of 15, bullet becomes 25. The reserve is not spent during teaching, or
							// when rms_array[86] is 2 or more.
							if (gun.cassette >= gun.singleCassetteNum - gun.bullet) {
								if(isTeach==false&&rms_array[86]<2){
								gun.cassette -= gun.singleCassetteNum - gun.bullet;
								}
								gun.bullet = gun.singleCassetteNum;
							} else {
								gun.bullet += gun.cassette;
								
								if(isTeach==false&&rms_array[86]<2){
								gun.cassette = 0;
								}
							}
							temp_npc[74].Frame_Index=0;
							isSwitchBullet =false;
							temp_npc[74].isActivity = false;
						}else{
							temp_npc[74].upData();
							temp_npc[74].isActivity = true;
						}
						
			} 
			}
			 else if (GameKey.getInstance(transType).getKeyOnce(12)) {
				// key 12 is only consumed here
			}
			
		}	
	}
	}
}

private void gameKey_1() {
}

void promptFrameLogic() {
	

}
void promptFrameGraphic(Graphics g) {
	canvas.paintPromptFrame(g);
}
void promptFrameKey(Graphics g) {

}
void initMission(){
	String[] str = {"11111"};
	// The mission count is column 0 of the playerLevel row plus one, with levels beyond the table
	// using the last row. For example, a value of 4 gives 5 missions.
	mission_array = new Mission[mission_start_data[playerLevel>=mission_start_data.length?
	                                               	mission_start_data.length-1:playerLevel][0]+1];
	for(int i=0; i<mission_array.length; i++){
		mission_array[i] = new Mission(mission_data[i], str);
	}
	
}
void initUIImage(){
}
/**
 * This searches backwards from playerLevel - 1 for the latest row whose column 1 equals type and
 * takes column 2. When playerLevel is outside the table, the previous maxOpened value is kept.
 */
void testMaxOpened(int type){
	if(playerLevel<mission_start_data.length){
		for(int i=playerLevel-1; i>=0; i--){
			if(mission_start_data[i][1] == type){
				maxOpened[type] = mission_start_data[i][2];
				break;
			}
		}
	}
	// Type 0 sets the diary start. Any other type sets the letter start.
	if(type==0){
		diaryPaintStart = maxOpened[type];
	}else{
		letterPaintStart = maxOpened[type];
	}
}

void changeStage(int stage){
	gameStage = stage;
	
	// Stage numbers outside 0 to 9 start no sound.
	if(gameStage == 1){
		if(stage_select_num[1] >=1&& stage_select_num[1]<=3){
			gla.startSound(8,-1);
		}else if(stage_select_num[1] >=4&& stage_select_num[1]<=9||stage_select_num[1] ==0){
			gla.startSound(8,-1);
		}
	}
}
void refreshPropImg(){
	
}

private void initProp() {
}


private void freeProp() {
	// The entries are cleared, but the array and its rows are kept for reuse.
	if( prop_array != null ) {
		for( int i = 0 ; i < prop_array.length ; i++ ) {
			for( int j = 0 ; j < prop_array[i].length ; j++ ) {
				prop_array[i][j] = null;
			}
		}
	}
	System.gc();
}


void freeRes(){
	int i=0,j;

	if(_ground != null){
		for(i=0;i<_ground.length;i++){
			_ground[i]=null;
		}
	}
	if(gun != null){
		gun = null;
	}

	// the resource cleanup runs once per npc group
	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	UtilityTools.clearNpc(temp_npc);
	UtilityTools.clearImages(specific_img);
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img);
	UtilityTools.clearImages(mini_game_img);
	UtilityTools.clearImages(temp_img);
	UtilityTools.clearImages(gun_img);
	UtilityTools.clearImages(temp_image);
	UtilityTools.clearImages(mini_image);
	UtilityTools.clearImages(fever_image);
	finger = null;
	finger1 = null;
	finger_s[0] = 0;
	finger_s[3] = 0;
	Image_tips = null;
	freeUIRes();
	System.gc();
	}
}

void freeRes1(){
	
	int i=0,j;

	if(_ground != null){
		for(i=0;i<_ground.length;i++){
			_ground[i]=null;
		}
	}
	

	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	}
	
	// Only temp_npc[86] and the two images of temp_img[23] are released here. Other temporary NPCs
	// and images stay loaded.
	if(temp_npc != null){
		if(temp_npc[86] != null){
			temp_npc[86]  = null;
		}
	}
	if(temp_img[23][0] != null ){
		temp_img[23][0] = null;
	}
	if(temp_img[23][1] != null ){
		temp_img[23][1] = null;
	}
	UtilityTools.clearImages(map_img);
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img);
	UtilityTools.clearImages(mini_image);
	UtilityTools.clearImages(fever_image);
	freeUIRes();
	System.gc();
}
/**
 * Only the NPCs and their images are released. Ground, gun and UI resources stay loaded.
 */
void quickFree(){
	int i,j;
	for(i = 0;i<_npc.length;i++){
		if(_npc[i]!=null){
			for(j=0;j<_npc[i].length;j++){
				_npc[i][j]=null;
			}
		}
	}
	
	UtilityTools.clearImages(npc_img);
}
void freeUIRes(){
}
private void freeGameRes() {
	UtilityTools.clearImages(ground_img);
	UtilityTools.clearImages(npc_img,1);
	UtilityTools.clearImages(mini_game_img,1);
}


	public void hideNotify() {
		// State 78 skips the pause overlay and muting. Sound stop and key resets below happen in
		// every state.
		if (gameState != GAME_SMS) {
			if (imageExit == null) {
				imageExit = UtilityTools
						.loadImage("frame/font/Img1");
			}
			isNotifyPause = true;

			// The volume is parked in Music_volume so showNotify can restore it. A volume already
			// at 0 leaves Music_volume untouched.
			if (volume > 0) {
				Music_volume = volume;
				volume = 0;
			}
		}
		UtilityTools.soundStop(UtilityTools.sound);
		// Clears the key state so a key held when the app lost focus does not act on resume.
		GameKey.getInstance(transType).keyDelayInit();
		GameKey.getInstance(transType).keyPInit();
	}

	public void showNotify() {

		// Restores only when hideNotify parked a volume. Sound 5 is restarted only in states 14
		// and 18.
		if (Music_volume > 0) {

			volume = Music_volume;
			Music_volume = 0;
			switch (gameState) {
			case GAME_TITLE:
				gla.startSound(5, -1);
				break;
			case GAME_MAIN_MENU:
				gla.startSound(5, -1);
				break;
			}
		}
	}

	public void paintNotifyPause(Graphics g) {
		canvas.clearScreen(10983812, g);
		// Only the low byte is an alpha (0xAD): a translucent veil over Img1, not an opaque one.
		if (canvas.mPaint != null)
			canvas.mPaint.setAlpha(1790159789 & 0xFF);
		if (imageExit != null) {
			g.getCanvas().drawBitmap(imageExit.getBitMap(), 0.0F, 0.0F, canvas.mPaint);
			Rect rect = new Rect();
			rect.set(0, 0, 640, 360);
			if (canvas.mPaint != null)
				g.getCanvas().drawRect(rect, canvas.mPaint);
		}
		g.setColor(0xFFFFFF);
		g.drawString("Touch The Screen", 320, 180, Graphics.BOTTOM | Graphics.HCENTER);
	}

	private void manyStringDraw(String[] strTemp, int line, int x, int y,
			int len, Graphics g) {
		int tp = lineCount(strTemp[line].length(), len);
				for (byte i = 0; i < tp; i++) {
			g.drawSubstring(strTemp[line], i * len,
					strTemp[line].length() - i * len > len ? len
							: strTemp[line].length() - i * len, x, y
							+ (FONTHEIGHT + 2) * i, 0);
		}
	}

	private void manyColourStringDraw(String str1, String str2, int colour1,
			int colour2, int x, int y, int len, Graphics g) {

		int tp1 = lineCount(str1.length(), len);
				int tp2 = lineCount(str2.length(), len);
				g.setColor(colour1);
		for (byte i = 0; i < tp1; i++) {
			g.drawSubstring(str1, i * len,
					str1.length() - i * len > len ? len : str1.length() - i
							* len, x, y + (FONTHEIGHT + 2) * i, 0);
		}
		g.setColor(colour2);
		for (byte i = 0; i < tp2; i++) {
			g.drawSubstring(str2, i * len,
					str2.length() - i * len > len ? len : str2.length() - i
							* len, x, (FONTHEIGHT + 2) * i + y
							+ (FONTHEIGHT + 2) * tp1, 0);
		}
	}

	private void manyStringDraw(String[] strTemp, int line, int x, int y,
			int len, Graphics g, int y_up, int y_down) {
		int tp = lineCount(strTemp[line].length(), len);
				for (byte i = 0; i < tp; i++) {
			// Only lines that overlap [y_up, y_down] are drawn. Line pitch is FONTHEIGHT + 2.
			if ((FONTHEIGHT + 2) * i + y + FONTHEIGHT >= y_up
					&& (FONTHEIGHT + 2) * i + y <= y_down)
				g.drawSubstring(strTemp[line], i * len,
						strTemp[line].length() - i * len > len ? len
								: strTemp[line].length() - i * len, x, y
								+ (FONTHEIGHT + 2) * i, 0);
		}
	}

	private void manyColourStringDraw(String str1, String str2, int colour1,
			int colour2, int x, int y, int len, Graphics g, int y_up, int y_down) {
		int tp1 = lineCount(str1.length(), len);
				int tp2 = lineCount(str2.length(), len);
				g.setColor(colour1);
		for (byte i = 0; i < tp1; i++) {
			if ((FONTHEIGHT + 2) * i + y + FONTHEIGHT >= y_up
					&& (FONTHEIGHT + 2) * i + y <= y_down)
				g.drawSubstring(
						str1,
						i * len,
						str1.length() - i * len > len ? len
								: str1.length() - i * len, x, y
								+ (FONTHEIGHT + 2) * i, 0);
		}
		g.setColor(colour2);
		for (byte i = 0; i < tp2; i++) {
			// Lines of str2 continue below the tp1 lines of str1, so the visibility test offsets i
			// by tp1.
			if ((i + tp1) * (FONTHEIGHT + 2) + y + FONTHEIGHT >= y_up
					&& (i + tp1) * (FONTHEIGHT + 2) + y <= y_down)
				g.drawSubstring(str2, i * len,
						str2.length() - i * len > len ? len
								: str2.length() - i * len, x, (FONTHEIGHT + 2)
								* i + y + (FONTHEIGHT + 2) * tp1, 0);
		}
	}

	/**
	 * Ceiling division: l = 25 and c = 10 give 3 lines, and l = 0 gives 0. A c of 0 throws
	 * ArithmeticException.
	 */
	private int lineCount(int l, int c) {
		int v = l / c;
		if (l % c != 0)
			v++;
		return v;
	}

	private void wordSollor(String[] word, int lineIndex, int wordNum, int x,
			int y, int width, int height, int drawType, int colour1,
			int colour2, Graphics g) {
		// The offset grows on every call, which moves the text upward. Once all lines have passed
		// the window height, it wraps to -FONTHEIGHT + 5 so the text re-enters from below.
		option_inf_pos += wordSollorSpeed;
				if (drawType == 0) {
			if (option_inf_pos >= lineCount(word[lineIndex].length(), wordNum)
					* (FONTHEIGHT + 2)
					+ height) {
				option_inf_pos = -FONTHEIGHT + 5;
			}
		} else {
			// When drawType is not 0, word[lineIndex + 1] is read too, so lineIndex + 1 must be a
			// valid index.
			if (option_inf_pos >= lineCount(word[lineIndex].length(), wordNum)
					* (FONTHEIGHT + 2)
					+ lineCount(word[lineIndex + 1].length(), wordNum)
					* (FONTHEIGHT + 2) + height) {
				option_inf_pos = -FONTHEIGHT + 5;
			}
		}
		// The clip is the band from y - height up to y. It is restored to the full 640x360 screen
		// afterwards so later drawing is not cut off.
		g.setClip(OFFSET_X + x, OFFSET_Y + y - height, width, height);
		if (drawType == 0) {
			manyStringDraw(word, lineIndex, x, OFFSET_Y + y - option_inf_pos
					- 5, wordNum, g, OFFSET_Y + y - height, OFFSET_Y + y);
		} else {
			manyColourStringDraw(word[lineIndex], word[lineIndex + 1], colour1,
					colour2, x, OFFSET_Y + y - option_inf_pos - 5, wordNum, g,
					OFFSET_Y + y - height, OFFSET_Y + y);
		}
		g.setClip(0, 0, 640, 360);
	}

	public void upDownKey(byte _type) {
		if (gameState == GAME_ITEM) {
			if (_type == 0) {
				// The item cursor wraps within 0..5.
				items_select--;
				if (items_select < 0) {
					items_select = 5;
				}
			} else if (_type == 1) {
				items_select++;
				if (items_select > 5) {
					items_select = 0;
				}
			} else if (_type == 2) {
				if (stage_select_num[1] == 0 && stage_rms[7] == 1
						&& stage_rms[8] != 1 && shop_count[0] == 0)
					return;
				if (shop_count[1] == 6)
					shop_count[1] = 7;
				if (volume > 0)
					tools.playMusic(2, volume, 1);
				// ui_length chooses the screen, and uBaseUI is indexed with ui_length - 1. Type 2
				// selects the first entry and type 3 the second.
				ui_length = 1;
				gla.startSound(5, -1);
			} else if (_type == 3) {
				if (stage_select_num[1] == 0 && stage_rms[7] != 1)
					return;
				if (volume > 0)
					tools.playMusic(2, volume, 1);
				gla.startSound(30, -1);
				ui_length = 2;
				Dead = false;
				if (stage_select_num[1] == 0 && stage_rms[7] == 1
						&& stage_rms[8] != 1 && shop_count[0] == 0)
					shop_count[1] = 2;
				// The two sprites are placed relative to label5 and label6 of the screen that was
				// just selected, so ui_length must be set first.
				temp_npc[2].setAnim(3, 0);
				temp_npc[2].setPos(uBaseUI[ui_length - 1].getUIFromTitle(
						"label5").x + 30,
						uBaseUI[ui_length - 1].getUIFromTitle("label5").y);
				temp_npc[3].setAnim(4, 0);
				temp_npc[3].setPos(uBaseUI[ui_length - 1].getUIFromTitle(
						"label6").x + 40,
						uBaseUI[ui_length - 1].getUIFromTitle("label6").y);
			}
			if (ui_length == 2) {
				// items_open maps the cursor slot to an item id. That id indexes gun_isGet and
				// picks the label images.
				if (gun_isGet[items_open[items_select]] > 0) {
					if (items_open[items_select] < 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[items_open[items_select]]);
					else if (items_open[items_select] == 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[15]);
					uBaseUI[ui_length - 1].getUIFromTitle("label34").setBGImage(
							null);
				} else {
					if (items_open[items_select] == 2)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[19]);
					else if (items_open[items_select] == 3)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[17]);
					else if (items_open[items_select] == 5)
						uBaseUI[ui_length - 1].getUIFromTitle("label4")
								.setBGImage(item_image[18]);
					uBaseUI[ui_length - 1]
							.getUIFromTitle("label34").setBGImage(
									item_image[16]);
				}
				if (items_open[items_select] >= 4) {
					uBaseUI[ui_length - 1].getUIFromTitle("label25").setBGImage(
							item_image[7]);
					uBaseUI[ui_length - 1].getUIFromTitle("label26").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label2").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label33").setBGImage(
							null);
					uBaseUI[ui_length - 1].getUIFromTitle("label32").setBGImage(
							item_image[11]);
					uBaseUI[ui_length - 1].getUIFromTitle("label17").setBGImage(
							item_image[13]);
				} else {
					uBaseUI[ui_length - 1].getUIFromTitle("label25").setBGImage(
							item_image[6]);
					uBaseUI[ui_length - 1].getUIFromTitle("label26").setBGImage(
							item_image[5]);
					uBaseUI[ui_length - 1].getUIFromTitle("label2").setBGImage(
							item_image[8]);
					uBaseUI[ui_length - 1].getUIFromTitle("label32").setBGImage(
							item_image[9]);
					uBaseUI[ui_length - 1].getUIFromTitle("label33").setBGImage(
							item_image[10]);
					uBaseUI[ui_length - 1].getUIFromTitle("label17").setBGImage(
							item_image[14]);
				}
			}

		} else if (gameState == GAME_SHOP) {
			if (uBaseUI[ui_length - 1].selectedTab == 0) {
				if (_type == 0) {
					// form0 moves its visible cursor within 0..3. When it cannot move but
					// shop_select[0] still can, shop_select[2] shifts instead. shop_select[0]
					// stays within 0..3.
					if (uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab > 0
							&& shop_select[0] > 0) {
						uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab--;
						shop_select[0]--;
					} else if (shop_select[0] > 0) {
						shop_select[2]--;
						shop_select[0]--;
					}
				} else if (_type == 1) {
					if (uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab < 3
							&& shop_select[0] < 3) {
						uBaseUI[ui_length - 1].getUIFromTitle("form0").selectedTab++;
						shop_select[0]++;
					} else if (shop_select[0] < 3) {
						shop_select[2]++;
						shop_select[0]++;
					}
				}
			} else if (uBaseUI[ui_length - 1].selectedTab == 1) {
				if (_type == 0) {
					if (uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab > 0
							&& shop_select[1] > 0) {
						uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab--;
						shop_select[1]--;
					} else if (shop_select[1] > 0) {
						shop_select[3]--;
						shop_select[1]--;
					}
				} else if (_type == 1) {
					// Same as tab 0, but the overall index shop_select[1] runs 0..9 and
					// shop_select[3] takes the shift.
					if (uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab < 3
							&& shop_select[1] < 9) {
						uBaseUI[ui_length - 1].getUIFromTitle("form1").selectedTab++;
						shop_select[1]++;
					} else if (shop_select[1] < 9) {
						shop_select[3]++;
						shop_select[1]++;
					}
				}
			}
		} else if (gameState == GAME_RUN) {

		}
	}

	public int CheckMiniMap(int i) {
		// Columns 7 to 10 of the cell hold 0/1 flags; they are read as decimal
		// digits and mapped to a 4-bit index.
		int s = map_25[stage_select_num[1] * 21 + i][7]
				+ map_25[stage_select_num[1] * 21 + i][8] * 10
				+ map_25[stage_select_num[1] * 21 + i][9] * 100
				+ map_25[stage_select_num[1] * 21 + i][10] * 1000;
		// Example: flags 1,0,1,1 in columns 7 to 10 give s = 1 + 0 + 100 + 1000 = 1101, which maps
		// to 13. Any flag other than 0 or 1 produces a sum with no case, and the result stays 0.
		// Each stage spans 21 rows of map_25.
		int s1 = 0;
		switch (s) {
		case 0:
			s1 = 0;
			break;
		case 1:
			s1 = 1;
			break;
		case 10:
			s1 = 2;
			break;
		case 11:
			s1 = 3;
			break;
		case 100:
			s1 = 4;
			break;
		case 101:
			s1 = 5;
			break;
		case 110:
			s1 = 6;
			break;
		case 111:
			s1 = 7;
			break;
		case 1000:
			s1 = 8;
			break;
		case 1001:
			s1 = 9;
			break;
		case 1010:
			s1 = 10;
			break;
		case 1011:
			s1 = 11;
			break;
		case 1100:
			s1 = 12;
			break;
		case 1101:
			s1 = 13;
			break;
		case 1110:
			s1 = 14;
			break;
		case 1111:
			s1 = 15;
			break;
		}
		return s1;
	}

	public void CheckBulletNum(int type) {
		switch (type) {
		case 0: {
			// Starts from a blank state (parts at 0, gun levels at -1) so that the +=
			// accumulations below do not stack on earlier calls.
			for (int i = 0; i < gun_part.length; i++)
				gun_part[i] = 0;
			for (int i = 0; i < gun_num.length; i++)
				gun_num[i] = -1;
			for (int i = 0; i < item_sum.length; i++) {
				switch (i) {
				case 0:
					if (item_sum[0] > 0) {
						gun_num[0] = item_level[0];
						gun_part[0] += item_level[1] - 1;

						gun_part[1] += item_level[2];
					}
					break;
				case 3:
					if (item_sum[3] > 0) {
						gun_num[3]++;
					}
					break;
				case 5:
					if (item_sum[5] > 0) {
						gun_num[1] = item_level[5];
						gun_part[2] += item_level[6] - 1;
						gun_part[3] += item_level[7];
					}
					break;
				case 8:
					if (item_sum[8] > 0) {
						gun_part[8] += item_level[8];
					}
					break;
				case 10:
					if (item_sum[10] > 0) {
						gun_num[2] = item_level[10];
						gun_part[4] += item_level[11] - 1;
						gun_part[5] += item_level[12];

					}
					break;
				}
			}
			// Loaded rounds are capped at the magazine size: 30 for the M4A1, 8 for the shotgun
			// and 6 for the handgun. A smaller reserve is loaded whole.
			if (bulletM4A1 >= 30)
				bulletM4A1_use = 30;
			else
				bulletM4A1_use = bulletM4A1;
			if (bulletShotgun >= 8)
				bulletShotgun_use = 8;
			else
				bulletShotgun_use = bulletShotgun;
			if (bulletHandgun >= 6)
				bulletHandgun_use = 6;
			else
				bulletHandgun_use = bulletHandgun;

		}
			break;
		case 1:
			if (bulletM4A1 >= 30)
				bulletM4A1_use = 30;
			else
				bulletM4A1_use = bulletM4A1;
			if (bulletShotgun >= 8)
				bulletShotgun_use = 8;
			else
				bulletShotgun_use = bulletShotgun;
			if (bulletHandgun >= 6)
				bulletHandgun_use = 6;
			else
				bulletHandgun_use = bulletHandgun;
			break;
		case 2:
			// Copies the live gun's round count back by gun.state: 0 is the M4A1, 1 is the
			// shotgun, and 3 or 6 is the handgun. Any other state leaves every count unchanged.
			if (gun.state == 0)
				bulletM4A1_use = gun.bullet;
			else if (gun.state == 1)
				bulletShotgun_use = gun.bullet;
			else if (gun.state == 3 || gun.state == 6)
				bulletHandgun_use = gun.bullet;
			break;
		}

		// The reserves are reset to 999 only after the loaded counts above have been clipped, so
		// the clipping uses the previous reserve values. Example: bulletM4A1 = 12 gives
		// bulletM4A1_use = 12, and then bullet_num[3] = 999 - 12 = 987.
		bulletHandgun = 999;
		bulletM4A1 = 999;
		bulletShotgun = 999;
		bullet_num[0] = bulletHandgun_use;
		bullet_num[1] = bulletHandgun;
		bullet_num[2] = bulletM4A1_use;
		bullet_num[3] = bulletM4A1 - bulletM4A1_use;
		bullet_num[4] = bulletShotgun_use;
		bullet_num[5] = bulletShotgun - bulletShotgun_use;
	}

	
    int [] index_select=new int [6];	//记录开启的UI索引
    // 存放每次刷新列表时的加载参数
    int [][][] ui_relation_load=new int [6][][];	//记录开启的UI类型，对应加载UI位置    

	String [][] ui_relation_str=new String [6][];   	//记录开启的UI名称，当返回时释放使用
	// 存放每次刷新列表时的 选择label
	int [][] ui_relation_select=new int[6][];   	//记录开启的UI选择框位置
	int [] ui_relation_view_length=new int[6]; 		//记录开启的UI数量  

	int ui_load_type=-1;		//记录加载UI的类型		
	

	boolean isTeach=false;
	
	int tiaodao_teach[]=new int[4];	//跳刀的各敌机状态数据	0为当前计数，1为最大间隔数
	int debuff_count[]=new int[2];	//玩家接收DEBUFF状态的计时器  0是否为当前状态 1是作用时间   //停电
	/**
	 * Once index 1 reaches 3, new slashes are ignored.
	 */
	int tiaodao_count[]=new int[4];	//跳刀的各计数器		0为读秒__1为敌机状态___2为每隔一定帧的攻击___3为动作变换标记(0或1)
	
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
						if(UtilityTools.isIntersectingRect(x1, y1, w1, h1, x2, y2, w2, h2)){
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

	/*
	 * Turns key input into UI events for whichever screen is on top of the UI stack and keeps that
	 * stack.
	 */
	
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
	
	/**
	 * The top screen is always uBaseUI[ui_length-1], so ui_length must be at least 1 here.
	 * Directions 0 to 3 usually map to events 1, 2, 4, 8; keys 5 or 6 to 32 and key 7 to 64.
	 */
	public void uiKey(){
	if(isNotifyPause) 
		return;
	// Input is ignored in these game states.
	if(gameState==GAME_TITLE_INIT||gameState==GAME_MAIN_MENU_INIT||gameState==GAME_PROP_INIT||gameState==GAME_SET_INIT||gameState==GAME_HELP_INIT
	  ||gameState==GAME_ABOUT_INIT||gameState==GAME_PAUSE_INIT||gameState==GAME_START_WORD_INIT||gameState==GAME_PAUSE_RIGHT_INIT||gameState==GAME_ITEM_INIT
	  ||gameState==GAME_MINIMAP_INIT||gameState==GAME_SHOP_INIT||gameState==GAME_TALK_INIT||gameState==GAME_TIGER_INIT||gameState==GAME_MINI_INIT
	  ||gameState==GAME_STAT_INIT||gameState==GAME_TALK_INIT_1||gameState==GAME_INDEX_INIT||gameState==GAME_RUN_INIT||gameState==GAME_SMS_INIT
	  ||gameState==GAME_WIN_INIT||gameState==GAME_LOST_INIT||gameState==GAME_NEW_INIT||gameState==GAME_EXIT_INIT||gameState==GAME_START_ANIMATION_INIT)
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
			changeState(GAME_SHOP_INIT);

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
		 if((gameState==GAME_TALK||TALK_IN_MAP)&&(GameKey.getInstance(transType).getKeyOnce(5)||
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
		if(gameState==GAME_RUN||gameState==GAME_ITEM){
			if(GameKey.getInstance(transType).getKeyOnce(6)){
				uBaseUI[ui_length-1].keyUpdate(32);
			}else if(GameKey.getInstance(transType).getKeyOnce(7)){
				 uBaseUI[ui_length-1].keyUpdate(64);
			}
		}
		if((gameState==GAME_TALK||TALK_IN_MAP)&&GameKey.getInstance(transType).getKeyOnce(14)){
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
	


	/**
	 * Unlike isNotifyP, this leaves isNotifyPause set, and it restarts the sound even when no
	 * volume was saved.
	 */
	public void isNotifyP_2(RecommendGame RC, int key) {
		if (isNotifyPause && (key == RC.rightbtn || key == RC.leftbtn)) {
			if (Music_volume > 0) {
				volume = Music_volume;
				Music_volume = 0;
			}
			switch (gameState) {
				case GAME_TITLE:
					gla.startSound(5, 1);
					break;
				case GAME_MAIN_MENU:
					gla.startSound(5, 1);
					break;
				case GAME_START_ANIMATION_RUN:
					gla.startSound(4, 1);
					break;
			}
		}
	}

	public boolean isNotifyP() {
		if (isNotifyPause) {
			// While paused this always returns true. Only a single press of key 5 or 6 unpauses.
			if (GameKey.getInstance(transType).getKeyOnce(5) || GameKey.getInstance(transType).getKeyOnce(6)) {
				// The saved volume is written back only if one was saved. The matching sound
				// restarts only in that case and only in states 14, 18 and 34.
				if (Music_volume > 0) {
					volume = Music_volume;
					Music_volume = 0;
					switch (gameState) {
						case GAME_TITLE:
							gla.startSound(5, 1);
							break;
						case GAME_MAIN_MENU:
							gla.startSound(5, 1);
							break;
						case GAME_START_ANIMATION_RUN:
							gla.startSound(4, 1);
							break;
					}
				}
				if (imageExit != null) {
					imageExit = null;
				}
				isNotifyPause = false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shrinks speed by scale once every loop frames: loop is 2 when speed is exactly 2, otherwise
	 * 5. The step happens when state_count + 1 reaches the next multiple of loop. For example,
	 * speed 6, scale 2, state_count 9 gives 9/5 = 1 and 10/5 = 2, so speed becomes 4. Any result
	 * of 1 or less is returned as 0.
	 */
	public int getSpeed(int speed, int state_count, int scale) {
		if (speed == 2) {
			loop = 2;
		} else {
			loop = 5;
		}
		int temp = state_count / loop;
		if (((state_count + 1) / loop) != temp) {
			speed -= scale;
		}
		if (speed <= 1) {
			speed = 0;
		}
		return speed;
	}

	protected void pointerPressed(int x, int y) {
		// Touches pass while paused. Otherwise they are ignored in the listed states, and also in
		// battle stage 1 slash mode with a single UI layer, where drag and release handle the
		// swipe.
		if ((isNotifyPause || gameState != GAME_TITLE_INIT && gameState != GAME_MAIN_MENU_INIT && gameState != GAME_PROP_INIT && gameState != GAME_SET_INIT
				&& gameState != GAME_HELP_INIT && gameState != GAME_ABOUT_INIT && gameState != GAME_PAUSE_INIT && gameState != GAME_START_WORD_INIT && gameState != GAME_PAUSE_RIGHT_INIT
				&& gameState != GAME_ITEM_INIT && gameState != GAME_MINIMAP_INIT && gameState != GAME_SHOP_INIT && gameState != GAME_TALK_INIT && gameState != GAME_TIGER_INIT
				&& gameState != GAME_MINI_INIT && gameState != GAME_STAT_INIT && gameState != GAME_TALK_INIT_1 && gameState != GAME_INDEX_INIT && gameState != GAME_RUN_INIT
				&& gameState != GAME_SMS_INIT && gameState != GAME_WIN_INIT && gameState != GAME_LOST_INIT && gameState != GAME_NEW_INIT && gameState != GAME_EXIT_INIT
				&& gameState != GAME_START_ANIMATION_INIT && gameState != GAME_SP_INIT && gameState != GAME_SP && gameState != GAME_COPYRIGHT_INIT && gameState != GAME_COPYRIGHT
				&& gameState != GAME_SOUND && gameState != GAME_SOUND_INIT) && (isNotifyPause || gameState != GAME_RUN || gameStage != 1
				|| !isTiaoDao || tiaodaoType == 1 || ui_length != 1)) {
			if (!isNotifyPause && gameState != GAME_PAUSE && gameState != GAME_RUN && gameState != GAME_START_ANIMATION_RUN && gameState != GAME_START_ANIMATION_INIT
					&& gameState != GAME_TITLE_INIT) {
				temp_npc[4].isActivity = true;
				temp_npc[4].setAnim(20, 2);
				//左上顶点的坐标
				temp_npc[4].setPos(x - 28, y - 26);
			}
			if (gameState == GAME_RUN && gameStage == 1 && gun.state == 4 && gun.fireTime > 0) {
				return;
			}
			// uiTouch runs last, so any key code it sets is applied after the one chosen by
			// checkButton.
			checkArea(x, y);
			GameKey.getInstance(transType).setKeyCode(KEY_NUM[checkButton(x, y)]);
			uiTouch(x, y);
		}
	}

	protected void pointerReleased(int _x, int _y) {
		GameKey.getInstance(transType).clearKey();
		if (!isNotifyPause && gameState == GAME_RUN && gameStage == 1 && isTiaoDao && tiaodaoType != 1 && ui_length == 1) {
			atkTiaoDao(px_start, py_start, px_end, py_end);
			// Reset to -1 so the next pointerDragged records a fresh start point instead of
			// extending this swipe.
			px_start = -1;
			py_start = -1;
			px_end = -1;
			py_end = -1;
		} else if (gameState == GAME_RUN && gameStage == 1) {
			if (temp_npc[43].Actor_Index != 17) {
				isGUNTOUCH = false;
			}
			//如果离开点的位置和枪的位置一致就false
			if (isGUNTOUCH && gun.posX == _x) {
				isGUNTOUCH = false;
			}
		}
	}

	protected void pointerDragged(int _x, int _y) {
		if (isNotifyPause) {
			return;
		}
		if (!isNotifyPause && gameState == GAME_RUN && gameStage == 1 && isTiaoDao && tiaodaoType != 1
				&& ui_length == 1) {
			// The first drag event of a swipe sets the start. Later events overwrite the end, so
			// the end is the last dragged position.
			if (px_start == -1) {
				px_start = _x;
				py_start = _y;
			} else {
				px_end = _x;
				py_end = _y;
			}
		} else if (gameState == GAME_RUN && gameStage == 1
				&& (gun_change_state == 0
				|| checkPointInRange(_x, _y, botton_pos[12]) == -1)
				&& checkPointInRange(_x, _y, botton_pos[10]) == -1
				&& checkPointInRange(_x, _y, botton_pos[11]) == -1
				&& checkPointInRange(_x, _y, botton_pos[14]) == -1
				&& checkPointInRange(_x, _y, botton_pos[15]) == -1) {
			// The gun animation starts only while gun_change_Dragged is false, and is not
			// restarted on every drag event.
			if (!gun_change_Dragged) {
				temp_npc[43].setAnim(17, 2);
				gun_change_Dragged = true;
			}
			isGUNTOUCH = true;
			gun_temp_x = _x;
			gun_temp_y = _y;
			int x1 = gun.posX;
			int y1 = gun.posY;
			if (gun.state != 1) {
				// 触点在枪附近±15范围内时触发射击键
				if (_x - x1 > -15 && _x - x1 < 15 && _y - y1 > -15 && _y - y1 < 15) {
					GameKey.getInstance(transType).setKeyCode(53);
				}
			}
		}
	}

	/**
	 * playerState is reset even when the swipe is ignored. Both deltas under 20 px count as a tap,
	 * not a slash.
	 */
	private void atkTiaoDao(int x, int y, int _x, int _y) {
		playerState = 0;
		if (UtilityTools.chaJueDui(x, _x) < 20 && UtilityTools.chaJueDui(y, _y) < 20) {
			return;
		}
		int slope;
		int type = 0;

		// 斜率（放大100倍）
		if (UtilityTools.chaJueDui(x, _x) == 0) {
			// A vertical swipe has dx = 0, so dividing by dx + 1 gives a large slope instead of a
			// division by zero.
			slope = UtilityTools.chaJueDui(y, _y) * 100 / (UtilityTools.chaJueDui(x, _x) + 1);
		} else {
			slope = UtilityTools.chaJueDui(y, _y) * 100 / UtilityTools.chaJueDui(x, _x);
		}
		// Slope is dy * 100 / dx. For example, dx 100 and dy 50 gives 50, which is type 1. dx 50
		// and dy 100 gives 200, which is type 3. Slopes in between give type 2 when x and y move
		// the same way, otherwise type 0.
		if (slope <= 58) {
			type = 1;
		} else if (slope >= 173) {
			type = 3;
		} else if ((x > _x && y > _y) || (x < _x && y < _y)) {
			type = 2;
		} else {
			type = 0;
		}

		if (tiaodao_count[1] == 3) {
			return;
		}
		// Slashes use the first inactive actor among temp_npc[70..72]. If all three are busy, the
		// slash is dropped, and it is neither counted nor played.
		for (int i = 0; i < 3; i++) {
			if (!temp_npc[70 + i].isActivity) {
				temp_npc[70 + i].isActivity = true;
				temp_npc[70 + i].setAnim(type, 2);
				tiaodaoHit++;

				tools.playMusic(7, volume, 1);
				return;
			}
		}
	}

	/**
	 * 探测是否在范围之内
	 *
	 * @param _px
	 * @param _py
	 * @param _range
	 * @return 在范围内为0，否则为-1
	 */
	private int checkPointInRange(int _px, int _py, int[] _range) {
		// _range is {x, y, w, h} and both edges count as inside. With {10, 20, 30, 40}, x = 40 is
		// a hit and x = 41 is not.
		if (_px < _range[0] || _py < _range[1] || _px > _range[0] + _range[2] || _py > _range[1] + _range[3]) {
			return -1;
		}
		return 0;
	}

	/**
	 * 触屏判断是否为移动
	 *
	 * @param _x
	 * @param _y
	 */
	private void pointUpdata(int _x, int _y) {
		// Zero taps would divide by zero, so nothing is updated.
		if (count_point == 0) {
			return;
		}
		px_end = _x;
		py_end = _y;
		distance_point_x = px_end - px_start;
		distance_point_y = py_end - py_start;
		// Integer division truncates before abs. For example, a distance of -25 over 4 taps gives
		// -6, so the speed is 6.
		speed_point_x = Math.abs(distance_point_x / count_point);
		speed_point_y = Math.abs(distance_point_y / count_point);
	}

	private void pointUiDrag() {
		if (ui_length < 1) {
			return;
		}
		if (uBaseUI[ui_length - 1] == null) {
			return;
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("button" + 0) == null) {
			return;
		}
	}

	/**
	 * 检测是否为获得得按键值
	 *
	 * @param _px
	 * @param _py
	 * @return 点中的组件信息，没有点中为null
	 */
	private int[] pointUi(int _px, int _py) {
		// Only the top layer uBaseUI[ui_length - 1] is tested. Buttons come first: top-level ones,
		// else those in form 0 or form 1 depending on selectedTab. Results are {0, button, -1 / 0
		// / 1} for buttons, {1, KEY_NUM index, label number} for labels, {2, KEY_NUM index} for
		// text boxes and {3, KEY_NUM index} for forms.
		if (uBaseUI == null) {
			return null;
		}
		if (ui_length < 1) {
			return null;
		}
		if (uBaseUI[ui_length - 1] == null) {
			return null;
		}
		int _index = -1;
		if (uBaseUI[ui_length - 1].getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].tabIndex; i++) {
				// Missing button numbers below tabIndex are skipped, and the first button hit
				// wins.
				if (uBaseUI[ui_length - 1].getUIFromTitle("button" + i) == null) {
					continue;
				}
				_index = checkPointInRange(_px, _py,
						new int[]{uBaseUI[ui_length - 1].getUIFromTitle("button" + i).x,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).y,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).width,
								uBaseUI[ui_length - 1].getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					is[2] = -1;
					return is;
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 0) != null
				&& uBaseUI[ui_length - 1].selectedTab == 0
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).tabIndex; i++) {
				_index = checkPointInRange(_px, _py, new int[]{
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).x,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).y,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).width,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					return is;
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 1) != null
				&& uBaseUI[ui_length - 1].selectedTab == 1
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + 0) != null) {
			for (int i = 0; i < uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).tabIndex; i++) {
				_index = checkPointInRange(_px, _py, new int[]{
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).x,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).y,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).width,
						uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("button" + i).height});
				if (_index != -1) {
					int[] is = new int[3];
					is[1] = i;
					is[2] = 1;
					return is;
				}
			}
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("label" + 0) != null
				|| uBaseUI[ui_length - 1].getUIFromTitle("label" + 10) != null) {
			for (int i = 0; i < str_ui_label.length; i++) {
				if (!(ui_now_name[ui_length - 1].equals(str_ui_label[i]))) {
					continue;
				}
				// ui_label[i] holds pairs of label number and KEY_NUM index, hence the step of 2.
				for (int j = 0; j < ui_label[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					// 模糊点击：扩大label的点击范围
					for (int k = 0; k < str_ui_big.length; k++) {
						if (ui_now_name[ui_length - 1].equals(str_ui_big[k])) {
							// A ui_big row needs flag [0] == 1 and then groups of six. [m+1] is
							// the label number and [m+2..m+5] are added to x, y, w and h. For
							// example, a label at (100, 50, 40, 20) with (-10, -10, 20, 20) gets
							// the hit box (90, 40, 60, 40). The last matching group wins.
							for (int m = 0; m < ui_big[k].length - 1; m += 6) {
								if (ui_big[k][0] == 1 && ui_big[k][m + 1] == ui_label[i][j]) {
									_x = ui_big[k][m + 2];
									_y = ui_big[k][m + 3];
									_w = ui_big[k][m + 4];
									_h = ui_big[k][m + 5];
								}
							}
						}
					}
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("label" + ui_label[i][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label[i][j + 1], ui_label[i][j]};
					}
				}
			}
		}else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 0) != null
				&& uBaseUI[ui_length - 1].selectedTab == 0
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 0).getUIFromTitle("label" + 0) != null) {
			for (int i = 0; i < str_ui_label_form.length; i++) {
				if (!ui_now_name[ui_length - 1].equals(str_ui_label_form[i])) {
					continue;
				}
				for (int j = 0; j < ui_label_form[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 0)
									.getUIFromTitle("label" + ui_label_form[i][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label_form[i][j + 1], ui_label_form[i][j]};
					}
				}
			}
		} else if (uBaseUI[ui_length - 1].getUIFromTitle("form" + 1) != null
				&& uBaseUI[ui_length - 1].selectedTab == 1
				&& uBaseUI[ui_length - 1].getUIFromTitle("form" + 1).getUIFromTitle("label" + 0) != null) {
			for (int i = 0; i < str_ui_label_form.length; i++) {
				if (!ui_now_name[ui_length - 1].equals(str_ui_label_form[i])) {
					continue;
				}
				for (int j = 0; j < ui_label_form[i].length; j += 2) {
					int _x = 0;
					int _y = 0;
					int _w = 0;
					int _h = 0;
					_index = checkPointInRange(_px, _py, new int[]{
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).x + _x,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).y + _y,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).width + _w,
							uBaseUI[ui_length - 1].getUIFromTitle("form" + 1)
									.getUIFromTitle("label" + ui_label_form[i + 1][j]).height + _h});
					if (_index != -1) {
						return new int[]{1, ui_label_form[i + 1][j + 1], ui_label_form[i + 1][j]};
					}
				}
			}
		}
		if (uBaseUI[ui_length - 1].getUIFromTitle("textbox0") != null) {
			for (int i = 0; i < str_ui_textbox.length; i++) {
				if (ui_now_name[ui_length - 1].equals(str_ui_textbox[i])) {
					for (int j = 0; j < ui_textbox[i].length; j += 2) {
						_index = checkPointInRange(_px, _py, new int[]{
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).x,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).y,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).width,
								uBaseUI[ui_length - 1].getUIFromTitle("textbox" + ui_textbox[i][j]).height});
						if (_index != -1) {
							return new int[]{2, ui_textbox[i][j + 1]};
						}
					}
				}
			}
		}
		for (int i = 0; i < str_ui_form.length; i++) {
			if (ui_now_name[ui_length - 1].equals(str_ui_form[i])) {
				for (int j = 0; j < ui_form[i].length; j++) {
					_index = checkPointInRange(_px, _py,
							new int[]{0, 0, 640, 360});
				}
				if (_index != -1) {
					return new int[]{3, ui_form[i][1]};
				}
			}
		}
		return null;
	}

	/**
	 * 触屏按枪
	 *
	 * @param x
	 * @param y
	 */
	void gunTouch(int x, int y) {
		int x1 = gun.posX;
		int y1 = gun.posY;
		// 设置枪的移动速度
		gun.speedX = (x - x1);
		gun.speedY = (y - y1);
		isGUNTOUCH = false;
		gun.MoveUseSpeed();
	}

	void uiTouch(int x, int y) {
		int[] _arr = pointUi(x, y);
		if (_arr != null) {
			if (_arr[0] == 0) {
				if (_arr[2] == -1) {
					// Tapping the already-selected button acts as confirm via KEY_NUM[5], except
					// on the stage map.
					if (_arr[1] == uBaseUI[ui_length - 1].selectedTab) {
						if (!ui_now_name[ui_length - 1].equals("/uidata/xiaoguan.uid")) {
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							if (ui_now_name[ui_length - 1].equals("/uidata/zhuangbei0.uid")) {
								itemInfo();
							}
						}
					} else {
						if (ui_now_name[ui_length - 1].equals("/uidata/mapa.uid")) {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							uimodify(ui_now_name[ui_length - 1]);
						} else if (ui_now_name[ui_length - 1].equals("/uidata/xiaoguan.uid")) {
							// When these flags match, taps on the stage map change nothing.
							if (stage_select_num[1] == 0 && stage_rms[7] == 1
									&& stage_rms[8] != 1 && shop_count[0] == 0) {
							} else {
								// Only stages whose stage_rms entry is 0 or more can be selected.
								// The button number doubles as the stage index.
								if (stage_rms[_arr[1]] >= 0) {
									map_select = (byte) _arr[1];
									uBaseUI[ui_length - 1].selectedTab = (byte) (_arr[1]);
									stage_select_num[2] = uBaseUI[ui_length - 1].selectedTab;
								}
							}
						} else if (ui_now_name[ui_length - 1].equals("/uidata/zhuangbei0.uid")) {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							GameKey.getInstance(transType).setKeyCode(KEY_NUM[5]);
							itemInfo();
							uimodify(ui_now_name[ui_length - 1]);
						} else {
							uBaseUI[ui_length - 1].selectedTab = (byte) _arr[1];
							uimodify(ui_now_name[ui_length - 1]);
						}
					}
				}
			} else if (_arr[0] == 1) {
				// In state 34 every label maps to KEY_NUM[0].
				if (gameState == GAME_START_ANIMATION_RUN) {
					_arr[1] = 0;
				}
				selectLabel = _arr[2];
				if (ui_now_name[ui_length - 1].equals("/uidata/zhandou.uid") && gun_change_state == 0) {
					//按键不可见后不能按！
					if (selectLabel>=6&&selectLabel<=9) {
						return;
					}
				}
					GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			} else if (_arr[0] == 2) {
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			} else if (_arr[0] == 3) {
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[_arr[1]]);
			}
		}
	}

	void screenJump(int _px, int _py) {
		// Row layout is [0] gameState, [1] raw key code (not a KEY_NUM index), [2..5] {x, y, w,
		// h}, [6] required ui_length and [7] required gameStage. In state 20 the stage is checked
		// instead of [0]. Every matching row sets its key, in row order.
		for (int i = 0; i < ui_screen_jump.length; i++) {
			if (checkPointInRange(_px, _py,
					new int[]{ui_screen_jump[i][2], ui_screen_jump[i][3],
							ui_screen_jump[i][4], ui_screen_jump[i][5]}) != -1) {
				if (gameState == GAME_RUN) {
					if ((gameStage == ui_screen_jump[i][7]) && (ui_length == ui_screen_jump[i][6])) {
						GameKey.getInstance(transType).setKeyCode(ui_screen_jump[i][1]);
					}
				} else {
					if ((gameState == ui_screen_jump[i][0])
							&& (ui_length == ui_screen_jump[i][6])) {
						GameKey.getInstance(transType).setKeyCode(ui_screen_jump[i][1]);
					}
				}
			}
		}
	}

	void checkArea(int x,int y){
		// Every call deactivates all buttons first, so checkButton only hit-tests those enabled
		// below.
		UtilityTools.clearArrary(botton_index, -1);
		if(isNotifyPause){
			botton_index[0] = 1;
			botton_index[1] = 1;
			botton_index[9] = 1;
		}else {
			switch (gameState) {
			case GAME_RUN:
				if(gameStage==5 || gameStage==6){
					botton_index[0] = 1;
					botton_index[1] = 1;
				}else
			if(gameStage==1){
				// A touch on button 12 while a gun change is open skips aiming. Any other touch
				// outside buttons 10, 11, 14 and 15 closes the change and may start aiming.
				if(gun_change_state==0 || checkPointInRange(x, y, botton_pos[12])==-1){
					if(checkPointInRange(x, y, botton_pos[10])==-1 && checkPointInRange(x, y, botton_pos[11])==-1){
						if(checkPointInRange(x, y, botton_pos[14])==-1 && checkPointInRange(x, y, botton_pos[15])==-1){
							if(gun_change_state!=0){
								temp_npc[43].setAnim(17, 2);
								gun_change_state = 0;
							}
							if(gun.state == 4 && gun.fireTime > 0){
								
							}else{
								isGUNTOUCH = true;
								gun_temp_x = x;
								gun_temp_y = y;
								int x1 = gun.posX;
								int y1 = gun.posY;
								// With a single UI layer, any touch arms button 6, or button 8
								// when the gun state is 5, however far it is from the gun.
								if(ui_length==1  && gun.state!=5){
									botton_index[6] = 1;
								}else if(gun.state==5  && ui_length==1){
									botton_index[8] = 1;
								}else if((x - x1) > -15 && (x - x1) < 15&& (y - y1) > -15 && (y - y1) < 15){
									botton_index[6] = 1;
								}
							}
						}
					}
				}
			}
				break;
			case GAME_SHOP:
				if(sms_array[0]>=1){
					botton_index[2] = 1;//安全锁
				}	
				break;
			case GAME_START_ANIMATION_RUN:
				botton_index[13] = 1;//繼續戰鬥
				break;
			case GAME_TIGER:
				botton_index[6] = 1;//有线遥控
				break;
			case GAME_MINI:
				miniTouch(x, y);
				break;
			}
		}
	}
	private void miniTouch(int x,int y){
		// Key 0 sits alone in a fourth row under column 0.
		if(UtilityTools.isIntersectingRect(x, y,1, 1,start_x2+offX2, start_y2+offY2*3,Num_W,Num_H)){
			GameKey.getInstance(transType).setKeyCode(KEY_NUM[0]);
		}
		for(int i=1;i<=9;i++){
			// Keys 1-9 fill a 3x3 grid row by row. For example, i=5 gives column 4%3=1 and row
			// 4/3=1, the centre cell.
			if(UtilityTools.isIntersectingRect(x, y,1, 1,start_x2+offX2*((i-1)%3), start_y2+offY2*((i-1)/3),Num_W,Num_H)){
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[i]);
			}
		}
	}
	// returns the key code of the touched active button, or 17 when none is hit
	int checkButton(int x,int y){
		// When rectangles overlap, the lowest active index wins.
		for(int i=0;i<botton_index.length;i++){
			if(botton_index[i]>=0){
				if(checkPointInRange(x, y, botton_pos[i])!=-1){
					return botton_pos[i][4];
				}
			}
		}
		return 17;
	}
	private void isLoadZhandou() {
		int offsetX=0;
		for(int i=0;i<27;i++){
			switch(i){
			case 0:
			case 1:
			case 2:
			case 3:
				offsetX = 0;
				switch(gun_ord[i]){
				case -1:
					temp_npc[i+43].setAnim(22, 2);
				break;
				// Gun 0 falls through into cases 1-3 on purpose, so it gets the x offset of 13 as
				// well as animation 39.
				case 0:
					offsetX = 13;
				case 1:
				case 2:
				case 3:
					temp_npc[i+43].setAnim(gun_ord[i]+39, 2);
					break;
				}
				temp_npc[i+43].setPos(offsetX+0, 12);
				temp_npc[i+43].isActivity = true;
				break;
			case 4:
				if(gun_num[3]>=0){
					for(int j=0;j<gun_ord.length;j++){
						if(gun_ord[j]==3){
						}
					}
					temp_npc[i+43].setAnim(36, 0);
					temp_npc[i+43].setPos(16, 44);
					temp_npc[i+43].isActivity = true;
				}
				break;
			case 5:
				temp_npc[i+43].setAnim(15, 0);
				temp_npc[i+43].setPos(30, 30);
				temp_npc[i+43].isActivity = true;
				temp_npc[7].setAnim(29, 0);
				temp_npc[7].setPos(31, 30);
				temp_npc[7].isActivity = true;
				break;
			case 6:
				temp_npc[i+43].setAnim(22, 0);
				// Needs at least one UI layer whose top layer has "label27".
				temp_npc[i+43].setPos(uBaseUI[ui_length-1].getUIFromTitle("label27").x+1, uBaseUI[ui_length-1].getUIFromTitle("label27").y-8);
				break;
			case 7:
				temp_npc[i+43].setAnim(30, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 8:
				temp_npc[i+43].setAnim(31, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 9:
				temp_npc[i+43].setAnim(32, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 10:
				temp_npc[i+43].setAnim(33, 0);
				temp_npc[i+43].isActivity = false;
				break;
			}
		}
	}
	/**
	 * 存档一些数据
	 */
	public void saveFruition(){
		// Fruition data lives in rms_array from index 101, so rms_array needs at least 101 +
		// fruition.length slots.
		for(int i=0;i<fruition.length;i++){
			rms_array[i+FRUITION_PLAYER] = fruition[i];
		}
	}
	public void loadFruition(){
		for(int i=0;i<fruition.length;i++){
			fruition[i] = rms_array[i+FRUITION_PLAYER];
		}
	}
	public void sendMsg(){
		Message msg=new Message();
		msg.what=10;
		Bundle bundle=new Bundle();
		bundle.putString("Money", ""+money);
		bundle.putString("GunLast", ""+rms_array[GUN_LAST]);
		bundle.putString("Totaltime", ""+loadTotalTime(0));
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	protected void sendRecommendType(byte[] recommend_id,int num){
		Message msg=new Message();
		msg.what=4;
		Bundle bundle=new Bundle();
		bundle.putByteArray("Recommend", recommend_id);
		bundle.putInt("Data", num);
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	public void sendTimeMsg(){
		UtilityTools.msg.what=12;
		Bundle bundle=new Bundle();
		long temp;
		// When no start time is set, the message goes out with an empty bundle. Restarting
		// startTime means the next call only counts time since this one.
		if(startTime>0){
			overTime=System.currentTimeMillis();
			temp=overTime-startTime;
			startTime=System.currentTimeMillis();
			bundle.putString("Totaltime", ""+(loadTotalTime(0)+temp));
		}
		
		UtilityTools.msg.setData(bundle);
		fanActivity.handler.sendMessage(UtilityTools.msg);
	}
	public void sendLocationMsg(){
		Message msg=new Message();
		msg.what=13;
		Bundle bundle=new Bundle();
		bundle.putByteArray("Game_Location", checkLoction());
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	public byte[] checkLoction() {
		byte[] Location = new byte[2];
		byte i;
		for (i = 0; i < stage_select.length; i++) {
			// If no stage is unselected, both bytes stay 0.
			if (stage_select[i] == 0) {
				Location[0] = i; // 记录当前关卡
				break;
			}
		}
		for (i = 0; i < stage_rms.length; i++) {
			// Missions are stored 21 per stage. For example, stage 2, mission 3 is index 45.
			if (rms_mission_array[Location[0] * 21 + i] == 0) {
				Location[1] = i; // 记录当前大关卡选中关数
				break;
			}
		}
		return Location;
	}
	public void showAdview(){	
		if(timerState==0){
			timer[0] = System.currentTimeMillis();
			timerState = 1;
		}
		if(timerState==1){
			timer[1] = System.currentTimeMillis();
			// Message 8 repeats on every call from time until time+900 ms after the start. Then
			// state 2 takes over, timing from the same start.
			if((timer[1]-timer[0])>=time){
				if((timer[1]-timer[0])>=time+900){
					timerState = 2;
				}
					Message msg=new Message();
					msg.what=8;
					if(gameState==GAME_ITEM){
						msg.arg1 = 60;
					}
					fanActivity.handler.sendMessage(msg);
			
			}
		}else if(timerState==2){
			timer[1] = System.currentTimeMillis();
			if((timer[1]-timer[0])>=times){
				if((timer[1]-timer[0])>=times+900){
					// Returning to state 0 restarts the timer on the next call.
					timerState = 0;
				}
					Message msg=new Message();
					msg.what=7;
					if(gameState==GAME_ITEM){
						msg.arg1 = 60;
					}
					fanActivity.handler.sendMessage(msg);
			
			}
			
		}
	}
	
	public Bitmap ImageRoate(Image img,float scalex,float scaley,float rotate){
		Matrix martix = new Matrix();
		martix.postRotate(rotate);
		martix.postScale(scalex, scaley);
		return Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), martix, true);
	}
	public Bitmap ImageAnimation(Image img,float scaleX,float scaleY,float rotate){
		Matrix martix = new Matrix();
		martix.postScale(scaleX, scaleY);
		martix.postRotate(rotate,img.getWidth()/2, img.getHeight()/2);
		return Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), martix, true);
	}
	public static Bitmap rotate(Bitmap b, int degrees) {  
		if (degrees != 0 && b != null) {  
		Matrix m = new Matrix();  
		m.setRotate(degrees,  
		(float) b.getWidth() / 2, (float) b.getHeight() / 2);  
		try {  
			Bitmap b2 = Bitmap.createBitmap(  
			b, 0, 0, b.getWidth(), b.getHeight(), m, true);  
			if (b != b2) {  
				// The input is recycled when a new bitmap is made, so callers must use only the
				// return value. On OutOfMemoryError the unrotated input comes back.
				b.recycle();  
				b = b2;  
			}  
		} catch (OutOfMemoryError ex) {  
		} 
		}  
		return b;  
	}  
	public void AimAlertAnimation(int i ,int count){
		if(count==0){
			// Compound assignments yield the new value, so this frame draws at scale 1.0 and
			// rotation 20.
			_npc[1][i].sx = 1.05f;
			_npc[1][i].sy = 1.05f;
			_npc[1][i].rotate = 10;
			_npc[1][i].aimbitmap = ImageAnimation(temp_image[17],
					_npc[1][i].sx-=0.05, 
					_npc[1][i].sy-=0.05, 
					_npc[1][i].rotate+=10);
			_npc[1][i].aimbitmap2 = null;
			}else if(count>0 && count<10){
			_npc[1][i].aimbitmap = ImageAnimation(temp_image[17],
					_npc[1][i].sx-=0.04, 
					_npc[1][i].sy-=0.04, 
					_npc[1][i].rotate+=10);
				_npc[1][i].aimbitmap2 = null;
			}else if(count>=10 && count<=31 ){
				_npc[1][i].sx = 1;
				_npc[1][i].sy = 1;
				_npc[1][i].aimbitmap = ImageAnimation(temp_image[19],
						_npc[1][i].sx, 
						_npc[1][i].sy, 
						_npc[1][i].rotate+=20);
				// The second image spins the opposite way. Counts above 31 leave both bitmaps as
				// they were.
				_npc[1][i].aimbitmap2 = ImageAnimation(temp_image[20], 
						_npc[1][i].sx, 
						_npc[1][i].sy, 
						-_npc[1][i].rotate);
			}
	}
}
