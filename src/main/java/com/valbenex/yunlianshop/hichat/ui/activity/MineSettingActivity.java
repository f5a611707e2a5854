/*
 * Shows the settings screen: customer-service chat and phone, about, share the app, version check
 * and logout. The base class calls setView to load the layout, then initView fills the header,
 * phone number and version text. All six tappable views go to one onClick, which switches on the
 * view id; the phone and logout entries both build the same custom confirmation dialog and act
 * only when its OK text is tapped. Logout drops the stored User table, posts events so other
 * screens reset their login and message state, and closes this activity.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.event.MessageEvent;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.upApp.SplashActivity;
import com.valbenex.yunlianshop.utils.IntentUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

public class MineSettingActivity extends HiRootActivity {

    /**
     * Created only when logout is confirmed and used to drop the User table.
     */
    private DbUtils db;
    @Bind(R.id.rl_online_customer_service)
    RelativeLayout mRlOnlineCustomerService;
    @Bind(R.id.tv_customer_service_phone)
    TextView mTvCustomerServicePhone;
    @Bind(R.id.rl_customer_service_phone)
    RelativeLayout mRlCustomerServicePhone;
    @Bind(R.id.rl_setting_about_us)
    RelativeLayout mRlSettingAboutUs;
    @Bind(R.id.rl_setting_recommend_app)
    RelativeLayout mRlSettingRecommendApp;
    @Bind(R.id.tv_check_new_version)
    TextView mTvCheckNewVersion;
    @Bind(R.id.rl_check_new_version)
    RelativeLayout mRlCheckNewVersion;
    @Bind(R.id.bt_logout_app)
    Button mBtLogoutApp;
    private User mUser;
     //设置视图
    @Override
    public void setView() {
        super.setView();
        // The bound view fields refer to ids in this layout, so binding only works once this
        // content view is set.
        setContentView(R.layout.activity_mine_setting);
    }
    @Override
    protected void initView() {
        // Sets the shared header from the base class: a fixed title and a hidden right-hand area.
        mTvHiMiddleName.setText("设置");
        mRlHiRight.setVisibility(View.GONE);
        mTvCustomerServicePhone.setText(Constant.PHONENUMBER);
        // Shows the running app version next to the check-for-update row.
        mTvCheckNewVersion.setText(RootApp.getVersion(this));
        mUser=RootApp.getShop(this);

    }
    /**
     * Nothing in this class starts an HTTP request, so the data, event and network callbacks below
     * have no work to do.
     */
    @Override
    protected void initData() {

    }
    @Override
    protected void bindEvent() {

    }
    @Override
    public void OnHttpNetWork(String msg) {

    }
    @Override
    public void OnHttpFailure(String msg) {

    }
    @Override
    public void OnHttpTaskComplete(String result, int type) {

    }
    /**
     * The id list matches the listeners attached in the view binder; adding a tappable row needs
     * both an id here and a case in the switch.
     */
    @OnClick({R.id.rl_online_customer_service, R.id.rl_customer_service_phone, R.id.rl_setting_about_us, R.id.rl_setting_recommend_app, R.id.rl_check_new_version, R.id.bt_logout_app})
    @Override
    public void onClick(View view) {
         super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_online_customer_service:
                // The chat call is skipped when RongIM has no instance, so the tap then does
                // nothing.
                if (RongIM.getInstance() != null) {
                    // Opens a private chat with a fixed target id and the title shown on the chat
                    // screen.
                    RongIM.getInstance().startPrivateChat(this,"10000","客服");
                }
                break;
            case R.id.rl_customer_service_phone:
                LayoutInflater inflater = LayoutInflater.from(this);
                // The dialog_commodity layout supplies a content text and OK and cancel texts,
                // which both dialogs in this method reuse.
                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_commodity,null);
                final Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCancelable(false);
                // Although the dialog was first made non-cancelable, this call lets a tap outside
                // it close the dialog.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The custom layout is set after show(), because showing the AlertDialog installs
                // its own layout, which would replace one set earlier.
                dialog.getWindow().setContentView(layout);
                TextView  tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
                TextView  dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_content.setText(Constant.PHONENUMBER);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL dials the number at once instead of opening the dialer, and
                        // needs the CALL_PHONE permission.
                        intent.setData(Uri.parse("tel:"+ Constant.PHONENUMBER));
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
            case R.id.rl_setting_about_us:
                IntentUtil.jump(this, AboutActivity.class);
                break;
            case R.id.rl_setting_recommend_app:
                showShare();
                break;
            case R.id.rl_check_new_version:
                // A SplashActivity object is built directly with this context, not started as an
                // activity, and is used only to run its version check.
                new SplashActivity(this,false).checkVersion();
                break;
            case R.id.bt_logout_app:
                LayoutInflater inflaterOut = LayoutInflater.from(this);
                RelativeLayout layoutOut = (RelativeLayout) inflaterOut.inflate(R.layout.dialog_commodity,null);
                final Dialog dialogOut = new AlertDialog.Builder(this).create();
                dialogOut.setCancelable(false);
                dialogOut.setCanceledOnTouchOutside(true);
                dialogOut.show();
                dialogOut.getWindow().setContentView(layoutOut);
                TextView  tv_dialog_contentOut = (TextView) layoutOut.findViewById(R.id.tv_dialog_content);
                TextView  dialog_okOut = (TextView) layoutOut.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancelOut = (TextView) layoutOut.findViewById(R.id.tv_dialog_cancel);
                // Same dialog layout as the phone entry, now asking the user to confirm logout.
                tv_dialog_contentOut.setText("是否退出登录");
                dialog_okOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOut.dismiss();
                        // Opens the user.db database where the logged-in User is stored.
                        db = DbUtils.create(MineSettingActivity.this, "user.db");
                        try {
                            // Dropping the whole table removes the saved user record, which ends
                            // the stored login.
                            db.dropTable(User.class);
                        } catch (DbException e) {
                            e.printStackTrace();
                        } finally {
                            GroupCreatedEvent groupCreatedEvent=new GroupCreatedEvent();
                            // Both flags are set so subscribers treat the next state as needing a
                            // login and as a first login.
                            groupCreatedEvent.setCheckLogin(true);
                            groupCreatedEvent.setFirstLogin(true);
                            EventBus.getDefault().post(groupCreatedEvent);
                            // Subscribers redraw the "mine" view now that no user is stored.
                            EventBus.getDefault().post(new RefreshMineViewEvent());
                            MessageEvent messageEvent=new MessageEvent();
                            messageEvent.setMessageType(MessageEvent.TYPE_ADDMESSAGE);
                            // Posts an add-message event with a value of 0 for the message count.
                            messageEvent.setAddMessage(0);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    }
                });
                tv_dialog_cancelOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOut.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * 社会化分享
     */
    private void showShare() {
        // ShareSDK must be initialised with a context before OnekeyShare can show its share sheet.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("云联惠商家向导");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.shop.example/app/download.html");
        // text是分享文本
        oks.setText("云联惠商家向导");
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://img.shop.example/imgserver/images/i/logo.png");
        // url是分享链接
        oks.setUrl("http://www.shop.example/app/download.html");
        // 启动分享GUI
        oks.show(this);
    }
}
