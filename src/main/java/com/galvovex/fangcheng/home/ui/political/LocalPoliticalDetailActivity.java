/*
 * Activity that shows one local column. parseArguments reads the column ID and name from the
 * launching bundle, initViews prepares the status bar and places a HomePoliticalFragment in the
 * container with that ID under "thisAttID", and initData shows the name as the toolbar title. The
 * remaining overrides give BaseActivity fixed layout, theme and toolbar choices, and leave the
 * network and swipe callbacks empty.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * 区县栏目详情Activity
 */
public class LocalPoliticalDetailActivity extends BaseActivity {

    /**
     * Filled by LocalPoliticalDetailActivity_ViewBinding; the fragment is placed by this
     * container's ID, not through the field.
     */
    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;

    private int columnId;
    private String columnName;

    @Override
    protected void parseArguments(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so the fragment would then receive
        // column ID 0.
        columnId = bundle.getInt("localColumnId");
        // getString returns null when the key is absent, and that null is what initData sets as
        // the title.
        columnName = bundle.getString("localColumnName");
    }


    @Override
    protected void initViews() {
        // Only runs where DeviceUtils.isLollipopOrAbove() is true.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is the platform flag a window needs before it can
        // colour its own status bar.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment subColFragment = new HomePoliticalFragment();
        // 将数据传递到子栏目中
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", columnId);
        subColFragment.setArguments(bundle);
        ft.replace(R.id.fl_local_political_detail_contaner, subColFragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity state was
        // saved, at the cost of losing the fragment change if that saved state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(columnName);
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_local_political_detail;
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
