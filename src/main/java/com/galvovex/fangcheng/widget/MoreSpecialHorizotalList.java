/*
 * Builds a titled, horizontally scrolling row of recommended sub-columns. The full constructor
 * stores its arguments, then initView inflates the layout, picks a theme color and shows either a
 * tag label or an accent line. It then fills contentLayout with one banner view for show style
 * "5", or with one clickable card per entry; a card click opens NewsSpecialActivity. In show style
 * "4", scroll callbacks from an outer scroller move the row sideways, and lastScrollY carries the
 * previous offset between onScrollDown, onScrollUp and onScrollReset. Event registration follows
 * window visibility.
 */
package com.galvovex.fangcheng.widget;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.eltetor.ClickUtil;
import cn.eltetor.EventRegistry;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoadingView;
import cn.eltetor.ScrollListener;
import cn.eltetor.SubColumnFollower;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.life.LifeBannerView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向推荐专栏列表
 *
 */
public class MoreSpecialHorizotalList extends LinearLayout implements LoadingView, ScrollListener {
	private Activity activity;
	private Context context;
	private LinearLayout itemHomeLayout, contentLayout;
	private SlideHorizontalScrollView scrollView;
	/**
	 * Absolute offset from the last scroll callback. Zero means there is no previous position, so
	 * onScrollDown steps one pixel and onScrollUp does not move.
	 */
	private int lastScrollY = 0;
	private TextView titleView, moreText;
	private String recParentId;
	private String recName;
	/**
	 * Read only by getAccountInfo, which takes the saved login string from it.
	 */
	private CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
	private SubColumnFollower followHelper = null;
	private String scrollMode = "0";
	/**
	 * Set once in initView and applied to the tag background or to the accent line.
	 */
	private int themeColor;
	private List<RecSubColumn.RecSubsBean> recSubs;
	private int listStyle = 1;
	private int line;
	private String tagText; // 标签
	private String subShowStyle;
	private boolean showFlag;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * Every field must be assigned before initView, which reads listStyle, tagText, recSubs,
	 * subShowStyle and recParentId. bindTitle runs after it because titleView exists only once
	 * initView has run.
	 */
	public MoreSpecialHorizotalList(Activity activity,
			Context context, String subShowStyle, String recName,
			String recParentID,
			List<RecSubColumn.RecSubsBean> recSubList, int listStyle,
			String tagText, int line) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.recName = recName;
		this.recParentId = recParentID;
		this.listStyle = listStyle;
		this.recSubs = recSubList;
		this.tagText = tagText;
		this.line = line;
		this.showFlag = showFlag;
		this.subShowStyle = subShowStyle;
		initView();
		bindTitle();
	}

	/**
	 * When StringUtils.isNull accepts recName, the title is cleared to an empty string rather than
	 * left with an earlier value.
	 */
	private void bindTitle() {
		if (!StringUtils.isNull(recName)) {
			titleView.setText(recName);
		} else {
			titleView.setText("");
		}
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
		itemHomeLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
		titleView = (TextView) view.findViewById(R.id.item_special_title_tv);
		contentLayout = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
		scrollView = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
		moreText = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
		TextView tvSubTag = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
		View subLineView = view.findViewById(R.id.news_list_item_single_sub_view);

		moreText.setVisibility(View.GONE);
		// Any list style other than 1 adds a 4dp bottom padding to the item root.
		if (listStyle != 1) {
			itemHomeLayout.setPadding(0, 0, 0, DensityUtils.dp2px(context, 4));
		}
		// Color order: gray mode forces grey; otherwise a non-empty theme color from ThemeData;
		// otherwise the app config color. Color.parseColor throws IllegalArgumentException on a
		// malformed string.
		if (themeData.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}
		// A non-empty tag is shown as white text on a rounded, theme-colored background, and the
		// accent line is hidden; with no tag it is the other way round.
		if (tagText != null && !tagText.equals("")) {
			tvSubTag.setVisibility(VISIBLE);
			subLineView.setVisibility(GONE);

			tvSubTag.setText(tagText);
			tvSubTag.setTextColor(context.getResources().getColor(R.color.white));

			GradientDrawable myGrad = new GradientDrawable();
			// The radius is in pixels, so the visible rounding shrinks on denser screens.
			myGrad.setCornerRadius(5);
			myGrad.setColor(themeColor);
			tvSubTag.setBackgroundDrawable(myGrad);
		} else {
			subLineView.setVisibility(VISIBLE);
			tvSubTag.setVisibility(GONE);
			subLineView.setBackgroundColor(themeColor);
		}

		this.addView(view);
		// 需要动态插入layout
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A null or empty list adds no content, and the scroll view keeps its inflated margins.
		if (recSubs != null && recSubs.size() > 0) {
			// The cast needs the scroll view's parent to supply MarginLayoutParams; otherwise it
			// throws ClassCastException.
			MarginLayoutParams layoutParams = (MarginLayoutParams) scrollView.getLayoutParams();
			// Style "5" converts each entry to a NewColumn and hands the whole list to one
			// LifeBannerView, with sliding turned off. Integer.valueOf throws
			// NumberFormatException if recParentId is not numeric.
			if ("5".equalsIgnoreCase(subShowStyle)) {
				layoutParams.bottomMargin = 0;
				ArrayList<NewColumn> columns = new ArrayList<>();
				for (int i = 0; i < recSubs.size(); i++) {
					columns.add(RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubs.get(i)));
				}
				LifeBannerView lifeBannerView = new LifeBannerView(activity,
						context, recSubs, false, false, 1, columns.size(), Integer.valueOf(recParentId), 1.778d, false
						, true);
				lifeBannerView.setMoreSpecialList(true);
				lifeBannerView.setColumns(columns);
				contentLayout.addView(lifeBannerView);

				scrollView.setSlide(false);
			} else {

				// All other styles get a 10dp bottom margin, sliding turned on and one inflated
				// card per entry.
				layoutParams.bottomMargin = DensityUtils.dp2px(context, 10);
				scrollView.setSlide(true);
				for (int i = 0; i < recSubs.size(); i++) {
					View viewItem = View.inflate(context, R.layout.news_list_more_special_col_item, null);
					contentLayout.addView(viewItem);
					final ImageView imageView = (ImageView) viewItem.findViewById(R.id.more_special_col_item_iv);
					RelativeLayout relativeLayout= viewItem.findViewById(R.id.more_special_col_item_lay);
					if (ReaderApplication.getInstace().isDarkMode){
						// mutate() keeps the dark-mode recolor from reaching other views that
						// share this background's drawable state. The cast needs the background to
						// be a GradientDrawable.
						GradientDrawable myGrad = (GradientDrawable)relativeLayout.getBackground().mutate();
						myGrad.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
						myGrad.setStroke(0,0);
					}
					// With one or two cards, each takes half of the screen width minus 31dp, in a
					// 4:3 shape. Example: 1080px wide at density 3 gives (1080−93)*0.5 = 493px
					// wide and 369px high.
					if (recSubs.size() == 2 || recSubs.size() == 1) {
						int wills =(int)((getResources().getDisplayMetrics().widthPixels -  DensityUtils.dp2px(context, 31)) * 0.5);
						ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
						params.width = wills;
						params.height = (int) (wills*0.75);
						relativeLayout.setLayoutParams(params);
					}
					LinearLayout homeLayout = (LinearLayout) viewItem.findViewById(R.id.more_special_col_item_home_lay);
					TextView name = (TextView) viewItem.findViewById(R.id.more_special_col_item_name_title);
					name.setText(StringUtils.formatText(recSubs.get(i).getColumnName(), context));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// Off WiFi only the placeholder is shown and nothing is loaded. On WiFi,
					// recommendedPic is preferred and imgUrl is the fallback.
					if (!themeData.isWiFi) {
						imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
					} else {
						Glide.with(context)
								.load(!StringUtils.isEmpty(recSubs.get(i).recommendedPic) ? recSubs.get(i).recommendedPic
										: recSubs.get(i).getImgUrl())
								.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
								.placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
								.into(new SimpleTarget<Drawable>() {

									@Override
									public void onResourceReady(@NonNull Drawable resource,
												   @Nullable Transition<? super Drawable> transition) {
										imageView.setImageDrawable(resource);
									}

								});
						// The grayscale filter is applied only in the WiFi branch.
						if (themeData.themeGray == 1) {
							GrayscaleUtils.setGray(imageView);
						}
					}

					// A final copy of the loop index, so each listener reads its own entry.
					final int position = i;
					relativeLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							// Repeated fast taps are dropped, but click tracking still runs for
							// every tap.
							if (!ClickUtil.isFastClick()) {
								Intent intent = new Intent(context, NewsSpecialActivity.class);
								Bundle mBundle = new Bundle();
								// Numeric ids are concatenated with "" so they travel as strings.
								mBundle.putString("fileID", recSubs.get(position).getFileID() + "");
								mBundle.putString("specialTitle", recSubs.get(position).getColumnName());
								mBundle.putString("linkID", recSubs.get(position).getColumnID() + "");
								mBundle.putString("titleImageUrl", recSubs.get(position).getImgUrl());
								mBundle.putString("share_pic",recSubs.get(position).getSharePic());
								mBundle.putInt("specialSubArticlsDisplayRule",recSubs.get(position).specialSubArticlsDisplayRule);
								intent.putExtras(mBundle);
								context.startActivity(intent);
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
					// Only the last card gets 30px of right padding, which leaves space after the
					// final item.
					if (recSubs.size() == i + 1) {
						homeLayout.setPadding(0, 0, 30, 0);
					} else {
						homeLayout.setPadding(0, 0, 0, 0);
					}

				}
			}
			// The edited params are set again so the new bottom margin takes effect.
			scrollView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showNetError() {
	}

	@Override
	public void showError(String msg) {
	}

	@Override
	public void showException(String msg) {
	}

	@Override
	public void onScrollStart() {
		if (scrollView != null) {
			if ("4".equalsIgnoreCase(subShowStyle)) {
			}
		}
	}

	// 横向滚动，向左
	@Override
	public void onScrollDown(int scrollTopY) {
		if (scrollView != null) {
			if ("4".equalsIgnoreCase(subShowStyle)) {
				// Past the first step, and when |scrollTopY| > 10, the result is never positive.
				// Example: last 80, new 50 gives 30, which becomes −30. Example: last 50, new 80
				// gives −30, which becomes −50.
				int offset = 1;
				// 如果lastScrollY为0则默认前进一个像素
				if (lastScrollY != 0 && Math.abs(scrollTopY) > 10) {
					offset = lastScrollY - Math.abs(scrollTopY);
					if (offset < 0)
						offset = -lastScrollY;
					if (offset > 0)
						offset = -offset;
				}

				scrollView.scrollBy(offset, 0);
				// Stored as a magnitude, so signed inputs from the caller compare as distances.
				lastScrollY = Math.abs(scrollTopY);
			}
		}
	}

	// 横向滚动，向右
	@Override
	public void onScrollUp(int scrollTopY) {
		if (scrollView != null) {
			if ("4".equalsIgnoreCase(subShowStyle)) {
				int offset = 0;
				// 如果lastScrollY为0则默认为0
				if (lastScrollY != 0) {
					// A shrinking value moves by the whole new magnitude instead. Example: last
					// 50, new 80 gives 30. Example: last 80, new 50 gives −30, so it moves by 50.
					offset = Math.abs(scrollTopY) - lastScrollY;
					if (offset < 0)
						offset = Math.abs(scrollTopY);
					else
						offset = Math.abs(scrollTopY) - lastScrollY;
				}
				scrollView.scrollBy(offset, 0);
				lastScrollY = Math.abs(scrollTopY);
			}
		}
	}

	// 滚动回起始位置
	@Override
	public void onScrollReset() {
		// lastScrollY is cleared before returning to the start, so the next downward callback
		// starts again with a one-pixel step.
		if (scrollView != null) {
			if ("4".equalsIgnoreCase(subShowStyle)) {
				lastScrollY = 0;
				scrollView.smoothScrollTo(0, 0);
			}
		}
	}

	/**
	 * Returns null for a missing or blank "login" entry; otherwise the result of
	 * Account.objectFromData on the stored string.
	 */
	public Account getAccountInfo() {
		String account = cache.getAsString("login");
		if (account == null || account.trim().equals("")) // 数据为空
			return null;

		return Account.objectFromData(account);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Registered while visible, and unregistered for INVISIBLE or GONE, so events arrive only
		// while the window shows this view.
		if (visibility == VISIBLE) {
			EventRegistry.getInstance().register(this);
		} else {
			EventRegistry.getInstance().unregister(this);
		}
	}

	@Override
	public void subColFollow() {
		// Each call makes a new SubColumnFollower bound to this view and replaces the previous
		// one.
		followHelper = new SubColumnFollower(this);
	}

	/**
	 * This constructor and the two below do not call initView, so scrollView stays null and the
	 * scroll handlers' null checks skip all work.
	 */
	public MoreSpecialHorizotalList(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreSpecialHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
