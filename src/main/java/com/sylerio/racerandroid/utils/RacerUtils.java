/*
 * Static helpers shared by the app's screens and network calls: soft-keyboard control, view
 * visibility and status-bar height, two-way mapping between the codes the server uses and the
 * Chinese labels shown in forms, JSON request bodies built with Gson for OkHttp, a countdown that
 * writes minutes and seconds into two text views, HTML rewriting that makes images fit the screen,
 * and a tap-debounce check. The label mappers come in pairs, one turning a code into a label and
 * one turning a label back into a code, with matching defaults for empty input. isNotFastClick is
 * the only method that keeps state between calls, in the static lastClickTime.
 */
package com.sylerio.racerandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylerio.racerandroid.model.BindModel;
import com.sylerio.racerandroid.model.CityMemberSignModel;
import com.sylerio.racerandroid.model.FollowModel;
import com.sylerio.racerandroid.model.MemberModel;
import com.sylerio.racerandroid.model.MessageModel;
import com.sylerio.racerandroid.model.PayMentModel;
import com.sylerio.racerandroid.model.PayModel;
import com.sylerio.racerandroid.model.QuestionModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.SignMemberListModel;
import com.sylerio.racerandroid.model.SysMessageModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.TeamJoinInfoModel;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.TeamMessageModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.XMatchSearchModel;
import com.sylerio.racerandroid.model.XMatchSignupModel;
import com.sylerio.racerandroid.model.XMatchVoteModel;
import com.sylerio.racerandroid.ui.match.been.MCodeModel;
import com.sylerio.racerandroid.ui.match.been.MatchSIgnParamOnModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RacerUtils {
    private static final String TAG = "RacerUtils";
    /**
     * These status codes are strings compared with equals in setEndTypeView, which maps each one
     * to a display label and treats empty or unknown codes like code "4".
     */
    public static final String STATE_END_SIGNING = "0";//报名中
    public static final String STATE_END_SINGDEAD = "1";//报名截止
    public static final String STATE_END_SINGEND = "2";//比赛结束
    public static final String STATE_END_MATCHING = "3";//比赛中
    public static final String STATE_END_EXAM = "4";//未审核(审核中)
    public static final String STATE_END_EXAMPASS = "5";//审核通过
    public static final String STATE_END_EXAMUNPASS = "6";//审核没有通过
    public static final String STATE_END_CANCEL = "7";//取消比赛
    /**
     * Called by the timer built in startTimer when the countdown reaches zero; it must be
     * non-null, since onFinish calls it without a check.
     */
    public interface OnFinishListener{
        void onFinish();
    }
    /**
     * view是否全完显示
     */
    public static boolean isDisplay(Activity activity, View view) {
        /**
         * 获取屏幕宽高
         */
        Point p = new Point();
        // The display size seeds the rect, but getLocalVisibleRect below overwrites it with the
        // view's own visible region.
        activity.getWindowManager().getDefaultDisplay().getSize(p);
        int width = p.x;
        int height = p.y;
        Rect rect = new Rect(0, 0, width, height);
        int[] position = new int[2];
        view.getLocationInWindow(position);
        //view不在activity范围内
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
       return true;

    }
    /**
     * 立即弹出键盘 并允许删除编辑
     *
     * @param et
     */
    public static void showKeyboard(View et) {
        // The view only supplies a context for the input method service; if that service is
        // missing, nothing happens.
        InputMethodManager imm = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method attaches to the focused view; flag
            // 0 asks for no special show behaviour.
            et.requestFocus();
            imm.showSoftInput(et, 0);
        }
    }

    /**
     * 切换软键盘的显示状态
     *
     * @param et
     */
    public static void toggleSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard for the whole window regardless of which view was passed, which
            // only provides the context.
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * 立即隐藏键盘
     *
     * @param context
     * @param et
     */
    public static void hideSoftKeyboard(Context context, View et) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            // The view only supplies its window token; the keyboard of that window is hidden with
            // no extra flags.
            inputMethodManager.hideSoftInputFromWindow(
                    et.getWindowToken(), 0);
        }
    }

    /**
     * Inverse of getCard: "1" and empty input give the ID-card label, and any other code gives the
     * passport label.
     */
    public static String getCardString(String codes) {
        if (StringUtils.isEmpty(codes)) {
            return "身份证";
        }
        if (codes.equals("1")) {
            return "身份证";
        }
        return "护照";
    }

    /**
     * Inverse of getCardString: the ID-card label gives "1", any other non-empty label gives "2",
     * and empty input gives "" rather than a default code.
     */
    public static String getCard(String card) {
        if (StringUtils.isEmpty(card)) {
            return "";
        }
        if (card.equals("身份证")) {
            return "1";
        }
        return "2";
    }


    /**
     * "2" and empty input give the challenge-group label; every other code, including "3", gives
     * the popularity-group label.
     */
    public static String getGroupString(String codes) {
        if (StringUtils.isEmpty(codes)) {
            return "挑战组";
        }
        if (codes.equals("2")) {
            return "挑战组";
        }
        return "人气组";
    }


    /**
     * Challenge-group label or empty input gives "2", anything else gives "3", so
     * getGroupString(getGroup(x)) returns one of the two known labels.
     */
    public static String getGroup(String card) {
        if (StringUtils.isEmpty(card)) {
            return "2";
        }
        if (card.equals("挑战组")) {
            return "2";
        }
        return "3";
    }

    /**
     * "1" and empty input map to male; any other code, such as "2", maps to female.
     */
    public static String getSexString(String sex) {

        if (StringUtils.isEmpty(sex)) {
            return "男";
        }
        if (sex.equals("1")) {
            return "男";
        }
        return "女";
    }

    /**
     * Male label or empty input gives "1", anything else gives "2", matching getSexString.
     */
    public static String getSex(String sex) {
        if (StringUtils.isEmpty(sex)) {
            return "1";
        }
        if (sex.equals("男")) {
            return "1";
        }
        return "2";
    }
    /**
     * Walks the athlete grades from highest ("1") to none ("9"); an unknown label also falls back
     * to "9". level must be non-null, because equals is called on it.
     */
    public static String getLevel(String level) {
        if (level.equals("国际级运动健将")) {
            return "1";
        }
        if (level.equals("运动健将")) {
            return "2";
        }
        if (level.equals("一级运动员")) {
            return "3";
        }
        if (level.equals("二级运动员")) {
            return "4";
        }
        if (level.equals("三级运动员")) {
            return "5";
        }
        if (level.equals("四级运动员")) {
            return "6";
        }
        if (level.equals("五级运动员")) {
            return "7";
        }
        if (level.equals("六级运动员")) {
            return "8";
        }
        if (level.equals("没有证书")) {
            return "9";
        }
        return "9";
    }
    /**
     * Inverse of getLevel for codes "1" to "9"; any other code shows the no-certificate label.
     * level must be non-null here as well.
     */
    public static String getLevelString(String level) {
        if (level.equals("1")) {
            return "国际级运动健将";
        }
        if (level.equals("2")) {
            return "运动健将";
        }
        if (level.equals("3")) {
            return "一级运动员";
        }
        if (level.equals("4")) {
            return "二级运动员";
        }
        if (level.equals("5")) {
            return "三级运动员";
        }
        if (level.equals("6")) {
            return "四级运动员";
        }
        if (level.equals("7")) {
            return "五级运动员";
        }
        if (level.equals("8")) {
            return "六级运动员";
        }
        if (level.equals("9")) {
            return "没有证书";
        }
        return "没有证书";
    }
    /**
     * Each overload follows the same pattern: a fresh Gson serializes the model to JSON, the JSON
     * becomes an application/json body, and the same object is serialized a second time only to
     * log it.
     */
    public static RequestBody getRequestBody(MCodeModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    public static RequestBody getRequestBody(MatchSIgnParamOnModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(MessageModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(SysMessageModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(SignMemberListModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(CityMemberSignModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(MatchSignTModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    /**
     * Serializes the whole list as one JSON array; it has its own name because only one
     * getRequestBody overload can take a List, since overloads that differ only in the element
     * type share an erasure.
     */
    public static RequestBody getTeamRequestBody(List<TeamJoinInfoModel> model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(FollowModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    /**
     * Sends the list as a JSON array, like getTeamRequestBody, under a separate name for the same
     * erasure reason.
     */
    public static RequestBody getRequestListBody(List<XMatchSignupModel> model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(XMatchVoteModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    /**
     * Unlike the other overloads, this one builds a map of 13 fixed keys, not a JSON body; getters
     * that return null put null values, which HashMap accepts.
     */
    public static HashMap<String, String> getRequestBody(XMatchSearchModel model) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",model.getPage());
        map.put("size",model.getSize());
        map.put("userName",model.getUserName());
        map.put("state",model.getState());
        map.put("categoryType",model.getCategoryType());
        map.put("groupType",model.getGroupType());
        map.put("sex",model.getSex());
        map.put("ageLtwenty",model.getAgeLtwenty());
        map.put("ageLFourth",model.getAgeLFourth());
        map.put("ageGFourth",model.getAgeGFourth());
        map.put("ageGtwenty",model.getAgeGtwenty());
        map.put("sort",model.getSort());
        map.put("userId",model.getUserId());
        return map;
    }
    public static RequestBody getRequestBody(XMatchSignupModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(QuestionModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    public static RequestBody getRequestBody(BindModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(PayMentModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(TeamMessageModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(TeamMemberModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    /**
     * The single List overload of getRequestBody; it writes the members as a JSON array.
     */
    public static RequestBody getRequestBody(List<TeamMemberModel> model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(RunningTeamModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(MemberModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    public static RequestBody getRequestBody(TeamCreatModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(PayModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(MatchSignPModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }
    public static RequestBody getRequestBody(UserModel model) {
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(model), MediaType.parse("application/json"));
        Log.i(TAG, gson.toJson(model));
        return requestBody;
    }

    /**
     * Time of the most recent isNotFastClick call in epoch milliseconds, shared by every caller;
     * it starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds that isNotFastClick needs between two calls.
     */
    private static final int MIN_DELAY_TIME = 500;//时间间隔

    public static String setEndTypeView(String endType) {
       // Empty input is replaced with the under-review code, so empty and unknown codes both end
       // on the under-review label.
       if(StringUtils.isEmpty(endType)){endType=STATE_END_EXAM;}
       if(endType.equals(STATE_END_SIGNING)){
           return "报名中";
       }
        if(endType.equals(STATE_END_SINGDEAD)){
            return "截止报名";
        }
        if(endType.equals(STATE_END_SINGEND)){
            return "比赛结束";
        }
        if(endType.equals(STATE_END_MATCHING)){
            return "比赛中";
        }
        if(endType.equals(STATE_END_EXAM)){
            return "未审核(审核中)";
        }
        if(endType.equals(STATE_END_EXAMPASS)){
            return "审核通过";
        }
        if(endType.equals(STATE_END_EXAMUNPASS)){
            return "审核未通过";
        }
        if(endType.equals(STATE_END_CANCEL)){
            return "取消比赛";
        }
        return "未审核(审核中)";
    }
    /**
     * Returns the timer without starting it, so the caller must call start() and should cancel it
     * when the views go away; millisInFuture is unboxed, so it must not be null.
     */
    public static CountDownTimer startTimer(Long millisInFuture,TextView mMinuteView,TextView mSecondView,OnFinishListener onFinishListener){
        // Ticks every 1000 ms; onTick receives the remaining milliseconds and splits them into
        // days, hours, minutes and seconds.
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(TAG,millisUntilFinished+"");
                // Each unit is the remainder left after the larger ones: 3,725,000 ms gives day 0,
                // hour 1, minute 2 (3,725,000 − 3,600,000 = 125,000, / 60,000) and second 5.
                long day = millisUntilFinished/(1000*60*60*24);
                long hour = (millisUntilFinished-day*(1000*60*60*24))/(1000*60*60);
                long minute = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60))/(1000*60);
                long second = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60)-minute*(1000*60))/1000;
                // Only the minute and second parts are displayed, as plain numbers without zero
                // padding, so 2 minutes 5 seconds shows "2" and "5".
                mMinuteView.setText(minute+"");
                mSecondView.setText(second+"");
            }

            @Override
            public void onFinish() {
                // Forwards the timer's own finish to the caller's listener.
                onFinishListener.onFinish();
            }
        };
    }



    /**
     * Null-safe because the constant is the receiver of equals; null or unknown codes show as
     * unpaid, the same as "0".
     */
    public static final String getPaymentState(String paymentStatus){
        if("0".equals(paymentStatus)){
            return "未支付";
        }else if("1".equals(paymentStatus)){
            return "已支付";
        }else if("2".equals(paymentStatus)){
            return "取消支付";
        }else if("3".equals(paymentStatus)){
            return "已退款";
        }
        return  "未支付";
    }
    /**
     * Only "1" means still to attend; every other value, including null, is treated as already
     * attended.
     */
    public static final String getMatchCourseType(String runningStatus){
        if("1".equals(runningStatus)){
            return "待参加";
        }
        return  "已参加";
    }
    /**
     * Codes "2" (payment cancelled) and "3" (refunded) share the unsuccessful label; null or
     * unknown codes fall back to the to-attend label, the same as "1".
     */
    public static final String getMineSignState(String runningStatus){
        if("0".equals(runningStatus)){
            return "待支付";
        }else if("1".equals(runningStatus)){
            return "待参加";
        }else if("2".equals(runningStatus)){
            return "未成功";//取消支付
        }else if("3".equals(runningStatus)){
            return "未成功";//退款
        }
        return  "待参加";
    }
    /**
     * Get the height of the status bar in pixels
     *
     * @return The height of the status bar
     */
    public static int getStatusBarHeight(Context context) {
        final Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name and converts it to
        // pixels for the current display.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.i(TAG, "Status height:" + height);
        return height;
    }
    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context mcontext) {
        int versionCode = 0;
        PackageManager manager = mcontext.getPackageManager();
        try {
            // On a missing package the exception is only printed and the method returns 0.
            versionCode = manager.getPackageInfo(mcontext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context mcontext) {
        String versionName = null;
        PackageManager manager = mcontext.getPackageManager();
        try {
            // On a missing package this returns null, so callers must handle a null name.
            versionName = manager.getPackageInfo(mcontext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Absolute URLs starting with "http" (which also covers "https") pass through unchanged;
     * relative paths get the fixed image host prefixed; empty input gives "".
     */
    public static String getImageUrl(String url){
        if(!StringUtils.isEmpty(url)){
          if(url.startsWith("http")){
              return url;
          }  else {
              return "https://p1.images.example/"+url;
          }
    }
        return "";
    }
    public static String getNewData(Context context, String data) {
        // Jsoup.parse wraps the input in a full html/head/body document, so the returned string
        // includes those wrapper tags even for a fragment.
        Document doc = Jsoup.parse(data);
        // Paragraphs that contain an image are centred and capped at the screen width in pixels;
        // setting style replaces any inline style the paragraph had.
        Elements es = doc.select("p:has(img)");
        for (Element e : es) {
            e.attr("style", "text-align:center");
            e.attr("max-width", String.valueOf(ScreenUtils.getScreenWidth(context)+"px"))
                    .attr("height", "auto");
        }
        // Every img then gets a style capping it at 100% of its container with auto height,
        // replacing its own inline style; the plain max-width and height attributes are set
        // alongside.
        Elements select = doc.select("img");
        for (Element element : select) {
            element.attr("max-width", "100%").attr("height", "auto");
            element.attr("style", "max-width:100%;height:auto");
        }
        Log.i("newData:", doc.toString());
        return doc.toString();
    }

    /*是否快速点击*/
    public static boolean isNotFastClick() {
        // Compares with the previous call and then records this one, so a tap that is refused
        // still resets the window: calls at 1000, 1300 and 1900 ms give true, false (300 < 500)
        // and true (600 ≥ 500).
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllowClick;
    }


}
