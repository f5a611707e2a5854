/*
 * Wires the search screen's six view fields to the views in its layout, and sends taps on the two
 * return controls and the search button to the activity's onClick. bind looks up each view by id,
 * casts it to the field's type and, for clickable views, adds a listener that passes the clicked
 * view on. unbind clears the same fields so the activity no longer holds the views.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class CommoditySearchActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.CommoditySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the current content
    // view, so every id bound here must exist in the layout before bind runs.
    view = finder.findRequiredView(source, R.id.iv_search_return, "field 'ivSearchReturn' and method 'onClick'");
    target.ivSearchReturn = finder.castView(view, R.id.iv_search_return, "field 'ivSearchReturn'");
    // The debouncing listener filters out rapid repeated taps before passing the view to onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_return, "field 'rlSearchReturn' and method 'onClick'");
    target.rlSearchReturn = finder.castView(view, R.id.rl_search_return, "field 'rlSearchReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field, the no-data view and the list get no listener; the activity reads or
    // toggles them itself.
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
  }

  @Override
  public void unbind(T target) {
    target.ivSearchReturn = null;
    target.rlSearchReturn = null;
    target.etSearchContent = null;
    target.tvSearch = null;
    target.rlNotDataView = null;
    target.ptrListview = null;
  }
}
