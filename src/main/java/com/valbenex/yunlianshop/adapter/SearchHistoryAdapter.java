/*
 * Shows past search terms as a list, one string per row in a single TextView, reusing rows through
 * a ViewHolder kept in the view tag.
 */
package com.valbenex.yunlianshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.List;

public class SearchHistoryAdapter extends RootAdapter<String>{

	public SearchHistoryAdapter(Context context, List<String> infoList) {
		super(context, infoList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated with a null parent and its TextView is looked up once. A recycled
		// row reads the holder back from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.searchhistory_list_item, null);
			viewHolder.tv_search_history_name = (TextView) convertView.findViewById(R.id.tv_search_history_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The string at this position is shown as it is.
		viewHolder.tv_search_history_name.setText(getData().get(position));
		return convertView;
	}
	private class ViewHolder {
        TextView tv_search_history_name;
    }
}
