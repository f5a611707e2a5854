package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The recent-city grid: one cell per city name.
 */
public class HistoryCityChooseAdapter extends RootAdapter<String> {

	public HistoryCityChooseAdapter(ArrayList<String> data, Context context) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_grid_text, parent, false);
		}
		((TextView) convertView).setText(getItem(position));
		return convertView;
	}
}
