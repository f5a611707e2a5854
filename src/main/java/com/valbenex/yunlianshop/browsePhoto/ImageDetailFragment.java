/*
 * Builds one full-page ImageView per picture: newInstance stores the address in the fragment's
 * arguments, and onCreateView reads it back and hands it to BitmapUtil to load.
 */
package com.valbenex.yunlianshop.browsePhoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbenex.yunlianshop.utils.BitmapUtil;

/**
 * One page of the picture viewer: a picture (a URL or a local path) fitted to the page.
 */
public class ImageDetailFragment extends Fragment {

	private static final String ARG_URL = "url";

	/**
	 * Arguments, unlike constructor fields, are restored when the system re-creates the fragment,
	 * so the address survives that.
	 */
	public static ImageDetailFragment newInstance(String url) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_CENTER keeps the whole picture visible at its own aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		BitmapUtil.getIntance(getActivity()).display(imageView, getArguments().getString(ARG_URL));
		return imageView;
	}
}
