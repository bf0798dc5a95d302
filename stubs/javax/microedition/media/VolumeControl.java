// Stands in for the J2ME (MMAPI, JSR-135) VolumeControl, kept in javax.microedition.media.
package javax.microedition.media;

/** The volume of a Player. */
public interface VolumeControl extends Control {
	/** Sets the volume, 0 (silent) to 100 (full); returns the level set. */
	int setLevel(int level);
}
