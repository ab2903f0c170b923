/*
 * Collects an athlete's basic profile, uploads an avatar, and saves the profile to the server.
 * Picker-backed text views and the ID-number box fill the form, and losing focus on a valid ID
 * number fills in birthday and sex. The next button runs isCorrect, which snapshots the trimmed
 * input into the String fields and stops at the first bad entry. toUpdate then sends those fields
 * and, on success, writes the server's reply into the cached user model and opens
 * AthletesGradeActivity. The avatar path reaches mHeadImageString only through a successful
 * toUpFileImg upload, which starts from the picture picker's result in onActivityResult.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：基本信息
 */


public class AthletesInfoActivity extends BaseActivity {

    @BindView(R.id.mRealNameEdit)//名字
    EditText mRealNameEdit;
    @BindView(R.id.mSexEdit)//性别
    TextView mSexEdit;
    @BindView(R.id.mBirthdayEdit)//出生日期
            TextView mBirthdayEdit;
    @BindView(R.id.mCardEdit)//身份证号
            EditText mCardEdit;
    @BindView(R.id.mHeightEdit)//身高
            EditText mHeightEdit;
    @BindView(R.id.mWeightEdit)//体重
            EditText mWeightEdit;
    @BindView(R.id.mFamousEdit)//民族
            TextView mFamousEdit;
    @BindView(R.id.mOutLookEdit)//政治面貌
            TextView mOutLookEdit;
    @BindView(R.id.mLocationEdit)//户籍所在地
            TextView mLocationEdit;
    @BindView(R.id.mLocationWhereEdit)//地址
            EditText mLocationWhereEdit;
    @BindView(R.id.mHeadImageView)//头像
            ImageView mHeadImageView;
    /**
     * Static launcher, so callers need only a Context to open this screen; it passes no extras.
     */
    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,AthletesInfoActivity.class));
    }
    /**
     * These fields are empty until isCorrect copies the trimmed form values into them, and
     * toUpdate reads them afterwards, so they are only meaningful after isCorrect has returned
     * true. mHeadImageString is the exception: it is written only by a successful avatar upload in
     * toUpFileImg.
     */
    private String mRealNameString = "";
    private String mSexString = "";
    private String mBirthdayString = "";
    private String mCardString = "";
    private String mHeightString = "";
    private String mWeightString = "";
    private String mFamousString = "";
    private String mOutLookString = "";
    private String mLocationString = "";
    private String mLocationWhereString = "";
    private String mHeadImageString = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because binding looks the annotated views
        // up in the window's decor view.
        setContentView(new ContentViewModel(R.layout.activity_info_athletes,true,1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initView();

    }

    private void initView() {
        // Lets a typed ID number prefill birthday and sex when the user leaves the box.
        mCardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only on focus loss, and only when the text is non-empty and passes
                // IDUtils.isValidatedAllIdCard, so a partial or invalid number leaves birthday and
                // sex untouched.
                if (!hasFocus){
                    // This local variable hides the field of the same name, so the field keeps its
                    // old value until isCorrect reads the box again.
                    String mCardString = mCardEdit.getText().toString();
                    if (!StringUtils.isEmpty(mCardString)){
                        if (IDUtils.isValidatedAllIdCard(mCardString)){
                            String mBIrthdayStrings = IDUtils.getBrithday(mCardString);
                            mBirthdayEdit.setText(mBIrthdayStrings);
                            String mSexStrings = IDUtils.getGender(mCardString);
                            // Anything other than an exact "男" from IDUtils.getGender is shown as
                            // "女".
                            mSexEdit.setText(mSexStrings.equals("男")?"男":"女");
                        }
                    }
                }
            }
        });
    }

    /***
     * 初始化toolbar
     */
    private void initToolBarLayout() {
        // The back button only finishes the activity, so edits are discarded unless they have
        // already been submitted with the next button.
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("基本资料");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.mSexEdit,R.id.mBirthdayEdit,R.id.next_button,R.id.mUpLoadHead,R.id.mOutLookEdit,R.id.mFamousEdit,R.id.mLocationEdit})
    void next(View view){
        // Each picker case first hides the soft keyboard, which may still be open from an
        // EditText. It then opens a picker and passes it the TextView that shows the choice.
        switch (view.getId()){
            case R.id.mSexEdit:
                RacerUtils.hideSoftKeyboard(this,view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getSexList(),mSexEdit);
                break;
            case R.id.mBirthdayEdit:
                RacerUtils.hideSoftKeyboard(this,view);
                PickDataUtils.getTimePick(this,mBirthdayEdit);
                break;
            case R.id.next_button:
                // isCorrect must run first: it fills the fields that toUpdate sends, and it
                // returns false, after showing a toast, on the first missing or malformed value.
                if (isCorrect()){
                    toUpdate();
                }
                break;
            case R.id.mUpLoadHead:
                PicturePickUtils.pickPicture(this,true);
                break;
            case R.id.mFamousEdit:
                RacerUtils.hideSoftKeyboard(this,view);
                PickDataUtils.getCustormPick(this,PickDataUtils.getFamousRaceList(this),mFamousEdit);
                break;
            case R.id.mOutLookEdit:
                RacerUtils.hideSoftKeyboard(this,view);
                PickDataUtils.getCustormPick(this,PickDataUtils.getOutLookList(),mOutLookEdit);
                break;
            case R.id.mLocationEdit:
                RacerUtils.hideSoftKeyboard(this,view);
                PickDataUtils.getProvincePick(this,mLocationEdit);
                break;
        }
    }

    /**
     * The values come from the fields set by isCorrect, not from the views. The mLocationEdit
     * value goes into setNation, and the mFamousEdit value goes into setRace.
     */
    private void toUpdate(){
        //修改个人信息
        UserModel mUserModel = CacheUtils.getUserModel(this);
        mUserModel.setRealName(mRealNameString);
        mUserModel.setSex(mSexString);
        mUserModel.setBirthday(mBirthdayString);
        mUserModel.setHeight(mHeightString);
        mUserModel.setWeight(mWeightString);
        mUserModel.setIdentityId(mCardString);
        mUserModel.setNation(mLocationString);
        mUserModel.setNationAddress(mLocationWhereString);
        mUserModel.setPolitic(mOutLookString);
        mUserModel.setRace(mFamousString);
        mUserModel.setAvatar(mHeadImageString);

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // handlers below may touch views and start activities.
        RetrofitService.getService(this)
                .toUpdate(RacerUtils.getRequestBody(mUserModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this,true) {
                    @Override
                    public void onSuccess(UserModel model) {
                        // Re-reads the cache instead of reusing the outer mUserModel, and copies
                        // each field from the server reply, so the cache holds what the server
                        // returned. It then saves, opens the grade screen and finishes this one.
                        UserModel mUserModel = CacheUtils.getUserModel(AthletesInfoActivity.this);
                        mUserModel.setRealName(model.getRealName());
                        mUserModel.setSex(model.getSex());
                        mUserModel.setBirthday(model.getBirthday());
                        mUserModel.setHeight(model.getHeight());
                        mUserModel.setWeight(model.getWeight());
                        mUserModel.setIdentityId(model.getIdentityId());
                        mUserModel.setNation(model.getNation());
                        mUserModel.setNationAddress(model.getNationAddress());
                        mUserModel.setPolitic(model.getPolitic());
                        mUserModel.setRace(model.getRace());
                        mUserModel.setAvatar(model.getAvatar());
                        CacheUtils.saveUserModel(AthletesInfoActivity.this,mUserModel);
                        //跳转
                        AthletesGradeActivity.intentActivity(AthletesInfoActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        ToastUtils.show(AthletesInfoActivity.this,model.getFailMessage());
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        ToastUtils.show(AthletesInfoActivity.this,model.getErrString());
                    }
                });
    }

    /**
     * The file is sent as a multipart part named "file" with media type image/jpeg, whatever the
     * picked file's real format is.
     */
    private void toUpFileImg(String s) {
        File file = new File(s);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitService.getService(this)
                .toUpFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this,true) {
                    @Override
                    public void onSuccess(BaseImageFileModel model) {
                        //修改数据
                        UserModel mUserModel = CacheUtils.getUserModel(AthletesInfoActivity.this);
                        // Only the relative path is stored, both in the cache and in
                        // mHeadImageString, which is what toUpdate later submits as the avatar.
                        // The image is displayed from getUrl() followed by getPath().
                        mUserModel.setAvatar(model.getPath());
                        mHeadImageString = model.getPath();
                        CacheUtils.saveUserModel(AthletesInfoActivity.this,mUserModel);
                        ToastUtils.show(AthletesInfoActivity.this,"头像设置成功");
                        GlideUtils.withUser(AthletesInfoActivity.this,model.getUrl()+model.getPath(),mHeadImageView);
                    }

                    // On failure or error the message is shown and mHeadImageString keeps its
                    // previous value, so isCorrect still blocks submission.
                    @Override
                    public void onFailture(FailtureModel model) {
                        ToastUtils.show(AthletesInfoActivity.this,model.getFailMessage());
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        ToastUtils.show(AthletesInfoActivity.this,model.getErrString());
                    }
                });
    }

    /**
     * 判断  是否存在为空，或者不规则的数据
     */
    private boolean isCorrect(){
        // Every field is read and trimmed before any check runs, so a failed check still leaves
        // the snapshot updated.
        mRealNameString = mRealNameEdit.getText().toString().trim();
        String mSexStrings = mSexEdit.getText().toString().trim();
        // mSexString holds the value converted by RacerUtils.getSex. The emptiness check below
        // tests the displayed text mSexStrings, not the converted value.
        mSexString = RacerUtils.getSex(mSexStrings);
        mBirthdayString = mBirthdayEdit.getText().toString().trim();
        mCardString = mCardEdit.getText().toString().trim();
        mHeightString = mHeightEdit.getText().toString().trim();
        mWeightString = mWeightEdit.getText().toString().trim();
        mFamousString = mFamousEdit.getText().toString().trim();
        mOutLookString = mOutLookEdit.getText().toString().trim();
        mLocationString = mLocationEdit.getText().toString().trim();
        mLocationWhereString = mLocationWhereEdit.getText().toString().trim();
        // The checks run in form order and return at the first failure, so the user sees one toast
        // at a time. For example, an empty name and an empty height report only the name.
        if (StringUtils.isEmpty(mRealNameString)){
            ToastUtils.show(this,"请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(mSexStrings)){
            ToastUtils.show(this,"请选择性别");
            return false;
        }
        if (StringUtils.isEmpty(mBirthdayString)){
            ToastUtils.show(this,"请选择出生日期");
            return false;
        }
        if (!StringUtils.isAge(mBirthdayString)){
            ToastUtils.show(this,getResources().getString(R.string.err_age));
            return false;
        }
        if (StringUtils.isEmpty(mCardString)){
            ToastUtils.show(this,getResources().getString(R.string.err_identify_null));
            return false;
        }
        if (!StringUtils.isIdentify(mCardString)){
            ToastUtils.show(this,getResources().getString(R.string.err_identify_format));
            return false;
        }
        if (StringUtils.isEmpty(mHeightString)){
            ToastUtils.show(this,"请输入身高");
            return false;
        }
        if (StringUtils.isEmpty(mWeightString)){
            ToastUtils.show(this,"请输入体重");
            return false;
        }
        if (StringUtils.isEmpty(mFamousString)){
            ToastUtils.show(this,"请选择民族");
            return false;
        }
        if (StringUtils.isEmpty(mOutLookString)){
            ToastUtils.show(this,"请选择政治面貌");
            return false;
        }
        if (StringUtils.isEmpty(mLocationString)){
            ToastUtils.show(this,"请选择户籍");
            return false;
        }
        if (StringUtils.isEmpty(mLocationWhereString)){
            ToastUtils.show(this,"请输入户籍地址");
            return false;
        }
        // The avatar is checked last. Because only a successful upload sets mHeadImageString, a
        // form that is otherwise complete is still refused until a picture has been uploaded on
        // this screen.
        if (StringUtils.isEmpty(mHeadImageString)){
            ToastUtils.show(this,"请上传头像");
            return false;
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> imgPath) {
                // Only the first selected item is used, and its compressed path, not its original
                // path, is uploaded.
                toUpFileImg(""+imgPath.get(0).getCompressPath());
            }
        });
    }
}
