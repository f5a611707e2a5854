/*
 * Settings screen: it shows a title and six rows that open the about page, dial customer service
 * after a confirmation dialog, clear the image caches, share the app, open feedback, or enter the
 * merchant's own shop. The RootFragment base calls setView to choose the layout and initDatas to
 * fill it. The annotated fields are filled by the view binder and cleared again in onDestroyView.
 * The HTTP callbacks here do nothing.
 */
package com.valbenex.yunlianshop.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.activity.FeedbackActivity;
import com.valbenex.yunlianshop.activity.merchant.InitializeActivity;
import com.valbenex.yunlianshop.activity.merchant.McMainActivity;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;

/**
 * 设置
 */
public class SettingFragment extends RootFragment {
    /**
     * Bound fields are package-private so the binder in this package can assign them; they are
     * null again after onDestroyView.
     */
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.rl_service_phone)
    RelativeLayout rlServicePhone;
    @Bind(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @Bind(R.id.rl_about_us)
    RelativeLayout AboutUs;
    @Bind(R.id.rl_show_friend)
    RelativeLayout ShowFriend;
    @Bind(R.id.rl_feedback)
    RelativeLayout Feedback;
    @Bind(R.id.rl_come_myshop)
    RelativeLayout rlComeMyshop;
    /**
     * Holds the result of the latest RootApp.getShop lookup; only the rl_come_myshop branch sets
     * it.
     */
    private User user;

    @Override
    public void setView() {
        // The ids in setting_view must match the ones the binder looks up, or binding fails.
        setContentView(R.layout.setting_view);
    }

    public void getData() {

    }

    @Override
    public void initDatas() {
        // Relies on tvAllContent already being bound; called before binding, this line would throw
        // a NullPointerException.
        tvAllContent.setText("设置");
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the row views so the retained fragment no
        // longer references them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_about_us, R.id.rl_service_phone, R.id.rl_feedback, R.id.rl_clean_cache, R.id.rl_show_friend, R.id.rl_come_myshop})
    public void onClick(View view) {
        // A single handler serves all six rows, so each new row needs both an id in the @OnClick
        // list and a case here.
        switch (view.getId()) {
            case R.id.rl_about_us:
                //关于我们
                IntentUtil.jump(getActivity(), AboutActivity.class);
                break;
            case R.id.rl_service_phone:
                //拨打客服电话
                final RelativeLayout contentView= (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commodity,null);
                // The custom layout is set on the window only after show(), because an AlertDialog
                // installs its own content when first shown and would replace a layout set
                // earlier.
                final Dialog dialog=new AlertDialog.Builder(getActivity()).create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.getWindow().setContentView(contentView);
                // These lookups go through contentView, not the fragment, because the dialog
                // layout is not part of the bound hierarchy.
                TextView tv_dialog_content= (TextView) contentView.findViewById(R.id.tv_dialog_content);
                TextView dialog_ok= (TextView) contentView.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel= (TextView) contentView.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_content.setText("拨号客服:"+Constant.PHONENUMBER);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first so it is not left on screen behind the
                        // call activity.
                        dialog.dismiss();
                        //客服电话
                        Intent intent = new Intent();
                        // ACTION_CALL places the call at once instead of opening the dialer, so it
                        // depends on the app holding the CALL_PHONE permission.
                        intent.setAction(Intent.ACTION_CALL);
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
                break;
            case R.id.rl_clean_cache:
                //清除缓存
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().clearMemoryCache();
                    ImageLoader.getInstance().clearDiskCache();
                }
                ToastUtil.show(getActivity(), "缓存清除完成");
                break;
            case R.id.rl_show_friend:
                //分享
                showShare();
                break;
            case R.id.rl_feedback:
                //意见反馈
                IntentUtil.jump(getActivity(), FeedbackActivity.class);
                break;
            case R.id.rl_come_myshop:
                // getShop either returns a stored shop user or null. A non-null user opens
                // McMainActivity marked as not the first entry; otherwise InitializeActivity opens
                // instead.
                user = RootApp.getShop(getActivity());
                if (user != null) {
                    startActivity(new Intent(getActivity(), McMainActivity.class)
                            .putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER));
                } else {
                    IntentUtil.jump(getActivity(), InitializeActivity.class);
                }
                break;
            default:
                break;
        }
    }



    /**
     * 分享
     */
    private void showShare() {
        // The share SDK is initialised on every call before OnekeyShare is built and shown, so
        // sharing works even if nothing else set it up.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("示例商家向导");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.shop.example/app/guide.html");
        // text是分享文本
        oks.setText("示例商家向导");
        //网络图片的url
        oks.setImageUrl("http://www.images.example/imgserver/images/i/logo.png");
        // 分享链接
        oks.setUrl("http://www.shop.example/app/guide.html");
        // 启动分享GUI
        oks.show(getActivity());
    }
}
