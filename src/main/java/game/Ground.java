/*
 * Holds one mission's scrolling map. The constructor loads the requested layer images into the
 * caller's array once, along with the rect sets. Each frame, Move shifts the scroll by the shake
 * offset before Character's step, and paint draws one layer at the negated offset, so map point
 * (posX, posY) lands at the screen's top-left corner. Man.setOnGroundPos reads the same posX/posY
 * to turn map positions into screen positions.
 */
package game;

import game.libGame.Character;
import game.libGame.UtilityTools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 地图: the scrolling map of a mission; posX/posY is the scroll offset in map coordinates.
 * Layers are images of the ground folder, each drawn whole at (-posX, -posY): slot 0
 * (folder + "Img0.png") the sky / back layer (about 640x360), slot 1 the ground layer, slot 2 the
 * foreground cover drawn over the enemies. Other slots are unused.
 * map_rect_data comes from folder + "map" + mapIndex + ".mid" (short[set][rect] = {x, y, w, h}):
 * set 0 far cover, set 1 near cover, set 2 surfaces that take bullet marks.
 */
public class Ground extends Character {

    /** Map width, set by the game. */
    public int width;
    /** Whether paint type 0 draws the sky layer. */
    public boolean isPaintSky;
    /** Shake offset added to posX by Move(), and the sum of the offsets. */
    public int offX;
    public int offXSum;
    /** At least three sets of {x, y, w, h} rects, never null. */
    public short[][][] map_rect_data;

    /** Loads images [start, end) of folder path into img and the rects of map mapIndex. */
    public Ground(String path, byte mapIndex, Image img[], byte start, byte end, byte groundIndex) {
        // Slots that are already filled are skipped, so an array reused between Grounds keeps its
        // images; the k < img.length test stops an end past the array from throwing.
        for (int k = start; k < end && k < img.length; k++) {
            if (img[k] == null) {
                img[k] = loadImage(path + "Img", k);
            }
        }
        short[][][] rects = UtilityTools.getShort3DArray(path + "map" + mapIndex + ".mid");
        // Pads the result to at least three sets so callers can index sets 0 to 2 without checks:
        // a missing file gives three empty sets, and a file with two sets gets an empty third.
        map_rect_data = new short[Math.max(3, rects == null ? 0 : rects.length)][][];
        for (int i = 0; i < map_rect_data.length; i++) {
            map_rect_data[i] = rects != null && i < rects.length && rects[i] != null ? rects[i] : new short[0][];
        }
    }

    /** Adds the shake offset, then moves as Character does. */
    public void Move() {
        // The offset goes in before super.Move(), so when the key is left or right the shaken
        // position is also clamped to the x bounds.
        posX += offX;
        super.Move();
    }

    /**
     * Draws a layer: type 0 the sky (only when isPaintSky), 1 the ground, 2 the foreground.
     * groundType is unused.
     */
    public void paint(int type, Image img[], String path, Graphics g, int groundType) {
        // A sky layer that is switched off, a type outside 0..2 or an array too short for the slot
        // all return without drawing.
        if (type == 0 && !isPaintSky || type < 0 || type > 2 || img == null || type >= img.length) {
            return;
        }
        // A slot emptied by UtilityTools.clearImages is reloaded here on first use.
        if (img[type] == null) {
            img[type] = loadImage(path + "Img", type);
        }
        // Drawing at the negated offset moves the layer left as posX grows.
        g.drawImage(img[type], -posX, -posY, Graphics.TOP | Graphics.LEFT);
    }
}
