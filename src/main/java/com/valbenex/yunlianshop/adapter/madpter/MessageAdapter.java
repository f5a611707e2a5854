/*
 * Binds each notice record to a list row showing its title, creation time and content, plus an
 * icon marking it read or unread. Rows reuse their views through a ViewHolder kept in the view
 * tag, and the creation time is shown as stored, without trimming.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.MessageLeve2;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.List;

/**
 * 通告信息adapter
* @ClassName: MessageAdapter 
*
 */
public class MessageAdapter extends RootAdapter<MessageLeve2> {

	public MessageAdapter(Context context, List<MessageLeve2> infoList) {
		super(context, infoList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New rows inflate the layout and look up their four views once; a recycled row takes its
		// holder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.message_list_item,
					null);
			viewHolder.tv_message_name = (TextView) convertView
					.findViewById(R.id.tv_message_name);
			viewHolder.tv_message_time = (TextView) convertView
					.findViewById(R.id.tv_message_time);
			viewHolder.tv_message_content = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			viewHolder.iv_state_type = (ImageView) convertView
					.findViewById(R.id.iv_state_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_message_name.setText(getData().get(position).title);
		viewHolder.tv_message_time.setText(getData().get(position).creatime);
		viewHolder.tv_message_content.setText(getData().get(position).content);
		// Only state 1 counts as read; 0 or any other value shows the unread icon.
		if (getData().get(position).state == 1) {
			viewHolder.iv_state_type
					.setImageResource(R.mipmap.icon_message_read);
		} else {
			viewHolder.iv_state_type
					.setImageResource(R.mipmap.icon_message_unread);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_message_name, tv_message_time, tv_message_content;
		ImageView iv_state_type;
	}

}
