package com.ixvovex.aichitutu.fragment

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.aichitutu.viewbinder.ShopItemViewBinder
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CategoryChildFragment : BaseFragment() {

    private val mHandler = Handler()
    private var category = "1"
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    var shopList: MutableList<ShopData.ContentBean> = ArrayList()
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        category = arguments?.getString("category") ?: "1"
        titleBar.visibility = View.GONE
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder())
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        getRec(1)
    }

    override fun setListener() {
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
            val result = HttpUtil.sendGet("http://api.shop.example/shop/list?page=$p&category=$category", "utf-8")
            mHandler.post(CategoryChildFragmentGetRecRunClosure1x1(result, this))
        }.start()
    }
}
