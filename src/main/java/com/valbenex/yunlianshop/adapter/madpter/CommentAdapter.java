/*
 * Binds each comment record to a list row showing nickname, date, text, avatar and score, and lets
 * the merchant switch a comment's shield state from an icon in the row. A tap puts the comment id
 * on the shared pm object and sends one of two requests through doRequest, picked by the comment's
 * current state. The reply comes back to handler, which on code 200 broadcasts a comment-update
 * intent and otherwise toasts the server message. Row views are reused through a ViewHolder kept
 * in each view's tag.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.CommentLevel2;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootAdapter;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 评论列表的adapter
* @ClassName: CommentAdapter 
*
 */
public class CommentAdapter extends RootAdapter<CommentLevel2> {

	public CommentAdapter(Context context, List<CommentLevel2> infoList) {
		super(context, infoList);
	}

	/**
	 * Acts only on message code 1, the code both click requests pass, and reads obj as the JSON
	 * reply string; a body that is not JSON or lacks the code or message key lands in the catch
	 * and is only printed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String content = (String) msg.obj;
				try {
					JSONObject jb_content = new JSONObject(content);
					if (jb_content.getInt("code") == 200) {
						// Success is announced by this broadcast action, and the adapter's own
						// data, including each state value, is left unchanged here.
						Intent intent=new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.comment");
						getContext().sendBroadcast(intent);
					} else {
						ToastUtil.show(getContext(),
								jb_content.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * One parameter object is shared by every row; each click overwrites its id just before the
	 * request, so the value sent is the tapped comment's.
	 */
	private Parameter pm = new Parameter();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means a new row: the holder is built once and stored in the tag, so
		// recycled rows skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.comment_list_item,
					null);
			viewHolder.tv_user_name = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			viewHolder.tv_comment_time = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			viewHolder.tv_comment_content = (TextView) convertView
					.findViewById(R.id.tv_comment_content);
			viewHolder.iv_commment_user_photo = (ImageView) convertView
					.findViewById(R.id.iv_commment_user_photo);
			viewHolder.iv_issue_shield = (ImageView) convertView
					.findViewById(R.id.iv_issue_shield);
			viewHolder.rb_grade = (RatingBar) convertView
					.findViewById(R.id.rb_grade);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_user_name.setText(getData().get(position).member.nickname);
		// creatime is split on spaces and only the first piece is shown, so a value "D T" shows as
		// "D"; a value with no space shows whole.
		String[] creatime = getData().get(position).creatime.split(" ");
		viewHolder.tv_comment_time.setText(creatime[0]);
		viewHolder.tv_comment_content.setText(getData().get(position).content);
		BitmapUtil.getIntance(getContext()).display(
				viewHolder.iv_commment_user_photo,
				getData().get(position).member.avatarPathView);
		// The row's rating bar is full, so drawing score stars shows score filled stars.
		viewHolder.rb_grade.setNumStars(getData().get(position).score);

		// State 0 shows the publish icon and any other value the shield icon; the click handler
		// below uses the same test to choose its request.
		if (getData().get(position).state == 0) {
			viewHolder.iv_issue_shield
					.setImageResource(R.mipmap.icon_comment_fabu);
		} else {
			viewHolder.iv_issue_shield
					.setImageResource(R.mipmap.icon_comment_pinbi);
		}

		viewHolder.iv_issue_shield.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is read again from getData() at click time through the captured
				// position, so the id comes from the list the adapter holds when tapped.
				pm.setId(getData().get(position).id);
				if (getData().get(position).state == 0) {
					// State 0 calls the setCommentShield action and any other state the
					// setCommentStart action; both pass parameters built for ISSUE_SHIELD_COMMENT,
					// the text "正在修改..." ("modifying...") and message code 1.
					doRequest(handler,
							NetGetAddress.getParams(
									(Activity) getContext(),
									0, pm,
									NetGetAddress.ISSUE_SHIELD_COMMENT),
							"http://www.shop.example/yun/api/shopitem.setCommentShield.action?", "正在修改...", 1, true);
				} else {
					doRequest(handler,
							NetGetAddress.getParams(
									(Activity) getContext(),
									0, pm,
									NetGetAddress.ISSUE_SHIELD_COMMENT),
							"http://www.shop.example/yun/api/shopitem.setCommentStart.action?", "正在修改...", 1, true);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the six looked-up views of one row so rebinding only sets values.
	 */
	private class ViewHolder {
		TextView tv_user_name, tv_comment_time, tv_comment_content;
		ImageView iv_commment_user_photo, iv_issue_shield;
		RatingBar rb_grade;
	}

}
