/*
 * Connects SettingFragment's view fields to the views of its inflated layout and sends clicks on
 * six rows to the fragment's single onClick method. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. Every clickable row also gets
 * a debouncing listener. unbind nulls the same seven fields again; the fragment triggers it
 * through ButterKnife.unbind in onDestroyView.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

/**
 * T is bounded to SettingFragment so the package-private fields of that class, which lives in the
 * same package, can be assigned directly.
 */
public class SettingFragment$$ViewBinder<T extends com.valbenex.yunlianshop.fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field and
    // listener are set.
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // source. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
    target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
    // The description names both the field and the method because this row is stored on a field
    // and also receives a click listener.
    view = finder.findRequiredView(source, R.id.rl_service_phone, "field 'rlServicePhone' and method 'onClick'");
    target.rlServicePhone = finder.castView(view, R.id.rl_service_phone, "field 'rlServicePhone'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, which picks the action by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "field 'rlCleanCache' and method 'onClick'");
    target.rlCleanCache = finder.castView(view, R.id.rl_clean_cache, "field 'rlCleanCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'AboutUs' and method 'onClick'");
    target.AboutUs = finder.castView(view, R.id.rl_about_us, "field 'AboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_show_friend, "field 'ShowFriend' and method 'onClick'");
    target.ShowFriend = finder.castView(view, R.id.rl_show_friend, "field 'ShowFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'Feedback' and method 'onClick'");
    target.Feedback = finder.castView(view, R.id.rl_feedback, "field 'Feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_come_myshop, "field 'rlComeMyshop' and method 'onClick'");
    target.rlComeMyshop = finder.castView(view, R.id.rl_come_myshop, "field 'rlComeMyshop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAllContent = null;
    target.rlServicePhone = null;
    target.rlCleanCache = null;
    target.AboutUs = null;
    target.ShowFriend = null;
    target.Feedback = null;
    target.rlComeMyshop = null;
  }
}
