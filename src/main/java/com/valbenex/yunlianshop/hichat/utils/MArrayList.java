/*
 * Adds no behaviour to ArrayList; T is not passed on, so elements are untyped.
 */
package com.valbenex.yunlianshop.hichat.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class MArrayList<T> extends ArrayList implements Serializable {
	private static final String	TAG	=
			MArrayList.class.getSimpleName();
}
