/*
 * Lists the shop's categories, each row showing the category name and a count line built as "共" +
 * itemNum + "件商品", meaning "N items in total". Views are cached per row in a ViewHolder held in
 * the view tag.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.ShopManageClassLevel1;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.List;

/**
 * 商铺分类管理的分类列表
* @ClassName: ShopManagClassAdapter
*
 */
public class ShopManagClassAdapter extends RootAdapter<ShopManageClassLevel1> {

	public ShopManagClassAdapter(Context context,
			List<ShopManageClassLevel1> infoList) {
		super(context, infoList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New rows inflate the layout and look up both text views once; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.shopmanagclass_list_item,
					null);
			viewHolder.tv_manageclass_name=(TextView)convertView.findViewById(R.id.tv_manageclass_name);
			viewHolder.tv_manageclass_number=(TextView)convertView.findViewById(R.id.tv_manageclass_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_manageclass_name.setText(getData().get(position).name);
		// itemNum is joined in as is, so 12 reads "共12件商品".
		viewHolder.tv_manageclass_number.setText("共"+getData().get(position).itemNum+"件商品");

		return convertView;
	}


	private class ViewHolder {
		TextView tv_manageclass_name,tv_manageclass_number;
	}
}
