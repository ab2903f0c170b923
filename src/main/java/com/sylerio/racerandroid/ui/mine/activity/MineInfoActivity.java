/*
 * Shows the signed-in user's cached profile and lets them edit and upload it. onCreate binds the
 * views and fills them from CacheUtils.getUserModel. It then builds mEditTextList and disables
 * every view in it. The toolbar's right button first enables that list, and a second tap runs
 * toUpdate, which copies the field texts into the cached model, checks the birthday and ID formats
 * and posts the model. On success the server's values are written back to the cache and the list
 * is disabled again; sex and birthday join the list only while their cached values are empty, so
 * once set they stay locked.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本资料
 */
public class MineInfoActivity extends BaseActivity {

    @BindView(R.id.mNickNameEdit)
    EditText mNickNameEdit;
    @BindView(R.id.mSexSub)
    TextView mSexSub;
    @BindView(R.id.mBirthdaySub)
    TextView mBirthdaySub;
    @BindView(R.id.mSexEdit)
    TextView mSexEdit;
    @BindView(R.id.mBirthdayEdit)
    TextView mBirthdayEdit;
    @BindView(R.id.mHeightEdit)
    EditText mHeightEdit;
    @BindView(R.id.mWeightEdit)
    EditText mWeightEdit;
    @BindView(R.id.mRealNameEdit)
    EditText mRealNameEdit;
    @BindView(R.id.mCardEdit)
    EditText mCardEdit;
    @BindView(R.id.mChangeView)
    TextView mChangeView;
    @BindView(R.id.mIDEdit)
    EditText mIDEdit;
    //是否允许编辑
    private boolean isEditEnable = true;
    //EditText集合
    private List<View> mEditTextList = new ArrayList<>();
    //证件号码
    private String mCardString = "";
    /**
     * Masked form of the cached identity number as shown in mCardEdit; it stays null when the
     * cached number is empty. toUpdate compares the field text with it to tell an untouched field
     * from a new entry.
     */
    private String hideIdcard;


