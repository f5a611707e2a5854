/*
 * Runs a QR code scanner whose decode area follows the on-screen scan window and sends each
 * decoded code to the server. ZXingScannerViewNew hosts the layout, and getDetectRect tells it
 * where to look. The camera is started in onResume and stopped in onPause or as soon as a code is
 * found. A found code triggers a sound, a vibration and a request with request code 0.
 * OnHttpTaskComplete closes the screen, posting GroupCreatedEvent on code 200 or showing a toast
 * otherwise.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afun.zxinglib.ScanView.ZXingScannerViewNew;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends HiRootActivity implements ZXingScannerViewNew.ResultHandler, ZXingScannerViewNew.QrSize, View.OnClickListener {

    private static final String TAG = "ScanActivity";

    /**
     * Holds the activity_scan layout and is the activity's content view, so the bound views live
     * inside it.
     */
    ZXingScannerViewNew scanView;
    @Bind(R.id.iv_scan_back)
    ImageView mIvScanBack;
    @Bind(R.id.scanner_line)
    ImageView mScannerLine;
    @Bind(R.id.scan_window)
    RelativeLayout mScanWindow;
    @Bind(R.id.tv_scan_put_into)
    TextView mTvScanPutInto;
    private SoundPool mSoundPool;
    private int mSoundId;
    private Vibrator mVibrator;
    private User mUser;
    private Parameter mPm;


    @Override
    public void setView() {
        super.setView();
        mHiTitle.setVisibility(View.GONE);
        // The order matters: the scanner view gets the layout and this activity as its QrSize
        // before becoming the content view.
        scanView = new ZXingScannerViewNew(this);
        scanView.setContentView(R.layout.activity_scan);
        scanView.setQrSize(this);
        setContentView(scanView);
    }

    @Override
    protected void initView() {
        mUser = RootApp.getShop(ScanActivity.this);
        mPm = new Parameter();
        setupFormats();
        initSoundPool();
    }


    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        if (scanView != null) {
            scanView.setFormats(formats);
        }
    }

    /**
     * The scanner asks for the rect to decode in. It receives null while the window has not been
     * measured yet.
     */
    @Override
    public Rect getDetectRect() {
        // Adding the parent's top offset moves the window's top from parent to grandparent
        // coordinates. For example, a parent top of 100 and a 300x300 window at (40,60) give
        // Rect(40,160,340,460).
        int parentTop = ((View) mScanWindow.getParent()).getTop();
        int detectLeft = mScanWindow.getLeft();
        int detectTop = parentTop + mScanWindow.getTop();
        int detectRight = detectLeft + mScanWindow.getWidth();
        int detectBottom = detectTop + mScanWindow.getHeight();
        Rect detectRect = null;
        if (mScanWindow.getWidth() != 0 && mScanWindow.getHeight() != 0) {
            detectRect = new Rect(detectLeft, detectTop, detectRight, detectBottom);
            addLineAnim(detectRect);
        }
        return detectRect;
    }

    //添加扫描线动画
    private void addLineAnim(Rect detectRect) {
        mScannerLine.setVisibility(View.VISIBLE);
        // getDetectRect can be called repeatedly, so the animation is started only when none is
        // attached yet. The line slides down by the rect's height every 2 s, without end.
        if (mScannerLine.getAnimation() == null) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, detectRect.height());
            anim.setDuration(2000);
            anim.setRepeatCount(Animation.INFINITE);
            mScannerLine.startAnimation(anim);

        }
    }

    @Override
    @OnClick({R.id.iv_scan_back})
    public void onClick(View v) {
        if(v.getId() == R.id.iv_scan_back) {
            ScanActivity.this.finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering the handler again on each resume is needed because handleResult stops the
        // camera.
        reStart();
    }

    public void reStart() {
        scanView.setResultHandler(this);
        scanView.startCamera(-1);
        scanView.setFlash(false);
        scanView.setAutoFocus(true);
    }

    @Override
    public void handleResult(Result rawResult) {
        // The camera stops first so no further results arrive while the request runs, and the scan
        // line animation is cleared.
        scanView.stopCamera();
        mScannerLine.clearAnimation();
        play();
        vibrator();
        mPm.setPassId(mUser.getPassId());
        mPm.setQrcode(rawResult.toString());
        // Request code 0 is the one OnHttpTaskComplete handles.
        doRequest(NetGetAddress.getParams(ScanActivity.this, 1,
                mPm, NetGetAddress.USERFRIEND_SCANQRCODE), "https://api.example/yun/api/userFriend.scanQRCode.action?",
                "正在处理", 0, true);

    }


    //振动
    private void vibrator() {
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates wait and vibrate times in ms: wait 100, then vibrate 400.
        long[] pattern = {100, 400};
        mVibrator.vibrate(pattern, 1);
        mVibrator.cancel();             // 关闭震动

    }

    //初始化扫描声音
    private void initSoundPool() {
        // Up to two streams at once. load is asynchronous, so playing before loading finishes
        // gives no sound.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mSoundId = mSoundPool.load(ScanActivity.this, R.raw.scan, 1);
    }

    private void play() {
        // Full volume on both channels, priority 1, no loop, normal rate.
        mSoundPool.play(mSoundId, 1, 1, 1, 0, 1F);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here frees the camera while the screen is not visible. onResume opens it again.
        scanView.stopCamera();
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        if(requestCode == 0) {
            try {
                // A reply that is not JSON, or that has no code, is only logged.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // On 200 the screen closes and GroupCreatedEvent is posted with needSet true for
                // its subscribers.
                if(code == 200) {
                    ScanActivity.this.finish();
                    GroupCreatedEvent groupCreatedEvent = new GroupCreatedEvent();
                    groupCreatedEvent.setNeedSet(true);
                    EventBus.getDefault().post(groupCreatedEvent);
                } else {
                    reStart();
                    ScanActivity.this.finish();
                    ToastUtil.show(ScanActivity.this, "未知错误,请稍后重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }
}
