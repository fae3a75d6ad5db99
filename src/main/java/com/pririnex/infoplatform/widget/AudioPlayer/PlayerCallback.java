package com.pririnex.infoplatform.widget.AudioPlayer;

/**
 * What an AudioPlayerManager reports, always on the main thread. Positions and durations are in
 * milliseconds.
 */
public interface PlayerCallback {

    void onPreparing(Object context, AudioPlayerManager manager);

    void onPlaying(Object context, AudioPlayerManager manager);

    void onPause(Object context, AudioPlayerManager manager);

    void onCompletion(Object context, AudioPlayerManager manager);

    void onStop(Object context, AudioPlayerManager manager);

    void onError(String filePath, Object context, AudioPlayerManager manager);

    void onRelease(Object context, AudioPlayerManager manager);

    /** Called about twice a second while playing, and after each seek. */
    void onProgress(int progress, Object context, AudioPlayerManager manager);

    void onSeeking(Object context, AudioPlayerManager manager);

    void onBufferingUpdate(int percent, AudioPlayerManager manager);

    void onGetMaxDuration(int duration);
}
