package com.selritix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selritix.Entity.SysMessageEntity;
import com.selritix.activity.R;

import java.util.List;

/**
 * 我的消息列表适配器: the fixed "系统消息" row (type "1") and one row per consultation thread (type
 * "2") with its title, text, time and the doctor's photo.
 */
public class MyMessageAdapter extends MessageRowAdapter<SysMessageEntity> {
	public MyMessageAdapter(Context context, int resid, List<SysMessageEntity> data) {
		super(context, resid, data);
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		SysMessageEntity m = getItem(position);
		bindMessage(holder, m.getMsg_title(), m.getMsg_send_time(), m.getMsg_content());
		ImageView photo = holder.getView(R.id.msg_photo_iv);
		photo.setVisibility("2".equals(m.getType()) ? View.VISIBLE : View.GONE);
		ImageLoader.getInstance().displayImage(m.getDoctor_photo(), photo);
		return convertView;
	}
}
