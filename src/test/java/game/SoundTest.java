/*
 * Toggles the title's sound label twice from a fresh start. After each tap it checks volume, the
 * title music's player state, the label's icon on screen and the byte saved in the player record.
 * iconShown compares one screenshot pixel with temp_image[0] or [1], and savedVolume reads record
 * byte 111. Each toggle must therefore show in memory, on screen and in storage.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.delphi.ui.UBaseUI;

import game.libGame.UtilityTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J11: the title's sound label turns the music on and off, changes its icon and saves the choice. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SoundTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void titleSoundLabelTogglesMusicIconAndSavesTheChoice() throws Exception {
        d.start().toTitle();
        // A fresh start is silent, so the first tap turns sound on and the second turns it off.
        assertEquals("sound is off", 0, d.gl().volume);
        assertTrue("icon off", iconShown(0));

        d.tap(56, 324);
        assertTrue("volume on", d.waitFor(() -> d.gl().volume > 0, 2000));
        // soundID 5 in state 400 is what the message calls the title music playing; in battle,
        // PauseTest expects 8.
        assertTrue("title music plays", d.waitFor(() -> UtilityTools.soundID == 5 && UtilityTools.sound.getState() == 400, 2000));
        assertTrue("icon on", d.waitFor(() -> iconShown(1), 2000));
        // The record already holds the new volume right after the tap, so the choice is saved when
        // it is toggled.
        assertEquals("choice saved", d.gl().volume, savedVolume());

        d.tap(56, 324);
        assertTrue("volume off", d.waitFor(() -> d.gl().volume == 0, 2000));
        assertEquals("music stopped", 300, UtilityTools.sound.getState());
        assertTrue("icon off", d.waitFor(() -> iconShown(0), 2000));
        assertEquals("choice saved", 0, savedVolume());
    }

    /** Whether the title's sound label shows temp_image[i] (0 off, 1 on). */
    private boolean iconShown(int i) {
        UBaseUI label = d.gl().uBaseUI[0].getUIFromTitle("label14");
        // Only pixel (2, 2) is compared, so the two icons must differ there. Each call takes a new
        // screenshot.
        return d.gl().temp_image[i].getBitMap().getPixel(2, 2) == d.shot().getPixel(label.x + 2, label.y + 2);
    }

    /** fruition[10] as the player record holds it (record byte 101 + 10). */
    private int savedVolume() throws Exception {
        return d.record("playerQcs40")[111];
    }
}
