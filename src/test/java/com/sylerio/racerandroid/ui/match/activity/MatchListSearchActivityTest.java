/*
 * Checks that the match search screen filters its list by the typed text: six names at first, two
 * for a query they both contain, none with the empty-state view for a query nothing matches, and
 * six again once the field is cleared; tapping a hit opens that match's details.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching all matches by name and opening one (job 18).
 */
public class MatchListSearchActivityTest extends RacerTestBase {

    private static List<String> names(MatchListSearchActivity search) {
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        // A RecyclerView creates child views only during layout, so it is measured at a fixed
        // width with unbounded height to lay out every item; the loop below then reads one name
        // per child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.mMatchName)).getText().toString());
        }
        return out;
    }

    @Test
    public void searchMatchesByName() {
        MatchListSearchActivity search = launch(MatchListSearchActivity.class);
        waitUntil(() -> names(search).size() == 6);
        EditText field = search.findViewById(R.id.mSearchEdit);
        field.setText("线上");
        waitUntil(() -> names(search).size() == 2);
        assertEquals(List.of("云上蓉城线上跑", "绵阳科技城线上跑"), names(search));
        ((RecyclerView) search.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        // The first hit is the match with id 1004, passed on as the mMatchId extra.
        assertEquals("1004", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
        field.setText("没有这场");
        waitUntil(() -> names(search).isEmpty());
        assertEquals(MultiStatusView.STATUS_EMPTY, ((MultiStatusView) search.findViewById(R.id.mMultiStatusView)).getViewStatus());
        field.setText("");
        waitUntil(() -> names(search).size() == 6);
    }
}