    /**
     * Starts the screen with no extras; all shown data comes from the cache.
     */
    public static void intentActivity(Context mContext) {
        Intent intent = new Intent(mContext, MineInfoActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_info, true, 1));
        // Must run before the init methods, since the annotated view fields are null until bound.
        ButterKnife.bind(this);
        initToolBarLayout();
        // Fills the texts first, then initEditTextView decides locking; that decision reads the
        // cache, not these texts.
        initBasicData();
        initEditTextView();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("个人资料");
        getToolBarLayout().setUse("编辑", null);

        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The right toolbar button toggles. When isEditEnable is true, a tap unlocks the collected
        // views and relabels the button 保存. Otherwise the tap submits through toUpdate. The flag
        // flips when edit mode starts and flips back only after a successful save.
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditEnable) {
                    //切换到编辑模式
                    getToolBarLayout().setUse("保存", null);
                    for (View editTextView : mEditTextList) {
                        editTextView.setEnabled(true);
                    }
                    isEditEnable = !isEditEnable;
                } else {
                    toUpdate();
                }
            }
        });


    }


    /**
     * Without a cached user the fields keep their layout defaults. mIDEdit gets the user id but is
     * never added to mEditTextList, so the edit toggle does not change it.
     */
    private void initBasicData() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        }

        mIDEdit.setText(userModel.getId());
        mNickNameEdit.setText(userModel.getNickName());
        mSexEdit.setText(RacerUtils.getSexString(userModel.getSex()));
        mBirthdayEdit.setText(userModel.getBirthday());
        mHeightEdit.setText(userModel.getHeight());
        mWeightEdit.setText(userModel.getWeight());
        mRealNameEdit.setText(userModel.getRealName());

        // The real number is never put in the field; only the text from StringUtils.hideId is
        // shown, and hideIdcard keeps it for the comparison in toUpdate.
        if (!StringUtils.isEmpty(userModel.getIdentityId())){
            hideIdcard = StringUtils.hideId(userModel.getIdentityId());
            mCardEdit.setText(hideIdcard);
        }
    }

    /**
     * All three views are in mEditTextList at most, so taps arrive only in edit mode; a sex or
     * birthday already on record stays disabled and never reaches here.
     */
    @OnClick({R.id.mBirthdayEdit, R.id.mChangeView, R.id.mSexEdit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.mSexEdit:
                //性别
                RacerUtils.hideSoftKeyboard(this, view);
                // The picker writes its selection straight into mSexEdit, and toUpdate reads it
                // back from that text, so no other field holds the choice.
                PickDataUtils.getCustormPick(this, PickDataUtils.getSexList(), mSexEdit);
                break;
            case R.id.mBirthdayEdit:
                //出生日期
                RacerUtils.hideSoftKeyboard(this, view);
                // The date picker likewise writes into mBirthdayEdit, whose text toUpdate later
                // checks with StringUtils.isAge.
                PickDataUtils.getTimePick(this, mBirthdayEdit);
                break;
            case R.id.mChangeView:
                //切换认证模式
                ProfessionChooseActivity.intentActivity(MineInfoActivity.this, 2);
                finish();
                break;

        }
    }


    /**
     * Runs once from onCreate, so the set of unlockable views is fixed for the life of the screen,
     * even after a save fills sex or birthday.
     */
    private void initEditTextView() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel != null) {
            // A sex already on record is locked for good: the view is disabled outside the list
            // and its label greyed with color_999999.
            if (StringUtils.isEmpty(userModel.getSex())) {
                mEditTextList.add(mSexEdit);
            } else {
                //进行不可编辑
                mSexEdit.setEnabled(false);
                mSexSub.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }

            if (StringUtils.isEmpty(userModel.getBirthday())) {
                mEditTextList.add(mBirthdayEdit);
            } else {
                //进行不可编辑
                mBirthdayEdit.setEnabled(false);
                mBirthdaySub.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
        }else{
            // With no cached user nothing is known, so both join the list; toUpdate still returns
            // early in that case.
            mEditTextList.add(mSexEdit);
            mEditTextList.add(mBirthdayEdit);
        }

        // These are always unlockable, whatever the cache holds.
        mEditTextList.add(mNickNameEdit);
        mEditTextList.add(mHeightEdit);
        mEditTextList.add(mWeightEdit);
        mEditTextList.add(mRealNameEdit);
        mEditTextList.add(mCardEdit);
        mEditTextList.add(mChangeView);


        // Start read-only; the toolbar listener enables this same list and onSuccess disables it
        // again.
        for (View v : mEditTextList) {
            v.setEnabled(false);
        }

    }

    /**
     * 进行基本信息的编辑
     */
    private void toUpdate() {
        // Every field is trimmed, so whitespace-only input becomes an empty string before it is
        // stored or validated.
        String mUpdateNick = mNickNameEdit.getText().toString().trim();
        String mUpdateSex = mSexEdit.getText().toString().trim();
        String mUpdateBirth = mBirthdayEdit.getText().toString().trim();
        String mUpdateHeight = mHeightEdit.getText().toString().trim();
        String mUpdateWeigth = mWeightEdit.getText().toString().trim();
        String mUpdateName = mRealNameEdit.getText().toString().trim();
        mCardString = mCardEdit.getText().toString().trim();

        // Edits go onto the model read from the cache; if no user is cached the tap does nothing
        // and edit mode stays on.
        final UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        }
        userModel.setNickName(mUpdateNick);
        userModel.setRealName(mUpdateName);
        // RacerUtils.getSex turns the displayed text back into the stored sex value, the reverse
        // of the getSexString call in initBasicData.
        userModel.setSex(RacerUtils.getSex(mUpdateSex));
        userModel.setBirthday(mUpdateBirth);
        userModel.setHeight(mUpdateHeight);
        userModel.setWeight(mUpdateWeigth);
        //证件号码不能为隐藏的值
        if (mCardString.equals(hideIdcard)){
            // An untouched card field still holds the masked text, so the cached number is kept
            // instead of sending the mask; any other text, including empty, replaces it. When
            // hideIdcard is null, equals() is false and the typed text is used.
            userModel.setIdentityId(userModel.getIdentityId());
        }else{
            userModel.setIdentityId(mCardString);
        }

        //进行验证是否成功
        //验证时间格式
        if (!StringUtils.isEmpty(mUpdateBirth)) {
            // An empty birthday skips this check and is sent as empty; a non-empty one failing
            // StringUtils.isAge stops the save with the err_age toast.
            if (!StringUtils.isAge(mUpdateBirth)) {
                ToastUtils.show(this, getResources().getString(R.string.err_age));
                return;
            }
        }

        //不为空时校验证件号码格式
        if (!StringUtils.isEmpty(mCardString)) {
            if (!StringUtils.isIdentify(mCardString)) {
                // The masked text would fail isIdentify, so it is let through; any other non-empty
                // text must pass the format check or the save stops with err_identify_format.
                if (!mCardString.equals(hideIdcard)){
                    ToastUtils.show(this, getResources().getString(R.string.err_identify_format));
                    return;
                }
            }
        }


        // The request runs on the io scheduler and the callbacks on the main thread, so the
        // handlers below may touch views directly.
        RetrofitService.getService(this)
                .toUpdate(RacerUtils.getRequestBody(userModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // Reads the cache again and copies only the seven profile fields from the
                        // server's reply into it before saving, so other cached fields come from
                        // this fresh read.
                        UserModel model = CacheUtils.getUserModel(MineInfoActivity.this);
                        model.setNickName(userModel.getNickName());
                        model.setSex(userModel.getSex());
                        model.setBirthday(userModel.getBirthday());
                        model.setHeight(userModel.getHeight());
                        model.setWeight(userModel.getWeight());
                        model.setRealName(userModel.getRealName());
                        model.setIdentityId(userModel.getIdentityId());
                        CacheUtils.saveUserModel(MineInfoActivity.this, model);
                        ToastUtils.show(MineInfoActivity.this, "基本资料编辑成功");
                        getToolBarLayout().setUse("编辑", null);
                        // Back to read-only, and the next toolbar tap enters edit mode again.
                        isEditEnable = true;
                        for (View v : mEditTextList) {
                            v.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // On failure or error only a toast is shown; isEditEnable stays false, so
                        // the fields remain enabled and the next toolbar tap retries toUpdate.
                        ToastUtils.show(MineInfoActivity.this, failtureModel.getFailMessage());
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        ToastUtils.show(MineInfoActivity.this, errModel.getErrString());
                    }
                });

    }
}
