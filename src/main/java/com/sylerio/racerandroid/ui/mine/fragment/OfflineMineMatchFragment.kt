/*
 * Lists the current user's offline match sign-ups in pages of ten and routes each row's taps to
 * different screens according to the row's end flag, type, state and pid. It also builds a region
 * map image. initView sets up the list and starts an automatic refresh, and toGetOffLineRegions
 * composites region images. The refresh and load-more listeners drive initData through the shared
 * mPage counter, and every result is merged into mMineSignModels, which the adapter renders. The
 * dialog shown for approved normal matches leads to the EasyPermissions flow, which places a phone
 * call only once CALL_PHONE is granted.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.baseview.CommonNormalDialog
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.city.activity.MemberSearchActivity
import com.sylerio.racerandroid.ui.city.activity.MemberSearchEndActivity
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamDetailsActivity
import com.sylerio.racerandroid.ui.city.been.CityRegionsModel
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity
import com.sylerio.racerandroid.ui.match.activity.SignUpDetailsActivity
import com.sylerio.racerandroid.ui.match.activity.SignUpInfoActivity
import com.sylerio.racerandroid.ui.mine.activity.UpGradleActivity
import com.sylerio.racerandroid.ui.mine.adapter.MyOffMatchListAdapter
import com.sylerio.racerandroid.ui.mine.bean.Contents
import com.sylerio.racerandroid.ui.mine.bean.MyOffMatchBean
import com.sylerio.racerandroid.ui.racers.activity.RunGroupSignActivity
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.DialogUtils
import com.sylerio.racerandroid.utils.NetUtils
import com.sylerio.racerandroid.utils.RacerApiUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.BitmapUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pub.devrel.easypermissions.EasyPermissions

class OfflineMineMatchFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Zero-based page index. Load-more increments it before requesting, refresh resets it to 0,
     * and a failed request for a later page rolls it back.
     */
    private var mPage: Int = 0
    /**
     * The adapter holds the same list object that initData clears and fills, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private val mMyOffMatchListAdapter: MyOffMatchListAdapter by lazy { MyOffMatchListAdapter(R.layout.adapter_mine_sign, mMineSignModels) }
    private val mMineSignModels: ArrayList<Contents> by lazy { ArrayList<Contents>() }
    private var mDialog: CommonNormalDialog? = null
    /**
     * Read from the cache on first use, which needs the fragment to be attached to an activity.
     */
    val userModel: UserModel by lazy { CacheUtils.getUserModel(activity as Context) }
    /**
     * Inflated once without a parent and reused every time MultiStatusView shows its empty state.
     */
    private val emptyView: View by lazy {
        var view = LayoutInflater.from(activity as Context).inflate(R.layout.layout_empty_match, null)
        view
    }

    companion object {
        private val TAG = "OfflineMineMatchFragment"
        fun getInstance() = OfflineMineMatchFragment()
    }

    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_offline_minematch_list)
    }

    /**
     * The list is wired up first, and its auto refresh loads page 0. The region map request runs
     * on its own.
     */
    override fun onCreateView(view: View) {
        initView()
        toGetOffLineRegions()
    }

    private fun initView() {
        //空布局
        val v = emptyView.findViewById<ImageView>(R.id.prizeCup)
        // The prize cup image in the shared empty layout is hidden here, and its "go" button opens
        // MainActivity with 2.
        v.visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.go).setOnClickListener {
            MainActivity.intentActivity(activity as Context, 2)
        }

        val mRecycleView = requireView().findViewById<RecyclerView>(R.id.mRecycleView)
        // The RecyclerView never scrolls vertically by itself, so all rows are laid out at full
        // height.
        mRecycleView.setLayoutManager(object : LinearLayoutManager(activity
                as Context) {
            //是否可以竖向滚动
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        mRecycleView.setAdapter(mMyOffMatchListAdapter)
        // Only these three child ids reach the listener below, which dispatches on view.id and
        // ignores taps that RacerUtils.isNotFastClick rejects.
        mMyOffMatchListAdapter?.addChildClickViewIds(R.id.mIntroduceView, R.id.mClickView, R.id.offItemLayout)
        mMyOffMatchListAdapter?.setOnItemChildClickListener { _, view, i ->
            if (RacerUtils.isNotFastClick()) {
                when (view.id) {
                    R.id.mIntroduceView -> {
                        val mModle = mMineSignModels[i]
                        val isEnd = mModle.isEnd.toString()
                        val type = mModle.type.toString()
                        val mMatchId = mModle.matchId.toString()
                        val mMatchTypeId = mModle.matchTypeId.toString()
                        val mSignId = mModle.id.toString()
                        val mState = mModle.state.toString()
                        val mPid = mModle.pid.toString()
                        // The intro view acts only for a match that has not ended and a state of
                        // "0". Every other combination does nothing.
                        if (isEnd == "0") {
                            if ("0" == mState) {
                                SignUpDetailsActivity.intentActivity(activity as Context, mMatchId, mSignId)
                            }
                        }
                    }
                    R.id.mClickView -> {
                        val mModle = mMineSignModels[i]
                        onClickEdit(mModle)
                    }
                    R.id.offItemLayout -> {
                        val mModle = mMineSignModels[i]
                        onClickItem(mModle)
                    }
                }
            }
        }

        val mSmartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The counter is incremented before the request. onFailture and onErrResult undo this
            // if that page fails.
            mPage++
            initData(mPage)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 0
            initData(mPage)
        }
        // Triggers the refresh listener, so the first load always requests page 0.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }

    /**
     * Every field is compared as text, so only an exact "0", "1", "3" or "4" selects a branch. For
     * example, isEnd "0", type "3" and state "1" opens team details. Type "3" with state "2" and
     * pid "0" opens the group sign screen with the sign id. The same case with pid "57" passes the
     * pid and "canEdit" instead.
     */
    fun onClickItem(mModle: Contents) {
        val isEnd = mModle.isEnd.toString()
        val type = mModle.type.toString()
        val mMatchId = mModle.matchId.toString()
        val mMatchTypeId = mModle.matchTypeId.toString()
        val mSignId = mModle.id.toString()
        val mState = mModle.state.toString()
        val mPid = mModle.pid.toString()
        if (isEnd == "0") {
            if ("3" == type) {//排位
                if ("1" == mState) {//审核通过
                    // This shadows the outer mSignId. It carries the whole row serialized as JSON,
                    // not the id.
                    val mSignId = Gson().toJson(mModle)
                    SignUpTeamDetailsActivity.intentActivity(activity as Context, mSignId)
                } else {
                    if ("0" == mPid) {//个人报名
                        RunGroupSignActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId, mSignId, 2)
                    } else {//team报名
                        RunGroupSignActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId, mPid, 2, "canEdit")
                    }
                }
            } else if ("4" == type) {//对抗
                if ("1" == mState) {//审核通过
                    val mSignId = Gson().toJson(mModle)
                    SignUpTeamDetailsActivity.intentActivity(activity as Context, mSignId)
                } else {
                    if ("0" == mPid) {//个人报名
                        MemberSearchActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId)
                    } else {//team报名
                        MemberSearchEndActivity.intentActivity(activity as Context, mMatchId, mPid, mMatchTypeId, true)
                    }
                }
            } else {//正常比赛
                // Ended matches and match types other than "3" and "4" take this same route: team
                // and group join info is requested, then match details are opened.
                RacerApiUtils.toGetTeamJoinInfo(activity as Context, mMatchId)
                RacerApiUtils.toGetGroupJoinInfo(activity as Context, mMatchId)
                MatchDetailsActivity.intentActivity(activity as Context, mMatchId)
            }
        } else {
            RacerApiUtils.toGetTeamJoinInfo(activity as Context, mMatchId)
            RacerApiUtils.toGetGroupJoinInfo(activity as Context, mMatchId)
            MatchDetailsActivity.intentActivity(activity as Context, mMatchId)
        }
    }

    /**
     * Only matches that have not ended can be edited. For types "3" and "4" only a personal
     * sign-up (pid "0") acts, and a team sign-up silently does nothing. For other types, state "0"
     * reopens the sign-up form and state "1" shows a single-button dialog.
     */
    fun onClickEdit(mModle: Contents) {
        val isEnd = mModle.isEnd.toString()
        val type = mModle.type.toString()
        val mMatchId = mModle.matchId.toString()
        val mMatchTypeId = mModle.matchTypeId.toString()
        val mSignId = mModle.id.toString()
        val mState = mModle.state.toString()
        val mPid = mModle.pid.toString()
        Log.d(TAG, isEnd)
        if (isEnd == "0") {
            if ("3" == type) {//排位
                if ("0" == mPid) {//个人报名
                    RunGroupSignActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId, mSignId, 2)
                }
            } else if ("4" == type) {//对抗
                if ("0" == mPid) {//个人报名
                    MemberSearchActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId)
                }
            } else {//正常比赛
                if ("0" == mState) {
                    SignUpInfoActivity.intentActivity(activity as Context, mMatchId, mMatchTypeId)
                } else if ("1" == mState) {//审核通过
                    // The dialog's button starts the call-permission flow and closes the dialog
                    // itself. The dialog is kept in mDialog so that onDestroy can close it.
                    mDialog = DialogUtils.showCenterSingleDialog(requireActivity().supportFragmentManager, "", "请拨打电话12345678901进行退款", "确定", View.OnClickListener {
                        AskPermission()
                        mDialog?.Cancel()
                    }, true, "")
                }
            }

        } else {
            ToastUtils.show(activity as Context, "比赛开始后不能操作")
        }
    }

    /**
     * 0 hides the hint layout and 1 shows it. 2 shows it only when at least one sign-up row is
     * loaded, so it tracks the list after each page load. Any other value changes nothing.
     */
    fun showHint(type: Int) {
        when (type) {
            0 -> {
                requireView().findViewById<RelativeLayout>(R.id.myUnMatchLayoutHint).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<RelativeLayout>(R.id.myUnMatchLayoutHint).visibility = View.VISIBLE
            }
            2 -> {
                if (mMineSignModels.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.myUnMatchLayoutHint).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.myUnMatchLayoutHint).visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still open when the fragment is destroyed, so it does not outlive its
        // host.
        if (null != mDialog) {
            mDialog?.Cancel()
            mDialog?.dismiss()
            mDialog = null
        }
    }

    fun toGetOffLineRegions() {
        RetrofitService.getService(activity as Context)
            .toGetOfflineSelfMatchsRegion(userModel.id, "510000")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<CityRegionsModel>>(activity as Context, true) {
                override fun onSuccess(it: List<CityRegionsModel>?) {
                    // A response can arrive after the view is destroyed. requireView would then
                    // throw, so each callback returns early.
                    if (this@OfflineMineMatchFragment.view == null) return
                    if (null != it && it.isNotEmpty()) {
                        val imgList = ArrayList<String>()
                        // Only the image path of each region is kept for the download loop.
                        for (i in it.indices) {
                            imgList.add(it[i].regionImg)
                        }
                        val newBm = BitmapFactory.decodeResource(resources, R.drawable.bg_racer_region_top)
                        // The canvas is 50 px larger than the background in both directions. For a
                        // 300x200 background it is 350x200+50, that is 350x250, and each layer is
                        // scaled to 300x200 and drawn at the origin, leaving the extra strip
                        // uncovered.
                        val newBmNoow = Bitmap.createBitmap(newBm.width + 50, newBm.height + 50, newBm.config)
                        val canvas3 = Canvas(newBmNoow)
                        val paint3 = Paint()
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).removeAllViews()
                        var A1 = BitmapFactory.decodeResource(resources, R.mipmap.img_map_no)
                        A1 = BitmapUtils.getNewBitmap(A1, newBm.width, newBm.height)
                        // The "no map" picture is the bottom layer, so areas no region image
                        // covers still show it.
                        canvas3.drawBitmap(A1, 0f, 0f, paint3)
                        // Downloads run off the main thread because NetUtils.returnBitMap is a
                        // network fetch.
                        Thread {
                        for (i in imgList.indices) {
                            var bitmap2: Bitmap? = null
                            try {
                                bitmap2 = NetUtils.returnBitMap(RacerUtils.getImageUrl(imgList[i]))
                            } catch (e: Throwable) {
                            }
                            // A region whose download throws or yields null is skipped, and the
                            // remaining layers are still drawn.
                            if (null == bitmap2) {
                                continue
                            }

                            bitmap2 = BitmapUtils.getNewBitmap(bitmap2, newBm.width, newBm.height)
                            // All regions are drawn over one another at the same origin and size,
                            // so later images in the list cover earlier ones where they are
                            // opaque.
                            canvas3.drawBitmap(bitmap2, 0f, 0f, paint3)
                        }
                        activity?.runOnUiThread {
                        // The view is checked again because the download thread can finish after
                        // the view is gone.
                        if (this@OfflineMineMatchFragment.view == null) return@runOnUiThread
                        val imageView = LayoutInflater.from(activity as Context).inflate(R.layout.item_image_item, null) as ImageView
                        if (null != activity)
                            // The override keeps the displayed image at the background's size
                            // instead of the enlarged canvas size.
                            Glide.with(activity!!).load(newBmNoow).override(newBm.width, newBm.height).into(imageView)
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).addView(imageView)

                        val imageView1 = LayoutInflater.from(activity as Context).inflate(R.layout.item_image_item, null) as ImageView
                        // Added after the composite, so inside the RelativeLayout the background
                        // image is drawn on top of the map layers.
                        imageView1.setImageBitmap(newBm)
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).addView(imageView1)
                        showHint(1)
                        }
                        }.start()
                    } else {
                        // With no regions, only the "no map" picture is shown. The hint then
                        // depends on whether any sign-ups are loaded.
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).removeAllViews()
                        val bitmap2 = BitmapFactory.decodeResource(resources, R.mipmap.img_map_no)
                        val imageView1 = LayoutInflater.from(activity as Context).inflate(R.layout.item_image_item, null) as ImageView
                        imageView1.setImageBitmap(bitmap2)
                        requireView().findViewById<RelativeLayout>(R.id.mImgListLayout).addView(imageView1)
                        showHint(2)
                    }
                }

                override fun onFailture(failtureModel: FailtureModel?) {
                    if (this@OfflineMineMatchFragment.view == null) return
                    showHint(0)
                }

                override fun onErrResult(errModel: ErrModel?) {
                    if (this@OfflineMineMatchFragment.view == null) return
                    showHint(0)
                }
            })
    }

    /**
     * Requests one page of ten offline sign-ups for match types "1,2,3". The result either
     * replaces the list (page 0) or is appended to it, and the paging footer's state is set from
     * totalElements.
     */
    fun initData(page: Int) {
        val mRequest = HashMap<String, String>()
        mRequest.put("userId", userModel.id)
        mRequest.put("page", page.toString())
        mRequest.put("size", "10")
        mRequest.put("matchType", "1,2,3")
        RetrofitService.getService(activity as Context)
            .toGetMyMatchOffline(mRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MyOffMatchBean>(activity as Context, false) {
                override fun onSuccess(mContentData: MyOffMatchBean?) {
                    if (this@OfflineMineMatchFragment.view == null) return
                    // A null body is treated as the end of the data: load-more is closed, both
                    // indicators stop, and the empty view is shown only if nothing was loaded
                    // earlier.
                    if (null == mContentData) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
                        finishSML()
                        if (mMineSignModels.size == 0)
                            requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmptyView(emptyView)
                        showHint(2)
                        return
                    }
                    requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showContent()
                    // Clearing only on page 0 makes a refresh replace the rows while load-more
                    // appends to them.
                    if (page == 0) {
                        mMineSignModels.clear()
                    }
                    val list = mContentData.content
                    if (null != list) {
                        mMineSignModels.addAll(list)
                    }
                    if (mMineSignModels.size == 0) {
                        requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmptyView(emptyView)
                    }
                    mMyOffMatchListAdapter.notifyDataSetChanged()
                    val totalElements = mContentData.totalElements
                    // For example, with totalElements 25, pages 0, 1 and 2 bring the list to 10,
                    // 20 and then 25 rows. 25 >= 25 then closes load-more.
                    if (mMineSignModels.size >= totalElements) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        // Re-enables load-more, which an earlier end-of-data state would otherwise
                        // leave disabled after a refresh.
                        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
                    }
                    finishSML()
                    showHint(2)
                }

                override fun onFailture(failtureModel: FailtureModel) {
                    // Rolls back only if mPage still equals this page, so a refresh that already
                    // reset it is not overwritten. This runs before the view check to keep the
                    // counter right even when the view is gone.
                    if (page > 0 && mPage == page) mPage = page - 1
                    if (this@OfflineMineMatchFragment.view == null) return
                    // For result "201", the cached sign list is cleared and the empty view is
                    // shown. Other failures only stop the indicators.
                    if (failtureModel.failResult == "201") {
                        CacheUtils.saveSignList(activity as Context, null)
                        requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmptyView(emptyView)
                    }
                    finishSML()
                }

                override fun onErrResult(errModel: ErrModel) {
                    if (page > 0 && mPage == page) mPage = page - 1
                    if (this@OfflineMineMatchFragment.view == null) return
                    requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showError()
                    finishSML()
                }
            })
    }

    /**
     * Both indicators are stopped whatever started the request, so one helper serves refresh and
     * load-more alike.
     */
    private fun finishSML() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
    }

    /**
     * If CALL_PHONE is already granted, the call is placed at once. Otherwise EasyPermissions asks
     * with request code 100, and the answer returns through onRequestPermissionsResult.
     */
    private fun AskPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            callPhone("12345678901")

        } else {
            EasyPermissions.requestPermissions(
                this,
                "请求打电话权限",
                100,
                *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a permanent denial shows the toast pointing to the system settings. An ordinary
        // denial ends the flow silently.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )
        ) {
            ToastUtils.show(activity as Context, "请在设置-应用管理中找到我们手动打开电话权限")
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        for (j in 0 until perms.size) {
            Log.d(UpGradleActivity.TAG, "权限：" + perms.get(j))
        }

        // A grant always leads straight to the call, after each granted permission is logged under
        // UpGradleActivity.TAG.
        callPhone("12345678901")

    }

    private fun callPhone(phoneNum: String) {
        // ACTION_CALL places the call without a confirmation step and needs CALL_PHONE. That is
        // why this method is reached only after the permission check or grant.
        val intent =
            Intent(Intent.ACTION_CALL)
        val data =
            Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)

    }
}
