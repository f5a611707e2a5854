/*
 * Generated ButterKnife binder that puts the shop-management screen's views into ShopActivity
 * fields and sends their clicks to one onClick handler. bind looks up each view by id in the
 * source and casts it into the matching field. For the six clickable views (the two back controls,
 * the right text, and the info, attestation and fitment rows) it also installs a debouncing
 * listener that passes the clicked view on. unbind clears the same eleven fields and leaves the
 * listeners on the views.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

/**
 * T is bounded by ShopActivity so the generated code can write that class's package-private fields
 * directly. The binder keeps no state of its own.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the field when an id is absent, so a layout
     * missing any of these ids stops binding at that view and leaves the fields before it already
     * set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error message; the view found here serves both the
        // field and the click binding, so it is looked up once.
        view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
        // ButterKnife's DebouncingOnClickListener ignores a click that follows too quickly after
        // one it has just handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // Every clickable view goes to target.onClick, which then branches on the view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
        target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt' and method 'onClick'");
        target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The title label only gets a field, with no click binding.
        view = finder.findRequiredView(source, R.id.tv_middle_content, "field 'tvMiddleContent'");
        target.tvMiddleContent = finder.castView(view, R.id.tv_middle_content, "field 'tvMiddleContent'");
        view = finder.findRequiredView(source, R.id.rl_shop_info, "field 'rlShopInfo' and method 'onClick'");
        target.rlShopInfo = finder.castView(view, R.id.rl_shop_info, "field 'rlShopInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_shop_attestation, "field 'rlShopAttestation' and method 'onClick'");
        target.rlShopAttestation = finder.castView(view, R.id.rl_shop_attestation, "field 'rlShopAttestation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_basicinfo, "field 'tvShopBasicinfo'");
        target.tvShopBasicinfo = finder.castView(view, R.id.tv_shop_basicinfo, "field 'tvShopBasicinfo'");
        view = finder.findRequiredView(source, R.id.tv_shop_attestation, "field 'tvShopAttestation'");
        target.tvShopAttestation = finder.castView(view, R.id.tv_shop_attestation, "field 'tvShopAttestation'");
        view = finder.findRequiredView(source, R.id.tv_shop_fitment, "field 'tvShopFitment'");
        target.tvShopFitment = finder.castView(view, R.id.tv_shop_fitment, "field 'tvShopFitment'");
        // The open/paused toggle gets no listener here; ShopActivity attaches its own in
        // initDatas.
        view = finder.findRequiredView(source, R.id.tv_shop_whether_business, "field 'tvShopWhetherBusiness'");
        target.tvShopWhetherBusiness = finder.castView(view, R.id.tv_shop_whether_business, "field 'tvShopWhetherBusiness'");
        view = finder.findRequiredView(source, R.id.rl_shop_fitment, "field 'rlShopFitment' and method 'onClick'");
        target.rlShopFitment = finder.castView(view, R.id.rl_shop_fitment, "field 'rlShopFitment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set; after this, using any of these fields on the target throws
     * NullPointerException until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ivLeftIcon = null;
        target.rlLeftIcon = null;
        target.tvRightTxt = null;
        target.tvMiddleContent = null;
        target.rlShopInfo = null;
        target.rlShopAttestation = null;
        target.tvShopBasicinfo = null;
        target.tvShopAttestation = null;
        target.tvShopFitment = null;
        target.tvShopWhetherBusiness = null;
        target.rlShopFitment = null;
    }
}
