/*
 * Hosts the match screen, which is split into two child fragments linked by a DragLayout.
 * RunWayFragment fills one container and MatchBodyFragment fills the other. Dragging to the next
 * page asks the body fragment to load recommendations for the match type currently selected in the
 * run-way fragment. The toolbar shows a title, a search button and a message button whose badge
 * comes from a cached count. That count is refreshed on resume and when a sticky EventBus message
 * with status 24 arrives. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.DragLayout;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.ui.match.activity.MatchListSearchActivity;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment {

    @BindView(R.id.mDragLayout)
    DragLayout mDragLayout;
    /**
     * Both children are kept as fields so the drag listener can read from one and call the other.
     * They are created anew on each onCreateView.
     */
    private RunWayFragment mRunWayFragment;
    private MatchBodyFragment mMatchBodyFragment;
    private FragmentManager mManager;

    @Override
    public ContentViewModel setContentView() {
        ContentViewModel model = new ContentViewModel(R.layout.fragment_match, true);
        return model;
    }

    /**
     * Because the subscription is sticky, the last posted EventBusMessage is delivered right after
     * registering, even if it was posted earlier. Delivery on the main thread allows the toolbar
     * to be updated directly.
     */
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        int mStatus = eventBusMessage.getmStatus();
        // Only status 24 refreshes the badge; every other status is ignored.
        if (24 == mStatus) {
            String sysNumber = CacheUtils.getSysNumber(getActivity(), "1");
            // An empty cached count leaves the badge as it was instead of clearing it.
            if (!StringUtils.isEmpty(sysNumber)) {
                getToolBarLayout().setMessageN(sysNumber);
            }
        }
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // onCreateView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleView();
        mRunWayFragment = new RunWayFragment();
        mMatchBodyFragment = new MatchBodyFragment();
        mManager = getChildFragmentManager();
        // replace is used rather than add, so a recreated view does not stack a second copy of
        // each child in its container.
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.replace(R.id.mRunWayFragment, mRunWayFragment);
        transaction.replace(R.id.mMatchBodyFragment, mMatchBodyFragment);
        transaction.commit();
        DragLayout.ShowNextPageNotifier nextPageNotifier = new DragLayout.ShowNextPageNotifier()
        {
            @Override
            public void onDragNext() {
                // The match type is read at drag time, so a type chosen after setup is the one
                // used for the recommendation request.
                int matchType = mRunWayFragment.getMatchType();
                mMatchBodyFragment.getMatchRecoList(matchType);
            }

            @Override
            public void onDragBefore() {
            }

        };
        mDragLayout.setNextPageListener(nextPageNotifier);
    }

    private void initTitleView() {
        // Sets the title text "赛事" through setFinish, passing null as the second argument.
        getToolBarLayout().setFinish("赛事",null);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_racer_search_gray);
        getToolBarLayout().setMore("", drawable);
        getToolBarLayout().setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchListSearchActivity.intentActivity(getActivity());
            }
        });
        Drawable sys = getResources().getDrawable(R.drawable.icon_racer_message_sys_gray);
        getToolBarLayout().setUse("", sys);
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false, nothing is opened.
                if (!isLogin(getActivity())) {
                    return;
                }
                // The message screen is opened with exactly two type codes, "1" and "5".
                ArrayList<String> mMessageTypes = new ArrayList<>();
                mMessageTypes.add("1");
                mMessageTypes.add("5");
                MessageActivity.intentActivity(getActivity(), mMessageTypes);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is re-read on every resume, so a count changed while another screen was open
        // shows up on return.
        String sysNumber = CacheUtils.getSysNumber(getActivity(), "1");
        if (!StringUtils.isEmpty(sysNumber)) {
            getToolBarLayout().setMessageN(sysNumber);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy, not when the view is destroyed, pairs with the isRegistered
        // guard in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
