/*
 * Looks up the eight views that HiFragment uses by resource id in the given source and stores each
 * one, cast to its field's type, in the matching field of the target. unbind clears the same eight
 * fields. bind must run before the fragment touches these fields. In ButterKnife a required lookup
 * fails when the id is absent, and the quoted field name goes into that error.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class HiFragment$$ViewBinder<T extends HiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast in turn, so a layout missing any of these ids, or holding a
   * view of another class, fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hi_bt_login, "field 'mBtLogin'");
    target.mBtLogin = finder.castView(view, R.id.hi_bt_login, "field 'mBtLogin'");
    view = finder.findRequiredView(source, R.id.ll_unlogin, "field 'mLlUnlogin'");
    target.mLlUnlogin = finder.castView(view, R.id.ll_unlogin, "field 'mLlUnlogin'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.rl_add_group_head, "field 'mRlAddGroupHead'");
    target.mRlAddGroupHead = finder.castView(view, R.id.rl_add_group_head, "field 'mRlAddGroupHead'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'mIvNoNetwork'");
    target.mIvNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'mIvNoNetwork'");
    view = finder.findRequiredView(source, R.id.bt_reload, "field 'mBtReload'");
    target.mBtReload = finder.castView(view, R.id.bt_reload, "field 'mBtReload'");
    view = finder.findRequiredView(source, R.id.rl_not_network, "field 'mRlNotNetwork'");
    target.mRlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'mRlNotNetwork'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no view references afterwards
   * and reads null from them.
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
