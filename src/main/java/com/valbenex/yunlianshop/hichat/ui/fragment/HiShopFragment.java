/*
 * Shows the shops collected by the current account and keeps the list in step with the local
 * database. setView inflates the layout. initView then loads mShops from ShopsDb, registers a
 * ContentObserver on the account's shop URI and hands mShops to a CollectedShopAdapter. On each
 * change the observer refills mShops in place and redraws, and onDestroyView unregisters it.
 * bindEvent opens shop search from the header and a shop's detail from its row.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.ShopsDb;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootFragment;
import com.valbenex.yunlianshop.hichat.ui.activity.AddFriendActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.ShopDetailActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.CollectedShopsHolder;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import java.util.ArrayList;

/**
 * 功能：HiShop 收藏
 */
public class HiShopFragment extends HiRootFragment
{
    private static final String TAG = HiShopFragment.class.getSimpleName();

    private RelativeLayout mSearchShop;
    private ListView mShopList;
    private CollectedShopAdapter mCollectedShopAdapter;

    /**
     * Root view from setView; initView looks up its child views here, so setView has to have run
     * first.
     */
    private View mView;
    /**
     * Collected shops for mUser, shared by the adapter and the row click handler; the observer
     * changes this object in place.
     */
    private ArrayList<Shop> mShops;
    private User mUser;
    /**
     * Kept so onDestroyView can unregister the same instance that registContentResolver
     * registered.
     */
    private ContentObserver mContentObserver;

    @Override
    public void setView()
    {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hi_shop, null);
        setContentView(mView);
    }

    @Override
    protected void initView()
    {
        // mUser must be set first, because queryShops and registContentResolver both read its
        // account.
        mUser = RootApp.getShop(getActivity());
        mSearchShop = (RelativeLayout) mView.findViewById(R.id.rl_hi_search_head);
        mShopList = (ListView) mView.findViewById(R.id.lv_collected_shop);

        // Loads mShops before the adapter is built, since the adapter is constructed with this
        // list.
        queryShops();
        registContentResolver();
        mCollectedShopAdapter = new CollectedShopAdapter(mShops, getActivity());
        mShopList.setAdapter(mCollectedShopAdapter);
    }

    /**
     * Assigns a fresh list from ShopsDb to mShops; it does not notify the adapter.
     */
    public void queryShops()
    {
        mShops = ShopsDb.queryShops(getActivity(), mUser.getAccount());
    }

    private void registContentResolver()
    {
        // new Handler() uses the calling thread's looper, so onChange is posted to that queue and
        // cannot run before initView finishes assigning mCollectedShopAdapter.
        mContentObserver = new ContentObserver(new Handler())
        {
            @Override
            public void onChange(boolean selfChange)
            {
                super.onChange(selfChange);
                // Clears and refills the existing list rather than assigning a new one, so the
                // list the adapter was built with is the one that changes.
                mShops.clear();
                mShops.addAll(ShopsDb.queryShops(getActivity(), HiShopFragment.this.mUser.getAccount()));
                mCollectedShopAdapter.notifyDataSetChanged();
            }
        };
        ContactHelper helper = new ContactHelper(getActivity(), mUser.getAccount());
        // notifyForDescendants is false, so only changes reported for this exact shop URI trigger
        // onChange.
        getActivity().getContentResolver().registerContentObserver(helper.getShopUri(), false, mContentObserver);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the register in initView, which runs with each new view.
        getActivity().getContentResolver().unregisterContentObserver(mContentObserver);
    }


    @Override
    protected void bindEvent()
    {
        mSearchShop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent2SearchShop = new Intent(getActivity(), AddFriendActivity.class);
                // The SearchType extra puts the shared search screen into shop mode.
                intent2SearchShop.putExtra("SearchType", AddFriendActivity.SEARCH_SHOP);
                startActivity(intent2SearchShop);
            }
        });

        mShopList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent2ShowShopDetail = new Intent(getActivity(), ShopDetailActivity.class);
                // position indexes mShops directly, so rows must stay in the same order as mShops.
                intent2ShowShopDetail.putExtra("shopId", mShops.get(position).getShopId());
                startActivity(intent2ShowShopDetail);
            }
        });
    }

    /**
     * 收藏店铺列表适配器
     */
    private class CollectedShopAdapter extends BaseContactsAdapter
    {

        public CollectedShopAdapter(ArrayList<Shop> datas, Context context)
        {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder()
        {
            return new CollectedShopsHolder(getActivity());
        }
    }

    /**
     * The HTTP callbacks do nothing here; the list is filled only from ShopsDb.
     */
    @Override
    public void OnHttpTaskComplete(String result, int id)
    {

    }

    @Override
    public void OnHttpNetWork(String result)
    {

    }

    @Override
    public void OnHttpFailure(String result)
    {

    }
}
