/*
 * Shows one audio column's episode list and controls its playback. initView picks a theme colour,
 * builds the adapter, and starts an AudioDetailsPresenter that reports back through
 * getColumnsDetailsData, getNewData and getNextData. Those callbacks fill the shared dataList and
 * switch between the header, list and empty-state views. The same dataList is handed to
 * AudioPlayerManager as its play list, so sort changes and appended pages affect what is queued.
 * Player events arrive through the AudioPlayerCallback methods, registered with
 * CastPlaybackService in initView and unregistered in onDestroyView, and mostly just redraw the
 * rows.
 */
package com.galvovex.fangcheng.audio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AudioDetailsAdapter;
import cn.eltetor.AudioDetailsView;
import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.CastPlaybackService;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.presenter.AudioDetailsPresenter;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.imuxuan.floatingview.FloatingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

public class AudioDetailsListFragment extends HomeTabFragment implements AudioDetailsView, AudioPlayerCallback {


    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * Read from the "columnID" argument, sent with item-click statistics, and parsed as an int
     * when compared with AudioPlayerManager.currentColumnId.
     */
    private String columnId;
    /**
     * Rows shown and played: passed to the adapter constructor and to
     * AudioPlayerManager.setPlayList; getNewData clears and refills it in place, getNextData
     * appends to it and updateSortOrder reverses it.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList = new ArrayList<>();
    @BindView(R.id.play_btn)
    TextView play_btn;
    @BindView(R.id.sum_count)
    TextView sum_count;
    @BindView(R.id.top_header_play_layout)
    RelativeLayout top_header_play_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    private boolean isInitialized = false;

    private AudioDetailsAdapter adapter;
    /**
     * The application object cast to ThemeData; initView reads its themeGray and themeColor to
     * pick the accent colour.
     */
    private ThemeData themeData3 = (ThemeData) ReaderApplication.applicationContext;
    private AudioDetailsPresenter listPresenter;
    private int themeColor;
    /**
     * Page index sent to the presenter: 1 while AudioPlayerManager.isOrderDown is false, 0 while
     * it is true, and the default 0 when the fragment opens with isOrderDown already true.
     */
    private int currentPage;
    private FooterView footerView;
    private int ratio;
    /**
     * A value of 0 from the arguments counts as unset and is replaced by the server's value in
     * getColumnsDetailsData.
     */
    private int showColRead,showColPubTime;
    private String total;//栏目中内容总数
    /**
     * Set when a sort change hides the list; the next non-empty getNewData clears it.
     */
    private boolean isPendingReset=false;

