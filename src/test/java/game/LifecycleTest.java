/*
 * Plays longer journeys from the launcher activity with Driver and checks what survives them.
 * These are the pause overlay and music across a pause and resume, saved records across a full
 * restart, and the log lines a session produces. It also checks the SMS offer's results with
 * billing answering unpaid or paid, and the end of the loop on destroy or on isQuit. The helpers
 * below play a whole mission by aiming at living enemies, open the offer by setting state
 * directly, and read a private caption through reflection.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.billing.SmsBilling;
import com.delphi.ui.UBaseUI;

import game.libGame.UtilityTools;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J15-J19: leaving and coming back, saves over a restart, analytics, the SMS purchase and the
 * exit, each played from the launcher activity through the game's own loop.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LifecycleTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    /** J15: Android pauses and resumes the app on the title and on the chapter map. */
    @Test
    public void leaveAndComeBackShowsTheOverlayThenResumesWhereThePlayerWas() {
        d.start().toTitle();
        // The sound label switches music on, so that leaveAndComeBack has music to stop.
        d.tap(56, 324);
        assertTrue("sound on", d.waitFor(() -> playing(), 3000));
        leaveAndComeBack(d, 14);
        assertEquals("/uidata/menu0.uid", d.gl().ui_now_name[0]);

        d.newGame();
        leaveAndComeBack(d, 18);
        assertEquals("/uidata/mapa.uid", d.gl().ui_now_name[0]);
        d.tap(80, 118);
        assertTrue("the chapter map still works", d.waitState(60, 8000));
    }

    private void leaveAndComeBack(Driver d, int state) {
        assertTrue("music plays before leaving", d.waitFor(() -> playing(), 3000));
        d.pause();
        // isNotifyPause is static, so it is read without going through the current GameLogic.
        assertTrue("overlay", d.waitFor(() -> GameLogic.isNotifyPause, 2000));
        assertTrue("music stops", d.waitFor(() -> !playing(), 2000));
        // Volume reads 0 while paused, yet music is expected again after the resuming tap.
        assertEquals("volume parked", 0, d.gl().volume);
        d.resume();
        d.waitMs(300);
        Bitmap screen = d.shot();
        // Resuming the activity alone leaves the overlay up; it takes a tap to lift it.
        assertTrue("still the overlay when back in", GameLogic.isNotifyPause);
        assertEquals(state, d.gl().gameState);
        // frame/font/Img1 under the veil: its ellipse differs from its background
        assertNotEquals("Img1 shows", screen.getPixel(320, 120), screen.getPixel(20, 300));
        assertTrue("\"Touch The Screen\"", hasWhite(screen, 240, 150, 400, 180));
        d.tap(630, 180);
        assertTrue("a tap resumes", d.waitFor(() -> !GameLogic.isNotifyPause, 2000));
        d.waitMs(500);
        assertEquals("where the player was", state, d.gl().gameState);
        assertTrue("music again", playing());
    }

    /**
     * J16: progress made by the player is there again after the app is quit and started again. The
     * progress is that of the records the game wrote when stage 7 was won from a new game
     * (src/test/resources/saves/stage7-won; MissionResultTest plays that win), continued to the
     * stage map; the sound choice is made here.
     */
    @Test
    public void moneyClearedStagesItemsAndSoundSurviveARestart() throws Exception {
        // The loaded save is continued to chapter 0's stage map.
        d.loadSave("stage7-won").start().toTitle().continueGame().toStageMap();
        GameLogic gl = d.gl();
        assertTrue("reward", gl.money > 3500);
        assertEquals("stage 7 cleared", 1, gl.rms_mission_array[7]);
        // Back label to the chapter map, then (75, 332) back to the title.
        d.tap(189, 322);
        assertTrue("chapter map", d.waitState(18, 8000));
        d.tap(75, 332);
        assertTrue("title", d.waitState(14, 8000));
        d.waitMs(300);
        d.tap(56, 324);
        assertTrue("sound on", d.waitFor(() -> d.gl().volume > 0, 3000));
        int money = gl.money;
        // Cloned so that later play in this game cannot change the expected values.
        byte[] missions = gl.rms_mission_array.clone();
        byte[] itemSum = gl.item_sum.clone();
        byte[] itemLevel = gl.item_level.clone();
        byte[] itemTake = gl.item_take.clone();
        int volume = gl.volume;

        d.restart();
        d.toTitle();
        // The volume comes back without the sound label being tapped again.
        assertEquals("sound choice", volume, d.gl().volume);
        d.continueGame().toStageMap();
        gl = d.gl();
        assertEquals("money", money, gl.money);
        assertArrayEquals("cleared and open stages", missions, gl.rms_mission_array);
        assertArrayEquals("items", itemSum, gl.item_sum);
        assertArrayEquals("item levels", itemLevel, gl.item_level);
        assertArrayEquals("equipped", itemTake, gl.item_take);
    }

    /** J17: the analytics stand-in gets the session, the user id, the mission's end and the stop. */
    @Test
    public void analyticsSessionUserMissionEndAndStop() throws Exception {
        d.start().toTitle();
        // The uuid store's bytes, turned into text with the platform charset, must appear exactly
        // in the logged line.
        String uuid = new String(d.record("uuid"));
        List<String> start = d.analytics();
        assertEquals("onEvent user Logout {}", start.get(0));
        assertTrue(start.get(1), start.get(1).startsWith("onStartSession org.lorritor.m.fanActivity "));
        assertEquals("onEvent users {logout_desc=username [" + uuid + "] logout}", start.get(2));

        d.newGame();
        long played = System.currentTimeMillis();
        playFirstMission(d);
        // Rounded up by one second so that a truncated TotalTime still fits. Example: 12.4 s
        // played gives 13.
        int seconds = (int) ((System.currentTimeMillis() - played) / 1000) + 1;
        d.waitMs(300);
        // The last users event after the mission carries the mission's end.
        String end = last(d.analytics(), "onEvent users");
        assertTrue(end, end.contains("Money=" + d.gl().money + ","));
        assertTrue(end, end.contains("GunLast="));

        // Stops without destroying, so the stop's lines can be read before the session is over.
        d.controller.pause().stop();
        d.waitMs(300);
        List<String> stop = d.analytics();
        assertTrue(stop.toString(), stop.get(0).startsWith("onEvent users {Game Process=bigMap:0|smallMap:0, "));
        Matcher m = Pattern.compile("TotalTime=(\\d+),").matcher(stop.get(0));
        assertTrue(stop.toString(), m.find());
        long total = Long.parseLong(m.group(1));
        // TotalTime must be positive and no longer than the span measured around the mission.
        assertTrue("time played " + total + " of " + seconds + " s", total > 0 && total <= seconds);
        assertEquals("onEndSession org.lorritor.m.fanActivity", stop.get(1));
        // Destroyed here, so end() skips it.
        d.controller.destroy();
    }

    /**
     * J18: the SMS offer's send, answered unpaid: "发送失败", nothing granted, the genuine flag
     * stays 0; the result's button shows the offer again, its cancel returns to the title.
     * No control opens the offer unpaid: its entry (确认弹出LSOFT) needs sms_array[0] >= 1, which
     * only a paid genuine-version purchase (smsResult, smsKind 0) sets, and no code sets smsKind
     * 0. So, from the title, the test opens the genuine-version offer as the code's own entries do
     * (smsKind, smsLast = 0 for the title, state 77).
     */
    @Test
    public void smsOfferSendUnpaidFailsAndGrantsNothing() throws Exception {
        d.start().toTitle();
        GameLogic gl = d.gl();
        int money = gl.money;
        openOffer(d, 0);
        d.tap(220, 320);
        // The result shows as a second UI layer over the offer.
        assertTrue("result", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        assertEquals("发送失败", text(gl, "label15"));
        assertEquals(0, gl.sms_array[0]);
        assertEquals(money, gl.money);
        // The game stays in the offer's state 78 while the result is on top.
        assertEquals(78, gl.gameState);
        d.tap(320, 250);
        // The result's button removes its layer and leaves the offer alone.
        assertTrue("the offer again", d.waitFor(() -> d.gl().gameState == 78 && d.gl().ui_length == 1, 3000));
        d.tap(420, 320);
        assertTrue("cancel: title", d.waitState(14, 8000));
        assertEquals(0, gl.sms_array[0]);
    }

    /** J18: a paid answer (set by the test) grants what smsResult says, and saves it. */
    @Test
    public void paidAnswerGrantsTheGenuineVersionAndGold() throws Exception {
        d.start().toTitle();
        GameLogic gl = d.gl();
        // setPaid is static and would carry over into later tests, hence the finally.
        SmsBilling.setPaid(true);
        try {
            openOffer(d, 0);
            d.tap(220, 320);
            assertTrue("result", d.waitFor(() -> d.gl().ui_length == 2, 3000));
            assertEquals("发送成功", text(gl, "label15"));
            assertEquals(1, gl.sms_array[0]);
            assertEquals(51, gl.talk_type);

            int money = gl.money;
            openOffer(d, 1);
            d.tap(220, 320);
            assertTrue("result", d.waitFor(() -> d.gl().ui_length == 2, 3000));
            assertEquals("发送成功", text(gl, "label15"));
            // The gold offer (kind 1) adds exactly 20000 money.
            assertEquals(money + 20000, gl.money);
            byte[] saved = d.record("playerQcs40");
            // The player record begins with money as a 4-byte int at offset 0, the way
            // byteArray2Int reads it.
            assertEquals("saved", money + 20000, UtilityTools.byteArray2Int(saved, 0));
        } finally {
            SmsBilling.setPaid(false);
        }
    }

    /**
     * J19: the loop ends and the game with it. Android ends it by destroying the activity (here
     * after the player left it: paused, overlay up); a new start then runs its own game from the
     * logo. The game's own exit (退出游戏, gameExit) sets the loop's flag isQuit, which no control
     * emits in this build, so the test sets that flag itself: the loop ends, the activity finishes.
     */
    @Test
    public void loopEndsWithTheActivityAndIsQuitFinishesIt() {
        d.start().toTitle();
        QCSCanvas canvas = GameLogic.canvas;
        d.pause();
        assertTrue("overlay", d.waitFor(() -> GameLogic.isNotifyPause, 2000));
        // Destroying while the overlay is up must still end the loop.
        d.controller.destroy();
        assertTrue("destroy ends the loop", d.waitFor(() -> stopped(d, canvas), 3000));

        d.start();
        assertTrue("a new start runs from the logo", d.waitState(34, 15000));
        d.toTitle();
        QCSCanvas canvas2 = GameLogic.canvas;
        // Not finishing before, so any change afterwards comes from isQuit.
        assertFalse(d.activity.isFinishing());
        // Set from the test thread; the loop reads it on its own thread.
        canvas2.isQuit = true;
        assertTrue("activity finishes", d.waitFor(() -> d.activity.isFinishing(), 3000));
        assertTrue("loop ended", stopped(d, canvas2));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * From the chapter map: chapter 0, stage 7, go, the story, then the mission (kill 25) played
     * to its win, then the stage map, by aiming at the enemies the player sees and holding fire.
     */
    private static void playFirstMission(Driver d) {
        d.toStageMap().intoFirstMission();
        GameLogic gl = d.gl();
        long end = System.currentTimeMillis() + 240000;
        // The loop ends when the mission is left or after at most 240 s.
        while (gl.gameState == 20 && gl.gameStage == 1 && System.currentTimeMillis() < end) {
            if (gl.ui_length > 1) {
                d.tap(320, 180); // a tutorial prompt
                continue;
            }
            int[] p = target(gl, null);
            if (p == null) {
                d.waitMs(100);
                continue;
            }
            // Holds fire: the finger stays down and follows the target for up to 3 s, or until the
            // stage ends or a prompt appears.
            d.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
            long held = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < held && gl.gameStage == 1 && gl.ui_length == 1) {
                d.waitMs(120);
                // Passing the last point keeps the same enemy while it stays within 30 pixels.
                int[] q = target(gl, p);
                if (q != null) {
                    d.touch(MotionEvent.ACTION_MOVE, q[0], q[1]);
                    p = q;
                }
            }
            d.touch(MotionEvent.ACTION_UP, p[0], p[1]);
            d.waitMs(150);
        }
        assertTrue("mission won", gl.killerNum >= gl.totalNum);
        assertTrue("stage map after the win", d.waitState(60, 15000));
    }

    /** Where to aim at a living enemy on screen, keeping the one at last while it lives. */
    private static int[] target(GameLogic gl, int[] last) {
        int[] found = null;
        for (Man m : gl._npc[1]) {
            // Subtracts the gun's aim offset from the hit box centre; unlike Driver.shootUntil,
            // the ground scroll is not subtracted.
            int x = m.posX + m.x_offx + m.beHitWidth / 2 - gl.gun.aimOffX;
            int y = m.posY + m.y_offy + m.beHitHeight / 2 - gl.gun.aimOffY;
            if (m.bloodNum > 0 && !m.isDead && x > 20 && x < 620) {
                // A living enemy within 30 pixels of the last point on both axes is returned at
                // once; otherwise the first living on-screen enemy is used.
                if (last != null && Math.abs(x - last[0]) < 30 && Math.abs(y - last[1]) < 30) {
                    return new int[] {x, y};
                }
                if (found == null) {
                    found = new int[] {x, y};
                }
            }
        }
        return found;
    }

    /**
     * Opens the SMS offer of kind (0 genuine version, 1 gold) from the title, as the code's entries
     * do; no player path leads there unpaid (see smsOfferSendUnpaidFailsAndGrantsNothing).
     */
    private static void openOffer(Driver d, int kind) {
        GameLogic gl = d.gl();
        gl.smsKind = (byte) kind;
        gl.smsLast = 0;
        // Called from the test thread; the game moves on to state 78 by itself, which the wait
        // below catches.
        gl.changeState(77);
        assertTrue("offer", d.waitFor(() -> d.gl().gameState == 78, 3000));
        d.waitMs(300);
        assertEquals("/uidata/smstanchu.uid", gl.ui_now_name[0]);
        assertEquals(1, gl.ui_length);
    }

    private static boolean playing() {
        // sound is static, so this sees the sound of whichever game is running.
        return UtilityTools.sound != null && UtilityTools.sound.getState() == 400;
    }

    /** The loop has stopped: no frame starts for 400 ms. */
    private static boolean stopped(Driver d, QCSCanvas canvas) {
        // Two samples 400 ms apart; any frame started in between changes runStartTime.
        long frame = canvas.runStartTime;
        d.waitMs(400);
        return canvas.runStartTime == frame;
    }

    private static boolean hasWhite(Bitmap b, int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                // Alpha is masked off, and only pure white counts, so grey antialiased edges do
                // not.
                if ((b.getPixel(x, y) & 0xffffff) == 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the last event with the prefix, and fails the test showing the whole list when there
     * is none.
     */
    private static String last(List<String> events, String prefix) {
        String found = null;
        for (String e : events) {
            if (e.startsWith(prefix)) {
                found = e;
            }
        }
        assertTrue(events.toString(), found != null);
        return found;
    }

    /** The caption of a control on the top screen layer. */
    private static String text(GameLogic gl, String title) throws Exception {
        // text is private in UBaseUI, so it is read by reflection from the control on the top
        // layer, index ui_length - 1.
        Field f = UBaseUI.class.getDeclaredField("text");
        f.setAccessible(true);
        return (String) f.get(gl.uBaseUI[gl.ui_length - 1].getUIFromTitle(title));
    }
}
