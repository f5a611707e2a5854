/*
 * Lets the user pick contacts from the local friend database, either to create a new group or to
 * add members to an existing one; the ADDTYPE intent extra chooses which. initView reads the
 * extras, creates the lists, the adapter and a content observer, and initData relies on those
 * lists and on mUser. initData loads contacts on a worker thread, then labels and sorts them on
 * the UI thread. Taps toggle ids in mUserIds, and search text filters the labeled list into the
 * list the adapter shows. The confirm button sends a create or join request, and
 * OnHttpTaskComplete posts an EventBus event and closes the screen when the response code is 200.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.adapter.FriendListAdapter;
import com.valbenex.yunlianshop.hichat.ui.widget.InputPopup;
import com.valbenex.yunlianshop.hichat.ui.widget.SideBar;
import com.valbenex.yunlianshop.hichat.utils.PinyinComparator;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.Common;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.sortlist.CharacterParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddMemberActivity extends HiRootActivity implements SearchView.OnQueryTextListener {

    @Bind(R.id.show_no_friend)
    TextView mShowNoFriend;
    @Bind(R.id.lv_hi_contacts_list)
    ListView mLvHiContactsList;
    @Bind(R.id.contacts_dialog)
    TextView mContactsDialog;
    @Bind(R.id.sidrbar)
    SideBar mSidrbar;
    @Bind(R.id.tv_addmember_no_search_result)
    TextView mTvAddMemberNoResult;
    @Bind(R.id.ll_group_addmember_all)
    LinearLayout mLlGroupAddmemberAll;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    /**
     * Labeled copies of mSourcesDatas, each carrying its index letter; searches always filter from
     * this full list.
     */
    private ArrayList<FriendDetail> mFriendDetailDatas;
    /**
     * Raw friend rows as read from FriendsDb.
     */
    private ArrayList<FriendDetail> mSourcesDatas;
    /**
     * The list the adapter displays; it is cleared and refilled in place because the adapter keeps
     * this same instance.
     */
    private ArrayList<FriendDetail> mFriendDetailSearchDatas;
    private FriendListAdapter mFriendListAdapter;
    private PinyinComparator mPinyinComparator;
    private CharacterParser mCharacterParser;
    private User mUser;
    /**
     * Ids of friends the user has ticked, in tap order; its size drives the confirm label and an
     * empty list blocks the request.
     */
    private ArrayList<String> mUserIds;
    /**
     * Read from the intent in initView and defaults to CREATEDGROUP, so any value other than the
     * two constants leaves mFriendListAdapter unset.
     */
    private int mAddType;
    public static final String ADDTYPE = "addType";
    public static final int CREATEDGROUP = 0;
    public static final int ADDGROUPMEMBER = 1;
    private Parameter mPm;
    /**
     * Ids of people already in the group; built only in ADDGROUPMEMBER mode and stays null when
     * creating a group.
     */
    private ArrayList<String> mMembersId;
    private ArrayList<String> mRecourd;
    public static final String GROUPID = "groupid";
    private String mGroupId;
    public static final String GROUP_MEMBER ="groupMember";
    private ArrayList<FriendDetail> mMembers;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private ContentObserver mObserver;
    private static final String TAG = "GroupAddMemberActivity";

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_group_addmember);
    }

    @Override
    protected void bindEvent() {
        // Both title-bar buttons are handled in onClick.
        mBtHiLeftName.setOnClickListener(this);
        mBtHiRightName.setOnClickListener(this);
        mUserIds = new ArrayList<>();
        mLvHiContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mFriendDetailSearchDatas because that is the list the
                // adapter shows, so it stays correct while a search filter is active.
                String friendId = mFriendDetailSearchDatas.get(position).getFriendId();
                // Existing members cannot be toggled; in create mode mMembersId is null and every
                // row can be selected.
                if (null != mMembersId && mMembersId.contains(friendId)) {
                    return;
                }
                // Updates the tapped row's icon directly through its ViewHolder, and setRecourds
                // gives the adapter the selection so recycled rows draw the right state.
                FriendListAdapter.ViewHolder viewHolder = (FriendListAdapter.ViewHolder) view.getTag();
                if (mUserIds.contains(friendId)) {
                    viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_unselect);
                    mUserIds.remove(friendId);
                } else {
                    viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_select);
                    mUserIds.add(friendId);
                }
                mFriendListAdapter.setRecourds(mUserIds);
                // The label shows the running count, so after two taps on different friends the
                // number in brackets is 2.
                mBtHiRightName.setText("确定(" + mUserIds.size() + ")");
            }
        });
        setSoftInputListener();
    }

    public void setSoftInputListener() {
        mLlGroupAddmemberAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Hide the side bar while the soft keyboard takes up screen height
                int rootInvisibleHeight = mLlGroupAddmemberAll.getRootView().getHeight() - mLlGroupAddmemberAll.getHeight();
                // A gap of more than 100 px between the root view and this layout means the soft
                // keyboard has shrunk the window; for example, 1920 − 1100 = 820 hides the side
                // bar.
                if (rootInvisibleHeight > 100){
                    mSidrbar.setVisibility(View.GONE);
                }else {
                    mSidrbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
        // The database query runs on the shared normal pool, and every change that the adapter
        // sees is posted back with runOnUiThread.
        ThreadManager.getNormalpool().excute(new Runnable() {
            @Override
            public void run() {
                mSourcesDatas.clear();
                mSourcesDatas.addAll(FriendsDb.queryContacts(GroupAddMemberActivity.this, mUser.getAccount()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no contacts the empty-state text is shown and all three lists stay
                        // empty except mSourcesDatas.
                        if (null != mSourcesDatas && mSourcesDatas.size() > 0) {
                            mFriendDetailDatas.clear();
                            mFriendDetailDatas.addAll(labelSourceFriendList(mSourcesDatas));
                            mFriendDetailSearchDatas.addAll(mFriendDetailDatas);
                        } else {
                            mShowNoFriend.setVisibility(View.VISIBLE);
                        }
                        // Sorts even when the list is empty so the first display is in pinyin
                        // order, matching what onQueryTextChange later produces.
                        Collections.sort(mFriendDetailSearchDatas, mPinyinComparator);
                        mSearchView.setVisibility(View.VISIBLE);
                        mFriendListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    protected void initView() {
        // The group id and the member list are only supplied in add-member mode; in create mode
        // both are null.
        mAddType = getIntent().getIntExtra(ADDTYPE, CREATEDGROUP);
        mGroupId = getIntent().getStringExtra(GROUPID);
        mMembers = (ArrayList<FriendDetail>) getIntent().getSerializableExtra(GROUP_MEMBER);
        // Swaps the icon containers for text buttons used as cancel and confirm.
        mRlHiRight.setVisibility(View.GONE);
        mRlHiLeft.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mBtHiLeftName.setVisibility(View.VISIBLE);
        mBtHiLeftName.setText("取消");
        mBtHiRightName.setText("确定");
        mTvHiMiddleName.setText("请选择联系人");
        mPm = new Parameter();
        mSidrbar.setTextView(mContactsDialog);
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first friend filed under the touched letter; -1 means no friend has
                // that letter, so the list stays where it is.
                int position = mFriendListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLvHiContactsList.setSelection(position);
                }
            }
        });
        mUser = RootApp.getShop(this);
        mSourcesDatas = new ArrayList<>();
        mFriendDetailDatas = new ArrayList<>();
        mFriendDetailSearchDatas = new ArrayList<>();
        // In add-member mode the adapter also gets the existing member ids, so those rows can be
        // shown differently from selectable ones.
        if (mAddType == CREATEDGROUP) {
            mFriendListAdapter = new FriendListAdapter(this, mFriendDetailSearchDatas, true);
        } else if (mAddType == ADDGROUPMEMBER) {
            mMembersId = new ArrayList<>();
            if (null != mMembers) {
                for (FriendDetail member : mMembers) {
                    mMembersId.add(member.getPassId());
                }
            }
            mFriendListAdapter = new FriendListAdapter(this, mFriendDetailSearchDatas, mMembersId, true);
        }
        mLvHiContactsList.setAdapter(mFriendListAdapter);
        // Must follow the mUser assignment because the observer and its URI are built from the
        // user's account.
        registContentResolver();
        initSerachView();
    }

    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        // SearchView exposes no setters for its inner text field, magnifier icon or plate, so
        // these are found by their framework resource names and restyled directly.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        int imgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView image = (ImageView) mSearchView.findViewById(imgId);
        image.setImageResource(R.drawable.search_orange);
        // Keeps the query field expanded instead of collapsing it to an icon.
        mSearchView.setIconifiedByDefault(false);
        int plateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View plateView = mSearchView.findViewById(plateId);
        plateView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Rebuilds the visible list on each keystroke; an empty query matches every friend because
        // contains("") is true, so clearing the box restores the full list.
        mFriendDetailSearchDatas.clear();
        if (newText.equals("")) {
            mTvAddMemberNoResult.setVisibility(View.GONE);
        }
        mFriendDetailSearchDatas.addAll(getResult(newText));
        Collections.sort(mFriendDetailSearchDatas, mPinyinComparator);
        // The no-result notice tracks the filtered size, for example "zz" matching nobody shows
        // it.
        if (mFriendDetailSearchDatas.size() == 0) {
            mTvAddMemberNoResult.setVisibility(View.VISIBLE);
        } else {
            mTvAddMemberNoResult.setVisibility(View.GONE);
        }
        mFriendListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Builds new FriendDetail copies with an index letter taken from the pinyin of the remark name
     * when one is set (not null, not the text "null", not empty), otherwise from the friend name.
     * Pinyin "zhang" gives "Z", and a name whose pinyin starts with a digit or symbol gives "#".
     * Only icon, name, id, account, remark name and letter are set on each copy.
     */
    private ArrayList<FriendDetail> labelSourceFriendList(ArrayList<FriendDetail> list) {
        String sortString;
        ArrayList<FriendDetail> friendInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FriendDetail friendInfo = new FriendDetail();
            String pinyin;
            if (list.get(i).getRemarkName() != null && !list.get(i).getRemarkName().equals("null") && !list.get(i).getRemarkName().equals("")) {
                pinyin = mCharacterParser.getSelling(list.get(i).getRemarkName());
            } else {
                pinyin = mCharacterParser.getSelling(list.get(i).getFriendName());
            }
            // Empty pinyin would make substring(0, 1) throw, so it falls back to "#" first.
            if (pinyin.equals("")) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            if (sortString.matches("[A-Z]")) {
                friendInfo.setLetter(sortString.toUpperCase());
            } else {
                friendInfo.setLetter("#");
            }
            friendInfo.setIconUrl(list.get(i).getIconUrl());
            friendInfo.setFriendName(list.get(i).getFriendName());
            friendInfo.setFriendId(list.get(i).getFriendId());
            friendInfo.setAccount(list.get(i).getAccount());
            friendInfo.setRemarkName(list.get(i).getRemarkName());
            friendInfoList.add(friendInfo);
        }
        return friendInfoList;
    }

    private void registContentResolver() {
        // The Handler is created on the main thread, so onChange runs there; it re-queries the
        // database synchronously and replaces the visible list with the full sorted list, dropping
        // any active search filter.
        mObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                mSourcesDatas.clear();
                mSourcesDatas.addAll(FriendsDb.queryContacts(GroupAddMemberActivity.this, mUser.getAccount()));
                mFriendDetailDatas.clear();
                mFriendDetailDatas.addAll(labelSourceFriendList(mSourcesDatas));
                mFriendDetailSearchDatas.clear();
                mFriendDetailSearchDatas.addAll(mFriendDetailDatas);
                Collections.sort(mFriendDetailSearchDatas, mPinyinComparator);
                mFriendListAdapter.notifyDataSetChanged();
            }
        };
        ContactHelper helper = new ContactHelper(GroupAddMemberActivity.this, mUser.getAccount());
        // With notifyForDescendants false, only changes to the exact friend URI trigger the
        // observer.
        getContentResolver().registerContentObserver(helper.getFriendUri(), false, mObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer created in registContentResolver so it no longer runs after the
        // activity is gone.
        getContentResolver().unregisterContentObserver(mObserver);
    }

    public ArrayList<FriendDetail> getResult(String search) {
        ArrayList<FriendDetail> result = new ArrayList<FriendDetail>();
        for (FriendDetail friend : mFriendDetailDatas) {
            // Matches a case-sensitive substring of the name or account; the remark name is
            // checked only when those miss, so each friend is added at most once.
            if (friend.getFriendName().contains(search) || friend.getAccount().contains(search)) {
                result.add(friend);
            } else if (friend.getRemarkName() != null && !friend.getRemarkName().equals("null") && !friend.getRemarkName().equals("")) {
                if (friend.getRemarkName().contains(search))
                    result.add(friend);
            }
        }
        return result;
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        boolean isStartActivity = false;
        switch (v.getId()) {
            case R.id.bt_hi_left_name:
                RootApp.setCloseKeyboard(this);
                finish();
                break;
            case R.id.bt_hi_right_name:
                // An empty selection shows a prompt and sends nothing.
                if (0 == mUserIds.size()){
                    ToastUtil.show(this,"请选择成员");
                    break;
                }
                // Sender id and the joined selected ids are put on the shared mPm before either
                // request path uses it.
                mPm.setPassId(mUser.getPassId());
                mPm.setUserIds(Common.jointUserId(mUserIds));
                if (mAddType == CREATEDGROUP) {
                    // In create mode no request is sent here; setGroupName sends it once the user
                    // confirms a name.
                    setGroupName();
                } else {
                    if (null != mGroupId) {
                        mPm.setGroupId(mGroupId);
                    }
                    // The request code ADDGROUPMEMBER is what routes the response to the matching
                    // case in OnHttpTaskComplete.
                    doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.JOIN_GROUP), "http://www.shop.example/yun/api/group.joinGroup.action?", "正在拉好友进群", ADDGROUPMEMBER, true);
                }
                break;
        }

        if (isStartActivity) {
            startActivity(intent);
        }
    }

    private void setGroupName() {
        final InputPopup inputPopup = new InputPopup(this);
        inputPopup.setOnDialogButtonListener(new InputPopup.OnDiaglogButtonListener() {
            @Override
            public void onButtonClik(int which) {
                // Button 0 only closes the popup; button 1 hides the keyboard, uses a default name
                // when the trimmed input is empty, and sends the create request with code
                // CREATEDGROUP.
                switch (which) {
                    case 0:
                        break;
                    case 1:
                        hideInput(GroupAddMemberActivity.this, inputPopup.getInputView());
                        EditText groupName = (EditText) inputPopup.getInputView();
                        String groupNameStr = groupName.getText().toString().trim();
                        if (groupNameStr.equals("")){
                            mPm.setGroupName("群聊");
                        }else {
                            mPm.setGroupName(groupNameStr);
                        }
                        doRequest(NetGetAddress.getParams(GroupAddMemberActivity.this, 1, mPm, NetGetAddress.CREATE_GROUP), "http://www.shop.example/yun/api/group.creatGroup.action?", "正在创建群聊", CREATEDGROUP, true);
                        break;
                }
            }
        });
        inputPopup.showPopupWindow();
    }

    @Override
    public void OnHttpTaskComplete(String response, int requestCode) {
        // requestCode is the value passed to doRequest; only a response code of 200 posts an event
        // and closes the screen, while other codes or unparseable JSON leave it open without a
        // message.
        switch (requestCode) {
            case CREATEDGROUP:
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 200){
                        GroupCreatedEvent event = new GroupCreatedEvent();
                        // Screens that receive GroupCreatedEvent react to the group that was just
                        // created.
                        event.setNeedSet(true);
                        EventBus.getDefault().post(event);
                        ToastUtil.show(this, "创建群聊成功");
                        RootApp.setCloseKeyboard(this);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ADDGROUPMEMBER:
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 200){
                        // ChangeGroupDetail with refresh set tells the group detail screen to
                        // reload its member list.
                        ChangeGroupDetail event = new ChangeGroupDetail();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                        ToastUtil.show(this, "添加成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * Needs a view attached to a window, because the keyboard is dismissed through that view's
     * window token.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
