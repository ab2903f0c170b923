/*
 * Replacement API server for the app's tests and start: published content. News, banners, help
 * entries, the X-Match (体能赛) categories with their rules, video entries and the votes on them
 * (one per user, video and day).
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints under app/news, app/banner, app/helper, app/xbanner, app/xmatch, app/article,
 * app/xvideoinfo and app/xvideoVoteInfo. Category state 4 means voting is open, 5 ended; video
 * state -1 draft, 0 submitted, 1 published.
 */
final class ContentApi {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private ContentApi() {
    }

    static void register(ApiServer server, Store st) {
        server.route("GET", "app/news/getNewsList", r -> {
            List<Map<String, Object>> rows = st.where("news", n -> MatchApi.matches(r, "type", n.get("type"))
                    && MatchApi.matches(r, "isTop", n.get("isTop")) && Store.s(n.get("title")).contains(r.str("title")));
            rows.sort(Comparator.comparingDouble((Map<String, Object> n) -> AccountApi.number(n.get("addTime"))).reversed());
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("GET", "app/news/getNewsById", r -> {
            Map<String, Object> news = st.find("news", "id", r.str("id"));
            if (news == null) {
                throw new ApiError("404", "资讯不存在");
            }
            news.put("see", (long) AccountApi.number(news.get("see")) + 1);
            return news;
        });
        server.route("GET", "app/news/getHotNews", r -> st.where("news", n -> "1".equals(Store.s(n.get("hot")))));
        server.route("GET", "app/banner/getNewBanners", r -> st.table("banners"));
        server.route("GET", "app/banner/getImportantBanner", r -> st.find("banners", "important", "1"));
        server.route("GET", "app/helper/getHelpers", r ->
                Store.content(st.where("helpers", h -> r.str("parentId").equals(Store.s(h.get("parentId")))), 0, 0));
        server.route("GET", "app/xbanner/getCategoryList", r -> Store.content(st.table("xbanners"), 0, 0));
        server.route("GET", "app/xmatch/getCategoryList", r -> Store.content(
                st.where("xcategories", c -> Store.s(c.get("zhName")).contains(r.str("zhName"))),
                r.num("page", 0), r.num("size", 10)));
        server.route("GET", "app/article/getRuleByCatetoryId", r -> {
            Map<String, Object> category = st.find("xcategories", "id", r.str("catetoryId"));
            if (category == null) {
                throw new ApiError("404", "活动不存在");
            }
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("pic", category.get("rulePic"));
            rule.put("content", category.get("ruleContent"));
            return rule;
        });
        registerVideos(server, st);
    }

    private static void registerVideos(ApiServer server, Store st) {
        server.route("GET", "app/xvideoinfo/getVideoList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> v : st.table("videos")) {
                if (!listed(r, v)) {
                    continue;
                }
                rows.add(v);
                Map<String, Object> category = st.find("xcategories", "id", Store.s(v.get("categoryType")));
                if (category != null && !categories.contains(category)) {
                    categories.add(category);
                }
            }
            sort(rows, r.str("sort"));
            Map<String, Object> data = Store.content(rows, r.num("page", 0), r.num("size", 10));
            data.put("matchs", categories);
            return data;
        });
        server.route("GET", "app/xvideoinfo/getVideoById", r -> video(st, r.str("Id").isEmpty() ? r.str("id") : r.str("Id")));
        server.route("POST", "app/xvideoVoteInfo/addVote", r -> {
            String userId = Store.s(r.login().get("id"));
            Map<String, Object> v = video(st, r.str("videoId"));
            Map<String, Object> category = st.find("xcategories", "id", Store.s(v.get("categoryType")));
            if (category == null || !"4".equals(Store.s(category.get("state")))) {
                throw new ApiError("90001", "该投票已结束");
            }
            for (Map<String, Object> vote : todaysVotes(st, userId)) {
                if (Store.s(v.get("id")).equals(Store.s(vote.get("videoId")))) {
                    throw new ApiError("90001", "今日已投票");
                }
            }
            Map<String, Object> vote = new LinkedHashMap<>();
            vote.put("videoId", v.get("id"));
            vote.put("userId", userId);
            vote.put("voteTime", Store.now());
            vote.put("state", "1");
            st.insert("votes", "id", vote);
            v.put("ticketNum", String.valueOf((long) AccountApi.number(v.get("ticketNum")) + 1));
            return vote;
        });
        server.route("GET", "app/xvideoVoteInfo/getVoteCountDay", r -> {
            String userId = Store.s(r.login().get("id"));
            int open = 0;
            for (Map<String, Object> v : st.table("videos")) {
                Map<String, Object> category = st.find("xcategories", "id", Store.s(v.get("categoryType")));
                if ("1".equals(Store.s(v.get("state"))) && category != null && "4".equals(Store.s(category.get("state")))) {
                    open++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voteCount", String.valueOf(todaysVotes(st, userId).size()));
            data.put("maxVoteCount", String.valueOf(open));
            return data;
        });
        server.route("POST", "app/xvideoinfo/goodsSign", r -> {
            Map<String, Object> v = new LinkedHashMap<>(r.params);
            v.remove("id");
            // The row's display state is the app's own; an entry read back has none.
            v.remove("mXMatchState");
            v.put("userId", Store.s(r.login().get("id")));
            v.put("state", r.str("state").isEmpty() ? "-1" : r.str("state"));
            v.put("ticketNum", "0");
            v.put("createTime", Store.now());
            return st.insert("videos", "id", v);
        });
        server.route("POST", "app/xvideoinfo/goodsEdit", r -> {
            Map<String, Object> last = Map.of();
            for (Object item : r.list) {
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) item;
                Map<String, Object> v = ownVideo(st, r, Store.s(row.get("id")));
                row.forEach((k, value) -> {
                    if (value != null && !Set.of("id", "userId", "ticketNum", "createTime", "mXMatchState").contains(k)) {
                        v.put(k, value);
                    }
                });
                last = v;
            }
            return last;
        });
        server.route("GET", "app/xvideoinfo/goodsDelete", r -> {
            Map<String, Object> v = ownVideo(st, r, r.str("id"));
            if ("1".equals(Store.s(v.get("state")))) {
                throw new ApiError("400", "已发布的视频不能删除");
            }
            st.table("videos").remove(v);
            return Map.of();
        });
    }

    private static Map<String, Object> video(Store st, String id) {
        Map<String, Object> v = st.find("videos", "id", id);
        if (v == null) {
            throw new ApiError("404", "视频不存在");
        }
        return v;
    }

    private static Map<String, Object> ownVideo(Store st, Req r, String id) {
        Map<String, Object> v = st.find("videos", "id", id);
        if (v == null || !Store.s(r.login().get("id")).equals(Store.s(v.get("userId")))) {
            throw new ApiError("404", "报名信息不存在");
        }
        return v;
    }

    /** Whether the video passes the list's filters; blank filters (or "null") pass all. */
    private static boolean listed(Req r, Map<String, Object> v) {
        for (String key : List.of("categoryType", "groupType", "state", "sex", "userId")) {
            String want = r.str(key);
            if (!want.isEmpty() && !"null".equals(want) && !want.equals(Store.s(v.get(key)))) {
                return false;
            }
        }
        if (!Store.s(v.get("userName")).contains(r.str("userName"))) {
            return false;
        }
        double age = AccountApi.number(v.get("age"));
        return (r.str("ageLtwenty").isEmpty() || age < AccountApi.number(r.str("ageLtwenty")))
                && (r.str("ageGtwenty").isEmpty() || age >= AccountApi.number(r.str("ageGtwenty")))
                && (r.str("ageLFourth").isEmpty() || age <= AccountApi.number(r.str("ageLFourth")))
                && (r.str("ageGFourth").isEmpty() || age > AccountApi.number(r.str("ageGFourth")));
    }

    /** Sorts by "field,asc" or "field,desc"; no sort keeps the stored order. */
    private static void sort(List<Map<String, Object>> rows, String sort) {
        String[] parts = sort.split(",");
        if (parts[0].isEmpty()) {
            return;
        }
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(v -> AccountApi.number(v.get(parts[0])));
        rows.sort(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? order.reversed() : order);
    }

    private static List<Map<String, Object>> todaysVotes(Store st, String userId) {
        LocalDate today = LocalDate.now(ZONE);
        return st.where("votes", vote -> userId.equals(Store.s(vote.get("userId")))
                && Instant.ofEpochMilli((long) AccountApi.number(vote.get("voteTime"))).atZone(ZONE).toLocalDate().equals(today));
    }
}
