/*
 * Payment-complete screen: it shows a fixed layout with a back toolbar and, when created, posts a
 * sticky EventBus message with code 4.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,PaySuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_pay_success,true,1));
        ButterKnife.bind(this);
        initToolBarLayout();
        // Posted sticky, so subscribers that register after this point still receive the last
        // message of this type. It is posted on every onCreate, including re-creation.
        EventBus.getDefault().postSticky(new EventBusMessage(4));
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("支付");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
