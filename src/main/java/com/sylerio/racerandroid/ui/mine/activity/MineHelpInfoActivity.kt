/*
 * Shows one level of a help tree for the parentId passed in the intent. onCreate sets up the
 * toolbar and the list, then requests that id's entries on an IO thread and handles the reply on
 * the main thread. A reply with one entry whose questionName is empty is rendered as HTML in the
 * WebView. Any other reply is appended to the list. Tapping a row opens a new instance of this
 * screen for that row's id, so each deeper level goes on the back stack.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.ContentData
import com.sylerio.racerandroid.model.HelpModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.adapter.HelpAdapter
import com.sylerio.racerandroid.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_mine_help_info.*

/** 
 *  @explain 帮助二级界面
 */ 

class MineHelpInfoActivity : BaseActivity() {

    // mHelpAdapter holds this same list instance, and the shown code only appends to it, so every
    // change must be followed by notifyDataSetChanged.
    val mHelpModels by lazy { ArrayList<HelpModel>() }
    val mHelpAdapter by lazy { HelpAdapter(R.layout.adapter_item_help, mHelpModels) }
    // Read once, on first access, from the extra that start writes; the !! throws if the screen is
    // launched without that extra.
    val parentId: String by lazy {
        intent.getStringExtra("parentId")!!
    }

    companion object {
        fun start(activity: Activity, parentId: String) {
            val intent = Intent(activity, MineHelpInfoActivity::class.java)
            intent.putExtra("parentId", parentId)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                ContentViewModel(
                        R.layout.activity_mine_help_info,
                        true,
                        1
                )
        )

        ButterKnife.bind(this)
        initTitleView()
        initRecycleView()
        // Runs after initRecycleView, so the adapter is already attached when the reply adds rows.
        toGetHelpers(parentId)
    }

    private fun initTitleView() {
        getToolBarLayout().setFinish(
                "",
                this@MineHelpInfoActivity.getResources().getDrawable(R.drawable.icon_racer_back)
        )
        getToolBarLayout().setContent("帮助与反馈")
        getToolBarLayout().setOnFinishClickListener {
            finish()
        }
    }


    private fun initRecycleView() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mHelpAdapter

        // 点击条目打开下一级帮助界面
        mHelpAdapter.setOnItemClickListener { _, _, position ->
            var model = mHelpModels[position]
            // Opens a child level; for example, tapping position 2 passes mHelpModels[2].id as the
            // next parentId.
            start(this, model.id)
        }

    }


    private fun initWebView(mContent: String) {
        // An empty body shows the empty state instead of a blank page.
        if (StringUtils.isEmpty(mContent)) {
            mMultiStatusView.showEmpty()
            return
        }
        mWebView.settings.javaScriptEnabled = true
        //设置可以支持缩放
        mWebView.settings.setSupportZoom(true)
        //自适应屏幕
        mWebView.settings.useWideViewPort = true
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebView.settings.loadWithOverviewMode = true
        // The HTML comes from the reply string with no base URL, so the WebView renders that text
        // and does not fetch a page.
        mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null)
    }

    private fun toGetHelpers(id: String) {
        RetrofitService.getService(this@MineHelpInfoActivity).toGetHelpers(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ContentData<HelpModel,Any>>(this@MineHelpInfoActivity,true){
                override fun onSuccess(data: ContentData<HelpModel, Any>?) {
                    // Shows content first; the empty branches below then override it.
                    mMultiStatusView.showContent()
                    if (data == null){
                        mMultiStatusView.showEmpty()
                        return
                    }
                    // A single entry with an empty questionName is a leaf, so its questionContent
                    // is shown in place of a one-row list.
                    if (data != null && data.content != null && data.content.size == 1){
                        // 回复中只有一条数据，并且questionName为空，代表直接显示该数据
                        val model = data.content[0]
                        if (model != null && StringUtils.isEmpty(model.questionName)) {
                            mRecycleView.visibility = View.GONE
                            mWebView.visibility = View.VISIBLE
                            initWebView(model.questionContent)
                            return
                        }
                    }

                    // 加载列表数据
                    mHelpModels.addAll(data.content)
                    // This check runs after addAll, so an empty content list ends in the empty
                    // state, and the adapter is still notified.
                    if (mHelpModels.size == 0){
                        mMultiStatusView.showEmpty()
                    }
                    mHelpAdapter.notifyDataSetChanged()
                }

                override fun onErrResult(errModel: ErrModel?) {
                    // An error reply switches the status view to its error state and leaves the
                    // list unchanged.
                    mMultiStatusView.showError()
                }

                override fun onFailture(failtureModel: FailtureModel?) {
                }

            })

    }
}
