/*
 * Shows a sport route on a Baidu map together with the user's live position and compass heading,
 * and lets the user open a scan page for that route. Once location permission is confirmed,
 * initMap starts the location client and requests the route details while the map is still
 * loading. drawRoute is called from whichever of three events finds the other inputs ready: map
 * load, detail arrival, or the first location fix. The location listener writes the shared
 * coordinates and the orientation sensor writes the shared heading, and both then call
 * updateMyLocation, which publishes them to the map as one record. A route-completion event turns
 * the scan button into a plain label, and onDestroy releases the icons, listeners, map and
 * EventBus registration.
 */
package com.galvovex.fangcheng.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.ActivityPresenter;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.SportDetailBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.home.ui.ScanActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.SettingsNavigator;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiduMapActivity extends BaseActivity {

    /*
    运动导航页面
     */

    private LocationClient locationClient;
    /**
     * Stays null until initMap runs, which happens only after a location permission is granted;
     * updateMyLocation and onDestroy check it for that reason.
     */
    private BaiduMap baiduMap;
    private String sportId;
    private SportDetailBean sportDetail;
    private SportLocationListener locationListener;
    /**
     * Stroke width, in pixels, passed to the route polyline in drawRoute.
     */
    private int lineWidth = 12;
    /**
     * Holds the sensor reading that last triggered a redraw, not the latest reading, so small
     * changes add up until they pass the threshold.
     */
    private Double lastDirection = Double.valueOf(0);
    /**
     * The latest published heading, truncated to whole degrees, so a reading of 123.8 is stored as
     * 123.
     */
    private volatile int direction = 0;
    /**
     * Set by SportLocationListener and read by updateMyLocation. Until the first fix both
     * coordinates are 0.0, and any record published before then carries those values.
     */
    private volatile double latitude = 0.0;
    private volatile double longitude = 0.0;
    /**
     * Updated only in the branch where no mock location is suspected; the other branches keep the
     * previous radius.
     */
    private float accuracy;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private MyLocationData locationData;
    /**
     * Lets the listener run the one-time draw check on the first fix only.
     */
    private boolean firstLocation = true;

    /**
     * All four route icons are created with the activity, shared by every marker and line, and
     * recycled in onDestroy.
     */
    private BitmapDescriptor roadArrowIcon = BitmapDescriptorFactory
            .fromAsset("Icon_road_blue_arrow.png");

    private BitmapDescriptor startIcon =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
    private BitmapDescriptor stationIcon =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_stations);
    private BitmapDescriptor endIcon =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
    private MyLocationConfiguration.LocationMode locationMode;

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.scan_tv)
    TextView scan_tv;
    /**
     * Set when the user leaves for the app settings page from the denial dialog, so onResume
     * re-checks the permission once on return.
     */
    private boolean returnFromSettings = false;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            // sportId becomes "" when the key is missing, and stays null when there is no bundle
            // at all.
            sportId = bundle.getString("sportID", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // The MapView needs the activity's resume and pause calls forwarded to it.
            mMapView.onResume();
        }
        if (returnFromSettings) {
            // Cleared before the check so later resumes do not repeat it unless the user goes to
            // settings again.
            returnFromSettings = false;
            checkLocationPermission();
        }
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        if (readApp.isDarkMode) {
            applyStatusBarColorById(4);
        } else {
            ScreenUtils.setTransparentStatusBar(this);
            ScreenUtils.setStatusBarColor(this, Color.WHITE);
        }

        // Marks this page as open for the rest of the app; onDestroy clears it.
        readApp.isExistsSportNavigationPage = true;
        // The guard is needed because EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int bgColor = Color.WHITE;
        setToolbarBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : bgColor,
                true, readApp.isDarkMode ? getResources().getColor(
                        R.color.title_text_color_dark) : Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2)
                : Color.parseColor("#ededed"));
        mToolbar.setPadding(0, 0, 0, 0);

        // 同时设置toorbar_back_lay和toolbar的高度
        ViewGroup.LayoutParams backLayoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams toolBarLayoutParams = mToolbar.getLayoutParams();
        float toolBarHeight = this.getResources().getDimension(
                R.dimen.toolbar_height);
        int staBarHeight = readApp.staBarHeight;
        // Both views cover the status bar as well as the toolbar. For example, a 168 px toolbar on
        // a phone with a 72 px status bar gives a height of 240.
        backLayoutParams.height = (int) (toolBarHeight + staBarHeight);
        toolBarLayoutParams.height = (int) (toolBarHeight + staBarHeight);
        toorbar_back_lay.setLayoutParams(backLayoutParams);
        mToolbar.setLayoutParams(toolBarLayoutParams);

        // Map setup waits for the permission outcome, so nothing is drawn if permission is
        // refused.
        checkLocationPermission();
    }


    /**
     * 检查是否开启定位权限并定位
     */
    private void checkLocationPermission() {
        // The prompt appears only when both fine and coarse location are denied. Either one alone
        // is enough to skip the prompt.
        if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                getPackageName())
                != PackageManager.PERMISSION_GRANTED
                && getPackageManager().checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                getPackageName())
                != PackageManager.PERMISSION_GRANTED) { // 定位权限未开启
            showPermissionDialog(context.getResources().getString(R.string.home_location), new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(Boolean result) {
                    // Runs when the prompt is refused. The dialog offers to leave the page open
                    // without a map or to go to system settings.
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("定位权限未开启")
                            .setMessage("开启定位权限才可以正常使用此功能")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SettingsNavigator.openAppSettings(BaiduMapActivity.this);
                                    // Set after the settings page opens, so the next onResume
                                    // re-runs this check.
                                    returnFromSettings = true;
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).create();
                    // Tapping outside or pressing Back cannot dismiss the dialog; the user must
                    // pick one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                public void onSuccess(Boolean result) {
                    // After the prompt, the map starts if either permission was granted.
                    if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            || PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        initMap();
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (readApp.configBean.OverallSetting.open_location_permission) { // 已开启定位授权
            initMap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportEvent(EventMessages.SportRouterEvent sportRouterEvent) {
        if (sportRouterEvent == null)
            return;
        // Only the "isComplete" type is handled; any other sportType is ignored.
        if ("isComplete".equals(sportRouterEvent.sportType)) { // 运动已完成
            scan_tv.setText("已完成打卡");
            // Replaces the listener that opened the scan page. After this the label only records
            // the tap.
            scan_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // This activity receives the follow-up event too, but its type "2" is not
            // "isComplete", so it returns without posting again.
            EventBus.getDefault().post(new EventMessages.SportRouterEvent("2", sportId, ""));
        }
    }

    /**
     * 地图初始化
     */
    private void initMap() {
        mLeftIv.setBackgroundColor(Color.TRANSPARENT);

        scan_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4), dialogColor, true, 0));
        // Hidden until loadSportDetail succeeds, so the scan page cannot open without route
        // details.
        scan_tv.setVisibility(View.GONE);

        baiduMap = mMapView.getMap();
        try {
            // Turns on the my-location layer before any fix arrives, so updateMyLocation can
            // publish to it.
            baiduMap.setMyLocationEnabled(true);
            locationClient = new LocationClient(context);
            LocationUtil locationUtil = new LocationUtil(readApp);
            // Client options such as scan interval and coordinate type come from LocationUtil.
            LocationClientOption option = locationUtil.createClientOption();
            locationClient.setLocOption(option);

            locationListener = new SportLocationListener();
            locationClient.registerLocationListener(locationListener);
            locationClient.start();

            // The detail request runs while the map is still loading; the mapLoaded flag decides
            // which side draws the route.
            loadSportDetail();


            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // 当地图加载完成时调用该方法。
                    AppLogger.d(activityName, "onMapLoaded");
                    // Tells loadSportDetail it may draw the route as soon as the details arrive.
                    mapLoaded = true;
                    if (sportDetail != null) {
                        drawRoute();
                    }

                    // The compass listener starts only after the map has loaded, so heading
                    // updates never go to a map that is not ready.
                    setupSensorListener();

                    baiduMap.getUiSettings().setCompassEnabled(true); //打开指南针

                    Point controlsPosition = mMapView.getZoomControlsPosition();
                    if (controlsPosition != null) {
                        int x = controlsPosition.x;
                        int y = controlsPosition.y;
                        // When the map reports a position for its zoom buttons, they are moved up
                        // by 50 dp.
                        mMapView.setZoomControlsPosition(new Point(x,
                                y - DensityUtils.dp2px(context, 50)));
                    } else {
                        // Without a reported position, the buttons are placed 50 dp from the right
                        // edge and 120 dp from the bottom. On a 1080×1920 view at 3x density this
                        // gives the point (930, 1560).
                        int mapWidth = mMapView.getWidth();
                        int mapHeight = mMapView.getHeight();
                        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Runs once. The listener removes itself and repositions
                                        // the buttons only if the map height changed after layout.
                                        mMapView.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                        int mapHeightNew = mMapView.getHeight();
                                        if (mapHeight != mapHeightNew) {
                                            mMapView.setZoomControlsPosition(new Point(mapWidth
                                                    - DensityUtils.dp2px(context, 50),
                                                    mapHeightNew - DensityUtils.dp2px(context, 120)));
                                        }
                                    }
                                });
                        mMapView.setZoomControlsPosition(new Point(mapWidth
                                - DensityUtils.dp2px(context, 50),
                                mapHeight - DensityUtils.dp2px(context, 120)));
                    }
                }
            });
            baiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
                @Override
                public void onMapRenderFinished() {
                    // 当地图渲染画面绘制完成时调用该方法。
                    AppLogger.d(activityName, "onMapRenderFinished");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set on the main thread when the map finishes loading; loadSportDetail reads it.
     */
    private boolean mapLoaded = false;

    /**
     * Non-null once drawRoute has added the line. The first-fix check uses it to avoid drawing the
     * route twice from that path.
     */
    private Polyline routeLine;
    /**
     * Taken from the first and last entries of the route path string. With a single point,
     * endPoint is never assigned.
     */
    private LatLng startPoint = null;
    private LatLng endPoint = null;

    /**
     * 添加路线点标记
     *
     * @param sportInfoBean
     */
    private void addRouteMarkers(SportDetailBean.SportInfoBean sportInfoBean) {

        //添加开始结束点mark
        List<SportDetailBean.routerBean> routerBeans = sportInfoBean.getRouterList();
        // The markers come from the router list, not from the path string that drawRoute uses for
        // the line, so the two can differ.
        if (routerBeans == null)
            routerBeans = new ArrayList<SportDetailBean.routerBean>();
        if (routerBeans != null && routerBeans.size() > 0) {
            for (int i = 0; i < routerBeans.size(); i++) {
                SportDetailBean.routerBean routerBean = routerBeans.get(i);
                // With one entry, isStart and isEnd are both true, and that entry gets the start
                // icon because start is tested first.
                boolean isStart = (i == 0);
                boolean isEnd = (i == routerBeans.size() - 1);
                boolean isStation = !isStart && !isEnd;

                double latitude = routerBean.getLatitude();
                double longitude = routerBean.getLongitude();
                LatLng point = new LatLng(latitude,
                        longitude);

                BitmapDescriptor markIcon = null;
                if (isStart) {
                    markIcon = startIcon;
                } else if (isStation) {
                    markIcon = stationIcon;
                } else if (isEnd) {
                    markIcon = endIcon;
                }

                // zIndex follows list order, so later stations draw above earlier ones where they
                // overlap.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(point)
                        .icon(markIcon).zIndex(i).clickable(false)
                        .draggable(false);
                baiduMap.addOverlay(markerOptions);
            }
        }


    }

    /**
     * 监听传感器，得到方向指南针
     */
    private void setupSensorListener() {
        // NORMAL mode shows the position without moving or rotating the map to follow it.
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_blue); // 定位偏移图标
        BitmapDescriptor compassIcon =
                BitmapDescriptorFactory.fromResource(R.drawable.icon_arrow3);// 方向箭头图标
        // The arrow is drawn at 0.3 of its image size. setMarkerRotation(false) keeps the marker
        // upright while only the arrow shows the heading.
        MyLocationConfiguration config = new MyLocationConfiguration.Builder(
                locationMode, true).setArrow(compassIcon)
                .setArrowSize(0.3f).setAnimation(true).setMarkerRotation(false).build();
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                // For the orientation sensor, DATA_X is the azimuth in degrees. For example, with
                // lastDirection 10.0, a reading of 11.5 differs by 1.5, so direction becomes 11
                // and lastDirection becomes 11.5.
                double sensorX = sensorEvent.values[SensorManager.DATA_X];
                // Redraws only when the heading moves more than 1 degree from the last published
                // reading, so a slow turn of 0.6 degrees per event still accumulates into an update.
                if (Math.abs(sensorX - lastDirection) > 1.0) {
                    direction = (int) sensorX;
                    updateMyLocation();
                    lastDirection = sensorX;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        // SENSOR_DELAY_UI limits how often this listener is called, and each call can trigger at
        // most one map update.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI); // 关注传感器类型全局常量（Sensor.TYPE_ORIENTATION）

        // Applies the arrow style to the my-location layer; the records pushed by updateMyLocation
        // are drawn with it.
        baiduMap.setMyLocationConfiguration(config);
    }

    /**
     * 绘制路线
     */
    private void drawRoute() {
        // A missing detail, a missing info block or an empty path string each end with the error
        // toast and no overlays.
        if (sportDetail == null || sportDetail.getSportInfo() == null
                || StringUtils.isEmpty(sportDetail.getSportInfo().getRouterPaths())) {
            showRouteError();
            return;
        }
        //解析路线
        List<LatLng> routerList = new ArrayList<>();
        String routerPaths = sportDetail.getSportInfo().getRouterPaths();
        if (StringUtils.isEmpty(routerPaths)) {
            showRouteError();
            return;
        }

        // The format is "lng,lat;lng,lat". For example, "116.40,39.90;116.41,39.91" gives two
        // points, while ";;" splits to an empty array and reaches the error below.
        String[] pointArr = routerPaths.split(";");
        if (pointArr.length <= 0) {
            showRouteError();
            return;
        }

        for (int i = 0; i < pointArr.length; i++) {
            String point = pointArr[i];
            String[] coord = point.split(",");
            // Longitude comes first in each pair, but LatLng takes latitude first, so the values
            // are swapped here.
            double longitude = Double.parseDouble(coord[0]);
            double latitude = Double.parseDouble(coord[1]);
            LatLng showLatLng = new LatLng(latitude,
                    longitude);
            routerList.add(showLatLng); //记录所有点
            if (i == 0) {
                startPoint = showLatLng;
            } else if (i == pointArr.length - 1) {
                endPoint = showLatLng;
            }

        }

        // Uses the server's center and zoom. moveToCenter falls back to startPoint, which must
        // already be set above.
        moveToCenter(sportDetail.getSportInfo().getCenterZoom(),
                sportDetail.getSportInfo().getCenterLongitude(),
                sportDetail.getSportInfo().getCenterLatitude());

        // The arrow image is the only texture, and the index list tells the polyline which texture
        // to use for its segments.
        List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
        customTextureList.add(roadArrowIcon);
        List<Integer> textureIndexs = new ArrayList<Integer>(); // 纹理中对应的图片索引
        textureIndexs.add(2);

        //绘制路线
        PolylineOptions optionRail = new PolylineOptions().width(lineWidth)
                .points(routerList)
                .dottedLine(true)
                .customTextureList(customTextureList)
                .textureIndex(textureIndexs);
        // The returned Polyline is kept so the first-fix path and the click listener can identify
        // this line.
        routeLine = (Polyline) baiduMap.addOverlay(optionRail);
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                if (routeLine == polyline) { // 行驶路线被点击
                    return false;
                }
                return false;
            }
        });
        AppLogger.d(activityName, "绘制线");
        // Markers are added after the line so they draw on top of the dashed route.
        addRouteMarkers(sportDetail.getSportInfo());
    }

    /**
     * 打开扫一扫界面
     */
    private void openScanPage() {
        // The scan page needs the camera. If permission is refused, onFail does nothing and the
        // page does not open.
        showPermissionDialog(context.getResources().getString(R.string.camera_can), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(Boolean result) {
            }

            @Override
            public void onSuccess(Boolean result) {
                // 已授权
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Intent intent = new Intent(context, ScanActivity.class);
                    // Passes on this activity's own extras, including sportID, so the scan page
                    // works on the same route.
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 移动地图到指定点
     *
     * @param zoom
     * @param longitude
     * @param latitude
     */
    private void moveToCenter(float zoom, String longitude, String latitude) {
        try {

            // Only when both coordinates are empty does it fall back to the route's start point.
            // If just one is empty, the method returns below without moving the map.
            if (StringUtils.isEmpty(longitude)
                    && StringUtils.isEmpty(latitude)) {
                if (startPoint != null) {
                    longitude = startPoint.longitude + "";
                    latitude = startPoint.latitude + "";
                }
            }
            if (StringUtils
                    .isEmpty(longitude) || StringUtils
                    .isEmpty(latitude)) {
                return;
            }
            Float longitudeF =
                    Float.valueOf(longitude);
            Float latitudeF =
                    Float.valueOf(latitude);
            LatLng position = new LatLng(latitudeF,
                    longitudeF);
            MapStatus.Builder statusBuilder = new MapStatus.Builder();
            statusBuilder.target(position);

            // A zoom of 0 or less leaves the current zoom unchanged and only recenters the map.
            if (zoom > 0) {
                double distance = DistanceUtil.getDistance(startPoint, endPoint);
                AppLogger.d("test55", distance + "");
                statusBuilder.zoom(zoom);
            }
            //移动地图到中心点
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载运动详情
     */
    private void loadSportDetail() {
        try {
            // The presenter is built for this single request; its result arrives through the
            // callback below.
            ActivityPresenter activityPresenter = new ActivityPresenter(context, null, -1, readApp);
            activityPresenter.loadSportInfo(sportId, new RequestCallback<SportDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(SportDetailBean result) {

                    // A failed request leaves sportDetail null, so none of the draw paths will
                    // run.
                    showRouteError();
                }

                @Override
                public void onSuccess(SportDetailBean result) {
                    BaiduMapActivity.this.sportDetail = result;
                    // The scan entry is shown only once the details exist.
                    scan_tv.setVisibility(View.VISIBLE);
                    scan_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // 打开扫一扫
                            openScanPage();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // If the map is still loading, onMapLoaded will draw the route instead because
                    // sportDetail is now set.
                    if (mapLoaded) {
                        drawRoute();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示路线错误
     */
    private void showRouteError() {
        com.hjq.toast.ToastUtils.show("路线数据获取失败，请稍后重试。");
    }

    /**
     * 更新位置
     */
    private void updateMyLocation() {
        // Both the sensor and location callbacks call this, so it must tolerate running before
        // initMap and after destruction.
        if (baiduMap == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // Builds one record from the latest heading, position and radius, so each caller also
        // republishes the other's last values.
        locationData = new MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(direction).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here because initViews set the flag.
        ReaderApplication.getInstace().isExistsSportNavigationPage = false;
        // Icon总要回收
        if (roadArrowIcon != null) {
            roadArrowIcon.recycle();
        }
        if (startIcon != null) {
            startIcon.recycle();
        }
        if (stationIcon != null) {
            stationIcon.recycle();
        }
        if (endIcon != null) {
            endIcon.recycle();
        }
        // The listener is unregistered before the client stops, so no fix is delivered into a
        // destroyed page.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Map cleanup, including MapView.onDestroy, runs only if initMap got as far as fetching
        // the map.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            mMapView.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baidu_map_activity;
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

    /**
     * Chooses which coordinates to trust for each fix, publishes them, and on the first fix may
     * draw the route.
     */
    public class SportLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try { // 过滤掉无效的坐标点
                // A null fix is ignored, and the shared fields keep their last values.
                if (bdLocation == null || mMapView == null) {
                    return;
                }
                // 模拟GPS策略
                int gnssMockStrategy = bdLocation.getMockGnssStrategy();
                // 模拟GNSS概率
                int gnssProbability = bdLocation.getMockGnssProbability();
                // 获取反模拟后的定位结果
                BDLocation originLoc = bdLocation.getReallLocation();
                // When the SDK flags a mock location and supplies the real one, only the real
                // coordinates are stored; the accuracy radius is left as it was.
                if (gnssMockStrategy > 0 && originLoc != null) { // 满足进入条件，使用反模拟后的定位结果
                    double latitude = originLoc.getLatitude();
                    double longitude = originLoc.getLongitude();
                    double dis =
                            bdLocation.getDisToRealLocation(); // 获取当前定位结果与反模拟前结果的距离，单位：米
                    int locType = originLoc.getLocType(); // 定位类型
                    String time = originLoc.getTime(); // 定位时间
                    String coorType = originLoc.getCoorType(); // 坐标系
                    BaiduMapActivity.this.latitude = latitude;
                    BaiduMapActivity.this.longitude = longitude;
                } else if (gnssProbability <= 0) { // 未命中反模拟策略
                    BaiduMapActivity.this.latitude = bdLocation.getLatitude();
                    BaiduMapActivity.this.longitude = bdLocation.getLongitude();
                    BaiduMapActivity.this.accuracy = bdLocation.getRadius();
                } // 未命中反模拟策略，使用原结果
                updateMyLocation();

                // 首次定位到人
                if (firstLocation) {
                    firstLocation = false;
                    AppLogger.d(activityName, "首次获取到位置");
                    // Covers the case where the details and map were ready before any fix arrived.
                    // The routeLine check keeps this path from adding a second line.
                    if (sportDetail != null && routeLine == null) {
                        drawRoute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
