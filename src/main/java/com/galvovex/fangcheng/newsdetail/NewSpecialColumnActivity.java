/*
 * Shows a special column screen. parseArguments reads the column, ids, title and share texts from
 * the launch bundle, and initViews sets a layout that extends behind the status bar, tints the
 * share button and places a NewSpecialColumnFragemnt in the special_columns_fragment container
 * with that same bundle. When a fileId is present, initData reports reading and display events;
 * onDestroy calls commitDataShowAnalysis again, passing true where initData passed false. The
 * share button builds a share dialog on the first tap and reuses it. When the mini-program option
 * is on, the share first captures the window into a bitmap, which a ResultEvent2 from EventBus
 * later releases.
 */
package com.galvovex.fangcheng.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.SpecialPresenter;
import cn.eltetor.ServerConfig;
import cn.eltetor.ArticleDataView;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 新增专栏Activity
 */
public class NewSpecialColumnActivity extends BaseActivity implements ArticleDataView {
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;

    private boolean isDataLoaded = false;
    private Drawable placeholderDrawable;

    /**
     * Launch values set by parseArguments. linkId and fileId may be overwritten by the
     * magic_window_id intent extra.
     */
    private String linkId;
    private String fileId;
    private String specialTitle;
    private String abstractText;
    private String titleImageUrl;
    private String fallbackImageUrl;
    private String sharePic;
    public String columnFullName;
    private boolean fromGeTui = false;
    private boolean isLoadPending = false;
    /**
     * The whole launch bundle, kept so initViews can pass it unchanged to the fragment as its
     * arguments.
     */
    Bundle extras;

    private ArrayList<HashMap<String, String>> specialItems = new ArrayList<>();

    private ArrayList<ArrayList<HashMap<String, String>>>  nestedItems= new ArrayList<>();

    private ArrayList<HashMap<String, String>> columnItems = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> detailItems = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> extraItems = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> specialResponses = new ArrayList<>();

    private SpecialPresenter presenter;
    Column column;
    int selectStyle;
    ArrayList<HashMap<String, String>> dataList;
    private int columnId;
    private Call[] activeCalls;
    private Call[] pendingCalls;

    String displayMode = "1";
    /**
     * The window capture used for sharing. rootView is the view whose drawing cache backs it, so
     * distroyWxBitmap clears the two together.
     */
    private Bitmap shareBitmap;
    private View rootView;




