package game;

/**
 * 道具; the game only declares arrays of it.
 */
public class Prop {
}
