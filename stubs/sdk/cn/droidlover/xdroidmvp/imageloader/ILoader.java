package cn.droidlover.xdroidmvp.imageloader;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * Stand-in for the XDroidMvp library: loads an image into an ImageView.
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    /** Loads the image cut to a circle. */
    void loadNetRoundImg(ImageView target, String url, Options options);

    void loadUri(ImageView target, Uri uri, Options options);

    void loadFile(ImageView target, File file, Options options);

    /** Placeholder and error drawables (0 = none) and the scale type (null = the view's own). */
    class Options {

        public final int loadingResId;
        public final int loadErrorResId;
        public final ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId, ImageView.ScaleType scaleType) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
            this.scaleType = scaleType;
        }
    }
}
