package com.valbenex.yunlianshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab switcher: the i-th RadioButton of the group shows the i-th fragment in the container. Each
 * fragment is added once and then only shown or hidden, so its view (and what its setView
 * registers) is made once. With preload every fragment is added at once, so each tab is set up
 * before it is first shown; otherwise a fragment is added when its tab is first checked.
 * The first tab is checked at start.
 */
public class FragmentAdapter implements RadioGroup.OnCheckedChangeListener {
	private FragmentActivity mActivity;
	private List<Fragment> mFragments;
	private int mContainerId;
	private boolean mPreload;
	private boolean[] mAdded;
	private List<Integer> mButtonIds = new ArrayList<Integer>();

	public FragmentAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId,
			RadioGroup group, boolean preload) {
		mActivity = activity;
		mFragments = fragments;
		mContainerId = containerId;
		mPreload = preload;
		mAdded = new boolean[fragments.size()];
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton) {
				mButtonIds.add(group.getChildAt(i).getId());
			}
		}
		group.setOnCheckedChangeListener(this);
		group.clearCheck();
		group.check(mButtonIds.get(0));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = mButtonIds.indexOf(checkedId);
		if (index < 0 || index >= mFragments.size()) {
			return;
		}
		FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < mFragments.size(); i++) {
			Fragment fragment = mFragments.get(i);
			if (!mAdded[i] && (i == index || mPreload)) {
				ft.add(mContainerId, fragment);
				mAdded[i] = true;
			}
			if (i == index) {
				ft.show(fragment);
			} else if (mAdded[i]) {
				ft.hide(fragment);
			}
		}
		ft.commit();
	}
}
