/*
 * Static helpers shared by the whole game. Sounds live in static Player fields, so the instance
 * sound methods of any UtilityTools act on the same players. Records are files named "rms_" + name
 * in the app's files directory; openRecord chooses the store that readRecord and readRecord2 then
 * read. Assets come through the activity's AssetManager with any leading "/" removed, and
 * getShort3DArray reads from them the big-endian short tables that Man and Ground use.
 */
package game.libGame;

import android.media.AudioManager;
import android.os.Message;

import game.Man;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.VolumeControl;

/**
 * 工具类: font, sound, records (RMS), images, data streams, byte conversion, random numbers and
 * rectangles. Byte order is big-endian throughout. Asset paths may start with "/".
 */
public class UtilityTools {

    public static Font font;
    public static int FONTHEIGHT;
    /** Width of one CJK character; always above 0. */
    public static int FONTWIDTH;

    static {
        // QCSCanvas's field initialisers read these before any instance exists.
        font = Font.getDefaultFont();
        // The metrics are taken once from the default font in the static initialiser.
        FONTHEIGHT = font.getHeight();
        FONTWIDTH = font.charWidth('国');
        // The fallback keeps FONTWIDTH from being zero, so dividing by it cannot fail.
        if (FONTWIDTH <= 0) {
            FONTWIDTH = FONTHEIGHT;
        }
    }

    /** Message reused by the game for its handler. */
    public static Message msg = new Message();
    public static AudioManager audioManager;
    /** Music / long sound ("sound/s<id>.wav"), started by soundStart(id, loop, volume). */
    public static Player sound;
    /** Short sound ("sound/s<id>.wav"), started by soundStart(sound0, id, loop, volume). */
    public static Player sound0;
    /** Id of the sound started last; -1 after soundCLose, so that the id is started afresh. */
    public static int soundID = -1;
    /** Effects of playMusic, by id ("sound/e<id>.wav"). */
    private static Player[] music = new Player[9];

    /**
     * One generator serves every Random and random overload.
     */
    private static final java.util.Random rnd = new java.util.Random();
    /** Store that readRecord and readRecord2 read, set by openRecord. */
    private static String currentRecord;

    public UtilityTools() {
    }

    // ---------------- sound ----------------

