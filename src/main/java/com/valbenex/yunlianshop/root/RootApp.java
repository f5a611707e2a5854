/*
 * Application subclass holding process-wide state: its own instance for static access, weak
 * references to registered activities, an in-memory token and a shared longitude and latitude
 * list. On start it initializes the map and chat SDKs and, if the GPS provider is on, stores the
 * last known position or a fixed default pair in long_lat_itude; if off it only shows a toast.
 * Static helpers read and update the first User row in user.db, hide the keyboard, read the
 * version name, render HTML with downloaded images on a worker thread, and open the image pager.
 */
package com.valbenex.yunlianshop.root;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.browsePhoto.ImagePagerActivity;
import com.valbenex.yunlianshop.hichat.message.CardMessage;
import com.valbenex.yunlianshop.hichat.provider.CardMessageItemProvider;
import com.valbenex.yunlianshop.mentity.User;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RootApp extends Application {
	/**
	 * Weak references let finished activities be collected; entries are only ever added, so
	 * cleared references stay here and finishActivities skips them.
	 */
	private List<WeakReference<Activity>> activities = new LinkedList<WeakReference<Activity>>();
    public static Fragment curFrag = null;
    private static RootApp sInstance;
    
	/**
	 * Kept only in memory through setToken and getToken; nothing here persists it.
	 */
	public static String Token;
	
	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		try {
			// 初始化百度地图SDK
			SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            // The map SDK error is printed and swallowed so chat setup and the GPS check still
            // run.
            e.printStackTrace();
        }
		initRongIM();
		
		openGPSSettings();
	}
	
	/**
	 * 初始化聊天SDK
	 */
	public void initRongIM() {
		RongIM.init(this);
		RongIM.registerMessageType(CardMessage.class);
		// The custom message type is registered first, then its template provider on the instance
		// that init set up.
		RongIM.getInstance().registerMessageTemplate(new CardMessageItemProvider());
	}
	
	/**
	 * Walks the running processes and returns the name of the one whose pid matches this process,
	 * or null if the list is null or has no match.
	 */
	private String getProcessName(Context context) {
		String processName = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		if (l != null) {
			Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
			while (i.hasNext()) {
				ActivityManager.RunningAppProcessInfo info = i.next();
				if (info.pid == android.os.Process.myPid() && info.processName != null) {
					processName = info.processName;
					return processName;
				}
			}
		}
		return processName;
	}
	
	public void openGPSSettings() {
		LocationManager  alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, getLocation is skipped, so long_lat_itude stays empty and never gets the
		// default pair.
		if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
		} else {
			getLocation();
		}
	}

	private void getLocation() {
		
        LocationManager locationManager = (LocationManager)sInstance.getSystemService(Context.LOCATION_SERVICE);

        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

        String provider = locationManager.getBestProvider(criteria, true); // 获取GPS信息
        // The cached fix may be null when the provider has none, which updateToNewLocation turns
        // into the default pair.
        Location location = locationManager.getLastKnownLocation(provider); // 通过GPS获取位置

        updateToNewLocation(location);
    }
	
	 private void updateToNewLocation(Location location) {
	        double latitude = 0.0;
	        double longitude = 0.0;

	        // Each call replaces the pair in the same list, which NetGetAddress holds.
	        long_lat_itude.clear();
	        if (location != null) {
	            latitude = location.getLatitude(); // 纬度
	            longitude = location.getLongitude(); // 经度
	            // Longitude is stored before latitude, so index 0 is longitude and index 1 is
	            // latitude.
	            long_lat_itude.add(String.valueOf(longitude));
	            long_lat_itude.add(String.valueOf(latitude));
	        } else {
	        	// 无法获取位置时使用默认坐标
	        	long_lat_itude.add("113.29209");
	        	long_lat_itude.add("23.238822");
	        }
	    }
	 
	/**
	 * Public and static so other code can read the position without a RootApp reference; filled
	 * only from the GPS path in onCreate.
	 */
	public static ArrayList<String> long_lat_itude = new ArrayList<String>();
	public LocationManager lm;
	
	public static RootApp getApp() {
		if (sInstance == null) {
			sInstance = new RootApp();
		}
		return sInstance;
	}

	public void registerActivity(Activity activity) {
		activities.add(new WeakReference<Activity>(activity));
	}
	
	public Bitmap bitmapCache = null;
    private NotificationManager nManager;
    private Notification notification;

	/**
	 * Finishes each registered activity that is still alive and not already finishing; the list
	 * itself is not cleared.
	 */
	public void finishActivities() {
		for (WeakReference<Activity> aRef : activities) {
			Activity a = aRef.get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
	}
	
	public void exit() {
		sInstance.finishActivities();
		// The finish requests are made before the process is killed, and System.exit follows as a
		// further exit.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	public static DbUtils db;
	/**
	 * Returns the first stored User, null when the query gives no rows, and a new empty User if
	 * the query throws DbException. Each call opens user.db and stores the handle in the static db
	 * field.
	 */
	public static User getShop(Activity activity) {
		db = DbUtils.create(activity, "user.db");
		User info = new User();
		try {
			List<User> users = db.findAll(User.class);	
				if (users!=null&&users.size()>0) {
					info= users.get(0);
				}else{
					info=null;
				}
				
		} catch (DbException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	public static void setPersoalDetail(Activity activity,String avatarPath,String nickname,String tokenid){
		// The setters share one pattern: load the first user through getShop, change some fields,
		// then write it back with db.update.
		db = DbUtils.create(activity, "user.db");
		try {
			// With no stored user there is nothing to update.
			User update_user_details=getShop(activity);
			if (update_user_details == null) return;
			update_user_details.setAvatarPath(avatarPath);
			update_user_details.setNickname(nickname);
			update_user_details.setTokenid(tokenid);
			db.update(update_user_details);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public static String getToken(){
		
		return Token;
	}
	
	public static void setToken(String token){
		Token=token;
	}

	public static void setDtype(Activity activity,String dtype) {
		db = DbUtils.create(activity, "user.db");
		User user;
		try {
			user = getShop(activity);
			// Same load, change and update pattern; only dtype is changed here.
			if (user == null) return;
			user.setDtype(dtype);
			db.update(user);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	//修改信息
	public static void setUpdataInfo(Activity activity,String no,String cv2,String shopName,String time,String servicePhone) {
		// Arguments map onto the user as shopName to name, no to shopno, cv2 unchanged, time to
		// btime and servicePhone to servertel.
		db = DbUtils.create(activity, "user.db");
		User user;
		try {
			user = getShop(activity);
			if (user == null) return;
			user.setName(shopName);
			user.setShopno(no);
			user.setCv2(cv2);
			user.setBtime(time);
			user.setServertel(servicePhone);
			db.update(user);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static void setMemberPhoto(Activity activity,String photo) {
		db = DbUtils.create(activity, "user.db");
		User update_info;
		try {
			update_info = getShop(activity);
			if (update_info == null) return;
			// Only the main picture field is replaced; the rest of the stored user stays as
			// loaded.
			update_info.setMainPicView(photo);
			db.update(update_info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static void setCloseKeyboard(Activity mContext){
		// peekDecorView gives null while the window has no decor view yet, in which case nothing
		// is hidden.
		View view = mContext.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	public static String getVersion(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Returns null if the package lookup fails, so callers must handle a missing version.
			return null;
		}
	}

	public static void setLoadPhoto(final Handler handler,final String content) {
		Thread t = new Thread(new Runnable() {
			// The Message is obtained when the Runnable is built on the calling thread, then
			// filled and sent once from the worker.
			Message msg = Message.obtain();
			@Override
			public void run() {
				Html.ImageGetter imageGetter = new Html.ImageGetter() {
					@Override
					public Drawable getDrawable(String source) {
						Drawable drawable = null;
						try {
							// Each image source is opened as a URL and decoded on the worker
							// thread; a bad URL or read error yields a null drawable.
							URL url = new URL(source);
							drawable = Drawable.createFromStream(url.openStream(), null);
							if (drawable != null) {
								// Bounds set to the intrinsic size make the image keep its own
								// width and height in the styled text.
								drawable.setBounds(0, 0,
										drawable.getIntrinsicWidth(),
										drawable.getIntrinsicHeight());
							}
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return drawable;
					}
				};
				CharSequence styledText = Html.fromHtml(content, imageGetter, null);
				msg.what = 1;
				msg.obj = styledText;
				// The handler gets what 1 with the styled text in obj, delivered on the handler's
				// own thread.
				handler.sendMessage(msg);
			}
		});
		t.start();
	}
	/**
	 * 图片加载浏览
	 * */
	public static void imageBrower(Context mContext, int position,ArrayList<String> urls,int type)
	{
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		// The list, the start index and the caller's type go in as extras under image_urls,
		// image_index and type.
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		intent.putExtra("type",type);
		mContext.startActivity(intent);
	}
}
