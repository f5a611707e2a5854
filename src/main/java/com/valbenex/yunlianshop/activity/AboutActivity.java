package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;

import java.util.ArrayList;

/**
 * @描述 关于我们
 */

public class AboutActivity extends RootActivity {
    @Bind(R.id.iv_all_return)
    ImageView ivAllReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.tv_version_number)
    TextView tv_version_number;


    private ArrayList<String> arr = new ArrayList<String>();
    private boolean is_number = false;
    private String content;

    @Override
    public void setView() {
        setContentView(R.layout.about_view);
    }

    @Override
    public void initDatas() {
        tvAllContent.setText("关于我们");
        ivAllReturn.setImageResource(R.mipmap.icon_return);
        tv_version_number.setText("版本号:" + RootApp.getVersion(this));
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

    @OnClick({R.id.rl_all_return, R.id.iv_all_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_return:
            case R.id.rl_all_return:
                finish();
                break;
        }
    }
}
