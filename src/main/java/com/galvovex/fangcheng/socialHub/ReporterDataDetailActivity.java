/*
 * Reads a serialized BaoLiaoReporterBean from the arguments and renders it in initViews. There, a
 * chain of checks picks the background, icon tint and text color before the texts are set. Nothing
 * is loaded from the network and initData is empty. The only listener is the back icon's, which
 * calls onBackPressed.
 */
package com.galvovex.fangcheng.socialHub;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * Shows a reporter's name, counts, follow state and description, with toolbar colors derived from the theme, dark mode
 * and gray mode.
 */
public class ReporterDataDetailActivity extends BaseActivity {


    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.reporter_img)
    ImageView reporter_img;
    @BindView(R.id.reporter_name)
    TextView reporter_name;
    @BindView(R.id.reporter_publish)
    TextView reporter_publish;
    @BindView(R.id.reporter_fans)
    TextView reporter_fans;
    @BindView(R.id.reporter_des)
    TextView reporter_des;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reporter_status)
    TextView reporter_status;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.iv_back)
    ImageView left_back;
    private BaoLiaoReporterBean reporterBean;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reporter_data_detail_activity;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // reporterBean stays null when the key is absent, and initViews dereferences it without a
        // check.
        if (null != bundle&& bundle.containsKey("currentReporterBean")) {
            reporterBean = (BaoLiaoReporterBean) bundle.getSerializable("currentReporterBean");
        }
    }

    @Override
    protected void initViews() {
        // The translucent status flag is added and then cleared, so it ends up off, and the window
        // is set to draw system bar backgrounds before applyStatusBarStyle runs.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        int colorInt;
        int bg;
        int textColor;
        // When the configured toolbar color counts as the theme color, the background is
        // dialogColor and icons and text are white, or white_dark in dark mode.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            bg = dialogColor;
            colorInt = readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE;
            textColor = colorInt;
        } else {
            // Otherwise the background takes the configured toolbar color, icons are tinted
            // dialogColor and text is black; dark mode swaps the background to white_dark and the
            // text to title_text_color_dark.
            bg = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            colorInt = dialogColor;
            if (readApp.isDarkMode) {
                bg = getResources().getColor(R.color.white_dark);
                textColor = getResources().getColor(R.color.title_text_color_dark);
            } else {
                textColor = Color.BLACK;
            }
            // Checked after dark mode, so in gray mode the background is dialogColor in both light
            // and dark mode.
            if (themeData.themeGray == 1) {
                bg = dialogColor;
            }
        }
        // The description and follow label are not recolored here and keep their layout colors,
        // and reporter_img is given no image.
        left_back.setColorFilter(colorInt);
        right_share.setColorFilter(colorInt);
        reporter_name.setTextColor(textColor);
        reporter_publish.setTextColor(textColor);
        reporter_fans.setTextColor(textColor);
        title.setTextColor(textColor);
        parent_layout.setBackgroundColor(bg);

        title.setText(reporterBean.getReportName());
        reporter_des.setText(reporterBean.getDes());
        // The header shows the reporter as the reporter page left it (its follow already applied).
        reporter_name.setText(reporterBean.getReportName());
        reporter_publish.setText("发布 " + reporterBean.getContributeNum());
        reporter_fans.setText("粉丝 " + reporterBean.getFans());
        // Only the string "1" shows the followed label; "0", any other value or null shows the
        // follow label, and comparing from the literal avoids a NullPointerException on null.
        reporter_status.setText("1".equals(reporterBean.getIsFollow()) ? "已关注" : "关注");
    }

    /**
     * The binding class routes only iv_back clicks here.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
