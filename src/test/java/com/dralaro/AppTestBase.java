package com.dralaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the app's tests: starts the backend stand-in (stubs/server) once per Robolectric sandbox
 * on a free port and points the app's setting zhengwu.server at it before any app class loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("zhengwu.server", "http://127.0.0.1:" + server.port() + "/");
    }

    /** The stand-in's root, as the app reaches it. */
    protected static final String ROOT = "http://127.0.0.1:" + server.port() + "/pubservice_mobile/";

    /** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is in flight and every answer (and what it set off) has run. */
    protected static void settle() {
        Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        Intent i = intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
        return c.setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The fragment of the given class among a manager's fragments. */
    protected static <F extends Fragment> F child(List<Fragment> fragments, Class<F> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static UserInfo cachedUser() {
        return (UserInfo) ACache.get(RuntimeEnvironment.getApplication(), "user").getAsObject("userInfo");
    }

    /**
     * Puts an account with the password "pass1234" on the stand-in (name and idCard may be null:
     * not verified) and logs in with it through the login screen, as a user does.
     */
    protected static UserInfo login(String phone, String name, String idCard) {
        Store.Account account = new Store.Account();
        account.phone = phone;
        account.username = "u" + phone;
        account.password = Utils.md5Sign("pass1234");
        account.name = name;
        account.idCard = idCard;
        synchronized (server.store()) {
            server.store().accounts.add(account);
        }
        Cai_LoginActivity a = start(Cai_LoginActivity.class, null);
        type(a, R.id.ed_username, phone);
        type(a, R.id.ed_password, "pass1234");
        click(a, R.id.bn_login);
        waitFor(() -> cachedUser() != null);
        return cachedUser();
    }

    /** Runs the steps with the app's server setting pointed at a closed port: the server is out of reach. */
    protected static void offline(ThrowingRunnable steps) throws Throwable {
        String root = Values.ServiceURL;
        Values.ServiceURL = "http://127.0.0.1:1/pubservice_mobile/";
        try {
            steps.run();
        } finally {
            Values.ServiceURL = root;
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
