/*
 * Lists clubs read from DataManager on the main thread, with no network request and no paging.
 */
package com.ixvovex.aichitutu.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.ClubAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_club.*

class ClubFragment : BaseFragment() {
    private var mAdapter = ClubAdapter(ArrayList())
    override fun getLayoutId(): Int = R.layout.fragment_club
    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // DataManager is read synchronously, so no Handler or thread is needed here.
        mAdapter.setNewData(DataManager.getClubList(requireContext()))
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            mAdapter.setNewData(DataManager.getClubList(requireContext()))
            // The reload above is synchronous, so the refresh indicator can stop at once; no
            // load-more listener is set.
            mRefreshLayout.finishRefresh()
        }
    }
}
