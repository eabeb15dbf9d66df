/*
 * Supplies the shared base for the app's activities. onCreate caches the application context, the
 * ReaderApplication instance and a self-reference, and builds a translucent night-mode mask view.
 * Helpers resolve a content URI to a file path through the MediaStore DATA column, fetch image
 * thumbnails by display name, install a custom title layout and look up resource ids by name.
 * ShareCallback turns share SDK callbacks into messages carrying a result code, and handleMessage
 * answers each code with a toast. Each new intent is also handed to the Sensors Data push tracker.
 */
package com.galvovex.fangcheng;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltetor.AppLogger;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hjq.toast.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends Activity {

    private String tag = "BaseActivity";
    /**
     * Set once in onCreate from getApplication; it is null until onCreate runs.
     */
    protected ReaderApplication app = null;

    protected Context appContext;
    protected SharedPreferences prefs;

    protected View titleBar;
    protected View footerView;
    protected TextView titleText;
    protected ImageButton backButton, searchButton, shareButton;
    protected Button actionButton;
    protected View dividerView;

    protected HorizontalScrollView tabScrollView;
    protected final int columnCount = 4;

    protected LinearLayout navContainer = null;

    protected Activity currentActivity;

    protected ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
    /**
     * These paging counters all start at 0 and are not changed anywhere in this class.
     */
    protected int pageIndex = 0;
    protected int pageSize = 0;
    protected int loadedCount = 0;
    protected int totalCount = 0;
    protected View nightModeMask;

    /**
     * 根据URI地址获取文件路径
     */
    protected String getPathFromUri(Uri uri) {
        // Returns an empty string, not null, when the query gives no cursor or no rows.
        String path = "";

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        try {
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column; the finally block still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read; any further rows are ignored.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 根据URI解析出文件路径
     */
    protected String getDataColumnPath(Uri selectedImage) {
        // Runs the same DATA-column query as getPathFromUri and gives the same empty-string result
        // when the cursor or its row is missing.
        String path = "";

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        try {
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 根据文件名称加载缩略图
     *
     * @param kind     Images.Thumbnails.MICRO_KIND or Images.Media.MINI_KIND
     * @return Bitmap:缩略图位图
     */
    protected Bitmap loadImgThumbnail(Activity act, Context ctx, String fileName, int kind) {
        Bitmap bitmap = null;

        Cursor cursor = null;
        try {
            String[] proj = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME
            };
            ContentResolver resolver = act.getContentResolver();
            // String.valueOf turns a null fileName into the text null, which is then matched as a
            // display name. When several images share the name, only the first row's id is used.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj, "_display_name=?", new String[]{String.valueOf(fileName)}, null);
            // Needs a non-null cursor with at least one row, positioned on the first; otherwise
            // bitmap stays null.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 asks for no downscaling. Column 0 read below is _ID because
                // the projection lists it first.
                options.inSampleSize = 1;

                // MICRO_KIND: 96 x 96
                // MINI_KIND: 512 x 384
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                        resolver, cursor.getInt(0), kind, options);
            }
        } catch (Exception e) {
            // Any exception from the query or the thumbnail call is logged, and the method returns
            // null instead of throwing.
            AppLogger.error(tag, "loadImgThumbnail", e);
        } finally {
            try {
                // Closing is guarded by isClosed and wrapped in its own catch, so a failure here
                // is logged without replacing the bitmap result.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                AppLogger.error(tag, "loadImgThumbnail", e);
            }
        }

        return bitmap;
    }

    protected void setContentWithTitle(int layoutResourceID, int titleResourceID) {
        // requestWindowFeature has to come before setContentView, which otherwise makes it throw
        // an AndroidRuntimeException; the title layout is applied once the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(layoutResourceID);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleResourceID);
    }

    public int getID(Context context, String id) {
        // Example: package com.galvovex.fangcheng with name title gives
        // com.galvovex.fangcheng:id/title. getIdentifier returns 0 when no such resource exists.
        String path = context.getPackageName() + ":id/" + id;
        return context.getResources().getIdentifier(path, null, null);
    }

    public int getIDByLayout(Context context, String id) {
        String path = context.getPackageName() + ":layout/" + id;
        return context.getResources().getIdentifier(path, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        currentActivity = this;

        if (app == null) {
            // The cast throws ClassCastException unless the application object is a
            // ReaderApplication or a subclass of it.
            app = (ReaderApplication) getApplication();
        }
        nightModeMask = new View(this);
        nightModeMask.setId(R.id.view_nightmode_mask);
        // 0x80000000 is ARGB: alpha 0x80, 128 of 255 or about half opaque, over black. The view is
        // only built and given an id here, not attached to any layout.
        nightModeMask.setBackgroundColor(0x80000000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the self-reference so it is not kept after destruction.
        currentActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Maps the listed Platform action constants to their names; any other value gives UNKNOWN.
     */
    public static String actionToString(int action) {
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";

            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";

            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";

            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";

            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";

            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";

            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";

            default:
                return "UNKNOWN";
        }
    }

    /**
     * Bridges share SDK callbacks to handleMessage. Each listener method posts a Message whose
     * arg1 is 1 for success, 2 for error or 3 for cancel, with arg2 holding the action and obj the
     * Platform.
     */
    public class ShareCallback implements PlatformActionListener, Handler.Callback {

        // 专门用于闭包的变量
        private String fileId;
        private String columnName;

        public ShareCallback(String fileId, String columnName) {
            this.fileId = fileId;
            this.columnName = columnName;
        }

        @Override
        public boolean handleMessage(Message msg) {

            // obj is the Platform placed there by onComplete, onError or onCancel. A null obj
            // would pass the cast but fail at getName in the success branch.
            Platform converter = (Platform) msg.obj;
            actionToString(msg.arg2);
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    ToastUtils.show(getString(R.string.share_success));
                    String platformName = converter.getName();
                    if (WechatMoments.NAME.equals(platformName) || Wechat.NAME.equals(platformName) ||
                            SinaWeibo.NAME.equals(platformName) || QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
                    }
                }
                break;
                case 2: {
                    // 失败
                    ToastUtils.show(getResources().getString(R.string.share_error));
                }
                break;
                case 3: {
                    // 取消
                    ToastUtils.show(getResources().getString(R.string.auth_cancle));
                }
                break;
            }
            return false;
        }

        @Override
        public void onCancel(Platform palt, int action) {
            // Code 3 leads to the cancel toast in handleMessage.
            Message msg = new Message();
            msg.arg1 = 3;
            msg.arg2 = action;
            msg.obj = palt;
            UIHandler.sendMessage(msg, this);
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            Message msg = new Message();
            msg.arg1 = 1;
            msg.arg2 = action;
            msg.obj = plat;
            UIHandler.sendMessage(msg, this);
        }

        @Override
        public void onError(Platform palt, int action, Throwable t) {
            // The throwable goes only to standard error; handleMessage receives just the action
            // and the platform, not the error.
            t.printStackTrace();

            Message msg = new Message();
            msg.arg1 = 2;
            msg.arg2 = action;
            msg.obj = palt;
            UIHandler.sendMessage(msg, this);
        }

    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes each new intent to the Sensors Data push auto-track helper after the normal
        // superclass handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
