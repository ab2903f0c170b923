/*
 * Builds the "about" screen under the account area. It sets a layout, puts a back button and title
 * in the toolbar, and shows the app version name on one row. Three other rows open other screens:
 * two open the agreement screen with a different integer argument each, and one opens the detail
 * page.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import butterknife.ButterKnife
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.ui.mine.view.MenuItemView
import com.sylerio.racerandroid.ui.other.activity.AgreeMentActivity
import com.sylerio.racerandroid.utils.RacerUtils

class MineAboutActivity: BaseActivity(){
    companion object {
        /**
         * Starts this screen with a plain explicit intent and a null options bundle, so no extras
         * or transition options are passed.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineAboutActivity::class.java), null)
        }
    }

     override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_about,true,1))
        // Binding comes after setContentView because the views it binds live in the layout that
        // call installs.
        ButterKnife.bind(this)
        initToolBarLayout()
        initBasicView()
    }

    private fun initToolBarLayout(){
        getToolBarLayout().setFinish("",resources.getDrawable(R.drawable.icon_racer_back) )
        getToolBarLayout().setContent("关于平台")
        // The back icon only finishes this activity, which returns to whichever screen started it.
        getToolBarLayout().setOnFinishClickListener {
            finish()
        }
    }

    private fun initBasicView(){
        val mVersionView:MenuItemView=findViewById(R.id.mVersion)
        // The version name comes from RacerUtils and is shown as the row's right-hand text.
        val version=RacerUtils.getVersionName(this)
        mVersionView.setRightMenu(version)

        val mUserAgreeView:MenuItemView=findViewById(R.id.mUserAgreeView)
        // Both agreement rows open AgreeMentActivity; they differ only in the integer argument, 0
        // here and 1 below.
        mUserAgreeView.setOnClickListener {
            AgreeMentActivity.intentActivity(this,0)
        }

        val mHintAgreeView:MenuItemView=findViewById(R.id.mHintAgreeView)
        mHintAgreeView.setOnClickListener {
            AgreeMentActivity.intentActivity(this,1)
        }
        val mRunWhereView:MenuItemView=findViewById(R.id.mRunWhereView)
        mRunWhereView.setOnClickListener {
            AboutDetailActivity.start(this)
        }

    }

}
