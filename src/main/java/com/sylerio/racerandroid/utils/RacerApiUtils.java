/*
 * Wraps backend calls that fill a shared cache and then announce the update. Each method builds
 * its request, runs it on the RxJava io scheduler and handles the reply on the main thread. It
 * writes the result through CacheUtils, then posts a sticky EventBusMessage carrying a numeric
 * code so screens can reload from the cache. Methods that act for the current user first read the
 * cached user model and return without any request when none is cached. Most error replies are
 * ignored; the sign-up lookups cache null when the fail result is "201", and the two mark-as-read
 * calls chain into their matching count request.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.util.Log;

import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamCreatData;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RacerApiUtils {

    //获取用户信息
    public static void toGetUserInfo(final Context mContext, final String user_id) {
        RetrofitService.getService(mContext)
                .toGetUserInfo(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(mContext, false) {
                    @Override
                    public void onSuccess(UserModel result) {
                        // saveUserModel is called even for a null result, while event 1 is posted
                        // only for a non-null model.
                        CacheUtils.saveUserModel(mContext, result);
                        if (result != null) {
                            EventBus.getDefault().postSticky(new EventBusMessage(1));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    //请求赛事详情
    public static void toGetMatchInfo(final Context mContext, String matchId) {
        HashMap<String, String> params = new HashMap<>();
        // The match id travels as a map parameter rather than a path argument.
        params.put("matchId", matchId);
        RetrofitService.getService(mContext)
                .toGetMatchInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchModel>(mContext, true) {
                    @Override
                    public void onSuccess(MatchModel result) {
                        if (result != null) {
                            // The model is cached under its own getMatchId() rather than the
                            // requested id, and only a non-null reply touches the cache or posts
                            // event 9.
                            CacheUtils.saveMatchModel(mContext, result.getMatchId(), result);
                            EventBus.getDefault().postSticky(new EventBusMessage(9));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //请求赛事报名信息
    public static void toGetJoinInfo(final Context mContext, final String mMatchId) {
        // Without a cached user no request is made and event 16 is not posted, so its listeners
        // keep whatever data they last read.
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        String mUserId = userModel.getId();
        RetrofitService.getService(mContext)
                .toGetJoinInfo(mUserId, mMatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignPModel>(mContext, false) {
                    @Override
                    public void onSuccess(MatchSignPModel result) {
                        Log.i("onStop", "onSuccess");
                        // Saved under the requested match id even when null; event 16 follows only
                        // for a non-null result.
                        CacheUtils.saveSignUpModel(mContext, mMatchId, result);
                        if (result != null) {
                            Log.i("onStop", "onSuccess--->");
                            EventBus.getDefault().postSticky(new EventBusMessage(16));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        Log.i("onStop", "onFailture");
                        // A fail result of "201" stores null for this match and still posts event
                        // 16, so listeners see the cleared state. Any other failure leaves both
                        // the cache and the listeners untouched.
                        if (failtureModel.getFailResult().equals("201")) {
                            Log.i("onStop", "onFailture--->");
                            CacheUtils.saveSignUpModel(mContext, mMatchId, null);
                            EventBus.getDefault().postSticky(new EventBusMessage(16));
                        }
                    }
                });
    }

    //根据type获取组别
    public static void toGetTypeByMatchId(final Context mContext, final String mMatchId, final String mType) {
        // The request keys are matchId and type, and the reply list is cached per match and type
        // pair.
        HashMap<String, String> data = new HashMap<>();
        data.put("matchId", mMatchId);
        data.put("type", mType);
        RetrofitService.getService(mContext)
                .toGetTypeByMatchId(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MatchTypeModel>>(mContext, false) {
                    @Override
                    public void onSuccess(List<MatchTypeModel> result) {
                        CacheUtils.saveMatchTypeList(mContext, mMatchId, mType, result);
                        // The size check admits 0, so event 5 is posted for any non-null list,
                        // including an empty one.
                        if (result != null && result.size() >= 0) {
                            EventBus.getDefault().postSticky(new EventBusMessage(5));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //根据UserId获取团队信息
    public static void toGetTeamInfoByUserId(final Context mContext, final String mMatchId, final String type) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        // type is passed straight through to the service together with the cached user's id.
        RetrofitService.getService(mContext)
                .toGetTeamInfoByUserId(userModel.getId(), mMatchId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeamCreatData>(mContext, false) {
                    @Override
                    public void onSuccess(TeamCreatData result) {
                        if (result != null) {
                            // The reply bundles the team and the user's join record, and the join
                            // record's id is copied onto the team model so the cached team carries
                            // it. If getUserJoinInfo() is null, the team is cached without a join
                            // id.
                            TeamCreatModel teamCreatModel = result.getNormalTeamInfo();
                            if (teamCreatModel != null && result.getUserJoinInfo() != null) {
                                teamCreatModel.setTeamJoinId(result.getUserJoinInfo().getId());
                            }
                            // A non-null reply without a team caches null for this match and posts
                            // no event 18; a null reply changes nothing.
                            CacheUtils.saveTeamCreatModel(mContext, mMatchId, teamCreatModel);
                            if (teamCreatModel != null) {
                                EventBus.getDefault().postSticky(new EventBusMessage(18));
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //根据UserId获取跑团信息
    public static void toRunningGetTeamInfoByUserId(final Context mContext) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(mContext)
                .toRunningGetTeamInfoByUserId(userModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RunningTeamModel>(mContext, false) {
                    @Override
                    public void onSuccess(RunningTeamModel result) {
                        // The running team is saved even when null, but event 17 is posted only
                        // for a non-null model.
                        CacheUtils.saveRunningTeamModel(mContext, result);
                        if (result != null) {
                            EventBus.getDefault().postSticky(new EventBusMessage(17));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //请求当前用户的报名信息分页数据
    public static void toGetCourseByUserId(final Context mContext) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", userModel.getId());
        // Only page "0" is requested, with size "10" and state "1", all passed as strings; no
        // later page is fetched here.
        data.put("page", "0");
        data.put("size", "10");
        data.put("state", "1");
        RetrofitService.getService(mContext)
                .toGetUserJoinInfos(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<MineSignModel, Object>>(mContext, false) {
                    @Override
                    public void onSuccess(ContentData<MineSignModel, Object> result) {
                        if (result != null) {
                            List<MineSignModel> mineSignModels = result.getContent();
                            // The content list is saved whenever the reply is non-null, even if it
                            // is empty or null, but event 19 is posted only when it holds at least
                            // one entry.
                            CacheUtils.saveSignList(mContext, mineSignModels);
                            if (mineSignModels != null && mineSignModels.size() > 0) {
                                EventBus.getDefault().postSticky(new EventBusMessage(19));
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //获取跑团信息分页数据
    public static void toRunningGetTeamList(final Context mContext) {
        HashMap<String, Object> data = new HashMap<>();
        // Same first-page request of size "10" as above, but it needs no user; event 20 is posted
        // only for a non-empty list.
        data.put("page", "0");
        data.put("size", "10");
        RetrofitService.getService(mContext)
                .toRunningGetTeamList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<RunningTeamModel, Object>>(mContext, false) {
                    @Override
                    public void onSuccess(ContentData<RunningTeamModel, Object> result) {
                        if (result != null) {
                            List<RunningTeamModel> runningTeamModels = result.getContent();
                            CacheUtils.saveRunGroupList(mContext, runningTeamModels);
                            if (runningTeamModels != null && runningTeamModels.size() > 0) {
                                EventBus.getDefault().postSticky(new EventBusMessage(20));
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });

    }

    //查询个险报名信息
    public static void toGetGroupJoinInfo(final Context mContext, final String mMatchId) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("matchId", mMatchId);
        // Uses the same endpoint as toGetTeamJoinInfo below, but with type "3". The reply goes to
        // the group sign-up cache with event 35, while type "4" goes to the city cache with event
        // 21.
        data.put("type", "3");
        data.put("userId", userModel.getId());
        RetrofitService.getService(mContext)
                .toGetTeamJoinInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(mContext, false) {
                    @Override
                    public void onSuccess(MatchSignTModel result) {
                        // Saved under the match id even when null; event 35 is posted only for a
                        // non-null result.
                        CacheUtils.saveGroupSignModel(mContext, mMatchId, result);
                        if (result != null) {
                            EventBus.getDefault().postSticky(new EventBusMessage(35));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // A fail result of "201" is handled as in toGetJoinInfo: null is cached
                        // and event 35 is still posted.
                        if (failtureModel.getFailResult().equals("201")) {
                            CacheUtils.saveGroupSignModel(mContext, mMatchId, null);
                            EventBus.getDefault().postSticky(new EventBusMessage(35));
                        }
                    }
                });
    }

    //查询城市赛报名信息
    public static void toGetTeamJoinInfo(final Context mContext, final String mMatchId) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("matchId", mMatchId);
        // Type "4" selects the city-race record on the shared endpoint.
        data.put("type", "4");
        data.put("userId", userModel.getId());
        RetrofitService.getService(mContext)
                .toGetTeamJoinInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(mContext, false) {
                    @Override
                    public void onSuccess(MatchSignTModel result) {
                        CacheUtils.saveCitySignModel(mContext, mMatchId, result);
                        if (result != null) {
                            EventBus.getDefault().postSticky(new EventBusMessage(21));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // A fail result of "201" clears the city record for this match and still
                        // posts event 21.
                        if (failtureModel.getFailResult().equals("201")) {
                            CacheUtils.saveCitySignModel(mContext, mMatchId, null);
                            EventBus.getDefault().postSticky(new EventBusMessage(21));
                        }
                    }
                });
    }

    //查询未读消息的数量
    public static void toGetUnSeeMsgCount(final Context mContext) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(mContext)
                .toGetUnSeeMsgCount(userModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result) {
                        // An empty count string leaves the cache untouched and posts nothing; a
                        // non-empty one, for example "3", is saved and event 22 is posted.
                        if (!StringUtils.isEmpty(result)) {
                            CacheUtils.saveRNumber(mContext, result);
                            EventBus.getDefault().postSticky(new EventBusMessage(22));
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Both error paths reset the stored count to "0" without posting an event,
                        // so listeners see the reset only when they next read the cache.
                        CacheUtils.saveRNumber(mContext, "0");
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        CacheUtils.saveRNumber(mContext, "0");
                    }
                });
    }

    //修改未读消息为已读
    public static void toUpdateUnSeeMsgCount(final Context mContext) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        // The server call marks the messages read; on success the count is fetched again, so the
        // cache and event 22 follow the new value. If the request fails, the old count stays
        // cached.
        RetrofitService.getService(mContext)
                .toUpdateUnSeeMsgCount(userModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result) {
                        toGetUnSeeMsgCount(mContext);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //查询未读信息
    public static void toGeUnLookMsgCount(final Context mContext, final String type) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(mContext)
                .toGeUnLookMsgCount(userModel.getId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            // The count is cached per type. Only types "7" and "1" announce it,
                            // with events 23 and 24; other types are stored without an event.
                            CacheUtils.saveSysNumber(mContext, result, type);
                            if ("7".equals(type)) {
                                EventBus.getDefault().postSticky(new EventBusMessage(23));
                            } else if ("1".equals(type)) {
                                EventBus.getDefault().postSticky(new EventBusMessage(24));
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    //未读消息标记为已读
    public static void toUpdateUnLookMsgCount(final Context mContext, final String type) {
        UserModel userModel = CacheUtils.getUserModel(mContext);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(mContext)
                .toUpdateUnLookMsgCount(userModel.getId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result) {
                        // After this type is marked read, its count is reloaded for the same type,
                        // which re-caches it and may post event 23 or 24.
                        toGeUnLookMsgCount(mContext, type);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }
}
