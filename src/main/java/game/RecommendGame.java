/*
 * Holds two key codes and has no behaviour of its own.
 */
package game;

/**
 * 推荐游戏: the key codes of its left and right buttons.
 */
public class RecommendGame {

    public int leftbtn;
    public int rightbtn;
}
