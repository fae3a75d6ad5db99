/*
 * Walks the app's start-up chain inside Robolectric: launch resolves the activity that answers a
 * MAIN/LAUNCHER intent, builds it and hands it to drive, whose returned intent names the next
 * activity to build. drive plays the user's part on each screen it knows; on the home screen it
 * polls the loaded data and returns null, which ends the loop. The last activity built is drawn to
 * a PNG by Screenshots.
 */
package com.pririnex.infoplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.ui.launcher.GuideActivity;
import com.pririnex.infoplatform.ui.launcher.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (no *Test name): the program that AppLauncher runs. It starts the backend replacement,
 * then runs the app as Android would, from the LAUNCHER activity through each activity it starts
 * (splash, guide, home), prints what each screen shows and saves target/launch-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchMain {

    @Test
    public void launch() throws Exception {
                // The backend replacement must be up before any activity is built, because the
                // home screen asks it for news and banners.
                StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The package restriction limits the query to this app's own activities; found.get(0)
        // needs at least one of them to declare the LAUNCHER category, or the run ends with an
        // IndexOutOfBoundsException.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        System.out.println("launcher activity: " + found.get(0).activityInfo.name);

        Activity activity = null;
        // At most five activities are built. The loop ends early once drive returns null on the
        // home screen; the cap ends it if screens keep starting one another. Welcome, guide, home
        // takes three rounds.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // setup() takes each activity through create, start, resume and visible, so the screen
            // is showing before drive acts on it.
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            intent = drive(activity);
        }
        // The launch.screenshot system property can override the output path; activity is the last
        // one the loop built.
        File png = Screenshots.capture(activity, new File(System.getProperty("launch.screenshot", "target/launch-home.png")));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Does what a user does on each screen, prints what it shows and returns the intent of the
     * next activity it starts (null on the home screen).
     */
    private static Intent drive(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        if (activity instanceof WelcomeActivity) {
            print(name, activity.getWindow().getDecorView());
            // Moving the looper clock 1800 ms lets the splash's delayed start of the next screen
            // run; MainActivityTest checks that nothing has started at 1700 ms and the guide has
            // started by 1800 ms.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1800));
        } else if (activity instanceof GuideActivity) {
            ViewPager pager = activity.findViewById(R.id.viewpager_guide);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                ShadowLooper.idleMainLooper();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    // the page on screen is the one at the pager's scroll position
                    if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                        print(name + " page " + (page + 1), pager.getChildAt(i));
                    }
                }
            }
            // After the page loop the pager is on its last page, where the enter button is
            // clicked; the activity it starts is picked up after the if-chain.
            activity.findViewById(R.id.rbtn_guide_enter).performClick();
        } else if (activity instanceof MainActivity) {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            ViewPager banner = activity.findViewById(R.id.viewpager);
            RecyclerView.Adapter news = ((MainActivity) activity).getAdapter();
            // News and banners arrive from answers handled off the main thread, so the condition
            // is polled. This waitFor gives up quietly after 10 s, and the run goes on with
            // whatever has arrived.
            waitFor(() -> news.getItemCount() > 0
                    && banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
            // lets Glide fetch and show the pictures
            for (int i = 0; i < 20; i++) {
                // Real sleeps give Glide's background loads time to finish, and idling after each
                // one hands their results to the views: 20 rounds of 100 ms, about 2 s in all.
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            System.out.println(name + ": banners " + (banner.getAdapter() == null ? 0 : banner.getAdapter().getCount())
                    + ", news " + news.getItemCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null) {
                    System.out.println("  news: " + title.getText());
                }
            }
            return null;
        } else {
            // Any other screen only has its texts printed; with no user action it has to start the
            // next activity by itself.
            print(name, activity.getWindow().getDecorView());
        }
        // Takes the oldest intent started since the previous call. A screen that started nothing
        // stops the run with an exception that names it.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException(name + " started no activity");
        }
        return next;
    }

    private interface Condition {
        boolean met();
    }

    /** Idles the main looper until the IO thread's answers are shown, for at most 10 s. */
    private static void waitFor(Condition condition) throws InterruptedException {
        // Unlike AppTestSupport.waitFor this one does not fail on timeout: the loop just ends and
        // the caller reads what is there. It sleeps before each looper run, so worker threads get
        // time first.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(screen + ": " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden pages
        // and layouts add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's explicit component, which launch sets and started
        // intents carry; an intent with no component would make getComponent() null here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
