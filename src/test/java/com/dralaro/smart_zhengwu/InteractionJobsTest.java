/*
 * Drives the consult, suggestion, complaint, favourites, appointment and rating screens end to end
 * and checks what each stores on the server and shows in its "my" list. Each test logs in, opens
 * screens through the main screen's tabs and captures the intents they start. It fills forms, asks
 * for an SMS code, submits and waits for the screen to close. It then reads the list rows the
 * adapter draws. Tests share the server's store and the queue of started intents, so helpers empty
 * that queue before a click whose intent they want.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dralaro.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Jobs J38–J45, J47: consult, suggest, complain, my lists, appointments, favourites, 评价. */
public class InteractionJobsTest extends AppTestBase {

    /** Clicks a view of the screen and returns the screen that the click opened (or null). */
    private static Intent open(Activity a, int id) {
        // Each call removes one queued intent, so the loop ends only when the queue is empty and
        // the next read can only be the intent this click starts.
        while (nextStarted() != null) {
            // forget the screens opened before
        }
        click(a, id);
        // Null when the click started no screen, which the rating test relies on when the user is
        // logged in.
        return nextStarted();
    }

    /** The main screen on the given tab (R.id.ll_tabThree = 互动, ll_tabFour = 我的). */
    private static Cai_MainActivity tab(int tabId) {
        // Each call starts a new main screen, so state set on an earlier instance does not carry
        // over.
        Cai_MainActivity main = start(Cai_MainActivity.class, null);
        click(main, tabId);
        return main;
    }

