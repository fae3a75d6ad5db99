/*
 * Base for the app's MVP activities, adding network-change callbacks, a loading dialog that times
 * out, default response handlers, session-expiry logout and a fixed font scale. initData registers
 * an observer with NetStateReceiver that forwards events to the two abstract network hooks, and
 * onDestroy unregisters it. showLoading, dismissLoading and a delayed Runnable share statusCode.
 * If the dialog is still marked open when the delay ends, the Runnable closes it and reports
 * failure through operateTimeOut and respFail(NetError). The respSuccess and respFail overloads
 * are empty or minimal here, for subclasses to override.
 */
package com.pririnex.infoplatform.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.net.netstate.NetChangeObserver;
import com.pririnex.infoplatform.net.netstate.NetStateReceiver;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.NetUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.LoadingDialog;

import javax.net.ssl.SSLHandshakeException;

public abstract class BaseActivity<P extends IPresent> extends XActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Built with the constructing thread's looper, so the timeout Runnable runs on the UI thread
     * like the dialog calls.
     */
    private Handler mHandler = new Handler();
    //用于加载框超时
    private int statusCode = Const.DEFAULT_INT_VALUE;
    protected NetChangeObserver mNetChangeObserver = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                // 判断当前是否已连接网络
                if (NetUtils.isConnected(context)) {
                    // isConnected is rechecked at delivery, so a connect event that is already out
                    // of date does not reach onNetworkConnected.
                    onNetworkConnected(type);
                }
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        // A subclass overriding initData must call super, or no network callbacks are registered.
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateReceiver.unRegisterObserver(mNetChangeObserver);
    }

    /**
     * 网络连接连接时调用
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    /**
     * 网络未连接时调用
     */
    protected abstract void onNetworkDisConnected();

    /**
     * 为了解决加载框超时问题
     */
    private void loadingTimeOut(){
        // Because every pending callback is dropped first, only one timeout is ever queued and a
        // second showLoading restarts the countdown.
        mHandler.removeCallbacksAndMessages(null);// Handler清空一切请求和消息队列
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After dismissLoading, statusCode is back to DEFAULT_INT_VALUE and this does
                // nothing. Otherwise the dialog is cancelled and respFail receives a NetError
                // built from a message-less Exception with code 0.
                if( Const.DEFAULT_INT_VALUE != statusCode ){
                    LoadingDialog.cancelDialogForLoading();
                    operateTimeOut();
                    respFail(new NetError(new Exception(), 0));
                }
            }
        }, Const.DEFAULT_LOADING_TIME_OUT_TIME);
    }

    /**
     * 超时操作
     */
    public void operateTimeOut(){}

    @Override
    protected void onStop() {
        super.onStop();
        // The int -1 boxes to Integer, so this picks respFail(Object), empty here; an override
        // sees -1 each time the activity stops.
        respFail(-1);
    }

    public void showLoading(Context context){
        // Set before the dialog appears so the timeout armed next sees it as open; the dialog is
        // attached to this activity whatever context is passed.
        statusCode = Const.DEFAULT_TIME_OUT_STATUS_CODE;
        LoadingDialog.showDialogForLoading(this);
        loadingTimeOut();
    }

    public void showLoading(Context context, String loadingText){
        statusCode = Const.DEFAULT_TIME_OUT_STATUS_CODE;
        LoadingDialog.showDialogForLoading(this, loadingText,true);
        loadingTimeOut();
    }

    public void dismissLoading(){
        // Resetting statusCode disarms the queued timeout without removing it; the Runnable still
        // runs later and finds nothing to do.
        statusCode = Const.DEFAULT_INT_VALUE;
        LoadingDialog.cancelDialogForLoading();
    }

    public void respSuccess(Object o) {

    }

    public void respFail(Object o) {

    }

    public void respFail() {

    }

    public void respFail(NetError error){
        ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
        // The generic toast is always shown; a cause of type SSLHandshakeException adds a second
        // toast after it.
        if (!Utils.isEmpty(error) && error.getCause() instanceof SSLHandshakeException )
            ViewUtils.toast(ResUtil.getString(R.string.msg_ssl_validate_fail));
    }

    public void sessionOverdue(){
        BusinessUtils.sessionOverdueLogOut(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //注意不同的Activity继承FragmentActivity必须调用super，以免影响Fragment属性状态的保存
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //注意不同的Activity继承FragmentActivity必须调用super，以免影响Fragment属性状态的恢复
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 视图控件相关
     */
    public abstract void showErrorLayout();
    public abstract void showEmptyLayout(String content);
    public abstract void showBottomLayout();
    public abstract void hideErrorLayout();

    /***
     * 程序中禁止掉字体在应用内的缩放
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Once updateConfiguration writes 1.0 back, later calls skip this branch; with a system
        // font scale of 1.3, sp-sized text is drawn as if the scale were 1.0.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
