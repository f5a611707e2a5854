/*
 * Adapts this week's product ranking to rows showing product name, category, price, view count and
 * a main picture loaded by Universal Image Loader. It extends BaseAdapter directly, so it keeps
 * its own context and data list and answers count, item and id itself. The constructor sets up the
 * ImageLoader and display options before any row is drawn, and getView reuses views through a
 * ViewHolder stored in each view's tag.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.WeekTopLevel1;
import com.valbenex.yunlianshop.widget.RoundedImageView;

import java.util.List;

/**
 * 本周商品排行的列表适配器
 * 
 * @ClassName: WeekAdapter 
 */
public class WeekAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<WeekTopLevel1> mData = null;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear once the
     * adapter is notified; getCount and getView read it directly.
     */
    public WeekAdapter(Context context, List<WeekTopLevel1> data) {
        mContext = context;
        mData = data;
        //缓存图片
        imageLoader = ImageLoader.getInstance();
        // Each construction calls init on the same singleton ImageLoader that ShopManagAdapter
        // also initialises; the three placeholder cases share one default list icon.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_list_default)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_list_default)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_list_default)// 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(false)// 设置下载的图片是否缓存在SD卡中
                .build();
    }



    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode, so two equal items give the same id.
        return mData.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //获得ViewHolder对象
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //导入布局并赋值给convertview
            convertView = LayoutInflater.from(mContext).inflate(R.layout.week_list_item_view, null);
            viewHolder.tv_week_item_shopname=(TextView)convertView.findViewById(R.id.tv_week_item_shopname);
            viewHolder.tv_week_item_price=(TextView)convertView.findViewById(R.id.tv_week_item_price);
            viewHolder.tv_week_item_type=(TextView)convertView.findViewById(R.id.tv_week_item_type);
            viewHolder.imgFunction=(RoundedImageView) convertView.findViewById(R.id.imgFunction);
            viewHolder.tv_week_browse_num=(TextView)convertView.findViewById(R.id.tv_week_browse_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        viewHolder.tv_week_item_shopname.setText(mData.get(position).prod.name);
        // Category gets a "类目/" prefix, price a "¥" prefix, and viewnum a "浏览" ("views") suffix,
        // so 35 reads "35浏览".
        viewHolder.tv_week_item_type.setText("类目/"+mData.get(position).prod.ctypename);
        viewHolder.tv_week_item_price.setText("¥"+mData.get(position).price);
        viewHolder. tv_week_browse_num.setText(mData.get(position).viewnum+"浏览");
        imageLoader.displayImage(mData.get(position).prod.mainpicView,
                viewHolder.imgFunction, options);
        return convertView;
    }
    // 控件的 容器。（相当于） 封装使用的控件
    class ViewHolder {
        /**
         * Holds one row's four text views and its rounded product image.
         */
        TextView tv_week_item_shopname,tv_week_item_price,tv_week_item_type,tv_week_browse_num;
        RoundedImageView imgFunction;
    }



}
