package com.ixvovex.aichitutu.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.PeiXunBean
import com.ixvovex.aichitutu.util.GsonUtil

/**
 * Handles a load-more reply for the course list. On success, it appends the decoded courses to the
 * adapter. On any failure, it decrements the fragment's page so the next load-more asks for the
 * same page again. Each path ends the load-more indicator.
 */
class PeiXunLoadMoreThread(private val result: String, private val fragment: PeiXunFragment):Thread(){
    override fun run() {
        try {
            val bean = GsonUtil.GsonToBean<PeiXunBean>(result, PeiXunBean::class.java)
            // Success is identified by code_key equal to "success" rather than by a numeric
            // status.
            if (bean == null || bean.code_key != "success"){
                fragment.page--
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                return
            }
            // addData appends after the existing rows instead of replacing them, so earlier pages
            // stay visible.
            fragment.mAdapter.addData(bean.data)
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
        }catch (e:Exception){
            e.printStackTrace()
            // Parse errors roll back the page counter too, which keeps it in step with the rows
            // actually shown.
            fragment.page--
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
        }
    }
}
