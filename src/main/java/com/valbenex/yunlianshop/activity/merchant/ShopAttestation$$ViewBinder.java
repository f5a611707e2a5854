/*
 * Puts the views of ShopAttestation's layout into its fields and sends taps on five of them to its
 * single onClick method, which picks an action by view id. bind looks up each id in source with
 * findRequiredView, then castView assigns the view to the target field with the field's declared
 * type. unbind clears the same ten fields.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ShopAttestation$$ViewBinder<T extends ShopAttestation> implements ButterKnife.ViewBinder<T> {
  /**
   * target and source are declared final because the anonymous listeners below capture target.
   * Each lookup's description string names the field and method, and it is used when the id cannot
   * be found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // Each DebouncingOnClickListener forwards the tapped view to target.onClick. The same method
    // serves every clickable view here, and the view's id decides the action.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text view gets a field but no listener, since it only displays the screen title.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_save, "field 'tvShopinfoSave' and method 'onClick'");
    target.tvShopinfoSave = finder.castView(view, R.id.tv_shopinfo_save, "field 'tvShopinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // None of the four edit boxes gets a listener. Their text is read only when the save button is
    // tapped or the screen is being left.
    view = finder.findRequiredView(source, R.id.et_attestation_name, "field 'etAttestationName'");
    target.etAttestationName = finder.castView(view, R.id.et_attestation_name, "field 'etAttestationName'");
    view = finder.findRequiredView(source, R.id.et_attestation_number, "field 'etAttestationNumber'");
    target.etAttestationNumber = finder.castView(view, R.id.et_attestation_number, "field 'etAttestationNumber'");
    view = finder.findRequiredView(source, R.id.et_attestation_principalname, "field 'etAttestationPrincipalname'");
    target.etAttestationPrincipalname = finder.castView(view, R.id.et_attestation_principalname, "field 'etAttestationPrincipalname'");
    view = finder.findRequiredView(source, R.id.et_attestation_principalphone, "field 'etAttestationPrincipalphone'");
    target.etAttestationPrincipalphone = finder.castView(view, R.id.et_attestation_principalphone, "field 'etAttestationPrincipalphone'");
    // Tapping the picture view leads target.onClick to open the photo picker.
    view = finder.findRequiredView(source, R.id.iv_shopattestation_add_picture, "field 'ivShopattestationAddPicture' and method 'onClick'");
    target.ivShopattestationAddPicture = finder.castView(view, R.id.iv_shopattestation_add_picture, "field 'ivShopattestationAddPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvRightTxt = null;
    target.tvMiddleContent = null;
    target.tvShopinfoSave = null;
    target.etAttestationName = null;
    target.etAttestationNumber = null;
    target.etAttestationPrincipalname = null;
    target.etAttestationPrincipalphone = null;
    target.ivShopattestationAddPicture = null;
  }
}
