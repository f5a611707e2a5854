/*
 * Draws one row of equal height for each entry of LETTERS and maps a touch's y position to a row
 * by its share of the view's height. mChoose holds the touched row, or -1 when there is none. The
 * highlight colour in onDraw and the change check in onTouchEvent both read it, so the listener
 * fires only when the row changes.
 */
package com.valbenex.yunlianshop.widget.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

/**
 * The letters A-Z and "#" from top to bottom. Touching or sliding over a letter tells the
 * listener and shows the letter in the text view given by setTextView until the touch ends.
 */
public class SideBar extends View {
	public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private OnTouchingLetterChangedListener mListener;
	private TextView mTextDialog;
	private int mChoose = -1;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / LETTERS.length;
		// Letters take 80% of a row, but never more than 12 sp, so a tall bar keeps small letters.
		mPaint.setTextSize(Math.min(rowHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(getResources().getColor(i == mChoose ? R.color.title_bg : R.color.home_content_txt_color));
			float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
			// The baseline sits a fifth of a row above the row's bottom. In a 540 px bar each row
			// is 20 px, so "A" is drawn at y = 16.
			canvas.drawText(LETTERS[i], x, rowHeight * (i + 1) - rowHeight * 0.2f, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// At y = 270 on a 540 px bar this gives 270 / 540 * 27 = 13.5, truncated to 13 ("N"). At
		// or below the bottom edge it gives 27 or more, which the range check below skips.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		int action = event.getAction();
		// Ending the touch clears the choice and hides the letter view, so the next touch reports
		// its letter again, even the same one.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (index != mChoose && index >= 0 && index < LETTERS.length) {
			mChoose = index;
			if (mListener != null) {
				mListener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[index]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		// Redrawn on every event so the highlight follows mChoose.
		invalidate();
		// Consuming every event, including the down, keeps the later moves and the up coming to
		// this view.
		return true;
	}
}
