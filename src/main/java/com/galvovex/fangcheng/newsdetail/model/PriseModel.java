/*
 * Records and checks whether an article has been liked, choosing the store on each call. Without a
 * context or storage permission it uses a "prise_save_news_<id>" cache entry; otherwise it uses a
 * row in PriseProvider. Because the choice is remade every time, a check that uses one store does
 * not see a like saved in the other, for example after permission is granted.
 */
package com.galvovex.fangcheng.newsdetail.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.provider.PriseProvider;
import com.galvovex.fangcheng.util.PermissionUtil;
import com.galvovex.fangcheng.util.StringUtils;

public class PriseModel {


    private static volatile PriseModel instance;
    public CacheManager cache;


    public static PriseModel getInstance() {
        if (instance == null) {
            synchronized (PriseModel.class) {
                if (instance == null) {
                    instance = new PriseModel();
                }
            }
        }
        return instance;
    }

    private PriseModel() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    /**
     * 保存点赞记录
     */
    public boolean savePrise(Context context, String thisNewsID) {
        // The cache branch always reports success.
        if ((context == null) || !PermissionUtil.hasStoragePermission(context)) {
            cache.put("prise_save_news_" + thisNewsID, "true");
            return true;
        }
        Uri url = PriseProvider.CONTENT_URI;
        ContentValues contentValues = new ContentValues();
        contentValues.put("PRISED_NEWSID", thisNewsID);
        ReaderApplication.getInstace().getContentResolver().insert(url, contentValues);
        // The result depends only on CONTENT_URI being non-null. The Uri returned by insert is not
        // checked.
        return (null != url);
    }

    /**
     * 文章是否点赞
     */
    public boolean isPrised(String thisNewsID) {
        boolean isPrised = false;
        try {
            if ((ReaderApplication.getInstace() == null) || !PermissionUtil.hasStoragePermission(ReaderApplication.getInstace())) {
                String result = cache.getString("prise_save_news_" + thisNewsID);
                // A missing entry counts as not liked, and so does any value other than "true".
                if (StringUtils.isBlank(result)) {
                    return false;
                }
                return ((null != result) && result.equals("true"));
            }

            Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(PriseProvider.CONTENT_URI, new String[]{"PRISED_NEWSID"}, "PRISED_NEWSID" + " = ?", new String[]{thisNewsID}, null);
            if (cursor.getCount() > 0) {
                isPrised = true;
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return isPrised;
    }


}
