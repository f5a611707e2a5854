/*
 * Fragment base that runs initView before bindEvent from RootFragment's initDatas, so views exist
 * before listeners are attached.
 */
package com.valbenex.yunlianshop.hichat.root;

import com.valbenex.yunlianshop.root.RootFragment;

public abstract class HiRootFragment extends RootFragment {
    private static final String TAG = "HiRootFragment";

    @Override
    public void initDatas() {
        initView();
        bindEvent();
    }

    protected abstract void initView();
    protected abstract void bindEvent();
}
