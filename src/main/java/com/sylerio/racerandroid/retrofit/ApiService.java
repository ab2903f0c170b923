package com.sylerio.racerandroid.retrofit;

import com.sylerio.racerandroid.model.BannerModel;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.CityMemberModel;
import com.sylerio.racerandroid.model.CityMemberSignModel;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.CurrentVoteModel;
import com.sylerio.racerandroid.model.FollowModel;
import com.sylerio.racerandroid.model.HelpModel;
import com.sylerio.racerandroid.model.JobModel;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.MemberModel;
import com.sylerio.racerandroid.model.MemberSignData;
import com.sylerio.racerandroid.model.MessageModel;
import com.sylerio.racerandroid.model.MineScheduleModel;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.model.PayMentData;
import com.sylerio.racerandroid.model.PayModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.ScheduleModel;
import com.sylerio.racerandroid.model.SignUpAllModel;
import com.sylerio.racerandroid.model.SysMessageModel;
import com.sylerio.racerandroid.model.TeamCreatData;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.TeamData;
import com.sylerio.racerandroid.model.TeamMemberData;
import com.sylerio.racerandroid.model.TeamMessageData;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.VersionModel;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.model.WeChatPayModel;
import com.sylerio.racerandroid.model.XMatchRuleModel;
import com.sylerio.racerandroid.model.XMatchSignupModel;
import com.sylerio.racerandroid.model.XMatchVoteModel;
import com.sylerio.racerandroid.model.YearDetailScoreModel;
import com.sylerio.racerandroid.model.YearScoreModel;
import com.sylerio.racerandroid.model.base.BaseImageFileData;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.BaseResponse;
import com.sylerio.racerandroid.ui.city.been.CityDataSubModel;
import com.sylerio.racerandroid.ui.city.been.CityLogoModel;
import com.sylerio.racerandroid.ui.city.been.CityMatchData;
import com.sylerio.racerandroid.ui.city.been.CityMatchDetailModel;
import com.sylerio.racerandroid.ui.city.been.CityRegionsModel;
import com.sylerio.racerandroid.ui.city.been.CityStaticModel;
import com.sylerio.racerandroid.ui.home.been.LuckDrawModel;
import com.sylerio.racerandroid.ui.home.been.LuckLogoModel;
import com.sylerio.racerandroid.ui.home.been.LuckMemberModel;
import com.sylerio.racerandroid.ui.home.been.NewsData;
import com.sylerio.racerandroid.ui.home.been.NewsDetailModel;
import com.sylerio.racerandroid.ui.home.been.NewsModel;
import com.sylerio.racerandroid.ui.home.been.RecomnModel;
import com.sylerio.racerandroid.ui.market.bean.SaleBean;
import com.sylerio.racerandroid.ui.match.been.MatchDetailModel;
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchOrganizationModel;
import com.sylerio.racerandroid.ui.match.been.MatchOtherData;
import com.sylerio.racerandroid.ui.match.been.MatchRoadModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.ui.mine.bean.AudioAllBean;
import com.sylerio.racerandroid.ui.mine.bean.FinishBean;
import com.sylerio.racerandroid.ui.mine.bean.MyAttentionBean;
import com.sylerio.racerandroid.ui.mine.bean.MyMatchModel;
import com.sylerio.racerandroid.ui.mine.bean.MyOffMatchBean;
import com.sylerio.racerandroid.ui.mine.bean.MyPrizeBean;
import com.sylerio.racerandroid.ui.mine.bean.PrizeBean;
import com.sylerio.racerandroid.ui.mine.bean.UserTotailInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述:RetrofitAPI
 */
public interface ApiService {

    /**
     * 服务
     * 获取各种活动准备或活动进行中提供帮助服务
     */
    @GET("app/helper/getHelpers")
    Observable<BaseResponse<ContentData<HelpModel, Object>>> toGetHelpers(@Query("parentId") String parentId);


    /**
     * 日程
     * 获取登录用户参加过的类型比赛信息
     */
    @GET("app/matchs/getCourseByUserId")
    Observable<BaseResponse<List<MineScheduleModel>>> toGetCourseByUserId(@Query("userId") String userId);


