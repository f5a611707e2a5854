/*
 * Binds four views of the scan layout to ScanActivity's fields and wires the back button to the
 * activity's onClick. DebouncingOnClickListener drops clicks that arrive too soon after a previous
 * one. unbind sets each field to null.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbenex.yunlianshop.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_scan_back, "field 'mIvScanBack' and method 'onClick'");
    target.mIvScanBack = finder.castView(view, R.id.iv_scan_back, "field 'mIvScanBack'");
    // The listener goes on the back-button view found just above, before view is reused for the
    // next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scanner_line, "field 'mScannerLine'");
    target.mScannerLine = finder.castView(view, R.id.scanner_line, "field 'mScannerLine'");
    view = finder.findRequiredView(source, R.id.scan_window, "field 'mScanWindow'");
    target.mScanWindow = finder.castView(view, R.id.scan_window, "field 'mScanWindow'");
    view = finder.findRequiredView(source, R.id.tv_scan_put_into, "field 'mTvScanPutInto'");
    target.mTvScanPutInto = finder.castView(view, R.id.tv_scan_put_into, "field 'mTvScanPutInto'");
  }

  /**
   * After this, onClick and any code using these fields must not run against the cleared views.
   */
  @Override public void unbind(T target) {
    target.mIvScanBack = null;
    target.mScannerLine = null;
    target.mScanWindow = null;
    target.mTvScanPutInto = null;
  }
}
