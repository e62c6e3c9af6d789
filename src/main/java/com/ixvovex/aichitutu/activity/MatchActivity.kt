/*
 * Lists the rows that the matchDataDao's loadAll returns from the greenDAO session, one per line
 * in a vertical list. The screen is reachable through the router path "/app/match".
 */
package com.ixvovex.aichitutu.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.MatchAdapter
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.activity_match.*

@Route(path = "/app/match")
class MatchActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_match

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // The rows are read on the main thread when the screen is created. ThirdLibManager.init
        // must have run first, or greenDaoSession is still null.
        mRecyclerView.adapter = MatchAdapter(ThirdLibManager.greenDaoSession.matchDataDao.loadAll())
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
