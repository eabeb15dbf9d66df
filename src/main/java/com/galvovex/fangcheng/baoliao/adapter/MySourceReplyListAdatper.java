/*
 * Lists a user's submitted reports as rows showing a progress label, a time, the report text, an
 * official reply or waiting notice, and at most one media area. getView recycles rows through a
 * tagged ViewHolder and picks the reply or pending texts by replyStatus. It then shows a video
 * thumbnail that opens a player, a grid of pictures that opens a full-screen viewer, or no media
 * at all. The picture grid is driven by a nested adapter built anew on each bind. Gray theme mode,
 * read from the application object, recolours labels and desaturates images.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.view.NonScrollGridView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MySourceReplyListAdatper extends BaseThemeAdapter {

    public com.galvovex.fangcheng.core.cache.CacheManager cache = com.galvovex.fangcheng.core.cache.CacheManager.getInstance(ReaderApplication.applicationContext);
    private Context context;
    /**
     * The list is held by reference from the constructor. addReplyList appends into this same
     * list, so it must be non-null and mutable.
     */
    private ArrayList<MySourceReplyListResponse> replyList;
    private Activity activity;

    public ArrayList<MySourceReplyListResponse> getReplyList() {
        return this.replyList;
    }

    public void setReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList = replyList;
        notifyDataSetChanged();

    }

    public void addReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList.addAll(replyList);
        notifyDataSetChanged();
    }

    /**
     * The application context is cast to ThemeData. Its themeGray flag is read on every bind, so a
     * change of gray mode shows up on rows as they are next bound.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public MySourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.replyList = listEntityList;
    }

    @Override
    public int getCount() {
        return this.replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the video click listener can read it when tapped.
        final MySourceReplyListResponse response = replyList.get(position);
        getItemViewType(position);

        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.my_tipoffs_list_item, parent,
                            false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // A replyStatus of 0 shows the "新发布" label, the submission time and a fixed waiting notice
        // in #FF8700. Any other value counts as replied and shows the reply time plus "官方回复：" and
        // the reply content, both in #0098E8.
        if(response.getReplyStatus() == 0){//未回复
            viewHolder.my_tipoffs_plan_tv.setText("新发布");
            viewHolder.my_tipoffs_time.setText("提交时间：" + DateUtils.formatDate(response.getCreateTime(), "yyyy-MM-dd HH:mm"));
            viewHolder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            viewHolder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            viewHolder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        } else {//已经回复
            viewHolder.my_tipoffs_plan_tv.setText("已回复");
            viewHolder.my_tipoffs_time.setText("回复时间：" + DateUtils.formatDate(response.getReplyTime(), "yyyy-MM-dd HH:mm"));
            viewHolder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            viewHolder.my_tipoffs_official_content.setText("官方回复：" + response.getReplyContent());
            viewHolder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }
        // This runs after both branches, so gray mode always overrides the status colours.
        // dialogColor comes from the base theme adapter.
        if (themeData.themeGray == 1) {
            viewHolder.my_tipoffs_plan_tv.setTextColor(dialogColor);
            viewHolder.my_tipoffs_official_content.setTextColor(dialogColor);
        }

        //报料内容
        viewHolder.my_tipoffs_content.setText(response.getContent());

        //新闻图片，视频
        if (response.getAttachments() != null) {
            viewHolder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Video takes precedence over pictures. When both exist, only the video area is shown
            // and the picture grid is left untouched.
            if (response.getAttachments().getVideos() != null && response.getAttachments().getVideos().size() > 0) {
                viewHolder.video_layout.setVisibility(View.VISIBLE);
                viewHolder.imgs_layout.setVisibility(View.GONE);

                // Glide accepts either a URL or a Drawable as its model. With no video picture,
                // the placeholder drawable itself is loaded; when there are several, the first is
                // used.
                Object videoPicUrl = response.getAttachments().getVideoPics().size() > 0 ? response.getAttachments().getVideoPics().get(0) : context.getResources().getDrawable(R.drawable.holder_big_169);
                RequestBuilder loadSkins = (RequestBuilder) Glide.with(context).load(videoPicUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                ((RequestBuilder) loadSkins.placeholder(context.getResources().getDrawable(R.drawable.holder_big_169))).into(viewHolder.my_tipoffs_video_img);

                // The thumbnail is desaturated only in gray mode.
                if (themeData.themeGray == 1) {//去色
                    GrayscaleUtils.setGray(viewHolder.my_tipoffs_video_img);
                }
                //点击图片，进入视频播放
                viewHolder.video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Fast repeated taps are ignored. The video list is checked again because
                        // the listener reads the response at click time. Only the first video URL
                        // is handed to the player, as "url".
                        if(!ClickUtil.isFastClick() && response.getAttachments().getVideos() != null && response.getAttachments().getVideos().size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(context,
                                    VideoBraviZoViewActivity.class);
                            intent.putExtra("url", response.getAttachments().getVideos().get(0));
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else if (response.getAttachments().getPics() != null && response.getAttachments().getPics().size() > 0) {
                // A fresh grid adapter is attached on every bind, so the grid shows this row's
                // pictures even in a recycled view.
                setupPicGrid(viewHolder.my_tipoffs_imgs_gridview, response.getAttachments().getPics());

                viewHolder.video_layout.setVisibility(View.GONE);
                viewHolder.imgs_layout.setVisibility(View.VISIBLE);
            } else {
                // Every branch sets the visibility of both containers, so a recycled row never
                // keeps the media area of the item it showed before.
                viewHolder.video_layout.setVisibility(View.GONE);
                viewHolder.imgs_layout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.imgs_layout.setVisibility(View.GONE);
        }

        ReplyClickListener replyItemClickListener = new ReplyClickListener(response);
        convertView.setOnClickListener(replyItemClickListener);
        return convertView;
    }

    /**
     * Replaces the grid's adapter with one holding the given list by reference, not a copy.
     */
    private void setupPicGrid(NonScrollGridView gridView, ArrayList<String> urls) {
        gridView.setAdapter(new PicGridAdapter(urls));
    }

    /**
     * 图片GridView的适配器
     */
    private class PicGridAdapter extends BaseAdapter {
        /**
         * Picture URLs in display order. The whole list is also passed to the viewer so it can
         * page through every picture.
         */
        public ArrayList<String> pics;

        public class PicViewHolder {
            ImageView picView;
        }

        public PicGridAdapter(ArrayList<String> urls) {
            this.pics = urls;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            PicViewHolder holder;
            View view;
            // A cell is inflated and tagged only when no recycled view is supplied. Otherwise the
            // tagged holder is reused.
            if (convertView == null) {
                holder = new PicViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.my_tipoffs_pic_item, viewGroup, false);
                holder.picView = (ImageView) view.findViewById(R.id.my_tipoffs_pic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PicViewHolder) view.getTag();
            }

            holder.picView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Each cell loads its own URL with a placeholder and disk caching of the decoded
            // resource.
            RequestBuilder loadSkins = (RequestBuilder) Glide.with(context).load(this.pics.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            ((RequestBuilder) loadSkins.placeholder(context.getResources().getDrawable(R.drawable.holder_big_169))).into(holder.picView);

            // This is the same gray handling as the row's video thumbnail.
            if (themeData.themeGray == 1) {//去色
                GrayscaleUtils.setGray(holder.picView);
            }

            // The listener is replaced on every bind so the captured position matches the cell now
            // shown. For example, tapping the third cell opens the viewer with the full list and
            // current_image_positon set to 2.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    //点击图片，放大显示
                    if(ClickUtil.isFastClick()){
                        // A fast repeat tap is still tracked but opens nothing.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", pics);
                    bundle.putInt("current_image_positon", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return view;
        }
    }

    public class ReplyClickListener implements View.OnClickListener {
        MySourceReplyListResponse response;

        public ReplyClickListener(MySourceReplyListResponse response) {
            this.response = response;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * This holder is bound through ButterKnife in the constructor and stored as the row tag, so
     * view lookups happen only once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.my_tipoffs_plan_tv)
        TypefaceTextView my_tipoffs_plan_tv;
        @BindView(R.id.my_tipoffs_time)
        TypefaceTextView my_tipoffs_time;
        @BindView(R.id.my_tipoffs_content)
        TypefaceTextView my_tipoffs_content;
        @BindView(R.id.my_tipoffs_official_content)
        TypefaceTextView my_tipoffs_official_content;

        @BindView(R.id.my_tipoffs_video_img)
        ImageView my_tipoffs_video_img;
        @BindView(R.id.video_layout)
        RelativeLayout video_layout;

        @BindView(R.id.imgs_layout)
        RelativeLayout imgs_layout;
        @BindView(R.id.my_tipoffs_imgs_gridview)
        NonScrollGridView my_tipoffs_imgs_gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
