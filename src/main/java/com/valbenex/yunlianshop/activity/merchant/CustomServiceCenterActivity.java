package com.valbenex.yunlianshop.activity.merchant;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ui.adapter.ConversationListAdapterEx;
import com.valbenex.yunlianshop.root.RootActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * The shop's customer chats: the chat list of the connection McMainActivity opened as the shop.
 */
public class CustomServiceCenterActivity extends RootActivity {

	@Override
	public void setView() {
		setContentView(R.layout.customservice_view);
	}

	@Override
	public void initDatas() {
		((TextView) findViewById(R.id.tv_middle_content)).setText("客服中心");
		ImageView ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
		ivLeftIcon.setImageResource(R.drawable.back_black);
		findViewById(R.id.rl_left_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ConversationListFragment listFragment = ConversationListFragment.getInstance();
		listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
		// One row per chat: private and group chats are listed, not grouped by type.
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversationlist")
				.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
				.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
				.build();
		listFragment.setUri(uri);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_customservice_list, listFragment).commit();
	}

	@Override
	public void OnHttpTaskComplete(String result, int type) {
	}

	@Override
	public void OnHttpNetWork(String msg) {
	}

	@Override
	public void OnHttpFailure(String msg) {
	}
}
