/*
 * Phone-number-and-SMS-code login screen. Tapping the code label checks for an 11-character
 * number, starts a 60-second countdown on that label and sends request 0. Tapping login checks
 * both inputs and sends request 1. OnHttpTaskComplete dispatches on that request number. For 0 it
 * reports success or, on failure, stops the countdown and restores the label. For 1 it copies
 * member, shop and top-level fields into a User, saves it to the local user.db, posts bus events,
 * stores the token on the app and closes the screen. The label text doubles as the resend gate: a
 * tap sends a code only while the label shows its original text.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.event.ShopDetailsEvent;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends RootActivity {

    private static final String TAG = "LoginActivity";
    @Bind(R.id.iv_hi_friend_detail_back)
    ImageView mIvHiFriendDetailBack;
    @Bind(R.id.rl_hi_friend_detail_back)
    RelativeLayout mRlHiFriendDetailBack;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.et_login_phone_number)
    EditText mEtLoginPhoneNumber;
    @Bind(R.id.et_login_auth_code)
    EditText mEtLoginAuthCode;
    @Bind(R.id.tv_login_get_auth_code)
    TextView mTvLoginGetAuthCode;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    /**
     * One Parameter is reused for every request. The code tap sets the mobile number and the login
     * tap sets account and password, so values from an earlier tap stay on it.
     */
    private Parameter pm;
    /**
     * One timer instance serves all code requests. It is created in setView and started, cancelled
     * and restarted from the click and response paths.
     */
    private TimeCount time;

    /**
     * Assigned only on a successful login, when user.db is opened to store the User.
     */
    private DbUtils db;

    /**
     * Read once from the launching intent in setView. When true, a successful login also posts a
     * ShopDetailsEvent before the screen closes.
     */
    private boolean mIsFromShopDetails = false;
    /**
     * Key of the boolean intent extra callers set to mark a launch from shop details.
     */
    public static final String FROM_SHOPDETAILS = "fromShopdetails";

    @Override
    public void setView() {
        // The layout is set before the helpers are built. The extra defaults to false when the
        // launching intent lacks it.
        setContentView(R.layout.activity_login);
        pm = new Parameter();
        // 60000 ms total with a 1000 ms interval, so onTick runs about once a second and onFinish
        // after a minute.
        time = new TimeCount(60000, 1000);
        mIsFromShopDetails = getIntent().getBooleanExtra(FROM_SHOPDETAILS, false);

    }

    @Override
    public void initDatas() {

    }

    /**
     * whatRequest is the request number passed to doRequest: 0 for the SMS code request and 1 for
     * login. Any other number is ignored.
     */
    @Override
    public void OnHttpTaskComplete(String disposeResult, int whatRequest) {
        JSONObject jb_content;
        switch (whatRequest) {
            // A response code of 200 means the SMS was sent. Any other code shows the server's
            // message and stops the countdown.
            case 0:
                try {
                    jb_content = new JSONObject(disposeResult);
                    if (jb_content.getInt("code") == 200) {
                        ToastUtil.show(LoginActivity.this, "发送成功");
                    } else {
                        ToastUtil.show(LoginActivity.this, jb_content.getString("message"));
                        time.cancel();
                        // Restoring the original label reopens the resend gate in onClick, so the
                        // user can ask for a new code at once. Cancelling means onFinish does not
                        // run to do this.
                        mTvLoginGetAuthCode.setText("获取验证码");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    jb_content = new JSONObject(disposeResult);
                    if (jb_content.getInt("code") == 200) {
                        // data is read with getString and parsed again. org.json returns a nested
                        // object's JSON text from getString, so this works whether data arrives as
                        // an object or as a string holding JSON.
                        JSONObject jb_data = new JSONObject(jb_content
                                .getString("data"));

                        // Each field is copied only when its key is present. An absent key leaves
                        // that User property at its default, and an absent member or shop block
                        // skips its whole group.
                        User user = new User();
                        if (jb_data.has("member")) {
                            JSONObject jb_member = new JSONObject(jb_data.getString("member"));
                            if (jb_member.has("areaname")) {
                                user.setAreaname(jb_member.getString("areaname"));
                            }
                            if (jb_member.has("account")) {
                                user.setAccount(jb_member.getString("account"));
                            }
                            if (jb_member.has("babyState")) {
                                user.setBabyState(jb_member.getString("babyState"));
                            }
                            if (jb_member.has("utype")) {
                                user.setUtype(jb_member.getString("utype"));
                            }
                            if (jb_member.has("mobileno")) {
                                user.setMobileno(jb_member.getString("mobileno"));
                            }
                            if (jb_member.has("avatarPath")) {
                                user.setAvatarPath(jb_member.getString("avatarPath"));
                            }
                            if (jb_member.has("nickname")) {
                                user.setNickname(jb_member.getString("nickname"));
                            }
                            if (jb_member.has("memCard")) {
                                user.setMemCard(jb_member.getString("memCard"));
                            }
                            if (jb_member.has("memCard")) {
                                user.setMemCard(jb_member.getString("memCard"));
                            }
                            if (jb_member.has("level")) {
                                user.setLevel(jb_member.getString("level"));
                            }
                            if (jb_member.has("levelName")) {
                                user.setLevelName(jb_member.getString("levelName"));
                            }

                            if (jb_member.has("rcode")) {
                                user.setRcode(jb_member.getString("rcode"));
                            }
                        }
                        // The shop block fills the User's shop fields, including a separate shop
                        // token. It is held apart from the account token that the app keeps below.
                        if (jb_data.has("shop")) {
                            JSONObject jb_shop = new JSONObject(jb_data.getString("shop"));
                            if (jb_shop.has("shopId")) {
                                user.setShopId(jb_shop.getString("shopId"));
                            }
                            if (jb_shop.has("rongToken")) {
                                user.setShopRongToken(jb_shop.getString("rongToken"));
                            }
                            if (jb_shop.has("addr")) {
                                user.setAddr(jb_shop.getString("addr"));
                            }
                            if (jb_shop.has("shopno")) {
                                user.setShopno(jb_shop.getString("shopno"));
                            }
                            if (jb_shop.has("btime")) {
                                user.setBtime(jb_shop.getString("btime"));
                            }
                            if (jb_shop.has("descp")) {
                                user.setDescp(jb_shop.getString("descp"));
                            }
                            if (jb_shop.has("isCollect")) {
                                user.setIsCollect(jb_shop.getString("isCollect"));
                            }
                            if (jb_shop.has("lat")) {
                                user.setLat(jb_shop.getString("lat"));
                            }
                            if (jb_shop.has("linkor")) {
                                user.setLinkor(jb_shop.getString("linkor"));
                            }
                            if (jb_shop.has("linktel")) {
                                user.setLinktel(jb_shop.getString("linktel"));
                            }
                            if (jb_shop.has("lng")) {
                                user.setLng(jb_shop.getString("lng"));
                            }
                            if (jb_shop.has("mainPicView")) {
                                user.setMainPicView(jb_shop.getString("mainPicView"));
                            }
                            if (jb_shop.has("name")) {
                                user.setName(jb_shop.getString("name"));
                            }
                            if (jb_shop.has("qq")) {
                                user.setQq(jb_shop.getString("qq"));
                            }
                            if (jb_shop.has("sfag")) {
                                user.setSfag(jb_shop.getString("sfag"));
                            }
                            if (jb_shop.has("state")) {
                                user.setState(jb_shop.getString("state"));
                            }
                            if (jb_shop.has("stime")) {
                                user.setStime(jb_shop.getString("stime"));
                            }
                            if (jb_shop.has("cv2")) {
                                user.setCv2(jb_shop.getString("cv2"));
                            }
                            if (jb_shop.has("bankno")) {
                                user.setBankno(jb_shop.getString("bankno"));
                            }
                            if (jb_shop.has("bankname")) {
                                user.setBankname(jb_shop.getString("bankname"));
                            }
                            if (jb_shop.has("bankuname")) {
                                user.setBankuname(jb_shop.getString("bankuname"));
                            }
                            if (jb_shop.has("dtype")) {
                                user.setDtype(jb_shop.getString("dtype"));
                            }
                            if (jb_shop.has("servertel")) {
                                user.setServertel(jb_shop.getString("servertel"));
                            }
                            if (jb_shop.has("licensename")) {
                                user.setLicensename(jb_shop.getString("licensename"));
                            }
                            if (jb_shop.has("licensePicView")) {
                                user.setLicensePicView(jb_shop.getString("licensePicView"));
                            }
                            if (jb_shop.has("frcode")) {
                                user.setFrcode(jb_shop.getString("frcode"));
                            }
                        }
                        if (jb_data.has("tokenid")) {
                            user.setTokenid((jb_data.getString("tokenid")));
                        }
                        if (jb_data.has("rongToken")) {
                            user.setRongToken(jb_data.getString("rongToken"));
                        }
                        if (jb_data.has("passId")) {
                            user.setPassId(jb_data.getString("passId"));
                        }

                        // The top-level bank fields are applied after the shop block, so when both
                        // supply, say, bankno, the top-level value is the one saved.
                        if (jb_data.has("bankno")) {
                            user.setBankno(jb_data.getString("bankno"));
                        }
                        if (jb_data.has("bankname")) {
                            user.setBankname(jb_data.getString("bankname"));
                        }
                        if (jb_data.has("bankuname")) {
                            user.setBankuname(jb_data.getString("bankuname"));
                        }

                        // A DbException while saving is only printed. Login still completes, the
                        // events are posted and the screen closes even if the User was not stored.
                        db = DbUtils.create(LoginActivity.this, "user.db");
                        try {
                            db.save(user);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        // Posted on the default bus for any subscribers registered with it.
                        // checkLogin is set true and firstLogin false on this event, and
                        // firstLogin false on the refresh event that follows.
                        GroupCreatedEvent event = new GroupCreatedEvent();
                        event.setCheckLogin(true);
                        event.setFirstLogin(false);
                        EventBus.getDefault().post(event);
                        RefreshMineViewEvent refreshMineViewEvent = new RefreshMineViewEvent();
                        refreshMineViewEvent.setFirstLogin(false);
                        EventBus.getDefault().post(refreshMineViewEvent);//登陆完成后刷新我的页面
                        // The app keeps the top-level rongToken, which stays null if the response
                        // lacked it; the shop's token is not used here.
                        RootApp.getApp().setToken(user.getRongToken());
                        if (mIsFromShopDetails) {
                            EventBus.getDefault().post(new ShopDetailsEvent());
                        }

                        // The screen closes only after a successful login. A JSONException while
                        // parsing skips the save, the events and this call, leaving the screen
                        // open with no toast.
                        finish();
                    } else {
                        // A non-200 login code shows the server's message and keeps the entered
                        // values, so the user can correct them and retry.
                        ToastUtil.show(LoginActivity.this, jb_content.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both failure callbacks are empty, so a network error or failure changes nothing on screen. A
     * countdown already started keeps running.
     */
    @Override
    public void OnHttpNetWork(String error_msg) {

    }

    @Override
    public void OnHttpFailure(String error_msg) {

    }

    /**
     * Shared by the four clickable views; the binder forwards each click here and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.rl_hi_friend_detail_back, R.id.tv_register, R.id.bt_login, R.id.tv_login_get_auth_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hi_friend_detail_back:
                // Back closes the screen and then asks the app to hide the soft keyboard.
                finish();
                RootApp.getApp().setCloseKeyboard(this);
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_get_auth_code:
                // Empty or blank input shows a prompt. Length is the only format check: the
                // trimmed text must have exactly 11 characters.
                if (mEtLoginPhoneNumber.getText().toString().trim() != null && !mEtLoginPhoneNumber.getText().toString().trim().equals("")) {
                    if (mEtLoginPhoneNumber.getText().toString().trim().length() == 11) {
                        pm.setMobiles(mEtLoginPhoneNumber.getText().toString().trim());
                        // Resend gate: during the countdown the label reads as a resend timer
                        // without the original text, so further taps do nothing until onFinish or
                        // a failed send restores it.
                        if (mTvLoginGetAuthCode.getText().toString().trim().contains("获取验证码")) {
                            // The countdown starts before the request so the label changes at
                            // once. A failed send cancels it again in OnHttpTaskComplete.
                            time.start();
                            mTvLoginGetAuthCode.setBackgroundColor(getResources().getColor(R.color.home_content_txt_color));
                            // Request number 0 routes the reply to the SMS branch of
                            // OnHttpTaskComplete. No loading message is passed for this request.
                            doRequest(NetGetAddress.getParams(LoginActivity.this, 1, pm, NetGetAddress.USER_ERGISTER),
                                    "https://www.shop.example/yun/api/messageSms.sendLoginSms.action?", null, 0, false);
                        }
                    } else {
                        ToastUtil.show(LoginActivity.this, "手机号不合法");
                    }

                } else {
                    ToastUtil.show(LoginActivity.this, "请输入手机号码");
                }

                break;
            case R.id.bt_login:
                // The keyboard is hidden first, so it closes even when validation then fails.
                RootApp.getApp().setCloseKeyboard(this);
                if (mEtLoginPhoneNumber.getText().toString().trim() != null && !mEtLoginPhoneNumber.getText().toString().trim().equals("")) {
                    if (mEtLoginPhoneNumber.getText().toString().trim().length() == 11) {
                        // The code field only has to be non-blank; its length and content are left
                        // to the server.
                        if (mEtLoginAuthCode.getText().toString().trim() != null && !mEtLoginAuthCode.getText().toString().trim().equals("")) {
                            // The phone number goes in as account and the SMS code as password.
                            pm.setAccount(mEtLoginPhoneNumber.getText().toString().trim());
                            Log.e(TAG, "onClick: "+mEtLoginPhoneNumber.getText().toString().trim() );
                            pm.setPassword(mEtLoginAuthCode.getText().toString().trim());
                            // Request number 1 routes the reply to the login branch. A loading
                            // message is shown while the request runs.
                            doRequest(NetGetAddress.getParams(LoginActivity.this, 1, pm, NetGetAddress.LOGIN),
                                    "https://www.shop.example/yun/api/member.login.action?", "正在登录...", 1, true);
                        } else {
                            ToastUtil.show(LoginActivity.this, "请输入验证码");
                        }

                    } else {
                        ToastUtil.show(LoginActivity.this, "手机号不合法");
                    }

                } else {
                    ToastUtil.show(LoginActivity.this, "请输入手机号码");
                }
                break;
        }
    }

    /**
     * Inner class, so its callbacks update the activity's code label directly through the
     * enclosing instance.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label's color and original text, which reopens the resend gate in
            // onClick.
            mTvLoginGetAuthCode.setEnabled(true);
            mTvLoginGetAuthCode.setBackgroundColor(getResources().getColor(R.color.merchant_home_page_head_color));
            mTvLoginGetAuthCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left, rounded down. For example, 42500 ms remaining gives 42500
            // / 1000 = 42.
            mTvLoginGetAuthCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
