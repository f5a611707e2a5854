/*
 * Generated ButterKnife binder that wires the search result screen's layout views into the fields
 * of a SearchResultActivity instance. bind looks up every view the activity marks with @Bind,
 * casts it to the field's type and stores it. It also attaches click handlers to the two return
 * views, and both handlers forward to target.onClick. unbind clears the same nine fields, so the
 * pair must be called bind first, then unbind.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the text names the
    // field and method so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.iv_search_return, "field 'ivSearchReturn' and method 'onClick'");
    target.ivSearchReturn = finder.castView(view, R.id.iv_search_return, "field 'ivSearchReturn'");
    // DebouncingOnClickListener suppresses rapid repeated taps before calling doClick, so a double
    // tap on return reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_return, "field 'rlSearchReturn' and method 'onClick'");
    target.rlSearchReturn = finder.castView(view, R.id.rl_search_return, "field 'rlSearchReturn'");
    // Both return views share the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, without listeners.
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'expandtabView'");
    target.expandtabView = finder.castView(view, R.id.expandtab_view, "field 'expandtabView'");
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    view = finder.findRequiredView(source, R.id.rl_not_network, "field 'rlNotNetwork'");
    target.rlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'rlNotNetwork'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
    target.mLlHiContactsSearch = finder.castView(view, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
  }

  /**
   * Clearing every field lets the activity drop its view references; any access after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.ivSearchReturn = null;
    target.rlSearchReturn = null;
    target.expandtabView = null;
    target.ptrListview = null;
    target.tvRefresh = null;
    target.rlNotDataView = null;
    target.rlNotNetwork = null;
    target.mSearchView = null;
    target.mLlHiContactsSearch = null;
  }
}
