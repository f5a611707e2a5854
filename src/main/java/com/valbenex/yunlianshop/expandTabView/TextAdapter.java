package com.valbenex.yunlianshop.expandTabView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootAdapter;

import java.util.List;

/**
 * Rows of a filter panel: one text per entry of the list it was given, read live, so entries
 * added later show at the next notify. The picked row gets the selected background, the others
 * the normal selector; the first row ("全部…") starts picked.
 */
public class TextAdapter extends RootAdapter<String> {
	private int mSelectedBgRes;
	private int mNormalSelectorRes;
	private float mTextSize = 14.0f;
	private int mSelected = 0;
	private OnItemClickListener mOnItemClickListener;

	public TextAdapter(Context context, List<String> list, int selectedBgRes, int normalSelectorRes) {
		super(context, list);
		mSelectedBgRes = selectedBgRes;
		mNormalSelectorRes = normalSelectorRes;
	}

	public void setTextSize(float textSize) {
		mTextSize = textSize;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) (convertView != null ? convertView
				: getInflater().inflate(R.layout.item_list_category, parent, false));
		textView.setText(getItem(position));
		textView.setTextSize(mTextSize);
		textView.setBackgroundResource(position == mSelected ? mSelectedBgRes : mNormalSelectorRes);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelected = position;
				notifyDataSetChanged();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, position);
				}
			}
		});
		return textView;
	}
}
