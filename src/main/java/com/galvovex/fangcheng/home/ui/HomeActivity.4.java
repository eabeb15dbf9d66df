package com.galvovex.fangcheng.home.ui;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ColumnListView;
import cn.eltetor.HomeEventListener;
import cn.eltetor.Logger3;
import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment2;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen that hosts the bottom-column fragments and a community web page, flipped in with a
 * 3D rotation. It also replaces one bottom column with the column that matches the device
 * location.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {

    /**
     * Where the camera is told to write its photo. It is reset each time the chooser opens,
     * because the camera returns no URI of its own when EXTRA_OUTPUT is set, and scanMediaFile
     * reads it too.
     */
    private Uri cameraImageUri2;


    /**
     * Pending WebView file-chooser answers, in the Uri[] and the single-Uri form. Each must be
     * answered once, even with null, and then cleared.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray;
    private ValueCallback<Uri> fileChooserCallback2;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    @BindView(R.id.shequWebLayout)
    LinearLayout shequWebLayout;
    @BindView(R.id.shequ)
    RelativeLayout shequ;
    @BindView(R.id.roat_main)
    Rota3DSwithView rota3DSwithView;
    private int currentPageType = 0;//0，首页；1，社区页

    private ConfigResponse configResponse2;


    public int currentIndex;



    private void openImageChooser() {

        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // hh is the 12-hour field, so a shot at 14:30:15 is named with 023015.
                final File imageStorageDir = StoragePaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");


                // 唤醒相机，我们在intent数组中传递 MediaStore.ACTION_IMAGE_CAPTURE
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT > 23) {
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cameraImageUri2 = FileProvider.getUriForFile(HomeActivity.this, "com.galvovex.fangcheng.fileprovider", imageStorageDir);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri2);
                } else {
                    cameraImageUri2 = Uri.fromFile(imageStorageDir);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri2);
                }
                // 新建文件选择 Intent
                Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 初始化 Chooser Intent，同时定义 title
                Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
                // Adds the camera as an extra entry next to the gallery picker in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
                // 调用系统应用来处理 Activity
                startActivityForResult(chooserIntent, 1234);
            }

            @Override
            public void onPermissionsDenied() {
                // Both callbacks get null so the page's file input is released. Nulling them stops
                // a second answer to the same request.
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                    fileChooserCallbackArray = null;
                }

                if (fileChooserCallback2 != null) {
                    fileChooserCallback2.onReceiveValue(null);
                    fileChooserCallback2 = null;
                }
                // The rationale text depends on isAuthorityDenied, the same choice as the one
                // passed to checkPermissions below.
                onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯"));
            }
        }, readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯"), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});

    }


    private int firstVisibleColumnPos;



    /**
     * Refreshes the visible fragment of every bottom column. There is no break, so each visible
     * one is refreshed.
     */
    private void refreshVisibleColumns() {
        for (NewColumn column : SportRouterManager.getInstance().newColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragments.get("" + column.columnID);
            NewsColumnListFragment newsColumnListFragment = newsColumnListFragments.get("" + column.columnID);
            EpaperFragment epaperFragment = epaperFragments.get("" + column.columnID);
            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    ((NewsColumnListFragment) fragment).autoRefresh();
                } else if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                    if (fragment instanceof EpaperFragment2 && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment2 castEpaperFragment = (EpaperFragment2) fragment;
                        if (castEpaperFragment.getCurrentEditionIndex() == 0) {
                            castEpaperFragment.resetEditionPicker(true);
                        }
                    }
                } else {
                    if (fragment instanceof EpaperFragment && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment castEpaperFragment = (EpaperFragment) fragment;
                        if (castEpaperFragment.getEpaperId() == 0) {
                            castEpaperFragment.refreshPoster(true);
                        }
                    }
                }
            } else if (newsColumnListFragment != null && newsColumnListFragment.isVisible()) {
                Logger3.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                newsColumnListFragment.autoRefresh();
            } else if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible() && "0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                if (epaperFragment.getEpaperId() == 0) {
                    Logger3.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                    epaperFragment.refreshPoster(true);
                }
            }
        }

    }

    /**
     * Uses the URI set by openImageChooser, so it must run after a capture.
     */
    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        mediaScanIntent.setData(cameraImageUri2);
        sendBroadcast(mediaScanIntent);
    }


    /**
     * All fragment maps are keyed by the column id as a string ("" + columnID), and lookups must
     * build the key the same way.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicColumnFragments;
    private HashMap<String, com.galvovex.fangcheng.subscribe.ui.SubscribeFragment> subscribeFragments;

    private HashMap<String, NewsColumnListFragment> extraNewsColumnListFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailRvFragments;


    /**
     * Passes a ToTopEvent for the first column that has a visible fragment, then stops at the
     * break below. Columns with nothing visible fall through to continue.
     */
    private void postVisibleColumnEvents() {
        for (NewColumn column : SportRouterManager.getInstance().newColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragments.get("" + column.columnID);
            NewsColumnListFragment newsColumnListFragment = newsColumnListFragments.get("" + column.columnID);
            AskBarPlusColumnListFragment askBarColumnListFragment = askBarColumnFragments.get("" + column.columnID);
            TopicPlusColumnListFragment topicPlusColumnListFragment = topicColumnFragments.get("" + column.columnID);
            TopicPlusColumnDetailRvFragment topicDetailRvFragment = topicDetailRvFragments.get("" + column.columnID);
            SubscribeFragment subscribeFragment = subscribeFragments.get("" + column.columnID);

            NewsColumnListFragment extraNewsColumnListFragment = extraNewsColumnListFragments.get("" + column.columnID);

            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    NewsColumnListFragment newsColumnListFragment1 = (NewsColumnListFragment) fragment;
                    // "本地" columns also carry the sub-column id, so the event reaches the selected
                    // local sub-list.
                    if ("本地".equalsIgnoreCase(newsColumnListFragment1.column.columnStyle)) {
                        org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + newsColumnListFragment1.column.columnId, "" + newsColumnListFragment1.subColumn.columnId));
                    } else {
                        org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + newsColumnListFragment1.column.columnId));
                    }
                } else if (fragment instanceof AskBarPlusColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    AskBarPlusColumnListFragment askBarPlusColumnListFragment = (AskBarPlusColumnListFragment) fragment;
                    if (askBarPlusColumnListFragment.column != null) {
                        org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + askBarPlusColumnListFragment.column.columnId));
                    }
                } else if (fragment instanceof TopicPlusColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    TopicPlusColumnListFragment topicPlusColumnListFragment1 = (TopicPlusColumnListFragment) fragment;
                    org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + topicPlusColumnListFragment1.column.columnId));
                } else if (fragment instanceof TopicPlusColumnDetailRvFragment && fragment.isAdded() && fragment.isVisible()) {
                    org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + ((TopicPlusColumnDetailRvFragment) fragment).currentColumn.columnId));
                } else if (fragment instanceof TopicPlusColumnDetailRvFragment && fragment.isAdded() && fragment.isVisible()) {
                    org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + ((TopicPlusColumnDetailRvFragment) fragment).currentColumn.columnId));
                } else if (fragment instanceof SubscribeFragment && fragment.isAdded() && fragment.isVisible()) {
                    org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + ((SubscribeFragment) fragment).getColumn().columnId));
                } else {
                    // The pager is visible but its current page is none of these types, so the
                    // next column is tried instead of breaking.
                    continue;
                }
            } else if (newsColumnListFragment != null && newsColumnListFragment.isVisible()) {
                Logger3.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + newsColumnListFragment.column.columnId));
            } else if (askBarColumnListFragment != null && askBarColumnListFragment.isVisible()) {
                Logger3.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askBarColumnListFragment.isVisible());
                if (askBarColumnListFragment.column != null) {
                    org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + askBarColumnListFragment.column.columnId));
                }
            } else if (topicPlusColumnListFragment != null && topicPlusColumnListFragment.isVisible()) {
                Logger3.info(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicPlusColumnListFragment.isVisible());
                org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + topicPlusColumnListFragment.column.columnId));
            } else if (topicDetailRvFragment != null && topicDetailRvFragment.isVisible()) {
                org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + topicDetailRvFragment.currentColumn.columnId));
            } else if (subscribeFragment != null && subscribeFragment.isVisible()) {
                org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + subscribeFragment.getColumn().columnId));
            } else if (extraNewsColumnListFragment != null && extraNewsColumnListFragment.isVisible() && extraNewsColumnListFragment.subColumn != null) {
                org.greenrobot.eventbus.c.f().t(new EventMessages.ToTopEvent(true, "" + extraNewsColumnListFragment.column.columnId, "" + extraNewsColumnListFragment.subColumn.columnId));
            } else {
                continue;
            }
            break;
        }

    }

    /**
     * currentPageType 0 means the home page is showing. This call shows the community layer and
     * rotates to the back, or hides it and rotates to the front. It then flips the type.
     */
    private void toggleShequMode(){
        if (currentPageType == 0) {
            shequWebLayout.setVisibility(View.VISIBLE);
            org.greenrobot.eventbus.c.f().q(new EventMessages.SuccessEvent2(true));
            shequ.setVisibility(View.VISIBLE);
            rota3DSwithView.setStop(false);
            rota3DSwithView.rotateToBack();
            // Light status bar while the community layer is up, and the layout goes under the
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            currentPageType = 1;
        } else {
            org.greenrobot.eventbus.c.f().q(new EventMessages.SuccessEvent2(false));
            shequWebLayout.setVisibility(View.GONE);
            shequ.setVisibility(View.GONE);
            if(home_webview!=null){
                // Cache is cleared and disabled so the community page is fetched fresh the next
                // time it is shown.
                home_webview.clearCache(true);
                home_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                WebView webView = home_webview;
                String url = configResponse2.shequHomeUrl;
                WebView webview = webView;
                // The Referer is taken from the page currently loaded, before the new URL replaces
                // it.
                Map<String, String> headersUrl = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webview, url, headersUrl);
                webview.loadUrl(url,headersUrl);

            }
            rota3DSwithView.setStop(false);
            rota3DSwithView.rotateToFront();
            //恢复
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            currentPageType = 0;
        }
    }


    private NewColumn currentColumn;


    /**
     * Index in newColumns whose entry is replaced by the location column.
     */
    public int LocationColumnPos;
    private boolean homeLocationColumnFixed;
    private boolean defaultSwitchPositionSet;
    private int defaultSwitchPosition;


    /**
     * Used when neither district nor city is known.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;

    /**
     * Replaces the entry at LocationColumnPos with the child of parent_column that matches the
     * device district, or the city when isCity is true. It falls back step by step and rebuilds
     * the bottom navigation afterwards.
     */
    private void locateColumn(final ColumnClassifyResponse.ColumnBean parent_column, List<ColumnClassifyResponse.ColumnsBean> lstColumns, boolean isCity) {
        if (lstColumns.size() > 0) {
            // Remembers the first non-hidden child as a fallback. It is skipped when the column is
            // fixed, and stays unchanged if every child is hidden.
            if (!homeLocationColumnFixed) {
                for (int i = 0; i < lstColumns.size(); i++) {
                    if (lstColumns.get(i).getIsHide() == 0) {
                        firstVisibleColumnPos = i;
                        break;
                    }
                }
            }
            String currentCity = null;
            if (isCity) {
                currentCity = LocationUtil.getCity();
            } else {
                currentCity = LocationUtil.getDistrict();
            }

            String parentFields = parent_column.getKeyword();
            final List<String> lstIgnoreLocationColumns = new ArrayList();//忽略定位的区域
            // keyword is JSON whose "ignoreLocation" holds an array of names. A parse failure
            // leaves the list empty, so nothing is ignored.
            if (parentFields.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(parentFields);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        lstIgnoreLocationColumns.add(jsonArray.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (ColumnClassifyResponse.ColumnsBean columnsBean : lstColumns) {
                String columnName = "";
                // A name longer than 2 characters loses its last character, and the city loses its
                // last one too. So a 3-character column "ABX" matches as "AB" inside city "ABY"
                // cut to "AB".
                if (columnsBean.getColumnName().length() > 2) {
                    columnName = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    columnName = columnsBean.getColumnName();
                }
                // When homeLocationColumnFixed is set, the first child is taken without matching.
                if ((!StringUtils.isEmpty(currentCity) && currentCity.substring(0, currentCity.length() - 1).contains(columnName)) || homeLocationColumnFixed) {
                    boolean ignore = false;
                    for (int j = 0; j < lstIgnoreLocationColumns.size(); j++) {
                        if (lstIgnoreLocationColumns.get(j).contains(columnName)) {
                            ignore = true;
                            break;
                        }
                    }
                    // A hidden match, or one on the ignore list, is swapped for the first visible
                    // child.
                    if ((!homeLocationColumnFixed && columnsBean.getIsHide() == 1) || ignore) {
                        if (firstVisibleColumnPos < 0) {
                            return;
                        }
                        columnsBean = lstColumns.get(firstVisibleColumnPos);
                    }
                    if (!homeLocationColumnFixed) {
                        // A fixed column never records a location id, so the fallbacks below still
                        // run for it.
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    Logger3.debug("location", "定位到的栏目：" + columnsBean.getColumnName());
                    // Remove, then add at the same index, to replace the entry in place without
                    // shifting the later columns.
                    SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                    NewColumn newColumn = null;
                    if (homeLocationColumnFixed) {
                        newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(parent_column);
                    } else {
                        newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    }

                    // Every inserted location column gets style "新闻", whatever its source.
                    newColumn.columnStyle = "新闻";
                    SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                    // Opens the new column only if it is fixed, the first tab, or the configured
                    // default tab.
                    if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                        currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                        performClickForScrollModel(newColumn, currentIndex);
                    }
                    buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
                    // Only the first match is used.
                    break;
                }
            }
            // No district match means the city pass runs next. That pass has isCity true, so it
            // cannot recurse again. Without a city, the server's default column is used.
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                if (!StringUtils.isEmpty(LocationUtil.getCity())) {
                    locateColumn(parent_column, lstColumns, true);
                } else if (defaultLocationColumn != null) {//将接口返回的栏目设置到底部导航栏
                    Logger3.debug("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                    if (!homeLocationColumnFixed) {
                        ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                    }
                    SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                    newColumn.columnStyle = "新闻";
                    SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                    if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                        currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                        performClickForScrollModel(newColumn, currentIndex);
                    }
                    buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
                }
            } else if (isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // Last resort: the first child. lstColumns is not empty here because of the size
                // check above. Only the default-tab rule opens it.
                ColumnClassifyResponse.ColumnsBean columnsBean = lstColumns.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                if (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos) {
                    currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                    performClickForScrollModel(newColumn, currentIndex);
                }
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
            }
        } else {
            // No children, so the parent column itself takes the slot.
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(parent_column);
            newColumn.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);
            if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(newColumn, currentIndex);
            }

            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        }
    }


}
