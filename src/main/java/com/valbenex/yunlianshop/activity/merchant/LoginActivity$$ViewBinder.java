/*
 * Connects LoginActivity's annotated fields and its single onClick handler to the views in the
 * inflated layout. bind looks up each id in source, casts the view to the field's declared type
 * and stores it on target. Six of these views also get a listener that passes taps to
 * target.onClick, which then branches on the view id. unbind reverses only the field assignments,
 * so it belongs after bind and leaves the listeners on the views.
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

/**
 * The bound on T lets a subclass of LoginActivity reuse this binder, because every access goes
 * through fields declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the listeners never refer to it, so reassigning it
    // does not affect listeners already attached.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout and the fields must stay in step. The description names both the field and the
    // method because this view is used for both.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onClick once.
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
    // tvMiddleContent, rvLoginCountry, tvLoginCountryCode and both edit fields are bound without
    // listeners; the activity only writes or reads their text.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt' and method 'onClick'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_visibility_content, "field 'ivLoginVisibilityContent' and method 'onClick'");
    target.ivLoginVisibilityContent = finder.castView(view, R.id.iv_login_visibility_content, "field 'ivLoginVisibilityContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_login_country, "field 'rvLoginCountry'");
    target.rvLoginCountry = finder.castView(view, R.id.rv_login_country, "field 'rvLoginCountry'");
    view = finder.findRequiredView(source, R.id.rl_areas_choose, "field 'rlAreasChoose' and method 'onClick'");
    target.rlAreasChoose = finder.castView(view, R.id.rl_areas_choose, "field 'rlAreasChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.et_login_phone_number, "field 'etLoginPhoneNumber'");
    target.etLoginPhoneNumber = finder.castView(view, R.id.et_login_phone_number, "field 'etLoginPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all eleven fields set in bind so the activity no longer references the view tree; the
   * click listeners attached in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.tvRightTxt = null;
    target.ivLoginVisibilityContent = null;
    target.rvLoginCountry = null;
    target.rlAreasChoose = null;
    target.tvLoginCountryCode = null;
    target.etLoginPassword = null;
    target.etLoginPhoneNumber = null;
    target.tvForgetPassword = null;
  }
}
