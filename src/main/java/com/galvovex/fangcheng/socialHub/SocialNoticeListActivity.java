/*
 * Lists community notices by hosting SocialNoticeListFragment, which receives the type, aid, owner
 * uid and page type taken from the launch bundle. When the list belongs to the current user, or
 * its type is "mine", a toolbar button is shown. That button opens this same activity again,
 * filtered to the user's own posts. Loading is left to the fragment, so initData does nothing.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 社交公告列表页
 *
 */
public class SocialNoticeListActivity extends BaseActivity {

    /**
     * Each value is read from the launch bundle and forwarded unchanged to the fragment; pageType
     * defaults to "" when a bundle is given.
     */
    private String pageTitle, type, aid, originUid, pageType;
    @BindView(R.id.baoliao_save) TextView baoliao_save; //我发布的
    /**
     * Supplies the current uid for the ownership check in initViews.
     */
    SocialHelper userHelper;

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
    protected String getPageTitle2() {
        // Falls back to the fixed label when the bundle gave no title or only whitespace.
        return !StringUtils.isBlank(pageTitle) ? pageTitle : "公告";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            pageTitle = bundle.getString("title");
            type = bundle.getString("type");
            aid = bundle.getString("aid");
            originUid = bundle.getString("originUid");
            pageType = bundle.getString("page_type", "");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();

        userHelper = new SocialHelper();
        // The button appears for the user's own lists, but not when page_type is "my". Because the
        // button itself launches a "my" page, the screen it opens never shows the button again,
        // which prevents stacking copies.
        if (("mine".equals(type) || userHelper.getCurrentUid().equals(originUid)) && !"my".equals(pageType)) {
            baoliao_save.setVisibility(View.VISIBLE);
            // Uses black text on a white toolbar background and white text on any other
            // background.
            baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
            baoliao_save.setText("我发布的");
            int paddings_top_tb = DensityUtils.dp2px(context, 8);
            int margin_top_tb = DensityUtils.dp2px(context, 4);
            baoliao_save.setPadding(paddings_top_tb, margin_top_tb, paddings_top_tb, margin_top_tb);
            int button_radius = DensityUtils.dp2px(context, 2);
            // Inserting 40 after the # turns a #RRGGBB theme colour into an ARGB colour with alpha
            // 0x40, about 25% opacity; for example "#FF0000" becomes "#40FF0000".
            String srtColor = themeData.themeColor.replace("#", "#40");
            int button_bg_color = Color.parseColor(srtColor);
            GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(button_radius, button_bg_color, true, 0);
            baoliao_save.setBackground(drawable);

            // The 6dp right margin is set only for RelativeLayout or LinearLayout parents; other
            // parameter types keep their margins.
            ViewGroup.LayoutParams params = baoliao_save.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).rightMargin = DensityUtils.dp2px(context, 6);
                baoliao_save.setLayoutParams(params);
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).rightMargin = DensityUtils.dp2px(context, 6);
                baoliao_save.setLayoutParams(params);
            }

            baoliao_save.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SocialNoticeListActivity.this, SocialNoticeListActivity.class);
                    intent.putExtra("aid", aid);
                    // The new page's owner is the uid from the common request parameters, so the
                    // ownership check there matches the current user.
                    String currUserId = ApiUrls.buildCommonParams().get("uid");
                    intent.putExtra("title", "我发布的");
                    intent.putExtra("type", "mine");
                    intent.putExtra("page_type", "my");
                    intent.putExtra("originUid", currUserId);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The fragment gets the same four values this activity received, and loads and shows the
        // list itself.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment templateFragment = new SocialNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("aid", aid);
        bundle.putString("originUid", originUid);
        bundle.putString("page_type", pageType);
        templateFragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, templateFragment);
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state, at the cost of the transaction being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Nothing to load here because the fragment fetches the list.
     */
    @Override
    protected void initData() {

    }

}
