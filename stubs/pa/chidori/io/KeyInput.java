// Stand-in for the game engine's key input (pa.chidori), which is not rebuilt here: the stand-in
// engine takes no key, so each one goes on to Android's own handling.
package pa.chidori.io;

import android.view.KeyEvent;

public class KeyInput {

	public static boolean onKeyEvent(final KeyEvent event) {
		return false;
	}
}
