// Stand-in for the game's 3D engine activity (pa.chidori), which is not rebuilt here: it holds the
// engine's view and lets the activity start, and draws nothing.
package pa.chidori.graphics;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

public class GLES2Activity extends Activity {

	public SurfaceView view3d;

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
	}
}
