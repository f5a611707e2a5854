/*
 * Connects the view fields of a CityChooseActivity to the views in its layout and sends clicks on
 * the two return controls to its onClick. bind looks up each required view by id in source, casts
 * it to the field's type and, for the two return views, attaches a debouncing click listener;
 * unbind later clears the same fields so the activity stops holding those views.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import com.valbenex.yunlianshop.R;

/**
 * Generic over the activity type so that subclasses of CityChooseActivity can be bound by the same
 * code; the fields it writes must stay non-private for the direct assignments below to compile.
 */
public class CityChooseActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.CityChooseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails at bind time
   * instead of leaving a null field; the string argument only names the field and method in that
   * failure message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_all_return, "field 'ivAllReturn' and method 'onClick'");
    target.ivAllReturn = finder.castView(view, R.id.iv_all_return, "field 'ivAllReturn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a fast double tap on the return button calls onClick
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both return views call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_all_return, "field 'rlAllReturn' and method 'onClick'");
    target.rlAllReturn = finder.castView(view, R.id.rl_all_return, "field 'rlAllReturn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
    target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
    view = finder.findRequiredView(source, R.id.lv_all_city, "field 'lvAllCity'");
    target.lvAllCity = finder.castView(view, R.id.lv_all_city, "field 'lvAllCity'");
    view = finder.findRequiredView(source, R.id.sort_dialog, "field 'sortDialog'");
    target.sortDialog = finder.castView(view, R.id.sort_dialog, "field 'sortDialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.tv_city_choose_present, "field 'tvCityChoosePresent'");
    target.tvCityChoosePresent = finder.castView(view, R.id.tv_city_choose_present, "field 'tvCityChoosePresent'");
    view = finder.findRequiredView(source, R.id.iv_custom_icon, "field 'mIvCustomIcon'");
    target.mIvCustomIcon = finder.castView(view, R.id.iv_custom_icon, "field 'mIvCustomIcon'");
    view = finder.findRequiredView(source, R.id.rl_right_icon, "field 'mRlRightIcon'");
    target.mRlRightIcon = finder.castView(view, R.id.rl_right_icon, "field 'mRlRightIcon'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.ll_citychoose_all, "field 'mLlCitychooseAll'");
    target.mLlCitychooseAll = finder.castView(view, R.id.ll_citychoose_all, "field 'mLlCitychooseAll'");
    view = finder.findRequiredView(source, R.id.tv_city_no_search_result, "field 'mTvCityNoSearchResult'");
    target.mTvCityNoSearchResult = finder.castView(view, R.id.tv_city_no_search_result, "field 'mTvCityNoSearchResult'");
  }

  /**
   * Nulls each field bound above; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivAllReturn = null;
    target.rlAllReturn = null;
    target.tvAllContent = null;
    target.lvAllCity = null;
    target.sortDialog = null;
    target.sidrbar = null;
    target.tvCityChoosePresent = null;
    target.mIvCustomIcon = null;
    target.mRlRightIcon = null;
    target.mSearchView = null;
    target.mLlCitychooseAll = null;
    target.mTvCityNoSearchResult = null;
  }
}
