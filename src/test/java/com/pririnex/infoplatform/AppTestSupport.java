package com.pririnex.infoplatform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.SPUtil;
import com.pririnex.infoplatform.widget.xrecyclerview.ArrowRefreshHeader;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screens' tests share: the backend replacement in-process, a logged-in user, running
 * the main looper until the app has the server's answer, and finding and clicking views by the
 * text they show.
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
        enableClicks();
    }

    /**
     * ButterKnife takes clicks again only once its re-enabling runnable has run; a test that
     * ended before that would leave every bound click ignored in the next one.
     */
    public static void enableClicks() {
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

    /** Installs WeChat, signed as the WeChat SDK checks before it sends WeChat a request. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                AppTestSupport.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Answers the permission request that the screen has just put to the user, as the user would:
     * allows or refuses all that it asked for. Gives the permissions asked for.
     */
    public static List<String> answerPermissions(Activity activity, boolean allow) {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals("the user is asked", PackageManager.ACTION_REQUEST_PERMISSIONS, asked == null ? null : asked.getAction());
        String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowLooper.idleMainLooper();
        return Arrays.asList(permissions);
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

    /** Brings the end of the list into view and lets it settle, as a finger would, so that it loads its next page. */
    public static void loadMore(XRecyclerView list) {
        waitFor("the list to settle", () -> ((ArrowRefreshHeader) ReflectionHelpers.getField(list, "mRefreshHeader")).getState()
                < ArrowRefreshHeader.STATE_REFRESHING);
        layOut(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue("the list loads more", list.isLoadingMore());
        ShadowLooper.idleMainLooper();
    }

    /** Loads the list's next page while the server is down, and waits for the screen to close the failed load; the server is back afterwards. */
    public static void loadMoreFailing(XRecyclerView list) {
        StubServer.stop();
        try {
            loadMore(list);
            waitFor("the failed load", () -> !list.isLoadingMore());
        } finally {
            StubServer.start();
        }
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the view as a finger would: the tap goes to the view or, when it takes no taps, to the
     * closest parent that does. Waits first for the bindings' debounce of the previous tap.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Waits for a view showing this text, then clicks the view that holds the click (it or a parent). */
    public static void clickText(View root, String text) {
        waitFor(text, () -> findVisibleText(root, text) != null);
        View view = findVisibleText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** The shown view (it and all its parents visible) under root whose text is exactly text, or null. */
    public static TextView findShownText(View root, String text) {
        return find(root, view -> view.isShown() && text.contentEquals(view.getText()), false);
    }

    /**
     * The visible view under root whose text is exactly text, or null; lists with no rows yet
     * (e.g. a dialog's list) are laid out first.
     */
    public static TextView findVisibleText(View root, String text) {
        return find(root, view -> view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText()), true);
    }

    private static TextView find(View view, Predicate<TextView> match, boolean layOutLists) {
        if (view instanceof TextView && match.test((TextView) view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (layOutLists && group instanceof RecyclerView && group.getChildCount() == 0) {
                layOut(group);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), match, layOutLists);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen, so that it has its rows. */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The texts of the visible views under view (each of its parents up to view visible too). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of the list, laid out first, that shows exactly this text, or null (also for no list). */
    public static View rowShowing(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        layOut(list);
        return row(list, view -> findShownText(view, text) != null);
    }

    /** The row of the list with a visible text that contains the given one, or null. */
    public static View rowContaining(ViewGroup list, String text) {
        return row(list, view -> texts(view).stream().anyMatch(t -> t.contains(text)));
    }

    private static View row(ViewGroup list, Predicate<View> match) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (match.test(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
