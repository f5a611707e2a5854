/*
 * Searches the shop's items by name and pages through the results in a pull-to-refresh list. A
 * search tap, a pull-down, a pull-up or a shop-list update broadcast each sends a type-0 request
 * built from pm and pageNo. OnHttpTaskComplete adds the returned page to data, which the adapter
 * displays, and OnHttpFailure rolls pageNo back. setView creates pm with the shop id and registers
 * the receiver that onDestroy unregisters. Tapping a row opens EditCommodityActivity for that
 * item.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.ShopManagAdapter;
import com.valbenex.yunlianshop.mentity.ManagShopData;
import com.valbenex.yunlianshop.mentity.ManagShopDataLevel2;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;

public class CommoditySearchActivity extends RootActivity {

	@Bind(R.id.iv_search_return)
	ImageView ivSearchReturn;
	@Bind(R.id.rl_search_return)
	RelativeLayout rlSearchReturn;
	@Bind(R.id.et_search_content)
	EditText etSearchContent;
	@Bind(R.id.tv_search)
	TextView tvSearch;
	@Bind(R.id.rl_not_data_view)
	RelativeLayout rlNotDataView;
	@Bind(R.id.ptr_listview)
	PullToRefreshListView ptrListview;

	/**
	 * Holds the shop id, set once, and the name from the last search; every request reuses it, so
	 * a pull or broadcast repeats the last query with a new page number.
	 */
	private Parameter pm;
	private User user;

	private ShopManagAdapter adapter;

	/**
	 * One-based page of the latest request: reset to 1 by a new search, a pull-down or a
	 * broadcast, and raised by a pull-up.
	 */
	private int pageNo = 1;
	/**
	 * The same list the adapter displays; pages are appended, so it holds every page loaded since
	 * the last page-1 request.
	 */
	private ArrayList<ManagShopDataLevel2> data = new ArrayList<>();
	private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

	@Override
	public void setView() {

		setContentView(R.layout.commoditysearch_view);
		user = RootApp.getShop(this);

		pm = new Parameter();
		pm.setShopid(user.getShopId());

		IntentFilter finlter = new IntentFilter();
		finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist");
		this.registerReceiver(this.upbBroadCast, finlter);

	}

	@Override
	public void OnHttpNetWork(String msg) {

	}

	@Override
	public void OnHttpTaskComplete(String result, int type) {

		switch (type) {
		case 0:// 查询
			ptrListview.onRefreshComplete();
			// A page-1 reply replaces the list, so old rows are cleared first and a new search
			// shows no leftover results.
			if (pageNo == 1) {
				if (data.size() > 0) {
					data.clear();
					adapter.notifyDataSetChanged();
				}
			}

			ManagShopData managdata = JsonUtils.parseObjectJSON(result, ManagShopData.class);

			// Only code 200 counts as success; any other code shows the server's message and
			// leaves the list as it was.
			if (managdata.code == 200) {

				if (managdata.data.datas.size() > 0) {

					rlNotDataView.setVisibility(View.GONE);
					ptrListview.setVisibility(View.VISIBLE);

					data.addAll(managdata.data.datas);

					// The adapter is created on the first non-empty reply and shares the data
					// list, so later pages only need notifyDataSetChanged.
					if (adapter == null) {
						adapter = new ShopManagAdapter(this, data);
						ptrListview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					// Example: an empty page 3 keeps the earlier rows and only shows a toast,
					// while an empty page 1 replaces the list with the no-data view.
					if (pageNo > 1) {
						ToastUtil.show(this, "没有更多数据");
					} else {
						rlNotDataView.setVisibility(View.VISIBLE);
						ptrListview.setVisibility(View.GONE);
					}

					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

				}

			} else {
				ToastUtil.show(this, managdata.message);
			}

			break;
		}

	}

	@Override
	public void OnHttpFailure(String msg) {
		// 请求失败：结束刷新，上拉加载的页码退回
		ptrListview.onRefreshComplete();
		ToastUtil.show(this, "网络连接不成功");
		// Undoes the pull-up increment: if page 3 fails, pageNo goes back to 2, so the next
		// pull-up asks for page 3 again.
		if (pageNo > 1) {
			pageNo--;
		}
	}

	@Override
	public void initDatas() {

		ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(UnitUtil.getLabel(CommoditySearchActivity.this));

				// The end that was pulled decides the request: the header restarts at page 1, the
				// footer asks for the next page, and neither just stops the refresh indicator.
				if (ptrListview.isHeaderShown()) {// 刷新
					pageNo = 1;
					doRequest(NetGetAddress.getParams(CommoditySearchActivity.this, pageNo, pm, NetGetAddress.SEARCH_SHOP),
							"http://www.shopapi.example/yun/api/shopitem.qryShopItem.action?", "正在查询...", 0, true);

				} else if (ptrListview.isFooterShown()) {// 加载

					pageNo++;
					doRequest(NetGetAddress.getParams(CommoditySearchActivity.this, pageNo, pm, NetGetAddress.SEARCH_SHOP),
							"http://www.shopapi.example/yun/api/shopitem.qryShopItem.action?", "正在查询...", 0, true);

				} else {
					ptrListview.onRefreshComplete();
				}
			}

		});

		ptrListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position counts the list's header row, so the first item arrives as position 1
				// and maps to data index 0.
				IntentUtil.jump(CommoditySearchActivity.this, EditCommodityActivity.class,
						data.get(position - 1).itemId);

			}
		});

	}

	@OnClick({ R.id.rl_search_return, R.id.iv_search_return, R.id.tv_search })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_search_return:
		case R.id.iv_search_return:
			this.finish();
			break;

		case R.id.tv_search:

			// Blank or whitespace-only input is refused with a toast. Otherwise the keyboard is
			// closed, the trimmed text becomes the search name and page 1 is requested.
			if (etSearchContent.getText().toString().trim() != null
					&& !etSearchContent.getText().toString().trim().equals("")) {
				RootApp.setCloseKeyboard(this);
				pm.setName(etSearchContent.getText().toString().trim());
				pageNo = 1;
				doRequest(NetGetAddress.getParams(CommoditySearchActivity.this, pageNo, pm, NetGetAddress.SEARCH_SHOP),
						"http://www.shopapi.example/yun/api/shopitem.qryShopItem.action?", "正在查询...", 0, true);
			} else {
				ToastUtil.show(this, "请输入搜索内容");
			}

			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in setView, so the receiver stops firing requests for
		// a destroyed screen.
		this.unregisterReceiver(this.upbBroadCast);
	}

	class UpdateBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On the shop-list update action, reloads page 1 of the current query so the list
			// reflects the change.
			if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist")) {
				pageNo = 1;
				doRequest(NetGetAddress.getParams(CommoditySearchActivity.this, pageNo, pm, NetGetAddress.SEARCH_SHOP),
						"http://www.shopapi.example/yun/api/shopitem.qryShopItem.action?", "正在查询...", 0, true);
			}
		}
	}
}
