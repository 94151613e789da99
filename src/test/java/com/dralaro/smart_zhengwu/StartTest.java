/*
 * Tests the app's start-up in Robolectric against the test server's data: the splash screen, its
 * hand-over to Cai_MainActivity, the main screen's tabs and Back handling, the first-start guide,
 * and the version check. launch() is the path most tests share. It grants the storage permission,
 * builds ScreenActivity, waits until the splash starts the next activity, checks that intent and
 * that the splash is finishing, then starts the main screen from that same intent and settles.
 * Tests read the outcome through the AppTestBase helpers and Robolectric's shadows of the
 * application, the dialogs and the main looper. newerVersionOnServerOpensUpdateDialog changes the
 * shared server store and puts the old values back in finally.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.AppTestBase;
import com.dralaro.services.LunBoService;
import com.dralaro.utils.ACache;
import com.dralaro.values.AreaBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


public class StartTest extends AppTestBase {

    /**
     * Every shadowOf(app) query goes through this application: the granted permissions, the
     * activities and services started and stopped, and the active network.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher screen, permission granted as a user would, hands over to the main screen. */
    private Cai_MainActivity launch() {
        // The permission is granted before the splash is built so the splash does not ask for it.
        // splashStaysOnDeniedPermissionOrNoNetwork shows the request that a missing grant
        // triggers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScreenActivity splash = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so nextStarted() on the next line can
        // still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null); // the splash holds 3 s
        Intent next = nextStarted();
        assertEquals(Cai_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main screen gets exactly the intent the splash sent, not one built by the test.
        Cai_MainActivity main = start(Cai_MainActivity.class, next);
        // The assertions that follow read text that comes from the server, so they must come after
        // settle().
        settle();
        return main;
    }

    @Test
    public void splashOpensMainScreenWithServerData() {
        Cai_MainActivity main = launch();
        View v = main.getWindow().getDecorView();
        // The area shown and the AreaBean cached by ACache under "area"/"areaInfo" must agree,
        // with the id 18 belonging to 北京市.
        assertEquals("北京市", text(v, R.id.tv_area));
        assertEquals("18", ((AreaBean) ACache.get(app, "area").getAsObject("areaInfo")).getId());
        assertEquals("26℃", text(v, R.id.tv_wendu));
        assertEquals("晴", text(v, R.id.tv_tianqi));
        assertEquals("18~29℃", text(v, R.id.tv_wendu_fanwei));
        assertEquals("关于调整市政务服务中心春节期间办公时间的通知", text(v, R.id.tv_xinxi_one));
        assertEquals("为侨服务", text(v, R.id.tv_menu_1));
        assertEquals("侨眷确认", text(v, R.id.tv_menu_2)); // hot list position 1; 0 is never shown
        // Opening the main screen also starts LunBoService; getNextStartedService consumes that
        // intent.
        assertEquals(LunBoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // same version on the server as in the manifest: no update dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsOpenTheirPagesAndBackLeadsToExitDialog() {
        Cai_MainActivity main = launch();
        View v = main.getWindow().getDecorView();
        // text_lan is the label colour of the selected tab; it is checked for tab two here and for
        // tab one after Back.
        int blue = main.getResources().getColor(R.color.text_lan);
        // Selecting the second tab must hide the search bar ll_sousuo and show the vp_banShi
        // pager.
        click(main, R.id.ll_tabTwo);
        settle();
        assertEquals(blue, ((TextView) v.findViewById(R.id.tv_tabTwo)).getCurrentTextColor());
        assertFalse(main.findViewById(R.id.ll_sousuo).isShown());
        assertTrue(main.findViewById(R.id.vp_banShi).isShown());
        // the personal page's filter lists came from the server, headed by "全部"
        click(main, R.id.rl_1);
        // The dialog is cast to the support AlertDialog so its ListView can be read; item 0 must
        // be 全部, and a count above 1 shows that server entries follow it.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(items.getCount() > 1);
        assertEquals("全部", items.getAdapter().getItem(0));
        // Dismissed so it does not stay open over the views clicked next.
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.tv_faRenBanShi);
        // Once clicked, the label of tv_faRenBanShi takes the baise colour.
        assertEquals(main.getResources().getColor(R.color.baise), ((TextView) v.findViewById(R.id.tv_faRenBanShi)).getCurrentTextColor());

        click(main, R.id.ll_tabThree);
        // The third tab must also hide vp_banShi, which the second tab left showing.
        assertTrue(main.findViewById(R.id.rl_pingJia).isShown());
        assertFalse(main.findViewById(R.id.vp_banShi).isShown());
        click(main, R.id.ll_tabFour);
        assertTrue(main.findViewById(R.id.iv_setting).isShown());
        // No one logs in during this test, so the name field shows the login prompt.
        assertEquals("立即登录", text(v, R.id.tv_name));

        // Back on tab 3 returns to tab 0; Back on tab 0 asks before closing
        main.onBackPressed();
        // idle() runs the work the Back press posted before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.ll_sousuo).isShown());
        assertFalse(main.findViewById(R.id.iv_setting).isShown());
        assertEquals(blue, ((TextView) v.findViewById(R.id.tv_tabOne)).getCurrentTextColor());
        // Kept so that assertNotSame proves the second Back creates a new dialog rather than
        // matching one left over from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, exit);
        assertEquals("确认退出吗？", text(exit.getWindow().getDecorView(), R.id.alertTitle));
        // The positive button confirms the exit, and the activity finishes only after the looper
        // has run the click.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void guideShownOnFirstStartOnlyAndServiceStoppedOnClose() {
        Cai_MainActivity first = launch();
        View guide = first.findViewById(R.id.iv_yindao);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // A fresh second instance must remember that the guide was already dismissed and keep it
        // GONE.
        ActivityController<Cai_MainActivity> second = Robolectric.buildActivity(Cai_MainActivity.class).setup();
        assertEquals(View.GONE, second.get().findViewById(R.id.iv_yindao).getVisibility());
        // Destroying the main screen stops LunBoService, which getNextStoppedService reports.
        second.destroy();
        assertEquals(LunBoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void splashStaysOnDeniedPermissionOrNoNetwork() {
        ScreenActivity splash = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // With no grant, the splash requests READ_EXTERNAL_STORAGE. Robolectric records that
        // request as a started intent whose extra lists the permission names.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                nextStarted().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // The result is delivered by hand with request code 1. A denial only shows the storage
        // toast.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在权限管理中设置存储权限，不然会影响正常使用", toast());

        // With no active network and then a grant, the splash shows the data-network toast after
        // its delay. It does not start the main screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "请打开数据网络使用".equals(toast())); // after the 3 s splash
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void newerVersionOnServerOpensUpdateDialog() {
        // The original values are saved so that finally can restore the shared store for the tests
        // that follow.
        int code = server.store().versionCode;
        String name = server.store().versionName;
        try {
            // The server's code is raised one above the value that matches the manifest, so the
            // app sees a newer release named 9.9.
            server.store().versionCode = code + 1;
            server.store().versionName = "9.9";
            // The main screen is started directly, without the splash; the version check runs from
            // it.
            start(Cai_MainActivity.class, null);
            settle();
            // This dialog is the framework AlertDialog, read through ShadowAlertDialog, unlike the
            // support dialog in the tab test.
            android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The title is 发现新版本 followed by the server's versionName, and the message is the
            // server's remark.
            assertEquals("发现新版本9.9", shadowOf(d).getTitle().toString());
            assertEquals(server.store().remark, shadowOf(d).getMessage().toString());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 更新: the download page in a browser
            shadowOf(Looper.getMainLooper()).idle();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The browser intent must point at the server's version page, whose base comes from
            // the zhengwu.server system property.
            assertEquals(System.getProperty("zhengwu.server") + "pubservice_mobile/page/version/latest", view.getDataString());
        } finally {
            server.store().versionCode = code;
            server.store().versionName = name;
        }
    }
}
