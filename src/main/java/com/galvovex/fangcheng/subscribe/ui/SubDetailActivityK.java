/*
 * Detail page of one subscription column: a header with logo, name, description and a follow
 * button, above the column's article list. parseArguments copies the extras into fields. initViews
 * fills the header from those fields and adds the article list fragment. initData fetches the
 * server's detail, and showDetail overwrites the header with it. The follower object and the
 * subscribed flag are shared by initData, showDetail and subColFollow. Because follower is created
 * only in initData, the follow button works only after initData has run.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltetor.LoadingView;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.SubColumnFollower;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 订阅号详情：头部是订阅号的图标、名称、简介和订阅按钮（getSubDetailDy），下面是它的稿件列表。
 */
public class SubDetailActivityK extends BaseActivity implements LoadingView {
    /**
     * Column ID as a string. It is "0" when the extras lack "cid", and null when there are no
     * extras at all.
     */
    protected String cid;
    protected String userID;
    protected String columnName;
    protected String logoUrl;
    /**
     * Set from the detail reply and flipped after each successful follow or unfollow. It decides
     * which request the next tap sends.
     */
    private boolean subscribed;
    private LinearLayout header;
    private ImageView logoView;
    private TextView nameView;
    private TextView desView;
    private TextView followView;
    private SubColumnFollower follower;

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            cid = extras.getString("cid", "0");
            userID = extras.getString("userID", "0");
            // Prefers "columnFullName", then "news_title", then an empty string.
            columnName = extras.getString("columnFullName", extras.getString("news_title", ""));
            logoUrl = extras.getString("logourl", "");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sub_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_sub_detail;
    }

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
        header = findViewById(R.id.sub_detail_header);
        logoView = findViewById(R.id.sub_detail_logo);
        nameView = findViewById(R.id.sub_detail_name);
        desView = findViewById(R.id.sub_detail_des);
        followView = findViewById(R.id.sub_detail_follow);
        nameView.setText(columnName);
        if (!StringUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).placeholder(R.drawable.sub_normal_icon11).into(logoView);
        }
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subColFollow();
            }
        });
        // Adds the list fragment only when the container is empty, so an activity recreated with
        // its fragments restored does not stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.sub_detail_container) == null) {
            Column column = new Column();
            column.columnId = StringUtils.toInt(cid);
            column.columnName = columnName;
            NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.sub_detail_container, fragment).commit();
        }
    }

    /**
     * Loads the column's name, description, logo and whether the user follows it.
     */
    @Override
    protected void initData() {
        follower = new SubColumnFollower(this);
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        // The query carries the common sid and uid plus this page's cid and userID. The signed
        // request gets the path, the full URL and cid followed by uid as its third argument; for
        // example, cid "12" and uid "34" give "1234".
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetSubDetail
                + "?sid=" + params.get("sid") + "&cid=" + cid + "&uid=" + uid + "&userID=" + userID;
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetSubDetail, url, cid + uid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject detail = new JSONObject(result);
                    // Accepts both reply shapes, a nested "column" object or the fields at the top
                    // level.
                    JSONObject col = detail.optJSONObject("column");
                    if (col == null) {
                        col = detail;
                    }
                    // Missing values fall back: the name to the current columnName, the text and
                    // logo to empty strings. Follow state uses "isSubscribed" when present;
                    // otherwise it is true only when "isFollow" equals 1.
                    showDetail(col.optString("columnName", columnName), col.optString("description", ""),
                            col.optString("imgUrl", ""), col.optBoolean("isSubscribed", col.optInt("isFollow", 0) == 1));
                } catch (Exception e) {
                    // A reply that is not JSON is only logged, and the header keeps what the
                    // extras gave it.
                    Logger3.e("SubDetailActivityK", "getSubDetailDy parse failed: " + e.getMessage());
                }
            }
        });
    }

    private void showDetail(String name, String description, String imgUrl, boolean isSubscribed) {
        // The reply can arrive after the page is closing, and then the views are left alone.
        if (isFinishing()) {
            return;
        }
        // An empty server name never blanks the name taken from the extras. A valid name also
        // replaces columnName and the toolbar title.
        if (!StringUtils.isEmpty(name)) {
            columnName = name;
            nameView.setText(name);
            if (tv_title != null) {
                tv_title.setText(name);
            }
        }
        desView.setText(description);
        // The server's logo is loaded only when no "logourl" extra was given, since initViews
        // already loaded that one.
        if (StringUtils.isEmpty(logoUrl) && !StringUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).placeholder(R.drawable.sub_normal_icon11).into(logoView);
        }
        subscribed = isSubscribed;
        followView.setText(getResources().getString(subscribed ? R.string.sub_ydy : R.string.sub_dy));
    }

    /**
     * Follows the column, or unfollows it when already followed; logged-out users are sent to log
     * in first.
     */
    @Override
    public void subColFollow() {
        // Logged-out users, or those with no account info, get a toast and no request.
        if (!LoginState.isLogin || getAccountInfo() == null) {
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.please_login));
            return;
        }
        // Type "1" follows and "0" unfollows, the opposite of the current state. It is final so
        // the callback can post the same value.
        final String type = subscribed ? "0" : "1";
        follower.followColumn("0", "" + getAccountInfo().getUid(), cid, type, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FolSubscribeBean bean = StringUtils.isEmpty(result) ? null : FolSubscribeBean.objectFromData(result);
                // The change counts only when the reply's first cid entry reports success. The
                // flag and label then flip, and a CommentStateEvent with this cid and type goes
                // out on the default EventBus.
                if (bean != null && bean.getCids() != null && bean.getCids().size() > 0 && bean.getCids().get(0).isSuccess()) {
                    subscribed = !subscribed;
                    followView.setText(getResources().getString(subscribed ? R.string.sub_ydy : R.string.sub_dy));
                    EventBus.getDefault().post(new EventMessages.CommentStateEvent(true, cid, type));
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
                }
            }

            @Override
            public void onFail(String msg) {
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * A video of the list going full screen hides the header; back in portrait it shows again.
     */
    public void hideTopView(boolean portrait, NewsColumnRvListFragment fragment, AliyunVodPlayerView playerView) {
        // Portrait shows the header and toolbar, and landscape (full-screen video) hides both. The
        // fragment and player arguments are not read.
        header.setVisibility(portrait ? View.VISIBLE : View.GONE);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Of the LoadingView callbacks, only errors produce visible output, as a toast; the rest do
     * nothing.
     */
    @Override
    public void showError(String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
