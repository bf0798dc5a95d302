// Stands in for the J2ME (MMAPI, JSR-135) javax.microedition.media.Control.
package javax.microedition.media;

/** A control of a Player, got with Player.getControl. */
public interface Control {
}
