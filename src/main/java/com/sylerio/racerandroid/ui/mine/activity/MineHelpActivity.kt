/*
 * Help and feedback screen: onCreate requests the help entries once, with parent id "0", and
 * appends them to a list that the adapter shares. Tapping an entry opens MineHelpInfoActivity with
 * that entry's id. Two of the three menu views open FeedBackActivity. The chat view calls
 * JMessage.login only when isLogin passes.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.library.jpush.JMessage
import com.sylerio.racerandroid.model.ContentData
import com.sylerio.racerandroid.model.HelpModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.adapter.HelpAdapter
import com.sylerio.racerandroid.ui.mine.view.MenuItemView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineHelpActivity : BaseActivity() {
    /**
     * This is the same list instance the adapter is built on, so appending to it and then
     * notifying refreshes the rows.
     */
    val mHelpModels: ArrayList<HelpModel> by lazy { ArrayList<HelpModel>() }
    val mHelpAdapter: HelpAdapter by lazy { HelpAdapter(R.layout.adapter_item_help, mHelpModels) }

    /**
     * Each access calls findViewById, so these are read only after setContentView in onCreate.
     */
    private val mRecycleView: RecyclerView get() = findViewById(R.id.mRecycleView)
    private val mCustomTextItem: MenuItemView get() = findViewById(R.id.mCustomTextItem)
    private val mChatView: LinearLayout get() = findViewById(R.id.mChatView)
    private val mFeedBackView: LinearLayout get() = findViewById(R.id.mFeedBackView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_help, true, 1))
        initTitleView()
        initRecycleView()
        // Runs once per creation, after the adapter is attached, so results have somewhere to
        // show.
        toGetHelpers("0")
    }

    fun initTitleView() {
        toolBarLayout.setFinish("", resources.getDrawable(R.drawable.icon_racer_back))
        toolBarLayout.setContent("帮助与反馈")
        toolBarLayout.setOnFinishClickListener { finish() }
    }

    fun initRecycleView() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mHelpAdapter
        mHelpAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mHelpModels[position]
            // Passes the tapped entry's id as the only argument to the detail screen.
            MineHelpInfoActivity.start(this, model.id)

        }

        //联系客服
        mCustomTextItem.setOnClickListener { FeedBackActivity.intentActivity(this) }
        //在线聊天
        mChatView.setOnClickListener { if (isLogin(this)) JMessage.login(this) }
        //意见反馈
        mFeedBackView.setOnClickListener { FeedBackActivity.intentActivity(this) }
    }

    /**
     * 查询帮助
     */
    private fun toGetHelpers(parentId: String) {
        RetrofitService.getService(this).toGetHelpers(parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ContentData<HelpModel, Any>?>(this, true) {
                override fun onSuccess(mContentData: ContentData<HelpModel, Any>?) {
                    if (mContentData != null) {
                        // Appends without clearing; this is safe only because the list is
                        // requested just once per activity instance.
                        mHelpModels.addAll(mContentData.content)
                        mHelpAdapter.notifyDataSetChanged()
                    }
                }

                // Errors and failures are ignored, so the list simply stays empty with no error
                // view.
                override fun onErrResult(errModel: ErrModel?) {
                }

                override fun onFailture(failtureModel: FailtureModel?) {
                }
            })
    }

    companion object {
        /**
         * Starts the screen with no extras; the help data is fetched by the screen itself.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineHelpActivity::class.java), null)
        }
    }
}
