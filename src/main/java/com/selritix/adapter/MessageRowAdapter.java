package com.selritix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.util.List;

/**
 * Base of the message lists' adapters: the row layout is the caller's, and a row shows a title,
 * a time and a text ("null" and null show as nothing).
 */
public abstract class MessageRowAdapter<T> extends SimpleBaseAdapter<T> {
	private int mLayoutResourceID;

	public MessageRowAdapter(Context context, int resid, List<T> data) {
		super(context, data);
		mLayoutResourceID = resid;
	}

	@Override
	public int getItemResource() {
		return mLayoutResourceID;
	}

	protected static void bindMessage(ViewHolder holder, String title, String time, String content) {
		AppContext app = AppContext.getInstance();
		holder.<TextView>getView(R.id.msg_title_tv).setText(app.Turnnulls(title));
		holder.<TextView>getView(R.id.msg_time_tv).setText(app.Turnnulls(time));
		holder.<TextView>getView(R.id.msg_content_tv).setText(app.Turnnulls(content));
	}
}
