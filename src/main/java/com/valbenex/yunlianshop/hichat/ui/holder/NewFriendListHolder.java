/*
 * Binds a FriendDetail to a new-friend row and turns its state code into either an accept button
 * or a status label. setData shows the button for state "0" and a label for any other state.
 * Tapping the button reports the item's id to the listener set through setOnAcceptButtonListener
 * and switches the row to the added label.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * 功能：新的朋友列表显示
 */
public class NewFriendListHolder extends BaseHolder<FriendDetail>
{

    private static final String TAG = NewFriendListHolder.class.getSimpleName();

    private Activity mContext;

    private CircleImageView mIcon;
    private TextView mName;
    private TextView mDescp;
    private Button mAccept;
    private TextView mState;

    /**
     * Callback for the accept button; it receives the FriendDetail id of the tapped row.
     */
    public interface OnAcceptButtonListener
    {
        void onClick(String applyId);
    }

    /**
     * Called with no null check when accept is tapped, so setOnAcceptButtonListener must be called
     * before rows can be clicked.
     */
    private OnAcceptButtonListener mListener;

    public NewFriendListHolder()
    {
        super();
    }

    public NewFriendListHolder(Activity context)
    {
        super();
        mContext = context;
    }

    @Override
    public View inflateAndFindView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hi_newfriend, null);
        mIcon = (CircleImageView) view.findViewById(R.id.iv_hi_newfriend);
        mName = (TextView) view.findViewById(R.id.tv_hi_newfriend_name);
        mDescp = (TextView) view.findViewById(R.id.tv_hi_newfriend_descp);
        mAccept = (Button) view.findViewById(R.id.bt_newfriend_accept);
        mState = (TextView) view.findViewById(R.id.tv_newfriend_accept_state);

        return view;
    }

    public void setOnAcceptButtonListener(OnAcceptButtonListener listener)
    {
        mListener = listener;
    }

    @Override
    public void setData(final FriendDetail data, int position)
    {
        BitmapUtil.getIntance(mContext).display(mIcon, data.getIconUrl());
        mName.setText(data.getNickname());
        mDescp.setText(data.getDescp());

        // getState() must not be null, since equals is called on it. "1" shows 已添加, "2" 已拒绝 and
        // "3" 等待验证; any other value except "0" shows the label but leaves its text as it was.
        String state = data.getState();
        if (state.equals("0"))
        {
            mState.setVisibility(View.GONE);
            mAccept.setVisibility(View.VISIBLE);
        } else
        {
            mAccept.setVisibility(View.GONE);
            mState.setVisibility(View.VISIBLE);
            if (state.equals("1"))
            {
                mState.setText("已添加");
            } else if (state.equals("2"))
            {
                mState.setText("已拒绝");
            } else if (state.equals("3"))
            {
                mState.setText("等待验证");
            }
        }

        // A new listener is set on every bind, so when the row is reused for another item the
        // click reports that item's id and updates that item.
        final String id = data.getId();
        mAccept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mListener.onClick(id);
                // The row switches to "已添加" at once without waiting for a result. data's state
                // becomes "1", so binding the same item again shows "已添加" too.
                data.setState("1");
                mAccept.setVisibility(View.GONE);
                mState.setVisibility(View.VISIBLE);
                mState.setText("已添加");
            }
        });
    }
}
