package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pririnex.infoplatform.R;

/**
 * "Get code" button. A tap while the countdown is enabled starts a 60 s countdown by itself; while
 * counting the text is the format with the seconds left (e.g. "45s") and taps are ignored, and at
 * the end the text returns to R.string.login_btn_get_code.
 */
public class CountDownButton extends AppCompatButton {

    private static final long DEFAULT_MILLIS_IN_FUTURE = 60 * 1000L;
    private static final long DEFAULT_INTERVAL = 1000L;
    private static final String DEFAULT_FORMAT = "%ds";

    private boolean mEnableCountDown = false;
    private CountDownTimer mTimer;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.login_btn_get_code);
    }

    /**
     * Whether a tap starts the countdown.
     */
    public void setEnableCountDown(boolean enableCountDown) {
        mEnableCountDown = enableCountDown;
    }

    @Override
    public boolean performClick() {
        if (mTimer != null) {
            return false;
        }
        // The click handler may enable or disable the countdown first (it validates the phone).
        boolean handled = super.performClick();
        if (mEnableCountDown) {
            startCountDownTimer(DEFAULT_MILLIS_IN_FUTURE, DEFAULT_INTERVAL, DEFAULT_FORMAT);
        }
        return handled;
    }

    /**
     * Counts down from millisInFuture, showing String.format(format, secondsLeft) on each tick.
     */
    public void startCountDownTimer(long millisInFuture, long interval, final String format) {
        cancelTimer();
        setEnabled(false);
        setText(String.format(format, (millisInFuture + 999) / 1000));
        mTimer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText(R.string.login_btn_get_code);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The text keeps the seconds left, so a screen can read it in onDestroy and resume later.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
