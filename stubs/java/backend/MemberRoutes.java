/*
 * Stands in for the app's backend (and its SMS gateway): the member routes. Image and SMS codes, login
 * by phone and SMS code or by a third-party openID, the member's profile and head image, upload tokens,
 * follows, praises, collections, read and share logs, feedback and bursts.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.Fail;
import static backend.BackendServer.ok;
import static backend.Store.add;
import static backend.Store.array;
import static backend.Store.str;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "/message/api/sms/verCode", MemberRoutes::imageCode);
        s.on("POST", "/message/api/sms/getVerCode", MemberRoutes::sendSms);
        s.on("POST", "/platform/api/authorization/alogin", MemberRoutes::login);
        s.on("GET", "/platform/api/authorization/memberInfo", c -> ok(profile(c.member())));
        s.on("PUT", "/platform/api/member/edit", MemberRoutes::edit);
        s.on("GET", "/platform/api/base/uptoken", MemberRoutes::upToken);
        s.on("POST", "/platform/api/member/addtenant", MemberRoutes::follow);
        s.on("GET", "/platform/api/member/mytenant", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : c.member().follows) {
                list.add(0, c.store.tenants.get(id));
            }
            return ok(c.store.tenantRows(c.page(list)));
        });
        s.on("POST", "/comment/api/praise/add", MemberRoutes::praise);
        s.on("POST", "/comment/api/collect/add", MemberRoutes::collect);
        s.on("GET", "/comment/api/collect/app", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : c.member().collects.keySet()) {
                list.add(0, c.store.articles.get(id));
            }
            return ok(c.store.articleRows(c.page(list), c.member()));
        });
        s.on("POST", "/comment/api/readLog/add", MemberRoutes::read);
        s.on("GET", "/comment/api/readLog/app", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : c.member().reads) {
                list.add(c.store.articles.get(id));
            }
            return ok(c.store.articleRows(c.page(list), c.member()));
        });
        s.on("POST", "/comment/api/shareLog/add", MemberRoutes::share);
        s.on("POST", "/platform/api/feedback/add", c -> post(c, c.member().feedback));
        s.on("GET", "/platform/api/feedback/app", c -> ok(array(c.page(c.member().feedback))));
        s.on("POST", "/platform/api/burst/add", c -> post(c, c.member().bursts));
        s.on("GET", "/platform/api/burst/app", c -> ok(array(c.page(c.member().bursts))));
    }

    /** VerCode: a 4-digit image code as a data URL, and its verId for the SMS request. */
    private static JsonObject imageCode(BackendServer.Call c) {
        String code = c.store.digits(4);
        String verId = c.store.newId();
        c.store.imageCodes.put(verId, code);
        JsonObject o = new JsonObject();
        o.addProperty("code", "data:image/png;base64," + Base64.getEncoder().encodeToString(Images.code(code)));
        o.addProperty("verId", verId);
        return ok(o);
    }

    private static JsonObject sendSms(BackendServer.Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty()) {
            throw new Fail("2", "请输入手机号");
        }
        if (!c.store.imageCodes.containsKey(c.p("verID"))) {
            throw new Fail("2", "图形验证码已失效");
        }
        if (!c.store.imageCodes.get(c.p("verID")).equals(c.p("verCode"))) {
            throw new Fail("2", "图形验证码错误");
        }
        String code = c.store.digits(6);
        c.store.smsCodes.put(phone, code);
        // The code only goes to the server log; it is never sent as a text message, unlike an SMS
        // gateway. The login route then checks it against smsCodes, keyed by phone.
        BackendServer.log("SMS to " + phone + ": " + code);
        return ok();
    }

    /** loginType 1 (or none): phone and SMS code; 2 WeChat, 3 QQ: openID. Each login issues a new token. */
    private static JsonObject login(BackendServer.Call c) {
        String type = c.p("loginType").isEmpty() ? "1" : c.p("loginType");
        String key;
        if (type.equals("1")) {
            String phone = c.p("phone");
            if (phone.isEmpty()) {
                throw new Fail("2", "请输入手机号");
            }
            if (!c.p("verifyCode").equals(c.store.smsCodes.get(phone))) {
                throw new Fail("2", "验证码错误");
            }
            key = phone;
        } else {
            if (c.p("openID").isEmpty()) {
                throw new Fail("2", "第三方登录信息不全");
            }
            key = type + ":" + c.p("openID");
        }
        Store.Member m = c.store.members.get(key);
        if (m == null) {
            m = new Store.Member();
            m.memberID = "M" + (c.store.members.size() + 1);
            m.nickName = type.equals("1") ? "用户" + key.substring(Math.max(0, key.length() - 4)) : "用户";
            m.protraitImg = c.store.base + "img/avatar.png";
            if (type.equals("1")) {
                m.phone = key;
            }
            c.store.members.put(key, m);
        }
        if (!c.p("nickName").isEmpty()) {
            m.nickName = c.p("nickName");
        }
        if (!c.p("protraitImg").isEmpty()) {
            m.protraitImg = c.p("protraitImg");
        }
        m.trueName = m.nickName;
        String token = c.store.newId() + c.store.newId();
        c.store.byToken.put(token, m);
        JsonObject user = profile(m);
        user.addProperty("token", token);
        return ok(user);
    }

    /** User / PersonalEntity. */
    private static JsonObject profile(Store.Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("memberID", m.memberID);
        o.addProperty("phone", m.phone);
        o.addProperty("nickName", m.nickName);
        o.addProperty("trueName", m.trueName);
        o.addProperty("protraitImg", m.protraitImg);
        return o;
    }

    private static JsonObject edit(BackendServer.Call c) {
        Store.Member m = c.member();
        if (!c.p("protraitImg").isEmpty()) {
            m.protraitImg = c.p("protraitImg");
        }
        if (!c.p("nickName").isEmpty()) {
            m.nickName = c.p("nickName");
        }
        if (!c.p("trueName").isEmpty()) {
            m.trueName = c.p("trueName");
        }
        return ok();
    }

    /** FrequestQuestionEntity: a token for POST /upload, and the URL prefix that the stored key completes. */
    private static JsonObject upToken(BackendServer.Call c) {
        String token = c.store.newId();
        c.store.upTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("upToken", token);
        o.addProperty("imageUrl", c.store.base + "files/");
        return ok(o);
    }

    /** type 1 follows, 2 unfollows the tenant (tenantID, or the tenant of articleID). */
    private static JsonObject follow(BackendServer.Call c) {
        Store.Member m = c.member();
        String id = c.p("tenantID");
        if (id.isEmpty() && !c.p("articleID").isEmpty()) {
            id = str(c.store.article(c.p("articleID")), "tenantID");
        }
        if (!c.store.tenants.containsKey(id)) {
            throw new Fail("2", "法制号不存在");
        }
        if (c.p("type").equals("1")) {
            m.follows.add(id);
        } else if (c.p("type").equals("2")) {
            m.follows.remove(id);
        } else {
            throw new Fail("2", "未知的关注类型");
        }
        return ok();
    }

    /** Praises the article, or takes the praise back when the member already praised it. */
    private static JsonObject praise(BackendServer.Call c) {
        Store.Member m = c.member();
        JsonObject a = c.store.article(c.p("linkID"));
        boolean praised = m.praises.remove(c.p("linkID"));
        if (!praised) {
            m.praises.add(c.p("linkID"));
        }
        add(a, "praiseNum", praised ? -1 : 1);
        return ok();
    }

    /** Collects the article, or drops it from the collection when it is already there. */
    private static JsonObject collect(BackendServer.Call c) {
        Store.Member m = c.member();
        c.store.article(c.p("linkID"));
        if (m.collects.remove(c.p("linkID")) == null) {
            m.collects.put(c.p("linkID"), c.p("type"));
        }
        return ok();
    }

    /** Counts a read of the article (or special topic) and puts it at the top of the member's history. */
    private static JsonObject read(BackendServer.Call c) {
        String id = c.p("linkID");
        JsonObject a = c.store.articles.containsKey(id) ? c.store.articles.get(id) : c.store.specials.get(id);
        if (a == null) {
            throw new Fail("2", "文章不存在");
        }
        add(a, "viewNum", 1);
        Store.Member m = c.optionalMember();
        if (m != null && c.store.articles.containsKey(id)) {
            m.reads.remove(id);
            m.reads.addFirst(id);
        }
        return ok();
    }

    /** Logs a share (of an article or a tenant); an article's forward count grows. */
    private static JsonObject share(BackendServer.Call c) {
        JsonObject a = c.store.articles.get(c.p("linkID"));
        if (a != null) {
            add(a, "relayNum", 1);
        }
        Store.Member m = c.optionalMember();
        if (m != null) {
            m.shares.add(entry(c, "type", "linkID", "tenantID", "title"));
        }
        return ok();
    }

    /** Stores feedback or a burst (SuggestEntity: content, pics "##"-separated, contact), newest first. */
    private static JsonObject post(BackendServer.Call c, List<JsonObject> into) {
        into.add(0, entry(c, "content", "pics", "contact"));
        return ok();
    }

    private static JsonObject entry(BackendServer.Call c, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, c.p(k));
        }
        o.addProperty("tscreate", Store.now());
        return o;
    }
}
