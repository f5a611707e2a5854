/*
 * Shows a screen of user comments split into four tabs, each page a CommentFragment built with its
 * tab position. setView loads the layout and caches the display metrics, and initDatas fills the
 * titles, attaches the pager to the tab strip and styles the strip. Because setTabsValue reads dm,
 * setView has to have run before initDatas. The HTTP callbacks do nothing, and only the left icon
 * acts on a click.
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
import com.valbenex.yunlianshop.fragment.CommentFragment;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.PagerSlidingTabStrip;

import java.util.ArrayList;

public class UserCommentActivity extends RootActivity {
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
	@Bind(R.id.iv_right_icon)
	ImageView ivRightIcon;
	@Bind(R.id.rl_right_icon)
	RelativeLayout rlRightIcon;
	/**
	 * Tab titles. Its size is the page count and each index is that page's title. It is filled in
	 * initDatas, so running initDatas again would add duplicate tabs.
	 */
	private ArrayList<String> title = new ArrayList<String>();
	/**
	 * Set in setView and used only to turn dp and sp sizes into pixels for the tab strip.
	 */
	private DisplayMetrics dm;

	@Override
	public void setView() {
		setContentView(R.layout.usercomment_view);
		dm = getResources().getDisplayMetrics();
	}

	@Override
	public void initDatas() {
		ivLeftIcon.setImageResource(R.drawable.back_black);
		tvMiddleContent.setText("用户评论");
		// The order fixes the position handed to CommentFragment: 发布 is 0, 最新 is 1, 屏蔽 is 2 and 全部
		// is 3.
		title.add("发布");
		title.add("最新");
		title.add("屏蔽");
		title.add("全部");
		// The titles are added before the adapter is set, because getCount and getPageTitle read
		// the title list.
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		pt_tabs.setViewPager(pager,"0");
		setTabsValue();
	}

	/**
	 * Sizes are converted to pixels and truncated by the int cast. With density 2.0 and
	 * scaledDensity 2.0, the underline is 2px, the indicator 4px and the text 28px.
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
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		pt_tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		// 设置Tab Indicator的颜色
		pt_tabs.setIndicatorColor(Color.parseColor("#FD9627"));
		// 设置Tab文字及选中Tab文字的颜色
		pt_tabs.setTextColor(getResources().getColor(R.color.black));
		pt_tabs.setSelectedTextColor(getResources().getColor(R.color.hi_indicator_color));
		// 取消点击Tab时的背景色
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

	/**
	 * Only the two left-icon ids close the screen. A right-icon click matches no case and does
	 * nothing.
	 */
	@OnClick({ R.id.rl_left_icon, R.id.iv_left_icon, R.id.rl_right_icon,
			R.id.iv_right_icon })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left_icon:
		case R.id.iv_left_icon:
			finish();
			break;
		}
	}

	/**
	 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
	 * only for a position that has no fragment yet.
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
			// The position is the tab index, from 0 to 3.
			return new CommentFragment(position);
		}
	}
}
