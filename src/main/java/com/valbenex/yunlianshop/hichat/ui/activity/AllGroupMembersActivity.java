/*
 * Lists a group's members, either for browsing or for picking members to remove, with a search box
 * that filters the list on each keystroke. The launching intent supplies the mode, the member list
 * and the group id. initView builds the adapter over mSourceDatas, which searches refill in place
 * from mDatas. In remove mode, taps toggle passIds in mUserIds, and the title button sends one
 * removal request; its reply, handled in OnHttpTaskComplete, posts a refresh event over EventBus
 * and closes the screen. The activity stays registered on EventBus from setView until onDestroy.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.adapter.ToltalMembersAdapter;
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
 * 全部群成员界面
 */
public class AllGroupMembersActivity extends HiRootActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = "AllGroupMembersActivity";

    /**
     * Values of the MEMBER_TYPE extra. Any other value leaves the title button text unset, and
     * item taps and the button then do nothing.
     */
    public static final int SHOW_ALL_MEMBERS_TYPE = 0;
    public static final int REMOVE_ALL_MEMBERS_TYPE = 1;
    public static final String MEMBER_TYPE = "MemberType";
    public static final String ALL_MEMBERS = "allMembers";
    public static final String GROUP_ID = "groupId";
    @Bind(R.id.lv_total_group_members)
    ListView mLvTotalGroupMembers;//全部群成员显示界面
    @Bind(R.id.tv_all_groupmembers_no_search_result)
    TextView mTvNoResult;
    @Bind(R.id.searchView)
    SearchView mSearchView;//搜索框
    private int mMemberType;
    /**
     * Full member list from the intent; every search filters this list, never the displayed one.
     */
    private ArrayList<FriendDetail> mDatas;
    private ToltalMembersAdapter mToltalMembersAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<FriendDetail> mSourceDatas;
    /**
     * passIds picked for removal, created in bindEvent. Because it is keyed by passId rather than
     * by row position, it keeps its contents while the list is filtered.
     */
    private ArrayList<String> mUserIds;
    private String mGroupId;
    private User mUser;
    private Parameter mPm;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_all_group_members);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mMemberType = getIntent().getIntExtra(MEMBER_TYPE, SHOW_ALL_MEMBERS_TYPE);
        mDatas = (ArrayList<FriendDetail>) getIntent().getSerializableExtra(ALL_MEMBERS);
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        mUser = RootApp.getShop(this);
        mPm = new Parameter();
        mRlHiRight.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mTvHiMiddleName.setText("HI");
        if (mMemberType == SHOW_ALL_MEMBERS_TYPE) {
            mBtHiRightName.setText("添加");
        } else if (mMemberType == REMOVE_ALL_MEMBERS_TYPE) {
            mBtHiRightName.setText("移除");
        }
        mSourceDatas = new ArrayList<>();
        // Remove mode drops members whose ptype is "01" from mDatas itself, so they can't be
        // shown, searched or picked. The i-- keeps the index on the element that slid into the
        // freed slot: for [A("01"), B("01"), C], index 0 removes A, then B, then checks C at index
        // 0.
        if (mMemberType == REMOVE_ALL_MEMBERS_TYPE) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getPtype().equals("01")){
                    mDatas.remove(i);
                    i--;
                }
            }
        }
        mSourceDatas.clear();
        mSourceDatas.addAll(mDatas);
        mToltalMembersAdapter = new ToltalMembersAdapter(mSourceDatas, this, mMemberType);
        mLvTotalGroupMembers.setAdapter(mToltalMembersAdapter);
        initSerachView();
    }

    /**
     * The SearchView's text field, magnifier icon and plate have no public R ids, so each is found
     * by resolving its framework id name at runtime with getIdentifier.
     */
    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        int searchtextid = mSearchView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(searchtextid);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        textView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.tv_choose_search));
        textView.setGravity(Gravity.BOTTOM);
        int searchiconid = mSearchView.getContext().getResources().
                getIdentifier("android:id/search_mag_icon", null, null);
        ImageView imageView = (ImageView) mSearchView.findViewById(searchiconid);
        imageView.setImageResource(R.mipmap.icon_home_search);
        mSearchView.setIconifiedByDefault(false);
        int plateid = mSearchView.getContext().getResources().
                getIdentifier("android:id/search_plate", null, null);
        View plateView = mSearchView.findViewById(plateid);
        plateView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // mUserIds is created here, so selection and the remove button both depend on bindEvent
        // having run.
        mBtHiRightName.setOnClickListener(this);
        mUserIds = new ArrayList<>();
        mLvTotalGroupMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mSourceDatas, the filtered list the adapter shows, so a tap
                // during a search maps to the visible member.
                String passId = mSourceDatas.get(position).getPassId();
                if (mMemberType == SHOW_ALL_MEMBERS_TYPE) {
                    Intent intent = new Intent(AllGroupMembersActivity.this, FriendDetailActivity.class);
                    intent.putExtra("friendDetail", passId);
                    intent.putExtra("fromGroup", true);
                    startActivity(intent);
                } else if (mMemberType == REMOVE_ALL_MEMBERS_TYPE) {
                    // Updates the row's selection image directly through its holder tag and also
                    // passes the id list to the adapter. Example: picking two members makes the
                    // button read 移除(2); tapping one of them again drops it to 移除(1).
                    ToltalMembersAdapter.AllGroupMembersHolder viewHolder =
                            (ToltalMembersAdapter.AllGroupMembersHolder) view.getTag();
                    if (mUserIds.contains(passId)) {
                        viewHolder.getSelect().setImageResource(R.drawable.add_friend_to_group_unselect);
                        mUserIds.remove(passId);
                    } else {
                        viewHolder.getSelect().setImageResource(R.drawable.add_friend_to_group_select);
                        mUserIds.add(passId);
                    }
                    mToltalMembersAdapter.setRecourds(mUserIds);
                    mBtHiRightName.setText("移除(" + mUserIds.size() + ")");
                }
            }
        });
    }

    /**
     * && binds tighter than ||, so each name is null-checked before it is used, and contains is
     * case-sensitive. An empty string matches every member that has a nickname or a remark name.
     */
    public ArrayList<FriendDetail> getResult(String search) {
        ArrayList<FriendDetail> result = new ArrayList<>();
        for (FriendDetail f : mDatas) {
            if (f.getNickname() != null && f.getNickname().contains(search)
                    || f.getRemarkName() != null && f.getRemarkName().contains(search)) {
                result.add(f);
            }
        }
        return result;
    }

    public void onEvent(ChangeGroupDetail changeGroupDetail){
        if (changeGroupDetail.isFinish()){
            finish();
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        switch (requestCode) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ChangeGroupDetail changeGroupDetail = new ChangeGroupDetail();
                        changeGroupDetail.setRefresh(true);
                        EventBus.getDefault().post(changeGroupDetail);
                        ToastUtil.show(this,"移除成员成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String result) {

    }

    @Override
    public void OnHttpFailure(String result) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bt_hi_right_name:
                // Browse mode opens GroupAddMemberActivity with the group id and the unfiltered
                // mDatas.
                if (mMemberType == SHOW_ALL_MEMBERS_TYPE) {
                    intent = new Intent(this, GroupAddMemberActivity.class);
                    intent.putExtra("addType", GroupAddMemberActivity.ADDGROUPMEMBER);
                    intent.putExtra("groupid", mGroupId);
                    intent.putExtra("groupMember", mDatas);
                } else if (mMemberType == REMOVE_ALL_MEMBERS_TYPE) {
                    // A request is sent only when members are picked. Common.jointUserId joins
                    // their passIds into one value.
                    if (mUserIds.size() != 0) {
                        mPm.setPassId(mUser.getPassId());
                        mPm.setGroupId(mGroupId);
                        mPm.setUserIds(Common.jointUserId(mUserIds));//拼接userIds
                        doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.QUIT_GROUP_ALL),
                                "http://api.example/yun/api/group.quitGroupAll.action?", "正在移除成员", 0, true);
                    } else {
                        ToastUtil.show(this, "请选择成员");
                    }
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Refills the adapter's list in place and shows the no-result text only when the list ends
        // up empty. Empty text still runs getResult, so the whole list comes back except members
        // with neither name set.
        mSourceDatas.clear();
        if (newText.equals("")) {
            mTvNoResult.setVisibility(View.GONE);
        }
        mSourceDatas.addAll(getResult(newText));
        if (mSourceDatas.size() == 0) {
            mTvNoResult.setVisibility(View.VISIBLE);
        } else {
            mTvNoResult.setVisibility(View.GONE);
        }
        mToltalMembersAdapter.notifyDataSetChanged();
        return false;

    }
}
