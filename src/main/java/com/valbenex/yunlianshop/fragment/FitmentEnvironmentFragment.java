/*
 * Shows up to six shop pictures in a grid, lets pictures be added, replaced or deleted, and saves
 * the set to the server. Pictures from the "shopinfo" extra fill the start of mResults and
 * data.shopimgs. Each added picture is cropped with UCrop and uploaded at once, and the server's
 * record for it is appended to uploadedPics, so a grid position maps first into data.shopimgs and,
 * past its size, into uploadedPics. Replacing goes through the image browser and a broadcast that
 * re-uploads the picture, and the save action merges both lists into one update request. Server
 * replies reach OnHttpTaskComplete and are told apart by the request type given to doRequest.
 */
package com.valbenex.yunlianshop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.LoadPhoto;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.FileUtils;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.MyGridView;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup.onPopItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FitmentEnvironmentFragment extends RootActivity {

	@Bind(R.id.mg_editcommodity_gridview)
	MyGridView mgEditcommodityGridview;
	@Bind(R.id.tv_environment_save)
	TextView tvEnvironmentSave;

	/**
	 * REQUEST_SELECT_PICTURE and PICK_PHOTO share a value but travel on different channels, one as
	 * an activity request code and one as a permission request code, so they never collide.
	 */
	private static final int REQUEST_SELECT_PICTURE = 0x01;
	private static final int PICK_PHOTO = 0x01;
	private static final int REQUEST_TAKE_PICTURE = 0x02;
	private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";
	private int mColumnWidth;
	/**
	 * mResults holds what the grid shows, as display URLs or local paths; its order is the grid
	 * order and the index scheme shared with data.shopimgs and uploadedPics.
	 */
	private ArrayList<String> mResults;
	private GridAdapter mAdapter;
	@Bind(R.id.iv_left_icon)
	ImageView ivLeftIcon;
	@Bind(R.id.rl_left_icon)
	RelativeLayout rlLeftIcon;
	@Bind(R.id.tv_right_txt)
	TextView tvRightTxt;
	@Bind(R.id.tv_middle_content)
	TextView tvMiddleContent;

	/**
	 * mUri keeps the camera's output target between launching the camera and onActivityResult,
	 * because a capture with EXTRA_OUTPUT leaves its image in that file rather than in the result
	 * intent.
	 */
	private Uri mUri;

	private SlideFromBottomPopup mSlideFromBottomPopup;

	public ArrayList<String> url = new ArrayList<String>();

	private Parameter pm;

	private ShopInfoLevel1 data;
	/**
	 * uploadedPics collects the server records of pictures uploaded on this screen, in reply
	 * order, and the save request sends them along with the original pictures.
	 */
	private JSONArray uploadedPics = new JSONArray();

	/**
	 * isChanged decides whether leaving asks for confirmation; it is set when an add option is
	 * picked in the popup, on deletion and on a replace broadcast, not when an upload completes.
	 */
	private boolean isChanged = false;
	private UpdateBroadCast upbBroadCast = new UpdateBroadCast();

	@Override
	public void setView(){
		setContentView(R.layout.fitmentenvironment_view);
		pm = new Parameter();
		// A ShopInfoLevel1 must be passed under "shopinfo"; with no extras or no such entry, this
		// method throws.
		data = (ShopInfoLevel1) getIntent().getExtras().getSerializable("shopinfo");
		pm.setShopid(data.shopId);
		IntentFilter finlter = new IntentFilter();
		finlter.addAction("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.photo");
		// The receiver stays registered until onDestroy, so broadcasts with this action still
		// arrive while the screen is in the background.
		registerReceiver(upbBroadCast,finlter);
	}
	
	@Override
	public void initDatas() {
		tvMiddleContent.setText("店铺装修");
		ivLeftIcon.setImageResource(R.drawable.back_black);
		tvRightTxt.setText("保存");
		// 初始化数据
		if (mResults == null) {
			mResults = new ArrayList<String>();
		}
		for (int i = 0; i < data.shopimgs.size(); i++) {
			mResults.add(data.shopimgs.get(i).picurlView);
		}
		if (mAdapter == null) {
			mAdapter = new GridAdapter();
			mgEditcommodityGridview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		// bindEvent attaches a listener to this popup, so the popup must exist before the call.
		mSlideFromBottomPopup = new SlideFromBottomPopup(this);
		bindEvent();
	}

	/**
	 * index records the grid position last opened in the image browser; the replace broadcast and
	 * the type 2 reply both use it to find the picture being replaced.
	 */
	private int index = 0;

	private void bindEvent() {
		mgEditcommodityGridview
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						// Below six pictures the grid has one extra add tile at position
						// mResults.size(): with 4 pictures, a tap on 4 opens the add popup and
						// taps on 0 to 3 open the browser. At six there is no add tile, so every
						// position is a picture.
						if (mResults.size() < 6) {
							if (i == mResults.size()) {
								mSlideFromBottomPopup.showPopupWindow();
							} else {
								index = i;
								RootApp.imageBrower(
										FitmentEnvironmentFragment.this, i,
										mResults, 0);
							}
						} else {
							index = i;
							RootApp.imageBrower(FitmentEnvironmentFragment.this, i,
									mResults, 0);
						}

					}
				});
		mSlideFromBottomPopup
				.setOnPopItemClickListener(new onPopItemClickListener() {

					@Override
					public void onclick(int positon) {
						switch (positon) {
						case 0:
							isChanged = true;
							String fileName = "pic"
									+ String.valueOf(System.currentTimeMillis());
							String path = FileUtils
									.getFileName(fileName,FitmentEnvironmentFragment.this);
							Uri uri = Uri.parse("file://" + path);
							mUri = uri;
							Intent openCameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);

							openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									uri);
							startActivityForResult(openCameraIntent,
									REQUEST_TAKE_PICTURE);
							break;
						case 1:
							isChanged = true;
							select();
							break;
						default:
							break;
						}
						// The popup closes for every position, including ones that match no case.
						mSlideFromBottomPopup.dismiss();
					}
				});

	}

	/**
	 * The storage read permission is checked only from Jelly Bean on. Without it a request is
	 * made, and onRequestPermissionsResult calls select again once the permission is granted, so
	 * the picker opens without another tap.
	 */
	public void select() {
		// 检查读取存储的权限是否已授权
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
				|| ActivityCompat.checkSelfPermission(this,
						Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(Intent.createChooser(intent,
					getString(R.string.label_select_picture)),
					REQUEST_SELECT_PICTURE);
		} else {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, PICK_PHOTO);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a granted first result for PICK_PHOTO retries; a denial leaves the screen as it is,
		// with no message.
		if (requestCode == PICK_PHOTO && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			select();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void OnHttpTaskComplete(String response, int type) {
		JSONObject jb_parameter;
		switch (type) {
		case 0:
			jb_parameter = new JSONObject();
			LoadPhoto photo = JsonUtils.parseObjectJSON(response,
					LoadPhoto.class);
			// A reply other than 200 shows the server message and adds nothing to uploadedPics.
			if (photo.code == 200) {
				try {
					jb_parameter.put("id", photo.data.id);
					jb_parameter.put("btype", photo.data.btype);
					jb_parameter.put("bid", photo.data.bid);
					jb_parameter.put("seqno", photo.data.seqno);
					jb_parameter.put("userid", photo.data.userid);
					jb_parameter.put("creatime", photo.data.creatime);
					jb_parameter.put("smallpic", photo.data.smallpic);
					jb_parameter.put("descp", photo.data.descp);
					jb_parameter.put("picurl", photo.data.picurl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The record is appended even if one of the puts failed, so uploadedPics gains
				// exactly one entry per 200 reply.
				uploadedPics.put(jb_parameter);

			} else {
				ToastUtil.show(FitmentEnvironmentFragment.this, photo.message);
			}
			break;
		case 1:
			try {
				JSONObject jsonobject = new JSONObject(response);
				// On success it sends the shop-info update broadcast and then closes; any other
				// code leaves the screen open with no message.
				if (jsonobject.getInt("code") == 200) {
					Intent intent = new Intent(
							"com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
					sendBroadcast(intent);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			LoadPhoto photo1 = JsonUtils.parseObjectJSON(response,
					LoadPhoto.class);
			if (photo1.code == 200) {
				try {
					// A picture added in this session is replaced in its upload record.
					if (index < data.shopimgs.size()) {
						data.shopimgs.get(index).setPicurl(photo1.data.picurl);
					} else {
						uploadedPics.getJSONObject(index - data.shopimgs.size()).put("picurl", photo1.data.picurl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.show(FitmentEnvironmentFragment.this, photo1.message);
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void OnHttpNetWork(String response) {

	}

	@Override
	public void OnHttpFailure(String response) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result intent is named data here and hides the data field inside this method.
		if (resultCode == RESULT_OK) {// 如果返回成功

			if (requestCode == REQUEST_SELECT_PICTURE) {
				final Uri selectedUri = data.getData();
				if (selectedUri != null) {
					startCropActivity(data.getData());
				} else {
					Toast.makeText(
							FitmentEnvironmentFragment.this,
							R.string.toast_cannot_retrieve_selected_image,
							Toast.LENGTH_SHORT).show();
				}
			} else if (requestCode == REQUEST_TAKE_PICTURE) {
				if (mUri != null) {
					startCropActivity(mUri);
				}
			} else if (requestCode == UCrop.REQUEST_CROP) {
				setImageShow(data);
			}

		}
		// UCrop reports a failed crop with its own result code, so that code is checked apart from
		// RESULT_OK.
		if (resultCode == UCrop.RESULT_ERROR) {
			handleCropError(data);
		}
	}

	private void setImageShow(Intent result) {
		final Uri resultUri = UCrop.getOutput(result);
		// The local path is shown at once, but the server record joins uploadedPics only when the
		// type 0 reply arrives.
		mResults.add(resultUri.getPath());
		mAdapter.notifyDataSetChanged();
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(resultUri.getPath()));
		com.alibaba.fastjson.JSONObject jb_content = new com.alibaba.fastjson.JSONObject();

		jb_content.put("btype", "shop");
		jb_content.put("descp", "商家装修图片");

		params.addBodyParameter("param", jb_content.toString());
		// Type 0 routes the reply to the add branch of OnHttpTaskComplete.
		doRequest(params, "http://www.shop-api.example/yun/api/imageFile.uploadFile.action?", null, 0, false);
	}

	private void startCropActivity(@NonNull Uri uri) {
		// Each crop writes to a new file name built from the current time, so earlier crops still
		// shown in the grid are not overwritten.
		UCrop uCrop = UCrop.of(uri, Uri.parse(FileUtils
				.getFileName(
						SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis()
								+ ".jpg", this)));
		uCrop = basisConfig(uCrop);
		uCrop = advancedConfig(uCrop, uri);
		uCrop.start(FitmentEnvironmentFragment.this);
	}

	private UCrop basisConfig(@NonNull UCrop uCrop) {
		// A 1:1 ratio makes every added picture square.
		return uCrop.withAspectRatio(1, 1);
	}

	/**
	 * Sets JPEG compression (lower quality for sources over 1 MB) and crop options
	 *
	 * @param uCrop - ucrop builder instance
	 * @return - ucrop builder instance
	 */
	private UCrop advancedConfig(@NonNull UCrop uCrop, Uri uri) {
		UCrop.Options options = new UCrop.Options();
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		File file = new File(uri.getPath());
		// Integer division means 1,049,599 bytes gives 1024 and keeps quality 90, while 1,572,864
		// bytes gives 1536 and drops to 50. For a content Uri the path names no real file, so
		// length() returns 0 and quality 90 is used.
		if ((file.length() / 1024) > 1024) {
			options.setCompressionQuality(50);
		} else {
			options.setCompressionQuality(90);
		}
		options.setHideBottomControls(false);
		// Free-style cropping is off, so the ratio set in basisConfig holds.
		options.setFreeStyleCropEnabled(false);

		return uCrop.withOptions(options);
	}

	private void handleCropError(@NonNull Intent result) {
		final Throwable cropError = UCrop.getError(result);
		if (cropError != null) {
			ToastUtil.show(FitmentEnvironmentFragment.this,
					cropError.getMessage());
		} else {
			ToastUtil.show(FitmentEnvironmentFragment.this,
					getString(R.string.toast_unexpected_error));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		
	  	// This pairs with registerReceiver in setView; without it the receiver would outlive the
	  	// activity.
	  	unregisterReceiver(upbBroadCast);
	}

	@OnClick({ R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_right_txt,
			R.id.tv_environment_save })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_left_icon:
		case R.id.iv_left_icon:
			// With no pictures, the hint asks for at least one, and its confirm button still
			// closes the screen. With pictures, confirmation is asked only when isChanged is set.
			if (mResults.size() > 0) {
				if (isChanged) {// 是否修改过资料
					setHint("当前修改了资料，您确定不保存?", "不保存");
				} else {
					finish();
				}
			} else {
				setHint("店铺环境图片建议至少上传一张", "确定");
			}
			break;
		case R.id.tv_right_txt:// 数据的保存
			// A copy of the uploads, so a retried save does not send the shop's pictures twice.
			JSONArray shopimgs = new JSONArray();
			for (int i = 0; i < uploadedPics.length(); i++) {
				shopimgs.put(uploadedPics.opt(i));
			}
			try {
				// Original pictures are appended after the uploads, so the request lists new
				// pictures first.
				if (data.shopimgs.size() > 0) {
					for (int i = 0; i < data.shopimgs.size(); i++) {
						JSONObject jb_parameter = new JSONObject();
						jb_parameter.put("id", data.shopimgs.get(i).id);
						jb_parameter.put("btype", data.shopimgs.get(i).btype);
						jb_parameter.put("bid", data.shopimgs.get(i).bid);
						jb_parameter.put("seqno", data.shopimgs.get(i).seqno);
						jb_parameter.put("userid", data.shopimgs.get(i).userid);
						jb_parameter.put("creatime",
								data.shopimgs.get(i).creatime);
						jb_parameter.put("smallpic",
								data.shopimgs.get(i).smallpic);
						jb_parameter.put("descp", data.shopimgs.get(i).descp);
						jb_parameter.put("picurl", data.shopimgs.get(i).picurl);
						shopimgs.put(jb_parameter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();

			JSONObject jb_content = new JSONObject();
			try {
				jb_content.put("shopId", pm.getShopid());
				jb_content.put("shopimgs", shopimgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.addBodyParameter("param", jb_content.toString());
			// Type 1 sends the reply to the save branch, which closes the screen on success.
			doRequest(params, "http://www.shop-api.example/yun/api/shopInfo.updateShopAttr.action?", "正在保存...",
					1, true);
			break;
		// This bound click does nothing; saving goes through tv_right_txt.
		case R.id.tv_environment_save:

			break;
		}
	}

	public void setHint(String content, String btn_ok) {
		final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
				FitmentEnvironmentFragment.this).inflate(
				R.layout.dialog_commodity, null);
		final AlertDialog dialog = new AlertDialog.Builder(
				FitmentEnvironmentFragment.this).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// The custom layout is set after show(), when the AlertDialog has already installed its
		// own content, so this call replaces that content.
		dialog.getWindow().setContentView(layout);
		TextView tv_dialog_content = (TextView) layout
				.findViewById(R.id.tv_dialog_content);
		TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
		final TextView tv_dialog_cancel = (TextView) layout
				.findViewById(R.id.tv_dialog_cancel);

		tv_dialog_content.setText(content);
		dialog_ok.setText(btn_ok);
		// Confirming always finishes the activity without saving, while cancel only closes the
		// dialog.
		dialog_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		tv_dialog_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public class GridAdapter extends BaseAdapter {
		public class ViewHolder {
			public ImageView image;
			public ImageView iv_detele;
		}

		@Override
		public int getCount() {
			// One cell more than the pictures, for the add tile, capped at six: 3 pictures give 4
			// cells, and 6 give 6.
			return mResults.size() != 6 ? mResults.size() + 1 : 6;

		}

		@Override
		public String getItem(int i) {
			// Cells read mResults by position directly, so getItem is never needed for content.
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled cells keep their ViewHolder in the tag, so the child views are looked up
			// only when a cell is first inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_image,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.iv_detele = (ImageView) convertView
						.findViewById(R.id.iv_detele);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The cell after the last picture is the add tile, which has no delete icon.
			if (position == mResults.size()) {
				holder.iv_detele.setVisibility(View.GONE);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.mipmap.icon_addpic_focused));
			} else {
				holder.iv_detele.setVisibility(View.VISIBLE);
				BitmapUtil.getIntance(FitmentEnvironmentFragment.this).display(
						holder.image, mResults.get(position));
			}

			// The listener is set again on every call because a recycled cell may now stand for a
			// different position.
			holder.iv_detele.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					final RelativeLayout layout = (RelativeLayout) LayoutInflater
							.from(FitmentEnvironmentFragment.this).inflate(
									R.layout.dialog_commodity, null);
					final AlertDialog dialog = new AlertDialog.Builder(
							FitmentEnvironmentFragment.this).create();
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();

					dialog.getWindow().setContentView(layout);
					TextView tv_dialog_content = (TextView) layout
							.findViewById(R.id.tv_dialog_content);
					TextView dialog_ok = (TextView) layout
							.findViewById(R.id.tv_dialog_ok);
					TextView tv_dialog_cancel = (TextView) layout
							.findViewById(R.id.tv_dialog_cancel);

					tv_dialog_content.setText("您确定删除此图片");
					dialog_ok.setText("确定");
					dialog_ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							isChanged = true;
							mResults.remove(position);
							// Example: with 2 original pictures and 2 uploads, deleting position 3
							// removes uploadedPics[1], deleting position 0 removes
							// data.shopimgs[0], and every later picture moves down one place in
							// mResults.
							if (data.shopimgs.size()>position) {
								data.shopimgs.remove(position);
							} else if (position - data.shopimgs.size() < uploadedPics.length()) {
								uploadedPics.remove(position - data.shopimgs.size());
							}
							notifyDataSetChanged();

						}
					});
					tv_dialog_cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

				}
			});

			return convertView;
		}

	}
	class UpdateBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
				// Replaces the picture at index with the edited local file, then uploads it as
				// type 2 so the returned URL is written into the matching record.
				if(intent.getAction().equals("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.photo")){
					isChanged = true;
					mResults.set(index, intent.getStringExtra("url"));
					mAdapter.notifyDataSetChanged();
					RequestParams params = new RequestParams();
					params.addBodyParameter("file", new File(intent.getStringExtra("url")));
					com.alibaba.fastjson.JSONObject jb_content = new com.alibaba.fastjson.JSONObject();

					jb_content.put("btype", "shop");
					jb_content.put("descp", "商家装修图片");

					params.addBodyParameter("param", jb_content.toString());
					
					doRequest(params, "http://www.shop-api.example/yun/api/imageFile.uploadFile.action?", "正在替换...", 2, true);
					
				}
		}
	}

}
