package com.valbenex.yunlianshop.widget.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into pinyin (lower case, no tones), through pinyin4j. Characters that have no
 * pinyin are kept as they are; null gives "". A name's first character takes the reading names
 * give it where pinyin4j lists another first (长沙, 重庆, 厦门).
 */
public class CharacterParser {
	private static final Map<Character, String> NAME_START = new HashMap<Character, String>();
	static {
		NAME_START.put('长', "chang");
		NAME_START.put('重', "chong");
		NAME_START.put('厦', "xia");
	}
	private static CharacterParser sInstance = new CharacterParser();
	private HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return sInstance;
	}

	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : chs.toCharArray()) {
			if (sb.length() == 0 && NAME_START.containsKey(c)) {
				sb.append(NAME_START.get(c));
				continue;
			}
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (pinyin != null && pinyin.length > 0) {
				sb.append(pinyin[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
