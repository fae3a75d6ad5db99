package me.shaohui.advancedluban;

import java.io.File;

/**
 * Stand-in for the Advanced-Luban library: the steps of one compression, called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
