/*
 * Turns a list of column beans into grid cards. Each card shows a cover image, the column name,
 * the current programme title with its start and end time, and a bordered status label. getView
 * reuses a recycled row when one is passed in, reading the holder from its tag, and sizes the card
 * from the screen width. It then applies grayscale, dark-mode and dialogColor styling taken from
 * the base adapter before filling the text from the bean at that position. Label visibility is
 * decided in two passes: the programme info is checked first, then a live address can override it.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvLiveGridAdapter extends BaseThemeAdapter {
    Context context;
    /**
     * Held as passed in; getCount and getView read this list on every call, so it is read afresh
     * each time a row is requested.
     */
    List<ColumnClassifyResponse.ColumnBean> columns;

    public TvLiveGridAdapter(Context mContext, List<ColumnClassifyResponse.ColumnBean> columns) {
        this.context = mContext;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean, so callers needing the data must index
        // columns themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied to the new row. The holder is bound once here and stored in the tag for
            // reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.liveImg.setRatio(1.3334f);

        // 40dp of total horizontal padding is removed from the screen width before splitting it
        // into columns.
        int parentPaddingWidth = DensityUtils.dp2px(context, 40.0f);

        // three columns across the screen; the card takes 60% of a column
        int itemWidth = (DensityUtils.getScreenWidth(context) - parentPaddingWidth) / 3;


        ViewGroup.LayoutParams params = holder.cardLayout.getLayoutParams();
        // For example, with a 1080px screen and 120px of padding, itemWidth is (1080-120)/3 = 320,
        // and the card is (int)(320*0.6) = 192px wide.
        params.width = (int) (itemWidth * 0.6);

        holder.cardLayout.setLayoutParams(params);

        ColumnClassifyResponse.ColumnBean bean = columns.get(position);

        Glide.with(context).load(bean.columnHomeCover43).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.liveImg);
        // isOneKeyGray comes from the base adapter; the grayscale is applied to the image view
        // right after its load is started.
        if (isOneKeyGray) {
            GrayscaleUtils.setGray(holder.liveImg);
        }
        // The dark background is only ever set, never reset here, so a recycled row keeps whatever
        // background it already had when dark mode is off.
        if (ReaderApplication.getInstace().isDarkMode){
            holder.parent_layout.setBackground(context.getResources().getDrawable(R.drawable.tv_grid_bg_dark));
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 10f));
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), dialogColor);

        // Both drawables get identical 10dp corners and a 1dp dialogColor stroke. Whichever states
        // the selector maps them to, the label's outline therefore looks the same in every state.
        GradientDrawable gradientDrawableActive = new GradientDrawable();
        gradientDrawableActive.setCornerRadius(DensityUtils.dp2px(context, 10f));
        gradientDrawableActive.setStroke(DensityUtils.dp2px(context, 1f), dialogColor);

        holder.live_state_d.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, gradientDrawable, gradientDrawableActive, gradientDrawableActive,
                gradientDrawableActive));
        holder.live_state_d.setTextColor(dialogColor);

        if (null != bean.nowSvgInfo) {

            holder.live_state_d.setVisibility(View.VISIBLE);


            // With a programme present, the label is hidden only when both its title and
            // createTime are null.
            if (bean.nowSvgInfo.getTitle() == null && bean.nowSvgInfo.getCreateTime() == null) {
                holder.live_state_d.setVisibility(View.GONE);


            }

            holder.liveNowInfo.setText(bean.nowSvgInfo.getTitle());
            holder.liveName.setText(bean.getColumnName());

            String startTime = null;
            String endTime = null;
            // A failure while formatting either time is caught and leaves that value null, which
            // the check below turns into an empty time line.
            try {
                startTime = DateUtils.formatDate(bean.nowSvgInfo.getStartTime(), "HH:mm");
                endTime = DateUtils.formatDate(bean.nowSvgInfo.getEndTime(), "HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                holder.liveTime.setText("");
            } else {
                // Both ends must be non-empty, giving text such as "09:00~10:30".
                holder.liveTime.setText(startTime + "~" + endTime);
            }

        } else {
            // Every text field is reset when there is no current programme, so a recycled row does
            // not show the previous bean's programme.
            holder.live_state_d.setVisibility(View.GONE);
            holder.liveNowInfo.setText("");
            holder.liveName.setText(bean.getColumnName());
            holder.liveTime.setText("");
        }

        // A non-empty live address forces the label visible, overriding either hide above.
        if (bean.liveAddress != null && !bean.liveAddress.equals("")) {
            holder.live_state_d.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's views. ButterKnife.bind fills the annotated fields through the matching
     * ViewBinding class.
     */
    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_nowInfo)
        TextView liveNowInfo;
        @BindView(R.id.live_state_d)
        TextView live_state_d;
        @BindView(R.id.card_layout)
        CardView cardLayout;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;
        View rootView;
        public ViewHolder(View convertView) {
            this.rootView = convertView;
            ButterKnife.bind(this, convertView);
        }
    }
}
