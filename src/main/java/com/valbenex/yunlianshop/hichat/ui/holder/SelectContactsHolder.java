/*
 * Shows one selectable contact row whose data is just the display text, with the selection
 * indicator switched on.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * Function: 好友列表选择显示
 */
public class SelectContactsHolder extends BaseHolder<String>
{

    private static final String TAG = "BaseContactsHolder";

    /**
     * Set only by the Context constructor and used for inflation.
     */
    private Context mContext;
    private CircleImageView mIcon;
    private TextView mName;
    private ImageView mSelectFriend;

    public SelectContactsHolder()
    {
        super();
    }

    public SelectContactsHolder(Context context)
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
        mSelectFriend = (ImageView) contactView.findViewById(R.id.iv_select_friend);
        // The indicator is made visible here, once per inflated row, so it shows for every item
        // this holder binds, whatever the data.
        mSelectFriend.setVisibility(View.VISIBLE);
        return contactView;
    }

    @Override
    public void setData(String data, int position)
    {
        // Only the name is set; the icon view found at inflation is left as the layout defines it.
        mName.setText(data);
    }
}
