/*
 * Wires the views of the add-address screen into an AddAddressActivity and sends their clicks to
 * its onClick. bind looks up each view by resource id through the ButterKnife Finder and casts it
 * into the matching field. For the four clickable views, it also attaches a listener that forwards
 * to target.onClick. unbind sets the same seven fields back to null.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent from the source layout, and the quoted
   * text names the field and method in that error. The lookups do not depend on each other, so
   * their order is free.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.rl_Provinces, "field 'rlProvinces' and method 'onClick'");
    target.rlProvinces = finder.castView(view, R.id.rl_Provinces, "field 'rlProvinces'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_details_address, "field 'etDetailsAddress'");
    target.etDetailsAddress = finder.castView(view, R.id.et_details_address, "field 'etDetailsAddress'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_save, "field 'tvShopinfoSave' and method 'onClick'");
    target.tvShopinfoSave = finder.castView(view, R.id.tv_shopinfo_save, "field 'tvShopinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'");
    target.tvShowAddress = finder.castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.rlProvinces = null;
    target.etDetailsAddress = null;
    target.tvShopinfoSave = null;
    target.tvShowAddress = null;
  }
}
