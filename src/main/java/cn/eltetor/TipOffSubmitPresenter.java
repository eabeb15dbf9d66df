/*
 * Uploads a tip-off's attachment files to object storage and then signs and posts the tip-off to
 * the server, either as a new report or as an edit of an existing one. onDestroy must run before
 * any upload: it requests the storage credentials, stores them in static fields and builds the OSS
 * client, and then loads the page messages. The two upload methods reset uploadedCount and fill
 * the bean's attachment lists with remote locations. Each finished entry increments the count
 * while holding the bean's monitor, and the entry that brings the count up to the list size calls
 * submitPost. submitPost picks the edit or new path from isModify, and both paths report back
 * through the fragment.
 */
package cn.eltetor;

import android.app.Dialog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.EventMessages.MediaResultEvent3;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.core.aliyun.PutObjectUtils;
import com.galvovex.fangcheng.core.aliyun.ResumableUploadWithReminder;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.BaoliaoPostBean;
import com.galvovex.fangcheng.home.model.BaoliaoResponse;
import com.galvovex.fangcheng.home.model.UploadEnCodingResponse;
import com.galvovex.fangcheng.home.model.UploadParamsResponse;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 爆料附件上传到OSS并提交到服务器（新增爆料使用submitTipOff()，修改旧的爆料使用submitModifiedTipOff()）
 */
public class TipOffSubmitPresenter implements BasePresenter {

    /**
     * Every callback checks this fragment for null, and most also check isAdded before touching
     * the UI, because responses can arrive after the fragment has been detached.
     */
    private HomeBaoliaoFragment view;

    private ApiService apiService;
    private Call cancelableCall;
    /**
     * Holds the most recently enqueued submit call. cancelRequests cancels it, and the response
     * callbacks read its canceled state before updating the view.
     */
    private Call postCall;

    /**
     * These static fields are shared by every presenter instance and are filled only by
     * initOssClient. An empty accessKeyId makes both upload methods stop at once and show the
     * error layout.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static final String emptyString = "";

    private CacheManager cacheManager;

    /**
     * The object name of each upload is built from uploadDir and uploadFile. picRoot or webRoot is
     * then prefixed to that name to form the location the server receives.
     */
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";

    private UploadEnCodingResponse encodingResponse;
    /**
     * Set by the credential response in onDestroy. If it is already present when onDestroy runs
     * again, the client is built straight away from these stored values.
     */
    private UploadParamsResponse uploadParams;

    /**
     * Stays null until initOssClient succeeds. Both upload methods hand it to their upload
     * helpers.
     */
    private OSS ossClient;
    List<ResumableUploadWithReminder> uploadTasks = new ArrayList<>();
    /**
     * cancelRequests walks this list and cancels each stored task.
     */
    List<OSSAsyncTask> asyncTasks = new ArrayList<>();
    /**
     * Counts the attachment entries that are finished: skipped, already remote, or uploaded. Both
     * upload methods reset it to zero. Callbacks change it only while holding the bean's monitor,
     * so exactly one entry sees it equal the list size and submits. For example, with three files
     * the third completion calls submitPost.
     */
    private int uploadedCount = 0;

    /**
     * Used only on the edit path. It is sent as the id field and is included in that path's
     * signature string.
     */
    public String tipOffId = "";
    public int classifyId = 0;
    /**
     * Read by submitPost to choose between submitModifiedTipOff and submitTipOff.
     */
    public boolean isModify;

    public TipOffSubmitPresenter(HomeBaoliaoFragment view) {
        this.view = view;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Called once per batch, after every attachment entry has been counted, or directly when there
     * are no attachments. The API service is created lazily on the first submission.
     */
    private void submitPost(final BaoliaoPostBean baoliaoPostBean) {
        // The attachment JSON has to be in place before the submit methods run, because both of
        // them concatenate baoliaoPostBean.attachment into the string they sign.
        baoliaoPostBean.attachment = com.galvovex.fangcheng.util.GsonUtils.toJsonValue(baoliaoPostBean.attachmentBean);
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }

        if (isModify) {
            submitModifiedTipOff(baoliaoPostBean);
        } else {
            submitTipOff(baoliaoPostBean);
        }


    }

