/*
 * Stand-in for the app's backend: interaction. Consultations, suggestions and complaints, each
 * checked against an SMS code, stored for the user, listed newest first and announced in the
 * user's message reminders.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Account;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.ok;

final class InteractApi {

    private static final String NO_REPLY = "暂无答复";

    private final Store st;

    InteractApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Handler> routes) {
        routes.put("api/consultation/save", r -> save(r, "consultationTitle", "咨询"));
        routes.put("api/suggestion/save", r -> save(r, "suggestionTitle", "建议"));
        routes.put("api/complaint/save", this::complain);
        routes.put("api/consultation/getList", r -> list(r, st.user(r).consultations));
        routes.put("api/suggestion/getList", r -> list(r, st.user(r).suggestions));
        routes.put("api/complaint/getList", r -> list(r, st.user(r).complaints));
    }

    private static Object list(Req r, List<JsonObject> records) {
        return ok("获取成功", Store.page(records, r.num("pageNum", 1), 20, false));
    }

    /** The department of organization.id, the sender's name and phone, and the SMS-code check. */
    private String department(Req r, String what) {
        String dept = r.p("organization.id") == null ? null
                : Store.str(st.data.getAsJsonObject("departments"), r.p("organization.id"));
        if (dept == null) {
            throw new Fail(400, "请选择" + what + "部门");
        }
        r.need("username", "请输入用户名");
        st.checkCode(r.need("phone", "请填写电话号码"), r.p("verificationCode"), r.p("expired"), r.p("token"));
        return dept;
    }

    /** A consultation or a suggestion (same record shape: MyZiXunBean / MyJianYiBean). */
    private Object save(Req r, String titleKey, String what) {
        Account a = st.user(r);
        String title = r.need(titleKey, "请填写" + what + "标题");
        String content = r.need("content", "请填写" + what + "内容");
        String dept = department(r, what);
        if (what.equals("建议") && !"0".equals(r.p("suggestionWay")) && !"1".equals(r.p("suggestionWay"))) {
            throw new Fail(400, "请选择建议方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("organizationName", dept);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("date", Store.now());
        o.addProperty("replyContent", NO_REPLY);
        if (what.equals("建议")) {
            o.addProperty("suggestionWay", r.p("suggestionWay"));
        }
        (what.equals("咨询") ? a.consultations : a.suggestions).add(0, o);
        Store.message(a, "1", "您的" + what + "“" + title + "”已提交至" + dept + "，请耐心等待答复。", null, null, null, null);
        return ok("提交成功", null);
    }

    private Object complain(Req r) {
        Account a = st.user(r);
        LocalDate day;
        try {
            // The app sends the picked day unpadded ("y-M-d", e.g. 2020-3-7).
            day = LocalDate.parse(r.need("complaintTime", "请选择投诉日期"), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "投诉日期不正确");
        }
        r.need("layerId", "请选择层数");
        r.need("areaId", "请选择区域");
        r.need("windowId", "请选择窗口号");
        String dept = department(r, "投诉");
        r.need("personnel", "请填写工作人员姓名");
        r.need("personnelCode", "请填写工作人员编号");
        String types = r.need("complaintTypes", "请勾选投诉类型");
        String title = r.need("complaintTitle", "请填写投诉标题");
        String content = r.need("content", "请填写问题描述");
        JsonObject o = new JsonObject();
        o.addProperty("date", day.toString());
        o.addProperty("content", content);
        o.addProperty("state", "已受理");
        o.addProperty("complaintTypes", types);
        o.addProperty("replyContent", "2".equals(r.p("reply")) ? "您选择了无需答复" : NO_REPLY);
        a.complaints.add(0, o);
        Store.message(a, "1", "您对" + dept + "的投诉“" + title + "”已受理。", null, null, null, null);
        return ok("投诉已提交", null);
    }
}
