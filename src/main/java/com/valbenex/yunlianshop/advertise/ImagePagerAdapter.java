package com.valbenex.yunlianshop.advertise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;

import java.util.ArrayList;

/**
 * Banner adapter: one image view per picture URL, loaded with Universal Image Loader using the
 * given display options (null: the list placeholder while loading or on failure). In infinite
 * loop mode the count is endless and position p shows picture p % size.
 */
public class ImagePagerAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mUrls;
	private DisplayImageOptions mOptions;
	private boolean mInfiniteLoop;

	public ImagePagerAdapter(Context context, ArrayList<String> urls, DisplayImageOptions options) {
		mContext = context;
		mUrls = urls;
		mOptions = options != null ? options : new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.icon_list_default)
				.showImageForEmptyUri(R.mipmap.icon_list_default)
				.showImageOnFail(R.mipmap.icon_list_default)
				.cacheInMemory(true)
				.build();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
		mInfiniteLoop = infiniteLoop;
		notifyDataSetChanged();
		return this;
	}

	@Override
	public int getCount() {
		return mInfiniteLoop ? Integer.MAX_VALUE : mUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return mUrls.get(position % mUrls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage((String) getItem(position), imageView, mOptions);
		return imageView;
	}
}
