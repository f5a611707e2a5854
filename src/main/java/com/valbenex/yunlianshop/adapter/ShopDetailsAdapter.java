/*
 * Fills list rows for a shop's commodities with the product name, its ctitle, the price, an
 * optional retail price row and the product picture. Rows are recycled through a ViewHolder held
 * in each view's tag. Pictures load through the shared Universal Image Loader with memory-only
 * caching and a default icon.
 */
package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.CommodityDataLevel2;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.List;

public class ShopDetailsAdapter extends RootAdapter<CommodityDataLevel2> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ShopDetailsAdapter(Context context, List<CommodityDataLevel2> data) {
		super(context, data);
		// The loader is a shared singleton. Once it has been initialized, this call keeps the
		// earlier configuration.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_list_default) // 设置图片下载期间显示的图片
    			.showImageForEmptyUri(R.mipmap.icon_list_default) // 设置图片Uri为空或是错误的时候显示的图片
    			.showImageOnFail(R.mipmap.icon_list_default) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
				.build(); // 构建完成
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.shopdetails_list_item,
					null);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.shopdetails_list_item_shopname);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.shopdetails_list_item_type);
			viewHolder.tv_shopdetails_price = (TextView) convertView
					.findViewById(R.id.tv_shopdetails_price);
			viewHolder.tv_shopdetails_equal_price = (TextView) convertView
					.findViewById(R.id.tv_shopdetails_equal_price);
			viewHolder.imgFunction = (ImageView) convertView
					.findViewById(R.id.imgFunction);
			viewHolder.rl_shopdetails_menshijia =(RelativeLayout)convertView
					.findViewById(R.id.rl_shopdetails_menshijia);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.shopName.setText(getData().get(position).prod.name);
		viewHolder.type.setText(getData().get(position).prod.ctitle);
		// The price is shown with a ¥ prefix exactly as given, so "12.5" becomes "¥12.5".
		viewHolder.tv_shopdetails_price.setText("¥"+getData().get(position).price);
		// The retail price row shows only when sprice is non-empty and parses as a number above
		// zero. For example, "30" shows 门市价:¥30, while "0" or an empty value hides the row. A
		// non-numeric sprice makes Double.valueOf throw.
		if(getData().get(position).sprice!=null&&!getData().get(position).sprice.equals("")){
			if(Double.valueOf(getData().get(position).sprice)>0){
				viewHolder.rl_shopdetails_menshijia.setVisibility(View.VISIBLE);
				viewHolder.tv_shopdetails_equal_price.setText("门市价:¥"+getData().get(position).sprice);
				Log.i("info",getData().get(position).sprice);
			}else{
				// Both hiding branches set GONE explicitly, so a recycled row does not keep a
				// price from its earlier item.
				viewHolder.rl_shopdetails_menshijia.setVisibility(View.GONE);
			}
		}else{
			viewHolder.rl_shopdetails_menshijia.setVisibility(View.GONE);
		}
		// The picture comes from the nested prod object, as do the name and type above, so prod
		// must not be null.
		imageLoader.displayImage(getData().get(position).prod.mainpic,
				viewHolder.imgFunction, options);
		return convertView;
	}

	/**
	 * Holds the row's child views, including the layout that wraps the retail price.
	 */
	class ViewHolder {
		TextView shopName, type, tv_shopdetails_price,
				tv_shopdetails_equal_price;
		ImageView imgFunction;
		RelativeLayout rl_shopdetails_menshijia;
	}
}
