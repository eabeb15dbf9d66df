/*
 * Turns a JSON array of classification entries into a list. It cleans the text and tries Gson
 * first, falls back to fastjson, and returns an empty list when both fail.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class TipOffClassBean implements Serializable {

	public String createTime;
	public String description;
	public int id;
	public String name;
	public int pid;
	
	public static ArrayList<TipOffClassBean> arrayListFromData(String str) {

		try {
			// Rewrites an empty attachements array into an empty object before parsing.
			str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
			str = str.replaceAll("\r" , "  ");
			str = str.replaceAll("\n" , "  ");
			// Unescapes \/ to a plain slash; the regex needs four backslashes in source to match
			// one in the text.
			str = str.replaceAll("\\\\/" , "/");
			String str1 = GsonUtils.replaceInnerQuotes(str);
			Type listType = new TypeToken<ArrayList<TipOffClassBean>>() {
			}.getType();
			return new Gson().fromJson(str1, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fall back to fastjson on the cleaned-up text
		try {
			// Parses str, which has the line and slash edits but not the quote rewrite that was
			// made for the Gson attempt.
			ArrayList<TipOffClassBean> list = (ArrayList<TipOffClassBean>) JSON.parseArray(str, TipOffClassBean.class);
			if (list == null) return new ArrayList<>();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ArrayList<>();
	}
}
