/*
 * Connects each view of the registration screen to its field in RegisterActivity and sends clicks
 * on five of them to the activity's single onClick method. bind looks up each of the thirteen
 * views in source by id through the Finder, casts it to the field's declared type, and attaches a
 * debouncing click listener right after the lookups that also name a method. unbind clears the
 * same thirteen fields. bind needs the registration layout already inflated in source, because
 * every lookup is required and fails if its id is absent.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class RegisterActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener has to be attached straight after
   * its own findRequiredView call, before view is overwritten by the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the exception message that ButterKnife raises when
    // the id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_register_back, "field 'mTvRegisterBack'");
    target.mTvRegisterBack = finder.<ImageView>castView(view, R.id.tv_register_back, "field 'mTvRegisterBack'");
    view = finder.findRequiredView(source, R.id.rl_register_back, "field 'mRlRegisterBack' and method 'onClick'");
    target.mRlRegisterBack = finder.<RelativeLayout>castView(view, R.id.rl_register_back, "field 'mRlRegisterBack'");
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread has handled the first one, so a quick double tap runs onClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same target.onClick, which tells the sources apart by
          // view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_name, "field 'mTvRegisterName'");
    target.mTvRegisterName = finder.<TextView>castView(view, R.id.tv_register_name, "field 'mTvRegisterName'");
    view = finder.findRequiredView(source, R.id.bt_register_next, "field 'mBtRegisterNext' and method 'onClick'");
    target.mBtRegisterNext = finder.<Button>castView(view, R.id.bt_register_next, "field 'mBtRegisterNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_title, "field 'mRlRegisterTitle'");
    target.mRlRegisterTitle = finder.<RelativeLayout>castView(view, R.id.rl_register_title, "field 'mRlRegisterTitle'");
    view = finder.findRequiredView(source, R.id.tv_register_phone_number, "field 'mTvRegisterPhoneNumber'");
    target.mTvRegisterPhoneNumber = finder.<TextView>castView(view, R.id.tv_register_phone_number, "field 'mTvRegisterPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_register_phone_number, "field 'mEtRegisterPhoneNumber'");
    target.mEtRegisterPhoneNumber = finder.<EditText>castView(view, R.id.et_register_phone_number, "field 'mEtRegisterPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_register_auth_code, "field 'mTvRegisterAuthCode'");
    target.mTvRegisterAuthCode = finder.<TextView>castView(view, R.id.tv_register_auth_code, "field 'mTvRegisterAuthCode'");
    view = finder.findRequiredView(source, R.id.et_register_auth_code, "field 'mEtRegisterAuthCode'");
    target.mEtRegisterAuthCode = finder.<EditText>castView(view, R.id.et_register_auth_code, "field 'mEtRegisterAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_register_get_auth_code, "field 'mTvRegisterGetAuthCode' and method 'onClick'");
    target.mTvRegisterGetAuthCode = finder.<TextView>castView(view, R.id.tv_register_get_auth_code, "field 'mTvRegisterGetAuthCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The checkbox's clicks reach onClick as well, but its checked state is tracked by the change
    // listener installed in initDatas rather than by this click path.
    view = finder.findRequiredView(source, R.id.ck_ok_agreement, "field 'mCkOkAgreement' and method 'onClick'");
    target.mCkOkAgreement = finder.<CheckBox>castView(view, R.id.ck_ok_agreement, "field 'mCkOkAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_deal, "field 'mTvRegisterDeal' and method 'onClick'");
    target.mTvRegisterDeal = finder.<TextView>castView(view, R.id.tv_register_deal, "field 'mTvRegisterDeal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The deal layout only receives a field reference, with no listener.
    view = finder.findRequiredView(source, R.id.ll_deal, "field 'mLlDeal'");
    target.mLlDeal = finder.<LinearLayout>castView(view, R.id.ll_deal, "field 'mLlDeal'");
  }

  /**
   * Nulls each bound field so the target stops referencing the views once unbound; the listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvRegisterBack = null;
    target.mRlRegisterBack = null;
    target.mTvRegisterName = null;
    target.mBtRegisterNext = null;
    target.mRlRegisterTitle = null;
    target.mTvRegisterPhoneNumber = null;
    target.mEtRegisterPhoneNumber = null;
    target.mTvRegisterAuthCode = null;
    target.mEtRegisterAuthCode = null;
    target.mTvRegisterGetAuthCode = null;
    target.mCkOkAgreement = null;
    target.mTvRegisterDeal = null;
    target.mLlDeal = null;
  }
}
