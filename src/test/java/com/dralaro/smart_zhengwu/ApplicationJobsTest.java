/*
 * Runs the online-application screens under Robolectric against the stub server and checks both
 * the widgets and the business records in server.store(). Each test logs in and starts each
 * activity with the intent the app itself fired, which started() captures. Results that the system
 * would deliver between activities are fed in by hand with receiveResult. The helpers chain
 * together: materials() fills the applicant form and opens the materials screen, upload()/photo()
 * answer the picture picker, and openForm()/fillAndSave()/back() complete the electronic form and
 * return to materials. Store records are read and changed only while holding the store's monitor,
 * and the static form field keeps the applicant screen for tests that must send it a result later.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.AppTestBase;
import com.dralaro.utils.loctionpic.ImageItem;
import com.dralaro.values.BiaoGeBean;
import com.dralaro.values.CaiLiaoFormsBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Issue 7: online application (J30–J33), my applications (J46) and the second 我的申请 screen (J48). */
public class ApplicationJobsTest extends AppTestBase {

    /**
     * Identity number used to log in. The applicant form must prefill it before materials() goes
     * on, and the prefill test compares its masked display against it.
     */
    private static final String ID_CARD = "110101199003071234";

    /** The next started activity of the class, skipping others. */
    private static Intent started(Class<?> cls) {
        // A one-element array lets the lambda hand the matched intent out, because locals captured
        // by a lambda must be effectively final.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            // Drains the queue of started intents. Intents for other classes are consumed and
            // dropped, so a later call cannot find them, and waitFor retries until a matching one
            // turns up.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                // Implicit intents have no component and are skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    private static Store.Business business(String id) {
        // Takes the same lock the tests hold when they change businesses.
        synchronized (server.store()) {
            return server.store().businesses.get(id);
        }
    }

