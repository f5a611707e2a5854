/*
 * Changes the signed-in shop account's password on the server. setView loads the current user and
 * puts its account into the request parameters. onClick toggles how the password fields are shown,
 * checks the three inputs and sends the request with type 0. OnHttpTaskComplete handles the reply
 * under that same type: on success it shows a toast and closes the screen, and otherwise it shows
 * the server's message. pm is the shared parameter object that carries the account, old password
 * and new password between these steps.
 */
package com.valbenex.yunlianshop.activity.merchant;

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
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class AmendPasswordActivity extends RootActivity {

    /**
     * Tracks the state of the verify eye icon; it starts false, and each tap on that icon flips
     * it.
     */
    private boolean password_show = false;
    private User user;
    private DbUtils db;
    private Parameter pm;
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.et_amendpassword_old_password)
    EditText etAmendpasswordOldPassword;
    @Bind(R.id.iv_amendpassword_old_password)
    ImageView ivAmendpasswordOldPassword;
    @Bind(R.id.et_amendpassword_new_password)
    EditText etAmendpasswordNewPassword;
    @Bind(R.id.iv_amendpassword_new_password)
    ImageView ivAmendpasswordNewPassword;
    @Bind(R.id.et_amendpassword_verify)
    EditText etAmendpasswordVerify;
    @Bind(R.id.iv_amendpassword_verify)
    ImageView ivAmendpasswordVerify;
    @Bind(R.id.tv_shopinfo_save)
    TextView tvShopinfoSave;

    /**
     * The account is set on pm once here, so every later request from this screen carries it;
     * getShop must return a user, or getAccount fails.
     */
    @Override
    public void setView() {
        setContentView(R.layout.amendpassword_view);
        user = RootApp.getShop(this);
        pm = new Parameter();
        pm.setAccount(user.getAccount());
    }

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText("修改账号密码");
    }

    /**
     * The type value matches the last int passed to doRequest in onClick, so case 0 is the
     * password-change reply. A reply that is not valid JSON, or that lacks "code", lands in the
     * catch and only prints the trace, and the screen stays open.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                db = DbUtils.create(this, "user.db");
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // Only code 200 counts as success; any other code shows the server's "message"
                    // text and leaves the inputs in place for another try.
                    if (jb_content.getInt("code") == 200) {
                        ToastUtil.show(this, "修改成功");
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

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.iv_amendpassword_old_password, R.id.iv_amendpassword_new_password, R.id.iv_amendpassword_verify, R.id.tv_shopinfo_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
            finish();
            break;
            case R.id.iv_amendpassword_old_password:
                break;
            case R.id.iv_amendpassword_new_password:

                break;
            case R.id.iv_amendpassword_verify:
                // With the flag false, a tap masks all three fields with dots, swaps the icon and
                // sets the flag true. The next tap shows all three as plain text and sets it false
                // again. One icon controls the masking of every field.
                if (password_show == false) {
                    ivAmendpasswordVerify.setImageResource(R.mipmap.icon_content_show_gone);
                    password_show = true;
                    etAmendpasswordOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etAmendpasswordNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etAmendpasswordVerify.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else if (password_show == true) {
                    ivAmendpasswordVerify.setImageResource(R.mipmap.icon_content_show);
                    password_show = false;
                    etAmendpasswordOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etAmendpasswordVerify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etAmendpasswordNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_shopinfo_save:
                RootApp.setCloseKeyboard(this);
                // The checks run in this order and stop at the first failure: new password length,
                // old password blank, new password blank, then a match between new and confirm.
                // Length is measured after trim, so " abcde " counts 5 and is rejected. Example:
                // old "abc", new "abcdef", confirm "abcdeg" passes the length check (6) and the
                // blank checks, then fails on the mismatch.
                if (etAmendpasswordNewPassword.getText().toString().trim().length() < 6 || etAmendpasswordNewPassword.getText().toString().trim().length() > 16) {
                    ToastUtil.show(this, "密码位数不够6-16位");
                    return;
                } else if (etAmendpasswordOldPassword.getText().toString().trim() == null || etAmendpasswordOldPassword.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入旧密码");
                    return;
                } else if (etAmendpasswordNewPassword.getText().toString().trim() == null || etAmendpasswordNewPassword.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入新密码");
                    return;
                } else if (!etAmendpasswordNewPassword.getText().toString().trim().equals(etAmendpasswordVerify.getText().toString().trim())) {
                    ToastUtil.show(this, "密码不一致");
                    return;
                }

                // The trimmed values are what the server receives, so the padding that the length
                // check ignored is not sent either.
                pm.setOldPwd(etAmendpasswordOldPassword.getText().toString().trim());
                pm.setPwd(etAmendpasswordNewPassword.getText().toString().trim());
                // Request type 0 sends the reply to case 0 of OnHttpTaskComplete, and "正在修改..." is
                // the text shown while it runs.
                doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.AMEND_PASSWORD), "https://www.shop.example/yun/api/member.modifyPwd.action?", "正在修改...", 0, true);
                break;
        }
    }
}
