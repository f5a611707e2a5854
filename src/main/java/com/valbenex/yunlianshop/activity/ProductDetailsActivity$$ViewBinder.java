/*
 * Connects a ProductDetailsActivity's view fields to the views in its layout, and clears them
 * again. bind looks up each required view by resource id through the Finder, casts it to the
 * field's type and stores it in the target. Four of these views, the two return controls and the
 * two share controls, also get a click listener that forwards to the target's onClick. unbind
 * nulls the same twenty fields, so bind must run before any of those fields are read.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

/**
 * The type parameter lets one binder serve ProductDetailsActivity and its subclasses, since it
 * writes the target's package-visible fields directly instead of going through setters.
 */
public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must come right
        // after the lookup of the view it belongs to, before the next assignment replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_all_return, "field 'ivAllReturn' and method 'onClick'");
        target.ivAllReturn = finder.castView(view, R.id.iv_all_return, "field 'ivAllReturn'");
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick with the clicked view, and the activity
                // tells them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_all_return, "field 'rlAllReturn' and method 'onClick'");
        target.rlAllReturn = finder.castView(view, R.id.rl_all_return, "field 'rlAllReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_custom_icon, "field 'ivCustomIcon' and method 'onClick'");
        target.ivCustomIcon = finder.castView(view, R.id.iv_custom_icon, "field 'ivCustomIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_right_icon, "field 'rlRightIcon' and method 'onClick'");
        target.rlRightIcon = finder.castView(view, R.id.rl_right_icon, "field 'rlRightIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, the views are only stored in fields and get no listener.
        view = finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
        target.tvAllContent = finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
        view = finder.findRequiredView(source, R.id.viewflow, "field 'viewflow'");
        target.viewflow = finder.castView(view, R.id.viewflow, "field 'viewflow'");
        view = finder.findRequiredView(source, R.id.viewflowindic, "field 'viewflowindic'");
        target.viewflowindic = finder.castView(view, R.id.viewflowindic, "field 'viewflowindic'");
        view = finder.findRequiredView(source, R.id.product_framelayout, "field 'framelayout'");
        target.framelayout = finder.castView(view, R.id.product_framelayout, "field 'framelayout'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_describe, "field 'tvProductDescribe'");
        target.tvProductDescribe = finder.castView(view, R.id.tv_product_describe, "field 'tvProductDescribe'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.tv_product_equal_price, "field 'tvProductEqualPrice'");
        target.tvProductEqualPrice = finder.castView(view, R.id.tv_product_equal_price, "field 'tvProductEqualPrice'");
        view = finder.findRequiredView(source, R.id.tv_product_shop_name, "field 'tvProductShopName'");
        target.tvProductShopName = finder.castView(view, R.id.tv_product_shop_name, "field 'tvProductShopName'");
        view = finder.findRequiredView(source, R.id.tv_product_shop_address, "field 'tvProductShopAddress'");
        target.tvProductShopAddress = finder.castView(view, R.id.tv_product_shop_address, "field 'tvProductShopAddress'");
        view = finder.findRequiredView(source, R.id.tv_product_shop_phone, "field 'tvProductShopPhone'");
        target.tvProductShopPhone = finder.castView(view, R.id.tv_product_shop_phone, "field 'tvProductShopPhone'");
        view = finder.findRequiredView(source, R.id.iv_product_shop_photo, "field 'ivProductShopPhoto'");
        target.ivProductShopPhoto = finder.castView(view, R.id.iv_product_shop_photo, "field 'ivProductShopPhoto'");
        view = finder.findRequiredView(source, R.id.tv_product_details_contentphoto, "field 'tv_content_photo'");
        // castView returns the type the target field declares, so this field receives the view as
        // whatever class the activity gives it, a WebView in ProductDetailsActivity.
        target.tv_content_photo = finder.castView(view, R.id.tv_product_details_contentphoto, "field 'tv_content_photo'");
        view = finder.findRequiredView(source, R.id.rl_product_details_menshijia, "field 'rlProductDetailsMenshijia'");
        target.rlProductDetailsMenshijia = finder.castView(view, R.id.rl_product_details_menshijia, "field 'rlProductDetailsMenshijia'");
        view = finder.findRequiredView(source, R.id.rl_all_headview, "field 'mRlAllHeadview'");
        target.mRlAllHeadview = finder.castView(view, R.id.rl_all_headview, "field 'mRlAllHeadview'");
        view = finder.findRequiredView(source, R.id.gsv_product_details_content, "field 'mGsvProductDetailsContetn'");
        target.mGsvProductDetailsContetn = finder.castView(view, R.id.gsv_product_details_content, "field 'mGsvProductDetailsContetn'");
    }

    @Override
    public void unbind(T target) {
        target.ivAllReturn = null;
        target.rlAllReturn = null;
        target.ivCustomIcon = null;
        target.rlRightIcon = null;
        target.tvAllContent = null;
        target.viewflow = null;
        target.viewflowindic = null;
        target.framelayout = null;
        target.tvProductName = null;
        target.tvProductDescribe = null;
        target.tvProductPrice = null;
        target.tvProductEqualPrice = null;
        target.tvProductShopName = null;
        target.tvProductShopAddress = null;
        target.tvProductShopPhone = null;
        target.ivProductShopPhoto = null;
        target.tv_content_photo = null;
        target.rlProductDetailsMenshijia = null;
        target.mRlAllHeadview = null;
        target.mGsvProductDetailsContetn = null;
    }
}
