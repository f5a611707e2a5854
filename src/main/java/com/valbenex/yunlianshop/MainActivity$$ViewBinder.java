package com.valbenex.yunlianshop;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgHomePage, "field 'rgHomePage'");
    target.rgHomePage = finder.castView(view, R.id.rgHomePage, "field 'rgHomePage'");
    view = finder.findRequiredView(source, R.id.tv_new_message_notification, "field 'mNewMessageNotification'");
    target.mNewMessageNotification = finder.castView(view, R.id.tv_new_message_notification, "field 'mNewMessageNotification'");
  }

  @Override public void unbind(T target) {
    target.rgHomePage = null;
    target.mNewMessageNotification = null;
  }
}
