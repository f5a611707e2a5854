/*
 * Shows the signed-in account's friends sorted by pinyin letter, under a header with new-friend,
 * group-list and search entries, and keeps both the list and a new-friend badge current. initView
 * loads rows from FriendsDb, gives each a first letter, sorts them and binds FriendListAdapter. A
 * ContentObserver on the account's friend uri repeats the same load, label, sort and notify steps
 * whenever that uri reports a change. The badge count starts from the "friend_apply" preference
 * and then moves with MessageEvent posts received through EventBus. bindEvent wires views that
 * initView finds, so initView must run first.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.MessageEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.root.HiRootFragment;
import com.valbenex.yunlianshop.hichat.ui.activity.ContactsSearchActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.FriendDetailActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.GroupListActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.NewFriendActivity;
import com.valbenex.yunlianshop.hichat.ui.adapter.FriendListAdapter;
import com.valbenex.yunlianshop.hichat.ui.widget.SideBar;
import com.valbenex.yunlianshop.hichat.utils.PinyinComparator;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.upApp.utils.SpUtils;
import com.valbenex.yunlianshop.widget.sortlist.CharacterParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能： 时聊 中 联系人 fragment
 * 类名: HiContactsFragment
 */
public class HiContactsFragment extends HiRootFragment implements View.OnClickListener {
    private static final String TAG = "HiContactsFragment";
    private RelativeLayout mRlHiSearchHead;
    private ListView mLvHiContactsList;
    private TextView mContactsDialog;
    private View mView;
    private FriendListAdapter mFriendListAdapter;
    private View mHeadView;
    private LinearLayout mLlNewFriend;
    private LinearLayout mLlContactsGroup;
    /**
     * The adapter holds this very list, so it is always cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<FriendDetail> mFriendDetailDatas;
    /**
     * Raw rows from the database, before letters are assigned.
     */
    private ArrayList<FriendDetail> mSourcesDatas;
    private User mUser;
    private TextView mShowNoFriend;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    private TextView mNotification;
    /**
     * The unread friend-request count shown on the badge. It can go to zero or below, and then the
     * badge is hidden.
     */
    private int mMessageCount;
    private ContentObserver mContentObserver;


    @Override
    protected void bindEvent() {
        mLlNewFriend.setOnClickListener(this);
        mRlHiSearchHead.setOnClickListener(this);
        mLlContactsGroup.setOnClickListener(this);
        mLvHiContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有一个头部，位置需减一
                int index;
                // Position 0 is the header, which opens no friend. Positions from 1 map to friend
                // index position - 1, e.g. 3 gives 2.
                if (position > 0) {
                    index = position - 1;
                } else {
                    return;
                }
                Intent intent = new Intent(getActivity(), FriendDetailActivity.class);
                // This relies on mFriendDetailDatas being the adapter's own list in the same
                // order, so index matches the row that was clicked.
                intent.putExtra("friendDetail", mFriendDetailDatas.get(index).getFriendId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void setView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hi_contacts, null);
        setContentView(mView);
        // The guard keeps registration to once, because EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {

    }

    @Override
    public void OnHttpNetWork(String method) {

    }

    @Override
    public void OnHttpFailure(String method) {

    }

