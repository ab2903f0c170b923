/*
 * Opens tab 3 of MainActivity, checks the hint of the market page's search box, then types a query
 * and checks that, with no data to show, the status view reports empty and the refresh layout is
 * hidden.
 */
package com.sylerio.racerandroid.ui.market.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;

import org.junit.Test;

/**
 * The market tab (job 56): its search box over a list that has no source, so the empty view shows.
 */
public class SaleFragmentTest extends RacerTestBase {

    @Test
    public void marketTabShowsTheSearchBoxOverTheEmptyView() {
        MainActivity.intentActivity(app(), 3);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        assertTrue(texts(tab).contains("赛事官方周边"));
        // CustomSearch wraps the EditText, and getSearchEdit returns it so the hint and text can
        // be checked.
        EditText search = ((com.sylerio.racerandroid.baseview.CustomSearch) tab.findViewById(R.id.mCustomSearch)).getSearchEdit();
        assertEquals("搜索周边", search.getHint().toString());
        search.setText("T恤");
        // Settling lets the search run before the status view is read.
        settle();
        MultiStatusView status = tab.findViewById(R.id.sale_msv);
        assertEquals(MultiStatusView.STATUS_EMPTY, status.getViewStatus());
        assertEquals(View.GONE, tab.findViewById(R.id.sale_srl).getVisibility());
        assertTrue(texts(status).contains("暂无数据"));
    }
}
