/*
 * Decodes a points-table reply into JiFenBean and swaps the adapter's rows for the teams under
 * data.jifenbang. It ends only the refresh indicator, on success and on failure alike, because the
 * screen has no paging.
 */
package com.ixvovex.aichitutu.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.JiFenBean
import com.ixvovex.aichitutu.util.GsonUtil

class JiFenChildRecThread(private val result: String, private val fragment: JiFenChildFragment):Thread(){
    override fun run() {
        try {
            val bean = GsonUtil.GsonToBean<JiFenBean>(result, JiFenBean::class.java)
            // Success here means a decoded bean with status exactly 200; anything else leaves the
            // current rows untouched.
            if (bean == null || bean.status != 200) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                return
            }
            fragment.mAdapter.setNewData(bean.data.jifenbang.teams)
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
        }
    }
}
