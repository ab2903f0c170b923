/*
 * Screen of matches to run: a banner image, a three-column grid of matches and a single "finals"
 * entry. onCreate starts three requests: the banner, the match list of type "2" for the grid and
 * the match list of type "3" for the finals. All three results are handled on the main thread. The
 * grid and the finals text both lead to the match details screen, and before opening it they call
 * team and group join-info helpers for that match. Error and failure callbacks do nothing.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.BannerModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.ui.racers.adapter.RunWhereAdapter;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RunWhereActivity extends BaseActivity implements RunWhereAdapter.OnClickItemListener {

    @BindView(R.id.mImageView) ImageView mImageView;
    @BindView(R.id.mFinalsView) TextView mFinalsView;
    @BindView(R.id.mMatchRules) TextView mMatchRules;
    @BindView(R.id.mScrollView) NestedScrollView mScrollView;
    @BindView(R.id.mRecycleView) RecyclerView mRecycleView;
    @BindView(R.id.mMultiStatusView) MultiStatusView mMultiStatusView;

    /**
     * The backing list owned by the grid adapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<MatchListModel> mMatchListModels = new ArrayList<>();
    private RunWhereAdapter mRunWhereAdapter;
    /**
     * First entry of the type "3" result; it stays null until that request returns data, and
     * finals clicks are ignored while it is null.
     */
    private MatchListModel mFinalMatchModel;

    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,RunWhereActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_where_run,true,3));
        ButterKnife.bind(this);
        initToolBarLayout();
        initRecycleView();
        initScrollView();
        toGetImportantBanner();
        // The two list requests are independent and may complete in either order; the type passed
        // in decides which views the result updates.
        toGetMatchList("2");
        toGetMatchList("3");
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("跑遍四川",getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycleView(){
        mRunWhereAdapter = new RunWhereAdapter(this,mMatchListModels);
        // Three columns per row; the adapter decides what each cell shows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mRunWhereAdapter);
        mRunWhereAdapter.setOnClickItemListener(this);
    }

    private void initScrollView(){
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // Runs RacerUtils.isDisplay against the banner image on every scroll change.
                RacerUtils.isDisplay(RunWhereActivity.this,mImageView);
            }
        });
    }

    @OnClick({R.id.mFinalsView,R.id.mMatchRules})
    void click(View view){
        switch (view.getId()){
            case R.id.mMatchRules:
                MatchRuleActivity.intentActivity(this,0,"竞赛规程");
                break;
            case R.id.mFinalsView:
                if(mFinalMatchModel == null){
                    return;
                }
                // Same sequence as a grid item click: the two join-info helpers for the match id,
                // then the details screen.
                RacerApiUtils.toGetTeamJoinInfo(this,mFinalMatchModel.getMatchId());
                RacerApiUtils.toGetGroupJoinInfo(this,mFinalMatchModel.getMatchId());
                MatchDetailsActivity.intentActivity(this,mFinalMatchModel.getMatchId());
                break;
            default: break;
        }
    }

    @SuppressLint("CheckResult")
    private void toGetImportantBanner(){
        RetrofitService.getService(this)
                .toGetImportantBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerModel>(this,false) {
                    @Override
                    public void onSuccess(BannerModel data) {
                        // The banner's image path is turned into a full URL by
                        // RacerUtils.getImageUrl before Glide loads it into the header image.
                        String imageUrl = RacerUtils.getImageUrl(data.getImg());
                        GlideUtils.withCorner(RunWhereActivity.this,imageUrl,3,mImageView, 2);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void toGetMatchList(final String mType){
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",mType);
        RetrofitService.getService(this)
                .toGetMatchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchListData>(this,true) {
                    @Override
                    public void onSuccess(MatchListData data) {
                        // A null body shows the empty state only for the grid request; the
                        // finals one leaves the screen as it is.
                        if(data==null){
                            if(mType.equals("2")){
                                mMultiStatusView.showEmpty();
                            }
                            return;
                        }
                        // Type "2" fills the grid. Any other type is treated as the finals request
                        // and only updates the finals entry.
                        if(mType.equals("2")){
                            mMultiStatusView.showContent();
                            // Clearing before addAll replaces old results rather than appending.
                            // addAll needs getContent() to be non-null, or it throws.
                            mMatchListModels.clear();
                            List<MatchListModel> list = data.getContent();
                            mMatchListModels.addAll(list);
                            // An empty content list switches back to the empty state right after
                            // showContent, so an empty grid never shows as content.
                            if(mMatchListModels.size()==0){
                                mMultiStatusView.showEmpty();
                            }
                            mRunWhereAdapter.notifyDataSetChanged();
                        }else {
                            List<MatchListModel> list = data.getContent();
                            // Only the first finals match is kept; with a null or empty list the
                            // previous finals model and text stay as they were.
                            if(list!=null && list.size()>0){
                                mFinalMatchModel = list.get(0);
                                mFinalsView.setText(list.get(0).getCity());
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    /**
     * The position indexes mMatchListModels directly, so it must come from the adapter that shares
     * this list.
     */
    @Override public void onClickItem(int position) {
        MatchListModel model = mMatchListModels.get(position);
        RacerApiUtils.toGetTeamJoinInfo(this,model.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(this,model.getMatchId());
        MatchDetailsActivity.intentActivity(this,model.getMatchId());
    }

}
