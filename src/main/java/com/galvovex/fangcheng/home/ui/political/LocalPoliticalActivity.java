/*
 * Shows a grid of local columns fetched for the ID passed in the intent, and opens a detail screen
 * for the tapped column. initViews sets up the window, the adapter and a placeholder image.
 * initData then requests the child columns, appends them to the shared columns list and refreshes
 * the grid. A loading indicator is hidden half a second after the request ends, on both success
 * and failure, and onDestroy removes that pending hide.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {

    private LocalPoliticalAdapter adapter;
    /**
     * One list shared by the activity, the adapter and the click handler, so a grid position
     * indexes straight into it.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    @BindView(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private int localPoliticalId;

    /**
     * Image shown while a grid picture loads or when no picture is loaded; set once in initViews.
     */
    private Drawable placeholderDrawable;

    /**
     * Kept as a field so the same instance that is posted can later be removed.
     */
    private final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a pending hide before destruction, so it does not run after the activity is
        // gone.
        if (avloadingprogressbar != null) {
            avloadingprogressbar.removeCallbacks(hideLoadingRunnable);
        }
        super.onDestroy();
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
    protected int getContentLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    protected void parseArguments(Bundle bd) {
        // A missing key reads as 0, which is then sent as the requested column ID.
        localPoliticalId = bd.getInt("localPoliticalID");
    }

    @Override
    protected void initViews() {
        // 取消半透明状态栏，允许绘制系统栏背景
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();

        // The adapter gets the list that the request later fills, so notifyDataSetChanged is
        // enough to show new items.
        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped column's ID and name to the detail screen under the keys
                // localColumnId and localColumnName.
                Intent intent = new Intent(context, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Uses the cached placeholder file only when the theme names a placeholder image and the
        // file exists; otherwise it uses the bundled drawable.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) &&
                new File(StoragePaths.basePath + "/bitmap_md169.png").exists())
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.basePath + "/bitmap_md169.png"));
        else
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    @Override
    protected void initData() {
        requestLocalColumns();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Results are appended to the list rather than replacing it. A blank or unparseable result, or
     * one with no columns, leaves the grid and the title unchanged.
     */
    private void requestLocalColumns() {
        RequestManager.getInstance().requestColumns(String.valueOf(localPoliticalId), "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    ColumnsResponse newData = ColumnsResponse.objectFromData(result);
                    if (newData != null && newData.columns != null && newData.columns.size() > 0) {
                        columns.addAll(newData.columns);
                        adapter.notifyDataSetChanged();
                        // The screen title comes from the parent column in the response.
                        setTitle(newData.column.columnName);
                    }
                }
                // 延时隐藏loadingBar
                avloadingprogressbar.postDelayed(hideLoadingRunnable, 500);
            }

            @Override
            public void onFail(String error) {
                // A failure is only logged; the grid stays as it was.
                Logger.e(activityName, activityName + "-getLocalPoliticalColumnsInfo-onFail:" + error);
                // 延时隐藏loadingBar
                avloadingprogressbar.postDelayed(hideLoadingRunnable, 500);
            }


        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Grid adapter that reads the activity's columns field; its constructor points that field at
     * the given list.
     */
    public class LocalPoliticalAdapter extends BaseAdapter {

        private ItemClickListener itemClickListener = null;

        public LocalPoliticalAdapter(ArrayList<NewColumn> data) {
            columns = data;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty grid.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions also serve as item IDs.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell and the holder stored in its tag, and inflates a new cell
            // only when none is passed in.
            MyViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_local_political_grid_item, parent, false);
                viewHolder = new MyViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();
            }
            NewColumn item = columns.get(position);
            if (item != null) {
                // 标题
                viewHolder.homePoliticalGriditemTitle.setText(item.columnName);
                // 图片
                if (!StringUtils.isBlank(item.imgUrl) && themeData.isWiFi) {
                    // Loads only when the item has a URL and themeData.isWiFi is set. The query
                    // suffix asks the image server for a 480x270 filled, auto-oriented webp, which
                    // centerCrop then fits to the cell.
                    Glide.with(context).load(item.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                            .placeholder(placeholderDrawable).centerCrop().into(viewHolder.homePoliticalGriditemImage);
                } else {
                    // Clearing the view's pending load matters for a recycled cell, because an
                    // earlier item's image could otherwise still arrive after the placeholder is
                    // set.
                    Glide.with(context).clear(viewHolder.homePoliticalGriditemImage);
                    viewHolder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }

                // When the theme's themeGray value is 1, the picture is made gray.
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(viewHolder.homePoliticalGriditemImage);
                }
            }
            return convertView;
        }

        /**
         * Holds the cell's two views, bound once when the cell is inflated and then kept in the
         * cell's tag.
         */
        class MyViewHolder {
            @BindView(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @BindView(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
