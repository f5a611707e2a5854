package com.valbenex.yunlianshop.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialog shown while a request runs; a null title shows "加载中...".
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String title) {
        super(context);
        setMessage(title == null ? "加载中..." : title);
        setCanceledOnTouchOutside(false);
    }
}
