/*
 * Labelled form row that inflates view_text_star and reads its label, hint, single-line, star and
 * input-mode settings from the TextViewAttr styleable. Those settings restrict the characters and
 * length the EditText accepts. Focus changes recolor the bottom line, and setRedStar swaps the
 * editable field for a read-only label holding the trimmed input. setupView must run before
 * setAttrbuteSet, because the latter writes to the views the former looks up.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylerio.racerandroid.R;

/**
 * 带有星星的可输入文本
 */
public class CustomStarText extends RelativeLayout {

    private Context mContext;
    private TextView mTextView;
    private TextView mResultView;
    private TextView mBottomLineView;
    private EditText mInputEditView;
    private ImageView mStarImageView;
    public static final boolean STAT_DISPLAY_TRUE = true;
    public static final boolean STAT_DISPLAY_FALSE = false;
    /**
     * Holds a SWITCHENUM code read from the attributes. It stays -1 when the one-argument
     * constructor is used or the attribute is absent, so the field is left unrestricted.
     */
    private int inputType = -1;

    /**
     * Integer codes for the inputType attribute; setAttrbuteSet switches on the same literal
     * values 1 to 6.
     */
    public interface SWITCHENUM {
        int text = 1;
        int number = 2;
        int identify = 3;
        int phone = 4;
        int age = 5;
        int count = 6;
    }


    /**
     * Reads no attributes, so the star keeps its layout visibility and the field gets no input
     * restrictions.
     */
    public CustomStarText(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomStarText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    public CustomStarText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    /**
     * Attributes are read by index into R.styleable.TextViewAttr. The TypedArray is recycled
     * before any view is touched, since every value has already been copied into a local.
     */
    private void setAttrbuteSet(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TextViewAttr);
        String mTextViewStr = typedArray.getString(0);
        String mHintText = typedArray.getString(2);
        boolean maxLine = typedArray.getBoolean(5, false);
        // Defaults to true, and true hides the star, so the star shows only when the attribute is
        // explicitly false.
        boolean isStar = typedArray.getBoolean(1, true);
        inputType = typedArray.getInt(3, -1);
        typedArray.recycle();
        mTextView.setText(mTextViewStr);
        mInputEditView.setHint(mHintText);
        if (maxLine) {
            mInputEditView.setMaxLines(1);
        }
        if (isStar) {
            mStarImageView.setVisibility(GONE);
        }

        // Each case installs a digit or alphanumeric key listener and, except number, a
        // LengthFilter. setFilters replaces any filters already set, such as an XML maxLength.
        // Text, -1 and any other code leave the field as laid out.
        switch (inputType) {
            case 1: {
                break;
            }
            case 2: {
                mInputEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            }
            case 3: {
                mInputEditView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                mInputEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ"));
                mInputEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
            }
            case 4: {
                mInputEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                mInputEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            }
            case 5: {
                mInputEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                // Two digits, so age accepts 0 to 99; count below allows three digits, up to 999.
                mInputEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            }
            case 6: {
                mInputEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                mInputEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            }
        }
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_text_star, this);
        mTextView = findViewById(R.id.mTextView);
        mStarImageView = findViewById(R.id.mStarImageView);
        mResultView = findViewById(R.id.mResultView);
        mBottomLineView = findViewById(R.id.mBottomLineView);
        mInputEditView = findViewById(R.id.mInputEditView);
        initRequestFocus();
    }

    private void initRequestFocus() {
        // The line uses color_3f66f5 while the field is focused and color_f2f2f2 after it loses
        // focus.
        mInputEditView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBottomLineView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                } else {
                    mBottomLineView.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }

            }
        });
    }

    public void setEditText(String str) {
        mInputEditView.setText(str);
    }

    /**
     * Trimmed, so input made only of spaces returns an empty string.
     */
    public String getResult() {
        String result = mInputEditView.getText().toString().trim();
        return result;
    }

    /**
     * 设置星星是否显示
     */
    public String setRedStar(boolean isTrue) {
        // The result label is refreshed on every call, so read-only mode shows the text as it was
        // at the moment of switching.
        String result = mInputEditView.getText().toString().trim();
        mResultView.setText(result);
        if (isTrue) {
            // In identify mode the star stays hidden even while editable. INVISIBLE keeps its
            // space, so the label does not shift.
            if (inputType == SWITCHENUM.identify) {
                mStarImageView.setVisibility(INVISIBLE);
            } else {
                mStarImageView.setVisibility(VISIBLE);
            }
            mInputEditView.setVisibility(VISIBLE);
            mResultView.setVisibility(GONE);
            mBottomLineView.setVisibility(VISIBLE);
        } else {
            // The field is GONE and the result label takes its place, while the star and line keep
            // their room as INVISIBLE.
            mStarImageView.setVisibility(INVISIBLE);
            mInputEditView.setVisibility(GONE);
            mResultView.setVisibility(VISIBLE);
            mBottomLineView.setVisibility(INVISIBLE);
        }
        return result;
    }
}
