/*
 * Shows social users (fans, followed users or reporters) in a RecyclerView, one row per item with
 * avatar, nickname, fan count and a follow button whose text and style come from the item's
 * relateType. Tapping the button hands the adapter, item, position and holder to
 * UserFollowClickListener, and its callbacks write the new state back into the items and restyle
 * or redraw rows. Tapping elsewhere on the row opens a user page or, for reporters, the reporter
 * detail screen. The package-private fields exist so those callbacks can reach the list, context
 * and SocialHelper.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ReporterListPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.bean.SocialUserListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.socialHub.presenter.SocialUserListPresenter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SocialUserListAdapter extends RecyclerView.Adapter<SocialUserListAdapter.MyViewHolder> {

    /**
     * Held by reference as passed to the constructor, so callbacks and the caller see the same
     * items; a null list shows zero rows.
     */
    ArrayList<SocialUserListBean.listBean> dataList;
    private OnItemClickListener itemClickListener = null;

    SocialHelper followHelper;
    SocialConfigPresenterIml configPresenter;

    Context context;
    private int themeColor;
    /**
     * Values checked below are "fans", "follow" and "reporter"; for row taps, any other value
     * behaves like "fans".
     */
    String listDataType;

    private SocialUserListPresenter presenter;
    ReporterListPresenter reporterFollower;

    public SocialUserListAdapter(ArrayList<SocialUserListBean.listBean> dataList, String listDataType, int themeColor, Context context, SocialUserListPresenter presenterIml) {
        this.dataList = dataList;
        this.listDataType = listDataType;
        this.themeColor = themeColor;
        this.context = context;
        this.presenter = presenterIml;
        this.followHelper = new SocialHelper();
        this.configPresenter = new SocialConfigPresenterIml(context);
        this.reporterFollower = new ReporterListPresenter(context, null);
    }

    /**
     * Its four view fields are filled by the generated binding, via ButterKnife.bind, when the
     * holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.fans_count)
        TextView fans_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final SocialUserListBean.listBean item = dataList.get(position);
        // A null entry returns before any view is touched, so the recycled row keeps what it last
        // showed.
        if (item == null) return;

        // 标识是否互相关注
        item.isEachFollow = "3".equals(item.relateType);

        //头像
        Drawable defaultHead = context.getResources().getDrawable(R.drawable.sub_normal_icon11);
        // Avatars load only when the URL is not blank and the app-wide isAgreeWifiLoadPic flag is
        // on.
        if (!StringUtils.isBlank(item.faceUrl) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            ((RequestBuilder) Glide.with(context).load(item.faceUrl).placeholder(defaultHead)).into(holder.header_img);
        } else {
            // Cancels any Glide load still pending on this recycled ImageView, so a late result
            // cannot replace the default head set next.
            Glide.with(context).clear(holder.header_img);
            holder.header_img.setImageDrawable(defaultHead);
        }
        //是否开启一件灰度
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.header_img);
        }
        //用户昵称
        holder.title.setText(item.nickName);
        //粉丝
        if ("fans".equals(listDataType)) {
            // Both branches build the same text; an empty fansNum shows as "0粉丝".
            holder.fans_count.setText((!StringUtils.isEmpty(item.fansNum) ? item.fansNum : "0") + "粉丝");
        } else {
            holder.fans_count.setText((!StringUtils.isEmpty(item.fansNum) ? item.fansNum : "0") + "粉丝");
        }

        //获取颜色
        int normalColor = context.getResources().getColor(
                ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light);
        // This local shadows the themeColor field, so the unfollowed button fill comes from the
        // app's dialogColor, not from the constructor argument.
        int themeColor = ReaderApplication.getInstace().dialogColor;

        // Only the follow list sets a text size here; other list types keep the size from the row
        // layout.
        if ("follow".equals(listDataType)) {
            holder.join_tv.setTextSize(11f);
        }

        // 添加背景，用于关注状态的多样性
        if ("3".equals(item.relateType)) {
            // Type "3" (mutual) and "1" (followed) both get a gray outlined pill with 10dp corners
            // and a 1dp stroke. Any other value, including null, falls to the filled theme-colored
            // 关注 button.
            holder.join_tv.setText("互相关注");
            GradientDrawable drawableFollow =ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 10f), normalColor,false,DensityUtils.dp2px(context, 1f));
            holder.join_tv.setBackground(drawableFollow);
            holder.join_tv.setTextColor(normalColor);
        } else if ("1".equals(item.relateType)) {
            holder.join_tv.setText("已关注");
            GradientDrawable drawableFollow =ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 10f), normalColor,false,DensityUtils.dp2px(context, 1f));
            holder.join_tv.setBackground(drawableFollow);
            holder.join_tv.setTextColor(normalColor);
        } else {
            holder.join_tv.setText("关注");
            GradientDrawable drawableFollow =ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 10f), themeColor,true,0);
            holder.join_tv.setBackground(drawableFollow);

            // The filled button uses plain white text in light mode and the white_dark color
            // resource in dark mode.
            int white = ReaderApplication.getInstace().isDarkMode? context.getResources().getColor(R.color.white_dark):  Color.WHITE;
            holder.join_tv.setTextColor(white);
        }

        //加入  关注
        holder.join_tv.setOnClickListener(new UserFollowClickListener(SocialUserListAdapter.this, item, position, holder));

        //关注者列表的item添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A rapid repeat tap opens nothing, but it is still reported to the Sensors
                // tracker, as a handled tap is at the end.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if ("fans".equals(listDataType)) {
                    SocialUserListBean.listBean currentUser = dataList.get(position);
                    followHelper.openUserPage(context, currentUser.relateUid, 4, 0);
                } else if ("reporter".equals(listDataType)) {
                    //如果是点击的记者，则进入记者详细信息页
                    Intent intent = new Intent();
                    BaoLiaoReporterBean currentReporterBean = new BaoLiaoReporterBean();
                    // relateUid must be a decimal int string here; otherwise Integer.valueOf
                    // throws inside the click handler.
                    currentReporterBean.setReportId(Integer.valueOf(item.relateUid));
                    intent.putExtra("currentReporterBean", currentReporterBean);
                    intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                    context.startActivity(intent);
                } else {
                    SocialUserListBean.listBean currentUser = dataList.get(position);
                    followHelper.openUserPage(context, currentUser.relateUid, 4, 0);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // The olderVersion app flag picks the row layout when a holder is created, so rows already
        // created keep their layout until recreated.
        if(ReaderApplication.getInstace().olderVersion) {
             view = LayoutInflater.from(context).inflate(R.layout.social_user_list_item_layout_older, viewGroup, false);
        }else {
             view = LayoutInflater.from(context).inflate(R.layout.social_user_list_item_layout, viewGroup, false);
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //条目点击
    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }


}
