package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The hot-city grid: one cell with areaName per city.
 */
public class CityChooseAdapter extends RootAdapter<ChooseAllCityDataLeve2> {

	public CityChooseAdapter(Context context, ArrayList<ChooseAllCityDataLeve2> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_grid_text, parent, false);
		}
		((TextView) convertView).setText(getItem(position).areaName);
		return convertView;
	}
}
