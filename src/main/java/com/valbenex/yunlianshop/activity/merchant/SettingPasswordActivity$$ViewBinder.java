/*
 * Binds the password-setting screen's views to its fields and routes their taps to its onClick
 * handler. bind runs first: for each view ID it finds the view in the source, casts it into the
 * matching field and, for five of the eight, attaches a debounced listener that forwards the
 * tapped view to target.onClick. unbind later clears all eight fields so the activity no longer
 * holds its views.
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

public class SettingPasswordActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.SettingPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step uses findRequiredView, which fails with the given description if the ID is missing
   * from the layout, so every one of these views must exist in the inflated screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view is both stored in the field and given a listener, so the field and the
    // click source are one object.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // The debouncing listener filters rapid repeat taps before calling onClick, so a double tap on
    // "finish" fires once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt' and method 'onClick'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and both password inputs only get fields; taps on them are not forwarded.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.iv_login_visibility_content_one, "field 'ivLoginVisibilityContentOne' and method 'onClick'");
    target.ivLoginVisibilityContentOne = finder.castView(view, R.id.iv_login_visibility_content_one, "field 'ivLoginVisibilityContentOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_login_again_password, "field 'etLoginAgainPassword'");
    target.etLoginAgainPassword = finder.castView(view, R.id.et_login_again_password, "field 'etLoginAgainPassword'");
    view = finder.findRequiredView(source, R.id.iv_login_visibility_content_two, "field 'ivLoginVisibilityContentTwo' and method 'onClick'");
    target.ivLoginVisibilityContentTwo = finder.castView(view, R.id.iv_login_visibility_content_two, "field 'ivLoginVisibilityContentTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind set, so a new bind must run before the fields are used again.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvRightTxt = null;
    target.tvMiddleContent = null;
    target.etLoginPassword = null;
    target.ivLoginVisibilityContentOne = null;
    target.etLoginAgainPassword = null;
    target.ivLoginVisibilityContentTwo = null;
  }
}
