/*
 * Binds a list of AudioArticleBean titles into numbered RecyclerView rows, and colours the rank
 * numbers of the first three rows. The isDetails flag, fixed at construction, chooses between two
 * modes. Compact mode caps the list at five rows. List mode adds wider padding, unlimited title
 * lines, a divider and a trailing icon on the top three rows. The isGray flag overrides every rank
 * colour and tints the icon grey. A click resolves the row's current adapter position and passes
 * it, with the bean and the mode flag, to the registered OnAudioItemClickListener.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AudioRankAdapter extends RecyclerView.Adapter<AudioRankAdapter.AudioRankViewHolder> {
    private List<AudioArticleBean> audioList;
    private Context context;
    private OnAudioItemClickListener itemClickListener;
    private boolean isGray;//是否开启了一键灰色模式
    private boolean isDetails;//是否列表模式，true列表模式
    /**
     * Read only in onBindViewHolder, where it picks a 4dp or zero left title padding in list mode;
     * nothing in this class sets it away from true.
     */
    private boolean showPadding = true;


    public interface OnAudioItemClickListener {
        /**
         * Gets the row's adapter position at click time, the bean at that position and the
         * adapter's mode flag.
         */
        void onItemClick(int position, AudioArticleBean data, boolean isDetails);
    }

    /**
     * The list is stored by reference, so addItem and removeItem change the caller's list as well.
     */
    public AudioRankAdapter(List<AudioArticleBean> list, Context ctx, boolean isGray, boolean isDetails) {
        this.audioList = list;
        this.context = ctx;
        this.isGray = isGray;
        this.isDetails = isDetails;
    }

    /**
     * Inserts into the backing list and notifies RecyclerView of that single insertion.
     */
    public void addItem(int position,AudioArticleBean data){
        audioList.add(position,data);
        notifyItemInserted(position);
    }
    @Override
    public int getItemCount() {
        // Compact mode shows at most five rows: a list of 8 gives 5 and a list of 3 gives 3. List
        // mode shows every item, and a null list gives 0.
        if (audioList == null) {
            return 0;
        } else {
            if (isDetails) {
                return audioList.size();
            } else {
                if (audioList.size() > 5) {
                    return 5;
                } else {
                    return audioList.size();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(AudioRankViewHolder holder, int position) {
        //列表模式
        if (isDetails) {
            // In list mode the title gets 6dp top and bottom padding and a 4dp left inset unless
            // showPadding is false. The row gets 15dp sides and a 10dp top.
            holder.titleView.setPadding(showPadding ? DensityUtils.dp2px(context, 4) : 0, DensityUtils.dp2px(context, 6), 0, DensityUtils.dp2px(context, 6));
            holder.parentLayout.setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 15), 0);
            holder.titleView.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.rankView.setPadding(DensityUtils.dp2px(context, 6), 0, 0, 0);
        }
        //前3设置排名颜色
        if (position < 3) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_reemen_icon);
            if (isGray) {
                drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
            }
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum dimensions before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (position == 0) {
                holder.rankView.setTextColor(Color.parseColor("#FFE32416"));
            } else if (position == 1) {
                holder.rankView.setTextColor(Color.parseColor("#FFFF803C"));
            } else if (position == 2) {
                holder.rankView.setTextColor(Color.parseColor("#FFFEBD41"));
            }

            //非列表模式时，这里不设置热门图标
            if (!isDetails) {
                // Compact rows and rows from rank four onward clear their compound drawables, so a
                // recycled holder never keeps an icon from an earlier top-three bind.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            } else {
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            }

        } else {
            holder.rankView.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.titleView.setCompoundDrawables(null, null, null, null);
        }
        // Runs after the rank colours are set, so in gray mode every row, including the top three,
        // ends up grey.
        if (isGray) {
            holder.rankView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }

        // The rank shown is position plus one, so position 0 displays "1".
        holder.rankView.setText((position + 1) + "");
        holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

        holder.splitLine.setVisibility(isDetails ? View.VISIBLE : View.GONE);

        holder.titleView.setText(audioList.get(position).getTitle());
        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at click time. The size check stops a click from indexing
                // past the end if the list has shrunk since.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && audioList != null && pos != RecyclerView.NO_POSITION && audioList.size() > pos) {
                    itemClickListener.onItemClick(pos, audioList.get(pos), isDetails);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public AudioRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId;
        // The application-wide olderVersion flag picks the layout; the holder looks up the same
        // four ids in either layout.
        if (ReaderApplication.getInstace().olderVersion){
            resId = R.layout.search_hot_list_item_layout_older;
        }else {
            resId = R.layout.search_hot_list_item_layout;
        }
        View v = LayoutInflater.from(context).inflate(resId, parent, false);
        AudioRankViewHolder vh = new AudioRankViewHolder(v);
        return vh;
    }


    /**
     * Holds the row views found once per inflated layout, so binding does no lookups.
     */
    public class AudioRankViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView rankView;
        View splitLine;
        LinearLayout parentLayout;

        public AudioRankViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            rankView = itemView.findViewById(R.id.lv);
            splitLine = itemView.findViewById(R.id.splite_line);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }


    /**
     * Removes from the backing list and notifies RecyclerView of that single removal.
     */
    public void removeItem(int position) {
        audioList.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListener(OnAudioItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
