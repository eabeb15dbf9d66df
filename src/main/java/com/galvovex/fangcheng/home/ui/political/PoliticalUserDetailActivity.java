/*
 * Full-screen detail page for one column's person. parseArguments takes the NewColumn under
 * "column" and a text under "DetailDes", initViews wires the back image, and initData fills the
 * head image, name, optional top description and description, lifting line limits so all text
 * shows. setContentView is overridden to make the status bar transparent, adjust it for dark mode
 * and pad the content view by the status-bar height, as this screen has no toolbar. The head
 * placeholder comes from a cached file when the theme names one, and the real image is loaded only
 * on Wi-Fi.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 用于展示用户的信息
 *
 */
public class PoliticalUserDetailActivity extends BaseActivity {
    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @BindView(R.id.img_special_back)
    ImageView img_special_back;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;

    private NewColumn column;
    private Drawable placeholderDrawable;
    private String detailDes;

    @Override
    protected void parseArguments(Bundle bundle) {
        // A null bundle leaves column null, and initData then changes nothing.
        if (bundle != null) {
            column = (NewColumn) bundle.getSerializable("column");
            detailDes = bundle.getString("DetailDes");
        }
    }

    @Override
    protected void initViews() {
        img_special_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        if (column != null) {
            // Without an image URL the head view is hidden entirely rather than showing a
            // placeholder.
            if (!StringUtils.isEmpty(column.imgUrl)) {
                imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                String fileName = StoragePaths.imageDir;
                // The cached bitmap is used only when the theme sets placeholderImg and the file
                // exists in the image directory; otherwise the bundled head drawable is the
                // placeholder.
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                        && new File(fileName + "/bitmap_md34.png").exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(
                            fileName + "/bitmap_md34.png"));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(
                            R.drawable.new_home_political_head);
                }
                // Off Wi-Fi only the placeholder is shown and no download starts.
                if (!themeData.isWiFi) {
                    imgHomePoliticalItemHead.setImageDrawable(placeholderDrawable);
                } else {
                    Glide.with(context).load(column.imgUrl).centerCrop().placeholder(placeholderDrawable).into(imgHomePoliticalItemHead);

                    // 灰色主题时将头像置灰
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(imgHomePoliticalItemHead);
                    }
                }
            } else {
                imgHomePoliticalItemHead.setVisibility(View.GONE);
            }
            tvPoliticalDetailName.setText(column.columnName);
            // When StringUtils.isBlank accepts detailDes the top description is hidden; otherwise
            // it is shown with that text.
            if (StringUtils.isBlank(detailDes)) {
                tvPoliticalDetailDesTop.setVisibility(View.GONE);
            } else {
                tvPoliticalDetailDesTop.setVisibility(View.VISIBLE);
                tvPoliticalDetailDesTop.setText(detailDes);
            }
            tvPoliticalDetailJop.setText(column.description);
            //设置完全展示
            tvPoliticalDetailName.setMaxLines(Integer.MAX_VALUE);
            tvPoliticalDetailJop.setMaxLines(Integer.MAX_VALUE);
            //设置完全展示
            tvPoliticalDetailDesTop.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // The status-bar setup follows the super call so it applies once the layout is in place.
        ScreenUtils.setTransparentStatusBar(this);
        ScreenUtils.initStatusBarMode(this);
        if (readApp.isDarkMode) {
            applyStatusBarColorById(4);
        }
        // 动态计算高度
        DensityUtils.setTopPadding(vPoliticalContent, readApp.staBarHeight);
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        // No toolbar; the back image wired in initViews calls onBackPressed instead.
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_political_user_detail_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }
}
