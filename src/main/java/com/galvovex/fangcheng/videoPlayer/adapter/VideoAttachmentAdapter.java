/*
 * Lists a news item's attachment entries as rows of title plus download icon for an AdapterView. A
 * row tap either opens the attachment or, when downloads are forbidden, shows a toast; either way
 * it then calls the optional AttachmentItemClickListener and reports the click to Sensors Data.
 * Rows are recycled through a ViewHolder kept in the tag, and the row layout depends on the
 * application's olderVersion flag.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VideoAttachmentAdapter extends BaseAdapter {
    private Context context;
    private List<NewsDetailResponse.WidgetsBean.ArrayBean> attachmentData;
    private AttachmentItemClickListener itemClickListener;
    /**
     * Set only through the three-argument constructor; when true the icon is hidden and taps open
     * nothing.
     */
    private boolean forbidDownload = false; //是否禁止下载

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return attachmentData == null ? 0 : attachmentData.size();
    }

    public VideoAttachmentAdapter(Context context, List<NewsDetailResponse.WidgetsBean.ArrayBean> attachmentData) {
        this.context = context;
        this.attachmentData = attachmentData;
    }

    public VideoAttachmentAdapter(Context context, List<NewsDetailResponse.WidgetsBean.ArrayBean> attachmentData, boolean forbidDownload) {
        this.context = context;
        this.attachmentData = attachmentData;
        this.forbidDownload = forbidDownload;
    }


    /**
     * Replaces the list reference without notifying observers, so the caller must call
     * notifyDataSetChanged to see the change.
     */
    public void setAttachmentData(ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> attachmentData) {
        this.attachmentData = attachmentData;
    }

    public void setOnItemClickListener(AttachmentItemClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }

    @Override
    public Object getItem(int position) {
        return attachmentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            int layoutRid;
            // The layout is chosen only when a row is inflated, so a recycled row keeps the layout
            // it was built with even if olderVersion changes later.
            if (ReaderApplication.getInstace().olderVersion) {
                layoutRid = R.layout.item_video_attachment_layout_older;
            } else {
                layoutRid = R.layout.item_video_attachment_layout;
            }

            convertView = LayoutInflater.from(context).inflate(layoutRid, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewsDetailResponse.WidgetsBean.ArrayBean item = attachmentData.get(position);
        viewHolder.title.setText(item.title);
        viewHolder.download_icon.setVisibility(forbidDownload ? View.GONE : View.VISIBLE);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Checks run in order: an electronic-book url, as judged by
                // StringUtils.isFxElecBookUrl, opens LinkNewsDetailActivity inside the app;
                // otherwise a non-empty url whose extension AppUtils.isAllowedFileSuffix accepts
                // goes to whatever app handles ACTION_VIEW; any other url opens nothing.
                if (!forbidDownload) {

                    String url = item.url;
                    if (StringUtils.isFxElecBookUrl(url)) {
                        //电子书
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        // The flag and the link travel to the detail activity as extras under
                        // these two keys.
                        bundle.putBoolean("isFxElecBookUrl", true);
                        bundle.putString("newsLink", url);
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                        // open the file with an external viewer
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                } else {
                    // Tells the user they have no download permission.
                    ToastUtils.show("没有下载权限");
                }
                // Runs after the open or the toast, whether or not anything was opened.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.title)
        TypefaceTextView title;
        @BindView(R.id.download_icon)
        ImageView download_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Gets the tapped position and the entry captured when that row was bound.
     */
    public interface AttachmentItemClickListener {
        void onItemClick(int position, NewsDetailResponse.WidgetsBean.ArrayBean item);
    }
}
