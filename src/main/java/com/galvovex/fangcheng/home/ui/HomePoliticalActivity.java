/*
 * Opens a HomePoliticalTabFragment inside the shared column-detail layout. parseArguments copies
 * the column id, parent column name and optional NewColumn from the launch bundle into fields.
 * initData relies on those fields: it passes them to the fragment along with an isLv1Column flag
 * and puts the fragment into the topic container. The parent column name also serves as the page
 * title.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

public class HomePoliticalActivity extends BaseActivity {

    int attId;
    NewColumn column;
    ReportPresenterImpl presenter;
    String parentColumnName;
    Fragment fragment = null;
    @Override
    protected String getPageTitle2() {
        // The title comes straight from the launch bundle, so it is null when the
        // theParentColumnName key was not supplied.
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

        // Any exception while reading, such as a null bundle or a column value that is not a
        // NewColumn, is caught and printed. Fields read before the failure keep their values; for
        // example, a bad column value still leaves attId and parentColumnName set.
        try {
            attId = bundle.getInt("thisAttID");          //当前栏目id
            parentColumnName = bundle.getString("theParentColumnName");//父栏目名称
            column = (NewColumn) bundle.getSerializable("column");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void initData() {
        applyStatusBarStyle();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle urlBundle = new Bundle();
        fragment = new HomePoliticalTabFragment();
        Bundle bundle = new Bundle();

        //传递当前分类
        bundle.putInt("thisAttID", attId);
        //传递父栏目名称
        bundle.putString("theParentColumnName", parentColumnName);

        // This activity always sets the flag to true for its fragment.
        bundle.putBoolean("isLv1Column", true);

        // The column is added only when present, so the fragment sees the key missing rather than
        // mapped to null.
        if (column != null) {
            bundle.putSerializable("column", column);
        }
        fragment.setArguments(bundle);

        //fragment的切换
        transaction.replace(R.id.topic, fragment);
        // Allowing state loss lets the replace go through even if the activity's state was already
        // saved, at the cost that the change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
