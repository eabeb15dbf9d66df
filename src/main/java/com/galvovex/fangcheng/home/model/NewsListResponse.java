/*
 * Maps a JSON response into a list of news items and a list of advert items, with Gson doing all
 * the parsing. Each of the three types has the same set of static factories. One kind parses a
 * whole string. The other opens the string with org.json first and parses the text stored under
 * one key. The factories handle failure differently: some let Gson exceptions escape, some return
 * null, and the keyed list variants return an empty list when the key lookup fails.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {

	public List<NewsItem> list;
	/**
	 * The JSON key is "abstract", a reserved word in Java, so an annotation binds it to this
	 * field; it holds a list of AdvItem, not text.
	 */
	@SerializedName("abstract")
	public List<AdvItem> adv;
	/**
	 * Stays false when the key is absent, because Gson leaves unmatched primitive fields at their
	 * defaults.
	 */
	public boolean notFind;

	/**
	 * There is no try block, so malformed JSON makes Gson throw to the caller; a null or empty
	 * string yields null rather than a list.
	 */
	public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {
		Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
		}.getType();
		return new Gson().fromJson(str, listType);
	}

	public static NewsListResponse objectFromData(String str) {
		try {
			return new Gson().fromJson(str, NewsListResponse.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * getString turns the value under key into text, so an embedded object is parsed a second time
	 * by Gson. A missing key returns null, but a Gson syntax error is not caught here.
	 */
	public static NewsListResponse objectFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * On a missing key or bad outer JSON this returns a new empty list instead of null, so callers
	 * can iterate without a null check.
	 */
	public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String cate) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
			}.getType();
			return new Gson().fromJson(jsonObject.getString(cate), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	public static class NewsItem {

        public int id;
        public String title;
        public int columnId;
        /**
         * Renamed for the same reason as adv above; here the value is a single string.
         */
        @SerializedName("abstract")
        public String abstractText;
        public String date;
        public int articleType;
        public int commentCount;
        public int readCount;
        public int praiseCount;
        public int shareCount;
        public int dataSourceId;
        /**
         * Declared as Object, so Gson fills it with whatever generic structure the JSON holds,
         * such as a map, list, string or number.
         */
        public Object extra;
        public String link;
        public String departmentName;
        public String departmentId;
        public int departmentOrder;
        public String dataSource;
        public String imageUrl;

		public static List<NewsItem> arrayNewsItemFromData(String str) {
			Type listType = new TypeToken<ArrayList<NewsItem>>() {
			}.getType();
			return new Gson().fromJson(str, listType);
		}
		public static List<NewsItem> arrayNewsItemFromData(String str, String cate) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<NewsItem>>() {
				}.getType();
				return new Gson().fromJson(jsonObject.getString(cate), listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new ArrayList<>();
		}

		public static NewsItem objectNewsItemFromData(String str) {
			try {
				return new Gson().fromJson(str, NewsItem.class);
			} catch (Exception e) {
				return null;
			}
		}

		public static NewsItem objectNewsItemFromData(String str, String key) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				return new Gson().fromJson(jsonObject.getString(key), NewsItem.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
    }

	public static class AdvItem {

        public int id;
        public String title;
        public int sort;
        public int height;
        public String description;
        public String imageUrl;
        public String url;
        public String link;
        /**
         * Read as int, so a value too large for 32 bits makes Gson fail the whole parse.
         */
        public int startTime;
        public int endTime;

		public static List<AdvItem> arrayAdvItemFromData(String str) {
			Type listType = new TypeToken<ArrayList<AdvItem>>() {
			}.getType();
			return new Gson().fromJson(str, listType);
		}
		public static List<AdvItem> arrayAdvItemFromData(String str, String cate) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<AdvItem>>() {
				}.getType();
				return new Gson().fromJson(jsonObject.getString(cate), listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new ArrayList<>();
		}

		public static AdvItem objectAdvItemFromData(String str) {

			try {
				// Returns null for the three empty forms, including the literal text null in any
				// case, before Gson sees them.
				if (str == null || "".equals(str) || "null".equalsIgnoreCase(str))
					return null;
				return new Gson().fromJson(str, AdvItem.class);
			} catch (Exception e) {
				return null;
			}
		}

		public static AdvItem objectAdvItemFromData(String str, String key) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				return new Gson().fromJson(jsonObject.getString(key), AdvItem.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
    }

}
