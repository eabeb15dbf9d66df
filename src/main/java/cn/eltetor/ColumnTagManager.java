/*
 * Holds app-wide singleton state for the top-level news column being shown and its personal
 * sub-channel tags, and wraps the signed requests that fetch all tags, fetch or set the user's
 * tags, and reload column detail. Each reply is parsed as JSON with a success flag. A failure
 * whose message contains a token error clears the cached app_token and repeats the same request.
 * Tags fetched for the user pass through updateMyTags into the shared column and set tagsChanged,
 * which refreshTwoColumn later reads to decide whether to rebuild a fragment's column list.
 * Per-user tag lists and the splash-shown marker live in a CacheManager under keys built from a
 * prefix, the column ID, the login flag and the uid.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.NewColumn.myTagsBean;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.classTag.view.ClassTagSelectActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.cache.DiskCache;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ColumnTagManager {

    /**
     * Created lazily in getInstance; volatile so the double-checked locking there hands other
     * threads a fully constructed instance.
     */
    private volatile static ColumnTagManager instance;
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>(); // 一级栏目列表
    public DiskCache cache; // 缓存

    // 缓存手机分频道获取的标签数据用的key的前缀
    private String tagListKeyPrefix = "columnTagListKey_";
    // 标记是否显示过指定频道指定uid的分频道的开屏页
    private String splashTagPageKeyPrefix = "splashDisplayedTagPageKay_isLogin_";

    public boolean isLoading = false; // 标记请求是否结束
    public int pendingColumnId = -1; // 正要刷新的某个一级栏目
    /**
     * refreshMyColumnTags and syncColumnCache do nothing while this is zero or negative;
     * refreshTwoColumn skips only when it is -1.
     */
    public int columnId = -1; // 正在显示的某个一级栏目
    /**
     * Shared current column: getMyTags, setMyTags and updateMyTags read or replace its myTags, and
     * refreshTwoColumn swaps it for freshly fetched column detail.
     */
    public NewColumn column; // 正在显示的某个一级栏目
    /**
     * Set by updateMyTags when fetched tags differ from the held ones; when it is true,
     * refreshTwoColumn rebuilds the fragment's list even if its own comparison finds no
     * difference.
     */
    public boolean tagsChanged = false; // 标记我的标签(二级栏目)是否变了

    /**
     * Backs the per-user tag lists and the splash marker; created once in the constructor from the
     * application instance.
     */
    public CacheManager dataCache = null;

    private ColumnTagManager() {
        dataCache = CacheManager.get(ReaderApplication.getInstace());
    }

    /**
     * The unsynchronized first check keeps later calls cheap, and the second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static ColumnTagManager getInstance() {
        if (instance == null) {
            synchronized (ColumnTagManager.class) {
                if (instance == null) {
                    instance = new ColumnTagManager();
                }
            }
        }
        return instance;
    }

    /**
     * tagBean转myTagsBean
     */
    public static NewColumn.myTagsBean toMyTagsBean(ClassTagBean tagBean) {
        // Copies the six shared fields one by one; toClassTagBean below does the reverse with the
        // same six fields.
        NewColumn.myTagsBean bean = new NewColumn.myTagsBean();
        bean.cid = tagBean.cid;
        bean.labelID = tagBean.labelID;
        bean.tagName = tagBean.tagName;
        bean.tagPic = tagBean.tagPic;
        bean.tagParentID = tagBean.tagParentID;
        bean.createTime = tagBean.createTime;
        return bean;
    }

    /**
     * myTagsBean转tagBean
     */
    public static ClassTagBean toClassTagBean(NewColumn.myTagsBean tagBean) {
        ClassTagBean bean = new ClassTagBean();
        bean.cid = tagBean.cid;
        bean.labelID = tagBean.labelID;
        bean.tagName = tagBean.tagName;
        bean.tagPic = tagBean.tagPic;
        bean.tagParentID = tagBean.tagParentID;
        bean.createTime = tagBean.createTime;
        return bean;
    }

    /**
     * Copies by serializing the whole list to a byte array and reading it back, so the list and
     * every element must be Serializable; on any exception the stack trace is printed and a new
     * empty list is returned.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        List<E> dest = new ArrayList<>();
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * myTagsBean转newColumn
     */
    public static NewColumn toNewColumn(myTagsBean column, int myChannelID) {
        // The tag's cid becomes the column ID and its labelID is carried over (refreshTwoColumn
        // treats labelID > 0 as a tag-derived column); myChannelID is stored in defaultShow.
        NewColumn newColumn = new NewColumn();
        newColumn.columnID = column.cid;
        newColumn.columnName = column.tagName;
        newColumn.imgUrl = column.tagPic;
        newColumn.columnStyle = "新闻";
        newColumn.labelID = column.labelID;
        newColumn.defaultShow = myChannelID;
        return newColumn;
    }

    /**
     * 删除显示过指定频道指定uid的分频道的开屏页
     *
     * @param isLogin
     */
    public void clearSplashTagPage(boolean isLogin) {
        if (dataCache != null) {
            try {
                // The key is the splash prefix, then the login flag as text, then the uid, e.g.
                // true gives splashDisplayedTagPageKay_isLogin_true followed by the uid;
                // hasSplashTagPage reads the same key.
                String uid = ApiUrls.buildCommonParams().get("uid");
                dataCache.removeFile(splashTagPageKeyPrefix + isLogin + uid);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求指定栏目下的所有标签
     *
     * @param columnId 一级栏目ID
     */
    public void requestAllColumnTags(final int columnId, final RequestCallback<ArrayList<ClassTagBean>> callback, final boolean haveSubscribe) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        RequestManager mRequestManager = RequestManager.getInstance();
        mRequestManager.launcherType = 0;
        String sid = params.get("sid");
        String uid = params.get("uid");
        // The request cache key joins uid and column ID with no separator.
        String cacheKey = uid + columnId;
        String url = ApiUrls.buildAllColumnTagUrl(uid, sid, columnId);
        mRequestManager.signedGetRequest("/api/getAllColumnTag", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    // Errors reach the caller as null, so the message is dropped.
                    callback.onError(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                // An empty body returns without notifying the callback, so the caller gets neither
                // success nor error.
                if (StringUtils.isEmpty(response))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errMsg = jsonObject.optString("msg", "");
                    if (jsonObject.has("success")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            ArrayList<ClassTagBean> tags = (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(jsonObject.optString("list"));
                            if (haveSubscribe) {
                                // With haveSubscribe, unfollowed tags are removed in place;
                                // stepping i back after each removal re-checks the element that
                                // shifted into slot i, e.g. follow flags [y, n, n, y] end as [y,
                                // y].
                                for (int i = 0; i < tags.size(); i++) {
                                    if (!tags.get(i).isFollow) {
                                        tags.remove(i);
                                        i--;
                                    }
                                }
                            }
                            if (callback != null) {
                                callback.onSuccess(tags);
                            }
                        } else {
                            // A failure message with a token error drops the cached app_token and
                            // re-sends the request with the same arguments, rebuilding the common
                            // params and URL.
                            if (ApiUrls.containsToken(errMsg)) {
                                CacheManager.get(ReaderApplication.applicationContext)
                                        .remove("app_token");
                                requestAllColumnTags(columnId, callback, haveSubscribe);
                            } else {
                                onError(errMsg);
                            }
                        }
                    } else {
                        onError(errMsg);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while parsing, or by the caller's onSuccess inside this
                    // try, are logged and reported as an error.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 获取缓存中的指定一级栏目下的分频道标签(如果没有返回空)
     *
     * @param columnID 栏目ID
     * @param isLogin
     */
    public ArrayList<ClassTagBean> loadCachedTags(int columnID, boolean isLogin) {
        String jsonData = "";
        if (dataCache != null) {
            String uid = ApiUrls.buildCommonParams().get("uid");
            // Negative IDs are clamped to 0, so every negative column ID reads the entry that
            // saveCachedTags writes for them; e.g. column 12 logged in uses
            // columnTagListKey_12true followed by the uid.
            if (columnID < 0) {
                columnID = 0;
            }
            jsonData = dataCache.getAsString(tagListKeyPrefix + columnID + isLogin + uid);
        }
        // A missing or blank entry yields a new empty list, never null.
        if (!StringUtils.isBlank(jsonData)) {
            return (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(jsonData);
        }
        return new ArrayList<ClassTagBean>();
    }

    /**
     * 获取本地[我的]标签(二级标签)
     */
    public ArrayList<NewColumn.myTagsBean> getMyTags() {
        ArrayList<NewColumn.myTagsBean> myTagBeans = new ArrayList<NewColumn.myTagsBean>();
        // Without a current column an empty list is returned; otherwise whatever the column's
        // getMyTags gives.
        if (column != null) {
            myTagBeans = column.getMyTags();
        }
        return myTagBeans;

    }

    /**
     * 获取我的分频道列表
     *
     * @param columnId 一级栏目ID
     */
    public void requestMyColumnTags(final int columnId, final RequestCallback<ArrayList<ClassTagBean>> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        RequestManager mRequestManager = RequestManager.getInstance();
        mRequestManager.launcherType = 0;
        String sid = params.get("sid");
        String uid = params.get("uid");
        String cacheKey = uid + columnId;
        String url = ApiUrls.buildMyColumnTagsUrl(uid, sid, columnId);
        mRequestManager.signedGetRequest("/api/getMyColumnTags", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (StringUtils.isEmpty(response))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errMsg = jsonObject.optString("msg", "");
                    if (jsonObject.has("success")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            // Parsing and updateMyTags run only when a callback is given, so a
                            // null callback leaves the shared column untouched.
                            if (callback != null) {
                                ArrayList<ClassTagBean> tags = (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(jsonObject.optString("list"));
                                // The shared column and tagsChanged are updated before the caller
                                // sees the list.
                                updateMyTags(tags);
                                callback.onSuccess(tags);
                            }
                        } else {
                            if (ApiUrls.containsToken(errMsg)) {
                                CacheManager.get(ReaderApplication.applicationContext)
                                        .remove("app_token");
                                requestMyColumnTags(columnId, callback);
                            } else {
                                onError(errMsg);
                            }
                        }
                    } else {
                        onError(errMsg);
                    }
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 打开标签选择界面
     */
    public void openTagSelect(Activity activity, int columnID, int pageType, boolean isLogins) {
        // 跳转到分频道设置页面
        Intent ClassTagIntent = new Intent();
        ClassTagIntent.setClass(activity, ClassTagSelectActivity.class);
        ClassTagIntent.putExtra("pageType", pageType);
        ClassTagIntent.putExtra("columnID", columnID);
        // The result is delivered to the activity's onActivityResult under request code 19988.
        activity.startActivityForResult(ClassTagIntent, 19988);
    }

    /**
     * 判断是否显示过指定频道指定uid的分频道的开屏页
     *
     * @param isLogin
     * @return true 显示过, false 没有显示过或没有缓存
     */
    public boolean hasSplashTagPage(boolean isLogin) {
        if (dataCache != null) {
            String uid = ApiUrls.buildCommonParams().get("uid");
            String jsonData = dataCache.getAsString(splashTagPageKeyPrefix + isLogin + uid);
            // Any stored value counts as shown; only a null lookup gives false.
            if (jsonData != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新分频道相关标签
     *
     * @param callback
     */
    public void refreshMyColumnTags(final RequestCallback<ArrayList<ClassTagBean>> callback) {
        // Needs a current column and a positive columnId; the request is then issued from a new
        // thread, which reads columnId when it runs.
        if (column == null || columnId <= 0) {
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                requestMyColumnTags(columnId, callback);
            }
        }).start();

    }

    /**
     * 刷新分频道下的二级栏目
     *
     * @param newsFragment
     */
    public void refreshTwoColumn(final NewsViewPagerFragment newsFragment) {
        try {
            // Skips unless a current column with a positive ID is set; that column is captured
            // here, so a later change to the shared field does not affect this refresh.
            if (ColumnTagManager.getInstance().columnId == -1 || ColumnTagManager.getInstance().column == null ||
                    ColumnTagManager.getInstance().column.columnID <= 0) {
                return;
            }
            final NewColumn currentColumn = ColumnTagManager.getInstance().column;
            final int currentColumnID = currentColumn.columnID;
            final HashMap<String, String> params = ApiUrls.buildCommonParams();
            final String sid = params.get("sid");
            RequestManager mRequestManager = RequestManager.getInstance();
            mRequestManager.launcherType = 0;
            final String uid = params.get("uid");
            String url = ApiUrls.buildColumnDetailUrl(sid, currentColumnID, uid);

            // The cache key is the column ID as a string.
            mRequestManager.signedGetRequest("/api/getColumnDy", url, currentColumnID + "", new RequestCallback<String>() {
                @Override
                public void onError(String msg) {
                    Logger3.d("ClassTagCommon", "refreshTwoColumn获取栏目数据失败，不刷新二级栏目");
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        NewColumn column = NewColumn.objectFromData(response);
                        if (column != null) {
                            ArrayList<myTagsBean> newTags = column.getMyTags();
                            ArrayList<myTagsBean> oldTags = getInstance().getMyTags();
                            // A null list on either side ends the refresh with no change.
                            if (newTags == null || oldTags == null) {
                                return;
                            }
                            boolean isDifferent = false;
                            // Two empty lists count as different and trigger a rebuild;
                            // equal-sized lists differ when any same-index labelID differs, e.g.
                            // [4, 9] against [4, 7].
                            if (newTags.size() != oldTags.size() || newTags.size() == 0 && oldTags.size() == 0) {
                                isDifferent = true;
                            } else {
                                for (int i = 0; i < newTags.size(); i++) {
                                    if (newTags.get(i).labelID != oldTags.get(i).labelID) {
                                        isDifferent = true;
                                        break;
                                    }
                                }
                            }
                            if (isDifferent || tagsChanged) {
                                if (newsFragment == null) {
                                    return;
                                }
                                ArrayList<NewColumn> columnList = newsFragment.getColumns2();
                                int ruinID = -1;
                                // Every tag-derived entry (labelID > 0) is removed and the index
                                // of the first one is kept as the insertion point, e.g. [A, B5,
                                // C7, D] becomes [A, D] with ruinID 1.
                                for (int i = 0; i < columnList.size(); i++) {
                                    if (columnList.get(i).labelID > 0) {
                                        if (ruinID == -1) { // 找到残血
                                            ruinID = i;
                                        }
                                        columnList.remove(i);
                                        i--;
                                    }
                                }
                                // With no tag entries, the current column itself is removed and
                                // its old index becomes the insertion point; if it is not found
                                // either, insertion starts at 0.
                                if (currentColumn != null && ruinID == -1) {
                                    for (int i = 0; i < columnList.size(); i++) {
                                        if (columnList.get(i).columnID == currentColumn.columnID) {
                                            columnList.remove(i);
                                            ruinID = i;
                                            break;
                                        }
                                    }
                                }
                                if (ruinID == -1) {
                                    ruinID = 0;
                                }
                                // New tags go in order from the insertion point, e.g. three tags
                                // into [A, D] at 1 give [A, t1, t2, t3, D]; with no tags the
                                // current column is put back in that slot.
                                if (newTags.size() > 0) {
                                    for (int i = 0; i < newTags.size(); i++) {
                                        columnList.add(ruinID, toNewColumn(newTags.get(i), currentColumn.defaultShow));
                                        ruinID++;
                                    }
                                } else {
                                    columnList.add(ruinID, currentColumn);
                                }

                                // The fragment gets the edited list first, then the shared column
                                // is replaced with the fetched one and the fragment's pages are
                                // rebuilt.
                                newsFragment.updateMyColumns(columnList);
                                ColumnTagManager.getInstance().column = column;
                                newsFragment.refreshFragmentList(true, true);
                            }
                        } else {
                            onError("");
                        }
                    } catch (Exception e) {
                        onError("");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存分频道标签
     *
     * @param columnID       栏目ID
     * @param isLogin
     * @param TagListJsonStr 所有标签的Json字符串
     */
    public void saveCachedTags(int columnID, boolean isLogin, String TagListJsonStr) {
        if (dataCache != null) {
            try {
                // Same clamping and key layout as loadCachedTags, so a save and a load with equal
                // arguments and the same uid hit one entry.
                if (columnID < 0) {
                    columnID = 0;
                }
                String uid = ApiUrls.buildCommonParams().get("uid");
                dataCache.put(tagListKeyPrefix + columnID + isLogin + uid, TagListJsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //同步更新缓存列表中的[我的]列表
    public void syncColumnCache() {
        if (columnId <= 0) {
            return;
        }
        // The disk cache is created on first use and kept in the field.
        if (cache == null) {
            cache = DiskCache.get(ReaderApplication.applicationContext);
        }
        // The cached response is keyed by column ID and app version name, so entries cached under
        // another version name are not found.
        ColumnsResponse cacheResponse = (ColumnsResponse) cache.getAsObject("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName);
        if (cacheResponse == null || cacheResponse.columns == null) {
            return;
        }
        for (int i = 0; i < cacheResponse.columns.size(); i++) {
            NewColumn column = cacheResponse.columns.get(i);
            // Only the first column with style 关注 that also uses the unfold style is handled; the
            // method returns after it whether or not local tags were available.
            if ("关注".equals(column.columnStyle) && column.isColumnUnfoldStyle()) {
                cacheResponse.columns.get(i).getMyTags();
                ArrayList<myTagsBean> localTags = getMyTags();
                if (localTags != null) {
                    // Its tags are replaced with the current column's tags and the whole response
                    // is written back through ConfigManager.cacheColumns.
                    cacheResponse.columns.get(i).setMyTags(localTags);
                    ConfigManager.cacheColumns(columnId + "", cacheResponse);
                    cacheResponse = (ColumnsResponse) cache.getAsObject("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName);
                    Logger3.d("test55", "11");

                }
                return;
            }
        }
    }

    /**
     * 设置我的分频道
     *
     * @param columnId    一级栏目ID
     * @param columnTagId 二级分频道ID
     */
    public void setMyColumnTag(final int columnId, final String columnTagId, final RequestCallback<String> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        RequestManager mRequestManager = RequestManager.getInstance();
        mRequestManager.launcherType = 0;
        String sid = params.get("sid");
        String uid = params.get("uid");
        // Here the tag ID joins the cache key, so each column and tag pair is keyed separately.
        String cacheKey = uid + columnId + columnTagId;
        String url = ApiUrls.buildSetMyColumnTagUrl(uid, sid, columnId, columnTagId);
        mRequestManager.signedGetRequest("/api/setMyColumnTag", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    // This request passes the error message through, while the two tag fetches
                    // report null.
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (StringUtils.isEmpty(response))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errMsg = jsonObject.optString("msg", "");
                    if (jsonObject.has("success")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            if (callback != null) {
                                // On success the server's msg text, possibly empty, is what the
                                // callback receives.
                                callback.onSuccess(errMsg);
                            }
                        } else {
                            if (ApiUrls.containsToken(errMsg)) {
                                CacheManager.get(ReaderApplication.applicationContext)
                                        .remove("app_token");
                                setMyColumnTag(columnId, columnTagId, callback);
                            } else {
                                onError(errMsg);
                            }
                        }
                    } else {
                        onError(errMsg);
                    }
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void setMyTags(ArrayList<myTagsBean> myTags) {
        // A null list or a missing current column leaves everything unchanged.
        if (column != null && myTags != null) {
            column.setMyTags(myTags);
        }
    }

    /**
     * 由网络获取的标签更新本地标签
     *
     * @param tagList
     */
    public void updateMyTags(ArrayList<ClassTagBean> tagList) {
        if (column != null && tagList != null) {
            // Each fetched ClassTagBean is converted first, then compared with the held tags by
            // size and by same-index labelID.
            ArrayList<NewColumn.myTagsBean> myTagsBeans = new ArrayList<>();
            for (int i = 0; i < tagList.size(); i++) {
                myTagsBeans.add(toMyTagsBean(tagList.get(i)));
            }
            List<NewColumn.myTagsBean> myTags = column.getMyTags();
            // Two empty lists count as a change; otherwise tagsChanged ends false only when every
            // labelID matches, e.g. held [3, 5] against fetched [3, 6] sets it at i = 1.
            if (tagList.size() != myTags.size() || tagList.size() == 0 && myTags.size() == 0) {
                tagsChanged = true;
            } else {
                for (int i = 0; i < myTags.size(); i++) {
                    if (myTags.get(i).labelID != myTagsBeans.get(i).labelID) {
                        tagsChanged = true;
                        break;
                    } else {
                        tagsChanged = false;
                    }
                }
            }
            // The converted list replaces the column's tags even when nothing changed.
            column.setMyTags(myTagsBeans);
        }
    }

}