    private static void press(int button) {
        // The latest dialog is either a support AlertDialog or a framework one, such as
        // DatePickerDialog, which extends android.app.AlertDialog, so the matching cast is chosen
        // before the button is fetched.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(button) : ((android.app.AlertDialog) d).getButton(button)).performClick();
        // Runs the work that the click posted to the main looper, so callers can assert right
        // after press().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the latest list dialog (BsSelectDialog's pickers). */
    private static void pick(int pos) {
        // Assumes the latest dialog is a support AlertDialog built with a list, as the gender and
        // situation pickers are.
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the item view from the adapter instead of taking a child of the list, because the
        // list in a dialog that was never laid out may have no children. The position is also
        // passed as the row id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The applicant form that materials() went through. */
    private static Ma_ApplyForActivity form;

    /** Logs in, fills the applicant form of an item without situations and returns its materials screen. */
    private static Ma_ApplyMaterialsActivity materials(String phone, String sxId) {
        // Login stores the name and number that the applicant form prefills.
        login(phone, "张三", ID_CARD);
        form = start(Ma_ApplyForActivity.class, new Intent().putExtra("sxId", sxId));
        // The number arrives asynchronously, and typing before it lands could be overwritten.
        waitFor(() -> text(form, R.id.et_IDNumber).equals(ID_CARD));
        type(form, R.id.et_place, "北京");
        // Ticks the agreement box; without it 办理 does not go on.
        click(form, R.id.ll_xieYi);
        click(form, R.id.bn_banLi);
        // The items used here have no situations, so 办理 leads straight to the materials screen
        // with no picker dialog in between.
        return start(Ma_ApplyMaterialsActivity.class, started(Ma_ApplyMaterialsActivity.class));
    }

    private static View row(Ma_ApplyMaterialsActivity m, int list, int i) {
        // Rows are direct children of the list container, so the i-th child is the i-th material
        // or form row.
        return ((ViewGroup) m.findViewById(list)).getChildAt(i);
    }

    /** Plays the system camera (result 1) or album (result 2): Cai_AddPicActivity answers with a small image file. */
    private static void photo(Ma_ApplyMaterialsActivity m, int i, int result) throws Exception {
        // Each row's upload button launches Cai_AddPicActivity; its intent is taken so the result
        // can be answered against it.
        row(m, R.id.lv_list, i).findViewById(R.id.btn_upload).performClick();
        Intent pick = started(Cai_AddPicActivity.class);
        // The file name carries the row index, so uploads for different rows do not overwrite each
        // other.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes the decoded bytes of a fixed Base64 string as the picture's content; the
            // later upload checks only need them to be non-empty.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        ImageItem item = new ImageItem();
        item.imagePath = f.getPath();
        // Echoes the picker intent's ID extra back in the result data.
        Intent data = new Intent().putExtra("ID", pick.getStringExtra("ID"));
        // Result 1 carries picPath as a plain String path, while result 2 carries an ArrayList
        // holding one ImageItem. The two result codes therefore test two different reading paths
        // on the materials screen.
        shadowOf(m).receiveResult(pick, result, result == 1 ? data.putExtra("picPath", f.getPath()) : data.putExtra("picPath", new ArrayList<>(List.of(item))));
    }

    private static void upload(Ma_ApplyMaterialsActivity m, int i) throws Exception {
        photo(m, i, 1);
        // The row's button label changes only after the upload succeeded, so this wait also waits
        // for the server.
        waitFor(() -> text(row(m, R.id.lv_list, i), R.id.btn_upload).equals("查看已有资料"));
    }

    /** Whether the screen's loading dialog is up. */
    private static boolean spinning(android.app.Activity a) {
        // A dialog's context wraps the activity that opened it, so its base context is compared
        // with a to tell whose loading dialog is showing.
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof ProgressDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a);
    }

    /** The form row's view, laid out on a tall screen so every row has a holder. */
    private static View cell(RecyclerView rv, int pos) {
        // Measures at 480 by 20000 pixels with exact specs, so the RecyclerView binds a holder for
        // every position. Otherwise findViewHolderForAdapterPosition returns null for rows below
        // the fold. It runs on every call because filling rows can change what is bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void fill(RecyclerView rv, int pos, String value) {
        ((TextView) cell(rv, pos).findViewById(R.id.et_value)).setText(value);
    }

    /** Fills F-JBXX's required fields and a sub-table row on the form screen, then 保存. */
    private static void fillAndSave(Cai_BiaoGeActivity f) {
        // The positions used below follow the order of the F-JBXX form's rows as the server sends
        // them: 1 name, 2 birth date, 3 ID number, 4 phone, 9 marital status, 10–11 contact, 12
        // sub-table, 13 reason.
        RecyclerView rv = f.findViewById(R.id.rv_biaoge);
        fill(rv, 1, "张三");
        cell(rv, 2).findViewById(R.id.tv_value).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the row shows 1990-3-7, which
        // is what the store assertion expects for csrq.
        dp.updateDate(1990, 2, 7);
        press(DialogInterface.BUTTON_POSITIVE);
        fill(rv, 3, ID_CARD);
        fill(rv, 4, "13800001111");
        // The second radio option is saved as "2", as fillElectronicForm asserts for hyzk.
        cell(rv, 9).findViewById(R.id.ll_radio_two).performClick();
        fill(rv, 10, "李四");
        fill(rv, 11, "13900002222");
        // bn_add appends a sub-table entry; its first entry's two fields are then filled through
        // ll_zibiao's children.
        cell(rv, 12).findViewById(R.id.bn_add).performClick();
        ViewGroup entry = (ViewGroup) ((ViewGroup) cell(rv, 12).findViewById(R.id.lv_item)).getChildAt(0).findViewById(R.id.ll_zibiao);
        ((TextView) entry.getChildAt(0).findViewById(R.id.ed_value)).setText("王五");
        ((TextView) entry.getChildAt(1).findViewById(R.id.ed_value)).setText("舅舅");
        fill(rv, 13, "定居");
        click(f, R.id.bn_baocun);
        // Saving goes through the server, so the test waits for the success toast instead of
        // asserting at once.
        waitFor(() -> "保存成功".equals(toast()));
    }

    private static Cai_BiaoGeActivity openForm(Ma_ApplyMaterialsActivity m) {
        // The first row of the forms list is the applicant form for the item used by materials().
        row(m, R.id.lv_formslist, 0).findViewById(R.id.btn_upload).performClick();
        return start(Cai_BiaoGeActivity.class, started(Cai_BiaoGeActivity.class));
    }

    /** The form screen closes and the materials screen gets request 205 back, as the system gives it. */
    private static void back(Ma_ApplyMaterialsActivity m, Cai_BiaoGeActivity f) {
        // Clicking the back icon finishes the form screen, but Robolectric does not route that
        // result back. So the materials screen receives it by hand, with the form's own intent as
        // the request and result code 0.
        click(f, R.id.iv_fanhui);
        shadowOf(m).receiveResult(f.getIntent(), 0, null);
    }

    @Test
    public void startApplicationWithSituations() {
        // Unlike materials(), this item has situations, so a situation dialog comes up before the
        // materials screen.
        login("13844440001", "张三", ID_CARD);
        Cai_BanShiListActivity list = start(Cai_BanShiListActivity.class, null);
        ExpandableListView lv = list.findViewById(R.id.lv_list);
        waitFor(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        // The child view is built straight from the adapter. Its ll_btn3 button is the
        // online-application entry for the first item of the first group.
        lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv).findViewById(R.id.ll_btn3).performClick();
        Intent go = started(Ma_ApplyForActivity.class);
        assertEquals("1001-0101", go.getStringExtra("sxId"));

        Ma_ApplyForActivity a = start(Ma_ApplyForActivity.class, go);
        waitFor(() -> text(a, R.id.et_IDNumber).equals(ID_CARD));
        assertEquals("张三", text(a, R.id.et_name));
        assertEquals("13844440001", text(a, R.id.et_appliPhoneNumber));
        click(a, R.id.ll_xieYi);
        click(a, R.id.bn_banLi);
        // With the agreement ticked but 籍贯 empty, 办理 stops with this prompt before any request is
        // made.
        assertEquals("请填写籍贯", toast());
        type(a, R.id.et_place, "北京");
        click(a, R.id.tv_gender);
        // The second gender choice is stored as "2", as checked on the business at the end.
        pick(1);
        assertEquals("女", text(a, R.id.tv_gender));
        click(a, R.id.tv_birthDay);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 2, 7);
        press(DialogInterface.BUTTON_POSITIVE);
        // Zero-based month 2 is shown as 3, with no zero padding.
        assertEquals("1990-3-7", text(a, R.id.tv_birthDay));
        // Choosing agent mode shows the client section, and switching back to self hides it again.
        click(a, R.id.ll_daiLiRen);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_client).getVisibility());
        click(a, R.id.ll_benRen);
        assertEquals(View.GONE, a.findViewById(R.id.ll_client).getVisibility());
        TextView notice = a.findViewById(R.id.tv_xieyi);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        // Tapping the first clickable span in the agreement text opens the notice screen with this
        // title.
        assertEquals("《北京网上政务服务大厅申报须知》", text(start(Ma_XuZhiActivity.class, started(Ma_XuZhiActivity.class)), R.id.tv_title));

        // The earlier dialog is remembered so the wait below can tell a newly shown dialog from
        // the old one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.bn_banLi);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("您属于以下哪种情况", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The first situation sets the tag "a", which goes on to the materials intent and to the
        // stored business.
        pick(0);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent m = started(Ma_ApplyMaterialsActivity.class);
        assertEquals("a", m.getStringExtra("tag"));
        // The chosen situation decides the materials list, which has three entries here.
        assertEquals(3, ((List<?>) m.getSerializableExtra("filelistresult")).size());
        assertEquals("申请人基本信息表", ((List<CaiLiaoFormsBean>) m.getSerializableExtra("formsresult")).get(0).getFormName());
        // The business id travels in the intent, and its record shows what the applicant form
        // sent.
        Store.Business b = business(m.getStringExtra("businessId"));
        synchronized (server.store()) {
            assertEquals("a", b.tag);
            assertEquals("北京", b.applicant.get("jiGuan").getAsString());
            assertEquals("2", b.applicant.get("gender").getAsString());
            assertEquals("1990-3-7", b.applicant.get("birthday").getAsString());
        }
    }

    @Test
    public void uploadMaterialAndViewIt() throws Exception {
        Ma_ApplyMaterialsActivity m = materials("13844440002", "1002-08");
        // A row with nothing uploaded yet offers 上传.
        assertEquals("上传", text(row(m, R.id.lv_list, 0), R.id.btn_upload));
        upload(m, 0);
        Store.Business b = business(m.getIntent().getStringExtra("businessId"));
        synchronized (server.store()) {
            // The business stores a server path under the material code. Removing the fixed prefix
            // gives the key under which the stub keeps the uploaded bytes.
            assertTrue(b.files.get("C201").startsWith("/pubservice_mobile/files/"));
            assertTrue(server.store().uploads.get(b.files.get("C201").replace("/pubservice_mobile/files/", "")).length > 0);
        }
        // After an upload, the row also shows a re-upload button.
        assertEquals(View.VISIBLE, row(m, R.id.lv_list, 0).findViewById(R.id.btn_chongXin).getVisibility());
        row(m, R.id.lv_list, 0).findViewById(R.id.btn_upload).performClick();
        // Once uploaded, the same button opens the picture viewer on the local file that was
        // picked.
        assertTrue(new File(started(Ma_showBigPicActvity.class).getStringExtra("PicPath")).length() > 0);
    }

    @Test
    public void fillElectronicForm() {
        Ma_ApplyMaterialsActivity m = materials("13844440003", "1002-08");
        assertEquals("填报", text(row(m, R.id.lv_formslist, 0), R.id.btn_upload));
        Cai_BiaoGeActivity f = openForm(m);
        assertEquals("申请人基本信息表", text(f, R.id.tv_title));
        // Saving with the required fields empty stops at the first one.
        click(f, R.id.bn_baocun);
        assertEquals("请填写姓名", toast());
        // 暂存 skips the required checks and marks the form status 1, while a full 保存 marks it 2.
        click(f, R.id.bn_zancun);
        waitFor(() -> "暂存成功".equals(toast()));
        Store.Business b = business(m.getIntent().getStringExtra("businessId"));
        synchronized (server.store()) {
            assertEquals(1, (int) b.formStatus.get("F-JBXX"));
        }
        fillAndSave(f);
        synchronized (server.store()) {
            assertEquals(2, (int) b.formStatus.get("F-JBXX"));
            assertEquals("张三", b.forms.get("F-JBXX").get("xm").getAsString());
            assertEquals("1990-3-7", b.forms.get("F-JBXX").get("csrq").getAsString());
            assertEquals("2", b.forms.get("F-JBXX").get("hyzk").getAsString());
            assertEquals("王五", b.forms.get("F-JBXX").getAsJsonArray("hwqs").get(0).getAsJsonObject().get("xm").getAsString());
        }
        back(m, f);
        // After a save, the form row reads 继续填报 once the materials screen has reloaded.
        waitFor(() -> text(row(m, R.id.lv_formslist, 0), R.id.btn_upload).equals("继续填报"));
    }

    @Test
    public void saveAndSubmitApplication() throws Exception {
        Ma_ApplyMaterialsActivity m = materials("13844440004", "1002-08");
        Store.Business b = business(m.getIntent().getStringExtra("businessId"));
        click(m, R.id.btn_zanCun);
        waitFor(() -> "数据暂存成功".equals(toast()));
        // Submitting asks for confirmation first, so every submit here is followed by pressing the
        // positive button.
        click(m, R.id.btn_tiJiao);
        press(DialogInterface.BUTTON_POSITIVE);
        // The checks run in order: materials first, then forms. Only after both rows are uploaded
        // does the form check speak.
        assertEquals("你还有未完成的事项", toast());
        upload(m, 0);
        upload(m, 1);
        click(m, R.id.btn_tiJiao);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("表单还未完成", toast());
        Cai_BiaoGeActivity f = openForm(m);
        fillAndSave(f);
        back(m, f);
        waitFor(() -> text(row(m, R.id.lv_formslist, 0), R.id.btn_upload).equals("继续填报"));
        click(m, R.id.btn_tiJiao);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent receipt = started(Ma_ApplyReceiptActivity.class);
        synchronized (server.store()) {
            // A successful submit sets the business status to 1, and the receipt shows the case
            // number the server gave.
            assertEquals(1, b.status);
            assertEquals(b.bj_bh, receipt.getStringExtra("bj_bh"));
        }
        // The save and submit buttons are hidden once the application is submitted.
        assertEquals(View.GONE, m.findViewById(R.id.ll_buttns).getVisibility());
        Ma_ApplyReceiptActivity r = start(Ma_ApplyReceiptActivity.class, receipt);
        assertEquals(receipt.getStringExtra("bj_bh"), text(r, R.id.tv_bianHao));
        assertEquals("张三:", text(r, R.id.tv_name));
        // Closing the receipt closes the materials screen (100) and the applicant form (1).
        shadowOf(m).receiveResult(receipt, 0, null);
        // When the receipt closes, the materials screen finishes with result 100.
        assertEquals(100, shadowOf(m).getResultCode());
        assertTrue(m.isFinishing());
        // Feeding that 100 to the applicant form makes it finish with result 1, closing the whole
        // chain.
        shadowOf(form).receiveResult(m.getIntent(), 100, null);
        assertEquals(1, shadowOf(form).getResultCode());
    }

    @Test
    public void myApplicationsReopenDraftOrViewSubmitted() throws Exception {
        Ma_ApplyMaterialsActivity m = materials("13844440005", "1002-08");
        upload(m, 0);
        Store.Business sent = business(m.getIntent().getStringExtra("businessId"));
        // The uploaded business becomes a submitted one with a case number. A second business for
        // the same owner on another item becomes a draft, so the list has one of each.
        Store.Business draft = new Store.Business();
        synchronized (server.store()) {
            sent.status = 1;
            sent.bj_bh = "BJ-T7-1";
            draft.id = "B-T7-2";
            draft.owner = sent.owner;
            draft.affairId = "1001-0102";
            draft.updated = "2024-05-06 10:00";
            server.store().businesses.put(draft.id, draft);
        }
        Cai_MyShenQingActivity my = start(Cai_MyShenQingActivity.class, null);
        ListView lv = my.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("华侨回国定居审批", text(first, R.id.tv_title));
        first.performClick();
        Intent go = started(Ma_ApplyForActivity.class);
        // A draft opens the applicant form in continue mode, intentType 1, with its business id.
        assertEquals("B-T7-2", go.getStringExtra("businessId"));
        assertEquals(1, go.getIntExtra("intentType", 0));
        // Back from a finished draft (result 1) the list reloads page 1 without repeats.
        synchronized (server.store()) {
            // The submitted record gets a newer update time, so the reload can be seen in the last
            // row.
            sent.updated = "2024-05-08 08:00";
        }
        // Result 1 from the applicant form triggers a reload.
        shadowOf(my).receiveResult(go, 1, null);
        waitFor(() -> lv.getAdapter().getCount() > 0
                && text(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv), R.id.tv_date).equals("2024-05-08 08:00"));
        // After the reload the count is still 2, so page 1 replaced the rows instead of being
        // appended to them.
        assertEquals(2, lv.getAdapter().getCount());

        lv.getAdapter().getView(1, null, lv).performClick();
        Intent view = started(Ma_ApplyMaterialsActivity.class);
        // A submitted business opens the materials screen in view mode, intentType 2.
        assertEquals(2, view.getIntExtra("intentType", 0));
        Ma_ApplyMaterialsActivity ro = start(Ma_ApplyMaterialsActivity.class, view);
        waitFor(() -> ((ViewGroup) ro.findViewById(R.id.lv_list)).getChildCount() == 2);
        assertEquals(View.GONE, ro.findViewById(R.id.ll_buttns).getVisibility());
        // In view mode the action buttons are gone, and a row with no file has its button hidden,
        // while an uploaded row offers 查看.
        assertEquals(View.GONE, row(ro, R.id.lv_list, 1).findViewById(R.id.btn_upload).getVisibility());
        assertEquals("查看", text(row(ro, R.id.lv_list, 0), R.id.btn_upload));
        row(ro, R.id.lv_list, 0).findViewById(R.id.btn_upload).performClick();
        String url = started(Ma_showBigPicActvity.class).getStringExtra("PicPath");
        // In view mode PicPath is a server URL. The bytes fetched from it must equal those the
        // stub stored under the URL's last path segment.
        byte[] got = new java.net.URL(url).openStream().readAllBytes();
        synchronized (server.store()) {
            assertArrayEquals(server.store().uploads.get(url.substring(url.lastIndexOf('/') + 1)), got);
        }
    }

    /** With the server out of reach each request still answers: the loading dialog closes and a toast tells of it. */
    @Test
    public void networkFailureClosesTheLoadingDialog() throws Throwable {
        // The form screen is opened before going offline, so all three screens can be tested
        // inside one offline block.
        Ma_ApplyMaterialsActivity m = materials("13844440006", "1002-08");
        Cai_BiaoGeActivity f = openForm(m);
        offline(() -> {
            // Each of the four requests, run with the server unreachable, must close its screen's
            // loading dialog and show a toast.
            click(form, R.id.bn_banLi);
            settle();
            assertFalse(spinning(form));
            assertEquals("网络异常，请稍后再试", toast());
            click(m, R.id.btn_zanCun);
            settle();
            assertFalse(spinning(m));
            assertEquals("数据暂存失败", toast());
            // Result 2 takes the album path, which is the upload route tested offline here.
            photo(m, 0, 2);
            waitFor(() -> "上传失败".equals(toast()));
            assertFalse(spinning(m));
            click(f, R.id.bn_zancun);
            settle();
            assertFalse(spinning(f));
            assertEquals("网络异常，请稍后再试", toast());
        });
    }

    /** An upload the server turns down (the application was submitted meanwhile) closes the loading dialog with a message. */
    @Test
    public void rejectedUploadClosesTheLoadingDialog() throws Exception {
        Ma_ApplyMaterialsActivity m = materials("13844440007", "1002-08");
        // A submitted business makes the server refuse further uploads.
        synchronized (server.store()) {
            business(m.getIntent().getStringExtra("businessId")).status = 1;
        }
        photo(m, 0, 1);
        waitFor(() -> "上传失败".equals(toast()));
        assertFalse(spinning(m));
    }

    /** A draft's saved applicant lacks card number, card type and gender: the real number and the shown defaults go out. */
    @Test
    public void prefillWithoutCardNumberTypeOrGender() {
        login("13844440008", "张三", ID_CARD);
        Store.Business b = new Store.Business();
        synchronized (server.store()) {
            b.id = "B-T7-8";
            b.owner = server.store().account("13844440008");
            b.affairId = "1002-08";
            // The saved applicant holds only formId and name, so card number, card type and gender
            // all come from the screen.
            b.applicant.addProperty("formId", "SQB-1002-08");
            b.applicant.addProperty("name", "张三");
            server.store().businesses.put(b.id, b);
        }
        Ma_ApplyForActivity a = start(Ma_ApplyForActivity.class, new Intent().putExtra("sxId", "1002-08").putExtra("businessId", b.id).putExtra("intentType", 1));
        settle();
        // The prefilled number shows only its first and last characters; the rest are masked.
        assertEquals("1****************4", text(a, R.id.et_IDNumber));
        type(a, R.id.et_place, "北京");
        click(a, R.id.ll_xieYi);
        click(a, R.id.bn_banLi);
        started(Ma_ApplyMaterialsActivity.class);
        synchronized (server.store()) {
            // The request sends the real number, not the masked text, along with the card type and
            // gender the screen shows by default.
            assertEquals(ID_CARD, b.applicant.get("cardNum").getAsString());
            assertEquals("11", b.applicant.get("cardTypeName").getAsString());
            assertEquals("1", b.applicant.get("gender").getAsString());
        }
        // In agent mode the number is checked by its card type.
        click(a, R.id.ll_daiLiRen);
        // The typed number in agent mode still passes, and the materials screen starts.
        type(a, R.id.et_IDNumber, "110101199003071233");
        click(a, R.id.bn_banLi);
        started(Ma_ApplyMaterialsActivity.class);
    }

    /** A required single-choice row left unselected stops 保存 with a prompt. */
    @Test
    public void unselectedRequiredChoiceStopsSave() {
        login("13844440009", "张三", ID_CARD);
        CaiLiaoFormsBean bean = new CaiLiaoFormsBean();
        bean.setFormName("申请人基本信息表");
        // A single form property of type 2 that is required and has an empty value.
        bean.setPropertyArr(new ArrayList<>(List.of(new Gson().fromJson(
                "{\"propertyCode\":\"hyzk\",\"propertyName\":\"婚姻状况\",\"propertyType\":2,\"expression\":\"\",\"required\":1,\"propertyValue\":\"\"}", BiaoGeBean.class))));
        Cai_BiaoGeActivity f = start(Cai_BiaoGeActivity.class, new Intent().putExtra("bean", bean));
        click(f, R.id.bn_baocun);
        assertEquals("请选择婚姻状况", toast());
    }

    @Test
    public void secondMyApplicationsScreen() {
        Ma_MyApplyActivity a = start(Ma_MyApplyActivity.class, null);
        assertEquals("我的申请", text(a, R.id.tv_title));
        ViewPager vp = a.findViewById(R.id.vp_myApplys);
        ListView lv = vp.getChildAt(0).findViewById(R.id.lv_list);
        // The first page lists six rows without any login or server data.
        assertEquals(6, lv.getAdapter().getCount());
        // Tapping the second tab moves the pager to page 1 and swaps which underline is visible.
        click(a, R.id.rl_already);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_ziXun).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.view_shiXiang).getVisibility());
    }
}
