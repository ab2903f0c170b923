/*
 * Shows the signed-in user's match sign-up orders as a paged list with pull-to-refresh, and sends
 * each tap to a sign-up, team, member-search or match-detail screen based on the entry's isEnd,
 * type, state and pid. setView binds the adapter to the shared mMineSignModels list and starts an
 * automatic refresh. That refresh calls toGetCourseByUserId for page 0, and load-more requests the
 * following pages. The observer callbacks replace or append rows, switch the status view between
 * content, empty and error, and end the refresh animation through finishSRL. A refund dialog leads
 * through AskPermission and the EasyPermissions callbacks to callPhone.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.baseview.CommonNormalDialog
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.city.activity.MemberSearchActivity
import com.sylerio.racerandroid.ui.city.activity.MemberSearchEndActivity
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamDetailsActivity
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
import com.sylerio.racerandroid.utils.RacerApiUtils
import com.sylerio.racerandroid.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

/**
 * 會員中心報名訂單
 */
class OtherMineMatchFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {


    /**
     * Inflated once in setView and handed to the MultiStatusView whenever a response leaves the
     * list with no rows.
     */
    var emptyView: View? = null
    /**
     * Holds the refund dialog so that its own button handler and onDestroy can cancel it; it is
     * null when no dialog has been shown.
     */
    private var mDialog: CommonNormalDialog? = null


    /**
     * The same list instance is passed to the adapter, so every change here must be followed by
     * notifyDataSetChanged. Page 0 clears it and later pages append to it.
     */
    val mMineSignModels = ArrayList<Contents>()

