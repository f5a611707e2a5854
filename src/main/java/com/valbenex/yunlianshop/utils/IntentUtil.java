/*
 * Static helpers that start an Activity of a given class, optionally passing one value as an
 * extra. Every value-carrying overload stores it under MAPKEY whatever its type, so the target
 * must read MAPKEY with the matching getter; STRINGKEY is used only by the image-URL overload.
 */
package com.valbenex.yunlianshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class IntentUtil {
	public static final String MAPKEY = "mapkey";

	public static final String STRINGKEY = "stringkey";

	/** 反馈 */
	public static final int FEEDBACK = 0;
	/** 账户设置--个性签名 */
	public static final int SIGNATURE = 1;


	public static void jump(Context mContext, Class<? extends Activity> target) {
		Intent in = new Intent(mContext, target);
		mContext.startActivity(in);
	}

	public static void jump(Context mContext, Class<? extends Activity> target,
			String id) {
		Intent in = new Intent(mContext, target);
		in.putExtra(MAPKEY, id);
		mContext.startActivity(in);
	}

	public static void jump(Activity mContext,
			Class<? extends Activity> target, int type) {
		Intent in = new Intent(mContext, target);
		// Stores an int under MAPKEY, unlike the String overloads, so getStringExtra(MAPKEY)
		// returns null for it.
		in.putExtra(MAPKEY, type);
		mContext.startActivity(in);
	}

	public static void jump(Activity mContext,
			Class<? extends Activity> target, String id, int requestCode) {
		Intent in = new Intent(mContext, target);
		in.putExtra(MAPKEY, id);
		// The target's result comes back to this Activity's onActivityResult with requestCode.
		mContext.startActivityForResult(in, requestCode);
	}

	public static void jump(Context mContext, Class<? extends Activity> target,
			String id, String imageUrl) {
		Intent in = new Intent(mContext, target);
		in.putExtra(MAPKEY, id);
		in.putExtra(STRINGKEY, imageUrl);
		mContext.startActivity(in);
	}

	/**
	 * 传递Map集合
	 * 
	 * @param mContext
	 * @param target
	 * @param map
	 */
	@SuppressWarnings("unchecked")
	public static void jump(Context mContext, Class<? extends Activity> target,
			Map map) {
		Intent in = new Intent(mContext, target);
		Bundle b = new Bundle();
		// The cast requires a HashMap; any other Map implementation throws ClassCastException
		// here.
		b.putSerializable(MAPKEY, (HashMap<String, String>) map);
		in.putExtras(b);
		mContext.startActivity(in);
	}
}
