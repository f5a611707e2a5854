package com.valbenex.yunlianshop.hichat.root;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootActivity;

/**
 * Base of the chat screens: a title bar (back area, optional left/right buttons, middle title)
 * above the screen's own content. setView installs the bar; the subclass's setContentView then
 * fills the content area below it, before RootActivity binds the views.
 */
public abstract class HiRootActivity extends RootActivity implements View.OnClickListener {

    protected RelativeLayout mHiTitle;
    protected RelativeLayout mRlHiLeft;
    protected RelativeLayout mRlHiRight;
    protected Button mBtHiLeftName;
    protected Button mBtHiRightName;
    protected TextView mTvHiMiddleName;
    private FrameLayout mFlHiContent;

    @Override
    public void setView() {
        super.setContentView(R.layout.hi_root);
        mHiTitle = (RelativeLayout) findViewById(R.id.rl_hi_title);
        mRlHiLeft = (RelativeLayout) findViewById(R.id.rl_hi_left);
        mRlHiRight = (RelativeLayout) findViewById(R.id.rl_hi_right);
        mBtHiLeftName = (Button) findViewById(R.id.bt_hi_left_name);
        mBtHiRightName = (Button) findViewById(R.id.bt_hi_right_name);
        mTvHiMiddleName = (TextView) findViewById(R.id.tv_hi_middle_name);
        mFlHiContent = (FrameLayout) findViewById(R.id.fl_hi_content);
        mRlHiLeft.setOnClickListener(this);
    }

    /**
     * Puts the screen's layout below the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        mFlHiContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mFlHiContent, true);
    }

    @Override
    public void setContentView(View view) {
        mFlHiContent.removeAllViews();
        mFlHiContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initDatas() {
        initView();
        initData();
        bindEvent();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindEvent();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_hi_left) {
            finish();
        }
    }
}
