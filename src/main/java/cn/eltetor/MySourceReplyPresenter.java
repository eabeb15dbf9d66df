/*
 * Loads the user's reply list page by page by first requesting an app token, then letting
 * ReplyListLoader build and send the signed request and ReplyListCallback deliver results to the
 * ReplyListView.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * 我的爆料分页列表的交互类
 */
public class MySourceReplyPresenter implements BasePresenter {
    ReplyListView view;
    private Context context;
    /**
     * Token-error retry counter read and incremented by ReplyListCallback; loadReplies does not
     * reset it.
     */
    public int retryCount = 0;
    /**
     * Assigned by ReplyListLoader once the request is built.
     */
    Call call;
    /**
     * Stays 0 with the two-argument constructor; it is signed and sent with each request.
     */
    int replyType;

    public MySourceReplyPresenter(Context context, ReplyListView mySourceReplyView) {
        this.context = context;
        this.view = mySourceReplyView;
        if (view != null) {
            view.showLoading();
        }
    }

    public MySourceReplyPresenter(Context context, int replyType, ReplyListView mySourceReplyView) {
        this.context = context;
        this.replyType = replyType;
        this.view = mySourceReplyView;
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * 获取我的爆料列表
     */
    public void loadReplies(final String uid, final int lastFileID, final int rowNumber) {
        RequestManager.getInstance().requestAppToken(new ReplyListLoader(this, uid, lastFileID, rowNumber));

    }


    @Override
    public void onDestroy() {

    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
