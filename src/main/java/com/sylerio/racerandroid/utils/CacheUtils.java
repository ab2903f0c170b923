/*
 * Persists app data as JSON strings through SharedPreferencesUtils: each save method serializes a
 * model with Gson under a key built from the constants below, and the matching get method reads
 * that key with an empty-string default and deserializes it. Sign-up, payment, team, job-choice
 * and run-group entries append the id of the cached UserModel to their key. Those methods call
 * getUserModel first and skip the write or return null when no user is stored, so saveUserModel
 * has to run before them. Many getters, on a null result, call a RacerApiUtils request method and
 * return null at once instead of waiting for data.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylerio.racerandroid.library.jpush.JMessage;
import com.sylerio.racerandroid.model.JobModel;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.model.PayModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;

import java.util.List;

public class CacheUtils {
    private static final String TAG = "CacheUtils";

    /**
     * Each constant is a preference key or key prefix; per-item entries append "_" and ids, e.g.
     * CACHE_SIGN_PAY with Id "7" and user id "3" gives "PayModel_7_3".
     */
    public static final String CACHE_USER_DATA = "UserModel";
    /**
     * Kept private so the uuid and token keys are reached only through saveUUID/getUUID and
     * saveToken/getToken.
     */
    private static final String SHARE_UUID = "uuid";
    private static final String SHARE_TOKEN = "Token";
    public static final String CACHE_LOCATION = "LocationData";
    public static final String CACHE_MATCH_LIST = "List<MatchModel>";
    public static final String CACHE_CHOOSE = "List<JobModel>";
    public static final String CACHE_MATCH_IFNO = "MatchModel";
    public static final String CACHE_MATCH_TYPE_LIST = "List<MatchTypeModel>";
    public static final String CACHE_MESSAGE_SYS = "SYSNumber";
    public static final String CACHE_MESSAGE_RUNGROUP = "RunGroupNumber";
    public static final String CACHE_MESSAGE_MATCH = "MatchNumber";

    public static final String CACHE_ENTRANCE_FIRST = "firstEntrance";//首次进入
    public static final String CACHE_SIGN = "MatchSignPModel";//报名信息
    public static final String CACHE_SIGN_PAY = "PayModel";//支付信息
    /**
     * Group sign-up entries are keyed by match id only, so every user on the device shares one
     * entry per match.
     */
    public static final String CACHE_SIGN_GROUP = "GroupSignModel";
    public static final String CACHE_SIGN_CITY = "MatchSignTModel";//城市报名信息
    public static final String CACHE_RUNGROUP_LIST = "List<RunningTeamModel>";//成员中的跑团列表
    public static final String CACHE_RUNGROUP = "RunningTeamModel";//成员中的跑团
    public static final String CACHE_SIGN_LIST = "List<MineSignModel>";//报名列表
    public static final String CACHE_MATCH_CITY = "TeamCreatModel";
    public static final String CACHE_LOCATION_NET = "AMapLocation";//定位
    public static final String CACHE_SIGN_UNDEL = "SignUpModelUnDel";//未支付订单数据
    public static final String CACHE_SIGN_DEF = "SignUpModeldefault";//默认的报名数据

    /**
     * Stores the flag read back by getFirstEntrance; once false is saved, later reads return
     * false.
     */
    public static void saveFirstEntrance(Context context, boolean isFirst) {
        SharedPreferencesUtils.setParam(context, CACHE_ENTRANCE_FIRST, isFirst);
    }

    public static boolean getFirstEntrance(Context context) {
        // The default true means nothing stored reports a first entrance; the cast below assumes a
        // Boolean was stored, as saveFirstEntrance writes.
        Object Token = SharedPreferencesUtils.getParam(context, CACHE_ENTRANCE_FIRST, true);
        return (boolean) Token;
    }

    /**
     * Writes under CACHE_SIGN_GROUP + "_" + matchId with no user id, so a later save for the same
     * match replaces this one for all users.
     */
    public static void saveGroupSignModel(Context context, String matchId, MatchSignTModel signModel) {
        Gson gson = new Gson();
        String json = gson.toJson(signModel);
        SharedPreferencesUtils.setParam(context, CACHE_SIGN_GROUP + "_" + matchId, json);
        Log.i(TAG, "CitySignModel保存成功----\n" + json);
    }

    public static MatchSignTModel getGroupSignModel(Context context, String matchId) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN_GROUP + "_" + matchId, "");
        Gson gson = new Gson();
        // Gson returns null for the empty-string default, which is how a missing entry is detected
        // below.
        MatchSignTModel userData = gson.fromJson((String) UserData, MatchSignTModel.class);

        // On a miss, calls RacerApiUtils.toGetGroupJoinInfo with the same matchId and returns
        // null; the caller gets no data from this call and must handle null.
        if (userData == null) {
            RacerApiUtils.toGetGroupJoinInfo(context, matchId);
            return null;
        }
        Log.i(TAG, "MatchSignTModel----\n" + UserData);
        return userData;

    }

    /**
     * Silently skips the write when no UserModel is cached, because the key needs the user id.
     */
    public static void saveChoose(Context context, List<JobModel> data) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(data);
        SharedPreferencesUtils.setParam(context, CACHE_CHOOSE + "_" + userModel.getId(), json);

    }

    public static List<JobModel> getChoose(Context context) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_CHOOSE + "_" + userModel.getId(), "");

        Gson gson = new Gson();
        // The TypeToken keeps the JobModel element type that a plain class literal would lose to
        // erasure, so Gson builds JobModel elements rather than generic maps.
        List<JobModel> userData = gson.fromJson((String) UserData, new TypeToken<List<JobModel>>() {
        }.getType());
        // No fallback request here; null means nothing was stored or no user is cached.
        return userData;
    }

    public static void savePayModel(Context context, String Id, PayModel data) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // The key joins the payment Id and the user id, so payments of different users on one
        // device stay apart.
        SharedPreferencesUtils.setParam(context, CACHE_SIGN_PAY + "_" + Id + "_" + userModel.getId(), json);
    }

    public static PayModel getPayModel(Context context, String Id) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN_PAY + "_" + Id + "_" + userModel.getId(), "");

        Gson gson = new Gson();
        PayModel userData = gson.fromJson((String) UserData, PayModel.class);
        return userData;
    }

    /**
     * Default sign-up data for the user, stored under CACHE_SIGN_DEF apart from the per-match
     * entries written by saveSignUpModel.
     */
    public static void saveSign(Context context, MatchSignPModel data) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(data);
        SharedPreferencesUtils.setParam(context, CACHE_SIGN_DEF + "_" + userModel.getId(), json);
        Log.i(TAG, "SignUpModel保存成功----\n" + data);
    }

    public static MatchSignPModel getSign(Context context) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN_DEF + "_" + userModel.getId(), "");
        Gson gson = new Gson();
        MatchSignPModel userData = gson.fromJson((String) UserData, MatchSignPModel.class);
        Log.i(TAG, "MatchSignPModel----\n" + UserData);
        return userData;
    }

    /**
     * The count is kept per token, so a different token reads a separate count; getSysNumber
     * returns "0" when none was saved for that token.
     */
    public static void saveSysNumber(Context context, String number, String token) {
        SharedPreferencesUtils.setParam(context, CACHE_MESSAGE_SYS + "_" + token, number);
        Log.i(TAG, "number保存成功----\n" + number);
    }

    public static String getSysNumber(Context context, String token) {
        Object number = SharedPreferencesUtils.getParam(context, CACHE_MESSAGE_SYS + "_" + token, "0");
        return (String) number;
    }

    /**
     * Uses one fixed key, not split by token or user, unlike saveSysNumber.
     */
    public static void saveRNumber(Context context, String number) {
        SharedPreferencesUtils.setParam(context, CACHE_MESSAGE_RUNGROUP, number);
        Log.i(TAG, "number保存成功----\n" + number);
    }

    public static String getRNumber(Context context) {
        Object number = SharedPreferencesUtils.getParam(context, CACHE_MESSAGE_RUNGROUP, "0");
        return (String) number;
    }

    /**
     * Stores the location as an already built string; no Gson step, and getAMapLocation returns ""
     * when nothing was saved.
     */
    public static void saveAMapLocation(Context context, String location) {
        SharedPreferencesUtils.setParam(context, CACHE_LOCATION_NET, location);
        Log.i(TAG, CACHE_LOCATION_NET + "保存成功----\n" + location);
    }

    public static String getAMapLocation(Context context) {
        Object number = SharedPreferencesUtils.getParam(context, CACHE_LOCATION_NET, "");
        return (String) number;
    }

    /**
     * Same shape as saveGroupSignModel but under the CACHE_SIGN_CITY prefix, keyed by match id
     * only.
     */
    public static void saveCitySignModel(Context context, String matchId, MatchSignTModel signModel) {
        Gson gson = new Gson();
        String json = gson.toJson(signModel);
        SharedPreferencesUtils.setParam(context, CACHE_SIGN_CITY + "_" + matchId, json);
        Log.i(TAG, "CitySignModel保存成功----\n" + json);
    }

    public static MatchSignTModel getCitySignModel(Context context, String matchId) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN_CITY + "_" + matchId, "");
        Gson gson = new Gson();
        MatchSignTModel userData = gson.fromJson((String) UserData, MatchSignTModel.class);

        // On a miss, calls RacerApiUtils.toGetTeamJoinInfo for this match and returns null.
        if (userData == null) {
            RacerApiUtils.toGetTeamJoinInfo(context, matchId);
            return null;
        }
        Log.i(TAG, "MatchSignTModel----\n" + UserData);
        return userData;

    }

    /**
     * One fixed key shared by all users; each save replaces the whole list.
     */
    public static void saveRunGroupList(Context context, List<RunningTeamModel> matchList) {
        Gson gson = new Gson();
        String json = gson.toJson(matchList);
        SharedPreferencesUtils.setParam(context, CACHE_RUNGROUP_LIST, json);
        Log.i(TAG, CACHE_RUNGROUP_LIST + "保存成功----\n" + json);
    }

    public static List<RunningTeamModel> getRunGroupList(Context context) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_RUNGROUP_LIST, "");
        Gson gson = new Gson();
        List<RunningTeamModel> userData = gson.fromJson((String) UserData, new TypeToken<List<RunningTeamModel>>() {
        }.getType());
        // Gson gives null only for the empty default, so a stored empty list "[]" comes back as an
        // empty list and does not trigger RacerApiUtils.toRunningGetTeamList.
        if (userData == null) {
            RacerApiUtils.toRunningGetTeamList(context);
            return null;
        }
        Log.i(TAG, "List<RunningTeamModel>----\n" + UserData);
        return userData;

    }

    /**
     * One fixed key; each save replaces the whole list.
     */
    public static void saveSignList(Context context, List<MineSignModel> matchList) {
        Gson gson = new Gson();
        String json = gson.toJson(matchList);
        SharedPreferencesUtils.setParam(context, CACHE_SIGN_LIST, json);
        Log.i(TAG, CACHE_SIGN_LIST + "保存成功----\n" + json);
    }

    public static List<MineSignModel> getSignList(Context context) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN_LIST, "");
        Gson gson = new Gson();
        List<MineSignModel> userData = gson.fromJson((String) UserData, new TypeToken<List<MineSignModel>>() {
        }.getType());
        // On a miss, calls RacerApiUtils.toGetCourseByUserId and returns null.
        if (userData == null) {
            RacerApiUtils.toGetCourseByUserId(context);
            return null;
        }
        Log.i(TAG, CACHE_SIGN_LIST + "----\n" + UserData);
        return userData;

    }

    /**
     * Reads the type list cached for matchName with token "1" and returns the first entry whose
     * getId() equals typeName; null on a cache miss (which also fires the request inside
     * getMatchTypeList) or when no entry matches.
     */
    public static MatchTypeModel getMatchTypeModel(Context context, String matchName, String typeName) {
        List<MatchTypeModel> userData = getMatchTypeList(context, matchName, "1");
        if (userData != null && userData.size() > 0) {
            for (int i = 0; i < userData.size(); i++) {
                if (typeName.equals(userData.get(i).getId())) {
                    return userData.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The key holds matchId and user id but no type id; the typeId taken by getTeamCreatModel is
     * used only for the request made on a miss.
     */
    public static void saveTeamCreatModel(Context context, String matchId, TeamCreatModel matchModel) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(matchModel);
        SharedPreferencesUtils.setParam(context, CACHE_MATCH_CITY + "_" + matchId + "_" + userModel.getId(), json);
        Log.i(TAG, CACHE_MATCH_CITY + "保存成功----\n" + matchModel);
    }

    public static TeamCreatModel getTeamCreatModel(Context context, String matchId, String typeId) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_MATCH_CITY + "_" + matchId + "_" + userModel.getId(), "");
        Gson gson = new Gson();
        TeamCreatModel userData = gson.fromJson((String) UserData, TeamCreatModel.class);
        // On a miss, calls RacerApiUtils.toGetTeamInfoByUserId with matchId and typeId, then
        // returns null.
        if (userData == null) {
            RacerApiUtils.toGetTeamInfoByUserId(context, matchId, typeId);
            return null;
        }
        Log.i(TAG, CACHE_MATCH_CITY + "----\n" + UserData);
        return userData;
    }

    /**
     * One run-group entry per user, replaced on each save.
     */
    public static void saveRunningTeamModel(Context context, RunningTeamModel matchModel) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(matchModel);
        SharedPreferencesUtils.setParam(context, CACHE_RUNGROUP + "_" + userModel.getId(), json);
        Log.i(TAG, CACHE_RUNGROUP + "保存成功----\n" + matchModel);
    }

    public static RunningTeamModel getRunningTeamModel(Context context) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_RUNGROUP + "_" + userModel.getId(), "");
        Gson gson = new Gson();
        RunningTeamModel userData = gson.fromJson((String) UserData, RunningTeamModel.class);
        // On a miss, calls RacerApiUtils.toRunningGetTeamInfoByUserId and returns null.
        if (userData == null) {
            RacerApiUtils.toRunningGetTeamInfoByUserId(context);
            return null;
        }
        Log.i(TAG, CACHE_RUNGROUP + "----\n" + UserData);
        return userData;
    }

    public static void saveMatchTypeList(Context context, String matchId, String token, List<MatchTypeModel> matchList) {
        Gson gson = new Gson();
        String json = gson.toJson(matchList);
        // Prefix, matchId and token are joined with no separator, e.g. matchId "12" and token "1"
        // give "List<MatchTypeModel>121"; getMatchTypeList must build the same string.
        SharedPreferencesUtils.setParam(context, CACHE_MATCH_TYPE_LIST + matchId + token, json);
        Log.i(TAG, CACHE_MATCH_TYPE_LIST + "保存成功----\n" + json);
    }

    public static List<MatchTypeModel> getMatchTypeList(Context context, String matchId, String token) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_MATCH_TYPE_LIST + matchId + token, "");
        Gson gson = new Gson();
        List<MatchTypeModel> userData = gson.fromJson((String) UserData, new TypeToken<List<MatchTypeModel>>() {
        }.getType());
        // On a miss, calls RacerApiUtils.toGetTypeByMatchId with the same matchId and token, then
        // returns null.
        if (userData == null) {
            RacerApiUtils.toGetTypeByMatchId(context, matchId, token);
            return null;
        }
        Log.i(TAG, CACHE_MATCH_TYPE_LIST + "----\n" + UserData);
        return userData;

    }

    public static void saveSignUpModel(Context context, String matchId, MatchSignPModel matchModel) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(matchModel);
        // One entry per match per user, e.g. "MatchSignPModel_<matchId>_<userId>".
        SharedPreferencesUtils.setParam(context, CACHE_SIGN + "_" + matchId + "_" + userModel.getId(), json);
        Log.i(TAG, "SignUpModel保存成功----\n" + matchModel);
    }

    public static MatchSignPModel getSignUpModel(Context context, String matchId) {
        UserModel userModel = getUserModel(context);
        if (userModel == null)
            return null;
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_SIGN + "_" + matchId + "_" + userModel.getId(), "");
        Gson gson = new Gson();
        MatchSignPModel userData = gson.fromJson((String) UserData, MatchSignPModel.class);

        // On a miss, calls RacerApiUtils.toGetJoinInfo for the match and returns null.
        if (userData == null) {
            RacerApiUtils.toGetJoinInfo(context, matchId);
            return null;
        }
        Log.i(TAG, "MatchSignPModel----\n" + UserData);
        return userData;

    }

    public static void saveMatchModel(Context context, String token, MatchModel matchModel) {
        Gson gson = new Gson();
        String json = gson.toJson(matchModel);
        // Match details are keyed by the token argument only, not by user.
        SharedPreferencesUtils.setParam(context, CACHE_MATCH_IFNO + "_" + token, json);
        Log.i(TAG, CACHE_MATCH_IFNO + "保存成功----\n" + matchModel);
    }

    public static MatchModel getMatchModel(Context context, String token) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_MATCH_IFNO + "_" + token, "");
        Gson gson = new Gson();
        MatchModel userData = gson.fromJson((String) UserData, MatchModel.class);
        // On a miss, calls RacerApiUtils.toGetMatchInfo with the same token and returns null.
        if (userData == null) {
            RacerApiUtils.toGetMatchInfo(context, token);
            return null;
        }
        Log.i(TAG, CACHE_MATCH_IFNO + "----\n" + UserData);
        return userData;

    }

    /**
     * One fixed key; each save replaces the whole list.
     */
    public static void saveMatchList(Context context, List<MatchModel> matchList) {
        Gson gson = new Gson();
        String json = gson.toJson(matchList);
        SharedPreferencesUtils.setParam(context, CACHE_MATCH_LIST, json);
        Log.i(TAG, CACHE_MATCH_LIST + "保存成功----\n" + json);
    }

    /**
     * No fallback request on a miss; returns null when nothing was stored.
     */
    public static List<MatchModel> getMatchList(Context context) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_MATCH_LIST, "");
        Gson gson = new Gson();
        List<MatchModel> userData = gson.fromJson((String) UserData, new TypeToken<List<MatchModel>>() {
        }.getType());
        Log.i(TAG, CACHE_MATCH_LIST + "----\n" + UserData);
        return userData;

    }

    public static void saveUserModel(Context context, UserModel userModel) {
        SharedPreferencesUtils.setParam(context, CACHE_USER_DATA, new Gson().toJson(userModel));
        Log.i(TAG, CACHE_USER_DATA + "保存成功----\n" + userModel);
        // JMessage.regist runs after the user JSON has been written, on every save.
        JMessage.regist(context);
    }

    /**
     * Every per-user method calls this first; without a saved user they skip their write or return
     * null. It never fires a request.
     */
    public static UserModel getUserModel(Context context) {
        Object UserData = SharedPreferencesUtils.getParam(context, CACHE_USER_DATA, "");
        Gson gson = new Gson();
        UserModel userData = gson.fromJson((String) UserData, UserModel.class);
        if (userData == null) {
            return null;
        }
        Log.i(TAG, CACHE_USER_DATA + "----\n" + UserData);
        return userData;
    }

    public static void saveUUID(Context context, String uuid) {
        SharedPreferencesUtils.setParam(context, SHARE_UUID, uuid);
        Log.i(TAG, "UUID保存成功----\n" + uuid);
    }

    public static String getUUID(Context context) {
        // Returns "" when no UUID was saved.
        Object uuid = SharedPreferencesUtils.getParam(context, SHARE_UUID, "");
        Log.i(TAG, "UUID---\n" + uuid);
        return (String) uuid;
    }

    public static void saveToken(Context context, String token) {
        SharedPreferencesUtils.setParam(context, SHARE_TOKEN, token);
        Log.i(TAG, "Token保存成功");
    }

    public static String getToken(Context context) {
        Object token = SharedPreferencesUtils.getParam(context, SHARE_TOKEN, "");
        // Only a marker is logged, not the token value, unlike getUUID which logs the UUID.
        Log.i(TAG, "Token----");
        return (String) token;
    }
}
