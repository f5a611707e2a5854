/*
 * Shows nearby shops as markers on a Baidu map, follows the device location and lets the user
 * filter shops by category. Shops and categories can arrive in the launching Intent. setView
 * copies them into the activity's lists, and initDatas draws the markers, starts location updates
 * and builds the category popup. When launched with FROME_SHOP_TOTAL and no categories, initDatas
 * instead requests both from the server. Replies come back through OnHttpTaskComplete, where task
 * id 0 carries categories and 1 carries shops, and refill the same lists the popup and markers are
 * built from. Tapping a marker opens a bubble that hands routing to an installed map app or opens
 * the shop's details.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.NearbyShopData;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.entity.Shop_All_Classify;
import com.valbenex.yunlianshop.entity.Shop_All_ClassifyLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.ListPop;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends RootActivity {

    /**
     * Intent extra key for a boolean. When it is true the category popup is made visible, and if
     * no categories were passed in they are fetched from the server.
     */
    public static final String FROME_SHOP_TOTAL = "frome_shop_total";
    /**
     * Intent extra key for a serializable list of Shop_All_ClassifyLevel1 that the category popup
     * is built from.
     */
    public static final String SHOP_CATEGORY = "shop_category";

    /**
     * Intent extra key for the string shown as the popup's title at start.
     */
    public static final String SHOP_CATEGORY_TITLE = "shop_category_title";
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.pop_category_list)
    ListPop mPopCategoryList;
    /**
     * Shops currently drawn as markers. The list starts from the Intent's "data" extra and is
     * refilled by each shop reply.
     */
    private ArrayList<NearbyShopDataLeve2> shop_data = new ArrayList<NearbyShopDataLeve2>();
    /**
     * Labels for the category popup: the all-categories label first, then one name per entry of
     * mShopAllClassifyLevel in the same order, so popup position p matches category p - 1.
     */
    private ArrayList<String> categorys = new ArrayList<>();
    public LocationClient mLocClient = null;
    /**
     * Cleared by the first location fix, so only that fix moves the camera.
     */
    boolean isFirstLoc = true;// 是否首次定位
    public MyLocationListenner myListener = new MyLocationListenner();
    public BaiduMap baiduMap = null;
    /**
     * Categories in the order received. The popup labels, the position lookup on click and each
     * category reply all rely on this order.
     */
    private List<Shop_All_ClassifyLevel1> mShopAllClassifyLevel = new ArrayList<>();
    private String mShopCategoryTitle;
    /**
     * Title shown on the popup after a picked category's shop reply arrives. It stays null until
     * the user picks a category.
     */
    private String mMarkTitle;
    private SharedPreferences mySharedPreferencesCity;
    /**
     * Shared query parameters for the shop search. The region comes from the "City" preferences,
     * and ctype is set on each category pick, with null meaning all categories.
     */
    private Parameter mPm;
    private boolean mIsFromShopTotal;
    private Shop_All_Classify asclassify;

    @Override
    public void setView() {
        // Only the Intent is read here, and the views and map are used later in initDatas. A
        // missing extra leaves its list empty.
        setContentView(R.layout.map_view);
        Intent intent = getIntent();
        List<Shop_All_ClassifyLevel1> initShopAllClassifyLevel = (List<Shop_All_ClassifyLevel1>) intent.getSerializableExtra(SHOP_CATEGORY);
        ArrayList<NearbyShopDataLeve2> initDatas = (ArrayList<NearbyShopDataLeve2>) intent.getSerializableExtra("data");
        mShopCategoryTitle = intent.getStringExtra(SHOP_CATEGORY_TITLE);
        mIsFromShopTotal = intent.getBooleanExtra(FROME_SHOP_TOTAL, false);
        if (initShopAllClassifyLevel != null) {
            mShopAllClassifyLevel.addAll(initShopAllClassifyLevel);
        }
        if (initDatas != null) {
            shop_data.addAll(initDatas);
        }
    }

    @Override
    public void initDatas() {
        // With no title extra the popup keeps its own title.
        if (mShopCategoryTitle != null) {
            mPopCategoryList.setShowTitle(mShopCategoryTitle);
        }
        if (mIsFromShopTotal) {
            mPopCategoryList.setVisibility(View.VISIBLE);
        }
        // getLoc uses baiduMap straight away, so baiduMap has to be assigned before getLoc is
        // called.
        baiduMap = bmapView.getMap();
        getLoc();//开启定位
        addInfosOverlay(shop_data);//将附近商家绘制到覆盖物层
        bmapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                LatLng ll = marker.getPosition();
                // The bubble is built for this marker's shop and placed at the marker's position
                // with an offset of -120.
                InfoWindow mInfoWindow = new InfoWindow(getInfoWindoView(marker), ll, -120);
                bmapView.getMap().showInfoWindow(mInfoWindow);
                return true;
            }
        });

        mySharedPreferencesCity = getSharedPreferences("City", Context.MODE_PRIVATE);
        mPm = new Parameter();
        mPm.setPcode(mySharedPreferencesCity.getString("pcode", ""));
        mPm.setCityId(mySharedPreferencesCity.getString("pcode", ""));
        // Opened from the Shop tab before its categories loaded: load them, and the shops for them.
        if (mIsFromShopTotal && mShopAllClassifyLevel.isEmpty()) {
            mPm.setCtype(null);
            // Task 0 fetches the categories; its reply fills categorys and binds the popup through
            // initCategory.
            doRequest(NetGetAddress.getParams(this, 1, null, NetGetAddress.QUERY_CLASSIFY), "http://www.shop-api.example/yun/api/category.qryThreeCategory.action?", "正在加载数据", 0, true);

            // Task 1 fetches shops for every category, since ctype was just cleared.
            doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.QUERY_SORT), "http://www.shop-api.example/yun/api/shopInfo.findShop.action?", "正在查询...", 1, true);
        } else {
            // Categories were passed in, so the popup is built here and no request is made.
            categorys.add("全部分类");
            for (int i = 0; i < mShopAllClassifyLevel.size(); i++) {
                categorys.add(mShopAllClassifyLevel.get(i).name);
            }
            initCategory();
        }
    }

    /**
     * Puts the current labels into the popup and attaches its listeners. It runs again each time a
     * category reply rebuilds the labels.
     */
    public void initCategory() {
        mPopCategoryList.setShowDatas(categorys);
        bindEvent();
    }

    private void bindEvent() {
        mPopCategoryList.setOnBackClickListener(new ListPop.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        mPopCategoryList.setOnCategoryClickListener(new ListPop.OnCategoryClickListener() {
            @Override
            public void onClick(int position) {
                // Positions are shifted by one because the all-categories label sits at index 0.
                // For example, position 2 selects mShopAllClassifyLevel.get(1).
                if (categorys.get(position).equals("全部分类")) {
                    mPm.setCtype(null);
                    mMarkTitle = "全部分类";
                } else {
                    mPm.setCtype(mShopAllClassifyLevel.get(position - 1).code);
                    mMarkTitle = mShopAllClassifyLevel.get(position - 1).name;
                }
                // Each pick starts a new task 1 query. The popup title changes only when that
                // reply contains shops.
                doRequest(NetGetAddress.getParams(MapActivity.this, 1, mPm, NetGetAddress.QUERY_SORT), "http://www.shop-api.example/yun/api/shopInfo.findShop.action?", "正在查询...", 1, true);
            }
        });
    }


    /**
     * Builds the bubble for one marker from the shop that addInfosOverlay stored under "info" in
     * the marker's Bundle. A new view is inflated on every call.
     */
    private View getInfoWindoView(Marker marker) {
        View infoView = null;
        if (null == infoView) {
            infoView = LayoutInflater.from(this).inflate(R.layout.map_bubble_view, null);
        }
        TextView tv_route = (TextView) infoView.findViewById(R.id.tv_query_route);
        TextView tv_map_bubble_shop_name = (TextView) infoView.findViewById(R.id.tv_map_bubble_shop_name);
        TextView tv_map_bubble_shop_address = (TextView) infoView.findViewById(R.id.tv_map_bubble_shop_address);
        LinearLayout ll_map_shop_name = (LinearLayout) infoView.findViewById(R.id.ll_map_shop_name);

        final NearbyShopDataLeve2 info = (NearbyShopDataLeve2) marker.getExtraInfo().get("info");
        tv_map_bubble_shop_name.setText(info.name);
        // The address shown is the third comma-separated part of areaName, when there is one,
        // followed by addr. For example, "A,B,C" with "12 Road" shows "C12 Road", and "A,B" shows
        // "12 Road".
        String[] area= info.areaName.split(",");
        tv_map_bubble_shop_address.setText((area.length > 2 ? area[2] : "")+info.addr);
        tv_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bmapView.getMap().hideInfoWindow();
                try {
                    // The Baidu Map intent marking the shop's lat,lng is parsed even when that app
                    // is absent. A malformed URI ends in the catch below and nothing is opened.
                    Intent intent = Intent.getIntent("intent://map/marker?location="+info.lat+","+info.lng+"&title=我的位置&src=yourCompanyName|yourAppName"
                            +
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // Baidu Map is tried first. Amap is used only when Baidu Map is not found and
                    // receives the shop's coordinates as lat and lon; with neither app found a
                    // toast is shown.
                    if (isInstallByread("com.baidu.BaiduMap")){
                        startActivity(intent); //启动调用
                    } else if (isInstallByread("com.autonavi.minimap")) {
                        try {
                            String url="androidamap://navi?sourceApplication=amap&lat="+info.lat+"&lon="+info.lng+"&dev=1&stype=0";
                            Intent intentOther = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intentOther.setPackage("com.autonavi.minimap");
                            intentOther.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    |Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentOther);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.show(MapActivity.this,"暂无地图客户端");
                    }

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        ll_map_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bmapView.getMap().hideInfoWindow();
                // Opens the shop's details with its shopId and closes the map screen.
                IntentUtil.jump(MapActivity.this, ShopDetailsActivity.class, info.shopId);
                finish();
            }
        });
        return infoView;
    }

    /**
     * Turns on the map's own-location layer and starts repeating location fixes every 5000 ms in
     * gcj02 coordinates, each delivered to myListener. The client keeps running until onDestroy
     * stops it.
     */
    public void getLoc() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("gcj02"); // 返回的定位结果为gcj02坐标
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * Replaces every overlay on the map with one draggable marker per shop. Each marker carries
     * its shop in a Bundle so the click handler can read it back. An empty list only clears the
     * map.
     */
    public void addInfosOverlay(List<NearbyShopDataLeve2> infos) {
        bmapView.getMap().clear();
        LatLng latLng = null;
        Marker marker = null;
        OverlayOptions options;
        for (NearbyShopDataLeve2 info : infos) {
            // 经纬度
            latLng = new LatLng(info.lat, info.lng);
            // 图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
            options = new MarkerOptions().position(latLng).icon(bitmap).zIndex(5).draggable(true);
            marker = (Marker) (bmapView.getMap().addOverlay(options));
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
        // The map centres on the last shop drawn; with no shop it stays where it is.
        if (latLng != null) {
            bmapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * Puts each fix on the own-location layer with the fix's position and accuracy radius and a
     * fixed direction of 100. Only the first fix animates the camera to that position at zoom 13.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one that arrives before baiduMap is assigned, is ignored.
            if (location == null || baiduMap == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(13.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

    }


    /**
     * Parses each reply by its task id: 0 is the category list and 1 is the shop search. The
     * failure and network callbacks below are empty, so a failed request leaves the screen as it
     * was.
     */
    @Override
    public void OnHttpTaskComplete(String strText, int taskId) {
        NearbyShopData shopData;
        switch (taskId) {
            case 0:
                asclassify = JsonUtils.parseObjectJSON(strText, Shop_All_Classify.class);
                // Only code 200 with at least one category replaces the lists. A 200 reply with no
                // categories keeps the old ones and shows no message.
                if (asclassify.code == 200) {
                    if (asclassify.data.size() > 0) {
                        if (mShopAllClassifyLevel.size() > 0) {
                            mShopAllClassifyLevel.clear();
                        }
                        mShopAllClassifyLevel.addAll(asclassify.data);
                        if (categorys.size() > 0) {
                            categorys.clear();
                        }
                        categorys.add("全部分类");
                        for (int i = 0; i < asclassify.data.size(); i++) {
                            categorys.add(asclassify.data.get(i).name);
                        }
                        initCategory();
                    }

                } else {
                    ToastUtil.show(this, asclassify.message);
                }
                break;
            case 1:
                shopData = JsonUtils.parseObjectJSON(strText, NearbyShopData.class);
                // The list is cleared before the result code is checked. An empty reply clears the
                // map too; on an error the markers drawn earlier stay.
                shop_data.clear();
                if (shopData.code == 200) {
                    if (shopData.data.datas.size() > 0) {
                        shop_data.addAll(shopData.data.datas);
                        addInfosOverlay(shop_data);
                        // The popup title follows the picked category only when shops came back.
                        if (mMarkTitle != null) {
                            mPopCategoryList.setShowTitle(mMarkTitle);
                        }
                    } else {
                        bmapView.getMap().clear();
                        ToastUtil.show(this, "暂时没有数据");
                    }
                } else {
                    ToastUtil.show(this, shopData.message);
                }
                break;

        }
    }

    @Override
    public void OnHttpNetWork(String s) {

    }

    @Override
    public void OnHttpFailure(String strText) {

    }

    /**
     * The MapView is paused and resumed together with the activity.
     */
    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    /**
     * Location updates stop and the own-location layer is switched off before the MapView is
     * destroyed and bmapView is cleared.
     */
    @Override
    protected void onDestroy() {
        // 停止定位
        mLocClient.stop();
        // 关闭定位图层
        bmapView.getMap().setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }
    /**
     * Treats an app as installed when a directory named after its package exists under /data/data.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
