/*
 * Runs a phone verification flow used for both sign-up and password recovery, chosen by the title
 * passed in the "mapkey" extra. On start it requests the country list into ares, which a dropdown
 * popup shows for choosing a dialling code. Get-code validates the phone, starts a 60-second
 * countdown on the button and asks the server to text a code. Next-step validates phone, code and
 * agreement, then asks the server to check the code. Replies arrive in OnHttpTaskComplete keyed by
 * request tag 0, 1 or 2, and a verified code opens SettingPasswordActivity.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.CountryAdapter;
import com.valbenex.yunlianshop.mentity.Areas;
import com.valbenex.yunlianshop.mentity.AreasLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisterActivity extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.et_register_input_code)
    EditText etRegisterInputCode;
    @Bind(R.id.tv_register_get_code)
    TextView tvRegisterGetCode;
    @Bind(R.id.ck_ok_agreement)
    CheckBox ckOkAgreement;
    @Bind(R.id.tv_register_country_name)
    TextView tvRegisterCountryName;
    @Bind(R.id.rl_register_areas)
    RelativeLayout rlRegisterAreas;
    @Bind(R.id.tv_register_country_code)
    TextView tvRegisterCountryCode;
    @Bind(R.id.et_register_phone_number)
    EditText etRegisterPhoneNumber;
    @Bind(R.id.ll_deal)
    LinearLayout llDeal;
    @Bind(R.id.tv_register_deal)
    TextView tvRegisterDeal;

    /**
     * Both objects are created in setView and reused by every request and click, so setView must
     * run before initDatas or any tap.
     */
    private TimeCount time;
    private Parameter pm;

    private PopupWindow ppCountry;
    /**
     * The single list shared with each CountryAdapter and the item-click handler; it is refilled
     * in place, never replaced.
     */
    private ArrayList<AreasLevel1> ares = new ArrayList<>();
    /**
     * Mirrors the agreement checkbox and starts true, so the agreement check passes until the box
     * is unchecked.
     */
    private boolean is_ck = true;
    private String title;
    @Override
    public void setView() {
        setContentView(R.layout.register_view);
        pm = new Parameter();
        // 60000 ms total in 1000 ms steps gives about sixty ticks on the get-code button.
        time = new TimeCount(60000, 1000);
        title = getIntent().getStringExtra("mapkey");
    }

    @Override
    public void initDatas() {
        getData();
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText(title);
        tvRightTxt.setText("下一步");
        ckOkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_ck = isChecked;
            }
        });
        // The recovery title hides the agreement row. The same title later picks the recovery SMS
        // endpoint and is passed on as "type".
        if(title.equals("找回密码")){
            llDeal.setVisibility(View.GONE);
        }

    }

    public void getData() {
        // Tag 0 pairs this area-list request with case 0 of OnHttpTaskComplete.
        doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.QUERY_AREAS), "http://api.shop.example/yun/api/code.qryCode.action?",
                null, 0, false);
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0: {
                Areas areas = JsonUtils.parseObjectJSON(result, Areas.class);
                // The list is replaced only on code 200 with at least one entry. A failed or empty
                // reply keeps what ares held, which is empty on first load, so the popup then
                // shows no rows.
                if (areas.code == 200 && areas.data.size() > 0) {
                    if(ares.size()>0){
                        ares.clear();
                    }
                    ares.addAll(areas.data);
                }
            }
            break;
            case 1:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    if (jb_content.getInt("code") == 200) {
                        ToastUtil.show(this, "发送成功");
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                        // Cancelling the timer and restoring the get-code label re-enables
                        // sending, since onClick only sends while the text contains that label.
                        time.cancel();
                        tvRegisterGetCode.setText("获取验证码");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    if (jb_content.getInt("code") == 200) {
                        Intent intent = new Intent(this, SettingPasswordActivity.class);
                        // Passes the trimmed phone number and the flow title as "type"; finish
                        // drops this screen so Back does not return to it.
                        intent.putExtra("phoneNumber", etRegisterPhoneNumber.getText().toString().trim());
                        intent.putExtra("type", title);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_right_txt, R.id.tv_register_deal,
            R.id.rl_register_areas, R.id.tv_register_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_txt:
                RootApp.setCloseKeyboard(this);
                // Checks run in order and stop at the first failure: empty phone, phone not 11
                // characters (a 10-digit entry fails here), empty code, then unchecked agreement.
                if (etRegisterPhoneNumber.getText().toString().trim() == null || etRegisterPhoneNumber.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if (etRegisterPhoneNumber.getText().toString().trim().length() != 11) {
                    ToastUtil.show(this, "手机号不合法");
                } else if (etRegisterInputCode.getText().toString().trim() == null || etRegisterInputCode.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入验证码");
                } else if (!is_ck) {
                    ToastUtil.show(this, "请确认协议");
                } else {
                    // Phone and code go into the shared pm before getParams reads it; tag 2 sends
                    // the answer to the case that opens the password screen.
                    pm.setMobiles(etRegisterPhoneNumber.getText().toString().trim());
                    pm.setAuthcode(etRegisterInputCode.getText().toString().trim());
                    doRequest(NetGetAddress.getParams(this, 1, pm, NetGetAddress.ISVERIFY_CODE),
                            "https://api.shop.example/yun/api/messageSms.checkAutoCode.action?", "正在验证...", 2, true);
                }
                break;
            case R.id.tv_register_deal:
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("ctypes", "02");
                startActivity(intent);
                break;
            case R.id.rl_register_areas:
                showCountryDialog(rlRegisterAreas);
                break;
            case R.id.tv_register_get_code:
                if (etRegisterPhoneNumber.getText().toString().trim() == null || etRegisterPhoneNumber.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if (etRegisterPhoneNumber.getText().toString().trim().length() != 11) {
                    ToastUtil.show(this, "手机号不合法");
                } else {
                    pm.setMobiles(etRegisterPhoneNumber.getText().toString().trim());
                    // During a countdown the button reads the resend label, so this check ignores
                    // taps until onFinish or a failed send restores the get-code label.
                    if (tvRegisterGetCode.getText().toString().trim().contains("获取验证码")) {
                        // The countdown starts before the request, so the button is locked while
                        // the send is in flight; case 1 undoes this on failure.
                        time.start();
                        if(title.equals("找回密码")){
                            doRequest(NetGetAddress.getParams(this, 1, pm, NetGetAddress.USER_ERGISTER),
                                    "https://api.shop.example/yun/api/messageSms.sendSms.action?", null, 1, false);
                        }else{
                            doRequest(NetGetAddress.getParams(this, 1, pm, NetGetAddress.USER_ERGISTER),
                                    "https://api.shop.example/yun/api/messageSms.sendRegSms.action?", null, 1, false);
                        }

                    }
                }
                break;
        }
    }

    public void showCountryDialog(View v) {
        // Each open builds a new popup and adapter over the current contents of ares.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_list, null);
        ListView ll_list = (ListView) view.findViewById(R.id.lv_all_list);
        ppCountry = new PopupWindow(this);
        // Setting a background drawable, together with setOutsideTouchable, lets a tap outside
        // dismiss the popup.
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
                // position indexes ares directly, so ares has to keep the same entries while the
                // popup is open. The code label gets a leading plus, e.g. code 86 shows as +86.
                tvRegisterCountryName.setText(ares.get(position).codename);
                tvRegisterCountryCode.setText("+" + ares.get(position).code);
                ppCountry.dismiss();
            }
        });
    }

    /**
     * Counts down on the get-code text: onTick shows the whole seconds left, and onFinish restores
     * the label that allows a new request.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvRegisterGetCode.setEnabled(true);
            tvRegisterGetCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42800 ms shows as 42.
            tvRegisterGetCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
