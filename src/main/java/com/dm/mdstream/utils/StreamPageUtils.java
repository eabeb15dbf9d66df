package com.dm.mdstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dm.logger.Logger;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.ui.StreamListFragment;

import cn.eltetor.ServerConfig;

/**
 * Builds the stream pages: the list of a recommendation key, a details page, and the H5 addresses
 * they load from the app's API base.
 */
public class StreamPageUtils {

    public static String streamListUrl(String recKey) {
        return ServerConfig.getInstance().getBaseUrl() + "/stream/list?recKey=" + Uri.encode(recKey)
                + "&appKey=" + Uri.encode(MediumReporter.getInstance().getStreamBuilder().getAppKey());
    }

    public static String streamSearchUrl(String recKey, String keyword) {
        return streamListUrl(recKey) + "&keyword=" + Uri.encode(keyword);
    }

    public static StreamFragment createStreamListFragment(String recKey) {
        return StreamListFragment.newInstance(recKey);
    }

    public static StreamFragment createStreamDetailsFragment(String detailsUrl) {
        return StreamFragment.newInstance(detailsUrl);
    }

    /**
     * Opens the details activity the app registered (MdStream builder) for url.
     */
    public static void openStreamDetailsPage(Context context, String url) {
        Class<?> detailsClass = MediumReporter.getInstance().getStreamBuilder().getStreamDetailsActivityClass();
        if (context == null || detailsClass == null) {
            Logger.d("no details page for %s", url);
            return;
        }
        Intent intent = new Intent(context, detailsClass);
        intent.putExtra(StreamFragment.H5_DETAILS_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
