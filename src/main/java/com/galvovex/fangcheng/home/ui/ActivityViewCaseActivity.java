/*
 * Hosts an ActivitesViewPagerFragment on a page with a toolbar. parseArguments reads the column,
 * an attachment id and the parent column name from the launch bundle. initData then builds a new
 * bundle from that column and places the fragment into the R.id.topic container. The toolbar title
 * is parentColumnName. initData needs parseArguments to have set column, because every value it
 * passes to the fragment is read from it.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;

public class ActivityViewCaseActivity extends BaseActivity {
    /**
     * Must be non-null by the time initData runs, because every argument handed to the fragment is
     * read from it.
     */
    NewColumn column;
    int attachmentId;
    String parentColumnName, extraText;

    Fragment contentFragment = null;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTitle2() {
        return parentColumnName;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // An exception while reading extras is printed and swallowed, and the fields keep whatever
        // values were read before it.
        try {
            column = (NewColumn) bundle.getSerializable("column");
            attachmentId = bundle.getInt("thisAttID");
            parentColumnName = bundle.getString("theParentColumnName");
        }catch (Exception ex){
            ex.printStackTrace();
        }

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
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = localFragmentManager
                .beginTransaction();
        contentFragment = new ActivitesViewPagerFragment();
        Bundle localBundle = new Bundle();
        // The fragment's thisAttID is the column's own columnID, not the attachmentId read at
        // launch. Its theParentColumnName is this column's name, not the parent name used for the
        // title.
        localBundle.putInt("thisAttID",column.columnID);
        localBundle.putSerializable("column", column);
        localBundle.putString("theParentColumnName",column.columnName);
        // The fragment gets fixed flags: activites_ismine as the string "0" and isNewsViewPager
        // set to true.
        localBundle.putString("activites_ismine", "0");
        localBundle.putBoolean("isNewsViewPager", true);
        contentFragment.setArguments(localBundle);
        // replace swaps out whatever already sits in R.id.topic, so running this again does not
        // stack a second fragment.
        localFragmentTransaction.replace(R.id.topic, contentFragment);
        localFragmentTransaction.commit();
    }

}
