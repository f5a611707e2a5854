package com.valbenex.yunlianshop.hichat.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ui.activity.AddFriendActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.GroupAddMemberActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.ScanActivity;

/**
 * The menu under the "+" of the chat tab: create a group chat, add a friend, scan a QR code.
 */
public class MorePopWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;

    public MorePopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.hi_more_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View view = getContentView();
        view.findViewById(R.id.tv_more_create_group).setOnClickListener(this);
        view.findViewById(R.id.tv_more_add_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_more_scan).setOnClickListener(this);
        // A background lets a touch outside or Back close the menu.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Opens the menu below the anchor, or closes it when it is open.
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_more_create_group:
                // No addType extra: GroupAddMemberActivity creates a new group.
                intent = new Intent(mActivity, GroupAddMemberActivity.class);
                break;
            case R.id.tv_more_add_friend:
                intent = new Intent(mActivity, AddFriendActivity.class);
                intent.putExtra(AddFriendActivity.SEARCHTYPE, AddFriendActivity.SEARCH_FRIEND);
                break;
            default:
                intent = new Intent(mActivity, ScanActivity.class);
                break;
        }
        dismiss();
        mActivity.startActivity(intent);
    }
}
