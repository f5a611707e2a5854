/*
 * Lists every member of a group on top of BaseContactsAdapter, whose getHolder hands out a new
 * AllGroupMembersHolder carrying this adapter's context and type. The type fixes the mode. Only
 * REMOVE_ALL_MEMBERS_TYPE shows a selection marker, set from whether the member's passId is among
 * the chosen ids. Each row's name comes from the nickname, and a null or "null" nickname shows as
 * empty text.
 */
package com.valbenex.yunlianshop.hichat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.ui.activity.AllGroupMembersActivity;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 功能: 全部群成员adapter
 */

public class ToltalMembersAdapter extends BaseContactsAdapter{
    private Context mContext;
    private int mType;
    /**
     * Final, so only its contents change. setRecourds replaces them with a copy of the caller's
     * ids. These ids are matched against passId, not friend id.
     */
    private final ArrayList<String> mRecourds=new ArrayList<>();
    private static final String TAG = "ToltalMembersAdapter";

    public ToltalMembersAdapter(ArrayList<FriendDetail> datas, Context context,int type) {
        super(datas, context);
        mContext = context;
        mType=type;
    }

    public void setRecourds(ArrayList<String> recourds){
        mRecourds.clear();
        mRecourds.addAll(recourds);
    }

    public ArrayList<String> getRecourds(){
        return  mRecourds;
    }

    @Override
    protected BaseHolder getHolder() {
        // Each holder takes the type at creation, so one adapter never mixes the two row modes.
        return new AllGroupMembersHolder(mContext,mType);
    }



    /**
     * A non-static inner class, so its code can reach the enclosing adapter's members.
     */
    public class AllGroupMembersHolder extends BaseHolder<FriendDetail> {

        private static final String TAG = "BaseContactsHolder";
        private Context mContext;
        private CircleImageView mIcon;
        private TextView mName;
        private int mType;
        private ImageView mSelect;

        public ImageView getSelect(){
            return mSelect;
        }

        public AllGroupMembersHolder() {
        }
        private ArrayList<String> mRecourds;
        public AllGroupMembersHolder(Context context,int type) {
            mRecourds=new ArrayList<>();
            mContext = context;
            mType=type;
        }

        @Override
        public View inflateAndFindView() {
            View view = View.inflate(mContext, R.layout.item_hi_contacts, null);
            mIcon = (CircleImageView) view.findViewById(R.id.iv_hi_contacts_header);
            mName = (TextView) view.findViewById(R.id.tv_hi_contacts_name);
            mSelect = (ImageView) view.findViewById(R.id.iv_select_friend);

            // Visibility is decided once, when the row view is built. In any other mode the marker
            // keeps its layout visibility.
            if (mType==AllGroupMembersActivity.REMOVE_ALL_MEMBERS_TYPE){
                mSelect.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public void setData(FriendDetail data, int position) {

            if (mType==AllGroupMembersActivity.REMOVE_ALL_MEMBERS_TYPE){

                // In remove mode every row sets one of the two drawables, so a reused row does not
                // keep the previous member's mark.
                if (getRecourds().contains(data.getPassId())){
                    mSelect.setImageResource(R.drawable.add_friend_to_group_select);
                }else{
                    mSelect.setImageResource(R.drawable.add_friend_to_group_unselect);
                }
            }

            if(data.getIconUrl()!=null){

                BitmapUtil.getIntance(mContext).display(mIcon,data.getIconUrl());
            }
            // The literal text "null" is treated like a missing nickname. Setting "" in that case
            // clears any name left from a reused row.
            if (data.getNickname() != null && !data.getNickname().equals("null")) {

                mName.setText(data.getNickname());
            } else {

                mName.setText("");
            }
        }
    }
}
