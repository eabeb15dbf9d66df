/*
 * Shrinks local images one at a time into the app cache directory, uploads files to an OSS bucket
 * with short-lived STS credentials, and then submits a social post or a topic discussion that
 * points at the uploaded URLs. fetchUploadParams asks the server for upload parameters and passes
 * them to initOssClient, which copies them into static fields and builds ossClient.
 * uploadSocialFiles and uploadTopicFiles read those static fields to name each object and start
 * one resumable upload per file; the post or discussion goes out when a non-.jpg file finishes.
 * compressImages and compressImageMap reset compressIdle, compressFinished and compressedPaths
 * before walking their map, so these three must not be shared by two compressions running at once.
 * commitPhotos hands files to UploadManager and retries on failure, and cancelUploads cancels
 * every task recorded by the upload methods.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Bitmap;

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
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.core.aliyun.ResumableUploadWithReminder;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.UploadEnCodingResponse;
import com.galvovex.fangcheng.home.model.UploadParamsResponse;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.bean.CreatSocialPostBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.topicPlus.bean.TopicBean;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import org.json.JSONObject;

/**
 * Holds per-instance upload and compression state, while the OSS connection settings live in
 * static fields shared by every instance.
 */
public class PhotoUploadManager {

    /**
     * Last upload parameters parsed from the server; when present, the next fetchUploadParams
     * rebuilds the client from them before the network reply arrives.
     */
    private UploadParamsResponse ossUploadParams;
    /**
     * These static values are empty until initOssClient runs with non-null params, and any
     * instance's call overwrites them for all instances, so an upload reads whichever values were
     * stored last.
     */
    private static String ossEndpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucketName = "";
    private static String uploadDir = "";
    private static String uploadFileName = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";

    private UploadEnCodingResponse uploadParams;
    /**
     * OSSClient实例对象
     */
    private OSS ossClient;
    private Context context;
    private ImageUploadCallback uploadView;
    private CacheManager dataCache;
    /**
     * One uploader per accepted file of the current social or topic batch; each upload method
     * clears it before adding new ones.
     */
    List<ResumableUploadWithReminder> uploaders = new ArrayList<>();
    /**
     * compressFinished turns true once compressedPaths holds fileTotal entries and compressIdle is
     * false while one image is being compressed; both gate compressNext so no further entry starts
     * after completion or in parallel.
     */
    private boolean compressFinished = false;
    private boolean compressIdle = true;
    /**
     * Compression results keyed by the caller's key; a value is either the compressed cache file
     * or, for empty, http(s) or failed entries, the original value.
     */
    public LinkedHashMap<String, String> compressedPaths = new LinkedHashMap<>();
    /**
     * Nothing in this class removes entries, so the list grows across batches and cancelUploads
     * reaches tasks from earlier batches too.
     */
    List<OSSAsyncTask> uploadTasks = new ArrayList<>();
    private boolean uploading = false;
    private String topicAttachJson = "";
    /**
     * Set when a .jpg finishes in uploadSocialFiles and read when a non-.jpg finishes, so the
     * cover image is included only if its upload completed first; otherwise the earlier value, or
     * empty, is used.
     */
    private String picUrl = "";
    /**
     * Set only by the second constructor; told of success after a post or discussion is accepted.
     */
    UploadSuccessView topicUploadView;
    /**
     * Copied into the TopicBean and the presenter by uploadTopicFiles, so it must be set before
     * that call.
     */
    public String discussId = "";

    /**
     * Starts fetching upload parameters at once; uploadView stays null here, so every progress and
     * completion callback to the view is skipped.
     */
    public PhotoUploadManager(Context context, RequestCallback mCallBackListener) {
        this.context = context;
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        fetchUploadParams();
    }

    /**
     * Does not fetch parameters, so ossClient stays null until initOssClient or fetchUploadParams
     * is called on this instance.
     */
    public PhotoUploadManager(Context context, ImageUploadCallback compressUploadView, UploadSuccessView topicUploadView) {
        this.context = context;
        this.uploadView = compressUploadView;
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.topicUploadView = topicUploadView;
    }

