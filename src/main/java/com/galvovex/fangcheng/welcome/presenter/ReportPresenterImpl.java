/*
 * Sends user behavior events to an analytics upload endpoint, but only after the user has agreed
 * to the privacy terms. reportEvent checks the application's privacy flag before calling
 * uploadClientInfo. uploadClientInfo builds the URL from the loaded config and enqueues an
 * asynchronous Retrofit call whose result is ignored.
 */
package com.galvovex.fangcheng.welcome.presenter;

import cn.eltetor.BehaviorReporter;

import com.galvovex.fangcheng.ReaderApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportPresenterImpl implements ReportPresenter {
    @Override
    public void reportEvent(String behavior,String remark) {
        if (ReaderApplication.getInstace().isAgreePrivacy){
            uploadClientInfo(behavior,remark);
        }
    }

    public void uploadClientInfo(String behavior,String remark) {
        String r = remark;
        // The remark must be non-null. An empty remark is sent as a literal pair of double-quote
        // characters instead.
        if (remark.equals("")) {
            r = "\"\"";
        }
        // The base URL comes from the application's loaded configBean, so the config must be
        // loaded before any report is sent.
        Call call = BehaviorReporter.getInstance().reportEvent(
                ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_BaseUrl+"analysis/api/upload/client/info",
                behavior, r);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    response.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
