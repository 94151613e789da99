/*
 * Tests the service item pages: filtering and searching items, opening an item's guide in a web
 * view, booking a slot, adding a favourite and sharing. Filter pages or direct intents start the
 * item list. tap opens a row's action panel, whose buttons start the guide, booking, favourite or
 * share actions. Links on the guide go straight to its WebViewClient the way the web view would
 * pass them. Screens that are started are read from the shared queue of intents. Bookings and
 * favourites are checked in the server's store while holding its monitor.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.AppTestBase;
import com.dralaro.fragments.BanShiFragment;
import com.dralaro.fragments.FaRenBanShiFragment;
import com.dralaro.fragments.GeRenBanShiFragment;
import com.dralaro.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** Issue 6: browse and filter service items, the guide, booking, favourite and share. */
public class ServiceItemJobsTest extends AppTestBase {

    /** Opens a filter once its list has arrived and returns the dialog's list of entries. */
    private static ListView filter(View page, int id) {
        // The newest dialog before the click is kept so a dialog that is already showing is not
        // taken as the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // The click is repeated on every poll, because the filter opens no dialog until its
            // list has arrived; the wait ends when a new dialog shows.
            page.findViewById(id).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Presses 查询 on a filter page, starts the list it asks for and waits for the rows. */
    private static Cai_BanShiListActivity query(View page) {
        page.findViewById(R.id.btn_chaXun).performClick();
        Intent i = nextStarted();
        assertEquals(Cai_BanShiListActivity.class.getName(), i.getComponent().getClassName());
        Cai_BanShiListActivity a = start(Cai_BanShiListActivity.class, i);
        // The list fills from the server, so the wait ends only once at least one group is
        // present.
        waitFor(() -> ((ExpandableListView) a.findViewById(R.id.lv_list)).getExpandableListAdapter().getGroupCount() > 0);
        return a;
    }

    /** The list the 办事 filter page opens for a keyword (no filter chosen, no area cached). */
    private static Cai_BanShiListActivity list(String keyword) {
        // The same extras the filter page would send, with "0" for every filter, meaning none
        // chosen.
        Intent i = new Intent().putExtra("serviceId", "1001").putExtra("keyword", keyword).putExtra("dataScope", "0");
        for (String k : new String[]{"organizationId", "subjectId", "objectId", "lifeCycleId", "affairTypeId"}) {
            i.putExtra(k, "0");
        }
        Cai_BanShiListActivity a = start(Cai_BanShiListActivity.class, i);
        waitFor(() -> ((ExpandableListView) a.findViewById(R.id.lv_list)).getExpandableListAdapter().getGroupCount() > 0);
        return a;
    }

    private static List<String> titles(Cai_BanShiListActivity a) {
        // Idling first lets the list lay out its children, and only the laid-out rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView lv = a.findViewById(R.id.lv_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(R.id.tv_text);
            // A child with no tv_text still gets an entry so that each index in the result matches
            // the child's position.
            out.add(t == null ? "…" : t.getText().toString());
        }
        return out;
    }

    private static View row(Cai_BanShiListActivity a, String title) {
        ExpandableListView lv = a.findViewById(R.id.lv_list);
        // Because titles keeps one entry per child, the index found there is the child's position
        // in the list.
        int n = titles(a).indexOf(title);
        assertTrue(title, n >= 0);
        return lv.getChildAt(n);
    }

