/*
 * Compresses by one fixed rule instead of any setting a caller could choose. It decodes at a
 * power-of-two sample size, caps the longer side at 1280 px, then lowers JPEG quality from 90 in
 * steps of 10 to 30, and after that shrinks the bitmap to 0.8 of its size per step until the file
 * fits the maximum size.
 */
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Advanced-Luban library: shrinks a picture to a JPEG in the output folder, on a
 * worker thread. The longer side is brought down to at most 1280 px; then the JPEG quality, and if
 * need be the size, is lowered until the file is within the maximum size.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int MIN_QUALITY = 30;

    private final File source;
    private final File outputDir;
    private int maxSizeKb;

    private Luban(File source, File outputDir) {
        this.source = source;
        this.outputDir = outputDir;
    }

    public static Luban compress(File source, File outputDir) {
        return new Luban(source, outputDir);
    }

    /** Largest size of the result in KB; 0 = no limit. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + source);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), decode);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        bitmap = scale(bitmap, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024L) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else {
                bitmap = scale(bitmap, 0.8f);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        if (!outputDir.exists() && !outputDir.mkdirs()) {
            throw new IOException("Cannot create " + outputDir);
        }
        File result = new File(outputDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream file = new FileOutputStream(result);
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
        return result;
    }

    /** The bitmap scaled by factor when factor < 1, else itself. */
    private static Bitmap scale(Bitmap bitmap, float factor) {
        if (factor >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
