/*
 * Wires SettingActivity's layout to its fields: bind looks up each required view by id in source
 * through the finder, casts it into the matching target field, and for the eight clickable rows
 * and icons attaches a debouncing listener that forwards to target.onClick. unbind later clears
 * all ten fields. bind must run after the activity's layout is in place, since each lookup fails
 * if its id is absent.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

/**
 * The type bound T lets the listeners call SettingActivity.onClick and write its package-private
 * fields directly, without reflection.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so
    // reassigning view afterwards does not change which handler runs.
    View view;
    // findRequiredView throws when the id is missing; the quoted text names the field and method
    // only for that error message.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener ignores further clicks until the main thread has posted a reset,
    // so a fast double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon and its surrounding layout both forward here, and onClick finishes the
    // activity for either id.
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the title get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.rl_exit_app, "field 'rlExitApp' and method 'onClick'");
    target.rlExitApp = finder.castView(view, R.id.rl_exit_app, "field 'rlExitApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_version_upgrade, "field 'rlVersionUpgrade' and method 'onClick'");
    target.rlVersionUpgrade = finder.castView(view, R.id.rl_version_upgrade, "field 'rlVersionUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chang_login_password, "field 'rlChangLoginPassword' and method 'onClick'");
    target.rlChangLoginPassword = finder.castView(view, R.id.rl_chang_login_password, "field 'rlChangLoginPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_Withdraw_password, "field 'rlChangeWithdrawPassword' and method 'onClick'");
    target.rlChangeWithdrawPassword = finder.castView(view, R.id.rl_change_Withdraw_password, "field 'rlChangeWithdrawPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'");
    target.rlContact = finder.castView(view, R.id.rl_contact, "field 'rlContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone text bound here is what onClick later reads to build the dial prompt and the tel:
    // URI.
    view = finder.findRequiredView(source, R.id.tv_settting_service_phone, "field 'tvSetttingServicePhone'");
    target.tvSetttingServicePhone = finder.castView(view, R.id.tv_settting_service_phone, "field 'tvSetttingServicePhone'");
  }

  /**
   * Nulls every field bound above so the activity drops its view references; listeners already set
   * on the views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.rlExitApp = null;
    target.rlAboutUs = null;
    target.rlVersionUpgrade = null;
    target.rlChangLoginPassword = null;
    target.rlChangeWithdrawPassword = null;
    target.rlContact = null;
    target.tvSetttingServicePhone = null;
  }
}
