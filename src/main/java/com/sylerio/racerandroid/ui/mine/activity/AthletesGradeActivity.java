/*
 * Lets the user pick an athlete type, enter a speciality, choose a level from a picker, attach a
 * certificate image and submit. The single click handler next routes every tap. Picking an image
 * goes through PicturePickUtils and onActivityResult, which uploads the compressed file, stores
 * the returned path in mLevelImageString and writes it to the cached user at once. Confirm runs
 * isCorrect, which also reads the form into the string fields. Only after it passes does toUpdate
 * send the cached user with the new values. On success it caches the server's values, opens
 * MainActivity and finishes.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;
import com.sylerio.racerandroid.utils.pick.PicturePickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AthletesGradeActivity extends BaseActivity {

    @BindView(R.id.mMajorAthletes)
    TextView mMajorAthletes;
    @BindView(R.id.mAmateurAthletes)
    TextView mAmateurAthletes;
    @BindView(R.id.mSpecialityEdit)
    EditText mSpecialityEdit;
    @BindView(R.id.mLevelEdit)
    TextView mLevelEdit;
    @BindView(R.id.mUpBook)
    TextView mUpBook;
    @BindView(R.id.mLevelImageView)
    ImageView mLevelImageView;
    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;

    /**
     * Type code sent to the server; starts as "2", the same value the major-athlete button sets.
     */
    private String mMineTypeString = "2";
    private String mAthletesLevelString = "";//运动员等级
    private String mSpecialityString = "";//擅长项目
    /**
     * Filled only by a successful upload; while empty, submission is blocked unless the level code
     * is "9".
     */
    private String mLevelImageString = ""; // 等级证书图片

    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, AthletesGradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_grade_athletes, true, 1));
        ButterKnife.bind(this);
        initToolBarLayout();
    }


    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("运动员等级");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * The listeners for these five ids are attached in the generated binding class, each
     * forwarding here.
     */
    @OnClick({R.id.mMajorAthletes, R.id.mAmateurAthletes, R.id.mLevelEdit, R.id.confirm,R.id.mRelativeLayout})
    void next(View view) {
        switch (view.getId()) {
            case R.id.mMajorAthletes:
                mMineTypeString = "2";
                // Both buttons are reset first, so only the chosen one is left highlighted.
                initDefaultView();
                mMajorAthletes.setTextColor(getResources().getColor(R.color.color_white));
                mMajorAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
                break;
            case R.id.mAmateurAthletes:
                mMineTypeString = "3";
                initDefaultView();
                mAmateurAthletes.setTextColor(getResources().getColor(R.color.color_white));
                mAmateurAthletes.setBackgroundResource(R.drawable.shape_corner_solid_3f66f5);
                break;
            case R.id.mLevelEdit:
                // Hides the keyboard, which may still be open from the speciality field, before
                // the picker opens.
                RacerUtils.hideSoftKeyboard(this, view);
                List<String> racerLevelList = PickDataUtils.getRacerLevelList(this);
                getCustormPick(racerLevelList);
                break;
            case R.id.confirm:
                // isCorrect must run first, because it fills the fields that toUpdate sends.
                if (isCorrect())
                    toUpdate();
                break;
            case R.id.mRelativeLayout:
                // The chosen picture comes back through onActivityResult.
                PicturePickUtils.pickPicture(this, false);

                break;
        }
    }

    private boolean isCorrect() {
        // Has side effects: it copies the form into the fields even when validation then fails.
        mSpecialityString = mSpecialityEdit.getText().toString().trim();
        String trim = mLevelEdit.getText().toString().trim();
        // The shown label is converted to a level code, so a non-empty label that yields an empty
        // code is rejected by the third check.
        mAthletesLevelString = RacerUtils.getLevel(trim);
        if (StringUtils.isEmpty(mSpecialityString)) {
            ToastUtils.show(this, "请输入擅长项目");
            return false;
        }
        if (StringUtils.isEmpty(trim)) {
            ToastUtils.show(this, "请选择运动员等级");
            return false;
        }
        if (StringUtils.isEmpty(mAthletesLevelString)) {
            ToastUtils.show(this, "请选择运动员等级");
            return false;
        }

        // Level code "9" is the only one that may be submitted without a certificate.
        if (!"9".equals(mAthletesLevelString)&&StringUtils.isEmpty(mLevelImageString)) {
            ToastUtils.show(this,"请上传等级证书");
            return false;
        }

        return true;
    }

    /**
     * 修改信息
     */
    private void toUpdate() {
        // Starts from the cached user, so its other fields are sent unchanged with the four edited
        // ones.
        UserModel userModel = CacheUtils.getUserModel(this);
        userModel.setUserType(mMineTypeString);
        userModel.setSpeciality(mSpecialityString);
        userModel.setLevel(mAthletesLevelString);
        userModel.setLevelImages(mLevelImageString);
        RequestBody body = RacerUtils.getRequestBody(userModel);

        RetrofitService.getService(this)
                .toUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // Copies only the four returned fields into a freshly read cached user,
                        // keeping every other cached value.
                        UserModel userModelCurrnt = CacheUtils.getUserModel(AthletesGradeActivity.this);
                        userModelCurrnt.setUserType(userModel.getUserType());
                        userModelCurrnt.setSpeciality(userModel.getSpeciality());
                        userModelCurrnt.setLevel(userModel.getLevel());
                        userModelCurrnt.setLevelImages(userModel.getLevelImages());
                        CacheUtils.saveUserModel(AthletesGradeActivity.this,userModelCurrnt);
                        // Opens the main screen and closes this one only on success; failures just
                        // show a toast and keep the form.
                        MainActivity.intentActivity(AthletesGradeActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailture(FailtureModel errModel) {
                        toast(errModel.getFailMessage());
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        toast(errModel.getErrString());
                    }
                });
    }

    /**
     * Puts both type buttons back to the unselected grey-on-white look.
     */
    private void initDefaultView() {
        mMajorAthletes.setTextColor(getResources().getColor(R.color.color_666666));
        mMajorAthletes.setBackgroundResource(R.color.color_white);
        mAmateurAthletes.setTextColor(getResources().getColor(R.color.color_666666));
        mAmateurAthletes.setBackgroundResource(R.color.color_white);
    }


    private void toUpFileImg(String path) {
        File file = new File(path);
        // The file goes as an image/jpeg multipart part named "file", carrying the file's own
        // name.
        RequestBody requestBody = RequestBody.Companion.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitService.getService(this)
                .toUpFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel baseImageFileModel) {

                        // The cache is updated right after upload, before confirm, so the cached
                        // user has the new image path even if the form is never submitted.
                        UserModel userModel = CacheUtils.getUserModel(AthletesGradeActivity.this);
                        userModel.setLevelImages(baseImageFileModel.getPath());
                        mLevelImageString = baseImageFileModel.getPath();
                        CacheUtils.saveUserModel(AthletesGradeActivity.this,userModel);

                        ToastUtils.show(AthletesGradeActivity.this, "证书上传成功");
                        // The display URL is the returned base URL plus the path; only the path is
                        // stored and sent.
                        GlideUtils.with(AthletesGradeActivity.this, baseImageFileModel.getUrl() + baseImageFileModel.getPath(), mLevelImageView);
                    }

                    @Override
                    public void onFailture(FailtureModel errModel) {
                        toast(errModel.getFailMessage());
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        toast(errModel.getErrString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, AthletesGradeActivity.this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> paths) {
                // Only the first selected item's compressed path is uploaded.
                toUpFileImg(paths.get(0).getCompressPath() + "");
            }
        });

    }


    /**
     * Builds a one-column picker; the callback's first index picks the item from the same list.
     */
    public void getCustormPick(List<String> items) {
        OptionsPickerView build = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mLevelEdit.setText(items.get(options1));
            // The "没有证书" item hides the upload area and its label; any other item shows them
            // again.
            if(items.get(options1).equals("没有证书")){
                mRelativeLayout.setVisibility(View.GONE);
                mUpBook.setVisibility(View.GONE);
            }else{
                mRelativeLayout.setVisibility(View.VISIBLE);
                mUpBook.setVisibility(View.VISIBLE);
            }
        }).build();
        build.setPicker(items);//一级选择器
        build.show();
    }
}
