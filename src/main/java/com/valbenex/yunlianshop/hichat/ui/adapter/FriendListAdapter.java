/*
 * Supplies the rows of a friend list grouped by first letter, where each row shows an avatar, a
 * display name and a selection marker, and a letter header appears only on the first row of each
 * letter group. A row heads its group when getPositionForSection, given the character code that
 * getSectionForPosition returns for that row, points back to the same row. The list must therefore
 * already be ordered by letter to get one header per group. Selection marks come from two id
 * lists: mRecourds holds the friends chosen so far, and mMembersId, fixed at construction, holds
 * the friends already in the group.
 */
package com.valbenex.yunlianshop.hichat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 好友列表适配器
 * 类名: FriendListAdapter
 */
public class FriendListAdapter extends BaseAdapter implements SectionIndexer {

    private static final String TAG = "FriendListAdapter";
    private List<FriendDetail> mList;
    private boolean mIsShowSelect=false;
    private Context mContext;
    /**
     * Ids of the friends chosen so far. setRecourds copies the ids into this list, so later
     * changes to the caller's list do not show here.
     */
    private ArrayList<String> mRecourds=new ArrayList<>();
    /**
     * Stays null when the three-argument constructor is used, and then no row gets the
     * already-in-group marker.
     */
    private List<String> mMembersId;


    /**
     * 这个是群聊添加成员 所用的 adapter 所以会有默认选中
     * @param context
     * @param list
     * @param membersId // 已在群里面的人
     * @param isShowSelect
     */
    public FriendListAdapter(Context context, List<FriendDetail> list, List<String> membersId,boolean isShowSelect) {
        this.mContext = context;
        this.mList = list;
        mMembersId = membersId;
        mIsShowSelect = isShowSelect;
    }

    public FriendListAdapter(Context context, List<FriendDetail> list,boolean isShowSelect) {
        this.mContext = context;
        this.mList = list;
        mIsShowSelect=isShowSelect;
    }



    /**
     * This does not call notifyDataSetChanged, so visible rows keep their old marks until the
     * caller refreshes the list.
     */
    public void setRecourds(ArrayList<String> recourds){
        mRecourds.clear();
        mRecourds.addAll(recourds);
    }

    /**
     * Returns the live list, so ids a caller adds or removes take effect on the next redraw.
     */
    public ArrayList<String> getRecourds(){
        return  mRecourds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return this.mList != null ? this.mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with a friend when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hi_contacts2, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_hi_contacts_name2);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.mIcon = (CircleImageView) view.findViewById(R.id.iv_hi_contacts_header2);
            viewHolder.mSelect = (ImageView) view.findViewById(R.id.iv_select_contact);
            // The marker is made visible only when a row is first inflated. Because the flag is
            // fixed per adapter, every recycled row keeps the same visibility.
            if (mIsShowSelect){
                viewHolder.mSelect.setVisibility(View.VISIBLE);
            }
            if ( mMembersId!=null&&mMembersId.contains(mList.get(position).getFriendId())){
                viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_isselect);
            }

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final FriendDetail bean = mList.get(position);
        int section = getSectionForPosition(position);
        // Example: with row letters A, A, B, row 1 gives 'A' (65), whose first row is 0, so the
        // header is hidden. Row 2 gives 'B', whose first row is 2, so the header is shown.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(bean.getLetter());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // 如果备注不为空，用备注
        if (null != bean.getRemarkName()
                && !bean.getRemarkName().equals("null")
                && !bean.getRemarkName().equals("")) {
            viewHolder.tvTitle.setText(bean.getRemarkName());
        } else{
            // 否则用姓名
            viewHolder.tvTitle.setText(bean.getFriendName());
        }
        BitmapUtil.getIntance(mContext).display(viewHolder.mIcon,bean.getIconUrl());


        //判断是否选中
        if (getRecourds().contains(bean.getFriendId())){
            viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_select);
        }else {
            //当执行到这里时 判断是不是 从群成员选择 已经选中的
            if (mMembersId!=null){
                if ( mMembersId.contains(mList.get(position).getFriendId())){
                    viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_isselect);
                }else {
                    viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_unselect);
                }
            }else {
                viewHolder.mSelect.setImageResource(R.drawable.add_friend_to_group_unselect);
            }

        }

        return view;
    }

    public static final class ViewHolder {
        public ImageView mSelect;
        public CircleImageView mIcon;
        public TextView tvLetter;
        public TextView tvTitle;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first matching row. The index is in adapter positions
        // and does not include list headers.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        // -1 means no row starts with that letter.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's letter, for example 66 for "B".
        return mList.get(position).getLetter().charAt(0);
    }

    /**
     * Collects the friend ids in list order and leaves the adapter's state untouched.
     */
    public ArrayList<String> getFriendId(List<FriendDetail> friendDatas) {
        ArrayList<String> strings = new ArrayList<>();
        for (FriendDetail friendDetail : friendDatas) {
            strings.add(friendDetail.getFriendId());
        }
        return strings;
    }
}
