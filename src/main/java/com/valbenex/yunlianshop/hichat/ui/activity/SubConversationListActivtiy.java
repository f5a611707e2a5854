/*
 * Sets the title of a conversation list screen from the "type" query parameter of the launching
 * intent's data URI. For example, ...?type=group gives "群组", and an unknown type gives "聊天". The
 * screen finishes itself whenever it stops.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valbenex.yunlianshop.R;

/**
 * 显示会话列表的界面
 */
public class SubConversationListActivtiy extends FragmentActivity {
    private static final String TAG = "SubConversationListActivtiy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subconversationlist);
        Intent intent= getIntent();

        // With no data URI or no type parameter, the title set for the activity is left unchanged.
        if (intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            if (type != null) {
                if (type.equals("group")) {
                    setTitle("群组");
                } else if (type.equals("private")) {
                    setTitle("我的私人会话");
                } else if (type.equals("discussion")) {
                    setTitle("我的讨论组");
                } else if (type.equals("system")) {
                    setTitle("系统消息");
                } else {
                    setTitle("聊天");
                }
            }
        }

    }

    @Override
    protected void onStop() {
        // Finishing on stop means leaving this screen always closes it, so it is never resumed
        // from the back stack.
        finish();
        super.onStop();
    }


}
