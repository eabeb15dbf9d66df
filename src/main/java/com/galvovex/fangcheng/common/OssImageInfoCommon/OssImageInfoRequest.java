/*
 * Fetches image metadata with a GET on the image URL plus an info query and hands the parsed
 * OssImageInfoBean to an OssImageInfoView. Results reach the view only until cancel() clears it,
 * and a failure delivers a null bean.
 */
package com.galvovex.fangcheng.common.OssImageInfoCommon;

import android.content.Context;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoRequest {
    private Call call;
    private Context context;

    private OssImageInfoView view;

    public OssImageInfoRequest(OssImageInfoView view) {

        this.view = view;
    }

    /**
     * For example, a.jpg becomes a.jpg?x-oss-process=image/info.
     */
    private String buildInfoUrl(String url) {
        String infoUrl = url + "?x-oss-process=image/info";
        return infoUrl;
    }

    public void cancel() {
        if (view != null) {
            if (call != null) {
                call.cancel();
            }
            view = null;
        }
    }

    /**
     * Static, so one count is shared by all requests; it rises on every success or failure,
     * including blank responses that never reach the view.
     */
    public static int callbackCount = 0;
    /**
     * Each call replaces the stored Call, so cancel() stops only the latest request.
     */
    public void requestImageInfo(String url) {
        call = RequestManager.getInstance().simpleGet(buildInfoUrl(url), new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String error) {
                callbackCount++;
                if (view != null) {
                    view.getOssImageInfo(null,callbackCount);
                }
            }

            @Override
            public void onSuccess(String response) {
                callbackCount++;
                if (!StringUtils.isBlank(response)) {
                    if (view != null) {
                        OssImageInfoBean bean = OssImageInfoBean.objectFromData(response);

                        view.getOssImageInfo(bean,callbackCount);
                    }
                }

            }
        });
    }
}
