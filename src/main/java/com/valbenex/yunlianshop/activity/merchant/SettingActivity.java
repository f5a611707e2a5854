/*
 * Settings screen for a merchant shop: setView sets the layout and loads the shop user, initDatas
 * fills the title, back icon and service phone from that user, and a single onClick routes each
 * tapped row. Rows either open another screen, start an IM chat, or show a shared confirmation
 * layout that dials the service number or, on logout, drops the stored user table before closing.
 * The phone TextView is the state shared between initDatas and both parts of the dial action.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import io.rong.imkit.RongIM;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.activity.FeedbackActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;

public class SettingActivity extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.rl_exit_app)
    RelativeLayout rlExitApp;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rl_version_upgrade)
    RelativeLayout rlVersionUpgrade;
    @Bind(R.id.rl_chang_login_password)
    RelativeLayout rlChangLoginPassword;
    @Bind(R.id.rl_change_Withdraw_password)
    RelativeLayout rlChangeWithdrawPassword;
    @Bind(R.id.rl_contact)
    RelativeLayout rlContact;
    @Bind(R.id.tv_settting_service_phone)
    TextView tvSetttingServicePhone;
    /**
     * Set in setView and read in initDatas, so initDatas depends on setView having run first.
     */
    private User user;

    @Override
    public void setView() {
        setContentView(R.layout.merchant_setting_view);
        user = RootApp.getShop(SettingActivity.this);
    }

    @Override
    public void initDatas() {
        tvMiddleContent.setText("设置");
        ivLeftIcon.setImageResource(R.mipmap.icon__setting_return);
        // The number shown here is the only source for the dial prompt and the tel: URI built in
        // onClick.
        tvSetttingServicePhone.setText(user.getServertel());
    }

    /**
     * Left empty: nothing on this screen starts an HTTP task, so these callbacks have no work.
     */
    @Override
    public void OnHttpTaskComplete(String result, int type) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * Every id listed here has a case in the switch below; 联系我们 opens the service conversation,
     * as the customer's settings do.
     */
    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.rl_version_upgrade, R.id.rl_about_us, R.id.rl_exit_app, R.id.rl_chang_login_password, R.id.rl_change_Withdraw_password, R.id.rl_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_about_us:
                IntentUtil.jump(SettingActivity.this, AboutActivity.class);
                break;
            case R.id.rl_contact:
                // If getInstance returns null, the tap does nothing and shows no message.
                if (RongIM.getInstance() != null) {
                    // Opens a private chat with the fixed target id and the title 客服.
                    RongIM.getInstance().startPrivateChat(this, "10000", "客服");
                }
                break;
            // This row shows a confirmation to call the service number, built from the same
            // dialog_commodity layout as the logout case.
            case R.id.rl_version_upgrade:
                final RelativeLayout dialog_commodity = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
                final Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCancelable(false);//是否可以取消
                dialog.setCanceledOnTouchOutside(true);//点击外部可以取消
                // The custom view is set after show(), because AlertDialog installs its own
                // content when first shown and would replace a view set earlier.
                dialog.show();
                dialog.getWindow().setContentView(dialog_commodity);
                TextView tv_dialog_content = (TextView) dialog_commodity.findViewById(R.id.tv_dialog_content);
                TextView dialog_ok = (TextView) dialog_commodity.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel = (TextView) dialog_commodity.findViewById(R.id.tv_dialog_cancel);
                // trim strips surrounding spaces, so a displayed " 123 " becomes 123 in both the
                // prompt and the URI.
                tv_dialog_content.setText("拨号客服:" + tvSetttingServicePhone.getText().toString().trim());
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly rather than opening the dialer with
                        // the number filled in.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvSetttingServicePhone.getText().toString().trim()));
                        startActivity(intent);
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_chang_login_password:
                IntentUtil.jump(SettingActivity.this, FeedbackActivity.class);
                break;
            case R.id.rl_change_Withdraw_password:
                IntentUtil.jump(SettingActivity.this, AmendPasswordActivity.class);
                break;
            case R.id.rl_exit_app:
                // Logout reuses the same dialog layout with a yes/no question; only the OK button
                // changes stored state.
                final RelativeLayout dialog_commodity1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
                final Dialog dialog1 = new AlertDialog.Builder(this).create();
                dialog1.setCancelable(false);//是否可以取消
                dialog1.setCanceledOnTouchOutside(true);//点击外部可以取消
                dialog1.show();
                dialog1.getWindow().setContentView(dialog_commodity1);
                TextView tv_dialog_content1 = (TextView) dialog_commodity1.findViewById(R.id.tv_dialog_content);
                TextView dialog_ok1 = (TextView) dialog_commodity1.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel1 = (TextView) dialog_commodity1.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_content1.setText("是否退出登录");
                dialog_ok1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first keeps the dialog window from staying attached to the
                        // activity that is about to finish.
                        dialog1.dismiss();
                        // Opens the local database user.db and drops the User table, so no saved
                        // user row remains.
                        db = DbUtils.create(SettingActivity.this, "user.db");
                        try {
                            db.dropTable(User.class);
                        } catch (DbException e) {
                            e.printStackTrace();
                        } finally {
                            finish();
                            RootApp.getApp().exit();
                        }
                    }
                });
                tv_dialog_cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Assigned only in the logout handler; nothing else on this screen reads it.
     */
    private DbUtils db;
}
