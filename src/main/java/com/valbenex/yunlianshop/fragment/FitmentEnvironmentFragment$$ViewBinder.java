/*
 * Connects the activity's view fields to the views in an inflated layout and sends clicks on the
 * save text, the left icon, its container and the right text to the one shared
 * target.onClick(View). bind needs a view tree that holds every listed id, and unbind clears the
 * same six fields so the target no longer holds the views.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class FitmentEnvironmentFragment$$ViewBinder<T extends FitmentEnvironmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when an id is
    // absent, so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.mg_editcommodity_gridview, "field 'mgEditcommodityGridview'");
    target.mgEditcommodityGridview = finder.castView(view, R.id.mg_editcommodity_gridview, "field 'mgEditcommodityGridview'");
    view = finder.findRequiredView(source, R.id.tv_environment_save, "field 'tvEnvironmentSave' and method 'onClick'");
    target.tvEnvironmentSave = finder.castView(view, R.id.tv_environment_save, "field 'tvEnvironmentSave'");
    // DebouncingOnClickListener filters rapid repeated taps before passing the view on, and
    // target.onClick tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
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
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt' and method 'onClick'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
    target.mgEditcommodityGridview = null;
    target.tvEnvironmentSave = null;
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvRightTxt = null;
    target.tvMiddleContent = null;
  }
}
