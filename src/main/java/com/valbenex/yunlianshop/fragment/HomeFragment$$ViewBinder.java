/*
 * Connects HomeFragment's layout to its fields. bind looks up eight required views by id, casts
 * each to its field's type and assigns it. For four of them it also adds a click listener that
 * forwards to the fragment's single onClick. unbind clears the same eight fields, and HomeFragment
 * triggers it from onDestroyView.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is missing from the
   * source, so each of these views must exist in the layout. castView converts the view to the
   * field's declared type, such as PullToRefreshListView for ptrListview.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.tv_home_search, "field 'tvHomeSearch' and method 'onClick'");
    target.tvHomeSearch = finder.castView(view, R.id.tv_home_search, "field 'tvHomeSearch'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap is handled once. onClick then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map, "field 'homeMap' and method 'onClick'");
    target.homeMap = finder.castView(view, R.id.home_map, "field 'homeMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_address_choose, "field 'homeAddressChoose' and method 'onClick'");
    target.homeAddressChoose = finder.castView(view, R.id.home_address_choose, "field 'homeAddressChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_city_name, "field 'tvHomeCityName'");
    target.tvHomeCityName = finder.castView(view, R.id.tv_home_city_name, "field 'tvHomeCityName'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    view = finder.findRequiredView(source, R.id.rl_not_network, "field 'rlNotNetwork'");
    target.rlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'rlNotNetwork'");
    view = finder.findRequiredView(source, R.id.bt_reload, "field 'mBtReload' and method 'onClick'");
    target.mBtReload = finder.castView(view, R.id.bt_reload, "field 'mBtReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment must not touch these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ptrListview = null;
    target.tvHomeSearch = null;
    target.homeMap = null;
    target.homeAddressChoose = null;
    target.tvHomeCityName = null;
    target.rlNotDataView = null;
    target.rlNotNetwork = null;
    target.mBtReload = null;
  }
}
