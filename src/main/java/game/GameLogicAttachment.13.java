package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal {
    GameLogic gl;

    /**
     * @param btIndex     当前数组中最后的子弹的下标
     * @param btArrary    要储存的子弹数组
     * @param rectArrary  子弹要被判断碰撞的限定矩形
     * @param index       表示是哪个角色的子弹
     * @param tempbt      储存临时子弹的数组
     * @param btLength    临时子弹数组的长度
     *
     *                    计算生成子弹的轨迹, 并更新轨迹数组
     */
    void calculateBulletTrack(int[] btIndex, int[][][] btArrary, short[] rectArrary, int index, int[][] tempbt, int btLength) {
        // Only points inside rectArrary (tested as 1x1 boxes) are stored. btIndex[index] wraps to
        // 0 at the array end, so once full the oldest entries are overwritten.
        for (int i = 0; i < btLength; i++) {
            if (UtilityTools.isIntersectingRect(tempbt[i][0], tempbt[i][1], rectArrary, 1, 1)) {
                // Only x and y are copied from each temporary bullet.
                btArrary[index][btIndex[index]][0] = tempbt[i][0];
                btArrary[index][btIndex[index]][1] = tempbt[i][1];
                btIndex[index] = (btIndex[index] + 1) % btArrary[index].length;
            }
        }
    }

    /**
     * Each row holds {x, y, speedX, speedY, slot 4, hostID}. An unknown bulletKind returns
     * bulletNum rows of zeros.
     */
    int[][] bulletKind(int startX, int startY, int bulletKind, int bulletNum, int host, int hostID) {
        int[][] arrary = new int[bulletNum][6];
        switch (bulletKind) {
            /**普通子弹*/
            case 0:
                int bulletSpeedX;
                // Host 0 fires left at gl.bulletSpeedX and every other host fires right at a fixed
                // 8 per step.
                if (host == 0) {
                    bulletSpeedX = gl.bulletSpeedX;
                } else {
                    bulletSpeedX = 8;
                }
                final int bulletSpeedY = 0;
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][2] = (host == 0 ? -1 : 1) * bulletSpeedX;
                    arrary[i][3] = bulletSpeedY;
                    arrary[i][4] = i;
                    arrary[i][5] = hostID;
                }
                break;
            case 1:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    // The band is (i + 1) / length, not i / length. With length 4, i = 0..2 is
                    // band 0, and i = 3 (index 3) is already band 1 with x mirrored. Rows in band
                    // 5 or higher keep zero speed.
                    if ((i + 1) / gl.b_b_define_style.length == 0) {
                        arrary[i][2] = gl.b_b_define_style[i][0];
                        arrary[i][3] = gl.b_b_define_style[i][1];
                    } else if ((i + 1) / gl.b_b_define_style.length == 1) {
                        arrary[i][2] = -gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if ((i + 1) / gl.b_b_define_style.length == 2) {
                        arrary[i][2] = -gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if ((i + 1) / gl.b_b_define_style.length == 3) {
                        arrary[i][2] = gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    } else if ((i + 1) / gl.b_b_define_style.length == 4) {
                        arrary[i][2] = gl.b_b_define_style[i % gl.b_b_define_style.length][0];
                        arrary[i][3] = -gl.b_b_define_style[i % gl.b_b_define_style.length][1];
                    }
                }
                break;
            case 2:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    // Bands 1 and 2 both only negate y. Rows in band 3 or higher keep zero speed.
                    if ((i + 1) / gl.b_b_circle_speed.length == 0) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    } else if ((i + 1) / gl.b_b_circle_speed.length == 1) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    } else if ((i + 1) / gl.b_b_circle_speed.length == 2) {
                        arrary[i][2] = gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed[i % gl.b_b_circle_speed.length][1];
                    }
                }
                break;
            case 3:
                for (int i = 0; i < bulletNum; i++) {
                    arrary[i][0] = startX;
                    arrary[i][1] = startY;
                    arrary[i][4] = 0;
                    arrary[i][5] = hostID;
                    // This uses the same band rule as case 2, applied to b_b_circle_speed_h.
                    if ((i + 1) / gl.b_b_circle_speed_h.length == 0) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    } else if ((i + 1) / gl.b_b_circle_speed_h.length == 1) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    } else if ((i + 1) / gl.b_b_circle_speed_h.length == 2) {
                        arrary[i][2] = gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][0];
                        arrary[i][3] = -gl.b_b_circle_speed_h[i % gl.b_b_circle_speed_h.length][1];
                    }
                }
                break;
            default:
                break;
        }
        return arrary;
    }

    /**
     * @param bulletArrary 用来储存创建的新子弹的数组
     * @param host         子弹持有者
     * @param newBullet    新子弹
     *                     创建子弹
     */
    void createBullet(int[][][] bulletArrary, int host, int[][] newBullet) {
    }

    /**
     * A slot is free while [0] is negative. The first free slot is taken, and if none is free the
     * number is not shown.
     */
    void createNum(int[][] numArrary, int value, Man man) {
        for (int i = 0; i < numArrary.length; i++) {
            if (numArrary[i][0] > -1) continue;
            numArrary[i][1] = man.posX;
            // The number starts 20 pixels above the man. It then rises 4 per frame for 8 frames,
            // so 32 pixels in all.
            numArrary[i][2] = man.posY - 20;
            numArrary[i][3] = 0;
            numArrary[i][4] = -4;
            numArrary[i][5] = 8;
            numArrary[i][6] = value;
            // [0] is set last, after the other fields, and this marks the slot as in use.
            numArrary[i][0] = 0;
            break;
        }
    }

    void createNum(int[][] numArrary, int value, int x, int y) {
        for (int i = 0; i < numArrary.length; i++) {
            if (numArrary[i][0] > -1) continue;
            numArrary[i][1] = x;
            numArrary[i][2] = y;
            numArrary[i][3] = 0;
            numArrary[i][4] = -4;
            numArrary[i][5] = 8;
            numArrary[i][6] = value;
            numArrary[i][0] = 0;
            break;
        }
    }

    /**
     * Each active number moves by its speed while its [5] counter is above 0. On the frame after
     * the counter reaches 0, [0] is set back to -1 and the slot is freed for createNum.
     */
    void numLogic(int[][] numArrary) {
        for (int j = 0; j < numArrary.length; j++) {
            if (numArrary[j][0] >= 0) {
                if (numArrary[j][5] > 0) {
                    numArrary[j][5]--;
                    numArrary[j][1] += numArrary[j][3];
                    numArrary[j][2] += numArrary[j][4];
                } else {
                    numArrary[j][0] = -1;
                }
            }
        }
    }
}
