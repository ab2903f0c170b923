/*
 * Shows the member's basic-info form (nickname, sex, birthday, height, weight, avatar), fills it
 * from the cached UserModel and saves the edits to the server. onCreate reads the entrance type,
 * builds the toolbar, fills the form and sends a userType update at once. The four clickable views
 * go to clickView: sex and birthday open pickers, the avatar area opens the picture picker, and
 * submit runs isCorrect then toUpdate. A picked picture comes back in onActivityResult and is
 * uploaded by toUpFileImg, which stores the returned path in mHeadImageString for the next submit.
 * After each successful request the cached UserModel is re-read, patched and saved again.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 基本信息
 */
public class MemberInfoActivity extends BaseActivity {

    /**
     * Matches the default of 1 used in onCreate, so an intent without the extra behaves as the
     * first entrance.
     */
    private int mTypeEntrance = TYPE_ENTRANCE_FIRST;//类型入口

    public static final int TYPE_ENTRANCE_FIRST = 1;//第一次入口
    public static final int TYPE_ENTRANCE_EDIT = 2;//修改入口

    /**
     * These four are filled by isCorrect from the form and read by toUpdate, so isCorrect must run
     * before toUpdate.
     */
    private String mNickNameString = "";//昵称
    private String mBirthdayString = "";//生日
    private String mHeightString = "";//身高
    private String mWeightString = "";//体重
    /**
     * Only toUpFileImg sets this, from the path the server returns; toUpdate copies it into the
     * avatar field as it stands.
     */
    private String mHeadImageString = "";//图片string

    @BindView(R.id.mNickNameEdit)
    EditText mNickNameEdit;
    @BindView(R.id.mSexView)
    TextView mSexView;
    @BindView(R.id.mBirthdayView)
    TextView mBirthdayView;
    @BindView(R.id.mHeightEdit)
    TextView mHeightEdit;
    @BindView(R.id.mWeightEdit)
    TextView mWeightEdit;
    @BindView(R.id.mUpLoadView)
    ImageView mUpLoadView;

