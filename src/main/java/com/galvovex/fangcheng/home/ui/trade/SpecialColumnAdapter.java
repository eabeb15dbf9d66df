/*
 * Lays out a horizontal row of recommended articles whose cell size, layout and placeholder depend
 * on the style number passed as type, and opens the tapped article. The constructor fixes a shared
 * cell width once. onCreateViewHolder picks the layout. onBindViewHolder sizes each cell, fills
 * text and image, then attaches a click listener that records analytics and routes by article
 * type. The items list and the column are read again on every bind and click.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SpecialColumnAdapter extends RecyclerView.Adapter<SpecialColumnAdapter.ArticleViewHolder> {

	private Context context;
	private List<RecSubColumn.RecArticlesBean> items;
	private int type;
	/**
	 * Shared cell width in pixels, set once in the constructor; it stays 0 for type 4, which uses
	 * a fixed width instead.
	 */
	private int itemWidth;
    private String columnName;
	Column column;

	private int unusedInt;

	public SpecialColumnAdapter(int type, String columnName, int columnID,
							   Context context, List<RecSubColumn.RecArticlesBean> items,
							   Column column) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.columnName = columnName;
		this.column = column;

		// For example, on a 1080px screen where dp2px gives 156 and 17, the width is (1080 - 156 +
		// 17) / 3 = 313px, with integer division dropping the remainder.
		if (type != 4)//新式样4不需要考虑这个
			itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52) + DensityUtils.dp2px(context, 5.5f)) / 3;
	}

	public class ArticleViewHolder extends RecyclerView.ViewHolder {
		private RoundImageView image;
		private TextView titleView;
		private TypefaceTextViewInCircle abstractView;
		RelativeLayout style2Layout;

		public ArticleViewHolder(View view) {
			super(view);
			image = (RoundImageView) view.findViewById(R.id.img);
			titleView = (TextView) view.findViewById(R.id.title);
			abstractView = (TypefaceTextViewInCircle) view
					.findViewById(R.id.content_abs);
			style2Layout = (RelativeLayout) view.findViewById(R.id.style2_layout);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull final SpecialColumnAdapter.ArticleViewHolder holder, final int position) {

		String imgUrl;
		// A non-blank recommended picture wins; otherwise pic1 is used, and if that is empty the
		// placeholder is shown below.
		if (!StringUtils.isBlank(items.get(position).recommendedPic))//推荐图不为空
			imgUrl = items.get(position).recommendedPic;
		else
			imgUrl = items.get(position).getPic1();
		String title = StringUtils.formatText(
				items.get(position).getTitle(), context);
		ViewGroup.LayoutParams mLayoutParams = holder.itemView.getLayoutParams();
		if (type == 4)
			mLayoutParams.width = DensityUtils.dp2px(context, 160.5f);
		else
			mLayoutParams.width = itemWidth;
		// Height by type: type 2 uses itemWidth / 0.7, e.g. 313 / 0.7 = 447.1, cast to 447; type 3
		// keeps the cell height from the layout and instead makes the image square at itemWidth;
		// every other type gets 121dp.
		if (type == 2)
			mLayoutParams.height = (int) (itemWidth / 0.7);
		else if (type == 3) {
			ViewGroup.LayoutParams mParams = holder.image.getLayoutParams();
			mParams.height = itemWidth;
			holder.image.setLayoutParams(mParams);
		} else
			mLayoutParams.height = DensityUtils.dp2px(context, 121);


		// Setting the params back requests a new layout, so the changed size also applies to a
		// recycled view.
		holder.itemView.setLayoutParams(mLayoutParams);


		// The right padding forms the gap between neighbouring cells.
		holder.itemView.setPadding(0, 0, DensityUtils.dp2px(context, type==4?10.5f:5.5f), 0);

		if (type == 3)
			holder.abstractView.setText(items.get(position).getAbstractX());
		holder.titleView.setText(title);
		// 设置图片
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int drawbleID;
		if (type == 2)
			drawbleID = R.drawable.holder_34;
		else if (type == 4)
			drawbleID = R.drawable.holder_43;
		else
			drawbleID = R.drawable.holder_11;

		// The network image loads only when isAgreeWifiLoadPic is set and the URL is non-empty;
		// otherwise the placeholder is set directly, which also replaces an image left from the
		// view's previous use. With isOneKeyGray set, the image view is turned gray after the load
		// is started.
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
				// This first event passes the adapter's columnName as its last argument; the
				// second event below repeats the ids but passes the article title instead.
				StatisticsTracker.getInstance().trackArticleClick(
						items.get(position).getColumnID() + "",
						column != null ? column.getColumnId() + "" : "",
						column != null ? column.getColumnName() : "",
						columnName);
				// 组装Map
				HashMap<String, String> map;
				map = MapUtils.toMap(items.get(position));
				map.put("columnFullColumn", columnName);

				// The article type as a string selects the destination: 0 and 7 open the column
				// news detail, 1 the image detail, 2 video-or-news, 3 the special detail, 4 a web
				// view with contentUrl and a hidden title, 6 live, and 8 openLink. Any other value
				// opens nothing, though both click events have already been recorded.
				String countType = items.get(position).getArticleType() + "";
				int columnId = items.get(position).getColumnID();
				StatisticsTracker.getInstance().trackArticleClick(
						columnId + "",
						column != null ? column.getColumnId() + "" : "",
						column != null ? column.getColumnName() + "" : "",
						MapUtils.getString(map, "title"));
				// 判断文章类型，跳转不同类型的文章
				if (countType.equalsIgnoreCase("0")) {
					NavigationHelper.openColumnNewsDetailFromMap(context, map,
							columnId, column);
				} else if (countType.equalsIgnoreCase("2")) {
					NavigationHelper.openVideoOrNewsDetail(context, map,
							column);
				} else if (countType.equalsIgnoreCase("1")) {
					NavigationHelper.openColumnImageDetail(context, map,
							columnId, column);
				} else if (countType.equalsIgnoreCase("3")) {
					NavigationHelper.openColumnSpecialDetail(context, map,
							column);
				} else if (countType.equalsIgnoreCase("4")) {// 外部连接
					Bundle b = new Bundle();
					b.putString("columnName", "");
					b.putString("hideTitle", "true");
					b.putString("url", MapUtils.getString(map, "contentUrl"));
					NavigationHelper.openServiceWebView(context, b);
				} else if (countType.equalsIgnoreCase("6")) {
					NavigationHelper.openLiveDetail(context, map,column);
				}
				else if (countType.equals("7")) {
					NavigationHelper.openColumnNewsDetailFromMap(context,map,columnId,column);
				}
				else if (countType.equals("8")) {
					NavigationHelper.openLink(context, map, countType, column);
				}
				// Runs after navigation for every type, including unmatched ones.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view;
		if (type == 2 || type == 4)//新式样2
			view = LayoutInflater.from(context).inflate(
					R.layout.single_special_new_style2_item_layout, viewGroup, false);
		else //新式样3
			view = LayoutInflater.from(context).inflate(
					R.layout.single_special_new_style3_item_layout, viewGroup, false);
		return new ArticleViewHolder(view);
	}
}
