/*
 * The activity shows one of four match-list fragments in a single container and lets the user
 * switch between them. The launch type, read once from the "type" extra, picks the first fragment
 * in initView, which also wires the click listeners for the top tabs and the left online/offline
 * toggle. Each fragment field is created on first need and shared by the show* methods, which add
 * the target if it is not yet added, hide every other fragment already created and show the target
 * in one transaction. isOnline remembers which of the two toggle fragments was chosen last, and
 * BtnStytle restyles the two text tabs to mark the selected one.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.mine.fragment.OfflineMineMatchFragment
import com.sylerio.racerandroid.ui.mine.fragment.OnlineMineMatchFragment
import com.sylerio.racerandroid.ui.mine.fragment.OtherMineMatchFragment
import com.sylerio.racerandroid.ui.mine.fragment.PowerFragment

/**
 * "我的赛事"activity
 */
class MineMatchActivity : BaseActivity() {
    /**
     * Read once, on first access in initView; a missing extra gives 0, which selects the online
     * fragment.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    companion object {
        const val SICHUAN: Int = 1
        const val OTHER: Int = 2
        /**
         * Builds an explicit intent carrying the "type" extra that the lazy type property reads
         * back. initView handles the values 0 to 3; any other value matches no case, so no
         * fragment is placed at launch. OTHER equals 2, the value initView uses for the platform
         * fragment.
         */
        fun start(activity: Activity, type: Int) {
            val intent = Intent()
            intent.putExtra("type", type)
            intent.setClass(activity, MineMatchActivity::class.java)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }
    /**
     * Each fragment field stays null until that fragment is first needed. The show* methods skip
     * null fields when hiding, because a fragment that was never created has nothing to hide.
     */
    private var lineFragment: OnlineMineMatchFragment?= null
    private var unlineFragment: OfflineMineMatchFragment? = null
    private var otherFragment: OtherMineMatchFragment? = null
    private var powerFragment:PowerFragment?=null
    /**
     * Set by initView and by the left toggle. The sichuan button reads it to decide which of the
     * two toggle fragments to bring back.
     */
    private var isOnline:Boolean = true //true在线  false线下
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_match,true,1))
        initToolBarLayout()
        // initView runs after setContentView because it looks up the layout's views with
        // findViewById.
        initView()
    }

    private  fun initToolBarLayout() {
        toolBarLayout.setFinish(
            "", resources.getDrawable(
                R.drawable.icon_racer_back,
                null
            )
        )
        toolBarLayout.setContent("我的赛事")
        // Back does not just finish. It first opens MainActivity through its intentActivity helper
        // with argument 4, then closes this screen.
        toolBarLayout.setOnFinishClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                MainActivity.intentActivity(this@MineMatchActivity, 4)
                finish()
            }

        })
    }

    private fun initView() {
        // replace drops any fragment restored into the container after recreation, so each case
        // shows only its own fragment. Later switches go through the show* methods, which also
        // hide the others.
        when (type) {
            0->{
                if (lineFragment == null) {
                    lineFragment = OnlineMineMatchFragment()
                }
                supportFragmentManager.beginTransaction().replace(R.id.mfragmentLayout, lineFragment!!).show(lineFragment!!).commit()
                isOnline = true
            }
            1->{
                if (unlineFragment == null) {
                    unlineFragment = OfflineMineMatchFragment()
                }
                supportFragmentManager.beginTransaction().replace(R.id.mfragmentLayout, unlineFragment!!).show(unlineFragment!!).commit()
                isOnline = false
                // Only the offline case sets the toggle label here. Case 0 leaves the label as the
                // layout defines it.
                findViewById<TextView>(R.id.my_match_tv_lineornot).setText("线下赛")
            }
            2 ->{
                if (otherFragment == null) {
                    otherFragment =
                        OtherMineMatchFragment()
                }
                supportFragmentManager.beginTransaction().replace(R.id.mfragmentLayout, otherFragment!!).show(otherFragment!!).commit()
                //隐藏左侧在线赛、线下赛切换按钮
                findViewById<LinearLayout>(R.id.layout_left_status).visibility = View.GONE
                // Cases 0 and 1 do not call BtnStytle, so the text tabs keep the style the layout
                // gives them until the user taps a tab.
                BtnStytle(OTHER)
            }
            3->{
                if(powerFragment == null){
                    powerFragment = PowerFragment()
                }
                supportFragmentManager.beginTransaction().replace(R.id.mfragmentLayout, powerFragment!!).show(powerFragment!!).commit()
                //隐藏左侧在线赛、线下赛切换按钮
                findViewById<LinearLayout>(R.id.layout_left_status).visibility = View.GONE
                BtnStytle(3)
            }
        }

        //点击sichuan按钮，显示在线赛、线下赛切换按钮
        findViewById<ImageView>(R.id.my_match_btn_sichuan)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //左侧按钮显示在线赛和线下赛
                    findViewById<LinearLayout>(R.id.layout_left_status).visibility =
                        View.VISIBLE
                    // isOnline is not reset by the power or platform tabs, so this restores the
                    // last toggle choice. For example, toggle to offline, tap power, then tap
                    // sichuan, and showUnLineMatch runs.
                    if (isOnline) {
                        //去到在线赛
                        showLineMatch()
                    } else {
                        //去到线下赛
                        showUnLineMatch()
                    }
                    // Flag 0 puts both text tabs in the unselected style. The sichuan button is an
                    // ImageView and is not restyled.
                    BtnStytle(0)
                }

            })

        //点击power按钮，隐藏在线赛、线下赛切换按钮
        findViewById<TextView>(R.id.matchTvPower).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //隐藏左侧在线赛、线下赛切换按钮
                findViewById<LinearLayout>(R.id.layout_left_status).visibility = View.GONE
                showPowerMatch()
                BtnStytle(3)
            }

        })

        //点击平台赛，隐藏在线赛、线下赛切换按钮
        findViewById<TextView>(R.id.my_match_tv_other).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //隐藏左侧在线赛、线下赛切换按钮
                findViewById<LinearLayout>(R.id.layout_left_status).visibility = View.GONE
                showOherMatch()
                BtnStytle(OTHER)
            }

        })

        //点击切换在线赛、线下赛
        findViewById<LinearLayout>(R.id.layout_left_status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Flips isOnline and updates the label before swapping fragments, so the label
                // text always names the fragment being shown.
                if(isOnline){
                    //去到线下赛
                    isOnline = false
                    findViewById<TextView>(R.id.my_match_tv_lineornot).setText("线下赛")
                    showUnLineMatch()
                } else{
                    //去到在线赛
                    isOnline = true
                    findViewById<TextView>(R.id.my_match_tv_lineornot).setText("线上赛")
                    showLineMatch()
                }
            }
        })

    }

    private fun showLineMatch(){
        /**
         * 显示在线赛
         */
        if (lineFragment == null) {
            lineFragment = OnlineMineMatchFragment()
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        //如果碎片没有添加过，那么就添加碎片
        if (!lineFragment!!.isAdded) {
            beginTransaction.add(R.id.mfragmentLayout, lineFragment!!)
        }
        //计划显示当前碎片，那么首先隐藏所有碎片
        if(unlineFragment != null)
            beginTransaction.hide(unlineFragment!!)
        if(otherFragment != null)
            beginTransaction.hide(otherFragment!!)
        if(powerFragment!= null)
            beginTransaction.hide(powerFragment!!)
        // The hides and the show are committed together, so the switch is applied as a single
        // transaction.
        beginTransaction.show(lineFragment!!).commit()
    }

    /**
     * Mirrors showLineMatch for the offline fragment: it adds the fragment if needed, hides the
     * other three if they exist and shows the offline one.
     */
    private fun showUnLineMatch(){
        /**
         * 显示线下赛
         */
        if (unlineFragment == null) {
            unlineFragment = OfflineMineMatchFragment()
        }
        val beginTransaction = supportFragmentManager.beginTransaction()

        if (!unlineFragment!!.isAdded) {
            beginTransaction.add(R.id.mfragmentLayout, unlineFragment!!)
        }
        if (lineFragment != null)
        beginTransaction.hide(lineFragment!!)
        if(otherFragment != null)
        beginTransaction.hide(otherFragment!!)
        if(powerFragment != null){
            beginTransaction.hide(powerFragment!!)
        }

        beginTransaction.show(unlineFragment!!).commit()
    }

    /**
     * Same add, hide and show pattern, with the power fragment as the target.
     */
    private fun showPowerMatch(){
        if (powerFragment == null) {
            powerFragment = PowerFragment()
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (!powerFragment!!.isAdded) {
            beginTransaction.add(R.id.mfragmentLayout, powerFragment!!)
        }
        //计划显示当前碎片，那么首先隐藏所有碎片
        if(lineFragment != null)
            beginTransaction.hide(lineFragment!!)
        if(unlineFragment != null)
            beginTransaction.hide(unlineFragment!!)
        if(otherFragment != null)
            beginTransaction.hide(otherFragment!!)
        beginTransaction.show(powerFragment!!).commit()
    }
    /**
     * Same pattern again, with the platform fragment as the target.
     */
    private fun showOherMatch() {
        /**
         * 显示平台赛
         */
        if (otherFragment == null) {
            otherFragment =
                OtherMineMatchFragment()
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (!otherFragment!!.isAdded) {
            beginTransaction.add(R.id.mfragmentLayout, otherFragment!!)
        }
        //计划显示当前碎片，那么首先隐藏所有碎片
        if(lineFragment != null)
        beginTransaction.hide(lineFragment!!)
        if(unlineFragment != null)
        beginTransaction.hide(unlineFragment!!)
        if(powerFragment != null){
            beginTransaction.hide(powerFragment!!)
        }
        beginTransaction.show(otherFragment!!).commit()
    }
    /**
     * Flag 0 sets both tabs to 14sp, #666666, normal. OTHER (2) sets my_match_tv_other to 16sp,
     * #333333, bold and matchTvPower to the unselected style. Flag 3 does the reverse. Any other
     * flag, including 1, changes nothing.
     */
    private fun  BtnStytle(flag: Int) {
        when (flag) {
            0->{
            findViewById<TextView>(R.id.matchTvPower).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
            findViewById<TextView>(R.id.matchTvPower).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.matchTvPower).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.my_match_tv_other).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
            findViewById<TextView>(R.id.my_match_tv_other).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.my_match_tv_other).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))}
            OTHER->{
                findViewById<TextView>(R.id.matchTvPower).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
                findViewById<TextView>(R.id.matchTvPower).setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.matchTvPower).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                findViewById<TextView>(R.id.my_match_tv_other).setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f)
                findViewById<TextView>(R.id.my_match_tv_other).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.my_match_tv_other).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))}
            3->{
                findViewById<TextView>(R.id.matchTvPower).setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f)
                findViewById<TextView>(R.id.matchTvPower).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.matchTvPower).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                findViewById<TextView>(R.id.my_match_tv_other).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
                findViewById<TextView>(R.id.my_match_tv_other).setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.my_match_tv_other).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))}
        }

    }


    /**
     * Only forwards the result to the superclass; this activity adds no permission handling of its
     * own.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
