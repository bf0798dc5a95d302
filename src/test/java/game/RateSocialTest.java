/*
 * Starts from a save in which chapter 0 was won and checks that the title's product popup and its
 * rate and social labels open VIEW intents for the expected links. toTitleWithPopup loads that
 * save and confirms the popup is the third UI layer; both tests begin with it. The first test
 * compares the popup's ad with the screenshot, then taps each title label in turn. After each tap,
 * assertView checks that exactly one VIEW with the given link started. The second test closes the
 * popup, visits the about screen and returns, to show that the popup does not come back.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.delphi.ui.UBaseUI;

import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J14: the title's rate, Twitter and Facebook labels and the product popup open their pages. The
 * popup shows on the title once a chapter's final stage is won, so the tests start from the
 * records the game wrote after chapter 0 was played through from a new game
 * (src/test/resources/saves/chapter0-won).
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RateSocialTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void productPopupAndTitleLabelsOpenTheirPages() throws Exception {
        toTitleWithPopup();
        // The ad picture shows whole: no caption over its middle.
        UBaseUI ad = d.gl().uBaseUI[2].getUIFromTitle("label13");
        // The asset is decoded again through Image.createImage, so the screen is compared with the
        // same decoding pixel for pixel.
        Bitmap picture = Image.createImage("productAd/ad1.jpg").getBitMap();
        Bitmap screen = d.shot();
        // Every second pixel in a 180x35 band of the picture is compared: x 100..278 and y
        // 90..124, the middle where a caption would cover it. Screen pixels are offset by the
        // label's absolute position.
        for (int y = 90; y < 125; y += 2) {
            for (int x = 100; x < 280; x += 2) {
                assertEquals("ad at " + x + "," + y, picture.getPixel(x, y), screen.getPixel(ad.x + x, ad.y + y));
            }
        }
        // Tapping the ad opens its market page and also closes the popup, so ui_length falls from
        // 3 to 1.
        d.tap(225, 295);
        assertView("market://details?id=com.example.othergame");
        assertTrue("popup closed", d.waitFor(() -> d.gl().ui_length == 1, 2000));

        d.tap(268, 324);
        assertView("market://details?id=org.example.game");
        d.tap(376, 324);
        assertView("http://twitter.com/SampleStudio");
        d.tap(484, 324);
        assertView("http://www.facebook.com/SampleStudio");
        // A tap at the top-right corner, which the message ties to label 13, must start no
        // activity. The list is read at once, with no wait.
        d.tap(616, 24);
        assertTrue("label 13: nothing", d.startedActivities().isEmpty());
    }

    @Test
    public void closedProductPopupOpensNothingAndStaysClosed() throws Exception {
        toTitleWithPopup();
        d.tap(415, 295);
        assertTrue("popup closed", d.waitFor(() -> d.gl().ui_length == 1, 2000));
        assertTrue(d.startedActivities().isEmpty());
        d.tap(320, 251);
        assertTrue("about", d.waitState(50, 5000));
        // Gives the about screen 300 ms before its tap, since waitState only shows that the state
        // has changed.
        d.waitMs(300);
        d.tap(415, 321);
        assertTrue("title again", d.waitState(14, 5000));
        // Waits 500 ms on the title so that a popup coming back would already be pushed when
        // ui_length is read.
        d.waitMs(500);
        assertEquals("no popup", 1, d.gl().ui_length);
    }

    private void toTitleWithPopup() throws Exception {
        d.loadSave("chapter0-won").start().toTitle();
        // Three layers, with the popup's screen in slot 2. Both tests then expect 1 once it is
        // closed.
        assertEquals("product popup", 3, d.gl().ui_length);
        assertEquals("/uidata/querentanchu0.uid", d.gl().ui_now_name[2]);
    }

    private void assertView(String uri) {
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        // Action and full data string are both compared, so a link that differs only in scheme or
        // host fails.
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals(uri, started.get(0).getDataString());
    }
}
