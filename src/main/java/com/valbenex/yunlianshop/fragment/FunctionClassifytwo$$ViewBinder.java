/*
 * Connects the second classification page's two radio groups and eight category buttons to views
 * in an inflated layout, and releases them again. bind resolves each id against the source view,
 * casts the result to the field's type and assigns it on the target; unbind clears the same ten
 * fields. FunctionClassifytwo calls bind in onCreateView and unbind in onDestroyView, which bounds
 * when its fields are non-null.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class FunctionClassifytwo$$ViewBinder<T extends com.valbenex.yunlianshop.fragment.FunctionClassifytwo> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_classif_onw, "field 'rgClassifOnw'");
    target.rgClassifOnw = finder.castView(view, R.id.rg_classif_onw, "field 'rgClassifOnw'");
    view = finder.findRequiredView(source, R.id.rg_home_classif_down_two, "field 'rgHomeClassifDownTwo'");
    target.rgHomeClassifDownTwo = finder.castView(view, R.id.rg_home_classif_down_two, "field 'rgHomeClassifDownTwo'");
    view = finder.findRequiredView(source, R.id.rb_home_mom, "field 'rbHomeMom'");
    target.rbHomeMom = finder.castView(view, R.id.rb_home_mom, "field 'rbHomeMom'");
    view = finder.findRequiredView(source, R.id.rb_home_bag, "field 'rbHomeBag'");
    target.rbHomeBag = finder.castView(view, R.id.rb_home_bag, "field 'rbHomeBag'");
    view = finder.findRequiredView(source, R.id.rb_home_makeup, "field 'rbHomeMakeup'");
    target.rbHomeMakeup = finder.castView(view, R.id.rb_home_makeup, "field 'rbHomeMakeup'");
    view = finder.findRequiredView(source, R.id.rb_home_food, "field 'rbHomeFood'");
    target.rbHomeFood = finder.castView(view, R.id.rb_home_food, "field 'rbHomeFood'");
    view = finder.findRequiredView(source, R.id.rb_home_household, "field 'rbHomeHousehold'");
    target.rbHomeHousehold = finder.castView(view, R.id.rb_home_household, "field 'rbHomeHousehold'");
    view = finder.findRequiredView(source, R.id.rb_home_materials, "field 'rbHomeMaterials'");
    target.rbHomeMaterials = finder.castView(view, R.id.rb_home_materials, "field 'rbHomeMaterials'");
    view = finder.findRequiredView(source, R.id.rb_home_business, "field 'rbHomeBusiness'");
    target.rbHomeBusiness = finder.castView(view, R.id.rb_home_business, "field 'rbHomeBusiness'");
    view = finder.findRequiredView(source, R.id.rb_home_more, "field 'rbHomeMore'");
    target.rbHomeMore = finder.castView(view, R.id.rb_home_more, "field 'rbHomeMore'");
  }

  @Override 
  public void unbind(T target) {
    target.rgClassifOnw = null;
    target.rgHomeClassifDownTwo = null;
    target.rbHomeMom = null;
    target.rbHomeBag = null;
    target.rbHomeMakeup = null;
    target.rbHomeFood = null;
    target.rbHomeHousehold = null;
    target.rbHomeMaterials = null;
    target.rbHomeBusiness = null;
    target.rbHomeMore = null;
  }
}
