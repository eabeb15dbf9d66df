/*
 * Starts an asynchronous resumable upload of one local file to an OSS bucket and reports the
 * result through a RequestCallback. upload first shows a starting progress value in the
 * notification, makes sure a record directory exists, builds a request with a progress listener
 * unless one is passed in, and keeps the returned task so cancel can stop it. Progress is written
 * to a static field shared by every instance, and neither the starting value nor later progress is
 * shown for .jpg uploads.
 */
package com.galvovex.fangcheng.core.aliyun;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.File;

public class ResumableUploadHelper {

    private String bucket;
    private String objectKey;
    private String filePath;
    ResumableUploadRequest request;
    private OSS client;
    /**
     * Static, so uploads running in different instances overwrite the same value.
     */
    private static float progress;

    /**
     * Null until upload runs and replaced by each call, so cancel only reaches the latest task.
     */
    public OSSAsyncTask task;

    public ResumableUploadHelper(OSS client, String testBucket, String testObject,String uploadFilePath) {
        this.client = client;
        this.bucket = testBucket;
        this.objectKey = testObject;
        this.filePath = uploadFilePath;
    }

    public OSSAsyncTask getTask() {
        return task;
    }

    /**
     * If req is given, it is used as is: its own metadata and progress callback apply and the
     * metadata argument is ignored. The callback hears about success and about failures other
     * than a cancel.
     */
    public void upload(String recordDirectory, final ObjectMetadata metadata, float progressValue, final String dis, ResumableUploadRequest req, final RequestCallback<String> callback) {

        // dis is only used for this .jpg check; a null dis throws before any upload work starts.
        if (!dis.contains(".jpg")) {
            this.progress = progressValue;
            ProgressDialogNotifier.getInstance().updateNotificationProgress("上传中", this.progress);
        }
        // 设置断点续传， 如果需要保存记录，需要设置录音地址
        String finalRecordDirectory = recordDirectory; // "<the directory that saves record file>"
        // With no directory given, a new directory named after the current time in milliseconds is
        // used under the app root, so each such call gets its own record location.
        if (StringUtils.isEmpty(finalRecordDirectory)){
            finalRecordDirectory = StoragePaths.appRootDir + File.separator + "oss_record/" + System.currentTimeMillis() + "/";
        }
        File recordDir = new File(finalRecordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        if (req == null) {
            req = new ResumableUploadRequest(bucket, objectKey, filePath, finalRecordDirectory);
            req.setMetadata(metadata);
            // 如果需要在断点上传上传未完成前删除已生成的Object，则设置true，否则设置false
            req.setDeleteUploadOnCancelling(false);
            if (req.getProgressCallback() == null){
                // 设置上传进度回调
                req.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {

                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        AppLogger.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Tests only the last four characters of filePath, so a path shorter than
                        // four characters throws here. Example: 512 of 2048 bytes sent gives a
                        // progress of 0.25.
                        if (!filePath.substring(filePath.length() - 4, filePath.length()).contains(".jpg")) {
                            progress = (float) currentSize / totalSize;
                            ProgressDialogNotifier.getInstance().updateNotificationProgress("上传中", progress);
                        }
                    }
                });
            }
        }

        final String recordPath = finalRecordDirectory;
        // Keeps the task in a field so cancel can stop it later; the two callbacks below report
        // the outcome.
        task = client.asyncResumableUpload(req, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                AppLogger.d("resumableUpload", "success!");
                filePath.substring(filePath.length() - 4, filePath.length());
                callback.onSuccess("success");
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 等待3秒后记录失败日志
                try {
                    // Blocks the callback thread for three seconds before logging and reporting;
                    // an interrupt only prints the stack trace and carries on.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Logs the client exception's message when there is one, otherwise the service
                // exception as text.
                AppLogger.error("resumableUpload","Try again!  ecxepion:" + (clientExcepion != null ? clientExcepion.getMessage() : String.valueOf(serviceException))+ "-----finalRecordDirectory:" + recordPath);
                // An upload stopped through cancel() is not reported as a failure.
                if (clientExcepion == null || !clientExcepion.isCanceledException()) {
                    callback.onFail("");
                }
            }
        });
    }

    /**
     * Does nothing if upload has not yet been called.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

}