    @Override
    protected void initView() {
        mRlHiSearchHead = (RelativeLayout) mView.findViewById(R.id.rl_hi_search_head);
        mLvHiContactsList = (ListView) mView.findViewById(R.id.lv_hi_contacts_list);
        mShowNoFriend = (TextView) mView.findViewById(R.id.show_no_friend);
        mContactsDialog = (TextView) mView.findViewById(R.id.contacts_dialog);

        SideBar sideBar = (SideBar) mView.findViewById(R.id.sidrbar);
        sideBar
                .setTextView(mContactsDialog);

        sideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    public void onTouchingLetterChanged(String s) {
                        // The letter is passed as its character code. For example, "C" is passed
                        // as 67.
                        int position = mFriendListAdapter.getPositionForSection(s.charAt(0));
                        // 该字母首次出现的位置
                        if (position != -1) {
                            // Adapter positions do not count the header. Example: if the first "C"
                            // is at index 5 with one header, the list jumps to 6.
                            mLvHiContactsList.setSelection(position + mLvHiContactsList.getHeaderViewsCount());
                        }
                    }
                });
        // The account must be read before setData, which queries contacts by that account.
        mUser = RootApp.getShop(getActivity());
        mSourcesDatas = new ArrayList<>();
        mFriendDetailDatas = new ArrayList<>();
        // setData also creates the parser and the comparator, which labelSourceFriendList and the
        // sort below both need.
        setData();
        if (mSourcesDatas != null && mSourcesDatas.size() > 0) {
            mFriendDetailDatas.clear();
            mFriendDetailDatas.addAll(labelSourceFriendList(mSourcesDatas));
        } else {
            // With no friends, the empty list is still sorted and bound, so the header entries
            // stay usable.
            mShowNoFriend.setVisibility(View.VISIBLE);
        }
        Collections.sort(mFriendDetailDatas, mPinyinComparator);
        // 设置分组适配器
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contacts_list_header, null);
        mLlNewFriend = (LinearLayout) mHeadView.findViewById(R.id.ll_new_fiend);
        mLlContactsGroup = (LinearLayout) mHeadView.findViewById(R.id.ll_contacts_group);
        mNotification = (TextView) mHeadView.findViewById(R.id.tv_newfriend_notification);
        mFriendListAdapter = new FriendListAdapter(getActivity(), mFriendDetailDatas,false);
        // The header is added before setAdapter, which older Android versions require.
        mLvHiContactsList.addHeaderView(mHeadView);
        mLvHiContactsList.setAdapter(mFriendListAdapter);

        // 注册事件
        registContentResolver();

        // 处理 消息未读
        // 读取 通知缓存
        mMessageCount = SpUtils.getInt(getActivity(), "friend_apply", 0);
        // A zero count leaves the badge with the visibility the layout gives it.
        if (mMessageCount != 0) {
            mNotification.setVisibility(View.VISIBLE);
            mNotification.setText(mMessageCount + "");
        }
    }

    /**
     * Builds new FriendDetail rows that copy only the icon, name, id and remark, plus a letter.
     * Example: a name whose pinyin starts "zh" gets "Z", and a name whose pinyin is empty or
     * starts with a digit gets "#".
     */
    private ArrayList<FriendDetail> labelSourceFriendList(
            ArrayList<FriendDetail> sourcesDatas) {
        ArrayList<FriendDetail> friendInfoList = new ArrayList<>();
        FriendDetail friendInfo;
        for (int i = 0; i < sourcesDatas.size(); i++) {
            friendInfo = new FriendDetail();
            String pinyin = mCharacterParser
                    .getSelling(sourcesDatas.get(i).getFriendName());
            String sortString;
            if (pinyin.equals("")) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                friendInfo.setLetter(sortString.toUpperCase());
            } else {
                friendInfo.setLetter("#");
            }
            friendInfo.setIconUrl(sourcesDatas.get(i).getIconUrl());
            friendInfo.setFriendName(sourcesDatas.get(i).getFriendName());
            friendInfo.setFriendId(sourcesDatas.get(i).getFriendId());
            friendInfo.setRemarkName(sourcesDatas.get(i).getRemarkName());
            friendInfoList.add(friendInfo);
        }
        return friendInfoList;
    }

    /**
     * 注册事件
     */
    private void registContentResolver() {
        // new Handler() binds to the looper of the thread running initView, so onChange runs there
        // and can update the views.
        mContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // 已添加新好友
                mSourcesDatas.clear();
                // 重新查询联系人
                mSourcesDatas.addAll(com.valbenex.yunlianshop.hichat.db.FriendsDb.queryContacts(getActivity(), mUser.getAccount()));
                // The same label and sort steps as initView, so refreshed rows keep the order the
                // side bar and headers expect.
                mFriendDetailDatas.clear();
                mFriendDetailDatas.addAll(labelSourceFriendList(mSourcesDatas));
                Collections.sort(mFriendDetailDatas, mPinyinComparator);
                // The empty-state text is toggled both ways here, unlike in initView, which only
                // ever shows it.
                mShowNoFriend.setVisibility(mSourcesDatas.isEmpty() ? View.VISIBLE : View.GONE);
                mFriendListAdapter.notifyDataSetChanged();
            }
        };
        ContactHelper contactHelper = new ContactHelper(getActivity(), mUser.getAccount());
        // notifyForDescendants is false, so only changes reported on this exact uri trigger a
        // reload.
        // 注册这个uri，通知通讯录数据发生改变
        getActivity().getContentResolver().registerContentObserver(contactHelper.getFriendUri(), false, mContentObserver);
    }

    /**
     * Refills mSourcesDatas in place and creates the helpers used for labeling and sorting.
     */
    private void setData() {
        mSourcesDatas.clear();
        mSourcesDatas.addAll(com.valbenex.yunlianshop.hichat.db.FriendsDb.queryContacts(getActivity(), mUser.getAccount()));
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
    }

    @Override
    public void onClick(View v) {
        // An unmatched view id leaves intent null, and nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_hi_search_head:
                intent = new Intent(getActivity(), ContactsSearchActivity.class);
                break;
            case R.id.ll_new_fiend:
                intent = new Intent(getActivity(), NewFriendActivity.class);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageType(MessageEvent.TYPE_FRIENDAPPLY);
                // Posts the negated count, so every subscriber, this fragment included, subtracts
                // it and reaches zero. The saved count is reset first, because MainActivity reads
                // it while handling the event.
                messageEvent.setFriendApply(-mMessageCount);
                SpUtils.putInt(getActivity(), "friend_apply", 0);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.ll_contacts_group:
                intent = new Intent(getActivity(), GroupListActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 好友请求通知
     *
     * @param event
     */
    public void onEventMainThread(MessageEvent event) {
        // Events with a change of zero are ignored. Example: count 3 plus an event of -3 gives 0,
        // and the badge is hidden.
        if (event.getMessageType() == MessageEvent.TYPE_FRIENDAPPLY && event.getFriendApply() != 0) {
            mMessageCount += event.getFriendApply();
            if (mMessageCount <= 0) {
                mNotification.setVisibility(View.GONE);
            } else {
                mNotification.setVisibility(View.VISIBLE);
                mNotification.setText(mMessageCount + "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, which runs with each new view.
        getActivity().getContentResolver().unregisterContentObserver(mContentObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in setView.
        EventBus.getDefault().unregister(this);
    }
}
