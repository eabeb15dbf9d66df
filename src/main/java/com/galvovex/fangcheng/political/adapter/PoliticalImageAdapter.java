/*
 * Shows a grid of attachment tiles for a question form, with a delete button on each tile that
 * calls back into the owning AskQuestionFragment. listType decides two things: which remove method
 * the delete button calls, and which overlay icon appears on each tile. Any entry whose string
 * contains "default" is drawn as the add-picture tile, and its delete button is hidden. Every tile
 * is inflated fresh in getView and reads its entry from dataList.
 */
package com.galvovex.fangcheng.political.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.political.ui.AskQuestionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PoliticalImageAdapter extends BaseAdapter {
    private Context context;

    private AskQuestionFragment fragment;
    private int listType;// 1 图片 2 视频 3 录音

    /**
     * The list is stored by reference, not copied, so edits the caller makes to it appear after
     * the next notifyDataSetChanged.
     */
    public PoliticalImageAdapter(Context context, ArrayList<String> dataList, AskQuestionFragment fragment, int listType) {
        this.context = context;
        this.dataList = dataList;
        this.fragment = fragment;
        this.listType = listType;

    }

    /**
     * The cast throws ClassCastException if the fragment passed in is not an AskQuestionFragment.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = (AskQuestionFragment) fragment;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    private ArrayList<String> dataList = new ArrayList<String>();
    private ArrayList<String> filteredList = new ArrayList<String>();
    public com.galvovex.fangcheng.core.cache.CacheManager cache = com.galvovex.fangcheng.core.cache.CacheManager.getInstance(ReaderApplication.applicationContext);

    @Override
    public int getCount() {
        // The count falls back to dataList while filteredList is empty; for example, an empty
        // filteredList and four data entries give 4.
        return filteredList.size() > 0 ? filteredList.size() : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredList.size() > 0 ? filteredList.get(position) : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageHolder2 holder = null;
        // A new view is inflated on every call and the recycled view is ignored, so no tile state
        // carries over from another position.
        view = View.inflate(context, R.layout.political_item_grid_img, null);
        holder = new ImageHolder2();
        holder.image = (ImageView) view.findViewById(R.id.row_gridview_imageview);
        holder.videoIcon = (ImageView) view.findViewById(R.id.row_video);
        holder.deleteButton = (ImageView) view.findViewById(R.id.image_delete);
        // Any string containing "default" counts as the add tile, not just an exact match.
        if (dataList.get(position).contains("default")) {
            if (null != holder.image) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            }
        } else {
            if (position < dataList.size()) {
                //这里需要根据图片路径来区分，本地路径file解析
                if (TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())) {
                    Glide.with(context).load("file://" + dataList.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_big_11)
                            .into(holder.image);
                    // In the app-wide gray mode, the image view gets a grayscale filter on top of
                    // the loaded picture.
                    if (ReaderApplication.getInstace().isOneKeyGray) {
                        GrayscaleUtils.setGray(holder.image);
                    }
                } else {
                    holder.image.setImageResource(R.drawable.holder_big_11);
                }
            }
        }
        if (!dataList.get(position).contains("default")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The overlay is the audio icon for type 3 and the video icon for type 2. For type 1
            // it is hidden.
            if (listType == 3) {
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_audio));
            } else if (listType == 2) {
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_video));
            }
            if (listType != 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }
        // The position is captured when the view is bound, and the fragment decides what removing
        // that index means.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (fragment != null) {
                    if (listType == 1) {
                        fragment.removeImage(position);
                    } else if (listType == 2) {
                        fragment.removeVideo(position);
                    } else if (listType == 3) {
                        fragment.removeAudio(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    static class ImageHolder2 {
        ImageView image;
        ImageView videoIcon;
        ImageView deleteButton;
    }

}
