/*
 * Inflates the shop-category layout into this RelativeLayout, binds the items list to a
 * TextAdapter on its ListView, and forwards each row click to an OnSelectListener. The click
 * handler stores the picked text in showText, which getShowText returns, and passes the row
 * position as a string id along with that text. A listener has to be registered before clicks are
 * recorded or reported.
 */
package com.valbenex.yunlianshop.expandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valbenex.yunlianshop.R;

import java.util.ArrayList;

/**
 * Category panel listing the strings in items; picking an item reports its position as the id and
 * its text.
 */
public class ViewMiddle extends RelativeLayout implements ViewBaseAction {

	private Context mContext;
	private TextAdapter adapter;
	private ListView mListView;
	private String mDistance;
	private OnSelectListener mOnSelectListener;

	/**
	 * Label returned by getShowText until a row is picked, then replaced by that row's text.
	 */
	private String showText = "全部分类";
	private ArrayList<String> items;

	public ViewMiddle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ViewMiddle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * items feeds the adapter and is read again by position on each click, so it must stay in step
	 * with the shown rows.
	 */
	public ViewMiddle(Context context, ArrayList<String> items) {
		super(context);
		this.items = items;
		init(context);
	}

	public String getShowText() {
		return showText;
	}
	private void init(Context context) {
		mContext = context;

		// Inflation has to come first, since the ListView found next lives inside the inflated
		// layout.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_shop_category, this, true);
		mListView = (ListView) findViewById(R.id.listView);

		
		adapter = new TextAdapter(context, items,
				R.drawable.item_choose_yellow_bg,
				R.drawable.choose_eara_item_selector);

		adapter.setTextSize(14.0f);
		
		mListView.setAdapter(adapter);
		// Clicks come from the adapter rather than the ListView, and position indexes items
		// directly, so clicking the third row sends id "2" with items.get(2).
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// showText is only updated inside this check, so without a listener a click
				// changes nothing.
				if (mOnSelectListener != null) {
				    showText = items.get(position);
					mOnSelectListener
							.getValue(String.valueOf(position), items.get(position));
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String id, String showText);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}
}