    /**
     * Keeps the compression view for progress reports and starts fetching upload parameters right
     * away.
     */
    public PhotoUploadManager(Context context, ImageUploadCallback compressUploadView, RequestCallback mCallBackListener) {
        this.context = context;
        this.uploadView = compressUploadView;
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        fetchUploadParams();
    }

    /**
     * Joins the configured base URL with the getOSSInfo path and the literal sid query value
     * SITE_ID.
     */
    private String getOssInfoUrl() {
        String requestUrl = ServerConfig.getInstance().getBaseUrl() + "/api/" + "getOSSInfo?" + "sid=" + "SITE_ID";
        return requestUrl;

    }

    /**
     * Compresses one map entry and then starts the next entry from the shared iterator, so images
     * are processed one at a time in iteration order. compressedPaths is keyed by the original key,
     * and the callback fires once its size reaches fileTotal.
     */
    private synchronized void compressImageWithLuban(Iterator<Map.Entry<String, String>> iterator, final int fileTotal, final String originKey, final String originValue, final RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        AppLogger.e("lubanCompress", "lubanCompress-in-1");
        // Empty values and http or https addresses are not decoded; they are recorded unchanged
        // and counted toward fileTotal like a compressed image.
        if (StringUtils.isNull(originValue)
                || originValue.startsWith("http")
                || originValue.startsWith("https")) {
            LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
            outFiles.put(originKey, originValue);
            compressedPaths.putAll(outFiles);
            // Progress is the share of finished entries, truncated by the int cast: 1 of 3 gives
            // 33.33 and reports 33, 2 of 4 reports 50.
            float val = (compressedPaths.size() / (float) fileTotal) * 100;
            if (uploadView != null) {
                uploadView.onCompressImagesProgress((int) val);
            }
            // Completion is detected by count alone, and the listener receives the live
            // compressedPaths map rather than a copy.
            if (compressedPaths.size() == fileTotal) {
                AppLogger.e("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                callBackListener.onSuccess(compressedPaths);
                compressFinished = true;
            }
            // Idle must be restored before compressNext, whose guard would otherwise refuse to
            // start the next entry; for remote entries this recursion runs synchronously on the
            // caller's thread, one stack level deeper per entry.
            compressIdle = true;
            compressNext(iterator, fileTotal, callBackListener);
        } else {
            // Local files are decoded fully into a Bitmap before being handed to the compressor.
            Bitmap bitmap = BitmapUtils.decodeFile(originValue);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Compression at level 3 runs on the io scheduler and results arrive on the main
            // thread, so compressedPaths updates and the start of the next entry happen there.
            com.lengyue524.taishan.Taishan.get()
                    .source(new com.lengyue524.taishan.BitmapSource(bitmap))
                    .level(3)
                    .compress()
                    .subscribeOn(Schedulers.io())
                    .observeOn(UiSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        // A failed compression records the original path so the failing image
                        // still counts toward fileTotal and the chain goes on to the next entry.
                        @Override
                        public void call(Throwable throwable) {

                            LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
                            outFiles.put(originKey, originValue);
                            compressedPaths.putAll(outFiles);
                            float val = (compressedPaths.size() / (float) fileTotal) * 100;
                            if (uploadView != null) {
                                uploadView.onCompressImagesProgress((int) val);
                            }
                            if (compressedPaths.size() == fileTotal) {
                                AppLogger.e("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                                callBackListener.onSuccess(compressedPaths);
                                compressFinished = true;
                            }
                            compressIdle = true;
                            compressNext(iterator, fileTotal, callBackListener);
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
                // Replacing the error with an empty stream keeps the error from reaching
                // subscribe, which has no error handler; the bookkeeping for this case is done in
                // doOnError above.
                @Override
                public Observable<? extends byte[]> call(Throwable throwable) {
                    return Observable.empty();
                }
            }).subscribe(new Action1<byte[]>() {
                @Override
                public void call(byte[] bytes) {
                    // The output file is named after the current time in milliseconds, without
                    // extension, inside the app cache directory.
                    String path = context.getCacheDir() + File.separator + System.currentTimeMillis();
                    File file = com.lengyue524.taishan.FileUtil.write(path, bytes);
                    LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
                    // Maps the caller's key to the new file, so the caller can swap each original
                    // path for its compressed copy.
                    outFiles.put(originKey, file.getAbsolutePath());
                    compressedPaths.putAll(outFiles);
                    float val = (compressedPaths.size() / (float) fileTotal) * 100;
                    if (uploadView != null) {
                        uploadView.onCompressImagesProgress((int) val);
                    }
                    AppLogger.e("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + fileTotal);
                    AppLogger.e("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedPaths);
                    if (compressedPaths.size() == fileTotal) {
                        AppLogger.e("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
                        callBackListener.onSuccess(compressedPaths);
                        compressFinished = true;
                    }
                    compressIdle = true;
                    // 逐个压缩：当前完成后继续压缩下一张
                    if (!compressFinished && compressIdle) {
                        if (iterator.hasNext()) {
                            compressIdle = false;
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            AppLogger.e("lubanCompress", "lubanCompress-in-0-1=====>" + value);
                            compressImageWithLuban(iterator, fileTotal, key, value, callBackListener);
                        }
                    }
                }
            });
        }

    }

    /**
     * Marks the worker busy before recursing so a second trigger cannot start a parallel
     * compression on the same iterator.
     */
    private void compressNext(Iterator<Map.Entry<String, String>> iterator, final int fileTotal, final RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        if (!compressFinished && compressIdle && iterator.hasNext()) {
            compressIdle = false;
            Map.Entry<String, String> entry = iterator.next();
            compressImageWithLuban(iterator, fileTotal, entry.getKey(), entry.getValue(), callBackListener);
        }
    }

    /**
     * 压缩图片
     */
    private void compressFiles(final HashMap<String, String> uploadFilesPaths, final RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        AppLogger.e("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        // An empty map starts nothing, so the listener is never called and the view never gets
        // onEndCompressImages.
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = uploadFilesPaths.entrySet().iterator();
            if (!compressFinished && compressIdle) {
                if (iterator.hasNext()) {
                    compressIdle = false;
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    AppLogger.e("lubanCompress", "lubanCompress-in-0-1");
                    // fileTotal is the map size; a HashMap gives no fixed iteration order, so
                    // compressedPaths is filled in whatever order the iterator yields.
                    compressImageWithLuban(iterator, uploadFilesPaths.size(), key, value, callBackListener);
                }
            }
        }
    }

    private void compressFileMap(final LinkedHashMap<String, String> uploadFilesPaths, final RequestCallback<LinkedHashMap<String, String>> callBackListener) {
        AppLogger.e("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        // Same walk as compressFiles, but a LinkedHashMap iterates in insertion order, so
        // compressedPaths keeps the caller's order.
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = uploadFilesPaths.entrySet().iterator();
            if (!compressFinished && compressIdle) {
                if (iterator.hasNext()) {
                    compressIdle = false;
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    AppLogger.e("lubanCompress", "lubanCompress-in-0-1=====>" + value);
                    compressImageWithLuban(iterator, uploadFilesPaths.size(), key, value, callBackListener);
                }
            }
        }
    }

    /**
     * 初始化上传用OSSClient
     */
    public void initOssClient(UploadParamsResponse uploadParams) {
        // A null argument is ignored and leaves the previous static values and client in place.
        if (uploadParams != null) {
            ossEndpoint = uploadParams.endpoint;
            if (StringUtils.isBlank(ossEndpoint) && !StringUtils.isBlank(uploadParams.region)) {
                ossEndpoint = "https://" + uploadParams.region + ".aliyuncs.com";
            }
            // Stored statically, so the object key prefix, bucket and URL roots used by later
            // uploads come from the most recent call on any instance.
            accessKeyId = uploadParams.accessKeyId;
            accessKeySecret = uploadParams.accessKeySecret;
            bucketName = uploadParams.bucket;
            uploadDir = uploadParams.uploadDir;
            uploadFileName = uploadParams.uploadFile;
            webRoot = uploadParams.webRoot;
            picRoot = uploadParams.picRoot;
            stsToken = uploadParams.stsToken;
            callbackBody = uploadParams.callbackBody;
            try {
                // 初始化鉴权对象
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                // 配置类
                OSSLog.disableLog();// 关闭日志
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                // The client is built on the application instance rather than the context field,
                // with the app user agent string.
                ossClient = new OSSClient(ReaderApplication.getInstace(), ossEndpoint, credentialProvider, conf);
            } catch (Exception e) {
                // Any exception while building the client posts the two upload-failure events and
                // leaves ossClient as it was.
                notifyUploadFailed();
            }
        }
    }

    /**
     * useCache is fixed when the call starts: with cached params the client is rebuilt from them
     * at once, and the fresh response only replaces ossUploadParams without rebuilding the client
     * until the next call.
     */
    public void fetchUploadParams() {
        boolean useCache = this.ossUploadParams != null;
        if (useCache) {
            // 已有上传参数时先用其初始化
            this.initOssClient(this.ossUploadParams);
        }
        // sid and uid come from the common request parameters and go into the token URL.
        HashMap<String, String> upParams = ApiUrls.buildCommonParams();
        String sid = upParams.get("sid");
        String uid = upParams.get("uid");
        String url = ApiUrls.buildOssAccessTokenUrl(sid, uid);
        final String endPoint = "/ossApi/getOssAccessTokenInfoDy";
        // Resets the shared RequestManager retry counter before the signed request.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest(endPoint, url, "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty reply is ignored without calling onFail.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // The reply must carry both success and msg; anything else goes to onFail,
                        // which does nothing here.
                        if (obj.has("success") && obj.has("msg")) {
                            if (!obj.optBoolean("success")) {
                                String msg = obj.optString("msg");
                                // A token-related message only drops the cached app_token; no new
                                // request is made from here.
                                if (ApiUrls.containsToken(msg)) {
                                    dataCache.remove("app_token");
                                } else {
                                    onFail("");
                                }
                            } else {
                                try {
                                    String jsonInfo = obj.optString("info");
                                    // If "info" cannot be parsed the exception is only printed,
                                    // and initOssClient below gets whatever ossUploadParams holds,
                                    // possibly null, which it ignores.
                                    ossUploadParams = UploadParamsResponse.objectFromData(jsonInfo);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!useCache) {
                                    initOssClient(ossUploadParams);
                                }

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
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Posts MediaResultEvent2 and MediaResultEvent3, both non-sticky, carrying the localized
     * upload_fail text.
     */
    public void notifyUploadFailed() {
        EventBus.getDefault().post(new EventMessages.MediaResultEvent2(true, ReaderApplication.getInstace().getResources().
                getString(R.string.upload_fail), false));
        EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, ReaderApplication.getInstace().getResources().
                getString(R.string.upload_fail), false));
    }

    //发动态
    public void uploadSocialFiles(String message, String allowcomment, String category, String topicId, CreatSocialPostBean creatPostBean, final ArrayList<String> baoliaoImageFileMap) {
        // A null or empty list does nothing, so no post is created.
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            uploaders.clear();
            int index = 0;
            while (index < baoliaoImageFileMap.size()) {
                String filePath = baoliaoImageFileMap.get(index);
                // Entries shorter than 4 characters are skipped, but index still advances, so the
                // suffix in each object name keeps the file's list position.
                if (filePath.length() < 4) {
                    index++;
                    continue;
                }
                //取出文件名
                String[] lastStriingStr = filePath.split("/");
                // File name is the part after the last slash; a path without a slash is used
                // whole.
                final String fileName = lastStriingStr[lastStriingStr.length - 1];
                // 上传成功后的OSS的Object存储路径
                final String uploadObject = uploadDir + uploadFileName + "_" + index + fileName;
                AppLogger.d("successTopicLocation", filePath);
                ObjectMetadata metadata = new ObjectMetadata();
                // Content type is set only when a MIME type can be derived from the path.
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
                AppLogger.e("mIMEType", "video-mIMEType:" + mIMEType);
                if (!StringUtils.isNull(mIMEType)) {
                    metadata.setContentType(mIMEType);
                }

                // One resumable uploader per file; upload is called for each file in list order
                // inside the loop.
                ResumableUploadWithReminder uploader = new ResumableUploadWithReminder(ossClient, bucketName, uploadObject, filePath);
                uploaders.add(uploader);
                uploader.upload("", metadata, 0, fileName, null, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result.equals("success")) {
                            // A file counts as the image when its name contains the lowercase text
                            // .jpg; any other name, including .JPG or .png, takes the video
                            // branch.
                            if (fileName.contains(".jpg")) {
                                picUrl = picRoot + "/" + uploadObject;
                                AppLogger.d("successTopicLocation", picUrl);
                            } else {
                                String videoUrl = webRoot + "/" + uploadObject;
                                AppLogger.d("successTopicLocation", videoUrl);
                                topicAttachJson = "[{\"src\":\"" + videoUrl + "\",\"pic\":\"" + picUrl + "\"}]";
                                SocialHelper helper = new SocialHelper();
                                topicAttachJson = helper.buildVideoJson(videoUrl, picUrl, category, allowcomment, topicId);
                            }
                            // The post is created only when a non-.jpg file finishes, so a list
                            // holding only .jpg files uploads them but never creates a post.
                            if (!fileName.contains(".jpg")) {
                                creatPostBean.attach = topicAttachJson;
                                creatPostBean.attachType = "2";
                                SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(ReaderApplication.getInstace());
                                socialConfigPresenterIml.createSocialPost(new RequestCallback<String>() {

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // message is used as the task key for the event and for
                                        // finishing and dismissing the progress notification.
                                        EventBus.getDefault().post(new EventMessages.MediaResultEvent(true, message, true));
                                        ProgressDialogNotifier.getInstance().finishNotificationWithHint(message, "提交成功");
                                        ProgressDialogNotifier.getInstance().dismissDialogWithHint(message);
                                        if (topicUploadView != null) {
                                            topicUploadView.onUploadSuccess();
                                        }
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                    }
                                }, creatPostBean);
                                // Cancels the uploader that just reported success, after the post
                                // request has been started.
                                uploader.cancel();
                            }

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Runs per file, so several failed files post the failure events several
                        // times.
                        notifyUploadFailed();
                    }

                });
                // Recorded so cancelUploads can stop the upload later.
                OSSAsyncTask task = uploader.getTask();
                uploadTasks.add(task);
                index++;
            }
        }

    }

    /**
     * 发布话题
     */
    public void uploadTopicFiles(String taskId, String replyID, String userId, String content, String voiceTime, final ArrayList<String> baoliaoImageFileMap) {
        // One TopicBean is shared by every file callback of this call; voiceTime is stored through
        // setPublishstatus.
        final TopicBean topicBean = new TopicBean();
        topicBean.setTopicID(replyID);
        topicBean.discussID = discussId;
        topicBean.setDiscussContent(content);
        topicBean.setUid(userId);
        topicBean.setPublishstatus(voiceTime);
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            uploaders.clear();
            int index = 0;
            while (index < baoliaoImageFileMap.size()) {
                String filePath = baoliaoImageFileMap.get(index);
                // As in uploadSocialFiles, short entries are skipped while index still advances.
                if (filePath.length() < 4) {
                    index++;
                    continue;
                }
                //取出文件名
                String[] lastStriingStr = filePath.split("/");
                final String fileName = lastStriingStr[lastStriingStr.length - 1];
                // 上传成功后的OSS的Object存储路径
                final String uploadObject = uploadDir + uploadFileName + "_" + index + fileName;
                AppLogger.d("successTopicLocation", filePath);
                ObjectMetadata metadata = new ObjectMetadata();
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
                AppLogger.e("mIMEType", "video-mIMEType:" + mIMEType);
                if (!StringUtils.isNull(mIMEType)) {
                    metadata.setContentType(mIMEType);
                }

                ResumableUploadWithReminder uploader = new ResumableUploadWithReminder(ossClient, bucketName, uploadObject, filePath);
                uploaders.add(uploader);
                uploader.upload("", metadata, 0, fileName, null, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result.equals("success")) {
                            // The local picUrl here shadows the field; the image URL goes only
                            // onto the bean.
                            if (fileName.contains(".jpg")) {
                                String picUrl = picRoot + "/" + uploadObject;
                                AppLogger.d("successTopicLocation", picUrl);
                                topicBean.setVideoPics(picUrl);
                            } else {
                                String videoUrl = webRoot + "/" + uploadObject;
                                AppLogger.d("successTopicLocation", videoUrl);
                                topicBean.setVideos(videoUrl);
                            }
                            // The discussion is submitted when a non-.jpg file finishes, carrying
                            // whatever image URL the bean holds by then.
                            if (!fileName.contains(".jpg")) {
                                TopicDiscussPresenter presenter = new TopicDiscussPresenter(new ActionCallback() {
                                    @Override
                                    public void execute() {

                                    }
                                });
                                presenter.discussID = discussId;
                                // Sends the bean together with the raw arguments and the original
                                // path list.
                                presenter.submitDiscuss(topicBean, content, userId, voiceTime, replyID, baoliaoImageFileMap, new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // A reply with success false dismisses the dialog and
                                        // routes msg to onFail; a reply that is not JSON routes
                                        // the exception message there.
                                        if (!StringUtils.isNull(result.toString())) {
                                            try {
                                                JSONObject obj = new JSONObject(result);
                                                boolean success = obj.optBoolean("success");
                                                String msg = obj.optString("msg");
                                                if (success) {
                                                    EventBus.getDefault().post(new EventMessages.MediaResultEvent(true, taskId, true));
                                                    ProgressDialogNotifier.getInstance().finishNotificationWithHint(taskId, "提交成功");
                                                    ProgressDialogNotifier.getInstance().dismissDialogWithHint(taskId);
                                                    if (topicUploadView != null) {
                                                        topicUploadView.onUploadSuccess();
                                                    }
                                                } else {
                                                    ProgressDialogNotifier.getInstance().dismissDialogWithHint(taskId);
                                                    onFail(msg);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                String errorMsg = e.getMessage();
                                                onFail(errorMsg);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        // Together with notifyUploadFailed this posts
                                        // MediaResultEvent3 twice, once through postSticky and once through
                                        // post.
                                        EventBus.getDefault().postSticky(new EventMessages.MediaResultEvent3(true, "上传失败", false));
                                        notifyUploadFailed();
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                                // Cancels the uploader that just reported success, after the
                                // discussion request has been started.
                                uploader.cancel();
                            }

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Runs per file, so several failed files post the failure events several
                        // times.
                        notifyUploadFailed();
                    }

                });
                OSSAsyncTask task = uploader.getTask();
                uploadTasks.add(task);
                index++;
            }
        }

    }


    public void commitPhotos(String endPoint, String postId, final LinkedHashMap<String, String> inFiles) {
        // A fresh map per call, so a retry starts counting from zero.
        final LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
        UploadManager.getInstance().uploadFiles(endPoint, postId, inFiles, new RequestCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onStart() {
                if (uploadView != null) {
                    uploadView.onStartUploadedImages();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, String> dataMap) {
                // Progress is finished over requested: 3 of 4 reports 75.
                outFiles.putAll(dataMap);
                AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + dataMap);
                AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + dataMap);
                AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-in-size-" + inFiles.toString());
                AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-out-size-" + outFiles.toString());
                if (uploadView != null) {
                    float val = (outFiles.size() / (float) inFiles.size()) * 100;
                    uploadView.onUploadImagesProgress((int) val);
                }
                // The view gets the final map only once all requested files have come back.
                if (outFiles.size() == inFiles.size()) {
                    AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + outFiles.toString());
                    if (uploadView != null) {
                        uploadView.onEndUploadedImages(outFiles);
                    }
                }
            }

            @Override
            public void onFail(LinkedHashMap<String, String> dataMap) {
                AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-onFail-" + dataMap);
                if (uploadView != null) {
                    float val = (outFiles.size() / (float) inFiles.size()) * 100;
                    uploadView.onUploadImagesProgress((int) val);
                }
                // 失败后最多重试几次
                if (retryCount <= 3) {
                    if (uploadView != null) {
                        // Progress drops to 1 before the whole inFiles map is sent again.
                        uploadView.onUploadImagesProgress(1);
                    }
                    retryCount += 1;
                    commitPhotos(endPoint, postId, inFiles);
                } else {
                    // Retries used up: the view gets what was uploaded, as a failed compression
                    // passes on what it has.
                    AppLogger.e("commitPublishPhotos", "-commitPublishPhotos-onFail-end-" + outFiles.toString());
                    if (uploadView != null) {
                        uploadView.onEndUploadedImages(outFiles);
                    }
                }

            }
        });
    }

