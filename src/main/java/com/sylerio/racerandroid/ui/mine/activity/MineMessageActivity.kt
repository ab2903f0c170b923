/*
 * Shows a paged, filtered list of the user's messages, with a switch that turns push notifications
 * on or off. onCreate sets the layout and the toolbar, then sets up the push switch,
 * pull-to-refresh and the list. autoRefresh then fires the refresh listener, which loads page 0.
 * Each load sends page, size 10, the user id and a comma-joined type filter. On success the
 * results are merged into mMessageModels, which the adapter renders directly. mPage is shared
 * between the listeners and the response callbacks, so a failed load-more can be retried on the
 * same page.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.ContentData
import com.sylerio.racerandroid.model.MessageModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.adapter.MyMessageAdapter
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.RacerApiUtils
import com.sylerio.racerandroid.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_mine_message.*

class MineMessageActivity : BaseActivity(){

    // Zero-based index of the last page requested; refresh resets it to 0 and load-more advances
    // it before the request is sent.
    private var mPage = 0
    // The adapter holds this same list instance, so the list is changed in place and then
    // notifyDataSetChanged is called, rather than the list being replaced.
    val mMessageModels by lazy { ArrayList<MessageModel>() }
    val mMessageAdapter by lazy { MyMessageAdapter(R.layout.layout_item_minemsg, mMessageModels) }

    // Message types passed in through start; they build the request's type filter and also decide
    // on the client which returned messages are kept.
    private val messageType by lazy {
        intent.getStringArrayListExtra("messageType")
    }

    private val mUserModel by lazy {
        CacheUtils.getUserModel(this)
    }

    companion object {
        /**
         * The list is carried in the "messageType" string-list extra, which the lazy messageType
         * property reads back.
         */
        fun start(activity: Activity, messageType: ArrayList<String>) {
            val intent = Intent(activity, MineMessageActivity::class.java)
            intent.putStringArrayListExtra("messageType",messageType)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_message,true,1))
        initToolBarLayout()
        initRecycleView()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", this.resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setContent(this.resources.getString(R.string.MyMessage))
        RacerApiUtils.toUpdateUnLookMsgCount(this, "7")
        getToolBarLayout().setOnFinishClickListener { finish() }
    }


    private fun initRecycleView() {

        // The switch starts from JPush's own stopped state, so it shows as on when push is not
        // stopped.
        mSwitchButton.setChecked(!JPushInterface.isPushStopped(applicationContext));

        if (mSwitchButton.isChecked) {
            mSwitchButton.setBackColorRes(R.color.color_4cd964)
        } else {
            mSwitchButton.setBackColorRes(R.color.color_999999)
        }
        // On each toggle, recolours the switch and resumes or stops JPush for the application
        // context.
        mSwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mSwitchButton.setBackColorRes(R.color.color_4cd964)
                JPushInterface.resumePush(applicationContext);
            } else {
                mSwitchButton.setBackColorRes(R.color.color_999999)
                JPushInterface.stopPush(applicationContext);
            }
        }


        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setEnableRefresh(true)
        // Advances mPage before requesting, so the callbacks can compare it with the page they
        // were started for.
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage++
            toGetAppMessagesList(mPage)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 0
            toGetAppMessagesList(0)
        }
        val layoutManager = LinearLayoutManager(this)
        mRecycleView.layoutManager = layoutManager
        mRecycleView.adapter = mMessageAdapter
        // Fires the refresh listener, so the first page is loaded without a separate call here.
        mSmartRefreshLayout.autoRefresh()
    }


    private fun toGetAppMessagesList(page: Int) {
        val map = HashMap<String,String>()
        map["page"] = page.toString()
        map["size"] = "10"
        // Needs a cached user with a non-null id; otherwise this throws before any request is
        // sent.
        val id = mUserModel?.id!!
        map["userId"] = id
        // Joins the types with commas and drops the trailing one, e.g. ["1","3"] gives "1,3," and
        // then "1,3". The emptiness check keeps the trim from ending at -1.
        if(messageType!=null){
            val strBuilder= StringBuilder()
            for(i in messageType!!.indices){
                strBuilder.append(messageType!![i]+",")
            }
            val type=strBuilder.toString()
            if(!StringUtils.isEmpty(type)) map["type"] = type.subSequence(0,type.length-1).toString()
        }
        RetrofitService.getService(this)
            .toGetAppMessagesList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<ContentData<MessageModel, Any>>(this,false){
                override fun onSuccess(mContentData: ContentData<MessageModel, Any>?) {
                    mMultiStatusView.showContent()
                    // A null body is treated as the end of the data: load-more is closed, and the
                    // empty view is shown if nothing was loaded earlier.
                    if(mContentData==null) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                        if (mMessageModels.size==0) mMultiStatusView.showEmpty()
                        return
                    }
                    val content = mContentData.content
                    // Page 0 replaces the list, and later pages append to it.
                    if (page == 0) mMessageModels.clear()
                    if(content.size > 0){
                        for(i in content.indices){
                            // Keeps only messages whose action is not "-2" and whose type is one
                            // of the requested types. A type listed twice in messageType adds the
                            // message twice.
                            if("-2" != (content[i] as MessageModel).action){
                                val type = messageType!!
                                for(j in type.indices){
                                    if((content[i] as MessageModel).type==type[j]){
                                        mMessageModels.add(content[i] as MessageModel)
                                    }
                                }
                            }
                        }
                    }
                    if (mMessageModels.size==0) mMultiStatusView.showEmpty()
                    mMessageAdapter.notifyDataSetChanged()
                    // The end of the data is found by comparing the kept count with the server
                    // total. For example, 10 kept of totalElements 25 keeps load-more open, while
                    // 25 of 25 closes it.
                    val totalElements = mContentData.totalElements.toInt()
                    if (mMessageModels.size>=totalElements) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false)
                    }
                }
                // Rolls mPage back only if no later request has moved it, so the next load-more
                // asks for the same failed page again.
                override fun onFailture(failtureModel: FailtureModel) {
                    finishLoad()
                    if (page > 0 && mPage == page) mPage--
                }

                override fun onErrResult(errModel: ErrModel?) {
                    finishLoad()
                    // The error view replaces the list only while the page index is 0, when there
                    // is no earlier page of results to keep on screen.
                    if (mPage == 0) mMultiStatusView.showError()
                    if (page > 0 && mPage == page) mPage--
                }

                // Also stops both the refresh and the load-more indicators, the same as the
                // failure paths.
                override fun onComplete() {
                    super.onComplete()
                    finishLoad();
                }
            })
    }

    // Ends whichever refresh or load-more animation is running; it is called from the completion
    // path and from both failure paths.
    private fun finishLoad() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout?.finishRefresh()
            mSmartRefreshLayout?.finishLoadMore()
        }
    }


}
