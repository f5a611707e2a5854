package com.valbenex.yunlianshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbenex.yunlianshop.R;

/**
 * The 环境 page of the shop fitment screen: a button that opens the shop photos screen
 * (FitmentEnvironmentFragment, an Activity) with the screen's own "shopinfo" extra.
 */
public class FitmentEnvironmentPage extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fitment_environment_page, container, false);
		view.findViewById(R.id.tv_fitment_environment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FitmentEnvironmentFragment.class);
				intent.putExtras(getActivity().getIntent().getExtras());
				startActivity(intent);
			}
		});
		return view;
	}
}
