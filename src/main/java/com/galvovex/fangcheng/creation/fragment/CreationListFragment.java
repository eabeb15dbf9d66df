/*
 * Shows a paged, refreshable list of contribution articles (AudioArticleBean) for the current
 * user, another user or a column. It can filter the list by status, show an empty or
 * access-restricted state, offer a configurable contribute button and delete selected items in a
 * batch. Pull-to-refresh and load-more on the SmartRefreshLayout call ContributeListPresenter with
 * the current status and the lastFileId/totalRowNumber cursor. Results come back through
 * appendAudioArticles, which replaces articleList, or through showAudioArticles, which adds to it;
 * both update the cursor used by the next load-more. Column access is checked against the user's
 * groups in initView and again in onUserVisible, and a failed check shows a restriction overlay
 * that leads to login or a refresh. Login, logout and page-close events from EventBus, registered
 * in initView and removed in onDestroy, also start a refresh.
 */
package com.galvovex.fangcheng.creation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestCallback;
import cn.eltetor.CommentPermissionChecker;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.creation.adapter.CreationListAdapter;
import com.galvovex.fangcheng.creation.presenter.ContributeListPresenter;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.galvovex.fangcheng.creation.views.AudioListView;
import com.galvovex.fangcheng.creation.views.ContributeHelper;
import com.galvovex.fangcheng.creation.views.CreationUserActivity;
import com.galvovex.fangcheng.creation.views.PublishCreationActivity;
import com.galvovex.fangcheng.creation.views.PublishCreationActivityOld;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.SocialUserActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * articleList is passed to the adapter when it is created; the result callbacks change that list
 * in place and then call notifyDataSetChanged instead of passing a new list.
 */
public class CreationListFragment extends HomeTabFragment implements AudioListView {
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    private CreationListAdapter adapter;
    private ContributeListPresenter presenter;

    private ArrayList<AudioArticleBean> articleList = new ArrayList<>();
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private boolean isLoadingMore;
    private boolean isInitialized;
    /**
     * File id passed to loadNextPage. It comes from the server reply when that is positive, or
     * else from the fileID of the last loaded item.
     */
    private int lastFileId;
    /**
     * Row count passed to loadNextPage together with lastFileId. When the server returns 0 or less
     * it falls back to the number of loaded items.
     */
    private int totalRowNumber;
    private boolean isSubList; //通过它来区分，我的稿件--投稿列表和我的订阅 入驻的稿件列表
    /**
     * Passed to the presenter; stays -1 when the argument is absent.
     */
    private int cid = -1;
    /**
     * Page type from the arguments, or "" when absent. "2" enables the contribute-button setup in
     * loadColumnInfo and leads showError past the own-list empty prompt.
     */
    private String pageType;
    public String status = "-1"; // all -1 ； draft 暂存稿 1；提交稿件 2 ；待审稿件 3
    public String originUid;
    public boolean isSelf = false;//是否是当前用户自己的稿件列表；
    @BindView(R.id.create_layout)
    LinearLayout create_layout;
    @BindView(R.id.create_tv)
    TextView create_tv;
    @BindView(R.id.create_img)
    ImageView create_img;

    @BindView(R.id.custom_column)
    ImageView custom_column;
    @BindView(R.id.draft_bottom_layout)
    RelativeLayout draft_bottom_layout;
    @BindView(R.id.draft_bottom_all_tv)
    TextView draft_bottom_all_tv;
    @BindView(R.id.draft_select_all_layout)
    RelativeLayout draft_select_all_layout;

    @BindView(R.id.draft_delete_tv)
    TextView draft_delete_tv;

    /**
     * Set true when a delete request starts and cleared on success or failure. While it is true,
     * the select-all button only shows a toast.
     */
    private boolean isDeleting = false;//用于用户多次点击删除时的控制

    /**
     * Replaced by the server copy when loadColumnInfo parses a response, so later permission
     * checks use that copy.
     */
    public  NewColumn  column;//传进来的栏目，检查权限用的
    @BindView(R.id.draft_select_all_iv)
    public ImageView draft_select_all_iv;
    /**
     * Holds whether the adapter has any selected id after the last select-all toggle, not whether
     * every item is selected.
     */
    public boolean isSelectAll = false;


