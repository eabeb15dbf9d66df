/*
 * Looks up the views of the video details screen by resource id, stores each one in a field of the
 * activity, and sends taps on sixteen of them to the activity's single onViewClicked method. All
 * lookups happen once, in the two-argument constructor, against a source view that must already
 * hold the inflated layout. A missing id or a view of the wrong class makes construction throw
 * rather than leave a field null. The binding keeps its own references to the clickable views so
 * that unbind can later detach their listeners after clearing the activity's fields, and unbind
 * may run only once per binding.
 */
package com.galvovex.fangcheng.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.NonScrollListView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object can undo everything the
 * constructor set up through a single unbind call.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It also marks whether the binding is still live:
     * unbind sets it to null and refuses to run again once it is null.
     */
    private VideoDetailsActivity target;

    /**
     * References to the sixteen clickable views, kept apart from the activity's fields because
     * unbind nulls the activity's fields first and still needs these views to remove their click
     * listeners. The constructor sets each of them once, and unbind nulls each one.
     */
    private View btnShareWechatmomentsView;
    private View btnShareWechatView;
    private View btnShareQqView;
    private View btnShareSinaView;
    private View imgBtnCommontViewerView;
    private View imgBtnDetailShareView;
    private View imgBtnDetailCollectView;
    private View imgBtnDetailCollectCancleView;
    private View imgBtnCommentPublishView;
    private View layoutErrorView;
    private View likeCountView;
    private View imgGreatNorView;
    private View imgCancelGreatView;
    private View newsListAdParLayView;
    private View controllerStopPlay2View;
    private View imgBackView;

    /**
     * Entry point for an activity: the window's decor view becomes the search root, so ids resolve
     * anywhere in the window content. setContentView must already have run, or the first required
     * lookup finds nothing and throws.
     */
    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the views in the order written below. The first id that is absent from source, or that
     * resolves to a view of an unexpected class, throws IllegalStateException with the quoted
     * description. Fields assigned before that point stay set on the target.
     */
    @UiThread
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        // One scratch variable is reused for every clickable view. It holds the uncast View so the
        // same object can be cast into the activity's typed field, stored in the matching binding
        // field and given a listener.
        View view;
        // The description string is used only in the exception message when the lookup fails. It
        // names both the field and the click method, so the failing binding can be identified.
        view = Utils.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments' and method 'onViewClicked'");
        target.btn_share_wechatmoments = Utils.castView(view, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments'", LinearLayout.class);
        btnShareWechatmomentsView = view;
        // In ButterKnife, DebouncingOnClickListener calls doClick only when a shared enabled flag
        // is set. It then clears the flag and posts a task to set it again, so a second tap, on
        // this view or any other view with such a listener, is dropped until that task has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each anonymous listener captures the final target parameter, so while a listener
                // stays attached, the view keeps the activity reachable. onViewClicked receives
                // the tapped view itself and must tell the sixteen sources apart, for example by
                // id.
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are fetched and cast in one findRequiredViewAsType call. No
        // binding field is kept for them because unbind only has to null the activity's field.
        target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btn_share_wechat' and method 'onViewClicked'");
        target.btn_share_wechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btn_share_wechat'", LinearLayout.class);
        btnShareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
        // The same three steps repeat for each of the four share buttons: cast into the typed
        // field, keep the raw view for unbind, and attach a listener that forwards to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btn_share_qq' and method 'onViewClicked'");
        target.btn_share_qq = Utils.castView(view, R.id.btn_share_qq, "field 'btn_share_qq'", LinearLayout.class);
        btnShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_sina, "field 'btn_share_sina' and method 'onViewClicked'");
        target.btn_share_sina = Utils.castView(view, R.id.btn_share_sina, "field 'btn_share_sina'", LinearLayout.class);
        btnShareSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
        // Cast to FrameLayout, while the share buttons above are cast to LinearLayout. The class
        // passed to castView must match the element in the layout, or the constructor throws.
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
        target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
        imgBtnCommontViewerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
        target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
        imgBtnDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The collect and collect-cancel buttons each get their own listener, but both lead to the
        // same handler method, so the handler decides which action applies.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
        target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
        imgBtnDetailCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
        target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
        imgBtnDetailCollectCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
        target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
        imgBtnCommentPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
        // AVLoadingIndicatorView comes from an external library. The layout element must be of
        // that class, or the cast fails at bind time.
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // The whole error layout is clickable, so a tap on it reaches onViewClicked with
        // layoutError as the argument.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
        target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", TextView.class);
        target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        target.flag_layout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flag_layout'", RelativeLayout.class);
        target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
        // Bound without a class argument, so the field receives the plain View returned by the
        // lookup. The activity's field must therefore be declared as View.
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
        target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
        target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
        target.related_parent_layout = Utils.findRequiredViewAsType(source, R.id.related_parent_layout, "field 'related_parent_layout'", LinearLayout.class);
        target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
        target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
        target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
        target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // like_count is a text view that is also clickable, so taps on the number reach the
        // handler just as taps on the buttons do.
        view = Utils.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
        target.like_count = Utils.castView(view, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
        likeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_great_nor and img_cancel_great each get their own listener. Both go to
        // onViewClicked, which is left to tell them apart.
        view = Utils.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
        target.img_great_nor = Utils.castView(view, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
        imgGreatNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
        target.img_cancel_great = Utils.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
        imgCancelGreatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // TypefaceTextViewInCircle is a project widget distinct from TypefaceTextView. The cast
        // accepts that class or a subclass of it, and nothing else.
        target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
        target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
        target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
        target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
        target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
        target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
        // The whole item layout is clickable, so the handler receives news_list_ad_par_lay rather
        // than its title or image views.
        view = Utils.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
        target.news_list_ad_par_lay = Utils.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
        newsListAdParLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only stored here. This binding attaches no seek listener to bottom_progress_bar.
        target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
        target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
        target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
        target.video_source = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'video_source'", TextView.class);
        // RatioFrameLayout is a project view class. The layout element must be that class or a
        // subclass, or castView throws.
        target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
        // Cast to ImageButton, so the layout must declare controller_stop_play2 as an ImageButton
        // or a subclass of it.
        view = Utils.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
        target.controller_stop_play2 = Utils.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        controllerStopPlay2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_back is the last clickable view bound, and unbind clears its listener last.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields are plain lookups with no listeners, each still required: any one
        // missing from the layout aborts the constructor.
        target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
        target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
        target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
        target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
        target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
        target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
        target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
        target.img_bj2 = Utils.findRequiredViewAsType(source, R.id.img_bj2, "field 'img_bj2'", ImageView.class);
        target.attachement_parent_layout = Utils.findRequiredViewAsType(source, R.id.attachement_parent_layout, "field 'attachement_parent_layout'", LinearLayout.class);
        target.attachement_splite_view = Utils.findRequiredView(source, R.id.attachement_splite_view, "field 'attachement_splite_view'");
        target.attchments_list = Utils.findRequiredViewAsType(source, R.id.attchments_list, "field 'attchments_list'", NonScrollListView.class);
        // The final lookup. Once it returns, every field that unbind nulls has been given a
        // non-null view.
        target.see_progress = Utils.findRequiredViewAsType(source, R.id.see_progress, "field 'see_progress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any other work. A second call then hits
        // the null check and throws "Bindings already cleared." instead of calling methods on
        // binding fields that are already null.
        VideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops the activity's references into the view hierarchy.
        // Activity code that reads these fields after unbind will see null.
        target.btn_share_wechatmoments = null;
        target.wechatmoments_img = null;
        target.btn_share_wechat = null;
        target.wechat_img = null;
        target.btn_share_qq = null;
        target.qq_img = null;
        target.btn_share_sina = null;
        target.sina_img = null;
        target.imgBtnCommontViewer = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.collectLayout = null;
        target.imgBtnCommentPublish = null;
        target.comment_list_layout = null;
        target.nfProgressBar = null;
        target.bottom_layout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.details_content = null;
        target.video_item_flag = null;
        target.videoplayer_title = null;
        target.flag_layout = null;
        target.see_count = null;
        target.splite_line = null;
        target.video_create_time = null;
        target.tv_detailed_comment_num = null;
        target.listview_related = null;
        target.related_parent_layout = null;
        target.splite_line_big2 = null;
        target.splite_line_big = null;
        target.related_tv_nodata = null;
        target.related_tv = null;
        target.related_framelayout = null;
        target.scrollview = null;
        target.like_count = null;
        target.img_great_nor = null;
        target.img_cancel_great = null;
        target.dianzan_tv = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.comment_fragment_container = null;
        target.vCommentContent = null;
        target.tv_news_item_title = null;
        target.tv_news_item_title_ad = null;
        target.img_news_item_image = null;
        target.news_list_ad_par_lay = null;
        target.bottom_progress_bar = null;
        target.splite_line_big1 = null;
        target.nodata_layout = null;
        target.view_error_tv = null;
        target.videoplayer_editor = null;
        target.video_source = null;
        target.ratio_framelayout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.video_top_bg = null;
        target.controller_stop_play2 = null;
        target.img_back = null;
        target.share_line_layout = null;
        target.share_btn_layout = null;
        target.commit_tv = null;
        target.not_data_layout = null;
        target.top_layout = null;
        target.pip_hint = null;
        target.great_layout = null;
        target.loading_bg = null;
        target.img_bj = null;
        target.img_bj2 = null;
        target.attachement_parent_layout = null;
        target.attachement_splite_view = null;
        target.attchments_list = null;
        target.see_progress = null;

        // Removing each listener releases the view's hold on the captured activity. The binding's
        // own fields are needed here because the matching activity fields were nulled above. Every
        // one is non-null, because the constructor either set all sixteen or threw, in which case
        // no binding existed to unbind.
        btnShareWechatmomentsView.setOnClickListener(null);
        btnShareWechatmomentsView = null;
        btnShareWechatView.setOnClickListener(null);
        btnShareWechatView = null;
        btnShareQqView.setOnClickListener(null);
        btnShareQqView = null;
        btnShareSinaView.setOnClickListener(null);
        btnShareSinaView = null;
        imgBtnCommontViewerView.setOnClickListener(null);
        imgBtnCommontViewerView = null;
        imgBtnDetailShareView.setOnClickListener(null);
        imgBtnDetailShareView = null;
        imgBtnDetailCollectView.setOnClickListener(null);
        imgBtnDetailCollectView = null;
        imgBtnDetailCollectCancleView.setOnClickListener(null);
        imgBtnDetailCollectCancleView = null;
        imgBtnCommentPublishView.setOnClickListener(null);
        imgBtnCommentPublishView = null;
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        imgGreatNorView.setOnClickListener(null);
        imgGreatNorView = null;
        imgCancelGreatView.setOnClickListener(null);
        imgCancelGreatView = null;
        newsListAdParLayView.setOnClickListener(null);
        newsListAdParLayView = null;
        controllerStopPlay2View.setOnClickListener(null);
        controllerStopPlay2View = null;
        // After this line the binding holds no references at all. It cannot bind again, so a new
        // binding has to be constructed.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
