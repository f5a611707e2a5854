/*
 * Checks a remote JSON descriptor for a newer app version and runs the update flow on a host
 * Activity. checkVersion reads the descriptor on a worker thread and always posts one Message to
 * mHandler, whose handler compares versions and may open a non-cancelable dialog. Accepting
 * downloads the APK into external storage and opens the package installer; declining, or a failed
 * download, exits the app through RootApp.
 */
package com.valbenex.yunlianshop.upApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.upApp.bean.UpdateInfo;
import com.valbenex.yunlianshop.upApp.utils.PackageUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity {
	protected static final String TAG = "SplashActivity";
	/**
	 * Message.what codes; on MSG_ERROR, arg1 carries 1001-1003 or the HTTP status.
	 */
	protected static final int MSG_SUCCESS = 0;
	protected static final int MSG_ERROR = 1;
	private TextView mTvVersion;

	private Activity mContext;
	/**
	 * True suppresses the up-to-date toast.
	 */
	private boolean mIsAutoCheck;

	/**
	 * Dialogs and startActivityForResult run on this Activity.
	 */
	public SplashActivity(Activity context, boolean isAutoCheck) {
		mContext = context;
		mIsAutoCheck = isAutoCheck;
	}


	/**
	 * 返回HttpUtils实例，用于下载
	 */
	private HttpUtils mHttpUtils;

	public HttpUtils getHttpInstance() {
		if (mHttpUtils == null) {
			mHttpUtils = new HttpUtils(5000);
		}
		return mHttpUtils;
	}


	/**
	 * Handler() binds to the Looper of the thread that builds this object, so construct it on the
	 * main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SUCCESS:
					int versionCode = PackageUtils.getVersionCode(mContext);
					UpdateInfo info = (UpdateInfo) msg.obj;
					// Example: remote 12 against installed 11 shows the dialog; 11 or lower counts
					// as current.
					if (info.versionCode > versionCode) {
						showUpdateDialog(info);
					} else {
						if (!mIsAutoCheck) {
							ToastUtil.show(mContext, "当前已经是最新版本");
						}
					}
					break;
				case MSG_ERROR:
					// 1001 shows the MalformedURLException toast and then the IOException one
					// below; 1002 shows only the IOException one; 1003 and anything else, such as
					// status 404, show the JSONException toast and return.
					switch (msg.arg1) {
						case 1001:
							ToastUtil.show(mContext,
									"MalformedURLException" + msg.arg1);
							break;
						case 1002:
							break;
						case 1003:
							ToastUtil.show(mContext, "JSONException" + msg.arg1);
							return;

						default:
							ToastUtil.show(mContext, "JSONException" + msg.arg1);
							return;
					}
					ToastUtil.show(mContext, "IOException" + msg.arg1);
					break;
			}
		}
	};

	/**
	 * 检测是否有更新
	 */
	public void checkVersion() {
		new Thread() {
			public void run() {
				super.run();
				Message msg = Message.obtain();
				// Stays MSG_ERROR unless the success branch runs.
				msg.what = MSG_ERROR;
				try {
					URL url = new URL(
							"https://www.shop.example/app/update.json");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(5000);
					int responseCode = conn.getResponseCode();
					if (responseCode == 200) {
						InputStream is = conn.getInputStream();
						String json = stream2String(is);
						UpdateInfo info = parserJson(json);
						msg.obj = info;
						msg.what = MSG_SUCCESS;
					}else{
                        // Other statuses go into arg1 and reach the handler's default branch.
                        msg.arg1 = responseCode;
                    }
				}catch (MalformedURLException e) {
					msg.arg1 = 1001;
				} catch (IOException e) {
					msg.arg1 = 1002;
				} catch (JSONException e) {
					msg.arg1 = 1003;
				} finally {
					// Sent in finally so caught failures are reported as well as success.
					mHandler.sendMessage(msg);
				}
			}

		}.start();
	}

	/**
	 * 显示制作更新对话框
	 *
	 * @param info
	 */
	protected void showUpdateDialog(final UpdateInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage(info.versionDesc);

		// 对话框不可取消
		builder.setCancelable(false);

		builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download is started before this dialog closes; the progress dialog then
				// takes over.
				downloadApkDialog(info);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//这里执行系统退出
				RootApp.getApp().exit();
			}
		});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.show();
	}

	/**
	 * 下载APK
	 */
	public static final int REQUESTCODE_INSTALL_APK = 100;

	protected void downloadApkDialog(UpdateInfo info) {
		// getFileName keeps the leading slash, e.g. "/shop.apk", which File(parent, child)
		// resolves inside the storage root.
		final File file = new File(Environment.getExternalStorageDirectory(),
				getFileName(info));

		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.show();
		pd.setCancelable(false);
		getHttpInstance().download(info.downloadUrl, file.getAbsolutePath(),
				new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						pd.cancel();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						// setDataAndType(data, type) data表示数据源，type表示数据文件类型
						intent.setDataAndType(Uri.fromFile(file),
								"application/vnd.android.package-archive");
						// The installer's result returns to the host Activity's onActivityResult
						// under REQUESTCODE_INSTALL_APK.
						mContext.startActivityForResult(intent, REQUESTCODE_INSTALL_APK);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						//直接关闭应用
						RootApp.getApp().exit();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// Max and progress are reset on every callback from the reported byte
						// counts, cast to int.
						pd.setMax((int) total);
						pd.setProgress((int) current);
					}
				});
	}

	/**
	 * 解析json数据
	 *
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	protected UpdateInfo parserJson(String json) throws JSONException {
		// All three keys are required; a missing or mistyped one throws JSONException, which
		// checkVersion reports as 1003.
		JSONObject object = new JSONObject(json);
		UpdateInfo info = new UpdateInfo();
		info.versionCode = object.getInt("versionCode");
		info.versionDesc = object.getString("versionDesc");
		info.downloadUrl = object.getString("downloadUrl");
		return info;
	}

	/**
	 * 将输入流转换成字符串
	 *
	 * @param is
	 * @return
	 * @throws IOException
	 */
	protected String stream2String(InputStream is) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		// Only the first line is returned, so the descriptor must be a single line of JSON.
		return br.readLine();
	}

	protected String getFileName(UpdateInfo info) {
		String url = info.downloadUrl;
		// Takes everything from the last slash, including it; a URL without a slash makes
		// substring(-1) throw.
		return url.substring(url.lastIndexOf("/"));
	}
}
