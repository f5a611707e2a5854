package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

import io.rong.imlib.model.Conversation;

/**
 * 会话界面: what Rong's startPrivateChat/startGroupChat/startConversation and a tap in the
 * conversation list open, rong://com.valbenex.yunlianshop/conversation/<type>?targetId=&title=.
 * The title bar shows the other side's name; the messages and the text box are Rong's
 * ConversationFragment (in the layout), which reads the same Uri. A group chat has a button to
 * the group's details.
 */
public class ConversationActivity extends FragmentActivity implements View.OnClickListener {

    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Uri uri = getIntent().getData();
        mTargetId = uri.getQueryParameter("targetId");
        String title = uri.getQueryParameter("title");
        ((TextView) findViewById(R.id.tv_conversation_title)).setText(title != null ? title : mTargetId);
        findViewById(R.id.rl_conversation_back).setOnClickListener(this);
        if (Conversation.ConversationType.GROUP.getName().equals(uri.getLastPathSegment())) {
            View groupDetail = findViewById(R.id.tv_conversation_group_detail);
            groupDetail.setVisibility(View.VISIBLE);
            groupDetail.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_conversation_back:
                finish();
                break;
            case R.id.tv_conversation_group_detail:
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra(GroupDetailActivity.GROUPDETAIL_GROUPID, mTargetId);
                startActivity(intent);
                break;
        }
    }
}
