/*
 * Tests the four dedicated form screens and the native viewer Ma_BiaoGeActivity. Each test seeds a
 * draft business for a new user with business(), then starts a screen with starter() extras for a
 * first fill ("10"), a continue ("21") or a view ("31"). It checks the required-field prompts,
 * that 暂存 marks the form status 1 and 保存 marks it 2, and that a freshly started screen reloads
 * what was saved. One test calls the four send API classes directly and checks the body the server
 * stored.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dralaro.AppTestBase;
import com.dralaro.apis.ShenBaoSendAPI_dingJu;
import com.dralaro.apis.ShenBaoSendAPI_guiQiao;
import com.dralaro.apis.ShenBaoSendAPI_qiaoJuan;
import com.dralaro.apis.ShenBaoSendAPI_zhongGuanCun;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.DingJuShenQingBiaoBean;
import com.dralaro.values.GuiQiaoShenFenRenDingBean;
import com.dralaro.values.QinShuInfoBean;
import com.dralaro.utils.taskpool.INetModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** J34–J37 and J59: the four dedicated form screens (save, reload) and the native form viewer. */
public class DedicatedFormsTest extends AppTestBase {

    /**
     * The fixed ids are passed as the form bean's affairId by starter() and the send-API test.
     */
    private static final String HRDJ = "ab53382bea9348518101c312ccfcd825", DJSQ = "4c3beeb197eb4ab1821d7e8efba8034e",
            QJSF = "46286d1598844d8f8faa020d103821fd", GQRD = "06476d5995dd47638cf9ae9087dcdc5f";

    /** Logs in and puts a draft business of the item sxId for that user on the stand-in. */
    private static Store.Business business(String phone, String sxId) {
        login(phone, "张三", "110101199001011234");
        Store.Business b = new Store.Business();
        synchronized (server.store()) {
            // Each test uses its own phone number, so business ids do not collide between tests.
            b.id = "B-" + phone;
            b.owner = server.store().account(phone);
            b.affairId = sxId;
            b.updated = "2024-01-01 08:00";
            server.store().businesses.put(b.id, b);
        }
        return b;
    }

    private static CaiLiaoFormsBean form(String id, String affairId) {
        CaiLiaoFormsBean f = new CaiLiaoFormsBean();
        f.setId(id);
        f.setAffairId(affairId);
        // The form code is the id in lower case, matching the formCode extra that starter() puts
        // for continue and view.
        f.setFormCode(id.toLowerCase());
        return f;
    }

    /** The extras ApplyMaterialFormsAdapter puts for a form row: "10" first fill, "21" continue. */
    private static Intent starter(Store.Business b, String formId, String affairId, String intentType) {
        Intent i = new Intent();
        // A first fill carries no BiaoGe or formCode extras; continue and view carry both.
        if (!"10".equals(intentType)) {
            i.putExtra("BiaoGe", "BiaoGe");
            i.putExtra("formCode", formId.toLowerCase());
        }
        i.putExtra("sxId", b.affairId);
        i.putExtra("businessId", b.id);
        i.putExtra("formId", formId);
        // The cast picks the String overload, so the tag extra exists but holds null.
        i.putExtra("tag", (String) null);
        i.putExtra("intentType", intentType);
        i.putExtra("list", new ArrayList<>(Arrays.asList(form(formId, affairId))));
        return i;
    }

    private static JsonObject stored(Store.Business b, String formId) {
        synchronized (server.store()) {
            return b.forms.get(formId);
        }
    }

    private static int status(Store.Business b, String formId) {
        synchronized (server.store()) {
            // Returns 0 when the form was never sent.
            return b.formStatus.getOrDefault(formId, 0);
        }
    }

    private static void fill(Activity a, int... ids) {
        for (int id : ids) {
            // Each field gets "v" followed by its resource id, so later assertions can rebuild the
            // expected text from the same id.
            type(a, id, "v" + id);
        }
    }

