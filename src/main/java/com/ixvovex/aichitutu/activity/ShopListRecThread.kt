/*
 * Turns a JSON shop-list reply into the activity's shop data and closes the refresh or load-more
 * state of the activity's SmartRefreshLayout. It reads activity.page to choose between replacing
 * shopList and calling buildItems, or appending ShopItem wrappers to items and handing them to
 * mAdapter. A non-200 status, a null parse or any exception stops both refresh and load-more.
 */
package com.ixvovex.aichitutu.activity

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil

// Parses the shop list response: page 1 replaces the list, later pages are appended.
class ShopListRecThread(private val result: String, private val activity: ShopListActivity2) :
    Thread() {

    override fun run() {
        try {
            var data: ShopData? =
                GsonUtil.GsonToBean(result, ShopData::class.java)
            if (data != null && data.status == 200) {
                if (activity.page == 1) {
                    // The first page takes a fresh mutable copy of content, so later appends
                    // change shopList without touching the parsed data.
                    activity.shopList = data.content.toMutableList()
                    activity.buildItems()
                    activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                } else {
                    activity.shopList.addAll(data.content.toMutableList())
                    // Each new shop is wrapped in a ShopItem and appended in order, so items stays
                    // in step with shopList; 10 shops on page 2 add 10 items after the existing
                    // ones.
                    for (item in data.content.toMutableList()) {
                        var i=ShopItem()
                        i.data = item
                        activity.items.add(i)
                    }
                    activity.mAdapter.setItems(activity.items)
                    activity.mAdapter.notifyDataSetChanged()
                    activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                }
            } else {
                // Both finish calls are made because the failed request may have come from either
                // a pull-to-refresh or a load-more.
                activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
            }
        } catch (e:Exception) {
            e.printStackTrace();
            activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
            return
        }

    }

}
