/*
 * Sets a login password for a phone number from the incoming intent, either for a new account or
 * for account recovery, then logs the user in as a merchant. setView reads the intent and seeds
 * the request parameters, initDatas fills the title bar, and onClick checks the two password
 * entries and sends one of two requests. OnHttpTaskComplete parses the reply into a User, keeps it
 * only if the member type is "02", replaces the stored user with it and opens the merchant main
 * screen. The pm parameter object and the title string are shared between these steps, so setView
 * must run before any tap.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 设置登录密码（注册或找回密码）
 */
public class SettingPasswordActivity extends RootActivity {

    /**
     * Filled in by the binder class; each ID must exist in the settingpassword_view layout.
     */
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.iv_login_visibility_content_one)
    ImageView ivLoginVisibilityContentOne;
    @Bind(R.id.et_login_again_password)
    EditText etLoginAgainPassword;
    @Bind(R.id.iv_login_visibility_content_two)
    ImageView ivLoginVisibilityContentTwo;

    /**
     * Holds the intent's "type" extra; the value "找回密码" picks the recovery request and the
     * not-first-enter flag, any other value picks registration.
     */
    private String title;
    private String phonenumber;
    /**
     * Created in setView with the phone number; onClick adds the password just before sending.
     */
    private Parameter pm;
    private DbUtils db;
    /**
     * Starts false; the first tap on the first eye icon applies the masking method and sets it
     * true.
     */
    private boolean password_show = false;
    @Override
    public void setView() {
        // Reads both extras after inflating, and onClick later calls equals on title, so this
        // screen expects the "type" extra.
        setContentView(R.layout.settingpassword_view);
        phonenumber = getIntent().getStringExtra("phoneNumber");
        title = getIntent().getStringExtra("type");
        pm = new Parameter();
        pm.setMobiles(phonenumber);
    }

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText("设置登录密码");
        tvRightTxt.setText("完成");
    }

    /**
     * Handles the reply for request type 0, the type that onClick passes to doRequest; other types
     * are ignored.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // A missing "code" throws JSONException, caught below, and a code other than
                    // 200 only shows the server's "message".
                    if (jb_content.getInt("code") == 200) {
                        // Reads data as a string and parses it again, so it works whether the
                        // server sends a nested object or JSON text.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        User user = new User();
                        if (jb_data.has("member")) {
                            JSONObject jb_member = new JSONObject(jb_data.getString("member"));
                            if (jb_member.has("account")) {
                                user.setAccount(jb_member.getString("account"));
                            }
                            if (jb_member.has("babyState")) {
                                user.setBabyState(jb_member.getString("babyState"));
                            }
                            // Only here can isShop become true, so a reply whose member has no
                            // "02" utype never saves the user or leaves the screen.
                            if (jb_member.has("utype")) {
                                //02-商家账号
                                user.setUtype(jb_member.getString("utype"));
                                if (!jb_member.getString("utype").equals("02")) {
                                    ToastUtil.show(this, "此账号非商家账号，不能登录！");
                                    // This break leaves the switch itself, skipping the shop
                                    // parsing, the save and the navigation after the toast.
                                    break;
                                } else {
                                    isShop = true;
                                }
                            }
                            if (jb_member.has("mobileno")) {
                                user.setMobileno(jb_member.getString("mobileno"));
                            }
                            if (jb_member.has("avatarPath")) {
                                user.setAvatarPath(jb_member.getString("avatarPath"));
                            }
                        }
                        // Each shop field is copied only when present, leaving the other User
                        // fields unset instead of failing on a missing key.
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
                            // Repeats the shopId copy made above with the same value, so the
                            // result is unchanged.
                            if (jb_shop.has("shopId")) {
                                user.setShopId(jb_shop.getString("shopId"));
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
                        }
                        if (jb_data.has("rongToken")) {
                            user.setRongToken(jb_data.getString("rongToken"));
                        }
                        if (jb_data.has("tokenid")) {
                            user.setTokenid(jb_data.getString("tokenid"));
                        }
                        if (jb_data.has("passId")) {
                            user.setPassId(jb_data.getString("passId"));
                        }
                        // These top-level bank fields are read after the shop's, so when both are
                        // present the top-level value wins in the saved User.
                        if (jb_data.has("bankno")) {
                            user.setBankno(jb_data.getString("bankno"));
                        }
                        if (jb_data.has("bankname")) {
                            user.setBankname(jb_data.getString("bankname"));
                        }
                        if (jb_data.has("bankuname")) {
                            user.setBankuname(jb_data.getString("bankuname"));
                        }
                        if (isShop) {
                            // The database is opened only for a merchant reply, so non-merchant
                            // replies leave the stored user unchanged.
                            db = DbUtils.create(this, "user.db");
                            try {
                                // Dropping the User table before saving removes any earlier user,
                                // so the one just parsed is the only user kept.
                                db.dropTable(User.class);
                                db.save(user);
                            } catch (DbException e) {
                                // A database failure is only printed; the screen still opens the
                                // merchant main page.
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(this, McMainActivity.class);
                            // Example: with title "找回密码" the main screen gets NO_FIRST_ENTER,
                            // while any other title, such as a registration, gets FIRST_ENTER.
                            intent.putExtra(McMainActivity.IS_FIRST_ENTER,
                                    title.equals("找回密码") ? McMainActivity.NO_FIRST_ENTER : McMainActivity.FIRST_ENTER);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so back from the
                            // main page does not return to password entry.
                            finish();
                        }
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    }

    /**
     * Set to true only by a "02" member reply and never reset in this class.
     */
    private Boolean isShop = false;
    /**
     * The binder also routes the second eye icon here, where it reaches the default branch and
     * does nothing.
     */
    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_right_txt, R.id.iv_login_visibility_content_one
            , R.id.iv_login_visibility_content_two})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the back icon and its surrounding layout close the screen.
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
                finish();
                break;
            case R.id.tv_right_txt:
                // The keyboard is closed before checking so any toast is not hidden behind it.
                RootApp.setCloseKeyboard(SettingPasswordActivity.this);
                // Length is measured after trim, so "  abc12  " counts as 5 and is rejected, while
                // six to sixteen characters pass to the next check.
                if (etLoginPassword.getText().toString().trim().length() >= 6 && etLoginPassword.getText().toString().trim().length() <= 16) {
                    if (etLoginPassword.getText().toString().trim() != null && !etLoginPassword.getText().toString().trim().equals("")) {
                        // Both entries are compared after trim, so trailing spaces in either one
                        // do not cause a mismatch.
                        if (etLoginPassword.getText().toString().trim().equals(etLoginAgainPassword.getText().toString().trim())) {
                            // The trimmed text is what gets sent, matching what was
                            // length-checked.
                            pm.setPassword(etLoginPassword.getText().toString().trim());
                            // Both branches send the same parameters and request type 0 with a
                            // progress message and differ only in the URL; the reply goes to
                            // OnHttpTaskComplete.
                            if (title.equals("找回密码")) {
                                doRequest(NetGetAddress.getParams(SettingPasswordActivity.this, 1, pm, NetGetAddress.REISTER_PERSONAL_ACCOUNT), "https://www.shop.example/yun/api/member.updatePwd.action?", "正在设置...", 0, true);
                            } else {
                                doRequest(NetGetAddress.getParams(SettingPasswordActivity.this, 1, pm, NetGetAddress.REISTER_PERSONAL_ACCOUNT), "https://www.shop.example/yun/api/member.reg.action?", "正在设置...", 0, true);
                            }
                        } else {
                            ToastUtil.show(this, "密码不一致");
                        }
                    } else {
                        ToastUtil.show(this, "请输入密码");
                    }
                } else {
                    ToastUtil.show(this, "密码位数不够6-16位");
                }
                break;
            case R.id.iv_login_visibility_content_one:
                // The icon, the flag and the transformation method change together; with the flag
                // false the text is masked, otherwise HideReturnsTransformationMethod shows it in
                // plain form.
                if (!password_show) {
                    ivLoginVisibilityContentOne.setImageResource(R.mipmap.icon_content_show_gone);
                    password_show = true;
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivLoginVisibilityContentOne.setImageResource(R.mipmap.icon_content_show);
                    password_show = false;
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            default:
                break;
        }
    }
}
