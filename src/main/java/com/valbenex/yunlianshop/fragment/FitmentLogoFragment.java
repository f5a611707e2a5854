/*
 * Lets the shop's logo be replaced in steps: a tap opens a bottom sheet for camera or gallery, the
 * chosen picture goes through a square UCrop, and the crop is uploaded at once as request type 0.
 * That reply fills mUploadedLogo; the save button sends the address as type 1, and a success reply
 * stores it, broadcasts the change and closes the activity. OnHttpTaskComplete tells the replies
 * apart only by the type number given to doRequest.
 */
package com.valbenex.yunlianshop.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.LoadPhoto;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.root.RootFragment;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.FileUtils;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONObject;

/**
 * The LOGO page of the shop fitment screen: shows the shop's logo; a tap takes or picks a new
 * picture, crops it square and uploads it, and 保存 makes the upload the shop's logo. The steps
 * are those of FitmentEnvironmentFragment.
 */
public class FitmentLogoFragment extends RootFragment {

	private static final int REQUEST_SELECT_PICTURE = 0x01;
	private static final int REQUEST_TAKE_PICTURE = 0x02;
	private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";

	private View mContentRoot;
	private ImageView mIvLogo;
	private SlideFromBottomPopup mSlideFromBottomPopup;
	/**
	 * File Uri the camera writes into; it must outlive the camera round trip, because the result
	 * intent is not read for the picture.
	 */
	private Uri mUri;
	/**
	 * Request body for the save call, created with the shop id in initDatas and given the logo
	 * address just before sending.
	 */
	private Parameter pm;
	/** The uploaded logo's address, null until an upload succeeds. */
	private String mUploadedLogo;

	public FitmentLogoFragment() {
	}

	/**
	 * The only constructor that sets the shopinfo argument, which initDatas reads without a null
	 * check.
	 */
	public FitmentLogoFragment(ShopInfoLevel1 info) {
		Bundle args = new Bundle();
		args.putSerializable("shopinfo", info);
		setArguments(args);
	}

