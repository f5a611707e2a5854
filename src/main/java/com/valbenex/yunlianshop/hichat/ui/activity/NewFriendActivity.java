/*
 * Lists the current user's friend requests, lets them accept one, and opens the add-friend search.
 * initView loads the user, puts their passId into the shared Parameter and sends request code 0
 * for the applications. OnHttpTaskComplete parses that reply into FriendDetail items appended to
 * mDatas, which the list adapter wraps. Each row's accept button reuses the same Parameter, adds
 * the application id and sends request code 1. The search header and the right title button both
 * start AddFriendActivity in friend-search mode.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.NewFriendListHolder;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*新的朋友*/
public class NewFriendActivity extends HiRootActivity {

    private static final String TAG = "HiRootActivity";
    @Bind(R.id.tv_hi_search)
    TextView mTvHiSearch;
    @Bind(R.id.rl_hi_search_head)
    RelativeLayout mRlHiSearchHead;
    @Bind(R.id.lv_hi_new_friend_list)
    ListView mLvHiNewFriendList;
    /**
     * Appended to by OnHttpTaskComplete and passed to the adapter; nothing here clears it, so each
     * successful code 0 reply adds its entries after the existing ones.
     */
    private ArrayList<FriendDetail> mDatas;
    private NewFriendListAdapter mNewFriendListAdapter;
    private User mUser;
    /**
     * Request parameters shared by the list request and every accept click: passId is set once in
     * initView, and setId overwrites the id on each accept.
     */
    private Parameter mPm;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_new_friend);
    }

    @Override
    protected void initView() {
        mDatas = new ArrayList<>();
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
        mTvHiMiddleName.setText("新的朋友");
        mRlHiRight.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mBtHiRightName.setText("添加朋友");
        mPm.setPassId(mUser.getPassId());
        // Request code 0 selects the list-parsing branch in OnHttpTaskComplete, which calls
        // notifyDataSetChanged on the adapter created just below.
        doRequest(NetGetAddress.getParams(NewFriendActivity.this, 1, mPm, NetGetAddress.ALL_FRIEND_APPLY), "http://www.mall-server.example/yun/api/userFriend.getMyFriendApply.action?", null, 0, false);
        mNewFriendListAdapter = new NewFriendListAdapter(mDatas, NewFriendActivity.this);
        mLvHiNewFriendList.setAdapter(mNewFriendListAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        mRlHiSearchHead.setOnClickListener(this);
        mBtHiRightName.setOnClickListener(this);
    }

    @Override
    public void OnHttpTaskComplete(String msg, int type) {
        switch (type) {
            case 0:
                try {
                    JSONObject jb_content = new JSONObject(msg);
                    // Any code other than 200 shows a no-network toast and leaves the list
                    // unchanged; a 200 reply without a datas key changes nothing.
                    if (jb_content.getInt("code") == 200) {
                        // data is read with getString and parsed again, so it is accepted whether
                        // the server sends it as a nested object or as JSON text.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        if (jb_data.has("datas")) {
                            JSONArray jsonArray = jb_data.optJSONArray("datas");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb_element = (JSONObject) jsonArray.get(i);
                                FriendDetail detail = new FriendDetail();
                                // Each field is copied only when its key is present, so a missing
                                // key leaves that field of the FriendDetail at its default; the
                                // nickName key goes to setNickname.
                                if (jb_element.has("creatime")) {
                                    detail.setCreatime(jb_element.getString("creatime"));
                                }
                                if (jb_element.has("descp")) {
                                    detail.setDescp(jb_element.getString("descp"));
                                }
                                if (jb_element.has("id")) {
                                    detail.setId(jb_element.getString("id"));
                                }
                                if (jb_element.has("nickName")) {
                                    detail.setNickname(jb_element.getString("nickName"));
                                }
                                if (jb_element.has("passId")) {
                                    detail.setPassId(jb_element.getString("passId"));
                                }
                                if (jb_element.has("state")) {
                                    detail.setState(jb_element.getString("state"));
                                }
                                if (jb_element.has("iconUrl")) {
                                    detail.setIconUrl(jb_element.getString("iconUrl"));
                                }
                                mDatas.add(detail);
                            }
                            mNewFriendListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(NewFriendActivity.this, "暂时无法连接网络");
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing code key lands here; entries added before the
                    // exception stay in mDatas, but the adapter is not notified.
                    e.printStackTrace();
                }
                break;
            // Reply to an accept click: 200 is only logged, and -10005 means the application was
            // already handled and shows a toast; other codes are ignored, and the list is not
            // refreshed in any case.
            case 1:
                try {
                    JSONObject jb_content = new JSONObject(msg);
                    if (jb_content.getInt("code") == 200) {
                        Log.e(TAG, "OnHttpTaskComplete: 添加好友成功");
                    } else if (jb_content.getInt("code") == -10005) {
                        ToastUtil.show(NewFriendActivity.this, "该申请已处理");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_hi_search_head:
                intent = new Intent(NewFriendActivity.this, AddFriendActivity.class);
                intent.putExtra("SearchType", AddFriendActivity.SEARCH_FRIEND);
                break;
            case R.id.bt_hi_right_name:
                intent = new Intent(NewFriendActivity.this, AddFriendActivity.class);
                intent.putExtra("SearchType", AddFriendActivity.SEARCH_FRIEND);
                break;

        }
        // Clicks on ids other than these two leave intent null and start nothing here.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Rows come from NewFriendListHolder; this adapter adds an accept listener to each holder it
     * creates.
     */
    class NewFriendListAdapter extends BaseContactsAdapter<FriendDetail> {

        public NewFriendListAdapter(List<FriendDetail> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder() {
            NewFriendListHolder newFriendListHolder = new NewFriendListHolder(NewFriendActivity.this);
            newFriendListHolder.setOnAcceptButtonListener(new NewFriendListHolder.OnAcceptButtonListener() {
                @Override
                public void onClick(String id) {
                    // Writes the clicked application's id into the shared Parameter, then sends
                    // request code 1, whose reply goes to the accept branch of OnHttpTaskComplete.
                    mPm.setId(id);
                    doRequest(NetGetAddress.getParams(NewFriendActivity.this, 1, mPm, NetGetAddress.ACCEPT_FRIEND_APPLY), "http://www.mall-server.example/yun/api/userFriend.agreeApply.action?", null, 1, false);
                }
            });
            return newFriendListHolder;
        }
    }

}
