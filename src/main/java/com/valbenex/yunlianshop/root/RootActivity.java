/*
 * Base activity whose onCreate calls setView, binds views, registers the activity with the
 * application and then calls initDatas, so subclasses supply their layout in setView and their
 * startup work in initDatas. doRequest POSTs parameters through a shared HttpUtils, can wrap the
 * call in a loading dialog, and routes the outcome to OnHttpTaskComplete with the caller's type
 * tag or to OnHttpFailure. Parsing of response strings is handed to ResultUitl.
 */
package com.valbenex.yunlianshop.root;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valbenex.yunlianshop.utils.LoadingDialog;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.ResultUitl;

import java.util.List;
import java.util.Map;

public abstract class RootActivity extends FragmentActivity implements IRoot
{
	private static final String TAG = "RootActivity";
	/**
	 * Static, so one client is shared by every RootActivity subclass; getHttpInstance creates it
	 * on first use.
	 */
	private static HttpUtils mHttpUtils = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setView must install the layout before ButterKnife.bind, because binding looks up views
		// in the content already set.
		setView();
		ButterKnife.bind(this);

		RootApp.getApp().registerActivity(this);
		// Runs last, after views are bound and the activity is registered, so initDatas can rely
		// on both.
		initDatas();

	}

	@Override
	public HttpUtils getHttpInstance()
	{
		if (mHttpUtils == null)
			mHttpUtils = new HttpUtils();
		return mHttpUtils;
	}

	

	public void doRequest(RequestParams params, String title_url,
			final String title, final int type, final boolean isDialog)
	{
		// When checkNet reports no network, nothing is sent and OnHttpFailure is called at once.
		if (NetWorkUtil.checkNet(RootActivity.this))
		{
			if (isDialog) {
				createDialog(title);
			}
			getHttpInstance().send(HttpRequest.HttpMethod.POST, title_url, params,new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException e,String str) {
									if (isDialog) {
										closeDialog();
									}
									OnHttpFailure(str);
								}

								@Override
								public void onSuccess
								(ResponseInfo<String> responseInfo) {
									if (isDialog) {
										closeDialog();
									}
									// type is handed back unchanged so one callback can tell
									// requests apart; a call made with type 3 arrives as
									// OnHttpTaskComplete(result, 3).
									OnHttpTaskComplete(responseInfo.result, type);

								}
							});

		} else {
			OnHttpFailure("网络不可用");
		}
	}

	@Override
	public Map<String, String> getContent(String result)
	{
		return ResultUitl.getContent(result);
	}

	@Override
	public List<Map> getLists(String result)
	{
		return ResultUitl.getLists(result);
	}
	public boolean isSuccess(String result){
		return ResultUitl.isSuccess(result);
	}

	private LoadingDialog mDialog =null;
	
	public void createDialog(String title){
			// An existing dialog is reused, so a second call shows the same dialog and its title
			// is only applied when a new one is built.
			if(mDialog==null){			
				mDialog = new LoadingDialog(this, title);
			}
			mDialog.show();
	}
	
		
	
	public void closeDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
            	mDialog.dismiss();
            	// Clearing the field lets the next createDialog build a fresh dialog with its own
            	// title.
            	mDialog = null;
            }
        } catch (Exception e) {
        	// If dismiss throws, the field is still cleared so the next createDialog starts over.
        	mDialog = null;
        }
    }
}
