/*
 * Binds FriendVerificationActivity's message field and clear icon to their views in the inflated
 * layout, and clears both fields again on unbind. The clear icon also gets a debouncing click
 * listener that passes each click to the activity's onClick, where it empties the message field.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class FriendVerificationActivity$$ViewBinder<T extends FriendVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in the layout, since findRequiredView fails for a missing one.
    view = finder.findRequiredView(source, R.id.et_verification_input, "field 'mEtVerificationInput'");
    target.mEtVerificationInput = finder.castView(view, R.id.et_verification_input, "field 'mEtVerificationInput'");
    view = finder.findRequiredView(source, R.id.iv_delete_message, "field 'mIvDeleteMessage' and method 'onClick'");
    target.mIvDeleteMessage = finder.castView(view, R.id.iv_delete_message, "field 'mIvDeleteMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtVerificationInput = null;
    target.mIvDeleteMessage = null;
  }
}
