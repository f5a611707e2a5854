/*
 * Connects ShopInfoActivity's sixteen view fields to the views in its layout, and sends clicks on
 * six of them to the activity's single onClick method. bind looks up each id in source through the
 * Finder and casts the view into the matching field. For each clickable id it also attaches a
 * listener that forwards the clicked view to target.onClick, where the view id picks the action.
 * unbind clears every field that bind filled, so fields read after unbind are null.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ShopInfoActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not found in source, and the description string names the
   * field and method in that error, so each of these sixteen ids must exist in the layout that
   * source holds.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener passes on the clicked view it receives,
    // not this variable, so reassigning it later does not change earlier listeners.
    View view;
    // The back icon and its surrounding row both forward to onClick, which treats the two ids as
    // the same back action and runs the edit check before closing.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself with a post to
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
    target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The title text gets no listener, because its id is not in the onClick id list.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.rl_shopinfo_address, "field 'rlShopinfoAddress' and method 'onClick'");
    target.rlShopinfoAddress = finder.castView(view, R.id.rl_shopinfo_address, "field 'rlShopinfoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // Save forwards to onClick, which reads every form field at the moment of the click, so text
    // typed just before the tap is included.
    view = finder.findRequiredView(source, R.id.tv_shopinfo_save, "field 'tvShopinfoSave' and method 'onClick'");
    target.tvShopinfoSave = finder.castView(view, R.id.tv_shopinfo_save, "field 'tvShopinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopinfo_Category, "field 'rlShopinfoCategory' and method 'onClick'");
    target.rlShopinfoCategory = finder.castView(view, R.id.rl_shopinfo_Category, "field 'rlShopinfoCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopinfo_time, "field 'rlShopinfoTime' and method 'onClick'");
    target.rlShopinfoTime = finder.castView(view, R.id.rl_shopinfo_time, "field 'rlShopinfoTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only fill fields. castView converts each view to the declared type of
    // its field, so the four EditText fields need EditText views in the layout, or binding stops
    // with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_no, "field 'tvShopinfoNo'");
    target.tvShopinfoNo = finder.castView(view, R.id.tv_shopinfo_no, "field 'tvShopinfoNo'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_cv2, "field 'tvShopinfoCv2'");
    target.tvShopinfoCv2 = finder.castView(view, R.id.tv_shopinfo_cv2, "field 'tvShopinfoCv2'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_name, "field 'tvShopinfoName'");
    target.tvShopinfoName = finder.castView(view, R.id.tv_shopinfo_name, "field 'tvShopinfoName'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_phone, "field 'tvShopinfoPhone'");
    target.tvShopinfoPhone = finder.castView(view, R.id.tv_shopinfo_phone, "field 'tvShopinfoPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_are_rgiht, "field 'ivLoginAreRgiht'");
    target.ivLoginAreRgiht = finder.castView(view, R.id.iv_login_are_rgiht, "field 'ivLoginAreRgiht'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_address, "field 'tvShopinfoAddress'");
    target.tvShopinfoAddress = finder.castView(view, R.id.tv_shopinfo_address, "field 'tvShopinfoAddress'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_ctype, "field 'tvShopinfoCtype'");
    target.tvShopinfoCtype = finder.castView(view, R.id.tv_shopinfo_ctype, "field 'tvShopinfoCtype'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_btime, "field 'tvShopinfoBtime'");
    target.tvShopinfoBtime = finder.castView(view, R.id.tv_shopinfo_btime, "field 'tvShopinfoBtime'");
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvMiddleContent = null;
    target.rlShopinfoAddress = null;
    target.tvShopinfoSave = null;
    target.rlShopinfoCategory = null;
    target.rlShopinfoTime = null;
    target.tvRightTxt = null;
    target.tvShopinfoNo = null;
    target.tvShopinfoCv2 = null;
    target.tvShopinfoName = null;
    target.tvShopinfoPhone = null;
    target.ivLoginAreRgiht = null;
    target.tvShopinfoAddress = null;
    target.tvShopinfoCtype = null;
    target.tvShopinfoBtime = null;
  }
}
