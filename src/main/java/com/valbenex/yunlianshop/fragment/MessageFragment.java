/*
 * Shows a paged list of messages of one type with pull-to-refresh: a pull-down reloads page 1 and
 * a pull-up asks for the next page. Every server answer comes back through OnHttpTaskComplete,
 * keyed by request code: 0 for the message list, 1 for marking a message read. The list in data is
 * shared with the adapter, so it is changed in place and the adapter is then notified. Tapping an
 * item opens its details and, if it is unread, sends a mark-read request whose success reloads
 * page 1. The requests depend on pm, which setView builds.
 */
package com.valbenex.yunlianshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.MsgDetails;
import com.valbenex.yunlianshop.adapter.madpter.MessageAdapter;
import com.valbenex.yunlianshop.mentity.Message;
import com.valbenex.yunlianshop.mentity.MessageLeve2;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MessageFragment extends RootFragment {
    /**
     * Rows of all loaded pages in order, also held by the adapter, so it is only cleared or
     * appended to.
     */
    private ArrayList<MessageLeve2> data = new ArrayList<MessageLeve2>();
    private MessageAdapter adapter;
    private User user;
    /**
     * Page sent with each list request; starts at 1, is raised before a load-more request and
     * lowered when that request fails.
     */
    private int pageNo = 1;
    /**
     * Request parameters carrying the user's token and the message type; the id is set only when
     * an unread item is tapped.
     */
    private Parameter pm;
    private String type = "02";

    @Bind(R.id.ptr_listview)
    PullToRefreshListView ptrListview;
    @Bind(R.id.rl_not_data_view)
    RelativeLayout rlNotDataView;

    /**
     * The given type replaces the default and is sent as mtype from setView on.
     */
    public MessageFragment(String type) {
        this.type = type;
    }

    @Override
    public void setView() {
        setContentView(R.layout.messagefragment_view);
        user = RootApp.getShop(getActivity());
        pm = new Parameter();
        pm.setTokenid(user.getTokenid());
        pm.setMtype(type);
    }

    @Override
    public void initDatas() {
        getData();
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(getActivity()));
                // Header shown means a pull-down, so the list restarts at page 1; footer shown
                // means a pull-up for the next page; otherwise only the indicator is stopped.
                if (ptrListview.isHeaderShown()) {
                    pageNo = 1;
                    getData();
                } else if (ptrListview.isFooterShown()) {
                    pageNo++;
                    getData();
                } else {
                    ptrListview.onRefreshComplete();
                }
            }
        });
        ptrListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MsgDetails.class);
                // The list counts its refresh header as row 0, so position 1 is data index 0.
                intent.putExtra("title", data.get(position - 1).title);
                intent.putExtra("creatime", data.get(position - 1).creatime);
                intent.putExtra("content", data.get(position - 1).content);
                getActivity().startActivity(intent);
                // Unread messages are marked as read on the server
                if (data.get(position - 1).state == 0) {
                    pm.setId(data.get(position - 1).id);
                    // Request code 1 sends the answer to case 1 of OnHttpTaskComplete.
                    doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.ISSUE_SHIELD_COMMENT),
                            "https://www.shop.example/yun/api/message.setMsgRead.action?", null, 1, false);
                }
            }
        });
    }

    public void getData() {
        // Request code 0 sends the answer to case 0 of OnHttpTaskComplete.
        doRequest(NetGetAddress.getParams(getActivity(), pageNo, pm, NetGetAddress.MESSAGE_CENTRE),
                "https://www.shop.example/yun/api/message.qryMyMsg.action?", "正在查询...", 0, true);
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                // The indicator is stopped first, whatever the answer holds.
                ptrListview.onRefreshComplete();
                // On page 1 the old rows are dropped before the new ones are added, so a reload
                // replaces the list instead of doubling it; later pages are appended.
                if (pageNo == 1 && data.size() > 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                Message mesasge = JsonUtils.parseObjectJSON(result, Message.class);
                if (mesasge.code == 200) {
                    if (mesasge.data.datas.size() > 0) {
                        rlNotDataView.setVisibility(View.GONE);
                        ptrListview.setVisibility(View.VISIBLE);
                        data.addAll(mesasge.data.datas);
                        // The adapter is created with the first non-empty result; later results
                        // only notify it.
                        if (adapter == null) {
                            adapter = new MessageAdapter(getActivity(), data);
                            ptrListview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // An empty later page only shows a toast and keeps the loaded rows; an
                        // empty page 1 swaps the list for the no-data view.
                        if (pageNo > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据");
                        } else {
                            rlNotDataView.setVisibility(View.VISIBLE);
                            ptrListview.setVisibility(View.GONE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Any code other than 200 shows the server's message; on page 1 the rows were
                    // already cleared above.
                    ToastUtil.show(getActivity(), mesasge.message);
                }
                break;
            case 1:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // After a successful mark-read the list is reloaded from page 1, so the tapped
                    // message shows its new state.
                    if (jb_content.getInt("code") == 200) {
                        pageNo = 1;
                        getData();
                    } else {
                        ToastUtil.show(getActivity(), jb_content.getString("message"));
                    }
                } catch (Exception e) {
                    // A malformed answer is only printed; no toast is shown and no reload happens.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {
        // A failed pull stops the indicator, and a failed next page is asked again by the next pull-up.
        ptrListview.onRefreshComplete();
        ToastUtil.show(getActivity(), "网络连接不成功");
        // The page is never lowered below 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

}
