/*
 * Shows the subscribable columns under a parent column id and lets the user follow or unfollow
 * them. initData checks access and asks SubColumnsPresenter for data, and getSubColumnsView parses
 * the JSON into subMoreBean. If the response has categories, it builds a left tab strip inside a
 * ScrollView and a ViewPager with one SubscribeMoreFragment per category; pageChangeListener keeps
 * the two in step through the shared currentPosition. Without categories it fills subColsData for
 * a flat SubRecommendAdapter list. Sticky EventBus events trigger reloads, flip local subscribed
 * flags and send follow requests through SubColumnFollower, with logins routed through
 * OneKeyLoginHelper.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.SubColumnFollower;
import cn.eltetor.SubColumnsPresenter;
import cn.eltetor.SubMoreView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.LoadingView;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubRecommendAdapter;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.subscribe.bean.MoreSubscribeBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 更多订阅
 */
public class SubMoreActivity extends BaseActivity implements SubMoreView, LoadingView {

    /**
     * ButterKnife injects these from R.layout.fragment_sub_more. getSubColumnsView switches
     * between the two-pane sort layout (subMoreSortLay), the flat list (subMoreLv) and the error
     * layout (subErrorLay), so at most one of them is visible after a response.
     */
    @BindView(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    /**
     * Page index here matches the index of the tab view in subSortLeftLay, because both are built
     * from the same getSortSubCols() order.
     */
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;
    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;
    @BindView(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @BindView(R.id.sub_err_Lay)
    LinearLayout subErrorLay;
    @BindView(R.id.sub_err_wy_tv)
    TextView subErrorTv;
    @BindView(R.id.sub_error_iv)
    ImageView errorIv;
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_lay)
    LinearLayout subMoreSortLay;
    @BindView(R.id.sub_loading_bar)
    AVLoadingIndicatorView loadingBar;
    /**
     * Shown and hidden only by showRestrictError; a tap on it starts a login or a reload,
     * depending on access and login state.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.sub_more_search_par_lay)
    LinearLayout sub_more_search_par_lay;
    @BindView(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Read again from getAccountInfo() before each load or follow request; it is the empty string
     * when there is no account.
     */
    private String uid;
    /**
     * Copied from ColumnAddEvent.isAdd and turned into subscribeState "1" (add) or "0" (remove).
     */
    private boolean isAddMode = false;
    /**
     * Set inside the follow callback when there is a message to show, and reset right after the
     * toast so the next response starts clear.
     */
    private boolean showFollowMessage = false;
    /**
     * Once true, onDestroy broadcasts a TypeStateEvent carrying the last subscribeState.
     */
    private boolean followChanged = false;//订阅或取消订阅是否成功
    private String followMessage;
    /**
     * Parent column id sent with every load and search. It is built by string concatenation, so a
     * missing extra becomes the text "null", not a null reference.
     */
    private String cid;
    private String columnName;
    /**
     * Row maps for the flat list. SubRecommendAdapter holds this same list, so it is cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<HashMap<String, String>> subColsData = new ArrayList<>();
    private SubRecommendAdapter subMoreAdapter = null;
    private SubPagerAdapter pagerAdapter = null;
    /**
     * These three arrays are indexed by category position and sized together in getSubColumnsView.
     * selectSortItem and scrollToSortItem assume they exist and that the position is within range.
     */
    private TextView[] sortTitles;
    private View[] sortItemViews;
    private View[] sortIndicators;
    /**
     * When true, the first tab is always selected, instead of the tab matching cid or columnId.
     */
    private boolean isList;
    /**
     * Replaced by each parsed response. subFreshRecState flips subscribed flags inside it, and the
     * pager adapter builds its fragment arguments from it.
     */
    private MoreSubscribeBean subMoreBean = new MoreSubscribeBean();
    FolSubscribeBean folSubscribeBean = new FolSubscribeBean();
    private SubColumnsPresenter columnPresenter = null;
    private SubColumnFollower followPresenter=null;
    private String columnId;
    /**
     * Last page applied to the tab strip; onPageSelected compares against it to skip restyling and
     * scrolling when the page has not changed.
     */
    private int currentPosition = 0;
    /**
     * 0 means not measured yet. getViewportHeight fills this on the first scroll and never
     * recomputes it once it is nonzero.
     */
    private int viewportHeight = 0;
    private int halfViewportHeight = 0;
    /**
     * Only onPageSelected does anything. It is called by the pager on swipes and also directly by
     * this activity to sync the tabs.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // When the listener is called directly rather than from a swipe, this moves the pager
            // to match. The check skips setCurrentItem when the pager is already on that page.
            if (subSortRightVp.getCurrentItem() != position) {
                subSortRightVp.setCurrentItem(position);
            }
            // Restyle and scroll only on a real change. For example, a call with 2 while
            // currentPosition is 0 highlights tab 2 and scrolls to it, and a repeat call with 2
            // does nothing but store the value.
            if (currentPosition != position) {
                selectSortItem(position);
                scrollToSortItem(position);
            }
            currentPosition = position;
        }
    };
    /**
     * Access rules of the parent column from the extras. It stays null if the extra is missing or
     * the cast fails, and then the access checks in initData and onResume are skipped.
     */
    private NewColumn column;

    /**
     * Column to follow or unfollow, taken from the latest ColumnAddEvent.
     */
    private String sourceId;

    private String subscribeState;
    /**
     * "1" marks a subscription tied to a user id, "0" a plain column. subMoreAddEV resets it on
     * every event.
     */
    private String followFlag="0";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected String getPageTitle2() {
        // Falls back to the generic subscribe_search title when no column name was passed.
        return !StringUtils.isEmpty(columnName) ? columnName : getResources().getString(R.string.subscribe_search);
    }

    /*创建view前的初始化*/
    @Override
    protected void parseArguments(Bundle extras) {
        // Concatenation turns an absent "cid" into "null", so later code always receives a string.
        cid = "" + extras.getString("cid");
        if(extras.containsKey("column")){
            // A failed cast is only printed, and column keeps its previous value.
            try {
                column = (NewColumn) extras.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Default "" means no preferred tab when the extra is absent; a missing "isList" reads as
        // false.
        columnId = extras.getString("columnID","");
        columnName = extras.getString("columnName");
        isList = extras.getBoolean("isList");
    }

    @Override
    public void getSubColumnsView(String moreSubsJson) {

        // A null or empty response changes nothing except hiding the loading bar at the end.
        if (moreSubsJson != null && !moreSubsJson.equals("")) {
            subMoreBean = MoreSubscribeBean.objectFromData(moreSubsJson);
            if (subMoreBean != null) {
                if (subMoreBean.isSuccess()) {
                    // Categories present: use the two-pane layout. Otherwise the flat getSubCols()
                    // list fills subMoreLv.
                    if (subMoreBean.getSortSubCols()!=null&&subMoreBean.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        // Preloads the no-data text although the error layout is hidden in this
                        // branch.
                        subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                        //动态加入Tab菜单
                        if (subMoreBean.getSortSubCols()!=null && subMoreBean.getSortSubCols().size() > 0) {
                            sortTitles = new TextView[subMoreBean.getSortSubCols().size()];
                            sortItemViews = new View[subMoreBean.getSortSubCols().size()];
                            sortIndicators = new View[subMoreBean.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                // Clears old tabs so a reload, for example from
                                // subFreshRecBackState, does not append a second set.
                                subSortLeftLay.removeAllViews();
                            }
                            int select = 0;
                            for (int i = 0; i < subMoreBean.getSortSubCols().size(); i++) {
                                View view = LayoutInflater.from(this)
                                        .inflate(R.layout.item_sub_sort, null);
                                // The view id is the tab index; onItemClick passes getId()
                                // straight to the pager as the page number, so ids and positions
                                // must stay equal.
                                view.setId(i);
                                TextView textView = (TextView) view.findViewById(R.id.item_sub_sort_tv);
                                View indicatorView = view.findViewById(R.id.item_sub_sort_v);
                                LinearLayout parent_layot=(LinearLayout) view.findViewById(R.id.parent_layot);
                                indicatorView.setBackgroundColor(dialogColor);
                                String name = subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names longer than three characters break after the second
                                // character: "ABCD" becomes "AB", a newline, then "CD". Names of
                                // three characters or fewer stay on one line.
                                if(name.length()>3){
                                    name = name.substring(0,2) + "\n" + name.substring(2,name.length());
                                }
                                textView.setText(name);
                                // Larger tab text for the olderVersion mode of the application.
                                if (readApp.olderVersion) {
                                    textView.setTextSize(20);
                                }
                                sortTitles[i] = textView;
                                sortItemViews[i] = view;
                                sortIndicators[i] = indicatorView;
                                subSortLeftLay.addView(view);
                                final int position = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        onItemClick(v,position);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });

                                // Unless isList is set, the selected tab is the category whose
                                // columnID equals cid, or else equals columnId. A later match
                                // overrides an earlier one; with cid "12" and category ids 5, 12,
                                // 30, select becomes 1.
                                if(!isList&& !StringUtils.isEmpty(cid)&&
                                        (StringUtils.toInt(cid)== subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()))
                                    select=i;
                                else if(!isList&& !StringUtils.isEmpty(columnId)&&
                                        (StringUtils.toInt(columnId)== subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()))
                                    select=i;
                            }
                            // Styling can happen now, but scrolling must wait: getTop() and the
                            // view heights are 0 until layout has run.
                            selectSortItem(select);
                            final int scrollIndex = select;
                            subSortLeftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed first so the scroll runs once, not on every later
                                    // layout pass.
                                    subSortLeftLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    scrollToSortItem(scrollIndex);
                                }
                            });
                            // Called before the adapter is set, so currentPosition already equals
                            // select. When setCurrentItem(select) later fires onPageSelected, no
                            // second restyle happens.
                            pageChangeListener.onPageSelected(select);
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // The one-argument constructor builds one fragment per category from
                            // the subMoreBean that was just parsed.
                            pagerAdapter = new SubPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(pagerAdapter);
                            subSortRightVp.setCurrentItem(select);

                        }
                    }  else {
                        // Flat mode: initSubCols refills the list shared with the adapter, and
                        // then the adapter is told to redraw.
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        initSubCols(subMoreBean);
                        subMoreAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An unsuccessful response shows the error layout with the no-data text.
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // In the gray theme, saturation 0 turns the error image grayscale.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(filter);
                    }
                    subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(filter);
                }
                subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
            }
        }
        // Reached on every path, including an empty response.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /*创建view时的初始化*/
    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, hence the check. Sticky events
        // posted earlier are delivered during this register call.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window =this.getWindow();

            // The translucent flag is added and then cleared, so it ends up off.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar background
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        loadingBar.setIndicatorColor(dialogColor);
        subMoreLv.setLoadingColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);
        // The inline search bar is hidden; the toolbar's right icon becomes the search entry,
        // tinted with iconColor and sized to a 42dp square.
        sub_more_search_par_lay.setVisibility(View.GONE);
        img_right_submit.setVisibility(View.VISIBLE);
        Drawable drawableSearch = getResources().getDrawable(R.drawable.icon_sub_search);
        img_right_submit.setImageDrawable(drawableSearch);
        img_right_submit.setColorFilter(iconColor);
        ViewGroup.LayoutParams layoutParamsRl = img_right_submit.getLayoutParams();
        layoutParamsRl.height = layoutParamsRl.width = DensityUtils.dp2px(context, 42);
        img_right_submit.setLayoutParams(layoutParamsRl);
        // TYPE_NULL keeps the soft keyboard from opening, so a tap on the field only reaches
        // onClick, which opens the search screen.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
        if (readApp.isDarkMode && subSortLeftSv != null) {
            subSortLeftSv.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    @Override
    protected void initData() {
        // Empty uid when no account is available; the presenter receives it as is.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        // The adapter wraps subColsData by reference; initSubCols and notifyDataSetChanged are
        // what update the visible list.
        subMoreAdapter = new SubRecommendAdapter(subColsData, this, this, cid);
        subMoreLv.setAdapter(subMoreAdapter);
        columnPresenter = new SubColumnsPresenter(this);
        if(column!=null){
            // Recomputed only when column was parsed; otherwise columnRestrict keeps the value it
            // already had.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // true means access is granted and columns load; false shows the restriction layout
        // instead.
        if(columnRestrict){
            columnPresenter.loadSubColumns(cid, uid);
        }else {
            showRestrictError(true);
        }

    }

    /**
     * Gives every other tab the unselected background and text color, then styles the chosen one.
     * Both styles depend on the dark-mode setting.
     */
    private void selectSortItem(int position) {
        for (int i = 0; i < sortTitles.length; i++) {
            if (i != position) {
                sortIndicators[i].setVisibility(View.GONE);
                sortItemViews[i].setBackgroundResource(readApp.isDarkMode?R.color.item_bg_color_dark:R.color.bg_live_item);
                sortTitles[i].setTextColor(getResources().getColor(readApp.isDarkMode?R.color.title_text_color_dark:R.color.black));
            }
        }
        sortIndicators[position].setVisibility(View.VISIBLE);
        sortItemViews[position].setBackgroundResource(readApp.isDarkMode?R.color.card_bg_color_dark:R.color.white);
        sortTitles[position].setTextColor(readApp.isDarkMode?getResources().getColor(R.color.title_text_color_dark):Color.BLACK);
    }

    private void scrollToSortItem(int position) {
        // Centers the tab in the ScrollView: item top, minus half the viewport, plus half the item
        // height. With top 600, viewport 800 and item height 100, the target is 600 - 400 + 50 =
        // 250. Tabs near the top give a negative target.
        int scrollHeight = sortItemViews[position].getTop() - getHalfViewportHeight() + getViewHeight(sortItemViews[position]) / 2;
        subSortLeftSv.smoothScrollTo(0, scrollHeight);
    }

    private int getHalfViewportHeight() {
        // Cached after the first nonzero measurement, so a later change in viewport size is not
        // picked up.
        if (halfViewportHeight == 0)
            halfViewportHeight = getViewportHeight() / 2;
        return halfViewportHeight;
    }

    private int getViewportHeight() {
        if (viewportHeight == 0)
            viewportHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        return viewportHeight;
    }

    private int getViewHeight(View child) {
        return child.getBottom() - child.getTop();
    }


    //初始化数据
    public void initSubCols(MoreSubscribeBean subMoreBean) {
        // Cleared in place because the adapter holds this same list.
        if (subColsData != null)
            subColsData.clear();
        for (int i = 0; i < subMoreBean.getSubCols().size(); i++) {
            HashMap<String, String> itemMap = new HashMap<>();
            // Values are stringified with + "", so a null field becomes the text "null".
            // columnStyle is stored without conversion and may be null.
            itemMap.put("columnID", subMoreBean.getSubCols().get(i).getColumnID() + "");

            itemMap.put("imgUrl", subMoreBean.getSubCols().get(i).getImgUrl() + "");
            itemMap.put("columnName", subMoreBean.getSubCols().get(i).getColumnName() + "");
            itemMap.put("description", subMoreBean.getSubCols().get(i).getDescription() + "");
            // Stored as "true" or "false".
            itemMap.put("isSubscribed", subMoreBean.getSubCols().get(i).isIsSubscribed() + "");
            itemMap.put("columnStyle", subMoreBean.getSubCols().get(i).getColumnStyle());
            // Only user-based subscriptions keep their userID. All other rows get "0", the same
            // value that subMoreAddEV treats as having no user.
            if("1".equals(subMoreBean.getSubCols().get(i).getIsUserSubscribe())){
                itemMap.put("isUserSubscribe", "1");
                itemMap.put("userID", subMoreBean.getSubCols().get(i).getUserID());
            }else {
                itemMap.put("isUserSubscribe", "0");
                itemMap.put("userID", "0");
            }
            subColsData.add(itemMap);
        }
    }

    /**
     * All four views open SubSearchNewsActivity with the current cid.
     */
    @OnClick({R.id.sub_more_search_lay, R.id.sub_more_search_et,R.id.sub_more_search_iv,R.id.img_right_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_right_submit:
            case R.id.sub_more_search_iv:
            case R.id.sub_more_search_lay:
            case R.id.sub_more_search_et:
                // Repeated fast taps are dropped, but they are still reported to the tracking
                // helper before returning.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                intent.setClass(this, SubSearchNewsActivity.class);
                intent.putExtra("cid",cid);
                startActivity(intent);
                break;
        }
        // Normal path: the click is tracked once after the search screen starts.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before posting, so this activity does not react to its own TypeStateEvent.
        // The post is not sticky, so only subscribers registered at that moment receive it.
        EventBus.getDefault().unregister(this);
        if (followChanged) {
            EventBus.getDefault().post(new EventMessages.TypeStateEvent(subscribeState, true));
        }
    }

    public void onItemClick(View view,int position) {
        // Uses the view id, which getSubColumnsView set to the tab index, rather than the position
        // argument; the two are equal.
        subSortRightVp.setCurrentItem(view.getId());
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }
    /**
     * Set when a tap on the restriction layout starts a login; onResume then checks access again.
     */
    private boolean pendingLogin;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after such a login, only when now logged in, and only for columns with a
        // non-zero accessType.
        if(pendingLogin && LoginState.isLogin && column!=null && column.accessType != 0){
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if(columnRestrict){
                if(LoginState.isLogin)
                {
                    showRestrictError(false);
                    // Loads only while the flat list is empty. In two-pane mode subColsData is
                    // never filled, so this branch always reloads there.
                    if(subColsData==null || subColsData.size()<=0){
                        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
                        columnPresenter.loadSubColumns(cid, uid);
                    }
                }
                else {
                    showRestrictError(true);
                }
            }else {
                showRestrictError(true);
            }
        }
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }


    @Override
    public void showError(String error) {
        // Ignores the error text: shows the error layout and a generic network toast.
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        // The color is applied again each time, so the indicator follows the current dialogColor.
        loadingBar.setIndicatorColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void subColFollow() {

        // Fresh uid, because the user may have just logged in through the flow started by
        // subMoreAddEV.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";

            // followPresenter must already exist; subMoreAddEV creates it right before calling
            // this.
            followPresenter.followColumn(followFlag, uid, sourceId, subscribeState, new RequestCallback<String>() {
                @Override
                public void onFail(String msg) {
                    ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
                }

                @Override
                public void onSuccess(String dataStr) {
                    // Only the first entry of getCids() is read; an empty list shows no toast and
                    // changes no state.
                    if (dataStr != null && !dataStr.equals("")) {
                        folSubscribeBean = FolSubscribeBean.objectFromData(dataStr);
                        if (folSubscribeBean != null) {
                            if (folSubscribeBean.getCids().size() > 0) {
                                if (folSubscribeBean.getCids().get(0).isSuccess()) {

                                    // The ColsEvent reaches this activity's subFreshRecState,
                                    // which flips the local subscribed flag for that column id.
                                    followChanged = true;
                                    EventBus.getDefault().post(new EventMessages.ColsEvent(
                                            true, "" + folSubscribeBean.getCids().get(0).getCid()));
                                    followMessage = folSubscribeBean.getCids().get(0).getMsg().toString();
                                    showFollowMessage = true;
                                } else {
                                    // A failure message is shown only when it is non-empty.
                                    followMessage = folSubscribeBean.getCids().get(0).getMsg();
                                    if (!StringUtils.isEmpty(followMessage))
                                        showFollowMessage = true;
                                }
                            }
                            // One toast per response, then the flag is reset.
                            if (showFollowMessage) {
                                ToastUtils.show(followMessage);
                                showFollowMessage = false;
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                }
            });
    }


    /***
     * 收到事件后重新加载订阅栏目
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.TypeStateEvent eventType) {

        Logger3.d("====subFreshRecBackState====", "====SubMoreActivity====" + eventType.state);
        // Can arrive during registration, before initData has created the presenter, which is why
        // it is created here when null.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        if (columnPresenter == null)
            columnPresenter = new SubColumnsPresenter(this);
        columnPresenter.loadSubColumns(cid, uid);
        // Removed so that the next registration does not replay the same reload.
        EventBus.getDefault().removeStickyEvent(eventType);
    }

    /***
     * 切换对应栏目的订阅状态并刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.ColsEvent eventCols) {

        Logger3.d("====subFreshRecState====", "====SubMoreActivity====" + eventCols.state);
        // Only events with state true are handled and removed; false events stay sticky.
        if (eventCols.state) {
            if (subMoreBean.getSortSubCols() != null && subMoreBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < subMoreBean.getSortSubCols().size(); i++) {
                        for (int j = 0; j < subMoreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                            // Every matching column id is flipped, so a column listed under
                            // several categories changes in each of them.
                            if ((subMoreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID() + "").equals(eventCols.colsId)) {
                                boolean isDy = subMoreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                                subMoreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!isDy);
                            }
                        }
                }
                // currentPosition is unchanged, so this only syncs the pager.
                // notifyDataSetChanged, combined with POSITION_NONE, makes the pager request every
                // page again.
                pageChangeListener.onPageSelected(currentPosition);
                pagerAdapter.notifyDataSetChanged();
            } else {
                // Flat mode: flip the flag, rebuild the row maps, then redraw the list.
                for (int i = 0; i < subMoreBean.getSubCols().size(); i++) {
                    if ((subMoreBean.getSubCols().get(i).getColumnID() + "").equals(eventCols.colsId)) {
                        boolean isDy = subMoreBean.getSubCols().get(i).isIsSubscribed();
                        subMoreBean.getSubCols().get(i).setIsSubscribed(!isDy);
                    }
                }
                initSubCols(subMoreBean);
                subMoreAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(eventCols);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(EventMessages.ColumnAddEvent subRecAddMessEvent) {
        isAddMode = subRecAddMessEvent.isAdd;
        sourceId = subRecAddMessEvent.columnId;
        followFlag = "0";
        // A non-empty userId other than "0" marks a user-based follow.
        if(!StringUtils.isEmpty(subRecAddMessEvent.userId) && !"0".equals(subRecAddMessEvent.userId)){
            followFlag = "1";
        }

        if (isAddMode) {
            subscribeState = "1";
        } else {
            subscribeState = "0";
        }

        // A logged-in user who must bind a phone (uType > 0, blank mobile, config flag set) is
        // sent to phone binding, and no request is made. Otherwise the request goes out only when
        // the event asks for it.
        if (LoginState.isLogin) {
            if (getAccountInfo() != null&&getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this, context, bundle,true);
            } else {
                if (subRecAddMessEvent.needRequestInterface) {
                    followPresenter = new SubColumnFollower(this);
                    subColFollow();
                }
            }
        } else {
            // Not logged in: a login starts, but the follow is not queued; the event is removed
            // below, so it is not retried.
            new OneKeyLoginHelper(this, context, null);
        }
        // Cleared in every branch so that the action does not repeat on the next registration.
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent);
    }
    /**
     * While the restriction layout shows, the search icon is hidden. Hint2 is used when the user
     * is logged in but denied access; the other hint covers users who are not logged in.
     */
    private void showRestrictError(boolean show){
        img_right_submit.setVisibility(show?View.GONE:View.VISIBLE);
        if(show){
            restrict_error_tv.setText(getResources().getString(!columnRestrict && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout goes from hidden to visible.
            if(layout_column_restrict_error.getVisibility()!=View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // A logged-in user without access gets no action beyond tracking.
                        // Otherwise the tap either reloads or starts a login that onResume follows
                        // up.
                        if(columnRestrict || !LoginState.isLogin){
                            if (LoginState.isLogin && subColsData != null && subColsData.size() > 0){
                                showRestrictError(false);
                                columnPresenter.loadSubColumns(cid, uid);
                            }else {
                                if (!LoginState.isLogin || getAccountInfo() == null) {
                                    // Marks the login so that onResume checks access again when
                                    // the user returns.
                                    pendingLogin = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new OneKeyLoginHelper(SubMoreActivity.this, context, bundle);
                                } else {
                                    showRestrictError(false);
                                    columnPresenter.loadSubColumns(cid, uid);
                                }
                            }
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }else {
            if(layout_column_restrict_error.getVisibility()!=View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true shows the error layout and hides loading; false shows loading and hides the error
     * layout.
     */
    public void showError(boolean b) {
        if (b) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter with one SubscribeMoreFragment per category; its page count equals the number
     * of tabs, so indices line up.
     */
    public class SubPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public SubPagerAdapter(FragmentManager fm, ArrayList<Integer> typeids) {
            super(fm);
            loadTypeFragments(typeids);
        }

        public SubPagerAdapter(FragmentManager fm, MoreSubscribeBean morebean, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
            super(fm);
            loadDataFragments(subMoreBean, data);
        }

        /**
         * Used by getSubColumnsView; it reads the activity's subMoreBean as it is at construction
         * time.
         */
        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
            loadColumnFragments(subMoreBean);
        }

        /**
         * Empties the previous list before swapping in the new one, then notifies the pager.
         */
        private void replaceFragments(ArrayList<Fragment> newFragments) {
            if (fragments != null) {
                fragments.clear();
            }
            fragments = newFragments;
            notifyDataSetChanged();
        }

        /**
         * Each fragment receives the whole bean, its own category column id and the parent cid.
         */
        public void loadColumnFragments(MoreSubscribeBean clickBean) {
            ArrayList<Fragment> newFragments = new ArrayList<>();
            int farmentsSize = subMoreBean.getSortSubCols().size();
            for (int i = 0; i < farmentsSize; i++) {
                Fragment fragment = new SubscribeMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean",subMoreBean);
                bundle.putInt("col_id",subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid",cid);
                fragment.setArguments(bundle);
                newFragments.add(fragment);
            }
            replaceFragments(newFragments);
        }

        public void loadDataFragments(MoreSubscribeBean clickBean, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> moredata) {
            ArrayList<Fragment> newFragments = new ArrayList<>();
            int farmentsSize = subMoreBean.getSortSubCols().size();
            for (int i = 0; i < farmentsSize; i++) {
                Fragment fragment = new SubscribeMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("subdata",moredata);
                bundle.putInt("col_id",subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid",cid);
                fragment.setArguments(bundle);
                newFragments.add(fragment);
            }
            replaceFragments(newFragments);
        }

        /**
         * Creates fragments without arguments, one per id; the ids are only logged.
         */
        public void loadTypeFragments(ArrayList<Integer> typeids) {
            ArrayList<Fragment> newFragments = new ArrayList<>();
            int len = typeids.size();
            for (int i = 0; i < len; i++) {
                Logger3.d("FPagerAdapter1", typeids.get(i).toString());
                Fragment fragment = new SubscribeMoreFragment();
                newFragments.add(fragment);
            }
            replaceFragments(newFragments);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so each notifyDataSetChanged rebuilds all pages and
            // shows flipped subscription flags.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Every constructor ends in replaceFragments, so fragments is never null here.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
