/*
 * Drives the app as a user would, through Robolectric. start builds and sets up fanActivity. Every
 * input method sends a real MotionEvent or KeyEvent to the window and then waits in real time with
 * waitMs, which idles the main looper again and again while the game's own loop thread advances.
 * Game state is read straight from GameLogic through GameLogic.canvas.gl, and waitFor turns a
 * condition on that state into a wait that also lets the current frame finish. loadSave must come
 * before start, end after each test. startedActivities and analytics consume what they return, so
 * later calls see only newer items.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.delphi.ui.UBaseUI;

import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a phone user does: starts fanActivity (which starts the game through
 * CwaActivity), then sends taps, drags, keys and lifecycle changes while the game's own loop thread
 * runs, idling the main looper so the activity's handler and the screen see what the game posts.
 * Coordinates are those of the 640x360 screen (the tests' display is 640x360 dp at mdpi).
 */
public class Driver {
    public ActivityController<fanActivity> controller;
    public fanActivity activity;
    /**
     * How many analytics log entries analytics() has already returned; entries below this index
     * are skipped.
     */
    private int logsSeen;

    public Driver start() {
        // Gives every data source the same media info (300 ms long, no preparation delay), so the
        // game's sounds can be set up under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup() takes the activity through create, start and resume and makes it visible before
        // returning.
        controller = Robolectric.buildActivity(fanActivity.class).setup();
        activity = controller.get();
        return this;
    }

    /**
     * Puts the records a played game left (src/test/resources/saves/NAME/) in the app's files;
     * call it before start().
     */
    public Driver loadSave(String name) throws IOException {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The directory is created here because no activity has run yet to create it.
        files.mkdirs();
        for (String store : new String[] {"playerQcs40", "missionQcs40", "qcsforever"}) {
            try (InputStream in = Driver.class.getResourceAsStream("/saves/" + name + "/rms_" + store)) {
                // Files.copy fails on a missing resource (null stream) and on a store file that
                // already exists, so loadSave needs an empty files directory.
                Files.copy(in, new File(files, "rms_" + store).toPath());
            }
        }
        return this;
    }

    /** Ends the app if it runs, so that its loop thread does not go on into the next test and take its taps. */
    public void end() {
        // Skips when start was never called or a test already destroyed the activity itself.
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Gives the loop thread time to see the end before the next test builds its activity.
        waitMs(300);
    }

    /** From the start: the start picture, a tap, the title menu. */
    public Driver toTitle() {
        assertTrue("start picture", waitState(34, 15000));
        tap(320, 180);
        assertTrue("title", waitState(14, 8000));
        waitMs(300);
        return this;
    }

    /** Title without a save: the new-game label opens the chapter map. */
    public Driver newGame() {
        return toChapterMap(131);
    }

    /** Title with a save: the continue label opens the chapter map. */
    public Driver continueGame() {
        return toChapterMap(191);
    }

    /**
     * labelY is the y of the title label tapped; x is always 320.
     */
    private Driver toChapterMap(int labelY) {
        tap(320, labelY);
        assertTrue("chapter map", waitState(18, 8000));
        waitMs(300);
        return this;
    }

    /** Chapter map: chapter 0 opens its stage map. */
    public Driver toStageMap() {
        tap(80, 118);
        assertTrue("stage map", waitState(60, 8000));
        waitMs(500);
        return this;
    }

    /** Stage map of a new game: stage 7, go, its story a tap per line, until the mission runs. */
    public void intoFirstMission() {
        pickStage(7);
        assertTrue("story", waitState(101, 10000));
        toMission(7);
    }

    /** Stage map: the stage's cell, the go label, a tap per story line; waits for play. */
    public void enterStage(int stage) {
        pickStage(stage);
        toMission(stage);
    }

    private void pickStage(int stage) {
        // Cells are laid out 7 to a row, 72 pixels apart, the first at (104, 83). Stage 7 is the
        // first cell of the second row: (104 + 0, 83 + 72) = (104, 155). The second tap is the go
        // label.
        tap(104 + 72 * (stage % 7), 83 + 72 * (stage / 7));
        tap(568, 322);
    }

    private void toMission(int stage) {
        GameLogic g = gl();
        long end = System.currentTimeMillis() + 120000;
        // Play has begun once gameState is 20 and gameStage is 1. Until then each story screen
        // (state 101) is tapped on and other states are waited out in 200 ms steps, for at most
        // two minutes.
        while (!(g.gameState == 20 && g.gameStage == 1) && System.currentTimeMillis() < end) {
            if (g.gameState == 101) {
                tap(320, 180);
            } else {
                waitMs(200);
            }
        }
        assertTrue("mission " + stage, g.gameState == 20 && g.gameStage == 1);
        // Proves that the tap hit the intended cell, through the stage number the game recorded in
        // stage_select_num[2].
        assertEquals(stage, g.stage_select_num[2]);
    }

