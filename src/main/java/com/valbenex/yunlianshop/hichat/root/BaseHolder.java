/*
 * Row holder contract: a subclass builds its row view, then fills it from one bean for each list
 * position.
 */
package com.valbenex.yunlianshop.hichat.root;

import android.view.View;

/**
 * 1.定义taskbean
 * 2.inflateandfindview
 * 3.setdata
 */
public abstract class BaseHolder<T> {
    private static final String TAG = "BaseHolder";

    public abstract View inflateAndFindView();
    public abstract void setData(T bean,int position);
}
