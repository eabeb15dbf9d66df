/*
 * Displays a topic column page by choosing a child fragment for the special_columns_fragment
 * container, after checking the column's access rule and login state. initArguments stores the
 * bundle values. initView then sets the top image ratio and calls initFragmentData, which either
 * starts loadColumns or shows the restriction panel; onUserVisible and onHiddenChanged repeat that
 * check, and isLoaded limits loading to once. The loadColumns callback counts the visible sub
 * columns: with none or one it adds NewsOneSpecialColumnFragment directly, and with more it calls
 * SpecialPresenter, which was built with this fragment as its ArticleDataView. getSpecialData
 * groups the sub column articles into sections and picks the single or land child fragment from
 * the section count and switchStyle. saveArticleInfo is called with false during setup and with
 * true in onDestroy.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.eltetor.ApiService;
import cn.eltetor.ArticleDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SpecialPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题栏目页：加载栏目后按子栏目数量显示对应的子Fragment
 */
public class NewSpecialColumnFragemnt extends BaseListFragment implements ArticleDataView {

    /**
     * Container for the child fragment added by showOneSpecialFragment or showLandSpecialFragment;
     * both of them, and getSpecialData, make it visible first.
     */
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;

    /**
     * Panel that showRestrictError shows when the access rule or the login state blocks loading;
     * tapping it can start a login or a reload.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Header frame whose aspect ratio applyTopImageStyle reads from configuration.
     */
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    /**
     * Starts as the Column from the arguments and drives the access check; getSpecialData replaces
     * it with the parent column converted from the sub column response.
     */
    Column column;
    /**
     * Id sent to requestColumns and loadSubColumns; initArguments turns an empty value into "0"
     * and lets a non-empty magic_window_id intent extra replace it.
     */
    private String linkId;
    private String fileId;
    private String specialTitle;

    ArrayList<HashMap<String, String>> sectionItems;
    private String abstractText;

    /**
     * Becomes true only when the column keyword JSON holds hideReadCount equal to 1; nothing in
     * this class sets it back to false.
     */
    private boolean hideReadCount = false;

    private Drawable placeholderDrawable;

    private boolean fromGeTui = false;
    /**
     * Calls returned by requestColumns, kept so that onDestroy can cancel each non-null entry.
     */
    private Call[] columnCalls;
    private Call[] specialCalls;
    private ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    private ArrayList<HashMap<String, String>> columnItems = new ArrayList<HashMap<String, String>>();
    /**
     * In switchStyle "1", getSpecialData appends one article list per sub column that has items;
     * getSpecialData does not clear this list, so each further call adds to the earlier groups.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> sectionGroups = new ArrayList<ArrayList<HashMap<String, String>>>();//子栏目
    private ArrayList<HashMap<String, String>> currentItems = new ArrayList<HashMap<String, String>>();
    /**
     * Filled anew by each getSpecialData call; each map holds a section title and, under "pos",
     * the running index of that section's first item.
     */
    private ArrayList<HashMap<String, Object>> sectionHeaders = new ArrayList<HashMap<String, Object>>();
    /**
     * Copy of sectionHeaders; its size decides which child fragment getSpecialData adds.
     */
    private ArrayList<HashMap<String, Object>> allSectionHeaders = new ArrayList<HashMap<String, Object>>();

    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<NewsSpecialDataResponse>();
    private boolean fromjump = false;
    private int columnId = 0;
    private String sharePic;
    /**
     * Bundle kept from initArguments and given unchanged to whichever child fragment is added.
     */
    private Bundle fragmentArgs;
    public String columnFullName;
    /**
     * With several sections, "1" selects the land child fragment; initArguments defaults it to
     * "1", and getSpecialData overwrites it from the parent column.
     */
    String switchStyle = "1";

    public boolean shouldLoad = true;
    public NewShareAlertDialogRecyclerview shareAlertDialog;
    private Bitmap shareBitmap;
    private String shareTitle;
    private String titleImageUrl;
    private ApiService dataHelper;
    int selectStyle;
    private SpecialPresenter specialPresenter;

