/*
 * Lets the user pick a recent chat or any contact, then sends it a card message for the friend or
 * shop passed in the intent. initData asks RongIM for the conversation list on a pool thread and
 * keeps the usable target ids. queryContacts then turns those ids into mDatas, the recent list,
 * and builds mAllContacts, the search source, from every friend and group stored locally. It hands
 * the result to the UI thread by copying mDatas into mSearchDatas, the list the adapter draws.
 * onQueryTextChange refills mSearchDatas, and item clicks read it by position, so it must always
 * match what is on screen.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.bean.RecentContact;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.message.CardMessage;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.RecentContactListHolder;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFrinendActivity extends HiRootActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = "RecommendFrinend";
    @Bind(R.id.lv_recent_contacts)
    ListView mRvRecentContacts;
    @Bind(R.id.tv_recent_contacts)
    TextView mTvRecentContacts;

    @Bind(R.id.ll_recent_contacts)
    LinearLayout mLlrecentContacts;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    @Bind(R.id.tv_recommend_no_search_result)
    TextView mRecommedNoSearchResult;

    /**
     * Created over mSearchDatas. Every change to that list is followed by notifyDataSetChanged on
     * this adapter.
     */
    private RecentContactsAdapter mRecentContactsAdapter;
    /**
     * Recent conversations that resolved to a friend or group, in the order RongIM returned them.
     * This list is shown when the query is empty.
     */
    private ArrayList<RecentContact> mDatas;
    /**
     * The rows currently shown. Click positions index into this list.
     */
    private ArrayList<RecentContact> mSearchDatas;
    /**
     * Every stored friend, minus the friend on the card, plus every stored group. This is what a
     * non-empty query searches.
     */
    private ArrayList<RecentContact> mAllContacts;
    /**
     * Conversation target ids with duplicates and ids containing "shop" left out.
     */
    private ArrayList<String> mTargetIds;
    /**
     * Intent extra keys. A caller sets one of them, and the friend card wins when both are
     * present.
     */
    public static final String FRIEND_DETAIL = "friend_detail";
    public static final String SHOP_DETAIL = "shop_detail";
    private FriendDetail mFriendDetail;
    private Shop mShop;
    private User mUser;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_recommend_to_friend);
    }

    @Override
    protected void initView() {
        // Either extra may be missing, which leaves that field null. The later branches test the
        // friend card first and the shop card second.
        Intent intent = getIntent();
        mFriendDetail = (FriendDetail) intent.getSerializableExtra(FRIEND_DETAIL);
        mShop = (Shop) intent.getSerializableExtra(SHOP_DETAIL);
        mUser = RootApp.getShop(this);
        mTvHiMiddleName.setVisibility(View.GONE);
        mRlHiRight.setVisibility(View.GONE);
        initSerachView();
    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<>();
        mSearchDatas = new ArrayList<>();
        mAllContacts = new ArrayList<>();
        mTargetIds = new ArrayList<>();

        // The conversation list is fetched off the main thread. The callback calls queryContacts,
        // which posts back to the UI thread itself.
        ThreadManager.getNormalpool().excute(new Runnable() {
            @Override
            public void run() {
                if(RongIM.getInstance() != null) {
                    RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversationList) {
                            // A null or empty list still reaches queryContacts, so search over all
                            // contacts still works.
                            if(conversationList != null && conversationList.size() != 0) {
                                for(Conversation conversation: conversationList){
                                    String targetId = conversation.getTargetId();
                                    if(!mTargetIds.contains(targetId) && !targetId.contains("shop")) {
                                        // With a friend card, that friend's own conversation is
                                        // left out. With a shop card, every id is kept, and with
                                        // neither extra nothing is added. Example: friend card for
                                        // u1, conversations u1 and u2, gives mTargetIds = [u2].
                                        if (mFriendDetail != null && !mFriendDetail.getFriendId().equals(targetId)) {
                                            mTargetIds.add(targetId);
                                        } else if(mShop != null) {
                                            mTargetIds.add(targetId);
                                        }
                                    }
                                }
                            }
                            queryContacts();
                        }

                        // On error queryContacts is never called, so both the recent list and the
                        // search source stay empty.
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }
        });
        // This runs before the callback has filled anything, so the list starts empty.
        mRecentContactsAdapter = new RecentContactsAdapter(mSearchDatas, this);
        mRvRecentContacts.setAdapter(mRecentContactsAdapter);

    }

    /**
     * Resolves each target id as a friend first and a group second. Ids that match neither are
     * dropped. Local queries are scoped to the current user's account.
     */
    private void queryContacts() {
        for(int i = 0; i < mTargetIds.size(); i++) {
            FriendDetail friendDetail = FriendsDb.queryFriend(this, mUser.getAccount(), mTargetIds.get(i));
            if (friendDetail != null) {
                RecentContact recentContact = new RecentContact();
                recentContact.setTargetId(friendDetail.getFriendId());
                recentContact.setIconUrl(friendDetail.getIconUrl());
                recentContact.setConversationType(Conversation.ConversationType.PRIVATE);
                // The remark name is used unless it is null, the literal text "null", or empty.
                // Otherwise the friend name is used.
                if (friendDetail.getRemarkName() != null && !friendDetail.getRemarkName().equals("null") &&
                        !friendDetail.getRemarkName().equals("")) {
                    recentContact.setName(friendDetail.getRemarkName());
                } else {
                    recentContact.setName(friendDetail.getFriendName());
                }
                mDatas.add(recentContact);
            } else {
                Group group = GroupsDb.queryGroup(this, mUser.getAccount(), mTargetIds.get(i));
                if (group != null) {
                    RecentContact recentContact = new RecentContact();
                    recentContact.setTargetId(group.getGroupId());
                    recentContact.setIconUrl(group.getIconUrl());
                    recentContact.setName(group.getGroupName());
                    recentContact.setConversationType(Conversation.ConversationType.GROUP);
                    mDatas.add(recentContact);
                }
            }
        }
        // Built independently of recent conversations. Friends carry their account so a query can
        // match it, and groups have none.
        ArrayList<FriendDetail> friendDetails = FriendsDb.queryContacts(this, mUser.getAccount());
        ArrayList<Group> groups = GroupsDb.queryGroups(this, mUser.getAccount());
        for (FriendDetail friendDetail : friendDetails) {
            // Every friend is added, except the friend being recommended on a friend's card.
            if(mFriendDetail == null || !mFriendDetail.getFriendId().equals(friendDetail.getFriendId())) {
                RecentContact recentContact = new RecentContact();
                if(friendDetail.getRemarkName() != null && !friendDetail.getRemarkName().equals("null") &&
                        !friendDetail.getRemarkName().equals("")) {
                    recentContact.setName(friendDetail.getRemarkName());
                } else {
                    recentContact.setName(friendDetail.getFriendName());
                }
                recentContact.setIconUrl(friendDetail.getIconUrl());
                recentContact.setTargetId(friendDetail.getFriendId());
                recentContact.setAccount(friendDetail.getAccount());
                recentContact.setConversationType(Conversation.ConversationType.PRIVATE);
                mAllContacts.add(recentContact);
            }
        }
        for(Group group : groups) {
            RecentContact recentContact = new RecentContact();
            recentContact.setTargetId(group.getGroupId());
            recentContact.setIconUrl(group.getIconUrl());
            recentContact.setName(group.getGroupName());
            recentContact.setConversationType(Conversation.ConversationType.GROUP);
            mAllContacts.add(recentContact);
        }
        // List changes and the adapter refresh happen together on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSearchDatas.clear();
                mSearchDatas.addAll(mDatas);
                mSearchView.setVisibility(View.VISIBLE);
                mRecentContactsAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void bindEvent() {
        // A click posts ChangeGroupDetail with finish set, builds the card JSON, opens the chosen
        // chat, sends the card there and closes this screen.
        mRvRecentContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChangeGroupDetail changeGroupDetail = new ChangeGroupDetail();
                changeGroupDetail.setFinish(true);
                EventBus.getDefault().post(changeGroupDetail);
                // The card holds content, userId and imageUri. If neither a friend nor a shop was
                // passed, the object stays empty and the card text is "{}".
                JSONObject jsonObj = new JSONObject();
                try {
                    if(mFriendDetail != null) {
                        jsonObj.put("content", mFriendDetail.getNickname());
                        jsonObj.put("userId", mFriendDetail.getFriendId());
                        jsonObj.put("imageUri", mFriendDetail.getIconUrl());
                    } else if(mShop != null) {
                        jsonObj.put("content", mShop.getShopName());
                        jsonObj.put("userId", mShop.getShopId());
                        jsonObj.put("imageUri", mShop.getIconUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Message message = null;
                // Position comes from the shown rows, which are mSearchDatas, not mDatas.
                RecentContact recentContact = mSearchDatas.get(position);
                CardMessage cardMessage = new CardMessage();
                cardMessage.setContent(jsonObj.toString());
                if(RongIM.getInstance() != null) {
                    if (recentContact.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                        message = Message.obtain(recentContact.getTargetId(), Conversation.ConversationType.PRIVATE, cardMessage);
                        // The chat screen is opened before the card is sent, so the card arrives
                        // in the conversation just opened.
                        RongIM.getInstance().startPrivateChat(RecommendFrinendActivity.this, recentContact.getTargetId(), recentContact.getName());
                    } else if (recentContact.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                        message = Message.obtain(recentContact.getTargetId(), Conversation.ConversationType.GROUP, cardMessage);
                        RongIM.getInstance().startGroupChat(RecommendFrinendActivity.this, recentContact.getTargetId(), recentContact.getName());
                    }
                    // The two strings go in as the push content and push data. All send callbacks
                    // are empty, so success or failure is not reported.
                    RongIM.getInstance().sendMessage(message, "[名片]", "[名片]", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
                // Runs even when RongIM is unavailable and nothing was sent.
                RecommendFrinendActivity.this.finish();
            }
        });
    }

    /**
     * Styles the platform SearchView's inner text field, magnifier icon and plate. These views are
     * found by their android resource names through getIdentifier, not through R.
     */
    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        int searchId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView imageView = (ImageView) mSearchView.findViewById(searchId);
        imageView.setImageResource(R.drawable.search_orange);
        // Keeps the field expanded instead of collapsing it to an icon.
        mSearchView.setIconifiedByDefault(false);
        final int searchBackgroundId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(searchBackgroundId).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * Returning false leaves submit handling to SearchView. The submit button is disabled anyway,
     * and filtering happens on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    //搜索框查询结果
    @Override
    public boolean onQueryTextChange(String newText) {
        // The no-result text is hidden first, then shown again only if a non-empty query finds
        // nothing.
        mSearchDatas.clear();
        mRecommedNoSearchResult.setVisibility(View.GONE);
        // An empty query restores the recent list and its header.
        if (newText.equals("")) {
            mSearchDatas.addAll(mDatas);
            mLlrecentContacts.setVisibility(View.VISIBLE);
            mRecentContactsAdapter.notifyDataSetChanged();
        } else {
            for(RecentContact recentContact : mAllContacts) {
                // Case-sensitive substring match on the name or account. Example: "li" matches
                // "Alice" but not "LINDA".
                if(recentContact.getName().contains(newText)
                        || (recentContact.getAccount() != null && recentContact.getAccount().contains(newText))) {
                    mSearchDatas.add(recentContact);
                }
            }
            if(mSearchDatas.size() == 0) {
                mRecommedNoSearchResult.setVisibility(View.VISIBLE);
            }
            // While a query is active the recent-contacts header is hidden, even when there are
            // results.
            mLlrecentContacts.setVisibility(View.GONE);
            mRecentContactsAdapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * The switch has no cases, so every click is handled by the base class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Renders each RecentContact row with a RecentContactListHolder tied to this activity.
     */
    private class RecentContactsAdapter extends BaseContactsAdapter {

        public RecentContactsAdapter(ArrayList<RecentContact> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder() {
            return new RecentContactListHolder(RecommendFrinendActivity.this);
        }
    }
}
