/*
 * Shows a member's comment list in one of two modes, picked by the "pageType" argument. Mode 0
 * draws every row with the signed-in account's avatar. Mode 1 uses a second row layout with each
 * commenter's avatar and extra tappable parts. A presenter, created only when an account is signed
 * in, calls back into this fragment: showCommentList delivers a fresh page and loadNextData
 * delivers further pages. The list's pull-to-refresh and bottom-reached hooks drive the presenter.
 * Rows are drawn by the inner adapter, and a tap on any row part goes through handleItemClick,
 * which picks a detail screen from the entry's source and article type.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.EpaperApi;
import cn.eltetor.AppLogger;
import cn.eltetor.MyCommentPresenter;
import cn.eltetor.MyCommentView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.fangcheng.memberCenter.beans.MyComment;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.socialHub.SocialDynamicActivity;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentListFragment extends BaseListFragment implements MyCommentView, BaseListFragment.ListOperationListener {
    private static String TAG = "MyCommentListFragment";

    @BindView(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private MyCommentAdapter adapter;
    /**
     * Holds 0 or 1, read once from the arguments. It picks the row layout, the text of each row,
     * which avatar URL is loaded and how taps are routed. If the arguments or the key are missing,
     * it stays 0.
     */
    private int pageType;
    /**
     * Stays null when no account is signed in. The bottom-reached and refresh hooks then do
     * nothing. onDetach also nulls it after detaching.
     */
    private MyCommentPresenter commentLoader = null;
    /**
     * The adapter starts out holding this same list instance. showCommentList later swaps in the
     * presenter's list and hands that to the adapter, and loadNextData appends to whichever list
     * is current.
     */
    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<>();
    /**
     * Application-wide theme settings, read through a cast of the application context. themeGray
     * == 1 switches the colours to grey; otherwise themeColor is parsed as a colour string.
     */
    private ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Comment id of the last entry received. It is sent with the current list size when the next
     * page is requested, and reset to 0 on pull-to-refresh.
     */
    int lastCommentId = 0;

    @BindView(R.id.loading_bar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Override
    public void showLoading() {
        // The centred indicator appears only while isInitialized is set. showCommentList clears
        // that flag after any result, so later calls here show nothing.
        if (isInitialized) {
            contentInitProgressbar.setIndicatorColor(dialogThemeColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            // A bundle without "pageType" yields 0, the same as passing no bundle.
            pageType = bundle.getInt("pageType", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMemberCenterMycomment, this);
        // The same grey-or-theme rule is used again for each mode 0 row's author colour.
        if (themeData8.themeGray == 1) {
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMemberCenterMycomment.setLoadingColor(Color.parseColor(themeData8.themeColor));
        }
        adapter = new MyCommentAdapter(commentList);
        lvMemberCenterMycomment.setAdapter(adapter);

        // The uid is turned into a string by concatenation before it is handed to the presenter,
        // together with the mode.
        if (account != null) {
            commentLoader = new MyCommentPresenter(context, application, this, "" + account.getUid(), pageType);
            commentLoader.onDestroy();
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setLoadingState(boolean isLoading, boolean isLoadMore) {
        // Mirrors the presenter's state into the inherited isRefreshing flag, which
        // showCommentList resets to false.
        isRefreshing = isLoading;
        // Once isInitialized has been cleared by a first result, a loading signal shows the list's
        // own refresh header instead of the centred indicator.
        if (!isInitialized && isLoading) {
            lvMemberCenterMycomment.showRefreshing();
        }

        // A load-more signal switches the footer to its loading text and shows its progress bar.
        if (isLoadMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHasMore(boolean isHashMore) {
        // Remembers whether another page exists. onMyGetBootom reads this flag before requesting
        // more, and the flag is also passed to setLoadMoreFooter.
        isFooterAdded = isHashMore;
        setLoadMoreFooter(lvMemberCenterMycomment, isFooterAdded);
    }

    @Override
    public void showCommentList(ArrayList<MyComment.ListEntity> result) {
        if (result != null && result.size() > 0) {
            // Taken from the last entry so the next page request continues after it. For example,
            // a page ending with comment id 873 makes the next loadMore send 873.
            lastCommentId = result.get(result.size() - 1).getCommentID();
            // Empties the list the adapter held before the field is pointed at the presenter's
            // list.
            commentList.clear();
            commentList = result;
            adapter.setDataList(commentList);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result hides the list and shows the no-data text and image instead.
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            // 一键黑白模式
            lvMemberCenterMycomment.setVisibility(View.GONE);
            if (themeData8.themeGray == 1) {
                // Saturation 0 strips all colour from the no-data image when grey theming is on.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0); //饱和度 0 为灰色
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(colorMatrixColorFilter);
            }

        }
        // Runs for both outcomes, so the refresh header is finished and isInitialized is cleared
        // after any first result.
        isRefreshing = false;
        lvMemberCenterMycomment.finishRefresh();
        isInitialized = false;
    }

    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> result) {
        // Only a non-empty page is appended. The adapter is handed the same list again so that
        // notifyDataSetChanged redraws the larger count.
        if (result != null && result.size() > 0 && !commentList.contains(result)) {
            commentList.addAll(result);
            lastCommentId = result.get(result.size() - 1).getCommentID();
            adapter.setDataList(commentList);
        }
        AppLogger.e(className, className + "-loadNextData-1：" + commentList.size());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter and drops it, so later hooks see null and make no calls.
        if (commentLoader != null) {
            commentLoader.detach();
            commentLoader = null;
        }
    }

    @Override
    public void onMyGetBootom() {
        AppLogger.e(TAG, "isHashMore===" + isFooterAdded);
        if (commentLoader != null) {
            // Another page is requested only when the network is available and the last setHasMore
            // reported more. Otherwise the list's refresh state is finished right away.
            if (NetworkUtils.isNetworkAvailable(context) && isFooterAdded) {
                // Sends the number of entries already shown as the offset, together with the last
                // comment id. For example, after two pages of 20 it sends 40 and the id of the
                // 40th entry.
                commentLoader.loadMore(commentList.size(), lastCommentId);
            } else {
                lvMemberCenterMycomment.finishRefresh();
            }
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets the cursor before the presenter is called, so the paging position starts over.
        lastCommentId = 0;
        if (commentLoader != null) {
            commentLoader.onDestroy();
        }
    }

    /**
     * A BaseAdapter over comment entries. It reads the fragment's pageType, context and theme, and
     * routes taps back to handleItemClick.
     */
    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> dataList;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * Replaces the backing list and redraws. Passing the list it already holds still triggers
         * the redraw.
         */
        public void setDataList(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than the comment.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            if (convertView == null) {
                // The layout depends on pageType, which is set only from the arguments. A recycled
                // row therefore always carries a holder built for this same layout.
                convertView = LayoutInflater.from(context).inflate(pageType == 0 ? R.layout.mycomment_listview_item : R.layout.recover_mycomment_listview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Every visible field is set again on each call, because a recycled row still shows
            // the previous entry's values.
            final MyComment.ListEntity comment = dataList.get(position);

            if (comment != null) {
                String commentTime = DateUtils.formatTime(comment.getCreateTime());
                String commentName = comment.getUserName();

                viewHolder.textNewcommentAuthor.setText(commentName);
                // Mode 0 shows the comment itself. Mode 1 shows the setting_comment string
                // followed by the entry's original content.
                viewHolder.mycommentContent.setText(pageType == 0 ? comment.getContent() : getResources().getString(R.string.setting_comment) + comment.getOriginalContent());
                if (pageType == 0) {
                    if (application.isDarkMode) {
                        viewHolder.mycommentRelateArticle.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
                    }
                } else {
                    // Mode 1 rows get a 4dp rounded background, dark or white depending on dark
                    // mode. Mode 0 rows change their background only in dark mode.
                    GradientDrawable roundDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4), // 4dp
                            getResources().getColor(application.isDarkMode ? R.color.item_bg_color_dark : R.color.white), //颜色
                            true,
                            1);
                    viewHolder.mycommentRelateArticle.setBackground(roundDrawable);
                }
                if (pageType == 0) {
                    viewHolder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + comment.getTopic());
                } else {
                    String titlePrefix = getResources().getString(R.string.setting_yuanwen);
                    // Mode 1 picks the title prefix from the article type. For example, an entry
                    // of type 102 shows "问答：" followed by its topic. Types 12 and 23 use the
                    // configured social module name plus "：", or a built-in fallback label when
                    // that name is empty. Any other type keeps the setting_yuanwen string.
                    if (comment.getArticleType() == 103) { // 话题
                        titlePrefix = "话题：";
                    } else if (comment.getArticleType() == 102 || comment.getArticleType() == 101) { // 问答
                        titlePrefix = "问答：";
                    } else if (comment.getArticleType() == 12 || comment.getArticleType() == 23) { //社圈
                        titlePrefix = StringUtils.isEmpty(application.socialModuleName) ? "\u793e\u5708\uff1a" : application.socialModuleName + "：";
                    }
                    viewHolder.mycommentRelateArticle.setText(titlePrefix + comment.getTopic());
                }
                viewHolder.mycommentTime.setText(commentTime);
                if (pageType == 0) {
                    // The author colour is themed only in mode 0; mode 1 rows keep the layout's
                    // colour.
                    if (themeData8.themeGray == 1) {
                        viewHolder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolder.textNewcommentAuthor.setTextColor(Color.parseColor(themeData8.themeColor));
                    }
                }

                // For a user id of -1 only the placeholder is set. Any other id loads an image.
                if (comment.getUserID() != -1) {
                    // Mode 0 shows the signed-in account's face on every row. Mode 1 shows each
                    // commenter's own face.
                    String url = pageType == 0 ? account.getFaceUrl() : comment.getFaceUrl();
                    // Appends an image-processing query asking for a 160×160 fill resize with
                    // auto-orientation. URLs ending in ".gif" or ".GIF" keep their format; any
                    // other URL also asks for WebP. For example, "a.jpg" ends in
                    // ".../auto-orient,1/format,webp".
                    Glide.with(context)
                            .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(viewHolder.mycommentUserPhoto);
                    // The grey filter is applied after the load is started, so both the
                    // placeholder and the loaded picture are shown grey.
                    if (themeData8.themeGray == 1) {
                        GrayscaleUtils.setGray(viewHolder.mycommentUserPhoto);
                    }
                } else {
                    viewHolder.mycommentUserPhoto.setImageResource(R.drawable.sub_normal_icon11);
                }

                // 我的评论中的我的评论头像，点击打开个人主页
                viewHolder.mycommentUserPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Only a positive user id opens the profile. Ids of 0 or -1 do nothing
                        // except the click tracking.
                        if (comment.getUserID() > 0) {
                            SocialHelper.openSocialUser(context, comment.getUserID() + "", 4, 0);
                        }
                        // Records the click for the analytics library after the handling has run.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                if (pageType == 1) {
                    /*我被评论列表用户评论文章标题*/
                    if (viewHolder.hisContent != null) {
                        viewHolder.hisContent.setText(comment.getContent());
                    }
                }
                // The holder is copied into a final local so the anonymous listeners can reach it.
                // Each rebind replaces the listeners, so a recycled row always opens the entry at
                // its current position.
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.parent_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A whole-row tap passes intoType 0 in mode 0 and 1 in mode 1. In mode 1,
                        // the title tap below passes 0 and the other two parts pass 1.
                        // handleItemClick uses this to choose between the linked item and the
                        // interaction screen for social, Q&A and topic entries.
                        handleItemClick(position, finalViewHolder.parent_layout, pageType == 0 ? 0 : 1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                /*我被评论列表点击评论内容去互动详情页*/
                if (pageType == 1) {
                    viewHolder.hisLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            handleItemClick(position, finalViewHolder.hisLayout, 1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    /*我被评论列表点击我的评论去互动文章界面*/
                    viewHolder.mycommentContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            handleItemClick(position, finalViewHolder.mycommentContent, 1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    /*我被评论列表点击标题去新闻详情页*/
                    viewHolder.mycommentRelateArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            handleItemClick(position, finalViewHolder.mycommentRelateArticle, 0);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;

            TextView hisContent;
            LinearLayout hisLayout;
            @BindView(R.id.mycomment_time)
            TextView mycommentTime;
            @BindView(R.id.mycomment_content)
            TextView mycommentContent;
            @BindView(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @BindView(R.id.mycomment_user_photo)
            CircleImageView mycommentUserPhoto;
            @BindView(R.id.comment_bottom_divider)
            View commentBottomDivider;
            @BindView(R.id.parent_layout)
            View parent_layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                if (pageType == 1) {
                    hisContent = (TextView) view.findViewById(R.id.his_content);
                    hisLayout = (LinearLayout) view.findViewById(R.id.his_layout);
                }
            }
        }
    }


    private void onCommentSelected(MyComment.ListEntity item) {
    }

    /**
     * 进入文章详情页统一处理方法
     *
     * @param position
     * @param view
     */
    public void handleItemClick(int position, View view, int intoType) {
        // Positions are checked against the current list, which showCommentList may have replaced
        // with a shorter one after the row was drawn. An out-of-range position opens nothing.
        if (position >= commentList.size()) {
            return;
        }

        MyComment.ListEntity clickBean = commentList.get(position);
        // A null entry is swapped for a fresh entity, so the checks below read its default values.
        if (clickBean == null) {
            clickBean = new MyComment.ListEntity();
        }

        int sourceType = clickBean.getSource();
        int articleType = clickBean.getArticleType();
        // Social entries (source 11 or type 23) are handled here and return early, so a type-23
        // entry never reaches the type dispatch below.
        if (sourceType == 11 ||  articleType == 23 ) {
            // A mode 1 title tap resolves a link screen from type 301 and the entry's link id
            // through the host activity. Any other tap opens the social post itself, using the
            // article id.
            if (intoType == 0 && pageType == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("ty", 301);
                bundle.putString("ti", "");
                if (clickBean.getLinkID() != null) {
                    bundle.putInt("aid", clickBean.getLinkID());
                }

                // The host activity must be a BaseActivity. When it returns no intent for this
                // bundle, nothing opens.
                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                if (intent != null) {
                    startActivity(intent);
                }
            } else {

                Intent intent = new Intent();
                intent.setClass(context, SocialDynamicActivity.class);
                intent.putExtra("isPrev", "1");
                intent.putExtra("id", clickBean.getArticleID() + "");
                startActivity(intent);
            }
            return;
        }

        // Dispatch on article type. For example, type 7 opens the news screen just as type 0 does.
        // Types not listed here open nothing.
        if (articleType == 1) { //图集
            openImageView(commentList.get(position));
        } else if (articleType == 6) {
            openLivingDetail(commentList.get(position));
        } else if (articleType == 16) {
            openPoliticalDetail(commentList.get(position));
        } else if (articleType == 0 || articleType == 7) { //文章

            openNewsDetail(commentList.get(position));
        } else if (articleType == 2) { //视频
            openVideoDetail(commentList.get(position));
        } else if (articleType == 21) { //短视频
            openSmallVideo(commentList.get(position));
        } else if (articleType == 4 || articleType == 8) { //链接
            // Types 4 and 8 open the same link screen, which receives the type as the
            // "article_type" string.
            openLinkAdvDetail(commentList.get(position), articleType + "");
        } else if (articleType == 99) { //电子报
            openEpaperDetail(commentList.get(position));
        } else if (articleType == 22) { //音频
            openAudioDialog(commentList.get(position));
        } else if (articleType == 20) { //活动
            openActivitesDetails(commentList.get(position));
        } else if (articleType == 102 || articleType == 101) { // 问答
            /*我的互动列表点击问题文章*/
            if (intoType == 0 && pageType == 1) {
                // A mode 1 title tap on a Q&A entry resolves a link screen for the entry's link
                // id. Whole-row and content taps open the question by its article id.
                Bundle bundle = new Bundle();
                bundle.putInt("ty", articleType);
                bundle.putString("ti", "");
                bundle.putInt("isAskPlus", 1);
                if (clickBean.getLinkID() != null) {
                    bundle.putInt("aid", clickBean.getLinkID());
                }

                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                openAskBarQuestion(commentList.get(position));
            }
        } else if (articleType == 103) { // 话题
            /*我的互动列表点击话题*/
            if (pageType == 0 || intoType == 1) {
                // Mode 0 taps, and mode 1 taps with intoType 1, open the discussion by article id.
                // For example, a mode 1 title tap (intoType 0) instead goes through the link-type
                // lookup below.
                openTopicDiscuss(commentList.get(position));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("ty", articleType);
                bundle.putString("topicTitle", "");
                bundle.putString("ti", "");
                bundle.putInt("isAskPlus", 1);
                if (clickBean.getLinkID() != null) {
                    bundle.putInt("aid", clickBean.getLinkID());
                }
                bundle.putInt("topicDetailType", 2);

                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    //图集
    private void openImageView(MyComment.ListEntity replyEntry) {
        Bundle bundle = new Bundle();
        // Opens the gallery screen with column 0 and the entry's topic as title.
        bundle.putInt("news_id", replyEntry.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", replyEntry.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        startActivity(intent);
    }

    //新闻
    private void openNewsDetail(MyComment.ListEntity replyEntry) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", replyEntry.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", replyEntry.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);
    }

    //视频
    private void openVideoDetail(MyComment.ListEntity replyEntry) {

        // The config flag chooses the dedicated video screen. Without it, a video opens in the
        // ordinary news screen.
        if (application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", replyEntry.getArticleID());
            bundle.putInt("column_id", 0);
            bundle.putString("article_type", replyEntry.getArticleType() + "");
            bundle.putString("news_title", replyEntry.getTopic());
            bundle.putString("currentPos", "0");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else { //老版本
            openNewsDetail(replyEntry);
        }
    }

    //短视频
    private void openSmallVideo(MyComment.ListEntity replyEntry) {
        Intent smallVideoIntent = new Intent(context, SmallVideoListPlayerActivity.class);

        Bundle bundle = new Bundle();
        // Builds a one-item play list from the entry's own fields, starting at position 0. The
        // share, thumbs and discussion switches are all passed as "0".
        ArrayList<Map<String, String>> dataList = new ArrayList<>();
        Map<String, String> dataItem = new HashMap<>();
        dataItem.put("videoImgUrl", replyEntry.videoImgUrl);
        dataItem.put("countClick", replyEntry.countClick + "");
        dataItem.put("title", replyEntry.getTopic());
        dataItem.put("author", replyEntry.author);
        dataItem.put("editor", replyEntry.editor);
        dataItem.put("shareClosed", "0");
        dataItem.put("thumbsClosed", "0");
        dataItem.put("discussClosed", "0");
        dataItem.put("publishTime", replyEntry.publishTime);
        dataItem.put("fileID", replyEntry.getArticleID() + "");
        dataList.add(dataItem);
        bundle.putSerializable("dataMapList", dataList);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", replyEntry.getArticleID() + "");
        bundle.putString("columnID", "0");
        smallVideoIntent.putExtras(bundle);
        context.startActivity(smallVideoIntent);
    }


    //直播
    private void openLivingDetail(MyComment.ListEntity listItem) {
        SeeLiving livingItem = new SeeLiving();
        livingItem.fileId = listItem.getArticleID() + "";
        livingItem.linkID = listItem.getLinkID() + "";
        livingItem.title = listItem.getTopic();

        Intent intentLiving = new Intent(context, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", livingItem);
        // Marks the launch as coming from the comment list for the live-detail screen.
        bundle.putBoolean("isMyComment", true);
        intentLiving.putExtras(bundle);
        context.startActivity(intentLiving);
    }

    // 问答文章
    private void openAskBarQuestion(MyComment.ListEntity bean) {
        Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("askbar_title", bean.getTopic());
        bundle.putString("askbar_question_qid", bean.getArticleID() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //话题
    private void openTopicDiscuss(MyComment.ListEntity articleItem) {
        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicTitle", articleItem.getTopic());
        bundle.putInt("discussID", articleItem.getArticleID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //电子报打开新闻详情
    private void openEpaperDetail(final MyComment.ListEntity item) {
        // Fetches the article content asynchronously. The detail screen opens only from the
        // response callback.
        EpaperApi.getInstance().getArticleContent(item.getArticleID() + "").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Needs a successful response with a body whose text can be parsed as JSON.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().toString() != null) {
                    String contentString = response.body().toString();
                    try {
                        JSONObject contentObj = new JSONObject(contentString);
                        // optString yields an empty string when "contentUrl" is absent, so the
                        // screen still opens with an empty column_url.
                        String url = contentObj.optString("contentUrl");
                        Intent detailIntent = new Intent();
                        Bundle bunder = new Bundle();
                        bunder.putInt("news_id", item.getArticleID());
                        bunder.putInt("column_id", 999999999);
                        bunder.putString("news_title", item.getTopic());
                        bunder.putString("column_url", url);
                        detailIntent.putExtras(bunder);
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        detailIntent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(detailIntent);
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, and nothing opens.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    //音频
    private void openAudioDialog(MyComment.ListEntity articleItem) {
        Intent audioIntent = new Intent();
        Bundle audioBundle = new Bundle();
        audioBundle.putInt("news_id", articleItem.getArticleID());
        audioBundle.putString("news_title", articleItem.getTopic());
        boolean isLinkInto = true;
        audioBundle.putBoolean("isLinkInto", isLinkInto);
        // A missing link id becomes column "0"; otherwise the link id is sent as the column.
        audioBundle.putString("columnID", articleItem.getLinkID() != null ? articleItem.getLinkID() + "" : "0");
        audioBundle.putInt("playingID", articleItem.getArticleID());
        audioIntent.putExtras(audioBundle);
        audioIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        audioIntent.setClass(context, AudioDialogActivity.class);
        activity.startActivity(audioIntent);
    }

    //活动
    private void openActivitesDetails(MyComment.ListEntity replyEntry) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", replyEntry.getArticleID() + "");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ActivitesDetailsActivity.class);
        activity.startActivity(intent);
    }

    //链接
    private void openLinkAdvDetail(MyComment.ListEntity listItem, String articleType) {
        //非新闻类，打开链接
        Bundle bundle = new Bundle();
        // Passes the article id, type and topic to the link screen.
        bundle.putInt("news_id", listItem.getArticleID());
        bundle.putString("article_type", articleType);
        bundle.putString("news_title", listItem.getTopic());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent);
    }

    //政务
    private void openPoliticalDetail(MyComment.ListEntity replyEntry) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", replyEntry.getArticleID());
        bundle.putInt("column_id", 0);
        // Flags the political detail screen as opened from this member list.
        bundle.putBoolean("isMyPolitical", true);

        bundle.putString("news_title", replyEntry.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, LinkPoliticalDetailActivity.class);
        startActivity(intent);
    }


}
