package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.mine.activity.SettingActivity;

import org.junit.Test;

import java.util.List;

/**
 * RunWhereActivity from its own start (no screen calls it): type 2 matches in the grid by city, the
 * first type 3 match as the finals entry, each opening its details.
 */
public class RunWhereActivityTest extends RacerTestBase {

    @Test
    public void gridAndFinalsOpenTheirMatches() {
        RunWhereActivity.intentActivity(launch(SettingActivity.class));
        RunWhereActivity screen = launch(expectStarted(RunWhereActivity.class), RunWhereActivity.class);
        TextView finals = screen.findViewById(R.id.mFinalsView);
        RecyclerView grid = screen.findViewById(R.id.mRecycleView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2 && finals.getText().length() > 0);
        assertEquals("成都市", finals.getText().toString());
        assertEquals(List.of("成都市", "乐山市"), texts(laidOut(grid)));

        grid.getChildAt(1).findViewById(R.id.mSeriesView).performClick();
        assertEquals("1006", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
        click(screen, R.id.mFinalsView);
        assertEquals("1002", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }
}
