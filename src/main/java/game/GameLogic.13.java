package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {

    public static QCSCanvas canvas;//画面绘制;
    /**
     * 记录游戏状态;
     */
    public String RECORD_NAME_MISSION;
    public String RECORD_NAME_PLAYER;
    public boolean isPause;
    GameLogicAttachment gla;
    UBaseUI uBaseUI[];
    boolean isTeach;
    public Man[] temp_npc;
    int[] teach_count;
    int money_used; //购买道具消耗的钱
    int ui_length, ui_relation_size;
    byte map_select;
    boolean isChahua;
    int shop_type;
    boolean stage_re;
    byte[] stage_select_num;
    public Image[] item_show;
    public Image[] item_image;
    public Image[] pause_image;
    public Image[] mini_image;
    public Image[] shop_image;
    public Image[] num_image;
    public Image[] num_image_big;
    public Image[] talk_image;
    public Image[] talk_pic;
    int select_arr;
    int[] arr_app;
    int unmove;
    public byte[] lift_count;
    String tempStr;
    public int transType;
    public Image chahua;
    public Image finger;
    public Image finger1;
    int[] ss;
    private boolean smsFlag;
    int[] debuff_count;

    /**
     * There are three exits. Money spent shows state 68. A pending shop_type starts the selected
     * stage. Otherwise it returns to state 17. Every exit saves player and mission data.
     */
    private void ShopAfter() {
        if (money_used > 0) {
            changeState(68);
            savePlayer();
            saveMission();
        } else if (shop_type != 0) {
            shop_type = 0;

            CheckBulletNum(0);
            // The stage is marked entered both in stage_rms and in the flat mission array. The
            // flat array uses the same chapter*21+stage index as map_25, e.g. chapter 1, stage 3
            // gives 24.
            stage_rms[stage_select_num[2]] = (byte) 1;
            rms_mission_array[stage_select_num[1] * 21 + stage_select_num[2]] = (byte) 1;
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
            changeState(19);
            playerState = 0;
            realseUI();
        } else {
            changeState(17);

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
        changeState(54);
    }

    private void gameStartWordRun() {
    }

    private void gameStartWordGraphic(Graphics g) {
        canvas.paintStartWord(g);
    }

    private void gameStartWordKey() {
        if (GameKey.getInstance(transType).getKeyOnce(5)) {
            changeState(17);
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
            stage_select_num[1] = (byte) (uBaseUI[ui_length - 1].selectedTab);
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
            String[] map_name_select = {"监狱", "沙滩", "基地"};

            /**
             * 选关npc
             */
            temp_npc = new game.Man[5];
            temp_npc[4] = new Man(temp_img[28], temp_img_path[28], false, specific_img);
            temp_npc[4].isActivity = false;
            temp_npc[4].setAnim(16, 2);
            stage_select[14] = (byte) (uBaseUI[ui_length - 1].selectedTab);//选择关卡;

            initBigMap();
            changeState(18);
            GameKey.getInstance(transType).setKeyType((byte) 1);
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
                changeState(18);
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
                stage_select_num[1] = (byte) (uBaseUI[ui_length - 1].selectedTab);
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
                String[] map_name_select = {"监狱", "沙滩", "基地"};

                /**
                 * 选关npc
                 */
                temp_npc = new game.Man[5];
                temp_npc[4] = new Man(temp_img[28], temp_img_path[28], false, specific_img);
                temp_npc[4].isActivity = false;
                temp_npc[4].setAnim(16, 2);
                stage_select[14] = (byte) (uBaseUI[ui_length - 1].selectedTab);//选择关卡;

                initBigMap();
                GameKey.getInstance(transType).setKeyType((byte) 1);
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
        changeState(42);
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
        changeState(52);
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
        changeState(56);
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
                changeState(39);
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
            changeState(39);
        }
    }

    private void loadInitDataGraphic(Graphics g) {
    }

    /**
     * This resets per-run counters. teach_count[1] starts again at 5, and map_select is -1 for no
     * selection.
     */
    void releaseData() {
        lift_count[2] = (byte) 0;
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
}
