/*
 * Finds the comment list and empty-state views in the fragment's layout, assigns them to the
 * fragment's fields, and sets those fields to null again on unbind.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
  }

  /**
   * CommentFragment's HTTP callbacks check these nulled fields to tell that the view is gone.
   */
  @Override public void unbind(T target) {
    target.ptrListview = null;
    target.rlNotDataView = null;
  }
}
