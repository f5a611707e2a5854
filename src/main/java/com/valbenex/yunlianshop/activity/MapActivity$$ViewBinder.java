/*
 * Connects MapActivity's two annotated view fields to their layout views. bind looks up each id in
 * the source, failing with the quoted field name when a view is missing, and casts the view to the
 * field's type. unbind sets both fields back to null.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.widget.popup.ListPop;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.pop_category_list, "field 'mPopCategoryList'");
    target.mPopCategoryList = finder.castView(view, R.id.pop_category_list, "field 'mPopCategoryList'");
  }

  @Override public void unbind(T target) {
    target.bmapView = null;
    target.mPopCategoryList = null;
  }
}