    @Override
    protected void parseArguments(Bundle bundle) {
        // The bundle is stored before any key is read, because initViews forwards it as is.
        extras = bundle;
        column = (Column) bundle.getSerializable("Column");
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        fromGeTui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePic = bundle.getString("share_pic");
        columnFullName = bundle.getString("columnFullName");
        try {
            // columnID is read only when the key is present; otherwise columnId keeps its default
            // of 0.
            if(bundle.containsKey("columnID")) {
                columnId = bundle.getInt("columnID");
            }
            //魔窗打开新闻详情
            String magicWindowFileID = getIntent().getStringExtra("magic_window_id");
            // The extra is used only if it is non-null, non-empty and not the text "null" in any
            // letter case. It then replaces both ids read from the bundle.
            if(magicWindowFileID != null && !magicWindowFileID.equalsIgnoreCase("null") && magicWindowFileID.length() > 0) {
                //复制魔窗专栏id
                linkId = magicWindowFileID;
                fileId = magicWindowFileID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(com.galvovex.fangcheng.common.EventMessages.ScrollEvent event){}
    /***
     * 微信分享 收到回调后销毁制作的bitmap
     * @param resultEvent2
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(com.galvovex.fangcheng.common.EventMessages.ResultEvent2 resultEvent2) {
        // Does nothing until shareShow has captured a bitmap, since rootView and shareBitmap are
        // assigned only there.
        if (resultEvent2 != null && rootView != null && shareBitmap != null) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            // shareBitmap is rootView's drawing cache, and destroyDrawingCache can already recycle
            // it; hence the isRecycled check before recycle.
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(resultEvent2.msg)) {
                ToastUtils.show(resultEvent2.msg);
            }
        }
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.news_columns_activity;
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
    protected String getPageTitle2() {
        return "专栏";
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy. It lets distroyWxBitmap receive ResultEvent2 on the
        // main thread.
        EventBus.getDefault().register(this);
        // On Lollipop and later the layout extends under the status bar, and the stable flag keeps
        // the insets fixed when system bars change.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        applyStatusBarStyle();
        //图片高度设置
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));

        // The share button is hidden when the column is restricted.
        img_right_share.setVisibility(columnRestrict ? View.GONE : View.VISIBLE);
        // 分享按钮着色
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img),
                ColorStateList.valueOf(iconColor)));

        toolbarLayout.setVisibility(View.VISIBLE);
        // A placeholder file in the app directory is used only when the theme names a placeholder
        // image and that file exists; every other case falls back to the holder_31 drawable.
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            String path = StoragePaths.appDir;
            if (new File(path + "/bitmap_md31.png").exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md31.png");
                placeholderDrawable = new BitmapDrawable(bitmap);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        //将数据交给Fragment
        specialColumnsFragment.setVisibility(View.VISIBLE);
        // The fragment receives the same bundle the activity was started with, so it sees the same
        // keys, including Column and columnID.
        Fragment fragment = new NewSpecialColumnFragemnt();
        fragment.setArguments(extras);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.special_columns_fragment,fragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        selectStyle = readApp.configBean.DetailsSetting.selectStyle;
        presenter = new SpecialPresenter(this);
        // The reporting below needs a numeric fileId. Integer.valueOf throws NumberFormatException
        // for a non-blank value that is not an integer, such as "12a".
        if (!StringUtils.isBlank(fileId)) {
            // 用户行为
            commitJifenUserBehavior(Integer.valueOf(fileId));
            markReadStatus(Integer.valueOf(fileId));
            NewsEventSender.getInstance().sendNewsEvent(fileId + "","0","0","0",null);
            // Pairs with the call in onDestroy, which sends the same column name, column id, file
            // id and title but passes true instead of false.
            commitDataShowAnalysis(columnFullName, columnId + "", fileId, false, specialTitle, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        commitDataShowAnalysis(columnFullName, columnId + "", fileId, true, specialTitle, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access restriction is recomputed on each resume from the column's access type and
        // allowed user groups; without a Column the earlier value stays.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // INVISIBLE, unlike GONE, keeps the button's space in the toolbar.
        img_right_share.setVisibility(columnRestrict ? View.VISIBLE : View.INVISIBLE );
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getArticle(HashMap<String, String> datas) {

    }

    @Override
    public void getSpecialData(HashMap<String, String> datas) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String errText) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errText) {

    }

    @OnClick({R.id.img_right_share})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the share button is routed here.
        switch (v.getId()) {

            case R.id.img_right_share:
                shareShow();
                break;
        }
        // Reports the click to the Sensors Data tracker for every view, after the share case has
        // run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void shareShow() {
        // Image choice: sharePic wins, then titleImageUrl, then fallbackImageUrl, else an empty
        // string. For example, titleImageUrl "a.jpg" and sharePic "b.jpg" give "b.jpg".
        String img = !StringUtils.isEmpty(titleImageUrl) ? titleImageUrl :  (!StringUtils.isEmpty(fallbackImageUrl) ? fallbackImageUrl:"");
        img = !StringUtils.isEmpty(sharePic) ? sharePic : img;
        // The link appends the _fcgxw suffix to the news id and adds the selected style. With
        // fileId 42 and selectStyle 2 it ends in "/special_detail?newsid=42_fcgxw&columnStyle=2".
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_fcgxw&columnStyle=" + selectStyle;
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
// 清除上一次生成的海报bitmap
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            shareBitmap = Bitmap.createBitmap((this).getWindow().getDecorView().getRootView().getWidth(),
                    (this).getWindow().getDecorView().getRootView().getHeight(),
                    Bitmap.Config.ARGB_8888);
            // The poster image is the drawing cache of the window's root view, so it shows what is
            // on screen when share is tapped.
            rootView = (this).getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();
        }
        // The dialog is built only once. Later taps reuse it, so the title, image, link and
        // captured bitmap stay as they were at the first tap.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, specialTitle,
                    (column != null) ? column.columnId : -1, columnFullName, abstractText, "0",
                    "3", img, shareUrl, fileId + "", fileId + "",
                    BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)),
                    null);
            shareAlertDialog.initShareDialog(this, false, 1);
            // The report target type "3" is set only when the news poster option is off.
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.setReportTargetType("3");
            }
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();

        } else {
            shareAlertDialog.showDialog();
        }
    }
}
