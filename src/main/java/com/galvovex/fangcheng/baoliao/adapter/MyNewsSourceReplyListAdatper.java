/*
 * Shows a user's submitted reports as a list of rows, each with a topic, a creation time and a
 * status badge, and opens a follow-up screen when a row is tapped. The list passed to the
 * constructor is held by reference; setReplyList swaps it and addReplyList appends to it, and both
 * trigger a redraw. getView recycles rows through a tagged ViewHolder, fills in the text, and
 * styles the badge from the reply and review status codes. It then attaches a
 * ReplyItemClickListener carrying that row's response, which either runs a permission check before
 * opening the report editor or goes straight to the detail page.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.CommentPermissionChecker;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MyNewsSourceReplyListAdatper extends BaseAdapter {

    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Context context;
    private Activity activity;
    private AdapterCommon adapterCommon;
    /**
     * This list backs getCount, getItem and getView, so it must be non-null. addReplyList mutates
     * it in place, so a caller holding the same list also sees the appended items.
     */
    private ArrayList<MySourceReplyListResponse> replyList;

    public ArrayList<MySourceReplyListResponse> getReplyList() {
        return this.replyList;
    }

    public void setReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList = replyList;
        notifyDataSetChanged();

    }

    /**
     * Appends to the existing list rather than replacing it. It throws a NullPointerException if
     * the adapter was built with a null list.
     */
    public void addReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList.addAll(replyList);
        notifyDataSetChanged();
    }

    public MyNewsSourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.replyList = listEntityList;
        this.adapterCommon = new AdapterCommon(context);
    }

    @Override
    public int getCount() {
        return this.replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes when items are inserted
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MySourceReplyListResponse listBean = replyList.get(position);
        getItemViewType(position);

        ViewHolder viewHolder = null;
        // A row is reused only when it carries a ViewHolder tag. An absent or untagged view is
        // replaced by a freshly inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_sub_baolaio_nomal, parent,
                            false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Both side-image frames are hidden on every bind, so rows from this adapter never show
        // either frame, even when recycled.
        viewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
        viewHolder.flNewsListNomalRightImage.setVisibility(View.GONE);

        viewHolder.tvNewsItemTitle.setText(listBean.getTopic());
        // Font and size are reapplied on each bind because the title view may come from a recycled
        // row.
        adapterCommon.setTitleTypeface(viewHolder.tvNewsItemTitle);
        adapterCommon.applyTitleTextSize(viewHolder.tvNewsItemTitle);
        viewHolder.baoliaoTime.setText(DateUtils.formatDate(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));


        int dialogColor = ReaderApplication.getInstace().dialogColor;
        // The badge text depends on two codes. With replyStatus 0, shStatus 0 gives "待审核" (pending
        // review), 2 gives "待回复" (awaiting reply) and 3 gives "未通过" (not passed), all outlined and
        // tinted in the application's dialogColor. Any other shStatus leaves the text as it was.
        if (listBean.getReplyStatus() == 0) {//未回复
            if (listBean.getShStatus() == 0) {
                viewHolder.political_item_status.setText("待审核");
            } else if (listBean.getShStatus() == 2) {
                viewHolder.political_item_status.setText("待回复");
            } else if (listBean.getShStatus() == 3) {
                viewHolder.political_item_status.setText("未通过");
            }
            // The normal and pressed backgrounds are identical rounded outlines (10 dp corners, 1
            // dp stroke), so the state drawable shows no visual change on press.
            GradientDrawable gd_normal = new GradientDrawable();
            gd_normal.setCornerRadius(DensityUtils.dp2px(
                    context, 10.0F));
            gd_normal.setStroke(DensityUtils.dp2px(context, 1.0F),
                    dialogColor);
            GradientDrawable gd_press = new GradientDrawable();
            gd_press.setCornerRadius(DensityUtils.dp2px(context,
                    10.0F));
            gd_press.setStroke(DensityUtils.dp2px(context, 1.0F),
                    dialogColor);
            Drawable sd = BitmapUtils.createStateDrawable(context, gd_normal, gd_press, gd_press, gd_press);
            viewHolder.political_item_status.setBackgroundDrawable(sd);
            viewHolder.political_item_status.setTextColor(dialogColor);

            viewHolder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.saImgNewsImageRou.setAdjustViewBounds(true);
        } else if (listBean.getShStatus() == 1) {
            viewHolder.political_item_status.setText("已回复");

            int color = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable gd_normal = new GradientDrawable();
            gd_normal.setCornerRadius(DensityUtils.dp2px(context, 10.0F));
            gd_normal.setStroke(DensityUtils.dp2px(context, 1.0F), color);
            GradientDrawable gd_press = new GradientDrawable();
            gd_press.setCornerRadius(DensityUtils.dp2px(context,
                    10.0F));
            gd_press.setStroke(DensityUtils.dp2px(context, 1.0F),
                    color);
            Drawable sd = BitmapUtils.createStateDrawable(context, gd_normal, gd_press, gd_press, gd_press);
            viewHolder.political_item_status.setBackgroundDrawable(sd);
            viewHolder.political_item_status.setTextColor(color);

            viewHolder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.saImgNewsImageRou.setAdjustViewBounds(true);
        }
        // Gray mode overrides the badge text colour with dialogColor after either branch. A
        // replied row then gets dialogColor text while keeping its grey outline.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            viewHolder.political_item_status.setTextColor(dialogColor);
        }
        // A new listener is created on each bind, so a tap always acts on the response now shown
        // in this row, not one from an earlier use of the recycled view.
        ReplyItemClickListener replyItemClickListener = new ReplyItemClickListener(listBean);
        convertView.setOnClickListener(replyItemClickListener);
        return convertView;
    }

    public class ReplyItemClickListener implements View.OnClickListener {
        MySourceReplyListResponse response;

        public ReplyItemClickListener(MySourceReplyListResponse response) {
            this.response = response;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only reports with shStatus 3 go through the asynchronous permission check. The
            // activity starts in the callback, and only when access is allowed, with the response
            // passed as the "data" extra and isHomeLeft set to true.
            if (this.response.getShStatus() == 3) {
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean isAllowed) {
                        if (isAllowed) {
                            Intent intent = new Intent();
                            intent.setClass(MyNewsSourceReplyListAdatper.this.context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            intent.putExtra("data", response);
                            intent.putExtras(intent);
                            MyNewsSourceReplyListAdatper.this.context.startActivity(intent);
                        }
                    }
                });
            } else {
                // All other statuses open the detail view directly, passing the response and the
                // literal "4".
                NavigationHelper.openMyBaoliaoDetail(MyNewsSourceReplyListAdatper.this.context, this.response, "4");
            }
            // The click is tracked on every tap, right after navigation or the permission check
            // has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * These fields are filled by the binding class through ButterKnife.bind in the constructor.
     * The holder is cached on the row via setTag.
     */
    static class ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
