/*
 * Shows a list of special columns in a RecyclerView, each with an image and a name. Every item
 * uses one layout, and a bind only sets the picture and the text. No click handling is set.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.RecSubColumn;

import java.util.List;

public class ColumnSpecialApter extends RecyclerView.Adapter<ColumnSpecialApter.ViewHolder> {

    Context context;
    List<RecSubColumn.RecSubsBean> subList;

    public ColumnSpecialApter(Context context, List<RecSubColumn.RecSubsBean> subList) {
        this.context = context;
        this.subList = subList;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view;
        // Inflated with a null parent, unlike a call that passes the RecyclerView as root.
        view = LayoutInflater.from(context).inflate(R.layout.recommend_special_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // subList must be non-null. The adapter reads it directly and does not copy it.
        return subList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        RecSubColumn.RecSubsBean bean = subList.get(i);
        // When image loading is not allowed, the holder_big_169 drawable is shown instead of the
        // image. This is the same drawable Glide uses as its placeholder.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(bean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_169)
                    .centerCrop().into(holder.columnSpecialImg);
        } else
            holder.columnSpecialImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));

        // A null column name shows as empty text, because TextView.setText(null) displays nothing.
        holder.columnSpecialName.setText(bean.getColumnName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_special_img)
        ImageView columnSpecialImg;
        @BindView(R.id.column_special_name)
        TextView columnSpecialName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
