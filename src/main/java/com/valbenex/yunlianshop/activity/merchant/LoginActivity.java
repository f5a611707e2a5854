/*
 * Signs a merchant into the app and stores the returned profile. On start it requests the area
 * list. That reply fills ares, which the drop-down from showCountryDialog shows for picking a
 * country name and dialing code. The login button checks the phone and password, puts them into
 * the shared Parameter pm and sends a request. OnHttpTaskComplete tells the two replies apart by
 * the type number passed with each request: 0 for areas and 1 for login. A login reply is copied
 * into a User. When the member type is "02", that user is written to the local database in place
 * of any earlier one, McMainActivity opens and this screen closes.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.CountryAdapter;
import com.valbenex.yunlianshop.mentity.Areas;
import com.valbenex.yunlianshop.mentity.AreasLevel1;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_login_visibility_content)
    ImageView ivLoginVisibilityContent;
    @Bind(R.id.rv_login_country)
    TextView rvLoginCountry;
    @Bind(R.id.rl_areas_choose)
    RelativeLayout rlAreasChoose;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.et_login_phone_number)
    EditText etLoginPhoneNumber;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Starts false; each tap on the eye icon flips it and swaps both the icon and the password
     * field's transformation.
     */
    private boolean password_show = false;//显示或隐藏明文密码状态
    /**
     * A new PopupWindow replaces this on every tap on the area row; the row-click listener
     * dismisses whichever one the field holds.
     */
    private PopupWindow ppCountry;
    /**
     * Assigned only when a merchant login succeeds; it then holds the "user.db" database.
     */
    private DbUtils db;
    /**
     * Never changed here, so both the area request and the login request are built with page 1.
     */
    private int pageNo = 1;
    /**
     * Backing list for CountryAdapter. The area reply fills it, and it is read by position when a
     * row is picked, so its order matches the adapter's rows.
     */
    private ArrayList<AreasLevel1> ares = new ArrayList<>();
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    /**
     * Created in setView because getData, called from initDatas, passes it. The login click later
     * writes account and password into this same object.
     */
    private Parameter pm;
    /**
     * Set true only when a login reply carries utype "02". It is a field and is never set back to
     * false here, so it keeps that value for any later login reply in the same activity.
     */
    private Boolean isShop = false;

    @Override
    public void setView() {
        setContentView(R.layout.login_view);
        pm = new Parameter();
    }
    public void getData(){
        // Type 0 marks the reply as the area list for OnHttpTaskComplete; null is passed where the
        // login request passes its progress text.
        doRequest(NetGetAddress.getParams(LoginActivity.this,pageNo,pm,NetGetAddress.QUERY_AREAS), "http://www.api.example/yun/api/code.qryCode.action?",null,0,false);
    }

    @Override
    public void initDatas() {
        getData();
        // The title and the right-hand action both read 登录 (log in); the right-hand text is the
        // login button handled in onClick.
        tvMiddleContent.setText("登录");
        tvRightTxt.setText("登录");
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);

    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        // type is the number given with each request: 0 is the area list and 1 is the login reply.
        // Any other value matches no case and does nothing.
        switch (type){
            case 0: //地区
                Areas areas = JsonUtils.parseObjectJSON(result, Areas.class);
                // The list is replaced only on code 200 with at least one entry; an error or an
                // empty reply leaves the areas loaded earlier in place.
                if (areas.code==200&&areas.data.size()>0){
                    if (ares.size()>0){
                        ares.clear();
                    }
                    ares.addAll(areas.data);
                }
                break;
            case 1: //登陆
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // A reply with any other code falls to the else at the bottom, which shows the
                    // server's message field.
                    if (jb_content.getInt("code")==200){
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        User user = new User();
                        // Each value is copied only when its key is present, so absent keys leave
                        // the User's fields as they were.
                        if(jb_data.has("member")){
                            JSONObject jb_member = new JSONObject(jb_data.getString("member"));
                            if(jb_member.has("account"))
                                user.setAccount(jb_member.getString("account"));
                            if(jb_member.has("babyState"))
                                user.setBabyState(jb_member.getString("babyState"));
                            if(jb_member.has("utype")){
                                user.setUtype(jb_member.getString("utype"));
                                // A utype other than "02" shows a toast, and the break leaves the
                                // whole switch, so nothing is saved and no screen opens. If utype
                                // is absent, isShop keeps its earlier value, false on a first
                                // login, and the reply ends with no message.
                                if(!jb_member.getString("utype").equals("02")){
                                    ToastUtil.show(LoginActivity.this, "此账号非商家账号，不能登录！");
                                    break;
                                }else{
                                    isShop = true;
                                }
                            }
                            if(jb_member.has("mobileno"))
                                user.setMobileno(jb_member.getString("mobileno"));
                            if(jb_member.has("avatarPath"))
                                user.setAvatarPath(jb_member.getString("avatarPath"));
                        }
                        if(jb_data.has("shop")){
                            JSONObject jb_shop = new JSONObject(jb_data.getString("shop"));
                            if(jb_shop.has("shopId"))
                                user.setShopId(jb_shop.getString("shopId"));
                            if(jb_shop.has("rongToken"))
                                user.setShopRongToken(jb_shop.getString("rongToken"));
                            if(jb_shop.has("addr"))
                                user.setAddr(jb_shop.getString("addr"));
                            if(jb_shop.has("shopno"))
                                user.setShopno(jb_shop.getString("shopno"));
                            if(jb_shop.has("btime"))
                                user.setBtime(jb_shop.getString("btime"));
                            if(jb_shop.has("descp"))
                                user.setDescp(jb_shop.getString("descp"));
                            if(jb_shop.has("isCollect"))
                                user.setIsCollect(jb_shop.getString("isCollect"));
                            if(jb_shop.has("lat"))
                                user.setLat(jb_shop.getString("lat"));
                            if(jb_shop.has("linkor"))
                                user.setLinkor(jb_shop.getString("linkor"));
                            if(jb_shop.has("linktel"))
                                user.setLinktel(jb_shop.getString("linktel"));
                            if(jb_shop.has("lng"))
                                user.setLng(jb_shop.getString("lng"));
                            if(jb_shop.has("mainPicView"))
                                user.setMainPicView(jb_shop.getString("mainPicView"));
                            if(jb_shop.has("name"))
                                user.setName(jb_shop.getString("name"));
                            if(jb_shop.has("qq"))
                                user.setQq(jb_shop.getString("qq"));
                            if(jb_shop.has("sfag"))
                                user.setSfag(jb_shop.getString("sfag"));
                            if(jb_shop.has("shopId"))
                                user.setShopId(jb_shop.getString("shopId"));
                            if(jb_shop.has("state"))
                                user.setState(jb_shop.getString("state"));
                            if(jb_shop.has("stime"))
                                user.setStime(jb_shop.getString("stime"));
                            if(jb_shop.has("cv2"))
                                user.setCv2(jb_shop.getString("cv2"));
                            if(jb_shop.has("bankno"))
                                user.setBankno(jb_shop.getString("bankno"));
                            if(jb_shop.has("bankname"))
                                user.setBankname(jb_shop.getString("bankname"));
                            if(jb_shop.has("bankuname"))
                                user.setBankuname(jb_shop.getString("bankuname"));
                            if(jb_shop.has("dtype"))
                                user.setDtype(jb_shop.getString("dtype"));
                            if(jb_shop.has("servertel"))
                                user.setServertel(jb_shop.getString("servertel"));
                            if(jb_shop.has("licensename"))
                                user.setLicensename(jb_shop.getString("licensename"));
                            if(jb_shop.has("licensePicView"))
                                user.setLicensePicView(jb_shop.getString("licensePicView"));
                        }
                        if(jb_data.has("tokenid")) {
                            user.setTokenid(jb_data.getString("tokenid"));
                        }
                        if(jb_data.has("passId"))
                            user.setPassId(jb_data.getString("passId"));
                        if(jb_data.has("rongToken"))
                            user.setRongToken(jb_data.getString("rongToken"));
                        // These top-level bank fields are read after the shop block, so when both
                        // carry bankno the top-level one wins: shop "A" and then data "B" leaves
                        // the user with "B".
                        if(jb_data.has("bankno"))
                            user.setBankno(jb_data.getString("bankno"));
                        if(jb_data.has("bankname"))
                            user.setBankname(jb_data.getString("bankname"));
                        if(jb_data.has("bankuname"))
                            user.setBankuname(jb_data.getString("bankuname"));
                        // Dropping the User table before saving leaves this user as the only one
                        // stored. A DbException is only printed, and the move to McMainActivity
                        // still happens afterwards.
                        if(isShop) {
                            db = DbUtils.create(this, "user.db");
                            try {
                                db.dropTable(User.class);
                                db.save(user);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(this, McMainActivity.class);
                            // NO_FIRST_ENTER is passed under IS_FIRST_ENTER. finish removes the
                            // login screen, so pressing back does not return to it.
                            intent.putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER);
                            startActivity(intent);
                            finish();
                        }
                    }else {
                        ToastUtil.show(LoginActivity.this,jb_content.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Left empty, as is OnHttpFailure, so any message passed to these two is ignored by this
     * screen.
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * Lists the same six ids that the generated binder wires to this method, and the switch below
     * branches on those ids.
     */
    @OnClick({R.id.rl_left_icon, R.id.tv_right_txt, R.id.rl_areas_choose,R.id.iv_left_icon,R.id.iv_login_visibility_content,R.id.tv_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_txt:
                // The keyboard is closed first, whichever check below fails.
                RootApp.setCloseKeyboard(LoginActivity.this);
                // The checks run in order and stop at the first failure, each with its own toast:
                // phone empty, phone not exactly 11 characters after trimming, password empty,
                // password outside 6 to 16 characters. For example, phone "12345678901" with
                // password "abc12" passes the first three checks and fails the last, because 5 is
                // below 6.
                if (etLoginPhoneNumber.getText().toString().trim() != null && !etLoginPhoneNumber.getText().toString().trim().equals("")) {
                    if (etLoginPhoneNumber.getText().toString().trim().length() == 11) {
                        if (etLoginPassword.getText().toString().trim() != null && !etLoginPassword.getText().toString().trim().equals("")) {
                            if (etLoginPassword.getText().toString().trim().length() >= 6 && etLoginPassword.getText().toString().trim().length()<=16) {
                                // Only account and password go into pm; the dialing code shown in
                                // tvLoginCountryCode is not added here.
                                pm.setAccount(etLoginPhoneNumber.getText().toString().trim());
                                pm.setPassword(etLoginPassword.getText().toString().trim());
                                // Type 1 sends the reply to the login branch of
                                // OnHttpTaskComplete; unlike the area request, this call passes
                                // progress text and true.
                                doRequest(NetGetAddress.getParams(LoginActivity.this,pageNo,pm,NetGetAddress.LOGIN), "https://www.api.example/yun/api/member.login.action?","正在登录...",1,true);
                            } else {
                                ToastUtil.show(this, "密码不正确");
                            }
                        } else {
                            ToastUtil.show(this, "请输入密码");
                        }
                    } else {
                        ToastUtil.show(this, "手机号不合法");
                    }
                } else {
                    ToastUtil.show(this, "请输入手机号码");
                }
                break;
            case R.id.rl_areas_choose:
                showCountryDialog(rlAreasChoose);
                break;
            case R.id.iv_login_visibility_content:
                // On the first tap password_show is false, so the icon becomes
                // icon_content_show_gone, the flag becomes true and the text is masked. The next
                // tap restores the other icon and shows plain text.
                if (!password_show) {
                    ivLoginVisibilityContent.setImageResource(R.mipmap.icon_content_show_gone);
                    password_show = true;
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码隐藏
                } else {
                    ivLoginVisibilityContent.setImageResource(R.mipmap.icon_content_show);
                    password_show = false;
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码显示
                }
                break;
            case R.id.tv_forget_password:
                // Opens RegisterActivity with the 找回密码 (recover password) label and closes this
                // screen, so leaving that screen does not return here.
                IntentUtil.jump(LoginActivity.this,RegisterActivity.class,"找回密码");
                finish();
                break;
        }
    }
    /**
     * Builds a new popup on each call and anchors it below v. Its rows come from ares as loaded so
     * far, so the list is empty until the area reply has arrived.
     */
    public void showCountryDialog(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_list, null);
        ListView ll_list = (ListView) view.findViewById(R.id.lv_all_list);
        ppCountry = new PopupWindow(this);
        // The background drawable is set together with outside touches so that a tap outside the
        // popup dismisses it.
        ppCountry.setBackgroundDrawable(new BitmapDrawable());
        ppCountry.setTouchable(true);
        ppCountry.setOutsideTouchable(true);
        ppCountry.setContentView(view);
        ppCountry.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ppCountry.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ppCountry.setAnimationStyle(R.style.Animation_AppCompat_Dialog);
        ppCountry.showAsDropDown(v);

        CountryAdapter adapter = new CountryAdapter(this, ares);
        ll_list.setAdapter(adapter);

        ll_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ares directly, which holds because the adapter was built over
                // the same list; a code of 86 is shown as "+86".
                rvLoginCountry.setText(ares.get(position).codename);
                tvLoginCountryCode.setText("+"+ares.get(position).code);
                ppCountry.dismiss();
            }
        });

    }

}
