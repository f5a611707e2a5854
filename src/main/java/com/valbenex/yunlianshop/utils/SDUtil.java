/*
 * Helpers for the app's external-storage folder: createDir checks that storage is mounted through
 * isExistSD and makes the yunlian folder, and bitmapPath and createFileOnSD build on its result.
 * saveBitmap writes a JPEG into a separate temp image folder, and formetFileSize turns a byte
 * count into a short text with a unit.
 */
package com.valbenex.yunlianshop.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class SDUtil {
	/**
	 * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
	 */
	private static final int compressVal = 50;
		/**
		 * SDCard的路径
		 */
		public static String SDPATH = Environment.getExternalStorageDirectory()
				+ "/yunlian/";
		/**
		 * Folder name that createDir appends to the external storage root; SDPATH spells out the
		 * same folder as a fixed string.
		 */
		public static String _dirName = "yunlian";
		/**
		 * 获取应用目录，SD卡不可用时返回null
		 */
		public static File createDir() {
			File dirFile = null;
			try {
				if (SDUtil.isExistSD()) {
					File file = Environment.getExternalStorageDirectory();
					String filePath = file.getPath() + "/" + _dirName;
					dirFile = new File(filePath);
					if (!dirFile.exists()) {
						// mkdirs also creates missing parent folders; its result is not checked,
						// so the File is returned even if creation fails.
						dirFile.mkdirs();
					}
				} else {
					dirFile = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				dirFile = null;
			}
			return dirFile;
		}

		/**
		 * The app folder's path, or null when the SD card is not available, as createDir.
		 */
		public static String bitmapPath() {
			File dir = createDir();
			return dir != null ? dir.toString() : null;
		}

		/**
		 * 在SD卡上创建文件
		 */
		public static File createFileOnSD(String fileName) {
			File file = null;
			try {
				// If createDir returns null, this File constructor uses the name alone, so the
				// result is a relative path rather than null.
				file = new File(SDUtil.createDir(), fileName);
			} catch (Exception e) {
				e.printStackTrace();
				file = null;
			}
			return file;
		}


		/**
		 * 判断SD卡是否可用
		 */
		public static boolean isExistSD() {
			boolean mounted = false;
			try {
				String sdCard = Environment.getExternalStorageState();
				// Only the fully mounted state counts; read-only and all other states give false.
				if (Environment.MEDIA_MOUNTED.equals(sdCard)) {
					mounted = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mounted;
		}
		
		public static String tempPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/yunlian/imagestemp/";

		/*
		 * 压缩，然后保存图片
		 */
		public static void saveBitmap(Bitmap bitmap, String phone) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream os = null;
			File file = new File(tempPath);
			try {
				if (!file.exists()) {
					file.mkdirs();
				}
				// Each phone value maps to one file, e.g. 123 becomes 123.JPEG in tempPath, and
				// any earlier file with that name is deleted first so it is replaced.
				file = new File(file, phone + ".JPEG");
				file.delete();
				if (!file.exists()) {
					file.createNewFile();
				}
				os = new BufferedOutputStream(new FileOutputStream(file));
				// With a null bitmap the buffer stays empty, so an empty file is written.
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, compressVal, baos);
				}

				os.write(baos.toByteArray());
				os.flush();
				os.close();
			} catch (IOException e) {
				Log.d("BITMAP", e.getMessage());
				e.printStackTrace();
			}
		}
		
		/**
		 * 自动完善单位
		 */
		private static String formetFileSize(long fileS) {// 转换文件大小
			DecimalFormat df = new DecimalFormat("#.0");
			String fileSizeString = "";
			// Limits are powers of 1024, and the pattern keeps one decimal, e.g. 1536 bytes gives
			// 1.5K and 5 bytes gives 5.0B.
			if (fileS < 1024) {
				fileSizeString = df.format((double) fileS) + "B";
			} else if (fileS < 1048576) {
				fileSizeString = df.format((double) fileS / 1024) + "K";
			} else if (fileS < 1073741824) {
				fileSizeString = df.format((double) fileS / 1048576) + "M";
			} else {
				fileSizeString = df.format((double) fileS / 1073741824) + "G";
			}
			return fileSizeString;
		}
		
}
