/*
 * Decodes a live-match reply into LiveBean and fills the adapter with it. Success here means code
 * 0, not a 200 status. The teams and events maps go to the adapter through setKey before the match
 * list replaces its rows.
 */
package com.ixvovex.aichitutu.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.LiveBean
import com.ixvovex.aichitutu.util.GsonUtil

class LiveRecThread(private val result: String, private val fragment: LiveFragment):Thread(){
    override fun run() {
        try {
            val bean = GsonUtil.GsonToBean<LiveBean>(result, LiveBean::class.java)
            if (bean == null || bean.code!=0){
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                return
            }
            // Keys come first, so they are already in place when setNewData redraws the matches.
            fragment.mAdapter.setKey(bean.data.teams,bean.data.events)
            fragment.mAdapter.setNewData(bean.data.matches)
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
        }catch (e:Exception){
            e.printStackTrace()
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
        }
    }
}
