/*
 * Adapter that builds one plain TextView per column and styles it as selected or normal, taking
 * its sizes from the bar's fields and its colour from the application theme. The selected state
 * comes from a stored position, or, before any position is set, from the column passed in as
 * current. A tap forwards the view, its bound position and the column to the listener. setColumns
 * replaces the list and refreshes every row.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;

/**
 * The column names of a two-line column bar; the selected one is bold, larger and in the theme
 * colour. A tap reports the view, position and column.
 */
public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.Holder> {

    public interface OnColumnClickListener {
        void onColumnClick(View view, int position, NewColumn column);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    private ArrayList<NewColumn> columns;
    private final Context context;
    private final TwoLineColumnRecyclerView bar;
    /**
     * -1 means no position has been chosen yet; until then selection is matched by column id
     * against selectedColumn.
     */
    private int selectedPosition = -1;
    private NewColumn selectedColumn;
    private OnColumnClickListener listener;

    public ColumnAdapter(ArrayList<NewColumn> columns, Context context, TwoLineColumnRecyclerView bar, NewColumn currentColumn) {
        this.columns = columns;
        this.context = context;
        this.bar = bar;
        this.selectedColumn = currentColumn;
    }

    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * Only stores the choice and does not notify the adapter, so rows already bound keep their old
     * look until they are rebound.
     */
    public void setSelectedColumn(int position, NewColumn column) {
        selectedPosition = position;
        selectedColumn = column;
    }

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        // 8dp converted to pixels: with density 3 that is 24px left and right, and 12px top and
        // bottom.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad / 2, pad, pad / 2);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NewColumn column = columns.get(position);
        // A set position takes priority. The id match applies only while selectedPosition is
        // negative, so after setSelectedColumn(2, c) only row 2 is selected, even if another row
        // has c's id.
        boolean selected = position == selectedPosition
                || (selectedPosition < 0 && selectedColumn != null && selectedColumn.columnId == column.columnId);
        holder.name.setText(column.columnName);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? bar.selectedTextSize : bar.normalTextSize);
        holder.name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.name.setTextColor(selected ? ReaderApplication.getInstace().getThemeColor(false) : Color.DKGRAY);
        // Captures the position at bind time; the click reports this value, which is stale if rows
        // move without rebinding.
        final int clicked = position;
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColumnClick(v, clicked, column);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return columns != null ? columns.size() : 0;
    }
}
