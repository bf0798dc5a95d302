/*
 * Plays every mission of chapter 0 in a single test, in order, so that state set by one stage
 * (such as totalNum from the stage 7 kill mission) carries into the next. The Driver's helpers
 * enter stages, shoot until a condition holds and close prompts, while loops with deadlines tap
 * through dialogs and story lines. After each result the test checks the pass flag, the banner
 * actor temp_npc[44], the stage_rms and stage_select progress arrays, and the saved bytes of
 * missionQcs40 and playerQcs40. Stage 8 is played twice, lost then won, and the final stage's
 * story leads to chapter 1 opening.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.delphi.ui.UBaseUI;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J8: the results of the missions of chapter 0 (stage 7 kill count, 8 timer, 9 boss, the final
 * stage), played from the title in one run: the knife man of stage 8 (a timer mission) comes only
 * while kills stay below totalNum, which only a kill mission sets, so stage 8 is played after
 * stage 7 (totalNum 25), not from a saved game.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MissionResultTest {
    /**
     * The Driver is shared by every step of the single long test and is ended afterwards.
     */
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    /**
     * J8: the results of chapter 0 as a player gets them. Stage 7 is won by kills; stage 8 is lost
     * once by leaving the knife man alone (in chapter 0 the other enemies stop hurting at half
     * blood), then won on its timer with slashes; stage 9, the final one, is won by killing the
     * boss and opens chapter 1 on the chapter map.
     */
    @Test
    public void j8KillWinLossTimerWinBossWinOpensNextChapter() throws IOException {
        d.start().toTitle().newGame().toStageMap().enterStage(7);
        GameLogic g = d.gl();
        d.closePrompt();
        // Money before the fight, so that the reward can be checked as a strict rise.
        int money = g.money;
        assertTrue("25 kills", d.shootUntil(() -> g.gameStage != 1, -1, 300000));
        assertEquals(25, g.killerNum);
        assertWonBanner(g);
        assertTrue("reward", g.money > money);
        assertTrue("stage map", d.waitState(60, 10000));
        d.waitMs(500);
        assertEquals("7 cleared", 1, g.stage_rms[7]);
        assertEquals("8 opened", 0, g.stage_rms[8]);
        assertEquals(-1, g.stage_rms[9]);
        // The saved mission bytes for stages 7 and 8 mirror stage_rms: 1 for cleared, 0 for open.
        byte[] missions = d.record("missionQcs40");
        assertEquals("saved cleared", 1, missions[7]);
        assertEquals("saved open", 0, missions[8]);
        // ByteBuffer reads big-endian by default, so getInt(0) takes bytes 0 to 3, matching the
        // 16-bit read of bytes 2 and 3 in MapJobsTest whenever bytes 0 and 1 are zero.
        assertEquals("money saved", g.money, ByteBuffer.wrap(d.record("playerQcs40")).getInt(0));

        // After stage 7 the shop tutorial holds the stage map: shop label, close the alert, buy,
        // close the low-money offer, back.
        d.tap(441, 322);
        // A ui_length of 3 means the shop and its tutorial alert are both stacked on the stage
        // map.
        assertTrue(d.waitFor(() -> g.ui_length == 3, 5000));
        d.tap(420, 260);
        d.tap(592, 116);
        // shop_count[0] reaching 1 shows that the buy tap went through.
        assertTrue(d.waitFor(() -> g.shop_count[0] == 1, 3000));
        // The low-money offer may or may not appear, so it is closed only when a third layer is
        // still open.
        if (g.ui_length == 3) {
            d.tap(420, 260);
        }
        d.tap(60, 28);
        assertTrue("shop closed", d.waitFor(() -> g.ui_length == 1, 3000));

        // Stage 8 lost: the knife man is left alone until the blood is gone (no med kit).
        d.enterStage(8);
        assertEquals("timer mission", 1, g.missionKind);
        // This deadline bounds the loop; if the stage never ends, the assertions after it fail
        // instead of hanging.
        long end = System.currentTimeMillis() + 180000;
        while (g.gameState == 20 && g.gameStage == 1 && System.currentTimeMillis() < end) {
            // Any dialog over play is dismissed with a tap, and otherwise the test simply waits
            // while the knife man is left alone.
            if (g.ui_length > 1) {
                d.tap(320, 100);
            } else {
                d.waitMs(200);
            }
        }
        assertEquals("lost", -1, g.passResult);
        assertEquals(0, g.bloodNum);
        // Item slot 4 is empty, so no med kit can restore blood during the loss.
        assertEquals(0, g.item_sum[4]);
        // Actor_Index 1 on the banner is the failed banner, and 0 is the won banner (see
        // assertWonBanner).
        assertTrue("failed banner", g.temp_npc[44].isActivity && g.temp_npc[44].Actor_Index == 1);
        assertTrue("stage map", d.waitState(60, 10000));
        d.waitMs(500);
        // A loss leaves stage 8 open (0) and stage 9 closed, both in memory and in the saved
        // record.
        assertEquals("8 not cleared", 0, g.stage_rms[8]);
        assertEquals("9 still closed", -1, g.stage_rms[9]);
        assertEquals(0, d.record("missionQcs40")[8]);

        // Stage 8 won: the timer runs out while the knife man is slashed each time he comes.
        d.enterStage(8);
        int[] slashes = new int[1];
        end = System.currentTimeMillis() + 240000;
        while (g.gameState == 20 && g.gameStage == 1 && System.currentTimeMillis() < end) {
            if (g.ui_length > 1) {
                d.tap(320, 100);
            } else if (g.isTiaoDao) {
                d.swipe(200, 100, 450, 250);
                slashes[0]++;
            } else {
                d.waitMs(200);
            }
        }
        assertTrue("slashed", slashes[0] >= 3);
        // A negative time means the mission ended by its timer running out.
        assertTrue("timer out", g.time < 0);
        assertWonBanner(g);
        assertTrue("stage map", d.waitState(60, 10000));
        d.waitMs(500);
        assertEquals("8 cleared", 1, g.stage_rms[8]);
        assertEquals("9 opened", 0, g.stage_rms[9]);

        // Stage 9, the final stage: its shield prompt, then the boss (first enemy of the level).
        d.enterStage(9);
        assertEquals("boss mission", 6, g.missionKind);
        d.closePrompt();
        // The 0 here is passed where stage 7 passed -1, aiming shootUntil at the first enemy of
        // the level.
        assertTrue("boss down", d.shootUntil(() -> g.gameStage != 1, 0, 120000));
        assertWonBanner(g);
        // The chapter's closing story, a tap per line, then the chapter map with chapter 1 open.
        // Its fifth line is Thunder's (speaker 0): his portrait comes back on the left.
        boolean fifth = false;
        end = System.currentTimeMillis() + 120000;
        // The loop runs until the chapter map (18) appears, tapping once per story line in state
        // 101 and waiting otherwise.
        while (g.gameState != 18 && System.currentTimeMillis() < end) {
            if (g.gameState == 101) {
                int line = g.talk_ord;
                // The test treats talk_ord 8 under talk_type 1 as that fifth line and checks the
                // left portrait against talk_image[0].
                if (g.talk_type == 1 && line == 8) {
                    UBaseUI left = g.uBaseUI[0].getUIFromTitle("label1");
                    assertTrue("fifth line: Thunder on the left",
                            d.waitFor(() -> Driver.mismatch(d.shot(), left, g.talk_image[0]) == 0, 3000));
                    fifth = true;
                }
                d.tap(320, 180);
                // The loop waits for the line to change before tapping again, so no line is
                // skipped by a second tap.
                d.waitFor(() -> g.talk_ord != line || g.gameState != 101, 3000);
            } else {
                d.waitMs(200);
            }
        }
        assertTrue("fifth line shown", fifth);
        assertEquals("chapter map", 18, g.gameState);
        assertEquals("chapter 0 cleared", 1, g.stage_select[0]);
        assertEquals("chapter 1 open", 0, g.stage_select[1]);
        byte[] player = d.record("playerQcs40");
        // Bytes 65 to 67 of the player record hold chapters 0 to 2: cleared (1), open (0) and
        // locked (-1).
        assertArrayEquals("saved", new byte[] {1, 0, -1}, new byte[] {player[65], player[66], player[67]});
        assertEquals(1, d.record("missionQcs40")[9]);
        d.waitMs(500);
        // This tap lands on chapter 1's tile, which MapJobsTest showed as ignored while the
        // chapter was locked.
        d.tap(200, 118);
        assertTrue("chapter 1's stage map", d.waitState(60, 8000));
        assertEquals(1, g.stage_select_num[1]);
    }

    /**
     * A win means passResult 1 together with an active banner showing Actor_Index 0.
     */
    private static void assertWonBanner(GameLogic g) {
        assertEquals("won", 1, g.passResult);
        assertTrue("banner", g.temp_npc[44].isActivity && g.temp_npc[44].Actor_Index == 0);
    }
}
