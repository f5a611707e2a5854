/*
 * Connects the first classification page's two radio groups and eight category buttons to views in
 * an inflated layout, and later releases them. bind looks up each id in the source view, casts the
 * view to the field's type and stores it on the target; unbind sets the same ten fields back to
 * null. The fragment calls bind from onCreateView and unbind from onDestroyView, so its fields
 * hold views only between those two calls.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class FunctionClassifyone$$ViewBinder<T extends com.valbenex.yunlianshop.fragment.FunctionClassifyone> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_classif, "field 'rgClassif'");
    target.rgClassif = finder.castView(view, R.id.rg_classif, "field 'rgClassif'");
    view = finder.findRequiredView(source, R.id.rg_home_classif_down, "field 'rgHomeClassifDown'");
    target.rgHomeClassifDown = finder.castView(view, R.id.rg_home_classif_down, "field 'rgHomeClassifDown'");
    view = finder.findRequiredView(source, R.id.rb_home_dine_wine, "field 'rbHomeDineWine'");
    target.rbHomeDineWine = finder.castView(view, R.id.rb_home_dine_wine, "field 'rbHomeDineWine'");
    view = finder.findRequiredView(source, R.id.rb_home_grogshop, "field 'rbHomeGrogshop'");
    target.rbHomeGrogshop = finder.castView(view, R.id.rb_home_grogshop, "field 'rbHomeGrogshop'");
    view = finder.findRequiredView(source, R.id.rb_home_clothing, "field 'rbHomeClothing'");
    target.rbHomeClothing = finder.castView(view, R.id.rb_home_clothing, "field 'rbHomeClothing'");
    view = finder.findRequiredView(source, R.id.rb_home_accessories, "field 'rbHomeAccessories'");
    target.rbHomeAccessories = finder.castView(view, R.id.rb_home_accessories, "field 'rbHomeAccessories'");
    view = finder.findRequiredView(source, R.id.rb_home_housing, "field 'rbHomeHousing'");
    target.rbHomeHousing = finder.castView(view, R.id.rb_home_housing, "field 'rbHomeHousing'");
    view = finder.findRequiredView(source, R.id.rb_home_car, "field 'rbHomeCar'");
    target.rbHomeCar = finder.castView(view, R.id.rb_home_car, "field 'rbHomeCar'");
    view = finder.findRequiredView(source, R.id.rb_home_numerical_code, "field 'rbHomeNumericalCode'");
    target.rbHomeNumericalCode = finder.castView(view, R.id.rb_home_numerical_code, "field 'rbHomeNumericalCode'");
    view = finder.findRequiredView(source, R.id.rb_home_homefurnishing, "field 'rbHomeHomefurnishing'");
    target.rbHomeHomefurnishing = finder.castView(view, R.id.rb_home_homefurnishing, "field 'rbHomeHomefurnishing'");
  }

  @Override 
  public void unbind(T target) {
    target.rgClassif = null;
    target.rgHomeClassifDown = null;
    target.rbHomeDineWine = null;
    target.rbHomeGrogshop = null;
    target.rbHomeClothing = null;
    target.rbHomeAccessories = null;
    target.rbHomeHousing = null;
    target.rbHomeCar = null;
    target.rbHomeNumericalCode = null;
    target.rbHomeHomefurnishing = null;
  }
}
