/*
 * Supplies column cells to a grid, showing a collapsed count or, once expanded, up to showLine
 * rows of showCount cells. Each cell's image size and title visibility depend on how many cells
 * share a row. Images load through Glide only when the theme reports Wi-Fi; otherwise a
 * placeholder drawable is shown. setExpanded refreshes the grid, which then asks getCount again.
 */
package com.galvovex.fangcheng.life;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.widget.RoundImageView;

import java.util.ArrayList;

public class ColumnAdapter extends BaseThemeAdapter {

    private ArrayList<NewColumn> columns;
    private Context context;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int screenWidth;
    private int defaultShowLine = 1;//默认1行
    private int showLine = 1;//展开的行数
    private boolean expanded = false;//展开还是收起
    private int showCount = 1;//每行展示几栏
    private boolean showTitle;

    public ColumnAdapter(ArrayList<NewColumn> columns, Context context,int defaultShowLine, int showCount, boolean showTitle, ThemeData themeData) {
        this.columns = columns;
        this.context = context;
        this.defaultShowLine = defaultShowLine;
        this.showCount = showCount;
        this.themeData = themeData;
        this.showTitle = showTitle;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    public int getDefaultShowLine(){
        return defaultShowLine;
    }

    public int getShowLine(){
        return showLine;
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setDefaultShowLine(int defaultShowLine){
        this.defaultShowLine = defaultShowLine;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    /**
     * notifyDataSetChanged makes the grid re-query getCount and redraw with the new item count.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Expanded shows min(showLine times showCount, size); collapsed shows min(defaultShowLine,
        // size), so defaultShowLine counts cells, not rows. Example: 10 columns with showCount 4,
        // showLine 2 and defaultShowLine 4 give 8 expanded and 4 collapsed.
        if(expanded){
            return showLine * showCount > columns.size()  ? columns.size() : showLine * showCount ;
        }else{
            return defaultShowLine > columns.size() ? columns.size() : defaultShowLine;
        }
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        RoundImageView image;
        TextView title;

        ViewHolder(View itemView) {
            image = (RoundImageView) itemView.findViewById(R.id.imageview);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on a recycled view, so findViewById runs only when a cell is
        // first inflated.
        ViewHolder holder=null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.more_item_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final NewColumn column = columns.get(position);

        /*样式1,2不显示列表标题*/
        //栏目名称
        boolean olderVersion = themeData.olderVersion;
        // The title is hidden for one or two cells per row, and for three or more unless showTitle
        // is set.
        boolean aPowder = showCount == 1 || showCount == 2 || (showCount>=3 && !showTitle);
        if(aPowder)
            holder.title.setVisibility(View.GONE);
        else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(column.columnName);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,olderVersion ?
                    context.getResources().getDimension(R.dimen.life_item_textsize_older) :
                    context.getResources().getDimension(R.dimen.life_item_textsize));
        }

        //图片
        int holderResID = R.drawable.holder_41;
        ViewGroup.LayoutParams lp =  holder.image.getLayoutParams();
        // Three or more per row: a square image of the configured dp size, 10 dp larger in
        // older-version mode.
        if(showCount >= 3){//每行展示至少3栏
            int size = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
            if(olderVersion) size += 10;
            lp.width = lp.height = DensityUtils.dp2px(context, size);
            holderResID = R.drawable.holder_11;

            //栏目图片和栏目文字的上边距，默认8
            int topMargin = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_img_margin;
            // The layout's own margin is taken as the default of 8, so the title margin is
            // rewritten only for other values; because of abs, a configured -8 also counts as the
            // default.
            if(Math.abs(topMargin) != 8 ){
                ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(context,topMargin);
                holder.title.setLayoutParams(params);
            }
        }else if(showCount == 2){//每行展示2栏
            // Two per row: half of the screen minus 43 dp, with height half the width plus 10 dp;
            // on a 1080 px screen at density 3 the width is (1080 - 129) / 2 = 475 and the height
            // 237 + 30 = 267.
            lp.width = (screenWidth - DensityUtils.dp2px(context, 43)) / 2;
            lp.height = lp.width / 2 + DensityUtils.dp2px(context, 10);
            holderResID = R.drawable.holder_big_21;
        }else{//每行展示1栏
            // One per row, and any showCount below 1: full width minus 28 dp at a 4:1 ratio.
            lp.width = screenWidth - DensityUtils.dp2px(context,28);
            lp.height = lp.width / 4;
        }
        holder.image.setLayoutParams(lp);
        // Without Wi-Fi only the local placeholder is set, so no network image is requested.
        if(!themeData.isWiFi){
            holder.image.setImageResource(holderResID);
        }else{
            if(showCount >= 3)
                holder.image.setType(1);//加载生活类原型图片
            else
                holder.image.setType(1);

            // RESOURCE disk caching stores the decoded, transformed image rather than the original
            // download.
            Glide.with(context).load(column.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(holderResID)
                    .into(holder.image);
            holder.image.setBackground(null);

            // Grayscale is applied only on the Wi-Fi path, when the theme's gray mode equals 1.
            if (themeData.themeGray == 1){
                GrayscaleUtils.setGray(holder.image);
            }
        }
        return convertView;
    }
}
