/*
 * Runs the home screen: a pull-to-refresh list of nearby shops under a header that holds an
 * auto-scrolling banner and a two-page category pager. initDatas picks the start path from a
 * stored flag. On first launch the city chooser runs, its result triggers a city lookup, and only
 * that reply loads data and builds the header; later launches call getData and initView at once.
 * Each server reply comes back through OnHttpTaskComplete with the type given to doRequest: 0
 * banner, 1 shop page, 2 city, 3 settings. pageNo is shared by the refresh listener and the reply
 * and failure handlers.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.CityChooseActivity;
import com.valbenex.yunlianshop.activity.MapActivity;
import com.valbenex.yunlianshop.activity.SearchActivity;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.adapter.HomeAdapter;
import com.valbenex.yunlianshop.advertise.CircleFlowIndicator;
import com.valbenex.yunlianshop.advertise.ImagePagerAdapter;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.entity.AdvertData;
import com.valbenex.yunlianshop.entity.NearbyShopData;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.entity.SettingData;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends RootFragment implements
		AdapterView.OnItemClickListener {

	private static final String TAG = "HomeFragment";
	@Bind(R.id.ptr_listview)
	PullToRefreshListView ptrListview;
	@Bind(R.id.tv_home_search)
	TextView tvHomeSearch;
	@Bind(R.id.home_map)
	ImageView homeMap;
	@Bind(R.id.home_address_choose)
	LinearLayout homeAddressChoose;
	@Bind(R.id.tv_home_city_name)
	TextView tvHomeCityName;

	@Bind(R.id.rl_not_data_view)
	RelativeLayout rlNotDataView;
	@Bind(R.id.rl_not_network)
	RelativeLayout rlNotNetwork;
	@Bind(R.id.bt_reload)
	Button mBtReload;
	/**
	 * Page of shops last requested: 1 means the list is being rebuilt, and larger values mean rows
	 * are appended.
	 */
	private int pageNo = 1;

	private CircleFlowIndicator mFlowIndicator;
	private ViewFlow mViewFlow;
	private FrameLayout framelayout;
	/**
	 * Banner image URLs taken from advert replies, in the order they arrive.
	 */
	private ArrayList<String> photo = new ArrayList<String>();

	private Parameter mParameter;
	/**
	 * Value 1, used to start the city chooser; onActivityResult compares the returned result code
	 * against it.
	 */
	private final int REQUESTCODE = 1;
	/**
	 * Rows behind the shop list adapter, the map screen and item clicks. Only a page-1 shop reply
	 * clears it.
	 */
	private ArrayList<NearbyShopDataLeve2> shop_data = new ArrayList<NearbyShopDataLeve2>();
	private HomeAdapter adapter;
	SharedPreferences mySharedPreferencesCity = null;
	private SharedPreferences.Editor mEditor;
	/**
	 * True until the first city has been resolved; the type 2 reply sets it false and clears the
	 * stored flag.
	 */
	private boolean mIsCome;
	private View headView;

	/**
	 * Indicator dots under the category pager; the dot for the current page is disabled.
	 */
	ImageView[] mImageView;
	private int mViewCount;
	int mCurSel;
	private ViewPager vp_pager;
	private LinearLayout linearLayout;
	/**
	 * The two category pages served by MyPagerAdapter. They are added once in setView, so the
	 * count matches the two dots built in initView.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void setView() {
		setContentView(R.layout.home_view);

		mySharedPreferencesCity = getActivity().getSharedPreferences("City",
				getActivity().MODE_PRIVATE);
		mParameter = new Parameter();
		// City code saved by an earlier city lookup; it is empty before any city has been chosen.
		mParameter.setCityId(mySharedPreferencesCity.getString("pcode", ""));

		fragments.add(new FunctionClassifyone());
		fragments.add(new FunctionClassifytwo());

	}

	/**
	 * Without a network only the no-network panel is shown and nothing is requested. Otherwise
	 * three independent requests go out, and their type numbers route the replies: 0 for adverts,
	 * 1 for the current shop page filtered by mParameter's city, 3 for settings.
	 */
	public void getData() {
		if (!NetWorkUtil.checkNet(getActivity())) {
			rlNotNetwork.setVisibility(View.VISIBLE);
		} else {
			rlNotNetwork.setVisibility(View.GONE);
			doRequest(NetGetAddress.getParams(getActivity(), pageNo, null, NetGetAddress.QUERY_GG),
					"http://www.shop.example/yun/api/advert.qtyAdvert.action?", null, 0,
					true);

			doRequest(NetGetAddress.getParams(getActivity(), pageNo,
					mParameter, NetGetAddress.QUERY_SORT),
					"http://www.shop.example/yun/api/shopInfo.findShop.action?", null, 1,
					true);

			doRequest(NetGetAddress.getParams(getActivity(), 0, null, NetGetAddress.SETTING_INFO),
					"http://www.shop.example/yun/api/basicInfo.qryBasicInfo.action?", null, 3, true);
		}

	}

	@Override
	public void initDatas() {

		mySharedPreferences = getActivity().getSharedPreferences("start",
				getActivity().MODE_PRIVATE);
		mEditor = mySharedPreferences.edit();

		// Defaults to true, so a fresh install with no stored flag takes the city chooser path.
		mIsCome = mySharedPreferences.getBoolean("data", true);

		if (mIsCome) {
			Intent intent = new Intent(getActivity(), CityChooseActivity.class);
			intent.putExtra("first_enter", true);
			// Loading waits for the chooser's result, handled in onActivityResult and then in the
			// type 2 reply.
			startActivityForResult(intent, REQUESTCODE);

		} else {
			getData();
			initView();
		}
	}

	/**
	 * Builds the header and hooks up the list. Call it once per view, after the views are bound,
	 * because each call inflates and adds another header.
	 */
	public void initView() {
		tvHomeCityName.setText(mySharedPreferencesCity.getString("cityName", ""));
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_list_head_view, null);
		mViewFlow = (ViewFlow) headView.findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator) headView
				.findViewById(R.id.viewflowindic);
		framelayout = (FrameLayout) headView.findViewById(R.id.framelayout);
		vp_pager = (ViewPager) headView.findViewById(R.id.viewpager);
		linearLayout = (LinearLayout) headView.findViewById(R.id.linerLayoutID);

		vp_pager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

		mImageView = new ImageView[2];
		for (int i = 0; i < 2; i++) {
			// Takes the first two children of the indicator layout as dots, so that layout must
			// hold at least two ImageViews.
			mImageView[i] = (ImageView) linearLayout.getChildAt(i);
			// 使能，这个主要是用来显示图片改变的效果
			mImageView[i].setEnabled(true);
			mImageView[i].setTag(i);
		}

		mCurSel = 0;
		mImageView[mCurSel].setEnabled(false);

		vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only two pages exist, so position 0 disables dot 0 and any other position
				// disables dot 1.
				if (position == 0) {
					mImageView[0].setEnabled(false);
					mImageView[1].setEnabled(true);
				} else {
					mImageView[0].setEnabled(true);
					mImageView[1].setEnabled(false);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		// The header is not selectable and takes a list position ahead of the shop rows, which
		// onItemClick has to offset.
		ptrListview.getRefreshableView().addHeaderView(headView, null, false);

		ptrListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								UnitUtil.getLabel(getActivity()));
						// Pulling down restarts at page 1, and pulling up asks for the next page;
						// the type 1 reply ends the refresh. Example: after pages 1 and 2 have
						// loaded, a pull-up sends pageNo 3.
						if (ptrListview.isHeaderShown()) {
							pageNo = 1;
							doRequest(NetGetAddress.getParams(getActivity(),
									pageNo, mParameter, NetGetAddress.QUERY_SORT),
									"http://www.shop.example/yun/api/shopInfo.findShop.action?", null,
									1, false);
						} else if (ptrListview.isFooterShown()) {
							pageNo++;
							doRequest(NetGetAddress.getParams(getActivity(),
									pageNo, mParameter, NetGetAddress.QUERY_SORT),
									"http://www.shop.example/yun/api/shopInfo.findShop.action?", null,
									1, false);
						} else {
							// Neither end is shown, so nothing is requested and the refresh has to
							// end here.
							ptrListview.onRefreshComplete();
						}
					}
				});
		ptrListview.setOnItemClickListener(this);
	}

	@Override
	public void OnHttpTaskComplete(String result, int type) {

		switch (type) {
		// Each advert's imgPathView is appended to photo, and the banner is built from the whole
		// list.
		case 0:// 广告
			AdvertData adverData = JsonUtils.parseObjectJSON(result,
					AdvertData.class);
			if (adverData.code == 200) {
				if (adverData.data.datas.size() > 0) {
					for (int i = 0; i < adverData.data.datas.size(); i++) {
						photo.add(adverData.data.datas.get(i).imgPathView);
					}
					if (photo.size() > 0) {
						initBanner(photo);
					}
				}

			} else {
				ToastUtil.show(getActivity(), adverData.message);
			}

			break;
		case 1:// 附近商家
			ptrListview.onRefreshComplete();
			// A page-1 reply replaces the list, so the old rows go before the new ones are added;
			// later pages append.
			if (pageNo == 1 && shop_data.size() > 0) {
				shop_data.clear();
			}
			NearbyShopData shopData = JsonUtils.parseObjectJSON(result,
					NearbyShopData.class);
			if (shopData.code == 200) {
				// An empty page (or no data block) means no rows. After page 1 this means there
				// are no more pages; on page 1 it means an empty-state view.
				if (shopData.data != null && shopData.data.datas.size() > 0) {
					ptrListview.setVisibility(View.VISIBLE);
					rlNotDataView.setVisibility(View.GONE);
					shop_data.addAll(shopData.data.datas);
					// The adapter is created on the first non-empty page. Later pages only notify
					// it, because the new rows were added to shop_data in place.
					if (adapter == null) {
						adapter = new HomeAdapter(getActivity(), shop_data);
						ptrListview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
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
				ToastUtil.show(getActivity(), shopData.message);
				// A page-1 answer has cleared the list above.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}

			break;
		// Turns the chosen city name into a code. Both are saved in the City preferences, where
		// pcode is what setView reads on the next start, and a broadcast announces the city change
		// to the rest of the app.
		case 2:// 城市信息
			try {
				JSONObject jb_data = new JSONObject(result);

				if (jb_data.getInt("code") == 200) {
					JSONObject data = new JSONObject(
							jb_data.getString("data"));

					SharedPreferences.Editor cityEditor = mySharedPreferencesCity
							.edit();
					cityEditor.putString("cityName", data.getString("cityName"));
					cityEditor.putString("pcode", data.getString("cityCode"));
					cityEditor.commit();


					Intent intent = new Intent(
							"com.valbenex.yunlianshop.mobile.broadcastreceiverregister.city.change");
					getActivity().sendBroadcast(intent);

					pageNo = 1;
					mParameter.setCityId(data.getString("cityCode"));
					// On first launch, clear the start flag so the chooser is skipped next time,
					// then load everything and build the header. Otherwise reload only page 1 of
					// shops for the new city, with a progress message.
					if (mIsCome) {
						mEditor.putBoolean("data", false);
						mEditor.commit();
						getData();
						initView();
						mIsCome = false;
					} else {
						doRequest(NetGetAddress.getParams(getActivity(), pageNo,
										mParameter, NetGetAddress.QUERY_SORT),
								"http://www.shop.example/yun/api/shopInfo.findShop.action?",
								"正在更新...", 1, true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Settings reply: the first entry's content becomes the phone number and a second entry,
		// if present, the about-us text. Both are stored in Constant for other screens to read.
		case 3:
			SettingData setting = JsonUtils.parseObjectJSON(result,
					SettingData.class);
			if (setting.code == 200) {
				Constant.PHONENUMBER = setting.data.get(0).content;
				if (setting.data.size()>1) {
					Constant.SETTING_ABOUT_US=setting.data.get(1).content;
				}
			} else {
				ToastUtil.show(getActivity(), setting.message);
			}
			break;
		}

	}

	@Override
	public void OnHttpNetWork(String msg) {

	}

	@Override
	public void OnHttpFailure(String msg) {
		// A failed pull ends its refresh, and a failed next page is asked for again on the next pull.
		ptrListview.onRefreshComplete();
		ToastUtil.show(getActivity(), "网络连接不成功");
		// Example: a failed pull-up at pageNo 3 drops it to 2, so the next pull-up sends 3 again;
		// page 1 is never lowered.
		if (pageNo > 1) {
			pageNo--;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts 2 to turn a list position into a shop_data index, skipping the rows in front
		// of the first shop, one of which is the banner header.
		IntentUtil.jump(getActivity(), ShopDetailsActivity.class,
				shop_data.get(position - 2).shopId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound view fields once the view is gone; see the view binder's unbind.
		ButterKnife.unbind(this);
	}

	/**
	 * Reload repeats all three startup requests. The map screen receives the whole current
	 * shop_data list as a serializable extra.
	 */
	@OnClick({ R.id.bt_reload, R.id.home_address_choose, R.id.home_map, R.id.tv_home_search })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_reload:
			getData();
			break;
		case R.id.home_address_choose:
			Intent intent = new Intent(getActivity(), CityChooseActivity.class);
			startActivityForResult(intent, REQUESTCODE);
			break;
		case R.id.home_map:
			Intent mIntent = new Intent(getActivity(), MapActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("data", shop_data);
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		case R.id.tv_home_search:
			IntentUtil.jump(getActivity(), SearchActivity.class);
			break;
		}


	}


	private void initBanner(ArrayList<String> imageUrlList) {
		if (imageUrlList != null && imageUrlList.size() > 0) {

			mViewFlow.setAdapter(
					new ImagePagerAdapter(getActivity(), imageUrlList, null)
							.setInfiniteLoop(true));
			mViewFlow.setSideBuffer(imageUrlList.size());
			mViewFlow.setFlowIndicator(mFlowIndicator);
			mViewFlow.setViewGroup(framelayout);

			mViewFlow.setTimeSpan(4500);
			// Starts far from position 0 at a multiple of the image count, for example 3000 for 3
			// images, so the looping banner can be swiped backwards. After that it advances every
			// 4500 ms.
			mViewFlow.setSelection(imageUrlList.size() * 1000);
			mViewFlow.startAutoFlowTimer();
		}

	}

	/**
	 * Serves the pages from the fragments list filled in setView. Titles are empty because the
	 * dots show the position.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	/**
	 * Shows the chosen city name and requests its code as type 2; that reply stores the code and
	 * reloads the data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case REQUESTCODE:
			tvHomeCityName.setText(data.getStringExtra("cityName"));
			mParameter.setCityName(data.getStringExtra("cityName"));

			doRequest(
					NetGetAddress.getParams(getActivity(), pageNo, mParameter,
							NetGetAddress.LOCATION_CITY), "http://www.shop.example/yun/api/area.locationArea.action?",
					null, 2, false);
			break;
		}
	}

	/**
	 * Preferences holding the first-launch flag, assigned in initDatas.
	 */
	private SharedPreferences mySharedPreferences = null;

}
