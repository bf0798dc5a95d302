/*
 * Drives the game's title, chapter-map, stage-map and first-story screens through a shared Driver,
 * by tapping fixed screen points and then checking GameLogic fields, pixels on the screenshot and
 * the bytes of the saved records playerQcs40 and missionQcs40. Each test starts the app, either
 * clean or from a named save copied in before start(), and waits on state with timeouts rather
 * than fixed delays where it can. The @After hook ends the Driver so no run leaks into the next.
 * Screen states are checked by number: 14 is the title, 18 the chapter map, 60 the stage map, 101
 * the story, and 19 or 20 loading and the mission.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.delphi.ui.UBaseUI;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J2 new game, J3 continue, J4 the chapter map, J5 the stage map, J6 the first story: played from
 * the app's start with taps on the screens' labels (centres from the .uid files). A save is one
 * the game wrote when stage 7 of chapter 0 was won from a new game, its story seen
 * (src/test/resources/saves/stage7-won, and shop-tutorial-done after the shop's tutorial).
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MapJobsTest {

    private static final byte[] ITEM_SUM = {1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1};
    private static final byte[] ITEM_LEVEL = {0, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0};
    private static final byte[] ITEM_TAKE = {5, 6, 7, 10, 11, 12, 8};

    /**
     * JUnit makes a new test instance per test method, so each test gets its own Driver.
     */
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void j2NewGameWithoutSaveOpensChapterMapAtStartValues() throws IOException {
        // The calls are chained, and each step waits for its screen before the next one taps.
        d.start().toTitle().newGame();
        GameLogic gl = d.gl();
        // Slot 0 of ui_now_name is the base screen, and a ui_length of 1 means no dialog sits on
        // top of it.
        assertEquals("/uidata/mapa.uid", gl.ui_now_name[0]);
        assertEquals("no question", 1, gl.ui_length);
        assertEquals("chapter 0 open", 0, gl.stage_select[0]);
        // Chapters 1 to 9 must all read -1, so exactly one chapter is open.
        for (int ch = 1; ch < 10; ch++) {
            assertEquals("chapter " + ch + " locked", -1, gl.stage_select[ch]);
        }
        assertEquals(3500, gl.money);
        assertEquals(999, gl.bulletM4A1);
        assertEquals(999, gl.bulletShotgun);
        assertArrayEquals(ITEM_SUM, gl.item_sum);
        assertArrayEquals(ITEM_LEVEL, gl.item_level);
        assertArrayEquals(ITEM_TAKE, gl.item_take);
        assertEquals("story from the start", 0, gl.talk_type);
        byte[] player = d.record("playerQcs40");
        // Money is stored as a big-endian 16-bit value in bytes 2 and 3: 3500 is 0x0DAC, so
        // player[2] is 13 and player[3] is the signed byte -84; masked with 0xff that is 172, and
        // 13 × 256 + 172 gives 3500.
        assertEquals("money saved", 3500, ((player[2] & 0xff) << 8) | (player[3] & 0xff));
        // Byte 65 of the player record holds chapter 0's state, which matches stage_select[0].
        assertEquals("chapter 0 saved open", 0, player[65]);
        assertEquals("no progress saved", -1, d.record("missionQcs40")[7]);
    }

    /** J2 with a save: the overwrite question; cancel keeps the save, confirm starts afresh. */
    @Test
    public void j2NewGameOverSaveAsksFirstCancelKeepsConfirmResets() throws IOException {
        d.loadSave("stage7-won").start().toTitle();
        // This is the new-game label; with a save present it raises a question instead of
        // starting.
        d.tap(320, 131);
        // A ui_length of 2 means the question has been stacked over the title.
        assertTrue("question", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        d.waitMs(300);
        assertEquals("/uidata/querentanchu.uid", d.gl().ui_now_name[1]);
        UBaseUI picture = d.gl().uBaseUI[1].getUIFromTitle("label2");
        Image img15 = Image.createImage("/frame/font/Img15.png");
        // Compares one pixel, at offset (5, 5), of the expected picture with the same offset
        // inside label2 on screen.
        assertEquals("overwrite picture", img15.getBitMap().getPixel(5, 5),
                d.shot().getPixel(picture.x + 5, picture.y + 5));

        d.tap(400, 260);
        assertTrue("closed", d.waitFor(() -> d.gl().ui_length == 1, 3000));
        d.waitMs(1000);
        assertEquals("still the title", 14, d.gl().gameState);
        // Both saved bytes still hold the save's values (1), which proves that cancelling wrote
        // nothing.
        assertEquals("save kept", 1, d.record("missionQcs40")[7]);
        assertEquals("story position kept", 1, d.record("playerQcs40")[13]);

        d.tap(320, 131);
        assertTrue("question again", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        d.tap(240, 260);
        assertTrue("chapter map", d.waitState(18, 5000));
        assertEquals("progress gone", -1, d.gl().rms_mission_array[7]);
        assertEquals("story from the start", 0, d.gl().talk_type);
        assertEquals(3500, d.gl().money);
        assertEquals("save overwritten", -1, d.record("missionQcs40")[7]);
        assertEquals("story position overwritten", 0, d.record("playerQcs40")[13]);
    }

    @Test
    public void j3ContinueOpensChapterMapWithSavedProgress() throws IOException {
        d.loadSave("stage7-won").start().toTitle();
        assertEquals("continue is the highlighted choice", 10, d.gl().select_title);
        d.continueGame();
        GameLogic gl = d.gl();
        assertEquals("/uidata/mapa.uid", gl.ui_now_name[0]);
        assertEquals("first stage cleared", 1, gl.rms_mission_array[7]);
        assertEquals("story seen", 1, gl.talk_type);
        d.toStageMap();
        // stage_rms is only read after toStageMap, on the stage map of chapter 0.
        assertEquals("stage 7 cleared", 1, d.gl().stage_rms[7]);
        assertEquals("stage 8 opened", 0, d.gl().stage_rms[8]);
    }

    /** The continue label with no save asks first; confirming starts a new game. */
    @Test
    public void j3ContinueWithoutSaveAsksThenStartsNewGame() throws IOException {
        d.start().toTitle();
        assertEquals("new game is the highlighted choice", 9, d.gl().select_title);
        // Continue label; with no save it asks a question rather than loading.
        d.tap(320, 191);
        assertTrue("no save question", d.waitFor(() -> d.gl().ui_length == 2, 5000));
        assertEquals("/uidata/querentanchu.uid", d.gl().ui_now_name[1]);
        assertEquals("still the title", 14, d.gl().gameState);
        d.tap(240, 260);
        assertTrue("chapter map", d.waitState(18, 8000));
        assertEquals(1, d.gl().ui_length);
        assertEquals(3500, d.gl().money);
        assertEquals(0, d.gl().stage_select[0]);
        // Confirming writes fresh records, so chapter 0 reads open (0) on disk and the mission
        // byte reads -1.
        assertEquals("records written", 0, d.record("playerQcs40")[65]);
        assertEquals(-1, d.record("missionQcs40")[7]);
    }

    @Test
    public void j4OpenChapterOpensItsStageMap() {
        d.start().toTitle().newGame().toStageMap();
        GameLogic gl = d.gl();
        assertEquals("/uidata/xiaoguan.uid", gl.ui_now_name[0]);
        // Index 1 holds the chapter and index 2 the first stage shown on that chapter's map.
        assertEquals("chapter 0", 0, gl.stage_select_num[1]);
        assertEquals("start stage", 7, gl.stage_select_num[2]);
        assertEquals("start stage open", 0, gl.stage_rms[7]);
    }

    /** A locked chapter shows the locked tile and ignores the tap; the open one has no lock; back to the title. */
    @Test
    public void j4LockedChapterShowsLockIgnoresTapBackLabelToTitle() throws IOException {
        d.start().toTitle().newGame();
        // Pixel (10, 10) of the locked-tile image, compared below at the same offset inside each
        // chapter label.
        int lock = Image.createImage("/frame/lab/10.png").getBitMap().getPixel(10, 10);
        UBaseUI open = d.gl().uBaseUI[0].getUIFromTitle("label1");
        UBaseUI locked = d.gl().uBaseUI[0].getUIFromTitle("label11");
        Bitmap screen = d.shot();
        assertEquals("chapter 1 locked tile", lock, screen.getPixel(locked.x + 10, locked.y + 10));
        assertNotEquals("chapter 0 open tile", lock, screen.getPixel(open.x + 10, open.y + 10));

        d.tap(200, 118);
        // A fixed wait, because nothing changes when the tap is ignored, so there is nothing to
        // wait for.
        d.waitMs(1500);
        assertEquals("locked chapter ignored", 18, d.gl().gameState);
        assertEquals("/uidata/mapa.uid", d.gl().ui_now_name[0]);

        // Back label of the chapter map.
        d.tap(75, 332);
        assertTrue("title", d.waitState(14, 5000));
    }

    @Test
    public void j5PickStageWalksLoadsMission() throws IOException {
        // The save's story is seen, so the walk leads straight to loading; its shop tutorial is
        // done, so the map takes the pick (stage7-won's tutorial would hold it).
        d.loadSave("shop-tutorial-done").start().toTitle().continueGame().toStageMap();
        // The walker is taken before the stage is picked so that its final position can be checked
        // after the walk.
        Man walker = d.gl().temp_npc[0];
        // Stage 7's tile; the pick is confirmed by selectedTab becoming 7.
        d.tap(104, 155);
        assertTrue("stage 7 selected", d.waitFor(() -> d.gl().uBaseUI[0].selectedTab == 7, 3000));
        d.tap(568, 322);
        // Either 19 or 20 counts, since loading may already have passed into the mission by the
        // time of the check.
        assertTrue("loading", d.waitFor(() -> d.gl().gameState == 19 || d.gl().gameState == 20, 5000));
        // The walk ends at the x coordinate that minimap_state records for stage 7.
        assertEquals("walked to stage 7", d.gl().minimap_state[7][0], walker.posX);
        assertEquals("walk animation", 2, walker.Actor_Index);
        assertTrue("mission", d.waitState(20, 8000));
        assertEquals(1, d.gl().gameStage);
        assertEquals("kill mission of stage 7", 2, d.gl().missionKind);
        assertEquals(25, d.gl().totalNum);
    }

    /** On the stage map a hidden stage can't be picked, go needs a picked stage, back returns to the chapter map. */
    @Test
    public void j5HiddenStageAndGoWithoutPickDoNothingBackToChapterMap() {
        d.start().toTitle().newGame().toStageMap();
        // Stage 8's tile, hidden on a new game; the selection must read 21 afterwards, not 8.
        d.tap(176, 155);
        assertEquals("hidden stage 8 not picked", 21, d.gl().uBaseUI[0].selectedTab);
        d.tap(568, 322);
        d.waitMs(1500);
        // The go label at (568, 322) leaves the game on the stage map (60) when no stage is
        // picked.
        assertEquals("go without a stage", 60, d.gl().gameState);
        // Back label of the stage map.
        d.tap(189, 322);
        assertTrue("chapter map", d.waitState(18, 5000));
    }

    @Test
    public void j6FirstStageStoryLinePerTapThenMission() throws IOException {
        d.start().toTitle().newGame().toStageMap();
        d.tap(104, 155);
        d.tap(568, 322);
        assertTrue("story", d.waitState(101, 5000));
        assertEquals("/uidata/duihua0.uid", d.gl().ui_now_name[0]);
        UBaseUI line = d.gl().uBaseUI[0].getUIFromTitle("label7");
        Image word0 = Image.createImage("/frame/word/0.png");
        Image word1 = Image.createImage("/frame/word/1.png");
        // A mismatch of 0 means label7 is drawn exactly as word picture 0, so each story line is
        // checked as an image.
        assertTrue("first line", d.waitFor(() -> Driver.mismatch(d.shot(), line, word0) == 0, 3000));
        d.tap(320, 180);
        assertTrue("second line", d.waitFor(() -> Driver.mismatch(d.shot(), line, word1) == 0, 3000));
        assertEquals(101, d.gl().gameState);
        // After the tap the first line is no longer shown, so the tap moved on rather than
        // redrawing the same line.
        assertNotEquals(0, Driver.mismatch(d.shot(), line, word0));
        d.tap(320, 180);
        assertTrue("loading", d.waitFor(() -> d.gl().gameState == 19 || d.gl().gameState == 20, 3000));
        assertTrue("mission", d.waitState(20, 8000));
        // Byte 13 of the player record turns to 1 once the story has been played through.
        assertEquals("story seen, saved", 1, d.record("playerQcs40")[13]);
    }
}
