/*
 * One category of the shop list in a single column with the title bar hidden; only the request
 * HotFragment sends is changed.
 */
package com.ixvovex.aichitutu.fragment

import android.view.View
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import kotlinx.android.synthetic.main.fragment_home.*

class CategoryChildFragment : HotFragment(ShopItemViewBinder(), 1) {
    private var category = "1"

    override fun initView() {
        super.initView()
        // A missing argument falls back to category "1".
        category = arguments?.getString("category") ?: "1"
        titleBar.visibility = View.GONE
    }

    override fun fetch(p: Int): Runnable = CategoryChildRecThread(
        HttpUtil.sendGet("http://api.shop.example/shop/list?page=$p&category=$category", "utf-8"), this)
}
