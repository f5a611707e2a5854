/*
 * Orders city entries by their letter field: "@" comes first, "#" comes last, and other letters
 * follow String.compareTo. A null entry or a null letter on either side makes the comparison
 * return 1.
 */
package com.valbenex.yunlianshop.widget.sortlist;

import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;

import java.util.Comparator;

/**
 * 对拼音进行比较
 */
public class PinyinComparator implements Comparator<ChooseAllCityDataLeve2> {
	@Override
	public int compare(ChooseAllCityDataLeve2 o1, ChooseAllCityDataLeve2 o2) {
		if(o1 == null || o1.letter == null || o2 == null || o2.letter == null){
			return 1;
		}
		if (o1.letter.equals(o2.letter)) {
			return 0;
		} else if (o1.letter.equals("@") || o2.letter.equals("#")) {
			return -1;
		} else if (o1.letter.equals("#") || o2.letter.equals("@")) {
			return 1;
		} else {
			return o1.letter.compareTo(o2.letter);
		}
	}
}
