/*
 * Binds an audio column's programme rows (title, optional publish time, read count, picture) and
 * starts playback from them in the shared AudioPlayerManager. A row tap and an outside call both
 * go through play, which hands this list to the player, switches the adapter into play mode and
 * redraws every row. onBindViewHolder then colours the row whose fileID matches the player's
 * currentFileId. The player's static currentFileId, playingPosition and imageStyleType are the
 * state shared with the player.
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

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioDetailsListFragment;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

/**
 * The programme list of one audio column. Once a programme was played from this list (isPlayMode)
 * the list is the player's play list and the playing row is shown in the theme colour.
 * showPubTime/showRead 0 show the publish time / read count, as the column's settings say.
 */
public class AudioDetailsAdapter extends RecyclerView.Adapter<AudioDetailsAdapter.ItemHolder> {

    /**
     * Told after a row tap has gone through play; it is called even when play returned early
     * because of its own checks.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean data);
    }

    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList;
    private Context context;
    private int themeColor;
    /**
     * Handed to AudioPlayerManager.imageStyleType on each play.
     */
    private int ratio;
    private AudioDetailsListFragment fragment;
    private int showPubTime;
    private int showRead;
    private OnItemClickListener listener;
    /**
     * Rows are highlighted only while this is true; it is public so the owner can switch it.
     */
    public boolean isPlayMode;

    public AudioDetailsAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList, Context context, boolean isPlayMode, int themeColor, int ratio,
                               AudioDetailsListFragment fragment, int showPubTime, int showRead) {
        this.dataList = dataList;
        this.context = context;
        this.isPlayMode = isPlayMode;
        this.themeColor = themeColor;
        this.ratio = ratio;
        this.fragment = fragment;
        this.showPubTime = showPubTime;
        this.showRead = showRead;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowPubTime(int showPubTime) {
        this.showPubTime = showPubTime;
    }

    public void setShowRead(int showRead) {
        this.showRead = showRead;
    }

    /** Plays the programme at position from this list, which becomes the player's play list. */
    public void play(int position, boolean fromClick) {
        // An out-of-range position or a refused network check leaves isPlayMode and the player
        // untouched.
        if (position < 0 || position >= dataList.size() || !AudioPlayerManager.canPlayNetwork()) {
            return;
        }
        isPlayMode = true;
        AudioPlayerManager.imageStyleType = ratio;
        AudioPlayerManager.getInstance().setPlayList(dataList);
        // Only a tap on the programme already current calls play(false) on it; a call with
        // fromClick false goes through playNext even for the current programme.
        if (fromClick && AudioPlayerManager.currentFileId == dataList.get(position).getFileID()) {
            AudioPlayerManager.getInstance().play(false);
        } else {
            AudioPlayerManager.getInstance().resetProgress();
            // The player's position is set one below the wanted row before playNext, e.g. position
            // 3 stores 2 and position 0 stores -1.
            AudioPlayerManager.playingPosition = position - 1;
            AudioPlayerManager.getInstance().playNext();
        }
        // Every row is redrawn, so the old playing row loses its colour and the new one gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final AudioColumnsBean.ColumnBean.ListBean bean = dataList.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getPublishTime());
        // The time is shown only when showPubTime is 0 and the programme has a publish time; any
        // other value hides it.
        holder.time.setVisibility(showPubTime == 0 && !StringUtils.isEmpty(bean.getPublishTime()) ? View.VISIBLE : View.GONE);
        // Appending "" turns the count into text before setText.
        holder.readCount.setText(bean.getCountClick() + "");
        holder.readCount.setVisibility(showRead == 0 ? View.VISIBLE : View.GONE);
        // img may be null when the layout has no column_img view. Clearing Glide first stops a
        // load started for an earlier row from landing in this recycled view.
        if (holder.img != null && !StringUtils.isEmpty(bean.getPic1())) {
            Glide.with(context).load(bean.getPic1()).placeholder(R.drawable.holder_43).into(holder.img);
        } else if (holder.img != null) {
            Glide.with(context).clear(holder.img);
            holder.img.setImageResource(R.drawable.holder_43);
        }
        // The theme colour marks the playing row; other rows get the dark-mode title colour or
        // #FF333333.
        boolean playing = isPlayMode && AudioPlayerManager.currentFileId == bean.getFileID();
        holder.title.setTextColor(playing ? themeColor : ReaderApplication.getInstace().isDarkMode
                ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that the player flags as rapid are dropped before anything plays.
                if (AudioPlayerManager.isRapidClick()) {
                    return;
                }
                // fromClick true makes a tap on the current programme call play(false) instead of
                // starting it again.
                play(position, true);
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView title, time, readCount;
        ImageView img;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            readCount = itemView.findViewById(R.id.read_count);
            img = itemView.findViewById(R.id.column_img);
        }
    }
}
