/*
 * Paged topic list. getRec records the page, fetches it on a new thread and posts
 * SpecialRecThread, with the reply and this fragment, to the main-thread Handler. Refresh asks for
 * page 1 and load more for page + 1.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.SpecialAdapter
import com.ixvovex.aichitutu.data.SpecialData
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

class SpecialFragment : BaseFragment() {
    private val mHandler = Handler()
    var mAdapter = SpecialAdapter()
    var shopList: MutableList<SpecialData.ContentBean> = ArrayList()
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.centerTextView.text = "专题"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec(1)
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { getRec(1) }
        mRefreshLayout.setOnLoadMoreListener { getRec(page + 1) }
    }

    private fun getRec(p: Int) {
        // Set before the reply arrives, so page follows the last request rather than the last
        // reply.
        page = p
        Thread {
            val result = HttpUtil.sendGet("http://api.sport.example/special?page=$p", "utf-8")
            mHandler.post(SpecialRecThread(result, this))
        }.start()
    }
}
