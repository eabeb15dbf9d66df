/*
 * Shows one of two fragments in the shared column-detail layout, chosen by a column style string
 * read from the launch bundle. parseArguments stores the column id, parent column name and style,
 * and initData uses them: one style value selects HomeServiceFragment and any other value selects
 * ServiceCategoryFragment. Either way, the fragment receives only thisAttID.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

public class HomeServiceActivity extends BaseActivity {

    String columnStyle;//服务分类样式

    int attId;
    String parentColumnName;//父栏目名称
    Fragment fragment = null;

    @Override
    protected String getPageTitle2() {
        // The title is the parent column name from the bundle, which is null if that key was
        // absent.
        return parentColumnName;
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
    protected int getContentLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected void parseArguments(Bundle bundle) {

        // There is no guard here, so a null bundle makes this throw; a missing int key gives 0.
        attId=bundle.getInt("thisAttID");
        parentColumnName=bundle.getString("theParentColumnName");
        columnStyle=bundle.getString("columnStyle");
    }
    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle urlBundle = new Bundle();

        // Keeping the literal on the left means a null columnStyle takes the else branch and shows
        // ServiceCategoryFragment instead of throwing.
        if ("服务".equals(columnStyle)) {
            fragment = new HomeServiceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", attId);
            fragment.setArguments(bundle);
        }else{
            fragment = new ServiceCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", attId);
            fragment.setArguments(bundle);
        }

        //fragment的切换
        transaction.replace(R.id.topic, fragment);
        // Plain commit throws IllegalStateException if it runs after the activity's state has been
        // saved.
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
