/*
 * Copies seven views from the inflated layout into the matching fields of GroupAddMemberActivity
 * by resource id. bind looks up each view with findRequiredView and then narrows it to the field's
 * type with castView. The quoted field name is only text for the error raised when an id is
 * missing or the type does not match. unbind clears the same seven fields so the activity no
 * longer holds its views.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ui.widget.SideBar;

public class GroupAddMemberActivity$$ViewBinder<T extends GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fails at once if the id is absent from the layout, so every field is
   * non-null after bind returns.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_no_friend, "field 'mShowNoFriend'");
    target.mShowNoFriend = finder.castView(view, R.id.show_no_friend, "field 'mShowNoFriend'");
    view = finder.findRequiredView(source, R.id.lv_hi_contacts_list, "field 'mLvHiContactsList'");
    target.mLvHiContactsList = finder.castView(view, R.id.lv_hi_contacts_list, "field 'mLvHiContactsList'");
    view = finder.findRequiredView(source, R.id.contacts_dialog, "field 'mContactsDialog'");
    target.mContactsDialog = finder.castView(view, R.id.contacts_dialog, "field 'mContactsDialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'");
    target.mSidrbar = finder.castView(view, R.id.sidrbar, "field 'mSidrbar'");
    view = finder.findRequiredView(source, R.id.tv_addmember_no_search_result, "field 'mTvAddMemberNoResult'");
    target.mTvAddMemberNoResult = finder.castView(view, R.id.tv_addmember_no_search_result, "field 'mTvAddMemberNoResult'");
    view = finder.findRequiredView(source, R.id.ll_group_addmember_all, "field 'mLlGroupAddmemberAll'");
    target.mLlGroupAddmemberAll = finder.castView(view, R.id.ll_group_addmember_all, "field 'mLlGroupAddmemberAll'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
  }

  /**
   * Clears exactly the fields set in bind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mShowNoFriend = null;
    target.mLvHiContactsList = null;
    target.mContactsDialog = null;
    target.mSidrbar = null;
    target.mTvAddMemberNoResult = null;
    target.mLlGroupAddmemberAll = null;
    target.mSearchView = null;
  }
}
