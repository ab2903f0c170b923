/*
 * Tests the match details screen for a guest and a logged-in user. open() builds the activity,
 * waits for the match name, and then gives it window focus, which triggers the group request.
 * Logged-in tests create sign-ups through RetrofitService before opening the screen, so its
 * buttons reflect server state. Guest actions that need an account show a dialog whose confirm
 * button starts LoginActivity.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.CityDetailActivity;
import com.sylerio.racerandroid.ui.mine.activity.MineAchieveDetailsActivity;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Match details (job 19) and following a match (job 20).
 */
public class MatchDetailsActivityTest extends RacerTestBase {

    /**
     * Opens the details of a match; the screen asks for its groups once its window has focus, which
     * it takes here once the details are in (the groups are shown by the state those give).
     */
    public static MatchDetailsActivity open(String matchId) {
        // The match id goes in the extra mMatchId, which the screen reads on create.
        Intent intent = new Intent(app(), MatchDetailsActivity.class).putExtra("mMatchId", matchId);
        ActivityController<MatchDetailsActivity> controller = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup();
        MatchDetailsActivity details = controller.get();
        waitUntil(() -> text(details, R.id.mMatchNameStep).length() > 0);
        // Focus is given only after the name is shown, because the group request uses the details
        // state that arrives with the name.
        controller.windowFocusChanged(true);
        settle();
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each group row of a list as "name:button". */
    private static List<String> groups(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring at a fixed width of 480 with unbounded height makes every row a child, so
        // getChildCount covers the whole list, not just the rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.mMatchTypeName)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.mMatchTypeBt)).getText());
        }
        return out;
    }

    private static void confirmLogin() {
        // button1 is the positive button of the latest dialog; confirming it must start
        // LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        expectStarted(LoginActivity.class);
    }

    private static RequestBody json(String json) {
        // Builds a JSON body with OkHttp's RequestBody.create(String, MediaType).
        return RequestBody.create(json, MediaType.parse("application/json"));
    }

    @Test
    public void openMatchShowsInfoGroupsAndOrganizers() {
        MatchDetailsActivity details = open("1001");
        assertEquals("天府绿道半程马拉松", text(details, R.id.mMatchName));
        assertEquals("成都市", text(details, R.id.mCity));
        // Both group lists and the organiser text come from separate requests, so they are waited
        // for together.
        waitUntil(() -> groups(details, R.id.mRecyclerViewP).size() == 2 && groups(details, R.id.mRecyclerViewT).size() == 2
                && text(details, R.id.mOrgStepOne).length() > 0);
        assertEquals("活动组别:\n[半程马拉松, 欢乐跑]", text(details, R.id.mMatchTypeList));
        assertEquals(List.of("半程马拉松:我要报名", "欢乐跑:我要报名"), groups(details, R.id.mRecyclerViewP));
        assertEquals(List.of("城市代表队:我要报名", "跑团组:我要报名"), groups(details, R.id.mRecyclerViewT));
        assertEquals("主办单位\n[成都市体育局]", text(details, R.id.mOrgStepOne));
        assertEquals("承办单位\n[成都市田径协会]", text(details, R.id.mOrgStepTwo));
        assertEquals("赞助单位\n[蓉城运动用品有限公司]", text(details, R.id.mOrgStepThree));
        assertEquals("我要报名", text(details, R.id.mSignView));

        // The city image opens the city screen with code 510100 for this match's city.
        click(details, R.id.mCityImg);
        assertEquals("510100", expectStarted(CityDetailActivity.class).getStringExtra("mCityCode"));
        // For this match, tapping sign-up plays the animation view instead of starting a screen.
        details.findViewById(R.id.mSignView).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.mAnimationView).getVisibility());

        // Match 1004 is the online match, so its buttons and section titles differ from match
        // 1001's.
        MatchDetailsActivity online = open("1004");
        assertEquals("比赛中", text(online, R.id.mSignView));
        assertEquals("主题路线", text(online, R.id.mSecondItem));
        assertEquals("奖品设置", text(online, R.id.mThirdItem));
        assertEquals("项目设置", text(online, R.id.mSignUpP));
    }

    @Test
    public void loggedInDetailsShowOwnSignUpAndCityTeam() {
        loginNewUser();
        // blockingFirst makes the sign-up and the team entry exist on the server before the screen
        // is opened.
        RetrofitService.getService(app()).toCreate(json("{\"matchId\":\"1001\",\"matchTypeId\":\"2001\"}")).blockingFirst();
        RetrofitService.getService(app()).toNormalTeamsAdd(json("{\"matchId\":\"1001\",\"matchTypeId\":\"2003\",\"cityname\":\"成都\"}"))
                .blockingFirst();
        MatchDetailsActivity details = open("1001");
        waitUntil(() -> groups(details, R.id.mRecyclerViewP).contains("半程马拉松:待支付")
                && groups(details, R.id.mRecyclerViewT).contains("城市代表队:报名中"));
        assertEquals(List.of("半程马拉松:待支付", "欢乐跑:我要报名"), groups(details, R.id.mRecyclerViewP));
        assertEquals(List.of("城市代表队:报名中", "跑团组:我要报名"), groups(details, R.id.mRecyclerViewT));
        RecyclerView personal = details.findViewById(R.id.mRecyclerViewP);
        // While a personal entry for this match is pending, the other personal group's button is
        // disabled.
        assertFalse(personal.getChildAt(1).findViewById(R.id.mMatchTypeBt).isEnabled());
        personal.getChildAt(0).findViewById(R.id.mMatchTypeBt).performClick();
        Intent next = expectStarted(SignUpDetailsActivity.class);
        // The join id passed on must name a real row in the joins table.
        assertNotNull(server.state().find("joins", "id", next.getStringExtra("mJoinId")));
    }

    @Test
    public void resultsOfAnEndedMatchNeedALogin() {
        // Match 1002 has ended, so its button offers results; a guest tap leads to the login
        // prompt, and a logged-in tap opens the results screen.
        MatchDetailsActivity ended = open("1002");
        assertEquals("查看成绩", text(ended, R.id.mSignView));
        click(ended, R.id.mSignView);
        confirmLogin();
        loginNewUser();
        click(ended, R.id.mSignView);
        assertEquals("1002", expectStarted(MineAchieveDetailsActivity.class).getStringExtra("matchId"));
        // Match 1006 shows the preparing state.
        assertEquals("准备中", text(open("1006"), R.id.mSignView));
    }

    @Test
    public void followAndUnfollowAMatch() {
        // A guest tap on follow is answered with the login prompt.
        click(open("1005"), R.id.mFollowLayout);
        confirmLogin();

        UserModel user = loginNewUser();
        MatchDetailsActivity details = open("1005");
        assertEquals("关注", text(details, R.id.mFollowTv));
        click(details, R.id.mFollowLayout);
        waitUntil(() -> "已关注".equals(text(details, R.id.mFollowTv)));
        // The follow row is found by user id; targetId goes through String.valueOf because its
        // stored type may not be a string.
        Map<String, Object> follow = server.state().find("follows", "userId", user.getId());
        assertEquals("1005", String.valueOf(follow.get("targetId")));
        click(details, R.id.mFollowLayout);
        waitUntil(() -> "关注".equals(text(details, R.id.mFollowTv)));
        // Unfollowing removes the row instead of flagging it, so no row is left for this user.
        assertNull(server.state().find("follows", "userId", user.getId()));
    }
}
