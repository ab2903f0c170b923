/*
 * Shows two horizontal rows of regions from the service's regions call, plus a banner made by
 * layering downloaded region images under a bundled top drawable. onCreateView binds views, gives
 * each RecyclerView an adapter over one of the fragment's two lists, then fetches; onHiddenChanged
 * fetches again whenever the fragment is shown. On success the lists are cleared, refilled by
 * region status and their adapters notified. While bitCreated is false a worker thread builds the
 * banner and posts its views back to the UI thread.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.CityDetailActivity;
import com.sylerio.racerandroid.ui.city.adapter.CityMatchAdapter;
import com.sylerio.racerandroid.ui.city.been.CityModel;
import com.sylerio.racerandroid.ui.city.been.CityRegionsModel;
import com.sylerio.racerandroid.utils.NetUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.BitmapUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityOnLineFragment extends BaseFragment {
    @BindView(R.id.mScrollSubView)
    LinearLayout mScrollSubView;
    @BindView(R.id.mImgCityR)
    RelativeLayout mImgCityR;
    @BindView(R.id.mPreMultiStatusView)
    MultiStatusView mPreMultiStatusView;
    @BindView(R.id.mRecyclerViewPre)
    RecyclerView mRecyclerViewPre;
    @BindView(R.id.mEndMultiStatusView)
    MultiStatusView mEndMultiStatusView;
    @BindView(R.id.mmRecyclerViewEnd)
    RecyclerView mmRecyclerViewEnd;

    /**
     * The adapters read the two lists below directly, so the lists must be cleared and refilled in
     * place and then notified; replacing a list object would leave its adapter showing the old
     * one.
     */
    private CityMatchAdapter mCityMatchPreAdapter, mCityMatchEndAdapter;
    private List<CityModel> mPreCityMatchModels = new ArrayList<>();
    private List<CityModel> mEndCityMatchModels = new ArrayList<>();

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_online, false);
    }

    @Override
    public void onCreateView(View view) {
        // penaltyLog only logs disk reads, disk writes and network use; the policy applies to the
        // whole thread calling onCreateView.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(policy);
        ButterKnife.bind(this, view);

        initRecycleView();
        toGetRegions();
    }

    /**
     * 初始化Recycleview
     */
    private void initRecycleView() {
        // Nested scrolling is turned off for the container that holds both rows.
        mScrollSubView.setNestedScrollingEnabled(false);
        // The first row scrolls sideways; the second gets a separate manager since one
        // LayoutManager cannot be attached to two RecyclerViews.
        LinearLayoutManager RuningLayoutManager = new LinearLayoutManager(getActivity());
        RuningLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPre.setLayoutManager(RuningLayoutManager);

        mCityMatchPreAdapter = new CityMatchAdapter(getActivity(), mPreCityMatchModels);
        mRecyclerViewPre.setAdapter(mCityMatchPreAdapter);
        mCityMatchPreAdapter.setClickCityItem(new CityMatchAdapter.OnClickCityItem() {
            @Override
            public void clickCity(int index) {
                // The index is resolved against the list when tapped, so it follows whatever the
                // latest fetch put there.
                CityDetailActivity.intentActivity(getActivity(), mPreCityMatchModels.get(index).getCityName(), mPreCityMatchModels.get(index).getCityCode());
            }
        });

        LinearLayoutManager EndLayoutManager = new LinearLayoutManager(getActivity());
        EndLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mmRecyclerViewEnd.setLayoutManager(EndLayoutManager);
        mCityMatchEndAdapter = new CityMatchAdapter(getActivity(), mEndCityMatchModels);
        mmRecyclerViewEnd.setAdapter(mCityMatchEndAdapter);
        mCityMatchEndAdapter.setClickCityItem(new CityMatchAdapter.OnClickCityItem() {
            @Override
            public void clickCity(int index) {
                CityDetailActivity.intentActivity(getActivity(), mEndCityMatchModels.get(index).getCityName(), mEndCityMatchModels.get(index).getCityCode());
            }
        });
    }

    /**
     * False until the banner views are added in the posted runnable; after that, fetches only
     * refresh the rows.
     */
    private boolean bitCreated = false;

    /**
     * 获取赛区信息
     */
    private void toGetRegions() {
        // Work happens on an io thread and the result is observed on the main thread, so onSuccess
        // may update views and adapters directly.
        RetrofitService.getService(getActivity()).toGetRegions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CityRegionsModel>>(getActivity(), true) {
                    @Override
                    public void onSuccess(List<CityRegionsModel> cityRegionsModels) {
                        // Rows are reset to content first; the size checks below put a row back to
                        // empty when it ends with no items.
                        mPreMultiStatusView.showContent();
                        mEndMultiStatusView.showContent();
                        //清除原有数据
                        mPreCityMatchModels.clear();
                        mEndCityMatchModels.clear();

                        // Collects the image of every region returned, including those whose
                        // status fits neither row; all of them go into the banner.
                        ArrayList<String> img_urls = new ArrayList<>();
                        if (null != cityRegionsModels && cityRegionsModels.size() > 0) {
                            //按城市状态分组
                            for (int i = 0; i < cityRegionsModels.size(); i++) {
                                CityRegionsModel cityRegionsModel = cityRegionsModels.get(i);
                                img_urls.add(cityRegionsModel.getRegionImg());
                                String isEnd = cityRegionsModel.getIsEnd();
                                String regionId = cityRegionsModel.getRegionId();
                                String regionName = cityRegionsModel.getRegionName();
                                String logo = cityRegionsModel.getLogo();
                                // "4" or "5" fills the first row, "2" the second, and other
                                // values, null included, are dropped. With statuses "4", "2", "1"
                                // each row gets one item and the last region appears only in the
                                // banner.
                                if ("4".equals(isEnd) || "5".equals(isEnd)) {
                                    mPreCityMatchModels.add(new CityModel(regionId,logo, regionName));
                                } else if ("2".equals(isEnd)) {
                                    mEndCityMatchModels.add(new CityModel(regionId,logo, regionName));
                                }
                            }

                            if (mPreCityMatchModels.size() == 0) {
                                mPreMultiStatusView.showEmpty();
                            }
                            if (mEndCityMatchModels.size() == 0) {
                                mEndMultiStatusView.showEmpty();
                            }

                            mCityMatchPreAdapter.notifyDataSetChanged();
                            mCityMatchEndAdapter.notifyDataSetChanged();

                            if (!bitCreated) {
                                // The top drawable fixes the banner size: a 720 by 300 image gives
                                // a 770 by 350 composite, and each download is passed to
                                // BitmapUtils.getNewBitmap with 720 and 300.
                                Bitmap topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_racer_region_top);
                                Bitmap desBitmap = Bitmap.createBitmap(topBitmap.getWidth() + 50, topBitmap.getHeight() + 50, topBitmap.getConfig());
                                // 得到Canvas对象
                                Canvas canvas = new Canvas(desBitmap);
                                Paint paint = new Paint();
                                // 清空RelativeLayout
                                mImgCityR.removeAllViews();

                                // Downloads run off the main thread; the worker draws into the
                                // canvas created above and returns the result only through
                                // mImgCityR.post.
                                new Thread(() -> {
                                for (int i = 0; i < img_urls.size(); i++) {
                                    Bitmap bitmap = null;
                                    try {
                                        // Any Throwable from the URL or download leaves bitmap
                                        // null, and that region is simply not drawn.
                                        bitmap = NetUtils.returnBitMap(RacerUtils.getImageUrl(img_urls.get(i)));
                                    } catch (Throwable throwable) {

                                    }
                                    if (null != bitmap) {
                                        bitmap = BitmapUtils.getNewBitmap(bitmap, topBitmap.getWidth(), topBitmap.getHeight());

                                        // All images go to the origin, so later ones cover earlier
                                        // ones wherever they are opaque; the 50-pixel strip on the
                                        // right and bottom is never drawn by this loop.
                                        canvas.drawBitmap(bitmap, 0, 0, paint);
                                    }
                                }
                                // The block runs on the UI thread; if the fragment has no activity
                                // by then it returns before bitCreated is set, so a later
                                // successful fetch builds the banner again.
                                mImgCityR.post(() -> {
                                if (getActivity() == null) return;
                                ImageView img1 = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_image_item, null);
                                // The composite is requested from Glide at the top image's width
                                // and height rather than its own larger size.
                                Glide.with(getActivity()).load(desBitmap).override(topBitmap.getWidth(), topBitmap.getHeight()).into(img1);
                                mImgCityR.addView(img1);

                                ImageView img2 = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_image_item, null);
                                // Added after img1, this view is drawn above it by RelativeLayout,
                                // so the bundled top image overlays the composite.
                                img2.setImageBitmap(topBitmap);
                                mImgCityR.addView(img2);

                                bitCreated = true;
                                });
                                }).start();
                            }
                        } else {
                            // No regions: both rows are emptied on screen too.
                            mPreMultiStatusView.showEmpty();
                            mEndMultiStatusView.showEmpty();
                            // Because the lists were cleared above, notifying empties both rows of
                            // earlier results.
                            mCityMatchPreAdapter.notifyDataSetChanged();
                            mCityMatchEndAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }
                });

    }

    /**
     * 监听切换页面是否显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("onHiddenChanged", "onHiddenChanged = " + hidden);
        // Becoming visible again triggers a fresh fetch that rebuilds both rows; the banner is
        // rebuilt only while bitCreated is false.
        if (!hidden) {
            toGetRegions();
        }
    }
}
