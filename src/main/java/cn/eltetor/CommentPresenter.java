/*
 * Sends signed comment-submit and comment-delete requests and reports the outcome. Each action
 * first obtains an app token. It then adds device and source fields to the caller's map, signs a
 * fixed concatenation of common and action fields, and posts the map asynchronously through
 * Retrofit. Replies are decrypted with the request's nonce and device ID and read as JSON. Submit
 * results go to the CommentCommitView, while delete results are posted as CommentDeleteMsg events
 * on the default EventBus.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter implements BasePresenter{
    private static final String TAG = "aw";
    private CommentCommitView view;
    private ApiService service;
    private Context context;
    /**
     * Holds the message from the latest parsed reply and is shared by both actions, so a failure
     * path may report a message left by an earlier request.
     */
    private String msg;
    /**
     * Holds the most recently enqueued request; each new submit or delete replaces it.
     */
    Call call;
    @Override
    public void onDestroy() {

    }

    public CommentPresenter(CommentCommitView commitCommentView) {
        this.view = commitCommentView;
    }

    public CommentPresenter(Context context, CommentCommitView commitCommentView) {
        this.view = commitCommentView;
        this.context = context;
    }

    /**
     * The map is changed in place: deviceID, source and finally sign are put into it before it is
     * sent as the request body.
     */
    public void submitComment( final HashMap params) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                // Nonce, timestamp and device ID are drawn once here, so the same values feed the
                // signature, the request arguments and the later decryption.
                HashMap map = ApiUrls.buildCommonParamsWithLinkId("");

                try {
                    params.put("deviceID", map.get("deviceID"));
                    params.put("source", map.get("source"));
                    String baseContent = (String) params.get("topic");
                    // Only the nickname is encoded before signing; the topic is signed as given.
                    String baseNickName = StringUtils.encode((String) params.get("userName"));

                    String nonce = (String) map.get("nonce");
                    String deviceId = (String) map.get("deviceID");
                    String currentTime = (String) map.get("timeStamp");
                    String url = getSubmitUrl();
                    String isOpenService = (String) map.get("resVersion");
                    /**
                     * 用户id/userID 昵称/userName 评论根id/rootID 评论父id/parentID 评论roamid/sourceType 评论内容/topic 文章id/articleType 参与签名
                     */
                    String privateKey = StringUtils.getSignKey(token, "/api/submitCommentPro");
                    // The order of the parts fixes the signed text, so reordering them changes the
                    // signature even when the values are the same; an absent value is joined as
                    // the text null.
                    String publicKey = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion")+isOpenService + params.get("userID") + baseNickName + params.get("rootID") + params.get("parentID") + params.get("sourceType") + baseContent + params.get("articleType") + map.get("deviceID") + map.get("source");
                    // The key is built from the token and the endpoint path, and sign is put into
                    // params only after every other signed field is set.
                    String currentSign = SignUtil.sign(privateKey, publicKey);
                    params.put("sign",currentSign);
                    service = ServiceFactory.createService(ApiService.class);
                    // The key is built after sign was added, so it covers the full request body
                    // including the signature.
                    String destResult = StringUtils.buildCacheKey(null, params);
                    // The token, timestamp, nonce, tenant, version and user agent are passed as
                    // separate arguments alongside the signed body.
                    call = service.postSigned(destResult,url,params,(String) map.get("tenant"), token,currentTime, nonce, (String) map.get("version"), (String) map.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable throwable) {
                            // A transport failure reports failure with noAudit -1 and an empty
                            // message; the content argument is the text form of params content, so
                            // an absent key gives null.
                            view.isCommitCommentSucess("" + params.get("content"), "", false, -1);
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Only a 2xx reply is parsed; any other status is reported like a
                            // transport failure.
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                String responseLog = "=============>" + str;
                                try {
                                    // The body is decrypted with the same nonce and device ID that
                                    // went into the signed request.
                                    String currentSource = StringUtils.decrypt(nonce, deviceId, str);
                                    JSONObject json = new JSONObject(currentSource);
                                    boolean isCommitCommentSucess = json.getBoolean("success");
                                    msg = json.optString("msg", "");
                                    // msg is stored before noAudit is read, so a reply without
                                    // noAudit still reports its own message through the catch
                                    // below, with success false.
                                    int noAudit = json.getInt("noAudit");
                                    view.isCommitCommentSucess("" + params.get("content"), msg, isCommitCommentSucess, noAudit);
                                } catch (JSONException e) {
                                    view.isCommitCommentSucess("" + params.get("content"), msg, false, -1);
                                }
                                view.hideLoading();
                            } else {
                                view.isCommitCommentSucess("" + params.get("content"), "", false, -1);
                                view.hideLoading();
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // A signing failure stops before any request is sent; only the stack trace is
                    // printed, and neither the view nor hideLoading is called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code) {
                // Without a token no request is made, and the view gets the same report as a
                // transport failure.
                view.isCommitCommentSucess("" + params.get("content"), "", false, -1);
                view.hideLoading();
            }
        });


    }

    /**
     * The submit URL uses the user-center base, while the signing key uses the path
     * /api/submitCommentPro.
     */
    public String getSubmitUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "submitCommentPro";
    }

    /**
     * Expects userID and commentID in params; as with submit, the map gains deviceID, source and
     * sign.
     */
    public void deleteComment(final HashMap params) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                HashMap map = ApiUrls.buildCommonParamsWithLinkId("");

                try {
                    params.put("deviceID", map.get("deviceID"));
                    params.put("source", map.get("source"));

                    String nonce = (String) map.get("nonce");
                    String deviceId = (String) map.get("deviceID");
                    String currentTime = (String) map.get("timeStamp");
                    String url = getDeleteUrl();
                    String isOpenService = (String) map.get("resVersion");
                    /**
                     * 用户id/userID 评论id/commentID 参与签名
                     */
                    String privateKey = StringUtils.getSignKey(token, "/api/delMyCommentDy");
                    // The signed text here is the common fields, then userID and commentID, then
                    // deviceID and source.
                    String publicKey = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion")+isOpenService + params.get("userID") + params.get("commentID")+  map.get("deviceID") + map.get("source");
                    String currentSign = SignUtil.sign(privateKey, publicKey);
                    params.put("sign",currentSign);
                    service = ServiceFactory.createService(ApiService.class);
                    String destResult = StringUtils.buildCacheKey(null, params);
                    call = service.postSigned(destResult,url,params,(String) map.get("tenant"),token, currentTime, nonce, (String) map.get("version"), (String) map.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable throwable) {
                            // Failure events carry -1 as the comment ID together with the shared
                            // msg field, which may be empty or left over from an earlier reply.
                            EventBus.getDefault().post(new CommentDeleteMsg( msg,-1,false));

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A reply that is not successful produces a failed event.
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                try {
                                    String currentSource = StringUtils.decrypt(nonce, deviceId, str);
                                    JSONObject json = new JSONObject(currentSource);
                                    boolean isCommitCommentSucess = json.getBoolean("success");
                                    msg = json.optString("msg", "");
                                    // commentID is read as a string and converted with parseInt,
                                    // so the reply must carry a decimal integer there.
                                    String commentId = json.getString("commentID");
                                    // Both branches post the parsed ID; only the flag differs, and
                                    // it comes straight from success.
                                    if (isCommitCommentSucess) {
                                        EventBus.getDefault().post(new CommentDeleteMsg(msg, Integer.parseInt(commentId), true));
                                    } else {
                                        EventBus.getDefault().post(new CommentDeleteMsg(msg, Integer.parseInt(commentId), false));
                                    }
                                } catch (JSONException e) {
                                    EventBus.getDefault().post(new CommentDeleteMsg( msg,-1,false));
                                }
                            } else {
                                EventBus.getDefault().post(new CommentDeleteMsg( msg,-1,false));
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code) {
                EventBus.getDefault().post(new CommentDeleteMsg( msg,-1,false));
            }
        });


    }

    /**
     * The delete URL is built from the server config base, with the same path that is used for the
     * signing key.
     */
    public String getDeleteUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/delMyCommentDy";
    }

}
