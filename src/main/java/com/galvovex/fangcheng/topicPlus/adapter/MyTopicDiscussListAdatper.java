/*
 * Builds the rows of a list showing the user's own topic discussions, one row per entry of the
 * caller's discussList. getView reuses a row's ViewHolder through the view tag. It then picks the
 * status icon, counters and click target from the discussion status (0, 1 or 2) and decodes the
 * content text once per item. Each row shows either one sized image, a three-column image grid, a
 * video cover or no media. Image sizes come from asynchronous image-info requests, and each reply
 * checks boundItem so that a recycled row is not overwritten by a reply meant for an older item.
 * Clicks open detail, verification, image-viewer or video screens.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.MonitorTimer;
import cn.eltetor.RequestManager;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.TextDecodeUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The adapter keeps the caller's list reference rather than a copy, so getCount and getItem follow
 * later changes made to that list.
 */
public class MyTopicDiscussListAdatper extends BaseAdapter {
	/**
	 * 讨论数据集
	 */
	private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
	/**
	 * 讨论配置信息
	 */
	private TopicDetailDiscussListResponse.ConfigBean configBean = new TopicDetailDiscussListResponse.ConfigBean();
	/**
	 * 用户的账户信息
	 */
	private Account account;
	/**
	 * 是否是从话题详情进入该页面
	 * TRUE:是
	 * FALSE:否
	 */
	private boolean hasTopicDetail;

	public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
	/**
	 * This cast requires the application object to be a ThemeData, or construction fails with
	 * ClassCastException. getView reads themeGray and themeColor from it on every bind.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Each placeholder is the cached bitmap file from imageDir when a placeholder image is
	 * configured and that file exists; otherwise it is the bundled drawable resource.
	 */
	private Drawable holder54Drawable, holder21Drawable, holder32Drawable, holderBig11Drawable;
	private Context context;
	private int screenWidth;
	/**
	 * Measured width of a row's image grid. It stays 0 until the first grid has been laid out, and
	 * all rows then share it because they inflate the same layout.
	 */
	private int recyclerWidth;
	/**
	 * Identity-based set of entities whose content has already been decoded. The same object is
	 * never decoded twice, while two distinct objects that compare equal are each decoded,
	 * whatever their equals method says.
	 */
	private final Set<TopicDetailDiscussListResponse.ListEntity> decodedItems = Collections.newSetFromMap(new IdentityHashMap<TopicDetailDiscussListResponse.ListEntity, Boolean>());

