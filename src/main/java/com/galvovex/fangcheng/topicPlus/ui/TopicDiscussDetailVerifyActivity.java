/*
 * Shows a read-only view of one submitted discussion that arrives serialized in the extras: title,
 * content, submission time, a review-status icon and any attached pictures. When the status is 2
 * it also shows a reason line and a change button. If the user is logged in and the
 * comment-permission check allows it, that button opens TopicPublishActivity with the same entity.
 * Pictures come through Glide with an image-processing query appended to each URL. One picture
 * goes into a single ImageView and several go into a grid. Tapping any picture opens
 * TopicDiscussImageShowActivity with the whole URL list and the tapped index.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

public class TopicDiscussDetailVerifyActivity extends BaseActivity {
	@BindView(R.id.topic_discuss_detail_title_tv)
	TextView detailTitleTv;
	@BindView(R.id.topic_discuss_detail_content_tv)
	TextView detailContentTv;
	@BindView(R.id.topic_discuss_detail_state_tv)
	TextView detailStateTv;
	@BindView(R.id.topic_discuss_detail_time_tv)
	TextView detailTimeTv;
	@BindView(R.id.topic_discuss_detail_reason_tv)
	TextView detailReasonTv;
	@BindView(R.id.topic_discuss_detail_change_tv)
	TextView detailChangeTv;
	@BindView(R.id.topic_discuss_detail_url_iv)
	ImageView detailUrlIv;
	@BindView(R.id.topic_discuss_detail_url_gv)
	MyGridView detailUrlGv;
	@BindView(R.id.topic_discuss_detail_state_iv)
	ImageView detailStateIv;

	/**
	 * Set only by parseArguments. When it stays null, initData leaves every view as the layout
	 * defines it.
	 */
	private TopicDetailDiscussListResponse.ListEntity discussEntity;
	private Drawable placeholderDrawable;
	/**
	 * Holds the shared placeholder, which initData sets and each grid cell overwrites.
	 */
	private UrlGridAdapter urlAdapter;
	private String discussTitle;

	@Override protected String getPageTitle2() {
		return discussTitle;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override protected int getContentLayoutId() {
		return R.layout.activity_topic_my_discuss_detail;
	}

	@Override protected int getOlderLayoutId() {
		return 0;
	}

	@Override protected int getLightThemeId() {
		return R.style.MyAppTheme;
	}

	@Override protected int getDarkThemeId() {
		return R.style.MyAppThemeDark;
	}

	/**
	 * Any failure while reading the extras is printed and swallowed, so the page opens with a null
	 * title and entity instead of crashing.
	 */
	@Override protected void parseArguments(Bundle extras) {
		try {
			discussTitle = extras.getString("discussTitle");
			discussEntity = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override protected void initViews() {
		if (DeviceUtils.isLollipopOrAbove()) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		applyStatusBarStyle();
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {
	}

	@Override
	public void onNetDisConnect() {
	}

	@Override
	protected void initData() {
		if (discussEntity != null) {
			detailTitleTv.setText(discussEntity.getTitle());
			detailContentTv.setText(discussEntity.getContent());
			detailStateTv.setVisibility(View.GONE);
			detailTimeTv.setText("提交时间：" + discussEntity.getCreateTime());
			// Status selects the layout. For 2, the change button and reason are shown with
			// icon_wtg; 1 gives icon_ytg; 0 gives icon_dsh. With 1 or 0 the button and reason are
			// hidden. Any other value also hides them but leaves the icon as it was.
			if (discussEntity.getDiscussStatus() == 2) {
				GradientDrawable solidDrawable = new GradientDrawable();
				solidDrawable.setColor(dialogColor);
				// A rounded filled shape with a 50 px radius, coloured dialogColor, serves as the
				// button's normal state.
				solidDrawable.setCornerRadius(50);
				if (detailChangeTv != null) {
					detailChangeTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(
							this,
							solidDrawable,
							getResources()
									.getDrawable(R.drawable.solid_change_btn_bg_press),
							getResources()
									.getDrawable(R.drawable.solid_change_btn_bg_press),
							getResources()
									.getDrawable(R.drawable.solid_change_btn_bg_press)));
				}
				detailChangeTv.setVisibility(View.VISIBLE);
				detailReasonTv.setVisibility(View.VISIBLE);
				detailReasonTv.setText("未通过原因：" + discussEntity.getReason());
				detailStateIv.setImageResource(R.drawable.icon_wtg);
			} else {
				detailChangeTv.setVisibility(View.GONE);
				detailReasonTv.setVisibility(View.GONE);
				if (discussEntity.getDiscussStatus() == 1) {
					detailStateIv.setImageResource(R.drawable.icon_ytg);
				} else if (discussEntity.getDiscussStatus() == 0) {
					detailStateIv.setImageResource(R.drawable.icon_dsh);
				}
			}
			if (themeData.themeGray == 1) {
				//处理黑白
				ColorMatrix cm = new ColorMatrix();
				// With saturation 0 the filter removes all colour, so the status icon turns
				// grayscale when themeGray is 1.
				cm.setSaturation(0);
				ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
				detailStateIv.setColorFilter(f);
			}
			// Uses the cached bitmap_md32.png from the image directory as the placeholder only
			// when the theme names a non-blank placeholder image and that file exists. Otherwise
			// it uses the bundled holder_32.
			if (themeData != null
					&& !StringUtils.isBlank(themeData.placeholderImg)
					&& new File(StoragePaths.imageDir + "/bitmap_md32.png").exists()) {
				placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir
						+ "/bitmap_md32.png"));
			} else {
				placeholderDrawable = context.getResources().getDrawable(
						R.drawable.holder_32);
			}
			// With exactly one picture, only the single ImageView is shown. With two or more, only
			// the grid is shown. With a null container or null list, both are hidden. With an
			// empty list, neither view's visibility is changed.
			if (discussEntity.getAttUrls() != null && discussEntity.getAttUrls().getPics() != null) {
				if (discussEntity.getAttUrls().getPics().size() > 0) {
					if (discussEntity.getAttUrls().getPics().size() == 1) {
						detailUrlGv.setVisibility(View.GONE);
						detailUrlIv.setVisibility(View.VISIBLE);
						// When themeData.isWiFi is false, only the placeholder is shown and
						// nothing is fetched.
						if (!themeData.isWiFi) {
							detailUrlIv.setImageDrawable(placeholderDrawable);
						} else {
							// Appends a resize to 480x320 fill with auto-orient. URLs ending in
							// .gif or .GIF get only that, which keeps the animation. Any other URL
							// also gets format,webp, so "a.jpg" becomes
							// "a.jpg?x-oss-process=…/auto-orient,1/format,webp".
							Glide.with(context)
									.load(discussEntity.getAttUrls().getPics().get(0).getUrl()
											+ ((discussEntity.getAttUrls().getPics().get(0).getUrl() != null) && ((discussEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")) || ((discussEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
									.centerCrop()
									.placeholder(placeholderDrawable)
									.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
									.into(detailUrlIv);
							if (themeData.themeGray == 1) {
								GrayscaleUtils.setGray(detailUrlIv);
							}
						}
					} else {
						detailUrlGv.setVisibility(View.VISIBLE);
						detailUrlIv.setVisibility(View.GONE);
						// Each initData call builds a new adapter. The adapter reads the pictures
						// straight from discussEntity rather than from a copied list.
						urlAdapter = new UrlGridAdapter();
						detailUrlGv.setAdapter(urlAdapter);
						urlAdapter.notifyDataSetChanged();
					}
				}
			} else {
				detailUrlGv.setVisibility(View.GONE);
				detailUrlIv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The single-picture view and the change button share this handler. Grid cells set their own
	 * listeners in the adapter.
	 */
	@OnClick({R.id.topic_discuss_detail_url_iv, R.id.topic_discuss_detail_change_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.topic_discuss_detail_url_iv:
				// The single picture always opens the preview at index 0.
				showImagePreview(discussEntity.getAttUrls(), 0);
				break;
			case R.id.topic_discuss_detail_change_tv:
				// A user who is not logged in is handed to OneKeyLoginHelper, and the editor is
				// not opened.
				if (!LoginState.isLogin) {
					new OneKeyLoginHelper(this,context,null);
				} else {
					// The editor opens only when the callback reports allowComment true. It gets
					// the same entity under "discussBean", the key this activity also reads. A
					// false result does nothing.
					CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
						@Override public void onResult(boolean allowComment) {
							if (allowComment) {
								Intent intent = new Intent(context, TopicPublishActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("discussBean", discussEntity);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					});
				}
				break;
		}
	}

	/**
	 * The count is 0 when the entity or its attachment container is null, so the grid then shows
	 * no cells.
	 */
	class UrlGridAdapter extends BaseAdapter {
		@Override public int getCount() {
			return discussEntity != null && discussEntity.getAttUrls() != null ? discussEntity.getAttUrls().getPics().size() : 0;
		}

		@Override public Object getItem(int position) {
			return discussEntity.getAttUrls().getPics().get(position).getUrl();
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ImageViewHolder holder;
			// A new cell is inflated once and its holder stored in the tag. Recycled cells reuse
			// the holder, and the video badge is hidden because every item is a picture.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.baoliao_item_grid_img, null);
				holder = new ImageViewHolder();
				holder.thumbnailView = (ImageView) convertView
						.findViewById(R.id.row_gridview_imageview);
				holder.videoView = (ImageView) convertView
						.findViewById(R.id.row_video);
				holder.videoView.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			// The placeholder is worked out again for each cell, by the same rule as in initData,
			// and written to the shared field.
			if (themeData != null
					&& !StringUtils.isBlank(themeData.placeholderImg)
					&& new File(StoragePaths.imageDir + "/bitmap_md32.png")
					.exists()) {
				placeholderDrawable = new BitmapDrawable(
						BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md32.png"));
			} else {
				placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_32);
			}
			// Cells follow the same WiFi, URL-suffix and grayscale rules as the single-picture
			// view.
			if (!themeData.isWiFi) {
				holder.thumbnailView.setImageDrawable(placeholderDrawable);
			} else {
				Glide.with(context)
					.load(discussEntity.getAttUrls().getPics().get(position).getUrl()
							+ ((discussEntity.getAttUrls().getPics().get(position).getUrl() != null) && ((discussEntity.getAttUrls().getPics().get(position).getUrl().endsWith(".gif")) || ((discussEntity.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF")))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
					.centerCrop()
					.placeholder(placeholderDrawable)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.into(holder.thumbnailView);
				if (themeData.themeGray == 1) {
					GrayscaleUtils.setGray(holder.thumbnailView);
				}
			}
			// The listener is set again on every bind, so a recycled cell opens the preview at its
			// current position, not the one it was inflated for.
			holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					showImagePreview(discussEntity.getAttUrls(), position);
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches a cell's two image views so getView does not look them up again on reuse.
	 */
	static class ImageViewHolder {
		ImageView thumbnailView;
		ImageView videoView;
	}

	/**
	 * Collects every picture URL in list order and starts the image viewer at the given index. For
	 * example, tapping the third grid cell sends all URLs with current_image_positon 2.
	 */
	private void showImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int currentImagePositon, View... view) {
		ArrayList<String> urls = new ArrayList<>();
		for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pics : attUrls.getPics()) {
			urls.add(pics.getUrl());
		}
		Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("topic_discuss_images_list", urls);
		bundle.putInt("current_image_positon", currentImagePositon);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
