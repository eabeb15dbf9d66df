/*
 * Turns a list of AudioArticleBean items into banner pages for the youth Banner library.
 * onCreateHolder inflates each page and BannerViewHolder looks up its views. onBindView then fills
 * in the title, loads the first picture through Glide and sets a click handler. A click converts
 * the bean to a map and passes it to SubAdapter.openNewsDetail. The Context given to the
 * constructor is used both by the Glide loads and by that click handler, so it must stay valid
 * while pages are being bound.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

public class SocialBannerAdapter extends BannerAdapter<AudioArticleBean, SocialBannerAdapter.BannerViewHolder> {

    private Context context;

    /**
     * The list goes to the BannerAdapter superclass, while the context is kept here for Glide
     * requests and for opening details on click.
     */
    public SocialBannerAdapter(List<AudioArticleBean> datas, Context mContext) {
        super(datas);
        this.context = mContext;
    }

    @Override
    public void onBindView(BannerViewHolder holder, AudioArticleBean item, int position, int size) {
        // 给holder.imageView设置数据
        holder.titleView.setText(""+item.getTitle());
        // Glide loads pic1 asynchronously and shows holder_32 until the picture arrives; because
        // banner holders are recycled, into() replaces any earlier request on the same ImageView.
        Glide.with(context)
                .load(item.getPic1())
                .placeholder(R.drawable.holder_32)
                .into(holder.imageView);
        // The app-wide one-key-gray flag is read on every bind, so a change to it shows up as
        // pages are rebound.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.imageView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new SubAdapter is built on each click just to call openNewsDetail, and its
                // context is set before that call.
                SubAdapter mAdapter = new SubAdapter();
                mAdapter.context = context;
                // The bean is converted to a HashMap through MapUtils because openNewsDetail is given
                // a map rather than an AudioArticleBean.
                mAdapter.openNewsDetail(null, (HashMap) MapUtils.toMap(item));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Both branches of the olderVersion check name the same layout, so that flag does not
        // change the page view; attachToRoot is false because the banner's RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ReaderApplication.getInstace().olderVersion?
                R.layout.social_article_banner_item_layout:
                R.layout.social_article_banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }


    /**
     * Views are found by ID once, when the page is created, so onBindView does not search the
     * layout on every bind.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        FrameLayout ratioFrameLayout;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            ratioFrameLayout = view.findViewById(R.id.ratioFrameLayout);
        }
    }


}
