/*
 * Shows a paged feed that the user can refresh and extend by loading more. A refresh, which
 * initData triggers once through autoRefresh, calls getRec for page 1. Load-more raises page and
 * calls loadMore for the next page. Each call fetches on a new background thread and posts the
 * response to mHandler, where it is parsed into NewData. Every entry is wrapped in a DongtaiItem
 * and placed in the shared items list that the adapter shows. A refresh clears items first, a
 * load-more appends to it, and a failed load-more steps page back.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.DongtaiItem
import com.ixvovex.aichitutu.data.NewData
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.DongtaiItemViewBinder
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class HomeFragment : BaseFragment() {

    /**
     * Created with no Looper argument, so posted responses run on the looper of the thread that
     * builds the fragment, where the views may be touched.
     */
    private val mHandler = Handler()
    /**
     * The 1-based page of the last load-more. If loading page 3 fails, page goes back to 2, so the
     * next attempt asks for 3 again.
     */
    private var page = 1
    /**
     * Holds only the entries from the latest response and is replaced on each success.
     */
    var list: MutableList<NewData.DataBean.DongtaiBean> = ArrayList()
    var mAdapter = MultiTypeAdapter()

    /**
     * Holds the rows of every page loaded since the last refresh and is the list the adapter
     * displays.
     */
    var items = Items()

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        // Without this binder the adapter has no view type for the DongtaiItem rows added later.
        mAdapter.register(DongtaiItem::class.java, DongtaiItemViewBinder())
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {

        //刷新
        mRefreshLayout.setOnRefreshListener {
            // When offline, the spinner is stopped and an error toast shown without touching page
            // or items.
            if (NetworkUtils.isAvailable(requireContext())) {
                page = 1
                getRec()
            } else {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh()
                XToast.error(requireContext(), "网络连接失败").show()
            }
        }

        mRefreshLayout.setOnLoadMoreListener {
            if (NetworkUtils.isAvailable(requireContext())) {
                // page is raised before loadMore starts, because its background thread reads page
                // to build the request.
                page++
                loadMore()
            } else {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMore()
                XToast.error(requireContext(), "网络连接失败").show()
            }
        }

    }

    private fun loadMore() {
        // The request is blocking, so it runs off the main thread, and only the posted block
        // touches the views.
        Thread {
            val url =
                "http://api.feed-host.example/v9/dongtai/discovery?token=&page=" + page + "&per_page=10"
            val s = HttpUtil.sendGet(url, "utf-8")
            println(s)
            // The posted object is used only as a Runnable: its run body executes on mHandler's
            // thread and no new thread is started.
            mHandler.post(object : Thread() {
                override fun run() {
                    try {
                        val newData = GsonUtil.GsonToBean(s, NewData::class.java)
                        // A null result or any status other than 200 counts as failure and undoes
                        // the earlier page++.
                        if (newData != null && newData.status == 200) {
                            list = ArrayList(newData.data.dongtai)

                            for (bean in list) {
                                val dongtaiItem = DongtaiItem()
                                dongtaiItem.data = bean
                                items.add(dongtaiItem)
                            }

                            // Same list object as before, now longer, so notifyDataSetChanged
                            // rebinds every row.
                            mAdapter.items = items
                            mAdapter.notifyDataSetChanged()

                            // The response can arrive after the fragment's view is gone, when the
                            // synthetic reference returns null.
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMore()
                        } else {
                            page--
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMore()

                        }

                    } catch (e: Exception) {
                        // Parse errors or a missing response also undo page++, so the same page is
                        // asked for next time.
                        e.printStackTrace()
                        page--

                        if (mRefreshLayout != null)
                            mRefreshLayout.finishLoadMore()

                    }
                }
            })
        }.start()
    }

    private fun getRec() {
        Thread {
            val url =
                "http://api.feed-host.example/v9/dongtai/discovery?token=&page=1&per_page=10"
            val s = HttpUtil.sendGet(url, "utf-8")
            println(s)
            mHandler.post(object : Thread() {
                override fun run() {
                    try {
                        val newData = GsonUtil.GsonToBean(s, NewData::class.java)
                        if (newData != null && newData.status == 200) {
                            list = ArrayList(newData.data.dongtai)
                            // Cleared only after a successful response, so a failed refresh leaves
                            // the old rows on screen.
                            items.clear()
                            for (bean in list) {
                                val dongtaiItem = DongtaiItem()
                                dongtaiItem.data = bean
                                items.add(dongtaiItem)
                            }

                            mAdapter.items = items
                            mAdapter.notifyDataSetChanged()

                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh()
                        } else {
                            // On a bad status the spinner is stopped and items stays as it was.
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()

                        if (mRefreshLayout != null)
                            mRefreshLayout.finishRefresh()
                    }
                }
            })
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
}
