/*
 * A small state machine drives the header: NORMAL and RELEASE_TO_REFRESH follow the finger through
 * onMove, releaseAction turns a long enough pull into REFRESHING, and refreshComplete passes
 * through DONE back to NORMAL after a short delay. The visible height is the container's
 * layout-params height, so every resize goes through setVisibleHeight and every read through
 * getVisibleHeight. Animated resizes go through smoothScrollTo, which keeps one ValueAnimator and
 * cancels the running one first. mMeasuredHeight is both the pull threshold and the height held
 * while refreshing.
 */
package com.pririnex.infoplatform.widget.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * Pull-to-refresh header of XRecyclerView: a container whose height follows the finger, with a
 * progress indicator and a status text. Subclasses may replace initView and the state handling.
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * The states are ordered numbers: this class and XRecyclerView compare them with < and <=, so
     * NORMAL and RELEASE_TO_REFRESH must stay below REFRESHING and DONE must stay above it.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    protected LinearLayout mContainer;
    protected SimpleViewSwitcher mProgressBar;
    protected AVLoadingIndicatorView progressView;
    /**
     * Height of the fully open header.
     */
    protected int mMeasuredHeight;
    protected int mState = STATE_NORMAL;

    private TextView mStatusTextView;
    /**
     * The one running height animation; smoothScrollTo cancels it before starting another, so two
     * animations never write the height at once.
     */
    private ValueAnimator mAnimator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Builds the views; the container starts with height 0, so the header is hidden.
     */
    protected void initView() {
        mContainer = new LinearLayout(getContext());
        mContainer.setGravity(Gravity.CENTER);
        int progressSize = getResources().getDimensionPixelSize(R.dimen.widget_progress_size);
        mProgressBar = new SimpleViewSwitcher(getContext());
        progressView = new AVLoadingIndicatorView(getContext());
        mProgressBar.setView(progressView);
        // Hidden until setState(STATE_REFRESHING) shows it.
        mProgressBar.setVisibility(GONE);
        mContainer.addView(mProgressBar, new LayoutParams(progressSize, progressSize));
        mStatusTextView = new TextView(getContext());
        mStatusTextView.setPadding(progressSize / 2, 0, 0, 0);
        mStatusTextView.setText(R.string.recylcerview_refresh_pull);
        mContainer.addView(mStatusTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Read once the views are built; onMove and releaseAction compare the visible height with
        // it.
        mMeasuredHeight = getResources().getDimensionPixelSize(R.dimen.widget_refresh_height);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Returning early on the same state stops repeated onMove calls from resetting the text
        // every frame, and stops a second REFRESHING from restarting the open animation.
        if (state == mState) {
            return;
        }
        // mProgressBar is null after destroy, so setState can still run then.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (state == STATE_NORMAL) {
            mStatusTextView.setText(R.string.recylcerview_refresh_pull);
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            mStatusTextView.setText(R.string.recylcerview_refresh_release);
        } else if (state == STATE_REFRESHING) {
            mStatusTextView.setText(R.string.recylcerview_refresh_loading);
            // Any entry into REFRESHING animates the header open, including refresh() on a closed
            // header.
            smoothScrollTo(mMeasuredHeight);
        } else {
            // Any other value, STATE_DONE included, shows the done text.
            mStatusTextView.setText(R.string.recylcerview_refresh_done);
        }
        mState = state;
    }

    /**
     * Grows or shrinks the header by the finger's move.
     */
    public void onMove(float delta) {
        // A move up while closed (height 0, delta 0 or less) does nothing, so the list scrolls
        // instead.
        if (getVisibleHeight() > 0 || delta > 0) {
            // The cast truncates: a delta of 2.7 adds 2, and -2.7 takes off 2. Sums below 0 are
            // clamped by setVisibleHeight.
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                // Example with mMeasuredHeight 150: height 140 and a delta of 20 give 160, which
                // is above 150, so the state becomes RELEASE_TO_REFRESH; pushing back to 150
                // returns it to NORMAL. While REFRESHING or DONE the height still changes but the
                // state stays.
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Called when the finger is lifted: starts refreshing if the header was pulled open far
     * enough, else closes it.
     *
     * @return whether a refresh starts now
     */
    public boolean releaseAction() {
        boolean refresh = false;
        // A refresh starts only when the header is not already refreshing or done and is pulled
        // past full height.
        if (mState < STATE_REFRESHING && getVisibleHeight() > mMeasuredHeight) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A refreshing header, whether it just started or was already refreshing, settles at
        // exactly full height; any other header closes to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refresh;
    }

    /**
     * Shows "done" briefly, then closes.
     */
    public void refreshComplete() {
        setState(STATE_DONE);
        // Posted to the main looper, so reset runs 200 ms later on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    public void reset() {
        // setState(STATE_NORMAL) does not animate, so the close comes from this call alone.
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Reads the height last set on the layout params, not the laid-out height, so a change is
        // seen at once by the threshold checks in onMove, before the next layout pass.
        return mContainer.getLayoutParams().height;
    }

    public void smoothScrollTo(int destHeight) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current height lets an interrupted animation continue from where it
        // stopped; every run takes 300 ms, whatever the distance.
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public void destroy() {
        mProgressBar = null;
        if (progressView != null) {
            // Releases the indicator; the nulled mProgressBar makes later setState calls skip the
            // progress toggle.
            progressView.destroy();
            progressView = null;
        }
    }
}
