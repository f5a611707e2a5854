package com.valbenex.yunlianshop.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.valbenex.yunlianshop.R;

/**
 * A popup at the bottom of the screen that offers 拍照 (position 0) and 从相册选择 (position 1) to
 * the listener, and 取消, which only closes it. Callers dismiss it themselves after a choice.
 */
public class SlideFromBottomPopup {

	public interface onPopItemClickListener {
		void onclick(int position);
	}

	private final Activity mActivity;
	private final PopupWindow mPopupWindow;
	private onPopItemClickListener mOnPopItemClickListener;

	public SlideFromBottomPopup(Activity activity) {
		mActivity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_slide_from_bottom, null);
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// A background lets an outside touch and Back close the popup.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.popuStyle);

		view.findViewById(R.id.tv_popup_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(0);
			}
		});
		view.findViewById(R.id.tv_popup_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(1);
			}
		});
		view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void choose(int position) {
		if (mOnPopItemClickListener != null) {
			mOnPopItemClickListener.onclick(position);
		}
	}

	public void setOnPopItemClickListener(onPopItemClickListener listener) {
		mOnPopItemClickListener = listener;
	}

	public void showPopupWindow() {
		mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
}
