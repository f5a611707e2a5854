/*
 * Fills one group row of the shared contact layout with a Group's icon and name.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * Function: 群列表显示
 */
public class GroupListHolder extends BaseHolder<Group>
{

    private static final String TAG = GroupListHolder.class.getSimpleName();

    /**
     * Held as an Activity and passed both to layout inflation and to BitmapUtil; it stays unset
     * when the no-argument constructor is used.
     */
    private Activity mContext;

    private CircleImageView mIcon;
    private TextView mName;

    public GroupListHolder()
    {
        super();
    }

    public GroupListHolder(Activity context)
    {
        super();
        mContext = context;
    }

    @Override
    public View inflateAndFindView()
    {
        // Runs before setData, which writes into the icon and name views found here.
        View contactView = View.inflate(mContext, R.layout.item_hi_contacts, null);
        mIcon = (CircleImageView) contactView.findViewById(R.id.iv_hi_contacts_header);
        mName = (TextView) contactView.findViewById(R.id.tv_hi_contacts_name);
        return contactView;
    }

    @Override
    public void setData(Group data, int position)
    {
        // Unlike the shop holders, this has no null checks: the icon URL and group name are passed
        // straight through.
        BitmapUtil.getIntance(mContext).display(mIcon, data.getIconUrl());
        mName.setText(data.getGroupName());
    }

}
