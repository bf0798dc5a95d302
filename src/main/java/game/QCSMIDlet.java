/*
 * Starts the game when startApp is called: it builds a canvas, shows it, gives it focus and starts
 * its loop. destroyApp stops the loop through canvas.isQuit.
 */
package game;

import android.os.Looper;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏入口: CwaActivity creates it and calls startApp(), which shows the game canvas and starts its
 * loop.
 */
public class QCSMIDlet extends MIDlet {

    QCSCanvas canvas;

    protected void startApp() {
        canvas = new QCSCanvas(this);
        CwaActivity.getInstance().setContentView(canvas);
        canvas.requestFocus();
        canvas.gameStart();
    }

    protected void pauseApp() {
    }

    /**
     * Ends the game loop. Called by the loop thread once the loop has ended, it also finishes the
     * activity.
     */
    public void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.isQuit = true;
        }
        // On the main thread only the quit flag is set; notifyDestroyed waits for the call from
        // the loop thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            notifyDestroyed();
        }
    }
}
