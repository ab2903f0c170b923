/*
 * Lets the user type a six-character verification code for a forgotten password, then moves on to
 * MineSettingPwdActivity with that code. onCreate sets the layout and binds views through
 * ButterKnife. It then fills the toolbar and phone number and attaches a text watcher. The watcher
 * alone toggles the next button's enabled state and color, and the click handler reads the code.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;

//忘记密码验证码
public class MineForgetPwdActivity extends BaseActivity {

    public static void intentActivity(Context context) {

        context.startActivity(new Intent(context, MineForgetPwdActivity.class));

    }

    @BindView(R.id.mPhoneView)
    TextView mPhoneView;

    @BindView(R.id.mNextView)
    TextView mNextView;

    @BindView(R.id.mCodeEdit)
    EditText mCodeEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views must be bound after the content is set, because binding searches the window's view
        // tree.
        setContentView(new ContentViewModel(R.layout.activity_mine_forget,true,1));

        ButterKnife.bind(this);

        initToolBarLayout();

        initEditView();

    }

    private void initToolBarLayout(){


        // Shows the cached user's mobile number. The next button starts disabled until the watcher
        // sees a full code.
        mPhoneView.setText(CacheUtils.getUserModel(this).getMobile());

        mNextView.setEnabled(false);

        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));

        getToolBarLayout().setContent("填写验证码");

        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    private void initEditView(){

        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button is enabled only when the text is non-blank and its untrimmed length
                // is exactly 6. For example, "123456" enables it with the 3f66f5 background, while
                // "12345" or an empty field disables it with cccccc.
                if (!StringUtils.isEmpty(s.toString().trim()) && s.length() == 6){

                    mNextView.setEnabled(true);

                    mNextView.setBackgroundResource(R.color.color_3f66f5);

                } else {

                    mNextView.setEnabled(false);

                    mNextView.setBackgroundResource(R.color.color_cccccc);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

    }

    @OnClick(R.id.mNextView)
    void click(View view){

        // This screen is finished before the next one starts, so going back from the password
        // screen doesn't return here. The trimmed code is passed along.
        finish();

        MineSettingPwdActivity.intentActivity(this,mCodeEdit.getText().toString().trim());

    }



}
