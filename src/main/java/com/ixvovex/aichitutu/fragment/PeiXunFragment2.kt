/*
 * Shows a paged list of training courses fetched by POST from a course API. getRec resets page to
 * 1 and replaces the adapter's data, while loadMore advances page and appends. Both run the
 * request on a new Thread and post the parsing and view updates back through mHandler. page is the
 * state the two paths share, and each path ends its own refresh or load-more indicator on success,
 * parse failure or a non-success code.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.PeiXunAdapter
import com.ixvovex.aichitutu.data.PeiXunBean
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

class PeiXunFragment2 : BaseFragment() {
    // Bound to the looper of the thread that constructs the fragment; worker threads post results
    // through it so adapter and refresh-layout calls run on that thread.
    private var mHandler = Handler()
    var mAdapter = PeiXunAdapter(ArrayList())
    // Page number last requested: refresh sets it to 1, load-more raises it and steps it back on
    // failure.
    var page = 1
    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun initView() {
        titleBar.centerTextView.text = "篮球培训"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

    }

    override fun initData() {
        getRec()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            if (!NetworkUtils.isAvailable(requireContext())) {
                mRefreshLayout?.finishRefresh()
                XToast.error(requireContext(), "网络连接失败").show()
                return@setOnRefreshListener
            }
            getRec()
        }
        mRefreshLayout.setOnLoadMoreListener {
            if (!NetworkUtils.isAvailable(requireContext())) {
                mRefreshLayout?.finishLoadMore()
                XToast.error(requireContext(), "网络连接失败").show()
                return@setOnLoadMoreListener
            }
            loadMore()
        }
    }

    private fun loadMore() {
        Thread {
            // Incremented before the request so it asks for the next page, e.g. 1 becomes 2; the
            // failure branches below step it back so a retry asks for 2 again.
            page++
            val result = HttpUtil.sendPost(
                "http://api.example/index.php?m=Api&c=Course&a=index",
                mapOf(Pair("num", "10"), Pair("page", "$page"), Pair("category", "2"), Pair("types", "2")),
                "utf-8"
            )
            mHandler.post {
                try {
                    val bean = GsonUtil.GsonToBean(result, PeiXunBean::class.java)
                    // The ?. also sends a null bean into this branch, so a missing or non-success
                    // response leaves the list untouched.
                    if (bean?.code_key != "success") {
                        page--
                        mRefreshLayout?.finishLoadMore()
                        return@post
                    }
                    mAdapter.addData(bean.data)
                    mRefreshLayout?.finishLoadMore()
                } catch (e: Exception) {
                    e.printStackTrace()
                    page--
                    mRefreshLayout?.finishLoadMore()
                }
            }
        }.start()
    }

    private fun getRec() {
        if (!NetworkUtils.isAvailable(requireContext())) {
            mRefreshLayout?.finishRefresh()
            XToast.error(requireContext(), "网络连接失败").show()
            return
        }
        // Reset before the thread starts so this request asks for page 1 and the next loadMore
        // asks for 2.
        page = 1
        Thread() {
            val result = HttpUtil.sendPost(
                "http://api.example/index.php?m=Api&c=Course&a=index",
                mapOf(Pair("num", "10"), Pair("page", "$page"), Pair("category", "2"), Pair("types", "2")),
                "utf-8"
            )
            println(result)
            mHandler.post {
                try {
                    val bean = GsonUtil.GsonToBean(result, PeiXunBean::class.java)
                    if (bean?.code_key != "success") {
                        mRefreshLayout?.finishRefresh()
                        return@post
                    }
                    mAdapter.setNewData(bean.data)
                    mRefreshLayout?.finishRefresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                    mRefreshLayout?.finishRefresh()
                }
            }


        }.start()
    }

}
