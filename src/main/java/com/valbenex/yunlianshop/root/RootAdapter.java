/*
 * Generic list adapter base that owns a backing list, offers helpers to replace, append, clear and
 * remove items, and tracks one expanded row through openPosition. The expansion helpers updateItem
 * and updateLR cast each item to Map<String,Object> and keep a boolean under the key open, so they
 * only work when T is such a map. It can also POST requests through a shared HttpUtils, handing
 * successful bodies to a caller's Handler while an optional loading dialog is shown.
 */
package com.valbenex.yunlianshop.root;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valbenex.yunlianshop.utils.LoadingDialog;
import com.valbenex.yunlianshop.utils.NetWorkUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class RootAdapter<T> extends BaseAdapter {
	/**
	 * Only null if setData is given null; getCount guards for that case.
	 */
	private List<T> mData;
	protected Context mContext;
	protected final static String OPENKEY = "open";
	/**
	 * Index of the row whose open flag is true, or -1 when no row is expanded.
	 */
	protected int openPosition = -1;

	protected LayoutInflater mInflater;

	// 初始化
	public RootAdapter(Context context, List<T> data) {
		// A null list becomes an empty ArrayList; a non-null list is kept as given, so changes
		// made through the adapter also change the caller's list.
		mContext = context;
		mInflater = LayoutInflater.from(context);
		if (data != null) {
			this.mData = data;
		} else {
			this.mData = new ArrayList<T>();
		}
	}

	public List<T> getData() {

		return mData;
	}

	public RootAdapter(Context context, T[] data) {
		// Arrays.asList returns a fixed-size list backed by the array, so later clear, append or
		// delete calls on it throw UnsupportedOperationException.
		this(context, Arrays.asList(data));
	}

	public void setData(List<T> data) {
		this.mData = data;
		this.notifyDataSetChanged();
	}

	// 更新数据
	public void updateData(List<T> data) {
		// clear empties the old list first, so any other holder of that list sees it emptied
		// before the new one is set.
		clear();
		setData(data);

	}

	// 清空
	public void clear() {
		// Notifies only when something was removed; a null or empty list is left alone.
		if (mData != null && mData.size() > 0) {
			mData.clear();
			this.notifyDataSetChanged();
		}
	}

	public void setData(T[] data) {
		this.setData(Arrays.asList(data));
	}

	// Adapter底层数据更新
	/**
	 * 
	 * @param pos
	 * @param isSame
	 *            为true时再次点击同一项会切换展开状态
	 */
	public void updateItem(int pos, boolean isSame) {

		// With nothing open, the tapped row opens whatever isSame says; openPosition -1 and pos 2
		// leave row 2 open and openPosition at 2.
		if (openPosition < 0) {
			Map<String, Object> d = (Map<String, Object>) getData().get(pos);
			d.put(OPENKEY, true);
			getData().set(pos, (T) d);
		} else if (openPosition == pos) {// 同级

			if (isSame) {
				Map<String, Object> item = (Map<String, Object>) getData().get(
						pos);
				// The cast unboxes the stored flag, so the item must already hold a Boolean under
				// open; a missing key throws NullPointerException.
				boolean op = (boolean) item.get(OPENKEY);
				if (op) {
					op = false;
				} else {
					op = true;
				}
				item.put(OPENKEY, op);
				getData().set(pos, (T) item);
			}
		} else {// 不同级
			// Closes the previously open row before opening pos, so at most one row is flagged;
			// openPosition 1 and pos 4 set row 1 false and row 4 true.
			Map<String, Object> t = (Map<String, Object>) getData().get(openPosition);
			t.put(OPENKEY, false);
			getData().set(openPosition, (T) t);
			Map<String, Object> p = (Map<String, Object>) getData().get(pos);
			p.put(OPENKEY, true);
			getData().set(pos, (T) p);
		}
		notifyDataSetChanged();
		// openPosition moves to pos even when isSame is false and nothing changed.
		this.openPosition = pos;
	}

	/**
	 * Here isSame is the wanted state of row pos: true opens it and closes any other, false closes
	 * it only if it is the open row. With openPosition 3, pos 3 and false, row 3 closes and
	 * openPosition becomes -1; with pos 5 and false nothing changes, yet the list is still
	 * notified.
	 */
	public void updateLR(int pos, boolean isSame) {

		if (openPosition < 0) {
			Map<String, Object> d = (Map<String, Object>) getData().get(pos);
			d.put(OPENKEY, isSame);
			getData().set(pos, (T) d);
			openPosition = isSame ? pos : -1;
		} else if (openPosition != pos && isSame) {// 不同级,有展开

			Map<String, Object> t = (Map<String, Object>) getData().get(openPosition);
			t.put(OPENKEY, false);
			getData().set(openPosition, (T) t);

			Map<String, Object> p = (Map<String, Object>) getData().get(pos);
			p.put(OPENKEY, true);
			getData().set(pos, (T) p);
			openPosition = pos;
		} else if (openPosition == pos && isSame == false) {// 同级,关闭展开的
			Map<String, Object> p = (Map<String, Object>) getData().get(pos);
			p.put(OPENKEY, false);
			getData().set(pos, (T) p);
			openPosition = -1;
		}

		notifyDataSetChanged();

	}

	public void appendData(List<T> data) {

		// The append and add helpers do not call notifyDataSetChanged, so the caller must do it
		// for the view to refresh.
		mData.addAll(data);

	}

	public void addDataInFirst(T data) {

		mData.add(0, data);

	}

	public void addDataInLast(T data) {

		mData.add(data);
	}

	public void appendData(T[] data) {
		appendData(Arrays.asList(data));
	}

	public void deleteItem(int pos) {
		if (mData != null && mData.size() > 0) {
			// openPosition is not adjusted, so after a removal it can point at a different item or past
			// the end.
			mData.remove(pos);
			this.notifyDataSetChanged();
		}
	}

	public void setOpenPosition(int openPosition) {
		this.openPosition = openPosition;
	}

	protected final LayoutInflater getInflater() {
		return mInflater;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids shift when items are inserted or removed.
		return position;
	}

	// HTTP
	
	private static HttpUtils mHttpUtils = null;

	/**
	 * One client is created lazily and shared by all RootAdapter instances, apart from the one
	 * RootActivity keeps.
	 */
	public HttpUtils getHttpInstance() {
		if (mHttpUtils == null)
			mHttpUtils = new HttpUtils();
		return mHttpUtils;
	}

	public void doRequest(final Handler handler, RequestParams params,
			String title_url, final String title, final int type, final boolean isDialog) {
		// Unlike the activity version, no network ends the call silently and a failure only shows
		// a toast, so the handler receives nothing in either case.
		if (NetWorkUtil.checkNet(mContext)) {
			if (isDialog) {
				createDialog(title);
			}
			getHttpInstance().send(HttpRequest.HttpMethod.POST, title_url, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException e, String str) {

							if (isDialog) {
								closeDialog();
							}
							ToastUtil.show(mContext, "后台服务器正在维护...");
							
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							if (isDialog) {
								closeDialog();
							}
							Message message = new Message();
							message.what = 1;
							message.obj = responseInfo.result;
							// The handler gets what 1 with the response string in obj, delivered
							// on the handler's own thread; handler must not be null.
							handler.sendMessage(message);

						}
					});

		}
	}
	private LoadingDialog mDialog =null;
	
	public void createDialog(String title){
			if(mDialog==null){			
				// The dialog is built on the adapter's context, which has to be able to host a
				// window, such as an activity.
				mDialog = new LoadingDialog(this.getContext(), title);
			}
			mDialog.show();
	}
	
		
	
	public void closeDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
            	mDialog.dismiss();
            	mDialog = null;
            }
        } catch (Exception e) {
        	mDialog = null;
        }
    }
}
