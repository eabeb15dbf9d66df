/*
 * Shows one of three list screens in a FrameLayout, chosen from flags in the launch bundle: a
 * bookcase fragment, a reading-history fragment, or a column list marked as an audio list.
 * parseArguments stores the column objects and flags in fields. initData reads those fields to
 * pick the fragment and build its arguments. The page title is the passed column's name.
 * rightMoveEvent finishes the activity, while leftMoveEvent does nothing.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.memberCenter.ui.fragments.ReadHistoryFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    private Column column;
    private NewColumn newColumn;
    private boolean isBookCase = false;

    private boolean isReadHistory = false;//是否显示阅读记录

    private String historyType; //阅读记录类型
    /**
     * Starts as an empty string rather than null, so the title is empty when no column is passed.
     */
    private String columnName = "";

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A null bundle leaves every field at its default. initData then takes the column list
        // branch with a null column.
        if (bundle != null)
            try {
                // If 'column' has the wrong type, it throws here and skips every later read. A bad
                // 'NewColumn' is instead caught by the inner try, and parsing continues with the
                // flags.
                column = (Column) bundle.getSerializable("column");
                try {
                    if (bundle.getSerializable("NewColumn") != null) {
                        newColumn = (NewColumn) bundle.getSerializable("NewColumn");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isBookCase = bundle.getBoolean("isBookCase", false);
                if (column != null) {
                    columnName = column.getColumnName();
                }

                //阅读记录布尔值
                isReadHistory = bundle.getBoolean("isReadHistoryClassBook", false);
                //阅读记录类型
                if (isReadHistory)
                    historyType = bundle.getString("historyType", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void leftMoveEvent() {


    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return  R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();


        // Branches are tried in order. The bookcase needs both its flag and a NewColumn. Reading
        // history also needs the config switch to be on. Everything else goes to the column list,
        // including a bookcase request without a NewColumn.
        if (isBookCase && newColumn != null) {
            Fragment fragment = new HomeServiceBookCaseFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewColumn", newColumn);
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_newslist_content, fragment);
        } else if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isReadHistory) {
            Fragment fragment = new ReadHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("historyType", historyType);
            fragment.setArguments(bundle);
            // This branch uses add rather than replace, so a fragment already in the container
            // stays in place beneath the new one.
            transaction.add(R.id.layout_newslist_content, fragment);
        } else {
            //跳转音频列表
            Fragment fragment = new NewsColumnListFragment();
            // The column may be null here; it is passed on as it is.
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", column);
            //传递一个值，区分音频跳转过来的
            bundle.putBoolean("audioList", true);
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_newslist_content, fragment);
        }
        // commitAllowingStateLoss lets the commit run even after the activity's state was saved.
        // If that state is later restored, this transaction may be missing from it.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_newslist;
    }
}
