/*
 * Shows a grid of the child city columns under one parent column and lets the user pick one, then
 * closes the screen. parseArguments reads the parent id, the selected id and the caller mode.
 * initViews sets the theme color and wires the grid. initData asks a ColumnPresenter for the
 * children of columnId, and the JSON it hands to getSunColumnsX refills the list the adapter
 * shares. A pick is either broadcast through EventBus with cache writes when opened from a news
 * list, or otherwise returned as a result intent carrying the id and name.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import androidx.annotation.NonNull;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.political.LocalPoliticalActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

//切换地区
public class LocationSwitchActivity extends BaseActivity implements ColumnListView {

    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * The cast requires the application context object to implement ThemeData. Its themeGray and
     * themeColor pick the color in initViews.
     */
    private ThemeData theme=(ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initViews and read by the adapter for the selected cell's text and border.
     */
    private int themeColor;
    private LocalSwitchAdapter adapter;
    /**
     * When true, a pick is posted through EventBus. When false, it is returned through setResult.
     */
    private boolean fromNewsList;
    /**
     * "bottom_tab" and "top_tab" choose which cache key records the pick. Any other value,
     * including the default empty string, writes no cache entry.
     */
    private String clickFrom;

    @BindView(2131296514)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    //前一个所属频道ID
    private int columnId;
    //选中的id
    private int selectedColumnId;
    /**
     * A single list shared by reference with the adapter. getSunColumnsX clears and refills it in
     * place, so the adapter only needs notifyDataSetChanged.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> columns =new ArrayList<>();
    /**
     * Created on the first loadColumns and reused for retries. onDestroy detaches it if it exists.
     */
    private ColumnPresenter presenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.local_switch_activity_layout;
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
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected void parseArguments(Bundle bd) {
        if (bd != null) {
            //前一个所属频道ID
            this.columnId = bd.getInt("cid");
            // If the int extra is 0 or missing, the same key is read again as a string. For
            // example, cid passed as the string "25" makes getInt return 0, and parsing then gives
            // 25.
            if(this.columnId == 0){
                this.columnId = Integer.valueOf(bd.getString("cid","0")) ;
            }
            //选中的id
            this.selectedColumnId = bd.getInt("selectID");
            if(this.selectedColumnId == 0){
                this.selectedColumnId = Integer.valueOf(bd.getString("selectID","0")) ;
            }
            this.fromNewsList = bd.getBoolean("fromNewsList");
            this.clickFrom = bd.getString("clickFrom", "");
        }
    }

    @Override
    protected void initViews() {
        setTitle("切换城市频道");
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        // themeGray 1 uses the fixed grey and greys out the error image. 0 parses the theme's own
        // color string. Any other value uses the color from the global configuration.
        if(theme.themeGray==1){
            //灰色模式
            themeColor = getResources().getColor(R.color.one_key_grey);
            GrayscaleUtils.setGray(viewErrorIv);

        }else if(theme.themeGray==0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        FooterView footerview = new FooterView(context);
        footerview.applyTheme(themeColor, readApp.isDarkMode);

        // The spinner is shown before the request starts and stays until getSunColumnsX hides it.
        loadingView.setIndicatorColor(themeColor);
        loadingView.setVisibility(View.VISIBLE);


        adapter=new LocalSwitchAdapter(columns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the list size skips selection and closing, but the tap is
                // still tracked below.
                if(position < columns.size()){
                    ColumnClassifyResponse.ColumnBean topicBean = columns.get(position);
                    if (adapter != null) {
                        // selectedColumnId is set before notifyDataSetChanged, so getView
                        // highlights the tapped cell.
                        selectedColumnId = topicBean.columnID;
                        adapter.notifyDataSetChanged();
                    }

                    if(fromNewsList) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.LocationEvent(topicBean.columnName,"" + topicBean.columnID, clickFrom,"",topicBean.imgUrl));
                        // Only a bottom tab caller also posts a ColumnTitleEvent carrying the
                        // parent columnId and the new name.
                        if ("bottom_tab".equals(clickFrom)) {
                            mCache.put("selectBottomID", "" + topicBean.columnID);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.ColumnTitleEvent(columnId, topicBean.columnName));
                        } else if ("top_tab".equals(clickFrom)) {
                            mCache.put("selectTabID", "" + topicBean.columnID);
                        }
                    }else{
                        Intent in=new Intent();
                        // The id goes out as a string built by concatenation, so columnID 25
                        // becomes "25".
                        in.putExtra("selectColumnID", "" + topicBean.columnID);
                        in.putExtra("columnName", topicBean.columnName);
                        // Result code 11052 is set only on this path. The news-list path sets no
                        // result.
                        setResult(11052, in);
                    }
                    // Both paths end by closing the screen, so one valid tap both selects and
                    // leaves.
                    onBackPressed();
                }
                // Runs on every tap, valid or not, so the analytics SDK records it.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    @Override
    protected void initData() {
        loadColumns();
    }

    private void loadColumns() {
        if(presenter==null){
            presenter=new ColumnPresenter(this);
        }
        // The parent id is sent as a string. The response comes back through the view callback
        // getSunColumnsX.
        presenter.loadSunColumns(""+columnId);
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Retries only when there is a positive parent id. With columnId 0, tapping the
                // error layout does nothing.
                if(columnId>0){
                    loadColumns();
                }
                break;
        }

    }

    @Override
    public void getSunColumnsX(@NonNull String json) {
        // Drops responses that arrive once the activity is finishing or destroyed, so its views
        // are not touched.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (json == null || json == ""){
            return;
        }

        // The list is cleared before parsing, so an unparsable response leaves it empty and the
        // error layout appears.
        columns.clear();
        ColumnClassifyResponse columnClassifyModel =  ColumnClassifyResponse.objectFromData(json);

        if (columnClassifyModel != null) {
            // Flattens two levels: the child columns of each top-level group are appended in
            // order, skipping any whose isHide is not 0. For example, groups [[A, B hidden], [C]]
            // give A, C.
            for (int i = 0; i < columnClassifyModel.columns.size(); i++){
                List<ColumnClassifyResponse.ColumnBean> typleList = columnClassifyModel.columns.get(i).columns;
                for (int j = 0; j < typleList.size(); j++){
                    ColumnClassifyResponse.ColumnBean columnBean = typleList.get(j);
                    if(columnBean.isHide==0)
                    columns.add(columnBean);
                }
            }
        }
        // The spinner is hidden in both branches. An empty result shows the error layout, and
        // tapping it retries through onViewClicked.
        if(columns.size()>0){
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
        }else{
            loadingView.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter's loading and error callbacks do nothing here. This screen's spinner and error
     * layout are driven only by initViews and getSunColumnsX.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, and only if a load was ever started.
        if(presenter!=null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity's columns, selectedColumnId, themeColor and context
     * directly.
     */
    public class LocalSwitchAdapter extends BaseAdapter {
        private LocalPoliticalActivity.ItemClickListener callback = null;

        public LocalSwitchAdapter(ArrayList<ColumnClassifyResponse.ColumnBean> list) {
            // Assigns the given list to the activity's field. initViews passes that same field, so
            // activity and adapter hold one instance.
            columns = list;
        }

        @Override
        public int getCount() {
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id. The click handler looks up the bean in columns by
            // position.
            return position;
        }

        @Override
        public View getView(int position, View converView, ViewGroup viewGroup) {
            MyViewHolder holder = null;
            // A recycled cell reuses the holder stored in its tag. Only a new cell is inflated and
            // bound.
            if (converView == null) {
                converView = LayoutInflater.from(context).inflate(R.layout.local_switch_item_layout, viewGroup, false);
                holder = new MyViewHolder(converView);
                converView.setTag(holder);
            } else {
                holder = (MyViewHolder) converView.getTag();
            }
            ColumnClassifyResponse.ColumnBean topicBean = columns.get(position);
            if (topicBean != null) {
                holder.title.setText(topicBean.columnName);
            }

            // The selected cell gets theme-colored text and a theme-colored rounded drawable.
            // Other cells get black text and a #DDDDDD one, built with the same dp-converted
            // sizes.
            if (selectedColumnId == topicBean.columnID) {
                holder.title.setTextColor(themeColor);
                holder.title.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4f), themeColor, false, DensityUtils.dp2px(context, 1f)));
            } else {
                holder.title.setTextColor(Color.BLACK);
                holder.title.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4f),Color.parseColor("#DDDDDD"), false, DensityUtils.dp2px(context, 1f)));
            }

            return converView;
        }

        /**
         * Stored in each cell's tag. ButterKnife fills title from the item layout's view.
         */
        class MyViewHolder {
            @BindView(R.id.title)
            TextView title;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
