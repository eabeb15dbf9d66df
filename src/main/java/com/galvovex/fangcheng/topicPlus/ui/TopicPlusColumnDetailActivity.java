/*
 * Hosts a topic column detail screen. It reads the launch extras into a detail type, a topic id
 * and a serialized NewColumn. In initData it places a TopicPlusColumnDetailRvFragment in the
 * R.id.topic container, passing the converted column, the column's columnID as the topic id, and
 * the detail type. The base class is expected to call parseArguments before initData, because
 * initData reads the column that parseArguments stores. The toolbar title stays empty and both
 * network callbacks do nothing.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

public class TopicPlusColumnDetailActivity extends BaseActivity{

    /**
     * Starts as the "topicID" extra (default "0"), but every path of parseArguments overwrites it.
     * It becomes the keyword JSON's topicDetailID ("" if that key is absent), or null when the
     * column is missing, its keyword is blank, or the cast or parsing throws.
     */
    private String topicId;
    private TopicPlusColumnDetailRvFragment topicFragment;
    private NewColumn column;
    /**
     * Defaults to 2, both here and when the "topicDetailType" extra is absent, and is forwarded
     * unchanged to the fragment.
     */
    int detailType=2;

    @Override
    protected void parseArguments(Bundle extras) {
        detailType=extras.getInt("topicDetailType",2);
        topicId = extras.getString("topicID", "0");
        try {
            column = (NewColumn) extras.getSerializable("column");
            if(column != null) {
                String s = column.keyword;
                if(!StringUtils.isBlank(s)) {
                    // keyword is read as a JSON object. For example, {"topicDetailID":"15"} gives
                    // topicId "15", while a keyword that is not valid JSON throws and the catch
                    // sets topicId to null.
                    JSONObject jsonObject = new JSONObject(s);
                    topicId = jsonObject.optString("topicDetailID");
                }else {
                    topicId = null;
                }
            }else {
                topicId = null;
            }

        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    protected void initViews() {
        tv_title.setText("");
    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle arguments = new Bundle();
        topicFragment = new TopicPlusColumnDetailRvFragment();
        arguments.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment's topic id comes from column.columnID rather than from topicId, so column
        // must be non-null by this point.
        arguments.putString("topicID", column.columnID+"");
        arguments.putInt("topicDetailType",detailType);

        topicFragment.setArguments(arguments);
        // replace removes any fragment already in R.id.topic, and commit schedules the transaction
        // instead of running it immediately.
        ft.replace(R.id.topic, topicFragment);
        ft.commit();
    }

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }
}