    private static int image(Activity a, int id) {
        // Returns the drawable's source resource, which tells the yes and no images of a choice
        // apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Sets the open date picker to the day and presses OK. */
    private static void date(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are passed 1-based and shifted to the picker's zero-based months. OK is clicked
        // on the dialog itself and the looper is idled so the field is filled.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void huaRenDengJi_checksRequired_zanCun_baoCun_reload() {
        Store.Business b = business("13855550101", "1001-0105");
        Ma_HuaRenDengJIActivity a = start(Ma_HuaRenDengJIActivity.class, starter(b, "F-HRDJ", HRDJ, "10"));
        assertEquals("中关村创新创业外籍华人登记表", text(a, R.id.tv_title));
        // The prompts come in field order: the English name first, then the passport number once
        // the names are typed.
        click(a, R.id.btn_baoCun);
        assertEquals("申请人英文名必填！", toast());
        type(a, R.id.et_ename, "Zhang San");
        type(a, R.id.et_name, "张三");
        click(a, R.id.btn_baoCun);
        assertEquals("护照号码必填！", toast());
        // A failed save keeps the screen open.
        assertFalse(a.isFinishing());
        click(a, R.id.btn_zanCun);
        waitFor(() -> "暂存成功".equals(toast()));
        assertEquals(1, status(b, "F-HRDJ"));
        assertEquals("Zhang San", stored(b, "F-HRDJ").get("eName").getAsString());

        // Reopening in continue mode loads the draft back into the fields.
        a = start(Ma_HuaRenDengJIActivity.class, starter(b, "F-HRDJ", HRDJ, "21"));
        Ma_HuaRenDengJIActivity r = a;
        waitFor(() -> text(r, R.id.et_name).equals("张三"));
        // The date fields accept typed text, so no picker is needed here.
        type(a, R.id.tv_birthDay, "1990-1-2");
        type(a, R.id.et_ruJiShiJian, "2010-3-4");
        fill(a, R.id.et_huZhaoCode, R.id.et_guoJi, R.id.et_chuShenAddr, R.id.et_yuanXiao, R.id.et_xueWei, R.id.et_zuJiAddr,
                R.id.et_zhiYe, R.id.et_zhiWu, R.id.et_email, R.id.et_phone, R.id.et_jiNengMiaoSu);
        click(a, R.id.btn_baoCun);
        // A successful save finishes the screen at once, and the server's toast follows.
        assertTrue(a.isFinishing());
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals(2, status(b, "F-HRDJ"));

        // View mode fills the fields but disables them and hides the buttons.
        Ma_HuaRenDengJIActivity v = start(Ma_HuaRenDengJIActivity.class, starter(b, "F-HRDJ", HRDJ, "31"));
        waitFor(() -> text(v, R.id.tv_birthDay).equals("1990-1-2"));
        assertEquals("Zhang San", text(v, R.id.et_ename));
        assertEquals("v" + R.id.et_jiNengMiaoSu, text(v, R.id.et_jiNengMiaoSu));
        assertFalse(v.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void qiaoJuan_zanCunIsADraft_reloadMarksTheClickedPosition() {
        Store.Business b = business("13855550102", "1001-0104");
        Ma_QiaoJuanShenFenBiaoActivity a = start(Ma_QiaoJuanShenFenBiaoActivity.class, starter(b, "F-QJSF", QJSF, "10"));
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_guiQiao_name, "李父");
        // Clicking the two images picks a role and one more option; a draft keeps them even though
        // required fields are missing.
        click(a, R.id.iv_guiQiao_daiBiao);
        click(a, R.id.iv_youDi);
        click(a, R.id.btn_baoCun);
        assertEquals("出生日期必填！", toast());
        click(a, R.id.btn_zanCun);
        waitFor(() -> stored(b, "F-QJSF") != null);
        assertEquals(1, status(b, "F-QJSF"));
        // The role value written from the clicked images.
        assertEquals("3622", stored(b, "F-QJSF").getAsJsonObject("guiQiao").get("sheHuiZhiWu").getAsString());

        Ma_QiaoJuanShenFenBiaoActivity r = start(Ma_QiaoJuanShenFenBiaoActivity.class, starter(b, "F-QJSF", QJSF, "21"));
        waitFor(() -> text(r, R.id.et_name).equals("李四"));
        assertEquals("李父", text(r, R.id.et_guiQiao_name));
        // Reloading marks exactly the clicked images as yes and leaves the others as no.
        assertEquals(R.mipmap.huifu_yes, image(r, R.id.iv_guiQiao_daiBiao));
        assertEquals(R.mipmap.huifu_no, image(r, R.id.iv_guiQiao_weiYuan));
        assertEquals(R.mipmap.huifu_yes, image(r, R.id.iv_youDi));
        // Saved again without touching the role images, the reloaded role stays.
        type(r, R.id.et_guiQiao_name, "李父亲");
        // Re-saved without touching the images, the stored role value must survive the
        // reload-and-save round.
        click(r, R.id.btn_zanCun);
        waitFor(() -> "李父亲".equals(stored(b, "F-QJSF").getAsJsonObject("guiQiao").get("name").getAsString()));
        assertEquals("3622", stored(b, "F-QJSF").getAsJsonObject("guiQiao").get("sheHuiZhiWu").getAsString());
    }

    @Test
    public void guiQiao_baoCun_reload() {
        Store.Business b = business("13855550103", "1001-0103");
        Ma_GuiQiaoShenFenRenDingActivity a = start(Ma_GuiQiaoShenFenRenDingActivity.class, starter(b, "F-GQRD", GQRD, "10"));
        type(a, R.id.et_name, "王五");
        type(a, R.id.et_gender, "男");
        click(a, R.id.btn_baoCun);
        // Gender is filled, so the first missing required field is the birth date.
        assertEquals("出生年月必填！", toast());
        type(a, R.id.tv_birthDay, "1950-5-6");
        type(a, R.id.et_minZu, "回族");
        type(a, R.id.tv_guiGuoDate, "1980-7-8");
        type(a, R.id.tv_createDate, "2024-1-2");
        fill(a, R.id.et_huKou, R.id.et_dingjuGuo, R.id.et_danwei, R.id.et_zhiWu, R.id.et_number, R.id.et_phone, R.id.et_addr, R.id.et_beiZhu);
        click(a, R.id.iv_weiYuan);
        click(a, R.id.btn_baoCun);
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals(2, status(b, "F-GQRD"));
        assertEquals("回族", stored(b, "F-GQRD").get("minZu").getAsString());

        Ma_GuiQiaoShenFenRenDingActivity r = start(Ma_GuiQiaoShenFenRenDingActivity.class, starter(b, "F-GQRD", GQRD, "21"));
        waitFor(() -> text(r, R.id.et_name).equals("王五"));
        assertEquals("回族", text(r, R.id.et_minZu));
        assertEquals("1980-7-8", text(r, R.id.tv_guiGuoDate));
        assertEquals("v" + R.id.et_number, text(r, R.id.et_number));
        assertEquals("v" + R.id.et_phone, text(r, R.id.et_phone));
        // The clicked image is marked yes after the reload.
        assertEquals(R.mipmap.huifu_yes, image(r, R.id.iv_weiYuan));
    }

    @Test
    public void dingJu_relativesDialogs_baoCun_reload() {
        Store.Business b = business("13855550104", "1001-0102");
        Ma_DingJuShenQingActivity a = start(Ma_DingJuShenQingActivity.class, starter(b, "F-DJSQ", DJSQ, "10"));
        // The birthday picked after the entry date goes to the birthday field.
        click(a, R.id.tv_ruJingDate);
        // The entry date is picked first, so the next picker must write to the birthday field and
        // not to the entry-date field.
        date(2010, 3, 4);
        click(a, R.id.tv_birthDay);
        date(1950, 5, 6);
        assertEquals("1950-5-6", text(a, R.id.tv_birthDay));
        assertEquals("2010-3-4", text(a, R.id.tv_ruJingDate));
        // Adds an overseas relative through a dialog. Its negative button is the one that keeps
        // the entry, as the stored guoWai list shows.
        click(a, R.id.btn_guoWaiadd);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_guanXi)).setText("兄");
        ((EditText) d.findViewById(R.id.et_name)).setText("赵大");
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // This fill also types over the entry-date field that was picked earlier.
        fill(a, R.id.et_name, R.id.et_oldName, R.id.et_eName, R.id.et_minZu, R.id.et_chuShenAddr, R.id.et_jiGuan, R.id.et_wenHua,
                R.id.et_zhiYe, R.id.et_phone2, R.id.et_phone1, R.id.et_email, R.id.et_chuRuJing, R.id.tv_ruJingDate, R.id.et_ruJingKouAn,
                R.id.et_juZhuGuo, R.id.et_guoWaiJuZhuTime, R.id.et_juLiuZhengName, R.id.et_juLiuZhengCode, R.id.tv_juLIuZhengDate,
                R.id.tv_yuanHuJiZhuXiaoDate, R.id.et_chuGuoQIHuJiAddr, R.id.et_niDingJuAddr);
        click(a, R.id.btn_baoCun);
        // With the text fields filled, the choice groups are checked next, starting with marital
        // status.
        assertEquals("婚姻状况必填！", toast());
        for (int id : new int[]{R.id.iv_hunYin_yiHun, R.id.iv_anJian_false, R.id.iv_quanYi_yongJiu, R.id.iv_liYou_tuanJu, R.id.iv_zhuSuo_benRen}) {
            click(a, id);
        }
        // Choosing 其他 for living support makes its text field required.
        click(a, R.id.iv_baoZhang_qiTa);
        click(a, R.id.btn_baoCun);
        assertEquals("生活保障来源其他情况必填！", toast());
        type(a, R.id.et_shengHuoBaoZhang_other, "子女供养");
        fill(a, R.id.et_juZhuAddr, R.id.et_guoWaiJianLi, R.id.et_beiZhu);
        click(a, R.id.btn_baoCun);
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals(2, status(b, "F-DJSQ"));
        assertEquals("赵大", stored(b, "F-DJSQ").getAsJsonArray("guoWai").get(0).getAsJsonObject().get("name").getAsString());

        Ma_DingJuShenQingActivity r = start(Ma_DingJuShenQingActivity.class, starter(b, "F-DJSQ", DJSQ, "21"));
        waitFor(() -> text(r, R.id.et_name).equals("v" + R.id.et_name));
        assertEquals("子女供养", text(r, R.id.et_shengHuoBaoZhang_other));
        assertEquals(R.mipmap.huifu_yes, image(r, R.id.iv_hunYin_yiHun));
        // The reloaded relative shows in the overseas list with its name and relation.
        assertEquals("赵大", text(r.findViewById(R.id.lv_guoWai), R.id.tv_name));
        assertEquals("兄", text(r.findViewById(R.id.lv_guoWai), R.id.tv_guanXi));
    }

