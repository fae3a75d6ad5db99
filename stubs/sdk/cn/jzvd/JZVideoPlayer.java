package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the JiaoZiVideoPlayer library: a plain player view on android.media.MediaPlayer.
 * It shows thumbImageView until playback starts, a Play/Pause button in the middle and a
 * fullscreen button in the corner. One player plays at a time.
 * A subclass watches the playback position by overriding onProgress, called about every 300 ms
 * while playing; currentState tells the STATE_* the player is in.
 */
public class JZVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MS = 300;

    /** Screen orientation while fullscreen. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;

    /** 1 stretches the video over the whole player; any other value keeps its aspect ratio. */
    private static int videoImageDisplayType;
    /** The player holding the MediaPlayer, and the one shown fullscreen. */
    private static JZVideoPlayer playingPlayer;
    private static JZVideoPlayer fullscreenPlayer;

    public ImageView thumbImageView;
    public int currentState = STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;

    private final TextureView textureView;
    private final TextView startButton;
    private final TextView fullscreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == STATE_PLAYING) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                onProgress(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int padding = dp(8);
        startButton = new TextView(context);
        startButton.setTextColor(0xffffffff);
        startButton.setBackgroundColor(0xaa000000);
        startButton.setPadding(padding * 2, padding, padding * 2, padding);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(0xffffffff);
        fullscreenButton.setBackgroundColor(0xaa000000);
        fullscreenButton.setPadding(padding, padding / 2, padding, padding / 2);
        fullscreenButton.setOnClickListener(this);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        showState(STATE_NORMAL);
    }

    public static void setVideoImageDisplayType(int type) {
        // The library defines four display types (0 adapts, 1 fills the parent, 2 crops to fill, 3
        // shows the video at its own size); this stub only distinguishes 1, which stretches, and
        // fits 0, 2 and 3 alike inside the player by aspect ratio.
        videoImageDisplayType = type;
        if (playingPlayer != null) {
            playingPlayer.fitVideo();
        }
    }

    /** Leaves fullscreen if a player is fullscreen; false when there was nothing to do. */
    public static boolean backPress() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.exitFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.exitFullscreen();
        }
        if (playingPlayer != null) {
            playingPlayer.release();
        }
    }

    /** The video address, and the screen it starts on (SCREEN_WINDOW_NORMAL). */
    public void setUp(String url, int screen) {
        if (playingPlayer == this) {
            release();
        }
        this.url = url;
        this.currentScreen = screen;
        showState(STATE_NORMAL);
    }

    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releaseAllVideosBut(this);
        release();
        playingPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        showState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Called about every PROGRESS_INTERVAL_MS while playing: percent played, position and length in ms. */
    protected void onProgress(int progress, long position, long duration) {
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                exitFullscreen();
            } else {
                enterFullscreen();
            }
        } else if (v == startButton) {
            if (currentState == STATE_PLAYING) {
                mediaPlayer.pause();
                showState(STATE_PAUSE);
            } else if (currentState == STATE_PAUSE) {
                mediaPlayer.start();
                showState(STATE_PLAYING);
            } else if (currentState != STATE_PREPARING) {
                startVideo();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        showState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        long duration = mp.getDuration();
        onProgress(100, duration, duration);
        release();
        showState(STATE_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        showState(STATE_ERROR);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitVideo();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    private static void releaseAllVideosBut(JZVideoPlayer keep) {
        if (playingPlayer != null && playingPlayer != keep) {
            playingPlayer.release();
        }
    }

    /** Frees the MediaPlayer and shows the thumbnail again. */
    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingPlayer == this) {
            playingPlayer = null;
        }
        showState(STATE_NORMAL);
    }

    private void showState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTask);
        boolean started = state == STATE_PLAYING || state == STATE_PAUSE;
        thumbImageView.setVisibility(started ? GONE : VISIBLE);
        switch (state) {
            case STATE_PREPARING:
                startButton.setText("Loading");
                break;
            case STATE_PLAYING:
                startButton.setText("Pause");
                handler.post(progressTask);
                break;
            case STATE_AUTO_COMPLETE:
                startButton.setText("Replay");
                break;
            case STATE_ERROR:
                startButton.setText("Retry");
                break;
            default:
                startButton.setText("Play");
                break;
        }
        fullscreenButton.setText(currentScreen == SCREEN_WINDOW_FULLSCREEN ? "Exit" : "Full");
    }

    /** Sizes the video inside the player by the display type. */
    private void fitVideo() {
        int width = getWidth();
        int height = getHeight();
        int fitWidth = LayoutParams.MATCH_PARENT;
        int fitHeight = LayoutParams.MATCH_PARENT;
        if (videoImageDisplayType != 1 && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
            fitWidth = Math.round(videoWidth * scale);
            fitHeight = Math.round(videoHeight * scale);
        }
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            textureView.setLayoutParams(params);
        }
    }

    /** Moves the player over the activity's whole content and turns the screen to FULLSCREEN_ORIENTATION. */
    private void enterFullscreen() {
        // The library's fullscreen creates a second player of the same class and adds that one to
        // the content view, leaving this player in its place; this stub instead moves this very
        // view into the content view and puts it back on exit, so the same MediaPlayer and state
        // carry over.
        Activity activity = findActivity(getContext());
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        if (fullscreenPlayer != null) {
            fullscreenPlayer.exitFullscreen();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        fullscreenPlayer = this;
        showState(currentState);
    }

    private void exitFullscreen() {
        Activity activity = findActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(normalOrientation);
        }
        currentScreen = SCREEN_WINDOW_NORMAL;
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
        showState(currentState);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
