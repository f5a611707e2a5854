/*
 * Inflates a row with one phone number field and a delete icon into this LinearLayout, and reports
 * taps on the icon to the host through OnDeleteListener. The host reads and writes the number with
 * getPhonenumer and setPhonenumer.
 */
package com.valbenex.yunlianshop.hichat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbenex.yunlianshop.R;

public class ItemHiFriendNoteNumber extends LinearLayout {

	private static final String TAG = "ItemHiFriendNoteNumber";
	private ImageView mDelete;
	private EditText mShowPhone;

	public String getPhonenumer() {
		// Leading and trailing spaces are dropped on read, so "  138 " comes back as "138";
		// setPhonenumer stores the text unchanged.
		return mShowPhone.getText().toString().trim();
	}

	public void setPhonenumer(String phonenumer) {
		mShowPhone.setText(phonenumer);
	}

	public ItemHiFriendNoteNumber(Context context) {
		this(context, null);
	}

	public ItemHiFriendNoteNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as root attaches the layout's views directly under this LinearLayout, so
		// findViewById on the returned view finds them.
		View showPhoneView = LayoutInflater.from(context).inflate(R.layout.item_hi_friend_note_number, this);

		mDelete = (ImageView) showPhoneView.findViewById(R.id.iv_hi_friend_note_delete);
		mShowPhone = (EditText) showPhoneView.findViewById(R.id.et_friend_note_message_phone);

		initEvent();
	}

	private void initEvent() {

		mDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so setOnDeleteListener only has to be called
				// before the first tap.
				mListener.onclik();
			}
		});
	}
	
	/**
	 * 创建删除ItemView的监听事件
	 */
	public interface OnDeleteListener {
		void onclik();
	}
	
	private OnDeleteListener mListener;
	public void setOnDeleteListener(OnDeleteListener lisetener) {
		mListener = lisetener;
	}
}
