/*
 * Replacement API server for the app's tests and start: accounts and the user's own data. SMS
 * codes, register and the logins, profile updates and passwords, file uploads, follows, messages
 * and their unread counts, feedback, and the records and scores kept per identity number.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Part;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Endpoints under app/users, file, app/follow, app/appMessage, app/question and the unread
 * counts of app/runningteams.
 */
final class AccountApi {

    /** Fields a profile update may not change. */
    private static final Set<String> FIXED = Set.of("id", "userName", "mobile", "password", "token",
            "oldPass", "newPass", "createTime", "openIds");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(ApiServer server, Store st) {
        server.route("POST", "app/users/smsCode", r -> smsCode(st, r));
        server.route("POST", "app/users/checkSmsCode", r -> {
            checkCode(st, r.str("mobile"), r.str("code"), r.str("uuid"), false);
            return Map.of();
        });
        server.route("POST", "app/users/register", r -> {
            String phone = r.str("userName");
            requirePhone(phone);
            if (st.find("users", "userName", phone) != null) {
                throw new ApiError("400", "该手机号已注册");
            }
            checkCode(st, phone, r.str("code"), r.str("uuid"), true);
            if (r.str("password").isEmpty()) {
                throw new ApiError("400", "请输入密码");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userName", phone);
            user.put("mobile", phone);
            user.put("password", r.str("password"));
            // The phone has already passed the 11-digit check, so the nickname always ends in the
            // last four digits; for example, 13800000000 becomes "跑者0000".
            user.put("nickName", "跑者" + phone.substring(Math.max(0, phone.length() - 4)));
            user.put("createTime", Store.now());
            st.insert("users", "id", user);
            return session(st, user);
        });
        server.route("POST", "app/users/login", r -> {
            Map<String, Object> user = existing(st, r.str("userName"));
            // A user created by third-party login has no password. The empty check refuses
            // password login for such a user even when the request also sends an empty password.
            if (Store.s(user.get("password")).isEmpty() || !Store.s(user.get("password")).equals(r.str("password"))) {
                throw new ApiError("400", "密码错误");
            }
            return session(st, user);
        });
        server.route("POST", "app/users/loginFromSmsCode", r -> {
            Map<String, Object> user = existing(st, r.str("userName"));
            checkCode(st, r.str("userName"), r.str("code"), r.str("uuid"), true);
            return session(st, user);
        });
        server.route("POST", "app/users/authLogin", r -> authLogin(st, r));
        server.route("POST", "app/users/logout", r -> {
            // Every token mapped to the caller's id is removed, so all of that user's sessions
            // end. A request without a valid token removes nothing and still gets a success reply.
            st.tokens.values().removeIf(id -> r.user != null && id.equals(Store.s(r.user.get("id"))));
            return Map.of();
        });
        server.route("POST", "app/users/resetPass", r -> {
            Map<String, Object> user = existing(st, r.str("userName"));
            checkCode(st, r.str("userName"), r.str("code"), r.str("uuid"), true);
            if (r.str("password").isEmpty()) {
                throw new ApiError("400", "请输入新密码");
            }
            user.put("password", r.str("password"));
            return Map.of();
        });
        server.route("POST", "app/users/setPass", r -> {
            Map<String, Object> user = r.login();
            if (r.str("password").isEmpty()) {
                throw new ApiError("400", "请输入密码");
            }
            user.put("password", r.str("password"));
            return Map.of();
        });
        server.route("POST", "app/users/updatePass", r -> {
            Map<String, Object> user = r.login();
            if (!Store.s(user.get("password")).equals(r.str("oldPass"))) {
                throw new ApiError("400", "原密码错误");
            }
            if (r.str("newPass").isEmpty()) {
                throw new ApiError("400", "请输入新密码");
            }
            user.put("password", r.str("newPass"));
            return view(user, null);
        });
        server.route("POST", "app/users/update", r -> {
            Map<String, Object> user = r.login();
            r.params.forEach((k, v) -> {
                // An empty avatar means "unchanged": the profile form sends one when no new picture was picked.
                if (v != null && !FIXED.contains(k) && !("avatar".equals(k) && "".equals(v))) {
                    user.put(k, v);
                }
            });
            return view(user, null);
        });
        server.route("GET", "app/users/getUserInfo", r -> view(r.login(), null));
        server.route("POST", "app/users/getJob", r -> st.where("jobs", j -> Store.s(j.get("deptId")).equals(r.str("deptId"))));
        server.route("POST", "app/users/updateJob", r -> {
            Map<String, Object> user = r.login();
            if (st.find("jobs", "id", r.str("jobId")) == null) {
                throw new ApiError("404", "职业不存在");
            }
            user.put("jobId", r.str("jobId"));
            return view(user, null);
        });
        server.route("GET", "app/users/getUserMatchData", r -> userMatchData(st, r.login()));
        registerRecords(server, st);

        server.route("POST", "file/uploadFile", r -> {
            r.login();
            for (Part part : r.parts) {
                if (part.fileName != null) {
                    return upload(st, part);
                }
            }
            throw new ApiError("400", "请选择文件");
        });
        server.route("POST", "file/uploadFiles", r -> {
            r.login();
            List<Object> value = new ArrayList<>();
            for (Part part : r.parts) {
                if (part.fileName != null) {
                    value.add(upload(st, part));
                }
            }
            if (value.isEmpty()) {
                throw new ApiError("400", "请选择文件");
            }
            return Map.of("value", value);
        });

        server.route("GET", "app/follow/getFollows", r -> follows(st, r));
        server.route("POST", "app/follow/create", r -> {
            String userId = Store.s(r.login().get("id"));
            String targetId = r.str("targetId");
            String type = r.str("type").isEmpty() ? "1" : r.str("type");
            for (Map<String, Object> f : st.table("follows")) {
                if (userId.equals(Store.s(f.get("userId"))) && targetId.equals(Store.s(f.get("targetId")))
                        && type.equals(Store.s(f.get("type")))) {
                    return f;
                }
            }
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("userId", userId);
            follow.put("targetId", targetId);
            follow.put("type", type);
            follow.put("createTime", Store.now());
            return st.insert("follows", "id", follow);
        });
        server.route("GET", "app/follow/delete", r -> {
            String userId = Store.s(r.login().get("id"));
            if (!st.table("follows").removeIf(f -> Store.s(f.get("id")).equals(r.str("id")) && userId.equals(Store.s(f.get("userId"))))) {
                throw new ApiError("404", "关注不存在");
            }
            return Map.of();
        });

        server.route("GET", "app/appMessage/getAppMessagesList", r -> {
            List<Map<String, Object>> rows = messages(st, r.login(), types(r.str("type"), "1,2,5,7"));
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("GET", "app/appMessage/getUnSeeMsgCount", r -> unseen(st, r.login(), types(r.str("type"), "1,2,5,7"), false));
        server.route("GET", "app/appMessage/updateUnSeeMsgCount", r -> unseen(st, r.login(), types(r.str("type"), "1,2,5,7"), true));
        server.route("GET", "app/runningteams/getRunningTeamMessageList", r -> {
            List<Map<String, Object>> rows = messages(st, r.login(), List.of("3", "4"));
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("GET", "app/runningteams/getUnSeeMsgCount", r -> unseen(st, r.login(), List.of("3", "4"), false));
        server.route("GET", "app/runningteams/updateUnSeeMsgCount", r -> unseen(st, r.login(), List.of("3", "4"), true));

        server.route("POST", "app/question/questionAgainInfo", r -> {
            r.login();
            if (r.str("questionSub").trim().isEmpty()) {
                throw new ApiError("400", "请填写反馈内容");
            }
            Map<String, Object> question = new LinkedHashMap<>(r.params);
            question.put("userId", r.userId("userId"));
            question.put("createTime", Store.now());
            question.remove("id");
            return st.insert("questions", "id", question);
        });
    }

    /** A user as the app's UserModel reads it: the password only as "set or not". */
    static Map<String, Object> view(Map<String, Object> user, String token) {
        Map<String, Object> out = Store.copy(user);
        out.put("password", Store.s(user.get("password")).isEmpty() ? "" : "******");
        out.remove("openIds");
        if (token != null) {
            out.put("token", token);
        }
        return out;
    }

    private static Map<String, Object> session(Store st, Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, Store.s(user.get("id")));
        return view(user, token);
    }

    private static void requirePhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("400", "手机号格式错误");
        }
    }

    private static Map<String, Object> existing(Store st, String phone) {
        Map<String, Object> user = st.find("users", "userName", phone);
        if (user == null) {
            throw new ApiError("400", "该手机号未注册");
        }
        return user;
    }

    /** Makes a code for the phone; it is printed, since no SMS is sent. */
    private static Object smsCode(Store st, Req r) {
        String phone = r.str("phone");
        String event = r.str("event");
        requirePhone(phone);
        boolean known = st.find("users", "userName", phone) != null;
        if ("register".equals(event) && known) {
            throw new ApiError("400", "该手机号已注册");
        }
        if (("reset".equals(event) || "forget".equals(event)) && !known) {
            throw new ApiError("400", "该手机号未注册");
        }
        // The %06d format pads to six digits, so 4217 becomes "004217". smsCodes keeps each code
        // under its uuid until it is used up, while lastCodes keeps only the newest code per
        // phone, for lastSmsCode.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String uuid = UUID.randomUUID().toString();
        st.smsCodes.put(uuid, new LinkedHashMap<>(Map.of("phone", phone, "code", code, "event", event)));
        st.lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (" + event + "): " + code);
        return Map.of("uuid", uuid);
    }

    /** Checks the code made for the uuid and phone; a used-up code is removed. */
    static void checkCode(Store st, String phone, String code, String uuid, boolean useUp) {
        if (code.isEmpty()) {
            throw new ApiError("400", "请输入验证码");
        }
        Map<String, String> sent = st.smsCodes.get(uuid);
        // checkSmsCode passes useUp as false, so a code checked there still works for the register
        // or login call that follows it.
        if (sent == null || !sent.get("phone").equals(phone) || !sent.get("code").equals(code)) {
            throw new ApiError("400", "验证码错误");
        }
        if (useUp) {
            st.smsCodes.remove(uuid);
        }
    }

    /**
     * Third-party login. Without a phone it logs in the user bound to the openId, or answers no
     * user so the app opens its bind screen; with a phone and code it binds (making the user if
     * needed, without a password) and logs in.
     */
    @SuppressWarnings("unchecked")
    private static Object authLogin(Store st, Req r) {
        String binding = r.str("authType") + ":" + r.str("openId");
        if (r.str("openId").isEmpty()) {
            throw new ApiError("400", "授权信息缺失");
        }
        for (Map<String, Object> user : st.table("users")) {
            Object ids = user.get("openIds");
            if (ids instanceof List && ((List<Object>) ids).contains(binding)) {
                return session(st, user);
            }
        }
        String phone = r.str("phone");
        if (phone.isEmpty()) {
            return null;
        }
        checkCode(st, phone, r.str("code"), r.str("uuid"), true);
        Map<String, Object> user = st.find("users", "userName", phone);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("userName", phone);
            user.put("mobile", phone);
            user.put("nickName", r.str("nickName"));
            user.put("avatar", r.str("avatar"));
            user.put("createTime", Store.now());
            st.insert("users", "id", user);
        }
        List<Object> ids = user.get("openIds") instanceof List ? (List<Object>) user.get("openIds") : new ArrayList<>();
        ids.add(binding);
        user.put("openIds", ids);
        return session(st, user);
    }

    private static Object upload(Store st, Part part) {
        String safe = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        // Characters outside A-Z, a-z, 0-9, dot, underscore and dash become "_", so "my photo.jpg"
        // becomes "my_photo.jpg". The new id prefix keeps two uploads with the same name from
        // overwriting each other.
        String name = st.newId() + "-" + (safe.isEmpty() ? "file" : safe);
        String type = part.contentType == null || part.contentType.startsWith("application/octet")
                ? Store.typeOf(name) : part.contentType;
        st.files.put(name, new Store.StoredFile(type, part.bytes));
        Map<String, Object> file = new LinkedHashMap<>();
        // The app shows url + path and stores path alone, so path carries the whole URL.
        file.put("url", "");
        file.put("path", st.base + "files/" + name);
        file.put("name", part.fileName);
        return file;
    }

    /** Follows of a user, each with its target's name, picture and dates; "201" when none (the app's "not followed"). */
    private static Object follows(Store st, Req r) {
        String userId = r.str("userId").isEmpty() ? r.userId("userId") : r.str("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> matchs = new ArrayList<>();
        for (Map<String, Object> f : st.table("follows")) {
            if (userId.isEmpty() || !userId.equals(Store.s(f.get("userId")))
                    || (!r.str("type").isEmpty() && !r.str("type").equals(Store.s(f.get("type"))))
                    || (!r.str("targetId").isEmpty() && !r.str("targetId").equals(Store.s(f.get("targetId"))))) {
                continue;
            }
            Map<String, Object> row = Store.copy(f);
            if ("2".equals(Store.s(f.get("type")))) {
                Map<String, Object> category = st.find("xcategories", "id", Store.s(f.get("targetId")));
                if (category != null) {
                    row.put("matchName", category.get("zhName"));
                    row.put("matchImage", category.get("ico"));
                    row.put("startTime", category.get("beginTime"));
                    row.put("endTime", category.get("endTime"));
                    row.put("regTime", category.get("signBeginTime"));
                    row.put("regEndTime", category.get("signEndTime"));
                    row.put("address", category.get("address"));
                    row.put("city", "");
                    row.put("isEnd", category.get("state"));
                }
            } else {
                Map<String, Object> match = st.find("matches", "matchId", Store.s(f.get("targetId")));
                if (match != null) {
                    Map<String, Object> m = MatchApi.match(match);
                    matchs.add(m);
                    for (String key : List.of("matchName", "city", "address", "isEnd", "startTime", "endTime", "regTime", "regEndTime")) {
                        row.put(key, m.get(key));
                    }
                    row.put("matchImage", m.get("matchImageone"));
                }
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return new Reply("201", "暂无关注", null);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> number(m.get("createTime"))).reversed());
        Map<String, Object> data = Store.content(rows, r.num("page", 0), r.num("size", 0));
        data.put("matchs", matchs);
        return data;
    }

    /** Adds a message for a user; type 1/5 match, 2 news, 3/4 running team, 7 system. */
    static Map<String, Object> message(Store st, String userId, String type, String text, Map<String, Object> extra) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("userId", userId);
        msg.put("type", type);
        msg.put("message", text);
        msg.put("action", "");
        msg.put("isLook", "0");
        msg.put("createTime", Store.now());
        msg.putAll(extra);
        return st.insert("messages", "id", msg);
    }

    private static List<String> types(String given, String fallback) {
        return Arrays.asList((given.isEmpty() ? fallback : given).split(","));
    }

    private static List<Map<String, Object>> messages(Store st, Map<String, Object> user, List<String> types) {
        String userId = Store.s(user.get("id"));
        List<Map<String, Object>> rows = st.where("messages",
                m -> userId.equals(Store.s(m.get("userId"))) && types.contains(Store.s(m.get("type"))));
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> number(m.get("createTime"))).reversed());
        return rows;
    }

    /** The unread count as text; with markRead the messages are marked read first. */
    private static String unseen(Store st, Map<String, Object> user, List<String> types, boolean markRead) {
        int count = 0;
        for (Map<String, Object> m : messages(st, user, types)) {
            if (markRead) {
                m.put("isLook", "1");
            } else if ("0".equals(Store.s(m.get("isLook")))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** Counts of the user's sign-ups, online mileage and rank by mileage. */
    private static Object userMatchData(Store st, Map<String, Object> user) {
        Map<String, Double> mileage = new LinkedHashMap<>();
        for (Map<String, Object> u : st.table("users")) {
            mileage.put(Store.s(u.get("id")), 0.0);
        }
        for (Map<String, Object> join : st.table("joins")) {
            mileage.merge(Store.s(join.get("userId")), number(join.get("selfDistance")), Double::sum);
        }
        String userId = Store.s(user.get("id"));
        List<Map<String, Object>> mine = st.where("joins",
                j -> userId.equals(Store.s(j.get("userId"))) && !"2".equals(Store.s(j.get("state"))));
        List<String> matchIds = new ArrayList<>();
        List<String> regions = new ArrayList<>();
        for (Map<String, Object> join : mine) {
            String matchId = Store.s(join.get("matchId"));
            if (!matchIds.contains(matchId)) {
                matchIds.add(matchId);
            }
            Map<String, Object> match = st.find("matches", "matchId", matchId);
            String region = match == null ? "" : Store.s(match.get("cityId"));
            if (!region.isEmpty() && !regions.contains(region)) {
                regions.add(region);
            }
        }
        double own = mileage.getOrDefault(userId, 0.0);
        // Rank is one plus the number of users with strictly more mileage, so ties share a rank.
        // With mileages 5, 5 and 3, both 5s rank 1 and the 3 ranks 3.
        int rank = 1;
        for (double other : mileage.values()) {
            if (other > own) {
                rank++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("matchMileage", String.format("%.2f", own));
        data.put("matchNum", matchIds.size());
        data.put("regionNum", regions.size());
        data.put("rankId", rank);
        return data;
    }

    static double number(Object value) {
        try {
            // Every character except digits and dots is dropped before parsing, so "12.5km" gives
            // 12.5. An empty result, or one like "1.2.3", throws NumberFormatException and gives
            // 0.
            return Double.parseDouble(Store.s(value).replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Results and points come from the "records" table, matched by the user's ID number. */
    private static void registerRecords(ApiServer server, Store st) {
        server.route("GET", "app/users/getUserYearScore", r -> {
            Map<String, Double> years = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> rec : records(st, r)) {
                years.merge(Store.s(rec.get("year")), number(rec.get("score")), Double::sum);
            }
            List<Object> rows = new ArrayList<>();
            years.forEach((year, score) -> rows.add(Map.of("year", year, "yYear", year, "yScore", trim(score))));
            return rows;
        });
        server.route("GET", "app/users/getUserYearDetailScore", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> rec : records(st, r)) {
                if (r.str("year").equals(Store.s(rec.get("year")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : List.of("matchId", "matchName", "address", "startTime", "score")) {
                        row.put(key, rec.get(key));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });
        server.route("GET", "app/users/getUserSumScore", r -> {
            double sum = 0;
            for (Map<String, Object> rec : records(st, r)) {
                sum += number(rec.get("score"));
            }
            return trim(sum);
        });
        server.route("GET", "app/users/getUserJoinYears", r -> {
            List<Object> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> rec : records(st, r)) {
                String year = Store.s(rec.get("year"));
                if (!seen.contains(year)) {
                    seen.add(year);
                    rows.add(Map.of("year", year, "yYear", year));
                }
            }
            return rows;
        });
        server.route("GET", "app/users/getUserLastRecord", r -> {
            List<Map<String, Object>> rows = records(st, r);
            // records sorts newest first by startTime, so the first row is the latest result.
            return rows.isEmpty() ? new Reply("201", "暂无成绩", null) : rows.get(0);
        });
        server.route("GET", "app/users/getUserYearDetailRecord", r ->
                records(st, r).stream().filter(rec -> r.str("year").equals(Store.s(rec.get("year")))).toList());
        server.route("GET", "app/users/getUserRecordList", r -> records(st, r));
        server.route("GET", "app/users/getRecordDetail", r -> records(st, r).stream()
                .filter(rec -> r.str("matchId").equals(Store.s(rec.get("matchId"))))
                .filter(rec -> r.str("groupType").isEmpty() || r.str("groupType").equals(Store.s(rec.get("groupType"))))
                .toList());
        server.route("GET", "app/users/getGroupTypeIdentityId", r -> {
            for (Map<String, Object> rec : records(st, r)) {
                if (r.str("matchId").equals(Store.s(rec.get("matchId")))) {
                    return Store.s(rec.get("groupType"));
                }
            }
            throw new ApiError("404", "暂无成绩");
        });
    }

    /** The logged-in user's records, newest first, each with its year. */
    private static List<Map<String, Object>> records(Store st, Req r) {
        String identityId = Store.s(r.login().get("identityId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (identityId.isEmpty()) {
            return rows;
        }
        for (Map<String, Object> rec : st.table("records")) {
            if (identityId.equalsIgnoreCase(Store.s(rec.get("identityId")))) {
                Map<String, Object> row = Store.copy(rec);
                long start = (long) number(rec.get("startTime"));
                row.put("year", String.valueOf(Instant.ofEpochMilli(start).atZone(ZONE).getYear()));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> number(m.get("startTime"))).reversed());
        return rows;
    }

    private static String trim(double value) {
        // Whole numbers lose their decimal part, so 12.0 gives "12", while 12.5 stays "12.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
