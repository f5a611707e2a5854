/*
 * Drives the merchant home screen. setView inflates the layout, loads the shop User from RootApp,
 * builds the request Parameter with its shop id, registers a shop-info broadcast receiver and, on
 * a first entry, shows a welcome dialog. initDatas connects the RongIM client with the shop's
 * token. Once connected, initData requests shop statistics (type 0), wires the two function button
 * rows to their screens and fills the header labels. OnHttpTaskComplete routes responses by
 * request type: statistics fill the counters and then register the unread-count listener, while
 * type 1 records the delivery state sent by the on/off toggle. Leaving the screen logs RongIM back
 * in with the user's own token.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.hichat.utils.RongIMUserInfoProvider;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;

public class McMainActivity extends RootActivity {
    private static final String TAG = "McMainActivity";
    @Bind(R.id.rb_shop_manage)
    RadioButton rbShopManage;
    @Bind(R.id.rb_commodity_manage)
    RadioButton rbCommodityManage;
    @Bind(R.id.rb_statistic_analysis)
    RadioButton rbStatisticAnalysis;
    @Bind(R.id.rb_user_comment)
    RadioButton rbUserComment;
    @Bind(R.id.rl_message_centre)
    RadioButton rlMessageCentre;
    @Bind(R.id.rb_marketing_helper)
    RadioButton rbMarketingHelper;
    @Bind(R.id.rb_custom_service_center)
    RadioButton rbCustomServiceCenter;
    @Bind(R.id.rb_shop_code)
    RadioButton rbShopCode;
    @Bind(R.id.rg_function_one)
    RadioGroup rgFunctionOne;
    @Bind(R.id.rg_function_two)
    RadioGroup rgFunctionTwo;
    @Bind(R.id.tv_main_no)
    TextView tvMainNo;
    @Bind(R.id.tv_main_CV2)
    TextView tvMainCV2;
    @Bind(R.id.tv_main_business_time)
    TextView tvMainBusinessTime;
    @Bind(R.id.tv_month_total_product)
    TextView tvMonthTotalProduct;
    @Bind(R.id.tv_month_total_earnings)
    TextView tvMonthTotalEarnings;
    @Bind(R.id.tv_analyze_onsell_shop)
    TextView tvAnalyzeOnsellShop;
    @Bind(R.id.tv_analyze_market_shop_number)
    TextView tvAnalyzeMarketShopNumber;
    @Bind(R.id.tv_shop_title)
    TextView tvShopTitle;
    @Bind(R.id.iv_home_user_photo)
    CircleImageView ivHomeUserPhoto;
    @Bind(R.id.iv_home_delivery_off)
    ImageView ivHomeDeliveryOff;
    @Bind(R.id.rl_shop_detail_back)
    RelativeLayout mRlShopDetailBack;
    @Bind(R.id.ll_Delivery_door)
    LinearLayout mLlDeliveryDoor;
    @Bind(R.id.tv_message_notification)
    TextView mMessageNotification;

    private long firstime = 0;
    /**
     * The flag is true exactly when the shop shows icon_shop_on, matching dtype "1". onClick flips
     * it and sends the opposite dtype: true becomes "2", false becomes "1".
     */
    private boolean is_off = true;// 是否开门
    /**
     * Created with the activity, registered in setView and unregistered in onDestroy, so it
     * receives broadcasts only between those two calls.
     */
    private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

    private Parameter pm;
    private User user;

    /**
     * Values for the IS_FIRST_ENTER intent extra. A caller that omits the extra gets FIRST_ENTER,
     * so the welcome dialog shows by default.
     */
    public static final int FIRST_ENTER = 0;
    public static final int NO_FIRST_ENTER = 1;
    public static final String IS_FIRST_ENTER = "isFirstEnter";
    private int mISFirstEnter;
    private boolean isDebug;

    /**
     * Must run before initData and every request, because user and pm are assigned here and are
     * dereferenced there without a null check.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_main_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.jump(McMainActivity.this, SettingActivity.class);
            }
        });
        user = RootApp.getShop(this);
        pm = new Parameter();
        pm.setShopid(user.getShopId());
        IntentFilter finlter = new IntentFilter();
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
        registerReceiver(upbBroadCast, finlter);
        // Example: an intent without the extra yields 0 (FIRST_ENTER) and the dialog opens. An
        // intent carrying 1 (NO_FIRST_ENTER) skips it.
        mISFirstEnter = getIntent().getIntExtra(IS_FIRST_ENTER, FIRST_ENTER);
        if (mISFirstEnter == FIRST_ENTER) {
            showDialog();
        }
    }

    @Override
    public void initDatas() {
        initConnectRongIM();
    }

    /**
     * connect() only starts an asynchronous login, so the status checked right after it is usually
     * still DISCONNECTED. In that case the page is loaded from the delayed runnable, and it is
     * loaded again from connect's onSuccess when the login finishes.
     */
    private void initConnectRongIM() {
        connect();

        if (RongIM.getInstance() != null && RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            // Still disconnected: load the page after a short delay and retry the connection
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                    if (RongIM.getInstance() != null && RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                        connect();
                    }
                }
            }, 300L);
        } else {
            initData();
        }
    }

    /**
     * Logs in with the shop's RongIM token, which differs from the user token used in backConnect.
     * The token is also stored on RootApp. Success re-runs initData. The two error callbacks do
     * nothing, so a failed login leaves whatever initData already shown.
     */
    private void connect() {
        String token = user.getShopRongToken();
        RootApp.getApp().setToken(token);

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {
                initData();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Can run more than once per launch (from the delayed retry and from onSuccess). Each run
     * sends a new statistics request, and setOnCheckedChangeListener replaces the previous
     * listener rather than adding another.
     */
    public void initData() {
        getData();

        // The radio groups act as a row of buttons. Each selected button is unchecked at once
        // before jumping, so tapping the same entry again is a new check change and fires again.
        rgFunctionOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shop_manage:
                        rbShopManage.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, ShopActivity.class);
                        break;
                    case R.id.rb_commodity_manage:
                        rbCommodityManage.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, CommodityManagActivity.class);
                        break;
                    case R.id.rb_statistic_analysis:
                        rbStatisticAnalysis.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, StatisticsActivity.class);
                        break;
                    case R.id.rb_user_comment:
                        rbUserComment.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, UserCommentActivity.class);
                        break;
                }
            }
        });

        rgFunctionTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rl_message_centre:
                        rlMessageCentre.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, MessageCentreActivity.class);
                        break;
                    case R.id.rb_shop_code:
                        rbShopCode.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, ShopTwoCodeActivity.class);
                        break;
                    case R.id.rb_custom_service_center:
                        rbCustomServiceCenter.setChecked(false);
                        IntentUtil.jump(McMainActivity.this, CustomServiceCenterActivity.class);
                        break;
                    // This entry only shows a toast and opens no screen.
                    case R.id.rb_marketing_helper:
                        rbMarketingHelper.setChecked(false);
                        ToastUtil.show(McMainActivity.this, "正在完善...");
                        break;
                }
            }
        });

        // The server may return the literal text "null", so each label is hidden for either Java
        // null or that string. Unlike the broadcast receiver, these branches never set VISIBLE and
        // rely on the layout's starting visibility. Example: shopno "A12" shows "NO:A12".
        try {
            if (user.getShopno() == null || user.getShopno().equals("null")) {
                tvMainNo.setVisibility(View.GONE);
            } else {
                tvMainNo.setText("NO:" + user.getShopno());
            }

            if (user.getCv2() == null || user.getCv2().equals("null")) {
                tvMainCV2.setVisibility(View.GONE);
            } else {
                tvMainCV2.setText("CV2:" + user.getCv2());
            }

            if (user.getBtime() == null || user.getBtime().equals("null")) {
                tvMainBusinessTime.setVisibility(View.GONE);
            } else {
                tvMainBusinessTime.setText("营业时间:" + user.getBtime());
            }

            if (user.getName() == null || user.getName().equals("null")) {
                tvShopTitle.setVisibility(View.GONE);
            } else {
                tvShopTitle.setText(user.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only dtype "1" counts as on. Any other value, including null, shows the off icon and
        // sets is_off false.
        BitmapUtil.getIntance(this).display(ivHomeUserPhoto, user.getMainPicView());
        if (user.getDtype() != null && user.getDtype().equals("1")) {
            ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_on);
            is_off = true;
        } else {
            ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_off);
            is_off = false;
        }
    }

    /**
     * Registers the shop's name and main picture with the IM user-info provider under the id
     * "shop_" plus the shop id, e.g. shop id "42" becomes "shop_42".
     */
    private void carryUserInfo() {
        String shopId = user.getShopId();
        String shopName = user.getName();
        String shopIcon = user.getMainPicView();
        RongIMUserInfoProvider.getInstance().carryUserInfo("shop_" + shopId, shopName, shopIcon);
    }

    /**
     * The content view is set after show() because AlertDialog installs its own layout when first
     * shown, which would replace a view set before that. Both buttons only dismiss the dialog.
     */
    private void showDialog() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.getWindow().setContentView(layout);
        TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
        TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_content.setTextColor(Color.BLACK);
        tv_dialog_content.setText("您已开店成功,请完善店铺");

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Statistics request tagged with type 0. The response arrives in OnHttpTaskComplete case 0.
     */
    public void getData() {
        doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.QUERY_SHOP), "https://www.merchant-api.example/yun/api/shopInfo.qryShopCount.action?", null, 0, false);
    }

    @Override
    public void OnHttpNetWork(String error) {

    }

    /**
     * type is the tag passed to doRequest: 0 is the statistics query from getData, and 1 is the
     * delivery-state update from onClick. A response with code other than 200 toasts the server's
     * message. Parse errors or missing keys are printed and swallowed, leaving the views
     * unchanged.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {

        switch (type) {
            case 0:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    if (jb_content.getInt("code") == 200) {
                        // "data" is read as a string and parsed again. Each counter label then
                        // receives the key written beside it, whatever the view's name suggests.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        tvMonthTotalProduct.setText(jb_data.getString("todayViewNum"));
                        tvMonthTotalEarnings.setText(jb_data.getString("prodUpNum"));
                        tvAnalyzeOnsellShop.setText(jb_data.getString("monthViewNum"));
                        tvAnalyzeMarketShopNumber.setText(jb_data.getString("prodDownNum"));
                        // The unread listener and IM user info are set up only after a successful
                        // statistics response, so they are skipped when that request fails.
                        initUserInfo();
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    if (jb_content.getInt("code") == 200) {
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        // Only the server's confirmed dtype is stored here. is_off and the icon
                        // were already switched in onClick before the request was sent.
                        RootApp.setDtype(this, jb_data.getString("dtype"));
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The unread count covers PRIVATE and GROUP conversations only. Nothing is registered while
     * RongIM has no instance.
     */
    private void initUserInfo() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mOnReceiveUnreadCountChangedListener, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
            carryUserInfo();
        }

    }

    /**
     * A count of 0 hides the badge. Any other count shows it as plain text, e.g. 3 shows "3".
     */
    RongIM.OnReceiveUnreadCountChangedListener mOnReceiveUnreadCountChangedListener = new RongIM.OnReceiveUnreadCountChangedListener() {
        @Override
        public void onMessageIncreased(int count) {
            if (count == 0) {
                mMessageNotification.setVisibility(View.GONE);
            } else {
                mMessageNotification.setVisibility(View.VISIBLE);
                mMessageNotification.setText(count + "");
            }
        }
    };

    @Override
    public void OnHttpFailure(String error) {

    }

    /**
     * Reached through the binder's debounced listeners for the back area and the delivery icon.
     * The delivery toggle updates is_off, pm's dtype and the icon immediately, then sends a type 1
     * request to store the new state.
     */
    @OnClick({R.id.rl_shop_detail_back, R.id.iv_home_delivery_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_detail_back:
                backConnect();
                finish();
                break;
            case R.id.iv_home_delivery_off:
                if (is_off) {
                    pm.setDtype("2");
                    is_off = false;
                    ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_off);
                    doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.AMEND_SHOPINFO), "https://www.merchant-api.example/yun/api/shopInfo.updateShopAttr.action?", null, 1, false);
                } else {
                    is_off = true;
                    pm.setDtype("1");
                    ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_on);
                    doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.AMEND_SHOPINFO), "https://www.merchant-api.example/yun/api/shopInfo.updateShopAttr.action?", null, 1, false);
                }
                break;
        }
    }

    /**
     * The hardware back key takes the same path as the back area: switch the IM session to the
     * user, then finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backConnect();
        finish();
    }

    /**
     * Logs the shop session out, then logs in with the user's own RongIM token, stored on RootApp
     * in place of the shop token. On success it posts a GroupCreatedEvent with isreplace set
     * through EventBus for any subscriber.
     */
    public void backConnect() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }

        String token = user.getRongToken();
        RootApp.getApp().setToken(token);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {
                GroupCreatedEvent event = new GroupCreatedEvent();
                event.setIsreplace(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Pairs with registerReceiver in setView. Without it the receiver would stay registered after
     * the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(upbBroadCast);
    }

    /**
     * Reloads the shop User from RootApp when the shop-info broadcast arrives and repaints the
     * same header views as initData. Each branch also sets VISIBLE, so a label hidden earlier for
     * a null value reappears once the value exists. The dtype branch resets is_off to match the
     * stored value.
     */
    class UpdateBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo")) {
                user = RootApp.getShop(McMainActivity.this);
                if (user.getShopno() == null || user.getShopno().equals("null")) {
                    tvMainNo.setVisibility(View.GONE);
                } else {
                    tvMainNo.setText("NO:" + user.getShopno());
                    tvMainNo.setVisibility(View.VISIBLE);
                }

                if (user.getCv2() == null || user.getCv2().equals("null")) {
                    tvMainCV2.setVisibility(View.GONE);
                } else {
                    tvMainCV2.setText("CV2:" + user.getCv2());
                    tvMainCV2.setVisibility(View.VISIBLE);
                }

                if (user.getBtime() == null || user.getBtime().equals("null")) {
                    tvMainBusinessTime.setVisibility(View.GONE);
                } else {
                    tvMainBusinessTime.setText("营业时间:" + user.getBtime());
                    tvMainBusinessTime.setVisibility(View.VISIBLE);
                }

                if (user.getName() == null || user.getName().equals("null")) {
                    tvShopTitle.setVisibility(View.GONE);
                } else {
                    tvShopTitle.setText(user.getName());
                    tvShopTitle.setVisibility(View.VISIBLE);
                }

                BitmapUtil.getIntance(McMainActivity.this).display(ivHomeUserPhoto, user.getMainPicView());
                if (user.getDtype() != null && user.getDtype().equals("1")) {
                    ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_on);
                    is_off = true;
                } else {
                    ivHomeDeliveryOff.setImageResource(R.drawable.icon_shop_off);
                    is_off = false;
                }
            }
        }
    }
}
