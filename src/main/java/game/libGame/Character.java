/*
 * Base class with a screen position, speed on each axis and optional bounds. Move steps along one
 * axis in the key's direction, clamps the result and then calls the upData hook, which subclasses
 * override to advance per-frame state; Man overrides it to play animations. Bounds stay off while
 * Max is not greater than Min, which is the case for a new object with everything at 0.
 */
package game.libGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 角色基类: position, speed, bounds and the key direction of Gun, Man and Ground.
 * Key codes follow the keypad: 0 stop, 2 up, 8 down, 4 left, 6 right.
 */
public class Character {

    public int posX;
    public int posY;
    public int speedX;
    public int speedY;
    public int MinX;
    public int MaxX;
    public int MinY;
    public int MaxY;
    /** Direction set by setKeyCodeStste. */
    public int keyCodeState;
    /** Tick counter of the current animation frame (Gun: its own 0..4 pulse). */
    public int ActionTime;
    /** Extra images (Gun's scope). */
    public Image[] per;

    public Character() {
    }

    public Character(String path, Image[] img) {
    }

    /** Loads path + ".png"; null when it can't be loaded. */
    public Image loadImage(String path) {
        return UtilityTools.loadImage(path);
    }

    /** Loads path + i + ".png", e.g. ("/gun/Img", 0) gives /gun/Img0.png. */
    public Image loadImage(String path, int i) {
        // The index is appended with no separator, so the path must already end as the file names
        // expect.
        return UtilityTools.loadImage(path + i);
    }

    public void setKeyCodeStste(int keyCode) {
        keyCodeState = keyCode;
    }

    public void setPos(int x, int y) {
        posX = x;
        posY = y;
    }

    /** Sets both speeds. */
    public void setSpeed(int speed) {
        speedX = speed;
        speedY = speed;
    }

    public void setBound(int Xmin, int Ymin, int Xmax, int Ymax) {
        this.MaxX = Xmax;
        this.MinX = Xmin;
        this.MaxY = Ymax;
        this.MinY = Ymin;
    }

    /**
     * Moves one step in the key's direction (a negative speed reverses it), clamps the moved axis
     * to its bounds when they are set (Max greater than Min), then calls upData().
     */
    public void Move() {
        // Only one axis moves per call, so there is no diagonal step; key 0 and any other code
        // leave the position unchanged.
        switch (keyCodeState) {
            case 2://上
                posY = clampY(posY - speedY);
                break;
            case 8://下
                posY = clampY(posY + speedY);
                break;
            case 4://左
                posX = clampX(posX - speedX);
                break;
            case 6://右
                posX = clampX(posX + speedX);
                break;
        }
        // Runs even when nothing moved, so animations keep playing while the object stands still.
        upData();
    }

    /** Adds both speeds to the position and clamps it; no upData(). */
    public void MoveUseSpeed() {
        // The sign of each speed sets the direction, and both axes move on every call.
        posX = clampX(posX + speedX);
        posY = clampY(posY + speedY);
    }

    /** x limited to [MinX, MaxX]; unchanged when no x bounds are set. */
    protected int clampX(int x) {
        // With MinX 10 and MaxX 100, x = 120 gives 100 and x = 5 gives 10; equal bounds, such as 0
        // and 0, turn clamping off.
        if (MaxX > MinX) {
            if (x < MinX) {
                return MinX;
            }
            if (x > MaxX) {
                return MaxX;
            }
        }
        return x;
    }

    /** y limited to [MinY, MaxY]; unchanged when no y bounds are set. */
    protected int clampY(int y) {
        if (MaxY > MinY) {
            if (y < MinY) {
                return MinY;
            }
            if (y > MaxY) {
                return MaxY;
            }
        }
        return y;
    }

    /** Draws nothing; subclasses draw themselves. */
    public void paint(Image img[], String strPath, Graphics g) {
    }

    /** Per-frame update; nothing here. */
    public void upData() {
    }
}
