package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.eltetor.AppLogger;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * 当前点击的ITEM位置
	 */
	private int selectedIndex;
	private AliyunVodPlayerView playerView;
	private final int VIEW_TYPE_30;
	private final int VIEW_TYPE_32;
	private ViewHolderBig bigViewHolder;
	private Context context;
	private String imageField, dateKey;
	public ArrayList<NewColumn> columnList;
	private ArrayList<HashMap<String, String>> dataList;
	private ArrayList<HashMap<String, String>> leftItems;
	private ArrayList<HashMap<String, String>> secondaryItems;
	// 直播开始结束时间字段
	private String liveStartKey, liveEndKey;
	// 活动开始结束时间字段
	private String activeStartKey, activeEndKey;
	// 投票开始结束时间字段
	private String voteStartKey, voteEndKey;
	public int headerCount;

	// 在线问答
	private String askStartKey, askEndKey;

	private boolean hasHeader;

	private boolean showLiveReadCount;

	public DateUtil dateUtil;

	private HashMap<String, String> extraMap;

	/**
	 * 根据开始结束时间计算状态：livingStatus 0未开始1进行中2结束，showTime 为剩余时间
	 */
	private HashMap<String, String> computeLivingStatus(HashMap<String, String> data, String type) {
		HashMap<String, String> map = new HashMap<>();
		String startTimeStr;
		String endTimeStr;
		if ("living".equalsIgnoreCase(type)) {
			startTimeStr = data.get(liveStartKey);
			endTimeStr = data.get(liveEndKey);
		} else if ("active".equalsIgnoreCase(type)) {
			startTimeStr = data.get(activeStartKey);
			endTimeStr = data.get(activeEndKey);
		} else if ("vote".equalsIgnoreCase(type)) {
			startTimeStr = data.get(voteStartKey);
			endTimeStr = data.get(voteEndKey);
		} else if ("ask".equals(type)) {
			startTimeStr = data.get(askStartKey);
			endTimeStr = data.get(askEndKey);
		} else {
			endTimeStr = "";
			startTimeStr = "";
		}
		// A type not listed, a blank or missing time, or an unparseable date all return an empty
		// map, so callers must allow for a missing "livingStatus".
		if (!StringUtils.isBlank(startTimeStr) && !StringUtils.isBlank(endTimeStr)) {
			AppLogger.e("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
			Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
			Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
			Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
			if (startDate != null && endDate != null) {
				if (endDate.after(startDate)) {
					// Dates are parsed to the minute, so a current time equal to the start or end
					// minute matches none of these branches and ends in the empty status below.
					if (now.before(startDate)) {
						String showTime = DateUtils.getTimeDiffText(null, now, startDate);
						map.put("livingStatus", "0");
						map.put("showTime", showTime);
						AppLogger.e("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
					} else if (now.after(startDate) && now.before(endDate)) {
						String showTime = DateUtils.getTimeDiffText(null, now, endDate);
						map.put("livingStatus", "1");
						map.put("showTime", showTime);
					} else if (now.after(endDate)) {
						DateUtils.getTimeDiffText(null, now, endDate);
						map.put("livingStatus", "2");
					} else {
						map.put("livingStatus", "");
					}
				} else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
					DateUtils.getTimeDiffText(null, now, endDate);
					map.put("livingStatus", "2");
				}
			}
		}
		return map;
	}

	private List<RecSubColumn.RecSubsArticlesBean> getRecArticles(HashMap<String, String> thisMap) {
		if (thisMap != null && thisMap.containsKey("recArticles")) {
			try {
				// Reparsing through JSONArray means a value that is not a JSON array returns null
				// rather than a list.
				return RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(new JSONArray(thisMap.get("recArticles"))
						.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public void setCurrentModel(HashMap model) {
		extraMap = model;
	}

	public void setSelectedPosition(int position) {
		selectedIndex = position;
	}

	public void playVideo(AliyunVodPlayerView bravizo, String video_url, String title) {
		if (bravizo == null) {
			return;
		}

		// The old picture and controls are hidden before the new source is set.
		if (bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
			bravizo.getPlayerView().setVisibility(View.GONE);
			bravizo.getmControlView().a(ViewAction.HideType.Normal);
		}

		UrlSource source = new UrlSource();
		source.setUri(video_url);
		PlayerConfig playerConfig = bravizo.getPlayerConfig();
		if (playerConfig != null) {
			// Timeout is in milliseconds, 30 seconds, with up to five retries.
			playerConfig.mNetworkTimeout = 30000;
			playerConfig.mNetworkRetryCount = 5;
			playerConfig.mUserAgent = WebViewUtils.getUserAgent();
			bravizo.setPlayerConfig(playerConfig);
		}

		source.setTitle(title);
		bravizo.g1(source, false);
	}

	public void releasePlayer() {
		// The player and timer are released only while a big holder is set; otherwise playerView
		// is kept.
		if (bigViewHolder != null) {
			// Restores the small-player layout that is shown before playback.
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (playerView != null) {
				// On SDK levels above 25, the player surface is hidden before release.
				if (Build.VERSION.SDK_INT > 25) {
					if (playerView.getPlayerView() != null)
						playerView.getPlayerView().setVisibility(View.GONE);

				}
				playerView.M0();
				playerView = null;

				if (dateUtil != null)
					dateUtil.submit();
			}
			bigViewHolder = null;
		}
	}

	/**
	 * 0未开始1进行中2结束 文章样式artityleType
	 */
	public Drawable getStatusIcon(int artityleType, int livingStatus) {
		Drawable drawable;
		Resources resources = context.getResources();
		int iconRes = R.drawable.activites_end_icon;
		if (artityleType == 6) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.living_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.living_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.living_end_icon;
			}
		} else if (artityleType == 2) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.ask_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.ask_ing_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.ask_end_icon;
			}
		} else if (artityleType == 3) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.vote_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.voteing_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.vote_end_icon;
			}
		} else if (artityleType == 20) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.activites_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.activites_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.activites_end_icon;
			}
		}
		// Any other article type, or a status outside 0 to 2, falls back to the ended activity
		// icon.
		iconRes = iconRes == 0 ? R.drawable.activites_end_icon : iconRes;
		drawable = resources.getDrawable(iconRes);
		int w1 = drawable.getIntrinsicWidth();
		int h1 = drawable.getIntrinsicHeight();
		// On older versions the icon is redrawn 15dp wider and 5dp taller than its intrinsic size.
		if (ReaderApplication.getInstace().olderVersion) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
			Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, w1 + DensityUtils.dp2px(context, 15.0F),
					h1 + DensityUtils.dp2px(context, 5.0F), true);
			drawable = new BitmapDrawable(resources, bitmapScaled);
		}

		return drawable;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// Position 0 is type 0 whenever headerCount is above zero.
		if (position == 0) {
			if (headerCount == 0) {
				viewType = resolveItemType(position, true);
			}
		} else {
			if (headerCount > 0 && hasHeader && columnList != null && columnList.size() > 0) {
				// With one header, position 2 resolves as index 1 with the second argument false,
				// skipping the shift below.
				if (headerCount == 1 && position == 2) {
					return resolveItemType(1, false);
				}
				// With headers and columns, list positions from 2 on are shifted by the header
				// count, e.g. headerCount 3 and position 4 give index 5.
				if (position >= 2) {
					position = position - 2;
					position = position + headerCount;
				}
			}
			if (headerCount == 0 && hasHeader && columnList != null && columnList.size() > 0 && position > 0) {
				return resolveItemType(position - 1, false);
			}
			// Without columns the shift is one slot, e.g. headerCount 2 and position 3 give index
			// 4.
			if (columnList == null || columnList.size() <= 0) {
				if (headerCount != 0 && headerCount > 0) {
					position = position - 1;
					position = position + headerCount;
				}
			}
			viewType = resolveItemType(position, true);
		}
		return viewType;
	}

}
