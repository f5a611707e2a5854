/*
 * Declares the contract a screen meets: an HTTP client accessor, setup hooks for data and view,
 * callbacks for request outcomes, and parsers for response strings.
 */
package com.valbenex.yunlianshop.root;

import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Map;

public interface IRoot
{
	HttpUtils getHttpInstance();
	void initDatas();
	void OnHttpTaskComplete(String result,int type);
	void OnHttpFailure(String msg);
	void OnHttpNetWork(String msg);
	List<Map> getLists(String result);
	Map<String, String> getContent(String result);
	boolean isSuccess(String result);
	void setView();
}
