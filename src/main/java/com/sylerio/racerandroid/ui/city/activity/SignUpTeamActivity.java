/*
 * Shows a team-leader form for a city team match, lets the user pick a match type from a radio
 * list and a representative city, uploads a proof image, and sends the form as a create or an edit
 * request. onCreate reads the cached match types and any cached team record. When a record exists,
 * it fills the form and locks the fields in view mode. Sticky EventBus messages with statuses 21,
 * 5 and 18 re-run the same cache reads. isCorrect validates the form and builds
 * mTeamCreatSignModel, which toNormalTeamsAdd or toNormalTeamsEdit then sends; on success the
 * returned model is cached and the screen closes.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.activity.MatchRuleActivity;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.utils.CacheUtils;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be used before the bind call.
 */
public class SignUpTeamActivity extends BaseActivity {
    @BindView(R.id.mTurnView)
    LinearLayout mTurnView;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mAddressEdit)
    TextView mAddressEdit;
    @BindView(R.id.mCommanderEdit)
    EditText mCommanderEdit;
    @BindView(R.id.mIdentityEdit)
    EditText mIdentityEdit;
    @BindView(R.id.mMobileEdit)
    EditText mMobileEdit;
    @BindView(R.id.mWeChatEdit)
    NumEditText mWeChatEdit;
    @BindView(R.id.mEmailEdit)
    NumEditText mEmailEdit;
    @BindView(R.id.mCertificationView)
    ImageView mCertificationView;
    @BindView(R.id.mSignUpProjectLayout)
    LinearLayout mSignUpProjectLayout;
    @BindView(R.id.mAddressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.mNextView)
    TextView mNextView;
    private String TAG="SignUpTeamActivity";
    /**
     * Tracks whether the radio group is shown. It flips only when the 700 ms slide animation ends,
     * so a second tap during the animation plays the same direction again.
     */
    private boolean isDisplay=true;
    private String mMatchId;
    private String mMatchTypePid;
    /**
     * True when no cached team record was found for this match and type; it decides whether a
     * submit goes to the add request or the edit request.
     */
    private boolean isCreateAdd=true;
    /**
     * Holds the server-side path of the uploaded proof, either from toUpFileImg or from the cached
     * record; isCorrect refuses to submit while it is empty.
     */
    private String mCertificationString;//证明地址
    /**
     * Assigned only when isCorrect passes every check, and both request methods read it, so they
     * must run only after isCorrect returns true.
     */
    private TeamCreatModel mTeamCreatSignModel;
    /**
     * The five leader inputs, enabled and disabled together to switch between view and edit mode.
     * It is filled in initBasicData, which onCreate runs before getTeamCreatData; otherwise the
     * first mode switch would change nothing.
     */
    private List<View> mCreatTeamViewList=new ArrayList<>();

    /**
     * Starts the screen with the two ids that onCreate reads back under the same extra keys.
     */
    public static void intentActivity(Context mContext, String mMatchId,String mMatchTypePid){
        Intent intent=new Intent(mContext,SignUpTeamActivity.class);
        intent.putExtra("mMatchId",mMatchId);
        intent.putExtra("mMatchTypePid",mMatchTypePid);
        mContext.startActivity(intent);
    }
    /**
     * Because the subscription is sticky, the last stored message of this type is delivered as
     * soon as the activity registers. Status 21 reselects the signed-up match type, 5 rebuilds the
     * radio list, and 18 reloads the team record; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onGetStickyEvent(EventBusMessage mEventBusMessage){
        if(21==mEventBusMessage.getmStatus()){
            getCitySignData();
        }else if(5==mEventBusMessage.getmStatus()){
            getMatchTypeData();
        }else if(18==mEventBusMessage.getmStatus()){
            getTeamCreatData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_signup_team,true, 2));
        ButterKnife.bind(SignUpTeamActivity.this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(SignUpTeamActivity.this)){
            EventBus.getDefault().register(SignUpTeamActivity.this);
        }
        mMatchId=getIntent().getStringExtra("mMatchId");
        mMatchTypePid=getIntent().getStringExtra("mMatchTypePid");
        initToolBarLayout();
        initBasicData();
        getMatchTypeData();//获取赛事类型
        getTeamCreatData();//获取团体创建资料
        RacerApiUtils.toGetTeamInfoByUserId(SignUpTeamActivity.this,mMatchId,mMatchTypePid);
    }

    /**
     * Whether a cached record exists for this match id and type id sets the add or edit mode, and
     * the same record, or null, drives the form's initial state.
     */
    private void getTeamCreatData(){
        TeamCreatModel mTeamCreatModel=CacheUtils.getTeamCreatModel(this,mMatchId,mMatchTypePid);
        if(mTeamCreatModel!=null){
            isCreateAdd=false;
        }else {
            isCreateAdd=true;
        }
        initTeamCreatView(mTeamCreatModel);
    }

    /**
     * Finds the cached sign-up record's match type in the cached type list and checks the radio
     * button at that index. For example, a match at index 2 calls check(2), which works only
     * because initRadioGroup gives each button its list index as its id. With no record or no
     * match, the current selection stays.
     */
    private void getCitySignData(){
        Log.i(TAG,"getTeamSignData--------------");
        MatchSignTModel mTeamSignModel=CacheUtils.getCitySignModel(SignUpTeamActivity.this,mMatchId);
        if(mTeamSignModel!=null){
            List<MatchTypeModel> mlist=CacheUtils.getMatchTypeList(SignUpTeamActivity.this,mMatchId,"1");
            if(mlist!=null&&mlist.size()>0){
                for(int mList_num=0;mList_num<mlist.size();mList_num++){
                    if(mTeamSignModel.getMatchTypeId().equals(mlist.get(mList_num).getId())){
                        mRadioGroup.check(mList_num);
                    }
                }
            }
        }
    }

    /**
     * A null or empty cached list leaves the radio group exactly as it was.
     */
    private void getMatchTypeData(){
        Log.i(TAG,"getMatchTypeData--------------");
        //赛事类型
        List<MatchTypeModel> mlist=CacheUtils.getMatchTypeList(SignUpTeamActivity.this,mMatchId,"1");
        if(mlist!=null&&mlist.size()>0){
            initRadioGroup(mlist);
        }
    }

    /**
     * The right-hand toolbar label doubles as the mode state: "编辑" means view mode, and "保存" means
     * the inputs are editable and the next tap submits.
     */
    private void initToolBarLayout(){
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("城市团体对抗赛");
        getToolBarLayout().setUse("编辑",null);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping in view mode only unlocks the inputs; no request is made.
                if("编辑".equals(getToolBarLayout().getUseInfo())){
                    getToolBarLayout().setUse("保存",null);
                    //设置输入框可以编辑
                    for(int mViewN=0;mViewN<mCreatTeamViewList.size();mViewN++){
                        mCreatTeamViewList.get(mViewN).setEnabled(true);
                    }
                }else {
                    // On a failed check the label stays "保存" and the fields stay editable, so the
                    // user can correct them.
                    if(!isCorrect()){
                        return;
                    }
                    //检测
                    if(isCreateAdd){
                        toNormalTeamsAdd();
                    }else {
                        toNormalTeamsEdit();
                    }
                    getToolBarLayout().setUse("编辑",null);
                    for(int mViewN=0;mViewN<mCreatTeamViewList.size();mViewN++){
                        mCreatTeamViewList.get(mViewN).setEnabled(false);
                    }
                }
            }
        });
    }

    private void initBasicData() {
        mCreatTeamViewList.add(mCommanderEdit);
        mCreatTeamViewList.add(mIdentityEdit);
        mCreatTeamViewList.add(mMobileEdit);
        mCreatTeamViewList.add(mWeChatEdit);
        mCreatTeamViewList.add(mEmailEdit);
    }

    /**
     * Removes the old buttons first, so a repeated status-5 message does not duplicate them. It
     * then selects the first type by default and finally calls getCitySignData, which can override
     * that default with the cached sign-up choice.
     */
    private void initRadioGroup(List<MatchTypeModel> mlist){
        mRadioGroup.removeAllViews();
        for(int mList_Num=0;mList_Num<mlist.size();mList_Num++){
            RadioButton mNewRadio=(RadioButton) LayoutInflater.from(SignUpTeamActivity.this).inflate(R.layout.item_radiobutton, null);
            mNewRadio.setText(mlist.get(mList_Num).getMatchTypeName());
            // Button ids are the list indexes 0 to n-1; getCitySignData relies on this when it
            // calls check with an index.
            mNewRadio.setId(mList_Num);
            if(mList_Num==0){
                mNewRadio.setChecked(true);
            }
            mRadioGroup.addView(mNewRadio);
        }
        getCitySignData();
    }

    /**
     * Starts from the cached record when there is one, so fields the form does not cover keep
     * their cached values. It then overwrites the form fields, blanks the team name and team type,
     * and checks the fields in order. The first failing check shows a toast and returns false.
     */
    private boolean isCorrect(){
        TeamCreatModel mTeamCreatModel=CacheUtils.getTeamCreatModel(this,mMatchId,mMatchTypePid);
        if(mTeamCreatModel==null){
            mTeamCreatModel=new TeamCreatModel();
        }
        mTeamCreatModel.setTeamname("");
        // The leader name is the only text field taken without trim.
        mTeamCreatModel.setTeamleadername(mCommanderEdit.getText().toString());
        mTeamCreatModel.setTeamleaderidentity(mIdentityEdit.getText().toString().trim());
        mTeamCreatModel.setTeamleadermobile(mMobileEdit.getText().toString().trim());
        mTeamCreatModel.setTeamleaderweixin(mWeChatEdit.getText().toString().trim());
        mTeamCreatModel.setTeamleaderemail(mEmailEdit.getText().toString().trim());
        mTeamCreatModel.setTeamtype("");
        mTeamCreatModel.setUserid(CacheUtils.getUserModel(SignUpTeamActivity.this).getId());
        mTeamCreatModel.setCityname(mAddressEdit.getText().toString().trim());
        // The city code comes from the view's tag, set either by the city picker or by
        // initTeamCreatView; the cast expects a String or null there.
        mTeamCreatModel.setCitycode((String) mAddressEdit.getTag());
        mTeamCreatModel.setTeamproveurl(mCertificationString);

        if(StringUtils.isEmpty(mTeamCreatModel.getCityname())){
            ToastUtils.show(SignUpTeamActivity.this,"请选择代表地");
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamleadername())){
            ToastUtils.show(SignUpTeamActivity.this,"请填写团长真实姓名");
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamleaderidentity())){
            ToastUtils.show(SignUpTeamActivity.this,getResources().getString(R.string.err_identify_null));
            return false;
        }

        if(!StringUtils.isIdentify(mTeamCreatModel.getTeamleaderidentity())){
            ToastUtils.show(SignUpTeamActivity.this,getResources().getString(R.string.err_identify_format));
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamleadermobile())){
            ToastUtils.show(SignUpTeamActivity.this,getResources().getString(R.string.err_phone_null));
            return false;
        }

        if(!StringUtils.isPhoneNumber(mTeamCreatModel.getTeamleadermobile())){
            ToastUtils.show(SignUpTeamActivity.this,getResources().getString(R.string.err_phone_format));
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamleaderweixin())){
            ToastUtils.show(SignUpTeamActivity.this,"请填写微信号");
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamleaderemail())){
            ToastUtils.show(SignUpTeamActivity.this,"请填写电子邮箱");
            return false;
        }

        if(!StringUtils.isEmail(mTeamCreatModel.getTeamleaderemail())){
            ToastUtils.show(SignUpTeamActivity.this,"请输入正确的电子邮箱");
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getCityname())){
            ToastUtils.show(SignUpTeamActivity.this,"请选择代表地");
            return false;
        }

        if(StringUtils.isEmpty(mTeamCreatModel.getTeamproveurl())){
            ToastUtils.show(SignUpTeamActivity.this,"请上传证明图片");
            return false;
        }
        // The model is kept for sending only after every check passes. It is stamped with the
        // match id and the type id from the intent; the radio group's selection is not read here.
        mTeamCreatSignModel=mTeamCreatModel;
        mTeamCreatSignModel.setMatchId(mMatchId);
        mTeamCreatSignModel.setMatchTypeId(mMatchTypePid);
        return true;
    }

    /**
     * With a cached record, the form is filled and locked, the toolbar shows "编辑" and the bottom
     * button reads "确认修改". Without one, the inputs are unlocked and the toolbar starts in "保存"
     * mode.
     */
    private void initTeamCreatView(TeamCreatModel mTeamCreatModel){
        if(mTeamCreatModel!=null){
            mNextView.setText("确认修改");
            getToolBarLayout().setUse("编辑",null);
            for(int mViewN=0;mViewN<mCreatTeamViewList.size();mViewN++){
                mCreatTeamViewList.get(mViewN).setEnabled(false);
            }
            mCommanderEdit.setText(mTeamCreatModel.getTeamleadername());
            mIdentityEdit.setText(mTeamCreatModel.getTeamleaderidentity());
            mMobileEdit.setText(mTeamCreatModel.getTeamleadermobile());
            mWeChatEdit.setText(mTeamCreatModel.getTeamleaderweixin());
            mEmailEdit.setText(mTeamCreatModel.getTeamleaderemail());
            mAddressEdit.setText(mTeamCreatModel.getCityname());
            // The city code goes back into the tag so that a resubmit without picking a city again
            // still sends a code.
            mAddressEdit.setTag(mTeamCreatModel.getCitycode());
            GlideUtils.with(this, RacerUtils.getImageUrl(mTeamCreatModel.getTeamproveurl()),mCertificationView);
            // Keeping the raw stored path, not the display URL, lets a resubmit without a new
            // upload pass the proof check and send the same value.
            mCertificationString=mTeamCreatModel.getTeamproveurl();
        }else {//进行添加
            mNextView.setText("下一步");
            getToolBarLayout().setUse("保存",null);
            //设置输入框可以编辑
            for(int mViewN=0;mViewN<mCreatTeamViewList.size();mViewN++){
                mCreatTeamViewList.get(mViewN).setEnabled(true);
            }
        }
    }

    /**
     * Serialises mTeamCreatSignModel into the request body, runs the call on the IO scheduler and
     * handles the result on the main thread. On success it caches the returned team under the
     * match id, posts a sticky status-5 message so subscribers rebuild their match-type lists, and
     * closes the screen.
     */
    private void toNormalTeamsAdd(){
        RetrofitService.getService(this).toNormalTeamsAdd(RacerUtils.getRequestBody(mTeamCreatSignModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeamCreatModel>(this,true) {
                    @Override
                    public void onSuccess(TeamCreatModel bean) {
                        CacheUtils.saveTeamCreatModel(SignUpTeamActivity.this,mMatchId,bean);
                        EventBus.getDefault().postSticky(new EventBusMessage(5));
                        ToastUtils.show(SignUpTeamActivity.this,"团体创建成功");
                        finish();
                    }

                    // Error and failure overrides do nothing here, so the screen stays open with
                    // the form as it was.
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Same flow as the add request on the edit endpoint; a successful edit caches the result and
     * closes the screen, but posts no event.
     */
    private void toNormalTeamsEdit(){
        RetrofitService.getService(this).toNormalTeamsEdit(RacerUtils.getRequestBody(mTeamCreatSignModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeamCreatModel>(this,true) {
                    @Override
                    public void onSuccess(TeamCreatModel bean) {
                        CacheUtils.saveTeamCreatModel(SignUpTeamActivity.this,mMatchId,bean);
                        ToastUtils.show(SignUpTeamActivity.this,"团体修改成功");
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
     * One handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.mAddressEdit,R.id.mNextView,R.id.mCertificationView,R.id.mRuleView,R.id.mTurnView})
    void next(View mView){
        switch (mView.getId()) {
            case R.id.mAddressEdit:
                // The keyboard is hidden before the city picker opens. mAddressEdit is passed
                // along so the picker can fill it, and isCorrect later reads its text as the city
                // name and its tag as the city code.
                RacerUtils.hideSoftKeyboard(SignUpTeamActivity.this, mView);
                PickDataUtils.getCityPick(SignUpTeamActivity.this,mAddressEdit);
                break;
            case R.id.mNextView:
                // Submits through the same checks and add/edit choice as the toolbar's save, but
                // leaves the toolbar mode and field locks unchanged.
                if(!isCorrect()){
                    return;
                }
                //检测
                if(isCreateAdd){
                    toNormalTeamsAdd();
                }else {
                    toNormalTeamsEdit();
                }
                break;
            case R.id.mCertificationView:
                // The chosen picture comes back through onActivityResult.
                PicturePickUtils.pickPicture(SignUpTeamActivity.this,false,false,true);
                break;
            case R.id.mRuleView:
                MatchRuleActivity.intentActivity(SignUpTeamActivity.this,2,"报名规则");
                break;
            case R.id.mTurnView:
                // The arrow rotates at once, while isDisplay changes only when the slide ends. -90
                // marks the collapsed list and 0 the expanded one.
                if(isDisplay){
                    mImageView.setRotation(-90);
                    YoYo.with(Techniques.SlideOutUp).duration(700).withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                isDisplay=false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).playOn(mRadioGroup);
                }else {
                    mImageView.setRotation(0);
                    YoYo.with(Techniques.SlideInDown).duration(700).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isDisplay=true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                        }).playOn(mRadioGroup);
                }
                break;
        }
    }

    /**
     * Sends the file at the given path as multipart field "file" with type image/jpeg. On success
     * it keeps the returned relative path for the form and loads url plus path into the proof view
     * for display.
     */
    private void toUpFileImg(String mString){
        File mFile=new File(mString);
        RequestBody requestBody=RequestBody.create(mFile, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
        RetrofitService.getService(SignUpTeamActivity.this).toUpFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this,true) {
                    @Override
                    public void onSuccess(BaseImageFileModel bean) {
                        mCertificationString=bean.getPath();
                        ToastUtils.show(SignUpTeamActivity.this,"图片上传成功");
                        GlideUtils.with(SignUpTeamActivity.this, bean.getUrl()+bean.getPath(),mCertificationView);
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
        // Only the first selected item's compressed path is uploaded; selections beyond the first
        // are ignored.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, SignUpTeamActivity.this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> mlist) {
                toUpFileImg(""+mlist.get(0).getCompressPath());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is destroyed stops EventBus from keeping it and
        // calling its handler after it closes; the check skips the call when it was never
        // registered.
        if(EventBus.getDefault().isRegistered(SignUpTeamActivity.this)){
            EventBus.getDefault().unregister(SignUpTeamActivity.this);
        }
        super.onDestroy();
    }
}
