/*
 * Drives one on-screen weapon in one of several modes, drawn either as a full-screen zoom reticle
 * or as a gun sprite plus a separate aim sprite. setGunState picks the mode and loads its damage,
 * magazine size, reload value and fire frame count. upData runs once per tick: it counts fireTime
 * down, switches gun animations, adds recoil from fireTrack and moves the reticle by key state.
 * paint then takes paintBigAim or paintGun from isAim and handFlag, and both read fireTime to size
 * reticle lines or pick aim animations.
 */
package game;

import game.cwa.GameFinal;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 枪
 */
public class Gun extends game.libGame.Character implements GameFinal {

    /**
     * Width and height of the circle that paintBigAim draws at the reticle's top-left corner.
     */
    public static final int BIG_AIM_NUM = 132;
    public int damage;// 普通子弹伤害
    /**
     * Frames left in the current shot; upData counts it down, and any value at or above
     * fireTopFrame marks the shot's opening frames.
     */
    public int fireTime;
    public int cooldown;
    public int bullet;
    /**
     * setGunState sets this to bulletTotal minus bull_use, e.g. 90 total with 30 in use leaves 60.
     */
    public int cassette;
    /**
     * Reticle centre; upData clamps it to MinX..MaxX and MinY..MaxY.
     */
    public int bigAimX = 0;
    public int bigAimY = 0;
    /**
     * Weapon mode 0 to 6; it selects the aim animation base, the upData branch, the gun position
     * formula and the values setGunState loads.
     */
    public int state = 0;
    public boolean isAim;
    public boolean battlefield = false;
    public boolean isMove;
    /**
     * Magazine size set per mode: 30, 8, 6 and 20 for modes 0, 1, 3 and 6.
     */
    public int singleCassetteNum;
    /**
     * Derived from reloadLevel: 30 minus 5 per level in modes 0 and 1, 20 minus 5 per level in
     * mode 3, and 0 in mode 6.
     */
    public int cassettedown;
    /**
     * paintGun clears this on its next call and sets off_y to 5, so that frame's aim is drawn 5 px
     * lower.
     */
    public boolean BeHit;
    public int fireTopFrame;
    public boolean isSwitch;
    /**
     * Held at 3 while keyCodeState is non-zero, then drops by one per tick to 0.
     */
    public int moveTime;
    public boolean isGunStrengthen;
    /**
     * Weapon sprite; only the two-row-array constructor creates it and aim, and both upData and
     * paintGun use them.
     */
    public Man gun;
    /**
     * scaleGunAimX, scaleGunAimY and scaleH pull the gun toward the lower-right corner, e.g. posX
     * 0 gives 640 - 640*373/640 = 267.
     */
    int scaleGunAimX = 373;
    int scaleGunAimY = 130;
    int scaleH = 355;
    public int AimX;
    public int AimY;
    /**
     * Recoil offset added to the aim position; mode 0 builds it from fireTrack and zeroes it when
     * fireTime reaches 1.
     */
    int aimOffX;
    int aimOffY;
    /**
     * Recoil steps per mode, indexed by seriesFireTimes - 1; rows 1 and 2 are empty, so the length
     * check in upData never reads them.
     */
    int[][][] fireTrack = {
        {{0, 0}, {0, 0}, {-1, -1}, {-1, -1}, {-1, -2}, {-1, -3}, {-2, -6}, {2, -7}, {2, -7}, {2, -7}, {2, 7}, {2, 7}, {2, 7}},
        {},
        {},
    };
    /**
     * Shot count of the current mode-0 burst; it keeps growing only while fireTime is raised again
     * before it decays to 1.
     */
    int seriesFireTimes;
    public static final int PROPOTION_UP = 3;
    public static final int PROPOTION_DOWN = 4;
    /**
     * Vertical offset added to the gun's y in every paintGun branch.
     */
    public int gunPos;
    public Man aim;
    /**
     * The reticle and the aim animation logic run only while this is 2 or less.
     */
    public int handFlag = 1;
    public int oldKeyCodeState = 0;
    /**
     * Direction for the reticle: 2 up, 4 left, 6 right, 8 down; any other value leaves it still.
     */
    public int AimKeyCodeState;
    public static final int GUNX = 0;
    public static final int GUNY = 10;
    /**
     * One-frame offsets; paintGun adds them to the gun position, then resets off_y.
     */
    int off_y = 0;
    int off_x = 0;
    int tempGunOffX;
    int tempGunOffY;
    /**
     * Only mode 5 clears this, and paintGun sets it back to true whenever the mode is not 5.
     */
    public boolean isShowAim = true;

