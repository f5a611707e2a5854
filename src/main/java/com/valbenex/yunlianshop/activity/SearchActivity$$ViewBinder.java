/*
 * Wires the search screen's seven view fields to the views found by id in the layout, and sends
 * clicks on three of them to the activity's one onClick method. bind must run before the activity
 * reads these fields, and unbind sets each of them back to null. Each lookup goes through
 * findRequiredView, whose message string names the field for the error raised when the id is
 * absent.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class SearchActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each listener must be attached
    // before the next findRequiredView call replaces it.
    view = finder.findRequiredView(source, R.id.iv_search_return, "field 'ivSearchReturn' and method 'onClick'");
    target.ivSearchReturn = finder.castView(view, R.id.iv_search_return, "field 'ivSearchReturn'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // a later frame, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_return, "field 'rlSearchReturn' and method 'onClick'");
    target.rlSearchReturn = finder.castView(view, R.id.rl_search_return, "field 'rlSearchReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid, the history list, the SearchView and the layout get no listener here, because the
    // activity attaches its item and query listeners itself.
    view = finder.findRequiredView(source, R.id.gridview_keyword, "field 'gridviewKeyword'");
    target.gridviewKeyword = finder.castView(view, R.id.gridview_keyword, "field 'gridviewKeyword'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.tv_clean_history, "field 'tv_clean_history' and method 'onClick'");
    target.tv_clean_history = finder.castView(view, R.id.tv_clean_history, "field 'tv_clean_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
    target.mLlHiContactsSearch = finder.castView(view, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ivSearchReturn = null;
    target.rlSearchReturn = null;
    target.gridviewKeyword = null;
    target.lvSearch = null;
    target.tv_clean_history = null;
    target.mSearchView = null;
    target.mLlHiContactsSearch = null;
  }
}
