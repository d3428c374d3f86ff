package com.selritix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading / no data / load failed layout that stands over a list. Error types: 1 load failed
 * (tap to retry), 2 loading, 3 no data, 4 hidden, 7 a message set by setErrorMessage.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;
	public static final int MESSAGE = 7;

	private final ProgressBar progress;
	private final TextView text;
	private int errorState = NETWORK_LOADING;
	private String message = "";
	private OnClickListener listener;

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		progress = new ProgressBar(context);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		addView(progress);
		addView(text);
		super.setOnClickListener(this);
		setErrorType(NETWORK_LOADING);
	}

	public void setErrorType(int type) {
		errorState = type;
		setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
		progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
		switch (type) {
		case NETWORK_ERROR:
			text.setText("加载失败，点击重试");
			break;
		case NETWORK_LOADING:
			text.setText("加载中...");
			break;
		case NODATA:
			text.setText("暂无数据");
			break;
		case MESSAGE:
			text.setText(message);
			break;
		default:
			break;
		}
	}

	public void setErrorMessage(String msg) {
		message = msg;
		text.setText(msg);
	}

	public int getErrorState() {
		return errorState;
	}

	public void setOnLayoutClickListener(OnClickListener l) {
		listener = l;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		if (listener != null && errorState != NETWORK_LOADING) {
			listener.onClick(v);
		}
	}
}
