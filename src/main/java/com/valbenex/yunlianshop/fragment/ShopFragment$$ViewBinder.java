/*
 * Connects ShopFragment's annotated view fields and click handler to the inflated layout, and
 * disconnects them again. bind looks up thirteen views by resource id from the given source, casts
 * each one to its field's type and stores it on the target. Six of those views also get a click
 * listener that forwards to the target's single onClick method. unbind clears the same thirteen
 * fields, which is what lets the fragment check for a null view after its view is gone.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;
import com.valbenex.yunlianshop.widget.RefreshView;

/**
 * The type parameter is bounded by ShopFragment so that bind and unbind can read and write its
 * package-private view fields directly. ButterKnife finds this class for the fragment when the
 * fragment calls ButterKnife.unbind(this).
 */
public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, the finder throws, and the
   * message names the field, and for clickable views also onClick. Each view is cast to the
   * declared type of its field, for example RefreshView for mIvShopLocationRefreshAddress.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    // The views whose description mentions "method 'onClick'" are the ids listed in the fragment's
    // @OnClick annotation, so each of them gets a listener below.
    view = finder.findRequiredView(source, R.id.iv_all_return, "field 'ivAllReturn' and method 'onClick'");
    target.ivAllReturn = finder.castView(view, R.id.iv_all_return, "field 'ivAllReturn'");
    // The debouncing listener collapses rapid repeated taps into a single call, then passes the
    // clicked view on so that onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_return, "field 'rlAllReturn' and method 'onClick'");
    target.rlAllReturn = finder.castView(view, R.id.rl_all_return, "field 'rlAllReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_custom_icon, "field 'ivCustomIcon' and method 'onClick'");
    target.ivCustomIcon = finder.castView(view, R.id.iv_custom_icon, "field 'ivCustomIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right_icon, "field 'rlRightIcon' and method 'onClick'");
    target.rlRightIcon = finder.castView(view, R.id.rl_right_icon, "field 'rlRightIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
    target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'expandtabView'");
    target.expandtabView = finder.castView(view, R.id.expandtab_view, "field 'expandtabView'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    view = finder.findRequiredView(source, R.id.rl_not_network, "field 'rlNotNetwork'");
    target.rlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'rlNotNetwork'");
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tv_location_address'");
    target.tv_location_address = finder.castView(view, R.id.tv_location_address, "field 'tv_location_address'");
    view = finder.findRequiredView(source, R.id.iv_shop_location_refresh_address, "field 'mIvShopLocationRefreshAddress' and method 'onClick'");
    target.mIvShopLocationRefreshAddress = finder.castView(view, R.id.iv_shop_location_refresh_address, "field 'mIvShopLocationRefreshAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_location_address, "field 'mRlShopLocationAddress'");
    target.mRlShopLocationAddress = finder.castView(view, R.id.rl_shop_location_address, "field 'mRlShopLocationAddress'");
    view = finder.findRequiredView(source, R.id.bt_reload, "field 'mBtReload' and method 'onClick'");
    target.mBtReload = finder.castView(view, R.id.bt_reload, "field 'mBtReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order. Only the field references are cleared; the
   * click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ptrListview = null;
    target.ivAllReturn = null;
    target.rlAllReturn = null;
    target.ivCustomIcon = null;
    target.rlRightIcon = null;
    target.tvAllContent = null;
    target.expandtabView = null;
    target.rlNotDataView = null;
    target.rlNotNetwork = null;
    target.tv_location_address = null;
    target.mIvShopLocationRefreshAddress = null;
    target.mRlShopLocationAddress = null;
    target.mBtReload = null;
  }
}
