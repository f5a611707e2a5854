/*
 * Shows one shop's page as a list. The list header holds an auto-scrolling image banner and the
 * shop's name, address, type and distance, and the shop's listed products follow, with pull-down
 * refresh and pull-up paging. setView reads the shop id and registers for events; initDatas then
 * starts two requests whose replies come back through OnHttpTaskComplete tagged 0 for the shop
 * details and 1 for a product page. The details reply fills the header, the banner links and the
 * single-entry list handed to the map screen, and later feeds the share sheet, the taxi button and
 * the chat title. Scrolling fades the title bar in over the banner, using the banner height
 * measured after the first layout.
 */
package com.valbenex.yunlianshop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.ShopDetailsAdapter;
import com.valbenex.yunlianshop.advertise.CircleFlowIndicator;
import com.valbenex.yunlianshop.advertise.ImagePagerAdapter;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.entity.CommodityData;
import com.valbenex.yunlianshop.entity.CommodityDataLevel2;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.entity.ShopDetailsData;
import com.valbenex.yunlianshop.event.ShopDetailsEvent;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShopDetailsActivity extends RootActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "ShopDetailsActivity";
    /**
     * Page number sent with both requests; a header pull resets it to 1, a footer pull adds one,
     * and OnHttpTaskComplete treats page 1 as a fresh list.
     */
    private int pageNo = 1;
    private ShopDetailsAdapter adapter;
    /**
     * Last parsed details reply, null until the first one arrives and replaced by every later one,
     * including replies whose code is not 200, so readers check both it and its data.
     */
    ShopDetailsData shop_details;
    /**
     * Banner image links, rebuilt from each successful details reply; the first entry also serves
     * as the chat portrait and as the share image fallback.
     */
    private ArrayList<String> photo = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * the adapter is only notified.
     */
    private ArrayList<CommodityDataLevel2> commodity_data = new ArrayList<>();
    /**
     * Holds at most the one shop record from the details reply, because it is cleared before each
     * add; the route button sends it to the map screen.
     */
    private ArrayList<NearbyShopDataLeve2> data = new ArrayList<>();
    /**
     * Banner height in pixels, 0 until the first layout pass measures it; the scroll fade divides
     * by it.
     */
    private int mImageHeight;
    private boolean is_first = false;
    private String shopId;
    private Parameter mParameter;
    @Bind(R.id.iv_all_return)
    ImageView allReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.iv_custom_icon)
    ImageView ivCustomIcon;
    @Bind(R.id.rl_right_icon)
    RelativeLayout rlRightIcon;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.rl_all_headview)
    RelativeLayout mRlAllHeadview;

    private View headView;
    private ViewFlow mViewFlow;
    private TextView tv_shopdetails_name;
    private TextView tv_shopdetails_address;
    private TextView tv_shopdetails_type;
    private ImageView iv_shopdetails_phone;
    private ImageView iv_shopdetails_path;
    private ImageView iv_shopdetails_car;
    private ImageView mShopDetailsChat;
    private TextView tv_shopdetails_distance;
    private CircleFlowIndicator mFlowIndicator;
    private FrameLayout framelayout;
    private User mUser;


    @Override
    public void setView() {
        setContentView(R.layout.activity_shop_details_view);
        // The shop id arrives under the "mapkey" extra, and this one Parameter carrying it is
        // reused for every details and product request.
        shopId = getIntent().getStringExtra("mapkey");
        mParameter = new Parameter();
        mParameter.setShopId(shopId);
        // Null when nobody is logged in, which decides whether the chat button opens the login
        // screen.
        mUser = RootApp.getShop(this);
        // Registered here and unregistered in onDestroy so the event bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event bus callback. The user is read again first because startChat calls mUser.getPassId(),
     * and the field may have been null when the chat button sent the user off to log in.
     */
    public void onEvent(ShopDetailsEvent event) {
        //获取用户登录信息
        mUser = RootApp.getShop(this);
        startChat();
    }

    /**
     * Both calls send the same parameters and page; the fourth argument is the type number
     * OnHttpTaskComplete switches on, and only the product request carries a loading message.
     */
    public void getData() {
        //查询商家基本信息
        doRequest(NetGetAddress.getParams(this, pageNo, mParameter, NetGetAddress.QUERY_SHOP_DETAILS), "http://www.shop-service.example/yun/api/shopInfo.getShop.action?", null, 0, false);
        //查询商家上架商品信息
        doRequest(NetGetAddress.getParams(this, pageNo, mParameter, NetGetAddress.QUERY_SHOP_DETAILS), "http://www.shop-service.example/yun/api/shopitem.qryUpShopItem.action?", "正在加载...", 1, true);
    }

    @Override
    public void initDatas() {
        // setAddHead has to run before initViewPagerHeightListener, which reads the mViewFlow that
        // setAddHead assigns.
        getData();
        setAddHead();
        //头尾加载
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull reloads the details and page 1, while a footer pull asks for the
                // next page. Example: after two footer pulls pageNo is 3, and a header pull sets
                // it back to 1 so the product list is cleared when its reply comes.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(ShopDetailsActivity.this));
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    getData();
                } else if (ptrListview.isFooterShown()) {
                    ++pageNo;
                    getData();
                } else {
                    // Neither end is showing, so the spinner is stopped without sending a request.
                    ptrListview.onRefreshComplete();
                }
            }
        });
        // Item clicks open the product page, with positions shifted by the headers as handled in
        // onItemClick.
        ptrListview.setOnItemClickListener(this);
        //设置banner监听
        initViewPagerHeightListener();

    }

    private void setAddHead() {
        headView = LayoutInflater.from(this).inflate(R.layout.shop_list_head_view, null);
        //获取banner控件
        mViewFlow = (ViewFlow) headView.findViewById(R.id.viewflow);
        //获取指示器的控件
        mFlowIndicator = (CircleFlowIndicator) headView.findViewById(R.id.viewflowindic);
        //获取framelayout
        framelayout = (FrameLayout) headView.findViewById(R.id.framelayout);
        //商家名字控件
        tv_shopdetails_name = (TextView) headView.findViewById(R.id.tv_shopdetails_name);
        //商家地址
        tv_shopdetails_address = (TextView) headView.findViewById(R.id.tv_shopdetails_address);
        //商家类型
        tv_shopdetails_type = (TextView) headView.findViewById(R.id.tv_shopdetails_type);
        //商家电话
        iv_shopdetails_phone = (ImageView) headView.findViewById(R.id.iv_shopdetails_phone);
        //商家路线
        iv_shopdetails_path = (ImageView) headView.findViewById(R.id.iv_shopdetails_path);
        //商家打车
        iv_shopdetails_car = (ImageView) headView.findViewById(R.id.iv_shopdetails_car);
        //商家距离
        tv_shopdetails_distance = (TextView) headView.findViewById(R.id.tv_shopdetails_distance);
        //商家在线定制
        mShopDetailsChat = (ImageView) headView.findViewById(R.id.iv_shopdetails_chat);
        // Added as a non-selectable header, so the banner and shop info scroll with the list and
        // taps on them do not reach onItemClick as items.
        ptrListview.getRefreshableView().addHeaderView(headView, null, false);


        //拨打电话
        iv_shopdetails_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before calling; the number dialed is the fixed service number from
                // Constant, not one from the shop's details.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.dialog_commodity, null);
                final Dialog dialog = new AlertDialog.Builder(ShopDetailsActivity.this).create();
                // The back key does not close the dialog, but a touch outside it does.
                dialog.setCancelable(false);
                //点击其他地方消失
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The layout is set after show() because AlertDialog installs its own content when
                // first shown, which would replace a view set earlier.
                dialog.getWindow().setContentView(layout);
                TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
                TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_content.setText("拨号客服:" + Constant.PHONENUMBER);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer.
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + Constant.PHONENUMBER));
                        startActivity(intent);
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        /**
         *  商家路线
         */
        iv_shopdetails_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ShopDetailsActivity.this, MapActivity.class);
                Bundle mBundle = new Bundle();
                // Until the details reply arrives, data is empty and the map screen gets an empty
                // list.
                mBundle.putSerializable("data", data);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            }
        });
        //商家打的
        iv_shopdetails_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop's place is known only once its details have loaded.
                if (shop_details == null || shop_details.data == null) {
                    return;
                }
                try {
                    //打开百度地图客户端发起路线规划,intent唤起百度地图客户端的规则如下：
                    Intent intent = Intent.getIntent("intent://map/marker?location=" + shop_details.data.lat + "," + shop_details.data.lng + "&title=我的位置&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // The first map client is preferred; the second is tried only when the first
                    // is absent, and a toast appears when neither is present.
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        startActivity(intent);
                    } else if (isInstallByread("com.autonavi.minimap")) {

                        try {
                            Intent intentOther = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=amap&lat=" + shop_details.data.lat + "&lon=" + shop_details.data.lng + "&dev=1&stype=0"));
                            intentOther.setPackage("com.autonavi.minimap");
                            // NEW_TASK with CLEAR_TOP starts the client's navigation in its own
                            // task.
                            intentOther.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentOther);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(ShopDetailsActivity.this, "暂无地图客户端");
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            }
        });

        /**
         * 在线定制
         */
        mShopDetailsChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the login screen opens with a flag marking where it
                // came from; otherwise the chat starts at once.
                if (mUser == null) {
                    Intent intent = new Intent(ShopDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("fromShopdetails", true);
                    startActivity(intent);
                } else {
                    startChat();
                }
            }
        });
    }

    /**
     * 开启客服聊天功能
     */
    private void startChat() {
        /**
         * 插入shopId
         */
        // The shop's name titles the chat once its details have loaded.
        String name = shop_details != null && shop_details.data != null ? shop_details.data.name : null;
        // The chat peer id is the shop id prefixed with "shop_", and the same id goes to the
        // friend request and to the chat below. The friend request uses type 2, which
        // OnHttpTaskComplete has no case for, so its reply is not read there.
        Parameter chatParameter = new Parameter();
        chatParameter.setPassId(mUser.getPassId());
        chatParameter.setShopId("shop_" + shopId);
        doRequest(NetGetAddress.getParams(this, 1, chatParameter, NetGetAddress.USERFRIEND_ADDSHOPFRIEND), "http://www.shop-service.example/yun/api/userFriend.addShopFriend.action?", null, 2, false);

        //融云聊天客服聊天功能
        if (photo != null && !photo.isEmpty()) {
            if (photo.get(0) != null) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("shop_" + shopId, name, Uri.parse(photo.get(0) != null ? photo.get(0) : null)));
            }
        }
        //获取当前activity的对象.客服的Id,客服的名字
        RongIM.getInstance().startPrivateChat(this, "shop_" + shopId, name);
    }

    /**
     * Treats a package as installed when its directory under /data/data exists.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0: {
                //商家详情
                shop_details = JsonUtils.parseObjectJSON(result, ShopDetailsData.class);
                // A reply whose code is not 200 shows the server's message and leaves the header
                // as it was.
                if (shop_details.code == 200) {
                    if (shop_details.data != null) {
                        // Clearing before the add keeps data at a single record across refreshes.
                        if (data.size() > 0) {
                            data.clear();
                        }
                        data.add(shop_details.data);
                        //获取banner中的图片链接
                        if (photo.size() > 0) {
                            photo.clear();
                        }
                        Log.e(TAG, "OnHttpTaskComplete: " +shop_details.data.shopimgs.size());

                        // Every shop image becomes a banner page; if there are none, the old
                        // banner stays, since initBanner skips empty input.
                        for (int i = 0; i < shop_details.data.shopimgs.size(); i++) {
                            photo.add(shop_details.data.shopimgs.get(i).picurlView);
                        }
                        initBanner(photo);

                        //给商家名字赋值
                        tv_shopdetails_name.setText(shop_details.data.name);
                        // areaName is split on commas, and the third part, when present, prefixes
                        // the street address. Example: "A,B,C" with addr "1 Road" shows "C1 Road",
                        // while "A,B" shows just "1 Road".
                        String[] area = shop_details.data.areaName.split(",");
                        if (area.length > 2) {
                            tv_shopdetails_address.setText(area[2] + shop_details.data.addr);
                        } else {
                            tv_shopdetails_address.setText(shop_details.data.addr);
                        }
                        tv_shopdetails_type.setText(shop_details.data.ctypename);
                        // Sharing reads these details.
                        rlRightIcon.setVisibility(View.VISIBLE);
                        //距离换算为公里
                        try {
                            // distance comes in meters as text and is shown in kilometers to one
                            // decimal. Example: "1534" becomes 1.534 and shows "1.5km", and "600"
                            // shows ".6km" because the pattern has no required integer digit. A
                            // missing or non-numeric value throws, is caught, and leaves the old
                            // text.
                            DecimalFormat df = new DecimalFormat("###.0");
                            tv_shopdetails_distance.setText(df.format(Double.parseDouble(shop_details.data.distance) / 1000.0) + "km");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.show(this, "商家详情为空");
                    }
                } else {
                    ToastUtil.show(this, shop_details.message);
                }
                break;
            }
            case 1: {
                //商家商品列表
                ptrListview.onRefreshComplete();
                // Page 1 means a first load or a header pull, so earlier products are dropped
                // before the new page is appended.
                if (pageNo == 1) {
                    if (commodity_data.size() > 0) {
                        commodity_data.clear();
                    }
                }
                CommodityData commodity = JsonUtils.parseObjectJSON(result, CommodityData.class);
                if (commodity.code == 200) {
                    if (commodity.data != null && commodity.data.datas.size() > 0) {
                        commodity_data.addAll(commodity.data.datas);
                        // The adapter is made on the first non-empty page and afterwards only
                        // notified, since it shares commodity_data.
                        if (adapter == null) {
                            adapter = new ShopDetailsAdapter(this, commodity_data);
                            ptrListview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page after page 1 means the end was reached; the notify still
                        // runs so a page-1 clear shows an empty list.
                        if (pageNo > 1) {
                            ToastUtil.show(this, "没有更多数据");
                        }
                        if (adapter !=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(this, commodity.message);
                }
                break;
            }
        }
    }

    /**
     * Counts scroll events past the half-banner point so the opaque colour is set only on the
     * first one; scrolling back into the fade zone resets it to 0.
     */
    private int limitTxtCount; //控制标题背景只设置一次

    private void initViewPagerHeightListener() {
        //这个方法注册了视图树观察者，用ViewTreeObserver来获取控件的高度
        ViewTreeObserver vto = mViewFlow.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    /* @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout() */
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the height is read and the scroll
                        // listener installed only once; before layout the height would be 0.
                        ShopDetailsActivity.this.mViewFlow.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        mImageHeight = mViewFlow.getHeight();
                        ptrListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem,
                                                 int visibleItemCount, int totalItemCount) {
                                // Between 0 and half the banner height, the bar's alpha grows as
                                // 255 times y over the height. Example: height 400 and y 100 give
                                // alpha 63, y 200 gives 127, and past that the bar jumps to fully
                                // opaque.
                                int y = getScrollY();
                                if (y <= 0) {   //设置标题的背景颜色
                                    mRlAllHeadview.setBackgroundColor(Color.argb(0, 255, 235, 0));
                                } else if (y > 0 && y <= mImageHeight / 2) {
                                    float scale = (float) y / mImageHeight;
                                    float alpha = (255 * scale);
                                    mRlAllHeadview.setBackgroundColor(Color.argb((int) alpha, 255, 235, 0));
                                    limitTxtCount = 0;
                                    // limitImgCount flips between 0 and 1 so the icons swap only
                                    // when y crosses the quarter-height mark, not on every scroll
                                    // event. It starts at 1, so the first swap is to the
                                    // transparent icons with the title shown.
                                    if (y <= mImageHeight / 4 && limitImgCount == 0) {
                                        ivCustomIcon.setImageResource(R.drawable.share_grey_bg);
                                        allReturn.setImageResource(R.drawable.back_grey_bg);
                                        tvAllContent.setVisibility(View.GONE);
                                        limitImgCount = 1;
                                    } else if (y > (mImageHeight / 4) && limitImgCount == 1) {
                                        ivCustomIcon.setImageResource(R.drawable.share_transparent_bg);
                                        allReturn.setImageResource(R.drawable.back_transparent_bg);
                                        tvAllContent.setVisibility(View.VISIBLE);
                                        limitImgCount = 0;
                                    }
                                } else {
                                    limitTxtCount++;
                                    if (limitTxtCount == 1) {
                                        mRlAllHeadview.setBackgroundColor(Color.argb(255, 255, 235, 0));
                                    }
                                }
                            }
                        });
                    }


                });
    }

    private int limitImgCount = 1; //控制图片变色

    /**
     * Scroll is measured as how far the first visible child sits above the list top, with 0 for an
     * empty list. Once the header has scrolled away, this is the offset within whichever row is
     * first, not the total scroll.
     */
    public int getScrollY() {
        View c = ptrListview.getRefreshableView().getChildAt(0);
        if (c == null) {
            return 0;
        }
        return -c.getTop();
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed pull ends its refresh. A pull sends two requests, so the page is not stepped back.
        ptrListview.onRefreshComplete();
        ToastUtil.show(this, "网络连接不成功");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are treated as headers, so position 2 maps to commodity_data index 0.
        if (position >= 2) {
            IntentUtil.jump(this, ProductDetailsActivity.class, commodity_data.get(position - 2).itemId);
        }
    }

    @OnClick({R.id.rl_all_return, R.id.iv_all_return, R.id.rl_right_icon, R.id.iv_custom_icon})
    public void onClick(View view) {
        // Each row and its icon share one action: the return side closes the screen and the share
        // side opens the share sheet.
        switch (view.getId()) {
            case R.id.rl_all_return:
            case R.id.iv_all_return:
                finish();
                break;
            case R.id.rl_right_icon:
            case R.id.iv_custom_icon:
                showShare();
                break;
        }
    }

    /**
     * banner 设置
     */
    private void initBanner(ArrayList<String> imageUrlList) {
        // Null or empty input leaves the banner unchanged.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mViewFlow.setAdapter(new ImagePagerAdapter(this, imageUrlList, null).setInfiniteLoop(true));
            //为轮播器设置副缓存视图的数目.
            mViewFlow.setSideBuffer(imageUrlList.size());
            mViewFlow.setFlowIndicator(mFlowIndicator);
            mViewFlow.setViewGroup(framelayout);
            //设置自动切换动画的间隔时间.
            mViewFlow.setTimeSpan(4500);
            // Starting far from 0 leaves room to swipe backwards in the looping adapter; the start
            // is a multiple of the count, for example 3000 for 3 images.
            mViewFlow.setSelection(imageUrlList.size() * 1000); // 设置初始位置
            mViewFlow.startAutoFlowTimer(); // 启动自动播放
        }
    }

    //九宫格分享SDK
    private void showShare() {
        // A refresh whose shop details failed leaves nothing to share.
        if (shop_details == null || shop_details.data == null) {
            return;
        }
        // The share SDK is initialised on each share, before the sheet is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权S
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shop_details.data.name);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shop_details.data.shopUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shop_details.data.areaName + shop_details.data.addr);
        // The shop's main picture is shared when set; otherwise the first banner image is used,
        // and with neither the share carries no image.
        if (shop_details.data.mainPicView != null && !shop_details.data.mainPicView.equals("")) {
            oks.setImageUrl(shop_details.data.mainPicView);
        } else if (photo.size() > 0) {
            oks.setImageUrl(photo.get(0));
        }
        oks.setUrl(shop_details.data.shopUrl);
        // 启动分享GUI
        oks.show(this);
    }

}
