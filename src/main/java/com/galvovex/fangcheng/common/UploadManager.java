/*
 * Keeps one shared uploader that sends local files to an OSS bucket through the OSS SDK and
 * reports public URLs built from the configured picture root. requestUploadToken fetches upload
 * parameters from the app server, and initOssClient copies them into static fields and builds the
 * OSS client. The upload methods then read those fields, so initialization must finish before any
 * upload; uploadFiles and uploadUserAvatar fail at once while no access key id is set. uploadFiles
 * walks an ordered map one entry at a time, starting the next upload only from the previous
 * entry's success path, and reports each finished entry separately. Size limits and the upload
 * hint text come from the application's remote config, with built-in fallbacks.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.aliyun.PutObjectUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.UploadParamsResponse;
import com.galvovex.fangcheng.util.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadManager {
    /**
     * Connection and path settings are static and stay empty until initOssClient copies them from
     * a server response; every caller of the singleton shares them.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    private static final String emptyValue = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private CacheManager cache;
    private OSS ossClient;
    /**
     * Last parameters parsed from the token endpoint; once set, requestUploadToken reuses them
     * immediately before refreshing in the background.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UploadManager instance = null;
    /**
     * Counter added to each generated object name so files in one uploadFiles batch get distinct
     * keys; each batch resets it to zero.
     */
    int uploadIndex = 0;
    /**
     * Set true after a parameter fetch succeeds, and false after a failed upload, a parse error or
     * a client build error; requestUploadToken returns it.
     */
    private boolean ready = false;
    /**
     * Application cache whose app_token entry is removed when the token endpoint reports a token
     * problem.
     */
    private CacheManager tokenCache;

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    private UploadManager() {
        tokenCache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    public void setProgressCallBack(UploadProgressCallBack progressCallBack) {
        this.progressCallBack = progressCallBack;
    }

    UploadProgressCallBack progressCallBack;

    /**
     * Uploads each value of uploadFilesPaths in insertion order and calls onSuccess once per
     * entry, each time with a one-entry map from that entry's key to its public URL. A null or
     * empty map fires no callback at all.
     */
    public void uploadFiles(final String module, final String fileType, final LinkedHashMap<String, String> uploadFilesPaths, RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        // With no access key id the client was never initialized, so the whole batch fails at once
        // with an empty map.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callBackListener != null) {
                callBackListener.onFail(new LinkedHashMap<String, String>());
            }
            return;
        }
        LinkedHashMap<String, String> resultImagePathList = new LinkedHashMap<>();
        uploadIndex = 0;
        if (uploadFilesPaths != null && uploadFilesPaths.size() > 0) {
            Iterator it = uploadFilesPaths.entrySet().iterator();
            if (it.hasNext()) {
                uploadNext(module, fileType, it, resultImagePathList, callBackListener);
            }
        }
    }

    /**
     * Takes the next entry from the shared iterator and either uploads it or, for an http value,
     * reports it unchanged. The next call is made only from a success path, so an entry that fails
     * ends the batch.
     */
    private void uploadNext(final String module, final String fileType, final Iterator it, final LinkedHashMap<String, String> resultImagePathList, final RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        if (!it.hasNext()) {
            return;
        }
        Map.Entry entry = (Map.Entry) it.next();
        final String key = entry.getKey().toString();
        String uploadPath = entry.getValue().toString();
        // Reverse map from local path back to the caller's key, so the success callback can find
        // the key from request.getUploadFilePath().
        resultImagePathList.put(uploadPath, key);

        String uploadPathNew = "";
        if (!StringUtils.isEmpty(uploadPath)) {
            // Keeps only the last path segment; for example, /sdcard/DCIM/a1.jpg gives a1.jpg,
            // which becomes part of the object name.
            String[] filePathTemp = uploadPath.split("/");
            uploadPathNew = filePathTemp[filePathTemp.length - 1];
            AppLogger.d("uploadPath", "uploadPath-dis-> " + uploadPathNew);

            if (!StringUtils.isEmpty(uploadPathNew) && uploadPathNew.contains(".") && uploadPathNew.length() < 6) {
                String[] filePathTemp_Test = uploadPath.split("/");
                if (filePathTemp_Test.length > 2) {
                    uploadPathNew = filePathTemp_Test[filePathTemp_Test.length - 1];
                }
            }
        } else {
            // An empty path fails the batch, and no later entries are processed.
            if (callBackListener != null) {
                callBackListener.onFail(new LinkedHashMap<>());
            }
            return;
        }
        // With uploadDir img/, uploadFile u9, index 2 and name a1.jpg, the object name is
        // img/u9_2a1.jpg.png.
        String uploadPathTemp = uploadDir + uploadFile + "_" + uploadIndex + uploadPathNew + ".png";
        uploadIndex++;
        AppLogger.d("uploadPath", "uploadPath-> " + uploadPathTemp);

        final String finalUploadPath = uploadPathTemp;
        final LinkedHashMap<String, String> resultImagePathListTemp = new LinkedHashMap<>();
        // Values that start with http are treated as already uploaded and are passed through
        // without contacting OSS.
        if (!uploadPath.startsWith("http")) {
            PutObjectUtils putObjectUtils = PutObjectUtils.getInstance(ossClient, bucket);
            putObjectUtils.asyncPutObject(module, fileType, callbackBody, uploadPathTemp, uploadPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    AppLogger.d("PutObject", "UploadSuccess");
                    AppLogger.d("getUploadFilePath", request.getUploadFilePath());
                    AppLogger.d("ETag", result.getETag());
                    AppLogger.d("RequestId", result.getRequestId());
                    AppLogger.d("getStatusCode", result.getStatusCode() + "");

                    // Only status 200 counts as success; any other status reports an empty failure
                    // map and does not move on to the next entry.
                    if (result.getStatusCode() == 200) {
                        try {
                            String imagePath = request.getUploadFilePath();
                            String resultImagePath = picRoot + "/" + finalUploadPath;
                            // The result is keyed by the caller's original key, found through the
                            // reverse map, and its value is picRoot, a slash and the object name.
                            resultImagePathListTemp.put(resultImagePathList.get(imagePath), resultImagePath);
                            AppLogger.i("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                            callBackListener.onSuccess(resultImagePathListTemp);
                            // Continuing from inside the callback chains the uploads, so only one
                            // of this batch is in flight at a time.
                            uploadNext(module, fileType, it, resultImagePathList, callBackListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail(new LinkedHashMap<>());
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (callBackListener != null) {
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                            callBackListener.onFail(new LinkedHashMap<>());
                        }
                        // 服务异常。 请检查您使用服务是否正确
                        if (serviceException != null) {
                            AppLogger.error("ErrorCode", serviceException.getErrorCode());
                            AppLogger.error("RequestId", serviceException.getRequestId());
                            AppLogger.error("HostId", serviceException.getHostId());
                            AppLogger.error("RawMessage", serviceException.getRawMessage());
                            callBackListener.onFail(new LinkedHashMap<>());
                        }
                    }
                    ready = false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    AppLogger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                }
            });
        } else {
            // Pass-through entries are keyed by the caller's key directly and continue the chain
            // synchronously.
            resultImagePathListTemp.put(key, uploadPath);
            callBackListener.onSuccess(resultImagePathListTemp);
            uploadNext(module, fileType, it, resultImagePathList, callBackListener);
        }
    }
    public String getAccessKeyId() {
        return accessKeyId;
    }

    public OSS getOssClient() {
        return ossClient;
    }

    public String getPicRoot() {
        return picRoot;
    }

    /**
     * Falls back to 50000 when no remote config has been loaded.
     */
    public int getMaxArticleWordLen() {
        if (ReaderApplication.getInstace().configresponse != null) {
            return ReaderApplication.getInstace().configresponse.getArticleMaxWordLen();
        }
        return 50000;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public String getUploadFile() {
        return uploadFile;
    }
    /**
     * Builds the hint from the video size limit and the minute limit in configBean; if anything in
     * the try block throws, for example a null configBean, the string resource text is returned
     * instead.
     */
    public String getUploadTip(){
        String uploadImageTip = ReaderApplication.getInstace().getResources().getString(R.string.baoliao_img_upload);
        try{
            // The long division runs before conversion to float and truncates. With the 512000
            // fallback this gives 500, shown as 500.00MB; a value of 2048 goes to the else branch
            // and is shown as 2.00GB.
            float uploadVideoMaxSizeKB = this.getUploadVideoMaxSize() / 1024;//单位MB
            String maxSizeStr = "";
            if (uploadVideoMaxSizeKB < 1024) {
                maxSizeStr = new DecimalFormat(".00").format(uploadVideoMaxSizeKB) + "MB";
            } else {
                maxSizeStr = new DecimalFormat(".00").format(uploadVideoMaxSizeKB / 1024f) + "GB";
            }
            uploadImageTip = "支持上传图片（不超过9张）或" + "1个小于" + (maxSizeStr) + "且"+"不超过" + (ReaderApplication.getInstace().configBean.DetailsSetting.upload_video_max_minute) + "分钟的视频";
        }catch (Exception e){
            e.printStackTrace();
        }
        return  uploadImageTip;
    }
    /**
     * Returns the configured image limit times 1024, or 10 * 1024 = 10240 when no remote config is
     * loaded.
     */
    public long getUploadImageMaxSize() {
        return ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.getUploadImageMaxSize() * 1024 : 10 * 1024;
    }

    /**
     * Returns the configured video limit times 1024, or 500 * 1024 = 512000 when no remote config
     * is loaded.
     */
    public long getUploadVideoMaxSize() {
        return ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.getUploadVideoMaxSize() * 1024 : 500 * 1024;
    }

    public String getBucket() {
        return bucket;
    }
    /**
     * Copies every field of the response into the static settings and builds a new OSS client with
     * STS token credentials; a null response changes nothing.
     */
    public void initOssClient(UploadParamsResponse response) {
                    if (response != null) {
                        endpoint = response.endpoint;
                        if (StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(response.region)) {
                            endpoint = "https://" + response.region + ".aliyuncs.com";
                        }
                        accessKeyId = response.accessKeyId;
                        accessKeySecret = response.accessKeySecret;
                        bucket = response.bucket;
                        uploadDir = response.uploadDir;
                        uploadFile = response.uploadFile;
                        webRoot = response.webRoot;
                        picRoot = response.picRoot;
                        stsToken = response.stsToken;
                        callbackBody = response.callbackBody;

                        try {
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                            OSSLog.disableLog();
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                            ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
                        } catch (Exception e) {
                            ready = false;
                        }
                    }
    }

    /**
     * With cached uploadParams, the client is rebuilt from them and the listener hears success at
     * once; the fresh fetch then only replaces uploadParams and never calls the listener again.
     * Without a cache, the listener hears once from the fetch. The return value is ready as it
     * stands once the request is issued, and the fetch result may arrive later.
     */
    public boolean requestUploadToken(final RequestCallback callBackListener) {
        boolean cache = false;
        if (uploadParams != null) {
            initOssClient(uploadParams);
            ready = true;
            callBackListener.onSuccess(true);
            cache = true;
        }
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        final boolean finalCache = cache;
        RequestManager.getInstance().signedGetRequest("/ossApi/getOssAccessTokenInfoDy",
                ApiUrls.buildOssAccessTokenUrl(params.get("sid"), params.get("uid")), "", new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A reply that lacks either the success key or the msg key is
                                // treated as a failure.
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    boolean commitSuccess = jsonObject.optBoolean("success");
                                    if (!commitSuccess) {
                                        String msg = jsonObject.optString("msg");
                                        // A token-related message removes the stored app_token and
                                        // does not report failure to the listener.
                                        if (ApiUrls.containsToken(msg)) {
                                            tokenCache.remove("app_token");
                                        } else {
                                            onFail("");
                                        }
                                    } else {
                                        try {
                                            String info = jsonObject.optString("info");
                                            // info holds the parameter JSON; a parse error clears
                                            // ready and goes to onFail.
                                            uploadParams = UploadParamsResponse.objectFromData(info);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ready = false;
                                            onFail("");
                                            return;
                                        }
                                      // If the cached path already answered the listener, the new
                                      // parameters are only stored for the next call and the
                                      // client is not rebuilt now.
                                      if(!finalCache){
                                          initOssClient(uploadParams);
                                          callBackListener.onSuccess(true);
                                      }
                                        ready = true;
                                    }
                                } else {
                                    onFail("");
                                }
                            } catch (Exception e) {
                                onFail("");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // Failure is reported, as onFail(false), only when the listener was not
                        // already answered from the cache.
                        if (!finalCache) {
                            callBackListener.onFail(false);
                        }
                    }
                });
        return ready;
    }

    /**
     * Receives byte counts during document uploads.
     */
    public interface UploadProgressCallBack {
        void onProgress2(long currentSize, long totalSize);
    }

    /**
     * Uploads one local file under a document directory derived from uploadDir, reports a
     * one-entry map from the local path to its public URL, and forwards progress to
     * uploadProgressCallBack. Paths shorter than four characters, or starting with http, produce
     * no callback at all.
     */
    public void uploadDocument(String module, final String documentUrl, String fileName, String fileType, final RequestCallback<LinkedHashMap<String, String>> callBackListener, UploadProgressCallBack uploadProgressCallBack) {
        final String documentFilePath = documentUrl;
        // Every occurrence of upload in uploadDir becomes document, so app/upload/ gives
        // app/document/; the object name then adds uploadFile, an underscore and fileName.
        String documentDir = uploadDir.replace("upload", "document");

        String uploadPathTemp = documentDir + uploadFile + "_" + fileName;
        if (documentUrl.length() >= 4) {
            AppLogger.d("uploadPath", "uploadPath-> " + uploadPathTemp);

            final String finalUploadPath = uploadPathTemp;
            final LinkedHashMap<String, String> resultDocumentPathList = new LinkedHashMap<>();
            if (!documentFilePath.startsWith("http")) {
                PutObjectUtils putObjectUtils = PutObjectUtils.getInstance(ossClient, bucket);
                putObjectUtils.asyncPutObject(module, fileType, callbackBody, uploadPathTemp, documentFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        AppLogger.d("PutObject", "UploadSuccess");
                        AppLogger.d("getUploadFilePath", request.getUploadFilePath());
                        AppLogger.d("ETag", result.getETag());
                        AppLogger.d("RequestId", result.getRequestId());
                        AppLogger.d("getStatusCode", result.getStatusCode() + "");

                        if (result.getStatusCode() == 200) {
                            try {
                                String resultDocumentPath = picRoot + "/" + finalUploadPath;
                                resultDocumentPathList.put(documentFilePath, resultDocumentPath);
                                AppLogger.i("uploadUserHead", "uploadUserHead-resultImagePath:" + resultDocumentPath);
                                callBackListener.onSuccess(resultDocumentPathList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (callBackListener != null) {
                            callBackListener.onFail(new LinkedHashMap<>());
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (callBackListener != null) {
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                                callBackListener.onFail(new LinkedHashMap<>());
                            }
                            // 服务异常。 请检查您使用服务是否正确
                            if (serviceException != null) {
                                AppLogger.error("ErrorCode", serviceException.getErrorCode());
                                AppLogger.error("RequestId", serviceException.getRequestId());
                                AppLogger.error("HostId", serviceException.getHostId());
                                AppLogger.error("RawMessage", serviceException.getRawMessage());
                                callBackListener.onFail(new LinkedHashMap<>());
                            }
                        }
                        ready = false;
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        AppLogger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (uploadProgressCallBack != null) {
                            uploadProgressCallBack.onProgress2(currentSize, totalSize);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uploads one image with module userInfo and type pic, names the object uploadDir + uploadFile
     * + the last path segment, and passes the public URL string to onSuccess.
     */
    public void uploadUserAvatar(final int mode, final String imageUrl, final RequestCallback callBackListener) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callBackListener != null) {
                callBackListener.onFail(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        }
        String uploadPathNew = "";
        // Paths shorter than four characters are ignored, and no callback fires.
        if (imageUrl.length() >= 4) {
            String[] filePathTemp = imageUrl.split("/");
            uploadPathNew = filePathTemp[filePathTemp.length - 1];

            String uploadPathTemp = uploadDir + uploadFile + uploadPathNew;

            PutObjectUtils putObjectUtils = PutObjectUtils.getInstance(ossClient, bucket);
            putObjectUtils.asyncPutObject("userInfo", "pic", callbackBody, uploadPathTemp, imageUrl, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    AppLogger.d("PutObject", "UploadSuccess");
                    AppLogger.d("ETag", result.getETag());
                    AppLogger.d("RequestId", result.getRequestId());

                    try {
                        String resultImagePath = picRoot + "/" + uploadPathTemp;
                        AppLogger.i("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                        callBackListener.onSuccess(resultImagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // In mode 1, errors reach onFail with the exception message; in any other mode
                    // the listener gets onSuccess with a blank string instead.
                    if (callBackListener != null)
                        if (mode == 1) {
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                                callBackListener.onFail(clientExcepion.getMessage());
                            }
                            // 服务异常。 请检查您使用服务是否正确
                            if (serviceException != null) {
                                AppLogger.error("ErrorCode", serviceException.getErrorCode());
                                AppLogger.error("RequestId", serviceException.getRequestId());
                                AppLogger.error("HostId", serviceException.getHostId());
                                AppLogger.error("RawMessage", serviceException.getRawMessage());
                                callBackListener.onFail(serviceException.getMessage());
                            }
                        } else {
                            callBackListener.onSuccess("    ");
                        }
                    ready = false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    AppLogger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                }
            });
        }
    }
}
