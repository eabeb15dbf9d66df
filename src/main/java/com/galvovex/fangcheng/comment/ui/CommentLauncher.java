/*
 * Builds the form fields for posting a comment and routes the user toward the comment screen.
 * openCommentPage first checks the login state against a config flag, then a phone-binding
 * requirement, and hands off to OneKeyLoginHelper if either one blocks. Only when both checks pass
 * does it start CommentActivity, with the article details in a Bundle.
 */
package com.galvovex.fangcheng.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltetor.LoginState;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

public class CommentLauncher {
    public CommentLauncher() {
    }

    /**
     * Every value is stored as a string. rootID carries the article id, and parentID is the reply
     * target, where -1 means a top-level comment: replyRootID 0 gives "-1" and 57 gives "57". The
     * topic passes through StringUtils.formatText; the other values are stored as given.
     */
    public static HashMap buildCommentParams(Context mContext, int replyRootID, int newsid, String topic, String replyContent, int sourceType, int articleType, String userID, String userName) {
        HashMap params = new HashMap();
        params.put("sid", "fcgxw");
        params.put("rootID", "" + newsid);
        if (replyRootID > 0) {
            params.put("parentID", String.valueOf(replyRootID));
        } else {
            params.put("parentID", "-1");
        }

        params.put("sourceType", "" + sourceType);
        params.put("articleType", "" + articleType);
        params.put("topic", StringUtils.formatText(topic));
        params.put("content", replyContent);
        params.put("userID", userID);
        params.put("userName", userName);
        return params;
    }

    public static void openCommentPage(final Activity activity, boolean showKeyboard, ReaderApplication mApp, Context mContext, Account user, String newsID, String topic, String columnName, int articleType, int sourceType) {
        Intent intent = new Intent();
        // The login hand-off runs only when the user is logged out and the config does not allow
        // logged-out commenting. In this branch mContext must be an Activity, or the cast throws
        // ClassCastException.
        if (!LoginState.isLogin && !mApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin",true);
            bundle.putBoolean("isdetail",true);
            OneKeyLoginHelper helper=new OneKeyLoginHelper((Activity) mContext,mContext,bundle);
        } else {
            // A logged-in account with a positive user type, no mobile number and the
            // must-bind-phone setting on gets the phone-binding hand-off instead, and the method
            // returns before any activity starts.
            if (user!=null&&user.getuType() > 0 && StringUtils.isEmpty(user.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                OneKeyLoginHelper helper=new OneKeyLoginHelper(activity,mContext,bundle,true);
                return;
            }
            intent.setClass(mContext, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", showKeyboard);
            // The text "null" in any letter case and the empty string are skipped, and a parse
            // failure is swallowed, so in these cases the Bundle simply has no newsid.
            if (newsID != null && !newsID.equalsIgnoreCase("null") && !"".equals(newsID)) {
                try {
                    bundle.putInt("newsid", Integer.parseInt(newsID));
                } catch (Exception e) {

                }
            }
            bundle.putString("topic", topic);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("columnFullName", columnName);
            try {
                bundle.putInt("articleType", articleType);
            } catch (Exception e) {

            }
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
