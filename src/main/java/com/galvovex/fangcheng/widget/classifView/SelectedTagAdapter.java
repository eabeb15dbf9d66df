/*
 * Backs a tag grid with a list of tag beans and makes one outlined, rounded TextView per tag,
 * reusing convert views. moveItem reorders the list in place by rotating the affected sublist and
 * then notifies the grid; DragGridView2 calls it while a tag is dragged. The adapter keeps the
 * list reference it was given, so reorders show up in the caller's list too.
 */
package com.galvovex.fangcheng.widget.classifView;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The tags the user has picked, shown in a DragGridView2 that can reorder them.
 */
public class SelectedTagAdapter extends BaseAdapter {
    /**
     * May be null; getCount treats null as empty, but getItem and getView expect a list.
     */
    private ArrayList<ClassTagBean> tags;

    public SelectedTagAdapter(ArrayList<ClassTagBean> tags) {
        this.tags = tags;
    }

    public void updateData(ArrayList<ClassTagBean> tags) {
        // Does not notify the grid, so the caller has to call notifyDataSetChanged to redraw.
        this.tags = tags;
    }

    /** Moves the tag at from to position to, shifting the ones between. */
    public void moveItem(int from, int to) {
        // Equal or out-of-range positions leave the list untouched and do not notify.
        if (from == to || from < 0 || to < 0 || from >= tags.size() || to >= tags.size()) return;
        if (from < to) {
            // Moving forward shifts the tags between one step back; from 1 to 3 in [A,B,C,D,E]
            // rotates [B,C,D] to [C,D,B], giving [A,C,D,B,E].
            Collections.rotate(tags.subList(from, to + 1), -1);
        } else {
            // Moving backward shifts them one step forward; from 3 to 1 rotates [B,C,D] to
            // [D,B,C], giving [A,D,B,C,E].
            Collections.rotate(tags.subList(to, from + 1), 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a tag's id changes when it is moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Size, gravity and the outlined background are set only when a view is created; recycled
        // views keep them.
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(13);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(parent.getContext(), 32)));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DensityUtils.dp2px(parent.getContext(), 4));
            bg.setStroke(DensityUtils.dp2px(parent.getContext(), 1), ReaderApplication.getInstace().dialogColor);
            textView.setBackground(bg);
        }
        // The text colour is set on every bind, so a recycled view follows the current dark-mode
        // flag.
        textView.setTextColor(ReaderApplication.getInstace().isDarkMode ? Color.LTGRAY : Color.DKGRAY);
        textView.setText(tags.get(position).tagName);
        return textView;
    }
}
