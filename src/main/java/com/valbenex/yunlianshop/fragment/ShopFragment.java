/*
 * Shows a paged list of shops that can be filtered by category, county area and distance, along
 * with the street address of the device's last known location. setView reads the saved city code
 * and registers a receiver for city-change and home-navigation broadcasts. initDatas then sends
 * four requests and builds the three picker tabs. Each response comes back through
 * OnHttpTaskComplete with a type number: 0 is categories, 1 is areas, 2 is distance codes and 3 is
 * a page of shops. The shared Parameter object and pageNo decide what the next shop request asks
 * for; picker selections, pull gestures and broadcasts all change them before they re-query.
 */
package com.valbenex.yunlianshop.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.MapActivity;
import com.valbenex.yunlianshop.activity.SearchActivity;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.adapter.HomeAdapter;
import com.valbenex.yunlianshop.entity.DistanceData;
import com.valbenex.yunlianshop.entity.NearbyShopData;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.entity.Shop_All_Classify;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;
import com.valbenex.yunlianshop.expandTabView.ViewLeft;
import com.valbenex.yunlianshop.expandTabView.ViewMiddle;
import com.valbenex.yunlianshop.expandTabView.ViewRight;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;
import com.valbenex.yunlianshop.widget.RefreshView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 店铺界面
 */
