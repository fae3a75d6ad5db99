package com.pririnex.infoplatform.widget.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one pick; empty when the pick failed before a photo was read.
 */
public class TResult {
    private final List<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public List<TImage> getImages() {
        return images;
    }
}
