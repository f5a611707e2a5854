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

/**
 * A popup with two hour wheels. Confirm reports the chosen pair to the listener set through
 * setOnItemListeners.
 */
public class TimeChoose {

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button btnConfirm;
	private Button btnCancel;
	/**
	 * 第一个滚轮的时间数据
	 */
	private String[] mProvinceDatas;

	/**
	 * 第一个滚轮当前选中的时间
	 */
	private String mCurrProName;

	/**
	 * Both current names stay null until their wheel is moved. Confirm then falls back to index 0.
	 */
	private String mCurrCitName;
	private Context mContext;
	private String address;
	private String addressname;

	private String[] afternoon;

	/**
	 * Rows shown at once on each wheel.
	 */
	private static final int itemNum = 9;

	public interface OnItemAreaListener {
		public void updateArea(String address, String addressName);
	}

	private TimeChoose.OnItemAreaListener mOnItemListeners;
	private PopupWindow ppCamera;

	public TimeChoose(Context mContext) {
		this.mContext = mContext;
		// Order matters. init creates the wheels and buttons, addData fills the arrays, and
		// initListerens needs both to build the adapters.
		init(mContext);
		addData();
		initListerens();
	}

	public void addData() {

		// There are 24 hourly labels, so index i is hour i; for example, index 9 is "09:00". The
		// second wheel uses an identical list.
		mProvinceDatas = new String[24];
		mProvinceDatas[0] = "00:00";
		mProvinceDatas[1] = "01:00";
		mProvinceDatas[2] = "02:00";
		mProvinceDatas[3] = "03:00";
		mProvinceDatas[4] = "04:00";
		mProvinceDatas[5] = "05:00";
		mProvinceDatas[6] = "06:00";
		mProvinceDatas[7] = "07:00";
		mProvinceDatas[8] = "08:00";
		mProvinceDatas[9] = "09:00";
		mProvinceDatas[10] = "10:00";
		mProvinceDatas[11] = "11:00";
		mProvinceDatas[12] = "12:00";
		mProvinceDatas[13] = "13:00";
		mProvinceDatas[14] = "14:00";
		mProvinceDatas[15] = "15:00";
		mProvinceDatas[16] = "16:00";
		mProvinceDatas[17] = "17:00";
		mProvinceDatas[18] = "18:00";
		mProvinceDatas[19] = "19:00";
		mProvinceDatas[20] = "20:00";
		mProvinceDatas[21] = "21:00";
		mProvinceDatas[22] = "22:00";
		mProvinceDatas[23] = "23:00";

		afternoon = new String[24];
		afternoon[0] = "00:00";
		afternoon[1] = "01:00";
		afternoon[2] = "02:00";
		afternoon[3] = "03:00";
		afternoon[4] = "04:00";
		afternoon[5] = "05:00";
		afternoon[6] = "06:00";
		afternoon[7] = "07:00";
		afternoon[8] = "08:00";
		afternoon[9] = "09:00";
		afternoon[10] = "10:00";
		afternoon[11] = "11:00";
		afternoon[12] = "12:00";
		afternoon[13] = "13:00";
		afternoon[14] = "14:00";
		afternoon[15] = "15:00";
		afternoon[16] = "16:00";
		afternoon[17] = "17:00";
		afternoon[18] = "18:00";
		afternoon[19] = "19:00";
		afternoon[20] = "20:00";
		afternoon[21] = "21:00";
		afternoon[22] = "22:00";
		afternoon[23] = "23:00";
	}

	private void init(Context mContext) {
		LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.my_time_layout, null);

		mViewProvince = (WheelView) v.findViewById(R.id.id_province);
		mViewCity = (WheelView) v.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) v.findViewById(R.id.id_district);

		btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
		btnCancel = (Button) v.findViewById(R.id.btnCancel);

		ppCamera = new PopupWindow(mContext);
		ppCamera.setBackgroundDrawable(new BitmapDrawable());// 点击外部消失
		ppCamera.setTouchable(true); // 设置popupwindow可点击
		ppCamera.setOutsideTouchable(true); // 设置popupwindow外部可点击
		ppCamera.setContentView(v); // 设置popupwindow显示的内容
		ppCamera.setWidth(LayoutParams.MATCH_PARENT); // 设置popupwindow的宽
		ppCamera.setHeight(LayoutParams.WRAP_CONTENT); // 设置popupwindow的高
		ppCamera.setAnimationStyle(R.style.popuStyle);
	}

	/*
	 * 记录第二个滚轮当前选中的时间
	 */
	private void updateAreas() {
		int afternoon_number = mViewCity.getCurrentItem();

		// An index outside the array is caught here, and mCurrCitName keeps its previous value.
		try {
			if (afternoon != null) {
				mCurrCitName = afternoon[afternoon_number];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 记录第一个滚轮当前选中的时间
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();

		try {
			if (mProvinceDatas != null) {
				mCurrProName = mProvinceDatas[pCurrent];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化滚轮数据和监听
	 */
	private void initListerens() {

		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mProvinceDatas));
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				afternoon));

		mViewProvince.setVisibleItems(itemNum);
		mViewCity.setVisibleItems(itemNum);
		mViewDistrict.setVisibleItems(itemNum);

		/**
		 * 添加mProvinceDatas变化监听
		 */
		mViewProvince.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();

			}
		});

		/**
		 * 添加afternoon变化监听
		 */
		mViewCity.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();

			}
		});

		/**
		 * 点击确定返回两个滚轮选中的时间，未选择时取第一项
		 */
		btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				address = mCurrProName;
				addressname = mCurrCitName;

				// A wheel that was never moved has no recorded value, so its first item, "00:00",
				// is used.
				if (address == null) {
					address = mProvinceDatas[0];
				}
				if (addressname == null) {
					addressname = afternoon[0];
				}

				// The second wheel's time is passed first and the first wheel's time second.
				// setOnItemListeners must be called before Confirm is tapped, because the listener
				// is used without a null check.
				mOnItemListeners.updateArea(addressname, address);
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
		if (ppCamera != null) {
			// Anchors the popup to the bottom of rootView's window. update() refreshes the popup
			// with its current settings.
			ppCamera.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			ppCamera.update();
		}
	}

	/**
	 * 在底部弹出
	 */
	public void showDialog(View onfocus, Window window) {
		if (ppCamera != null) {
			// Unlike showCameraDialog, this makes the popup focusable and resizes it for the soft
			// keyboard.
			ppCamera.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			ppCamera.setBackgroundDrawable(new BitmapDrawable());// 点击外部消失
			ppCamera.setTouchable(true); // 设置popupwindow可点击
			ppCamera.setOutsideTouchable(true); // 设置popupwindow外部可点击
			ppCamera.setFocusable(true);
			ppCamera.setWidth(LayoutParams.MATCH_PARENT); // 设置popupwindow的宽
			ppCamera.setHeight(LayoutParams.WRAP_CONTENT); // 设置popupwindow的高
			ppCamera.showAtLocation(onfocus, Gravity.BOTTOM, 0, 0);
		}
	}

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
			if (ppCamera != null && ppCamera.isShowing()) {
				ppCamera.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Dropping the popup after a failed dismiss turns later show calls into no-ops through
			// their null checks.
			ppCamera = null;
		}
	}

	public void setOnItemListeners(OnItemAreaListener mOnItemListeners) {
		this.mOnItemListeners = mOnItemListeners;
	}
}
