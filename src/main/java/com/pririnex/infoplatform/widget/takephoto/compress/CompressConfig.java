package com.pririnex.infoplatform.widget.takephoto.compress;

import com.pririnex.infoplatform.widget.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * How a picked photo is compressed: the Luban limits, and whether the uncompressed copy is kept.
 */
public class CompressConfig implements Serializable {
    private final LubanOptions lubanOptions;
    private boolean enableReserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    /**
     * false deletes the uncompressed copy once the compressed file is written.
     */
    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
    }
}
