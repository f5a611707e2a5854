package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_all_return, "field 'ivAllReturn' and method 'onClick'");
    target.ivAllReturn = finder.castView(view, R.id.iv_all_return, "field 'ivAllReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_return, "field 'rlAllReturn' and method 'onClick'");
    target.rlAllReturn = finder.castView(view, R.id.rl_all_return, "field 'rlAllReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
    target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
    view = finder.findRequiredView(source, R.id.tv_version_number, "field 'tv_version_number'");
    target.tv_version_number = finder.castView(view, R.id.tv_version_number, "field 'tv_version_number'");
  }

  @Override public void unbind(T target) {
    target.ivAllReturn = null;
    target.rlAllReturn = null;
    target.tvAllContent = null;
    target.tv_version_number = null;
  }
}