	@Override
	public void setView() {
		mContentRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fitment_logo_view, null);
		setContentView(mContentRoot);
	}

	@Override
	public void initDatas() {
		ShopInfoLevel1 info = (ShopInfoLevel1) getArguments().getSerializable("shopinfo");
		pm = new Parameter();
		pm.setShopid(info.shopId);

		mIvLogo = (ImageView) mContentRoot.findViewById(R.id.iv_fitment_logo);
		if (info.mainPicView != null) {
			BitmapUtil.getIntance(getActivity()).display(mIvLogo, info.mainPicView);
		}
		mSlideFromBottomPopup = new SlideFromBottomPopup(getActivity());
		mIvLogo.setOnClickListener(new View.OnClickListener() {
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
						// The time in the name gives each capture its own file.
						String path = FileUtils.getFileName("pic" + System.currentTimeMillis(), getActivity());
						mUri = Uri.parse("file://" + path);
						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
						startActivityForResult(openCameraIntent, REQUEST_TAKE_PICTURE);
						break;
					case 1:
						select();
						break;
				}
				mSlideFromBottomPopup.dismiss();
			}
		});
		mContentRoot.findViewById(R.id.tv_fitment_logo_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving needs a finished upload; a crop alone does not set mUploadedLogo.
				if (mUploadedLogo == null) {
					ToastUtil.show(getActivity(), "请先选择新的LOGO");
					return;
				}
				pm.setMainPicView(mUploadedLogo);
				doRequest(NetGetAddress.getParams(getActivity(), 0, pm, NetGetAddress.EDIT_LOGO_PHOTO),
						"http://www.shop-api.example/yun/api/shopInfo.updateShopAttr.action?", "正在保存...", 1, true);
			}
		});
	}

	public void select() {
		// Below Jelly Bean the storage permission is not checked; on newer systems a missing grant
		// means nothing happens, as the method does not ask for it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
				|| ActivityCompat.checkSelfPermission(getActivity(),
						Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)),
					REQUEST_SELECT_PICTURE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_SELECT_PICTURE) {
				// A picker can return OK without a Uri; that case gets a toast instead of a crop.
				if (data.getData() != null) {
					startCropActivity(data.getData());
				} else {
					Toast.makeText(getActivity(), R.string.toast_cannot_retrieve_selected_image,
							Toast.LENGTH_SHORT).show();
				}
			} else if (requestCode == REQUEST_TAKE_PICTURE) {
				if (mUri != null) {
					startCropActivity(mUri);
				}
			} else if (requestCode == UCrop.REQUEST_CROP) {
				// UCrop.getOutput gives the Uri set as the crop destination in startCropActivity.
				uploadLogo(UCrop.getOutput(data));
			}
		}
		// Checked apart from RESULT_OK, since UCrop reports a failed crop with its own result
		// code.
		if (resultCode == UCrop.RESULT_ERROR) {
			Throwable cropError = UCrop.getError(data);
			ToastUtil.show(getActivity(), cropError != null ? cropError.getMessage()
					: getString(R.string.toast_unexpected_error));
		}
	}

	/**
	 * Crops the picture square; the result comes back to this fragment as UCrop.REQUEST_CROP.
	 */
	private void startCropActivity(@NonNull Uri uri) {
		UCrop uCrop = UCrop.of(uri, Uri.parse(FileUtils.getFileName(
				SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + ".jpg", getActivity())));
		uCrop = uCrop.withAspectRatio(1, 1);
		UCrop.Options options = new UCrop.Options();
		// JPEG output; the quality below comes from the source size in KB: a 2,097,152-byte file
		// gives 2048 KB and quality 50, a 512,000-byte one gives 500 KB and quality 90, and
		// File.length returns 0 for a path naming no existing file, which yields 90.
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		// compress harder for pictures above 1 MB
		options.setCompressionQuality(new File(uri.getPath()).length() / 1024 > 1024 ? 50 : 90);
		options.setHideBottomControls(false);
		options.setFreeStyleCropEnabled(false);
		// Passing this fragment routes the crop result to its own onActivityResult rather than the
		// activity's.
		uCrop.withOptions(options).start(getActivity(), this);
	}

	/**
	 * Shows the cropped picture and uploads it as the shop's main picture.
	 */
	private void uploadLogo(Uri resultUri) {
		// Shows the local crop at once; the server's copy is used only after saving.
		BitmapUtil.getIntance(getActivity()).display(mIvLogo, resultUri.getPath());
		RequestParams params = new RequestParams();
		// Multipart body: the cropped file plus a JSON param naming the picture type and
		// description.
		params.addBodyParameter("file", new File(resultUri.getPath()));
		com.alibaba.fastjson.JSONObject jb_content = new com.alibaba.fastjson.JSONObject();
		jb_content.put("btype", "shopMain");
		jb_content.put("descp", "店铺LOGO");
		params.addBodyParameter("param", jb_content.toString());
		doRequest(params, "http://www.shop-api.example/yun/api/imageFile.uploadFile.action?", "正在上传...", 0, true);
	}

	@Override
	public void OnHttpTaskComplete(String result, int type) {
		switch (type) {
			case 0:
				LoadPhoto photo = JsonUtils.parseObjectJSON(result, LoadPhoto.class);
				if (photo.code == 200) {
					// Kept only on code 200, so a failed upload leaves any earlier address in
					// place.
					mUploadedLogo = photo.data.picurlView;
				} else {
					ToastUtil.show(getActivity(), photo.message);
				}
				break;
			case 1:
				try {
					JSONObject jb_content = new JSONObject(result);
					if (jb_content.getInt("code") == 200) {
						// Stored locally and broadcast, then the activity finishes; a code other
						// than 200 shows the server's message and keeps the screen open.
						RootApp.setMemberPhoto(getActivity(), mUploadedLogo);
						getActivity().sendBroadcast(new Intent(
								"com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo"));
						getActivity().finish();
					} else {
						ToastUtil.show(getActivity(), jb_content.getString("message"));
					}
				} catch (Exception e) {
					// Malformed reply JSON only prints the stack trace; the screen stays open with
					// no message.
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * No reaction to network or failure reports here; the screen stays as it was and mUploadedLogo
	 * keeps its value.
	 */
	@Override
	public void OnHttpNetWork(String msg) {
	}

	@Override
	public void OnHttpFailure(String msg) {
	}
}
