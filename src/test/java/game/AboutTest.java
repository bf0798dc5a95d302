/*
 * Plays from the title to the about screen and checks three things. Its text box draws the about
 * lines row by row. Its mail label starts a single chooser wrapping a send intent with the support
 * address and the app's mail text. Its other label returns to the title without starting anything.
 * The text check finds, in a screenshot, where each row's ink ends and compares that with the
 * font's width of the line plus a 4-pixel inset.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.delphi.ui.UTextBox;

import java.util.List;

import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorritor.m.R;
import org.robolectric.annotation.Config;

/** J12: the title's about label opens the about screen with the game's about text. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class AboutTest {
    private final Driver d = new Driver();

    @After
    public void end() {
        d.end();
    }

    @Test
    public void aboutScreenShowsAboutTextMailsSupportAndGoesBack() {
        d.start().toTitle();

        d.tap(320, 251);
        assertTrue("about screen", d.waitState(50, 5000));
        d.waitMs(300);
        assertEquals("/uidata/guanyu.uid", d.gl().ui_now_name[0]);
        // The text box shows the lines of about_str (',' separates them) from its top row on:
        // the middle of each row ends where that line's text ends, the rows below stay empty.
        UTextBox box = (UTextBox) d.gl().uBaseUI[0].getUIFromTitle("textbox0");
        String[] lines = d.gl().about_str[0].split(",");
        Font font = Font.getDefaultFont();
        int fh = font.getHeight();
        // Rows are centred vertically in the box, and the offset is clamped to 0 when they are
        // taller than the box. Example: height 100 with 3 rows of 20 gives top = y + 20.
        int top = box.y + Math.max(0, (box.height - box.getShowRows() * fh) / 2);
        Bitmap screen = d.shot();
        for (int i = 0; i < box.getShowRows(); i++) {
            int y = top + i * fh;
            // Only the middle third of each row is scanned, so ink of the neighbouring rows is not
            // counted.
            int right = textRight(screen, box.x, box.x + box.width, y + fh / 3, y + fh * 2 / 3);
            if (i < lines.length) {
                int expected = box.x + 4 + font.stringWidth(lines[i]);
                // The 3-pixel slack allows for the last glyph's ink not ending exactly at its
                // advance width.
                assertTrue("row " + i + " ends at " + right + ", \"" + lines[i] + "\" at " + expected,
                        Math.abs(right - expected) <= 3);
            } else {
                assertEquals("row " + i + " empty", -1, right);
            }
        }

        d.tap(225, 321);
        List<Intent> started = d.waitStarted(3000);
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        Intent mail = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(d.activity.getString(R.string.cwaemailcontent)));

        d.tap(415, 321);
        assertTrue("back to the title", d.waitState(14, 5000));
        // waitStarted already drained the chooser, so any activity here would have been started by
        // the back label.
        assertTrue(d.startedActivities().isEmpty());
    }

    /** The rightmost x in [x0, x1) of rows [y0, y1) whose colour differs from the pixel at (x0, y0); -1 if none. */
    private static int textRight(Bitmap b, int x0, int x1, int y0, int y1) {
        // The background is the colour at the band's top-left corner, so that pixel must not be
        // ink.
        int bg = b.getPixel(x0, y0);
        for (int x = x1 - 1; x >= x0; x--) {
            for (int y = y0; y < y1; y++) {
                if (b.getPixel(x, y) != bg) {
                    // One past the last differing column, so the result compares directly with x +
                    // 4 + the line's width.
                    return x + 1;
                }
            }
        }
        return -1;
    }
}
