package com.pririnex.infoplatform.widget.RichEditText;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * An image of the editor: the local picture until its upload succeeds, then the server address
 * that the HTML refers to.
 */
public class DataImageView extends ImageView implements IUploadEngine.UploadProgressListener {

    public static final int UPLOAD_STATUS_WAITING = 1;
    public static final int UPLOAD_STATUS_UPLOADING = 2;
    public static final int UPLOAD_STATUS_SUCCESS = 3;
    public static final int UPLOAD_STATUS_FAILED = 4;

    private final IUploadEngine uploadEngine;
    private Uri localUri;
    private String serverPath;
    private int uploadStatus = UPLOAD_STATUS_WAITING;

    public DataImageView(Context context, IUploadEngine uploadEngine) {
        super(context);
        this.uploadEngine = uploadEngine;
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /** A failed image is dimmed until a new upload starts. */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
        setAlpha(uploadStatus == UPLOAD_STATUS_FAILED ? 0.4f : 1f);
    }

    /** Sends the local picture (again) to the upload engine. */
    public void doUpload() {
        if (uploadEngine == null || localUri == null) return;
        setUploadStatus(UPLOAD_STATUS_UPLOADING);
        uploadEngine.uploadImage(localUri, this);
    }
}
