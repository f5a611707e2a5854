/*
 * Binds MyPopularizationActivity's one ImageView: bind looks up the required view by its resource
 * id and casts it into the target's field, and unbind sets that field back to null so the activity
 * no longer holds the view.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class MyPopularizationActivity$$ViewBinder<T extends MyPopularizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mine_popularize_qxcode, "field 'mIvMinePopularizeQxcode'");
    target.mIvMinePopularizeQxcode = finder.castView(view, R.id.iv_mine_popularize_qxcode, "field 'mIvMinePopularizeQxcode'");
  }

  @Override public void unbind(T target) {
    target.mIvMinePopularizeQxcode = null;
  }
}
