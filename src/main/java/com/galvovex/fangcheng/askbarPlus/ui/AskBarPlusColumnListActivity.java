/*
 * Hosts one list fragment for a column. It reads the column details from the launching bundle and
 * trims the title for the toolbar, then in initData forwards the parsed values to a new
 * AskBarPlusColumnListFragment placed in the R.id.topic container. initData copies the fields that
 * parseArguments fills, so the arguments must be parsed before it runs.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

public class AskBarPlusColumnListActivity extends BaseActivity {
    private AskBarPlusColumnListFragment columnListFragment;
    private int columnId;
    private String title;
    private NewColumn column;
    private boolean isAddTopImage;
    private boolean isFromMyAskbar;
    private int askbarId;
    private int cid;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        // A supplied column's name wins over the title argument; with neither, the toolbar title
        // is empty.
        if (column != null) {
            return column.columnName;
        } else if (!StringUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        try {
            column = (NewColumn) bundle.getSerializable("column");
            isAddTopImage = bundle.getBoolean("isAddTopImage");
            isFromMyAskbar = bundle.getBoolean("isFromMyAskbar");
            columnId = bundle.getInt("id");
            title = bundle.getString("title", "");
            // Titles longer than eight characters are cut for the toolbar: the 10-character title
            // ABCDEFGHIJ becomes ABCDEFGH..., and a title of exactly eight characters stays
            // unchanged.
            if (!StringUtils.isEmpty(title) && title.length() > 8) {
                title = title.substring(0, 8) + "...";
            }
            askbarId = bundle.getInt("aid");
            cid = bundle.getInt("cid");
            // the column id may also arrive as a numeric string
            if (cid == 0) {
                // Bundle.getInt returns 0 when the value was stored as a String, which is why the
                // string form is read here; the isNumeric check keeps non-digit text away from
                // Integer.valueOf.
                String cidStr = bundle.getString("cid", "");
                if (!StringUtils.isEmpty(cidStr) && StringUtils.isNumeric(cidStr)) {
                    cid = Integer.valueOf(cidStr);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null bundle, is only printed; fields set before the failure
            // keep their values and the rest stay at their defaults.
            e.printStackTrace();
        }
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        columnListFragment = new AskBarPlusColumnListFragment();
        if (column != null) {
            // The column key is only added when a column is present, converted through
            // ExchangeColumnBean; cid is the resolved integer, so the string form is never
            // forwarded.
            args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        }
        args.putInt("cid", cid);
        args.putInt("id", columnId);
        args.putInt("aid", askbarId);
        args.putBoolean("isAddTopImage", isAddTopImage);
        args.putBoolean("isFromMyAskbar", isFromMyAskbar);
        columnListFragment.setArguments(args);
        // replace removes any fragment already in the container, and commit schedules the change
        // rather than running it at once.
        ft.replace(R.id.topic, columnListFragment);
        ft.commit();
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType connectedType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
