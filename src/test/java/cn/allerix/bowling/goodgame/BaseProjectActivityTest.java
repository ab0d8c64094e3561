/*
 * Launches BaseProjectActivity under Robolectric for each test and checks it through its views,
 * its static flags and its dialogs. Helpers drive it as a user would: idle runs work posted to the
 * main looper, press finds a key on the shown keyboard by its label and calls the listener the
 * view holds, and touch sends a motion event near a view's corner. Because the activity keeps its
 * flags in statics, tests set the flags they read before acting. Several tests call the activity
 * in a fixed order: show, type, enter, then read.
 */
package cn.allerix.bowling.goodgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowProgressDialog;

/** BaseProjectActivity as Robolectric launches it, a test for each thing that it does. */
@RunWith(RobolectricTestRunner.class)
public class BaseProjectActivityTest {

	/**
	 * Set in a field initializer, so each test gets a freshly created, started and resumed
	 * activity.
	 */
	private final BaseProjectActivity activity = Robolectric.setupActivity(BaseProjectActivity.class);

	private static void idle() {
		// Runs whatever has been posted to the main looper so far; tests call this after acting on
		// the activity and before checking views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View view(final int id) {
		return activity.findViewById(id);
	}

	/** Presses a key of the keyboard that is shown, found by its label. */
	private void press(final String label) throws Exception {
		final KeyboardView kv = (KeyboardView) view(R.id.keyboard_view);
		// Reflection is needed because getOnKeyboardActionListener is protected on KeyboardView.
		final Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		// A key with no label gives "null" through String.valueOf. Only the first matching key is
		// pressed, with codes[0] as the primary code.
		for (final Keyboard.Key key : kv.getKeyboard().getKeys())
			if (label.equals(String.valueOf(key.label))) {
				((KeyboardView.OnKeyboardActionListener) listener.invoke(kv)).onKey(key.codes[0], key.codes);
				return;
			}
		// A missing label fails the test instead of passing silently, as pressing "a" after shift
		// would.
		throw new AssertionError("no key " + label);
	}

	@Test
	public void launch() {
		final BaseProjectActivity first = BaseProjectActivity.getInstance();
		assertNotNull(first);
		// view3d is the stub's public field, which the activity must point at its own surface
		// view.
		assertSame(view(R.id.SurfaceView01), activity.view3d);
		assertTrue(view(R.id.edit) instanceof EditText);
		assertTrue(view(R.id.password) instanceof EditText);
		Robolectric.setupActivity(BaseProjectActivity.class);
		// A second launch must leave getInstance on the first activity.
		assertSame(first, BaseProjectActivity.getInstance());
	}

