/*
 * Shows the signed-in user's groups from the local group table in a searchable list, and opens a
 * RongIM group chat when a row is tapped. initView sets mDatas and mUser, and initData and the
 * observer both use them, so initView has to run first. initData fills mDatas with every group and
 * copies it into mGroups, which is the list the adapter draws. Typing in the search box refilters
 * mDatas into mGroups. A ContentObserver on the group table reloads both lists whenever that table
 * changes; it is registered in initData and unregistered in onDestroy.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.GroupListHolder;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 功能：通讯录的群组页面
 */
public class GroupListActivity extends HiRootActivity implements SearchView.OnQueryTextListener {


    @Bind(R.id.bt_hi_contacts_close)
    Button mBtHiContactsClose;
    @Bind({R.id.rv_total_contacts})
    ListView mRvTotalContacts;
    @Bind(R.id.tv_contacts_no_search_result)
    TextView mTvContactsNoSearchResult;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    @Bind(R.id.ll_hi_contacts_search)
    LinearLayout mLlHiContactsSearch;

    /**
     * The adapter is built on mGroups itself, so mGroups is only ever cleared and refilled in
     * place and then followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private ToltalContactsAdapter mToltalContactsAdapter;
    /**
     * The rows on screen: the whole of mDatas, or the subset that matches the current search.
     */
    private ArrayList<Group> mGroups;
    /**
     * The full, unfiltered groups of the current account, used as the source for every search.
     */
    private ArrayList<Group> mDatas;
    private User mUser;
    private ContentObserver mObserver;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_contacts_search);
    }

    @Override
    protected void initView() {
        mHiTitle.setVisibility(View.GONE);
        mDatas = new ArrayList<>();
        mUser = RootApp.getShop(this);
        mSearchView.setQueryHint("请输入群组名称");
        initSerachView();
    }

    //自定义searchView样式
    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        // The platform SearchView's inner views have no public fields, so each one is found by its
        // framework id name at runtime; this one is the text field that gets restyled below.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        //文字靠底部
        textView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.tv_choose_search));
        textView.setGravity(Gravity.BOTTOM);
        //修改搜索图标
        int iconId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        final ImageView iconImage = (ImageView) mSearchView.findViewById(iconId);
        iconImage.setImageResource(R.mipmap.icon_home_search);
        //搜索框默认展开
        mSearchView.setIconifiedByDefault(false);
        //去掉搜索框底部那条线
        int line = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View iconLine = mSearchView.findViewById(line);
        iconLine.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        mGroups = new ArrayList<>();
        mDatas.clear();
        // Groups are stored per account, so the query is keyed by the signed-in user's account.
        mDatas.addAll(GroupsDb.queryGroups(GroupListActivity.this, mUser.getAccount()));
        mGroups.clear();
        mGroups.addAll(mDatas);
        mToltalContactsAdapter = new ToltalContactsAdapter(mGroups, GroupListActivity.this);
        mRvTotalContacts.setAdapter(mToltalContactsAdapter);
        //注册内容监听器，用来监听数据库的变化更新view界面
        registContentResolver();
    }

    private void registContentResolver() {
        // The Handler is created on the thread that runs initData, which is the UI thread, so
        // onChange runs there and can safely touch the adapter.
        mObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // The source is reloaded and the rows on screen rebuilt from it, as initData does.
                mDatas.clear();
                mDatas.addAll(GroupsDb.queryGroups(GroupListActivity.this, mUser.getAccount()));
                mGroups.clear();
                mGroups.addAll(mDatas);
                mToltalContactsAdapter.notifyDataSetChanged();
            }
        };
        //监听群组表的变化
        ContactHelper helper = new ContactHelper(this, mUser.getAccount());
        // With notifyForDescendants false, only changes reported on this exact group URI trigger
        // the reload.
        getContentResolver().registerContentObserver(helper.getGroupUri(), false, mObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the resolver from holding the observer, and through it this
        // activity, after the screen is gone.
        getContentResolver().unregisterContentObserver(mObserver);
    }


    @Override
    public void OnHttpTaskComplete(String result, int type) {
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The no-result label is hidden first and shown again only if the new filter leaves
        // nothing.
        mTvContactsNoSearchResult.setVisibility(View.GONE);
        mGroups.clear();
        // For example, with groups "Sales Team" and "Family", typing "Sa" leaves only "Sales Team"
        // in mGroups.
        mGroups.addAll(getResult(newText));
        if (mGroups.size() == 0) {
            mTvContactsNoSearchResult.setVisibility(View.VISIBLE);
        }
        mToltalContactsAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    protected void bindEvent() {
        mBtHiContactsClose.setOnClickListener(this);
        mRvTotalContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RootApp.setCloseKeyboard(GroupListActivity.this);
                // position indexes mGroups, the filtered list, so after a search the tapped row
                // still maps to the group shown on it.
                RongIM.getInstance().startConversation(GroupListActivity.this, Conversation.ConversationType.GROUP, mGroups.get(position).getGroupId()
                        , mGroups.get(position).getGroupName());
                finish();
            }
        });
    }

    /**
     * Builds a new list of the groups in mDatas whose name contains the query; mDatas itself is
     * never changed.
     */
    public ArrayList<Group> getResult(String search) {
        ArrayList<Group> result = new ArrayList<>();
        for (Group group : mDatas) {
            // A plain case-sensitive substring match: "sa" does not match "Sales Team".
            if (group.getGroupName().contains(search)) {
                result.add(group);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_hi_contacts_close:
                RootApp.setCloseKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Supplies a GroupListHolder for each row; the list handling comes from BaseContactsAdapter.
     */
    private class ToltalContactsAdapter extends BaseContactsAdapter {

        public ToltalContactsAdapter(ArrayList<Group> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder() {
            return new GroupListHolder(GroupListActivity.this);
        }
    }
}
