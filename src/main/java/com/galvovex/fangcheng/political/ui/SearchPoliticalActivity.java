/*
 * Runs a keyword search through SearchPresenter and shows the results in a paged, pull-to-refresh
 * list. A new search starts from the IME search action or the search button and calls
 * presenter.search with cursor 0,0 and refresh true. Load-more instead passes the rowNumber and
 * lastFileId saved from the previous result. The presenter answers through the SearchDataView
 * callbacks: loadSearchDataView fills the adapter, updates that cursor and toggles load-more,
 * while showLoading/hideLoading drive a mask. The shared isRefresh flag decides whether a result
 * page goes to refreshData or addData, and the right-hand button becomes a cancel button once a
 * search has been submitted.
 */
package com.galvovex.fangcheng.political.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.SearchDataView;
import cn.eltetor.SearchPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.political.adapter.PoliticalListAdatper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity extends NewsListBaseActivity implements SearchDataView, TextView.OnEditorActionListener{

    /**
     * Created in initData and detached in onDestroy; the refresh and load-more callbacks check it
     * for null before searching.
     */
    private SearchPresenter presenter = null;

    /**
     * The list handed to the adapter when it is built; loadSearchDataView's parameter of the same
     * name is a separate list.
     */
    public ArrayList<PoliticalBean.PoliticalListchildBean> mList = new ArrayList<PoliticalBean.PoliticalListchildBean>();
    private PoliticalListAdatper listAdapter;
    private SoftInputHelper keyboardHelper;

    /**
     * Trimmed text of the last submitted search, reused by refresh and load-more so paging keeps
     * the same query even after the box is edited.
     */
    private String searchKeyword;
    /**
     * Paging offset sent with load-more: the server's returned count when it is above 0, otherwise
     * the number of rows now in the adapter.
     */
    private int rowNumber;//返回成功的数目
    private int lastFileId;//返回成功的最后一个id

    private boolean haveMore;//是否有下一页

    /**
     * True for a new search or pull-to-refresh and false for load-more; loadSearchDataView reads
     * it to pick refreshData or addData.
     */
    private boolean isRefresh = true;//是否是刷新状态
    private boolean isPolitical;//是否是政务搜索
    private int columnId;





    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.base_search);
    }

    @Override protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_political_search;
    }


    @Override
    protected int getOlderLayoutId() {
        return 0;
    }


    /**
     * Only assigned in parseArguments; initData reads isPolitical and column_id from it, so it
     * must be set before initData runs or that call throws a NullPointerException.
     */
    private Bundle arguments = null;
    private int allowDiscuss;
    @Override
    protected void parseArguments(Bundle args) {
        arguments = args;
        allowDiscuss = args.getInt("allowDiscuss");
    }


    /**
     * Passes columnId as it stands when called; that field is only assigned in initData.
     */
    protected void initAdapter() {
        this.listAdapter = new PoliticalListAdatper(SearchPoliticalActivity.this, context, mList, columnId);
        this.lvSearchSearchresult.setAdapter(listAdapter);

    }

    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;

    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    @BindView(R.id.bt_search_right_btn)
    TypefaceTextView bt_search_right_btn;

    @BindView(R.id.search_bg)
    LinearLayout search_bg;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    @BindView(R.id.blank_view)
    View blank_view;

    @BindView(R.id.img_right_share)
    ImageView imgRightShare;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.baoliao_save)
    TextView baoliaoSave;

    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;

    @BindView(R.id.comment_list)
    ListView lvSearchSearchresult;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed (returns true); any other action returns false so
        // the editor's default handling still runs. Setting isFirst makes showLoading show the
        // full mask for this search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bt_search_right_btn.setText("取消");
            isFirst = true;
            searchKeyword = etSearchKeyword.getText().toString().trim();
            keyboardHelper.hide();
            presenter.search(searchKeyword,0,0,true);
            return true;
        }
        return false;
    }

    @Override public void leftMoveEvent() {

    }


    /**
     * A right swipe closes the screen, while a left swipe does nothing.
     */
    @Override public void rightMoveEvent() {
      finish();

    }

    @Override
    protected void initData() {
        super.initData();

        isPolitical = arguments.getBoolean("isPolitical");
        columnId = arguments.getInt("column_id");

        presenter = new SearchPresenter(context,this);

    }

    @Override
    protected void initViews() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, hence the Lollipop check before
        // touching the window flags.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");
        // The share icon stays in the toolbar but is narrowed to 10dp, and the submit and save
        // controls are hidden, so only the search box and the cancel text remain.
        ViewGroup.LayoutParams rightParms = imgRightShare.getLayoutParams();
        rightParms.width = DensityUtils.dp2px(context, 10.0F);
        imgRightShare.setLayoutParams(rightParms);
        imgRightSubmit.setVisibility(View.GONE);
        baoliaoSave.setVisibility(View.GONE);
        homeSearch.setVisibility(View.VISIBLE);
        // 改变搜索控件的高度和搜索字体大小
        if (readApp.olderVersion) {
            ViewGroup.LayoutParams paramsLinear = search_child_layout.getLayoutParams();
            paramsLinear.height = DensityUtils.dp2px(context, 45.0F);
            search_child_layout.setLayoutParams(paramsLinear);
            etSearchKeyword.setTextSize(18);
        }

        // -1 is the int value of opaque white (Color.WHITE), so a white toolbar gets a light grey
        // search box to keep the box visible against it.
        if (-1 == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            int nowColor = Color.parseColor("#ededed");
            GradientDrawable bg = (GradientDrawable) search_child_layout.getBackground();
            bg.setColor(nowColor);
        }
        // Runs after the white-toolbar check, so in dark mode this background colour replaces the
        // grey one.
        if (readApp.isDarkMode) {
            GradientDrawable bg = (GradientDrawable) search_child_layout.getBackground();
            bg.setColor(getResources().getColor(R.color.white_dark));
            etSearchKeyword.setHintTextColor(getResources().getColor(R.color.gray_999_dark));
        }
        EditTextUtils.setCursorColor(etSearchKeyword, dialogColor);


        // Refresh and load-more are enabled here, but loadSearchDataView later switches load-more
        // on or off according to haveMore.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        //刷新动画的颜色
        header_view.setAccentColor(dialogColor);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Without a presenter the load-more spinner is stopped directly, since
                // loadSearchDataView, which normally finishes it, will not be called.
                if (presenter != null) {
                    isRefresh = false;
                    // Continues the current query from the saved cursor; the last argument false
                    // marks this as a page fetch rather than a new search.
                    presenter.search(searchKeyword,rowNumber,lastFileId,false);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (presenter != null) {
                    isRefresh = true;
                    presenter.search(searchKeyword,0,0,true);
                }
            }
        });



        EditTextUtils.setCursorColor(etSearchKeyword, dialogColor);
        keyboardHelper = SoftInputHelper.create(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // INVISIBLE rather than GONE keeps the clear button's space, so the input does not
                // shift as text appears and disappears.
                int strLength = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(strLength == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initAdapter();
    }

    /**
     * 加载搜索列表数据
     */
    @Override
    public void loadSearchDataView(boolean haveMore,int returnRowNumber,int returnLastFileID,ArrayList<PoliticalBean.PoliticalListchildBean> mList, boolean is_Click) {

        // is_Click comes from the presenter and clears the adapter before anything else, so a new
        // search never mixes in rows from an earlier query.
        if(is_Click){
            listAdapter.clearData();
        }

        // Here mList is the parameter; a null page is treated as an empty one so the size checks
        // below work.
        if(mList == null){
            mList = new ArrayList<PoliticalBean.PoliticalListchildBean>();
        }
        if(isRefresh){
            listAdapter.refreshData(mList);

            // On refresh the empty label follows the page just received.
            if(mList.size() > 0){//成功
                tvNoData.setVisibility(View.GONE);
            }else{//失败
                tvNoData.setVisibility(View.VISIBLE);
            }
        }else{
            listAdapter.addData(mList);
            // On load-more it follows the adapter's whole list, so an empty extra page still
            // leaves earlier rows showing without the label.
            if(listAdapter.getData().size() > 0){//成功
                tvNoData.setVisibility(View.GONE);
            }else{//失败
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

        this.haveMore = haveMore;
        // Fallbacks when the server returns 0 or less: with 20 rows in the adapter and a last item
        // whose fileID is 857, rowNumber becomes 20 and lastFileId 857, so the next onLoadMore
        // calls search(keyword, 20, 857, false). With an empty adapter, lastFileId keeps its
        // earlier value.
        if(returnRowNumber > 0){
            this.rowNumber = returnRowNumber;
        }else{
            this.rowNumber = listAdapter.getData().size();
        }
        if(returnLastFileID > 0){
            this.lastFileId = returnLastFileID;
        }else{
            if(listAdapter.getData().size()-1 >= 0){
                PoliticalBean.PoliticalListchildBean newListBean = listAdapter.getData().get(listAdapter.getData().size()-1);
                this.lastFileId = newListBean.getFileID();
            }
        }
        // Both finish calls always run, because the same callback ends either a refresh or a
        // load-more and the code does not track which one started it.
        refreshLayout.setEnableLoadMore(haveMore);//是否启用上拉加载功能 有下一页
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt,R.id.bt_search_right_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_clearbt:
                etSearchKeyword.setText(null);
                break;
            case R.id.bt_search_right_btn:
                // While the right button reads "取消" it closes the screen, and the click is tracked
                // before the early return. Otherwise there is no break, and control falls through
                // into the search case.
                if(bt_search_right_btn.getText().equals("取消")){
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case R.id.bt_search_searchbt:

                // After any search the right button reads "取消", so the next tap on it closes the
                // screen instead of searching.
                bt_search_right_btn.setText("取消");
                searchKeyword = etSearchKeyword.getText().toString().trim();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Unlike onEditorAction, this path does not set isFirst, so whether the
                    // loading mask shows depends on its current value.
                    isRefresh = true;
                    presenter.search(searchKeyword,0,0,true);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initData, so this line assumes initData ran before the
        // activity is destroyed.
        presenter.detach();
    }


    /**
     * 获取亮间模式id
     *
     * @return 主题id
     */
    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }



    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    public void showLoading() {


        // The mask appears only while isFirst is set. The spinner tint is chosen in order: grey
        // when themeGray is 1; the theme colour when themeGray is 0 and themeColor is non-empty;
        // otherwise the app's dialogColor.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);


            if (themeData!=null&&themeData.themeGray == 1) {

                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.one_key_grey)));
            } else if (themeData!=null&&themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {

                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(readApp.dialogColor));
            }


        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);

        }
    }
}
