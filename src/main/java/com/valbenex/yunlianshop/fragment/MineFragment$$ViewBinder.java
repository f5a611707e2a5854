/*
 * Wires MineFragment's layout to its fields and to its click handler. bind looks up eight required
 * views in the source by id and casts each into the matching target field. It also gives four of
 * those views a listener that forwards to target.onClick. unbind later nulls the same fields, so
 * bind must run before the fields are used.
 */
package com.valbenex.yunlianshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every id here must exist in the inflated layout. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.iv_mine_icon, "field 'mIvMineIcon'");
        target.mIvMineIcon = finder.castView(view, R.id.iv_mine_icon, "field 'mIvMineIcon'");
        view = finder.findRequiredView(source, R.id.tv_mine_username, "field 'mTvMineUsername'");
        target.mTvMineUsername = finder.castView(view, R.id.tv_mine_username, "field 'mTvMineUsername'");
        view = finder.findRequiredView(source, R.id.tv_mine_member, "field 'mTvMineMember'");
        target.mTvMineMember = finder.castView(view, R.id.tv_mine_member, "field 'mTvMineMember'");
        // The four clickable rows share one handler. The listener passes the clicked view through
        // unchanged so that target.onClick can tell the rows apart by view id.
        view = finder.findRequiredView(source, R.id.ll_mine_personal, "field 'mLlMinePersonal' and method 'onClick'");
        target.mLlMinePersonal = finder.castView(view, R.id.ll_mine_personal, "field 'mLlMinePersonal'");
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on a row
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_shop, "field 'mRlMineShop' and method 'onClick'");
        target.mRlMineShop = finder.castView(view, R.id.rl_mine_shop, "field 'mRlMineShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_popularize, "field 'mRlMinePopularize' and method 'onClick'");
        target.mRlMinePopularize = finder.castView(view, R.id.rl_mine_popularize, "field 'mRlMinePopularize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_setting, "field 'mRlMineSetting' and method 'onClick'");
        target.mRlMineSetting = finder.castView(view, R.id.rl_mine_setting, "field 'mRlMineSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_shop, "field 'mTvMineShop'");
        target.mTvMineShop = finder.castView(view, R.id.tv_mine_shop, "field 'mTvMineShop'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eight fields that bind set. The click listeners attached in bind are left
        // on the views.
        target.mIvMineIcon = null;
        target.mTvMineUsername = null;
        target.mTvMineMember = null;
        target.mLlMinePersonal = null;
        target.mRlMineShop = null;
        target.mRlMinePopularize = null;
        target.mRlMineSetting = null;
        target.mTvMineShop = null;
    }
}
