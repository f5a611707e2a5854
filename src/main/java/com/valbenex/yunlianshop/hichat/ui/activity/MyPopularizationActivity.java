/*
 * Shows one QR code image, either the user's own promotion code or a group's code, chosen by an
 * int extra in the launching Intent. setView inflates the layout, and initView then reads the
 * extras, hides the right header area, sets the title and loads the image by URL for the current
 * user's passId.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;

public class MyPopularizationActivity extends HiRootActivity {

    public static final int SHOW_TYPE_MY_POPULARIZATION = 0;//我的推广界面
    public static final int SHOW_TYPE_MY_GROUP = 1;//群二维码界面
    public static final String SHOW_TYPE = "showType";
    public static final String GROUP_ID = "groupId";
    @Bind(R.id.iv_mine_popularize_qxcode)
    ImageView mIvMinePopularizeQxcode;
    private User mUser;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_my_popularization);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to the personal promotion view; any value other than 0 or 1
        // leaves both the title and the image unset.
        int type = getIntent().getIntExtra(SHOW_TYPE, SHOW_TYPE_MY_POPULARIZATION);
        String groupId = getIntent().getStringExtra(GROUP_ID);
        mRlHiRight.setVisibility(View.GONE);
        mUser = RootApp.getShop(this);
        if (type == SHOW_TYPE_MY_POPULARIZATION) {
            mTvHiMiddleName.setText("我的推广");
            BitmapUtil.getIntance(MyPopularizationActivity.this).display(mIvMinePopularizeQxcode, "https://www.mall-server.example/yun/api/member.getMyQRCode.action?passId=" + mUser.getPassId());
        } else if (type == SHOW_TYPE_MY_GROUP) {
            mTvHiMiddleName.setText("群二维码");
            // groupId is only read in this branch; if the GROUP_ID extra is absent it is null, and
            // string concatenation puts the text "null" into the query.
            BitmapUtil.getIntance(MyPopularizationActivity.this).display(mIvMinePopularizeQxcode, "https://www.mall-server.example/yun/api/group.getGroupQRCode.action?groupId=" + groupId + "&passId=" + mUser.getPassId());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void OnHttpTaskComplete(String msg, int type) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }
}
