/*
 * Replacement API server for the app's tests and start: teams. Running teams (跑团) with their
 * members, join requests and their approval; city teams (市队) for a match's team group with
 * their invitations; and team sign-ups of both kinds for a match.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints under app/runningteams, app/normalteams, app/runningTeamSign and
 * app/joinMatch/getTeamJoinInfo. Team sign-ups are joins of type 3 (running team) or 4 (city
 * team) with pid "0"; their members are joins with pid = the team's join id and teamJoinState
 * 0 invited, 1 accepted, 2 refused. Running team members: status 0 applying, 1 member,
 * 2 removed or refused, 3 quit.
 */
final class TeamApi {

    private TeamApi() {
    }

    static void register(ApiServer server, Store st) {
        registerRunningTeams(server, st);
        registerCityTeams(server, st);
        registerCityTeamMembers(server, st);
        registerTeamSignUps(server, st);
    }

    private static Map<String, Object> runningTeam(Store st, Map<String, Object> team) {
        Map<String, Object> out = Store.copy(team);
        String teamId = Store.s(team.get("teamid"));
        out.put("teammembercount", String.valueOf(st.where("teamMembers",
                m -> teamId.equals(Store.s(m.get("teamid"))) && "1".equals(Store.s(m.get("status")))).size()));
        return out;
    }

    /** The running team the user leads or belongs to, or null. */
    static Map<String, Object> teamOfUser(Store st, String userId) {
        for (Map<String, Object> m : st.table("teamMembers")) {
            if (userId.equals(Store.s(m.get("userid"))) && "1".equals(Store.s(m.get("status")))) {
                return st.find("runningTeams", "teamid", Store.s(m.get("teamid")));
            }
        }
        return st.find("runningTeams", "userid", userId);
    }

    private static Map<String, Object> ledTeam(Store st, Req r, String teamId) {
        Map<String, Object> team = st.find("runningTeams", "teamid", teamId);
        if (team == null) {
            throw new ApiError("404", "跑团不存在");
        }
        if (!Store.s(r.login().get("id")).equals(Store.s(team.get("userid")))) {
            throw new ApiError("400", "您不是团长，无法操作");
        }
        return team;
    }

