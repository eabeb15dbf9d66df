/*
 * Supplies list rows for recommended subscription columns, each given as a string map with a
 * "columnName" and an "imgUrl". Each row shows the column name and a rounded image. The image
 * comes from Glide or is replaced by the caller's placeholder, depending on the application-wide
 * wifi picture flag.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecSubItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list reference, so later changes the caller
     * makes to that list appear at the next getCount or getView.
     */
    private ArrayList<HashMap<String,String>> dataList = new ArrayList<>();
    /**
     * Shown when pictures are not loaded, and also while Glide is still loading one.
     */
    Drawable placeholder;
    public RecSubItemAdapter(Context mContext,
                             ArrayList<HashMap<String, String>> dataList, Drawable placeholder){
        ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.context = mContext;
        this.dataList = dataList;
        this.placeholder = placeholder;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row from the layout without attaching it to a parent.
        view = View.inflate(context, R.layout.rec_sub_item_layout_new,null);
        HashMap<String,String> hashMap = dataList.get(i);
        ItemHolder holder = new ItemHolder();
        holder.imageView = (RoundImageView) view.findViewById(R.id.item_sub_home_rec_iv1);
        holder.titleView = (TypefaceTextView) view.findViewById(R.id.item_sub_home_rec_tv1);
        // A name that StringUtils.isEmpty treats as empty becomes "" before it reaches setText.
        String columnName = StringUtils.isEmpty(hashMap.get("columnName"))?"":hashMap.get("columnName");
        holder.titleView.setText(columnName);
        // When isAgreeWifiLoadPic is false, no network request starts and only the placeholder is
        // set.
        if (!ReaderApplication.getInstace().isAgreeWifiLoadPic){
            holder.imageView.setImageDrawable(placeholder);
        }else{
            // Glide caches the decoded resource on disk and shows the placeholder until the image
            // at imgUrl arrives.
            Glide.with(context).load(hashMap.get("imgUrl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholder).into(holder.imageView);
        }
        return view;
    }

    /**
     * Holds the row's looked-up views for the current getView call only; it is not stored as a tag
     * on the row.
     */
    static class ItemHolder{
        RoundImageView imageView;
        TypefaceTextView titleView;
    }
}
