/*
 * Turns a JSON reply for the hot list into list rows and ends the pull gesture on the fragment's
 * refresh layout. It decodes the reply into ShopData, and fragment.page decides the mode: page 1
 * replaces shopList and rebuilds the rows through buildItems, and any later page appends to
 * shopList, items and the adapter. run() reads and writes the fragment's lists and views directly,
 * so it needs to execute on the main thread.
 */
package com.ixvovex.aichitutu.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil

class HotRecThread(private val result: String, private val fragment: HotFragment):Thread(){
    override fun run() {
        try {
            val data = GsonUtil.GsonToBean<ShopData>(result, ShopData::class.java)
            // A missing body or any status other than 200 ends both the refresh and the load-more
            // spinner, because this path cannot tell which gesture started the request.
            if (data == null || data.status != 200) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                return
            }
            if (fragment.page == 1) {
                fragment.shopList = data.content.toMutableList()
                fragment.buildItems()
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            } else {
                // Appends the new beans to shopList, then wraps each one in a ShopItem so items
                // stays one row per shop; for example, 10 shops on page 2 add 10 rows after the
                // existing ones.
                fragment.shopList.addAll(data.content.toMutableList())
                for (bean in data.content) {
                    val shopItem = ShopItem()
                    shopItem.data = bean
                    fragment.items.add(shopItem)
                }
                // The item list is handed back to the adapter and the whole list redrawn, rather
                // than only the appended range.
                fragment.mAdapter.items = fragment.items
                fragment.mAdapter.notifyDataSetChanged()
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse or data error, both indicators are ended so the layout never stays stuck
            // in a loading state.
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
        }
    }
}
