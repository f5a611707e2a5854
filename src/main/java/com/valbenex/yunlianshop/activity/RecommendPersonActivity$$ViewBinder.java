/*
 * Connects the recommend-person screen's views to the activity's fields and routes its two
 * tappable views to the activity's click handler. bind looks up each view by id inside source
 * through finder, casts it to the field's declared type and assigns it. It then attaches a
 * listener to the back row and to the finish button. unbind later clears the same eight fields, so
 * the binding must run before the activity touches any of them.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class RecommendPersonActivity$$ViewBinder<T extends RecommendPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is not
    // in source, so a layout that lacks any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.tv_recommend_person_back, "field 'mTvRecommendPersonBack'");
    target.mTvRecommendPersonBack = finder.castView(view, R.id.tv_recommend_person_back, "field 'mTvRecommendPersonBack'");
    view = finder.findRequiredView(source, R.id.rl_recommend_person_back, "field 'mRlRecommendPersonBack' and method 'onClick'");
    target.mRlRecommendPersonBack = finder.castView(view, R.id.rl_recommend_person_back, "field 'mRlRecommendPersonBack'");
    // The debouncing listener drops repeated taps that arrive in quick succession, then hands the
    // tapped view to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recommend_person_name, "field 'mTvRecommendPersonName'");
    target.mTvRecommendPersonName = finder.castView(view, R.id.tv_recommend_person_name, "field 'mTvRecommendPersonName'");
    view = finder.findRequiredView(source, R.id.bt_recommend_person_finish, "field 'mBtRecommendPersonFinish' and method 'onClick'");
    target.mBtRecommendPersonFinish = finder.castView(view, R.id.bt_recommend_person_finish, "field 'mBtRecommendPersonFinish'");
    // The finish button shares the same onClick as the back row, so onClick must distinguish them
    // by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_title, "field 'mRlRegisterTitle'");
    target.mRlRegisterTitle = finder.castView(view, R.id.rl_register_title, "field 'mRlRegisterTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommend_person, "field 'mTvRecommendPerson'");
    target.mTvRecommendPerson = finder.castView(view, R.id.tv_recommend_person, "field 'mTvRecommendPerson'");
    view = finder.findRequiredView(source, R.id.et_recommend_name, "field 'mEtRecommendName'");
    target.mEtRecommendName = finder.castView(view, R.id.et_recommend_name, "field 'mEtRecommendName'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
  }

  /**
   * Nulling every bound field after the views go away stops the activity from holding references
   * to them; a field used after this call is null.
   */
  @Override public void unbind(T target) {
    target.mTvRecommendPersonBack = null;
    target.mRlRecommendPersonBack = null;
    target.mTvRecommendPersonName = null;
    target.mBtRecommendPersonFinish = null;
    target.mRlRegisterTitle = null;
    target.mTvRecommendPerson = null;
    target.mEtRecommendName = null;
    target.mEtNickname = null;
  }
}
