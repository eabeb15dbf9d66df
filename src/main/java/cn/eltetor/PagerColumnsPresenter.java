/*
 * Loads a channel's columns through ConfigManager and sorts them into the lists a paged news view
 * shows: "my" columns, "more" columns and custom groups keyed by channel id. The channel entries
 * in the response decide which id means which list. Column data then comes either from the server
 * response or, when the response marks itself as local, from lists saved earlier in the disk
 * cache. Lists from the server are written back to that cache under keys built by the two key
 * methods, and an empty or unusable result clears the whole disk cache and reloads, limited by
 * retryCount.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Context;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerColumnsPresenter implements BasePresenter {
    private ReaderApplication app = null;
    /**
     * Counts reloads after bad data; it is only ever incremented, so the limit covers every load
     * made by this instance.
     */
    private int retryCount = 0;
    private int parentColumnId;//对应接口传入的cid
    private Activity activity;
    private Context context;
    private int homeCurrentIndex;
    private boolean needCache;
    private PagerChangeListener newsViewPageView;

    public PagerColumnsPresenter(Activity activity, int homeCurrentIndex, boolean needCache, Context context, PagerChangeListener newsViewPageView,int parentColumnId, ReaderApplication app) {
        super();
        this.activity = activity;
        this.context = context;
        this.homeCurrentIndex = homeCurrentIndex;
        this.needCache = needCache;
        this.newsViewPageView = newsViewPageView;
        this.parentColumnId = parentColumnId;
        this.app = app;
    }

    /**
     * Runs asynchronously and reports through newsViewPageView; a failed request only hides
     * loading and shows the data_error string, without retrying.
     */
    private void loadColumns() {
        ConfigManager.getInstance().loadColumnsResponse(activity, needCache, parentColumnId + "", new RequestCallback<ColumnsResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(ColumnsResponse error) {
                AppLogger.d("onFail", "onfail"+error);
                newsViewPageView.hideLoading();
                newsViewPageView.showError(context.getResources().getString(R.string.data_error));
            }

            @Override
            public void onSuccess(ColumnsResponse response) {
                // Both the columns list and the top-level column must be present; otherwise the
                // final else branch treats the reply like empty data and retries.
                if (response != null && response.columns != null && response.column != null) {
                    ArrayList<NewColumn> myColumns = new ArrayList<>();
                    ArrayList<NewColumn> moreColumns = new ArrayList<>();
                    HashMap<Integer, ArrayList<NewColumn>> groupColumns = new HashMap<>();

                    boolean serviceColumnData = false;

                    // With no child columns, the parent column itself becomes the only "my"
                    // column, and serviceColumnData then skips all grouping and filtering; this
                    // adds to response.columns itself.
                    if (response.columns.size() == 0) {
                        response.columns.add(response.column);
                        myColumns.addAll(response.columns);
                        serviceColumnData = true;
                    }

                    // Only the first unfolded 关注 column is recorded in ColumnTagManager, together
                    // with this channel's id.
                    for(NewColumn item:response.columns){
                        if ("关注".equals(item.columnStyle) && item.isColumnUnfoldStyle()) {//关注频道，按标签展开了
                            ColumnTagManager.getInstance().columnId = parentColumnId;
                            ColumnTagManager.getInstance().column = item;
                            break;
                        }
                    }
                    ArrayList<ColumnsResponse.ChannelBean> channelList = response.channel;
                    ArrayList<Integer> customCIDList = new ArrayList<>();//保存自定义的id
                    int myID = 0, moreID = 0;
                    if (channelList != null && channelList.size() > 0) {
                        for (ColumnsResponse.ChannelBean channel : channelList) {
                            int type = channel.type;
                            // Type 1 sets the "my" id and type 0 the "more" id, with the last such
                            // entry winning; each type 2 entry gets an empty group list, and other
                            // types are ignored.
                            if (type == 1) {
                                myID = channel.id; //栏目ID
                            } else if (type == 0) {
                                moreID = channel.id; //栏目ID
                            } else if (type == 2) {//自定义的数据
                                customCIDList.add(channel.id); //栏目ID
                                groupColumns.put(channel.id, new ArrayList<NewColumn>());
                            }
                        }
                    }

                    // Without a "my" channel, every column, hidden ones included, is shown as "my"
                    // and grouping is skipped.
                    if (myID == 0 && myColumns.size() == 0) {
                        myColumns.addAll(response.columns);
                        serviceColumnData = true;
                    }
                    // True when the response marks its data as local, in which case the lists come
                    // from the disk cache instead of the response.
                    boolean serviceOrLocalData = response.serviceOrLocalData.contains("local");
                    int myLocalColumnID = -1;//本地栏目
                    boolean hasCustomData = false;//是否有自定义的栏目数据
                    if (!serviceColumnData) {//按频道对栏目分组，并剔除隐藏栏目
                        if (serviceOrLocalData) {//来自本地存储的曾经拉取的栏目
                            // A missing cache entry yields null: a null myColumns falls to the
                            // retry branch below, and a null moreColumns is later replaced by an
                            // empty list.
                            myColumns = (ArrayList<NewColumn>) ConfigManager.getInstance().diskCache.getAsObject(cacheKeyMyColumns(myID));
                            moreColumns = (ArrayList<NewColumn>) ConfigManager.getInstance().diskCache.getAsObject(cacheKeyMoreColumns(moreID));

                            // A group with no cached list keeps the empty list put in while
                            // reading the channels.
                            for (int cid : customCIDList) {
                                ArrayList<NewColumn> groupColumnList = (ArrayList<NewColumn>) ConfigManager.getInstance().diskCache.getAsObject(cacheKeyMoreColumns(cid));
                                if (groupColumnList != null) {
                                    if (!hasCustomData && groupColumnList.size() > 0) hasCustomData = true;
                                    groupColumns.put(cid, groupColumnList);
                                }
                            }

                            //判断是否有本地栏目
                            String iso = ConfigManager.getInstance().diskCache.getString("localColumnID_" + parentColumnId);
                            // A numeric cached local column id is used directly; only otherwise
                            // are the cached columns scanned, which is also the only place the 关注
                            // tag expansion runs on local data.
                            if (StringUtils.isNumeric(iso)) {
                                myLocalColumnID = Integer.valueOf(iso);
                            } else {
                                if (myColumns != null) {
                                    for (int i=0;i<myColumns.size();i++) {
                                        NewColumn newColumn = myColumns.get(i);
                                        if (newColumn.isHide == 0) {
                                            // The first visible column whose style is 本地, ignoring
                                            // case, becomes the local column, and its id is saved
                                            // under "localColumnID_" plus parentColumnId for later
                                            // local loads.
                                            if (myLocalColumnID == -1 && "本地".equalsIgnoreCase(newColumn.columnStyle)) {
                                                myLocalColumnID = newColumn.columnID;
                                                ConfigManager.getInstance().diskCache.putString("localColumnID_" + parentColumnId, "" + myLocalColumnID);
                                            }
                                            if ("关注".equals(newColumn.columnStyle) && newColumn.getMyTags().size() > 0) {
                                                if (newColumn.isColumnUnfoldStyle()) {//栏目展开显示
                                                    // The unfolded column is replaced in place by one
                                                    // column per tag. Example: with 3 tags at i = 2, the
                                                    // tags fill 2 to 4, and after i += 2 and the loop
                                                    // step the next index checked is 5.
                                                    myColumns.remove(i);
                                                    for (int j=0;j<newColumn.getMyTags().size();j++){
                                                        myColumns.add(i+j,ColumnTagManager.toNewColumn(newColumn.getMyTags().get(j),myID));
                                                    }
                                                    i+=newColumn.getMyTags().size()-1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Hidden columns are skipped, and the rest are routed by defaultShow,
                            // compared with myID first, then moreID, then the custom group ids; a
                            // column matching none is dropped. Example: with myID 5, moreID 6 and
                            // custom ids [7], defaultShow 6 goes to moreColumns, 7 to group 7, and
                            // 9 nowhere.
                            for (int i = 0; i < response.columns.size(); i++) {
                                NewColumn column = response.columns.get(i);
                                int showIndex = column.defaultShow;
                                if (column.isHide != 0) {//属性为隐藏，则不展现，直接跳过
                                    continue;
                                }
                                if (myLocalColumnID == -1 && "本地".equalsIgnoreCase(column.columnStyle)) {
                                    myLocalColumnID = column.columnID;
                                    ConfigManager.getInstance().diskCache.putString("localColumnID_" + parentColumnId, "" + myLocalColumnID);
                                }

                                if (showIndex == myID) {
                                    // An unfolded 关注 column with tags is replaced by one column
                                    // per tag, built with myID; a folded one is added as it is.
                                    if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0) {
                                        if (column.isColumnUnfoldStyle()) {//栏目展开显示
                                            for (int j=0;j<column.getMyTags().size();j++){
                                                myColumns.add(ColumnTagManager.toNewColumn(column.getMyTags().get(j),myID));
                                            }
                                        }else {
                                            myColumns.add(column);
                                        }
                                    } else {
                                        myColumns.add(column);
                                    }
                                } else if (showIndex == moreID) {
                                    moreColumns.add(column);
                                } else {
                                    if (customCIDList.contains(showIndex)) {
                                        // get cannot return null here, because every id in
                                        // customCIDList was given a list while reading the
                                        // channels.
                                        groupColumns.get(showIndex).add(column);
                                    }
                                }
                            }

                            //已做缓存处理
                            for (int cid : customCIDList) {
                                // Every custom group is cached, empty ones included, so a later
                                // local load finds a list for it.
                                ArrayList<NewColumn> groupColumnList = groupColumns.get(cid);
                                if (groupColumnList != null) {
                                    if (!hasCustomData && groupColumnList.size() > 0) hasCustomData = true;
                                    ConfigManager.getInstance().diskCache.putObject(cacheKeyMoreColumns(cid), groupColumnList);
                                }
                            }
                        }
                    }

                    // Success needs at least one "my" column; an empty or null list goes to the
                    // retry branch.
                    if (myColumns != null && myColumns.size() > 0) {
                        // Lists that came from the cache are not written back. Server lists, after
                        // tag expansion, are cached under the current myID and moreID.
                        if (!serviceOrLocalData) {
                            ConfigManager.getInstance().diskCache.putObject(cacheKeyMyColumns(myID), myColumns);
                            ConfigManager.getInstance().diskCache.putObject(cacheKeyMoreColumns(moreID), moreColumns);
                        }
                        if (moreColumns == null) {
                            moreColumns = new ArrayList<>();
                        }
                        // After this line the flag is true exactly when at least one type 2
                        // channel exists, since it is otherwise set only inside loops over
                        // customCIDList.
                        if (!hasCustomData && customCIDList.size() > 0) hasCustomData = true;
                        newsViewPageView.onColumnsDataLoaded(response.column, myColumns, moreColumns, channelList, groupColumns, myLocalColumnID, hasCustomData);
                    } else {
                        // Retries while retryCount is 0 to 3, so at most four reloads happen
                        // before the error is shown. The whole disk cache is cleared, not only the
                        // column keys, and returning skips hideLoading so the loading state stays
                        // up for the new request.
                        if (retryCount <= 3) {
                            AppLogger.d("column", "1数据错误，清理了本地缓存，重新请求。" + retryCount);
                            retryCount++;
                            ConfigManager.getInstance().diskCache.clear();
                            loadColumns();
                            return;
                        } else {
                            newsViewPageView.showError(context.getResources().getString(R.string.data_error));
                        }
                    }
                } else {
                    // Same retry rule as above, reached when the response or one of its column
                    // fields is null.
                    if (retryCount <= 3) {
                        AppLogger.d("column", "2数据错误，清理了本地缓存，重新请求。" + retryCount);
                        retryCount++;
                        ConfigManager.getInstance().diskCache.clear();
                        loadColumns();
                        return;
                    } else {
                        newsViewPageView.showError(context.getResources().getString(R.string.data_error));
                    }
                }
                // This runs on every path except when a retry has been started.
                newsViewPageView.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Shows the loading state and starts a column load; within this class only this method and
        // the retries call loadColumns.
        newsViewPageView.showLoading();
        loadColumns();
    }

    /**
     * 首页更多栏目，缓存栏目使用的key
     */
    public String cacheKeyMoreColumns(int channelID) {
        // Keys combine the channel id, parentColumnId and app version name: for channel 6 under
        // parent 12 the key is "cache_moreColumns_6_12_" plus the version, so lists saved by
        // another app version are not read.
        return "cache_moreColumns_" + channelID + "_" + parentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * 首页我的栏目，缓存栏目使用的key
     */
    public String cacheKeyMyColumns(int myChannelID) {
        // Same scheme as cacheKeyMoreColumns with the cache_myColumns_ prefix, so the two lists
        // never share a key.
        return "cache_myColumns_" + myChannelID + "_" + parentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
    }
}
