/*
 * Shows a list of CategoryBean entries as rounded tag chips in a RecyclerView and keeps one
 * highlighted index in selectedPosition. The constructor and replaceCategories can put an entry
 * named 全部 with id 0 at index 0 of the given list. That changes the caller's own list, because the
 * reference is kept rather than copied. A tap sets selectedPosition, rebinds every row so only
 * that row is highlighted, then passes the tapped bean to the OnItemClickListener. Colors follow
 * ReaderApplication's dark-mode flag and dialogColor at bind time.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.socialHub.bean.CategoryBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CategoryTagAdapter extends RecyclerView.Adapter<CategoryTagAdapter.CategoryViewHolder> {

    /**
     * Index of the highlighted tag; -1 means none. When the constructor adds the 全部 entry, this is
     * left at its default 0, so that entry starts highlighted.
     */
    public int selectedPosition;
    private ArrayList<CategoryBean> categories;
    /**
     * Only affects unselected tags in dark mode: white_dark instead of card_bg_color_dark.
     */
    private boolean isPublishSocialDetail = false;
    private Context context;
    public OnItemClickListener itemClickListener;
    private SimpleItemListener itemSimpleClickListener;

    public CategoryTagAdapter(boolean addAll, ArrayList<CategoryBean> categoryBeans, Context context, boolean isPublish) {
        categories = categoryBeans;
        this.context = context;
        isPublishSocialDetail = isPublish;
        if (addAll) {
            addAllCategory();
        } else {
            selectedPosition = -1;
        }

    }

    // Prepends the "all" entry with id 0.
    private void addAllCategory() {
        CategoryBean all = new CategoryBean();
        all.catName = "全部";
        all.id = 0;
        categories.add(0, all);
    }

    /**
     * Inserts and animates one row. selectedPosition keeps its number, so inserting at or before
     * it moves the highlight to whichever entry now sits at that index.
     */
    public void addCategory(int position, CategoryBean bean) {
        categories.add(position, bean);
        notifyItemInserted(position);
    }

    public ArrayList<CategoryBean> getCategories() {
        return categories;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, final int position) {
        if (ReaderApplication.getInstace().isDarkMode) {
            ((GradientDrawable) viewHolder.parentLayout.getBackground()).setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        String title = categories.get(position).catName;
        // Titles over 10 characters are cut: a 12-character name becomes its first 10 characters
        // plus ..., 13 in all, while a 10-character name is shown unchanged.
        if (!StringUtils.isEmpty(title) && title.length() > 10) {
            title = title.substring(0, 10) + "...";
            viewHolder.titleView.setText(title);
        } else {
            viewHolder.titleView.setText(title);
        }
        GradientDrawable drawable = null;
        // The highlighted row gets a 20dp rounded background in the application's dialogColor with
        // white text. The others get gray text and a 20dp background of #dddddd in light mode, or
        // a dark-mode color picked by isPublishSocialDetail.
        if (selectedPosition == position) {
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), ReaderApplication.getInstace().dialogColor, true, 0);
            viewHolder.titleView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_666_dark : R.color.gray_666_light));
            int radius = DensityUtils.dp2px(context, 20);
            int bgColor = ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(isPublishSocialDetail ? R.color.white_dark : R.color.card_bg_color_dark) : Color.parseColor("#dddddd");
            drawable = ViewStyleUtil.getRoundDrawable(radius, bgColor, false, DensityUtils.dp2px(context, 1.0F));
        }
        viewHolder.parentLayout.setBackground(drawable);

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.social_class_tag_item_layout;
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Like addCategory, this leaves selectedPosition unchanged, so the highlight stays on the
     * index, not on the entry.
     */
    public void removeCategory(int position) {
        categories.remove(position);
        notifyItemRemoved(position);

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout parentLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // The current layout position reports the right entry after inserts or
                    // removals. The full refresh clears the highlight on the previously selected
                    // row.
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();

                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(v, getLayoutPosition(), categories.get(getLayoutPosition()));
                    }

                    // Hands the click to the Sensors Data SDK for its automatic click tracking.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSimpleClickListener(SimpleItemListener listener) {
        this.itemSimpleClickListener = listener;
    }

    /**
     * Swaps in a new list, puts the 全部 entry at its front and highlights it at index 0, then
     * redraws every row.
     */
    public void replaceCategories(ArrayList<CategoryBean> beans) {
        selectedPosition = 0;
        categories = beans;
        addAllCategory();
        notifyDataSetChanged();
    }

    /**
     * Receives the view, position and bean of a tapped tag, after the highlight has moved.
     */
    public interface OnItemClickListener {
        public void onItemSelected(View itemView, int pos, CategoryBean result);
    }

    public interface SimpleItemListener {
        public void onItemClick(View itemView, int pos);
    }
}
