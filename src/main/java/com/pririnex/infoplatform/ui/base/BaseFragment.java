/*
 * Fragment counterpart of the activity base, adding the same loading-dialog timeout, default
 * response handlers and session-expiry logout, plus a helper that stops a subclass's refresh
 * spinner. showLoading, dismissLoading and a delayed Runnable share statusCode. If the dialog is
 * still marked open when DEFAULT_LOADING_TIME_OUT_TIME ends, the Runnable cancels it and calls
 * respFail(NetError). Dialog calls are wrapped so that any exception is logged at debug level and
 * swallowed rather than thrown to the caller.
 */
package com.pririnex.infoplatform.ui.base;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.LoadingDialog;

import javax.net.ssl.SSLHandshakeException;

public abstract class BaseFragment<P extends IPresent> extends XLazyFragment{

    private Handler mHandler = new Handler();
    private int statusCode = Const.DEFAULT_INT_VALUE;

    public void showLoading(Activity a){
        try {
            // If the dialog call throws, statusCode already holds the timeout code but no timeout
            // is armed, so it stays marked open until dismissLoading.
            statusCode = Const.DEFAULT_TIME_OUT_STATUS_CODE;
            LoadingDialog.showDialogForLoading(a);
            loadingTimeOut();
        }catch (Exception e){
            Log.d("showLoading", "showLoading: "+e.toString());
        }
    }

    public void showLoading(Activity a, String loadingText){
        try {
            statusCode = Const.DEFAULT_TIME_OUT_STATUS_CODE;
            LoadingDialog.showDialogForLoading(a, loadingText, true);
            loadingTimeOut();
        }catch (Exception e){
            Log.d("showLoading", "showLoading: "+e.toString());
        }
    }

    /**
     * 为了解决加载框超时问题
     */
    private void loadingTimeOut(){
        // Clearing first keeps a single queued timeout, so repeated showLoading calls restart the
        // countdown.
        mHandler.removeCallbacksAndMessages(null);// Handler清空一切请求和消息队列
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the activity version there is no operateTimeOut hook; the timeout reaches
                // subclasses only through respFail(NetError).
                if( Const.DEFAULT_INT_VALUE != statusCode ){
                    LoadingDialog.cancelDialogForLoading();
                    respFail(new NetError(new Exception(), 0));
                }
            }
        }, Const.DEFAULT_LOADING_TIME_OUT_TIME);
    }

    public void dismissLoading(){
        try {
            statusCode = Const.DEFAULT_INT_VALUE;
            LoadingDialog.cancelDialogForLoading();
        }catch (Exception e){
            Log.d("dismissLoading", "dismissLoading: "+e.toString());
        }
    }

    public void respSuccess(Object o) {

    }

    public void respFail(Object o) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // -1 boxes to Integer and selects the empty respFail(Object) overload.
        respFail(-1);
    }

    public abstract void showErrorLayout();
    public abstract void showEmptyLayout(String content);
    public abstract void showBottomLayout();
    public abstract void hideErrorLayout();
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public void colseSwipeRefreshLayout(){
        // Subclasses without a refresh layout return null, and then this does nothing.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void respFail(NetError error){
        ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
        if (!Utils.isEmpty(error) && error.getCause() instanceof SSLHandshakeException )
            ViewUtils.toast(ResUtil.getString(R.string.msg_ssl_validate_fail));
    }

    public void sessionOverdue(){
        BusinessUtils.sessionOverdueLogOut(context);
    }
}
