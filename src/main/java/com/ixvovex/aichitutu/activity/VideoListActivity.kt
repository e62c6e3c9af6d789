/*
 * Shows a pull-to-refresh list of videos for the category named by the "type" extra. initView
 * wires up the adapter and starts an automatic refresh, the refresh listener calls initData, and
 * initData loads the list from DataManager and ends the refresh.
 */
package com.ixvovex.aichitutu.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.VideoAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.advance_list_layout.*

class VideoListActivity : BaseActivity() {

    private var mAdapter = VideoAdapter(ArrayList())
    var type = ""

    override fun getLayoutId() = R.layout.advance_list_layout

    override fun initView() {
        // Both "type" and "title" extras are expected, and title sets the activity title before it
        // is copied to the title bar.
        type = intent.getStringExtra("type")
        title = intent.getStringExtra("title")
        titleBar.centerTextView.text = title
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        // setNewData replaces the whole list, so repeated refreshes never add duplicate rows.
        mAdapter.setNewData(DataManager.getVideoList(this, type))
        mRefreshLayout.finishRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }

        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initLiveDataBus() {

    }
}
