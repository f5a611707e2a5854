/*
 * Lets the user edit a friend's remark name and up to three contact phone numbers, then saves
 * them. The FriendDetail passed in the intent fills the name field and creates one
 * ItemHiFriendNoteNumber row per stored number. The add-phone row appends empty rows, and the
 * right title button collects the non-empty numbers. Unless the friend's isFriend value is "0",
 * the change is sent to the server with request code 0, and only a 200 reply updates the local
 * FriendsDb record. Both the "0" path and a 200 reply post a ChangeMarkNameEvent on EventBus
 * before the screen closes.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeMarkNameEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.widget.ItemHiFriendNoteNumber;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.Common;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类注释:备注信息
 */
public class FriendNoteMessageActivity extends HiRootActivity {
    @Bind(R.id.et_friend_note_message_name)
    EditText mEtFriendNoteMessageName;
    @Bind(R.id.rl_friend_note_message_name)
    RelativeLayout mRlFriendNoteMessageName;
    @Bind(R.id.ll_hi_friend_note_phone)
    LinearLayout mLlHiFriendNotePhone;
    @Bind(R.id.iv_friend_note_message_add_phone)
    ImageView mIvFriendNoteMessageAddPhone;
    @Bind(R.id.et_friend_note_add_phone)
    TextView mEtFriendNoteAddPhone;
    @Bind(R.id.rl_friend_note_message_add_phone)
    RelativeLayout mRlFriendNoteMessageAddPhone;
    private static final String TAG = "MessageActivity";
    /**
     * Numbers shown in the phone rows. Delete handlers remove entries from it, but the save branch
     * clears it and rebuilds it from the rows themselves, so what gets saved is whatever the views
     * hold.
     */
    private ArrayList<String> mPhones;
    private View                mView;


    private User                mUser;
    private String              mRemarkName;
    private Parameter           mPm;
    private String              mLinkTels;
    private String[]            mPhoneList;
    private FriendDetail        mFriendDetail;
    /**
     * Intent extra key under which callers put the FriendDetail. FriendVerificationActivity reads
     * the same "friendDetail" key as a literal.
     */
    public static final String FRIEND_DETAIL = "friendDetail";
    @Override
    public void setView() {
        super.setView();
        mView = LayoutInflater.from(this).inflate(R.layout.activity_friend_note_message, null);
        setContentView(mView);
    }

    @Override
    protected void initView() {
        mTvHiMiddleName.setText("备注信息");
        mRlHiRight.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mBtHiRightName.setText("保存");
        mFriendDetail = (FriendDetail) getIntent().getSerializableExtra(FRIEND_DETAIL);
        mPhones = new ArrayList<>();
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
    }

    @Override
    protected void initData() {
            // With no FriendDetail in the intent, nothing is filled in and the form starts empty.
            if (mFriendDetail !=null){
                if (mFriendDetail.getRemarkName()!=null){
                    // A remark name or linkTels value that is null or the literal text "null" is
                    // treated as absent, so the field or phone list stays empty.
                    if (!mFriendDetail.getRemarkName().equals("null")){
                        mEtFriendNoteMessageName.setText(mFriendDetail.getRemarkName());
                    }
                }
                if (mFriendDetail.getLinkTels()!=null){
                    if (!mFriendDetail.getLinkTels().equals("null")){
                        // Common.getPhoneList turns the stored linkTels string into an array of
                        // numbers. Each number becomes its own row with a delete handler, and the
                        // string is also added to mPhones.
                        mPhoneList = Common.getPhoneList(mFriendDetail.getLinkTels());
                        for (int i = 0; i < mPhoneList.length; i++) {
                            final ItemHiFriendNoteNumber phone = (ItemHiFriendNoteNumber) LayoutInflater.from(this).
                                    inflate(R.layout.item_hi_friend_note_number2, null);
                            phone.setPhonenumer(mPhoneList[i]);
                            // The handler captures its own row, so deleting removes exactly that
                            // view. mPhones.remove drops the first equal string, which matters
                            // only until save rebuilds the list.
                            phone.setOnDeleteListener(new ItemHiFriendNoteNumber.OnDeleteListener() {
                                @Override
                                public void onclik() {
                                    mLlHiFriendNotePhone.removeView(phone);
                                    mPhones.remove(phone.getPhonenumer());
                                }
                            });
                            mLlHiFriendNotePhone.addView(phone);
                            mPhones.add(mPhoneList[i]);
                        }
                    }
                }
            }
    }

