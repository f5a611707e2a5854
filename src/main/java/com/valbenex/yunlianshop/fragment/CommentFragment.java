/*
 * Shows a shop's item comments in a pull-to-refresh list, with the server query chosen by the type
 * given at construction. setView builds the request parameter and registers a receiver. initDatas
 * loads page one and wires pull-down to reload and pull-up to fetch the next page, and
 * OnHttpTaskComplete and OnHttpFailure apply the answers. pageNo and the data list are shared by
 * these steps: page one replaces the rows, and later pages append to them. A broadcast with the
 * update action reloads page one, and onDestroyView unbinds the views and unregisters the
 * receiver.
 */
package com.valbenex.yunlianshop.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.CommentAdapter;
import com.valbenex.yunlianshop.mentity.Comment;
import com.valbenex.yunlianshop.mentity.CommentLevel2;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CommentFragment extends RootFragment {

    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;

    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;

    private CommentAdapter adapter;

    private User user;

    /**
     * Page sent with each request, starting at 1; raised on pull-up, reset to 1 on reload, and
     * stepped back after a failed later page.
     */
    private int pageNo = 1;

    private Parameter pm;

    /**
     * Created with the fragment so the same instance is registered in setView and unregistered in
     * onDestroyView.
     */
    private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

    /**
     * Rows gathered across all loaded pages; each new adapter is built over this same list.
     */
    private ArrayList<CommentLevel2> data = new ArrayList<CommentLevel2>();

    /**
     * 0, 1 and 2 each pick their own comment query, and any other value uses the general
     * qryItemComment one.
     */
    private int type;

    public CommentFragment(int type) {
        this.type = type;
    }

    @Override
    public void setView() {
        setContentView(R.layout.messagefragment_view);
        pm = new Parameter();
        // Every request is scoped by this shop's id, and getData relies on pm being built here
        // first.
        user = RootApp.getShop(getActivity());
        pm.setShopid(user.getShopId());
        IntentFilter finlter = new IntentFilter();
        // The same action string is checked again in UpdateBroadCast.onReceive, so the two have to
        // match.
        finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.comment");
        getActivity().registerReceiver(upbBroadCast, finlter);
    }

    public void getData() {
        // Reset to page one so that OnHttpTaskComplete clears the old rows before adding the new
        // ones.
        pageNo = 1;
        if (type == 0) {
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                    "http://api.shop.example/yun/api/shopitem.qryStartItemComment.action?", null, 0, false);
        } else if (type == 1) {
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                    "http://api.shop.example/yun/api/shopitem.qryNewItemComment.action?", null, 0, false);
        } else if (type == 2) {
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                    "http://api.shop.example/yun/api/shopitem.qryShieldItemComment.action?", null, 0, false);
        } else {
            doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                    "http://api.shop.example/yun/api/shopitem.qryItemComment.action?", null, 0, false);
        }
    }

    @Override
    public void initDatas() {
        getData();
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh header with the current label before deciding which end was
                // pulled.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(getActivity()));
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    if (type == 0) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryStartItemComment.action?", null, 0, false);
                    } else if (type == 1) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryNewItemComment.action?", null, 0, false);
                    } else if (type == 2) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryShieldItemComment.action?", null, 0, false);
                    } else {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryItemComment.action?", null, 0, false);
                    }
                } else if (ptrListview.isFooterShown()) {
                    // Raised before the request, so with two pages shown the pull-up asks for page
                    // 3.
                    pageNo++;
                    if (type == 0) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryStartItemComment.action?", null, 0, false);
                    } else if (type == 1) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryNewItemComment.action?", null, 0, false);
                    } else if (type == 2) {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryShieldItemComment.action?", null, 0, false);
                    } else {
                        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.QUERY_COMMENT),
                                "http://api.shop.example/yun/api/shopitem.qryItemComment.action?", null, 0, false);
                    }
                } else {
                    // Neither end is showing, so the indicator is stopped without loading
                    // anything.
                    ptrListview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                // unbind sets the views to null in onDestroyView, so an answer that arrives after
                // the page's view is gone is ignored.
                if (ptrListview == null) {
                    break;
                }
                ptrListview.onRefreshComplete();
                // A reload clears the earlier pages, so rows are not shown twice; the adapter is
                // told at once so it does not keep drawing the removed rows.
                if (pageNo == 1 && data.size() > 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                Comment comment = JsonUtils.parseObjectJSON(result, Comment.class);
                // Any code other than 200 shows the server's message and leaves the list as it
                // was.
                if (comment.code == 200) {
                    if (comment.data.datas.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                        ptrListview.setVisibility(View.VISIBLE);
                        data.addAll(comment.data.datas);
                        // A new adapter over the whole accumulated list is set on every successful
                        // page, so pages 2 and later show below the earlier rows.
                        adapter = new CommentAdapter(getActivity(), data);
                        ptrListview.setAdapter(adapter);
                    } else {
                        // An empty page after page one means there is nothing more, so only a
                        // notice is shown. An empty first page swaps the list for the empty-state
                        // view.
                        if (pageNo > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                            ptrListview.setVisibility(View.GONE);
                        }
                        // The adapter is still null when no page has ever returned rows.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }


                    }

                } else {
                    ToastUtil.show(getActivity(), comment.message);
                }
                break;
        }
    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed pull stops the indicator with a notice, and a failed next page is asked again by
        // the next pull-up.
        if (ptrListview != null) {
            ptrListview.onRefreshComplete();
            ToastUtil.show(getActivity(), "网络连接不成功");
        }
        // The guard keeps pageNo from going below 1 when a reload fails.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    class UpdateBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters on the same action that setView registered before reloading page one.
            if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.comment")) {
                getData();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in setView. Because the receiver is registered on the
        // activity, leaving it would keep reloading after the views are unbound.
        getActivity().unregisterReceiver(upbBroadCast);
    }

}
