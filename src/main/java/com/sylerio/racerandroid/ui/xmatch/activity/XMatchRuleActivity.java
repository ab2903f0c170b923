/*
 * Shows the rules of one X match category. onCreate sets up the toolbar, then decodes the JSON
 * CategoryModel from the Intent; if it is present, it requests the rule by category id. It then
 * fills the header from the model. A successful response loads the rule image through Glide and
 * places the rule content in a WebFragment inside the container. The bottom buttons either open
 * sign-up after a login check or close the screen.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.XMatchRuleModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.fragment.WebFragment;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * X赛事规则界面
 */
public class XMatchRuleActivity extends BaseActivity {


    @BindView(R.id.mHeadLineView)
    TextView mHeadLineView;

    @BindView(R.id.mSubHeadView)
    TextView mSubHeadView;

    @BindView(R.id.mContainView)
    RelativeLayout mContainView;

    @BindView(R.id.mImageView)
    ImageView mImageView;

    /**
     * Set only when the Intent carries a non-empty JSON string; initBasicData and the sign-up
     * click read it.
     */
    private CategoryModel mCategoryModel;

    /**
     * Uses the same extra key as XMatchDetailActivity, so the detail screen's JSON passes straight
     * through.
     */
    public static void intentActivity(Context context, String jsonCategoryModel) {
        Intent intent = new Intent(context, XMatchRuleActivity.class);
        intent.putExtra("mJsonCategoryModel", jsonCategoryModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_x_rule, true, 1));
        // initIntentData must run before initBasicData, which reads the decoded model. The rule
        // request it starts delivers its result on the main thread later, after the header is
        // filled.
        ButterKnife.bind(this);
        //1.初始化toolBar
        initToolBarLayout();
        //2.初始化数据
        initIntentData();
        //3.初始化基本布局
        initBasicData();

    }


    /**
     * 初始化Fragment
     */
    private void initFragment(String content) {
        // Replaces the WebFragment in the container, also one restored after recreation. It is
        // called once for each successful rule response.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mContainView, WebFragment.getInstance(content));
        transaction.commit();
    }

    /**
     * 初始化基本布局
     */
    private void initBasicData() {
        // Dates are parsed and formatted the same way as on the detail screen. Without both times,
        // the subheading keeps its layout text.
        mHeadLineView.setText(mCategoryModel.getZhName());
        String beginTime = mCategoryModel.getBeginTime();
        String endTime = mCategoryModel.getEndTime();
        if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
            String startTime = DateUtils.longToStringYMD(Long.parseLong(beginTime));
            String stopTime = DateUtils.longToStringYMD(Long.parseLong(endTime));
            mSubHeadView.setText("比赛时间:" + startTime + "-" + stopTime);
        }
    }

    /**
     * 初始化数据
     */
    private void initIntentData() {
        String jsonCategoryModel = getIntent().getStringExtra("mJsonCategoryModel");
        if (!StringUtils.isEmpty(jsonCategoryModel)) {
            mCategoryModel = new Gson().fromJson(jsonCategoryModel, CategoryModel.class);
            // The rule request starts only after decoding, and uses the category id.
            toGetSignInfo(mCategoryModel.getId());
        }
    }

    /**
     * 初始化toolBar
     */
    private void initToolBarLayout() {
        // The title is fixed text. The right-hand icon closes the screen.
        getToolBarLayout().setContent("活动规则");
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_delete_gray));
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取规则详情
     */
    private void toGetSignInfo(String categoryId) {
        RetrofitService.getService(this)
                .toGetRuleByCatetoryId(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<XMatchRuleModel>(this, true) {
                    @Override
                    public void onSuccess(XMatchRuleModel xMatchRuleModel) {
                        // A null model is ignored, so neither image nor rule content is loaded.
                        if (xMatchRuleModel != null) {
                            // The image URL is built from the pic field by RacerUtils.getImageUrl.
                            GlideUtils.with(XMatchRuleActivity.this, RacerUtils.getImageUrl(xMatchRuleModel.getPic()), mImageView);
                            initFragment(xMatchRuleModel.getContent());
                        }
                    }

                    // Error and failure callbacks leave the screen without an image or rule
                    // content.
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @OnClick({R.id.mSignUpView, R.id.mGotoVote})
    void click(View view) {
        // Sign-up requires login. mGotoVote only finishes this screen.
        switch (view.getId()) {
            case R.id.mSignUpView://立即报名
                if (isLogin(this)) {
                    XMatchSignUpActivity.intentActivity(this, mCategoryModel.getId() + "", mCategoryModel.getZhName() + "");
                }
                break;
            case R.id.mGotoVote:
                finish();
                break;
        }
    }
}
