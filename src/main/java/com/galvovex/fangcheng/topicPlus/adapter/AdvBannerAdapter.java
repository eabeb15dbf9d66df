/*
 * Shows ad entries as pages of a banner carousel. Each page's image is loaded by Glide from the
 * entry's image URL, with a placeholder picked from the entry's size scale, and the image is
 * grayed when the application-wide gray flag is set. A tap on a page passes that page's bound
 * entry to the optional listener set through setAdvItemClickListener, then records the click for
 * analytics. Holders are built from the banner item layout and keep its image view.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Item type is the ad list entry; the carousel base class supplies the data list given to the
 * constructor and calls onCreateHolder and onBindView.
 */
public class AdvBannerAdapter extends BannerAdapter<ColumenAdvBean.ListBean, AdvBannerAdapter.BannerViewHolder> {

    private Context context;
    private AdvItemClickListener advItemClickListener;

    public AdvBannerAdapter(Context context,List<ColumenAdvBean.ListBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, ColumenAdvBean.ListBean data, int position, int size) {
        // A size scale of 3 picks the holder_31 placeholder; any other value, such as 4 or 0,
        // picks holder_41.
        Glide.with(context).load(data.getImgUrl()).placeholder(data.getSizeScale()==3? R.drawable.holder_31:R.drawable.holder_41).into(holder.imageView);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                data.getType();
                // The listener is optional; with none set, a tap only records the analytics event
                // below.
                if (advItemClickListener!=null){
                    advItemClickListener.onAdvItemClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(BannerUtils.getView(parent, R.layout.topic_adv_banner_item_layout));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    /**
     * Can be set or replaced at any time, because each tap reads the field when it happens.
     */
    public void setAdvItemClickListener(AdvItemClickListener advItemClickListener) {
        this.advItemClickListener = advItemClickListener;
    }

    public interface AdvItemClickListener{
        void onAdvItemClick(ColumenAdvBean.ListBean listBean);
    }

}
