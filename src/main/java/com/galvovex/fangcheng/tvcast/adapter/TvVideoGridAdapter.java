/*
 * Fills a grid of column cards, each showing an image, the column name and a formatted last-update
 * time. getView reuses a recycled row's holder from its tag. For three specific column styles it
 * takes the image from colLifeBg instead of the image URL, and grays the image when themeGray is
 * 1.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvVideoGridAdapter extends BaseAdapter {
    Context context;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    List<ColumnClassifyResponse.ColumnBean> columns;
    public TvVideoGridAdapter(Context mContext,List<ColumnClassifyResponse.ColumnBean> columns){
        this.context=mContext;
        this.columns = columns;
    }
    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; callers must read columns themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // The holder is created and stored in the tag only for a new row, so recycled rows
            // skip the ButterKnife lookups.
            convertView=LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_video_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.liveImg.setRatio(1.7778f);
        ColumnClassifyResponse.ColumnBean bean=columns.get(position);
        String img = bean.getImgUrl();
        // Only these three style values switch the image source to colLifeBg; every other style
        // keeps getImgUrl.
        if (bean.getColumnStyle().equals("视频") || bean.getColumnStyle().equals("小视频") || bean.getColumnStyle().equals("新闻")) {
            img = bean.colLifeBg;
        }

        Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_43).centerCrop().into(holder.liveImg);
        if (themeData.themeGray==1){
            GrayscaleUtils.setGray(holder.liveImg);
        }

        holder.liveName.setText(bean.getColumnName());
        // An empty update time clears the text so a recycled row shows nothing; any other value is
        // passed to DateUtils.formatUpdateTime.
        if (bean.articleNewUpdateTime.equals("")) {
            holder.liveTime.setText("");
        } else {
            holder.liveTime.setText(DateUtils.formatUpdateTime(bean.articleNewUpdateTime));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        View rootView;
        public ViewHolder(View convertView) {
            // Binding fills the annotated fields from the row's views before the root view is
            // kept.
            ButterKnife.bind(this, convertView);
            this.rootView = convertView;
        }
    }
}
