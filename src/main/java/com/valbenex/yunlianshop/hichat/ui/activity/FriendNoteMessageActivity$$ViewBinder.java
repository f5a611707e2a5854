/*
 * Connects FriendNoteMessageActivity's annotated fields to the views of its inflated layout, and
 * disconnects them again. bind looks up each id in the source, casts the view to the field's type
 * and stores it on the target. unbind clears the same six fields, so the activity no longer holds
 * the layout's views.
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

public class FriendNoteMessageActivity$$ViewBinder<T extends FriendNoteMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when an id is missing. Every
    // one of these ids must therefore exist in the content view before bind runs.
    view = finder.findRequiredView(source, R.id.et_friend_note_message_name, "field 'mEtFriendNoteMessageName'");
    target.mEtFriendNoteMessageName = finder.castView(view, R.id.et_friend_note_message_name, "field 'mEtFriendNoteMessageName'");
    view = finder.findRequiredView(source, R.id.rl_friend_note_message_name, "field 'mRlFriendNoteMessageName'");
    target.mRlFriendNoteMessageName = finder.castView(view, R.id.rl_friend_note_message_name, "field 'mRlFriendNoteMessageName'");
    view = finder.findRequiredView(source, R.id.ll_hi_friend_note_phone, "field 'mLlHiFriendNotePhone'");
    target.mLlHiFriendNotePhone = finder.castView(view, R.id.ll_hi_friend_note_phone, "field 'mLlHiFriendNotePhone'");
    view = finder.findRequiredView(source, R.id.iv_friend_note_message_add_phone, "field 'mIvFriendNoteMessageAddPhone'");
    target.mIvFriendNoteMessageAddPhone = finder.castView(view, R.id.iv_friend_note_message_add_phone, "field 'mIvFriendNoteMessageAddPhone'");
    view = finder.findRequiredView(source, R.id.et_friend_note_add_phone, "field 'mEtFriendNoteAddPhone'");
    target.mEtFriendNoteAddPhone = finder.castView(view, R.id.et_friend_note_add_phone, "field 'mEtFriendNoteAddPhone'");
    // The add-phone row is the only view here that also gets a click handler, which is why its
    // description mentions the onClick method.
    view = finder.findRequiredView(source, R.id.rl_friend_note_message_add_phone, "field 'mRlFriendNoteMessageAddPhone' and method 'onClick'");
    target.mRlFriendNoteMessageAddPhone = finder.castView(view, R.id.rl_friend_note_message_add_phone, "field 'mRlFriendNoteMessageAddPhone'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // doClick passes the row's click to the activity's shared onClick switch, where the add-phone
    // case appends a new number row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtFriendNoteMessageName = null;
    target.mRlFriendNoteMessageName = null;
    target.mLlHiFriendNotePhone = null;
    target.mIvFriendNoteMessageAddPhone = null;
    target.mEtFriendNoteAddPhone = null;
    target.mRlFriendNoteMessageAddPhone = null;
  }
}
