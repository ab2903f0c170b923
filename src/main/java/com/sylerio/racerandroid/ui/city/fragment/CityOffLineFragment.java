/*
 * Shows two horizontal rows of regions from the service's offline-regions call, plus a banner made
 * by layering downloaded region images under a bundled top drawable. onCreateView binds views,
 * gives each RecyclerView an adapter over one of the fragment's two lists, then fetches;
 * onHiddenChanged fetches again each time the fragment is shown. On success both lists are
 * cleared, refilled by region status and their adapters notified. The banner is built only while
 * bitCreated is false, on a worker thread that posts its views back to the UI thread.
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

public class CityOffLineFragment extends BaseFragment {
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
     * Each adapter is given one of the lists below and reads it directly, so the lists are cleared
     * and refilled in place before notifying; assigning a new list would leave the adapter on the
     * old one.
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
        // penaltyLog only logs disk reads, disk writes and network use, and the policy covers the
        // whole calling thread, not just this fragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(policy);
        ButterKnife.bind(this, view);

        initRecycleView();
        toGetOffLineRegions();
    }

    /**
     * 初始化Recycleview
     */
    private void initRecycleView() {
        // The first row scrolls sideways; the second row gets its own manager because a
        // RecyclerView will not accept a LayoutManager already attached to another one.
        LinearLayoutManager RuningLayoutManager = new LinearLayoutManager(getActivity());
        RuningLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPre.setLayoutManager(RuningLayoutManager);

        mCityMatchPreAdapter = new CityMatchAdapter(getActivity(), mPreCityMatchModels);
        mRecyclerViewPre.setAdapter(mCityMatchPreAdapter);
        mCityMatchPreAdapter.setClickCityItem(new CityMatchAdapter.OnClickCityItem() {
            @Override
            public void clickCity(int index) {
                // The index is looked up in the list at click time, so after a refresh it points
                // into the refilled content.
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
     * Stays false until the banner views are added in the posted runnable; once true, later
     * fetches refresh only the two rows.
     */
    private boolean bitCreated = false;

    /**
     * 获取赛区信息
     */
    private void toGetOffLineRegions() {
        // The request runs on an io thread and results arrive on the main thread, which is what
        // lets onSuccess touch views and adapters directly.
        RetrofitService.getService(getActivity()).toGetOffLineRegions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CityRegionsModel>>(getActivity(), true) {
                    @Override
                    public void onSuccess(List<CityRegionsModel> cityRegionsModels) {
                        // Both rows start as content; the size checks below switch a row back to
                        // empty if it gets no items.
                        mPreMultiStatusView.showContent();
                        mEndMultiStatusView.showContent();
                        //清除原有数据
                        mPreCityMatchModels.clear();
                        mEndCityMatchModels.clear();

                        // Holds the image of every region in the response, even ones whose status
                        // puts them in neither row, so all of them feed the banner.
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
                                // "4" or "5" goes to the first row, "2" to the second, and any
                                // other value, null included, is dropped. For statuses "5", "2",
                                // "3" each row gets one item and the third region shows up only
                                // through its image.
                                if ("4".equals(isEnd) || "5".equals(isEnd)) {
                                    mPreCityMatchModels.add(new CityModel(regionId, logo, regionName));
                                } else if ("2".equals(isEnd)) {
                                    mEndCityMatchModels.add(new CityModel(regionId, logo, regionName));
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
                                // The drawable's size sets the banner: a 1080 by 400 top image
                                // gives a 1130 by 450 canvas, and each download is passed to
                                // BitmapUtils.getNewBitmap with 1080 and 400.
                                Bitmap topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_racer_region_top);
                                Bitmap desBitmap = Bitmap.createBitmap(topBitmap.getWidth() + 50, topBitmap.getHeight() + 50, topBitmap.getConfig());
                                // 得到Canvas对象
                                Canvas canvas = new Canvas(desBitmap);
                                Paint paint = new Paint();
                                // 清空RelativeLayout
                                mImgCityR.removeAllViews();

                                // Downloads run off the main thread; the worker draws into the
                                // canvas made above and hands the finished composite back only
                                // through mImgCityR.post.
                                new Thread(() -> {
                                for (int i = 0; i < img_urls.size(); i++) {
                                    Bitmap bitmap = null;
                                    try {
                                        // Any Throwable from building the URL or downloading
                                        // leaves bitmap null, and that region is skipped.
                                        bitmap = NetUtils.returnBitMap(RacerUtils.getImageUrl(img_urls.get(i)));
                                    } catch (Throwable throwable) {

                                    }
                                    if (null != bitmap) {
                                        bitmap = BitmapUtils.getNewBitmap(bitmap, topBitmap.getWidth(), topBitmap.getHeight());

                                        // Every image is drawn at the origin, so each later one
                                        // covers earlier ones wherever it is opaque; the extra
                                        // 50-pixel strip on the right and bottom is never drawn
                                        // here.
                                        canvas.drawBitmap(bitmap, 0, 0, paint);
                                    }
                                }
                                // The block runs on the UI thread; if the fragment has lost its
                                // activity by then it returns before setting bitCreated, so the
                                // next successful fetch builds the banner again.
                                mImgCityR.post(() -> {
                                if (getActivity() == null) return;
                                ImageView img1 = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_image_item, null);
                                // Glide is asked for the composite at the top image's width and
                                // height, not at the composite's larger size.
                                Glide.with(getActivity()).load(desBitmap).override(topBitmap.getWidth(), topBitmap.getHeight()).into(img1);
                                mImgCityR.addView(img1);

                                ImageView img2 = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_image_item, null);
                                // RelativeLayout draws later children above earlier ones, so img2,
                                // holding the bundled top image, sits over the composite.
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
                            // The lists were cleared above, so notifying makes both rows drop what
                            // the previous fetch showed.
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
        // Each return to visible refetches and rebuilds both rows; the banner is rebuilt only if
        // bitCreated is still false.
        if (!hidden) {
            toGetOffLineRegions();
        }
    }
}
