/*
 * Drives one battle through its pause menu by taps on a 640x360 landscape screen and checks the
 * game's fields after each tap. A new game goes into the first mission. The pause label opens the
 * menu, and the menu's volume label turns sound on. Its share label starts one chooser whose SEND
 * text carries the kill total, and its resume label returns to the running battle with its music.
 * A second pause turns the volume off and leaves for the chapter map. iconShown compares
 * screenshot pixels with an expected icon, at the position of the label titled label4 in UI layer
 * 0.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.delphi.ui.UBaseUI;

import game.libGame.UtilityTools;

import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorritor.m.R;
import org.robolectric.annotation.Config;

/** J10 and the pause half of J11: the battle's pause label and its menu. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PauseTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Driver; end()
     * runs after each test, even when an assertion fails.
     */
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void pauseMenuVolumeShareResumeAndBackToChapterMap() {
        d.start().toTitle().newGame().toStageMap().intoFirstMission();
        // The order below depends on this silent start: the first tap on the volume label must
        // turn sound on, and the same tap after the second pause turns it off.
        assertEquals("sound is off", 0, d.gl().volume);

        d.tap(618, 27);
        assertTrue("pause menu", d.waitState(52, 3000));
        assertEquals("/uidata/zuojian.uid", d.gl().ui_now_name[0]);
        d.tap(320, 226);
        assertTrue("volume on", d.waitFor(() -> d.gl().volume > 0, 2000));
        // temp_image[11] is the icon this test treats as "on" (10 is "off"). The check is polled
        // because the screen shows the new icon only after the game has handled the tap.
        assertTrue("icon on", d.waitFor(() -> iconShown(d.gl().temp_image[11]), 2000));

        d.tap(320, 284);
        // Exactly one started activity is expected. It is taken as a wrapper, and the SEND intent
        // is read from its EXTRA_INTENT extra.
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the text is compared. It must be title3, then killerNum_sum as a
        // decimal number, then title4. For a total of 12 that is title3 + "12" + title4, and
        // anything after is not checked.
        assertTrue("kill count text", share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                d.activity.getString(R.string.title3) + d.gl().killerNum_sum + d.activity.getString(R.string.title4)));

        d.tap(320, 118);
        // Both values must match at the same time. Music is checked only after that, so it is the
        // music of the resumed battle: soundID 8 in player state 400.
        assertTrue("resumed", d.waitFor(() -> d.gl().gameState == 20 && d.gl().gameStage == 1, 3000));
        assertTrue("battle music plays", d.waitFor(() -> UtilityTools.soundID == 8 && UtilityTools.sound.getState() == 400, 2000));

        d.tap(618, 27);
        assertTrue("pause menu again", d.waitState(52, 3000));
        d.tap(320, 226);
        assertTrue("volume off", d.waitFor(() -> d.gl().volume == 0, 2000));
        // This is read once, not polled. By the time volume reads 0, the player must already be in
        // state 300.
        assertEquals("music stopped", 300, UtilityTools.sound.getState());
        assertTrue("icon off", d.waitFor(() -> iconShown(d.gl().temp_image[10]), 2000));

        d.tap(320, 170);
        // The longer 8-second wait covers the change of screen to the map.
        assertTrue("back to the chapter map", d.waitState(18, 8000));
        assertEquals("/uidata/mapa.uid", d.gl().ui_now_name[0]);
    }

    /** Whether the pause menu's volume label shows icon, down to its bottom row (its ON/OFF word). */
    private boolean iconShown(Image icon) {
        UBaseUI label = d.gl().uBaseUI[0].getUIFromTitle("label4");
        Bitmap screen = d.shot();
        // Two pixels 2 px in from the left are sampled: row 2, and the row 3 above the icon's
        // bottom, where the ON/OFF word is. This tells apart icons that differ only in that word.
        // For a 40-px-high icon the rows are 2 and 37.
        int bottom = icon.getHeight() - 3;
        // label.x and label.y are absolute screen coordinates, so icon pixel (2, r) must equal
        // screen pixel (label.x + 2, label.y + r).
        return icon.getBitMap().getPixel(2, 2) == screen.getPixel(label.x + 2, label.y + 2)
                && icon.getBitMap().getPixel(2, bottom) == screen.getPixel(label.x + 2, label.y + bottom);
    }
}
