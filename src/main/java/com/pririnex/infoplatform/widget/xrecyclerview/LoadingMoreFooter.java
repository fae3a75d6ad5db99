/*
 * setState gives the footer one of three looks. LOADING shows the indicator and the loading text,
 * NOMORE hides the indicator and shows the no-more hint, and any other value, COMPLETE included,
 * hides the whole footer with GONE. The constructor starts in COMPLETE, so the footer stays hidden
 * until XRecyclerView sets it to loading. The loading text is fixed from a string resource, while
 * the no-more hint can be replaced at any time.
 */
package com.pririnex.infoplatform.widget.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * Last row of XRecyclerView: "loading" while the next page loads, the no-more hint once the list
 * has ended, hidden otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final AVLoadingIndicatorView mProgressView;
    private final TextView mTextView;
    private final String mLoadingHint;
    private String mNoMoreHint;
    private int mState;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_list_item_padding);
        setPadding(0, padding, 0, padding);
        int progressSize = getResources().getDimensionPixelSize(R.dimen.widget_progress_size);
        mProgressView = new AVLoadingIndicatorView(context);
        addView(mProgressView, new LayoutParams(progressSize, progressSize));
        mTextView = new TextView(context);
        mTextView.setPadding(progressSize / 2, 0, 0, 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLoadingHint = context.getString(R.string.recylcerview_loading_more);
        mNoMoreHint = context.getString(R.string.recylcerview_nomore_loading);
        // Starts hidden: a GONE row takes no space in the list.
        setState(STATE_COMPLETE);
    }

    public void setNoMoreHint(String noMoreHint) {
        mNoMoreHint = noMoreHint;
        // The text is changed now only if the hint is on screen; otherwise the next
        // setState(STATE_NOMORE) picks up mNoMoreHint.
        if (mState == STATE_NOMORE) {
            mTextView.setText(noMoreHint);
        }
    }

    public void setState(int state) {
        if (state == STATE_LOADING) {
            mProgressView.setVisibility(VISIBLE);
            mTextView.setText(mLoadingHint);
            setVisibility(VISIBLE);
        } else if (state == STATE_NOMORE) {
            mProgressView.setVisibility(GONE);
            mTextView.setText(mNoMoreHint);
            setVisibility(VISIBLE);
        } else {
            // The indicator's own visibility is left as it is; LOADING sets it again.
            setVisibility(GONE);
        }
        mState = state;
    }
}