    /** Waits for a tutorial prompt and taps until it closes. */
    public void closePrompt() {
        closePrompt(320, 100);
    }

    /** Waits for a tutorial prompt, taps at x, y until it closes, then for play to go on. */
    public void closePrompt(int x, int y) {
        GameLogic g = gl();
        // A prompt is up when a second UI layer shows (ui_length 2) and playerState is 15.
        assertTrue("prompt", waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        // At most 20 taps of about half a second each, so a prompt that never closes fails after
        // roughly 10 s.
        for (int i = 0; i < 20 && g.ui_length > 1; i++) {
            tap(x, y);
        }
        assertEquals("prompt closed", 1, g.ui_length);
        assertTrue("tutorial pause over", waitFor(() -> g.playerState == 0, 2000));
    }

    /**
     * Taps where an enemy stands (only the given one, or any when -1), leading it by its walk,
     * until done or the mission stops; closes prompts and slashes the knife man on the way.
     */
    public boolean shootUntil(BooleanSupplier done, int only, long timeoutMs) {
        GameLogic g = gl();
        long end = System.currentTimeMillis() + timeoutMs;
        // Also stops as soon as the mission is left (state or stage changes), so a loss or a win
        // ends the loop and the caller learns the outcome from done.
        while (!done.getAsBoolean() && g.gameState == 20 && g.gameStage == 1 && System.currentTimeMillis() < end) {
            // An extra UI layer means a prompt is up; tapping it takes precedence over aiming.
            if (g.ui_length > 1) {
                tap(320, 100);
                continue;
            }
            // While isTiaoDao is set, a swipe across the screen is sent in place of a tap.
            if (g.isTiaoDao) {
                swipe(200, 100, 450, 250);
                continue;
            }
            Man[] npc = g._npc[1];
            // Positions are sampled twice, 100 ms apart, to measure each enemy's movement.
            int[] before = new int[npc.length];
            for (int i = 0; i < npc.length; i++) {
                before[i] = npc[i].posX;
            }
            waitMs(100);
            int best = -1;
            int slowest = Integer.MAX_VALUE;
            int groundX = g._ground[0].posX;
            for (int i = 0; i < npc.length; i++) {
                // Screen x of the centre of the enemy's hit box: its posX minus the ground's
                // scroll, plus its offset and half its hit width.
                int x = npc[i].posX - groundX + npc[i].x_offx + npc[i].beHitWidth / 2;
                int speed = Math.abs(npc[i].posX - before[i]);
                // Of the living enemies whose centre lies within 20..620, the one that moved least
                // is chosen (only the given one when only >= 0).
                if ((only < 0 || i == only) && !npc[i].isDead && npc[i].bloodNum > 0 && x > 20 && x < 620
                        && speed < slowest) {
                    best = i;
                    slowest = speed;
                }
            }
            // With no candidate the loop runs again and samples afresh.
            if (best < 0) {
                continue;
            }
            Man m = npc[best];
            // Leads the target by three times its movement over the last 100 ms. Example: posX 400
            // then 410, groundX 100, x_offx 0, hit width 40 gives 410 - 100 + 0 + 20 + 30 = 360.
            int x = m.posX - groundX + m.x_offx + m.beHitWidth / 2 + (m.posX - before[best]) * 3;
            int y = m.posY - g._ground[0].posY + m.y_offy + m.beHitHeight / 2;
            tap(x, y);
        }
        // False on timeout or when the mission ended before the condition came true.
        return done.getAsBoolean();
    }

    /** The bytes of a store as the game wrote it. */
    public byte[] record(String store) throws IOException {
        // Each store is the file rms_ plus its name in the files directory, the same names
        // loadSave writes.
        return Files.readAllBytes(new File(activity.getFilesDir(), "rms_" + store).toPath());
    }

    public GameLogic gl() {
        // Reads the static canvas on every call, so a caller that keeps an older GameLogic keeps
        // seeing that instance.
        return GameLogic.canvas.gl;
    }

    /** Lets the game run for ms milliseconds of real time, delivering what it posts to the main thread. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The do-while idles at least once, even for ms 0, so posted work is always delivered.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        // A last idle after the deadline delivers what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to timeoutMs for the condition, then for the loop's next frame to start, so that
     * the frame which made it true has run to its end (a state is often set before the rest of
     * its frame's work); returns whether it came true.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The condition is checked before any wait, so a state that is already true only costs
            // the frame wait.
            if (condition.getAsBoolean()) {
                nextFrame();
                return true;
            }
            waitMs(20);
        }
        // A last check at the deadline, without waiting for a frame.
        return condition.getAsBoolean();
    }

    /** Waits (up to 2 s, for a loop that has stopped) until the game loop starts a new frame. */
    private void nextFrame() {
        QCSCanvas canvas = GameLogic.canvas;
        // Without a canvas there is no loop to wait for.
        if (canvas == null) {
            return;
        }
        // runStartTime changes when the loop starts a frame, so a change proves that the earlier
        // frame has finished.
        long frame = canvas.runStartTime;
        long end = System.currentTimeMillis() + 2000;
        while (canvas.runStartTime == frame && System.currentTimeMillis() < end) {
            waitMs(10);
        }
    }

    public boolean waitState(int state, long timeoutMs) {
        return waitFor(() -> gl().gameState == state, timeoutMs);
    }

    /** One touch event (MotionEvent action) at x, y. */
    public void touch(int action, float x, float y) {
        // Down time and event time are both now; only single-pointer events with meta state 0 are
        // sent.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching to the decor view routes the event through the view tree as a real touch
        // would.
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap: the press, two frames, the release, two frames. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitMs(250);
        touch(MotionEvent.ACTION_UP, x, y);
        waitMs(250);
    }

    /** A press, moves in steps of one frame each, and a release. */
    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitMs(150);
        int steps = 5;
        for (int i = 1; i <= steps; i++) {
            // Integer steps: from (0, 0) to (100, 50) the moves go to (20, 10), (40, 20), (60,
            // 30), (80, 40), (100, 50).
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            waitMs(120);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(250);
    }

    /** A finger held still for ms milliseconds, then lifted (held fire). */
    public void hold(int x, int y, long ms) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitMs(ms);
        touch(MotionEvent.ACTION_UP, x, y);
        waitMs(250);
    }

