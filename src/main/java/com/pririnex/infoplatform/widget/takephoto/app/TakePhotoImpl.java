/*
 * Opens the system gallery, copies the chosen photo into a "takephoto" folder in the app cache and
 * reports it to the listener. When compression is enabled, the copy is shrunk on a worker thread
 * and the result is posted back to the main thread. The compression settings are saved into the
 * activity's state bundle and restored from it, so they survive recreation while the gallery is
 * open. onActivityResult drives the whole flow and ignores other request codes.
 */
package com.pririnex.infoplatform.widget.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.LoadingDialog;
import com.pririnex.infoplatform.widget.takephoto.compress.CompressConfig;
import com.pririnex.infoplatform.widget.takephoto.model.LubanOptions;
import com.pririnex.infoplatform.widget.takephoto.model.TImage;
import com.pririnex.infoplatform.widget.takephoto.model.TResult;
import com.pririnex.infoplatform.widget.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the system gallery, copies it into the app's cache and, when compression is
 * enabled, shrinks it there to the Luban limits on a worker thread.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Results with any other request code belong to the host activity and are ignored here.
     */
    private static final int REQUEST_PICK_FROM_GALLERY = 1003;
    private static final String KEY_COMPRESS_CONFIG = "takephoto_compress_config";
    private static final String KEY_SHOW_COMPRESS_DIALOG = "takephoto_show_compress_dialog";
    private static final int MIN_QUALITY = 30;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Restores the compression set before the activity was recreated while the gallery was open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the settings stay as they are.
        if (savedInstanceState != null) {
            compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS_CONFIG);
            showCompressDialog = savedInstanceState.getBoolean(KEY_SHOW_COMPRESS_DIALOG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_COMPRESS_CONFIG, compressConfig);
        outState.putBoolean(KEY_SHOW_COMPRESS_DIALOG, showCompressDialog);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_FROM_GALLERY) {
            return;
        }
        // Any non-OK result, such as a back press in the gallery, is reported as a cancel rather
        // than a failure.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (data == null || data.getData() == null) {
            listener.takeFail(TResult.of(null), "No photo was chosen");
            return;
        }
        TImage image;
        try {
            // Reading and re-encoding use a plain file path, so the content Uri is copied into the
            // cache first.
            image = TImage.of(copyToCache(data.getData()).getPath());
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "Cannot read the photo: " + e.getMessage());
            return;
        }
        if (compressConfig == null) {
            // Without compression, the compress path is the copy itself, so callers can always
            // read getCompressPath.
            image.setCompressPath(image.getOriginalPath());
            listener.takeSuccess(TResult.of(image));
        } else {
            compress(image);
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Named by the current millisecond, so two picks in the same millisecond would target the
        // same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        // The nested finally blocks close the output and then the input, even when a read or write
        // throws.
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private void compress(final TImage image) {
        if (showCompressDialog) {
            LoadingDialog.showDialogForLoading(activity, activity.getString(R.string.tip_compress), false);
        }
        // The Handler is bound to the main looper so that the dialog and the listener are handled
        // on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // Any IOException from compressNow becomes the failure message; the image is
                    // reported either way.
                    image.setCompressPath(compressNow(new File(image.getOriginalPath())).getPath());
                } catch (IOException e) {
                    error = e.getMessage();
                }
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before the listener runs, on success and on failure
                        // alike.
                        if (showCompressDialog) {
                            LoadingDialog.cancelDialogForLoading();
                        }
                        if (failure == null) {
                            listener.takeSuccess(TResult.of(image));
                        } else {
                            listener.takeFail(TResult.of(image), failure);
                        }
                    }
                });
            }
        }, "takephoto-compress").start();
    }

    /**
     * Scales the photo to fit within the largest width and height, then lowers the JPEG quality
     * until the file is within the largest size.
     */
    private File compressNow(File original) throws IOException {
        LubanOptions options = compressConfig.getLubanOptions();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding with inJustDecodeBounds only reads the dimensions, without allocating pixels.
        // Zero or negative sizes mean the file could not be read as a picture.
        BitmapFactory.decodeFile(original.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture");
        }
        // A limit of 0 or less means no limit on that axis; the picture's own size is used
        // instead.
        int maxWidth = options.getMaxWidth() > 0 ? options.getMaxWidth() : bounds.outWidth;
        int maxHeight = options.getMaxHeight() > 0 ? options.getMaxHeight() : bounds.outHeight;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // Doubles the sample size while halving again would still meet or exceed a limit. For
        // example, 4000×3000 with limits 1280×1280 stops at 2, decoding about 2000×1500.
        while (bounds.outWidth / (decode.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (decode.inSampleSize * 2) >= maxHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("Cannot decode the picture");
        }
        // Fits the decoded bitmap within both limits while keeping the aspect ratio. Continuing
        // the example, min(1280/2000, 1280/1500) = 0.64, giving 1280×960.
        float factor = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (factor < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // maxSize is in kilobytes; 0 or less skips the size check. Quality falls in steps of 10
        // from 90 and stops at 30, even if the file is still too large.
        while (options.getMaxSize() > 0 && out.size() > options.getMaxSize() * 1024L && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The result goes next to the original, with a "compress_" prefix.
        File result = new File(original.getParentFile(), "compress_" + original.getName());
        FileOutputStream file = new FileOutputStream(result);
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
        // The original copy in the cache is deleted unless the settings ask to keep it.
        if (!compressConfig.isEnableReserveRaw()) {
            original.delete();
        }
        return result;
    }
}
