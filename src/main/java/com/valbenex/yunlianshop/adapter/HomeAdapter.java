/*
 * Fills list rows for nearby shops with the shop name, an address built from the area and street,
 * the category, an optional distance in kilometres and a picture. Rows are recycled through a
 * ViewHolder stored in each view's tag. Images load through the shared Universal Image Loader with
 * one set of display options.
 */
package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.root.RootAdapter;
import com.valbenex.yunlianshop.widget.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class HomeAdapter extends RootAdapter<NearbyShopDataLeve2> {
	/**
	 * ImageLoader.getInstance returns one shared loader. After the first init, later init calls
	 * keep the existing configuration, so constructing another adapter does not reset it.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public HomeAdapter(Context context, List<NearbyShopDataLeve2> data) {
		super(context, data);
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// The same default icon stands in while a picture loads, when its URI is empty and when it
		// fails. Pictures are cached in memory only.
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_list_default) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.mipmap.icon_list_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.icon_list_default) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
				.build(); // 构建完成
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a fresh row, which is inflated and has its children looked up
		// once. Otherwise the holder saved in the tag is reused.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent skips the parent's layout params.
			convertView = getInflater().inflate(R.layout.home_list_item_view,
					null);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.home_list_item_shopname);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.home_list_item_address);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.home_list_item_type);
			viewHolder.imgFunction = (RoundedImageView) convertView
					.findViewById(R.id.imgFunction);
			viewHolder.home_list_item_distance = (TextView) convertView
					.findViewById(R.id.home_list_item_distance);
			// The holder is stored on the view, so a recycled row can skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.shopName.setText(getData().get(position).name);
		// areaName is split on commas and the third part, when there is one, is shown before addr.
		// For example, "a,b,c" with addr "x" shows "地址:cx", and "a,b" shows "地址:x".
		String[] area = getData().get(position).areaName.split(",");
		if(area.length>2){
			viewHolder.address.setText("地址:" + area[2]
					+ getData().get(position).addr);
		}else{
			viewHolder.address.setText("地址:"
					+ getData().get(position).addr);
		}
		viewHolder.type.setText(getData().get(position).ctypename);
		// The distance shows only when it is non-empty and parses as a number above zero.
		// Otherwise it is hidden so a recycled row drops its old value.
		if(getData().get(position).distance!=null&&!getData().get(position).distance.equals("")&&Double.parseDouble(getData().get(position).distance)>0){
			viewHolder.home_list_item_distance.setVisibility(View.VISIBLE);
			// The distance is in metres divided by 1000. The pattern ###.0 keeps one decimal and
			// needs no leading digit, so "1534" shows "1.5km" and "500" shows ".5km".
			DecimalFormat df  = new DecimalFormat("###.0");
			if(getData().get(position).distance!=null&&!getData().get(position).distance.equals("")){
				viewHolder.home_list_item_distance.setVisibility(View.VISIBLE);
				viewHolder.home_list_item_distance.setText(df.format(Double.parseDouble(getData().get(position).distance)/1000)+"km");
			}else{
				viewHolder.home_list_item_distance.setVisibility(View.GONE);
			}
		}else{
			viewHolder.home_list_item_distance.setVisibility(View.GONE);
		}
		// mainPic is loaded into the row's image. A null or empty value shows the default icon, as
		// the options set.
		imageLoader.displayImage(getData().get(position).mainPic,
				viewHolder.imgFunction, options);
		return convertView;
	}

	/**
	 * Caches the row's child views so that getView does not search for them on every bind.
	 */
	class ViewHolder {
		TextView shopName, address, type,home_list_item_distance;
		RoundedImageView imgFunction;
	}
}
