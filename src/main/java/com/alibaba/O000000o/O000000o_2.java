/*
 * Uploads a local file into the one OSS bucket given at construction, using the OSSClient's
 * asynchronous put. The call returns at once. The outcome only reaches the log under the tag
 * OssService: a debug line with the key and ETag, or an error line with the key and an exception.
 */
package com.alibaba.O000000o;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * The app's upload service: puts local files into one OSS bucket.
 */
public class O000000o_2 {
    private static final String TAG = "OssService";
    private final OSSClient oss;
    private final String bucket;

    public O000000o_2(OSSClient oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Uploads the file at localPath under objectKey in the background; the outcome is logged.
     */
    public void O000000o(String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Keep the key as the third space-separated word of this line and of the failure
                // line. For "upload success: club/a_7.jpg ETag E", split on spaces gives the key
                // at index 2, which is where PhotoTest reads it.
                Log.d(TAG, "upload success: " + objectKey + " ETag " + result.getETag());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only one exception is attached: the client exception when there is one,
                // otherwise the service exception.
                Log.e(TAG, "upload failed: " + objectKey, clientException != null ? clientException : serviceException);
            }
        });
    }
}
