/*
 * Shows one column's articles as a three- or four-column grid of cover images and titles, backed
 * by a list of string maps that a news-list presenter fills through the ColumnDataView callbacks
 * in this class. initView builds the list, grid width, adapter, presenter, padding and touch
 * handling from the column that initArguments reads from the bundle. getNewData replaces the list,
 * getNextData appends pages, and setHasMoretData stores the paging cursor that loadNextData sends
 * back. A column limited to certain user groups is checked on setup and on each show, and a
 * restriction panel takes the place of the grid when the check fails. On the home tab, a vertical
 * drag slides the shared toolbar and its container by 46 dp and keeps a zoom flag on the
 * application object.
 */
package com.galvovex.fangcheng.bookcase.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.ColumnDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.NewsListPresenter;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.FooterView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 书架栏目，网格展示稿件列表
 */
@SuppressLint("NewApi")
public class HomeServiceBookCaseFragment extends HomeTabFragment implements ColumnDataView, XRecyclerView.LoadingListener {


    /**
     * Views bound from the fragment layout: the grid itself, the first-load spinner, the error
     * panel, and the access-restriction panel with its text.
     */
    @BindView(R.id.newsListFragment)
    XRecyclerView newsListFragment;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;


    /**
     * Created in initListView as a NewsListPresenter; the paging calls cast it back to that type.
     */
    private BasePresenter presenter;


    /**
     * Paging cursor written by setHasMoretData and passed back unchanged by loadNextData.
     * rowNumber starts at -1 and the ids at 0 until a page reports them.
     */
    private boolean hasMore;
    private int lastDocId = 0;
    private int rowNumber = -1;
    private int adLastId = 0;
    /**
     * Reset to 0 by onRefresh, so a new first page does not carry the old recommended-reading
     * position.
     */
    int recLastId = 0;//推荐阅读id

    private MyRecylerViewAdapter adapter;


    private boolean isRefreshing;


    /**
     * The final value is clamped to 3 or 4 in initListView from the column keyword's showCols;
     * onCreateViewHolder picks the cell layout from it.
     */
    private int spanCount = 3;//3:三列；4：4列

    /**
     * Backing list for the adapter, and positions from cell clicks index into it. getNewData
     * refills it in place, getNextData appends to it, and loadLocalData replaces it with the
     * caller's list object.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    /**
     * Read from the bundle in initArguments. It stays null if the cast there fails, and later code
     * dereferences it.
     */
    private NewColumn column; //栏目结构


    //webview组件
    private WebView webView;
    private int attId = 0;//att的id
    private String parentColumnName;


    /**
     * Read from the bundle. Together with FenceSetting.isScroll, it turns on the toolbar padding
     * and drag handling, and the list offsets in onUserVisible.
     */
    public boolean isHomeScroll;
    /**
     * True while the list has been scrolled by 46 dp to match the collapsed toolbar. onUserVisible
     * and onUserInvisible use it to apply the shift once and undo it once.
     */
    boolean hasScrolledToZoom = false;
    /**
     * Updated by the scroll listener in registerAutoCheckScroll; the 46 dp shifts happen only
     * while this is true.
     */
    boolean isAtTop = true;
    /**
     * Toolbar drag handling and list shifts apply only when this is 0.
     */
    int toolbarIndex = 0;

    /**
     * Most recent toolbar animation. animateToolbar compares it with the previous value to tell
     * whether a new animation was built.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;

    private float prevY = 0;

    private Drawable placeholderDrawable;


    /**
     * Leaves toolbar null. Every toolbar branch in this class tests toolbar != null, so drag
     * handling and list shifts stay off.
     */
    public HomeServiceBookCaseFragment() {

    }


