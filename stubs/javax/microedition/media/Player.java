// Stands in for the J2ME (MMAPI, JSR-135) javax.microedition.media.Player, without checked
// exceptions.
package javax.microedition.media;

/** A sound made by Manager.createPlayer. No method throws. */
public interface Player {
	/** Starts playing, or resumes after stop(). */
	void start();

	/** Pauses; start() resumes. */
	void stop();

	/** Releases the sound; the player does nothing afterwards. */
	void close();

	/** -1 loops forever; any other count plays once. */
	void setLoopCount(int count);

	/** J2ME states: 400 playing, 300 not playing, 0 closed. */
	int getState();

	/** "VolumeControl" gives a VolumeControl; other types give null. */
	Control getControl(String type);
}
