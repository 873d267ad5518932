/*
 * Builds one OSS client per instance, pointed at the result of BaseModule.redirect for the file
 * host and given the caller's credential provider. getOssResUrl signs read addresses on demand,
 * while uploadFileFromBuffer sends a local file asynchronously and reports through the single
 * listener set with setUploadCallBackListerner. Every upload on the instance shares that listener,
 * so it must be set before uploading, and setting another replaces it for uploads still running.
 * Addresses handed to the listener are built from ENDPOINT itself, not from the address the client
 * connects to.
 */
package com.quararia.chaoda.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.xh.baselibrary.base.BaseModule;

import okhttp3.HttpUrl;

/**
 * The app's files on Aliyun OSS, served under the app's file host: signed addresses for reading,
 * and uploads that report the new file's address.
 */
public class OSSManage {
    /**
     * The file host; stored file addresses are this host followed by the object key.
     */
    private static final String ENDPOINT = "http://files.app.example";
    /**
     * Default bucket, returned by getBucket; every call still takes the bucket name as an
     * argument.
     */
    private static final String BUCKET = "chaoda-files";
    /**
     * Second bucket, exposed through getCOMMON_BUCKET.
     */
    private static final String COMMON_BUCKET = "chaoda-common";
    /**
     * How long a signed address stays valid, in seconds.
     */
    private static final long URL_EXPIRE_SECONDS = 30 * 60;

    /**
     * Receives upload outcomes; onFailure is also called at once on the caller's thread when
     * localPath is null.
     */
    public interface UploadCallBackListerner {
        void onSuccess(String url);

        void onFailure(String message);
    }

    /**
     * Built once in the constructor; all signing and uploads go through this client.
     */
    private final OSS oss;
    /**
     * The one listener shared by all uploads; while it is null, outcomes are skipped without
     * notice.
     */
    private UploadCallBackListerner uploadCallBackListerner;

    /**
     * The application context is handed to the client, so the instance keeps no reference to an
     * activity.
     */
    public OSSManage(Context context, OSSCredentialProvider credentialProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15 * 1000 = 15000 ms; setMaxErrorRetry(2) lets the SDK repeat a failed
        // request up to twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // the SDK names the file host in the Host header of requests sent to an address
        conf.setIpWithHeader(HttpUrl.get(ENDPOINT).host());
        // The endpoint given to the client is what BaseModule.redirect returns for ENDPOINT; the
        // configuration above must be complete before this line, as the client takes it here.
        oss = new OSSClient(context.getApplicationContext(), BaseModule.redirect(HttpUrl.get(ENDPOINT)).toString(), credentialProvider, conf);
    }

    public String getBucket() {
        return BUCKET;
    }

    public String getCOMMON_BUCKET() {
        return COMMON_BUCKET;
    }

    /**
     * Replaces any earlier listener, also for uploads already running, since the callbacks read
     * this field only when they fire.
     */
    public void setUploadCallBackListerner(UploadCallBackListerner listener) {
        this.uploadCallBackListerner = listener;
    }

    /**
     * A signed address of the object, valid for half an hour; null when it cannot be signed.
     */
    public String getOssResUrl(String bucket, String objectKey) {
        // The expiry passed is 30 * 60 = 1800 seconds; only ClientException is caught, so other
        // runtime exceptions still reach the caller.
        try {
            return oss.presignConstrainedObjectURL(bucket, objectKey, URL_EXPIRE_SECONDS);
        } catch (ClientException e) {
            return null;
        }
    }

    /**
     * Uploads the local file under the object key; the listener gets the file's address or the
     * reason it failed, on a background thread.
     */
    public void uploadFileFromBuffer(String bucket, String objectKey, String localPath) {
        // A null path fails at once, before any request is built; an empty path is not checked
        // here and goes on to the SDK.
        if (localPath == null) {
            if (uploadCallBackListerner != null) {
                uploadCallBackListerner.onFailure("no file to upload");
            }
            return;
        }
        // Bucket and key pass through unchecked; the key alone decides the address reported later.
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        // The upload runs asynchronously, so this method returns before either callback fires.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (uploadCallBackListerner != null) {
                    // The address is ENDPOINT, a slash and the key, with no bucket in it, so key
                    // avatar/1.jpg gives ENDPOINT followed by /avatar/1.jpg in either bucket; it
                    // is not a signed address.
                    uploadCallBackListerner.onSuccess(ENDPOINT + "/" + request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (uploadCallBackListerner != null) {
                    // Prefers the service's raw message, then the client exception's message, then
                    // a fixed text; the chosen message may still be null when that exception
                    // carries none.
                    String message = serviceException != null ? serviceException.getRawMessage()
                            : clientException != null ? clientException.getMessage() : "upload failed";
                    uploadCallBackListerner.onFailure(message);
                }
            }
        });
    }
}
