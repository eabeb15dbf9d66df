/*
 * Shows a list of column groups where each row holds a swipeable pager of images for the group's
 * visible child columns and, when there are children, a horizontal strip of their names. getView
 * builds the image list, name list and visible-child list together, then feeds the images to
 * ImagePagerAdapter and the names to SelectableTextAdapter. Listeners keep pager and strip in step
 * both ways, and pagePositions remembers each row's chosen page so a recycled row can restore it.
 * Tapping an image picks a child column, or the group itself, and opens a screen chosen by the
 * column styles.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.ui.ActivityViewCaseActivity;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.fangcheng.home.ui.NewsAgentActivity;
import com.galvovex.fangcheng.home.ui.NewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.MaskableImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TvCastColumnAdapter extends BaseAdapter {
	private Context context;
	private List<ColumnClassifyResponse.ColumnsBean> dataList;
	private OnItemClickListener onItemClickListener;
	private boolean selectedFlag;
	private int lastSelected, screenWidth;
	private Rect tempRect1, tempRect2;
	private Point tempPoint;
	private RadioButton leftRadio, rightRadio;
	/**
	 * Dialog tint from the constructor, used for the divider, the arrow buttons and the tab strip
	 * adapter.
	 */
	private int color = 0;
    /**
     * Maps a row index in dataList to the page last selected in that row's pager; 0 means the
     * first page and needs no restore.
     */
    private HashMap<Integer,Integer> pagePositions = new HashMap() ;


	/**
	 * dataList must be non-null here because initPagePositions calls size() on it, even though
	 * getCount allows null.
	 */
	public TvCastColumnAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> dataList, int dialogColor) {
		this.context = context;
		this.dataList = dataList;
		this.color = dialogColor;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		tempRect1 = new Rect();
		tempRect2 = new Rect();
		tempPoint = new Point();
		initPagePositions();
	}

	/**
	 * Sets all eight corner radii (an x and a y value for each of four corners) to radius. With
	 * fill the shape is solid color with no stroke; otherwise it is transparent with a strokeWidth
	 * outline, e.g. radius 8, stroke 2 gives an 8 px rounded 2 px border.
	 */
	public static GradientDrawable createRoundDrawable(int radius, int color,
			boolean fill, int strokeWidth) {
		GradientDrawable gd = null;
		float radiusArr[] = new float[8];
		for (int i = 0; i < 8; i++) {
			radiusArr[i] = radius;
		}
		gd = new GradientDrawable();
		gd.setCornerRadii(radiusArr);
		if (fill) {
			gd.setColor(color);
			gd.setStroke(0, color);
		} else {
			gd.setColor(Color.TRANSPARENT);
			gd.setStroke(strokeWidth, color);
		}
		return gd;
	}

	/**
	 * Seeds one 0 entry per row present at construction, so every initial row starts on page 0.
	 */
	private void initPagePositions(){
		for (int i = 0;i < dataList.size();i ++){
			pagePositions.put(i,0);
		}
	}

	//清空列表数据
	public void clear() {
		// pagePositions is emptied along with the data, so rows loaded afterwards start with no
		// saved page.
		if (dataList != null)
			dataList.clear();
		pagePositions.clear();
	}

	//追加数据
	public void appendData(List<ColumnClassifyResponse.ColumnsBean> list) {
		// Appended rows get no pagePositions entry; get returns null for them, and the restore
		// step in getView skips null.
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Callback for a tapped row with its position and data; it is only stored by
	 * setOnItemClickListener here.
	 */
	public static  interface  OnItemClickListener{
	  void onItemClick(int pos, ColumnClassifyResponse.ColumnsBean data);
	}
	public void setOnItemClickListener(OnItemClickListener onItemClick){
		onItemClickListener = onItemClick;
	}

	/**
	 * A null list counts as empty instead of throwing.
	 */
	@Override public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override public long getItemId(int position) {
		// Row ids are just positions, so they change when data is cleared or reordered.
		return position;
	}

	/**
	 * Runs at construction; the application context is cast to ThemeData and its themeGray and
	 * isWiFi flags are read again on every bind.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * Rebuilds a row's pager pages, tab strip and listeners on every call, so nothing from a
	 * previously bound group survives in a recycled view.
	 */
	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Standard holder reuse: inflate and look up child views once, then read them back from
		// the tag on recycled views.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.tv_cast_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder viewHolder = holder;
		ColumnClassifyResponse.ColumnsBean column = dataList.get(position);
		viewHolder.divider.setBackgroundColor(color);
		viewHolder.columnNameView.setText(column.getColumnName());
		ArrayList<String> imageUrls = new ArrayList<>();
		ArrayList<String> columnNames = new ArrayList<>();
		ArrayList<ColumnClassifyResponse.ColumnBean> visibleColumns = new ArrayList<>();
		// Hidden by default and shown again only when there are names to put in the strip, so a
		// recycled row that had tabs does not keep them.
		viewHolder.threeColumnLayout.setVisibility(View.GONE);
		viewHolder.leftButton.setColorFilter(color);
		viewHolder.rightButton.setColorFilter(color);
			// A null or empty child list gives one image taken from the column itself.
			// columnNames stays empty, so no tab strip is shown.
			if (column.getColumns() == null || column.getColumns().size() <= 0) {
				// getColumnStyle() must be non-null here, as equals is called on it.
				if (column.getColumnStyle().equals("视频")) {
					imageUrls.add(column.getColLifeBg());
				} else {
					imageUrls.add(column.getHomePoster());
				}
			} else {
				List<ColumnClassifyResponse.ColumnBean> columns = column.getColumns();
				for (int j = 0;j < columns.size(); j++) {
					// Only children with isHide == 0 get an image and a name. These lists are
					// filled in the same step, so they keep equal length and order.
					if (columns.get(j).getIsHide() == 0){
						// Under a "视频" parent, children whose style is neither "视频" nor "小视频" use
						// imgUrl and the others use colLifeBg; under any other parent the child's
						// home poster is used.
						if (column.getColumnStyle().equals("视频")) {
								if (!columns.get(j).getColumnStyle().equals("视频") && !columns.get(j).getColumnStyle().equals("小视频")) {
									imageUrls.add(columns.get(j).getImgUrl());
								} else {
									imageUrls.add(columns.get(j).colLifeBg);
								}
							} else {
								imageUrls.add(columns.get(j).getHomePoster());
							}
							columnNames.add(columns.get(j).getColumnName());
							visibleColumns.add(columns.get(j));

					}
				}
			}
		// One image view per URL; its index i matches the same index in visibleColumns and
		// columnNames.
		List<MaskableImageView> views = new ArrayList<>();
		LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			for (int i = 0;i < imageUrls.size(); i ++){
				MaskableImageView imageView = new MaskableImageView(context, themeData.themeGray);
				imageView.setLayoutParams(imageLayoutParam);
				imageView.setBackgroundDrawable(context.getResources().getDrawable(R.color.selector_press));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// When the WiFi flag is off, only the placeholder is shown and no image is loaded.
				if (!themeData.isWiFi) {
					imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
				} else {
					 Glide.with(context).load(imageUrls.get(i)).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
					// Gray mode is applied after starting the load, and only on the loaded path.
					if (themeData.themeGray == 1){
						GrayscaleUtils.setGray(imageView);
					}
				}
				views.add(imageView);
				// Captured copy of the page index for the click handler, which runs later.
				int finalI = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						imageView.setPressed(true);
						ColumnClassifyResponse.ColumnBean columnBean;
						// With no visible children the single page stands for the group itself, so
						// the group is converted into a child bean.
						if (visibleColumns.size() > 0){
							 columnBean = visibleColumns.get(finalI);
						} else {
							columnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(column);
						}
						// The unfiltered child list, hidden ones included, passed on to the detail
						// screens in the "视频" branches.
						ArrayList<ColumnClassifyResponse.ColumnBean> columnList =  (ArrayList) column.getColumns();
						// A fast repeat click returns early, but the click is still reported to
						// analytics first.
						if (ClickUtil.isFastClick()){
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						// A "视频" parent routes by the chosen child's own style; every other parent
						// goes straight to the tv cast detail screen at the end.
						if (column.getColumnStyle().equals("视频")) {
							if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {//外部链接
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								String linkUrl = columnBean.linkUrl;

								// Links that contain "duiba" open in CreditActivity; the login uid
								// is appended only when an account exists, otherwise the URL is
								// passed unchanged.
								if (linkUrl != null && linkUrl.contains("duiba")) {//积分商城
									Account acc = PayUtils.getLoginAccount();

									if (acc != null) {
										linkUrl += "&uid=" + acc.getUid();
									}

									intent.putExtra("url", linkUrl);
									Logger3.d("duiba url", linkUrl);
									intent.setClass(context, CreditActivity.class);
									context.startActivity(intent);
								} else {
									// Without a logged-in account the uid sent is "0".
									String uid = "0";

									Account account = ReaderApplication.getInstace().getAccountInfo();

									if (account != null) {
										uid = "" + account.getUid();
									}

									// The page address is built from a base with "api/" removed
									// plus the column id, the device id from the common request
									// params, the theme color with '#' stripped, the gray flag and
									// the uid.
									String appWebUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "columnLink_detail?newsid=" +
											columnBean.getColumnID() + "_YOUR_APP_ID" +
											"&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") +
											"&themeColor=" + String.valueOf(themeData.themeColor).replace("#", "") +
											"&themeGray=" + themeData.themeGray + "&uid=" + uid;
									bundle.putString("url", appWebUrl);
									bundle.putString("columnName", columnBean.columnName);
									NavigationHelper.openServiceWebView(context, bundle);
								}
							} else if ("直播".equalsIgnoreCase(columnBean.columnStyle) || "生活".equalsIgnoreCase(columnBean.columnStyle)
									|| (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle)) && columnBean.hasSubColumn == 0)) {//直播、生活、无子栏目的新闻（新闻列表）
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(columnBean));
								intent.putExtras(bundle);
								intent.setClass(context, NewsListActivity.class);
								context.startActivity(intent);
							} else if (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle)) && columnBean.hasSubColumn > 0) {//有子栏目的新闻
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("thisAttID", columnBean.columnID + "");
								bundle.putString("columnName", columnBean.columnName + "");
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));

								intent.putExtras(bundle);
								intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
								context.startActivity(intent);
							} else if ("读报".equalsIgnoreCase(columnBean.columnStyle)) {//读报
								EpaperCommon epaperCommon = new EpaperCommon(context);
								epaperCommon.openEpaper("0", null);
							} else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {//报料
								// While the progress notifier is active, a waiting toast is shown
								// instead of opening the report screen.
								if (!ProgressNotifier.getInstance().isActive()) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();

									intent.setClass(context, BaoLiaoActivity.class);
									intent.putExtra("isHomeLeft", true);
									intent.putExtra("title", columnBean.columnName);

									intent.putExtras(bundle);
									context.startActivity(intent);
								} else {
									ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
								}
							} else if ("书架".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();

								intent.setClass(context, HomeServiceBookCaseActivity.class);
								intent.putExtra("thisAttID", columnBean.columnID);
								intent.putExtra("theParentColumnName", columnBean.columnName);
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));

								intent.putExtras(bundle);
								context.startActivity(intent);
							}
							else if ("活动".equalsIgnoreCase(columnBean.columnStyle)) {//活动
								Intent intent = new Intent();
								intent.setClass(context, ActivityViewCaseActivity.class);
								Bundle bundle = new Bundle();
								//跳转到新的页面后栏目id
								bundle.putInt("thisAttID", columnBean.columnID);
								//将Column类型的bean保存bundle上 
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								bundle.putString("theParentColumnName", columnBean.columnName);

								bundle.putString("activites_ismine", "0");

								bundle.putBoolean("isNewsViewPager", true);

								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("政情".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								intent.setClass(context, HomePoliticalActivity.class);
								Bundle bundle = new Bundle();
								//跳转到新的页面后栏目id
								bundle.putInt("thisAttID", columnBean.columnID);
								bundle.putString("theParentColumnName", columnBean.columnName);
								bundle.putBoolean("isLv1Column", true);
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {//人民日报推荐
								Intent intent = new Intent();
								Bundle bundle = new Bundle();

								intent.setClass(context, NewsAgentActivity.class);
								intent.putExtra("thisAttID", columnBean.columnID);
								intent.putExtra("theParentColumnName", columnBean.columnName);
								intent.putExtra("columnStyle", columnBean.columnStyle);

								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("服务".equals(columnBean.columnStyle) || "服务分类".equals(columnBean.columnStyle)) {//服务
								Intent intent = new Intent();
								Bundle bundle = new Bundle();

								intent.setClass(context, HomeServiceActivity.class);
								intent.putExtra("thisAttID", columnBean.columnID);
								intent.putExtra("theParentColumnName", columnBean.columnName);
								intent.putExtra("columnStyle", columnBean.columnStyle);

								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("订阅".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setClass(context, SubListActivityK.class);
								Column cmColumnData = ColumnClassifyResponse.columnColumnsBean(columnBean);
								// colSubRelID replaces the converted column's id before it is
								// passed on.
								cmColumnData.columnId = Integer.valueOf(columnBean.colSubRelID);
								bundle.putSerializable("column", cmColumnData);
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("服务分类".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();

								intent.setClass(context, HomeServiceActivity.class);
								intent.putExtra("thisAttID", columnBean.columnID);
								intent.putExtra("theParentColumnName", columnBean.columnName);

								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("话题+".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setClass(context, TopicPlusColumnListActivity.class);
								bundle.putBoolean("isAddTopImage", true);
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("话题详情".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								// Stays 0 if keyword has no topicDetailID key or is not valid
								// JSON, since the JSONException is caught and only logged.
								int topicDetailID = 0;
								String keyword = columnBean.keyword;

								try {
									JSONObject jsonObject = new JSONObject(keyword);

									if (jsonObject.has("topicDetailID")) {
										topicDetailID = jsonObject.getInt("topicDetailID");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								intent.setClass(context, TopicDetailActivity.class);
								bundle.putInt("news_id", topicDetailID);
								bundle.putSerializable("column", Column.NewColumn2ColumnBean(ColumnClassifyResponse.columnsBean2NewColumn(columnBean)));
								bundle.putInt("topicDetailType", columnBean.topicDetailType);
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("问答+".equals(columnBean.columnStyle)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();

								intent.setClass(context, AskBarPlusColumnListActivity.class);
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								bundle.putBoolean("isAddTopImage", true);
								bundle.putBoolean("isFromMyAskbar", true);

								intent.putExtras(bundle);
								context.startActivity(intent);
							} else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {//问政
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("columnName", columnBean.columnName);
								bundle.putBoolean("isMyPolitical", false);
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								intent.putExtras(bundle);
								intent.setClass(context, MyPoliticalListActivity.class);
								context.startActivity(intent);
							} else if (columnBean.getColumnStyle().equals("视频")) {
								// videoType 0 opens the video list with a Column filled field by
								// field; 2 opens the tv cast detail; any other value opens
								// nothing.
								if (columnBean.videoType == 0) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();

									Column cmColumnData = new Column();
									cmColumnData.setColumnStyle(columnBean.columnStyle);
									cmColumnData.setColumnType(columnBean.channelType);
									cmColumnData.setColumnId(columnBean.columnID);
									cmColumnData.setColumnName(columnBean.columnName);
									cmColumnData.setDescription(columnBean.description);
									cmColumnData.setLinkUrl(columnBean.linkUrl);
									cmColumnData.setColumnImgUrl(columnBean.imgUrl);
									cmColumnData.setTopCount(columnBean.topCount);
									cmColumnData.hasSubColumn = columnBean.hasSubColumn;
									cmColumnData.setKeyword(columnBean.keyword);
									cmColumnData.setFullNodeName(columnBean.fullColumn);
									cmColumnData.showColRead = columnBean.showColRead + "";

									bundle.putSerializable("column", cmColumnData);
									bundle.putString("style", columnBean.columnStyle);
									bundle.putString("thisAttID", columnBean.columnID + "");
									bundle.putString("columnName", columnBean.columnName);
									intent.putExtras(bundle);
									intent.setClass(context, VideoListFragmentActivity.class);
									context.startActivity(intent);
								} else if (columnBean.videoType == 2) {
									// This call passes the row position and the unfiltered child
									// list, unlike the non-video path below, which passes the page
									// index.
									NavigationHelper.openTvCastListDetail(context, columnBean, columnList, column.getColumnID(), position, false);
								}
							} else if (columnBean.getColumnStyle().equals("小视频")) {
								Intent intent = new Intent(context, SmallVideoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
								bundle.putString("columnName", columnBean.columnName);
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else {
								NavigationHelper.openTvCastListDetail(context, columnBean, columnList, column.getColumnID(), position, false);
							}
						} else {
							// Uses the visible children and the tapped page index when there are
							// any; otherwise the raw child list and index 0, since only one page
							// exists then.
							NavigationHelper.openTvCastListDetail(context, columnBean, visibleColumns.size() > 0 ? visibleColumns : columnList, column.getColumnID(), finalI, true);
						}

						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				}
		// Recycled views still carry listeners from their last bind, which hold the old row's
		// position and tab adapter; clearing them stops those from moving the wrong strip or
		// writing the wrong pagePositions entry.
		viewHolder.viewPager.clearOnPageChangeListeners();
		viewHolder.recyclerView.clearOnScrollListeners();
		// A new pager adapter per bind, holding the image views built above.
		ImagePagerAdapter adapter = new ImagePagerAdapter(views);
		viewHolder.viewPager.setAdapter(adapter);
			// Tabs, scroll arrows and sync listeners exist only when at least one visible child
			// was found.
			if (columnNames.size() > 0){
			LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
			viewHolder.recyclerView.setLayoutManager(layoutManager);
			SelectableTextAdapter adapter1 = new SelectableTextAdapter(context,columnNames,color);
			viewHolder.recyclerView.setAdapter(adapter1);
				viewHolder.threeColumnLayout.setVisibility(View.VISIBLE);
				viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int pos, float v, int i1) {
				}

				@Override
				public void onPageSelected(int p) {
					// Scrolls the tab strip, highlights the tab and saves the page for this row
					// each time the pager settles on a page.
					int pos = p;
					RecyclerView.LayoutManager layoutManager1 = viewHolder.recyclerView.getLayoutManager();
					if (layoutManager1 instanceof LinearLayoutManager){
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager1;
					int finalVisible = linearManager.findLastVisibleItemPosition();
					int firstVisible = linearManager.findFirstVisibleItemPosition();
					// A child that is not attached yields 0 for its left edge instead of throwing.
					int firstLeft = viewHolder.recyclerView.getChildAt(pos - firstVisible)!= null?viewHolder.recyclerView.getChildAt(pos - firstVisible).getLeft():0;
					int finalLeft = viewHolder.recyclerView.getChildAt(finalVisible - pos)!= null?viewHolder.recyclerView.getChildAt(finalVisible - pos).getLeft():0;
					// Half the difference of the two left edges, e.g. lefts of 100 and 300 give
					// (100 - 300) / 2 = -100, scrolling the strip 100 px left.
					int distance = (firstLeft - finalLeft)/2;
					viewHolder.recyclerView.smoothScrollBy(distance,0);
						adapter1.selectPosition(pos);
						adapter1.notifyDataSetChanged();
						// Saves the page under this row's index so a later bind of the row can
						// restore it.
						pagePositions.put(position,pos);
					}	
				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});
				// Shows or hides the left and right arrows as the tab strip scrolls.
				viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
					private LinearLayoutManager scrollLayoutManager;
					// Per-listener flag; a new listener is added on each bind, so the first-scroll
					// check runs again after a rebind.
					private boolean firstScroll = true;
					private int scrollPosition;
					private int scrollOffset;
					private int scrollExtent;
					boolean scrolledRight = false;// 是否右滑
					private boolean showRightButton = false;

					@Override
					public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
						super.onScrolled(recyclerView, dx, dy);
						RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
						if (layoutManager2 instanceof LinearLayoutManager){
							LinearLayoutManager linearManager1 = (LinearLayoutManager) layoutManager2;
							int finalVisible1 = linearManager1.findLastVisibleItemPosition();
							int firstVisibleCompletely = linearManager1.findLastCompletelyVisibleItemPosition();

							int firstCompletelyVisible = linearManager1.findFirstCompletelyVisibleItemPosition();
							Logger3.d("tvcast", "第一个是否可见：" + firstCompletelyVisible);
							Logger3.d("tvcast", "最后一个是否可见：" + finalVisible1);
							// The left arrow shows whenever tab 0 is not completely visible.
							if (firstCompletelyVisible != 0) {
								viewHolder.leftButton.setVisibility(View.VISIBLE);
							} else {
								viewHolder.leftButton.setVisibility(View.GONE);
							}
							if (firstScroll) {
								// On the first callback the right arrow is shown if the last tab's
								// child is missing or not completely visible; if the last tab fits
								// at that point, the arrow is never shown later for this bind.
								if (linearManager1.getChildAt(columnNames.size() - 1) == null || firstVisibleCompletely != columnNames.size() - 1) {
									viewHolder.rightButton.setVisibility(View.VISIBLE);
									showRightButton = true;
								} else {
									viewHolder.rightButton.setVisibility(View.GONE);
									showRightButton = false;
								}
								firstScroll = false;
							}
							if (showRightButton) {//可能出现右侧按钮的时候
								// Once enabled, the right arrow hides only while the last tab is
								// completely visible.
								if (firstVisibleCompletely == columnNames.size() - 1) {
									viewHolder.rightButton.setVisibility(View.GONE);
								} else {
									viewHolder.rightButton.setVisibility(View.VISIBLE);
								}
							}
							if (dx > 0) {
								scrolledRight = true;
							} else {
								scrolledRight = false;
							}
						}
					}
				});
				// Tab clicks drive the pager; unlike the page listener, getChildAt results here
				// are used without a null check.
				adapter1.setOnItemClickListener(new SelectableTextAdapter.ItemClickListener() {
				@Override
				public void onItemClick(int pos, View view) {
					RecyclerView.LayoutManager layoutManager2 = viewHolder.recyclerView.getLayoutManager();
					if (layoutManager2 instanceof LinearLayoutManager){
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager2;
					int finalVisible = linearManager.findLastVisibleItemPosition();
					int firstVisible = linearManager.findFirstVisibleItemPosition();
					int firstLeft = viewHolder.recyclerView.getChildAt(pos - firstVisible).getLeft();
					int finalLeft = viewHolder.recyclerView.getChildAt(finalVisible - pos).getLeft();
					int distance = (firstLeft - finalLeft)/2;
					viewHolder.recyclerView.smoothScrollBy(distance,0);
					// Changing the pager page also fires onPageSelected above, which saves the
					// page into pagePositions.
					viewHolder.viewPager.setCurrentItem(pos);
						adapter1.selectPosition(pos);
						adapter1.notifyDataSetChanged();
					}
				}
			});
				// Restores only a saved page other than 0; null (rows appended after construction)
				// and 0 leave the pager on its first page.
				if (pagePositions.get(position) != null && pagePositions.get(position) != 0){
					Integer posSaved = pagePositions.get(position);
					// Selecting the page here also runs onPageSelected, since that listener was
					// added above.
					viewHolder.viewPager.setCurrentItem(posSaved);
					RecyclerView.LayoutManager layoutManager3 = viewHolder.recyclerView.getLayoutManager();
					if (layoutManager3 instanceof LinearLayoutManager) {
						LinearLayoutManager restoreManager = (LinearLayoutManager) layoutManager3;
						int finalVisible = restoreManager.findLastVisibleItemPosition();
						int firstVisible = restoreManager.findFirstVisibleItemPosition();
						// At bind time the strip's children may not be laid out yet, so missing
						// children count as left edge 0.
						int firstLeft = viewHolder.recyclerView.getChildAt(posSaved - firstVisible) != null?viewHolder.recyclerView.getChildAt(posSaved - firstVisible).getLeft():0;
						int finalLeft = viewHolder.recyclerView.getChildAt(finalVisible - posSaved) != null?viewHolder.recyclerView.getChildAt(finalVisible - posSaved).getLeft():0;
						int distance = (firstLeft - finalLeft) / 2;
						viewHolder.recyclerView.smoothScrollBy(distance, 0);
						viewHolder.viewPager.setCurrentItem(posSaved);
						adapter1.selectPosition(posSaved);
						adapter1.notifyDataSetChanged();
					}
					Logger3.d("tvcast", "还原上次pos：" + pagePositions.get(position));
				}
			}
		return convertView;
	}
	/**
	 * Serves pages that are already built; nothing is inflated here.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		private List<MaskableImageView> views;

		public ImagePagerAdapter( List<MaskableImageView> mViewList ){
			this.views = mViewList;
		}

		/**
		 *  return the number of pages to display
		 */
		@Override
		public int getCount(){
			if (views == null) return 0 ;
			return views.size() ;
		}

		/**
		 * Determines whether a page View is associated with a specific key object
		 * as returned by instantiateItem(android.view.ViewGroup, int).
		 */
		@Override
		public boolean isViewFromObject( View arg0 , Object arg1 ){
			// Pages are their own keys, since instantiateItem returns the view itself.
			return arg0 == arg1 ;
		}

		/**
		 * Create the page for the given position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view for this index to the container and returns that view as the
			// page key.
			container.addView(views.get(position));
			return views.get(position);
		}

		/**
		 * Remove a page for the given position.
		 * The adapter is responsible for removing the view from its container
		 */
		@Override
		public void destroyItem( ViewGroup container , int position , Object object ){
			// Removes the same prebuilt view that instantiateItem added for this index.
			container.removeView(views.get(position)); }
	}

	/**
	 * Child view references looked up once per inflated row and kept in the row's tag.
	 */
	static class ViewHolder {
		TypefaceTextView columnNameView;
		FrameLayout threeColumnLayout;
		View divider;
		ViewPager viewPager;
		RecyclerView recyclerView;
		ImageView leftButton,rightButton;

		ViewHolder(View view) {
			divider = view.findViewById(R.id.splite_line);
			columnNameView = (TypefaceTextView) view.findViewById(R.id.tv_two_column_name);
			threeColumnLayout = (FrameLayout) view.findViewById(R.id.three_column_layout);
			leftButton = view.findViewById(R.id.tvcast_left_btn);
			rightButton = view.findViewById(R.id.tvcast_right_btn);
			viewPager = (ViewPager)view.findViewById(R.id.tvcast_viewpager);
			recyclerView = (RecyclerView)view.findViewById(R.id.three_recyclerview);
		}
	}
}
