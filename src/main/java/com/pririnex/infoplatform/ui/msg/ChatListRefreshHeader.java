/*
 * A pull-down header for the chat list that swaps the arrow header's layout for one that shows
 * only progress. The inflated container starts at height 0, and its layout height is the visible
 * height. While dragging, onMove grows or shrinks it. When refreshing, setState shows the progress
 * view and scrolls to mMeasuredHeight. refreshComplete marks the header done, then resets it after
 * 200 ms, and destroy releases the indicator.
 */
package com.pririnex.infoplatform.ui.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.ArrowRefreshHeader;
import com.pririnex.infoplatform.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * @desc 聊天页面列表刷新控件
 */
public class ChatListRefreshHeader extends ArrowRefreshHeader {

    public ChatListRefreshHeader(Context context) {
        super(context);
    }

    public ChatListRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // 初始情况，设置下拉刷新view高度为0
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_chat_refresh, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // Height 0 keeps the header hidden until a pull starts; getVisibleHeight reads this same
        // layout height.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mProgressBar = findViewById(R.id.listview_header_progressbar);
        progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(Color.parseColor("#B5B5B5"));
        progressView.setIndicatorId(22);
        if (mProgressBar != null)
            mProgressBar.setView(progressView);

        // mMeasuredHeight is taken once here and is the height the header settles at while
        // refreshing.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    @Override
    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onMove(float delta) {
        // Movement is ignored only when the header is fully hidden and the finger moves up. At
        // height 0 a delta of -5 does nothing, while at height 20 a delta of -8 shrinks it to 12.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            setState(STATE_NORMAL); // normal
        }
    }

    @Override
    public void setState(int state) {
        // A call with the current state returns early, so smoothScrollTo runs once per entry into
        // refreshing.
        if (state == mState)
            return;

        if (state == STATE_REFRESHING) { // 显示进度
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);
            smoothScrollTo(mMeasuredHeight);
        } else if (state == STATE_DONE) { // done
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);
        }

        mState = state;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // The done state stays on screen for 200 ms before reset runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 200);
    }

    @Override
    public void destroy() {
        this.mProgressBar = null;
        if (progressView != null) {
            progressView.destroy();
            progressView = null;
        }
    }
}
