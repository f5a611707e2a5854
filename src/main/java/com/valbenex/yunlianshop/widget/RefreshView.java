/*
 * Compound view that inflates refresh_view into itself and spins its iv_refresh image while a
 * refresh is running. startRefresh starts an endlessly repeating rotation and stopRefresh cancels
 * it. Each of them also records the flag that isRefresh reports, so callers can ask whether a spin
 * is active.
 */
package com.valbenex.yunlianshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valbenex.yunlianshop.R;

public class RefreshView extends RelativeLayout {
	private static final String TAG = "RefreshView";
	
	private Context mContext;
	private ImageView mIvRefresh;
	private RotateAnimation mRotateAnimation;
	/**
	 * Changed only by startRefresh and stopRefresh, not by the animation itself.
	 */
	private boolean mIsRefresh;
	
	public RefreshView(Context context) {
		this(context, null);
	}
	
	/**
	 * Inflates the layout and builds the animation, which startRefresh and stopRefresh rely on.
	 */
	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
		initAnimation();
	}

	private void initView() {
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.refresh_view, this);
		mIvRefresh = (ImageView) rl.findViewById(R.id.iv_refresh);
	}

	private void initAnimation() {
		// Turns from 0 to 359 degrees about the image's centre, with the pivot at 0.5 of its own
		// width and height. With the linear interpolator and a 600 ms duration, this gives one
		// steady turn every 0.6 s.
		mRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(600);//设置动画持续周期
		// The spin runs until stopRefresh cancels it.
		mRotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
	}
	
	public void startRefresh(){
		mIvRefresh.startAnimation(mRotateAnimation);
		setIsRefresh(true);
	}
	
	public void stopRefresh(){
		mRotateAnimation.cancel();
		setIsRefresh(false);
	}
	
	private void setIsRefresh(boolean isRefresh) {
		this.mIsRefresh = isRefresh;
	}
	
	public boolean isRefresh() {
		return mIsRefresh;
	}

}
