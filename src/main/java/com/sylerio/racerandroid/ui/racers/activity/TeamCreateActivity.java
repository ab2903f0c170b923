/*
 * Runs the create-running-team form. A logo picked from the device is shown at once and uploaded
 * straight away, and the server path returned by the upload is kept in mLogoImagePath. Pressing
 * create first checks login, then isCorrect copies every input into mRunningTeamModel and checks
 * the rules one after another, showing a toast for the first rule that fails. toRunningAdd posts
 * the model, and on success a dialog closes the screen and reloads the user's team info and the
 * team list. The address field gets its text and its city-code tag from the province picker.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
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

public class TeamCreateActivity extends BaseActivity {

    /**
     * One model is kept for the life of the screen, and each isCorrect call overwrites all its
     * fields with the current input.
     */
    private RunningTeamModel mRunningTeamModel = new RunningTeamModel();
    /**
     * Holds the server path from the last successful upload, not the local file path. It stays
     * empty until an upload succeeds, which makes the logo check fail.
     */
    private String mLogoImagePath = "";

    @BindView(R.id.mTeamNameEdit)
    EditText mTeamNameEdit;
    @BindView(R.id.mIntroduceEdit)
    EditText mIntroduceEdit;
    @BindView(R.id.mRealNameEdit)
    EditText mRealNameEdit;
    @BindView(R.id.mMobileEdit)
    EditText mMobileEdit;
    @BindView(R.id.mEmailEdit)
    EditText mEmailEdit;
    @BindView(R.id.mWeChatEdit)
    NumEditText mWeChatEdit;
    @BindView(R.id.mAddressEdit)
    TextView mAddressEdit;
    @BindView(R.id.mIdentityEdit)
    TextView mIdentityEdit;
    @BindView(R.id.mLogoView)
    ImageView mLogoView;

    /**
     * Starts the screen with no extras, so the form always opens empty.
     */
    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, TeamCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_cheate, true, 1));
        // Binding has to come after setContentView because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        initToolBarLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("创建跑团");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button only closes the screen, and nothing typed into the form
                // is kept.
                finish();
            }
        });
    }

    /**
     * 创建跑团
     */
    private void toRunningAdd() {
        // The user id is read from the cached user when the request is sent. teamCreate checks
        // login before it gets here.
        mRunningTeamModel.setUserid(CacheUtils.getUserModel(this).getId());
        RetrofitService.getService(this).toRunningAdd(RacerUtils.getRequestBody(mRunningTeamModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object result) {

                        // The screen stays open until the user confirms the dialog, and then it
                        // closes.
                        DialogUtils.showDialog(TeamCreateActivity.this, "你已成功创建跑团！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                                // These reloads come after finish(), which only schedules the
                                // screen's destruction, so the activity can still serve as their
                                // context.
                                RacerApiUtils.toRunningGetTeamInfoByUserId(TeamCreateActivity.this);
                                RacerApiUtils.toRunningGetTeamList(TeamCreateActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * One handler serves the logo, create and address views, and it branches on the id of the view
     * that was tapped.
     */
    @OnClick({R.id.mLogoView, R.id.mCreateView, R.id.mAddressEdit})
    void teamCreate(View v) {
        switch (v.getId()) {
            case R.id.mLogoView:  //修改Logo
                PicturePickUtils.pickPicture(this, true, false, true);
                break;
            case R.id.mCreateView:  //创建跑团
                // Login is checked before validation, so users who are not logged in never see the
                // form's validation toasts.
                if (isLogin(this)) {
                    if (isCorrect()) {
                        toRunningAdd();
                    }
                }
                break;
            case R.id.mAddressEdit: //所在地
                RacerUtils.hideSoftKeyboard(this, v);
                // The soft keyboard is hidden first so it does not cover the province picker,
                // which writes its result back into mAddressEdit.
                PickDataUtils.getProvincePick(this, mAddressEdit);
                break;
        }
    }

    /**
     * Copies all inputs into the model before checking any of them, then applies the rules in this
     * order: team name, city, introduction, real name, mobile, email, logo, identity. It returns
     * false at the first failure, so only one toast appears per attempt. For example, an empty
     * team name together with a bad email shows only "请填写跑团名". The WeChat field is copied but
     * never checked, so it may stay empty.
     */
    private boolean isCorrect() {
        mRunningTeamModel.setTeamname(mTeamNameEdit.getText().toString().trim());

        mRunningTeamModel.setCityname(mAddressEdit.getText().toString().trim());

        // The tag is cast to String, so it must be a String or null, and it is null when no place
        // has been picked.
        mRunningTeamModel.setCitycode((String) mAddressEdit.getTag());

        mRunningTeamModel.setTeamIntroduction(mIntroduceEdit.getText().toString().trim());

        mRunningTeamModel.setTeamleadername(mRealNameEdit.getText().toString().trim());

        mRunningTeamModel.setTeamleadermobile(mMobileEdit.getText().toString().trim());

        mRunningTeamModel.setTeamleaderemail(mEmailEdit.getText().toString().trim());

        mRunningTeamModel.setTeamleaderweixin(mWeChatEdit.getText().toString().trim());

        // The logo check tests this uploaded path. A picture that shows as a preview but failed to
        // upload still fails the check.
        mRunningTeamModel.setTeamLogo(mLogoImagePath);

        mRunningTeamModel.setTeamleaderidentity(mIdentityEdit.getText().toString().trim()); //身份证

        if (StringUtils.isEmpty(mRunningTeamModel.getTeamname())) {

            ToastUtils.show(this, "请填写跑团名");

            return false;
        }

        if (StringUtils.isEmpty(mRunningTeamModel.getCityname())) {
            ToastUtils.show(this, "请选择所在地");
            return false;
        }

        if (StringUtils.isEmpty(mRunningTeamModel.getTeamIntroduction())) {


            ToastUtils.show(this, "请填写跑团介绍");
            return false;

        }

        if (StringUtils.isEmpty(mRunningTeamModel.getTeamleadername())) {

            ToastUtils.show(this, "请填写真实姓名");

            return false;

        }

        // The empty check runs before the format check so that an empty number gets its own
        // message instead of the format error.
        if (StringUtils.isEmpty(mRunningTeamModel.getTeamleadermobile())) {

            ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
            return false;

        }


        if (!StringUtils.isPhoneNumber(mRunningTeamModel.getTeamleadermobile())) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
            return false;

        }

        if (StringUtils.isEmpty(mRunningTeamModel.getTeamleaderemail())) {

            ToastUtils.show(this, "请填写邮箱");
            return false;

        }

        if (!StringUtils.isEmail(mRunningTeamModel.getTeamleaderemail())) {
            ToastUtils.show(this, "请填写正确的邮箱");
            return false;
        }

        if (StringUtils.isEmpty(mRunningTeamModel.getTeamLogo())) {

            ToastUtils.show(this, "请选择跑团Logo");
            return false;

        }


        if (StringUtils.isEmpty(mRunningTeamModel.getTeamleaderidentity())) {

            ToastUtils.show(this, "请输入身份证");

            return false;

        }

        // The identity number must first be non-empty, then pass StringUtils.isIdentify.
        if (!StringUtils.isIdentify(mRunningTeamModel.getTeamleaderidentity())) {
            ToastUtils.show(this, "请输入正确的身份证");
            return false;
        }


        return true;
    }

    /**
     * 上传照片
     */
    private void toUpFileImg(String imgPath) {

        // Sends the file as one multipart part named "file" and labels it image/jpeg whatever its
        // real format.
        File file = new File(imgPath);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.Companion.create(file, MediaType.parse("image/jpeg"));

        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitService.getService(this).toUpFile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel baseImageFileModel) {

                        // Only the path is stored for the form. The displayed image joins url and
                        // path with no separator between them.
                        mLogoImagePath = baseImageFileModel.getPath();
                        ToastUtils.show(TeamCreateActivity.this, "Logo上传成功");
                        // Replaces the local preview set in onActivityResult with the uploaded
                        // copy.
                        GlideUtils.with(TeamCreateActivity.this, baseImageFileModel.getUrl() + baseImageFileModel.getPath(), mLogoView, 1);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used, even if the picker returns several.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> locals) {
                // Appending "" gives a String even when the compressed path is null, in which case
                // the text passed on is "null".
                toUpFileImg(locals.get(0).getCompressPath() + "");
                // Shows the local file as a preview right away while the upload is still running.
                GlideUtils.with(TeamCreateActivity.this, locals.get(0).getCompressPath() + "", mLogoView, 1);
            }
        });
    }
}
