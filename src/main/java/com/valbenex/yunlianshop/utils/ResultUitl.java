/*
 * Converts server JSON strings into Map<String, String> and List<Map> with org.json. Most helpers
 * expect an envelope whose "data" member holds an object or array; each field value is turned into
 * a string with toString(), so nested objects and arrays survive as JSON text that getSections,
 * getAttaches and getMain read again. JSONException is printed and swallowed, and the fallback
 * differs by method: null, an empty collection, a partly filled map, or false.
 */
package com.valbenex.yunlianshop.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultUitl {

	/**
	 * Returns null for null or empty input, but an empty or partly filled map when parsing fails,
	 * since the map is created first. Example: {"data":{"n":1,"o":{"a":2}}} gives n as "1" and o
	 * as the text {"a":2}.
	 */
	public static Map<String, String> getContent(String result) {
		Map<String, String> map = null;
		if (!TextUtils.isEmpty(result)) {
			map = new HashMap<String, String>();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				Iterator<?> it = data.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = data.get(key).toString();
					map.put(key, value);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	
	public static Map<String, String> getTeacher(String result) {
		Map<String, String> map = null;
		if (!TextUtils.isEmpty(result)) {
			map = new HashMap<String, String>();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				Iterator<?> it = data.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = data.get(key).toString();
					// Keys are lowercased, so "UserName" becomes "username"; two keys differing
					// only in case overwrite each other.
					map.put(key.toLowerCase(), value);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Never returns null: bad JSON yields an empty or partial map.
	 */
	public static Map<String, String> jsonToMap(String json) {
		Map<String, String> map = null;
		try {
			map = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject(json);
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.get(key).toString();
				map.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static List<Map> getLists(String result) {
		List<Map> lists = new ArrayList<Map>();
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject jObject = jsonObject.getJSONObject("data");
				// Reads data.datas; each element is re-serialized with getString and parsed again,
				// and a non-object element such as 5 adds an empty map. The list itself is never
				// null.
				JSONArray jArray = jObject.getJSONArray("datas");
				if (jArray != null && jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						String data = jArray.getString(i);
						Map<String, String> map = jsonToMap(data);
						if (map != null) {
							lists.add(map);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return lists;

	}

	@SuppressWarnings("null")
	public static List<Map> getJSONArrayLists(String result) {
		List<Map> lists = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONArray jArray = new JSONArray(result);
				if (jArray != null && jArray.length() > 0) {
					lists = new ArrayList<Map>();
					for (int i = 0; i < jArray.length(); i++) {
						String data = jArray.getString(i);
						Map<String, String> map = jsonToMap(data);
						if (map != null) {
							lists.add(map);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return lists;
	}
	
	
	public static List<Map> getWorkBooks(String result) {
		List<Map> lists = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONArray jArray = new JSONArray(result);
				if (jArray != null && jArray.length() > 0) {
					lists = new ArrayList<Map>();
					for (int i = 0; i < jArray.length(); i++) {
						String data = jArray.getString(i);
						Map map = jsonToMap(data);
						if (map != null) {
							// A missing content key concatenates to "null", which is kept; only an
							// empty string drops the item, e.g. {"content":""}.
							String content =map.get("content")+"";
							if(!TextUtils.isEmpty(content)){
								lists.add(map);
							}
							
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return lists;
	}

	public static Map<String, String> getLesson(String result) {
		Map<String, String> map = null;
		if (!TextUtils.isEmpty(result)) {
			map = new HashMap<String, String>();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				// Copies the fields of data.lesson; values are stringified as in getContent.
				JSONObject lesson = data.getJSONObject("lesson");
				Iterator<?> it = lesson.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = lesson.get(key).toString();
					map.put(key, value);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;

	}

	public static boolean getStudy(String result) {
		boolean study = false;
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				Map<String, String> map = jsonToMap(data.toString());
				if (map.containsKey("study")) {
					// True only when data.study stringifies to "true", so JSON true or the string
					// "true"; empty input, a missing key, or a missing data object (which throws)
					// all yield false.
					if (map.get("study").equals("true")) {
						study = true;
					} else {
						study = false;
					}
				} else {
					study = false;
				}
			} else {
				study = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return study;
	}
	
	
	public static boolean hasOverview(String result) {
		boolean hasOverview = false;
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				Map<String, String> map = jsonToMap(data.toString());
				if (map.containsKey("hasOverview")) {
					// Same rule as getStudy, applied to data.hasOverview.
					if (map.get("hasOverview").equals("true")) {
						hasOverview = true;
					} else {
						hasOverview = false;
					}
				} else {
					hasOverview = false;
				}
			} else {
				hasOverview = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hasOverview;
	}
	
	
	
	public static Map<String, String> getTearcher(String result) {
		Map<String, String> map = null;
		if (!TextUtils.isEmpty(result)) {
			map = new HashMap<String, String>();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.getJSONObject("data");
				// Reads the member spelled "tearcher" and, unlike getTeacher, keeps key case.
				JSONObject lesson = data.getJSONObject("tearcher");
				Iterator<?> it = lesson.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = lesson.get(key).toString();
					map.put(key, value);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;

	}

	public static List<Map> getSections(Map data) {
		List<Map> datas = null;
		try {
			// "lc" must hold JSON object text, as getContent produces; a missing key becomes
			// "null", which fails to parse and leaves the result null.
			JSONObject jsonObject = new JSONObject(data.get("lc") + "");
			datas = getJSONArrayLists(jsonObject.getString("sections"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}

	public static List<Map> getAttaches(Map data) {
		List<Map> datas = null;
		try {
			JSONObject jsonObject = new JSONObject(data.get("lc") + "");
			// Same as getSections but for the "attaches" array.
			datas = getJSONArrayLists(jsonObject.getString("attaches"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	
	public static List<Map> getBanners(String result) {
		List<Map> datas = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// getString returns the data array as JSON text for getJSONArrayLists.
			String data = jsonObject.getString("data");
			datas = getJSONArrayLists(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return datas;
	}
	

	public static String getReplayName(String result) {
		String replayName = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Reads a top-level nickname, not one inside data.
			replayName = jsonObject.getString("nickname");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return replayName;
	}

	public static String getTotal(String result) {
		String total = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = jsonObject.getJSONObject("data");
			// getString coerces numbers, so total 42 comes back as "42"; null on failure.
			total = data.getString("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return total;
	}

	public static List<Map> getMain(String result) {
		// Sections follow a fixed order, pos 0 to 9, and only keys present in data are added.
		// Example: data with like and diy gives two items, pos 1 then 3, each grid holding that
		// key's raw JSON text. Empty input makes getContent return null; the resulting
		// NullPointerException is caught and an empty list returned.
		List<Map> datas = new ArrayList<Map>();
		try {
			Map<String, String> data = ResultUitl.getContent(result);
			if (data.containsKey("master")) {
				Map item = new HashMap();
				item.put("title", "精品课程");
				item.put("pos", 0);
				item.put("grid", data.get("master"));
				datas.add(item);
			}

			if (data.containsKey("like")) {
				Map item = new HashMap();
				item.put("title", "猜你喜欢");
				item.put("pos", 1);
				item.put("grid", data.get("like"));
				datas.add(item);
			}

			if (data.containsKey("food")) {
				Map item = new HashMap();
				item.put("title", "厨房能手");
				item.put("pos", 2);
				item.put("grid", data.get("food"));
				datas.add(item);
			}

			if (data.containsKey("diy")) {
				Map item = new HashMap();
				item.put("title", "手工DIY");
				item.put("pos", 3);
				item.put("grid", data.get("diy"));
				datas.add(item);
			}

			if (data.containsKey("life")) {
				Map item = new HashMap();
				item.put("title", "家庭生活");
				item.put("pos", 4);
				item.put("grid", data.get("life"));
				datas.add(item);
			}

			if (data.containsKey("beauty")) {
				Map item = new HashMap();
				item.put("title", "时尚美容");
				item.put("pos", 5);
				item.put("grid", data.get("beauty"));
				datas.add(item);
			}

			if (data.containsKey("sport")) {
				Map item = new HashMap();
				item.put("title", "运动达人");
				item.put("pos", 6);
				item.put("grid", data.get("sport"));
				datas.add(item);
			}

			if (data.containsKey("ent")) {
				Map item = new HashMap();
				item.put("title", "游戏娱乐");
				item.put("pos", 7);
				item.put("grid", data.get("ent"));
				datas.add(item);
			}

			if (data.containsKey("art")) {
				Map item = new HashMap();
				item.put("title", "音乐舞蹈");
				item.put("pos", 8);
				item.put("grid", data.get("art"));
				datas.add(item);
			}

			if (data.containsKey("lang")) {
				Map item = new HashMap();
				item.put("title", "语言学术");
				item.put("pos", 9);
				item.put("grid", data.get("lang"));
				datas.add(item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 获取返回结果
	 * 
	 * @param result
	 * @return
	 */
	public static boolean isSuccess(String result) {
		boolean success = false;
		try {
			Map<String, String> data = ResultUitl.getContent(result);
			// A missing success key gives null, and the NullPointerException from equals is
			// caught, so the result is false; empty input ends the same way.
			String _success = data.get("success");
			if (_success.equals("true")) {
				success = true;
			} else {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/*
	 * 获取首页明星讲师集合
	 */
	public static List<Map> getStarTeacher(String result) {
		List<Map> lists = new ArrayList<Map>();
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Here data itself must be the array, unlike getLists, which reads data.datas; the
				// list is never null.
				JSONArray jArray = jsonObject.getJSONArray("data");
				if (jArray != null && jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						String data = jArray.getString(i);
						Map<String, String> map = jsonToMap(data);
						if (map != null) {
							lists.add(map);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return lists;

	}
}
