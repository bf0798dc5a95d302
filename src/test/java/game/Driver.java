package game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.lorritor.m.fanActivity;
import org.robolectric.Robolectric;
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
    private int logsSeen;

    public Driver start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        controller = Robolectric.buildActivity(fanActivity.class).setup();
        activity = controller.get();
        return this;
    }

    public GameLogic gl() {
        return GameLogic.canvas.gl;
    }

    /** Lets the game run for ms milliseconds of real time, delivering what it posts to the main thread. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to timeoutMs for the condition; returns whether it came true. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            waitMs(20);
        }
        return condition.getAsBoolean();
    }

    public boolean waitState(int state, long timeoutMs) {
        return waitFor(() -> gl().gameState == state, timeoutMs);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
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
        controller.pause().stop();
        waitMs(300);
    }

    public void resume() {
        controller.restart().resume();
        waitMs(300);
    }

    /** Ends the activity and its game, then starts the app again over the same files. */
    public void restart() {
        controller.pause().stop().destroy();
        waitMs(500);
        start();
    }

    /** The screen as shown. */
    public Bitmap shot() {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        return b;
    }

    /** Activities the game has started since the last call. */
    public List<Intent> startedActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> list = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            list.add(i);
        }
        return list;
    }

    /** Analytics calls logged by the stand-in since the last call. */
    public List<String> analytics() {
        List<String> list = new ArrayList<>();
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
                if (v instanceof Intent) v = "{" + describe((Intent) v) + "}";
                if (v instanceof String[]) v = java.util.Arrays.toString((String[]) v);
                s.append(' ').append(k).append('=').append(v);
            }
        }
        return s.toString();
    }
}
