/*
 * Shows a merchant's products in one pull-to-refresh list: items on sale, items taken down, or
 * item categories, picked by a radio group. setView builds the request parameters and registers an
 * update receiver; initDatas loads the on-sale list and installs the tab, refresh and item-click
 * listeners. Every request is driven by two shared fields: type picks the endpoint and pageNo the
 * page. OnHttpTaskComplete branches on reply type 0 for product lists and 1 for categories,
 * matching the fourth argument each doRequest call passes, and fills data or manageclassData
 * before installing a new adapter. OnHttpFailure rolls pageNo back, and onDestroy unregisters the
 * receiver.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.ShopManagAdapter;
import com.valbenex.yunlianshop.adapter.madpter.ShopManagClassAdapter;
import com.valbenex.yunlianshop.mentity.ManagShopData;
import com.valbenex.yunlianshop.mentity.ManagShopDataLevel2;
import com.valbenex.yunlianshop.mentity.ShopManageClass;
import com.valbenex.yunlianshop.mentity.ShopManageClassLevel1;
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

/*
*@描述： 商品管理页面
*/
public class CommodityManagActivity extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.iv_right_icon)
    ImageView ivRightIcon;
    /**
     * The one list shows either product rows or category rows, depending on which adapter the
     * latest reply installed.
     */
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.rl_right_icon)
    RelativeLayout rlRightIcon;

    @Bind(R.id.rb_manag_sell)
    RadioButton rbManagSell;
    @Bind(R.id.rb_manag_soldout)
    RadioButton rbManagSoldout;
    @Bind(R.id.rb_manag_class)
    RadioButton rbManagClass;

    @Bind(R.id.rg_manag_function)
    RadioGroup rgManagFunction;

    /**
     * Holds the shop id, set once in setView and reused for every request; the page number is
     * passed separately on each call.
     */
    private Parameter pm;
    /**
     * 1-based page. A tab switch, a pull-down or an update broadcast resets it to 1; a pull-up
     * raises it by one; a failure lowers it again when above 1.
     */
    private int pageNo = 1;
    private User user;
    /**
     * Set only on a tab change and read by the refresh listener and the receiver to pick the
     * endpoint; it starts at 1 to match the on-sale list that getData loads first.
     */
    private int type = 1;//1代表正在售卖，2代表已下架，3表示分类管理
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;
    @Bind(R.id.rl_not_network)
    RelativeLayout rlNotNetwork;

    /**
     * Backing list for the product adapter; pages accumulate here, and item taps index into it.
     */
    private ArrayList<ManagShopDataLevel2> data = new ArrayList<>();
    /**
     * Backing list for the category adapter; a reply with categories replaces its contents instead
     * of appending.
     */
    private ArrayList<ShopManageClassLevel1> manageclassData = new ArrayList<>();
    @Bind(R.id.ll_add_shop)
    LinearLayout llAddShop;


    /**
     * Created with the activity so the same instance is registered in setView and unregistered in
     * onDestroy.
     */
    private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

    @Override
    public void setView() {

        setContentView(R.layout.commoditymanag_view);
        pm = new Parameter();
        // The shop id goes into pm once, so every later request on any tab carries it.
        user = RootApp.getShop(this);
        pm.setShopid(user.getShopId());

        // The receiver listens for a single update action and stays active until onDestroy.
        IntentFilter finlter = new IntentFilter();
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist");
        registerReceiver(upbBroadCast, finlter);

    }

    @Override
    public void initDatas() {
        // getData reads pm, so setView must have run before this.
        getData();
        rgManagFunction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_manag_sell:
                        // Each tab switch restarts at page 1, so the reply's first-page step
                        // empties the previous rows.
                        pageNo = 1;
                        type = 1;
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryUpShopItem.action?", null, 0, true);
                        break;
                    case R.id.rb_manag_soldout:
                        pageNo = 1;
                        type = 2;
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryDownShopItem.action?", null, 0, true);
                        break;
                    case R.id.rb_manag_class:
                        pageNo = 1;
                        type = 3;
                        // Category requests pass reply type 1, which routes the response to the
                        // category branch of OnHttpTaskComplete.
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryItemCategory.action?", null, 1, true);
                        break;
                }
            }
        });
        /**
         * 监听下拉刷新上拉加载更多，填充数据
         */
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is set before either request so the pull header shows it while
                // loading.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(CommodityManagActivity.this));

                // A shown header means a pull-down and a shown footer a pull-up; neither only
                // stops the spinner.
                if (ptrListview.isHeaderShown()) {
                    //下拉刷新重新开始分页查询
                    pageNo = 1;
                    // type chooses the endpoint of the tab currently checked; type 3 falls through
                    // to the category request.
                    if (type == 1) {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryUpShopItem.action?", null, 0, false);

                    } else if (type == 2) {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryDownShopItem.action?", null, 0, true);

                    } else {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryItemCategory.action?", null, 1, true);
                    }
                } else if (ptrListview.isFooterShown()) {
                    //上拉加载更多
                    pageNo += 1;
                    // pageNo is raised before this request, and a failure lowers it again: with
                    // pages 1 and 2 loaded, a pull-up asks for page 3, and on failure pageNo goes
                    // back to 2.
                    if (type == 1) {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryUpShopItem.action?", null, 0, false);

                    } else if (type == 2) {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryDownShopItem.action?", null, 0, true);

                    } else {
                        doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryItemCategory.action?", null, 1, true);
                    }
                } else {
                    //发送消息告诉刷新控件的刷新已经完成
                    ptrListview.onRefreshComplete();
                }


            }
        });

        /**
         * 监听带有数据的listview的点击
         */
        ptrListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /**
                 * 跳转到分类详情
                 */
                // Decided by the tapped row, not by type: after a tab switch the old tab's rows stay
                // shown until the new list arrives.
                if (parent.getItemAtPosition(position) instanceof ShopManageClassLevel1) {
                    Intent intent = new Intent(CommodityManagActivity.this, ClassDetailsActivity.class);
                    // The pull-to-refresh list places its header row at position 0, so a tap on
                    // position 1 reads index 0.
                    intent.putExtra("code", manageclassData.get(position - 1).code);
                    intent.putExtra("name", manageclassData.get(position - 1).name);
                    startActivity(intent);
                } else {
                    /**
                     * 跳转到编辑商品
                     */
                    IntentUtil.jump(CommodityManagActivity.this, EditCommodityActivity.class, data.get(position - 1).itemId);

                }

            }
        });


    }

    /**
     * 加载正在售卖界面的数据
     */
    public void getData() {
        // The only request here that passes a loading message; the others pass null.
        doRequest(NetGetAddress.getParams(this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryUpShopItem.action?", "正在查询...", 0, true);

    }

    /**
     * type is the reply code passed to doRequest, not the field of the same name, which this
     * parameter hides.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            /**
             * 正在售卖 填充数据
             */
            case 0:
                // The spinner stops first, whatever the reply holds.
                ptrListview.onRefreshComplete();
                // Only a first-page response replaces the list, and later pages append. The list
                // gets an adapter over the emptied list at once, since an error reply adds nothing.
                if (pageNo == 1 && data.size() > 0) {
                    data.clear();
                    ptrListview.setAdapter(new ShopManagAdapter(this, data));
                }
                // The reply is parsed before its code is checked; 200 means success, and any other
                // code shows the server's message.
                ManagShopData managdata = JsonUtils.parseObjectJSON(result, ManagShopData.class);
                if (managdata.code == 200) {
                    if (managdata.data.datas.size() > 0) {

                        rlNotDataView.setVisibility(View.GONE);
                        ptrListview.setVisibility(View.VISIBLE);

                        // Pages append: page 1 with 10 items gives 10 rows, page 2 with 10 more
                        // gives 20, and a fresh adapter is built over all of them.
                        data.addAll(managdata.data.datas);

                        ShopManagAdapter adapter = new ShopManagAdapter(this, data);
                        ptrListview.setAdapter(adapter);

                    } else {

                        // An empty later page keeps the rows already shown; an empty first page
                        // swaps the list for the no-data view.
                        if (pageNo > 1) {
                            ToastUtil.show(this, "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                            ptrListview.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // On a refused reply no rows are added; on page 1 the old rows were already
                    // cleared above.
                    ToastUtil.show(this, managdata.message);

                }
                break;
            /**
             * 进入分类管理类别
             */
            case 1:
                ptrListview.onRefreshComplete();
                // A first-page response empties the categories at once, since an empty or error
                // reply adds nothing. A later page with categories replaces the list instead of
                // appending; an empty or refused one keeps it.
                if (pageNo == 1 && manageclassData.size() > 0) {
                    manageclassData.clear();
                    ptrListview.setAdapter(new ShopManagClassAdapter(this, manageclassData));
                }
                ShopManageClass class_data = JsonUtils.parseObjectJSON(result, ShopManageClass.class);
                if (class_data.code == 200) {
                    if (class_data.data.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                        ptrListview.setVisibility(View.VISIBLE);
                        // Cleared again because the list may still hold rows from an earlier page,
                        // and category replies replace rather than append.
                        manageclassData.clear();
                        manageclassData.addAll(class_data.data);

                        ShopManagClassAdapter classadapter = new ShopManagClassAdapter(this, manageclassData);
                        ptrListview.setAdapter(classadapter);

                    } else {
                        // As with products, only an empty first page shows the no-data view.
                        if (pageNo > 1) {
                            ToastUtil.show(this, "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                            ptrListview.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ToastUtil.show(this, class_data.message);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed request stops the refresh indicator, and a failed pull-up steps back so the
        // next pull asks for the same page again.
        ptrListview.onRefreshComplete();
        ToastUtil.show(this, "网络连接不成功");
        // Stops at 1: a failure at page 3 gives 2, a failure at page 1 leaves 1.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    /**
     * Both back controls close the screen, and both search controls open the search screen.
     */
    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.ll_add_shop, R.id.rl_right_icon, R.id.iv_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_right_icon:
            case R.id.iv_right_icon:
                /**
                 * 跳转到商品搜索
                 */
                IntentUtil.jump(this, CommoditySearchActivity.class);
                break;
            // The add button opens the product editor with "-1" where an item tap passes that
            // row's itemId.
            case R.id.ll_add_shop:
                /**
                 * 跳转到编辑商品
                 */
                IntentUtil.jump(this, EditCommodityActivity.class, "-1");

                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration in setView, using the same receiver instance.
        unregisterReceiver(upbBroadCast);

    }

    /**
     * 收到商品列表更新广播后，按当前选中的类型重新加载列表
     */
    class UpdateBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registers only this one.
            if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist")) {
                // Starting again at page 1 makes the reply replace the current tab's list instead
                // of appending to it.
                pageNo = 1;
                if (type == 1) {
                    doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryUpShopItem.action?", null, 0, false);

                } else if (type == 2) {
                    doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryDownShopItem.action?", null, 0, true);

                } else {
                    doRequest(NetGetAddress.getParams(CommodityManagActivity.this, pageNo, pm, NetGetAddress.QUERY_SHOP), "http://api.shop.example/yun/api/shopitem.qryItemCategory.action?", null, 1, true);
                }
            }
        }
    }

}
