/*
 * Renders one column's recommended articles in a layout chosen by the type fixed at construction.
 * Type 1 inflates the audio item: blurred background, square cover and a width fitted to a third
 * of the screen. Other values inflate the video item, whose cover and duration views are looked up
 * only when type is 0. Views absent for a type stay null in the holder, which is why
 * onBindViewHolder checks each before use. Row clicks reach an optional listener with the article
 * and its position.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SingleColumnRecListAdapter extends RecyclerView.Adapter<SingleColumnRecListAdapter.MyViewHolder> {

    private ArrayList<RecSubColumn.RecArticlesBean> dataList;
    /**
     * type is read both when inflating and when binding, so it must not change while holders
     * exist.
     */
    private int type, themeColor;//0:视频栏目列表 1:音频栏目列表
    private Context context;
    private OnArticleClickListener listener = null;
    /**
     * Zero means not yet computed; the first audio bind sets it and every later row reuses it, so
     * a screen width change afterwards is not picked up.
     */
    private int itemWidth = 0;

    public SingleColumnRecListAdapter(int type, ArrayList<RecSubColumn.RecArticlesBean> dataList, int themeColor, Context context) {
        this.type = type;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecSubColumn.RecArticlesBean recArticlesBean = dataList.get(position);
        if (recArticlesBean != null) {

            holder.title.setText(recArticlesBean.getTitle());
            // setTextSize with one argument is in sp, so older-version mode uses 17sp instead of
            // 14sp.
            holder.title.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 14);

            if (type == 1 && holder.imgBg != null) {
                // The same pic1 URL with an image-processing query string appended requests a
                // blurred, resized copy from the image server for the background.
                Glide.with(context).load(recArticlesBean.pic1 + "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1")
                        .placeholder(R.drawable.holder_11).into(holder.imgBg);

                Glide.with(context).load(recArticlesBean.pic1)
                        .placeholder(R.drawable.holder_11).into(holder.img);
                ViewGroup.LayoutParams layoutParams = holder.parentLayout.getLayoutParams();
                // Example: screenWidth 1080 at density 3 gives dp2px(80) = 240, (1080 - 240) / 3 =
                // 280, plus dp2px(3) = 9, so itemWidth = 289 px.
                if (itemWidth == 0) {
                    float screenM_24 = ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 20 + 30 + 30);
                    itemWidth = (int) (screenM_24 / 3) + DensityUtils.dp2px(context, 3);
                    layoutParams.width = itemWidth;
                } else {
                    layoutParams.width = itemWidth;
                }
                holder.parentLayout.setLayoutParams(layoutParams);

                layoutParams = holder.img.getLayoutParams();
                // The cover is made square and 25dp narrower than the item; with the numbers
                // above, 289 - 75 = 214 px per side.
                layoutParams.height = layoutParams.width = itemWidth - DensityUtils.dp2px(context, 25);
                holder.img.setLayoutParams(layoutParams);
            }

            if (holder.imgCover != null) {
                Glide.with(context).load(recArticlesBean.pic1)
                        .placeholder(R.drawable.holder_169).into(holder.imgCover);
            }

            // Gray is applied to whichever image views this type's layout provides.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                if (holder.imgCover != null) {
                    GrayscaleUtils.setGray(holder.imgCover);
                }
                if (holder.imgBg != null) {
                    GrayscaleUtils.setGray(holder.imgBg);
                }
                if (holder.img != null) {
                    GrayscaleUtils.setGray(holder.img);
                }
            }

            //判断是否有视频时长展示
            if (holder.videoLength != null) {
                // Only articleType 2 with a positive videoTime shows the badge; otherwise it is
                // set GONE so a recycled row drops an earlier badge.
                if (recArticlesBean.articleType == 2 && recArticlesBean.videoTime > 0) {
                    String videoTimeStr = DateUtils.formatDuration(recArticlesBean.videoTime);
                    holder.videoLength.setText(videoTimeStr);
                    holder.videoLength.setVisibility(View.VISIBLE);

                    int raduis = DensityUtils.dp2px(context, 4);
                    boolean isSolid = true;
                    int strokeWidth = 0;
                    // ARGB with alpha 0x40, a translucent black behind the duration text.
                    int solidColor = Color.parseColor("#40000000");
                    GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(raduis, solidColor, isSolid, strokeWidth);
                    holder.videoLength.setBackground(gradientDrawable);

                    // Badge text is 14sp in older-version mode, else 11sp.
                    holder.videoLength.setTextSize(ReaderApplication.getInstace().olderVersion ? 14 : 11);
                } else {
                    holder.videoLength.setVisibility(View.GONE);
                }
            }

            // The article and position are captured at bind time; the listener is read at click
            // time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onArticleClick(recArticlesBean, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 inflates the video layout.
        View view = LayoutInflater.from(context).inflate(type == 1 ? R.layout.single_column_rec_audio_item_layout : R.layout.single_column_rec_video_item_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnArticleClickListener {
        public void onArticleClick(RecSubColumn.RecArticlesBean article, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        ImageView imgBg, img, imgCover;
        @BindView(R.id.title)
        TextView title;
        TextView videoLength;

        /**
         * As a non-static inner class the holder reads the adapter's type, so it can only be built
         * by its adapter instance.
         */
        public MyViewHolder(View view) {
            super(view);
            if (type == 1) {
                imgBg = (ImageView) view.findViewById(R.id.img_bg);
                img = (ImageView) view.findViewById(R.id.img);
                parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            } else if (type == 0) {
                videoLength = (TextView) view.findViewById(R.id.video_length);
                imgCover = (ImageView) view.findViewById(R.id.img);
            }
            // ButterKnife runs after the manual lookups and fills title, the only annotated view,
            // for every type.
            ButterKnife.bind(this, view);
        }
    }
}
