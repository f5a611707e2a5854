/*
 * Shows a swipeable set of image URLs from the launch intent, one ImageDetailFragment per page,
 * under a position indicator that tracks the selected page. Unless the intent's "type" extra is 1,
 * a replace action in the title bar opens a bottom popup that offers camera capture or gallery
 * pick. onActivityResult routes each result by request code: a picked or captured image goes to
 * UCrop for a square crop. A successful crop is broadcast as UPDATA_PHOTO with the cropped file's
 * path, and then the activity finishes. mUri carries the camera target from the launch to its
 * result.
 */
package com.valbenex.yunlianshop.browsePhoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.contant.Broadcast;
import com.valbenex.yunlianshop.utils.FileUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity {
    /**
     * Intent extra keys. A missing index starts at page 0, and a missing URL list yields an
     * adapter with zero pages.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private HackyViewPager mPager;
    /**
     * Starting page, read from the intent and then replaced by the saved position when the
     * activity is recreated.
     */
    private int pagerPosition;
    private TextView indicator;
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * A value of 1 hides the replace action; any other value, including an absent extra (read as
     * 0), shows it.
     */
    private int type;
    private SlideFromBottomPopup mSlideFromBottomPopup;
    /**
     * These two codes, plus UCrop.REQUEST_CROP, are the three request codes that onActivityResult
     * dispatches on.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    private static final int REQUEST_TAKE_PICTURE = 0X02;
    /**
     * File URI given to the camera as EXTRA_OUTPUT; the capture result is read back through this
     * field, not from the returned intent.
     */
    private Uri mUri;
    /**
     * Each crop appends the current millis and ".jpg" to this prefix, so every output file gets a
     * distinct name.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        View v = findViewById(R.id.ic_title);
        // The container and the icon both call finish, so a tap on either closes the screen.
        RelativeLayout rl_return = (RelativeLayout) v.findViewById(R.id.rl_left_icon);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView bt_return = (ImageView) v.findViewById(R.id.iv_left_icon);
        bt_return.setImageResource(R.mipmap.icon_all_left);
        bt_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) v.findViewById(R.id.tv_middle_content);
        title.setText("图片展示");
        TextView replace = (TextView) v.findViewById(R.id.tv_right_txt);
        replace.setText("替换");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            replace.setVisibility(View.GONE);
        } else {
            replace.setVisibility(View.VISIBLE);
        }
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // Initial text uses page 1 of count, so an empty list gives arguments 1 and 0.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
                .getAdapter().getCount());
        indicator.setText(text);
        mSlideFromBottomPopup = new SlideFromBottomPopup(this);
        // The listener is registered before setCurrentItem, so a non-zero start position fires
        // onPageSelected; index 2 of 5 URLs gives arguments 3 and 5.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator,
                        arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // The saved position takes precedence over the intent index when the activity is
        // recreated.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
        replace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSlideFromBottomPopup.showPopupWindow();
            }
        });
        mSlideFromBottomPopup.setOnPopItemClickListener(new SlideFromBottomPopup.onPopItemClickListener() {

            @Override
            public void onclick(int position) {
                switch (position) {
                    case 0:
                        String filName = "pic" + String.valueOf(System.currentTimeMillis());
                        String paht = FileUtils.getFileName(filName, ImagePagerActivity.this);
                        Uri uri = Uri.parse("file://" + paht);
                        mUri = uri;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, REQUEST_TAKE_PICTURE);
                        break;
                    case 1:
                        select();
                        break;
                }
                mSlideFromBottomPopup.dismiss();
            }
        });
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment for the URL at this position each time the pager asks for a
            // page.
            return ImageDetailFragment.newInstance(fileList.get(position));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the visible page so that onCreate can restore it.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }


    public void select() {
        // Launches the chooser below Jelly Bean or when read permission is already granted;
        // otherwise it returns without launching anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK dispatches to the three request handlers; cancelled results fall through,
        // and UCrop errors are handled below.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_SELECT_PICTURE) {
                Uri selectedUri = data.getData();
                // A gallery result with no data URI shows a toast instead of starting the crop.
                if (selectedUri != null) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_TAKE_PICTURE) {
                // The crop starts only if a capture URI was stored before the camera was launched.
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

    private void startCropActivity(@NonNull Uri uri) {
        // The destination name is the prefix plus the current millis plus ".jpg", resolved through
        // FileUtils.
        UCrop uCrop = UCrop.of(uri, Uri.parse(FileUtils.getFileName(SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + ".jpg", this)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop, uri);
        uCrop.start(ImagePagerActivity.this);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // A 1:1 ratio, together with freestyle cropping disabled below, keeps the crop frame
        // square.
        uCrop = uCrop.withAspectRatio(1, 1);
        return uCrop;
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop, Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        File file = new File(uri.getPath());
        // Size is in kilobytes: 1,572,864 bytes gives 1536, which is above 1024, so quality is 50;
        // 512,000 bytes gives 500, so quality is 90. If the path names no existing file, length()
        // is 0 and quality is 90.
        long size = file.length() / 1024;
        // compress harder for images above 1 MB
        if (size > 1024) {
            options.setCompressionQuality(50);
        } else {
            options.setCompressionQuality(90);
        }
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        return uCrop.withOptions(options);
    }

    private void handleCropError(@NonNull Intent result) {
        // The error travels in the result intent; when none is found, a generic message is shown
        // instead.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.show(this, cropError.getMessage());
        } else {
            ToastUtil.show(this, getString(R.string.toast_unexpected_error));
        }
    }

    private void setImageShow(Intent result) {
        // Sends the destination path as the "url" extra, then finishes so the caller's receiver
        // can update its image.
        Uri resultUri = UCrop.getOutput(result);
        Intent intent = new Intent(Broadcast.UPDATA_PHOTO);
        intent.putExtra("url", resultUri.getPath());
        sendBroadcast(intent);
        finish();
    }
}
