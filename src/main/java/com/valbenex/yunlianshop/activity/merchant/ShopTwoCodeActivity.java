/*
 * Shows the current shop's QR code screen. setView inflates the layout and reads the shop user,
 * then initDatas fills the title, the shop name and the code image loaded from a URL carrying the
 * shop id. The HTTP callbacks are overridden with empty bodies, and this screen starts no
 * doRequest of its own.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;

/**
 * Describe: 二维码
 */
public class ShopTwoCodeActivity extends RootActivity {


    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    /**
     * Despite the tv prefix, this is an ImageView, and the QR bitmap is displayed into it.
     */
    @Bind(R.id.tv_twocode_shop_code)
    ImageView tvTwocodeShopCode;
    @Bind(R.id.tv_twocode_shop_name)
    TextView tvTwocodeShopName;

    private User user;

    @Override
    public void setView() {
        setContentView(R.layout.shoptwocode_view);
        user = RootApp.getShop(this);
    }


    @Override
    public void initDatas() {
        tvMiddleContent.setText("店铺二维码");
        ivLeftIcon.setImageResource(R.drawable.back_black);
        // Skips a null name and the literal text "null", leaving the view's text unchanged.
        if (user.getName() != null && !user.getName().equals("null")) {
            tvTwocodeShopName.setText(user.getName());
        }
        // user must already be set by setView; BitmapUtil loads the image from the query URL with
        // shopId appended.
        BitmapUtil.getIntance(this).display(tvTwocodeShopCode, "http://www.shop-api.example/yun/api/shopInfo.getShopQrcode.action?shopId=" + user.getShopId());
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

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

}
