/*
 * Drives the home tab and the screens its tiles open under Robolectric, with each test checking
 * what the user sees against the data in the test server's store. Small helpers start the main
 * screen, tap a view and check which screen it started, read list dialogs and adapter rows, and
 * read the area the app has cached. The two tests that edit seeded store data restore the edited
 * field in a finally block, so later tests see the seeded values. Call order matters throughout:
 * started intents are drained before a tap, and settle() or looper idling must run before a result
 * is read.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.AppTestBase;
import com.dralaro.fragments.BanShiFragment;
import com.dralaro.fragments.Cai_HomeFragment;
import com.dralaro.fragments.FaRenBanShiFragment;
import com.dralaro.fragments.SearchSXFragment;
import com.dralaro.fragments.SearchZXFragment;
import com.dralaro.fragments.ZhengWuBuMenFragment;
import com.dralaro.fragments.ZhengWuLeiBieFragment;
import com.dralaro.services.LunBoService;
import com.dralaro.utils.ACache;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BanShiBean;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Issue 5: the home tab's jobs J13–J25. */
public class HomeJobsTest extends AppTestBase {

    /** settle(), letting lists draw their next frames too (which may ask for the next page). */
    private static void frames() {
        // Three rounds of settling, each followed by 100 ms of main-looper time, let a list lay
        // out, ask for another page and draw the answer; the closing settle() catches work posted
        // by the last round.
        for (int i = 0; i < 3; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    /**
     * Finds the home fragment among the main screen's fragments and returns its root view, so it
     * only works once that fragment's view exists.
     */
    private static View home(Cai_MainActivity main) {
        return child(main.getSupportFragmentManager().getFragments(), Cai_HomeFragment.class).getView();
    }

    /** The main screen with its home tab loaded. */
    private static Cai_MainActivity main() {
        // Passing null starts the screen without an extra intent; settle() lets the home tab's
        // first requests return before callers read it.
        Cai_MainActivity main = start(Cai_MainActivity.class, null);
        settle();
        return main;
    }

    /** Taps a view and returns what it started, checked to be the given screen. */
    private static Intent tap(View v, Class<?> cls) {
        // Drains every intent started earlier, so the one read after the click is the one this tap
        // started.
        while (nextStarted() != null) {
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap started nothing, i is null and the next line fails with a
        // NullPointerException rather than an assertion message.
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps a home tile and starts the screen it opens. */
    private static <T extends Activity> T open(int tile, Class<T> cls) {
        // Each call builds a fresh main screen, so the tile is tapped on a newly loaded home tab,
        // and the intent it started is passed to start() to bring up the target screen.
        T a = start(cls, tap(home(main()).findViewById(tile), cls));
        settle();
        return a;
    }

    /** The entries of the list dialog on screen. */
    private static List<String> dialogItems() {
        // The latest dialog must be a support-library AlertDialog, or the cast throws.
        ListView lv = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // String.valueOf turns each adapter item into the label that callers compare, giving
            // "null" for a null item.
            out.add(String.valueOf(lv.getItemAtPosition(i)));
        }
        return out;
    }

    /**
     * Selects a dialog entry by its visible label and fails with the label as the message when it
     * is absent.
     */
    private static void pick(String name) {
        int i = dialogItems().indexOf(name);
        assertTrue(name, i >= 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        // Idling after the click, which passes the index as both position and row id, lets the
        // click's posted work run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list as its adapter draws them. */
    private static List<View> rows(ListView lv) {
        // Unwrapping a HeaderViewListAdapter leaves headers and footers out, so only data rows are
        // counted.
        ListAdapter ad = lv.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            // A null convert view makes the adapter inflate a new row for each index, so rows come
            // from current data rather than from views already on screen.
            out.add(ad.getView(i, null, lv));
        }
        return out;
    }

    /** The text of view id in each row; "…" for a row without it (the one that loads more). */
    private static List<String> texts(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (View r : rows(lv)) {
            TextView t = r.findViewById(id);
            // For example, a reminder list with one more page to load yields ten texts followed by
            // "…".
            out.add(t == null ? "…" : t.getText().toString());
        }
        return out;
    }

    private static AreaBean cachedArea() {
        // Reads the AreaBean the app stores under "areaInfo" in its "area" cache; tests use its
        // name and lb_url to see which service area was chosen last.
        return (AreaBean) ACache.get(RuntimeEnvironment.getApplication(), "area").getAsObject("areaInfo");
    }

    /**
     * The conditions, temperature and range shown once the home tab has loaded come from the
     * server's weather data.
     */
    @Test
    public void weather() {
        View home = home(main());
        assertEquals("晴", text(home, R.id.tv_tianqi));
        assertEquals("26℃", text(home, R.id.tv_wendu));
        assertEquals("18~29℃", text(home, R.id.tv_wendu_fanwei));
    }

    /**
     * The main screen asks to start LunBoService, and Robolectric only records that request, so
     * the test builds the service from the recorded intent and runs it. It then advances 4000 ms
     * of main-looper time, after which the headline must have changed, and tapping it must open
     * the page of notice N4.
     */
    @Test
    public void headlinesRotateAndOpen() {
        View home = home(main());
        assertEquals("关于调整市政务服务中心春节期间办公时间的通知", text(home, R.id.tv_xinxi_one));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<LunBoService> service = Robolectric.buildService(LunBoService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("华侨回国定居审批实现全程网上办理", text(home, R.id.tv_xinxi_one));
        Intent web = tap(home.findViewById(R.id.ll_xinxi), Cai_WebDetailActivity.class);
        assertEquals(ROOT + "page/notice/N4", web.getStringExtra("url"));
        // The service is destroyed at the end so it does not outlive this test.
        service.destroy();
    }

    /**
     * Edits one affair so it is offered only in 海淀区. It then shows that the dialog opened by rl_1
     * on the FaRenBanShiFragment page lacks 市商务委 under 北京市, and gains it once the area is switched
     * to a 海淀区 community through the three pickers.
     */
    @Test
    public void switchServiceAreaWithPickers() {
        // For this test 市商务委's only item (1002-10) is offered in 海淀区 alone.
        JsonObject trade = server.store().data.getAsJsonArray("affairs").get(9).getAsJsonObject();
        // Index 9 of the seeded affairs is assumed to be 1002-10; the assertion stops the test
        // from editing the wrong item if the seed order changes.
        assertEquals("1002-10", trade.get("id").getAsString());
        // The store is edited under its own lock, as every store edit in this class is.
        synchronized (server.store()) {
            trade.addProperty("areaId", "22");
        }
        try {
            Cai_MainActivity main = main();
            assertEquals("北京市", cachedArea().getName());
            click(main, R.id.ll_tabTwo);
            settle();
            BanShiFragment tab = child(main.getSupportFragmentManager().getFragments(), BanShiFragment.class);
            View faRen = child(tab.getChildFragmentManager().getFragments(), FaRenBanShiFragment.class).getView();
            faRen.findViewById(R.id.rl_1).performClick();
            assertFalse(dialogItems().contains("市商务委"));
            ShadowDialog.getLatestDialog().dismiss();
            click(main, R.id.ll_tabOne);

            Ma_DingWeiActivity a = start(Ma_DingWeiActivity.class, tap(home(main).findViewById(R.id.ll_area), Ma_DingWeiActivity.class));
            settle();
            int[] rows = {R.id.rl_quXian, R.id.rl_xiangZhen, R.id.rl_cun};
            String[] names = {"海淀区", "中关村街道", "科育社区"};
            // Each level is opened by its row, picked by name and settled before the next row is
            // opened, so every choice is applied before the following picker is read.
            for (int i = 0; i < 3; i++) {
                click(a, rows[i]);
                pick(names[i]);
                settle();
            }
            assertEquals("科育社区", text(a, R.id.tv_dingWei));
            // Confirming writes the new area to the cache and finishes the picker screen.
            click(a, R.id.btn_queDing);
            assertTrue(a.isFinishing());
            assertEquals("lb_110108001001", cachedArea().getLb_url());
            settle();
            // After settling, the home tab shows the new area, and the same FaRenBanShiFragment
            // view, tapped again, now offers 市商务委.
            assertEquals("科育社区", text(home(main), R.id.tv_area));
            faRen.findViewById(R.id.rl_1).performClick();
            assertTrue(dialogItems().contains("市商务委"));
        } finally {
            // The seeded area is put back even when an assertion above fails.
            synchronized (server.store()) {
                trade.addProperty("areaId", "18");
            }
        }
    }

    /**
     * A district whose sort field is blank must still be listed with the others in the district
     * picker.
     */
    @Test
    public void districtWithoutSortIsStillOffered() {
        // Index 2 is checked to be 西城区 before its sort is blanked.
        JsonObject xiCheng = server.store().data.getAsJsonArray("areas").get(2).getAsJsonObject();
        assertEquals("西城区", xiCheng.get("name").getAsString());
        synchronized (server.store()) {
            xiCheng.addProperty("sort", "");
        }
        try {
            Ma_DingWeiActivity a = start(Ma_DingWeiActivity.class, null);
            settle();
            click(a, R.id.rl_quXian);
            assertTrue(dialogItems().containsAll(Arrays.asList("东城区", "西城区", "海淀区")));
        } finally {
            synchronized (server.store()) {
                xiCheng.addProperty("sort", "2");
            }
        }
    }

    /**
     * Covers the picker's keyword search and its reset: an empty box gives a toast, a keyword
     * lists matches, tapping one caches it, and a confirmed reset returns to 北京市.
     */
    @Test
    public void searchAreaByKeywordThenReset() {
        Ma_DingWeiActivity a = start(Ma_DingWeiActivity.class, null);
        TextView box = a.findViewById(R.id.et_souSuo);
        // Searching with an empty box only shows a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", toast());
        box.setText("三里屯");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView hits = a.findViewById(R.id.lv_souSuo);
        assertEquals(View.VISIBLE, hits.getVisibility());
        assertEquals(Arrays.asList("三里屯街道"), texts(hits, R.id.tv_result));
        // Tapping the single hit caches it as the service area and closes the screen.
        rows(hits).get(0).performClick();
        assertEquals("三里屯街道", cachedArea().getName());
        assertTrue(a.isFinishing());

        // A fresh picker shows the cached area, and the reset takes effect only after the positive
        // button of its confirmation.
        a = start(Ma_DingWeiActivity.class, null);
        assertEquals("三里屯街道", text(a, R.id.tv_dingWei));
        click(a, R.id.btn_chongZhi);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("真的要重置服务地吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("重置成功", toast());
        assertEquals("北京市", cachedArea().getName());
    }

    /**
     * Searches from the home search tile; the total counts item rows and notices together, and the
     * 分享 button on a found item starts a chooser whose text carries the item's page link.
     */
    @Test
    public void searchItemsAndNews() {
        Cai_SearchActivity a = open(R.id.ll_sousuo, Cai_SearchActivity.class);
        type(a, R.id.ed_search, "侨");
        click(a, R.id.iv_search);
        settle();
        assertEquals("侨", text(a, R.id.tv_keyword));
        // 3 item rows (侨务服务, 华侨子女…, 侨资企业认定) and 1 notice
        assertEquals("4条", text(a, R.id.tv_total));
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        ListView news = (ListView) child(pages, SearchZXFragment.class).getView();
        assertEquals(Arrays.asList("华侨回国定居审批实现全程网上办理"), texts(news, R.id.tv_item));

        // 分享 on a found item (mend: the share helper exists before the list's adapter)
        ExpandableListView items = (ExpandableListView) child(pages, SearchSXFragment.class).getView();
        // Group 1 is checked by its title before its row is used.
        assertEquals("华侨子女回国接受义务教育申请", ((BanShiBean) items.getExpandableListAdapter().getGroup(1)).getTitle());
        // The group is clicked before its view is drawn again, so the drawn row reflects the list
        // after that click.
        items.performItemClick(null, 1, 1);
        View row = items.getExpandableListAdapter().getGroupView(1, false, null, items);
        row.findViewById(R.id.ll_btn5).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT must
        // contain the item's page under ROOT.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(ROOT + "page/affair/1001-02"));
    }

    /**
     * Recreating the screen before searching checks that results still reach the rebuilt
     * fragments, with the same total and the same single notice.
     */
    @Test
    public void searchAfterTheScreenIsRecreated() {
        Cai_SearchActivity a = Robolectric.buildActivity(Cai_SearchActivity.class).setup().recreate().get();
        type(a, R.id.ed_search, "侨");
        click(a, R.id.iv_search);
        settle();
        assertEquals("4条", text(a, R.id.tv_total));
        ListView news = (ListView) child(a.getSupportFragmentManager().getFragments(), SearchZXFragment.class).getView();
        assertEquals(Arrays.asList("华侨回国定居审批实现全程网上办理"), texts(news, R.id.tv_item));
    }

    /**
     * Reads the hot-service slots on the home tab, opens an inside page and an outside link, then
     * opens the full list.
     */
    @Test
    public void hotServiceSlotsAndFullList() {
        View home = home(main());
        List<String> slots = new ArrayList<>();
        // The seven labels are read in slot order, from tv_menu_1 to tv_menu_7.
        for (int id : new int[]{R.id.tv_menu_1, R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_4, R.id.tv_menu_5, R.id.tv_menu_6, R.id.tv_menu_7}) {
            slots.add(text(home, id));
        }
        assertEquals(Arrays.asList("为侨服务", "侨眷确认", "换身份证", "港澳通行", "结婚登记", "失业登记", "名称核准"), slots);
        Intent web = tap(home.findViewById(R.id.ll_menu_2), Cai_WebDetailActivity.class);
        assertEquals(ROOT + "page/affair/1001-0101", web.getStringExtra("url"));
        // 港澳通行 is an external link: the browser only after 是的
        home.findViewById(R.id.ll_menu_4).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否允许浏览器打开？", shadowOf(ask).getMessage().toString());
        // Nothing may start while the question is showing, so nextStarted() must still be null.
        assertNull(nextStarted());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the started intent carries the item's page as its data URI.
        assertEquals(ROOT + "page/affair/1001-04", nextStarted().getDataString());

        // The eighth slot opens the full hot list, which must draw nine rows.
        Cai_BanShiHotListActivity list = start(Cai_BanShiHotListActivity.class, tap(home.findViewById(R.id.ll_menu_8), Cai_BanShiHotListActivity.class));
        settle();
        ListView lv = list.findViewById(R.id.lv_unit);
        assertEquals(9, texts(lv, R.id.tv_text).size());
    }

    /**
     * With the store locked, the home tab's requests stay unanswered while the test taps a hot
     * slot and tears the screen down. The tap must start nothing, because the hot list has not yet
     * arrived.
     */
    @Test
    public void slotTappedBeforeTheHotListAndScreenLeftBeforeTheArea() {
        ActivityController<Cai_MainActivity> c;
        synchronized (server.store()) { // the stand-in answers only after this block
            c = Robolectric.buildActivity(Cai_MainActivity.class).setup();
            home(c.get()).findViewById(R.id.ll_menu_2).performClick();
            assertNull(nextStarted());
            c.pause().stop().destroy();
        }
        // Once the lock is released, settling lets the delayed replies arrive after the screen is
        // destroyed; the test passes only if handling them throws nothing.
        settle();
    }

    @Test
    public void overseasChineseServices() {
        // The first slot's list is built from the area the home tab cached.
        Cai_BanShiListActivity a = open(R.id.ll_menu_1, Cai_BanShiListActivity.class);
        assertEquals("为侨服务（掌上全球通办）", text(a, R.id.tv_title));
        ExpandableListAdapter lv = ((ExpandableListView) a.findViewById(R.id.lv_list)).getExpandableListAdapter();
        // 市侨办's 1001 items in 北京市 (cached by the home tab): 侨务服务 (its 海淀区 item left out), 华侨子女…
        assertEquals(2, lv.getGroupCount());
        assertEquals("侨务服务", ((BanShiBean) lv.getGroup(0)).getTitle());
        assertEquals(4, lv.getChildrenCount(0));
    }

    /** The number of a submitted application of the phone's owner, as the apply flow leaves it. */
    private static String submitted(String phone) {
        // Adds a Business with status 1, owned by the given phone, to the store as if the apply
        // flow had submitted it. Its number is a fixed prefix plus the phone from index 7 on, so
        // an eleven-digit phone contributes its last four digits, and a phone shorter than seven
        // characters throws.
        Store.Business b = new Store.Business();
        b.id = "T5-" + phone;
        b.affairId = "1001-0101";
        b.bj_bh = "BJ2025T5" + phone.substring(7);
        b.owner = new Store.Account();
        b.owner.phone = phone;
        b.status = 1;
        b.updated = "2025-03-01 10:00";
        // The store is locked for the insert, as for every other edit here.
        synchronized (server.store()) {
            server.store().businesses.put(b.id, b);
        }
        return b.bj_bh;
    }

    /**
     * Fills in the number, phone and code, presses 查询 and settles, so the answer is on screen
     * before the caller asserts.
     */
    private static void query(Ma_JinDuChaXunActivity a, String number, String phone, String code) {
        type(a, R.id.et_bianHao, number);
        type(a, R.id.et_shouJiHao, phone);
        type(a, R.id.et_yanZhengMa, code);
        click(a, R.id.tv_chaXun);
        settle();
    }

    /**
     * The code is requested first so that server.lastCode(phone) has one. Java evaluates the
     * arguments left to right, so the application is stored before the code is looked up.
     */
    @Test
    public void progressQuery() {
        String phone = "13822220001";
        Ma_JinDuChaXunActivity a = open(R.id.ll_chaxun, Ma_JinDuChaXunActivity.class);
        type(a, R.id.et_shouJiHao, phone);
        click(a, R.id.tv_Vcode);
        settle();
        query(a, submitted(phone), phone, server.lastCode(phone));
        // The status-1 application is shown with its title, state text and update time.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_data).getVisibility());
        assertEquals("归侨、侨眷身份确认", text(a, R.id.tv_detailTitle));
        assertEquals("已提交，等待受理", text(a, R.id.tv_state));
        assertEquals("2025-03-01 10:00", text(a, R.id.tv_date));
    }

    @Test
    public void progressQueryChecks() {
        String phone = "13822220002";
        String number = submitted(phone);
        Ma_JinDuChaXunActivity a = start(Ma_JinDuChaXunActivity.class, null);
        // A seven-digit phone is refused before any code is requested.
        type(a, R.id.et_shouJiHao, "1382222");
        click(a, R.id.tv_Vcode);
        assertEquals("手机号输入不正确", toast());
        // mend: a code reply without its token counts as no code requested
        a.vCodeResult(true, "验证码已发送", String.valueOf(System.currentTimeMillis() + 60000), null);
        query(a, number, phone, "123456");
        assertEquals("请获取验证码", toast());
        // The refusal comes before any result text is shown.
        assertEquals(View.GONE, a.findViewById(R.id.tv_tishi).getVisibility());
        // a wrong code: the server refuses and the screen says so
        click(a, R.id.tv_Vcode);
        settle();
        // Sending 111111 when the real code is 000000, and 000000 otherwise, guarantees the code
        // never matches.
        query(a, number, phone, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        assertEquals("暂无查询结果！", text(a, R.id.tv_tishi));
        assertEquals(View.GONE, a.findViewById(R.id.ll_data).getVisibility());
    }

    /**
     * Inserts a reminder at the head of the phone's list, so the latest call is the newest; its
     * minute is 10 + n, so n = 3 gives "10:13".
     */
    private static void message(String phone, int n) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "1");
        m.addProperty("time", "2025-03-01 10:" + (10 + n));
        m.addProperty("content", "消息" + n);
        synchronized (server.store()) {
            server.store().account(phone).messages.add(0, m);
        }
    }

    /** The reminder rows from message newest down to oldest, then "…" when more can load. */
    private static List<String> messages(int newest, int oldest, boolean more) {
        // For example, messages(12, 3, true) gives 消息12 down to 消息3, ten rows in all, then "…".
        List<String> out = new ArrayList<>();
        for (int n = newest; n >= oldest; n--) {
            out.add("消息" + n);
        }
        if (more) {
            out.add("…");
        }
        return out;
    }

    /**
     * Checks the reminder list's paging and pull-to-refresh against twelve, then thirteen, stored
     * messages.
     */
    @Test
    public void messageRemindersPageAndRefresh() {
        String phone = "13822220003";
        login(phone, null, null);
        for (int n = 1; n <= 12; n++) {
            message(phone, n);
        }
        Cai_MainActivity main = main();
        // Unread reminders make iv_tishi visible on the home tab.
        assertEquals(View.VISIBLE, home(main).findViewById(R.id.iv_tishi).getVisibility());
        Ma_MsgRemindingActivity a = start(Ma_MsgRemindingActivity.class, tap(home(main).findViewById(R.id.rl_xiaoxi), Ma_MsgRemindingActivity.class));
        frames();
        ListView lv = a.findViewById(R.id.lv_magRemind);
        // The first page holds ten reminders, newest first, plus the load-more row.
        assertEquals(messages(12, 3, true), texts(lv, R.id.tv_content));
        // scrolling to the end asks for page 2
        lv.setSelection(lv.getCount() - 1);
        frames();
        assertEquals(messages(12, 1, false), texts(lv, R.id.tv_content));
        // back at the top, pull to refresh (mend: the list starts again from page 1)
        lv.setSelection(0);
        frames();
        // A thirteenth message is added once the list is back at the top, so only a reload from
        // page 1 can show it.
        message(phone, 13);
        long t = SystemClock.uptimeMillis();
        // The drag runs down from y 10 to 710 in seven 100-pixel moves and is released at 800 ms.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 110; y <= 710; y += 100) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 50, 710, 0));
        frames();
        // Thirteen down to four is ten rows plus load-more, which matches only a fresh first page.
        assertEquals(messages(13, 4, true), texts(lv, R.id.tv_content));
    }

    /** Answers the scan screen's album request with a picture of a QR code of the text. */
    private static Intent scan(Ma_ScanActivity a, String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix in UTF-8, so Chinese text survives decoding.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set modules become black (0) and all others white.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", png);
        click(a, R.id.btn_xiangce);
        // The album button must start a pick activity for result; the temporary PNG's file URI is
        // then returned to it as the chosen image.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Idling lets the screen decode the picture and start the result screen that nextStarted()
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    /**
     * A QR link carrying a uuid goes to the login result screen with the uuid as its result, and
     * confirming records a scan login for the logged-in phone under that uuid. Plain text goes to
     * the other result screen, which shows it unchanged.
     */
    @Test
    public void scanLoginCodeAndOtherContent() throws Exception {
        String phone = "13822220004";
        login(phone, null, null);
        Intent i = scan(open(R.id.iv_saoyisao, Ma_ScanActivity.class), "http://127.0.0.1/pubservice_mobile/qrlogin?uuid=t5-web-1");
        assertEquals(Ma_ScanResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("t5-web-1", i.getStringExtra("result"));
        Ma_ScanResultActivity r = start(Ma_ScanResultActivity.class, i);
        click(r, R.id.btn_shure);
        settle();
        assertTrue(r.isFinishing());
        assertEquals(phone, server.store().scanLogins.get("t5-web-1").phone);

        i = scan(start(Ma_ScanActivity.class, null), "办事大厅开放时间 9:00-17:00");
        assertEquals(Ma_ScanResultOtherActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("办事大厅开放时间 9:00-17:00", text(start(Ma_ScanResultOtherActivity.class, i), R.id.tv_result));
    }

    /**
     * Checks the category and department pages of the sunshine screen and the detail lists they
     * open.
     */
    @Test
    public void sunshineAffairs() {
        Ma_YangGuangZhengWuActivity a = open(R.id.ll_zhengwu, Ma_YangGuangZhengWuActivity.class);
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        ListView types = child(pages, ZhengWuLeiBieFragment.class).getView().findViewById(R.id.lv_type);
        // categories with items in 北京市 (人事信息 has only a 海淀区 one)
        assertEquals(Arrays.asList("行政审批", "财政预决算", "规划计划"), texts(types, R.id.tv_type));
        // The first category opens the detail list with typeId "1", and that list's first item
        // opens page S1.
        Intent i = tap(rows(types).get(0), Ma_YGZWItemDetailsActivity.class);
        assertEquals("1", i.getStringExtra("typeId"));
        Ma_YGZWItemDetailsActivity d = start(Ma_YGZWItemDetailsActivity.class, i);
        settle();
        ListView items = d.findViewById(R.id.lv_details);
        assertEquals(Arrays.asList("2024年度归侨侨眷身份确认情况公示", "企业登记审批结果公示（第12期）"), texts(items, R.id.tv_name));
        assertEquals(ROOT + "page/sunshine/S1", tap(rows(items).get(0), Cai_WebDetailActivity.class).getStringExtra("url"));

        // The department page lists the departments, and the second passes organizationId "12".
        click(a, R.id.rl_buMen);
        ListView depts = child(pages, ZhengWuBuMenFragment.class).getView().findViewById(R.id.lv_type);
        assertEquals(Arrays.asList("市侨办", "市公安局", "市工商局"), texts(depts, R.id.tv_type));
        assertEquals("12", tap(rows(depts).get(1), Ma_YGZWItemDetailsActivity.class).getStringExtra("organizationId"));
    }

    @Test
    public void onlineDeclarationNotOpen() {
        click(main(), R.id.ll_shenbao);
        assertEquals("该功能暂未开放，敬请期待", toast());
    }
}
