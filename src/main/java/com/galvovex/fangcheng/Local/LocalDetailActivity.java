/*
 * Shows one column's detail page: a header image under a collapsing app bar, and a pull-to-refresh
 * list of that column's child columns. parseArguments reads the launch bundle into fields.
 * initViews uses those fields to fill the header and toolbar, builds the adapter over the shared
 * `columns` list, and calls loadColumns. loadColumns refills that same list in place and notifies
 * the adapter. While the app bar collapses, the toolbar background, back icon and title fade in by
 * the collapse fraction, using changeAlpha.
 */
package com.galvovex.fangcheng.Local;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.Local.adapter.LocalDtailAdapter;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalDetailActivity extends BaseActivity {

    @BindView(R.id.local_toolbar_text)
    TextView localToolbarText;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_name)
    TextView localToolbarName;

    NewColumn detailColumn;
    String columnName;
    String lifeBgUrl;
    String columnDetailName;

    LocalDtailAdapter adapter;
    ArrayList<NewColumn> columns=new ArrayList<>();

    /**
     * Requests the child columns of columnId. Every item with columnProperty 2 is kept in server
     * order, and only the first item with columnProperty 1 is appended after them; items with any
     * other property are dropped. All property-1 items go to the adapter as street columns.
     * Example: properties [1a, 2a, 1b, 2b] give columns [2a, 2b, 1a] and street columns [1a, 1b].
     */
    private void loadColumns(int columnId) {
        RequestManager.getInstance().requestColumns(String.valueOf(columnId), "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A null or empty response body leaves the current list untouched and does not end
                // the refresh indicator.
                if (data != null && data.length() > 0) {
                    // The adapter holds this same list object, so it is cleared and refilled in
                    // place. That way a refresh replaces the old rows instead of appending to
                    // them.
                    columns.clear();
                    ColumnsResponse response = ColumnsResponse.objectFromData(data);
                    if (response.columns.size()>0){
                        // Counts the property-1 columns, which the code's own comment calls city
                        // entries.
                        int cityCount=0;//城市号的数量
                        ArrayList<NewColumn> datas=new ArrayList<>();
                        ArrayList<NewColumn> cityColumns =new ArrayList<>();
                        for (int i = 0; i <response.columns.size() ; i++) {
                            NewColumn column = response.columns.get(i);
                            if(column.columnProperty==2){
                                datas.add(column);
                            }else if(column.columnProperty==1){
                                cityCount++;
                                cityColumns.add(column);
                            }
                        }
                        //只添加一个城市号
                        if(cityCount>0){
                            // Adds only one city entry to the visible list, as the original
                            // comment notes.
                            datas.add(cityColumns.get(0));
                        }
                        columns.addAll(datas);
                        adapter.setStreetColumns(cityColumns);
                        adapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh animation, then jumps and smooth-scrolls to the
                        // top so the refreshed list starts at its first row.
                        localRecyclerView.refreshComplete();
                        localRecyclerView.scrollToPosition(0);
                        localRecyclerView.smoothScrollToPosition(0);
                    } else {
                        // An empty columns array still notifies the adapter, so the list cleared
                        // above shows as empty.
                        adapter.notifyDataSetChanged();
                        localRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onFail(String data) {
                // On failure only the refresh indicator stops, and the rows already shown stay.
                localRecyclerView.refreshComplete();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            detailColumn = (NewColumn) bundle.getSerializable("column");
            columnName = bundle.getString("columnName");
            lifeBgUrl=bundle.getString("colLifeBg");
            columnDetailName=bundle.getString("columnDetailName");
        }
    }

    /**
     * 把颜色rgb和透明度alpha融合，透明度alpha 取值范围  [0.0f,1.0f]
     */
    public int changeAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int curAlpha = Color.alpha(color);
        curAlpha = (int) (curAlpha * alpha);
        return Color.argb(curAlpha, red, green, blue);
    }

    @Override
    protected void initViews() {
        // Lays the content out behind a transparent status bar so the header image reaches the top
        // of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        headImg.setRatio(3.0f);
        // Loads the header only when colLifeBg is non-empty. A placeholder is shown while the
        // image loads.
        if (!StringUtils.isNull(detailColumn.colLifeBg)){
            Glide.with(this.context).load(detailColumn.colLifeBg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)
                    .into(headImg);
        }
        // Gray theme mode desaturates the header image and uses a fixed grey for the refresh
        // header.
        if(themeData.themeGray==1){
            GrayscaleUtils.setGray(headImg);
        }
        localToolbarText.setText(columnName);
        localToolbarName.setText(columnDetailName);
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if(themeData.themeGray==1){
            localRecyclerView.setThemeColor(getResources().getColor(R.color.one_key_grey), readApp.isDarkMode);
        }else{
            // Color.parseColor throws IllegalArgumentException if themeColor is not a parsable
            // colour string.
            localRecyclerView.setThemeColor(Color.parseColor(themeData.themeColor), readApp.isDarkMode);
        }
        loadColumns(detailColumn.columnID);

        // verticalOffset is 0 when the bar is fully expanded and moves toward
        // -getTotalScrollRange() as it collapses. The fraction |offset| / range drives the fades.
        // Example: a range of 300 and an offset of -150 give 0.5, so the toolbar gets dialogColor
        // at half its alpha.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                localToolbar.setBackgroundColor(changeAlpha(dialogColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // When fully expanded, the back icon is white, the title is hidden, and the
                // light-status-bar flag is removed.
                if (verticalOffset == 0) {
                    imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    localToolbarText.setVisibility(View.GONE);
                    localToolbarText.setTextColor(iconColor);
                    if (DeviceUtils.isLollipopOrAbove()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else {
                    if (Math.abs(verticalOffset) > appbarLayout.getTotalScrollRange()) {
                        localToolbarText.setVisibility(View.VISIBLE);
                    } else {
                        // When partly or fully collapsed, the title shows, and the back icon and
                        // title take iconColor at the collapse fraction. On API 23 and above the
                        // light-status-bar flag asks for dark status icons over the toolbar.
                        localToolbarText.setVisibility(View.VISIBLE);
                        imgBack.setImageDrawable(
                                BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back)
                                        , ColorStateList.valueOf(changeAlpha(iconColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()))));
                        localToolbarText.setTextColor(changeAlpha(iconColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same `columns` instance that loadColumns mutates.
        adapter = new LocalDtailAdapter(context,columns,detailColumn.columnName);
        localRecyclerView.setAdapter(adapter);
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the same column ID. Load-more only logs.
                loadColumns(detailColumn.columnID);
            }

            @Override
            public void onLoadMore() {
                AppLogger.d("NewsColumnRvListFragment","onLoadMore====");

            }
        });
    }
    @OnClick({R.id.img_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back button closes the page. Click tracking still runs for any view passed in.
        if (view.getId() == R.id.img_back) {
            finish();
        }
        // Reports the click to Sensors Data auto-tracking after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_local_detail;
    }

    @Override
    protected int getLightThemeId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return 0;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    /**
     * The page draws its own localToolbar from the layout instead.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return "";
    }
}