	/**
	 * context must be an Activity, because it is cast to reach the window manager; any other
	 * Context throws ClassCastException here.
	 */
	public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, Account account, boolean hasTopicDetail) {
		this.context = context;
		this.discussList = discussList;
		this.account = account;
		this.hasTopicDetail = hasTopicDetail;
		//每一行显示内容的的宽度
		Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
		Point point = new Point();
		defaultDisplay.getSize(point);
		screenWidth = point.x;
		int width = screenWidth - DensityUtils.dp2px(context, 0);
		AppLogger.e("displayWithPx", "displayWithPx:" + width);
		screenWidth = width;

		// The same rule is applied to each of the four placeholders: the file override is tried
		// only when themeData is non-null and has a non-empty placeholderImg.
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
			if (new File(StoragePaths.imageDir + "/" + "bitmap_md54.png").exists()) {
				holder54Drawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md54.png"));
			} else {
				holder54Drawable = context.getResources().getDrawable(R.drawable.holder_54);
			}
		} else {
			holder54Drawable = context.getResources().getDrawable(R.drawable.holder_54);
		}
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
			if (new File(StoragePaths.imageDir + "/" + "bitmap_md21.png").exists()) {
				holder21Drawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md21.png"));
			} else {
				holder21Drawable = context.getResources().getDrawable(R.drawable.holder_21);
			}
		} else {
			holder21Drawable = context.getResources().getDrawable(R.drawable.holder_21);
		}

		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
			if (new File(StoragePaths.imageDir + "/" + "bitmap_md32.png").exists()) {
				holder32Drawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md32.png"));
			} else {
				holder32Drawable = context.getResources().getDrawable(R.drawable.holder_32);
			}
		} else {
			holder32Drawable = context.getResources().getDrawable(R.drawable.holder_32);
		}

		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
			if (new File(StoragePaths.imageDir + "/" + "bitmap_md11.png").exists()) {
				holderBig11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md11.png"));
			} else {
				holderBig11Drawable = context.getResources().getDrawable(R.drawable.holder_big_11);
			}
		} else {
			holderBig11Drawable = context.getResources().getDrawable(R.drawable.holder_big_11);
		}


	}

	/**
	 * Cached child views of one row. boundItem records which entity the row currently shows.
	 */
	static class ViewHolder {
		@BindView(R.id.img_news_item_big_riv_image)
		ImageView img_news_item_big_riv_image;
		@BindView(R.id.ll_videoplayer)
		LinearLayout llVideoplayer;
		@BindView(R.id.small_player_layout)
		RelativeLayout small_player_layout;
		@BindView(R.id.player_layout)
		RelativeLayout player_layout;
		@BindView(R.id.video_top_layout)
		RelativeLayout video_top_layout;
		@BindView(R.id.controller_stop_play2)
		ImageButton controller_stop_play2;
		@BindView(R.id.videoplayer_title)
		TextView videoplayer_title;
		@BindView(R.id.bottom_progress_bar2)
		SeekBar bottom_progress_bar2;
		@BindView(R.id.rv_topic_discuss_image)
		RecyclerView rvTopicDiscussImage;
		@BindView(R.id.topic_discuss_view)
		View discussView;
		@BindView(R.id.topic_discuss_state_iv)
		ImageView discussStateIv;
		@BindView(R.id.topic_discuss_state_tv)
		TextView discussStateTv;
		@BindView(R.id.topic_discuss_title_tv)
		TextView discussTitleTv;
		@BindView(R.id.topic_discuss_content_tv)
		TextView discussContentTv;
		@BindView(R.id.topic_discuss_time_tv)
		TextView discussTimeTv;
		@BindView(R.id.topic_discuss_one_lay)
		LinearLayout discussOneLay;
		@BindView(R.id.topic_discuss_one_pic_iv)
		ImageView discussOneUrlIv;
		@BindView(R.id.topic_discuss_two_lay)
		LinearLayout discussTwoLay;
		@BindView(R.id.topic_discuss_tow_pic_iv1)
		ImageView discussTwoUrlIv1;
		@BindView(R.id.topic_discuss_tow_pic_iv2)
		ImageView discussTwoUrlIv2;
		@BindView(R.id.topic_discuss_three_lay)
		LinearLayout discussThreeLay;
		@BindView(R.id.topic_discuss_three_pic_iv1)
		ImageView discussThreeUrlIv1;
		@BindView(R.id.topic_discuss_three_pic_iv2)
		ImageView discussThreeUrlIv2;
		@BindView(R.id.topic_discuss_three_pic_iv3)
		ImageView discussThreeUrlIv3;
		@BindView(R.id.topic_discuss_great_iv)
		ImageView discussGreatIv;
		@BindView(R.id.topic_discuss_great_tv)
		TextView discussGreatTv;
		@BindView(R.id.topic_discuss_comment_iv)
		ImageView discussCommentIv;
		@BindView(R.id.topic_discuss_comment_tv)
		TextView discussCommentTv;
		@BindView(R.id.topic_discuss_reason_tv)
		TextView discussReasonTv;
		@BindView(R.id.topic_discuss_more_tv)
		TextView discussMoreTv;
		/**
		 * Set on every bind before any image request starts. Asynchronous callbacks compare it
		 * with the entity they were started for and stop on a mismatch.
		 */
		TopicDetailDiscussListResponse.ListEntity boundItem;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public int getCount() {
		return discussList.size();
	}

	@Override
	public Object getItem(int position) {
		return discussList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, so ids are not stable when the list contents move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
		// A recycled view without a holder tag is treated like a missing one, and a fresh row is
		// inflated.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row shows discussView. Both branches are needed because a recycled row
		// may arrive with either state.
		if (position == 0) {
			holder.discussView.setVisibility(View.VISIBLE);
		} else {
			holder.discussView.setVisibility(View.GONE);
		}

		// Recorded before the requests below start, so replies for a previous item bound to this
		// row see a different boundItem and do nothing.
		holder.boundItem = discuss;
		holder.discussTimeTv.setText(discuss.getCreateTime());
		// Status 0 hides the reason and both counters. A click opens the verification screen with
		// the whole entity serialized into the extras.
		if (discuss.getDiscussStatus() == 0) {//待审核

			Glide.with(context).load(R.drawable.icon_dsh).into(holder.discussStateIv);
			if (themeData.themeGray == 1) {
				//会有多个地方设置灰色模式
				GrayscaleUtils.setGray(holder.discussStateIv);
			}
			holder.discussStateTv.setText("待审查");
			holder.discussReasonTv.setVisibility(View.GONE);
			holder.discussGreatIv.setVisibility(View.GONE);
			holder.discussGreatTv.setVisibility(View.GONE);
			holder.discussCommentIv.setVisibility(View.GONE);
			holder.discussCommentTv.setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
						Bundle b = new Bundle();
						b.putString("discussTitle", "我的话题");
						b.putSerializable("discussBean", discuss);
						intent.putExtras(b);
						context.startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		} else if (discuss.getDiscussStatus() == 1) {//已通过

			Glide.with(context).load(R.drawable.icon_ytg).into(holder.discussStateIv);
			if (themeData.themeGray == 1) {
				GrayscaleUtils.setGray(holder.discussStateIv);
			}
			holder.discussStateTv.setText("已通过");
			holder.discussReasonTv.setVisibility(View.GONE);
			holder.discussGreatIv.setVisibility(View.VISIBLE);
			holder.discussGreatTv.setVisibility(View.VISIBLE);
			holder.discussCommentIv.setVisibility(View.VISIBLE);
			holder.discussCommentTv.setVisibility(View.VISIBLE);
			// A count of zero or less makes the text INVISIBLE rather than GONE, so the icon
			// beside it keeps its layout space. For example, 0 praises shows only the icon, and 5
			// shows "5".
			if(discuss.getPraiseCount() <= 0) {
				holder.discussGreatTv.setVisibility(View.INVISIBLE);
			}else{
				holder.discussGreatTv.setText(String.valueOf(discuss.getPraiseCount()));
				holder.discussGreatTv.setVisibility(View.VISIBLE);
			}
			if(discuss.getCommentCount() <= 0) {
				holder.discussCommentTv.setVisibility(View.INVISIBLE);
			}else{
				holder.discussCommentTv.setText(String.valueOf(discuss.getCommentCount()));
				holder.discussCommentTv.setVisibility(View.VISIBLE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						TopicDetailMainInfoResponse.ConfigEntity topicDetailConfig = new TopicDetailMainInfoResponse.ConfigEntity();
						topicDetailConfig.setTopic(configBean.getTopic());
						topicDetailConfig.setAttention(configBean.getAttention());
						topicDetailConfig.setHasAttention(configBean.getHasAttention());
						topicDetailConfig.setParticipate(configBean.getParticipate());
						topicDetailConfig.setTalkAbout(configBean.getTalkAbout());
						topicDetailConfig.setMyTopic(configBean.getMyTopic());
						topicDetailConfig.setMyAttention(configBean.getMyAttention());
						topicDetailConfig.setMyParticipate(configBean.getMyParticipate());
						topicDetailConfig.setGovImage(configBean.getGovImage());
						topicDetailConfig.setGovName(configBean.getGovName());
						// Writes the current account's uid, nickname and face URL onto the list
						// entity itself, so the item in discussList is changed. account must be
						// non-null by the time an approved row is clicked.
						discuss.setUid(account.getUid());
						discuss.setNickName(account.getNickName());
						discuss.setFaceUrl(account.getFaceUrl());
						Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
						Bundle b = new Bundle();
						b.putString("topicTitle", "我的话题");
						b.putInt("discussID", discuss.getDiscussID());
						// topicID is sent as a string, built by concatenating the value with an
						// empty string.
						b.putString("topicID", discuss.getTopicID()+"");
						b.putBoolean("isFromTopicDetail", hasTopicDetail);
						intent.putExtras(b);
						context.startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		} else if (discuss.getDiscussStatus() == 2) {//未通过

			Glide.with(context).load(R.drawable.icon_wtg).into(holder.discussStateIv);
			if (themeData.themeGray == 1) {
				GrayscaleUtils.setGray(holder.discussStateIv);
			}
			holder.discussStateTv.setText("未通过");
			holder.discussGreatIv.setVisibility(View.GONE);
			holder.discussGreatTv.setVisibility(View.GONE);
			holder.discussCommentIv.setVisibility(View.GONE);
			holder.discussCommentTv.setVisibility(View.GONE);
			// The rejection reason is shown only when non-empty; otherwise its view is hidden, so
			// a recycled row drops an older item's reason.
			if (!StringUtils.isEmpty(discuss.getReason())) {
				holder.discussReasonTv.setVisibility(View.VISIBLE);
				holder.discussReasonTv.setText(discuss.getReason());
			} else {
				holder.discussReasonTv.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
						Bundle b = new Bundle();
						b.putString("discussTitle", "我的话题");
						b.putSerializable("discussBean", discuss);
						intent.putExtras(b);
						context.startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		}

		// The title is hidden when the list was opened from topic detail, and shown otherwise.
		holder.discussTitleTv.setVisibility(hasTopicDetail ? View.GONE : View.VISIBLE);
		holder.discussTitleTv.setText(discuss.getTitle());

		// The decoded text replaces the item's content once; a later bind of the same item keeps
		// the stored result.
		if (decodedItems.add(discuss)) {
			discuss.setContent(TextDecodeUtils.decode(discuss.getContent()));
		}
		holder.discussContentTv.setText("" + discuss.getContent());

		// getAttUrls must be non-null for every item. Pictures take priority: the video branch is
		// checked only when there are no pictures.
		if (discuss.getAttUrls().getPics() != null && discuss.getAttUrls().getPics().size() > 0) {
			List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> pics = discuss.getAttUrls().getPics();
			int size = pics.size();
			ArrayList<String> imageUrls = new ArrayList<>();
			// At most the first three picture URLs are shown. For example, 5 pictures give size 3,
			// so the grid path is used with three URLs.
			if (pics.size() > 3) {
				size = 3;
			}
			for (int i = 0; i < size; i++) {
				imageUrls.add(pics.get(i).getUrl());
			}
			
			holder.llVideoplayer.setVisibility(View.GONE);
			
			// With a single picture, its view is sized from that image's real dimensions. Any
			// other size (2 or 3) uses the grid.
			if (size == 1) {
				holder.discussContentTv.setMaxLines(2);
				holder.discussOneLay.setVisibility(View.VISIBLE);
				holder.discussOneUrlIv.setVisibility(View.VISIBLE);
				holder.discussTwoLay.setVisibility(View.GONE);
				holder.discussThreeLay.setVisibility(View.GONE);
				holder.rvTopicDiscussImage.setVisibility(View.GONE);

				final ViewHolder finalHolder = holder;
				// Requests the image's info to learn its pixel dimensions before loading it, so
				// the view can be sized to the picture's aspect ratio.
				RequestManager.getInstance().simpleGet(buildImageInfoUrl(discuss.getAttUrls().getPics().get(0).getUrl()),
						new RequestCallback<String>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(String s) {
								// The row has since been rebound to another item, so this reply
								// must not touch its views.
								if (finalHolder.boundItem != discuss) {
									return;
								}

								if (!StringUtils.isEmpty(s)) {
									OssImageInfoBean dataOBJ = OssImageInfoBean.objectFromData(s);
									if (dataOBJ != null) {
										String heightValue = dataOBJ.getImageHeight().getValue();
										String widthValue = dataOBJ.getImageWidth().getValue();
										// parseFloat throws NumberFormatException if either value
										// is not numeric.
										float imageHeight = Float.parseFloat(heightValue);
										float imageWidth = Float.parseFloat(widthValue);

										// The computed size is applied to both the image view and,
										// below, the height of its container, so the row wraps the
										// picture.
										TopicImageBean topicImageBean = computeImageSize(context, imageHeight, imageWidth);

										ViewGroup.LayoutParams layoutParams = finalHolder.discussOneUrlIv.getLayoutParams();
										layoutParams.width = (int) topicImageBean.getImageWidth();
										layoutParams.height = (int) topicImageBean.getImageHeight();
										finalHolder.discussOneUrlIv.setLayoutParams(layoutParams);
										String url = discuss.getAttUrls().getPics().get(0).getUrl() + ((discuss.getAttUrls().getPics().get(0).getUrl() != null && (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp");

										// GIF URLs (in either case) get the resize query without
										// the webp conversion step; all other URLs also request
										// webp output.
										Glide.with(context).load(discuss.getAttUrls().getPics().get(0).getUrl() + ((discuss.getAttUrls().getPics().get(0).getUrl() != null && (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(finalHolder.discussOneUrlIv);

										ViewGroup.LayoutParams oneLayParams = finalHolder.discussOneLay.getLayoutParams();
										oneLayParams.height = layoutParams.height;
										finalHolder.discussOneLay.setLayoutParams(oneLayParams);
									}

								}
							}

							@Override
							public void onFail(String errorMsg) {

								if (finalHolder.boundItem != discuss) {
									return;
								}
								// On failure, the original URL is loaded without a resize query,
								// and the view keeps its current layout size.
								Glide.with(context).load(discuss.getAttUrls().getPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(finalHolder.discussOneUrlIv);
							}
						});

				// Gray mode is applied to the view right away, before the asynchronous load
				// finishes.
				if (themeData.themeGray == 1) {
					GrayscaleUtils.setGray(holder.discussOneUrlIv);
				}
				holder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							// The viewer receives every picture of the item, not only the first
							// three, starting at index 0.
							openImageShow(discuss.getAttUrls(), 0);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
			} else {
				holder.discussContentTv.setMaxLines(2);
				holder.discussOneLay.setVisibility(View.GONE);
				holder.discussOneUrlIv.setVisibility(View.GONE);
				holder.discussTwoLay.setVisibility(View.GONE);
				holder.discussThreeLay.setVisibility(View.GONE);
				holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);

				// Until the grid's width is known, setup waits for the first layout pass. The
				// listener removes itself first so it runs once, and later binds use the cached
				// recyclerWidth directly.
				if (recyclerWidth <= 0) {
					final ViewHolder finalHolder = holder;
					holder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							finalHolder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							recyclerWidth = finalHolder.rvTopicDiscussImage.getMeasuredWidth();
							setupDiscussImages(finalHolder.rvTopicDiscussImage, imageUrls);
						}
					});
				} else {
					setupDiscussImages(holder.rvTopicDiscussImage, imageUrls);
				}
			}
		} else if (discuss.getAttUrls().getVideos() != null && discuss.getAttUrls().getVideos().size() > 0) {

			// Video branch: the cover image is sized from the first video picture's dimensions,
			// and the play button opens the player.
			holder.llVideoplayer.setVisibility(View.VISIBLE);
			holder.small_player_layout.setVisibility(View.VISIBLE);

			if (discuss.getAttUrls().getVideoPics() != null && discuss.getAttUrls().getVideoPics().size() > 0) {
				final ViewHolder finalHolder = holder;
				RequestManager.getInstance().simpleGet(buildImageInfoUrl(discuss.getAttUrls().getVideoPics().get(0).getUrl()),
						new RequestCallback<String>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(String s) {
								if (finalHolder.boundItem != discuss) {
									return;
								}

								if (!StringUtils.isEmpty(s)) {
									OssImageInfoBean dataOBJ = OssImageInfoBean.objectFromData(s);
									if (dataOBJ != null) {
										String heightValue = dataOBJ.getImageHeight().getValue();
										String widthValue = dataOBJ.getImageWidth().getValue();
										float imageHeight = Float.parseFloat(heightValue);
										float imageWidth = Float.parseFloat(widthValue);

										// The cover starts at screen width minus 54dp wide and
										// half the screen width high; the portrait case below
										// overrides this size.
										int recyclerWidth1 = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 54);
										int recyclerHeight1 = ScreenUtils.getScreenWidth(context) / 2;
										ViewGroup.LayoutParams lp1 = finalHolder.img_news_item_big_riv_image.getLayoutParams();
										lp1.width = recyclerWidth1;
										lp1.height = recyclerHeight1;
										finalHolder.img_news_item_big_riv_image.setLayoutParams(lp1);
										// A landscape cover keeps that size and is loaded with a
										// fill-crop query for a 16:9 result. A square or portrait
										// cover takes the other branch.
										if (imageWidth > imageHeight) {
											//视频图片横图
											Glide.with(ReaderApplication.getInstace()).load(discuss.getAttUrls().getVideoPics().get(0).getUrl() + ((discuss.getAttUrls().getVideoPics().get(0).getUrl() != null && (discuss.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(finalHolder.img_news_item_big_riv_image);
										} else {
											computeImageSize(context, imageHeight, imageWidth);
											int dimension = DensityUtils.dp2px(context, 10);
											int width = (ScreenUtils.getScreenWidth(context) - dimension) / 2;
											ViewGroup.LayoutParams lp = finalHolder.img_news_item_big_riv_image.getLayoutParams();
											// The portrait cover is as tall as half the width left
											// after 10dp, with a width of nine-sixteenths of that
											// height, using integer division. For example, a 1080
											// px screen with a 30 px dimension gives a width of
											// 525, so the view is 288 wide (525/16 = 32, times 9)
											// and 525 high.
											lp.width = width / 16 * 9;
											lp.height = width;
											finalHolder.img_news_item_big_riv_image.setLayoutParams(lp);
											Glide.with(ReaderApplication.getInstace()).load(discuss.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(finalHolder.img_news_item_big_riv_image);
										}
									}
								}
							}

							@Override
							public void onFail(String errorMsg) {
								if (finalHolder.boundItem != discuss) {
									return;
								}
								// On failure, the cover is loaded with the fit-resize query and
								// keeps the size already in its layout params.
								Glide.with(context).load(discuss.getAttUrls().getVideoPics().get(0).getUrl() + ((discuss.getAttUrls().getVideoPics().get(0).getUrl() != null && (discuss.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(finalHolder.img_news_item_big_riv_image);
							}
						});
			}
			if (themeData.themeGray == 1) {
				GrayscaleUtils.setGray(holder.img_news_item_big_riv_image);
			}
			holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View arg0) {
						// When the fence setting enables it, the return-home monitor timer is
						// restarted before the player opens.
						if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
							MonitorTimer.isFinished = false;
							MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
						}
						// Only the first video of the item is played.
						String url = discuss.getAttUrls().getVideos().get(0).getUrl();
						Intent intent = new Intent();
						intent.setClass(context, VideoBraviZoViewActivity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
					}
				});
			holder.llVideoplayer.setVisibility(View.VISIBLE);
			// The picture views are hidden so a recycled row that showed images no longer shows
			// them.
			holder.discussOneLay.setVisibility(View.GONE);
			holder.discussOneUrlIv.setVisibility(View.GONE);
			holder.discussTwoLay.setVisibility(View.GONE);
			holder.discussThreeLay.setVisibility(View.GONE);
			holder.rvTopicDiscussImage.setVisibility(View.GONE);
		} else {
			// No pictures and no videos: every media container is hidden.
			holder.llVideoplayer.setVisibility(View.GONE);
			holder.discussOneLay.setVisibility(View.GONE);
			holder.discussOneUrlIv.setVisibility(View.GONE);
			holder.discussTwoLay.setVisibility(View.GONE);
			holder.discussThreeLay.setVisibility(View.GONE);
			holder.rvTopicDiscussImage.setVisibility(View.GONE);
		}
		if (themeData.themeGray == 1) {
			holder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
		} else {
			// themeColor must be a color string that Color.parseColor accepts, or the bind throws
			// IllegalArgumentException.
			holder.discussReasonTv.setTextColor(Color.parseColor(themeData.themeColor));
		}

		return convertView;
	}

	/**
	 * 显示讨论图片
	 */
	private void setupDiscussImages(RecyclerView rvTopicDiscussImage, final ArrayList<String> imageUrls) {
		// A new adapter is built on each bind with the shared recyclerWidth and a 5dp spacing, in
		// a three-column grid.
		DetailTopicImagesDiscussRVAdapter rvAdapter = new DetailTopicImagesDiscussRVAdapter(context, imageUrls,
				recyclerWidth, DensityUtils.dp2px(context, 5));
		rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(context, 3));
		// The divider is added only when the RecyclerView has no adapter yet, that is, on its
		// first setup. Recycled rows therefore do not stack extra decorations.
		if (rvTopicDiscussImage.getAdapter() == null) {
			rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
		}

		rvTopicDiscussImage.setAdapter(rvAdapter);
		rvAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				//图片点击监听器，进入图片查看界面
				Intent imageShowIntent = new Intent(context, TopicDiscussImageShowActivity.class);
				Bundle imageShowB = new Bundle();
				// Unlike openImageShow, the viewer gets only the at-most-three URLs shown in the
				// grid, with the tapped position.
				imageShowB.putStringArrayList("topic_discuss_images_list", imageUrls);
				imageShowB.putInt("current_image_positon", pos);
				imageShowIntent.putExtras(imageShowB);
				context.startActivity(imageShowIntent);
			}


		});
	}


	/**
	 * 显示图片列表
	 */
	private void openImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity entity, int currentImagePositon, View... view) {
		// Collects every picture URL of the item, in order, and opens the viewer at
		// currentImagePositon. getPics must be non-null.
		ArrayList<String> discussImagesList = new ArrayList<>();
		List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> pics = entity.getPics();
		for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : pics) {
			discussImagesList.add(pic.getUrl());
		}
		Intent discussImageShowIntent = new Intent(context, TopicDiscussImageShowActivity.class);
		Bundle discussImageBundle = new Bundle();
		discussImageBundle.putStringArrayList("topic_discuss_images_list", discussImagesList);
		discussImageBundle.putInt("current_image_positon", currentImagePositon);
		discussImageShowIntent.putExtras(discussImageBundle);
		context.startActivity(discussImageShowIntent);
	}

	private String buildImageInfoUrl(String url) {
		// The info query is appended with "?", so the URL is expected to carry no query string of
		// its own.
		return url + "?x-oss-process=image/info";
	}

	/**
	 * 计算图片的宽高
	 */

	private TopicImageBean computeImageSize(Context context, float imageHeight, float imageWidth) {
		// Derives a display size from the image's aspect ratio. For example, with a 1080 px screen
		// and 462 px of padding, showImageWidth is 618, recyclerWidth is 606 and limitW is 436.32.
		// A 1:2 portrait image gives 218.16 × 436.32, a 2:1 image gives 436.32 × 218.16, and a 4:1
		// image gives 618 × 202.
		int paddingAll = DensityUtils.dp2px(context, 154);//两边都空出的总空间
		int showImageWidth = ScreenUtils.getScreenWidth(context) - paddingAll;
		int recyclerWidth = showImageWidth - 12;

		float limitW = (float) (recyclerWidth * 0.72);//高度限制
		TopicImageBean topicImageBean = new TopicImageBean();

		// A zero height gives an infinite ratio, which falls into the last branch. When both sides
		// are zero the ratio is NaN, no branch matches, and neither setter is called.
		float w_h = imageWidth / imageHeight;//图集中图片宽高比
		if (w_h < 0) {
			float v = limitW / 3;
			topicImageBean.setImageWidth(v);
			topicImageBean.setImageHeight(limitW);
		} else if (0 <= w_h && w_h <= 1) {//竖图
			float v = w_h * limitW;
			topicImageBean.setImageWidth(v);
			topicImageBean.setImageHeight(limitW);
		} else if (1 <= w_h && w_h <= 3) {//横长条图片且比例不超过3:1
			float v = limitW / w_h;
			topicImageBean.setImageWidth(limitW);
			topicImageBean.setImageHeight(v);
		} else if (3 < w_h) {//横长条图片且比例大于3:1
			topicImageBean.setImageWidth(showImageWidth);
			topicImageBean.setImageHeight((recyclerWidth / 3));
		}
		return topicImageBean;
	}

	/**
	 * Replaces the config copied into the detail screen's config when an approved row is clicked.
	 * Until this is called, the adapter uses a default-constructed ConfigBean.
	 */
	public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configBean) {
		this.configBean = configBean;
	}
}
