// Stands in for the J2ME (MMAPI, JSR-135) javax.microedition.media.Manager, for sounds in the
// app's assets.
package javax.microedition.media;

/** Makes players. */
public final class Manager {
	private Manager() {
	}

	/** A player of the asset at assetPath (for example "sound/s4.wav"); never throws. */
	public static Player createPlayer(String assetPath) {
		// J2ME's createPlayer takes a media locator and can throw IOException or MediaException.
		// This one treats the string as an asset path.
		return new AssetPlayer(assetPath);
	}
}
