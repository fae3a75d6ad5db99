package com.pririnex.infoplatform.widget.takephoto.model;

import java.io.Serializable;

/**
 * Limits of the Luban compression: the largest width and height in px, and the largest file size
 * in KB (0 = no limit).
 */
public class LubanOptions implements Serializable {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private LubanOptions() {
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
