package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.jzvd.JZVideoPlayer;

import com.pririnex.infoplatform.comm.Const;

/**
 * The news video player. Once a playback reaches the preview length (Const.VIDEO_TRY_SEE_TIME) it
 * posts Const.EBUS_NEWS_VIDEO_TRY_SEE_FINISH on the bus, one time per playback; the screen knows
 * whether the video is paid for and stops it if not.
 */
public class CustomVideoPlayer extends JZVideoPlayer {

    private boolean trySeeFinishPosted;

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        trySeeFinishPosted = false;
        super.startVideo();
    }

    @Override
    protected void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (!trySeeFinishPosted && position >= Const.VIDEO_TRY_SEE_TIME) {
            trySeeFinishPosted = true;
            BusProvider.getBus().post(Const.EBUS_NEWS_VIDEO_TRY_SEE_FINISH);
        }
    }
}
