/*
 * Parses a JSON response string for a CategoryChildFragment on a separate thread and pushes the
 * result into that fragment. If the status is 200 and the page is 1, it replaces the fragment's
 * shop list, rebuilds its items and ends the pull-to-refresh. On later pages it appends the shops,
 * wraps each in a ShopItem, hands the items to the adapter and ends the load-more. Any other
 * status, a null parse result or an exception ends both refresh and load-more, so the indicator
 * stops.
 */
package com.ixvovex.aichitutu.fragment

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil

class CategoryChildRecThread internal constructor(private val result: String, private val fragment: CategoryChildFragment) :
    Thread() {
    override fun run() {
        try {
            val data =
                GsonUtil.GsonToBean<ShopData>(result, ShopData::class.java)
            if (data != null && data.status == 200) {
                // The page is read from the fragment, so it must be set before start is called.
                if (fragment.page == 1) {
                    fragment.shopList = data.content.toMutableList()
                    fragment.buildItems()
                    (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishRefresh()
                } else {
                    fragment.shopList.addAll(data.content.toMutableList())
                    for (shop in data.content.toMutableList()) {
                        val item = ShopItem()
                        item.data = shop
                        fragment.items.add(item)
                    }
                    fragment.mAdapter.setItems(fragment.items)
                    fragment.mAdapter.notifyDataSetChanged()
                    (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishLoadMore()
                }
            }else {
                (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishRefresh()
                (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishLoadMore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishRefresh()
            (fragment.view?.findViewById<View>(R.id.mRefreshLayout) as SmartRefreshLayout?)?.finishLoadMore()
        }
    }
}
