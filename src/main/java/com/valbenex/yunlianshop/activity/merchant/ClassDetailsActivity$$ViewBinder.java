/*
 * Wires ClassDetailsActivity's views for ButterKnife. bind looks up each required view in source,
 * casts it into the matching field of target and, for the five clickable views (both left icons,
 * both right icons and the add row), attaches a listener that forwards the tap to target.onClick.
 * unbind sets all nine fields back to null. Every id must exist in source when bind runs, because
 * findRequiredView requires each one.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ClassDetailsActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.ClassDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it; the same view object then gets the click listener.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener ignores a further click that arrives before the first one is
    // handled, so a quick double tap does not finish the activity or open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onClick'");
    target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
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
    // These four views only get fields and no listener, so onClick never receives them.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    view = finder.findRequiredView(source, R.id.rl_not_network, "field 'rlNotNetwork'");
    target.rlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'rlNotNetwork'");
    view = finder.findRequiredView(source, R.id.ll_commodity_shop_add, "field 'llCommodityShopAdd' and method 'onClick'");
    target.llCommodityShopAdd = finder.castView(view, R.id.ll_commodity_shop_add, "field 'llCommodityShopAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared, so any later use of these views in the activity gives a
    // NullPointerException.
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.ivRightIcon = null;
    target.rlRightIcon = null;
    target.tvMiddleContent = null;
    target.ptrListview = null;
    target.rlNotDataView = null;
    target.rlNotNetwork = null;
    target.llCommodityShopAdd = null;
  }
}
