/*
 * Shows a two-tab message centre: a ViewPager whose pages are MessageFragment instances and a
 * PagerSlidingTabStrip whose labels come from the title list. setView inflates the layout and
 * reads the display metrics that setTabsValue later uses to turn dp and sp sizes into pixels.
 * initDatas fills title before giving the pager its adapter, because the adapter's count and
 * labels read that list. The only action is the back button, which finishes the screen.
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
import com.valbenex.yunlianshop.fragment.MessageFragment;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MessageCentreActivity extends RootActivity {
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
     * Tab labels 消息 (messages) and 公告 (announcements). Its size is the page count, so it must be
     * filled before the adapter is attached.
     */
    private ArrayList<String> title = new ArrayList<>();
    private DisplayMetrics dm;

    @Override
    public void setView() {
        setContentView(R.layout.messagecentre_view);
        // Read here because setTabsValue, run from initDatas, converts dp and sp values with it.
        dm = getResources().getDisplayMetrics();
    }

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvMiddleContent.setText("消息中心");
        title.add("消息");
        title.add("公告");
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pt_tabs.setViewPager(pager, "0");
        setTabsValue();
        setTabsValue();

    }

    private void setTabsValue() {
        pt_tabs.setShouldExpand(true);
        pt_tabs.setDividerColor(Color.TRANSPARENT);
        // Each dp or sp size becomes pixels for this screen. At a density of 2 and a font scale of
        // 1, for instance, the 1 dp underline is 2 px, the 2 dp indicator is 4 px and 14 sp text
        // is 28 px.
        pt_tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        pt_tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        pt_tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        pt_tabs.setIndicatorColor(Color.parseColor("#FD9627"));
        pt_tabs.setTextColor(this.getResources().getColor(R.color.black));
        pt_tabs.setSelectedTextColor(getResources().getColor(R.color.hi_indicator_color));
        pt_tabs.setTabBackground(0);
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
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    /**
     * A non-static inner class, so it can read the activity's title list. As a
     * FragmentPagerAdapter it calls getItem only for pages the fragment manager does not already
     * hold.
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

        @Override
        public Fragment getItem(int position) {
            Fragment frament = null;
            // Position 0 builds MessageFragment("02") and position 1 builds MessageFragment("01").
            // Any other position would give null, but getCount limits positions to 0 and 1 because
            // title holds two entries.
            switch (position) {
                case 0:
                    frament = new MessageFragment("02");
                    break;
                case 1:
                    frament = new MessageFragment("01");
                    break;
            }
            return frament;
        }
    }
}
