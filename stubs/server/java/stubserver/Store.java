/*
 * Stand-in for the app's backend: its state. The catalogue (areas, service items, type lists,
 * notices, sunshine items, materials and forms, ...) is read once from data.json; accounts,
 * tokens, SMS codes, businesses, bookings and the users' submissions are kept in memory. Fields
 * are public so that tests can read and change them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Fail;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** The whole data file. */
    public final JsonObject data;
    /** The latest app version (from data.json "version"). */
    public int versionCode;
    public String versionName, downLoadURL, remark;
    /** Booking rule: working days offered and bookings per half day. */
    public int appointmentDays, appointmentCapacity;

    public final List<Account> accounts = new ArrayList<>();
    /** access token → account. */
    public final Map<String, Account> tokens = new HashMap<>();
    /** code token → SMS code. */
    public final Map<String, Code> codes = new HashMap<>();
    /** phone → last SMS code made for it. */
    public final Map<String, String> lastCodes = new HashMap<>();
    /** QR uuid → account that authorised the web session. */
    public final Map<String, Account> scanLogins = new HashMap<>();
    public final Map<String, Business> businesses = new LinkedHashMap<>();
    public final List<Booking> bookings = new ArrayList<>();
    /** uploaded file name (below /pubservice_mobile/files/) → content. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int seq;

    private Store(JsonObject data) {
        this.data = data;
        JsonObject v = data.getAsJsonObject("version");
        versionCode = v.get("versionCode").getAsInt();
        versionName = v.get("versionName").getAsString();
        downLoadURL = v.get("downLoadURL").getAsString();
        remark = v.get("remark").getAsString();
        JsonObject a = data.getAsJsonObject("appointment");
        appointmentDays = a.get("days").getAsInt();
        appointmentCapacity = a.get("capacity").getAsInt();
    }

    static Store load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public static final class Account {
        public String phone, username, password, name, idCard, email, photo;
        /** The user's records, newest first, each in the bean shape its list screen reads. */
        public final List<JsonObject> favourites = new ArrayList<>(), consultations = new ArrayList<>(),
                suggestions = new ArrayList<>(), complaints = new ArrayList<>(), messages = new ArrayList<>();
    }

    public static final class Code {
        public String phone, code;
        public long expired;
    }

    /** One online application (申报) of a user. status 0 = draft, 1 = submitted. */
    public static final class Business {
        public String id, affairId, tag, bj_bh, updated;
        public Account owner;
        public int status;
        /** The applicant form (ShenQingBiaoGeBean keys, with formId). */
        public JsonObject applicant = new JsonObject();
        /** fileId → save_path. */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** formId → saved form body (bean field names) and its formStatus (1 draft, 2 saved). */
        public final Map<String, JsonObject> forms = new HashMap<>();
        public final Map<String, Integer> formStatus = new HashMap<>();
    }

    /** A booked half day; the non-transient fields are the MyYuYueBean keys. */
    public static final class Booking {
        public String title, date, addrress, state;
        public transient Account owner;
        public transient String affairId, day, half;
    }

    // ---- accounts, tokens and SMS codes ----

    /** The account whose phone or user name this is, or null. */
    public Account account(String phoneOrName) {
        for (Account a : accounts) {
            if (phoneOrName != null && (phoneOrName.equals(a.phone) || phoneOrName.equals(a.username))) {
                return a;
            }
        }
        return null;
    }

    /** The account of the Authorization header ("bearer <token>" or the bare token); else 401. */
    Account user(StubServer.Req r) {
        String h = r.header("Authorization");
        Account a = h == null ? null : tokens.get(h.substring(h.indexOf(' ') + 1).trim());
        if (a == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return a;
    }

    String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    Code newCode(String phone) {
        Code c = new Code();
        c.phone = phone;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expired = System.currentTimeMillis() + 5 * 60 * 1000;
        lastCodes.put(phone, c.code);
        System.out.println("[SMS] " + phone + " " + c.code);
        return c;
    }

    /** Checks the SMS-code triple sent with a request for the phone. */
    void checkCode(String phone, String code, String expired, String token) {
        Code c = token == null ? null : codes.get(token);
        if (c == null || code == null) {
            throw new Fail(400, "请先获取验证码");
        }
        if ((phone != null && !phone.equals(c.phone)) || (expired != null && !expired.equals(String.valueOf(c.expired)))) {
            throw new Fail(400, "验证码与手机号不匹配");
        }
        if (System.currentTimeMillis() > c.expired) {
            throw new Fail(400, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            throw new Fail(400, "验证码错误");
        }
    }

    // ---- catalogue ----

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject area(String id) {
        for (JsonElement e : list("areas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The area whose lb_url or fl_url is the value, or null (= no area chosen). */
    JsonObject areaByUrl(String url) {
        for (JsonElement e : list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (url != null && (url.equals(str(a, "lb_url")) || url.equals(str(a, "fl_url")))) {
                return a;
            }
        }
        return null;
    }

    /** True when something offered in areaId is offered in the chosen area (itself or an ancestor). */
    boolean inArea(String areaId, JsonObject chosen) {
        for (JsonObject a = chosen; a != null; a = area(str(a, "parentId"))) {
            if (str(a, "id").equals(areaId)) {
                return true;
            }
        }
        return chosen == null;
    }

    /** Service items flattened: each leaf (and group) with its group's attributes filled in. */
    List<JsonObject> leaves() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("affairs")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("son")) {
                for (JsonElement c : g.getAsJsonArray("son")) {
                    out.add(inherit(g, c.getAsJsonObject()));
                }
            } else {
                out.add(g);
            }
        }
        return out;
    }

    static JsonObject inherit(JsonObject group, JsonObject child) {
        JsonObject o = group.deepCopy();
        o.remove("son");
        for (Map.Entry<String, JsonElement> en : child.entrySet()) {
            o.add(en.getKey(), en.getValue());
        }
        return o;
    }

    JsonObject affair(String id) {
        for (JsonObject a : leaves()) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    JsonObject application(String affairId) {
        JsonObject apps = data.getAsJsonObject("applications");
        return affairId == null || !apps.has(affairId) ? null : apps.getAsJsonObject(affairId);
    }

    JsonObject form(String formId) {
        JsonObject forms = data.getAsJsonObject("forms");
        return formId == null || !forms.has(formId) ? null : forms.getAsJsonObject(formId);
    }

    /** Page of a list: {result, hasNext[, totalCount]}; pageNum starts at 1. */
    static JsonObject page(List<?> all, int pageNum, int pageSize, boolean withTotal) {
        JsonArray result = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i >= 0 && i < all.size() && i < from + pageSize; i++) {
            result.add(StubServer.GSON.toJsonTree(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("hasNext", from + pageSize < all.size());
        if (withTotal) {
            o.addProperty("totalCount", all.size());
        }
        return o;
    }

    // ---- helpers ----

    synchronized int next() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A message for the user's reminder list (MsgReindBean keys; type "1" is a plain message). */
    static void message(Account a, String type, String content, String title, String date, String addrress, String state) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("time", now());
        m.addProperty("content", content);
        m.addProperty("title", title);
        m.addProperty("date", date);
        m.addProperty("addrress", addrress);
        m.addProperty("state", state);
        a.messages.add(0, m);
    }
}
