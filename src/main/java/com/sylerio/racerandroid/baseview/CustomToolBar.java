/*
 * Configurable top bar: setupView inflates custom_toolbar_base, caches every child and pads the
 * root by the status bar height. The left, middle and right slots, the title, centre logo and
 * badge appear only through their setters. Each setter makes its view visible before filling it,
 * and most return that view so callers can style it further. setToolBarStyle recolors the
 * background and all four texts together, and the search box forwards edits to a caller's watcher.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;

/**
 * 自定义ToolBar
 */

public class CustomToolBar extends RelativeLayout {
    private Context mContext;

    private RelativeLayout mToolBarRootView;
    private RelativeLayout mFinishLayout;//左
    private RelativeLayout mUseLayout;//中间(右1)
    private RelativeLayout mMoreLayout;//右
    private TextView mFinishDrawableView;
    private TextView mContentView;
    private ImageView mCenterLogo; //中间图片
    private TextView mUseDrawableView;
    private TextView mMoreDrawableView;
    private TextView mMessageNumber;//消息个数
    private CustomSearch mCustomSearch;


    /**
     * Values for setToolBarStyle; any other value leaves the colors unchanged.
     */
    public static final int STYLE_WHITE = 1;
    public static final int STYLE_BLUE = 2;
    public static final int STYLE_TRAN = 3;


