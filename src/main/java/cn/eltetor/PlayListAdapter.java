/*
 * Builds each play-list row from the shared AudioPlayerManager state rather than from its own: the
 * static playingPosition, playState and currentFileId, and the manager's failedIds set. getView
 * inflates a row, picks the icon and title colour from that state, and attaches a click handler.
 * The handler either toggles play/pause on the current track or jumps to the tapped row through
 * playNext. It then redraws the whole list so the highlight moves.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;

import java.util.ArrayList;

/**
 * ListView adapter of the audio play-list dialog. The playing row shows the animated icon in the
 * theme colour; withdrawn articles (AudioPlayerManager.failedIds) are greyed and ignore taps.
 */
public class PlayListAdapter extends BaseAdapter {
    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList;
    private Context context;
    /**
     * Seeded by the constructor but overwritten from AudioPlayerManager.playingPosition in every
     * getView, so the constructor value only matters until the first row is drawn.
     */
    private int playingPosition;
    private int themeColor;
    /**
     * When true, the playing icon is turned grey by GrayscaleUtils instead of being tinted with
     * themeColor.
     */
    private boolean grayed;

    public PlayListAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data, ReaderApplication context, int playingPosition, int themeColor, boolean isGray) {
        this.dataList = data;
        this.context = context;
        this.playingPosition = playingPosition;
        this.themeColor = themeColor;
        this.grayed = isGray;
    }

    /**
     * Only affects rows drawn afterwards; it does not call notifyDataSetChanged itself.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row and sets its icon, colours
        // and listener from scratch.
        View root_view = LayoutInflater.from(context).inflate(R.layout.audio_play_list_item_layout, parent, false);
        TextView title = root_view.findViewById(R.id.title);
        ImageView left_state_icon = root_view.findViewById(R.id.left_playing_icon);
        final AudioColumnsBean.ColumnBean.ListBean bean = dataList.get(position);
        // failedIds holds file IDs as strings, so the numeric file ID is turned into its decimal
        // string before the lookup.
        final boolean recalled = AudioPlayerManager.getInstance().failedIds.contains("" + bean.getFileID());
        title.setText(bean.getTitle());
        // The manager's index is read on every redraw, so the highlight follows playNext/playPrevious.
        playingPosition = AudioPlayerManager.playingPosition;
        // Only the playing row while the manager is Playing gets the animated GIF; the same row
        // while paused falls to the static start icon but still keeps the theme-colour title.
        if (playingPosition == position && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            Glide.with(context).load(R.drawable.audio_column_details_list_left_gif)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(left_state_icon);
            title.setTextColor(themeColor);
            if (grayed) {
                GrayscaleUtils.setGray(left_state_icon);
            } else {
                left_state_icon.setColorFilter(themeColor);
            }
        } else {
            left_state_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon));
            if (playingPosition == position) {
                title.setTextColor(themeColor);
            } else if (recalled) {
                // Withdrawn rows get grey text chosen by dark mode; a withdrawn row that is also
                // the playing position still takes the theme colour, because the position check
                // comes first.
                title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light));
            } else {
                title.setTextColor(ReaderApplication.getInstace().isDarkMode
                        ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
            }
        }
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawn rows and repeated quick taps return before any player state changes.
                if (recalled || AudioPlayerManager.isRapidClick()) {
                    return;
                }
                // The index alone is not enough; the tapped bean's file ID must also be the
                // manager's current file ID before the tap counts as a toggle.
                if (position == AudioPlayerManager.playingPosition && AudioPlayerManager.currentFileId == bean.getFileID()) {
                    // The playing row toggles play/pause.
                    AudioPlayerManager.getInstance().play(false);
                } else {
                    // playNext moves on from the index before the tapped one.
                    AudioPlayerManager.getInstance().resetProgress();
                    // For a tap on row 4 the index becomes 3, which playNext then advances to 4; a
                    // tap on row 0 sets it to -1.
                    AudioPlayerManager.playingPosition = position - 1;
                    AudioPlayerManager.getInstance().playNext();
                }
                // Redraws every row so the animated icon and colours follow the new playing
                // position.
                notifyDataSetChanged();
            }
        });
        return root_view;
    }
}
