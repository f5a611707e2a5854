package com.valbenex.yunlianshop.hichat.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valbenex.yunlianshop.R;

/**
 * A box in the middle of the screen asking for one line of text, with cancel and OK. Either
 * button reports to the listener and closes the box.
 */
public class InputPopup extends PopupWindow implements View.OnClickListener {

    /**
     * which is 0 for cancel, 1 for OK.
     */
    public interface OnDiaglogButtonListener {
        void onButtonClik(int which);
    }

    private Activity mActivity;
    private EditText mInput;
    private OnDiaglogButtonListener mListener;

    public InputPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.hi_input_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        View view = getContentView();
        mInput = (EditText) view.findViewById(R.id.et_input_popup);
        view.findViewById(R.id.tv_input_popup_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_input_popup_ok).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setOnDialogButtonListener(OnDiaglogButtonListener listener) {
        mListener = listener;
    }

    public View getInputView() {
        return mInput;
    }

    public void showPopupWindow() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the box is still shown, so it can read the text and hide the
        // keyboard from the input's window.
        if (mListener != null) {
            mListener.onButtonClik(v.getId() == R.id.tv_input_popup_ok ? 1 : 0);
        }
        dismiss();
    }
}
