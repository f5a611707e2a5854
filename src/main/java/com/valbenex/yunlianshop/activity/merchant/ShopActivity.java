/*
 * Runs the merchant's shop-management screen: it queries the current shop's record, shows its
 * status labels and an open/paused toggle, and opens detail screens with the loaded record.
 * setView creates the shared Parameter holding the shop id and registers a refresh receiver;
 * initDatas then sends the query (request type 0). A tap on the toggle sends an update (type 1).
 * On success, OnHttpTaskComplete stores the new dtype and broadcasts the refresh action, which
 * this activity's own receiver catches to run the query again, so the screen reloads from the
 * server.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.ShopInfo;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONObject;

/**
 * @Description 店铺管理
 */
public class ShopActivity extends RootActivity {
	@Bind(R.id.iv_left_icon)
	ImageView ivLeftIcon;
	@Bind(R.id.rl_left_icon)
	RelativeLayout rlLeftIcon;
	@Bind(R.id.tv_right_txt)
	TextView tvRightTxt;
	@Bind(R.id.tv_middle_content)
	TextView tvMiddleContent;
	@Bind(R.id.rl_shop_info)
	RelativeLayout rlShopInfo;
	@Bind(R.id.rl_shop_attestation)
	RelativeLayout rlShopAttestation;
	@Bind(R.id.tv_shop_basicinfo)
	TextView tvShopBasicinfo;
	@Bind(R.id.tv_shop_attestation)
	TextView tvShopAttestation;
	@Bind(R.id.tv_shop_fitment)
	TextView tvShopFitment;
	@Bind(R.id.tv_shop_whether_business)
	TextView tvShopWhetherBusiness;
	@Bind(R.id.rl_shop_fitment)
	RelativeLayout rlShopFitment;
	/**
	 * Page number sent with the shop query; it stays 1.
	 */
	private int pageNo = 1;
	/**
	 * Last parsed query reply; null until the first type-0 reply arrives. The toggle reads its
	 * dtype.
	 */
	private ShopInfo info;
	/**
	 * Request parameters shared by the query and the update: the shop id is set once in setView,
	 * and dtype is overwritten by each toggle tap.
	 */
	private Parameter pm;
	private User user;
	/**
	 * Data part of the last successful query; while it is null, taps on the detail rows do
	 * nothing.
	 */
	private ShopInfoLevel1 shopInfo=null;
	/**
	 * Created with the activity so that setView registers and onDestroy unregisters the same
	 * instance.
	 */
	private UpdateBroadCast upbBroadCast=new UpdateBroadCast();
	@Override
	public void setView() {
		setContentView(R.layout.merchant_shop_view);
		pm = new Parameter();
		user = RootApp.getShop(this);
		// Both getData and the toggle send pm, so the shop id has to be in it before any request.
		pm.setShopid(user.getShopId());
		IntentFilter finlter =new IntentFilter();
		finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
		registerReceiver(upbBroadCast, finlter);
	}

