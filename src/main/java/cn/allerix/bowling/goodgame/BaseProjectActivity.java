/*
 * Main game activity: it hosts the GLES2 view, links Java UI to native code, and lets the game
 * collect a name and a password through two text fields driven by KeyboardUtil's own keyboard.
 * onCreate inflates the layout, gives a device-derived key to native GetIMEI and sets the field
 * touch listeners. Touches go to Gesture and key events to KeyInput before normal dispatch. Public
 * methods post "what" codes to mHandler on the main looper, and each code shows or hides the
 * fields or changes static flags that the static getters return. Code 11 starts a worker thread
 * for DoWebData while myHandler shows, then dismisses, a progress dialog.
 */
package cn.allerix.bowling.goodgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.net.URLConnection;

import org.apache.http.client.HttpClient;

import pa.chidori.graphics.GLES2Activity;
import pa.chidori.io.Gesture;
import pa.chidori.io.KeyInput;

/**
 * 程式主控窗口
 */

public class BaseProjectActivity extends GLES2Activity {

	static int is_Key_over = 0; // 判断是否按了确定钮
	static int is_Key_cancel = 0; // 判断用户是否按取消钮
	/**
	 * Set to 1 when codes 5 or 6 open the input field, and back to 0 when code 2 reads the name or
	 * code 4 closes the fields.
	 */
	static int is_edit_ = 0;
	/**
	 * Filled from KeyboardUtil.getName() on code 2 and then handed to native GetIMEI1.
	 */
	static String name = "";
	/**
	 * Becomes true once code 2 has read a name; code 3 clears it through initMesBool.
	 */
	static boolean is_Msg = false;
	/**
	 * Holds the first instance constructed, because the constructor only assigns it while it is
	 * still null.
	 */
	static BaseProjectActivity _instance = null;
	static int isPressBack = 0; // 判断是否按了返回按钮
	public boolean isDownFile;
	public static String isFirstInOneDay;
	private boolean isServiceRunning = false;

	private URLConnection conn;
	private int fileSize;
	private int downLoadFileSize;
	private String fileEx, fileNa, filename;

	private String packageName;
	private String downLoadPath;

	private String appVersion;
	private HttpClient httpClient;
	private ProgressDialog progressDialog;
	private String result;
	private String[] resultStrings;

	private EditText edit, password;
	private Activity act;
	private Context ctx;

	public BaseProjectActivity() {
		if (BaseProjectActivity._instance == null)
			BaseProjectActivity._instance = this;
	}

	public static BaseProjectActivity getInstance() {
		return BaseProjectActivity._instance;
	}

	public void letsfinish() {

	}

	public static int getIsPressBack() {
		return isPressBack;
	}

	/**
	 * Resets the back flag, so the value it returns is always 0.
	 */
	public static int setinitIsPressBack() {
		isPressBack = 0;
		return isPressBack;
	}

	public void setMesBool() {
		BaseProjectActivity.is_Msg = true;
	}

	public void initMesBool() {
		BaseProjectActivity.is_Msg = false;
	}

	public boolean getMesBool() {
		return BaseProjectActivity.is_Msg;
	}

	// 认定
	public void initKeyOver() {
		BaseProjectActivity.is_Key_over = 0;
	}

	public static void setKeyOver(final int is_KeyOver) {
		BaseProjectActivity.is_Key_over = is_KeyOver;
	}

	public static int getKeyOver() {
		return BaseProjectActivity.is_Key_over;
	}

	// 取消
	public static int getKeyCancel() {
		return BaseProjectActivity.is_Key_cancel;
	}

