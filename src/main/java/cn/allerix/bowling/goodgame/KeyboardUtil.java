/*
 * Drives an on-screen KeyboardView that types into one EditText. The constructor loads a letter
 * layout and a number layout, shows the letter one, and wires an anonymous listener that edits the
 * field at its cursor. Shift relabels the letter keys in place, mode change swaps layouts, and
 * done or cancel hide the view. The saved text and the cancel flag are static, so every instance
 * shares the last name saved and the last cancel; only initCancel clears the flag before a new
 * entry.
 */
package cn.allerix.bowling.goodgame;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 自訂鍵盤, types into the field that it is made for
 */
public class KeyboardUtil {

	/**
	 * Static and shared by all instances: set only by done, to the whole field text, and otherwise
	 * left from the last done.
	 */
	static String name = "";
	/**
	 * Either 0 or 1: cancel sets it to 1, and only initCancel puts it back to 0.
	 */
	static int is_cancel = 0;

	private final KeyboardView keyboardView;
	private final Keyboard qwerty; // 字母鍵盤
	private final Keyboard symbols; // 數字鍵盤
	private final EditText ed;
	/**
	 * Starts false to match the letter layout set in the constructor, so the first mode change
	 * shows numbers.
	 */
	private boolean isSymbols = false; // 是否數字鍵盤
	private boolean isUpper = false; // 是否大寫

	public KeyboardUtil(final Activity act, final Context ctx, final EditText edit) {
		ed = edit;
		qwerty = new Keyboard(ctx, R.xml.qwerty);
		symbols = new Keyboard(ctx, R.xml.symbols);
		keyboardView = act.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(qwerty);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		// The listener field below is already set here, since field initializers run before the
		// constructor body whatever their place in the file.
		keyboardView.setOnKeyboardActionListener(listener);
	}

	private final OnKeyboardActionListener listener = new OnKeyboardActionListener() {
		@Override
		public void onKey(final int primaryCode, final int[] keyCodes) {
			final Editable editable = ed.getText();
			// Edits happen at the selection start, so a selected range is not replaced.
			final int start = ed.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_CANCEL) {
				setCancel();
				hideKeyboard();
			} else if (primaryCode == Keyboard.KEYCODE_DONE) {
				// Stores the field's whole text, including any text that was there before this
				// keyboard typed.
				KeyboardUtil.name = editable.toString();
				hideKeyboard();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// At position 0 nothing is deleted; with the cursor at 3 in "Ab1", the "1" is
				// removed.
				if (start > 0)
					editable.delete(start - 1, start);
			} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
				changeKey();
			} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
				// Shift only relabels qwerty, so the letter case carries over when switching back
				// from symbols.
				isSymbols = !isSymbols;
				keyboardView.setKeyboard(isSymbols ? symbols : qwerty);
			} else {
				// Any other code is inserted as the char with that code; for example, 65 gives
				// "A".
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		// This and the callbacks below do nothing, so only onKey acts.
		@Override
		public void onPress(final int primaryCode) {
		}

		@Override
		public void onRelease(final int primaryCode) {
		}

		@Override
		public void onText(final CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};

	/**
	 * 英文大小寫切換
	 */
	private void changeKey() {
		isUpper = !isUpper;
		// Only single-letter labels change, so keys labelled with words or symbols keep their
		// codes.
		for (final Key key : qwerty.getKeys()) {
			if (key.label != null && key.label.length() == 1
					&& Character.isLetter(key.label.charAt(0))) {
				final String s = key.label.toString();
				key.label = isUpper ? s.toUpperCase() : s.toLowerCase();
				// The code follows the new label so onKey inserts the case shown; for example, "a"
				// becomes "A" with code 65.
				key.codes[0] = key.label.charAt(0);
			}
		}
		// Setting the same keyboard again makes the view redraw every key with its new label.
		keyboardView.setKeyboard(qwerty);
	}

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}

	public void initCancel() {
		KeyboardUtil.is_cancel = 0;
	}

	public void setCancel() {
		KeyboardUtil.is_cancel = 1;
	}

	public static String getName() {
		return KeyboardUtil.name;
	}

	public static int getCancel() {
		return KeyboardUtil.is_cancel;
	}
}
