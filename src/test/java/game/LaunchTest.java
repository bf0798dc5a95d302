/*
 * Starts the app and follows the game's state through the logo, its fade and the start picture to
 * the title menu. It then checks the title's layout and that the sound label draws the icon
 * matching the current volume.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.delphi.ui.UBaseUI;

import java.io.File;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J1: the app starts from its launcher activity and reaches the title menu. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LaunchTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void logoFadeStartPictureThenTitleMenuWithSoundIcon() {
        d.start();
        // The share image must already be written when start returns.
        assertTrue("share image", new File(d.activity.getFilesDir(), "Img0.jpg").length() > 0);
        assertTrue("logo", d.waitState(4, 3000));
        assertTrue("logo fading", d.waitState(6, 5000));
        assertTrue("start picture", d.waitState(34, 8000));
        d.tap(320, 180);
        assertTrue("title menu", d.waitState(14, 5000));
        d.waitMs(300);
        assertEquals("/uidata/menu0.uid", d.gl().ui_now_name[0]);
        UBaseUI sound = d.gl().uBaseUI[0].getUIFromTitle("label14");
        // Icon 1 is expected when volume is above 0, icon 0 otherwise.
        Image icon = d.gl().temp_image[d.gl().volume > 0 ? 1 : 0];
        Bitmap screen = d.shot();
        // A single pixel 2 in from the label's corner is compared with the same pixel of the
        // expected icon.
        assertEquals("sound icon", icon.getBitMap().getPixel(2, 2), screen.getPixel(sound.x + 2, sound.y + 2));
    }
}