    /**
     * Starts empty, so the first logout event with non-empty text always triggers a refresh.
     */
    private String lastLogoutState = "";  //如果相同，不走刷新

    /**
     * Runs when the tab becomes visible. A column with a non-zero accessType is checked against
     * the user's groups again, because permissions may have changed since loading. A column
     * without a restriction only reloads while nothing has loaded yet.
     */
    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {
            //栏目权限为1，但加载时权限和用户组不匹配，会重新检查，如果匹配会触发下拉刷新
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    // Items are already loaded, so the overlay is hidden and no reload happens.
                    if(articleList.size()>0){
                        updateRestrictError(false);
                        return;
                    }
                    // Refreshes only when isParentVisible reports the parent fragment visible, so
                    // a tab inside a hidden parent does not load.
                    if (isParentVisible(getParentFragment())) {
                        refreshLayout.autoRefresh();
                    }
                } else {
                    // Allowed in principle but logged out: the overlay stays so the user can tap
                    // through to login.
                    updateRestrictError(true);
                }
            } else {
                updateRestrictError(true);
                return;
            }
        } else {
            // appendAudioArticles sets isLoaded once a refresh returns items. Until then, an empty
            // or failed first result lets each later visit try again.
            if (!isLoaded) {
                if (isParentVisible(getParentFragment())) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Fetches the column detail with a signed GET request. It only configures the floating
     * contribute button when pageType is "2". The button shows either text ("1") or a remote image
     * ("2"), and either way a tap goes through login, a fast-click guard and a permission check
     * before the contribution starts.
     */
    private void loadColumnInfo() {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // The retry counter lives on the RequestManager singleton, so it is reset to 0 here before
        // this request is sent.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/api/getColumnDy",
                ApiUrls.buildColumnDetailUrl(params.get("sid"), column.columnID, params.get("uid")), column.columnID + "", new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A null parse keeps the column that came from the arguments and stops
                            // before any view changes.
                            NewColumn dataResponse = NewColumn.objectFromData(result);
                            if (dataResponse != null) {
                                column = dataResponse;
                            }
                            // The button setup below runs only for a parsed response on page type
                            // "2".
                            if (dataResponse == null || !"2".equals(pageType))
                                return;

                            String contributeJumpType = "1";
                            String contributeJumpValue = ""; //contributeJumpValue  图标或者文字

                            if (column != null) {
                                contributeJumpType = column.contributeJumpType;
                                contributeJumpValue = column.contributeJumpValue;
                                // Falls back to text mode when the type is empty, or when it is
                                // "2" with no image URL. For example, type "2" with an empty value
                                // becomes type "1" with empty text.
                                if (StringUtils.isNull(contributeJumpType) || ("2".equals(contributeJumpType) && StringUtils.isNull(contributeJumpValue))) {
                                    contributeJumpType = "1";
                                }
                            }

                            // Text mode: the image is hidden and the pill-shaped layout is shown.
                            if ("1".equals(contributeJumpType)) {
                                create_img.setVisibility(View.GONE);
                                // The padding is asymmetric, 6dp on the left, top and bottom and
                                // 12dp on the right, converted to pixels.
                                create_layout.setPadding(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 6));

                                // Custom text replaces the default label and hides the column
                                // icon; with no text the layout keeps its default content.
                                if (!StringUtils.isNull(contributeJumpValue)) {
                                    custom_column.setVisibility(View.GONE);
                                    create_tv.setText(contributeJumpValue);
                                }

                                create_layout.setVisibility(View.VISIBLE);

                            } else if ("2".equals(contributeJumpType)) {
                                // Image mode: the text layout is hidden, and Glide loads the URL
                                // with high priority and caches the decoded resource on disk.
                                create_layout.setVisibility(View.GONE);
                                create_img.setVisibility(View.VISIBLE);
                                RequestBuilder<Drawable> with = Glide.with(context).load(contributeJumpValue)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .priority(Priority.HIGH);
                                // Both listener methods return false, so Glide still passes
                                // results and failures on to the target below; the failure is only
                                // logged.
                                with.listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger3.d("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // Scales the image to a quarter of the screen width and
                                        // keeps its aspect ratio. For example, a 1080px screen
                                        // gives a width of 270; a 300x100 image has ratio 3.0, so
                                        // the height is rint(270/3.0) = 90.
                                        Bitmap resourceBitmap = BitmapUtils.drawableToBitmap(resource);
                                        int targetWidth = application.screenWidth / 4;

                                        int originWidth = 0;
                                        int originHeight = 0;
                                        float originWH;
                                        if (resourceBitmap != null) {
                                            originWidth = resourceBitmap.getWidth();
                                            originHeight = resourceBitmap.getHeight();
                                        }

                                        originWH = 1.0f * originWidth / originHeight;
                                        int targetHeight = (int) Math.rint(1.0f * targetWidth / originWH);

                                        ViewGroup.LayoutParams layoutParams = create_img.getLayoutParams();
                                        layoutParams.width = targetWidth;
                                        layoutParams.height = targetHeight;
                                        create_img.setLayoutParams(layoutParams);
                                        create_img.setPadding(0, 0, 0, 0);
                                        create_img.setImageBitmap(resourceBitmap);
                                        create_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // The image has no click logic of its own; a tap is
                                        // forwarded to create_layout, whose listener is set below.
                                        create_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                create_layout.performClick();
                                            }
                                        });
                                        // This replaces the bitmap set above, so the loaded
                                        // drawable is what is shown; the bitmap is used only for
                                        // the size calculation.
                                        create_img.setImageDrawable(resource);
                                    }
                                });

                                // Grayscale is applied to the view at request time, so it also
                                // covers the image that arrives later.
                                if (application.isOneKeyGray)
                                    GrayscaleUtils.setGray(create_img);
                            }

                            // The rounded theme-colored background and the click handler are set
                            // in both modes, since the image mode forwards its taps to this
                            // layout.
                            GradientDrawable temp = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 50), dialogThemeColor, true, 1);
                            create_layout.setBackground(temp);
                            create_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Logged-out users, or users without a stored account, get the
                                    // one-key login flow instead of contributing.
                                    if (!LoginState.isLogin || loadAccount() == null) {
                                        new OneKeyLoginHelper(activity, getContext(), null);
                                        return;
                                    }

                                    // Rapid repeat taps are dropped before the permission request,
                                    // so only one check is opened.
                                    if (ClickUtil.isFastClick()) {
                                        return;
                                    }

                                    // The contribution starts only when the asynchronous
                                    // permission check reports isNext = true.
                                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                                        @Override
                                        public void onResult(boolean isNext) {
                                            if (isNext) {
                                                ContributeHelper.startContribute(activity, "2", false);

                                            }
                                        }
                                    });
                                }
                            });

                        } catch (Exception e) {
                            // A parse or view error is logged and passed to onFail, which does
                            // nothing here, so the button keeps its layout defaults.
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFail("");
                        }
                    }

                    @Override
                    public void onFail(String ex) {

                    }
                });
    }


    /*空态提示*/
    private void showPublishHint() {
        // Builds the empty-state text with only its last part clickable. Tapping it opens the new
        // or the old publish screen, chosen by configuration.
        SpannableStringBuilder ssb = new SpannableStringBuilder("还没有创作，去创作");
        // The span runs from index 6 to the end of the 9-character text, so only the final 去创作 is
        // clickable and drawn in the theme color.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.putExtra("isSubList", isSubList);
                // The FenceSetting.creation_new_style flag chooses which publish activity to open;
                // isSubList is passed along in both cases.
                if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                    intent.setClass(context, PublishCreationActivity.class);
                } else {
                    intent.setClass(context, PublishCreationActivityOld.class);
                }
                startActivity(intent);
                // Rebuilds the hint after the publish screen has been launched.
                showPublishHint();

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(dialogThemeColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 6, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        my_list_error_tv.setMovementMethod(LinkMovementMethod.getInstance());
        my_list_error_tv.setText(ssb);
    }

    /**
     * Shows or hides the column-restriction overlay. Its text and its tap action depend on
     * visibleFlag and the login state at the moment they are used.
     */
    private void updateRestrictError(boolean isShow) {
        if (isShow) {
            // hint2 is for a logged-in user without permission; everyone else sees the general
            // hint, which leads to login.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The listener is attached only when the overlay goes from hidden to visible, so
            // repeated calls do not rebind it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged in without permission: logging in again would not help, so the
                        // tap is ignored.
                        if (!visibleFlag && LoginState.isLogin) {
                            // 已登录但无权限时不处理
                        } else {
                            // Items are already present, so the overlay is just hidden.
                            if (LoginState.isLogin && articleList != null && articleList.size() > 0) {
                                updateRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                updateRestrictError(false);
                                refreshLayout.autoRefresh();
                            } else {
                                // Otherwise the login flow opens with "isdetail" set to true.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a further page to articleList. Returns without touching the refresh layout when the
     * data is null or the fragment is being removed or is detached.
     */
    @Override
    public void showAudioArticles(boolean haveMore, int returnRowNumber, int returnLastFileID, ArrayList<AudioArticleBean> dataLists, String msg) {
        if (dataLists == null || isRemoving() || isDetached()) {
            return;
        }
        if (dataLists.size() > 0) {
            isLoadingMore = false;
            articleList.addAll(dataLists);
            // Keeps the cursor for the next page. For example, when returnLastFileID is 0 and the
            // last item's fileID is "1234", lastFileId becomes 1234.
            if (returnLastFileID > 0) {
                lastFileId = returnLastFileID;
            } else {
                lastFileId = Integer.valueOf(articleList.get(articleList.size() - 1).getFileID());
            }
            // A positive server count wins; otherwise, with 25 items loaded, for example,
            // totalRowNumber becomes 25.
            if (returnRowNumber > 0) {
                totalRowNumber = returnRowNumber;
            } else {
                totalRowNumber = articleList.size();
            }

            // The adapter normally exists from initView; it is created and attached here only when
            // it is missing.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CreationListAdapter(this,isSubList?"1":"0",pageType,status,articleList, dialogThemeColor, context);
                recyclerView.setAdapter(adapter);
            }

        }
        // Runs even for an empty page, so the load-more spinner stops and haveMore decides whether
        // pulling up is still allowed.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(haveMore);
    }

    /**
     * Number of loaded articles, 0 when the list is null
     */
    public int getArticleCount() {
        return articleList != null ? articleList.size() : 0;
    }

    /**
     * Each show*List method stores its status code in the public status field, so later load-more
     * calls and any adapter created afterwards use the same filter, and then asks the presenter
     * for a fresh first page. Before initView creates the presenter they change nothing.
     */
    public void showAllList() {
        if (presenter != null) {
            status = "-1";
            presenter.refresh(status);
        }
    }

    public void showPublishedList() {
        if (presenter != null) {
            status = "2";
            presenter.refresh(status);
        }
    }

    public void showPendingList() {
        if (presenter != null) {
            status = "3";
            presenter.refresh(status);
        }
    }

    public void showDraftList() {
        if (presenter != null) {
            status = "1";
            presenter.refresh(status);
        }
    }

    /**
     * Before initView only the flag is stored, and initView reads it later. Afterwards the
     * presenter cache suffix and the adapter's subscribe flag are switched, and the list reloads.
     */
    public void setSubList(boolean isSubList, String subscribeID) {
        this.isSubList = isSubList;
        if (presenter != null) {
            // "3" marks the subscription list and "2" the contribution list, so each list keeps
            // its own cache.
            presenter.cacheSuffix = (isSubList ? "3" : "2");
            if (adapter != null) {
                adapter.userSubscribe = isSubList ? "1" : "0";
            }
            // refreshLayout is a bound view and may be null, so it is checked before autoRefresh.
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }


    @Override
    protected void initArguments(Bundle arg) {
        if (arg != null) {
            originUid = arg.getString("originUid");
            isSubList = arg.getBoolean("isSubList");
            pageType = arg.getString("page_type", "");
            column = (NewColumn) arg.getSerializable("NewColumn");
            cid = arg.getInt("cid", -1);
            status = arg.getString("status", "-1");
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * These view callbacks have no effect in this fragment; empty and failed results reach the
     * user through showError.
     */
    @Override
    public void showCloseApp() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initView() {
        // Guarded so a repeated initView does not register twice. Sticky login and logout events
        // posted earlier are delivered during this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Column details are requested only for a column with a positive id.
        if (column != null && column.columnID > 0)
            loadColumnInfo();

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // uses of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.custom_column).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(application.isDarkMode ? R.color.white_dark : R.color.white_light), PorterDuff.Mode.SRC_IN));
        custom_column.setImageDrawable(drawable);

        // XRecyclerView's own refresh and load-more are turned off because the SmartRefreshLayout
        // handles both gestures.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more sends the current status with the cursor that the last result callback
            // stored.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                if (presenter != null)
                    presenter.loadNextPage(status, lastFileId, totalRowNumber);
            }

            // Pull-to-refresh asks for the first page of the current status; appendAudioArticles
            // then replaces the list.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                if (presenter != null) {
                    presenter.refresh(status);
                }
            }
        });

        // On the user's own list, a "1" (draft) status from the arguments is changed to "-1", so
        // the first load shows all items.
        String uid = ApiUrls.buildCommonParams().get("uid");
        if (uid.equals(originUid) && "1".equals(status))
            status = "-1";

        // isSelf is true only when the current uid is non-empty and equals originUid.
        if (!StringUtils.isNull(uid) && uid.equals(originUid))
            isSelf = true;

        presenter = new ContributeListPresenter(context, pageType, cid, originUid, this);
        // Lists hosted by SocialUserActivity use suffix "-1" and the subscription list uses "3";
        // in other cases the presenter keeps its own default.
        if (activity instanceof SocialUserActivity) {
            presenter.cacheSuffix = "-1";
        } else if (isSubList) {
            presenter.cacheSuffix = "3";
        }

        // The adapter gets articleList and the status as it is now, after the draft adjustment
        // above.
        adapter = new CreationListAdapter(this,isSubList?"1":"0",pageType,status,articleList, dialogThemeColor, context);
        recyclerView.setAdapter(adapter);

        // Without a column, visibleFlag keeps its current value.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
        }
        // Loads only when access is granted and isParentVisible reports the parent visible; denied
        // access shows the overlay instead.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                refreshLayout.autoRefresh();
            }
        } else {//权限判断处理
            updateRestrictError(true);
        }
    }

    /**
     * Shows or hides the batch-delete bar and switches the adapter's selection mode each time it
     * is called. The bar's listeners are bound again every time it is shown.
     */
    public void toggleBatchDeleteBar() {
        if (adapter != null) {

            if (draft_bottom_layout.getVisibility() == View.GONE) {
                draft_bottom_layout.setVisibility(View.VISIBLE);

                // Larger text sizes are used when olderVersion is set: 17 and 19 instead of 15 and
                // 17.
                draft_bottom_all_tv.setTextSize(application.olderVersion ? 17 : 15);
                draft_delete_tv.setTextSize(application.olderVersion ? 19 : 17);

                draft_select_all_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection changes are blocked while a delete request is in progress.
                        if (isDeleting) {
                            com.hjq.toast.ToastUtils.show("正在删除，请稍后");
                            return;
                        }

                        adapter.toggleSelectAll();
                        // The icon and delete color follow whether anything is selected after the
                        // toggle.
                        isSelectAll = !adapter.selectedIds.isEmpty();
                        setSelectAllIcon(isSelectAll);
                        setDeleteTextColor(isSelectAll);

                    }
                });

                // Does nothing unless at least one id is selected and the adapter has an article
                // list.
                draft_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.selectedIds.size() > 0 && adapter.articles != null) {
                            isDeleting = true;
                            // Turns the id collection's text form into a comma list. For example,
                            // [12, 34] gives "12, 34", which splits into "12" and " 34"; the loop
                            // below trims each part before comparing.
                            String deleteIds = adapter.selectedIds.toString().replace("[", "").replace("]", "").replace("，", ",").trim();
                            String[] deleteIdArray = deleteIds.split(",");
                            // Operation code 2 is sent with the joined ids; the list is changed
                            // only after the server confirms.
                            new CreationConfigPresenterIml(context).operateContribute(2, deleteIds, new RequestCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean b) {
                                    // For each id, removes the first article with a matching
                                    // fileID; ids with no match are skipped.
                                    for (int i = 0; i < deleteIdArray.length; i++) {
                                        for (int j = 0; j < adapter.articles.size(); j++) {
                                            if (deleteIdArray[i].trim().equals(adapter.articles.get(j).getFileID() + "")) {
                                                adapter.articles.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                    adapter.selectedIds.clear();
                                    // When hosted in CreationUserActivity, its draft view is
                                    // clicked programmatically after the removal.
                                    if (activity instanceof CreationUserActivity) {
                                        ((CreationUserActivity) activity).draft.performClick();
                                    }
                                    adapter.notifyDataSetChanged();
                                    setSelectAllIcon(false);
                                    isDeleting = false;
                                }

                                @Override
                                public void onStart() {

                                }

                                // On failure the list and selection stay as they were; only the
                                // in-progress flag is cleared so the user can try again.
                                @Override
                                public void onFail(Boolean aBoolean) {
                                    isDeleting = false;
                                }
                            });

                        }

                    }
                });

            } else {
                // Hiding the bar leaves its listeners in place; the toggle below still switches
                // the adapter's mode.
                draft_bottom_layout.setVisibility(View.GONE);
            }

            adapter.toggleSelectMode();
        }
    }

    /**
     * The delete label uses the theme color when something is selected and gray otherwise.
     */
    public void setDeleteTextColor(boolean isSelectAll) {
        if (isSelectAll) {
            draft_delete_tv.setTextColor(dialogThemeColor);
        } else {
            draft_delete_tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    /**
     * Uses the gray checked icon when isOneKeyGray is set.
     */
    public void setSelectAllIcon(boolean isSelectAll) {
        if (isSelectAll) {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(application.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon));
        } else {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
        }
    }





    /**
     * Refreshes the list when a message event carries the text 关闭页面; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPageListener(EventMessages.MsgEvent event) {
        if (event != null && "关闭页面".equals(event.msg)) {
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }

    /**
     * Unregisters so events posted after destruction are not delivered to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A sticky login event triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.AccountEvent event) {
        if (event != null) {
            // Removing the sticky event stops it from being delivered again to subscribers that
            // register later.
            EventBus.getDefault().removeStickyEvent(event);
            refreshLayout.autoRefresh();
            Logger3.d("=====CreationListFragment====", "refreshListLogin");
        }
    }

    /**
     * Reloads on logout, but repeated identical logout messages are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.OutEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // For example, a first "A" reloads and is stored, and a second "A" is skipped. A
            // message containing 其他设备 always reloads, even when it repeats.
            if (!lastLogoutState.equals(event.out) || event.out.contains("其他设备")) {
                refreshLayout.autoRefresh();
                lastLogoutState = event.out;
            }

            Logger3.d("=====CreationListFragment====", "refreshListLogout");
        }

    }

    /**
     * Replaces the list with the empty or error layout and stops both spinners. The prompt and the
     * icon's tap action depend on the page type, the status and whose list is shown.
     */
    @Override
    public void showError(String msg) {
        if (my_list_error_layout != null) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if (refreshLayout.getVisibility() != View.GONE)
                refreshLayout.setVisibility(View.GONE);

            HashMap<String, String> params = ApiUrls.buildCommonParams();
            // The data belongs to someone else when originUid is set and differs from the current
            // uid.
            boolean otherData = !(StringUtils.isEmpty(originUid)) && !params.get("uid").equals(originUid);
            // The creation prompt appears only on the user's own list, outside page type "2", and
            // for statuses other than "3" and "0".
            if (!"2".equals(pageType) && !"3".equals(status) && !"0".equals(status) && !otherData) {
                my_list_top_tv.setVisibility(View.VISIBLE);

                String creation_status_text;
                String creation_join_text;
                // With subscriptions enabled and a subscribe status other than 1, status 3 shows
                // the banned text, the subscription list invites the user to join, and other cases
                // keep the default creation prompt.
                if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && loadAccount() != null && loadAccount().getUserSubscribe() != null && loadAccount().getUserSubscribe().status != 1) {
                    creation_status_text = "还没有创作";
                    creation_join_text = "去创作";
                    if (loadAccount().getUserSubscribe().status == 3) {
                        creation_status_text = "订阅号已被封号";
                        creation_join_text = "无法创作";
                    } else if (isSubList) {
                        creation_status_text = "还没有入驻成为订阅号";
                        creation_join_text = "去入驻";
                    }

                    my_list_top_tv.setText(creation_status_text);
                    my_list_error_tv.setText(creation_join_text);

                } else {
                    my_list_top_tv.setText("还没有创作");
                    my_list_error_tv.setText("去创作");
                }
/**
 * 控制空态提示语间距
 */
                ViewGroup.MarginLayoutParams temp = (ViewGroup.MarginLayoutParams) my_list_error_tv.getLayoutParams();
                temp.topMargin = 0;
                my_list_error_tv.setLayoutParams(temp);
                my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));

                // After the permission check, a user with a restricted subscription status on the
                // subscription list is sent to the application screen unless banned (status 3);
                // everyone else opens a publish screen.
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                            @Override
                            public void onResult(boolean isNext) {
                                if (isNext) {
                                    if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && loadAccount() != null && loadAccount().getUserSubscribe() != null && loadAccount().getUserSubscribe().status != 1 && isSubList) {
                                        if (loadAccount().getUserSubscribe().status != 3) { //非封号状态
                                            ContributeHelper.openSubscribeApply(activity);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("isSubList", isSubList);
                                        if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                            intent.setClass(context, PublishCreationActivity.class);
                                        } else {
                                            intent.setClass(context, PublishCreationActivityOld.class);
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                });
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_social_dynamic_icon));

            } else {
                // In other cases the icon reloads instead of opening a publish screen; status "0"
                // shows the no-data text.
                my_list_error_tv.setText("0".equals(status) ? "暂无数据" : "去创作");
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
            if (application.isOneKeyGray)
                GrayscaleUtils.setGray(my_list_error_icon);


            // Both spinners are stopped, because this can follow either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Handles a result that replaces articleList as a whole. A null result, or a fragment being
     * removed or detached, goes to showError with the message.
     */
    @Override
    public void appendAudioArticles(boolean haveMore, int returnRowNumber, int returnLastFileID, ArrayList<AudioArticleBean> dataLists, String msg) {
        if (dataLists == null || isRemoving() || isDetached()) {
            showError(msg);
            return;
        }
        // The refresh spinner stops before any branch; haveMore is not applied here.
        refreshLayout.finishRefresh();
        if (dataLists.size() > 0) {
            isLoaded = true;
            isLoadingMore = false;

            // Clearing before adding makes this a full replacement rather than an extra page.
            articleList.clear();
            articleList.addAll(dataLists);
            if (returnLastFileID > 0) {
                lastFileId = returnLastFileID;
            } else {
                // Since the list has just been replaced, the last item of dataLists is also the
                // last item of articleList.
                lastFileId = Integer.valueOf(dataLists.get(dataLists.size() - 1).getFileID());
            }
            if (returnRowNumber > 0) {
                totalRowNumber = returnRowNumber;
            } else {
                totalRowNumber = articleList.size();
            }

            //数据正常，取消提示内容
                if (layoutError != null)
                    layoutError.setVisibility(View.GONE);
                // Error layouts are hidden and the refresh layout, which showError hides, is shown
                // again.
                if (my_list_error_layout != null) {
                    my_list_error_layout.setVisibility(View.GONE);
                }
                if (refreshLayout.getVisibility() != View.VISIBLE)
                    refreshLayout.setVisibility(View.VISIBLE);
            // Existing adapters are notified; a new one is only created here and is not attached
            // to recyclerView.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CreationListAdapter(this,isSubList?"1":"0",pageType,status,articleList, dialogThemeColor, context);
            }
        } else {
            // An empty result shows the empty state and then clears the old items.
            showError(msg);
            articleList.clear();
        }
    }

    /**
     * Nothing is paused or saved when the tab is hidden; onUserVisible decides what to reload.
     */
    @Override
    protected void onUserInvisible() {

    }
}
