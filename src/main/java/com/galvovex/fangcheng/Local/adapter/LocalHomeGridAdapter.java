/*
 * Supplies a grid of 16:9 tiles, each showing a NewColumn's image and name. Row views are reused
 * through a ViewHolder stored in the view tag. The gray flag is isOneKeyGray, a field not declared
 * here and so inherited from BaseThemeAdapter. Each bind also sets the height of a background view
 * so that three tiles fit across the display width at a 16:9 shape.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalHomeGridAdapter extends BaseThemeAdapter {
    ArrayList<NewColumn> columns;
    Context context;

    public LocalHomeGridAdapter(Context mContext, ArrayList<NewColumn> columns) {
        this.columns = columns;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_img_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewColumn column = columns.get(position);
        if (column != null) {
            // 1.7778 is about 16/9, which matches the holder_big_169 placeholder.
            holder.localImg.setRatio(1.7778f);
            // Without a URL, any pending Glide request on this reused view is cleared first.
            // Otherwise that request could finish later and overwrite the placeholder set directly
            // below.
            if(!StringUtils.isNull(column.imgUrl)) {
                Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(holder.localImg);
            }
            else {
                Glide.with(context).clear(holder.localImg);
                holder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            }
            if (isOneKeyGray)
                GrayscaleUtils.setGray(holder.localImg);
            holder.localName.setText(column.columnName);
            /**
             * 根据宽度和比例 获取高度，动态设置高度
             */
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Example: on a 1080 px wide display, if dp2px returns 120 for 40 dp, then itemW =
            // (1080 - 120) / 3 = 320 and h = 320 * 9 / 16 = 180. Integer division drops any
            // remainder.
            int width = wm.getDefaultDisplay().getWidth();
            int itemW = (width - DensityUtils.dp2px(context, 40.0F)) / 3;
            int h  = itemW * 9 / 16;
            // Only the height is changed. The params are set back on the view so that it lays out
            // again at the new height.
            ViewGroup.LayoutParams layoutParams = holder.viewBg.getLayoutParams();
            layoutParams.height = h;
            holder.viewBg.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