    /**
     * Retry counter for commitPhotos; starts at 0 when the instance is created.
     */
    private int retryCount = 0;

    /**
     * Clears compression state before starting, so calling this while another compression is still
     * running mixes both into one compressedPaths.
     */
    public void compressImages(final HashMap<String, String> filePaths) {
        compressIdle = true;
        compressFinished = false;
        compressedPaths.clear();
        // The walk starts on a new thread; remote or empty entries are handled on that thread, so
        // if every entry is remote the view is notified from it rather than from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
                compressFiles(filePaths, new RequestCallback<LinkedHashMap<String, String>>() {
                    // Ensures the view is told of the end at most once, whichever callback arrives
                    // first.
                    boolean finished = false;

                    @Override
                    public void onStart() {
                        if (uploadView != null) {
                            uploadView.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> dataMap) {
                        if (uploadView != null && !finished) {
                            // Copies the live compressedPaths into this run's own map before
                            // passing it to the view.
                            outFiles.putAll(dataMap);
                            finished = true;
                            AppLogger.e("commitPublishPhotos", "-compressImages-onSuccess-all-" + outFiles.toString());
                            uploadView.onEndCompressImages(outFiles);
                        }
                    }

                    @Override
                    public synchronized void onFail(LinkedHashMap<String, String> errorMsg) {
                        if (uploadView != null && !finished) {
                            outFiles.putAll(errorMsg);
                            finished = true;
                            AppLogger.e("commitPublishPhotos", "-compressImages-onSuccess-all-" + outFiles.toString());
                            uploadView.onEndCompressImages(outFiles);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Same as compressImages but keeps the caller's key order, since compressFileMap walks a
     * LinkedHashMap.
     */
    public void compressImageMap(final LinkedHashMap<String, String> filePaths) {
        compressIdle = true;
        compressFinished = false;
        compressedPaths.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> outFiles = new LinkedHashMap<>();
                // Runs the ordered walk; results reach the view through onEndCompressImages once
                // every key is accounted for.
                compressFileMap(filePaths, new RequestCallback<LinkedHashMap<String, String>>() {
                    boolean finished = false;

                    @Override
                    public void onStart() {
                        if (uploadView != null) {
                            uploadView.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> dataMap) {
                        if (uploadView != null && !finished) {
                            outFiles.putAll(dataMap);
                            finished = true;
                            AppLogger.e("commitPublishPhotos", "-compressImages-onSuccess-all-" + outFiles.toString());
                            uploadView.onEndCompressImages(outFiles);
                        }
                    }

                    @Override
                    public synchronized void onFail(LinkedHashMap<String, String> errorMsg) {
                        if (uploadView != null && !finished) {
                            outFiles.putAll(errorMsg);
                            finished = true;
                            AppLogger.e("commitPublishPhotos", "-compressImages-onSuccess-all-" + outFiles.toString());
                            uploadView.onEndCompressImages(outFiles);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Calls cancel on every recorded task, including ones from earlier batches that may already
     * have finished.
     */
    public void cancelUploads() {
        if (uploadTasks != null) {
            for (int i = 0; i < uploadTasks.size(); i++) {
                uploadTasks.get(i).cancel();
            }
        }
    }
}
