/*
 * Header bar with a back image and a category title. Tapping the title toggles a drop-down popup
 * that lists the strings passed to setShowDatas. Picking a row calls the category listener with
 * the row position, copies that row's string into the title and closes the popup. The inner
 * adapter and the item click both read mShowDatas directly, and setShowDatas refreshes the adapter
 * after replacing the list. The back image only forwards its click to the back listener.
 */
package com.valbenex.yunlianshop.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

import java.util.ArrayList;

public class ListPop extends LinearLayout {
	private static final String TAG = "ListPop";
	
	private Context mContext;
	private PopupWindow mPopupWindow;
	private RelativeLayout mPopView;
	private ListView mCategoryList;// 点击展开列表
	private ListAdapter mListAdapter;//点击展开列表适配器
	private ImageView mIvback;//返回按钮
	private TextView mTvcategory;//商品栏目

	private OnBackClickListener mOnBackClickListener;//点击返回监听器
	private OnCategoryClickListener mOnCategoryClickListener;//点击选中监听器
	/**
	 * While this is null the adapter reports zero rows. When it is set, the adapter and the item
	 * click both index into this same list by position.
	 */
	private ArrayList<String> mShowDatas;//一些数据
	
	
	
	public ListPop(Context context) {
		this(context, null);
	}
	
	/**
	 * Inflates the views and binds the listeners; the one-argument constructor comes here too.
	 */
	public ListPop(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
		bindEvent();
	}

	private void initView() {
		LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_list, this);
		mIvback = (ImageView) ll.findViewById(R.id.iv_back);
		mTvcategory = (TextView) ll.findViewById(R.id.tv_category);
		// Inflated without a parent because it becomes the popup's content, not part of this
		// header layout.
		mPopView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.list_category, null);
		mCategoryList =  (ListView) mPopView.findViewById(R.id.lv_category);
		mListAdapter = new ListAdapter();
		mCategoryList.setAdapter(mListAdapter);
		
		mPopupWindow = new PopupWindow(mContext);
		mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(mPopView);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable, here fully transparent, is set together with outside-touchable so
		// that a touch outside the popup dismisses it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.update();
	}

	private void bindEvent() {
		// 点击返回监听事件
		mIvback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnBackClickListener != null) {
					mOnBackClickListener.onBackClick();
				}
			}
		});
		
		// 点击标题监听事件
		mTvcategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!mPopupWindow.isShowing()) {
					// Anchored under the back image, 2 px down, rather than under the title that
					// was tapped.
					mPopupWindow.showAsDropDown(mIvback, 0, 2);
				} else {
					mPopupWindow.dismiss();
				}
			}

		});
		mCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnCategoryClickListener != null) {
					mOnCategoryClickListener.onClick(position);
				}
				
				// Relies on the clicked position matching an index in mShowDatas. Replace the list
				// only through setShowDatas so the adapter's rows and this lookup stay in step.
				setShowTitle(mShowDatas.get(position));
				
				mPopupWindow.dismiss();
			}
		});
	}

	public void setOnBackClickListener(OnBackClickListener backClickListner) {
		this.mOnBackClickListener = backClickListner;
	}
	
	public void setShowDatas(ArrayList<String> datas) {
		this.mShowDatas = datas;
		mListAdapter.notifyDataSetChanged();
	}
	
	// 设置标题
	public void setShowTitle(String title) {
		mTvcategory.setText(title);
	}
	
	public String getShowTitle() {
		return mTvcategory.getText().toString();
	}
	
	public void setOnCategoryClickListener(
			OnCategoryClickListener onCategoryClickListener) {
		this.mOnCategoryClickListener = onCategoryClickListener;
	}

	public interface OnBackClickListener{
		void onBackClick();
	}
	
	public interface OnCategoryClickListener{
		void onClick(int position);
	}
	
	//点击展开列表适配器
	private class ListAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			// Rows are identified only by position. Item clicks pass the position on, so this
			// method and getItemId carry no data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			return mShowDatas != null ? mShowDatas.size() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.item_list_category, null);
				vh.tv = (TextView) convertView.findViewById(R.id.tv_category_list);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv.setText(mShowDatas.get(position));
			return convertView;
		}
		
		class ViewHolder{
			TextView tv;
		}
	}
}
