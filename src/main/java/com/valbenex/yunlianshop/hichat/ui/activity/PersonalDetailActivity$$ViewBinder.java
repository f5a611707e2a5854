/*
 * Connects PersonalDetailActivity's view fields to the views of its layout, wires the avatar row's
 * click to the activity, and later drops those references. bind looks up each id in source through
 * the ButterKnife Finder and casts it to the field's declared type. unbind nulls the same eleven
 * fields that bind assigns.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class PersonalDetailActivity$$ViewBinder<T extends com.valbenex.yunlianshop.hichat.ui.activity.PersonalDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per layout, before the activity touches any of these fields; each pair of calls
   * finds a view by id and then casts it into its field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure; castView reuses the description when the view does not match the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_mine_personal_detail_icon, "field 'mTvMinePersonalDetailIcon'");
    target.mTvMinePersonalDetailIcon = finder.castView(view, R.id.tv_mine_personal_detail_icon, "field 'mTvMinePersonalDetailIcon'");
    view = finder.findRequiredView(source, R.id.iv_mine_enter_detail, "field 'mIvMineEnterDetail'");
    target.mIvMineEnterDetail = finder.castView(view, R.id.iv_mine_enter_detail, "field 'mIvMineEnterDetail'");
    // This view receives both a field and a listener, so its description names the onClick method
    // as well as the field.
    view = finder.findRequiredView(source, R.id.ll_mine_personal_detail_icon, "field 'mLlMinePersonalDetailIcon' and method 'onClick'");
    target.mLlMinePersonalDetailIcon = finder.castView(view, R.id.ll_mine_personal_detail_icon, "field 'mLlMinePersonalDetailIcon'");
    // The debouncing listener forwards a tap to doClick only when no other debounced click was
    // just handled, so a rapid double tap opens the avatar popup once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so the activity's onClick can switch on its id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_phone, "field 'mTvMinePhone'");
    target.mTvMinePhone = finder.castView(view, R.id.tv_mine_phone, "field 'mTvMinePhone'");
    view = finder.findRequiredView(source, R.id.tv_mine_phone_number, "field 'mTvMinePhoneNumber'");
    target.mTvMinePhoneNumber = finder.castView(view, R.id.tv_mine_phone_number, "field 'mTvMinePhoneNumber'");
    view = finder.findRequiredView(source, R.id.rl_mine_phone, "field 'mRlMinePhone'");
    target.mRlMinePhone = finder.castView(view, R.id.rl_mine_phone, "field 'mRlMinePhone'");
    view = finder.findRequiredView(source, R.id.tv_mine_nickname, "field 'mTvMineNickname'");
    target.mTvMineNickname = finder.castView(view, R.id.tv_mine_nickname, "field 'mTvMineNickname'");
    view = finder.findRequiredView(source, R.id.et_mine_nickname, "field 'mEtMineNickname'");
    target.mEtMineNickname = finder.castView(view, R.id.et_mine_nickname, "field 'mEtMineNickname'");
    view = finder.findRequiredView(source, R.id.tv_mine_nickname_already_used, "field 'mTvMineNicknameAlreadyUsed'");
    target.mTvMineNicknameAlreadyUsed = finder.castView(view, R.id.tv_mine_nickname_already_used, "field 'mTvMineNicknameAlreadyUsed'");
    view = finder.findRequiredView(source, R.id.rl_mine_nickname, "field 'mRlMineNickname'");
    target.mRlMineNickname = finder.castView(view, R.id.rl_mine_nickname, "field 'mRlMineNickname'");
    view = finder.findRequiredView(source, R.id.iv_personal_detail_icon, "field 'mIvPersonalDetailIcon'");
    target.mIvPersonalDetailIcon = finder.castView(view, R.id.iv_personal_detail_icon, "field 'mIvPersonalDetailIcon'");
  }

  /**
   * Must mirror bind field for field: a field assigned above but not nulled here would keep its
   * view referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTvMinePersonalDetailIcon = null;
    target.mIvMineEnterDetail = null;
    target.mLlMinePersonalDetailIcon = null;
    target.mTvMinePhone = null;
    target.mTvMinePhoneNumber = null;
    target.mRlMinePhone = null;
    target.mTvMineNickname = null;
    target.mEtMineNickname = null;
    target.mTvMineNicknameAlreadyUsed = null;
    target.mRlMineNickname = null;
    target.mIvPersonalDetailIcon = null;
  }
}
