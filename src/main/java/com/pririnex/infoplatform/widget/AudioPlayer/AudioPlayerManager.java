/*
 * Wraps a single MediaPlayer in a small state machine, and the state field, one of the STATE_
 * constants, decides what start, pause, seekTo and stop do. Callers set the source and an optional
 * start position, then call start(). From idle, stopped or error, start() builds a new player and
 * prepares it in the background, and the prepared listener seeks and plays. A main-looper handler
 * repeats a progress tick every 500 ms while playing, and each change of state is reported to the
 * callback.
 */
package com.pririnex.infoplatform.widget.AudioPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio address with Android's MediaPlayer. start() prepares the player the first time
 * and plays once it is ready; the callback hears every change of state and the position while
 * playing.
 */
public class AudioPlayerManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String dataSource;
    private int startPosition;
    private PlayerCallback callback;
    private int state = STATE_IDLE;
    /**
     * Set while a start is waiting on preparation. pause and stop clear it, so a later prepared
     * event does not begin playing.
     */
    private boolean playWhenPrepared;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // The chain ends by itself once playing stops. pause, stop and the other listeners
            // also remove it.
            if (state != STATE_PLAYING) return;
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public AudioPlayerManager(Context context) {
        this.context = context;
    }

    public AudioPlayerManager setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public AudioPlayerManager setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void start() {
        switch (state) {
            case STATE_PREPARING:
                playWhenPrepared = true;
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                player.start();
                state = STATE_PLAYING;
                if (callback != null) callback.onPlaying(context, this);
                // Removing first keeps a single tick chain. Without it, a resume would run two
                // chains and report progress twice per interval.
                handler.removeCallbacks(progressTick);
                handler.post(progressTick);
                break;
            case STATE_PLAYING:
                break;
            default:
                // IDLE, STOPPED and ERROR all rebuild and prepare a fresh player.
                prepare();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (state != STATE_PLAYING) return;
        player.pause();
        state = STATE_PAUSED;
        handler.removeCallbacks(progressTick);
        if (callback != null) callback.onPause(context, this);
    }

    /**
     * Before the player is ready the position is kept and applied once it is. The new position is
     * reported by the next tick while playing, not from here: a callback may seek from onProgress.
     */
    public void seekTo(int position) {
        // With no usable player the position is only stored, and the prepared listener seeks to
        // it.
        if (player == null || state == STATE_PREPARING || state == STATE_ERROR || state == STATE_STOPPED) {
            startPosition = position;
            return;
        }
        player.seekTo(position);
        if (callback != null) callback.onSeeking(context, this);
    }

    public void stop() {
        playWhenPrepared = false;
        handler.removeCallbacks(progressTick);
        if (player == null || state == STATE_IDLE || state == STATE_STOPPED) return;
        // A player that is preparing or has failed is not stopped, but the state still becomes
        // STOPPED, so the next start() prepares again.
        if (state != STATE_PREPARING && state != STATE_ERROR) {
            player.stop();
        }
        state = STATE_STOPPED;
        if (callback != null) callback.onStop(context, this);
    }

    public void releaseEveryThing() {
        handler.removeCallbacks(progressTick);
        playWhenPrepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
        if (callback != null) callback.onRelease(context, this);
    }

    private void prepare() {
        // The previous player is released before it is replaced, so restarting after stop or an
        // error does not keep two players alive.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            state = STATE_PREPARED;
            if (callback != null) callback.onGetMaxDuration(mp.getDuration());
            // The seek comes before any play, so playback starts at the stored position.
            // startPosition is not cleared, so every later preparation seeks there again.
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            if (playWhenPrepared) {
                playWhenPrepared = false;
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            state = STATE_COMPLETED;
            handler.removeCallbacks(progressTick);
            if (callback != null) {
                // Ticks have stopped by now, so the full duration is reported here to bring
                // progress to its end.
                callback.onProgress(mp.getDuration(), context, this);
                callback.onCompletion(context, this);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (callback != null) callback.onBufferingUpdate(percent, this);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            handler.removeCallbacks(progressTick);
            if (callback != null) callback.onError(dataSource, context, this);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // Every new preparation plays as soon as it is ready.
        playWhenPrepared = true;
        try {
            player.setDataSource(dataSource);
            state = STATE_PREPARING;
            if (callback != null) callback.onPreparing(context, this);
            player.prepareAsync();
        } catch (Exception e) {
            // A failed setDataSource, for example with a null address, ends in ERROR without
            // preparing. The next start() tries again with a new player.
            state = STATE_ERROR;
            if (callback != null) callback.onError(dataSource, context, this);
        }
    }

    private void reportProgress() {
        if (player != null && callback != null) {
            callback.onProgress(player.getCurrentPosition(), context, this);
        }
    }
}