	public static int getIsEdit() {
		return BaseProjectActivity.is_edit_;
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		setContentView(R.layout.main);
		view3d = findViewById(R.id.SurfaceView01);

		edit = findViewById(R.id.edit);
		password = findViewById(R.id.password);

		// String concatenation starts from "35", so each length % 10 adds one digit, giving 15
		// characters in all; for example, a BRAND of "google" has length 6 and adds the digit 6.
		final String UniqueID = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + Build.USER.length() % 10;

		// The key reaches native code before any listener or handler can run.
		GetIMEI(UniqueID);

		ctx = this;
		act = this;

		edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// TYPE_NULL keeps the system soft keyboard from opening while KeyboardUtil
				// shows its own. The normal touch handling runs under it, then the old type is
				// restored, and the touch is consumed.
				final int inputback = edit.getInputType();
				edit.setInputType(InputType.TYPE_NULL);
				new KeyboardUtil(act, ctx, edit).showKeyboard();
				edit.onTouchEvent(event);
				edit.setInputType(inputback);
				return true;
			}
		});

		// Same scheme as the edit field, but the KeyboardUtil is bound to the password field.
		password.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				final int inputback = password.getInputType();
				password.setInputType(InputType.TYPE_NULL);
				new KeyboardUtil(act, ctx, password).showKeyboard();
				password.onTouchEvent(event);
				password.setInputType(inputback);
				return true;
			}
		});

		// super.onCreate runs last, after setContentView has run and view3d has been assigned.
		super.onCreate(icicle);

	}

	/**
	 * 判斷是否有外部儲存裝置sdcard
	 */
	public static boolean checkSDCard() {
		// Only the exact MEDIA_MOUNTED state counts, so read-only or absent storage gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 設定目錄路徑
	 * 
	 * @return path
	 */
	public static String setMkdir(final Context context) {
		String filePath;
		// The result always ends with a separator, and it falls back to the app cache directory
		// when no storage is mounted.
		if (BaseProjectActivity.checkSDCard())
			filePath = Environment.getExternalStorageDirectory()
					+ File.separator;
		else
			filePath = context.getCacheDir().getAbsolutePath() + File.separator;
		return filePath;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Gesture sees every touch before the views do, whether or not a view later consumes it.
		Gesture.onTouchEvent(ev);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// When KeyInput reports the key as handled, it is consumed here and never reaches the
		// views.
		if (!KeyInput.onKeyEvent(event))
			return super.dispatchKeyEvent(event);
		return true;
	}

	// 離開遊戲
	@Override
	public void onDestroy() {
		System.out.println("-----------------finalize4-----------------");
		System.out.println("-----------------finalize5-----------------");
		super.onDestroy();
		System.out.println("-----------------finalize6-----------------");
		// Killing the process after super.onDestroy ends the whole process, so the static flags
		// and native state do not carry over to the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.out.println("-----------------finalize7-----------------");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Called only from the worker thread that processThread starts.
	 */
	public static native void DoWebData();

	/**
	 * 重写返回键,防止退出程序
	 */
	@Override
	public void onBackPressed() {
		Log.e("aaaaaaaa111111", "aaaaaaaa111111\n");
		// super is not called, so Back never finishes the activity; the flag stays 1 until
		// setinitIsPressBack clears it.
		isPressBack = 1;
		Log.e("aaaaaaaa222222", "aaaaaaaa222222\n");
	}

	public void SendDate() {

	}

	/**
	 * 播放廣告
	 */
	public void ShowAD() {
		// Posting to mHandler lets these methods be called from any thread while the view work
		// runs on the main thread; code 0 only prints, and code 1 sets is_Key_over to 1.
		mHandler.sendMessage(mHandler.obtainMessage(0));
	}

	/**
	 * 不播放廣告
	 */
	public void NotShowAD() {
		mHandler.sendMessage(mHandler.obtainMessage(1));
	}

	/**
	 * 呼叫open_KeyBoard視窗
	 */
	public void showEdit() {
		mHandler.sendMessage(mHandler.obtainMessage(5));
	}

	/**
	 * 呼叫open_KeyBoard視窗
	 */
	public void showEdit1() {
		mHandler.sendMessage(mHandler.obtainMessage(6));
	}

	/**
	 * 呼叫close_KeyBoard視窗
	 */
	public void Key_Enter() {
		mHandler.sendMessage(mHandler.obtainMessage(4));
	}

	/**
	 * 隱藏輸入視窗
	 */
	public void setEditINVISIBLE() {
		// The view is looked up again through act each time, and the field is replaced with the
		// result.
		edit = act.findViewById(R.id.edit);
		edit.setVisibility(View.GONE);
	}

	/**
	 * 隱藏密碼視窗
	 */
	public void setEditINVISIBLE1() {
		password = act.findViewById(R.id.password);
		password.setVisibility(View.GONE);
	}

	/**
	 * 顯示輸入視窗
	 */
	public void setEditVISIBLE() {
		edit = act.findViewById(R.id.edit);
		edit.setVisibility(View.VISIBLE);
		edit.getText();
	}

	/**
	 * 顯示密碼視窗
	 */
	public void setEditVISIBLE1() {
		password = act.findViewById(R.id.password);
		password.setVisibility(View.VISIBLE);
	}

	/**
	 * 取得輸入資料
	 */
	public void getMesToPlayName() {
		mHandler.sendMessage(mHandler.obtainMessage(2));
	}

	/**
	 * 設定初始值
	 */
	public void setMesBoolName() {
		mHandler.sendMessage(mHandler.obtainMessage(3));
	}

	// 接收Message
	MyHandler mHandler = new MyHandler(Looper.getMainLooper());

	/**
	 * Handles codes 0 to 6 and 11 on the main looper; other codes do nothing.
	 */
	public class MyHandler extends Handler {
		public MyHandler(final Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == 1) {
				System.out
						.println("++++++++++++++++++++11111111111111+++++++++++++++++++++");
				BaseProjectActivity.is_Key_over = 1;
			}

			if (msg.what == 0) {
				System.out
						.println("++++++++++++++2222222222222222222++++++++++++++++++++");
			}
			// The name is read before setMesBool marks it ready, and the cancel state from
			// KeyboardUtil is copied last.
			if (msg.what == 2) {
				// 清空相關設定資訊
				BaseProjectActivity.is_edit_ = 0;
				BaseProjectActivity.name = KeyboardUtil.getName();
				setMesBool();
				GetIMEI1(BaseProjectActivity.name);

				BaseProjectActivity.is_Key_cancel = KeyboardUtil.getCancel();
			}
			if (msg.what == 3) {
				initMesBool();
			}

			// Hides both fields and the keyboard, clears the keyboard's cancel state and drops the
			// confirm flag back to 0.
			if (msg.what == 4) {
				// 清空相關設定資訊
				BaseProjectActivity.is_edit_ = 0;
				setEditINVISIBLE();
				setEditINVISIBLE1();
				new KeyboardUtil(act, ctx, password).hideKeyboard();
				new KeyboardUtil(act, ctx, password).initCancel();
				BaseProjectActivity.is_Key_over = 0;

			}

			// Codes 5 and 6 differ only in initCancel versus setCancel. Both set the confirm flag,
			// clear both fields, give focus to the edit field and then show it with the keyboard.
			if (msg.what == 5) {
				BaseProjectActivity.is_edit_ = 1;

				// 設定資訊
				BaseProjectActivity.setKeyOver(1);// 設定為認定
				edit.setText("");
				edit.setFocusable(true);
				edit.setFocusableInTouchMode(true);
				edit.requestFocus();
				password.setText("");
				// show Keyboard
				new KeyboardUtil(act, ctx, edit).initCancel();
				setEditVISIBLE();
				new KeyboardUtil(act, ctx, edit).showKeyboard();
			}

			if (msg.what == 6) {
				BaseProjectActivity.is_edit_ = 1;

				// 設定資訊
				BaseProjectActivity.setKeyOver(1);// 設定為認定
				edit.setText("");
				edit.setFocusable(true);
				edit.setFocusableInTouchMode(true);
				edit.requestFocus();
				password.setText("");
				// show Keyboard
				new KeyboardUtil(act, ctx, edit).setCancel();
				setEditVISIBLE();
				new KeyboardUtil(act, ctx, edit).showKeyboard();
			}

			// processThread runs here on the main thread, so the progress dialog it requests is
			// created from that thread.
			if (msg.what == 11) {
				processThread();
			}
		}
	}

	/**
	 * 更新資料
	 */
	public void UpdateWeb() {
		mHandler.sendMessage(mHandler.obtainMessage(11));

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * messages from the worker come back to that thread. Code 0 shows the dialog and code -1
	 * dismisses it.
	 */
	public Handler myHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				myDialog = ProgressDialog.show(BaseProjectActivity.this,
						"请求服务器", "处理中,请稍候...", true);
				break;
			case -1:
				myDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}
	};
	ProgressDialog myDialog;

	/**
	 * Code 0 is queued before the worker starts, and the worker queues -1 only after DoWebData
	 * returns, so the dialog spans the native call.
	 */
	public void processThread() {
		sendMyMsg(0);
		new Thread() {
			@Override
			public void run() {
				DoWebData();
				sendMyMsg(-1);
			}
		}.start();
	}

	/**
	 * 发送消息给进度条
	 */
	private void sendMyMsg(final int flag) {
		final Message msg = new Message();
		msg.what = flag;
		myHandler.sendMessage(msg);
	}

	// 載入原生函式庫
	static {
		// The static block loads these libraries in this order when the class is initialized,
		// before any native method here can be called.
		System.loadLibrary("openal");
		System.loadLibrary("PhysX3");
		System.loadLibrary("PhysX3Cooking");
		System.loadLibrary("base");
	}

	/** 球 */
	public native int GetPlayerBallRed(); // 紅

	public native int GetPlayerBallWhite(); // 白

	public native int GetPlayerBallGreen(); // 綠

	/** 人數 */
	public native int GetEnterSimpleTotal(); // 單人練習

	public native int GetEnterDitchTotal(); // 女郎拋球

	public native int GetEnterVSAITotal(); // 單人對戰

	public native int GetEnterVSPlayerTotal(); // 多人對戰

	/**
	 * 單人練習 投球數、不同等級球種、 最多Strike次數
	 */
	public native int GetThrowBallTotal();

	public native int GetChooseLevelThrowBallTotal();

	public native int GetContinuousStrikeMax();

	/**
	 * 單人對戰、多人對戰 Strike數、 最多Spare打數、 不同等級
	 */
	public native int GetStrikeTotal();

	public native int GetSpareTotal(); // 最多Spare打數

	public native int GetLevel();

	// 認定
	public native int GetKeyOver();

	/**
	 * Receives the 15-character key built in onCreate.
	 */
	public native void GetIMEI(String uniqueKey);

	// NAME
	public native void GetIMEI1(String name);
}
