/*
 * Signs the logged-in user up online for one event item of a match, then opens a success screen.
 * onCreate binds the views, prefills the form from the cached user, and loads the match header and
 * the item name from the server. Sending a code starts a 60-second resend countdown and caches the
 * returned uuid. Leaving the code box with six characters checks that code against the server. On
 * submit, isCorrect copies every input into the m-fields and validates them in order, and
 * toAppletCreate posts those fields with the cached uuid.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CommonNormalDialog;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MCodeModel;
import com.sylerio.racerandroid.ui.match.been.MatchDetailModel;
import com.sylerio.racerandroid.ui.match.been.MatchSIgnParamOnModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.basicinfo.IDUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchSignOnLinePActivity extends BaseActivity {

    /**
     * Entry point for other screens: both ids travel as intent extras under the keys that onCreate
     * reads back, so the key strings here and there must stay identical.
     */
    public static void intentActivity(Context context, String matchId, String matchTypeId) {
        Intent intent = new Intent(context, MatchSignOnLinePActivity.class);
        intent.putExtra("mMatchId", matchId);
        intent.putExtra("mMatchTypeId", matchTypeId);
        context.startActivity(intent);
    }

    private String mMatchId;
    private String mMatchTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_signp_online, true, 1));
        // Binding has to come before the init calls below, because each of them reads or changes
        // @BindView fields that are null until bind runs.
        ButterKnife.bind(this);

        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");

        initToolBarLayout();

        initEditText();
        initIdentifyListener();
        // Only builds the countdown here; it starts in clickView when a code is requested, so
        // mCountDownTimer is non-null before any click can arrive.
        getCodeTimer();
        initSignView();

        //获取赛事详情
        toGetMatchInfo();
        // Requests the match's items with type "1" so the header can show the name of the item
        // whose id equals mMatchTypeId.
        toGetTypeByMatchId("1");

    }

    /**
     * Checks the SMS code as soon as the code box loses focus, rather than waiting for submit.
     * Empty input and any length other than six are ignored silently. The check uses the uuid
     * cached by toSmsCode and the current mobile text, and it also refreshes mMobile.
     */
    private void initEditText() {
        mCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //输入框失去焦点判断
                    String code = mCodeEdit.getText().toString().trim();
                    if (!StringUtils.isEmpty(code)) {
                        if (code.length() == 6) {
                            String uuid = CacheUtils.getUUID(MatchSignOnLinePActivity.this);
                            mMobile = mMobileEdit.getText().toString().trim();
                            // On success toCheckSmsCode stores the code in mCode, but isCorrect
                            // later reloads mCode from this box anyway, so submit always sends
                            // whatever text the box holds at that moment.
                            toCheckSmsCode(mMobile, code, uuid);
                        }
                    }
                }
            }
        });
    }

    /**
     * 监听身份证号码
     */
    private void initIdentifyListener() {
        // When the ID-number box loses focus and the identity type is "1", the number's format is
        // checked. A valid number then fills the age box and selects the sex button, both computed
        // by IDUtils. Any other identity type, or an empty box, does nothing.
        mIdentityNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //输入框失去焦点判断
                    if (!StringUtils.isEmpty(mIdentifyType) && mIdentifyType.equals("1")) {
                        final String identityNo = mIdentityNoEdit.getText().toString();
                        if (!StringUtils.isEmpty(identityNo)) {
                            boolean isCorrectFormat = IDUtils.isValidatedAllIdCard(identityNo);
                            if (!isCorrectFormat) {
                                ToastUtils.show(MatchSignOnLinePActivity.this, "身份证格式错误");
                            } else {
                                //第一，计算用户的年龄
                                int age = IDUtils.getAge(identityNo);
                                // Age becomes text because mAgeEdit is an EditText, and isCorrect
                                // later reads it back as a string; for example, an age of 28 is
                                // stored as "28".
                                mAgeEdit.setText(age + "");

                                //第二，计算出用户的性别
                                String genderStr = IDUtils.getGender(identityNo);
                                // Any gender string other than "男" falls into the else branch, so
                                // it selects sex "2" and the right-hand button.
                                if (genderStr.equals("男")) {
                                    // initDefaultView first resets both sex buttons to the
                                    // unselected style, so exactly one button stays highlighted
                                    // afterwards.
                                    initDefaultView();
                                    mSex = "1";
                                    mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                                    mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                                } else {
                                    initDefaultView();
                                    mSex = "2";
                                    mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                                    mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Prefills name, mobile and ID from the cached UserModel; with no cached user the form stays
     * empty. A stored ID number forces the identity type to "1" and derives age and sex from it,
     * as the focus listener does.
     */
    private void initSignView() {
        UserModel userModel = CacheUtils.getUserModel(MatchSignOnLinePActivity.this);
        if (userModel != null) {
            mRealNameEdit.setText(userModel.getRealName());
            mMobileEdit.setText(userModel.getMobile());

            //身份证号
            String identityId = userModel.getIdentityId();
            if (!StringUtils.isEmpty(identityId)) {
                mIdentifyType = "1";
                mIdentifyTypeTv.setText(RacerUtils.getCardString("1"));
                mIdentityNoEdit.setText(identityId);

                if (!StringUtils.isEmpty(identityId)) {
                    //证件号码格式判断
                    boolean isCorrectFormat = IDUtils.isValidatedAllIdCard(identityId);
                    if (!isCorrectFormat) {
                        ToastUtils.show(MatchSignOnLinePActivity.this, "身份证格式错误");
                    } else {
                        //第一，计算用户的年龄
                        int age = IDUtils.getAge(identityId);
                        mAgeEdit.setText(age + "");

                        //第二，计算出用户的性别
                        String genderStr = IDUtils.getGender(identityId);
                        if (genderStr.equals("男")) {
                            initDefaultView();
                            mSex = "1";
                            mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                            mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                        } else {
                            initDefaultView();
                            mSex = "2";
                            mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                            mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                        }
                    }
                }
            }

            // This block runs after the ID block, so a sex stored on the profile replaces the one
            // derived from the ID number. When the stored sex is empty, "2" is selected, so mSex
            // is never left empty whenever a user is cached.
            String sex = userModel.getSex();

            if (!StringUtils.isEmpty(sex)) {
                initDefaultView();
                if (sex.equals("1")) {
                    mSex = "1";
                    mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                    mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                } else {
                    mSex = "2";
                    mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                    mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                }
            } else {
                initDefaultView();
                mSex = "2";
                mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
            }

        }
    }

    private void initToolBarLayout() {
        // Sets the back icon, the page title and a back handler that just closes this screen.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("填写报名信息");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override //设置返回键事件
            public void onClick(View v) {
                finish();
            }
        });
    }

    private CountDownTimer mCountDownTimer = null;

    private void getCodeTimer() {
        // Counts down 60 seconds and ticks each second. CountDownTimer fires its first tick right
        // at start, so the button is disabled immediately. Integer division by 1000 makes the
        // label whole seconds: 59400 ms remaining shows "59秒后可重发". onFinish re-enables the button
        // and restores its text.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                mGetCode.setEnabled(false);
                mGetCode.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                mGetCode.setEnabled(true);
                mGetCode.setText("获取验证码");
            }
        };
    }

    @BindView(R.id.mMatchGraph)
    ImageView mMatchGraph;
    @BindView(R.id.mMatchName)
    TextView mMatchName;
    @BindView(R.id.mMatchTypeName)
    TextView mMatchTypeName;
    @BindView(R.id.mRealNameEdit)
    EditText mRealNameEdit;
    @BindView(R.id.mSexManView)
    TextView mSexManView;
    @BindView(R.id.mSexWomanView)
    TextView mSexWomanView;
    @BindView(R.id.mIdentifyTypeTv)
    TextView mIdentifyTypeTv;
    @BindView(R.id.mIdentityNoEdit)
    EditText mIdentityNoEdit;
    @BindView(R.id.mMobileEdit)
    EditText mMobileEdit;
    @BindView(R.id.mAgeEdit)
    EditText mAgeEdit;
    @BindView(R.id.mCountryTv)
    TextView mCountryTv;
    @BindView(R.id.mPCLayout)
    LinearLayout mPCLayout;
    @BindView(R.id.mProvinceTv)
    TextView mProvinceTv;
    @BindView(R.id.mCityLayout)
    LinearLayout mCityLayout;
    @BindView(R.id.mCityTv)
    TextView mCityTv;
    @BindView(R.id.mAddressEdit)
    EditText mAddressEdit;
    @BindView(R.id.mContactTelEdit)
    EditText mContactTelEdit;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.mHealthyTv)
    TextView mHealthyTv;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mCodeEdit)
    EditText mCodeEdit;

    /**
     * A single handler covers every clickable view in the form, switching on the view id. Both sex
     * buttons write mSex directly. The three location pickers, the ID-type picker, the health
     * dialog, code sending and submit each have their own case.
     */
    @OnClick({R.id.mCountryTv, R.id.mProvinceTv, R.id.mCityTv, R.id.mCommitView
            , R.id.mIdentifyTypeTv, R.id.mSexManView, R.id.mSexWomanView, R.id.mHealthyTv, R.id.mGetCode})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.mSexManView:
                //男
                mSex = "1";
                initDefaultView();
                mSexManView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                mSexManView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.mSexWomanView:
                //女
                mSex = "2";
                initDefaultView();
                mSexWomanView.setBackgroundResource(R.drawable.shape_solid_3f66f5);
                mSexWomanView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.mCountryTv:
                RacerUtils.hideSoftKeyboard(MatchSignOnLinePActivity.this, view);
                // The picker returns only an index, so the same list from
                // PickDataUtils.getCountryList() is used both to fill the picker and to turn the
                // index back into text. Picking "中国" shows the province/city block and any other
                // country hides it, and isCorrect relies on that visibility.
                OptionsPickerView pvkigdom = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = PickDataUtils.getCountryList().get(options1);
                        mCountryTv.setText(tx);
                        if (!StringUtils.isEmpty(tx) && tx.equals("中国")) {
                            mPCLayout.setVisibility(View.VISIBLE);
                        } else {
                            mPCLayout.setVisibility(View.GONE);
                        }
                    }
                })
                        .build();
                pvkigdom.setPicker(PickDataUtils.getCountryList());
                pvkigdom.show();
                break;
            case R.id.mProvinceTv:
                String country = mCountryTv.getText().toString().trim();
                // A province can be picked only after a country; the check is on the label text
                // being non-empty.
                if (StringUtils.isEmpty(country)) {
                    ToastUtils.show(MatchSignOnLinePActivity.this, "请先选择国家与地区");
                    return;
                }

                RacerUtils.hideSoftKeyboard(MatchSignOnLinePActivity.this, view);
                OptionsPickerView pvProvinceTv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = PickDataUtils.getProvinceList(MatchSignOnLinePActivity.this).get(options1);
                        mProvinceTv.setText(tx);
                        // Picking "海外" hides the city row, so isCorrect skips the city check; any
                        // other province shows the row again.
                        if (!StringUtils.isEmpty(tx) && tx.equals("海外")) {
                            mCityLayout.setVisibility(View.GONE);
                        } else {
                            mCityLayout.setVisibility(View.VISIBLE);
                        }
                        //一定要清空 市 的重新选择
                        mCityTv.setText("");
                    }
                })
                        .build();
                pvProvinceTv.setPicker(PickDataUtils.getProvinceList(MatchSignOnLinePActivity.this));
                pvProvinceTv.show();
                break;
            case R.id.mCityTv:
                String tprov = mProvinceTv.getText().toString().trim();
                if (StringUtils.isEmpty(tprov)) {
                    ToastUtils.show(MatchSignOnLinePActivity.this, "请先选择省份");
                    return;
                }
                RacerUtils.hideSoftKeyboard(MatchSignOnLinePActivity.this, view);
                // Builds the city list for the province currently shown and hands the picker
                // mCityTv as the view the choice is written to.
                PickDataUtils.getCustormPick(MatchSignOnLinePActivity.this, PickDataUtils.getCityList(MatchSignOnLinePActivity.this, tprov), mCityTv);
                break;
            case R.id.mIdentifyTypeTv:
                RacerUtils.hideSoftKeyboard(MatchSignOnLinePActivity.this, view);
                OptionsPickerView pvCard = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tCard = PickDataUtils.getCardList().get(options1);
                        mIdentifyTypeTv.setText(tCard);
                        // Stores the value RacerUtils.getCard returns for the picked label. Only
                        // "1" turns on the ID-number checks, both in the focus listener and in
                        // isCorrect.
                        mIdentifyType = RacerUtils.getCard(tCard);

                    }
                })
                        .build();
                pvCard.setPicker(PickDataUtils.getCardList());
                pvCard.show();
                break;
            case R.id.mCommitView:
                // Nothing is sent unless every check in isCorrect passes; that method also fills
                // all the fields toAppletCreate reads.
                if (isCorrect()) {
                    toAppletCreate();
                }
                break;
            case R.id.mHealthyTv:
                // Shows the health pledge. Cancel unchecks mCheckBox and confirm checks it, and
                // isCorrect refuses to submit while the box is unchecked. The dialog is kept in
                // normalDialog so both buttons and onDestroy can close it.
                normalDialog = DialogUtils.showCenterDialog(getSupportFragmentManager(),
                        "提示", "我承诺自己的身体没有心脏病等不适宜进行剧烈体育运动的疾病。" +
                                "我平时经常参加体育锻炼，无身体不良反应出现，在比赛中出现运动型损伤及其他运动意外责任自负。"
                        , "取消", "确定", cancel -> {
                            //cancel
                            normalDialog.Cancel();
                            mCheckBox.setChecked(false);
                        }, confim -> {
                            //confim
                            normalDialog.Cancel();
                            mCheckBox.setChecked(true);
                        }, "");
                break;
            case R.id.mGetCode:
                //验证手机号码
                mMobile = mMobileEdit.getText().toString().trim();
                // An empty mobile moves focus to the mobile box and stops; a number StringUtils
                // rejects also stops, so no code is requested and the countdown doesn't start.
                if (TextUtils.isEmpty(mMobile)) {
                    mMobileEdit.requestFocus();
                    ToastUtils.show(MatchSignOnLinePActivity.this, getResources().getString(R.string.err_phone_null));
                    return;
                }

                if (!StringUtils.isPhoneNumber(mMobile)) {
                    ToastUtils.show(MatchSignOnLinePActivity.this, getResources().getString(R.string.err_phone_format));
                    return;
                }

                // The countdown starts before the request is sent and doesn't depend on its
                // result, so the button stays locked for the full 60 seconds even if sending
                // fails.
                mCountDownTimer.start();
                toSmsCode();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and stops the timer when the screen is destroyed, so no dialog or tick
        // callback is left referring to this activity's views.
        if (normalDialog != null) {
            normalDialog.Cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private CommonNormalDialog normalDialog;

    /**
     * Puts both sex buttons back to the grey outline style. Every path that selects a sex calls
     * this first and then colours only the chosen button.
     */
    private void initDefaultView() {
        mSexManView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
        mSexManView.setTextColor(getResources().getColor(R.color.color_999999));
        mSexWomanView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
        mSexWomanView.setTextColor(getResources().getColor(R.color.color_999999));
    }

    //赛事详情
    public void toGetMatchInfo() {
        // Loads the match by mMatchId and fills the header image and name when it succeeds. Error
        // and failure callbacks are empty, so on a failed request the header stays as laid out.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("matchId", mMatchId);
        RetrofitService.getService(MatchSignOnLinePActivity.this).toGetMatchInfo2(maps).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MatchDetailModel>(this, true) {
            @Override
            public void onSuccess(MatchDetailModel mMatchDetailModel) {
                initSignHeadLineView(mMatchDetailModel);
            }

            @Override
            public void onErrResult(ErrModel model) {

            }

            @Override
            public void onFailture(FailtureModel model) {

            }
        });
    }

    //根据赛事获取赛事项目
    public void toGetTypeByMatchId(String type) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("matchId", mMatchId);
        maps.put("type", type);
        RetrofitService.getService(MatchSignOnLinePActivity.this).toGetTypeByMatchId(maps).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<MatchTypeModel>>(this, false) {
            @Override
            public void onSuccess(List<MatchTypeModel> list) {
                // Looks through the returned items for the one whose id equals mMatchTypeId and
                // shows its name. If no id matches, the label keeps its layout text. If several
                // match, the last one in the list is shown.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(mMatchTypeId)) {
                            mMatchTypeName.setText(String.format("参赛项目:%s", list.get(i).getMatchTypeName()));
                        }
                    }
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

    /**
     * 赛事信息
     *
     * @param mMatchDetailModel
     */
    private void initSignHeadLineView(MatchDetailModel mMatchDetailModel) {
        // The first match image goes through RacerUtils.getImageUrl before Glide loads it into
        // mMatchGraph.
        GlideUtils.with(MatchSignOnLinePActivity.this, RacerUtils.getImageUrl(mMatchDetailModel.getMatchImageone()), mMatchGraph, 2);
        mMatchName.setText(mMatchDetailModel.getMatchName());
    }


    /**
     * Builds the sign-up request from the fields isCorrect has just filled, so it must only run
     * after isCorrect returns true. With no cached user the userId is an empty string. The uuid is
     * the one cached from the last toSmsCode response.
     */
    private void toAppletCreate() {
        UserModel userModel = CacheUtils.getUserModel(MatchSignOnLinePActivity.this);
        MatchSIgnParamOnModel mMatchSIgnParamOnModel = new MatchSIgnParamOnModel();
        mMatchSIgnParamOnModel.setMatchId(mMatchId);
        mMatchSIgnParamOnModel.setMatchTypeId(mMatchTypeId);
        mMatchSIgnParamOnModel.setUserId(userModel != null ? userModel.getId() : "");
        mMatchSIgnParamOnModel.setRealName(mRealName);
        mMatchSIgnParamOnModel.setSex(mSex);
        mMatchSIgnParamOnModel.setIdentityType(mIdentifyType);
        mMatchSIgnParamOnModel.setIdentityNo(mIdentifyNo);
        mMatchSIgnParamOnModel.setMobile(mMobile);
        mMatchSIgnParamOnModel.setAge(mAge);
        mMatchSIgnParamOnModel.setCountry(mCountry);
        mMatchSIgnParamOnModel.setAddress(mAddress);
        mMatchSIgnParamOnModel.setContactTel(mContactTel);
        mMatchSIgnParamOnModel.setCode(mCode);
        mMatchSIgnParamOnModel.setUuid(CacheUtils.getUUID(MatchSignOnLinePActivity.this));

        RetrofitService.getService(this).toAppletCreate(RacerUtils.getRequestBody(mMatchSIgnParamOnModel))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this, true) {
            @Override
            public void onSuccess(Object o) {
                // On success the form closes and a sticky EventBus message is posted, which
                // subscribers that register later still receive. The success screen then opens
                // with the same two ids.
                finish();
                EventBus.getDefault().postSticky(new EventBusMessage(16));
                MatchSignOnLinePSuccessActivity.intentActivity(MatchSignOnLinePActivity.this, mMatchId, mMatchTypeId);
            }

            @Override
            public void onErrResult(ErrModel model) {

            }

            @Override
            public void onFailture(FailtureModel model) {

            }
        });

    }

    /**
     * Asks the server to send an SMS code to mMobile with event "login". The uuid in the response
     * is cached, and both toCheckSmsCode and toAppletCreate read it back with CacheUtils.getUUID.
     */
    private void toSmsCode() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("event", "login");
        maps.put("phone", mMobile);
        RetrofitService.getService(MatchSignOnLinePActivity.this).toSmsCode(maps).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CodeModel>(this, false) {
            @Override
            public void onSuccess(CodeModel codedModel) {
                String uuid = codedModel.getUuid();
                CacheUtils.saveUUID(MatchSignOnLinePActivity.this, uuid);
            }

            @Override
            public void onErrResult(ErrModel model) {

            }

            @Override
            public void onFailture(FailtureModel model) {

            }
        });
    }

    /**
     * Sends mobile, code and uuid for server-side checking. mCode is recorded only on success, and
     * both the error callback and the failure callback show the same wrong-code toast.
     */
    private void toCheckSmsCode(String mobile, final String code, String uuid) {
        MCodeModel model = new MCodeModel();
        model.setMobile(mobile);
        model.setCode(code);
        model.setUuid(uuid);
        RetrofitService.getService(this).toCheckSmsCode(RacerUtils.getRequestBody(model))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(this, false) {
            @Override
            public void onSuccess(Object o) {
                mCode = code;
            }

            @Override
            public void onFailture(FailtureModel model) {
                ToastUtils.show(MatchSignOnLinePActivity.this, "验证码输入错误");
            }

            @Override
            public void onErrResult(ErrModel model) {
                ToastUtils.show(MatchSignOnLinePActivity.this, "验证码输入错误");
            }
        });
    }

    /**
     * Form values sent by toAppletCreate. isCorrect fills most of them from the views. mSex is set
     * only by the sex buttons and the prefill code, and mIdentifyType is also set by the ID-type
     * picker and the prefill.
     */
    private String mRealName;
    private String mSex;
    private String mIdentifyType;
    private String mIdentifyNo;
    private String mMobile;
    private String mAge;
    private String mCountry;
    private String mAddress;
    private String mContactTel;
    private String mCode;

    /**
     * Copies every input into the fields, then checks them in a fixed order. At the first failure
     * it shows one toast and returns false, so the user sees one problem at a time. Because the
     * copy happens before any check, the fields hold the latest input even when validation fails.
     */
    private boolean isCorrect() {
        mRealName = mRealNameEdit.getText().toString().trim();
        // The identity type is recomputed from the label text, which replaces any earlier value
        // and keeps it matching what the screen shows.
        mIdentifyType = RacerUtils.getCard(mIdentifyTypeTv.getText().toString().trim());
        mIdentifyNo = mIdentityNoEdit.getText().toString().trim();
        mMobile = mMobileEdit.getText().toString().trim();
        mAge = mAgeEdit.getText().toString().trim();
        mCode = mCodeEdit.getText().toString().trim();

        String tCountry = mCountryTv.getText().toString().trim();
        String tProvince = mPCLayout.getVisibility() == View.VISIBLE ? mProvinceTv.getText().toString().trim() : "";
        String tCity = mPCLayout.getVisibility() == View.VISIBLE ? mCityTv.getText().toString().trim() : "";
        // Country, province and city are joined with single spaces. For "中国" with province P and
        // city C the result is "中国 P C". For another country X the block is hidden, so the result
        // is "X" followed by two spaces. For province "海外" the city was cleared, so the result
        // ends in a space.
        mCountry = tCountry + " " + tProvince + " " + tCity;
        mAddress = mAddressEdit.getText().toString().trim();
        mContactTel = mContactTelEdit.getText().toString().trim();
        //验证
        if (StringUtils.isEmpty(mRealName)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入真实姓名");
            return false;
        }

        if (StringUtils.isEmpty(mSex)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请选择性别");
            return false;
        }

        if (StringUtils.isEmpty(mIdentifyType)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请选择证件类型");
            return false;
        }
        if (StringUtils.isEmpty(mIdentifyNo)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入证件号");
            return false;
        }

        // The full ID-number format check applies only when the identity type is "1"; other
        // identity types need only a non-empty number.
        if ("1".equals(mIdentifyType)) {
            if (!StringUtils.isIdentify(mIdentifyNo)) {
                ToastUtils.show(MatchSignOnLinePActivity.this, getResources().getString(R.string.err_identify_format));
                return false;
            }
        }

        if (StringUtils.isEmpty(mMobile)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入手机号");
            return false;
        }
        if (!StringUtils.isPhoneNumber(mMobile)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, getResources().getString(R.string.err_phone_format));
            return false;
        }

        //验证码验证
        if (StringUtils.isEmpty(mCode)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入验证码");
            return false;
        }

        if (StringUtils.isEmpty(mAge)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入年龄");
            return false;
        }

        if (StringUtils.isEmpty(tCountry)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请选择国家与地区");
            return false;
        }

        // The province is required only when the province/city block is visible, meaning the
        // country is "中国". The city is required only when the city row is also visible, meaning
        // the province is not "海外".
        if (mPCLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(tProvince)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请选择省");
            return false;
        }

        if (mPCLayout.getVisibility() == View.VISIBLE && mCityLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(tCity)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请选择市");
            return false;
        }

        if (StringUtils.isEmpty(mAddress)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入邮寄地址");
            return false;
        }
        if (StringUtils.isEmpty(mContactTel)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请输入紧急联系人手机");
            return false;
        }

        // The emergency contact must be a valid phone number, and the next check rejects one equal
        // to the applicant's own mobile.
        if (!StringUtils.isPhoneNumber(mContactTel)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, getResources().getString(R.string.err_phone_format));
            return false;
        }

        if (mMobile.equals(mContactTel)) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请重新输入紧急联系人手机号码,保证不与自己的手机号冲突");
            return false;
        }

        // Submission also needs the health pledge accepted; the box is set by the dialog behind
        // mHealthyTv.
        if (!mCheckBox.isChecked()) {
            ToastUtils.show(MatchSignOnLinePActivity.this, "请勾选《健康承诺书》");
            return false;
        }

        return true;
    }

}
