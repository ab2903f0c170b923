/*
 * Collects a participant's registration details for one match, validates them, and sends them as
 * either a new sign-up or an update to an existing one. onCreate reads the match and match-type
 * ids, and getSignData then picks the mode and prefills the form: values come from a sign-up
 * cached for this match, or else from the cached user profile. Pickers and buttons write into the
 * views or into mMatchSignPModel as the user works. On submit, isCorrect copies every view back
 * into the model and checks it before toCreate or toMatchUpdate posts it. Picked images are
 * uploaded, and the returned paths are kept in mImageList, which the grid adapter shares.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.BaseImageFileData;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.adapter.ImageAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.basicinfo.IDUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;
import com.sylerio.racerandroid.utils.pick.PicturePickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写报名信息
 */
public class SignUpInfoActivity extends BaseActivity implements ImageAdapter.OnClickItemListener {


    /**
     * Bound by ButterKnife.bind in onCreate; this and every other bound view is null before that
     * call, so no helper below may run earlier.
     */
    @BindView(R.id.mRealNameEdit)
    EditText mRealNameEdit;
    @BindView(R.id.mSexManView)
    TextView mSexManView;
    @BindView(R.id.mSexWomanView)
    TextView mSexWomanView;
    @BindView(R.id.mBrithdayEdit)
    TextView mBrithdayEdit;
    @BindView(R.id.mIdentityTypeEdit)
    TextView mIdentityTypeEdit;
    @BindView(R.id.mCostView)
    TextView mCostView;
    @BindView(R.id.mIdentityNoEdit)
    EditText mIdentityNoEdit;
    @BindView(R.id.mCountryEdit)
    TextView mCountryEdit;
    @BindView(R.id.mNationEdit)
    TextView mNationEdit;
    @BindView(R.id.mPhoneEdit)
    TextView mPhoneEdit;
    @BindView(R.id.mEmailEdit)
    EditText mEmailEdit;
    /**
     * Holds the email suffix starting at "@", chosen from a list; isCorrect joins mEmailEdit and
     * this text to form the address.
     */
    @BindView(R.id.mEmailStyle)
    EditText mEmailStyle;
    @BindView(R.id.mBloodEdit)
    TextView mBloodEdit;
    @BindView(R.id.mAddressEdit)
    TextView mAddressEdit;
    @BindView(R.id.mDressNoEdit)
    TextView mDressNoEdit;
    @BindView(R.id.mContactTelEdit)
    EditText mContactTelEdit;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mChooseImageView)
    TextView mChooseImageView;
    @BindView(R.id.mCommitView)
    TextView mCommitView;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.mTypeNameView)
    TextView mTypeNameView;
    @BindView(R.id.mTypeMoneyView)
    TextView mTypeMoneyView;
    @BindView(R.id.mProvinceEdit)
    TextView mProvinceEdit;
    /**
     * The visibility of this row, and of mCityLayout, decides whether isCorrect requires a
     * province or city value.
     */
    @BindView(R.id.mProvinceLayout)
    LinearLayout mProvinceLayout;
    @BindView(R.id.mCityEdit)
    TextView mCityEdit;
    @BindView(R.id.mCityLayout)
    LinearLayout mCityLayout;
    private String TAG = "SignUpInfoActivity";
    /**
     * Sent with every request, and used as the key for the sign-up cached in CacheUtils.
     */
    private String mMatchId;
    /**
     * Chooses which entry of the server's match-type list this form is for.
     */
    private String mMatchTypeId;
    private ImageAdapter mImageAdapter;
    /**
     * This same list instance is given to ImageAdapter, so the code changes it only in place
     * (clear, add, remove) and then calls notifyDataSetChanged.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * The form model. Sex is written here as soon as it is chosen; all other fields are copied in
     * from the views only when isCorrect runs.
     */
    private MatchSignPModel mMatchSignPModel;
    /**
     * True when no cached sign-up exists for this match; the submit click uses it to choose
     * between toCreate and toMatchUpdate.
     */
    private boolean isCreateSignUp = true;
    /**
     * Stays null until toGetTypeByMatchId finds the matching type; until then isCorrect falls back
     * to a minimum age of 16.
     */
    private MatchTypeModel mMatchTypeModel;

    /**
     * The extras use the same keys that onCreate reads back, so the two must change together.
     */
    public static void intentActivity(Context context, String mId, String mTypeId) {
        Intent intent = new Intent(context, SignUpInfoActivity.class);
        intent.putExtra("mMatchId", mId);
        intent.putExtra("mMatchTypeId", mTypeId);
        context.startActivity(intent);
    }

    /**
     * Sticky and run on the main thread, so a message posted before register() is still delivered
     * when onCreate registers. Status 16 reloads the cached data and refills every view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage o) {
        if (16 == o.getmStatus()) {
            getSignData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_info_singup, true, 1));
        // Binding needs the layout set just above; every later step in onCreate touches bound
        // views.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");

        // initRecycleView must run before both the EventBus registration and getSignData, because
        // either can reach setBasicInfo, which calls notifyDataSetChanged on mImageAdapter.
        initToolBarLayout();
        initRecycleView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getSignData();
        // Asynchronous. The type name, cost and minimum age appear only after the response
        // arrives.
        toGetTypeByMatchId();
        initIdentifyListener();
        RacerApiUtils.toGetJoinInfo(this, mMatchId);
    }

    private void initIdentifyListener() {
        // Fills in sex from the identity number when the user leaves that field.
        mIdentityNoEdit.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // Reads the type from the displayed text, so the listener follows whatever the
                // user picked, even before the model is updated.
                String cardType = RacerUtils.getCard(mIdentityTypeEdit.getText().toString().trim());
                // Acts only when focus is lost and the card code is "1"; for other card types the
                // user's own sex choice is left unchanged.
                if (!hasFocus && !StringUtils.isEmpty(cardType) && cardType.equals("1")) {
                    String IdNo = mIdentityNoEdit.getText().toString();
                    if (!StringUtils.isEmpty(IdNo)) {
                        if (!IDUtils.isValidatedAllIdCard(IdNo)) {
                            ToastUtils.show(SignUpInfoActivity.this, "身份证格式错误");
                        } else {
                            // "男" selects sex "1" and any other result selects "2".
                            // initDefaultView first clears both buttons, so only the chosen one
                            // stays highlighted.
                            String gender = IDUtils.getGender(IdNo);
                            if (gender.equals("男")) {
                                initDefaultView();
                                mMatchSignPModel.setSex("1");
                                mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                                mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                            } else {
                                initDefaultView();
                                mMatchSignPModel.setSex("2");
                                mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                                mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the form mode. A cached sign-up for this match means update mode: that model is reused
     * and the button reads "修改并提交". Otherwise a fresh model is made in create mode. With no cached
     * user, neither mode nor model changes.
     */
    private void getSignData() {

        UserModel mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel != null) {
            MatchSignPModel signUpModel = CacheUtils.getSignUpModel(this, mMatchId);
            if (signUpModel != null) {
                mMatchSignPModel = signUpModel;
                isCreateSignUp = false;
                mCommitView.setText("修改并提交");
            } else {
                mMatchSignPModel = new MatchSignPModel();
                isCreateSignUp = true;
                mCommitView.setText("提交报名");
            }
        }
        // Always runs, so views are refreshed even when the mode is unchanged.
        setBasicInfo();
    }

    /**
     * Prefills the model and then the views, one field at a time. Both buttons are reset first,
     * and the method stops there when no user is cached.
     */
    private void setBasicInfo() {
        MatchSignPModel signUpModel = CacheUtils.getSignUpModel(this, mMatchId);
        UserModel mUserModel = CacheUtils.getUserModel(this);
        initDefaultView();
        if (mUserModel == null) {
            return;
        }
        // Every field prefers the cached sign-up. Without one, some fields come from the user
        // profile, identity type defaults to "1", and the remaining fields start as "".
        String mRealName = (signUpModel != null) ? signUpModel.getRealName() : mUserModel.getRealName();
        String mSex = (signUpModel != null) ? signUpModel.getSex() : mUserModel.getSex();
        String mBirthday = (signUpModel != null) ? signUpModel.getBirthday() : mUserModel.getBirthday();
        String mIdType = (signUpModel != null) ? signUpModel.getIdentityType() : "1";
        String mIdNo = (signUpModel != null) ? signUpModel.getIdentityNo() : mUserModel.getIdentityId();
        String mCountry = (signUpModel != null) ? signUpModel.getCountry() : "";
        String mNation = (signUpModel != null) ? signUpModel.getNation() : mUserModel.getRace();
        String mPhone = (signUpModel != null) ? signUpModel.getMobile() : mUserModel.getMobile();
        String mEmailName = (signUpModel != null) ? signUpModel.getEmail() : mUserModel.getEmail();
        String mBlood = (signUpModel != null) ? signUpModel.getBloodType() : "";
        String mProvince = (signUpModel != null) ? signUpModel.getProvince() : "";
        String mCity = (signUpModel != null) ? signUpModel.getCity() : "";
        String mAddress = (signUpModel != null) ? signUpModel.getAddress() : mUserModel.getNationAddress();
        String mNo = (signUpModel != null) ? signUpModel.getDressNo() : "";
        String mContactTel = (signUpModel != null) ? signUpModel.getContactTel() : "";
        String mImageListString = (signUpModel != null) ? signUpModel.getAchievementImgList() : "";

        mMatchSignPModel.setRealName(mRealName);
        mMatchSignPModel.setSex(mSex);
        mMatchSignPModel.setBirthday(mBirthday);
        mMatchSignPModel.setIdentityType(mIdType);
        mMatchSignPModel.setIdentityNo(mIdNo);
        mMatchSignPModel.setCountry(mCountry);
        mMatchSignPModel.setNation(mNation);
        mMatchSignPModel.setMobile(mPhone);
        mMatchSignPModel.setEmail(mEmailName);
        mMatchSignPModel.setBloodType(mBlood);
        mMatchSignPModel.setProvince(mProvince);
        mMatchSignPModel.setCity(mCity);
        mMatchSignPModel.setAddress(mAddress);
        mMatchSignPModel.setDressNo(mNo);
        mMatchSignPModel.setContactTel(mContactTel);
        mMatchSignPModel.setAchievementImgList(mImageListString);

        mRealNameEdit.setText(mRealName);
        // Highlights "1" as man and "2" as woman; any other value leaves both unselected. The
        // second check reads the model, which already holds mSex from the setter above.
        if ("1".equals(mSex)) {
            mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
            mSexManView.setTextColor(getResources().getColor(R.color.color_white));
        } else if ("2".equals(mMatchSignPModel.getSex())) {
            mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
            mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
        }
        mBrithdayEdit.setText(mBirthday);
        if (!StringUtils.isEmpty(mIdType)) {
            // Shows the stored card code as display text; isCorrect converts the text back with
            // RacerUtils.getCard.
            mIdentityTypeEdit.setText(RacerUtils.getCardString(mIdType));
        }
        mIdentityNoEdit.setText(mIdNo);
        mCountryEdit.setText(mCountry);
        mNationEdit.setText(mNation);
        mPhoneEdit.setText(mPhone);
        if (!StringUtils.isEmpty(mEmailName)) {
            String substring = mEmailName.substring(0, mEmailName.indexOf("@"));
            mEmailEdit.setText(substring);
            mEmailStyle.setText(mEmailName.substring(mEmailName.indexOf("@")));
        }
        mBloodEdit.setText(mBlood);
        // A row is shown only when it has a value, so rows left empty here are not required by
        // isCorrect until a country or province pick shows them again.
        if (!StringUtils.isEmpty(mProvince)) {
            mProvinceLayout.setVisibility(android.view.View.VISIBLE);
            mProvinceEdit.setText(mProvince);
        } else {
            mProvinceLayout.setVisibility(android.view.View.GONE);
        }
        if (!StringUtils.isEmpty(mCity)) {
            mCityLayout.setVisibility(android.view.View.VISIBLE);
            mCityEdit.setText(mCity);
        } else {
            mCityLayout.setVisibility(android.view.View.GONE);
        }
        mAddressEdit.setText(mAddress);
        mDressNoEdit.setText(mNo);
        mContactTelEdit.setText(mContactTel);
        // Cleared first so that a reload through the sticky event does not duplicate images. The
        // stored string is comma-separated: "a,b" becomes ["a","b"].
        mImageList.clear();
        if (!StringUtils.isEmpty(mImageListString)) {
            String[] s = mImageListString.split(",");
            for (int i = 0; i < s.length; i++) {
                mImageList.add(s[i]);
            }
        }
        mImageAdapter.notifyDataSetChanged();

    }

    /**
     * Asks for the match types with matchId and type "1", then shows the name and cost of the type
     * whose id equals mMatchTypeId. If none matches, the views and mMatchTypeModel are left as
     * they were. Error and failure callbacks do nothing.
     */
    public void toGetTypeByMatchId() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("matchId", mMatchId);
        hashMap.put("type", "1");
        RetrofitService.getService(this).toGetTypeByMatchId(hashMap).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<List<MatchTypeModel>>(this, false) {
                    @Override
                    public void onSuccess(List<MatchTypeModel> matchTypeModels) {
                        if (matchTypeModels != null && matchTypeModels.size() > 0) {
                            for (int i = 0; i < matchTypeModels.size(); i++) {
                                // The loop does not break, so if several entries share the id, the
                                // last one wins.
                                if (mMatchTypeId.equals(matchTypeModels.get(i).getId())) {
                                    mMatchTypeModel = matchTypeModels.get(i);
                                    mTypeNameView.setText("" + mMatchTypeModel.getMatchTypeName());
                                    mTypeMoneyView.setText(mMatchTypeModel.getMatchCost() + "元");
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("填写报名信息");
        getToolBarLayout().setOnFinishClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    private void initRecycleView() {
        // A three-column image grid. The adapter reports taps and deletes back to onClickItem and
        // onDeleteItem.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(this, mImageList);
        mRecycleView.setAdapter(mImageAdapter);
        mImageAdapter.setOnClickItemListener(this);
    }

    /**
     * Resets both sex buttons to the unselected style. Each selection path calls this first and
     * then styles the chosen button.
     */
    private void initDefaultView() {
        mSexManView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
        mSexManView.setTextColor(getResources().getColor(R.color.color_999999));

        mSexWomanView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
        mSexWomanView.setTextColor(getResources().getColor(R.color.color_999999));
    }


    /**
     * A single click handler for every interactive field, dispatched by view id. Most pickers are
     * given their target view, and isCorrect later reads the picked value back from that view's
     * text.
     */
    @OnClick({R.id.mSexManView, R.id.mSexWomanView, R.id.mBrithdayEdit, R.id.mCommitView, R.id.mCheckAgreeView
            , R.id.mCostView, R.id.mIdentityTypeEdit, R.id.mCountryEdit
            , R.id.mBloodEdit, R.id.mChooseImageView, R.id.mDressNoEdit, R.id.mEmailStyle
            , R.id.mNationEdit, R.id.mProvinceEdit, R.id.mCityEdit})
    void commit(android.view.View view) {
        switch (view.getId()) {
            case R.id.mCostView://报名费
                MatchRuleActivity.intentActivity(this, 0, "竞赛规则");
                break;
            case R.id.mSexManView://性别-男
                // Unlike other fields, sex goes into the model at once, because the dress-number
                // picker reads it from the model before any submit.
                this.mMatchSignPModel.setSex("1");
                initDefaultView();
                mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.mSexWomanView://性别-女
                this.mMatchSignPModel.setSex("2");
                initDefaultView();
                mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.mBloodEdit://血型
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getBloodList(), mBloodEdit);
                break;
            case R.id.mCheckAgreeView://参赛声明
                MatchRuleActivity.intentActivity(this, 2, "参赛声明");
                break;
            case R.id.mBrithdayEdit://选择日期
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getTimePick(this, mBrithdayEdit);
                break;
            case R.id.mIdentityTypeEdit://选择证件类型
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getCardList(), mIdentityTypeEdit);
                break;
            case R.id.mCountryEdit://选择国家地区
                RacerUtils.hideSoftKeyboard(this, view);
                RacerUtils.hideSoftKeyboard(this, view);
                // Choosing "中国" clears the province and city and shows both rows, so they become
                // required. Any other country fills both with "其他" and hides the rows, so
                // validation skips them while the model still receives "其他".
                OptionsPickerView build = new OptionsPickerBuilder(SignUpInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, android.view.View v) {

                        // options1 indexes the same list that is passed to setPicker below.
                        String city = PickDataUtils.getCountryList().get(options1);
                        mCountryEdit.setText(city);
                        if (!StringUtils.isEmpty(city) && city.equals("中国")) {
                            mProvinceEdit.setText("");
                            mCityEdit.setText("");
                            mProvinceLayout.setVisibility(android.view.View.VISIBLE);
                            mCityLayout.setVisibility(android.view.View.VISIBLE);
                        } else {
                            mProvinceEdit.setText("其他");
                            mCityEdit.setText("其他");
                            mProvinceLayout.setVisibility(android.view.View.GONE);
                            mCityLayout.setVisibility(android.view.View.GONE);
                        }
                    }
                }).build();
                build.setPicker(PickDataUtils.getCountryList());//设置选项
                build.show();
                break;
            case R.id.mProvinceEdit://选择省
                // The province list is only offered once a country has been chosen.
                String mCountryString = mCountryEdit.getText().toString().trim();
                if (StringUtils.isEmpty(mCountryString)) {
                    ToastUtils.show(this, "请先选择国家与地区");
                    return;
                }
                RacerUtils.hideSoftKeyboard(this, view);
                OptionsPickerView build1 = new OptionsPickerBuilder(SignUpInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, android.view.View v) {
                        String city = PickDataUtils.getProvinceList(SignUpInfoActivity.this).get(options1);
                        mProvinceEdit.setText(city);
                        // "海外" hides the city row, so no city is required. The city is cleared on
                        // every province change because the old city may belong to another
                        // province.
                        if (!StringUtils.isEmpty(city) && city.equals("海外")) {
                            mCityLayout.setVisibility(android.view.View.GONE);
                        } else {
                            mCityLayout.setVisibility(android.view.View.VISIBLE);
                        }
                        mCityEdit.setText("");
                    }
                }).build();
                build1.setPicker(PickDataUtils.getProvinceList(this));//设置选项
                build1.show();

                break;
            case R.id.mCityEdit://选择市
                String mProvinceString = mProvinceEdit.getText().toString().trim();
                if (StringUtils.isEmpty(mProvinceString)) {
                    ToastUtils.show(this, "请先选择省份");
                    return;
                }
                RacerUtils.hideSoftKeyboard(this, view);
                // The city list is built from the province text, so a province must be chosen
                // first.
                PickDataUtils.getCustormPick(this, PickDataUtils.getCityList(this, mProvinceString), mCityEdit);
                break;
            case R.id.mEmailStyle://选择邮箱类型
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getEmailList(this), mEmailStyle);
                break;
            case R.id.mNationEdit://选择民族
                RacerUtils.hideSoftKeyboard(this, view);
                PickDataUtils.getCustormPick(this, PickDataUtils.getFamousRaceList(this), mNationEdit);
                break;
            case R.id.mDressNoEdit://选择服装号
                RacerUtils.hideSoftKeyboard(this, view);
                // The size list depends on sex from the model: "1" gives the men's list, any other
                // non-empty value gives the women's list, and an empty value asks for sex first.
                if (mMatchSignPModel != null) {
                    String sex = mMatchSignPModel.getSex();
                    if (!StringUtils.isEmpty(sex)) {
                        if ("1".equals(sex)) {
                            PickDataUtils.getCustormPick(this, "男", PickDataUtils.getClothManList(), mDressNoEdit);
                        } else {
                            PickDataUtils.getCustormPick(this, "女", PickDataUtils.getClothWoManList(), mDressNoEdit);
                        }
                    } else {
                        ToastUtils.show(this, "请先选择性别");
                    }
                }
                break;
            case R.id.mChooseImageView:
                // The selection returns through onActivityResult, which uploads it.
                PicturePickUtils.pickPicture(this, false, false, false);
                break;
            case R.id.mCommitView://提交
                // isCorrect both validates the form and copies the view values into the model, so
                // it must run before either request is built.
                if (isCorrect()) {
                    if (isCreateSignUp) {
                        toCreate();
                    } else {
                        toMatchUpdate();
                    }
                }
                break;
        }
    }

    /**
     * Sends each selected item's compressed file as a "file" part typed image/jpeg, all in one
     * request. The server's returned paths are appended to mImageList. On an error or failure
     * nothing is added.
     */
    private void toUpFileImgs(List<LocalMedia> localMedias) {
        HashMap<String, String> parames = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < localMedias.size(); i++) {
            File file = new File(localMedias.get(i).getCompressPath());
            RequestBody requestFile = RequestBody
                    .create(file, MediaType.parse("image/jpeg"));
            MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(photo);

        }
        RetrofitService.getService(this).toUpFiles(parts).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseImageFileData>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileData baseImageFileData) {

                        if (baseImageFileData != null) {
                            List<BaseImageFileModel> value = baseImageFileData.getValue();
                            // Paths are added after the existing ones, so repeated uploads
                            // accumulate in the grid.
                            for (int i = 0; i < value.size(); i++) {
                                mImageList.add(value.get(i).getPath());
                            }

                        }
                        mImageAdapter.notifyDataSetChanged();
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
     * Builds one form-type body with a "files" part per file, named after that file. With an empty
     * list, OkHttp's build throws IllegalStateException, because a multipart body needs at least
     * one part.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(file, MultipartBody.FORM);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }


    /**
     * 提交报名信息
     */
    private void toCreate() {
        // Adds the user id (empty when no user is cached), the match id and the type id, and
        // blanks the record id because this is a new sign-up.
        UserModel mUserModel = CacheUtils.getUserModel(this);
        mMatchSignPModel.setUserId((mUserModel != null) ? mUserModel.getId() : "");
        mMatchSignPModel.setMatchId(mMatchId);
        mMatchSignPModel.setMatchTypeId(mMatchTypeId);
        mMatchSignPModel.setId("");
        RetrofitService.getService(this).toCreate(RacerUtils.getRequestBody(mMatchSignPModel)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<MatchSignPModel>(this, true) {
                    @Override
                    public void onSuccess(MatchSignPModel matchSignPModel) {
                        // Caching the returned record under mMatchId is what makes getSignData
                        // open in update mode next time.
                        CacheUtils.saveSignUpModel(SignUpInfoActivity.this, mMatchId, matchSignPModel);
                        CacheUtils.saveSign(SignUpInfoActivity.this, matchSignPModel);
                        ToastUtils.show(SignUpInfoActivity.this, "报名成功");
                        // Opens the details page with the server-assigned joinId, then closes this
                        // form.
                        SignUpDetailsActivity.intentActivity(SignUpInfoActivity.this, mMatchId, matchSignPModel.getJoinId());
                        finish();
                    }

                    // On an error the form stays open with its entries intact; nothing is shown
                    // from here.
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * 修改提交报名信息
     */
    private void toMatchUpdate() {
        // Same as toCreate, except the id carried by the cached model is kept, so the request
        // refers to the existing sign-up.
        UserModel mUserModel = CacheUtils.getUserModel(this);
        mMatchSignPModel.setUserId((mUserModel != null) ? mUserModel.getId() : "");
        mMatchSignPModel.setMatchId(mMatchId);
        mMatchSignPModel.setMatchTypeId(mMatchTypeId);
        RetrofitService.getService(this).toMatchUpdate(RacerUtils.getRequestBody(mMatchSignPModel)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<MatchSignPModel>(this, true) {
                    @Override
                    public void onSuccess(MatchSignPModel matchSignPModel) {
                        CacheUtils.saveSignUpModel(SignUpInfoActivity.this, mMatchId, matchSignPModel);
                        CacheUtils.saveSign(SignUpInfoActivity.this, matchSignPModel);
                        ToastUtils.show(SignUpInfoActivity.this, "修改报名成功");
                        SignUpDetailsActivity.intentActivity(SignUpInfoActivity.this, mMatchId, matchSignPModel.getJoinId());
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
     * Copies every view into the model, then runs the checks in form order, stopping at the first
     * failure with a toast and false. The minimum age is 16 unless the loaded match type supplies
     * one; a non-numeric value there makes parseInt throw NumberFormatException.
     */
    private boolean isCorrect() {
        int mAge = 16;
        if (mMatchTypeModel != null) {
            String matchTypeMinAge = mMatchTypeModel.getMatchTypeMinAge();
            if (!StringUtils.isEmpty(matchTypeMinAge)) {
                mAge = Integer.parseInt(matchTypeMinAge);
            }
        }

        mMatchSignPModel.setRealName(mRealNameEdit.getText().toString().trim());
        mMatchSignPModel.setBirthday(mBrithdayEdit.getText().toString().trim());
        // Turns the displayed card name back into its code, such as "1", which the ID-format check
        // below compares against.
        mMatchSignPModel.setIdentityType(RacerUtils.getCard(mIdentityTypeEdit.getText().toString().trim()));
        mMatchSignPModel.setIdentityNo(mIdentityNoEdit.getText().toString().trim());
        mMatchSignPModel.setCountry(mCountryEdit.getText().toString().trim());
        mMatchSignPModel.setNation(mNationEdit.getText().toString().trim());
        mMatchSignPModel.setMobile(mPhoneEdit.getText().toString().trim());
        mMatchSignPModel.setEmail(mEmailEdit.getText().toString().trim() + mEmailStyle.getText().toString().trim());
        mMatchSignPModel.setBloodType(mBloodEdit.getText().toString().trim());
        mMatchSignPModel.setProvince(mProvinceEdit.getText().toString().trim());
        mMatchSignPModel.setCity(mCityEdit.getText().toString().trim());
        mMatchSignPModel.setAddress(mAddressEdit.getText().toString().trim());
        mMatchSignPModel.setDressNo(mDressNoEdit.getText().toString().trim());
        mMatchSignPModel.setContactTel(mContactTelEdit.getText().toString().trim());
        StringBuilder stringBuilder = new StringBuilder();


        // Joins the image paths with a trailing comma and then drops the last one, for example
        // ["a","b"] gives "a,b," and then "a,b". When the list is empty, the value is cleared.
        for (int i = 0; i < mImageList.size(); i++) {
            stringBuilder.append(mImageList.get(i));
            stringBuilder.append(",");
        }
        if (!StringUtils.isEmpty(stringBuilder.toString())) {
            mMatchSignPModel.setAchievementImgList(stringBuilder.substring(0, stringBuilder.length() - 1));
        } else {
            mMatchSignPModel.setAchievementImgList("");
        }

        if (StringUtils.isEmpty(mMatchSignPModel.getRealName())) {
            ToastUtils.show(this, "请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getSex())) {
            ToastUtils.show(this, "选择性别");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getBirthday())) {
            ToastUtils.show(this, "请选择生日");
            return false;
        } else {
            boolean isAge = StringUtils.isAge(mMatchSignPModel.getBirthday(), mAge);
            if (!isAge) {
                // The message names the limit. For example, a minimum age of 18 ends the toast
                // with ",最低年龄限制18岁".
                ToastUtils.show(this, getResources().getString(R.string.err_age_format) + ",最低年龄限制" + mAge + "岁");
                return false;
            }
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getIdentityType())) {
            ToastUtils.show(this, "请选择证件类型");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getIdentityNo())) {
            ToastUtils.show(this, "请输入证件号");
            return false;
        }
        // The ID-card format is checked only for card code "1"; other document numbers only need
        // to be non-empty.
        if ("1".equals(mMatchSignPModel.getIdentityType())) {
            boolean identify = StringUtils.isIdentify(mMatchSignPModel.getIdentityNo());
            if (!identify) {
                ToastUtils.show(this, getResources().getString(R.string.err_identify_format));
                return false;
            }
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getCountry())) {
            ToastUtils.show(this, "请选择国家与地区");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getNation())) {
            ToastUtils.show(this, "请选择民族");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getMobile())) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
            return false;
        }
        if (!StringUtils.isPhoneNumber(mMatchSignPModel.getMobile())) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getEmail())) {
            ToastUtils.show(this, "请输入邮箱");
            return false;
        }
        if (!StringUtils.isEmail(mMatchSignPModel.getEmail())) {
            ToastUtils.show(this, "请输入正确的邮箱");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getBloodType())) {
            ToastUtils.show(this, "请选择血型");
            return false;
        }
        // Province and city are required only while their rows are visible, which the country and
        // province pickers and setBasicInfo control.
        if (mProvinceLayout.getVisibility() == android.view.View.VISIBLE && StringUtils.isEmpty(mMatchSignPModel.getProvince())) {
            ToastUtils.show(this, "请选择省");
            return false;
        }
        if (mCityLayout.getVisibility() == android.view.View.VISIBLE && StringUtils.isEmpty(mMatchSignPModel.getCity())) {
            ToastUtils.show(this, "请选择市");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getAddress())) {
            ToastUtils.show(this, "请输入地址");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getDressNo())) {
            ToastUtils.show(this, "请选择服装号");
            return false;
        }
        if (StringUtils.isEmpty(mMatchSignPModel.getContactTel())) {
            ToastUtils.show(this, "请输入紧急联系人手机");
            return false;
        }
        if (!StringUtils.isPhoneNumber(mMatchSignPModel.getContactTel())) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
            return false;
        }
        // The emergency contact must differ from the user's own mobile number, compared as exact
        // trimmed strings.
        if (mMatchSignPModel.getContactTel().equals(mMatchSignPModel.getMobile())) {
            ToastUtils.show(this, "请重新输入紧急联系人手机号码,保证不与自己的手机号冲突");
            return false;
        }
        if (!mCheckBox.isChecked()) {
            ToastUtils.show(this, "请同意参赛声明");
            return false;
        }


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PicturePickUtils reads the result and calls selectPath with the chosen media, which are
        // uploaded straight away.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> selectList) {
                toUpFileImgs(selectList);
            }
        });
    }

    @Override
    public void onClickItem(int position) {
        // Rebuilds a preview list from the stored paths, turning each one into a URL, and opens
        // the preview at the tapped position.
        List<LocalMedia> images = new ArrayList<>();
        for (int i = 0; i < mImageList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(RacerUtils.getImageUrl(mImageList.get(i)));
            images.add(localMedia);
        }
        PicturePickUtils.preImage(this, images, position);
    }

    @Override
    public void onDeleteItem(int position) {
        // A position outside the list removes nothing, but the grid is still refreshed.
        if (position < mImageList.size()) {
            mImageList.remove(position);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so sticky events stop reaching this activity
        // once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
