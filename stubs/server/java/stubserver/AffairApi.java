/*
 * Stand-in for the app's backend: the public catalogue. Districts, weather, service items (hot
 * list, filtered tree, filter type lists), notices, sunshine government affairs, dictionaries,
 * card types and situations, plus the web pages and icons that the catalogue's URLs point at.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Page;
import stubserver.StubServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.ROOT;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.ok;

final class AffairApi {

    /** Type-list keys of getTypeList and the item attribute each one filters. */
    private static final String[][] TYPES = {{"organization", "organizationId"}, {"affairType", "affairTypeId"},
            {"subject", "subjectId"}, {"object", "objectId"}, {"lifeCycle", "lifeCycleId"}};

    /**
     * The only state this class holds; every handler reads through it.
     */
    private final Store st;

    AffairApi(Store st) {
        this.st = st;
    }

    /**
     * The page and icon handlers read the full r.path themselves, including its leading route
     * segment.
     */
    void register(Map<String, Handler> routes) {
        routes.put("api/district/getList", this::districts);
        // Weather and card types are answered exactly as stored, with no parameters read.
        routes.put("api/weather/getData", r -> ok("获取成功", st.data.get("weather")));
        routes.put("api/affair/getHotlist", this::hotList);
        routes.put("api/affair/getAffairList", this::affairList);
        routes.put("api/affair/getTypeList", this::typeList);
        routes.put("api/affair/getNoticeList", this::notices);
        routes.put("api/sunshine/getTypeList", this::sunshineTypes);
        routes.put("api/sunshine/getDetailList", this::sunshineItems);
        routes.put("api/dict/getDict", this::dict);
        routes.put("api/cardType/getList", r -> ok("获取成功", st.data.get("cardTypes")));
        routes.put("api/qingKuang/getList", this::situations);
        routes.put("page/*", this::page);
        routes.put("icon/*", this::icon);
    }

    private Object districts(Req r) {
        // Each of the three filters applies only when its parameter is sent. parentId and areaType
        // must match exactly; keyword must be a substring of the name.
        String parentId = r.p("parentId"), areaType = r.p("areaType"), keyword = r.p("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if ((parentId == null || parentId.equals(str(a, "parentId"))) && (areaType == null || areaType.equals(str(a, "areaType")))
                    && (keyword == null || str(a, "name").contains(keyword))) {
                // Only these five fields are copied, so other attributes of an area, parentId
                // among them, stay out of the reply.
                JsonObject b = new JsonObject();
                for (String k : new String[]{"id", "name", "sort", "lb_url", "fl_url"}) {
                    b.add(k, a.get(k));
                }
                out.add(b);
            }
        }
        // a district without a numeric sort goes last
        out.sort(Comparator.comparingInt(a -> str(a, "sort") == null || !str(a, "sort").matches("\\d+") ? Integer.MAX_VALUE : Integer.parseInt(str(a, "sort"))));
        // The sort compares parsed integers, so "3" comes before "10", the reverse of string
        // order. List.sort is stable, so districts with equal or missing sort keep their store
        // order.
        return ok("获取成功", out);
    }

    /** BanShiBean of a catalogue item (group or leaf, with its group's attributes filled in). */
    private JsonObject bean(JsonObject a, JsonArray son) {
        // son is attached as given. The callers pass null for leaves and hot-list items, and the
        // filtered children for a group.
        String id = str(a, "id");
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("title", str(a, "title"));
        // shortTitle falls back to the full title when the item has none.
        b.addProperty("shortTitle", a.has("shortTitle") ? str(a, "shortTitle") : str(a, "title"));
        // The icon route draws a square from the path for any name, so every id gets an icon.
        b.addProperty("icon", ROOT + "icon/" + id + ".png");
        // bm_type is the department; "56" (市侨办) is the one whose items can be applied for online.
        b.addProperty("bm_type", str(a, "organizationId"));
        // externalLink is false when the attribute is absent.
        b.addProperty("externalLink", a.has("externalLink") && a.get("externalLink").getAsBoolean());
        b.addProperty("zn_url", ROOT + "page/affair/" + id);
        // sb_url is the item id when the store has an application for it, and JSON null otherwise.
        // BusinessApi's application check uses the same st.application lookup.
        b.addProperty("sb_url", st.application(id) != null ? id : null);
        // An external item's booking is a page of the other site; an internal one's is the item id.
        b.addProperty("yu_url", !bookable(a) ? null : b.get("externalLink").getAsBoolean() ? ROOT + "page/booking/" + id : id);
        b.add("son", son);
        return b;
    }

    /**
     * Null-safe: a missing item, or one without a true booking flag, is not bookable. BusinessApi
     * uses the same test for its appointment routes.
     */
    static boolean bookable(JsonObject a) {
        return a != null && a.has("booking") && a.get("booking").getAsBoolean();
    }

    private Object hotList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        // Hot ids are looked up one by one and keep the hot list's order. The reply has no paging
        // and no area filter.
        for (JsonElement id : st.list("hot")) {
            out.add(bean(st.affair(id.getAsString()), null));
        }
        return ok("获取成功", out);
    }

    /** titleHit: the keyword was already found in the item's group title. */
    private boolean matches(JsonObject leaf, Req r, JsonObject area, boolean titleHit) {
        String serviceId = r.p("serviceId"), keyword = r.p("keyword");
        // An absent serviceId or a serviceId of "0" means any service.
        if (serviceId != null && !serviceId.equals("0") && !serviceId.equals(str(leaf, "serviceId"))) {
            return false;
        }
        // Each TYPES pair names both the request parameter and the leaf attribute it is compared
        // with, and "0" again means any. For example, organizationId=56 keeps only leaves whose
        // organizationId is "56".
        for (String[] t : TYPES) {
            String v = r.p(t[1]);
            if (v != null && !v.equals("0") && !v.equals(str(leaf, t[1]))) {
                return false;
            }
        }
        // The remaining conditions must all hold. The keyword must be in the leaf title unless the
        // group title already matched. dataScope=1 keeps only bookable leaves. Finally, the leaf's
        // areaId must lie within the requested area.
        return (titleHit || keyword == null || str(leaf, "title").contains(keyword))
                && (!"1".equals(r.p("dataScope")) || bookable(leaf))
                && st.inArea(str(leaf, "areaId"), area);
    }

    /** The item tree filtered by the request; a group stays when one of its children matches. */
    private Object affairList(Req r) {
        // The area from affairListUrl is passed unchanged to inArea for every leaf.
        JsonObject area = st.areaByUrl(r.p("affairListUrl"));
        String keyword = r.p("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("affairs")) {
            JsonObject g = e.getAsJsonObject();
            // An item without a son array is a standalone leaf and is tested against its own
            // attributes.
            if (!g.has("son")) {
                if (matches(g, r, area, false)) {
                    rows.add(bean(g, null));
                }
                continue;
            }
            // A keyword in the group's title keeps all its (otherwise matching) children.
            boolean groupHit = keyword != null && str(g, "title").contains(keyword);
            JsonArray son = new JsonArray();
            for (JsonElement c : g.getAsJsonArray("son")) {
                // Each child is matched and rendered as Store.inherit returns it, so the group
                // attributes filled in there take part in the filters.
                JsonObject leaf = Store.inherit(g, c.getAsJsonObject());
                if (matches(leaf, r, area, groupHit)) {
                    son.add(bean(leaf, null));
                }
            }
            // A group with no surviving children is dropped. Otherwise its bean carries only the
            // matching children. For example, keyword "证" found in one of three child titles (and
            // not in the group title) gives the group with one son.
            if (son.size() > 0) {
                rows.add(bean(g, son));
            }
        }
        // Paging counts top-level rows, so a group with all its children takes a single row.
        // Without parameters the reply is page 1 of 20.
        return ok("获取成功", Store.page(rows, r.num("pageNum", 1), r.num("pageSize", 20), true));
    }

    /** The five filter lists of a service; departments only where the area has items of theirs. */
    private Object typeList(Req r) {
        String serviceId = r.p("serviceId");
        JsonObject lists = st.data.getAsJsonObject("typeLists");
        // Only a serviceId that has an entry in typeLists is accepted; anything else fails with
        // 400.
        if (serviceId == null || !lists.has(serviceId)) {
            throw new Fail(400, "服务类型不存在");
        }
        JsonObject area = st.areaByUrl(r.p("typeListUrl"));
        JsonObject out = new JsonObject();
        for (String[] t : TYPES) {
            JsonArray kept = new JsonArray();
            // A list entry stays when at least one leaf of the same service, within the area,
            // carries that id in the list's attribute. The break stops at the first such leaf, so
            // each entry is added once.
            for (JsonElement e : lists.getAsJsonObject(serviceId).getAsJsonArray(t[0])) {
                String id = str(e.getAsJsonObject(), "id");
                for (JsonObject leaf : st.leaves()) {
                    if (id.equals(str(leaf, t[1])) && serviceId.equals(str(leaf, "serviceId")) && st.inArea(str(leaf, "areaId"), area)) {
                        kept.add(e);
                        break;
                    }
                }
            }
            // All five keys are always present in the reply, even when a list is empty.
            out.add(t[0], kept);
        }
        return ok("获取成功", out);
    }

    private Object notices(Req r) {
        String keyword = r.p("keyword");
        List<JsonObject> out = new ArrayList<>();
        // Notices are filtered by title keyword only. Each row carries just the title and a page
        // URL built from the notice id.
        for (JsonElement e : st.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (keyword == null || str(n, "title").contains(keyword)) {
                JsonObject b = new JsonObject();
                b.addProperty("title", str(n, "title"));
                b.addProperty("url", ROOT + "page/notice/" + str(n, "id"));
                out.add(b);
            }
        }
        // Without parameters the reply is page 1 of 20.
        return ok("获取成功", Store.page(out, r.num("pageNum", 1), r.num("pageSize", 20), true));
    }

    private List<JsonObject> sunshineItems(JsonObject area) {
        // Shared by both sunshine routes: the stored items whose areaId lies within the given
        // area, in store order.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonObject("sunshine").getAsJsonArray("items")) {
            if (st.inArea(str(e.getAsJsonObject(), "areaId"), area)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** type 1 = categories, 2 = departments; only those with items in the chosen area. */
    private Object sunshineTypes(Req r) {
        String type = r.p("type");
        // type must be exactly "1" or "2". Checking it first also keeps a null type away from the
        // type.equals calls below.
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Fail(400, "分类类型不正确");
        }
        // The item attribute that links an item to the chosen list: typeId for categories,
        // organizationId for departments.
        String key = type.equals("1") ? "typeId" : "organizationId";
        List<JsonObject> items = sunshineItems(st.areaByUrl(r.p("typeListUrl")));
        JsonArray out = new JsonArray();
        for (JsonElement e : st.data.getAsJsonObject("sunshine").getAsJsonArray(type.equals("1") ? "categories" : "departments")) {
            JsonObject t = e.getAsJsonObject();
            // An entry is listed only when some item in the area refers to it. With type 2, a
            // department with one item in the area stays and one with none is dropped.
            if (items.stream().anyMatch(i -> str(t, "id").equals(str(i, key)))) {
                // The copy takes the icon property, so the stored entry does not gain one on every
                // call.
                JsonObject b = t.deepCopy();
                b.addProperty("icon", ROOT + "icon/sunshine-" + type + "-" + str(t, "id") + ".png");
                out.add(b);
            }
        }
        return ok("获取成功", out);
    }

    private Object sunshineItems(Req r) {
        String org = r.p("organizationId"), typeId = r.p("typeId");
        JsonArray out = new JsonArray();
        // Here the area comes from affairListUrl, while sunshineTypes reads typeListUrl.
        for (JsonObject i : sunshineItems(st.areaByUrl(r.p("affairListUrl")))) {
            // Each filter applies only when sent, and both must match when both are sent.
            if ((org == null || org.equals(str(i, "organizationId"))) && (typeId == null || typeId.equals(str(i, "typeId")))) {
                JsonObject b = new JsonObject();
                b.addProperty("title", str(i, "title"));
                // Both URLs lead to the same sunshine page of the item.
                b.addProperty("ygzw_url", ROOT + "page/sunshine/" + str(i, "id"));
                b.addProperty("zn_url", ROOT + "page/sunshine/" + str(i, "id"));
                out.add(b);
            }
        }
        return ok("获取成功", out);
    }

    private Object dict(Req r) {
        // The returned account is not used. Whatever st.user raises comes before the dictionary
        // check.
        st.user(r);
        JsonObject dicts = st.data.getAsJsonObject("dicts");
        String id = r.p("codeTypeId");
        // The dictionary is answered exactly as stored under codeTypeId.
        if (id == null || !dicts.has(id)) {
            throw new Fail(400, "字典不存在");
        }
        return ok("获取成功", dicts.get(id));
    }

    private Object situations(Req r) {
        JsonObject app = st.application(r.p("sxId"));
        // An item without an application, or whose application has no tags, gives an empty array
        // rather than an error.
        return ok("获取成功", app != null && app.has("tags") ? app.get("tags") : new JsonArray());
    }

    /**
     * Linear search by id. An unknown id becomes a 404, so the page cases that use find need no
     * null check.
     */
    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "页面不存在");
    }

    /** Web pages: page/affair/<id> (service guide), page/booking/<id> (external booking), page/notice/<id>, page/sunshine/<id>, page/version/latest. */
    private Object page(Req r) {
        // The path keeps the route's own prefix, so page/notice/7 splits into exactly three parts.
        // Any other number of segments is a 404.
        String[] p = r.path.split("/");
        if (p.length != 3) {
            throw new Fail(404, "页面不存在");
        }
        switch (p[1]) {
            case "affair": {
                JsonObject a = st.affair(p[2]);
                if (a == null) {
                    throw new Fail(404, "页面不存在");
                }
                // The app hides the site header through sv_hide() and takes links to
                // aaaaa.com as commands: 1 book, 3 favourite, 4 share.
                String links = ("1".equals(r.p("yy")) ? "<a href=\"http://aaaaa.com/?op=1\">预约</a> | " : "")
                        + "<a href=\"http://aaaaa.com/?op=3\">收藏</a> | <a href=\"http://aaaaa.com/?op=4\">分享</a>";
                // The guide text goes through esc before it is placed in the HTML.
                return Page.html(str(a, "title"), "<div id=\"site-header\">北京市政务服务网</div>"
                        + "<p>" + esc(str(a, "guide")) + "</p><p>" + links + "</p>"
                        + "<script>function sv_hide(){document.getElementById('site-header').style.display='none';}</script>");
            }
            case "notice": {
                JsonObject n = find(st.list("notices"), p[2]);
                return Page.html(str(n, "title"), "<p>" + esc(str(n, "date")) + "</p><p>" + esc(str(n, "content")) + "</p>");
            }
            case "sunshine": {
                JsonObject i = find(st.data.getAsJsonObject("sunshine").getAsJsonArray("items"), p[2]);
                return Page.html(str(i, "title"), "<p>" + esc(str(i, "content")) + "</p>");
            }
            // The booking page exists only for bookable items. bookable also turns an unknown id
            // (a null item) into the 404.
            case "booking": {
                JsonObject a = st.affair(p[2]);
                if (!bookable(a)) {
                    throw new Fail(404, "页面不存在");
                }
                return Page.html(str(a, "title") + " 网上预约", "<p>请在本页选择时段并填写预约信息。</p>");
            }
            case "version":
                // The remark is escaped before each newline becomes <br>, so the added tags are
                // not escaped themselves.
                return Page.html("版本 " + st.versionName, "<p>" + esc(st.remark).replace("\n", "<br>") + "</p>");
            default:
                throw new Fail(404, "页面不存在");
        }
    }

    /** A plain square in a colour derived from the icon's name. */
    private Object icon(Req r) throws IOException {
        // A fixed 48 by 48 RGB image.
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // The hue is the low 8 bits of the path's hash scaled into 0..1, with fixed saturation and
        // brightness. The same path always gives the same colour, and at most 256 hues can occur.
        int rgb = Color.HSBtoRGB((r.path.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        // The loop fills every pixel with the one colour.
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG bytes are returned with an image/png content type.
        ImageIO.write(img, "png", out);
        return new Page("image/png", out.toByteArray());
    }
}
