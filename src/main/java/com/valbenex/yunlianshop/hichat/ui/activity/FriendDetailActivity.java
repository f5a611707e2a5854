/*
 * Shows one user's profile, fetched from the server, and lets the current user act on it. setView
 * reads the friend id and a from-group flag from the intent and registers with EventBus. initView
 * sends request 0. OnHttpTaskComplete parses its reply into mApplyFriendDetail and hands it to
 * setData, which fills the views and, for friends, reads from RongIM whether the private
 * conversation is pinned. onClick uses the loaded detail to open the remark, recommend, chat or
 * verification screens, to toggle a local pin flag, or to confirm deletion through request 1. The
 * pin choice is pushed to RongIM only in onDestroy.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.event.ChangeMarkNameEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailActivity extends HiRootActivity{
    private User mUser;
    @Bind(R.id.iv_friend_detail_header)
    ImageView mIvFriendDetailHeader;
    @Bind(R.id.tv_friend_detail_username)
    TextView mTvFriendDetailUsername;
    @Bind(R.id.tv_friend_detail_note_name)
    TextView mTvFriendDetailNoteName;
    @Bind(R.id.iv_friend_detail_setname_enter)
    ImageView mIvFriendDetailSetnameEnter;
    @Bind(R.id.rl_friend_detail_setname)
    RelativeLayout mRlFriendDetailSetname;
    @Bind(R.id.iv_friend_detail_recommond_enter)
    ImageView mIvFriendDetailRecommondEnter;
    @Bind(R.id.rl_friend_detail_recommond)
    RelativeLayout mRlFriendDetailRecommond;
    @Bind(R.id.iv_friend_detail_conversation_top)
    ImageView mIvFriendDetailConversationTop;
    @Bind(R.id.rl_friend_detail_conversation_top)
    RelativeLayout mRlFriendDetailConversationTop;
    @Bind(R.id.rl_friend_detail_delete)
    RelativeLayout mRlFriendDetailDelete;
    @Bind(R.id.bt_hi_friend_detail_sendmessage)
    Button mBtHiFriendDetailSendmessage;
    @Bind(R.id.iv_hi_friend_detail_back)
    ImageView mIvHiFriendDetailBack;
    @Bind(R.id.rl_hi_friend_detail_back)
    RelativeLayout mRlHiFriendDetailBack;
    @Bind(R.id.iv_divider_line_top)
    ImageView mIvDividerLineTop;

    private static final String TAG = "FriendDetailActivity";
    public static final String FRIEND_DETAIL_ID = "friendDetail";
    public static final String FRIEND_DETAIL_FROM_GROUP = "fromGroup";
    private String mFriendId;
    private Parameter mPm;
    private FriendDetail mApplyFriendDetail;
    private boolean ifFromGroup = false;
    /**
     * Holds the latest values delivered by ChangeMarkNameEvent. Both stay null until such an event
     * arrives, and the non-friend send path replaces null with an empty string.
     */
    private String remarkName;
    private String linkTels;
    /**
     * topRecord is the pin state chosen on this screen, and mTop is the state RongIM reported.
     * Both start false, and setData sets them equal. doTopResquest acts only when they differ.
     */
    private boolean topRecord = false,mTop;
    /**
     * Set to true only when setData finds a RongIM conversation whose target id equals the friend
     * id. Until then, a tap on the pin row shows a toast and does not toggle.
     */
    private boolean isGetConversation = false;
    /**
     * getStringExtra returns null when the extra is missing, which leaves mFriendId null. The
     * delete branch of onClick checks for that case. The EventBus registration made here is
     * balanced by the unregister call in onDestroy.
     */
    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_friend_detail);
        mFriendId = getIntent().getStringExtra(FRIEND_DETAIL_ID);
        ifFromGroup = getIntent().getBooleanExtra(FRIEND_DETAIL_FROM_GROUP,false);
        EventBus.getDefault().register(this);
    }

    /**
     * mPm carries the current user's passId and the friend id. The same object is reused later for
     * the delete request.
     */
    @Override
    protected void initView() {
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
        mHiTitle.setVisibility(View.GONE);
        mPm.setPassId(mUser.getPassId());
        mPm.setFriendId(mFriendId);
        // The 0 passed here is the request code echoed back to OnHttpTaskComplete, where case 0 parses
        // the detail.
        doRequest(NetGetAddress.getParams(this,1,mPm,NetGetAddress.GET_SER_DETAILS), "https://www.shop.example/yun/api/userFriend.getUserDetails.action?",null,0,false);
    }
    /**
     * EventBus calls this method by its name and event type. It updates the note label and copies
     * both values into mApplyFriendDetail, so the remark screen and the verification screen
     * receive the edited values on their next launch. It expects request 0 to have filled
     * mApplyFriendDetail already.
     */
    public void onEvent(ChangeMarkNameEvent event){
        remarkName = event.getRemarkName();
        linkTels = event.getLinkTels();
        mTvFriendDetailNoteName.setText(remarkName);
        mApplyFriendDetail.setRemarkName(remarkName);
        mApplyFriendDetail.setLinkTels(linkTels);
    }

    /**
     * Pushing the pin state here means that any number of taps costs at most one RongIM call, and
     * none when the final choice equals the original state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        doTopResquest();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Six rows and buttons route their clicks to this activity's onClick. The header image, the
     * name labels and the divider are not clickable.
     */
    @Override
    protected void bindEvent() {
        mRlHiFriendDetailBack.setOnClickListener(this);
        mRlFriendDetailSetname.setOnClickListener(this);
        mRlFriendDetailRecommond.setOnClickListener(this);
        mBtHiFriendDetailSendmessage.setOnClickListener(this);
        mRlFriendDetailDelete.setOnClickListener(this);
        mRlFriendDetailConversationTop.setOnClickListener(this);
    }

    /**
     * Each case either returns early, finishes the activity, or prepares an intent. The intent is
     * started once, at the bottom of the method, and only when it is non-null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()){
            case R.id.rl_hi_friend_detail_back:
                finish();
                break;
            // Opens the remark screen with the whole loaded detail under the key "friendDetail".
            // While request 0 has not succeeded, a network toast is shown instead.
            case R.id.rl_friend_detail_setname:
                if(mApplyFriendDetail ==null){
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                intent = new Intent(this,FriendNoteMessageActivity.class);
                intent.putExtra("friendDetail",mApplyFriendDetail);
                break;
            // finish() runs here, before startActivity at the bottom of onClick, so this screen
            // closes while the recommend screen opens. This extra uses the key "friend_detail",
            // not the "friendDetail" key used by the other screens.
            case R.id.rl_friend_detail_recommond:
                if(mApplyFriendDetail ==null){
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                intent = new Intent(this, RecommendFrinendActivity.class);
                intent.putExtra("friend_detail",mApplyFriendDetail);
                finish();
                break;
            // A tap only flips topRecord and swaps the icon. For example, if the conversation was
            // pinned (mTop true), one tap sets topRecord to false and onDestroy unpins it. Two
            // taps restore topRecord to true, so nothing is sent.
            case R.id.rl_friend_detail_conversation_top:
                if(isGetConversation){
                    if(!topRecord){
                        mIvFriendDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_on);
                        topRecord = true;
                    }else if(topRecord){
                        mIvFriendDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_off);
                        topRecord = false;
                    }
                }else {
                    ToastUtil.show(this,"请先进行会话");
                }
                break;
            // Deletion needs only the friend id, not the loaded detail, so this case checks
            // mFriendId instead of mApplyFriendDetail. mPm is refilled with the same ids before
            // the confirmation dialog is shown.
            case R.id.rl_friend_detail_delete:
            if(mFriendId == null){
                ToastUtil.show(this,"网络连接不成功");
                return;
            }
            mPm.setPassId(mUser.getPassId());
            mPm.setFriendId(mFriendId);
            RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
            final Dialog dialog=new AlertDialog.Builder(this).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when it is first shown, and that would replace a view set earlier.
            dialog.getWindow().setContentView(inflate);
            TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
            TextView dialog_ok = (TextView) inflate.findViewById(R.id.tv_dialog_ok);
            TextView tv_dialog_cancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
            tv_dialog_content.setTextColor(Color.RED);
            tv_dialog_content.setText("是否删除好友?");
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Request code 1 routes the reply to case 1 of OnHttpTaskComplete.
                    doRequest(NetGetAddress.getParams(FriendDetailActivity.this, 1, mPm, NetGetAddress.USERFRIEND_REMOVE_FRIEND), "https://www.shop.example/yun/api/userFriend.removeFriend.action?", "正在删除好友",1, true);
                }
            });
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            break;
            // When isFriend is "1", this case posts ChangeGroupDetail with finish set, refreshes
            // RongIM's cached name and avatar for the friend, and opens a private chat. Any other
            // value leads to the verification screen. Both paths finish this activity.
            case R.id.bt_hi_friend_detail_sendmessage:
                if(mApplyFriendDetail ==null){
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                if("1".equals(mApplyFriendDetail.getIsFriend())){
                    ChangeGroupDetail event = new ChangeGroupDetail();
                    event.setFinish(true);
                    EventBus.getDefault().post(event);
                    //设置头像和标题，如果已经有了，可以不设置
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mApplyFriendDetail.getFriendId(), mApplyFriendDetail.getNickname(), Uri.parse(mApplyFriendDetail.getIconUrl())));
                    /**
                     * 启动单聊
                     * context - 应用上下文。
                     * targetid - 要与之聊天的用户 Id。
                     * title - 聊天的标题，如果传入空值，则默认显示与之聊天的用户名称。
                     */
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startPrivateChat(this, mApplyFriendDetail.getFriendId(), mApplyFriendDetail.getNickname());
                    }
                }else {
                    // These calls overwrite whatever request 0 parsed. They use the values from
                    // the last ChangeMarkNameEvent, or empty strings when no event has arrived.
                    if (remarkName != null) {
                        mApplyFriendDetail.setRemarkName(remarkName);
                    } else {
                        mApplyFriendDetail.setRemarkName("");
                    }
                    if (linkTels != null){
                        mApplyFriendDetail.setLinkTels(linkTels);
                    } else {
                        mApplyFriendDetail.setLinkTels("");
                    }
                    intent = new Intent(this,FriendVerificationActivity.class);
                    intent.putExtra("friendDetail",mApplyFriendDetail);
                }
                finish();
                break;
            default:
                break;
        }
        if(intent !=null){
            startActivity(intent);
        }
    }
    /**
     * Returns without acting when the detail never loaded or the choice matches RongIM's original
     * state. The two branches differ only in the boolean passed to setConversationToTop, which
     * equals topRecord. Both callbacks are empty, so the result is not reported anywhere.
     */
    private void doTopResquest(){
        if(mApplyFriendDetail == null || topRecord == mTop){
            return;
        }
        if(!topRecord){
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, mApplyFriendDetail.getFriendId(), false, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }else if(topRecord){
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, mApplyFriendDetail.getFriendId(), true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }
    /**
     * Both failure hooks do nothing, so mApplyFriendDetail stays null after a failed request 0 and
     * the guards in onClick show the network toast.
     */
    @Override
    public void OnHttpFailure(String msg) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * Routes each reply by the request code given to doRequest: 0 is the profile lookup from
     * initView, and 1 is the delete request from the dialog.
     */
    @Override
    public void OnHttpTaskComplete(String result,int requestCode) {
        switch (requestCode){
            case 0:
                // A fresh object is created before parsing. It is dropped again when code isn't
                // 200 or the JSON fails to parse, so the onClick null guards still stop the
                // actions that need the detail.
                mApplyFriendDetail = new FriendDetail();
                try {
                    JSONObject jb_content = new JSONObject(result);
                    int code = jb_content.getInt("code");
                    if (code == 200) {
                        // getString returns the field as text even when "data" is a nested object,
                        // so re-parsing works whether the server sends an object or a string
                        // holding JSON.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        // Each key is optional. A missing key leaves that field of the new
                        // FriendDetail at its default, and the null checks in setData cover that
                        // case.
                        if (jb_data.has("iStop")) {
                            mApplyFriendDetail.setIStop(jb_data.getString("iStop"));
                        }
                        if (jb_data.has("id")) {
                            mApplyFriendDetail.setId(jb_data.getString("id"));
                        }
                        if (jb_data.has("isFriend")) {
                            mApplyFriendDetail.setIsFriend(jb_data.getString("isFriend"));
                        }
                        if (jb_data.has("linkTels")) {
                            mApplyFriendDetail.setLinkTels(jb_data.getString("linkTels"));
                        }
                        if (jb_data.has("nickname")) {
                            mApplyFriendDetail.setNickname(jb_data.getString("nickname"));
                        }
                        if (jb_data.has("remarkName")) {
                            mApplyFriendDetail.setRemarkName(jb_data.getString("remarkName"));
                        }
                        if (jb_data.has("iconUrl")) {
                            mApplyFriendDetail.setIconUrl(jb_data.getString("iconUrl"));
                        }
                        if (jb_data.has("state")) {
                            mApplyFriendDetail.setState(jb_data.getString("state"));
                        }
                        if (jb_data.has("iStopTime")) {
                            mApplyFriendDetail.setiStopTime(jb_data.getString("iStopTime"));
                        }
                        if (jb_data.has("friendId")) {
                            mApplyFriendDetail.setFriendId(jb_data.getString("friendId"));
                        }
                        setData();
                    } else {
                        mApplyFriendDetail = null;
                    }
                } catch (JSONException e) {
                    mApplyFriendDetail = null;
                    e.printStackTrace();
                }
                break;
            // On code 200 this case shows a success toast and starts MainActivity. Any other code,
            // or unparsable JSON, does nothing visible, and this activity is not finished here.
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("code") == 200){
                        ToastUtil.show(this,"删除好友成功");
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The profile is split on isFriend. "1" fills the full friend view and queries the pin state.
     * Any other value hides the friend-only rows and relabels the send button as an add-friend
     * action.
     */
    private void setData() {
        if(mApplyFriendDetail !=null){
            if("1".equals(mApplyFriendDetail.getIsFriend())){
                if(mApplyFriendDetail.getIconUrl()!=null) {
                    BitmapUtil.getIntance(this).display(mIvFriendDetailHeader, mApplyFriendDetail.getIconUrl());
                }
                if(mApplyFriendDetail.getNickname()!=null){
                    mTvFriendDetailUsername.setText(mApplyFriendDetail.getNickname());
                }
                // org.json's getString turns a JSON null into the text "null", so that string
                // counts as having no remark name, and the layout's label is kept.
                if(mApplyFriendDetail.getRemarkName()!=null
                        &&!mApplyFriendDetail.getRemarkName().equals("null")){
                    mTvFriendDetailNoteName.setText(mApplyFriendDetail.getRemarkName());
                }
                if (RongIM.getInstance() != null) {
                    // The callback runs later, after setData has returned. If no conversation
                    // matches the friend, isGetConversation, mTop and topRecord all stay false,
                    // and the pin icon stays as the layout defines it.
                    RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversations) {
                            if(conversations!=null&&conversations.size() != 0){
                                for (Conversation conversation:conversations){
                                    // The loop does not stop at a match. If several conversations
                                    // share the target id, the last one decides the pin state.
                                    if(conversation.getTargetId().equals(mApplyFriendDetail.getFriendId())){
                                        isGetConversation = true;
                                        mTop = conversation.isTop();
                                        topRecord = mTop;
                                        if(!mTop){
                                            mIvFriendDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_off);
                                        }else if(mTop){
                                            mIvFriendDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_on);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }
            }else {
                // Pinning, deleting and recommending apply only to friends, so those rows and the
                // divider above them are hidden. The button text changes, but the click still goes
                // to the verification screen, because isFriend is not "1".
                mRlFriendDetailConversationTop.setVisibility(View.GONE);
                mRlFriendDetailDelete.setVisibility(View.GONE);
                mIvDividerLineTop.setVisibility(View.GONE);
                mRlFriendDetailRecommond.setVisibility(View.GONE);
                mBtHiFriendDetailSendmessage.setText("加为好友");
                BitmapUtil.getIntance(this).display(mIvFriendDetailHeader,mApplyFriendDetail.getIconUrl());
                mTvFriendDetailUsername.setText(mApplyFriendDetail.getNickname());
            }
        }
    }
}