    private View contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.news_columns_activity;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Loading is not started here; it starts from initView through initFragmentData, from
     * onUserVisible, and from a tap on the restriction panel.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * The presenter must exist before loadColumns runs, because the column callback hands work to
     * it when there are several sub columns.
     */
    protected void initFragmentData() {
        selectStyle = application.configBean.DetailsSetting.selectStyle;
        specialPresenter = new SpecialPresenter(this);
        // Without a column argument, visibleFlag keeps whatever value it already holds.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                loadColumns();
            }
        } else {
            showRestrictError(true);
        }
        saveArticleInfo(columnFullName, columnId + "", fileId, false, specialTitle, 1);
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    /**
     * Float.valueOf throws NumberFormatException if the configured special_top_img string is not a
     * number. Outside the two home activities, on notch screens the decor view is laid out behind
     * the status bar so the header image can reach the top edge.
     */
    protected void applyTopImageStyle() {
        img_layout.setRatioCusCode(Float.valueOf(application.configBean.DetailsSetting.special_top_img));
        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
            if (DeviceUtils.isNotchScreen()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        this.fragmentArgs = arguments;
        column = (Column) arguments.getSerializable("Column");
        linkId = arguments.getString("linkID");
        fileId = arguments.getString("fileID");
        specialTitle = arguments.getString("specialTitle");
        abstractText = arguments.getString("abstract");
        fromGeTui = arguments.getBoolean("isFromGeTui");
        titleImageUrl = arguments.getString("titleImageUrl");
        sharePic = arguments.getString("share_pic");
        columnFullName = arguments.getString("columnFullName");
        switchStyle = arguments.getString("switchStyle", "1");

        // Reading the activity intent can fail, for example when getActivity() returns null; the
        // exception is printed and the values read so far stay.
        try {
            if (arguments.containsKey("columnID")) {
                columnId = arguments.getInt("columnID");
            }
            String magic_window_id = getActivity().getIntent().getStringExtra("magic_window_id");
            // The literal text "null" counts as absent, so only a real id overrides both linkId
            // and fileId.
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                linkId = magic_window_id;
                fileId = magic_window_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only empty strings become "0"; a null from a missing key stays null.
        if ("".equals(linkId)) {
            linkId = "0";
        }
        if ("".equals(fileId)) {
            fileId = "0";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        applyTopImageStyle();
        initFragmentData();
    }

    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showRestrictError(false);
                    // When the columns have already loaded, the page is not reloaded.
                    if (isLoaded) return;
                    if (isParentVisible(getParentFragment())) {
                        loadColumns();
                    }
                } else {
                    // A permitted but logged-out user still sees the panel; its text is then the
                    // general hint, because LoginState.isLogin is false.
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (!isLoaded) {
                if (isParentVisible(getParentFragment())) {
                    loadColumns();
                }
            }
        }
    }

    /**
     * Ignores calls whose name differs from this page's columnFullName. The container is made
     * visible even when the fragment is no longer alive and nothing is added.
     * commitAllowingStateLoss lets the add run after state has been saved, at the risk of losing
     * the transaction on restore. Each call adds one more child and does not replace an earlier
     * one.
     */
    private void showLandSpecialFragment(final String columnFullName) {
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        if (!isFragmentAlive()) {
            return;
        }
        Fragment newLandSpecialColumnFragemnt = new NewLandSpecialColumnFragment();
        newLandSpecialColumnFragemnt.setArguments(fragmentArgs);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.special_columns_fragment, newLandSpecialColumnFragemnt);
        ft.commitAllowingStateLoss();
    }

    /**
     * Same steps as showLandSpecialFragment, but it adds a NewsOneSpecialColumnFragment with the
     * same argument bundle.
     */
    private void showOneSpecialFragment(final String columnFullName) {
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        if (!isFragmentAlive()) {
            return;
        }
        Fragment newsOneSpecialColumnFragment = new NewsOneSpecialColumnFragment();
        newsOneSpecialColumnFragment.setArguments(fragmentArgs);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.special_columns_fragment, newsOneSpecialColumnFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 加载栏目列表
     */
    private void loadColumns() {
        // onFailure does nothing, and an empty result skips parsing, so isLoaded stays false and
        // the next onUserVisible requests again.
        columnCalls = RequestManager.getInstance().requestColumns(linkId, "", new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (columnsResponse != null) {
                        NewColumn column = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        // Only sub columns with isHide 0 count. For example, three returned with
                        // one hidden leaves two, which takes the presenter path.
                        ArrayList<NewColumn> newcolumns = new ArrayList<NewColumn>();
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn columnE = columns.get(i);
                            if (columnE.isHide == 0) {
                                newcolumns.add(columnE);
                            }
                        }
                        String keyword = column.keyword;
                        // If keyword is not valid JSON or lacks hideReadCount, the exception is
                        // printed and hideReadCount keeps its value.
                        if (!StringUtils.isEmpty(keyword)) {
                            try {
                                JSONObject jsonObject = new JSONObject(keyword);
                                int hideReadCountInt = jsonObject.getInt("hideReadCount");
                                //1隐藏阅读数
                                if (1 == hideReadCountInt) {
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A hidden parent, or at most one visible sub column, shows the single
                        // fragment at once. Two or more go to loadSubColumns, with this callback
                        // object itself passed as its last argument.
                        if (column.isHide == 0 && newcolumns != null) {
                            if (newcolumns.size() > 0) {
                                if (newcolumns.size() == 1) {
                                    showOneSpecialFragment(columnFullName);
                                } else if (newcolumns.size() > 1) {
                                    specialPresenter.loadSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                                } else {
                                    showOneSpecialFragment(columnFullName);
                                }
                            } else {
                                showOneSpecialFragment(columnFullName);
                            }
                        } else {
                            showOneSpecialFragment(columnFullName);
                        }
                        // Set after any parsed response, including the presenter path, so later
                        // visibility changes do not request the columns again.
                        isLoaded = true;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void getSpecialData(HashMap<String, String> results) {
        if (results == null || results.size() <= 0) {
            return;
        }
        if (null != dataCache) {
            dataCache.put("SpecialColumn", results);
        }
        String parentColumn = results.get("parentColumn");
        String columnDataList = results.get("columnDataList");
        NewColumn rssColumnBean_lantu = NewColumn.objectFromData(parentColumn);
        column = ExchangeColumnBean.exchangeNewColumn(rssColumnBean_lantu);
        switchStyle = column.switchStyle;
        specialDataList.clear();
        specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);
        if (null != currentItems) {
            currentItems.clear();
        }
        if (null != sectionHeaders) {
            sectionHeaders.clear();
        }
        if (null != allSectionHeaders) {
            allSectionHeaders.clear();
        }
        // ncount numbers only the sub columns that produced items, and pos is the running offset
        // of each section's first item. For example, sub columns with 3, 0 and 2 items give
        // headers at pos 0 and 3, and specialsub "1" and "2".
        int ncount = 0;
        int pos = 0;
        HashMap<String, Object> section = new HashMap<String, Object>();
        if (switchStyle.equals("1")) {
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String specialStr = gson.toJson(specialDataList.get(i).getColumn());
                String articlesStr = gson.toJson(specialDataList.get(i).getList());
                String title = specialDataList.get(i).getColumn().getColumnName();
                HashMap map = new HashMap<>();
                if (!StringUtils.isEmpty(articlesStr)) {
                    map.put("version", "" + 0);
                    map.put("hasMore", true);
                    map.put("articles", articlesStr);
                    map.put("title", specialDataList.get(i).getColumn().getColumnName());
                }
                // The list is built once to test for items, then rebuilt after specialsub is
                // added, so each item carries the 1-based number of its section.
                sectionItems = ReaderHelper.buildArticleList(map, 0);
                if (sectionItems != null && sectionItems.size() > 0) {
                    // Style "1" gives each section its own list in sectionGroups; the other styles
                    // merge the items into one currentItems.
                    currentItems = new ArrayList<HashMap<String, String>>();
                    ncount++;
                    map.put("specialsub", ncount + "");
                    sectionItems = ReaderHelper.buildArticleList(map, 0);
                    currentItems.addAll(sectionItems);
                    section = new HashMap<String, Object>();
                    section.put("title", title);
                    section.put("pos", pos);
                    sectionHeaders.add(section);
                    pos = pos + sectionItems.size();
                    sectionGroups.add(currentItems);
                }
            }
        } else {
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String specialStr = gson.toJson(specialDataList.get(i).getColumn());
                String articlesStr = gson.toJson(specialDataList.get(i).getList());
                String title = specialDataList.get(i).getColumn().getColumnName();
                HashMap map = new HashMap<>();
                if (!StringUtils.isEmpty(articlesStr)) {
                    map.put("version", "" + 0);
                    map.put("hasMore", true);
                    map.put("articles", articlesStr);
                    map.put("title", specialDataList.get(i).getColumn().getColumnName());
                    // Unlike style "1", the sub column JSON is also passed to buildArticleList
                    // under "special".
                    map.put("special", specialStr);
                }
                sectionItems = ReaderHelper.buildArticleList(map, 0);
                if (sectionItems != null && sectionItems.size() > 0) {
                    ncount++;
                    map.put("specialsub", ncount + "");
                    sectionItems = ReaderHelper.buildArticleList(map, 0);
                    // Only sections with more than one item are merged, and their last item gets
                    // isflag "3". A one-item section still gets a header and advances pos: sizes 1
                    // and 4 give headers at pos 0 and 1, but currentItems holds only 4 items.
                    if (sectionItems.size() > 1) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(specialStr);
                        for (int j = 0; j < sectionItems.size(); j++) {
                            if (j == sectionItems.size() - 1) {
                                sectionItems.get(j).put("isflag", "3");
                            }
                        }
                        currentItems.addAll(sectionItems);
                    }
                    section = new HashMap<String, Object>();
                    section.put("title", title);
                    section.put("pos", pos);
                    sectionHeaders.add(section);
                    pos = pos + sectionItems.size();
                }
            }
        }
        if (null != sectionHeaders) {
            allSectionHeaders.addAll(sectionHeaders);
        }
        // Exactly one header shows the single fragment. Several headers show the land fragment
        // when switchStyle is "1" and the single fragment otherwise. No headers also falls back to
        // the single fragment.
        if (allSectionHeaders != null && allSectionHeaders.size() > 0) {
            if (allSectionHeaders != null && allSectionHeaders.size() == 1) {
                if (specialColumnsFragment != null) {
                    specialColumnsFragment.setVisibility(View.VISIBLE);
                }
                showOneSpecialFragment(columnFullName);
            } else {
                if (switchStyle.equals("1")) {
                    if (specialColumnsFragment != null) {
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                    showLandSpecialFragment(columnFullName);
                } else {
                    showOneSpecialFragment(columnFullName);
                    if (specialColumnsFragment != null) {
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            showOneSpecialFragment(columnFullName);
            if (specialColumnsFragment != null) {
                specialColumnsFragment.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showRestrictError(boolean bShow) {
        // The second hint is used only when the user is logged in but lacks permission. The click
        // listener is attached only when the panel goes from hidden to visible.
        if (bShow) {
            restrict_error_tv.setText(getResources().getString((!visibleFlag && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // For a logged-in user without permission a tap does nothing but the
                        // tracking call. Otherwise: existing column items only hide the panel, a
                        // known account hides it and reloads, and anything else starts one-key
                        // login with the isdetail flag.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && columnItems != null && columnItems.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showRestrictError(false);
                                loadColumns();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                        // Reports every tap to the Sensors analytics helper, whichever branch ran.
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
        // Only columnCalls are cancelled here. The saveArticleInfo call with true closes the one
        // made with false in initFragmentData.
        super.onDestroy();
        if (columnCalls != null) {
            for (Call call : columnCalls) {
                if (call != null) {
                    call.cancel();
                }
            }
        }
        saveArticleInfo(columnFullName, columnId + "", fileId, true, specialTitle, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reruns the access check and any pending load; hiding it does
        // nothing extra.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void getArticle(HashMap<String, String> data) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }
}
