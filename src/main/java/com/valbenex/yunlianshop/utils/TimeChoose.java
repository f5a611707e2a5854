/*
 * Shows a bottom popup with two wheels of whole hours, 00:00 to 23:00, for picking a start and an
 * end time. The constructor inflates the layout and popup, fills both hour arrays, then binds the
 * arrays to the wheels and wires the listeners. This order matters because the adapters read the
 * arrays. Wheel changes store the current start and end text, and confirm passes both to the
 * listener set through setOnItemListeners, then dismisses the popup.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.widget.ArrayWheelAdapter;
import com.valbenex.yunlianshop.widget.OnWheelChangedListener;
import com.valbenex.yunlianshop.widget.WheelView;

public class TimeChoose {

	private WheelView mViewStart;
	private WheelView mViewEnd;
	private WheelView mViewDistrict;
	private Button btnConfirm;
	private Button btnCancel;
	/**
	 * 第一个滚轮的时间数据
	 */
	private String[] mStartTimes;

	/**
	 * 第一个滚轮当前选中的时间
	 */
	private String mCurrStartTime;

	/**
	 * Both current times stay null until their wheel is moved. Confirm then falls back to index 0.
	 */
	private String mCurrEndTime;
	private Context mContext;
	private String startTime;
	private String endTime;

	private String[] mEndTimes;

	/**
	 * Number of rows each wheel shows at once, including the third wheel, which gets no adapter
	 * here.
	 */
	private static final int itemNum = 9;

	/**
	 * Callback for the confirm button; the end time is passed first and the start time second.
	 */
	public interface OnItemAreaListener {
		public void updateArea(String endTime, String startTime);
	}

	private TimeChoose.OnItemAreaListener mOnItemListeners;
	private PopupWindow mPopupWindow;

	public TimeChoose(Context mContext) {
		this.mContext = mContext;
		// init must run first because initListerens uses the views it finds. addData must run
		// before initListerens so the adapters get filled arrays rather than null.
		init(mContext);
		addData();
		initListerens();
	}

	public void addData() {

		// Index i holds hour i as HH:00, so wheel index 9 maps to 09:00; both wheels use the same
		// 24 values.
		mStartTimes = new String[24];
		mStartTimes[0] = "00:00";
		mStartTimes[1] = "01:00";
		mStartTimes[2] = "02:00";
		mStartTimes[3] = "03:00";
		mStartTimes[4] = "04:00";
		mStartTimes[5] = "05:00";
		mStartTimes[6] = "06:00";
		mStartTimes[7] = "07:00";
		mStartTimes[8] = "08:00";
		mStartTimes[9] = "09:00";
		mStartTimes[10] = "10:00";
		mStartTimes[11] = "11:00";
		mStartTimes[12] = "12:00";
		mStartTimes[13] = "13:00";
		mStartTimes[14] = "14:00";
		mStartTimes[15] = "15:00";
		mStartTimes[16] = "16:00";
		mStartTimes[17] = "17:00";
		mStartTimes[18] = "18:00";
		mStartTimes[19] = "19:00";
		mStartTimes[20] = "20:00";
		mStartTimes[21] = "21:00";
		mStartTimes[22] = "22:00";
		mStartTimes[23] = "23:00";

		mEndTimes = new String[24];
		mEndTimes[0] = "00:00";
		mEndTimes[1] = "01:00";
		mEndTimes[2] = "02:00";
		mEndTimes[3] = "03:00";
		mEndTimes[4] = "04:00";
		mEndTimes[5] = "05:00";
		mEndTimes[6] = "06:00";
		mEndTimes[7] = "07:00";
		mEndTimes[8] = "08:00";
		mEndTimes[9] = "09:00";
		mEndTimes[10] = "10:00";
		mEndTimes[11] = "11:00";
		mEndTimes[12] = "12:00";
		mEndTimes[13] = "13:00";
		mEndTimes[14] = "14:00";
		mEndTimes[15] = "15:00";
		mEndTimes[16] = "16:00";
		mEndTimes[17] = "17:00";
		mEndTimes[18] = "18:00";
		mEndTimes[19] = "19:00";
		mEndTimes[20] = "20:00";
		mEndTimes[21] = "21:00";
		mEndTimes[22] = "22:00";
		mEndTimes[23] = "23:00";
	}

	private void init(Context mContext) {
		// Inflated with no parent, since the view becomes the popup content rather than part of an
		// existing hierarchy.
		LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.my_time_layout, null);

		mViewStart = (WheelView) v.findViewById(R.id.id_province);
		mViewEnd = (WheelView) v.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) v.findViewById(R.id.id_district);

		btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
		btnCancel = (Button) v.findViewById(R.id.btnCancel);

		mPopupWindow = new PopupWindow(mContext);
		// With a background drawable set, setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外部消失
		mPopupWindow.setTouchable(true); // 设置popupwindow可点击
		mPopupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
		mPopupWindow.setContentView(v); // 设置popupwindow显示的内容
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT); // 设置popupwindow的宽
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT); // 设置popupwindow的高
		mPopupWindow.setAnimationStyle(R.style.popuStyle);
	}

	/*
	 * 记录第二个滚轮当前选中的时间
	 */
	private void updateEndTime() {
		int endIndex = mViewEnd.getCurrentItem();

		// An index outside the array is caught here, and mCurrEndTime keeps its previous value.
		try {
			if (mEndTimes != null) {
				mCurrEndTime = mEndTimes[endIndex];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 记录第一个滚轮当前选中的时间
	 */
	private void updateStartTime() {
		int startIndex = mViewStart.getCurrentItem();

		// Same guard as updateEndTime: a bad index leaves mCurrStartTime unchanged.
		try {
			if (mStartTimes != null) {
				mCurrStartTime = mStartTimes[startIndex];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化滚轮数据和监听
	 */
	private void initListerens() {

		mViewStart.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mStartTimes));
		mViewEnd.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mEndTimes));

		mViewStart.setVisibleItems(itemNum);
		mViewEnd.setVisibleItems(itemNum);
		mViewDistrict.setVisibleItems(itemNum);

		/**
		 * 添加mStartTimes变化监听
		 */
		mViewStart.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateStartTime();

			}
		});

		/**
		 * 添加mEndTimes变化监听
		 */
		mViewEnd.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateEndTime();

			}
		});

		/**
		 * 点击确定返回两个滚轮选中的时间，未选择时取第一项
		 */
		btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startTime = mCurrStartTime;
				endTime = mCurrEndTime;

				if (startTime == null) {
					startTime = mStartTimes[0];
				}
				if (endTime == null) {
					endTime = mEndTimes[0];
				}

				// The end time goes first to match updateArea; swapping the arguments would
				// reverse the chosen range at the caller.
				mOnItemListeners.updateArea(endTime, startTime);
				closeDialog();
			}
		});

		/**
		 * 点击取消关闭选择项
		 */
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

	}

	public void showCameraDialog(View rootView) {
		if (mPopupWindow != null) {
			// Anchored at the bottom with no offset; update applies the settings made in init to
			// the shown window.
			mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			mPopupWindow.update();
		}
	}

	/**
	 * 在底部弹出
	 */
	public void showDialog(View onfocus, Window window) {
		if (mPopupWindow != null) {
			// Resize mode lets the window shrink when the soft keyboard opens, so the popup is not
			// covered.
			mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外部消失
			mPopupWindow.setTouchable(true); // 设置popupwindow可点击
			mPopupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
			// Focusable, so the popup takes touch and back-key input while it is shown.
			mPopupWindow.setFocusable(true);
			mPopupWindow.setWidth(LayoutParams.MATCH_PARENT); // 设置popupwindow的宽
			mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT); // 设置popupwindow的高
			mPopupWindow.showAtLocation(onfocus, Gravity.BOTTOM, 0, 0);
		}
	}

		/**
		 * Dismiss listener that sets the given window back to full opacity, alpha 1, when the
		 * popup closes.
		 */
		class poponDismissListener implements OnDismissListener {
		Window window;

		public poponDismissListener(Window window) {
			this.window = window;
		}

		@Override
		public void onDismiss() {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 1f;
			window.setAttributes(lp);
		}
	}

	private void closeDialog() {
		try {
			// Dismisses only while showing. If dismiss throws, the popup is dropped, and later
			// show calls then do nothing because of their null checks.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mPopupWindow = null;
		}
	}

	/**
	 * Must be called before the user taps confirm, because the confirm handler calls this listener
	 * without a null check.
	 */
	public void setOnItemListeners(OnItemAreaListener mOnItemListeners) {
		this.mOnItemListeners = mOnItemListeners;
	}
}
