package com.pririnex.infoplatform;

import butterknife.internal.DebouncingOnClickListener;

import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.SPUtil;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the screens' tests share: the backend replacement in-process, a logged-in user, and
 * running the main looper until the app has the server's answer.
 */
public final class AppTestSupport {

    /** The seeded user (id 1, 500 points). */
    public static final String PHONE = "13800000001";

    private AppTestSupport() {
    }

    /** Starts the backend replacement (once per JVM) and puts its state back to the seed data. */
    public static void startServer() {
        StubServer.start();
        StubServer.reset();
        // ButterKnife takes clicks again only once its re-enabling runnable has run; a test that
        // ended before that would leave every bound click ignored in the next one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Logs the seeded user in, leaving the token and the user where the login screen leaves them. */
    public static void login() {
        login(PHONE);
    }

    public static void login(String phone) {
        App.token = StubServer.login(phone);
        SPUtil.put(Const.SP_USER_TOKEN, App.token);
        UserInfoResults info = Api.getApiService().getUserInfo(BusinessUtils.returnToken()).blockingFirst();
        BusinessUtils.initUserInfo(info);
    }

    /**
     * Runs the main looper, letting its clock move 10 ms a round, until the condition holds;
     * fails after 10 s of real time.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