    /**
     * The extra key must match the one read in onCreate, or the entrance falls back to
     * TYPE_ENTRANCE_FIRST.
     */
    public static void intentActivity(Context context, int entrance) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        intent.putExtra("mTypeEntrance", entrance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_info_member, true, 1));
        ButterKnife.bind(this);
        // Must run before initToolBarLayout, which uses mTypeEntrance to decide whether to show
        // the skip button.
        mTypeEntrance = getIntent().getIntExtra("mTypeEntrance", 1);
        //初始化title
        initToolBarLayout();
        initBasicData();
        //更新userType
        toUpdateUserType();
    }

    /**
     * 初始化基本数据
     */
    private void initBasicData() {
        UserModel userModel = CacheUtils.getUserModel(this);
        // With no cached user the form stays empty.
        if (userModel == null) return;

        mNickNameEdit.setText(userModel.getNickName());
        mBirthdayView.setText(userModel.getBirthday());
        mHeightEdit.setText(userModel.getHeight());
        mWeightEdit.setText(userModel.getWeight());
        String sex = userModel.getSex();
        // The stored code "1" shows as 男 and any other non-empty code as 女; toUpdate maps the text
        // back.
        if (!StringUtils.isEmpty(sex))
            mSexView.setText(sex.equals("1") ? "男" : "女");
        if (!StringUtils.isEmpty(userModel.getAvatar())) {
            // The cached avatar goes through RacerUtils.getImageUrl before it is loaded, unlike
            // the upload path, which builds its URL from the server's url and path.
            GlideUtils.withUser(this, RacerUtils.getImageUrl(userModel.getAvatar()), mUpLoadView);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolBarLayout() {
        // The back button only closes this screen, with nothing saved.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("基本信息");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //首次进入该页可跳过 非首次进入为修改顶部不显示
        if (mTypeEntrance == TYPE_ENTRANCE_FIRST) {
            //可按跳过
            getToolBarLayout().setUse("跳过", null);
            getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping leads to MemberRealActivity with 1, the same target as a successful
                    // submit from the first entrance.
                    MemberRealActivity.start(MemberInfoActivity.this, 1);
                    finish();
                }
            });
        }
    }

    /**
     * One handler serves all four views: sex, birthday, avatar and submit.
     */
    @OnClick({R.id.mSexView, R.id.mBirthdayView, R.id.mUpLoadHead, R.id.mSubmit})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.mSexView:
                //选择性别
                PickDataUtils.getCustormPick(this, PickDataUtils.getSexList(), mSexView);
                break;
            case R.id.mBirthdayView:
                //选择出生日期
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getTimePick(this, mBirthdayView);
                break;
            case R.id.mUpLoadHead:
                // The chosen picture does not come back here but through onActivityResult.
                PicturePickUtils.pickPicture(this, true);
                //选择上传
                break;
            case R.id.mSubmit:
                //提交信息
                if (isCorrect())
                    toUpdate();
                break;
        }
    }

    /**
     * 读取输入内容
     */
    private boolean isCorrect() {
        // Validates nothing and always returns true; it only copies the trimmed form text into the
        // string fields for toUpdate.
        mNickNameString = mNickNameEdit.getText().toString().trim();
        mBirthdayString = mBirthdayView.getText().toString().trim();
        mHeightString = mHeightEdit.getText().toString().trim();
        mWeightString = mWeightEdit.getText().toString().trim();
        return true;
    }

    /**
     * 更新userType
     */
    private void toUpdateUserType() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) return;
        // Every opening of this screen with a cached user sends userType "4", on both entrances.
        userModel.setUserType("4");
        RetrofitService.getService(this)
                .toUpdate(RacerUtils.getRequestBody(userModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // The cache is read again and only userType is copied from the reply, so
                        // other cached fields keep their values.
                        UserModel cacheModel = CacheUtils.getUserModel(MemberInfoActivity.this);
                        cacheModel.setUserType(userModel.getUserType());
                        CacheUtils.saveUserModel(MemberInfoActivity.this, cacheModel);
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
     * 上传修改信息
     */
    private void toUpdate() {
        // The shown sex text is mapped back to a code: 男 gives "1", 女 gives "2", and an empty view
        // leaves the cached sex as it was.
        String sexS = mSexView.getText().toString();
        UserModel userModel = CacheUtils.getUserModel(this);
        userModel.setNickName(mNickNameString);
        if (!TextUtils.isEmpty(sexS)) {
            userModel.setSex(sexS.equals("男") ? "1" : "2");
        }
        userModel.setBirthday(mBirthdayString);
        userModel.setHeight(mHeightString);
        userModel.setWeight(mWeightString);
        userModel.setAvatar(mHeadImageString);

        // The whole cached model, with the form values written over it, is sent as the request
        // body.
        RetrofitService.getService(this)
                .toUpdate(RacerUtils.getRequestBody(userModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // The cache takes the values the server returns, not the ones typed, for
                        // the six edited fields.
                        UserModel userModelCache = CacheUtils.getUserModel(MemberInfoActivity.this);
                        userModelCache.setNickName(userModel.getNickName());
                        userModelCache.setSex(userModel.getSex());
                        userModelCache.setBirthday(userModel.getBirthday());
                        userModelCache.setHeight(userModel.getHeight());
                        userModelCache.setWeight(userModel.getWeight());
                        userModelCache.setAvatar(userModel.getAvatar());
                        CacheUtils.saveUserModel(MemberInfoActivity.this,userModelCache);
                        // Entrance 1 passes 1 on; any other value, such as TYPE_ENTRANCE_EDIT,
                        // passes 2.
                        if (mTypeEntrance == TYPE_ENTRANCE_FIRST) {
                            //首次进入 跳到真实信息
                            MemberRealActivity.start(MemberInfoActivity.this, 1);
                        } else {
                            //修改入口 跳到真实信息
                            MemberRealActivity.start(MemberInfoActivity.this, 2);
                        }
                        // Closes this screen after starting MemberRealActivity, so going back does
                        // not return to the form.
                        finish();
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
     * ------------------------图片上传---------------------------
     */
    /**
     * 上传图片
     */
    private void toUpFileImg(String path) {
        File file = new File(path);
        // Every file is sent as image/jpeg under the form field name "file", with the file's own
        // name.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitService.getService(this)
                .toUpFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel baseImageFileModel) {
                        UserModel userModel = CacheUtils.getUserModel(MemberInfoActivity.this);
                        // The path goes both to the cache and to mHeadImageString, so the next
                        // submit sends the new avatar too.
                        userModel.setAvatar(baseImageFileModel.getPath());
                        mHeadImageString = baseImageFileModel.getPath();
                        CacheUtils.saveUserModel(MemberInfoActivity.this, userModel);
                        ToastUtils.show(MemberInfoActivity.this, "头像设置成功");
                        //刷新头像
                        String urlString = baseImageFileModel.getUrl() + baseImageFileModel.getPath();
                        GlideUtils.withUser(MemberInfoActivity.this, urlString, mUpLoadView);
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
        // PicturePickUtils handles the result; only the compressed path of the first selected item
        // is uploaded.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> path) {
                toUpFileImg("" + path.get(0).getCompressPath());
            }
        });
    }

}
