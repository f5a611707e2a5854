/*
 * Connects ShopTwoCodeActivity's layout to its fields: bind finds each view by id in source and
 * casts it into the matching field of target. For the back icon and its container, bind also
 * installs a click listener that forwards to target.onClick. unbind sets the same five fields back
 * to null, so the fields are only usable between bind and unbind.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ShopTwoCodeActivity$$ViewBinder<T extends ShopTwoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the inflated layout,
    // so every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.tv_twocode_shop_code, "field 'tvTwocodeShopCode'");
    target.tvTwocodeShopCode = finder.castView(view, R.id.tv_twocode_shop_code, "field 'tvTwocodeShopCode'");
    view = finder.findRequiredView(source, R.id.tv_twocode_shop_name, "field 'tvTwocodeShopName'");
    target.tvTwocodeShopName = finder.castView(view, R.id.tv_twocode_shop_name, "field 'tvTwocodeShopName'");
  }

  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.tvTwocodeShopCode = null;
    target.tvTwocodeShopName = null;
  }
}
