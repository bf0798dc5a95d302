/*
 * Animated sprites share their animation tables through a static cache keyed by folder, so every
 * Man of a folder reads one short[][][] that is loaded once. Callers pick an action with setAnim,
 * or assign Actor_Index directly, then call upData once per tick to advance frames and paint to
 * draw the current one. frame and frameCount put a one-frame default behind missing or short data,
 * so no index into the table can fail. The sprite keeps a screen position (posX/posY) and a map
 * position (onGroundX/Y), linked through the Ground last given to setOnGroundPos.
 */
package game;

import game.libGame.Character;
import game.libGame.UtilityTools;

import java.util.HashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 动画精灵: every enemy, effect and on-screen figure. Its animations come from the file
 * &lt;folder&gt;anim.mid (short[action][frame] = {imageIndex, offX, offY, duration}, read by
 * UtilityTools.getShort3DArray, once per folder). An action without data is one frame {0,0,0,1}.
 */
public class Man extends Character {

    /** Animation data by folder; a folder without a file maps to null. */
    private static final HashMap<String, short[][][]> animCache = new HashMap<String, short[][][]>();
    /**
     * frame() returns this array itself for every missing action, so writing into a returned frame
     * would change the default for all sprites; its duration of 1 makes a missing action end on
     * every tick.
     */
    private static final short[] NO_FRAME = {0, 0, 0, 1};

    private Image[] img;
    private String path;
    /**
     * Null when the folder has no anim.mid; it is the cached array, shared by every sprite of the
     * folder.
     */
    private short[][][] anim;
    /** 0 loops, 2 plays once and holds the last frame. */
    private int animMode;
    /** The action upData last ran, to notice Actor_Index assigned directly. */
    private int playedActor;

    public int AIKind;
    public int EnemyKind;
    public int EnemyRealKind;
    public int EnemyOrd;
    /** -1 none, else an index of Box_count. */
    public int BoxOrd;
    public int Box_count_num;
    public int npcLlayerID;
    public int npcState;
    public int state;
    public int HatState;
    public int Actor_Index;
    public int Frame_Index;
    public int beAimCount;
    public int beHitWidth;
    public int beHitHeight;
    public int isBeAim_num;
    public int totalBeHitArea;
    public int x_offx;
    public int y_offy;
    public int bloodMax;
    public int bloodNum;
    public int boom_level;
    public int boss_level;
    public int damageAttack;
    public int damageMine;
    public int dead_price;
    public int def;
    public int falshTime;
    public int hp_Shield;
    public int hp_ShieldMax;
    public int isFIRE;
    public int onGroundX;
    public int onGroundY;
    public int refreshX;
    public int refreshY;
    public int rotate;
    public float sx;
    public float sy;
    public boolean double_demage;
    public boolean isActivity;
    public boolean isAnimEnd;
    public boolean isBeAim;
    public boolean isBeHit;
    public boolean isBeHitHead;
    public boolean isCR;
    public boolean isDead;
    public boolean isHat;
    public boolean isReadyFireManyMine;
    public boolean isReadyFireMine;
    public boolean isReadyFireMine1;
    public boolean isShield;
    public boolean isWeak;
    public boolean isWelterCool;
    /** Set when a box enemy rising from cover hops left, so state 30 undoes that hop. */
    public boolean Half_L;
    public android.graphics.Bitmap aimbitmap;
    public android.graphics.Bitmap aimbitmap2;
    /** [0], [1] state counters, [10], [11] their limits. */
    public int[] enemyStateCounter;
    /** Overlap {x, y, w, h} with the attack box. */
    public int[] be_hit_area;
    public int[] drop_count;
    public int[] drop_type;
    public int[] drop_xy;
    public int[] weak_count;
    /** Ground whose position setOnGroundPos took. */
    private Ground ground;

    /** A sprite with the images img of folder path. */
    public Man(Image img[], String path) {
        this.img = img;
        this.path = path;
        anim = loadAnim(path);
        // Each instance gets fresh per-sprite arrays; only the images, folder and animation data
        // are shared.
        newArrays();
    }

    /** isEnemy and specific_img are not used. */
    public Man(Image img[], String path, boolean isEnemy, Image specific_img[]) {
        this(img, path);
    }

    /** kind (a variant) is not used: the folder's data holds every action. */
    public Man(Image img[], String path, boolean isEnemy, Image specific_img[], int kind) {
        this(img, path);
    }

    /** Shares the images, folder and animations of src, with its own state. */
    public Man(Man src) {
        // These are the same array objects as src's, not copies.
        img = src.img;
        path = src.path;
        anim = src.anim;
        newArrays();
    }

    private void newArrays() {
        enemyStateCounter = new int[12];
        be_hit_area = new int[4];
        drop_count = new int[4];
        drop_type = new int[2];
        drop_xy = new int[2];
        weak_count = new int[2];
    }

    private static short[][][] loadAnim(String path) {
        // The check and the put happen under one lock, so a folder is read at most once even when
        // sprites are built on several threads.
        synchronized (animCache) {
            // containsKey, not a null test, so a folder whose file can't be read caches null and
            // is not retried.
            if (!animCache.containsKey(path)) {
                animCache.put(path, UtilityTools.getShort3DArray(path + "anim.mid"));
            }
            return animCache.get(path);
        }
    }

    private boolean hasData(int a) {
        return anim != null && a >= 0 && a < anim.length && anim[a] != null && anim[a].length > 0;
    }

