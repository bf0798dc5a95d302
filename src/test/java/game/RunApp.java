/*
 * Runs the game under Robolectric as a scripted session rather than checking anything. A single
 * @Test reads commands from the file named by -Dapp.script, or uses a default five-second wait and
 * one screenshot, and hands each command to a Driver. After every command it prints the started
 * activities and analytics events the Driver reports, each line prefixed with APP so the output
 * can be filtered. At the end the activity controller is paused, stopped and destroyed, and
 * analytics are printed once more to catch events sent during shutdown. i and keyCode turn script
 * words into numbers and Android key codes.
 */
package game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The run command, not a test (surefire's default includes skip it): starts the game from
 * fanActivity as a phone does and plays the script named by -Dapp.script, one command a line:
 * tap X Y | drag X1 Y1 X2 Y2 | swipe X1 Y1 X2 Y2 | key back|menu|up|down|left|right|center|0..9 |
 * wait MS | pause | resume | restart | shot NAME ("#" starts a comment). Screenshots go to
 * -Dapp.out as NAME.png; every activity the game starts and every analytics call is printed.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("app.script", "");
        File out = new File(System.getProperty("app.out", "target/run"));
        // The output folder is created before any shot. mkdirs returns false without failing when
        // the folder already exists.
        out.mkdirs();
        Driver d = new Driver().start();
        System.out.println("APP started " + d.activity.getClass().getName());
        // With no script, the default lines wait 5 seconds and save start.png. A script file is
        // read whole as UTF-8.
        List<String> lines = script.isEmpty() ? List.of("wait 5000", "shot start")
                : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            // After trimming, words are split on any run of whitespace, so a blank line gives one
            // empty word and is skipped. A command missing an argument throws
            // ArrayIndexOutOfBoundsException and ends the run.
            String[] w = line.trim().split("\\s+");
            // Only a first word starting with # marks a comment. Words after a command's arguments
            // are never read, so a trailing "# note" is ignored too.
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            switch (w[0]) {
                case "tap": d.tap(i(w[1]), i(w[2])); break;
                case "drag": d.drag(i(w[1]), i(w[2]), i(w[3]), i(w[4])); break;
                case "swipe": d.swipe(i(w[1]), i(w[2]), i(w[3]), i(w[4])); break;
                case "key": d.key(keyCode(w[1])); break;
                case "wait": d.waitMs(Long.parseLong(w[1])); break;
                case "pause": d.pause(); break;
                case "resume": d.resume(); break;
                case "restart": d.restart(); break;
                case "shot":
                    // The file is the script's name plus .png inside app.out, and an existing file
                    // of that name is overwritten.
                    File f = new File(out, w[1] + ".png");
                    try (FileOutputStream o = new FileOutputStream(f)) {
                        // PNG is lossless, so compress ignores the quality value 100.
                        d.shot().compress(Bitmap.CompressFormat.PNG, 100, o);
                    }
                    System.out.println("APP shot " + f);
                    break;
                // An unknown command ends the whole run, with the line in the message; the
                // commands before it have already taken effect.
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            for (Intent intent : d.startedActivities()) {
                System.out.println("APP activity " + Driver.describe(intent));
            }
            for (String event : d.analytics()) {
                System.out.println("APP analytics " + event);
            }
        }
        // Tears the activity down as a phone does on exit, then waits 300 ms before the last read
        // of analytics.
        d.controller.pause().stop().destroy();
        d.waitMs(300);
        for (String event : d.analytics()) {
            System.out.println("APP analytics " + event);
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static int keyCode(String name) {
        switch (name) {
            case "back": return KeyEvent.KEYCODE_BACK;
            case "menu": return KeyEvent.KEYCODE_MENU;
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "center": return KeyEvent.KEYCODE_DPAD_CENTER;
            // Any other word is read as a digit. "7" gives KEYCODE_0 + 7, which is KEYCODE_7
            // because the digit codes are consecutive. A word that is not a number throws
            // NumberFormatException, and a number above 9 gives a code past the digits.
            default: return KeyEvent.KEYCODE_0 + Integer.parseInt(name);
        }
    }
}
