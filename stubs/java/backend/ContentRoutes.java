/*
 * Stands in for the app's backend: the content routes. Open cities and districts, navigation channels,
 * article lists (recommend, top, special topics, channel/tenant/tag lists, followed tenants' articles,
 * search, suggestions), article details, tenants (recommended, by tag, matrix, detail), help and about
 * articles, the current version and the member's messages. Lists are filtered by the parameters the app's
 * models send and paged by pageIndex/pageSize.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.ok;
import static backend.BackendServer.okPage;
import static backend.Store.array;
import static backend.Store.copy;
import static backend.Store.filter;
import static backend.Store.newestFirst;
import static backend.Store.num;
import static backend.Store.str;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "/platform/api/opencity/app", ContentRoutes::openCity);
        s.on("GET", "/platform/api/navi/app", c -> ok(c.store.data.get("navis")));
        s.on("GET", "/article/api/article/recommend", ContentRoutes::recommend);
        s.on("GET", "/article/api/top/app", c -> ok(c.store.articleRows(newestFirst(filter(c.store.articles.values(),
                a -> a.get("top").getAsBoolean() && inRegion(c, a))), c.optionalMember())));
        s.on("GET", "/article/api/special/app", c -> ok(c.store.articleRows(newestFirst(filter(c.store.specials.values(),
                a -> inRegion(c, a))), c.optionalMember())));
        s.on("GET", "/article/api/special/appDetails", ContentRoutes::specialArticles);
        s.on("GET", "/article/api/article/app", ContentRoutes::articles);
        s.on("GET", "/article/api/article/articles", ContentRoutes::articles);
        s.on("GET", "/article/api/article/fllow", ContentRoutes::followedArticles);
        s.on("GET", "/article/api/article/search", ContentRoutes::search);
        s.on("GET", "/article/api/article/suggest", ContentRoutes::suggest);
        s.on("GET", "/article/api/article/detail", ContentRoutes::detail);
        s.on("GET", "/article/api/article/tags", ContentRoutes::videoTags);
        s.on("GET", "/advertisment/api/recommend/tenantInfo", ContentRoutes::recommendTenants);
        s.on("GET", "/advertisment/api/recommend/app", c -> ok(c.store.tenantRows(filter(c.store.tenants.values(),
                t -> t.get("recommend").getAsBoolean()))));
        s.on("GET", "/advertisment/api/advertisment/flush", c -> ok(c.store.articleRows(newestFirst(filter(
                c.store.articles.values(), a -> str(a, "atype").equals("2"))), null)));
        s.on("GET", "/platform/api/tenant/matrix", c -> ok(c.store.tenantRows(filter(c.store.tenants.values(),
                t -> str(t, "parentID").equals(c.p("tenantID"))))));
        s.on("GET", "/platform/api/tenant/tags", ContentRoutes::tenantTags);
        s.on("GET", "/platform/api/tenant/tag/tenants", ContentRoutes::tagTenants);
        s.on("GET", "/platform/api/tenant/tag/tenants/article", ContentRoutes::tenantArticles);
        s.on("GET", "/platform/api/member/tenantDetail", ContentRoutes::tenantDetail);
        s.on("GET", "/platform/api/article/helps", c -> ok(array(c.page(filter(objects(c.store.data, "helps"),
                h -> str(h, "type").equals(c.p("type")))))));
        s.on("GET", "/platform/api/article/about", c -> ok(c.store.data.get("about")));
        s.on("GET", "/platform/api/version/getVersion", c -> ok(c.store.data.get("version")));
        s.on("GET", "/message/api/message/news", c -> {
            c.member();
            return ok(array(newestFirst(objects(c.store.data, "messages"))));
        });
    }

    static List<JsonObject> objects(JsonObject data, String list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private static boolean inRegion(BackendServer.Call c, JsonObject o) {
        return c.store.inRegion(o, c.p("cityID"), c.p("districtID"));
    }

    /** type=2: the open cities; cityID: that city's districts; otherwise every district with its province and city. */
    private static JsonObject openCity(BackendServer.Call c) {
        List<JsonObject> rows = c.store.districts();
        if (!c.p("cityID").isEmpty()) {
            rows = filter(rows, d -> str(d, "cityID").equals(c.p("cityID")));
        } else if (c.p("type").equals("2")) {
            rows = new ArrayList<>();
            for (JsonObject city : objects(c.store.data, "cities")) {
                rows.add(copy(city, "provinceID", "province", "cityID", "city"));
            }
        } else if (!c.p("provinceID").isEmpty()) {
            rows = filter(rows, d -> str(d, "provinceID").equals(c.p("provinceID")));
        }
        return okPage(array(rows));
    }

    /** The home feed: the region's articles and ads, newest first, with an interest row (atype 3) of recommended tenants. */
    private static JsonObject recommend(BackendServer.Call c) {
        Store.Member m = c.optionalMember();
        List<JsonObject> feed = new ArrayList<>();
        for (JsonElement e : c.store.articleRows(newestFirst(filter(c.store.articles.values(),
                a -> !a.get("top").getAsBoolean() && inRegion(c, a))), m)) {
            feed.add(e.getAsJsonObject());
        }
        JsonArray interest = c.store.tenantRows(filter(c.store.tenants.values(),
                t -> t.get("recommend").getAsBoolean() && inRegion(c, t) && (m == null || !m.follows.contains(str(t, "tenantID")))));
        if (interest.size() > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("articleID", "interest");
            row.addProperty("atype", "3");
            row.addProperty("articleType", "1");
            row.addProperty("coverType", "0");
            row.addProperty("title", "兴趣订制");
            row.addProperty("content", interest.toString());
            feed.add(Math.min(3, feed.size()), row);
        }
        return ok(array(c.page(feed)));
    }

    private static JsonObject specialArticles(BackendServer.Call c) {
        String id = c.p("specialID");
        for (String k : new String[]{"linkID", "articleID", "id"}) {
            id = id.isEmpty() ? c.p(k) : id;
        }
        JsonObject special = c.store.specials.get(id);
        if (special == null) {
            throw new BackendServer.Fail("2", "专题不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : special.getAsJsonArray("articles")) {
            list.add(c.store.article(e.getAsString()));
        }
        return ok(c.store.articleRows(c.page(list), c.optionalMember()));
    }

    /** Articles (atype 1) by region, channel, video tag, tenant and article type. */
    private static JsonObject articles(BackendServer.Call c) {
        List<JsonObject> list = newestFirst(filter(c.store.articles.values(), a -> str(a, "atype").equals("1")
                && inRegion(c, a)
                && (c.p("naviID").isEmpty() || str(a, "naviID").equals(c.p("naviID")))
                && (c.p("tagID").isEmpty() || str(a, "tagID").equals(c.p("tagID")))
                && (c.p("tenantID").isEmpty() || str(a, "tenantID").equals(c.p("tenantID")))
                && (c.p("articleType").isEmpty() || str(a, "articleType").equals(c.p("articleType")))));
        return ok(c.store.articleRows(c.page(list), c.optionalMember()));
    }

    /** The articles of the tenants the member follows (none for a guest). */
    private static JsonObject followedArticles(BackendServer.Call c) {
        Store.Member m = c.optionalMember();
        List<JsonObject> list = m == null ? new ArrayList<>() : newestFirst(filter(c.store.articles.values(),
                a -> str(a, "atype").equals("1") && m.follows.contains(str(a, "tenantID")) && inRegion(c, a)));
        return ok(c.store.articleRows(c.page(list), m));
    }

    /** type=1: tenants whose name or department holds the keyword; type=2: articles whose title holds it. */
    private static JsonObject search(BackendServer.Call c) {
        String key = c.p("search");
        if (c.p("type").equals("1")) {
            return ok(c.store.tenantRows(c.page(filter(c.store.tenants.values(), t -> inRegion(c, t)
                    && (str(t, "tenantName").contains(key) || str(t, "depName").contains(key))))));
        }
        return ok(c.store.articleRows(c.page(newestFirst(filter(c.store.articles.values(), a -> str(a, "atype").equals("1")
                && inRegion(c, a) && str(a, "title").contains(key)))), c.optionalMember()));
    }

    /** Up to five other articles of the same kind in the district. */
    private static JsonObject suggest(BackendServer.Call c) {
        JsonObject of = c.store.article(c.p("articleID"));
        List<JsonObject> list = newestFirst(filter(c.store.articles.values(), a -> a != of && str(a, "atype").equals("1")
                && str(a, "articleType").equals(str(of, "articleType")) && inRegion(c, a)));
        return ok(c.store.articleRows(list.subList(0, Math.min(5, list.size())), c.optionalMember()));
    }

    /** TopDetailEntity: the article row with its HTML body (dcontent) and the type asked for. */
    private static JsonObject detail(BackendServer.Call c) {
        JsonObject a = c.store.article(c.p("linkID"));
        JsonObject row = c.store.articleRow(a, c.optionalMember());
        row.add("dcontent", a.get("dcontent"));
        row.addProperty("type", c.p("type"));
        return ok(row);
    }

    /** The video tags that videos in the district carry. */
    private static JsonObject videoTags(BackendServer.Call c) {
        return ok(array(filter(objects(c.store.data, "videoTags"), tag -> !filter(c.store.articles.values(),
                a -> str(a, "tagID").equals(str(tag, "tagID")) && inRegion(c, a)).isEmpty())));
    }

    /** type=1: recommended tenants of the region; 2: all tenants of the region; 3: tenants sharing a tag with tenantID. */
    private static JsonObject recommendTenants(BackendServer.Call c) {
        String type = c.p("type");
        JsonObject of = c.store.tenants.get(c.p("tenantID"));
        return ok(c.store.tenantRows(filter(c.store.tenants.values(), t -> {
            if (!inRegion(c, t)) {
                return false;
            }
            if (type.equals("3")) {
                if (of == null || t == of) {
                    return false;
                }
                for (JsonElement tag : t.getAsJsonArray("tags")) {
                    if (Store.has(of, "tags", tag.getAsString())) {
                        return true;
                    }
                }
                return false;
            }
            return !type.equals("1") || t.get("recommend").getAsBoolean();
        })));
    }

    /** The tags that the region's tenants carry. */
    private static JsonObject tenantTags(BackendServer.Call c) {
        return ok(array(filter(objects(c.store.data, "tags"), tag -> !filter(c.store.tenants.values(),
                t -> Store.has(t, "tags", str(tag, "tagID")) && inRegion(c, t)).isEmpty())));
    }

    private static JsonObject tagTenants(BackendServer.Call c) {
        String key = c.p("search");
        return ok(c.store.tenantRows(c.page(filter(c.store.tenants.values(), t -> inRegion(c, t)
                && (c.p("tagID").isEmpty() || Store.has(t, "tags", c.p("tagID")))
                && (str(t, "tenantName").contains(key) || str(t, "depName").contains(key))))));
    }

    /** AttentionArticleEntity: each tenant of the region with its latest article ({} when it has none). */
    private static JsonObject tenantArticles(BackendServer.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : c.page(filter(c.store.tenants.values(), t -> inRegion(c, t)))) {
            JsonObject row = copy(t, "tenantID", "tenantName", "depName", "icon");
            List<JsonObject> own = c.store.articlesOf(str(t, "tenantID"));
            row.add("article", own.isEmpty() ? new JsonObject() : c.store.articleRow(own.get(0), c.optionalMember()));
            rows.add(row);
        }
        return ok(rows);
    }

    /** PrussianDetailEntity: the tenant with its fans, reads and collections and whether the member follows it. */
    private static JsonObject tenantDetail(BackendServer.Call c) {
        JsonObject t = c.store.tenants.get(c.p("tenantID"));
        if (t == null) {
            throw new BackendServer.Fail("2", "法制号不存在");
        }
        Store.Member m = c.optionalMember();
        JsonObject row = c.store.tenantRow(t);
        long reads = 0;
        int collects = 0;
        for (JsonObject a : c.store.articlesOf(str(t, "tenantID"))) {
            reads += num(a, "viewNum");
            for (Store.Member other : c.store.members.values()) {
                collects += other.collects.containsKey(str(a, "articleID")) ? 1 : 0;
            }
        }
        row.addProperty("readNum", String.valueOf(reads));
        row.addProperty("collectNum", String.valueOf(collects));
        row.addProperty("fllow", m != null && m.follows.contains(str(t, "tenantID")) ? "1" : "0");
        return ok(row);
    }
}
