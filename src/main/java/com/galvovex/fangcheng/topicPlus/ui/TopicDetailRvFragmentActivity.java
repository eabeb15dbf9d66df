/*
 * Hosts a single topic detail list fragment. parseArguments reads the launch Bundle into fields,
 * chiefly the serialized Column. If a Column was found, initViews hands it to a new
 * TopicPlusColumnDetailRvFragment placed in R.id.frame_layout. The remaining overrides supply the
 * layout and themes, return an empty page title and enable the toolbar, while the network
 * callbacks and initData do nothing.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

/**
 *  主题
 */
public class TopicDetailRvFragmentActivity extends BaseActivity  {

    private int detailType;
    private Column column;
    private boolean isWebLink;
    private String topicId;
    @Override
    protected void parseArguments(Bundle args) {
        // With a null Bundle every field keeps its Java default, so column stays null and
        // initViews adds no fragment.
        if (args != null) {
            detailType = args.getInt("topicDetailType", 2);
            topicId = args.getString("topicID", "0");
            isWebLink = args.getBoolean("isWebLink", false);
            // Whenever a Bundle is present, topicId ends as the keyword JSON's topicDetailID, or
            // null when column is missing, keyword is empty, or the cast or parse throws; e.g.
            // keyword {"topicDetailID":"15"} gives "15", and a JSON without that key gives an
            // empty string from optString.
            try {
                column = (Column) args.getSerializable("column");
                if (column != null) {
                    String keyword = column.keyword;
                    if(!StringUtils.isEmpty(keyword)){
                        JSONObject jsonObject = new JSONObject(keyword);
                        topicId = jsonObject.optString("topicDetailID");
                    }else{
                        topicId=null;
                    }

                }else{
                    topicId=null;
                }
            } catch (Exception e) {
                topicId=null;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.more_social_activity_layout;
    }
    @Override
    public void onNetDisConnect() {

    }
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }
    @Override
    protected void initViews() {
        applyStatusBarStyle();
        Fragment newFragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment's topicDetailType comes from column.getTopicDetailType(), not from
        // detailType; commitAllowingStateLoss runs even after state was saved, so the change can
        // be lost on restore.
        if (column != null) {
            newFragment = new TopicPlusColumnDetailRvFragment();
            Bundle args = new Bundle();
            args.putInt("topicDetailType", column.getTopicDetailType());
            args.putSerializable("column", column);
            newFragment.setArguments(args);
            transaction.replace(R.id.frame_layout, newFragment);
            transaction.commitAllowingStateLoss();
        }
    }
    @Override
    protected String getPageTitle2() {
        return "";
    }
    @Override
    protected int getOlderLayoutId() {
        return 0;
    }
    @Override
    protected void initData() {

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
}
