/*
 * Binds the shop detail screen's views to their fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target activity. Seven of the views
 * also get a listener that forwards clicks to the activity's single onClick, which dispatches on
 * the view id. unbind clears the same fourteen fields afterwards, so the activity keeps no view
 * references once unbound. The description strings passed with each lookup only label the field or
 * method in the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.widget.CircleImageView;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and each one is required: findRequiredView throws if the layout
   * lacks that id. So a layout missing any of these fourteen views fails at bind time rather than
   * later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hi_shop_detail_back, "field 'mIvHiShopDetailBack'");
    target.mIvHiShopDetailBack = finder.castView(view, R.id.iv_hi_shop_detail_back, "field 'mIvHiShopDetailBack'");
    view = finder.findRequiredView(source, R.id.rl_hi_shop_detail_back, "field 'mRlHiShopDetailBack' and method 'onClick'");
    target.mRlHiShopDetailBack = finder.castView(view, R.id.rl_hi_shop_detail_back, "field 'mRlHiShopDetailBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before its reset runs on the
    // next main-loop pass, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_detail_header, "field 'mIvShopDetailHeader'");
    target.mIvShopDetailHeader = finder.castView(view, R.id.iv_shop_detail_header, "field 'mIvShopDetailHeader'");
    view = finder.findRequiredView(source, R.id.tv_shop_detail_username, "field 'mTvShopDetailUsername'");
    target.mTvShopDetailUsername = finder.castView(view, R.id.tv_shop_detail_username, "field 'mTvShopDetailUsername'");
    view = finder.findRequiredView(source, R.id.rl_shop_detail_enter, "field 'mRlShopDetailEnter' and method 'onClick'");
    target.mRlShopDetailEnter = finder.castView(view, R.id.rl_shop_detail_enter, "field 'mRlShopDetailEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_detail_recommond, "field 'mRlShopDetailRecommond' and method 'onClick'");
    target.mRlShopDetailRecommond = finder.castView(view, R.id.rl_shop_detail_recommond, "field 'mRlShopDetailRecommond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_detail_rate, "field 'mTvShopDetailRate'");
    target.mTvShopDetailRate = finder.castView(view, R.id.tv_shop_detail_rate, "field 'mTvShopDetailRate'");
    view = finder.findRequiredView(source, R.id.rl_shop_detail_rate, "field 'mRlShopDetailRate'");
    target.mRlShopDetailRate = finder.castView(view, R.id.rl_shop_detail_rate, "field 'mRlShopDetailRate'");
    view = finder.findRequiredView(source, R.id.tv_shop_detail_location, "field 'mTvShopDetailLocation'");
    target.mTvShopDetailLocation = finder.castView(view, R.id.tv_shop_detail_location, "field 'mTvShopDetailLocation'");
    view = finder.findRequiredView(source, R.id.rl_shop_detail_location, "field 'mRlShopDetailLocation'");
    target.mRlShopDetailLocation = finder.castView(view, R.id.rl_shop_detail_location, "field 'mRlShopDetailLocation'");
    view = finder.findRequiredView(source, R.id.ll_shop_detail_product, "field 'mLlShopDetailProduct' and method 'onClick'");
    target.mLlShopDetailProduct = finder.castView(view, R.id.ll_shop_detail_product, "field 'mLlShopDetailProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete row's id has a friend_detail prefix even though it sits in this shop layout; the
    // field and layout must keep that id in step.
    view = finder.findRequiredView(source, R.id.rl_friend_detail_delete, "field 'mRlFriendDetailDelete' and method 'onClick'");
    target.mRlFriendDetailDelete = finder.castView(view, R.id.rl_friend_detail_delete, "field 'mRlFriendDetailDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_hi_shop_detail_sendmessage, "field 'mBtHiShopDetailSendmessage' and method 'onClick'");
    target.mBtHiShopDetailSendmessage = finder.castView(view, R.id.bt_hi_shop_detail_sendmessage, "field 'mBtHiShopDetailSendmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_hi_shop_detail_call, "field 'mBtHiShopDetailCall' and method 'onClick'");
    target.mBtHiShopDetailCall = finder.castView(view, R.id.bt_hi_shop_detail_call, "field 'mBtHiShopDetailCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields. The click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvHiShopDetailBack = null;
    target.mRlHiShopDetailBack = null;
    target.mIvShopDetailHeader = null;
    target.mTvShopDetailUsername = null;
    target.mRlShopDetailEnter = null;
    target.mRlShopDetailRecommond = null;
    target.mTvShopDetailRate = null;
    target.mRlShopDetailRate = null;
    target.mTvShopDetailLocation = null;
    target.mRlShopDetailLocation = null;
    target.mLlShopDetailProduct = null;
    target.mRlFriendDetailDelete = null;
    target.mBtHiShopDetailSendmessage = null;
    target.mBtHiShopDetailCall = null;
  }
}
