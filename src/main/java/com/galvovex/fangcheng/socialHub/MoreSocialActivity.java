/*
 * Hosts one fragment in frame_layout, chosen from the launch bundle: a SocialHubPagerFragment, a
 * SocialUserListFragment for a given list type, or a MoreSocialListFragment. initViews reads the
 * fields parseArguments fills, so those values decide the choice. The toolbar is on and shows the
 * passed title, or a default when none is given.
 */
package com.galvovex.fangcheng.socialHub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

public class MoreSocialActivity extends BaseActivity {
    private boolean fromSelectSocial;
    private String title;
    private  String listDataType;//列表数据的类型
    Fragment fragment;

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // With no bundle, title and listDataType stay null and fromSelectSocial stays false.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            fromSelectSocial = savedInstanceState.getBoolean("fromSelectSocial");
            listDataType = savedInstanceState.getString("listDataType");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();

        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // With "socialNewPage" the pager fragment gets an empty bundle. Any other value, such as
        // "follow", gives a user list carrying that listDataType. A null value falls to the
        // more-social list with fromSelectSocial.
        if (!StringUtils.isNull(listDataType)) {
            if ("socialNewPage".equals(listDataType)) {
                fragment = new SocialHubPagerFragment();
            } else {
                fragment = new SocialUserListFragment();
                bundle.putString("listDataType", listDataType);
            }
        } else {
            fragment = new MoreSocialListFragment();
            bundle.putBoolean("fromSelectSocial", fromSelectSocial);
        }

        // Arguments are set in every branch, even when the bundle is empty.
        fragment.setArguments(bundle);
        mTransaction.replace(R.id.frame_layout, fragment);
        // commitAllowingStateLoss lets the commit go ahead after the activity state is saved; the
        // replacement can then be lost if that state is restored.
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    protected String getPageTitle2() {
        return StringUtils.isNull(title) ? "发现更多" : title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.more_social_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initData() {

    }
}
