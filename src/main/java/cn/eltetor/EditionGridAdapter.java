/*
 * Grid adapter showing each edition string as a 40dp square TextView; the entry at
 * selectedPosition gets a filled circle in the application's dialog colour with white text, and
 * every other entry has no background and dark grey text. setSelectedPosition moves the highlight
 * and redraws the grid.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;

/**
 * The edition numbers of the edition picker; the selected one is drawn as a filled circle in the
 * theme colour.
 */
public class EditionGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> editions;
    /**
     * Any int is accepted; a value outside the list leaves every cell unhighlighted.
     */
    private int selectedPosition;

    public EditionGridAdapter(Context context, ArrayList<String> editions, int selectedPosition) {
        this.context = context;
        this.editions = editions;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return editions.size();
    }

    @Override
    public Object getItem(int position) {
        return editions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; both branches below set background
        // and text colour, so a reused cell never keeps an old highlight.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 40dp to pixels for the device density, e.g. 120px at density 3.
        int size = DensityUtils.dp2px(context, 40);
        text.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        text.setGravity(Gravity.CENTER);
        text.setText(editions.get(position));
        if (position == selectedPosition) {
            // A new circle is built on each bind, so the dialog colour current at that moment is
            // used.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ReaderApplication.getInstace().dialogColor);
            text.setBackground(circle);
            text.setTextColor(Color.WHITE);
        } else {
            text.setBackground(null);
            text.setTextColor(Color.parseColor("#333333"));
        }
        return text;
    }
}
