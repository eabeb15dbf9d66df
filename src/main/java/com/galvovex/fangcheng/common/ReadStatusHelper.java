/*
 * Remembers which news items the user has opened, storing a per-id flag in the CacheManager under
 * a "read_save_news_" key when storage permission is missing and a row in the NewsReadProvider
 * content provider when it is granted. isNewsRead and markNewsRead both branch on the current
 * permission state, so a mark is looked up in the same store it was written to only while that
 * state stays the same. markNewsRead asks isNewsRead first and writes nothing when the id is
 * already found.
 */
package com.galvovex.fangcheng.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.provider.NewsColumns;
import com.galvovex.fangcheng.provider.NewsReadProvider;
import com.galvovex.fangcheng.util.PermissionUtil;
import com.galvovex.fangcheng.util.StringUtils;

public class ReadStatusHelper {
    /**
     * Created once, from the application context, when the class loads; it holds the per-id read
     * flags used without storage permission.
     */
    static CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    public static boolean isNewsRead(Context mContext, int theNewsID) {
        if (mContext == null) return false;

        // 阅读状态开关检查
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status) {
            return false;
        }

        // Without storage permission only the cache is consulted: an id counts as read only when
        // its cached value is exactly "true", and a missing or empty value means unread.
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            String str = cache.getString("read_save_news_" + theNewsID);
            if (StringUtils.isEmpty(str)) {
                return false;
            }
            if (str != null && str.equals("true")) {
                return true;
            }
            return false;
        }

        // The provider is queried directly through the context's content resolver.
        Uri read_uri = NewsReadProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            // Any row matching the id means read; the int id is joined into the selection, e.g. id
            // 42 gives "NEWS_READ_ID = 42".
            cursor = mContext.getContentResolver().query(read_uri,
                    NewsColumns.NEWS_READ_PROJECTION,
                    "NEWS_READ_ID = " + theNewsID, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception ex) {
        } finally {
            // The finally block closes the cursor whether the query found rows, found none or
            // threw; exceptions are swallowed and the method falls through to false.
            if (cursor != null) cursor.close();
        }

        return false;
    }
    /**
     * 是否开启阅读状态
     */
    public static boolean isReadStatusEnabled(Context mContext) {
        if (mContext == null)
            return false;

        // Without storage permission read status counts as off, even when the config switch is on.
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            return false;
        }
        return ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status;
    }
    /**
     * Callers use this as the "mark it read now" gate: without storage permission it is true until
     * the id is cached as read; with it, whenever read status is on.
     */
    public static boolean isNewsReadById(Context mContext, String theNewsID) {
        boolean flag = false;
        if (mContext != null) {
            if (!PermissionUtil.hasStoragePermission(mContext)) {
                String str = cache.getString("read_save_news_" + theNewsID);
                if (StringUtils.isEmpty(str)) {
                    return true;
                }
                if (str != null && str.equals("true")) {

                }
            } else {
                flag = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status;
            }
        }
        return flag;
    }

    public static void markNewsRead(Context mContext, int theNewsID) {

        if (isNewsRead(mContext, theNewsID)) {
            return;
        }

        // The cached value must be exactly "true", because that is the string isNewsRead compares
        // against.
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            cache.putString("read_save_news_" + theNewsID, "true");
            return;
        } else {
            Uri read_uri = NewsReadProvider.CONTENT_URI;
            ContentValues values = new ContentValues();
            // The column name must match the selection used in isNewsRead, or marked items are
            // never found.
            values.put("NEWS_READ_ID", theNewsID);
            mContext.getContentResolver().insert(read_uri, values);
            Logger3.e("newsRead","-ReadStatusHelper-newsRead-");
        }
    }
}
