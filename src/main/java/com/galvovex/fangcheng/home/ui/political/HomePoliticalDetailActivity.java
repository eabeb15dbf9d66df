/*
 * Shows one political column: a header with the column's name, description and head image, a paged
 * article list loaded through RequestManager.requestArticles into a SubAdapter, and an intro tab
 * that renders HTML in a WebView. On the first load or a refresh, loadNewsList stores the first
 * returned article in headerData. That article supplies the top abstract and the contentUrl that
 * loadDetailContent fetches, so the intro can only load after a non-empty list response. The
 * paging cursors lastRecId, lastFileId and articleOffset move forward on each successful page and
 * are reset by onMyRefresh. Orientation changes move the adapter's video player into a full-screen
 * container and back, and onDestroy reports viewing time and releases that player.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.RequestManager;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页栏目型政情详情
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListOperation {

	@BindView(R.id.img_special_back)
	ImageView imgSpecialBack;
	@BindView(R.id.img_special_share)
	ImageView imgSpecialShare;
	@BindView(R.id.img_home_political_item_head)
	ImageView imgHomePoliticalItemHead;
	@BindView(R.id.tv_political_detail_name)
	TextView tvPoliticalDetailName;
	@BindView(R.id.tv_political_detail_des_top)
	TextView tvPoliticalDetailDesTop;
	@BindView(R.id.lv_home_political_detail_newlist)
	ListViewOfNews lvHomePoliticalDetailNewlist;
	@BindView(R.id.tv_show_political_detail_des)
	TextView tvShowPoliticalDetailDes;
	@BindView(R.id.tv_show_political_about_newslit)
	TextView tvShowPoliticalAboutNewslit;
	@BindView(R.id.user_layout)
	LinearLayout user_layout;//政情 --头部
	@BindView(R.id.detail_layout)
	LinearLayout detail_layout;
	@BindView(R.id.relative_layout)
	RelativeLayout relative_layout;
	@BindView(R.id.frame_layout)
	FrameLayout frame_layout;
	@BindView(R.id.video_layout)
	RelativeLayout video_layout;
	@BindView(R.id.detail_des_layout)
	RelativeLayout detail_des_layout;
	/**
	 * Start of viewing in epoch seconds, set in initViews and sent as news_view_start in
	 * onDestroy.
	 */
	long viewStartTime;
	/**
	 * Cursor taken from recLastID in the last list response and sent with the next request; it is
	 * 0 when the field is absent or null, and on refresh.
	 */
	int lastRecId = 0;
	@BindView(R.id.tv_political_detail_jop)
	TextView tvPoliticalDetailJop;
	@BindView(R.id.webview_political_detail_des_bottom)
	WebView webviewPoliticalDetailDesBottom;
	@BindView(R.id.ll_political_view)
	LinearLayout llPoliticalView;
	@BindView(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;//内容加载
	@BindView(R.id.left_circle)
	ImageView left_circle;
	@BindView(R.id.v1_line)
	View v1_line;//选中的边框
	@BindView(R.id.v2_line)
	View v2_line;//选中的边框
	@BindView(R.id.v_political_content)
	View vPoliticalContent;//自适应状态栏，沉浸式
	/**
	 * Read from the "political_column" extra in parseArguments; initViews, loadNewsList, onClick,
	 * onPause and onDestroy all read its fields.
	 */
	private NewColumn column;
	/**
	 * fileID of the last item in the most recent non-empty page, sent as a paging cursor.
	 */
	private int lastFileId = 0;
	/**
	 * Set to one more than the current row count after each non-empty page, for example 9 rows
	 * gives 10; refresh resets it to 0.
	 */
	private int articleOffset = 0;
	private SubAdapter adapter;
	/**
	 * The same list instance is handed to SubAdapter in initData, so changing it and calling
	 * notifyDataSetChanged updates the rows.
	 */
	private ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Starts empty and is replaced by the first item of the first or refreshed page; it supplies
	 * the "abstract" text and the "contentUrl" of the intro.
	 */
	private HashMap<String, String> headerData = new HashMap<String, String>();

	//上下渐变色
	GradientDrawable topGradient = new GradientDrawable();
	GradientDrawable bottomGradient = new GradientDrawable();

	/**
	 * True only after the intro JSON has been parsed and handed to the WebView; any failure sets
	 * it false, so the next tap on the intro tab requests it again.
	 */
	private boolean contentLoaded;		// 简介是否加载了
	/**
	 * Holds the player while it sits in video_layout in landscape; onDestroy releases it.
	 */
	private AliyunVodPlayerView videoPlayerView;
	/**
	 * When true, the first article stays in the list as well as feeding headerData; when false it
	 * is dropped from the rows.
	 */
	private boolean fromColumnRec;
	private Drawable headDrawable;//图片占位
	/**
	 * Created lazily in onDestroy, only when forced event reporting is switched on in config.
	 */
	ReportPresenterImpl analyticsTracker;

	/**
	 * Prepares the given WebView and renders the HTML string in it. In dark mode on Android Q and
	 * later, the page is forced dark.
	 */
	private void loadHtmlContent(final String content, WebView webview) {
		//开启强制深色模式，web参与，并内容翻转
		if (readApp.isDarkMode && DeviceUtils.isAndroidQ()) {
			webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
		}

		String ua = webview.getSettings().getUserAgentString();
		// Each call appends " xkyApp" to whatever user agent the WebView already has.
		webview.getSettings().setUserAgentString(ua + " xkyApp");
		webview.getSettings().setLoadWithOverviewMode(true);// 页面自适应屏幕
		webview.getSettings().setSupportZoom(false);// 不支持放大
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Cached resources are used whenever present, even stale ones; the network is used only on
		// a cache miss.
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webview.setWebViewClient(new WebViewClient() {

			// WebViewClient 帮助WebView处理各种通知、请求事件
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// Links whose extension passes AppUtils.isAllowedFileSuffix go to an external app
				// through ACTION_VIEW. Every other link opens in the app's service web view with
				// an empty title and sharing off. Returning true keeps this WebView from
				// navigating in either case.
				if (!StringUtils.isNull(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
					Uri uri = Uri.parse(url);
					// 使用系统自带的浏览器打开
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// If no installed app can handle the link, it is only logged and the tap
						// does nothing.
						AppLogger.d(activityName, "no app can open: " + url);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("title", "");
					bundle.putBoolean("isShowShare", false);
					NavigationHelper.openServiceWebView(context, bundle);
				}
				return true;
			}
		});

		// WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载的进度等
		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		webview.getSettings().setJavaScriptEnabled(true);

		//JS hook
		JSHookAop.loadDataWithBaseURL(webview, "", content, "text/html", "utf-8", null);
		// The HTML string is loaded as UTF-8 with an empty base URL and no history URL.
		webview.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
	}

	/**
	 * 加载详情页
	 */
	private void loadDetailContent() {
		// headerData is empty until loadNewsList has returned at least one article, so before that
		// this method sends no request.
		if (headerData != null && headerData.size() > 0) {

			RequestManager.getInstance().simpleGet(headerData.get("contentUrl"), new RequestCallback<String>() {

				@Override
				public void onFail(String content) {
					contentLoaded = false;
					contentInitProgressbar.setVisibility(View.GONE);
				}

				@Override
				public void onSuccess(String result) {
					if (!StringUtils.isNull(result)) {
						webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);

						// The response is script text; everything after the 19-character marker
						// "var gArticleJson = " up to the end is parsed as a JSON object. For
						// example, "var gArticleJson = {\"content\":\"x\"}" leaves
						// {"content":"x"}.
						int start = result.indexOf("var gArticleJson = ") + 19;
						int end = result.length();
						String realResult = result.substring(start, end);
						AppLogger.e(activityName, activityName + "showPoliticalDetailDes:real-result:" + realResult);
						try{
							String content = new JSONObject(realResult).getString("content");
							// Only escaped angle brackets are restored, so "&lt;p&gt;" becomes
							// "<p>" and renders as a tag; other entities are left as they are.
							content = content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
							loadHtmlContent(content, webviewPoliticalDetailDesBottom);
							contentLoaded = true;
						}catch (Exception e){
							contentLoaded = false;
						}
					}
					// The spinner is hidden even when the body is empty or parsing failed.
					contentInitProgressbar.setVisibility(View.GONE);
				}

				@Override
				public void onStart() {
					contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
					contentInitProgressbar.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	//政情栏目列表
	private void loadNewsList() {
		//重试次数置为0
		RequestManager.getInstance().retryCount=0;

		// Requests one page for the column with the three cursors. RequestManager's shared retry
		// counter is zeroed just before this call.
		RequestManager.getInstance().requestArticles(this, lastRecId, 0, String.valueOf(column.columnID), lastFileId, articleOffset,
				new RequestCallback<String>() {

			@Override
			public void onFail(String content) {
				contentInitProgressbar.setVisibility(View.GONE);
				lvHomePoliticalDetailNewlist.finishRefresh();
			}

			@Override
			public void onSuccess(String result) {
				// Builds the map shape that ReaderHelper.buildArticleList reads: version "0",
				// hasMore true and the raw "list" JSON text. It stays empty if the response has no
				// usable list.
				HashMap<String, Object> map = new HashMap<String, Object>();
				try {
					if (!StringUtils.isNull(result) && result.contains("list")) {
						String articles = new JSONObject(result).getString("list");
						if (!StringUtils.isNull(articles)) {
							map.put("version", "0");
							map.put("hasMore", true);
							map.put("articles", articles);
						}
					}
				} catch (Exception e) {
					AppLogger.e(activityName, activityName + "-loadNewsListData-e-" + e.toString());
				}

				try {
					JSONObject jObject = new JSONObject(result);
					// A missing or null recLastID resets the cursor to 0 rather than keeping the
					// previous value.
					if (!jObject.isNull("recLastID")) {
						lastRecId = jObject.optInt("recLastID", 0);
					} else {
						lastRecId = 0;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ArrayList<HashMap<String, String>> newslist = ReaderHelper.buildArticleList(map, 0);

				if (newslist.size() > 0) {
					// On the first load or a refresh the rows are replaced. The first item becomes
					// headerData and is skipped unless fromColumnRec is set; for example, 10 items
					// with fromColumnRec false give 9 rows.
					if (isRefresh || isFirst) {
						newsList.clear();

						headerData = newslist.get(0);
						for (int i = fromColumnRec?0:1; i < newslist.size(); i++) {
							newsList.add(newslist.get(i));
						}
						adapter.setDataList(newsList);
						adapter.notifyDataSetChanged();
						String abstractStr = headerData.get("abstract");

						/**
						 去除换行符\n
						 */
						if (!StringUtils.isBlank(abstractStr)) {
							// Newlines are removed so the abstract flows as one paragraph in the
							// top description.
							abstractStr = abstractStr.replaceAll("\n", "");
						}

						tvPoliticalDetailDesTop.setText(abstractStr);
						ViewTreeObserver vto = tvPoliticalDetailDesTop.getViewTreeObserver();
						// The line count is known only after layout; the listener removes itself,
						// so it runs once for each text set.
						vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							public void onGlobalLayout() {
								tvPoliticalDetailDesTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								if (tvPoliticalDetailDesTop.getLineCount() >= 2) {
									// Extra line spacing (1.5 times) is applied only when the
									// abstract wraps to two or more lines.
									tvPoliticalDetailDesTop.setLineSpacing(0, 1.5f);
								}
							}
						});
					} else {
						// Later pages are appended in full, including their first item.
						newsList.addAll(newslist);
						adapter.notifyDataSetChanged();
					}
					articleOffset = newsList.size() + 1;
					// The last item of this page, not of the whole list, gives the next fileID
					// cursor.
					HashMap<String, String> one = newslist.get(newslist.size() - 1);
					if (one != null && one.containsKey("fileID")) {
						lastFileId = Integer.parseInt(one.get("fileID"));
					}
				} else if (isRefresh) {
					newsList.clear();
					adapter.notifyDataSetChanged();
				}

				// A page of 10 or more items calls addFootViewForListView(true); a shorter page
				// calls it with false.
				if (newslist.size() >= 10) {
					addFootViewForListView(true);
				} else {
					addFootViewForListView(false);
				}

				lvHomePoliticalDetailNewlist.finishRefresh();
				// The content area, hidden in initViews, is first shown after any successful list
				// response, even an empty one.
				llPoliticalView.setVisibility(View.VISIBLE);
				contentInitProgressbar.setVisibility(View.GONE);

			}

			@Override
			public void onStart() {
				contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 横竖屏切换时添加视频
	 *
	 * @param isPortait
	 */
	private void updateScreenMode(boolean isPortait) {
		// Does nothing when the adapter has no player view, so rotating a page without video
		// changes no layout.
		if (adapter == null || adapter.getPlayerView() == null) {
			return;
		}
		if (isPortait) {
			// Back in portrait, the player is handed back to the adapter only if it had been moved
			// into video_layout.
			if (video_layout.getChildCount() > 0) {
				video_layout.removeAllViews();
				adapter.restorePlayerView(videoPlayerView);
			}
			ScreenUtils.exitFullScreen(HomePoliticalDetailActivity.this);
		} else {
			// Removing all children of the player's current parent detaches it so it can be added
			// to video_layout; any siblings in that parent are removed too.
			AliyunVodPlayerView videoView = adapter.getPlayerView();
			((ViewGroup) videoView.getParent()).removeAllViews();
			videoPlayerView = videoView;
			video_layout.removeAllViews();
			video_layout.addView(videoView);
			ScreenUtils.enterFullScreen(HomePoliticalDetailActivity.this);
		}
		// In landscape the page containers are hidden, so only the full-screen video container
		// shows.
		frame_layout.setVisibility(isPortait ? View.VISIBLE : View.GONE);
		relative_layout.setVisibility(isPortait ? View.VISIBLE : View.GONE);
		video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);

		// The player and its control view both get the new mode, and gestures are enabled only in
		// full screen.
		adapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
		adapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
		adapter.getPlayerView().refreshScreenMode();
		adapter.getPlayerView().setOpenGesture(!isPortait);
	}

	@Override
	protected String getPageTitle2() {
		return null;
	}

	@Override
	protected boolean isGetBottomEnabled() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected int getDarkThemeId() {
		return R.style.TopicDetailTheme_Dark;
	}

	@Override
	protected int getLightThemeId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.home_political_detail_activity;
	}

	@Override
	protected int getOlderLayoutId() {
		return 0;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected boolean shouldHideNavigationBar() {
		return false;
	}

	@Override
	protected void parseArguments(Bundle bundle) {
		try {
			// Any failure reading the extras is printed and leaves column null.
			column = (NewColumn) bundle.getSerializable("political_column");
			fromColumnRec = bundle.getBoolean("from_column_rec");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		viewStartTime = System.currentTimeMillis() / 1000;
		if (readApp.isDarkMode) {
			applyStatusBarColorById(4);//深色模式顶部回退栏，使用深色
		}
		// The list and tab area stay hidden until the first list response arrives.
		llPoliticalView.setVisibility(View.GONE);

		tvPoliticalDetailName.setText(column.columnName);
		// The coloured dot before the description appears only when the column has a description.
		if (!StringUtils.isNull(column.description)) {
			left_circle.setVisibility(View.VISIBLE);
			left_circle.setColorFilter(dialogColor);
		} else {
			left_circle.setVisibility(View.GONE);
		}
		tvPoliticalDetailJop.setText(column.description);
		//动态设置选中的颜色
        v1_line.setBackgroundColor(dialogColor);
        v2_line.setBackgroundColor(dialogColor);

		// v1_line marks the news tab and v2_line the intro tab; the news tab starts selected.
		v1_line.setVisibility(View.VISIBLE);
		v2_line.setVisibility(View.INVISIBLE);

		if (!StringUtils.isNull(column.imgUrl)) {
			imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
			//设置占位图
			if (themeData!=null && !StringUtils.isNull(themeData.placeholderImg) && new File(StoragePaths.themeDir + "/bitmap_md34.png").exists()) {
				headDrawable = new BitmapDrawable(BitmapUtils.decodeFile( StoragePaths.themeDir +  "/bitmap_md34.png"));
			}else {
				headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
			}

			// When themeData.isWiFi is false, only the placeholder is shown and the remote image
			// is not requested.
			if (!themeData.isWiFi) {
				imgHomePoliticalItemHead.setImageDrawable(headDrawable);
			}else{
				Glide.with(context).load(column.imgUrl).centerCrop().placeholder(headDrawable).into(imgHomePoliticalItemHead);
			}

		} else {
			imgHomePoliticalItemHead.setVisibility(View.GONE);
		}
		// A config flag can hide the whole description block.
		if (readApp.configBean.FenceSetting.political_detail_hide_des) {
			detail_des_layout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		// This activity is passed as the ListOperation, which is the interface that declares
		// onMyGetBootom and onMyRefresh.
		setListView(lvHomePoliticalDetailNewlist, this);
		lvHomePoliticalDetailNewlist.setLoadingColor(dialogColor);	//数据已加载小圈颜色
		adapter = new SubAdapter(context , null, newsList, 0, ExchangeColumnBean.exchangeNewColumn(column), 1, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style, true);
		lvHomePoliticalDetailNewlist.setAdapter(adapter);
		lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
		// isFirst makes the first loadNewsList replace the rows and fill headerData.
		isFirst = true;
		loadNewsList();
	}

	@OnClick({R.id.detail_layout, R.id.tv_show_political_detail_des, R.id.img_special_back, R.id.tv_show_political_about_newslit,R.id.user_layout})
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_special_back:
				finish();
				break;
			// 更多
			case R.id.detail_layout:
			// Both header areas open PoliticalUserDetailActivity with the column and the abstract
			// text currently shown at the top.
			case R.id.user_layout:
				if(column!=null){
					Intent userIntent = new Intent();
					Bundle bundle = new Bundle();
					userIntent.setClass(context, PoliticalUserDetailActivity.class);
					bundle.putSerializable("column", column);
					bundle.putString("DetailDes",tvPoliticalDetailDesTop.getText().toString());
					userIntent.putExtras(bundle);
					startActivity(userIntent);
				}
				break;
			case R.id.tv_show_political_detail_des:
				// Switches to the intro tab and swaps the indicator lines; the network request is
				// made only while the intro has not been loaded yet.
				lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
				webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
				v1_line.setVisibility(View.INVISIBLE);
				v2_line.setVisibility(View.VISIBLE);
				//简介已经加载了，就不再加载
				if (!contentLoaded) {
					loadDetailContent();
				}
				break;
			//news
			case R.id.tv_show_political_about_newslit:
				lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
				webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
				// The spinner is hidden here because an intro request may still be showing it.
				contentInitProgressbar.setVisibility(View.GONE);
				v1_line.setVisibility(View.VISIBLE);
				v2_line.setVisibility(View.INVISIBLE);
				break;
		}
		// Every click, whichever view it came from, is reported to Sensors tracking after it is
		// handled.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than portrait is treated as landscape, and the player is moved to
		// match.
		updateScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The requested orientation is set before super.onCreate, so the screen starts locked to
		// portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With forced reporting on, sends a news_page_view event with the column ID and the start
		// and end times in seconds, as a hand-built JSON string.
		if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
			if (analyticsTracker == null) {
				analyticsTracker = new ReportPresenterImpl();
			}
			long time = System.currentTimeMillis() / 1000;
			String sensorJsonStr = "{\"news_id\":\"" + column.getColumnID() + "\",\"news_view_start\":\"" + viewStartTime + "\"" +
					",\"news_view_duration_end\":\"" + time + "\"}";
			analyticsTracker.reportEvent("news_page_view", sensorJsonStr);
		}
		// Playback is stopped through the adapter before the moved player is released and cleared.
		if (adapter != null) {
			adapter.stopPlayingVideo();
		}
		if (videoPlayerView != null) {
			videoPlayerView.release();
			videoPlayerView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In landscape, Back returns the screen to portrait instead of leaving; returning true
			// consumes the key either way.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 列表拉到底
	@Override
	public void onMyGetBootom() {
		// Loads the next page with the cursors left by the previous successful response.
		loadNewsList();
	}

	@Override
	public void onMyRefresh() {
		// Clears every paging cursor so the refresh starts again from the first page.
		lastFileId = 0;
		articleOffset = 0;
		lastRecId = 0;
		lastRecId = 0;
		loadNewsList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Video stops whenever the screen goes to the background, not only when it is destroyed.
		if (adapter != null && adapter.isPlaying()) {
			adapter.stopPlayingVideo();
		}

		// Records time spent on the page under the column ID, with the page type "政情", the column
		// name and a weight of 1.0.
		StatisticsTracker.getInstance().trackPageRemainTime("" + column.getColumnID(),
				column != null ? "" + column.getColumnID() : "", "政情", column.getColumnName(), "", 1.0F);
	}

	@Override
	protected void onResume() {
		super.onResume();


	}

    /**
     *  沉浸式
     * @param layoutResID
     */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// After inflation the status bar is made transparent, and vPoliticalContent is sized to
		// the status bar height so the header sits just below it.
		ScreenUtils.setTransparentStatusBar(this);
		ScreenUtils.applyStatusBarStyle(this);
		DensityUtils.setHeight(vPoliticalContent, readApp.staBarHeight);
	}

    /**
     * These overrides have empty bodies, so swipes and network changes cause nothing on this
     * screen.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }
}
