/*
 * Shows a list of social posts in a RecyclerView and wires each row's actions.
 * SocialHelper.bindSocialItem fills each row, and the owner gets extra status and delete controls.
 * Taps on the row, content and share area go to the listeners set by the caller. Taps on the
 * comment area and layout go to SocialHelper.openSocialDynamic, and taps on the praise area go to
 * PraiseClickListener. Praise state is merged from the bean and the local praise cache before each
 * bind, and PraiseCallback writes back into the bean's isPraise.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.RequestCallback;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SocialListAdapter extends RecyclerView.Adapter<SocialListAdapter.MyViewHolder> {
    /**
     * A null list shows no rows. A list whose only entry has nodataFlag set shows one hidden row.
     */
    private ArrayList<DynamicSocialListBean> dataList;
    private ShareListener shareListener = null;
    private ItemClickListener itemClickListener = null;
    private int themeColor;
    /**
     * Package-visible so PraiseCallback can reach the activity for resources and the praise cache.
     */
    Activity activity;
    public ThemeData theme;

    /**
     * Set once in the constructor from originUid. When true, every row shows the audit status and
     * the delete button.
     */
    private boolean isOwner = false;
    private boolean hideAllPublishDate;

    private boolean isUserDetail;
    private int listType = 0;
    private boolean isSocialDetailPage = false;
    SocialHelper presenter;
    private boolean closeDiscuss = false;

    public SocialListAdapter(boolean isUserDetail, String originUid, int listType,boolean isSocialDetailPage, ArrayList<DynamicSocialListBean> dataList,
                             int themeColor, Activity mContext) {
        // The application context is cast to ThemeData, so construction throws ClassCastException
        // unless the app's Application is a ThemeData.
        this.theme = ((ThemeData) ReaderApplication.applicationContext);
        // presenter is always null at this point in a new instance, so the helper is created and
        // the owner check runs once per adapter.
        if (presenter == null) {
            presenter = new SocialHelper();
            isOwner = presenter.isCurrentUser(originUid);
        }
        this.isUserDetail = isUserDetail;
        this.listType = listType;
        this.isSocialDetailPage = isSocialDetailPage;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.activity = mContext;

        //是否可以评论
        closeDiscuss = "1".equals(theme.closeDiscuss);

        // Both theme flags are read once here, so later theme changes do not reach this adapter.
        // closeDiscuss is true only when the theme value is exactly "1".
        hideAllPublishDate = theme.isHideAllPublishDate;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DynamicSocialListBean bean = dataList.get(position);

        if (bean != null) {
            // A single entry with nodataFlag stands for an empty result, so its row is hidden
            // instead of bound.
            if ((dataList.size() == 1) && (dataList.get(0).nodataFlag)) {
                holder.parent_layout.setVisibility(View.GONE);
            } else {
                // Holders are reused, so a row hidden for the empty placeholder is made visible
                // again before real data is bound.
                if (holder.parent_layout.getVisibility() != View.VISIBLE) {
                    holder.parent_layout.setVisibility(View.VISIBLE);
                }
                //点赞
                if (!"1".equals(bean.isPraise)) {//检测本地数据
                    // A bean not marked praised by the server is marked praised when the user is
                    // logged in and the local cache holds its id, so a later tap only shows the
                    // already-praised toast.
                    if (LoginState.isLogin && PriseModel.getInstance().isPrised(bean.id)) {
                        bean.isPraise = "1";
                    }
                }

                // The trailing five arguments are null, and the gray flag is true only when
                // themeGray is 1.
                presenter.bindSocialItem(isUserDetail, isSocialDetailPage, bean, activity, holder.header_img, holder.author_tv, themeColor, holder.content, holder.title, hideAllPublishDate, holder.time, holder.dianzan_tv, holder.dianzan_iv, closeDiscuss, holder.comment_layout, holder.comment_tv, holder.ll_videoplayer, holder.image1, holder.rvTopicDiscussImage, theme.themeGray == 1, holder.video_img, holder.center_play_icon, null,null,null,null,null);

                // For the owner, the author name is hidden and the post's audit status and delete
                // menu are shown.
                if (isOwner) {
                    holder.author_tv.setVisibility(View.GONE);
                    holder.right_more_img.setVisibility(View.VISIBLE);
                    holder.status_tv.setVisibility(View.VISIBLE);
                    presenter.setAuditStatus(activity, holder.status_tv, bean.status);
                    holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            presenter.showDeleteDialog(activity, false, bean.id, new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // Removes the entry at the position captured when this row was
                                    // bound, then redraws the whole list.
                                    dataList.remove(position);
                                    SocialListAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String result) {
                                    // The failure toast appends the message returned by the delete
                                    // request.
                                    ToastUtils.show("删除失败,"+result);
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // Taps on the whole row and on the content text both report the bind-time position
                // to the item listener. They do nothing when no listener is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The bean is read from the list again at tap time. The comment area and
                        // the layout both open the post through SocialHelper and differ only in
                        // the flag passed: true here, false below.
                        DynamicSocialListBean socialListBean = dataList.get(position);
                        presenter.openSocialDynamic(activity, socialListBean, true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        DynamicSocialListBean socialListBean = dataList.get(position);
                        presenter.openSocialDynamic(activity, socialListBean, false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // A new PraiseClickListener per bind ties the tap to this bean and this holder,
                // which PraiseCallback updates on success.
                holder.dianzan_layout.setOnClickListener(new PraiseClickListener(this, bean, holder));

                holder.share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (shareListener != null) {
                            // Sharing is left to the caller's listener, which receives the view
                            // and the bind-time position.
                            shareListener.onShareClick(v, position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // listType is fixed at construction, so every row of this adapter gets the same
                // result: the bottom layout is hidden for listType 4.
                if (listType == 4) {
                    holder.bottom_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Either layout must hold every id bound by MyViewHolder, or the binding throws.
        View view = LayoutInflater.from(activity).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.author_tv)
        TextView author_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.more_tv)
        TextView more_tv;

        @BindView(R.id.dianzan_layout)
        LinearLayout dianzan_layout;
        @BindView(R.id.dianzan_tv)
        TextView dianzan_tv;
        @BindView(R.id.dianzan_iv)
        ImageView dianzan_iv;
        @BindView(R.id.comment_layout)
        LinearLayout comment_layout;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.share_layout)
        LinearLayout share_layout;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.header_img)
        ImageView header_img;

        @BindView(R.id.user_layout2)
        LinearLayout user_layout2;
        @BindView(R.id.center_play_icon)
        ImageButton center_play_icon;


        @BindView(R.id.image1)
        ImageView image1;

        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.video_img)
        ImageView video_img;


        @BindView(R.id.layout)
        RelativeLayout layout;

        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.bottom_layout)
        RelativeLayout bottom_layout;
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Clicks read the listener fields at tap time, so a listener set later also applies to rows
     * already bound.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnShareClickListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onShareClick(View view, int position);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
