package com.valbenex.yunlianshop.adapter.madpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.AreasLevel1;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The country/area codes of the merchant login and registration: a name and "+code" per row.
 */
public class CountryAdapter extends RootAdapter<AreasLevel1> {

	public CountryAdapter(Activity context, ArrayList<AreasLevel1> infoList) {
		super(context, infoList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.country_list_item, parent, false);
			viewHolder.tv_country_name = (TextView) convertView.findViewById(R.id.tv_country_name);
			viewHolder.tv_country_code = (TextView) convertView.findViewById(R.id.tv_country_code);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_country_name.setText(getData().get(position).codename);
		viewHolder.tv_country_code.setText("+" + getData().get(position).code);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_country_name, tv_country_code;
	}
}
