/*
 * Replacement API server for the app's tests and start: matches and the user's part in them.
 * Match lists, details, groups and organizers; regions and their counts; personal sign-ups
 * (offline and online) with their orders and payment calls; online results, finish pictures,
 * audio points, draws and prizes.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Endpoints under app/matchs, applet/matchs, applet/region, applet/organization, api/draw,
 * app/matchAudio, app/joinMatch, applet/joinMatch, app/userJoinInfo and app/payment.
 * Join states: 0 created and unpaid, 1 paid (or free online entry), 2 cancelled.
 */
final class MatchApi {

    /** Fields the app parses into Kotlin Int/Long; a blank value there would break parsing. */
    private static final Set<String> NUMERIC = Set.of("id", "userId", "matchType", "type", "matchId", "matchTypeId",
            "isEnd", "state", "identityType", "matchCost", "pid", "targetId");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private MatchApi() {
    }

    static void register(ApiServer server, Store st) {
        server.route("POST", "app/matchs/getMatchList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("matches")) {
                if (matches(r, "isEnd", m.get("isEnd")) && matches(r, "recommend", m.get("recommend"))
                        && matches(r, "type", m.get("type"))
                        && Store.s(m.get("matchName")).contains(r.str("blurry"))) {
                    rows.add(match(m));
                }
            }
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("POST", "app/matchs/getMatchInfo", r -> match(matchOf(st, r.str("matchId"))));
        server.route("POST", "app/matchs/getTypeByMatchId", r -> st.where("matchTypes",
                t -> Store.s(t.get("matchId")).equals(r.str("matchId")) && matches(r, "type", t.get("matchTypeStype"))));
        server.route("GET", "app/matchs/getMatchsByYearMonth", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("matches")) {
                ZonedDateTime start = Instant.ofEpochMilli((long) AccountApi.number(m.get("startTime"))).atZone(ZONE);
                if (String.valueOf(start.getYear()).equals(r.str("year"))
                        && (r.num("month", -1) == 0 || r.num("month", -1) == start.getMonthValue())) {
                    rows.add(match(m));
                }
            }
            return rows;
        });
        server.route("GET", "applet/matchs/getOnlineMatch", r -> cityMatches(st, r, true));
        server.route("GET", "applet/matchs/getOfflineMatch", r -> cityMatches(st, r, false));
        server.route("GET", "applet/matchs/getRegionMatch", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("matches")) {
                if (r.str("regionId").equals(Store.s(m.get("cityId")))) {
                    // the city cards show this date as it comes
                    Map<String, Object> row = match(m);
                    row.put("startTime", Instant.ofEpochMilli(((Number) m.get("startTime")).longValue())
                            .atZone(ZoneId.systemDefault()).toLocalDate().toString());
                    rows.add(row);
                }
            }
            // Both city fragments ask for size 1, yet the match pager makes a page of each match returned.
            return rows;
        });
        server.route("GET", "applet/organization/getOrganizationList", r ->
                st.where("organizations", o -> r.str("matchId").equals(Store.s(o.get("matchId")))));
        server.route("GET", "applet/organization/getAwardOrganizationList", r -> st.where("organizations",
                o -> r.str("matchId").equals(Store.s(o.get("matchId"))) && "1".equals(Store.s(o.get("award")))));
        server.route("GET", "api/draw/getStatic", r -> st.statics);

        registerRegions(server, st);
        registerDraws(server, st);
        registerSignUps(server, st);
        registerOnline(server, st);
    }

    /** True when the parameter is absent or blank, or equals the value as text. */
    static boolean matches(Req r, String key, Object value) {
        return r.str(key).isEmpty() || r.str(key).equals(Store.s(value));
    }

    static Map<String, Object> matchOf(Store st, String matchId) {
        Map<String, Object> m = st.find("matches", "matchId", matchId);
        if (m == null) {
            throw new ApiError("404", "赛事不存在");
        }
        return m;
    }

    /** A match under every name the app's match models use. */
    static Map<String, Object> match(Map<String, Object> m) {
        Map<String, Object> out = Store.copy(m);
        out.put("id", m.get("matchId"));
        out.put("matchImageOne", m.get("matchImageone"));
        out.put("regTime", m.get("regtime"));
        out.put("regEndTime", m.get("regbefore"));
        out.put("endTime", m.get("endtime"));
        out.put("time", m.get("startTime"));
        out.put("regionId", m.get("cityId"));
        return out;
    }

    private static Object cityMatches(Store st, Req r, boolean online) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : st.table("matches")) {
            boolean isOnline = "4".equals(Store.s(m.get("type")));
            if (isOnline == online && matches(r, "matchType", m.get("type"))) {
                rows.add(match(m));
            }
        }
        int page = r.num("pageIndex", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", page);
        data.put("total", String.valueOf(rows.size()));
        data.put("cData", Store.page(rows, page, r.num("size", 10)));
        return data;
    }

    /** A sign-up with its match and group, under every name the app's sign-up models use. */
    static Map<String, Object> join(Store st, Map<String, Object> j) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> m = st.find("matches", "matchId", Store.s(j.get("matchId")));
        if (m != null) {
            Map<String, Object> mv = match(m);
            for (String key : List.of("matchName", "matchImageone", "matchImageOne", "startTime", "endTime", "endtime",
                    "isEnd", "regtime", "regbefore", "regTime", "regEndTime", "city", "address", "cityId", "regionId",
                    "routeInfoImg", "themeImg", "directoryImg", "finishCertInfo", "finishBaseImg")) {
                out.put(key, mv.get(key));
            }
            out.put("matchType", m.get("type"));
            out.put("cityName", m.get("city"));
            out.put("beginTime", m.get("startTime"));
        }
        Map<String, Object> t = st.find("matchTypes", "id", Store.s(j.get("matchTypeId")));
        if (t != null) {
            out.put("matchTypeName", t.get("matchTypeName"));
            out.put("matchTypeDistance", t.get("matchTypeDistance"));
            out.put("distance", t.get("matchTypeDistance"));
            out.put("matchCost", t.get("matchCost"));
        }
        out.putAll(j);
        out.put("joinId", j.get("id"));
        if (j.get("selfTownPic") != null) {
            out.put("cityImg", j.get("selfTownPic"));
        }
        out.entrySet().removeIf(e -> e.getValue() == null
                || (NUMERIC.contains(e.getKey()) && !Store.s(e.getValue()).matches("-?\\d+")));
        return out;
    }

    private static void registerRegions(ApiServer server, Store st) {
        server.route("GET", "applet/region/getRegions", r -> st.where("regions", g -> "online".equals(g.get("line"))));
        server.route("GET", "applet/region/getOffLineRegions", r -> st.where("regions", g -> "offline".equals(g.get("line"))));
        server.route("GET", "applet/region/getRegionDesc", r -> {
            Map<String, Object> region = st.find("regions", "regionId", r.str("regionId"));
            if (region == null) {
                throw new ApiError("404", "城市不存在");
            }
            return region;
        });
        server.route("GET", "applet/region/getUserCount", r -> regionNumbers(st, r.str("regionPid"), false));
        server.route("GET", "applet/region/getMatchMileage", r -> regionNumbers(st, r.str("regionPid"), true));
        server.route("GET", "applet/region/getSelfMatchsRegion", r -> ownRegions(st, r, true));
        server.route("GET", "applet/region/getSelfCommonMatchsRegion", r -> ownRegions(st, r, false));
    }

    /** Per region under the parent: how many users signed up there, or their online mileage. */
    private static Object regionNumbers(Store st, String pid, boolean mileage) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> region : st.where("regions", g -> pid.equals(Store.s(g.get("pid"))))) {
            String regionId = Store.s(region.get("regionId"));
            List<String> users = new ArrayList<>();
            double km = 0;
            for (Map<String, Object> j : st.table("joins")) {
                Map<String, Object> m = st.find("matches", "matchId", Store.s(j.get("matchId")));
                if (m == null || !regionId.equals(Store.s(m.get("cityId"))) || "2".equals(Store.s(j.get("state")))) {
                    continue;
                }
                km += AccountApi.number(j.get("selfDistance"));
                if (!users.contains(Store.s(j.get("userId")))) {
                    users.add(Store.s(j.get("userId")));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("reginId", regionId);
            row.put("reginName", region.get("regionName"));
            row.put("logo", region.get("logo"));
            row.put("num", mileage ? String.format("%.2f", km) : String.valueOf(users.size()));
            rows.add(row);
        }
        // The list is a ranking: the highest number first.
        rows.sort((a, b) -> Double.compare(AccountApi.number(b.get("num")), AccountApi.number(a.get("num"))));
        return rows;
    }

    /** The regions (under provinceId) of the matches the user signed up for. */
    private static Object ownRegions(Store st, Req r, boolean online) {
        String userId = Store.s(r.login().get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : st.table("joins")) {
            Map<String, Object> m = st.find("matches", "matchId", Store.s(j.get("matchId")));
            if (m == null || !userId.equals(Store.s(j.get("userId"))) || "2".equals(Store.s(j.get("state")))
                    || online != "4".equals(Store.s(m.get("type")))) {
                continue;
            }
            Map<String, Object> region = st.find("regions", "regionId", Store.s(m.get("cityId")));
            if (region != null && matches(r, "provinceId", region.get("pid")) && !rows.contains(region)) {
                rows.add(region);
            }
        }
        return rows;
    }

    private static void registerDraws(ApiServer server, Store st) {
        server.route("GET", "api/draw/getDrawFlow", r ->
                st.where("drawFlow", d -> r.str("matchId").equals(Store.s(d.get("matchId")))));
        // The app's draw screen sends the round's settingId in the matchTypeId parameter.
        server.route("GET", "api/draw/drawLog", r -> st.where("drawLogs",
                d -> r.str("matchId").equals(Store.s(d.get("matchId")))
                        && (matches(r, "matchTypeId", d.get("matchTypeId")) || matches(r, "matchTypeId", d.get("settingId")))));
        server.route("GET", "api/draw/drawLogBySettingId", r ->
                st.where("drawLogs", d -> r.str("settingId").equals(Store.s(d.get("settingId")))));
        server.route("GET", "api/draw/getUserAwards", r ->
                Store.page(prizes(st, r.login(), ""), r.num("pageIndex", 0), r.num("size", 10)));
        server.route("GET", "api/draw/getUserMatchAwards", r -> {
            List<Map<String, Object>> rows = prizes(st, r.login(), r.str("matchId"));
            return rows.isEmpty() ? null : rows.get(0);
        });
        server.route("POST", "app/matchAudio/getMatchAudioList", r -> {
            List<Map<String, Object>> rows = st.where("audios", a -> r.str("matchId").equals(Store.s(a.get("matchId")))
                    && matches(r, "matchTypeId", a.get("matchTypeId")));
            rows.sort(Comparator.comparingDouble(a -> AccountApi.number(a.get("sort"))));
            return Store.content(rows, 0, 0);
        });
    }

    /** Prizes won by the user: draw results carrying the code of one of the user's entries. */
    private static List<Map<String, Object>> prizes(Store st, Map<String, Object> user, String matchId) {
        String userId = Store.s(user.get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : st.where("joins", j -> userId.equals(Store.s(j.get("userId"))))) {
            for (Map<String, Object> log : st.table("drawLogs")) {
                if (Store.s(j.get("code")).isEmpty() || !Store.s(j.get("code")).equals(Store.s(log.get("code")))
                        || !Store.s(j.get("matchId")).equals(Store.s(log.get("matchId")))
                        || (!matchId.isEmpty() && !matchId.equals(Store.s(log.get("matchId"))))) {
                    continue;
                }
                Map<String, Object> entry = join(st, j);
                Map<String, Object> setting = st.find("drawFlow", "settingId", Store.s(log.get("settingId")));
                Map<String, Object> prize = new LinkedHashMap<>();
                prize.put("realName", Store.s(entry.get("realName")));
                prize.put("code", Store.s(log.get("code")));
                prize.put("selfCode", Store.s(entry.get("selfCode")));
                prize.put("selfPic", Store.s(entry.get("selfPic")));
                prize.put("matchName", Store.s(entry.get("matchName")));
                prize.put("matchPic", Store.s(entry.get("matchImageone")));
                prize.put("matchTypeName", Store.s(entry.get("matchTypeName")));
                prize.put("awardTypeName", setting == null ? "" : Store.s(setting.get("awardTypeName")));
                prize.put("awardName", setting == null ? "" : Store.s(setting.get("awardName")));
                prize.put("awardPic", setting == null ? "" : Store.s(setting.get("awardPic")));
                rows.add(prize);
            }
        }
        return rows;
    }

    /** The user's newest sign-up of the kind for the match that is not cancelled, or null. */
    static Map<String, Object> activeJoin(Store st, String userId, String matchId, String type) {
        Map<String, Object> found = null;
        for (Map<String, Object> j : st.table("joins")) {
            if (userId.equals(Store.s(j.get("userId"))) && matchId.equals(Store.s(j.get("matchId")))
                    && type.equals(Store.s(j.get("type"))) && !"2".equals(Store.s(j.get("state")))) {
                found = j;
            }
        }
        return found;
    }

    private static Map<String, Object> ownJoin(Store st, Req r, String id) {
        Map<String, Object> j = st.find("joins", "id", id);
        if (j == null || !Store.s(r.login().get("id")).equals(Store.s(j.get("userId")))) {
            throw new ApiError("404", "报名信息不存在");
        }
        return j;
    }

    private static void registerSignUps(ApiServer server, Store st) {
        server.route("POST", "app/joinMatch/getJoinInfo", r -> {
            Map<String, Object> j = activeJoin(st, r.str("userId"), r.str("matchId"), "1");
            return j == null ? new Reply("201", "未报名", null) : join(st, j);
        });
        server.route("POST", "app/joinMatch/create", r -> {
            String userId = Store.s(r.login().get("id"));
            Map<String, Object> m = matchOf(st, r.str("matchId"));
            if (!"0".equals(Store.s(m.get("isEnd"))) || "4".equals(Store.s(m.get("type")))) {
                throw new ApiError("400", "当前不在报名时间");
            }
            Map<String, Object> t = group(st, r.str("matchId"), r.str("matchTypeId"));
            if (activeJoin(st, userId, r.str("matchId"), "1") != null) {
                throw new ApiError("400", "您已报名该赛事");
            }
            Map<String, Object> j = new LinkedHashMap<>(r.params);
            j.remove("id");
            j.remove("joinId");
            j.put("userId", userId);
            j.put("type", "1");
            j.put("pid", "0");
            j.put("state", "0");
            j.put("createTime", Store.now());
            st.insert("joins", "id", j);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("tradeNo", "RA" + Store.now() + j.get("id"));
            pay.put("joinMatchId", j.get("id"));
            pay.put("userId", userId);
            pay.put("matchCost", t.get("matchCost"));
            pay.put("state", "0");
            pay.put("addTime", Store.now());
            st.insert("payments", "id", pay);
            return join(st, j);
        });
        server.route("POST", "app/joinMatch/update", r -> {
            String id = r.str("joinId").isEmpty() ? r.str("id") : r.str("joinId");
            Map<String, Object> j = ownJoin(st, r, id);
            if ("1".equals(Store.s(j.get("state")))) {
                throw new ApiError("400", "信息不可修改");
            }
            if ("2".equals(Store.s(j.get("state")))) {
                throw new ApiError("400", "订单已取消");
            }
            Map<String, Object> t = group(st, Store.s(j.get("matchId")), r.str("matchTypeId"));
            r.params.forEach((k, v) -> {
                if (v != null && !Set.of("id", "joinId", "userId", "matchId", "state", "type", "pid", "createTime").contains(k)) {
                    j.put(k, v);
                }
            });
            Map<String, Object> pay = st.find("payments", "joinMatchId", Store.s(j.get("id")));
            if (pay != null) {
                pay.put("matchCost", t.get("matchCost"));
            }
            return join(st, j);
        });
        server.route("GET", "app/userJoinInfo/getUserJoinInfos", r -> {
            String userId = Store.s(r.login().get("id"));
            List<String> types = Arrays.asList(r.str("matchType").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> j : st.table("joins")) {
                Map<String, Object> view = join(st, j);
                if (userId.equals(Store.s(j.get("userId"))) && matches(r, "state", j.get("state"))
                        && (r.str("matchType").isEmpty() || types.contains(Store.s(view.get("matchType"))))) {
                    rows.add(view);
                }
            }
            rows.sort(Comparator.comparingDouble((Map<String, Object> v) -> AccountApi.number(v.get("createTime"))).reversed());
            int page = r.str("page").isEmpty() ? r.num("pageIndex", 0) : r.num("page", 0);
            return Store.content(rows, page, r.num("size", 10));
        });
        server.route("GET", "app/userJoinInfo/getUserJoinInfoById", r -> {
            Map<String, Object> j = ownJoin(st, r, r.str("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userJoinInfo", join(st, j));
            data.put("payMentInfo", payment(st, st.find("payments", "joinMatchId", Store.s(j.get("id")))));
            data.put("msg", "");
            return data;
        });
        server.route("POST", "app/payment/update", r -> {
            Map<String, Object> pay = ownPayment(st, r);
            String state = r.str("state");
            if ("2".equals(state)) {
                if ("1".equals(Store.s(pay.get("state")))) {
                    throw new ApiError("400", "订单已支付，不能取消");
                }
                pay.put("state", "2");
                Map<String, Object> j = st.find("joins", "id", Store.s(pay.get("joinMatchId")));
                if (j != null) {
                    j.put("state", "2");
                }
            } else if (!state.equals(Store.s(pay.get("state")))) {
                throw new ApiError("400", "订单状态不可修改");
            }
            return payment(st, pay);
        });
        server.route("POST", "app/payment/wxPay", r -> {
            Map<String, Object> pay = unpaid(st, r);
            // The order carries a fixed appid, partnerid and sign, and a prepayid built from the
            // trade number, whereas a WeChat Pay app payment needs a prepayid issued by WeChat Pay
            // and a sign computed over the other fields.
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("appid", "wx-test-app");
            order.put("partnerid", "test-partner");
            order.put("prepayid", "wx" + pay.get("tradeNo"));
            order.put("package", "Sign=WXPay");
            order.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            order.put("timestamp", String.valueOf(Store.now() / 1000));
            order.put("sign", "test-sign");
            return Map.of("msg", order);
        });
        server.route("POST", "app/payment/alipayPay", r -> {
            Map<String, Object> pay = unpaid(st, r);
            // The order string has a fixed app_id and sign, whereas an Alipay app payment needs a
            // sign computed over the other parameters with the merchant's private key.
            return Map.of("msg", "app_id=test-app&method=alipay.trade.app.pay&out_trade_no=" + pay.get("tradeNo")
                    + "&total_amount=" + Store.s(pay.get("matchCost")) + "&sign=test-sign");
        });
    }

    private static Map<String, Object> group(Store st, String matchId, String matchTypeId) {
        Map<String, Object> t = st.find("matchTypes", "id", matchTypeId);
        if (t == null || !matchId.equals(Store.s(t.get("matchId")))) {
            throw new ApiError("404", "组别不存在");
        }
        return t;
    }

    /** An order as PayModel reads it; createTime is the server's now, from which the app counts down. */
    private static Object payment(Store st, Map<String, Object> pay) {
        if (pay == null) {
            return null;
        }
        Map<String, Object> out = Store.copy(pay);
        out.put("createTime", Store.now());
        Map<String, Object> j = st.find("joins", "id", Store.s(pay.get("joinMatchId")));
        if (j != null) {
            Map<String, Object> view = join(st, j);
            for (String key : List.of("matchName", "matchTypeName", "matchTypeDistance", "startTime", "realName",
                    "mobile", "identityType", "identityNo")) {
                out.put(key, view.get(key));
            }
        }
        return out;
    }

    private static Map<String, Object> ownPayment(Store st, Req r) {
        String userId = Store.s(r.login().get("id"));
        Map<String, Object> pay = st.find("payments", "tradeNo", r.str("tradeNo"));
        if (pay == null) {
            pay = st.find("payments", "id", r.str("id"));
        }
        if (pay == null || !userId.equals(Store.s(pay.get("userId")))) {
            throw new ApiError("404", "订单不存在");
        }
        return pay;
    }

    /** The order to pay; the pay calls only hand out order data and never mark it paid. */
    private static Map<String, Object> unpaid(Store st, Req r) {
        Map<String, Object> pay = ownPayment(st, r);
        if (!"0".equals(Store.s(pay.get("state")))) {
            throw new ApiError("400", "订单状态异常，无法支付");
        }
        return pay;
    }

    private static void registerOnline(ApiServer server, Store st) {
        server.route("POST", "applet/joinMatch/create", r -> {
            String userId = Store.s(r.login().get("id"));
            AccountApi.checkCode(st, r.str("mobile"), r.str("code"), r.str("uuid"), false);
            Map<String, Object> m = matchOf(st, r.str("matchId"));
            if (!"4".equals(Store.s(m.get("type"))) || !Set.of("0", "3").contains(Store.s(m.get("isEnd")))) {
                throw new ApiError("400", "当前不在报名时间");
            }
            group(st, r.str("matchId"), r.str("matchTypeId"));
            if (activeJoin(st, userId, r.str("matchId"), "1") != null) {
                throw new ApiError("400", "您已报名该赛事");
            }
            Map<String, Object> j = new LinkedHashMap<>(r.params);
            j.remove("id");
            j.remove("code");
            j.remove("uuid");
            j.put("userId", userId);
            j.put("type", "1");
            j.put("pid", "0");
            j.put("state", "1");
            j.put("selfStatus", "2");
            j.put("createTime", Store.now());
            st.insert("joins", "id", j);
            j.put("code", String.format("A%05d", st.where("joins", x -> r.str("matchId").equals(Store.s(x.get("matchId")))).size()));
            j.put("serialNum", j.get("code"));
            return join(st, j);
        });
        server.route("POST", "applet/joinMatch/completeMatch", r -> {
            Map<String, Object> j = activeJoin(st, Store.s(r.login().get("id")), r.str("matchId"), "1");
            if (j == null) {
                throw new ApiError("400", "未报名该赛事");
            }
            for (String key : List.of("selfDuration", "selfDistance", "selfPic", "selfTownPic", "selfOverPic")) {
                if (!r.str(key).isEmpty()) {
                    j.put(key, r.str(key));
                }
            }
            if (!r.str("achievementImgList").isEmpty()) {
                j.put("selfGradleImg", r.str("achievementImgList"));
            }
            j.put("selfEndDate", Store.now());
            if (!Store.s(j.get("selfOverPic")).isEmpty()) {
                j.put("selfStatus", "1");
                j.put("selfCode", "C" + j.get("code"));
            }
            return join(st, j);
        });
        server.route("GET", "applet/matchs/getSelfMatchs", r -> {
            List<Map<String, Object>> rows = online(st, r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", rows.size());
            data.put("cData", Store.page(rows, r.num("pageIndex", 0), r.num("size", 10)));
            return data;
        });
        server.route("GET", "applet/matchs/getOverPics", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> j : online(st, r)) {
                if (!Store.s(j.get("selfOverPic")).isEmpty()) {
                    rows.add(j);
                }
            }
            return Store.page(rows, r.num("pageIndex", 0), r.num("size", 10));
        });
    }

    /** The logged-in user's online entries, newest first. */
    private static List<Map<String, Object>> online(Store st, Req r) {
        String userId = Store.s(r.login().get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : st.table("joins")) {
            Map<String, Object> view = join(st, j);
            if (userId.equals(Store.s(j.get("userId"))) && "4".equals(Store.s(view.get("matchType")))
                    && !"2".equals(Store.s(j.get("state")))) {
                rows.add(0, view);
            }
        }
        return rows;
    }
}
