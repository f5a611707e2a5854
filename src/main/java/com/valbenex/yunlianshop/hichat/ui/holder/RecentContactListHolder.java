/*
 * Fills one recent-contact row of the shared contact layout with a RecentContact's icon and name.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.RecentContact;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * 功能：转发消息最近联系人列表显示
 */
public class RecentContactListHolder extends BaseHolder<RecentContact>
{

    private static final String TAG = "BaseContactsHolder";

    /**
     * Set only by the Context constructor and used both by inflation and by image loading.
     */
    private Context mContext;

    private CircleImageView mIcon;
    private TextView mName;

    public RecentContactListHolder()
    {
        super();
    }

    public RecentContactListHolder(Context context)
    {
        super();
        mContext = context;
    }

    @Override
    public View inflateAndFindView()
    {
        // Must run before setData, which writes into the two views cached here.
        View contactView = View.inflate(mContext, R.layout.item_hi_contacts, null);
        mIcon = (CircleImageView) contactView.findViewById(R.id.iv_hi_contacts_header);
        mName = (TextView) contactView.findViewById(R.id.tv_hi_contacts_name);
        return contactView;
    }

    @Override
    public void setData(RecentContact data, int position)
    {
        // Each field is checked for null separately: a missing icon URL still lets the name
        // update, and a null name leaves the previous text in place.
        if (data.getIconUrl() != null)
        {
            BitmapUtil.getIntance(mContext).display(mIcon, data.getIconUrl());
        }
        if (data.getName() != null)
        {
            mName.setText(data.getName());
        }
    }

}
