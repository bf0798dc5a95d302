package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.delphi.ui.UBaseUI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J7: the first mission of chapter 0 played from the title with taps and drags. Also the ways
 * into and through a mission that MissionResultTest and WeaponsTest share.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MissionTest {
    private Driver driver;

    /** Ends the game, so its loop thread doesn't live on into the next test and eat its keys. */
    @After
    public void end() {
        if (driver != null) {
            driver.controller.destroy();
            driver.waitMs(300);
        }
    }

    /** J7: the first mission's prompt, aiming, firing, kills, ammo, the gun wheel and the shield. */
    @Test
    public void j7AimFireKillReloadSwitchGunsAndShield() throws IOException {
        Driver d = driver = newGameOnStageMap();
        enterStage(d, 7);
        GameLogic g = d.gl();

        // The first prompt shows its picture and closes with a tap.
        assertTrue("prompt", d.waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        d.waitMs(300);
        UBaseUI picture = g.uBaseUI[1].getUIFromTitle("label1");
        Bitmap alert = Image.createImage("frame/word/alert/04.png").getBitMap();
        assertEquals("prompt picture", alert.getPixel(4, 4), d.shot().getPixel(picture.x + 4, picture.y + 4));
        closePrompt(d);
        assertEquals(0, g.killerNum);
        int money = g.money;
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
        assertEquals("aim follows the drag", 500, g.gun.posX);
        assertEquals(120, g.gun.posY);

        // Taps on the enemies aim there and fire; they are hit and die, and pay.
        int bullets = g.gun.bullet;
        Man[] hit = new Man[1];
        assertTrue("three kills", shootUntil(d, () -> g.killerNum >= 3, -1, hit, 40000));
        assertTrue("the last one died", hit[0].isDead || hit[0].bloodNum <= 0);
        assertTrue("kill money", g.money >= money + 3 * 40);
        assertTrue("rounds spent", g.gun.bullet < bullets || g.gun.cassette < 969);
        assertTrue("enemies shoot back", g.bloodNum < g.bloodMax);

        // M4 (gun state 0) keeps firing while the finger stays down.
        assertEquals(0, g.gun.state);
        bullets = g.gun.bullet;
        d.hold(400, 60, 1500);
        assertTrue("held fire", bullets - g.gun.bullet >= 4);

        // The gun label opens the wheel; its pistol label switches to the pistol (state 3), which
        // fires once however long the finger stays down.
        d.tap(44, 328);
        assertTrue("wheel open", d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(228, 330);
        assertTrue("pistol", d.waitFor(() -> g.gun.state == 3, 3000));
        assertEquals("pistol magazine", 6, g.gun.bullet);
        d.hold(400, 60, 1200);
        assertEquals("single shot", 5, g.gun.bullet);

        // Shotgun and rocket are not owned yet: their labels change nothing.
        d.tap(44, 328);
        assertTrue(d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(432, 330);
        d.waitMs(300);
        assertEquals("no shotgun", 3, g.gun.state);
        int cooldown = g.boom_cd[0];
        d.tap(572, 330);
        assertEquals("no rocket", 3, g.gun.state);
        assertTrue("no rocket fired", g.boom_cd[0] >= cooldown);

        // Back to the M4; emptying its magazine reloads it from the reserve.
        d.tap(44, 328);
        assertTrue(d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(330, 330);
        assertTrue("M4", d.waitFor(() -> g.gun.state == 0, 3000));
        int reserve = g.gun.cassette;
        for (int i = 0; i < 60 && g.gun.bullet > 0; i++) {
            d.hold(400, 60, g.gun.bullet > 5 ? 1000 : 200);
        }
        assertTrue("reloaded", d.waitFor(() -> g.gun.bullet == 30, 5000));
        assertEquals("reserve spent", reserve - 30, g.gun.cassette);

        // The shield label raises the equipped shield (state 5) and lowers it again.
        d.tap(128, 328);
        assertTrue("shield up", d.waitFor(() -> g.gun.state == 5, 3000));
        d.tap(128, 328);
        assertTrue("shield down", d.waitFor(() -> g.gun.state == 0, 3000));
        assertEquals(20, g.gameState);
        assertEquals(1, g.gameStage);
    }

    /**
     * J7: the first prompt closed by a tap where the aim rests under it (a tap that also presses
     * the fire key) lets play go on; the tutorial's next step, the gun label, opens the wheel.
     */
    @Test
    public void j7PromptClosedOverTheAimLetsPlayGoOn() {
        Driver d = driver = newGameOnStageMap();
        enterStage(d, 7);
        GameLogic g = d.gl();
        assertTrue("prompt", d.waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        closePrompt(d, g.gun.posX, g.gun.posY);
        d.tap(44, 328);
        assertTrue("wheel open", d.waitFor(() -> g.gun_change_state == 2, 3000));
        d.tap(228, 330);
        assertTrue("pistol", d.waitFor(() -> g.gun.state == 3, 3000));
    }

    /** Starts the app; start picture, title, new game, chapter 0: the stage map. */
    static Driver newGameOnStageMap() {
        Driver d = new Driver().start();
        assertTrue("start picture", d.waitState(34, 15000));
        d.tap(320, 180);
        assertTrue("title", d.waitState(14, 5000));
        d.waitMs(500);
        d.tap(320, 131);
        assertTrue("chapter map", d.waitState(18, 5000));
        d.waitMs(500);
        d.tap(80, 118);
        assertTrue("stage map", d.waitState(60, 8000));
        d.waitMs(500);
        return d;
    }

    /** Stage map: the stage's cell, the go label, a tap per story line; waits for play. */
    static void enterStage(Driver d, int stage) {
        d.tap(104 + 72 * (stage % 7), 83 + 72 * (stage / 7));
        d.tap(568, 322);
        GameLogic g = d.gl();
        long end = System.currentTimeMillis() + 40000;
        while (!(g.gameState == 20 && g.gameStage == 1) && System.currentTimeMillis() < end) {
            if (g.gameState == 101) {
                d.tap(320, 180);
            } else {
                d.waitMs(200);
            }
        }
        assertTrue("mission " + stage, g.gameState == 20 && g.gameStage == 1);
        assertEquals(stage, g.stage_select_num[2]);
    }

    /** Waits for a tutorial prompt and taps until it closes. */
    static void closePrompt(Driver d) {
        closePrompt(d, 320, 100);
    }

    /** Waits for a tutorial prompt, taps at x, y until it closes, then for play to go on. */
    static void closePrompt(Driver d, int x, int y) {
        GameLogic g = d.gl();
        assertTrue("prompt", d.waitFor(() -> g.ui_length == 2 && g.playerState == 15, 10000));
        for (int i = 0; i < 20 && g.ui_length > 1; i++) {
            d.tap(x, y);
        }
        assertEquals("prompt closed", 1, g.ui_length);
        assertTrue("tutorial pause over", d.waitFor(() -> g.playerState == 0, 2000));
    }

    /**
     * Taps where an enemy stands (only the given one, or any when -1), leading it by its walk,
     * until done or the mission stops; closes prompts and slashes the knife man on the way.
     * The last enemy tapped goes to last[0].
     */
    static boolean shootUntil(Driver d, BooleanSupplier done, int only, Man[] last, long timeoutMs) {
        GameLogic g = d.gl();
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && g.gameState == 20 && g.gameStage == 1 && System.currentTimeMillis() < end) {
            if (g.ui_length > 1) {
                d.tap(320, 100);
                continue;
            }
            if (g.isTiaoDao) {
                d.swipe(200, 100, 450, 250);
                continue;
            }
            Man[] npc = g._npc[1];
            int[] before = new int[npc.length];
            for (int i = 0; i < npc.length; i++) {
                before[i] = npc[i].posX;
            }
            d.waitMs(100);
            int best = -1;
            int slowest = Integer.MAX_VALUE;
            int groundX = g._ground[0].posX;
            for (int i = 0; i < npc.length; i++) {
                int x = npc[i].posX - groundX + npc[i].x_offx + npc[i].beHitWidth / 2;
                int speed = Math.abs(npc[i].posX - before[i]);
                if ((only < 0 || i == only) && !npc[i].isDead && npc[i].bloodNum > 0 && x > 20 && x < 620
                        && speed < slowest) {
                    best = i;
                    slowest = speed;
                }
            }
            if (best < 0) {
                continue;
            }
            Man m = npc[best];
            int x = m.posX - groundX + m.x_offx + m.beHitWidth / 2 + (m.posX - before[best]) * 3;
            int y = m.posY - g._ground[0].posY + m.y_offy + m.beHitHeight / 2;
            if (last != null) {
                last[0] = m;
            }
            d.tap(x, y);
        }
        return done.getAsBoolean();
    }

    static void assertWonBanner(GameLogic g) {
        assertEquals("won", 1, g.passResult);
        assertTrue("banner", g.temp_npc[44].isActivity && g.temp_npc[44].Actor_Index == 0);
    }

    /** The bytes of a store as the game wrote it. */
    static byte[] record(Driver d, String name) throws IOException {
        return Files.readAllBytes(new File(d.activity.getFilesDir(), "rms_" + name).toPath());
    }
}
