/*
 * A footer for the sign-up flow that inflates its own layout and switches between three button
 * states. In the next state it shows the readme row and a next button. In the commit state it
 * shows only the commit row. In the finish state the next button is relabelled. The host activity
 * attaches click listeners through the on*Listener methods and can read the checkbox and the next
 * button's label.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.match.activity.MatchRuleActivity;

/**
 * 功能：报名信息底部View
 */
public class XMatchBottomView extends RelativeLayout {

    private Context mContext;
    private TextView mReadmeView;
    private TextView mNextView;
    private TextView mBackEditView;
    private TextView mCommitView;
    private CheckBox mCheckView;
    private LinearLayout mReadmeLayout;
    private LinearLayout mCommitLayout;

    public XMatchBottomView(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public XMatchBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public XMatchBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_match_x_bottom, this);
        mReadmeLayout = findViewById(R.id.mReadmeLayout);
        mCommitLayout = findViewById(R.id.mCommitLayout);
        mCheckView = findViewById(R.id.mCheckView);
        mReadmeView = findViewById(R.id.mReadmeView);
        mNextView = findViewById(R.id.mNextView);
        mBackEditView = findViewById(R.id.mBackEditView);
        mCommitView = findViewById(R.id.mCommitView);

        // Tapping the readme text opens MatchRuleActivity, passing the fixed arguments 2 and the
        // notice title.
        mReadmeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchRuleActivity.intentActivity(mContext, 2, "报名须知");
            }
        });
    }

    /**
     * Reports only what the user ticked; nothing in this view blocks the next button when the box
     * is unticked.
     */
    public boolean isChecked() {
        return mCheckView.isChecked();
    }

    /**
     * showNext and showFinish use the same button and change only its text, so a shared next
     * listener can use this label to tell the two states apart.
     */
    public String getNextText() {
        return mNextView.getText().toString().trim();
    }

    public void onNextListener(OnClickListener onClickListener) {
        mNextView.setOnClickListener(onClickListener);
    }

    public void onBackListener(OnClickListener onClickListener) {
        mBackEditView.setOnClickListener(onClickListener);
    }

    public void onFinalListener(OnClickListener onClickListener) {
        mCommitView.setOnClickListener(onClickListener);
    }


    /**
     * Sets the label back to the next-step text because showFinish may have replaced it.
     */
    public void showNext() {
        mReadmeLayout.setVisibility(VISIBLE);
        mNextView.setVisibility(VISIBLE);
        mCommitLayout.setVisibility(GONE);
        mNextView.setText("下一步");
    }


    /**
     * Hides the next button and readme row, leaving the back-to-edit and commit buttons in
     * mCommitLayout.
     */
    public void showCommit() {
        mReadmeLayout.setVisibility(GONE);
        mNextView.setVisibility(GONE);
        mCommitLayout.setVisibility(VISIBLE);
    }


    /**
     * Reuses the next button with the exit label; the listener from onNextListener stays attached.
     */
    public void showFinish() {
        mReadmeLayout.setVisibility(GONE);
        mNextView.setVisibility(VISIBLE);
        mCommitLayout.setVisibility(GONE);
        mNextView.setText("退出");
    }

}