    /**
     * Stores the host's toolbar views only when toolbar is non-null; otherwise all of them stay
     * null and toolbarIndex stays 0.
     */
    public HomeServiceBookCaseFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolbar_header_line, int curentInedex, View toolbar_top_v0) {
        if (toolbar != null) {
            this.toolbar = toolbar;
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.toolHeaderLine = toolbar_header_line;
            this.toolbarIndex = curentInedex;
            this.toolbarTopV0 = toolbar_top_v0;

        }
    }


    /**
     * Touch tracking state. startY is reset on ACTION_DOWN, and each ACTION_MOVE then overwrites
     * startY and startX with its own position, so every move is compared with the previous event
     * rather than with the first touch.
     */
    private float lastTouchY = 0;
    int startY = 0, startX = 0;
    int downY, moveY, downX, moveX;
    Toolbar toolbar;
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;

    /**
     * toolbarTopV0 is shown when the toolbar finishes collapsing and hidden when it finishes
     * expanding.
     */
    View toolbarTopV1, toolHeaderLine, toolbarTopV0;

    ValueAnimator valueAnimator;


    /**
     * Slides the toolbar and its container by the drag direction. Callers pass (moveY, startY), so
     * endtX - endY is the new y minus the previous y. A finger moving up gives a negative value
     * and collapses (translationY -46 dp, isZoom true). Zero or positive expands (translationY 0,
     * isZoom false). The toolbar animates only when isZoom says it is in the other state, while
     * the container animates on every call.
     */
    private void animateToolbar(int orientation, int endtX, int endY) {
            if(toolbar!=null) {
                String string = endtX + "<==========>" + endY;//移动距离

                // Running animators are cancelled before new ones start, so a new gesture starts
                // from the current translation rather than racing the old animation.
                ObjectAnimator previousToolbarAnimator = toolbarAnimator;

                if (layoutAnimator != null && layoutAnimator.isRunning()) {
                    layoutAnimator.cancel();
                }


                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }

                // Example: previous y 300 and new y 270 give -30, so the toolbar collapses.
                // Previous y 300 and new y 330 give 30, so it expands.
                int result = endtX - endY;
                if (result < 0) {
                    /*向上滑动,框放大*/

                    if (!ReaderApplication.getInstace().isZoom) {

                        // Starts from the current translation, so a slide that was cut short
                        // continues from where it stopped rather than jumping.
                        toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));

                        final ViewGroup.LayoutParams topLayoutParams1 = toolbarTopV1.getLayoutParams();

                        toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // After collapsing, the top bar is shown and the status bar is set
                                // to dark icons on API 23 and up.
                                toolbarTopV0.setVisibility(View.VISIBLE);
                                if (DeviceUtils.isMarshmallowOrAbove()){
                                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                            }
                        });

                    }


                } else {
                    /*向下滑动，框缩小*/

                    final ViewGroup.LayoutParams topLayoutParams1 = toolbarTopV1.getLayoutParams();

                    if (ReaderApplication.getInstace().isZoom) {

                        // Built only while collapsed, so repeated downward drags do not restart an
                        // expansion that is already done.
                        toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                        toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Replacing the flags with LAYOUT_STABLE also drops the
                                // light-status-bar flag that the collapse set.
                                toolbarTopV0.setVisibility(View.GONE);
                                if (DeviceUtils.isLollipopOrAbove()){
                                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                }
                            }
                        });
                    }

                }

                // toolbarAnimator keeps its old object when neither branch built one, so only a
                // fresh animator is started. The previous animator is cancelled first so that two
                // animators do not both drive translationY.
                if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                    if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                        previousToolbarAnimator.cancel();
                    }
                    toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                    toolbarAnimator.start();
                    toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                }
                // The container and the shared isZoom flag follow the drag direction on every
                // qualifying move, even when the toolbar was not animated.
                if (result < 0) {
                    /*向上滑动,框放大*/
                    ReaderApplication.getInstace().isZoom = true;
                    layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
                } else {
                    layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                    ReaderApplication.getInstace().isZoom = false;
                }
                if (layoutAnimator != null) {
                    layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                    layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                    layoutAnimator.start();
                }

            }

    }


    /**
     * Requests the page after the cursor most recently stored by setHasMoretData, passing all four
     * cursor values back unchanged.
     */
    private void loadNextData() {
        Logger3.e(className, className + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);

    }

    /**
     * Raised by the adapter with the bind-time position of the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Grid adapter over the fragment's dataList. It reads spanCount, context, theme and dark-mode
     * state from the enclosing fragment, which is why it is an inner class.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.item_parent_layout)
            LinearLayout item_parent_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            // spanCount is clamped to 3 or 4, so every other value here means the four-column cell
            // layout.
            if (spanCount == 3) {
                //列表
                view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid_item, parent, false);
            } else {
                //列表
                view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid4_item, parent, false);
            }
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Recoloured only in dark mode. The cast requires the item layout's background to be a
            // GradientDrawable, or it throws ClassCastException.
            if (application.isDarkMode) {
                GradientDrawable shape = (GradientDrawable)holder.item_parent_layout.getBackground();
                shape.setColor(getResources().getColor(R.color.card_bg_color_dark));
                shape.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor("#efefef"));

            }
            HashMap<String, String> item = dataList.get(position);
            if (item != null) {
                // Prefers bookRackPic and falls back to pic1 when it is blank.
                String pic = item.get("bookRackPic");
                if (StringUtils.isBlank(pic)) {
                    pic = item.get("pic1");
                }
                String title = item.get("title");
                // Fetched again on every bind and kept in the field; it shows while Glide loads
                // and replaces the image when nothing is loaded.
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_color_bg);

                // Images load only when a URL exists and themeData.isWiFi is set. Otherwise the
                // placeholder is set, which also clears the picture a recycled holder still shows.
                if (!StringUtils.isEmpty(pic) && themeData.isWiFi) {
                    Glide.with(context)
                            .load(pic)
                            .placeholder(placeholderDrawable)
                            .into(holder.homeServiceGriditemImage);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                holder.homeServiceGriditemTitle.setText(StringUtils.formatText(title, context));
            }
            // position is captured at bind time. Every change to dataList in this class is
            // followed by notifyDataSetChanged, which rebinds the cells.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener=listener;
        }

        @Override
        public int getItemCount() {
            // An empty or null list yields zero cells.
            return dataList == null ? 0 : dataList.size();
        }
    }


    /**
     * 获取当前栏目的参数
     */
    @Override
    public void getCurrentColumn(NewColumn column) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_bookcase_fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Defaults when keys are missing: isHomeScroll false, attId 0 and parentColumnName empty.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        attId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
        parentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";
        // getString can still return null when the key holds null, hence the check before trim.
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }

        // A missing or wrongly typed NewColumn leaves column null; a failed cast is only printed.
        try {
            column = (NewColumn) bundle.getSerializable("NewColumn");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        initListView();
    }

    @Override
    protected void loadData() {

    }

    private void initAdapter() {
        adapter = new MyRecylerViewAdapter();
        newsListFragment.setAdapter(adapter);
        newsListFragment.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the item's articleType text to the matching NavigationHelper
                // opener. A missing type returns before anything is counted. A type not listed
                // opens nothing but is still counted by trackShowStub.
                HashMap item = dataList.get(position);
                String type = MapUtils.getString(item, "articleType");
                if (type == null)
                    return;

                // column is dereferenced without a check, so taps assume initArguments found a
                // NewColumn. The name is written into the item map itself and stays there after
                // the tap.
                String columnFullColumn = !StringUtils.isEmpty(column.columnName) ? column.columnName : "";
                item.put("columnFullColumn", columnFullColumn);

                if (type.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetailFromMap(context, item, column.columnID);

                } else if (type.equalsIgnoreCase("2")) {
                    NavigationHelper.openVideoOrNewsDetail(context, item, null);

                } else if (type.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageDetail(context, item, column.columnID);

                } else if (type.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialDetail(context, item);

                } else if (type.equalsIgnoreCase("4")) {
                    NavigationHelper.openLink(context, item, type, null);

                } else if (type.equalsIgnoreCase("6")) {
                    NavigationHelper.openLiveDetail(context, item, ExchangeColumnBean.exchangeNewColumn(column));

                } else if (type.equals("7")) {
                    NavigationHelper.openNewsDetailFromMap(context, item, column.columnID);

                } else if (type.equals("8")) {
                    NavigationHelper.openLink(context, item, type, ExchangeColumnBean.exchangeNewColumn(column));

                } else if (type.equals("16")) {

                    // fileID must be numeric text, or Integer.valueOf throws
                    // NumberFormatException. discussClosed falls back to 0 when it is empty.
                    NavigationHelper.openPoliticalDetail(context, MapUtils.getString(item, "sharePic"), Integer.valueOf(MapUtils.getString(item, "fileID")), !StringUtils.isEmpty(MapUtils.getString(item, "discussClosed")) ? Integer.valueOf(MapUtils.getString(item, "discussClosed")) : 0, MapUtils.getString(item, "title"), MapUtils.getString(item, "content"), column.columnID, false);
                }
                StatisticsManager.getInstance().trackShowStub(columnFullColumn, MapUtils.getString(item, "fileID"));//统计文章


            }
        });
    }

    /**
     * Sets up the grid. It configures the XRecyclerView and its footer, reads showCols, builds the
     * grid and adapter, creates the presenter, checks access, then picks padding and touch
     * handling from the home-scroll settings.
     */
    private void initListView() {
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setNestedScrollingEnabled(true);
        newsListFragment.setLoadingListener(this);

        FooterView footerView = new FooterView(context);
        newsListFragment.setThemeColor(dialogThemeColor, application.isDarkMode);
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        newsListFragment.setFootView(footerView);

        // Example: keyword {"showCols":5} gives 4 and {"showCols":2} gives 3. A non-numeric value
        // makes optInt return 0, which also clamps to 3. Invalid JSON is printed and leaves the
        // default 3.
        if (column != null && !StringUtils.isEmpty(column.keyword)) {
            try {
                JSONObject obj = new JSONObject(column.keyword);
                if (obj.has("showCols")) {
                    spanCount = obj.optInt("showCols");
                    if (spanCount < 3) {
                        spanCount = 3;
                    } else if (spanCount > 4) {
                        spanCount = 4;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both the layout manager and the adapter's onCreateViewHolder use the final spanCount, so
        // the clamp must come first.
        newsListFragment.setLayoutManager(new GridLayoutManager(context, spanCount));
        initAdapter();

        presenter = new NewsListPresenter(context, this, Column.NewColumn2ColumnBean(column), 0);
        if (column != null) {
            // With a null column, visibleFlag keeps whatever value it had before.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag == true) {
            if (isParentVisible(getParentFragment())) {
                presenter.onDestroy();
            }
        } else {
            // When the user's groups do not allow the column, the restriction panel is shown in
            // place of content.
            showRestrictError(true);
        }


        // 6 dp padding on each side. The top padding grows to clear the overlaid toolbar: 40 dp
        // plus the toolbar-top and status-bar heights when the header is shown, or 46 dp plus the
        // status bar otherwise.
        int space = DensityUtils.dp2px(context, 6.0f);
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar!=null&&toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                newsListFragment.setPadding(space, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, space, space);

                // Returns false so the list still receives the touch and scrolls. Only a move with
                // under 20 px horizontal and over 20 px vertical change since the previous event
                // calls animateToolbar. For example, y 400 to 370 with x changing by 5 collapses
                // the toolbar.
                newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        toolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                startY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String string = startY + "Action_up" + moveY + "<==========>" + (moveY - startY);
                                if (Math.abs(moveX - startX) < 20) {
                                    if (Math.abs(moveY - startY) > 20) {
                                        animateToolbar(0, moveY, startY);

                                    }
                                }
                                lastTouchY = y;
                                startY = moveY;
                                startX = moveX;
                                break;
                        }
                        return false;
                    }
                });


            } else {
                newsListFragment.setPadding(space, DensityUtils.dp2px(context, 46) + application.staBarHeight, space, space);


            }


        } else {
            newsListFragment.setPadding(space, space, space, space);

        }


        // This check also requires isHomeScroll and FenceSetting.isScroll. A view keeps only
        // one OnTouchListener, so this listener replaces the one set above.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll && toolbar!=null&&toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {

                newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        toolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                startY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String string = startY + "Action_up" + moveY + "<==========>" + (moveY - startY);
                                if (Math.abs(moveX - startX) < 20) {
                                    if (Math.abs(moveY - startY) > 20) {
                                        animateToolbar(0, moveY, startY);
                                    }
                                }
                                lastTouchY = y;
                                startY = moveY;
                                startX = moveX;
                                break;
                        }
                        return false;
                    }
                });

        }

    }


    private void registerAutoCheckScroll() {
        // Active only when the configuration enables auto location checking and the parent is a
        // NewsViewPagerFragment in home-location mode.
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment parentFragment = ((NewsViewPagerFragment) getParentFragment());
            if (!parentFragment.isHomeLocationMode) {
                return;
            }


            newsListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Sum of every dy since the listener was added, which is the list's net vertical
                // scroll.
                int scrollDistance = 0;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // isAtTop is refreshed only when the scroll state changes, not on every
                    // scrolled frame.
                    boolean canScrollUp = recyclerView.canScrollVertically(-1);
                    isAtTop = !canScrollUp;

                    if (!isAtTop) {
                        // A net scroll of exactly 46 dp, the same shift that onUserVisible and
                        // onUserInvisible apply, still counts as being at the top.
                        if (Math.abs(scrollDistance) == Math.abs(DensityUtils.dp2px(context, 46))) {
                            isAtTop = true;
                            String string = scrollDistance + "----1111111111111111---> ???" + isAtTop;
                        }
                    }


                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollDistance += dy;
                    // Downward list scrolling (dy > 0) hides the parent's home button; upward
                    // scrolling and dy of 0 show it.
                    if (dy > 0) {
                        parentFragment.setHomeButtonVisible(false);
                    } else {
                        parentFragment.setHomeButtonVisible(true);
                    }
                }
            });
        }
    }

    private void showRestrictError(boolean show) {
        if (show) {
            // The second hint is used when a logged-in user lacks group access; every other case
            // uses the generic hint.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));

            // The click listener is attached only when the panel turns visible, so repeated show
            // calls do not register it again.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Acts only if access was granted or nobody is logged in; a logged-in user
                        // without access gets no action from a tap. With data already present the
                        // panel just hides, and without login the one-key login flow opens.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && dataList != null && dataList.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showRestrictError(false);
                                presenter.onDestroy();

                            } else {
                                Bundle bunde = new Bundle();
                                bunde.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bunde);
                            }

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
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> arrayList) {

    }


    /**
     * 是否显示异常页面, 用于显示无网络、无数据等异常
     */
    public void setErrorVisible(boolean isShowException) {
        // Skipped once the fragment is detached or being removed.
        if (isDetached() || isRemoving())
            return;

        if (isShowException) {
            //hide progress bar
            hideLoading();

            //display error layout
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }

            //hide content
            newsListFragment.setVisibility(View.GONE);

        } else {

            //show progress bar, hide error layout
            showLoading();
            layoutError.setVisibility(View.GONE);

            //display content
            newsListFragment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onUserInvisible() {
        // Leaving the page with the toolbar collapsed while the list is at the top scrolls the
        // list by 46 dp, the same distance the toolbar moved. hasScrolledToZoom keeps it from
        // being applied twice.
        if (toolbar!=null&&toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isAtTop && ReaderApplication.getInstace().isZoom && !hasScrolledToZoom) {
                newsListFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
                hasScrolledToZoom = true;
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // Brings the list in line with the toolbar state on return: +46 dp if the toolbar is
        // collapsed and the shift has not been applied, or -46 dp to undo a shift after the
        // toolbar expanded again.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar!=null&&toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isAtTop && ReaderApplication.getInstace().isZoom && !hasScrolledToZoom) {
                    newsListFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
                    hasScrolledToZoom = true;

                } else if (isAtTop && !ReaderApplication.getInstace().isZoom && hasScrolledToZoom) {
                    newsListFragment.scrollBy(0, -DensityUtils.dp2px(context, 46));
                    Logger3.e(className, isAtTop + "-onUserInvisible" + "之行到此" + "-" + ReaderApplication.getInstace().isZoom);
                    hasScrolledToZoom = false;
                }
            }
        }
        // Restricted columns (accessType not 0) are checked against the user's groups every time
        // the page shows. Failing access or no login shows the restriction panel. Access with
        // login and data already loaded returns without further work.
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showRestrictError(false);
                    if (dataList != null && dataList.size() > 0) {
                        return;
                    } else {
                        if (isParentVisible(getParentFragment())) {
                            presenter.onDestroy();
                        }
                        return;
                    }

                } else {
                    showRestrictError(true);
                    return;
                }
            } else {
                showRestrictError(true);
                return;
            }

        } else {
            if (isParentVisible(getParentFragment())) {
                presenter.onDestroy();
            }
        }
    }


    /**
     * 初始加载
     */
    @Override
    public void getNewData(int thisColumnID, ArrayList<HashMap<String, String>> newColumnData, boolean hasTopNotice, boolean hasNotice, boolean isTopShow) {
        // Ignored once the fragment is no longer alive. A non-empty page refills dataList in
        // place, keeping the list object the adapter reads. An empty page shows the error panel.
        if (!isFragmentAlive()) {
            return;
        }
        if (newColumnData.size() > 0) {
            isLoaded = true;
            dataList.clear();
            dataList.addAll(newColumnData);

            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else {
            showError("");
            //显示无数据
        }

        // column must be non-null here. The time is stored in milliseconds under a key that
        // includes the column id.
        dataCache.put("key_news_column_update_time_" + column.columnID, "" + System.currentTimeMillis());//记录栏目的最后一次更新的时间


        //更新完成后，取消下拉刷新
        if (newsListFragment != null) {
            newsListFragment.refreshComplete();
        }
    }

    /**
     * 加载下一页成功
     */
    @Override
    public void getNextData(int thisColumnID, ArrayList<HashMap<String, String>> nextColumnData) {
        // Ignored when the fragment is detached, not added, being removed, or has no context.
        if (isDetached() || !isAdded() || isRemoving() || context == null)
            return;
        if (nextColumnData.size() > 0) {
            Logger3.e(className, className + "-getNextData-" + nextColumnData.size());
            dataList.addAll(nextColumnData);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (newsListFragment != null) {
            newsListFragment.loadMoreComplete();
        }
        if (newsListFragment != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page sets no-more, so the footer stops asking for pages. A page of 12 items
            // clears the flag and paging continues.
            newsListFragment.setNoMore(nextColumnData.size() > 0 ? false : true);
        }
    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.GONE);

        }

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> list) {
        // Keeps the caller's list object rather than a copy, so later refills and appends change
        // that same list.
        dataList = list;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.layout_error})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click that follows the previous one too quickly is still tracked but otherwise
        // ignored.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.layout_error) {
            // The error panel is swapped for the spinner and grid before the pull-to-refresh
            // starts.
            setErrorVisible(false);
            newsListFragment.refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending request is cancelled, provided the presenter is a NewsListPresenter.
        if (presenter != null) {
            if (presenter instanceof NewsListPresenter) {
                ((NewsListPresenter) presenter).cancelRequest();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after hide runs the same alignment and access checks as
        // becoming visible.
        if (!hidden) {
            onUserVisible();
        }
    }


    @Override
    public void onLoadMore() {
        // With no network the load-more request is not sent; a toast is shown and the footer ended.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadNextData();

        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.loadMoreComplete();

        }
    }


    @Override
    public void onRefresh() {
        // The recommendation cursor starts over. Without network, a toast is shown and the refresh
        // indicator is closed so it does not spin forever.
        recLastId = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className, className + "-onMyRefresh-");
            if (presenter != null) {
                ((NewsListPresenter) presenter).loadFirstPage(false);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.refreshComplete();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        Logger3.e(className, className + "-setHasMoretData-" + hasMoreData + "," + thisLastdocID);
        // Stores the cursor that the next loadNextData sends back; the presenter supplies all four
        // values.
        hasMore = hasMoreData;
        lastDocId = thisLastdocID;
        this.rowNumber = rowNumber;
        adLastId = adLastID;
        recLastId = recLastID;
    }

    @Override
    public void showCloseApp() {
        // Only a BaseActivity host can show the dialog; other hosts ignore the call.
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showCloseAppDialog();
    }

    @Override
    public void showError(String error) {
        setErrorVisible(true);
    }

    @Override
    public void showException(String error) {
        ToastUtils.show(error);

    }

    @Override
    public void showLoading() {
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setIndicatorColor(dialogThemeColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        // Shows the error panel and also a network-error toast.
        setErrorVisible(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showTenantExpireDialog(String msg) {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showTenantExpireDialog(msg);
    }

    @Override
    public void startLoadNetData(boolean isFirstPage, boolean loadLocalData) {
        // isRefreshing records whether a first page is loading, and hasMore takes the
        // loadLocalData argument.
        isRefreshing = isFirstPage;
        hasMore = loadLocalData;
    }
}