    /**
     * Zero-based page index sent to the server. Refresh resets it to 0, and load-more increments
     * it before the request.
     */
    private var mPage = 0
    /**
     * Created on first access in setView and bound to mMineSignModels by reference.
     */
    private val mMyOffMatchListAdapter: MyOffMatchListAdapter by lazy {
        MyOffMatchListAdapter(R.layout.adapter_mine_sign, mMineSignModels)
    }

    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_other_minematch_list)
    }


    override fun onCreateView(view: View) {
        setView()
    }


    private fun setView() {
        // Inflated with no parent because MultiStatusView attaches it later.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_match, null)
        val noContentNoteDoing = emptyView?.findViewById<View>(R.id.mNoContentNoteDoing)
        noContentNoteDoing?.visibility = View.VISIBLE
        val noContentNoteToday = emptyView?.findViewById<View>(R.id.mGoSignView)
        // The empty view's sign-up button opens MainActivity with argument 2.
        noContentNoteToday?.setOnClickListener { MainActivity.intentActivity(activity, 2) }
        //列表
        val mRecycleView = requireView().findViewById<RecyclerView>(R.id.mRecycleView)
        mRecycleView?.layoutManager = LinearLayoutManager(activity)
        mRecycleView?.adapter = mMyOffMatchListAdapter
        // Only these three child ids reach the listener below. mClickView goes to onClickEdit,
        // offItemLayout goes to onClickItem, and mIntroduceView is handled inline.
        mMyOffMatchListAdapter.addChildClickViewIds(R.id.mIntroduceView, R.id.mClickView, R.id.offItemLayout);
        mMyOffMatchListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mClickView ->
                    onClickEdit(mMineSignModels.get(position))
                R.id.mIntroduceView -> {
                    val valuesBean = mMineSignModels!!.get(position)
                    val isEnd = valuesBean.isEnd.toString()
                    val mType = valuesBean.type
                    val MatchId = valuesBean.matchId.toString()
                    val MatchTypeID = valuesBean.matchTypeId
                    val mSignUpMatchTypeItemID = valuesBean.id.toString()
                    val State = valuesBean.state.toString()
                    val pid = valuesBean.pid
                    //報名未開始則可以查看個人途中的報名詳情，其他不可查看
                    if (isEnd == "0") {
                        if ("0" == State) {
                            SignUpDetailsActivity.intentActivity(
                                activity,
                                MatchId,
                                mSignUpMatchTypeItemID
                            )
                        }
                    }

                }
                R.id.offItemLayout -> {
                    onClickItem(mMineSignModels.get(position))
                }
            }
        }
        //下拉刷新 上拉加载
        val mSmartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout.setEnableRefresh(true) //是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableLoadMore(true) //是否启用上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener {
            // Resetting to 0 before the request makes onSuccess take its _mPage == 0 branch and
            // clear the old rows.
            mPage = 0
            toGetCourseByUserId(mPage)
        } //刷新
        mSmartRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request. The failure callbacks step it back if it still
            // equals the failed page, so the next pull asks for the same page again.
            mPage++
            toGetCourseByUserId(mPage)
        } //加载更多
        // Fires the refresh listener, so page 0 loads as soon as the view is set up.
        mSmartRefreshLayout.autoRefresh()
    }


    //點擊Item
    fun onClickItem(valuesBean: Contents) {
        // Each field is turned into a string and compared with literals. If a field is null,
        // Kotlin's toString yields "null", which matches none of the branches below.
        val isEnd = valuesBean.isEnd.toString()
        val mType = valuesBean.type.toString()
        val MatchId = valuesBean.matchId.toString()
        val MatchTypeID = valuesBean.matchTypeId.toString()
        val mSignUpMatchTypeItemID = valuesBean.id.toString()
        val State = valuesBean.state.toString()
        val pid = valuesBean.pid.toString()

        // Decision tree for run groups (type 3) before the match starts. State 1 opens team
        // details with the whole entry as Gson JSON. Otherwise, pid 0 opens RunGroupSignActivity
        // with the entry's own id, and any other pid opens it with that pid and "canEdit". Type 4
        // follows the same pattern with the member-search screens. Every other case opens match
        // details.
        if (TextUtils.equals(isEnd, "0")) {//比賽未開始，點擊報名過的去到報名詳情，其他跳詳情介面
            if ("3" == mType) {//跑團
                if ("1" == State) {
                    val json = Gson().toJson(valuesBean)
                    SignUpTeamDetailsActivity.intentActivity(activity, json)
                } else if ("0" == pid) {//沒有初始化報名
                    RunGroupSignActivity.intentActivity(activity, MatchId, MatchTypeID, mSignUpMatchTypeItemID, 2)
                } else {//已經初始化報名初始化報名id等於多人id
                    RunGroupSignActivity.intentActivity(activity, MatchId, MatchTypeID, pid, 2, "canEdit")
                }
            } else if ("4" == mType) {//戶外
                if ("1" == State) {
                    val json = Gson().toJson(valuesBean)
                    SignUpTeamDetailsActivity.intentActivity(activity, json)
                } else if ("0" == pid) {
                    MemberSearchActivity.intentActivity(activity, MatchId, MatchTypeID)
                } else {
                    MemberSearchEndActivity.intentActivity(activity, MatchId, pid, MatchTypeID, true)
                }
            } else {
                //點擊item去到比賽詳情，比賽詳情須有信息獲取
                RacerApiUtils.toGetTeamJoinInfo(activity, MatchId)
                // Both lookups take only the match id and are issued before the details screen
                // starts.
                RacerApiUtils.toGetGroupJoinInfo(activity, MatchId)
                MatchDetailsActivity.intentActivity(activity, MatchId)
            }
        } else {
            //點擊item去到比賽詳情，比賽詳情須有信息獲取
            RacerApiUtils.toGetTeamJoinInfo(activity, MatchId)
            RacerApiUtils.toGetGroupJoinInfo(activity, MatchId)
            MatchDetailsActivity.intentActivity(activity, MatchId)
        }
    }

    /**
     * For matches that have not started, run-group and outdoor entries navigate only when pid is
     * "0"; with any other pid the tap does nothing. Other types switch on state: "0" and "2" open
     * SignUpInfoActivity, "1" shows the refund dialog, "3" opens SignUpDetailsActivity, and any
     * other state does nothing. For started matches, only a toast is shown.
     */
    fun onClickEdit(valuesBean: Contents) {
        val isEnd = valuesBean.isEnd.toString()
        val mType = valuesBean.type.toString()
        val MatchId = valuesBean.matchId.toString()
        val MatchTypeID = valuesBean.matchTypeId.toString()
        val mSignUpMatchTypeItemID = valuesBean.id.toString()
        val State = valuesBean.state.toString()
        val pid = valuesBean.pid.toString()
        if (TextUtils.equals(isEnd, "0")) {
            if ("3" == mType) {//跑团
                if ("0" == pid) {//沒有初始化報名
                    RunGroupSignActivity.intentActivity(activity, MatchId, MatchTypeID, mSignUpMatchTypeItemID, 2)
                }
            } else if ("4" == mType) {//戶外跑
                if ("0" == pid) {//沒有初始化報名
                    MemberSearchActivity.intentActivity(activity, MatchId, MatchTypeID)
                }
            } else {
                if ("0" == State) {
                    SignUpInfoActivity.intentActivity(activity, MatchId, MatchTypeID)
                } else if ("1" == State) {
                    // The confirm handler first starts the permission check or the call, then
                    // cancels the dialog through the stored mDialog reference.
                    mDialog = DialogUtils.showCenterSingleDialog(requireActivity().supportFragmentManager, "",
                            "请拨打电话12300000000进行退款", "确定", { v: View? ->
                        AskPermission()
                        if (mDialog != null) {
                            mDialog!!.Cancel()
                        }
                    }, true, "")
                } else if ("2" == State) {
                    SignUpInfoActivity.intentActivity(activity, MatchId, MatchTypeID)
                } else if ("3" == State) {
                    SignUpDetailsActivity.intentActivity(activity, MatchId, mSignUpMatchTypeItemID)
                }
            }
        } else {
            ToastUtils.show(activity, "比赛开始后不能操作")
        }
    }


    private fun callPhone(phoneNum: String) {
        // ACTION_CALL places the call directly rather than opening the dialer. This is why
        // AskPermission checks CALL_PHONE before calling this method.
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels, dismisses and drops any refund dialog, so that a dialog shown from onClickEdit
        // does not outlive the fragment.
        if (mDialog != null) {
            mDialog!!.Cancel()
            mDialog!!.dismiss()
            mDialog = null
        }
    }


    /**
     * 分頁獲取我的比賽列表
     */
    private fun toGetCourseByUserId(_mPage: Int) {
        // The query holds the cached user's id, the page, a fixed page size of 10 and matchType
        // "1".
        val map = HashMap<String, String>()
        val mUserModel = CacheUtils.getUserModel(activity)
        val userId = mUserModel.id
        map["userId"] = userId
        map["page"] = "" + _mPage.toString()
        map["size"] = "10"
        map["matchType"] = "1"
        // The request runs on the IO scheduler and the callbacks on the main thread, because the
        // callbacks update views.
        RetrofitService.getService(activity).toGetMyMatchOffline(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MyOffMatchBean?>(activity, false) {
                    override fun onSuccess(mContentData: MyOffMatchBean?) {
                        // The view may already be gone when the response arrives. Each callback
                        // returns early in that case, because requireView would throw.
                        if (this@OtherMineMatchFragment.view == null) return
                        // A null body is treated as the end of the data: load-more is disabled,
                        // and the empty view is shown only if no rows are loaded yet.
                        if (mContentData == null) {
                            val mSmartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData() //將不會再次觸發加載更多事件
                            finishSRL()
                            if (mMineSignModels.size == 0) {
                                requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView)
                                        .showEmptyView(emptyView)
                            }
                            return
                        }
                        requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showContent()
                        // Example with a total of 25: page 0 clears the list and adds 10 rows, so
                        // 10 < 25 and load-more stays on. Page 1 brings 20 rows. Page 2 brings 25,
                        // which is at least 25, so load-more is marked as having no more data.
                        if (_mPage == 0) {
                            mMineSignModels.clear()
                        }
                        mContentData.content?.let { mMineSignModels.addAll(it) }
                        if (mMineSignModels.size == 0) {
                            requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView)
                                    .showEmptyView(emptyView)
                        }
                        mMyOffMatchListAdapter.notifyDataSetChanged()
                        val mTotal: Int = mContentData.totalElements
                        if (mMineSignModels.size >= mTotal) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData() //將不會再次觸發加載更多事件
                        } else {
                            // Re-enables load-more after an earlier no-more-data state, for
                            // example after a refresh.
                            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false) //恢復上拉狀態
                        }
                        finishSRL()
                    }

                    override fun onFailture(failtureModel: FailtureModel) {
                        if (this@OtherMineMatchFragment.view == null) return
                        // Failure result "201" is treated as having no orders: it clears the
                        // cached sign list and shows the empty view. Other failure results leave
                        // the current rows shown.
                        if (TextUtils.equals(failtureModel.failResult, "201")) {
                            CacheUtils.saveSignList(activity, null)
                            requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView)
                                    .showEmptyView(emptyView)
                        }
                        // Rolls back only if no newer request has moved mPage. Example: page 2
                        // fails while mPage is still 2, so mPage returns to 1 and the next
                        // load-more asks for page 2 again.
                        if (_mPage > 0 && mPage == _mPage) mPage--
                        finishSRL()
                    }

                    override fun onErrResult(errModel: ErrModel) {
                        if (this@OtherMineMatchFragment.view == null) return
                        // Server errors replace the list with the error state, whatever page was
                        // requested.
                        requireView().findViewById<MultiStatusView>(R.id.mMultiStatusView).showError()
                        if (_mPage > 0 && mPage == _mPage) mPage--
                        finishSRL()
                    }
                })
    }

    /**
     * 結束刷新加載
     */
    internal fun finishSRL() {
        // Ends both the refresh and the load-more animations; every callback path reaches this
        // call after the view check.
        if (requireView().findViewById<SmartRefreshLayout?>(R.id.mSmartRefreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        }
    }


    private fun AskPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)
        // If the permission is already held, the call is placed at once. Otherwise request code
        // 100 is used, and the answer returns through onRequestPermissionsResult to
        // onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            val Conse_num = "12300000000"
            callPhone(Conse_num)
        } else {
            EasyPermissions.requestPermissions(this, "请求打电话权限", 100, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to EasyPermissions, which dispatches it to the
        // PermissionCallbacks methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The toast appears only when the permission is permanently denied and the system will no
        // longer prompt; an ordinary denial is silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(activity, "请在设置-应用管理中找到我们手动打开电话权限")
        }
    }

    /**
     * Logs each granted permission name, then dials the same fixed number as AskPermission,
     * whatever the request code.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        for (i in perms.indices) {
            Log.d(UpGradleActivity.TAG, "权限：" + perms[i])
        }
        val Conse_num = "12300000000"
        callPhone(Conse_num)
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; its data comes entirely from the cached user
         * and the paged request.
         */
        fun getInstance(): OtherMineMatchFragment {
            return OtherMineMatchFragment()
        }
    }
}
