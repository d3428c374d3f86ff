package com.selritix.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selritix.Entity.ChatList;
import com.selritix.activity.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 在线问诊聊天适配器: one row per message. The member's own messages (answer_type "1", as
 * ChatActivity sends them) sit on the right; the doctor's on the left with the doctor's photo.
 */
public class ChatMsgViewAdapter extends SimpleBaseAdapter<ChatList> {
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public ChatMsgViewAdapter(Context context, List<ChatList> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.chat_msg_item;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		ChatList m = getItem(position);
		boolean mine = "1".equals(m.getAnswer_type());
		holder.<TextView>getView(R.id.chat_time_tv).setText(m.getCreate_time() == null ? "" : format.format(m.getCreate_time()));
		TextView content = holder.getView(R.id.chat_content_tv);
		content.setText(m.getContent());
		content.setBackgroundResource(mine ? R.color.chat_mine_bg : R.color.chat_doctor_bg);
		holder.<LinearLayout>getView(R.id.chat_row_ll).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		ImageView photo = holder.getView(R.id.chat_photo_iv);
		photo.setVisibility(mine ? View.GONE : View.VISIBLE);
		ImageLoader.getInstance().displayImage(m.getDoctor_photo(), photo);
		return convertView;
	}
}
