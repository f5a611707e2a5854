/*
 * Binds the back icon, the back area, the title and the HTML text view of the document screen into
 * an AuthenticationActivity. Only the two back views get a debouncing listener that forwards to
 * target.onClick. unbind nulls the four fields bind assigned.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The title and the HTML view are found and cast but get no listener, since the activity does
   * not handle clicks on them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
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
    view = finder.findRequiredView(source, R.id.tv_html_content, "field 'tvHtmlContent'");
    target.tvHtmlContent = finder.castView(view, R.id.tv_html_content, "field 'tvHtmlContent'");
  }

  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.tvHtmlContent = null;
  }
}