    /** Frames of action a; at least one. */
    private int frameCount(int a) {
        return hasData(a) ? anim[a].length : 1;
    }

    /** Frame f of action a, {imageIndex, offX, offY, duration}. */
    private short[] frame(int a, int f) {
        if (!hasData(a)) {
            return NO_FRAME;
        }
        // Clamps the frame index into range, e.g. f = 7 on a five-frame action reads frame 4.
        short[] fr = anim[a][Math.max(0, Math.min(f, anim[a].length - 1))];
        return fr != null && fr.length >= 4 ? fr : NO_FRAME;
    }

    /**
     * Plays action actor; mode 0 loops, mode 2 plays once and holds the last frame. It restarts
     * only when actor changes or a finished once-animation is asked for again.
     */
    public void setAnim(int actor, int mode) {
        // Calling setAnim(3, 0) on every tick while action 3 plays keeps its progress; setAnim(3,
        // 2) after a once-animation has ended starts it again from frame 0.
        if (actor != Actor_Index || (mode == 2 && isAnimEnd)) {
            Actor_Index = actor;
            Frame_Index = 0;
            ActionTime = 0;
            isAnimEnd = false;
        }
        // Marks the action as seen, so the next upData does not reset it a second time.
        playedActor = actor;
        // The mode changes even without a restart: switching a running loop to mode 2 makes it
        // hold at its next end.
        animMode = mode;
    }

    /**
     * Advances the animation by one tick. isAnimEnd comes true when the last frame has been shown
     * for its duration: a looping animation then wraps (and clears it at the next tick), a once
     * animation holds.
     */
    public void upData() {
        // Catches an Actor_Index written directly by other code and starts that action from its
        // first frame.
        if (Actor_Index != playedActor) {
            playedActor = Actor_Index;
            Frame_Index = 0;
            ActionTime = 0;
            isAnimEnd = false;
        }
        int n = frameCount(Actor_Index);
        // Also repairs a Frame_Index set from outside, or one left over from an action with more
        // frames.
        if (Frame_Index < 0) {
            Frame_Index = 0;
        } else if (Frame_Index >= n) {
            Frame_Index = n - 1;
        }
        // A finished once-animation stops here with isAnimEnd still true, so callers polling it
        // see the end on every later tick.
        if (animMode == 2 && isAnimEnd && Frame_Index == n - 1) {
            return;
        }
        // In a loop, isAnimEnd stays true for just the one tick after the wrap.
        isAnimEnd = false;
        ActionTime++;
        // With four frames of duration 2, the frame advances on ticks 2, 4 and 6, and the end
        // comes on tick 8; a duration of 0 or 1 advances on every tick.
        if (ActionTime >= frame(Actor_Index, Frame_Index)[3]) {
            ActionTime = 0;
            if (Frame_Index < n - 1) {
                Frame_Index++;
            } else {
                isAnimEnd = true;
                if (animMode != 2) {
                    // A loop wraps on the same tick that raises isAnimEnd, so frame 0 shows next.
                    Frame_Index = 0;
                }
            }
        }
    }

    /**
     * Draws the current frame at (posX + offX, posY + offY), TOP|LEFT. Image k of the frame is
     * loaded into img[k] from path + "Img" + k when missing.
     */
    public void paint(Image img[], String path, Graphics g) {
        if (img == null) {
            return;
        }
        // Goes through frame(), so an unknown action draws image 0 at no offset.
        short[] fr = frame(Actor_Index, Frame_Index);
        int k = fr[0];
        // An image index outside the caller's array draws nothing.
        if (k < 0 || k >= img.length) {
            return;
        }
        // The image is stored in the caller's array, so later sprites that share it skip the load.
        if (img[k] == null && path != null) {
            img[k] = loadImage(path + "Img", k);
        }
        g.drawImage(img[k], posX + fr[1], posY + fr[2], Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Moves onGroundX/Y one step in the key's direction, clamped to the bounds when they are set,
     * then calls upData().
     */
    public void MoveOnGround() {
        // Only the map position moves here; posX/posY are left as they are.
        switch (keyCodeState) {
            case 2://上
                // The same MinY/MaxY bounds as screen movement apply, here to map coordinates.
                onGroundY = clampY(onGroundY - speedY);
                break;
            case 8://下
                onGroundY = clampY(onGroundY + speedY);
                break;
            case 4://左
                onGroundX = clampX(onGroundX - speedX);
                break;
            case 6://右
                onGroundX = clampX(onGroundX + speedX);
                break;
        }
        upData();
    }

    /** Places the sprite at map position (x, y) of g; the screen position follows. */
    public void setOnGroundPos(int x, int y, Ground g) {
        // Remembered so that setOnGroundPos1 can convert the other way later.
        ground = g;
        onGroundX = x;
        onGroundY = y;
        // With ground posX 100 and map x 250, the screen x is 150.
        posX = x - g.posX;
        posY = y - g.posY;
    }

    /** Places the sprite at screen position (x, y); the map position follows the last ground. */
    public void setOnGroundPos1(int x, int y) {
        posX = x;
        posY = y;
        // The inverse of setOnGroundPos: with no ground yet, the map and screen positions are
        // equal.
        onGroundX = x + (ground != null ? ground.posX : 0);
        onGroundY = y + (ground != null ? ground.posY : 0);
    }

    /** Size of the hit box at (posX + x_offx, posY + y_offy). */
    public void setBeHitArea(int w, int h) {
        beHitWidth = w;
        beHitHeight = h;
    }
}
