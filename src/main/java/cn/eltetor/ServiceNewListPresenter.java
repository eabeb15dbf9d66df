/*
 * Presenter that fetches a column's article feed and its child columns through RequestManager and
 * pushes the results into a ServiceNewListView. loadNewsList turns the raw response into a key
 * map, lets ReaderHelper build the row list, and works out paging from the row count and the last
 * fileID. loadColumns reports the first visible child column, or an empty NewColumn when none
 * qualifies or the request fails. Both keep the returned call arrays so cancelRequests can cancel
 * them and drop the view; the success and failure callbacks check the view for null before using
 * it.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ServiceNewListPresenter implements BasePresenter {
    /**
     * Set to null by cancelRequests, which is how late callbacks know the screen is gone.
     */
    private ServiceNewListView view;
    /**
     * cancelRequests cancels only index 0 of each array.
     */
    private retrofit2.Call[] listCalls;
    private retrofit2.Call[] columnCalls;
    /**
     * Supplies the top count passed to ReaderHelper when the article list is built.
     */
    private Column column;

    public ServiceNewListPresenter(ServiceNewListView homeServiceNewListView,Column column) {
        this.view = homeServiceNewListView;
        this.column = column;
    }

    @Override
    public void onDestroy() {

    }

    public void cancelRequests(){
        if(null != listCalls && listCalls.length>0 && null != listCalls[0]){
            listCalls[0].cancel();
        }
        if(null != columnCalls && columnCalls.length>0 && null != columnCalls[0]){
            columnCalls[0].cancel();
        }
        // With the view gone, the success and failure callbacks of any call that still completes
        // skip all UI updates.
        if(null!=view){
            view=null;
        }
    }

    public void loadNewsList( Activity activity, int pageindex, final int cid, final int lastFileID, final int rowNum) {
        RequestManager.getInstance().retryCount = 0;
        listCalls = ( RequestManager.getInstance().requestArticles(activity,0,pageindex,String.valueOf(cid), lastFileID, rowNum,
                new RequestCallback<String>() {
                    @Override
                    public void onFailure(String result) {
                        if (view!=null) {
                            view.showError(result);
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Filled from whichever of the list, adv and notice sections parse; a
                        // section that is missing, empty or unparsable leaves its keys absent.
                        HashMap<String, Object> mapData = new HashMap<String, Object>();

                        // Any JSON error abandons the remaining sections, but whatever was already
                        // put in mapData is still passed on to ReaderHelper.
                        try {
                            //文章列表
                            if (!StringUtils.isNull(result)
                                    && result.contains("list")) {
                                JSONObject jsonObject = new JSONObject(result);
                                String dataStr = jsonObject.getString("list");
                                if (!StringUtils.isNull(dataStr)) {
                                    mapData.put("version", "0");
                                    mapData.put("hasMore",true);
                                    mapData.put("articles", dataStr);
                                    mapData.put("rownum", rowNum);
                                }
                            }
                            //广告
                            if (!StringUtils.isNull(result)
                                    && result.contains("adv")) {
                                JSONObject jsonObject = new JSONObject(result);
                                String dataStr = jsonObject.getString("adv");
                                if(!StringUtils.isNull(dataStr)){
                                    mapData.put("version", "0");
                                    mapData.put("hasMore",true);
                                    mapData.put("adv", dataStr);
                                }
                            }
                            //公告
                            if (!StringUtils.isNull(result)
                                    && result.contains("notice")) {
                                JSONObject jsonObject = new JSONObject(result);
                                String dataStr = jsonObject.getString("notice");
                                if(!StringUtils.isNull(dataStr)){
                                    mapData.put("version", "0");
                                    mapData.put("hasMore",true);
                                    mapData.put("notice", dataStr);

                                    mapData.put("lastID", rowNum);
                                }
                            }

                        } catch (Exception e) {

                        }
                        //获取资讯列表以及统计文章总数
                        ArrayList<HashMap<String, String>> resultList = ReaderHelper.buildArticleList(mapData,column.getTopCount());
                        int dataLen = resultList.size();
                        int nextLastFileID=0;
                        if (view!=null) {
                            //判断是否还有下一页
                            if (dataLen > 0) {
                                // Walks backwards to the last row that carries a fileID, which
                                // becomes the cursor for the next page; rows without one are
                                // passed over.
                                for (int i = dataLen - 1; i >= 0; i--) {
                                    HashMap<String, String> obj = resultList.get(i);
                                    if (obj != null && obj.containsKey("fileID")) {
                                        nextLastFileID = Integer.parseInt(obj.get("fileID"));
                                        break;
                                    }
                                }

                                // Further pages are assumed only when more than 10 rows came back,
                                // whatever rowNum was: with 11 rows paging continues after the
                                // last fileID found, and with 10 or fewer paging stops and the
                                // cursor is 0.
                                if (dataLen > 10) {
                                    view.isHashNextPager(true,nextLastFileID,pageindex);
                                } else {
                                    view.isHashNextPager(false,0,pageindex);
                                }
                            } else {
                                view.isHashNextPager(false,0,pageindex);
                            }
                            // Rows are delivered even when the list is empty, after the paging
                            // state has been set.
                            view.getServiceNewListData(resultList);
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                }));
    }

    public void loadColumns( int theParentColumnId) {
        columnCalls = ( RequestManager.getInstance().requestColumns(String.valueOf(theParentColumnId),
                "",
                new RequestCallback<String>() {
                    @Override
                    public void onFailure(String result) {
                        if (view!=null) {
                            // A failed request still yields a blank NewColumn, so the view gets a
                            // column callback even on failure.
                            view.getServiceColumnsID(new NewColumn());
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.e("getColumn",  "-getServiceViewPagerNewsListColumns-result-:" + result);
                        ColumnsResponse nd = ColumnsResponse.objectFromData(result);
                        // A null response, a null list and an empty list all fall through to the
                        // blank-column branch below.
                        if (null != nd && null != nd.columns && nd.columns.size() > 0) {
                            boolean isNone = true;
                            // This loop variable shadows the presenter's column field.
                            for (NewColumn column : nd.columns) {
                                String columnStyle = column.columnStyle;
                                //判断不为空，并且不为【快讯公告】
                                if (null != columnStyle && column.isHide == 0&& !"快讯公告".equals(columnStyle)) {
                                    isNone = false;
                                    if(null !=view){
                                        view.getServiceColumnsID(column);
                                    }
                                    break;
                                }
                            }
                            //若未找到合适的column，则传递一个空的
                            if (isNone) {
                                if(null!=view) {
                                    view.getServiceColumnsID(new NewColumn());
                                }
                            }
                        }else {
                            if(null!=view) {
                                view.getServiceColumnsID(new NewColumn());
                            }
                        }
                        // Loading is hidden on every success path, after the column has been
                        // reported.
                        if(null!=view) {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onStart() {
                        // Shows the spinner that the success and failure paths later hide.
                        view.showLoading();
                    }
                }));
    }
}
