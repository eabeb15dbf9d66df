/*
 * Versioned list of papers parsed by Gson from JSON; objectFromData returns null instead of
 * throwing on any parse failure.
 */
package com.galvovex.fangcheng.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {
	public long version;
	public List<Paper> papers;

	/**
	 * One paper entry, each field filled from the JSON key of the same name.
	 */
	public class Paper implements Serializable {
		public long id;
		public String code;
		public String name;
		public String poster;
		public String posterLayoutID;
		public String posterLayoutName;
		public String lastDate;
       public int  closeShare;

	}

	public static EPaperResponse objectFromData(String str) {

		try {
			Gson gson = new Gson();
			return gson.fromJson(str, EPaperResponse.class);
		} catch (Exception e) {
			return null;
		}
	}
}
