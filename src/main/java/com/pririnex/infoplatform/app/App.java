package com.pririnex.infoplatform.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.database.DaoMaster;
import com.pririnex.infoplatform.model.database.DaoSession;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.socket.results.PushNotificationRecieve;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.net.netstate.NetStateReceiver;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.SPUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * The application: the local database, the signed-in user, network changes and the push socket.
 */
public class App extends Application {

    private static final String TAG = "PushNotificationService";

    private static App context;
    private static DaoSession daoSession;
    /** The token mConnWebSocket was opened with. */
    private static String socketToken;

    /** The signed-in user (null when nobody is). */
    public static UserInfoResults userInfo;
    /** The login token, without the "Bearer " prefix. */
    public static String token;
    /** The phone of the last user who logged out, to fill in the next login. */
    public static String lastPhone;
    /** Points a risk warning / risk assessment costs; -1 until the server has told. */
    public static int riskWarningIntegral = -1;
    public static int riskAssessmentIntegral = -1;
    /** Chat and pushes, open while a user is logged in. */
    public static WebSocketClient mConnWebSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        riskWarningIntegral = -1;
        riskAssessmentIntegral = -1;
        lastPhone = null;
        initGreenDao();
        registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        WbSdk.install(this, new AuthInfo(this, Const.WEIBO_APP_ID, Const.WEIBO_REDIRECT_URL, Const.WEIBO_SCOPE));

        token = SPUtil.getString(Const.SP_USER_TOKEN);
        BusinessUtils.initUserInfoBySP();
        closeWebSocket();
        if (BusinessUtils.isLogin()) {
            connectWebSocket();
        }
    }

    public static Context getContext() {
        return context;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * (Re)opens the database Const.DB_NAME.
     */
    public static void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, Const.DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Opens the push socket for the logged-in user (ws://host:port+1/ws?token=...), unless it is
     * already open or opening for the same token. Each frame becomes a PushNotificationRecieve
     * posted on the bus on the main thread.
     */
    public static synchronized void connectWebSocket() {
        if (Utils.isEmpty(token)) return;
        if (mConnWebSocket != null && token.equals(socketToken)
                && !mConnWebSocket.isClosing() && !mConnWebSocket.isClosed()) {
            return;
        }
        closeWebSocket();
        socketToken = token;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mConnWebSocket = new WebSocketClient(URI.create(Api.WEB_SOCKET_URL + "?token=" + encode(token))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.d(TAG, "open");
            }

            @Override
            public void onMessage(String message) {
                final PushNotificationRecieve push;
                try {
                    push = new Gson().fromJson(message, PushNotificationRecieve.class);
                } catch (JsonParseException e) {
                    Log.d(TAG, "not a push: " + message);
                    return;
                }
                if (push == null) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getBus().post(push);
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "closed: " + code + " " + reason);
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "error: " + e);
            }
        };
        mConnWebSocket.connect();
    }

    public static synchronized void closeWebSocket() {
        if (mConnWebSocket != null) {
            mConnWebSocket.close();
            mConnWebSocket = null;
        }
        socketToken = null;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
