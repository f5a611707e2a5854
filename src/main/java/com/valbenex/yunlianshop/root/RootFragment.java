/*
 * Base fragment that builds its view through subclass hooks and posts form requests on their
 * behalf. onCreateView stores the inflater and container, then calls setView, which should call a
 * setContentView overload, then initDatas. doRequest checks the network, may show a loading
 * dialog, and POSTs through one HttpUtils shared by all instances. It then hands the body or error
 * text to OnHttpTaskComplete or OnHttpFailure, together with the caller's type tag. Parsing of
 * replies is passed on to ResultUitl.
 */
package com.valbenex.yunlianshop.root;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * The Fragment form of RootActivity: onCreateView runs setView, which sets and binds the content
 * view, then initDatas, and returns that view.
 */
public abstract class RootFragment extends Fragment implements IRoot
{
	private static HttpUtils mHttpUtils = null;
	private View mContentView;
	private LayoutInflater mInflater;
	private ViewGroup mContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Stored before setView runs, because setContentView(int) needs them to inflate.
		mInflater = inflater;
		mContainer = container;
		setView();
		initDatas();
		// Null if setView never called setContentView, in which case the fragment has no view.
		return mContentView;
	}

	public void setContentView(int layoutResId)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		setContentView(mInflater.inflate(layoutResId, mContainer, false));
	}

	/**
	 * Binds at once, so setView can use the bound views right after this call.
	 */
	public void setContentView(View view)
	{
		mContentView = view;
		ButterKnife.bind(this, view);
	}

	@Override
	public HttpUtils getHttpInstance()
	{
		// The field is static, so every subclass and instance shares one HttpUtils, built on the
		// first request.
		if (mHttpUtils == null)
			mHttpUtils = new HttpUtils();
		return mHttpUtils;
	}

	public void doRequest(RequestParams params, String title_url,
			final String title, final int type, final boolean isDialog)
	{
		if (NetWorkUtil.checkNet(getActivity()))
		{
			if (isDialog) {
				createDialog(title);
			}
			// The type tag comes back unchanged, so one subclass can tell apart several requests
			// that share the same two callbacks.
			getHttpInstance().send(HttpRequest.HttpMethod.POST, title_url, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException e, String str) {
					if (isDialog) {
						closeDialog();
					}
					OnHttpFailure(str);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (isDialog) {
						closeDialog();
					}
					OnHttpTaskComplete(responseInfo.result, type);
				}
			});
		} else {
			// With no network nothing is sent and no dialog is shown. The failure hook still runs,
			// synchronously inside this call.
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

	@Override
	public boolean isSuccess(String result)
	{
		return ResultUitl.isSuccess(result);
	}

	private LoadingDialog mDialog = null;

	public void createDialog(String title)
	{
		// A dialog still held from earlier is reused and keeps its first title.
		if (mDialog == null) {
			mDialog = new LoadingDialog(getActivity(), title);
		}
		mDialog.show();
	}

	public void closeDialog()
	{
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				// Cleared after dismissing, so the next createDialog builds a fresh dialog with
				// the new title. If dismiss throws, the reference is simply dropped.
				mDialog = null;
			}
		} catch (Exception e) {
			mDialog = null;
		}
	}
}