    @Override
    protected void bindEvent() {
        mBtHiRightName.setOnClickListener(this);
    }

    @OnClick(R.id.rl_friend_note_message_add_phone)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_friend_note_message_add_phone:
                // The limit counts the rows already in the container, loaded ones included. With
                // two stored numbers, one tap makes three rows and the next tap shows the toast
                // instead.
                if (mLlHiFriendNotePhone.getChildCount() < 3) {
                    final ItemHiFriendNoteNumber phone = (ItemHiFriendNoteNumber) LayoutInflater.from(this).
                            inflate(R.layout.item_hi_friend_note_number2, null);
                    // A new row starts with an empty number, and an empty placeholder is added to
                    // mPhones to match. Empty rows are dropped again when saving.
                    phone.setPhonenumer("");
                    phone.setOnDeleteListener(new ItemHiFriendNoteNumber.OnDeleteListener() {
                        @Override
                        public void onclik() {
                            mLlHiFriendNotePhone.removeView(phone);
                            mPhones.remove(phone.getPhonenumer());
                        }
                    });
                    mLlHiFriendNotePhone.addView(phone);
                    mPhones.add("");
                } else {
                    ToastUtil.show(this, "最多添加三个号码");
                }
                break;
            case R.id.bt_hi_right_name:
                // Saving trims the name and rebuilds mPhones from the current rows in display
                // order, skipping rows whose number is still empty.
                mRemarkName = mEtFriendNoteMessageName.getText().toString().trim();
                mPhones.clear();
                for (int i = 0; i < mLlHiFriendNotePhone.getChildCount(); i++) {
                    ItemHiFriendNoteNumber phone = (ItemHiFriendNoteNumber) mLlHiFriendNotePhone.getChildAt(i);
                    if (!phone.getPhonenumer().equals("")) {
                        mPhones.add(phone.getPhonenumer());
                    }
                }
                // Common.jointUserId merges the kept numbers into the single linkTels string that
                // is sent to the server and carried in the event.
                mLinkTels = Common.jointUserId(mPhones);
                mPm.setPassId(mUser.getPassId());
                mPm.setFriendId(mFriendDetail.getFriendId());
                mPm.setRemarkName(mRemarkName);
                mPm.setLinkTels(mLinkTels);
                // When isFriend is "0", no request is made and FriendsDb is not touched. The new
                // values are only posted to EventBus and the screen closes.
                if ("0".equals(mFriendDetail.getIsFriend())){
                    posEvent();
                    finish();
                }else{
                    // Request code 0 ties this call to case 0 in OnHttpTaskComplete.
                    doRequest(NetGetAddress.getParams(this,1,mPm,NetGetAddress.CHANGE_REMARKNAME), "https://www.shop.example/yun/api/userFriend.changeRemarkName.action?",null,0,true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        switch (requestCode) {
            case 0:
                try {
                    // The reply is read as JSON whose integer code field must be 200 for the
                    // change to count. Any other code keeps the screen open with an error toast.
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200){
                        ToastUtil.show(this,"修改备注成功");
                        // Only the remark name is written back to mFriendDetail before the local
                        // FriendsDb record for the current account is updated. The new phone list
                        // travels only in the event.
                        mFriendDetail.setRemarkName(mRemarkName);
                        FriendsDb.updateFriendDetail(this,mUser.getAccount(),mFriendDetail);
                        posEvent();
                        finish();
                    }else{
                        ToastUtil.show(this,"操作失败,请检查输入是否有误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Posts the values from the last save, mRemarkName and mLinkTels, to EventBus subscribers. It
     * must run after the save branch has set both fields, or it sends nulls.
     */
    public void posEvent(){
        ChangeMarkNameEvent event = new ChangeMarkNameEvent();
        event.setRemarkName(mRemarkName);
        event.setLinkTels(mLinkTels);
        EventBus.getDefault().post(event);
    }


    /**
     * Network errors and failures are ignored here, so the user gets no feedback and the screen
     * stays open.
     */
    @Override
    public void OnHttpNetWork(String error) {

    }

    @Override
    public void OnHttpFailure(String error) {

    }




}
