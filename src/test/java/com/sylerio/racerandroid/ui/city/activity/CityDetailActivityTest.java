/*
 * Checks a city's detail pages and the standalone other-match list against the fake server's
 * seeded data. page() returns the first attached fragment of a class and fails the test if there
 * is none. card() moves the vertical match pager to a position and waits for that page to have a
 * view. The first test relies on the screen opening on pager page 1. It then switches pages with
 * the horizontal tab list: child 0 for matches and child 3 for goods. The second test seeds one
 * join for match 1003 and hosts CCityOtherFragment in a bare FragmentActivity.
 */
package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.city.fragment.CCityGoodsFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityLogoFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityOtherFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityVerticalFragment;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Job 38: a city's detail pages (its match cards in the vertical pager, its story, its theme and
 * its goods), and the other-match list of CCityOtherFragment.
 */
public class CityDetailActivityTest extends RacerTestBase {

    private static <T extends Fragment> T page(CityDetailActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Failing here names the missing fragment class, instead of a null view failing later.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Pages the city's match pager to position and returns that match's card. */
    private static View card(ViewPager pager, int position) {
        // Passing false makes the switch immediate rather than animated.
        pager.setCurrentItem(position, false);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // Waits until the page fragment has a view before the card is read.
        waitUntil(() -> page.getView() != null);
        return page.getView();
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.mMatchName)).getText().toString();
    }

    @Test
    public void cityPagesShowTheCitysMatchesStoryAndGoods() {
        // The intent a region of the City tab sends (CityFragmentTest).
        Intent open = new Intent().putExtra("mCtiy", "成都市").putExtra("mCityCode", "510100");
        CityDetailActivity detail = launch(open, CityDetailActivity.class);
        // The screen opens on page 1, the city story, not on the match cards.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.mViewPager)).getCurrentItem());
        View story = page(detail, CCityLogoFragment.class).getView();
        waitUntil(() -> ((TextView) story.findViewById(R.id.mCityName)).getText().length() > 0);
        assertEquals("成都市", ((TextView) story.findViewById(R.id.mCityName)).getText().toString());

        RecyclerView tabs = detail.mRecyclerView;
        // Tapping the first tab entry moves the main pager to page 0, the matches.
        tabs.getChildAt(0).findViewById(R.id.mRootView).performClick();
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.mViewPager)).getCurrentItem());
        CCityVerticalFragment matches = page(detail, CCityVerticalFragment.class);
        ViewPager pager = matches.getView().findViewById(R.id.mVerticalPager);
        // The seeded city 510100 has three matches.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("锦江夜跑挑战赛", name(card(pager, 1)));
        assertEquals("云上蓉城线上跑", name(card(pager, 2)));
        // Card 0 is read last, so the click below opens the match on it, 1001.
        View card = card(pager, 0);
        assertEquals("天府绿道半程马拉松", name(card));
        assertEquals("报名中", ((TextView) card.findViewById(R.id.mTopType)).getText().toString());
        // The date must be four, two and two digits joined by hyphens, after the fixed prefix.
        assertTrue(((TextView) card.findViewById(R.id.mMatchTime)).getText().toString().matches("比赛日期:\\d{4}-\\d{2}-\\d{2}"));
        card.findViewById(R.id.mMatchRootView).performClick();
        assertEquals("1001", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));

        // Tab entry 3 brings up the goods page, whose list should fill to three items.
        tabs.getChildAt(3).findViewById(R.id.mRootView).performClick();
        RecyclerView goods = page(detail, CCityGoodsFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
    }

    @Test
    public void otherMatchesListTheUsersOfflineSignUps() {
        UserModel user = loginNewUser();
        synchronized (server.state()) {
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("id", "j14-other-" + user.getId());
            join.put("userId", user.getId());
            join.put("matchId", "1003");
            join.put("state", "1");
            // createTime is set to now, like a fresh sign-up.
            join.put("createTime", System.currentTimeMillis());
            server.state().table("joins").add(join);
        }
        // A bare host activity shows that the fragment loads its list by itself, without
        // CityDetailActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CCityOtherFragment other = new CCityOtherFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        RecyclerView list = other.getView().findViewById(R.id.mOtherMatchRecycle);
        // Exactly one row is expected: the single join seeded above for this user.
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("德阳文化健康跑"));
        list.getChildAt(0).findViewById(R.id.mRootView).performClick();
        assertEquals("1003", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }
}
