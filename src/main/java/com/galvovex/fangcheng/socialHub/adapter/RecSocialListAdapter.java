/*
 * Shows recommended social hotspot items in a RecyclerView. Each row gets the item's title and
 * circle avatar, and tapping a row opens SocialDetailsActivity with the item's fileID. Rows are
 * inflated from one of two layouts depending on the app's olderVersion flag, and the holder binds
 * its views through ButterKnife. The adapter reads the list reference it was given directly.
 * setDataList does not notify, so a caller that replaces the list must refresh the adapter itself.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.socialHub.SocialDetailsActivity;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

//推荐的社会热点
public class RecSocialListAdapter extends RecyclerView.Adapter<RecSocialListAdapter.MyViewHolder> {
    /**
     * A null list is allowed and shows zero rows.
     */
    private ArrayList<RecSocialListBean> dataList;
    private OnItemClickListener itemClickListener = null;
    private int themeColor;
    /**
     * Rounded 4dp shape, using the dark item color in dark mode and white otherwise; the mode is
     * read only once, here.
     */
    private final GradientDrawable background;
    private Context context;
    /**
     * One placeholder drawable is shared by all rows, both while an avatar loads and when none is
     * shown.
     */
    private Drawable placeholderDrawable;

    public RecSocialListAdapter(ArrayList<RecSocialListBean> dataList, int themeColor, Context mContext) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = mContext;
        background =
                ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(mContext, 4.0F),
                        ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE,
                        true,
                        0);
        placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_11);
    }

    public void setDataList(ArrayList<RecSocialListBean> dataList) {
        this.dataList = dataList;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.title)
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecSocialListBean item = dataList.get(position);
        // A null entry leaves the holder as it was last bound, since holders are reused for other
        // positions.
        if(item != null) {
            holder.title.setText(item.title);

            String circleAvatar = item.circleAvatar;
            // The avatar is requested only when the URL is non-empty and picture loading is
            // allowed. Otherwise the placeholder is set explicitly, so a reused row does not keep
            // an older image.
            if (!StringUtils.isEmpty(circleAvatar) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).load(circleAvatar).placeholder(placeholderDrawable);
                requestBuilder.into(holder.img_bg);
                // Under the global gray mode the image view is grayed right after the load request
                // is issued.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.img_bg);
                }
            } else {
                holder.img_bg.setImageDrawable(placeholderDrawable);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The item's fileID travels to the detail page under the "aid" extra.
                    intent.putExtra("aid", item.fileID);
                    intent.setClass(context, SocialDetailsActivity.class);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Either layout must hold the parent_layout, img_bg and title ids, or the holder's binding
        // throws.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.rec_social_item_layuout_older : R.layout.rec_social_item_layuout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
