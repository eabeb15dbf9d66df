/*
 * Binds UserBlockListBean entries to rows of user_block_list_item: Glide loads the avatar, the
 * nickname is shown and the unblock text takes the app's dialog colour. A tap on that text calls
 * the OnItemClickListener with the tapped view, the bound position and the bean's block uid; the
 * adapter itself changes nothing.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.UserBlockListBean;

import java.util.ArrayList;

/**
 * Blocked user row: avatar, nickname and an unblock button that reports the row and the user's
 * id to the click listener.
 */
public class UserBlockListAdapter extends RecyclerView.Adapter<UserBlockListAdapter.MyViewHolder> {

    /**
     * Held by reference and never copied, so the caller's changes show after a notify call.
     */
    private ArrayList<UserBlockListBean> dataList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public UserBlockListAdapter(ArrayList<UserBlockListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.context = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_block_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UserBlockListBean bean = dataList.get(position);
        holder.name.setText(bean.getNickName());
        // The placeholder shows while the image loads; Glide cancels the earlier load into the
        // same ImageView when the holder is reused.
        Glide.with(context).load(bean.getFaceUrl()).placeholder(R.drawable.sub_normal_icon11).into(holder.head);
        // The colour is read on every bind, so a change to the app-wide colour shows on rows bound
        // afterwards.
        holder.remove.setTextColor(ReaderApplication.getInstace().dialogColor);
        // A new listener is set on every bind because holders are recycled; it captures this
        // bind's position and bean, replacing those of the row the holder showed before.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the rows were bound
                // still receives clicks.
                if (itemClickListener != null) {
                    // position in dataList: the holder's adapter position counts the list's refresh header too
                    itemClickListener.onItemClick(v, position, bean.getBlockUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * index is the position passed to onBindViewHolder, and uid is the bean's getBlockUid value.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int index, String uid);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView remove;

        MyViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.block_user_head);
            name = itemView.findViewById(R.id.block_user_name);
            remove = itemView.findViewById(R.id.block_user_remove);
        }
    }
}