    /**
     * 保存修改爆料
     */
    private void submitModifiedTipOff(final BaoliaoPostBean baoliaoPostBean) {
        // An app token is requested first. The returned cacheJson is used both to build the
        // signing key and as a request argument.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String cacheJson) {
                if (view != null) {
                    view.showLoading();
                }

                // A fresh set of common parameters is built for each submission. nonce and
                // deviceID are captured here because the response is decrypted with the same
                // values.
                HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
                baoliaoPostBean.sid = commonParams.get("sid");
                baoliaoPostBean.userID = commonParams.get("uid");
                baoliaoPostBean.deviceID = commonParams.get("deviceID");
                baoliaoPostBean.source = commonParams.get("source");

                final String tenant = commonParams.get("tenant");
                final String nonce = commonParams.get("nonce");
                final String timeStamp = commonParams.get("timeStamp");

                String sign = null;
                try {
                    // The signing key is derived from the token and the edit path, so it differs
                    // from the key used for new reports.
                    String url = StringUtils.buildSignKey(cacheJson, "/api/modiifyTipOff");
                    // The order of concatenation matters to the signature. Unlike submitTipOff,
                    // this string places tipOffId after resVersion, and neither string includes
                    // classifyID. A null member is concatenated as the text "null", so for example
                    // a null phone becomes "null" in the signed string.
                    String paramString = tenant + nonce + timeStamp + commonParams.get("version") + commonParams.get("appVersion") +
                            commonParams.get("resVersion") + tipOffId + baoliaoPostBean.userID + baoliaoPostBean.userName + baoliaoPostBean.phone + baoliaoPostBean.topic +
                            baoliaoPostBean.content + baoliaoPostBean.attachment + commonParams.get("deviceID") + commonParams.get("source");
                    // If signing throws, the exception is only printed, sign stays null, and the
                    // request is still sent with a null sign field.
                    sign = SignUtil.sign(url, paramString);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                baoliaoPostBean.sign = sign;
                final HashMap<String, String> fields = new HashMap<>();
                fields.put("attachment", baoliaoPostBean.attachment);
                fields.put("content", baoliaoPostBean.content);

                fields.put("id", tipOffId); // 修改爆料需要传id
                fields.put("classifyID", "" + classifyId); // 稿件分类

                fields.put("deviceID", baoliaoPostBean.deviceID);
                fields.put("phone", baoliaoPostBean.phone);
                fields.put("sid", baoliaoPostBean.sid);
                fields.put("sign", baoliaoPostBean.sign);
                fields.put("source", baoliaoPostBean.source);
                fields.put("topic", baoliaoPostBean.topic);
                fields.put("userID", baoliaoPostBean.userID);
                fields.put("userName", baoliaoPostBean.userName);
                // The request body is derived from the same field map that is sent alongside it.
                // The first argument is null.
                String body = StringUtils.buildRequestKey(null, fields);
                // postCall is assigned before enqueue, so cancelRequests and the callbacks below
                // can see this call.
                postCall = apiService.postTipOff(body, tenant, cacheJson, timeStamp, nonce, commonParams.get("version"), getModifyUrl(), fields, WebViewUtils.buildUserAgent());
                postCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A null body, a failed decryption, or a missing "success" key all
                            // throw here and are handled in the catch block below.
                            String resultStr = response.body().toString();
                            resultStr = StringUtils.decrypt(nonce, commonParams.get("deviceID"), resultStr);
                            JSONObject jsonObject = new JSONObject(resultStr);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // This checks the postCall field, which holds the latest
                                // submission, rather than the call argument. The success result
                                // handed to the view is rebuilt with an empty message instead of
                                // passing on the server text.
                                if (!postCall.isCanceled() && view != null && view.isAdded()) {
                                    StatisticsTracker.getInstance().trackReport(baoliaoPostBean.topic, baoliaoPostBean.content, 6);
                                    BaoliaoResponse submitResponse = new BaoliaoResponse();
                                    submitResponse.msg = "";
                                    submitResponse.success = success;
                                    String result = new Gson().toJson(submitResponse);
                                    view.onSubmitResult(result);
                                    view.hideLoading();
                                }
                                // The progress notification is finished and dismissed even when
                                // the view is gone or the call was canceled.
                                ProgressDialogNotifier.getInstance().finishNotification("提交成功");
                                ProgressDialogNotifier.getInstance().dismissDialog();
                            } else {
                                if (!postCall.isCanceled() && view != null && view.isAdded()) {
                                    view.onSubmitResult(resultStr);
                                    view.showError("提交失败");
                                    // On a rejected submission, an upload-failed MediaResultEvent3
                                    // is posted in addition to the direct view updates.
                                    EventBus.getDefault().post(new MediaResultEvent3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                    showUploadError();
                                }
                            }
                        } catch (Exception e) {
                            // A reply that cannot be read is reported through onFailure.
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Uses the canceled state of the failed call itself. Both network failures
                        // and exceptions rethrown from onResponse arrive here.
                        if (!call.isCanceled() && view != null && view.isAdded()) {
                            view.onSubmitResult(buildFailureResult());
                            view.showError("提交失败");
                            showUploadError();
                        }

                    }
                });

            }

            @Override
            public void onFail(String errorJson) {
                // A null postCall means no submission has been sent yet, and that case counts as
                // not canceled.
                if ((postCall == null || !postCall.isCanceled()) && view != null && view.isAdded()) {
                    view.onSubmitResult(errorJson);
                    view.showError(errorJson);
                    showUploadError();
                }
            }
        });
    }

    private String getTipOffUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/tipOffDy";
    }

    /**
     * Produces the same JSON shape as a successful result, with success false and a fixed failure
     * message.
     */
    private String buildFailureResult() {
        BaoliaoResponse failure = new BaoliaoResponse();
        failure.msg = "提交失败";
        failure.success = false;
        return new Gson().toJson(failure);
    }

    /**
     * Used for entries that are skipped. It locks the same bean monitor as the upload callbacks,
     * so a skipped entry can also be the one that completes the batch. For example, with total 2,
     * one skipped entry and one finished upload, whichever runs second calls submitPost.
     */
    private void markEntryDone(BaoliaoPostBean baoliaoPostBean, int total) {
        synchronized (baoliaoPostBean) {
            uploadedCount++;
            if (uploadedCount == total) {
                submitPost(baoliaoPostBean);
            }
        }
    }

    private String getModifyUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/modiifyTipOff";
    }

    /**
     * 新增爆料
     */
    private void submitTipOff(final BaoliaoPostBean baoliaoPostBean) {
        // Follows the same token, sign, post and decrypt sequence as submitModifiedTipOff, but
        // posts to the new-report path without an id. It adds the bean's classifyID, optional
        // location fields and reporter fields.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String cacheJson) {
                if (view != null) {
                    view.showLoading();
                }

                HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
                baoliaoPostBean.sid = commonParams.get("sid");
                baoliaoPostBean.userID = commonParams.get("uid");
                baoliaoPostBean.deviceID = commonParams.get("deviceID");
                baoliaoPostBean.source = commonParams.get("source");

                final String tenant = commonParams.get("tenant");
                final String nonce = commonParams.get("nonce");
                final String timeStamp = commonParams.get("timeStamp");

                String sign = null;
                try {
                    // The key is built from the new-report path, so a signature made here does not
                    // match the edit path.
                    String url = StringUtils.buildSignKey(cacheJson, "/api/tipOffDy");
                    String paramString = tenant + nonce + timeStamp + commonParams.get("version") + commonParams.get("appVersion") + commonParams.get("resVersion") +
                            baoliaoPostBean.userID + baoliaoPostBean.userName + baoliaoPostBean.phone + baoliaoPostBean.topic +
                            baoliaoPostBean.content + baoliaoPostBean.attachment + commonParams.get("deviceID") + commonParams.get("source");
                    sign = SignUtil.sign(url, paramString);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                baoliaoPostBean.sign = sign;
                final HashMap<String, String> fields = new HashMap<>();
                fields.put("attachment", baoliaoPostBean.attachment);
                fields.put("content", baoliaoPostBean.content);

                fields.put("deviceID", baoliaoPostBean.deviceID);
                fields.put("phone", baoliaoPostBean.phone);
                fields.put("sid", baoliaoPostBean.sid);
                fields.put("sign", baoliaoPostBean.sign);
                fields.put("source", baoliaoPostBean.source);
                fields.put("topic", baoliaoPostBean.topic);
                // The category comes from the bean here, while the edit path uses the presenter's
                // classifyId field.
                fields.put("classifyID", baoliaoPostBean.classifyID + ""); // 稿件分类
                fields.put("userID", baoliaoPostBean.userID);
                fields.put("userName", baoliaoPostBean.userName);
                // Location, longitude and latitude are sent only when the address is not blank.
                // The coordinates are turned into strings by concatenating them with an empty
                // string.
                if (!StringUtils.isBlank(baoliaoPostBean.locationAddress)) {
                    fields.put("location", baoliaoPostBean.locationAddress);
                    fields.put("longitude", baoliaoPostBean.locationLongitude + "");
                    fields.put("latitude", baoliaoPostBean.locationLatitude + "");
                }
                // The reporter fields are added even when they are null, since HashMap accepts
                // null values.
                fields.put("reporterID", baoliaoPostBean.reporterID);
                fields.put("reporterName", baoliaoPostBean.reporterName);
                String body = StringUtils.buildRequestKey(null, fields);
                postCall = apiService.postTipOff(body, tenant, cacheJson, timeStamp, nonce, commonParams.get("version"), getTipOffUrl(), fields, WebViewUtils.buildUserAgent());
                postCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String resultStr = response.body().toString();
                            resultStr = StringUtils.decrypt(nonce, commonParams.get("deviceID"), resultStr);
                            JSONObject jsonObject = new JSONObject(resultStr);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                if (!postCall.isCanceled() && view != null && view.isAdded()) {
                                    StatisticsTracker.getInstance().trackReport(baoliaoPostBean.topic, baoliaoPostBean.content, 6);
                                    BaoliaoResponse submitResponse = new BaoliaoResponse();
                                    submitResponse.msg = "";
                                    submitResponse.success = success;
                                    String result = new Gson().toJson(submitResponse);
                                    view.onSubmitResult(result);
                                    view.hideLoading();
                                }
                                ProgressDialogNotifier.getInstance().finishNotification("提交成功");
                                ProgressDialogNotifier.getInstance().dismissDialog();
                            } else {
                                if (!postCall.isCanceled() && view != null && view.isAdded()) {
                                    view.onSubmitResult(resultStr);
                                    view.showError("提交失败");
                                    EventBus.getDefault().post(new MediaResultEvent3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                    showUploadError();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (!call.isCanceled() && view != null && view.isAdded()) {
                            view.onSubmitResult(buildFailureResult());
                            view.showError("提交失败");
                            showUploadError();
                        }

                    }
                });

            }

            @Override
            public void onFail(String errorJson) {
                if ((postCall == null || !postCall.isCanceled()) && view != null && view.isAdded()) {
                    view.onSubmitResult(errorJson);
                    view.showError(errorJson);
                    showUploadError();
                }
            }
        });
    }

    /**
     * Uses resumable uploads. Remote URLs are counted without uploading and are sorted into
     * videoPics or videos by their extension. This method never fills the pics list, and mediaType
     * is not read.
     */
    public void uploadAttachments(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
        // The credentials from initOssClient are a precondition. Without them the error layout is
        // shown and nothing is uploaded or submitted.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            this.view.setLayoutErrorShow(true);
            this.view.setProgressVisible(false);
            return;
        }

        // New lists are created on each call so that locations from an earlier batch are not
        // submitted again.
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<>();

        // A null or empty list skips uploading and goes straight to submitPost at the bottom.
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            try {

                uploadTasks.clear();
                uploadedCount = 0;
                for (int i = 0; i < baoliaoImageFileMap.size(); ++i) {

                    final String fileKey = baoliaoImageFileMap.get(i);
                    // Non-null entries shorter than four characters are skipped and are
                    // counted as done.
                    if (fileKey != null && fileKey.length() < 4) {
                        markEntryDone(baoliaoPostBean, baoliaoImageFileMap.size());
                        continue;
                    }


                    if (fileKey.contains("http://") || fileKey.contains("https://")) {
                        synchronized (baoliaoPostBean) {
                            // 已是远程地址，无需上传
                            uploadedCount++;
                            // Only ".png" is matched without regard to case. For example, "a.PNG"
                            // goes to videoPics, while "a.JPG" goes to videos.
                            if (fileKey.contains(".jpg") || fileKey.toLowerCase().contains(".png")) {
                                baoliaoPostBean.attachmentBean.videoPics.add(fileKey);
                            } else {
                                baoliaoPostBean.attachmentBean.videos.add(fileKey);
                            }
                            // submitPost runs when uploadedCount equals the list size.
                            // uploadAttachments resets uploadedCount to zero on every call.
                            if (uploadedCount == baoliaoImageFileMap.size()) {
                                submitPost(baoliaoPostBean);
                            }
                        }
                    } else {
                        // The object name puts the list index before the file's last path segment,
                        // so two files with the same name do not collide. For example, uploadDir
                        // "d/", uploadFile "f", index 2 and "clip.mp4" give "d/f_2clip.mp4".
                        final String[] fileNames = fileKey.split("/");
                        final String fileName = fileNames[fileNames.length - 1];
                        final String objectName = uploadDir + uploadFile + "_" + i + fileName;

                        AppLogger.i("successLocation", fileKey);

                        ObjectMetadata metadata = new ObjectMetadata();
                        // The content type is derived from the file path and is set only when a
                        // type was found; otherwise the metadata keeps its default.
                        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(fileKey);
                        AppLogger.error("mIMEType", "video-mIMEType:" + mIMEType);
                        if (!StringUtils.isEmpty(mIMEType)) {
                            metadata.setContentType(mIMEType);
                        }

                        ResumableUploadWithReminder resumableUploadWithReminder = new ResumableUploadWithReminder(this.ossClient, this.bucket, objectName, fileKey);
                        uploadTasks.add(resumableUploadWithReminder);

                        // Only a result equal to "success" is counted. Any other result string
                        // leaves uploadedCount unchanged, and the batch then does not reach
                        // submitPost.
                        resumableUploadWithReminder.upload("", metadata, 0, fileName, null, new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (result.equals("success")) {
                                    synchronized (baoliaoPostBean) {
                                        uploadedCount++;
                                        // Local files are classified by ".jpg" in the file name,
                                        // with case mattering. A local ".png" file therefore gets
                                        // a webRoot location in videos.
                                        if (fileName.contains(".jpg")) {
                                            String picLoc = picRoot + "/" + objectName;
                                            baoliaoPostBean.attachmentBean.videoPics.add(picLoc);
                                            AppLogger.i("successLocation", picLoc);
                                        } else {
                                            String videoLoc = webRoot + "/" + objectName;
                                            baoliaoPostBean.attachmentBean.videos.add(videoLoc);
                                            AppLogger.i("successLocation", videoLoc);
                                        }

                                        // Submission is triggered when the count reaches the
                                        // list size, so every attachment is in place. The task
                                        // is canceled after submitPost has started.
                                        if (uploadedCount == baoliaoImageFileMap.size()) {
                                            submitPost(baoliaoPostBean);
                                            resumableUploadWithReminder.cancel();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorJson) {
                                // A failed upload is not counted, so the count never reaches the
                                // list size and this batch is not submitted.
                                showUploadError();
                            }
                        });
                        // The task is kept so that cancelRequests can stop it.
                        asyncTasks.add(resumableUploadWithReminder.getTask());
                    }


                }
            } catch (Exception e) {
                // An exception thrown inside the loop stops the remaining entries, but uploads
                // that were already started keep running and their callbacks can still count.
                showUploadError();
                e.printStackTrace();
            }
        } else {
            submitPost(baoliaoPostBean);
        }

    }

    /**
     * Fetches the storage credentials and then loads the page messages. If uploadParams was
     * already stored, the client is built now from those values and is not rebuilt from the new
     * response. Otherwise it is built once the response arrives.
     */
    @Override
    public void onDestroy() {

        boolean needQueryToken = true;
        if (this.uploadParams != null) {
            initOssClient(this.uploadParams);
            needQueryToken = false;
        }
        // This value is captured as final so that the anonymous callback below can read it.
        final boolean queryToken = needQueryToken;

        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();

        // The shared request manager's retry counter is reset before this request.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/ossApi/getOssAccessTokenInfoDy", ApiUrls.buildOssAccessTokenUrl(commonParams.get("sid"), commonParams.get("uid")), "",
                new RequestCallback<String>() {

                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.setProgressVisible(true);
                            view.setLayoutErrorShow(false);
                        }
                    }

                    @Override
                    public void onSuccess(String pStringJson) {

                        if (view != null) {
                            view.setProgressVisible(false);
                            view.setLayoutErrorShow(false);
                        }

                        if (pStringJson != null && pStringJson.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(pStringJson);
                                // A reply without both "success" and "msg" is treated as a
                                // failure, which only clears the progress and error views.
                                if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                    onFail("");
                                    return;
                                }
                                if (!jsonObject.optBoolean("success")) {
                                    String errorMsg = jsonObject.optString("msg");
                                    // A message that refers to the token removes the cached app
                                    // token and returns without building the client or loading the
                                    // messages.
                                    if (ApiUrls.containsToken(errorMsg)) {
                                        cacheManager.remove("app_token");
                                    } else {
                                        onFail("");
                                    }
                                    return;
                                } else {
                                    // If the info cannot be parsed, the exception is printed and
                                    // uploadParams keeps its earlier value, which may still be
                                    // null.
                                    try {
                                        final String info = jsonObject.optString("info");
                                        uploadParams = UploadParamsResponse.objectFromData(info);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (queryToken) {
                                        // initOssClient returns without doing anything when
                                        // uploadParams is null, so the credentials stay empty and
                                        // later uploads show the error layout.
                                        initOssClient(uploadParams);
                                    }
                                    // The messages are loaded with no callback, so only the view's
                                    // page configuration is applied.
                                    loadTipOffMessages(null);
                                }
                            } catch (Exception e) {
                                onFail("");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorJson) {
                        if (view != null) {
                            view.setProgressVisible(false);
                            view.setLayoutErrorShow(false);
                        }
                    }
                });
    }



    /**
     * 取消此Presenter的所有请求
     */
    public void cancelRequests() {
        if (cancelableCall != null && !cancelableCall.isCanceled()) {
            cancelableCall.cancel();
        }
        if (postCall != null) {
            postCall.cancel();
        }
        // Stored upload tasks are canceled one by one. Their callbacks may still fire if the
        // upload helper delivers them after cancellation.
        if (asyncTasks != null){
            for (int i = 0; i < asyncTasks.size(); ++i){
                asyncTasks.get(i).cancel();
            }
        }

    }

    /**
     * Requests the tip-off page messages and applies them to the view, then hands the parsed JSON
     * to the optional callback. A missing "success" or "rollMsg" key throws JSONException, which
     * is only printed, and the callback is then skipped.
     */
    public void loadTipOffMessages(RequestCallback<JSONObject> requestCallback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();

        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/api/getTipOffMsgDy", ApiUrls.buildTipOffMsgUrl(commonParams.get("uid"), commonParams.get("sid")),
                "",
                new RequestCallback<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String pStringJson) {
                        if (pStringJson != null && pStringJson.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(pStringJson);
                                if (view != null) {
                                    if (jsonObject.getBoolean("success") && !StringUtils.isEmpty(jsonObject.getString("rollMsg"))) {
                                        int isOpen  = jsonObject.optInt("isOpenGetLocation", 0);
                                        int isToMember = jsonObject.optInt("isToUserReporter", 0);
                                        // switchRoll equal to 0 is passed as true, and the two
                                        // switches count as on only when they equal 1. For
                                        // example, switchRoll 1, isOpenGetLocation 1 and
                                        // isToUserReporter 0 give false, true, false.
                                        view.applyPageConfig(jsonObject.getString("rollMsg"), jsonObject.optInt("switchRoll") == 0, isOpen == 1, isToMember == 1);
                                    }
                                }
                                if (requestCallback != null) {
                                    requestCallback.onSuccess(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFail(String errorJson) {

                    }
                });
    }

    /**
     * Copies every credential and path field into the static fields and then builds the client.
     * Null params leave all of the previous values and the client unchanged.
     */
    public void initOssClient(UploadParamsResponse params) {

        if (null != params) {

            // When the endpoint is blank but a region is given, an https endpoint is built from
            // the region. Otherwise the endpoint is used as given, even if both are blank.
            if (StringUtils.isBlank(params.endpoint) && !StringUtils.isBlank(params.region)) {
                endpoint = "https://" + params.region + ".aliyuncs.com";
            } else {
                endpoint = params.endpoint;
            }
            accessKeyId = params.accessKeyId;
            accessKeySecret = params.accessKeySecret;
            bucket = params.bucket;
            uploadDir = params.uploadDir;
            uploadFile = params.uploadFile;
            webRoot = params.webRoot;
            picRoot = params.picRoot;
            stsToken = params.stsToken;
            callbackBody = params.callbackBody;
        } else {
            return;
        }

        try {
            // Temporary credentials are combined from the key id, the secret and the STS token.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
            OSSLog.disableLog();
            ClientConfiguration conf = new ClientConfiguration();
            String UA = WebViewUtils.buildUserAgent();

            // The same user agent as the web views is attached to every storage request.
            conf.setUserAgentMark(UA);
            ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);

        } catch (Exception e) {
            showUploadError();
        }

    }

    public void showUploadError() {
        // The waiting dialog is read from the fragment without a null check on view.
        Dialog dialog = view.waitingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * Uses single put uploads that carry callbackBody. When mediaUrl is "picture", ignoring case,
     * every location goes to pics; otherwise locations go to videoPics or videos by extension. The
     * "pic" or "video" category passed to the helper is chosen by a case-sensitive contains, so
     * "picture" gives "pic".
     */
    public void uploadAndSubmit(final BaoliaoPostBean baoliaoPostBean, ArrayList<String> baoliaoImageFileMap, final String mediaUrl) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            this.view.setLayoutErrorShow(true);
            this.view.setProgressVisible(false);
            return;
        }
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<>();

        // The count is reset before the loop, so entries handled synchronously in the loop count
        // toward the same batch.
        uploadedCount = 0;
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            try {
                for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                    final String fileKey = baoliaoImageFileMap.get(i);
                    if (fileKey != null && fileKey.length() < 4) {
                        markEntryDone(baoliaoPostBean, baoliaoImageFileMap.size());
                        continue;
                    }
                    String[] fileNames = fileKey.split("/");
                    String fileName = fileNames[fileNames.length - 1];
                    final String objectName = uploadDir + uploadFile + "_" + i + fileName;

                    // Remote URLs are counted immediately. The object name built above is not used
                    // for them.
                    if (fileKey.contains("http://") || fileKey.contains("https://")) {
                        synchronized (baoliaoPostBean) {
                            uploadedCount++;
                            if ("picture".equalsIgnoreCase(mediaUrl)) {
                                baoliaoPostBean.attachmentBean.pics.add(fileKey);
                            } else if (fileKey.contains(".jpg") || fileKey.toLowerCase().contains(".png")) {
                                baoliaoPostBean.attachmentBean.videoPics.add(fileKey);
                            } else {
                                baoliaoPostBean.attachmentBean.videos.add(fileKey);
                            }
                            if (uploadedCount == baoliaoImageFileMap.size()) {
                                submitPost(baoliaoPostBean);
                            }
                        }
                    } else {

                        // The helper is created from the current client and bucket. Completion
                        // callbacks arrive through the OSS completed callback below.
                        PutObjectUtils.getInstance(ossClient, bucket).asyncPutObject(
                                "tipOff",
                                (mediaUrl.contains("pic") ? "pic" : "video"),
                                callbackBody, objectName, fileKey,
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // the uploads end on the client's threads: one at a time counts, so one submits
                                        synchronized (baoliaoPostBean) {
                                            try {
                                                uploadedCount++;
                                                // Picture batches use picRoot. For other media, only
                                                // a local name containing ".jpg" gets picRoot and
                                                // goes to videoPics, and everything else gets
                                                // webRoot.
                                                if ("picture".equalsIgnoreCase(mediaUrl)) {
                                                    baoliaoPostBean.attachmentBean.pics.add(picRoot + "/" + objectName);
                                                } else {
                                                    if (fileName.contains(".jpg")) {
                                                        baoliaoPostBean.attachmentBean.videoPics.add(picRoot + "/" + objectName);
                                                    } else {
                                                        baoliaoPostBean.attachmentBean.videos.add(webRoot + "/" + objectName);
                                                    }
                                                }

                                            } catch (Exception e) {

                                                e.printStackTrace();
                                            }


                                            // This check sits outside the inner try so that it
                                            // runs even when recording a location failed.
                                            if (uploadedCount == baoliaoImageFileMap.size()) {
                                                submitPost(baoliaoPostBean);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        if (clientExcepion != null) {
                                            // 本地异常如网络异常等
                                            clientExcepion.printStackTrace();
                                        }
                                        // A failed put is not counted, so this batch will not be
                                        // submitted. The exception is printed only when it is a
                                        // client-side one.
                                        showUploadError();
                                    }
                                },
                                // 上传的进程
                                new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        AppLogger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                                    }
                                });

                    }

                }
            } catch (Exception e) {
                // An exception in the loop shows the upload error. Puts that were already started
                // can still complete and be counted.
                showUploadError();
                e.printStackTrace();
            }
        } else {
            submitPost(baoliaoPostBean);
        }
    }

}