    /** Each send API writes a GuiQiao form's 民族 under minZu and a DingJu form's overseas relatives under guoWai. */
    @Test
    public void sendApis_putMinZuAndOverseasRelativesFromTheRightFields() {
        Store.Business b = business("13855550105", "1001-0103");
        // All four APIs use the logged-in user's token.
        String token = cachedUser().getAccess_token();
        List<CaiLiaoFormsBean> list = new ArrayList<>(Arrays.asList(form("F-DJSQ", DJSQ), form("F-GQRD", GQRD)));
        DingJuShenQingBiaoBean dj = new DingJuShenQingBiaoBean();
        dj.setGuoNei(new ArrayList<>(Arrays.asList(relative("国内亲属"))));
        dj.setGuoWai(new ArrayList<>(Arrays.asList(relative("国外亲属"))));
        GuiQiaoShenFenRenDingBean gq = new GuiQiaoShenFenRenDingBean();
        gq.setMinZu("回族");
        gq.setBirthday("1950-5-6");
        String[] done = new String[1];
        // Each API gets the same arguments and form list, and its callback records its own name. A
        // wait that ends therefore shows which API answered.
        List<INetModel> apis = Arrays.asList(
                new ShenBaoSendAPI_dingJu(token, b.affairId, b.id, "F-GQRD", "1", dj, gq, null, null, list, s -> done[0] = "dingJu", null),
                new ShenBaoSendAPI_qiaoJuan(token, b.affairId, b.id, "F-GQRD", "1", dj, gq, null, null, list, s -> done[0] = "qiaoJuan", null),
                new ShenBaoSendAPI_guiQiao(token, b.affairId, b.id, "F-GQRD", "1", dj, gq, null, null, list, s -> done[0] = "guiQiao", null),
                new ShenBaoSendAPI_zhongGuanCun(token, b.affairId, b.id, "F-GQRD", "1", dj, gq, null, null, list, s -> done[0] = "zhongGuanCun", null));
        for (INetModel api : apis) {
            // Resetting before each request makes the wait see only this API's callback.
            done[0] = null;
            api.request();
            waitFor(() -> done[0] != null);
            JsonObject body = stored(b, "F-GQRD");
            // The API name is the assertion message, so a failure names the class that wrote the
            // wrong field.
            assertEquals(done[0], "回族", body.get("minZu").getAsString());
            assertEquals(done[0], 1, body.getAsJsonArray("guoWai").size());
            assertEquals(done[0], "国外亲属", body.getAsJsonArray("guoWai").get(0).getAsJsonObject().get("name").getAsString());
        }
        // Without overseas relatives the list is null, and the form still goes out.
        dj.setGuoWai(null);
        // Only the last two APIs, guiQiao and zhongGuanCun, are run again with a null overseas
        // list; the test only checks that their callbacks are reached.
        for (INetModel api : apis.subList(2, 4)) {
            done[0] = null;
            api.request();
            waitFor(() -> done[0] != null);
        }
    }

