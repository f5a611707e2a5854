/*
 * Shows a screen where the user writes a verification message and sends a friend request to the
 * friend in the FriendDetail passed under the "friendDetail" extra. The left and right title
 * buttons act as cancel and send, and the clear icon empties the message. Sending posts the
 * message with the sender's passId and the friend's id, remark name and numbers, using request
 * code 0. A reply with code 200 closes the screen with a toast; any other code shows a failure
 * toast.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类注释:好友验证
 */

public class FriendVerificationActivity extends HiRootActivity {


    @Bind(R.id.iv_delete_message)
    ImageView  mIvDeleteMessage;
    @Bind(R.id.et_verification_input)
    EditText   mEtVerificationInput;
    private User        mUser;
    private Parameter   mPm;
    private FriendDetail mFriendDetail;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_friend_verification);
        // Read as soon as the layout is set. The send branch takes the friend's id, remark name
        // and numbers from it.
        mFriendDetail = (FriendDetail) getIntent().getSerializableExtra("friendDetail");

    }

    @Override
    protected void initView() {
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
        // The icon areas of both title corners are hidden and the text buttons are shown in their
        // place. Clicks then reach the bt_hi_left_name and bt_hi_right_name cases, which bindEvent
        // routes to onClick.
        mRlHiLeft.setVisibility(View.GONE);
        mRlHiRight.setVisibility(View.GONE);
        mBtHiLeftName.setVisibility(View.VISIBLE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mTvHiMiddleName.setText("朋友验证");
        mBtHiLeftName.setText("取消");
        mBtHiRightName.setText("发送");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        mBtHiLeftName.setOnClickListener(this);
        mBtHiRightName.setOnClickListener(this);
    }

    @OnClick(R.id.iv_delete_message)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete_message:
                mEtVerificationInput.setText("");
                break;
            case R.id.bt_hi_left_name:  //取消
                // The keyboard is closed before leaving, on both cancel and send.
                RootApp.setCloseKeyboard(this);
                finish();
                break;
            case R.id.bt_hi_right_name: //发送
                RootApp.setCloseKeyboard(this);
                // The trimmed text is sent as the request description, even when it is empty.
                mPm.setDescp(mEtVerificationInput.getText().toString().trim());//发送内容
                mPm.setFromPassId(mUser.getPassId());
                mPm.setToPassId(mFriendDetail.getFriendId());
                mPm.setRemarkName(mFriendDetail.getRemarkName());
                mPm.setLinkTels(mFriendDetail.getLinkTels());
                doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.FRIEND_APLY_ADD), "http://www.shop.example/yun/api/userFriend.applyFriend.action?", "正在添加...", 0, true);
            default:
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String error) {

    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        switch (requestCode) {
            case 0: //发送好友邀请结果
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Only code 200 counts as success. On a JSON error the screen stays open and
                    // nothing is shown.
                    if (code == 200) {
                        finish();
                        ToastUtil.show(this, "已经添加,等待对方验证");
                    } else
                        ToastUtil.show(this, "添加失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnHttpFailure(String error) {

    }
}
