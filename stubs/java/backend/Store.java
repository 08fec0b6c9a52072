/*
 * Stands in for the app's backend: its state. The seed data (/backend-data.json) indexed by ID, the members
 * with their tokens, follows, praises, collections, logs, feedback, student profile and quiz results, the
 * image and SMS codes, upload tokens and uploaded files. Also the row shapes the app's beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {

    final String base;
    final JsonObject data;
    final Map<String, JsonObject> tenants, articles, specials, periods;

    final Map<String, Member> members = new HashMap<>();
    final Map<String, Member> byToken = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> upTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/backend-data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tenants = index("tenants", "tenantID");
        articles = index("articles", "articleID");
        specials = index("specials", "articleID");
        periods = index("periods", "periodID");
    }

    private Map<String, JsonObject> index(String list, String id) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            map.put(str(e.getAsJsonObject(), id), e.getAsJsonObject());
        }
        return map;
    }

    /** A member: keyed by phone, or by login type and third-party openID. */
    static final class Member {
        String memberID, phone = "", nickName, trueName, protraitImg;
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> praises = new HashSet<>();
        final Map<String, String> collects = new LinkedHashMap<>();
        final LinkedList<String> reads = new LinkedList<>();
        final List<JsonObject> shares = new ArrayList<>(), feedback = new ArrayList<>(), bursts = new ArrayList<>();
        final Map<String, List<JsonObject>> results = new HashMap<>();
        JsonObject student;
    }

    /** Wall-clock time, read through java.time: Robolectric redirects System.currentTimeMillis in the classes it loads. */
    static long now() {
        return java.time.Clock.systemUTC().millis();
    }

    String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static void add(JsonObject o, String key, int delta) {
        o.addProperty(key, Math.max(0, num(o, key) + delta));
    }

    static boolean has(JsonObject o, String key, String value) {
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    static <T> List<T> filter(Iterable<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T t : items) {
            if (keep.test(t)) {
                list.add(t);
            }
        }
        return list;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "tscreate")).reversed());
        return list;
    }

    /** Every district row of the open cities, each with its province and city. */
    List<JsonObject> districts() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            for (JsonElement d : city.getAsJsonArray("districts")) {
                JsonObject row = copy(city, "provinceID", "province", "cityID", "city");
                row.add("districtID", d.getAsJsonObject().get("districtID"));
                row.add("district", d.getAsJsonObject().get("district"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Whether a row of the data belongs to the city and district asked for (an empty ID on either side spans all). */
    boolean inRegion(JsonObject o, String cityID, String districtID) {
        if (cityID.isEmpty() && !districtID.isEmpty()) {
            for (JsonObject d : districts()) {
                if (str(d, "districtID").equals(districtID)) {
                    cityID = str(d, "cityID");
                }
            }
        }
        String c = str(o, "cityID"), d = str(o, "districtID");
        return (cityID.isEmpty() || c.isEmpty() || c.equals(cityID))
                && (districtID.isEmpty() || d.isEmpty() || d.equals(districtID));
    }

    int followers(String tenantID) {
        int n = 0;
        for (Member m : members.values()) {
            n += m.follows.contains(tenantID) ? 1 : 0;
        }
        return n;
    }

    List<JsonObject> articlesOf(String tenantID) {
        return newestFirst(filter(articles.values(),
                a -> str(a, "tenantID").equals(tenantID) && str(a, "atype").equals("1")));
    }

    /** A tenant as AttentionInfo / PrussianEntitiy read it. */
    JsonObject tenantRow(JsonObject t) {
        JsonObject row = copy(t, "tenantID", "tenantName", "depName", "icon", "brief");
        row.add("summary", t.get("brief"));
        row.addProperty("memberNum", String.valueOf(num(t, "fans") + followers(str(t, "tenantID"))));
        List<JsonObject> own = articlesOf(str(t, "tenantID"));
        row.addProperty("title", own.isEmpty() ? "" : str(own.get(0), "title"));
        return row;
    }

    JsonArray tenantRows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : list) {
            rows.add(tenantRow(t));
        }
        return rows;
    }

    /** An article (or special topic) as AttentionListEntity reads it, with the member's praise and collect marks. */
    JsonObject articleRow(JsonObject a, Member m) {
        JsonObject row = copy(a, "articleID", "atype", "articleType", "coverType", "title", "brief", "icon", "content",
                "tenantID", "author", "tscreate");
        JsonObject t = tenants.get(str(a, "tenantID"));
        row.addProperty("tenantName", t == null ? "" : str(t, "tenantName"));
        row.addProperty("tenantIcon", t == null ? "" : str(t, "icon"));
        row.addProperty("depName", t == null ? "" : str(t, "depName"));
        for (String k : new String[]{"viewNum", "praiseNum", "relayNum"}) {
            row.addProperty(k, String.valueOf(num(a, k)));
        }
        String id = str(a, "articleID");
        row.addProperty("zan", m != null && m.praises.contains(id) ? "1" : "0");
        row.addProperty("collect", m != null && m.collects.containsKey(id) ? "1" : "0");
        return row;
    }

    JsonArray articleRows(List<JsonObject> list, Member m) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : list) {
            rows.add(articleRow(a, m));
        }
        return rows;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : list) {
            rows.add(o);
        }
        return rows;
    }

    JsonObject article(String id) {
        JsonObject a = articles.get(id);
        if (a == null) {
            throw new BackendServer.Fail("2", "文章不存在");
        }
        return a;
    }
}