public class ShopFragment extends RootFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "ShopFragment";
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.iv_all_return)
    ImageView ivAllReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.iv_custom_icon)
    ImageView ivCustomIcon;
    @Bind(R.id.rl_right_icon)
    RelativeLayout rlRightIcon;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;
    @Bind(R.id.rl_not_network)
    RelativeLayout rlNotNetwork;
    @Bind(R.id.tv_location_address)
    TextView tv_location_address;
    @Bind(R.id.iv_shop_location_refresh_address)
    RefreshView mIvShopLocationRefreshAddress;
    @Bind(R.id.rl_shop_location_address)
    RelativeLayout mRlShopLocationAddress;
    @Bind(R.id.bt_reload)
    Button mBtReload;

    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    private Parameter parameter;
    /**
     * The current shop page, starting at 1. When a type-3 response arrives with pageNo at 1, the
     * list is replaced; when pageNo is greater than 1, the page is appended.
     */
    private int pageNo = 1;

    /**
     * These three label lists are the same instances handed to ViewMiddle, ViewLeft and ViewRight,
     * and OnHttpTaskComplete refills them in place. Index 0 of each list is an "all" entry that is
     * prepended ahead of the server's rows.
     */
    private ArrayList<String> classif_name = new ArrayList<String>();
    private ArrayList<String> city_name = new ArrayList<>();
    private ArrayList<String> distance_name = new ArrayList<>();
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * The backing list for HomeAdapter. It is only ever cleared or appended to, so the adapter
     * keeps referring to this same instance.
     */
    private ArrayList<NearbyShopDataLeve2> shop_data = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * These hold the raw parsed responses. The pickers' 1-based indices and the area names are
     * mapped back through them to the codes that are sent to the server.
     */
    private Shop_All_Classify asclassify;
    private DistanceData city_data;
    private DistanceData distance_data;
    SharedPreferences mySharedPreferencesCity = null;
    /**
     * Registered in setView and unregistered in onDestroy, so it receives broadcasts for the whole
     * life of the fragment instance.
     */
    private UpdateBroadCast upbBroadCast = new UpdateBroadCast();
    private View choseSubject;

    @Override
    public void setView() {
        setContentView(R.layout.shop_view);
        // Both pcode and cityId are seeded from the same "pcode" preference, and an empty string
        // is used when no city has been saved yet. The receiver reloads both from this same
        // preferences object.
        mySharedPreferencesCity = getActivity().getSharedPreferences("City", Activity.MODE_PRIVATE);
        parameter = new Parameter();
        parameter.setPcode(mySharedPreferencesCity.getString("pcode", ""));
        parameter.setCityId(mySharedPreferencesCity.getString("pcode", ""));
        IntentFilter finlter = new IntentFilter();
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.city.change");
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.home.navigation");
        getActivity().registerReceiver(upbBroadCast, finlter);
    }

    /**
     * getData is called before the picker views exist, but they receive the list fields by
     * reference, so responses that arrive later fill in the same lists. The three views must be
     * built before initVaule, which puts them into mViewArray.
     */
    @Override
    public void initDatas() {
        getData();
        ivAllReturn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_map));
        ivCustomIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shop_head_search));
        tvAllContent.setText("全部商家");
        viewMiddle = new ViewMiddle(getActivity(), classif_name);
        viewLeft = new ViewLeft(getActivity(), city_name);
        viewRight = new ViewRight(getActivity(), distance_name);
        // Seeds the category title that onClick passes on to MapActivity before the user has
        // picked anything.
        parameter.setCategoryName("全部分类");
        initVaule();
        initLocation();
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(getActivity()));
                // A header pull restarts at page 1, so the response clears the list. A footer pull
                // asks for the next page, which is appended. A refresh shown at neither end is
                // ended at once, without a request.
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
                } else if (ptrListview.isFooterShown()) {
                    // If this page fails, OnHttpFailure steps pageNo back. For example, a failed
                    // page 3 returns pageNo to 2, so the next footer pull asks for 3 again.
                    pageNo++;
                    doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
                } else {
                    ptrListview.onRefreshComplete();
                }
            }
        });
        ptrListview.setOnItemClickListener(this);
    }

    /**
     * 根据当前经纬度显示所在地址
     */
    private void initLocation() {
        // RootApp.long_lat_itude holds longitude at index 0 and latitude at index 1, which is why
        // they are passed in swapped order. The geocoder lookup blocks, so it runs on a pool
        // thread.
        if (RootApp.long_lat_itude.size() > 0) {
            ThreadManager.getNormalpool().excute(new Runnable() {
                @Override
                public void run() {
                    updateWithNewLocation(Double.valueOf(RootApp.long_lat_itude.get(1)), Double.valueOf(RootApp.long_lat_itude.get(0)));
                }
            });
        } else {
            // With no stored coordinates, the failure text is shown and the refresh icon's
            // spinning state is stopped, so a tap on it can retry.
            tv_location_address.setText("当前:定位失败");
            mIvShopLocationRefreshAddress.setVisibility(View.VISIBLE);
            mIvShopLocationRefreshAddress.stopRefresh();
        }
    }

    /**
     * Offline, only the no-network panel is shown and nothing is requested; bt_reload calls this
     * method again. Online, the four requests carry types 0 to 3, and that number picks the branch
     * in OnHttpTaskComplete.
     */
    public void getData() {
        if (!NetWorkUtil.checkNet(getActivity())) {
            rlNotNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNotNetwork.setVisibility(View.GONE);
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, null, NetGetAddress.QUERY_CLASSIFY), "http://www.shop.example/yun/api/category.qryThreeCategory.action?", null, 0, true);
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_CITY_AREA_), "http://www.shop.example/yun/api/area.qryArea.action?", null, 1, true);
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, null, NetGetAddress.DISTANCE_SORT), "http://www.shop.example/yun/api/code.qryCode.action?", null, 2, true);
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, true);
        }
    }

    /**
     * The order here fixes each tab's index: category is 0, area is 1 and distance is 2.
     * getPositon relies on that when onRefresh retitles a tab. Each initial title matches the
     * "all" label its list will get.
     */
    private void initVaule() {
        mViewArray.add(viewMiddle);
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("全部分类");
        mTextArray.add("全城");
        mTextArray.add("距离排序");
        expandtabView.setValue(mTextArray, mViewArray);
        initListener();
    }

    /**
     * Every branch dereferences the parsed object's code field directly. Only a code of 200
     * updates state; any other code shows the server's message.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                asclassify = JsonUtils.parseObjectJSON(result, Shop_All_Classify.class);
                if (asclassify.code == 200) {
                    if (asclassify.data.size() > 0) {
                        // A label list is rebuilt only when the server sends at least one row. An
                        // empty row set leaves the previous labels, and the "all" entry, in place.
                        if (classif_name.size() > 0) {
                            classif_name.clear();
                        }
                        classif_name.add("全部分类");
                        for (int i = 0; i < asclassify.data.size(); i++) {
                            classif_name.add(asclassify.data.get(i).name);
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), asclassify.message);
                }
                break;
            case 1:
                city_data = JsonUtils.parseObjectJSON(result, DistanceData.class);
                if (city_data.code == 200) {
                    if (city_data.data.size() > 0) {
                        if (city_name.size() > 0) {
                            city_name.clear();
                        }
                        city_name.add("全城");
                        for (int i = 0; i < city_data.data.size(); i++) {
                            city_name.add(city_data.data.get(i).areaName);
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), city_data.message);
                }
                break;
            case 2:
                distance_data = JsonUtils.parseObjectJSON(result, DistanceData.class);
                if (distance_data.code == 200) {
                    if (distance_data.data.size() > 0) {
                        if (distance_name.size() > 0) {
                            distance_name.clear();
                        }
                        distance_name.add("全部距离");
                        for (int i = 0; i < distance_data.data.size(); i++) {
                            distance_name.add(distance_data.data.get(i).codename);
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), distance_data.message);
                }
                break;
            case 3:
                // The pull-to-refresh indicator is ended before parsing, for header pulls and
                // footer pulls alike.
                ptrListview.onRefreshComplete();
                // Clearing here, before the response is checked, means a failed or empty page-1
                // answer still empties the list. The notify calls below then redraw it.
                if (pageNo == 1 && shop_data.size() > 0) {
                    shop_data.clear();
                }
                NearbyShopData shopData = JsonUtils.parseObjectJSON(result, NearbyShopData.class);
                if (shopData.code == 200) {
                    if (shopData.data.datas.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                        shop_data.addAll(shopData.data.datas);
                        // The adapter is created on the first non-empty page and attached once.
                        // After that, notifyDataSetChanged is enough, because it shares the
                        // shop_data list.
                        if (adapter == null) {
                            adapter = new HomeAdapter(getActivity(), shop_data);
                            ptrListview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page just reports that there is no more data and keeps
                        // the rows already shown. An empty first page shows the no-data panel
                        // instead.
                        if (pageNo > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), shopData.message);
                    // A page-1 answer has cleared the list above.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {
    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed pull ends its refresh, and a failed next page is asked for again on the next pull.
        ptrListview.onRefreshComplete();
        ToastUtil.show(getActivity(), "网络连接不成功");
        // pageNo never drops below 1 here, so a failed page-1 request leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); // 解除butterKnife绑定
    }

    /**
     * ButterKnife's generated binder wires the six listed ids to this method, and the switch pairs
     * each container with its icon so that both do the same thing.
     */
    @OnClick({R.id.rl_all_return, R.id.iv_all_return, R.id.rl_right_icon, R.id.iv_shop_location_refresh_address, R.id.iv_custom_icon, R.id.bt_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all_return:
            case R.id.iv_all_return:
                Intent mIntent = new Intent(getActivity(), MapActivity.class);
                Bundle mBundle = new Bundle();
                // The current shop rows are passed to MapActivity as a Serializable ArrayList. The
                // category list and its title are added only once categories have loaded; when no
                // category name is set, the title falls back to "全部分类".
                mBundle.putSerializable("data", shop_data);
                mIntent.putExtras(mBundle);
                mIntent.putExtra("frome_shop_total", true);
                if (asclassify != null && asclassify.data != null) {
                    mIntent.putExtra("shop_category", (Serializable) asclassify.data);
                    if (parameter.getCategoryName() == null) {
                        mIntent.putExtra("shop_category_title", "全部分类");
                    } else {
                        mIntent.putExtra("shop_category_title", parameter.getCategoryName());
                    }
                }
                startActivity(mIntent);
                break;
            case R.id.rl_right_icon:
            case R.id.iv_custom_icon:
                IntentUtil.jump(getActivity(), SearchActivity.class);
                break;
            case R.id.bt_reload:
                getData();
                break;
            case R.id.iv_shop_location_refresh_address:
                // A tap while the icon is already spinning does nothing, so only one location
                // lookup runs at a time. The icon stops spinning in either branch of initLocation.
                boolean refresh = mIvShopLocationRefreshAddress.isRefresh();
                Log.e(TAG, "onClick: " + refresh);
                if (!refresh) {
                    mIvShopLocationRefreshAddress.startRefresh();
                    RootApp.getApp().openGPSSettings();
                    initLocation();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's position is offset by one against shop_data. For example, a tap at position 1
        // opens the shop at shop_data index 0.
        IntentUtil.jump(getActivity(), ShopDetailsActivity.class, shop_data.get(position - 1).shopId);
    }


    /**
     * Each listener first calls onRefresh, which closes the tab, resets pageNo to 1 and retitles
     * the tab. It then updates one field of parameter and re-queries page 1 of shops with type 3.
     * Filters picked on other tabs stay in parameter, so the filters combine.
     */
    private void initListener() {
        viewMiddle
                .setOnSelectListener(new ViewMiddle.OnSelectListener() {
                    @Override
                    public void getValue(String id, final String showText) {
                        onRefresh(viewMiddle, showText);
                        if (showText.equals("全部分类")) {
                            parameter.setCtype(null);
                        } else {
                            // The picker index is 1-based against asclassify.data because
                            // classif_name has "全部分类" prepended at 0. Picking the third row gives
                            // id "2", which maps to asclassify.data.get(1) here and
                            // classif_name.get(2) below.
                            parameter.setCtype(asclassify.data.get(Integer.parseInt(id) - 1).code);
                        }
                        // This is also reached for "全部分类" with id "0", which stores that label as
                        // the category name.
                        parameter.setCategoryName(classif_name.get(Integer.parseInt(id)));
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在查询...", 3, true);
                    }
                });
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(final String showText) {
                onRefresh(viewLeft, showText);
                // The area is matched by its display name, not by an index. If no name matches,
                // the county id keeps its previous value; "全城" clears it.
                if (!showText.equals("全城")) {
                    for (int i = 0; i < city_data.data.size(); i++) {
                        if (showText.equals(city_data.data.get(i).areaName)) {
                            parameter.setCountyId(city_data.data.get(i).areaCode);
                            break;
                        }
                    }
                } else {
                    parameter.setCountyId(null);
                }
                doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
            }
        });
        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String id, final String showText) {
                onRefresh(viewRight, showText);
                if (showText.equals("全部距离")) {
                    parameter.setDistance(null);
                } else {
                    // This uses the same 1-based mapping as the category picker, because
                    // distance_name has "全部距离" at index 0. For example, id "1" selects
                    // distance_data.data.get(0).code.
                    parameter.setDistance(distance_data.data.get(Integer.parseInt(id) - 1).code);
                }
                doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在查询...", 3, true);
            }
        });
    }

    /**
     * Resetting pageNo here makes the next type-3 response replace the list instead of appending
     * to it. A view not found in mViewArray gives -1, and its title is left unchanged.
     */
    private void onRefresh(View view, String showText) {
        expandtabView.onPressBack();
        pageNo = 1;
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            expandtabView.setTitle(showText, position);
        }
    }

    /**
     * The views are compared by identity, and the loop returns the tab index used by
     * expandtabView.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in setView, so the receiver stays active until
        // the fragment itself is destroyed, not just its view.
        getActivity().unregisterReceiver(upbBroadCast);
    }

    /**
     * 判断应用是否已安装
     */
    private boolean isInstallByread(String packageName) {
        // Checks whether a directory named after the package exists under /data/data.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Runs on a pool thread, because Geocoder.getFromLocation blocks. Only the first address line
     * of at most one result is used. When there is no result, or an IOException, addressStr stays
     * empty and the label reads "当前:附近".
     */
    private void updateWithNewLocation(Double lat, Double lng) {
        String addressStr = "";
        // Taken before the blocking lookup, during which the fragment may be detached.
        final Activity activity = getActivity();
        if (lat != null) {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                StringBuilder sb = new StringBuilder();
                if (addresses != null && addresses.size() > 0) {
                    sb.append(addresses.get(0).getAddressLine(0));
                    addressStr = sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final String finalAddressStr = addressStr;
        // The views may only be touched on the main thread, so the result is posted back through
        // the activity captured earlier.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The views are unbound once the fragment's view is destroyed.
                if (tv_location_address == null) {
                    return;
                }
                tv_location_address.setText("当前:" + finalAddressStr + "附近");
                mIvShopLocationRefreshAddress.setVisibility(View.VISIBLE);
                mIvShopLocationRefreshAddress.stopRefresh();
            }
        });
    }

    /************************************************************************************
     * 广播接收者
     ************************************************************************************/
    class UpdateBroadCast extends BroadcastReceiver {
        /**
         * A city change reloads the codes from preferences and clears the county. It then
         * refetches areas with type 1 and shops with type 3. onRefresh runs between the two
         * requests, so the shop request goes out for page 1.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.city.change")) {
                parameter.setPcode(mySharedPreferencesCity.getString("pcode", ""));
                parameter.setCityId(mySharedPreferencesCity.getString("pcode", ""));
                parameter.setCountyId(null);
                doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_CITY_AREA_), "http://www.shop.example/yun/api/area.qryArea.action?", null, 1, false);
                // Switching city resets the area tab title to "全城", the first entry of city_name once
                // areas have loaded.
                onRefresh(viewLeft, "全城");
                doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
            }else if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.home.navigation")){
                // ctype defaults to 0 when the extra is absent, and the guard returns in that
                // case. A valid value is 1-based, like the category picker. For example, ctype 3
                // selects asclassify.data.get(2) and the label classif_name.get(3).
                int cytp = intent.getIntExtra("ctype",0);
                if (asclassify == null || asclassify.data == null || cytp < 1
                        || cytp > asclassify.data.size() || cytp >= classif_name.size()) {
                    return;
                }
                onRefresh(viewMiddle, classif_name.get(cytp));
                parameter.setCtype(asclassify.data.get(cytp-1).code);
                parameter.setCategoryName(classif_name.get(cytp));
                doRequest(NetGetAddress.getParams(getActivity(), pageNo, parameter, NetGetAddress.QUERY_SORT), "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
            }
        }
    }
}
