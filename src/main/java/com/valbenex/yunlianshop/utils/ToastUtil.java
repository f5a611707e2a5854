/*
 * Three ways to show a short Android toast: at a pixel offset from the top-left, with margins, or
 * centered, where empty text is skipped.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil
{
	/**
	 * 自定义Toast位置
	 * 
	 * @param X
	 *            像素偏移量
	 * @param Y
	 *            像素偏移量
	 * 
	 */
	public static void show(Context context, String showString, int X, int Y)
	{
		Toast toast = Toast.makeText(context, showString, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.LEFT | Gravity.TOP, X, Y);
		toast.show();
	}

	/**
	 * 按边距显示Toast
	 */
	public static void show(Context context, float x, float y, String showString)
	{
		Toast toast = Toast.makeText(context, showString, Toast.LENGTH_SHORT);
		// Margins are fractions of the container size, e.g. 0.1 moves the toast a tenth of the
		// width or height.
		toast.setMargin(x, y);
		toast.show();
	}

	public static void show(Context context, String showString)
	{
		try
		{
			// A null string throws on equals and is caught, so neither null nor empty text shows a
			// toast.
			if (showString.equals(null) || "".equals(showString))
			{
				return;
			}
			Toast toast = Toast.makeText(context, showString, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

}