	@Test
	public void backKeyPassesTheEngineAndOnlySetsTheBackFlag() {
		// Reset first, since the flag is static and can carry over from another test in the same
		// run.
		BaseProjectActivity.setinitIsPressBack();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, BaseProjectActivity.getIsPressBack());
		assertFalse(activity.isFinishing());
		// setinitIsPressBack both clears the flag and returns the new value, 0.
		assertEquals(0, BaseProjectActivity.setinitIsPressBack());
		assertEquals(0, BaseProjectActivity.getIsPressBack());
	}

	@Test
	public void nameTypedOnTheKeyboardReachesTheGame() throws Exception {
		activity.showEdit();
		idle();
		assertEquals(View.VISIBLE, view(R.id.edit).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.keyboard_view).getVisibility());
		assertEquals(1, BaseProjectActivity.getIsEdit());
		assertEquals(1, BaseProjectActivity.getKeyOver());
		// On an empty field, delete does nothing at position 0. Shift makes the letters upper case
		// so "A" exists, and the second shift turns them back so "b" exists. Symbols switches
		// layout for "1", and done saves "Ab1" and hides the keyboard.
		for (final String key : new String[] { "delete", "shift", "A", "shift", "b", "symbols", "1", "done" })
			press(key);
		assertEquals("Ab1", ((EditText) view(R.id.edit)).getText().toString());
		assertEquals(View.GONE, view(R.id.keyboard_view).getVisibility());
		// Key_Enter hides both fields and clears the edit and key-over flags.
		activity.Key_Enter();
		idle();
		assertEquals(View.GONE, view(R.id.edit).getVisibility());
		assertEquals(View.GONE, view(R.id.password).getVisibility());
		assertEquals(0, BaseProjectActivity.getKeyOver());
		assertEquals(0, BaseProjectActivity.getIsEdit());
		// Copies the name saved by done into BaseProjectActivity.name, marks a message ready and
		// reads the cancel flag, which is 0 here.
		activity.getMesToPlayName();
		idle();
		assertEquals("Ab1", BaseProjectActivity.name);
		assertTrue(activity.getMesBool());
		assertEquals(0, BaseProjectActivity.getKeyCancel());
		activity.setMesBoolName();
		idle();
		assertFalse(activity.getMesBool());
		// After showEdit1, the cancel flag read back is 1 even though no key was pressed.
		activity.showEdit1();
		activity.getMesToPlayName();
		idle();
		assertEquals(1, BaseProjectActivity.getKeyCancel());
	}

	/** Touches a view near its top left corner. */
	private void touch(final View v, final int action) {
		final int[] at = new int[2];
		v.getLocationInWindow(at);
		final long now = SystemClock.uptimeMillis();
		// getLocationInWindow gives window coordinates, which is what the activity's
		// dispatchTouchEvent takes; the 5-pixel offset keeps the point inside the view.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
	}

	@Test
	public void touchOnEitherFieldOpensOnlyTheCustomKeyboardOnIt() throws Exception {
		activity.setEditVISIBLE();
		idle();
		touch(view(R.id.edit), MotionEvent.ACTION_DOWN);
		idle();
		touch(view(R.id.edit), MotionEvent.ACTION_UP);
		// The system soft keyboard must stay hidden, because the field uses only the custom
		// KeyboardView.
		assertFalse(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		final EditText password = (EditText) view(R.id.password);
		// Shows the password field. A touch on it must open the custom keyboard, and its keys must
		// then type there rather than into the name field.
		activity.setEditVISIBLE1();
		idle();
		touch(password, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, view(R.id.keyboard_view).getVisibility());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		press("x");
		assertEquals("x", password.getText().toString());
	}

	@Test
	public void onlyTheNoAdMessageConfirms() {
		// Starts key-over at 0, so only NotShowAD can have set it to 1.
		activity.initKeyOver();
		activity.ShowAD();
		idle();
		assertEquals(0, BaseProjectActivity.getKeyOver());
		activity.NotShowAD();
		idle();
		assertEquals(1, BaseProjectActivity.getKeyOver());
	}

	@Test
	public void updateWebShowsTheDialogWhileTheNativeExchangeRuns() throws Exception {
		activity.UpdateWeb();
		idle();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		final ShadowProgressDialog shown = shadowOf((android.app.ProgressDialog) dialog);
		assertEquals("请求服务器", shown.getTitle());
		assertEquals("处理中,请稍候...", shown.getMessage());
		// The exchange finishes in the background, so the loop sleeps and idles up to 500 times,
		// about five seconds, until the dialog is dismissed.
		for (int i = 0; i < 500 && dialog.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertFalse(dialog.isShowing());
	}

	@Test
	public void storageFolderIsTheCardElseTheCache() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the folder is the external storage root plus a separator; when
		// unmounted, checkSDCard is false and the app cache folder is used instead.
		assertEquals(Environment.getExternalStorageDirectory() + File.separator, BaseProjectActivity.setMkdir(activity));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(BaseProjectActivity.checkSDCard());
		assertEquals(activity.getCacheDir().getAbsolutePath() + File.separator, BaseProjectActivity.setMkdir(activity));
	}

	@Test
	public void exitKillsTheProcess() {
		// Destroying the activity must kill the process, which ShadowProcess records instead of
		// actually exiting.
		Robolectric.buildActivity(BaseProjectActivity.class).setup().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
