package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * Stand-in for the XDroidMvp library: the ILoader on Glide 3.
 */
class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        load(target, Glide.with(target.getContext()).load(url), options);
    }

    @Override
    public void loadNetRoundImg(final ImageView target, String url, Options options) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(target.getContext()).load(url).asBitmap();
        if (options != null) {
            if (options.loadingResId != 0) {
                request = request.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != 0) {
                request = request.error(options.loadErrorResId);
            }
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
        }
        request.centerCrop().into(new BitmapImageViewTarget(target) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(target.getResources(), resource);
                round.setCircular(true);
                target.setImageDrawable(round);
            }
        });
    }

    @Override
    public void loadUri(ImageView target, Uri uri, Options options) {
        load(target, Glide.with(target.getContext()).load(uri), options);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        load(target, Glide.with(target.getContext()).load(file), options);
    }

    private <M> void load(ImageView target, DrawableRequestBuilder<M> request, Options options) {
        if (options != null) {
            if (options.loadingResId != 0) {
                request = request.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != 0) {
                request = request.error(options.loadErrorResId);
            }
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
        }
        request.into(target);
    }
}
