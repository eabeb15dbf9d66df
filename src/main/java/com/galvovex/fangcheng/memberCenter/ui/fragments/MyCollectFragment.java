/*
 * Shows the user's favourites as a pull-to-refresh list. CollectListPresenter loads server pages
 * and calls getNewData on refresh, which replaces collectList, and getNextData on load more, which
 * appends. updateLoadMoreState stores the paging values that loadNextPage sends back. collectList
 * is read and edited by the adapter and by the click, menu and removal callbacks in this package.
 * queryCollectList reads the local collect provider into maps keyed for local rows, and showError
 * switches to the empty view only while isRefreshing is set.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.CollectListPresenter;
import cn.eltetor.ArticleView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.memberCenter.adapter.CollectAdapter;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.provider.CollectColumns;
import com.galvovex.fangcheng.provider.CollectProvider;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseListFragment implements ArticleView, BaseListFragment.ListOperationListener {
/**
 * Log tag, also read by CollectItemClickHandler.
 */
String logTag ="MyCollectFragment";
  private static final String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

  /**
   * These three views are assigned by MyCollectFragment_ViewBinding and set back to null by its
   * unbind.
   */
  @BindView(R.id.lv_my_collect)
  com.galvovex.fangcheng.widget.ListViewOfNews newsListFragment;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;
  @BindView(R.id.iv_no_data)
  ImageView ivNoData;

  private Cursor cursor = null;
  private Uri collectUri = CollectProvider.CONTENT_URI;
  private boolean isRefreshing5;
  private boolean isLoadingMore5;

  /**
   * Created in initView with collectList and null before that; CollectMenuCallback checks it for
   * null before use.
   */
  CollectAdapter adapter = null;
  private ThemeData themeData7 = (ThemeData) ReaderApplication.applicationContext;

  /**
   * The rows currently shown. It is replaced on refresh, appended on load more, and edited by
   * position in CollectRemoveCallback.
   */
  ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();

  private CollectListPresenter presenter;
  private int lastDocId= 0;
  private int rowNumber= -1;
  private int adLastId= 0;

  /**
   * Reads every row of the collect provider, newest COLLECT_TIME first, into maps with the local
   * key set. Column indexes follow the CollectColumns.PROJECTION order: index 0, the row id,
   * becomes colectID and is used later for deletion, and index 7 becomes theNewsID. The result is
   * empty when there are no rows. The cursor is kept in a field and closed before returning.
   */
  final ArrayList<HashMap<String, String>> queryCollectList() {
    ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

    cursor = activity.getContentResolver().query(collectUri, CollectColumns.PROJECTION, null, null,
            "COLLECT_TIME desc");
    if ((cursor != null) && (cursor.getCount() > 0)) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("colectID", String.valueOf((cursor.getInt(0))));
        // Both theUrl and theContentUrl come from column 5.
        map.put("theUrl", cursor.getString(5));
        map.put("theIcon", cursor.getString(3));// 封面图
        map.put("theAbstract", cursor.getString(2));//摘要
        map.put("theTitle", cursor.getString(1));
        map.put("theNewsID", String.valueOf((cursor.getInt(7))));
        map.put("middlePicPath", cursor.getString(4));//大图
        map.put("theShareUrl", cursor.getString(8));
        map.put("theParentColumnId", String
                .valueOf((cursor.getInt(9))));
        map.put("theContentUrl", cursor.getString(5));
        map.put("columnId", cursor.getString(10));
        map.put("activeTime", cursor.getString(11));
        map.put("datatype", cursor.getString(12));
        map.put("extproperty", cursor.getString(13));
        map.put("time", cursor.getString(6));
        ret.add(map);
        cursor.moveToNext();
      }
    }
    Logger3.e(logTag, logTag + "-getCollectList-" + ret.toString());
    //关闭游标
    cursor.close();
    return ret;
  }

  /**
   * Uses the paging values last stored by updateLoadMoreState. Before any server page has arrived they
   * are 0, -1 and 0.
   */
  private void loadNextPage() {
    presenter.loadMoreNewsList(lastDocId, rowNumber, adLastId);
  }

  /**
   * 检查是否有存储写入权限
   */
  public static boolean hasStoragePermission(Context context) {
    // checkCallingOrSelfPermission checks the permission for the current process or for the IPC
    // caller it is serving.
    return context.checkCallingOrSelfPermission(writeStoragePermission) == PackageManager.PERMISSION_GRANTED;
  }

  // arr2中删除arr1中已有的重复数据
  private ArrayList<HashMap<String, String>> removeDuplicateData(ArrayList<HashMap<String, String>> arr1, ArrayList<HashMap<String, String>> arr2) {
    if (arr2.size() > 0 && arr1.size() > 0) {
      for (int i = 0; i < arr1.size(); i++) {
        String fileID = arr1.get(i).get("fileID");
        for (int j = 0; j < arr2.size(); j++) {
          String fileID2 = arr2.get(j).get("theNewsID");
          if (fileID2.equalsIgnoreCase(fileID)) {
            boolean isSucess = CollectManager.getInstance().removeCollect(fileID2);
            Logger3.d("removeRepeatData", "重复的id：" + fileID2 + "--- name:" + arr2.get(j).get("theTitle") + "是否成功：" + isSucess);
            arr2.remove(j);
          }
        }
      }

    }
    return arr2;
  }
  /**
   * A static value shared by all instances, set through setAllowPoliticalDiscuss.
   * CollectItemClickHandler inverts it when opening the political detail screen.
   */
  public static int allowPoliticalDiscuss = 0;
  public static void setAllowPoliticalDiscuss(int allowPoliticalDiscuss) {
    MyCollectFragment.allowPoliticalDiscuss = allowPoliticalDiscuss;
  }
  /**
   * 合并本地收藏后展示列表数据
   *
   * @param strJson1
   */
  private void showCollectData(ArrayList<HashMap<String, String>> strJson1) {

    // Local favourites are read, entries that duplicate collectList are dropped from them and from
    // the store, and the rest are appended after the server rows. The parameter is overwritten, so
    // the value passed in is not used.
    ArrayList<HashMap<String, String>> localList = queryCollectList();
    Logger3.e(className, className + "-getCollectList-" + localList.toString());
    strJson1 = removeDuplicateData(collectList, localList);
    collectList.addAll(strJson1);
    if (collectList.size() > 0) {
      newsListFragment.setVisibility(View.VISIBLE);
      tvNoData.setVisibility(View.GONE);
      ivNoData.setVisibility(View.GONE);
      adapter.setDataList(collectList);
      adapter.notifyDataSetChanged();
      // The loading footer is set only once the list holds at least 20 rows. It uses the
      // isFooterAdded value last stored by updateLoadMoreState.
      if (collectList.size() >= 20){
        setLoadingFooter(isFooterAdded);
      }
    } else if (collectList.size() <= 0) {
      showError("");
    }
  }

  /**
   * 加载更多后展示数据
   *
   * @param strJson1
   */
  private void appendCollectData(ArrayList<HashMap<String, String>> strJson1) {

    // The page is appended without a duplicate check, and the adapter redraws the whole list.
    collectList.addAll(strJson1);
    adapter.setDataList(collectList);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void loadLocalData(ArrayList<HashMap<String, String>> arrayList) {
  }

  @Override
  public void onColumnsLoaded(ArrayList<NewColumn> arrayList) {
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showNetError() {

  }

  @Override
  public void showException(String s) {

  }

  @Override
  public void startLoadNetData(boolean b, boolean b2) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.my_collect_fragment;
  }

  @Override
  protected void initArguments(Bundle bundle) {

  }

  @Override
  protected void initView() {
    // A themeGray of 1 gives a grey loading colour. Any other value parses themeColor, and
    // Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
    if (themeData7.themeGray == 1) {
      newsListFragment.setLoadingColor(getResources()
              .getColor(R.color.one_key_grey));
    } else {
      newsListFragment.setLoadingColor(Color.parseColor(themeData7.themeColor));
    }
    // Registers this fragment as the list's refresh and load-more listener before the adapter and
    // item handler are attached.
    this.setupListView(newsListFragment, this);
    adapter = new CollectAdapter(activity, collectList);
    newsListFragment.setAdapter(adapter);
    adapter.setOnItemActionListener(new CollectItemClickHandler(this));

    presenter = new CollectListPresenter( context , 0, "", "2" , this );
    presenter.onDestroy();
    // isRefreshing starts true, so showError can show the empty view before the first refresh.
    isRefreshing = true;
    // Tapping the empty-state image asks the presenter to refresh.
    ivNoData.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick (View v){
        presenter.refreshNewsList();
      }
    });
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void updateLoadMoreState(
          boolean _isFooterAdded,
          int thisLastdocID, int rowNumber,
          int adLastID
  ) {
    // Called by the presenter. The stored values feed the next loadNextPage call and the footer
    // check in getNewData and showCollectData.
    this.isFooterAdded = _isFooterAdded;
    this.lastDocId = thisLastdocID;
    this.rowNumber = rowNumber;
    this.adLastId = adLastID;
  }

  @Override
  public void getNewData(ArrayList<HashMap<String, String>> newsList ) {
    // Results are dropped when the fragment is not attached, is being removed or has no context,
    // because the code below touches views and resources.
    if (!this.isAdded() || isRemoving() || isDetached() || context == null) {
      return;
    }
    if (newsListFragment.getVisibility() != View.VISIBLE) {
      newsListFragment.setVisibility(View.VISIBLE);
    }
    newsListFragment.finishRefresh();
    // A refresh replaces the whole list. A null or empty result leaves it empty and shows the
    // empty view.
    collectList.clear();
    if(newsList != null&&newsList.size()>0){
      collectList.addAll(newsList);
    }

    if (collectList.size() > 0) {
      newsListFragment.setVisibility(View.VISIBLE);
      tvNoData.setVisibility(View.GONE);
      ivNoData.setVisibility(View.GONE);
      adapter.setDataList(collectList);
      adapter.notifyDataSetChanged();
      if (collectList.size() >= 20){
        setLoadingFooter(isFooterAdded);
      }
    } else if (collectList.size() <= 0) {
      showError("");
    }
  }

  @Override
  public void getNextData(ArrayList<HashMap<String, String>> strJson1) {
    // Only attachment and context are checked here. An empty page changes nothing, and strJson1
    // must not be null.
    if (isDetached() ) {
      return;
    }
    if (context == null) {
      return;
    }
    if (strJson1.size() > 0) {//还有数据的时候展示
      Logger3.e(className, className + "-getNextData-" + strJson1.size());
      appendCollectData(strJson1);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.cancelRequest();
  }

  @Override
  protected void onUserVisible() {

  }

  @Override
  protected void onUserInvisible() {

  }

  @Override
  public void onMyRefresh() {
    // 下拉刷新
    isRefreshing5 = true;
    isLoadingMore5 = false;
    isRefreshing = true;
    if(NetworkUtils.isNetworkAvailable(context)){
      Logger3.e(className, className + "---AAAA--onMyRefresh-");
      presenter.refreshNewsList();
    }else{
      ToastUtils.show(getResources().getString(R.string.network_error));
      newsListFragment.finishRefresh();
      showError("");
    }

  }

  @Override
  public void onMyGetBootom() {
    // 上拉加載更多

    isRefreshing5 = false;
    isLoadingMore5 = true;
    // Load more runs only when the network is available and no refresh is in progress. In every
    // other case, including an ongoing refresh, the network error toast is shown and the footer is
    // turned off.
    if(NetworkUtils.isNetworkAvailable(context)&& !isRefreshing){
      Logger3.e(className, className + "---AAAA--onMyGetBootom-get-");
      loadNextPage();
    }else{
      ToastUtils.show(getResources().getString(R.string.network_error));
      setLoadingFooter(false);
    }

  }

  @Override
  protected boolean isRefreshEnabled() {
    return true;
  }

  @Override
  protected boolean isGetBottomEnabled() {
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void showCloseApp() {

  }

  /**
   * 该fragment数据为空时的展示
   * @param message
   */
  @Override
  public void showError(String message) {
    // The empty view appears only while isRefreshing is true; otherwise the call does nothing. The
    // text always comes from no_collect_data rather than the message argument, and the gray theme
    // also greys the image.
    if ( isRefreshing) {
      newsListFragment.setVisibility(View.GONE);
      tvNoData.setVisibility(View.VISIBLE);
      ivNoData.setVisibility(View.VISIBLE);
      tvNoData.setText(getResources().getString(R.string.no_collect_data));
      if (themeData7.themeGray == 1) {
        GrayscaleUtils.setGray(ivNoData);
      }

    }
  }
}
