/*
 * Shows a paged list of political question items: either the user's own list, when the arguments
 * set isMyPolitical, or a public list that can be filtered by region tabs. initView wires the
 * refresh layout and buttons, creates the presenter, and asks it for the column settings and the
 * first page; the presenter answers through the PoliticalView callbacks. When the columns response
 * has search set to 1, it triggers a catalog request whose callback builds the region tabs. The
 * list callbacks use isFirstPage, isRefreshing7 and noMoreData to choose between replacing and
 * appending, and they store lastFileId and lastReturnNumber as the cursor for the next load-more.
 * Asking a question needs a login; when the user is logged out, pendingAsk is set and sticky
 * EventBus events resume the ask flow.
 */
package com.galvovex.fangcheng.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.eltetor.ServerConfig;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.PoliticalView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.adapter.MyPoliticalListAdatper;
import com.galvovex.fangcheng.political.adapter.PoliticalListAdatper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要问政
 *
 */
public class AskPoliticalFragment extends BaseListFragment implements PoliticalView, View.OnClickListener {
    /**
     * List view whose adapter is either myPoliticalAdapter or politicalAdapter, chosen once in
     * initView by myPoliticalMode.
     */
    @BindView(R.id.comment_list)
    ListView lvPolitical;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    /**
     * Container for the region tabs; each tab's id equals its child index, so getChildAt(id) in
     * the tab click finds that same tab.
     */
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.btn_search)
    ImageView btn_search;


    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    /**
     * Created in initView before any load call; every list, column and catalog request goes
     * through it, and onDestroy cancels its pending requests.
     */
    private PoliticalPresenter presenter;

    /**
     * While true, the next list result replaces the adapter data instead of being appended; a tab
     * switch sets it back to true, and the first result clears it.
     */
    private boolean isFirstPage = true;
    /**
     * Set when a replace-type result comes back empty; while it is true, the next result is also
     * treated as a replace, so an empty list is never appended to.
     */
    private boolean noMoreData = false;

    private String columnName;//分类名称
    private boolean myPoliticalMode;//是否是我的问政详情，我的问政是不需要传入search参数
    private MyPoliticalListAdatper myPoliticalAdapter;
    private PoliticalListAdatper politicalAdapter;
    private String userId;
    /**
     * Set by pull-to-refresh and cleared by load-more; while true, every list result replaces the
     * data.
     */
    private boolean isRefreshing7 = false;
    private boolean isLoadingMore7 = false;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Cursor sent with load-more; a request with 0 and 0 asks for the first page.
     */
    private int lastFileId;
    private int lastReturnNumber;

    private NewColumn column;//当前栏目信息

    /**
     * One backing list handed to whichever adapter is created, so both adapters would start from
     * the same items.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalItems = new ArrayList<>();
    private ThemeData themeData13 = (ThemeData) ReaderApplication.applicationContext;
    private PoliticalColumnsResponse columnsResponse;

    /**
     * An empty string means the "全部" tab (no region filter); otherwise it holds the id of the
     * chosen catalog type as text.
     */
    private String regionId = "";

    /**
     * Fires a GET to clear an interaction status for key and only logs the body on success. It
     * skips the request when the built URL is empty or not a URL, which covers the null returned
     * when signing fails.
     */
    private void clearNewData(String key) {
        String clearNewDataUrl = buildClearNewDataUrl(key);
        if (StringUtils.isEmpty(clearNewDataUrl) || !StringUtils.isUrl(clearNewDataUrl)) {
            return;
        }
        RequestManager.getInstance().simpleGet(clearNewDataUrl, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                Logger3.d(className, className + "-clearNewData-" + data);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Signs the uid concatenated with key and puts uid, key and the signature into the query
     * string; any exception, such as loadAccount() returning null, makes it return null.
     */
    private String buildClearNewDataUrl(String key) {
        try {
            String sign = SignUtil.sign("SIGN_SECRET_PLACEHOLDER", loadAccount().getUid() + key);
            return ServerConfig.getInstance().getBaseUrl() + "/api/removeInteractionStatus?uid=" + loadAccount().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts at -1 so the first tap on any tab reloads, including the "全部" tab that is checked at
     * creation; later taps on the already selected tab are ignored.
     */
    private int selectedTabId = -1;

    /**
     * 添加地区Tab按钮
     * Add Region Tab Buttons
     */
    private RadioButton addRegionTab(final int index, String text, final PoliticalCatalogResponse.ListBean listBean) {
        // The id doubles as the position: 0 is "全部", and id i maps to catalog type i - 1.
        final RadioButton radioButton = new RadioButton(context);

        radioButton.setId(index);
        radioButton.setTextSize(13);

        int selectColor;
        int normalColor;

        // In dark mode both states get the same color, so checked and unchecked text look alike;
        // in light mode the checked text uses the dialog theme color.
        if (application.isDarkMode) {
            selectColor = getResources().getColor(R.color.item_bg_color_dark);
            normalColor = getResources().getColor(R.color.item_bg_color_dark);
        } else {
            selectColor = dialogThemeColor;
            normalColor = getResources().getColor(R.color.gray_999_light);
        }

        // Order matters: ColorStateList takes the first state set that matches, so the checked
        // entry must come before the empty catch-all set.
        int[] colors = new int[]{selectColor, normalColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};

        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButton.setTextColor(colorStateList);

        //去掉单选按钮默认的圆点图标
        //Remove the default radio indicator
        radioButton.setButtonDrawable(null);

        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(text);

        int tb_padding = DensityUtils.dp2px(context, 10);
        int tb_padding2 = DensityUtils.dp2px(context, 2);
        radioButton.setPadding(tb_padding, tb_padding2, tb_padding, tb_padding2);
        RadioGroup.LayoutParams layoutParams = createTabLayoutParams();
        radioButton.setLayoutParams(layoutParams);
        radioButton.setMinWidth(DensityUtils.dp2px(context, 65));

        radioButton.setBackgroundDrawable(ViewStyleUtil.getStateBackground(themeData13.themeGray, Color.parseColor("#FFDDDDDD"), 0, context, 4));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTabId == radioButton.getId()) {
                    return;
                }
                // Centers the tapped tab. For example, with screenWidth 1080, left 600 and width
                // 160, the scroll x is 600 - (540 - 80) = 140.
                int width = application.screenWidth;
                View view = political_group_layout.getChildAt(index);
                int left = view.getLeft();
                int addWidth = view.getWidth();
                // 将选中的Tab滚动到屏幕中间
                top_scroll_view.smoothScrollTo(left - (width / 2 - addWidth / 2), 0);

                // Tab 0 clears the filter; any other tab reads type id - 1, so tab 3 uses the
                // third catalog type's id.
                if (radioButton.getId() == 0) {
                    regionId = "";
                } else {
                    int index = radioButton.getId();
                    if (listBean.getType().get(index - 1) != null) {
                        regionId = listBean.getType().get(index - 1).getId() + "";
                    }
                }
                // Resets the paging state and retry count so that the reload's result replaces the
                // list instead of being appended to the previous region's items.
                isFirstPage = true;
                noMoreData = false;
                selectedTabId = radioButton.getId();
                presenter.listRetryCount = 0;
                presenter.loadPoliticalList(regionId, 0, 0);
            }
        });

        // Checks only the "全部" tab at creation, but selectedTabId is not updated here.
        if (radioButton.getId() == 0) {
            radioButton.setChecked(true);
        }

        political_group_layout.addView(radioButton, layoutParams);
        return radioButton;
    }

    /**
     * Tabs are 25dp high and wrap their text width, with 14dp between neighbours; the minimum
     * width of 65dp is set separately on the button.
     */
    private RadioGroup.LayoutParams createTabLayoutParams() {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(context, 25)
        );
        // 设置边距（依赖 RadioGroup.LayoutParams）
        //Margins (dependencies RadioGroup.LayoutParams)
        params.rightMargin = DensityUtils.dp2px(context, 14); // 设置右边距
        return params;
    }

    /**
     * Builds n + 1 tabs for n catalog types, ids 0..n in child order, which keeps the id-to-index
     * mapping that the click handler relies on.
     */
    private void addRegionTabs(PoliticalCatalogResponse.ListBean listBean) {
        addRegionTab(0, "全部", listBean);
        for (int i = 1; i <= listBean.getType().size(); i++) {
            addRegionTab(i, listBean.getType().get(i - 1).getName(), listBean);
        }
    }

    /**
     * Set when a logged-out user taps ask; the login events consume it so that the ask page opens
     * once after login succeeds.
     */
    private boolean pendingAsk = false;

    /**
     * Clears pendingAsk before the asynchronous permission check, so a second login or redirect
     * event cannot open the ask page twice; the page opens only when permission is allowed.
     */
    private void startAskIfAllowed() {
        if (pendingAsk) {
            pendingAsk = false;
            // 调用你的发布问政逻辑--> 开启问政评论页面
            CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                @Override
                public void onResult(boolean allow) {
                    if (allow) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnName", context.getString(R.string.political_ask_title));
                        bundle.putBoolean("isAskQuesPolitical", true);
                        // The anonymous and agreement extras are added only after the columns
                        // response has arrived; before that, the ask page gets only the title and
                        // flag.
                        if (columnsResponse != null) {
                            bundle.putInt("anonymous", columnsResponse.getAnonymous());
                            bundle.putInt("agreement", columnsResponse.getAgreement());
                        }
                        intent.putExtras(bundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        startActivity(intent);
                    }
                }

            });
        }
    }

    //一键登录
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void LoginSuccess(EventMessages.AccountEvent event) {
        if (event != null) {
            //判断调登录成功了
            startAskIfAllowed();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(EventMessages.RedirectEvent redirectLoginMessageEvent) {
        startAskIfAllowed();
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception while reading the arguments is printed and leaves the remaining fields at
        // their defaults.
        try {
            columnName = bundle.getString("columnName");
            myPoliticalMode = bundle.getBoolean("isMyPolitical", false);
            column = (NewColumn) bundle.getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The guard avoids a duplicate-registration error when the view is created again;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(AskPoliticalFragment.this);
        }
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        // Uses "-1" as the user id when there is no account, and this value is sent to
        // loadMyPoliticalList.
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the columns response has loaded.
                if (columnsResponse == null) {
                    return;
                }
                // Passes the column's allowDiscuss and the current column id, so the search page
                // applies the same discussion rule.
                startActivity(
                        new Intent(context, SearchPoliticalActivity.class).putExtra("isPolitical", true).
                                putExtra("allowDiscuss", columnsResponse.getAllowDiscuss()).
                                putExtra("column_id", column.columnID));
            }
        });

        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                
                // When logged out, it starts one-key login with isRedirectLogin and sets
                // pendingAsk; the ask itself then happens in LoginSuccess or RedirectEvent.
                if (!LoginState.isLogin || loadAccount() == null) {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isRedirectLogin", true);
                    // Bring a bundle with data
                    new OneKeyLoginHelper(activity, context, loginBundle);
                    pendingAsk = true;//登录成功自动跳转
                } else {
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean allow) {
                            if (allow) {
                                bundle.putString("columnName", context.getString(R.string.political_ask_title));
                                bundle.putBoolean("isAskQuesPolitical", true);////Whether to ask a question about Politics
                                if (columnsResponse != null) {
                                    bundle.putInt("anonymous", columnsResponse.getAnonymous());
                                    bundle.putInt("agreement", columnsResponse.getAgreement());
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context, MyPoliticalListActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }

            }
        });

        header_view.setAccentColor(dialogThemeColor);//设置刷新头部的主题颜色
        // Refresh always reloads from cursor 0,0; load-more sends the stored cursor. Without
        // network, each one shows a toast and finishes its own animation so the indicator does not
        // stay spinning.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger3.d(className, className + "-onMyRefresh-");
                    isRefreshing7 = true;
                    isLoadingMore7 = false;
                    if (myPoliticalMode) {
                        presenter.loadMyPoliticalList(userId, 0, 0);
                    } else {
                        // The retry counter is reset only for fresh loads; load-more keeps the
                        // presenter's current count.
                        presenter.listRetryCount = 0;
                        presenter.loadPoliticalList(regionId, 0, 0);
                    }
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    isRefreshing7 = false;
                    isLoadingMore7 = true;
                    if (myPoliticalMode) {
                        presenter.loadMyPoliticalList(userId, lastFileId, lastReturnNumber);
                    } else {
                        presenter.loadPoliticalList(regionId, lastFileId, lastReturnNumber);
                    }
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishLoadMore();
                }
            }
        });

        presenter = new PoliticalPresenter(context, this);
        // Both modes request the columns and the first page at once; only the public mode shows
        // the ask button.
        if (myPoliticalMode) {
            this.myPoliticalAdapter = new MyPoliticalListAdatper(activity, context, politicalItems, column.columnID);
            lvPolitical.setAdapter(myPoliticalAdapter);
            presenter.loadColumns();
            presenter.loadMyPoliticalList(userId, 0, 0);
            tv_political_detail_i_take.setVisibility(View.GONE);
        } else {
            this.politicalAdapter = new PoliticalListAdatper(activity, context, politicalItems, column.columnID);
            lvPolitical.setAdapter(politicalAdapter);
            presenter.loadColumns();
            presenter.listRetryCount = 0;
            presenter.loadPoliticalList("", 0, 0);
            tv_political_detail_i_take.setVisibility(View.VISIBLE);
            // When themeGray is 1, a gray drawable is used. Otherwise the corner radii pairs run
            // top-left, top-right, bottom-right, bottom-left, so only the left corners are rounded
            // by 20dp.
            if (themeData13.themeGray == 1) {
                tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(themeData13.themeColor));
                int angelDp = DensityUtils.dp2px(context, 20);
                gradientDrawable.setCornerRadii(new float[]{angelDp, angelDp, 0, 0, 0, 0, angelDp, angelDp});
                tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
            }
        }
        layout_error.setOnClickListener(this);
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

    /**
     * Each time the fragment becomes visible, autoRefresh fires onRefresh, which reloads from the
     * first page.
     */
    @Override
    protected void onUserVisible() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void getMyPoliticalList(boolean isHasNext, int lastFileId, int lastReturnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> generalListChildBeans) {
        //刷新或者是首次加载时（清除以前的数据）
        if (!isRefreshing7 && !isFirstPage && !noMoreData) {
            //加载更多
            noMoreData = false;
            if (myPoliticalMode) {
                myPoliticalAdapter.addData(generalListChildBeans);
            } else {
                politicalAdapter.addData(generalListChildBeans);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            //刷新和第一次加载的操作
            if (generalListChildBeans.size() <= 0) {
                //当接口没有数据时
                showError("");
                refreshLayout.setVisibility(View.GONE);
                noMoreData = true;
            } else {
                if (myPoliticalMode) {
                    myPoliticalAdapter.setData(generalListChildBeans);
                } else {
                    politicalAdapter.refreshData(generalListChildBeans);
                }
                noMoreData = false;
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstPage = false;
        }
        // A positive cursor from the response wins. Otherwise lastFileId falls back to the file id
        // of the last item in myPoliticalAdapter, and lastReturnNumber falls back to its data
        // size.
        if (lastFileId > 0) {
            this.lastFileId = lastFileId;//如果接口返回了传入进来就用接口大的。
        } else if (myPoliticalAdapter.getCount() > 0) {
            this.lastFileId = myPoliticalAdapter.getData().get(myPoliticalAdapter.getCount() - 1).getFileID();
        }

        if (lastReturnNumber > 0) {
            this.lastReturnNumber = lastReturnNumber;//如果接口返回了传入进来就用接口大的。
        } else {
            this.lastReturnNumber = myPoliticalAdapter.getData().size();
        }

        // Load-more stays enabled only while the server reports a next page; both animations are
        // finished because either one may have started this request.
        refreshLayout.setEnableLoadMore(isHasNext);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {
        //判断是否需要搜索，如果需要的话把搜索框显示出来
        if (columnsResponse.getSearch() == 1 && !myPoliticalMode) {
            group_parent_layout.setVisibility(View.VISIBLE);
            addRegionTabs(listBean);
        } else {
            group_parent_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumns) {
        //判断是否需要搜索，如果需要的话把搜索框显示出来
        if (politicalColumns.getSearch() == 1) {
            presenter.loadCatalogList();
        }
        columnsResponse = politicalColumns;
        //是否来自我的问政
        if (myPoliticalMode) {
            int allowDiscuss = StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss();
            myPoliticalAdapter.setAllowDiscuss(allowDiscuss);
        } else {
            int allowDiscuss = StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss();
            politicalAdapter.setAllowDiscuss(allowDiscuss);
        }
        int allowDiscuss = StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss();
        MyCollectFragment.setAllowPoliticalDiscuss(allowDiscuss);
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalList(boolean isHasNext, int lastFileId, int lastReturnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> generalListChildBeans) {
        //刷新或者是首次加载时（清除以前的数据）
        if (!isRefreshing7 && !isFirstPage && !noMoreData) {
            //加载更多
            noMoreData = false;
            if (myPoliticalMode) {
                myPoliticalAdapter.addData(generalListChildBeans);
            } else {
                politicalAdapter.addData(generalListChildBeans);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            //刷新和第一次加载的操作
            if (generalListChildBeans.size() <= 0) {
                //当接口没有数据时
                showError("");
                refreshLayout.setVisibility(View.GONE);
                noMoreData = true;
            } else {
                if (myPoliticalMode) {
                    myPoliticalAdapter.setData(generalListChildBeans);
                } else {
                    politicalAdapter.refreshData(generalListChildBeans);
                }
                noMoreData = false;
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstPage = false;
        }
        // A positive cursor from the response wins; otherwise the fallback is taken from
        // this result's items and politicalAdapter.
        if (lastFileId > 0) {
            this.lastFileId = lastFileId;//如果接口返回了传入进来就用接口大的。
        } else if (generalListChildBeans.size() > 0) {
            this.lastFileId = generalListChildBeans.get(generalListChildBeans.size() - 1).getFileID();
        }

        if (lastReturnNumber > 0) {
            this.lastReturnNumber = lastReturnNumber;//如果接口返回了传入进来就用接口大的。
        } else {
            this.lastReturnNumber = politicalAdapter.getCount();
        }
        refreshLayout.setEnableLoadMore(isHasNext);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void evaluatePolitical(boolean isSuccess) {

    }

    @Override
    public void showError(String message) {
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无问政内容");
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error) {
            if (presenter != null) {
                if (myPoliticalMode) {
                    presenter.loadMyPoliticalList(userId, 0, 0);
                } else {
                    presenter.listRetryCount = 0;
                    presenter.loadPoliticalList(regionId, 0, 0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
