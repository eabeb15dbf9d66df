/*
 * Lists cast audio items in a ListView. The row at playingPosition gets an animated icon and theme
 * colour while playback runs, and every other row gets a start icon. Items whose articleTime the
 * AudioPlayerController reports as started are marked ProhibitedPlay at construction, so their
 * titles turn gray and clicks on them are ignored. A click on another row moves the controller's
 * currentIndex and asks it to play. It also sets playPending, so the next redraw shows that row as
 * playing even if the controller still reports paused.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.AudioPlayerController;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CastPlayerListAdapter extends BaseAdapter {
    private ArrayList<CastPlayerDataBean> dataList;
    private Context context;
    /**
     * Row drawn as playing; set from the constructor's currentType and by clicks.
     */
    private int playingPosition = 0;
    /**
     * Cleared by the first redraw of the playing row, so the override lasts for one render only.
     */
    private boolean playPending = false;// 点击后下一次刷新时按播放状态显示
    private int themeColor;
    private CacheManager cache;
    /**
     * When true, the playing icon is grayed instead of tinted with themeColor.
     */
    private boolean grayed;

    public CastPlayerListAdapter(ArrayList<CastPlayerDataBean> mData, Context mContext,
                                 int currentType, int themeColor, boolean isGray) {
        // The list is kept by reference, so the ProhibitedPlay flags set below also show in the
        // caller's list.
        this.dataList = mData;
        context = mContext;
        this.playingPosition = currentType;
        this.themeColor = themeColor;
        grayed = isGray;
        cache = ReaderApplication.getInstace().mCache;
        for (int index = 0; index < mData.size(); index++) {
            String newsId = mData.get(index).articleTime;
            // Items with no articleTime are not looked up in the controller, so they are never
            // marked ProhibitedPlay here.
            if (StringUtils.isNull(newsId)) {
                continue;
            }
            boolean playing = AudioPlayerController.getInstance().isStarted(newsId);
            if (playing) {
                dataList.get(index).ProhibitedPlay = true;
            }
        }
    }

    /**
     * Type 0 sizes the icon for the playing animation at 12 by 9 dp with no left margin. Any other
     * type gives an 8 by 8 dp start icon with a 2 dp margin. The icon must sit in a
     * RelativeLayout, or the cast throws.
     */
    private void applyIconLayout(int type, ImageView left_state_icon) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) left_state_icon.getLayoutParams();
        if (type == 0) {
            layoutParams.width = DensityUtils.dp2px(context, 12f);
            layoutParams.height = DensityUtils.dp2px(context, 9f);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 0f);
        } else {
            layoutParams.width = DensityUtils.dp2px(context, 8f);
            layoutParams.height = DensityUtils.dp2px(context, 8f);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 2f);
        }
        left_state_icon.setLayoutParams(layoutParams);
    }

    public void setPlayingPosition(int currentType) {
        this.playingPosition = currentType;
    }

    public void setDataList(ArrayList<CastPlayerDataBean> data) {
        this.dataList = data;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //1.声明初始化控件和变量
        View root_view = LayoutInflater.from(context).inflate(
                R.layout.audio_play_list_item_layout, parent, false);
        // A fresh row is inflated on every call, so every view property below is set from scratch
        // for each row.
        TextView title = root_view.findViewById(R.id.title);
        ImageView left_state_icon = root_view.findViewById(R.id.left_playing_icon);

        //2.获取当前位置的资源
        final CastPlayerDataBean bean = dataList.get(position);
        title.setText(bean.title);
        //3.刷新布局资源显示
        if (playingPosition == position &&
                (!AudioPlayerController.isPlayerPaused() || playPending)
                && !AudioPlayerController.isCompleted) {

            // This branch is reached for the playing row when playback has not completed and
            // either the controller is not paused or a click has just started it. Example: after
            // tapping row 3, playPending is true, so row 3 draws as playing even while
            // isPlayerPaused is still true. This line clears the flag, so a later redraw follows
            // the controller again.
            playPending = false;
            // RESOURCE caching stores the decoded image on disk, so redrawing the playing row
            // reuses it.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(R.drawable.audio_column_details_list_left_gif)
                    .apply(options)
                    .into(left_state_icon);

            title.setTextColor(themeColor);
            applyIconLayout(0, left_state_icon);
            // Gray mode replaces the theme tint on the icon only; the title still takes
            // themeColor.
            if (grayed) {
                GrayscaleUtils.setGray(left_state_icon);
            } else {
                left_state_icon.setColorFilter(themeColor);
            }
        } else {
            applyIconLayout(1, left_state_icon);
            left_state_icon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.audio_list_dialog_start_icon));
            if (bean.ProhibitedPlay) {//禁播置灰
                if (ReaderApplication.getInstace().isDarkMode) {
                    title.setTextColor(context.getResources()
                            .getColor(R.color.gray_999_dark));
                } else {
                    title.setTextColor(context.getResources()
                            .getColor(R.color.gray_999_light));
                }
            } else {
                // Playable rows use the normal title colour for the current light or dark theme.
                if (ReaderApplication.getInstace().isDarkMode) {
                    title.setTextColor(context.getResources()
                            .getColor(R.color.title_text_color_dark));
                } else {
                    title.setTextColor(Color.parseColor("#FF333333"));
                }
            }
        }
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A blocked item only records the click and changes nothing.
                if (bean.ProhibitedPlay) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (AudioPlayerController.isAudioEnabled) {
                    AudioPlayerController.isAudioEnabled = false;
                }

                // This compares against the controller's currentIndex, not playingPosition. A tap
                // on the row already loaded in the controller neither restarts playback nor
                // redraws the list.
                if (position == AudioPlayerController.getInstance().currentIndex) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                AudioPlayerController.getInstance().currentIndex = position;
                // The callbacks are empty; the row's look is updated right away below rather than
                // on play success.
                AudioPlayerController.getInstance().playCurrentUrl(new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean s) {

                    }

                    @Override
                    public void onFailure(Boolean s) {

                    }
                });
                // Set before notifyDataSetChanged so the redraw of this row takes the playing
                // branch.
                playPending = true;
                setPlayingPosition(position);
                notifyDataSetChanged();
                // Each exit path of the listener records the click exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return root_view;
    }
}
