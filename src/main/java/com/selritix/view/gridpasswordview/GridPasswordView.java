package com.selritix.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of cells, one character each (an ID card's 18), over an input that takes the typing; the
 * cells show the characters, or dots while the password is not visible.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
	private static final int LENGTH = 18;

	/** Hears every change of the text. */
	public interface OnPasswordChangedListener {
		void onChanged(String psw);
	}

	private final EditText input;
	private final TextView[] cells = new TextView[LENGTH];
	private boolean visible;
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < LENGTH; i++) {
			cells[i] = new TextView(context);
			cells[i].setGravity(Gravity.CENTER);
			cells[i].setTextColor(Color.BLACK);
			cells[i].setBackgroundColor(i % 2 == 0 ? Color.WHITE : Color.parseColor("#f2f2f2"));
			row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		input = new EditText(context);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		input.setTextColor(Color.TRANSPARENT);
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setCursorVisible(false);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showCells();
				if (listener != null) {
					listener.onChanged(s.toString());
				}
			}
		});
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setPasswordType(PasswordType.TEXT);
	}

	private void showCells() {
		String s = getPassWord();
		for (int i = 0; i < LENGTH; i++) {
			cells[i].setText(i >= s.length() ? "" : visible ? s.substring(i, i + 1) : "●");
		}
	}

	@Override
	public void setPassword(String password) {
		input.setText(password);
	}

	@Override
	public String getPassWord() {
		return input.getText().toString();
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		switch (passwordType) {
		case NUMBER:
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case TEXTVISIBLE:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			break;
		case TEXTWEB:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
			break;
		default:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		}
	}

	@Override
	public void setPasswordVisibility(boolean visibility) {
		visible = visibility;
		showCells();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!visible);
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
		listener = onPasswordChangedListener;
	}

	@Override
	public void clearPassword() {
		input.setText("");
	}
}
