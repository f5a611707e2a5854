/*
 * Wires the views of the change-password screen into an AmendPasswordActivity and sends clicks to
 * its onClick. bind finds each view by id through the ButterKnife Finder and casts it into its
 * field. Six of the ten views also get a debouncing listener that forwards to target.onClick: the
 * two back views, the three eye icons and the save button. The title and the three text fields are
 * bound without listeners. unbind nulls all ten fields.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class AmendPasswordActivity$$ViewBinder<T extends AmendPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All ten lookups are required, so the layout must contain every one of these ids or binding
   * fails at the first missing one. The quoted text names the field, and the method when there is
   * one, for that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.et_amendpassword_old_password, "field 'etAmendpasswordOldPassword'");
    target.etAmendpasswordOldPassword = finder.castView(view, R.id.et_amendpassword_old_password, "field 'etAmendpasswordOldPassword'");
    // The eye icon beside each password field is bound as a clickable view even when the
    // activity's onClick does nothing for it, so every eye tap still passes through the debouncer
    // into the switch.
    view = finder.findRequiredView(source, R.id.iv_amendpassword_old_password, "field 'ivAmendpasswordOldPassword' and method 'onClick'");
    target.ivAmendpasswordOldPassword = finder.castView(view, R.id.iv_amendpassword_old_password, "field 'ivAmendpasswordOldPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_amendpassword_new_password, "field 'etAmendpasswordNewPassword'");
    target.etAmendpasswordNewPassword = finder.castView(view, R.id.et_amendpassword_new_password, "field 'etAmendpasswordNewPassword'");
    view = finder.findRequiredView(source, R.id.iv_amendpassword_new_password, "field 'ivAmendpasswordNewPassword' and method 'onClick'");
    target.ivAmendpasswordNewPassword = finder.castView(view, R.id.iv_amendpassword_new_password, "field 'ivAmendpasswordNewPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_amendpassword_verify, "field 'etAmendpasswordVerify'");
    target.etAmendpasswordVerify = finder.castView(view, R.id.et_amendpassword_verify, "field 'etAmendpasswordVerify'");
    view = finder.findRequiredView(source, R.id.iv_amendpassword_verify, "field 'ivAmendpasswordVerify' and method 'onClick'");
    target.ivAmendpasswordVerify = finder.castView(view, R.id.iv_amendpassword_verify, "field 'ivAmendpasswordVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button goes through the same debounced listener, so a quick double tap sends one
    // click and one request.
    view = finder.findRequiredView(source, R.id.tv_shopinfo_save, "field 'tvShopinfoSave' and method 'onClick'");
    target.tvShopinfoSave = finder.castView(view, R.id.tv_shopinfo_save, "field 'tvShopinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the ten fields bind assigned; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.etAmendpasswordOldPassword = null;
    target.ivAmendpasswordOldPassword = null;
    target.etAmendpasswordNewPassword = null;
    target.ivAmendpasswordNewPassword = null;
    target.etAmendpasswordVerify = null;
    target.ivAmendpasswordVerify = null;
    target.tvShopinfoSave = null;
  }
}
