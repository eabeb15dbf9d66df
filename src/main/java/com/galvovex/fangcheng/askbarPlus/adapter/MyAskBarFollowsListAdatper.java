/*
 * Fills a list of followed Q&A sessions, one recycled row per entry, and opens the session's
 * detail screen on tap. getView inflates a row once and keeps its holder in the view tag. It then
 * binds the author, title, avatar and cover image, derives a pre-start, in-progress or ended badge
 * from the entry's begin and end times against the current time, and sets the follow label. When
 * the inherited isOneKeyGray flag is on, images are desaturated and the badge and follow label
 * switch to one_key_grey. The click listener is replaced on every bind, so it always carries the
 * row's current entry.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.List;

public class MyAskBarFollowsListAdatper extends BaseThemeAdapter {
	private Context context;
	/**
	 * Caller's list, read directly rather than copied, so the count and the rows follow whatever
	 * that list holds.
	 */
	private List<MyAskBarFollowsBean.ListEntity> follows;
	private Activity activity;
	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
	/**
	 * Shared field that getView reassigns on every call. The same drawable serves as the cover
	 * placeholder and as the cover when there is no URL.
	 */
	private Drawable placeholderDrawable;

	public MyAskBarFollowsListAdatper(Context context,
									  List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanLis) {
		// Precondition: the context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		this.context = context;
		follows = myAskBarFollowsBeanLis;
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means a new row, so it is inflated and its holder is stored as the
		// tag. A recycled row returns the holder stored earlier, so every view below must be reset
		// on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_my_askbar_followslist_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MyAskBarFollowsBean.ListEntity item = follows.get(position);
		final ViewHolder itemHolder = holder;
		holder.tvAskbarAuthorName.setText(item.getAuthorName());
		holder.tvAskbarJob.setText(item.getAuthorDesc());
		holder.tvAskbarTitle.setText(item.getTitle());

		// With no author face URL the avatar shows the default picture.
		if (!StringUtils.isEmpty(item.getAuthorFace())) {
			Glide.with(context).load(item.getAuthorFace()).placeholder(R.drawable.sub_normal_icon11).into(holder.loginHeadLeft);
			if (isOneKeyGray) {
				GrayscaleUtils.setGray(holder.loginHeadLeft);
			}
		} else {
			// Clearing cancels any Glide load still pending for this recycled view. Without it,
			// that load could finish later and replace the default avatar with the previous row's
			// picture.
			Glide.with(context).clear(holder.loginHeadLeft);
			holder.loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
		}

		//根据是否有图片来判断设置默认图
		placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
		if(!StringUtils.isEmpty(item.getImgUrl())){
			Glide.with(context).load(item.getImgUrl())
							.centerCrop()
							.placeholder(placeholderDrawable).into(holder.imgAskbarImage);
			if (isOneKeyGray) {
				GrayscaleUtils.setGray(holder.imgAskbarImage);
			}
		}else {
			// Same reason as for the avatar: the old request is cancelled before the placeholder
			// is shown.
			Glide.with(context).clear(holder.imgAskbarImage);
			holder.imgAskbarImage.setImageDrawable(placeholderDrawable);
		}

		Date curTime= DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm:ss");
		//解析日期字符串输出Date
		Date askBeginTime = DateUtils.parseDate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
		Date askLastTime = DateUtils.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		// The status is computed only when both times parse and the end is strictly after the
		// start. Otherwise the time and status views are cleared. A current time exactly equal
		// to the start counts as started, and one equal to the end counts as ended.
		if(askBeginTime!=null&&askLastTime!=null&&askLastTime.after(askBeginTime)){
			// Example: begin 10:00, end 12:00, now 11:00. Since 11:00 is not before 10:00 but is
			// before 12:00, the in-progress branch runs and shows the time left until 12:00.
			if(curTime.before(askBeginTime)){
				//显示还有：xxx开始
				String Time= DateUtils.getTimeDifference(curTime, askBeginTime);
				holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), Time));
				holder.tvAskbarTime.setVisibility(View.VISIBLE);
				holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
				holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));

			}else if(curTime.before(askLastTime)){
				//显示还有：xxx结束
				String Time= DateUtils.getTimeDifference(curTime, askLastTime);
				holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), Time));
				holder.tvAskbarTime.setVisibility(View.VISIBLE);
				holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
				holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
			}else{
				DateUtils.getTimeDifference(curTime, askLastTime);
				holder.tvAskbarTime.setText("");
				holder.tvAskbarTime.setVisibility(View.INVISIBLE);
				holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
				holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));

			}
		}else {
			holder.tvAskbarTime.setText("");
			holder.tvAskbarTime.setVisibility(View.INVISIBLE);
			holder.tvAskbarStatus.setText("");
			holder.tvAskbarStatus.setBackgroundResource(0);
		}


		AppLogger.e("AskBarPlusAdapter","AskBarPlusAdapter-getIsFollow-"+item.getIsFollow());
		holder.tvAskbarAskFollow.setText(item.getIsFollow()==1? context.getResources().getString(R.string.askbar_followed): context.getResources().getString(R.string.askbar_follow));
		// The background is reset on every bind. The text reads followed only when isFollow equals
		// 1; any other value shows follow.
		holder.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
		if(isOneKeyGray) {

			// A grey rounded shape is built fresh on each bind. It replaces the status badge
			// background chosen above, so in grey mode the badge is grey even on rows whose status
			// was cleared.
			GradientDrawable btnDrawable = new GradientDrawable();
			btnDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
			btnDrawable.setCornerRadius(4.0f);
			btnDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));

			holder.tvAskbarStatus.setBackgroundDrawable(btnDrawable);
			holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.one_key_grey));
		} else {
			holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		}


		// The listener captures item and itemHolder as final locals. The time view is read when
		// the click happens, so it gives the text shown at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent groupIntent = new Intent(context,AskBarPlusDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("news_title",item.getTitle());
				bundle.putInt("isAskPlus",1);
				bundle.putInt("news_id",item.getAid());

				bundle.putString("article_type", String.valueOf(102));
				// Passes whatever the time view currently holds; it is empty for ended or
				// unparsable sessions.
				bundle.putString("askbar_time", itemHolder.tvAskbarTime.getText().toString());
				// Appends an OSS image-processing query asking for a 480x160 fill crop. URLs
				// ending in .gif or .GIF skip the webp conversion, so "a.gif" keeps its format
				// while "a.jpg" or an empty URL gets /format,webp added.
				bundle.putString("imageTopPathUrl",item.getImgUrl() + (item!=null&&!StringUtils.isEmpty(item.getImgUrl())&&(item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"));
				// Same rule for the author face, with a square 480x480 crop.
				bundle.putString("imageAuthorPathUrl",item.getAuthorFace() + (item!=null&&!StringUtils.isEmpty(item.getAuthorFace())&&(item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
				groupIntent.putExtras(bundle);
				if(DeviceUtils.isLollipopOrAbove()) {
					context.startActivity(groupIntent);
				} else {
					context.startActivity(groupIntent);
				}
				// Reports the click to the analytics SDK after the activity has been started.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		return convertView;
	}

	/**
	 * Row views looked up by the ids in the annotations. The matching ViewBinding class fills and
	 * clears them.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_askbar_author_name)
		TypefaceTextView tvAskbarAuthorName;
		@BindView(R.id.tv_askbar_job)
		TextView tvAskbarJob;
		@BindView(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;
		@BindView(R.id.img_askbar_image)
		ImageView imgAskbarImage;
		@BindView(R.id.tv_askbar_status)
		TypefaceTextView tvAskbarStatus;
		@BindView(R.id.login_head_left)
		CircleImageView loginHeadLeft;
		@BindView(R.id.tv_askbar_title)
        TypefaceTextView tvAskbarTitle;
		@BindView(R.id.tv_askbar_ask_follow)
		TypefaceTextView tvAskbarAskFollow;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
