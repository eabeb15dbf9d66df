/*
 * Result code and message of a card activation request, parsed by Gson; any parse failure returns
 * null.
 */
package com.galvovex.fangcheng.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {
	public String code;
	public String msg;

	public static ActivateEcardResponse objectFromData(String str) {

		try {
			Gson gson = new Gson();
			return gson.fromJson(str, ActivateEcardResponse.class);
		} catch (Exception e) {
			return null;
		}
	}

}
