/*
 * Shows a paged list of training courses, ten per request. getRec resets page to 1, and loadMore
 * advances it. Each one posts the form request on a fresh worker thread, then hands the reply to
 * mHandler wrapped in PeiXunRecThread or PeiXunLoadMoreThread. Those objects are posted as
 * Runnables, so their run() executes on the handler's thread and never starts a new thread. They
 * reach back into page and mAdapter to replace or append rows, and to roll page back when a
 * load-more fails.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.PeiXunAdapter
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

class PeiXunFragment : BaseFragment(){
    // Created without a looper argument, so it posts to the looper of the thread that constructs
    // the fragment.
    private val mHandler = Handler()
    // Internal so the result classes in this package can replace or append rows.
    internal var mAdapter = PeiXunAdapter(ArrayList())
    // The page number of the last request. It is shared with PeiXunLoadMoreThread, which
    // decrements it when a fetch fails.
    var page = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        titleBar.centerTextView.text = "羽球培训"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            // With no network, the gesture is closed at once and an error toast is shown, so no
            // request is sent.
            if (!NetworkUtils.isAvailable(requireContext())){
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                XToast.error(requireContext(),"网络连接失败").show()
                return@setOnRefreshListener
            }
            getRec()
        }
        mRefreshLayout.setOnLoadMoreListener {
            if (!NetworkUtils.isAvailable(requireContext())){
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                XToast.error(requireContext(),"网络连接失败").show()
                return@setOnLoadMoreListener
            }
            loadMore()
        }
    }

    private fun loadMore() {
        object :Thread(){
            override fun run() {
                // The counter is raised before the request. For example, page 1 asks for page 2,
                // and PeiXunLoadMoreThread sets it back to 1 if that page fails.
                ++page
                val param =  mapOf("num" to "10","page" to page.toString(),"category" to "1","types" to "2")
                val result = HttpUtil.sendPost("http://www.5zqg.com/index.php?m=Api&c=Course&a=index",param, "utf-8")
                // The blocking HTTP call has finished by this point, so only the parsing and UI
                // update move to the handler's thread.
                mHandler.post(PeiXunLoadMoreThread(result, this@PeiXunFragment))
            }
        }.start()
    }

    private fun getRec(){
        if (!NetworkUtils.isAvailable(requireContext())){
            view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            XToast.error(requireContext(),"网络连接失败").show()
            return
        }else{
            // The reset happens on the calling thread before the worker starts, so the request
            // always asks for the first page.
            page = 1
            object :Thread(){
                override fun run() {
                    val param =  mapOf("num" to "10","page" to "$page","category" to "1","types" to "2")
                    val result = HttpUtil.sendPost("http://www.5zqg.com/index.php?m=Api&c=Course&a=index",param, "utf-8")
                    println(result)
                    mHandler.post(PeiXunRecThread(result, this@PeiXunFragment))
                }
            }.start()
        }
    }
}
