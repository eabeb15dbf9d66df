/*
 * Feeds a RecyclerView with activity entries, one card per entry. onCreateViewHolder inflates the
 * row layout and the holder binds its views; onBindViewHolder then fills them from the entry at
 * that position: cover image or placeholder, formatted title, optional tag label, corner radius
 * from the app config and a status icon derived from the entry's sign-up and activity times. Row
 * clicks go to the listener set through setOnItemClickListener, if any, followed by a
 * click-tracking call.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ActivityStatusUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.MyViewHolder> {

    private ArrayList<ActivitesListBean> dataList;
    private Context context;
    private AdapterCommon adapterCommon;
    private ActivitesListItemClickListener itemClickListener = null;
    private Drawable placeholderDrawable;
    private Drawable bigPlaceholderDrawable;

    public ActivitesListAdapter(ArrayList<ActivitesListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.context = mContext;
        this.adapterCommon = new AdapterCommon(mContext);
        initDrawables();
    }

    // 初始化默认图的drawable
    private void initDrawables() {
        // Both drawables are loaded once here, so each bind reuses the same instances rather than
        // reading resources again.
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        bigPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activites_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows whose entry is null skip all field updates and keep whatever the recycled view last
        // showed; only the click listener below is still reset.
        final ActivitesListBean bean = dataList.get(position);
        if (bean != null) {
            String activeListType = "" + bean.getActiveListType();
            String activeType = "" + bean.getActiveType();
            String isShowBigPic = "" + bean.getBigPic();
            Drawable d;
            d = placeholderDrawable;
            holder.ratioFrameLayout.setRatioCusCode(3.0f);
            String imagery = bean.getPic1();
            String title = bean.getTitle();
            String tag = bean.getTag();

            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder is shown instead of a network load when the entry has no image URL
            // or the app-wide flag for loading pictures is false.
            if (StringUtils.isEmpty(imagery)
                    || ReaderApplication.getInstace().isAgreeWifiLoadPic == false) {
                // Clearing first cancels any load still pending for this recycled ImageView, so an
                // older image cannot arrive later and replace the placeholder.
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageDrawable(d);
            } else {
                Glide.with(context)
                        .load(imagery)
                        .placeholder(d)
                        .into(holder.imageview);
                // Grayscale is applied only on this loading branch; placeholder rows are left in
                // color.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.imageview);
                }
            }
            holder.content.setText(StringUtils.formatText(title, context));
            adapterCommon.applyTitleTextSize(holder.content);
            adapterCommon.setTitleTypeface(holder.content);
            // The configured corner size is read as dp and converted to pixels for the card.
            holder.cardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            // Both branches set visibility because rows are reused; an empty tag uses GONE so the
            // label takes no space.
            if (!StringUtils.isEmpty(tag)) {
                holder.tag.setText(tag);
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }
            // Concatenation turns the value into text, with a null reference becoming the text
            // null, before it is handed on with the four time strings.
            String isActivityFree = "" + bean.getActiveIsEnter();
            ActivityStatusUtil.setActivityIcon(context, isActivityFree,
                    bean.getEnterStartTime(), bean.getEnterEndTime(),
                    bean.getActiveStartTime(), bean.getActiveEndTime(),
                    holder.left_type);
        }
        // The listener receives the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; a list of 5 entries gives 5 rows.
        return null == dataList ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.left_type)
        ImageView left_type;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.cardView)
        CardView cardView;

        /**
         * ButterKnife.bind fills the annotated fields from the row view through the matching
         * generated binding class.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ActivitesListItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passing null removes the listener; clicks are then only tracked.
     */
    public void setOnItemClickListener(ActivitesListItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
