/*
 * Shows the shop's items in one category as a paged pull-to-refresh list, and lets the user open
 * an item for editing or add a new one. setView stores the shop id and the category code from the
 * launching intent in a request Parameter and registers a receiver. initDatas then loads page 1
 * and installs the refresh and item-click listeners. Each query uses doRequest with type 0. Its
 * reply reaches OnHttpTaskComplete, which replaces or extends the shared data list depending on
 * pageNo, and a failed query reaches OnHttpFailure, which moves pageNo back. The receiver,
 * unregistered in onDestroy, reloads from page 1 when a broadcast with the shop-list update action
 * arrives.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.ShopManagAdapter;
import com.valbenex.yunlianshop.mentity.ManagShopData;
import com.valbenex.yunlianshop.mentity.ManagShopDataLevel2;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;

/**
 * 分类详情
 */
public class ClassDetailsActivity extends RootActivity {

    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @Bind(R.id.rl_right_icon)
    RelativeLayout rlRightIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;
    @Bind(R.id.rl_not_network)
    RelativeLayout rlNotNetwork;
    @Bind(R.id.ll_commodity_shop_add)
    LinearLayout llCommodityShopAdd;
    private User user;
    /**
     * Built once in setView with the shop id and category code and reused for every page; only
     * pageNo changes between requests.
     */
    private Parameter pm;
    /**
     * Page that was last requested. Page 1 rebuilds the list and higher pages append to it. For
     * example, two pull-ups from the start make it 3, and a failure on that request moves it back
     * to 2.
     */
    private int pageNo = 1;
    /**
     * Created on the first non-empty reply and null until then, so the code checks it before use.
     */
    private ShopManagAdapter adapter;
    /**
     * The same list object is handed to the adapter, and it is only cleared and refilled in place,
     * never reassigned.
     */
    private ArrayList<ManagShopDataLevel2> data = new ArrayList<>();
    private String name;
    /**
     * Created with the activity, so the same instance is registered in setView and unregistered in
     * onDestroy.
     */
    private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

    @Override
    public void setView() {
        setContentView(R.layout.classdetails_view);
        user = RootApp.getShop(this);
        pm = new Parameter();
        // The result of RootApp.getShop is used directly, so a null shop fails here.
        pm.setShopid(user.getShopId());
        // The code extra selects the category for every query, and name becomes the title in
        // initDatas.
        pm.setCtype(getIntent().getStringExtra("code"));
        name = getIntent().getStringExtra("name");
        //注册广播
        IntentFilter finlter = new IntentFilter();
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws.
        registerReceiver(upbBroadCast, finlter);
    }

    @Override
    public void initDatas() {
        // pageNo is still 1 here, so this is the first-page load, with a progress message.
        getData();
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvMiddleContent.setText(name);
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(ClassDetailsActivity.this));
                // The end of the list that is showing decides the page. A pull-down restarts at
                // page 1, and a pull-up asks for the next page; for example, with pageNo 2 a
                // pull-up requests page 3.
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    doRequest(NetGetAddress.getParams(ClassDetailsActivity.this, pageNo, pm, NetGetAddress.QUERY_CLASS_SHOP),
                            "http://www.shop.example/yun/api/shopitem.qryShopItem.action?", null, 0, false);
                } else if (ptrListview.isFooterShown()) {
                    pageNo += 1;
                    doRequest(NetGetAddress.getParams(ClassDetailsActivity.this, pageNo, pm, NetGetAddress.QUERY_CLASS_SHOP),
                            "http://www.shop.example/yun/api/shopitem.qryShopItem.action?", null, 0, false);
                } else {
                    // When neither end is showing, no request is sent, so the indicator has to be
                    // stopped here.
                    ptrListview.onRefreshComplete();
                }
            }
        });
        ptrListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the clicked position to get the index in data, so
                // position 0 is treated as a row before the first item.
                IntentUtil.jump(ClassDetailsActivity.this, EditCommodityActivity.class, data.get(position-1).itemId);
            }
        });
    }

    /**
     * The initial load and broadcast reloads go through here with a progress message, while pull
     * refreshes pass none. Type 0 routes the reply to case 0 in OnHttpTaskComplete.
     */
    public void getData() {
        doRequest(NetGetAddress.getParams(this, pageNo, pm, NetGetAddress.QUERY_CLASS_SHOP),
                "http://www.shop.example/yun/api/shopitem.qryShopItem.action?", "正在查询...", 0, true);
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                // Stopped first, so the indicator ends whatever the reply contains.
                ptrListview.onRefreshComplete();
                // A page-1 reply replaces the list instead of appending to it, so a pull-down or
                // broadcast reload does not duplicate items. The adapter is told at once, since an
                // error reply adds nothing back.
                if (pageNo == 1 && data.size() > 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                // The reply is parsed before its code is checked, and only a code of 200 changes
                // the list contents.
                ManagShopData managdata = JsonUtils.parseObjectJSON(result, ManagShopData.class);
                if (managdata.code == 200) {
                    // A non-empty page shows the list. The adapter is built on the first such page
                    // and is only notified after that.
                    if (managdata.data.datas.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                        ptrListview.setVisibility(View.VISIBLE);
                        data.addAll(managdata.data.datas);
                        if (adapter == null) {
                            adapter = new ShopManagAdapter(this, data);
                            ptrListview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page after page 1 means the end has been reached, so the list
                        // stays and a toast says so. An empty first page shows the empty-data view
                        // instead.
                        if (pageNo > 1) {
                            ToastUtil.show(this, "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                            ptrListview.setVisibility(View.GONE);
                        }
                        // Keeps the list in step with data; a page-1 clear is already notified above.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A code other than 200 shows the message returned in the reply.
                    ToastUtil.show(this, managdata.message);
                }
                break;
        }
    }

    /**
     * Left empty, so network notices get no handling on this screen.
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed request stops the refresh indicator, and a failed pull-up steps back so the
        // next pull asks for the same page again.
        ptrListview.onRefreshComplete();
        ToastUtil.show(this, "网络连接不成功");
        // For example, after a failed request for page 3, pageNo becomes 2; page 1 is never
        // lowered to 0.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon,R.id.ll_commodity_shop_add,R.id.rl_right_icon,R.id.iv_right_icon})
    public void onClick(View view) {
        // The icon and its surrounding layout share a case on each side of the title bar, so
        // tapping either one does the same thing.
        switch (view.getId()) {
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                this.finish();
                break;
            case R.id.rl_right_icon:
            case R.id.iv_right_icon:
                // The right side only shows a toast, and no other screen opens.
                ToastUtil.show(this, "搜索");
                break;
            case R.id.ll_commodity_shop_add:
                // Opens the same editor as an item tap, but passes "-1" instead of an item's
                // itemId.
                IntentUtil.jump(this,EditCommodityActivity.class,"-1");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in setView.
        unregisterReceiver(upbBroadCast);
    }

    class UpdateBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist")) {
                // Resetting to page 1 before getData makes OnHttpTaskComplete clear the old list,
                // so the reload replaces the items instead of appending to them.
                pageNo = 1;
                getData();
            }
        }
    }

}