    /** Taps an item's row as the user does and returns the row with its action panel. */
    private static View tap(Cai_BanShiListActivity a, String title) {
        View v = row(a, title);
        // The action panel may already be open, and a second tap could close it.
        if (v.findViewById(R.id.ll_onClick).getVisibility() == View.VISIBLE) {
            return v;
        } else if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            ExpandableListView lv = a.findViewById(R.id.lv_list);
            lv.performItemClick(v, lv.getPositionForView(v), 0);
        }
        // The row is looked up again, since the click can make the list redraw, and the panel must
        // now be showing.
        View r = row(a, title);
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_onClick).getVisibility());
        return r;
    }

    /** Logs in through the login screen and forgets the screens that opened on the way. */
    private static void signIn(String phone, String name, String idCard) {
        login(phone, name, idCard);
        // Login can start several screens; emptying the queue keeps them from being read as
        // intents from later clicks.
        while (nextStarted() != null) {
        }
    }

    private static Intent started(Class<?> cls) {
        // Fails unless a screen was started and it is of the expected class.
        Intent i = nextStarted();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Cai_WebBanShiDetailActivity guide(Cai_BanShiListActivity a, String title) {
        // The first button in the action panel opens the guide.
        tap(a, title).findViewById(R.id.ll_btn1).performClick();
        return start(Cai_WebBanShiDetailActivity.class, started(Cai_WebBanShiDetailActivity.class));
    }

    /** A link on the guide page, handed to the page's WebViewClient as the WebView does. */
    private static void link(Cai_WebBanShiDetailActivity d, String url) {
        WebView w = d.findViewById(R.id.wv_web);
        // The client must return true, meaning it handled the url itself; idling then runs any
        // work it posted.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseAndFilterFromTabAndHome() {
        Cai_MainActivity main = start(Cai_MainActivity.class, null);
        // home caches the first area, 北京市, whose lb_url the list sends
        waitFor(() -> ACache.get(RuntimeEnvironment.getApplication(), "area").getAsObject("areaInfo") != null);
        click(main, R.id.ll_tabTwo);
        BanShiFragment tab = child(main.getSupportFragmentManager().getFragments(), BanShiFragment.class);
        View page = child(tab.getChildFragmentManager().getFragments(), GeRenBanShiFragment.class).getView();
        for (int id : new int[]{R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_1}) {
            // Opening each filter in turn checks that each one lists "全部" first; rl_1 comes last
            // and is then opened once more below.
            assertEquals("全部", filter(page, id).getAdapter().getItem(0).toString());
        }
        ListView orgs = filter(page, R.id.rl_1);
        assertEquals("市侨办", orgs.getAdapter().getItem(1).toString());
        // Picking entry 1 chooses that department and shows its name on the page.
        orgs.performItemClick(null, 1, 1);
        assertEquals("市侨办", text(page, R.id.tv_buMen));
        ((TextView) page.findViewById(R.id.ed_search)).setText("侨");
        Cai_BanShiListActivity a = query(page);
        // 1001 items of 市侨办 with 侨 in 北京市: the group (its 海淀区 item left out) and one leaf.
        assertEquals(Arrays.asList("侨务服务", "华侨子女回国接受义务教育申请"), titles(a));
        ((ExpandableListView) a.findViewById(R.id.lv_list)).expandGroup(0);
        assertEquals(Arrays.asList("侨务服务", "归侨、侨眷身份确认", "华侨回国定居审批", "归侨身份认定", "侨眷身份证明",
                "华侨子女回国接受义务教育申请"), titles(a));

        // 网上预约 on the home tab: 法人办事 lists only the 1002 items that can be booked.
        click(main, R.id.ll_tabOne);
        click(main, R.id.ll_yuyue);
        Intent i = started(Cai_BanShiSelectActivity.class);
        // The booking entry on the home tab asks for dataScope "1", so the list keeps only items
        // that can be booked.
        assertEquals("1", i.getStringExtra("dataScope"));
        Cai_BanShiSelectActivity select = start(Cai_BanShiSelectActivity.class, i);
        click(select, R.id.tv_faRenBanShi);
        a = query(child(select.getSupportFragmentManager().getFragments(), FaRenBanShiFragment.class).getView());
        ((ExpandableListView) a.findViewById(R.id.lv_list)).expandGroup(1);
        assertEquals(Arrays.asList("侨资企业认定", "企业登记", "内资公司设立登记"), titles(a));
    }

    @Test
    public void guidePageAndItsLinks() {
        Cai_BanShiListActivity a = list("华侨子女");
        Cai_WebBanShiDetailActivity d = guide(a, "华侨子女回国接受义务教育申请");
        WebView w = d.findViewById(R.id.wv_web);
        String url = ROOT + "page/affair/1001-02?yy=1&&sq=0";
        // The guide loads ROOT plus the item's page path, including the query flags.
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        assertEquals("办事指南", text(d.getWindow().getDecorView(), R.id.tv_title));
        link(d, ROOT + "page/notice/1");
        // An ordinary page link loads in the same web view and starts no screen.
        assertEquals(ROOT + "page/notice/1", shadowOf(w).getLastLoadedUrl());
        assertNull(nextStarted());
        // "1" book while logged out: login first.
        link(d, "http://aaaaa.com/?op=1");
        // The op=1 link while logged out shows a toast and opens the login screen.
        assertEquals("请先登录", toast());
        started(Cai_LoginActivity.class);
        // "4" share: the page's title and URL go to the share.
        link(d, "http://aaaaa.com/?op=4");
        Intent send = shared();
        // The shared text contains the guide's url, and the subject is the item's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        assertEquals("华侨子女回国接受义务教育申请", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // an item without booking: the page offers no booking link
        a = list("失业登记");
        // This item's guide url has yy=0, whereas the bookable item above has yy=1.
        assertEquals(ROOT + "page/affair/1001-06?yy=0&&sq=0",
                shadowOf((WebView) guide(a, "失业登记").findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    private static Intent shared() {
        // Sharing starts a chooser that wraps the ACTION_SEND intent, which is then unwrapped and
        // returned.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void bookAnAppointment() {
        signIn("13833330001", "张三", "110101199001011234");
        Cai_BanShiListActivity a = list("华侨子女");
        tap(a, "华侨子女回国接受义务教育申请").findViewById(R.id.ll_btn2).performClick();
        Intent i = started(Cai_YuYueActivity.class);
        // The booking screen receives the item's id, the same id that appears in its guide path.
        assertEquals("1001-02", i.getStringExtra("id"));
        Cai_YuYueActivity y = start(Cai_YuYueActivity.class, i);
        assertEquals("张三", text(y.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("110101199001011234", text(y.getWindow().getDecorView(), R.id.tv_zhengjianhao));
        RecyclerView rv = y.findViewById(R.id.rv_date);
        // The day columns arrive from the server; more than one item must be present before the
        // second column exists.
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        View day = rv.getChildAt(1);
        // An open morning slot reads as remaining places, starting with "余".
        assertTrue(((TextView) day.findViewById(R.id.tv_shangwu)).getText().toString().startsWith("余"));
        String month = ((TextView) day.findViewById(R.id.tv_date)).getText().toString();
        day.findViewById(R.id.tv_shangwu).performClick();
        String date = chosen(rv);
        // The chosen slot text ends with the day text from the column tapped and the morning
        // hours.
        assertTrue(date, date.endsWith("-" + month + " 上午9:00~12:00"));
        // The notice must be ticked first.
        click(y, R.id.tv_queding);
        // Confirming before the notice box is ticked is refused with a toast.
        assertEquals("请先阅读《预约须知》并勾选同意", toast());
        click(y, R.id.tv_yyxz);
        started(Cai_YuyueXuzhiActivity.class);
        click(y, R.id.iv_yyxz);
        click(y, R.id.tv_queding);
        // After success, the booking is stored with exactly the slot text shown on screen.
        waitFor(() -> "预约成功".equals(toast()));
        assertTrue(y.isFinishing());
        Store.Booking b = booking("13833330001");
        assertEquals(date, b.date);
        assertEquals("华侨子女回国接受义务教育申请", b.title);
    }

    /** The chosen slot shown under the day columns (whose cells reuse the id tv_date). */
    private static String chosen(RecyclerView rv) {
        ViewGroup p = (ViewGroup) rv.getParent();
        // The chosen-slot view shares the id tv_date with the day cells, so it is found as the
        // sibling right after the RecyclerView rather than by id.
        return ((TextView) p.getChildAt(p.indexOfChild(rv) + 1)).getText().toString();
    }

    private static Store.Booking booking(String phone) {
        // The scan runs under the store's monitor and returns the first booking whose owner has
        // this phone, or null if there is none.
        synchronized (server.store()) {
            for (Store.Booking b : server.store().bookings) {
                if (b.owner.phone.equals(phone)) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void resetClearsTheChosenSlot() {
        signIn("13833330002", "李四", "110101199002021234");
        Cai_BanShiListActivity a = list("华侨子女");
        tap(a, "华侨子女回国接受义务教育申请").findViewById(R.id.ll_btn2).performClick();
        Cai_YuYueActivity y = start(Cai_YuYueActivity.class, started(Cai_YuYueActivity.class));
        RecyclerView rv = y.findViewById(R.id.rv_date);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(1).findViewById(R.id.tv_xiawu).performClick();
        click(y, R.id.tv_chongzhi);
        // Reset empties the chosen slot text even though a slot had been picked.
        assertEquals("", chosen(rv));
        click(y, R.id.iv_yyxz);
        click(y, R.id.tv_queding);
        // With no slot chosen, confirming is refused and no booking is stored.
        assertEquals("请选择预约日期", toast());
        assertNull(booking("13833330002"));
    }

    @Test
    public void bookingGatesAndExternalBookingLink() {
        // logged out: the row asks for a login
        Cai_BanShiListActivity a = list("华侨子女");
        tap(a, "华侨子女回国接受义务教育申请").findViewById(R.id.ll_btn2).performClick();
        assertEquals("请先登录", toast());
        started(Cai_LoginActivity.class);
        // logged in without real name: the guide's link refuses
        signIn("13833330003", null, null);
        a = list("华侨子女");
        link(guide(a, "华侨子女回国接受义务教育申请"), "http://aaaaa.com/?op=1");
        // A logged-in account without real-name details is refused with a toast, and no screen
        // opens.
        assertEquals("请在账户信息页面实名认证，才可以使用预约功能", toast());
        assertNull(nextStarted());
        // an item booked on another site: row and guide link open that page
        a = list("港澳通行证");
        String booking = ROOT + "page/booking/1001-04";
        tap(a, "往来港澳通行证签发").findViewById(R.id.ll_btn2).performClick();
        // For this item, the row's booking button opens a web page at the item's booking url
        // instead of the booking screen.
        assertEquals(booking, started(Cai_WebDetailActivity.class).getStringExtra("url"));
        link(guide(a, "往来港澳通行证签发"), "http://aaaaa.com/?op=1");
        Intent web = started(Cai_WebDetailActivity.class);
        // The guide's op=1 link opens the same page with the title "预约".
        assertEquals("预约", web.getStringExtra("title"));
        assertEquals(booking, web.getStringExtra("url"));
    }

    @Test
    public void favouriteAnItem() {
        signIn("13833330004", null, null);
        Cai_BanShiListActivity a = list("失业登记");
        View btn = tap(a, "失业登记").findViewById(R.id.ll_btn4);
        btn.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        // After a successful favourite the button is disabled.
        assertFalse(btn.isEnabled());
        Store.Account acc = null;
        // The account is found and its favourites checked while holding the store's monitor.
        synchronized (server.store()) {
            for (Store.Account x : server.store().accounts) {
                if (x.phone.equals("13833330004")) {
                    acc = x;
                }
            }
            assertEquals(1, acc.favourites.size());
            assertEquals("失业登记", acc.favourites.get(0).get("name").getAsString());
            // The stored url is the guide's path without its query.
            assertEquals(ROOT + "page/affair/1001-06", acc.favourites.get(0).get("url").getAsString());
        }
        // the guide's link for the same item: the server's refusal reaches the screen
        link(guide(a, "失业登记"), "http://aaaaa.com/?op=3");
        // Adding the same item again through the guide's op=3 link reaches the server, whose
        // refusal message is shown as a toast.
        waitFor(() -> "您已经收藏过该事项".equals(toast()));
    }

    /** Favourites the item on a row, then draws that row's view for another item, as scrolling does. */
    private static boolean favouriteThenRecycle(Cai_BanShiListActivity a, String title, int group, int child) {
        View row = tap(a, title);
        row.findViewById(R.id.ll_btn4).performClick();
        settle();
        assertEquals("收藏成功", toast());
        ExpandableListView lv = a.findViewById(R.id.lv_list);
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        // The favourited row is passed in as convertView, so the adapter rebinds that view for
        // another group (child below zero) or child, as happens during scrolling.
        View v = child < 0 ? ad.getGroupView(group, false, row, lv) : ad.getChildView(group, child, false, row, lv);
        // Returns whether the rebound row's favourite button is enabled for the item it now shows.
        return v.findViewById(R.id.ll_btn4).isEnabled();
    }

    @Test
    public void recycledRowsOfferFavouriteForTheirItem() {
        signIn("13833330005", null, null);
        // An empty keyword gives the full list, so both a group row and a child row can be tried.
        Cai_BanShiListActivity a = list("");
        assertTrue(favouriteThenRecycle(a, "失业登记", 1, -1));
        ((ExpandableListView) a.findViewById(R.id.lv_list)).expandGroup(0);
        // Group 0 must be expanded before its first child has a row to tap.
        assertTrue(favouriteThenRecycle(a, "归侨身份认定", 0, 0));
    }

    @Test
    public void shareAnItem() {
        Cai_BanShiListActivity a = list("失业登记");
        tap(a, "失业登记").findViewById(R.id.ll_btn5).performClick();
        Intent send = shared();
        assertEquals("失业登记", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sharing from the row sends the item's name as the subject and its guide path in the
        // text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ROOT + "page/affair/1001-06"));
    }
}
