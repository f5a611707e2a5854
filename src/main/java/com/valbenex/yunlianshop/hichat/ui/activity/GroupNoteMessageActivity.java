/*
 * Lets the user edit either a group's name or their own nickname in that group, chosen by the
 * UPDATE_TYPE intent extra, which falls back to the group name. initView reads the extras,
 * prefills the field and loads the local Group record on a background pool thread; that record is
 * later used for its icon URL. Tapping save sends a request tagged 0 or 1, and the same tag comes
 * back in OnHttpTaskComplete. On a 200 code the result is posted as a ChangeGroupDetail through
 * EventBus and the screen closes. A group name change also posts a GroupCreatedEvent, updates the
 * local group row and refreshes RongIM's group cache.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：修改群聊名称或群昵称
 */
public class GroupNoteMessageActivity extends HiRootActivity {

    @Bind(R.id.rl_friend_note_message_name)
    RelativeLayout mRlFriendNoteMessageName;
    @Bind(R.id.tv_friend_note_message_name)
    TextView mTvFriendNoteMessageName;
    @Bind(R.id.et_friend_note_message_name)
    EditText mEtFriendNoteMessageName;
    /**
     * Intent extra keys that callers use to pass the group and the editing mode to this screen.
     */
    public static final String GROUP_ICONURL = "group_iconurl";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "name";
    public static final String UPDATE_TYPE = "updateType";
    /**
     * Values for UPDATE_TYPE; each one picks the labels, the request and the response branch.
     */
    public static final int SHOW_UPDATE_GROUPNAME = 0;
    public static final int SHOW_UPDATE_REMARKNAME = 1;
    private int mUpdateType;
    private String mName;
    /**
     * A single Parameter object is reused for every save and filled with only the fields the
     * chosen request needs.
     */
    private Parameter mPm;
    private String mGroupId;
    private Group mGroup;
    /**
     * The trimmed input captured when save is tapped; the response handler writes this value to
     * the database and the cache.
     */
    private String mChangeName;
    private User mUser;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_group_note_message);
    }

    @Override
    protected void initView() {
        mUpdateType = getIntent().getIntExtra(UPDATE_TYPE, SHOW_UPDATE_GROUPNAME);
        mName = getIntent().getStringExtra(GROUP_NAME);
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        //设置标题栏
        mRlHiRight.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mBtHiRightName.setText("保存");
        //设置显示内容
        if (mUpdateType == SHOW_UPDATE_GROUPNAME) {
            mTvFriendNoteMessageName.setText("群聊名称");
            mTvHiMiddleName.setText("群聊名称");
        } else if (mUpdateType == SHOW_UPDATE_REMARKNAME) {
            mTvHiMiddleName.setText("我在本群的昵称");
            mTvFriendNoteMessageName.setText("我在本群的昵称");
        }
        // The literal string "null" counts as no name, so the field is left empty instead of
        // showing that word.
        if (mName != null && !mName.equals("null")) {
            mEtFriendNoteMessageName.setText(mName);
        }
        mUser = RootApp.getShop(this);
        mPm = new Parameter();
        // The lookup runs off the UI thread, and mGroup stays null until it ends; the response
        // handler checks it for null before reading the icon URL.
        ThreadManager.getNormalpool().excute(new Runnable() {
            @Override
            public void run() {
                mGroup = GroupsDb.queryGroup(GroupNoteMessageActivity.this, mUser.getAccount(), mGroupId);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        mBtHiRightName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_hi_right_name://点击保存
                //获取修改后的昵称或者名字
                mChangeName = mEtFriendNoteMessageName.getText().toString().trim();
                //名字未改且为空时不需网络请求，直接关闭界面
                if (mChangeName.equals(mName) && mChangeName.equals("")) {
                    // Only when both the original name and the trimmed input are empty does the
                    // screen close without a request; an unchanged non-empty name is still sent to
                    // the server.
                    finish();
                    RootApp.setCloseKeyboard(this);
                    break;
                }
                //修改群聊名称
                if (mUpdateType == SHOW_UPDATE_GROUPNAME) {
                    //设置网络请求参数
                    mPm.setGroupId(mGroupId);
                    mPm.setGroupName(mChangeName);
                    // The fourth argument, 0 here and 1 for the nickname, is the request type that
                    // OnHttpTaskComplete switches on; the text is the progress message.
                    doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.CHANGE_GROUPNAME)
                            , "http://shop.example/api/group.changeGroupName.action?", "正在修改群聊名称", 0, true);
                } else if (mUpdateType == SHOW_UPDATE_REMARKNAME) {
                    mPm.setGroupId(mGroupId);
                    // A nickname belongs to one member, so this request also carries the current
                    // user's passId, which the group name request does not.
                    mPm.setPassId(mUser.getPassId());
                    mPm.setRemarkName(mChangeName);
                    doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.CHANGE_GROUP_REMARKNAME),
                            "http://shop.example/api/group.changeRemarkName.action?", "正在保存群昵称", 1, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        // type is the tag passed to doRequest in onClick: 0 for a group name and 1 for a nickname.
        switch (type) {
            case 0://修改群名
                try {
                    JSONObject data = new JSONObject(result);
                    // Success is a code field of 200; any other code shows the failure toast, and
                    // a body with no code field throws a JSONException that is only logged.
                    if (data.getInt("code") == 200) {
                        GroupCreatedEvent event = new GroupCreatedEvent();
                        event.setNeedSet(false);
                        EventBus.getDefault().post(event);
                        ChangeGroupDetail groupDetail = new ChangeGroupDetail();
                        //新群名
                        groupDetail.setGroupName(mEtFriendNoteMessageName.getText().toString().trim());
                        doPost("修改群聊成功", groupDetail);
                        // Only the id and the new name are set; this Group is the update passed to
                        // updateGroupDetail for the current account.
                        Group group = new Group();
                        group.setGroupId(mGroupId);
                        //更新到自己的数据库
                        group.setGroupName(mChangeName);
                        GroupsDb.updateGroupDetail(this, mUser.getAccount(), group);
                        //更新群组缓存
                        if (mGroup != null && mGroup.getIconUrl() != null) {
                            RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.
                                    Group(mGroupId, mChangeName, Uri.parse(mGroup.getIconUrl())));
                        }
                    } else {
                        ToastUtil.show(this, "操作失败,请检查输入是否有误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1://修改群昵称
                try {
                    JSONObject data = new JSONObject(result);
                    if (data.getInt("code") == 200) {
                        // For a nickname, no local row or RongIM cache is updated; the change
                        // reaches other screens only through the posted event.
                        ChangeGroupDetail groupDetail = new ChangeGroupDetail();
                        //新昵称
                        groupDetail.setRemarkName(mEtFriendNoteMessageName.getText().toString().trim());
                        doPost("修改群昵称成功", groupDetail);
                    } else {
                        ToastUtil.show(this, "操作失败,请检查输入是否有误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * Posts the event before finishing, so listeners get the new value, then shows the toast,
     * hides the keyboard and closes the screen.
     */
    public void doPost(String toast, ChangeGroupDetail groupDetail) {
        EventBus.getDefault().post(groupDetail);
        ToastUtil.show(this, toast);
        RootApp.setCloseKeyboard(this);
        finish();
    }

    @Override
    public void OnHttpFailure(String msg) {
    }
}
