package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupActivityTest;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.junit.Test;

/**
 * Jobs 28 and 29: the captain of an approved city team finds a runner of the team's city, invites
 * them, and reviews the invited list, which is short of the minimum team size.
 */
public class MemberSearchActivityTest extends RacerTestBase {

    @Test
    public void invitesARunnerOfTheCityAndReviewsTheList() {
        loginNewUser();
        TeamCreatModel team = new TeamCreatModel();
        team.setMatchId("1001");
        team.setMatchTypeId("2003");
        team.setCityname("四川省-成都市");
        team.setTeamleadername("孙队长");
        RetrofitService.getService(app()).toNormalTeamsAdd(RacerUtils.getRequestBody(team)).blockingFirst();

        Intent intent = new Intent().putExtra("mMatchId", "1001").putExtra("mMatchTypeId", "2003");
        MemberSearchActivity search = launch(intent, MemberSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list).contains("张跑跑"));
        int row = 0;
        while (!texts(RunGroupActivityTest.row(list, row)).contains("张跑跑")) {
            row++;
        }
        RunGroupActivityTest.row(list, row).findViewById(R.id.mCommit).performClick();
        int invited = row;
        waitUntil(() -> texts(RunGroupActivityTest.row(list, invited)).contains("邀请中"));

        click(search, R.id.mGetView);
        MemberSearchEndActivity end = launch(expectStarted(MemberSearchEndActivity.class), MemberSearchEndActivity.class);
        RecyclerView chosen = end.findViewById(R.id.mRecyclerView);
        waitUntil(() -> chosen.getAdapter().getItemCount() == 1);
        assertTrue(texts(chosen).contains("张跑跑"));
        click(end, R.id.mCommitView);
        assertEquals("团队报名至少需要6人参加，还差5人", toast());
    }
}
