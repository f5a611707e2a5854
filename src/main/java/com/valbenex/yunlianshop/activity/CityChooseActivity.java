/*
 * Lets the user pick a city from a hot-city grid, a recent-city grid, a geocoded current city, or
 * a letter-indexed list filtered by typing, and returns the name with result code 1 under the
 * extra "cityName". initDatas calls getData, which builds the list header and adapters and fills
 * them from city JSON cached in the "allcityname" preferences or from a request answered in
 * OnHttpTaskComplete. Both paths label each city with a pinyin initial, sort them, and copy them
 * into city_search_data, which onQueryTextChange filters. Every pick goes through saveHistoryCity,
 * which keeps up to three recent names.
 */
package com.valbenex.yunlianshop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.valbenex.yunlianshop.adapter.ChooseAllCityAdapter;
import com.valbenex.yunlianshop.adapter.CityChooseAdapter;
import com.valbenex.yunlianshop.adapter.HistoryCityChooseAdapter;
import com.valbenex.yunlianshop.entity.ChooseAllCityData;
import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.Common;
import com.valbenex.yunlianshop.utils.CustomGridView;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.sortlist.CharacterParser;
import com.valbenex.yunlianshop.widget.sortlist.PinyinComparator;
import com.valbenex.yunlianshop.widget.sortlist.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CityChooseActivity extends RootActivity implements View.OnClickListener, SearchView.OnQueryTextListener {
    private static final String TAG = "CityChooseActivity";

    /**
     * Intent extra key; when the extra is true the return control is hidden, an informational
     * dialog is shown, and pressing back also calls the app's exit.
     */
    public static final String FIRST_ENTER = "first_enter";

    @Bind(R.id.iv_all_return)
    ImageView ivAllReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.lv_all_city)
    ListView lvAllCity;
    @Bind(R.id.sort_dialog)
    TextView sortDialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.tv_city_choose_present)
    TextView tvCityChoosePresent;
    @Bind(R.id.iv_custom_icon)
    ImageView mIvCustomIcon;
    @Bind(R.id.rl_right_icon)
    RelativeLayout mRlRightIcon;
    @Bind(R.id.searchView)
    SearchView mSearchView;
    @Bind(R.id.ll_citychoose_all)
    LinearLayout mLlCitychooseAll;
    @Bind(R.id.tv_city_no_search_result)
    TextView mTvCityNoSearchResult;

    /**
     * Page number passed to the all-city request; nothing here advances it, so the request always
     * asks for page 1.
     */
    private int pageNo = 1;
    private ChooseAllCityAdapter chooseallcityadapter;
    /**
     * These lists are kept in step: city_data holds the raw second group from the response,
     * city_select_data the labelled, pinyin-sorted copy used as the search source,
     * city_search_data the possibly filtered copy the list adapter shows, and hot_data the first
     * group shown in the hot grid.
     */
    private ArrayList<ChooseAllCityDataLeve2> city_data = new ArrayList<>();
    private ArrayList<ChooseAllCityDataLeve2> city_select_data = new ArrayList<>();
    private ArrayList<ChooseAllCityDataLeve2> city_search_data = new ArrayList<>();
    private ArrayList<ChooseAllCityDataLeve2> hot_data = new ArrayList<>();

    private CityChooseAdapter cityAdapter;
    private CharacterParser mCharacterParser;

    private TextView mTvCityChooseGps;
    private TextView mTvCityChooseGpsKeyword;
    private LinearLayout mListHeadView;
    private CustomGridView gridviewHotCity;
    private TextView mTvCityChooseHot;
    private TextView mTvCityChooseRecent;
    private CustomGridView mGridviewRecentCity;
    private String mHistoryCity;
    private ArrayList<String> mHistoryCities;
    private HistoryCityChooseAdapter mHistoryCityAdapter;
    private boolean mIsFromWelcome;

    /**
     * Opened in setView; getData and every other method that reads them must run after it or they
     * are still null.
     */
    SharedPreferences mySharedPreferencesCity = null;
    SharedPreferences mySharedPreferencesAllCityName = null;

    @Override
    public void setView() {
        setContentView(R.layout.citychoose_view);
        mySharedPreferencesCity = getSharedPreferences("City", Context.MODE_PRIVATE);
        mySharedPreferencesAllCityName = getSharedPreferences("allcityname", MODE_PRIVATE);
    }

    /**
     * Reads the saved history, inflates the list header holding the GPS, hot and recent sections,
     * attaches adapters to the shared lists, and then loads city data. The adapters exist before
     * loading, so setDataLoading takes its notify branch instead of creating them again.
     */
    public void getData() {
        setSoftInputListener();
        // 获取历史城市
        mHistoryCity = mySharedPreferencesCity.getString("HistoryCity", "");
        // 初始化历史城市
        if (!mHistoryCity.equals("")) {
            // History is stored as one comma-joined string (see saveHistoryCity); when it is empty
            // mHistoryCities stays null and the recent grid gets no adapter.
            String[] historyCityNames = Common.getPhoneList(mHistoryCity);
            mHistoryCities = new ArrayList<>();
            for (String item : historyCityNames) {
                mHistoryCities.add(item);
            }
        }
        mListHeadView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.headview_city_choose, null);
        mTvCityChooseGps = (TextView) mListHeadView.findViewById(R.id.tv_city_choose_gps);
        mTvCityChooseGpsKeyword = (TextView) mListHeadView.findViewById(R.id.tv_city_choose_gps_keyword);
        gridviewHotCity = (CustomGridView) mListHeadView.findViewById(R.id.gridview_hot_city);
        mTvCityChooseHot = (TextView) mListHeadView.findViewById(R.id.tv_city_choose_hot);
        mTvCityChooseRecent = (TextView) mListHeadView.findViewById(R.id.tv_city_choose_recent);
        mGridviewRecentCity = (CustomGridView) mListHeadView.findViewById(R.id.gridview_recent_city);
        // The header sits at list position 0 while the query is empty, which is why the item click
        // handler subtracts one in that case.
        lvAllCity.addHeaderView(mListHeadView);
        chooseallcityadapter = new ChooseAllCityAdapter(this, city_search_data);
        lvAllCity.setAdapter(chooseallcityadapter);
        cityAdapter = new CityChooseAdapter(this, hot_data);
        gridviewHotCity.setAdapter(cityAdapter);

        if (mHistoryCities != null) {
            mTvCityChooseRecent.setVisibility(View.VISIBLE);
            mHistoryCityAdapter = new HistoryCityChooseAdapter(mHistoryCities, this);
            mGridviewRecentCity.setAdapter(mHistoryCityAdapter);
        }

        initSerachView();

        // Raw JSON of an earlier successful all-city response; when present the request is skipped
        // and the cached text is parsed directly, so the list is only fetched from the server
        // while this entry is missing.
        String allcityname = mySharedPreferencesAllCityName.getString("allcityname", "");
        if (allcityname == null || allcityname.equals("")) {
            // Request code 0 selects the all-city branch in OnHttpTaskComplete when the response
            // arrives.
            doRequest(NetGetAddress.getParams(this, pageNo, null, NetGetAddress.QUERY_ALL_CITY), "http://api.example/yun/api/area.qryCityArea.action?", "正在加载...", 0, true);
        } else {
            setDataLoading(allcityname);
        }
    }

    /**
     * 初始化SearcView
     */
    private void initSerachView() {
        mSearchView.setOnQueryTextListener(this);
        //提交按钮
        mSearchView.setSubmitButtonEnabled(false);
        //搜索编辑框
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // The edit field, magnifier icon and plate are platform-internal views with no public id
        // constants, so their ids are resolved by name at run time before they are restyled.
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.home_content_txt_color));
        textView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.tv_choose_search));
        textView.setGravity(Gravity.BOTTOM);
        //搜索图片
        int imgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView imageView = (ImageView) mSearchView.findViewById(imgId);
        imageView.setImageResource(R.drawable.search_grey);
        //设置搜索框直接展开显示。左侧有放大镜(在搜索框中) 右侧有叉叉 可以关闭搜索框
        mSearchView.setIconifiedByDefault(false);
        //把searchView的背景（背景所在的layout）设为透明，这样就和背景颜色就保存一致了
        int plateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(plateId);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initDatas() {
        // Read first because it decides whether the return control is hidden and whether back also
        // exits the app.
        mIsFromWelcome = getIntent().getBooleanExtra(FIRST_ENTER, false);

        if (mIsFromWelcome) {
            rlAllReturn.setVisibility(View.GONE);
            createDialog();
        }
        getData();
        ivAllReturn.setImageResource(R.drawable.close);
        tvAllContent.setText("选择城市");
        // Entries 1 and 0 are passed as latitude and longitude; geocoding runs on a pool thread
        // because Geocoder.getFromLocation blocks on I/O, and the result reaches the header
        // through runOnUiThread.
        if (RootApp.long_lat_itude.size() > 0) {
            ThreadManager.getNormalpool().excute(new Runnable() {
                @Override
                public void run() {
                    updateWithNewLocation(Double.valueOf(RootApp.long_lat_itude.get(1)), Double.valueOf(RootApp.long_lat_itude.get(0)));
                }
            });
        }
        // Shows the previously saved current city; an empty value displays the label with nothing
        // after it.
        String cityName = mySharedPreferencesCity.getString("cityName", "");
        tvCityChoosePresent.setText("当前：" + cityName);
        // A transparent selector removes the default press highlight on hot-city cells.
        gridviewHotCity.setSelector(new ColorDrawable(0));
        //设置右侧触摸监听
        sidrbar.setTextView(sortDialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no city is
                // filed under that letter, so the list stays where it is.
                int position = chooseallcityadapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvAllCity.setSelection(position);
                }
            }
        });

        lvAllCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header is present only while the query is empty (see onQueryTextChange), so
                // the row index is shifted by one in that case. Example: with an empty query,
                // tapping position 3 picks city_search_data index 2, and tapping position 0, the
                // header, leaves name null.
                String searchKeyWord = mSearchView.getQuery().toString().trim();
                String name = null;
                if (searchKeyWord.equals("")) {
                    if (position > 0) {
                        name = city_search_data.get(position - 1).areaName;
                    }
                } else {
                    name = city_search_data.get(position).areaName;
                }
                // 点击的是列表头，不是城市
                if (name == null) {
                    return;
                }
                // Each pick path saves history, returns result code 1 with the name under
                // "cityName", closes the screen, and hides the keyboard using the search view's
                // window token.
                saveHistoryCity(name);
                Intent intent = new Intent();
                intent.putExtra("cityName", name);
                setResult(1, intent);
                finish();
                hideInput(CityChooseActivity.this, mSearchView);
            }
        });
        gridviewHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = hot_data.get(position).areaName;
                saveHistoryCity(name);
                Intent intent = new Intent();
                intent.putExtra("cityName", name);
                setResult(1, intent);
                finish();
                hideInput(CityChooseActivity.this, mSearchView);
            }
        });
        mGridviewRecentCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mHistoryCities is the list read in getData; saveHistoryCity only rewrites the
                // stored string, so this grid keeps the order loaded when the screen opened.
                String name = mHistoryCities.get(position);
                saveHistoryCity(name);
                Intent intent = new Intent();
                intent.putExtra("cityName", name);
                setResult(1, intent);
                finish();
                hideInput(CityChooseActivity.this, mSearchView);
            }
        });
    }

    /**
     * Prepends name to the stored history and keeps at most two earlier entries, giving up to
     * three names. Example: stored "A,B,C" and a pick of D writes "D,A,B". A name already in the
     * list writes nothing, so its place does not change.
     */
    public void saveHistoryCity(String name) {
        if (mHistoryCities == null) {
            mHistoryCities = new ArrayList<>();
        }
        // 将城市存储到历史城市中
        if (!mHistoryCities.contains(name)) {
            StringBuilder cityBuilder = new StringBuilder();
            cityBuilder.append(name);
            cityBuilder.append(",");

            for (int i = 0; i < mHistoryCities.size(); i++) {
                cityBuilder.append(mHistoryCities.get(i));
                cityBuilder.append(",");

                // Stops after index 1, so only two earlier entries follow the new name.
                if (i == 1) {    //最多保留三个历史城市
                    break;
                }
            }
            // Drops the comma appended after the last name.
            if (cityBuilder.length() != 0) {
                cityBuilder.deleteCharAt(cityBuilder.length() - 1);
            }
            // commit writes synchronously, so the value is stored before the caller finishes the
            // activity, and the next open reads it in getData.
            mySharedPreferencesCity.edit().putString("HistoryCity", cityBuilder.toString()).commit();
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        // Only request code 0, the all-city request from getData, is handled; other codes fall
        // through with no effect.
        switch (requestCode) {
            case 0: // 获取所有城市
                //先清除在做添加
                ChooseAllCityData choosecity = JsonUtils.parseObjectJSON(result, ChooseAllCityData.class);
                // On any code other than 200 the lists are left unchanged and the server message
                // is shown.
                if (choosecity.code == 200) {
                    if (city_data.size() > 0) {
                        city_data.clear();
                    }
                    if (hot_data.size() > 0) {
                        hot_data.clear();
                    }
                    if (choosecity.data.size() > 0) {
                        // The raw response is cached only when it holds at least one group, so
                        // later opens can go through setDataLoading without a request.
                        SharedPreferences.Editor editor = mySharedPreferencesAllCityName.edit();
                        editor.putString("allcityname", result);
                        editor.commit();
                        // Group 0 is used as hot cities and group 1, when present, as the full
                        // city list; with a single group the alphabetical list stays empty.
                        if (choosecity.data.size() > 1) {
                            city_data.addAll(choosecity.data.get(1).areas);
                        }
                        hot_data.addAll(choosecity.data.get(0).areas);
                        // 排序
                        PinyinComparator pinyinComparator = new PinyinComparator();    //根据a-z进行排序
                        // Assigned before labelSourceChooseAllCity, which reads it for every city.
                        mCharacterParser = CharacterParser.getInstance();    //汉字转换成拼音的类
                        city_select_data.clear();    //模糊查询的ChooseAllCityData
                        // Labelled copies are sorted, then copied into city_search_data so the
                        // list shows every city until a query filters it.
                        city_select_data.addAll(labelSourceChooseAllCity(city_data));
                        Collections.sort(city_select_data, pinyinComparator);
                        city_search_data.clear();    //数据源的ChooseAllCityData
                        city_search_data.addAll(city_select_data);
                        chooseallcityadapter.notifyDataSetChanged();
                        cityAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(this, choosecity.message);
                }
                break;
        }
    }


    /**
     * 为ListView填充数据
     */
    private ArrayList<ChooseAllCityDataLeve2> labelSourceChooseAllCity(ArrayList<ChooseAllCityDataLeve2> list) {  //标签列表

        // Builds new entries instead of changing the parsed ones, copying only the fields below
        // and adding the index letter. Example: a name whose pinyin starts with "b" gets letter
        // "B"; an empty pinyin, or one starting with a digit or symbol, gets "#".
        ArrayList<ChooseAllCityDataLeve2> cityList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChooseAllCityDataLeve2 city = new ChooseAllCityDataLeve2();
            String pinyin = mCharacterParser.getSelling(list.get(i).areaName);
            String sortString = pinyin.equals("") ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                city.letter = sortString.toUpperCase();

            } else {
                city.letter = "#";
            }
            city.areaName = list.get(i).areaName;
            city.fromChannel = list.get(i).fromChannel;
            city.id = list.get(i).id;
            city.pcode = list.get(i).pcode;
            city.seqno = list.get(i).seqno;

            cityList.add(city);
        }
        return cityList;
    }

    /**
     * No handling is done here for network-state or failure callbacks.
     */
    @Override
    public void OnHttpNetWork(String requestCode) {
    }

    @Override
    public void OnHttpFailure(String requestCode) {
    }

    @Override
    @OnClick({R.id.iv_all_return, R.id.rl_all_return})
    public void onClick(View view) {
        // Handles the two return views bound by the generated binder and the GPS city text, whose
        // listener is set at run time in updateWithNewLocation.
        switch (view.getId()) {
            case R.id.rl_all_return:
            case R.id.iv_all_return:
                hideInput(CityChooseActivity.this, mSearchView);
                finish();
                break;

            // Picks the geocoded city; this text only gets a listener once geocoding has found a
            // result.
            case R.id.tv_city_choose_gps_keyword:
                String name = mTvCityChooseGpsKeyword.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("cityName", name);
                setResult(1, intent);
                saveHistoryCity(name);
                hideInput(CityChooseActivity.this, mSearchView);
                finish();
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // super performs the normal back action first; when opened with FIRST_ENTER the app's exit
        // is called as well.
        super.onBackPressed();

        if (mIsFromWelcome) {
            RootApp.getApp().exit();
        }
    }

    /**
     * 弹出dialog
     */
    private void createDialog() {
        // The dialog cannot be dismissed with back but closes on a touch outside it or on the OK
        // text.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_city_choose_title, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show() so the custom layout replaces the one AlertDialog installs when it is
        // first shown.
        dialog.getWindow().setContentView(layout);
        TextView contentView = (TextView) layout.findViewById(R.id.tv_dialog_content);
        TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Same parsing, labelling and sorting as the network branch of OnHttpTaskComplete, but fed
     * from the cached JSON and without caching it again. It creates the adapters only if they do
     * not exist yet; when called from getData they already do, so it just notifies them.
     */
    public void setDataLoading(String content) {
        ChooseAllCityData choosecity = JsonUtils.parseObjectJSON(content, ChooseAllCityData.class);
        if (choosecity.code == 200) {
            if (city_data.size() > 0) {
                city_data.clear();
            }
            if (hot_data.size() > 0) {
                hot_data.clear();
            }
            if (choosecity.data.size() > 0) {
                if (choosecity.data.size() > 1) {
                    city_data.addAll(choosecity.data.get(1).areas);
                }
                hot_data.addAll(choosecity.data.get(0).areas);
                // 排序
                PinyinComparator pinyinComparator = new PinyinComparator();    //根据a-z进行排序
                mCharacterParser = CharacterParser.getInstance();    //汉字转换成拼音的类
                city_select_data.clear();    //模糊查询的ChooseAllCityData
                city_select_data.addAll(labelSourceChooseAllCity(city_data));
                Collections.sort(city_select_data, pinyinComparator);
                city_search_data.clear();    //数据源的ChooseAllCityData
                city_search_data.addAll(city_select_data);
                if (chooseallcityadapter == null) {
                    chooseallcityadapter = new ChooseAllCityAdapter(this, city_search_data);
                    lvAllCity.setAdapter(chooseallcityadapter);
                    cityAdapter = new CityChooseAdapter(this, hot_data);
                    gridviewHotCity.setAdapter(cityAdapter);
                } else {
                    chooseallcityadapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.show(this, choosecity.message);
        }
    }

    /**
     * 根据纬度经度得到 定位城市
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void updateWithNewLocation(Double lat, Double lng) {
        // 根据经纬度进行地理定位
        if (lat != null) {
            // Only the first match's locality is used; an IOException is printed and leaves the
            // GPS row as it was.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                StringBuilder sb = new StringBuilder();
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    sb.append(address.getLocality());
                    final String finalAddressStr = sb.toString();
                    // Views may only be touched on the UI thread, and this method runs on a pool
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCityChooseGps.setVisibility(View.VISIBLE);
                            mTvCityChooseGpsKeyword.setVisibility(View.VISIBLE);
                            mTvCityChooseGpsKeyword.setText(finalAddressStr);
                            // Registers the activity as listener so a tap reaches the GPS case in
                            // onClick.
                            mTvCityChooseGpsKeyword.setOnClickListener(CityChooseActivity.this);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns false so SearchView keeps its default submit handling; filtering happens as the text
     * changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The header is shown only for an empty query, which keeps the position offset in the list
        // click handler correct.
        if (newText.equals("")) {
            lvAllCity.addHeaderView(mListHeadView);
        } else {
            lvAllCity.removeHeaderView(mListHeadView);
        }
        city_search_data.clear();    //数据源的ChooseAllCityData
        // An empty string is contained in every name, so clearing the query restores the full
        // sorted list.
        city_search_data.addAll(searchItem(newText));
        if (city_search_data.size() == 0) {
            mTvCityNoSearchResult.setVisibility(View.VISIBLE);
        } else {
            mTvCityNoSearchResult.setVisibility(View.GONE);
        }
        chooseallcityadapter.notifyDataSetChanged();
        return false;
    }

    /**
     * 搜索 工作
     */
    public ArrayList<ChooseAllCityDataLeve2> searchItem(String name) {
        // Case-sensitive substring match on areaName over the full sorted list, so results keep
        // pinyin order.
        ArrayList<ChooseAllCityDataLeve2> result = new ArrayList<ChooseAllCityDataLeve2>();
        for (ChooseAllCityDataLeve2 city : city_select_data) {
            if (city.areaName.contains(name)) {
                result.add(city);
            }
        }
        return result;
    }

    /**
     * 监听软键盘的弹起，弹起时隐藏侧边栏
     */
    public void setSoftInputListener() {
        // Registered from getData; the listener runs on every layout pass and nothing here removes
        // it.
        mLlCitychooseAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A height gap above 100 pixels between the root view and this layout is taken as
                // the soft keyboard being open, and the side bar is hidden then. Example: root
                // 1920 and layout 1100 gives 820, so the bar hides.
                int heightDiff = mLlCitychooseAll.getRootView().getHeight() - mLlCitychooseAll.getHeight();
                if (heightDiff > 100) {
                    sidrbar.setVisibility(View.GONE);
                } else {
                    sidrbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even when it was opened explicitly; the token must come from a
        // view in the window that holds the input focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
