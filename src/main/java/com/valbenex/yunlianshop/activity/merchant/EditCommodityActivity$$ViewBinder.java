/*
 * Connects the views of the product editing layout to the fields of EditCommodityActivity and to
 * its click handler. bind looks up each of the 20 views by id, casts it to the field's declared
 * type and stores it on the target. Nine of those views also get a listener that forwards the
 * click to the activity's single onClick method, which switches on the view id. unbind clears the
 * same 20 fields, so they hold views only between a bind and the next unbind.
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
import com.valbenex.yunlianshop.utils.MyGridView;

/**
 * The type parameter lets the same binder serve EditCommodityActivity or a subclass of it, since
 * every field and onClick it touches is declared on EditCommodityActivity.
 */
public class EditCommodityActivity$$ViewBinder<T extends EditCommodityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: findRequiredView looks the id up in source, and castView
   * narrows it to the field's type. The quoted description names the field, and also the method
   * when a listener is attached, so that a missing view or a wrong type can be reported by name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon and the back row send their clicks to the same onClick, so the activity
    // handles both ids in one case.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
    // DebouncingOnClickListener drops a second click until its re-enable runs on the main thread,
    // so a quick double tap calls onClick once. p0 is the clicked view, and onClick reads its id.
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
    // Views that are only read or filled by the activity are bound without a listener.
    view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
    target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
    view = finder.findRequiredView(source, R.id.et_commodity_title, "field 'etCommodityTitle'");
    target.etCommodityTitle = finder.castView(view, R.id.et_commodity_title, "field 'etCommodityTitle'");
    view = finder.findRequiredView(source, R.id.et_commodity_name, "field 'etCommodityName'");
    target.etCommodityName = finder.castView(view, R.id.et_commodity_name, "field 'etCommodityName'");
    view = finder.findRequiredView(source, R.id.iv_shopinfo_category_rgiht, "field 'ivShopinfoCategoryRgiht'");
    target.ivShopinfoCategoryRgiht = finder.castView(view, R.id.iv_shopinfo_category_rgiht, "field 'ivShopinfoCategoryRgiht'");
    view = finder.findRequiredView(source, R.id.tv_shopinfo_ctype, "field 'tvShopinfoCtype'");
    target.tvShopinfoCtype = finder.castView(view, R.id.tv_shopinfo_ctype, "field 'tvShopinfoCtype'");
    view = finder.findRequiredView(source, R.id.rl_shopinfo_Category, "field 'rlShopinfoCategory' and method 'onClick'");
    target.rlShopinfoCategory = finder.castView(view, R.id.rl_shopinfo_Category, "field 'rlShopinfoCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editcommodity_class, "field 'tvEditcommodityClass'");
    target.tvEditcommodityClass = finder.castView(view, R.id.tv_editcommodity_class, "field 'tvEditcommodityClass'");
    view = finder.findRequiredView(source, R.id.et_commodity_sell_price, "field 'etCommoditySellPrice'");
    target.etCommoditySellPrice = finder.castView(view, R.id.et_commodity_sell_price, "field 'etCommoditySellPrice'");
    view = finder.findRequiredView(source, R.id.et_editcommodity_price, "field 'etEditcommodityPrice'");
    target.etEditcommodityPrice = finder.castView(view, R.id.et_editcommodity_price, "field 'etEditcommodityPrice'");
    view = finder.findRequiredView(source, R.id.tv_editcommodity_shop_up_down, "field 'tvEditcommodityShopUpDown' and method 'onClick'");
    target.tvEditcommodityShopUpDown = finder.castView(view, R.id.tv_editcommodity_shop_up_down, "field 'tvEditcommodityShopUpDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editcommodity_shop_detele, "field 'tvEditcommodityShopDetele' and method 'onClick'");
    target.tvEditcommodityShopDetele = finder.castView(view, R.id.tv_editcommodity_shop_detele, "field 'tvEditcommodityShopDetele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editcommodity_price, "field 'tvEditcommodityPrice'");
    target.tvEditcommodityPrice = finder.castView(view, R.id.tv_editcommodity_price, "field 'tvEditcommodityPrice'");
    view = finder.findRequiredView(source, R.id.iv_editcommodity_add, "field 'ivEditcommodityAdd' and method 'onClick'");
    target.ivEditcommodityAdd = finder.castView(view, R.id.iv_editcommodity_add, "field 'ivEditcommodityAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mg_editcommodity_gridview, "field 'mgEditcommodityGridview'");
    target.mgEditcommodityGridview = finder.castView(view, R.id.mg_editcommodity_gridview, "field 'mgEditcommodityGridview'");
    view = finder.findRequiredView(source, R.id.et_editcommodity_describe, "field 'etEditcommodityDescribe'");
    target.etEditcommodityDescribe = finder.castView(view, R.id.et_editcommodity_describe, "field 'etEditcommodityDescribe'");
    view = finder.findRequiredView(source, R.id.iv_editcommodity_about_one, "field 'ivEditcommodityAboutOne' and method 'onClick'");
    target.ivEditcommodityAboutOne = finder.castView(view, R.id.iv_editcommodity_about_one, "field 'ivEditcommodityAboutOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_editcommodity_about_two, "field 'ivEditcommodityAboutTwo' and method 'onClick'");
    target.ivEditcommodityAboutTwo = finder.castView(view, R.id.iv_editcommodity_about_two, "field 'ivEditcommodityAboutTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeftIcon = null;
    target.rlLeftIcon = null;
    target.tvRightTxt = null;
    target.tvMiddleContent = null;
    target.etCommodityTitle = null;
    target.etCommodityName = null;
    target.ivShopinfoCategoryRgiht = null;
    target.tvShopinfoCtype = null;
    target.rlShopinfoCategory = null;
    target.tvEditcommodityClass = null;
    target.etCommoditySellPrice = null;
    target.etEditcommodityPrice = null;
    target.tvEditcommodityShopUpDown = null;
    target.tvEditcommodityShopDetele = null;
    target.tvEditcommodityPrice = null;
    target.ivEditcommodityAdd = null;
    target.mgEditcommodityGridview = null;
    target.etEditcommodityDescribe = null;
    target.ivEditcommodityAboutOne = null;
    target.ivEditcommodityAboutTwo = null;
  }
}
