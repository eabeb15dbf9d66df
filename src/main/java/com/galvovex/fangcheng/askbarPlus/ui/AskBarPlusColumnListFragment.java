/*
 * Shows a paged list of ask-bar entries for one column. AskBarColumnPresenter is built with this
 * fragment as its AskBarListView and issues the requests, and results come back through
 * setListData, onLoadResult and the show* callbacks. Loading has two phases: refreshList pages
 * fill the list as type 0 until a page returns five or fewer rows or nothing, and then isShortList
 * switches later pages to loadPlusList as type 1, with onLoadResult keeping the cursor for each
 * phase. A column with restricted access shows a restricted panel instead of loading until the
 * user's group check passes. Once rows arrive, the fragment also shows a share button and may show
 * a floating icon for a related column, audio item or link. In the home feed with toolbar type 0,
 * vertical drags over the list slide the home toolbar and logo bar in or out.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AskBarColumnPresenter;
import cn.eltetor.AskBarListView;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.adapter.AskBarPlusAdapter;
import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.home.model.AskBarListResponse;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AskBarPlusColumnListFragment extends BaseListFragment implements AskBarListView, AskBarPlusAdapter.FollowListener, BaseListFragment.ListOperationListener {
    /**
     * Read from the arguments, or created as a stub in initView whose relationid is the "cid"
     * argument. initView always leaves it non-null, so the share and relation code can dereference
     * it.
     */
    public Column column= null;
    /**
     * Created in initView, but onMyRefresh also creates it if it is still null. Requests are
     * cancelled in onDestroyView.
     */
    private AskBarColumnPresenter presenter;
    /**
     * Stays null until the first non-empty page, when the posted runnable in setListData creates
     * it over listData. Every notifyDataSetChanged call is null-guarded for this reason.
     */
    private AskBarPlusAdapter adapter;
    @BindView(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;

    @BindView(R.id.proNewslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    /**
     * Error image, which showErrorLayout desaturates when themeGray is 1.
     */
    @BindView(2131300054)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Cursor passed to loadPlusList. onMyRefresh resets it to 0 and onLoadResult overwrites it
     * after every page of either type.
     */
    int recLastId=0;
    /**
     * Last document id of the most recent type-0 page, used by loadListData as the refreshList
     * cursor.
     */
    private int lastDocIdType0=0;
    /**
     * Last document id of the most recent type-1 page, used as the loadPlusList cursor.
     */
    private int lastDocIdType1=0;
    /**
     * Holds every row shown, from both phases, in arrival order. The adapter is built over this
     * same list, so in-place edits appear after notifyDataSetChanged.
     */
    private ArrayList<AskBarListResponse.ListEntity> listData=new ArrayList<>();
    /**
     * Copy of the type-1 rows only. Its size is the offset sent with the next loadPlusList page.
     */
    private ArrayList<AskBarListResponse.ListEntity> listDataType1=new ArrayList<>();
    /**
     * Set while a login or logout event has started a refresh, so a second event does not start
     * another; cleared at the end of setListData or when an error is reported.
     */
    private boolean isGetInRefresh=false;
    /**
     * While either of these two flags is set, showLoading keeps the centre spinner hidden, so only
     * the first load shows it.
     */
    private boolean isRefreshing2=false;
    private boolean isLoadingMore2=false;
    private boolean addTopImage=false;//用于添加头部图片
    private boolean isFromMyAskbar=false;//我的问吧精选处用于隐藏分享按钮
    private boolean isHomeScroll=false;   //是否是信息流滑动类型
    /**
     * Once true, loadListData requests loadPlusList instead of refreshList. Only onMyRefresh sets
     * it back to false.
     */
    private boolean isShortList=false;//列表数据是否较少标志位
    /**
     * Written by both scroll callbacks. onUserVisible reads it to decide whether to shift the list
     * under a collapsed toolbar.
     */
    boolean isAtTop = true;// flag判断列表是否处于顶部
    LinearLayout toolbarContainer;//信息流logo搜索框父布局
    LinearLayout customColumnLayout;  //信息流自定义栏目父布局
    Toolbar homeToolbar;//信息流Toolbar
    View toolbarTopV1,toolHeaderLine;//信息流toolbar顶部占位view
    View  toolbarTopV0;//信息流toolbar顶部占位view  全屏
    int toolbarIndex=0;//信息流toolbar类型
    /**
     * The three animators are cancelled at the start of each animateToolbar call so a collapse and
     * an expand never run at once.
     */
    ValueAnimator toolbarValueAnimator;
    ObjectAnimator toolbarTranslateAnimator=null;
    ObjectAnimator logoLayoutAnimator=null;
    //最近一次滑动的Y坐标
    int lastMoveY=0;
    //最近一次滑动的X坐标
    int lastMoveX=0;
    private float touchStartY = 0;
    private float lastTouchY = 0;

    int touchDownX;
    int touchDownY;//手指按下屏幕时，所对应的y坐标值
    int touchMoveX;
    int touchMoveY;//手指在屏幕上滑时的y坐标值

    /**
     * When true, setListData keeps the share button hidden even when rows exist.
     */
    private boolean isFromMyAsk=false;
    private boolean isIconOnLeft = false;
    private String userId;

    private int columnId=0;

    private View topImageView;
    /**
     * Last OutEvent.out value seen by loginout. A repeat of the same value does not refresh again
     * unless it contains the fixed marker text checked there.
     */
    private String lastLoginDevice = "";

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.bottom_scroll_floating_view)
    ScrollFloatinigButton bottom_scroll_floating_view;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    @BindView(R.id.correlationColumnBtn)
    ImageView correlationColumnBtn;

    /**
     * With this constructor the toolbar fields stay null, so the home-feed touch handling and
     * toolbar animation are skipped.
     */
    public AskBarPlusColumnListFragment(){}

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    /**
     * @param homeToolbar 信息流toolbar
     * @param layout_toolbar_container 信息流logo搜索框父布局
     * @param logo_search_custom_column_layout 信息流logoSearchCustomLayout
     * @param toolbar_top_v1  信息流toolbar1顶部占位view
     * @param toolHeaderLine  信息流底部阴影
     * @param index  信息流toolbar类型
     * @param toolbar_top_v0 信息流toolbar0顶部占位view
     */
    public AskBarPlusColumnListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int index,View toolbar_top_v0) {
        // The toolbar views are stored only when a toolbar is passed; otherwise all of them stay
        // null.
        if (homeToolbar != null) {
            customColumnLayout = logo_search_custom_column_layout;
            toolbarContainer = layout_toolbar_container;
            toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = index;
            toolbarTopV0= toolbar_top_v0;

        }

    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Any failure here, including a null bundle, is caught and leaves the defaults in place,
        // so column may stay null until initView.
        try {
            column = (Column) bundle.getSerializable("column");
            addTopImage = bundle.getBoolean("isAddTopImage");
            columnId= bundle.getInt("cid");
            // "cid" may arrive as an int or as a String. getInt returns 0 for a String value, so
            // the String form is then parsed; for example "123" gives columnId 123.
            String cid = bundle.getString("cid","");
            if (columnId == 0 && !StringUtils.isEmpty(cid) && StringUtils.isNumeric(cid)){
                columnId = Integer.valueOf(cid);
            }
            isFromMyAskbar = bundle.getBoolean("isFromMyAskbar");
            isFromMyAsk = bundle.getBoolean("isFromMyAsk");
            isHomeScroll= bundle.getBoolean("isHomeScroll", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showErrorLayout(boolean isError) {
        // The event guard is cleared before the attached check, so a later login or logout event
        // can still refresh even if the view is already gone.
        if (isError) {
            isGetInRefresh = false;
        }
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // Setting saturation to 0 turns the error image grey.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            askbarListFragment.setVisibility(View.GONE);
        } else {
            // Leaving the error state shows the centre spinner at once, ahead of the request that
            // onClick starts next.
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Loading is started from initView and onUserVisible instead of here.
     */
    @Override
    protected void loadData() {

    }
    @Override
    protected void initView() {
        super.initView();
        // EventBus throws if a subscriber registers twice. The subscribers are sticky, so
        // registering can deliver a pending login or logout event at once, calling onMyRefresh
        // before presenter is assigned below; onMyRefresh creates the presenter itself for that
        // case.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setupListView(askbarListFragment, this);
        askbarListFragment.setLoadingColor(dialogThemeColor);
        // Empty when no account is signed in.
        userId=getAccountInfo()!=null?(getAccountInfo().getUid()+""):"";
        // The header is added before the adapter is set, which happens later in setListData.
        if (addTopImage){
            topImageView=LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image,null);
            ImageView topImageViewIv = topImageView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(topImageViewIv);
            }
            askbarListFragment.addHeaderView(topImageView);
        }
        if (column == null) {
            column = new Column();
            column.relationid = columnId;
        }
        // Replaces any presenter that an early sticky event may already have created in
        // onMyRefresh.
        presenter = new AskBarColumnPresenter(this);
        if (column != null) {
            // The activity must be a BaseActivity. The result decides between loading and showing
            // the restricted panel.
            visibleFlag = ((BaseActivity) this.activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            // When the parent fragment is hidden, loading waits for onUserVisible.
            if (isParentVisible(getParentFragment())) {
                loadListData();
            }
        } else {
            showRestrictError(true);
        }
        if (isHomeScroll){
            if (homeToolbar!=null &&toolbarIndex ==0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The top padding is 40dp plus the toolbar top height plus the status bar height,
                // so the first row starts below the overlaid toolbar.
                askbarListFragment.setPadding(0,(DensityUtils.dp2px(context,40))+ReaderApplication.getInstace().homeToolbarTopHeight+ application.staBarHeight,0,0);
                askbarListFragment.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The listener only watches the gesture. It returns false so the list
                        // still handles scrolling.
                        float y = event.getY();
                        homeToolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastTouchY = touchDownY;
                                lastMoveY = touchDownY;
                                lastMoveX = touchDownX;

                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();

                                String moveLog = lastMoveY + "Action_up"+touchMoveY + "<==========>" + (touchMoveY - lastMoveY);
                                //判断横向滑动的距离小于20且纵向滑动的距离大于20
                                if (Math.abs(touchMoveX-lastMoveX) <20) {
                                    if(Math.abs(touchMoveY-lastMoveY)>20){
                                        animateToolbar(0,touchMoveY,lastMoveY);
                                    }
                                }
                                float sTemp = lastTouchY;
                                lastTouchY = y;
                                lastMoveY = touchMoveY;
                                lastMoveX=touchMoveX;

                                break;
                        }
                        return false;
                    }
                });
            }else if (application.configBean.FenceSetting.isScroll) {
                // In this layout only a 46dp bar plus the status bar sits over the list, and no
                // touch handling is added.
                askbarListFragment.setPadding(0, DensityUtils.dp2px(context,46) + application.staBarHeight,0,0);
            }
        }
        //监听列表状态判断是否位于列表顶部，更新顶部状态
        askbarListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Marks the list as at the top only when scrolling has stopped on the first row
                // and that row's top is exactly 0.
                if (scrollState == SCROLL_STATE_IDLE && askbarListFragment.getFirstVisiblePosition() == 0) {
                    View firstChild = askbarListFragment.getChildAt(0);
                    if (firstChild != null && firstChild.getTop() == 0) {
                        isAtTop = true;
                        String scrollLog = firstChild.getTop() +"===============>"+ isAtTop;
                    } else { isAtTop = false;
                        String scrollLog = (firstChild != null ? firstChild.getTop() : 0) +"===============>"+ isAtTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int listScrollOffset=getListScrollOffset();
                // The offset at position 0 is minus the first child's top. With top padding P, the
                // first row at rest has top P, so the absolute offset equals the padding sum and
                // isAtTop becomes true.
                if (firstVisibleItem == 0 && Math.abs((DensityUtils.dp2px(context,40))+ReaderApplication.getInstace().homeToolbarTopHeight+ application.staBarHeight)  == Math.abs(listScrollOffset)) {
                    isAtTop = true;
                } else  {
                    isAtTop = false;

                }
            }
        });
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String description = column != null ? column.description : "";
                String columnName = column != null ? column.columnName : "";
                String columnIcon = column != null ? column.imgUrl : "";
                String gCNFUrl = column != null ? columnName : "";

                // The column name and description are URI-encoded into the share link, and cid
                // carries the column's relationid.
                String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/askBarPlusList?sid=fcgxw&sc=fcgxw&columnName=" + Uri.encode(gCNFUrl) + "&columnDes=" + Uri.encode(description) + "&cid=" + column.relationid ;
                NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, columnName, column != null ? column.columnId : -1, gCNFUrl, description, "102", "-1", columnIcon, shareUrl, 0 + "", 0 + "", null, null);
                shareAlertDialog.initShareDialog(activity, false, 10);
                shareAlertDialog.setReportTargetType("102");
                shareAlertDialog.removePosterRoute();
                shareAlertDialog.setReportColumnId(column != null ? column.columnId + "" : 0 + "");
                shareAlertDialog.showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // When the button snaps to a side, its background switches to the half shape for that side
        // and is recoloured with the translucent theme colour.
        share_layout.bindParent(getParentFragment(), new ScrollFloatinigButton.OnAdsorbListener() {
            @Override
            public void onAdsorbed(boolean isOnLeft) {
                GradientDrawable shapeDrawable;
                if (isOnLeft) {
                    shapeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                } else {
                    shapeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                }
                // Replacing "#" with "#90" adds an alpha byte. For example, "#FF0000" becomes
                // "#90FF0000", so themeColor must be in #RRGGBB form for parseColor to accept it.
                shapeDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                share_layout.setBackground(shapeDrawable);
                isIconOnLeft = isOnLeft;
            }
        });
        // This is only the initial state; setListData later shows or hides the button based on the
        // rows and isFromMyAsk.
        if (!isFromMyAskbar){
            share_layout.setVisibility(View.VISIBLE);
        }
        // The layout background must be a GradientDrawable. It is tinted grey in one-key grey mode
        // and with the translucent theme colour otherwise.
        GradientDrawable shapeDrawable = (GradientDrawable) share_layout.getBackground();
        if (application.isOneKeyGray) {
            shapeDrawable.setColor(Color.parseColor("#90999999"));
        } else {
            shapeDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
        }
    }

    /**
     * 相关栏目的浮动按钮
     */
    final void setupFloatingButton(String columnIconUrl) {
        // 是否设置拖动位置
        String colRelInitPosition = column != null ? column.getColRelInitPosition() : "";
        // The position text has the form "x#y" in percent of the screen. For example, "30#70"
        // gives 30 and 70, while an empty, malformed or non-numeric part falls back to 50 for x
        // and 85 for y.
        float fPosX, fPosY;

        if (!StringUtils.isEmpty(colRelInitPosition)) {
            String[] split = colRelInitPosition.split("#");
            if (split != null && split.length == 2) {//格式合法
                fPosX = StringUtils.isNumeric(split[0]) ? Integer.valueOf(split[0]) : 50;
                fPosY = StringUtils.isNumeric(split[1]) ? Integer.valueOf(split[1]) : 85;
            } else {
                //格式不合法,使用默认坐标50,85
                fPosX = 50;
                fPosY = 85;
            }
        } else {
            fPosX = 50;
            fPosY = 85;
        }

        // Positive values are divided by 100, while zero or negative values are kept and drive the
        // edge branches below. For example, 50 on a 1080px-wide screen gives posX 540 and a left
        // margin of 540 minus half the icon.
        float rateX = fPosX > 0 ? fPosX / 100 : fPosX;
        float rateY = fPosY > 0 ? fPosY / 100 : fPosY;
        int posX = (int) (application.screenWidth * rateX);
        int posY = (int) (application.screenHeight * rateY);
        int iconSize = DensityUtils.dp2px(context,50);
        int[] location = new int[2];
        // The list's on-screen Y converts the screen position into a top margin inside the list
        // container, so the result depends on the list having been laid out.
        askbarListFragment.getLocationOnScreen(location);
        int listFrameLayoutY = location[1];
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottom_scroll_floating_view.getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        layoutParams.bottomMargin = 0;
        // 以下做边界判断
        if (posX >= application.screenWidth) {
            //右边距
            layoutParams.leftMargin = application.screenWidth - iconSize;
        } else if (posX <= 0) {
            // 左边距
            layoutParams.leftMargin = 0;
        } else {
            // x居中
            layoutParams.leftMargin = posX - iconSize / 2;
        }

        // If centring pushes the icon past the left edge (posX below half the icon size), the raw
        // posX is used instead.
        if (layoutParams.leftMargin < 0) {
            layoutParams.leftMargin = posX;
        }

        // The bottom bar height comes from the older-version dimension when
        // application.olderVersion is set.
        float bottomHeight = getResources()
                .getDimension(application.olderVersion ? R.dimen.bottom_columns_height_older : R.dimen.bottom_columns_height_normal);

        // A value of exactly 100% leaves a 2dp gap above the bottom bar, and larger values
        // subtract the status bar height instead.
        if (posY == application.screenHeight) {
            layoutParams.topMargin = (int) (application.screenHeight - iconSize - listFrameLayoutY - bottomHeight - DensityUtils.dp2px(context, 2));
        } else if (posY >= application.screenHeight) {
            //下边距
            layoutParams.topMargin = (int) (application.screenHeight - iconSize - listFrameLayoutY - bottomHeight - application.staBarHeight);
        } else if (posY <= 0) {
            // 上边距
            layoutParams.topMargin = 0;
        } else {
            // y居中
            layoutParams.topMargin = (int) (posY - iconSize / 2 - listFrameLayoutY - bottomHeight + (activity instanceof HomeActivityNew ? 0 : application.staBarHeight));
        }

        // A negative top margin falls back to the raw posY.
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = posY;
        }

        ViewGroup.LayoutParams params = bottom_scroll_floating_view.getLayoutParams();
        // Gravity is cleared so the margins alone place the icon inside a FrameLayout.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.NO_GRAVITY;
            bottom_scroll_floating_view.setLayoutParams(params);
        }
        bottom_scroll_floating_view.setVisibility(View.VISIBLE);
        bottom_scroll_floating_view.setAdsorb(false);

        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(columnIconUrl)
                .placeholder(R.drawable.holder_11)).centerCrop())
                .into(correlationColumnBtn);

        // In one-key grey mode the icon is turned grey after the image load is started.
        if (application.isOneKeyGray) {
            GrayscaleUtils.setGray(correlationColumnBtn);
        }
        bottom_scroll_floating_view.bindParent(this.getParentFragment(), null);
    }

    /**
     * 展示受限栏目报错icon
     */
    private void showRestrictError(boolean show) {
        // The second hint is shown when the user is signed in but lacks permission, and the first
        // hint otherwise.
        if (show) {
            restrict_error_tv.setText(getResources().getString(((visibleFlag == false && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint)));
            // The click listener is attached only when the panel changes to visible, not on every
            // call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A signed-in user without permission gets no action. A signed-in user
                        // with rows just hides the panel, and a signed-in user with account info
                        // hides it and loads.
                        if (visibleFlag == false && LoginState.isLogin){
                            //当前用户没权限且登录状态为已登录
                        }else if (LoginState.isLogin && listData != null && listData.size() > 0){
                            //处于登录状态且存在数据
                            showRestrictError(false);
                        }
                        else if (LoginState.isLogin && getAccountInfo() != null) {
                            //已登录，点击以后刷新列表
                            showRestrictError(false);
                            loadListData();
                        } else {
                            // When signed out, the only step is to construct OneKeyLoginHelper
                            // with the isdetail flag.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail",true);
                            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity,context,bundle);

                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // An accessType of 0 means no restriction is set. Otherwise the group check is repeated on
        // every visibility change, since the login state may have changed meanwhile.
        if (column!=null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag){//有访问权限
                if (LoginState.isLogin){
                    showRestrictError(false);
                    // An allowed user reloads only when the list is still empty.
                    if (listData == null || listData.size() <= 0) {
                        if (isParentVisible(getParentFragment())) {
                            loadListData();
                        }
                    }
                }else {
                    //未登录状态
                    showRestrictError(true);
                }
            }else {//没有访问权限
                showRestrictError(true);
            }
        }else {//没有配置访问权限
            // An unrestricted column loads once. isLoaded is set by the first non-empty page in
            // setListData.
            if (!isLoaded && isParentVisible(getParentFragment())) {
                loadListData();
            }
        }
        if (isHomeScroll && homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            //如果toolbar收起
            if (isAtTop  && ReaderApplication.getInstace().isZoom) {
                askbarListFragment.scrollBy(0, DensityUtils.dp2px(context,46));
                isAtTop = false;
            }
        }

    }



    @SensorsDataInstrumented
    @OnClick(R.id.layout_error)
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error) {
            // Rapid repeat taps are only tracked; otherwise the error layout gives way to the
            // spinner and a fresh refresh starts.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showErrorLayout(false);
            onMyRefresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onLoadResult(boolean hasMore, int thisLastdocID, int type, int recLastID) {
        // Stores the hasMore value for the base list's footer handling. Only the cursor of the
        // reported page type changes, but recLastId is overwritten every time.
        this.isFooterAdded = hasMore;
        if (0 == type){
            lastDocIdType0 =thisLastdocID;

        } else if (1 == type){
            lastDocIdType1 =thisLastdocID;
        }
        recLastId=recLastID;
        setLoadingFooter(hasMore);
    }

    @Override
    public void followResult(String result, int follow) {
        try {
            // "aid" must be numeric text. A parse or JSON failure lands in the catch and shows the
            // failure toast.
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                int aid = Integer.valueOf(object.getString("aid"));
                ToastUtils.show(follow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                // Only the first row with a matching aid is updated. A missing interestCount
                // becomes 0 through optInt.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getAid() == aid) {
                        listData.get(i).setIsFollow(follow);
                        listData.get(i).setInterestCount(object.optInt("interestCount"));
                        break;
                    }
                }
                //直接在本地更新数据
                if (adapter != null) adapter.notifyDataSetChanged();
            } else {
                // The server message is appended only to the unfollow failure text.
                ToastUtils.show(follow == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + object.getString("msg")));
            }
        } catch (Exception e) {
            ToastUtils.show(follow == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage()));
        }
    }


    @Override
    public void hideLoading() {
        if (isDetached() || isRemoving() || !isAdded()){
            return;
        }
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent outEvent) {//退出登录改变关注状态,登录获取数据
        Logger3.e(className, className + "-loginout-isGetInRefresh-"+isGetInRefresh);
        // Refreshes when the out value differs from the last one seen, or whenever it contains the
        // fixed marker text, even if it is unchanged.
        if (!lastLoginDevice.equals(outEvent.out) || outEvent.out.contains("其他设备")) {
            // isGetInRefresh stops a second event from starting another refresh until setListData
            // or an error clears it.
            if (!isGetInRefresh){
                isGetInRefresh=true;
                onMyRefresh();
            }
            // Recorded even when no refresh was started, because one was already running.
            lastLoginDevice = outEvent.out;
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void AskBarLogin(EventMessages.AccountEvent accountEvent) {//登录获取数据
        Logger3.e(className, className + "-AskBarLogin-isGetInRefresh-"+isGetInRefresh);
        // Same guard as loginout, so a login and a logout event arriving together start only one
        // refresh.
        if (!isGetInRefresh){
            isGetInRefresh=true;
            onMyRefresh();
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventMessages.ArticleEvent followEvent) {
        // Mirrors a follow change made elsewhere. A follow adds 1 to the count, and an unfollow
        // subtracts 1 but never goes below 0; for example, a count of 0 stays 0.
        if (followEvent.isUpdate) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getAid() == Integer.valueOf(followEvent.aid)) {
                    listData.get(i).setIsFollow(followEvent.type);
                    if (followEvent.type == 1) {
                        listData.get(i).setInterestCount(listData.get(i).getInterestCount() + 1);
                    } else {
                        listData.get(i).setInterestCount((listData.get(i).getInterestCount() - 1) > 0 ? (listData.get(i).getInterestCount() - 1) : 0);
                    }
                    break;
                }
            }
            //直接在本地更新数据
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void setListData(ArrayList<AskBarListResponse.ListEntity> list, int type) {
        // A result that arrives after the fragment has left its activity is dropped, along with
        // the flag resets at the end.
        if (isDetached() || isRemoving() || !isAdded()){
            return;
        }
        if (this.askbarListFragment == null) {
            return;
        }
        // On an empty page, a refresh of type 0 also clears both lists so stale rows disappear.
        if (list == null || list.size()<=0) {
            if (isRefreshing && type == 0) {
                listData.clear();
                listDataType1.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            if (!isFromMyAskbar) {
                 // An empty type-0 page ends the first phase: the fragment switches to the second
                 // phase and requests its first page at once, with the footer kept visible.
                 if (type == 0){
                    Logger3.e(className, className + "-setAskBarColumnListData-1-type == 0");
                    isShortList = true;
                    presenter.loadPlusList(activity,recLastId, String.valueOf(column!=null?column.getColumnId():""),0,0);
                    setLoadingFooter(true);
                   }else if (type == 1){
                     // An empty type-1 page means nothing is left, so the footer is hidden.
                     setLoadingFooter(false);
                     Logger3.e(className, className + "-setAskBarColumnListData-1-type == 1");

                 }
            } else {
                // The my-ask-bar screen never falls back to the second phase.
                proNewslist.setVisibility(View.GONE);
                setLoadingFooter(false);
            }
        }else {
            isLoaded = true;
            Logger3.e(className, className + "-setAskBarColumnListData-0-" + list.size() + "，type：" + type);
            // A refresh replaces the content only on a type-0 page, since the second phase's pages
            // always append.
            if (isRefreshing && type ==0){
                listData.clear();
                listDataType1.clear();
            }
            listData.addAll(list);
            if (adapter != null) adapter.notifyDataSetChanged();
            // Creating the adapter and notifying it are posted to the window's decor view and run
            // later. The runnable therefore checks again whether the fragment is detached or the
            // activity destroyed.
            this.activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached()){
                        return;
                    }
                    if (activity == null || activity.isDestroyed()) return;
                    if (adapter == null && AskBarPlusColumnListFragment.this.askbarListFragment != null) {
                        // The adapter is handed listData itself, so rows added later appear on the
                        // next notify.
                        adapter = new AskBarPlusAdapter(activity,context,AskBarPlusColumnListFragment.this,listData,column!=null?column.getColumnName():"");
                        askbarListFragment.setAdapter(adapter);
                    }
                    Logger3.e(className, className + "-setAskBarColumnListData-dataList-0-" +listData.size() + "，type：" + type);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            });
            if(type ==1){
                // Type-1 rows are also kept here so their count can serve as the next page offset.
                listDataType1.addAll(list);
            }
            // For example, a type-0 page of 3 rows marks the list as short and requests the first
            // type-1 page with cursor and offset 0. Larger pages and all type-1 pages just show
            // the footer.
            if(list.size()<=5 && type ==0){
                isShortList = true;
                presenter.loadPlusList(activity,recLastId, String.valueOf(column!=null?column.getColumnId():""),0,0);
            }else {
                setLoadingFooter(list.size() >= 1);
            }
        }
        Logger3.e(className, className + "-setAskBarColumnListData-1-" +listData.size());
        // Every non-dropped result ends the pull-to-refresh and clears all progress flags, whether
        // rows arrived or not.
        if (askbarListFragment != null) askbarListFragment.finishRefresh();
        isGetInRefresh=false;
        isRefreshing2=false;
        isLoadingMore2=false;
        isRefreshing=false;
        // The share button shows only when rows exist and the screen is not my ask.
        share_layout.setVisibility(listData.size()>0&&!isFromMyAsk?View.VISIBLE:View.GONE);
        // The floating icon is set up at most once: later pages skip this while the icon is
        // visible.
        if(column!=null&&(column.relationid>0||!StringUtils.isEmpty(column.keyword)) && bottom_scroll_floating_view.getVisibility() != View.VISIBLE){
            String colRelType = column.getColRelType();
            int relationid = column.relationid;

            // A colRelType of "0" links to a column by relationid, or to a link described by
            // keyword JSON when relationid is 0 or less. Any value other than "0" or "1" adds
            // nothing.
            if ("0".equals(colRelType)) {
                if (relationid > 0) {
                    // ColumnFetchCallback sets the icon and its click action once the column
                    // arrives.
                    NavigationHelper.requestAndOpenColumn(activity, relationid, false, new ColumnFetchCallback(this,relationid));
                } else {//外链
                    final String keyword = column.keyword;
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            // Missing JSON keys give 0 or "" through the opt* readers. The values
                            // are copied into a Bundle that getActivityFromLinkType turns into an
                            // Intent on click.
                            JSONObject jsonObject = new JSONObject(keyword);
                            final int linkID = jsonObject.optInt("linkID");
                            final String linkID_str = jsonObject.optString("linkID");
                            final int aid = jsonObject.optInt("aid");
                            final String aid_str = jsonObject.optString("aid");
                            final int liveMode = jsonObject.optInt("liveMode");
                            final String liveMode_str = jsonObject.optString("liveMode");
                            final String pic = jsonObject.optString("icon");
                            final String link = jsonObject.optString("link");
                            final String contentUrl = jsonObject.optString("contentUrl");
                            final String title = jsonObject.optString("ti");
                            final String articleType = jsonObject.optString("articleType");
                            final int articleType1 = jsonObject.optInt("articleType");
                            final String inviteCode = jsonObject.optString("inviteCode");
                            final String topicDetailType = jsonObject.optString("topicDetailType");
                            final int cid = jsonObject.optInt("cid");
                            final String cid_str = jsonObject.optString("cid");
                            final Bundle bundle = new Bundle();
                            bundle.putInt("linkID", linkID);
                            bundle.putString("linkID", linkID_str);
                            bundle.putInt("articleType", articleType1);
                            bundle.putString("articleType", articleType);
                            bundle.putString("ty", articleType);
                            bundle.putInt("ty", articleType1);
                            bundle.putInt("aid", aid);
                            bundle.putString("aid", aid_str);
                            bundle.putInt("liveMode", liveMode);
                            bundle.putString("liveMode", liveMode_str);
                            bundle.putInt("cid", cid);
                            bundle.putString("cid", cid_str);
                            bundle.putString("pic", pic);
                            bundle.putString("link", link);
                            bundle.putString("contentUrl", contentUrl);
                            bundle.putString("ti", title);
                            bundle.putString("inviteCode", inviteCode);
                            bundle.putString("topicDetailType", topicDetailType);
                            // The icon image comes from the "icon" field of the JSON.
                            setupFloatingButton(pic);

                            bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View v) {
                                    // Rapid repeat taps and a null Intent both result in no
                                    // navigation, but every tap is still tracked.
                                    if (!ClickUtil.isFastClick()) {
                                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (intent != null) {
                                            startActivity(intent);
                                        }
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            else if ("1".equals(colRelType)) {//广播

                //获取广播信息
                AudioEventPresenterIml audioEventPresenterIml = new AudioEventPresenterIml(context);
                // A colRelType of "1" means relationid is an audio article id. The article's
                // linkID is then fetched as a column only to get the icon image.
                audioEventPresenterIml.loadAudioArticle(Integer.valueOf(relationid), columnId, new RequestCallback<AudioArticleParentBean>() {
                    @Override
                    public void onSuccess(AudioArticleParentBean bean) {
                        if (bean != null&&bean.data!=null) {
                            NavigationHelper.requestAndOpenColumn(activity, bean.data.getLinkID(), false, new RequestCallback<ColumnsResponse>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(ColumnsResponse response) {
                                    if (response != null && response.column != null) {
                                        // The icon appears only if this column request succeeds,
                                        // while the click listener below is set as soon as the
                                        // audio article loads.
                                        setupFloatingButton(response.column.imgUrl);
                                    }
                                }

                                @Override
                                public void onFail(ColumnsResponse response) {

                                }
                            });

                            bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtil.isFastClick()) {
                                        // The click opens link type 3, with the article title, its
                                        // linkID as id and relationid as aid.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("ty", 3);
                                        bundle.putString("ti", bean.data.getTitle());
                                        bundle.putInt("id", bean.data.getLinkID());
                                        bundle.putInt("aid",relationid);
                                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (intent != null) {
                                            startActivity(intent);
                                        }
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(AudioArticleParentBean response) {
                    }

                    @Override
                    public void onStart() {

                    }
                });

            }


        }

    }

    @Override
    public void onFollowChanged(int aid, int authorId, int followType) {
        // Requires a logged-in account; getAccountInfo() is dereferenced without a check.
        presenter.followAskBar("" + getAccountInfo().getUid(), "" + aid, "" + authorId, followType);
    }

    @Override
    public void onMyGetBootom() {
        // Marks a load-more so showLoading keeps the centre spinner hidden.
        isRefreshing2 = false;
        isLoadingMore2 = true;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // No page is requested while a refresh is running.
            if (!isRefreshing) {
                Logger3.e(className, className + "---AAAA--onMyGetBootom-get-");
                loadListData();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // When offline, hiding the footer stops the list from waiting for a page that will not
            // come.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets the type-1 cursor and the short flag so the refresh starts again from the first
        // page of type 0.
        recLastId=0;
        isRefreshing2 = true;
        isLoadingMore2 = false;
        isShortList= false;
        isRefreshing=true;
        if (NetworkUtils.isNetworkAvailable(context)) {

            Logger3.e(className, className + "---AAAA--onMyRefresh-");
            userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
            if (presenter==null) presenter = new AskBarColumnPresenter(this);
            Logger3.e(className, className + "-onMyRefresh-get-");

            // Offset 0 and document id 0 request the first page, and setListData replaces the rows
            // because isRefreshing is set.
            presenter.refreshList(userId, 0,0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // When offline, the pull is ended and the error layout is shown, which also clears the
            // event guard.
            askbarListFragment.finishRefresh();
            showErrorLayout(true);
        }
    }

    @Override
    public void showException(String s) {
        // Only clears the event guard, so a later login or logout event can refresh; the screen is
        // left unchanged.
        isGetInRefresh = false;
    }
    @Override
    public void showError(String s) {
        showErrorLayout(true);
    }

    @Override
    public void showNetError() {
        showErrorLayout(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showLoading() {
        if (isDetached() || isRemoving() || !isAdded()){
            return;
        }
        // The centre spinner is shown only for a first load, not during pull-to-refresh or
        // load-more.
        if (!isRefreshing2&&!isLoadingMore2){
            proNewslist.setIndicatorColor(dialogThemeColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ToTopEvent listViewToTopMessageEvent) {
        // Removing the sticky event stops it from reaching fragments that register later. Only a
        // visible list scrolls.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (column!=null && this.isVisible() && askbarListFragment!=null){
            Logger3.e(className, className + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            askbarListFragment.scrollToTop();
        }
    }
    private void loadListData() {
        // In the first phase the offset is the total row count; for example, after 20 rows the
        // call is refreshList(userId, 20, lastDocIdType0). In the second phase the type-1 cursor
        // and the type-1 row count are used.
        if (!isShortList){
            this.presenter.refreshList(this.userId, this.listData.size(),lastDocIdType0);

        }else {
            this.presenter.loadPlusList(this.activity,recLastId, String.valueOf(column!=null?column.getColumnId():""),lastDocIdType1,listDataType1.size());
        }
    }
    /**
     * 栏目动画
     */
    private void animateToolbar(int moveType, int touchMoveY, int lastMoveY) {
        if (homeToolbar != null) {
            // The collapsed position is 46dp above the rest position, and 0 is the expanded
            // position.
            int top = -DensityUtils.dp2px(context, 46);
            int bottom = 0;
            String str = touchMoveY + "<==========>" + lastMoveY;
            if (toolbarTranslateAnimator != null && toolbarTranslateAnimator.isRunning()) {
                toolbarTranslateAnimator.cancel();

            }
            // Cleared so that when no new toolbar animation is built below (the toolbar is already
            // in place), the old one is not restarted.
            toolbarTranslateAnimator = null;
            if (logoLayoutAnimator != null && logoLayoutAnimator.isRunning()) {
                logoLayoutAnimator.cancel();

            }
            if (toolbarValueAnimator != null && toolbarValueAnimator.isRunning()) {
                toolbarValueAnimator.cancel();

            }


            // An upward finger move collapses the toolbar, but only if it is not already
            // collapsed. Afterwards the full-screen spacer is shown and, on Android M and above,
            // dark status bar icons are requested.
            if (touchMoveY - lastMoveY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), top);
                   ViewGroup.LayoutParams marginLayoutParams   = toolbarTopV1.getLayoutParams();
                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }

            } else {
                ViewGroup.LayoutParams marginLayoutParams   = toolbarTopV1.getLayoutParams();
                // A downward move expands the toolbar only if it is collapsed. Afterwards the
                // spacer is hidden and the stable layout flag replaces the light status bar flag.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), bottom);
                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }

            if (toolbarTranslateAnimator != null) {
                toolbarTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarTranslateAnimator.start();
                toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The logo bar always animates toward the target. The shared isZoom flag, which
            // onUserVisible also reads, records the new state.
            if (touchMoveY - lastMoveY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                logoLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), top);
            } else {
                logoLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), bottom);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (logoLayoutAnimator != null) {
                logoLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                logoLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

                logoLayoutAnimator.start();
            }
        }
    }
    public int getListScrollOffset() {
        // Estimates the scroll distance by assuming every row has the height of the first visible
        // one. For example, position 3, height 200 and top -50 give 50 + 600 = 650, and an empty
        // list gives 0.
        View topChild = askbarListFragment.getChildAt(0);
        if (topChild == null) {
            return 0;
        } else {
            int firstVisiblePosition = askbarListFragment.getFirstVisiblePosition();
            return -topChild.getTop() + firstVisiblePosition * topChild.getHeight();

        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through a hide/show transaction re-runs the access, loading
        // and toolbar checks of onUserVisible.
        if (!hidden) {
            onUserVisible();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any outstanding list or follow requests once the views are gone.
        if (presenter != null) presenter.cancelRequests();
    }


    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Enables pull-to-refresh for the base list, which this fragment handles in onMyRefresh.
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        // Enables loading at the bottom, which this fragment handles in onMyGetBootom.
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }



}
