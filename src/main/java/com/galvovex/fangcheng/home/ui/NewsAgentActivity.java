/*
 * Hosts one content fragment in the R.id.topic container, titled with the parent column name
 * passed in the launch bundle. parseArguments reads the column, an id and that name from the
 * extras. initData checks the app-wide configuration and the privacy consent, then commits either
 * the stream list fragment or a BlankFragment.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;

public class NewsAgentActivity extends BaseActivity {

    Fragment currentFragment = null;
    NewColumn column;
    int thisAttId;
    String parentColumnName;

    @Override
    protected String getPageTitle2() {
        return parentColumnName;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        try {
            // A failure here, such as an extra of the wrong type, is only printed. The remaining
            // fields keep their defaults, null or 0.
            column = (NewColumn) bundle.getSerializable("column");
            thisAttId = bundle.getInt("thisAttID");
            parentColumnName = bundle.getString("theParentColumnName");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ConfigBean.ManaSDKBean manaSDK = readApp.configBean.OverallSetting.ManaSDK;


        // The stream list is created only when the SDK switch in the configuration is on and the
        // user has agreed to the privacy terms. Otherwise a BlankFragment fills the container, so
        // it does not stay empty.
        if(manaSDK.mana_init_switch_flag&&readApp.isAgreePrivacy){
            //获取fragment
            currentFragment = StreamPageUtils.createStreamListFragment(manaSDK.mana_recommend_key);
        }else {
            currentFragment = new BlankFragment();
        }

        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.topic, currentFragment);
        transaction.commit();
    }

    @Override
    protected void initViews() {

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
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return  R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {
    }
}
