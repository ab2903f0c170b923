/*
 * Shows the signed-in user's online matches in a paged list with pull-to-refresh, and above it a
 * composite map built from the regions the user has entered. Pull-to-refresh, load-more, the first
 * load and a sticky ReFreshOnlineModel event all lead to initData. initData replaces the rows on
 * page 0 and appends them on later pages. Child clicks on a row open match details or one of
 * several dialogs, each created on first use and kept in a field so onDestroyView can dismiss it.
 * toGetSelfMatchsRegion downloads region images on an io thread, layers them on one canvas and
 * adds the result plus a top overlay to mImgListLayout.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.city.been.CityRegionsModel
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity
import com.sylerio.racerandroid.ui.mine.activity.CountDownActivity
import com.sylerio.racerandroid.ui.mine.activity.UpGradleActivity
import com.sylerio.racerandroid.ui.mine.adapter.MyMatchListAdapter
import com.sylerio.racerandroid.ui.mine.bean.MyMatchModel
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.ui.mine.model.ReFreshOnlineModel
import com.sylerio.racerandroid.ui.mine.view.FinishBookDialog
import com.sylerio.racerandroid.ui.mine.view.FinishImageDialog
import com.sylerio.racerandroid.ui.mine.view.NumberBookDialog
import com.sylerio.racerandroid.ui.mine.view.PrizeInfoDialog
import com.sylerio.racerandroid.ui.mine.view.RunningInDialog
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.NetUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.BitmapUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnlineMineMatchFragment : BaseFragment() {
    /**
     * Last page index that loaded successfully. Only initData's onSuccess writes it, so a failed
     * load-more leaves it unchanged and the next attempt asks for the same page + 1 again.
     */
    private var page: Int = 0
    /**
     * Chooses the loading branch: refreshData acts only when this is 1, and LoadMoreData acts on 1
     * or 2. The shown code never reassigns it.
     */
    private var MatchType: Int = 1
    /**
     * The dialog fields are built on the first matching click and reused after that, so each
     * click's setters overwrite the previous row's values before show.
     */
    var bookShareDialog: FinishBookDialog? = null//完赛书
    var numberBookDialog:NumberBookDialog? = null//号码布
    var dialog_prize: PrizeInfoDialog? = null//奖励信息
    var finishImageDialog:FinishImageDialog? = null//完赛图片
    var runningInDialog:RunningInDialog? = null//开始跑步弹框
    /**
     * Inflated with no parent and handed to MultiStatusView.showEmptyView when the first page is
     * empty. Its "go" button is wired once in onCreateView.
     */
    val emptyView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.layout_empty_match, null)
    }
    /**
     * Rows requested per call. The page index starts at 0, so page 2 asks for the third batch of
     * 10.
     */
    private val pageSize = 10
    /**
     * Holds the regionImg of each region from the latest successful region response. It is cleared
     * at the start of every onSuccess.
     */
    private val mapImgArrayList by lazy {
        arrayListOf<String>()
    }
    /**
     * Backing list passed to the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, so replacing the instance would leave the adapter showing the old
     * list.
     */
    val list_data by lazy {
        arrayListOf<cData>()
    }
    val mAdapter by lazy {
        MyMatchListAdapter(R.layout.layout_my_match_item, list_data)
    }

    /**
     * Read from the cache on first access and then kept. Its id is sent with both the match-list
     * request and the region request.
     */
    val userModel: UserModel by lazy {
        CacheUtils.getUserModel(
            activity
        )
    }

    /**
     * 刷新比赛列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun reFresh(model: ReFreshOnlineModel) {
        // Because the subscription is sticky, an event posted before register() is delivered
        // during onCreateView. This refresh can then run alongside the refreshData(0) at the end
        // of onCreateView.
        refreshData(0)
    }

    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_online_minematch_list)
    }

    override fun onCreateView(view: View) {
        // Pairs with the isRegistered check in onDestroyView, so the fragment receives events only
        // while its view exists.
        EventBus.getDefault().register(this)
        // The policy applies to the calling thread as a whole. With penaltyLog, disk or network
        // access on that thread is logged rather than stopping the app.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build()
        )
        // Opens MainActivity with the argument 2 when the user taps the empty-state button.
        emptyView.findViewById<TextView>(R.id.go).setOnClickListener {
            MainActivity.intentActivity(activity!!, 2)
        }
        // A refresh resets page and reloads page 0. The region map is fetched again only when the
        // list already holds rows, so an empty list does not re-request it.
        requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl).apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            //下拉刷新
            setOnRefreshListener {
                page = 0
                refreshData(0)
                if (list_data.size>0){
                    toGetSelfMatchsRegion()
                }
            }
        }.setOnLoadMoreListener {
            // Requests the page after the last one loaded: after pages 0 and 1 succeed, page is 1,
            // so this asks for page 2.
            LoadMoreData(page + 1)
        }
        requireView().findViewById<RecyclerView>(R.id.my_match_rv).apply {
            // With vertical scrolling turned off, the RecyclerView does not scroll its own rows.
            layoutManager =
                object : LinearLayoutManager(activity) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            adapter = mAdapter
        }
        // Only views with these ids send clicks to the child-click listener below.
        mAdapter.addChildClickViewIds(
            R.id.item_mymatch_tv_deal_player,
            R.id.item_mymatch_tv_up_grade, R.id.item_mymatch_tv_beginrun,
            R.id.item_mymatch_layout_number, R.id.item_mymatch_layout_finishimg,
            R.id.item_mymatch_layout_finishbook, R.id.item_mymatch_layout_gift,R.id.onlineMatchItem
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (RacerUtils.isNotFastClick()){
                when (view.id) {
                    R.id.onlineMatchItem -> {
                        val data = list_data[position]
                        MatchDetailsActivity.intentActivity(
                            activity,
                            data.matchId.toString()
                        )
                    }
                    R.id.item_mymatch_tv_up_grade->{
                        // A "hint" tag on the button blocks the upload and shows a toast. Any
                        // other tag, or none, opens UpGradleActivity with this row.
                        if (view.tag != null && view.tag.toString() == "hint"){
                            ToastUtils.show(context,"比赛开始后可进行成绩上传/开始跑步，请关注比赛时间哦")
                        }else{
                            UpGradleActivity.start(activity!!, list_data[position],"")
                        }
                    }
                    R.id.item_mymatch_tv_beginrun->{
                        if (view.tag != null && view.tag.toString() == "hint"){
                            ToastUtils.show(context,"比赛开始后可进行成绩上传/开始跑步，请关注比赛时间哦")
                        }else if(view.tag != null && view.tag.toString() == "over"){
                            ToastUtils.show(context,"成绩已上传")
                        } else{
                            if (runningInDialog == null) {
                                runningInDialog = RunningInDialog()
                            }
                            // The callback captures this click's position and starts
                            // CountDownActivity for that row when the dialog calls back.
                            runningInDialog!!.setCancel(true)
                                .setClickBack(object : RunningInDialog.Touch {
                                    override fun callback() {
                                        CountDownActivity.start(activity!!,list_data[position])
                                    }
                                })
                                .setTitle("有效跑步成绩的标准")
                                .setThisData("")
                                .show(activity!!.supportFragmentManager, "")
                        }

                    }

                    R.id.item_mymatch_layout_number -> {//号码布
                        if (numberBookDialog == null){
                            numberBookDialog = NumberBookDialog()
                        }
                        // The bib dialog takes the code, real name, background image and distance
                        // from the clicked row.
                        numberBookDialog!!.setCancel(true)
                            .setNumber(list_data[position].selfCode)
                            .setName(list_data[position].realName)
                            .setBgUrl(list_data[position].directoryImg)
                            .setDistance(list_data[position].matchTypeDistance)
                            .show(activity!!.supportFragmentManager,"")
                    }
                    R.id.item_mymatch_layout_finishimg ->{//完赛图片
                        if (finishImageDialog == null){
                            finishImageDialog = FinishImageDialog()
                        }
                        // setUrl is called only for a non-empty selfOverPic. Otherwise the dialog
                        // opens with whatever URL it already holds.
                        if (list_data[position].selfOverPic.isNullOrEmpty()){

                        }else {
                            finishImageDialog!!.setUrl(list_data[position].selfOverPic!!)
                        }
                            finishImageDialog!!.setCancel(false)
                            .show(activity!!.supportFragmentManager,"")
                    }
                    R.id.item_mymatch_layout_gift->{//赛事奖品
                        if (dialog_prize == null){
                            dialog_prize = PrizeInfoDialog()
                        }
                        // Returns when the fragment is detached, even if the dialog instance has
                        // just been created.
                        if (activity == null){
                            return@setOnItemChildClickListener
                        }
                        dialog_prize!!.setCancel(true).setImgSrc(list_data[position]).setUserModel(userModel)
                            .show(activity!!.supportFragmentManager,"")
                    }
                    R.id.item_mymatch_layout_finishbook->{//完赛书

                        if (bookShareDialog == null){
                            bookShareDialog = FinishBookDialog()
                        }
                        // initData on the dialog receives the whole clicked row, and
                        // setCancel(false) is set before show.
                        bookShareDialog!!.setCancel(false)
                            .initData(list_data[position])
                            .show(activity!!.supportFragmentManager,"")
                    }
                }
            }

        }
        // The map request and the first page of the list start together; the hint visibility
        // depends on which of them finishes last.
        toGetSelfMatchsRegion()
        refreshData(0)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses every dialog that has been created, so none outlives the view.
        if (dialog_prize != null) dialog_prize!!.dismiss()
        if (numberBookDialog != null) numberBookDialog!!.dismiss()
        if (bookShareDialog != null) bookShareDialog!!.dismiss()
        if (finishImageDialog != null) finishImageDialog!!.dismiss()
        if (runningInDialog != null) runningInDialog!!.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 上拉加载更多
     */
    private fun LoadMoreData(page: Int) {
        // Both known match types load the requested page the same way.
        when (MatchType) {
            1 -> {
                initData(page)
            }
            2 -> {
                initData(page)
            }
        }
    }

    /**
     * 刷新重新加载比赛列表
     */
    private fun refreshData(page: Int) {
        // Page 0 is requested whatever argument is passed, and only when MatchType is 1.
        when (MatchType) {
            1 -> {
                initData(0)
            }
        }
    }


    /**
     * 获取个人参赛地图
     */
    private fun toGetSelfMatchsRegion() {
        // Fetches the user's regions with the fixed code "510000" and handles the result on the
        // main thread.
        RetrofitService.getService(activity).toGetSelfMatchsRegion(userModel.id, "510000")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<CityRegionsModel>>(activity, true) {
                override fun onSuccess(_mCityRegionsModels: List<CityRegionsModel>?) {
                    // The response can arrive after the view is destroyed; requireView() below
                    // would throw without this check.
                    if (view == null) return
                    mapImgArrayList.clear()
                    // With no regions, the layout is cleared and the placeholder map shown.
                    // showHint(2) then sets the hint from whether list_data has rows.
                    if (_mCityRegionsModels.isNullOrEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout)
                            .removeAllViews()
                        var bitmap = BitmapFactory.decodeResource(
                            resources, R.mipmap.img_map_no
                        )
                        val imageView =
                            LayoutInflater.from(activity).inflate(R.layout.item_image_item, null) as ImageView
                        imageView.setImageBitmap(bitmap)
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout)
                            .addView(imageView)
                        showHint(2)
                        return
                    }
                    for (i in _mCityRegionsModels.indices) {
                        mapImgArrayList.add(_mCityRegionsModels[i].regionImg)
                    }
                    // The top overlay; its size sets the size of the base layer and of every
                    // region layer.
                    val mCompose = BitmapFactory.decodeResource(
                        resources, R.drawable.bg_racer_region_top
                    )
                    // The canvas bitmap is 50 px wider and taller than the overlay, while layers
                    // are drawn at (0,0) at overlay size. A 600x400 overlay gives a 650x450 bitmap
                    // whose right and bottom 50 px strips stay undrawn.
                    val bitmap = Bitmap.createBitmap(
                        mCompose.width + 50,
                        mCompose.height + 50,
                        mCompose.config
                    )
                    val canvas = Canvas(bitmap)
                    val paint = Paint()
                    //地图铺底
                    requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).removeAllViews()
                    // The placeholder map is drawn first as the base, so region images drawn later
                    // cover it.
                    canvas.drawBitmap(
                        BitmapUtils.getNewBitmap(
                            BitmapFactory.decodeResource(
                                resources, R.mipmap.img_map_no
                            ), mCompose.width, mCompose.height
                        ), 0F, 0F, paint
                    )
                    // Copies the URLs so the io-thread loop does not depend on later changes to
                    // mapImgArrayList.
                    val imgUrls = mapImgArrayList.toList()
                    Observable.fromCallable {
                    for (j in imgUrls.indices) {
                        val mDealCompose =
                            try{
                                NetUtils.returnBitMap(
                                    RacerUtils.getImageUrl(imgUrls[j])
                                )
                            }catch (e:Throwable){
                                null
                            }
                        if (mDealCompose != null)
                            canvas.drawBitmap(
                                //压缩
                                BitmapUtils.getNewBitmap(
                                    mDealCompose,
                                    mCompose.width,
                                    mCompose.height
                                ), 0F,
                                0F,
                                paint
                            )
                    }
                    // Returns the same bitmap the loop drew into; the subscriber below loads the
                    // captured bitmap.
                    bitmap
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                    // The view is checked again because the downloads may finish after it is
                    // destroyed.
                    if (view == null) return@subscribe
                    val imageView =
                        LayoutInflater.from(activity).inflate(R.layout.item_image_item, null) as ImageView
                    // The composite is added first and the overlay second; RelativeLayout draws
                    // later children above earlier ones.
                    Glide.with(activity!!).load(bitmap)
                        .override(mCompose.width, mCompose.height).into(imageView)
                    requireView().findViewById<RelativeLayout>(R.id.mImgListLayout)
                        .addView(imageView)
                    val imageView1 =
                        LayoutInflater.from(activity).inflate(R.layout.item_image_item, null) as ImageView
                    imageView1.setImageBitmap(mCompose)
                    requireView().findViewById<RelativeLayout>(R.id.mImgListLayout)
                        .addView(imageView1)
                    // After the composite is built, the hint layout is shown whether or not the
                    // match list has rows, unlike showHint(2).
                    requireView().findViewById<RelativeLayout>(R.id.myMatchLayoutHint).visibility =
                        View.VISIBLE
                    }, { })
                }

                // A failed region request hides the hint layout. The safe calls cover a view that
                // is already gone.
                override fun onFailture(failtureModel: FailtureModel) {
                    view?.findViewById<RelativeLayout>(R.id.myMatchLayoutHint)?.visibility =
                        View.GONE
                }

                override fun onErrResult(errModel: ErrModel) {
                    view?.findViewById<RelativeLayout>(R.id.myMatchLayoutHint)?.visibility =
                        View.GONE
                }
            })
    }
    private fun initData(page: Int) {
        RetrofitService.getService(activity).toGetMyMatch(userModel.id, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MyMatchModel?>(activity, false) {
                override fun onSuccess(myMatchModels: MyMatchModel?) {
                    // Returns when the view or the status view no longer exists, so nothing below
                    // runs on a destroyed view.
                    if (view?.findViewById<MultiStatusView>(R.id.my_match_msv) == null) {
                        return
                    }
                    // The page index is stored only here, on success, so load-more keeps counting
                    // from the last good page.
                    this@OnlineMineMatchFragment.page = page
                    requireView().findViewById<MultiStatusView>(R.id.my_match_msv).showContent()
                    // Page 0 replaces the list. An empty result shows emptyView and disables
                    // load-more, and a non-empty one turns load-more back on.
                    if (page == 0) {
                        list_data.clear()
                        if (myMatchModels == null || myMatchModels.cData == null || myMatchModels.cData!!.size <= 0) {
                            requireView().findViewById<MultiStatusView>(R.id.my_match_msv)
                                .showEmptyView(emptyView)
                            requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl)
                                .setEnableLoadMore(false)
                        } else {
                            list_data.addAll(myMatchModels.cData)
                            requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl)
                                .setEnableLoadMore(true)
                        }
                    } else {
                        // On later pages, an empty result ends paging. With 23 matches, pages 0, 1
                        // and 2 return 10, 10 and 3 rows, and page 3 returns none, which triggers
                        // finishLoadMoreWithNoMoreData.
                        if (myMatchModels == null || myMatchModels.cData == null || myMatchModels.cData!!.size <= 0) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            list_data.addAll(myMatchModels.cData)
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                    // Runs after the list changes, so the hint appears exactly when list_data has
                    // rows.
                    showHint(2)
                }

                // A failure only stops the refresh and load-more indicators; the list and page
                // stay unchanged.
                override fun onFailture(failtureModel: FailtureModel) {
                    finishLoad()
                }

                override fun onErrResult(errModel: ErrModel) {
                    if (view == null) return
                    // An error on the first page shows the error state and stops further
                    // load-more. Errors on later pages leave the loaded rows in place.
                    if (page == 0) {
                        requireView().findViewById<MultiStatusView>(R.id.my_match_msv).showError()
                        finishLoad()
                        requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl)
                            .finishLoadMoreWithNoMoreData()
                    }
                }

                // On a completed response the refresh and load-more indicators are stopped here,
                // after onSuccess has updated the list.
                override fun onComplete() {
                    super.onComplete()
                    finishLoad()
                }
            })
    }
    fun finishLoad() {
        // Checks the view before use because this runs from network callbacks. It ends both the
        // refresh and the load-more indicator.
        if (view?.findViewById<SmartRefreshLayout>(R.id.my_match_srl) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.my_match_srl).finishLoadMore()
        }
    }
    /**
     * 设置预览比赛地图显示
     * 0 隐藏，1 显示，2 有比赛时显示
     */
    fun showHint(show: Int) {
        // Mode 0 hides and 1 shows the map hint, and 2 shows it only when list_data has rows. It
        // uses requireView(), so callers must first make sure the view exists.
        when (show) {
            0 -> {
                requireView().findViewById<RelativeLayout>(R.id.myMatchLayoutHint)
                    .visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<RelativeLayout>(R.id.myMatchLayoutHint).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<RelativeLayout>(R.id.myMatchLayoutHint).visibility =
                    if (list_data.size > 0) View.VISIBLE else View.GONE
            }

        }
    }
}
