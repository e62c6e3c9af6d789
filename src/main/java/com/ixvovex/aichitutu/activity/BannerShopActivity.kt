/*
 * Shows a titled, paged shop list. Each request runs HttpUtil.sendGet on a new thread, passes the
 * reply to parser, and posts the returned Runnable to the main thread, where buildItems turns
 * shopList into adapter rows. Subclasses change only the constructor arguments and parser.
 */
package com.ixvovex.aichitutu.activity

import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.BaseLayoutBinder
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_home.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

// Shop list: page 1 replaces, load more appends; ShopListActivity2 is the same list in two columns.
open class BannerShopActivity(
    private val title: String = "精选好物",
    private val binder: BaseLayoutBinder<ShopItem> = ShopItemViewBinder(),
    private val spanCount: Int = 1
) : BaseActivity() {
    /**
     * Created with the activity on the main thread, so the posted parser Runnables run on the main
     * looper and may touch views.
     */
    private val mHandler = Handler()
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    var shopList: MutableList<ShopData.ContentBean> = ArrayList()
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.centerTextView.text = title
        mAdapter.register(ShopItem::class.java, binder)
        mRecyclerView.layoutManager = GridLayoutManager(this, spanCount)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec(1)
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshListener { getRec(1) }
        mRefreshLayout.setOnLoadMoreListener { getRec(page + 1) }
    }

    /**
     * Rebuilds every row from shopList, so callers change shopList first; an empty shopList
     * empties the list.
     */
    fun buildItems() {
        items.clear()
        shopList.forEach { items.add(ShopItem().apply { data = it }) }
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Called on the background thread once the reply has arrived; the Runnable it returns runs
     * later on the main thread.
     */
    open fun parser(result: String): Runnable = BannerShopRecThread(result, this)

    private fun getRec(p: Int) {
        // Stored before the reply arrives, so the next load more asks for p + 1.
        page = p
        Thread { mHandler.post(parser(HttpUtil.sendGet("http://api.shop.example/shop/list?page=$p", "utf-8"))) }.start()
    }
}
