package com.sylerio.racerandroid.ui.racers.activity;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.CustomSearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 31: browsing and searching running teams, and the entrance that opens a team's own screens.
 */
public class RunGroupActivityTest extends RacerTestBase {

    /** The item view at position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the app's own dialog (not the loading one) with the message and returns it. */
    public static AlertDialog alert(String message) {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the dialog and runs what the click posts. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        settle();
    }

    @Test
    public void listsAndSearchesTeamsThenOpensOne() {
        loginNewUser();
        RunGroupActivity screen = launch(RunGroupActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        waitUntil(() -> texts(screen.findViewById(R.id.mCustomRunEntrance)).contains("创建跑团"));
        assertTrue(texts(list).toString(), texts(row(list, 0)).contains("锦城跑团"));

        EditText search = ((CustomSearch) screen.findViewById(R.id.mCustomSearch)).getSearchEdit();
        search.setText("绵阳");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("绵阳科技城跑团"));

        row(list, 0).findViewById(R.id.mCustomRunGraph).performClick();
        String team = expectStarted(TeamDetailActivity.class).getStringExtra("mJsonRunningTeam");
        assertTrue(team, team.contains("绵阳科技城跑团"));
    }
}
