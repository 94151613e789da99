/*
 * Stand-in for the app's backend: online applications (applicant form, situations, materials
 * and uploads, electronic forms, temp save and submit), progress query, appointments and
 * favourites, plus the uploaded files it serves back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Page;
import stubserver.StubServer.Req;
import stubserver.StubServer.Upload;
import stubserver.Store.Account;
import stubserver.Store.Booking;
import stubserver.Store.Business;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.str;
import static stubserver.StubServer.ROOT;
import static stubserver.StubServer.ok;

/**
 * Handles the applications, appointments and favourites of the account that st.user returns for
 * each request, on state kept in the shared Store. startExecute creates a Business, or continues
 * one by businessId, and answers with situations or with materials and forms. upload and the
 * saveForm routes then need that businessId and a business not yet submitted. saveBusiness assigns
 * the number and, with status 1, submits once every material and form is done, after which draft
 * refuses further changes. Uploaded bytes live in st.uploads and come back through the files
 * route. Appointments count st.bookings per item, day and half-day against st.appointmentCapacity.
 */
final class BusinessApi {

    /** The applicant form fields that startExecute takes (ShenQingBiaoGeBean keys). */
    private static final String[] APPLICANT = {"formId", "name", "type", "cardNum", "cardTypeName", "gender", "birthday", "wenHua",
            "guoJi", "jiGuan", "danWei", "danWeiAddr", "postcode", "lianXiRen", "phone1", "phone2", "email", "weiTuoRen",
            "weiTuoRenPhone1", "weiTuoRenPhone2", "weiTuoRenEmail"};
    /**
     * Message of formReload when the form has no saved values; the reply still succeeds, carrying
     * an empty object.
     */
    private static final String NOT_FILLED = "该事项的填报单您还没有填写过呢";
    /**
     * Indexed by DayOfWeek value minus one, so Monday (value 1) maps to the first entry.
     */
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * All state is read and changed through the store; this class keeps none of its own.
     */
    private final Store st;

    BusinessApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Handler> routes) {
        routes.put("api/business/beforeExecute", this::beforeExecute);
        routes.put("api/business/startExecute", this::startExecute);
        routes.put("api/business/upload", this::upload);
        routes.put("files/*", this::file);
        routes.put("api/business/saveForm", this::saveForm);
        // All four save paths share the one saveForm handler and its checks.
        routes.put("api/business/saveForm2", this::saveForm);
        routes.put("api/business/saveForm3", this::saveForm);
        routes.put("api/business/saveForm4", this::saveForm);
        routes.put("api/business/formReload", this::formReload);
        routes.put("api/business/saveBusiness", this::saveBusiness);
        routes.put("api/business/getList", this::businesses);
        routes.put("api/progress/query", this::progress);
        routes.put("api/appointment/getAppointmentTime", this::times);
        routes.put("api/appointment/save", this::book);
        routes.put("api/appointment/getList", this::bookings);
        routes.put("api/enshrine/collection", this::favourite);
        // Favourites are paged with a fixed page size of 20; a pageSize parameter is not read.
        routes.put("api/enshrine/getList", r -> ok("获取成功", Store.page(st.user(r).favourites, r.num("pageNum", 1), 20, false)));
    }

    // ---- applications ----

    private JsonObject application(Req r) {
        // Only items that have an application entry in the store can be applied for; any other
        // affairId fails with 400.
        JsonObject app = st.application(r.p("affairId"));
        if (app == null) {
            throw new Fail(400, "该事项暂不支持网上申请");
        }
        return app;
    }

    /** The user's business of the request's businessId; null when none is sent. */
    private Business business(Req r, Account a) {
        // A missing businessId means a new application, which callers such as startExecute handle.
        String id = r.p("businessId");
        if (id == null) {
            return null;
        }
        Business b = st.businesses.get(id);
        // The owner test compares Account references. An id of another account's business fails
        // with the same message as an unknown id.
        if (b == null || b.owner != a) {
            throw new Fail(400, "申请不存在");
        }
        return b;
    }

    private Business draft(Req r, Account a) {
        // The editing routes go through here, so a businessId is required and a submitted business
        // (status 1) is refused.
        Business b = business(r, a);
        if (b == null) {
            throw new Fail(400, "申请不存在");
        }
        if (b.status == 1) {
            throw new Fail(400, "该申请已提交，不能修改");
        }
        return b;
    }

    private Object beforeExecute(Req r) {
        Account a = st.user(r);
        String affairId = r.p("affairId");
        // The result is unused; the call only makes sure the item has an application.
        application(r);
        Business b = business(r, a);
        JsonObject form;
        // A business whose applicant form was already sent (it has formId) gets that stored form
        // back. Otherwise the defaults below are built.
        if (b != null && b.applicant.has("formId")) {
            form = b.applicant;
        } else {
            // A new application starts from the account's own data.
            form = new JsonObject();
            // formId is "SQB-" plus the item id, so item 12 gives SQB-12.
            form.addProperty("formId", "SQB-" + affairId);
            form.addProperty("type", "1");
            form.addProperty("cardTypeName", "11");
            form.addProperty("gender", "1");
            form.addProperty("name", a.name);
            form.addProperty("cardNum", a.idCard);
            form.addProperty("lianXiRen", a.name);
            form.addProperty("phone2", a.phone);
            form.addProperty("email", a.email);
        }
        JsonObject d = new JsonObject();
        d.add("form", form);
        return ok("获取成功", d);
    }

    /** Creates or updates the business; answers with the situations to choose, or its materials and forms. */
    private Object startExecute(Req r) {
        Account a = st.user(r);
        JsonObject app = application(r);
        Business b = business(r, a);
        String tag = r.p("tag");
        // An applicant form counts as sent when formId or name is present.
        boolean formSent = r.p("formId") != null || r.p("name") != null;
        if (b == null) {
            b = new Business();
            // Ids are "B" followed by 100000 plus st.next(), so a next value of 7 gives B100007.
            b.id = "B" + (100000 + st.next());
            b.owner = a;
            b.affairId = r.p("affairId");
            st.businesses.put(b.id, b);
        } else if (!b.affairId.equals(r.p("affairId"))) {
            throw new Fail(400, "申请与事项不符");
        } else if (b.status == 1 && (tag != null || formSent)) {
            throw new Fail(400, "该申请已提交，不能修改");
        }
        if (formSent) {
            for (String k : APPLICANT) {
                // Every APPLICANT key is written, so a key missing from the request is stored as
                // JSON null and overwrites any earlier value.
                b.applicant.addProperty(k, r.p(k));
            }
        }
        if (tag != null) {
            // Every comma-separated code must be a key of tagFiles. One unknown code fails the
            // request before b.tag changes.
            for (String code : tag.split(",")) {
                if (!app.has("tagFiles") || !app.getAsJsonObject("tagFiles").has(code)) {
                    throw new Fail(400, "您选择的情况不存在");
                }
            }
            b.tag = tag;
        }
        // updated is stamped on every call, reads included.
        b.updated = Store.now();
        JsonObject d = new JsonObject();
        JsonObject bus = new JsonObject();
        bus.addProperty("id", b.id);
        d.add("business", bus);
        // Without a tag the situations are asked for; only a reload (hasTags sent) of a business
        // that has its situations already gets the materials straight away.
        if (app.has("tags") && tag == null && (r.p("hasTags") == null || b.tag == null)) {
            d.addProperty("hasTags", "true");
            d.add("tagList", app.get("tags"));
            return ok("请选择您属于以下哪种情况", d);
        }
        // Materials are rebuilt on each call: order_num counts from 1 in fileIds order, and
        // picPath and state are reset. The uploads so far travel separately in fileSaveList.
        JsonArray files = new JsonArray();
        int order = 0;
        for (String fileId : fileIds(b)) {
            // Copying keeps the added fields out of the stored material definition.
            JsonObject f = st.data.getAsJsonObject("files").getAsJsonObject(fileId).deepCopy();
            f.addProperty("id", fileId);
            f.addProperty("order_num", ++order);
            f.add("picPath", null);
            f.addProperty("state", 0);
            files.add(f);
        }
        JsonArray forms = new JsonArray();
        for (JsonElement formId : app.getAsJsonArray("forms")) {
            forms.add(formBean(b, formId.getAsString()));
        }
        JsonArray saved = new JsonArray();
        // One entry per uploaded material, holding the URL of its latest upload.
        for (Map.Entry<String, String> e : b.files.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("fileId", e.getKey());
            s.addProperty("save_path", e.getValue());
            saved.add(s);
        }
        d.add("fileList", files);
        d.add("forms", forms);
        d.add("fileSaveList", saved);
        return ok("获取成功", d);
    }

    /** The materials of the business: the item's own plus those of each chosen situation. */
    private Set<String> fileIds(Business b) {
        JsonObject app = st.application(b.affairId);
        // The LinkedHashSet lists the item's own materials first, then each situation's in tag
        // order, and keeps a shared material once. For example, item files [a, b] with situation x
        // of [b, c] give a, b, c.
        Set<String> ids = new LinkedHashSet<>();
        app.getAsJsonArray("files").forEach(e -> ids.add(e.getAsString()));
        if (b.tag != null) {
            for (String code : b.tag.split(",")) {
                app.getAsJsonObject("tagFiles").getAsJsonArray(code).forEach(e -> ids.add(e.getAsString()));
            }
        }
        return ids;
    }

    /** CaiLiaoFormsBean of a form, with the values saved for the business. */
    private JsonObject formBean(Business b, String formId) {
        // The form definition from the store supplies names, codes and the property rows.
        JsonObject f = st.form(formId);
        JsonObject o = new JsonObject();
        o.addProperty("id", formId);
        // A form's own affairId wins over the business's item.
        o.addProperty("affairId", f.has("affairId") ? str(f, "affairId") : b.affairId);
        o.addProperty("formName", str(f, "formName"));
        o.addProperty("formCode", str(f, "formCode"));
        o.addProperty("fillDescr", str(f, "fillDescr"));
        o.addProperty("state", 0);
        // formStatus stays 0 until saveForm sets it to 1 or 2.
        o.addProperty("formStatus", b.formStatus.getOrDefault(formId, 0));
        // The saved values of this form, or null before its first save, which leaves every row at
        // its default.
        o.add("propertyArr", properties(f.getAsJsonArray("propertyArr"), b.forms.get(formId)));
        return o;
    }

    /**
     * BiaoGeBean rows. In data.json a row is [code, name, type, expression, required(, parentName)]
     * or, for a child table (type 3), an object with its childList.
     */
    private static JsonArray properties(JsonArray defs, JsonObject saved) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < defs.size(); i++) {
            JsonObject p = new JsonObject();
            JsonElement def = defs.get(i);
            // Ids are 1-based positions within defs.
            p.addProperty("id", i + 1);
            if (def.isJsonArray()) {
                JsonArray d = def.getAsJsonArray();
                p.addProperty("propertyCode", d.get(0).getAsString());
                p.addProperty("propertyName", d.get(1).getAsString());
                p.addProperty("propertyType", d.get(2).getAsInt());
                p.addProperty("expression", d.get(3).getAsString());
                p.addProperty("required", d.get(4).getAsInt());
                p.addProperty("parentName", d.size() > 5 ? d.get(5).getAsString() : null);
            } else {
                JsonObject d = def.getAsJsonObject();
                p.add("propertyCode", d.get("propertyCode"));
                p.add("propertyName", d.get("propertyName"));
                p.add("propertyType", d.get("propertyType"));
                p.addProperty("expression", "");
                // Child-table rows get an empty expression and required 2. Their children are
                // built with no saved values, so nested rows always carry the default value.
                p.addProperty("required", 2);
                p.add("parentName", null);
                p.add("childList", properties(d.getAsJsonArray("childList"), null));
            }
            // Every row, nested ones too, gets max 100.
            p.addProperty("max", 100);
            String code = str(p, "propertyCode");
            JsonElement v = saved == null ? null : saved.get(code);
            // The default value is "[]" for a child table (type 3) and "" otherwise.
            String value = p.get("propertyType").getAsInt() == 3 ? "[]" : "";
            // A saved array is sent as its JSON text and a saved primitive as its string. An
            // object or JSON null keeps the default.
            if (v != null && v.isJsonArray()) {
                value = v.toString();
            } else if (v != null && v.isJsonPrimitive()) {
                value = v.getAsString();
            }
            p.addProperty("propertyValue", value);
            out.add(p);
        }
        return out;
    }

    private Object upload(Req r) {
        Account a = st.user(r);
        Business b = draft(r, a);
        String fileId = r.need("fileId", "材料不存在");
        // Only materials of this business, meaning the item's plus those of its chosen situations,
        // may be uploaded.
        if (!fileIds(b).contains(fileId)) {
            throw new Fail(400, "材料不存在");
        }
        // The part named after fileId is preferred; otherwise the first part in r.files iteration
        // order is used.
        Upload u = r.files.containsKey(fileId) ? r.files.get(fileId) : r.files.values().stream().findFirst().orElse(null);
        if (u == null || u.data.length == 0) {
            throw new Fail(400, "请选择要上传的文件");
        }
        // The extension is kept from the last dot, so scan.v2.pdf gives .pdf; a name without a dot
        // gets none.
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : "";
        // The name combines business id, material id and a fresh st.next() value, for example
        // B100007-f3-42.pdf. A re-upload gets a new name, and b.files keeps only the newest URL
        // per material, while the older bytes stay in st.uploads.
        String name = b.id + "-" + fileId + "-" + st.next() + ext;
        st.uploads.put(name, u.data);
        b.files.put(fileId, ROOT + "files/" + name);
        b.updated = Store.now();
        JsonObject d = new JsonObject();
        d.addProperty("save_path", ROOT + "files/" + name);
        return ok("上传成功", d);
    }

    private Object file(Req r) {
        // Everything after the files/ prefix is the key into st.uploads.
        String name = r.path.substring("files/".length());
        byte[] data = st.uploads.get(name);
        if (data == null) {
            throw new Fail(404, "文件不存在");
        }
        // The content type is guessed from the stored name, falling back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(name);
        return new Page(type == null ? "application/octet-stream" : type, data);
    }

    /** All four save paths: the body is stored per business and form under the bean field names. */
    private Object saveForm(Req r) {
        Account a = st.user(r);
        Business b = draft(r, a);
        String formId = r.p("formId");
        // The form must belong to the item's application. It is wrapped in a JsonPrimitive because
        // JsonArray.contains compares JsonElements.
        if (formId == null || !st.application(b.affairId).getAsJsonArray("forms").contains(new JsonPrimitive(formId))) {
            throw new Fail(400, "表单不存在");
        }
        String status = r.p("status");
        // Status 2 answers as a save and 1 as a temporary save; saveBusiness later requires 2 for
        // every form.
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Fail(400, "保存状态不正确");
        }
        JsonObject body;
        try {
            // The raw request body must parse as a JSON object. A syntax error or a non-object
            // body both end in 400.
            body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "表单内容不正确");
        }
        // The fixed-schema forms send relatives as guoNeiQinSu/guoWaiQinSu with "guanxi"; the
        // bean (and formReload) uses guoNei/guoWai with "guanXi".
        for (String[] k : new String[][]{{"guoNeiQinSu", "guoNei"}, {"guoWaiQinSu", "guoWai"}}) {
            // For example, {"guoNeiQinSu":[{"guanxi":"父"}]} is stored as
            // {"guoNei":[{"guanXi":"父"}]}. A non-array value under the old key is removed and
            // dropped.
            JsonElement list = body.remove(k[0]);
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonElement g = e.getAsJsonObject().remove("guanxi");
                    if (g != null) {
                        e.getAsJsonObject().add("guanXi", g);
                    }
                }
                body.add(k[1], list);
            }
        }
        // Each save replaces the earlier saved body of the form whole; fields are not merged.
        b.forms.put(formId, body);
        b.formStatus.put(formId, Integer.parseInt(status));
        b.updated = Store.now();
        return ok(status.equals("2") ? "保存成功" : "暂存成功", null);
    }

    private Object formReload(Req r) {
        // business rather than draft is used, so a submitted business can still be reloaded.
        Business b = business(r, st.user(r));
        if (b == null) {
            throw new Fail(400, "申请不存在");
        }
        JsonObject saved = b.forms.get(r.p("formId"));
        // The stored body is returned exactly as saveForm left it.
        return saved == null ? ok(NOT_FILLED, new JsonObject()) : ok("获取成功", saved);
    }

    /** status 0 keeps the draft, 1 submits it once every material and form is done; both give the number. */
    private Object saveBusiness(Req r) {
        Account a = st.user(r);
        // Going through draft means a submitted business cannot be saved again.
        Business b = draft(r, a);
        String status = r.p("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Fail(400, "保存状态不正确");
        }
        // A tag sent here replaces the chosen situations and so changes the materials that fileIds
        // requires.
        if (r.p("tag") != null) {
            b.tag = r.p("tag");
        }
        if (status.equals("1")) {
            // Done means every material from fileIds has an upload and every form of the
            // application has formStatus 2. A form saved only with status 1 blocks submission.
            boolean done = b.files.keySet().containsAll(fileIds(b));
            for (JsonElement formId : st.application(b.affairId).getAsJsonArray("forms")) {
                done &= b.formStatus.getOrDefault(formId.getAsString(), 0) == 2;
            }
            if (!done) {
                throw new Fail(400, "申报材料或表单尚未完成");
            }
        }
        // The number is assigned once, at the first save of either status. It is "BJ", today's
        // yyyyMMdd date, then st.next() padded to four digits, so 42 gives 0042 and values of
        // 10000 or more give more digits.
        if (b.bj_bh == null) {
            b.bj_bh = "BJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", st.next());
        }
        b.status = Integer.parseInt(status);
        b.updated = Store.now();
        if (b.status == 1) {
            // Only a submission records a message for the account through Store.message.
            Store.message(a, "1", "您申请的“" + title(b.affairId) + "”已提交，申报编号：" + b.bj_bh, null, null, null, null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("bj_bh", b.bj_bh);
        return ok(b.status == 1 ? "提交成功" : "暂存成功", d);
    }

    private String title(String affairId) {
        return str(st.affair(affairId), "title");
    }

    private static String state(Business b) {
        return b.status == 1 ? "已提交，等待受理" : "暂存";
    }

    private Object businesses(Req r) {
        Account a = st.user(r);
        List<JsonObject> out = new ArrayList<>();
        for (Business b : st.businesses.values()) {
            if (b.owner == a) {
                JsonObject o = new JsonObject();
                o.addProperty("title", title(b.affairId));
                o.addProperty("date", b.updated);
                o.addProperty("state", state(b));
                o.addProperty("number", b.bj_bh != null ? b.bj_bh : "未生成");
                o.addProperty("status", String.valueOf(b.status));
                o.addProperty("affairId", b.affairId);
                o.addProperty("businessId", b.id);
                // Each match is inserted at the front, so the list runs in reverse of
                // st.businesses iteration order.
                out.add(0, o);
            }
        }
        // The page size is fixed at 20; pageSize is not read.
        return ok("获取成功", Store.page(out, r.num("pageNum", 1), 20, false));
    }

    private Object progress(Req r) {
        String number = r.need("number", "请输入办理编号");
        String phone = r.need("phone", "请输入手机号码");
        // The code check runs before any lookup, with the phone, code, expiry and token passed as
        // sent.
        st.checkCode(phone, r.p("verificationCode"), r.p("expired"), r.p("token"));
        for (Business b : st.businesses.values()) {
            // A match needs the number and a phone equal to either the owner's account phone or
            // the applicant form's phone2. A business that has no number yet never matches,
            // because its bj_bh is null.
            if (number.equals(b.bj_bh) && (phone.equals(b.owner.phone) || phone.equals(str(b.applicant, "phone2")))) {
                JsonObject d = new JsonObject();
                d.addProperty("title", title(b.affairId));
                // The applicant's name is used when the form has one, otherwise the owner's
                // username.
                d.addProperty("content", "申报编号：" + b.bj_bh + "，申请人：" + (str(b.applicant, "name") != null ? str(b.applicant, "name") : b.owner.username));
                d.addProperty("date", b.updated);
                d.addProperty("state", state(b));
                return ok("查询成功", d);
            }
        }
        throw new Fail(400, "暂无查询结果");
    }

    // ---- appointments ----

    private JsonObject bookableAffair(Req r) {
        JsonObject affair = st.affair(r.p("affairId"));
        // The same bookable test as the catalogue, so an unknown affairId is refused here as well.
        if (!AffairApi.bookable(affair)) {
            throw new Fail(400, "该事项暂不支持网上预约");
        }
        return affair;
    }

    /** The coming working days that can be booked. */
    private List<LocalDate> days() {
        List<LocalDate> out = new ArrayList<>();
        // The list starts tomorrow and skips weekends until appointmentDays dates are collected.
        // Five days asked on a Thursday give Friday and the following Monday to Thursday; zero
        // gives an empty list.
        for (LocalDate d = LocalDate.now().plusDays(1); out.size() < st.appointmentDays; d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                out.add(d);
            }
        }
        return out;
    }

    private int left(String affairId, String day, String half) {
        // Capacity minus the bookings of all accounts for the same item, day and half-day. The day
        // is compared in LocalDate.toString form, which is also how book stores it.
        int n = st.appointmentCapacity;
        for (Booking b : st.bookings) {
            if (b.affairId.equals(affairId) && b.day.equals(day) && b.half.equals(half)) {
                n--;
            }
        }
        return n;
    }

    private static String label(int left) {
        // For example, 3 left gives 余3, and zero or less gives 已约满.
        return left > 0 ? "余" + left : "已约满";
    }

    private Object times(Req r) {
        // The account is not used; st.user runs before the affair check.
        st.user(r);
        String affairId = str(bookableAffair(r), "id");
        JsonArray times = new JsonArray();
        for (LocalDate d : days()) {
            JsonObject t = new JsonObject();
            t.addProperty("year", String.valueOf(d.getYear()));
            // month holds MM-dd, and the year is sent separately.
            t.addProperty("month", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()));
            t.addProperty("week", WEEK[d.getDayOfWeek().getValue() - 1]);
            t.addProperty("am", label(left(affairId, d.toString(), "上午")));
            t.addProperty("pm", label(left(affairId, d.toString(), "下午")));
            times.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("times", times);
        return ok("获取成功", data);
    }

    private Object book(Req r) {
        Account a = st.user(r);
        JsonObject affair = bookableAffair(r);
        // Both the name and the id number must be sent with the booking.
        if (r.p("yy_user_name") == null || r.p("yy_id_num") == null) {
            throw new Fail(400, "请先完成实名认证");
        }
        // yy_date must start with an ISO date, a space and 上午 or 下午. lookingAt lets text follow
        // the match, and that text stays in b.date.
        Matcher m = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (上午|下午)").matcher(r.need("yy_date", "请选择预约日期"));
        // The date must be among the bookable days as computed at this moment.
        if (!m.lookingAt() || days().stream().noneMatch(d -> d.toString().equals(m.group(1)))) {
            throw new Fail(400, "该日期不可预约");
        }
        String affairId = str(affair, "id");
        // One account may book a given item, day and half-day only once.
        for (Booking b : st.bookings) {
            if (b.owner == a && b.affairId.equals(affairId) && b.day.equals(m.group(1)) && b.half.equals(m.group(2))) {
                throw new Fail(400, "您已预约该时段");
            }
        }
        // The booking is refused when the slot has no places left for any account.
        if (left(affairId, m.group(1), m.group(2)) <= 0) {
            throw new Fail(400, "该时段已约满，请选择其他时段");
        }
        Booking b = new Booking();
        b.owner = a;
        b.affairId = affairId;
        b.day = m.group(1);
        b.half = m.group(2);
        b.title = str(affair, "title");
        b.date = r.p("yy_date");
        // An item's own address wins over the appointment default from the store.
        b.addrress = affair.has("address") ? str(affair, "address") : str(st.data.getAsJsonObject("appointment"), "address");
        b.state = "预约成功";
        st.bookings.add(b);
        Store.message(a, "2", null, b.title, b.date, b.addrress, b.state);
        return ok("预约成功", null);
    }

    private Object bookings(Req r) {
        Account a = st.user(r);
        List<Booking> mine = new ArrayList<>();
        for (Booking b : st.bookings) {
            if (b.owner == a) {
                // Front insertion lists the account's bookings in reverse of st.bookings order.
                mine.add(0, b);
            }
        }
        return ok("获取成功", Store.page(mine, r.num("pageNum", 1), 20, false));
    }

    // ---- favourites ----

    private Object favourite(Req r) {
        Account a = st.user(r);
        String url = r.need("url", "收藏的地址不能为空");
        String name = r.need("name", "收藏的名称不能为空");
        for (JsonObject f : a.favourites) {
            // The guide page may come with the app's "?yy=…" appended.
            if (str(f, "url").split("\\?")[0].equals(url.split("\\?")[0])) {
                throw new Fail(400, "您已经收藏过该事项");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("enTime", Store.now());
        f.addProperty("name", name);
        f.addProperty("url", url);
        // New favourites go to the front, so the favourites list shows the newest first.
        a.favourites.add(0, f);
        return ok("收藏成功", null);
    }
}
