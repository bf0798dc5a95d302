// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

/**
 * Receives the commands of a screen: a button's command, or the screen title followed by
 * "LSOFT" or "RSOFT".
 */
public interface UCommandListener {
	void execute(String cmd);
}