    /**
     * Every constructor runs the same setupView, and no XML attributes are read in this class.
     */
    public CustomToolBar(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_toolbar_base, this);
        mToolBarRootView = findViewById(R.id.mToolBarRootView);
        mFinishLayout = findViewById(R.id.mFinishLayout);
        mUseLayout = findViewById(R.id.mUseLayout);
        mMoreLayout = findViewById(R.id.mMoreLayout);
        mFinishDrawableView = findViewById(R.id.mFinishDrawableView);
        mContentView = findViewById(R.id.mContentView);
        mCenterLogo = findViewById(R.id.mCenterLogo);
        mUseDrawableView = findViewById(R.id.mUseDrawableView);
        mMoreDrawableView = findViewById(R.id.mMoreDrawableView);
        mMessageNumber = findViewById(R.id.mMessageNumber);
        mCustomSearch = findViewById(R.id.mCustomSearch);
        // Shifts the children down by the status bar height, so the root background fills that
        // strip while buttons and title sit below it.
        mToolBarRootView.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * White uses dark title and back text with lighter grey side buttons. Blue and transparent
     * both use white text and differ only in background.
     */
    public void setToolBarStyle(int style) {
        if (style == STYLE_WHITE) {
            mToolBarRootView.setBackgroundColor(getResources().getColor(R.color.color_white));
            mFinishDrawableView.setTextColor(getResources().getColor(R.color.color_333333));
            mContentView.setTextColor(getResources().getColor(R.color.color_333333));
            mUseDrawableView.setTextColor(getResources().getColor(R.color.color_666666));
            mMoreDrawableView.setTextColor(getResources().getColor(R.color.color_666666));
        } else if (style == STYLE_BLUE) {

            mToolBarRootView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
            mFinishDrawableView.setTextColor(getResources().getColor(R.color.color_white));
            mContentView.setTextColor(getResources().getColor(R.color.color_white));
            mUseDrawableView.setTextColor(getResources().getColor(R.color.color_white));
            mMoreDrawableView.setTextColor(getResources().getColor(R.color.color_white));
        } else if (style == STYLE_TRAN) {

            mToolBarRootView.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            mFinishDrawableView.setTextColor(getResources().getColor(R.color.color_white));
            mContentView.setTextColor(getResources().getColor(R.color.color_white));
            mUseDrawableView.setTextColor(getResources().getColor(R.color.color_white));
            mMoreDrawableView.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Setting a listener also reveals the slot. Nothing in this class hides it again, and the slot
     * is returned for further changes.
     */
    public RelativeLayout setOnFinishClickListener(OnClickListener onClickListener) {
        mFinishLayout.setVisibility(VISIBLE);
        mFinishLayout.setOnClickListener(onClickListener);
        return mFinishLayout;
    }

    public RelativeLayout setOnUseClickListener(OnClickListener onClickListener) {
        mUseLayout.setVisibility(VISIBLE);
        mUseLayout.setOnClickListener(onClickListener);
        return mUseLayout;
    }

    public RelativeLayout setOnMoreClickListener(OnClickListener onClickListener) {
        mMoreLayout.setVisibility(VISIBLE);
        mMoreLayout.setOnClickListener(onClickListener);
        return mMoreLayout;
    }

    /**
     * addTextChangedListener adds rather than replaces, so two calls make both watchers fire. A
     * null search field skips the call.
     */
    public void setOnSearchTextWatch(TextWatcher textWatcher) {
        if (mCustomSearch.getSearchEdit() != null) {
            mCustomSearch.getSearchEdit().addTextChangedListener(textWatcher);
        }
    }

    public TextView setMessageN(String messageN) {
        // With no cached user model the count is forced to "0", which hides the badge. Otherwise
        // "0" hides it, and any other string, such as "5", shows the badge with that text.
        if (CacheUtils.getUserModel(mContext) == null) {
            messageN = "0";
        }
        if (messageN.equals("0")) {
            mMessageNumber.setVisibility(GONE);
        } else {
            mMessageNumber.setVisibility(VISIBLE);
            mMessageNumber.setText(messageN + "");
        }
        return mMessageNumber;
    }

    /**
     * The drawable is placed left of the text at its intrinsic size. A null drawable keeps
     * whatever compound drawable was already there.
     */
    public TextView setFinish(String finishStr, Drawable left) {
        mFinishLayout.setVisibility(VISIBLE);
        mFinishDrawableView.setText(finishStr);
        if (left != null) {
            mFinishDrawableView.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }
        return mFinishDrawableView;
    }

    public TextView setContent(String content) {
        mContentView.setVisibility(VISIBLE);
        mContentView.setText(content);
        return mContentView;
    }

    public void setContentImage(int resouece) {
        mCenterLogo.setVisibility(VISIBLE);
        mCenterLogo.setImageResource(resouece);
    }

    /**
     * An empty hint, as judged by StringUtils.isEmpty, hides the search box; otherwise the box is
     * shown with that hint.
     */
    public void setSearch(String hint) {
        if (StringUtils.isEmpty(hint)) {
            mCustomSearch.setVisibility(GONE);
        } else {
            mCustomSearch.setVisibility(VISIBLE);
            mCustomSearch.getSearchEdit().setHint(hint);
        }
    }

    /**
     * The drawable is passed as the first, left-side argument of
     * setCompoundDrawablesWithIntrinsicBounds, so it appears left of the text. A null value keeps
     * the current drawable.
     */
    public TextView setUse(String useStr, Drawable right) {
        mUseLayout.setVisibility(VISIBLE);
        mUseDrawableView.setText(useStr);
        if (right != null) {
            mUseDrawableView.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
        }
        return mUseDrawableView;
    }

    /**
     * Returns the trimmed middle-slot text, as set by setUse or by the layout.
     */
    public String getUseInfo() {
        return mUseDrawableView.getText().toString().trim();
    }

    /**
     * Works like setUse: it reveals the right slot, sets the text and places an optional drawable
     * left of it.
     */
    public TextView setMore(String moreStr, Drawable right) {
        mMoreLayout.setVisibility(VISIBLE);
        mMoreDrawableView.setText(moreStr);
        if (right != null) {
            mMoreDrawableView.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
        }
        return mMoreDrawableView;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Looks up the platform dimen status_bar_height by name. getIdentifier returns 0 when no
        // such resource exists, and getDimensionPixelSize then throws Resources.NotFoundException.
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
