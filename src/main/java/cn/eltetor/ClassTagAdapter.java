/*
 * Tag grid that keeps each position's checked flag in checkedMap, keyed by index and apart from
 * the beans. The constructor seeds the map. A tap toggles one entry, copies it into the bean's
 * isSelect, redraws that row and reports to the listener. clearSelection resets every entry and
 * every bean. The keys are positions, so dataList must not be reordered or replaced without
 * rebuilding the map, or the flags will sit on the wrong tags.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of interest tags to pick from. checkedMap holds one flag per position; a tag starts checked
 * when it is followed or matches a cached selection by id or labelID.
 */
public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagAdapter.TagHolder> {
    /**
     * getItemCount allows null, but the constructor and clearSelection iterate this list directly.
     */
    public ArrayList<ClassTagBean> dataList;
    /**
     * getCheckedMap returns this map itself, so callers read and can change the live flags.
     */
    private final HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    private final Context context;
    private OnItemSelectListener onItemSelectListener;

    public ClassTagAdapter(ArrayList<ClassTagBean> dataList, ArrayList<ClassTagBean> cachedTags, Context context) {
        this.dataList = dataList;
        this.context = context;
        for (int i = 0; i < dataList.size(); i++) {
            ClassTagBean tag = dataList.get(i);
            boolean checked = tag.isFollow;
            if (!checked && cachedTags != null) {
                for (ClassTagBean cached : cachedTags) {
                    // A tag with id 0 never matches the cache. Otherwise a cached entry matches
                    // when its id or its labelID equals the tag's id. For example, tag 7 matches a
                    // cached tag whose labelID is 7.
                    if (tag.id != 0 && (cached.id == tag.id || cached.labelID == tag.id)) {
                        checked = true;
                        break;
                    }
                }
            }
            // Seeding sets only the map, not the bean's isSelect.
            checkedMap.put(i, checked);
        }
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public void clearSelection(boolean notify) {
        for (int i = 0; i < dataList.size(); i++) {
            // Keys are overwritten, not removed, so every position still has an entry.
            checkedMap.put(i, false);
            dataList.get(i).isSelect = false;
        }
        // With notify false, the rows show the old state until the next refresh.
        if (notify) notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(13);
        int margin = DensityUtils.dp2px(context, 4);
        // Every tag gets a fixed height of 32 dp and a 4 dp margin on each side, converted to
        // pixels by DensityUtils.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 32));
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        return new TagHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TagHolder holder, int position) {
        final ClassTagBean tag = dataList.get(position);
        // A missing key counts as unchecked.
        boolean checked = Boolean.TRUE.equals(checkedMap.get(position));
        // The theme colour is read from the application object on each bind, so a change shows up
        // on the next redraw.
        int themeColor = ReaderApplication.getInstace().dialogColor;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtils.dp2px(context, 4));
        bg.setStroke(DensityUtils.dp2px(context, 1), checked ? themeColor : Color.LTGRAY);
        // An unchecked tag has no fill, only a light grey outline.
        if (checked) bg.setColor(themeColor);
        holder.textView.setBackground(bg);
        holder.textView.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        holder.textView.setText(tag.tagName);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, while tag stays the bean captured at bind
                // time.
                int pos = holder.getAdapterPosition();
                boolean nowChecked = !Boolean.TRUE.equals(checkedMap.get(pos));
                checkedMap.put(pos, nowChecked);
                tag.isSelect = nowChecked;
                // Only this row is redrawn and the other positions keep their flags, so several
                // tags can be checked at once.
                notifyItemChanged(pos);
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(v, pos, tag, nowChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemSelectListener {
        void onItemSelected(View view, int position, ClassTagBean tagData, boolean isSelected);
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TagHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