    /** Sets the volume (0..5) and loop count (-1 forever) of p and starts it; 0 stays silent. */
    private static void play(Player p, int loop, int volume) {
        // A null player, left behind when create failed, is ignored.
        if (p == null) {
            return;
        }
        try {
            p.setLoopCount(loop);
            VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
            if (vc != null) {
                // The 0..5 volume is clamped and scaled to VolumeControl's 0..100 range: 3 becomes
                // 60, 9 becomes 100 and -2 becomes 0.
                vc.setLevel(Math.min(Math.max(volume, 0), 5) * 20);
            }
            if (volume > 0) {
                p.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Player create(String asset) {
        try {
            return Manager.createPlayer(asset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Closes sound and plays sound id in its place. */
    public void soundStart(int id, int loop, int volume) {
        // The old player is closed first, so the field never holds two; soundCLose sets soundID to
        // -1, which the next line replaces.
        soundCLose(sound);
        sound = create("sound/s" + id + ".wav");
        soundID = id;
        play(sound, loop, volume);
    }

    /** Plays p (sound or sound0, holding soundID) again. */
    public void soundStart(Player p, int loop, int volume) {
        // p is stopped before its loop count and volume are set again.
        soundStop(p);
        play(p, loop, volume);
    }

    /** Closes sound0 and plays sound id in it; p is sound0, which Java passes by value. */
    public void soundStart(Player p, int id, int loop, int volume) {
        soundCLose(sound0);
        sound0 = create("sound/s" + id + ".wav");
        soundID = id;
        play(sound0, loop, volume);
    }

    public static void soundStop(Player p) {
        if (p != null) {
            try {
                p.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Stops and closes p; the next soundStart then makes a new player. */
    public static void soundCLose(Player p) {
        if (p != null) {
            try {
                p.stop();
                p.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // soundID is reset only when a player was actually closed; a null p leaves it as it
            // is.
            soundID = -1;
        }
    }

    /** Plays effect id once or loop times (-1 forever); one already playing goes on. */
    public void playMusic(int id, int volume, int loop) {
        // A silent call returns before any player is created, so an effect is never loaded just to
        // stay quiet.
        if (id < 0 || id >= music.length || volume <= 0) {
            return;
        }
        if (music[id] == null) {
            music[id] = create("sound/e" + id + ".wav");
        }
        try {
            if (music[id] != null && music[id].getState() == 400) {
                return;
            }
        } catch (Exception e) {
            // If reading the state fails, the error is printed and the effect still plays.
            e.printStackTrace();
        }
        play(music[id], loop, volume);
    }

    /** Loads the effects of playMusic; every state uses the same ones. */
    public void loadMusic(int gameState) {
        for (int i = 0; i < music.length; i++) {
            // Only missing slots are filled, so calling this again costs nothing.
            if (music[i] == null) {
                music[i] = create("sound/e" + i + ".wav");
            }
        }
    }

    /** Closes the effects of playMusic. */
    public void releaseMusic() {
        for (int i = 0; i < music.length; i++) {
            Player p = music[i];
            // The slot is cleared before closing, so even if close throws, the next playMusic
            // builds a new player.
            music[i] = null;
            if (p != null) {
                try {
                    p.stop();
                    p.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---------------- records ----------------

    private static File recordFile(String name) {
        // A store named "save" is the file rms_save in the files directory.
        return new File(CwaActivity.getInstance().getFilesDir(), "rms_" + name);
    }

    /** True when store name exists and holds data; makes it the current store. Never creates it. */
    public static boolean openRecord(String name) {
        // The store becomes current even when it is missing; readRecord then leaves buf as it is.
        currentRecord = name;
        try {
            // File.length() is 0 for a missing file, so a missing store and an empty one both give
            // false.
            return recordFile(name).length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes data as the whole content of store name (create: the store is new). */
    public static void saveRecord(String name, byte[] data, boolean create) {
        // FileOutputStream truncates the file, so the old content is replaced whatever the value
        // of create.
        try (FileOutputStream out = new FileOutputStream(recordFile(name))) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Content of the current store, or null. */
    private static byte[] readCurrent() {
        if (currentRecord == null) {
            return null;
        }
        File f = recordFile(currentRecord);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            // The buffer is sized to the file's current length and filled completely by readFully.
            byte[] data = new byte[(int) f.length()];
            in.readFully(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies the current store into buf (as much as fits) and returns buf. */
    public static byte[] readRecord(byte[] buf) {
        byte[] data = readCurrent();
        if (data != null && buf != null) {
            // A 10-byte store copied into an 8-byte buf fills all of it; into a 20-byte buf, bytes
            // 10 to 19 keep their old values.
            System.arraycopy(data, 0, buf, 0, Math.min(data.length, buf.length));
        }
        return buf;
    }

    /** The whole current store, whatever the length of buf; buf when there is none. */
    public static byte[] readRecord2(byte[] buf) {
        byte[] data = readCurrent();
        // Returns a new array when the store exists, so callers must use the return value rather
        // than buf.
        return data != null ? data : buf;
    }

    // ---------------- images ----------------

    /** Loads path + ".png" (leading "/" optional); null on failure. */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path + ".png");
        } catch (Exception e) {
            return null;
        }
    }

    /** dst[i] = dir/i.png for i in [from, to). */
    public static void loadImages(int from, int to, Image[] dst, String dir) {
        // Removing a trailing slash makes "dir/" and "dir" give the same dir/i paths.
        if (dir.endsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        for (int i = from; i < to; i++) {
            // An image that fails to load leaves null in its slot.
            dst[i] = loadImage(dir + "/" + i);
        }
    }

    /** Draws the region (clipX, clipY, clipW, clipH) of img at (x, y); extra is unused. */
    public static void drawClip(Graphics g, int x, int y, Image img, int clipX, int clipY, int clipW, int clipH, int anchor, int trans, int extra) {
        // Reorders the arguments into drawRegion's order: source image and region, transform, then
        // destination and anchor.
        g.drawRegion(img, clipX, clipY, clipW, clipH, trans, x, y, anchor);
    }

    /** Nulls the images, keeping the array. */
    public static void clearImages(Image[] img) {
        if (img != null) {
            for (int i = 0; i < img.length; i++) {
                // The array is kept and only its slots are nulled, so the lazy loaders in Ground
                // and Man refill them on next use.
                img[i] = null;
            }
        }
    }

    /** Nulls the images of every row, keeping the rows. */
    public static void clearImages(Image[][] img) {
        clearImages(img, 0);
    }

    /** Nulls the images of rows start.. , keeping the rows. */
    public static void clearImages(Image[][] img, int start) {
        if (img != null) {
            for (int i = start; i < img.length; i++) {
                // A null row is handled by clearImages(Image[]).
                clearImages(img[i]);
            }
        }
    }

    public static void clearNpc(Man[] npc) {
        if (npc != null) {
            for (int i = 0; i < npc.length; i++) {
                npc[i] = null;
            }
        }
    }

    /**
     * Draws lines[start..end) with a FONTHEIGHT + 2 pitch from y, skipping lines outside
     * [clipTop, clipBottom]; colour[i] (when given) is the colour of line i. width, arrData and
     * tp are unused.
     */
    public static void manyStringDraw(String[] lines, int start, int end, int x, int y, int width, int[] colour, int anchor, Graphics g, int clipTop, int clipBottom, int[][] arrData, int[] tp) {
        for (int i = Math.max(start, 0); i < end && i < lines.length; i++) {
            int lineY = y + (i - start) * (FONTHEIGHT + 2);
            // Only lines lying wholly outside the clip band are skipped; a line that is partly
            // visible is still drawn.
            if (lineY + FONTHEIGHT < clipTop || lineY > clipBottom || lines[i] == null) {
                continue;
            }
            if (colour != null && colour.length > 0) {
                // The colours repeat in a cycle, so a two-entry array alternates from line to
                // line.
                g.setColor(colour[i % colour.length]);
            }
            g.drawString(lines[i], x, lineY, anchor);
        }
    }

    // ---------------- streams ----------------

    private static InputStream openAsset(String name) throws java.io.IOException {
        // AssetManager paths are relative, so a leading "/" is removed.
        return CwaActivity.getInstance().getAssets().open(name.startsWith("/") ? name.substring(1) : name);
    }

    /** Reads asset name into buf from off, up to the end of buf or of the file. */
    public static void getStream(byte[] buf, String name, int off) {
        try (InputStream in = openAsset(name)) {
            int n;
            // read may return fewer bytes than asked, so the loop runs until buf is full or read
            // returns -1 at the end of the file.
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A byte array at pos[0]: 1 length byte (0..255), then the bytes; pos[0] moves past it. */
    public static byte[] loadInfByte(byte[] inf, byte[] dummy, int[] pos) {
        // & 0xFF reads lengths 128 to 255 as positive.
        int len = inf[pos[0]++] & 0xFF;
        byte[] out = new byte[len];
        System.arraycopy(inf, pos[0], out, 0, len);
        // pos is a one-element array so the caller sees the new offset: inf {3, a, b, c, ...} at
        // pos 0 returns {a, b, c} and leaves pos at 4.
        pos[0] += len;
        return out;
    }

    /** A byte[][] at pos[0]: 1 row-count byte, then each row as in loadInfByte(byte[], byte[], int[]). */
    public static byte[][] loadInfByte(byte[] inf, byte[][] dummy, int[] pos) {
        int rows = inf[pos[0]++] & 0xFF;
        byte[][] out = new byte[rows][];
        for (int i = 0; i < rows; i++) {
            // out[i] is still null here and only selects the one-dimensional overload.
            out[i] = loadInfByte(inf, out[i], pos);
        }
        return out;
    }

    /**
     * Reads a short[][][] asset: short n0, then n0 times { short n1, then n1 times { short n2,
     * then n2 shorts } }. null (stack trace printed) when it can't be read.
     */
    public static short[][][] getShort3DArray(String file) {
        try (DataInputStream in = new DataInputStream(openAsset(file))) {
            // readShort is signed, so a count above 32767 comes out negative; allocating it
            // throws, and the catch returns null.
            short[][][] a = new short[in.readShort()][][];
            for (int i = 0; i < a.length; i++) {
                a[i] = new short[in.readShort()][];
                for (int j = 0; j < a[i].length; j++) {
                    a[i][j] = new short[in.readShort()];
                    for (int k = 0; k < a[i][j].length; k++) {
                        a[i][j][k] = in.readShort();
                    }
                }
            }
            return a;
        } catch (Exception e) {
            // A truncated file ends in an EOFException, which gives null rather than a partly
            // filled array.
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- bytes ----------------

    public static byte[] int2ByteArray(int v) {
        // Big-endian: 258 becomes {0, 0, 1, 2}.
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static byte[] short2ByteArray(short v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    public static int byteArray2Int(byte[] b, int off) {
        // Each byte is masked so that its sign does not spread into the higher bits.
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | (b[off + 3] & 0xFF);
    }

    public static short byteArray2Short(byte[] b, int off) {
        // {0x01, 0x02} gives 258, and {0xFF, 0xFF} gives -1 through the cast to short.
        return (short) ((b[off] & 0xFF) << 8 | (b[off + 1] & 0xFF));
    }

    public static long byteArray2Long(byte[] b, int off) {
        // The low word is masked to unsigned so a set top bit does not fill the upper 32 bits.
        return (long) byteArray2Int(b, off) << 32 | (byteArray2Int(b, off + 4) & 0xFFFFFFFFL);
    }

    // ---------------- numbers, arrays, rectangles ----------------

    /** 0..n-1 (0 when n <= 0). */
    public static int Random(int n) {
        // The guard is needed because nextInt throws for n <= 0.
        return n > 0 ? rnd.nextInt(n) : 0;
    }

    /** 0..n-1; salt (a loop index or counter) does not change the odds. */
    public static int Random(int n, int salt) {
        return Random(n);
    }

    public static int Random(int n, long salt) {
        return Random(n);
    }

    /** Small jitter, 0..n-1. */
    public static int random(int n) {
        return Random(n);
    }

    public static int random(int n, int salt) {
        return Random(n);
    }

    /** |a - b| */
    public static int chaJueDui(int a, int b) {
        return Math.abs(a - b);
    }

    /** Lines needed for len characters at perLine a line. */
    public static int lineCount(int len, int perLine) {
        // Rounds up: 10 characters at 4 per line need 3 lines.
        return (len + perLine - 1) / perLine;
    }

    public static void clearArrary(int[] a, int v) {
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                a[i] = v;
            }
        }
    }

    public static void clearArrary(int[][] a, int v) {
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                clearArrary(a[i], v);
            }
        }
    }

    public static void clearArrary(int[][][] a, int v) {
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                clearArrary(a[i], v);
            }
        }
    }

    /** Whether rectangles (x1, y1, w1, h1) and (x2, y2, w2, h2) overlap. */
    public static boolean isIntersectingRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // The comparisons are strict, so rectangles that only touch at an edge, such as (0, 0, 10,
        // 10) and (10, 0, 5, 5), do not overlap.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** As above; when they overlap, out gets the overlap {x, y, w, h}. */
    public static boolean isIntersectingRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2, int[] out) {
        if (!isIntersectingRect(x1, y1, w1, h1, x2, y2, w2, h2)) {
            return false;
        }
        // (0, 0, 10, 10) and (5, 5, 10, 10) give the overlap {5, 5, 5, 5}; out is left untouched
        // when there is none.
        out[0] = Math.max(x1, x2);
        out[1] = Math.max(y1, y2);
        out[2] = Math.min(x1 + w1, x2 + w2) - out[0];
        out[3] = Math.min(y1 + h1, y2 + h2) - out[1];
        return true;
    }

    /** Whether box (x, y, w, h) overlaps rect {x, y, w, h}. */
    public static boolean isIntersectingRect(int x, int y, short[] rect, int w, int h) {
        // The box's size comes after the rect, so it is passed on in the box-first order of the
        // general test.
        return isIntersectingRect(x, y, w, h, rect[0], rect[1], rect[2], rect[3]);
    }
}
