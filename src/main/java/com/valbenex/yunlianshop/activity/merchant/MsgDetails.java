/*
 * Shows one message. setView inflates the layout and copies the title, creation time and content
 * extras from the launching Intent into fields. initDatas sets the back icon and header text, then
 * writes those fields into the bound text views. initDatas therefore needs setView and view
 * binding to have run first. The three HTTP callbacks are empty because the screen sends no
 * requests, and tapping either back view finishes the activity.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootActivity;

/**
 * 描述: 消息详情界面
 * 包名: com.valbenex.yunlianshop.activity.merchant
 * 类名: MsgDetails
 */
public class MsgDetails extends RootActivity {

    private String mTitle;
    private String mCreatime;
    private String mcontent;

    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_msgdetails_content)
    TextView tvMsgdetailsContent;
    @Bind(R.id.tv_msgdetails_time)
    TextView mTvMsgdetailsTime;
    @Bind(R.id.tv_msgdetails_title)
    TextView mTvMsgdetailsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        setContentView(R.layout.msgdetails_view);
        // A missing extra leaves the field null, and setText then shows an empty text view.
        mTitle = getIntent().getStringExtra("title");
        mCreatime = getIntent().getStringExtra("creatime");
        mcontent = getIntent().getStringExtra("content");
    }

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText("消息详情");

        mTvMsgdetailsTitle.setText(mTitle);
        mTvMsgdetailsTime.setText(mCreatime);
        tvMsgdetailsContent.setText(mcontent);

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
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same finish call, so the icon and its larger container
            // act as one back button.
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }


}
