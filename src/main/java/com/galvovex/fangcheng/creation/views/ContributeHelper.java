/*
 * Sends a user into article contribution or into the subscription-account application page.
 * startContribute needs a login and a loaded account first, and otherwise only starts the one-key
 * login flow. Style "2" then opens the creation-user screen directly. Every other style goes
 * through an asynchronous comment-permission check before one of two publish screens opens, picked
 * by a config flag. openSubscribeApply builds a web page URL from config plus the user id and
 * device id, and opens it in RemunerationActivity.
 */
package com.galvovex.fangcheng.creation.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.ui.RemunerationActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;

import java.util.HashMap;

/**
 * show：发布稿件
 */

public class ContributeHelper {

    //申请入住方式
    public static final String STYLE_APPLY_FOR = "2";

    /**
     * startContribute has no branch for this value, so style "3" takes the same permission-checked
     * path as any other value that is not "2".
     */
    public static final String STYLE_APPLY_FOR_THREE = "3";

    //发稿样式2入驻申请
    public static boolean isStyleTwo(String contribute_style) {
        return STYLE_APPLY_FOR.equals(contribute_style);
    }


    //发稿样式3入驻申请
    public static boolean isStyleThree(String contribute_style) {
        return STYLE_APPLY_FOR_THREE.equals(contribute_style);
    }

    //发稿入口
    public static void startContribute(final Activity context, String contribute_style,final boolean isSubList) {
        // Both the login flag and a non-null account are required; if either is missing, no
        // contribution screen is opened here.
        if (!LoginState.isLogin || ReaderApplication.getInstace().getAccountInfo() == null) {
            //未登录，先执行登录跟注册流程
            new OneKeyLoginHelper(context, context, null);
            return;
        }

        // These are final because the permission callback below fills and starts them later, after
        // the check returns.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();

        if (STYLE_APPLY_FOR.equals(contribute_style)) {
            intent.setClass(context, CreationUserActivity.class);
            bundle.putBoolean("isSubList", isSubList);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }

        //检查用户是否是禁言状态
        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
            @Override
            public void onResult(boolean allowComment) {
                // When commenting is not allowed, no screen is started here.
                if (allowComment) {
                    bundle.putBoolean("isSubList", isSubList);
                    if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                        intent.setClass(context, PublishCreationActivity.class);
                    } else {
                        intent.setClass(context, PublishCreationActivityOld.class);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

    }

    public static void openSubscribeApply(Context ctx){

        String url = ReaderApplication.getInstace().configresponse.getUserSubscribeApplyUrl();
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        // Parameters are joined with "&", so the configured URL must already hold a query string.
        String newUrl = url + "&uid=" + commonParams.get("uid") +"&deviceID="+commonParams.get("deviceID");

        Intent intent=new Intent();
        intent.putExtra("web_url", newUrl);
        intent.putExtra("title", "订阅号入驻申请");
        intent.putExtra("isSubList", true);
        intent.setClass(ctx, RemunerationActivity.class);
        ctx.startActivity(intent);
    }
}
