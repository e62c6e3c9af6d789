/*
 * Parses a shop list JSON response on a background thread and merges it into the owning
 * BannerShopActivity's page state. When page is 1 it replaces shopList and lets the activity
 * rebuild its items. Later pages append to shopList, wrap each new entry as a ShopItem in items,
 * and hand the list back to the adapter. Any failure path finishes both the refresh and the
 * load-more indicators, because the caller may have been either one.
 */
package com.ixvovex.aichitutu.activity

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.GsonUtil

// Parses the shop list response and refreshes or appends the page in the activity.
class BannerShopRecThread(private val result: String, private val activity: BannerShopActivity) : Thread() {
    override fun run() {
        try {
            val bean = GsonUtil.GsonToBean<ShopData>(result, ShopData::class.java)
            // A missing body or any status other than 200 counts as failure. Both indicators are
            // stopped so that neither spinner stays visible.
            if(bean==null || bean.status!=200){
                activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                return
            }else{
                // Page 1 is a fresh load, so the old list is replaced rather than extended.
                if(activity.page==1){
                    activity.shopList = bean.content.toMutableList()
                    activity.buildItems()
                    activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                }else{
                    activity.shopList.addAll(bean.content.toMutableList())
                    // New entries are wrapped one by one, so items keeps growing in step with
                    // shopList.
                    bean.content.toMutableList().forEach { bb ->
                        val item = ShopItem()
                        item.data = bb
                        activity.items.add(item)
                    }
                    activity.mAdapter.setItems(activity.items)
                    activity.mAdapter.notifyDataSetChanged()
                    activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()

        }
    }

}
