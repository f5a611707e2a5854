package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.utils.PagerSlidingTabStrip;

public class HiFragment$$ViewBinder<T extends HiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the inflated
    // layout. castView then checks the view against the field's type.
    view = (View) finder.findRequiredView(source, R.id.hi_bt_login, "field 'mBtLogin'");
    target.mBtLogin = (Button) finder.castView(view, R.id.hi_bt_login, "field 'mBtLogin'");
    view = (View) finder.findRequiredView(source, R.id.ll_unlogin, "field 'mLlUnlogin'");
    target.mLlUnlogin = (LinearLayout) finder.castView(view, R.id.ll_unlogin, "field 'mLlUnlogin'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = (View) finder.findRequiredView(source, R.id.rl_add_group_head, "field 'mRlAddGroupHead'");
    target.mRlAddGroupHead = (RelativeLayout) finder.castView(view, R.id.rl_add_group_head, "field 'mRlAddGroupHead'");
    view = (View) finder.findRequiredView(source, R.id.iv_no_network, "field 'mIvNoNetwork'");
    target.mIvNoNetwork = (ImageView) finder.castView(view, R.id.iv_no_network, "field 'mIvNoNetwork'");
    view = (View) finder.findRequiredView(source, R.id.bt_reload, "field 'mBtReload'");
    target.mBtReload = (Button) finder.castView(view, R.id.bt_reload, "field 'mBtReload'");
    view = (View) finder.findRequiredView(source, R.id.rl_not_network, "field 'mRlNotNetwork'");
    target.mRlNotNetwork = (RelativeLayout) finder.castView(view, R.id.rl_not_network, "field 'mRlNotNetwork'");
  }

  /**
   * Nulls all eight bound fields, so the fragment stops referencing the old view tree after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mBtLogin = null;
    target.mLlUnlogin = null;
    target.mTabs = null;
    target.mPager = null;
    target.mRlAddGroupHead = null;
    target.mIvNoNetwork = null;
    target.mBtReload = null;
    target.mRlNotNetwork = null;
  }
}
