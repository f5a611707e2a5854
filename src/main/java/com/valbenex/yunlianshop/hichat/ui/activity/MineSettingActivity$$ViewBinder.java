/*
 * Binds MineSettingActivity's eight annotated view fields to views in its inflated layout and
 * routes clicks on six of them to the activity's single onClick(View). bind looks up each id in
 * the source, casts it into the matching target field and, where a click handler is declared,
 * attaches a debouncing listener that forwards the clicked view. unbind clears the same eight
 * fields, so bind must run after the layout is set and before any field is read, and unbind must
 * come after the last use.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description if the id is missing from the
     * layout, so a renamed or removed view breaks binding at startup rather than leaving a null
     * field. The description names both the field and the method that depend on that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_online_customer_service, "field 'mRlOnlineCustomerService' and method 'onClick'");
        target.mRlOnlineCustomerService = finder.castView(view, R.id.rl_online_customer_service, "field 'mRlOnlineCustomerService'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap does not open two dialogs or start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This phone-number text view only fills a field; it gets no listener because its parent
        // row handles the click.
        view = finder.findRequiredView(source, R.id.tv_customer_service_phone, "field 'mTvCustomerServicePhone'");
        target.mTvCustomerServicePhone = finder.castView(view, R.id.tv_customer_service_phone, "field 'mTvCustomerServicePhone'");
        view = finder.findRequiredView(source, R.id.rl_customer_service_phone, "field 'mRlCustomerServicePhone' and method 'onClick'");
        target.mRlCustomerServicePhone = finder.castView(view, R.id.rl_customer_service_phone, "field 'mRlCustomerServicePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_about_us, "field 'mRlSettingAboutUs' and method 'onClick'");
        target.mRlSettingAboutUs = finder.castView(view, R.id.rl_setting_about_us, "field 'mRlSettingAboutUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setting_recommend_app, "field 'mRlSettingRecommendApp' and method 'onClick'");
        target.mRlSettingRecommendApp = finder.castView(view, R.id.rl_setting_recommend_app, "field 'mRlSettingRecommendApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version text view is bound for display only; taps are handled by the surrounding row
        // bound next.
        view = finder.findRequiredView(source, R.id.tv_check_new_version, "field 'mTvCheckNewVersion'");
        target.mTvCheckNewVersion = finder.castView(view, R.id.tv_check_new_version, "field 'mTvCheckNewVersion'");
        view = finder.findRequiredView(source, R.id.rl_check_new_version, "field 'mRlCheckNewVersion' and method 'onClick'");
        target.mRlCheckNewVersion = finder.castView(view, R.id.rl_check_new_version, "field 'mRlCheckNewVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout button shares the same onClick as the rows, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.bt_logout_app, "field 'mBtLogoutApp' and method 'onClick'");
        target.mBtLogoutApp = finder.castView(view, R.id.bt_logout_app, "field 'mBtLogoutApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned so the activity no longer holds those views; the click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mRlOnlineCustomerService = null;
        target.mTvCustomerServicePhone = null;
        target.mRlCustomerServicePhone = null;
        target.mRlSettingAboutUs = null;
        target.mRlSettingRecommendApp = null;
        target.mTvCheckNewVersion = null;
        target.mRlCheckNewVersion = null;
        target.mBtLogoutApp = null;
    }
}
