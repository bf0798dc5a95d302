// Stand-in for the UI editor's runtime library (com.delphi.ui), which is not available: only the
// members the game calls.
package com.delphi.ui;

/**
 * Marker for the object that owns the screens' data; the runtime needs nothing from it.
 */
public interface UData {
}
