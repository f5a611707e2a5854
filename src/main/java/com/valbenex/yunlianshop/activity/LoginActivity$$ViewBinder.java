/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * by id in source, casts it onto the matching field of target, and gives four of them a debouncing
 * click listener that forwards the clicked view to target.onClick. unbind nulls the same seven
 * fields so the activity stops referencing them. findRequiredView fails for an id that source does
 * not contain, so the login layout must already be in place when bind runs.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each id in turn. Every listener passes the clicked view
   * itself to onClick, which tells the four sources apart by their ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This image view gets a field but no listener; only the four ids wired below reach onClick.
    view = finder.findRequiredView(source, R.id.iv_hi_friend_detail_back, "field 'mIvHiFriendDetailBack'");
    target.mIvHiFriendDetailBack = finder.castView(view, R.id.iv_hi_friend_detail_back, "field 'mIvHiFriendDetailBack'");
    view = finder.findRequiredView(source, R.id.rl_hi_friend_detail_back, "field 'mRlHiFriendDetailBack' and method 'onClick'");
    target.mRlHiFriendDetailBack = finder.castView(view, R.id.rl_hi_friend_detail_back, "field 'mRlHiFriendDetailBack'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap runs doClick, and thus onClick, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_phone_number, "field 'mEtLoginPhoneNumber'");
    target.mEtLoginPhoneNumber = finder.castView(view, R.id.et_login_phone_number, "field 'mEtLoginPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_login_auth_code, "field 'mEtLoginAuthCode'");
    target.mEtLoginAuthCode = finder.castView(view, R.id.et_login_auth_code, "field 'mEtLoginAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_login_get_auth_code, "field 'mTvLoginGetAuthCode' and method 'onClick'");
    target.mTvLoginGetAuthCode = finder.castView(view, R.id.tv_login_get_auth_code, "field 'mTvLoginGetAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.mIvHiFriendDetailBack = null;
    target.mRlHiFriendDetailBack = null;
    target.mTvRegister = null;
    target.mEtLoginPhoneNumber = null;
    target.mEtLoginAuthCode = null;
    target.mTvLoginGetAuthCode = null;
    target.mBtLogin = null;
  }
}
