/*
 * Fills one shop search-result row of the shared contact layout with a Shop's icon and name,
 * binding the same fields as CollectedShopsHolder.
 */
package com.valbenex.yunlianshop.hichat.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

/**
 * 功能：搜索店铺列表显示
 */
public class SearchShopResultHolder extends BaseHolder<Shop>
{

    private static final String TAG = "BaseContactsHolder";

    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null for
     * inflation and image loading.
     */
    private Context mContext;

    private CircleImageView mIcon;
    private TextView mName;

    public SearchShopResultHolder()
    {
        super();
    }

    public SearchShopResultHolder(Context context)
    {
        super();
        mContext = context;
    }

    @Override
    public View inflateAndFindView()
    {
        // Caches the icon and name views for setData, so this has to run first.
        View contactView = View.inflate(mContext, R.layout.item_hi_contacts, null);
        mIcon = (CircleImageView) contactView.findViewById(R.id.iv_hi_contacts_header);
        mName = (TextView) contactView.findViewById(R.id.tv_hi_contacts_name);
        return contactView;
    }

    @Override
    public void setData(Shop data, int position)
    {
        // A null URL or name skips that view, which then keeps whatever an earlier bind put there.
        if (data.getIconUrl() != null)
        {
            BitmapUtil.getIntance(mContext).display(mIcon, data.getIconUrl());
        }
        if (data.getShopName() != null)
        {
            mName.setText(data.getShopName());
        }
    }

}
