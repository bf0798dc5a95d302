/*
 * Plays stage 7 of chapter 0 through touch input and key presses, checking after each action the
 * fields of GameLogic and its gun that the action should change. The first test moves through the
 * prompt, enemy movement, aiming by drag, tap-to-fire kills and money, held automatic fire, a key
 * reload, the gun wheel with owned and unowned guns, emptying a magazine and the shield, in that
 * order, because each step relies on the gun state left by the one before. Totals of magazine plus
 * reserve (bullet + cassette) are used to tell spent rounds from rounds a reload moved. The second
 * test checks that closing the prompt with a tap over the aim does not stall the tutorial.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.delphi.ui.UBaseUI;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J7: the first mission of chapter 0 played from the title with taps and drags. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MissionTest {
    /**
     * JUnit gives each test method a new instance, so each test gets its own Driver.
     */
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    /** J7: the first mission's prompt, aiming, firing, kills, ammo and reloads, the gun wheel and the shield. */
    @Test
    public void j7AimFireKillReloadSwitchGunsAndShield() throws IOException {
        d.start().toTitle().newGame().toStageMap().enterStage(7);
        GameLogic g = d.gl();

        // The first prompt shows its picture and closes with a tap.
        assertTrue("prompt", d.waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        UBaseUI picture = g.uBaseUI[1].getUIFromTitle("label1");
        Bitmap alert = Image.createImage("frame/word/alert/04.png").getBitMap();
        // Retries the pixel comparison until the prompt picture has been drawn at label1.
        assertTrue("prompt picture",
                d.waitFor(() -> alert.getPixel(4, 4) == d.shot().getPixel(picture.x + 4, picture.y + 4), 3000));
        d.closePrompt();
        assertEquals(0, g.killerNum);
        int money = g.money;
        // Snapshot of each enemy's x position in group 1, used to detect any enemy moving.
        int[] place = new int[g._npc[1].length];
        for (int i = 0; i < place.length; i++) {
            place[i] = g._npc[1][i].posX;
        }
        assertTrue("enemies walk", d.waitFor(() -> {
            for (int i = 0; i < place.length; i++) {
                if (g._npc[1][i].posX != place[i]) {
                    return true;
                }
            }
            return false;
        }, 3000));

        d.drag(320, 200, 500, 120);
        // The aim must land exactly on the drag's end point (500, 120).
        assertTrue("aim follows the drag", d.waitFor(() -> g.gun.posX == 500 && g.gun.posY == 120, 3000));

        // Taps on the enemies aim there and fire; they are hit and die, and pay. Rounds are counted
        // in magazine and reserve, which a reload only moves between.
        int spare = g.gun.bullet + g.gun.cassette;
        assertTrue("three kills, and enemies shoot back",
                d.shootUntil(() -> g.killerNum >= 3 && g.bloodNum < g.bloodMax, -1, 120000));
        // Three kills at 40 each must add at least 120 to the money noted before the fight.
        assertTrue("kill money", d.waitFor(() -> g.money >= money + 3 * 40, 3000));
        assertTrue("rounds spent", g.gun.bullet + g.gun.cassette < spare);

        // M4 (gun state 0) keeps firing while the finger stays down: the rounds fall by several,
        // once no prompt holds play.
        assertEquals(0, g.gun.state);
        assertTrue("no prompt", d.waitFor(() -> g.ui_length == 1 && g.playerState == 0, 10000));
        // Rounds are read only once no prompt is open, so a held press fires instead of closing a
        // dialog.
        int rounds = g.gun.bullet + g.gun.cassette;
        d.touch(MotionEvent.ACTION_DOWN, 400, 60);
        // At least four rounds must go during one continuous press, which shows the M4 fires
        // repeatedly.
        assertTrue("held fire", d.waitFor(() -> rounds - g.gun.bullet - g.gun.cassette >= 4, 20000));
        d.touch(MotionEvent.ACTION_UP, 400, 60);

        // Key 9 reloads a part-spent magazine: the rounds still in it stay, the reserve gives the rest.
        assertTrue("no reload running", d.waitFor(() -> !g.isSwitchBullet && g.gun.bullet > 0, 10000));
        // A full magazine (30) gets one tap-shot, so the key reload has rounds to replace.
        if (g.gun.bullet == 30) {
            d.tap(400, 60);
        }
        assertTrue("part spent", d.waitFor(() -> g.gun.bullet < 30 && !g.isSwitchBullet, 3000));
        int held = g.gun.bullet + g.gun.cassette;
        d.key(KeyEvent.KEYCODE_9);
        assertTrue("reloaded by key", d.waitFor(() -> g.gun.bullet == 30, 10000));
        // The sum is unchanged: the reload only filled the magazine back to 30 from the reserve.
        assertEquals("loaded rounds kept", held, g.gun.bullet + g.gun.cassette);

        // The gun label opens the wheel; its pistol label switches to the pistol (state 3), which
        // fires once however long the finger stays down.
        d.tap(128, 328);
        assertTrue("wheel open", d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(228, 330);
        assertTrue("pistol", d.waitFor(() -> g.gun.state == 3, 3000));
        assertEquals("pistol magazine", 6, g.gun.bullet);
        d.touch(MotionEvent.ACTION_DOWN, 400, 60);
        assertTrue("shot", d.waitFor(() -> g.gun.bullet < 6, 5000));
        // The finger stays down 1200 ms, yet the magazine must drop only from 6 to 5.
        d.waitMs(1200);
        d.touch(MotionEvent.ACTION_UP, 400, 60);
        assertEquals("single shot", 5, g.gun.bullet);

        // Shotgun and rocket are not owned yet: their labels change nothing.
        d.tap(128, 328);
        assertTrue(d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(432, 330);
        d.waitMs(300);
        assertEquals("no shotgun", 3, g.gun.state);
        // boom_cd[0] is recorded before the rocket tap, and the check afterwards requires that it
        // has not fallen below that value.
        int cooldown = g.boom_cd[0];
        d.tap(572, 330);
        assertEquals("no rocket", 3, g.gun.state);
        assertTrue("no rocket fired", g.boom_cd[0] >= cooldown);

        // Back to the M4; emptying its magazine reloads it from the reserve.
        d.tap(128, 328);
        assertTrue(d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(330, 330);
        assertTrue("M4", d.waitFor(() -> g.gun.state == 0, 3000));
        int reserve = g.gun.cassette;
        // Holds last 1000 ms while more than five rounds remain and 200 ms near the end, and at
        // most 60 holds run, so the loop ends even if rounds stop falling.
        for (int i = 0; i < 60 && g.gun.bullet > 0; i++) {
            d.hold(400, 60, g.gun.bullet > 5 ? 1000 : 200);
        }
        assertTrue("reloaded", d.waitFor(() -> g.gun.bullet == 30, 20000));
        // Emptying the magazine moves exactly one full magazine of 30 out of the reserve.
        assertEquals("reserve spent", reserve - 30, g.gun.cassette);

        // The shield label raises the equipped shield (state 5) and lowers it again.
        d.tap(44, 328);
        assertTrue("shield up", d.waitFor(() -> g.gun.state == 5, 3000));
        d.tap(44, 328);
        assertTrue("shield down", d.waitFor(() -> g.gun.state == 0, 3000));
        // Play is still in the mission (20, stage 1) after every action.
        assertEquals(20, g.gameState);
        assertEquals(1, g.gameStage);
    }

    /**
     * J7: the first prompt closed by a tap where the aim rests under it (a tap that also presses
     * the fire key) lets play go on; the tutorial's next step, the gun label, opens the wheel.
     */
    @Test
    public void j7PromptClosedOverTheAimLetsPlayGoOn() {
        d.start().toTitle().newGame().toStageMap().enterStage(7);
        GameLogic g = d.gl();
        assertTrue("prompt", d.waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        // The prompt is closed by tapping at the aim's own position, the tap that the javadoc
        // notes also presses the fire key.
        d.closePrompt(g.gun.posX, g.gun.posY);
        d.tap(128, 328);
        assertTrue("wheel open", d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(228, 330);
        assertTrue("pistol", d.waitFor(() -> g.gun.state == 3, 3000));
    }
}
