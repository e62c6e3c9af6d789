/*
 * Paged shop list in two columns by default. getRec starts a thread that calls fetch, so fetch's
 * HTTP request runs there, then posts the returned Runnable to the main-thread Handler. buildItems
 * later maps shopList to rows. Subclasses such as CategoryChildFragment override fetch, the binder
 * and the column count.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.BaseLayoutBinder
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder2
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

// Shop list: page 1 replaces, load more appends; CategoryChildFragment is one category of it in one column.
open class HotFragment(
    private val binder: BaseLayoutBinder<ShopItem> = ShopItemViewBinder2(),
    private val spanCount: Int = 2
) : BaseFragment() {
    /**
     * Bound to the main looper because the fragment is built on the main thread.
     */
    private val mHandler = Handler()
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    var shopList: MutableList<ShopData.ContentBean> = ArrayList()
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.centerTextView.text = "热卖"
        mAdapter.register(ShopItem::class.java, binder)
        mRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec(1)
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { getRec(1) }
        mRefreshLayout.setOnLoadMoreListener { getRec(page + 1) }
    }

    /**
     * Replaces every row with one ShopItem per shopList entry; 25 entries give 25 rows after
     * notifyDataSetChanged.
     */
    fun buildItems() {
        items.clear()
        shopList.forEach { items.add(ShopItem().apply { data = it }) }
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Runs off the main thread, so overrides may block on the network but must not touch views.
     */
    open fun fetch(p: Int): Runnable =
        HotRecThread(HttpUtil.sendGet("http://api.shop.example/shop/list?page=$p", "utf-8"), this)

    private fun getRec(p: Int) {
        // Stored before the request, so the next load more asks for page + 1.
        page = p
        Thread { mHandler.post(fetch(p)) }.start()
    }
}
