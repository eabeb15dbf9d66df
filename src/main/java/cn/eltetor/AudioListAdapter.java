/*
 * Binds programme rows for a header list and plays a tapped row through the shared
 * AudioPlayerManager, using its static currentFileId, playingPosition and imageStyleType. A tap
 * clears stopped, gives this list to the player, and either replays the current programme or jumps
 * to the tapped one. It then tells the listener and redraws every row. onBindViewHolder marks the
 * row whose fileID matches currentFileId with the theme colour and the playing icon.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;

import java.util.List;

/**
 * The programmes in the header of the audio column page. A tap plays the programme in the shared
 * player; the playing row is shown in the theme colour unless playback was stopped.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean data);
    }

    private List<AudioColumnsBean.ColumnBean.ListBean> dataList;
    private Context context;
    /**
     * When true, the playing icon is greyed by GrayscaleUtils instead of being tinted with
     * themeColor.
     */
    private boolean oneKeyGray;
    private int themeColor;
    /**
     * Copied to AudioPlayerManager.imageStyleType on each tap.
     */
    private int ratio;
    private ItemClickListener listener;
    /** Set while playback of this list is stopped: no row is highlighted. */
    public boolean stopped = true;

    public AudioListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> dataList, Context context, boolean oneKeyGray, int themeColor, int ratio) {
        this.dataList = dataList;
        this.context = context;
        this.oneKeyGray = oneKeyGray;
        this.themeColor = themeColor;
        this.ratio = ratio;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.audio_play_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final AudioColumnsBean.ColumnBean.ListBean bean = dataList.get(position);
        holder.title.setText(bean.getTitle());
        // While stopped is true no row counts as playing, even the player's current programme.
        boolean playing = !stopped && AudioPlayerManager.currentFileId == bean.getFileID();
        if (playing) {
            holder.title.setTextColor(themeColor);
            holder.icon.setImageResource(R.drawable.audio_column_details_list_left_gif);
            if (oneKeyGray) GrayscaleUtils.setGray(holder.icon);
            else holder.icon.setColorFilter(themeColor);
        } else {
            holder.title.setTextColor(ReaderApplication.getInstace().isDarkMode
                    ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
            // Holders are reused, so a row that was playing must lose its tint and animated icon
            // here.
            holder.icon.clearColorFilter();
            holder.icon.setImageResource(R.drawable.audio_list_dialog_start_icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps and a refused network check end the tap before any state
                // changes.
                if (AudioPlayerManager.isRapidClick() || !AudioPlayerManager.canPlayNetwork()) {
                    return;
                }
                // Cleared before playback so the redraw below highlights the tapped row.
                stopped = false;
                AudioPlayerManager.imageStyleType = ratio;
                AudioPlayerManager.getInstance().setPlayList(dataList);
                // Tapping the current programme calls play(false) on it; any other row becomes
                // current through playNext.
                if (AudioPlayerManager.currentFileId == bean.getFileID()) {
                    AudioPlayerManager.getInstance().play(false);
                } else {
                    AudioPlayerManager.getInstance().resetProgress();
                    // playingPosition is set one below the tapped row before playNext, e.g. row 0
                    // stores -1 and row 4 stores 3.
                    AudioPlayerManager.playingPosition = position - 1;
                    AudioPlayerManager.getInstance().playNext();
                }
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
                // Every row is redrawn so the highlight moves off the previous programme.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.left_playing_icon);
        }
    }
}
