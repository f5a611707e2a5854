/*
 * Shows a chat group's details: a grid of member cells, a member count, the group name, the user's
 * remark name in the group, a pin-to-top switch and a quit button, with rows that open other
 * screens. initData reads the group id from the intent and asks RequestGroupMember for the group.
 * The reply comes back in OnHttpTaskComplete with type 0, where that helper parses it,
 * setMemberInfo copies the results into this activity's fields, and refreshView and the grid
 * adapter draw them. Edits made on other screens arrive as ChangeGroupDetail events over EventBus,
 * registered in setView and unregistered in onDestroy. The pin switch only changes local state,
 * which is written to RongIM when the screen is destroyed.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.utils.RequestGroupMember;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.MyGridView;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends HiRootActivity {

    private static final String TAG = "GroupDetailActivity";

    public static final String GROUPDETAIL_MEMBER = "member";

    /**
     * Intent extra key read in initData for the id of the group to show; callers must put the id
     * as a String.
     */
    public static final String GROUPDETAIL_GROUPID = "groupId";

    @Bind(R.id.tv_group_detail_members)
    TextView mTvGroupDetailMembers;

    @Bind(R.id.rl_group_detail_members)
    RelativeLayout mRlGroupDetailMembers;

    @Bind(R.id.gv_hi_group_member_container)
    MyGridView mGvHiGroupMemberContainer;

    @Bind(R.id.bt_hi_group_quit)
    Button mBtHiGroupGuit;

    private GroupMemberAdapater mGroupMemberAdapater;

    /**
     * Cells of the grid in display order, taken from RequestGroupMember by setMemberInfo. Each
     * entry's mark picks its cell kind in getView: "0" for a member, "1" for the add cell, "2" for
     * the delete cell.
     */
    private ArrayList<FriendDetail> mGroupMemberShows;

    private FriendDetail mAddMember;

    private FriendDetail mDeleteMember;

    /**
     * Full member list. Its size gives the header count, and the list is passed to the member list
     * and add-member screens.
     */
    private ArrayList<FriendDetail> mGroupMembers;

    /**
     * Group record from the last load that carried one. It stays null until then, which is why the
     * click handlers and refreshView check it. onEvent writes name and remark edits into it, so
     * later clicks pass the new values on.
     */
    private Group mGroup;
    @Bind(R.id.tv_group_detail_name)
    TextView mTvGroupDetailName;
    @Bind(R.id.rl_group_detail_name)
    RelativeLayout mRlGroupDetailName;
    @Bind(R.id.tv_group_detail_qrcode_enter)
    ImageView mTvGroupDetailQrcodeEnter;
    @Bind(R.id.rl_group_detail_qrcode)
    RelativeLayout mRlGroupDetailQrcode;
    @Bind(R.id.iv_group_detail_conversation_top)
    ImageView mIvGroupDetailConversationTop;
    @Bind(R.id.rl_group_detail_conversation_top)
    RelativeLayout mRlGroupDetailConversationTop;
    @Bind(R.id.tv_group_detail_nickname)
    TextView mTvGroupDetailNickname;
    @Bind(R.id.rl_group_detail_nickname_enter)
    ImageView mRlGroupDetailNicknameEnter;
    @Bind(R.id.rl_group_detail_nickname)
    RelativeLayout mRlGroupDetailNickname;

    /**
     * mTop is the pin state read from RongIM at load time; topRecord is the state the user has
     * chosen on this screen. doTopResquest writes to RongIM only when the two differ.
     */
    private boolean mTop;
    private boolean topRecord = false;
    /**
     * Becomes true once refreshView finds this group among the stored conversations. Until then,
     * tapping the pin row only shows a toast.
     */
    private boolean isGetConversation = false;

    private String mGroupId;
    private RequestGroupMember mMember;
    /**
     * Request parameters shared by the member load and the quit request, both filled with the same
     * pass id and group id.
     */
    private Parameter mPm;
    private User mUser;

    /**
     * Registering here lets onEvent receive ChangeGroupDetail posts until onDestroy unregisters.
     * EventBus throws if the same instance registers twice, so this must run once per instance.
     */
    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_group_detail);
        EventBus.getDefault().register(this);
    }

    /**
     * The adapter is attached while its list is still null. getCount then reports zero cells until
     * the first load fills mGroupMemberShows and notifyDataSetChanged runs.
     */
    @Override
    protected void initView() {
        mTvHiMiddleName.setText("聊天信息");
        mRlHiRight.setVisibility(View.GONE);
        mGroupMemberAdapater = new GroupMemberAdapater();
        mGvHiGroupMemberContainer.setAdapter(mGroupMemberAdapater);
    }

    /**
     * Copies the parsed results out of RequestGroupMember after dealMessage. A value is taken only
     * when it is non-null, so a reply missing one part keeps the earlier value instead of clearing
     * it. For example, a reload with no group record leaves mGroup and the shown name unchanged.
     * The header count is the full list's size, so 5 members give the text ending in (5).
     */
    public void setMemberInfo() {
        if (mMember != null) {
            if (mMember.getGroupMembers() != null) {
                mGroupMembers = mMember.getGroupMembers();
                mTvGroupDetailMembers.setText("全部成员(" + mGroupMembers.size() + ")");
            }
            if (mMember.getGroupMemberShows() != null) {
                mGroupMemberShows = mMember.getGroupMemberShows();
            }
            if (mMember.getAddMember() != null) {
                mAddMember = mMember.getAddMember();
            }
            if (mMember.getDeleteMember() != null) {
                mDeleteMember = mMember.getDeleteMember();
            }
            if (mMember.getGroup() != null) {
                mGroup = mMember.getGroup();
            }
        }
    }

    /**
     * Reads the group id, builds the parameters from the signed-in user's pass id and starts the
     * first load. mUser is expected to be non-null here, since its pass id is read directly.
     */
    @Override
    protected void initData() {
        mGroupId = getIntent().getStringExtra(GROUPDETAIL_GROUPID);

        mMember = new RequestGroupMember(this);
        mUser = RootApp.getShop(this);
        mPm = new Parameter();

        mPm.setPassId(mUser.getPassId());
        mPm.setGroupId(mGroupId);
        postRequset();
    }

    /**
     * Type 0 tags the reply so that OnHttpTaskComplete sends it to the member-load branch.
     * Event-driven reloads reuse the same call.
     */
    public void postRequset() {
        mMember.doRequest(mPm, 0);
    }

    /**
     * Handles edits from other screens in priority order. A finish flag closes this screen.
     * Otherwise a refresh flag reloads the group from the server. Otherwise each non-null group
     * name or remark name is written both to its view and to mGroup.
     */
    public void onEvent(ChangeGroupDetail changeGroupDetail) {
        if (changeGroupDetail.isFinish()) {
            finish();
        } else if (changeGroupDetail.getIsRefresh()) {
            postRequset();
        }else {

            String groupName = changeGroupDetail.getGroupName();
            String remarkName = changeGroupDetail.getRemarkName();

            if (groupName != null) {
                mTvGroupDetailName.setText(groupName);
                mGroup.setGroupName(groupName);
            }
            if (remarkName != null) {
                mTvGroupDetailNickname.setText(remarkName);
                mGroup.setRemarkName(remarkName);
            }
        }
    }

    /**
     * Unregisters before saving the pin choice, so no ChangeGroupDetail event is handled while the
     * screen is being torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        doTopResquest();
    }

    /**
     * Writes the user's pin choice to RongIM only when mGroup is loaded and topRecord differs from
     * mTop. For example, a group read as unpinned (mTop false) and switched on (topRecord true) is
     * pinned. Switching it on and off again sends nothing. Both result callbacks take no action on
     * either outcome.
     */
    private void doTopResquest() {
        if (mGroup != null && topRecord != mTop) {
            if (!topRecord) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, mGroup.getGroupId(), false, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else if (topRecord) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, mGroup.getGroupId(), true, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    /**
     * Sends taps on five rows and the quit button to this activity's onClick.
     */
    @Override
    protected void bindEvent() {
        mRlGroupDetailMembers.setOnClickListener(this);
        mRlGroupDetailName.setOnClickListener(this);

        mRlGroupDetailNickname.setOnClickListener(this);
        mRlGroupDetailQrcode.setOnClickListener(this);
        mBtHiGroupGuit.setOnClickListener(this);
        mRlGroupDetailConversationTop.setOnClickListener(this);
    }

    /**
     * Most branches only build an intent, which is started once at the end. While mGroup is null,
     * no intent is built and the tap does nothing. The pin branch only flips topRecord and its
     * icon, and the quit branch asks for confirmation before sending its request.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_group_detail_members:
                if (mGroup != null) {
                    intent = new Intent(this, AllGroupMembersActivity.class);
                    intent.putExtra("MemberType", AllGroupMembersActivity.SHOW_ALL_MEMBERS_TYPE);
                    // ArrayList goes through the Serializable overload of putExtra, so every
                    // FriendDetail in it must be serializable when the intent is written.
                    intent.putExtra("allMembers", mGroupMembers);
                    intent.putExtra("groupId", mGroup.getGroupId());
                }
                break;

            case R.id.rl_group_detail_name:
                if (mGroup != null) {
                    intent = new Intent(this, GroupNoteMessageActivity.class);
                    intent.putExtra("updateType", GroupNoteMessageActivity.SHOW_UPDATE_GROUPNAME);
                    intent.putExtra("name", mGroup.getGroupName());
                    intent.putExtra("groupId", mGroup.getGroupId());
                }
                break;

            case R.id.rl_group_detail_qrcode:
                if (mGroup != null) {
                    intent = new Intent(this, MyPopularizationActivity.class);
                    intent.putExtra("showType", MyPopularizationActivity.SHOW_TYPE_MY_GROUP);
                    intent.putExtra("groupId", mGroup.getGroupId());
                }
                break;

            case R.id.rl_group_detail_conversation_top:
                // Toggling needs isGetConversation, which refreshView sets when it finds this
                // group among the stored conversations. Before that, the user is asked to start a
                // conversation first.
                if (isGetConversation) {
                    if (!topRecord) {
                        // Only the local choice and its icon change here; RongIM is updated from
                        // onDestroy.
                        mIvGroupDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_on);
                        topRecord = true;
                    } else if (topRecord) {
                        mIvGroupDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_off);
                        topRecord = false;
                    }
                } else {
                    ToastUtil.show(GroupDetailActivity.this, "请先进行会话");
                }
                break;

            case R.id.rl_group_detail_nickname:
                if (mGroup != null) {
                    intent = new Intent(this, GroupNoteMessageActivity.class);
                    intent.putExtra("updateType", GroupNoteMessageActivity.SHOW_UPDATE_REMARKNAME);
                    intent.putExtra("name", mGroup.getRemarkName());
                    intent.putExtra("groupId",mGroup.getGroupId());
                }
                break;

            case R.id.bt_hi_group_quit:
                if (mGroup != null) {
                    // The quit request reuses mPm, filled again with the user's pass id and the
                    // group id from the intent.
                    mPm.setPassId(mUser.getPassId());
                    mPm.setGroupId(mGroupId);


                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.dialog_commodity, null);
                    final Dialog dialog = new AlertDialog.Builder(GroupDetailActivity.this).create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    // show comes before setContentView on the window, because AlertDialog installs
                    // its own content when first shown, which would replace an earlier one.
                    dialog.show();
                    dialog.getWindow().setContentView(layout);
                    TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
                    TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
                    TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
                    tv_dialog_content.setTextColor(Color.RED);
                    tv_dialog_content.setText("是否退出群聊?");
                    dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Type 1 sends the reply to the quit branch of OnHttpTaskComplete.
                            doRequest(NetGetAddress.getParams(GroupDetailActivity.this,1,mPm,NetGetAddress.GROUP_QUIT_GROUP),
                                    "http://www.shop.example/yun/api/group.quitGroup.action?", "正在退出群聊",1,true);


                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // With no group loaded the tap is ignored; returning skips the final intent
                    // check, which would find null anyway.
                    return;
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }



    /**
     * Both network status callbacks are empty, so a failed load leaves the screen showing what it
     * already held, with no message.
     */
    @Override
    public void OnHttpNetWork(String method) {

    }

    @Override
    public void OnHttpFailure(String method) {

    }

    /**
     * Sends each reply to a branch by the type given when its request was sent: 0 for the group
     * load, 1 for quitting. A body that is not valid JSON is logged and dropped.
     */
    @Override

    public void OnHttpTaskComplete(String content,int type) {
        switch (type){
            case 0:
                try {
                        JSONObject jb_content = new JSONObject(content);

                    // Only code 200 replaces the data, but refreshView runs either way, so a
                    // reload that fails still redraws from what is already held.
                    if (jb_content.getInt("code") == 200) {
                        mMember.dealMessage(jb_content);
                        setMemberInfo();
                        mGroupMemberAdapater.notifyDataSetChanged();
                    }
                    refreshView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:

                try {
                    JSONObject json = new JSONObject(content);
                    if (json.getInt("code")==200){
                        // On success, other screens are told through a GroupCreatedEvent with
                        // needSet false, and the user is taken to MainActivity.
                        GroupCreatedEvent groupCreatedEvent = new GroupCreatedEvent();
                        groupCreatedEvent.setNeedSet(false);

                        EventBus.getDefault().post(groupCreatedEvent);
                        ToastUtil.show(GroupDetailActivity.this,"退出群聊成功");
                        Intent intent = new Intent(GroupDetailActivity.this, MainActivity.class);
                        startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Fills the name and remark views from mGroup, skipping values that are null or the literal
     * text "null". The pin icon is set later, by the asynchronous conversation lookup.
     */
    private void refreshView() {
        if (mGroup != null) {

            if (mGroup.getGroupName() != null && !mGroup.getGroupName().equals("null")) {
                mTvGroupDetailName.setText(mGroup.getGroupName());
            }
            if (RongIM.getInstance() != null) {
                // The callback is asynchronous. Only the first match of this group sets
                // isGetConversation and takes the stored state into topRecord, so a reload keeps
                // a toggle not yet saved. An empty list leaves the pin toggle disabled.
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        if (conversations == null || conversations.size() == 0) {

                        } else {
                            for (Conversation conversation : conversations) {
                                if (!isGetConversation && conversation.getTargetId().equals(mGroup.getGroupId())) {
                                    isGetConversation = true;
                                    mTop = conversation.isTop();
                                    topRecord = mTop;
                                    if (!mTop) {
                                        mIvGroupDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_off);
                                    } else if (mTop) {
                                        mIvGroupDetailConversationTop.setImageResource(R.drawable.hi_friend_detail_top_on);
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
            if (mGroup.getRemarkName() != null && !mGroup.getRemarkName().equals("null")) {
                mTvGroupDetailNickname.setText(mGroup.getRemarkName());
            }
        }
    }

    /**
     * Grid adapter over mGroupMemberShows. getItem and getItemId return fixed values, so code that
     * needs an entry reads mGroupMemberShows by position.
     */
    private class GroupMemberAdapater extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero until the first load, so getView never reads the list while it is null.
            return mGroupMemberShows != null ? mGroupMemberShows.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses cells through a holder kept in the view tag. Each of the marks "0", "1" and "2"
         * sets the icon's click listener again, so a recycled cell does not keep the listener of
         * its earlier kind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupMemberHolder holder;
            if (convertView == null) {
                holder = new GroupMemberHolder();
                convertView = View.inflate(GroupDetailActivity.this, R.layout.item_group_member, null);
                holder.mIcon = (CircleImageView) convertView.findViewById(R.id.iv_hi_group_member);
                holder.mName = (TextView) convertView.findViewById(R.id.tv_hi_group_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupMemberHolder) convertView.getTag();
            }
            final FriendDetail detail;
            detail = mGroupMemberShows.get(position);
            // Mark "0" is a real member. Its picture loads from its icon URL, and tapping it opens
            // that member's profile by pass id, flagged as opened from a group.
            if (detail.getMark().equals("0")) {
                // a recycled add/delete cell may have hidden the name
                holder.mName.setVisibility(View.VISIBLE);
                BitmapUtil.getIntance(GroupDetailActivity.this).display(holder.mIcon, detail.getIconUrl());
                if (detail.getNickname() != null && !detail.getNickname().equals("null")) {
                    holder.mName.setText(detail.getNickname());
                }
                holder.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupDetailActivity.this, FriendDetailActivity.class);
                        intent.putExtra("friendDetail", detail.getPassId());
                        intent.putExtra("fromGroup", true);
                        startActivity(intent);
                    }
                });

            } else if (detail.getMark().equals("1")) {
                // Marks "1" and "2" are action cells with a fixed image and a hidden name.
                // INVISIBLE rather than GONE keeps the name's space, so these cells line up with
                // member cells.
                holder.mName.setVisibility(View.INVISIBLE);
                holder.mIcon.setImageResource(R.drawable.add_group_member);
                holder.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupDetailActivity.this, GroupAddMemberActivity.class);
                        intent.putExtra("addType", GroupAddMemberActivity.ADDGROUPMEMBER);
                        // The extra key here is groupid in lower case, unlike groupId elsewhere,
                        // so GroupAddMemberActivity has to read this spelling.
                        intent.putExtra("groupid", mGroup.getGroupId());
                        intent.putExtra("groupMember", mGroupMembers);
                        startActivity(intent);
                    }
                });

            } else if (detail.getMark().equals("2")) {
                holder.mName.setVisibility(View.INVISIBLE);
                holder.mIcon.setImageResource(R.drawable.delete_group_member);
                holder.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete cell opens the full member list in removal mode, with the
                        // same extras as the members row.
                        Intent intent = new Intent(GroupDetailActivity.this, AllGroupMembersActivity.class);
                        intent.putExtra("MemberType", AllGroupMembersActivity.REMOVE_ALL_MEMBERS_TYPE);
                        intent.putExtra("allMembers", mGroupMembers);
                        intent.putExtra("groupId", mGroup.getGroupId());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the two child views found once per inflated cell, so a recycled cell skips
         * findViewById.
         */
        class GroupMemberHolder {
            CircleImageView mIcon;

            TextView mName;
        }
    }

}
