/*
 * Renders notice titles as single-line text rows inside a banner. The text size comes from the
 * remote list setting, and the larger-user size is used when the application's olderVersion flag
 * is set. With exactly one item the title scrolls as an endless marquee; with more items, long
 * titles end in an ellipsis.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineBannerAdapter extends BannerAdapter<NoticeColumn.ListBean, TopLineBannerAdapter.TopLineHolder> {
    private Context context;
    public TopLineBannerAdapter(Context context, List<NoticeColumn.ListBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(TopLineHolder holder, NoticeColumn.ListBean data, int position, int size) {
        holder.messageView.setText(data.getTitle());
        // setTextSize(float) treats the configured value as scaled pixels.
        holder.messageView.setTextSize(ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.top_quick2_font_size_older :
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick2_font_size_normal);
        // Android only animates a marquee on a selected view, which is why setSelected is needed.
        // Both branches set ellipsize, so a reused holder never keeps the other mode.
        if (mDatas.size() == 1){
            holder.messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.messageView.setSelected(true);// 获取焦点
            holder.messageView.setMarqueeRepeatLimit(-1);// 循环次数 -1为无限制循环
        }else{
            holder.messageView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates top_line_item2 for the parent, and the holder then finds
        // its message view once.
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.top_line_item2));
    }

    class TopLineHolder extends RecyclerView.ViewHolder{
        public TextView messageView;
        public TopLineHolder(@NonNull View view) {
            super(view);
            messageView = (TextView) view.findViewById(R.id.message);
        }
    }
}