    private static QinShuInfoBean relative(String name) {
        QinShuInfoBean q = new QinShuInfoBean();
        q.setName(name);
        q.setGuanXi("父");
        return q;
    }

    @Test
    public void biaoGe_showsThePassedForm() {
        // Three properties: a prefilled required name, a non-required phone under a parent
        // heading, and an empty required ID number.
        String json = "[{\"propertyCode\":\"xm\",\"propertyName\":\"姓名\",\"propertyType\":0,\"expression\":\"\",\"required\":1,\"propertyValue\":\"张三\"},"
                + "{\"propertyCode\":\"jjlxr_dh\",\"propertyName\":\"电话\",\"propertyType\":0,\"expression\":\"mobile\",\"required\":2,"
                + "\"parentName\":\"紧急联系人\",\"propertyValue\":\"13855550106\"},"
                + "{\"propertyCode\":\"sfzh\",\"propertyName\":\"身份证号\",\"propertyType\":0,\"expression\":\"idcard\",\"required\":1,\"propertyValue\":\"\"}]";
        Ma_BiaoGeActivity a = start(Ma_BiaoGeActivity.class, new Intent().putExtra("form", json));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycle_view);
        // Each property becomes one row, in the order given.
        assertEquals(3, rv.getChildCount());
        assertEquals("姓名", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("张三", text(rv.getChildAt(0), R.id.et_value));
        assertEquals("紧急联系人", text(rv.getChildAt(1), R.id.tv_pTitle));
        assertEquals("13855550106", text(rv.getChildAt(1), R.id.et_value));
        // Required value 2 hides the required mark.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_bitian).getVisibility());
        // An ID number may end in X.
        EditText id = rv.getChildAt(2).findViewById(R.id.et_value);
        // Keys are sent as real key events, so the field's input filter decides what is accepted.
        id.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_X}) {
            id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The X key is accepted and shows as a lower-case x.
        assertEquals("2x", id.getText().toString());
    }
}
