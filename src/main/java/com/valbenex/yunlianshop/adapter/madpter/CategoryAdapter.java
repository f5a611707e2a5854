package com.valbenex.yunlianshop.adapter.madpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.CtypeNameLevel1;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.ArrayList;

/**
 * The categories to pick the main one from: one name per row.
 */
public class CategoryAdapter extends RootAdapter<CtypeNameLevel1> {

	public CategoryAdapter(Activity context, ArrayList<CtypeNameLevel1> infoList) {
		super(context, infoList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.category_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_category_name)).setText(getData().get(position).name);
		return convertView;
	}
}
