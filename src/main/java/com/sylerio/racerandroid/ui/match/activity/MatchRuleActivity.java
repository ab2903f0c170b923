/*
 * Shows one of three static texts, chosen by an int "type" extra, under a toolbar title taken from
 * a "title" extra; intentActivity sets both. onCreate binds the views and reads both extras before
 * initToolBarLayout, which uses title. The switch then shows the header, image and footer for type
 * 0, or only a header string for types 1 and 2.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;

public class MatchRuleActivity extends BaseActivity {
    @BindView(R.id.mTextHead)
    TextView mTextHead;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mTextFoot)
    TextView mTextFoot;

    private String title;
    private int type = 0;

    /**
     * type picks the content in the onCreate switch and title becomes the toolbar text.
     */
    public static void intentActivity(Context context, int type, String title) {
        Intent mIntent = new Intent(context, MatchRuleActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("title", title);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_rule_match, true, 1));

        ButterKnife.bind(this);

        // With no "type" extra, the default 0 selects the full rules layout; a missing "title"
        // leaves title null.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        initToolBarLayout();
        // A value other than 0, 1 or 2 matches no case, so the views keep the visibility and text
        // the layout gives them.
        switch (type) {
            case 0:// match rules: header, image and footer
                mTextHead.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                mTextFoot.setVisibility(View.VISIBLE);
                mTextHead.setText(getResources().getString(R.string.rule_match_head));
                mTextFoot.setText(getResources().getString(R.string.rule_match_foot));
                break;
            // Types 1 and 2 hide the image and footer and fill only the header from a string
            // resource.
            case 1:
                mTextHead.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                mTextFoot.setVisibility(View.GONE);
                mTextHead.setText(getResources().getString(R.string.about_runwhere));
                break;
            case 2:
                mTextHead.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                mTextFoot.setVisibility(View.GONE);
                mTextHead.setText(getResources().getString(R.string.agree_match));
                break;
        }
    }

    /**
     * Uses the title read in onCreate, so it must run after the extras are read; the back icon
     * finishes the activity.
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent(title);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
