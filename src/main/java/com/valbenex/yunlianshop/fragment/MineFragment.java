/*
 * Shows the stored user's profile summary on the mine screen and routes taps on its rows to the
 * login, profile, promotion, settings or shop screens. setView sets the layout, registers on the
 * EventBus and fills the views through initView, and onDestroy unregisters. A RefreshMineViewEvent
 * re-runs that fill, optionally resetting to the logged-out look first. mUser, loaded from
 * RootApp, is the shared state: while it is null, every row sends the user to LoginActivity.
 * Opening a shop goes through a confirm dialog and a request of type 0; OnHttpTaskComplete then
 * rewrites the stored user record and opens the merchant main screen.
 */
package com.valbenex.yunlianshop.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.LoginActivity;
import com.valbenex.yunlianshop.activity.merchant.McMainActivity;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.hichat.ui.activity.MineSettingActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.MyPopularizationActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.PersonalDetailActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.Common;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends RootFragment {

    private static final String TAG = "MineFragment";
    @Bind(R.id.iv_mine_icon)
    CircleImageView mIvMineIcon;
    @Bind(R.id.tv_mine_username)
    TextView mTvMineUsername;
    @Bind(R.id.tv_mine_member)
    TextView mTvMineMember;
    @Bind(R.id.ll_mine_personal)
    LinearLayout mLlMinePersonal;
    @Bind(R.id.rl_mine_shop)
    RelativeLayout mRlMineShop;
    @Bind(R.id.rl_mine_popularize)
    RelativeLayout mRlMinePopularize;
    @Bind(R.id.rl_mine_setting)
    RelativeLayout mRlMineSetting;
    @Bind(R.id.tv_mine_shop)
    TextView mTvMineShop;

    /**
     * Recreated on every initView call; it carries the token for the open-shop request.
     */
    private Parameter mPm;
    /**
     * Opened only when an open-shop reply reports success.
     */
    private DbUtils db;
    /**
     * Null when RootApp has no stored user, and every click branch tests it first. It is reloaded
     * in initView and after a successful open-shop reply.
     */
    private User mUser;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers RefreshMineViewEvent here by the onEvent naming convention. On a
     * first-login event the header is first put back to the logged-out look, because initView only
     * writes the fields it has values for. Without the reset, what was shown before, such as a
     * visible member badge, would stay.
     */
    public void onEvent(RefreshMineViewEvent event) {
        if (event.isFirstLogin()) {
            mTvMineUsername.setText("登录/注册");
            mTvMineMember.setVisibility(View.GONE);
            mIvMineIcon.setImageResource(R.drawable.mine_unlogin);
            mTvMineShop.setText("我要开店");
        }
        // Runs after the reset, so a stored user overwrites the reset values. With no stored user,
        // the logged-out look remains.
        initView();
    }

    @Override
    public void setView() {
        // initView writes to the views from this layout, so it runs after setContentView.
        setContentView(R.layout.fragment_mine);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Fills the header from the stored user and does nothing when none is stored, so the layout
     * defaults or an earlier reset remain. Each text is checked against both null and the literal
     * text "null". org.json's getString yields that text for a JSON null, and the fields are
     * filled with getString in OnHttpTaskComplete.
     */
    public void initView() {
        mPm = new Parameter();
        mUser = RootApp.getShop(getActivity());
        if (mUser != null) {
            try {
                // Without a usable avatar path, the image keeps whatever it showed before, such as
                // the logged-out drawable.
                if (mUser.getAvatarPath() != null && !mUser.getAvatarPath().equals("null")) {
                    BitmapUtil.getIntance(getActivity()).display(mIvMineIcon, mUser.getAvatarPath());
                }
                if (mUser.getNickname() != null && !mUser.getNickname().equals("null")) {
                    mTvMineUsername.setText(mUser.getNickname());
                } else {
                    // When there is no nickname, the account is shown after passing through
                    // Common.phoneEncrypt.
                    mTvMineUsername.setText(Common.phoneEncrypt(mUser.getAccount()));
                }
                // The badge is only ever made visible here; hiding it is left to the first-login
                // reset in onEvent.
                if (mUser.getLevelName() != null && !mUser.getLevelName().equals("null")){
                    mTvMineMember.setVisibility(View.VISIBLE);
                    mTvMineMember.setText(mUser.getLevelName());
                }
                // utype "01" gives the row the open-a-shop label and "02" the my-shop label,
                // matching the two shop branches in onClick. Any other value leaves the label
                // unchanged.
                if (mUser.getUtype() != null && mUser.getUtype().equals("01")) {
                    mTvMineShop.setText("我要开店");
                } else if (mUser.getUtype() != null && mUser.getUtype().equals("02")) {
                    mTvMineShop.setText("我的店铺");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Nothing is loaded here; the header comes from the stored user in initView.
     */
    @Override
    public void initDatas() {

    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type){
            case 0:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // Only code 200 counts as success. Any other code shows the server's message
                    // as a toast and leaves the stored record as it was.
                    if (jb_content.getInt("code") == 200) {
                        // The User table is dropped so that the row saved below replaces the
                        // stored record instead of sitting beside it. The record is rebuilt from
                        // the reply rather than patched.
                        db = DbUtils.create(getActivity(), "user.db");
                        db.dropTable(User.class);
                        // Reading with getString and re-parsing with new JSONObject accepts data,
                        // member and shop whether each arrives as a nested object or as a JSON
                        // string.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        User user = new User();
                        // Each field is copied only when its key is present. An absent key leaves
                        // the field null, which initView treats as missing.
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
                        // Shop fields come from a separate shop object. Its rongToken goes into
                        // setShopRongToken, kept apart from the top-level rongToken read further
                        // down.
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
                            user.setTokenid(jb_data.getString("tokenid"));
                        }
                        if (jb_data.has("rongToken")) {
                            user.setRongToken(jb_data.getString("rongToken"));
                        }
                        if (jb_data.has("passId")) {
                            user.setPassId(jb_data.getString("passId"));
                        }
                        // The top-level bank fields are read after the shop block. When both carry
                        // bankno, bankname or bankuname, the top-level values win.
                        if (jb_data.has("bankno")) {
                            user.setBankno(jb_data.getString("bankno"));
                        }
                        if (jb_data.has("bankname")) {
                            user.setBankname(jb_data.getString("bankname"));
                        }
                        if (jb_data.has("bankuname")) {
                            user.setBankuname(jb_data.getString("bankuname"));
                        }
                        // After the save, the label switches to my-shop. mUser is reloaded from
                        // RootApp so that later clicks use the newly saved record.
                        db.save(user);
                        mTvMineShop.setText("我的店铺");
                        mUser = RootApp.getShop(getActivity());
                        Intent intent = new Intent(getActivity(), McMainActivity.class);
                        // FIRST_ENTER marks this as the entry straight after opening the shop. The
                        // shop-row click for utype "02" passes NO_FIRST_ENTER instead.
                        intent.putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.FIRST_ENTER);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), jb_content.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * This fragment does nothing on the network-state callback or the failure callback.
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @OnClick({R.id.ll_mine_personal, R.id.rl_mine_shop, R.id.rl_mine_popularize, R.id.rl_mine_setting})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_mine_personal:
                if (mUser == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), PersonalDetailActivity.class);
                }
                break;
            case R.id.rl_mine_shop:
                if (mUser == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else if (mUser.getUtype() != null && mUser.getUtype().equals("01")){
                    // For utype "01" nothing is launched yet. A confirm dialog is built, and the
                    // request is sent only if OK is tapped.
                    final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commodity, null);
                    final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // The content view is set on the dialog's window after show(), because an
                    // AlertDialog installs its own layout when shown and would replace a view set
                    // earlier.
                    dialog.getWindow().setContentView(layout);
                    TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
                    TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
                    TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
                    // Opaque black; the leading ff is the alpha byte of the ARGB value.
                    tv_dialog_content.setTextColor(0xff000000);
                    tv_dialog_content.setText("是否创建我的店铺?");
                    dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The token is read from mUser when OK is tapped, not when the dialog
                            // opens. Request type 0 routes the reply to the case 0 branch of
                            // OnHttpTaskComplete.
                            mPm.setTokenid(mUser.getTokenid());
                            doRequest(NetGetAddress.getParams(MineFragment.this.getActivity(), 0, mPm, NetGetAddress.DO_OPEN_SHOP), "https://shop.example/yun/api/member.doOpenShop.action?", "正在创建店铺", 0, true);
                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else if (mUser.getUtype() != null && mUser.getUtype().equals("02")){
                    // The chat connection is dropped before the merchant screen opens, and
                    // getInstance is checked for null first.
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().disconnect();
                    }
                    // Started directly rather than through intent, so the final block does not
                    // launch a second screen.
                    Intent shopIntent = new Intent(getActivity(), McMainActivity.class);
                    shopIntent.putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER);
                    startActivity(shopIntent);
                }
                break;
            case R.id.rl_mine_popularize:
                if (mUser == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyPopularizationActivity.class);
                    // SHOW_TYPE_MY_POPULARIZATION selects which mode MyPopularizationActivity
                    // opens in.
                    intent.putExtra(MyPopularizationActivity.SHOW_TYPE, MyPopularizationActivity.SHOW_TYPE_MY_POPULARIZATION);
                }

                break;
            case R.id.rl_mine_setting:
                if (mUser == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), MineSettingActivity.class);
                }
                break;
        }
        // intent stays null for the shop row and for any unlisted id, so nothing more is started.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
