package com.valbenex.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbenex.photopicker.utils.ImageLoader;
import com.valbenex.photopicker.utils.OtherUtils;
import com.valbenex.yunlianshop.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures among the device's (MediaStore) in a grid. Extras: "is_show_camera" puts a 拍照
 * cell first; "select_mode" 0 returns the first picture tapped, 1 lets the user tap up to
 * "max_num" pictures and confirm with 完成. The result is RESULT_OK with the String ArrayList extra
 * "picker_result" of the pictures' file paths.
 */
public class PhotoPickerActivity extends Activity {

	private static final int MODE_SINGLE = 0;
	private static final int REQUEST_CAMERA = 1;

	private boolean mShowCamera;
	private int mSelectMode;
	private int mMaxNum;
	private int mColumnWidth;
	private final ArrayList<String> mPaths = new ArrayList<String>();
	private final ArrayList<String> mSelected = new ArrayList<String>();
	private PhotoAdapter mAdapter;
	private TextView mTvCommit;
	private File mCameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photopicker_view);
		mShowCamera = getIntent().getBooleanExtra("is_show_camera", false);
		mSelectMode = getIntent().getIntExtra("select_mode", MODE_SINGLE);
		mMaxNum = getIntent().getIntExtra("max_num", 1);
		mColumnWidth = (OtherUtils.getWidthInPx(this) - OtherUtils.dip2px(this, 4)) / 3;

		findViewById(R.id.iv_picker_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTvCommit = (TextView) findViewById(R.id.tv_picker_commit);
		mTvCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelected.isEmpty()) {
					Toast.makeText(PhotoPickerActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
				} else {
					returnPaths(mSelected);
				}
			}
		});
		mTvCommit.setVisibility(mSelectMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
		updateCommitText();

		loadPictures();
		findViewById(R.id.tv_picker_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
		GridView gridView = (GridView) findViewById(R.id.gv_picker);
		mAdapter = new PhotoAdapter();
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mShowCamera && position == 0) {
					takePicture();
				} else {
					choose(mAdapter.getItem(position));
				}
			}
		});
	}

	/** The paths of the device's pictures, newest first. */
	private void loadPictures() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					mPaths.add(path);
				}
			}
		} finally {
			cursor.close();
		}
	}

	private void choose(String path) {
		if (mSelectMode == MODE_SINGLE) {
			ArrayList<String> result = new ArrayList<String>();
			result.add(path);
			returnPaths(result);
			return;
		}
		if (mSelected.contains(path)) {
			mSelected.remove(path);
		} else if (mSelected.size() >= mMaxNum) {
			Toast.makeText(this, "最多选择" + mMaxNum + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			mSelected.add(path);
		}
		updateCommitText();
		mAdapter.notifyDataSetChanged();
	}

	private void updateCommitText() {
		mTvCommit.setText("完成(" + mSelected.size() + "/" + mMaxNum + ")");
	}

	private void takePicture() {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null) {
			ArrayList<String> result = new ArrayList<String>();
			result.add(mCameraFile.getAbsolutePath());
			returnPaths(result);
		}
	}

	private void returnPaths(ArrayList<String> paths) {
		Intent data = new Intent();
		data.putStringArrayListExtra("picker_result", paths);
		setResult(RESULT_OK, data);
		finish();
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPaths.size() + (mShowCamera ? 1 : 0);
		}

		@Override
		public String getItem(int position) {
			return mPaths.get(mShowCamera ? position - 1 : position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.photopicker_item, parent, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mColumnWidth));
			}
			ImageView photo = (ImageView) convertView.findViewById(R.id.iv_picker_photo);
			TextView camera = (TextView) convertView.findViewById(R.id.tv_picker_camera);
			TextView check = (TextView) convertView.findViewById(R.id.tv_picker_check);
			if (mShowCamera && position == 0) {
				photo.setTag(null);
				photo.setImageDrawable(null);
				camera.setVisibility(View.VISIBLE);
				check.setVisibility(View.GONE);
			} else {
				String path = getItem(position);
				camera.setVisibility(View.GONE);
				check.setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
				ImageLoader.getInstance().display(path, photo, mColumnWidth, mColumnWidth);
			}
			return convertView;
		}
	}
}
