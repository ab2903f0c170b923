/*
 * Lists feedback types fetched from the server and returns the chosen type's id and name to the
 * caller. Every exit, whether by item tap, toolbar back or the back key, sets result code 1 with
 * the extras "mFeedTypeId" and "mFeedTypeString". Backing out returns the fixed pair id 7 and name
 * 其他, so the caller never receives an empty choice. Results are written into the activity's own
 * launch intent.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.HelpModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.adapter.FeedTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseActivity implements FeedTypeAdapter.OnClickItemListener {

    /**
     * The request code used when the feedback screen launches this one; the result code returned
     * is a separate literal 1.
     */
    public static final int CODE_REQUEST = 1;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    private FeedTypeAdapter mFeedTypeAdapter;
    /**
     * Shared with the adapter as its data; it fills once, when the fetch completes.
     */
    private List<HelpModel> mFeedTypeModels = new ArrayList<>();


    public static void intentActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackTypeActivity.class));
    }

    public static void intentActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FeedBackTypeActivity.class), CODE_REQUEST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_feedback_type, true, 1));
        ButterKnife.bind(this);

        initToolBarLayout();

        initRecycleView();

        // Fetches the top-level types, using "0" as the parent id.
        toGetHelpers("0");
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("反馈类型");
        getToolBarLayout().setUse("", null);
        // Toolbar back returns the same fixed type as the back key, so both ways out produce a
        // result.
        getToolBarLayout().setOnFinishClickListener(view -> {
            Intent intent = getIntent();
            intent.putExtra("mFeedTypeId", "" + 7);
            intent.putExtra("mFeedTypeString", "其他");
            setResult(1, intent);
            FeedBackTypeActivity.this.finish();
        });
        getToolBarLayout().setOnUseClickListener(view -> {
        });
    }

    private void initRecycleView() {
        mFeedTypeAdapter = new FeedTypeAdapter(this, mFeedTypeModels);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mFeedTypeAdapter);
        mFeedTypeAdapter.setOnClickItemListener(this);    }
    /**
     * Appends the fetched types to the shared list and refreshes the adapter. A null payload or
     * any failure leaves the list empty, with no message shown.
     */
    private void toGetHelpers(String parentId) {

        RetrofitService.getService(this)
                .toGetHelpers(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<HelpModel,Object>>(this, true) {
                    @Override
                    public void onSuccess(ContentData<HelpModel,Object> data) {
                        if(data != null) {
                            mFeedTypeModels.addAll(data.getContent());
                            mFeedTypeAdapter.notifyDataSetChanged();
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

    @Override
    public void onClickItem(int position) {
        // Reuses the launch intent to carry the result extras; the id and name are converted to
        // strings with "" + value.
        Intent intent = getIntent();
        intent.putExtra("mFeedTypeId", ""+mFeedTypeModels.get(position).getId());
        intent.putExtra("mFeedTypeString", ""+mFeedTypeModels.get(position).getQuestionName());
        setResult(1, intent);
        FeedBackTypeActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true keeps the default back handling from
        // running, so finish is called only once with the result set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("mFeedTypeId", "" + 7);
            intent.putExtra("mFeedTypeString", "其他");
            setResult(1, intent);
            FeedBackTypeActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
