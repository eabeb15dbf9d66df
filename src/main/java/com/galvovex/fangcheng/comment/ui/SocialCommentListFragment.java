/*
 * Shows the comment thread under a social feed post: a header view bound from the post in the
 * arguments, then up to five comments flagged as hot, then normal comments paged by an offset and
 * a last file id. Each full load sends two presenter requests, one for hot and one for normal
 * comments, and each callback sets its own loaded flag; the callback that completes the pair
 * merges both lists and rebuilds the adapter, while load-more pages are appended in place.
 * Pull-to-refresh and posted-comment events reset paging and reload, and delete events prune the
 * shown list. Vertical drags on the list slide a top bar and post a LivingResponseEvent once per
 * upward gesture.
 */
package com.galvovex.fangcheng.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.CommentListPresenter;
import cn.eltetor.CommentPresenter;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.adapter.SocialCommentAdapter;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and the adapter's item listener, so list data, paging state and
 * item clicks all come back into this class.
 */
public class SocialCommentListFragment extends CommentBaseFragment implements CommentListView, SocialCommentAdapter.CommentItemListener {

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.comment_list)
    ListView lvCommentList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Passed on to setCommentTarget when the user replies to a comment.
     */
    Column column;
    private SocialCommentAdapter adapter;
    private int newsId;
    private String topic;
    private String userId = "-1";
    /**
     * Paging cursor for normal comments. "0" starts from the first page. Refresh resets it and
     * setHasMoretData advances it.
     */
    private String lastFileId = "0";
    /**
     * When 1, a refresh only closes the refresh header without any request, and the first adapter
     * is built over an empty list.
     */
    private int refreshMode;
    private CommentListPresenter presenter = null;
    /**
     * The list the adapter currently shows. A merge replaces it, load-more appends to it, and
     * delete events remove from it.
     */
    private ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Each flag is set by its own callback and cleared after a merge, so a hot and normal pair
     * triggers at most one rebuild.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    private boolean hasMore = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Set in initView and cleared by the first merge. Until then the list stays hidden behind the
     * progress bar.
     */
    private boolean isFirstLoad = false;
    private Account account;
    private FooterView footerView = null;
    private static final int HOT_COMMENT_LIMIT = 5;
    /**
     * pageSize is the number of leading hot rows and is given to the adapter. offset is the row
     * offset sent with the next normal-page request.
     */
    private int pageSize = HOT_COMMENT_LIMIT, offset = 0;
    // listview与手势
    private float moveDeltaY, touchDownY = 0f, lastTouchY = 0f;
    private int reservedCounter = 0;

    private Boolean isInput;
    private boolean canReply;
    private int sourceType;

    private SocialHelper socialItemHelper;
    private DynamicSocialListBean headerBean;
    /**
     * Guards against adding the post header twice, because each ListView.addHeaderView call adds
     * one more header.
     */
    private boolean headerAdded;
    private boolean isMutualFollow;
    private SocialConfigPresenterIml configPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.social_comment_list;
    }

    private ArrayList<PayCommentBean.ListBean> payCommentList = new ArrayList<>();

    /**
     * A newly posted comment clears the shared upward-swipe flag so the next upward drag notifies
     * again, then reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        DetailLivingFragment.refreshEventSent = false;
        refreshComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        // On failure only the message is shown and the list is left unchanged.
        if (event.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(event.msg);
            return;
        }
        // Removes every entry whose id matches and refreshes the adapter after each removal.
        Iterator<NewsComment.ListEntity> iterator = mergedComments.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity item = iterator.next();
            if (item.getCommentID() == event.getCommentID()) {
                iterator.remove();
                adapter.notifyDataSetChanged();
            }
        }
    }

    //合并
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        AppLogger.e(className, className + "AAA-getCommentData-0-" + mergedComments.size());
        // Clearing both flags means the next pair of callbacks must both arrive before another
        // merge.
        normalLoaded = false;
        hotLoaded = false;
        // The first merge reveals the list and hides the initial progress bar.
        if (isFirstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstLoad = false;
        }
        //mergedComments是加上了热门评论的
        ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            // Example: 8 hot comments give pageSize 5, so only the first 5 are flagged hot and
            // added. 3 hot comments give pageSize 3.
            pageSize = Math.min(HOT_COMMENT_LIMIT, hotCommentData.size());
            for (int i = 0; i < pageSize; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                mergedComments.add(hotCommentData.get(i));
            }
        } else {
            // With no hot comments, pageSize 0 tells the adapter there are no hot rows.
            pageSize = 0;
        }
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            mergedComments.addAll(nomalCommentData);
        }
        return mergedComments;
    }

    /**
     * Resets the cursor and offset so the normal request starts again from the first page, and
     * marks the cycle as a refresh so the callbacks clear old data.
     */
    public void refreshComments() {
        isRefreshing = true;
        isLoadingMore = false;
        lastFileId = "0";
        offset = 0;
        //评论数据强制刷新
        if (refreshMode == 1) {
            refreshLayout.finishRefresh();
        } else {
            // Requests both hot and normal comments. Their callbacks merge once both have arrived.
            loadCachedComments();
            //刷新发请求
            loadComments();
        }

    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist and be started before the first load calls below.
        presenter = new CommentListPresenter(this);
        presenter.start();
        isFirstLoad = true;
        // The list stays hidden until the first merge, which is signalled by isFirstLoad.
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        loadCachedComments();
        offset = 0;
        loadComments();
        account = getAccount();
        // userId keeps "-1" when there is no account.
        if (account != null) {
            userId = account.getUid() + "";
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));
        commentPresenter = new CommentPresenter(getContext(), this);
        header_view.setAccentColor(dialogThemeColor);
        //上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                isRefreshing = false;
                isLoadingMore = true;
                // Requests a page only when the last response reported more data. Otherwise the
                // footer animation is closed at once.
                if (SocialCommentListFragment.this.hasMore) {
                    loadComments();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                DetailLivingFragment.refreshEventSent = false;
                // Rapid repeated pulls only close the header, without reloading.
                if (!isFastClick()) {
                    refreshComments();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        //上下移动评论
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While detached, events are consumed and nothing moves.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                float newTranslationY;
                final float y = event.getY();
                final float ty = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = y;
                        lastTouchY = touchDownY;
                        //手指在屏幕上按下
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dt = y - lastTouchY;
                        //手指在屏幕上移动 limit top and bottom
                        newTranslationY = ty + dt;
                        // The bar moves only when the result stays between minus its height and 0.
                        // Example: height 100, current -30, dt -20 gives -50, which is applied. dt
                        // -80 gives -110, which is ignored, so the bar is not clamped to -100.
                        if (newTranslationY <= 0f && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = y;
                        // Keeps only the last step, so the direction seen on release is that of
                        // the final move.
                        moveDeltaY = dt;
                        break;
                    case MotionEvent.ACTION_UP:
                        //手指在屏幕上的触摸离开，上滑时只发一次通知
                        if (moveDeltaY < 0f && !DetailLivingFragment.refreshEventSent) {
                            // A static flag shared with DetailLivingFragment. CommentMsg and
                            // onRefresh clear it again.
                            DetailLivingFragment.refreshEventSent = true;
                            LivingResponseEvent responseEvent = new LivingResponseEvent();
                            responseEvent.flag = 1;
                            EventBus.getDefault().post(responseEvent);
                        }
                        break;
                }
                // Returning false lets the ListView still handle and scroll on the same events.
                return false;
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onCommentSubmitted(boolean isUpdata) {

    }

    private void loadCachedComments() {
        // Requests the hot comments for this news id and source type. The result arrives in
        // getHotCommentsData.
        presenter.loadHotComments(newsId + "", sourceType);
    }


    private void loadComments() {
        // Requests the next normal page from lastFileId and offset. Results arrive in
        // getNomalCommentsData and setHasMoretData.
        presenter.loadComments(newsId + "", sourceType, lastFileId, offset, 0, false, null);
    }

    private void showComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        AppLogger.e(className, className + ":mCommentData:" + mCommentData.size());
        // The first display adds the post header. Later displays only swap in a new adapter.
        if (!headerAdded) {
            lvCommentList.addHeaderView(createHeaderView());
            headerAdded = true;
            adapter = new SocialCommentAdapter(context, refreshMode == 1 ? new ArrayList<>() : mCommentData, pageSize, this, false);
        } else {
            adapter = new SocialCommentAdapter(context, mCommentData, pageSize, this, false);
        }
        boolean isLastPage = false;
        //只在加载更多时不添加暂无评论的占位项
        if (!isRefreshing && !isLoadingMore) {
            // Neither refreshing nor loading more means an initial load, which also gets the
            // empty-state placeholder.
            isLastPage = true;
        }
        if (isRefreshing || isLastPage) {
            // An empty result gets one entry with the custom flag set, placed into the same list
            // the adapter was given.
            if (mCommentData.size() <= 0) {
                NewsComment.ListEntity customComment = new NewsComment.ListEntity();
                customComment.setCustomFlag(true);
                mCommentData.add(customComment);
            }
        }

        lvCommentList.setAdapter(adapter);
        lvCommentList.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        ivNoData.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        normalLoaded = false;
        hotLoaded = false;
        // Only the refresh flag is cleared here. isLoadingMore is cleared in the normal-comments
        // callback.
        isRefreshing = false;
        //隐藏刷新动画
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private View createHeaderView() {
        if (socialItemHelper == null) socialItemHelper = new SocialHelper();

        // Picks the alternative item layout when application.olderVersion is set.
        View headerView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.social_list_item_layout_older
                : R.layout.social_list_item_layout, null);
        ImageView header_img = headerView.findViewById(R.id.header_img);
        RelativeLayout layout = headerView.findViewById(R.id.layout);
        View divider = headerView.findViewById(R.id.bottom_line);
        TextView name = headerView.findViewById(R.id.author_tv);
        TextView title = headerView.findViewById(R.id.title);
        TextView content = headerView.findViewById(R.id.content);
        TextView time = headerView.findViewById(R.id.time);
        TextView dianzan_tv = headerView.findViewById(R.id.dianzan_tv);
        ImageView dianzan_iv = headerView.findViewById(R.id.dianzan_iv);
        TextView comment_tv = headerView.findViewById(R.id.comment_tv);
        TextView follow_tv = headerView.findViewById(R.id.follow_tv);
        LinearLayout comment_layout = headerView.findViewById(R.id.comment_layout);
        LinearLayout ll_videoplayer = headerView.findViewById(R.id.ll_videoplayer);
        ImageView image = headerView.findViewById(R.id.image1);
        ImageView video_img = headerView.findViewById(R.id.video_img);
        ImageButton center_play_icon = headerView.findViewById(R.id.center_play_icon);
        RecyclerView imageContainer = headerView.findViewById(R.id.rv_topic_discuss_image);
        RelativeLayout bottom_layout = headerView.findViewById(R.id.bottom_layout);
        TextView categoryName = headerView.findViewById(R.id.categoryName);
        TextView takePhotoTime = headerView.findViewById(R.id.takePhotoTime);
        TextView areaName = headerView.findViewById(R.id.areaName);
        TextView takePhotoPosition = headerView.findViewById(R.id.takePhotoPosition);
        TextView gpsPosition = headerView.findViewById(R.id.gpsPosition);
        // Without a post in the arguments, the header is inflated and added but left unbound.
        if (headerBean != null) {
            divider.setVisibility(View.VISIBLE);
            if (application.isDarkMode) {
                divider.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
            } else {
                divider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_light));
            }
            // Zeroed side margins let the post header span the list width.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            lp.rightMargin = 0;
            lp.leftMargin = 0;
            layout.setLayoutParams(lp);
            // Marks the bean as the header before SocialHelper binds it.
            headerBean.isHeaderView = true;
            socialItemHelper.bindSocialItem(false, false, headerBean, context,
                    header_img, name, dialogThemeColor,
                    content, title, false,
                    time, dianzan_tv, dianzan_iv,
                    false, comment_layout, comment_tv,
                    ll_videoplayer, image, imageContainer, themeData.themeGray == 1,
                    video_img, center_play_icon, categoryName, takePhotoTime, areaName, takePhotoPosition, gpsPosition);
            bottom_layout.setVisibility(View.GONE);
            // The follow button is shown only when the post's author is not the current user.
            if (!socialItemHelper.isCurrentUser(headerBean.userInfo.uid)) {
                follow_tv.setVisibility(View.VISIBLE);
                // Captured once when the header is built and later passed to computeRelateType.
                isMutualFollow = "3".equals(headerBean.userInfo.relateType);
                socialItemHelper.setFollowButton(context, headerBean.userInfo.relateType, follow_tv);
            }

            follow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        ToastUtils.show("请勿频繁点击");
                        return;
                    }
                    if (LoginState.isLogin) {
                        if (configPresenter == null) {
                            configPresenter = new SocialConfigPresenterIml(context);
                        }
                        // The action sent to the server is derived from the current relation
                        // value.
                        String action = socialItemHelper.getFollowAction(headerBean.userInfo.relateType);
                        configPresenter.followUser(socialItemHelper.getCurrentUid(), headerBean.userInfo.uid, action, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The new relation is computed from the old value, the captured
                                // mutual flag and the server result, and then redrawn. A failure
                                // leaves the button as it was.
                                headerBean.userInfo.relateType = socialItemHelper.computeRelateType(headerBean.userInfo.relateType, isMutualFollow, result);
                                socialItemHelper.setFollowButton(context, headerBean.userInfo.relateType, follow_tv);
                            }

                            @Override
                            public void onFail(String error) {
                            }

                        });
                    } else {
                        // Without a login, the login flow opens instead of following.
                        new OneKeyLoginHelper(activity, context, null);
                    }
                }
            });
        }
        return headerView;
    }

    @Override
    protected void loadData() {
    }

    /**
     * 点击评论条目，回复该评论
     */
    @Override
    public void onCommentItemClick(Object commentItemBean) {
        Intent commentActivity;
        commentActivity = new Intent();

        // Clicks are handled only when ByteUtils.isIntervalElapsed returns true. Otherwise they
        // are dropped.
        if (ByteUtils.isIntervalElapsed()) {
            //登入状态
            if (LoginState.isLogin) {
                // The account is loaded up to three times. The bind-phone flow opens only when all
                // the checks hold, so no reply dialog is shown in that case.
                if (loadAccount() != null
                //手机未绑定时
                && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile())
                //强制绑定手机号
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    new OneKeyLoginHelper(activity, context, bundle,true);
                } else if (!canCloseAllComments()) {
                    NewsComment.ListEntity comment = (NewsComment.ListEntity) commentItemBean;
                    // The reply prefix shows the commenter's name through AppUtils.maskMobile.
                    String replyPrefix = getResources().getString(R.string.base_replay) + AppUtils.maskMobile(comment.getUserName());
                    // The reply targets the clicked comment's id within this news item and topic,
                    // with the prefix as the dialog hint.
                    setCommentTarget(comment.getCommentID(), newsId, topic, replyPrefix, column);
                    showCommentDialog(true);
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.showDialog();
                    }
                }
            }else {
                new OneKeyLoginHelper(activity, context, null);
            }
        }
    }


    @Override
    public void showLoading() {
        // The initial progress bar shows only before the first merge. The footer text changes only
        // when more pages exist.
        if (isFirstLoad && contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            if (hasMore) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String str) {
    }

    @Override
    public void showException(String msg) {
    }


    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentsData) {
        // Old hot data is cleared only on a refresh or first load, so results from another request
        // cycle append.
        if (hotCommentsData != null && hotCommentsData.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                mergedComments.clear();
            }
            hotComments.addAll(hotCommentsData);
        } else {
            //如果是第一页
            if (isRefreshing) {
                hotComments.clear();
                mergedComments.clear();
            }
        }
        hotLoaded = true;
        boolean needShowMore = true;
        //正常评论是否加载完？
        if (normalLoaded && needShowMore) {
            AppLogger.e(className, className + "AAA-getHotCommentsData-0-" + mergedComments.size());
            mergedComments = mergeComments(hotComments, normalComments);
            AppLogger.e(className, className + "AAA-getHotCommentsData-1-" + mergedComments.size());
            showComments(mergedComments);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> newComments, String discussShowType) {
        normalLoaded = true;
        if (newComments != null && newComments.size() > 0) {
            // A refresh or first load replaces the normal list. Other cycles append to it.
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                mergedComments.clear();
            }
            normalComments.addAll(newComments);
            //上拉加载更多
            if (isLoadingMore) {
                AppLogger.e(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                mergedComments.addAll(newComments);
                // Clearing the flag skips the merge below, so hot comments are not inserted again.
                normalLoaded = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
            }
        } else {
            //如果是第一页
            if (isRefreshing) {
                normalComments.clear();
                mergedComments.clear();
            }
            // An empty load-more page only closes the footer animation.
            if (isLoadingMore) {
                normalLoaded = false;
                refreshLayout.finishLoadMore();
            }
        }
        // Merges only once hot comments for this cycle have arrived too.
        if (normalLoaded && hotLoaded) {
            AppLogger.e(className, className + "AAA-getNomalCommentsData-0-" + mergedComments.size());
            mergedComments = mergeComments(hotComments, normalComments);
            AppLogger.e(className, className + "AAA-getNomalCommentsData-1-" + mergedComments.size());
            showComments(mergedComments);
        }
    }


    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> realCommentData) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onCommentItemDelete(HashMap params) {
        // A tracking failure is caught, so deletion still goes ahead.
        try {
            StatisticsTracker.getInstance().trackCommentDelete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LoginState.isLogin) {
            // The outcome comes back as a CommentDeleteMsg event, handled above.
            commentPresenter.deleteComment(params);
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Column is optional. headerBean may be null, which leaves the header blank.
        if (bundle.containsKey("Column")) {
            this.column = (Column) bundle.get("Column");
        }
        // 动态社会实体消息体
        headerBean = (DynamicSocialListBean) bundle.getSerializable("header");

        this.newsId = bundle.getInt("newsid");
        topic = bundle.getString("topic");
        // Replies default to allowed, and input defaults to false.
        canReply = bundle.getBoolean("canReply", true);
        sourceType = bundle.getInt("sourceType");
        isInput = bundle.getBoolean("isInput", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching the view before dropping the reference stops later presenter callbacks from
        // reaching this fragment.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void setHasMoretData(boolean hasMore, String last, int rowCount) {
        this.hasMore = hasMore;
        // The cursor moves only on a non-blank value other than "0". Example: "0" or "" leaves it
        // unchanged, and "57" replaces it.
        if (!"0".equals(last) && !StringUtils.isBlank(last)) {
            lastFileId = last;
        }
        // Example: a rowCount of 20 sets offset 20. A rowCount of 0 with 12 normal comments held
        // falls back to offset 12.
        if (rowCount > 0) {
            this.offset = rowCount;
        } else {
            this.offset = normalComments.size();
        }
        // Disables pull-up loading when the server reports no further pages.
        refreshLayout.setEnableLoadMore(hasMore);
    }


}
