/*
 * Maps device key codes to logical key indices through tables read from a key file, then tracks
 * the state of each index. Press and release events go through getKeyUtil, which combines
 * key_Unify with the KEY_SET row for the current key type. Each event updates two bitmasks in keyP
 * and a per-index counter in key_delay. keyDelayProcess moves the counters on once per call, and
 * setKeyFinal clears the press latch, so a frame should read getKeyOnce or getKey before calling
 * setKeyFinal. A single shared instance comes from getInstance.
 */
package game.cwa;

import game.libGame.UtilityTools;

/**
 * 按键处理类
 */
public class GameKey {

    //按键码与按键索引
    private byte[] KEY_SPE;//特殊按键码
    /**
     * One row per key type, indexed by the unified code from key_Unify; since that code reaches
     * 23, each row needs at least 24 entries.
     */
    private byte[][] KEY_SET;//各种按键类型按键定义
    //按键索引与动作索引组
    private int[] KEY;//按键索引
    /**
     * 0 means idle, a positive value counts up while the key is held, and a negative value counts
     * down after release.
     */
    private int[] key_delay;//按键延迟

    private int key_type;//按键类型
    /**
     * keyP[0] latches keys pressed since the last setKeyFinal, and keyP[1] holds the keys
     * currently down.
     */
    private int[] keyP;//当前按键
    /**
     * [0] is set when a deferred release is pending, and [1] is the mask of keys to release.
     */
    private int[] keyClearFlag;
    private static GameKey _instance;

