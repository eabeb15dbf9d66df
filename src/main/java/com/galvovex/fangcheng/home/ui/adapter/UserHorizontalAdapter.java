/*
 * Shows the user-center horizontal tab items in a RecyclerView and sizes each item from a total
 * width. Each bound item gets its icon, name and description, is grayed when one-key gray is on,
 * and sends clicks to an optional listener. Holder views are bound with ButterKnife when each
 * holder is created.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class UserHorizontalAdapter extends RecyclerView.Adapter<UserHorizontalAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> dataList;
    private OnItemClickListener onItemClickListener = null;
    /**
     * The application context is cast to ThemeData to read the one-key gray flag.
     */
    ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private int width = 0;
    private int itemWidth = 0;

    public UserHorizontalAdapter(ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> dataList, Context mContext, int width) {
        this.dataList = dataList;
        this.context = mContext;
        this.width = width;
        // A width of zero or less falls back to the screen width.
        if (width <= 0) {
            this.width = ReaderApplication.getInstace().screenWidth;
        }
        // With exactly two items each takes half the width. Otherwise each is half minus 20dp; for
        // example, a width of 1080 at density 3 gives 540 - 60 = 480. dataList must not be null
        // here.
        if (dataList.size() == 2) {
            itemWidth = this.width / 2;
        } else {
            itemWidth = this.width / 2 - DensityUtils.dp2px(mContext, 20.0F);
        }


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ConfigBean.UserCenterSettingBean.HorizontalTabItemBean tabItem = dataList.get(position);

        // The width is set on every bind because recycled views keep whatever layout params they
        // had before.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the
                // click.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, tabItem);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        holder.tab_icon.setImageResource(tabItem.drawableIcon);
        if (themeData.isOneKeyGray) {
            GrayscaleUtils.setGray(holder.tab_icon);
        }
        holder.tab_tv.setText(tabItem.name);
        holder.tab_des.setText(tabItem.des);

        // The divider is hidden for every item.
        holder.splite.setVisibility(View.GONE);


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.user_horizontal_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConfigBean.UserCenterSettingBean.HorizontalTabItemBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_icon)
        ImageView tab_icon;
        @BindView(R.id.tab_tv)
        TextView tab_tv;
        @BindView(R.id.tab_des)
        TextView tab_des;
        @BindView(R.id.splite)
        View splite;

        /**
         * Binding runs through the generated MyViewHolder binding, which throws if a bound view is
         * missing from the layout.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
