package com.valbenex.yunlianshop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.valbenex.yunlianshop.adapter.FragmentAdapter;
import com.valbenex.yunlianshop.event.MessageEvent;
import com.valbenex.yunlianshop.fragment.HomeFragment;
import com.valbenex.yunlianshop.fragment.MineFragment;
import com.valbenex.yunlianshop.fragment.SettingFragment;
import com.valbenex.yunlianshop.fragment.ShopFragment;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiFragment;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.upApp.SplashActivity;
import com.valbenex.yunlianshop.upApp.utils.SpUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends RootActivity {

    private FragmentAdapter mFragmentAdapter;
    private long firstime = 0;
    private User user;
    @Bind(R.id.rgHomePage)
    RadioGroup rgHomePage;
    @Bind(R.id.tv_new_message_notification)
    TextView mNewMessageNotification;

    private int mShowMessageCount;
    private int mFriend_apply;
    private final static String TAG = "MainActivity";

    //请求CODE
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private SplashActivity splash;

    @Override
    public void setView() {
        setContentView(R.layout.fragment_main_view);
        UmengUpdateAgent.silentUpdate(this);
        boolean isUpdate = SpUtils.getBoolean(this, "isUpdate", true);
        splash = new SplashActivity(this, true);
        if (isUpdate) {
            splash.checkVersion();
        }
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(MessageEvent event) {
        if (event.getMessageType() == MessageEvent.TYPE_ADDMESSAGE) {
            mShowMessageCount = mFriend_apply + event.getAddMessage();
            Log.e(TAG, "onEventMainThread: mShowMessageCount " + mShowMessageCount);
        } else if (event.getMessageType() == MessageEvent.TYPE_FRIENDAPPLY) {
            mFriend_apply = SpUtils.getInt(this, "friend_apply", 0);
            Log.e(TAG, "onEventMainThread: event.getFriendApply() " + event.getFriendApply());
            mShowMessageCount += event.getFriendApply();
            Log.e(TAG, "onEventMainThread: mShowMessageCount " + mShowMessageCount);
        }
        if (mShowMessageCount == 0) {
            mNewMessageNotification.setVisibility(View.GONE);
        } else if (mShowMessageCount > 0) {
            mNewMessageNotification.setVisibility(View.VISIBLE);
        }
        mNewMessageNotification.setText("" + mShowMessageCount);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDatas() {
        user = RootApp.getShop(this);
        if (user != null) {
            RootApp.getApp().setToken(user.getRongToken());
        }
        initFragment();
        initUnReadMessage();
    }

    private void initUnReadMessage() {
        mFriend_apply = SpUtils.getInt(this, "friend_apply", 0);
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    /**
     * 处理主界面选中的TABS
     *
     * @param index
     */
    public void MenuChange(int index) {

        rgHomePage.check(index);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        try {
            //碎片
            List<Fragment> list = new ArrayList<Fragment>();
            list.add(0, new HomeFragment());
            list.add(1, new ShopFragment());
            list.add(2, new HiFragment());
            list.add(3, new MineFragment());
            list.add(4, new SettingFragment());
            mFragmentAdapter = new FragmentAdapter(this
                    , list, R.id.main_frame_layout, rgHomePage, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondtime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 3秒内双击退出
            if (secondtime - firstime > 3000) {

                ToastUtil.show(MainActivity.this, getResources().getString(R.string.exit_app));
                firstime = System.currentTimeMillis();
                return true;

            } else {

                RootApp.getApp().exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SplashActivity.REQUESTCODE_INSTALL_APK:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        RootApp.getApp().exit();
                        break;
                }
                break;
        }

    }


}
