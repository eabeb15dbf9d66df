/*
 * Hosts a TV-cast column page. Intent extras are parsed into column fields, the toolbar and status
 * bar are coloured from the app config and theme, and one content fragment is placed into a
 * container whose id becomes the column id. A style-3 column gets a banner fragment, and any other
 * column gets a parent fragment that receives the position, child list, parent id and live flag.
 * When a new intent or back navigation switches columns, the old players are released and the page
 * is rebuilt. For the "广播" column style, the player view can be handed to the shared audio
 * controller and a floating view. Lifecycle hooks handle fullscreen on rotation,
 * picture-in-picture state, dwell-time tracking and a page-view report on destroy.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.content.Intent;
import com.imuxuan.floatingview.FloatingView;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.DeviceUtils;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

import java.util.ArrayList;

public class TvCastDetailsActivity extends BaseActivity {
    /**
     * Passed to the parent fragment as "isLive". It stays true unless the extras carry an "isLive"
     * key.
     */
    boolean isLive=true;
    /**
     * Seconds since the epoch. It is set in initViews and reported as the view start in onDestroy.
     */
    long viewStartTime=0;
    @BindView(R.id.tvcast_child_con)
    FrameLayout tvcast_child_con;
    @BindView(R.id.toorbar_back_lay)
    public  RelativeLayout toorbar_back_lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    private FragmentManager fragmentManager;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;

    private int parentId = 0;
    private String pageTitle;
    private int childPosition = 0;
    private int currentPosition = 0;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    private ColumnClassifyResponse.ColumnBean currentColumn;
    ReportPresenterImpl statPresenter;
    /**
     * False when the extras lack this key, because getBoolean falls back to false.
     */
    public boolean fromTvCastDetailActivity;
    private boolean hasNewIntent=false;
    private int pendingIndex;
    /**
     * Holds only the first extras bundle parseArguments sees, so back navigation can rebuild the
     * first page from it.
     */
    private Bundle initialExtras=null;
    /**
     * Holds the first column parsed from a "column" key. Back handling compares its columnID with
     * currentColumn to choose between rebuilding the first page and leaving.
     */
    private ColumnClassifyResponse.ColumnBean originalColumn = null;
    @Override
    protected String getPageTitle2() {
        return pageTitle;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        try {
            if (extras.getBoolean("appArouse", false)) {
                currentColumn = new ColumnClassifyResponse.ColumnBean();
                String title = extras.getString("title");
                currentColumn.columnName = title;
                pageTitle = title;
                int columId = extras.getInt("aid");
                parentId = extras.getInt("id");
                currentColumn.columnID = columId;

            }
            if (extras.containsKey("column")) {
                currentColumn = (ColumnClassifyResponse.ColumnBean) extras.getSerializable("column");
                pageTitle = currentColumn.getColumnName();
                // Only the first column ever seen is kept, so later calls from onNewIntent do not
                // move the back target.
                if(originalColumn == null){
                    originalColumn = currentColumn;
                }
            }
            // Later bundles, including the one from onNewIntent, never replace the stored first
            // extras.
            if(null == initialExtras){
                initialExtras=extras;
            }
            if (extras.containsKey("childList")) {
                childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) extras.getSerializable("childList");
            }
            if (extras.containsKey("parentID")) {
                parentId = extras.getInt("parentID");
            }
            if (extras.containsKey("childPosition")) {
                childPosition = extras.getInt("childPosition");
            }
            if (extras.containsKey("isLive")) {
                isLive = extras.getBoolean("isLive");
            }
            // The misspelled key must match what showContentFragment and releaseFragments write
            // into bundles.
            if (extras.containsKey("currentPostion")) {
                currentPosition = extras.getInt("currentPostion");
            }
            fromTvCastDetailActivity = extras.getBoolean("fromTvCastDetailActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLightThemeId() {
        return R.style.LivingTheme;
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
    protected int getContentLayoutId() {
        return R.layout.tvcast_details_activity_layout;
    }

    @Override
    protected void initViews() {
        // Whole seconds, so that the value matches viewEndTime in onDestroy.
        viewStartTime=System.currentTimeMillis()/1000;
        // Passing true gives the black status bar, toolbar and bottom line, with a white title, in
        // the non-banner branch.
        initTopView(true);
        showContentFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity starts locked to portrait. The back button and back key request portrait
        // again after any landscape phase.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
    /**
     * A style-3 column only recolours the back button, bottom line and title, choosing by whether
     * the configured toolbar colour is white. Any other column sets window flags and colours. When
     * isForce is true, status bar, toolbar and lines are black; when false, configured or theme
     * colours are used. Both paths end by storing and showing pageTitle.
     */
    public void initTopView(boolean isForce) {
        if (currentColumn != null && currentColumn.columnShowStyle == 3) {
            applyStatusBarStyle();
            // Color.parseColor throws IllegalArgumentException on a malformed configured colour
            // string, and nothing here catches it.
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), dialogColor));
                view_toolbar_bottom_line.setBackgroundColor(dialogColor);
                img_left_navagation_back.setBackgroundColor(getResources().getColor(R.color.white));
                tv_home_title.setTextColor(dialogColor);
            } else {
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), getResources().getColor(R.color.white)));
                img_left_navagation_back.setBackgroundColor(dialogColor);
                view_toolbar_bottom_line.setBackgroundColor(dialogColor);
                tv_home_title.setTextColor(getResources().getColor(R.color.white));
            }
        } else {

            toorbar_back_lay.setVisibility(View.VISIBLE);
            if (DeviceUtils.isLollipopOrAbove()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (themeData.themeGray == 1) {//设置页面 黑白 效果
                    if (DeviceUtils.isLollipopOrAbove()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    if (DeviceUtils.isLollipopOrAbove()) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                    }
                } else if (themeData.themeGray == 0) {
                    if (themeData.themeGray == 1) {
                        iconColor = getResources().getColor(R.color.black);
                    }

                    if (DeviceUtils.isLollipopOrAbove()) {
                        getWindow().setStatusBarColor(isForce ? getResources().getColor(R.color.black) : iconColor);
                    }
                }
            }
            if (DeviceUtils.isLollipopOrAbove()) {
                // setSystemUiVisibility replaces all earlier flags, so this overwrites what the
                // gray-theme branch set above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            toolbar.setBackgroundColor(iconColor);
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.fangcheng.R.color.white)) {
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(com.galvovex.fangcheng.R.drawable.new_title_imagebtn_back), dialogColor));
                view_toolbar_bottom_line.setBackgroundColor(isForce ? getResources().getColor(com.galvovex.fangcheng.R.color.black) : dialogColor);
                img_left_navagation_back.setBackgroundColor(isForce ? getResources().getColor(com.galvovex.fangcheng.R.color.black) : getResources().getColor(com.galvovex.fangcheng.R.color.white));
            } else {

                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), getResources().getColor(R.color.white)));
                img_left_navagation_back.setBackgroundColor(dialogColor);
                view_toolbar_bottom_line.setBackgroundColor(isForce ? getResources().getColor(com.galvovex.fangcheng.R.color.black) : getResources().getColor(com.galvovex.fangcheng.R.color.white));
                img_left_navagation_back.setBackgroundColor(isForce ? getResources().getColor(com.galvovex.fangcheng.R.color.black) : dialogColor);
            }

            // When the configured toolbar colour equals the theme colour, dialogColor is used
            // instead for the status bar and toolbar.
            int statusBarFolatBg = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if (statusBarFolatBg == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusBarFolatBg = dialogColor;
            }
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().setStatusBarColor(isForce ? getResources().getColor(com.galvovex.fangcheng.R.color.black) : statusBarFolatBg);
            }

            // In forced mode only LAYOUT_STABLE remains, which drops LAYOUT_FULLSCREEN from above.
            // Otherwise, on API 23 and above, LIGHT_STATUS_BAR becomes the only flag.
            if (isForce) {
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if (DeviceUtils.isMarshmallowOrAbove()) {//白色，状态栏字体颜色为黑色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }


            // Overrides the toolbar background set earlier from iconColor.
            toolbar.setBackgroundColor(isForce ? getResources().getColor(R.color.black) : statusBarFolatBg);


            // The gray theme overrides the toolbar, base toolbar and status bar again with
            // dialogColor and keeps the title white.
            if (themeData.themeGray == 1) {
                toolbar.setBackgroundColor(isForce ? getResources().getColor(R.color.black) : dialogColor);
                mToolbar.setBackgroundColor(isForce ? getResources().getColor(R.color.black) : dialogColor);
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().setStatusBarColor(isForce ? getResources().getColor(R.color.black) : dialogColor);
                }
                tv_home_title.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_home_title.setTextColor(isForce ? getResources().getColor(R.color.white) : iconColor);
            }
        }
        setTitle2(pageTitle);



    }
    /**
     * Requires a non-null currentColumn, which is dereferenced at once. The container's view id is
     * replaced by the column id, and the fragment is tagged with it; for example, column 42 gives
     * container id 42 and tag "42". commitAllowingStateLoss lets this run from onNewIntent or key
     * handling after state has been saved.
     */
    private void showContentFragment(){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        if (currentColumn.columnShowStyle == 3) {
            this.contentFragment= new TvCastBannerFragment();
        } else {
            this.contentFragment= new TvCastParentFragment();
            bundle.putInt("currentPostion", currentPosition);
            bundle.putInt("thisAttID", currentColumn.getColumnID());
            bundle.putString("theParentColumnName", currentColumn.getColumnName());
            // childList may be null when the extras had no "childList" key.
            bundle.putSerializable("childList", childList);
            bundle.putInt("parentID", parentId);
            bundle.putInt("childPosition", childPosition);
            bundle.putBoolean("isLive", isLive);
        }
        // Both fragment kinds receive the column converted by ColumnBean2NewColumn.
        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(currentColumn));
        this.contentFragment.setArguments(bundle);
        tvcast_child_con.setId(currentColumn.getColumnID());
        transaction.replace(tvcast_child_con.getId(), this.contentFragment, currentColumn.getColumnID()+"");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While in picture-in-picture, rotation does not switch fullscreen.
        if(!isPIP()) {
            setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Landscape hides the status and navigation bars in sticky immersive mode. Portrait clears
     * FLAG_FULLSCREEN, and a style-3 column also resets system UI through
     * ScreenUtils.exitFullScreen.
     */
    private void setFullScreen(boolean isFull) {
        if (isFull) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {


            if (currentColumn.columnShowStyle == 3) {
                ScreenUtils.exitFullScreen(getWindow().getDecorView());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
    /**
     * Also stores the title in pageTitle, which is used by getPageTitle2 and the dwell-time
     * tracker. The null check covers calls made while the views are not bound.
     */
    public void  setTitle2(String title){
        pageTitle=title;
        if(tv_home_title!=null) {
            tv_home_title.setText(title);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The flag is mirrored on the application object. onStop, releaseFragments and
        // moveVideoToFloatingView read it to skip player hand-off and keep fragment references.
        readApp.isInPictureInPictureMode=isInPictureInPictureMode?true:false;
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                checkConfiguration();
                    break;

            default:
                break;
        }
    }

    /**
     * Landscape is first turned back to portrait. If the column differs from the first one, the
     * first page is rebuilt. Otherwise, or when the first extras had no "column", the activity goes
     * back normally.
     */
    public void checkConfiguration(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            // The player is moved to the floating view first, while the old parent fragment still
            // holds it. releaseFragments then tears that fragment down.
            if(originalColumn != null && currentColumn.columnID != originalColumn.columnID){
                moveVideoToFloatingView();
                currentColumn = originalColumn;
                // Reapplying the first extras restores position, child list, parent id and the
                // live flag. If those extras contain "column", currentColumn is set from it again.
                parseArguments(initialExtras);
                releaseFragments(true, initialExtras);
                initTopView(true);
                showContentFragment();
            }else{
                onBackPressed();
            }
        }
    }
    /**
     * Holds the fragment last shown. Other methods cast it to TvCastParentFragment only after an
     * instanceof check, so a banner fragment is left untouched.
     */
    Fragment contentFragment=null;



    /**
     * With isDestroy true, each present details or video-details fragment has its player released,
     * and is detached and removed from the parent fragment's child manager. With isDestroy false,
     * the details fragment's player is only released. The video-details fragment is removed in
     * both cases. In picture-in-picture the references are kept instead of nulled.
     */
    private void releaseFragments(boolean isDestroy,Bundle bundle){
        if(contentFragment != null && contentFragment instanceof TvCastParentFragment){
            if (((TvCastParentFragment)contentFragment).detailsFragment !=null){
                if (isDestroy) {


                    ((TvCastParentFragment)contentFragment).detailsFragment.releasePlayer();
                    FragmentManager fm = contentFragment.getChildFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.detach(((TvCastParentFragment)contentFragment).detailsFragment);
                    transaction.remove(((TvCastParentFragment)contentFragment).detailsFragment);
                    transaction.commitAllowingStateLoss();
                    // Runs the removal at once, so it completes before showContentFragment
                    // replaces the parent fragment.
                    fm.executePendingTransactions();
                    if(!readApp.isInPictureInPictureMode) {
                        ((TvCastParentFragment) contentFragment).detailsFragment = null;
                    }
                }else {
                    if(isDestroy){//需要释放旧的页面存了数据
                        if(bundle!=null){
                            bundle.putInt("currentPostion", currentPosition);
                            bundle.putInt("thisAttID", currentColumn.getColumnID());
                            bundle.putString("theParentColumnName", currentColumn.getColumnName());
                            bundle.putSerializable("childList", childList);
                            bundle.putInt("parentID", parentId);
                            bundle.putInt("childPosition", childPosition);
                            bundle.putBoolean("isLive", isLive);
                            bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(currentColumn));
                            ((TvCastParentFragment)contentFragment).initArguments(bundle);
                            ((TvCastParentFragment)contentFragment).needReload=true;
                            ((TvCastParentFragment)contentFragment).initView();
                        }
                    }else {
                        ((TvCastParentFragment)contentFragment).detailsFragment.releasePlayer();

                    }

                }
            }
            // Unlike detailsFragment, this one is released and removed whatever isDestroy is.
            if(((TvCastParentFragment)contentFragment).videoDetailsFragment != null){
                ((TvCastParentFragment)contentFragment).videoDetailsFragment.releasePlayer();
                FragmentManager fm = contentFragment.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.detach(((TvCastParentFragment)contentFragment).videoDetailsFragment);
                transaction.remove(((TvCastParentFragment)contentFragment).videoDetailsFragment);
                transaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
                if(!readApp.isInPictureInPictureMode) {
                    ((TvCastParentFragment) contentFragment).videoDetailsFragment = null;
                }
            }

        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hasNewIntent=true;
        try{
            Bundle bundle= intent.getExtras();
            ColumnClassifyResponse.ColumnBean theNewColumn = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
            // A null new column, or no current column yet, leaves the page unchanged.
            if(theNewColumn!=null && currentColumn!=null) {
                if (theNewColumn.columnID != currentColumn.columnID) {//切换栏目ID相同的，不执行
                    parseArguments(bundle);
                    releaseFragments(true, bundle);
                    initTopView(true);
                    currentColumn = theNewColumn;
                    showContentFragment();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        AppLogger.d("PictureInPicture", "onNewIntent=========");

    }

    /**
     * Runs only outside picture-in-picture, for a parent fragment with a details fragment whose
     * column style is "广播". It detaches the player view, gives the playlist, view and index to the
     * AudioPlayerController singleton, and rebinds the view's context to the home activity. It
     * then pauses, sets player state 4, attaches the floating view and resumes playback.
     */
    private void moveVideoToFloatingView() {
        if(!readApp.isInPictureInPictureMode) {//系统画中画时不移到悬浮窗口
            if (this.contentFragment != null && contentFragment instanceof TvCastParentFragment) {
                if (((TvCastParentFragment) contentFragment).detailsFragment != null && "广播".equals(currentColumn.columnStyle)) {
                    AliyunVodPlayerView playerView = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView();
                    if (playerView != null) {
                        ViewGroup parent = (ViewGroup) playerView.getParent();
                        if (parent != null) {
                            parent.removeAllViews();//要移除父控件，否者会报错
                        }
                        ArrayList<CastPlayerDataBean> CastPlayerDataBeanList = ((TvCastParentFragment) contentFragment).detailsFragment.buildPlayerDataList();
                        AudioPlayerController.getInstance().setPlayList(CastPlayerDataBeanList);
                        AudioPlayerController.getInstance().setPlayerView(playerView);
                        // Copies the index so the controller continues with the same item in the
                        // playlist.
                        AudioPlayerController.getInstance().currentIndex =((TvCastParentFragment) contentFragment).detailsFragment.currentIndex;
                        playerView.setContext(readApp.homeActivityNew);
                        // currentActivity is filled only when unset and when a home activity
                        // exists.
                        if (AudioPlayerController.currentActivity == null) {
                            if (readApp.homeActivityNew != null) {
                                AudioPlayerController.currentActivity = readApp.homeActivityNew;
                            }
                        }
                        ((TvCastParentFragment) contentFragment).detailsFragment.keepPlayer=true;
                        AudioPlayerController.getInstance().pausePlayback();//移除后不会暂停 此处再暂停
                        AudioPlayerController.getInstance().setPlayerState2(4);

                        FloatingView.get().attach(this);
                        AudioPlayerController.getInstance().resumePlay();
                        // The floating-view refresh runs 500 ms later on the decor view's handler,
                        // after attach and resume.
                        getWindow().peekDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AudioPlayerController.getInstance().updateFloatingView(true);
                            }
                        }, 500);
                    }

                }


            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!readApp.isInPictureInPictureMode) {
            if(this.contentFragment != null && contentFragment instanceof TvCastParentFragment) {
                if (((TvCastParentFragment) contentFragment).detailsFragment != null && "广播".equals(currentColumn.columnStyle)) {
                    AliyunVodPlayerView playerView = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView();

                    if (playerView != null) {
                        ViewGroup parent = (ViewGroup) playerView.getParent();
                        if (parent != null) {
                            parent.removeAllViews();//要移除父控件，否者会报错
                        }
                        ArrayList<CastPlayerDataBean> CastPlayerDataBeanList = ((TvCastParentFragment) contentFragment).detailsFragment.buildPlayerDataList();
                        AudioPlayerController.getInstance().setPlayList(CastPlayerDataBeanList);
                        AudioPlayerController.getInstance().setPlayerView(playerView);
                        AudioPlayerController.getInstance().currentIndex =((TvCastParentFragment) contentFragment).detailsFragment.currentIndex;
                        playerView.setContext(readApp.homeActivityNew);
                        if (AudioPlayerController.currentActivity == null) {
                            if (readApp.homeActivityNew != null) {
                                AudioPlayerController.currentActivity = readApp.homeActivityNew;

                            }
                        }
                        ((TvCastParentFragment) contentFragment).detailsFragment.keepPlayer=true;
                        AudioPlayerController.getInstance().resumePlay();
                    }

                }
            }


        }
        if(!SportRouterManager.getInstance().isRequesting){
            // A null bundle is passed, so the release path that writes page state into a bundle is
            // skipped.
            releaseFragments(true,null);
        }

        // A page stopped while in picture-in-picture is finished rather than kept in the back
        // stack.
        if(isPIP()) {
            finish();
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode?true:false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    return  true;
                }else {
                    // currentColumn must be non-null here, because it is dereferenced when
                    // originalColumn is set.
                    if(originalColumn != null && currentColumn.columnID != originalColumn.columnID){
                        moveVideoToFloatingView();
                        currentColumn = originalColumn;
                        parseArguments(initialExtras);
                        releaseFragments(true, initialExtras);
                        initTopView(true);
                        showContentFragment();
                        return  true;
                    }
                }
            // A back press with no landscape and no column switch falls through to here and
            // reaches super.onKeyDown.
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        try{
            // parentId is sent as both identifiers, together with pageTitle. Any failure in the
            // tracker is printed and does not stop the pause.
            StatisticsTracker.getInstance().trackPageRemainTime(parentId+"", parentId+"","视频", pageTitle,"", 1.0f);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The presenter is created lazily on first use.
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The id falls back to 0 when no column was parsed.
            int news_id = currentColumn != null ? currentColumn.columnID : 0;
            // Built by string concatenation, with each number quoted as a string. For example,
            // column 42 viewed from second 1000 to 1060 gives
            // {"news_id":"42","news_view_start":"1000","news_view_duration_end":"1060"}.
            String data = "{\"news_id\":\"" + news_id + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}";
            statPresenter.reportEvent("news_page_view", data);
        }
    }
}
