/*
 * Wires AllGroupMembersActivity's three annotated fields to their layout views. bind finds each id
 * as a required view and casts it to the field's type, and unbind nulls the same fields so the
 * activity stops holding the views.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class AllGroupMembersActivity$$ViewBinder<T extends AllGroupMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, and castView reports the same description if the view's type does not match the
    // field.
    view = finder.findRequiredView(source, R.id.lv_total_group_members, "field 'mLvTotalGroupMembers'");
    target.mLvTotalGroupMembers = finder.castView(view, R.id.lv_total_group_members, "field 'mLvTotalGroupMembers'");
    view = finder.findRequiredView(source, R.id.tv_all_groupmembers_no_search_result, "field 'mTvNoResult'");
    target.mTvNoResult = finder.castView(view, R.id.tv_all_groupmembers_no_search_result, "field 'mTvNoResult'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
  }

  @Override public void unbind(T target) {
    target.mLvTotalGroupMembers = null;
    target.mTvNoResult = null;
    target.mSearchView = null;
  }
}
