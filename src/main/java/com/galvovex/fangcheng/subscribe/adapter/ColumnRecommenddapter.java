/*
 * Shows recommended columns in a RecyclerView, in one of three layouts chosen by showType: 5, 3,
 * or any other value. A true hideTitle forces type 3. onCreateViewHolder chooses the layout from
 * showType and the older-version flag. onBindViewHolder sizes the item, loads or replaces the
 * image, sets gray mode, shortens the name and wires clicks to openColumn. openColumn sends "政情"
 * columns to one of two political activities and all others to NavigationHelper, then reports the
 * click. itemWidth and peopleItemWidth are computed on the first bind and reused for every later
 * item.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;

import java.util.List;

public class ColumnRecommenddapter extends RecyclerView.Adapter<ColumnRecommenddapter.ViewHolder> {
    Context context;
    Activity activity;
    List<RecSubColumn.RecSubsBean> subList;
    private int showType = 1;
    private String showStyle;
    /**
     * 0 means not yet computed. It is filled on the first type-3 bind and never recomputed.
     */
    private int itemWidth = 0;
    private boolean hideTitle;
    private int singleShowCount;
    private int halfScreenWidth = 0;

    public ColumnRecommenddapter(Activity activity, Context context, List<RecSubColumn.RecSubsBean> subList, String showStyle,
                                 int showType, boolean hideTitle,int singleShowCount) {
        this.context = context;
        this.showStyle = showStyle;
        this.subList = subList;
        this.showType = showType;
        this.activity = activity;
        this.hideTitle = hideTitle;
        this.singleShowCount = singleShowCount;
        // hideTitle overrides the showType passed in, so the item_2 layouts are used and the title
        // is hidden.
        if (hideTitle)
            this.showType = 3;

        halfScreenWidth = DensityUtils.getScreenWidth(context) / 2;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view;
        // Only 5 and 3 have their own layouts. Any other showType, including the default 1, uses
        // the plain recommend item.
        if (showType == 5) {
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.recommend_column_item_5_older : R.layout.recommend_column_item_5, null);
        } else if (showType == 3) {
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.recommend_column_item_2_older : R.layout.recommend_column_item_2, null);
        } else
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?R.layout.recommend_column_item_older:R.layout.recommend_column_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        final RecSubColumn.RecSubsBean bean = subList.get(i);
        // The dark background is set only for the default layouts. Types 3 and 5 keep the
        // background from their XML.
        if (showType != 3 && showType != 5 && ReaderApplication.getInstace().isDarkMode) {
            holder.parent_layout.setBackground(context.getResources().getDrawable(R.drawable.recommend_column_bg_dark));
        }

        if (showType == 5) {
            ViewGroup.LayoutParams layoutParams = holder.peopleLayout.getLayoutParams();
            // Style "6" sizes the card to screenWidth / 2.343, so 1080 px gives 460 px. Any other
            // style uses half the screen minus 22dp, so at density 3 that is 540 - 66 = 474.
            if ("6".equals(showStyle)) {
                // peopleItemWidth is cached across binds. Because showStyle is fixed per adapter,
                // the first computation holds for every item.
                if (peopleItemWidth == 0) {
                    peopleItemWidth = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dp2px(context, 25);
                }
                layoutParams.width = (int) (ReaderApplication.getInstace().screenWidth / 2.343);
            } else {
                if (peopleItemWidth == 0) {
                    peopleItemWidth = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dp2px(context, 22);
                }
                layoutParams.width = peopleItemWidth;
            }
            holder.peopleLayout.setLayoutParams(layoutParams);

            // The card gets its own click listener as well. Both this and the itemView listener
            // below open the same column.
            holder.peopleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(bean);
                }
            });

        } else {
            // Width is reset to wrap content for every non-5 item. For types 1 and 3 it is then
            // overwritten further down.
            ViewGroup.LayoutParams layoutParams = holder.recommendLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.recommendLayout.setLayoutParams(layoutParams);
        }

        // Without the image-loading permission, every type shows the holder_big_11 drawable, even
        // type 5, whose Glide placeholder would be holder_34.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(bean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(showType == 5 ? R.drawable.holder_34 : R.drawable.holder_big_11)
                    .centerCrop().into(holder.columnReImg);
        } else
            holder.columnReImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));

        // Gray mode is only turned on here. No shown code turns it off on a recycled view when the
        // flag is off.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.columnReImg);
        }

        if (holder.recommendLayout != null && showType != 5) {
            ViewGroup.LayoutParams layoutParams1 = holder.recommendLayout.getLayoutParams();
            if (showType == 1) {
                // Three items share the screen minus 60dp. With 1080 px at density 3, that is
                // (1080 - 180) / 3 = 300 px.
                layoutParams1.width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 60)) / 3;
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.recommendLayout.setLayoutParams(layoutParams1);
            } else if (showType == 3) {
                // For style "7", singleShowCount must be positive, because integer division by 0
                // throws. Other styles use screenWidth / 4.5, so 1080 px gives 240 px.
                if (itemWidth <= 0) {
                    if ("7".equals(showStyle)) {
                        itemWidth = ReaderApplication.getInstace().screenWidth / singleShowCount;
                    } else {
                        itemWidth = (int) (ReaderApplication.getInstace().screenWidth / 4.5);
                    }
                }
                // The item is square unless the title is hidden, in which case it is 16dp shorter.
                // For example, 240 by 240 - 48 = 192 at density 3.
                layoutParams1.height = (layoutParams1.width = itemWidth) -(hideTitle?DensityUtils.dp2px(context, 16):0);
                holder.recommendLayout.setLayoutParams(layoutParams1);
            }
        }

        if (!StringUtils.isNull(bean.getColumnName())) {
            String columnName = bean.getColumnName();
            // Names are cut to 3 characters for type 1 and 4 otherwise, e.g. "ABCDEF" becomes
            // "ABCD…". An empty name clears the recycled view's previous text.
            int maxLength = showType == 1 ? 3 : 4;
            if (columnName.length() <= maxLength)
                holder.columnReName.setText(columnName);
            else
                holder.columnReName.setText(columnName.substring(0, maxLength) + "…");
        } else {
            holder.columnReName.setText("");
        }

        // Visibility is set in both branches because recycled holders may carry a state from
        // another item.
        if (showType == 3 && hideTitle) {
            holder.columnReName.setVisibility(View.GONE);
        } else {
            holder.columnReName.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openColumn(bean);
            }
        });


    }

    /**
     * peopleLayout is looked up by hand only for type 5 and stays null otherwise. That is why it
     * is used only inside the showType == 5 branch.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_re_img)
        ImageView columnReImg;
        @BindView(R.id.column_re_name)
        TextView columnReName;
        @BindView(R.id.recommend_layout)
        LinearLayout recommendLayout;
        @BindView(R.id.parent_layout)
        View parent_layout;
        ShadowLayout peopleLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            if (showType == 5)
                peopleLayout = (ShadowLayout) itemView.findViewById(R.id.people_layout);
            // Runs after the manual lookup and binds the four annotated fields through the
            // generated binding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 0 means not yet computed. It is filled by the first type-5 bind.
     */
    int peopleItemWidth = 0;


    /**
     * bean.columnStyle must be non-null, because equals and equalsIgnoreCase are called on it
     * directly.
     */
    private void openColumn(RecSubColumn.RecSubsBean bean) {

        if (!bean.columnStyle.equals("政情")) {
            NavigationHelper.openRecSubColumn(context, bean, activity, ReaderApplication.getInstace().dialogColor);
        } else {
            // A top-level column, or one without sub-columns, opens the detail screen with a
            // NewColumn copy of the bean. Otherwise the political list screen opens with the
            // column id and name.
            if (bean.parentID == 0 || bean.hasSubColumn == 0) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mIntent.setClass(context, HomePoliticalDetailActivity.class);
                NewColumn column = new NewColumn();
                column.columnStyle = bean.columnStyle;
                column.columnName = bean.columnName;
                column.columnID = bean.columnID;
                column.imgUrl = bean.imgUrl;
                column.fullColumn = bean.fullColumn;
                column.description = bean.description;
                mBundle.putSerializable("political_column", column);
                mBundle.putBoolean("from_column_rec", true);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            } else {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mIntent.setClass(context, HomePoliticalActivity.class);
                mBundle.putInt("thisAttID", bean.columnID);
                mBundle.putString("theParentColumnName", bean.columnName);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        }
        if (bean.columnStyle.equalsIgnoreCase("广播") ||
                bean.columnStyle.equalsIgnoreCase("电视"))
            ;
        else if ("外链".equalsIgnoreCase(bean.columnStyle)) {
        } else {
        }
        // The click is reported for every column, whichever screen was opened.
        ReaderApplication.getInstace().commitColumnJiFenBehavior("" + bean.columnID, bean.columnName);
    }
}
