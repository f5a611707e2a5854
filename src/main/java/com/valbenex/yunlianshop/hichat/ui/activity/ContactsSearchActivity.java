/*
 * Searches the signed-in account's saved contacts and opens the detail screen of the chosen
 * contact. initData loads every contact from FriendsDb into mDatas and gives the inner adapter
 * mSourceDatas. That list starts empty, so nothing is listed until the user types. Each query
 * change refills mSourceDatas from mDatas through getResult and shows the empty-result text when
 * nothing matches. The close button hides the keyboard and finishes.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.RecentContactsHolder;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import java.util.ArrayList;

/**
 * 搜索联系人界面
 */
public class ContactsSearchActivity extends HiRootActivity implements SearchView.OnQueryTextListener {

    @Bind(R.id.ll_hi_contacts_search)
    LinearLayout mLlHiContactsSearch;//最顶部布局
    @Bind(R.id.bt_hi_contacts_close)
    Button mBtHiContactsClose;//取消按钮
    @Bind(R.id.rv_total_contacts)
    ListView mRvTotalContacts;//全部联系人界面
    @Bind(R.id.tv_contacts_no_search_result)
    TextView mTvContactsNoSearchResult;//空布局
    @Bind(R.id.searchView)
    SearchView mSearchView;
    private ToltalContactsAdapter mToltalContactsAdapter;
    /**
     * The adapter holds this same list object, so results are cleared and refilled in place.
     */
    private ArrayList<FriendDetail> mSourceDatas;
    private User mUser;
    /**
     * All contacts, loaded once in initData; searches never change it.
     */
    private ArrayList<FriendDetail> mDatas;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_contacts_search);
    }

    @Override
    protected void initView() {
        mUser = RootApp.getShop(this);
        mHiTitle.setVisibility(View.GONE);
        initSerachView();
    }

    /**
     * The text field, icon and plate are SearchView internals with no public R ids, so their
     * framework id names are resolved at runtime with getIdentifier. setIconifiedByDefault(false)
     * keeps the field expanded.
     */
    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        int searchid = mSearchView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(searchid);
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

    /**
     * These callbacks are empty, so any HTTP result that reaches this screen is ignored.
     */
    @Override
    public void OnHttpTaskComplete(String result, int code) {

    }

    @Override
    public void OnHttpNetWork(String result) {

    }

    @Override
    public void OnHttpFailure(String result) {

    }

    /**
     * Friend name and account are used without a null check, so both must be non-null for every
     * contact. The remark name is tried only when neither of them matches, and only if it is
     * non-null, not the literal "null" and not empty, so each contact is added at most once.
     * Example: "an" matches "Jane" by name, and matches "Bo" only through a remark such as "Dan".
     */
    public ArrayList<FriendDetail> getResult(String search) {
        ArrayList<FriendDetail> result = new ArrayList<>();
        for (FriendDetail f : mDatas) {
            if (f.getFriendName().contains(search) || f.getAccount().contains(search)) {
                result.add(f);
            } else {
                if (f.getRemarkName() != null
                        && !f.getRemarkName().equals("null")
                        && !f.getRemarkName().equals("")) {
                    if (f.getRemarkName().contains(search)) {
                        result.add(f);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text leaves the list empty and the hint hidden, which is the blank start state.
        // Otherwise the hint shows only when the filter finds nothing.
        mTvContactsNoSearchResult.setVisibility(View.GONE);
        mSourceDatas.clear();
        if (newText.equals("")) {
            mToltalContactsAdapter.notifyDataSetChanged();
        } else {
            mSourceDatas.addAll(getResult(newText));
            if (mSourceDatas.size() == 0) {
                mTvContactsNoSearchResult.setVisibility(View.VISIBLE);
            }
            mToltalContactsAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    protected void initData() {
        // mUser is set in initView, so initView must run before this call.
        mSourceDatas = new ArrayList<>();
        mDatas = FriendsDb.queryContacts(this, mUser.getAccount());
        mToltalContactsAdapter = new ToltalContactsAdapter(mSourceDatas, this);
        mRvTotalContacts.setAdapter(mToltalContactsAdapter);
    }

    @Override
    protected void bindEvent() {
        mBtHiContactsClose.setOnClickListener(this);
        mRvTotalContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered mSourceDatas. The contact's friendId is sent under
                // the "friendDetail" key.
                Intent intent = new Intent(ContactsSearchActivity.this, FriendDetailActivity.class);
                intent.putExtra("friendDetail", mSourceDatas.get(position).getFriendId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_hi_contacts_close:
                // Hides the soft keyboard before the screen finishes.
                RootApp.setCloseKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Each getHolder call gives BaseContactsAdapter a new RecentContactsHolder built with this
     * activity.
     */
    private class ToltalContactsAdapter extends BaseContactsAdapter {

        public ToltalContactsAdapter(ArrayList<FriendDetail> datas, Context c) {
            super(datas, c);
        }

        @Override
        protected BaseHolder getHolder() {
            return new RecentContactsHolder(ContactsSearchActivity.this);
        }
    }
}
