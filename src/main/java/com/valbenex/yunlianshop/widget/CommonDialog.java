/*
 * Shows a modal dialog built from the dialog_commodity layout as soon as it is constructed with a
 * Context, puts the title in its content text, and wires its ok and cancel views. Each click
 * dismisses the dialog first and then calls the matching listener if one is set. Listeners are
 * read at click time, so setting them after the constructor has already shown the dialog still
 * takes effect.
 */
package com.valbenex.yunlianshop.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

public class CommonDialog {
	private static final String TAG = "CommonDialog";
	
	private Context mContext;
	/**
	 * Defaults to empty, so the Context-only constructor shows blank content text instead of
	 * passing null to setText.
	 */
	private String mTitle = "";
	
	private OnOkClickListner mOnOkClickListner;
	private OnCancelClickListner mOnCancelClickListner;
	
	public CommonDialog() {
		super();
	}
	
	public CommonDialog(Context context){
		this.mContext = context;
		initView();
	}

	public CommonDialog(Context context, String title){
		this.mContext = context;
		this.mTitle = title;
		initView();
	}
	
	private void initView(){
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_commodity, null);
		final Dialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		// The content view is set on the window only after show(), so it replaces the layout the
		// AlertDialog installs when it is shown.
		dialog.show();
		dialog.getWindow().setContentView(rl);
		
		TextView tv_dialog_content = (TextView) rl.findViewById(R.id.tv_dialog_content);
		TextView dialog_ok = (TextView) rl.findViewById(R.id.tv_dialog_ok);
		TextView tv_dialog_cancel = (TextView) rl.findViewById(R.id.tv_dialog_cancel);
		
		tv_dialog_content.setText(mTitle);
		
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissing before the callback means the listener runs with the dialog already
				// closed.
				dialog.dismiss();
				if (mOnOkClickListner != null) {
					mOnOkClickListner.click();
				}
			}
		});
		tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (mOnCancelClickListner != null) {
					mOnCancelClickListner.click();
				}
			}
		});
	}
	
	public void setOnOkClickListner(OnOkClickListner onOkClickListner) {
		this.mOnOkClickListner = onOkClickListner;
	}
	
	public void setOnCancelClickListner(OnCancelClickListner onCancelClickListner) {
		this.mOnCancelClickListner = onCancelClickListner;
	}
	
	public interface OnOkClickListner{
		void click();
	}
	
	public interface OnCancelClickListner{
		void click();
	}
}
