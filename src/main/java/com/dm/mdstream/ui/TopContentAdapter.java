/*
 * Shows the top articles as a numbered list of plain TextViews. The adapter keeps its own copy of
 * the list, which updateAdapterData replaces as a whole. Tapping a row opens that row's article
 * URL in the details page the app registered.
 */
package com.dm.mdstream.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.mdstream.internal.models.Article;
import com.dm.mdstream.utils.MediumUtils;
import com.dm.mdstream.utils.StreamPageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbered list of the top articles on the search page; a tap opens the article.
 */
public class TopContentAdapter extends RecyclerView.Adapter<TopContentAdapter.Holder> {
    private final List<Article> articles = new ArrayList<>();
    private final Context context;

    public TopContentAdapter(List<Article> articles, Context context) {
        this.context = context;
        // Copies the items, so later changes to the caller's list are not seen; a null list
        // throws.
        this.articles.addAll(articles);
    }

    public void updateAdapterData(List<Article> data) {
        articles.clear();
        articles.addAll(data);
        // Redraws every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 10 dp of padding on every side, converted to pixels for this screen.
        int padding = MediumUtils.dipToPixels(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Article article = articles.get(position);
        // Rows count from one: position 0 shows "1  " before the title.
        holder.titleView.setText((position + 1) + "  " + article.title);
        // The listener is set on each bind because a recycled view would otherwise keep an earlier
        // row's article.
        holder.titleView.setOnClickListener(v -> StreamPageUtils.openStreamDetailsPage(context, article.url));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleView;

        Holder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
