/*
 * Connects NewFriendActivity's three annotated fields to views in its layout: the search label,
 * the search header row and the friend-request list. Each lookup is required and is cast to the
 * field's type, and unbind sets all three fields to null.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hi_search, "field 'mTvHiSearch'");
    target.mTvHiSearch = finder.castView(view, R.id.tv_hi_search, "field 'mTvHiSearch'");
    view = finder.findRequiredView(source, R.id.rl_hi_search_head, "field 'mRlHiSearchHead'");
    target.mRlHiSearchHead = finder.castView(view, R.id.rl_hi_search_head, "field 'mRlHiSearchHead'");
    view = finder.findRequiredView(source, R.id.lv_hi_new_friend_list, "field 'mLvHiNewFriendList'");
    target.mLvHiNewFriendList = finder.castView(view, R.id.lv_hi_new_friend_list, "field 'mLvHiNewFriendList'");
  }

  @Override public void unbind(T target) {
    target.mTvHiSearch = null;
    target.mRlHiSearchHead = null;
    target.mLvHiNewFriendList = null;
  }
}
