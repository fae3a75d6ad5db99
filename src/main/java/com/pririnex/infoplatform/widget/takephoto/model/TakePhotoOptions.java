package com.pririnex.infoplatform.widget.takephoto.model;

import java.io.Serializable;

/**
 * Options of a pick. This copy has no gallery of its own, so photos always come from the system
 * gallery whatever withOwnGallery says.
 */
public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;

    private TakePhotoOptions() {
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
