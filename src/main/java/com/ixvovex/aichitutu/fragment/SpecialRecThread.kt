/*
 * Parses a special-list JSON string and writes the result into the given SpecialFragment's
 * shopList, adapter and refresh layout. It reads fragment.page to choose between replacing and
 * appending.
 */
package com.ixvovex.aichitutu.fragment

import com.ixvovex.aichitutu.data.SpecialData
import com.ixvovex.aichitutu.util.GsonUtil
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * Applies a fetched special-list response to [fragment]: the first page replaces the list, later pages append.
 */
class SpecialRecThread(private val result: String, private val fragment: SpecialFragment) : Thread() {
    override fun run() {
        try {
            val bean = GsonUtil.GsonToBean(result, SpecialData::class.java)
            // Whether a refresh or a load-more started this call is not known here, so both
            // indicators are ended on a null bean or a status other than 200.
            if (bean == null || bean.status != 200) {
                fragment.mRefreshLayout.finishRefresh()
                fragment.mRefreshLayout.finishLoadMore()
                return
            }
            if (fragment.page == 1) {
                fragment.shopList = bean.content.toMutableList()
                fragment.mAdapter.updateData(fragment.shopList)
                fragment.mRefreshLayout.finishRefresh()
            } else {
                // shopList and the adapter each get their own new list built from content.
                fragment.shopList.addAll(bean.content.toMutableList())
                fragment.mAdapter.addAll(bean.content.toMutableList())
                fragment.mRefreshLayout.finishLoadMore()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.mRefreshLayout.finishRefresh()
            fragment.mRefreshLayout.finishLoadMore()
        }
    }


}
