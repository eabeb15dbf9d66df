package com.galvovex.fangcheng.Local;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.Local.adapter.LocalAdapter;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFragment extends HomeTabFragment {
    public String tag = "LocalFragment";
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_text)
    TextView local_toolbar_text;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.left_navagation_menu_layout)
    RelativeLayout left_navagation_menu_layout;
    @BindView(R.id.left_navagation_menu)
    ImageView left_navagation_menu;
    @BindView(R.id.left_navagation_menu_red_dot)
    ImageView left_navagation_menu_red_dot;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    ArrayList<NewColumn> columns = new ArrayList<>();
    /***获取首页导航传参 ****/
    Boolean homeScroll;
    NewColumn column;
    LocalAdapter adapter;

    int spanCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            homeScroll = bundle.getBoolean("isHomeScroll", false);
            column = (NewColumn) bundle.getSerializable("column");
            // getInt gives 0 when the key is missing, so any supplied bundle replaces the default
            // of 3.
            spanCount = bundle.getInt("spanCount");
        }
    }

    @Override
    protected void initView() {
        headImg.setRatio(3.f);
        // EventBus rejects registering the same subscriber twice, so registration is guarded. It
        // is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //左侧图标
        if (activity != null && activity instanceof HomeActivityNew && "0".equals(((HomeActivityNew) activity).leftOrTab)) {
            left_navagation_menu_layout.setVisibility(View.VISIBLE);
            left_navagation_menu.setImageDrawable(getResources().getDrawable(R.drawable.icon_lefthead_menu_new));
            int mLeftPaddingValue = DensityUtils.dp2px(context, application.configBean.TopNewSetting.user_icon_padding);
            left_navagation_menu.setPadding(mLeftPaddingValue, mLeftPaddingValue, mLeftPaddingValue, mLeftPaddingValue);
            if (application.isOneKeyGray) {
                GrayscaleUtils.setGray(left_navagation_menu_red_dot);
            }
            // Matches the red dot state the activity already has when this view is set up.
            if (((HomeActivityNew) activity).showDotStarted) {
                left_navagation_menu_red_dot.setVisibility(View.VISIBLE);
            }
            left_navagation_menu_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ((HomeActivityNew) activity).onClick(left_navagation_menu_layout);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        localRecyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and minus the total scroll range
                // when fully collapsed. The ratio therefore runs from 0 to 1 and the toolbar fades
                // in as it collapses. For example, offset -150 with range 300 gives ratio 0.5.
                localToolbar.setBackgroundColor(blendColor(dialogThemeColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                if (i == 0) {
                    local_toolbar_text.setTextColor(getResources().getColor(R.color.white));
                    // Status bar flags are changed only outside HomeActivityNew. MIUI gets layout
                    // fullscreen while expanded, and Flyme gets a light status bar once scrolled.
                    if (!(activity instanceof HomeActivityNew)) {
                        //首页Home不处理
                        if (DeviceUtils.isMiuiDevice()) { //小米
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }

                    }
                } else {
                    local_toolbar_text.setTextColor(blendColor(iconThemeColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                    if (!(activity instanceof HomeActivityNew)) {
                        //首页Home不处理
                        if (DeviceUtils.isFlymeDevice()) { //魅族
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
            }
        });

        if (column != null) {
            if (!StringUtils.isEmpty(column.colLifeBg))
                Glide.with(context)
                        .load(column.colLifeBg)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_big_21)
                        .into(headImg);
            if (!StringUtils.isEmpty(column.columnName))
                local_toolbar_text.setText(column.columnName);
            if (column != null) {
                // visibleFlag decides between loading the columns and showing the restrict layout.
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (visibleFlag) {
                loadColumns(column.columnID);
            } else {
                updateRestrictView(true);
            }
        }
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(headImg);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(manager);
        adapter = new LocalAdapter(context, columnGroups, column.columnName, spanCount);
        localRecyclerView.setAdapter(adapter);
        // Pull to refresh refetches the whole column list, while load more only logs.
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                loadColumns(column.columnID);
            }

            @Override
            public void onLoadMore() {
                Logger3.i("NewsColumnRvListFragment", "onLoadMore====");
            }
        });
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        int topSpace;

        public SpaceItemDecoration(int spacing, int topSpace2) {
            this.spacing = spacing;
            this.topSpace = topSpace2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Half the spacing goes on each side, so neighbouring items end up a full spacing
            // apart. Each item also gets topSpace above it and nothing below.
            outRect.left = spacing / 2;
            outRect.top = topSpace;
            outRect.right = spacing / 2;
        }
    }

    /**
     * Sticky, so the last user info event already posted is delivered as soon as this registers.
     * uType 16 is ignored. Otherwise the red dot shows if tip-off or comment reply equals 1, or
     * unread or politics reply is at least 1, and hides in all other cases. A null interaction
     * leaves the dot as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(EventMessages.UserInfoEvent userMessageEvent) {
        if ("16".equals(userMessageEvent.uType)) {
        } else {
            if (userMessageEvent.interaction!=null){
                if (userMessageEvent.interaction.getTipoffReply()==1 ||
                        userMessageEvent.interaction.getUnRedMsgReply()>=1 ||
                        userMessageEvent.interaction.getPoliticsReply()>=1 ||
                        userMessageEvent.interaction.getCommentReply()==1){
                    // The bound view fields are set to null on unbind, so events arriving after
                    // that skip the view.
                    if (left_navagation_menu_red_dot!=null){
                        left_navagation_menu_red_dot.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (left_navagation_menu_red_dot!=null){
                        left_navagation_menu_red_dot.setVisibility(View.GONE);
                    }
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(userMessageEvent);
    }

    @Override
    protected void onUserVisible() {
        // Only columns with accessType other than 0 are re-checked here. For accessType 0 the
        // restrict view is never touched.
        if (column != null) {
            if (column.accessType != 0) {
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (visibleFlag) {
                    if (LoginState.isLogin) {
                        updateRestrictView(false);
                        // Fetches only when nothing has been loaded yet, so coming back to the tab
                        // does not refetch groups already shown.
                        if (columnGroups == null || columnGroups != null && columnGroups.size() <= 0) {
                            loadColumns(column.columnID);
                        }
                    } else {
                        updateRestrictView(true);
                    }
                } else {
                    updateRestrictView(true);
                }
            }
        }

    }

    @Override
    protected void onUserInvisible() {

    }

    boolean isRefreshing = true;
    List<ArrayList<NewColumn>> columnGroups = new ArrayList<>();

    /***下面是根据栏目分组排版************************/
    private void loadColumns(int columnID) {
        RequestManager.getInstance().requestColumns(String.valueOf(columnID), "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // An empty or null body returns before the clear below, so the groups already
                // shown stay on screen.
                if (json == null || json.length() <= 0) {
                    return;
                }
                columnGroups.clear();
                /**栏目分组的数据**/
                ColumnsResponse responseColumns = ColumnsResponse.objectFromData(json);
                // Groups are built in response order. Each run of consecutive isShowRaw 0 columns
                // becomes one group. Each isShowRaw 1 column becomes a group of its own and first
                // closes the run before it. Columns with any other isShowRaw value are left out.
                // Flags 0,0,1,0,1,0 give five groups: [0,0] [1] [0] [1] [0].
                List<ArrayList<NewColumn>> tmpLists = new ArrayList<>();
                if (responseColumns.columns.size() > 0) {//有数据
                    /***先根据是否大图排版分组***/
                    ArrayList<NewColumn> bigLayoutColumns = new ArrayList<>();//大图排版分组
                    ArrayList<NewColumn> smallLayoutColumns = new ArrayList<>();//非大图排版分组
                    for (int i = 0; i < responseColumns.columns.size(); i++) {
                        NewColumn tmpColumn = responseColumns.columns.get(i);
                        if (tmpColumn.isShowRaw == 0) {//与大图排版相反
                            smallLayoutColumns.add(tmpColumn);//添加到非大图排版分组
                        } else if (tmpColumn.isShowRaw == 1) {
                            if (smallLayoutColumns.size() > 0) {//先添加非大图排版分组
                                tmpLists.add(smallLayoutColumns);
                                smallLayoutColumns = new ArrayList<>();//重新new一个ArrayList
                            }
                            bigLayoutColumns.add(tmpColumn);
                            if (bigLayoutColumns.size() > 0) {//再添加大图排版分组
                                tmpLists.add(bigLayoutColumns);
                                bigLayoutColumns = new ArrayList<>();//重新new一个ArrayList
                            }
                        }
                        // A trailing run of isShowRaw 0 columns has no later 1 to close it, so it
                        // is added here after the last column.
                        if (i == responseColumns.columns.size() - 1) {//遍历结束
                            if (smallLayoutColumns.size() > 0) {//添加完,把剩余的非大图排版分组添加进去
                                tmpLists.add(smallLayoutColumns);
                                smallLayoutColumns = new ArrayList<>();//重新new一个ArrayList
                            }
                        }
                    }
                    // The adapter was built with this same list, so the groups are copied into it
                    // in place. Assigning a new list to the field would not reach the adapter.
                    columnGroups.addAll(tmpLists);
                    adapter.notifyDataSetChanged();
                    localRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onStart() {
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    private void updateRestrictView(boolean visible) {
        if (visible) {
            /**
             * 权限不足时显示提示语：已登录但不在允许的用户群内时用另一条提示
             */
            restrict_error_tv.setText(getResources().getString((!visibleFlag && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout turns visible, so repeated calls
            // while it is shown keep the same listener. The hint text above is still refreshed on
            // every call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!visibleFlag && LoginState.isLogin) {//已登录但不在允许的用户群内
                            //不处理
                        } else {
                            if (LoginState.isLogin && columnGroups != null && columnGroups.size() > 0) {//已登录并且有数据时
                                updateRestrictView(false);
                            } else {
                                if (LoginState.isLogin && loadAccount() != null) {//已登录并且有业务账号
                                    updateRestrictView(false);
                                    loadColumns(column.columnID);//加载数据
                                } else {
                                    /**跳转到登录注册页**/
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new OneKeyLoginHelper(LocalFragment.this.activity, LocalFragment.this.context, bundle);
                                }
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
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the access check on every resume, not only when the tab becomes visible.
        onUserVisible();
    }

    /***按比例调整颜色的透明度，RGB保持不变。*/
    public int blendColor(int colorA, float ratio) {
        int red_s = Color.red(colorA);
        int green_s = Color.green(colorA);
        int blue_s = Color.blue(colorA);

        int alpha_s = Color.alpha(colorA);

        int red_a = red_s;
        int green_a = green_s;
        int blue_a = blue_s;
        int alpha_a = (int) (alpha_s * ratio);
        return Color.argb(alpha_a, red_a, green_a, blue_a);
    }
}
