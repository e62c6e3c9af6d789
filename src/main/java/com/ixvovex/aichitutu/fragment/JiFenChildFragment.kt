/*
 * Shows a league's standings as one text line per team. getRec reads the league argument, fetches
 * on a new thread and posts JiFenChildRecThread, with the reply and this fragment, to the
 * main-thread Handler. There is no paging; refresh repeats the same request.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.JiFenBean
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*

/** Standings of the league in argument "league" ("1" 中超, "2" 英超). */
class JiFenChildFragment : BaseFragment() {
    private val mHandler = Handler()
    // Each row joins rank, name, win, draw and loss counts and points; rank 1 with 10 wins, 2
    // draws, 1 loss and 32 points shows as "1  name  10胜2平1负  32分".
    var mAdapter = object : BaseQuickAdapter<JiFenBean.TeamBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: JiFenBean.TeamBean) {
            holder.setText(android.R.id.text1, "${item.rank}  ${item.name_zh}  ${item.win}胜${item.draw}平${item.lose}负  ${item.points}分")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.visibility = View.GONE
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { getRec() }
    }

    private fun getRec() {
        // Read on every request; without the argument the league is "1".
        val league = arguments?.getString("league") ?: "1"
        Thread {
            val result = HttpUtil.sendGet("http://api.sport.example/jifen?league=$league", "utf-8")
            mHandler.post(JiFenChildRecThread(result, this))
        }.start()
    }
}
