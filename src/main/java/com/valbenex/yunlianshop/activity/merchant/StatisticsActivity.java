/*
 * Statistics screen for the current shop. getData fires three requests, tagged 0, 1 and 2: the
 * headline counts, a thirty-day view series and a paged list of item views. OnHttpTaskComplete
 * dispatches each reply by its tag. The series is drawn as a bar chart through init and
 * getBarData, and list pages fill weekData behind a WeekAdapter in the pull-to-refresh list. The
 * first non-empty list page moves the chart into a list header, so the chart and the list scroll
 * together.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.WeekAdapter;
import com.valbenex.yunlianshop.mentity.MonthBrowse;
import com.valbenex.yunlianshop.mentity.MonthBrowseLevel1;
import com.valbenex.yunlianshop.mentity.StatisticsNum;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.mentity.WeekTop;
import com.valbenex.yunlianshop.mentity.WeekTopLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Describe: 统计
 */
public class StatisticsActivity extends RootActivity {


    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_statistics_yesterdata)
    TextView tvStatisticsYesterdata;
    @Bind(R.id.tv_statistics_all)
    TextView tvStatisticsAll;
    @Bind(R.id.tv_statistics_collect)
    TextView tvStatisticsCollect;
    @Bind(R.id.tv_statistics_zan)
    TextView tvStatisticsZan;
    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;
    @Bind(R.id.ll_show_gone_analytical)
    LinearLayout llShowGoneAnalytical;
    private SimpleDateFormat formatter;
    private User user;
    // 当前网络请求参数封装
    private Parameter parameter;
    // 当前月的内容
    private String currentMonth;
    /**
     * Rows shown by the list: filled only by tag 2, cleared when page 1 reloads, and handed to
     * WeekAdapter when that is first built.
     */
    private ArrayList<WeekTopLevel1> weekData = new ArrayList<WeekTopLevel1>();
    /**
     * Latest thirty-day series, replaced whole on each non-empty tag 1 reply; init reverses it in
     * place, so its order flips on every draw.
     */
    private ArrayList<MonthBrowseLevel1> monthData = new ArrayList<MonthBrowseLevel1>();
    // 适配器
    private WeekAdapter adapter;
    /**
     * Page of the list last asked for: starts at 1, is reset to 1 on pull-down, is raised on
     * pull-up and is lowered on failure while above 1.
     */
    private int pageNo = 1;
    /**
     * Turns true on the first non-empty list page, so the chart header is inflated and added only
     * once.
     */
    private boolean is_first = false;
    /**
     * Holds the chart from the activity layout at first and the one inside the list header after
     * the first list page; init draws on whichever it holds.
     */
    private BarChart barChart;

    @Override
    public void setView() {
        setContentView(R.layout.statistics_view);
        formatter = new SimpleDateFormat("yyyy年MM");
        Date curDate = new Date(System.currentTimeMillis());
        currentMonth = formatter.format(curDate);
        user = RootApp.getShop(this);
        parameter = new Parameter();
        // Every request built from parameter carries this shop id.
        parameter.setShopid(user.getShopId());
    }

    @Override
    public void initDatas() {
        getData();
        ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
        tvMiddleContent.setText("统计");
        // Chart in the activity layout; tag 1 replies draw here until a list header replaces it.
        barChart = (BarChart) findViewById(R.id.bc_chart_bar);
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(UnitUtil.getLabel(StatisticsActivity.this));
                // Header shown means a pull-down, so the list restarts at page 1 and case 2 clears
                // the old rows; footer shown means a pull-up, so the next page is requested.
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    doRequest(NetGetAddress.getParams(
                            StatisticsActivity.this, pageNo, parameter,
                            NetGetAddress.QUERY_SHOP),
                            "http://www.shop-api.example/yun/api/shopitem.qryShopItemBrowse.action?",
                            null, 2, false);
                } else if (ptrListview.isFooterShown()) {
                    pageNo++;
                    doRequest(NetGetAddress.getParams(
                            StatisticsActivity.this, pageNo, parameter,
                            NetGetAddress.QUERY_SHOP),
                            "http://www.shop-api.example/yun/api/shopitem.qryShopItemBrowse.action?",
                            null, 2, false);
                } else {
                    // Neither end is showing, so nothing is loaded and only the indicator is
                    // stopped.
                    ptrListview.onRefreshComplete();
                }
            }
        });
    }

    public void getData() {
        // All three requests send pageNo, which is 1 on the first call; only tag 0 passes a
        // progress message and true.
        doRequest(NetGetAddress.getParams(this, pageNo, parameter,
                        NetGetAddress.QUERY_SHOP), "http://www.shop-api.example/yun/api/shopitem.qryShopZan.action?",
                "正在查询...", 0, true);
        doRequest(NetGetAddress.getParams(this, pageNo, parameter,
                        NetGetAddress.QUERY_SHOP), "http://www.shop-api.example/yun/api/shopitem.qryShopThirty.action?",
                null, 1, false);
        doRequest(NetGetAddress.getParams(this, pageNo, parameter,
                NetGetAddress.QUERY_SHOP), "http://www.shop-api.example/yun/api/shopitem.qryShopItemBrowse.action?",
                null, 2, false);
    }

    /**
     * 初始化柱状图
     */
    public void init(List<MonthBrowseLevel1> data) {
        //  不绘制网格背景
        barChart.setDrawGridBackground(false);
        //去掉描述
        barChart.setDescription("");
        //  触摸
        barChart.setTouchEnabled(true);
        //  拖拽
        barChart.setDragEnabled(true);
        //  缩放
        barChart.setScaleEnabled(true);
        //  如果禁用，扩展可以在x轴和y轴分别完成
        barChart.setPinchZoom(true);

        // getBarData reverses data in place before building the entries, so the caller's list
        // comes back reversed.
        barChart.setData(getBarData(data));
        //  右侧是否显示y轴
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);

        // 网格
        barChart.setDrawGridBackground(false);
        //网格背景色
        barChart.setGridBackgroundColor(0x70FFFFFF);
        //整体背景
        barChart.setBackgroundColor(getResources().getColor(R.color.white));
        // 动画时长
        barChart.animateX(2500);
    }

    /**
     * 设置数据
     */
    private BarData getBarData(List<MonthBrowseLevel1> data) {

        // Reverses the caller's list itself: days [a, b, c] are plotted as c, b, a, and data is
        // left as [c, b, a].
        Collections.reverse(data);

        //  x轴数值
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            xValues.add(data.get(i).day);
        }

        // y轴数值
        ArrayList<BarEntry> yValue = new ArrayList<BarEntry>();
        for (int i = 0; i < data.size(); i++) {
            // count arrives as text, and a non-numeric value makes parseFloat throw
            // NumberFormatException. Each bar sits at its list index: count "12" at index 0 gives
            // BarEntry(12f, 0) under the first x label.
            float val = Float.parseFloat(data.get(i).count);
            yValue.add(new BarEntry(val, i));
        }
        BarDataSet barDataSet = new BarDataSet(yValue, "最近30天浏览量");
        barDataSet.setColor(Color.rgb(114, 188, 223));
        ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
        barDataSets.add(barDataSet);

        // x labels and bar values line up by index, one of each per day.
        return new BarData(xValues, barDataSets);
    }

    @Override
    public void OnHttpNetWork(String msg) {
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        // The type is the int given to doRequest in getData and in the refresh listener.
        switch (type) {
            case 0:
                StatisticsNum statisticsnum = JsonUtils.parseObjectJSON(
                        result,StatisticsNum.class);
                // Any code other than 200 shows the server's message instead of the counts.
                if (statisticsnum.code==200) {
                    tvStatisticsYesterdata.setText(statisticsnum.data.yesterdayViewNum);
                    tvStatisticsAll.setText(statisticsnum.data.allViewNum);
                    tvStatisticsCollect.setText(statisticsnum.data.collectNum);
                    tvStatisticsZan.setText(statisticsnum.data.zanNum);
                } else {
                    ToastUtil.show(this, statisticsnum.message);
                }
                break;
            case 1:
                MonthBrowse monthbrowse = JsonUtils.parseObjectJSON(
                        result, MonthBrowse.class);
                if (monthbrowse.code == 200) {
                    // An empty 200 reply leaves the previous series and chart untouched; otherwise
                    // monthData is replaced and redrawn.
                    if (monthbrowse.data.size() > 0) {
                        if (monthData.size() > 0) {
                            monthData.clear();
                        }
                        monthData.addAll(monthbrowse.data);
                        init(monthData);
                    }
                } else {
                    ToastUtil.show(this, monthbrowse.message);
                }
                break;
            case 2:
                // Stops the pull indicator first, whatever the reply holds.
                ptrListview.onRefreshComplete();
                // Page 1 is a fresh load, so old rows are dropped. adapter exists here because
                // weekData only gains rows in the block that builds it.
                if (pageNo == 1 && weekData.size() > 0) {
                    weekData.clear();
                    adapter.notifyDataSetChanged();
                }
                WeekTop weektop = JsonUtils.parseObjectJSON(result,
                        WeekTop.class);
                if (weektop.code == 200) {
                    if (weektop.data.datas.size() > 0) {
                        if (!is_first) {
                            is_first = true;
                            // The first non-empty page hides llShowGoneAnalytical and moves the
                            // chart into a header of the list.
                            llShowGoneAnalytical.setVisibility(View.GONE);
                            View v = LayoutInflater.from(this).inflate(
                                    R.layout.statistics_list_head, null);
                            // barChart now points to the header's chart, so later tag 1 replies
                            // draw there.
                            barChart = (BarChart) v.findViewById(R.id.bc_chart_bar);
                            ptrListview.getRefreshableView().addHeaderView(v);
                            // The 30 days may have come first and been drawn on the chart just
                            // hidden: draw them here (init reverses monthData, so turn it back first).
                            if (monthData.size() > 0) {
                                Collections.reverse(monthData);
                                init(monthData);
                            }
                        }

                        weekData.addAll(weektop.data.datas);
                        if (adapter == null) {
                            adapter = new WeekAdapter(this,
                                    weekData);
                            ptrListview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty first page shows no message; an empty later page tells the user
                        // there is no more data.
                        if (pageNo > 1) {
                            ToastUtil.show(this, "没有更多数据");
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(this, weektop.message);
                }
                break;

        }
    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed pull stops the indicator, and a failed next page is asked again by the next pull-up.
        ptrListview.onRefreshComplete();
        ToastUtil.show(this, "网络连接不成功");
        // A pull-up to page 3 that fails sets pageNo back to 2, so the next pull-up asks for page
        // 3 again. This runs on a failure of any tag, not only list pages.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon})
    public void onClick(View v) {
        // The back icon and its container both close the screen.
        switch (v.getId()) {
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
                finish();
                break;
            default:
                break;
        }
    }
}