    /** A quick press, moves and release, as a slash. */
    public void swipe(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // The moves are sent back to back with no wait between them, unlike drag.
        for (int i = 1; i <= 3; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(400);
    }

    public void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        waitMs(250);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        waitMs(250);
    }

    public void pause() {
        // Leaves the activity as Android does when the user switches away; the same controller
        // brings it back in resume.
        controller.pause().stop();
        waitMs(300);
    }

    public void resume() {
        // restart and then resume is the path Android takes from the stopped state.
        controller.restart().resume();
        waitMs(300);
    }

    /** Ends the activity and its game, then starts the app again over the same files. */
    public void restart() {
        // destroy ends this game's loop; start then builds a fresh activity in the same
        // application, so it reads the same files directory.
        controller.pause().stop().destroy();
        waitMs(500);
        start();
    }

    /** The screen as shown. */
    public Bitmap shot() {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the view must already be laid out; drawing it
        // renders what the views show now.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        return b;
    }

    /** Pixels of the control's area on the screen that differ where the image drawn at its corner is opaque. */
    public static int mismatch(Bitmap screen, UBaseUI at, Image img) {
        Bitmap b = img.getBitMap();
        int n = 0;
        for (int y = 0; y < Math.min(at.height, b.getHeight()); y++) {
            for (int x = 0; x < Math.min(at.width, b.getWidth()); x++) {
                // >>> 24 takes the alpha byte, so only fully opaque image pixels are compared. The
                // loops are clipped to the smaller of the control and the image.
                if (b.getPixel(x, y) >>> 24 == 0xff && screen.getPixel(at.x + x, at.y + y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Activities the game has started since the last call. */
    public List<Intent> startedActivities() {
        // Idling first delivers starts still queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> list = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so a second call yields only
        // newer ones.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            list.add(i);
        }
        return list;
    }

    /** Waits up to timeoutMs for the game to start an activity; returns those started since the last call. */
    public List<Intent> waitStarted(long timeoutMs) {
        List<Intent> list = new ArrayList<>();
        // Each poll adds to the list because startedActivities consumes what it returns; the call
        // after waitFor adds any started during the frame wait.
        waitFor(() -> {
            list.addAll(startedActivities());
            return !list.isEmpty();
        }, timeoutMs);
        list.addAll(startedActivities());
        return list;
    }

    /** Analytics calls logged by the stand-in since the last call. */
    public List<String> analytics() {
        List<String> list = new ArrayList<>();
        // The log keeps every entry since the test began, so logsSeen skips those already
        // returned.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        for (int i = logsSeen; i < logs.size(); i++) {
            list.add(logs.get(i).msg);
        }
        logsSeen = logs.size();
        return list;
    }

    public static String describe(Intent i) {
        StringBuilder s = new StringBuilder("action=" + i.getAction());
        if (i.getData() != null) s.append(" data=").append(i.getData());
        if (i.getType() != null) s.append(" type=").append(i.getType());
        Bundle extras = i.getExtras();
        if (extras != null) {
            for (String k : extras.keySet()) {
                Object v = extras.get(k);
                // Nested intents, such as a chooser's target, are described recursively in braces,
                // and string arrays are written out element by element.
                if (v instanceof Intent) v = "{" + describe((Intent) v) + "}";
                if (v instanceof String[]) v = java.util.Arrays.toString((String[]) v);
                s.append(' ').append(k).append('=').append(v);
            }
        }
        return s.toString();
    }
}
