/*
 * Keeps the single loading dialog in a static field. Each show first cancels any earlier dialog,
 * and cancelDialogForLoading closes the current one and forgets it.
 */
package com.pririnex.infoplatform.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pririnex.infoplatform.R;

/**
 * One loading dialog for the whole app: showing a new one closes the one before.
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    public static Dialog showDialogForLoading(Activity activity) {
        return showDialogForLoading(activity, activity.getString(R.string.widget_loading_default), true);
    }

    /**
     * @param cancelable whether the back key closes the dialog
     */
    public static Dialog showDialogForLoading(Activity activity, String msg, boolean cancelable) {
        // Cancelling before inflating keeps at most one loading dialog on screen.
        cancelDialogForLoading();
        View view = View.inflate(activity, R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);

        mLoadingDialog = new Dialog(activity);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.setCancelable(cancelable);
        // Outside taps never close it; only the back key does, and only when cancelable is true.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        Window window = mLoadingDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the loading layout visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Uses cancel rather than dismiss, so any cancel listener the caller set on the
                // returned dialog also runs.
                mLoadingDialog.cancel();
            }
            // Cleared even when the dialog is not showing, so a later call does nothing.
            mLoadingDialog = null;
        }
    }
}
