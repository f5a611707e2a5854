/*
 * Shows a search screen with three parts: a grid of hot keywords fetched from the server, a list
 * of past queries read from a private preferences file, and a SearchView for typing new queries.
 * setView opens the preferences file that initDatas then reads, so setView must run first. History
 * is kept as one comma-joined string under the key "history": submitting a query appends "query,",
 * and the clear button writes an empty string. Picking a hot keyword, tapping a history entry or
 * submitting a query each opens SearchResultActivity with that term and closes this screen.
 */
package com.valbenex.yunlianshop.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.KeywordAdapter;
import com.valbenex.yunlianshop.adapter.SearchHistoryAdapter;
import com.valbenex.yunlianshop.entity.HistoryData;
import com.valbenex.yunlianshop.entity.HotSearchData;
import com.valbenex.yunlianshop.entity.HotSearchDataLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.CustomGridView;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ListViewUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 搜索
 */

public class SearchActivity extends RootActivity implements SearchView.OnQueryTextListener {

    /**
     * Sent as the page number in getData, and nothing here changes it.
     */
    private int pageNo = 1;

    @Bind(R.id.iv_search_return)
    ImageView ivSearchReturn;
    @Bind(R.id.rl_search_return)
    RelativeLayout rlSearchReturn;
    @Bind(R.id.gridview_keyword)
    CustomGridView gridviewKeyword;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.tv_clean_history)
    TextView tv_clean_history;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    @Bind(R.id.ll_hi_contacts_search)
    LinearLayout mLlHiContactsSearch;

    private KeywordAdapter keywordAdapter;
    private SearchHistoryAdapter adapter;
    /**
     * Backs the keyword grid, so a grid position indexes this list directly in the click handler.
     */
    private ArrayList<HotSearchDataLevel1> hot_data = new ArrayList<>();
    private HistoryData historydata = new HistoryData();
    /**
     * Passed by reference to SearchHistoryAdapter, so changing this list and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private ArrayList<String> historyList = new ArrayList<>();

    SharedPreferences mySharedPreferenceshistorydata = null;
    /**
     * In-memory copy of the stored history string; submits append to it before writing it back.
     */
    private String historyData = null;

    @Override
    public void setView() {
        setContentView(R.layout.search_history_view);
        mySharedPreferenceshistorydata = getSharedPreferences("history", Activity.MODE_PRIVATE);
    }

    @Override
    public void initDatas() {
        // The hot-keyword reply comes back through OnHttpTaskComplete with tag 0.
        getData();

        // A transparent selector hides the grid's default highlight when a cell is pressed.
        gridviewKeyword.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewKeyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtil.jump(SearchActivity.this, SearchResultActivity.class, hot_data.get(position).keyword);
                finish();
            }
        });

        // 读取数据
        historyData = mySharedPreferenceshistorydata.getString("history", "");
        if (historyData.equals("") || historyData == null) {
            tv_clean_history.setVisibility(View.GONE);
        } else {
            tv_clean_history.setVisibility(View.VISIBLE);
            // A stored value of "shoes,bag," splits to ["shoes","bag"], because String.split drops
            // trailing empty strings, so the trailing comma adds no blank row.
            String[] newDistory = historyData.split(",");
            for (int i = 0; i < newDistory.length; i++) {
                historyList.add(newDistory[i]);
            }
            if (historyList.size() > 0) {
                if (adapter == null) {
                    adapter = new SearchHistoryAdapter(this, historyList);
                    lvSearch.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Sizes the ListView from its rows through ListViewUtils, once the adapter holds
                // the loaded terms.
                ListViewUtils.setListViewHeightBasedOnChildren(lvSearch);
            }
        }
        initSerachView();
        initEvent();
    }

    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.setQueryHint("输入商家、品类");
        // 改变搜索的输入框
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        textView.setPadding(0,0,0, (int) getResources().getDimension(R.dimen.tv_choose_search));
        textView.setGravity(Gravity.BOTTOM);
        // 改变搜索图标
        int imgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView image = (ImageView) mSearchView.findViewById(imgId);
        image.setImageResource(R.mipmap.icon_home_search);
        // Shows the field expanded from the start instead of as a collapsed icon.
        mSearchView.setIconifiedByDefault(false);

        // Makes the plate behind the text field transparent.
        int plateId=mSearchView.getContext().getResources().getIdentifier("android:id/search_plate",null,null);
        mSearchView.findViewById(plateId).setBackgroundColor(Color.TRANSPARENT);
    }

    private void initEvent() {
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The history adapter shares historyList, so the list position indexes it directly.
                IntentUtil.jump(SearchActivity.this, SearchResultActivity.class, historyList.get(i));
                finish();
            }
        });
    }

    // 请求热搜关键字
    public void getData() {
        // Tag 0 sends the reply to case 0 of OnHttpTaskComplete.
        doRequest(NetGetAddress.getParams(this, pageNo, null, NetGetAddress.HOT_SEARCH_KEY),
                "http://api.example/yun/api/prodSearchKeyword.qryKeyword.action?", "正在加载...", 0, true);
    }

    @Override
    public void OnHttpTaskComplete(String json, int tag) {
        switch (tag) {
            case 0:
                HotSearchData hotData = JsonUtils.parseObjectJSON(json, HotSearchData.class);
                // A code of 200 counts as success; any other code shows the server's message as a
                // toast.
                if (hotData.code == 200) {
                    if (hotData.data.size() > 0) {
                        // addAll appends, so a second reply would add its keywords after the first
                        // reply's keywords rather than replace them.
                        hot_data.addAll(hotData.data);

                        // The first reply creates the adapter over hot_data; later replies only
                        // notify it, since it already holds the same list.
                        if (keywordAdapter == null) {
                            keywordAdapter = new KeywordAdapter(this, hot_data);
                            gridviewKeyword.setAdapter(keywordAdapter);
                        } else {
                            keywordAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(this, hotData.message);
                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String error) {

    }

    @Override
    public void OnHttpFailure(String error) {

    }

    @OnClick({R.id.rl_search_return, R.id.iv_search_return, R.id.tv_clean_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_return:
            case R.id.iv_search_return:
                // Hides the soft keyboard before closing, so it does not stay up over the previous
                // screen.
                RootApp.setCloseKeyboard(this);
                finish();
                break;
            case R.id.tv_clean_history:
                ToastUtil.show(this, "历史数据已清除");
                // The in-memory list, the clear button, the adapter and the stored string are all
                // reset together so that they stay in step.
                historyList.clear();
                tv_clean_history.setVisibility(View.GONE);
                // No adapter is made when the stored history splits to no terms.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                historyData = "";
                SharedPreferences.Editor editor = mySharedPreferenceshistorydata.edit();
                editor.putString("history", "");
                editor.commit();
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A query that is empty or only whitespace shows a prompt instead of searching.
        if (query.trim() != null && !query.trim().equals("")) {
            RootApp.setCloseKeyboard(this);
            IntentUtil.jump(this, SearchResultActivity.class, query.trim());
            // finish only marks the activity to close, so the history lines below still run.
            finish();

            historyList.add(query.trim());
            SharedPreferences.Editor history = mySharedPreferenceshistorydata.edit();
            // With a stored value of "shoes," and a submitted " bag ", this gives "shoes,bag,".
            historyData = historyData + query.trim() + ",";
            history.putString("history", historyData);
            history.commit();
        } else {
            ToastUtil.show(getApplication(), "请输入搜索内容");
        }
        // Returning false tells SearchView it may also run its own default handling of the submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing triggers no live filtering; only a submit acts.
        return false;
    }
}
