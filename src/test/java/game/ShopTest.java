/*
 * Drives the stage map's shop from two saves and checks money, upgrade level and the saved player
 * record. The first test starts right after stage 7's win. The shop opens under its tutorial
 * alert, and the up and down labels move items_select. A buy with too little money shows the offer
 * popup, and accepting it starts the market page and pays 10000. The buy then succeeds, and
 * closing the shop saves money, level and the tutorial flag. The second test starts after all that
 * and checks that declining grants nothing, that the share offer pays 2000, and that a third popup
 * offers nothing.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J9: the stage map's shop. Chapter 0 opens the shop once stage 7 is won, so the tests start from
 * the records the game itself wrote when stage 7 was played and won from a new game
 * (src/test/resources/saves/): stage7-won right after that win, shop-tutorial-done after the
 * shop's tutorial and both low-money offers' first one (rate the game) were taken.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ShopTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void tutorialShopRateRewardBuysUpgradeSavedAndFreesTheMap() throws Exception {
        d.loadSave("stage7-won").start().toTitle().continueGame().toStageMap();
        d.tap(441, 322);
        // Three layers: the shop's screen in slot 1 and the tutorial's alert above it.
        assertTrue("shop with the tutorial's alert on top", d.waitFor(() -> d.gl().ui_length == 3, 3000));
        assertEquals("/uidata/shangdian.uid", d.gl().ui_now_name[1]);
        d.tap(420, 260);
        assertTrue("alert closed", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        d.tap(105, 203);
        assertTrue("down label: next item", d.waitFor(() -> d.gl().items_select == 1, 2000));
        d.tap(105, 70);
        assertTrue("up label: back to the pistol", d.waitFor(() -> d.gl().items_select == 0, 2000));

        // Money, level and price are read before any buy, so the sums after the reward and the
        // purchase can be checked exactly.
        int money = d.gl().money;
        int level = d.gl().item_level[1];
        int price = d.gl().shop_price[1][0];
        assertTrue("stage 7's reward does not pay the first upgrade", money < price);
        // A buy with money below the price only opens the popup; money and level must stay as
        // read.
        d.tap(592, 116);
        assertTrue("too little money: the offer popup", d.waitFor(() -> d.gl().ui_length == 3, 3000));
        assertEquals(money, d.gl().money);
        assertEquals(level, d.gl().item_level[1]);
        d.tap(220, 260);
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals("market://details?id=org.example.game", started.get(0).getDataString());
        // Polled because the reward comes after the market page has started. Money must be exactly
        // 10000 higher, and the popup is gone (ui_length 2).
        assertTrue("rate reward", d.waitFor(() -> d.gl().money == money + 10000, 3000));
        assertEquals(2, d.gl().ui_length);

        d.tap(592, 116);
        assertTrue("level rises", d.waitFor(() -> d.gl().item_level[1] == level + 1, 3000));
        // Money is read once the level has risen, and must equal money + 10000 - price. With money
        // 3000 and price 5000 that is 3000 + 10000 - 5000 = 8000.
        assertEquals("price paid", money + 10000 - price, d.gl().money);
        d.tap(60, 28);
        assertTrue("shop closed", d.waitFor(() -> d.gl().ui_length == 1, 3000));
        // The record is read after the shop closes. Bytes 0..3 hold money as a big-endian int
        // (ByteBuffer's default order), byte 41 the upgraded level, and byte 12 the tutorial flag.
        byte[] player = d.record("playerQcs40");
        assertEquals("money saved", money + 10000 - price, java.nio.ByteBuffer.wrap(player).getInt(0));
        assertEquals("level saved", level + 1, player[41]);
        assertEquals("tutorial done, saved", 1, player[12]);

        // The tutorial has run to its end: the map lets the next stage start.
        d.tap(176, 155);
        // First a stage on the map, then the start label. Either gameState 19 or 20 counts as the
        // stage having started.
        d.tap(568, 322);
        assertTrue("stage 8 starts", d.waitFor(() -> d.gl().gameState == 19 || d.gl().gameState == 20, 10000));
    }

    @Test
    public void tooLittleMoneyOffersTheShareRewardOnceAndDeclineGrantsNothing() throws Exception {
        d.loadSave("shop-tutorial-done").start().toTitle().continueGame().toStageMap();
        d.tap(441, 322);
        // Only two layers and no alert, since this save already has the tutorial done.
        assertTrue("shop, no tutorial", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        int money = d.gl().money;
        assertTrue(money < d.gl().shop_price[1][0]);

        d.tap(592, 116);
        assertTrue("offer popup", d.waitFor(() -> d.gl().ui_length == 3, 3000));
        // Declining closes the popup with no reward and no activity. In this save the rate offer
        // is already taken, so the offer shown is the share one, as the accept below proves.
        d.tap(420, 260);
        assertTrue("declined", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        assertEquals(money, d.gl().money);
        assertTrue(d.startedActivities().isEmpty());

        d.tap(592, 116);
        assertTrue("offer popup again", d.waitFor(() -> d.gl().ui_length == 3, 3000));
        // Accepting the same popup now starts a chooser wrapping a SEND of an image, and pays
        // exactly 2000.
        d.tap(220, 260);
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue("share reward", d.waitFor(() -> d.gl().money == money + 2000, 3000));
        assertEquals(2, d.gl().ui_length);

        // Both rewards taken: the popup only says so, accepting grants nothing.
        d.tap(592, 116);
        assertTrue("popup without offer", d.waitFor(() -> d.gl().ui_length == 3, 3000));
        // With both rewards taken, the accept label starts nothing and money stays at money +
        // 2000; the decline label still closes the popup.
        d.tap(220, 260);
        assertTrue(d.startedActivities().isEmpty());
        assertEquals(money + 2000, d.gl().money);
        d.tap(420, 260);
        assertTrue(d.waitFor(() -> d.gl().ui_length == 2, 3000));
    }
}
