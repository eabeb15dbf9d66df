package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import cn.eltetor.Logger3;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecCommentsBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter
{
	private static final String TAG = "NewsAdapter";
	private String liveStartKey;
	private String liveEndKey;
	private String activeIdKey;
	private String activeKey;
	private String secondLinkKey;
	private String secondLinkUrlKey;
	private String askKey;
	private String extraKey;
	public ArrayList<NewColumn> columnList;
	public int topArticleCount;
	Context context;
	Activity activity;
	private boolean showReadCount;
	private boolean hideReadFlag;
	int selectedPosition;
	boolean hideHeaderFlag;
	private boolean flagFour;

	private ArrayList<HashMap<String, String>> articleList;
	private int bigPicMode;
	private int imageWidth;
    private View lastItemView;
    private AliyunVodPlayerView videoPlayerView;
	private ViewHolderBig bigViewHolder;
	private ViewHolderQuick quickViewHolder;
	private int currentIndex;
	private HashMap<String, String> currentData;
	private int lastPosition;
	private String columnFullName;
	private ThemeData themeData;
	private Column column;
	private ArrayList<HashMap<String, String>> topItems;
	private ArrayList<HashMap<String, String>> bannerList;

	private final int itemTypeNine;
	private final int itemTypeTwentyTwo;
	private final int itemTypeTwentyFour;
	private final int itemTypeTwentyFive;
	HashMap<String,String> itemData;

	/**
	 * On malformed JSON the error is printed and the map holds only the keys read before the
	 * failure, possibly none. Nested objects are stored as their JSON text.
	 */
	private HashMap<String,String> parseJsonToMap(String json){
		HashMap<String, String> map = new HashMap<String, String>();
		JSONObject object = null;
		try {
			object = new JSONObject(json);
			Iterator it = object.keys();
			while(it.hasNext()) {
				String key = (String) it.next().toString();
				String value = object.get(key).toString();
				map.put(key,value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Builds one inflated view per comment. The content height is fixed at 42dp and the
	 * original-title line is capped at 210dp.
	 */
	private List<View> buildCommentViews(List<RecCommentsBean> recCommentsBeans) {
		List<View> views = new ArrayList<>();
		for (int i = 0; i < recCommentsBeans.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TypefaceTextView username = view.findViewById(R.id.recommend_top_username);
			TypefaceTextViewNoPadding content = view.findViewById(R.id.recommend_top_content);
			TypefaceTextView bottomContent = view.findViewById(R.id.recommend_bottom_content);
			TypefaceTextView seeTv = view.findViewById(R.id.see_tv);
			RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
			contentParams.height = DensityUtils.dip2px(context, 42);
			content.setLayoutParams(contentParams);
			RecCommentsBean bean = recCommentsBeans.get(i);
			content.setText(bean.getContent());
			String userName = bean.getUserName();
			// Long names are cut to 10 characters plus an ellipsis, e.g. "abcdefghijkl" becomes
			// "abcdefghij...".
			if (!StringUtils.isEmpty(userName)&&userName.length()>10){
				userName=userName.substring(0,10)+"...";
			}
			username.setText("用户"+userName+"说：");
			bottomContent.setMaxWidth(DensityUtils.dip2px(context,210));
			bottomContent.setText("原文："+bean.getTitle());
			// selectedPosition is passed as a color int here, not as a list position.
			seeTv.setTextColor(selectedPosition);
			views.add(view);
		}
		return views;

	}

	/**
	 * Returns 16 for the column header row and 99 when no article backs the row. Every other value
	 * comes from articleType and bigPic.
	 */
	private int resolveItemType(int index, boolean isTop) {
		HashMap<String, String> t = null;
		if (index == 0) {
			if (articleList != null && articleList.size() > 0) {
				t = articleList.get(index);
			}
			if (columnList != null && columnList.size() > 0 && (topArticleCount == 0) && isTop && index == 0) {
				flagFour = true;
				return 16;
			}
		} else {
			if (topArticleCount == 0) {
				if (articleList != null && articleList.size() > 0) {
					t = articleList.get(index);
				}
				if (columnList != null && columnList.size() > 0) {
					if (isTop && index == 0) {
						flagFour = true;
						return 16;
					}
				}
			} else {
				if (articleList.size() < index) {
					t = null;
				} else {
					//当切换列表时，articleList可能先更新为新列表,这样articleList可能与物理数组长度一样
					//造成数组越界异常
					if (articleList.size() == index) {
						if (articleList.size() >= (index - 1)) {
							t = articleList.get(index - 1);
						} else {
							t = articleList.get(index);
						}
					} else {
						t = articleList.get(index);
					}
				}
				if (columnList != null && columnList.size() > 0) {
					if (index == 1 && isTop) {
						flagFour = true;
						return 16;
					}
				}
			}
		}

		if (t == null) {
			return 99;
		}

		String articleType = MapUtils.getString(t, "articleType");
		// bigPicMode is a field. An item with no bigPic value keeps the mode of the last item
		// resolved. A non-numeric bigPic throws NumberFormatException.
		if (!StringUtils.isEmpty(MapUtils.getString(t, "bigPic"))) {
			bigPicMode = Integer.parseInt(MapUtils.getString(t, "bigPic"));//bigPic
		}
		int itemType;
		switch (articleType) {
			case "0":
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
			case "1":
				itemType = 2;
				if (bigPicMode > 0) {
					itemType = 10;
				}
				break;
			case "2":
				itemType = 3;
				if (bigPicMode > 0) {
					itemType = 11;
				}
				break;
			case "3":
				itemType = 4;
				if (bigPicMode > 0) {
					itemType = 12;
				}
				break;
			case "4":
				itemType = 5;
				if (bigPicMode > 0) {
					itemType = 13;
				}
				String voteValue = MapUtils.getString(t, secondLinkKey);//投票
				String askValue = MapUtils.getString(t, askKey);//问答
				if((voteValue!=null&&!"null".equalsIgnoreCase(voteValue)&&voteValue.length()>0)||(askValue!=null&&!"null".equalsIgnoreCase(askValue)&&askValue.length()>0)){
					itemType = 7;
				}
				break;
			case "5":
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
			case "6":
				itemType = 6;
				if (bigPicMode > 0) {
					itemType = 14;
				}
				break;
			case "7":
				itemType = 7;
				if (bigPicMode > 0) {
					itemType = 15;
				}
				break;
			case "8":
				itemType = 8;
				break;
			case "9":
				itemType = 20;
				break;
			case "10":
				itemType = 21;
				break;
			case "11":
				itemType = 22;
				break;
			case "12":
				itemType = 23;
				break;
			case "13":
				itemType = 24;
				break;
			case "14":
				itemType = 25;
				break;
			case "15":
				itemType = 26;
				break;
			case "110":
				itemType = 18;
				break;
			case "111":
				itemType = 19;
				break;
			default:
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
		}
		String activeValue = MapUtils.getString(t, activeIdKey);//活动
		String voteValue = MapUtils.getString(t, secondLinkKey);//投票
		String askValue = MapUtils.getString(t, askKey);//问答
		// Any activity, vote or ask value that is non-empty and not the literal "null" forces type
		// 7. This overrides every type chosen above, including 18 to 26.
		if((activeValue!=null&&!"null".equalsIgnoreCase(activeValue)&&activeValue.length()>0)||(voteValue!=null&&!"null".equalsIgnoreCase(voteValue)&&voteValue.length()>0) || (askValue!=null&&!"null".equalsIgnoreCase(askValue)&&askValue.length()>0)){
			itemType = 7;
		}

		return itemType;
	}

	/**
	 * 计算状态和时间显示
	 * */
	private HashMap<String, String> computeStatusMap(HashMap<String, String> map , String activeType) {
		// Returns an empty map when either time is missing or does not parse. Times are compared
		// at minute precision.
		String startTimeStr = "";
		String endTimeStr = "";
		HashMap<String ,String> statusMap = new HashMap<>();
		if("living".equalsIgnoreCase(activeType)){//直播
			startTimeStr = map.get(liveStartKey);
			endTimeStr = map.get(liveEndKey);
		}else if("active".equalsIgnoreCase(activeType)){
			startTimeStr = map.get(activeIdKey);
			endTimeStr = map.get(activeKey);
		}else if("vote".equalsIgnoreCase(activeType)){
			startTimeStr = map.get(secondLinkKey);
			endTimeStr = map.get(secondLinkUrlKey);
		}else if("ask".equals(activeType)){
			startTimeStr = map.get(askKey);
			endTimeStr = map.get(extraKey);
		}


		if(StringUtils.isEmpty(startTimeStr)||StringUtils.isEmpty(endTimeStr)){
			return statusMap;
		}
		Logger3.e(TAG,"NewsAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
		Date now = DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm");
		Date startTime = DateUtils.parseDate(startTimeStr,"yyyy-MM-dd HH:mm");
		Date endTime = DateUtils.parseDate(endTimeStr,"yyyy-MM-dd HH:mm");

		if(startTime!=null&&endTime!=null){
			if(endTime.after(startTime)){
				// 是否已经超过时间范围
				if (now.before(startTime)) {  //未开始
					String time = DateUtils.getTimeDiff(null,now,startTime);
					statusMap.put("livingStatus","0");
					statusMap.put("showTime",time);
					Logger3.e(TAG,"NewsAdapter-sortLivingListData-1-"+time);
				} else if(now.after(startTime) && now.before(endTime)){  //进行中
					String time = DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","1");
					statusMap.put("showTime",time);
				} else if(now.after(endTime)) {  //已结束
					DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","2");
				} else {
					statusMap.put("livingStatus","");
				}
			}else{
				// When the end is not after the start, the item is marked ended only if both
				// strings are equal. Otherwise no status is set.
				if(startTimeStr.equalsIgnoreCase(endTimeStr)) { //已结束
					DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","2");
				}
			}
		}

		return  statusMap;
	}

	public View getLastItemView(){
	    return lastItemView;
    }
	/**
	 * 当前视频是否再播放
	 * */
	public boolean isPlaying(){
		if(videoPlayerView == null){
			return  false;
		}
		return videoPlayerView.G0();
	}

	public void setCurrentData(HashMap currentData) {
		this.currentData = currentData;
	}

	public void setCurrentIndex(int position) {
		this.currentIndex = position;
	}

	public void refreshShowReadCount(boolean hideRead){
        hideReadFlag=hideRead;
		// Order of precedence: theme hide-all, then the column's showColRead "1", then the global
		// "0" setting. The hideRead argument decides showReadCount only when themeData is null,
		// although it is always stored in hideReadFlag.
		String showRead = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
		if (themeData != null && themeData.isHideAllReadCount) {//始终隐藏文章阅读量
			showReadCount = false;
		} else if (themeData != null && !themeData.isHideAllReadCount) {//文章阅读量
			//判断后台是否有设置当前频道是否显示阅读量
			if (column!=null && column.showColRead!=null && column.showColRead.equals("1")){//后台设置栏目不显示阅读量，则不显示文章阅读量
				showReadCount = false;
				return;
			}else if (!StringUtils.isEmpty(showRead) && showRead.equals("0")) {//关闭阅读量，则不显示文章阅读量
				showReadCount = false;
			}else {
				showReadCount = true;
			}
		}else if (!StringUtils.isEmpty(showRead) && showRead.equals("0")) {//关闭阅读量，则不显示文章阅读量
			showReadCount = false;
		}else {
			showReadCount = !hideRead;
		}
	}

	public void setItemData(HashMap<String, String> map) {
		this.itemData = map;
	}

	public void setArticleList(ArrayList<HashMap<String, String>> articleList) {
		this.articleList = articleList;
		applyDataList(articleList);
	}
	public void setArticleListWithTop(ArrayList<HashMap<String, String>> articleList,int lastPosition){
	    this.articleList = articleList;
	    this.lastPosition = lastPosition;
	    applyDataList(articleList);
    }
	public void setArticleListWithColumn(ArrayList<HashMap<String, String>> articleList, String columnName){
  	    this.articleList = articleList;
		this.columnFullName = columnName;
		applyDataList(articleList);
    }

	/** 播放视频*/
	public void playVideo(AliyunVodPlayerView aliyunVodPlayerView, String url, String title){
		if(aliyunVodPlayerView == null){
			return;
		}
		// Hides the current surface and controls before the new source is set.
		if(aliyunVodPlayerView.getPlayerView() != null && aliyunVodPlayerView.getmControlView() != null){
			aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
			aliyunVodPlayerView.getmControlView().a(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
		if(playerConfig != null){
			// 30 * 1000 = 30000 ms. These settings are only applied when the player exposes a
			// config.
			playerConfig.mNetworkTimeout = 30 * 1000;  //播放超时(单位毫秒)
			playerConfig.mNetworkRetryCount = 5;  //重试次数
			playerConfig.mUserAgent = WebViewUtils.getUserAgent();
			aliyunVodPlayerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		aliyunVodPlayerView.g1(source,false);
		EventBus.getDefault().q(new EventMessages.MessageEvent(true,""));
	}

    public void setTopArticleCount(int topArticleCount) {
        this.topArticleCount = topArticleCount;
    }
	public void stopMarquee() {
		// Does nothing until a quick holder with a marquee exists.
		if (quickViewHolder != null && quickViewHolder.quickMarquee != null) {
			quickViewHolder.quickMarquee.stopScroll();
		}
	}

	/**
	 * 销毁播放器
	 */
	public void releaseVideo(){
		// Restores the thumbnail layout and hides the player views. Both references are then
		// nulled, so a second call does nothing and isPlaying returns false.
		if (bigViewHolder != null) {
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (videoPlayerView != null) {
				// Only on API 26 and above is the player surface hidden before release.
				if(Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null){
					videoPlayerView.getPlayerView().setVisibility(View.GONE);
				}
				videoPlayerView.M0();
				videoPlayerView = null;
			}
			bigViewHolder = null;
		}
	}

	public void startMarquee() {
		if (quickViewHolder != null && quickViewHolder.quickMarquee != null) {
			quickViewHolder.quickMarquee.startScroll();
		}
	}

	public void setAudioListState(boolean hideFlag) {
		this.hideHeaderFlag = hideFlag;
	}

	@Override
	public int getCount() {
		if (columnList != null && columnList.size() > 0) {
			if (topArticleCount > 0) {
				if (articleList != null && articleList.size() > topArticleCount) {
					return 2 + (articleList.size() - topArticleCount);
				} else {
					return 2;
				}
			} else {
			    return articleList != null ? 1 + articleList.size() : 1;
			}
		} else {
			if (articleList == null || articleList.size() == 0) {
				return 0;
			} else {
				if (topArticleCount > 0) {
                    if(articleList!=null&&articleList.size()>topArticleCount){
						return 1 + (articleList.size() - topArticleCount);
					}else {
						return 1 ;
					}
				} else {
					return articleList.size();
				}

			}
		}
	}

	@Override
	public Object getItem(int position) {
		if (columnList != null && columnList.size() > 0) {
			if (topArticleCount == 0 && position == 0) {
				return null;
			}
			// Maps a row back to its article. With 3 top articles and a column row, position 2
			// maps to index 3 + 2 - 2 = 3, the first article after the top block.
			return topArticleCount != 0 ? articleList.get(topArticleCount + position - 2) : articleList.get(position);
		} else {
			return topArticleCount != 0 ? articleList.get(topArticleCount + position - 1) : articleList.get(position);
		}
	}


	@Override
	public int getItemViewType(int position) {
		// With top articles, position 0 returns 0 without resolving. Position 1 resolves to 16
		// when columns exist, which sets flagFour. flagFour is only ever set to true here, never
		// cleared, so later positions keep being remapped.
		if (position == 0) {
			if (topArticleCount == 0) {
				return resolveItemType(position, true);
			}
		} else {
			if (topArticleCount > 0 && flagFour) {
				if (columnList != null && columnList.size() > 0) {
					if (topArticleCount == 1) {
						if (position == 2) {
							return resolveItemType(1, false);
						}
					}
					if (position >= 2) {
						// Shifts the row into article space, so position 4 with 3 top articles
						// becomes index 5.
						position = topArticleCount + position - 2;
					}
				}
			}
			if (topArticleCount == 0 && flagFour) {
				if (columnList != null && columnList.size() > 0) {
					if (position > 0) {
						return resolveItemType(position-1, false);
					}
				}
			}
			if (columnList == null || columnList.size() <= 0) {
				if (topArticleCount != 0) {
					if (topArticleCount > 0) {
						// Without a column row only one fixed row precedes the articles, so the
						// offset is 1 instead of 2.
						position = topArticleCount + position - 1;
					}
				}
			}
			return resolveItemType(position, true);
		}
		return 0;
	}

}