    /**
     * 日程
     * 获取日期当月的比赛日历
     */
    @GET("app/matchs/getMatchsByYearMonth")
    Observable<BaseResponse<List<ScheduleModel>>> toGetMatchsByYearMonth(@Query("year") String year, @Query("month") String month);


    /**
     * 自跑
     * 获取系统配置",当前自跑的里程配置
     */
    @GET("api/draw/getStatic")
    Observable<BaseResponse<CityStaticModel>> toGetStatic();

    /**
     * 自跑
     * 获取自跑列表
     */
    @GET("applet/region/getUserCount")
    Observable<BaseResponse<List<CityDataSubModel>>> toGetUserCount(@QueryMap HashMap<String, String> hashMap);


    /**
     * 自跑
     * 获取自跑的百强榜
     */
    @GET("app/userJoinInfo/getUserJoinInfos")
    Observable<BaseResponse<ContentData<MineSignModel, Object>>> toGetUserJoinInfos(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 自跑
     * 获取登录用户里程累计列表
     */
    @GET("applet/region/getMatchMileage")
    Observable<BaseResponse<List<CityDataSubModel>>> toGetMatchMileage(@QueryMap HashMap<String, String> hashMap);

    /**
     * 自跑
     * 获取自跑城市列表
     */
    @GET("applet/region/getRegions")
    Observable<BaseResponse<List<CityRegionsModel>>> toGetRegions();


    /**
     * 自跑
     * 	获取自跑固定城市列表
     */
    @GET("applet/region/getOffLineRegions")
    Observable<BaseResponse<List<CityRegionsModel>>> toGetOffLineRegions();


    /**
     * 自跑
     * 	获取自跑比赛数据",某个比赛
     */
    @GET("applet/matchs/getRegionMatch")
    Observable<BaseResponse<List<CityMatchDetailModel>>> toGetRegionMatch(@QueryMap HashMap<String, String> hashMap);

    /**
     * 自跑
     * 	获取自跑比赛数据",某个城市",某种类型的比赛
     */
    @GET("applet/matchs/getOfflineMatch")
    Observable<BaseResponse<CityMatchData>> toGetOfflineMatch(@QueryMap Map<String, Object> hashMap);


    /**
     * 自跑
     * 	获取自跑城市描述信息
     */
    @GET("applet/region/getRegionDesc")
    Observable<BaseResponse<CityLogoModel>> toGetRegionDesc(@QueryMap HashMap<String, String> hashMap);


    /**
     * 自跑
     * 	获取自跑时间线数据",某个城市",某种类型的比赛数据
     */
    @GET("applet/matchs/getOnlineMatch")
    Observable<BaseResponse<CityMatchData>> toGetOnlineMatch(@QueryMap Map<String, Object> hashMap);


    /**
     * 自跑
     * 获取自跑推荐赛事数据",找到推荐比赛数据
     */
    @GET("applet/matchs/getRecomm")
    Observable<BaseResponse<List<RecomnModel>>> toGetRecomm();


    /**
     * 自跑
     * 获取自跑热门赛事合集
     */
    @GET("applet/matchs/getSelfMatchs")
    Observable<BaseResponse<MyMatchModel>> toGetMyMatch(@Query("uid") String uid, @Query("pageIndex") int pageIndex, @Query("size") int size);


    /**
     * 自跑
     * 	获取自跑比赛主办方列表信息
     */
    @GET("applet/organization/getOrganizationList")
    Observable<BaseResponse<List<MatchOrganizationModel>>> toGetOrganizationList(@Query("matchId") String matchId);


    /**
     * 自跑
     * 	根据用户登录状态获取用户的城市列表信息
     */
    @GET("applet/region/getSelfCommonMatchsRegion")
    Observable<BaseResponse<List<CityRegionsModel>>> toGetOfflineSelfMatchsRegion(@Query("uid") String uid, @Query("provinceId") String provide);

    /**
     * 自跑
     * 	根据用户登录状态获取用户的城市列表信息
     */
    @GET("applet/region/getSelfMatchsRegion")
    Observable<BaseResponse<List<CityRegionsModel>>> toGetSelfMatchsRegion(@Query("uid") String uid, @Query("provinceId") String provide);


    /**
     * 自跑
     * 	获取自跑城市的打卡路线信息
     */
    @GET("applet/region/matchsRegion")
    Observable<BaseResponse<MatchRoadModel>> toMatchsRegion(@Query("reginPid") String reginPid, @Query("type") String type);


    /**
     * 获取比赛的颁奖主办方列表
     */
    @GET("applet/organization/getAwardOrganizationList")
    Observable<BaseResponse<List<LuckLogoModel>>> toGetAwardOrganizationList(@Query("matchId") String matchId);


    /**
     * 个人中心
     * 跑者荣耀列表",用户在自跑比赛下面的里程进度数据
     */
    @GET("api/draw/getUserAwards")
    Observable<BaseResponse<List<PrizeBean>>> toGetPrizeList(@Query("uid") String userId, @Query("pageIndex") int pageIndex, @Query("size") int size);


    /**
     * 个人中心
     * 跑者荣耀详情信息",通过类型和城市获取自跑里程
     */
    @GET("api/draw/getUserMatchAwards")
    Observable<BaseResponse<MyPrizeBean>> toGetPrizeInfo(@Query("uid") String userId, @Query("matchId") String matchId);


    /**
     * 个人中心
     * 	根据参加ID返回完赛图片列表信息
     */
    @GET("applet/matchs/getOverPics")
    Observable<BaseResponse<List<FinishBean>>> toGetFinishImg(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 新首页
     * 获取系统设置所有新banner",广告+轮播
     */
    @GET("app/banner/getNewBanners")
    Observable<BaseResponse<List<BannerModel>>> toGetNewBanners();

    /**
     * 新首页
     * 获取所有新闻分类信息
     */
    @GET("app/xbanner/getCategoryList")
    Observable<BaseResponse<ContentData<BannerModel, Object>>> toGetBannerCategoryList();

    /**
     * 新首页
     * 获取环赛栏目分类列表信息",添加类型字段,1",城市环赛信息",2",赛事信息
     */
    @GET("app/xmatch/getCategoryList")
    Observable<BaseResponse<ContentData<CategoryModel, Object>>> toGetCategoryList(@QueryMap Map<String, Object> hashMap);


    /**
     * 新首页
     * 获取新闻列表
     */
    @GET("app/news/getNewsList")
    Observable<BaseResponse<NewsData>> toGetNewsList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 新首页
     * 根据新闻id，获取新闻详情
     */
    @GET("app/news/getNewsById")
    Observable<BaseResponse<NewsDetailModel>> toGetViewNewsById(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 新首页
     * 获取近期关注热度最高的文章列表
     */
    @GET("app/news/getHotNews")
    Observable<BaseResponse<List<NewsModel>>> getHotNews();

    /**
     * 获取我的关注列表
     */
    @GET("app/follow/getFollows")
    Observable<BaseResponse<MyAttentionBean>> toMineFollows(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取 用户总关注数量 总点赞数量 总结果数量
     */
    @GET("app/users/getUserMatchData")
    Observable<BaseResponse<UserTotailInfoBean>> toGetUserTotail(@Query("userId") String userId);


    /**
     * 获取 我的比赛的离线赛结果
     */
    @GET("app/userJoinInfo/getUserJoinInfos")
    Observable<BaseResponse<MyOffMatchBean>> toGetMyMatchOffline(@QueryMap HashMap<String, String> hashMap);

    /**
     * 获取 其他比赛信息
     */
    @GET("app/userJoinInfo/getUserJoinInfos")
    Observable<BaseResponse<MatchOtherData>> toGetOtherMatchs(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取 日签名
     */
    @POST("applet/joinMatch/create")
    Observable<BaseResponse<Object>> toAppletCreate(@Body RequestBody requestBody);


    /**
     * 获取音频的列表
     */
    @POST("app/matchAudio/getMatchAudioList")
    Observable<BaseResponse<AudioAllBean>> toGetSounds(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 获取 开奖记录
     */
    @GET("api/draw/drawLog")
    Observable<BaseResponse<List<LuckMemberModel>>> toDrawLog(@Query("matchId") String matchId, @Query("matchTypeId") String matchTypeId);


    /**
     * 获取 抽奖流程
     */
    @GET("api/draw/getDrawFlow")
    Observable<BaseResponse<List<LuckDrawModel>>> toGetDrawFlow(@Query("matchId") String matchId);

    /**
     * 获取 开奖结果
     */
    @GET("api/draw/drawLogBySettingId")
    Observable<BaseResponse<List<LuckMemberModel>>> toDrawLogBySettingId(@Query("settingId") String settingId);


    /**
     * 新首页
     * 环赛成绩信息排行
     */
    @GET("app/users/getUserRecordList")
    Observable<BaseResponse<List<MatchRecordModel>>> toGetUserRecordList(@QueryMap HashMap<String, String> hashMap);

    /**
     * 获取最后的成绩
     */
    @GET("app/users/getUserLastRecord")
    Observable<BaseResponse<MatchRecordModel>> toGetUserLastRecord(@QueryMap HashMap<String, String> hashMap);


    /**
     * 新首页
     * 获取横幅比赛列表信息",当前置顶比赛信息
     */
    @GET("app/banner/getImportantBanner")
    Observable<BaseResponse<BannerModel>> toGetImportantBanner();


    /**
     * 新首页
     * 环赛列表
     */
    @POST("app/matchs/getMatchList")
    Observable<BaseResponse<MatchListData>> toGetMatchList(@QueryMap Map<String, Object> hashMap);


    /**
     * 新首页
     * 环赛列表 比赛
     */
    @POST("app/matchs/getMatchInfo")
    Observable<BaseResponse<MatchModel>> toGetMatchInfo(@QueryMap HashMap<String, String> hashMap);

    /**
     * 新首页
     * 环赛列表 比赛详情
     */
    @POST("app/matchs/getMatchInfo")
    Observable<BaseResponse<MatchDetailModel>> toGetMatchInfo2(@QueryMap HashMap<String, String> hashMap);


    /**
     * 新首页
     * 获取环赛比赛规则信息
     */
    @GET("app/article/getRuleByCatetoryId")
    Observable<BaseResponse<XMatchRuleModel>> toGetRuleByCatetoryId(@Query("catetoryId") String catetoryId);


    /**
     * 新首页
     * 获取我参加过的比赛列表信息",以各个字段区分登陆人员
     */
    @GET("app/users/getRecordDetail")
    Observable<BaseResponse<List<MatchRecordModel>>> toGetRecordDetail(@QueryMap HashMap<String, String> hashMap);

    /**
     * 根据用户ID得到用户总积分
     */
    @GET("app/users/getUserSumScore")
    Observable<BaseResponse<String>> toGetUserSumScore(@QueryMap Map<String, String> hashMap);

    /**
     * 获取用户当日投票数
     */
    @GET("app/xvideoVoteInfo/getVoteCountDay")
    Observable<BaseResponse<CurrentVoteModel>> toGetVoteCountDay(@Query("userId") String userId);

    /**
     * 获取所有环赛具体列表信息（视频分页）",参数传入以首页展示的栏目信息为主.
     */
    @GET("app/xvideoinfo/getVideoList")
    Observable<BaseResponse<ContentData<VideoModel, CategoryModel>>> toGetVideoList(@QueryMap HashMap<String, String> hashMap);


    /**
     * 以视频ID查看视频详细信息
     */
    @GET("app/xvideoinfo/getVideoById")
    Observable<BaseResponse<VideoModel>> toGetVideoById(@QueryMap HashMap<String, String> hashMap);

    /**
     * 为视频点赞信息",空请放置字符串
     */
    @POST("app/xvideoVoteInfo/addVote")
    Observable<BaseResponse<XMatchVoteModel>> toAddVote(@Body RequestBody requestBody);

    /**
     * 获取环赛报名信息
     * 根据用户ID获取登陆者视频数量
     */
    @GET("app/xvideoinfo/getVideoList")
    Observable<BaseResponse<ContentData<XMatchSignupModel, CategoryModel>>> toGetSignInfo(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取环赛报名信息
     * 获取用户关注信息列表",能查看我关注的人参加配合环赛情况",暂以分页形式实现",安卓不算线上排序
     */
    @GET("app/follow/getFollows")
    Observable<BaseResponse<ContentData<FollowModel, CategoryModel>>> toGetXFollows(@QueryMap HashMap<String, String> hashMap);

    /**
     * 获取所有商品信息",可分页",获取",以到期时长为排序条件"
     */
    @GET("")
    Observable<BaseResponse<List<SaleBean>>> toGetSaleList();

    /**
     * 获取环赛报名信息
     * 环赛商品报名",暂缺:不同大类不同的小类页码有冲突
     */
    @POST("app/xvideoinfo/goodsSign")
    Observable<BaseResponse<XMatchSignupModel>> toGoodsSign(@Body RequestBody requestBody);


    /**
     * 获取环赛报名信息
     * 环赛商品修改",暂缺:不同大类不同的小类页码有冲突
     */
    @POST("app/xvideoinfo/goodsEdit")
    Observable<BaseResponse<XMatchSignupModel>> toGoodsEdit(@Body RequestBody requestBody);


    /**
     * 获取环赛报名信息
     * 环赛商品删除",暂缺:不同大类不同的小类页码有冲突
     */
    @GET("app/xvideoinfo/goodsDelete")
    Observable<BaseResponse<Object>> toGoodsDelete(@Query("id") String id);

    /**
     * 获取环赛报名信息
     * 获取环赛列表",只有大类信息并非小类信息
     */
    @GET("app/xmatch/getCategoryById")
    Observable<BaseResponse<CategoryModel>> toGetCategoryById(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 添加关注
     */
    @POST("app/follow/create")
    Observable<BaseResponse<FollowModel>> toFollowCreate(@Body RequestBody requestBody);


    /**
     * 获取历年成绩
     */
    @GET("app/users/getUserYearScore")
    Observable<BaseResponse<List<YearScoreModel>>> toGetUserYearScore(@QueryMap Map<String, String> hashMap);

    /**
     * 获取历年成绩
     */
    @GET("app/users/getUserYearDetailScore")
    Observable<BaseResponse<List<YearDetailScoreModel>>> toGetUserYearDetailScore(@QueryMap Map<String, String> hashMap);

    /**
     * 获取历年成绩
     */
    @GET("app/users/getUserYearDetailRecord")
    Observable<BaseResponse<List<MatchRecordModel>>> toGetUserYearDetailRecord(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取参赛的年份
     */
    @GET("app/users/getUserJoinYears")
    Observable<BaseResponse<List<YearScoreModel>>> toGetUserJoinYears(@QueryMap Map<String, String> hashMap);

    /**
     * 删除关注",也可为视频取消点赞哟
     */
    @GET("app/follow/delete")
    Observable<BaseResponse<Object>> toGetDelete(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取用户关注视频列表"暂定分页形式",限制显示18个视频
     */
    @GET("app/follow/getFollows")
    Observable<BaseResponse<ContentData<FollowModel, MatchModel>>> toGetFollows(@QueryMap HashMap<String, String> hashMap);

    /**
     * 获取系统消息列表
     */
    @GET("app/systemmessage/getSystemMessageList")
    Observable<BaseResponse<ContentData<SysMessageModel, Object>>> toGetSystemMessageList(@QueryMap HashMap<String, String> hashMap);


    /**
     * 跑团详情
     * 日签
     * 获取用户的人数 普通签到人数 失败人数  成关成员人数 失败用户
     */
    @POST("app/runningTeamSign/getSignMemberList")
    Observable<BaseResponse<MemberSignData>> toGetSignMemberList(@Body RequestBody requestBody);


    /**
     * 跑团详情
     * 日签
     * 获取用户的队伍信息
     */
    @GET("app/normalteams/getNormalTeamInfo")
    Observable<BaseResponse<TeamCreatData>> toGetTeamInfoByUserId(@Query("userId") String userId, @Query("matchId") String matchId, @Query("matchTypeId") String matchTypeId);


    /**
     * 日签
     * 报名签名页面
     */
    @POST("app/runningTeamSign/newCreate")
    Observable<BaseResponse<CityMemberSignModel>> toTeamSignNewCreate(@Body RequestBody requestBody);

    /**
     * 跑团报名创建
     */
    @POST("app/runningTeamSign/newCreate")
    Observable<BaseResponse<MatchSignTModel>> toNewCreate(@Body RequestBody requestBody);

    /**
     * 跑团报名更新
     */
    @POST("app/runningTeamSign/newUpdate")
    Observable<BaseResponse<MatchSignTModel>> toNewUpdate(@Body RequestBody requestBody);

    /**
     * 日签
     * 更新当前人员的跑步信息
     */
    @POST("app/runningTeamSign/normalMemberEdit")
    Observable<BaseResponse<Object>> toNormalMemberEdit(@Body RequestBody requestBody);


    /**
     * 日签
     * 更新当前队伍信息
     */
    @POST("app/runningTeamSign/normalMemberEdit")
    Observable<BaseResponse<Object>> toSysNormalMemberEdit(@Body RequestBody requestBody);


    /**
     * 日签
     * 更新当前队伍信息
     */
    @POST("app/runningTeamSign/update")
    Observable<BaseResponse<Object>> toRunningTeamSignUpdate(@Body RequestBody requestBody);

    /**
     * 日签
     * 跑团预征名单支付前／／
     */
    @POST("app/runningTeamSign/create")
    Observable<BaseResponse<Object>> toRunningTeamSignCreate(@Body RequestBody requestBody);


    /**
     * 日签
     * 获取当前mathId跟matchTypeId匹配得到正常／／剩余可以报名数量
     */
    @POST("app/runningTeamSign/getNormalSignMemberList")
    Observable<BaseResponse<ContentData<CityMemberModel, Object>>> toGetNormalSignMemberList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 日签
     * 获取当前mathId跟matchTypeId匹配得到状态／
     */
    @POST("app/runningTeamSign/getUnNormalSignMemberList")
    Observable<BaseResponse<ContentData<CityMemberModel, Object>>> toGetUnNormalSignMemberList(@QueryMap Map<String, String> hashMap);


    /**
     * 日签
     * 判断人员是否能报名／
     */
    @POST("app/joinMatch/getJoinInfo")
    Observable<BaseResponse<MatchSignPModel>> toGetJoinInfo(@Query("userId") String userId, @Query("matchId") String matchId);


    /**
     * 获取跑团列表
     */
    @GET("app/runningteams/getTeamList")
    Observable<BaseResponse<ContentData<RunningTeamModel, Object>>> toRunningGetTeamList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取跑团成员列表",根据跑团ID获取跑团成员列表
     */
    @GET("app/runningteams/getTeamMemberList")
    Observable<BaseResponse<List<TeamMemberData>>> toRunningGetTeamMemberList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 添加跑团成员
     */
    @POST("app/runningteams/memberCreate")
    Observable<BaseResponse<Object>> toRunningMemberCreate(@Body RequestBody requestBody);

    /**
     * 修改跑团成员
     */
    @POST("app/runningteams/memberEdit")
    Observable<BaseResponse<Object>> toRunningMemberEdit(@Body RequestBody requestBody);

    /**
     * 修改跑团成员权限
     */
    @POST("app/runningteams/memberAuthEdit")
    Observable<BaseResponse<Object>> toMemberAuthEdit(@Body RequestBody requestBody);

    /**
     * 批量修改跑团成员
     */
    @POST("app/runningteams/batchMemberEdit")
    Observable<BaseResponse<Object>> toRunningBatchMemberEdit(@Body RequestBody requestBody);

    /**
     * 按用户的获取跑团信息
     */
    @GET("app/runningteams/getTeamInfoByUserId")
    Observable<BaseResponse<RunningTeamModel>> toRunningGetTeamInfoByUserId(@Query("userId") String userId);

    /**
     * 跑团创建
     */
    @POST("app/runningteams/add")
    Observable<BaseResponse<Object>> toRunningAdd(@Body RequestBody requestBody);

    /**
     * 跑团编辑
     */
    @POST("app/runningteams/edit")
    Observable<BaseResponse<Object>> toRunningEdit(@Body RequestBody requestBody);

    /**
     * 查询消息列表
     */
    @GET("app/appMessage/getAppMessagesList")
    Observable<BaseResponse<ContentData<MessageModel, Object>>> toGetAppMessagesList(@QueryMap HashMap<String, String> hashMap);

    /**
     * 获取未读消息数
     */
    @GET("app/appMessage/getUnSeeMsgCount")
    Observable<BaseResponse<String>> toGeUnLookMsgCount(@Query("userId") String userId, @Query("type") String type);

    /**
     * 修改未读消息数
     */
    @GET("app/appMessage/updateUnSeeMsgCount")
    Observable<BaseResponse<String>> toUpdateUnLookMsgCount(@Query("userId") String userId, @Query("type") String type);


    /**
     * 查询跑团消息列表
     */
    @GET("app/runningteams/getRunningTeamMessageList")
    Observable<BaseResponse<ContentData<MessageModel, Object>>> toGetRunningTeamMessageList(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取跑动团成员列表
     */
    @GET("app/normalteams/getTeamMemberList")
    Observable<BaseResponse<List<MemberModel>>> toGetTeamMemberList(@Query("teamId") String teamId);


    /**
     * 添加跑团成员
     */
    @POST("app/normalteams/memberCreate")
    Observable<BaseResponse<MemberModel>> toMemberCreate(@Body RequestBody requestBody);


    /**
     * 编辑跑团成员
     */
    @POST("app/normalteams/memberEdit")
    Observable<BaseResponse<MemberModel>> toMemberEdit(@Body RequestBody requestBody);


    /**
     * 删除跑团成员
     */
    @GET("app/normalteams/memberDelete")
    Observable<BaseResponse<Object>> toMemberDelete(@Query("memberId") String memberId);


    /**
     * 完成比赛
     */
    @POST("applet/joinMatch/completeMatch")
    Observable<BaseResponse<Object>> toUpGradle(@Body HashMap<String, Object> hashMap);


    /**
     * 添加跑动团
     */
    @POST("app/normalteams/add")
    Observable<BaseResponse<TeamCreatModel>> toNormalTeamsAdd(@Body RequestBody requestBody);

    /**
     * 编辑跑动团
     */
    @POST("app/normalteams/edit")
    Observable<BaseResponse<TeamCreatModel>> toNormalTeamsEdit(@Body RequestBody requestBody);

    /**
     * 查询未读消息
     */
    @GET("app/runningteams/getUnSeeMsgCount")
    Observable<BaseResponse<String>> toGetUnSeeMsgCount(@Query("userId") String userId);

    /**
     * 更新未读消息数
     */
    @GET("app/runningteams/updateUnSeeMsgCount")
    Observable<BaseResponse<String>> toUpdateUnSeeMsgCount(@Query("userId") String userId);

    /**
     * 查询跑团消息列表
     */
    @GET("app/runningteams/getTeamMessageByTeamId")
    Observable<BaseResponse<List<TeamData>>> toGetTeamMessageByTeamId(@Query("teamId") String teamId);

    /**
     * 查询信息
     */
    @GET("app/runningteams/getTeamMessageListByUserId")
    Observable<BaseResponse<List<TeamMessageData>>> toGetTeamMessageListByUserId(@Query("userId") String userId);


/******************************************相关用户API****************************************************/


    /**
     * 注册
     */
    @POST("app/users/register")
    Observable<BaseResponse<UserModel>> toRegist(@Body HashMap<String, String> hashMap);

    /**
     * 获取验证码
     */
    @POST("app/users/smsCode")
    Observable<BaseResponse<CodeModel>> toSmsCode(@Body HashMap<String, String> hashMap);

    /**
     * 获取验证码
     */
    @GET("app/users/code")
    Observable<BaseResponse<Object>> toCode();


    /**
     * 重置密码
     */
    @POST("app/users/resetPass")
    Observable<BaseResponse<Object>> toResetPass(@Body HashMap<String, String> body);

    /**
     * 设置密码
     */
    @POST("app/users/setPass")
    Observable<BaseResponse<Object>> toSetPass(@Body HashMap<String, String> body);

    /**
     * 判断验证码是否有效
     */
    @POST("app/users/checkSmsCode")
    Observable<BaseResponse<Object>> toCheckSmsCode(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("app/users/updatePass")
    Observable<BaseResponse<UserModel>> toUpdatePass(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("app/users/login")
    Observable<BaseResponse<UserModel>> toLogin(@Body HashMap<String, String> hashMap);


    /**
     * 登录
     */
    @POST("app/users/loginFromSmsCode")
    Observable<BaseResponse<UserModel>> toLoginFromSmsCode(@Body HashMap<String, String> hashMap);


    /**
     * 退出登录
     */
    @POST("app/users/logout")
    Observable<BaseResponse<Object>> toLogout(@Body HashMap<String, String> hashMap);

    /**
     * 反馈
     */
    @POST("app/question/questionAgainInfo")
    Observable<BaseResponse<Object>> toQuestion(@Body RequestBody body);

    /**
     * 更新
     */
    @POST("app/users/update")
    Observable<BaseResponse<UserModel>> toUpdate(@Body RequestBody body);

    /**
     * 得到人员的信息
     */
    @GET("app/users/getUserInfo")
    Observable<BaseResponse<UserModel>> toGetUserInfo(@Query("userName") String userName);

    /**
     * 获取部门
     */
    @POST("app/users/getDept")
    Observable<BaseResponse<Object>> toGetDept(@Body HashMap<String, String> hashMap);

    /**
     * 获取职务
     */
    @POST("app/users/getJob")
    Observable<BaseResponse<List<JobModel>>> toGetJob(@Body HashMap<String, String> hashMap);

    /**
     * 更新
     */
    @POST("app/users/updateDept")
    Observable<BaseResponse<Object>> toUpdateDept(@Body HashMap<String, String> hashMap);

    /**
     * 更新
     */
    @POST("app/users/updateJob")
    Observable<BaseResponse<UserModel>> toUpdateJob(@Body HashMap<String, String> hashMap);


    /**
     * 授权登录
     */
    @POST("app/users/authLogin")
    Observable<BaseResponse<UserModel>> toAuthLogin(@Body RequestBody requestBody);


    /**
     * 根据用户ID得到加入组团信息
     */
    @GET("app/users/getGroupTypeIdentityId")
    Observable<BaseResponse<String>> toGetGroupTypeIdentityId(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取版本信息
     */
    @GET("app/versions/getAndriodVersions")
    Observable<BaseResponse<VersionModel>> toGetVersionss();


    /**
     * 下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFileUrl(@Url String url);

    /**
     * 获取比赛类型
     */
    @POST("app/matchs/getTypeByMatchId")
    Observable<BaseResponse<List<MatchTypeModel>>> toGetTypeByMatchId(@QueryMap HashMap<String, String> hashMap);


    /**
     * 多文件上传
     */
    @Multipart
    @POST("file/uploadFiles")
    Observable<BaseResponse<BaseImageFileData>> toUpFiles(@Part() List<MultipartBody.Part> paths);

    /**
     * 单文件上传
     */
    @Multipart
    @POST("file/uploadFile")
    Observable<BaseResponse<BaseImageFileModel>> toUpFile(@Part MultipartBody.Part parts);

    /**
     * 获取离线比赛成绩
     */
    @GET("app/userJoinInfo/getUserJoinInfoById")
    Observable<BaseResponse<SignUpAllModel>> toGetUserJoinInfoById(@Query("id") String id);


    /**
     * 获取团队报名信息
     */
    @POST("app/joinMatch/getTeamJoinInfo")
    Observable<BaseResponse<MatchSignTModel>> toGetTeamJoinInfo(@QueryMap HashMap<String, String> hashMap);


    /**
     * 获取wx 支付
     */
    @POST("app/payment/wxPay")
    Observable<BaseResponse<PayMentData<WeChatPayModel>>> toWxPay(@Body RequestBody requestBody);

    /**
     * 获取支付宝 支付
     */
    @POST("app/payment/alipayPay")
    Observable<BaseResponse<PayMentData<String>>> toAlipayPay(@Body RequestBody requestBody);


    /**
     * 更新报名信息
     */
    @POST("app/joinMatch/update")
    Observable<BaseResponse<MatchSignPModel>> toMatchUpdate(@Body RequestBody requestBody);

    /**
     * 付款
     */
    @POST("app/payment/update")
    Observable<BaseResponse<PayModel>> toPaymentUpdate(@Body RequestBody requestBody);


    /**
     * 创建报名
     */
    @POST("app/joinMatch/create")
    Observable<BaseResponse<MatchSignPModel>> toCreate(@Body RequestBody requestBody);

    /**
     * 获取未支付的订单信息
     */
    @POST("app/payment/findUnPayOrderInfo")
    Observable<BaseResponse<PayModel>> toGetOrderInfo(@Query("joinMatchId") String joinMatchId, @Query("userId") String userId);

    /**
     * 添加付款信息
     */
    @POST("app/payment/create")
    Observable<BaseResponse<PayModel>> toPaymentCreate(@Body RequestBody requestBody);


}
