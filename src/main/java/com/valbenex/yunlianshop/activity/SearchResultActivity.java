/*
 * A search results screen that queries shops by name and filters them by category, area and
 * distance, showing them in a pull-to-refresh list. setView reads the search text and stored city
 * code into one shared Parameter, and initDatas fires four requests whose integer flags route each
 * response to a branch of OnHttpTaskComplete. Flags 0 to 2 fill the label lists behind the three
 * drop-down filter views. Flag 3 fills the shop list. Every filter change, pull, page load and new
 * search edits the same Parameter and pageNo and re-sends the shop query. A new search query is
 * also appended to a comma-separated history string in preferences.
 */
package com.valbenex.yunlianshop.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.HomeAdapter;
import com.valbenex.yunlianshop.entity.DistanceData;
import com.valbenex.yunlianshop.entity.NearbyShopData;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.entity.Shop_All_Classify;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;
import com.valbenex.yunlianshop.expandTabView.ViewLeft;
import com.valbenex.yunlianshop.expandTabView.ViewMiddle;
import com.valbenex.yunlianshop.expandTabView.ViewRight;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;

public class SearchResultActivity extends RootActivity implements AdapterView.OnItemClickListener,SearchView.OnQueryTextListener  {
    @Bind(R.id.iv_search_return)
    ImageView ivSearchReturn;
    @Bind(R.id.rl_search_return)
    RelativeLayout rlSearchReturn;
    @Bind(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;
    @Bind(R.id.rl_not_network)
    RelativeLayout rlNotNetwork;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    @Bind(R.id.ll_hi_contacts_search)
    LinearLayout mLlHiContactsSearch;
    /**
     * The three filter drop-downs; each is built over one of the name lists below and held at a
     * fixed tab position in mViewArray.
     */
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    /**
     * Shared page cursor: reset to 1 by pull-down, filter changes and new searches, raised by
     * pull-up, and lowered again in OnHttpFailure after a failed later page.
     */
    private int pageNo = 1;
    /**
     * These lists are handed to the filter views before their data arrives, so responses clear and
     * refill them in place rather than replacing them.
     */
    private ArrayList<String> classif_name = new ArrayList<String>();// 分类
    private ArrayList<String> city_name = new ArrayList<String>();// 区域
    private ArrayList<String> distance_name = new ArrayList<String>();// 距离
    /**
     * Order here is the tab order: index 0 middle (category), 1 left (area), 2 right (distance),
     * matching the titles set in initVaule.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Kept after parsing so the filter listeners can map a chosen label or row back to its code.
     */
    private DistanceData city_data;
    private DistanceData distance_data;
    /**
     * Backing list of the HomeAdapter; first-page results replace it, later pages append to it.
     */
    private ArrayList<NearbyShopDataLeve2> shop_data = new ArrayList<>();
    private HomeAdapter adapter;
    private String searchContent;
    /**
     * The single request filter that every shop query sends, mutated by every selection.
     */
    private Parameter parameter;
    SharedPreferences mySharedPreferencesCity = null;
    private Shop_All_Classify asclassify;
    private SharedPreferences mySharedPreferenceshistorydata;

    @Override
    public void setView() {
        setContentView(R.layout.searchresult_view);
        mySharedPreferencesCity = getSharedPreferences("City", Activity.MODE_PRIVATE);
        // The initial query text arrives as the "mapkey" intent extra.
        searchContent = getIntent().getStringExtra("mapkey");
        parameter = new Parameter();
        parameter.setName(searchContent);
        // Both the province code and the city id are taken from the same stored "pcode" value,
        // defaulting to an empty string.
        parameter.setPcode(mySharedPreferencesCity.getString("pcode", ""));
        parameter.setCityId(mySharedPreferencesCity.getString("pcode", ""));
        mySharedPreferenceshistorydata = getSharedPreferences("history",
                Activity.MODE_PRIVATE);

    }

    /**
     * Sends the three filter-label requests and the first shop query. Only the shop query (flag 3)
     * shows a loading message. Without a connection nothing is sent and the no-network view is
     * shown.
     */
    public void getData() {
        if (NetWorkUtil.checkNet(SearchResultActivity.this)) {
            rlNotNetwork.setVisibility(View.GONE);
            doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo,
                            null, NetGetAddress.QUERY_CLASSIFY),
                    "http://www.shop.example/yun/api/category.qryThreeCategory.action?", null, 0, false);

            doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo,
                            parameter, NetGetAddress.QUERY_CITY_AREA_),
                    "http://www.shop.example/yun/api/area.qryArea.action?", null, 1, false);

            doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo,
                            null, NetGetAddress.DISTANCE_SORT),
                    "http://www.shop.example/yun/api/code.qryCode.action?", null, 2, false);

            doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo,
                            parameter, NetGetAddress.QUERY_SORT),
                    "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在查询...", 3, true);

        } else {
            rlNotNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDatas() {
        // The listener and styling must be set before setQuery fills in the incoming search text.
        initSerachView();
        mSearchView.setQuery(searchContent, false);
        getData();

        // 实例化三个ViewLeft,ViewMiddle,ViewRight
        viewMiddle = new ViewMiddle(this,classif_name);
        viewLeft = new ViewLeft(this,city_name);
        viewRight = new ViewRight(this,distance_name);
        initVaule();
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        UnitUtil.getLabel(SearchResultActivity.this));
                // The header being shown means a pull-down, which reloads page 1. The footer means
                // a pull-up, which requests the next page. Otherwise the refresh ends without a
                // request.
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                            doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo, parameter, NetGetAddress.QUERY_SORT),
                                    "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
                } else if (ptrListview.isFooterShown()) {
                    pageNo++;
                    doRequest(NetGetAddress.getParams(SearchResultActivity.this, pageNo, parameter, NetGetAddress.QUERY_SORT),
                            "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);
                } else {
                    ptrListview.onRefreshComplete();
                }
            }
        });

        // Item clicks go to onItemClick below.
        ptrListview.setOnItemClickListener(this);

    }

    /**
     * 搜索框样式设置
     */
    private void initSerachView() {
        // SearchView has no public setters for these inner parts, so they are looked up by their
        // framework ids through getIdentifier.
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.setQueryHint("输入商家、品类");
        //更改搜索框中文字大小
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        // Bottom padding plus bottom gravity keeps the text at the lower edge of the field.
        textView.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.tv_choose_search));
        textView.setGravity(Gravity.BOTTOM);
        //更改搜索框中放大镜图标
        int imgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView imageView = (ImageView) mSearchView.findViewById(imgId);
        imageView.setImageResource(R.mipmap.icon_home_search);
        // Not iconified, so the field stays expanded rather than collapsing to the magnifier icon.
        mSearchView.setIconifiedByDefault(false);

        //去除底部多余线条
        int plateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(plateId);
        // A transparent plate background hides the default underline.
        searchPlate.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void OnHttpTaskComplete(String response, int flag) {
        // The flag is the one passed to doRequest: 0 categories, 1 areas, 2 distance options, 3
        // shop page.
        switch (flag) {
            case 0:
                asclassify = JsonUtils.parseObjectJSON(response,
                        Shop_All_Classify.class);
                if (asclassify.code == 200) {
                    if (asclassify.data.size() > 0) {
                        // An empty data array keeps the previous list untouched.
                        if (classif_name.size()>0) {
                            classif_name.clear();
                        }
                        // An "all" entry is put first, so row n of classif_name matches
                        // asclassify.data index n-1, which initListener relies on.
                        classif_name.add("全部分类");
                        for (int i = 0; i < asclassify.data.size(); i++) {
                            classif_name.add(asclassify.data.get(i).name);
                        }
                    }
                } else {
                    ToastUtil.show(this,asclassify.message);
                }
                break;
            case 1:
                city_data = JsonUtils.parseObjectJSON(
                        response, DistanceData.class);
                if (city_data.code == 200) {
                    if (city_data.data.size() > 0) {
                        if (city_name.size()>0) {
                            city_name.clear();
                        }
                        city_name.add("全城");
                        for (int i = 0; i < city_data.data.size(); i++) {
                            city_name.add(city_data.data.get(i).areaName);
                        }

                    }
                } else {
                    ToastUtil.show(this,city_data.message);
                }
                break;
            case 2:
                distance_data = JsonUtils.parseObjectJSON(
                        response, DistanceData.class);
                if (distance_data.code == 200) {
                    if (distance_data.data.size() > 0) {
                        if (distance_name.size()>0) {
                            distance_name.clear();
                        }
                        distance_name.add("全部距离");
                        for (int i = 0; i < distance_data.data.size(); i++) {
                            distance_name.add(distance_data.data.get(i).codename);

                        }
                    }
                } else {
                    ToastUtil.show(this,distance_data.message);
                }
                break;
            case 3:
                // The refresh spinner is stopped before parsing so it ends whatever the outcome.
                ptrListview.onRefreshComplete();
                // On page 1 earlier results are dropped, so a pull-down or filter change replaces
                // the list while later pages append.
                if (pageNo == 1&&shop_data.size()>0) {
                    shop_data.clear();
                }
                NearbyShopData data = JsonUtils.parseObjectJSON(
                        response, NearbyShopData.class);
                // The adapter is created once on the first shop response and reused, since it
                // wraps shop_data itself.
                if (adapter==null) {
                    adapter = new HomeAdapter(this,shop_data);
                    ptrListview.setAdapter(adapter);
                }
                if (data.code == 200) {
                    if (data.data.datas.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                           shop_data.addAll(data.data.datas);
                           adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page only shows a notice and keeps the rows already
                        // loaded, while an empty first page shows the no-data view.
                        if (pageNo>1) {
                            ToastUtil.show(this,"没有更多数据");
                        }else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                        }
                        if (adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    rlNotDataView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void OnHttpNetWork(String message) {

    }

    @Override
    public void OnHttpFailure(String message) {
        // A failed pull ends its refresh, and a failed next page is asked for again on the next pull.
        ptrListview.onRefreshComplete();
        ToastUtil.show(this, "网络连接不成功");
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Registers the three drop-downs and their initial tab titles with the ExpandTabView, then
     * attaches their selection listeners.
     */
    private void initVaule() {
        mViewArray.add(viewMiddle);
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("全部分类");
        mTextArray.add("全城");
        mTextArray.add("距离排序");

        expandtabView.setValue(mTextArray, mViewArray);
        initListener();
    }

    /**
     * Each listener closes the drop-down and resets to page 1 through onRefresh, updates one field
     * of parameter, and re-sends the shop query as flag 3.
     */
    private void initListener() {
        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
            @Override
            public void getValue(String id, String showText) {
                onRefresh(viewMiddle, showText);
                // The "全部分类" row removes the category filter instead of sending a code.
                if (showText.equals("全部分类")) {
                    parameter.setCtype(null);
                } else {
                    // Subtracting one undoes the leading "全部分类" entry, so an id of "3" selects
                    // asclassify.data.get(2).
                    parameter.setCtype(asclassify.data.get(
                            Integer.parseInt(id) - 1).code);
                }
                doRequest(NetGetAddress.getParams(SearchResultActivity.this,
                                pageNo, parameter, NetGetAddress.QUERY_SORT),
                        "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在查询...", 3, true);
            }
        });

        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                onRefresh(viewLeft, showText);
                if (!showText.equals("全城")) {
                    // Areas are matched by display name. The first area whose name equals the
                    // chosen text supplies the county code. If none matches, the previous county
                    // code stays in parameter.
                    for (int i = 0; i < city_data.data.size(); i++) {
                        if (showText.equals(city_data.data.get(i).areaName)){
                            parameter.setCountyId(city_data.data.get(i).areaCode);
                            break;
                        }
                    }
                } else {
                    parameter.setCountyId(null);
                }

                doRequest(NetGetAddress.getParams(SearchResultActivity.this,
                                pageNo, parameter, NetGetAddress.QUERY_SORT),
                        "http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 3, false);

            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String id, String showText) {
                onRefresh(viewRight, showText);
                if (showText.equals("全部距离")) {
                    parameter.setDistance(null);
                } else {
                    // Same offset as the category list: the "全部距离" row sits at 0, so id "2"
                    // selects distance_data.data.get(1).
                    parameter.setDistance(distance_data.data.get(
                            Integer.parseInt(id) - 1).code);
                }
                doRequest(NetGetAddress.getParams(SearchResultActivity.this,
                                pageNo, parameter, NetGetAddress.QUERY_SORT),
                        "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在查询...", 3, true);
            }
        });
    }

    /**
     * Closes the open drop-down and resets to page 1. The tab title is set only when the view is
     * found in mViewArray and the title differs.
     */
    private void onRefresh(View view, String showText) {
        expandtabView.onPressBack();
        pageNo = 1;
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            expandtabView.setTitle(showText, position);
        }


    }

    /**
     * Compares by reference, returning the view's tab index or -1 if it was never registered.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.rl_search_return, R.id.iv_search_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_return:
            case R.id.iv_search_return:
                // The keyboard is closed before finishing so it does not stay up over the previous
                // screen.
                RootApp.setCloseKeyboard(this);
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The pull-to-refresh list counts its header row in position, so list position 1 maps to
        // shop_data index 0.
        IntentUtil.jump(this, ShopDetailsActivity.class,shop_data.get(position-1).shopId);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Blank or whitespace-only input only shows a prompt; nothing is sent or stored.
        if (query.trim() != null && !query.trim().equals("")) {
            RootApp.setCloseKeyboard(this);
            parameter.setName(query.trim());
            // a new search starts again from the first page
            pageNo = 1;
            doRequest(NetGetAddress.getParams(SearchResultActivity.this,
                            pageNo, parameter, NetGetAddress.QUERY_SORT),
                    "http://www.shop.example/yun/api/shopInfo.findShop.action?", "正在加载数据", 3, true);
            // History is one string of queries, each followed by a comma: "" then "tea" gives
            // "tea,", and a later "milk" gives "tea,milk,". Repeated queries are appended again.
            String historyData = mySharedPreferenceshistorydata.getString(
                    "history", "");
            SharedPreferences.Editor editor = mySharedPreferenceshistorydata
                    .edit();
            historyData += query.trim() + ",";
            editor.putString("history", historyData);
            // commit writes synchronously on the calling thread.
            editor.commit();//提交
        } else {
            ToastUtil.show(getApplication(), "请输入搜索内容");
        }
        // Returning false lets the SearchView also perform its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // false leaves text changes to SearchView's default handling; typing alone sends no
        // request.
        return false;
    }
}
