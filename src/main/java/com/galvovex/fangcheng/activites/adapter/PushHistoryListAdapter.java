/*
 * Binds a list of string maps to RecyclerView rows, one map per row, using the platform two-line
 * list item: key "title" fills the first line and "time" the second. The list is held by
 * reference, so callers change it and then notify the adapter.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the push history: the pushed title with its push time below.
 */
public class PushHistoryListAdapter extends RecyclerView.Adapter<PushHistoryListAdapter.ViewHolder> {
    private final ArrayList<HashMap<String, String>> items;
    private final Context context;

    public PushHistoryListAdapter(ArrayList<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        // A missing key gives null, which TextView shows as empty text.
        holder.title.setText(item.get("title"));
        holder.time.setText(item.get("time"));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called for it.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            time = itemView.findViewById(android.R.id.text2);
        }
    }
}
