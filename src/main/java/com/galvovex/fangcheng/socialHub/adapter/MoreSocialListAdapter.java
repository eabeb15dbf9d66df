/*
 * Shows RecSocialListBean circles in a RecyclerView, in modes chosen by constructor flags. With
 * isMine 0 it is a recommended or more list with a join button. With isMine 1 it is the user's own
 * list, with audit status and a delete menu. With fromSelectSocial set, a tap hands the chosen
 * circle back to the calling Activity. Join taps go through FollowClickListener and
 * FollowResultCallback, which reach back into dataList, context, presenter and updateJoinButton,
 * so those package-visible members are shared state. The context is cast to Activity by the join
 * login path and by selection mode.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.RequestCallback;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.socialHub.SocialDetailsActivity;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MoreSocialListAdapter extends RecyclerView.Adapter<MoreSocialListAdapter.MyViewHolder> {
    /**
     * Changed in place by a follow success and a delete success, and always read by position; a
     * null list shows as zero rows.
     */
    ArrayList<RecSocialListBean> dataList;

    private ItemClickListener itemClickListener = null;
    private int isMine;//连续列表标识：0 推荐和更多连续列表，1 我的连续列表
    private int isMyFollow;
    private boolean fromSelectSocial;//是否跳入连续选择列表

    private int themeColor;
    Context context;
    /**
     * May be null, in which case FollowClickListener shows a failure toast instead of sending the
     * request.
     */
    SocialCirclePresenter presenter;
    /**
     * Created per adapter; supplies the audit-status text and the delete dialog for the user's own
     * list.
     */
    private SocialHelper socialManager;


    public MoreSocialListAdapter(int isMine, int isMyFollow, boolean fromSelectSocial,
                                 ArrayList<RecSocialListBean> dataList, int themeColor,
                                 Context context, SocialCirclePresenter presenter) {
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        this.fromSelectSocial = fromSelectSocial;
        // Only the reference is stored, so removals made here also change the caller's list.
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = context;
        this.presenter = presenter;
        socialManager = new SocialHelper();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; olderVersion selects the alternative row layout,
        // and both layouts must carry every ID that MyViewHolder binds.
        View view = LayoutInflater.from(context).inflate(
                ReaderApplication.getInstace().olderVersion ?
                        R.layout.more_social_list_item_layout_older :
                        R.layout.more_social_list_item_layout,
                parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 加入中: ”加入“
     * 已加入：”已加入“
     *
     * @param join_tv
     */
    final void updateJoinButton(String isFollow, TextView join_tv) {
        // Only the exact string "0" counts as not joined; null or any other value draws the joined
        // style. The two states also differ in the flag and stroke width passed to
        // getRoundDrawable (true with 0, false with 1dp), and in text colour: white, or white_dark
        // in dark mode, versus dialogColor.
        if ("0".equals(isFollow)) {
            join_tv.setText("加入");
            join_tv.setBackground(ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 2.0f), ReaderApplication.getInstace().dialogColor, true, 0));
            join_tv.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().
                    getColor(R.color.white_dark) : Color.WHITE);

        } else {
            join_tv.setText("已加入");
            join_tv.setBackground(ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 2.0f), ReaderApplication.getInstace().dialogColor, false, DensityUtils.dp2px(context, 1.0f)));
            join_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RecSocialListBean bean = dataList.get(position);

        if (bean != null) {
            String imgUrl = bean.circleAvatar;//头像

            Drawable drawable =  context.getResources().getDrawable(R.drawable.holder_11);
            // The avatar is loaded only when a URL exists and the app allows picture loading;
            // otherwise the placeholder is set directly, so a recycled row does not keep an older
            // avatar.
            if(!StringUtils.isNull(imgUrl) && ReaderApplication.getInstace().isAgreeWifiLoadPic){
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(drawable)
                        .into(holder.header_img);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.header_img);
                }
            } else {
                holder.header_img.setImageDrawable(drawable);
            }


            holder.title.setText(bean.title);//标题

            // Newlines become two spaces so the description reads as one run of text; this changes
            // the bean itself, and a null description would throw here.
            bean.description = bean.description.replaceAll("\n", "  ");
            holder.content.setText(bean.description);//简介


            // The join button appears only in the recommended or more mode outside selection; a
            // new FollowClickListener captures this bind's bean, holder and position.
            if (!fromSelectSocial && isMine == 0) {
                updateJoinButton(bean.isFollow, holder.join_tv);
                holder.join_tv.setOnClickListener(new FollowClickListener(this, bean, holder, position));
            } else {
                holder.join_tv.setVisibility(View.GONE);
            }

            //我的连续
            if (isMine == 1) {
                // The user's own list shows the audit status derived from bean.status and a more
                // icon that opens a delete dialog for this circle's fileID.
                holder.right_more_img.setVisibility(View.VISIBLE);
                holder.status_tv.setVisibility(View.VISIBLE);
                socialManager.setAuditStatus(context, holder.status_tv, bean.status);
                holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        socialManager.showDeleteDialog(context, true, bean.fileID, new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(String data) {
                                ToastUtils.show("删除失败," + data);
                            }

                            @Override
                            public void onSuccess(String data) {
                                // Removes by the position captured at bind time: deleting the row
                                // bound at 2 removes dataList index 2. A full refresh then rebinds
                                // every row, so the listeners pick up their new positions.
                                dataList.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            //连续选择
            if (fromSelectSocial) {
                holder.content.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // In selection mode a tap returns the circle's id as "aid" and its title as
                    // "name" with result code 12335, then closes the screen; otherwise it opens
                    // SocialDetailsActivity for that id.
                    if (fromSelectSocial) {
                        Intent intent = new Intent();
                        intent.putExtra("aid", bean.fileID);
                        intent.putExtra("name", bean.title);
                        ((Activity) context).setResult(12335, intent);
                        ((Activity) context).finish();

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("aid", bean.fileID);
                        intent.setClass(context, SocialDetailsActivity.class);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * ButterKnife.bind fills these fields through MoreSocialListAdapter$MyViewHolder_ViewBinding,
     * which is why they are package-visible; FollowResultCallback also reaches join_tv through
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;
        @BindView(R.id.status_tv)
        TextView status_tv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View v, int position);
    }
}
