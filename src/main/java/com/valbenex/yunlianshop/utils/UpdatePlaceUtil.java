/*
 * Shows a bottom popup with three wheels for province, city and district, filled step by step from
 * a remote area-query endpoint. The constructor sends the province request, then builds the popup
 * and wires the listeners. Each successful response fills one wheel, selects the entry whose name
 * matches the name given to the constructor, and, for provinces and cities, requests the next
 * level for the selected code, so data flows province to city to area. Turning the province or
 * city wheel requests that level's children again. Confirm joins the three selected names and
 * codes with commas and hands them to the listener, which must be set with setOnItemListeners
 * before confirm is pressed.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.CityInfo;
import com.valbenex.yunlianshop.entity.PlaceResult;
import com.valbenex.yunlianshop.widget.ArrayWheelAdapter;
import com.valbenex.yunlianshop.widget.OnWheelChangedListener;
import com.valbenex.yunlianshop.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePlaceUtil {
	private String address;
	private String areaCodes;
	private PopupWindow mPopupWindow;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button btnConfirm, btn_content;
	private Button btnCancel;
	private ImageView ivCancle;
	private TextView tvComfirm;
	private String mCurrProName;
	private String mCurrCitName;
	private String mCurrDisName;
	private String mCurrProId;
	private String mCurrCitId;
	private String mCurrDisId;
	private Context mContext;

	private OnItemAreaListener mOnItemListeners;
	private String[] mProvinceDatas;
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	private Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	private Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	private ArrayList<String> City_mZipcodeDatasMap = new ArrayList<String>();
	private Map<String, String[]> city_mDistrictDatasMap = new HashMap<String, String[]>();
    
	/**
	 * Index of the entry whose name equals the matching preset name; -1 means no match yet. Only
	 * the response handler sets these.
	 */
	private int mpIndex = -1, mcIndex = -1, mdIndex = -1;

	/**
	 * Names to preselect, compared by exact equality with each areaName.
	 */
	private String mpName, mcName, mdName;
	/**
	 * Number of rows each of the three wheels shows.
	 */
	private static final int itemNum = 8;
	/**
	 * The province, city and area lists are replaced by the response handler and read by the wheel
	 * and confirm listeners by the wheels' current positions.
	 */
	List<CityInfo> provinceList;// 省级信息
	List<CityInfo> cityList;// 市级信息
	List<CityInfo> areaList;//区级信息

	/**
	 * The province request runs asynchronously, and its handler uses the wheels that init creates
	 * on the next line.
	 */
	public UpdatePlaceUtil(Context mContext, String mpName, String mcName,
			String mdName) {
		this.mContext = mContext;
		this.mpName = mpName;
		this.mcName = mcName;
		this.mdName = mdName;
		String provinceUrl = "http://www.shop-api.example/yun/api/area.qryArea.action?";
		sendQryPlaceRequst(null, provinceUrl, "province");
		init(mContext);
		initListerens();
	}

	private void init(Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.my_time_layout, null);
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		// The district wheel is forced visible and the extra content button hidden, so the shared
		// layout shows three wheels with confirm and cancel.
		mViewDistrict.setVisibility(View.VISIBLE);
		btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
		btnCancel = (Button) view.findViewById(R.id.btnCancel);
		btn_content = (Button) view.findViewById(R.id.btn_content);
		btn_content.setVisibility(View.GONE);
		btnCancel.setVisibility(View.VISIBLE);
		
		mPopupWindow = new PopupWindow(mContext);
		// A background drawable is set so that outside touches can dismiss the popup.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setContentView(view);
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popuStyle);
	}

	private void initListerens() {
		// A new province triggers a city request; the city handler then chains to the area
		// request, so one turn refreshes both lower wheels.
		mViewProvince.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String provinceUrl = "http://www.shop-api.example/yun/api/area.qryArea.action?";
				sendQryPlaceRequst(provinceList.get(mViewProvince.getCurrentItem()).areaCode,
						provinceUrl, "city");
			}
		});
		mViewCity.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				sendQryPlaceRequst(cityList.get(mViewCity.getCurrentItem()).areaCode,
						"http://www.shop-api.example/yun/api/area.qryArea.action?", "area");
			}
		});
		// Only records the district name and code; confirm reads all three wheels directly instead
		// of these fields.
		mViewDistrict.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mCurrDisName = areaList
						.get(mViewDistrict.getCurrentItem()).areaName;
				mCurrDisId = areaList
						.get(mViewDistrict.getCurrentItem()).areaCode;
			}
		});
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, wheels on Guangdong, Shenzhen and Nanshan give
				// "Guangdong,Shenzhen,Nanshan"; areaCodes joins the three codes in the same order.
				address = provinceList.get(mViewProvince.getCurrentItem()).areaName
						+ ","
						+ cityList
								.get(mViewCity.getCurrentItem()).areaName
						+ ","
						+ areaList
								.get(mViewDistrict.getCurrentItem()).areaName;
				areaCodes = provinceList.get(mViewProvince.getCurrentItem()).areaCode
						+ ","
						+ cityList
								.get(mViewCity.getCurrentItem()).areaCode
						+ ","
						+ areaList
								.get(mViewDistrict.getCurrentItem()).areaCode;
				mOnItemListeners.updateArea(areaCodes, address);
				// The popup closes only after the listener returns.
				closeDialog();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

	}

	/**
	 * Anchors the popup to the bottom of the window that holds v; once mPopupWindow has been
	 * cleared, this does nothing.
	 */
	public void showCameraDialog(View v) {
		if (mPopupWindow != null) {
			mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			mPopupWindow.update();

		}
	}

	/**
	 * If dismiss throws, the popup reference is dropped, so later show calls do nothing.
	 */
	private void closeDialog() {
		try {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();

			mPopupWindow = null;
		}
	}

	/**
	 * 选择地址的接口
	 * 
	 */
	public interface OnItemAreaListener {
		/**
		 * areaCodes receives the comma-joined area codes and address the comma-joined names.
		 */
		public void updateArea(String areaCodes, String address);
	}

	public void setOnItemListeners(OnItemAreaListener mOnItemListeners) {
		this.mOnItemListeners = mOnItemListeners;
	}
	
	/**
	 * The body is one form field named param holding a JSON string. pcode is added only for city
	 * and area requests, so the province call ignores areaCode and may pass null.
	 */
	public void sendQryPlaceRequst(String areaCode, String url, final String type) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("fromChannel", "100010");
			if (type.equals("city")) {
				jb.put("pcode", areaCode);
			} else if (type.equals("area")) {
				jb.put("pcode", areaCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", jb.toString());
		AsyncHttpClient myClient = new AsyncHttpClient();
		// The user agent comes from a new WebView, so this method must run on a thread that may
		// create views.
		WebSettings settings = new WebView(mContext).getSettings();
		String ua = settings.getUserAgentString();
		myClient.setUserAgent(ua);
		// Timeout is 15 * 1000 = 15000 milliseconds.
		myClient.setTimeout(15 * 1000);
		myClient.post(url, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String result) {
				// The branch is chosen by type, which the anonymous handler captures from the call
				// that sent the request.
				if (type.equals("province")) {
				PlaceResult provinceResult = JsonUtils.parseObjectJSON(result,
						PlaceResult.class);
				if (provinceResult.code == 200) {
					provinceList = provinceResult.data;
					// An empty or null province list leaves the wheel as it was and sends no city
					// request.
					if (provinceList != null && provinceList.size() > 0) {
						mProvinceDatas = new String[provinceList.size()];
						for (int i = 0; i < provinceList.size(); i++) {
							mProvinceDatas[i] = provinceList
									.get(i).areaName;
							if (mProvinceDatas[i].equals(mpName)) {
								mpIndex = i;
							}
						}
						mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
								mContext, mProvinceDatas));
						// Without a name match, the wheel keeps its current position, which is
						// what the city request below uses.
						if (mpIndex != -1) {
							mViewProvince.setCurrentItem(mpIndex);
						}
						// 设置可见条目数量
						mViewProvince.setVisibleItems(itemNum);
						mViewCity.setVisibleItems(itemNum);
						mViewDistrict.setVisibleItems(itemNum);
						String provinceUrl = "http://www.shop-api.example/yun/api/area.qryArea.action?";
						// Chains to the city request for the province that is now selected.
						sendQryPlaceRequst(provinceList.get(mViewProvince.getCurrentItem()).areaCode, provinceUrl, "city");
					}
				}
				}else if(type.equals("city")){
					PlaceResult cityResult = JsonUtils.parseObjectJSON(result, PlaceResult.class);
					if (cityResult.code == 200) {
						// An empty city list keeps the previous cityList and wheel contents, and
						// no area request follows.
						if (cityResult.data.size() > 0) {
							cityList = cityResult.data;
							String[] city = new String[cityList.size()];
							for (int j = 0; j < cityList.size(); j++) {
								city[j] = cityList.get(j).areaName;
								if (city[j].equals(mcName)) {
									mcIndex = j;
								}
							}
							mViewCity
							.setViewAdapter(new ArrayWheelAdapter<String>(
									mContext, city));
							// Resets to the first city before applying a preset match, so a
							// shorter new list never keeps an out-of-range position.
							mViewCity.setCurrentItem(0);
							if(mcIndex!=-1){
							  mViewCity.setCurrentItem(mcIndex);
							}
							// 显示地区，以防没有地址信息
							try{
							// Requests areas for the selected city so the district wheel is filled
							// even without a preset address.
							sendQryPlaceRequst(cityList.get(mViewCity.getCurrentItem()).areaCode,"http://www.shop-api.example/yun/api/area.qryArea.action?","area");								
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else if(type.equals("area")){
					PlaceResult areaResult = JsonUtils.parseObjectJSON(result, PlaceResult.class);
					if (areaResult.code == 200) {
						// An empty area list leaves the previous districts in place.
						if (areaResult.data.size() > 0) {
							areaList = areaResult.data;
							String[] area = new String[areaList.size()];
							for (int k = 0; k < areaList.size(); k++) {
								area[k] = areaList.get(k).areaName;
								if (area[k].equals(mdName)) {
									mdIndex = k;
								}
							}
							mViewDistrict
							.setViewAdapter(new ArrayWheelAdapter<String>(
									mContext, area));
							// Same reset as for cities: first entry, then the preset match if one
							// was found.
							mViewDistrict.setCurrentItem(0);
							if(mdIndex!=-1){
							      mViewDistrict.setCurrentItem(mdIndex);
							}
						}
					}
				}
			}

			// Failures are ignored, so the wheels keep whatever they showed before.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {

			}
		});

	}
}
