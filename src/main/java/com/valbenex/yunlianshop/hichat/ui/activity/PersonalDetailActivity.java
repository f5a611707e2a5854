/*
 * Lets the signed-in user change their avatar and nickname and sends the change to the server.
 * initView fills the screen from the stored user. bindEvent hooks the title-bar button and a
 * bottom popup whose two items start either the camera or the image picker, so it needs initData
 * to have created that popup first. Either image returns through onActivityResult to a square
 * UCrop crop, whose output path is shown and kept in mPm. The title-bar button posts the nickname
 * and any cropped file, and OnHttpTaskComplete stores the server's reply, broadcasts two events
 * and closes the screen.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.FileUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONException;

/**
 * *
 * 个人详细资料
 * *
 */

public class PersonalDetailActivity extends HiRootActivity {

    private static final String TAG = "PersonalDetailActivity";
    private SlideFromBottomPopup mSlideFromBottomPopup;
    private User user;
    private Parameter mPm;
    /**
     * Where the camera is told to write its photo; set before the capture starts and read when
     * REQUEST_TAKE_PICTURE returns, because the code reads the photo from here rather than from
     * the result intent.
     */
    private Uri mUri;
    /**
     * Cropped image; non-null means a new avatar was chosen on this screen, which both adds the
     * file part and forces the update request.
     */
    private Uri mResultUri;
    /**
     * Nickname as loaded, kept so the save button can tell whether it was edited; it stays empty
     * when the user has none.
     */
    private String mNickName = "";
    /**
     * Also used as the permission request code when select asks for storage access.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    private static final int REQUEST_TAKE_PICTURE = 0x02;
    /**
     * Prefix for crop output files; a millisecond timestamp is appended so each crop gets its own
     * file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";

    @Bind(R.id.tv_mine_personal_detail_icon)
    TextView mTvMinePersonalDetailIcon;
    @Bind(R.id.iv_mine_enter_detail)
    ImageView mIvMineEnterDetail;
    @Bind(R.id.ll_mine_personal_detail_icon)
    LinearLayout mLlMinePersonalDetailIcon;
    @Bind(R.id.tv_mine_phone)
    TextView mTvMinePhone;
    @Bind(R.id.tv_mine_phone_number)
    TextView mTvMinePhoneNumber;
    @Bind(R.id.rl_mine_phone)
    RelativeLayout mRlMinePhone;
    @Bind(R.id.tv_mine_nickname)
    TextView mTvMineNickname;
    @Bind(R.id.et_mine_nickname)
    EditText mEtMineNickname;
    @Bind(R.id.tv_mine_nickname_already_used)
    TextView mTvMineNicknameAlreadyUsed;
    @Bind(R.id.rl_mine_nickname)
    RelativeLayout mRlMineNickname;
    @Bind(R.id.iv_personal_detail_icon)
    ImageView mIvPersonalDetailIcon;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_personal_detail);
    }

    @Override
    protected void initView() {
        mTvHiMiddleName.setText("个人资料");
        mRlHiRight.setVisibility(View.GONE);
        mBtHiRightName.setVisibility(View.VISIBLE);
        mBtHiRightName.setText("完成");
        // The user read here supplies the token sent with the update, and later takes the new
        // token from the reply.
        user = RootApp.getShop(this);
        mPm = new Parameter();
        //判断是否有头像
        if (user.getAvatarPath() != null && !user.getAvatarPath().equals("null")) {
            BitmapUtil.getIntance(this).display(mIvPersonalDetailIcon, user.getAvatarPath());
        }
        mTvMinePhoneNumber.setText(user.getAccount());
        //判断是否有昵称
        if (user.getNickname() != null && !user.getNickname().equals("null")) {
            mEtMineNickname.setText(user.getNickname());
            mNickName = user.getNickname();
        }
    }

    @Override
    protected void initData() {
        mSlideFromBottomPopup = new SlideFromBottomPopup(this);
    }

    @Override
    protected void bindEvent() {
        // The title-bar button shares onClick with the avatar row; its id bt_hi_right_name selects
        // the save branch there.
        mBtHiRightName.setOnClickListener(this);
        mSlideFromBottomPopup.setOnPopItemClickListener(new SlideFromBottomPopup.onPopItemClickListener() {
            @Override
            public void onclick(int position) {
                // Position 0 takes a photo and position 1 picks from the gallery; any other
                // position only closes the popup.
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Name is pic followed by the millisecond clock, so repeated captures do
                        // not reuse a file.
                        String _fileName = ("pic") + String.valueOf(System.currentTimeMillis());
                        String _filePath = FileUtils.getFileName(_fileName, PersonalDetailActivity.this);
                        Uri imgUri = Uri.parse("file://" + _filePath);
                        mUri = imgUri;
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(openCameraIntent, REQUEST_TAKE_PICTURE);
                        break;
                    case 1:
                        select();
                        break;
                }
                mSlideFromBottomPopup.dismiss();//关闭弹出框

            }
        });
    }

    /**
     * On API 16 and above, when storage read permission is not yet granted, this asks for it and
     * returns without opening the picker in that call.
     */
    public void select() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SELECT_PICTURE);
            return;
        }

        Intent intent = new Intent();

        /* 开启Pictures画面Type设定为image */

        intent.setType("image/*");

        /* 使用Intent.ACTION_GET_CONTENT这个Action */

        intent.setAction(Intent.ACTION_GET_CONTENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);

        /* 取得相片后返回本画面 */

        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);

    }

    /**
     * For a successful result, each request code leads to one step: a picked image or the camera
     * photo goes to cropping, and a finished crop is shown. A UCrop error is checked separately
     * because its result code is not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_TAKE_PICTURE) {
                // When mUri is null the camera result is ignored.
                if (mUri != null) {
                    startCropActivity(mUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                setImageShow(data);
            }

        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * The crop's output path is both displayed and stored in mPm, which is what the save branch
     * uploads.
     */
    private void setImageShow(Intent result) {
        mResultUri = UCrop.getOutput(result);
        BitmapUtil.getIntance(this).display(mIvPersonalDetailIcon, mResultUri.getPath());
        mPm.setAvatarPath(mResultUri.getPath());
    }

    /**
     * The destination comes from FileUtils using the CropImage prefix plus the time. The square
     * ratio is applied first, then the options, and start launches UCrop so that its result
     * arrives with UCrop.REQUEST_CROP.
     */
    private void startCropActivity(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.parse(FileUtils.getFileName(SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis(), this)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop, uri);

        uCrop.start(this);
    }

    /**
     * Sometimes you want to adjust more options, it's done via {@link UCrop.Options} class.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop, Uri uri) {
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        File file = new File(uri.getPath());

        // file.length() is in bytes, and integer division by 1024 twice compares in megabytes. A
        // 1,572,864-byte file gives 1536 KB, which is over 1024, so quality is 50. A
        // 1,048,576-byte file gives exactly 1024, which is not greater, so quality is 90. A path
        // that names no file has length 0 and also gets 90.
        if ((file.length() / 1024) > 1024) {// 判断图片大小
            options.setCompressionQuality(50);
        } else {
            options.setCompressionQuality(90);
        }

        options.setHideBottomControls(false);
        // Free-style cropping is off, so the 1:1 ratio set in basisConfig holds.
        options.setFreeStyleCropEnabled(false);
        return uCrop.withOptions(options);
    }

    /**
     * Sets a square (1:1) crop aspect ratio.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        return uCrop.withAspectRatio(1, 1);
    }

    /**
     * Shows UCrop's error message when one is attached, otherwise a generic unexpected-error text.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.show(this,cropError.getMessage());
        } else {
            ToastUtil.show(this, getString(R.string.toast_unexpected_error));
        }
    }

    /**
     * Reached from the ButterKnife binding for the avatar row and as the listener set on the
     * title-bar button; the id decides which branch runs.
     */
    @Override
    @OnClick(R.id.ll_mine_personal_detail_icon)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mine_personal_detail_icon:
                mSlideFromBottomPopup.showPopupWindow();//显示弹出框
                break;
            case R.id.bt_hi_right_name:
                // The trimmed nickname is stored even when unchanged, because the request always
                // sends a nickname field.
                mPm.setNickname(mEtMineNickname.getText().toString().trim());
                RequestParams params = new RequestParams();
                if (mResultUri != null) {
                    // A file part is added only after a crop; its path comes from mPm, where
                    // setImageShow put it.
                    params.addBodyParameter("file", new File(mPm.getAvatarPath()));
                    Log.e(TAG, "onClick: " + mResultUri.getPath());
                }
                // The token and nickname travel as one JSON string in the param field, next to the
                // optional file.
                JSONObject jb_content = new JSONObject();
                jb_content.put("tokenid", user.getTokenid());
                jb_content.put("nickname", mPm.getNickname());
                params.addBodyParameter("param", jb_content.toString());
                // The request is sent only if an avatar was cropped or the trimmed text differs
                // from the loaded nickname; otherwise the screen just closes. For example, with
                // "abc" loaded, no crop and " abc " typed, the text trims to "abc" and nothing is
                // sent.
                if (mResultUri != null || !mNickName.equals(mEtMineNickname.getText().toString().trim())) {
                    // Type 0 here is the value OnHttpTaskComplete switches on to handle this
                    // reply.
                    doRequest(params, "https://www.shop-api.example/yun/api/member.updateMember.action?", null, 0, true);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0://处理完成之后的最后工作
                try {
                    org.json.JSONObject jb_content = new org.json.JSONObject(result);
                    // Only code 200 counts as success; data and member arrive as nested JSON
                    // strings and are parsed again.
                    if (jb_content.getInt("code") == 200) {
                        org.json.JSONObject jb_data = new org.json.JSONObject(jb_content.getString("data"));
                        org.json.JSONObject jb_member = new org.json.JSONObject(jb_data.getString("member"));
                        // The stored avatar, nickname and token come from the server's reply, not
                        // from the values entered on this screen.
                        user.setTokenid(jb_data.getString("tokenid"));
                        Log.e(TAG, "OnHttpTaskComplete: " + jb_member.getString("avatarPath"));
                        RootApp.setPersoalDetail(this, jb_member.getString("avatarPath"), jb_member.getString("nickname"),jb_data.getString("tokenid"));
                        // Two events go out: one refreshes the mine page, and one carries the
                        // changePersonal flag to say the profile changed.
                        EventBus.getDefault().post(new RefreshMineViewEvent());//刷新我的页面的数据
                        GroupCreatedEvent groupCreatedEvent = new GroupCreatedEvent();
                        groupCreatedEvent.setChangePersonal(true);
                        EventBus.getDefault().post(groupCreatedEvent);//通知个人资料已更改
                        RootApp.setCloseKeyboard(this);//收起键盘
                        // The screen closes only on success; a non-200 code shows a save-failed
                        // toast and leaves the screen open for another try.
                        finish();
                    } else {
                        Log.e(TAG, "OnHttpTaskComplete: " + jb_content.getInt("code"));
                        Log.e(TAG, "OnHttpTaskComplete: " + jb_content.optString("message"));
                        ToastUtil.show(this, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so network messages show nothing on this screen.
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * Left empty, so request failures show nothing on this screen.
     */
    @Override
    public void OnHttpFailure(String msg) {

    }
}
