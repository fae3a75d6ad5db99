package com.pririnex.infoplatform.widget.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.pririnex.infoplatform.widget.takephoto.compress.CompressConfig;
import com.pririnex.infoplatform.widget.takephoto.model.TResult;
import com.pririnex.infoplatform.widget.takephoto.model.TakePhotoOptions;

/**
 * Picks a photo from the gallery and compresses it. The host activity forwards its lifecycle
 * calls and activity results here, and gets the outcome through its TakeResultListener.
 */
public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Compresses every picked photo with this configuration; showCompressDialog shows a loading
     * dialog while it runs.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Opens the system gallery; the chosen photo comes back through onActivityResult.
     */
    void onPickFromGallery();

    /**
     * Outcome of a pick, called on the main thread.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
