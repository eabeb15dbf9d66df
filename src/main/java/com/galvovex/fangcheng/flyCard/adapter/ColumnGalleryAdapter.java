/*
 * Binds a horizontally scrolling strip of column entries, each an icon loaded with Glide plus a
 * name. With three or more columns the adapter reports Integer.MAX_VALUE items and maps each
 * virtual position back to a column by modulo and a fixed offset, so the strip can scroll
 * endlessly. With one or two columns it lists them once and scales and fades the unselected items
 * itself. Clicks report the adapter position, not the column index, through OnItemClickListener.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;

public class ColumnGalleryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private OnItemClickListener clickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, String tag);
    }

    private Context context;
    /**
     * Read only in the non-looping mode, to decide which item is drawn at full size.
     */
    public int selectedPosition = 0;//默认选中第一个

    /**
     * 用来区分当条目<=2的时候，关闭循环的显示
     */
    private boolean noLoop = false;

    public ColumnGalleryAdapter(Context context, ArrayList<NewColumn> columns) {
        this.context = context;
        this.columns = columns;
        if (columns.size() <= 2) {//只有一条或者两条的时候，关闭循环左右移
            noLoop = true;
        } else {
            // 计算偏移量
            int center = GalleryLayoutManager.startPosition;
            // offset ends up equal to this remainder in every case (0 stays 0), so the virtual
            // startPosition maps to column 0: if startPosition were 1000 with 3 columns, the
            // remainder is 1 and 1000 % 3 - 1 = 0.
            int remainder = center % columns.size();

            if (remainder == 1) {
                offset = 1;
            } else if (remainder > 1) {
                offset = remainder;
            }
        }
    }

    /**
     * Shift subtracted from each virtual position in looping mode; it stays 0 when looping is off.
     */
    int offset = 0;

    public ArrayList<NewColumn> columns;

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ImageView imageView = holder.getItemView().findViewById(R.id.image);
        TextView title = holder.getItemView().findViewById(R.id.title);

        int realPosition = position;
        // In the short list the adapter position is already the column index, so no mapping is
        // needed.
        if (noLoop) {
            if (position == selectedPosition) {
                holder.getItemView().setScaleX(1);
                holder.getItemView().setScaleY(1);
                holder.getItemView().setAlpha(1.0f);
            } else {
                //设置不选中的比例与透明度
                holder.getItemView().setScaleX(0.87f);
                // Unselected entries shrink to 87% at half opacity, and the selected one is reset
                // to full size, because recycled views keep earlier values.
                holder.getItemView().setScaleY(0.87f);
                holder.getItemView().setAlpha(0.5f);
            }
        } else {
            realPosition = position % columns.size();
            realPosition = realPosition - offset;
            // Subtracting the offset can go below zero, and adding the size wraps it back:
            // position 999 with 3 columns and offset 1 gives 0 - 1 = -1, then +3 = 2.
            if (realPosition < 0) {
                realPosition += columns.size();
            }
        }

        NewColumn column = columns.get(realPosition);
        Glide.with(context)
                .load(column.imgUrl)
                .placeholder(R.drawable.holder_11)
                .into(imageView);

        title.setText(column.columnName);

        // The icon is set to 40dp square with 7.5dp side margins on every bind; the cast needs the
        // image's parent to use margin-capable params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        lp.width = lp.height = DensityUtils.dp2px(context, 40);
        lp.leftMargin = lp.rightMargin = DensityUtils.dp2px(context, 7.5f);

        imageView.setLayoutParams(lp);
        // The tag holds the virtual position, which the click listener passes on as a string and
        // GalleryTransformer reads back as an int.
        holder.getItemView().setTag(position);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(v, v.getTag().toString());
                }
            }
        });
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the XML root's layout params, so wrap-content params
        // are set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_toolbar_item_layout, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // MAX_VALUE makes the looping list practically endless; every bind reduces the position
        // modulo the column count.
        return noLoop ? columns.size() : Integer.MAX_VALUE;
    }

}