    /**
     * Loads per[0] from string2, the reticle image that paintBigAim sizes everything by.
     */
    public Gun(String string, Image img[], String string2) {
        super(string, img);
        setDefaultBound();
        per = new Image[1];
        per[0] = loadImage(string2);
    }

    public Gun(String string, Image img[]) {
        super(string, img);
        setDefaultBound();
    }

    /**
     * Builds the gun and aim sprites from img[0] and img[1]; the aim sprite reads from path +
     * "aim/", and only a big gun gets the reticle image.
     */
    public Gun(Image img[][], String path, boolean isBigGun) {
        gun = new Man(img[0], path);
        setDefaultBound();
        aim = new Man(img[1], path + "aim/");
        if (isBigGun) {
            per = new Image[1];
            per[0] = loadImage("/2");
        }
    }

    /**
     * Fills the 640x360 screen outside the reticle image's box with four rectangles, then draws
     * the image, circle, cross lines, coordinates and leader lines. The cross lines spread 5 px
     * per fireTime and 2 px per ActionTime: with fireTime 2, ActionTime 1 and a 132 px image, the
     * left line runs from bigAimX - 15 to bigAimX - 78.
     */
    private void paintBigAim(Graphics g) {

        // The surround turns white only on the frame fireTime equals 7, otherwise black.
        g.setColor(fireTime == 7
                ? 0xffffff : 0x000000);
        // Left, right, top and bottom bands in turn, each stopping at the reticle image's edge.
        g.fillRect(0, 0, bigAimX - (per[0].getWidth() >> 1), 360);
        g.fillRect(bigAimX + (per[0].getWidth() >> 1), 0, 640 - bigAimX - (per[0].getWidth() >> 1), 360);
        g.fillRect(0, 0, 640, bigAimY - (per[0].getHeight() >> 1));
        g.fillRect(0, bigAimY + (per[0].getHeight() >> 1), 640, 360 - bigAimY - (per[0].getHeight() >> 1));

        g.setColor(0x00ff00);

        g.drawImage(per[0], bigAimX - (per[0].getWidth() >> 1), bigAimY - (per[0].getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        g.drawArc(bigAimX - (per[0].getWidth() >> 1), bigAimY - (per[0].getHeight() >> 1), BIG_AIM_NUM, BIG_AIM_NUM, 0, 360);
        int tempInt = 5;
        g.drawLine(bigAimX - 5 - fireTime * tempInt, bigAimY, bigAimX - (per[0].getWidth() >> 1) - ActionTime * 2 - fireTime * tempInt, bigAimY);
        g.drawLine(bigAimX + 5 + fireTime * tempInt, bigAimY, bigAimX + (per[0].getWidth() >> 1) + ActionTime * 2 + fireTime * tempInt, bigAimY);
        g.drawLine(bigAimX, bigAimY - 5 - fireTime * tempInt, bigAimX, bigAimY - (per[0].getHeight() >> 1) - ActionTime * 2 - fireTime * tempInt);
        g.drawLine(bigAimX, bigAimY + 5 + fireTime * tempInt, bigAimX, bigAimY + (per[0].getHeight() >> 1) + ActionTime * 2 + fireTime * tempInt);
        String text = "" + bigAimX + "," + bigAimY;
        g.drawString(text, 640, 0, g.TOP | g.RIGHT);
        int temp = 5;

        // Text width is taken as 4 px per character; "320,240" puts the limit at 612, beyond 320 +
        // 66 + 15 = 401, so leaders run right of the reticle, else above it.
        if (640 - text.length() * 4 > bigAimX + (per[0].getWidth() >> 1) + 15) {
            g.drawLine(bigAimX, 10, 640 - text.length() * 8, 10);
            g.drawLine(bigAimX, 10, bigAimX, bigAimY - (per[0].getHeight() >> 1) - ActionTime * 2 - 5);

            g.drawLine(640 - text.length() * 4, 22, 640 - text.length() * 4, bigAimY);
            g.drawLine(640 - text.length() * 4, bigAimY, bigAimX + (per[0].getWidth() >> 1) + ActionTime * 2 + 5, bigAimY);
        } else {
            g.drawLine(640 - text.length() * 8, 10, bigAimX - (per[0].getWidth() >> 1) - temp * 2, 10);
            g.drawLine(bigAimX - (per[0].getWidth() >> 1) - temp * 2, 10, bigAimX - (per[0].getWidth() >> 1) - temp * 2, bigAimY - temp * 2 + ActionTime * 2);
            g.drawLine(640 - text.length() * 4, 22, 640 - text.length() * 4, bigAimY - (per[0].getHeight() >> 1) - temp * 2);
            g.drawLine(640 - text.length() * 4, bigAimY - (per[0].getHeight() >> 1) - temp * 2, bigAimX + 10 - ActionTime * 2, bigAimY - (per[0].getHeight() >> 1) - temp * 2);
        }
        // ActionTime cycles 0 to 4 on each draw, so the cross lines pulse outward by 0 to 8 px.
        ActionTime++;
        if (ActionTime >= temp) {
            ActionTime = 0;
        }
       
    }

    private void paintGun(Graphics g, Image img[][], String strPath) {
        // Missing frames are loaded lazily: frame j of row 0 (the gun) from strPath + "Img" + j,
        // of row 1 (the aim) from the aim folder, as the aim sprite's own path.
        for (int i = 0; i < img.length; i++) {
            for (int j = 0; j < img[i].length; j++) {
                if (img[i][j] == null) {
                    img[i][j] = loadImage(strPath + (i == 0 ? "" : "aim/") + "Img", j);
                }
            }
        }
        if (!isShowAim && state != 5) {
            isShowAim = true;
        }
        // Each mode's aim animations start at actorStart: +0 idle, +1 moving, +2 when aimColor is
        // 0xff0000, +3 firing, +4 sustained fire in mode 0; mode 2 falls back to base 0.
        if (handFlag <= 2 && isShowAim) {
            int actorStart = 0;
            switch (state) {
                case 0:
                    actorStart = 0;
                    break;
                case 1:
                    actorStart = isGunStrengthen ? 9 : 5;
                    break;
                case 3:
                    actorStart = 13;
                    break;
                case 4:
                    actorStart = 11;
                    break;
                case 5:
                    actorStart = 17;
                    break;
                case 6:
                    actorStart = 13;
                    break;
            }

            // Each setAnim runs only when the index differs, so a running animation is not
            // restarted every frame.
            if (fireTime == 0) {
                if (aimColor == 0xff0000 && aim.Actor_Index != actorStart + 2) {
                    aim.setAnim(actorStart + 2, 0);
                } else if (isMove && aim.Actor_Index != actorStart + 1 && aimColor != 0xff0000) {
                    aim.setAnim(actorStart + 1, 0);
                } else if (aim.Actor_Index != actorStart + 0 && !isMove && aimColor != 0xff0000) {
                    aim.setAnim(actorStart + 0, 0);
                }
            } else {
                // In mode 0 the first three burst shots use +3 and later ones +4.
                if (actorStart == 0) {
                    if (seriesFireTimes <= 3) {
                        if (aim.Actor_Index != actorStart + 3) {
                            aim.setAnim(actorStart + 3, 0);
                        }
                    } else {
                        if (aim.Actor_Index != actorStart + 4) {
                            aim.setAnim(actorStart + 4, 0);
                        }
                    }
                } else {
                    // Modes 4 and 5 restart their base animation on every firing frame; other
                    // modes start +3 once.
                    if (state == 4) {
                        aim.setAnim(actorStart, 0);
                    } else if (state == 5) {
                        aim.setAnim(actorStart, 2);
                    } else if (aim.Actor_Index != actorStart + 3) {
                        if (state == 3) {
                            aim.setAnim(actorStart + 3, 2);
                        } else if (state != 3) {
                            aim.setAnim(actorStart + 3, 2);
                        }
                    }
                }
            }
        }

        int startx;
        int starty;
        if (BeHit) {
            BeHit = false;
            off_y = 5;
        }
        // Mode 5 hides the aim; the others draw it at the position plus recoil plus the hit
        // offset.
        if (state != 5) {
            aim.setPos(posX + aimOffX * 1 / 1, posY + aimOffY * 1 / 1 + off_y);
            aim.paint(img[1], strPath, g);
        }
        if (state == 5) {
            startx = 345;
            starty = gunPos + 228+4;
        } else if (state == 6) {

            startx = posX + GUNX;
            starty = posY + GUNY + gunPos;

            startx = 640 - (640 - startx) * scaleGunAimX / 640 - 50;

            starty = 360 - (360 - starty) * scaleGunAimY / scaleH;
        } else {
            if (state == 1) {
                off_y = 20;
            } else if (state == 4) {
                off_y = 15;
            } else if (state == 3) {
                off_y = 0;
                off_x = 0;
            }
            startx = posX + GUNX;
            starty = posY + GUNY + gunPos - 20;

            // With posY 0 and gunPos 0, starty starts at -10 and maps to 360 - 370*130/355 = 225.
            startx = 640 - (640 - startx) * scaleGunAimX / 640;

            starty = 360 - (360 - starty) * scaleGunAimY / scaleH;
        }

        gun.setPos(off_x + startx, off_y + starty);
        // off_y goes back to 0 each draw, except a value of 3, which becomes -5.
        if (off_y == 3) {
            off_y = -5;
        } else {
            off_y = 0;
        }
        gun.paint(img[0], strPath, g);
    }

    /**
     * Does nothing; drawing needs the two-row overload, with row 0 for gun frames and row 1 for
     * aim frames.
     */
    public void paint(Image img[], String strPath, Graphics g) {
    }

    public void paint(Image img[][], String strPath, Graphics g) {
        if (isAim && handFlag <= 2) {
            paintBigAim(g);
        } else {
            paintGun(g, img, strPath);
        }
    }

    /**
     * Advances the shot countdown per mode, then animates the sprites, updates moveTime and moves
     * the reticle.
     */
    public void upData() {
        switch (state) {
            case 0:
                // With fireTopFrame 5, a shot from fireTime 5 shows animation 1, adds the same
                // recoil step at 4, 3 and 2, and at 1 resets offsets, burst and animation 0.
                if (fireTime >= fireTopFrame) {
                    if (fireTime > 0) {
                        --fireTime;
                    }
                    gun.setAnim(1, 0);
                } else if (fireTime > 1 && fireTime < fireTopFrame) {
                    if (fireTime == fireTopFrame - 1) {
                        seriesFireTimes++;
                    }
                    // The third shot of a burst switches to animation 2.
                    if (seriesFireTimes == 3) {
                        gun.setAnim(2, 0);
                    }
                    // fireTrack[0] has 13 entries, so bursts of up to 12 shots get recoil.
                    if (seriesFireTimes > 0 && fireTrack[state].length > seriesFireTimes) {
                        aimOffX += fireTrack[state][seriesFireTimes - 1][0];
                        aimOffY += fireTrack[state][seriesFireTimes - 1][1];
                    }
                    if (fireTime > 0) {
                        --fireTime;
                    }
                } else if (fireTime == 1) {
                    aimOffX = 0;
                    aimOffY = 0;
                    --fireTime;
                    seriesFireTimes = 0;
                    gun.setAnim(0, 0);
                }
                break;
            case 1:
                // Mode 1 shows animation 4 during the opening frame and returns to idle animation
                // 3 at 0.
                if (fireTime >= fireTopFrame) {
                    gun.setAnim(4, 0);
                    --fireTime;
                } else if (fireTime > 0) {
                    --fireTime;
                } else if (fireTime == 0) {
                    gun.setAnim(3, 0);
                }
                break;
            case 2:
                if (fireTime > 0) {
                    --fireTime;
                }
                break;
            case 3:
                // Modes 3 and 6 drop fireTime by 2 while at or above fireTopFrame, so the opening
                // phase passes faster.
                if (fireTime >= fireTopFrame) {
                    fireTime -= 2;
                    gun.setAnim(8, 2);
                } else if (fireTime > 0) {
                    --fireTime;
                } else if (fireTime == 0) {
                    gun.setAnim(7, 2);
                }
                break;
            case 4:
                if (fireTime >= fireTopFrame) {
                    --fireTime;
                    gun.setAnim(10, 2);
                } else if (fireTime > 0) {
                    --fireTime;
                } else if (fireTime == 0) {
                    gun.setAnim(9, 0);
                }
                break;
            case 6:
                if (fireTime >= fireTopFrame) {
                    fireTime -= 2;
                    gun.setAnim(18, 2);
                } else if (fireTime > 0) {
                    --fireTime;
                } else if (fireTime == 0) {
                    gun.setAnim(17, 2);
                }
                break;
        }

        // Once mode 5's current animation ends, animation 15 takes over.
        if (gun.isAnimEnd && state == 5) {
            gun.setAnim(15, 0);
        }
        gun.Move();
        aim.upData();
        if (keyCodeState != 0) {
            moveTime = 3;
        } else {
            if (moveTime > 0) {
                moveTime--;
            }
        }
        //集火坐标根据按键
        if (isAim) {
            // Each step moves by speedX or speedY and clamps to the bounds, so the reticle stays
            // inside them.
            switch (AimKeyCodeState) {
                case 2://上
                    bigAimY -= speedY;
                    if (bigAimY < MinY) {
                        bigAimY = MinY;
                    }
                    break;
                case 4://左
                    bigAimX -= speedX;
                    if (bigAimX < MinX) {
                        bigAimX = MinX;
                    }
                    break;
                case 6://右
                    bigAimX += speedX;
                    if (bigAimX > MaxX) {
                        bigAimX = MaxX;
                    }
                    break;
                case 8://下
                    bigAimY += speedY;
                    if (bigAimY > MaxY) {
                        bigAimY = MaxY;
                    }
                    break;
            }
        }

    }

    /**
     * The reticle may cover the full 640 px width but cannot go above row 140.
     */
    public void setDefaultBound() {
        MaxX = 639;
        MinX = 0;
        MaxY = 359;
        MinY = 140;
    }

    /**
     * Takes the minima first, then the maxima.
     */
    public void setBound(int Xmin, int Ymin, int Xmax, int Ymax) {
        this.MaxX = Xmax;
        this.MinX = Xmin;
        this.MaxY = Ymax;
        this.MinY = Ymin;
    }
    /**
     * Damage per damageLevel 0 to 9: row 1 serves mode 0, row 2 mode 1 and row 0 mode 3; any other
     * level throws ArrayIndexOutOfBoundsException.
     */
    public int[][] gun_state_num = {
        {300, 350, 400, 500, 600, 700, 800, 900, 1000, 1200},
        {100, 150, 200, 250, 300, 350, 400, 450, 500, 600},
        {200, 200, 200, 300, 400, 500, 600, 700, 800, 1000},
    };
    /**
     * paintGun compares this with 0xff0000 to pick aim animation +2.
     */
    public int aimColor = 0xff00;

    /**
     * Modes 2, 4 and 5 change only animation, fireTopFrame or aim visibility and keep earlier
     * damage and ammo values. For modes 0 and 1, reloadLevel 3 gives cassettedown 15; levels not
     * listed give no reduction.
     */
    public void setGunState(int stateGun, int bulletTotal, int bull_use, int damageLevel, int reloadLevel) {
        state = stateGun;
        switch (state) {
            case 0:
                damage = gun_state_num[1][damageLevel];
                singleCassetteNum = 30;
                int reduce = 0;
                switch (reloadLevel) {
                    case 1:
                        reduce = 5;
                        break;
                    case 2:
                        reduce = 10;
                        break;
                    case 3:
                        reduce = 15;
                        break;
                    case 4:
                        reduce = 20;
                        break;
                    case 5:
                        reduce = 25;
                        break;
                    case 6:
                        reduce = 30;
                        break;
                }
                cassettedown = 30 - reduce;
                bullet = bull_use;
                cassette = bulletTotal - bullet;
                fireTopFrame = 5;
                gun.setAnim(0, 0);
                break;
            case 1:
                damage = gun_state_num[2][damageLevel];
                singleCassetteNum = 8;
                reduce = 0;
                switch (reloadLevel) {
                    case 1:
                        reduce = 5;
                        break;
                    case 2:
                        reduce = 10;
                        break;
                    case 3:
                        reduce = 15;
                        break;
                    case 4:
                        reduce = 20;
                        break;
                    case 5:
                        reduce = 25;
                        break;
                    case 6:
                        reduce = 30;
                        break;
                }
                cassettedown = 30 - reduce;
                bullet = bull_use;
                cassette = bulletTotal - bullet;
                fireTopFrame = 9;
                gun.setAnim(3, 0);
                isShowAim = true;
                // Makes paintGun use aim base 9 instead of 5 for mode 1.
                isGunStrengthen = true;
                break;
            case 2:
                fireTopFrame = 8;
                gun.setAnim(6, 2);
                break;
            case 3:
                damage = gun_state_num[0][damageLevel];
                singleCassetteNum = 6;
                reduce = 0;
                // Only levels 1 to 4 are listed here, so level 5 or 6 leaves cassettedown at 20.
                switch (reloadLevel) {
                    case 1:
                        reduce = 5;
                        break;
                    case 2:
                        reduce = 10;
                        break;
                    case 3:
                        reduce = 15;
                        break;
                    case 4:
                        reduce = 20;
                        break;
                }
                cassettedown = 20 - reduce;
                bullet = bull_use;
                cassette = bulletTotal - bullet;
                fireTopFrame = 8;
                gun.setAnim(7, 2);
                isShowAim = true;
                break;
            case 4:
                fireTopFrame = 5;
                gun.setAnim(9, 0);
                isShowAim = true;
                // Centres the gun on the 640x360 screen.
                gun.setPos(1 * 640 / 2, 1 * 360 / 2);
                break;
            case 5:
                gun.setAnim(11, 2);
                isShowAim = false;
                break;
            case 6:
                // Mode 6 damage is fixed at 500 whatever damageLevel is.
                damage = 500;
                singleCassetteNum = 20;
                cassettedown = 0;
                bullet = bull_use;
                cassette = bulletTotal - bullet;
                fireTopFrame = 8;
                isShowAim = true;
                gun.setAnim(11, 2);
                break;
        }
    }
}
