/*
 * Drives the question form's two network paths. uploadFile sends one attachment through
 * UploadManager; submitPolitical first obtains an app token, signs the form with it, posts it,
 * then decrypts the reply. Both paths finish by posting to mainHandler, whose runnable calls the
 * view only if detachView has not cleared it. init only logs whether the upload credentials
 * arrived. onUploadFailed is invoked by the caller and runs on the caller's thread.
 */
package cn.eltetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Sends a question to the government (politics/submitPolitical, signed) and its video/audio
 * attachments (OSS). An attachment's URL goes to the view's showVideoUrl (video, type 1) or
 * showMessage (audio, type 2), "" when the upload failed; the submission's outcome goes to
 * setRefreshing. All view calls run on the main thread.
 */
public class PoliticalSubmitPresenter {

    private final Context context;
    private LivingDataView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PoliticalSubmitPresenter(Context context, LivingDataView view) {
        this.context = context;
        this.view = view;
    }

    /** Fetches the upload credentials before the first attachment is sent. */
    public void init() {
        UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ready) {
                Logger3.d("PoliticalSubmitPresenter", "upload token ready");
            }

            @Override
            public void onFail(Boolean ready) {
                Logger3.e("PoliticalSubmitPresenter", "no upload token");
            }
        });
    }

    public void uploadFile(final String path, final int type) {
        // Any type other than 1 is treated as audio, both for the upload folder and for delivery
        // through showMessage.
        final String fileType = type == 1 ? "video" : "audio";
        // Prefixing the current millisecond count keeps two uploads of the same file name apart,
        // for example the count, an underscore, then clip.mp4.
        String fileName = System.currentTimeMillis() + "_" + new File(path).getName();
        UploadManager.getInstance().uploadDocument(fileType, path, fileName, fileType, new RequestCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onSuccess(LinkedHashMap<String, String> uploaded) {
                // The URL is looked up by the local path that was passed in; a missing entry is
                // delivered as an empty URL, the same as a failed upload.
                String url = uploaded.get(path);
                deliverUpload(type, url == null ? "" : url);
            }

            @Override
            public void onFail(LinkedHashMap<String, String> uploaded) {
                deliverUpload(type, "");
            }
        }, null);
    }

    private void deliverUpload(final int type, final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted runnable, so a detach between posting and running also
                // suppresses the call.
                if (view == null) {
                    return;
                }
                if (type == 1) {
                    view.showVideoUrl(url);
                } else {
                    view.showMessage(url);
                }
            }
        });
    }

    public void submitPolitical(final HashMap<String, String> submitParams) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                final HashMap<String, String> common = ApiUrls.buildCommonParams();
                // The nonce and deviceID are kept because the reply is decrypted later with the
                // same pair.
                final String nonce = common.get("nonce");
                final String deviceID = common.get("deviceID");
                String api = "/" + AppConstants.apiSubmitPolitical;
                String sign;
                try {
                    // The key comes from the token and the API path; the signed text joins common
                    // parameters with the form's title and content in a fixed order, so reordering
                    // or adding fields changes the signature.
                    sign = SignUtil.sign(StringUtils.buildSignKey(token, api), common.get("tenant") + nonce + common.get("timeStamp")
                            + common.get("version") + common.get("appVersion") + common.get("resVersion") + submitParams.get("title")
                            + submitParams.get("content") + deviceID + common.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    // On a signing error the request is still sent, with a null sign value.
                    sign = null;
                }
                // Copies the form so the caller's map is left as it was; identifiers and the
                // signature are put on top, replacing any same-named form keys.
                HashMap<String, String> params = new HashMap<>(submitParams);
                params.put("sid", common.get("sid"));
                params.put("uid", common.get("uid"));
                params.put("deviceID", deviceID);
                params.put("source", common.get("source"));
                params.put("sign", sign);
                RequestManager.getInstance().postWithHeaders(ApiUrls.getBaseUrl() + "/api/" + AppConstants.apiSubmitPolitical, params, common, nonce, token, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String reply) {
                        boolean success = false;
                        try {
                            // Any decryption or parse error leaves success false, so the view sees
                            // a failed submission.
                            success = new JSONObject(StringUtils.decrypt(nonce, deviceID, reply)).optBoolean("success");
                        } catch (Exception e) {
                            Logger3.e("PoliticalSubmitPresenter", "submitPolitical reply: " + e.getMessage());
                        }
                        deliverSubmit(success);
                    }

                    @Override
                    public void onFail(String msg) {
                        deliverSubmit(false);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // Failing to get a token reports the submission as failed without sending
                // anything.
                deliverSubmit(false);
            }
        });
    }

    private void deliverSubmit(final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setRefreshing(success);
                }
            }
        });
    }

    /** An upload or the submission failed: the progress goes away and the user is told. */
    public void onUploadFailed() {
        if (view != null) {
            view.hideLoading();
        }
        // Unlike the deliver methods, this does not post to mainHandler, so it touches the view on
        // whatever thread calls it.
        ToastUtils.show(context.getString(R.string.commit_fail));
    }

    public void detachView() {
        view = null;
        // Removing all callbacks discards deliveries already posted; requests still in flight are
        // not cancelled, and their results are dropped by the null-view checks.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
