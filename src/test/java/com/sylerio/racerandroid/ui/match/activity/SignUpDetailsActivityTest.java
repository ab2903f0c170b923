/*
 * Creates a pending sign-up through the Retrofit client against the fake server, caches it, and
 * exercises its details screen. In the first test, the pending group opens the details with a
 * ticking payment countdown, and cancelling sets payment and join state to 2. In the second,
 * editing reopens the form in edit mode and saves changes, but is refused once the payment is paid
 * or cancelled. In the third, both pay routes leave the payment at state 0.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/**
 * Job 25: a sign-up's details with its payment countdown, cancelling it, editing it, and paying
 * by WeChat or Alipay, neither of which can mark the order paid here.
 */
public class SignUpDetailsActivityTest extends RacerTestBase {

    @Before
    public void clearStickyMessages() {
        // Sticky events from an earlier test would otherwise reach these screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A new user's sign-up for the half marathon, cached as the form caches it; its join id. */
    private static String signUp() {
        UserModel user = loginNewUser();
        MatchSignPModel model = new MatchSignPModel();
        model.setUserId(user.getId());
        model.setMatchId("1001");
        model.setMatchTypeId("2001");
        model.setRealName("李跑跑");
        model.setSex("1");
        model.setBirthday("1990-03-07");
        model.setIdentityType("1");
        model.setIdentityNo(SignUpInfoActivityTest.ID_NO);
        model.setCountry("中国");
        model.setNation("汉族");
        model.setMobile(user.getMobile());
        model.setEmail("li@qq.com");
        model.setBloodType("O");
        model.setProvince("四川省");
        model.setCity("成都市");
        model.setAddress("成都市人民南路2号");
        model.setDressNo("170/96-98(M)");
        model.setContactTel("13900002222");
        // blockingFirst waits for the create call, so the join exists on the server before any
        // screen opens.
        MatchSignPModel created = RetrofitService.getService(app()).toCreate(RacerUtils.getRequestBody(model))
                .blockingFirst().getData();
        // The model cached under match 1001 is what a cancel must clear, as the first test checks.
        CacheUtils.saveSignUpModel(app(), "1001", created);
        return created.getJoinId();
    }

    private static SignUpDetailsActivity open(String joinId) {
        SignUpDetailsActivity details = launch(new Intent().putExtra("mMatchId", "1001").putExtra("mJoinId", joinId),
                SignUpDetailsActivity.class);
        // The trade number is filled once the details have loaded, so its text marks the screen as
        // ready.
        waitUntil(() -> text(details, R.id.mTradeNoView).length() > 0);
        return details;
    }

    private static String text(SignUpDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> payment(String joinId) {
        // Payments are linked to the sign-up through joinMatchId; in these tests state 0 is
        // unpaid, 1 is paid and 2 is cancelled.
        return server.state().find("payments", "joinMatchId", joinId);
    }

    @Test
    public void pendingGroupOpensDetailsWithCountdownAndCancelSetsStateTwo() {
        String joinId = signUp();
        // A pending sign-up changes the personal group's button label to 待支付, and tapping it
        // starts the details for this join.
        SignUpInfoActivityTest.tapPersonalGroup("1001", 0, "待支付");
        assertEquals(joinId, expectStarted(SignUpDetailsActivity.class).getStringExtra("mJoinId"));

        SignUpDetailsActivity details = open(joinId);
        assertEquals("报名已提交，待支付", text(details, R.id.mSignStausView));
        assertEquals("天府绿道半程马拉松", text(details, R.id.mMatchNameView));
        assertEquals("姓名:李跑跑", text(details, R.id.mUserNameView));
        assertEquals("身份证号码:1101**********1239", text(details, R.id.mIdentityView));
        assertEquals("120", text(details, R.id.mCostView));
        // The countdown shows whole minutes left: 29 at once, then 27 after the looper is advanced
        // two minutes.
        assertEquals("29", text(details, R.id.mMinuteView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("27", text(details, R.id.mMinuteView));

        click(details, R.id.mCancleSignView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel updates the payment and the join on the server; then the status text changes,
        // the bottom bar goes away and the cached sign-up is removed.
        waitUntil(() -> "2".equals(payment(joinId).get("state"))
                && "2".equals(server.state().find("joins", "id", joinId).get("state")));
        waitUntil(() -> "取消支付".equals(text(details, R.id.mSignStausView)));
        assertEquals(View.GONE, details.findViewById(R.id.mBottomView).getVisibility());
        assertNull(CacheUtils.getSignUpModel(app(), "1001"));
    }

    @Test
    public void editOpensTheFormInEditModeUnlessTheOrderIsPaidOrCancelled() {
        String joinId = signUp();
        SignUpDetailsActivity details = open(joinId);
        // The edit button starts the form and finishes the details screen.
        click(details, R.id.mUpDataView);
        Intent edit = expectStarted(SignUpInfoActivity.class);
        assertTrue(details.isFinishing());

        SignUpInfoActivity form = launch(edit, SignUpInfoActivity.class);
        assertEquals("修改并提交", ((TextView) form.findViewById(R.id.mCommitView)).getText().toString());
        assertEquals("李跑跑", ((TextView) form.findViewById(R.id.mRealNameEdit)).getText().toString());
        type(form, R.id.mAddressEdit, "成都市人民南路9号");
        ((CheckBox) form.findViewById(R.id.mCheckBox)).setChecked(true);
        click(form, R.id.mCommitView);
        waitUntil(() -> "修改报名成功".equals(toast()));
        assertEquals(joinId, expectStarted(SignUpDetailsActivity.class).getStringExtra("mJoinId"));
        // Only the changed address differs; the email from the first submit is kept.
        assertEquals("成都市人民南路9号", server.state().find("joins", "id", joinId).get("address"));
        assertEquals("li@qq.com", server.state().find("joins", "id", joinId).get("email"));

        // Marking the payment paid directly in the server state and reopening the details makes
        // the edit button refuse with a toast; state 2 gives the cancelled message instead.
        payment(joinId).put("state", "1");
        details = open(joinId);
        assertEquals("已支付", text(details, R.id.mSignStausView));
        click(details, R.id.mUpDataView);
        assertEquals("信息不可修改", toast());
        payment(joinId).put("state", "2");
        details = open(joinId);
        click(details, R.id.mUpDataView);
        assertEquals("订单已取消", toast());
    }

    /** Taps 支付 and a route in the pay dialog. */
    private static void pay(SignUpDetailsActivity details, int route) {
        // The pay button opens a dialog whose route view is tapped; idling runs what the tap
        // posted.
        click(details, R.id.mCommitPayView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(route).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payByWeChatOrAlipayLeavesTheOrderUnpaid() {
        String joinId = signUp();
        SignUpDetailsActivity details = open(joinId);
        pay(details, R.id.mPayWechat);
        // With no client app able to handle the request, each route shows its not-installed toast.
        waitUntil(() -> "您还未安装微信客户端".equals(toast()));
        pay(details, R.id.mPayAlPay);
        waitUntil(() -> "您还未安装支付宝客户端".equals(toast()));

        // Registering an activity for the alipays view intent makes the package manager report the
        // client as installed, so the next tap gets past that check.
        Intent client = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "pay.client";
        info.activityInfo.name = "pay.client.Entry";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(client, info);
        pay(details, R.id.mPayAlPay);
        waitUntil(() -> "支付失败".equals(toast()));
        // The failed payment leaves the server payment at state 0.
        assertEquals("0", payment(joinId).get("state"));
        Intent next;
        // Every started activity is drained, and none may be the payment success screen.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            assertTrue(!PaySuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
