/*
 * Manages the pop-up advert of a column for one activity. markLoaded flags the column in
 * ReaderApplication's advMap, requests the column's window adverts with a signed GET, and opens a
 * dialog for the first advert that has a picture. getChecker gives each activity one shared
 * helper, so the loading flag and dialog that isLoaded reads belong to that activity.
 */
package cn.eltetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * The pop-up advert of a column, once per column and run (ReaderApplication.advMap): markLoaded
 * records the column and shows its first window advert (getColumnWindowAdv); a tap opens the
 * advert. isLoaded tells whether such an advert is being fetched or shown on this activity.
 */
public class AdvHelper {

    /**
     * Weak keys let a finished activity be collected. The value is weak too, so a helper that
     * nobody holds can be dropped, and getChecker then builds a new one.
     */
    private static final WeakHashMap<Activity, WeakReference<AdvHelper>> helpers = new WeakHashMap<>();
    private final Context context;
    private final Activity activity;
    private boolean loading;
    private Dialog dialog;

    private AdvHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * This is synchronized so that callers for the same activity get the same helper. The context
     * is used only when a helper is created; later calls keep the first context.
     */
    public static synchronized AdvHelper getChecker(Context context, Activity activity) {
        WeakReference<AdvHelper> ref = helpers.get(activity);
        AdvHelper helper = ref == null ? null : ref.get();
        if (helper == null) {
            helper = new AdvHelper(context, activity);
            helpers.put(activity, new WeakReference<>(helper));
        }
        return helper;
    }

    /**
     * Returns true while the request is pending or its dialog is on screen. It is false again
     * after a failure, an empty reply, or once the dialog is closed.
     */
    public boolean isLoaded() {
        return loading || (dialog != null && dialog.isShowing());
    }

    public void markLoaded(String columnId) {
        // The column is recorded before the request is sent, so it stays marked even if the
        // request fails or no advert has a picture.
        ReaderApplication.getInstace().advMap.put(columnId, true);
        loading = true;
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String path = "/api/" + AppConstants.apiGetColumnWindowAdv;
        // For example, sid S, column 12 and uid 7 give …/api/…?sid=S&cid=12&uid=7. The signing key
        // passed next is the column id followed by the uid, here 127.
        String url = ServerConfig.getInstance().getBaseUrl() + path + "?sid=" + params.get("sid") + "&cid=" + columnId + "&uid=" + params.get("uid");
        RequestManager.getInstance().signedGetRequest(path, url, columnId + params.get("uid"), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loading = false;
                ColumenAdvBean adverts = ColumenAdvBean.objectFromData(result);
                // No dialog is opened for an activity that is already finishing.
                if (adverts == null || adverts.getList() == null || activity.isFinishing()) {
                    return;
                }
                // Only the first advert with a non-empty picture URL is shown. If none has a URL,
                // nothing is shown.
                for (ColumenAdvBean.ListBean advert : adverts.getList()) {
                    if (advert.getImgUrl() != null && advert.getImgUrl().length() > 0) {
                        show(advert);
                        return;
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                loading = false;
                Logger3.e("AdvHelper", "getColumnWindowAdv failed: " + msg);
            }
        });
    }

    private void show(final ColumenAdvBean.ListBean advert) {
        // Each show creates a new dialog and replaces the field that isLoaded checks.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // The advert's picture area shows (3:4) while its picture loads.
        image.setMinimumWidth(DensityUtils.dp2px(context, 240));
        image.setMinimumHeight(DensityUtils.dp2px(context, 320));
        Glide.with(context).load(advert.getImgUrl()).placeholder(R.drawable.holder_34).into(image);
        // A tap closes the dialog before opening the advert's link. A touch outside only closes
        // it.
        image.setOnClickListener(v -> {
            dialog.dismiss();
            NavigationHelper.openAdvLink(activity, advert);
        });
        dialog.setContentView(image);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
