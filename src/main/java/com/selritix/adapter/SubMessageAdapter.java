package com.selritix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritix.Entity.SysMessageResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.util.List;

/**
 * 系统消息列表适配器: one row per system message with its title, type, time and text.
 */
public class SubMessageAdapter extends MessageRowAdapter<SysMessageResponse> {
	public SubMessageAdapter(Context context, int resid, List<SysMessageResponse> data) {
		super(context, resid, data);
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		SysMessageResponse m = getItem(position);
		bindMessage(holder, m.getMsg_title(), m.getMsg_send_time(), m.getMsg_content());
		holder.<TextView>getView(R.id.msg_type_tv).setText(AppContext.getInstance().Turnnulls(m.getMsg_type_name()));
		return convertView;
	}
}
