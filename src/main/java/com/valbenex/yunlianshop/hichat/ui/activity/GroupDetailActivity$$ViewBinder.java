/*
 * Connects the views of the group detail screen to the fields of GroupDetailActivity and
 * disconnects them again. bind looks up each view by its resource id in the given source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same thirteen fields
 * back to null. The binder writes the fields directly, so they must stay non-private and in this
 * package, and every id listed here must exist in the layout that the source holds.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class GroupDetailActivity$$ViewBinder<T extends com.valbenex.yunlianshop.hichat.ui.activity.GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails at once, with the quoted description, if
   * the id is absent. castView then fails with the same description if the view is not of the
   * field's type. So a layout that drops or changes a view breaks here at bind time, not later as
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_hi_group_member_container, "field 'mGvHiGroupMemberContainer'");
    target.mGvHiGroupMemberContainer = finder.castView(view, R.id.gv_hi_group_member_container, "field 'mGvHiGroupMemberContainer'");
    view = finder.findRequiredView(source, R.id.tv_group_detail_members, "field 'mTvGroupDetailMembers'");
    target.mTvGroupDetailMembers = finder.castView(view, R.id.tv_group_detail_members, "field 'mTvGroupDetailMembers'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_members, "field 'mRlGroupDetailMembers'");
    target.mRlGroupDetailMembers = finder.castView(view, R.id.rl_group_detail_members, "field 'mRlGroupDetailMembers'");
    view = finder.findRequiredView(source, R.id.tv_group_detail_name, "field 'mTvGroupDetailName'");
    target.mTvGroupDetailName = finder.castView(view, R.id.tv_group_detail_name, "field 'mTvGroupDetailName'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_name, "field 'mRlGroupDetailName'");
    target.mRlGroupDetailName = finder.castView(view, R.id.rl_group_detail_name, "field 'mRlGroupDetailName'");
    view = finder.findRequiredView(source, R.id.tv_group_detail_qrcode_enter, "field 'mTvGroupDetailQrcodeEnter'");
    target.mTvGroupDetailQrcodeEnter = finder.castView(view, R.id.tv_group_detail_qrcode_enter, "field 'mTvGroupDetailQrcodeEnter'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_qrcode, "field 'mRlGroupDetailQrcode'");
    target.mRlGroupDetailQrcode = finder.castView(view, R.id.rl_group_detail_qrcode, "field 'mRlGroupDetailQrcode'");
    view = finder.findRequiredView(source, R.id.iv_group_detail_conversation_top, "field 'mIvGroupDetailConversationTop'");
    target.mIvGroupDetailConversationTop = finder.castView(view, R.id.iv_group_detail_conversation_top, "field 'mIvGroupDetailConversationTop'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_conversation_top, "field 'mRlGroupDetailConversationTop'");
    target.mRlGroupDetailConversationTop = finder.castView(view, R.id.rl_group_detail_conversation_top, "field 'mRlGroupDetailConversationTop'");
    view = finder.findRequiredView(source, R.id.tv_group_detail_nickname, "field 'mTvGroupDetailNickname'");
    target.mTvGroupDetailNickname = finder.castView(view, R.id.tv_group_detail_nickname, "field 'mTvGroupDetailNickname'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_nickname_enter, "field 'mRlGroupDetailNicknameEnter'");
    target.mRlGroupDetailNicknameEnter = finder.castView(view, R.id.rl_group_detail_nickname_enter, "field 'mRlGroupDetailNicknameEnter'");
    view = finder.findRequiredView(source, R.id.rl_group_detail_nickname, "field 'mRlGroupDetailNickname'");
    target.mRlGroupDetailNickname = finder.castView(view, R.id.rl_group_detail_nickname, "field 'mRlGroupDetailNickname'");
    // The description must name the field exactly as spelled in the activity, mBtHiGroupGuit, so
    // that a failure message points at the right member even though the id reads differently.
    view = finder.findRequiredView(source, R.id.bt_hi_group_quit, "field 'mBtHiGroupGuit'");
    target.mBtHiGroupGuit = finder.castView(view, R.id.bt_hi_group_quit, "field 'mBtHiGroupGuit'");
  }

  /**
   * Clears every field that bind set, so the activity holds no views after unbinding. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mGvHiGroupMemberContainer = null;
    target.mTvGroupDetailMembers = null;
    target.mRlGroupDetailMembers = null;
    target.mTvGroupDetailName = null;
    target.mRlGroupDetailName = null;
    target.mTvGroupDetailQrcodeEnter = null;
    target.mRlGroupDetailQrcode = null;
    target.mIvGroupDetailConversationTop = null;
    target.mRlGroupDetailConversationTop = null;
    target.mTvGroupDetailNickname = null;
    target.mRlGroupDetailNicknameEnter = null;
    target.mRlGroupDetailNickname = null;
    target.mBtHiGroupGuit = null;
  }
}
