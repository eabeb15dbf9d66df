/*
 * Uploads one local file to an OSS bucket in three blocking steps: it starts a multipart upload,
 * sends the file in numbered 128 KiB parts while collecting each part's ETag, then completes the
 * upload with that ETag list and returns the object location. The client, bucket, key and path
 * come from the constructor, and setMetadata must run before upload for the metadata to be sent.
 * create builds a new uploader and keeps it in a static field, replacing any earlier one.
 */
package com.galvovex.fangcheng.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MultipartUploader {
    private String bucket;
    private String objectKey;
    private String filePath;
    private OSS client;
    private ObjectMetadata metadata;
    /**
     * Holds the uploader most recently built by create; the constructors never set it.
     */
    private static volatile MultipartUploader instance;

    public MultipartUploader(OSS client, String testBucket) {
        this.client = client;
        this.bucket = testBucket;
    }

    public static MultipartUploader create(OSS client,String testBucket, String testObject,String uploadFilePath) {
        instance =  new MultipartUploader(client,testBucket, testObject, uploadFilePath);
        return instance;
    }

    public MultipartUploader(OSS client, String testBucket, String testObject,String uploadFilePath) {
        this.client = client;
        this.bucket = testBucket;
        this.objectKey = testObject;
        this.filePath = uploadFilePath;
    }

    public String upload() throws ClientException, ServiceException, IOException {
        /*
         * Step 1. Initiate multipart upload
         */
        InitiateMultipartUploadRequest multipartUploadRequest =
                new InitiateMultipartUploadRequest(bucket, objectKey);
        // Stays null unless setMetadata was called, since neither constructor sets it.
        multipartUploadRequest.setMetadata(this.metadata);
        InitiateMultipartUploadResult uploadResult = client.initMultipartUpload(multipartUploadRequest);
        // Every part request and the completion request carry this id, which ties them to the same
        // upload.
        String uploadId = uploadResult.getUploadId();

        /*
         * Step 2. Upload parts
         */
        File file = new File(filePath);
        InputStream input = new FileInputStream(file);
        int partSize = 128*1024;
        long fileLength = file.length();
        List<PartETag> partETags = new ArrayList<PartETag>();
        long filePosition = 0;
        try {
        // Part numbers start at 1 and rise by one per part. A 300 KiB file gives parts of 128, 128
        // and 44 KiB; an empty file skips the loop and completes with an empty part list.
        for (int i = 1; filePosition < fileLength; i++) {
            // Shrinks the size only for the final, shorter part, so every earlier part is exactly
            // 128 KiB.
            partSize = (int)Math.min(partSize, fileLength - filePosition);
            byte[] partData = IOUtils.readStreamAsBytesArray(input, partSize);
            UploadPartRequest uploadPartRequest = new UploadPartRequest(bucket, objectKey, uploadId, i);
            uploadPartRequest.setPartContent(partData);
            UploadPartResult uploadPartResult = client.uploadPart(uploadPartRequest);
            partETags.add(new PartETag(i, uploadPartResult.getETag()));
            filePosition += partSize;
        }
        } finally {
            // The stream is closed even when a part upload throws, and that exception then skips
            // step 3.
            input.close();
        }

        /*
         * Step 3. Complete multipart upload
         */
        CompleteMultipartUploadRequest completeMultipartUploadRequest =
                new CompleteMultipartUploadRequest(bucket, objectKey, uploadId, partETags);
        CompleteMultipartUploadResult result = client.completeMultipartUpload(completeMultipartUploadRequest);
        if (result!=null){
            return result.getLocation();
        }else return "";
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }
}
