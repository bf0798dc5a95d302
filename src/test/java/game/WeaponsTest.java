/*
 * Starts a new game and, on the stage map, sets item_sum so the player owns the shotgun and the
 * rocket but no shield. The values are set before enterStage(7), so the stage begins with them. In
 * battle it taps the weapon wheel, a shot, the rocket label twice and the shield label. Each
 * effect is checked by polling GameLogic fields with waitFor.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J7's weapons that a new game does not own yet, and the shield label without a shield. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class WeaponsTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    /**
     * The shotgun, the rocket and its cooldown, and the shield label without a shield. The shotgun
     * and the rocket are the rewards for clearing chapters 3 and 4 (34 and 43 missions in), and no screen
     * in reach takes the shield off, so the test sets what the player owns on the stage map, the
     * only step not done by touch.
     */
    @Test
    public void shotgunRocketCooldownAndNoShieldMessage() {
        d.start().toTitle().newGame().toStageMap();
        // g is the live GameLogic, so the lambdas below read its fields as the game updates them
        // while waitFor polls.
        GameLogic g = d.gl();
        // Indices as the game uses them for the three items in the Javadoc: 1 means owned, 0 not
        // owned.
        g.item_sum[10] = 1;
        g.item_sum[3] = 1;
        g.item_sum[8] = 0;
        d.enterStage(7);
        d.closePrompt();

        // The wheel now offers three guns; its shotgun label switches to it (state 1, 8 shells).
        d.tap(128, 328);
        assertTrue("wheel open", d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(432, 330);
        assertTrue("shotgun", d.waitFor(() -> g.gun.state == 1, 3000));
        // The shotgun starts full with 8 shells, and one tap in the field at (400, 60) spends one.
        assertEquals(8, g.gun.bullet);
        d.tap(400, 60);
        assertTrue("one shell", d.waitFor(() -> g.gun.bullet == 7, 3000));

        // The rocket label fires at once (the big blast kills what is on screen), then cools down.
        int kills = g.killerNum;
        d.tap(572, 330);
        // boom_cd[0] falling below boom_cd[1] marks the rocket as fired. The later check shows
        // boom_cd[0] then counting up.
        assertTrue("rocket fired", d.waitFor(() -> g.boom_cd[0] < g.boom_cd[1], 3000));
        assertTrue("blast kills", d.waitFor(() -> g.killerNum > kills, 3000));
        assertTrue("back to the shotgun", d.waitFor(() -> g.gun.state == 1, 3000));
        int cooling = g.boom_cd[0];
        d.tap(572, 330);
        // Three frames on, the tap has been handled; a second rocket would have reset the cooldown.
        assertTrue("no second rocket while cooling", d.waitFor(() -> g.boom_cd[0] > cooling + 2, 3000));
        assertEquals(1, g.gun.state);

        // Without a shield its label opens a message, which a tap closes.
        d.tap(44, 328);
        assertTrue("message", d.waitFor(() -> g.gameStage == 10 && g.ui_length == 2, 3000));
        // The shield label must open the message rather than switch gun.state to 5.
        assertNotEquals(5, g.gun.state);
        d.tap(320, 180);
        // A tap mid-screen closes the message and returns to gameStage 1 with one UI layer.
        assertTrue("closed", d.waitFor(() -> g.gameStage == 1 && g.ui_length == 1, 3000));
    }
}
