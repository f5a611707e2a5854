/*
 * Searches either for one user by an 11-digit phone number or for shops by name, and lists the
 * results; tapping a row opens its detail screen. The mode comes from the SearchType intent extra,
 * which setView reads before initView builds the hint, title and adapter for that mode only. A
 * submitted query fills the shared Parameter and starts a request tagged 0 for users or 1 for
 * shops. OnHttpTaskComplete receives that tag back, refills mDatas or mShops, and refreshes the
 * matching adapter. Only the list for the current mode is ever created, so the other list and
 * adapter stay null.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.root.BaseContactsAdapter;
import com.valbenex.yunlianshop.hichat.root.BaseHolder;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.hichat.ui.holder.RecentContactsHolder;
import com.valbenex.yunlianshop.hichat.ui.holder.SearchShopResultHolder;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友和添加店铺
 */
public class AddFriendActivity extends HiRootActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = "HiRootActivity";
    @Bind(R.id.lv_new_friend_list)
    ListView mLvNewFriendList;
    @Bind(R.id.tv_add_friend_name)
    TextView mTvAddFriendName;
    @Bind(R.id.tv_no_search_result)
    TextView mTvNoSearchResult;
    @Bind(R.id.searchView)
    SearchView mSearchView;

    /**
     * Intent extra key for the mode; when the extra is absent, setView falls back to
     * SEARCH_FRIEND.
     */
    public static final String SEARCHTYPE = "SearchType";
    /**
     * The mode values 0 and 1 equal the request types passed to doRequest and switched on in
     * OnHttpTaskComplete.
     */
    public static final int SEARCH_FRIEND = 0;
    public static final int SEARCH_SHOP = 1;
    /**
     * The account returned by RootApp.getShop; its passId goes with every search request.
     */
    private User mUser;

    private int mSearchType;

    /**
     * Friend results, created only in SEARCH_FRIEND mode and handed to mNewFriendListAdapter; each
     * response clears and refills this same list.
     */
    private ArrayList<FriendDetail> mDatas;
    private NewFriendListAdapter mNewFriendListAdapter;
    private NewShopListAdapter mNewShopListAdapter;
    /**
     * Shop results, created only in SEARCH_SHOP mode and handed to mNewShopListAdapter; each
     * response clears and refills this same list.
     */
    private ArrayList<Shop> mShops;
    /**
     * A single Parameter reused for every query; each submit overwrites its keyword and passId.
     */
    private Parameter mPm;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_add_friend);
        // Read before initView runs, because initView, the click handler and the submit handler
        // all branch on it.
        mSearchType = getIntent().getIntExtra(SEARCHTYPE, SEARCH_FRIEND);
    }

    @Override
    protected void initView() {
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
        mRlHiRight.setVisibility(View.GONE);//隐藏右侧按钮

        initSerachView();
        // Any other mode value creates no list and no adapter, so the screen shows an empty list.
        if (mSearchType == SEARCH_FRIEND) {
            mDatas = new ArrayList<FriendDetail>();
            mNewFriendListAdapter = new NewFriendListAdapter(mDatas, this);
            mLvNewFriendList.setAdapter(mNewFriendListAdapter);

            mTvHiMiddleName.setText("添加好友");

            mSearchView.setQueryHint("请输入好友手机号");
            // Numeric keyboard because this mode expects a phone number; the shop branch keeps the
            // default text input.
            mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mSearchType == SEARCH_SHOP) {
            mShops = new ArrayList<Shop>();
            mTvHiMiddleName.setText("搜索店铺");
            mSearchView.setQueryHint("请输入店铺名");
            mTvAddFriendName.setText("店铺");
            mNewShopListAdapter = new NewShopListAdapter(mShops, this);
            mLvNewFriendList.setAdapter(mNewShopListAdapter);
        }
    }

    /**
     * Restyles the SearchView's internal text field, magnifier icon and plate by looking up the
     * platform ids by name. It relies on those ids existing in the SearchView layout, because each
     * lookup result is used straight away.
     */
    private void initSerachView() {

        mSearchView.setOnQueryTextListener(this);
        // Without a submit button, a search is triggered by the keyboard's search action, which
        // reaches onQueryTextSubmit.
        mSearchView.setSubmitButtonEnabled(false);
        //将TextView的默认属性进行修改
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        //将ImageView的默认属性进行修改
        int imgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView searchButton = (ImageView) mSearchView.findViewById(imgId);
        searchButton.setImageResource(R.drawable.search_orange);
        //将searchView的默认属性进行修改
        mSearchView.setIconifiedByDefault(false);//设置是否应将搜索视图分组为图标（仅当搜索视图启动时可见）或完全展开。
        //将searchPlate的默认属性进行修改
        int plateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(plateId).setBackgroundColor(Color.TRANSPARENT);//设置背景为透明色
    }

    @Override
    protected void initData() {
    }

    /**
     * type is the tag given to doRequest: 0 for a user search, 1 for a shop search. Each branch
     * clears its list before checking the response code, so old results disappear even when the
     * new response fails.
     */
    @Override
    public void OnHttpTaskComplete(String msg, int type) {
        switch (type) {
            case 0:
                //搜索好友
                try {
                    JSONObject jb_content = new JSONObject(msg);
                    mDatas.clear();
                    // Only code 200 counts as success. The data field is itself a JSON string that
                    // is parsed a second time, and a user search produces at most one
                    // FriendDetail.
                    if (jb_content.getInt("code") == 200) {
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        FriendDetail friendDetail = new FriendDetail();
                        if (jb_data.has("nickname")) {
                            friendDetail.setNickname(jb_data.getString("nickname"));
                        }
                        if (jb_data.has("iconUrl")) {
                            friendDetail.setIconUrl(jb_data.getString("iconUrl"));
                        }
                        if (jb_data.has("friendId")) {
                            friendDetail.setFriendId(jb_data.getString("friendId"));
                        }
                        if (jb_data.has("isFriend")) {
                            friendDetail.setIsFriend(jb_data.getString("isFriend"));
                        }
                        mDatas.add(friendDetail);

                        //判断搜索数据，是否显示无搜索结果标志
                        mTvNoSearchResult.setVisibility(View.GONE);
                        if (mDatas.size() == 0) {
                            mTvNoSearchResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //搜索无数据提示
                        mTvNoSearchResult.setVisibility(View.VISIBLE);
                    }
                    // Refreshes the adapter on non-200 responses too, so the cleared list is shown
                    // empty next to the no-result text.
                    mNewFriendListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                //搜索店铺
                try {
                    JSONObject jb_content = new JSONObject(msg);
                    mShops.clear();
                    if (jb_content.getInt("code") == 200) {
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));

                        // datas holds the shop array, and each element becomes one Shop with any
                        // absent key left unset; three elements give three rows.
                        if (jb_data.has("datas")) {
                            JSONArray jsonArray = jb_data.optJSONArray("datas");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb_element = (JSONObject) jsonArray.get(i);
                                Shop shop = new Shop();
                                if (jb_element.has("shopName")) {
                                    shop.setShopName(jb_element.getString("shopName"));

                                }
                                if (jb_element.has("shopId")) {
                                    shop.setShopId(jb_element.getString("shopId"));
                                }
                                if (jb_element.has("iconUrl")) {
                                    shop.setIconUrl(jb_element.getString("iconUrl"));
                                }
                                mShops.add(shop);
                            }

                            //判断搜索数据，是否显示无搜索结果标志
                            mTvNoSearchResult.setVisibility(View.GONE);
                            if (mShops.size() == 0) {
                                mTvNoSearchResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvNoSearchResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTvNoSearchResult.setVisibility(View.VISIBLE);
                    }
                    // Refreshes the adapter even when the list was only cleared, so stale shops do
                    // not stay on screen.
                    mNewShopListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The network callback does nothing; the list keeps its current contents.
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * A failed request changes nothing on screen, so the previous results and no-result text stay
     * as they were.
     */
    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * Closes the keyboard and stores the query and passId in mPm, then validates the query for the
     * current mode. Friend mode rejects empty input and any trimmed length other than 11; for
     * example, the 10-digit "1381234567" only shows a toast and sends nothing. Shop mode rejects
     * only blank input. Returns true for a known mode to mark the submit as handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        RootApp.setCloseKeyboard(AddFriendActivity.this);//点击按钮关闭键盘
        mPm.setKeyWords(query);//手机号(String),手机号或昵称/店铺与商品名称
        mPm.setPassId(mUser.getPassId());
        if (mSearchType == SEARCH_FRIEND) {
            if (query != null && !query.equals("")) {
                // Only the length is checked: eleven characters of any kind pass this test.
                if (query.trim().length() != 11) {
                    ToastUtil.show(this, "手机号不合法");
                } else {
                    // Request type 0 routes the response to the user-search branch of
                    // OnHttpTaskComplete.
                    doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.SEARCH_USER_DETAIL), "https://www.shop-api.example/yun/api/userFriend.searchUser.action?", "正在查询...", 0, true);
                }
            } else {
                ToastUtil.show(this, "请输入手机号码");
            }
        } else if (mSearchType == SEARCH_SHOP) {
            if (query != null && !query.trim().equals("")) {
                // Request type 1 routes the response to the shop branch of OnHttpTaskComplete.
                doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.USERFRIEND_QUERY_SHOPINFOLIST), "https://www.shop-api.example/yun/api/userFriend.queryShopInfoList.action?", "正在查询...", 1, true);
            } else {
                ToastUtil.show(this, "请输入商家名称");
            }
        } else {
            // An unknown mode returns false and leaves the submit unhandled.
            return false;
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing starts no search; requests are sent only on submit.
        return false;
    }

    @Override
    protected void bindEvent() {
        //将搜索到列表item添加好友点击事件
        mLvNewFriendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list of the current mode, which is the list backing the
                // adapter that initView set.
                Intent intent = null;
                if (mSearchType == SEARCH_FRIEND) {
                    intent = new Intent(AddFriendActivity.this, FriendDetailActivity.class);
                    intent.putExtra("friendDetail", mDatas.get(position).getFriendId());
                } else if (mSearchType == SEARCH_SHOP) {
                    intent = new Intent(AddFriendActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shopId", mShops.get(position).getShopId());

                }
                startActivity(intent);
            }
        });
    }

    /**
     * 新朋友适配器
     */
    private class NewFriendListAdapter extends BaseContactsAdapter {

        public NewFriendListAdapter(ArrayList<FriendDetail> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder() {
            // Each friend row is drawn by a RecentContactsHolder created with this activity.
            return new RecentContactsHolder(AddFriendActivity.this);
        }
    }

    /**
     * 添加新店铺适配器
     */
    private class NewShopListAdapter extends BaseContactsAdapter {

        public NewShopListAdapter(ArrayList<Shop> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseHolder getHolder() {
            // Each shop row is drawn by a SearchShopResultHolder created with this activity.
            return new SearchShopResultHolder(AddFriendActivity.this);
        }
    }
}
