/*
 * Presenter that loads a column activity list and posts subscription messages through
 * RequestManager, passing results to a view. Each constructor sets only one view: loadActivityData
 * reports to homeView and sendSubscribeMsg to detailView, so each method needs the matching
 * constructor. The returned calls are kept so that cancelRequests can cancel and clear them.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class WxHomePresenter implements BasePresenter {

    /**
     * Hold the latest call of each kind; a new request overwrites its field, so only the most
     * recent one can be cancelled.
     */
    private Call activityCall;
    private Call submitCall;

    private Context context;

    private HomeDetailView detailView;
    private HomeEventListener homeView;

    public WxHomePresenter(Context context, HomeEventListener homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    public WxHomePresenter(Context context, HomeDetailView detailView) {
        this.context = context;
        this.detailView = detailView;
    }

    /**
     * Empty; pending calls are cancelled only through cancelRequests.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * 取消不需要继续执行的网络活动
     */
    public void cancelRequests() {
        if (activityCall != null) {
            activityCall.cancel();
            activityCall = null;
        }

        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
    }

    /**
     * 专栏活动列表url
     *
     * @return String
     */
    private String getListUrl() {
        String listUrl = ServerConfig.getInstance().getBaseUrl() + "/wxSubMsg/getWXMsgList?";
        // The site id is fixed, giving the base URL followed by
        // "/wxSubMsg/getWXMsgList?sid=demosite".
        listUrl = listUrl + "sid=" + "demosite";
        return listUrl;
    }

    /**
     * 发布订阅信息的URL
     */
    private String getSendMsgUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/wxSubMsg/sendWxSubMsg?";
    }


    /**
     * 加载专栏活动数据
     */
    public void loadActivityData() {
        activityCall = RequestManager.getInstance().simpleGet(getListUrl(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String response) {
                // A failed load passes null, so the view must handle a missing response.
                homeView.getWxActivityData(null);
            }

            @Override
            public void onSuccess(String response) {
                HomeWxResponse listResponse = HomeWxResponse.objectFromData(response);
                homeView.getWxActivityData(listResponse);
            }
        });
    }

    /**
     * 发布订阅信息到后台
     */
    public void sendSubscribeMsg(HashMap<String, String> map) {
        submitCall = RequestManager.getInstance().postParams(getSendMsgUrl(), map, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String response) {
                // Failure and success both pass the raw response string, so the view itself must
                // tell them apart.
                detailView.sendWxSubMsgResult(response);
            }

            @Override
            public void onSuccess(String response) {
                detailView.sendWxSubMsgResult(response);
            }
        });

    }

}
