package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The A-Z city list, sorted by letter: each row shows areaName, and the first row of each letter
 * shows the letter above it.
 */
public class ChooseAllCityAdapter extends RootAdapter<ChooseAllCityDataLeve2> {
	private ListView mList;

	public ChooseAllCityAdapter(Context context, ArrayList<ChooseAllCityDataLeve2> data) {
		super(context, data);
	}

	/**
	 * The list position of the first row whose letter starts with the given character, for the
	 * list's setSelection: the list's header rows come before it. -1 when there is none.
	 */
	public int getPositionForSection(int section) {
		int index = indexForSection(section);
		return index < 0 || mList == null ? index : index + mList.getHeaderViewsCount();
	}

	private int indexForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letter = getItem(i).letter;
			if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (parent instanceof ListView) {
			mList = (ListView) parent;
		}
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_city_choose, parent, false);
		}
		TextView letter = (TextView) convertView.findViewById(R.id.tv_city_letter);
		TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
		ChooseAllCityDataLeve2 city = getItem(position);
		if (city.letter != null && position == indexForSection(city.letter.charAt(0))) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(city.letter);
		} else {
			letter.setVisibility(View.GONE);
		}
		name.setText(city.areaName);
		return convertView;
	}
}
