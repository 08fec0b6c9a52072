/*
 * Stands in for the app's backend: the questionnaire routes. Answer periods with their rules, papers
 * (questions, choices, right answers, analysis), answers scored against the paper, each member's remaining
 * attempts per period, the periods the member took part in and the prizes its scores earn, schools and
 * the student profile.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.Fail;
import static backend.BackendServer.ok;
import static backend.Store.array;
import static backend.Store.copy;
import static backend.Store.filter;
import static backend.Store.num;
import static backend.Store.str;

final class QuizRoutes {

    private QuizRoutes() {
    }

    static void register(BackendServer s) {
        s.on("GET", "/questionnaire/api/periods/app", c -> ok(rules(c, filter(c.store.periods.values(),
                p -> c.store.inRegion(p, c.p("cityID"), c.p("districtID"))), c.optionalMember())));
        s.on("GET", "/questionnaire/api/periods/restCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("restTimes", String.valueOf(rest(period(c), c.member())));
            return ok(o);
        });
        s.on("GET", "/questionnaire/api/periods/myPeriods", c -> {
            Store.Member m = c.member();
            return ok(rules(c, c.page(filter(c.store.periods.values(),
                    p -> m.results.containsKey(str(p, "periodID")))), m));
        });
        s.on("GET", "/questionnaire/api/paper/app", QuizRoutes::paper);
        s.on("POST", "/questionnaire/api/answers/addAnswer", QuizRoutes::answer);
        s.on("GET", "/questionnaire/api/prize/app", QuizRoutes::prizes);
        s.on("GET", "/questionnaire/api/school/app", c -> ok(array(c.page(filter(
                ContentRoutes.objects(c.store.data, "schools"), school -> str(school, "schoolName").contains(c.p("search")))))));
        s.on("POST", "/questionnaire/api/student/add", QuizRoutes::addStudent);
        s.on("GET", "/questionnaire/api/student/detail", c -> {
            JsonObject student = c.member().student;
            return ok(student == null ? new JsonObject() : student);
        });
    }

    private static JsonObject period(BackendServer.Call c) {
        JsonObject p = c.store.periods.get(c.p("periodID"));
        if (p == null) {
            throw new Fail("2", "活动不存在");
        }
        return p;
    }

    private static List<JsonObject> results(JsonObject period, Store.Member m) {
        List<JsonObject> list = m == null ? null : m.results.get(str(period, "periodID"));
        return list == null ? Collections.<JsonObject>emptyList() : list;
    }

    private static long rest(JsonObject period, Store.Member m) {
        return Math.max(0, num(period, "times") - results(period, m).size());
    }

    /** RulesEntity: the period, STATUS "1" running / "2" ended, and the member's remaining attempts and results. */
    private static JsonArray rules(BackendServer.Call c, List<JsonObject> periods, Store.Member m) {
        JsonArray rows = new JsonArray();
        long now = Store.now();
        for (JsonObject p : periods) {
            JsonObject row = copy(p, "periodID", "title", "cover", "backdrop", "videoUrl", "content", "startTime", "endTime");
            row.addProperty("paperID", str(p.getAsJsonObject("paper"), "paperID"));
            row.addProperty("STATUS", now <= num(p, "endTime") ? "1" : "2");
            row.addProperty("restNum", String.valueOf(rest(p, m)));
            row.add("results", array(results(p, m)));
            rows.add(row);
        }
        return rows;
    }

    /** QuestionnaireEntity rows: each question with its paperID, score, right answer (an itemName), analysis and items. */
    private static JsonObject paper(BackendServer.Call c) {
        JsonObject paper = period(c).getAsJsonObject("paper");
        JsonArray rows = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.add("paperID", paper.get("paperID"));
            rows.add(q);
        }
        return ok(rows);
    }

    /** Scores the answers (subjectID, itemID, answer) against the paper and uses up one attempt. */
    private static JsonObject answer(BackendServer.Call c) {
        Store.Member m = c.member();
        JsonObject p = period(c);
        if (Store.now() > num(p, "endTime")) {
            throw new Fail("2", "活动已结束");
        }
        if (rest(p, m) <= 0) {
            throw new Fail("2", "答题次数已用完");
        }
        JsonElement answers = c.body.get("answers");
        if (answers != null && answers.isJsonPrimitive()) {
            answers = JsonParser.parseString(answers.getAsString());
        }
        long score = 0;
        for (JsonElement e : answers != null && answers.isJsonArray() ? answers.getAsJsonArray() : new JsonArray()) {
            JsonObject given = e.getAsJsonObject();
            for (JsonElement qe : p.getAsJsonObject("paper").getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                if (!str(q, "subjectID").equals(str(given, "subjectID"))) {
                    continue;
                }
                String chosen = str(given, "answer");
                for (JsonElement item : q.getAsJsonArray("items")) {
                    if (str(item.getAsJsonObject(), "itemID").equals(str(given, "itemID"))) {
                        chosen = str(item.getAsJsonObject(), "itemName");
                    }
                }
                score += chosen.equals(str(q, "answer")) ? num(q, "score") : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("tscreate", Store.now());
        result.addProperty("score", String.valueOf(score));
        result.addProperty("spendTime", c.p("spendTime"));
        if (!m.results.containsKey(str(p, "periodID"))) {
            m.results.put(str(p, "periodID"), new ArrayList<JsonObject>());
        }
        m.results.get(str(p, "periodID")).add(0, result);
        return ok();
    }

    /** PrizeInfo: each prize whose minimum score the member's best result in its period reaches. */
    private static JsonObject prizes(BackendServer.Call c) {
        Store.Member m = c.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject prize : ContentRoutes.objects(c.store.data, "prizes")) {
            JsonObject p = c.store.periods.get(str(prize, "periodID"));
            JsonObject best = null;
            for (JsonObject r : results(p, m)) {
                if (num(r, "score") >= num(prize, "minScore") && (best == null || num(r, "score") > num(best, "score"))) {
                    best = r;
                }
            }
            if (best != null) {
                JsonObject row = copy(prize, "prizeID", "prizeName", "icon", "periodID");
                row.add("title", p.get("title"));
                row.add("score", best.get("score"));
                row.add("tscreate", best.get("tscreate"));
                rows.add(row);
            }
        }
        return ok(array(c.page(rows)));
    }

    /** Keeps the member's student profile (StudentQuest fields, plus the school's name). */
    private static JsonObject addStudent(BackendServer.Call c) {
        Store.Member m = c.member();
        JsonObject student = new JsonObject();
        for (String k : new String[]{"trueName", "phone", "provinceID", "cityID", "districtID", "schoolID", "degree",
                "grade", "classes", "address", "major", "schoolNum"}) {
            if (!c.p(k).isEmpty()) {
                student.addProperty(k, c.p(k));
            }
        }
        for (JsonObject school : ContentRoutes.objects(c.store.data, "schools")) {
            if (str(school, "schoolID").equals(c.p("schoolID"))) {
                student.add("schoolName", school.get("schoolName"));
            }
        }
        m.student = student;
        return ok();
    }
}
