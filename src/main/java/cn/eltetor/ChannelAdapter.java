/*
 * Shows each ChannelBean as a centred text row built in code. Tapping a row moves the selected
 * flag to that bean across the whole list, redraws every row and then tells the listener. A
 * non-null list passed in is used as is, so the adapter and the caller share the same beans and
 * flags.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.common.bean.ChannelBean;

import java.util.ArrayList;

/**
 * List of live channels in the player's channel panel; the selected channel shows in the theme colour.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {
    private final Context context;
    private final int themeColor;
    private final ArrayList<ChannelBean> channels;
    private OnChannelSelectedListener listener;

    public ChannelAdapter(Context context, int themeColor, ArrayList<ChannelBean> channels) {
        this.context = context;
        this.themeColor = themeColor;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.channels = channels != null ? channels : new ArrayList<ChannelBean>();
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // 10 dp in pixels, truncated by the cast. For example, density 3.0 gives 30 px and density
        // 1.5 gives 15 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new ChannelHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        final ChannelBean bean = channels.get(position);
        holder.nameText.setText(bean.name);
        // The colour is set on every bind because row views are recycled and may carry an old
        // state.
        holder.nameText.setTextColor(bean.selected ? themeColor : Color.WHITE);
        holder.nameText.setOnClickListener(v -> {
            for (ChannelBean channel : channels) {
                // Compares by identity, so exactly this bean ends up selected even if another bean
                // is equal to it.
                channel.selected = channel == bean;
            }
            // The whole list is refreshed because the row that was selected before can be
            // anywhere.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(ChannelBean channel);
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        ChannelHolder(TextView itemView) {
            super(itemView);
            nameText = itemView;
        }
    }
}