    private static Map<String, Object> messageFrom(Map<String, Object> team, Map<String, Object> sender, String targetId) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("teamId", team.get("teamid"));
        extra.put("teamname", team.get("teamname"));
        extra.put("teamLogo", team.get("teamLogo"));
        extra.put("nickName", sender.get("nickName"));
        extra.put("avatar", sender.get("avatar"));
        extra.put("targetId", targetId);
        return extra;
    }

    private static void registerRunningTeams(ApiServer server, Store st) {
        server.route("GET", "app/runningteams/getTeamList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> team : st.table("runningTeams")) {
                if (Store.s(team.get("teamname")).contains(r.str("blurry"))) {
                    rows.add(runningTeam(st, team));
                }
            }
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("GET", "app/runningteams/getTeamInfoByUserId", r -> {
            Map<String, Object> team = teamOfUser(st, r.str("userId"));
            return team == null ? new Reply("201", "暂无跑团", null) : runningTeam(st, team);
        });
        server.route("GET", "app/runningteams/getTeamMemberList", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("teamMembers")) {
                if (r.str("teamId").equals(Store.s(m.get("teamid"))) && MatchApi.matches(r, "status", m.get("status"))) {
                    Map<String, Object> user = st.find("users", "id", Store.s(m.get("userid")));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("teamMember", m);
                    row.put("memberInfo", user == null ? null : AccountApi.view(user, null));
                    rows.add(row);
                }
            }
            return rows;
        });
        server.route("GET", "app/runningteams/getTeamMessageByTeamId", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("teamMembers")) {
                Map<String, Object> user = st.find("users", "id", Store.s(m.get("userid")));
                Map<String, Object> team = st.find("runningTeams", "teamid", Store.s(m.get("teamid")));
                if (r.str("teamId").equals(Store.s(m.get("teamid"))) && user != null
                        && team != null && !Store.s(team.get("userid")).equals(Store.s(m.get("userid")))) {
                    rows.add(Map.of("teamMessage", teamMessage(m), "userInfo", AccountApi.view(user, null)));
                }
            }
            return rows;
        });
        server.route("GET", "app/runningteams/getTeamMessageListByUserId", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("teamMembers")) {
                Map<String, Object> team = st.find("runningTeams", "teamid", Store.s(m.get("teamid")));
                if (r.str("userId").equals(Store.s(m.get("userid"))) && team != null) {
                    rows.add(Map.of("teamMessage", teamMessage(m), "teamInfo", runningTeam(st, team)));
                }
            }
            return rows;
        });
        server.route("POST", "app/runningteams/add", r -> {
            Map<String, Object> user = r.login();
            String userId = Store.s(user.get("id"));
            if (teamOfUser(st, userId) != null) {
                throw new ApiError("400", "您已加入跑团");
            }
            if (r.str("teamname").trim().isEmpty()) {
                throw new ApiError("400", "请输入跑团名称");
            }
            Map<String, Object> team = new LinkedHashMap<>(r.params);
            team.remove("teamid");
            team.remove("authState");
            team.put("userid", userId);
            if (r.str("createtime").isEmpty()) {
                team.put("createtime", Store.now());
            }
            st.insert("runningTeams", "teamid", team);
            Map<String, Object> leader = new LinkedHashMap<>();
            leader.put("teamid", team.get("teamid"));
            leader.put("userid", userId);
            leader.put("status", "1");
            leader.put("createTime", Store.now());
            st.insert("teamMembers", "memberid", leader);
            return runningTeam(st, team);
        });
        server.route("POST", "app/runningteams/edit", r -> {
            Map<String, Object> team = ledTeam(st, r, r.str("teamid"));
            r.params.forEach((k, v) -> {
                if (v != null && !Set.of("teamid", "userid", "teammembercount").contains(k)) {
                    team.put(k, v);
                }
            });
            return runningTeam(st, team);
        });
        server.route("POST", "app/runningteams/memberCreate", r -> {
            Map<String, Object> user = r.login();
            String userId = Store.s(user.get("id"));
            Map<String, Object> team = st.find("runningTeams", "teamid", r.str("teamid"));
            if (team == null) {
                throw new ApiError("404", "跑团不存在");
            }
            if (teamOfUser(st, userId) != null) {
                throw new ApiError("400", "您已加入跑团");
            }
            for (Map<String, Object> m : st.table("teamMembers")) {
                if (userId.equals(Store.s(m.get("userid"))) && "0".equals(Store.s(m.get("status")))
                        && r.str("teamid").equals(Store.s(m.get("teamid")))) {
                    throw new ApiError("400", "已提交申请，请等待团长审核");
                }
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("teamid", team.get("teamid"));
            member.put("userid", userId);
            member.put("status", "0");
            member.put("createTime", Store.now());
            st.insert("teamMembers", "memberid", member);
            Map<String, Object> msg = AccountApi.message(st, Store.s(team.get("userid")), "3",
                    Store.s(user.get("nickName")) + "申请加入跑团" + Store.s(team.get("teamname")),
                    messageFrom(team, user, Store.s(member.get("memberid"))));
            msg.put("action", "0");
            member.put("messageid", msg.get("id"));
            return member;
        });
        server.route("POST", "app/runningteams/memberEdit", r -> {
            String userId = Store.s(r.login().get("id"));
            Map<String, Object> member = st.find("teamMembers", "memberid", r.str("memberid"));
            if (member == null) {
                for (Map<String, Object> m : st.table("teamMembers")) {
                    if (r.str("teamid").equals(Store.s(m.get("teamid"))) && userId.equals(Store.s(m.get("userid")))
                            && Set.of("0", "1").contains(Store.s(m.get("status")))) {
                        member = m;
                    }
                }
            }
            if (member == null) {
                throw new ApiError("404", "成员不存在");
            }
            Map<String, Object> team = st.find("runningTeams", "teamid", Store.s(member.get("teamid")));
            boolean leader = team != null && userId.equals(Store.s(team.get("userid")));
            if (!leader && !userId.equals(Store.s(member.get("userid")))) {
                throw new ApiError("400", "无权修改该成员");
            }
            if (team != null && Store.s(team.get("userid")).equals(Store.s(member.get("userid")))) {
                throw new ApiError("400", "团长不能退出跑团");
            }
            member.put("status", r.str("status"));
            return member;
        });
        server.route("POST", "app/runningteams/memberAuthEdit", r -> {
            Map<String, Object> user = r.login();
            Map<String, Object> msg = ownMessage(st, r);
            Map<String, Object> member = st.find("teamMembers", "memberid", Store.s(msg.get("targetId")));
            if (member == null) {
                throw new ApiError("404", "申请不存在");
            }
            Map<String, Object> team = ledTeam(st, r, Store.s(member.get("teamid")));
            boolean agree = "1".equals(r.str("action"));
            if (agree && teamOfUser(st, Store.s(member.get("userid"))) != null) {
                throw new ApiError("400", "该用户已加入其他跑团");
            }
            member.put("status", agree ? "1" : "2");
            msg.put("action", agree ? "1" : "2");
            AccountApi.message(st, Store.s(member.get("userid")), "4",
                    agree ? "您已加入跑团" + Store.s(team.get("teamname")) : "跑团" + Store.s(team.get("teamname")) + "拒绝了您的申请",
                    messageFrom(team, user, Store.s(member.get("memberid"))));
            return Map.of();
        });
        server.route("POST", "app/runningteams/batchMemberEdit", r -> {
            for (Object item : r.list) {
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) item;
                Map<String, Object> member = st.find("teamMembers", "memberid", Store.s(row.get("memberid")));
                if (member == null) {
                    throw new ApiError("404", "成员不存在");
                }
                Map<String, Object> team = ledTeam(st, r, Store.s(member.get("teamid")));
                if (Store.s(team.get("userid")).equals(Store.s(member.get("userid")))) {
                    throw new ApiError("400", "团长不能删除");
                }
                member.put("status", Store.s(row.get("status")));
            }
            return Map.of();
        });
    }

    /** A membership as a running team message: its action is the member's status. */
    private static Map<String, Object> teamMessage(Map<String, Object> m) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("id", Store.s(m.get("messageid")));
        msg.put("teamId", m.get("teamid"));
        msg.put("memberId", m.get("memberid"));
        msg.put("userId", m.get("userid"));
        msg.put("action", m.get("status"));
        msg.put("createTime", Store.s(m.getOrDefault("createTime", Store.now())));
        return msg;
    }

    /** The message named by the request's id, which must be the caller's. */
    private static Map<String, Object> ownMessage(Store st, Req r) {
        Map<String, Object> msg = st.find("messages", "id", r.str("id"));
        if (msg == null || !Store.s(r.login().get("id")).equals(Store.s(msg.get("userId")))) {
            throw new ApiError("404", "消息不存在");
        }
        return msg;
    }

    private static void registerCityTeams(ApiServer server, Store st) {
        server.route("GET", "app/normalteams/getNormalTeamInfo", r -> {
            Map<String, Object> team = cityTeam(st, r.str("userId"), r.str("matchId"), r.str("matchTypeId"));
            if (team == null) {
                return new Reply("201", "未创建团队", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("normalTeamInfo", team);
            data.put("userJoinInfo", MatchApi.join(st, st.find("joins", "id", Store.s(team.get("teamJoinId")))));
            return data;
        });
        server.route("POST", "app/normalteams/add", r -> {
            String userId = Store.s(r.login().get("id"));
            Map<String, Object> match = MatchApi.matchOf(st, r.str("matchId"));
            if (!"0".equals(Store.s(match.get("isEnd")))) {
                throw new ApiError("400", "当前不在报名时间");
            }
            if (cityTeam(st, userId, r.str("matchId"), r.str("matchTypeId")) != null) {
                throw new ApiError("400", "您已创建团队");
            }
            Map<String, Object> team = new LinkedHashMap<>(r.params);
            team.remove("teamid");
            team.put("userid", userId);
            team.put("status", Store.s(st.settings.getOrDefault("newCityTeamStatus", "0")));
            if (r.str("teamname").isEmpty()) {
                team.put("teamname", r.str("cityname") + "代表队");
            }
            team.put("createTime", Store.now());
            st.insert("normalTeams", "teamid", team);
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("userId", userId);
            j.put("matchId", r.str("matchId"));
            j.put("matchTypeId", r.str("matchTypeId"));
            j.put("teamId", team.get("teamid"));
            j.put("type", "4");
            j.put("pid", "0");
            j.put("state", "0");
            j.put("createTime", Store.now());
            st.insert("joins", "id", j);
            team.put("teamJoinId", j.get("id"));
            return team;
        });
        server.route("POST", "app/normalteams/edit", r -> {
            Map<String, Object> team = st.find("normalTeams", "teamid", r.str("teamid"));
            if (team == null || !Store.s(r.login().get("id")).equals(Store.s(team.get("userid")))) {
                throw new ApiError("404", "团队不存在");
            }
            r.params.forEach((k, v) -> {
                if (v != null && !Set.of("teamid", "userid", "matchId", "matchTypeId", "status", "teamJoinId").contains(k)) {
                    team.put(k, v);
                }
            });
            return team;
        });
    }

    /** The caller's city team of the given id. */
    private static Map<String, Object> ownCityTeam(Store st, Req r, String teamId) {
        Map<String, Object> team = st.find("normalTeams", "teamid", teamId);
        if (team == null || !Store.s(r.login().get("id")).equals(Store.s(team.get("userid")))) {
            throw new ApiError("404", "团队不存在");
        }
        return team;
    }

    /** The member of the caller's city team named by the parameter. */
    private static Map<String, Object> ownCityMember(Store st, Req r, String key) {
        Map<String, Object> member = st.find("cityTeamMembers", "memberid", r.str(key));
        if (member == null) {
            throw new ApiError("404", "成员不存在");
        }
        ownCityTeam(st, r, Store.s(member.get("teamid")));
        return member;
    }

    private static void registerCityTeamMembers(ApiServer server, Store st) {
        server.route("GET", "app/normalteams/getTeamMemberList", r -> {
            List<Map<String, Object>> rows = st.where("cityTeamMembers", m -> r.str("teamId").equals(Store.s(m.get("teamid"))));
            return rows.isEmpty() ? new Reply("201", "暂无成员", null) : rows;
        });
        server.route("POST", "app/normalteams/memberCreate", r -> {
            ownCityTeam(st, r, r.str("teamid"));
            Map<String, Object> member = new LinkedHashMap<>(r.params);
            member.remove("memberid");
            member.put("createtime", String.valueOf(Store.now()));
            return st.insert("cityTeamMembers", "memberid", member);
        });
        server.route("POST", "app/normalteams/memberEdit", r -> {
            Map<String, Object> member = ownCityMember(st, r, "memberid");
            for (String key : List.of("realname", "sex", "identityid", "mobile")) {
                if (r.params.get(key) != null) {
                    member.put(key, r.params.get(key));
                }
            }
            member.put("updatetime", String.valueOf(Store.now()));
            return member;
        });
        server.route("GET", "app/normalteams/memberDelete", r -> {
            st.table("cityTeamMembers").remove(ownCityMember(st, r, "memberId"));
            return Map.of();
        });
    }

    private static Map<String, Object> cityTeam(Store st, String userId, String matchId, String matchTypeId) {
        for (Map<String, Object> team : st.table("normalTeams")) {
            if (userId.equals(Store.s(team.get("userid"))) && matchId.equals(Store.s(team.get("matchId")))
                    && matchTypeId.equals(Store.s(team.get("matchTypeId")))) {
                return team;
            }
        }
        return null;
    }

    /** The members (pid = the team's join) of a team sign-up. */
    private static List<Map<String, Object>> members(Store st, String teamJoinId) {
        return st.where("joins", j -> !teamJoinId.isEmpty() && teamJoinId.equals(Store.s(j.get("pid"))));
    }

    /** A user as CityMemberModel reads it, with the state of their invitation if any. */
    private static Map<String, Object> candidate(Map<String, Object> user, Map<String, Object> memberJoin, String teamJoinId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.get("id"));
        row.put("realName", Store.s(user.get("realName")).isEmpty() ? user.get("nickName") : user.get("realName"));
        row.put("sex", user.get("sex"));
        row.put("mobile", user.get("mobile"));
        row.put("identityNo", user.get("identityId"));
        row.put("imageUrl", user.get("avatar"));
        row.put("teamJoinId", teamJoinId);
        row.put("teamJoinState", memberJoin == null ? "" : memberJoin.get("teamJoinState"));
        return row;
    }

    private static boolean inCity(Map<String, Object> user, String city) {
        String[] parts = city.split("-");
        String stem = parts[parts.length - 1].replaceAll("[市省]$", "").trim();
        if (stem.isEmpty()) {
            return true;
        }
        for (String key : List.of("nationAddress", "address", "city")) {
            if (Store.s(user.get(key)).contains(stem)) {
                return true;
            }
        }
        return false;
    }

    private static void registerTeamSignUps(ApiServer server, Store st) {
        server.route("POST", "app/joinMatch/getTeamJoinInfo", r -> {
            Map<String, Object> j = teamJoinOf(st, r.str("userId"), r.str("matchId"), r.str("type"));
            return j == null ? new Reply("201", "未报名", null) : MatchApi.join(st, j);
        });
        server.route("POST", "app/runningTeamSign/getUnNormalSignMemberList", r -> {
            String me = Store.s(r.login().get("id"));
            Map<String, Object> own = teamJoinOf(st, me, r.str("matchId"), "4");
            own = own != null && "0".equals(Store.s(own.get("pid"))) ? own : null;
            String teamJoinId = own == null ? "" : Store.s(own.get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : st.table("users")) {
                String userId = Store.s(user.get("id"));
                if (userId.equals(me) || !inCity(user, r.str("city"))) {
                    continue;
                }
                String text = Store.s(user.get("realName")) + Store.s(user.get("nickName")) + Store.s(user.get("mobile"));
                if (!text.contains(r.str("blurry"))) {
                    continue;
                }
                Map<String, Object> invited = null;
                boolean taken = false;
                for (Map<String, Object> j : st.table("joins")) {
                    if (!userId.equals(Store.s(j.get("userId"))) || !r.str("matchId").equals(Store.s(j.get("matchId")))
                            || !"4".equals(Store.s(j.get("type")))) {
                        continue;
                    }
                    if (teamJoinId.equals(Store.s(j.get("pid")))) {
                        invited = j;
                    } else if ("0".equals(Store.s(j.get("pid"))) || "1".equals(Store.s(j.get("teamJoinState")))) {
                        taken = true;
                    }
                }
                if (!taken) {
                    rows.add(candidate(user, invited, teamJoinId));
                }
            }
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("POST", "app/runningTeamSign/newCreate", r -> r.str("teamJoinId").isEmpty() ? signCityTeam(st, r) : invite(st, r));
        server.route("POST", "app/runningTeamSign/newUpdate", r -> signCityTeam(st, r));
        server.route("POST", "app/runningTeamSign/getNormalSignMemberList", r -> {
            r.login();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> j : members(st, r.str("teamJoinId"))) {
                Map<String, Object> user = st.find("users", "id", Store.s(j.get("userId")));
                if (user != null && !"2".equals(Store.s(j.get("teamJoinState")))) {
                    rows.add(candidate(user, j, r.str("teamJoinId")));
                }
            }
            return Store.content(rows, r.num("page", 0), r.num("size", 10));
        });
        server.route("POST", "app/runningTeamSign/normalMemberEdit", r -> {
            String me = Store.s(r.login().get("id"));
            Map<String, Object> msg = ownMessage(st, r);
            Map<String, Object> j = st.find("joins", "id", Store.s(msg.get("targetId")));
            if (j == null || !me.equals(Store.s(j.get("userId")))) {
                throw new ApiError("404", "邀请不存在");
            }
            String action = r.str("action");
            if ("1".equals(action)) {
                Map<String, Object> other = teamJoinOf(st, me, Store.s(j.get("matchId")), "4");
                if (other != null && other != j) {
                    throw new ApiError("400", "您已加入其他团队");
                }
            }
            j.put("teamJoinState", action);
            j.put("state", action);
            msg.put("action", action);
            return Map.of();
        });
        server.route("POST", "app/runningTeamSign/getSignMemberList", r -> {
            String teamId = r.str("teamId");
            Map<String, Object> team = st.find("runningTeams", "teamid", teamId);
            if (team == null) {
                throw new ApiError("404", "跑团不存在");
            }
            st.teamSignContext.put(teamId, new LinkedHashMap<>(Map.of("matchId", r.str("matchId"), "matchTypeId", r.str("matchTypeId"))));
            Map<String, Object> teamJoin = runningTeamJoin(st, team, r.str("matchId"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("teamMembers")) {
                if (!teamId.equals(Store.s(m.get("teamid"))) || !"1".equals(Store.s(m.get("status")))) {
                    continue;
                }
                Map<String, Object> user = st.find("users", "id", Store.s(m.get("userid")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.get("memberid"));
                row.put("memberid", m.get("memberid"));
                row.put("teamid", teamId);
                row.put("userid", m.get("userid"));
                row.put("nickName", user == null ? "" : user.get("nickName"));
                row.put("avatar", user == null ? "" : user.get("avatar"));
                row.put("sex", user == null ? "" : Store.s(user.get("sex")));
                row.put("matchId", r.str("matchId"));
                row.put("matchTypeId", r.str("matchTypeId"));
                row.put("teamJoinState", "");
                if (teamJoin != null) {
                    for (Map<String, Object> j : members(st, Store.s(teamJoin.get("id")))) {
                        if (Store.s(m.get("userid")).equals(Store.s(j.get("userId")))) {
                            row.put("teamJoinState", j.get("teamJoinState"));
                        }
                    }
                }
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("teamJoinMemberList", rows);
            if (teamJoin != null) {
                Map<String, Object> info = Store.copy(teamJoin);
                info.put("teamJoinId", teamJoin.get("id"));
                data.put("teamJoinInfo", info);
            }
            return data;
        });
        server.route("POST", "app/runningTeamSign/create", r -> signRunningTeam(st, r, true));
        server.route("POST", "app/runningTeamSign/update", r -> signRunningTeam(st, r, false));
    }

    /** The user's team sign-up of the kind for the match: as captain, else as accepted member. */
    private static Map<String, Object> teamJoinOf(Store st, String userId, String matchId, String type) {
        Map<String, Object> member = null;
        for (Map<String, Object> j : st.table("joins")) {
            if (!userId.equals(Store.s(j.get("userId"))) || !matchId.equals(Store.s(j.get("matchId")))
                    || !type.equals(Store.s(j.get("type"))) || "2".equals(Store.s(j.get("state")))) {
                continue;
            }
            if ("0".equals(Store.s(j.get("pid")))) {
                return j;
            }
            if ("1".equals(Store.s(j.get("teamJoinState")))) {
                member = j;
            }
        }
        return member;
    }

    private static Map<String, Object> runningTeamJoin(Store st, Map<String, Object> team, String matchId) {
        for (Map<String, Object> j : st.table("joins")) {
            if (Store.s(team.get("teamid")).equals(Store.s(j.get("teamId"))) && matchId.equals(Store.s(j.get("matchId")))
                    && "3".equals(Store.s(j.get("type"))) && "0".equals(Store.s(j.get("pid"))) && !"2".equals(Store.s(j.get("state")))) {
                return j;
            }
        }
        return null;
    }

    /**
     * The captain invites a user into the city team (a message of type 5 goes to them); a member
     * sending their own id sets their own invitation state instead.
     */
    private static Object invite(Store st, Req r) {
        Map<String, Object> me = r.login();
        String myId = Store.s(me.get("id"));
        Map<String, Object> teamJoin = st.find("joins", "id", r.str("teamJoinId"));
        if (teamJoin == null) {
            throw new ApiError("404", "团队报名不存在");
        }
        Map<String, Object> existing = null;
        for (Map<String, Object> j : members(st, r.str("teamJoinId"))) {
            if (r.str("userId").equals(Store.s(j.get("userId")))) {
                existing = j;
            }
        }
        if (!myId.equals(Store.s(teamJoin.get("userId")))) {
            if (existing == null || !myId.equals(r.str("userId"))) {
                throw new ApiError("400", "只有队长可以邀请成员");
            }
            existing.put("teamJoinState", r.str("state"));
            existing.put("state", r.str("state"));
            return existing;
        }
        if (existing != null && !"2".equals(Store.s(existing.get("teamJoinState")))) {
            throw new ApiError("400", "已邀请该成员");
        }
        if (st.find("users", "id", r.str("userId")) == null) {
            throw new ApiError("404", "用户不存在");
        }
        Map<String, Object> j = existing;
        if (j == null) {
            j = new LinkedHashMap<>();
            j.put("userId", r.str("userId"));
            j.put("matchId", teamJoin.get("matchId"));
            j.put("matchTypeId", teamJoin.get("matchTypeId"));
            j.put("teamId", teamJoin.get("teamId"));
            j.put("teamJoinId", teamJoin.get("id"));
            j.put("type", "4");
            j.put("pid", teamJoin.get("id"));
            j.put("createTime", Store.now());
            st.insert("joins", "id", j);
        }
        j.put("sex", r.str("sex"));
        j.put("state", "0");
        j.put("teamJoinState", "0");
        Map<String, Object> team = st.find("normalTeams", "teamid", Store.s(teamJoin.get("teamId")));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("teamId", teamJoin.get("teamId"));
        extra.put("teamname", team == null ? "" : team.get("teamname"));
        extra.put("teamLogo", "");
        extra.put("nickName", me.get("nickName"));
        extra.put("avatar", me.get("avatar"));
        extra.put("targetId", j.get("id"));
        extra.put("action", "0");
        Map<String, Object> match = st.find("matches", "matchId", Store.s(teamJoin.get("matchId")));
        AccountApi.message(st, r.str("userId"), "5", Store.s(me.get("nickName")) + "邀请您加入"
                + Store.s(extra.get("teamname")) + "参加" + (match == null ? "赛事" : Store.s(match.get("matchName"))), extra);
        return j;
    }

    /**
     * The captain submits the city team's sign-up in the given group (MemberAddActivity): with no
     * id it reopens the team's cancelled sign-up, with the id of its team join it updates it.
     */
    private static Object signCityTeam(Store st, Req r) {
        Map<String, Object> team = ownCityTeam(st, r, r.str("teamId"));
        Map<String, Object> j = st.find("joins", "id", Store.s(team.get("teamJoinId")));
        if (j == null || !r.str("id").isEmpty() && !r.str("id").equals(Store.s(j.get("id")))) {
            throw new ApiError("404", "团队报名不存在");
        }
        if (r.str("id").isEmpty()) {
            if (!"2".equals(Store.s(j.get("state")))) {
                throw new ApiError("400", "该团队已报名");
            }
            j.put("state", "0");
        }
        j.put("matchTypeId", r.str("matchTypeId"));
        return MatchApi.join(st, j);
    }

    /**
     * Signs the running team up with the chosen members. The rows carry no match, so the match and
     * group are those of the team's last sign-up screen (getSignMemberList).
     */
    @SuppressWarnings("unchecked")
    private static Object signRunningTeam(Store st, Req r, boolean create) {
        if (r.list.isEmpty()) {
            throw new ApiError("400", "请选择报名成员");
        }
        Map<String, Object> first = (Map<String, Object>) r.list.get(0);
        Map<String, Object> team = ledTeam(st, r, Store.s(first.get("teamId")));
        String teamId = Store.s(team.get("teamid"));
        Map<String, String> context = st.teamSignContext.get(teamId);
        Map<String, Object> teamJoin = create ? null : st.find("joins", "id", Store.s(first.get("teamJoinId")));
        if (create) {
            if (context == null) {
                throw new ApiError("400", "请先选择报名组别");
            }
            if (runningTeamJoin(st, team, context.get("matchId")) != null) {
                throw new ApiError("400", "该跑团已报名");
            }
            teamJoin = new LinkedHashMap<>();
            teamJoin.put("userId", team.get("userid"));
            teamJoin.put("matchId", context.get("matchId"));
            teamJoin.put("matchTypeId", context.get("matchTypeId"));
            teamJoin.put("teamId", teamId);
            teamJoin.put("type", "3");
            teamJoin.put("pid", "0");
            teamJoin.put("state", "1");
            teamJoin.put("createTime", Store.now());
            st.insert("joins", "id", teamJoin);
        } else if (teamJoin == null || !teamId.equals(Store.s(teamJoin.get("teamId")))) {
            throw new ApiError("404", "团队报名不存在");
        }
        String teamJoinId = Store.s(teamJoin.get("id"));
        List<String> chosen = new ArrayList<>();
        for (Object item : r.list) {
            chosen.add(Store.s(((Map<String, Object>) item).get("userId")));
        }
        st.table("joins").removeIf(j -> teamJoinId.equals(Store.s(j.get("pid"))) && !chosen.contains(Store.s(j.get("userId"))));
        List<String> present = new ArrayList<>();
        for (Map<String, Object> j : members(st, teamJoinId)) {
            present.add(Store.s(j.get("userId")));
        }
        for (Object item : r.list) {
            Map<String, Object> row = (Map<String, Object>) item;
            if (present.contains(Store.s(row.get("userId")))) {
                continue;
            }
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("userId", row.get("userId"));
            j.put("matchId", teamJoin.get("matchId"));
            j.put("matchTypeId", teamJoin.get("matchTypeId"));
            j.put("teamId", teamId);
            j.put("teamMemberId", row.get("teamMemberId"));
            j.put("sex", row.get("sex"));
            j.put("type", "3");
            j.put("pid", teamJoinId);
            j.put("state", "1");
            j.put("teamJoinState", "1");
            j.put("createTime", Store.now());
            st.insert("joins", "id", j);
        }
        return MatchApi.join(st, teamJoin);
    }
}
