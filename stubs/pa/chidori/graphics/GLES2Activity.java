// Stand-in for the game's 3D engine activity (pa.chidori), which is not rebuilt here: it holds the
// engine's view, starts as a plain Activity, and draws nothing.
package pa.chidori.graphics;

import android.app.Activity;
import android.view.SurfaceView;

public class GLES2Activity extends Activity {

	public SurfaceView view3d;
}
