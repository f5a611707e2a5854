/*
 * Wires the message-detail screen's views into the activity's fields. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target. unbind clears
 * the same six fields. The back arrow and its surrounding layout both get a debouncing click
 * listener that forwards to target.onClick, which closes the screen. bind must run after the
 * layout is inflated, because findRequiredView fails when an id is missing.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class MsgDetails$$ViewBinder<T extends MsgDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // The debouncing wrapper drops taps that follow too closely, so a quick double tap reaches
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
    view = finder.findRequiredView(source, R.id.tv_msgdetails_content, "field 'tvMsgdetailsContent'");
    target.tvMsgdetailsContent = finder.castView(view, R.id.tv_msgdetails_content, "field 'tvMsgdetailsContent'");
    view = finder.findRequiredView(source, R.id.tv_msgdetails_title, "field 'mTvMsgdetailsTitle'");
    target.mTvMsgdetailsTitle = finder.castView(view, R.id.tv_msgdetails_title, "field 'mTvMsgdetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_msgdetails_time, "field 'mTvMsgdetailsTime'");
    target.mTvMsgdetailsTime = finder.castView(view, R.id.tv_msgdetails_time, "field 'mTvMsgdetailsTime'");
  }

  /**
   * Nulling the fields releases the view references, so no view can be reached through the
   * activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.tvMsgdetailsContent = null;
    target.mTvMsgdetailsTitle = null;
    target.mTvMsgdetailsTime = null;
  }
}
