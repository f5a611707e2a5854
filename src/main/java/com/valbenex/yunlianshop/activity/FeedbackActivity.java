package com.valbenex.yunlianshop.activity;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONObject;

/**
 * @描述 意见反馈
 */

public class FeedbackActivity extends RootActivity {

    @Bind(R.id.iv_all_return)
    ImageView ivAllReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_content)
    EditText tvContent;
    private Parameter mParameter;

    @Override
    public void setView() {
        setContentView(R.layout.feedback_view);
        mParameter = new Parameter();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("code") == 200) {
                        ToastUtil.show(this, "提交成功！");
                        finish();
                    } else ToastUtil.show(this, jb.getString("message"));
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

    @OnClick({R.id.rl_all_return, R.id.iv_all_return, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_return:
            case R.id.rl_all_return:
                finish();
                break;
            case R.id.tv_submit:
                if (tvContent.getText().toString().trim() == null ||
                        tvContent.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "内容不能为空");
                } else {
                    RootApp.setCloseKeyboard(this);
                    mParameter.setContent(tvContent.getText().toString().trim());
                    mParameter.setOsVersion(Build.VERSION.RELEASE);
                    mParameter.setOs("android");
                    mParameter.setClientVersion(RootApp.getVersion(this));
                    mParameter.setPhoneType(Build.MODEL);
                    doRequest(NetGetAddress.getParams(this, 0, mParameter, NetGetAddress.FEED_BACK),
                            "http://www.shop.example/yun/api/feeBack.saveFeeBack.action?", "正在提交...", 0, true);
                }
                break;
        }
    }

}
