/*
 * Lays out up to five article icons in one row that share the screen width equally, and opens the
 * tapped article. The constructor derives the cell width from the capped item count, so it must
 * run after items is assigned. onBindViewHolder applies that width, fills title and image, then
 * attaches a click listener that records one analytics event and routes by article type. Every
 * cell uses the same icon item layout and square placeholder.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

public class TradeIconAdapter extends RecyclerView.Adapter<TradeIconAdapter.IconViewHolder> {

	private Context context;
	private List<RecSubColumn.RecArticlesBean> items;
	/**
	 * Computed once from the item count at construction; later changes to the list do not
	 * recompute it.
	 */
	private int itemWidth;
	private String columnName;
	Column column;

	private int unusedInt;

	public TradeIconAdapter(Context context, String columnName, int columnID,
							List<RecSubColumn.RecArticlesBean> items, Column column) {
		this.context = context;
		this.items = items;
		this.columnName = columnName;
		this.column = column;

		// 空列表时不计算宽度，避免除以零
		if (getItemCount() > 0)
			itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52)) / getItemCount();
	}

	public class IconViewHolder extends RecyclerView.ViewHolder {
		private RoundImageView image;
		private TypefaceTextViewInCircle titleView;

		public IconViewHolder(View view) {
			super(view);
			image = (RoundImageView) view.findViewById(R.id.img);
			titleView = (TypefaceTextViewInCircle) view.findViewById(R.id.title);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull final TradeIconAdapter.IconViewHolder holder, final int position) {

		String imgUrl;
		// A non-blank recommended picture wins; otherwise pic1 is used, and an empty result leads
		// to the placeholder below.
		if (!StringUtils.isBlank(items.get(position).recommendedPic))//推荐图不为空
			imgUrl = items.get(position).recommendedPic;
		else
			imgUrl = items.get(position).getPic1();
		String title = StringUtils.formatText(items.get(position).getTitle(), context);
		ViewGroup.LayoutParams mLayoutParams = holder.itemView.getLayoutParams();
		// Only the width changes; the height comes from the inflated layout. Setting the params
		// back requests a new layout.
		mLayoutParams.width = itemWidth;

		holder.itemView.setLayoutParams(mLayoutParams);

		holder.titleView.setText(title);

		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		int drawbleID = R.drawable.holder_11;

		// The network image loads only when isAgreeWifiLoadPic is set and the URL is non-empty;
		// otherwise the placeholder is set directly. With isOneKeyGray set, the view is turned
		// gray.
		if (ReaderApplication.getInstace().isAgreeWifiLoadPic
				&& !StringUtils.isEmpty(imgUrl)) {
			Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(context.getResources().getDrawable(drawbleID))
					.into(holder.image);
			if (ReaderApplication.getInstace().isOneKeyGray)
				GrayscaleUtils.setGray(holder.image);
		} else {
			holder.image.setImageDrawable(context.getResources().getDrawable(
					drawbleID));
		}

		// 设置点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				StatisticsTracker.getInstance().trackArticleClick(
						items.get(position).getColumnID() + "",
						column != null ? column.getColumnId() + "" : "",
						column != null ? column.getColumnName() : "",
						columnName);
				// 组装Map
				HashMap<String, String> map = MapUtils.toMap(items.get(position));
				map.put("columnFullColumn", columnName);

				// The article type as a string selects the destination: 0 and 7 open the news
				// detail with columnId but no column, 1 the image detail, 2 video-or-news with the
				// column, 3 the special detail from the map alone, and 4 a web view titled with
				// the article title. 6 opens live and 8 openLink. Other values navigate nowhere.
				String countType = items.get(position).getArticleType() + "";
				int columnId = items.get(position).getColumnID();
				// 判断文章类型，跳转不同类型的文章
				if (countType.equalsIgnoreCase("0")) {
					NavigationHelper.openNewsDetailFromMap(context, map,
							columnId);
				} else if (countType.equalsIgnoreCase("2")) {
					NavigationHelper.openVideoOrNewsDetail(context, map,
							column);
				} else if (countType.equalsIgnoreCase("1")) {
					NavigationHelper.openImageDetail(context, map,
							columnId);
				} else if (countType.equalsIgnoreCase("3")) {
					NavigationHelper.openSpecialDetail(context, map);
				} else if (countType.equalsIgnoreCase("4")) {// 外部连接
					Bundle b = new Bundle();
					b.putString("columnName", MapUtils.getString(map, "title"));
					b.putString("hideTitle", "true");
					b.putString("url", MapUtils.getString(map, "contentUrl"));
					NavigationHelper.openServiceWebView(context, b);
				} else if (countType.equalsIgnoreCase("6")) {
					NavigationHelper.openLiveDetail(context, map,column);
				}
				else if (countType.equals("7")) {
					NavigationHelper.openNewsDetailFromMap(context,map,columnId);
				}
				else if (countType.equals("8")) {
					NavigationHelper.openLink(context, map, countType, column);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Caps the count at five: eight items show as five, and three show as three. Positions
		// from five on are never bound.
		return items.size() <= 5 ? items.size() : 5;
	}

	@Override
	public IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.single_special_new_style3_icon_item_layout, viewGroup, false);
		return new IconViewHolder(view);
	}
}
