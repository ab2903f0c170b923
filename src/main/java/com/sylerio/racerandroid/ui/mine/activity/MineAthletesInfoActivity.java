/*
 * Shows an athlete's profile and lets the user edit it and send it to the server. On creation the
 * cached UserModel fills the views, and every editable view starts disabled. The toolbar button
 * toggles between view mode and edit mode. On save, isCorrect copies the views into the String
 * fields and validates them, then toUpdate sends those fields and writes the server's reply back
 * into the cache. The certificate image takes its own path: picker, then onActivityResult, then
 * toUpFileImg, which stores the uploaded path for the next save. isCorrect must run before
 * toUpdate, because toUpdate reads only the snapshot fields.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.ApiService;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.basicinfo.IDUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;
import com.sylerio.racerandroid.utils.pick.PicturePickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * All screen state lives in the fields below, and both the click handlers and the two network
 * callbacks read and change it on the main thread.
 */
public class MineAthletesInfoActivity extends BaseActivity {

    /**
     * isEditEnable 编辑按钮状态 默认为true
     * true  当前不可编辑，点击进入编辑
     * false 编辑中，点击保存
     */
    private boolean isEditEnable = true;


    /**
     * The views that the toolbar button enables and disables as a group. Sex and birthday are
     * added only when the cached profile lacks them, so once either is set it stays locked for
     * good.
     */
    private List<View> mEditTextList = new ArrayList<>();
    //真实姓名
    @BindView(R.id.mRealNameEdit)
    EditText mRealNameEdit;
    /**
     * These String fields are snapshots that isCorrect fills from the views and toUpdate sends.
     * The views are never read directly at save time.
     */
    private String mRealNameString = "";
    //性别
    @BindView(R.id.mSexEdit)
    TextView mSexEdit;
    /**
     * Holds the code that RacerUtils.getSex returns for the shown text, not the text itself.
     */
    private String mSexString = "";

    @BindView(R.id.mSexLayout)
    LinearLayout mSexLayout;
    @BindView(R.id.mSexSub)
    TextView mSexSub;
    //生日
    @BindView(R.id.mBirthdayEdit)
    TextView mBirthdayEdit;
    private String mBirthdayString = "";

    @BindView(R.id.mBirthdayLayout)
    LinearLayout mBirthdayLayout;
    @BindView(R.id.mBirthdaySub)
    TextView mBirthdaySub;
    //身份证号
    @BindView(R.id.mCardEdit)
    EditText mCardEdit;
    private String mCardString = "";
    //身高
    @BindView(R.id.mHeightEdit)
    EditText mHeightEdit;
    private String mHeightString = "";
    //体重
    @BindView(R.id.mWeightEdit)
    EditText mWeightEdit;
    private String mWeightString = "";
    //民族
    @BindView(R.id.mFamousEdit)
    TextView mFamousEdit;
    private String mFamousString = "";
    //政治面貌
    @BindView(R.id.mOutLookEdit)
    TextView mOutLookEdit;
    private String mOutLookString = "";
    //地点——省市区
    @BindView(R.id.mLocationEdit)
    TextView mLocationEdit;
    private String mLocationString = "";
    //省市下面详细地址
    @BindView(R.id.mLocationWhereEdit)
    EditText mLocationWhereEdit;
    private String mLocationWhereString = "";
    //身份类型
    @BindView(R.id.mMajorAthletes)
    TextView mMajorAthletes;
    @BindView(R.id.mAmateurAthletes)
    TextView mAmateurAthletes;
    /**
     * Set to "2" by the professional button and "3" by the amateur button, and sent as the user
     * type.
     */
    private String mMineTypeString = "2";
    //擅长项目
    @BindView(R.id.mSpecialityEdit)
    EditText mSpecialityEdit;
    private String mSpecialityString = "";
    //运动员等级
    @BindView(R.id.mLevelEdit)
    TextView mLevelEdit;
    /**
     * Holds the code that RacerUtils.getLevel returns for the picked level text. The code "9"
     * skips the certificate requirement.
     */
    private String mAthletesLevelString = "";
    //运动员等级证书
    @BindView(R.id.mLevelImageView)
    ImageView mLevelImageView;
    /**
     * Starts as the cached certificate path and is replaced by each successful upload. toUpdate
     * clears it when the level code is "9".
     */
    private String mLevelImageString = "";
    @BindView(R.id.layout_foot)
    LinearLayout layoutFoot;

    /**
     * The cached profile as read in initBasicData. It supplies the real identity number and the
     * certificate preview image.
     */
    private UserModel mUserModel;

