/*
 * getInstance keeps one instance for the last OSS client and bucket it was given. asyncPutObject
 * builds a request from the bucket, object key and local path, and adds callback parameters only
 * when parseCallback accepts callbackBody. It then sets the progress callback and starts the
 * upload, handing back the SDK task. The outcome arrives through the completed callback.
 */
package com.galvovex.fangcheng.core.aliyun;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

import cn.eltetor.AppLogger;

/**
 * Simple (one-request) OSS uploads into the bucket the upload parameters named. When the server's
 * callbackBody is a JSON object of OSS callback parameters (callbackUrl, callbackBody, ...), OSS
 * calls the server back after the upload, with the module and file type as custom variables.
 */
public class PutObjectUtils {
    /**
     * Shared by every caller; a call with a different client or bucket replaces it, so the most
     * recent pair wins.
     */
    private static PutObjectUtils instance;
    private final OSS oss;
    private final String bucket;

    private PutObjectUtils(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /** Reuses the instance while client and bucket stay the same. */
    public static synchronized PutObjectUtils getInstance(OSS oss, String bucket) {
        // The client is compared by identity. A stored null bucket becomes "null" in the
        // comparison and never equals a null argument, so that case builds a new instance on every
        // call.
        if (instance == null || instance.oss != oss || !String.valueOf(instance.bucket).equals(bucket)) {
            instance = new PutObjectUtils(oss, bucket);
        }
        return instance;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(String module, String fileType, String callbackBody, String objectKey,
                                                        String uploadFilePath,
                                                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                                        OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        Map<String, String> callbackParam = parseCallback(callbackBody);
        // Without accepted callback parameters the upload is plain, and module and fileType are
        // not sent.
        if (callbackParam != null) {
            request.setCallbackParam(callbackParam);
            Map<String, String> vars = new HashMap<>();
            // OSS custom callback variables must have names that start with "x:".
            vars.put("x:module", module);
            vars.put("x:fileType", fileType);
            request.setCallbackVars(vars);
        }
        request.setProgressCallback(progressCallback);
        return oss.asyncPutObject(request, completedCallback);
    }

    private static Map<String, String> parseCallback(String callbackBody) {
        // Quick reject before parsing: a null body, or text that does not start with "{" after
        // trimming (such as a form-encoded string), means no callback.
        if (callbackBody == null || !callbackBody.trim().startsWith("{")) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(callbackBody);
            // A JSON object without callbackUrl is treated as no callback.
            if (!json.containsKey("callbackUrl")) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            for (String key : json.keySet()) {
                // Each value is stored as a string; nested objects or arrays become their JSON
                // text.
                map.put(key, json.getString(key));
            }
            return map;
        } catch (Exception e) {
            AppLogger.error("PutObjectUtils", "bad callbackBody: " + e.getMessage());
            return null;
        }
    }
}
