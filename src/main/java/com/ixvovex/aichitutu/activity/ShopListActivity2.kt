package com.ixvovex.aichitutu.activity

import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder2
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_home.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ShopListActivity2 : BaseActivity() {
    private val mHandler = Handler()
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    var shopList: MutableList<ShopData.ContentBean> = ArrayList()
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        titleBar.centerTextView.text = "商品列表"
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder2())
        mRecyclerView.layoutManager = GridLayoutManager(this, 2)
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

    fun buildItems() {
        items.clear()
        shopList.forEach { items.add(ShopItem().apply { data = it }) }
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }

    private fun getRec(p: Int) {
        page = p
        Thread {
            val result = HttpUtil.sendGet("http://api.shop.example/shop/list?page=$p", "utf-8")
            mHandler.post(ShopListRecThread(result, this))
        }.start()
    }
}
