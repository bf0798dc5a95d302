/*
 * Starts from the shop-tutorial-done save and checks that the share labels on the title, the stage
 * map and the shop each start exactly one share chooser. The steps go title, stage map, shop in
 * that order, because the shop is opened from the stage map. assertShared reads the single started
 * chooser and its inner SEND intent. It checks the MIME type and the text, which is the given
 * string resource followed by LINK. It also checks that Img0.jpg in the app's files folder was
 * written and that a receiver can read it through the content URI.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorritor.m.R;
import org.robolectric.annotation.Config;

/**
 * J13: the share labels of the title, the stage map and the shop open Android's share sheet with
 * Img0.jpg and a text from the app's strings. The shop of chapter 0 opens once stage 7 is won, so
 * the test starts from the records the game wrote after that win and the shop's tutorial
 * (src/test/resources/saves/shop-tutorial-done, see ShopTest).
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ShareTest {
    /**
     * The expected tail of every share text. It starts with a newline, so the link follows the
     * string resource on its own line.
     */
    private static final String LINK = "\nhttps://market.android.com/details?id=org.example.game";
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void titleStageMapAndShopShareLabelsOpenTheShareSheet() throws Exception {
        d.loadSave("shop-tutorial-done").start().toTitle();
        d.tap(160, 324);
        // The title's share uses R.string.title; the stage map and the shop both use title1.
        assertShared(R.string.title);

        d.continueGame().toStageMap();
        d.tap(67, 322);
        assertShared(R.string.title1);

        d.tap(441, 322);
        // Two layers mean the shop is open over the stage map.
        assertTrue("shop", d.waitFor(() -> d.gl().ui_length == 2, 3000));
        d.tap(168, 28);
        assertShared(R.string.title1);
        // Sharing from the shop must not close it, so ui_length stays 2.
        assertEquals("the shop stays open", 2, d.gl().ui_length);
    }

    /** One share sheet was started: SEND of Img0.jpg, readable through its link, with the string's text and the market link. */
    private void assertShared(int text) throws IOException {
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(d.activity.getString(text) + LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(d.activity.getFilesDir(), "Img0.jpg");
        // length() is 0 for a missing file, so this also fails when Img0.jpg was never written.
        assertTrue("Img0.jpg written", image.length() > 0);
        // The private file goes out as a content link whose reading the share grants.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue("read granted", (share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the app's content resolver shows that the URI resolves to the private
        // file; its bytes must match the file exactly.
        try (InputStream in = d.activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals("the receiver reads Img0.jpg", Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }
}
