/*
 * Binds a list of column groups into two row kinds: groups styled "电视" or "广播" become live rows,
 * and every other group becomes a video row. getItemViewType picks the kind from the group's
 * style, onCreateViewHolder builds the matching holder, and onBindViewHolder works the kind out
 * again so its cast agrees with the holder that was created. A live row shows either a grid of its
 * TV and radio children or a single poster with the current programme's title and time range. A
 * video row shows every child in a grid, and a tap on a grid item opens a screen chosen by that
 * child's columnStyle. The caller's dataList is shared and changed in place by clearData and
 * addData.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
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
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TvCastAdapter extends RecyclerView.Adapter {
	/**
	 * Used to inflate rows, load images through Glide and start every Activity opened from a
	 * click.
	 */
	private Context context;
	/**
	 * The caller's list, held by reference, so clearData and addData change the caller's copy as
	 * well.
	 */
	private List<ColumnClassifyResponse.ColumnsBean> dataList;

	private boolean isChecked;
	/**
	 * One color shared by the split line, the fill and stroke of the state badge, and both of its
	 * drawables.
	 */
	private int dialogColor = 0;
	private RadioButton lastRadio;
	private RadioButton checkedRadio;
	private int lastPosition;
	/**
	 * Set at construction to 0 for each position then present. Positions added later through
	 * addData get no entry.
	 */
	private HashMap<Integer, Integer> checkStates = new HashMap<>();

	/**
	 * The application context cast to ThemeData. Binding reads isWiFi to decide whether posters
	 * load, themeGray for grayscale, and themeColor for web links.
	 */
	ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

	private Rect visibleRect;
	private Rect tempRect;
	private Point touchPoint;
	private int screenWidth;  // 屏幕宽度

	/**
	 * dataList must be non-null here, because initCheckStates calls size() on it straight away.
	 */
	public TvCastAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> dataList, int dialogColor) {
		this.context = context;
		this.dataList = dataList;
		this.dialogColor = dialogColor;
		// 初始化成员变量
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		visibleRect = new Rect();
		tempRect = new Rect();
		touchPoint = new Point();
		initCheckStates();
	}

	/**
	 * Puts one entry per current index. For a list of three groups, keys 0, 1 and 2 each map to 0.
	 */
	private void initCheckStates() {
		for (int i = 0; i < dataList.size(); i++) {
			checkStates.put(i, 0);
		}
	}

	/**
	 * Empties the shared list in place. Unlike addData it does not notify the adapter, so calling
	 * clearData and then addData refreshes the RecyclerView only once, through addData.
	 */
	public void clearData(){
		if(dataList != null ){
			dataList.clear();
		}
	}

	/**
	 * Appends to the existing list and redraws every row. Collection.addAll throws
	 * NullPointerException when data is null, and dataList itself must also be non-null.
	 */
	public void addData(List<ColumnClassifyResponse.ColumnsBean> data){
		dataList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list is reported as zero rows, so the RecyclerView shows nothing instead of
		// failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// getColumnStyle() must be non-null, because equals is called on it. For example, style
		// "广播" gives type 0 and "视频" gives type 1.
		ColumnClassifyResponse.ColumnsBean itemBean = dataList.get(position);
		if (itemBean.getColumnStyle().equals("电视") || itemBean.getColumnStyle().equals("广播")) {
			return 0;
		} else {
			return 1;
		}
	}


	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		final ColumnClassifyResponse.ColumnsBean columnsBean = dataList.get(position);
		// The type is worked out again here, and each case casts the holder to the class that
		// onCreateViewHolder made for the same type.
		int itemViewType = getItemViewType(position);
		switch (itemViewType) {
			case 0:
				LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
				// Only the last row hides its bottom divider. With three groups, position 2 hides
				// it and positions 0 and 1 show it.
				if(position == (dataList.size() - 1)){
					liveViewHolder.dividerLine.setVisibility(View.GONE);
				}else{
					liveViewHolder.dividerLine.setVisibility(View.VISIBLE);
				}
				liveViewHolder.splitLine.setBackgroundColor(dialogColor);
				// When the group has children, the poster is hidden and a grid is shown instead.
				// When it has none, the poster area is shown for the group itself.
				if (columnsBean != null
						&& columnsBean.getColumns() != null
						&& columnsBean.getColumns().size() > 0) {
					List<ColumnClassifyResponse.ColumnBean> columns = columnsBean.getColumns();
					List<ColumnClassifyResponse.ColumnBean> listShow = new ArrayList<>();
					// Keeps only the "电视" and "广播" children. Children styled [电视, 视频, 广播] give a
					// grid of two cells, and the click listener rebuilds this same filtered list.
					for (int i = 0; i <columns.size() ; i++) {
						if(columns.get(i).getColumnStyle().equals("电视") ||
								columns.get(i).getColumnStyle().equals("广播")){
							listShow.add(columns.get(i));
						}
					}
					TvLiveGridAdapter adapter = new TvLiveGridAdapter(context, listShow);
					liveViewHolder.liveGrid.setAdapter(adapter);
					liveViewHolder.liveGrid.setVisibility(View.VISIBLE);
					liveViewHolder.ratioLayout.setVisibility(View.GONE);
				} else {
					liveViewHolder.ratioLayout.setVisibility(View.VISIBLE);
					liveViewHolder.liveGrid.setVisibility(View.GONE);
					// The poster is downloaded only on WiFi, with the placeholder otherwise.
					// Grayscale is applied only after a load has been started, when themeGray is
					// 1.
					if (theme.isWiFi) {
						Glide.with(context).load(columnsBean.getHomePoster())
								.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
								.placeholder(R.drawable.holder_big_11).centerCrop()
								.into(liveViewHolder.liveImage);
						if (theme.themeGray == 1) {
							GrayscaleUtils.setGray(liveViewHolder.liveImage);
						}
					} else {
						liveViewHolder.liveImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));
					}
				}
				// Both drawables have a 10dp corner, a 1dp stroke and dialogColor as fill. This
				// makes the badge look the same in every state passed to createStateDrawable.
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(DensityUtils.dp2px(context, 10));
				drawable.setColor(dialogColor);
				drawable.setStroke(DensityUtils.dp2px(context, 1), dialogColor);

				GradientDrawable activeDrawable = new GradientDrawable();
				activeDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
				activeDrawable.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
				activeDrawable.setColor(dialogColor);

				liveViewHolder.stateDesc.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, drawable,
						activeDrawable, activeDrawable, activeDrawable));
				// Show or hide the badge, state and time. A null title hides all three. An empty
				// title hides only the state line and keeps the badge unless createTime is null
				// too. Any other title fills the state line and tries to show the time.
				if (columnsBean.nowSvgInfo != null) {
					liveViewHolder.stateDesc.setVisibility(View.VISIBLE);
					if (columnsBean.nowSvgInfo.getTitle() == null
							&& columnsBean.nowSvgInfo.getCreateTime() == null) {
						liveViewHolder.stateDesc.setVisibility(View.GONE);
					}

					if (columnsBean.nowSvgInfo.getTitle() == null) {
						liveViewHolder.stateDesc.setVisibility(View.GONE);
						liveViewHolder.stateLayout.setVisibility(View.GONE);
					} else if (columnsBean.nowSvgInfo.getTitle() != null &&
							columnsBean.nowSvgInfo.getTitle().equals("")) {
						liveViewHolder.stateLayout.setVisibility(View.GONE);
					} else {
						liveViewHolder.stateLayout.setVisibility(View.VISIBLE);
						liveViewHolder.liveState.setText(columnsBean.nowSvgInfo.getTitle());
					}

					liveViewHolder.liveName.setText(columnsBean.getColumnName());

					if (columnsBean.nowSvgInfo.getTitle() == null) {
						liveViewHolder.timeLayout.setVisibility(View.GONE);
					} else {
						// Both ends stay null if formatting throws, and then the time row is
						// hidden. For example, start and end formatted as 08:00 and 09:30 give
						// "08:00~09:30".
						String startTime = null;
						String endTime = null;
						try {
							startTime = DateUtils.formatTime(columnsBean.nowSvgInfo.getStartTime(), "HH:mm");
							endTime = DateUtils.formatTime(columnsBean.nowSvgInfo.getEndTime(), "HH:mm");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
							liveViewHolder.liveTime.setText("");
							liveViewHolder.timeLayout.setVisibility(View.GONE);
						} else {
							liveViewHolder.liveTime.setText(startTime + "~" + endTime);
							liveViewHolder.timeLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					liveViewHolder.stateDesc.setVisibility(View.GONE);
					liveViewHolder.stateLayout.setVisibility(View.GONE);
					liveViewHolder.timeLayout.setVisibility(View.GONE);
				}

				// Set again outside the nowSvgInfo branch so the name is filled in even when
				// nowSvgInfo is null.
				liveViewHolder.liveName.setText(columnsBean.getColumnName());
				// A fully transparent selector removes the grid's default highlight when a cell is
				// pressed.
				liveViewHolder.liveGrid.setSelector(new ColorDrawable(0));

				// The row header shows the group name in both layouts of a live row.
				liveViewHolder.titleText.setText(columnsBean.getColumnName());
				liveViewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The same "电视"/"广播" children the grid shows, so positions line up.
						ArrayList<ColumnClassifyResponse.ColumnBean> columns = new ArrayList<>();
						for (ColumnClassifyResponse.ColumnBean child : columnsBean.getColumns()) {
							if (child.getColumnStyle().equals("电视") || child.getColumnStyle().equals("广播")) {
								columns.add(child);
							}
						}
						ColumnClassifyResponse.ColumnBean itemInfo = columns.get(position);
						// The grid position indexes the filtered list, and the full filtered list
						// and the parent column id go along with the chosen child.
						NavigationHelper.openTvCastListDetail(context, itemInfo, columns, columnsBean.getColumnID(), position, true);
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					}
				});

				liveViewHolder.liveImage.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Converts the whole group into a single ColumnBean so the poster opens
						// the group itself instead of one of its children.
						ColumnClassifyResponse.ColumnBean bigColumn = ColumnClassifyResponse.columnsBean2TvColumnBean(columnsBean);
						// A fast repeated tap is still recorded for tracking but does not open the
						// detail screen.
						if (ClickUtil.isFastClick()) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						NavigationHelper.openTvCastDetail(context, bigColumn);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				// Runs after the nowSvgInfo checks, so a non-empty liveAddress shows the badge
				// again even when those checks hid it.
				if (columnsBean.liveAddress != null && !columnsBean.liveAddress.equals("")) {
					liveViewHolder.stateDesc.setVisibility(View.VISIBLE);
				}
				break;
			case 1:

				VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
				if(position == (dataList.size() - 1)){
					videoViewHolder.dividerLine.setVisibility(View.GONE);
				}else{
					videoViewHolder.dividerLine.setVisibility(View.VISIBLE);
				}
				// This is the same group object as columnsBean, read again from the list.
				ColumnClassifyResponse.ColumnsBean columnBean = dataList.get(position);
				videoViewHolder.splitLine.setBackgroundColor(dialogColor);
				videoViewHolder.titleText.setText(columnBean.getColumnName());
				List<ColumnClassifyResponse.ColumnBean> videoLists = columnsBean.getColumns();
				List<ColumnClassifyResponse.ColumnBean> tvList = new ArrayList<>();
				// The grid gets every child without filtering, so a click position indexes
				// getColumns() directly.
				TvVideoGridAdapter adapter = new TvVideoGridAdapter(context, videoLists);
				videoViewHolder.liveGrid.setAdapter(adapter);
				videoViewHolder.liveGrid.setVisibility(View.VISIBLE);
				// The whole video block is hidden when the group has no children. The grid itself
				// is still made visible in every case.
				if (columnsBean.getColumns() != null
						&& columnsBean.getColumns().size() > 0) {
					videoViewHolder.videoLayout.setVisibility(View.VISIBLE);
				} else {
					videoViewHolder.videoLayout.setVisibility(View.GONE);
				}
				videoViewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Opens a screen chosen by the child's columnStyle. Branches are checked
						// in order and the first match wins. Some compare ignoring case and others
						// exactly.
						ColumnClassifyResponse.ColumnBean itemInfo = columnsBean.getColumns().get(position);
						// getColumns() must return an ArrayList for this cast to succeed. The list
						// is only used by the branches that call openTvCastListDetail.
						ArrayList<ColumnClassifyResponse.ColumnBean> columns = (ArrayList<ColumnClassifyResponse.ColumnBean>) columnsBean.getColumns();
						if ("外链".equalsIgnoreCase(itemInfo.columnStyle)) {//外链
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							String url = itemInfo.linkUrl;
							// Links containing "duiba" open CreditActivity, with "&uid=" and the
							// account uid appended only when an account is logged in. The url is
							// expected to already contain a query string for this to form a valid
							// parameter.
							if (url != null && url.contains("duiba")) {
								Account account = PayUtils.getLoginAccount();
								if (account != null) {
									url = url + "&uid=" + account.getUid();
								}
								intent.putExtra("url", url);
								Logger3.d("duiba url", url);
								intent.setClass(context, CreditActivity.class);
								context.startActivity(intent);
							} else {
								// When no account is logged in, uid stays "0" in the generated web
								// link.
								String uid = "0";
								Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
								if (accountInfo != null) {
									uid = "" + accountInfo.getUid();
								}
								url = "https://h5.newsapp.example/api/";
								Map<String, String> commonParams = ApiUrls.buildCommonParams();

								// Builds the query by hand. For example, column 12, device "abc",
								// themeColor "#c00000", themeGray 0 and no login give
								// columnLink_detail?newsid=12_fcgxw&xky_deviceid=abc&themeColor=c00000&themeGray=0&uid=0.
								String column_url = url.replace("api/", "") + "columnLink_detail?newsid=" +
										itemInfo.getColumnID() + "_fcgxw&xky_deviceid=" + commonParams.get("deviceID") +
										"&themeColor=" + String.valueOf(theme.themeColor).replace("#", "") +
										"&themeGray=" + theme.themeGray +
										"&uid=" + uid;
								bundle.putString("url", column_url);
								bundle.putString("columnName", itemInfo.columnName);//栏目名称
								NavigationHelper.openServiceWebView(context, bundle);
							}
						} else if ("直播".equalsIgnoreCase(itemInfo.columnStyle)
								|| "生活".equalsIgnoreCase(itemInfo.columnStyle)
								|| (("新闻".equalsIgnoreCase(itemInfo.columnStyle) || "新闻icon".equalsIgnoreCase(itemInfo.columnStyle)) && itemInfo.hasSubColumn == 0)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(itemInfo));
							intent.putExtras(bundle);
							intent.setClass(context, NewsListActivity.class);
							context.startActivity(intent);
						} else if ("读报".equalsIgnoreCase(itemInfo.columnStyle)) {
							{//读报
								// Opens the e-paper with the literal arguments "0" and null,
								// whatever the child column holds.
								new EpaperCommon(context).openEpaper("0", null);
							}
						} else if (("新闻".equalsIgnoreCase(itemInfo.columnStyle) || "新闻icon".equalsIgnoreCase(itemInfo.columnStyle)) && itemInfo.hasSubColumn > 0) {//新闻viewpager

							{
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("thisAttID", itemInfo.columnID + "");
								bundle.putString("columnName", itemInfo.columnName + "");
								bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(itemInfo));
								intent.putExtras(bundle);
								intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
								context.startActivity(intent);
							}
						} else if ("报料".equalsIgnoreCase(itemInfo.columnStyle)) {
							// While ProgressNotifier reports an active task, only a waiting toast
							// is shown. Otherwise BaoLiaoActivity starts only when the permission
							// callback returns true.
							if (!ProgressNotifier.getInstance().isActive()) {
								CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
									@Override
									public void onResult(boolean retAllow) {
										if (retAllow) {
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											intent.setClass(
													context,
													BaoLiaoActivity.class);
											intent.putExtra("isHomeLeft", true);
											intent.putExtra("title", itemInfo.columnName);
											intent.putExtras(bundle);
											context.startActivity(intent);
										}
									}
								});
							} else {
								ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
							}
						} else if ("书架".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(
									context,
									HomeServiceBookCaseActivity.class);
							intent.putExtra("thisAttID", itemInfo.columnID);
							intent.putExtra(
									"theParentColumnName",
									itemInfo.columnName);
							bundle.putSerializable(
									"column",
									ColumnClassifyResponse.columnsBean2NewColumn(
											itemInfo));
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("活动".equalsIgnoreCase(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							intent.setClass(
									context,
									ActivityViewCaseActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("thisAttID", itemInfo.columnID);
							bundle.putSerializable(
									"column",
									ColumnClassifyResponse.columnsBean2NewColumn(
											itemInfo));
							bundle.putString("theParentColumnName",
									itemInfo.columnName);
							bundle.putString("activites_ismine", "0");
							bundle.putBoolean("isNewsViewPager", true);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("政情".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							intent.setClass(
									context,
									HomePoliticalActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("thisAttID", itemInfo.columnID);
							bundle.putString(
									"theParentColumnName",
									itemInfo.columnName);
							bundle.putBoolean("isLv1Column", true);
							bundle.putSerializable(
									"column",
									ColumnClassifyResponse.columnsBean2NewColumn(
											itemInfo));
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("人民日报推荐".equalsIgnoreCase(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(
									context,
									NewsAgentActivity.class);
							intent.putExtra("thisAttID", itemInfo.columnID);
							intent.putExtra("theParentColumnName",
									itemInfo.columnName);
							intent.putExtra("columnStyle", itemInfo.columnStyle);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if (("服务".equals(itemInfo.columnStyle) || "服务分类".equals(itemInfo.columnStyle))) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(context,
									HomeServiceActivity.class);
							intent.putExtra("thisAttID",
									itemInfo.columnID);
							intent.putExtra("theParentColumnName",
									itemInfo.columnName);
							intent.putExtra("columnStyle", itemInfo.columnStyle);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("订阅".equals(itemInfo.columnStyle)) {// 订阅
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(context,
									SubListActivityK.class);
							Column column = ColumnClassifyResponse.columnColumnsBean(itemInfo);
							column.columnId = Integer.valueOf(itemInfo.colSubRelID);
							bundle.putSerializable("column",
									column);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("服务分类".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(context,
									HomeServiceActivity.class);
							intent.putExtra("thisAttID",
									itemInfo.columnID);
							intent.putExtra("theParentColumnName",
									itemInfo.columnName);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("话题+".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(context,
									TopicPlusColumnListActivity.class);
							bundle.putBoolean("isAddTopImage", true);
							bundle.putSerializable("column",
									ColumnClassifyResponse.columnsBean2NewColumn(itemInfo));
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("话题详情".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							String keyword = itemInfo.keyword;
							int topicDetailID = 0;
							try {
								JSONObject json = new JSONObject(keyword);
								if (json.has("topicDetailID")) {
									topicDetailID = json.getInt("topicDetailID");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							intent.setClass(context, TopicDetailActivity.class);
							bundle.putInt("news_id", topicDetailID);
							bundle.putInt("topicDetailType", itemInfo.topicDetailType);
							bundle.putSerializable("column", Column.NewColumn2ColumnBean(ColumnClassifyResponse.columnsBean2NewColumn(itemInfo)));
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("问答+".equals(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(context, AskBarPlusColumnListActivity.class);
							bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(itemInfo));
							bundle.putBoolean("isAddTopImage", true);
							bundle.putBoolean("isFromMyAskbar", true);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else if ("问政".equalsIgnoreCase(itemInfo.columnStyle)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("columnName", itemInfo.columnName);
							bundle.putBoolean("isMyPolitical", false);
							bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(itemInfo));
							intent.putExtras(bundle);
							intent.setClass(context, MyPoliticalListActivity.class);
							context.startActivity(intent);
						} else if(itemInfo.getColumnStyle().equals("视频")){
							if (itemInfo.videoType == 0) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								Column column = new Column();
								column.setColumnStyle(itemInfo.columnStyle);
								column.setColumnType(itemInfo.channelType);
								column.setColumnId(itemInfo.columnID);
								column.setColumnName(itemInfo.columnName);
								column.setDescription(itemInfo.description);
								column.setLinkUrl(itemInfo.linkUrl);
								column.setColumnImgUrl(itemInfo.imgUrl);
								column.setTopCount(itemInfo.topCount);
								column.hasSubColumn = itemInfo.hasSubColumn;
								column.setKeyword(itemInfo.keyword);
								column.setFullNodeName(itemInfo.fullColumn);
								column.showColRead = ""+itemInfo.showColRead;
								bundle.putSerializable("column", column);
								bundle.putString("style", itemInfo.columnStyle);
								bundle.putString("thisAttID", itemInfo.columnID + "");
								bundle.putString("columnName", itemInfo.columnName);
								intent.putExtras(bundle);
								intent.setClass(context, VideoListFragmentActivity.class);
								context.startActivity(intent);
							} else if (itemInfo.videoType == 2) {
								NavigationHelper.openTvCastListDetail(context, itemInfo, columns, columnsBean.getColumnID(), position, false);
							}
						}  else if(itemInfo.getColumnStyle().equals("小视频")){
							//小视频
							Intent intent = new Intent(context, SmallVideoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(itemInfo));
							bundle.putString("columnName", itemInfo.columnName);
							intent.putExtras(bundle);
							context.startActivity(intent);
						} else {
							NavigationHelper.openTvCastListDetail(context, itemInfo, columns, columnsBean.getColumnID(), position, false);
						}
						// Runs after every branch, including the branches that start no screen.
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					}
				});
				break;
		}


	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new LiveViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null));
			case 1:
				return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null));
		}
		return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null));
	}

	/**
	 * Looks up the live-row views once when the holder is created, so binding only changes text,
	 * visibility and adapters.
	 */
	static class LiveViewHolder extends RecyclerView.ViewHolder{
		TypefaceTextView titleText;
		FrameLayout threeColumnLayout;
		GridView liveGrid;
		RatioFrameLayout ratioLayout;
		ImageView liveImage;
		TextView liveName;
		TextView liveState;
		TextView liveTime;
		LinearLayout timeLayout;
		LinearLayout stateLayout;
		TextView stateDesc;
		View splitLine;
		View dividerLine;

		public LiveViewHolder(@NonNull View itemView) {
			super(itemView);
			this.splitLine = itemView.findViewById(R.id.splite_line);
			this.titleText = itemView.findViewById(R.id.tv_two_column_name);
			this.threeColumnLayout = itemView.findViewById(R.id.three_column_layout);
			this.liveGrid = itemView.findViewById(R.id.live_Grid);
			this.ratioLayout = itemView.findViewById(R.id.ratio_framelayout);
			this.liveImage = itemView.findViewById(R.id.live_img);
			this.liveName = itemView.findViewById(R.id.live_name);
			this.liveState = itemView.findViewById(R.id.live_state);
			this.liveTime = itemView.findViewById(R.id.live_time);
			this.timeLayout = itemView.findViewById(R.id.live_time_layout);
			this.stateLayout = itemView.findViewById(R.id.live_state_layout);
			this.stateDesc = itemView.findViewById(R.id.live_state_d);
			this.dividerLine = itemView.findViewById(R.id.view_line);
		}
	}

	/**
	 * Looks up the subset of views that video rows use from the shared layout.
	 */
	static class VideoViewHolder extends RecyclerView.ViewHolder{
		TypefaceTextView titleText;
		FrameLayout threeColumnLayout;
		GridView liveGrid;
		RecyclerView recyclerView;
		LinearLayout videoLayout;
		View splitLine;
		View dividerLine;

		public VideoViewHolder(@NonNull View itemView) {
			super(itemView);
			this.splitLine = itemView.findViewById(R.id.splite_line);
			this.titleText = itemView.findViewById(R.id.tv_two_column_name);
			this.threeColumnLayout = itemView.findViewById(R.id.three_column_layout);
			this.liveGrid = itemView.findViewById(R.id.live_Grid);
			this.recyclerView = itemView.findViewById(R.id.three_recyclerview);
			this.videoLayout = itemView.findViewById(R.id.tv_video_layout);
			this.dividerLine = itemView.findViewById(R.id.view_line);
		}
	}
}