    /** Picks entry i of the list dialog that is showing. */
    private static void pick(int i) {
        // The list dialog opened by the last click is the newest dialog, and its ListView receives
        // the click directly.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, i, i);
        // Idling the main looper runs the work the item click posts, so the chosen entry's text is
        // on screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the screen's list, as the screen's adapter draws it. */
    private static View row(Activity a, int i) {
        ListView lv = a.findViewById(R.id.lv_list);
        // Passing no convertView makes the adapter build a fresh row for item i, so the row can be
        // read even when it is not laid out on screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Asks for an SMS code on the screen and types the code that the stand-in sent. */
    private static void smsCode(Activity a, int button, int field, String phone) {
        click(a, button);
        // The code request must finish before lastCode can return the code sent to this phone.
        settle();
        type(a, field, server.lastCode(phone));
    }

    private static void submit(Activity a, int button) {
        click(a, button);
        // A successful submit closes the screen, so waiting for isFinishing means the server has
        // accepted the form before the toast is read.
        waitFor(a::isFinishing);
    }

    @Test
    public void consultThenMyConsultations() {
        login("13866660001", null, null);
        // The home tab's consult entry and the interaction tab's entry both open the same consult
        // screen.
        Intent home = open(start(Cai_MainActivity.class, null), R.id.ll_zixun);
        assertEquals(Ma_ZiXunActivity.class.getName(), home.getComponent().getClassName());
        Cai_MainActivity main = tab(R.id.ll_tabThree);
        Intent i = open(main, R.id.ll_ziXun);
        assertEquals(Ma_ZiXunActivity.class.getName(), i.getComponent().getClassName());
        Ma_ZiXunActivity a = start(Ma_ZiXunActivity.class, i);
        // The phone field is pre-filled from the logged-in account.
        assertEquals("13866660001", text(a, R.id.ed_phone));
        click(a, R.id.btn_tiJiao);
        // With no department chosen, submit is refused before any other check.
        assertEquals("请选择咨询部门", toast());
        click(a, R.id.rl_danwei);
        // Entry 2 of the department dialog is the one the field then shows.
        pick(2);
        assertEquals("市国土局", text(a, R.id.tv_danwei));
        type(a, R.id.et_biaoTi, "宅基地");
        type(a, R.id.et_neiRong, "如何办理宅基地确权？");
        smsCode(a, R.id.tv_yanzhengma, R.id.et_yanZhengMa, "13866660001");
        submit(a, R.id.btn_tiJiao);
        assertEquals("提交成功", toast());

        // On this tab, rl_ziXun opens the user's own consultations rather than a new form.
        Ma_MyZiXunActivity list = start(Ma_MyZiXunActivity.class, open(main, R.id.rl_ziXun));
        // Rows arrive from the server after the screen starts, so the test waits for exactly one.
        waitFor(() -> count(list) == 1);
        View r = row(list, 0);
        assertEquals("市国土局", text(r, R.id.tv_danwei));
        assertEquals("宅基地", text(r, R.id.tv_biaoTi));
        assertEquals("如何办理宅基地确权？", text(r, R.id.tv_neiRong));
        assertEquals("暂无答复", text(r, R.id.tv_huiFuNeiRong));
    }
    @Test
    public void suggestThenMySuggestions() {
        login("13866660002", null, null);
        Cai_MainActivity main = tab(R.id.ll_tabThree);
        Ma_JianYiActivity a = start(Ma_JianYiActivity.class, open(main, R.id.ll_jianYi));
        click(a, R.id.rl_danwei);
        pick(0);
        // Ticking this box is what makes the stored suggestionWay read "1" further down.
        click(a, R.id.cb_shiMing);
        type(a, R.id.et_biaoTi, "延长服务时间");
        type(a, R.id.et_neiRong, "建议周六上午开放窗口。");
        smsCode(a, R.id.tv_yanzhengma, R.id.et_yanZhengMa, "13866660002");
        submit(a, R.id.btn_tiJiao);
        assertEquals("提交成功", toast());
        // The stored suggestion is read straight from the account in the store, not through the
        // app.
        assertEquals("1", account("13866660002").suggestions.get(0).get("suggestionWay").getAsString());

        Intent i = open(main, R.id.rl_jianYi);
        // The intent that opens the suggestions list carries intFlag 2.
        assertEquals(2, i.getIntExtra("intFlag", 0));
        Cai_MyJianYiActivity list = start(Cai_MyJianYiActivity.class, i);
        waitFor(() -> count(list) == 1);
        View r = row(list, 0);
        // This is the department behind entry 0 of the dialog picked above.
        assertEquals("市发改委", text(r, R.id.tv_danwei));
        assertEquals("延长服务时间", text(r, R.id.tv_biaoTi));
        assertEquals("建议周六上午开放窗口。", text(r, R.id.tv_neiRong));
    }

    @Test
    public void complainThenMyComplaints() {
        login("13866660003", null, null);
        Cai_MainActivity main = tab(R.id.ll_tabThree);
        Cai_TouSuActivity a = start(Cai_TouSuActivity.class, open(main, R.id.ll_touSuo));
        click(a, R.id.rl_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 is shown as 3 in the field below.
        date.updateDate(2020, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-3-7", text(a, R.id.tv_date));
        click(a, R.id.rl_ceng);
        pick(1);
        click(a, R.id.rl_qu);
        pick(2);
        click(a, R.id.rl_chuangkou);
        // The window dialog's entry at index 21 is labelled "22", as the check below confirms.
        pick(21);
        click(a, R.id.rl_bumen);
        pick(3);
        assertEquals("22", text(a, R.id.tv_chuangkou));
        type(a, R.id.ed_xingming, "张三");
        type(a, R.id.ed_bianhao, "A-017");
        // Sending with no complaint type ticked is refused with a toast.
        click(a, R.id.bn_send);
        assertEquals("请勾选投诉类型", toast());
        ((ViewGroup) a.findViewById(R.id.ll_type2)).getChildAt(1).findViewById(R.id.iv_select).performClick();
        ((ViewGroup) a.findViewById(R.id.ll_type3)).getChildAt(2).findViewById(R.id.iv_select).performClick();
        type(a, R.id.ed_biaoti, "窗口无人");
        type(a, R.id.ed_miaosu, "上午十点窗口无人办公。");
        // Choosing no reply makes the list show the "no reply needed" text instead of a reply.
        click(a, R.id.ll_huifu_no);
        smsCode(a, R.id.tv_yanzhengma, R.id.ed_yanzhengma, "13866660003");
        submit(a, R.id.bn_send);
        assertEquals("投诉已提交", toast());
        // The two ticked boxes (second child of ll_type2, third child of ll_type3) are stored
        // together as one comma-joined string.
        assertEquals("6,12", account("13866660003").complaints.get(0).get("complaintTypes").getAsString());

        Cai_MyTouSuActivity list = start(Cai_MyTouSuActivity.class, open(main, R.id.rl_touSu));
        waitFor(() -> count(list) == 1);
        View r = row(list, 0);
        // The list shows the complaint's date with a zero-padded month and day, while the form
        // showed them unpadded.
        assertEquals("2020-03-07", text(r, R.id.tv_riQi));
        assertEquals("上午十点窗口无人办公。", text(r, R.id.tv_neiRong));
        assertEquals("已受理", text(r, R.id.tv_zhuangTai));
        assertEquals("您选择了无需答复", text(r, R.id.tv_huiFuNeiRong));
    }

    @Test
    public void myAppointments() {
        login("13866660004", "李四", "110101199001011234");
        // The booking is placed in the store directly, so only the list screen is under test here.
        Store.Booking b = new Store.Booking();
        b.owner = account("13866660004");
        b.affairId = "x";
        b.day = "2030-01-07";
        b.half = "上午";
        b.title = "户口迁移";
        b.date = "2030-01-07 上午";
        b.addrress = "政务服务中心一层";
        b.state = "已预约";
        // The store's monitor is held while its bookings list is changed, as booking() in the
        // other test class also does when it scans the list.
        synchronized (server.store()) {
            server.store().bookings.add(b);
        }
        // rl_2 on the 我的 tab opens the user's appointments.
        Cai_MyYuYueActivity list = start(Cai_MyYuYueActivity.class, open(tab(R.id.ll_tabFour), R.id.rl_2));
        waitFor(() -> count(list) == 1);
        View r = row(list, 0);
        assertEquals("户口迁移", text(r, R.id.tv_title));
        assertEquals("2030-01-07 上午", text(r, R.id.tv_date));
        assertEquals("政务服务中心一层", text(r, R.id.tv_addr));
        assertEquals("已预约", text(r, R.id.tv_static));
    }

    @Test
    public void myFavouritesOpenTheGuide() {
        login("13866660005", null, null);
        JsonObject f = new JsonObject();
        f.addProperty("name", "护照签发");
        f.addProperty("enTime", "2020-03-07 10:00");
        f.addProperty("url", "http://127.0.0.1/guide/1");
        // The favourite is added to the account directly rather than through the app.
        account("13866660005").favourites.add(f);
        Cai_MyShouCangActivity list = start(Cai_MyShouCangActivity.class, open(tab(R.id.ll_tabFour), R.id.rl_4));
        waitFor(() -> count(list) == 1);
        View r = row(list, 0);
        assertEquals("护照签发", text(r, R.id.tv_text));
        assertEquals("2020-03-07 10:00", text(r, R.id.tv_riQi));
        // The row's first button opens the guide and starts a web detail screen, whose intent is
        // then read from the queue.
        r.findViewById(R.id.ll_btn1).performClick();
        Cai_WebDetailActivity web = start(Cai_WebDetailActivity.class, nextStarted());
        assertEquals("办事指南", text(web, R.id.tv_title));
        // The web view loads the url stored with the favourite.
        assertEquals("http://127.0.0.1/guide/1", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void pingJiaOpensLoginOnlyWhenLoggedOut() {
        // While logged out, the rating entry sends the user to the login screen.
        Intent i = open(tab(R.id.ll_tabThree), R.id.rl_pingJia);
        assertEquals(Cai_LoginActivity.class.getName(), i.getComponent().getClassName());
        login("13866660006", null, null);
        // Once logged in, the same entry starts no new screen.
        assertNull(open(tab(R.id.ll_tabThree), R.id.rl_pingJia));
    }

    @Test
    public void myConsultationsAskForLoginAfterLogoutOnTheSameMainScreen() {
        // The main screen is created before login, so it must look up the login state again on
        // each click.
        Cai_MainActivity main = tab(R.id.ll_tabThree);
        login("13866660009", null, null);
        assertEquals(Ma_MyZiXunActivity.class.getName(), open(main, R.id.rl_ziXun).getComponent().getClassName());
        Cai_SettingActivity s = start(Cai_SettingActivity.class, null);
        // rl_4 on the settings screen logs out and closes settings.
        click(s, R.id.rl_4);
        waitFor(s::isFinishing);
        // The same main screen now sends the tap to the login screen.
        assertEquals(Cai_LoginActivity.class.getName(), open(main, R.id.rl_ziXun).getComponent().getClassName());
    }

    @Test
    public void codeChecksAndServerRefusal() {
        login("13866660007", null, null);
        Ma_ZiXunActivity a = start(Ma_ZiXunActivity.class, null);
        click(a, R.id.rl_danwei);
        pick(5);
        type(a, R.id.et_biaoTi, "t");
        type(a, R.id.et_neiRong, "c");
        click(a, R.id.btn_tiJiao);
        // Submitting before asking for a code is refused with a toast.
        assertEquals("请先获取验证码", toast());
        type(a, R.id.ed_phone, "12345");
        click(a, R.id.tv_yanzhengma);
        assertEquals("手机号输入不正确", toast());
        // An invalid phone number is cleared from the field after the toast.
        assertEquals("", text(a, R.id.ed_phone));
        type(a, R.id.ed_phone, "13866660007");
        smsCode(a, R.id.tv_yanzhengma, R.id.et_yanZhengMa, "13866660007");
        String good = server.lastCode("13866660007");
        // Picks whichever of the two fixed codes differs from the real one, so the typed code is
        // always wrong.
        type(a, R.id.et_yanZhengMa, good.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_tiJiao);
        settle();
        // The server rejects the code, the screen stays open and nothing is stored for the
        // account.
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
        assertTrue(account("13866660007").consultations.isEmpty());
    }

    @Test
    public void myConsultationsLoadTheNextPageAtTheEnd() {
        login("13866660008", null, null);
        // Each item is inserted at the front, so t21 ends up first and t1 last among the 21 rows.
        for (int n = 1; n <= 21; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("organizationName", "市发改委");
            o.addProperty("title", "t" + n);
            o.addProperty("content", "c");
            o.addProperty("date", "2020-01-01 10:00");
            o.addProperty("replyContent", "暂无答复");
            account("13866660008").consultations.add(0, o);
        }
        Ma_MyZiXunActivity a = start(Ma_MyZiXunActivity.class, null);
        waitFor(() -> count(a) == 21);
        assertEquals("t21", text(row(a, 0), R.id.tv_biaoTi));
        ListView lv = a.findViewById(R.id.lv_list);
        // Selecting the last row and laying the list out at a real size is what makes the list
        // reach its end.
        lv.setSelection(20);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        settle();
        assertEquals(21, count(a));
        // After the end is reached the list still holds 21 rows, with the oldest item last.
        assertEquals("t1", text(row(a, 20), R.id.tv_biaoTi));
    }

    private static int count(Activity a) {
        // getCount counts every item in the adapter, not only the rows on screen.
        return ((ListView) a.findViewById(R.id.lv_list)).getCount();
    }

    private static Store.Account account(String phone) {
        return server.store().account(phone);
    }
}
