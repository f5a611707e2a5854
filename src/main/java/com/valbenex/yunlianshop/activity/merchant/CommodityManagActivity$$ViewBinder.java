/*
 * Attaches the product-management views to the activity's fields and wires their clicks. bind
 * looks up each of the twelve ids in source, casts the view to the field's type and stores it on
 * target. Five of them also get a click listener that forwards to target.onClick, where the view
 * id decides the action. unbind sets all twelve fields back to null, so the fields are only usable
 * between a bind and the next unbind.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;

/**
 * T is bounded to the activity so bind can write its package-visible fields directly and call its
 * onClick.
 */
public class CommodityManagActivity$$ViewBinder<T extends com.valbenex.yunlianshop.activity.merchant.CommodityManagActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the listeners capture target, not view, so
        // reassigning view does not change listeners set earlier.
        View view;
        // findRequiredView fails if the id is absent from source, and this description string
        // names the field and method in that error, so bind must run only after the layout holding
        // these ids has been set.
        view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        // castView casts the found view to the field's declared type, here ImageView; a view of
        // another type makes binding fail with the same description.
        target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
        // DebouncingOnClickListener drops a rapid repeat click, and doClick passes the tapped view
        // so onClick can tell the five sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_left_icon, "field 'rlLeftIcon' and method 'onClick'");
        target.rlLeftIcon = finder.castView(view, R.id.rl_left_icon, "field 'rlLeftIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onClick'");
        target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list, the three radio buttons, their group and the two placeholder layouts get no
        // listener here; the activity sets its own listeners on the group and the list.
        view = finder.findRequiredView(source, R.id.ptr_listview, "field 'ptrListview'");
        target.ptrListview = finder.castView(view, R.id.ptr_listview, "field 'ptrListview'");
        view = finder.findRequiredView(source, R.id.rl_right_icon, "field 'rlRightIcon' and method 'onClick'");
        target.rlRightIcon = finder.castView(view, R.id.rl_right_icon, "field 'rlRightIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_manag_sell, "field 'rbManagSell'");
        target.rbManagSell = finder.castView(view, R.id.rb_manag_sell, "field 'rbManagSell'");
        view = finder.findRequiredView(source, R.id.rb_manag_soldout, "field 'rbManagSoldout'");
        target.rbManagSoldout = finder.castView(view, R.id.rb_manag_soldout, "field 'rbManagSoldout'");
        view = finder.findRequiredView(source, R.id.rb_manag_class, "field 'rbManagClass'");
        target.rbManagClass = finder.castView(view, R.id.rb_manag_class, "field 'rbManagClass'");
        view = finder.findRequiredView(source, R.id.rg_manag_function, "field 'rgManagFunction'");
        target.rgManagFunction = finder.castView(view, R.id.rg_manag_function, "field 'rgManagFunction'");
        view = finder.findRequiredView(source, R.id.rl_not_data_view, "field 'rlNotDataView'");
        target.rlNotDataView = finder.castView(view, R.id.rl_not_data_view, "field 'rlNotDataView'");
        view = finder.findRequiredView(source, R.id.rl_not_network, "field 'rlNotNetwork'");
        target.rlNotNetwork = finder.castView(view, R.id.rl_not_network, "field 'rlNotNetwork'");
        view = finder.findRequiredView(source, R.id.ll_add_shop, "field 'llAddShop' and method 'onClick'");
        target.llAddShop = finder.castView(view, R.id.ll_add_shop, "field 'llAddShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the views be released once the target is torn down; the click
        // listeners set in bind stay on the views and still hold target.
        target.ivLeftIcon = null;
        target.rlLeftIcon = null;
        target.ivRightIcon = null;
        target.ptrListview = null;
        target.rlRightIcon = null;
        target.rbManagSell = null;
        target.rbManagSoldout = null;
        target.rbManagClass = null;
        target.rgManagFunction = null;
        target.rlNotDataView = null;
        target.rlNotNetwork = null;
        target.llAddShop = null;
    }
}
