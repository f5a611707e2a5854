/*
 * Connects StatisticsActivity's layout to its ten view fields: bind finds each view by id in
 * source and casts it to the field's declared type. The back icon and its container also get
 * listeners that call target.onClick. unbind clears all ten fields to null. The activity's methods
 * read these fields, so they are only valid between bind and unbind.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;

public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names both the field and the click method, so a missing id reports both
    // bindings that need it.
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
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.tv_statistics_yesterdata, "field 'tvStatisticsYesterdata'");
    target.tvStatisticsYesterdata = finder.castView(view, R.id.tv_statistics_yesterdata, "field 'tvStatisticsYesterdata'");
    view = finder.findRequiredView(source, R.id.tv_statistics_all, "field 'tvStatisticsAll'");
    target.tvStatisticsAll = finder.castView(view, R.id.tv_statistics_all, "field 'tvStatisticsAll'");
    view = finder.findRequiredView(source, R.id.tv_statistics_collect, "field 'tvStatisticsCollect'");
    target.tvStatisticsCollect = finder.castView(view, R.id.tv_statistics_collect, "field 'tvStatisticsCollect'");
    view = finder.findRequiredView(source, R.id.tv_statistics_zan, "field 'tvStatisticsZan'");
    target.tvStatisticsZan = finder.castView(view, R.id.tv_statistics_zan, "field 'tvStatisticsZan'");
    // castView turns the found view into a PullToRefreshListView, and a view of another type fails
    // with a description naming ptrListview.
    view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
    target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
    // This is the block the activity hides once the first non-empty list page arrives.
    view = finder.findRequiredView(source, R.id.ll_show_gone_analytical, "field 'llShowGoneAnalytical'");
    target.llShowGoneAnalytical = finder.castView(view, R.id.ll_show_gone_analytical, "field 'llShowGoneAnalytical'");
  }

  /**
   * After these assignments the activity no longer holds its views, and any later read of these
   * fields gives null.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.tvStatisticsYesterdata = null;
    target.tvStatisticsAll = null;
    target.tvStatisticsCollect = null;
    target.tvStatisticsZan = null;
    target.ptrListview = null;
    target.rlNotDataView = null;
    target.llShowGoneAnalytical = null;
  }
}
