/*
 * A labelled form row with an optional star, an input hint, an image and a cover image, switched
 * between an editing look and a result look. The two- and three-argument constructors inflate
 * view_text_image, then apply title, hint and star flag from TextViewAttr attributes. The
 * one-argument constructor only inflates, leaving the layout's own text. setRedStar loads an image
 * and toggles which parts are visible, while disPlayCover separately shows or hides the cover and
 * swaps the hint text.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

public class CustomStarImage extends RelativeLayout {
    public static final boolean STAT_DISPLAY_FALSE = false;
    public static final boolean STAT_DISPLAY_TRUE = true;


    private TextView mTextView;
    private ImageView mStarImageView;
    private LinearLayout mResultView;
    private TextView mInputEditView;
    private TextView mBottomLineView;
    private Context mContext;
    private ImageView mImageView;
    private ImageView mImageCover;

    public CustomStarImage(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomStarImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    public CustomStarImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    /**
     * 置配属性
     */
    private void setAttrbuteSet(AttributeSet attributeSet){
        // Attributes are read by index in R.styleable.TextViewAttr: index 0 becomes the title and
        // 2 the hint. The boolean at 1, true when absent, decides the star. setupView must run
        // first because the fields are written here.
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.TextViewAttr);
        String titleName = typedArray.getString(0);
        String hint = typedArray.getString(2);
        boolean displayStar = typedArray.getBoolean(1,true);
        typedArray.recycle();
        mTextView.setText(titleName);
        mInputEditView.setHint(hint);
        // When the flag is true, including when it is unset, the star is hidden with GONE; a false
        // value leaves the layout's visibility.
        if (displayStar){
            mStarImageView.setVisibility(GONE);
        }
    }

    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_text_image,this);
        mTextView = findViewById(R.id.mTextView);
        mStarImageView = findViewById(R.id.mStarImageView);
        mResultView = findViewById(R.id.mResultView);
        mInputEditView = findViewById(R.id.mInputEditView);
        mBottomLineView = findViewById(R.id.mBottomLineView);
        mImageView = findViewById(R.id.mImageView);
        mImageCover = findViewById(R.id.mImageCover);
    }

    public TextView getInputEditView() {
        return mInputEditView;
    }

    public void disPlayCover(String imagePath){
        // An empty or null path hides the cover and shows a prompt to upload a contest video.
        // Otherwise the path is resolved with RacerUtils.getImageUrl and loaded into the cover,
        // and the hint changes to a prompt to choose the video again.
        if (StringUtils.isEmpty(imagePath)){
            mImageCover.setVisibility(GONE);
            mInputEditView.setHint("请上传您的参赛视频");
        }else {
            mImageCover.setVisibility(VISIBLE);
            GlideUtils.withNormal(mContext,RacerUtils.getImageUrl(imagePath),mImageCover);
            mInputEditView.setHint("重新选择参赛视频");
        }
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * 控制是否显示星号
     */
    public String setRedStar(boolean stat,String resultString){
        // resultString is loaded as given, without RacerUtils.getImageUrl. It is returned
        // unchanged whichever branch runs.
        GlideUtils.with(mContext,resultString,mImageView);
        // True shows the editing look: star, input and bottom line visible, with result and cover
        // hidden. False shows the result look and leaves the cover's visibility as it was.
        // INVISIBLE on the star and line keeps their space so the row does not shift, while GONE
        // on the input removes it from layout.
        if (stat){
            mImageCover.setVisibility(GONE);
            mStarImageView.setVisibility(VISIBLE);
            mInputEditView.setVisibility(VISIBLE);
            mResultView.setVisibility(GONE);
            mBottomLineView.setVisibility(VISIBLE);
        }else {
            mStarImageView.setVisibility(INVISIBLE);
            mInputEditView.setVisibility(GONE);
            mResultView.setVisibility(VISIBLE);
            mBottomLineView.setVisibility(INVISIBLE);
        }
        return resultString;
    }
}