    /**从按键文件读取按键定义 */
    public GameKey(String name) {
        // A failure is only printed, so any field not yet assigned stays null.
        try {
            byte[] inf = new byte[119];
            UtilityTools.getStream(inf, name, 0);
            int[] position = new int[1];
            KEY_SPE = UtilityTools.loadInfByte(inf, KEY_SPE, position);
            KEY_SET = UtilityTools.loadInfByte(inf, KEY_SET, position);
            KEY = new int[24];
            key_delay = new int[24];
            for (int i = 0; i < KEY.length; i++) {
                // One bit mask per logical index, for example KEY[3] is 8; 24 bits fit in an int.
                KEY[i] = 1 << i;
            }
            keyP = new int[2];
            keyClearFlag = new int[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**设置按键类型 */
    public void setKeyType(int type) {
        key_type = type;
        // Clearing state stops keys pressed under the old mapping from carrying over.
        clearKey();
    }

    /**获取按键类型 */
    public int getKeyType() {
        return key_type;
    }

    /**转化输入的按键码到程序统一的索引 */
    private int key_Unify(int key) {
        int key_out = 0;
        if (key == 35) {//#键
            key_out = 12;
        } else if (key == 42) {//*键
            key_out = 13;
        } else if (key >= 48 && key <= 57) {//数字键0~9 映射到14~23
            // For example, '5' (code 53) gives 53-34=19, and '0' (code 48) gives 14.
            key_out = key - 34;
        } else {
            int i;
            for (i = 0; i < KEY_SPE.length; i++) {//其它键的索引
                if (key == KEY_SPE[i]) {
                    break;
                }
            }
            // KEY_SPE holds bytes, so only codes in -128..127 can match; a code with no match
            // stays 0.
            if (i < KEY_SPE.length) {
                key_out = 1 + i;//返回键值
            }
        }
        return key_out;
    }

    /**清除按键 */
    public void clearKey() {
        keyP = new int[2];//按键清0
        key_delay = new int[key_delay.length];//延迟清0
        keyClearFlag = new int[2];
    }

    /**设置按键 */
    public void setKeyCode(int key) {
        int i = getKeyUtil(key);
        // The bit goes into both the press latch and the held mask.
        keyP[0] |= 1 << i;
        keyP[1] |= 1 << i;
        // A counter that is already running is not restarted by key repeats, but a negative
        // release counter is replaced by 1.
        if (key_delay[i] <= 0) {
            key_delay[i] = 1;
        }
    }

    /**清除按键 */
    public void clearKeyCode(int key) {
        int i = getKeyUtil(key);
        // Only the held mask is cleared, so a press and release within one frame stays visible to
        // getKeyOnce until setKeyFinal.
        keyP[1] &= (~(1 << i));
        key_delay[i] = -1;
    }

    /**获取按键码所代表的按键索引 */
    public int getKeyUtil(int key) {
        // For example, with key_type 0 the '#' key reads KEY_SET[0][12].
        return KEY_SET[key_type][key_Unify(key)];
    }

    /**按键延迟处理 PS:延迟用于多帧判断 */
    public void keyDelayProcess() {
        for (int i = 0; i < key_delay.length; i++) {
            //按键延迟计数
            if (key_delay[i] > 0) {
                key_delay[i]++;
                // A held counter runs from 1 to 127 and then wraps back to 1.
                if (key_delay[i] >= 128) {
                    key_delay[i] = 1;
                }
            } else if (key_delay[i] < 0) {
                key_delay[i]--;
                // A release counter runs from -1 to -127 and then settles at 0, which means idle.
                if (key_delay[i] <= -128) {
                    key_delay[i] = 0;
                }
            }
        }
    }

    private int getPressedKeys() {
        return keyP[0];
    }

    private int getHeldKeys() {
        return keyP[1];
    }

    /**清除按键结论 */
    public void setKeyFinal() {
        // Only the press latch is cleared; the held keys stay set.
        keyP[0] = 0;
    }

    /**获取按键延迟 */
    public int getKeyDelay(int i) {
        return key_delay[i];
    }

    public int[] getKeyDelay() {
        return key_delay;
    }

    public void setKeyClearFlag(int key) {
        int i = getKeyUtil(key);
        keyClearFlag[0] = 1;
        // The release is queued rather than applied, and clearKeyCodeFact later applies every
        // queued release at once.
        keyClearFlag[1] |= 1 << i;
    }

    public void clearKeyCodeFact() {
        if (keyClearFlag[0] == 1) {
            // Held bits and counters are released the same way as in clearKeyCode, and the press
            // latch is left untouched.
            keyP[1] &= (~keyClearFlag[1]);
            for (int i = 0; i < key_delay.length; i++) {
                if ((keyClearFlag[1] & 1 << i) != 0) {
                    key_delay[i] = -1;
                }
            }
            keyClearFlag[0] = 0;
            keyClearFlag[1] = 0;
        }
    }

    /**按键集长度 */
    public int getKeysetLength() {
        return KEY_SET.length;
    }

    /**取得要处理的方向 */
    public byte getDirection() {
        int direction = -1;
        int key_time = Integer.MAX_VALUE;
        // Indices 1 to 4 are the directions. The smallest positive counter, which is the most
        // recently pressed direction, wins and yields a result from 0 to 3, or -1 if none is held.
        // On a tie the lower index is kept.
        for (int i = 1; i < 5; i++) {
            if (key_delay[i] < key_time && key_delay[i] > 0) {
                key_time = key_delay[i];
                direction = i - 1;
            }
        }
        return (byte) direction;
    }

    public byte getDirectionOnce() {
        int direction = -1;
        int key_time = Integer.MAX_VALUE;
        for (int i = 1; i < 5; i++) {
            // The % 5 == 1 test passes at counter values 1, 6, 11 and so on, so a held direction
            // repeats every fifth keyDelayProcess call.
            if (key_delay[i] < key_time && key_delay[i] > 0 && key_delay[i] % 5 == 1) {
                key_time = key_delay[i];
                direction = i - 1;
            }
        }
        return (byte) direction;
    }

    public void setInstanceNull() {
        // The next getInstance call reloads the tables, possibly from a different file.
        _instance = null;
    }

    /** 实例 */
    public synchronized static GameKey getInstance(int transType) {
        // transType is used only on creation; for example, 2 reads "game2.key", and later calls
        // ignore the argument.
        if (_instance == null) {
            //实例化
            _instance = new GameKey("game" + (transType) + ".key");
        }
        return _instance;
    }

    public boolean getKey(int key) {
        // -1 asks whether any press is latched; otherwise key is a logical index and the check is
        // whether its counter is positive (held).
        return key == -1 ? getPressedKeys() != 0 : key_delay[key] > 0;
    }

    public boolean getKeyOnce(int key) {
        return key == -1 ? getPressedKeys() != 0 : (getPressedKeys() & KEY[key]) != 0;
    }

    public boolean getKeyOnceDelay(int key, int delay) {
        // For example, a delay of 3 is true at counter values 1, 4, 7 and so on.
        return key_delay[key] > 0 && key_delay[key] % delay == 1;
    }

    public void keyDelayInit() {
        // Counters are zeroed in place, and the bitmasks are left as they are.
        for (int i = 0; i < key_delay.length; i++) {
            key_delay[i] = 0;
        }
    }

    public void keyPInit() {
        // Both masks are reset, but the counters are kept.
        keyP = new int[2];
    }
}
