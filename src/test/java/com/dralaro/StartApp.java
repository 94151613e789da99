/*
 * Drives the app from its launcher screen through the splash into the main screen under
 * Robolectric, then prints what the screens show and saves a screenshot. The static block picks
 * the server before any app class loads. It uses the given property if that server answers;
 * otherwise anything already listening on local port 8907; otherwise it starts a StubServer there
 * itself. The single test waits on the main looper for the splash to start the next activity and
 * builds the main screen from that intent. It lets network calls (tracked by OkHttp's dispatcher)
 * and Glide icon loads finish, then clicks through the four tabs and stops any server it started.
 */
package com.dralaro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.Cai_MainActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.smart_zhengwu.ScreenActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubserver.StubServer;

/**
 * Starts the app as a user does, under Robolectric: the launcher screen ScreenActivity, its
 * splash, then the main screen with its four tabs, against the server of -Dzhengwu.server, or the
 * backend stand-in on port 8907 (started here when nothing listens there). Prints what the screens
 * show and writes a screenshot of the main screen to <build dir>/main-screen.png. Not a test (no
 * "Test" in its name): run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Non-null only when this class started the server; start() stops it at the end.
     */
    private static StubServer own;

    static {
        // Must be set before any app class loads: Values reads it once.
        System.setProperty("zhengwu.server", server());
    }

    private static String server() {
        // An empty default means the property was not given; spaces alone count as not given.
        String given = System.getProperty("zhengwu.server", "").trim();
        if (!given.isEmpty()) {
            // A base without a trailing slash gets one, so the paths added later join correctly.
            given = given.endsWith("/") ? given : given + "/";
            if (answers(given)) {
                System.out.println("Server: " + given + " (from -Dzhengwu.server)");
                return given;
            }
            System.out.println("Server " + given + " does not answer; using the stand-in on port 8907");
        }
        // The connection succeeds only if something listens on the port, and the socket is closed
        // again at once. Any exception means nothing is there, so a server is started.
        try (Socket s = new Socket("127.0.0.1", 8907)) {
            System.out.println("Server: the one already listening on http://127.0.0.1:8907/");
        } catch (Exception nothing) {
            try {
                own = StubServer.start(8907);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start the stand-in server on port 8907", e);
            }
            System.out.println("Server: started the stand-in (stubs/server) on http://127.0.0.1:8907/");
        }
        return "http://127.0.0.1:8907/";
    }

    private static boolean answers(String base) {
        try {
            // Any HTTP status, even an error, counts as an answer. Only a failed connection or a
            // timeout makes getResponseCode throw and return false.
            HttpURLConnection c = (HttpURLConnection) new URL(base + "pubservice_mobile/api/weather/getData").openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            c.getResponseCode();
            c.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds or the time is up; false if it never did. */
    private static boolean waitFor(BooleanSupplier condition, long millis) {
        // Each pass runs the main looper's queued tasks, so callbacks posted from other threads
        // run between polls.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still returns true.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if the time had run out.
                return false;
            }
        }
    }

    /** Until every request made so far has its answer handled. */
    private static void settle() {
        Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        // Nothing is in flight once both counts are zero. A timeout is only printed and does not
        // stop the run.
        if (!waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0, 30000)) {
            System.out.println("(the server has not answered every request within 30 s)");
        }
        // Runs the callbacks that the last finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews under the view that are on screen, in layout order. */
    private static List<String> shown(View v, List<String> out) {
        // Hidden views, and views with no visible area on screen, are skipped together with their
        // whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // A non-empty TextView is taken as a whole. An empty one adds nothing. Recursion goes
        // through children depth first, which gives layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static File buildDir() throws Exception {
        // written by build/res.sh into <build dir>/test-classes
        Properties p = new Properties();
        // If the resource is absent, getResourceAsStream returns null and load fails.
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            p.load(in);
        }
        // The screenshot goes to the folder that holds the resource apk named in that file.
        return new File(p.getProperty("android_resource_apk")).getAbsoluteFile().getParentFile();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the splash starts, so the app's permission check finds it allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE); // as the user allows it
        System.out.println("Splash: ScreenActivity shown; it hands over after 3 s");
        Robolectric.buildActivity(ScreenActivity.class).setup();
        // peek leaves the intent in the queue, so getNextStartedActivity below still receives it.
        if (!waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000)) {
            throw new AssertionError("the splash did not hand over to the main screen");
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Splash started " + next.getComponent().getShortClassName());
        // Built from the splash's own intent, so the main screen gets whatever extras the splash
        // put in it.
        ActivityController<Cai_MainActivity> c = Robolectric.buildActivity(Cai_MainActivity.class, next).setup();
        Cai_MainActivity main = c.get();
        View root = main.getWindow().getDecorView();
        // Lets every request the main screen made get its answer before texts are read.
        settle();
        // Glide fetches the icons on its own threads (an image view is empty while its icon loads)
        waitFor(() -> {
            // The result of this wait is ignored: after 10 s the run goes on with whichever icons
            // have loaded.
            for (int id : new int[]{R.id.iv_tianqi, R.id.iv_menu_2, R.id.iv_menu_3, R.id.iv_menu_4, R.id.iv_menu_5,
                    R.id.iv_menu_6, R.id.iv_menu_7}) {
                if (((ImageView) root.findViewById(id)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }, 10000);

        View guide = root.findViewById(R.id.iv_yindao);
        // The first-run guide is dismissed so that it does not cover the screen texts and the
        // screenshot.
        if (guide.getVisibility() == View.VISIBLE) {
            System.out.println("First-run guide shown; tapped away");
            guide.performClick();
        }
        System.out.println("Main screen (首页):");
        System.out.println("  area:         " + text(root, R.id.tv_area));
        System.out.println("  weather:      " + text(root, R.id.tv_tianqi) + " " + text(root, R.id.tv_wendu) + " ("
                + text(root, R.id.tv_wendu_fanwei) + ")");
        System.out.println("  headline:     " + text(root, R.id.tv_xinxi_one));
        List<String> hot = new ArrayList<>();
        for (int id : new int[]{R.id.tv_menu_1, R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_4, R.id.tv_menu_5,
                R.id.tv_menu_6, R.id.tv_menu_7}) {
            hot.add(text(root, id));
        }
        System.out.println("  hot services: " + String.join(", ", hot));

        // Runs anything the guide click posted before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // A bitmap the size of the whole window; drawing relies on the native graphics mode set on
        // the class.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File(buildDir(), "main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the main screen: " + png);

        // Each pair is a tab's clickable layout and its label. The first tab comes last, so the
        // run ends where it began.
        int[][] tabs = {{R.id.ll_tabTwo, R.id.tv_tabTwo}, {R.id.ll_tabThree, R.id.tv_tabThree},
                {R.id.ll_tabFour, R.id.tv_tabFour}, {R.id.ll_tabOne, R.id.tv_tabOne}};
        for (int[] tab : tabs) {
            root.findViewById(tab[0]).performClick();
            settle();
            // Lists only the texts inside the fragment container, which is what the selected tab
            // shows.
            System.out.println("Tab " + text(root, tab[1]) + ": "
                    + String.join(" | ", shown(root.findViewById(R.id.fragment), new ArrayList<>())));
        }

        // The activity is taken down before the server it was talking to is stopped.
        c.pause().stop().destroy();
        if (own != null) {
            own.stop();
        }
    }
}
