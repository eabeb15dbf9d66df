/*
 * Shows the fly-card list from string maps, building on DataListAdapter for reversal, removal
 * history and load-more checks. An entry whose "isHint" value is "true" shows only a placeholder
 * image, chosen by "isNoData". Every other entry is filled in by FlyCardPlayerHelper.bindItemView,
 * and its holder is recorded in viewHolders under its position so other code can reach the bound
 * card. resetData clears that map before replacing the data, and the two-argument constructor
 * starts the list with a single hint entry.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideAdapter extends DataListAdapter<SlideAdapter.SlideViewHolder, HashMap<String, String>> {
    Context context;
    /**
     * Only content entries are recorded, keyed by their adapter position at bind time.
     */
    public HashMap<Integer, SlideViewHolder> viewHolders = new HashMap<>();

    /**
     * Starts with no items and no hint entry.
     */
    public SlideAdapter(Context context) {
        this.context = context;
        viewHolders.clear();
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public void addData(List<HashMap<String, String>> mapList, boolean isRecoverData) {
        appendData(mapList, isRecoverData);
    }

    /**
     * Needs at least one item; an empty list makes get(-1) throw IndexOutOfBoundsException.
     */
    public HashMap<String, String> getLastItem() {
        return getItems().get(getItems().size() - 1);
    }

    public List<HashMap<String, String>> getItems2() {
        return super.getItems();
    }

    /**
     * Returns null for hint entries and for positions not bound since the last reset.
     */
    public SlideViewHolder getViewHolder(int position) {
        return viewHolders.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, final int position) {
        HashMap<String, String> map = getItems().get(position);
        // A recycled holder may still be mapped under an old position; dropping that mapping first
        // keeps one key per holder.
        viewHolders.values().remove(holder);
        if ("true".equals(map.get("isHint"))) {
            // An "isNoData" value of "true" picks the no-data image; anything else, including a
            // missing key, picks the loading image.
            String isNoData = map.get("isNoData");
            holder.hintImg.setImageDrawable(context.getResources().getDrawable("true".equals
                    (isNoData) ? R.drawable.fly_card_nodata_bg : R.drawable.fly_card_load_bg));
            holder.hintImg.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            // Hint cards get the white background whether dark mode is on or off.
            holder.cardLayout.setCardBackgroundColor(context.getResources().getColor(ReaderApplication.getInstace
                    ().isDarkMode ? R.color.white : R.color.white));
        } else {
            // Both views are toggled on every bind, because recycled holders keep the visibility
            // from their previous entry.
            holder.hintImg.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);

            FlyCardPlayerHelper.bindItemView(context, position, map, holder.ratioFrameLayout, holder.bottomLayout,
                    holder.title, holder.pic, holder.content, holder.playIcon, holder.playerLayout, holder
                                    .livingStatusLayout,
                    holder.livingStatusTv, holder.livingAlert);
            viewHolders.put(position, holder);

            // Content cards follow the app's dark mode flag for their background.
            holder.cardLayout.setCardBackgroundColor(context.getResources().getColor(ReaderApplication.getInstace()
                    .isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light));
        }

        //一键变灰
        if (ReaderApplication.getInstace().isOneKeyGray) {
            // Only the hint image is greyed here.
            GrayscaleUtils.setGray(holder.hintImg);
        }

    }


    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the XML layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_info, parent, false);
        return new SlideViewHolder(itemView);
    }

    public void resetData(List<HashMap<String, String>> mapList, boolean isHintData) {
        // Positions are about to change, so holders mapped under old positions are dropped.
        viewHolders.clear();
        setItems(mapList, isHintData);
    }

    /**
     * The hint entry is passed to resetData with addHintData as isHintData, so when addHintData is
     * false the hint entry is also copied into the backup list. No listener is set yet, so the
     * notifyLastItem call inside setItems reports nothing.
     */
    public SlideAdapter(Context context, boolean addHintData) {
        this.context = context;
        //先放一条提示数据
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> hintMap = new HashMap<>();
        hintMap.put("isHint", "true");
        list.add(hintMap);
        resetData(list, addHintData);
    }

    public static class SlideViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView cardLayout;
        public TextView livingAlert;
        public RelativeLayout bottomLayout;
        public ImageView playIcon;
        public TextView content;
        public RatioFrameLayout ratioFrameLayout;
        public ImageView pic;
        public FrameLayout playerLayout;
        public View livingStatusLayout;
        public TextView livingStatusTv;
        public View layout;
        public ImageView hintImg;


        //初始化各个控件
        public SlideViewHolder(@NonNull View itemView) {
            // Child views are looked up once here, so binding only reads fields.
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            cardLayout = itemView.findViewById(R.id.card_layout);
            livingAlert = itemView.findViewById(R.id.living_alert);
            bottomLayout = itemView.findViewById(R.id.slide_item_bottom_layout);
            playIcon = itemView.findViewById(R.id.video_play_icon);
            content = itemView.findViewById(R.id.content);
            ratioFrameLayout = itemView.findViewById(R.id.ratioFrameLayout);
            pic = itemView.findViewById(R.id.pic);
            playerLayout = itemView.findViewById(R.id.player_layout);
            livingStatusLayout = itemView.findViewById(R.id.living_status_layout);
            livingStatusTv = itemView.findViewById(R.id.living_status_tv);
            hintImg = itemView.findViewById(R.id.hint_img);
            layout = itemView.findViewById(R.id.layout);

        }
    }
}
