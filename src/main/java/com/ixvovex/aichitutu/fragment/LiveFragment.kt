/*
 * Live list. Each getRec fetches on a new thread and posts LiveRecThread, with the reply and this
 * fragment, to the main-thread Handler. Refresh repeats the request and no load-more listener is
 * set.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.LiveAdapter
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

class LiveFragment : BaseFragment() {
    private val mHandler = Handler()
    var mAdapter = LiveAdapter(ArrayList())

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.centerTextView.text = "直播"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { getRec() }
    }

    // The request has a fixed page, so refresh always reloads the first page.
    private fun getRec() {
        Thread {
            val result = HttpUtil.sendGet("http://api.sport.example/live?page=1", "utf-8")
            mHandler.post(LiveRecThread(result, this))
        }.start()
    }
}
