/*
 * A labelled form row that offers a two-button choice and can flip between the editable radio
 * group and a read-only text showing the chosen label. In the two- and three-argument
 * constructors, the title and both button labels come from TextViewAttr attributes. The choice is
 * held only as which button is checked. setRadioSelected sets it from a label string, while
 * getResult and setRedStar read it back as the checked button's trimmed text, so a button must be
 * checked first.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

public class CustomStarSwitch extends RelativeLayout {
    public static final boolean STAT_DISPLAY_FALSE = false;
    public static final boolean STAT_DISPLAY_TRUE = true;

    private TextView mTextView;
    private ImageView mStarImageView;
    private TextView mResultView;
    private TextView mBottomLineView;
    private RadioGroup mRadioGroup;
    private Context mContext;
    private RadioButton mRadioUnSel;
    private RadioButton mRadioSel;

    public CustomStarSwitch(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomStarSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    public CustomStarSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    /**
     * 置配属性
     */
    private void setAttrbuteSet(AttributeSet attributeSet){
        // Index 0 sets the title, 4 the selected-button label and 6 the unselected-button label.
        // The boolean at 1, true when absent, hides the star with GONE when true.
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.TextViewAttr);
        String titleName = typedArray.getString(0);
        String selName = typedArray.getString(4);
        String unselName = typedArray.getString(6);
        boolean displayStar = typedArray.getBoolean(1,true);
        typedArray.recycle();
        mTextView.setText(titleName);
        mRadioUnSel.setText(unselName);
        mRadioSel.setText(selName);

        if (displayStar){
            mStarImageView.setVisibility(GONE);
        }
    }

    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_text_switch,this);
        mTextView = findViewById(R.id.mTextView);
        mStarImageView = findViewById(R.id.mStarImageView);
        mResultView = findViewById(R.id.mResultView);
        mBottomLineView = findViewById(R.id.mBottomLineView);
        mRadioGroup = findViewById(R.id.mRadioGroup);
        mRadioSel = findViewById(R.id.mRadioSel);
        mRadioUnSel = findViewById(R.id.mRadioUnSel);
    }

    public void setRadioSelected(String select){
        // The match is against the unselected button's trimmed label, so any other string checks
        // the selected button, even one matching neither label. select must not be null. Example:
        // with an unselected label "No", passing "No" checks that button and passing "Maybe"
        // checks the other.
        if (select.equals(mRadioUnSel.getText().toString().trim())){
            mRadioUnSel.setChecked(true);
        }else {
            mRadioSel.setChecked(true);
        }
    }

    public String getResult(){
        // With nothing checked the group reports -1 and findViewById returns null, so the next
        // line would throw; a button must be checked before this is called.
        int radicId = mRadioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(radicId);
        return radioButton.getText().toString().trim();
    }

    /**
     * 控制是否显示 星号 和 显示方式
     * @param stat
     * STAT_DISPLAY_TRUE = true;     显示RadioGroup
     * STAT_DISPLAY_FALSE = false;   显示Result
     */
    public String setRedStar(boolean stat){
        // The checked label is copied into mResultView before the visibility switch, so the
        // read-only text matches the current choice. The same checked-button precondition as
        // getResult applies.
        int radicId = mRadioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(radicId);
        String resultString = radioButton.getText().toString().trim();
        mResultView.setText(resultString);
        // True shows the radio group with star and bottom line. False hides the group and shows
        // the result text, using INVISIBLE on star and line so their space is kept.
        if (stat){
            mStarImageView.setVisibility(VISIBLE);
            mRadioGroup.setVisibility(VISIBLE);
            mResultView.setVisibility(GONE);
            mBottomLineView.setVisibility(VISIBLE);
        }else {
            mStarImageView.setVisibility(INVISIBLE);
            mRadioGroup.setVisibility(GONE);
            mResultView.setVisibility(VISIBLE);
            mBottomLineView.setVisibility(INVISIBLE);
        }
        return resultString;
    }
}
