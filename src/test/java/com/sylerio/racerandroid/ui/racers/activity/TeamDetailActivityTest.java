/*
 * A fresh user applies to the seeded team "天府夜跑团", is stopped from applying twice, and after
 * approval quits through a confirm dialog. Each openTeam launches a new RunGroupActivity and
 * follows the row with that name to TeamDetailActivity. The user's teamMembers row tracks the
 * state: "0" after applying, "1" once the test marks it approved in the store, and "3" after
 * quitting.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Job 33: a user opens a team from the running-team list, applies to join (once only), and after
 * the leader's approval quits it through the confirm dialog.
 */
public class TeamDetailActivityTest extends RacerTestBase {

    /**
     * The user's last teamMembers row wins, so if several rows exist the newest one is read; with
     * none the result is null.
     */
    private static Map<String, Object> membership(UserModel user) {
        synchronized (server.state()) {
            List<Map<String, Object>> rows = server.state().where("teamMembers",
                    m -> user.getId().equals(String.valueOf(m.get("userid"))));
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    private static TeamDetailActivity openTeam(String name) {
        RunGroupActivity runGroup = launch(RunGroupActivity.class);
        RecyclerView list = runGroup.findViewById(R.id.mRecycleView);
        // The non-empty entrance name shows the header has loaded along with at least three rows
        // before any row is searched.
        waitUntil(() -> list.getAdapter().getItemCount() >= 3
                && ((TextView) runGroup.findViewById(R.id.mEntranceName)).length() > 0);
        settle();
        // Every row whose text holds the name gets its graph tapped; expectStarted then needs
        // TeamDetailActivity to have been started.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(RunGroupActivityTest.row(list, i)).contains(name)) {
                RunGroupActivityTest.row(list, i).findViewById(R.id.mCustomRunGraph).performClick();
            }
        }
        Intent next = expectStarted(TeamDetailActivity.class);
        return launch(next, TeamDetailActivity.class);
    }

    @Test
    public void appliesOnceThenQuitsAfterApproval() {
        UserModel user = loginNewUser();
        TeamDetailActivity team = openTeam("天府夜跑团");
        TextView button = team.findViewById(R.id.mCreateView);
        assertEquals("申请加入跑团", button.getText().toString());
        click(team, R.id.mCreateView);
        AlertDialog applied = RunGroupActivityTest.alert("你的申请需要经过跑团管理员审核，请耐心等待！");
        // The application is stored as pending, status "0".
        assertEquals("0", membership(user).get("status"));
        RunGroupActivityTest.press(applied, DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button closes the detail screen.
        waitUntil(team::isFinishing);

        TeamDetailActivity again = openTeam("天府夜跑团");
        click(again, R.id.mCreateView);
        // A second apply gives this toast instead of a new dialog.
        waitUntil(() -> "已提交申请，请等待团长审核".equals(toast()));

        synchronized (server.state()) {
            // Setting status "1" on the live row marks the application approved without going
            // through the leader's screens.
            membership(user).put("status", "1");
        }
        TeamDetailActivity mine = openTeam("天府夜跑团");
        TextView quit = mine.findViewById(R.id.mCreateView);
        // Once approved, the same button reads "退出跑团".
        waitUntil(() -> "退出跑团".equals(quit.getText().toString()));
        click(mine, R.id.mCreateView);
        // In this confirm dialog the quit is on the negative button.
        RunGroupActivityTest.press(RunGroupActivityTest.alert("确认退出跑团？"), DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> "您已退出该团".equals(toast()));
        // Quitting sets the row's status to "3", and the row stays in the table.
        assertEquals("3", membership(user).get("status"));
        waitUntil(mine::isFinishing);
    }
}
