/*
 * Hosts a three-page chat tab (conversations, contacts, shops) and switches it between a login
 * prompt, an offline panel and the paged content. initDatas loads the stored user and shows the
 * prompt or the panel, or connects the RongIM client and then builds the pages; GroupCreatedEvent
 * messages from EventBus drive the same changes later. Building the pages requests the contact
 * list over HTTP. OnHttpTaskComplete parses friends, groups and shops and stores them on a pool
 * thread, then attaches the message, unread-count and connection listeners and fills the user-info
 * provider. A content observer keeps the stored friend list current, and being kicked offline
 * drops the stored user and returns to the login prompt.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.LoginActivity;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.event.MessageEvent;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.db.ShopsDb;
import com.valbenex.yunlianshop.hichat.ui.adapter.ConversationListAdapterEx;
import com.valbenex.yunlianshop.hichat.ui.widget.MorePopWindow;
import com.valbenex.yunlianshop.hichat.utils.RongIMUserInfoProvider;
import com.valbenex.yunlianshop.hichat.utils.Tool;
import com.valbenex.yunlianshop.manager.ThreadManager;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiFragment extends RootFragment implements View.OnClickListener {
	private static final String TAG = "HiFragment";
	/**
	 * Request parameters reused by every contacts query; queryAllContacts sets only passId before
	 * each request.
	 */
	private Parameter mPm;
	@Bind(R.id.hi_bt_login)
	Button mBtLogin;
	@Bind(R.id.ll_unlogin)
	LinearLayout mLlUnlogin;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip mTabs;
	@Bind(R.id.pager)
	ViewPager mPager;
	@Bind(R.id.rl_add_group_head)
	RelativeLayout mRlAddGroupHead;
	@Bind(R.id.rl_not_network)
	RelativeLayout mRlNotNetwork;
	/**
	 * Signed-in account from RootApp, where null means no one is logged in. It is reloaded on
	 * login-related events and is also read by the pool-thread task.
	 */
	private User mUser;
	private RongIMUserInfoProvider mRongIMUserInfoProvider;
	private Tool mTool;
	@Bind(R.id.iv_no_network)
	ImageView mIvNoNetwork;
	private DisplayMetrics dm;
	/**
	 * Read once in initDatas from the "config" preferences (default false); only
	 * initConversationList reads it.
	 */
	private boolean isDebug;
	/**
	 * Friends parsed from the latest response. It is cleared and refilled only when the response
	 * has a friends key.
	 */
	private ArrayList<FriendDetail> mFriendDetailDatas;
	@Bind(R.id.bt_reload)
	Button mBtReload;
	private ArrayList<Group> mGroupDatas;
	private ArrayList<Shop> mShopDatas;
	/**
	 * Friend list read back from the database. The pool thread replaces it, the friend observer
	 * refills it in place, and initUserInfo hands it to the Tool.
	 */
	private ArrayList<FriendDetail> mRealFrendDetailDatas;
	/**
	 * Opened only when the account is kicked offline, to drop the User table.
	 */
	private DbUtils db;
	/**
	 * Activity captured in initDatas. It is used where getActivity() may already be null, such as
	 * on the pool thread.
	 */
	private Activity mContext;
    private ConnectStatusListener mConnectStatusListener;
	/**
	 * The one registered friend-table observer. It is replaced on every page build and
	 * unregistered in onDestroy.
	 */
	private ContentObserver mFriendObserver;

	@Override
	public void setView() {
		Log.e(TAG, "setView: " + Thread.currentThread());
		// Registration makes onEvent(GroupCreatedEvent) reachable. Events posted before this point
		// are not delivered to the fragment.
		setContentView(R.layout.fragment_hi);
		EventBus.getDefault().register(this);
	}

	/**
	 * Branches are exclusive, checked in this order: login check, personal-info change, re-login
	 * after being pushed out, then a plain contacts refresh. Only the plain refresh uses the mUser
	 * loaded earlier.
	 */
	public void onEvent(final GroupCreatedEvent event) {
		if (event.isCheckLogin()) {
			// 启动
			if (!event.isFirstLogin()) {
				// 非首次登陆
				mLlUnlogin.setVisibility(View.GONE);
				// Reloaded because a login may have just stored a new user; reconnect reads that
				// user's Rong token.
				mUser = RootApp.getShop(mContext);
				// 检查网络
				if (!NetWorkUtil.checkNet(getActivity())) {
					// 断网
					mRlNotNetwork.setVisibility(View.VISIBLE);
					// Offline: no pages are built and no connection is tried. The reload button
					// later reruns updateView.
					return;
				}
				mRlNotNetwork.setVisibility(View.GONE);

				// 链接网络
				reconnect();
			} else {
				// 首次登陆
				if (event.isFirstLogin()) {
					// First login shows only the login prompt and hides the tabs, the pager and
					// the add-group header.
					mLlUnlogin.setVisibility(View.VISIBLE);
					mTabs.setVisibility(View.GONE);
					mPager.setVisibility(View.GONE);
					mRlAddGroupHead.setVisibility(View.GONE);
				}
			}
		} else if (event.isChangePersonal()) {
			mUser = RootApp.getShop(mContext);
			// 个人信息自上次同步后发生变化,需要重设提供者
			carryUserInfo();

		} else if (event.isreplace()) { //被挤出后再次登陆
			// The user may have signed in again, maybe as another account, while the tab showed the
			// unlogin panel: he is reloaded and the view is built as a connect builds it.
			mUser = RootApp.getShop(mContext);
			mLlUnlogin.setVisibility(View.GONE);
			carryUserInfo();
			// Besides showing the content, initView requests the contacts again for the reloaded
			// user.
			initView();
			// Besides rebuilding the pages, this also moves the content observer to this account.
			initMainViewPager();
		} else {
			// With getNeedSet, the pager scrolls back to page 0, the conversation list, before
			// contacts are refreshed.
			if (event.getNeedSet()) {
				mPager.setCurrentItem(0, true);
			}
			// 无论何时,更新好友信息都需要到网络请求一次
			queryAllContacts();
		}

	}

	@Override
	public void initDatas() {
		// Must be set first, since updateView and initConversationList read mContext.
		mContext =getActivity();
		mFriendDetailDatas = new ArrayList<FriendDetail>();
		mRealFrendDetailDatas = new ArrayList<>();
		mGroupDatas = new ArrayList<Group>();
		mShopDatas = new ArrayList<Shop>();
		mPm = new Parameter();
		isDebug = mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDebug", false);

		// Listeners are attached before updateView, so the reload and login buttons work in
		// whatever state it shows.
		bindEvent();

		updateView();
	}

	private void updateView() {
		// Picks one of three states: no user shows the login prompt; a user without network shows
		// the offline panel; otherwise the client is connected or the pages are built. mUser is
		// reloaded every time, so a reload press sees a fresh login.
		mUser = RootApp.getShop(mContext);
		if (mUser == null) {
			// 首次登陆,未登陆
			mLlUnlogin.setVisibility(View.VISIBLE);
			mRlAddGroupHead.setVisibility(View.GONE);
		} else {
			// 再次登陆
			if (!NetWorkUtil.checkNet(getActivity())) {
				// 断网
				mRlNotNetwork.setVisibility(View.VISIBLE);
			} else {
				// 检查链接
				mRlNotNetwork.setVisibility(View.GONE);
				// Only an explicit DISCONNECTED status leads to a new connect. CONNECTED,
				// CONNECTING or a null RongIM instance all build the pages at once.
				if (RongIM.getInstance() != null
						&& RongIM.getInstance().getCurrentConnectionStatus()
						.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
					// 已断开, 重新连接
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							reconnect();
						}
					}, 300);

				} else {
					initView();
					initMainViewPager();
				}

			}
		}
	}

	@Override
	public void OnHttpTaskComplete(String result, int backId) {

		// Only callback id 0, the contacts query, is handled; any other id is ignored.
		switch (backId) {
			case 0:
				final JSONObject jb_content;
				try {
					jb_content = new JSONObject(result);
					// Any code other than 200 leaves the lists and the database untouched.
					if (jb_content.getInt("code") == 200) {
						// The data value is read as a string and parsed again, which works whether
						// the server sends a nested object or an encoded JSON string.
						JSONObject jb_data = new JSONObject(jb_content.getString("data"));
						// A missing friends key keeps the previous friends list, while an empty
						// array clears it.
						if (jb_data.has("friends")) {
							JSONArray jsonArray = jb_data.optJSONArray("friends");
							mFriendDetailDatas.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jb_element = (JSONObject) jsonArray.get(i);
								FriendDetail detail = new FriendDetail();
								// Each field is set only when its key is present, so absent keys
								// keep the bean's defaults; getString also turns numeric values
								// into strings.
								if (jb_element.has("account"))
									detail.setAccount(jb_element.getString("account"));
								if (jb_element.has("friendId"))
									detail.setFriendId(jb_element.getString("friendId"));
								if (jb_element.has("friendName"))
									detail.setFriendName(jb_element.getString("friendName"));
								if (jb_element.has("iStop"))
									detail.setIStop(jb_element.getString("iStop"));
								if (jb_element.has("iconUrl"))
									detail.setIconUrl(jb_element.getString("iconUrl"));
								if (jb_element.has("state"))
									detail.setState(jb_element.getString("state"));
								if (jb_element.has("remarkName"))
									detail.setRemarkName(jb_element.getString("remarkName"));
								mFriendDetailDatas.add(detail);
							}
						}
						// Groups follow the same rule: a missing key keeps the old list. This list
						// is later handed to the user-info provider.
						if (jb_data.has("groups")) {
							JSONArray jsonArray = jb_data.optJSONArray("groups");
							mGroupDatas.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jb_element = (JSONObject) jsonArray.get(i);
								Group group = new Group();
								if (jb_element.has("iStop"))
									group.setIStop(jb_element.getString("iStop"));
								if (jb_element.has("groupId"))
									group.setGroupId(jb_element.getString("groupId"));
								if (jb_element.has("groupName"))
									group.setGroupName(jb_element.getString("groupName"));
								if (jb_element.has("iconUrl"))
									group.setIconUrl(jb_element.getString("iconUrl"));
								if (jb_element.has("iStopTime"))
									group.setIStopTime(jb_element.getString("iStopTime"));
								if (jb_element.has("memberNum"))
									group.setMemberNum(jb_element.getString("memberNum"));
								mGroupDatas.add(group);
							}
						}
						// Shops follow the same keep-or-replace rule as friends and groups.
						if (jb_data.has("shops")) {
							JSONArray jsonArray = jb_data.optJSONArray("shops");
							mShopDatas.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jb_element = (JSONObject) jsonArray.get(i);
								Shop shop = new Shop();
								if (jb_element.has("iconUrl"))
									shop.setIconUrl(jb_element.getString("iconUrl"));
								if (jb_element.has("shopId"))
									shop.setShopId(jb_element.getString("shopId"));
								if (jb_element.has("shopName"))
									shop.setShopName(jb_element.getString("shopName"));
								mShopDatas.add(shop);
							}
						}
						// Database writes run on a pool thread, on copies of the lists, which a later
						// response refills meanwhile. The working list is then replaced by the
						// stored contacts rather than the raw response: a new list, since the friend
						// observer refills the old one on the main thread. mContext stays set when
						// the fragment detaches. initUserInfo then runs on this pool thread too.
						final ArrayList<FriendDetail> friends = new ArrayList<FriendDetail>(mFriendDetailDatas);
						final ArrayList<Group> groups = new ArrayList<Group>(mGroupDatas);
						final ArrayList<Shop> shops = new ArrayList<Shop>(mShopDatas);
						ThreadManager.getNormalpool().excute(new Runnable() {
							@Override
							public void run() {
								// Rows are stored under the account of mUser as read when the task
								// runs. The friend table is then read back, so the working list
								// holds stored rows.
								FriendsDb.insertFriends(mContext, mUser.getAccount(), friends);
								GroupsDb.insertGroups(mContext, mUser.getAccount(), groups);
								ShopsDb.insertShops(mContext, mUser.getAccount(), shops);
								mRealFrendDetailDatas = FriendsDb.queryContacts(mContext, mUser.getAccount());
								initUserInfo();
							}
						});
					}
				} catch (JSONException e) {
					// Malformed JSON only logs a trace. If friends parsed but groups failed, for
					// example, the friends list is already replaced but nothing is stored.
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * Keeps mRealFrendDetailDatas in step with later changes to the friend table. Descendant Uris
	 * are not observed (false). Requires mUser to be non-null. The observer of an earlier call,
	 * maybe of another account, is unregistered first.
	 */
	private void registContentResolver() {
		if (mFriendObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(mFriendObserver);
		}
		// onChange runs on the looper of the thread that called registContentResolver.
		mFriendObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				// Refilled in place rather than replaced, so the list object handed out earlier
				// stays the same.
				mRealFrendDetailDatas.clear();
				mRealFrendDetailDatas.addAll(FriendsDb.queryContacts(getActivity(), mUser.getAccount()));
			}
		};

		// The observed Uri comes from a ContactHelper built for this account, so a later account
		// switch needs a new registration, which initMainViewPager performs.
		ContactHelper helper = new ContactHelper(getActivity(), mUser.getAccount());
		getActivity().getContentResolver().registerContentObserver(helper.getFriendUri(), false, mFriendObserver);
	}

	/**
	 * Both callbacks are empty, so a failed contacts request leaves the lists and the view as they
	 * were.
	 */
	@Override
	public void OnHttpNetWork(String mNetWork) {

	}

	@Override
	public void OnHttpFailure(String cause) {

	}

	/**
	 * onSuccess builds the view and closes the progress dialog. A bad token or an error closes it
	 * and shows the offline panel, whose reload button connects again.
	 */
	private void reconnect() {
		createDialog("正在连接数据");
		// Needs mUser to be non-null; every caller loads mUser before getting here.
		String token = mUser.getRongToken();
		RongIM.connect(token, new RongIMClient.ConnectCallback() {
			@Override
			public void onTokenIncorrect() {
				closeDialog();
				mRlNotNetwork.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String userId) {
					initView();
					initMainViewPager();
					closeDialog();
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				closeDialog();
				mRlNotNetwork.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Shows the notice that the account is signed in elsewhere, with a single button that only
	 * dismisses it. Only the kicked-offline path calls it.
	 */
	private void createDialog() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		RelativeLayout relativeLayout = (RelativeLayout) inflater
				.inflate(R.layout.dialog_city_choose_title, null);
		final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		// The custom layout is set on the window after show(), replacing the dialog's default
		// alert content.
		window.setContentView(relativeLayout);
		TextView tv_dialog_content = (TextView) relativeLayout.findViewById(R.id.tv_dialog_content);
		TextView dialog_ok = (TextView) relativeLayout.findViewById(R.id.tv_dialog_ok);
		tv_dialog_content.setText("您的账号已在其他设备登录");
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void bindEvent() {
		mRlAddGroupHead.setOnClickListener(this);
		mBtLogin.setOnClickListener(this);
		mBtReload.setOnClickListener(this);
	}

	/**
	 * 消息,联系人,店铺
	 * 3个Fragment
	 *
	 */
	private void initMainViewPager() {
		// Runs on every page build and replaces any earlier observer, so the observer follows the
		// current mUser.
		registContentResolver();
		// mFragment must be refilled before the adapter reads it through getItem.
		setFragments();
		// A limit of 3 with only three pages keeps every page's fragment alive once it is created.
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
		mTabs.setViewPager(mPager,"0");

		// Uses dm, which only initView assigns; every caller runs initView first.
		setTabsValue();
	}

	/**
	 * Titles are in the same order as the fragments in setFragments. getCount uses this array, so
	 * both must have three entries.
	 */
	private final String[] TITLES = {"消息","联系人","店铺"};
	private List<Fragment> mFragment = new ArrayList<Fragment>();
	/**
	 * initConversationList checks this field, and while it is null each call builds a new list
	 * fragment.
	 */
	private ConversationListFragment mConversationListFragment =null;


	/**
	 * Clearing first keeps exactly three entries, in title order, across rebuilds.
	 */
	public void setFragments(){
		mFragment.clear();
		mFragment.add(initConversationList());
		mFragment.add(new HiContactsFragment());
		mFragment.add(new HiShopFragment());
	}
	/**
	 * FragmentPagerAdapter keeps added fragments in the child FragmentManager by position, so
	 * getItem runs only for positions not already added there.
	 */
	private class ViewPagerAdapter extends FragmentPagerAdapter {
		private final FragmentManager mFm;

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
			this.mFm = fm;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}


		@Override
		public Fragment getItem(int position) {
			return mFragment.get(position);
		}

		@Override
		public int getCount() {
			// The count comes from TITLES, so mFragment must hold at least three entries or
			// getItem throws.
			return TITLES.length;
		}
	}

	/**
	 * 滑动页卡TabStrip添加数据
	 */
	private void setTabsValue() {
		// 是否占满
		mTabs.setShouldExpand(true);

		// 设置Tab底部分割线的颜色
		mTabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部分割线的高度
		mTabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab Indicator的高度
		mTabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		mTabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		// 设置Tab Indicator的颜色
		mTabs.setIndicatorColor(getResources().getColor(R.color.hi_indicator_color));
		// 设置选中Tab文字的颜色
		mTabs.setSelectedTextColor(getResources().getColor(R.color.hi_indicator_color));
		// 设置正常Tab文字的颜色
		mTabs.setTextColor(getResources().getColor(R.color.black));
		// Resource 0 removes the tab background. The sizes above convert through dm: at density
		// 2.0, the 1dp underline becomes 2 px and the 2dp indicator 4 px.
		mTabs.setTabBackground(0);
	}




	private ConversationListFragment initConversationList() {
		if (mConversationListFragment == null) {
			ConversationListFragment listFragment = ConversationListFragment.getInstance();
			// The custom adapter is set before the Uri and before the pager attaches the fragment.
			listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
			Uri uri;
			if (isDebug) {
				uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
						.appendPath("conversationlist")
						.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
						.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
						.build();
			} else {
				uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
						.appendPath("conversationlist")
						.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
						.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
						.build();
			}

			listFragment.setUri(uri);
			return listFragment;
		} else {
			return mConversationListFragment;
		}
	}

	/**
	 * Shows the paged content and sets dm, which setTabsValue needs. It also starts the contacts
	 * request, so every page build refreshes contacts from the server.
	 */
	private void initView() {
		mTabs.setVisibility(View.VISIBLE);
		mPager.setVisibility(View.VISIBLE);
		mRlAddGroupHead.setVisibility(View.VISIBLE);
		dm = getResources().getDisplayMetrics();
		queryAllContacts();
	}

	/**
	 * Called from the pool thread after contacts are stored. It hands over the database-backed
	 * friend list and attaches the message, unread-count and connection listeners. It uses
	 * mContext, as the fragment may have detached meanwhile.
	 */
	private void initUserInfo() {
		// Without a RongIM instance, no Tool or listeners are set, but the provider below is still
		// filled.
		if (RongIM.getInstance() != null) {
			mTool = new Tool(mContext);
			Log.e(TAG, "initUserInfo: ---------");
			mTool.setFriendDetailDatas(mRealFrendDetailDatas);
			RongIM.setOnReceiveMessageListener(mTool.mListener);
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mOnReceiveUnreadCountChangedListener,
					Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
            mConnectStatusListener = new ConnectStatusListener();
			RongIM.getInstance().setConnectionStatusListener(mConnectStatusListener);
		}


		mRongIMUserInfoProvider = RongIMUserInfoProvider.getInstance();
		// Groups come from the parsed response list, which a later response may refill, not from
		// the database.
		mRongIMUserInfoProvider.setGroups(mGroupDatas);//设置群组
		mRongIMUserInfoProvider.initUserInfo(mContext);
		carryUserInfo();
	}

	/**
	 * 提供者需要携带自己的信息
	 */
	private void carryUserInfo() {
		// Needs mUser to be non-null. Pushes this user's passId, nickname and avatar into the
		// shared provider singleton.
		RongIMUserInfoProvider.getInstance().carryUserInfo(mUser.getPassId(),mUser.getNickname(),mUser.getAvatarPath());
	}

	private void queryAllContacts() {
		mPm.setPassId(mUser.getPassId());
		// Callback id 0 routes the response to the case 0 branch of OnHttpTaskComplete.
		doRequest(NetGetAddress.getParams(getActivity(), 1, mPm, NetGetAddress.QRY_MY_FRIEND),
				"https://www.shop-server.example/yun/api/userFriend.qryMyFriend.action?", null, 0, false);
	}

	@Override
	public void onClick(View v) {
		// Reload reruns the whole updateView decision, so it also handles a user who logged out or
		// came back online in the meantime.
		switch (v.getId()){
			case R.id.bt_reload:
				updateView();
				break;
			case R.id.rl_add_group_head:
				// A new popup is built on every click and anchored to the add-group header.
				MorePopWindow morePopWindow = new MorePopWindow(getActivity());
				morePopWindow.showPopupWindow(mRlAddGroupHead);
				break;
			case R.id.hi_bt_login:
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 回话列表的未读消息监听
	 */
	RongIM.OnReceiveUnreadCountChangedListener mOnReceiveUnreadCountChangedListener = new RongIM.OnReceiveUnreadCountChangedListener() {
		@Override
		public void onMessageIncreased(int count) {

			// Forwards the unread count that RongIM reports for private and group conversations as
			// an add-message event on EventBus.
			MessageEvent messageEvent = new MessageEvent();
			messageEvent.setMessageType(MessageEvent.TYPE_ADDMESSAGE);
			messageEvent.setAddMessage(count);
			EventBus.getDefault().post(messageEvent);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mTool is set only by initUserInfo when a RongIM instance exists, so client listeners are
		// removed only when that method set them.
		if (mTool != null) {
			mTool.mListener=null;
			// Nulling the fields leaves the chat client holding the listeners that initUserInfo
			// set, so they are unregistered from it.
			RongIM.setOnReceiveMessageListener(null);
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(null);
			RongIM.getInstance().setConnectionStatusListener(null);
		}
		mOnReceiveUnreadCountChangedListener = null;
        mConnectStatusListener = null;
		// Only the latest observer is still registered, since registContentResolver unregisters
		// the earlier ones.
		if (mFriendObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(mFriendObserver);
		}
		// Pairs with the register in setView: a destroyed tab must not handle later events.
		EventBus.getDefault().unregister(this);
	}

    /**
     * 连接状态监听
     */
    private class ConnectStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            // Only KICKED_OFFLINE_BY_OTHER_CLIENT acts. Every other status is ignored, so a
            // dropped network does not change the view here.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:  //被挤出
                    Log.e(TAG, "onChanged: "+Thread.currentThread());
                    // onChanged is not assumed to run on the UI thread, so the dialog and the view
                    // changes are posted there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createDialog();
                            // Dropping the User table in user.db removes the stored account.
                            db = DbUtils.create(getActivity(), "user.db");
                            try {
                                db.dropTable(User.class);
                            } catch (DbException e) {
                                e.printStackTrace();
                            } finally {
                                // This sits in finally, so the login prompt appears even if the
                                // drop fails. An add-message event with count 0 follows the
                                // refresh event.
                                mLlUnlogin.setVisibility(View.VISIBLE);
                                mTabs.setVisibility(View.GONE);
                                mPager.setVisibility(View.GONE);
                                mRlAddGroupHead.setVisibility(View.GONE);
                                EventBus.getDefault().post(new RefreshMineViewEvent());
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setMessageType(MessageEvent.TYPE_ADDMESSAGE);
                                messageEvent.setAddMessage(0);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    });

                    break;
                case CONNECTED:         //连接成功.
                    break;
                case DISCONNECTED:      //断开连接.
                    break;
                case CONNECTING:        //连接中.
                    break;
                case NETWORK_UNAVAILABLE:   //网络不可用.
                    break;
            }
        }
    }
}
