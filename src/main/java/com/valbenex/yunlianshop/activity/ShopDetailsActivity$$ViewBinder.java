/*
 * Wires the shop-details screen's title-bar views into the activity's fields. It also routes
 * clicks on the two return views and the two share views to the activity's single onClick method.
 * bind runs each lookup in turn and casts the found view into its field. unbind clears the same
 * seven fields so the activity stops holding those views.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text is the description ButterKnife puts in its error when the id is absent from the
    // layout, naming both the field and the click method that need it.
    view = finder.findRequiredView(source, R.id.iv_all_return, "field 'allReturn' and method 'onClick'");
    target.allReturn = finder.castView(view, R.id.iv_all_return, "field 'allReturn'");
    // The debouncing listener drops repeat clicks that land before the first one has been handled,
    // so a fast double tap cannot finish or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_return, "field 'rlAllReturn' and method 'onClick'");
    target.rlAllReturn = finder.castView(view, R.id.rl_all_return, "field 'rlAllReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_custom_icon, "field 'ivCustomIcon' and method 'onClick'");
    target.ivCustomIcon = finder.castView(view, R.id.iv_custom_icon, "field 'ivCustomIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right_icon, "field 'rlRightIcon' and method 'onClick'");
    target.rlRightIcon = finder.castView(view, R.id.rl_right_icon, "field 'rlRightIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only get fields; their clicks are not routed anywhere.
    view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
    target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.rl_all_headview, "field 'mRlAllHeadview'");
    target.mRlAllHeadview = finder.castView(view, R.id.rl_all_headview, "field 'mRlAllHeadview'");
  }

  /**
   * Must mirror bind: any field bound above but left out here keeps its view alive after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.allReturn = null;
    target.rlAllReturn = null;
    target.ivCustomIcon = null;
    target.rlRightIcon = null;
    target.tvAllContent = null;
    target.ptrListview = null;
    target.mRlAllHeadview = null;
  }
}
