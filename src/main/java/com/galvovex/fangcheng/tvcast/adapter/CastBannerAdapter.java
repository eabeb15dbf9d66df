/*
 * Shows a banner of video cards, each hosting an AliyunVodPlayerView inside the item's player
 * layout. setupPlayer releases audio playback, turns auto play off and gives the view a URL source
 * with network settings from its PlayerConfig. Every bound holder is kept in a SparseArray keyed
 * by position. refreshPlayState walks that array to relabel each title as playing or paused.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CastBannerAdapter extends BannerAdapter<ColumnClassifyResponse.ColumnsBean, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holders keyed by bound position. Binding the same position again replaces the earlier entry,
     * so each position maps to its latest holder.
     */
    private SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();
    /**
     * Read from the application object; it supplies the dialog colour and gray flag passed to each
     * new player view.
     */
    private ThemeData themeData;

    /**
     * Runs before each source is set. It releases audio players through AudioPlayerManager, keeps
     * the screen awake and turns auto play off, so setting the source does not start playback by
     * itself.
     */
    private void preparePlayer(int position, AliyunVodPlayerView aliyunVodPlayerView) {
        AudioPlayerManager.releaseAll(false);
        aliyunVodPlayerView.setKeepScreenOn(true);
        aliyunVodPlayerView.setAutoPlay(false);

    }

    /**
     * Checks only direct children of the layout and returns the first player view found. It
     * returns null when there is none, which makes onBindView create one.
     */
    private AliyunVodPlayerView findPlayerView(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AliyunVodPlayerView) {
                return (AliyunVodPlayerView) layout.getChildAt(i);
            }
        }
        return null;
    }

    public CastBannerAdapter(Context c, List<ColumnClassifyResponse.ColumnsBean> mDatas) {
        super(mDatas);
        context = c;
        // The application object must be a ThemeData, or this cast throws ClassCastException.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    /**
     * The loop index is the SparseArray's storage index, ordered by key. It equals the bound
     * position only when holders exist for every position from 0 upward. With holders at 0, 1 and
     * 2 and currentPosition 1, only the second title reads as playing and the others as paused.
     */
    public void refreshPlayState(int currentPosition) {
        if (holders != null) {
            for (int index = 0; index < getHolders().size(); index++) {
                RecyclerView.ViewHolder holder = getHolders().get(index);
                if (holder instanceof PlayerViewHolder) {
                    TextView titleView = ((PlayerViewHolder) holder).titleView;
                    if (currentPosition == index) {
                        titleView.setText("播放：" + index);
                    } else {
                        titleView.setText("暂停" + index);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Both cases inflate the same video layout, and getItemViewType always returns 0, so every
        // item is a PlayerViewHolder.
        switch (viewType) {
            case 0:
                return new PlayerViewHolder(BannerUtils.getView(parent, R.layout.tvcast_banner_video_layout));
            default:
                return new PlayerViewHolder(BannerUtils.getView(parent, R.layout.tvcast_banner_video_layout));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ColumnClassifyResponse.ColumnsBean data, int position, int size) {
        //2.bindView
        if (holder.getItemViewType() == 0) {
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
            holders.append(position, playerViewHolder);
            playerViewHolder.titleView.setText("啊啊啊啊啊：" + position);
            // A player view already in playerLayout is reused; otherwise a new one is created and added.
            AliyunVodPlayerView aliyunVodPlayerView = findPlayerView(playerViewHolder.playerLayout);
            boolean isNewPlayer = aliyunVodPlayerView == null;
            if (isNewPlayer) {
                aliyunVodPlayerView = new AliyunVodPlayerView(context, context instanceof Activity ? (Activity) context : null, themeData.dialogColor, themeData.isOneKeyGray, "");
            }
            aliyunVodPlayerView.setKeepScreenOn(true);
            // Only the first card gets a non-empty source URL; every other position gets an empty
            // one.
            String url = position == 0 ? "https://media.example/video/sample.mp4" : "";
            setupPlayer(position ,aliyunVodPlayerView, url, "title");
            // A newly created view is attached only after setup. A reused view is already a child
            // of playerLayout, and adding it again would throw IllegalStateException.
            if (isNewPlayer) {
                playerViewHolder.playerLayout.addView(aliyunVodPlayerView);
            }
        }
    }

    /**
     * 设置播放地址和播放标题
     *
     * @param videoUrl 视频Url
     * @param title    视频标题
     */
    public void setupPlayer(int position, AliyunVodPlayerView aliyunVodPlayerView, String videoUrl, String title) {
        preparePlayer(position, aliyunVodPlayerView);
        //1.创建UrlSource对象
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        //2.设置设置播控器参数
        if (aliyunVodPlayerView != null) {
            // The settings are applied and the source is set only when the player returns a
            // config. With null, the view keeps whatever source it had.
            PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
            if (playerConfig != null) {
                playerConfig.mNetworkTimeout = 30000;//请求超时间隔时间，单位ms
                playerConfig.mNetworkRetryCount = 5;//请求超时重试次数
                playerConfig.mUserAgent = WebViewUtils.getUserAgent();//UA
                aliyunVodPlayerView.setPlayerConfig(playerConfig);//重新设置PlayerConfig
                urlSource.setTitle(title);
                aliyunVodPlayerView.setLocalSource(urlSource);
            }
        }
    }

}