	@Override
	public void initDatas() {
		// initDatas uses pm, so it relies on setView having run first.
		getData();
		tvMiddleContent.setText("店铺管理");
		ivLeftIcon.setImageResource(R.drawable.back_black);
		tvShopWhetherBusiness.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// shop info not loaded yet
				if (info == null || info.data == null) {
					return;
				}
				// A dtype of "1" counts as open, so a tap sends "2" and shows the paused style;
				// any other value counts as paused and sends "1". info.data.dtype is not changed
				// here, so the next tap decides from the old value until the reload after a
				// successful update replaces info.
				if (info.data.dtype.equals("1")) {
					pm.setDtype("2");
					tvShopWhetherBusiness.setText("暂停营业");
					tvShopWhetherBusiness.setTextColor(getResources().getColor(
							R.color.home_content_txt_color));
					tvShopWhetherBusiness.setBackground(getResources().getDrawable(
									R.drawable.text_shop_business_bg_pause_style));
					// Type 1 sends the reply to the update branch of OnHttpTaskComplete; unlike
					// the query, no loading message is passed.
					doRequest(NetGetAddress.getParams(ShopActivity.this, 0, pm, NetGetAddress.AMEND_SHOPINFO),
							"http://www.yunshop.example/yun/api/shopInfo.updateShopAttr.action?",
							null, 1, false);
				} else {
					pm.setDtype("1");
					tvShopWhetherBusiness.setText("营业中");
					tvShopWhetherBusiness.setTextColor(getResources().getColor(
							R.color.white));
					tvShopWhetherBusiness.setBackground(getResources().getDrawable(
									R.drawable.text_shop_business_bg_style));
					doRequest(NetGetAddress.getParams(ShopActivity.this, 0, pm, NetGetAddress.AMEND_SHOPINFO),
							"http://www.yunshop.example/yun/api/shopInfo.updateShopAttr.action?",
							null, 1, false);
				}
			}
		});
	}

	@Override
	public void OnHttpTaskComplete(String result, int type) {
		// type is the tag given to doRequest: 0 for the shop query in getData, 1 for the
		// business-state update.
		switch (type) {
			case 0:
				info = JsonUtils.parseObjectJSON(result, ShopInfo.class);
				// Only code 200 updates the screen; any other code shows the server's message and
				// leaves the labels and shopInfo as they were.
				if (info.code == 200) {
					shopInfo=info.data;
					// The three status labels show the server's state strings as received.
					tvShopFitment.setText(info.data.updateStates.imageState);
					tvShopBasicinfo.setText(info.data.updateStates.infoState);
					tvShopAttestation.setText(info.data.updateStates.LicenseState);
					// Same mapping as the toggle: "1" shows the open style, any other value the
					// paused style.
					if (info.data.dtype.equals("1")) {
						tvShopWhetherBusiness.setText("营业中");
						tvShopWhetherBusiness
								.setTextColor(getResources().getColor(R.color.white));
						tvShopWhetherBusiness.setBackground(getResources().getDrawable(
								R.drawable.text_shop_business_bg_style));
					} else {
						tvShopWhetherBusiness.setText("暂停营业");
						tvShopWhetherBusiness.setTextColor(getResources().getColor(
								R.color.home_content_txt_color));
						tvShopWhetherBusiness.setBackground(getResources().getDrawable(
								R.drawable.text_shop_business_bg_pause_style));
					}
				}
				else {
					ToastUtil.show(this,info.message);
				}
				break;
			case 1:
				try {
					JSONObject jb_content=new JSONObject(result);
					// The data field is read as a string and parsed again to get dtype.
					if (jb_content.getInt("code")==200) {
						RootApp.setDtype(this,new JSONObject(jb_content.getString("data")).getString("dtype"));
                        Intent intent=new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
						// This action is the one UpdateBroadCast listens for, so this same
						// activity receives it and calls getData, bringing info in line with the
						// server.
						sendBroadcast(intent);
					}
					else {
						ToastUtil.show(this,jb_content.getString("message"));
					}
				}
				catch (Exception e) {
					// Malformed JSON or a missing field is only logged, and the toggle keeps the
					// label set at tap time.
					e.printStackTrace();
				}
                break;
		}
	}

	@Override
	public void OnHttpNetWork(String msg) {

	}

	@Override
	public void OnHttpFailure(String msg) {

	}

	/**
	 * Sends the shop query with a loading message and type 0; it runs at start and on every
	 * refresh broadcast.
	 */
	public void getData() {
		doRequest(NetGetAddress.getParams(this, pageNo, pm, NetGetAddress.QUERY_SHOP),
				"http://www.yunshop.example/yun/api/shopInfo.qryShopInfobyId.action?", "正在查询...", 0, true);
	}

	@OnClick({ R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_right_txt, R.id.rl_shop_info,
			R.id.rl_shop_attestation, R.id.rl_shop_fitment })
	public void onClick(View view) {
		// Both back controls close the screen; tv_right_txt is bound here but has no case, so taps
		// on it do nothing.
		switch (view.getId()) {
			case R.id.rl_left_icon:
			case R.id.iv_left_icon:
				finish();
				break;
			case R.id.rl_shop_info:
				// Each detail screen receives the loaded ShopInfoLevel1 as a Serializable extra
				// under the key "shopinfo".
				if (shopInfo!=null) {
					Intent intent=new Intent(this, ShopInfoActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("shopinfo",shopInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.rl_shop_attestation:
				if (shopInfo!=null) {
					Intent intent=new Intent(this, ShopAttestation.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("shopinfo",shopInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.rl_shop_fitment:
				if (shopInfo!=null) {
					Intent intent=new Intent(this, ShopFitment.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("shopinfo",shopInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration in setView; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(upbBroadCast);
	}
	class UpdateBroadCast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in setView admits only this action, so this check passes for
			// every intent delivered here.
			if (intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo")) {
				getData();
			}
		}
	}
}
