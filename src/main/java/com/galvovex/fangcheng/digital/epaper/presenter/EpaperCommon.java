/*
 * Opens the e-paper layout screen from a Context and records the click, and can also report a
 * column points behavior. openEpaperWithScore runs openEpaper first and then submits the behavior
 * for the fixed column id, even when openEpaper returned early.
 */
package com.galvovex.fangcheng.digital.epaper.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.digital.epaper.ui.EpapaerActivity;

import java.util.ArrayList;

public class EpaperCommon {

    public static final String showPaperKey = "showPaper";
    /**
     * Column id sent with the points behavior in openEpaperWithScore.
     */
    private final String columnId = "9999";
    Context context;

    public EpaperCommon(Context mContext) {
        this.context = mContext;
    }

    /**
     * 跳转版面
     */
    public void openEpaper(String leftOrTab, ArrayList<NewColumn.showPaperBean> showCustomPaperList) {
        // A rapid repeat tap, as judged by ClickUtil, returns before any screen is started or any
        // click is counted.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (this.context == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this.context, EpapaerActivity.class);
        bundle.putString("leftOrTab", leftOrTab);
        bundle.putBoolean("isHomeLeft", true);
        bundle.putBoolean("isBackVisible", true);
        // The list goes into the bundle only when it has at least one entry, so a null or empty
        // list leaves the showPaper extra absent.
        if (showCustomPaperList != null && showCustomPaperList.size() > 0) {
            bundle.putSerializable(showPaperKey, showCustomPaperList);
        }
        intent.putExtras(bundle);
        // The context must be a BaseActivity, because the next line casts it to one to count the
        // left-menu click.
        this.context.startActivity(intent);
        ((BaseActivity) this.context).AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
    }

    /**
     * 跳转版面，并且打开版面有积分
     */
    public void openEpaperWithScore(String leftOrTab, ArrayList<NewColumn.showPaperBean> showCustomPaperList) {
        openEpaper(leftOrTab, showCustomPaperList);
        ReaderApplication.getInstace().commitColumnJiFenBehavior(columnId, "");
    }

}
