/*
 * Lists the current user's finish pictures in a two-column grid with pull-to-refresh and load-more
 * paging, and opens a tapped picture in a dialog. initView wires the refresh layout and adapter,
 * then calls autoRefresh, which starts the first load of page 0. initData requests one page by
 * user id, page index and size. On the main thread it either replaces the list (page 0) or appends
 * to it, and page tracks the last index that returned items. Failure, error and completion all
 * stop the refresh and load-more spinners through toFinishSRL.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.adapter.MyFinishAdapter
import com.sylerio.racerandroid.ui.mine.bean.FinishBean
import com.sylerio.racerandroid.ui.mine.view.FinishImageDialog
import com.sylerio.racerandroid.utils.CacheUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class MineFinishImgActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineFinishImgActivity::class.java), null)
        }
    }

    /**
     * Read lazily on first use, which is the first initData call; its id is force-unwrapped there,
     * so a stored model without an id throws.
     */
    private val userModel by lazy { CacheUtils.getUserModel(this) }
    /**
     * Backing list shared with mAdapter; onSuccess notifies the adapter after each change that
     * adds items.
     */
    private val dataList = ArrayList<FinishBean>();
    private val mAdapter by lazy { MyFinishAdapter(R.layout.layout_item_finish, dataList) };
    /**
     * Created on the first item tap and reused for every later tap; dismissed in onDestroy.
     */
    private var finishImageDialog: FinishImageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_my_finish_img, true, 1))
        initToolBarLayout()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (finishImageDialog != null) {
            if (finishImageDialog != null) {
                finishImageDialog!!.dismiss()
            }
        }
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setContent("我的完赛图")
        getToolBarLayout().setOnFinishClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * page is the last page index that returned items, starting at 0; pageSize is sent as size on
     * every request.
     */
    private var page = 0;
    private var pageSize = 10;
    private fun initView() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.my_finish_srl)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 0
                initData(page)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // page advances only once the next page has loaded
                initData(page + 1)
            }
        })

        val mMultiStatusView = findViewById<MultiStatusView>(R.id.my_finish_msv);
        val mRecyclerView = findViewById<RecyclerView>(R.id.my_finish_rv);

        mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, 2)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Reusing one dialog instance avoids building a new one for each tap.
                if (finishImageDialog == null)
                    finishImageDialog = FinishImageDialog()

                // Shows the tapped item's selfOverPic in a non-cancelable dialog; position indexes
                // dataList directly, which matches the adapter because both use the same list.
                finishImageDialog!!.setCancel(false).setUrl(dataList.get(position).selfOverPic)
                    .show(supportFragmentManager, "")
            }
        })

        // Triggers the refresh listener above, so the screen's first load goes through the page 0
        // path.
        findViewById<SmartRefreshLayout>(R.id.my_finish_srl).autoRefresh()
    }

    private fun initData(thispage: Int) {
        val param = HashMap<String, Any>();
        param.put("uid", userModel.id!!);
        param.put("pageIndex", thispage);
        param.put("size", pageSize)

        RetrofitService.getService(this)
            .toGetFinishImg(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<FinishBean>>(this, false) {
                override fun onSuccess(t: List<FinishBean>?) {
                    // Content is shown first; an empty first page then switches the status view to
                    // empty.
                    findViewById<MultiStatusView>(R.id.my_finish_msv).showContent();
                    // A first page replaces the list. An empty result turns load-more off;
                    // otherwise load-more is turned back on in case an earlier empty refresh had
                    // disabled it.
                    if (thispage == 0) {
                        dataList.clear();
                        if (t == null || t.isEmpty()) {
                            findViewById<MultiStatusView>(R.id.my_finish_msv).showEmpty();
                            findViewById<SmartRefreshLayout>(R.id.my_finish_srl).setEnableLoadMore(
                                false
                            )
                        } else {
                            dataList.addAll(t)
                            findViewById<SmartRefreshLayout>(R.id.my_finish_srl).setEnableLoadMore(
                                true
                            )
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages only append, and page advances only here. A failed or empty
                        // load-more therefore leaves page unchanged, and the next attempt asks for
                        // the same index. Example: with page at 2, load-more requests 3; ten items
                        // move page to 3, while none mark no more data and keep page at 2.
                        if (t == null || t.isEmpty()) {
                            findViewById<SmartRefreshLayout>(R.id.my_finish_srl).finishLoadMoreWithNoMoreData();
                        } else {
                            dataList.addAll(t)
                            page++;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                override fun onFailture(failtureModel: FailtureModel?) {
                    toFinishSRL();
                }

                override fun onErrResult(errModel: ErrModel?) {
                    toFinishSRL();
                    // Only a failed first page switches to the error view; a failed later page
                    // keeps the items already loaded.
                    if (thispage == 0) {
                        findViewById<MultiStatusView>(R.id.my_finish_msv).showError();
                    }
                }

                // Stops the spinners after a normal completion as well, since onSuccess itself
                // never finishes them.
                override fun onComplete() {
                    super.onComplete()
                    toFinishSRL()
                }

            })
    }

    /**
     * Ends both the refresh and load-more animations; finishing the one that is not running is
     * harmless, so callers need not know which gesture started the request.
     */
    private fun toFinishSRL() {
        if (findViewById<SmartRefreshLayout>(R.id.my_finish_srl) != null) {
            findViewById<SmartRefreshLayout>(R.id.my_finish_srl).finishRefresh();
            findViewById<SmartRefreshLayout>(R.id.my_finish_srl).finishLoadMore();
        }
    }
}
