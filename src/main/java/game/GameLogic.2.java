package game;
import android.media.AudioManager;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;
import com.delphi.ui.UImageReader;
import com.delphi.ui.UManager;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Holds the game's runtime state. The constructor fills the inherited tables that the UI and input
 * code read.
 */
public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {

    public static QCSCanvas canvas;
    private int sms_arr[] = {0, -1, 0, 0, 0};
    public int ground_type = 3;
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

    public int[][][] be_hit_area_rect = new int[2][][];
    /**
     * Each of the two tracks holds 50 points with two coordinates. btIndex holds one position per
     * track, so both first dimensions must stay at 2.
     */
    int[][][] bulletTrack = new int[2][50][2]; //子弹轨迹存放
    int btIndex[] = new int[2];
    int[][] num_arrary = new int[15][7];
    int first_teach;
    int index_type;
    int teach_count[] = new int[3];
    int shop_count[] = new int[4];

    int new_teach_count[] = new int[3];
    int money_used = 0;
    int money_now = 0;
    int ui_load_type;
    int ui_length = 0;
    int ui_appose_length = 0;
    int ui_relation_size = 0;
    boolean ui_2_view = true;

    private String str_event_kuang = "";
    private String str_event_kuang_arr[] = new String[10];
    byte[] mark_choice_item = new byte[50];

    int tanchu_type;
    int boss_count = 0;
    byte map_select = 0;
    int tiger_ord = 0;
    int tiger_get = 0;
    int talk_ord = 0;
    public byte talk_type = 0;
    int talk_spec = -1;
    int talk_count[] = new int[3];
    boolean isChahua = false;

    int bullet_num[] = new int[6];
    int gun_num[] = {
        4, 4, 4, 0
    };
    int gun_ord[] = {
        1, 0, 2, 3
    };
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
    boolean LOAD_FAST = false;
    boolean LOAD_FASTNO = false;

    boolean SHOP_IN_MAP = false;
    int hp_count[] = {
        0, 15
    };
    byte stage_select_num[] = new byte[3];
    int item_pos[] = new int[44];
    public Image item_change;
    public Image item_show[] = new Image[22];
    public Image item_image[] = new Image[21];
    public Image pause_image[] = new Image[8];
    public Image mini_image[] = new Image[24];
    public Image shop_image[] = new Image[28];
    public Image num_image[] = new Image[12];
    public Image num_image_big[] = new Image[11];
    public Image talk_image[] = new Image[8];
    public Image talkname_image[] = new Image[11];
    public Image talk_pic[] = new Image[1];
    public int temp_image_name = 0;
    public int temp_npc_name = 0;
    int select_arr = -1;
    int arr_app[] = {
        1, 1, 1, 1
    };
    int mapback = 0;
    int unmove = 0;
    int unmove1 = -1;
    byte attackArea = 40;
    int wordX[] = new int[]{640, 640};
    boolean isWordXAtStartPos[] = new boolean[]{true, true};
    public int[] enemy_count = new int[18];
    int temp_count = 0;
    public int Box_count_num = 0;
    public byte lift_count[] = new byte[4];
    public byte Box_count[] = new byte[5];
    public byte trap_count[] = new byte[9];
    public byte tanchu_spacing[] = {
        0, 10
    };
    public byte temp_tanchu = 0;
    public byte temp_share = -1;
    public byte product_Ad[] = new byte[5];
    String tempStr = "";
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
    public Image chahua;
    public Image finger;
    public Image finger1;
    public Image Image_tips;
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
    int mini_time_count = -1;
    int index_id = 0;
    int selectLabel = 0;
    int pageIndex = 0;
    private boolean smsFlag = false;

    int tempNpcIndex = 1;
    int killerCount;
    int killerFeverLimit = 100;
    boolean killerViolent;
    Man drop_prop[] = new Man[8];
    Man drop_item[] = new Man[5];
    Man fire_mine_boom[] = new Man[5];
    int refurbishPos[] = new int[]{95, 323, 582, 741};
    int planeY = 130;
    int planeX = 30;
    int shakeOffX = 0;
    int shakeOffY = 0;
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
            {34, 48, 0, 0, 640, 360, 0, 0},
            {54, 53, 0, 0, 640, 360, 1, 0},
            {60, 48, 0, 0, 640, 360, 2, 0},
            {65, 53, 0, 0, 640, 360, 1, 0},
            {70, 53, 0, 0, 640, 360, 1, 0},
            {20, 48, 0, 0, 640, 360, 2, 1},
            {20, 48, 0, 0, 640, 360, 1, 2},
            {20, 53, 0, 0, 640, 360, 1, 6},
            {20, 48, 0, 0, 640, 360, 1, 10},
            {64, 53, 0, 0, 640, 360, 2, 0},
            {67, 53, 0, 0, 640, 360, 1, 0},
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
        // This is passed before the constructor finishes, so volume, gameState, the image slots
        // and the UI manager settings below are not yet set while GameLogicAttachment's
        // constructor runs.
        gla = new GameLogicAttachment(this);
        volume = 0;

        gameState = 3;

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
}
