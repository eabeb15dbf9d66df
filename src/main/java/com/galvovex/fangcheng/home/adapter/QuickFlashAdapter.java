/*
 * Shows the first five notice titles of a NoticeColumn as horizontally scrolling text rows in a
 * RecyclerView. Each row also has a tag of at most three characters, drawn in the given text
 * color. Each bind restarts the row's scroll and attaches a QuickFlashScrollListener, which marks
 * that position finished in completedMap. resetCompletion rebuilds the map from the constructor,
 * from refresh and from the listener's delayed reset. refresh sets refreshing, so rows reset their
 * scroll as they rebind until getItemCount binds have been counted. Tapping a row or its scrolling
 * text reaches the same click callback.
 */
package com.galvovex.fangcheng.home.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.HorizontalScrollTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuickFlashAdapter extends RecyclerView.Adapter<QuickFlashAdapter.QuickFlashViewHolder> {

    /**
     * Color int used both for the tag text and for the tag's 1 px border stroke.
     */
    private int textColor;

    /**
     * When true, a bind waits 1000 ms before starting the scroll; when false, scrolling starts at
     * once.
     */
    private boolean delayScroll = false;
    /**
     * Set by refresh and cleared in onBindViewHolder once refreshCount equals getItemCount, so it
     * lasts about one bind per shown row.
     */
    public boolean refreshing = false;
    public int refreshCount = 0;

    /**
     * Maps position to a finished flag, with one entry for each item, including items past the
     * fifth that are never shown. The scroll listener reads and writes it from the same package.
     */
    LinkedHashMap<Integer,Boolean> completedMap = new LinkedHashMap<>();

    private RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private List<NoticeColumn.ListBean> items = new ArrayList<>();
    private Context context;

    public QuickFlashAdapter(int textColor, RecyclerView recyclerView, NoticeColumn column, Context context, OnItemClickListener listener) {
        this.textColor = textColor;
        this.recyclerView = recyclerView;
        this.clickListener = listener;
        // A null column leaves items empty, so getItemCount returns 0 and nothing is bound. A
        // non-null column must return a non-null list here.
        if (column!=null&&column.getList().size() > 0) {
            items.addAll(column.getList());
        }
        this.context = context;
        // Must run after items is filled, because resetCompletion sizes the map from items.
        resetCompletion();
    }

    public class QuickFlashViewHolder extends RecyclerView.ViewHolder {

        HorizontalScrollTextView scrollText;
        LinearLayout layout1;
        TextView tagText;

        public QuickFlashViewHolder(View itemView) {
            super(itemView);
            scrollText = itemView.findViewById(R.id.scroll_text);
            layout1 = itemView.findViewById(R.id.news_quick_item_lay1);
            tagText = itemView.findViewById(R.id.news_quick_item_tag_tv1);
        }
    }

    @Override
    public QuickFlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.normal_flash_fixed_item_layout, parent, false);
        return new QuickFlashViewHolder(itemView);
    }

    /**
     * Starts a refresh pass and rebinds every row. For example, with 3 shown rows, the third bind
     * counted after this call clears refreshing.
     */
    public void refresh() {
        refreshing = true;
        refreshCount = 0;

        resetCompletion();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final QuickFlashViewHolder holder, final int position) {
        // getItemCount caps positions at 4, so only the first five items are ever read.
        String title = items.get(position).getTitle();
        float fontSize;
        // The olderVersion flag chooses which of the two configured quick-row font sizes applies.
        if (ReaderApplication.getInstace().olderVersion) {
            fontSize = ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_older;
        } else {
            fontSize = ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_normal;
        }
        holder.scrollText.setVisibility(View.VISIBLE);
        holder.scrollText.setTextSize(fontSize);
        holder.scrollText.setText(title);
        // Holders are recycled, so any scroll left from the previous binding is stopped before the
        // new scroll starts.
        holder.scrollText.stopScroll();

        if (delayScroll) {
            final QuickFlashViewHolder finalHolder = holder;
            holder.scrollText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalHolder.scrollText.startScroll();
                }
            }, 1000);
        } else {
            holder.scrollText.startScroll();
        }

        // Counts binds during a refresh and resets each bound row's scroll. For example, with 5
        // shown rows the fifth counted bind sets refreshing back to false.
        if (refreshing) {
            refreshCount++;
            holder.scrollText.resetScroll();
            if (refreshCount == getItemCount()) {
                refreshing = false;
            }
        }

        // A new listener is made for each bind, capturing this position, holder and title, and it
        // replaces whatever listener the recycled holder carried.
        holder.scrollText.setOnScrollCompleteListener(new QuickFlashScrollListener(this, position, holder, title));

        holder.layout1.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A missing callback is skipped, but the click is still reported to Sensors
                // Analytics.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Taps on the scrolling text go through the row layout's click handler, so both paths fire
        // the same callback and tracking call.
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnTextClickListener() {
            @Override
            public void onTextClick() {
                holder.layout1.performClick();
            }
        });

        String tag = items.get(position).getTag();
        // Tags longer than three characters are cut to their first three, so a five-character tag
        // shows only three. A null tag is passed to setText unchanged.
        if (tag != null && tag.length() > 3) {
            tag = tag.substring(0, 3);
        }
        holder.tagText.setText(tag);
        holder.tagText.setTextColor(textColor);
        // The tag's background must be a GradientDrawable, or this cast throws ClassCastException.
        // Its stroke is recolored on each bind to match textColor.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.tagText.getBackground();
        gradientDrawable.setStroke(1, textColor);

        // A configured font file under assets/fonts replaces the typeface of both the scroll text
        // and the tag. If loading fails, the exception is printed and the current typefaces are
        // kept.
        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick)) {
            try {
                AssetManager mgr = context.getAssets();
                Typeface tf = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);
                holder.scrollText.setTypeface(tf);

               Typeface tf1 = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);
               holder.tagText.setTypeface(tf1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Clears the map, then puts false for every index from 0 to items.size() - 1.
     */
    public void resetCompletion() {
        this.completedMap.clear();
        for (int i = 0 ; i < items.size() ; i++) {
            completedMap.put(i,false);
        }
    }

    // Shows at most five items
    @Override
    public int getItemCount() {
        int size = 0;
        if (items == null) {
            size = 0;
        } else if(items.size() <= 5) {
            size = items.size();
        }else {
            size = 5;
        }
        return size;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
