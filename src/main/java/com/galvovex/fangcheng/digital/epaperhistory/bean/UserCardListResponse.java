/*
 * Card count and list parsed by Gson. It extends ActivateEcardResponse, so the code and msg fields
 * are filled too.
 */
package com.galvovex.fangcheng.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {
	public int num;
	public List<Card> cardList;

	public class Card implements Serializable {
		public String no;
		public String active;
	}

	/**
	 * Hides the parent's objectFromData and returns null on any parse failure.
	 */
	public static UserCardListResponse objectFromData(String str) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(str, UserCardListResponse.class);
		} catch (Exception e) {
			return null;
		}
	}
}
