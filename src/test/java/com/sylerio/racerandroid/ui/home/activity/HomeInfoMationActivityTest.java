/*
 * Robolectric tests that drive the news screen against the server state that RacerTestBase
 * exposes. The home page's more button starts HomeInfoMationActivity. The helpers find each tab's
 * fragment inside InfoMationFragment's child manager, read the titles a list shows, and tap a view
 * in a row. One search box serves both tabs, so the text typed for the event tab is replaced
 * before the rules tab is filtered. The detail test checks the HTML handed to the WebView and the
 * view counter stored on the server.
 */
package com.sylerio.racerandroid.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.home.fragment.InfoEventFragment;
import com.sylerio.racerandroid.ui.home.fragment.InfoMationFragment;
import com.sylerio.racerandroid.ui.home.fragment.InfoRulesFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * News and race rules: the two tabs of 资讯, the search box that filters the current tab, and the
 * detail screen an item opens.
 */
public class HomeInfoMationActivityTest extends RacerTestBase {

    /**
     * Searches two levels: the activity's fragments, then the child fragments of
     * InfoMationFragment, returning the view of the first child of the wanted class. The assertion
     * error names the class, so a missing tab fails with a clear message instead of a
     * NullPointerException.
     */
    private static View page(HomeInfoMationActivity activity, Class<? extends Fragment> cls) {
        for (Fragment info : activity.getSupportFragmentManager().getFragments()) {
            if (info instanceof InfoMationFragment) {
                for (Fragment f : info.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f)) {
                        return f.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The titles the list shows, laid out first. */
    private static List<String> rows(RecyclerView list) {
        // Layout comes first because findViewHolderForAdapterPosition returns holders only for
        // laid-out positions; an unlaid row would give null on the next lines.
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mHeadLineView)).getText().toString());
        }
        return out;
    }

    /**
     * Idling the main looper runs whatever the click posted, so a start posted from a handler is
     * recorded before the caller checks expectStarted.
     */
    private static void tap(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsAndRulesListSearchAndOpenTheirDetail() {
        // Sticky events are cleared before and after the test so none posted by another test
        // reaches these screens.
        EventBus.getDefault().removeAllStickyEvents();
        click(launch(MainActivity.class), R.id.mMoreMation);
        HomeInfoMationActivity activity = launch(expectStarted(HomeInfoMationActivity.class), HomeInfoMationActivity.class);
        View events = page(activity, InfoEventFragment.class);
        RecyclerView eventList = events.findViewById(R.id.mRecyclerView);
        // Rows and the second special slot are both filled asynchronously, so waiting on the count
        // alone could read the special views before they are bound.
        waitUntil(() -> eventList.getAdapter().getItemCount() == 4
                && ((TextView) events.findViewById(R.id.mInfoSpecialContentOther)).length() > 0);
        assertEquals(List.of("跑步前如何正确热身", "线上跑参赛指南", "天府绿道半程马拉松报名开启", "锦江夜跑挑战赛圆满落幕"), rows(eventList));
        assertEquals("天府绿道半程马拉松报名开启", ((TextView) events.findViewById(R.id.mInfoSpecialContent)).getText().toString());
        assertEquals("锦江夜跑挑战赛圆满落幕", ((TextView) events.findViewById(R.id.mInfoSpecialContentOther)).getText().toString());
        // The second special slot holds the night-run item, so it opens news 3004, the same id the
        // filtered row opens below.
        click(activity, R.id.mInfoSpecialOther);
        assertEquals("3004", expectStarted(HomeInfoDetailActivity.class).getStringExtra("newsID"));

        TextView search = activity.findViewById(R.id.mSearchEdit);
        // The text filters the current tab by title: "夜跑" occurs in only one of the four titles,
        // so the list drops from 4 rows to 1.
        search.setText("夜跑");
        waitUntil(() -> eventList.getAdapter().getItemCount() == 1);
        assertEquals(List.of("锦江夜跑挑战赛圆满落幕"), rows(eventList));
        tap(eventList, 0, R.id.mCustomInfoGraph);
        assertEquals("3004", expectStarted(HomeInfoDetailActivity.class).getStringExtra("newsID"));

        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(1, false);
        // The rules list has the id mRecycleView, unlike the event list's mRecyclerView; the page
        // is looked up only after the pager has switched to item 1 without animation.
        RecyclerView ruleList = page(activity, InfoRulesFragment.class).findViewById(R.id.mRecycleView);
        waitUntil(() -> ruleList.getAdapter().getItemCount() == 2);
        assertEquals(List.of("马拉松赛事医疗救护指引", "田径竞赛规则（路跑项目）"), rows(ruleList));
        // Setting the shared box's text replaces "夜跑"; "医疗" matches only the first of the two rule
        // titles, which is news 3002.
        search.setText("医疗");
        waitUntil(() -> ruleList.getAdapter().getItemCount() == 1);
        assertEquals(List.of("马拉松赛事医疗救护指引"), rows(ruleList));
        tap(ruleList, 0, R.id.mCustomTextLine);
        assertEquals("3002", expectStarted(HomeInfoDetailActivity.class).getStringExtra("newsID"));
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void detailShowsTheNewsBodyAndCountsTheViewOrSaysItIsGone() {
        // The counter is read before opening so the check below counts only this open, whatever
        // earlier tests did to it.
        Object before = server.state().find("news", "id", "3006").get("see");
        HomeInfoDetailActivity detail = launch(new Intent().putExtra("newsID", "3006"), HomeInfoDetailActivity.class);
        TextView title = detail.findViewById(R.id.mContentView);
        waitUntil(() -> "跑步前如何正确热身".equals(title.getText().toString()));
        WebView web = detail.findViewById(R.id.mWebView);
        assertEquals("<p>动态拉伸10分钟，慢跑5分钟。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Exactly one increment is expected, so a screen that reported the view twice would fail
        // here.
        assertEquals(((Number) before).longValue() + 1, ((Number) server.state().find("news", "id", "3006").get("see")).longValue());

        // An id with no news row gives the "资讯不存在" toast and never loads data into the WebView, so
        // the shadow records no load.
        WebView none = launch(new Intent().putExtra("newsID", "9999"), HomeInfoDetailActivity.class).findViewById(R.id.mWebView);
        waitUntil(() -> "资讯不存在".equals(toast()));
        assertNull(shadowOf(none).getLastLoadDataWithBaseURL());
    }
}
