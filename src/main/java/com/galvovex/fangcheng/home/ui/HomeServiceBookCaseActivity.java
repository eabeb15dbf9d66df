/*
 * Hosts a HomeServiceBookCaseFragment in the shared column-detail layout. parseArguments reads a
 * NewColumn, the column id and the parent column name from the launch bundle, and initData passes
 * the column and id on to the fragment before putting it into the topic container. The parent
 * column name is the page title.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

public class HomeServiceBookCaseActivity extends BaseActivity {

    NewColumn column;

    int attId;
    String parentColumnName;
    String columnName;
    Fragment fragment = null;

    @Override
    protected String getPageTitle2() {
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
    protected void parseArguments(Bundle bundle) {

        // Any read failure is caught and printed; because column is read first, a bad column value
        // leaves attId at 0 and parentColumnName null.
        try {
            column = (NewColumn) bundle.getSerializable("column");
            attId = bundle.getInt("thisAttID");          //当前栏目id
            parentColumnName = bundle.getString("theParentColumnName");//父栏目名称
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

            Bundle urlBundle = new Bundle();
            fragment = new HomeServiceBookCaseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", attId);
            // The column is passed under the key NewColumn, not the key column that this activity
            // reads, and it is added even when null.
            bundle.putSerializable("NewColumn", column);
            fragment.setArguments(bundle);


        //fragment的切换
        transaction.replace(R.id.topic, fragment);
        // This is a plain commit, so it throws if it runs after the activity's state has been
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
