/*
 * Configures BannerShopActivity with a title, ShopItemViewBinder2 and 2; parser wraps response
 * text in a ShopListRecThread.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder2

class ShopListActivity2 : BannerShopActivity("商品列表", ShopItemViewBinder2(), 2) {
    override fun parser(result: String): Runnable = ShopListRecThread(result, this)
}
