// Stand-in for the game engine's touch input (pa.chidori), which is not rebuilt here: the stand-in
// engine has no scene, so each touch is taken and left untouched.
package pa.chidori.io;

import android.view.MotionEvent;

public class Gesture {

	public static void onTouchEvent(final MotionEvent ev) {
	}
}
