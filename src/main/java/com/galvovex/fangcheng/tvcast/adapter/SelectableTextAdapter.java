/*
 * Shows a row of text items with one selected, drawn in highlightColor, and the rest in gray.
 * Selection lives in selectedMap, keyed by position, which starts with item 0 selected. Clicks
 * only report the position to the ItemClickListener. The selection changes only through
 * selectPosition, and that call does not redraw, so the caller must notify the adapter afterward.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

public class SelectableTextAdapter extends RecyclerView.Adapter {

    private List<String> items;
    /**
     * Maps each position to its selected flag. It must hold a key for every bound position,
     * because onBindViewHolder unboxes the value directly and a missing key throws
     * NullPointerException.
     */
    private HashMap<Integer,Boolean> selectedMap;
    private int highlightColor = 0;
    private ItemClickListener onItemClickListener;
    private Context context;

    public SelectableTextAdapter( Context context ,List<String> items, int mColor) {
        this.context = context;
        this.items = items;
        highlightColor = mColor;
        initSelection();
    }

    private void initSelection() {
        selectedMap = new HashMap<>();
        for (int index = 0 ; index<items.size(); index++){
            selectedMap.put(index,false);
        }
        // An empty list gets no default selection.
        if (selectedMap.size()>0){
            selectedMap.put(0,true);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears the flag of every current position and sets only the given one. A position outside
     * the list is added as an extra key.
     */
    public void selectPosition(int position){
        for (int index = 0; index<items.size(); index++){
            selectedMap.put(index,false);
        }
        selectedMap.put(position,true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final  int position) {
        String item = items.get(position);
        TextViewHolder textViewHolder = (TextViewHolder)holder;
        textViewHolder.textView.setText(item);
        //selector
        GradientDrawable gradientDrawableSelected = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,4f),highlightColor,false, 2);
        GradientDrawable gradientDrawableNormal = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,4f),Color.parseColor("#DDDDDD"),false, 2);
        if (selectedMap.get(position)){
            textViewHolder.textView.setTextColor(highlightColor);
            textViewHolder.textView.setBackgroundDrawable(gradientDrawableSelected);
        }else{
            textViewHolder.textView.setTextColor(Color.parseColor("#666666"));
            textViewHolder.textView.setBackgroundDrawable(gradientDrawableNormal);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // Reports the position bound when this listener was made.
                    onItemClickListener.onItemClick(position,v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout,parent,false);
        return new TextViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(int position,View view);
    }


    /**
     * Wraps the single text view of the item layout.
     */
    private class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.three_item_tv);
        }
    }
}
