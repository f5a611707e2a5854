/*
 * Binds the five views of the recommend-to-friend layout to the activity's fields and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it, and unbind sets every field back to null.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class RecommendFrinendActivity$$ViewBinder<T extends RecommendFrinendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair uses the same id. The quoted description only shows up
    // in the error raised when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.lv_recent_contacts, "field 'mRvRecentContacts'");
    target.mRvRecentContacts = finder.castView(view, R.id.lv_recent_contacts, "field 'mRvRecentContacts'");
    view = finder.findRequiredView(source, R.id.tv_recent_contacts, "field 'mTvRecentContacts'");
    target.mTvRecentContacts = finder.castView(view, R.id.tv_recent_contacts, "field 'mTvRecentContacts'");
    view = finder.findRequiredView(source, R.id.ll_recent_contacts, "field 'mLlrecentContacts'");
    target.mLlrecentContacts = finder.castView(view, R.id.ll_recent_contacts, "field 'mLlrecentContacts'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.tv_recommend_no_search_result, "field 'mRecommedNoSearchResult'");
    target.mRecommedNoSearchResult = finder.castView(view, R.id.tv_recommend_no_search_result, "field 'mRecommedNoSearchResult'");
  }

  /**
   * Once this runs, every bound field is null, so the activity must not touch these views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mRvRecentContacts = null;
    target.mTvRecentContacts = null;
    target.mLlrecentContacts = null;
    target.mSearchView = null;
    target.mRecommedNoSearchResult = null;
  }
}
