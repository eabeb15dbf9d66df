/*
 * Uploads the media files of a tip-off post to object storage, then submits the post to the
 * server. onDestroy requests storage access parameters, stores them in uploadParams and builds the
 * storage client through initOssClient, which copies the values into static fields shared by all
 * instances. That client and those fields must be set before uploadFiles runs. uploadFiles starts
 * one resumable upload per usable path and calls submitPost after the last success. submitPost
 * signs the post with a fresh app token and sends it to the create or the modify endpoint, chosen
 * by modifying. Failures become upload-failed EventBus events; cancelUploads stops pending work.
 */
package cn.eltetor;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.core.aliyun.ResumableUploadWithReminder;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.BaoliaoPostBean;
import com.galvovex.fangcheng.home.model.BaoliaoResponse;
import com.galvovex.fangcheng.home.model.UploadEnCodingResponse;
import com.galvovex.fangcheng.home.model.UploadParamsResponse;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipOffUploader implements BasePresenter {

    /**
     * Static, so values set by initOssClient on one instance are seen by all; uploadFiles reads
     * the bucket, directory, file prefix and both roots from here.
     */
    private static String ossEndpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static final String EMPTY_VALUE = "";
    private static String bucketName = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    /**
     * Built by initOssClient and passed as is to each uploader in uploadFiles.
     */
    private OSS ossClient;
    private Call uploadCall;
    private Call paramsCall;
    private Call tipOffCall;
    /**
     * Cleared at the start of each uploadFiles batch; uploadTasks is not, so cancelUploads also
     * reaches tasks from earlier batches.
     */
    List<ResumableUploadWithReminder> uploaders = new ArrayList<ResumableUploadWithReminder>();
    private UploadParamsResponse uploadParams;
    private UploadEnCodingResponse encodingResponse;
    List<OSSAsyncTask> uploadTasks = new ArrayList<OSSAsyncTask>();
    private ApiService apiService;
    /**
     * When true, the post goes to the modify path, tipOffId joins the signed text and is sent as
     * id; classifyId is sent as classifyID on every post.
     */
    public boolean modifying;
    public String tipOffId = "";
    public int classifyId = 0;

    private CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    private void submitPost(final BaoliaoPostBean tipOfBeen) {
        // Serialized first so the signature and the form fields both carry the final attachment
        // JSON.
        tipOfBeen.attachment = GsonUtils.toJsonValue(tipOfBeen.attachmentBean);
        // Created once per instance and reused for later posts.
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        // A fresh app token is requested for each post; the signing and sending happen in its
        // callback.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {

            @Override
            public void onSuccess(String requestToken) {
                // One map supplies the session fields and the nonce and timestamp, so the
                // signature, the headers and the decryption all use the same values.
                final HashMap<String, String> mParams = ApiUrls.buildCommonParams();
                tipOfBeen.sid = mParams.get("sid");
                tipOfBeen.userID = mParams.get("uid");
                tipOfBeen.deviceID = mParams.get("deviceID");
                tipOfBeen.source = mParams.get("source");

                final String tenant = mParams.get("tenant");
                final String app_token = requestToken;
                final String nonce = mParams.get("nonce");
                final String timeStamp = mParams.get("timeStamp");
                final String version = mParams.get("version");
                final String appVersion = mParams.get("appVersion");
                final String resVersion = mParams.get("resVersion");

                String SIGNATURE_key = null;
                try {
                    // Must name the same path as getTipOffUrl; both choose it from modifying.
                    String signPath = modifying ? "/api/modiifyTipOff" : "/api/tipOffDy";
                    // The signed text joins the values with no separators in a fixed order:
                    // tenant, nonce, timestamp, the three versions, tipOffId when modifying, then
                    // user ID, user name, phone, topic, content, attachment, device ID and source.
                    SIGNATURE_key = SignUtil.sign(StringUtils.getSignKey(app_token, signPath), tenant + nonce + timeStamp + version + appVersion + resVersion + (modifying ? tipOffId : "") + tipOfBeen.userID + tipOfBeen.userName + tipOfBeen.phone + tipOfBeen.topic + tipOfBeen.content + tipOfBeen.attachment + mParams.get("deviceID") + mParams.get("source"));

                } catch (GeneralSecurityException ex) {
                    ex.printStackTrace();
                }
                tipOfBeen.sign = SIGNATURE_key;

                //作为参数传递给请求，用于生成token
                final HashMap<String, String> mHashMap = new HashMap<String, String>();
                // These fields are sent both as a built parameter string and as the map itself; id
                // is added only when modifying.
                mHashMap.put("attachment", tipOfBeen.attachment);
                mHashMap.put("content", tipOfBeen.content);
                mHashMap.put("deviceID", tipOfBeen.deviceID);
                mHashMap.put("phone", tipOfBeen.phone);
                mHashMap.put("sid", tipOfBeen.sid);
                if (modifying) {
                    mHashMap.put("id", tipOffId);
                }
                mHashMap.put("classifyID", classifyId + "");
                mHashMap.put("sign", tipOfBeen.sign);
                mHashMap.put("source", tipOfBeen.source);
                mHashMap.put("topic", tipOfBeen.topic);
                mHashMap.put("userID", tipOfBeen.userID);
                mHashMap.put("userName", tipOfBeen.userName);

                String params = StringUtils.buildParamString(null, mHashMap);
                // Kept in a field so cancelUploads and the callbacks can check whether it was
                // cancelled.
                tipOffCall = apiService.postTipOff(params, mParams.get("tenant"), app_token, mParams.get("timeStamp"), mParams.get("nonce"), mParams.get("version"), getTipOffUrl(), mHashMap, WebViewUtils.buildUserAgent());
                tipOffCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A null body counts as a failure unless the call was cancelled, so
                            // cancelling raises no failure event.
                            if (response.body() == null) {
                                if (!call.isCanceled()) {
                                    notifyUploadFailed();
                                }
                                return;
                            }
                            String resp = response.body().toString();
                            // Decrypted with the same nonce and device ID that went into the
                            // request, then parsed as JSON.
                            String decrypt_RESPONSE = StringUtils.decrypt(nonce, mParams.get("deviceID"), resp);
                            JSONObject jsonObject = new JSONObject(decrypt_RESPONSE);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                if (!tipOffCall.isCanceled()) {
                                    BaoliaoResponse respBean = new BaoliaoResponse();
                                    respBean.msg = "";
                                    respBean.success = success;
                                    Gson gson = new Gson();
                                    gson.toJson(respBean);
                                }

                                // Posted whenever success is true, whether or not the call was
                                // cancelled; the progress notifier then shows the done message.
                                EventBus.getDefault().post(new EventMessages.MediaResultEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.ask_submint_success), true));
                                ProgressDialogNotifier.getInstance().setMessage("提交成功");
                                ProgressDialogNotifier.getInstance().show();
                            } else if (!tipOffCall.isCanceled()) {
                                // Sticky, so a subscriber registered later still gets this event;
                                // notifyUploadFailed then posts two more.
                                EventBus.getDefault().postSticky(new EventMessages.MediaResultEvent3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                notifyUploadFailed();
                            }
                        } catch (JSONException e) {
                            // Reached when the text is not valid JSON or has no boolean success
                            // key.
                            e.printStackTrace();
                            if (!call.isCanceled()) {
                                notifyUploadFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {
                        // Network failures are reported unless the call was cancelled.
                        if (!call.isCanceled()) {
                            notifyUploadFailed();
                        }
                    }

                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

                // tipOffCall is null before the first post, so a token failure then always
                // reports; afterwards a cancelled earlier post suppresses the event.
                if (tipOffCall == null || !tipOffCall.isCanceled()) {
                    notifyUploadFailed();
                }
            }
        });
    }

    /**
     * Must match signPath in submitPost; both start from the ServerConfig base URL.
     */
    private String getTipOffUrl() {
        if (modifying) {
            return ServerConfig.getInstance().getBaseUrl() + "/api/modiifyTipOff";
        } else {
            return ServerConfig.getInstance().getBaseUrl() + "/api/tipOffDy";
        }
    }

    /**
     * Requests storage access parameters. If uploadParams already exists, the client is rebuilt
     * from it at once and the response only replaces uploadParams; otherwise the client is built
     * when the response arrives.
     */
    @Override
    public void onDestroy() {
        boolean gotat = false;
        if (uploadParams != null) {
            initOssClient(uploadParams);
            gotat = true;
        }

        final boolean clientAlreadyBuilt = gotat;
        final HashMap<String, String> mParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/ossApi/getOssAccessTokenInfoDy", ApiUrls.buildOssAccessTokenUrl(mParams.get("sid"), mParams.get("uid")), "", new RequestCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // A null or empty response does nothing: no client is built and no event is
                // raised.
                if (response != null && response.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("success") && json.has("msg")) {
                            if (!json.optBoolean("success")) {
                                String message = json.optString("msg");
                                // A token error only removes the cached app_token and raises no
                                // event, so this attempt ends with neither success nor failure.
                                if (ApiUrls.containsToken(message)) {
                                    //提示token错误，清除掉重新来过
                                    cache.remove("app_token");
                                } else {
                                    // Calls this callback's own onFailure, which reports only if
                                    // no client had been built beforehand.
                                    onFailure("");
                                }
                            } else {
                                //请求成功
                                try {
                                    String info = json.optString("info");
                                    // If parsing throws, the earlier uploadParams is kept and
                                    // onFailure runs.
                                    uploadParams = UploadParamsResponse.objectFromData(info);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    onFailure("");
                                    return;
                                }

                                // Skipped when a client was built from earlier parameters, so the
                                // new values are stored but applied only at the next initOssClient
                                // call.
                                if (!clientAlreadyBuilt) {
                                    initOssClient(uploadParams);
                                }
                            }

                        } else {
                            //格式不正确
                            onFailure("");
                        }

                    } catch (Exception ex) {
                        //格式不正确
                        onFailure("");
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                // With a client already built from earlier parameters, failures raise no event.
                if (!clientAlreadyBuilt) {
                    notifyUploadFailed();
                }
            }
        });
    }

    /**
     * Cancels the upload call, the post call and every collected task; their callbacks check
     * isCanceled, so no failure events follow.
     */
    public void cancelUploads() {
        if (uploadCall != null) {
            if (!uploadCall.isCanceled()) {
                uploadCall.cancel();
            }
        }

        if (tipOffCall != null) {
            tipOffCall.cancel();
        }

        if (uploadTasks != null) {
            // Tasks are cancelled but stay in the list.
            for (int i = 0; i < uploadTasks.size(); i++) {
                OSSAsyncTask task = uploadTasks.get(i);
                task.cancel();
            }
        }
    }

    /**
     * Copies every value into the static fields, then builds the client with STS token
     * credentials; a null argument changes nothing.
     */
    public void initOssClient(UploadParamsResponse uploadParams) {
        if (null != uploadParams) {
            ossEndpoint = uploadParams.endpoint;
            // The endpoint is formed from the region only when endpoint is empty and region is
            // not, as an https host name that starts with the region.
            if (StringUtils.isEmpty(ossEndpoint) && !StringUtils.isEmpty(uploadParams.region)) {
                ossEndpoint = "https://" + uploadParams.region + ".aliyuncs.com";
            }

            accessKeyId = uploadParams.accessKeyId;
            accessKeySecret = uploadParams.accessKeySecret;
            bucketName = uploadParams.bucket;
            uploadDir = uploadParams.uploadDir;
            uploadFile = uploadParams.uploadFile;
            webRoot = uploadParams.webRoot;
            picRoot = uploadParams.picRoot;
            stsToken = uploadParams.stsToken;
            callbackBody = uploadParams.callbackBody;

            try {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        accessKeyId, accessKeySecret, stsToken);
                // 配置类如果不设置，会有默认配置
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // The storage client sends the same user agent string that WebViewUtils builds.
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                ossClient = new OSSClient(ReaderApplication.getInstace(), ossEndpoint, credentialProvider, conf);
            } catch (Exception ex) {
                // On an exception ossClient keeps its previous value, which is null on the first
                // call.
                notifyUploadFailed();
            }
        }
    }

    public void notifyUploadFailed() {
        // Posts two failure events with the same message, one MediaResultEvent and one
        // MediaResultEvent3, neither sticky.
        EventBus.getDefault().post(new EventMessages.MediaResultEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
        EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
    }

    /**
     * Resets the attachment lists, then uploads each path of four or more characters; shorter
     * paths are skipped silently. With no paths at all, the post is submitted straight away.
     */
    public void uploadFiles(final BaoliaoPostBean tipOffBeen, final ArrayList<String> filePaths, final String fileName_base) {
        tipOffBeen.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        tipOffBeen.attachmentBean.pics = new ArrayList<String>();
        tipOffBeen.attachmentBean.videos = new ArrayList<String>();
        tipOffBeen.attachmentBean.videoPics = new ArrayList<String>();
        //上传阿里云图片和视频
        if (filePaths != null && filePaths.size() > 0) {
            uploaders.clear();
            // Counts only paths that will be uploaded, so it reaches zero when the last started
            // upload succeeds. Paths a.jpg, x, b.mp4 give 2, and the second success calls
            // submitPost. If every path is shorter than four characters, no upload starts and
            // nothing is submitted.
            final AtomicInteger pending = new AtomicInteger(0);
            for (String path : filePaths) {
                if (path.length() >= 4) {
                    pending.incrementAndGet();
                }
            }
            for (int i = 0; i < filePaths.size(); i++) {
                final String uploadFilePath = filePaths.get(i);
                if(uploadFilePath.length()<4){
                    continue;
                }
                // The file name is the text after the last slash, or the whole path if it has no
                // slash.
                String[] pieces = uploadFilePath.split("/");
                final String fileName = pieces[pieces.length - 1];
                // The index keeps names distinct when two paths share a file name and counts
                // skipped paths too; i = 2 with b.mp4 gives uploadDir + uploadFile + "_2b.mp4".
                String objectName = uploadDir + uploadFile + "_" + i + fileName;
                final String finalObjectName = objectName;

                LogUtils.i("successLocation", uploadFilePath);

                ObjectMetadata metadata = new ObjectMetadata();
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
                LogUtils.e("mIMEType", "video-mIMEType:" + mIMEType);
                // A content type is set only when a MIME type was found.
                if (!StringUtils.isBlank(mIMEType)) {
                    metadata.setContentType(mIMEType);
                }
                final ResumableUploadWithReminder uploadHelper =
                        new ResumableUploadWithReminder(ossClient, bucketName, finalObjectName, uploadFilePath);
                uploaders.add(uploadHelper);
                uploadHelper.upload("", metadata, 0f, fileName, null, new RequestCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        // Only the exact response text success counts; anything else neither
                        // records a URL nor lowers pending.
                        if (response.equals("success")) {
                            // Names containing .jpg go to videoPics under picRoot; all others go
                            // to videos under webRoot, and pics stays empty.
                            if (fileName.contains(".jpg")) {
                                String picWebSrc = picRoot + "/" + finalObjectName;
                                tipOffBeen.attachmentBean.videoPics.add(picWebSrc);
                                LogUtils.i("successLocation", picWebSrc);
                            } else {
                                String videoWebSrc = webRoot + "/" + finalObjectName;
                                tipOffBeen.attachmentBean.videos.add(videoWebSrc);
                                LogUtils.i("successLocation", videoWebSrc);
                            }
                            // The post is sent when the last upload succeeds, so every URL is
                            // included when the attachment is serialized.
                            if (pending.decrementAndGet() == 0) {
                                submitPost(tipOffBeen);

                                // Only the helper of the upload that finishes last is cancelled,
                                // after submitPost has returned.
                                uploadHelper.cancel();
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        // Each failed file raises its own event and never lowers pending, so the
                        // post is not sent.
                        notifyUploadFailed();
                    }

                });

                // Read after upload() has been called and collected so cancelUploads can stop it.
                OSSAsyncTask task = uploadHelper.getTask();
                uploadTasks.add(task);
            }
        } else { //没有附件的情况
            // The post goes out with empty pics, videos and videoPics lists.
            submitPost(tipOffBeen);
        }
    }


}