    /**
     * Posts a column play statistic each time a row is clicked.
     */
    private AudioEventPresenterIml eventPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.audio_details_list_fragment_layout;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The adapter is built only once, so the theme colour, ratio and show flags must already be
     * set; the layout manager and adapter are attached again on every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AudioDetailsAdapter(dataList, getContext(), isInitialized, themeColor, ratio, this, showColPubTime, showColRead);
            adapter.setOnItemClickListener(new AudioDetailsAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean data) {
                    // As the column's play button does: the player's notification is posted from this page.
                    AudioPlayerManager.topActivity = activity;
                    if(eventPresenter!=null){
                        // The retry counter is reset before each new statistic post so earlier
                        // failures do not carry over.
                        eventPresenter.retryCount=0;
                        eventPresenter.postColumnStat(columnId,""+data.getFileID());
                    }

                }
            });
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Runs after initAdapter, because getNewData shows the no-data view whenever the adapter is
     * still null.
     */
    private void loadData2(){
        listPresenter = new AudioDetailsPresenter(0, context, this, currentPage, columnId, application);
        listPresenter.reload();
    }

    private void initLoadingListener() {
        // Pull-to-refresh is switched off, so reaching the list end and calling onLoadMore is the
        // only loading gesture; each request passes the current page.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if(listPresenter!=null){
                    listPresenter.refresh(currentPage);
                }
            }

            @Override
            public void onLoadMore() {
                if(listPresenter!=null){
                    listPresenter.loadMore(currentPage);
                }
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            columnId=bundle.getString("columnID");
            // Falls back to "0" when the argument is absent; getColumnsDetailsData later
            // overwrites it.
            total=bundle.getString("total","0");
            ratio=bundle.getInt("ratio");
            showColRead=bundle.getInt("ShowColRead");
            showColPubTime=bundle.getInt("ShowColPubTime");
        }
    }

    @Override
    protected void initView() {
        // themeGray 1 uses a fixed grey resource, 0 parses the theme colour string, and any other
        // value falls back to the configured overall theme colour.
        if(themeData3.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }
        else if (themeData3.themeGray == 0) {
            themeColor = Color.parseColor(themeData3.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        loadingView.setIndicatorColor(themeColor);
        footerView = new FooterView(context);
        footerView.applyTheme(themeColor,application.isDarkMode);
        recyclerview.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);

        // Must stay paired with the unregister in onDestroyView so a destroyed view stops
        // receiving player callbacks.
        CastPlaybackService.getInstance().register(this);

        // When isOrderDown is false, paging starts at 1 and the sort icon is set; updateSortOrder
        // also reverses dataList if it already holds rows.
        if(!AudioPlayerManager.isOrderDown){
            currentPage=1;
            updateSortOrder(AudioPlayerManager.isOrderDown);
        }
        // The event presenter and adapter are created before loading starts, so the click listener
        // and the data callbacks find them.
        eventPresenter=new AudioEventPresenterIml(context);
        initAdapter();
        loadData2();
        initLoadingListener();
    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean response) {
        if (response == null) {
            return;
        }
        int is_update=0;

        total=response.getTotal();
        sum_count.setText("共"+total+"集");

        if(showColPubTime==0){
            showColPubTime=response.getShowColPubTime();
            adapter.setShowPubTime(showColPubTime);
            is_update++;
        }
        if(showColRead==0){
            showColRead=response.getShowColRead();;
            adapter.setShowRead(showColRead);
            is_update++;
        }
        if(is_update>0){
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getNewData(final ArrayList<AudioColumnsBean.ColumnBean.ListBean> response) {
        loadingView.setVisibility(View.GONE);

        if(response.size()<=0 || adapter==null){
            top_header_play_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);

            // Sizes are converted from dp at call time, giving a 110dp square icon with a 60dp top
            // margin on any screen density.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            layoutParams.height= DensityUtils.dp2px(context, 110.0f);
            layoutParams.width=DensityUtils.dp2px(context, 110.0f);
            layoutParams.topMargin=DensityUtils.dp2px(context, 60.0f);
            view_error_iv.setLayoutParams(layoutParams);

            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_list_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);

            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            layoutParams1.topMargin=DensityUtils.dp2px(context, 10.0f);
            view_error_tv.setLayoutParams(layoutParams1);
            view_error_tv.setTextSize(14f);
            view_error_tv.setText(getResources().getString(R.string.audio_nodata_hint));
            return;
        }
        // Clears the flag set by a sort change; the list is made visible just below in either
        // case.
        if(isPendingReset){
            isPendingReset=false;
            recyclerview.setVisibility(View.VISIBLE);
        }
        top_header_play_layout.setVisibility(View.VISIBLE);
        splite_line.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);

        // Refills the same list object that was passed to the adapter and the player instead of
        // assigning a new one.
        dataList.clear();
        dataList.addAll(response);

        if(adapter!=null){
            adapter.notifyDataSetChanged();

            // New rows can change which neighbours exist, so the player recomputes its next and
            // previous availability.
            AudioPlayerManager.getInstance().updateNextState();
            AudioPlayerManager.getInstance().updatePrevState();
        }
    }

    @Override
    public void getNextData(final ArrayList<AudioColumnsBean.ColumnBean.ListBean> response) {
        // Appends only while the fragment is attached and its views exist. The player's list is
        // replaced only in play mode, so browsing more pages does not change the queue otherwise.
        if(adapter!=null && response.size()>0 && recyclerview!=null && !isDetached() && isAdded() && !isRemoving()){
            dataList.addAll(response);
            adapter.notifyDataSetChanged();

            if (adapter.isPlayMode) {
                AudioPlayerManager.getInstance().setPlayList(dataList);
            }
        }

        // Load-more always ends here, and an empty page marks the list as having no more items.
        if(recyclerview!=null){
            recyclerview.loadMoreComplete();
            recyclerview.setNoMore(response.size()<=0);
        }
    }

    @Override
    public void showError(String response) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in loadData2, so it is null if initView never ran.
        if(listPresenter!=null){
            listPresenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CastPlaybackService.getInstance().unregister(this);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    @Override
    public void showException(String error) {

    }

    /**
     * 标记已撤回的稿件并刷新列表
     */
    @Override
    public void articleRecall(int currPos, String fileId) {
        // Only the first row whose file id matches, compared case-insensitively as text, is
        // flagged. Both this list and the player's own list adapter, if any, are redrawn even when
        // no row matched.
        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (fileId.equalsIgnoreCase(dataList.get(i).getFileID() + "")) {
                    dataList.get(i).setRecall(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void playInfoListener(long currPos) {

    }

    @Override
    public void bufferListener(long bufferedPos) {

    }

    @Override
    public void firstFrameStart(int duration) {
        // Each player state change redraws every row so the playing item's look matches the
        // player; callbacks with empty bodies leave the page unchanged.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void onCompletion() {
        // On completion the play button goes back to the start icon.
        updatePlayButton(false);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void pause() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void destory() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void playLast() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {

    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {

    }

    @Override
    public void playNext() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void showCloseApp() {

    }


    /**
     * play_btn plays the column, sum_count flips the sort order and reloads, and the error layout
     * retries the current page.
     */
    @OnClick({R.id.sum_count, R.id.play_btn, R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                //播放全部
                AudioPlayerManager.getInstance().setPlayList(dataList);
                if(dataList.size()>0){
                    // A currentFileId of 0 or below means nothing is selected yet. The item at
                    // playingPosition is used, or the first item when the position is negative.
                    // playingPosition must be below dataList.size().
                    if (AudioPlayerManager.currentFileId <= 0) {//点击播放时获取
                         AudioPlayerManager.currentFileId = dataList.get(AudioPlayerManager.playingPosition >= 0 ? AudioPlayerManager.playingPosition : 0).getFileID();
                    }
                }

                if(adapter!=null){

                    // In play mode playback goes straight through AudioPlayerManager; otherwise
                    // isSameColumn is cleared and the adapter plays row 0.
                    if(adapter.isPlayMode){
                        // columnId must parse as an int here; isSameColumn records whether the
                        // player's current column is this one.
                        if(AudioPlayerManager.currentColumnId==Integer.valueOf(columnId).intValue()){
                            AudioPlayerManager.isSameColumn=true;
                        }else{
                            AudioPlayerManager.isSameColumn=false;
                        }

                        //默认播放下一条，
                        if (!FloatingView.get().isShowing()){
                            // playingPosition becomes 0 when playOrderType is 1 and -1 otherwise, then
                            // playNextTrack(true) runs.
                            AudioPlayerManager.playingPosition= AudioPlayerManager.playOrderType==1?0:-1;
                            AudioPlayerManager.getInstance().playNextTrack(true);
                        }else {
                            // With the floating player already showing, play(false) runs instead
                            // of restarting from a track position.
                            AudioPlayerManager.getInstance().play(false);
                        }

                    }else{

                        if(dataList.size()>0){
                            AudioPlayerManager.isSameColumn=false;
                            AudioPlayerManager.playingPosition=0;
                            adapter.play(AudioPlayerManager.playingPosition,false);
                        }
                    }

                    // The icon reflects the play state as it stands right after the calls above.
                    updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);

                }
                break;
            case R.id.sum_count:


                // Leaving play mode here means the next play tap takes the adapter path from row
                // 0.
                updatePlayButton(false);
                if(adapter!=null) adapter.isPlayMode=false;


                // 切换排序方式后重新加载列表
                boolean orderUp= !AudioPlayerManager.isOrderDown;
                AudioPlayerManager.isOrderDown=orderUp;
                // Example: isOrderDown false gives orderUp true, so isOrderDown becomes true,
                // currentPage 0 and the down icon is shown; tapping again gives false, page 1 and
                // the up icon.
                currentPage=orderUp?0:1;



                // Reverses the rows already loaded at once; the refresh below then fetches the
                // first page for the new order.
                updateSortOrder(orderUp);


                if(recyclerview!=null){
                    recyclerview.smoothScrollToPosition(0);
                    // The list stays hidden until getNewData sees isPendingReset;
                    // setIsNoMore(false) clears any earlier no-more state so load-more works
                    // again.
                    recyclerview.setVisibility(View.GONE);
                    recyclerview.setIsNoMore(false);
                    isPendingReset=true;
                }


                if(listPresenter!=null){
                    listPresenter.refresh(currentPage);
                }
                break;
            case R.id.layout_error:
                if(listPresenter!=null){
                    listPresenter.refresh(currentPage);
                }
                break;
        }
    }

    public boolean isFragmentGone() {
        // Guards the icon updates, because getResources throws once the fragment is no longer
        // attached.
        return !isAdded() || isDetached() || isRemoving();
    }

    public void updateSortOrder(boolean orderUp){
        if(sum_count==null) return;
        if(isFragmentGone()) return;

        // orderUp true shows the down icon and false the up icon.
        Drawable drawable=orderUp? getResources().getDrawable(R.drawable.audio_list_order_icon_down):getResources().getDrawable(R.drawable.audio_list_order_icon_up);

        if(dataList!=null && dataList.size()>0){
            if(adapter!=null){
                // Reversing in place means two calls restore the original order; the adapter
                // redraws right away.
                Collections.reverse(dataList);
                adapter.notifyDataSetChanged();
            }
        }

        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sum_count.setCompoundDrawables(drawable, null, null, null);
    }

    public void updatePlayButton(boolean isVisible){
        if(play_btn==null) return;
        if(isFragmentGone()) return;

        // true shows the pause icon and false the start icon.
        Drawable drawable=isVisible? getResources().getDrawable(R.drawable.floating_pause_icon2):getResources().getDrawable(R.drawable.floating_start_icon2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        play_btn.setCompoundDrawables(drawable, null, null, null);

        // Every icon update also hands dataList to the player as its play list again.
        AudioPlayerManager.getInstance().setPlayList(dataList);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }


}
