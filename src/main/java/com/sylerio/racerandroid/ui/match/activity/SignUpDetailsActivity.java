/*
 * Shows one race sign-up (join) record with its payment order and lets the user cancel it, edit
 * it, or pay for it by WeChat or Alipay. onCreate reads the match and join ids from the intent and
 * calls toGetUserJoinInfoById. Its result fills the views through initPayModel and
 * initUserJoinInfoModel, starts the pay countdown, and stores mPayModel and matchCoast, which
 * every later action reads. Cancel, a finished countdown, a status-4 sticky event and failed order
 * updates all lead back to that same fetch, so the screen re-syncs with the server. Alipay results
 * return through mHandler, and onDestroy releases the timer, handler and EventBus registration.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.BottomDialog;
import com.sylerio.racerandroid.library.walipayapi.AliPayUtils;
import com.sylerio.racerandroid.library.walipayapi.model.PayResult;
import com.sylerio.racerandroid.model.PayMentData;
import com.sylerio.racerandroid.model.PayMentModel;
import com.sylerio.racerandroid.model.PayModel;
import com.sylerio.racerandroid.model.SignUpAllModel;
import com.sylerio.racerandroid.model.UserJoinInfoModel;
import com.sylerio.racerandroid.model.WeChatPayModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.wxapi.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpDetailsActivity extends BaseActivity {

    @BindView(R.id.mPaystateView)
    LinearLayout mPaystateView;
    @BindView(R.id.mCancleView)
    TextView mCancleView;
    @BindView(R.id.mSignStausView)
    TextView mSignStausView;
    @BindView(R.id.mMatchNameView)
    TextView mMatchNameView;
    @BindView(R.id.mStartTimeView)
    TextView mStartTimeView;
    @BindView(R.id.mMatchTypeNameView)
    TextView mMatchTypeNameView;
    @BindView(R.id.mUserNameView)
    TextView mUserNameView;
    @BindView(R.id.mPhoneView)
    TextView mPhoneView;
    @BindView(R.id.mIdentityView)
    TextView mIdentityView;
    @BindView(R.id.mTradeNoView)
    TextView mTradeNoView;
    @BindView(R.id.mOrderStateView)
    TextView mOrderStateView;
    @BindView(R.id.mStateView)
    TextView mStateView;
    @BindView(R.id.mAddTimeView)
    TextView mAddTimeView;
    @BindView(R.id.mCostView)
    TextView mCostView;
    @BindView(R.id.mMinuteView)
    TextView mMinuteView;
    @BindView(R.id.mSecodeView)
    TextView mSecodeView;
    @BindView(R.id.mCancleSignView)
    TextView mCancleSignView;
    @BindView(R.id.mCommitPayView)
    TextView mCommitPayView;
    @BindView(R.id.mBottomView)
    LinearLayout mBottomView;
    private String TAG = "SignUpDetailsActivity";

    /**
     * Match id from the intent; it keys the sign-up cache and is passed to RacerApiUtils in
     * onStop.
     */
    private String mMatchId;
    /**
     * Join id from the intent, the only input to the detail fetch.
     */
    private String mJoinId;
    /**
     * Payment order from the last successful fetch, null until then. The cancel, edit and both pay
     * paths read it, and cancel changes its state in place before sending it.
     */
    private PayModel mPayModel;
    /**
     * 启动SignUpDetailsActivity
     *
     * @param context
     */
    public static void intentActivity(Context context, String mMatchId,String mJoinId) {
        // The extra keys written here must match the ones onCreate reads back.
        Intent intent = new Intent(context, SignUpDetailsActivity.class);
        intent.putExtra("mMatchId", mMatchId);
        intent.putExtra("mJoinId", mJoinId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_singup_details, true, 1));
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");
        mJoinId = getIntent().getStringExtra("mJoinId");
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolBarLayout();
        // Runs after ButterKnife.bind, so the response callbacks can write into the bound views.
        toGetUserJoinInfoById();

    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("报名详情");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据订单ID获取报名信息
     */
    private void toGetUserJoinInfoById() {
        // The request runs on the io scheduler and the callbacks on the main thread, so onSuccess
        // can touch views directly. The error and failure callbacks do nothing, leaving the
        // previous contents on screen.
        RetrofitService.getService(this).toGetUserJoinInfoById(mJoinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SignUpAllModel>(this, true) {
                    @Override
                    public void onSuccess(SignUpAllModel data) {
                        PayModel mModel=data.getPayMentInfo();
                        UserJoinInfoModel userJoinModel=data.getUserJoinInfo();
                        initPayModel(mModel);
                        initUserJoinInfoModel(userJoinModel);
                        initCountDown(mModel);
                        // Stored after the views are filled; until the first success it stays null
                        // and the click handlers return early.
                        mPayModel=mModel;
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
     * One countdown shared across fetches: each new start cancels the previous one, and onDestroy
     * cancels it too.
     */
    private CountDownTimer timer=null;
    private void initCountDown(PayModel model){
        if (model==null){
            return;
        }
        String mState=model.getState();  //订单状态 0:待支付
        // Only unpaid orders (state 0) get a countdown; other states leave any running timer
        // untouched.
        if ("0".equals(mState)) {
            Long mAddTime = 0l;

            Long mEndTime = 0l;
            if (!StringUtils.isEmpty(model.getAddTime())) {
                mAddTime = Long.parseLong(model.getAddTime());
            }
            // The deadline is the order's add time plus 1,800,000 ms. Example: addTime 1,000,000
            // and createTime 1,600,000 give a deadline of 2,800,000 and a countdown of 1,200,000
            // ms, i.e. 20 minutes. An empty addTime leaves the base at 0.
            mEndTime = mAddTime + 30 * 60 * 1000; // 报名创建的半小时内必须支付
            if (StringUtils.isEmpty(model.getCreateTime())) {
                // With no createTime, addTime stands in, so the full 30 minutes is counted down.
                model.setCreateTime(model.getAddTime());
            }
            // If the deadline is at or before createTime, no timer starts and the minute and
            // second views keep their old text.
            if (mEndTime > Long.parseLong(model.getCreateTime() + "")) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = RacerUtils.startTimer(mEndTime - Long.parseLong(model.getCreateTime() + ""), mMinuteView, mSecodeView, new RacerUtils.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Waits 2 s after the countdown ends and then refetches, so the screen
                        // shows whatever state the server now reports. onDestroy clears this
                        // pending runnable.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toGetUserJoinInfoById();
                            }
                        },2000);
                    }
                });
                timer.start();
            }
        }
    }
    /**
     * Match cost from the join info, sent as the amount in both pay requests; empty until the
     * first fetch succeeds.
     */
    private String matchCoast="";
    /**
     * Fills the match and participant views. startTime must be a numeric millisecond string, since
     * it goes through Long.parseLong.
     */
    private void initUserJoinInfoModel(UserJoinInfoModel model){
        matchCoast=model.getMatchCost();
        mMatchNameView.setText(model.getMatchName());

        mStartTimeView.setText(DateUtils.longToStringYMDHM(Long.parseLong(model.getStartTime())));
        mMatchTypeNameView.setText(model.getMatchTypeName() + "(" + model.getMatchTypeDistance() + "公里)");
        mUserNameView.setText("姓名:" + model.getRealName());
        mPhoneView.setText("手机:" + model.getMobile());
        // Identity type 1 is shown masked via StringUtils.hideId under an ID-card label; any other
        // type is shown in full with a passport label.
        if ("1".equals(model.getIdentityType())) {
            mIdentityView.setText("身份证号码:" + StringUtils.hideId(model.getIdentityNo()));
        } else {
            mIdentityView.setText("护照号码:" + model.getIdentityNo());
        }
        mCostView.setText("" + model.getMatchCost());
    }

    /**
     * 设置支付状态
     * @param item
     */
    private void initPayModel(PayModel item) {
        // A null item is treated as state 2 and leaves the order text views as they were.
        String state="2";
        if (item!=null) {
            state=item.getState();
            mTradeNoView.setText("订单编号:" + item.getTradeNo());
            mOrderStateView.setText("订单状态:订单提交成功");
            mStateView.setText("交易状态:" + RacerUtils.getPaymentState(item.getState()));
            if (!StringUtils.isEmpty(item.getAddTime())) {
                mAddTimeView.setText("下单时间:" + DateUtils.longToStringYMDHMS(Long.parseLong(item.getAddTime())));
            }
        }
        // These defaults apply to every state and are reset on each call, so a refresh from state
        // 0 to another state hides the pay controls again. Only state 0 overrides them below.
        mPaystateView.setVisibility(View.GONE);
        mCancleView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.GONE);
        mCancleView.setText(RacerUtils.getPaymentState(state));
        mSignStausView.setText(RacerUtils.getPaymentState(state));
        // 订单状态 0:待支付 2:已取消
        if ("0".equals(state)) {
            mPaystateView.setVisibility(View.VISIBLE);
            mCancleView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
            mSignStausView.setText("报名已提交，待支付");
        } else if ("1".equals(state)) {

        } else if ("2".equals(state)) {

        } else if ("3".equals(state)) {

        }
    }

    /**
     * Sticky, so a message posted before this screen registered is still delivered on
     * registration. Only status 4 triggers a refetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage event) {
        if (4 == event.getmStatus()) {
            Log.i("orderinfo", "toGetOrderInfo = 103");
            toGetUserJoinInfoById();
        }
    }

    /****************************************pay相应****************************************/

    /**
     * 跟新支付信息状态
     */
    private void toPaymentUpdate(PayModel model) {
        // Sends the whole model as given, including any state the caller has already changed.
        RetrofitService.getService(this).toPaymentUpdate(RacerUtils.getRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayModel>(this, true) {
                    @Override
                    public void onSuccess(PayModel data) {
                        // The returned model redraws the order section, the cached sign-up for
                        // this match is cleared, and sticky events 16 and 5 are posted for other
                        // subscribers.
                        initPayModel(data);
                        CacheUtils.saveSignUpModel(SignUpDetailsActivity.this, mMatchId, null);//清除该赛事报名缓存
                        EventBus.getDefault().postSticky(new EventBusMessage(16));
                        EventBus.getDefault().postSticky(new EventBusMessage(5));
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        // The local mPayModel already holds the changed state, so refetching
                        // replaces it with the server's version.
                        toGetUserJoinInfoById();
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        toGetUserJoinInfoById();
                    }
                });
    }

    private void toWxPay() {
        // Without a fetched order there is no trade number to pay with, so the tap is ignored.
        if (mPayModel==null){
            return;
        }
        // The amount is matchCoast from the join info, paired with the order's trade number.
        PayMentModel payMentModel=new PayMentModel(matchCoast,mPayModel.getTradeNo());
        RetrofitService.getService(this).toWxPay(RacerUtils.getRequestBody(payMentModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayMentData<WeChatPayModel>>(this, true) {
                    @Override
                    public void onSuccess(PayMentData<WeChatPayModel> data) {
                        // The msg field of the response is handed to WeChatUtils; no outcome is
                        // handled here.
                        WeChatUtils.weChatPay(SignUpDetailsActivity.this, data.getMsg());
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    private void toAlipayPay() {
        if (mPayModel==null){
            return;
        }
        PayMentModel payMentModel=new PayMentModel(matchCoast,mPayModel.getTradeNo());
        RetrofitService.getService(this).toAlipayPay(RacerUtils.getRequestBody(payMentModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayMentData<String>>(this, true) {
                    @Override
                    public void onSuccess(PayMentData<String> data) {
                        // mHandler is passed in, and its SDK_PAY_FLAG case is where this screen
                        // reacts to the Alipay result.
                        AliPayUtils.aliPay(SignUpDetailsActivity.this, data.getMsg(), mHandler);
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
     * Handles the three bound buttons, routed by view id.
     */
    @OnClick({R.id.mUpDataView, R.id.mCancleSignView, R.id.mCommitPayView})
    void pay(View view) {
        switch (view.getId()) {
            case R.id.mCancleSignView://取消报名
                DialogUtils.showDialog(this, "是否取消此次报名?", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Checked after dismissing, so the dialog closes even when no order has
                        // loaded.
                        if (mPayModel==null){
                            return;
                        }
                        // State 2 is the cancelled code that initPayModel renders; it is set on
                        // the shared model before the request is sent.
                        mPayModel.setState("2");
                        toPaymentUpdate(mPayModel); // 修改报名交易状态
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                break;
            case R.id.mUpDataView: //修改信息
                // Editing is refused for state 1 and state 2. With no loaded order both checks are
                // skipped and the cache alone decides.
                if(mPayModel!=null&& "1".equals(mPayModel.getState())){
                    ToastUtils.show(this,"信息不可修改");
                    return;
                }
                if (mPayModel!=null&& "2".equals(mPayModel.getState())){
                    ToastUtils.show(this,"订单已取消");
                    return;
                }
                // The editable data comes from the local cache keyed by match id, not from the
                // fetched join info, and this screen finishes after opening the edit screen.
                MatchSignPModel mManchSignModel = CacheUtils.getSignUpModel(this, mMatchId);//获取缓存中的订单
                if (mManchSignModel != null) {
                    SignUpInfoActivity.intentActivity(this, mMatchId, mManchSignModel.getMatchTypeId());
                    finish();
                } else {
                    ToastUtils.show(this, "暂无报名信息");
                }
                break;
            case R.id.mCommitPayView: //选择支付方式并支付
                // BottomDialog is subclassed inline so each of its two choices calls the matching
                // pay request.
                new BottomDialog(this) {
                    @Override
                    public void mPayWechat() {
                        toWxPay();
                    }

                    @Override
                    public void mPayAlPay() {
                        toAlipayPay();
                    }
                }.show();
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the activity's thread; it also carries the countdown's delayed refetch, which
     * onDestroy clears along with any pay messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(SignUpDetailsActivity.this,"支付成功");
                        // On success the pay-success screen opens, but this screen is neither
                        // finished nor refreshed.
                        PaySuccessActivity.intentActivity(SignUpDetailsActivity.this);
                    } else {
                        ToastUtils.show(SignUpDetailsActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registration and stops the countdown and all pending handler work, so
        // no callback reaches the views after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer!=null){
            timer.cancel();
        }
        timer=null;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Calls RacerApiUtils.toGetJoinInfo with the match id every time the screen stops,
        // including when another screen covers it.
        RacerApiUtils.toGetJoinInfo(this, mMatchId);
        Log.i("onStop", "onStop" );
        super.onStop();
    }
}
