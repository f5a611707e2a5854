/*
 * Shop decoration screen with two swipeable tabs: a LOGO page built from the ShopInfoLevel1
 * received under "shopinfo", and an environment page. setView loads the layout, the display
 * metrics and info. initDatas fills the title list, whose order fixes both the tab labels and the
 * fragment each position gets, then links the tab strip to the pager and styles it. It makes no
 * requests of its own, and the left-header views simply close it.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.fragment.FitmentEnvironmentPage;
import com.valbenex.yunlianshop.fragment.FitmentLogoFragment;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ShopFitment extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip pt_tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    /**
     * Display metrics used by setTabsValue to turn dp and sp sizes into pixels.
     */
    private DisplayMetrics dm;
    /**
     * Its size is the page count and its index is the page position. Entries must line up with the
     * switch in getItem.
     */
    private ArrayList<String> title = new ArrayList<>();
    private ShopInfoLevel1 info;

    @Override
    public void setView() {
        setContentView(R.layout.messagecentre_view);
        dm = getResources().getDisplayMetrics();
        info = (ShopInfoLevel1) getIntent().getExtras().getSerializable("shopinfo");
    }

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText("店铺装修");
        // The titles must be added before the adapter is set, because getCount reads the size of
        // this list.
        title.add("LOGO");
        title.add("环境");
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pt_tabs.setViewPager(pager,"0");
        setTabsValue();
        setTabsValue();
    }
    /**
     * Sizes are converted with dm. At density 3 the underline is 1dp = 3px and the indicator is
     * 4dp = 12px. With a scaled density of 3, the 16sp text becomes 48.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        pt_tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        pt_tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        pt_tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        pt_tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // 设置Tab标题文字的大小
        pt_tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        pt_tabs.setIndicatorColor(Color.parseColor("#3DABFF"));
        // 设置正常Tab文字的颜色
        pt_tabs.setTextColor(getResources().getColor(R.color.black));
        // 设置选中Tab文字的颜色
        pt_tabs.setSelectedTextColor(getResources().getColor(
                R.color.merchant_home_page_head_color));
        pt_tabs.setTabBackground(0);
    }
    /**
     * Inner class, so it reads the activity's title list and info directly.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
        @Override
        public int getCount() {
            return title.size();
        }
        /**
         * Position 0 gets a FitmentLogoFragment built with info, and position 1 gets an
         * environment page. Any other position returns null, but getCount keeps positions within
         * the two titles.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = new FitmentLogoFragment(info);
                    break;
                case 1:
                    fragment = new FitmentEnvironmentPage();
                    break;
            }
            return fragment;
        }
    }

    /**
     * The screen issues no requests, so these callbacks have nothing to handle.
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

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon})
    public void onClick(View view) {
        // Both left-header views close the screen directly, with no check for edits.
        switch (view.getId()) {
            case R.id.rl_left_icon:
                finish();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }
}
