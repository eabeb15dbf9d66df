/*
 * Downloads column listings from the publishing server into a file cache and rebuilds Column lists
 * from that cache or from the user's chosen and unchosen column files. It also merges a parsed
 * article response with ads, notices and specials into one display list. fetchColumns and
 * loadColumnsFromCache find the same cache file through the same module path and
 * buildColumnsCacheKey result, so the cache read only finds data after a fetch has stored it.
 * buildArticleList also sets the static articleCount, so callers read it right after the call.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewsColumnAttBean;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.provider.NewsColumnAttHelper;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper{
	 
	 private static final String TAG = "ReaderHelper";
	// 与网络交互的相关辅助方法
	 
	private static PageDownloader dataLoader = new PageDownloader();
	
	public static final int DEFAULT_VALUE = 0 ;


	/**
	 * Number of entries in the top section built by the last buildArticleList call, meaning top
	 * articles plus the pinned ads placed among them; it is reset to 0 at the start of every call.
	 */
	public static int articleCount = 0;
	
	/**
	 * Builds the request URL, e.g. siteId 1, columnId 5, version 0 gives
	 * "<pubServer>getColumnsDy?siteId=1&parentColumnId=5&version=0&columnType=-1", and passes it
	 * to the downloader, which stores the body as FounderReader/<columnId>/<cacheKey> under the
	 * cache directory. The downloader's result code is returned unchanged.
	 */
	public  static int fetchColumns(Context ctx,String pubServer,int siteId,int columnId,long version){
		String fileName = pubServer + "getColumnsDy";
		StringBuffer url = new StringBuffer();
		url.append(fileName).append("?siteId=").append(siteId).append("&parentColumnId=").append(columnId).append("&version=").append(version).append("&columnType=-1");
		String cacheKey = ReaderHelper.buildColumnsCacheKey("getColumnsDy", siteId, columnId);
		String module = "FounderReader" + File.separator + columnId;
		int result=dataLoader.downloadFileWithJsonCheck(ctx, url.toString(),
				module,cacheKey, StoragePaths.getCacheDir() , null, null,true);
		Logger3.e("lcy","AAA----url-1-result= "+ result);
		return  result;
	}

	private static final int BUFFER_SIZE = 1024;

	// 已知一个有序数组int[] array， 比如 array[i]<array[i+1]
	// 给定值为 value的数， 在数组中找到他应该插入的位置
	public static int binarySearchPosition(int start, int end, int[] array,
			int value) {
		// Returns -1 when value is below array[0] and -2 when it is above the last element;
		// otherwise it recurses on the half of [start, end] where value lies and returns mid + 1
		// when value equals array[mid] or falls strictly between array[mid] and array[mid + 1].
		// Example: array {2, 5, 9}, start 0, end 2, value 6 gives mid 1, p 5, q 9, and since 5 < 6
		// < 9 it returns 2.
		if (array[0] > value) // 比第一个都要小，直接返回左侧
			return -1;
		if (array[array.length - 1] < value) // 比最后一个都要大，直接返回右侧
			return -2;
		int mid = (start + end) / 2;
		int p = array[mid];
		// At the last index q falls back to 0, which keeps the read of array[mid + 1] inside the
		// array.
		int q = mid + 1 < array.length ? array[mid + 1] : 0;
		if (array[mid] == value) {
			return mid + 1;
		}

		// 返回该插入的位置
		else if (p < value && value < q) {
			return mid + 1;
		} else if (p > value) {
			return binarySearchPosition(start, mid - 1, array, value);
		} else if (p < value) {
			return binarySearchPosition(mid + 1, end, array, value);
		}

		return mid;
	}
	  
	
	/**
	 * 把文章、下一级栏目、广告、公告和专题合并成一个列表
	 */
	public static ArrayList<HashMap<String, String>> buildArticleList(HashMap arrayListData, int topCount)
	{
		ArrayList<HashMap<String, String>> articlelist = new ArrayList<HashMap<String, String>>();
		// articlelists is the list returned: the top section (notices, top articles with pinned
		// ads, specials) followed by the remaining articles with ordinary ads.
		ArrayList<HashMap<String, String>> articlelists = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> advlist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> noticelist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> specialList = new ArrayList<HashMap<String, String>>();
		
		// The counter is reset before parsing, so a call that throws early leaves articleCount at
		// 0.
		articleCount = 0;
		int lastId=0;
		try
		{

			if (arrayListData != null)
			{
				if (arrayListData.containsKey("articles"))
				{
					// Each "articles" entry whose isHide is 0 or missing becomes a flat map of its
					// JSON keys to string values; hidden entries and empty objects are dropped.
					JSONArray articles = new JSONArray((String) arrayListData.get("articles"));
					if (articles.length() > 0)
					{
						int len = articles.length();
						Logger3.d("==articles===listSize=" + len, "");
						for (int j = 0; j < len; j++)
						{
							Object temp = articles.get(j);
							JSONObject object = new JSONObject(temp.toString());
							if (object.optInt("isHide") == 0)
							{
								Iterator  itr = object.keys();
								HashMap<String, String> newsArticleList = new HashMap<String, String>();
								while(itr.hasNext())
								{
									Object  obj=itr.next();
									newsArticleList.put(obj.toString(), object.get(obj.toString()).toString());
								}
								
								if(newsArticleList.size()>0)
									articlelist.add(newsArticleList);
							}
						}
					}
				}

				int articleSize = 0;
				if (arrayListData!= null&&arrayListData.containsKey("rownum"))
				{
					// A nonzero rownum sends every article to the lower section, so no top
					// articles are laid out.
					articleSize = Integer.parseInt(arrayListData.get("rownum").toString());
				}
				// 下一级栏目
				if (arrayListData!= null&&arrayListData.containsKey("sub"))
				{
					JSONArray subcoulumns = new JSONArray((String) arrayListData.get("sub"));
					// All sub-column objects are merged into this one map, so a key found in
					// several objects keeps the last value. The subname, suburl, cid and other
					// request fields are added next, and the map is appended as a single list
					// entry.
					HashMap<String, String> newsArticleList = new HashMap<String, String>();
					if (subcoulumns.length() > 0)
					{
						int len = subcoulumns.length();
						for (int j = 0; j < len; j++)
						{
							Object temp = subcoulumns.get(j);
							JSONObject object = new JSONObject(temp.toString());
							Iterator  itr = object.keys();
							while(itr.hasNext())
							{
								Object  obj=itr.next();
								newsArticleList.put(obj.toString(), object.get(obj.toString()).toString());
							}
						}
					}
					if(arrayListData.containsKey("subname"))
						newsArticleList.put("subname", (String) arrayListData.get("subname"));
					if(arrayListData.containsKey("suburl"))
						newsArticleList.put("suburl", (String) arrayListData.get("suburl"));
					if(arrayListData.containsKey("cid"))
						newsArticleList.put("cid",(String) arrayListData.get("cid"));
					if(arrayListData.containsKey("subColumnID"))
						newsArticleList.put("columnID", (String) arrayListData.get("subColumnID"));
					if(arrayListData.containsKey("isUserSubscribe"))
						newsArticleList.put("isUserSubscribe", (String) arrayListData.get("isUserSubscribe"));
					if(arrayListData.containsKey("userID"))
						newsArticleList.put("userID", (String)arrayListData.get("userID"));
					if(newsArticleList.size()>0){
						articlelist.add(newsArticleList);
					}
					
				}

				if (arrayListData!= null&&arrayListData.containsKey("adv") )
				{
					JSONArray advs = null;
					try
					{
						// A malformed "adv" string counts as no ads instead of aborting the whole
						// build.
						advs = new JSONArray((String) arrayListData.get("adv"));
					} 
					catch (Exception e)
					{
						advs = null;
					}
					if (advs!=null && advs.length() > 0)
					{ 
						int len = advs.length();
						// An ad is dropped when both its adOrder and its type equal those of the
						// ad just before it, e.g. adOrder 3/type 1 followed by adOrder 3/type 1
						// keeps only the first. The first ad is compared with the starting pair
						// 8/8. Every ad kept is tagged articleType "8".
						int pre_p_order = 8;
						int pre_type = 8;

						for (int j = 0; j < len; j++)
						{
							Object temp = advs.get(j);
							JSONObject object = new JSONObject(temp.toString());
							HashMap<String, String> newsArticleList = new HashMap<String, String>();
							Iterator itr = object.keys();
							while (itr.hasNext()){
								Object obj = itr.next();
								newsArticleList.put(obj.toString(), object
										.get(obj.toString()).toString());
							}
							if (newsArticleList.size() > 0) {
								newsArticleList.put("articleType", "8");
								// getInt throws when adOrder or type is missing, and the outer
								// catch then returns an empty list, since nothing has been copied
								// into articlelists yet.
								if (pre_p_order != object.getInt("adOrder")){
									advlist.add(newsArticleList);

								} else if (pre_p_order == object.getInt("adOrder")) {
									if (pre_type != object.getInt("type")) {
										advlist.add(newsArticleList);
									}
								}
								pre_p_order = object.getInt("adOrder");
								pre_type = object.getInt("type");
							}
						}
					}
				}
				
				// 置顶公告
				if (arrayListData!= null&&arrayListData.containsKey("topNotice") )
				{
					NoticeColumn noticeColumn = null;
					noticeColumn = NoticeColumn
							.objectFromData((String) arrayListData.get("topNotice"));
					
					// lastID must be present as an Integer whenever a notice key is present;
					// otherwise the cast or unboxing throws and the outer catch returns an empty
					// list.
					lastId = (Integer)arrayListData.get("lastID");
					HashMap<String, String> newsArticleList = new HashMap<String, String>();
					// A notice is shown only if its column is visible and has articles, and the
					// list already holds at least one article or sub-column entry. "1101" marks
					// the top notice and "1100" the ordinary one.
					if (noticeColumn!=null&&noticeColumn.getColumn().getIsHide() == 0&&noticeColumn.getColumn().getArticleSize()>0&&articlelist.size()>0) {

							newsArticleList.put("articleType", "1101");
							newsArticleList.put("noticeName", noticeColumn.getColumn()
									.getColumnName());
							newsArticleList.put("noticeJson", (String) arrayListData.get("topNotice"));
							noticelist.add(newsArticleList);
					}
				}
				// 公告
				if (arrayListData!= null&&arrayListData.containsKey("notice") )
				{
					NoticeColumn noticeColumn = null;
					noticeColumn = NoticeColumn
							.objectFromData((String) arrayListData.get("notice"));
					
					lastId = (Integer)arrayListData.get("lastID");
					Logger3.d("========noticeLastID=",""+lastId);
					
					HashMap<String, String> newsArticleList = new HashMap<String, String>();
					if (noticeColumn!=null&&noticeColumn.getColumn().getIsHide() == 0&&noticeColumn.getColumn().getArticleSize()>0&&articlelist.size()>0) {

							newsArticleList.put("articleType", "1100");
							newsArticleList.put("noticeName", noticeColumn.getColumn()
									.getColumnName());
							newsArticleList.put("noticeJson", (String) arrayListData.get("notice"));
							noticelist.add(newsArticleList);
					}
				}
				
				// 专题
				if (arrayListData!= null&&arrayListData.containsKey("special")&&articlelist.size()>0)
				{
					HashMap<String, String> newsArticleList = new HashMap<String, String>();
					
					newsArticleList.put("articleType", "1111");
					newsArticleList.put("specialJson", (String) arrayListData.get("special"));
					newsArticleList.put("specialSub", (String) arrayListData.get("specialsub"));
					specialList.add(newsArticleList);
					
				}
				
				// 广告排序
				Collections.sort(advlist, new Comparator<Map<String, String>>() 
				{
					public int compare(Map<String, String> m1, Map<String, String> m2)
					{
						// Sorts ads by ascending adOrder; parseInt throws on a missing or
						// non-numeric adOrder, which ends the build through the outer catch.
						return Integer.parseInt(m1.get("adOrder")) - Integer.parseInt(m2.get("adOrder"));
					}
				});

				// 文章项目拆开，用于加入广告、公告
				ArrayList<HashMap<String, String>> articles10up = new ArrayList<HashMap<String, String>>();
				ArrayList<HashMap<String, String>> articles10down = new ArrayList<HashMap<String, String>>();
				ArrayList<HashMap<String, String>> tempAdv1 = new ArrayList<HashMap<String, String>>();
				ArrayList<HashMap<String, String>> tempAdv2 = new ArrayList<HashMap<String, String>>();
				ArrayList<HashMap<String, String>> topList = new ArrayList<HashMap<String, String>>();
				ArrayList<HashMap<String, String>> tempList3 = new ArrayList<HashMap<String, String>>();

				for (int a = 0; a < articlelist.size(); a++)
				{    // 存置顶部分的文章

					HashMap<String, String> list = articlelist.get(a);
					// With rownum 0 the first topCount entries form the top section, e.g. topCount
					// 3 and 5 entries give 3 up and 2 down.
					if (a < topCount&&articleSize==0) {
						articles10up.add(list); 
					   
					} else {
						articles10down.add(list); //  存其余的文章
					}
				}  
				
				if (advlist.size() > 0)
				{
					for (int m = 0; m < advlist.size(); m++) // 存广告
					{
						HashMap<String, String> map = advlist.get(m);
						// Ads of type "1" are pinned into the top section and any other type goes
						// to the lower section; isAdActive drops expired ads and ads whose endTime
						// fails to parse.
						if(map.containsKey("type")&&"1".equalsIgnoreCase(map.get("type")))
						{
								if(isAdActive(map.get("endTime")))
								{
								tempAdv1.add(map);
								}
								}
								else  
								{

								if(isAdActive(map.get("endTime")))
								{
								  tempAdv2.add(map);
								}

								}
					}
				}
				
				int pos_AdPNeedBeAdOrder[] = null; // 置顶广告的adOrder
				if(tempAdv1.size() > 0)
				{
					pos_AdPNeedBeAdOrder = new int[tempAdv1.size()];
					for(int n=0; n<tempAdv1.size(); n++)
					{
						HashMap<String, String> map = tempAdv1.get(n);
						pos_AdPNeedBeAdOrder[n] = Integer.parseInt(map.get("adOrder"));		
						
					}
				}
				
				int pos_AdOrderNeedBeAdOrder[] = null; // 非置顶广告的adOrder
				if(tempAdv2.size() > 0)
				{
					pos_AdOrderNeedBeAdOrder = new int[tempAdv2.size()];
					for(int k=0; k<tempAdv2.size(); k++)
					{
						HashMap<String, String> map = tempAdv2.get(k);
						pos_AdOrderNeedBeAdOrder[k] = Integer.parseInt(map.get("adOrder"));
					}
				}
				
				int articleRef = 0;// 置顶部分当前的位置
				int advPRef = 0;// 全置顶：插入过广告的轮数
				int advEndRef = 0;// 非置顶：插入过广告的轮数
						int tempFor = 0;// 非置顶部分当前的位置
						int tempArtPos = 0;
						int tempAdvPPos = 0;
						int tempAdvEndPos = 0;
						  
						if(articles10up.size()> 0){
							tempArtPos = articles10up.size();
						}
						if(pos_AdPNeedBeAdOrder != null && pos_AdPNeedBeAdOrder.length> 0){
							// The loop runs once per top article plus the largest pinned adOrder,
							// which is the last element because advlist was sorted; this leaves
							// enough slots for every article and for ads up to that position.
							tempAdvPPos = pos_AdPNeedBeAdOrder[pos_AdPNeedBeAdOrder.length-1];
						}
						boolean isShaw10 = false;
						   	for(int i = 0; i < tempArtPos + tempAdvPPos; i++)
					        {
						   		isShaw10 = false;
						   		if(tempAdv1.size() > 0){
						   			for(int k = 0;k < tempAdv1.size();k++){
						   				// A pinned ad is placed when its adOrder equals the
						   				// 1-based slot about to be filled, and advPRef counts the
						   				// passes taken by ads so that i - advPRef indexes the next
						   				// article. Example: 3 top articles and one pinned ad with
						   				// adOrder 2. At i=0 A0 is added (articleRef 1), at i=1 the
						   				// ad is added (articleRef 2, advPRef 1), at i=2 A1, at i=3
						   				// A2, and i=4 adds nothing, giving A0, ad, A1, A2.
						   				if(pos_AdPNeedBeAdOrder[k] == articleRef + 1){
							   				tempList3.add(tempAdv1.get(k));
							   				if(!isShaw10){
							   					advPRef++;
							   				}
							   				articleRef++;
							   				isShaw10 = true;
							   			 }
						   			}
						         }
						   		if(articles10up.size() > 0 && !isShaw10){
						   			if(articles10up.size() > i - advPRef)
						   			  {
						   				tempList3.add(articles10up.get(i - advPRef));
						   			    articleRef++;
						   			 }
						        }
						   		// articleRef is moved forward when it has fallen level with i, so
						   		// it stays ahead of the loop index on passes that add nothing.
						   		if(articleRef == i)
						   			articleRef++;
					        }
						articleCount = tempList3.size();

						// Notices are put ahead of the top section only when lastID is 0; both
						// branches end with the same order, notices first and then the top
						// articles and pinned ads.
						if (arrayListData != null
								&& arrayListData.containsKey("topNotice")) {
							if (noticelist.size() > 0 && lastId == 0) {
								topList.addAll(noticelist); 
							}
							topList.addAll(tempList3);
						} else {
							topList.addAll(tempList3);
							if (noticelist.size() > 0 && lastId == 0) {
								topList.addAll(0, noticelist); 
							}
						}


						// Special topics follow the top section and come before the lower section.
						if (specialList.size() > 0 && articlelist.size() > 0) {
							topList.addAll(topList.size(), specialList);
						}
						
						articlelists.addAll(topList);
						tempFor = 0;
						tempArtPos = 0;
						ArrayList<HashMap<String, String>> advEnd = new ArrayList<HashMap<String, String>>();

						if (articles10down.size() > 0) {
							tempArtPos = articles10down.size();
						}
						if (tempAdv2.size() > 0) {
							tempAdvEndPos = Integer.parseInt(tempAdv2
									.get(tempAdv2.size() - 1).get("adOrder"));
						}

						// 非置顶广告按adOrder除以20的余数插入
						boolean isShaw10Down = false;
						// Ordinary ads are placed by adOrder modulo 20 against tempFor + 1, the
						// 1-based position in the lower section, so adOrder 3 and adOrder 23 both
						// match position 3, and a multiple of 20 matches only position 20. The
						// loop runs once per lower article plus the last (largest) adOrder.
						for (int i = 0; i < tempArtPos + tempAdvEndPos; i++) { 
							isShaw10Down = false;
							if (tempAdv2.size() > 0) {
							
								for (int k = 0; k < tempAdv2.size(); k++) {
										if ((Integer
												.parseInt(tempAdv2
														.get(k).get("adOrder")) % 20 == 0)&&(20 == (tempFor + 1))) {
											advEnd.add(tempAdv2.get(k));
											if (!isShaw10Down) {
												advEndRef++;
											}
											tempFor++;
											isShaw10Down = true;
										} else if (Integer.parseInt(tempAdv2.get(k).get("adOrder")) % 20 == (tempFor + 1)) {
											advEnd.add(tempAdv2.get(k));
											if (!isShaw10Down) {
												advEndRef++;
											}
											tempFor++;
											isShaw10Down = true;
										}
								}

							}
							// On a pass with no ad the next lower article is taken at i -
							// advEndRef, which skips over the positions ads have used.
							if (articles10down.size() > 0 && !isShaw10Down) {
								if (articles10down.size() > i - advEndRef) {
									advEnd.add(articles10down
											.get(i - advEndRef));
									tempFor++;
								}
							}
							if (tempFor == i)
								tempFor++;
						}
				
				ArrayList<HashMap<String, String>> dataList_new = new ArrayList<HashMap<String, String>>();
				dataList_new.addAll(advEnd);
					// If the last two top-section entries are both "1100" notices, the earlier one
					// is moved to the end, swapping them. This runs only when notices exist and
					// the top section has more than two entries.
					if(noticelist.size()>0&&articlelists.size()>2){
						String codeStr = articlelists.get(articlelists.size()-1).get("articleType");
						if(!StringUtils.isBlank(codeStr)){
							if("1100".equalsIgnoreCase(codeStr)){
								HashMap<String, String> newsArticleList_new = articlelists.get(articlelists.size()-2);
								String type= newsArticleList_new.get("articleType");
								if("1100".equals(type)){
									articlelists.remove(articlelists.size()-2);
									articlelists.add(newsArticleList_new);
								}
							}
						}
					}

					// The lower section, made of articles and ordinary ads, is appended after the
					// top section and specials.
					articlelists.addAll(articlelists.size(),dataList_new);

					// The same swap is run again on the full list when every article fit within
					// topCount and there are more than two article entries.
					if(noticelist.size()>0&&topCount>=articlelist.size()&&articlelist.size()>2){
						
						String codeStr = articlelists.get(articlelists.size()-1).get("articleType");
						if(!StringUtils.isBlank(codeStr)){
							if("1100".equalsIgnoreCase(codeStr)){
								HashMap<String, String> newsArticleList_new = articlelists.get(articlelists.size()-2);
								String type= newsArticleList_new.get("articleType");
								if("1100".equals(type)){
									articlelists.remove(articlelists.size()-2);
									articlelists.add(newsArticleList_new);
								}
							}
						}
					 
					} 
			}
		}
		catch (Exception e)
		{
			// On any parsing error the list built so far is returned; it is empty unless the
			// failure came after the top section was copied in.
			e.getStackTrace();
			e.getMessage();
			Logger3.d("====ReaderHelper.getColumnArticalsList.e.getMessage====", e.getMessage());
		}
		return articlelists;
	}

	/**
	 * Example: method getColumnsDy, site 1, column 5 gives
	 * "getColumnsDy_siteId_1_parentColumnId_5"; fetchColumns and loadColumnsFromCache both build
	 * the key this way to reach the same cache file.
	 */
	public static String buildColumnsCacheKey(String method, int siteId, int columnId)
	{
		StringBuffer key = new StringBuffer();
		key.append(method).append("_siteId_").append(siteId).append("_parentColumnId_").append(columnId);

		return key.toString();
	}

	/**
	 * Example: "getArticles", column 12, lastFileMark 0, count 20 gives
	 * "getArticles_columnId_12_lastFileId_0_count_20".
	 */
	public static String buildArticleCacheKey(String articalMethod, int columnId, int lastFileMark, int articalCount)
	{
		StringBuffer key = new StringBuffer();
		key.append(articalMethod).append("_columnId_").append(columnId).append("_lastFileId_").append(lastFileMark)
				.append("_count_").append(articalCount);
		return key.toString();
	}

	public static ArrayList<Column> loadChosenColumns(Context context, int columnid)
	{
		ArrayList<Column> columns = new ArrayList<Column>();
		// Reads <columnid>/CustomColumn/chosenColumn under the files directory. It returns an
		// empty list when the file is absent or reads as null, and otherwise returns the parser's
		// result as is.
		File chosenColumnFile = StoragePaths.getFile(context, columnid
				+ File.separator + "CustomColumn", "chosenColumn",
				StoragePaths.FILES_DIR);
		Logger3.e(TAG, "自定义栏目文件是否存在==" + chosenColumnFile.exists());
		if (chosenColumnFile.exists())
		{
			String chosenColumnStr = StoragePaths
					.readFile(chosenColumnFile);
			Logger3.e(TAG, "读取自定义栏目文件中的数据==" + chosenColumnStr);
			if (chosenColumnStr != null)
			{
				columns = GsonUtils.parseColumnList(
						chosenColumnStr);
				
				if (columns != null && columns.size()>0){
					for(int i = 0; i < columns.size(); i++ ){
						Logger3.e(TAG, "读取自定义栏目文件," + i + "=="
								+ columns.get(i).toString());
					}
				}
			}
		}

		return columns;
	}

	public static ArrayList<Column> loadUnchosenColumns(Context context, int columnid)
	{
		ArrayList<Column> columns = new ArrayList<Column>();
		// Same lookup as loadChosenColumns, but for the unChosenColumn file of the same column.
		File unChosenColumnFile = StoragePaths.getFile(context, columnid
				+ File.separator + "CustomColumn", "unChosenColumn",
				StoragePaths.FILES_DIR);
		Logger3.e(TAG, "自定义栏目文件是否存在==" + unChosenColumnFile.exists());
		if (unChosenColumnFile.exists())
		{
			String chosenColumnStr = StoragePaths
					.readFile(unChosenColumnFile);
			Logger3.e(TAG, "读取自定义栏目中没有选择的数据==" + chosenColumnStr);
			if (chosenColumnStr != null)
			{
				columns = GsonUtils
						.parseColumnList(chosenColumnStr);
				if (columns != null && columns.size()>0) {
					for(int i = 0; i < columns.size(); i++){
						Logger3
								.e(TAG,
										"读取自定义栏目中没有选择的数据,"
												+ i + "=="
												+ columns.get(i)
														.toString());
						
					}
				}
			}
		}

		return columns;
	}
	
	public static ArrayList<Column> loadColumnsFromCache(Context context, int siteid, int columnid)
	{
		ArrayList<Column> columns = new ArrayList<Column>();
		JSONArray columnArray = new JSONArray();

		String cacheKey = buildColumnsCacheKey("getColumnsDy", siteid, columnid);
		String module = "FounderReader" + File.separator
				+ columnid;
		// Locates the file fetchColumns stored through the same module path and cache key; a
		// missing file gives an empty list.
		File dir = StoragePaths.getFile(context, module,
				cacheKey, StoragePaths.getCacheDir());
		InputStream input = null;
		try
		{

			JSONObject jsonobject = null;

			if (dir.exists())
			{
				input = new FileInputStream(dir);
				String tmpstr = StoragePaths.readStream(input);
				System.out.println("getColumnsByAttId：strColumns===" + tmpstr);
				Logger3.e(TAG, "getColumnsByAttId：strColumns===" + tmpstr);
				long newsColumnAttVersion;
				if (tmpstr != null)
				{
					jsonobject = new JSONObject(tmpstr);
					newsColumnAttVersion = jsonobject.getLong("version");
					// A missing version or columns key throws, and the method then returns the
					// still-empty list.
					columnArray = (JSONArray) jsonobject.get("columns");
					Logger3.e(TAG, "getColumnsByAttId===columnArray===" + columnArray);
				}
				else
				{
					newsColumnAttVersion = 0L;
				}
				int array_length;
				if (columnArray != null)
				{
					array_length = columnArray.length();
				}
				else
				{
					array_length = 0;
				}

				if (array_length != 0)
				{
					columns = new ArrayList<Column>();
					for (int i = 0; i < array_length; i++)
					{
						JSONObject object2 = (JSONObject) columnArray.get(i);
						Column column = new Column();

						// columnId, columnName and topCount are required (getInt and getString
						// throw when they are absent); the other fields fall back to the defaults
						// given.
						column.setColumnId(object2.getInt("columnId"));
						column.setColumnName(object2.getString("columnName"));
						column.setColumnImgUrl(object2.optString("phoneIcon",""));
						column.setHighColumnImgUrl(object2.optString("padIcon",""));
						column.setLinkUrl(object2.optString("linkUrl",""));
						column.setColumnTopNum(object2.getInt("topCount"));
						column.setColumnType(object2.optString("columnType","0"));
						column.setColumnStyle(object2.optString("columnStyle","0"));
						column.setColumnValue(object2.optString("columnvalue",""));
						column.setShowcolumn(object2.optBoolean("noShowcolumn",false));
						column.setForbidden(object2.optBoolean("isForbidden", false));
						column.setDescription(object2.optString("description",""));
						column.setFullNodeName(object2.optString("fullNodeName", ""));

						columns.add(column);
					}
					// The cached version is recorded in the column-attribute store, keyed by
					// columnid and siteid, only when at least one column was parsed.
					NewsColumnAttBean newsColumnAttBean = new NewsColumnAttBean();
					newsColumnAttBean.setNewsColumnAttType(columnid);
					newsColumnAttBean.setNewsColumnAttVersion(newsColumnAttVersion);
					newsColumnAttBean.setNewsSiteId(siteid);
					ReaderHelper.saveColumnAttBean(context, newsColumnAttBean, newsColumnAttVersion);
				}
			}
		}
		catch (Exception e)
		{
			// Failures are printed and not rethrown; a failure partway through the loop returns
			// the columns already added.
			e.printStackTrace();
			e.getMessage();
		}
		finally
		{
			if (input != null)
			{
				try
				{
					// The stream is closed in finally so the cache file is released on success and
					// on failure alike.
					input.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return columns;
	}

	// 判断广告时间并显示的方法 （结束时间大于当前时间时才加入list）
	public static boolean isAdActive(String advEndTime) {

		// Both times pass through the same format, so the current time is cut to whole seconds
		// before comparing; an endTime equal to now, a null one or an unparseable one gives false.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = format.format(new Date());

		try {
			Date nowDate = format.parse(now);
			Date endDate = format.parse(advEndTime);
			if ((nowDate.getTime() > endDate.getTime()))
				return false;
			else if (nowDate.getTime() < endDate.getTime())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void saveColumnAttBean(Context context, NewsColumnAttBean newsColumnAttBean, long versionNew)
	{
		try
		{
			// open, saveColumnAtt and close run in that order on a new helper each call; an
			// exception at any step is printed and not rethrown.
			NewsColumnAttHelper newsColumnAttHelper = new NewsColumnAttHelper(context);
			newsColumnAttHelper.open();
			newsColumnAttHelper.saveColumnAtt(newsColumnAttBean, versionNew);
			newsColumnAttHelper.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
