/*
 * Fills one recent-contact row with a FriendDetail's icon and a display name picked from three
 * name fields.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * 功能：最近联系人列表显示
 */
public class RecentContactsHolder extends BaseHolder<FriendDetail>
{

    private static final String TAG = "BaseContactsHolder";

    /**
     * Set only by the Context constructor; inflation and image loading both read it.
     */
    private Context mContext;

    private CircleImageView mIcon;
    private TextView mName;

    public RecentContactsHolder()
    {
        super();
    }

    public RecentContactsHolder(Context context)
    {
        super();
        mContext = context;
    }

    @Override
    public View inflateAndFindView()
    {
        View contactView = View.inflate(mContext, R.layout.item_hi_contacts, null);
        mIcon = (CircleImageView) contactView.findViewById(R.id.iv_hi_contacts_header);
        mName = (TextView) contactView.findViewById(R.id.tv_hi_contacts_name);
        return contactView;
    }

    @Override
    public void setData(FriendDetail data, int position)
    {
        // A null icon URL leaves the image as it was.
        if (data.getIconUrl() != null)
        {
            BitmapUtil.getIntance(mContext).display(mIcon, data.getIconUrl());
        }
        // Name precedence: the nickname if it is not null, else the remark name if it is not null,
        // not the text "null" and not empty, else the friend name. For example, a null nickname
        // with remark name "null" shows the friend name, and an empty nickname still wins because
        // only null is checked.
        if (data.getNickname() != null)
        {
            mName.setText(data.getNickname());
        } else if (data.getRemarkName() != null && !data.getRemarkName().equals("null") && !data.getRemarkName().equals(""))
        {
            mName.setText(data.getRemarkName());
        } else
        {
            mName.setText(data.getFriendName());
        }
    }

}
