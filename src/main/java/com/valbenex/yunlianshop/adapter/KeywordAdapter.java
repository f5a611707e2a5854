package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.HotSearchDataLevel1;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The hot-keyword grid: one cell per keyword.
 */
public class KeywordAdapter extends RootAdapter<HotSearchDataLevel1> {

	public KeywordAdapter(Context context, ArrayList<HotSearchDataLevel1> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_grid_text, parent, false);
		}
		((TextView) convertView).setText(getItem(position).keyword);
		return convertView;
	}
}
