/*
 * Collects a feedback report made of a text description, an optional phone number, a feedback type
 * and up to four pictures, and submits it to the server. The type is picked on a separate screen
 * whose result arrives in onActivityResult. Each picture is uploaded as soon as it is picked, and
 * its server path is kept for the final submission. Deleting a picture from the grid also drops
 * its server path. On commit, the form is validated, the stored paths are joined into one string,
 * and everything is posted as one question model.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.QuestionModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.adapter.FeedbackAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.SoftKeyBoardUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.pick.PicturePickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity implements FeedbackAdapter.OnClickItemListener {
    @BindView(R.id.view_keybord)
    View view_keybord;

    @BindView(R.id.mContentInfoView)
    TextInputEditText mContentInfoView;
    @BindView(R.id.mMobileEdit)
    EditText mMobileEdit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mFeedBackString)
    TextView mFeedBackString;
    @BindView(R.id.mNumberCode)
    TextView mNumberCode;


    /**
     * Shared with the adapter as its data, so every change here must be followed by
     * notifyDataSetChanged. It holds the picked pictures in order, followed by one trailing null
     * slot while fewer than four are picked.
     */
    private List<LocalMedia> mLocalMedias = new ArrayList<>();
    /**
     * Server paths of finished uploads in the order the uploads completed, not the order the
     * pictures were picked; toQuestion joins them into the question's image field.
     */
    private List<String> mFeedImgs = new ArrayList<>();
    /**
     * Server path of each uploaded picture, keyed by the local file that was uploaded.
     */
    private Map<String, String> mUploadedPaths = new HashMap<>();
    private FeedbackAdapter mFeedBackAdapter;
    /**
     * Stays null until the type screen returns a result, and is then sent unchanged as the
     * question type.
     */
    private String mFeedTypeId;
    private String mFeedTypeString;

    public static void intentActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_feedback, true, 1));
        ButterKnife.bind(this);

        initToolBarLayout();

        initRecycleView();
        SoftKeyBoardUtils.initEditHight(this, view_keybord);
    }

    private void initRecycleView() {
        // The trailing null is the empty slot that follows the chosen pictures; selectPath inserts
        // before it and onClickItem restores it.
        mLocalMedias.add(null);
        mFeedBackAdapter = new FeedbackAdapter(this, mLocalMedias);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mFeedBackAdapter);
        mFeedBackAdapter.setOnClickItemListener(this);
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("意见反馈");
        getToolBarLayout().setUse("", null);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Validates the form, builds a QuestionModel from the current fields and the uploaded paths,
     * and posts it. The first failed check shows a toast and stops before any request is made.
     */
    private void toQuestion() {
        String info = mContentInfoView.getText().toString().trim();
        if (StringUtils.isEmpty(info)) {
            ToastUtils.show(this, "请输入您的问题和意见!");
            return;
        }
        // The length is counted after trimming, so "  123456789  " counts as 9 characters and is
        // rejected, while a 10-character text passes.
        if (info.length() < 10) {
            ToastUtils.show(this, "请输入不小于10的字符!");
            return;
        }

        String mobile = mMobileEdit.getText().toString().trim();
        // The phone number is optional: an empty field skips the format check and is sent as an
        // empty contact.
        if (!StringUtils.isEmpty(mobile)) {
            if (!StringUtils.isPhoneNumber(mobile)) {
                ToastUtils.show(this, this.getResources().getString(R.string.err_phone_format));
                return;
            }
        }

        QuestionModel model = new QuestionModel();
        model.setQuestionType(mFeedTypeId);
        // Assumes a cached user exists; type() only calls this method after isLogin succeeds.
        model.setUserId(CacheUtils.getUserModel(this).getId());

        StringBuilder mStringBuilder = new StringBuilder();
        // Joins the paths with commas and no trailing separator, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg" and no uploads give "".
        for (int i = 0; i < mFeedImgs.size(); i++) {
            if (i > 0) {
                mStringBuilder.append(",");
            }
            mStringBuilder.append(mFeedImgs.get(i));
        }
        model.setQuestionImg(mStringBuilder.toString());
        model.setQuestionSub(info);

        model.setContactInfo(mobile);

        // Success shows an acknowledgement toast and a failure shows an error toast. The activity
        // stays open and the form keeps its contents.
        RetrofitService.getService(this)
                .toQuestion(RacerUtils.getRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, false) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show(FeedBackActivity.this, "我们已接收到您的反馈!");
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        ToastUtils.show(FeedBackActivity.this, "反馈提交失败,请重试!");
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        ToastUtils.show(FeedBackActivity.this, "反馈提交失败,请重试!");
                    }
                });
    }

    /**
     * Uploads one local file as a multipart form field named "files". On success, the returned
     * server path is recorded in both mFeedImgs and mUploadedPaths. On failure, only a toast is
     * shown, so the picture stays in the grid with no server path.
     */
    private void toUpFileImg(String filename) {
        File file = new File(filename);
        RequestBody requestFile = RequestBody.Companion.create(file, MultipartBody.FORM);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

        RetrofitService.getService(this)
                .toUpFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel model) {
                        mFeedImgs.add(model.getPath());
                        // Keyed by the same "" + compress path string that onClickItem builds, so
                        // a later deletion can find this upload's server path.
                        mUploadedPaths.put(filename, model.getPath());
                        ToastUtils.show(FeedBackActivity.this, "图片上传成功");
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        ToastUtils.show(FeedBackActivity.this, "图片上传失败,请删除后重新选择");
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        ToastUtils.show(FeedBackActivity.this, "图片上传失败,请删除后重新选择");
                    }
                });
    }

    @OnClick({R.id.mFeedBackTypeView, R.id.mCommitView})
    void type(View view) {
        switch (view.getId()) {
            case R.id.mFeedBackTypeView:
                FeedBackTypeActivity.intentActivityForResult(this);
                break;
            case R.id.mCommitView:
                // Submission is gated on login because toQuestion reads the cached user id.
                if (isLogin(this)) {
                    toQuestion();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs first so that picker results are handled; the feedback type result below is handled
        // separately by its result code.
        PicturePickUtils.onActivityResult(requestCode, resultCode, intent, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> localMedia) {
                // Inserts before the trailing null slot. For example, [a, null] becomes [a, b,
                // null] and the label shows (2/4).
                mLocalMedias.add(mLocalMedias.size() - 1, localMedia.get(0));
                mNumberCode.setText("(" + (mLocalMedias.size() - 1) + "/4)");
                // After a fourth picture the list is [a, b, c, d, null] (size 5), so the null slot
                // is dropped to cap the grid at four pictures with no empty slot.
                if (mLocalMedias.size() >= 5) {
                    mLocalMedias.remove(mLocalMedias.size() - 1);
                }
                mFeedBackAdapter.notifyDataSetChanged();

                // The upload starts right after the grid updates, so the picture shows before its
                // path is known.
                toUpFileImg("" + localMedia.get(0).getCompressPath());
            }
        });

        // Result code 1 is what FeedBackTypeActivity sets on every exit, so any return from that
        // screen fills or replaces the type.
        if (resultCode == 1 && intent != null) {
            if (intent.hasExtra("mFeedTypeId")) {
                mFeedTypeId = intent.getStringExtra("mFeedTypeId");
            }
            if (intent.hasExtra("mFeedTypeString")) {
                mFeedTypeString = intent.getStringExtra("mFeedTypeString");
                if (!StringUtils.isEmpty(mFeedTypeString)) {
                    mFeedBackString.setText(mFeedTypeString);
                }
            }
        }
    }

    @Override
    public void onClickItem(int position) {
        // Ignores positions past the end of the list.
        if (position >= mLocalMedias.size()) return;
        LocalMedia removed = mLocalMedias.remove(position);
        // If the list was full with four pictures and no slot, removing one leaves a picture last,
        // so the empty slot is added back. Example: [a, b, c, d] becomes [b, c, d, null].
        if (mLocalMedias.get(mLocalMedias.size() - 1) != null) {
            mLocalMedias.add(null);
        }
        // Removing the null slot, or a picture whose upload has not succeeded, finds no mapping,
        // so mFeedImgs is left unchanged.
        String path = removed == null ? null : mUploadedPaths.remove("" + removed.getCompressPath());
        if (path != null) {
            mFeedImgs.remove(path);
        }
        mFeedBackAdapter.notifyDataSetChanged();
        if (mLocalMedias.size() > 0) {
            // After the fixup above, the list always ends in the null slot here, so size minus one
            // is the picture count.
            mNumberCode.setText("(" + (mLocalMedias.size() - 1) + "/4)");
        }
    }

    @Override
    public void onClickMore() {
        // Opens the picture picker; the chosen picture comes back through onActivityResult and
        // selectPath.
        PicturePickUtils.pickPicture(this, false, false, true);
    }
}
