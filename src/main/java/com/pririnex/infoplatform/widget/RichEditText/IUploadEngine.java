package com.pririnex.infoplatform.widget.RichEditText;

import android.net.Uri;

/**
 * Uploads the images inserted in the editor. The editor passes the image's view as the listener;
 * the result is handed back through RichEditText.upDateImgPath and DataImageView.setUploadStatus.
 */
public interface IUploadEngine {

    void uploadImage(Uri uri, UploadProgressListener listener);

    void cancelUpload(Uri uri);

    /**
     * The image an upload is for.
     */
    interface UploadProgressListener {
    }
}
