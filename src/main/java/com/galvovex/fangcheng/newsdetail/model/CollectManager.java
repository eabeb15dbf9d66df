/*
 * Records and checks whether a news id is collected, choosing the storage on each call. When the
 * application instance or the given context is missing, or storage permission is absent, it uses a
 * CacheManager entry named after the news id. Otherwise it uses rows in the collect content
 * provider. The entries on one path are not seen by the other. An item cached without permission
 * therefore reads as not collected once permission is granted, and the reverse also holds. A
 * lazily created singleton holds the shared CacheManager.
 */
package com.galvovex.fangcheng.newsdetail.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.provider.CollectColumns;
import com.galvovex.fangcheng.provider.CollectProvider;
import com.galvovex.fangcheng.util.PermissionUtil;
import com.galvovex.fangcheng.util.StringUtils;

public class CollectManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CollectManager instance;
    public CacheManager cacheManager;

    private CollectManager() {
        // Built once, from the application context as it stands at the first getInstance call; it
        // is never rebuilt later.
        cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * In the fallback it removes the cache key and returns true, even if nothing was cached.
     * Otherwise it queries first and deletes only when a row matches. It returns true only when
     * the delete reports at least one row, so no match gives false.
     */
    public boolean removeCollect(String newsID) {
        boolean isRemoved = false;
        if (ReaderApplication.getInstace() == null || !PermissionUtil.hasStoragePermission(ReaderApplication.getInstace())) {
            // 移除缓存
            cacheManager.remove("collect_save_news_" + newsID);
            isRemoved = true;
            return isRemoved;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        // The query only tests whether a row exists; none of the projected columns are read.
        Cursor c = ReaderApplication.getInstace().getContentResolver().query(uri, CollectColumns.PROJECTION, "COLLECT_NEWSID = ?", new String[]{newsID}, null);
        if (c != null && c.getCount() > 0) {
            int rows = ReaderApplication.getInstace().getContentResolver().delete(uri, "COLLECT_NEWSID = ?", new String[]{newsID});
            if (rows > 0) {
                isRemoved = true;
            } else {
                isRemoved = false;
            }
        }
        // The cursor is closed whether or not a row matched.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return isRemoved;
    }

    /**
     * Inserts the title, icon, news id and data type, and returns true when the provider gives
     * back a URI. In the fallback only the cache flag is written, and the result is true.
     */
    public boolean addCollect(Context context,String title, String photoUrl, String newsID, String dataType, String time) {
        boolean isAdded = false;
        // The permission check uses the passed context, but the insert below still goes through
        // ReaderApplication.getInstace().
        if (context == null || !PermissionUtil.hasStoragePermission(context)) {
            // 添加到缓存
            cacheManager.put("collect_save_news_" + newsID, "true");
            return true;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", photoUrl);
        values.put("COLLECT_NEWSID", newsID);
        values.put("COLLECT_DATATYPE", dataType);
        Uri collectUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (collectUri != null) {
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Same as addCollect, plus COLLECT_TIME. In the fallback the cache flag is still written, but
     * the method returns false, the same value as a failed insert.
     */
    public boolean addCollectWithTime(Context context,String title, String photoUrl, String newsID, String dataType, String time) {
        boolean isAdded = false;
        if (context == null || !PermissionUtil.hasStoragePermission(context)) {
            // 添加到缓存
            cacheManager.put("collect_save_news_" + newsID, "true");
            return false;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", photoUrl);
        values.put("COLLECT_NEWSID", newsID);
        values.put("COLLECT_DATATYPE", dataType);
        values.put("COLLECT_TIME", time);
        Uri collectUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (collectUri != null) {
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Takes no context and checks ReaderApplication.getInstace(), as removeCollect does. It adds
     * columnId and COLLECT_URL to the row and returns true in the cache fallback.
     */
    public boolean addCollectWithColumn(String title, int columnId, String photoUrl, String newsID, String dataType, String htmlUrl) {
        boolean isAdded = false;
        if ((ReaderApplication.getInstace() == null) || (!PermissionUtil.hasStoragePermission(ReaderApplication.getInstace()))) {
            // 添加到缓存
            cacheManager.put("collect_save_news_" + newsID, "true");
            return true;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("columnId", columnId);
        values.put("COLLECT_ICON", photoUrl);
        values.put("COLLECT_NEWSID", newsID);
        values.put("COLLECT_DATATYPE", dataType);
        values.put("COLLECT_URL", htmlUrl);
        Uri collectUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (collectUri != null) {
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Adds COLLECT_TIME and COLLECT_SOURCE. Like addCollectWithTime, it writes the cache flag and
     * returns false when it falls back.
     */
    public boolean addCollectWithSource(Context context,String title, String photoUrl, String newsID, String dataType, String time, String source) {
        boolean isAdded = false;
        if (context == null || !PermissionUtil.hasStoragePermission(context)) {
            // 添加到缓存
            cacheManager.put("collect_save_news_" + newsID, "true");
            return false;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", photoUrl);
        values.put("COLLECT_NEWSID", newsID);
        values.put("COLLECT_DATATYPE", dataType);
        values.put("COLLECT_TIME", time);
        values.put("COLLECT_SOURCE", source);
        Uri collectUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (collectUri != null) {
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * In cache mode it returns true only when the stored value is exactly "true"; a missing or
     * empty entry gives false. In provider mode it returns true when at least one row has this
     * news id. Any exception is swallowed, and the current isCollect is returned, which is false
     * unless the query already matched.
     */
    public boolean isCollected(String newsID) {
        boolean isCollect = false;
        try {
            if (ReaderApplication.getInstace() == null || !PermissionUtil.hasStoragePermission(ReaderApplication.getInstace())) {
                String cacheNews = cacheManager.getAsString("collect_save_news_" + newsID);
                if (StringUtils.isEmpty(cacheNews)) {
                    return false;
                } else if (cacheNews != null) {
                    return cacheNews.equals("true");
                } else {
                    return false;
                }
            }
            Cursor c = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI, CollectColumns.PROJECTION, "COLLECT_NEWSID = ?", new String[]{newsID}, null);
            if ((c!= null) && (c.getCount() > 0)) {
                isCollect = true;
            } else {
                isCollect = false;
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        }
        return isCollect;
    }


}