    /**
     * The masked identity number shown in mCardEdit. It stays null when no profile is cached, so
     * the comparisons against it then never match.
     */
    private String hideIdcard;

    /**
     * No extras are passed, because the screen loads everything from the cache.
     */
    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, MineAthletesInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_athletes, true, 1));
        // Views must be bound before the init steps, since all of them touch bound fields.
        ButterKnife.bind(this);
        initToolBarLayout();
        initEditTextView();
        // Runs after initEditTextView, so the cached values land in views that are already
        // disabled.
        initBasicData();
    }

    /**
     * 初始化导航
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("基本资料");
        getToolBarLayout().setUse("编辑", null);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In view mode a press unlocks the views and relabels the button "保存". In edit mode a
        // press validates first. On success it locks the views, starts the upload and flips the
        // flag without waiting for the reply. On failure it stays in edit mode so the user can
        // correct the field named in the toast.
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditEnable) {
                    getToolBarLayout().setUse("保存", null);
                    for (View view : mEditTextList) {
                        view.setEnabled(true);
                    }
                    isEditEnable = !isEditEnable;
                } else {
                    if (isCorrect()) {
                        getToolBarLayout().setUse("编辑", null);
                        for (View view : mEditTextList) {
                            view.setEnabled(false);
                        }
                        toUpdate();
                        isEditEnable = !isEditEnable;
                    } else {
                        getToolBarLayout().setUse("保存", null);
                        for (View view : mEditTextList) {
                            view.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化编辑
     */
    private void initEditTextView() {
        // Reads the cache on its own, apart from initBasicData, only to decide which views join
        // the edit list.
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel != null) {
            // An existing sex value is locked and its label greyed. The same applies to birthday
            // just below.
            if (StringUtils.isEmpty(userModel.getSex())) {
                mEditTextList.add(mSexEdit);
            } else {
                mSexEdit.setEnabled(false);
                mSexSub.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
            if (StringUtils.isEmpty(userModel.getBirthday())) {
                mEditTextList.add(mBirthdayEdit);
            } else {
                mBirthdayEdit.setEnabled(false);
                mBirthdaySub.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }

        } else {
            // With no cached profile, both pickers stay editable.
            mEditTextList.add(mSexEdit);
            mEditTextList.add(mBirthdayEdit);
        }

        mEditTextList.add(mRealNameEdit);
        mEditTextList.add(mCardEdit);
        mEditTextList.add(mHeightEdit);
        mEditTextList.add(mWeightEdit);
        mEditTextList.add(mFamousEdit);
        mEditTextList.add(mOutLookEdit);
        mEditTextList.add(mLocationEdit);
        mEditTextList.add(mLocationWhereEdit);
        mEditTextList.add(mMajorAthletes);
        mEditTextList.add(mAmateurAthletes);
        mEditTextList.add(mSpecialityEdit);
        mEditTextList.add(mLevelEdit);
        mEditTextList.add(mLevelImageView);

        // Every listed view starts disabled until the Edit button is pressed.
        for (View view : mEditTextList) {
            view.setEnabled(false);
        }

        initIdentifyListener();

    }

    /**
     * 输入身份证，自动带入生日 和 性别
     */
    private void initIdentifyListener() {

        // This runs when the ID field loses focus. Only an ID that passes IDUtils fills in the
        // birthday field and the sex. Any gender other than "男" is shown as "女".
        mCardEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String cardNumber = mCardEdit.getText().toString();
                if (!StringUtils.isEmpty(cardNumber) && IDUtils.isValidatedAllIdCard(cardNumber)) {//身份证校验合格后自动设置性别和生日
                    // The birthday text comes from IDUtils.getBrithday and is sent later exactly
                    // as shown.
                    mBirthdayEdit.setText(IDUtils.getBrithday(cardNumber));
                    mSexEdit.setText(!IDUtils.getGender(cardNumber).equals("男") ? "女" : "男");
                }
            }
        });
    }


    private void initBasicData() {
        // With no cache this returns early. The views stay empty, and mUserModel and hideIdcard
        // stay null.
        mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel == null)
            return;
        mRealNameEdit.setText(mUserModel.getRealName());
        mSexEdit.setText(RacerUtils.getSexString(mUserModel.getSex()));
        mBirthdayEdit.setText(mUserModel.getBirthday());
        // Only the masked form is displayed. The real number reaches the server only through the
        // comparison in toUpdate, unless the user types a new one.
        hideIdcard = StringUtils.hideId(mUserModel.getIdentityId());
        mCardEdit.setText(hideIdcard);
        mHeightEdit.setText(mUserModel.getHeight());
        mWeightEdit.setText(mUserModel.getWeight());
        mFamousEdit.setText(mUserModel.getRace());
        mOutLookEdit.setText(mUserModel.getPolitic());
        mLocationEdit.setText(mUserModel.getNation());
        mLocationWhereEdit.setText(mUserModel.getNationAddress());
        mSpecialityEdit.setText(mUserModel.getSpeciality());
        mLevelEdit.setText(RacerUtils.getLevelString(mUserModel.getLevel()));
        // The footer's visibility follows the level text, and the level picker's callback updates
        // it again later.
        setNeedShowStar(RacerUtils.getLevelString(mUserModel.getLevel()));
        mLevelImageString = mUserModel.getLevelImages();
        // Highlights one identity button from the cached user type. mMineTypeString is not
        // assigned here.
        if ("2".equals(mUserModel.getUserType())) {
            initDefaultView();
            mMajorAthletes.setTextColor(getResources().getColor(R.color.color_white));
            mMajorAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
        } else {
            initDefaultView();
            mAmateurAthletes.setTextColor(getResources().getColor(R.color.color_white));
            mAmateurAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
        }
        // RacerUtils.getImageUrl turns the stored path into the address that Glide loads.
        GlideUtils.with(this, RacerUtils.getImageUrl(mUserModel.getLevelImages()), mLevelImageView);

    }

    /**
     * ButterKnife sends each listed view here. Android fires no click for a disabled view, so
     * pickers respond only in edit mode. mRelativeLayout is not in mEditTextList, so it always
     * responds.
     */
    @OnClick({R.id.mAmateurAthletes, R.id.mBirthdayEdit, R.id.mLevelEdit, R.id.mSexEdit,
            R.id.mFamousEdit, R.id.mMajorAthletes, R.id.mOutLookEdit, R.id.mLocationEdit, R.id.mRelativeLayout})
    void next(View view) {
        switch (view.getId()) {
            case R.id.mMajorAthletes://专业运动员
                mMineTypeString = "2";
                initDefaultView();
                mMajorAthletes.setTextColor(getResources().getColor(R.color.color_white));
                mMajorAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
                break;
            case R.id.mAmateurAthletes://业余爱好者
                mMineTypeString = "3";
                initDefaultView();
                mAmateurAthletes.setTextColor(getResources().getColor(R.color.color_white));
                mAmateurAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
                break;
            case R.id.mSexEdit://性别数据选择
                // Hides the keyboard before each picker opens, so the picker is not covered.
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getSexList(), mSexEdit);
                break;
            case R.id.mBirthdayEdit://出生日期选择
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getTimePick(this, mBirthdayEdit);
                break;
            case R.id.mFamousEdit://民族数据选择
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getFamousRaceList(this), mFamousEdit);
                break;
            case R.id.mOutLookEdit://政治面貌数据选择
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getOutLookList(), mOutLookEdit);
                break;
            case R.id.mLocationEdit://户籍省市选择
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getProvincePick(this, mLocationEdit);
                break;
            case R.id.mLevelEdit://等级证书数据选择
                RacerUtils.hideSoftKeyboard(this, view);
                // The callback gets the chosen level text, so the certificate footer shows or
                // hides at once.
                PickDataUtils.getCustormPick(this, PickDataUtils.getRacerLevelList(this), mLevelEdit, new PickDataUtils.PickCallBack() {
                    @Override
                    public void Call(String params) {
                        setNeedShowStar(params);
                    }
                });
                break;
            case R.id.mRelativeLayout://等级证书：非编辑时预览，编辑时选择图片
                // isEditEnable true means view mode, so the stored certificate is previewed. The
                // same URL is put into every path field of the LocalMedia, and the preview opens
                // at index 0.
                if (isEditEnable) {
                    if (mUserModel == null)
                        return;
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(RacerUtils.getImageUrl(mUserModel.getLevelImages()));
                    localMedia.setPath(RacerUtils.getImageUrl(mUserModel.getLevelImages()));
                    localMedia.setOriginalPath(RacerUtils.getImageUrl(mUserModel.getLevelImages()));
                    localMedia.setAndroidQToPath(RacerUtils.getImageUrl(mUserModel.getLevelImages()));
                    localMedia.setCutPath(RacerUtils.getImageUrl(mUserModel.getLevelImages()));
                    localMediaList.add(localMedia);
                    PicturePickUtils.preImage(this, localMediaList, 0);
                } else {
                    // In edit mode this opens the picker instead. Its result comes back through
                    // onActivityResult.
                    PicturePickUtils.pickPicture(this, false);
                }
                break;

        }
    }

    private void toUpdate() {
        // Starts from the cached model, so fields this screen does not edit keep their values in
        // the request.
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            userModel = new UserModel();
        }

        userModel.setRealName(mRealNameString);
        userModel.setSex(mSexString);
        userModel.setBirthday(mBirthdayString);
        userModel.setHeight(mHeightString);
        userModel.setWeight(mWeightString);

        // If the masked text was left unchanged, the real stored number is sent. mUserModel is
        // non-null whenever this matches, because hideIdcard is assigned only after the null check
        // in initBasicData.
        if (mCardString.equals(hideIdcard)) {
            userModel.setIdentityId(mUserModel.getIdentityId());
        } else {
            userModel.setIdentityId(mCardString);
        }
        userModel.setNation(mLocationString);
        userModel.setNationAddress(mLocationWhereString);
        userModel.setPolitic(mOutLookString);
        userModel.setRace(mFamousString);
        userModel.setUserType(mMineTypeString);
        userModel.setSpeciality(mSpecialityString);
        userModel.setLevel(mAthletesLevelString);
        // For level code "9" the certificate path is cleared, both in the request and in the
        // field.
        if (mAthletesLevelString.equals("9")) {
            mLevelImageString = "";
        }
        userModel.setLevelImages(mLevelImageString);

        ApiService retrofitService = RetrofitService.getService(this);
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // they touch views.
        retrofitService.toUpdate(RacerUtils.getRequestBody(userModel)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<UserModel>(this, true) {

                    @Override
                    public void onSuccess(UserModel userModel) {
                        // Reloads the cache and copies each profile field from the server's reply,
                        // not from the sent values, before saving it back.
                        UserModel userModel1 = CacheUtils.getUserModel(MineAthletesInfoActivity.this);
                        userModel1.setRealName(userModel.getRealName());
                        userModel1.setSex(userModel.getSex());
                        userModel1.setBirthday(userModel.getBirthday());

                        userModel1.setHeight(userModel.getHeight());
                        userModel1.setWeight(userModel.getWeight());
                        userModel1.setIdentityId(userModel.getIdentityId());

                        userModel1.setNation(userModel.getNation());
                        userModel1.setNationAddress(userModel.getNationAddress());

                        userModel1.setPolitic(userModel.getPolitic());
                        userModel1.setRace(userModel.getRace());

                        userModel1.setUserType(userModel.getUserType());
                        userModel1.setSpeciality(userModel.getSpeciality());

                        userModel1.setLevel(userModel.getLevel());
                        userModel1.setLevelImages(userModel.getLevelImages());

                        CacheUtils.saveUserModel(MineAthletesInfoActivity.this, userModel1);

                        ToastUtils.show(MineAthletesInfoActivity.this, "资料保存成功");
                    }

                    @Override
                    public void onFailture(FailtureModel error) {
                        // The views stay locked and show the entered values, and the cache is left
                        // unchanged.
                        ToastUtils.show(MineAthletesInfoActivity.this, "资料保存失败");
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        ToastUtils.show(MineAthletesInfoActivity.this, "资料保存失败");
                    }
                });

    }


    private boolean isCorrect() {
        // Every field is snapshotted before any check, so even a failed validation overwrites the
        // earlier snapshot.
        mRealNameString = mRealNameEdit.getText().toString().trim();
        // The sex and level texts are turned into codes. An empty code fails the checks below,
        // just like an empty field.
        mSexString = RacerUtils.getSex(mSexEdit.getText().toString().trim());
        mBirthdayString = mBirthdayEdit.getText().toString().trim();
        mCardString = mCardEdit.getText().toString().trim();
        mHeightString = mHeightEdit.getText().toString().trim();
        mWeightString = mWeightEdit.getText().toString().trim();
        mFamousString = mFamousEdit.getText().toString().trim();
        mOutLookString = mOutLookEdit.getText().toString().trim();
        mLocationString = mLocationEdit.getText().toString().trim();
        mLocationWhereString = mLocationWhereEdit.getText().toString().trim();
        mSpecialityString = mSpecialityEdit.getText().toString().trim();
        mAthletesLevelString = RacerUtils.getLevel(mLevelEdit.getText().toString().trim());

        // The checks run in screen order, and the first failure shows its toast and returns, so
        // only one message appears per press.
        if (StringUtils.isEmpty(mRealNameString)) {
            ToastUtils.show(this, "请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(mSexString)) {
            ToastUtils.show(this, "请选择性别");
            return false;
        }
        if (StringUtils.isEmpty(mBirthdayString)) {
            ToastUtils.show(this, "请选择出生日期");
            return false;
        }
        // Any birthday text, picked or filled from the identity number, must pass
        // StringUtils.isAge.
        if (!StringUtils.isAge(mBirthdayString)) {
            ToastUtils.show(this, getResources().getString(R.string.err_age));
            return false;
        }

        if (StringUtils.isEmpty(mCardString)) {
            ToastUtils.show(this, getResources().getString(R.string.err_identify_null));
            return false;
        }

        // An unchanged masked number is accepted without the format check. Any newly typed number
        // must pass StringUtils.isIdentify.
        if (!StringUtils.isIdentify(mCardString) && !mCardString.equals(hideIdcard)) {
            ToastUtils.show(this, getResources().getString(R.string.err_identify_format));
            return false;
        }

        if (StringUtils.isEmpty(mHeightString)) {
            ToastUtils.show(this, "请输入身高");
            return false;
        }
        if (StringUtils.isEmpty(mWeightString)) {
            ToastUtils.show(this, "请输入体重");
            return false;
        }
        if (StringUtils.isEmpty(mFamousString)) {
            ToastUtils.show(this, "请选择民族");
            return false;
        }
        if (StringUtils.isEmpty(mOutLookString)) {
            ToastUtils.show(this, "请选择政治面貌");
            return false;
        }
        if (StringUtils.isEmpty(mLocationString)) {
            ToastUtils.show(this, "请选择户籍");
            return false;
        }
        if (StringUtils.isEmpty(mLocationWhereString)) {
            ToastUtils.show(this, "请输入户籍地址");
            return false;
        }

        if (StringUtils.isEmpty(mSpecialityString)) {
            ToastUtils.show(this, "请输入擅长项目");
            return false;
        }
        if (StringUtils.isEmpty(mAthletesLevelString)) {
            ToastUtils.show(this, "请选择运动员等级");
            return false;
        }
        // Needs a certificate path unless the level code is "9". The path comes from the cache or
        // a finished upload, never from a text view.
        if (!"9".equals(mAthletesLevelString) && StringUtils.isEmpty(mLevelImageString)) {
            ToastUtils.show(this, "请上传等级证书");
            return false;
        }

        return true;
    }

    /**
     * 身份选择返回原来样式
     */
    private void initDefaultView() {
        // Resets both identity buttons to grey text on white. Callers then highlight the chosen
        // one.
        mMajorAthletes.setTextColor(getResources().getColor(R.color.color_666666));
        mMajorAthletes.setBackgroundResource(R.color.color_white);
        mAmateurAthletes.setTextColor(getResources().getColor(R.color.color_666666));
        mAmateurAthletes.setBackgroundResource(R.color.color_white);
    }


    /**
     * 上传等级证书图片
     */

    private void toUpFileImg(String path) {
        File file = new File(path);
        // The file is sent as image/jpeg in a multipart part named "file", with the file's own
        // name.
        final RequestBody requestFile = RequestBody.Companion.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiService retrofitService = RetrofitService.getService(this);
        retrofitService.toUpFile(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel baseImageFileModel) {
                        // On success the new path goes straight into the cache and into
                        // mLevelImageString, before any profile save. The preview loads the
                        // reply's url and path joined together.
                        UserModel userModel = CacheUtils.getUserModel(MineAthletesInfoActivity.this);
                        userModel.setLevelImages(baseImageFileModel.getPath());
                        mLevelImageString = baseImageFileModel.getPath();
                        CacheUtils.saveUserModel(MineAthletesInfoActivity.this, userModel);
                        ToastUtils.show(MineAthletesInfoActivity.this, "证书上传成功");
                        GlideUtils.with(MineAthletesInfoActivity.this, baseImageFileModel.getUrl() + baseImageFileModel.getPath(), mLevelImageView);
                    }

                    // Upload failures show a toast; mLevelImageString keeps its earlier value.
                    @Override
                    public void onFailture(FailtureModel error) {
                        ToastUtils.show(MineAthletesInfoActivity.this, "证书上传失败");
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        ToastUtils.show(MineAthletesInfoActivity.this, "证书上传失败");
                    }
                });
    }


    /**
     * 数据返回捕捉
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PicturePickUtils handles the result codes. Only the first selected item is uploaded,
        // using its compressed path.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> result) {
                toUpFileImg(result.get(0).getCompressPath() + "");
            }
        });
    }

    /**
     * Hides the certificate footer when the level text is "没有证书" and shows it for any other text.
     * It is called on load and after each level pick.
     */
    private void setNeedShowStar(String levelString) {
        if (levelString.equals("没有证书")) {
            layoutFoot.setVisibility(View.GONE);
        } else {
            layoutFoot.setVisibility(View.VISIBLE);
        }

    }

}
