/*
 * Binds McMainActivity's annotated fields to the views of its inflated layout, and releases them
 * on teardown. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. Two of the views also get click listeners
 * that forward to the target's onClick. unbind clears every field that bind set, so the target
 * keeps no view references afterwards. bind must run after the layout is inflated, because every
 * lookup here is required.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class McMainActivity$$ViewBinder<T extends McMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id goes through findRequiredView, which throws when the id is absent from source, and
     * castView throws when the view is not of the field's type. The quoted description names the
     * field, and the method where there is one, in that error message. A layout missing any one of
     * these ids fails the whole binding rather than leaving a single field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_shop_manage, "field 'rbShopManage'");
        target.rbShopManage = finder.castView(view, R.id.rb_shop_manage, "field 'rbShopManage'");
        view = finder.findRequiredView(source, R.id.rb_commodity_manage, "field 'rbCommodityManage'");
        target.rbCommodityManage = finder.castView(view, R.id.rb_commodity_manage, "field 'rbCommodityManage'");
        view = finder.findRequiredView(source, R.id.rb_statistic_analysis, "field 'rbStatisticAnalysis'");
        target.rbStatisticAnalysis = finder.castView(view, R.id.rb_statistic_analysis, "field 'rbStatisticAnalysis'");
        view = finder.findRequiredView(source, R.id.rb_user_comment, "field 'rbUserComment'");
        target.rbUserComment = finder.castView(view, R.id.rb_user_comment, "field 'rbUserComment'");
        view = finder.findRequiredView(source, R.id.rl_message_centre, "field 'rlMessageCentre'");
        target.rlMessageCentre = finder.castView(view, R.id.rl_message_centre, "field 'rlMessageCentre'");
        view = finder.findRequiredView(source, R.id.rb_marketing_helper, "field 'rbMarketingHelper'");
        target.rbMarketingHelper = finder.castView(view, R.id.rb_marketing_helper, "field 'rbMarketingHelper'");
        view = finder.findRequiredView(source, R.id.rb_custom_service_center, "field 'rbCustomServiceCenter'");
        target.rbCustomServiceCenter = finder.castView(view, R.id.rb_custom_service_center, "field 'rbCustomServiceCenter'");
        view = finder.findRequiredView(source, R.id.rb_shop_code, "field 'rbShopCode'");
        target.rbShopCode = finder.castView(view, R.id.rb_shop_code, "field 'rbShopCode'");
        // The two RadioGroups are bound as well as their buttons, because the activity listens for
        // selection changes on the groups and not on the individual buttons.
        view = finder.findRequiredView(source, R.id.rg_function_one, "field 'rgFunctionOne'");
        target.rgFunctionOne = finder.castView(view, R.id.rg_function_one, "field 'rgFunctionOne'");
        view = finder.findRequiredView(source, R.id.rg_function_two, "field 'rgFunctionTwo'");
        target.rgFunctionTwo = finder.castView(view, R.id.rg_function_two, "field 'rgFunctionTwo'");
        view = finder.findRequiredView(source, R.id.tv_main_no, "field 'tvMainNo'");
        target.tvMainNo = finder.castView(view, R.id.tv_main_no, "field 'tvMainNo'");
        view = finder.findRequiredView(source, R.id.tv_main_CV2, "field 'tvMainCV2'");
        target.tvMainCV2 = finder.castView(view, R.id.tv_main_CV2, "field 'tvMainCV2'");
        view = finder.findRequiredView(source, R.id.tv_main_business_time, "field 'tvMainBusinessTime'");
        target.tvMainBusinessTime = finder.castView(view, R.id.tv_main_business_time, "field 'tvMainBusinessTime'");
        view = finder.findRequiredView(source, R.id.tv_month_total_product, "field 'tvMonthTotalProduct'");
        target.tvMonthTotalProduct = finder.castView(view, R.id.tv_month_total_product, "field 'tvMonthTotalProduct'");
        view = finder.findRequiredView(source, R.id.tv_month_total_earnings, "field 'tvMonthTotalEarnings'");
        target.tvMonthTotalEarnings = finder.castView(view, R.id.tv_month_total_earnings, "field 'tvMonthTotalEarnings'");
        view = finder.findRequiredView(source, R.id.tv_analyze_onsell_shop, "field 'tvAnalyzeOnsellShop'");
        target.tvAnalyzeOnsellShop = finder.castView(view, R.id.tv_analyze_onsell_shop, "field 'tvAnalyzeOnsellShop'");
        view = finder.findRequiredView(source, R.id.tv_analyze_market_shop_number, "field 'tvAnalyzeMarketShopNumber'");
        target.tvAnalyzeMarketShopNumber = finder.castView(view, R.id.tv_analyze_market_shop_number, "field 'tvAnalyzeMarketShopNumber'");
        view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
        target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
        view = finder.findRequiredView(source, R.id.iv_home_user_photo, "field 'ivHomeUserPhoto'");
        target.ivHomeUserPhoto = finder.castView(view, R.id.iv_home_user_photo, "field 'ivHomeUserPhoto'");
        // This description also names onClick because the same view is wired to the target's click
        // handler a few lines below.
        view = finder.findRequiredView(source, R.id.iv_home_delivery_off, "field 'ivHomeDeliveryOff' and method 'onClick'");
        target.ivHomeDeliveryOff = finder.castView(view, R.id.iv_home_delivery_off, "field 'ivHomeDeliveryOff'");
        // DebouncingOnClickListener ignores a second click that arrives before its posted
        // re-enable runs on the main thread, so a fast double tap reaches onClick once. target is
        // declared final so this anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding as above: both clickable views share the target's single onClick, which
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_shop_detail_back, "field 'mRlShopDetailBack' and method 'onClick'");
        target.mRlShopDetailBack = finder.castView(view, R.id.rl_shop_detail_back, "field 'mRlShopDetailBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last two views are plain fields with no listener attached.
        view = finder.findRequiredView(source, R.id.ll_Delivery_door, "field 'mLlDeliveryDoor'");
        target.mLlDeliveryDoor = finder.castView(view, R.id.ll_Delivery_door, "field 'mLlDeliveryDoor'");
        view = finder.findRequiredView(source, R.id.tv_message_notification, "field 'mMessageNotification'");
        target.mMessageNotification = finder.castView(view, R.id.tv_message_notification, "field 'mMessageNotification'");
    }

    /**
     * Nulls the same fields bind assigned. The click listeners set in bind stay attached to their
     * views, because only the target's references are cleared here.
     */
    @Override
    public void unbind(T target) {
        target.rbShopManage = null;
        target.rbCommodityManage = null;
        target.rbStatisticAnalysis = null;
        target.rbUserComment = null;
        target.rlMessageCentre = null;
        target.rbMarketingHelper = null;
        target.rbCustomServiceCenter = null;
        target.rbShopCode = null;
        target.rgFunctionOne = null;
        target.rgFunctionTwo = null;
        target.tvMainNo = null;
        target.tvMainCV2 = null;
        target.tvMainBusinessTime = null;
        target.tvMonthTotalProduct = null;
        target.tvMonthTotalEarnings = null;
        target.tvAnalyzeOnsellShop = null;
        target.tvAnalyzeMarketShopNumber = null;
        target.tvShopTitle = null;
        target.ivHomeUserPhoto = null;
        target.ivHomeDeliveryOff = null;
        target.mRlShopDetailBack = null;
        target.mLlDeliveryDoor = null;
        target.mMessageNotification = null;
    }
}
