/*
 * Binds the registration screen's thirteen views into the activity's fields and routes clicks from
 * six of them to the single onClick handler. For each id, bind looks up the view in source, fails
 * if the layout lacks it, casts it to the field's type and assigns it. Views with click handling
 * also get a debouncing listener. unbind nulls all thirteen fields, so the activity keeps no view
 * references once released.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each listener captures target rather than
    // view, so reassigning it does not change earlier listeners.
    View view;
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
    // The next-step text submits the form; the debouncing wrapper drops taps that follow too
    // closely, so a quick double tap sends one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.et_register_input_code, "field 'etRegisterInputCode'");
    target.etRegisterInputCode = finder.castView(view, R.id.et_register_input_code, "field 'etRegisterInputCode'");
    // The get-code text is both bound and clickable. The activity's countdown rewrites this text,
    // and onClick reads it to decide whether a new code may be sent.
    view = finder.findRequiredView(source, R.id.tv_register_get_code, "field 'tvRegisterGetCode' and method 'onClick'");
    target.tvRegisterGetCode = finder.castView(view, R.id.tv_register_get_code, "field 'tvRegisterGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox and the two country labels get no click binding here. The activity attaches its
    // own checked-change listener and fills the labels from the popup list.
    view = finder.findRequiredView(source, R.id.ck_ok_agreement, "field 'ckOkAgreement'");
    target.ckOkAgreement = finder.castView(view, R.id.ck_ok_agreement, "field 'ckOkAgreement'");
    view = finder.findRequiredView(source, R.id.tv_register_country_name, "field 'tvRegisterCountryName'");
    target.tvRegisterCountryName = finder.castView(view, R.id.tv_register_country_name, "field 'tvRegisterCountryName'");
    view = finder.findRequiredView(source, R.id.rl_register_areas, "field 'rlRegisterAreas' and method 'onClick'");
    target.rlRegisterAreas = finder.castView(view, R.id.rl_register_areas, "field 'rlRegisterAreas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_country_code, "field 'tvRegisterCountryCode'");
    target.tvRegisterCountryCode = finder.castView(view, R.id.tv_register_country_code, "field 'tvRegisterCountryCode'");
    view = finder.findRequiredView(source, R.id.et_register_phone_number, "field 'etRegisterPhoneNumber'");
    target.etRegisterPhoneNumber = finder.castView(view, R.id.et_register_phone_number, "field 'etRegisterPhoneNumber'");
    // llDeal is bound without a listener so the activity can hide the agreement row;
    // tvRegisterDeal below opens the agreement page.
    view = finder.findRequiredView(source, R.id.ll_deal, "field 'llDeal'");
    target.llDeal = finder.castView(view, R.id.ll_deal, "field 'llDeal'");
    view = finder.findRequiredView(source, R.id.tv_register_deal, "field 'tvRegisterDeal' and method 'onClick'");
    target.tvRegisterDeal = finder.castView(view, R.id.tv_register_deal, "field 'tvRegisterDeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is cleared here, so a new binding needs a matching null assignment.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvRightTxt = null;
    target.tvMiddleContent = null;
    target.etRegisterInputCode = null;
    target.tvRegisterGetCode = null;
    target.ckOkAgreement = null;
    target.tvRegisterCountryName = null;
    target.rlRegisterAreas = null;
    target.tvRegisterCountryCode = null;
    target.etRegisterPhoneNumber = null;
    target.llDeal = null;
    target.tvRegisterDeal = null;
  }
}
