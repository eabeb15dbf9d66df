package cn.eltetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;

/**
 * Whether the user may speak (comment, post, tip off). A guest is sent to log in; a third-party
 * account without a mobile number is sent to bind one when the config requires it. Either way
 * the answer is false, and true only when the user may go on.
 */
public class CommentPermissionChecker {

    private static volatile CommentPermissionChecker instance;

    public interface CommentPermissionCallback {
        void onResult(boolean allowed);
    }

    public static CommentPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (CommentPermissionChecker.class) {
                if (instance == null) {
                    instance = new CommentPermissionChecker();
                }
            }
        }
        return instance;
    }

    public void checkPermission(Context context, CommentPermissionCallback callback) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Account account = ReaderApplication.getInstace().getAccountInfo();
        boolean allowed = false;
        if (!LoginState.isLogin || account == null) {
            new OneKeyLoginHelper(activity, context, new Bundle());
        } else if (account.getuType() > 0 && StringUtils.isEmpty(account.getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(activity, context, bundle, true);
        } else {
            allowed = true;
        }
        if (callback != null) {
            callback.onResult(allowed);
        }
    }
}
